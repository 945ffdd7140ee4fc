@file:JvmName("StringUtilsKt")

package io.quabevan.zoov.core.utils

import android.telephony.PhoneNumberUtils
import android.util.Patterns

/**
 * Check if the receiver String is an international phone Number
 */
fun String.isValidPhoneNumber(): Boolean = PhoneNumberUtils.isGlobalPhoneNumber(this)

fun String.asFormattedPhoneNumber(): String {
    // Strips one leading '+', formats with French rules, then prefixes '+', so the result always
    // starts with '+'.
    return "+${PhoneNumberUtils.formatNumber(this.removePrefix("+"), "FR")}"
}


/**
 * Check if the receiver String is a valid Email
 */
fun String.isValidEmail(): Boolean =
    Patterns.EMAIL_ADDRESS.matcher(this).matches()
