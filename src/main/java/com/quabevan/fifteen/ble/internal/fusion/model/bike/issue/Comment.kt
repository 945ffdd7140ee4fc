/*
 * Serializable comment with author and text; both default to empty, so decoding accepts input that
 * omits either key.
 */
package com.quabevan.fifteen.ble.internal.fusion.model.bike.issue

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class Comment(
    @SerialName("created_by")
    var createdBy: String = "",
    var comment: String = ""
) {
    override fun toString(): String {
        return "Comment(createdBy='$createdBy', comment='$comment')"
    }
}
