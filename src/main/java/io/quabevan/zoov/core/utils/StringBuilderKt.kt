@file:JvmName("StringBuilderKt")

package io.quabevan.zoov.core.utils

/**
 * Add a new line in a SB
 *@receiver StringBuilder
 * @return StringBuilder
 */
fun StringBuilder.newLine() = append('\n')
/**
 * Appends the platform line separator, which may be two characters, while newLine always appends a
 * single '\n'.
 */
fun StringBuilder.newLineSystem() = append(System.lineSeparator())
/**
 * Allow to quickly add a line with String
 * @receiver StringBuilder
 * @param string String - String to add
 * @return StringBuilder - Return the StringBuilder with the new line added
 */
fun StringBuilder.newLine(string: String) = newLine().append(string)
fun StringBuilder.newLineSystem(string: String) = newLineSystem().append(string)
