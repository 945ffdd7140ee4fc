package io.quabevan.zoov.core.utils

import android.content.Context
import android.util.Log
import io.quabevan.zoov.core.R
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * String Helper
 */
object StringUtils {

    /**
     * Anything under 60 reports 1, so a short duration never shows 0. Above that, integer division
     * truncates, so 150.0 gives 2.
     */
    fun getDurationValueInMinutes(durationValue: Double): Int {
        if (durationValue < 60) return 1
        return (durationValue.toInt() / 60)
    }

    /**
     * Date Helpers
     */
    fun getDateTimePretty(date: Date?): String {
        // A null date gives an empty string rather than throwing.
        if (date == null) return ""
        val formatted =
            DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(date)
        return String.format(formatted, date)
    }

    /**
     * Get the date as a pretty string
     *
     * @param context the context
     * @param date the date to get the string from
     *
     * @return the string value of the date
     */
    fun getShortFormatDatePretty(context: Context, date: Date): String {
        return android.text.format.DateFormat.getDateFormat(context).format(date)
    }

    /**
     * Get the date as a pretty string
     *
     * @param context the context
     * @param date the date to get the string from
     *
     * @return the string value of the date
     */
    fun getLongFormatDatePretty(context: Context, date: Date): String {
        return android.text.format.DateFormat.getLongDateFormat(context).format(date)
    }

    /**
     * Get the time as a pretty string
     *
     * @param context the context
     * @param date the date to get the string from
     *
     * @return the string value of the time
     */
    fun getFormatTimePretty(context: Context, date: Date): String {
        return android.text.format.DateFormat.getTimeFormat(context).format(date)
    }

    fun getDatePlusTimePretty(context: Context, date: Date): String {
        // Both parts are converted with utcToLocal before formatting, so the input is treated as
        // UTC.
        return "${getShortFormatDatePretty(context, utcToLocal(date))} ${getFormatTimePretty(context, utcToLocal(date))}"
    }

    /**
     * Function to validate the first name entry
     * @param firstName String
     * @return String?
     */
    fun firstNameHasError(context: Context, firstName: String?): String? = when {
        firstName.isNullOrBlank() -> context.getString(R.string.error_empty_first_name)
        else -> null
    }

    /**
     * Function to validate the last name entry
     * @param lastName String
     * @return String?
     */
    fun lastNameHasError(context: Context, lastName: String?): String? = when {
        lastName.isNullOrBlank() -> context.getString(R.string.error_empty_last_name)
        else -> null
    }


    /**
     * Function to validate the email entry
     * @param email String?
     * @return String?
     */
    fun emailHasError(context: Context, email: String?): String? = when {
        email.isNullOrBlank() -> context.getString(R.string.error_empty_email)
        else -> if (!email.isValidEmail()) context.getString(R.string.error_wrong_email) else null
    }

    fun phoneHasError(context: Context, phone: String?): String? = when {
        phone.isNullOrBlank() -> context.getString(R.string.error_no_phone)
        else -> if (!phone.isValidPhoneNumber()) context.getString(R.string.error_wrong_phone) else null
    }

    /**
     * True only for values that fit an Int, so "2147483648" or " 1" give false.
     */
    fun isInteger(s: String): Boolean {
        return try {
            s.toInt()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun getLogPriority(logLevel: Int):String{
        return when(logLevel){
            Log.VERBOSE -> "VERBOSE"
            Log.DEBUG -> "DEBUG"
            Log.INFO -> "INFO"
            Log.WARN -> "WARNING"
            Log.ERROR -> "ERROR"
            Log.ASSERT -> "ASSERT"
            else -> ""
        }
    }

    @Deprecated("Use better date formatting")
    fun getFrenchFormatDate(dateString: String): Date? {
        return try {
            val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy")
            // Strict parsing makes "31/02/2020" fail instead of rolling over into March. Only
            // ParseException is caught.
            simpleDateFormat.isLenient = false
            simpleDateFormat.parse(dateString);
        } catch (e: ParseException) {
            null
        };
    }

    fun utcToLocal(utcDate: Date): Date {
        // Adds the default zone's offset at that instant, for example 3 600 000 ms in a UTC+1
        // zone.
        return Date(utcDate.time + TimeZone.getDefault().getOffset(utcDate.time))
    }

    fun isPastDate(date: Date?) : Boolean{
        // A null date counts as past.
        return date?.before(Date()) ?: run { true }
    }
    fun getFrenchFormatDatePretty(date: Date) : String = android.text.format.DateFormat.format("dd/MM/yyyy", date) as String

    /**
     * False for null, for text that fails the pattern or is under 10 characters, and for dates
     * that do not strictly parse or are not before now.
     */
    fun isValidPastDate(date: String?) : Boolean{
        if(date != null){
            val formatValidation = date.matches("^([0-2][0-9]||3[0-1])/(0[0-9]||1[0-2])/([0-9][0-9])?[0-9][0-9]\$".toRegex())
            if(formatValidation && date.length >= 10){
                try{
                    val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy")
                    simpleDateFormat.isLenient = false
                    return simpleDateFormat.parse(date).before(Date())
                }catch (e: ParseException){
                    return false
                }
            }
            return false
        }
        return false
    }
}
