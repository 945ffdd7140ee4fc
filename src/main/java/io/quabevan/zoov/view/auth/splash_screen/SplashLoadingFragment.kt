/*
 * Drives app start-up behind the splash screen, from remote config to the first screen shown.
 * onViewCreated disconnects BLE and starts refreshConfigAndProceed, which refreshes remote config,
 * checks for a forced update, refreshes the access token and then subscribes to state recovery.
 * startApplication then passes a nullable NavDirections through a chain of handlers, each able to
 * keep or replace it, and posts the result to directionsLiveData, whose observer performs the
 * navigation. Any failure along the way ends in showErrorMessage, and a finished login activity
 * re-enters the same flow with fromOnBoarding set to true.
 */
package io.quabevan.zoov.view.auth.splash_screen

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.edit
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

import com.quabevan.fifteen.ble.FifteenBleApplication
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mapbox.geojson.Point

import io.quabevan.zoov.NavigationMainDirections
import io.quabevan.zoov.core.api.refresh.AuthService
import io.quabevan.zoov.core.base.ClientConfig
import io.quabevan.zoov.core.model.ErrorCode
import io.quabevan.zoov.core.model.ServiceError
import io.quabevan.zoov.core.session.Session
import io.quabevan.zoov.core.utils.AppSettings
import io.quabevan.zoov.core.utils.RemoteConfigHelper
import io.quabevan.zoov.core.utils.context
import io.quabevan.zoov.core.utils.log.FileLoggingTree
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.databinding.FragmentSplashLoadingBinding
import io.quabevan.zoov.network.api.socket.WebSocket
import io.quabevan.zoov.network.model.place.FavoritePlace
import io.quabevan.zoov.network.model.user.User
import io.quabevan.zoov.network.model.user.favoritePlaces
import io.quabevan.zoov.service.InAppUpdateChecker
import io.quabevan.zoov.service.location.Geocoder
import io.quabevan.zoov.utils.DynamicLinkHelper
import io.quabevan.zoov.utils.api.RecoveryHelper
import io.quabevan.zoov.view.BaseFragment
import io.quabevan.zoov.view.auth.StateRecoveryCommand
import io.quabevan.zoov.view.auth.StateRecoveryViewModel
import io.quabevan.zoov.view.search_address.OpenMode
import io.quabevan.zoov.viewmodel.MainViewModel
import io.libraries.actions.Actions
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CancellationException

import retrofit2.HttpException

class SplashLoadingFragment : BaseFragment<SplashLoadingFragment.Listener>() {

    /**
     * Implemented by the host activity; splashScreenLoaded fires on every state-recovery emission,
     * and splashScreenEndedWithNoModal only when the final destination is home itself.
     */
    interface Listener : BaseFragment.BaseFragmentListener {
        fun splashScreenEndedWithNoModal()
        fun splashScreenLoaded()
    }

    private var binding: FragmentSplashLoadingBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so the error handlers that read
     * it must run while the view exists.
     */
    private val getBinding: FragmentSplashLoadingBinding get() = binding!!

    /**
     * Holds the single active state-recovery subscription; it is replaced on each new subscription
     * and disposed with the view.
     */
    private var stateRecoveryDisposable: Disposable? = null

    private val stateRecoveryViewModel: StateRecoveryViewModel by viewModels()
    private val viewModel: MainViewModel by activityViewModels()

    /**
     * Written with postValue from coroutines and observed against the view lifecycle, so a value
     * posted after the view is destroyed is not delivered to the destroyed observer.
     */
    private val directionsLiveData by lazy { MutableLiveData<NavDirections>() }

    /**
     * Built once so the same instance is both navigated to and compared by equality in the
     * observer.
     */
    private val homeDirectionsLazy: Lazy<NavDirections> = lazy { SplashLoadingFragmentDirections.actionHomeFragment() }
    private val homeDirections: NavDirections get() = homeDirectionsLazy.value

    companion object {
        var alreadyAskedPermissionScreen = false

        /**
         * Tags the login activity result so onActivityResult ignores results it did not request.
         */
        private const val LOGIN_REQUEST_CODE = 45679
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each posted destination produces two navigations: home first, so that home sits under
        // any other destination on the back stack.
        directionsLiveData.observe(viewLifecycleOwner) { direction ->
            ZoovLog.APP_NAV.i("Splash screen new navigation destination: $direction")
            val navController = findNavController()

            ZoovLog.APP_NAV.i("nav controller: ${navController.graph} - ${navController.currentDestination}")

            // Always go to home first, then to the requested destination on top of it
            navController.navigate(homeDirections)

            // Generated directions are compared by value, so a destination equal to home is not
            // navigated twice and is reported to the activity instead.
            if (direction != homeDirections) {
                navController.navigate(direction)
            } else {
                ((activity as? SplashLoadingFragment.Listener)?.splashScreenEndedWithNoModal())
            }
        }

        viewModel.disconnectBle()
        // Entry point of the start-up chain; false means the flow did not come from the login
        // screen.
        refreshConfigAndProceed(false)

        disableBackAction()
    }

    private fun launchLoginScreen() {
        // With no context the login screen is not launched and the splash stays as is.
        context?.let { ctx ->
            val loginIntent = Actions.openLoginIntent(ctx)
            startActivityForResult(loginIntent, LOGIN_REQUEST_CODE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSplashLoadingBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        stateRecoveryDisposable?.dispose()
        stateRecoveryDisposable = null
        binding = null
    }

    private fun refreshTokenAndStart(fromOnBoarding: Boolean) {
        // Without stored credentials no refresh is attempted, and the flow resumes from
        // onActivityResult after login.
        if (!Session.userHasCredentials()) {
            launchLoginScreen()
            return
        }
        lifecycleScope.launch {
            try {
                // The blocking refresh runs on the IO dispatcher; its failures come back here, on the
                // main dispatcher, before Session and the BLE fields are written.
                val newAccessToken = withContext(Dispatchers.IO) { AuthService.refreshTokenOrThrow(Session.refreshToken!!) }
                // The new token is stored in Session before the BLE library fields are set, so the
                // BLE token reflects the refreshed value.
                Session.accessToken = newAccessToken
                FifteenBleApplication.url = ClientConfig.baseUrl
                FifteenBleApplication.token = Session.accessToken ?: ""
                FifteenBleApplication.refreshToken = Session.refreshToken ?: ""
                // State recovery starts only after a successful refresh.
                observeStateRecovery(fromOnBoarding)
            } catch (errorAuth: HttpException) {
                ZoovLog.API.e(errorAuth)

                // An unauthorized or forbidden refresh sends the user to log in again rather than
                // to the error screen.
                if (errorAuth.code() == 401 || errorAuth.code() == 403) {
                    launchLoginScreen()
                    return@launch
                }

                // Every other HTTP status goes through the same message selection as the general
                // catch below and ends on the error screen.
                val context = getBinding.context
                val error: Throwable = errorAuth
                val message = when (error) {
                    is ServiceError.AuthServiceError -> ErrorCode.getUserMessage(context, error, 0)
                    is UnknownHostException, is IOException, is SocketTimeoutException -> {
                        ZoovLog.API.e("ServiceError handle error", error)
                        FirebaseCrashlytics.getInstance().recordException(error)
                        context.getString(io.quabevan.zoov.core.R.string.error_no_internet)
                    }
                    else -> context.getString(io.quabevan.zoov.core.R.string.error_message_error_occurred)
                }
                showErrorMessage(message)
            } catch (e: Throwable) {
                // Coroutine cancellation, for example when the lifecycle scope ends, is rethrown
                // so it is not turned into an error screen.
                if (e is CancellationException) throw e
                ZoovLog.API.e(e)
                val context = getBinding.context
                val message = when (e) {
                    is ServiceError.AuthServiceError -> ErrorCode.getUserMessage(context, e, 0)
                    is UnknownHostException, is IOException, is SocketTimeoutException -> {
                        ZoovLog.API.e("ServiceError handle error", e)
                        FirebaseCrashlytics.getInstance().recordException(e)
                        context.getString(io.quabevan.zoov.core.R.string.error_no_internet)
                    }
                    else -> context.getString(io.quabevan.zoov.core.R.string.error_message_error_occurred)
                }
                showErrorMessage(message)
            }
        }
    }

    private fun observeStateRecovery(fromOnBoarding: Boolean) {
        // Disposing first prevents a second subscription, such as one made after login, from
        // leaving two streams that both navigate.
        stateRecoveryDisposable?.dispose()
        stateRecoveryDisposable = stateRecoveryViewModel.stateRecovery()
            .subscribeBy(
                onError = { throwable ->
                    ZoovLog.APP_NAV.e("stateRecovery() error", throwable)
                    val context = getBinding.context

                    val message = if (throwable is ServiceError.TripServiceError) {
                        // Trip service errors carry their own user message; network failures are
                        // also reported to Crashlytics before showing the no-internet text.
                        ErrorCode.getUserMessage(context, throwable, 0)
                    } else if (throwable is UnknownHostException || throwable is IOException || throwable is SocketTimeoutException) {
                        ZoovLog.API.e("ServiceError handle error", throwable)
                        FirebaseCrashlytics.getInstance().recordException(throwable)
                        context.getString(io.quabevan.zoov.core.R.string.error_no_internet)
                    } else {
                        context.getString(io.quabevan.zoov.core.R.string.error_message_error_occurred)
                    }
                    showErrorMessage(message)
                },
                onNext = { command ->
                    ZoovLog.APP_NAV.d("stateRecovery succeed : ${command !is StateRecoveryCommand.Error}")

                    FileLoggingTree.uploadPreviousLogFileToGcs()

                    listener?.splashScreenLoaded()
                    when (command) {
                        is StateRecoveryCommand.ContinueAppLaunch -> {
                            // Only ContinueAppLaunch moves on to navigation; an Error command
                            // shows its message on the error screen.
                            startApplication(command.userState, command.recovery, fromOnBoarding)
                        }
                        is StateRecoveryCommand.Error -> showErrorMessage(command.message)
                    }
                }
            )
    }

    /**
     * Runs once the fragment is at least created; a failed config refresh stops the flow on the
     * no-internet error screen.
     */
    private fun refreshConfigAndProceed(fromOnBoarding: Boolean) = lifecycleScope.launchWhenCreated {
        val isRemoteRefreshSuccessful = RemoteConfigHelper.refresh()
        if (isRemoteRefreshSuccessful) {
            checkInAppUpdate(fromOnBoarding)
        } else {
            showErrorMessage(getString(io.quabevan.zoov.R.string.error_no_internet))
        }
    }

    private fun checkInAppUpdate(fromOnBoarding: Boolean) {
        // The callback either routes to the forced-update screen, which ends this flow, or
        // continues to the token refresh.
        InAppUpdateChecker(requireActivity()) { result ->
            if (result.updateNeeded) {
                findNavController().navigate(SplashLoadingFragmentDirections.actionForceUpdateFragment())
            } else {
                refreshTokenAndStart(fromOnBoarding)
            }
        }.verify()
    }

    override fun showErrorMessage(message: String) {
        // Navigation needs an attached fragment; when detached, the activity is finished and the
        // message is shown as a toast if a context remains.
        if (isAdded) {
            val action = SplashLoadingFragmentDirections.actionErrorInitAppFragment(message)
            findNavController().navigate(action)
        } else {
            activity?.finish()
            context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == LOGIN_REQUEST_CODE) {
            // Credentials are reloaded from storage because the login activity saved them outside
            // this fragment.
            Session.loadCredentials()
            if (!Session.userHasCredentials()) {
                // No credentials after login, for example when the user left the login screen,
                // closes the app instead of looping back to login.
                activity?.finish()
                return
            }
            // Restarts the whole chain with fromOnBoarding true, which enables the onboarding
            // branch and blocks the first-time referral modal.
            refreshConfigAndProceed(true)
        }
    }

    /// When referral is enabled and payment is not skipped, the incite referral modal
    /// is shown once, then again each time the launch counter reaches 10
    private fun maybeShowReferralModal(directions: NavDirections?, fromOnBoarding: Boolean): NavDirections? {
        context?.let {
            val remoteConfig = RemoteConfigHelper.configuration
            // A missing configuration or missing referral flag returns the incoming directions
            // untouched and leaves the counters unchanged.
            val hasReferral = remoteConfig?.hasReferral ?: return directions
            val skipPayment = RemoteConfigHelper.configuration?.skipPayment == true
            if (hasReferral && !skipPayment) {

                val preferences = AppSettings.getSharedPreferences(requireContext())
                // An existing destination wins; otherwise the first-time modal appears only
                // outside onboarding and only while the flag key is absent, and the key is written
                // right after in either case.
                val navDirections = directions ?: if (!fromOnBoarding && !preferences.contains("referral_modal_info_displayed")) {
                    NavigationMainDirections.actionGlobalReferralModalInciteFragment()
                } else null

                preferences.edit {
                    putBoolean("referral_modal_info_displayed", true)
                }
                val inciteCount = preferences.getInt("referral_modal_incite_count", 0)
                // Example: a stored count of 10 with no destination gives the incite modal and
                // resets the count to 0; a count of 3 is stored as 4 and the launch continues with
                // the current value.
                if (inciteCount >= 10 && navDirections == null) {
                    val displayedDirections = SplashLoadingFragmentDirections.actionGlobalReferralModalInciteFragment()
                    preferences.edit {
                        putInt("referral_modal_incite_count", 0)
                    }
                    ZoovLog.UI.i("Incite referral modal opened")
                    return displayedDirections
                } else {
                    preferences.edit {
                        putInt("referral_modal_incite_count", inciteCount + 1)
                    }
                }
                return navDirections
            }
        }

        return directions
    }

    private fun connectWebSocket() {
        WebSocket.build()
    }

    private fun startApplication(userStatus: User.Status?, recovery: RecoveryHelper.StateRecovery, fromOnBoarding: Boolean) {
        // The socket is built before the destination is computed, so it exists whatever screen the
        // user lands on.
        connectWebSocket()
        ZoovLog.APP_NAV.i("start application with user status: \"$userStatus\"")

        lifecycleScope.launch {
            // A destination from state recovery takes priority over everything else: it is posted
            // directly and the remaining handlers are skipped.
            val directions = stateRecoveryViewModel.handleStateRecoveryAsync(userStatus, recovery, viewModel).await()
            val directionschk = if (directions != null) {
                directionsLiveData.postValue(directions)
                return@launch
            } else {
                // Reached only with null, so the dynamic link decides this step.
                handleDynamicLink(directions)
            }

            // Each following handler keeps a non-null destination from the earlier steps;
            // onboarding and the no-active-plan popup can still replace it.
            val directionsshortcut = handleShortcut(recovery,userStatus,directionschk)

            val directionsgeoIntent = handleGeoIntent(directionsshortcut)

            val validateDirections = maybeShowReferralModal(directionsgeoIntent, fromOnBoarding)

            var onboardingOrFinalDirection = maybeShowOnBoarding(validateDirections, fromOnBoarding)

            onboardingOrFinalDirection = showNoActivePlanPopup(onboardingOrFinalDirection)

            // A null result at the end of the chain falls back to home.
            directionsLiveData.postValue(onboardingOrFinalDirection ?: homeDirections)
        }
    }

    private fun maybeShowOnBoarding(directions: NavDirections?, fromOnBoarding: Boolean): NavDirections? {
        val tutorialArticleId = RemoteConfigHelper.helpConfig?.onboardingTutorialArticleId
        val hasTutorial = tutorialArticleId != null

        return when {
            // An onboarding destination built with true that arrives from earlier steps is kept as
            // is.
            directions == NavigationMainDirections.actionGlobalStartOnBoardingDialogFragment(true) -> directions
            // Shown once, only after login and only when help config names a tutorial article; the
            // flag is stored before returning so later launches skip it.
            !Session.isOnBoardingDone && fromOnBoarding && hasTutorial -> {
                Session.isOnBoardingDone = true
                SplashLoadingFragmentDirections.actionGlobalStartOnBoardingDialogFragment()
            }

            else -> directions
        }
    }
    private fun showNoActivePlanPopup(directions: NavDirections?): NavDirections? {
        val ctx = context ?: return directions

        val alreadyDisplayed = AppSettings.getNoActivePlanAlreadyDisplayed(ctx)
        val hasToBeDisplayed = RemoteConfigHelper.configuration?.displayNoActivePlanPopup == true
        // When remote config asks for the popup, the user has no sharing subscription and it was
        // never shown, the popup replaces any earlier destination.
        val result = if (hasToBeDisplayed && !mainViewModel.isSubscribedToSharing() && !alreadyDisplayed) {

            // Marked as displayed before returning, so it appears at most once per stored
            // settings.
            AppSettings.setNoActivePlanAlreadyDisplayed(ctx)

            return SplashLoadingFragmentDirections.actionGlobalNoActivePlanDialog()
        } else directions

        return result
    }

    private fun handleShortcut(
        recovery: RecoveryHelper.StateRecovery,
        userStatus: User.Status?,
        directions: NavDirections?
    ): NavDirections? {

        // An earlier destination always wins over a launcher shortcut.
        if (null != directions) return directions

        val intent = activity?.intent ?: return null

        val intentAction = intent.action ?: return null

        // Picks the first favorite place of the matching type from the recovered user; any other
        // intent action yields no place.
        val favoritePlace = when (intentAction) {
            "io.quabevan.zoov.SHORTCUT_HOME" -> recovery.user?.favoritePlaces?.firstOrNull { it.type == FavoritePlace.Type.HOME }
            "io.quabevan.zoov.SHORTCUT_WORK" -> recovery.user?.favoritePlaces?.firstOrNull { it.type == FavoritePlace.Type.OFFICE }
            else                         -> null
        }

        return when {
            // Only an inactive user is sent to the estimate screen for the shortcut place; any
            // other status shows a toast and continues with no destination.
            null != favoritePlace && userStatus == User.Status.INACTIVE -> {
                ZoovLog.APP_NAV.i("Handle shortcut navigation to estimate with: <${intentAction}>")
                NavigationMainDirections.actionGlobalEstimateFragment(favoritePlace.place)
            }

            favoritePlace != null && userStatus != User.Status.INACTIVE -> {
                Toast.makeText(context,"Trajet en cours",Toast.LENGTH_SHORT).show()
                null
            }

            else -> null
        }
    }

    private suspend fun handleDynamicLink(directions: NavDirections?): NavDirections? {
        // With no activity the dynamic link is not checked and the input passes through.
        if (null == activity) return directions

        val dynamicLinkDirections = DynamicLinkHelper.handleDynamicLinkIfExistent(requireActivity())
        return when {
            // A dynamic link to onboarding built with true takes priority even over an existing
            // destination; otherwise an existing destination wins.
            dynamicLinkDirections == NavigationMainDirections.actionGlobalStartOnBoardingDialogFragment(true) ->
                dynamicLinkDirections
            directions != null -> directions
            else -> dynamicLinkDirections
        }
    }

    private suspend fun handleGeoIntent(directions: NavDirections?): NavDirections? {
        // Geo intents are only considered when no earlier step picked a destination.
        if (directions != null) return directions

        val intent: Intent = activity?.intent ?: return null

        val scheme: String? = intent.scheme
        // The query loses its first two characters and pluses become spaces: "q=Gare+de+Lyon"
        // gives "Gare de Lyon".
        val directionQuery = intent.data?.query?.substring(2)?.replace('+',' ')

        if (intent.action == Intent.ACTION_VIEW && (scheme == "geo" || scheme == "google.navigation")) {
            // For "geo:48.85,2.35?q=x" the part before '?' splits into "48.85" and "2.35", read as
            // latitude then longitude.
            val parts = intent.data?.schemeSpecificPart?.split('?')?.get(0)?.split(',')
            val lat = parts?.getOrNull(0)?.toDoubleOrNull()
            val lng = parts?.getOrNull(1)?.toDoubleOrNull()

            return when {
                // Coordinates that fail to parse, or either one being exactly 0.0, fall back to an
                // address search with the query, or to no destination when there is no query.
                lat == null || lat == 0.0 || lng == null || lng == 0.0 -> {
                    directionQuery?.let {
                        NavigationMainDirections.actionGlobalSearchFragment(OpenMode.NULL, null, null, it)
                    }
                }

                else -> {
                    // Point takes longitude first, and the geocoded place opens the estimate
                    // screen.
                    val point = Point.fromLngLat(lng, lat)
                    val place = Geocoder.getPlace(requireContext(), point)
                    NavigationMainDirections.actionGlobalEstimateFragment(place)
                }
            }
        } else {
            // Any other intent action or scheme leaves no destination, so the caller continues
            // with null.
            return null
        }
    }
}
