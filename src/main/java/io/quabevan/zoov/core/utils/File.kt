/*
 * Opens the file in the given charset, reads just its first line, closes the reader, then hands
 * that line to action.
 */
package io.quabevan.zoov.core.utils

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.nio.charset.Charset

fun <R> File.readFirstLine(charset: Charset = Charsets.UTF_8, action: (String) -> R): R =
    BufferedReader(InputStreamReader(FileInputStream(this), charset)).use { it.readLine() }.let(action)
