/*
 * Shows a mixed list of place entries in a RecyclerView, using one row layout for special shortcut
 * entries and another for address rows. getItemViewType tags each entry, and onCreateViewHolder
 * inflates the matching binding. onBindViewHolder forwards the entry, the shared listener and the
 * tint to that holder. On click, an entry is resolved into a Place, with search-history recording
 * for predictions and history entries, and reported to the listener; special entries report only
 * their type.
 */
package io.quabevan.zoov.places.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import io.quabevan.utils.setPrimaryGradientText
import io.quabevan.zoov.network.model.place.Place
import io.quabevan.zoov.network.model.place.PlaceAbstraction
import io.quabevan.zoov.network.model.place.PlaceHolder
import io.quabevan.zoov.network.model.place.PostalAddress
import io.quabevan.zoov.places.R
import io.quabevan.zoov.places.databinding.LayoutAdapterPlacesBinding
import io.quabevan.zoov.places.databinding.ListViewSearchAddressSpecialBinding
import io.quabevan.zoov.places.model.AutocompletePrediction
import io.quabevan.zoov.places.utils.SearchHistoryHelper

open class PlacesRecyclerAdapter(
    places: List<PlaceAbstraction>,
    @ColorRes val tintColor: Int = 0
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var listener: OnFavoritePlaceRecyclerAdapterListener? = null
    /**
     * Assigning a new list does not notify the adapter, so callers must do that themselves.
     */
    var displayList: List<PlaceAbstraction> = places

    final override fun getItemCount(): Int = displayList.size

    override fun getItemViewType(position: Int): Int {
        // These view types must match the check in onCreateViewHolder: 1 selects the special
        // layout, anything else the address layout.
        return when(displayList[position]) {
            is SearchAddressSpacial -> {
                1
            }

            else -> 0
        }
    }

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ViewHolder -> {
                holder.onBindViewHolder(displayList[position], listener, tintColor)
            }
            is ViewHolderSpecial -> {
                // The cast holds because only SearchAddressSpacial entries get view type 1 and
                // therefore a ViewHolderSpecial.
                holder.onBindViewHolder(displayList[position] as SearchAddressSpacial, listener)
            }
        }
    }

    final override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            ViewHolderSpecial(
                ListViewSearchAddressSpecialBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        } else {
            ViewHolder(
                LayoutAdapterPlacesBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }

    class ViewHolderSpecial(val binding: ListViewSearchAddressSpecialBinding)
        : RecyclerView.ViewHolder(binding.root) {

        private fun onSpecialClicked(
            listener: OnFavoritePlaceRecyclerAdapterListener?,
            item: SearchAddressSpacial,
            view: View
        ) {
            listener?.onSpecialSelection(item.specialType)
        }

        fun onBindViewHolder(
            item: SearchAddressSpacial,
            listener: OnFavoritePlaceRecyclerAdapterListener?,
        ) {
            // Each type sets both text and icon, so a recycled row never keeps the other type's
            // content.
            when (item.specialType) {
                SearchAddressSpacial.Type.PIN_ON_MAP -> {
                    binding.textView.setPrimaryGradientText(R.string.search_address_item_pin_on_map)
                    binding.imageView.setImageResource(R.drawable.ic_pin_on_maps_24dp)
                }

                SearchAddressSpacial.Type.MY_LOCATION -> {
                    binding.textView.setPrimaryGradientText(R.string.search_address_item_current_location)
                    binding.imageView.setImageResource(R.drawable.ic_location_arrow_24dp)
                }
            }

            binding.root.setOnClickListener { view -> onSpecialClicked(listener, item, view) }
        }
    }

    class ViewHolder(val binding: LayoutAdapterPlacesBinding): RecyclerView.ViewHolder(binding.root) {

        private fun onItemClicked(
            item: PlaceAbstraction,
            holder: ViewHolder,
            listener: OnFavoritePlaceRecyclerAdapterListener?,
            view: View
        ) {
            when (item) {
                is AutocompletePrediction -> {
                    // The selection is reported only after the coordinates arrive; a null result
                    // from a failed fetch is dropped and nothing is reported.
                    item.convertToPlaceWithLocation(holder.itemView.context) {
                        it?.let {
                            SearchHistoryHelper.add(holder.itemView.context, it)
                            listener?.onPlaceSelected(it)
                        }
                    }
                }

                is SearchAddressSpacial -> {
                    listener?.onSpecialSelection(item.specialType)
                }

                is SearchAddressHistory -> {
                    // History entries are passed to SearchHistoryHelper.add again before the place
                    // is reported.
                    SearchHistoryHelper.add(holder.itemView.context, item.place)
                    listener?.onPlaceSelected(item.place)
                }

                is Place -> {
                    listener?.onPlaceSelected(item)
                }

                else -> {
                    // Any other PlaceAbstraction type fails here, on click rather than at bind
                    // time.
                    throw RuntimeException("${item::class.java.name} is not handled")
                }
            }
        }

        fun onBindViewHolder(
            item: PlaceAbstraction,
            listener: OnFavoritePlaceRecyclerAdapterListener?,
            @ColorRes tintColor: Int = 0
        ) {
            // Rows are recycled, so the second line is made visible again before it may be hidden
            // below.
            binding.textViewSecond.visibility = View.VISIBLE

            // Zero means no tint, and the layout's own colors stay in place.
            if (tintColor != 0) {
                ContextCompat.getColor(binding.root.context, tintColor).let {
                    binding.textViewFirst.setTextColor(it)
                    binding.textViewSecond.setTextColor(it)
                    binding.imageViewIcon.setColorFilter(it)
                }
            }

            // Entries that are not a PlaceHolder have no address, which leaves both lines empty.
            val postalAddress: PostalAddress? = (item as? PlaceHolder)?.place?.postalAddress
            // When a primary line exists, primary and secondary text are shown split across both
            // lines; otherwise the full address goes on the first line alone.
            if (postalAddress?.addressPrimary != null) {
                binding.textViewFirst.text = postalAddress.addressPrimary
                binding.textViewSecond.text = postalAddress.addressSecondary
            } else {
                binding.textViewFirst.text = postalAddress?.addressFull
                binding.textViewSecond.text = null
            }
            if (item is SearchAddressHistory) {
                binding.imageViewIcon.setImageResource(R.drawable.ic_rotate_back_24dp)
            } else {
                binding.imageViewIcon.setImageResource(R.drawable.ic_map_marker_24dp)
            }
            // A null or blank secondary line, as with a full-address-only entry, is set to GONE so
            // it takes no space in the row.
            if (binding.textViewSecond.text.isNullOrBlank()) {
                binding.textViewSecond.visibility = View.GONE
            }
            // The listener is reset on every bind so a recycled row reports its current entry.
            binding.root.setOnClickListener {
                onItemClicked(item, this, listener, it)
            }
        }
    }

    interface OnFavoritePlaceRecyclerAdapterListener {
        fun onPlaceSelected(result: Place)
        /**
         * This has an empty default body, so implementers need only handle onPlaceSelected.
         */
        fun onSpecialSelection(type: SearchAddressSpacial.Type) {}
    }
}
