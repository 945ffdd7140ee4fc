/*
 * Each check reports whether at least one default-category activity on the device resolves the
 * given intent. isFeatureAvailable takes a feature, while isPaymentProviderMonext checks a fixed
 * action string.
 */
package io.libraries.actions

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

fun Context.isFeatureAvailable(
    feature: Features
) = packageManager.queryIntentActivities(Intent(feature.intent), PackageManager.MATCH_DEFAULT_ONLY).isNotEmpty()

fun Context.isPaymentProviderMonext(): Boolean {
    val intent = Intent(Intent("io.quabevan.zoov.payment.monext.open"))
    val activities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
    return activities.isNotEmpty()
}
