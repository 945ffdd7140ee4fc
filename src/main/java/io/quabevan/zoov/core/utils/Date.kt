/*
 * Provides date helpers: an inclusive range check, conversion from LocalDate to Date, and UTC
 * ISO-8601 formatting with or without milliseconds.
 */
package io.quabevan.zoov.core.utils

import android.os.Build
import androidx.annotation.RequiresApi
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import java.util.Locale
import java.util.TimeZone

const val ISO_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'"
const val ISO_DATE_FORMAT_MS = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

fun Date.isBetween(start: Date, end: Date): Boolean {
    // Both ends count as inside; if start is after end, only a date equal to one of them returns
    // true.
    return this == start || this == end || start.before(this) && end.after(this)
}

@RequiresApi(Build.VERSION_CODES.O)
fun LocalDate.toDate(): Date {
    // The Date is midnight at the start of that day in the device's default time zone.
    return Date.from(atStartOfDay(ZoneId.systemDefault()).toInstant())
}

fun Date.getIsoPrint(): String {
    val sdf: DateFormat = SimpleDateFormat(ISO_DATE_FORMAT, Locale.getDefault()).apply {
        // The formatter uses UTC so that the literal 'Z' in the pattern is accurate; a new
        // SimpleDateFormat per call means no instance is shared between threads.
        timeZone = TimeZone.getTimeZone("UTC")
    }
    return sdf.format(this)
}

fun Date.getIsoMillisPrint(): String {
    val sdf: DateFormat = SimpleDateFormat(ISO_DATE_FORMAT_MS, Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
    return sdf.format(this)
}
