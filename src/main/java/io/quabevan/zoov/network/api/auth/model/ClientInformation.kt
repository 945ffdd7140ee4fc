/*
 * Gson model for the server's OTP code length, which may be null.
 */
package io.quabevan.zoov.network.api.auth.model

import com.google.gson.annotations.SerializedName

data class ClientInformation(
    @SerializedName("otp_code_length") val otpCodeLength: Int?
)
