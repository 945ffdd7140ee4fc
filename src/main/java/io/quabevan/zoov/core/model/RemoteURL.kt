/*
 * Gson model of optional remote page addresses, each read from the snake_case JSON key in its
 * annotation; missing keys stay null.
 */
package io.quabevan.zoov.core.model

import com.google.gson.annotations.SerializedName

data class RemoteURL(

    @SerializedName("help_welcome_pairing") val help: String?,
    @SerializedName("discover") val discover : String?,
    @SerializedName("cgu") val CGU : String?,
    @SerializedName("privacy_policy") val privatePolicy : String?,
    @SerializedName("no_service_waiting_list") val noServiceWaitingList: String?
)
