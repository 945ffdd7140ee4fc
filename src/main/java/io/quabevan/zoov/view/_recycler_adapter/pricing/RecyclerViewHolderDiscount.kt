/*
 * Fills a promo row for a Benefit that has a code, using only the first entry of its rules. When
 * rules is null or empty, nothing is set. The title string and the text in the code field both
 * depend on whether the item's type is DISCOUNT.
 */
package io.quabevan.zoov.view._recycler_adapter.pricing

import androidx.recyclerview.widget.RecyclerView
import io.quabevan.zoov.R
import io.quabevan.zoov.databinding.LayoutEstimatePriceItemPromoBinding
import io.quabevan.zoov.network.model.pricing.Benefit
import io.quabevan.zoov.network.model.pricing.Offer
import io.quabevan.zoov.utils.extension.visibleText

class RecyclerViewHolderDiscount(rowView: LayoutEstimatePriceItemPromoBinding) :
    RecyclerView.ViewHolder(rowView.root) {

    val binding = rowView

    fun onBindViewHolder(item: Benefit) {
        item.rules?.firstOrNull()?.let { rule ->

            binding.textViewName.visibleText =
                if (item.type == Offer.Type.DISCOUNT) {
                    itemView.context.getString(R.string.estimate_pricing_discount_title)
                } else {
                    itemView.context.getString(R.string.estimate_pricing_subscription_title)
                }

            binding.textViewSummary.visibleText = rule.summary
            // A DISCOUNT shows its code; any other type shows its title, or its name when the
            // title is null.
            binding.textViewCode.text = if (item.type == Offer.Type.DISCOUNT) {
                item.code
            } else {
                item.title ?: item.name
            }
        }
    }
}
