/*
 * Serializable request pairing an integer type with a Point location, which serializes as a nested
 * structure.
 */
package com.quabevan.fifteen.ble.internal.fusion.service.api.bike.model

import kotlinx.serialization.Serializable

@Serializable
data class UpdateLocationRequest(val type: Int, val location: Point)
