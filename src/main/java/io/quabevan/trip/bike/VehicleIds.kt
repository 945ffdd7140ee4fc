/*
 * Parcelable bike identifier with an optional product type, set on the controller at trip start.
 */
package io.quabevan.trip.bike

import android.os.Parcelable
import io.quabevan.zoov.core.model.ProductType
import kotlinx.parcelize.Parcelize

@Parcelize
public data class VehicleIds(
    val id: Int,
    val productVersionId: ProductType? = null,
) : Parcelable
