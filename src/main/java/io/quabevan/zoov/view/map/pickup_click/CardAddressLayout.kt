/*
 * Shows an address card with the distance and time of a route to a point. bind(point) clears the
 * route texts and stores the point that the address button opens in external map apps. bindAddress
 * sets the address text, and bind(routePart) fills distance and duration formatted by
 * UnitSplittedUtils. Calling bind(point) after bind(routePart) wipes the route texts.
 */
package io.quabevan.zoov.view.map.pickup_click

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.mapbox.geojson.Point
import io.quabevan.zoov.databinding.LayoutCardAddressBinding
import io.quabevan.zoov.map.utils.MapUtils
import io.quabevan.zoov.network.model.trip.RoutePart
import io.quabevan.zoov.utils.UnitSplittedUtils

class CardAddressLayout : ConstraintLayout {

    private val bindingDelegate = lazy {
        LayoutCardAddressBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    /****************************************
     * Fields
     ****************************************/
    val binding by bindingDelegate
    private var point: Point? = null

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
     * Public functions
     ****************************************/
    fun bind (point: Point?) {
        binding.tvTime.text = ""
        binding.tvDistance.text = ""
        this@CardAddressLayout.point = point
        // The listener reads the stored field at click time, so after a bind with null the button
        // does nothing.
        binding.btAddress.setOnClickListener {
            this@CardAddressLayout.point?.let { point ->
                MapUtils.launchExternalMapApps(context, point)
            }
        }
    }

    fun bindAddress (address: String?) {
        binding.address.text = address
    }

    fun bind(routePart: RoutePart) {
        binding.tvDistance.text = routePart.distance.toString()
        binding.tvTime.text = routePart.duration.toString()
        val distanceInPair = UnitSplittedUtils.getValuePrettyPrint(routePart.distance)
        val distancesValue = distanceInPair.first
        val distancesSuffix = distanceInPair.second
        // The text is the value, a space, the suffix and then "m". For example, a pair ("1.2",
        // "k") gives "1.2 km".
        binding.tvDistance.text = "$distancesValue $distancesSuffix" + "m"
        // duration is converted to Long before formatting, and the result is shown as the value
        // and suffix separated by a space.
        val timeInPair = UnitSplittedUtils.getDurationPrettyPrint(routePart.duration.toLong())
        val timeValue = timeInPair.first
        val timeSuffix = timeInPair.second
        binding.tvTime.text = "$timeValue $timeSuffix"
    }
}
