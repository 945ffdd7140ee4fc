/*
 * Shows a trip estimate inside a bottom sheet: the departure and destination address cards, a
 * four-row timeline (departure walk, bike pickup, bike deposit, arrival walk) and a pricing list.
 * The layout is inflated lazily into the parent FrameLayoutBottomSheet, so the view must be
 * attached to that parent before anything reads binding. onAttachedToWindow wires the details
 * button, the sheet-state icon, the pricing RecyclerView and the address card labels; callers then
 * push data through setViewAddress or setViewDestination and showEstimate. showEstimate computes
 * departure and arrival times once and hands them to the four private bind functions, each of
 * which resets its own views before filling them. The isMidTerm flag switches durations from the
 * cycling1 and walking legs to the first entry of route.cyclings.
 */
package io.quabevan.zoov.view.map.estimate

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetBehavior

import io.quabevan.zoov.R
import io.quabevan.zoov.api.trip.model.getArrival
import io.quabevan.zoov.api.trip.model.getDeparture
import io.quabevan.zoov.api.trip.model.response.EstimateResponse
import io.quabevan.zoov.core.utils.RemoteConfigHelper
import io.quabevan.zoov.core.utils.getContext
import io.quabevan.zoov.databinding.LayoutEstimateTimelineBinding
import io.quabevan.zoov.databinding.ViewEstimateExpandableBinding
import io.quabevan.zoov.network.model.place.Place
import io.quabevan.zoov.network.model.pricing.BasePricingItem
import io.quabevan.zoov.network.model.recovery.Pickup
import io.quabevan.zoov.network.model.trip.Estimate
import io.quabevan.zoov.utils.StringUtils
import io.quabevan.zoov.utils.UnitSplittedUtils
import io.quabevan.zoov.utils.extension.fillLayoutAddress
import io.quabevan.zoov.utils.extension.visibleText
import io.quabevan.zoov.view._recycler_adapter.pricing.PricingRecyclerAdapter
import io.quabevan.zoov.view_widget.FrameLayoutBottomSheet
import io.quabevan.zoov.view_widget.LockableBottomSheetBehavior

import java.util.Calendar
import java.util.Date

import zendesk.support.guide.ViewArticleActivity

class EstimateExpandableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * Inflation happens on the first read of binding and attaches the layout to parentLayout
     * rather than to this view, so its views become children of the bottom sheet container;
     * reading binding before this view has a FrameLayoutBottomSheet parent fails in the
     * parentLayout cast.
     */
    private val bindingLazy = lazy { ViewEstimateExpandableBinding.inflate(LayoutInflater.from(context), parentLayout, true) }
    val binding by bindingLazy

    /**
     * Re-evaluated on each access; the cast throws if the parent is missing or of another type.
     */
    val parentLayout: FrameLayoutBottomSheet get() = parent as FrameLayoutBottomSheet

    /**
     * Any state other than expanded, including dragging or settling, goes to expanded; only an
     * expanded sheet collapses.
     */
    private fun toggleBottomSheet(view: View) {
        val behavior = BottomSheetBehavior.from(parentLayout)
        if (behavior.state != BottomSheetBehavior.STATE_EXPANDED) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            // The scroll position is reset to the top before collapsing, so the next expansion
            // starts from the beginning of the panel.
            binding.scrollViewDoublePanel.smoothScrollTo(0, 0)
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    private fun showMinimumPriceHelp(view: View) {
        // Opens the help article for this id with the contact button hidden.
        ViewArticleActivity.builder(360034106094)
                .withContactUsButtonVisible(false)
                .show(view.context)
    }

    private fun showDepositExplanation(context: Context, deposit: Pickup, view: View) {
        val dialog = AlertDialog.Builder(context)

        // STACK and DOCK share the same message text; VIRTUAL has its own.
        when(deposit.entityType) {
            Pickup.EntityType.STACK -> dialog.setMessage(R.string.estimate_timeline_deposit_explanation_stack)
            Pickup.EntityType.DOCK -> dialog.setMessage(R.string.estimate_timeline_deposit_explanation_stack)
            Pickup.EntityType.VIRTUAL -> dialog.setMessage(R.string.estimate_timeline_deposit_explanation_virtual_station)
        }

        // A null listener means the OK button only dismisses the dialog.
        dialog.setPositiveButton(android.R.string.ok, null)
        dialog.show()
    }

    private fun showFreeFloatingExplanation(context: Context, view: View) {
        val dialog = AlertDialog.Builder(context)

        dialog.setMessage(R.string.estimate_timeline_deposit_explanation_free_floating)
        dialog.setPositiveButton(android.R.string.ok, null)
        dialog.show()
    }

    /**
     * Every departure view is hidden first, so rebinding with another estimate leaves nothing from
     * the previous one, and a false departureIsDisplayed keeps the whole row hidden. Time and name
     * are then filled through visibleText rather than an explicit VISIBLE.
     */
    private fun bindDepartureTimeline(timeline: LayoutEstimateTimelineBinding, estimate: Estimate, departureTimeFormatted: String?, departureIsDisplayed: Boolean) {
        timeline.departureTextViewTime.visibility = View.GONE
        timeline.departureTextViewName.visibility = View.GONE
        timeline.departureTextViewExtra.visibility = View.GONE
        timeline.departureImageViewIcon.visibility = View.GONE
        timeline.lottieWalkingStart.visibility = View.GONE
        timeline.textViewWalkingStart.visibility = View.GONE
        timeline.viewLineWalkingStart.visibility = View.GONE

        if (!departureIsDisplayed) return

        timeline.departureImageViewIcon.visibility = View.VISIBLE
        timeline.textViewWalkingStart.visibility = View.VISIBLE
        timeline.viewLineWalkingStart.visibility = View.VISIBLE

        timeline.departureTextViewTime.visibleText = departureTimeFormatted
        timeline.departureTextViewName.visibleText = estimate.getDeparture().postalAddress?.addressPrimary

        // A missing walk leg or duration counts as 0 seconds.
        val timeSeconds = estimate.route.walking1?.duration?.toLong() ?: 0L

        // A positive duration, e.g. 240 seconds, gets the walking icon and a formatted duration;
        // zero clears text and icon and shows the Lottie animation in their place.
        if (timeSeconds > 0L) {
            timeline.textViewWalkingStart.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_walking_20dp, 0, 0, 0)
            UnitSplittedUtils.fillDurationView(timeSeconds, timeline.textViewWalkingStart)
        } else {
            timeline.textViewWalkingStart.text = null
            timeline.textViewWalkingStart.setCompoundDrawables(null, null, null, null)
            timeline.lottieWalkingStart.visibility = View.VISIBLE
        }
    }

    /**
     * Same reset-then-fill pattern as bindDepartureTimeline for the end of the trip; showEstimate
     * passes arrivalIsDisplayed as false for mid-term trips and when the final walk is shorter
     * than 20.0.
     */
    private fun bindArrivalTimeline(timeline: LayoutEstimateTimelineBinding, estimate: Estimate, arrivalTimeFormatted: String?, arrivalIsDisplayed: Boolean, isMidTerm: Boolean) {
        timeline.arrivalTextViewTime.visibility = View.GONE
        timeline.arrivalTextViewName.visibility = View.GONE
        timeline.arrivalTextViewExtra.visibility = View.GONE
        timeline.arrivalImageViewIcon.visibility = View.GONE
        timeline.textViewWalkingEnd.visibility = View.GONE
        timeline.viewLineWalkingEnd.visibility = View.GONE

        if (!arrivalIsDisplayed) return

        timeline.arrivalImageViewIcon.visibility = View.VISIBLE
        timeline.textViewWalkingEnd.visibility = View.VISIBLE
        timeline.viewLineWalkingEnd.visibility = View.VISIBLE

        timeline.arrivalTextViewTime.visibleText = arrivalTimeFormatted
        timeline.arrivalTextViewName.visibleText = estimate.getArrival().postalAddress?.addressPrimary

        // For mid-term trips the end segment shows the first cycling leg's duration instead of the
        // second walk.
        val timeSeconds = if (isMidTerm) {
            estimate.route.cyclings?.first()?.duration?.toLong()
        } else {
            estimate.route.walking2?.duration?.toLong()
        }

        // A null duration leaves the text view with whatever text it already held.
        if (timeSeconds != null) {
            UnitSplittedUtils.fillDurationView(timeSeconds, timeline.textViewWalkingEnd)
        }
    }

    /**
     * The deposit icon is not reset here; it is replaced in both branches of the product-type
     * switch.
     */
    private fun bindDepositTimeline(context: Context, timeline: LayoutEstimateTimelineBinding, estimate: Estimate, arrivalTimeFormatted: String?, arrivalIsDisplayed: Boolean, isMidTerm: Boolean) {
        timeline.depositTextViewTime.visibility = View.GONE
        timeline.depositTextViewName.visibility = View.GONE
        timeline.depositTextViewExtra.visibility = View.GONE

        val deposit = estimate.deposit

        // Mid-term trips always render as a free-floating bike drop, whatever product type the
        // deposit carries.
        val productType = if (isMidTerm) {
            Pickup.ProductType.BIKE
        } else {
            deposit.productType
        }
        when(productType) {
            Pickup.ProductType.FASTENER -> {
                timeline.depositImageViewIcon.setImageResource(R.drawable.ic_map_station_estimate)
                // Non-virtual stations use a formatted title with the label; virtual ones prefix
                // the label with the virtual-station string and a space. A null label becomes an
                // empty string in both cases.
                if (deposit.entityType != Pickup.EntityType.VIRTUAL)
                    timeline.depositTextViewName.visibleText = context.getString(R.string.estimate_timeline_title_stack, deposit.label ?: "")
                else
                    timeline.depositTextViewName.visibleText = context.getString(R.string.estimate_timeline_deposit_extra_virtual_station) + " " + (deposit.label ?: "")

                timeline.depositTextViewExtra.visibleText = when(deposit.entityType) {
                    Pickup.EntityType.STACK -> context.getString(R.string.estimate_timeline_deposit_extra_stack)
                    Pickup.EntityType.DOCK -> context.getString(R.string.estimate_timeline_deposit_extra_stack)
                    Pickup.EntityType.VIRTUAL -> context.getString(R.string.estimate_timeline_deposit_extra_virtual_station)
                }
                // The listener is set again on each bind, replacing the previous one, so it refers
                // to the latest deposit.
                timeline.depositTextViewExtra.setOnClickListener { showDepositExplanation(context, deposit, it) }
            }
            Pickup.ProductType.BIKE -> {
                timeline.depositImageViewIcon.setImageResource(R.drawable.ic_map_bike_estimate)
                // When the arrival row is shown it carries the time and address, so this row gets
                // only a generic title; otherwise, e.g. with a final walk of 12.0, this row takes
                // over the arrival time, address and free-floating hint.
                if (arrivalIsDisplayed) {
                    timeline.depositTextViewName.visibleText = context.getString(R.string.estimate_timeline_deposite_title_free_floating)
                } else {
                    timeline.depositTextViewTime.visibleText = arrivalTimeFormatted
                    timeline.depositTextViewName.visibleText = estimate.getArrival().postalAddress?.addressPrimary
                    timeline.depositTextViewExtra.visibleText = context.getString(R.string.estimate_timeline_deposit_extra_free_floating)
                }
                timeline.depositTextViewExtra.setOnClickListener { showFreeFloatingExplanation(context, it) }
            }
        }
    }

    /**
     * Fills the pickup row from estimate.pickup in the same reset-then-fill pattern as the deposit
     * row.
     */
    private fun bindPickupTimeline(context: Context, timeline: LayoutEstimateTimelineBinding, estimate: Estimate, departureTimeFormatted: String?, departureIsDisplayed: Boolean, isMidTerm: Boolean) {
        timeline.pickupTextViewTime.visibility = View.GONE
        timeline.pickupTextViewName.visibility = View.GONE
        timeline.pickupTextViewExtra.visibility = View.GONE

        when(estimate.pickup.productType) {
            Pickup.ProductType.FASTENER -> {
                timeline.pickupImageViewIcon.setImageResource(R.drawable.ic_map_station_estimate)
                if (estimate.pickup.entityType != Pickup.EntityType.VIRTUAL)
                    timeline.pickupTextViewName.visibleText = context.getString(R.string.estimate_timeline_title_stack, estimate.pickup.label ?: "")
                else
                    timeline.pickupTextViewName.visibleText = context.getString(R.string.estimate_timeline_deposit_extra_virtual_station) + " " + (estimate.pickup.label ?: "")
                // With no info, the plural quantity is 0 and the shown count is "--"; with 3 bikes
                // both are 3.
                val info = estimate.pickup.info
                timeline.pickupTextViewExtra.visibleText = context.resources
                        .getQuantityString(R.plurals.estimate_timeline_pickup_extra_bikes_available,
                                info?.numberOfBikes ?: 0,
                                info?.numberOfBikes ?: "--")
            }
            Pickup.ProductType.BIKE -> {
                timeline.pickupImageViewIcon.setImageResource(R.drawable.ic_map_bike_estimate)
                // If the departure row is hidden (no first walk leg) this row shows the departure
                // address instead of the generic title, and the departure time below.
                timeline.pickupTextViewName.visibleText = if(departureIsDisplayed) context.getString(R.string.estimate_timeline_pickup_title_free_floating) else estimate.getDeparture().postalAddress?.addressPrimary
                timeline.pickupTextViewExtra.visibleText = context.getString(R.string.estimate_timeline_pickup_extra_bike_number, estimate.pickup.id)
            }
        }

        if (!departureIsDisplayed)
            timeline.pickupTextViewTime.visibleText = departureTimeFormatted

        // Mid-term uses the first cycling leg, otherwise cycling1; a missing leg or duration shows
        // 0.
        val cyclingDuration = if (isMidTerm) {
            estimate.route.cyclings?.first()?.duration
        } else {
            estimate.route.cycling1?.duration
        }
                ?.toLong()
                ?: 0L
        UnitSplittedUtils.fillDurationView(cyclingDuration, timeline.textViewCycling)
    }

    /**
     * Runs on every attach, so each step here must tolerate being repeated.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The arrow points up only when collapsed; expanded, dragging and settling all show the
        // down arrow.
        parentLayout.setBottomSheetListener(object: BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                val icon = when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> R.drawable.ic_baseline_keyboard_arrow_up_24
                    else -> R.drawable.ic_baseline_keyboard_arrow_down_24
                }
                binding.buttonDetails.icon = AppCompatResources.getDrawable(context, icon)
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        // The initial icon matches a sheet that starts collapsed.
        binding.buttonDetails.icon = ContextCompat.getDrawable(context, R.drawable.ic_baseline_keyboard_arrow_up_24)

        binding.layoutPricing.recyclerViewPricingItems.apply {
            val linearLayoutManager = LinearLayoutManager(this@EstimateExpandableView.context, LinearLayoutManager.VERTICAL, false)
            layoutManager = linearLayoutManager
            val dividerItemDecoration = DividerItemDecoration(this@EstimateExpandableView.context, linearLayoutManager.orientation)
            dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this@EstimateExpandableView.context, R.drawable.item_recycler_view_divider_pricing)!!)
            // The guard keeps a reattach from stacking a second divider.
            if (itemDecorationCount == 0) addItemDecoration(dividerItemDecoration)
            // Nested scrolling is off so the list moves with the surrounding panel instead of
            // scrolling on its own.
            isNestedScrollingEnabled = false
        }
        binding.buttonDetails.setOnClickListener { toggleBottomSheet(it) }
        // The pricing block is hidden only when a remote configuration exists and has skipPayment
        // true; a null configuration keeps it visible.
        binding.layoutPricing.root.visibility = if (RemoteConfigHelper.getConfiguration()?.skipPayment == true) {
            View.GONE
        } else {
            View.VISIBLE
        }

        binding.layoutPricing.imageButtonMinimumPrice.setOnClickListener { showMinimumPriceHelp(it) }

        // Both address cards get their overline text and arrow here; the end arrow hidden by
        // hideDeparture becomes visible again on the next attach.
        binding.includeAddress.mapCardIncludeStart.textViewOverline.setText(R.string.estimate_address_departure_hint)
        binding.includeAddress.mapCardIncludeEnd.textViewOverline.setText(R.string.estimate_address_destination_hint)

        binding.includeAddress.mapCardIncludeStart.imageViewArrow.visibility = View.VISIBLE
        binding.includeAddress.mapCardIncludeEnd.imageViewArrow.visibility = View.VISIBLE
    }

    fun setOnAddressEndClickListener(onClickListener: OnClickListener) {
        binding.includeAddress.mapCardIncludeEnd.root.setOnClickListener(onClickListener)
    }

    fun setOnAddressStartClickListener(onClickListener: OnClickListener) {
        binding.includeAddress.mapCardIncludeStart.root.setOnClickListener(onClickListener)
    }

    fun setOnAddressSwapClickListener(onClickListener: OnClickListener) {
        binding.includeAddress.mapCardFabSwap.setOnClickListener(onClickListener)
    }

    /**
     * With useCurrentLocation the start card shows the "my location" string with the departure's
     * full address underneath, null when departure or its address is null; otherwise both cards go
     * through fillLayoutAddress, which accepts a null Place.
     */
    fun setViewAddress(departure: Place?, arrival: Place?, useCurrentLocation: Boolean) {
        if (useCurrentLocation) {
            binding.includeAddress.mapCardIncludeStart.textViewAddressPrimary.setText(R.string.estimation_my_location)
            binding.includeAddress.mapCardIncludeStart.textViewAddressSecondary.text = departure?.postalAddress?.addressFull
        } else {
            departure.fillLayoutAddress(binding.includeAddress.mapCardIncludeStart)
        }
        arrival.fillLayoutAddress(binding.includeAddress.mapCardIncludeEnd)
    }

    /**
     * Updates only the destination card and leaves the start card as it was.
     */
    fun setViewDestination(arrival: Place?) {
        arrival.fillLayoutAddress(binding.includeAddress.mapCardIncludeEnd)
    }

    /**
     * Unlocks and collapses the sheet, then binds durations, the timeline and pricing for one
     * estimate.
     */
    fun showEstimate(estimateResponse: EstimateResponse, isMidTerm: Boolean) {
        val estimate = estimateResponse.estimate
        binding.apply {
            val behavior = BottomSheetBehavior.from(parentLayout)
            // The cast fails unless the parent's behavior is a LockableBottomSheetBehavior.
            val lockableBottomSheetBehavior = behavior as LockableBottomSheetBehavior<*>
            lockableBottomSheetBehavior.allowUserDragging = true
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            // Removes any touch listener on the scroll view so touches reach it normally again.
            scrollViewDoublePanel.setOnTouchListener(null)
            // Without a cycling leg the method returns here, after the sheet was unlocked and
            // collapsed but before the timeline and pricing are updated, so those keep their
            // previous content.
            val cyclingRoutePart = if (isMidTerm) {
                estimate.route.cyclings?.first()
            } else {
                estimate.route.cycling1
            } ?: return

            UnitSplittedUtils.fillDistanceView(cyclingRoutePart.distance, textViewCyclingDistance)
            UnitSplittedUtils.fillDurationView(cyclingRoutePart.duration.toLong(), textViewCyclingDuration)

            // The departure walk row is shown whenever a first walk leg exists, even with zero
            // duration.
            val showDepartWalking = estimate.route.walking1 != null
            // Mid-term never shows an arrival walk; otherwise the walk must be at least 20.0 in
            // distance, so 19.5 hides the row and 20.0 shows it.
            val showArrivalWalking = if (isMidTerm) {
                false
            } else {
                (estimate.route.walking2?.distance ?: 0.0) >= 20.0
            }

            // The departure time is the current time.
            val departureTimeFormatted = context.getString(R.string.estimate_timeline_departure_time, StringUtils.getFormatTimePretty(binding.getContext(), Date()))
            // Arrival is now plus the leg durations in seconds: walks of 120 and 90 with cycling
            // of 600 give now plus 810 seconds, 13 min 30 s later; mid-term adds only the cycling
            // duration.
            val arrivalTimeWhiteSpaceCalendar = Calendar.getInstance()
            if (!isMidTerm) {
                estimate.route.walking1?.duration?.let { arrivalTimeWhiteSpaceCalendar.add(Calendar.SECOND, it) }
            }
            arrivalTimeWhiteSpaceCalendar.add(Calendar.SECOND, cyclingRoutePart.duration)
            if (!isMidTerm) {
                estimate.route.walking2?.duration?.let { arrivalTimeWhiteSpaceCalendar.add(Calendar.SECOND, it) }
            }
            val arrivalTimeWhiteSpace = arrivalTimeWhiteSpaceCalendar.time
            val arrivalTimeFormatted = context.getString(R.string.estimate_timeline_arrival_time, StringUtils.getFormatTimePretty(binding.getContext(), arrivalTimeWhiteSpace))

            // All four bind calls receive the same visibility flags, so the pickup and deposit
            // rows can take over what a hidden departure or arrival row would otherwise show.
            layoutTimeline.apply {
                bindDepartureTimeline(this, estimate, departureTimeFormatted, showDepartWalking)
                bindPickupTimeline(context, this, estimate, departureTimeFormatted, showDepartWalking, isMidTerm)
                bindDepositTimeline(context, this, estimate, arrivalTimeFormatted, showArrivalWalking, isMidTerm)
                bindArrivalTimeline(this, estimate, arrivalTimeFormatted, showArrivalWalking, isMidTerm)
            }

            layoutPricing.apply {
                // Rules [r1, r2] with discounts [d1] give [r1, r2, null, d1]; with no rules the
                // list is [d1] without a separator, and with no discounts no null is added.
                val pricingItems = ArrayList<Any?>()
                estimate.pricing.pricing?.rules?.let { pricingItems.addAll(it) }
                // A null entry separates the pricing rules from the discounts
                if (pricingItems.isNotEmpty()) {
                    if (estimate.pricing.discounts?.isNotEmpty() == true)
                        pricingItems.add(null)
                }
                estimate.pricing.discounts?.let { pricingItems.addAll(it) }

                @Suppress("UNCHECKED_CAST") // a null item is the separator row (view type 0)
                val pricingRecyclerAdapter = PricingRecyclerAdapter(pricingItems as List<BasePricingItem>)
                // Each call installs a new adapter, replacing the previous one.
                layoutPricing.recyclerViewPricingItems.adapter = pricingRecyclerAdapter

                // Repeats the remote-configuration check from onAttachedToWindow, so the current
                // setting applies whenever an estimate is shown.
                binding.layoutPricing.root.visibility = if (RemoteConfigHelper.getConfiguration()?.skipPayment == true) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
        }
    }

    /**
     * Both hideView and showView act on the inflated layout root inside the parent, not on this
     * FrameLayout.
     */
    fun hideView() {
        binding.root.visibility = View.GONE
    }

    fun showView() {
        binding.root.visibility = View.VISIBLE
    }

    /**
     * Reduces the address block to the destination card. Of these views, only the end card's arrow
     * is made visible again in this class, by onAttachedToWindow.
     */
    fun hideDeparture() {
        binding.apply {
            includeAddress.apply {
                mapCardFabSwap.visibility = View.GONE
                mapCardIncludeStart.root.visibility = View.GONE
                mapCardViewDashBetweenIcon.visibility = View.GONE
                mapCardImageViewIconStart.visibility = View.GONE
                mapCardViewSeparatorAddress.visibility = View.GONE
                mapCardIncludeEnd.imageViewArrow.visibility = View.GONE
            }
        }
    }
}
