/*
 * Keeps the login and registration flow's state (flow config, current screen, OTP length) in the
 * SavedStateHandle and passes login, register and verify requests to AuthService using the
 * config's otpMode. Screen changes and client information write a modified copy back under the
 * same key, so stateLiveData observers see each update. The consent methods read the user id from
 * the session token and send opt-in calls on an IO coroutine only when an id exists.
 */
package io.quabevan.login.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.quabevan.login.api.auth.AuthService
import io.quabevan.login.model.HCaptchaTokenRepository
import io.quabevan.login.model.LoginFlowConfig
import io.quabevan.login.model.LoginScreen
import io.quabevan.zoov.core.api._base.OkResponse
import io.quabevan.zoov.core.session.Session
import io.quabevan.zoov.core.utils.RemoteConfigHelper
import io.reactivex.Completable
import io.reactivex.Single
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LoginViewModel constructor(private val savedStateHandle: SavedStateHandle) : ViewModel() {

    data class State(
        val flowConfig: LoginFlowConfig,
        val currentScreenType: Class<out LoginScreen>? = null,
        val otpLength: Int?,
    ) : Serializable


    // Fallback state, used while SavedStateHandle holds none
    private val initialState: State = State(LoginFlowConfigProvider.loginConfig, otpLength = null)
    /**
     * Returns the saved value when the handle holds one, else initialState; it uses the same
     * "state" key that saveState writes.
     */
    val stateLiveData: LiveData<State> = savedStateHandle.getLiveData("state", initialState)

    // convenient accessors
    val state: State
        get() = stateLiveData.value ?: initialState

    /**
     * Replaces the whole State, so callers copy from state to keep the other fields.
     */
    private fun saveState(value: State) {
        savedStateHandle.set("state", value)
    }

    // API
    fun login(identifier: String): Single<OkResponse> =
        AuthService.login(state.flowConfig.otpMode, identifier, HCaptchaTokenRepository.hCaptchaToken)

    /**
     * AuthService.register takes email before phone, the reverse of this method's parameters.
     */
    fun register(phone: String?, email: String?): Single<OkResponse> = AuthService.register(
        state.flowConfig.otpMode,
        email,
        phone,
        HCaptchaTokenRepository.hCaptchaToken
    )
    fun setScreen(screenType: Class<out LoginScreen>) {
        saveState(state.copy(currentScreenType = screenType))
    }

    fun verifyLogin(identifier: String, code: String): Completable =
        AuthService.verifyLogin(state.flowConfig.otpMode, identifier, code)

    fun verifyRegister(code: String, userInfo: AuthService.UserInfo): Completable = AuthService.verifyRegister(
        state.flowConfig.otpMode,
        code,
        userInfo
    )

    /**
     * A null client-information result sets otpLength to null, replacing any earlier value; the
     * job is cancelled when the ViewModel is cleared.
     */
    fun getClientInformation(): Job = viewModelScope.launch {
        val otpLength = AuthService.getClientInformation()?.otpCodeLength
        saveState(state.copy(otpLength = otpLength))
    }

    /**
     * Defaults to true while stateLiveData holds no value yet.
     */
    val needsPaymentMethodScreen get() = stateLiveData.value?.flowConfig?.screens?.any { it is LoginScreen.PaymentMethod } ?: true

    fun hasTrackingOption(): Boolean = RemoteConfigHelper.configuration?.hasTracking == true

    /**
     * This scope is not tied to the ViewModel's lifecycle, so the call can outlive the screen.
     */
    fun setOptInCguAndPrivacyPolicy() {
        CoroutineScope(Dispatchers.IO).launch {
            val userId = Session.getUserIdFromToken()
            if (userId != null) {
                AuthService.setOptInCguAndPrivacyPolicy(userId)
            }
        }
    }

    fun setOptInSubscriptions(consentToAffiliationProgram: Boolean, consentTracking: Boolean, consentToReceiveInfo: Boolean, consentToReceiveShare: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            val userId = Session.getUserIdFromToken()
            if (userId != null) {
                // The tracking consent is sent only when remote config enables tracking; otherwise
                // the overload without it is used.
                if (hasTrackingOption()) {
                    AuthService.setOptInSubscriptions(userId, consentToAffiliationProgram, consentTracking, consentToReceiveInfo, consentToReceiveShare)
                } else {
                    AuthService.setOptInSubscriptions(userId, consentToAffiliationProgram, consentToReceiveInfo, consentToReceiveShare)
                }
            }
        }
    }

    fun setOptInTrackingForRegister() {
        CoroutineScope(Dispatchers.IO).launch {
            val userId = Session.getUserIdFromToken()
            if (userId != null) {
                AuthService.setOptInTracking(userId, true)
            }
        }
    }
}
