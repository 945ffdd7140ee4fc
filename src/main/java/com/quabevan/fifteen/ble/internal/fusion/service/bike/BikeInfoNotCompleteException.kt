/*
 * Exception raised when bike information is incomplete, with a default message.
 */
package com.quabevan.fifteen.ble.internal.fusion.service.bike

class BikeInfoNotCompleteException(override val message: String? = "BikeInfo not complete") : Exception()
