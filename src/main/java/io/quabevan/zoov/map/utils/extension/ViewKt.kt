/*
 * Renders a view off-screen into a bitmap sized to its unconstrained measured size, laid out at
 * the origin.
 */
package io.quabevan.zoov.map.utils.extension

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

fun View.convertToBitmap(): Bitmap {
    measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    layout(0, 0, measuredWidth, measuredHeight)
    // Throws if the measured width or height is zero.
    val bitmap: Bitmap = Bitmap.createBitmap(
        measuredWidth,
        measuredHeight,
        Bitmap.Config.ARGB_8888
    )
    draw(Canvas(bitmap))
    return bitmap
}
