/*
 * Builds a new AuthenticationMessagesProvider on every invocation, for code that expects a
 * no-argument provider function.
 */
package io.quabevan.zoov.viewmodel

import io.quabevan.zoov.network.api.auth.AuthenticationMessagesProvider

object AuthenticationMessagesProviderFactory : () -> AuthenticationMessagesProvider { override fun invoke(): AuthenticationMessagesProvider = AuthenticationMessagesProvider() }
