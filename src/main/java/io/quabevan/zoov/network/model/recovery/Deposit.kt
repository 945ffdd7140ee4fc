/*
 * Holds one deposit as read from JSON by Gson, and can be passed between Android components as a
 * Parcelable.
 */
package io.quabevan.zoov.network.model.recovery

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Point
import io.quabevan.zoov.core.model.EntityType
import kotlinx.parcelize.Parcelize

/**
 * Only id has no default, so code that builds one must pass it, though it may be null.
 */
@Parcelize
data class Deposit(
    @SerializedName("area_id")
    val areaId: String? = null,
    @SerializedName("id")
    var id: String?,
    @SerializedName("location")
    val location: Point? = null,
    @SerializedName("entity_type")
    val entityType: EntityType? = null,
) : Parcelable
