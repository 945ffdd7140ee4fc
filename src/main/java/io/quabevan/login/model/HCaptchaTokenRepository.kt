/*
 * Runs an invisible hCaptcha check on an activity and keeps the last token it returned in
 * process-wide state, where other code can read it. triggerHCaptcha registers success, failure and
 * open listeners, configures the client, and then starts verification. Results arrive later
 * through the listeners, which log the outcome and then call the caller's callback.
 */
package io.quabevan.login.model

import androidx.fragment.app.FragmentActivity

import com.hcaptcha.sdk.HCaptcha
import com.hcaptcha.sdk.HCaptchaConfig
import com.hcaptcha.sdk.HCaptchaException
import com.hcaptcha.sdk.HCaptchaSize
import com.hcaptcha.sdk.HCaptchaTheme
import com.hcaptcha.sdk.HCaptchaTokenResponse

import io.quabevan.zoov.core.base.ClientConfig
import io.quabevan.zoov.core.utils.log.ZoovLog

object HCaptchaTokenRepository {

    /**
     * This is only overwritten on success, so after a failure readers still see the token from an
     * earlier run, if there was one.
     */
    private var lastToken: String? = null
    val hCaptchaToken get() = lastToken

    private fun handleSuccess(
        onSuccess: () -> Unit,
        response: HCaptchaTokenResponse,
    ) {
        // The token is stored before onSuccess runs, so the callback can already read it through
        // hCaptchaToken.
        lastToken = response.tokenResult
        ZoovLog.getAPI().d("HCaptcha success token received")
        onSuccess()
    }

    private fun handleFailure(
        onError: () -> Unit,
        exception: HCaptchaException,
    ) {
        ZoovLog.getAPI().d("HCaptcha failure token: ${exception.hCaptchaError.message}")
        onError()
    }

    private fun handleOpened() {
        ZoovLog.getAPI().d("HCaptcha opened")
    }

    fun triggerHCaptcha(
        activity: FragmentActivity,
        onSuccess: () -> Unit,
        onError: () -> Unit
    ) {
        // The listeners are attached before setup and verifyWithHCaptcha start the check. The
        // config asks for an invisible widget with a light theme, no loading indicator, and a
        // token expiration of 5 * 60 = 300.
        HCaptcha.getClient(activity)
            .apply {
                addOnSuccessListener { response ->
                    handleSuccess(onSuccess, response)
                }
                addOnFailureListener { exception ->
                    handleFailure(onError, exception)
                }
                addOnOpenListener {
                    handleOpened()
                }
            }
            .setup(
                HCaptchaConfig.builder()
                    .siteKey(ClientConfig.getHCaptchaSiteKey())
                    .size(HCaptchaSize.INVISIBLE)
                    .theme(HCaptchaTheme.LIGHT)
                    .loading(false)
                    .tokenExpiration(5 * 60L)
                    .build()
            )
            .verifyWithHCaptcha()
    }
}
