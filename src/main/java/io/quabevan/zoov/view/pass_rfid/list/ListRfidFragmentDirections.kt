/*
 * Builds the navigation targets that can be reached from the RFID list screen, as `NavDirections`
 * values for a navigation controller. Only the pairing-method action is local to this screen; it
 * is made from a fixed action id and carries no arguments. Every other function forwards its
 * arguments, in the same order, to the matching function on `NavigationMainDirections`, so global
 * destinations are reachable from here. Defaults declared in this file are applied before
 * forwarding, because each value is passed on explicitly. No state is held, and calls can be made
 * in any order.
 */
package io.quabevan.zoov.view.pass_rfid.list

import android.location.Location
import androidx.compose.runtime.internal.StabilityInferred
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
 * The private constructor below means no instance of this class can be created, so callers can
 * only use the companion-object functions.
 */
@StabilityInferred(parameters = 0)
class ListRfidFragmentDirections private constructor() {
  companion object {
    /**
     * `ActionOnlyNavDirections` wraps only `R.id.action_rfidPairingMethodFragment`, so the
     * destination receives an empty argument set.
     */
    public fun actionRfidPairingMethodFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_rfidPairingMethodFragment)

    /**
     * This takes the same three parameters as `actionGlobalRestitutionFragment` further down but
     * forwards to a different global action, so the two are not interchangeable. `isSoftUnlock` is
     * false unless the caller sets it.
     */
    public fun endRFID(
      startedTrip: Trip,
      comesFromSocket: Boolean,
      isSoftUnlock: Boolean = false,
    ): NavDirections = NavigationMainDirections.endRFID(startedTrip, comesFromSocket,
        isSoftUnlock)

    /**
     * `departureUseCurrentLocation` is the only Boolean in this file whose default is true. A
     * booking opened without that argument therefore starts from the current location.
     */
    public fun actionGlobalBookedFragment(
      booking: Booking,
      estimation: Estimate,
      departureUseCurrentLocation: Boolean = true,
    ): NavDirections = NavigationMainDirections.actionGlobalBookedFragment(booking, estimation,
        departureUseCurrentLocation)

    public fun actionGlobalBordeauxModalFragment(): NavDirections =
        NavigationMainDirections.actionGlobalBordeauxModalFragment()

    public fun actionGlobalErrorProductDockingFragment(): NavDirections =
        NavigationMainDirections.actionGlobalErrorProductDockingFragment()

    public fun actionGlobalErrorProductFragment(): NavDirections =
        NavigationMainDirections.actionGlobalErrorProductFragment()

    /**
     * Both stack error actions accept a null trip, and the null is passed on unchanged.
     */
    public fun actionGlobalErrorStackFullFragment(trip: Trip?): NavDirections =
        NavigationMainDirections.actionGlobalErrorStackFullFragment(trip)

    public fun actionGlobalErrorStackInOrderFragment(trip: Trip?): NavDirections =
        NavigationMainDirections.actionGlobalErrorStackInOrderFragment(trip)

    /**
     * Unlike the two actions above, this one requires a non-null trip, while the location may be
     * null.
     */
    public fun actionGlobalErrorStackMaintenanceFragment(trip: Trip, location: Location?):
        NavDirections = NavigationMainDirections.actionGlobalErrorStackMaintenanceFragment(trip,
        location)

    /**
     * Both parameters are `Int`, so swapping `bikeId` and `errorCode` still compiles; named
     * arguments keep them apart.
     */
    public fun actionGlobalErrorStartSoftUnlockFragment(bikeId: Int, errorCode: Int): NavDirections
        = NavigationMainDirections.actionGlobalErrorStartSoftUnlockFragment(bikeId, errorCode)

    /**
     * Only the destination is required. Calling with just a place forwards null for both the
     * departure and the pickup.
     */
    public fun actionGlobalEstimateFragment(
      selectedDestination: Place,
      selectedDeparture: Place? = null,
      pickup: Pickup? = null,
    ): NavDirections = NavigationMainDirections.actionGlobalEstimateFragment(selectedDestination,
        selectedDeparture, pickup)

    public fun actionGlobalGpsConsentDialog(): NavDirections =
        NavigationMainDirections.actionGlobalGpsConsentDialog()

    public fun actionGlobalHomeFragment(): NavDirections =
        NavigationMainDirections.actionGlobalHomeFragment()

    public fun actionGlobalListRfidFragment(): NavDirections =
        NavigationMainDirections.actionGlobalListRfidFragment()

    public fun actionGlobalLoaderMaintenanceFragment(): NavDirections =
        NavigationMainDirections.actionGlobalLoaderMaintenanceFragment()

    public
        fun
        /**
         * Calling with no arguments forwards null rentals and false for `unpaidBenefits`.
         */
        actionGlobalMoreRentalsToRegularizeFragment(unpaidRentals: UnpaidRentals? = null,
        unpaidBenefits: Boolean = false): NavDirections =
        NavigationMainDirections.actionGlobalMoreRentalsToRegularizeFragment(unpaidRentals,
        unpaidBenefits)

    public fun actionGlobalNavigationChangeDestinationFragment(): NavDirections =
        NavigationMainDirections.actionGlobalNavigationChangeDestinationFragment()

    public fun actionGlobalNavigationFragment(data: Trip): NavDirections =
        NavigationMainDirections.actionGlobalNavigationFragment(data)

    public fun actionGlobalNoActivePlanDialog(): NavDirections =
        NavigationMainDirections.actionGlobalNoActivePlanDialog()

    public fun actionGlobalNoPaymentMethodDialog(): NavDirections =
        NavigationMainDirections.actionGlobalNoPaymentMethodDialog()

    public fun actionGlobalPauseFragment(trip: Trip, pauseMode: PauseMode): NavDirections =
        NavigationMainDirections.actionGlobalPauseFragment(trip, pauseMode)

    public
        fun
        /**
         * All three arguments are optional, so a bare call reaches checkout with null payment
         * info, null rentals and `unpaidBenefits` false.
         */
        actionGlobalPaymentCheckoutFragment(paymentInfo: PaymentInfo? = null,
        unpaidRentals: UnpaidRentals? = null, unpaidBenefits: Boolean = false): NavDirections =
        NavigationMainDirections.actionGlobalPaymentCheckoutFragment(paymentInfo, unpaidRentals,
        unpaidBenefits)

    public fun actionGlobalPaymentErrorDialog(): NavDirections =
        NavigationMainDirections.actionGlobalPaymentErrorDialog()

    public fun actionGlobalReferralFragment(): NavDirections =
        NavigationMainDirections.actionGlobalReferralFragment()

    public fun actionGlobalReferralModalInciteFragment(): NavDirections =
        NavigationMainDirections.actionGlobalReferralModalInciteFragment()

    public fun actionGlobalReportOutcomeInTripFragment(): NavDirections =
        NavigationMainDirections.actionGlobalReportOutcomeInTripFragment()

    public
        fun
        /**
         * `isSoftUnlock` defaults to false, the same as in `endRFID`.
         */
        actionGlobalRestitutionFragment(startedTrip: Trip, comesFromSocket: Boolean, isSoftUnlock: Boolean =
        false): NavDirections =
        NavigationMainDirections.actionGlobalRestitutionFragment(startedTrip, comesFromSocket,
        isSoftUnlock)

    public fun actionGlobalRestitutionRerouteFragment(response: EndVerifyResponse): NavDirections =
        NavigationMainDirections.actionGlobalRestitutionRerouteFragment(response)

    public fun actionGlobalRfidPairingFragment(): NavDirections =
        NavigationMainDirections.actionGlobalRfidPairingFragment()

    public
        fun
        /**
         * Only `openMode` is required. The departure, the arrival and the deep-link destination
         * string default to null and are forwarded as null when left out.
         */
        actionGlobalSearchFragment(openMode: OpenMode, departure: Place? = null, arrival: Place? =
        null, deepLinkSearchDestination: String? = null): NavDirections =
        NavigationMainDirections.actionGlobalSearchFragment(openMode, departure, arrival,
        deepLinkSearchDestination)

    public fun actionGlobalSplashLoadingFragment(): NavDirections =
        NavigationMainDirections.actionGlobalSplashLoadingFragment()

    public
        fun
        /**
         * Only `bikeId` and `comesFromSocketStart` are required. The remaining seven arguments
         * default to null or false, and several share a type (three nullable Strings, four
         * Booleans). Named arguments avoid silently passing a value into the wrong slot. For
         * example, `actionGlobalStartAndConnectFragment(42, true)` forwards 42, true, four nulls,
         * three falses and a null maintenance state.
         */
        actionGlobalStartAndConnectFragment(bikeId: Int, comesFromSocketStart: Boolean, bookingId:
        String? = null, estimateId: String? = null, comesFrom3DS: Boolean = false, paymentMethodId:
        String? = null, softUnlock: Boolean = false, skipPreferredBike: Boolean = false,
        maintenanceStateVehicle: VehicleMaintenanceState? = null): NavDirections =
        NavigationMainDirections.actionGlobalStartAndConnectFragment(bikeId,
        comesFromSocketStart, bookingId, estimateId, comesFrom3DS, paymentMethodId, softUnlock,
        skipPreferredBike, maintenanceStateVehicle)

    public
        fun
        /**
         * `hasReferrer` is false unless the caller passes it.
         */
        actionGlobalStartOnBoardingDialogFragment(hasReferrer: Boolean = false): NavDirections =
        NavigationMainDirections.actionGlobalStartOnBoardingDialogFragment(hasReferrer)

    public fun actionGlobalTrackingConsentDialog(): NavDirections =
        NavigationMainDirections.actionGlobalTrackingConsentDialog()

    public fun actionGlobalTripSummaryFragment(endedTrip: Trip): NavDirections =
        NavigationMainDirections.actionGlobalTripSummaryFragment(endedTrip)

    public
        fun
        /**
         * `tutorialAvailable` is a required String; the trip may be left out and is then forwarded
         * as null.
         */
        actionGlobalTutorialFragment(tutorialAvailable: String, trip: Trip? = null): NavDirections =
        NavigationMainDirections.actionGlobalTutorialFragment(tutorialAvailable, trip)
  }
}
