/*
 * Sets a TextView's text and paints it with a gradient through three primary color resources. The
 * resource-id overload resolves the string and delegates to the String version.
 */
package io.quabevan.utils

import android.graphics.LinearGradient
import android.graphics.Shader
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import io.ui_components.R

fun TextView.setPrimaryGradientText(@StringRes stringId: Int) {
    val string = context.getString(stringId)
    setPrimaryGradientText(string)
}

fun TextView.setPrimaryGradientText(string: String) {
    val context = context
    text = string
    // The gradient runs from the origin to the measured text width and the text size, so it is
    // built after the text is set. The null positions spread the three colors evenly, and CLAMP
    // repeats the edge colors outside that span.
    paint.shader = LinearGradient(
        0F,
        0F,
        paint.measureText(string),
        textSize,
        intArrayOf(
            ContextCompat.getColor(context, R.color.primary),
            ContextCompat.getColor(context, R.color.primary2),
            ContextCompat.getColor(context, R.color.primary3)
        ),
        null,
        Shader.TileMode.CLAMP
    )
}
