/*
 * Shows a battery icon chosen from a state-of-charge value, rounded to the nearest ten.
 */
package io.quabevan.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import io.ui_components.R

class BatteryView : ImageView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    fun setBattery(stateOfCharge: Int)  {
        // Each band covers ten values around a multiple of ten, so 14 picks the 10 icon and 15
        // picks the 20 icon. Anything below 5, negatives included, shows empty, and anything from
        // 95 up, even above 100, shows full.
        val battDrawableRes = when (stateOfCharge) {
            in Int.MIN_VALUE until 5 -> R.drawable.ic_battery_0_24dp

            in 5 until 15 -> R.drawable.ic_battery_10_24dp

            in 15 until 25 -> R.drawable.ic_battery_20_24dp

            in 25 until 35 -> R.drawable.ic_battery_30_24dp

            in 35 until 45 -> R.drawable.ic_battery_40_24dp

            in 45 until 55 -> R.drawable.ic_battery_50_24dp

            in 55 until 65 ->
                R.drawable.ic_battery_60_24dp

            in 65 until 75 ->
                R.drawable.ic_battery_70_24dp

            in 75 until 85 ->
                R.drawable.ic_battery_80_24dp

            in 85 until 95 ->
                R.drawable.ic_battery_90_24dp

            in 95..Int.MAX_VALUE ->
                R.drawable.ic_battery_100_24dp

            else -> R.drawable.ic_battery_0_24dp
        }

        // Replaces whatever image the view held before.
        setImageResource(battDrawableRes)
    }

}
