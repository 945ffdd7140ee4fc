package io.quabevan.zoov.payment.api.model

/**
 * The payment calls map their errors as the user calls do.
 */
typealias UserServiceErrorHandlerSingle<T> = io.quabevan.zoov.api.user.UserServiceErrorHandlerSingle<T>
