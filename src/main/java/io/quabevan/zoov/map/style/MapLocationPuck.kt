/*
 * Builds 2D location pucks from drawables: the default one adds a bearing image to its top image,
 * while the navigation one has only its own top image and so draws no bearing indicator.
 */
package io.quabevan.zoov.map.style

import android.content.Context
import androidx.core.content.ContextCompat
import com.mapbox.maps.plugin.LocationPuck2D
import io.quabevan.zoov.map.R

/**
 * The two looks of the device's position on the map.
 */
object MapLocationPuck {

    fun getDefaultLocationPuck(context: Context): LocationPuck2D = LocationPuck2D(
        topImage = ContextCompat.getDrawable(context, R.drawable.ic_map_puck),
        bearingImage = ContextCompat.getDrawable(context, R.drawable.ic_map_puck_bearing),
    )

    fun getNavigationLocationPuck(context: Context): LocationPuck2D = LocationPuck2D(
        topImage = ContextCompat.getDrawable(context, R.drawable.ic_map_puck_navigation),
    )
}
