package io.quabevan.zoov.network.model.user

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
 * validated can be null as well as false; check for both.
 */
data class OptInApi(
    @SerializedName("type")
    val type: OptInType,

    @SerializedName("validated")
    val validated: Boolean? = false,

    @SerializedName("last_validated")
    val lastValidated: Date? = null,
) : Serializable
