/*
 * Opens the file, reads only its first line in the given charset, closes the reader through use,
 * then passes that line to block.
 */
package io.quabevan.zoov.utils.extension

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.nio.charset.Charset

@Suppress("NOTHING_TO_INLINE")
internal inline fun <R> File.readFirstLine(
    charset: Charset = Charsets.UTF_8,
    block: (String) -> R
) = BufferedReader(InputStreamReader(FileInputStream(this), charset)).use { it.readLine() }.run(block)
