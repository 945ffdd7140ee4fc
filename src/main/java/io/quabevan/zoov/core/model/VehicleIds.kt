/*
 * A Parcelable pair of a numeric vehicle id and an optional product type.
 */
package io.quabevan.zoov.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VehicleIds(
    val id: Int,
    val productVersionId: ProductType? = null
) : Parcelable
