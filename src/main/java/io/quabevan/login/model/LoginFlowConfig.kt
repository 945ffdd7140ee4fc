package io.quabevan.login.model

import io.quabevan.login.api.auth.AuthService

import java.io.Serializable

/** Defines the screens that will be displayed
 *  throughout the login flow */
data class LoginFlowConfig(
    val otpMode: AuthService.OtpMode,
    val screens: List<LoginScreen>,
) : Serializable
