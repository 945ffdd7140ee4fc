/*
 * Fills a price row for an Offer.Rules: the title, or the name when the title is null, plus the
 * formatted price, with a per-minute text when a duration is set.
 */
package io.quabevan.zoov.view._recycler_adapter.pricing

import androidx.recyclerview.widget.RecyclerView
import io.quabevan.zoov.R
import io.quabevan.zoov.core.utils.getContext
import io.quabevan.zoov.databinding.LayoutEstimatePriceItemBinding
import io.quabevan.zoov.network.model.pricing.Offer
import io.quabevan.zoov.network.model.pricing.prettyPrint

class RecyclerViewHolderPrice(rowView: LayoutEstimatePriceItemBinding) :
    RecyclerView.ViewHolder(rowView.root) {

    val binding = rowView

    fun onBindViewHolder(item: Offer.Rules) {
        binding.textViewName.text = item.title ?: item.name
        // A null or 0 duration shows the bare price. A duration of 1 passes an empty count to the
        // string, and 5 passes "5".
        binding.textViewPrice.text = if (item.duration != null && item.duration != 0) {
            val minute =
                if (item.duration == 1) "" else "${item.duration}"
            itemView.context.getString(
                R.string.estimate_pricing_per_minute,
                item.price.prettyPrint(getContext(binding)),
                minute
            )
        } else {
            item.price.prettyPrint(getContext(binding))
        }

    }
}
