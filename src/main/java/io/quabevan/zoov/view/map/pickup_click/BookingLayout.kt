/*
 * Fills the booking bottom sheet. Assigning bookedBike writes the bike number and battery, then
 * refreshBookingViews shows either the bike details with its parking fastener or, when no bike is
 * set, a message that the bike is booked on a station. timeBooking writes its text straight to
 * tvTimeBooking. The layout binding is inflated lazily into this view the first time either
 * property or binding is used.
 */
package io.quabevan.zoov.view.map.pickup_click

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import io.quabevan.zoov.R
import io.quabevan.zoov.core.model.ParkingType
import io.quabevan.zoov.core.model.VehicleUI
import io.quabevan.zoov.databinding.LayoutBottomSheetBookingBinding

class BookingLayout : ConstraintLayout {
    private val bindingDelegate = lazy {
        LayoutBottomSheetBookingBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    val binding by bindingDelegate

    /****************************************
     * Constructors
     ****************************************/
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )


    /****************************************
     * Public and internal fields
     ****************************************/
    var bookedBike: VehicleUI? = null
        set(value) {
            field = value
            if (value != null) {
                binding.tvBikeNumber.text = value.id
                // A missing battery level is shown as "0%" and passed to setBattery as 0.
                val battery = value.battery ?: 0
                binding.battery.text = "${battery}%"
                binding.batteryView.setBattery(battery)
            }
            // This runs after field is stored because refreshBookingViews reads bookedBike.
            // Setting null keeps the old number and battery text but hides those views.
            refreshBookingViews()
        }

    var timeBooking: String? = null
        set(value) {
            binding.tvTimeBooking.text = value
            field = value
        }

    /**
     * Chooses views by whether bookedBike is set. For a bike, the fastener's icon and visibility
     * are left to bindParkingFastener.
     */
    private fun refreshBookingViews() {
        if (bookedBike == null) {
            binding.tvBookingInfo.text =
                resources.getString(R.string.bike_booked_on_station)
            binding.tvBookingInfo.visibility = View.VISIBLE
            binding.ivFastener.visibility = View.GONE
            binding.tvFastener.visibility = View.GONE
        } else {
            binding.tvBookingInfo.visibility = View.GONE
            bookedBike?.let { bike ->
                bindParkingFastener(bike, binding.ivFastener, binding.tvFastener)
            }
        }

        val hasBike = bookedBike != null
        binding.tvBikeNumber.visibility = if (hasBike) View.VISIBLE else View.GONE
        binding.ivVehicle.visibility = if (hasBike) View.VISIBLE else View.GONE
        binding.battery.visibility = if (hasBike) View.VISIBLE else View.GONE
        binding.batteryView.visibility = if (hasBike) View.VISIBLE else View.GONE
    }

    private fun bindParkingFastener(
        vehicleUI: VehicleUI,
        ivFastener: ImageView,
        tvFastener: TextView
    ) {
        // A null rank shows empty text, and a rank of 3 shows "3".
        tvFastener.text = (vehicleUI.parentParkingRank ?: "").toString()
        when (vehicleUI.parentParkingType) {
            ParkingType.DOCK -> {
                ivFastener.setImageDrawable(context.getDrawable(R.drawable.ic_diapason))
                ivFastener.visibility = View.VISIBLE
                tvFastener.visibility = View.VISIBLE
            }

            ParkingType.STACK -> {
                ivFastener.setImageDrawable(context.getDrawable(R.drawable.ic_stack))
                ivFastener.visibility = View.VISIBLE
                tvFastener.visibility = View.VISIBLE
            }

            else -> {
                // Other parking types hide the icon and make the text INVISIBLE, so the text still
                // keeps its space in the layout.
                ivFastener.visibility = View.GONE
                tvFastener.visibility = View.INVISIBLE
            }
        }
    }

}
