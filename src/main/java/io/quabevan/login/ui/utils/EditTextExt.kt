/*
 * Validates name and birth-date text typed into edit fields. A name must be in a visible field, be
 * non-blank and match a pattern of letters, hyphens, spaces and apostrophes. A birth date is
 * parsed strictly as day/month/year and then classified against today.
 */
package io.quabevan.login.ui.utils

import android.view.View
import android.widget.EditText
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.regex.PatternSyntaxException

fun EditText.containsValidFirstNameInput(): Boolean {
    val contents = text.toString()
    return visibility == View.VISIBLE && contents.isNotBlank() && verifyNameRegex(contents)
}

fun EditText.containsValidLastNameInput(): Boolean {
    val contents = text.toString()
    return visibility == View.VISIBLE && contents.isNotBlank() && verifyNameRegex(contents)
}

fun verifyNameRegex(name: String): Boolean {
    return try {
        // The ranges include accented Latin letters, and the length bound allows 1 to 51
        // characters.
        val pattern = "^[a-zA-Zà-ÿÀ-Ÿ\\-\\s'’]{1,51}$".toRegex()
        pattern.matches(name)
    } catch (pse: PatternSyntaxException) {
        println("Invalid name regex pattern")
        false
    }
}

fun EditText.isBlank(): Boolean {
    return text.toString().isBlank()
}

fun EditText.containsValidBirthDate(): BirthDateValidationResult {
    val contents = text.toString()

    if (contents.isBlank()) {
        return BirthDateValidationResult.EMPTY_DATE
    }

    val date = SimpleDateFormat("dd/MM/yyyy").apply { isLenient = false }.safelyParse(contents) ?: run {
        return BirthDateValidationResult.CANNOT_PARSE_DATE
    }
    val calendar = Calendar.getInstance()
    calendar.time = date
    // Strict parsing still accepts short years, so "01/01/23" parses as year 23; years below 1000
    // are therefore reported as unparseable.
    if (calendar.get(Calendar.YEAR) < 1000) {
        return BirthDateValidationResult.CANNOT_PARSE_DATE
    }

    val today = Date()
    val todayCalendarMaxAge = Calendar.getInstance()
    todayCalendarMaxAge.time = today
    todayCalendarMaxAge.add(Calendar.YEAR, -120)
    val maxAgeDate = todayCalendarMaxAge.time
    val todayCalendarMinAge = Calendar.getInstance()
    todayCalendarMinAge.time = today
    // The minimum-age boundary is yesterday at the current time of day. A birth date of today
    // parses to midnight, which falls after that boundary, so it counts as in the future.
    todayCalendarMinAge.add(Calendar.DAY_OF_YEAR, -1)
    val minAgeDate = todayCalendarMinAge.time

    return when {
        date.before(maxAgeDate) -> BirthDateValidationResult.TO_OLD_DATE
        date.after(minAgeDate) -> BirthDateValidationResult.DATE_IN_THE_FUTURE
        else -> BirthDateValidationResult.VALID
    }
}
