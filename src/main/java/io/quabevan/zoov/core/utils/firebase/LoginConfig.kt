package io.quabevan.zoov.core.utils.firebase

import com.google.gson.annotations.SerializedName

/**
 * Remote config "login_config". otpMode is the identifier the one-time code is sent to; null when
 * the key is absent or holds an unknown value.
 */
data class LoginConfig(
    @SerializedName("otp_mode")
    val otpMode: OtpMode? = null,
) {
    enum class OtpMode {
        @SerializedName("email")
        EMAIL,

        @SerializedName("phone")
        PHONE,
    }
}
