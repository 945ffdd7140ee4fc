package io.quabevan.zoov.network.api.issues.model

import com.google.gson.annotations.SerializedName

/**
 * An issue of the issues API; its Severity codes are also used by tickets.
 */
data class Issue(
    @SerializedName("id")
    val id: String? = null,
) {
    enum class Severity(val value: Int) {
        LOW(1),
        MEDIUM(2),
        HIGH(3),
    }
}
