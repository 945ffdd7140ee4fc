/*
 * Lists the screens a login flow may contain, each with a fixed orderWeight from 1 to 8. Screens
 * that collect user data hold the field or fields they ask for, while Address, Preferences,
 * Permissions and PaymentMethod are singletons.
 */
package io.quabevan.login.model

import io.quabevan.zoov.core.utils.firebase.PersonalDetailsConfig

import java.io.Serializable

/** Abstract of all the different screens
 * that could be part of the login flow. */
sealed class LoginScreen(
    val orderWeight: Int
) : Serializable {
    data class Identification(val userField: PersonalDetailsConfig.UserField) : LoginScreen(1)
    data class PersonalDetails(val userFields: List<PersonalDetailsConfig.UserField>) :
        LoginScreen(2)

    object Address : LoginScreen(3)
    data class SecondaryIdentifier(val userField: PersonalDetailsConfig.UserField) : LoginScreen(4)
    data class OtpCode(val userField: PersonalDetailsConfig.UserField) : LoginScreen(5)
    object Preferences : LoginScreen(6)
    object Permissions : LoginScreen(7)
    object PaymentMethod : LoginScreen(8)
}
