package io.quabevan.zoov.map.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.map.R

object MapUtils {

    /**
     * Opens the point in an external map app through a chooser. A null context makes this a no-op.
     */
    fun launchExternalMapApps(context: Context?, p: Point) {
        if (context == null) return
        // A geo URI centered on 0,0 with a q query asks the target app to look up the given
        // latitude,longitude.
        val baseUri = "geo:0,0?q=" + p.latitude() + "," + p.longitude() + " (16842755)"
        val gmmIntentUri = Uri.parse(baseUri)
        val googleMapsIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        googleMapsIntent.setPackage("com.google.android.apps.maps")
        val wazeIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        wazeIntent.setPackage("com.waze")
        val mappyIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        mappyIntent.setPackage("com.mappy.app")
        val transitIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        transitIntent.setPackage("com.thetransitapp.droid")
        val tranzmateIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        tranzmateIntent.setPackage("com.tranzmate")
        val yandexIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        yandexIntent.setPackage("ru.yandex.yandexmaps")
        val mapsmeIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        mapsmeIntent.setPackage("com.mapswithme.maps.pro")
        val citymapperIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        citymapperIntent.setPackage("com.citymapper.app.release")

        try {
            // Google Maps is the chooser's main target. The other intents share the same URI and
            // are offered as extra choices.
            val chooser: Intent = Intent.createChooser(
                googleMapsIntent,
                context.resources.getString(R.string.share_station_localisation_open_in)
            )

            // Offer the other map apps as additional choices
            chooser.putExtra(
                Intent.EXTRA_INITIAL_INTENTS, arrayOf<Parcelable>(
                    wazeIntent, mappyIntent, transitIntent, tranzmateIntent,
                    yandexIntent, mapsmeIntent, citymapperIntent
                )
            )
            context.startActivity(chooser)
        } catch (e: Exception) {
            // Any Exception while building or starting the chooser is logged at info level and not
            // rethrown.
            ZoovLog.UI.i("launchExternalMapApps failed " + e.message)
        }
    }
    /**
     * Checks whether the line string is a linear ring: it contains at least 4 points
     * and its first and last points are equal.
     *
     * @return true if the line string is a closed linear ring, false otherwise.
     */
    internal fun isLinearRing(lineString: LineString): Boolean {
        val coordinates = lineString.coordinates()
        // For example, A,B,A is closed but rejected here, while A,B,C,A is the smallest ring
        // accepted.
        if (coordinates.size < 4) {
            // Linear rings must be at least 4 points.
            return false
        }

        val firstLatLng = coordinates[0]
        val endingLatLng = coordinates[coordinates.size - 1]
        // A linear ring is closed: its first and last points are the same.
        return firstLatLng == endingLatLng
    }
}
