/*
 * Fills the station pickup bottom sheet with the station name, free vehicle and slot counts, an
 * address or preferred vehicle card, route time and distance, and a booking button. bind(pickup,
 * preferredVehicle) writes the station data, clears time and distance, and enables the button only
 * when vehicles are available; bind(routePart) later fills in the time and distance. The preferred
 * vehicle passed to bind is kept in a field, so that setAddressCardVisibility can later choose
 * between the preferred vehicle card and the address card. The other public methods toggle single
 * views or restyle the button for its enabled or disabled state.
 */
package io.quabevan.zoov.view.map.pickup_click

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import io.quabevan.zoov.R
import io.quabevan.zoov.core.model.EntityUI
import io.quabevan.zoov.core.model.StationUI
import io.quabevan.zoov.core.model.VehicleUI
import io.quabevan.zoov.core.utils.dp
import io.quabevan.zoov.core.utils.getContext
import io.quabevan.zoov.databinding.LayoutStationBottomSheetBinding
import io.quabevan.zoov.network.model.trip.RoutePart
import io.quabevan.zoov.places.utils.Geocoder
import io.quabevan.zoov.utils.UnitSplittedUtils

class StationBottomSheetLayout : ConstraintLayout {

    /**
     * Set only when bind receives a StationUI; read by setAddressCardVisibility.
     */
    private var preferredVehicle: EntityUI? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private val binding: LayoutStationBottomSheetBinding by lazy {
        LayoutStationBottomSheetBinding.inflate(LayoutInflater.from(context), this, true)
    }


    fun setLoading(loading: Boolean) {
        binding.loader.visibility = if (loading) VISIBLE else GONE
    }


    fun setTimeText(text: String) {
        binding.tvTimeExpired.text = text
    }

    fun bind(routePart: RoutePart) {
        with(binding) {
            tvDistance.text = routePart.distance.toString()
            tvTime.text = routePart.duration.toString()
            // The raw toString values written above are replaced here by the pretty-printed value
            // and unit.
            val (durationValue, durationUnit) =
                UnitSplittedUtils.getDurationPrettyPrint(routePart.duration)
            tvTime.text = "$durationValue $durationUnit"
            val (bDistance, bKDistance) = UnitSplittedUtils.getValuePrettyPrint(routePart.distance)
            // The second part returned by getValuePrettyPrint is placed directly before "m", with
            // no space between them.
            tvDistance.text = "$bDistance ${bKDistance}m"
        }
    }

    fun bind(pickup : EntityUI, preferredVehicle : EntityUI? = null) {
        // Any pickup that is not a StationUI leaves both the views and the stored preferred
        // vehicle unchanged.
        if (pickup !is StationUI) return
        val binding = binding
        binding.tvStationName.text =
            binding.getContext().getString(R.string.estimate_timeline_title_stack, pickup.label ?: "")
        binding.tvAvailBikeNumber.text = "${pickup.numVehiclesAvailable}"
        binding.tvAvailPlaceNumber.text = "${pickup.numSlotsAvailableInOrder}"

        // Without a location, the address text keeps whatever it showed before.
        pickup.location?.let {
            binding.address.text =
                Geocoder.getPlace(binding.getContext(), it).postalAddress?.addressFull ?: ""
        }


        binding.button.text = binding.getContext().getString(R.string.booking_station_message)

        // Time and distance are cleared so that values from an earlier route are not shown until
        // bind(routePart) runs.
        binding.tvTime.text = ""
        binding.tvDistance.text = ""

        // The button is enabled only when at least one vehicle is available; a count of 0 disables
        // it.
        if (pickup.numVehiclesAvailable > 0) {
            enableButton()
        } else {
            disableButton()
        }


        this.preferredVehicle = preferredVehicle

        // A preferred vehicle takes the place of the address card, so only one of the two cards is
        // visible.
        if (preferredVehicle != null) {
            binding.cvPreferredBike.visibility = VISIBLE
            binding.tvPreferredBike.visibility = VISIBLE
            binding.clAddress.visibility = GONE

            binding.tvPreferredBikeNumber.text = preferredVehicle.id

            // The battery is read only when the preferred entity is a VehicleUI; any other
            // EntityUI hides the battery views.
            val battery = (preferredVehicle as? VehicleUI)?.battery

            if (battery != null ) {
                binding.battery.text = "${battery}%"
                binding.batteryView.setBattery(battery)
                binding.batteryView.visibility = VISIBLE
                binding.battery.visibility = VISIBLE
            } else {
                binding.battery.visibility = GONE
                binding.batteryView.visibility = GONE
            }

        } else {
            binding.cvPreferredBike.visibility = GONE
            binding.tvPreferredBike.visibility = GONE
            binding.clAddress.visibility = VISIBLE
        }

    }


    fun setButtonListener(listener: () -> Unit) {
        binding.button.setOnClickListener { invokeListener(listener, it) }
    }

    private fun invokeListener(listener: () -> Unit, view: View) {
        listener.invoke()
    }

    /**
     * Removes the stroke, applies muted colours and turns off clicks; enableButton sets the
     * opposite state, and bind chooses between the two.
     */
    fun disableButton() {
        with(binding) {
            val ctx = binding.getContext()
            button.strokeWidth = dp(ctx, 0f).toInt()
            button.backgroundTintList =
                ResourcesCompat.getColorStateList(ctx.resources, R.color.neutral_light_04, null)
            button.setTextColor(
                ResourcesCompat.getColorStateList(
                    ctx.resources,
                    R.color.primary_light_02,
                    null
                )
            )
            button.isEnabled = false
        }
    }

    fun enableButton() {
        with(binding) {
            val ctx = binding.getContext()
            // The stroke width is the result of dp(ctx, 1f), truncated to an Int.
            button.strokeWidth = dp(ctx, 1f).toInt()
            button.backgroundTintList =
                ResourcesCompat.getColorStateList(ctx.resources, R.color.neutral_light_05, null)
            button.setTextColor(ResourcesCompat.getColorStateList(ctx.resources, R.color.primary, null))
            button.isEnabled = true
        }
    }

    fun setButtonVisibility(visibility: Boolean) {
        binding.button.visibility = if (visibility) VISIBLE else GONE
    }

    fun setAddressCardVisibility(visibility: Boolean) {
        // When shown, the same card choice as in bind is made from the stored preferredVehicle;
        // when hidden, both cards and the preferred label are removed.
        if (visibility) {
            val hasPreferredBike = preferredVehicle != null
            binding.cvPreferredBike.visibility = if(hasPreferredBike) VISIBLE else GONE
            binding.tvPreferredBike.visibility = if(hasPreferredBike) VISIBLE else GONE
            binding.clAddress.visibility = if(!hasPreferredBike) VISIBLE else GONE
        } else {
            binding.cvPreferredBike.visibility = GONE
            binding.tvPreferredBike.visibility = GONE
            binding.clAddress.visibility = GONE
        }

    }

    fun setButtonText(text: String) {
        binding.button.text = text
    }

    fun setBookingCardVisibility(visibility: Boolean) {
        binding.clBooking.visibility = if (visibility) VISIBLE else GONE
    }

}
