/*
 * Formats dates as UTC ISO-style strings ending in a literal Z, with or without milliseconds,
 * building a fresh SimpleDateFormat on every call.
 */
package io.quabevan.zoov.utils.extension

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

const val ISO_DATE_FORMAT_MS: String = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

const val DATE_FORMAT: String = "yyyy-MM-dd'T'HH:mm:ss'Z'"

fun Date.getIsoMillisPrint(): String = SimpleDateFormat(ISO_DATE_FORMAT_MS, Locale.getDefault()).apply {
    // UTC is forced because the pattern hard-codes 'Z' and would otherwise print local time under
    // a UTC marker.
    timeZone = TimeZone.getTimeZone("UTC")
}.format(this)

fun Date.getIsoPrint(): String = SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).apply {
    timeZone = TimeZone.getTimeZone("UTC")
}.format(this)
