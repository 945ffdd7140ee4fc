/*
 * Shows a list of pricing items as rows of four kinds. getItemViewType gives each item a code: 1
 * for Offer.Rules, 2 for a Benefit with a null or blank code, 3 for any other Benefit, and 0 for
 * everything else. onCreateViewHolder inflates the layout and holder for that code.
 * onBindViewHolder then picks by holder class and casts the item at the same position, so the
 * codes in both methods must stay in step or the cast fails.
 */
package io.quabevan.zoov.view._recycler_adapter.pricing

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.quabevan.zoov.databinding.LayoutEstimatePriceItemBinding
import io.quabevan.zoov.databinding.LayoutEstimatePriceItemPromoBinding
import io.quabevan.zoov.databinding.LayoutEstimatePriceItemSeparatorBinding
import io.quabevan.zoov.network.model.pricing.BasePricingItem
import io.quabevan.zoov.network.model.pricing.Benefit
import io.quabevan.zoov.network.model.pricing.Offer

open class PricingRecyclerAdapter(places: List<BasePricingItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The constructor list, read by position in the count, view type and binding methods.
     */
    private var items: List<BasePricingItem> = places

    final override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = items.get(position)
        return when {
            item is Offer.Rules -> 1
            // This check must come before the plain Benefit branch: a Benefit whose code is "" or
            // "  " gets 2, while one with code "ABC" falls through to 3.
            item is Benefit && item.code.isNullOrBlank() -> 2
            item is Benefit -> 3
            else -> 0
        }
    }

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts below rely on the holder having been created from this same item's view type.
        // A holder class not listed here binds nothing.
        when (holder) {
            is RecyclerViewHolderPrice -> holder.onBindViewHolder(items[position] as Offer.Rules)
            is RecyclerViewHolderDiscountWithoutCode -> holder.onBindViewHolder(items[position] as Benefit)
            is RecyclerViewHolderDiscount -> holder.onBindViewHolder(items[position] as Benefit)
            is RecyclerViewHolderSeparator -> holder.onBindViewHolder()
        }
    }

    final override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder =
        when (viewType) {
            // Types 1 and 2 inflate the same row layout but use different holders.
            1 -> {
                val binding =
                    LayoutEstimatePriceItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                RecyclerViewHolderPrice(binding)
            }
            2 -> {
                val binding =
                    LayoutEstimatePriceItemBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                RecyclerViewHolderDiscountWithoutCode(binding)
            }
            3 -> {
                val binding =
                    LayoutEstimatePriceItemPromoBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                RecyclerViewHolderDiscount(binding)
            }
            else -> {
                val binding =
                    LayoutEstimatePriceItemSeparatorBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                RecyclerViewHolderSeparator(binding)
            }
        }
}
