/*
 * Navigates with optional extras and catches the IllegalArgumentException that navigate throws
 * when the action is unknown from the current destination, as on a repeated navigate, logging a
 * warning instead.
 */
package io.quabevan.zoov.utils.extension

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.Navigator

import io.quabevan.zoov.core.utils.log.ZoovLog

fun NavController.navigateSafe(
    directions: NavDirections,
    navigatorExtras: Navigator.Extras? = null
) = try {
    navigatorExtras?.let { navigate(directions, it) } ?: navigate(directions)
} catch (exception: IllegalArgumentException) {
    ZoovLog.UI.w(exception, "Multiple navigate to screen skipped")
}
