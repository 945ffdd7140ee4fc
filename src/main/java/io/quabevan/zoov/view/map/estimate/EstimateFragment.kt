/*
 * Runs the trip-estimate screen. It puts an expandable estimate view into a bottom sheet, asks the
 * view model for an estimate, and handles each EstimateState it publishes by switching the loader
 * and buttons, showing errors, or navigating. The book button goes through an eligibility check to
 * the view model. A booking that needs payment authentication goes through PaymentFactory, and a
 * successful result in onActivityResult books again with the payment id. The scan buttons launch
 * an external intent, and its result opens start-and-connect with the current estimate id. Map
 * listeners are registered in onResume and removed in onPause, and the binding exists only from
 * onCreateView to onDestroyView.
 */
package io.quabevan.zoov.view.map.estimate

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.google.gson.Gson
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.observable.eventdata.CameraChangedEventData
import com.mapbox.maps.plugin.delegates.listeners.OnCameraChangeListener
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.mapbox.maps.plugin.gestures.removeOnMapClickListener
import com.mapbox.maps.toCameraOptions

import io.quabevan.zoov.NavigationMainDirections
import io.quabevan.zoov.R
import io.quabevan.zoov.api.trip.model.arrival
import io.quabevan.zoov.api.trip.model.departure
import io.quabevan.zoov.api.trip.model.response.BookResponse
import io.quabevan.zoov.api.trip.model.response.EstimateResponse
import io.quabevan.zoov.core.model.ErrorCode
import io.quabevan.zoov.core.model.ServiceError
import io.quabevan.zoov.core.utils.FifteenPreferences
import io.quabevan.zoov.core.utils.RemoteConfigHelper
import io.quabevan.zoov.core.utils.getContext
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.databinding.FragmentEstimateBinding
import io.quabevan.zoov.databinding.LayoutBaseMapActionsBinding
import io.quabevan.zoov.databinding.ViewEstimateExpandableBinding
import io.quabevan.zoov.map.MapInsets
import io.quabevan.zoov.map.MapManager
import io.quabevan.zoov.network.model.recovery.Pickup
import io.quabevan.zoov.network.model.recovery.PaymentInfo
import io.quabevan.zoov.network.model.user.canPay
import io.quabevan.zoov.payment.PaymentFactory
import io.quabevan.zoov.payment.PaymentResultCallback
import io.quabevan.zoov.payment.domain.toPreAuthData
import io.quabevan.zoov.service.location.Geocoder
import io.quabevan.zoov.utils.Analytics
import io.quabevan.zoov.utils.extension.navigateSafe
import io.quabevan.zoov.view.BaseBottomFragment
import io.quabevan.zoov.view.MainActivity
import io.quabevan.zoov.view.map._loader.startAndConnect.AuthorizationGuidanceDialogFragment
import io.quabevan.zoov.view.search_address.OpenMode
import io.libraries.actions.Actions

import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class EstimateFragment : BaseBottomFragment<BaseBottomFragment.BaseBottomFragmentListener>(),
    OnMapClickListener, OnCameraChangeListener {

    val args by navArgs<EstimateFragmentArgs>()
    /**
     * Set to null in onDestroyView. The binding getter throws a NullPointerException outside the
     * view's lifetime, so the base-class overrides below read _binding and return null instead.
     */
    private var _binding: FragmentEstimateBinding? = null
    val binding: FragmentEstimateBinding
        get() = _binding!!
    val viewModel: EstimateViewModel by viewModels()

    /**
     * Created once per fragment instance, so it outlives view recreation. onDestroyView detaches
     * it from the bottom sheet so the next onCreateView can add it again, because addView rejects
     * a child that already has a parent.
     */
    val expandableView by lazy {
        EstimateExpandableView(layoutInflater.context)
    }

    /**
     * Holds the non-cancelable loading dialog. Only explicit cancel() calls close it, so every
     * booking outcome that ends the wait must call cancel().
     */
    var alertDialogBookLoading: AlertDialog? = null

    /**
     * Registered while the fragment is being constructed, as the Activity Result API requires
     * registration before the fragment is created.
     */
    private val scanLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { data ->
                // A bike was scanned
                val id = data.getIntExtra("extra_bike_id", -1)
                // -1 is the default returned when the extra is absent, so it marks a result
                // without a bike id.
                if (id == -1) {
                    ZoovLog.UI.w("EXTRA_BIKE_ID null")
                } else {
                    // If no estimate has loaded yet, the scanned bike is dropped without
                    // navigating.
                    viewModel.liveDataEstimate.value?.let { estimation ->
                        val actionStartAndConnect =
                            EstimateFragmentDirections.actionGlobalStartAndConnectFragment(
                                bikeId = id,
                                comesFromSocketStart = false,
                                estimateId = estimation.estimate.id
                            )
                        findNavController().navigate(actionStartAndConnect)
                    }
                }
            }
        }
    }

    override val baseContainerMainHeight: Int?
        get() = _binding?.baseBottomSheet?.height

    override val _baseMapActionsBinding: LayoutBaseMapActionsBinding?
        get() = _binding?.includeMapActionsPreTrip

    /**
     * The top inset is the bottom edge of the map action bar, and the bottom inset is the sheet's
     * peek height. For example, a bar at top 24 with height 56 gives a top inset of 80.
     */
    fun getMapInsets(): MapInsets {
        return MapInsets(
            binding.includeMapActionsPreTrip.root.let { it.top + it.height },
            binding.baseBottomSheet.peekHeight ?: 0
        )
    }

    /**
     * Returns null while detached or before the activity's manager is initialized, so every map
     * call through it does nothing in that period.
     */
    private fun getMapManager(): MapManager? {
        val mainActivity = activity as MainActivity?
        return if (mainActivity != null && mainActivity.isManagerInitialized) mainActivity.manager else null
    }

    /**
     * The first attempt passes null, and onPaymentSuccess passes the authorized payment id for the
     * retry.
     */
    fun bookTrip(paymentIntentId: String? = null) {
        viewModel.bookEstimation(paymentIntentId)
    }

    /**
     * Needs measured heights, so it is only called after layout. Example: header 120 minus extra
     * padding 16 gives a top margin of 104. CTA height 90 minus padding 30 gives a bottom margin
     * of 60. With a summary of 200, the peek height is 200 + 104 + 60 = 364.
     */
    fun adjustBottomSheet(bBottomSheet: ViewEstimateExpandableBinding) {
        val topMarginSize = bBottomSheet.layoutHeader.height -
            bBottomSheet.viewHeaderExtraPaddingBottom.height
        val bottomMarginSize = binding.layoutBottomCta.height -
            binding.layoutBottomCta.paddingBottom
        val smallContainerHeight =
            bBottomSheet.layoutEstimateSummary.height + topMarginSize + bottomMarginSize

        val summaryParams = bBottomSheet.cardViewEstimateSummary.layoutParams as? ViewGroup.MarginLayoutParams
        // The summary card's own top margin is subtracted from the top padding. A card margin of 8
        // gives a padding of 104 - 8 = 96.
        bBottomSheet.scrollViewDoublePanel.setPadding(
            0,
            topMarginSize - (summaryParams?.topMargin ?: 0),
            0,
            bottomMarginSize
        )

        // Runs after bottomMarginSize was computed, so that value used the CTA's previous bottom
        // padding, not the sheet's.
        with(binding.layoutBottomCta) {
            setPadding(0, 0, 0, binding.baseBottomSheet.paddingBottom)
        }

        binding.baseBottomSheet.peekHeight = smallContainerHeight

        // Must follow the peekHeight assignment, because getMapInsets reads peekHeight.
        mainViewModel.onMapInsetsChanged(getMapInsets())
    }

    /**
     * Users not subscribed to sharing get the no-plan dialog. Subscribed users are assumed to lack
     * a payment method instead.
     */
    fun showPlanOrPaymentDialog(){
        val destination: NavDirections =
            if (!mainViewModel.isSubscribedToSharing()) {
                EstimateFragmentDirections.actionGlobalNoActivePlanDialog()
            } else {
                EstimateFragmentDirections.actionGlobalNoPaymentMethodDialog()
            }

        findNavController().navigateSafe(destination)
    }

    /**
     * LiveData delivers the last state again when observers return. A BookError that was already
     * handled is therefore ignored instead of showing the error twice.
     */
    fun handleBookError(state: EstimateState.BookError) {
        if (state.handled) {
            return
        } else {
            state.handled = true
            ZoovLog.TRIP.e(state.error, "Unable to book estimate")
            val error = state.error
            var errorMessage: String? = null
            val context = getContext(binding)
            // The payment-method and user-status codes navigate and leave errorMessage null, so no
            // error message is shown for them. Every other path sets a message.
            when (error) {
                is ServiceError.TripServiceError -> {
                    when (error.code) {
                        ErrorCode.TripErrorCode.PAYMENT_METHOD_NEEDED,
                        ErrorCode.TripErrorCode.PAYMENT_METHOD_NOT_GIVEN -> {
                            alertDialogBookLoading?.cancel()
                            showPlanOrPaymentDialog()
                        }
                        // Sends the user to the splash loading screen instead of showing a
                        // message.
                        ErrorCode.TripErrorCode.USER_CANT_START_TRIP -> {
                            ZoovLog.TRIP.w("Inconsistent user status, need recovery")
                            alertDialogBookLoading?.cancel()
                            findNavController().navigate(
                                NavigationMainDirections.actionGlobalSplashLoadingFragment()
                            )
                        }
                        else -> {
                            errorMessage = ErrorCode.getUserMessage(context, error, 0)
                        }
                    }
                }
                is UnknownHostException, is IOException, is SocketTimeoutException -> {
                    errorMessage = context.getString(io.quabevan.zoov.core.R.string.error_no_internet)
                }
                else -> {
                    errorMessage = context.getString(io.quabevan.zoov.core.R.string.error_message_error_occurred)
                }
            }

            // The dialog is cancelled here only when a message is shown, because the navigation
            // branches above cancel it themselves.
            errorMessage?.let {
                alertDialogBookLoading?.cancel()
                showErrorMessage(it)
            }
        }
    }

    /**
     * Shows at most one dialog at a time and reuses nothing: a new dialog is built whenever the
     * previous one is missing or hidden. It cannot be dismissed by the user.
     */
    fun showBookLoading() {
        if (alertDialogBookLoading == null || alertDialogBookLoading?.isShowing == false) {
            val dialog = AlertDialog.Builder(requireContext())
            dialog.setMessage("Loading ...")
            dialog.setCancelable(false)
            alertDialogBookLoading = dialog.show()
        }
    }

    /**
     * When the response has no estimation, the dialog is still cancelled but nothing navigates.
     */
    fun handleBookSuccess(bookResponse: BookResponse) {
        alertDialogBookLoading?.cancel()
        bookResponse.estimation?.let { estimate ->
            val action = EstimateFragmentDirections.actionBookedFragment(bookResponse.booking, estimate)
            mainViewModel.onBooked(bookResponse.estimation, true)
            findNavController().navigateSafe(action)
        }
    }

    /**
     * Runs in lifecycleScope. As with BookError, a second delivery of a handled state is ignored.
     */
    fun handleBookNeedPaymentAuth(state: EstimateState.BookNeedPaymentAuth) = lifecycleScope.launch {
        // The flag is checked inside the coroutine, so a second delivery returns as soon as that
        // coroutine starts.
        if (state.handled) {
            return@launch
        } else {
            state.handled = true
            // Statuses other than the three listed leave the loading dialog open and do nothing
            // else.
            when (state.info.status) {
                PaymentInfo.Status.PAYMENT_NEEDS_ACTION -> {
                    // If the fragment is detached, it returns with the state already marked
                    // handled, so this state is never retried.
                    val current = activity ?: return@launch
                    val dialog = AuthorizationGuidanceDialogFragment.newInstance(state.info)
                    dialog.onPositiveClickListener = {
                        PaymentFactory.payment.confirmPayment(this@EstimateFragment, state.info.toPreAuthData())
                    }
                    // Declining only closes the loading dialog, and no booking is attempted.
                    dialog.onNegativeClickListener = {
                        alertDialogBookLoading?.cancel()
                    }
                    // Whether or not the guidance dialog is shown, both paths end in
                    // confirmPayment with this fragment. onActivityResult later hands results to
                    // the same payment object.
                    val needsDisplay =
                        FifteenPreferences.needsDisplayAuthorisationGuidanceDialog(current)
                    if (needsDisplay) {
                        dialog.show(current.supportFragmentManager, "AuthorizationGuidanceDialogFragment")
                    } else {
                        PaymentFactory.payment.confirmPayment(this@EstimateFragment, state.info.toPreAuthData())
                    }
                }
                // These statuses cannot be fixed by authentication, so a generic payment error is
                // shown.
                PaymentInfo.Status.PAYMENT_CANNOT_BE_USED,
                PaymentInfo.Status.PAYMENT_NEEDS_METHOD -> {
                    alertDialogBookLoading?.cancel()
                    listener?.showErrorMessage(
                        getString(R.string.error_message_generic_payment_error)
                    )
                }
                else -> {
                    // Do nothing
                }
            }
        }
    }

    /**
     * Unlike the booking handlers, there is no handled flag, so a redelivered Error state runs
     * this again.
     */
    fun handleStateError(state: EstimateState.Error) {
        ZoovLog.TRIP.e(state.error)
        val error = state.error
        var errorMessage: String? = null
        val context = getContext(binding)
        when (error) {
            is ServiceError.TripServiceError -> {
                when (error.code) {
                    ErrorCode.TripErrorCode.ARRIVAL_OUTSIDE_SERVICEABLE_AREA,
                    ErrorCode.TripErrorCode.ARRIVAL_INSIDE_FORBIDDEN_AREA -> {
                        // Area errors open the dedicated error screen with the original departure
                        // and destination, and show no message.
                        val action = EstimateFragmentDirections.actionEstimateErrorFragment(
                            args.selectedDeparture,
                            args.selectedDestination
                        )
                        findNavController().navigateSafe(action)
                    }
                    else -> {
                        errorMessage = ErrorCode.getUserMessage(context, error, 0)
                    }
                }
            }
            is UnknownHostException, is IOException, is SocketTimeoutException -> {
                errorMessage = context.getString(io.quabevan.zoov.core.R.string.error_no_internet)
            }
            else -> {
                errorMessage = context.getString(io.quabevan.zoov.core.R.string.error_message_error_occurred)
            }
        }

        errorMessage?.let { message ->
            listener?.showErrorMessage(message)
            // After the message, it falls back to the last good estimate if one exists. Otherwise
            // it leaves the screen for home.
            viewModel.liveDataEstimate.value?.let { showEstimate(it) } ?: run {
                ZoovLog.APP_NAV.i("Error while getting a estimation, close booking view")
                findNavController().navigateSafe(EstimateFragmentDirections.actionGlobalHomeFragment())
            }
        }
    }

    /**
     * Always logs, shows the message if a listener is attached, and returns home.
     */
    fun handleErrorMessage(state: EstimateState.ErrorMessage) {
        ZoovLog.TRIP.e(state.toString())
        listener?.let { baseBottomFragmentListener ->
            baseBottomFragmentListener.showErrorMessage(state.message)
        }
        findNavController().navigateSafe(EstimateFragmentDirections.actionGlobalHomeFragment())
    }

    fun observeState() {
        // Bound to viewLifecycleOwner, so delivery stops at onDestroyView. On re-observe, LiveData
        // redelivers the latest state, which the handled flags guard against.
        viewModel.liveDataState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is EstimateState.Error -> handleStateError(state)
                is EstimateState.ErrorMessage -> handleErrorMessage(state)
                is EstimateState.Estimation -> state.estimateValue?.let { showEstimate(it) }
                is EstimateState.BookSuccess -> handleBookSuccess(state.book)
                is EstimateState.BookError -> handleBookError(state)
                is EstimateState.LoadingEstimate -> showLoadingState()
                is EstimateState.LoadingBook -> showBookLoading()
                is EstimateState.BookNeedPaymentAuth -> handleBookNeedPaymentAuth(state)
                EstimateState.ScanBike -> {
                    // Nothing to do here
                }
            }
        }
    }

    fun openSearch(type: OpenMode) {
        // The departure comes only from the current estimate and may be null. The destination
        // falls back to the navigation argument.
        val currentEstimate = mainViewModel.currentEstimate.value?.estimate
        val departure = currentEstimate?.departure
        val destination = currentEstimate?.arrival ?: args.selectedDestination

        val action = EstimateFragmentDirections.actionSearchFragment(
            type,
            departure,
            destination
        )
        // Any IllegalArgumentException from navigation is logged rather than thrown.
        try {
            findNavController().navigateSafe(action)
        } catch (iae: IllegalArgumentException) {
            ZoovLog.UI.w(iae)
        }
    }

    fun onScanClick(){
        Analytics.logEvent(context, "click_trip_estimate_scan")
        // scanBike runs before the eligibility check, so it is called even when a plan or payment
        // dialog appears instead of the scanner.
        viewModel.scanBike()
        if (checkBookingEligibility()){
            launchScan()
        }
    }

    fun launchScan() {
        val baseContext = getContext(binding)
        // Manual scan is enabled only when the remote flag is exactly true. A missing
        // configuration counts as false.
        val intent = Actions.openScanIntent(
            baseContext,
            isManualScanEnabled = RemoteConfigHelper.configuration?.hasManualScan == true,
            preferredBike = mainViewModel.preferredVehicleFlow.value
        )
        scanLauncher.launch(intent)
    }

    fun setupListeners() {
        with(binding) {
            // Booking starts with no payment id. Further payment steps arrive later as states.
            estimatePositive.setOnClickListener {
                Analytics.logEvent(context, "click_trip_estimate_book")

                if (checkBookingEligibility()){
                    bookTrip(null)
                }
            }

            // Both scan buttons share one path through onScanClick.
            estimateNegative.setOnClickListener {
                onScanClick()
            }

            estimateButtonWithoutBooking.setOnClickListener {
                onScanClick()
            }
        }
        with(expandableView) {
            setOnAddressStartClickListener {
                openSearch(OpenMode.MODIFY_DEPARTURE)
            }

            setOnAddressEndClickListener {
                openSearch(OpenMode.MODIFY_DESTINATION)
            }

            // Only the view model swaps the addresses. The refreshed estimate reaches the UI
            // through state.
            setOnAddressSwapClickListener {
                viewModel.inverseDepartureDestination()
            }
        }
        binding.includeMapActionsPreTrip.baseFabDrawer.setOnClickListener {
            Analytics.logEvent(context, "click_trip_estimate_cancel")
            findNavController().navigateSafe(EstimateFragmentDirections.actionGlobalHomeFragment())
        }
    }

    fun showEstimate(estimateResponse: EstimateResponse) {
        with(binding) {
            // The visibilities set just before the branch are overwritten by it, so only
            // isBookingAvailable decides which buttons end up visible.
            loader.visibility = View.GONE
            estimateNegative.visibility = View.VISIBLE
            estimatePositive.visibility = View.VISIBLE

            if (viewModel.isBookingAvailable(mainViewModel.isMidTermSubscription())) {
                this.estimateNegative.visibility = View.VISIBLE
                this.estimatePositive.visibility = View.VISIBLE
                this.estimateButtonWithoutBooking.visibility = View.GONE
            } else {
                this.estimateNegative.visibility = View.GONE
                this.estimatePositive.visibility = View.GONE
                this.estimateButtonWithoutBooking.visibility = View.VISIBLE
            }
        }

        // The addresses come from the returned estimate, not from the view model's current
        // departure and destination.
        expandableView.setViewAddress(
            estimateResponse.estimate.departure,
            estimateResponse.estimate.arrival,
            viewModel.useCurrentLocation
        )
        expandableView.showEstimate(
            estimateResponse,
            mainViewModel.isMidTermSubscriptionAndNoMaintenance()
        )
    }

    /**
     * Hides all three buttons so nothing can be pressed while an estimate is loading.
     */
    private fun showLoadingState() {
        with(binding) {
            this.estimateButtonWithoutBooking.visibility = View.GONE
            this.estimatePositive.visibility = View.GONE
            this.estimateNegative.visibility = View.GONE
            this.loader.visibility = View.VISIBLE
        }
    }

    /**
     * Cases: no customer returns false with no dialog. A customer who can pay returns true. A
     * customer who cannot pay returns true only when skipPayment is exactly true. Otherwise the
     * dialog is shown and it returns false.
     */
    fun checkBookingEligibility(): Boolean {
        val customer = mainViewModel.customer.value ?: return false
        // If user has a payment method do nothing
        if (!customer.canPay) {
            // Else check if skipPayment is enabled
            if (RemoteConfigHelper.configuration?.skipPayment != true) {
                // Display plan or payment method dialog
                showPlanOrPaymentDialog()
                return false
            }
        }
        return true
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancel, error, and failure show a message and close the loading dialog. Success keeps
        // the dialog open and books again with the payment id.
        val callback = object : PaymentResultCallback {
            override fun onPaymentCanceled() {
                listener?.showErrorMessage(getString(R.string.error_payment_canceled))
                alertDialogBookLoading?.cancel()
            }

            override fun onPaymentError(e: Exception) {
                alertDialogBookLoading?.cancel()
                ZoovLog.PAYMENT.e(e, "Pre-payment result with error")
                listener?.showErrorMessage(getString(R.string.error_payment_could_not_be_processed))
            }

            override fun onPaymentFailed(error: String?) {
                listener?.showErrorMessage(getString(R.string.error_payment_could_not_be_processed))
                alertDialogBookLoading?.cancel()
            }

            override fun onPaymentSuccess(paymentId: String?, paymentMethodId: String?) {
                listener?.showSuccessMessage(getString(R.string.payment_message_pre_auth_success))
                bookTrip(paymentId)
            }
        }
        // The payment object decides whether this result belongs to it and which callback method
        // to call.
        PaymentFactory.payment.handlePaymentResult(this, requestCode, data, callback)
    }

    /**
     * Handle a click on a pickup of the map
     *
     * @param point The [Point] where the click occurred
     */
    override fun onMapClick(point: Point): Boolean {
        // The function returns true before this coroutine finishes its query, so the click counts
        // as handled whatever the query finds. The coroutine's value is never read.
        lifecycleScope.async {
            val mapManager = getMapManager() ?: return@async false
            val result = mapManager.queryPickupsRenderedFeatures(point) ?: return@async false

            if (result.isEmpty()) {
                return@async false
            }

            val gson = Gson()
            // Only the first rendered feature is used. Its "extra" property must be a JSON string
            // that Gson can map to Pickup.
            result[0].properties()?.let { properties ->
                val pickup = gson.fromJson(properties.get("extra").asString, Pickup::class.java)
                ZoovLog.MAP.i("Click on map detected with ${pickup.productType} ${pickup.id} - $pickup")
                // A fastener with zero bikes is logged as ignored. Other pickups are only logged.
                if(pickup.productType == Pickup.ProductType.FASTENER) {
                    pickup.info?.numberOfBikes?.let { numberOfBikes ->
                        if (numberOfBikes == 0) {
                            ZoovLog.MAP.i("Ignore click on empty stack")
                            return@async true
                        }
                    }
                }
            }

            return@async true
        }

        return true
    }

    override fun onCameraChanged(eventData: CameraChangedEventData) {
        // Needs both the map and a loaded estimate, and returns early otherwise.
        val mapboxMap = getMapManager()?.mapboxMap ?: return
        val estimate = viewModel.liveDataEstimate.value?.estimate ?: return
        val cameraOptions = getMapManager()?.mapboxMap?.cameraState?.toCameraOptions()
        if (cameraOptions != null) {
            // The visible bounds from the current camera state are passed with the estimate so the
            // map manager can update the estimate annotations for that region.
            val cameraBounds = mapboxMap.coordinateBoundsForCamera(cameraOptions)
            getMapManager()?.updateEstimateAnnotationsMapCameraChanged(
                getContext(binding),
                estimate,
                cameraBounds
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clears any previous estimate while keeping the current entities. onDestroy later clears
        // both.
        mainViewModel.onEstimate(null, mainViewModel.entitiesFlow.value, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEstimateBinding.inflate(inflater, container, false)

        with(binding) {
            expandableView.apply {
                fitsSystemWindows = true
            }

            baseBottomSheet.addView(expandableView)
            // This cast works only if baseBottomSheet assigns FrameLayout.LayoutParams in addView.
            // Otherwise it throws a ClassCastException.
            expandableView.layoutParams = (expandableView.layoutParams as FrameLayout.LayoutParams).apply {
                gravity = Gravity.BOTTOM
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            expandableView.requestLayout()

            baseBottomSheet.forceMatchParentOfBottomSheet = false

            // Adjusts immediately only when measured heights are already valid. Otherwise it waits
            // for the first layout.
            if (this.root.isLaidOut && !this.root.isLayoutRequested) {
                // View is already laid out, or layout is not necessary
                adjustBottomSheet(expandableView.binding)
            } else {
                // Wait for the next layout before adjusting the bottom sheet
                this.root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removes itself first so the adjustment runs once, not on every later
                        // layout change.
                        v?.removeOnLayoutChangeListener(this)
                        adjustBottomSheet(expandableView.binding)
                    }

                })
            }

        }

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        mainViewModel.onEstimate(null, null, false)
    }

    override fun onDestroyView() {
        // Must run before _binding is nulled, since the binding getter would throw afterwards.
        // Detaching lets the lazy view be added again.
        this.binding.baseBottomSheet.removeView(this.expandableView)
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        getMapManager()?.mapboxMap?.let { mapboxMap ->
            mapboxMap.removeOnMapClickListener(this)
            mapboxMap.removeOnCameraChangeListener(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // If the map manager is not initialized yet, this resume registers no listeners.
        getMapManager()?.mapboxMap?.let { mapboxMap ->
            mapboxMap.addOnMapClickListener(this)
            mapboxMap.addOnCameraChangeListener(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts in the loading state before any estimate arrives.
        showLoadingState()
        setupListeners()
        binding.includeMapActionsPreTrip.baseFabDrawer.setImageResource(R.drawable.ic_arrow_back_24dp)
        // The view model gets the main view model and arguments before the first estimate request.
        viewModel.init(this.mainViewModel, this.args)
        viewModel.requestEstimateChange(this.args.pickup, true)

        observeState()

        expandableView.setViewAddress(
            viewModel.departure,
            viewModel.destination,
            viewModel.useCurrentLocation
        )

        // Each location update reverse-geocodes into the departure while the current location is
        // in use. The coroutine runs in lifecycleScope, which belongs to the fragment rather than
        // its view.
        mainViewModel.liveDataLocation.observe(viewLifecycleOwner) { item ->
            if (viewModel.useCurrentLocation && item != null) {
                lifecycleScope.launch {
                    viewModel.departure =
                        Geocoder.getPlace(requireContext(), item.location)
                }
            }
        }
    }
}
