/*
 * Shows a booked trip: the departure and arrival addresses, a "booked" chip, the pickup id or
 * stack label, and an mm:ss countdown to the booking's expiry. onViewCreated fills the card from
 * the navigation args and wires the three buttons. onResume starts the countdown and onPause stops
 * it. Expiry, or a successful cancellation, navigates home. The scan button opens a scanner whose
 * bike id leads to start-and-connect navigation. Cancelling goes through a confirm modal and a
 * loading dialog to a TripService.cancel subscription, which is held in cancelDisposable until the
 * view is destroyed.
 */
package io.quabevan.zoov.view.map.booked

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.quabevan.zoov.R
import io.quabevan.zoov.api.trip.TripService
import io.quabevan.zoov.api.trip.model.getArrival
import io.quabevan.zoov.api.trip.model.getDeparture
import io.quabevan.zoov.core.R as CoreR
import io.quabevan.zoov.core.model.ErrorCode
import io.quabevan.zoov.core.model.ServiceError
import io.quabevan.zoov.core.utils.RemoteConfigHelper
import io.quabevan.zoov.core.utils.context
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.databinding.FragmentBookedBinding
import io.quabevan.zoov.databinding.ModalBookingMenuBinding
import io.quabevan.zoov.network.model.place.getLocation
import io.quabevan.zoov.network.model.recovery.Pickup
import io.quabevan.zoov.service.location.Geocoder
import io.quabevan.zoov.utils.Analytics
import io.quabevan.zoov.utils.StringUtils
import io.quabevan.zoov.utils.ui.ModalError
import io.quabevan.zoov.view.BaseBottomContentFragment
import io.quabevan.zoov.view.BaseBottomFragment
import io.libraries.actions.Actions
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.launch
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Date
import java.util.Locale

class BookedFragment : BaseBottomContentFragment<BookedFragment.Listener>() {
    /**
     * Set in getViewContent and cleared in onDestroyView, so getBinding throws if any callback
     * runs outside that window.
     */
    private var binding: FragmentBookedBinding? = null
    private val bookedArgs: BookedFragmentArgs by navArgs()

    private fun getBinding() = binding!!
    private fun getArgs() = bookedArgs

    /**
     * Built anew on each onResume and cancelled on each onPause, so at most one timer ticks while
     * the fragment is resumed.
     */
    private var countdownTimer: CountDownTimer? = null
    /**
     * Keeps the latest overflow sheet so that onBookingExpired can close it if the booking lapses
     * while it is open.
     */
    var bottomSheetDialog: Dialog? = null
    private var cancelDisposable: Disposable? = null

    override fun getViewContent(
        inflater: LayoutInflater,
        container: ViewGroup?,
        isAttached: Boolean,
    ): View {
        binding = FragmentBookedBinding.inflate(inflater, container, isAttached)
        return getBinding().root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        backButtonIsAllowed = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing here fires the doOnDispose in showCancelDialog, which closes both modals;
        // neither subscriber callback then runs against a cleared binding.
        cancelDisposable?.dispose()
        cancelDisposable = null
        binding = null
    }

    override fun onPause() {
        super.onPause()

        // The remaining time is recomputed from the absolute expiry on resume, so stopping here
        // loses nothing and time spent paused is not counted twice.
        countdownTimer?.cancel()
        countdownTimer = null
    }

    override fun onResume() {
        super.onResume()

        // If the expiry has already passed while paused, this goes straight to onBookingExpired
        // and navigates home.
        startCountdown(expiryDate = getArgs().booking.expiresAt)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(getBinding().bookedInclude) {
            mapCardIncludeStart.layoutAddressTextViewOverline.text =
                requireContext().getString(R.string.booked_departure_overline)
            mapCardIncludeEnd.layoutAddressTextViewOverline.text =
                requireContext().getString(R.string.booked_destination_overline)

            mapCardLayoutFooterSimple.visibility = View.GONE

            mapCardImageButtonSwap.visibility = View.VISIBLE
            val departure = getArgs().estimation.getDeparture()
            // Uses the departure's postal address when it has a primary line. Otherwise it shows
            // the "my location" label plus a reverse-geocoded line, but only if the current
            // location was chosen. In any other case the fields keep their layout text.
            departure.postalAddress?.addressPrimary?.let {
                mapCardIncludeStart.layoutAddressTextViewPrimary.text =
                    departure.postalAddress?.addressPrimary
                mapCardIncludeStart.layoutAddressTextViewSecondary.text =
                    departure.postalAddress?.addressSecondary
            } ?: apply {
                // Set my current address if is selected
                if (getArgs().departureUseCurrentLocation) {
                    lifecycleScope.launch {
                        mapCardIncludeStart.layoutAddressTextViewPrimary.text =
                            getString(R.string.booked_my_location)
                        // A null geocoder result becomes an empty secondary line rather than
                        // leaving stale text.
                        mapCardIncludeStart.layoutAddressTextViewSecondary.text =
                            Geocoder.getAddressPrimary(
                                requireContext(),
                                getArgs().estimation.getDeparture().getLocation()
                            ) ?: ""
                    }
                }
            }

            mapCardIncludeEnd.layoutAddressTextViewPrimary.text =
                getArgs().estimation.getArrival().postalAddress?.addressPrimary
            mapCardIncludeEnd.layoutAddressTextViewSecondary.text =
                getArgs().estimation.getArrival().postalAddress?.addressSecondary

            mapCardImageButtonSwap.visibility = View.GONE

            // Footer
            with(mapCardLayoutFooterSimple) {
                visibility = View.VISIBLE
                mapCardTextViewFooterSimpleChip.text =
                    getString(R.string.booked_label_trip_is_booked).uppercase(Locale.getDefault())
                mapCardTextViewFooterSimpleChip.setChipBackgroundColorResource(R.color.colorChipBooking)
                mapCardTextViewFooterSimpleBikeId.visibility = View.VISIBLE

                // FASTENER pickups show the stack label with all drawables cleared (0 means none).
                // Every other pickup shows its id with the rider icon at the start side.
                if ((getArgs().booking.pickup!!).productType == Pickup.ProductType.FASTENER) {
                    mapCardTextViewFooterSimpleBikeId.text = getString(R.string.booked_type_stack)
                    mapCardTextViewFooterSimpleBikeId.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        0,
                        0
                    )
                } else {
                    mapCardTextViewFooterSimpleBikeId.text = getArgs().booking.pickup!!.id
                    mapCardTextViewFooterSimpleBikeId.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.ic_rider,
                        0,
                        0,
                        0
                    )
                }
            }

            bindButtons()
        }
    }

    private fun bindButtons() {
        with(getBinding()) {
            bookedButtonScan.setOnClickListener { onScanClick() }
            bookedImageButtonOverflow.setOnClickListener { onOverflowClick() }
            bookedFabClose.setOnClickListener { onCloseClick() }
        }
    }

    /**
     * Registered as a property initializer, so registration happens while the fragment is
     * constructed, as the Activity Result API requires.
     */
    private val scanLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A non-OK result or missing data is ignored. A missing extra yields the -1
                // default, which is only logged.
                val bikeId = result.data?.getIntExtra("extra_bike_id", -1) ?: return@registerForActivityResult
                if (bikeId == -1) {
                    ZoovLog.UI.w("EXTRA_BIKE_ID null")
                } else {
                    // Passes the scanned bike id, false, and the booking id so the next screen can
                    // start this booking.
                    val direction = BookedFragmentDirections.actionGlobalStartAndConnectFragment(
                        bikeId,
                        false,
                        getArgs().booking.id
                    )
                    findNavController().navigate(direction)
                }
            }
        }

    private fun onScanClick() {
        // Manual scan is enabled only when a remote configuration exists and its hasManualScan is
        // true; a null configuration counts as false.
        val intent = Actions.openScanIntent(
            context = getBinding().context,
            isManualScanEnabled = RemoteConfigHelper.configuration?.hasManualScan == true
        )
        scanLauncher.launch(intent)
    }

    private fun onOverflowClick() {
        // A new sheet is created on every click and replaces the stored reference.
        bottomSheetDialog = BottomSheetDialog(requireContext(), R.style.AppTheme_CustomBottomSheetDialogTheme)
        val bottomSheetView = ModalBookingMenuBinding.inflate(layoutInflater)
        // Every selected item dismisses the sheet first; only the cancel item does anything more.
        // Returning true marks the selection as handled.
        bottomSheetView.modalBookingNavigationView.setNavigationItemSelectedListener { item: MenuItem ->
            bottomSheetDialog?.dismiss()
            when (item.itemId) {
                R.id.menu_booking_cancel -> {
                    Analytics.logEvent(getBinding().context, "click_trip_booked_cancel")
                    showCancelDialog()
                }
            }
            true
        }
        bottomSheetDialog?.setContentView(bottomSheetView.root)
        bottomSheetDialog?.show()
    }

    private fun onCloseClick() {
        // Same confirmation as the menu entry, but without the click_trip_booked_cancel event.
        showCancelDialog()
    }

    /**
     * Reached from startCountdown when the expiry is already past, or from the timer's onFinish.
     */
    private fun onBookingExpired() {
        showErrorMessage(getString(R.string.booked_booking_expired))
        bottomSheetDialog?.dismiss()
        findNavController().navigate(BookedFragmentDirections.actionGlobalHomeFragment())
    }

    /**
     * "No" only logs an event and leaves the modal to close itself. "Yes" shows a non-cancellable
     * loading dialog and sends the cancellation. Success, failure and disposal each dismiss both
     * the confirm modal and the loading dialog.
     */
    fun showCancelDialog() {
        val context = requireContext()
        val modalError = ModalError(context, layoutInflater)
        modalError.setIcon(R.mipmap.icon_question)
        modalError.setTitle(R.string.cancel_booking_title)
        modalError.setRedButton(R.string.action_no) {
            Analytics.logEvent(this@BookedFragment.context, "click_trip_booked_cancel_confirm_false")
        }
        modalError.setGreenButton(R.string.action_yes) {
            Analytics.logEvent(this@BookedFragment.context, "click_trip_booked_cancel_confirm_true")
            val modalLoading = AlertDialog.Builder(requireContext())
            modalLoading.setMessage(R.string.cancel_booking_loading).setCancelable(false)
            val dialogLoading = modalLoading.show()

            // The result is kept so that onDestroyView can stop the request.
            cancelDisposable = TripService.cancel(getArgs().booking.id)
                // Disposed with the view, neither outcome runs, so the two modals close here.
                .doOnDispose {
                    modalError.dismiss()
                    dialogLoading.dismiss()
                }
                .subscribeBy(onError = {
                    Analytics.logEvent(getBinding().context, "trip_cancel_fail")
                    val bindingContext = getBinding().context
                    val errorMessage = when (it) {
                        is ServiceError.TripServiceError ->
                            ErrorCode.getUserMessage(bindingContext, it, 0)
                        is UnknownHostException, is IOException, is SocketTimeoutException -> {
                            // UnknownHostException and SocketTimeoutException are both IOException
                            // subclasses, so any IOException takes this branch: it is logged, sent
                            // to Crashlytics, and shown as the no-internet message. A
                            // TripServiceError is mapped through ErrorCode instead, and anything
                            // else gets the generic message.
                            ZoovLog.API.e("ServiceError handle error", it)
                            FirebaseCrashlytics.getInstance().recordException(it)
                            bindingContext.getString(CoreR.string.error_no_internet)
                        }
                        else ->
                            bindingContext.getString(CoreR.string.error_message_error_occurred)
                    }
                    showErrorMessage(errorMessage)
                    modalError.dismiss()
                    dialogLoading.dismiss()
                }, onComplete = {
                    Analytics.logEvent(getBinding().context, "trip_cancel_success")
                    modalError.dismiss()
                    dialogLoading.dismiss()
                    showSuccessMessage(R.string.cancel_booking_success)
                    findNavController().navigate(BookedFragmentDirections.actionGlobalHomeFragment())
                })
        }
        modalError.show()
    }

    /**
     * With a null expiry no timer starts and the timeout text keeps whatever it held.
     */
    private fun startCountdown(expiryDate: Date?) {
        expiryDate ?: return
        if (StringUtils.isPastDate(expiryDate)) {
            onBookingExpired()
        } else {
            // Example: an expiry 125,400 ms away shows 02:05 at once (125,400 / 1000 = 125 s).
            // Ticks then follow each second, and onFinish fires at zero.
            val diff = expiryDate.time - Date().time
            updateCountdownText(second = diff / 1000)

            countdownTimer = object : CountDownTimer(diff, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    updateCountdownText(second = millisUntilFinished / 1000)
                }

                override fun onFinish() {
                    onBookingExpired()
                }
            }.start()
        }
    }

    /**
     * Integer arithmetic: 125 s gives s = 5 and m = (125 − 5) / 60 = 2, so the text is "02:05".
     * Minutes are not wrapped into hours, so 3725 s shows "62:05".
     */
    private fun updateCountdownText(second: Long) {
        val s = second % 60
        val m = (second - s) / 60
        val text = String.format("%02d:%02d", m, s)

        getBinding().bookedInclude.mapCardTextViewFooterSimpleTimeout.text = text
    }

    /**
     * Adds nothing to the base listener; it exists to fill the base fragment's type parameter.
     */
    interface Listener : BaseBottomFragment.BaseBottomFragmentListener
}
