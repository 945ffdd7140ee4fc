/*
 * Hosts the main navigation graph over one shared map view and links the two. Each destination
 * change is published to the view model and picks the map layers for that screen. View model
 * streams for location, service areas, insets, routes and entities reach the map manager once the
 * style has loaded. Trip results and product error events become graph navigations or error
 * snackbars. Since the manager exists only after the style load, map calls go through the nullable
 * mapManager.
 */
package io.quabevan.zoov.view

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import com.google.android.material.navigation.NavigationView
import com.mapbox.maps.Style
import io.libraries.actions.Actions
import io.libraries.actions.HelpType
import io.quabevan.trip.TripOrchestrator
import io.quabevan.ui.compose.TutorialAvailable
import io.quabevan.ui.utils.MessageUtils
import io.quabevan.zoov.NavigationMainDirections
import io.quabevan.zoov.R
import io.quabevan.zoov.core.session.Session
import io.quabevan.zoov.core.model.EntityUI
import io.quabevan.zoov.core.model.ErrorCode
import io.quabevan.zoov.core.model.ServiceError
import io.quabevan.zoov.core.model.StationUI
import io.quabevan.zoov.core.utils.CustomTabs
import io.quabevan.zoov.core.utils.RemoteConfigHelper
import io.quabevan.zoov.help.bottom.BottomHelpViewModel
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.databinding.ActivityMainBinding
import io.quabevan.zoov.map.MapManager
import io.quabevan.zoov.map.utils.createMapFeature
import io.quabevan.zoov.network.api.socket.WebSocket
import io.quabevan.zoov.network.model.recovery.isMaintenance
import io.quabevan.zoov.payment.IGooglePay
import io.quabevan.zoov.payment.IPaypal
import io.quabevan.zoov.payment.PaymentFactory
import io.quabevan.zoov.service.map.LocationEnabler
import io.quabevan.zoov.utils.BikeDebugMenu
import io.quabevan.zoov.utils.DrawerHelper
import io.quabevan.zoov.view.auth.splash_screen.SplashLoadingFragment
import io.quabevan.zoov.view.map.TripSummaryFragment
import io.quabevan.zoov.view.map.home.HomeFragment
import io.quabevan.zoov.view.map.pin_on_map.BasePinOnMapFragment
import io.quabevan.zoov.view.map.booked.BookedFragment
import io.quabevan.zoov.view.map._loader.restitution.RestitutionRerouteFragment
import io.quabevan.zoov.view.map.report_outcome.ReportOutcomeInTripFragment
import io.quabevan.zoov.view.trip.NavigationFragment
import io.quabevan.zoov.view._modal.InAppCardMessageDialogFragment
import io.quabevan.zoov.utils.onDisplayRequested
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.inappmessaging.model.CardMessage
import io.quabevan.zoov.viewmodel.MainViewModel
import io.quabevan.zoov.viewmodel.NavigationData
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Host of navigation_main: the map under the fragments, the drawer, the snackbars. Its fragments
 * reach it through the listener interfaces below and the public members.
 */
class MainActivity : AppCompatActivity(),
    NavigationView.OnNavigationItemSelectedListener,
    BaseFragment.BaseLocationEnablerListener,
    BaseBottomSheetFragment.BaseBottomSheetFragmentListener,
    HomeFragment.HomeListener,
    BasePinOnMapFragment.PinOnMapListener,
    SplashLoadingFragment.Listener,
    NavigationFragment.Listener,
    BookedFragment.Listener,
    ReportOutcomeInTripFragment.ReportOutcomeListener,
    RestitutionRerouteFragment.Listener,
    TripSummaryFragment.Listener {

    /**
     * The observers below and the destination listener both feed this view model and read from it.
     */
    val viewModel: MainViewModel by viewModels()

    lateinit var binding: ActivityMainBinding

    /**
     * This is set only in the style-loaded callback, so it stays uninitialized until the style
     * arrives; code that may run earlier reads mapManager, which gives null instead of throwing.
     */
    lateinit var manager: MapManager
    val isManagerInitialized: Boolean get() = ::manager.isInitialized
    override val mapManager: MapManager? get() = if (isManagerInitialized) manager else null

    /**
     * One instance is shared with the fragments through BaseLocationEnablerListener; the
     * permission launcher and the REQUEST_LOCATION_SETTINGS result both report back into it.
     */
    override val locationEnabler: LocationEnabler by lazy { LocationEnabler(this, viewModel) }

    /**
     * Either one may be null when the factory returns none; onCreate then skips its launcher
     * set-up through the safe calls.
     */
    var googlePay: IGooglePay? = PaymentFactory.createGooglePay()
    var paypal: IPaypal? = PaymentFactory.createPaypal()

    /**
     * Result launchers must be registered before the activity is started, hence a field
     * initializer; onSupportPressed launches it.
     */
    val helpLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            ZoovLog.APP_NAV.i("Help screen closed with result ${result.resultCode}")
            // RESULT_DEMO opens the demo screen. Otherwise the help type extra decides, read with
            // -1 as default, so a missing extra or missing data never matches the emergency end
            // type.
            if (result.resultCode == BottomHelpViewModel.RESULT_DEMO) findNavController().navigate(R.id.demoFragment)
            // The emergency end's report is sent: the trip flow ends the trip with the emergency error.
            else if (result.data?.getIntExtra(Actions.EXTRA_HELP_TYPE, -1) == HelpType.HELP_EMERGENCY_END_TRIP.value)
                findNavController().navigate(NavigationMainDirections.actionGlobalReportOutcomeInTripFragment())
        }

    /**
     * Registered at construction for the same reason as helpLauncher; the granted map goes
     * straight to the location enabler.
     */
    val requestPermissionLocationLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            locationEnabler.handlePermissions(permissions)
        }

    private var bikeDebugMenu: BikeDebugMenu? = null

    /**
     * The binding is set first, since the drawer, debug menu and nav controller all look up views
     * in it; the map style load comes after the listeners, and the manager only exists once it
     * finishes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        googlePay?.initGooglePayLauncher(this)
        paypal?.initPayPalLauncher(this)

        DrawerHelper.initDrawer(
            this,
            binding.mainDrawerLayout,
            binding.includeDrawer.mainNavView,
            binding.includeDrawer
        ) { opened -> ZoovLog.UI.d("Drawer opened: $opened") }
        // Fills the drawer with the user known at this point; the user observer in
        // observeViewModel keeps it current afterwards.
        DrawerHelper.updateDrawerUserData(binding.includeDrawer, viewModel.user.value)
        bikeDebugMenu = BikeDebugMenu.init(this, binding.includeContent.includeDebugMenu, viewModel)
        binding.includeContent.includeDebugMenu.buttonSettings.setOnClickListener {
            startActivity(Intent(this, SettingsDebugActivity::class.java))
        }

        // Before the style has loaded, updateMapContent returns early, so loadMapStyle replays it
        // for whatever destination is current at that time.
        findNavController().addOnDestinationChangedListener { _, destination, arguments ->
            viewModel.liveDataCurrentScreen.value = NavigationData(destination, arguments)
            updateMapContent(destination)
        }

        loadMapStyle()
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
        // In-app messages (card campaigns) are shown by the app's own card dialog.
        FirebaseInAppMessaging.getInstance().onDisplayRequested { message, callbacks ->
            if (message is CardMessage) {
                InAppCardMessageDialogFragment.newInstance(message, callbacks).show(supportFragmentManager, IN_APP_CARD_TAG)
            }
        }
    }

    override fun onPause() {
        // The view model is paused before super.onPause, the reverse of the order used in
        // onResume.
        viewModel.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        // The manager's coroutines (its location collection) end with the map they draw on.
        mapManager?.cancel()
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_LOCATION_SETTINGS -> locationEnabler.onActivityResult()
            // The deposit chosen in PickupActivity ("Return here" after a stack error): the navigation screen takes it
            // from its back stack entry as the trip's new destination.
            REQUEST_PICKUP -> (data?.getSerializableExtra(Actions.EXTRA_PICKUP) as? EntityUI)?.let { pickup ->
                runCatching { findNavController().getBackStackEntry(R.id.navigationFragment) }.getOrNull()
                    ?.savedStateHandle?.set("pickup", pickup)
            }
            // Only RESULT_DELETE acts; any other result from the user screen leaves the session
            // untouched.
            REQUEST_USER -> if (resultCode == Actions.RESULT_DELETE) {
                // The account is gone: same reset as a logout.
                Session.disconnect()
                WebSocket.close()
                viewModel.stopEntitiesUpdates()
                findNavController().navigate(NavigationMainDirections.actionGlobalSplashLoadingFragment())
            }
        }
    }

    /**
     * The controller is looked up on each call rather than cached; this works once setContentView
     * has placed nav_host_fragment.
     */
    fun findNavController(): NavController = Navigation.findNavController(this, R.id.nav_host_fragment)

    // region Messages

    override fun showErrorMessage(message: String) {
        MessageUtils.showErrorMessage(this, message)
    }

    override fun showSuccessMessage(message: String) {
        MessageUtils.showSuccessMessage(this, message)
    }

    override fun showBluetoothMessage(message: String) {
        MessageUtils.showBluetoothMessage(this, message)
    }

    // endregion

    // region Map actions

    override fun onDrawerPressed() {
        binding.mainDrawerLayout.openDrawer(GravityCompat.START)
    }

    override fun onSupportPressed(longPressed: Boolean): Boolean {
        // A long press is not handled here, so it stays unconsumed.
        if (longPressed) return false
        // The help screen receives the current trip flow, and its result comes back through
        // helpLauncher.
        helpLauncher.launch(Actions.openBottomHelpIntent(this, viewModel.currentTripFlow.value))
        return true
    }

    override fun onCenterLocationPressed(zoom: Boolean) {
        mapManager?.centerCamera(zoom)
    }

    override fun onCompassPressed() {
        mapManager?.faceNorth()
    }

    override fun pauseMap() {
        // This lets fragments stop and restart the shared map view through its own onStop and
        // onStart.
        binding.includeContent.mainMapView.onStop()
    }

    override fun resumeMap() {
        binding.includeContent.mainMapView.onStart()
    }

    override fun onSetNavigationMode() {
        mapManager?.setNavigationMode()
    }

    override fun onSetNormalMapMode() {
        mapManager?.setNormalMode(this)
    }

    // endregion

    // region Splash

    override fun splashScreenLoaded() {
        // Repeats the drawer and debug-menu set-up from onCreate, now with the view model's
        // current user.
        DrawerHelper.updateDrawerUserData(binding.includeDrawer, viewModel.user.value)
        bikeDebugMenu = BikeDebugMenu.init(this, binding.includeContent.includeDebugMenu, viewModel)
    }

    override fun splashScreenEndedWithNoModal() {
        ZoovLog.APP_NAV.i("Splash screen ended on home with no modal")
    }

    // endregion

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // The drawer closes for every item, even one that is not handled; returning false then
        // leaves that item unselected.
        binding.mainDrawerLayout.closeDrawers()
        when (item.itemId) {
            R.id.nav_drawer_subscription -> startActivity(Actions.openSubscriptionsIntent(this, canSubscribe = true))
            R.id.nav_drawer_history -> startActivity(Actions.openHistoryIntent(this))
            R.id.nav_drawer_payment -> startActivity(Actions.openPaymentIntent(this))
            R.id.nav_drawer_rfid -> findNavController().navigate(NavigationMainDirections.actionGlobalListRfidFragment())
            R.id.nav_drawer_referral -> findNavController().navigate(NavigationMainDirections.actionGlobalReferralFragment())
            R.id.nav_drawer_introduction ->
                findNavController().navigate(NavigationMainDirections.actionGlobalStartOnBoardingDialogFragment())
            // The promotion item does nothing when remote config has no section or url, yet it
            // still returns true.
            R.id.nav_drawer_promotion -> RemoteConfigHelper.promotionMenuSection?.url?.let {
                CustomTabs.launchCustomTab(this, it)
            }
            else -> return false
        }
        return true
    }

    /**
     * The manager is built inside the style callback. The map observers start there, and the
     * current destination's layers are applied, which the destination listener could not do while
     * mapManager was null.
     */
    private fun loadMapStyle() {
        val mapView = binding.includeContent.mainMapView
        mapView.getMapboxMap().loadStyleUri(MAP_STYLE_URI, object : Style.OnStyleLoaded {
            override fun onStyleLoaded(style: Style) {
                ZoovLog.MAP.i("Start setup of Map manager and map content")
                manager = MapManager.Builder(this@MainActivity, mapView, style).build(mapView.context)
                observeMap()
                findNavController().currentDestination?.let { updateMapContent(it) }
            }
        })
    }

    /** Shows the map layers that belong to the screen on top of the map. */
    private fun updateMapContent(destination: NavDestination) {
        // Destinations that are not listed keep whatever layers the previous screen left on the
        // map.
        val map = mapManager ?: return
        when (destination.id) {
            R.id.homeFragment -> map.showMapBaseContent()
            R.id.estimateFragment -> map.showMapEstimateContent()
            R.id.pickupSelectionFragment -> map.showMapPickupSelectionContent()
            R.id.bookedFragment -> map.showMapBookedContent()
            // Both the navigation screen and the pause screen show the navigation layers.
            R.id.navigationFragment, R.id.pauseFragment -> map.showMapNavigationContent()
            R.id.restitutionRerouteFragment -> map.showMapRerouteContent()
            R.id.tripSummaryFragment ->
                map.showMapTripSummaryContent(viewModel.currentTrip.value, null)
        }
    }

    /**
     * Called once, from the style callback, so manager is initialized here; the LiveData observers
     * are tied to this activity's lifecycle.
     */
    private fun observeMap() {
        // The map's bearing, which the map screens' compass button shows (hidden while the map faces north).
        manager.mapboxMap.addOnCameraChangeListener { viewModel.liveDataCompass.value = manager.mapboxMap.cameraState.bearing }
        viewModel.liveDataLocation.observe(this) { map -> mapManager?.onLocationChanged(map?.location) }
        viewModel.liveDataServiceAreas.observe(this) { mapManager?.updateServiceAreas(it) }
        viewModel.liveDataMapInsets.observe(this) { insets ->
            mapManager?.updateInsets(insets)
            BikeDebugMenu.refreshMapInsets(insets, binding.includeContent.includeDebugInsets)
        }
        viewModel.currentEstimate.observe(this) { estimateOnMap ->
            estimateOnMap?.let { mapManager?.updateEstimatedRoute(this, it, viewModel.isMidTermSubscription()) }
        }
        viewModel.currentEstimationOnMap.observe(this) { estimateOnMap ->
            mapManager?.updateBookedRoute(this, estimateOnMap, viewModel.isMidTermSubscription())
        }
        viewModel.liveDataDirection.observe(this) { mapManager?.updateNavigationRoute(it) }
        // repeatOnLifecycle collects entities only while the activity is started, and restarts the
        // collection each time it starts again.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.entitiesFlow.collect { entities ->
                    val trip = viewModel.currentTrip.value
                    // With no trip, both flags passed to createMapFeature are false. A null list
                    // becomes an empty feature list, while the station filter passes null on to
                    // drawVirtualPickupsAreas.
                    val maintenance = trip?.isMaintenance() ?: false
                    mapManager?.drawEntities(entities.orEmpty().map { it.createMapFeature(maintenance, trip != null) })
                    mapManager?.drawVirtualPickupsAreas(entities?.filterIsInstance<StationUI>())
                }
            }
        }
    }

    private fun observeViewModel() {
        viewModel.user.observe(this) { user ->
            DrawerHelper.updateDrawerUserData(binding.includeDrawer, user)
        }
        viewModel.bleMustBeEnabled.observe(this) { mustBeEnabled ->
            if (mustBeEnabled == true) {
                @Suppress("DEPRECATION")
                startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT)
            }
        }
        viewModel.needRecovery.observe(this) { needed ->
            if (needed == true) {
                // The flag is reset before navigating, so the last value that LiveData re-delivers
                // to a new observer does not send the user to the splash again.
                viewModel.needRecovery.value = false
                findNavController().navigate(NavigationMainDirections.actionGlobalSplashLoadingFragment())
            }
        }
        viewModel.tripResults.observe(this) { result ->
            result ?: return@observe
            // Cleared before handling, so each result is acted on once; the null written here
            // comes back to this observer and stops at the line above.
            viewModel.tripResults.value = null
            onTripResult(result)
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.productEvents.collect { onProductEvent(it) }
            }
        }
    }

    /**
     * Maps each result to a global navigation, and any result kind not listed falls through to a
     * generic error snackbar. trip is read once, up front, for the two tutorial cases.
     */
    private fun onTripResult(result: MainViewModel.TripResult) {
        ZoovLog.TRIP.i("Trip result ${result::class.java.simpleName}")
        val nav = findNavController()
        val trip = viewModel.currentTrip.value
        when (result) {
            is MainViewModel.TripEndResult.Success ->
                nav.navigate(NavigationMainDirections.actionGlobalTripSummaryFragment(result.trip))
            is MainViewModel.TripEndResult.Reroute ->
                nav.navigate(NavigationMainDirections.actionGlobalRestitutionRerouteFragment(result.response))
            is MainViewModel.TripEndResult.ErrorStackFull ->
                nav.navigate(NavigationMainDirections.actionGlobalErrorStackFullFragment(result.trip))
            MainViewModel.TripEndResult.UnlockDockingFailed ->
                nav.navigate(NavigationMainDirections.actionGlobalErrorProductDockingFragment())
            MainViewModel.TripEndResult.DoStateRecovery ->
                nav.navigate(NavigationMainDirections.actionGlobalSplashLoadingFragment())
            MainViewModel.TripStartResult.ForceEnd ->
                nav.navigate(NavigationMainDirections.actionGlobalLoaderMaintenanceFragment())
            is MainViewModel.TripStartResult.TripStartPaymentError ->
                nav.navigate(NavigationMainDirections.actionGlobalPaymentCheckoutFragment(paymentInfo = result.paymentInfo))
            is MainViewModel.TripStartResult.ShowUnStackTutorial -> nav.navigate(
                NavigationMainDirections.actionGlobalTutorialFragment(
                    if (result.isSoftUnlock) TutorialAvailable.StackOutSoftUnlock::class.java.simpleName
                    else TutorialAvailable.StackOut::class.java.simpleName,
                    trip
                )
            )
            // As with the unstack tutorial, the screen is named by the entry's simple class name,
            // here "BtwinProperRestitution", and it receives the current trip, which may be null.
            // A soft unlock above gives "StackOutSoftUnlock".
            MainViewModel.TripStartResult.BtwinProperRestitutionTutorial -> nav.navigate(
                NavigationMainDirections.actionGlobalTutorialFragment(
                    TutorialAvailable.BtwinProperRestitution::class.java.simpleName,
                    trip
                )
            )
            else -> showErrorMessage(getString(R.string.error_message_error_occurred))
        }
    }

    private fun onProductEvent(event: TripOrchestrator.ProductErrorEvent) {
        ZoovLog.TRIP.i("Product event ${event::class.java.simpleName}")
        val nav = findNavController()
        // The maintenance stack screen also receives the last known location, which is null if
        // none has arrived yet.
        when (event) {
            is TripOrchestrator.ProductErrorEvent.ErrorStackFull ->
                nav.navigate(NavigationMainDirections.actionGlobalErrorStackFullFragment(event.trip))
            is TripOrchestrator.ProductErrorEvent.ErrorInOrderStack ->
                nav.navigate(NavigationMainDirections.actionGlobalErrorStackInOrderFragment(event.trip))
            is TripOrchestrator.ProductErrorEvent.ErrorMaintenanceStack ->
                nav.navigate(
                    NavigationMainDirections.actionGlobalErrorStackMaintenanceFragment(
                        event.trip,
                        viewModel.liveDataLocation.value?.location
                    )
                )
            // This error goes by destination id, with no arguments.
            TripOrchestrator.ProductErrorEvent.ErrorStackBikeAlone -> nav.navigate(R.id.errorStackedFOSBikeAlone)
            // The graph's errorProductFragment has no class in the tree: the error's own message is shown.
            is TripOrchestrator.ProductErrorEvent.Error -> showErrorMessage(
                (event.throwable as? ServiceError)?.let { ErrorCode.getUserMessage(this, it, 0) }
                    ?: getString(R.string.error_message_error_occurred)
            )
        }
    }

    companion object {
        private const val MAP_STYLE_URI = "mapbox://styles/mapowner/clopzfzvy00jg01qy58k4debt"
        /**
         * Request codes for the startActivityForResult flows; they must stay distinct so
         * onActivityResult can tell the results apart.
         */
        private const val REQUEST_ENABLE_BT = 103
        private const val REQUEST_LOCATION_SETTINGS = 105
        private const val REQUEST_PICKUP = 111
        private const val REQUEST_USER = 112
        private const val IN_APP_CARD_TAG = "in_app_card"
    }
}
