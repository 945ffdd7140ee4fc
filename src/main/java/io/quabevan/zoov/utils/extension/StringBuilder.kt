/*
 * Appends a line break, either a fixed '\n' or the platform separator, optionally followed by a
 * string.
 */
package io.quabevan.zoov.utils.extension

fun StringBuilder.newLine(): StringBuilder = append('\n')

fun StringBuilder.newLineSystem(): StringBuilder = append(System.lineSeparator())

fun StringBuilder.newLine(string: String): StringBuilder = newLine().append(string)

fun StringBuilder.newLineSystem(string: String): StringBuilder = newLineSystem().append(string)
