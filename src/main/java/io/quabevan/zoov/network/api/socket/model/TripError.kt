package io.quabevan.zoov.network.api.socket.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * An error reported with an end request (EndRequest.errors), which makes the backend force the
 * end of the trip: its code and name.
 */
@Parcelize
data class TripError(
    @SerializedName("code")
    val code: Int,
    @SerializedName("name")
    val name: String,
) : Parcelable {
    /**
     * Errors the app itself reports; trip error codes from ErrorCode.TripErrorCode are sent the
     * same way.
     */
    enum class ErrorCode(val code: Int) {
        EMERGENCY_END_TRIP(4100),
    }
}
