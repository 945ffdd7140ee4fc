@file:JvmName("EstimateRequestKt")

package io.quabevan.zoov.api.trip.model.request

import io.quabevan.zoov.network.model.recovery.Pickup

/**
 * Map a [Pickup] to the cut-down [EstimateRequest.EstimateRequestPickup] shape
 * used in the `pickup` field of an estimate request.
 */
fun Pickup.toEstimatePickup(): EstimateRequest.EstimateRequestPickup {
  // Only id and productType are copied. Other Pickup fields are not sent.
  return EstimateRequest.EstimateRequestPickup(
    id = id,
    type = productType,
  )
}
