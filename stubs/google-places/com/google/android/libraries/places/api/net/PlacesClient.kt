// A stand-in of the Google Places SDK for local runs and tests: the client that places requests
// go through. Google's Places server can't be reached from here; requests go to a Places
// stand-in server instead (Places.createClient: the system property zoov.placesUrl, else the
// app's string resource places_url), e.g. the backend stand-in's /places routes:
// GET places/autocomplete?input=&country= -> {predictions: [{place_id, primary_text, secondary_text}]},
// GET places/details?place_id= -> {id, name, lat, lng, address, address_components: [{name, types}]}. A request that gets no answer fails as the
// SDK's does without network.
package com.google.android.libraries.places.api.net

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.libraries.places.api.model.AddressComponent
import com.google.android.libraries.places.api.model.AddressComponents
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import java.io.IOException
import java.util.concurrent.Executors

interface PlacesClient {
    fun fetchPlace(request: FetchPlaceRequest): Task<FetchPlaceResponse>

    fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest): Task<FindAutocompletePredictionsResponse>
}

/** The client [com.google.android.libraries.places.api.Places.createClient] hands out, asking the server at [baseUrl]. */
internal class ServerPlacesClient(private val baseUrl: String) : PlacesClient {

    override fun fetchPlace(request: FetchPlaceRequest): Task<FetchPlaceResponse> = call("details", "place_id" to request.placeId) { json ->
        val fields = request.placeFields
        val latLng = if (Place.Field.LAT_LNG in fields) LatLng(json.getDouble("lat"), json.getDouble("lng")) else null
        val address = if (Place.Field.ADDRESS in fields) json.optString("address") else null
        val components = json.optJSONArray("address_components")?.takeIf { Place.Field.ADDRESS_COMPONENTS in fields }?.let { array ->
            AddressComponents((0 until array.length()).map { i ->
                val c = array.getJSONObject(i)
                val types = c.getJSONArray("types")
                AddressComponent(c.getString("name"), (0 until types.length()).map { types.getString(it) })
            })
        }
        FetchPlaceResponse(Place(json.optString("id", request.placeId), json.optString("name"), latLng, address, components))
    }

    override fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest): Task<FindAutocompletePredictionsResponse> =
        call("autocomplete", "input" to request.query.orEmpty(), "country" to request.country.orEmpty()) { json ->
            val array = json.getJSONArray("predictions")
            FindAutocompletePredictionsResponse((0 until array.length()).map { i ->
                val p = array.getJSONObject(i)
                AutocompletePrediction(p.getString("place_id"), p.getString("primary_text"), p.getString("secondary_text"))
            })
        }

    /** GET places/[path] with [query] on a worker thread; the task fails on no answer or an error status. */
    private fun <T> call(path: String, vararg query: Pair<String, String>, read: (JSONObject) -> T): Task<T> {
        val source = TaskCompletionSource<T>()
        val base: HttpUrl? = baseUrl.toHttpUrlOrNull()
        if (base == null) {
            source.setException(IOException("No Places server at \"$baseUrl\""))
            return source.task
        }
        val url = base.newBuilder().addPathSegments("places/$path").apply {
            query.forEach { (name, value) -> addQueryParameter(name, value) }
        }.build()
        worker.execute {
            try {
                http.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    val body = response.body?.string().orEmpty()
                    if (!response.isSuccessful) throw IOException("Places server answered ${response.code} for $url")
                    source.setResult(read(JSONObject(body)))
                }
            } catch (e: Exception) {
                source.setException(e)
            }
        }
        return source.task
    }

    private companion object {
        val http = OkHttpClient()
        val worker = Executors.newCachedThreadPool { r -> Thread(r, "places-stand-in").apply { isDaemon = true } }
    }
}
