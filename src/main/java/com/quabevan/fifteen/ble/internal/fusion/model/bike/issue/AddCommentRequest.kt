/*
 * Serializable wrapper that nests a single Comment under a comment key.
 */
package com.quabevan.fifteen.ble.internal.fusion.model.bike.issue

import kotlinx.serialization.Serializable

@Serializable
class AddCommentRequest(
    val comment: Comment
)
