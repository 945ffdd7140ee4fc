/*
 * Chooses the confirm and reject haptic constants once, from the running SDK level, when the
 * object is first used. API 30 and later get the distinct CONFIRM and REJECT. API 23 to 29 get
 * CONTEXT_CLICK for both, and older devices get VIRTUAL_KEY, so below API 30 the two feel the
 * same.
 */
package io.quabevan.zoov.utils

import android.view.HapticFeedbackConstants

object HapticFeedbackHelper {

    private val confirmType =
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            HapticFeedbackConstants.CONFIRM
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            HapticFeedbackConstants.CONTEXT_CLICK
        } else {
            HapticFeedbackConstants.VIRTUAL_KEY
        }

    private val rejectType =
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            HapticFeedbackConstants.REJECT
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            HapticFeedbackConstants.CONTEXT_CLICK
        } else {
            HapticFeedbackConstants.VIRTUAL_KEY
        }

    val CONFIRM get() = confirmType

    val REJECT get() = rejectType
}
