/*
 * Fills a plain row for a Benefit without a code from the first rule's title and quantity. Nothing
 * is set when rules is null or empty.
 */
package io.quabevan.zoov.view._recycler_adapter.pricing

import androidx.recyclerview.widget.RecyclerView
import io.quabevan.zoov.databinding.LayoutEstimatePriceItemBinding
import io.quabevan.zoov.network.model.pricing.Benefit

class RecyclerViewHolderDiscountWithoutCode(rowView: LayoutEstimatePriceItemBinding) :
    RecyclerView.ViewHolder(rowView.root) {

    val binding = rowView

    fun onBindViewHolder(item: Benefit) {
        item.rules?.firstOrNull()?.let { rule ->
            binding.textViewName.text = rule.title
            // The quantity goes through toInt before the " min" suffix.
            binding.textViewPrice.text = "${rule.quantity.toInt()} min"
        }
    }
}
