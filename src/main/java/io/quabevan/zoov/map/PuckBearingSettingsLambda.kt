/*
 * Sets the location puck's bearing source: devices with a compass sensor use heading, all others
 * use course of movement.
 */
package io.quabevan.zoov.map

import android.content.Context
import android.content.pm.PackageManager
import com.mapbox.maps.plugin.PuckBearingSource
import com.mapbox.maps.plugin.locationcomponent.generated.LocationComponentSettings2

internal class PuckBearingSettingsLambda(private val context: Context?) : (LocationComponentSettings2) -> Unit {
    override fun invoke(settings: LocationComponentSettings2) {
        settings.applyPuckBearing()
    }

    private fun LocationComponentSettings2.applyPuckBearing() {
        // A null context or package manager counts as having no compass, so course is chosen.
        val hasCompass =
            context?.packageManager?.hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS)
                ?: false

        val source = if (hasCompass) {
            PuckBearingSource.HEADING
        } else {
            PuckBearingSource.COURSE
        }

        puckBearingSource = source
    }
}
