/*
 * Loads a drawable and recolors it with an SRC_ATOP blend filter, so the shape's alpha is kept
 * while its visible pixels take the given color. It returns null, with nothing filtered, when the
 * drawable cannot be loaded.
 */
@file:JvmName("FifteenMapIconDrawableFactoryKt")

package io.quabevan.zoov.map.utils

import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

fun FifteenMapIconDrawableFactory.getColoredDrawable(
    @DrawableRes resId: Int,
    @ColorRes colorId: Int
): Drawable? {
    // Get drawable in color
    val bikeExplorerPin = AppCompatResources.getDrawable(context, resId)
    // Tint drawable
    val color = ContextCompat.getColor(context, colorId)
    bikeExplorerPin?.colorFilter =
        BlendModeColorFilterCompat
            .createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_ATOP)

    return bikeExplorerPin
}
