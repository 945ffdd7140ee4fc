/*
 * Supplies NavDirections objects that a navigation controller can follow to leave the splash
 * loading screen. Three factories build their own actions: two carry only an action id, and the
 * error route packs a message into a Bundle. Every other factory forwards its arguments, in the
 * same order, to the method of the same name on NavigationMainDirections. Because each argument is
 * passed on explicitly, the defaults written here, not any in NavigationMainDirections, decide
 * what a caller who omits them sends. Nothing here holds state, and each call builds a new
 * directions object.
 */
package io.quabevan.zoov.view.auth.splash_screen

import android.location.Location
import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.quabevan.zoov.NavigationMainDirections
import io.quabevan.zoov.R
import io.quabevan.zoov.core.model.VehicleMaintenanceState
import io.quabevan.zoov.model.trip.PauseMode
import io.quabevan.zoov.network.api.socket.model.EndVerifyResponse
import io.quabevan.zoov.network.model.place.Place
import io.quabevan.zoov.network.model.recovery.PaymentInfo
import io.quabevan.zoov.network.model.recovery.Pickup
import io.quabevan.zoov.network.model.recovery.Trip
import io.quabevan.zoov.network.model.trip.Booking
import io.quabevan.zoov.network.model.trip.Estimate
import io.quabevan.zoov.view._modal.payment_checkout.UnpaidRentals
import io.quabevan.zoov.view.search_address.OpenMode

/**
 * The private constructor blocks instances, so every route is reached through the companion
 * object.
 */
class SplashLoadingFragmentDirections private constructor() {
  /**
   * Being a data class, two instances with the same error string compare equal. Being private, it
   * can only be built through actionErrorInitAppFragment.
   */
  private data class ActionErrorInitAppFragment(
    public val error: String,
  ) : NavDirections {
    /**
     * This id must name an action declared in the navigation resources, or navigating with it
     * fails at runtime.
     */
    public override val actionId: Int = R.id.action_errorInitAppFragment

    /**
     * The getter builds a fresh Bundle on every read instead of caching one. For error "timeout"
     * it yields a Bundle holding "timeout" under the key "error", and the receiving screen must
     * read that exact key.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("error", this.error)
        return result
      }
  }

  public companion object {
    /**
     * ActionOnlyNavDirections carries just the id and an empty argument Bundle.
     */
    public fun actionHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment)

    public fun actionForceUpdateFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_forceUpdateFragment)

    /**
     * Returns the private type widened to NavDirections, so callers never see its fields.
     */
    public fun actionErrorInitAppFragment(error: String): NavDirections =
        ActionErrorInitAppFragment(error)

    public fun actionGlobalHomeFragment(): NavDirections =
        NavigationMainDirections.actionGlobalHomeFragment()

    /**
     * Only bikeId and comesFromSocketStart are required. The seven others default to null or false
     * before being forwarded.
     */
    public fun actionGlobalStartAndConnectFragment(
      bikeId: Int,
      comesFromSocketStart: Boolean,
      bookingId: String? = null,
      estimateId: String? = null,
      comesFrom3DS: Boolean = false,
      paymentMethodId: String? = null,
      softUnlock: Boolean = false,
      skipPreferredBike: Boolean = false,
      maintenanceStateVehicle: VehicleMaintenanceState? = null,
    ): NavDirections =
        NavigationMainDirections.actionGlobalStartAndConnectFragment(bikeId,
        comesFromSocketStart, bookingId, estimateId, comesFrom3DS, paymentMethodId, softUnlock,
        skipPreferredBike, maintenanceStateVehicle)

    public fun actionGlobalTripSummaryFragment(endedTrip: Trip): NavDirections =
        NavigationMainDirections.actionGlobalTripSummaryFragment(endedTrip)

    public fun actionGlobalEstimateFragment(
      selectedDestination: Place,
      selectedDeparture: Place? = null,
      pickup: Pickup? = null,
    ): NavDirections =
        NavigationMainDirections.actionGlobalEstimateFragment(selectedDestination, selectedDeparture,
        pickup)

    public fun actionGlobalSearchFragment(
      openMode: OpenMode,
      departure: Place? = null,
      arrival: Place? = null,
      deepLinkSearchDestination: String? = null,
    ): NavDirections =
        NavigationMainDirections.actionGlobalSearchFragment(openMode, departure, arrival,
        deepLinkSearchDestination)

    public fun actionGlobalTrackingConsentDialog(): NavDirections =
        NavigationMainDirections.actionGlobalTrackingConsentDialog()

    public fun actionGlobalGpsConsentDialog(): NavDirections =
        NavigationMainDirections.actionGlobalGpsConsentDialog()

    /**
     * A caller that omits hasReferrer sends false.
     */
    public fun actionGlobalStartOnBoardingDialogFragment(hasReferrer: Boolean = false):
        NavDirections = NavigationMainDirections.actionGlobalStartOnBoardingDialogFragment(hasReferrer)

    /**
     * All three parameters have defaults, so a bare call sends null, null and false.
     */
    public fun actionGlobalPaymentCheckoutFragment(
      paymentInfo: PaymentInfo? = null,
      unpaidRentals: UnpaidRentals? = null,
      unpaidBenefits: Boolean = false,
    ): NavDirections =
        NavigationMainDirections.actionGlobalPaymentCheckoutFragment(paymentInfo, unpaidRentals,
        unpaidBenefits)

    public fun actionGlobalListRfidFragment(): NavDirections =
        NavigationMainDirections.actionGlobalListRfidFragment()

    public fun actionGlobalRfidPairingFragment(): NavDirections =
        NavigationMainDirections.actionGlobalRfidPairingFragment()

    public fun actionGlobalMoreRentalsToRegularizeFragment(
      unpaidRentals: UnpaidRentals? = null,
      unpaidBenefits: Boolean = false,
    ): NavDirections =
        NavigationMainDirections.actionGlobalMoreRentalsToRegularizeFragment(unpaidRentals,
        unpaidBenefits)

    public fun actionGlobalReferralFragment(): NavDirections =
        NavigationMainDirections.actionGlobalReferralFragment()

    public fun actionGlobalReferralModalInciteFragment(): NavDirections =
        NavigationMainDirections.actionGlobalReferralModalInciteFragment()

    /**
     * tutorialAvailable is required, while trip may be left out and then goes as null.
     */
    public fun actionGlobalTutorialFragment(tutorialAvailable: String, trip: Trip? = null):
        NavDirections = NavigationMainDirections.actionGlobalTutorialFragment(tutorialAvailable, trip)

    public fun actionGlobalNoPaymentMethodDialog(): NavDirections =
        NavigationMainDirections.actionGlobalNoPaymentMethodDialog()

    public fun actionGlobalPaymentErrorDialog(): NavDirections =
        NavigationMainDirections.actionGlobalPaymentErrorDialog()

    public fun actionGlobalNoActivePlanDialog(): NavDirections =
        NavigationMainDirections.actionGlobalNoActivePlanDialog()

    public fun actionGlobalErrorProductFragment(): NavDirections =
        NavigationMainDirections.actionGlobalErrorProductFragment()

    public fun actionGlobalErrorProductDockingFragment(): NavDirections =
        NavigationMainDirections.actionGlobalErrorProductDockingFragment()

    /**
     * Both parameters are Int with no defaults, so swapping bikeId and errorCode still compiles.
     * Use named arguments to keep them apart.
     */
    public fun actionGlobalErrorStartSoftUnlockFragment(bikeId: Int, errorCode: Int): NavDirections
        = NavigationMainDirections.actionGlobalErrorStartSoftUnlockFragment(bikeId, errorCode)

    /**
     * location is nullable but has no default, so callers must pass it explicitly, even when it is
     * null.
     */
    public fun actionGlobalErrorStackMaintenanceFragment(trip: Trip, location: Location?):
        NavDirections = NavigationMainDirections.actionGlobalErrorStackMaintenanceFragment(trip,
        location)

    public fun actionGlobalLoaderMaintenanceFragment(): NavDirections =
        NavigationMainDirections.actionGlobalLoaderMaintenanceFragment()

    /**
     * Unlike the maintenance route, trip is nullable here, and so is it in
     * actionGlobalErrorStackFullFragment.
     */
    public fun actionGlobalErrorStackInOrderFragment(trip: Trip?): NavDirections =
        NavigationMainDirections.actionGlobalErrorStackInOrderFragment(trip)

    public fun actionGlobalErrorStackFullFragment(trip: Trip?): NavDirections =
        NavigationMainDirections.actionGlobalErrorStackFullFragment(trip)

    /**
     * departureUseCurrentLocation defaults to true, while every other Boolean default in this
     * object is false.
     */
    public fun actionGlobalBookedFragment(
      booking: Booking,
      estimation: Estimate,
      departureUseCurrentLocation: Boolean = true,
    ): NavDirections =
        NavigationMainDirections.actionGlobalBookedFragment(booking, estimation,
        departureUseCurrentLocation)

    /**
     * comesFromSocket must be given, and isSoftUnlock falls back to false.
     */
    public fun actionGlobalRestitutionFragment(
      startedTrip: Trip,
      comesFromSocket: Boolean,
      isSoftUnlock: Boolean = false,
    ): NavDirections =
        NavigationMainDirections.actionGlobalRestitutionFragment(startedTrip, comesFromSocket,
        isSoftUnlock)

    public fun actionGlobalRestitutionRerouteFragment(response: EndVerifyResponse): NavDirections =
        NavigationMainDirections.actionGlobalRestitutionRerouteFragment(response)

    /**
     * The parameter name is back-quoted, and it is forwarded by position, so only its place in the
     * list matters.
     */
    public fun actionGlobalNavigationFragment(`data`: Trip): NavDirections =
        NavigationMainDirections.actionGlobalNavigationFragment(data)

    public fun actionGlobalNavigationChangeDestinationFragment(): NavDirections =
        NavigationMainDirections.actionGlobalNavigationChangeDestinationFragment()

    /**
     * Takes the same parameters and defaults as actionGlobalRestitutionFragment but forwards to a
     * different method, endRFID, which names its own action.
     */
    public fun endRFID(
      startedTrip: Trip,
      comesFromSocket: Boolean,
      isSoftUnlock: Boolean = false,
    ): NavDirections = NavigationMainDirections.endRFID(startedTrip, comesFromSocket, isSoftUnlock)

    /**
     * Both trip and pauseMode are required. The pause mode is passed through unchanged.
     */
    public fun actionGlobalPauseFragment(trip: Trip, pauseMode: PauseMode): NavDirections =
        NavigationMainDirections.actionGlobalPauseFragment(trip, pauseMode)

    /**
     * Points back at the splash loading screen itself, so following it from here re-enters this
     * same screen.
     */
    public fun actionGlobalSplashLoadingFragment(): NavDirections =
        NavigationMainDirections.actionGlobalSplashLoadingFragment()

    public fun actionGlobalBordeauxModalFragment(): NavDirections =
        NavigationMainDirections.actionGlobalBordeauxModalFragment()

    /**
     * Like the other argument-free global routes, it only forwards with no parameters.
     */
    public fun actionGlobalReportOutcomeInTripFragment(): NavDirections =
        NavigationMainDirections.actionGlobalReportOutcomeInTripFragment()
  }
}
