/*
 * Carries stack data decoded by kotlinx.serialization. Each property binds to a snake_case key,
 * and some Kotlin names differ from their keys: stacked_nb maps to nextBikeStacked.
 */
package com.quabevan.fifteen.ble.internal.fusion.model.bike

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only previous_product_category and rank_in_stack are non-nullable, so a null in either makes
 * decoding fail.
 */
@Serializable
data class StackInfo(
    @SerialName("stacked")
    val stacked: Int?,
    @SerialName("stacked_nb")
    val nextBikeStacked: Int?,
    @SerialName("previous_product_sn")
    val previousProductSn: Int?,
    @SerialName("previous_product_category")
    val previousProductCategory: Int,
    @SerialName("first_of_stack_sn")
    val firstOfStackSn: Int?,
    @SerialName("first_of_stack_product_category")
    val firstOfStackProductCategory: Int?,
    @SerialName("rank_in_stack")
    val rankInStack: Int
)
