/*
 * Shows a station or point of interest picked on the home map in a bottom sheet, and lets the user
 * book it or one of its vehicles, watch the booking's countdown and cancel it. onViewCreated seeds
 * the view model once, then collects slices of its state flow while the view is started and
 * observes its one-off events. The binding exists only between onCreateView and onDestroyView, and
 * the countdown timer is cancelled before each rebuild and on pause, then rebuilt on resume. A
 * booking that needs payment authorisation goes through confirmPayment, and onActivityResult then
 * books again with the payment id.
 */
package io.quabevan.zoov.view.map.pickup_click

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.quabevan.zoov.core.model.ErrorCode
import io.quabevan.zoov.core.model.ServiceError
import io.quabevan.zoov.core.model.VehicleUI
import io.quabevan.zoov.core.utils.RemoteConfigHelper
import io.quabevan.zoov.databinding.FragmentPickupSelectionBinding
import io.quabevan.zoov.network.model.trip.Booking
import io.quabevan.zoov.payment.PaymentResultCallback
import io.quabevan.zoov.utils.ui.ModalError
import io.quabevan.zoov.view.BaseBottomFragment
import java.io.IOException
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import io.quabevan.zoov.R
import io.quabevan.zoov.core.model.EntityUI
import io.quabevan.zoov.core.model.ParkingType
import io.quabevan.zoov.core.model.PoiUI
import io.quabevan.zoov.core.model.StationUI
import io.quabevan.zoov.core.model.getAllVehicles
import io.quabevan.zoov.core.utils.FifteenPreferences
import io.quabevan.zoov.core.utils.handleUri
import io.quabevan.zoov.network.model.recovery.PaymentInfo
import io.quabevan.zoov.payment.PaymentFactory
import io.quabevan.zoov.payment.domain.toPreAuthData
import io.quabevan.zoov.view.BaseFragment
import kotlinx.coroutines.launch

class PickupSelectionFragment : BaseFragment<BaseBottomFragment.BaseBottomFragmentListener>() {
    /**
     * Two adapters are equal when they wrap the same function, and hashCode follows the wrapped
     * function too, so an observer built on one adapter matches another built on the same
     * function.
     */
    private class ObserverFunctionAdapter(private val function: kotlin.Function1<Any?, kotlin.Unit>) : androidx.lifecycle.Observer<Any?>, kotlin.jvm.internal.FunctionAdapter {
        override fun getFunctionDelegate(): kotlin.Function<*> = function

        override fun onChanged(value: Any?) {
            function(value)
        }

        override fun equals(other: Any?): Boolean =
            other is androidx.lifecycle.Observer<*> && other is kotlin.jvm.internal.FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

        override fun hashCode(): Int =
            getFunctionDelegate().hashCode()
    }

    /**
     * Reads the binding on every call, so it must only run while the view exists; the
     * STARTED-scoped collection in onViewCreated keeps it inside that window.
     */
    private class ButtonVisibilityCollector(val fragment: PickupSelectionFragment) : suspend (Boolean) -> Unit {
        override suspend fun invoke(p1: Boolean) {
            val bottomSheet = fragment.binding.stationBottomSheet
            bottomSheet.setButtonVisibility(p1)
        }
    }

    private class LoadingStateCollector(val fragment: PickupSelectionFragment) : suspend (Boolean) -> Unit {
        override suspend fun invoke(p1: Boolean) {
            val bottomSheet = fragment.binding.stationBottomSheet
            bottomSheet.setLoading(p1)
        }
    }
    /**
     * Handler for the sheet's main button. Without a booking it either books the whole station or
     * toggles vehicle choice. With a booking it only reacts when this station is the booked
     * pickup. A POI opens its URL, and a null URL does nothing.
     */
    private class StationClickAction(val entity: EntityUI, val fragment: PickupSelectionFragment, val allowVehicleSelection: Boolean, val behavior: com.google.android.material.bottomsheet.BottomSheetBehavior<*>) : () -> Unit {
        override fun invoke(): kotlin.Unit {
            when (val entity = entity) {
                is StationUI -> {
                    val booking = fragment.currentBooking
                    if (booking == null) {
                        val parkingsType = entity.parkingsType
                        // A station with a STACK parking books directly even when vehicle
                        // selection is allowed. A null parkingsType with allowVehicleSelection
                        // true goes to the toggle instead.
                        if ((parkingsType != null && parkingsType.contains(io.quabevan.zoov.core.model.ParkingType.STACK)) || !allowVehicleSelection) {
                            fragment.viewModel.bookPickup(entity)
                        } else {
                            // Toggle between booking the station and picking a specific vehicle
                            val isModeVehicleSelection =
                                !fragment.binding.stationBottomSheet.isModeVehicleSelection()
                            fragment.binding.stationBottomSheet.setIsModeVehicleSelection(
                                isModeVehicleSelection
                            )
                            fragment.binding.stationBottomSheet.setButtonText(
                                fragment.getString(
                                    if (isModeVehicleSelection) {
                                        R.string.booking_station_cancel
                                    } else {
                                        R.string.booking_station_book_bike
                                    }
                                )
                            )
                            // The sheet is expanded on every toggle, in both directions.
                            behavior.state = com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
                        }
                    } else if (entity.id == booking.pickup?.parentId || entity.id == booking.pickup?.id) {
                        // An already expired booking gets no dialog; expiry is left to the
                        // countdown path.
                        if (!io.quabevan.zoov.utils.StringUtils.isPastDate(booking.expiresAt)) {
                            fragment.showCancelBookingDialog(booking.id)
                        }
                    }
                }

                is PoiUI -> {
                    entity.url?.let { url -> fragment.requireContext().handleUri(url) }
                }
            }
            return kotlin.Unit
        }
    }
    /**
     * Per-vehicle handler. It ignores non-station entities, STACK parking types and ids not found
     * among the station's vehicles, and books only a matching vehicle.
     */
    private class VehicleSelectAction(val entity: EntityUI, val fragment: PickupSelectionFragment) : (String, io.quabevan.zoov.core.model.ParkingType) -> Unit {
        override fun invoke(p1: String, p2: io.quabevan.zoov.core.model.ParkingType): kotlin.Unit {
            onVehicleSelected(p1, p2)
            return kotlin.Unit
        }

        fun onVehicleSelected(vehicleId: String, type: io.quabevan.zoov.core.model.ParkingType) {
            val station = entity as? StationUI ?: return
            if (type == ParkingType.STACK) {
                return
            }
            val vehicle = station.getAllVehicles().firstOrNull { it.id == vehicleId } ?: return
            fragment.viewModel.bookPickup(vehicle)
        }
    }

    /**
     * Positive button of the authorisation guidance dialog; it starts the same payment
     * confirmation as the direct path in handleBookNeedPaymentAuth.
     */
    private class PaymentAuthConfirmAction(
        val fragment: PickupSelectionFragment,
        val auth: PickupSelectionViewModel.Event.BookNeedPaymentAuth
    ) : () -> Unit {
        override fun invoke() {
            PaymentFactory.payment
                .confirmPayment(fragment, auth.info.toPreAuthData())
        }
    }

    /**
     * Maps each State to its isLoading flag. Each collect subscribes to the source flow anew.
     */
    private class LoadingFlow(val flow: kotlinx.coroutines.flow.Flow<PickupSelectionViewModel.State>) : kotlinx.coroutines.flow.Flow<Boolean> {
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Boolean>) {
            flow.collect(LoadingFlowCollector(collector))
        }
    }
    private class LoadingFlowCollector(val collector: kotlinx.coroutines.flow.FlowCollector<Boolean>): kotlinx.coroutines.flow.FlowCollector<PickupSelectionViewModel.State> {
        override suspend fun emit(value: PickupSelectionViewModel.State) {
            collector.emit(value.isLoading)
        }
    }

    /**
     * Maps each State to isBookingAvailable, which drives the sheet button's visibility.
     */
    private class ButtonAvailabilityFlow(val flow: kotlinx.coroutines.flow.Flow<PickupSelectionViewModel.State>) : kotlinx.coroutines.flow.Flow<Boolean> {
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Boolean>) {
            flow.collect(ButtonAvailabilityFlowCollector(collector))
        }
    }
    private class ButtonAvailabilityFlowCollector(val collector: kotlinx.coroutines.flow.FlowCollector<Boolean>): kotlinx.coroutines.flow.FlowCollector<PickupSelectionViewModel.State> {
        override suspend fun emit(value: PickupSelectionViewModel.State) {
            collector.emit(value.isBookingAvailable)
        }
    }

    /**
     * The flag is set before any branch runs. So if LiveData replays this same event instance to a
     * new observer, it takes the retry branch instead of prompting for payment again.
     */
    private fun handleBookNeedPaymentAuth(effect: PickupSelectionViewModel.Event.BookNeedPaymentAuth) {
        lifecycleScope.launch {
            // An already handled event means the payment step is done: retry the booking
            if (effect.handled) {
                viewModel.bookPickup()
                return@launch
            }

            effect.handled = true

            val info = effect.info
            when (info.status) {
                // The guidance dialog is shown only when the preference asks for it; otherwise
                // payment is confirmed at once. Either way the outcome arrives in
                // onActivityResult.
                PaymentInfo.Status.PAYMENT_NEEDS_ACTION -> {
                    // With no activity the launch stops, but handled is already true, so a later
                    // redelivery of this event retries the booking.
                    val activity = activity ?: return@launch
                    val dialog = io.quabevan.zoov.view.map._loader.startAndConnect.AuthorizationGuidanceDialogFragment.newInstance(info)
                    dialog.onPositiveClickListener = PaymentAuthConfirmAction(this@PickupSelectionFragment, effect)
                    if (FifteenPreferences.needsDisplayAuthorisationGuidanceDialog(activity)) {
                        dialog.show(activity.supportFragmentManager, "AuthorizationGuidanceDialogFragment")
                    } else {
                        PaymentFactory.payment.confirmPayment(this@PickupSelectionFragment, info.toPreAuthData())
                    }
                }

                // Both statuses end in the same generic payment error message; any other status
                // does nothing.
                PaymentInfo.Status.PAYMENT_NEEDS_METHOD,
                PaymentInfo.Status.PAYMENT_CANNOT_BE_USED -> {
                    listener?.showErrorMessage(getString(R.string.error_message_generic_payment_error))
                }

                else -> {
                }
            }
        }
    }

    /**
     * Backing field for binding, set in onCreateView and cleared in onDestroyView.
     */
    private var _binding: FragmentPickupSelectionBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    val binding: FragmentPickupSelectionBinding
        get() = _binding!!

    val viewModel: PickupSelectionViewModel by viewModels()
    private val args: PickupSelectionFragmentArgs by navArgs()
    /**
     * At most one timer is live: every path that starts one cancels the previous one first.
     */
    private var countdownTimer: CountDownTimer? = null

    /**
     * The user's booking as the main view model holds it; null when there is none.
     */
    val currentBooking: Booking?
        get() = mainViewModel.currentBooking.value

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPickupSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hands the main view model's booking holder to the pickup view model, so both read the
        // same booking.
        viewModel.currentBooking = mainViewModel.currentBooking

        binding.baseFabReturn.setOnClickListener { findNavController().navigateUp() }
        binding.baseFabSupport.setOnClickListener { listener?.onSupportPressed() }
        binding.bookingCardview.visibility = View.GONE

        // The clicked pickup is one of the entities the home map shows.
        val selectionArgs = args.pickupsSelectionArgs
        // Null when the entities are not loaded yet or the id is absent; it is passed to init
        // unchanged.
        val entity = mainViewModel.entitiesFlow.value?.firstOrNull { it.id == selectionArgs.stationIdClicked }
        // Init runs only on first creation. After recreation the view model, which outlives
        // configuration changes, keeps its state.
        if (savedInstanceState == null) {
            viewModel.init(selectionArgs.userLocation, entity, mainViewModel.isMidTermSubscription())
        }

        // Each collector watches one slice of the state, and distinctUntilChanged skips updates
        // when only other fields change. Collection stops at STOPPED and restarts at STARTED, when
        // the current state is delivered again.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    SelectedEntityFlow(viewModel.stateFlow).distinctUntilChanged()
                        .collect { SelectedEntityBinder(this@PickupSelectionFragment)(it) }
                }
                launch {
                    EstimationFlow(viewModel.stateFlow).distinctUntilChanged()
                        .collect { RouteEstimateUpdater(this@PickupSelectionFragment)(it) }
                }
                launch {
                    StationEstimationFlow(viewModel.stateFlow).distinctUntilChanged()
                        .collect { StationSheetBinder(this@PickupSelectionFragment)(it) }
                }
                launch {
                    LoadingFlow(viewModel.stateFlow).distinctUntilChanged()
                        .collect { LoadingStateCollector(this@PickupSelectionFragment)(it) }
                }
                launch {
                    ButtonAvailabilityFlow(viewModel.stateFlow).distinctUntilChanged()
                        .collect { ButtonVisibilityCollector(this@PickupSelectionFragment)(it) }
                }
            }
        }

        // BookError and CancelBookError are guarded by handled, so a replayed value does not show
        // its message twice. BookSuccess and ShowErrorMessage carry no such guard.
        viewModel.liveDataEvents.observe(viewLifecycleOwner) { event ->
            when (event) {
                is PickupSelectionViewModel.Event.BookSuccess -> onBookSuccess(event)
                is PickupSelectionViewModel.Event.BookError -> if (!event.handled) {
                    event.handled = true
                    showErrorMessage(errorMessage(event.error))
                }
                is PickupSelectionViewModel.Event.BookNeedPaymentAuth -> handleBookNeedPaymentAuth(event)
                // Clears the booking in the main view model before leaving for the home screen.
                PickupSelectionViewModel.Event.CancelBookSuccess -> {
                    mainViewModel.onBooked(null as Booking?)
                    showSuccessMessage(R.string.cancel_booking_success)
                    findNavController().navigate(PickupSelectionFragmentDirections.actionGlobalHomeFragment())
                }
                is PickupSelectionViewModel.Event.CancelBookError -> if (!event.handled) {
                    event.handled = true
                    showErrorMessage(errorMessage(event.error))
                }
                is PickupSelectionViewModel.Event.ShowErrorMessage -> showErrorMessage(event.message)
                // The LiveData holds null until an event has been posted.
                null -> {}
            }
        }
    }

    /**
     * Stops ticking while paused; onResume rebuilds the timer from the expiry date.
     */
    override fun onPause() {
        super.onPause()
        countdownTimer?.cancel()
        countdownTimer = null
    }

    override fun onResume() {
        super.onResume()
        // Rebuilt from the absolute expiry date, so time spent paused still counts.
        _binding?.let { updateBottomSheet(currentBooking != null) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, reading binding throws, which is why later callbacks go through _binding.
        _binding = null
    }

    /**
     * Fills the sheet for the selected station or POI: its content, the action button (book the
     * station, choose a bike, cancel the booking, open the POI) and the vehicle choice.
     */
    fun displayStationBottomSheet(entity: EntityUI) {
        val behavior = BottomSheetBehavior.from(binding.stationBottomSheet)
        val hasBooking = currentBooking != null
        // Without remote config this is false, so StationClickAction books whole stations and
        // never offers vehicle choice.
        val displayStationVehicle = RemoteConfigHelper.entityConfig?.displayStationVehicle ?: false
        with(binding.stationBottomSheet) {
            bind(entity, hasBooking, viewModel.stateFlow.value.isBookingAvailable, displayStationVehicle)
            // Both listeners capture this entity, so they are set again every time a new entity is
            // shown.
            setButtonListener(StationClickAction(entity, this@PickupSelectionFragment, displayStationVehicle, behavior))
            setItemVehicleListener(VehicleSelectAction(entity, this@PickupSelectionFragment))
        }
        // Runs after bind, so the booking-dependent button text it sets is the last one written.
        updateBottomSheet(hasBooking)
    }

    /**
     * Shows the booking state: with a booking, the cancel action and its countdown (on the sheet
     * when the booked pickup is the one shown, else on the booking card); without one, the book
     * action.
     */
    fun updateBottomSheet(hasBooking: Boolean) {
        countdownTimer?.cancel()
        countdownTimer = null
        val booking = currentBooking
        // Whether the booked pickup is the one the sheet shows; it picks where the countdown and
        // cancel text go.
        val bookedShown = viewModel.stateFlow.value.isBookedSelected
        if (hasBooking && booking != null) {
            if (bookedShown) {
                binding.stationBottomSheet.setButtonText(getString(R.string.cancel_booking_title))
            }
            binding.bookingCardview.visibility = if (bookedShown) View.GONE else View.VISIBLE
            // A booking without an expiry date keeps its button and card state but gets no
            // countdown.
            val expiresAt = booking.expiresAt ?: return
            // Example: an expiry 90,500 ms away shows 90 seconds ("01:30", as integer division
            // truncates), and the timer runs the full 90,500 ms.
            val remaining = expiresAt.time - Date().time
            // An expiry already in the past goes straight to the expired path without starting a
            // timer.
            if (remaining <= 0) {
                onCountdownFinished()
            } else {
                if (bookedShown) updateCountdownText(remaining / 1000) else binding.bookingCardview.updateTimeBooking(remaining / 1000)
                // start returns the timer itself, so the stored reference is the running one.
                countdownTimer = PickupCountdownTimer(remaining, bookedShown, this).start()
            }
        } else {
            binding.bookingCardview.visibility = View.GONE
            binding.stationBottomSheet.setButtonText(getString(R.string.booking_station_message))
        }
    }

    /**
     * Whole seconds as mm:ss, e.g. 125 shows "02:05".
     */
    fun updateCountdownText(seconds: Long) {
        // Minutes are not capped at 59, so 3,725 seconds shows "62:05".
        binding.stationBottomSheet.setTimeText(String.format("%02d:%02d", seconds / 60, seconds % 60))
    }

    /**
     * The booking expired: it is cleared and the sheet offers booking again.
     */
    fun onCountdownFinished() {
        // Only the reference is dropped: this runs when the timer has finished or when none was
        // started.
        countdownTimer = null
        showErrorMessage(getString(R.string.booked_booking_expired))
        mainViewModel.onBooked(null as Booking?)
        // The message and the booking reset happen even without a view; the sheet and card are
        // touched only while the binding exists.
        _binding?.let {
            binding.bookingCardview.visibility = View.GONE
            binding.stationBottomSheet.bind(false, viewModel.stateFlow.value.isBookingAvailable,
                RemoteConfigHelper.entityConfig?.displayStationVehicle ?: false)
            binding.stationBottomSheet.setButtonText(getString(R.string.booking_station_message))
        }
    }

    /**
     * Yes dismisses the dialog and asks the view model to cancel. The outcome comes back as
     * CancelBookSuccess or CancelBookError in onViewCreated's observer.
     */
    fun showCancelBookingDialog(bookingId: String) {
        val modalError = ModalError(requireContext(), layoutInflater)
        modalError.setIcon(R.mipmap.icon_question)
        modalError.setTitle(R.string.cancel_booking_title)
        modalError.setRedButton(R.string.action_no) {}
        modalError.setGreenButton(R.string.action_yes) {
            modalError.dismiss()
            viewModel.cancelBooking(bookingId)
        }
        modalError.show()
    }

    private fun onBookSuccess(event: PickupSelectionViewModel.Event.BookSuccess) {
        // The booking is stored first, so currentBooking is non-null by the time the sheet rebinds
        // in its booked state.
        mainViewModel.onBooked(event.book.booking)
        showSuccessMessage(getString(R.string.booking_station_success))
        // Null when the booked entity was a station rather than a vehicle.
        binding.stationBottomSheet.bookedBike = event.entityUI as? VehicleUI
        // Collapses the sheet, then binds it once in its booked state.
        val behavior = BottomSheetBehavior.from(binding.stationBottomSheet)
        // The holder is passed into the callback it holds, so the callback can reach its own
        // registered instance.
        val callbackRef = Ref.ObjectRef<BottomSheetBehavior.BottomSheetCallback?>()
        callbackRef.element = BookingBottomSheetCallback(behavior, callbackRef, this, true)
        behavior.addBottomSheetCallback(callbackRef.element!!)
        // Setting the state the sheet already has brings no state change to the callback, so it is
        // invoked directly.
        if (behavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
            callbackRef.element!!.onStateChanged(binding.stationBottomSheet, BottomSheetBehavior.STATE_COLLAPSED)
        } else {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * Trip service errors get their message from ErrorCode. Network failures show the no-internet
     * text, and anything else a generic error.
     */
    private fun errorMessage(error: Throwable): String = when (error) {
        is ServiceError.TripServiceError -> ErrorCode.getUserMessage(requireContext(), error, 0)
        is IOException -> getString(io.quabevan.zoov.core.R.string.error_no_internet)
        else -> getString(io.quabevan.zoov.core.R.string.error_message_error_occurred)
    }

    /**
     * The payment flow started by confirmPayment with this fragment reports back here; a success
     * books again with the payment id.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each payment outcome other than success ends in an error message. Success books again
        // with the payment id, which may be null.
        PaymentFactory.payment.handlePaymentResult(this, requestCode, data, object : PaymentResultCallback {
            override fun onPaymentCanceled() {
                showErrorMessage(getString(R.string.error_payment_canceled))
            }

            override fun onPaymentError(e: Exception) {
                showErrorMessage(getString(R.string.error_payment_could_not_be_processed))
            }

            override fun onPaymentFailed(error: String?) {
                showErrorMessage(getString(R.string.error_payment_could_not_be_processed))
            }

            override fun onPaymentSuccess(paymentId: String?, paymentMethodId: String?) {
                viewModel.bookPickup(paymentId)
            }
        })
    }
}
