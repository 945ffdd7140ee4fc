/*
 * A selectable report issue or category, whose flag ReportForm reads to build its tags.
 */
package io.quabevan.zoov.zendesk.model

import java.io.Serializable

data class ReportItem(
        val nameId: Int,
        val tag: String,
        val isCategory: Boolean,
        val iconId: Int? = null,
        val reportType: String? = null
) : Serializable {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var isSelected: Boolean = false

    fun select() {
        isSelected = true
    }

    fun unselect() {
        isSelected = false
    }

    fun toggle() {
        isSelected = !isSelected
    }
}
