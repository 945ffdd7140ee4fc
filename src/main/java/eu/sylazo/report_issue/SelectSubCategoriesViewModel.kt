/*
 * Drives the screen where a user picks a sub-category for a vehicle issue, adds photos or a
 * description, and sends the report. The whole screen State is kept in the SavedStateHandle under
 * "STATE", so every change writes a copied or new State there, the UI observes it through state,
 * and it survives process recreation. One-off navigation and error messages go out through the
 * events SharedFlow. Construction loads the customer and vehicle, fills in the titles through
 * init() unless a State was restored, and asks the location engine for its last fix. Sending marks
 * the vehicle for maintenance and posts a ticket (except for end-trip reports), then files a
 * Zendesk request; handleBackTap decides where to navigate afterwards.
 */
package eu.sylazo.report_issue

import android.app.Application
import android.os.Parcelable
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.mapbox.android.core.location.LocationEngineCallback
import com.mapbox.android.core.location.LocationEngineProvider
import com.mapbox.android.core.location.LocationEngineResult
import com.mapbox.geojson.Point
import eu.sylazo.report_issue.models.SubCategoryUI
import io.quabevan.ui.compose.UriFile
import io.quabevan.zoov.core.base.ClientConfig
import io.quabevan.zoov.core.base.isLeasingVariant
import io.quabevan.zoov.core.model.VehicleMaintenanceState
import io.quabevan.zoov.core.session.Session
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.core.utils.picture.PictureFileProvider
import io.quabevan.zoov.network.api.issues.model.Issue
import io.quabevan.zoov.network.api.issues.model.Ticket
import io.quabevan.zoov.network.service.EntityService
import io.quabevan.zoov.network.service.TicketService
import io.quabevan.zoov.network.service.UserService
import io.quabevan.zoov.zendesk.model.ReportForm
import io.quabevan.zoov.zendesk.repository.ZendeskRepository
import io.quabevan.zoov.zendesk.utils.ZendeskRequestFactory
import io.libraries.actions.HelpType
import io.libraries.actions.ReportIssueInfo
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.parcelize.Parcelize
import unnamed.CategoryUI
import zendesk.chat.Chat
import zendesk.chat.VisitorInfo
import zendesk.core.AnonymousIdentity
import zendesk.core.Zendesk
import zendesk.support.Support

/**
 * Implements LocationEngineCallback itself, so the location answer arrives in onSuccess or
 * onFailure on this instance.
 */
@Suppress("DEPRECATION")
class SelectSubCategoriesViewModel(
    private val app: Application,
    private val savedStateHandle: SavedStateHandle,
    private val reportIssueInfo: ReportIssueInfo,
    selectedCategory: CategoryUI
) :
    AndroidViewModel(app), LocationEngineCallback<LocationEngineResult> {

    /**
     * One-off outputs for the screen; each is emitted once to whoever is collecting events at that
     * moment.
     */
    sealed interface Event {
        data object BackToMap : Event
        /**
         * Asks the screen to return to maintenance selection; isCritical carries the selected
         * sub-category's criticality, and is false when none is selected.
         */
        data class SelectMaintenance(
            val helpType: HelpType,
            val tripId: String?,
            val bikeId: Int,
            val isCritical: Boolean
        ) : Event

        data class Error(val msg: String) : Event
        data class SetResultActivity(val helpType: HelpType) : Event
    }

    /**
     * User actions, all routed through process().
     */
    sealed interface Intent {
        data object OnSendTap : Intent
        data class OnSubCategoryTap(val subCategory: SubCategoryUI) : Intent
        data class AddPicture(val position: Int, val uriFile: UriFile?) : Intent
        data class SetDescription(val description: String?) : Intent
    }

    /**
     * Parcelize lets the whole State be stored in the SavedStateHandle as one value.
     */
    @Parcelize
    data class State(
        val reportIssueInfo: ReportIssueInfo,
        val location: Point? = null,
        val firstName: String? = null,
        val email: String? = null,
        val appBarTitle: String? = null,
        val category: CategoryUI? = null,
        val subCategory: SubCategoryUI? = null,
        val imageFiles: List<UriFile> = emptyList(),
        var issueDescription: String? = null,
        val subtitle: String? = null,
        val isSubTitleVisible: Boolean = true,
        val title: String? = null,
        val loading: Boolean = false,
        val isStacked: Boolean = false,
    ) : Parcelable {
        val displayPhotoPicker: Boolean
            get() = subCategory?.needPhoto ?: false

        val displayTextualDescription: Boolean
            get() = subCategory?.needTextualDescription ?: false

        /**
         * The button is enabled only when a sub-category is selected and each input that
         * sub-category needs is present. For example, needPhoto true with no images gives false,
         * and needTextualDescription true with an empty description also gives false.
         */
        fun isSendButtonEnabled(): Boolean {
            val photoEnabled = !displayPhotoPicker || displayPhotoPicker && imageFiles.isNotEmpty()
            val textualEnabled = !displayTextualDescription || !issueDescription.isNullOrEmpty()
            return photoEnabled && textualEnabled && subCategory != null
        }
    }

    /**
     * Created with no replay or buffer, so an event emitted while nothing collects is dropped, not
     * queued.
     */
    private val mutableEvents: MutableSharedFlow<Event> = MutableSharedFlow()
    val events: SharedFlow<Event> = mutableEvents

    /**
     * The customer and vehicle load started in the init block. The automatic-send path joins it so
     * that name, email and stacking are set before sending.
     */
    private var loadJob: Job? = null
    /**
     * Completed by either location callback, success or failure, so waiting on it never depends on
     * a fix actually being found.
     */
    private val locationRequested = CompletableDeferred<Unit>()
    /**
     * True when a State already exists in the handle from an earlier instance, in which case
     * init() is skipped and the restored selection and titles are kept.
     */
    private val restored: Boolean = savedStateHandle.contains("STATE")

    /**
     * Until some State is written, readers see a default State with loading true.
     */
    val state: StateFlow<State> = savedStateHandle.getStateFlow("STATE", State(reportIssueInfo, loading = true))

    /**
     * Copies only the point into State; locationTime is not stored.
     */
    fun setLocation(location: Point, locationTime: Long) {
        savedStateHandle["STATE"] = state.value.copy(location = location)
    }

    fun clearIssuePhotos() {
        ZoovLog.SUPPORT.i("clear issue photos")
        PictureFileProvider.clear(app)
    }

    /**
     * Chooses where to go after back or after a finished send. The leasing variant always returns
     * to the map. Mechanical or assist categories go back to maintenance selection only when the
     * vehicle is stacked or a trip exists.
     */
    fun handleBackTap() {
        if (ClientConfig.isLeasingVariant()) {
            emitEvent(Event.BackToMap)
        } else {
            when (state.value.category?.helpType) {
                HelpType.HELP_MECHANICAL,
                HelpType.HELP_ASSIST -> {
                    if (state.value.isStacked || state.value.reportIssueInfo.tripId != null) {
                        // A critical sub-category returns to maintenance with true, and a
                        // non-critical one goes to the map. With no sub-category selected, the
                        // outer condition already holds, so maintenance is reached with false.
                        when (state.value.subCategory?.isCritical) {
                            true -> emitEvent(
                                Event.SelectMaintenance(
                                    state.value.category!!.helpType,
                                    state.value.reportIssueInfo.tripId,
                                    state.value.reportIssueInfo.bikeId,
                                    true
                                )
                            )

                            false -> emitEvent(Event.BackToMap)
                            else -> {
                                if (state.value.isStacked || state.value.reportIssueInfo.tripId != null) {
                                    emitEvent(
                                        Event.SelectMaintenance(
                                            state.value.category!!.helpType,
                                            state.value.reportIssueInfo.tripId,
                                            state.value.reportIssueInfo.bikeId,
                                            false
                                        )
                                    )
                                } else {
                                    emitEvent(Event.BackToMap)
                                }
                            }
                        }
                    } else {
                        emitEvent(Event.BackToMap)
                    }
                }

                else -> {
                    // For other or missing categories, an emergency end-trip report hands a result
                    // back to the calling activity instead of going to the map.
                    if (state.value.reportIssueInfo.kind == HelpType.HELP_EMERGENCY_END_TRIP) {
                        emitEvent(Event.SetResultActivity(HelpType.HELP_EMERGENCY_END_TRIP))
                    } else {
                        emitEvent(Event.BackToMap)
                    }
                }
            }
        }
    }

    /**
     * Sets loading first so the UI shows progress during the network calls that follow. It is
     * cleared on the paths that end without a Zendesk request or that report an error.
     */
    fun sendReport() {
        viewModelScope.launch {
            savedStateHandle["STATE"] = state.value.copy(loading = true)
            with(state.value.reportIssueInfo) {
                val reportForm = ReportForm(
                    bikeId = this.bikeId,
                    tripId = this.tripId,
                )
                reportForm.location = state.value.location
                reportForm.images.clear()
                // Only the File of each UriFile is attached; the images list is cleared first so
                // the form holds exactly the current pictures.
                reportForm.images.addAll(state.value.imageFiles.map { it.file })
                state.value.issueDescription?.let { reportForm.comment = it }
                val bikeId = state.value.reportIssueInfo.bikeId

                // End-trip reports skip the maintenance update and the ticket, and go straight to
                // Zendesk.
                if (this.kind != HelpType.HELP_EMERGENCY_END_TRIP && this.kind != HelpType.HELP_END_TRIP) {
                    updateMaintenanceState(bikeId)
                }
                // valueOf throws IllegalArgumentException if zendeskType is not one of the enum's
                // names. With no zendeskType, the report ends here and navigation happens
                // directly.
                state.value.reportIssueInfo.zendeskType?.let { type ->
                    submitToZendesk(reportForm, ZendeskRequestFactory.Type.valueOf(type))
                } ?: run {
                    savedStateHandle["STATE"] = state.value.copy(loading = false)
                    handleBackTap()
                }
            }
        }
    }

    fun selectSubCategory(subCategory: SubCategoryUI) {
        // Switching sub-category resets the description to empty, so a sub-category that needs
        // text keeps the send button disabled until new text is typed.
        savedStateHandle["STATE"] = state.value.copy(subCategory = subCategory, issueDescription = "")
    }

    fun process(intent: Intent) {
        when (intent) {
            Intent.OnSendTap -> sendReport()
            is Intent.OnSubCategoryTap -> selectSubCategory(intent.subCategory)
            is Intent.AddPicture -> {
                // A null file, such as a cancelled picker, leaves the list unchanged.
                val uriFile = intent.uriFile ?: return
                // The list is copied so the list held by the current State is never mutated in
                // place.
                val pictures: MutableList<UriFile> = ArrayList(state.value.imageFiles)
                // An index past the end, or a negative one, appends. For example, position 5 with
                // two pictures adds the file at index 2, while position 1 replaces the second
                // picture.
                if (pictures.getOrNull(intent.position) == null) {
                    pictures.add(uriFile)
                } else {
                    pictures[intent.position] = uriFile
                }
                viewModelScope.launch {
                    savedStateHandle["STATE"] = state.value.copy(imageFiles = pictures)
                }
            }

            is Intent.SetDescription -> {
                savedStateHandle["STATE"] = state.value.copy(issueDescription = intent.description)
            }
        }
    }

    /**
     * Gives Zendesk Support an anonymous identity with the customer's name and email. It also
     * passes the same data, plus the session phone, to Chat when its providers exist.
     */
    fun updateVisitorInfo(firstName: String?, email: String?) {
        val visitorIdentity = AnonymousIdentity.Builder()
            .withNameIdentifier(firstName)
            .withEmailIdentifier(email)
            .build()
        Zendesk.INSTANCE.setIdentity(visitorIdentity)

        val chatProfile = VisitorInfo.builder()
            .withName(firstName)
            .withEmail(email)
            .withPhoneNumber(Session.getPhone())
            .build()

        Chat.INSTANCE.providers()?.profileProvider()?.setVisitorInfo(chatProfile, null)
    }

    /**
     * A result without a last location still completes locationRequested; State then keeps its
     * earlier location, null unless restored.
     */
    override fun onSuccess(result: LocationEngineResult?) {
        ZoovLog.UI.i("location:: onSuccess ${result?.lastLocation}")
        val location = result?.lastLocation
        location?.let {
            val positionPoint = Point.fromLngLat(it.longitude, it.latitude)
            setLocation(positionPoint, it.time)
        }
        // CompletableDeferred only accepts the first completion; later calls return false and
        // change nothing.
        locationRequested.complete(Unit)
    }

    override fun onFailure(exception: Exception) {
        ZoovLog.UI.i("location:: onFailure")
        locationRequested.complete(Unit)
    }

    /**
     * Because viewModelScope dispatches immediately, this coroutine runs up to its first
     * suspension before init() is called. init() then replaces the whole State unless one was
     * restored, and the customer
     * and vehicle values are copied onto that fresh State once the coroutine resumes.
     */
    init {
        loadJob = viewModelScope.launch {
            Session.getUserIdFromToken()?.let { userId ->
                val customer = UserService.getCustomer(userId)
                savedStateHandle["STATE"] = state.value.copy(
                    firstName = customer?.firstName,
                    email = customer?.email
                )
                customer?.let {
                    updateVisitorInfo(
                        it.firstName,
                        it.email
                    )
                }
            }
            // Runs even when no user id is available. A stack with stackRight true marks the
            // vehicle as stacked, and a missing vehicle or stack gives false.
            val vehicle = EntityService.getVehicle(reportIssueInfo.bikeId.toString())
            savedStateHandle["STATE"] = state.value.copy(
                isStacked = vehicle?.vehicleState?.stationingInfo?.stackInfo?.stackRight == true
            )
        }
        if (!restored) this.init(reportIssueInfo, selectedCategory)
        // Requested after init(), so an immediate callback copies the location onto the State that
        // init() wrote.
        val locationEngine = LocationEngineProvider.getBestLocationEngine(app)
        locationEngine.getLastLocation(this)
    }

    /**
     * Builds the initial State from the chosen category. When the category is not the "other
     * issue" one, its name is formatted into the app bar title, the title and the subtitle.
     */
    fun init(
        extraAction: ReportIssueInfo,
        selectedCategory: CategoryUI,
    ) {
        val appBarTitle: String = if (selectedCategory.nameId != R.string.report_other_issue)
            app.getString(
                R.string.report_mechanical_issue_subcategory_title,
                app.getString(selectedCategory.nameId)
            )
        else app.getString(R.string.report_other_issue)

        val subtitleText: String = if (selectedCategory.nameId != R.string.report_other_issue)
            app.getString(
                R.string.report_mechanical_issue_subcategory_subtitle,
                app.getString(selectedCategory.nameId)
            ) else app.getString(R.string.report_mechanical_issue_subcategory_other_subtitle)

        val title: String = if (selectedCategory.nameId != R.string.report_other_issue)
            app.getString(
                R.string.report_mechanical_issue_subcategory_title,
                app.getString(selectedCategory.nameId)
            ) else app.getString(R.string.report_mechanical_issue_subcategory_other_title)

        // Exactly one sub-category preselects it; zero or several leave the user to choose.
        val subCategory = if (selectedCategory.subCategories.size == 1)
            selectedCategory.subCategories.firstOrNull() else null

        // The subtitle is hidden only when a single sub-category is preselected and it needs no
        // text.
        val isSubTitleVisible =
            selectedCategory.subCategories.size != 1 || subCategory?.needTextualDescription == true
        // The State is written with loading false only when the user still has something to do:
        // choose a sub-category, add a photo or type text.
        if (subCategory == null
            || (subCategory.needPhoto || subCategory.needTextualDescription == true)
        ) {
            viewModelScope.launch {
                savedStateHandle["STATE"] = State(
                    extraAction,
                    appBarTitle = appBarTitle,
                    category = selectedCategory,
                    subCategory = subCategory,
                    subtitle = subtitleText,
                    isSubTitleVisible = isSubTitleVisible,
                    title = title,
                    loading = false
                )
            }
        } else
            // A single sub-category needing neither photo nor description is reported right away
            viewModelScope.launch {
                savedStateHandle["STATE"] = State(
                    extraAction,
                    appBarTitle = appBarTitle,
                    category = selectedCategory,
                    subCategory = subCategory,
                    title = title
                )
                // Waits for both the customer/vehicle load and the location answer so the report
                // carries location, name, email and the stacked flag.
                loadJob?.join()
                locationRequested.await()
                sendReport()
            }
    }

    /**
     * Runs on the IO dispatcher; the trip id comes from the constructor's ReportIssueInfo.
     */
    suspend fun updateMaintenanceState(bikeId: Int) = withContext(Dispatchers.IO) {
        val tripId = reportIssueInfo.tripId
        if (tripId != null) {
            // Within a trip, a critical sub-category marks the vehicle out of order. Without a
            // trip, the vehicle is always marked in order, whatever the criticality.
            val maintenanceState = if (state.value.subCategory?.isCritical == true) {
                VehicleMaintenanceState.MAINTENANCE_STATE_OUT_OF_ORDER_NEEDS_MAINTENANCE
            } else {
                VehicleMaintenanceState.MAINTENANCE_STATE_IN_ORDER_NEEDS_MAINTENANCE
            }
            EntityService.setMaintenanceStateInTrip(tripId, maintenanceState)
        } else {
            EntityService.setMaintenanceState(
                bikeId.toString(),
                VehicleMaintenanceState.MAINTENANCE_STATE_IN_ORDER_NEEDS_MAINTENANCE
            )
        }
        createTicket(bikeId)
    }

    /**
     * Posts an internal ticket built from the current selection and description, on the IO
     * dispatcher.
     */
    suspend fun createTicket(bikeId: Int) = withContext(Dispatchers.IO) {
        // A missing sub-category or tag becomes the reason "unknown", and categoryIds becomes null
        // instead of an empty list.
        val tag = state.value.subCategory?.tag ?: "unknown"
        val comment = state.value.issueDescription
        val categoryIds = state.value.subCategory?.categoryId?.let { listOf(it) }
        // Severity comes from criticality: true gives HIGH, false gives LOW, and unknown or no
        // sub-category gives MEDIUM.
        val severity = when (state.value.subCategory?.isCritical) {
            true -> Issue.Severity.HIGH.value
            false -> Issue.Severity.LOW.value
            else -> Issue.Severity.MEDIUM.value
        }
        val ticket = Ticket(
            userId = Session.getUserIdFromToken(),
            reason = tag,
            severity = severity,
            comment = comment,
            extraProperties = Ticket.ExtraProperties("end-user-app"),
            bikeId = bikeId.toString(),
            categoryIds = categoryIds
        )
        TicketService.postTicket(ticket)
    }

    companion object {
        /**
         * The arguments are captured by the initializer; createSavedStateHandle reads the
         * CreationExtras supplied by the ViewModelProvider.
         */
        fun factory(
            application: Application,
            extraAction: ReportIssueInfo,
            selectedCategory: CategoryUI
        ): ViewModelProvider.Factory {
            return viewModelFactory {
                initializer {
                    SelectSubCategoriesViewModel(
                        application,
                        createSavedStateHandle(),
                        extraAction,
                        selectedCategory
                    )
                }
            }
        }
    }


    /**
     * Emission is launched because emit suspends until current collectors have received the event.
     */
    fun emitEvent(event: Event) {
        viewModelScope.launch {
            mutableEvents.emit(event)
        }
    }


    /**
     * When no sub-category is set, nothing is sent and loading is left as it is. For non-end-trip
     * reports, the form also gets the sub-category tag and, if critical, the critical flag.
     */
    fun submitToZendesk(reportForm: ReportForm, type: ZendeskRequestFactory.Type) {
        val requestProvider = Support.INSTANCE.provider()?.requestProvider()
        val uploadProvider = Support.INSTANCE.provider()?.uploadProvider()
        val subCategory = state.value.subCategory
        val oState = state.value
        subCategory?.let {
            if (oState.reportIssueInfo.kind != HelpType.HELP_EMERGENCY_END_TRIP &&
                oState.reportIssueInfo.kind != HelpType.HELP_END_TRIP
            ) {
                subCategory.tag?.let { tag ->
                    reportForm.tags.add(tag)
                }
                if (subCategory.isCritical == true) {
                    reportForm.isCritical = true
                }
            }
            // Both Zendesk Support providers are needed to upload images and create the request.
            // Without either, the error path below runs.
            if (requestProvider != null && uploadProvider != null) {
                ZendeskRepository.sendZendeskRequest(
                    getApplication<Application>(),
                    requestProvider,
                    uploadProvider,
                    reportForm, type,
                    oState.firstName, oState.email,
                    onSuccess = {
                        viewModelScope.launch {
                            // Navigation runs before the photos are cleared; loading is not reset
                            // here, since the screen is expected to leave.
                            handleBackTap()
                            clearIssuePhotos()
                        }
                    },
                    onError = {
                        savedStateHandle["STATE"] = state.value.copy(
                            loading = false
                        )
                        viewModelScope.launch {
                            // The error message is a localized string read from the Application.
                            mutableEvents.emit(
                                Event.Error(
                                    ContextCompat.getString(
                                        getApplication<Application>(),
                                        R.string.error_report_issue_send
                                    )
                                )
                            )
                        }
                    }
                )
            } else {
                // The missing-provider case ends like a failed request: loading is cleared and an
                // error event is emitted.
                ZoovLog.SUPPORT.e("Zendesk providers are empty, unable send tickets")
                savedStateHandle["STATE"] = state.value.copy(
                    loading = false
                )
                viewModelScope.launch {
                    mutableEvents.emit(
                        Event.Error(
                            ContextCompat.getString(
                                getApplication<Application>(),
                                R.string.error_report_issue_send
                            )
                        )
                    )
                }
            }
        }
    }
}
