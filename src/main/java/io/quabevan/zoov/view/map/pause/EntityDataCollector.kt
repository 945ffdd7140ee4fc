/*
 * Renders the bike's remaining range and battery level on the pause screen's bike card from each
 * value of an entity-data stream. Trips on mechanical bikes skip all rendering, and after each
 * update the collector asks PauseFragment to recompute the separator from the new visibilities.
 */
package io.quabevan.zoov.view.map.pause

import android.view.View
import com.quabevan.fifteen.ble.models.EntityData
import eu.sylazo.scan.databinding.IncludeBikeCardBinding
import io.quabevan.zoov.network.model.recovery.isBikeMechanical
import kotlinx.coroutines.flow.FlowCollector

internal class EntityDataCollector(
    private val fragment: PauseFragment,
    private val binding: IncludeBikeCardBinding,
) : FlowCollector<EntityData?> {
    override suspend fun emit(value: EntityData?) {
        collectEntityData(value)
    }

    private suspend fun collectEntityData(it: EntityData?) {
        val currentTrip = fragment.viewModel.currentTripFlow.value
        // Mechanical bikes return before touching any view, so the card keeps its layout defaults
        // and the separator is not recomputed.
        if (currentTrip?.isBikeMechanical() == true) {
            return
        }
        val distance = it?.autonomy
        if (distance != null) {
            // For example, an autonomy of 12.345 becomes "12.3km". The default locale is used, so
            // the decimal mark may be a comma.
            binding.distance.text =
                String.format("%.1f", distance) + "km"
            binding.distance.visibility = View.VISIBLE
        } else {
            binding.distance.visibility = View.GONE
        }

        // A null emission hides both range and battery, as if each field were null.
        val battery = it?.battery
        if (battery != null) {
            // For example, a battery of 80 shows "80%" and sets the gauge to the same value.
            binding.battery.text = "$battery%"
            binding.battery.visibility = View.VISIBLE
            binding.batteryView.setBattery(battery)
            binding.batteryView.visibility = View.VISIBLE
        } else {
            binding.battery.visibility = View.GONE
            binding.batteryView.visibility = View.GONE
        }

        // Must run after both visibilities above are set, because the separator is derived from
        // them.
        fragment.updateSeparatorVisibility()
    }
}
