/*
 * Turns screen intents into one-shot events for the maintenance choice, each handled in its own
 * viewModelScope coroutine. A non-critical deposit with a known trip first updates the trip's
 * maintenance state through EntityService, then LaunchMaintenance is emitted. Cancel only emits
 * Cancel. The companion factory passes bikeId and tripId into the constructor.
 */
package eu.sylazo.report_issue

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import io.quabevan.zoov.core.model.VehicleMaintenanceState
import io.quabevan.zoov.network.service.EntityService
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class SelectMaintenanceViewModel(val bikeId: Int, val tripId: String?): ViewModel() {
    /**
     * With no replay or buffer, an event emitted while nothing collects events is lost.
     */
    private val mutableEvents = MutableSharedFlow<Event>()
    val events: SharedFlow<Event> = mutableEvents

    sealed interface Intent {
        data class SelectDepositMaintenance(val isCritical: Boolean): Intent
        data object Cancel: Intent
    }

    sealed interface Event {
        data object LaunchMaintenance: Event
        data object Cancel: Event
    }

    fun processIntent(intent: Intent) {
        if (intent is Intent.SelectDepositMaintenance) {
            viewModelScope.launch {

                // For example, isCritical=false with tripId "t" updates the state first, while
                // isCritical=true or a null tripId goes straight to the event.
                if(!intent.isCritical &&  tripId != null) {
                    EntityService.setMaintenanceStateInTrip(tripId, VehicleMaintenanceState.MAINTENANCE_STATE_OUT_OF_ORDER_NEEDS_MAINTENANCE)
                }
                // Runs only after the state call returns, so if that call throws, no event is
                // emitted.
                mutableEvents.emit(Event.LaunchMaintenance)
            }
        } else if (intent == Intent.Cancel) {
            viewModelScope.launch {
                mutableEvents.emit(Event.Cancel)
            }
        }
    }

    companion object {
        fun factory(bikeId: Int, tripId: String?): ViewModelProvider.Factory {
            return viewModelFactory {
                initializer {
                    SelectMaintenanceViewModel(bikeId, tripId)
                }
            }
        }
    }

}
