/*
 * Shared integer view-type codes that adapters can return from getItemViewType to tell row kinds
 * apart.
 */
package io.quabevan.zoov.view._recycler_adapter

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
object ItemViewTypeGlobalIndex {
    const val HEADER = 1
    const val ITEM_PAYMENT_METHOD = 2
    const val ITEM_DISCOUNT = 4
    const val BUTTON_ADD = 5
    const val SIMPLE_TEXT = 6
    const val HEADER_WITH_ADD = 7
}
