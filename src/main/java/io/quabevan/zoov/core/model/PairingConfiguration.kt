/*
 * Gson-mapped pairing setting holding the nullable skip_bike_name flag from JSON.
 */
package io.quabevan.zoov.core.model

import com.google.gson.annotations.SerializedName

data class PairingConfiguration(
    @SerializedName("skip_bike_name")
    val skipBikeName: Boolean?
)
