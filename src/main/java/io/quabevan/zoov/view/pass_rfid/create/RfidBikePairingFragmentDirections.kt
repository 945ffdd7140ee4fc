/*
 * Builds the NavDirections values for leaving the RFID bike pairing screen, each one carrying a
 * destination action id and any arguments. Every method except actionListRfidFragment passes its
 * arguments straight to the matching NavigationMainDirections method, so the action ids and
 * argument bundles come from there. actionListRfidFragment is the one route built here, from a
 * local action id with no arguments. The class holds no state, so the methods can be called in any
 * order and each call returns a new value that androidx Navigation's NavController.navigate
 * accepts.
 */
package io.quabevan.zoov.view.pass_rfid.create

import android.location.Location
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
 * The private constructor and the companion object mean the methods are called on the class
 * itself, as in RfidBikePairingFragmentDirections.actionGlobalHomeFragment(), and never on an
 * instance.
 */
class RfidBikePairingFragmentDirections private constructor() {
  /**
   * Each method here has the same name, parameters and defaults as the NavigationMainDirections
   * method it calls, so callers of either class get the same result.
   */
  companion object {
    public fun actionGlobalGpsConsentDialog(): NavDirections = NavigationMainDirections.actionGlobalGpsConsentDialog()

    public fun actionGlobalTrackingConsentDialog(): NavDirections =
        NavigationMainDirections.actionGlobalTrackingConsentDialog()

    public fun actionGlobalHomeFragment(): NavDirections = NavigationMainDirections.actionGlobalHomeFragment()

    /**
     * ActionOnlyNavDirections wraps R.id.action_listRfidFragment with an empty argument bundle.
     * This id differs from the one behind actionGlobalListRfidFragment below, so the two methods
     * are separate routes even though their names are alike.
     */
    public fun actionListRfidFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_listRfidFragment)

    public fun actionGlobalSplashLoadingFragment(): NavDirections =
        NavigationMainDirections.actionGlobalSplashLoadingFragment()

    public fun actionGlobalErrorProductFragment(): NavDirections =
        NavigationMainDirections.actionGlobalErrorProductFragment()

    /**
     * isSoftUnlock defaults to false, so actionGlobalRestitutionFragment(trip, true) sends trip,
     * true and false.
     */
    public fun actionGlobalRestitutionFragment(
      startedTrip: Trip,
      comesFromSocket: Boolean,
      isSoftUnlock: Boolean = false,
    ): NavDirections = NavigationMainDirections.actionGlobalRestitutionFragment(startedTrip, comesFromSocket,
        isSoftUnlock)

    /**
     * Takes the same three arguments and default as actionGlobalRestitutionFragment but calls
     * NavigationMainDirections.endRFID, so the two methods lead to different actions.
     */
    public fun endRFID(
      startedTrip: Trip,
      comesFromSocket: Boolean,
      isSoftUnlock: Boolean = false,
    ): NavDirections = NavigationMainDirections.endRFID(startedTrip, comesFromSocket, isSoftUnlock)

    /**
     * trip defaults to null, so a caller passing only tutorialAvailable sends a null trip.
     */
    public fun actionGlobalTutorialFragment(tutorialAvailable: String, trip: Trip? = null): NavDirections =
        NavigationMainDirections.actionGlobalTutorialFragment(tutorialAvailable, trip)

    public fun actionGlobalErrorStackInOrderFragment(trip: Trip?): NavDirections =
        NavigationMainDirections.actionGlobalErrorStackInOrderFragment(trip)

    public fun actionGlobalErrorStackMaintenanceFragment(trip: Trip, location: Location?): NavDirections =
        NavigationMainDirections.actionGlobalErrorStackMaintenanceFragment(trip, location)

    public fun actionGlobalErrorProductDockingFragment(): NavDirections =
        NavigationMainDirections.actionGlobalErrorProductDockingFragment()

    public fun actionGlobalReportOutcomeInTripFragment(): NavDirections =
        NavigationMainDirections.actionGlobalReportOutcomeInTripFragment()

    public fun actionGlobalErrorStackFullFragment(trip: Trip?): NavDirections =
        NavigationMainDirections.actionGlobalErrorStackFullFragment(trip)

    /**
     * bikeId and errorCode are plain Ints with no default, so the caller must always supply both.
     */
    public fun actionGlobalErrorStartSoftUnlockFragment(
      bikeId: Int,
      errorCode: Int,
    ): NavDirections = NavigationMainDirections.actionGlobalErrorStartSoftUnlockFragment(bikeId, errorCode)

    public fun actionGlobalBordeauxModalFragment(): NavDirections =
        NavigationMainDirections.actionGlobalBordeauxModalFragment()

    public fun actionGlobalTripSummaryFragment(endedTrip: Trip): NavDirections =
        NavigationMainDirections.actionGlobalTripSummaryFragment(endedTrip)

    public fun actionGlobalNoPaymentMethodDialog(): NavDirections =
        NavigationMainDirections.actionGlobalNoPaymentMethodDialog()

    public fun actionGlobalNoActivePlanDialog(): NavDirections =
        NavigationMainDirections.actionGlobalNoActivePlanDialog()

    public fun actionGlobalPaymentErrorDialog(): NavDirections =
        NavigationMainDirections.actionGlobalPaymentErrorDialog()

    public fun actionGlobalRestitutionRerouteFragment(response: EndVerifyResponse): NavDirections =
        NavigationMainDirections.actionGlobalRestitutionRerouteFragment(response)

    public fun actionGlobalReferralFragment(): NavDirections =
        NavigationMainDirections.actionGlobalReferralFragment()

    public fun actionGlobalNavigationChangeDestinationFragment(): NavDirections =
        NavigationMainDirections.actionGlobalNavigationChangeDestinationFragment()

    public fun actionGlobalRfidPairingFragment(): NavDirections =
        NavigationMainDirections.actionGlobalRfidPairingFragment()

    public fun actionGlobalReferralModalInciteFragment(): NavDirections =
        NavigationMainDirections.actionGlobalReferralModalInciteFragment()

    public fun actionGlobalNavigationFragment(data: Trip): NavDirections =
        NavigationMainDirections.actionGlobalNavigationFragment(data)

    /**
     * Only openMode is required; departure, arrival and deepLinkSearchDestination all default to
     * null and keep their order when passed on.
     */
    public fun actionGlobalSearchFragment(
      openMode: OpenMode,
      departure: Place? = null,
      arrival: Place? = null,
      deepLinkSearchDestination: String? = null,
    ): NavDirections = NavigationMainDirections.actionGlobalSearchFragment(openMode, departure,
        arrival, deepLinkSearchDestination)

    public fun actionGlobalListRfidFragment(): NavDirections =
        NavigationMainDirections.actionGlobalListRfidFragment()

    /**
     * departureUseCurrentLocation defaults to true, unlike the Boolean defaults elsewhere in this
     * class, which are false.
     */
    public fun actionGlobalBookedFragment(
      booking: Booking,
      estimation: Estimate,
      departureUseCurrentLocation: Boolean = true,
    ): NavDirections = NavigationMainDirections.actionGlobalBookedFragment(booking, estimation,
        departureUseCurrentLocation)

    public fun actionGlobalPauseFragment(trip: Trip, pauseMode: PauseMode): NavDirections =
        NavigationMainDirections.actionGlobalPauseFragment(trip, pauseMode)

    public fun actionGlobalEstimateFragment(
      selectedDestination: Place,
      selectedDeparture: Place? = null,
      pickup: Pickup? = null,
    ): NavDirections = NavigationMainDirections.actionGlobalEstimateFragment(selectedDestination, selectedDeparture,
        pickup)

    public fun actionGlobalStartOnBoardingDialogFragment(hasReferrer: Boolean = false):
        NavDirections = NavigationMainDirections.actionGlobalStartOnBoardingDialogFragment(hasReferrer)

    /**
     * Only bikeId and comesFromSocketStart are required. The seven arguments after them keep their
     * order when passed on, so actionGlobalStartAndConnectFragment(42, true) sends 42, true, null,
     * null, false, null, false, false, null. Reordering these parameters would break callers that
     * pass them by position.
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
    ): NavDirections = NavigationMainDirections.actionGlobalStartAndConnectFragment(bikeId, comesFromSocketStart,
        bookingId, estimateId, comesFrom3DS, paymentMethodId, softUnlock, skipPreferredBike, maintenanceStateVehicle)

    /**
     * Every argument has a default, so a call with no arguments sends null, null and false.
     */
    public fun actionGlobalPaymentCheckoutFragment(
      paymentInfo: PaymentInfo? = null,
      unpaidRentals: UnpaidRentals? = null,
      unpaidBenefits: Boolean = false,
    ): NavDirections = NavigationMainDirections.actionGlobalPaymentCheckoutFragment(paymentInfo,
        unpaidRentals, unpaidBenefits)

    /**
     * Has the same two trailing parameters and defaults as actionGlobalPaymentCheckoutFragment,
     * but no paymentInfo.
     */
    public fun actionGlobalMoreRentalsToRegularizeFragment(
      unpaidRentals: UnpaidRentals? = null,
      unpaidBenefits: Boolean = false,
    ): NavDirections = NavigationMainDirections.actionGlobalMoreRentalsToRegularizeFragment(unpaidRentals,
        unpaidBenefits)

    /**
     * Takes no arguments, so the result carries only the action id that NavigationMainDirections
     * gives it.
     */
    public fun actionGlobalLoaderMaintenanceFragment(): NavDirections =
        NavigationMainDirections.actionGlobalLoaderMaintenanceFragment()
  }
}
