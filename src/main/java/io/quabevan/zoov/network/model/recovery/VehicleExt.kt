/*
 * Derived read-only Vehicle properties: mechanical when productVersionId equals BTWIN2, and stack
 * sides read through nested stationing info, where any missing link gives false.
 */
@file:JvmName("VehicleKt")

package io.quabevan.zoov.network.model.recovery

import io.quabevan.zoov.core.model.ProductType

val Vehicle.isMechanical: Boolean get() = productVersionId == ProductType.BTWIN2
val Vehicle.isStackedLeft: Boolean get() = vehicleState?.stationingInfo?.stackInfo?.stackLeft == true
val Vehicle.isStackedRight: Boolean get() = vehicleState?.stationingInfo?.stackInfo?.stackRight == true
