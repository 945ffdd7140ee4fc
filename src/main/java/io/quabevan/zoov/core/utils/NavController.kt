/*
 * Navigates, but catches the IllegalArgumentException navigate throws when the action is unknown
 * from the current destination, e.g. a repeated tap, and logs it instead.
 */
package io.quabevan.zoov.core.utils

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import io.quabevan.zoov.core.utils.log.ZoovLog

fun NavController.navigateSafe(directions: NavDirections) {
    try {
        this.navigate(directions)
    } catch (e: IllegalArgumentException) {
        ZoovLog.UI.w(e, "Multiple navigate to screen skipped")
    }
}
