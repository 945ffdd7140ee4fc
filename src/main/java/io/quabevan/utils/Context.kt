/*
 * Converts density-independent pixels to physical pixels for this context's display.
 */
package io.quabevan.utils

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics

fun Context.convertDpToPixel(dp: Float): Float {
    val resources: Resources = resources
    val metrics: DisplayMetrics = resources.displayMetrics
    // Scales by densityDpi over the 160 dpi baseline, so 10 dp at 480 dpi gives 30 px.
    val px = dp * (metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)

    return px
}
