/*
 * Holds the parsed pickups array so it can be passed in a Parcel.
 */
package io.quabevan.zoov.network.model.recovery

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * pickups stays null when the JSON key is missing or null.
 */
@Parcelize
data class PickupsWrapper(
    @SerializedName("pickups") var pickups: List<Pickup>?
) : Parcelable
