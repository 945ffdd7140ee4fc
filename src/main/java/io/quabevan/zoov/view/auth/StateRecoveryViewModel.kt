/*
 * Restores a signed-in user's app state at launch and turns it into a navigation target.
 * stateRecovery reads the user id from the session, starts push-token registration, runs
 * RecoveryHelper, and reports a ContinueAppLaunch or Error command through the subject it returns.
 * Along the way it identifies the user to Zendesk and Firebase and rebuilds launcher shortcuts
 * from favourite places. handleStateRecoveryAsync takes the same status and recovery data that
 * ContinueAppLaunch carries. It fetches the pending booking's estimate, ends rentals needing
 * payment, loads everything into MainViewModel and picks one destination. The two API clients are
 * shared by the async helpers, which turn failures into null.
 */
package io.quabevan.zoov.view.auth

import android.app.Application
import android.content.Intent
import android.widget.Toast

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging

import io.quabevan.zoov.NavigationMainDirections
import io.quabevan.zoov.R
import io.quabevan.zoov.api.user.UserService
import io.quabevan.zoov.core.api.RetrofitClientFactory
import io.quabevan.zoov.core.session.Session
import io.quabevan.zoov.core.utils.RemoteConfigHelper
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.model.trip.PauseMode
import io.quabevan.zoov.network.api.rentals.RentalsAPI
import io.quabevan.zoov.network.api.trip.TripsAPI
import io.quabevan.zoov.network.model.place.FavoritePlace
import io.quabevan.zoov.network.model.pricing.Benefit
import io.quabevan.zoov.network.model.recovery.Trip
import io.quabevan.zoov.network.model.rentals.Rental
import io.quabevan.zoov.network.model.trip.Booking
import io.quabevan.zoov.network.model.trip.Estimate
import io.quabevan.zoov.network.model.user.OptInType
import io.quabevan.zoov.network.model.user.User
import io.quabevan.zoov.network.model.user.favoritePlaces
import io.quabevan.zoov.utils.api.RecoveryHelper
import io.quabevan.zoov.view.MainActivity
import io.quabevan.zoov.view._modal.payment_checkout.UnpaidRentals
import io.quabevan.zoov.viewmodel.MainViewModel

import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import zendesk.chat.Chat
import zendesk.chat.VisitorInfo
import zendesk.core.AnonymousIdentity
import zendesk.core.Zendesk

class StateRecoveryViewModel(private val application: Application) : AndroidViewModel(application) {
    /**
     * Both clients come from the shared base Retrofit client and are used only by
     * fetchEstimateAsync and endRentalAsync.
     */
    private val tripsApi = RetrofitClientFactory.base.create(TripsAPI::class.java)
    private val rentalsApi = RetrofitClientFactory.base.create(RentalsAPI::class.java)

    /**
     * The push token is fetched first, then the installation id, and only when both succeed are
     * they sent with the user id to the backend. The chat registration below needs only the token,
     * so it still runs if the installation id lookup fails. Every failure here is only logged and
     * never reaches the recovery subject.
     */
    private fun fetchPushToken(userId: String) {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                ZoovLog.NOTIFICATION.e(task.exception, "Unable to initialise Google Cloud Messaging")
                return@addOnCompleteListener
            }
            // Push token
            val pushToken = task.result
            // Register the installation id and push token for the user on the backend
            FirebaseInstallations.getInstance().id.addOnCompleteListener { instanceIdResult ->
                if (!instanceIdResult.isSuccessful) {
                    ZoovLog.NOTIFICATION.e(
                        instanceIdResult.exception,
                        "Unable to get Firebase instance id"
                    )
                    return@addOnCompleteListener
                }
                val firebaseId = instanceIdResult.result
                // The Rx call is subscribed only to log errors; a success is ignored.
                UserService.setFirebaseInformations(userId, firebaseId, pushToken)
                    .subscribeBy(onError = {
                        ZoovLog.API.e(it, "Unable to set app instance id on zoov API")
                    })
            }
            // The elvis branch runs only when providers or the push provider is null, because also
            // returns its non-null receiver.
            Chat.INSTANCE.providers()?.pushNotificationsProvider()?.also {
                it.registerPushToken(pushToken)

                ZoovLog.NOTIFICATION.i("Notification for support initialised with $pushToken")
            } ?: ZoovLog.SUPPORT.e("Unable to initialize chat, provider is null")
        }
    }

    /**
     * The subject does not replay, so only commands emitted after the caller subscribes reach it.
     */
    fun stateRecovery(): Observable<StateRecoveryCommand> {
        val subject = PublishSubject.create<StateRecoveryCommand>()
        // This id is used both for push registration and for the recovery request.
        val refreshToken = Session.getUserIdFromToken()
        // With no id the session is dropped as signed out and an error is returned at once, so
        // the splash ends on the error screen and its retry opens the login.
        if (refreshToken == null) {
            ZoovLog.API.d("Unable to State Recovery, refreshToken is null")
            Session.disconnect()
            // Unlike the subject path, this observable emits its single error and then completes.
            return Observable.just(
                StateRecoveryCommand.Error(application.getString(R.string.error_message_error_occurred))
            )
        }
        viewModelScope.launch {
            // fetchPushToken works through callbacks and does not suspend, so recovery never waits
            // for token registration.
            fetchPushToken(refreshToken)

            // RecoveryHelper gets its own IO scope rather than viewModelScope.
            val recoveryHelper = RecoveryHelper(CoroutineScope(Dispatchers.IO))
            val stateRecovery = recoveryHelper.stateRecovery(refreshToken)

            // Each call ends with exactly one command on the subject: ContinueAppLaunch on
            // success, or the generic error message otherwise.
            if (stateRecovery.isSuccess) {
                ZoovLog.API.d("stateRecovery isSuccess")
                handleRecoveryResponse(stateRecovery, subject)
            } else {
                ZoovLog.API.e("Unable to state recovery")
                emitError(
                    subject,
                    application.getString(
                        R.string.error_message_error_occurred
                    )
                )
            }
        }
        return subject
    }

    /**
     * The warning is suppressed because every caller passes the same generic message.
     */
    private fun emitError(
        subject: PublishSubject<StateRecoveryCommand>,
        @Suppress("SameParameterValue") errorMessage: String
    ) {
        subject.onNext(StateRecoveryCommand.Error(errorMessage))
    }

    /**
     * Log, Analytics & Crashlytics,
     * Device Shortcuts (Adaptive Shortcuts),
     * Zendesk
     */
    private fun handleRecoveryResponse(
        response: RecoveryHelper.StateRecovery,
        subject: PublishSubject<StateRecoveryCommand>
    ) {
        // Identify the user to log and detect crashes on remote server using this user
        response.user?.also {
            identifyUser(it)
        }

        // Subscribers receive the launch command before the shortcuts are rebuilt.
        emitContinueAppLaunch(subject, response.user?.status, response)
        // Shortcuts configuration
        val shortcuts: List<ShortcutInfoCompat>? =
            response.user?.favoritePlaces?.mapNotNull { favoritePlace ->
                when (favoritePlace.type) {
                    // Only HOME and OFFICE places yield a shortcut, and mapNotNull drops the rest.
                    // With no user or no favourite places the list is null or empty.
                    FavoritePlace.Type.HOME -> createShortcut(
                        R.string.shortcut_home,
                        R.drawable.ic_house_24dp,
                        "io.quabevan.zoov.SHORTCUT_HOME"
                    )
                    FavoritePlace.Type.OFFICE -> createShortcut(
                        R.string.shortcut_work,
                        R.drawable.ic_briefcase_24dp,
                        "io.quabevan.zoov.SHORTCUT_WORK"
                    )
                    else -> null
                }
            }
        // Remove all existing dynamic shortcuts
        ShortcutManagerCompat.removeAllDynamicShortcuts(application)
        // Add shortcuts to launcher
        shortcuts?.also { shortcutsToAdd ->
            ZoovLog.UI.d("Adding shortcut to launcher: $shortcutsToAdd")
            // Any exception while adding is logged and dropped, and the shortcuts already removed
            // stay removed.
            try {
                ShortcutManagerCompat.addDynamicShortcuts(application, shortcutsToAdd)
            } catch (e: Exception) {
                ZoovLog.UI.e(e, "Error on adding shortcut")
            }
        }
    }

    private fun identifyUser(user: User) {
        // Zendesk chat
        setSupportIdentity(user)
        // Firebase
        trackUserId(user)
    }

    private fun trackUserId(user: User) {
        // FIREBASE ANALYTICS & CRASHLYTICS SETUP
        FirebaseAnalytics.getInstance(application).setUserId(user.id)
        FirebaseCrashlytics.getInstance().setUserId(user.id)
    }

    /**
     * The Zendesk identity carries the name and email, and the chat visitor info adds the phone.
     * When the chat providers are null, the visitor info is skipped silently, and no completion
     * callback is passed.
     */
    private fun setSupportIdentity(user: User) {
        val identity = AnonymousIdentity.Builder()
            .withNameIdentifier(user.firstName)
            .withEmailIdentifier(user.email)
            .build()
        Zendesk.INSTANCE.setIdentity(identity)

        val visitorInfo = VisitorInfo.builder()
            .withName(user.firstName)
            .withEmail(user.email)
            .withPhoneNumber(user.phone)
            .build()
        Chat.INSTANCE.providers()?.profileProvider()?.setVisitorInfo(visitorInfo, null)
    }

    /**
     * intentAction serves both as the shortcut id and as the action MainActivity receives. The
     * flags start a fresh task and clear any existing one.
     */
    private fun createShortcut(
        @StringRes shortLabelResId: Int,
        @DrawableRes iconResId: Int,
        intentAction: String
    ): ShortcutInfoCompat {
        val shortcut =
            ShortcutInfoCompat.Builder(application, intentAction)
                .setShortLabel(application.getString(shortLabelResId))
                .setIcon(IconCompat.createWithResource(application, iconResId))

        val intent = Intent(application, MainActivity::class.java).apply {
            action = intentAction
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

        return shortcut
            .setIntent(intent)
            .build()
    }

    /**
     * This runs on Main so that MainViewModel is updated on the main thread. Each network call
     * moves to IO inside its helper and is awaited one after another. The result is null when no
     * destination applies.
     */
    fun handleStateRecoveryAsync(
        userStatus: User.Status?,
        recovery: RecoveryHelper.StateRecovery,
        viewModel: MainViewModel
    ): Deferred<NavDirections?> = viewModelScope.async(Dispatchers.Main) {
        // The first PENDING booking across all rentals, despite the variable name.
        val bookingStatus = recovery.rentals?.flatMap { rental -> rental.bookings.orEmpty() }
            ?.find { it.status == Booking.Status.PENDING }

        // The estimate is fetched only when that booking has an estimation id, and a failed fetch
        // leaves it null.
        val estimate: Estimate? = bookingStatus?.estimationId?.let { estimationId ->
            fetchEstimateAsync(estimationId).await()
        }

        // The first trip across all rentals that is STARTED or PAUSED.
        val trip = recovery.rentals?.flatMap { rental ->
            rental.trips.orEmpty()
        }?.find { it.status == Trip.Status.STARTED || it.status == Trip.Status.PAUSED }

        // Each NEEDS_PAYMENT rental is ended in turn, and failed ends are dropped. For example,
        // three such rentals with one failing call give a list of two.
        val endedUnpaidRentals = recovery.rentals
            ?.filter { it.status == Rental.Status.NEEDS_PAYMENT }
            ?.mapNotNull { rental -> endRentalAsync(rental.id).await() }

        val checkoutNeeded = recovery.benefits.any {
            it.status == Benefit.Status.NEEDS_PAYMENT
        }

        val user = recovery.user

        // This call is made every time, even with a null estimate, and comes before the booking
        // overload.
        viewModel.onBooked(estimate, centerCamera = true)
        if (bookingStatus != null) viewModel.onBooked(bookingStatus)

        viewModel.setTrip(trip)

        // The user and customer are updated only when present, while benefits and permissions are
        // always passed.
        recovery.user?.let { viewModel.updateUser(it) }
        recovery.customer?.let { viewModel.updateCustomer(it) }
        viewModel.updateBenefits(recovery.benefits)
        viewModel.updatePrivileges(recovery.permissions)

        // The first matching branch wins, in this order: started trip, paused trip, pending
        // booking, geolocation consent, tracking consent, unpaid rentals, suspension, benefit
        // checkout. For example, a paused trip together with unpaid rentals leads to the pause
        // screen.
        return@async when {
            trip?.status == Trip.Status.STARTED ->
                NavigationMainDirections.actionGlobalNavigationFragment(trip)
            // The pause screen opens in lock mode for mid-term subscriptions and in pause mode
            // otherwise.
            trip?.status == Trip.Status.PAUSED ->
                NavigationMainDirections.actionGlobalPauseFragment(
                    trip,
                    if (viewModel.isMidTermSubscription()) PauseMode.LOCK_MODE else PauseMode.PAUSE_MODE
                )
            // A pending booking without an estimate returns null and does not fall through to the
            // consent checks.
            bookingStatus != null -> {

                if (estimate != null) {
                    NavigationMainDirections.actionGlobalBookedFragment(bookingStatus, estimate)
                } else {
                    null
                }
            }
            // A null user or a missing opt-in makes the whole chain null, so the GPS consent
            // dialog is shown. The leasing flavour's dialog records the leasing type.
            user?.optInApi?.find { it.type === OptInType.OPT_IN_TYPE_GEOLOCATION_SHARING || it.type === OptInType.OPT_IN_TYPE_GEOLOCATION_LEASING }?.lastValidated == null ->
                NavigationMainDirections.actionGlobalGpsConsentDialog()
            // Tracking consent is asked only when remote config enables tracking; a null
            // configuration counts as disabled.
            RemoteConfigHelper.configuration?.hasTracking == true &&
                    user?.optInApi?.find { it.type === OptInType.OPT_IN_TYPE_TRACKING }?.lastValidated == null ->
                NavigationMainDirections.actionGlobalTrackingConsentDialog()
            // The benefit flag goes along so the checkout can cover unpaid benefits together with
            // the ended rentals.
            !endedUnpaidRentals.isNullOrEmpty() -> NavigationMainDirections.actionGlobalPaymentCheckoutFragment(
                unpaidRentals = UnpaidRentals(endedUnpaidRentals),
                unpaidBenefits = checkoutNeeded
            )

            // Suspended users see a toast and are sent home, but only when no trip, booking,
            // consent or unpaid rental came first.
            userStatus === User.Status.SUSPENDED -> {
                Toast.makeText(application, "suspended", Toast.LENGTH_LONG).show()
                NavigationMainDirections.actionGlobalHomeFragment()
            }

            // Reached only when benefits need payment and no ended unpaid rental was returned.
            checkoutNeeded -> NavigationMainDirections.actionGlobalPaymentErrorDialog()

            else -> null
        }
    }

    /**
     * An exception or a missing body gives null, so the caller skips that rental.
     */
    private fun endRentalAsync(rentalId: String): Deferred<Rental?> {
        return viewModelScope.async(Dispatchers.IO) {
            try {
                val response = rentalsApi.endRental(rentalId)
                response.body()?.rental
            } catch (e: Exception) {
                null
            }

        }
    }

    /**
     * The status is passed separately and comes from the recovered user, so it is null when there
     * is no user.
     */
    private fun emitContinueAppLaunch(
        subject: PublishSubject<StateRecoveryCommand>,
        stateRecoveryUserStatus: User.Status?,
        stateRecovery: RecoveryHelper.StateRecovery
    ) {
        subject.onNext(
            StateRecoveryCommand.ContinueAppLaunch(
                stateRecoveryUserStatus,
                stateRecovery
            )
        )
    }

    /**
     * This follows the same pattern as endRentalAsync: an exception or a missing body yields a
     * null estimate, and the booked screen is then not chosen.
     */
    private fun fetchEstimateAsync(estimationId: String): Deferred<Estimate?> {
        return viewModelScope.async(Dispatchers.IO) {
            try {
                val response = tripsApi.getEstimation(estimationId)
                response.body()?.estimate
            } catch (e: Exception) {
                null
            }

        }
    }
}
