/*
 * Exception pairing its message with a BikeErrorCode that callers can inspect.
 */
package com.quabevan.fifteen.ble.internal.fusion.model

class BikeError(message: String, val code: BikeErrorCode) : Exception(message)
