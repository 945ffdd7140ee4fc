/*
 * Parcelable GeoJSON-style point with a coordinates list and an optional creation date, whose type
 * defaults to "Point".
 */
package io.quabevan.zoov.network.api.entity.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
data class Point(
    @SerializedName("coordinates") val coordinates: List<Double>,
    @SerializedName("_created") val created: Date?,
    @SerializedName("type") val type: String = "Point"
): Parcelable
