/*
 * Shows a map pickup in a bottom sheet, as an available station, an unavailable station or a point
 * of interest, by filling the shared StationPOIBlocks for that kind. Each full bind first detaches
 * the sheet callback and layout listener and clears the recorded sheet position, then rebuilds the
 * blocks. Only an available station with vehicles displayed re-attaches them. From then on, sheet
 * state changes and slides swap between collapsed, expanded and peek layouts by resizing the
 * scroll area and the expanded section. The global layout listener records the collapsed height
 * and position that the slide and half-expanded logic depend on.
 */
package io.quabevan.zoov.view.map.pickup_click

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.quabevan.zoov.R
import io.quabevan.zoov.core.model.EntityUI
import io.quabevan.zoov.core.model.ParkingType
import io.quabevan.zoov.core.model.PoiType
import io.quabevan.zoov.core.model.PoiUI
import io.quabevan.zoov.core.model.StationUI
import io.quabevan.zoov.core.model.VehicleType
import io.quabevan.zoov.core.model.VehicleUI
import io.quabevan.zoov.core.model.splitElectricMechanical
import io.quabevan.zoov.core.utils.context
import io.quabevan.zoov.databinding.LayoutBottomSheetStationPoiBinding
import io.quabevan.zoov.network.model.trip.RoutePart
import kotlin.math.abs

class BottomSheetStationPoiLayout : ConstraintLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Inflated into this view itself; the blocks initializer below reads it, so inflation happens
     * during construction.
     */
    private val binding by lazy {
        LayoutBottomSheetStationPoiBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Holds whichever blocks the latest bind created; the public setters reach the UI only through
     * these, so they do nothing for a block the current entity set to null.
     */
    private val blocks = StationPOIBlocks(binding)

    /**
     * Remembered so the flag-only bind overload can rebuild the same entity with new flags.
     */
    private var lastEntity: EntityUI? = null

    /**
     * Set at the first layout pass seen in the expanded state; after that, collapsed passes stop
     * overwriting the peek height and layoutY until the next bind resets it.
     */
    private var wasExpanded = false
    /**
     * Limits the half-expanded ratio to one computation per bind.
     */
    private var halfRatioApplied = false
    /**
     * Drives toggleSheet and the arrow icon; onSheetStateChanged keeps it in step with the
     * behaviour's reported state.
     */
    private var isSheetExpanded = false
    private var stationBound = true

    /**
     * A single instance, so bind can remove exactly what setupDetailsClicks added and rebinding
     * never stacks callbacks.
     */
    private val sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // BottomSheetBehavior.from throws unless this view's layout params carry a
            // BottomSheetBehavior, so the view must sit in a CoordinatorLayout with that
            // behaviour.
            val behavior = BottomSheetBehavior.from(this@BottomSheetStationPoiLayout)
            onSheetStateChanged(behavior, newState)
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            onSheetSlide(slideOffset)
        }
    }

    // Once laid out collapsed, uses the current height as peek height and remembers the sheet position
    private var globalLayoutListener: (() -> Unit)? = {
        val b = BottomSheetBehavior.from(this)
        if (b.state == BottomSheetBehavior.STATE_EXPANDED && !wasExpanded) {
            wasExpanded = true
        }
        if (b.state == BottomSheetBehavior.STATE_COLLAPSED && !wasExpanded) {
            // Whatever height the collapsed layout measured becomes the peek height, so the
            // collapsed sheet shows exactly the bound content.
            b.peekHeight = height
            // Reference position for onSheetSlide, which sizes the expanded section by how far the
            // sheet has moved from here.
            layoutY = y
        }
    }
    /**
     * A stable wrapper, so the same listener object can be removed in bind.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        globalLayoutListener?.invoke()
    }
    /**
     * A value of -1 means no collapsed position has been recorded yet, and onSheetSlide skips
     * resizing while it holds.
     */
    private var layoutY = -1f
    var bookedBike: VehicleUI? = null
        set(value) {
            blocks.bookingBlock?.bookedBike = value
            blocks.vehiclesTypeSelectionBlock?.bookedBikeId = value?.id
            field = value
        }

    /**
     * Does nothing before the first full bind, because lastEntity is still null.
     */
    fun bind(hasBooking: Boolean, isBookingAvailable: Boolean, isDisplayVehicles: Boolean) {
        lastEntity?.let { bind(it, hasBooking, isBookingAvailable, isDisplayVehicles) }
    }


    fun bind(
        pickup: EntityUI,
        hasBooking: Boolean,
        isBookingAvailable: Boolean,
        isDisplayVehicles: Boolean
    ) {
        // For an available station the loader is hidden again once bindStation returns; for every
        // other entity this evaluates to false.
        setLoading(pickup is StationUI && isDisplayVehicles && pickup.isAvailable)

        val behavior = BottomSheetBehavior.from(this)
        // Detaching first stops the previous entity's slide and layout handlers from firing while
        // the blocks are swapped.
        behavior.removeBottomSheetCallback(sheetCallback)
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        layoutY = -1f
        wasExpanded = false
        halfRatioApplied = false
        // An EntityUI that is neither kind binds nothing but is still stored as lastEntity.
        when (pickup) {
            is StationUI -> {
                if (pickup.isAvailable) {
                    bindStation(pickup, hasBooking, isBookingAvailable, isDisplayVehicles)
                    setLoading(false)
                } else {
                    bindUnavailableStation(pickup)
                }
                stationBound = true
            }

            is PoiUI -> {
                bindPoi(pickup)
            }
        }
        lastEntity = pickup
    }

    fun setItemVehicleListener(listener: ((String, ParkingType) -> Unit)?) {
        blocks.vehiclesTypeSelectionBlock?.setItemVehicleListener(listener)
    }

    fun setIsModeVehicleSelection(isModeVehicleSelection: Boolean) {
        blocks.vehiclesTypeSelectionBlock?.isModeVehicleSelection = isModeVehicleSelection
    }

    /**
     * Reports false when the current entity has no vehicle selection block, as with a POI or an
     * unavailable station.
     */
    fun isModeVehicleSelection(): Boolean =
        blocks.vehiclesTypeSelectionBlock?.isModeVehicleSelection ?: false

    fun bind(routePart: RoutePart) {
        blocks.addressBlock?.bind(routePart)
    }

    fun setTimeText(text: String) {
        blocks.bookingBlock?.timeBooking = text
    }

    fun setLoading(loading: Boolean) {
        binding.loader.visibility = if (loading) View.VISIBLE else View.GONE
    }

    fun setButtonEnabled(enabled: Boolean) {
        blocks.cta?.enable = enabled
    }

    fun setButtonVisibility(visibility: Boolean) {
        blocks.cta?.available = visibility
    }

    fun setButtonText(text: String) {
        blocks.cta?.text = text
    }

    fun setButtonListener(listener: (() -> Unit)?) {
        blocks.cta?.listener = listener
    }

    /**
     * Only bindStation calls this, and only with vehicles displayed; it forces the sheet
     * collapsed, and the details label and arrow both toggle it.
     */
    private fun setupDetailsClicks() {
        val behaviour = BottomSheetBehavior.from(this)
        behaviour.addBottomSheetCallback(sheetCallback)
        behaviour.state = BottomSheetBehavior.STATE_COLLAPSED

        binding.apply {
            tvDetails.setOnClickListener {
                toggleSheet(behaviour)
            }
            ivDetails.setOnClickListener {
                toggleSheet(behaviour)
            }
        }
    }

    /**
     * Decides from isSheetExpanded rather than the behaviour's state, then applies the matching
     * layout immediately instead of waiting for the callback. If the state read back is dragging
     * or settling, only the flag is updated and the callback applies the final layout.
     */
    fun toggleSheet(behaviour: BottomSheetBehavior<*>) {
        if (!isSheetExpanded) {
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
            isSheetExpanded = true
        } else {
            behaviour.state = BottomSheetBehavior.STATE_COLLAPSED
            isSheetExpanded = false
        }
        onSheetStateChanged(behaviour, behaviour.state)
    }

    private fun setChainBias(view: View, bias: Float, style: Int) {
        // Requires the view to be a direct ConstraintLayout child, otherwise this cast throws;
        // reassigning the params makes the new bias take effect.
        val sp = view.layoutParams as LayoutParams
        sp.verticalBias = bias
        sp.horizontalChainStyle = style
        view.layoutParams = sp
    }

    private fun updateToggleIcon() {
        // A down arrow while expanded and an up arrow otherwise, so the icon points where a tap
        // will move the sheet.
        @DrawableRes val res = if (isSheetExpanded) {
            R.drawable.ic_baseline_keyboard_arrow_down_24
        } else {
            R.drawable.ic_baseline_keyboard_arrow_up_24
        }
        binding.ivDetails.setImageDrawable(AppCompatResources.getDrawable(context, res))
    }

    private fun onSheetStateChanged(behaviour: BottomSheetBehavior<*>, newState: Int) {
        // Updated even for the transient states that return early below.
        isSheetExpanded = newState == BottomSheetBehavior.STATE_EXPANDED
        when (newState) {
            BottomSheetBehavior.STATE_DRAGGING, BottomSheetBehavior.STATE_SETTLING -> {
                return
            }

            BottomSheetBehavior.STATE_EXPANDED -> {
                applyExpandedLayout(behaviour)
                updateToggleIcon()
            }

            BottomSheetBehavior.STATE_COLLAPSED -> {
                applyCollapsedLayout(behaviour)
                updateToggleIcon()
            }

            else -> {
                applyPeekLayout(behaviour)
                updateToggleIcon()
            }
        }
    }

    /**
     * A bias of 1 pushes the name and scroll area to the bottom, and a zero-height expanded
     * section hides the extra content, so the sheet wraps only the summary.
     */
    private fun applyCollapsedLayout(behaviour: BottomSheetBehavior<*>) {
        binding.tvStationName.apply {
            setChainBias(this, 1f, 2)
        }
        binding.sv.apply {
            setChainBias(this, 1f, 2)
        }
        layoutParams.height = LayoutParams.WRAP_CONTENT
        binding.sv.layoutParams.height = LayoutParams.WRAP_CONTENT
        binding.sv.requestLayout()
        binding.clExpanded.layoutParams.height = 0
        binding.clExpanded.requestLayout()
        binding.cgTags.apply {
            this.isSingleLine = false
        }
    }

    /**
     * The sheet fills the parent with the name and scroll area pinned to the top. A height of 0
     * lets the scroll area stretch between its constraints, and turning off fit-to-contents allows
     * a half-expanded stop.
     */
    private fun applyExpandedLayout(behaviour: BottomSheetBehavior<*>) {
        binding.tvStationName.apply {
            setChainBias(this, 0f, 2)
        }
        binding.sv.apply {
            setChainBias(this, 0f, 2)
        }
        layoutParams.height = LayoutParams.MATCH_PARENT
        behaviour.isFitToContents = false
        binding.sv.layoutParams.height = 0
        binding.sv.requestLayout()
        binding.clExpanded.layoutParams.height = LayoutParams.WRAP_CONTENT
        binding.clExpanded.requestLayout()
        binding.cgTags.apply {
            this.isSingleLine = false
        }
        applyHalfExpandedRatio(behaviour)
    }

    private fun applyHalfExpandedRatio(behaviour: BottomSheetBehavior<*>) {
        // Runs only after measurement and once the sheet reaches the top of its parent, where
        // height is the full expanded height.
        if (!halfRatioApplied && height != 0 && y == 0f) {
            // The half-expanded stop is placed at the collapsed height; for example, a peek of 600
            // px in a 2000 px sheet gives a ratio of 0.3.
            behaviour.halfExpandedRatio = behaviour.peekHeight.toFloat() * 1 / height.toFloat()
            halfRatioApplied = true
        }
    }

    /**
     * Leaves the expanded section's height alone, because onSheetSlide sets it while the sheet
     * moves; single-line tags keep the header compact.
     */
    private fun applyPeekLayout(behaviour: BottomSheetBehavior<*>) {
        binding.tvStationName.apply {
            setChainBias(this, 1f, 2)
        }
        binding.sv.apply {
            setChainBias(this, 1f, 2)
        }
        layoutParams.height = LayoutParams.WRAP_CONTENT
        behaviour.isFitToContents = false
        binding.sv.layoutParams.height = LayoutParams.WRAP_CONTENT
        binding.sv.requestLayout()
        binding.cgTags.apply {
            this.isSingleLine = true
        }
    }

    /**
     * Only the two listed POI types produce a tag; any other type, or null, leaves the POI with no
     * tags.
     */
    private fun poiTypeTag(type: PoiType?): String? = when (type) {
        PoiType.LOCKER -> context.getString(R.string.bike_locker_tag)
        PoiType.BIKE_HOUSE -> context.getString(R.string.bike_house_tag)
        else -> null
    }

    /**
     * Has no else branch, so adding a ParkingType value stops this from compiling until it is
     * handled; NEARBY and unknown types produce no tag.
     */
    private fun parkingTypeTag(type: ParkingType): String? = when (type) {
        ParkingType.DOCK -> context.getString(R.string.dock_tag)
        ParkingType.STACK -> context.getString(R.string.stack_tag)
        ParkingType.VIRTUAL -> context.getString(R.string.virtual_tag)
        ParkingType.NEARBY, ParkingType.PARKING_TYPE_UNKNOWN -> null
    }

    /**
     * Hides the details toggle and vehicle views and never registers the sheet callback, so a POI
     * sheet only sizes to its content.
     */
    private fun bindPoi(poi: PoiUI) {

        val tags = buildList {
            poiTypeTag(poi.poiType)?.let(::add)
        }

        binding.apply {
            cgTags.apply {
                isSingleLine = false
            }

            tvDetails.visibility = View.GONE
            ivDetails.visibility = View.GONE
            vehicleType.visibility = View.GONE
            rvVehicles.visibility = View.GONE
        }
        blocks.apply {
            name = poi.label ?: ""
            tagsBlock = StationPOIBlocks.TagsBlock(binding.context, binding).apply {
                this.tags = tags
            }
            occupationBlock = null
            addressBlock = binding.clAddress.apply {
                this.bind(poi.location)
                bindAddress(poi.address)
            }
            preferredBikeBlock = null
            bookingBlock = null
            vehiclesTypeSelectionBlock = null
            cta = StationPOIBlocks.Cta(binding.button).apply {
                text = binding.context.getString(R.string.booking_station_consult)
                // The consult button is shown only when the POI has a URL.
                available = poi.url != null
                enable = true
            }
            isAvailable = true
        }
        BottomSheetBehavior.from(this).isFitToContents = true
        // Adds the consult icon to the shared button; bindStation clears it again.
        binding.button.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_poi_consult, 0)
    }

    /**
     * Shows only the name, address and parking tags, with the action button hidden and disabled.
     */
    private fun bindUnavailableStation(station: StationUI) {

        blocks.apply {
            name = context.getString(R.string.estimate_timeline_title_stack, station.label ?: "")
            tagsBlock = StationPOIBlocks.TagsBlock(context, binding)
            occupationBlock = null
            addressBlock = binding.clAddress.apply {
                bind(station.location)
                bindAddress(station.address)
            }
            preferredBikeBlock = null
            bookingBlock = null
            vehiclesTypeSelectionBlock = null
            cta = StationPOIBlocks.Cta(binding.button).apply {
                text = ""
                available = false
                enable = false
            }
            isAvailable = false
        }
        binding.apply {
            tvDetails.visibility = View.GONE
            ivDetails.visibility = View.GONE
        }

        // A null parkingsType gives an empty tag list rather than skipping the update, which
        // clears tags from the previous entity.
        val tags = station.parkingsType?.mapNotNull { parkingTypeTag(it) }.orEmpty()
        blocks.tagsBlock?.tags = tags

    }

    private fun onSheetSlide(slideOffset: Float) {
        val behaviour = BottomSheetBehavior.from(this)
        // Negative offsets mean the sheet is below its collapsed height, heading toward hidden;
        // fit-to-contents is restored there, and no resizing is done.
        if (slideOffset < 0) {
            if (!behaviour.isFitToContents) {
                behaviour.isFitToContents = true
            }
            return
        }

        val lp = binding.clExpanded.layoutParams
        // Skipped at offset 1, where the expanded layout takes over, before a collapsed position
        // is recorded, and while collapsed.
        if (slideOffset != 1f && layoutY != -1f && behaviour.state != BottomSheetBehavior.STATE_COLLAPSED) {
            // The expanded section grows by the distance moved; for example, layoutY 1400 and y
            // 900 give 500 px.
            lp.height = abs(layoutY - y).toInt()
            binding.clExpanded.requestLayout()
            applyPeekLayout(behaviour)
        }
    }

    /**
     * Shows availability counts, tags, the address, either the booking or the preferred-bike card,
     * and optionally the vehicle selection list. When vehicles are displayed, it also wires the
     * sheet behaviour.
     */
    private fun bindStation(
        station: StationUI,
        hasBooking: Boolean,
        isBookingAvailable: Boolean,
        isDisplayVehicles: Boolean
    ) {
        val avBikes =
            AvailabilityEntitiesUI(
                R.drawable.icon_freefloating,
                station.numVehiclesAvailable,
                R.string.pickups_selection_available_bikes
            )
        val avPlaces =
            AvailabilityEntitiesUI(
                R.drawable.ic_virtual,
                station.numSlotsAvailableInOrder,
                R.string.pickups_selection_available_places
            )
        val tags = station.parkingsType?.mapNotNull {
            parkingTypeTag(it)
        } ?: listOf()

        val vehiclesByType = station.splitElectricMechanical()

        blocks.apply {
            name = binding.context.getString(
                R.string.estimate_timeline_title_stack,
                station.label ?: ""
            )
            tagsBlock = StationPOIBlocks.TagsBlock(binding.context, binding)
            // Two rows: available vehicles and available slots.
            occupationBlock = StationPOIBlocks.OccupationBlock(binding.context, binding, listOf(avBikes, avPlaces))
            addressBlock = binding.clAddress.apply {
                bind(station.location)
                bindAddress(station.address)
            }

            // An active booking takes precedence, and the preferred-bike card is dropped.
            if (hasBooking) {
                bookingBlock = binding.cvBooking
                bookingBlock?.visibility = View.VISIBLE
                bookingBlock?.bookedBike = this@BottomSheetStationPoiLayout.bookedBike
                preferredBikeBlock = null
            } else {
                if (station.preferredBikeId != null) {
                    preferredBikeBlock = if (!hasBooking && station.preferredBikeId != null) {
                        binding.cvPreferredBike
                    } else {
                        null
                    }
                    preferredBikeBlock?.visibility = View.VISIBLE
                    preferredBikeBlock?.preferredBike = station.preferredBike
                    preferredBikeBlock?.preferredBikeId = station.preferredBikeId
                    bookingBlock = null
                } else {
                    preferredBikeBlock = null
                    bookingBlock = null
                }
            }

            vehiclesTypeSelectionBlock = if (isDisplayVehicles) {
                StationPOIBlocks.VehiclesTypeSelectionBlock(
                    binding.context,
                    binding,
                    vehiclesByType,
                    bookedBike?.id,
                    station.preferredBike?.id
                )
            } else {
                null
            }

            cta = StationPOIBlocks.Cta(binding.button).apply {
                text = binding.context.getString(R.string.booking_station_message)
                available = isBookingAvailable
            }
            isAvailable = true
        }
        binding.vehicleType.visibility =
            if (!isDisplayVehicles || (vehiclesByType[VehicleType.ELECTRIC].isNullOrEmpty() || vehiclesByType[VehicleType.MECHANICAL].isNullOrEmpty())) View.GONE else View.VISIBLE
        binding.rvVehicles.visibility = View.VISIBLE
        // Uses the map's keys, so a type present with an empty list still shows the details
        // toggle.
        binding.tvDetails.visibility =
            if (vehiclesByType.values.isEmpty() || !isDisplayVehicles) View.GONE else View.VISIBLE
        binding.ivDetails.visibility =
            if (vehiclesByType.values.isEmpty() || !isDisplayVehicles) View.GONE else View.VISIBLE
        blocks.tagsBlock?.tags = tags
        blocks.vehiclesTypeSelectionBlock?.apply {
            preferredBikeId = station.preferredBike?.id
        }

        if (isDisplayVehicles) {
            // Forces the sheet collapsed and registers the state callback before the layout
            // listener starts measuring.
            setupDetailsClicks()
        }
        blocks.tagsBlock?.updateSingleLine(true)

        if (isDisplayVehicles) {
            // Added last, so the peek height and layoutY are recorded from the collapsed layout
            // this bind produces.
            viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        }

        // Clears the consult icon that bindPoi may have left on the reused button.
        binding.button.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }
}
