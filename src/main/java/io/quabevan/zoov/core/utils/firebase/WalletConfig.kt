/*
 * Gson-mapped wallet settings: an enabled switch and a list of integer assumptions.
 */
package io.quabevan.zoov.core.utils.firebase

import com.google.gson.annotations.SerializedName

data class WalletConfig(
    @SerializedName("assumptions")
    val assumptions: List<Int>,
    @SerializedName("enabled")
    val enabled: Boolean
)
