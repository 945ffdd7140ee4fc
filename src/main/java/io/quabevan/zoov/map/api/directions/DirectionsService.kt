/*
 * Builds the query for a bicycling route between two points, avoiding tolls and highways with no
 * alternatives, and sends it through a Retrofit client to the endpoint held in url. url is read on
 * every call, so it must be set before the first request. The request runs on the IO scheduler and
 * its result arrives on the Android main thread.
 */
package io.quabevan.zoov.map.api.directions

import com.mapbox.geojson.Point
import io.quabevan.zoov.core.api.RetrofitClientFactory
import io.quabevan.zoov.core.utils.RemoteConfigHelper
import io.quabevan.zoov.map.model.direction.GoogleDirectionsResponse
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale

object DirectionsService {

    /** The directions endpoint, set by the Application from its settings (resource directions_url). */
    var url: String = ""

    // Lazy: the Application sets url before it builds the Retrofit clients.
    private val directionsApi: DirectionsAPI by lazy {
        RetrofitClientFactory.retrofitNoAuth.create(DirectionsAPI::class.java)
    }

    private fun formatPoint(point: Point): String {
        // Locale.ROOT keeps a dot as the decimal separator in every device locale, so a point
        // gives text such as 48.856600,2.352200 and never a comma-separated decimal.
        return String.format(Locale.ROOT, "%.6f,%.6f", point.latitude(), point.longitude())
    }

    fun getDirections(departure: Point, arrival: Point, waypoints: String? = null): Single<GoogleDirectionsResponse> {
        val args: MutableMap<String, String> = HashMap()

        var value = formatPoint(departure)
        args["origin"] = value

        value = formatPoint(arrival)
        args["destination"] = value
        args["mode"] = "bicycling"
        args["avoid"] = "tolls|highways"
        args["alternatives"] = "false"
        args["units"] = "metric"
        // waypoints is added as given; because the query map is marked encoded, Retrofit does not
        // encode it further.
        if(waypoints != null) {
            args["waypoints"] = waypoints
        }
        args["key"] = RemoteConfigHelper.getGCPApiKey()
        return directionsApi.getDirections(url, args)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
