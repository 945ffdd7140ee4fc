/*
 * Parses with this format and turns any parse failure into null.
 */
package io.quabevan.login.ui.utils

import java.text.DateFormat
import java.util.Date

fun DateFormat.safelyParse(string: String): Date? {
    return try {
        parse(string)
    } catch (e: java.lang.Exception) {
        null
    }
}
