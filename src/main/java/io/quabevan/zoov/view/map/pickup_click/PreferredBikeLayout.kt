/*
 * Shows one preferred vehicle inside a bottom sheet: its number, an optional battery level, an
 * icon chosen by vehicle type, and the rank and type of its parent parking. Assigning
 * preferredBike stores the vehicle and redraws the views through refreshPreferredBike, which
 * passes the parking details on to updateFastener. Assigning preferredBikeId only writes the
 * number, and while no vehicle is set it also hides the battery and parking views. The child views
 * are inflated into this layout the first time binding is read, which happens on the first setter
 * call.
 */
package io.quabevan.zoov.view.map.pickup_click

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import io.quabevan.zoov.R
import io.quabevan.zoov.core.model.ParkingType
import io.quabevan.zoov.core.model.VehicleType
import io.quabevan.zoov.core.model.VehicleUI
import io.quabevan.zoov.core.model.vehicleType
import io.quabevan.zoov.core.utils.getContext
import io.quabevan.zoov.databinding.LayoutBottomSheetPreferredBikeBinding

class PreferredBikeLayout : ConstraintLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) :
                super(context, attrs, defStyleAttr)

    /**
     * If preferredBike is assigned later, refreshPreferredBike overwrites this number with the
     * vehicle's own id.
     */
    var preferredBikeId: String? = null
        set(value) {
            binding.tvBikeNumberPreferredBike.text = value
            field = value
            if (preferredBike == null) {
                binding.batteryPreferredBike.visibility = GONE
                binding.batteryViewPreferredBike.visibility = GONE
                binding.ivFastenerPreferredBike.visibility = GONE
                binding.tvFastenerPreferredBike.visibility = INVISIBLE
            }
        }

    /**
     * Setting null stores it, but refreshPreferredBike then returns early, so the views keep
     * whatever they showed before.
     */
    var preferredBike: VehicleUI? = null
        set(value) {
            field = value
            refreshPreferredBike()
        }

    /**
     * Inflating with attachToRoot true adds the inflated children directly to this layout.
     */
    val binding: LayoutBottomSheetPreferredBikeBinding by lazy {
        LayoutBottomSheetPreferredBikeBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun refreshPreferredBike() {
        val preferredBike = preferredBike ?: return

        with(binding) {

            //show preferredBike
            cvPreferredBike.visibility = VISIBLE
            tvBikeNumberPreferredBike.text = preferredBike.id
            val battery = preferredBike.battery
            // The battery text and gauge are shown or hidden together; for example, a battery of
            // 42 gives "42%" and makes both visible.
            if (battery != null) {
                batteryPreferredBike.text = "${battery}%"
                batteryViewPreferredBike.setBattery(battery)
                batteryViewPreferredBike.visibility = VISIBLE
                batteryPreferredBike.visibility = VISIBLE
            } else {
                batteryPreferredBike.visibility = GONE
                batteryViewPreferredBike.visibility = GONE
            }
            val vehicleType = preferredBike.productType.vehicleType()

            ivVehiclePreferredBike.setImageDrawable(
                this.getContext().getDrawable(
                    when (vehicleType) {
                        VehicleType.MECHANICAL -> R.drawable.icon_freefloating
                        else -> R.drawable.ic_elec_bike
                    }
                )
            )

            // parking rank and parking type icon
            updateFastener(preferredBike, ivFastenerPreferredBike, tvFastenerPreferredBike)
        }
    }

    private fun updateFastener(
        vehicleUI: VehicleUI,
        ivFastener: ImageView,
        tvFastener: TextView
    ) {
        // A null rank is shown as an empty string rather than "null".
        tvFastener.text = (vehicleUI.parentParkingRank ?: "").toString()
        when (vehicleUI.parentParkingType) {
            ParkingType.DOCK -> {
                ivFastener.setImageDrawable(context.getDrawable(R.drawable.ic_diapason))
                ivFastener.visibility = VISIBLE
                tvFastener.visibility = VISIBLE
            }
            ParkingType.STACK -> {
                ivFastener.setImageDrawable(context.getDrawable(R.drawable.ic_stack))
                ivFastener.visibility = VISIBLE
                tvFastener.visibility = VISIBLE
            }
            else -> {
                ivFastener.visibility = GONE
                tvFastener.visibility = INVISIBLE
            }
        }
    }
}
