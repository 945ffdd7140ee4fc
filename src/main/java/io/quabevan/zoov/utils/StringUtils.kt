/*
 * Collects stateless helpers that turn dates, durations in seconds and log priorities into display
 * strings, parse dd/MM/yyyy dates, and check past dates and integer strings. Parsing uses a
 * non-lenient SimpleDateFormat, so impossible dates such as 31/02/2020 raise ParseException and
 * give null or false.
 */
package io.quabevan.zoov.utils

import android.content.Context
import android.util.Log
import androidx.compose.runtime.internal.StabilityInferred
import io.quabevan.zoov.R
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

@StabilityInferred(parameters = 0)
object StringUtils {

    fun getDateTimePretty(date: Date?): String {
        if (date == null) return ""

        val dateTime = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(date)
        return String.format(dateTime, date)
    }

    /**
     * Returns only the largest nonzero unit: 3900 seconds gives hours 1 and minutes 5, formatted
     * as "1h 5m" and cut to "1h"; 300 seconds gives "5m"; under 60 seconds gives an empty string.
     */
    fun getDuration(context: Context, duration: Long): String {
        val days = TimeUnit.SECONDS.toDays(duration)
        val hours = TimeUnit.SECONDS.toHours(duration) % 24
        val minutes = TimeUnit.SECONDS.toMinutes(duration) % 60
        // The quotes make h and m literal letters, so the output has hours and minutes separated
        // by the single space that the split relies on.
        val timeFormat: DateFormat = SimpleDateFormat("H'h' m'm'", Locale.getDefault())
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = hours.toInt()
        calendar[Calendar.MINUTE] = minutes.toInt()

        if (days > 0) {
            // For days, only the first character of the plural string follows the count.
            return "$days${context.resources.getQuantityString(R.plurals.day, days.toInt()).first()}"
        } else if (hours > 0) {
            timeFormat.format(calendar.time).split(" ").firstOrNull()?.let { return it }
        } else if (minutes > 0) {
            timeFormat.format(calendar.time).split(" ").lastOrNull()?.let { return it }
        }

        return ""
    }

    /**
     * Truncates, for example 119.9 seconds becomes 119, which gives 1 minute.
     */
    fun getDurationValueInMinutes(durationInSeconds: Double): Int {
        return if (durationInSeconds < 60) {
            // Display 1 min by default for any time < 1 minutes
            1
        } else {
            // Display every XX minutes
            durationInSeconds.toInt() / 60
        }
    }

    fun getFormatTimePretty(context: Context, date: Date): String {
        return android.text.format.DateFormat
            .getTimeFormat(context)
            .format(date)
    }

    /**
     * Attention : inputformat = "dd/MM/yyyy"
     */
    @Deprecated(message = "Use better date formatting")
    fun getFrenchFormatDate(dateString: String): Date? {
        // Any parse failure leaves this null, so callers get null instead of an exception.
        var date: Date? = null
        try {
            val sdf = SimpleDateFormat("dd/MM/yyyy")
            sdf.isLenient = false
            date = sdf.parse(dateString)
        } catch (e: ParseException) {
        }
        return date
    }

    fun getFrenchFormatDatePretty(date: Date): String {
        return android.text.format.DateFormat.format("dd/MM/yyyy", date) as String
    }

    fun getLongFormatDatePretty(context: Context, date: Date?): String {
        if (date == null) return ""
        return android.text.format.DateFormat
            .getLongDateFormat(context)
            .format(date)
    }

    fun getShortFormatDatePretty(context: Context, date: Date): String {
        return android.text.format.DateFormat
            .getDateFormat(context)
            .format(date)
    }

    /**
     * Check if a string represents an Int
     * @param s String the string to pars as an Int
     * @return Boolean : true if the string is an int
     */
    fun isInteger(s: String): Boolean {
        // Any exception gives false, including overflow such as "3000000000".
        return try {
            s.toInt()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun isPastDate(date: Date?): Boolean {
        // A null date counts as past.
        return date?.before(Date()) ?: true
    }

    fun isValidPastDate(dateString: String?): Boolean {
        // The length check of at least 10 requires a four-digit year, so 01/02/99 fails before
        // parsing.
        if (dateString != null && dateString.matches("^([0-2][0-9]||3[0-1])/(0[0-9]||1[0-2])/([0-9][0-9])?[0-9][0-9]$".toRegex())
            && dateString.length >= 10
        ) {
            try {
                val df = SimpleDateFormat("dd/MM/yyyy")
                df.isLenient = false
                val date = df.parse(dateString)
                // A parsed date is midnight of that day, so today's date counts as past.
                return date.before(Date())
            } catch (e: ParseException) {
                return false
            }
        } else {
            return false
        }
    }


    /**
     * Maps android.util.Log priority constants to names; unknown values give an empty string.
     */
    fun getLogPriority(priority:Int): String{
        return when(priority) {
            Log.VERBOSE -> "VERBOSE"
            Log.DEBUG -> "DEBUG"
            Log.INFO -> "INFO"
            Log.WARN -> "WARNING"
            Log.ERROR -> "ERROR"
            Log.ASSERT -> "ASSERT"
            else -> ""
        }
    }
}
