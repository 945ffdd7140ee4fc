/*
 * Holds the separator layout; binding sets nothing because this row carries no item data.
 */
package io.quabevan.zoov.view._recycler_adapter.pricing

import androidx.recyclerview.widget.RecyclerView
import io.quabevan.zoov.databinding.LayoutEstimatePriceItemSeparatorBinding

class RecyclerViewHolderSeparator(rowView: LayoutEstimatePriceItemSeparatorBinding) :
    RecyclerView.ViewHolder(rowView.root) {
    val binding = rowView
    fun onBindViewHolder() {
    }
}
