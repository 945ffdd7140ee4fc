/*
 * Shows place entries of several kinds in one RecyclerView and turns taps into listener callbacks:
 * place holders, history entries, favorites, autocomplete predictions and special actions.
 * getItemViewType sends SearchAddressSpacial items to a special row layout and all other items to
 * the standard address row. onBindViewHolder then hands each item to the matching holder's own
 * bind method. The standard holder sets text, icon and tint from the item's type. Its click
 * handler logs an analytics event, resolves the item to a Place, records it in search history
 * where applicable, and notifies the listener.
 */
package io.quabevan.zoov.view._recycler_adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.ColorRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import io.quabevan.zoov.R
import io.quabevan.zoov.core.utils.context
import io.quabevan.zoov.databinding.LayoutAdapterPlaces2Binding
import io.quabevan.zoov.databinding.ListViewSearchAddressSpecialBinding
import io.quabevan.zoov.network.model.place.FavoritePlace
import io.quabevan.zoov.network.model.place.Place
import io.quabevan.zoov.network.model.place.PlaceAbstraction
import io.quabevan.zoov.network.model.place.PlaceHolder
import io.quabevan.zoov.places.model.AutocompletePrediction
import io.quabevan.zoov.utils.Analytics
import io.quabevan.zoov.utils.SearchHistoryHelper
import io.quabevan.zoov.view.search_address.SearchAddressHistory
import io.quabevan.zoov.view.search_address.SearchAddressSpacial

/**
 * tintColor is a color resource id; 0 means no tint, because the standard holder skips coloring
 * when it is 0.
 */
@StabilityInferred(parameters = 0)
open class PlacesRecyclerAdapter2(
    places: List<PlaceAbstraction>,
    @ColorRes val tintColor: Int = 0
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Public and mutable, so callers can replace it, but the adapter sends no change notification
     * for that; the caller has to notify.
     */
    var displayList: List<PlaceAbstraction> = places

    interface OnFavoritePlaceRecyclerAdapterListener {
        fun onPlaceSelected(result: Place)
        /**
         * The empty default body lets listeners that have no special rows ignore it.
         */
        fun onSpecialSelection(type: SearchAddressSpacial.Type) {}
    }

    var listener: OnFavoritePlaceRecyclerAdapterListener? = null

    final override fun getItemCount() = displayList.size

    /**
     * View type 1 marks special rows and 0 marks all others; onCreateViewHolder must use the same
     * codes.
     */
    override fun getItemViewType(position: Int): Int = when (displayList[position]) {
        is SearchAddressSpacial -> 1
        else -> 0
    }

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ViewHolderSpecial -> {
                val item = displayList[position]
                // The cast holds because a ViewHolderSpecial is only created for view type 1,
                // which getItemViewType gives only to SearchAddressSpacial items.
                holder.onBindViewHolder(item as SearchAddressSpacial, listener)
            }
            is ViewHolder -> {
                val item = displayList[position]
                holder.onBindViewHolder(item, listener, tintColor)
            }
        }
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 1) {
            return ViewHolderSpecial(ListViewSearchAddressSpecialBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            return ViewHolder(LayoutAdapterPlaces2Binding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    @StabilityInferred(parameters = 0)
    class ViewHolderSpecial(item: ListViewSearchAddressSpecialBinding) : RecyclerView.ViewHolder(item.root) {
        private val binding: ListViewSearchAddressSpecialBinding = item

        fun onBindViewHolder(item: SearchAddressSpacial, listener: OnFavoritePlaceRecyclerAdapterListener?) {
            // Any other special type leaves the text and icon as they were.
            when (item.specialType) {
                SearchAddressSpacial.Type.PIN_ON_MAP -> {
                    binding.textView.setText(R.string.search_address_item_pin_on_map)
                    binding.imageView.setImageResource(R.drawable.ic_pin_on_maps_24dp)
                }
                SearchAddressSpacial.Type.MY_LOCATION -> {
                    binding.textView.setText(R.string.search_address_item_current_location)
                    binding.imageView.setImageResource(R.drawable.ic_location_arrow_24dp)
                }
                else -> {}
            }
            // The listener passed at bind time is captured here, so a replaced listener reaches
            // this row only after it is rebound.
            binding.root.setOnClickListener { view: View ->
                onSpecialItemClicked(listener, item, view)
            }
        }

        companion object {
            private fun onSpecialItemClicked(listener: OnFavoritePlaceRecyclerAdapterListener?, item: SearchAddressSpacial, view: View) {
                listener?.onSpecialSelection(item.specialType)
            }
        }
    }

    @StabilityInferred(parameters = 0)
    class ViewHolder(rowView: LayoutAdapterPlaces2Binding) : RecyclerView.ViewHolder(rowView.root) {
        private val binding: LayoutAdapterPlaces2Binding = rowView

        fun onBindViewHolder(item: PlaceAbstraction, listener: OnFavoritePlaceRecyclerAdapterListener?, @ColorRes tintColor: Int = 0) {
            // Reset first, because an earlier bind of this recycled row may have hidden it at the
            // end of this method.
            binding.textViewSecond.visibility = View.VISIBLE
            if (tintColor != 0) {
                val color = ContextCompat.getColor(binding.context, tintColor)
                binding.textViewFirst.setTextColor(color)
                binding.textViewSecond.setTextColor(color)
                binding.imageViewIcon.setColorFilter(color)
            }
            // Only a PlaceHolder yields a place here; for other items the address is null, and the
            // first line is cleared below.
            val place = (item as? PlaceHolder)?.place
            val postalAddress = place?.postalAddress

            // With a primary line, the address is split over two rows; otherwise the full address
            // fills the first row and the second is emptied, which hides it later.
            if (postalAddress?.addressPrimary != null) {
                binding.textViewFirst.text = postalAddress.addressPrimary
                binding.textViewSecond.text = postalAddress.addressSecondary
            } else {
                binding.textViewFirst.text = postalAddress?.addressFull
                binding.textViewSecond.text = null
            }
            // History rows get a back-arrow icon and all other rows a map marker; favorites
            // override this just below.
            if (item is SearchAddressHistory) {
                binding.imageViewIcon.setImageResource(R.drawable.ic_rotate_back_24dp)
            } else {
                binding.imageViewIcon.setImageResource(R.drawable.ic_map_marker_24dp)
            }
            if (item is FavoritePlace) {
                binding.imageViewIcon.setImageResource(when (item.type) {
                    FavoritePlace.Type.HOME -> R.drawable.ic_house_24dp
                    FavoritePlace.Type.OFFICE -> R.drawable.ic_briefcase_24dp
                    FavoritePlace.Type.PLACE -> R.drawable.ic_bookmark_24dp
                    else -> R.drawable.ic_map_marker_24dp
                })
                val label = item.label
                // A non-blank label replaces the address as the first line, and the second line
                // shows the full address, falling back to the primary line. For example, label
                // "Home" with full address "1 Main St" shows "Home" over "1 Main St".
                if (!label.isNullOrBlank()) {
                    val address = item.place.postalAddress
                    binding.textViewFirst.text = item.label
                    binding.textViewSecond.text = address?.addressFull ?: (address?.addressPrimary)
                }
            }

            // Hidden whenever it ends up empty or blank, as after the else branch of the address
            // check.
            if (binding.textViewSecond.text.isNullOrBlank()) {
                binding.textViewSecond.visibility = View.GONE
            }

            // The click captures this exact item, this holder and the listener given to this bind.
            binding.root.setOnClickListener { view: View -> onItemClicked(item, this, listener, view) }
        }

        companion object {
            private fun onItemClicked(item: PlaceAbstraction, viewHolder: ViewHolder, listener: OnFavoritePlaceRecyclerAdapterListener?, view: View) {
                val isFavorite = item is FavoritePlace
                // The event name follows the favorite's type; non-favorites and any other favorite
                // type log the search-result event.
                val eventName = if (isFavorite) when ((item as FavoritePlace).type) {
                    FavoritePlace.Type.HOME -> "click_trip_home_favorite_home"
                    FavoritePlace.Type.OFFICE -> "click_trip_home_favorite_office"
                    FavoritePlace.Type.PLACE -> "click_trip_home_favorite_other"
                    else -> "click_trip_search_pick_result"
                } else "click_trip_search_pick_result"
                Analytics.logEvent(view.context, eventName)
                when (item) {
                    is AutocompletePrediction -> {
                        // The prediction is turned into a Place through a callback; a null result
                        // is dropped, so neither history nor the listener is touched.
                        item.convertToPlaceWithLocation(viewHolder.itemView.context) { place: Place? ->
                            place?.let {
                                SearchHistoryHelper.add(viewHolder.itemView.context, it)
                                listener?.onPlaceSelected(it)
                            }
                        }
                    }
                    is SearchAddressSpacial -> {
                        // A special item bound in the standard holder is still routed to
                        // onSpecialSelection.
                        listener?.onSpecialSelection(item.specialType)
                    }
                    is SearchAddressHistory -> {
                        // A history pick is added to search history again before the listener
                        // hears of it.
                        SearchHistoryHelper.add(viewHolder.itemView.context, item.place)
                        listener?.onPlaceSelected(item.place)
                    }
                    else -> {
                        // A favorite forwards its stored place without touching search history;
                        // any other item type throws, so a new PlaceAbstraction kind needs its own
                        // branch here.
                        when {
                            isFavorite -> {
                                listener?.onPlaceSelected((item as FavoritePlace).place)
                            }
                            else -> {
                                throw RuntimeException(item.javaClass.name + " is not handled")
                            }
                        }
                    }
                }
            }
        }
    }
}
