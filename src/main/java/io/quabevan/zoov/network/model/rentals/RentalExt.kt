/*
 * Reads rental flags and the bike name from extraProperties; when those properties are absent both
 * flags are false and the name is null.
 */
@file:JvmName("RentalKt")

package io.quabevan.zoov.network.model.rentals

val Rental.stateOfPlayEnd: Boolean get() = extraProperties?.stateOfPlayEnd ?: false
val Rental.stateOfPlayStart: Boolean get() = extraProperties?.stateOfPlayStart ?: false
val Rental.bikeName: String? get() = extraProperties?.bikeName
