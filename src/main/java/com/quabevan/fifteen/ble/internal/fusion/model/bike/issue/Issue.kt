/*
 * Serializable issue with a label, tags and an author id that is read from created_by.
 */
package com.quabevan.fifteen.ble.internal.fusion.model.bike.issue

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class Issue(
    var label: String,
    @SerialName("created_by")
    var userId: String,
    var tags: List<String>
) {
    /**
     * A body property is still serialized; it stays empty when the input has no id.
     */
    var id: String = ""

    override fun toString(): String {
        return "Issue(label='$label', userId='$userId', tags=$tags, id='$id')"
    }
}
