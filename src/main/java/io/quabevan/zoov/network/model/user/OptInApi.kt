package io.quabevan.zoov.network.model.user

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
 * optIn (the JSON "validated") can be null as well as false; check for both.
 */
data class OptInApi(
    @SerializedName("type")
    val type: OptInType,

    @SerializedName("validated")
    val optIn: Boolean? = false,

    @SerializedName("last_validated")
    val lastValidated: Date? = null,
) : Serializable
