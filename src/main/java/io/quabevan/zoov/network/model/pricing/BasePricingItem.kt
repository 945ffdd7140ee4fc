/*
 * Declares no members, so implementing it only adds a shared type.
 */
package io.quabevan.zoov.network.model.pricing

@Deprecated("create custom class for adapters")
interface BasePricingItem
