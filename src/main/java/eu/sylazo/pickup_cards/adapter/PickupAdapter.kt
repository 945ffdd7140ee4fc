/*
 * Shows pickup entities as cards in a RecyclerView, each card filled by PickupViewHolder.bind from
 * the adapter's flags, listener and cursor. A VehicleUI card shows a bike header with battery and
 * range, and a StationUI card shows a station header with either free slots (restitution) or
 * available vehicles. Both kinds get a geocoded address and a button that passes the entity to
 * onPickupClickListener. Because cursor and the listener are read only at bind time, changing them
 * affects cards only once those rows are bound again.
 */
package eu.sylazo.pickup_cards.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import eu.sylazo.pickup_cards.R
import eu.sylazo.pickup_cards.databinding.LayoutPickupCardBinding
import io.quabevan.zoov.core.model.EntityUI
import io.quabevan.zoov.core.model.StationUI
import io.quabevan.zoov.core.model.VehicleUI
import io.quabevan.zoov.places.utils.Geocoder
import kotlin.math.roundToInt

class PickupAdapter(
    val pickups: List<EntityUI>, val isMaintenance: Boolean = false,
    val isRestitution: Boolean = false, val hideCTA: Boolean = false
) :
    RecyclerView.Adapter<PickupAdapter.PickupViewHolder>() {

    /**
     * Captured by the button's click handler at bind time; while null, clicks do nothing.
     */
    var onPickupClickListener : ((EntityUI) -> Unit)? = null
    /**
     * Adapter position of the highlighted card; a value outside 0 until pickups.size leaves every
     * card with the white stroke.
     */
    var cursor:Int = 0

    override fun getItemCount(): Int = pickups.size

    override fun onBindViewHolder(
        holder: PickupViewHolder,
        position: Int
    ) {
        holder.bind(pickups[position],onPickupClickListener,cursor,isRestitution, isMaintenance, hideCTA)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = PickupViewHolder(
        LayoutPickupCardBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
    )

    class PickupViewHolder(val binding: LayoutPickupCardBinding) :
        RecyclerView.ViewHolder(binding.root) {

        // A null listener makes the click a no-op.
        private fun invokeClickListener(listener:((EntityUI) -> Unit)?, pickup: EntityUI, view: View){
            listener?.let { it(pickup) }
        }

        fun bind(
            pickup: EntityUI, onPickupClickListener:((EntityUI) -> Unit)?,
            cursor:Int, isRestitution:Boolean = false, isMaintenance:Boolean = false, hideCTA: Boolean
        ) {
            val context = itemView.context
            // The when has no else branch, so an entity that is neither VehicleUI nor StationUI
            // keeps the header state the recycled view last had, while the bottom part below is
            // still set.
            when (pickup) {
                is VehicleUI -> {
                    val v = pickup as VehicleUI
                    // Both headers' visibility is set in each branch because a recycled view may
                    // last have shown the other kind.
                    binding.bikeHeader.root.visibility = View.VISIBLE
                    binding.stationHeader.root.visibility = View.GONE

                    binding.bikeHeader.bikeName.text =
                        context.getString(R.string.pickup_bike_label, pickup.id)
                    // A null battery shows "-- %" here, while the battery view below gets 0.
                    binding.bikeHeader.battery.text = "${v.battery?.toString() ?: "--"} %"
                    // maxRange is divided by 1000 and rounded, then integer-divided by 1000, so
                    // 25,400,000 gives 25400 and then 25 km, and anything below 999,500 gives 0
                    // km; null shows "--km".
                    val distance = v.maxRange?.let { ((it / 1000f).roundToInt() / 1000) }
                    if(distance != null) {
                        binding.bikeHeader.distance.text =
                            "${distance} km"
                    }else{
                        binding.bikeHeader.distance.text= "--km"
                    }

                    binding.bikeHeader.batteryView.setBattery(v.battery ?: 0)

                }

                is StationUI -> {
                    binding.bikeHeader.root.visibility = View.GONE
                    binding.stationHeader.root.visibility = View.VISIBLE

                    // In restitution mode free slots replace vehicles available; only the shown
                    // value gets new text, so the hidden one keeps its earlier text.
                    binding.stationHeader.bikesAvailableIcon.visibility =
                        if (!isRestitution) View.VISIBLE else View.GONE
                    binding.stationHeader.bikesAvailableValue.visibility =
                        if (!isRestitution) View.VISIBLE else View.GONE

                    binding.stationHeader.capacityIcon.visibility =
                        if (isRestitution) View.VISIBLE else View.GONE
                    binding.stationHeader.capacityValue.visibility =
                        if (isRestitution) View.VISIBLE else View.GONE

                    if (isRestitution) {
                        binding.stationHeader.capacityValue.text = pickup.numSlotsAvailable.toString()
                    } else {
                        binding.stationHeader.bikesAvailableValue.text = pickup.numVehiclesAvailable.toString()
                    }
                    binding.stationHeader.stationName.text =
                        context.getString(R.string.pickup_stack_label,pickup.label?:"")
                }
            }
            // Default label, replaced below when isRestitution is set.
            binding.bottom.bikeCardCTA.text = context.getString(R.string.pickup_select_btn)

            // The Geocoder lookup runs synchronously inside bind; no location, or a place without
            // a postal address, shows an empty string.
            binding.bottom.address.text = pickup.location?.let {
                Geocoder.getPlace(context, it).postalAddress?.addressFull ?: ""
            }?:""

            binding.bottom.bikeCardCTA.setOnClickListener{
                invokeClickListener(onPickupClickListener,pickup,it)
            }

            if (isRestitution) {
                binding.bottom.bikeCardCTA.text =
                    binding.root.context.getString(R.string.return_station_destination_go_btn)
            }
            // Only the row at cursor gets the primary stroke; every other row is set to white,
            // which clears a highlight left on a recycled view.
            if(cursor==this.adapterPosition){
                binding.root.strokeColor = ResourcesCompat.getColor(binding.root.context.resources,R.color.primary, null)
            }else{
                binding.root.strokeColor = ResourcesCompat.getColor(binding.root.context.resources,R.color.white, null)
            }

            binding.bottom.bikeCardCTA.visibility = if (!hideCTA) View.VISIBLE else View.GONE
        }
    }
}
