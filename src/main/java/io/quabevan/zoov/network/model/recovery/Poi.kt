package io.quabevan.zoov.network.model.recovery

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Point
import kotlinx.parcelize.Parcelize

/**
 * A point of interest of the entities map ("points_of_interest"): a bike locker or bike house,
 * with an optional link.
 */
@Parcelize
data class Poi(
    @SerializedName("id")
    val id: String?,
    @SerializedName("location")
    val location: Point? = null,
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("extra_properties")
    val extraProperties: ExtraProperties? = null,
) : Parcelable {

    @Parcelize
    data class ExtraProperties(
        @SerializedName("type")
        val type: Type? = null,
        @SerializedName("url")
        val url: String? = null,
    ) : Parcelable

    enum class Type {
        LOCKER,
        BIKE_HOUSE,
    }
}
