/*
 * Drives a station bottom sheet through one view binding. Most block properties only show or hide
 * their section when set. The nested OccupationBlock, TagsBlock and VehiclesTypeSelectionBlock
 * write into the binding in their constructors, so a caller builds a block and then assigns it
 * here to reveal the section. TagsBlock shortens an overflowing single-line tag row to "..."
 * through global-layout listeners it must remove again, and the tagsBlock setter does that for a
 * replaced block. VehiclesTypeSelectionBlock swaps rvVehicles between electric and mechanical
 * lists, and Cta restyles one button for its enabled and disabled states.
 */
package io.quabevan.zoov.view.map.pickup_click

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.allViews
import androidx.core.view.isVisible
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.ChipGroup
import io.quabevan.zoov.R
import io.quabevan.zoov.core.model.ParkingType
import io.quabevan.zoov.core.model.VehicleType
import io.quabevan.zoov.core.model.VehicleUI
import io.quabevan.zoov.core.utils.context
import io.quabevan.zoov.core.utils.dp
import io.quabevan.zoov.databinding.LayoutBottomSheetStationPoiBinding

class StationPOIBlocks(private val binding: LayoutBottomSheetStationPoiBinding) {


    var name: String? = null
        set(value) {
            binding.tvStationName.text = value
            field = value
        }

    /**
     * The new block has already rendered into cgTags and registered its listeners in its own init,
     * so this setter only stores it and detaches the old block.
     */
    var tagsBlock: TagsBlock? = null
        set(value) {
            // The replaced block's layout listeners stay on the window's observer unless removed.
            if (field !== value) field?.release()
            field = value
        }

    /**
     * The adapter is installed when OccupationBlock is constructed, so setting null here only
     * hides rvAvailEntities and leaves that adapter in place.
     */
    var occupationBlock: OccupationBlock? = null
        set(block) {
            binding.rvAvailEntities.visibility = if (block == null) View.GONE else View.VISIBLE
            field = block
        }

    var addressBlock: CardAddressLayout? = null
        set(value) {
            binding.clAddress.visibility = if (value == null) View.GONE else View.VISIBLE
            field = value
        }

    var preferredBikeBlock: PreferredBikeLayout? = null
        set(value) {
            binding.cvPreferredBike.visibility = if (value == null) View.GONE else View.VISIBLE
            field = value
        }

    var bookingBlock: BookingLayout? = null
        set(value) {
            binding.cvBooking.visibility = if (value == null) View.GONE else View.VISIBLE
            field = value
        }

    /**
     * A plain holder with no setter: assigning or clearing it changes no view, because Cta acts on
     * its button directly.
     */
    var cta: Cta? = null

    var vehiclesTypeSelectionBlock: VehiclesTypeSelectionBlock? = null
        set(value) {
            val isVisible = value != null
            // The type switch appears only when both lists are present and non-empty, for example
            // {ELECTRIC: [e1], MECHANICAL: [m1]}. It stays hidden for {ELECTRIC: [], MECHANICAL:
            // [m1]}, and the list itself still shows.
            binding.vehicleType.visibility = if (value != null
                && value.vehicleList[VehicleType.ELECTRIC]?.isNotEmpty() == true
                && value.vehicleList[VehicleType.MECHANICAL]?.isNotEmpty() == true
            ) View.VISIBLE else View.GONE
            binding.rvVehicles.visibility = if (isVisible) View.VISIBLE else View.GONE
            // Hidden on every assignment. The block's isModeVehicleSelection was read from this
            // view when the block was built, so it keeps that earlier value.
            binding.tvSelectEntity.visibility = View.GONE
            field = value
        }

    var isAvailable: Boolean = true
        set(isAvailable) {
            // Inverted on purpose: the unavailable banner is visible exactly when the station is
            // not available.
            val visibility = if (isAvailable) View.GONE else View.VISIBLE
            binding.unavailable.visibility = visibility
            field = isAvailable
        }

    init {
        // The info icon inside the preferred-bike card flips tvInfoBulle between shown and gone on
        // each tap.
        binding.cvPreferredBike.binding.ivPreferredBikeInfo.setOnClickListener {
            toggleInfoBulle(binding, it)
        }
    }

    private fun toggleInfoBulle(binding: LayoutBottomSheetStationPoiBinding, view: View) {
        binding.tvInfoBulle.visibility = if (binding.tvInfoBulle.isVisible) View.GONE else View.VISIBLE
    }

    class Cta(private val button: MaterialButton) {

        var text: String = ""
            set(value) {
                button.text = value
                field = value
            }

        /**
         * Starts from the button's visibility at construction time, so reading it before any
         * assignment reflects the layout's state.
         */
        var available: Boolean = button.isVisible
            set(value) {
                button.visibility = if (value) View.VISIBLE else View.GONE
                field = value
            }

        var enable: Boolean = button.isEnabled
            set(isEnable) {
                // Both style methods also set isEnabled, so this single flag controls the button's
                // look and whether it takes clicks.
                if (isEnable) applyEnabledStyle() else applyDisabledStyle()
                field = isEnable
            }

        var listener: (() -> Unit)? = null
            set(listener) {
                // A click listener is installed even for null; taps then do nothing, but the
                // button keeps its listener.
                button.setOnClickListener { listener?.invoke() }
                field = listener
            }

        fun applyDisabledStyle() {
            val context = button.context

            // Disabled state has no outline; the enabled state uses context.dp(1f), truncated to
            // Int.
            button.strokeWidth = context.dp(0f).toInt()
            button.backgroundTintList =
                ResourcesCompat.getColorStateList(context.resources, R.color.neutral_light_04, null)
            button.setTextColor(
                ResourcesCompat.getColorStateList(
                    context.resources,
                    R.color.primary_light_02,
                    null
                )
            )
            button.isEnabled = false
        }

        fun applyEnabledStyle() {
            val context = button.context

            button.strokeWidth = context.dp(1f).toInt()
            button.backgroundTintList =
                ResourcesCompat.getColorStateList(context.resources, R.color.neutral_light_05, null)
            button.setTextColor(
                ResourcesCompat.getColorStateList(
                    context.resources,
                    R.color.primary,
                    null
                )
            )
            button.isEnabled = true
        }
    }

    class OccupationBlock(
        context: Context,
        binding: LayoutBottomSheetStationPoiBinding,
        entities: List<AvailabilityEntitiesUI>
    ) {

    init{
        // Constructing the block is what fills rvAvailEntities; the outer occupationBlock setter
        // never touches the adapter.
        binding.rvAvailEntities.adapter = AvailabilityEntitiesAdapter(context, entities)

    }
    }

    class TagsBlock(
        private val context: Context,
        private val binding: LayoutBottomSheetStationPoiBinding,
        tags: List<String>? = null
    ) {

        var tags: List<String>? = tags
            set(value) {
                renderTags(value)

                field = value
            }

        /**
         * Index into cgTags.allViews of the tag shown as "...", or -1 when none. allViews yields
         * cgTags itself first, so the first tag sits at index 1.
         */
        private var selectedIndex = -1

        private val layoutListeners = mutableListOf<ViewTreeObserver.OnGlobalLayoutListener>()

        init {
            renderTags(tags)
        }

        private fun renderTags(tags: List<String>?) {
            selectedIndex = -1
            // Drops this block's own earlier listeners before the old views go, so stale listeners
            // never run against removed tags.
            release()
            binding.cgTags.removeAllViews()

            tags?.forEach { tagName ->
                val tagView = LayoutInflater.from(binding.context).inflate(
                    R.layout.item_tag,
                    binding.cgTags,
                    false
                ) as TextView
                tagView.text = tagName
                binding.cgTags.addView(tagView)

                // Runs on every layout pass of the window. Changing a tag's text or visibility
                // causes another pass, so each branch must reach a state where it changes nothing.
                val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                    val index = binding.cgTags.allViews.indexOf(tagView)
                    // Only the first tag found overflowing becomes the "..." marker; later passes
                    // re-check just that tag.
                    if (selectedIndex == -1 || index == selectedIndex) {
                        if (isOverflowing(binding.cgTags, tagView) && binding.cgTags.isSingleLine) {
                            // Guards against re-selecting a tag that already reads "...", which
                            // would otherwise restart on every pass.
                            if (tagView.text != "...") {
                                selectedIndex = index
                                tagView.text = "..."
                                return@OnGlobalLayoutListener
                            }
                        }
                    }

                    // With tags [A, B, C] and B overflowing, selectedIndex is 2. In single-line
                    // mode C (index 3) is hidden; in multi-line mode A and C are shown again.
                    if (selectedIndex != -1 && index != selectedIndex && (!binding.cgTags.isSingleLine || index > selectedIndex)) {
                        tagView.isVisible = !binding.cgTags.isSingleLine
                    } else if (index == selectedIndex) {
                        // Leaving single-line mode puts back the real name. selectedIndex stays
                        // set, so returning to single-line mode re-hides the later tags.
                        if (!binding.cgTags.isSingleLine && tagView.text != tagName)
                            tagView.text = tagName
                    }
                }
                layoutListeners.add(layoutListener)
                binding.cgTags.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
            }
        }

        /**
         * Removes this block's layout listeners. They are added through cgTags, which stays
         * attached when the tag views are dropped, so the removal reaches the same observer.
         */
        fun release() {
            layoutListeners.forEach { binding.cgTags.viewTreeObserver.removeOnGlobalLayoutListener(it) }
            layoutListeners.clear()
        }

        /**
         * A negative left is counted as not overflowing; otherwise the tag overflows when its
         * right edge passes the group's width.
         */
        fun isOverflowing(chipGroup: ChipGroup, view: View): Boolean {
            if (view.left < 0)
                return false

            return view.right > chipGroup.width
        }

        /**
         * Applies the same rules as the layout listener right away for the given mode. It does not
         * change cgTags.isSingleLine, which the listeners keep reading.
         */
        fun updateSingleLine(singleLine: Boolean) {
            binding.cgTags.allViews.forEachIndexed { index, view ->
                if (view is TextView) {
                    if (index == selectedIndex && !singleLine) {
                        // selectedIndex counts cgTags itself at 0, so subtracting one maps it back
                        // to the tags list: index 2 gives tags[1].
                        view.text = tags?.get(selectedIndex - 1) ?: ""
                    } else if (index == selectedIndex) {
                        view.text = "..."
                    } else if (selectedIndex != -1 && (!singleLine || index > selectedIndex)) {
                        view.isVisible = !singleLine
                    }
                }
            }
        }
    }

    class VehiclesTypeSelectionBlock(
        private val context: Context,
        private val binding: LayoutBottomSheetStationPoiBinding,
        vehicleList: Map<VehicleType, List<VehicleUI>>,
        bookedBikeId: String?,
        preferredBikeId: String?,
    ) {
        /**
         * Reset to ELECTRIC on each list change. updateVehicleTypeSwitchVisibility then moves it
         * to MECHANICAL when the electric list is present but empty.
         */
        private var selectedType: VehicleType = VehicleType.ELECTRIC
        /**
         * Resolved on first use, which is the first type-button tap or getter call, not at
         * construction.
         */
        private val primaryColor by lazy { ContextCompat.getColor(context, R.color.primary) }
        private val greyColor by lazy { ContextCompat.getColor(context, R.color.light_grey) }

        var vehicleList: Map<VehicleType, List<VehicleUI>> = vehicleList
            set(value) {
                // An empty electric list falls back to the mechanical one. A missing ELECTRIC key
                // takes the else branch, and the adapter becomes null.
                binding.rvVehicles.adapter =
                    if (value[VehicleType.ELECTRIC]?.isEmpty() == true) {
                        value[VehicleType.MECHANICAL]?.let {
                            VehiclesAdapter(
                                context,
                                it,
                                this.bookedBikeId,
                                this.preferredBikeId
                            )
                        }
                    } else {
                        value[VehicleType.ELECTRIC]?.let {
                            VehiclesAdapter(
                                context,
                                it,
                                this.bookedBikeId,
                                this.preferredBikeId
                            )
                        }
                    }
                // The field is stored before updateVehicleTypeSwitchVisibility, which reads
                // vehicleList and would otherwise see the previous map.
                field = value
                selectedType = VehicleType.ELECTRIC
                updateVehicleTypeSwitchVisibility()
            }

        var bookedBikeId: String? = bookedBikeId
            set(value) {
                (binding.rvVehicles.adapter as VehiclesAdapter).bookedBikeId = value
                binding.rvVehicles.adapter?.notifyDataSetChanged()
                field = value
            }

        var preferredBikeId: String? = preferredBikeId
            set(value) {
                (binding.rvVehicles.adapter as VehiclesAdapter).preferredBikeId = value
                binding.rvVehicles.adapter?.notifyDataSetChanged()
                field = value
            }

        /**
         * Its initial value is read from tvSelectEntity at construction, and setting it shows or
         * hides that label.
         */
        var isModeVehicleSelection: Boolean = binding.tvSelectEntity.isVisible
            set(value) {
                field = value
                binding.tvSelectEntity.visibility = if (value) View.VISIBLE else View.GONE
            }

        init {

            // Called before the adapter is built. It needs only vehicleList and may set
            // selectedType to MECHANICAL, matching the fallback adapter chosen below.
            updateVehicleTypeSwitchVisibility()

            // Setup RecyclerView with the initial list
            binding.rvVehicles.adapter = if (vehicleList[VehicleType.ELECTRIC]?.isEmpty() == true) {
                // For {ELECTRIC: [], MECHANICAL: [m1, m2]} the mechanical adapter is used. The
                // switch was hidden just above and selectedType is MECHANICAL.
                vehicleList[VehicleType.MECHANICAL]?.let {
                    VehiclesAdapter(context, it, bookedBikeId, preferredBikeId)
                }
            } else {
                vehicleList[VehicleType.ELECTRIC]?.let {
                    VehiclesAdapter(context, it, bookedBikeId, preferredBikeId)
                }
            }

            // Listeners
            binding.vehicleElectric.setOnClickListener {
                // Tapping the already active type does nothing. Otherwise the tints and text
                // colours of the two buttons are swapped, and a new adapter is built from the
                // current vehicleList.
                if (selectedType != VehicleType.ELECTRIC) {
                    binding.vehicleElectric.backgroundTintList =
                        ColorStateList.valueOf(primaryColor)
                    binding.vehicleMechanical.backgroundTintList =
                        ColorStateList.valueOf(greyColor)
                    binding.vehicleElectric.setTextColor(greyColor)
                    binding.vehicleMechanical.setTextColor(primaryColor)
                    // Reads this.vehicleList rather than the constructor argument, so lists
                    // assigned later are used; a missing entry gives an empty list.
                    binding.rvVehicles.adapter =
                        VehiclesAdapter(
                            context,
                            this.vehicleList[VehicleType.ELECTRIC] ?: listOf(),
                            this.bookedBikeId,
                            this.preferredBikeId
                        )
                    selectedType = VehicleType.ELECTRIC
                }
            }

            binding.vehicleMechanical.setOnClickListener {
                if (selectedType != VehicleType.MECHANICAL) {
                    binding.vehicleMechanical.backgroundTintList =
                        ColorStateList.valueOf(primaryColor)
                    binding.vehicleElectric.backgroundTintList =
                        ColorStateList.valueOf(greyColor)
                    binding.vehicleMechanical.setTextColor(greyColor)
                    binding.vehicleElectric.setTextColor(primaryColor)
                    binding.rvVehicles.adapter = VehiclesAdapter(
                        context,
                        this.vehicleList[VehicleType.MECHANICAL] ?: listOf(),
                        this.bookedBikeId,
                        this.preferredBikeId
                    )
                    selectedType = VehicleType.MECHANICAL
                }
            }
        }

        /**
         * Shown only when both lists are non-empty. When hidden, only an empty electric list
         * changes selectedType; a missing electric entry leaves it unchanged.
         */
        private fun updateVehicleTypeSwitchVisibility() {
            if (vehicleList[VehicleType.ELECTRIC]?.isNotEmpty() == true
                && vehicleList[VehicleType.MECHANICAL]?.isNotEmpty() == true
            ) {
                binding.vehicleType.visibility = View.VISIBLE
            } else {
                if (vehicleList[VehicleType.ELECTRIC]?.isEmpty() == true) {
                    selectedType = VehicleType.MECHANICAL
                }
                binding.vehicleType.visibility = View.GONE
            }
        }

        /**
         * Renamed for JVM callers to primaryColorValue; it returns the lazily resolved colour int.
         */
        @JvmName("primaryColorValue")
        fun getPrimaryColor(): Int {
            return primaryColor
        }

        @JvmName("greyColorValue")
        fun getGreyColor(): Int {
            return greyColor
        }

        fun isVehicleTypeSwitchVisible(): Boolean {
            return binding.vehicleType.isVisible
        }

        /**
         * Attaches only to the adapter present at the call. Any adapter built later, by a type tap
         * or a vehicleList assignment, does not carry it until this is called again.
         */
        fun setItemVehicleListener(listener: ((vehicleId: String, parkingType: ParkingType) -> Unit)?) {
            val adapter = binding.rvVehicles.adapter as? VehiclesAdapter
            // Clicks are passed on only while isModeVehicleSelection is true and the parking type
            // is non-null. A null listener still installs this wrapper, which then does nothing.
            adapter?.clickListener = { vehicleId: String, parkingType: ParkingType? ->
                if (isModeVehicleSelection && parkingType != null) listener?.invoke(vehicleId, parkingType)
            }
        }
    }
}
