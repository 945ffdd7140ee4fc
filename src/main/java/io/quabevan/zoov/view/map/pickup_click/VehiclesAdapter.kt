/*
 * Binds a fixed list of VehicleUI items into station vehicle rows. onCreateViewHolder inflates a
 * row, and onBindViewHolder passes the item to VehicleHolder.bind, which sets every view from the
 * item and the adapter's bookedBikeId and preferredBikeId. A row is highlighted when its vehicle
 * is displayed or booked. Only highlighted rows show rating, last use and battery, and other rows
 * are drawn at half opacity. A tap on a row sends the vehicle id and parking type to
 * clickListener.
 */
package io.quabevan.zoov.view.map.pickup_click

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import io.quabevan.zoov.R
import io.quabevan.zoov.core.model.ParkingType
import io.quabevan.zoov.core.model.VehicleType
import io.quabevan.zoov.core.model.VehicleUI
import io.quabevan.zoov.core.model.vehicleType
import io.quabevan.zoov.databinding.ItemStationVehicleBinding
import io.quabevan.zoov.utils.StringUtils
import java.util.Date
import java.util.TimeZone

/**
 * The adapter never calls notify itself, so a change to bookedBikeId or preferredBikeId shows only
 * in rows bound after the change.
 */
class VehiclesAdapter(
    private val context: Context,
    private val vehicleList: List<VehicleUI>,
    var bookedBikeId: String? = null,
    var preferredBikeId: String? = null,
    var clickListener: ((String, ParkingType?) -> Unit)? = null
) : RecyclerView.Adapter<VehiclesAdapter.VehicleHolder>() {

    override fun getItemCount(): Int = vehicleList.size

    override fun onBindViewHolder(holder: VehicleHolder, position: Int) {
        holder.bind(vehicleList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VehicleHolder {
        // attachToRoot is false because RecyclerView attaches the row itself. Attaching here would
        // add the view to the parent twice.
        return VehicleHolder(ItemStationVehicleBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    inner class VehicleHolder(private val itemBinding: ItemStationVehicleBinding)
        : RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(vehicle: VehicleUI) {
            // For example, a vehicle that is not displayed but whose id equals bookedBikeId still
            // counts as highlighted.
            val highlighted = vehicle.isDisplayed || vehicle.id == bookedBikeId
            itemBinding.apply {
                tvFastener.visibility = View.VISIBLE
                // This text is kept only for dock and stack parkings. The when on
                // parentParkingType below overrides the VISIBLE set just above.
                tvFastener.text = vehicle.parentParkingRank?.toString() ?: ""

                tvBikeNumber.text = vehicle.id

                // The text is only written when a rating exists. A stale value from a recycled row
                // stays in the view but is hidden, because visibility becomes GONE whenever the
                // rating is null.
                vehicle.ratingDisplayed()?.let {
                    tvRates.text = it.toInt().toString()
                }
                tvRates.visibility =
                    if (highlighted && vehicle.ratingDisplayed() != null)
                        View.VISIBLE
                    else View.GONE
                tvBookedPreferred.visibility =
                    if (vehicle.id == bookedBikeId || vehicle.id == preferredBikeId)
                        View.VISIBLE
                    else View.GONE
                // bookedBikeId is tested first, so an id equal to both booked and preferred gets
                // the booking text. Null ids never match, and with no match the old text is left
                // in the view while it is hidden.
                when (vehicle.id) {
                    bookedBikeId -> tvBookedPreferred.text =
                        context.getString(R.string.booking_station_success)
                    preferredBikeId -> tvBookedPreferred.text =
                        context.getString(R.string.preferred_bike_tag)
                }
                when (vehicle.parentParkingType) {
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
                        ivFastener.visibility = View.GONE
                        tvFastener.visibility = View.GONE
                    }
                }

                // Any type other than MECHANICAL, including an unknown one, gets the electric bike
                // icon.
                val type = vehicle.productType.vehicleType()
                ivVehicle.setImageDrawable(
                    context.getDrawable(
                        if (type == VehicleType.MECHANICAL)
                            R.drawable.icon_freefloating
                        else
                            R.drawable.ic_elec_bike
                    )
                )
                vehicle.lastUseDisplayed().also { lastUse ->
                    tvLastUse.text = if (lastUse == null) {
                        context.getString(R.string.item_vehicle_freshly_revised)
                    } else {
                        // Elapsed seconds are the current time minus the shifted date, divided by
                        // 1000 and truncated. For example, a 90,500 ms gap gives 90.
                        convertUtcDateToLocalTimeZone(lastUse).let { lastUseDate ->
                            context.getString(
                                R.string.item_vehicle_last_use,
                                StringUtils.getDuration(
                                    context,
                                    ((System.currentTimeMillis() - lastUseDate.time) / 1000f)
                                        .toLong()
                                )
                            )
                        }
                    }
                    tvLastUse.isSelected = lastUse != null
                    tvLastUse.visibility = if (highlighted) View.VISIBLE else View.GONE
                    // The freshly-revised icon appears only when there is no last use and the row
                    // is highlighted.
                    ivLastUse.visibility =
                        if (lastUse == null && highlighted) View.VISIBLE
                        else View.GONE
                }
                // A null battery level is shown and drawn as 0%.
                battery.text = "${vehicle.battery ?: 0}%"
                batteryView.setBattery(vehicle.battery ?: 0)
                // The battery text and gauge are shown only for highlighted electric vehicles.
                // Battery text and level are still set on other rows.
                battery.visibility =
                    if (highlighted && type == VehicleType.ELECTRIC)
                        View.VISIBLE
                    else View.GONE
                batteryView.visibility =
                    if (highlighted && type == VehicleType.ELECTRIC)
                        View.VISIBLE
                    else View.GONE

                // Dim every view of the item when it is not highlighted
                root.allViews.forEach {
                    // Only the root gets 0.5 alpha. Child views are set to 1, and they inherit the
                    // root's opacity. Resetting each view also clears any alpha left from an
                    // earlier bind.
                    it.alpha = if (highlighted || it !== root) 1f else 0.5f
                }
                root.setOnClickListener {
                    // clickListener is read when the tap happens, so a listener assigned after
                    // binding is still used. A null listener makes the tap do nothing.
                    clickListener?.invoke(vehicle.id, vehicle.parentParkingType)
                }
            }
        }
    }
}

/**
 * Adds the device's default zone offset at that instant to the epoch millis. For example, with an
 * offset of +3,600,000 ms, 10:00 UTC becomes a Date that reads 11:00 as UTC.
 */
fun convertUtcDateToLocalTimeZone(dateInUtc: Date): Date {
    val timeZoneOffSet = TimeZone.getDefault().getOffset(dateInUtc.time).toLong()
    return Date(dateInUtc.time + timeZoneOffSet)
}
