/*
 * Builds the login flow once, on first read of loginConfig, from remote-config values, falling
 * back to a phone OTP and default fields when they are absent. The OTP mode picks the identifier
 * field, which is removed from the configured fields. The remaining fields decide which optional
 * screens join the fixed ones, and the list is then ordered by orderWeight.
 */
package io.quabevan.login.ui

import io.quabevan.login.api.auth.AuthService
import io.quabevan.login.model.LoginFlowConfig
import io.quabevan.login.model.LoginScreen
import io.quabevan.zoov.core.utils.RemoteConfigHelper
import io.quabevan.zoov.core.utils.firebase.LoginConfig
import io.quabevan.zoov.core.utils.firebase.PersonalDetailsConfig

/**
 * Builds the [LoginFlowConfig] from the Firebase remote-config blobs.
 *
 * The blobs are read synchronously via [RemoteConfigHelper]. If they are missing, we fall back to a
 * default flow.
 */
object LoginFlowConfigProvider {
    // Champs réclamés par défaut quand `personal_details` est absent.
    private val defaultFields = listOf(
        PersonalDetailsConfig.UserField.FIRST_NAME,
        PersonalDetailsConfig.UserField.BIRTH_DATE,
        PersonalDetailsConfig.UserField.EMAIL,
    )

    // Les 4 champs collectés par l'écran des informations personnelles.
    private val personalDetailsFields = listOf(
        PersonalDetailsConfig.UserField.SEX,
        PersonalDetailsConfig.UserField.FIRST_NAME,
        PersonalDetailsConfig.UserField.LAST_NAME,
        PersonalDetailsConfig.UserField.BIRTH_DATE,
    )

    private val secondaryIdentifierFields = listOf(
        PersonalDetailsConfig.UserField.PHONE,
        PersonalDetailsConfig.UserField.EMAIL,
    )

    val loginConfig: LoginFlowConfig get() = loginConfigLazy.value

    /**
     * The body runs on first access, after the object's initializers, so defaultOtpMode below is
     * already set; the result is cached, so later remote-config changes are not seen.
     */
    private val loginConfigLazy = lazy {
        // An empty remote list stays empty; only a null blob or a null field list falls back to
        // defaultFields.
        val configuredFields = RemoteConfigHelper.personalDetailsConfig?.fields?.filterNotNull() ?: defaultFields
        val otpModeName = RemoteConfigHelper.loginConfig?.otpMode ?: defaultOtpMode
        val identifier = identifierFieldFor(otpModeName)
        val remainingFields = configuredFields - identifier
        // Example: PHONE mode with [FIRST_NAME, EMAIL, ADDRESS] gives profile [FIRST_NAME], an
        // Address screen and SecondaryIdentifier(EMAIL).
        val profileFields = remainingFields.filter { it in personalDetailsFields }
        val screens = buildList {
            add(LoginScreen.Identification(identifier))
            add(LoginScreen.PersonalDetails(profileFields))
            add(LoginScreen.OtpCode(identifier))
            add(LoginScreen.Preferences)
            add(LoginScreen.Permissions)
            if (PersonalDetailsConfig.UserField.ADDRESS in remainingFields) add(LoginScreen.Address)
            remainingFields.firstOrNull { it in secondaryIdentifierFields }?.let {
                add(LoginScreen.SecondaryIdentifier(it))
            }
            // A null configuration or a null skipPayment still adds the payment screen.
            if (RemoteConfigHelper.configuration?.skipPayment != true) add(LoginScreen.PaymentMethod)
        }.sortedBy { it.orderWeight }
        LoginFlowConfig(
            otpMode = otpModeName.toOtpModeApi(),
            screens = screens,
        )
    }

    // Identifiant de repli : le téléphone.
    private val defaultOtpMode = LoginConfig.OtpMode.PHONE

    /**
     * L'identifiant est dérivé du mode OTP remote-config : PHONE → PHONE, EMAIL → EMAIL.
     */
    fun identifierFieldFor(mode: LoginConfig.OtpMode) = when (mode) {
        LoginConfig.OtpMode.PHONE -> PersonalDetailsConfig.UserField.PHONE
        LoginConfig.OtpMode.EMAIL -> PersonalDetailsConfig.UserField.EMAIL
    }
}

fun LoginConfig.OtpMode.toOtpModeApi(): AuthService.OtpMode = when (this) {
    LoginConfig.OtpMode.PHONE -> AuthService.OtpMode.PHONE
    LoginConfig.OtpMode.EMAIL -> AuthService.OtpMode.EMAIL
}
