package io.quabevan.zoov.network.model.recovery

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Each list may be null rather than empty, so callers must null-check before iterating.
 */
@Parcelize
data class EntitiesMapResponse(
    @SerializedName("points_of_interest")
    val pois: List<Poi>? = null,

    @SerializedName("stations")
    val stations: List<Station>? = null,

    @SerializedName("vehicles")
    val vehicles: List<Vehicle>? = null
) : Parcelable
