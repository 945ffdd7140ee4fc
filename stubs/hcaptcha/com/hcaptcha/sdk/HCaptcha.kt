// A stand-in of the hCaptcha Android SDK (not served here): the invisible challenge that the sign-in
// screens run. It asks the user nothing; its token is made from the request (site key, app package,
// time) and proves nothing by itself: the backend checks it (stubs/backend, auth/login and
// auth/register) and the sign-in still needs the one-time code.
package com.hcaptcha.sdk

import android.os.Handler
import android.os.Looper
import android.util.Base64
import androidx.fragment.app.FragmentActivity
import java.util.UUID

enum class HCaptchaSize { INVISIBLE, NORMAL, COMPACT }

enum class HCaptchaTheme { DARK, LIGHT, CONTRAST }

enum class HCaptchaError(val message: String) {
    INVALID_DATA("Invalid data is not accepted by endpoints"),
}

class HCaptchaException(val hCaptchaError: HCaptchaError) : Exception(hCaptchaError.message)

class HCaptchaTokenResponse(val tokenResult: String)

class HCaptchaConfig private constructor(val siteKey: String) {
    class Builder {
        private var siteKey = ""
        fun siteKey(value: String) = apply { siteKey = value }
        fun size(value: HCaptchaSize) = this
        fun theme(value: HCaptchaTheme) = this
        fun loading(value: Boolean) = this
        fun tokenExpiration(seconds: Long) = this
        fun build() = HCaptchaConfig(siteKey)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

class HCaptcha private constructor(private val activity: FragmentActivity) {
    private var config: HCaptchaConfig? = null
    private val onSuccess = mutableListOf<(HCaptchaTokenResponse) -> Unit>()
    private val onFailure = mutableListOf<(HCaptchaException) -> Unit>()
    private val onOpen = mutableListOf<() -> Unit>()

    fun addOnSuccessListener(listener: (HCaptchaTokenResponse) -> Unit) = apply { onSuccess += listener }
    fun addOnFailureListener(listener: (HCaptchaException) -> Unit) = apply { onFailure += listener }
    fun addOnOpenListener(listener: () -> Unit) = apply { onOpen += listener }

    fun setup(config: HCaptchaConfig) = apply { this.config = config }

    /** Answers on the main thread, after the caller returns, as the SDK's web view does. */
    fun verifyWithHCaptcha() = apply {
        val siteKey = config?.siteKey.orEmpty()
        Handler(Looper.getMainLooper()).post {
            onOpen.forEach { it() }
            if (siteKey.isBlank()) {
                onFailure.forEach { it(HCaptchaException(HCaptchaError.INVALID_DATA)) }
            } else {
                val claims = "$siteKey|${activity.packageName}|${System.currentTimeMillis()}|${UUID.randomUUID()}"
                val token = "standin." + Base64.encodeToString(claims.toByteArray(), Base64.NO_WRAP or Base64.URL_SAFE)
                onSuccess.forEach { it(HCaptchaTokenResponse(token)) }
            }
        }
    }

    companion object {
        @JvmStatic
        fun getClient(activity: FragmentActivity) = HCaptcha(activity)
    }
}
