/*
 * Exposes the main navigation graph's global actions under this modal's name. Each function in the
 * companion object forwards its arguments, unchanged and in the same order, to the function of the
 * same name on NavigationMainDirections, and returns the NavDirections it gets back. Nothing is
 * stored or checked here, so whether an argument is valid depends only on
 * NavigationMainDirections. Default values are restated on each function, so callers can leave out
 * trailing optional arguments here too, but changing a default in one place does not change it in
 * the other. The returned NavDirections is the object a NavController navigates with.
 */
package io.quabevan.zoov.view._modal

import android.location.Location

import androidx.navigation.NavDirections

import io.quabevan.zoov.NavigationMainDirections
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
 * The private constructor stops instances being made, so every entry point is called through the
 * companion object, for example ReferralModalInciteFragmentDirections.actionGlobalHomeFragment().
 */
class ReferralModalInciteFragmentDirections private constructor() {
  companion object {
    /**
     * departureUseCurrentLocation is the only Boolean in this object that defaults to true, so
     * leaving it out passes true through.
     */
    fun actionGlobalBookedFragment(
      booking: Booking,
      estimation: Estimate,
      departureUseCurrentLocation: Boolean = true,
    ): NavDirections = NavigationMainDirections.actionGlobalBookedFragment(booking,
        estimation, departureUseCurrentLocation)

    fun actionGlobalBordeauxModalFragment(): NavDirections =
        NavigationMainDirections.actionGlobalBordeauxModalFragment()

    fun actionGlobalErrorProductDockingFragment(): NavDirections =
        NavigationMainDirections.actionGlobalErrorProductDockingFragment()

    fun actionGlobalErrorProductFragment(): NavDirections =
        NavigationMainDirections.actionGlobalErrorProductFragment()

    fun actionGlobalErrorStackFullFragment(trip: Trip?): NavDirections =
        NavigationMainDirections.actionGlobalErrorStackFullFragment(trip)

    fun actionGlobalErrorStackInOrderFragment(trip: Trip?): NavDirections =
        NavigationMainDirections.actionGlobalErrorStackInOrderFragment(trip)

    /**
     * Unlike the two stack-error actions above, this one requires a non-null trip, and only
     * location may be null.
     */
    fun actionGlobalErrorStackMaintenanceFragment(trip: Trip, location: Location?): NavDirections =
        NavigationMainDirections.actionGlobalErrorStackMaintenanceFragment(trip, location)

    /**
     * bikeId and errorCode are both Int and are forwarded by position, so swapping them at a call
     * site still compiles and sends the wrong values.
     */
    fun actionGlobalErrorStartSoftUnlockFragment(bikeId: Int, errorCode: Int): NavDirections =
        NavigationMainDirections.actionGlobalErrorStartSoftUnlockFragment(bikeId, errorCode)

    /**
     * Only the destination is required; departure and pickup default to null and are forwarded as
     * null when left out.
     */
    fun actionGlobalEstimateFragment(
      selectedDestination: Place,
      selectedDeparture: Place? = null,
      pickup: Pickup? = null,
    ): NavDirections = NavigationMainDirections.actionGlobalEstimateFragment(selectedDestination,
        selectedDeparture, pickup)

    fun actionGlobalGpsConsentDialog(): NavDirections =
        NavigationMainDirections.actionGlobalGpsConsentDialog()

    fun actionGlobalHomeFragment(): NavDirections = NavigationMainDirections.actionGlobalHomeFragment()

    fun actionGlobalListRfidFragment(): NavDirections =
        NavigationMainDirections.actionGlobalListRfidFragment()

    fun actionGlobalLoaderMaintenanceFragment(): NavDirections =
        NavigationMainDirections.actionGlobalLoaderMaintenanceFragment()

    fun actionGlobalMoreRentalsToRegularizeFragment(
      unpaidRentals: UnpaidRentals? = null,
      unpaidBenefits: Boolean = false,
    ): NavDirections = NavigationMainDirections.actionGlobalMoreRentalsToRegularizeFragment(unpaidRentals,
        unpaidBenefits)

    fun actionGlobalNavigationChangeDestinationFragment(): NavDirections =
        NavigationMainDirections.actionGlobalNavigationChangeDestinationFragment()

    fun actionGlobalNavigationFragment(data: Trip): NavDirections =
        NavigationMainDirections.actionGlobalNavigationFragment(data)

    fun actionGlobalNoActivePlanDialog(): NavDirections =
        NavigationMainDirections.actionGlobalNoActivePlanDialog()

    fun actionGlobalNoPaymentMethodDialog(): NavDirections =
        NavigationMainDirections.actionGlobalNoPaymentMethodDialog()

    fun actionGlobalPauseFragment(trip: Trip, pauseMode: PauseMode): NavDirections =
        NavigationMainDirections.actionGlobalPauseFragment(trip, pauseMode)

    /**
     * Takes the same unpaidRentals and unpaidBenefits pair, with the same defaults, as
     * actionGlobalMoreRentalsToRegularizeFragment, with an optional paymentInfo before them;
     * calling it with no arguments forwards null, null, false.
     */
    fun actionGlobalPaymentCheckoutFragment(
      paymentInfo: PaymentInfo? = null,
      unpaidRentals: UnpaidRentals? = null,
      unpaidBenefits: Boolean = false,
    ): NavDirections = NavigationMainDirections.actionGlobalPaymentCheckoutFragment(paymentInfo,
        unpaidRentals, unpaidBenefits)

    fun actionGlobalPaymentErrorDialog(): NavDirections =
        NavigationMainDirections.actionGlobalPaymentErrorDialog()

    fun actionGlobalReferralFragment(): NavDirections =
        NavigationMainDirections.actionGlobalReferralFragment()

    fun actionGlobalReferralModalInciteFragment(): NavDirections =
        NavigationMainDirections.actionGlobalReferralModalInciteFragment()

    fun actionGlobalReportOutcomeInTripFragment(): NavDirections =
        NavigationMainDirections.actionGlobalReportOutcomeInTripFragment()

    fun actionGlobalRestitutionFragment(
      startedTrip: Trip,
      comesFromSocket: Boolean,
      isSoftUnlock: Boolean = false,
    ): NavDirections = NavigationMainDirections.actionGlobalRestitutionFragment(startedTrip,
        comesFromSocket, isSoftUnlock)

    fun actionGlobalRestitutionRerouteFragment(response: EndVerifyResponse): NavDirections =
        NavigationMainDirections.actionGlobalRestitutionRerouteFragment(response)

    fun actionGlobalRfidPairingFragment(): NavDirections =
        NavigationMainDirections.actionGlobalRfidPairingFragment()

    /**
     * openMode is required; departure, arrival and the deep-link search text default to null and
     * are forwarded in that order.
     */
    fun actionGlobalSearchFragment(
      openMode: OpenMode,
      departure: Place? = null,
      arrival: Place? = null,
      deepLinkSearchDestination: String? = null,
    ): NavDirections = NavigationMainDirections.actionGlobalSearchFragment(openMode, departure,
        arrival, deepLinkSearchDestination)

    fun actionGlobalSplashLoadingFragment(): NavDirections =
        NavigationMainDirections.actionGlobalSplashLoadingFragment()

    /**
     * Nine values are forwarded by position, so this argument order must match
     * NavigationMainDirections exactly. bookingId, estimateId and paymentMethodId are all String?,
     * so the compiler does not catch a mix-up among them. If only bikeId and comesFromSocketStart
     * are given, every flag forwards false and every other optional value forwards null.
     */
    fun actionGlobalStartAndConnectFragment(
      bikeId: Int,
      comesFromSocketStart: Boolean,
      bookingId: String? = null,
      estimateId: String? = null,
      comesFrom3DS: Boolean = false,
      paymentMethodId: String? = null,
      softUnlock: Boolean = false,
      skipPreferredBike: Boolean = false,
      maintenanceStateVehicle: VehicleMaintenanceState? = null,
    ): NavDirections = NavigationMainDirections.actionGlobalStartAndConnectFragment(bikeId,
        comesFromSocketStart, bookingId, estimateId, comesFrom3DS, paymentMethodId, softUnlock,
        skipPreferredBike, maintenanceStateVehicle)

    fun actionGlobalStartOnBoardingDialogFragment(hasReferrer: Boolean = false): NavDirections =
        NavigationMainDirections.actionGlobalStartOnBoardingDialogFragment(hasReferrer)

    fun actionGlobalTrackingConsentDialog(): NavDirections =
        NavigationMainDirections.actionGlobalTrackingConsentDialog()

    fun actionGlobalTripSummaryFragment(endedTrip: Trip): NavDirections =
        NavigationMainDirections.actionGlobalTripSummaryFragment(endedTrip)

    /**
     * tutorialAvailable has no default and must be a non-null String; trip may be left out.
     */
    fun actionGlobalTutorialFragment(tutorialAvailable: String, trip: Trip? = null): NavDirections =
        NavigationMainDirections.actionGlobalTutorialFragment(tutorialAvailable, trip)

    /**
     * Takes the same three parameters and the same isSoftUnlock default as
     * actionGlobalRestitutionFragment, but forwards to NavigationMainDirections.endRFID, a
     * separate action, so the two cannot be swapped for each other.
     */
    fun endRFID(
      startedTrip: Trip,
      comesFromSocket: Boolean,
      isSoftUnlock: Boolean = false,
    ): NavDirections = NavigationMainDirections.endRFID(startedTrip, comesFromSocket, isSoftUnlock)
  }
}
