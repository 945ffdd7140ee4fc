/*
 * Registers drawable resources as style images and toggles visibility of one or many layers by id.
 */
package io.quabevan.zoov.map.utils

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

fun Style.addImage(name: String, context: Context, @DrawableRes drawable: Int) {
    // The drawable is rasterized at its intrinsic size; an unresolved resource throws.
    addImage(name, ContextCompat.getDrawable(context, drawable)!!.toBitmap())
}

fun Style.setLayerVisibility(layer: String, visibility: Visibility) {
    // Layer ids absent from the style are skipped silently.
    getLayer(layer)?.run {
        this.visibility(visibility)
    }
}

fun Style.setLayerVisibility(visibility: Visibility, vararg layers: String) {
    layers.forEach {
        setLayerVisibility(it, visibility)
    }
}
