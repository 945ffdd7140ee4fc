/*
 * Backs a found-bike report screen. Screen state lives in a SavedStateHandle-backed StateFlow and
 * changes only in response to IntentView calls from the UI or a location result. On creation the
 * view model identifies the signed-in customer to the Zendesk support and chat SDKs and asks the
 * Mapbox location engine for the last known position, which arrives through onSuccess. Scan and
 * AddPicture fill in vehicle ids and photos. SendReport then pushes the saved location to the
 * vehicle, may set maintenance state and post a found ticket, sends a Zendesk request, and reports
 * the outcome as one-shot Event values on eventsFlow.
 */
package io.quabevan.zoov.help.report.bike_found

import android.app.Application
import android.os.Parcelable
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.mapbox.android.core.location.LocationEngineCallback
import com.mapbox.android.core.location.LocationEngineProvider
import com.mapbox.android.core.location.LocationEngineResult
import com.mapbox.geojson.Point
import io.quabevan.ui.compose.UriFile
import io.quabevan.zoov.core.model.VehicleIds
import io.quabevan.zoov.core.session.Session
import io.quabevan.zoov.core.utils.BikeUtils
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.help.R
import io.quabevan.zoov.network.api.issues.model.Issue
import io.quabevan.zoov.network.api.issues.model.Ticket
import io.quabevan.zoov.network.service.EntityService
import io.quabevan.zoov.network.service.TicketService
import io.quabevan.zoov.network.service.UserService
import io.quabevan.zoov.zendesk.model.ReportForm
import io.quabevan.zoov.zendesk.repository.ZendeskRepository
import io.quabevan.zoov.zendesk.utils.ZendeskRequestFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.parcelize.Parcelize
import java.util.Date
import zendesk.chat.Chat
import zendesk.chat.VisitorInfo
import zendesk.core.AnonymousIdentity
import zendesk.core.Zendesk
import zendesk.support.Support

class BikeFoundViewModel(
    private val app: Application,
    private val savedStateHandle: SavedStateHandle
) : AndroidViewModel(app), LocationEngineCallback<LocationEngineResult> {

    /**
     * getStateFlow emits whatever is later written under STATE_KEY, so every state change is a
     * write to savedStateHandle, through updateState or saveLocation, rather than a direct flow
     * update.
     */
    private val stateFlow: StateFlow<State> = savedStateHandle.getStateFlow(STATE_KEY, State())
    val state: StateFlow<State> = stateFlow

    /**
     * With no replay, an event emitted while nothing collects eventsFlow is lost.
     */
    private val events: MutableSharedFlow<Event> = MutableSharedFlow()
    val eventsFlow: SharedFlow<Event> = events.asSharedFlow()

    init {
        viewModelScope.launch {
            // Zendesk identification is skipped entirely when the token yields no user id.
            val userId = Session.getUserIdFromToken() ?: return@launch
            val customer = UserService.getCustomer(userId)
            customer?.let {
                identifyUserZendesk(customer.firstName, customer.email)
            }
        }

        val locationEngine = LocationEngineProvider.getBestLocationEngine(app)
        // The result comes back asynchronously through this object's onSuccess or onFailure; only
        // the last known fix is asked for, not continuous updates.
        locationEngine.getLastLocation(this)
    }

    /**
     * The fix time is kept with the point so SendReport can pass it to EntityService as updatedAt.
     */
    private fun saveLocation(point: Point, time: Long) {
        savedStateHandle[STATE_KEY] = currentState.copy(
            location = point to Date(time)
        )
    }

    /**
     * Runs only from the Zendesk success path, so the photos stay on disk when sending fails and
     * the user can retry.
     */
    private fun deleteImageFiles() {
        currentState.imageFiles.forEach {
            if (it.file.exists()) it.file.delete()
        }
    }

    private fun identifyUserZendesk(firstName: String?, email: String?) {
        ZoovLog.SUPPORT.i(
            "identifyUserZendesk " +
                    "firstName::$firstName " +
                    "email:$email"
        )

        // Storing name and email here lets sendReport read the same keys later for the Zendesk
        // request.
        savedStateHandle["email"] = email
        savedStateHandle["firstname"] = firstName

        val identity = AnonymousIdentity.Builder()
            .withNameIdentifier(savedStateHandle["firstname"])
            .withEmailIdentifier(savedStateHandle["email"])
            .build()

        Zendesk.INSTANCE.setIdentity(identity)
        val visitorInfo = VisitorInfo.builder()
            .withName(savedStateHandle["firstname"])
            .withEmail(savedStateHandle["email"])
            .withPhoneNumber(Session.phone)
            .build()
        // If chat providers are unavailable, the visitor profile is silently not set.
        Chat.INSTANCE.providers()?.profileProvider()?.setVisitorInfo(visitorInfo, null)
    }

    /**
     * Files a low-severity found_vehicle ticket for the bike; userId may be null when the token
     * holds none.
     */
    private suspend fun postFoundTicket(bikeId: Int) = withContext(Dispatchers.IO) {
        val userId = Session.getUserIdFromToken()
        TicketService.postTicket(
            Ticket(
                null,
                userId,
                "found_vehicle",
                Issue.Severity.LOW.value,
                null,
                extraProperties = Ticket.ExtraProperties("end-user-app"),
                bikeId = bikeId.toString()
            )
        )
    }

    private val currentState: State
        get() = stateFlow.value

    /**
     * A missing request or upload provider takes the same error path as a failed send. isLoading
     * is cleared only on error, so on success the screen keeps showing loading until it reacts to
     * Event.Success.
     */
    private fun sendReport(form: ReportForm) {
        val provider = Support.INSTANCE.provider()?.requestProvider()
        val uploadProvider = Support.INSTANCE.provider()?.uploadProvider()
        if (provider != null && uploadProvider != null) {
            ZendeskRepository.sendZendeskRequest(
                getApplication<Application>(),
                provider,
                uploadProvider,
                form,
                ZendeskRequestFactory.Type.REPORT_PRE_TRIP,
                firstName = savedStateHandle["firstname"],
                email = savedStateHandle["email"],
                onSuccess = {
                    viewModelScope.launch {
                        // Photos are deleted before Success is emitted, so the UI receives the
                        // event only after cleanup.
                        deleteImageFiles()
                        events.emit(Event.Success)
                    }
                },
                onError = {
                    viewModelScope.launch {
                        events.emit(
                            Event.Error(
                                ContextCompat.getString(
                                    getApplication<Application>(),
                                    R.string.error_report_issue_send
                                )
                            )
                        )
                    }
                    updateState(currentState.copy(isLoading = false))
                },
            )
        } else {
            ZoovLog.SUPPORT.e("Zendesk providers are empty, unable send tickets")
            viewModelScope.launch {
                events.emit(
                    Event.Error(
                        ContextCompat.getString(
                            getApplication<Application>(),
                            R.string.error_report_issue_send
                        )
                    )
                )
            }
            // This runs outside the launched coroutine, so loading may clear before the error
            // event is delivered.
            updateState(currentState.copy(isLoading = false))
        }
    }

    override fun onFailure(exception: Exception) {
        ZoovLog.UI.i("location:: onFailure")
    }

    override fun onSuccess(location: LocationEngineResult?) {
        ZoovLog.UI.i("location:: onSuccess ${location?.lastLocation}")
        // A null result or a result without lastLocation leaves any earlier saved location
        // untouched. Point.fromLngLat takes longitude first.
        location?.lastLocation?.let { loc ->
            val point = Point.fromLngLat(loc.longitude, loc.latitude)
            saveLocation(point, loc.time)
        }
    }

    private fun updateState(newState: State) {
        savedStateHandle[STATE_KEY] = newState
    }

    private suspend fun updateMaintenanceState() = withContext(Dispatchers.IO) {
        // Nothing happens without a scanned vehicle id. The ticket is posted only when the
        // maintenance call returns true.
        val bikeId = stateFlow.value.vehicleIds?.id ?: return@withContext

        val response = EntityService.setMaintenanceState(bikeId.toString())

        if (response) {
            postFoundTicket(bikeId)
        }
    }

    /**
     * Single entry point for UI actions; each branch writes a new copied State.
     */
    fun handleIntentView(intentView: IntentView) {
        when (intentView) {
            is IntentView.Scan -> {
                updateState(
                    currentState.copy(
                        vehicleIds = intentView.vehicleIds,
                    )
                )
            }

            IntentView.SendReport -> {
                // Loading is set before the coroutine starts, so the UI shows progress at once.
                updateState(currentState.copy(isLoading = true))
                viewModelScope.launch {
                    val reportForm = ReportForm(
                        tags = mutableListOf("found_vehicle"),
                        requireComment = true
                    )

                    // Without a scan the form carries bike id 0.
                    reportForm.bikeId = stateFlow.value.vehicleIds?.id ?: 0
                    reportForm.images.clear()
                    reportForm.images.addAll(stateFlow.value.imageFiles.map { it.file })
                    val location = stateFlow.value.location
                    reportForm.location = location?.first
                    // The vehicle's location is updated only when both an id and a saved location
                    // exist. This, the maintenance step and sendReport run one after another in
                    // the same coroutine.
                    stateFlow.value.vehicleIds?.id?.let {
                        if (location != null) {
                            EntityService.updateLocationVehicle(
                                vehicleId = it.toString(),
                                coordinates = location.first.coordinates(),
                                updatedAt = location.second
                            )
                        }
                    }

                    // Bike ids that fail checkBikeId skip the maintenance state and found ticket
                    // but are still reported to Zendesk.
                    if (stateFlow.value.vehicleIds?.id?.let { BikeUtils.checkBikeId(it) } == true) {
                        updateMaintenanceState()
                    }

                    sendReport(reportForm)
                }
            }

            is IntentView.AddPicture -> {
                intentView.uriFile?.let {
                    ZoovLog.UI.i("uriFile ${it.uri}  ${it.file}")
                    val images = stateFlow.value.imageFiles.toMutableList()
                    // An existing slot is replaced; any other position appends. For example, with
                    // two photos, position 1 replaces the second photo, while position 5 adds a
                    // third photo at index 2. A null uriFile is ignored.
                    if (images.getOrNull(intentView.position) == null) {
                        images.add(it)
                    } else {
                        images[intentView.position] = it
                    }
                    updateState(currentState.copy(imageFiles = images))
                }
            }
        }
    }

    /**
     * Parcelable so the whole state can be stored in SavedStateHandle under STATE_KEY.
     */
    @Parcelize
    data class State(
        val isLoading: Boolean = false,
        val vehicleIds: VehicleIds? = null,
        val imageFiles: List<UriFile> = emptyList(),
        val location: Pair<Point, Date>? = null,
    ): Parcelable

    /**
     * Actions the UI sends into handleIntentView.
     */
    sealed interface IntentView {
        data class AddPicture(val position: Int, val uriFile: UriFile?) : IntentView

        data class Scan(val vehicleIds: VehicleIds) : IntentView

        data object SendReport : IntentView
    }

    /**
     * Error carries a message already resolved from string resources, ready to show.
     */
    sealed interface Event {
        data class Error(val errorMessage: String) : Event

        data object Success: Event
    }

    companion object {
        /**
         * Only key under which State is stored; name and email use their own keys.
         */
        private const val STATE_KEY: String = "STATE_KEY"
    }
}
