/*
 * Shows paged trips in a RecyclerView. The paging list diffs incoming items by trip id and then by
 * content. Each holder is built with the adapter's displayPrices flag. Binding writes the date,
 * duration, CO2, distance, calories and an optional price into the trip summary views. A click on
 * a row is passed to onTripClickListener with the bound trip.
 */
package io.quabevan.zoov.history.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import io.quabevan.zoov.core.utils.StringUtils
import io.quabevan.zoov.history.R
import io.quabevan.zoov.history.databinding.LayoutAdapterTripHistoryItemBinding
import io.quabevan.zoov.map.utils.UnitSplittedUtils
import io.quabevan.zoov.network.model.pricing.prettyPrint
import io.quabevan.zoov.network.model.recovery.Trip

class TripHistoryAdapter(val displayPrices: Boolean) :
    PagedListAdapter<Trip, TripHistoryAdapter.TripHistoryViewHolder>(diffCallback) {

    companion object {
        /**
         * Rows match when their ids are equal, and a matched row is rebound only when the Trip
         * objects differ by equals.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<Trip>() {
            override fun areItemsTheSame(oldTrip: Trip, newTrip: Trip): Boolean = oldTrip.id == newTrip.id
            override fun areContentsTheSame(oldTrip: Trip, newTrip: Trip): Boolean = oldTrip == newTrip
        }
    }

    /**
     * This is read when a click happens, not when a row is bound, so it may be set or replaced
     * after rows are shown; when it is null, clicks do nothing.
     */
    var onTripClickListener: ((Trip) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TripHistoryViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = LayoutAdapterTripHistoryItemBinding.inflate(inflater, parent, false)
        return TripHistoryViewHolder(binding, displayPrices)
    }

    override fun onBindViewHolder(holder: TripHistoryViewHolder, position: Int) {
        val item = getItem(position)
        // The lambda keeps the item from this bind, so a recycled holder reports the trip it
        // currently shows.
        holder.itemView.setOnClickListener { onTripClickListener?.invoke(item!!) }
        holder.bind(item)
    }

    class TripHistoryViewHolder(
        private val binding: LayoutAdapterTripHistoryItemBinding,
        val displayPrices: Boolean
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: Trip?) {
            // The text becomes null when the trip or its start time is missing; otherwise it is
            // the long date followed by the at_time string filled with the time.
            binding.tripSummary.tripSummaryBottomTextViewDateTime.text = data?.startedAt?.let {
                binding.root.context.run {
                    "${StringUtils.getLongFormatDatePretty(this, it)} ${getString(R.string.at_time,
                        StringUtils.getFormatTimePretty(this, it)
                    )}"
                }
            }

            // A null trip, as with an unloaded placeholder, fills every metric with zero rather
            // than leaving values from the holder's last trip.
            UnitSplittedUtils.fillDurationView(
                data?.duration ?: 0,
                binding.tripSummary.tripSummaryBottomDurationValue,
                binding.tripSummary.tripSummaryBottomDurationUnity,
            )

            UnitSplittedUtils.fillCo2View(
                data?.carbon ?: 0.0,
                binding.tripSummary.tripSummaryBottomCarbonValue,
                binding.tripSummary.tripSummaryBottomCarbonUnity,
            )

            UnitSplittedUtils.fillDistanceView(
                data?.distance ?: 0.0,
                binding.tripSummary.tripSummaryBottomDistanceValue,
                binding.tripSummary.tripSummaryBottomDistanceUnity,
            )

            UnitSplittedUtils.fillCalView(
                data?.calories ?: 0.0,
                binding.tripSummary.tripSummaryBottomCaloriesValue,
                binding.tripSummary.tripSummaryBottomCaloriesUnity,
            )

            // Price text is cleared, then written only when the trip has a total and prices are displayed.
            binding.tripSummary.tripHistoryResultPrice.text = null
            data?.pricing?.total?.let {
                // Clearing first stops a recycled holder from keeping the last trip's price when
                // this trip has no total or prices are hidden.
                if (displayPrices)
                    binding.tripSummary.tripHistoryResultPrice.text = it.prettyPrint(binding.root.context)
            }
        }
    }
}
