/*
 * View and system helpers on contexts: two gesture-navigation checks that compare an integer with
 * 2, one read from a framework resource and one from a secure setting, plus margin and toast
 * shortcuts.
 */
package io.quabevan.zoov.utils.extension

import android.content.Context
import android.content.ContextWrapper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

internal fun ContextWrapper.isGesturalNavigationMode(): Boolean {
    // getIdentifier returns 0 for a missing resource, which falls through to false below.
    val resourceId = resources.getIdentifier("config_navBarInteractionMode", "integer", "android")

    return if (resourceId > 0) {
        resources.getInteger(resourceId) == 2
    } else {
        false
    }
}

@Suppress("unused")
fun ContextWrapper.isGestureNavigationMode(): Boolean =
    Settings.Secure.getInt(contentResolver, "navigation_mode", 0) == 2

fun Context?.setMargins(v: View, l: Int, t: Int, r: Int, b: Int) {
    // Margins change only for margin-capable params, and requestLayout makes the new values take
    // effect.
    if (v.layoutParams is ViewGroup.MarginLayoutParams) {
        val p = v.layoutParams as ViewGroup.MarginLayoutParams
        p.setMargins(l, t, r, b)
        v.requestLayout()
    }
}

internal fun Context?.toast(message: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, message, duration).show()
}
