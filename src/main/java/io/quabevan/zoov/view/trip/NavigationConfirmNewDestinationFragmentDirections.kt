/*
 * Gives the screen that confirms a new destination a set of navigation actions. Each one passes
 * its arguments unchanged, in the same order, to the function of the same name on
 * NavigationMainDirections and returns the NavDirections built there. The class keeps no state and
 * its constructor is private, so callers use the companion functions directly. The defaults
 * declared here fill in any omitted argument before the forwarding call. Changing a default here
 * therefore changes what this screen sends, even if NavigationMainDirections keeps its own
 * defaults.
 */
package io.quabevan.zoov.view.trip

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

class NavigationConfirmNewDestinationFragmentDirections private constructor() {
    companion object {
        /**
         * Only departureUseCurrentLocation has a default, true; booking and estimation must always
         * be given.
         */
        fun actionGlobalBookedFragment(
            booking: Booking,
            estimation: Estimate,
            departureUseCurrentLocation: Boolean = true,
        ): NavDirections =
            NavigationMainDirections.actionGlobalBookedFragment(booking, estimation,
                departureUseCurrentLocation)

        fun actionGlobalBordeauxModalFragment(): NavDirections =
            NavigationMainDirections.actionGlobalBordeauxModalFragment()

        fun actionGlobalErrorProductDockingFragment(): NavDirections =
            NavigationMainDirections.actionGlobalErrorProductDockingFragment()

        fun actionGlobalErrorProductFragment(): NavDirections =
            NavigationMainDirections.actionGlobalErrorProductFragment()

        /**
         * Trip may be null for this stack error and the next.
         * actionGlobalErrorStackMaintenanceFragment below requires a Trip but allows a null
         * Location.
         */
        fun actionGlobalErrorStackFullFragment(trip: Trip?): NavDirections =
            NavigationMainDirections.actionGlobalErrorStackFullFragment(trip)

        fun actionGlobalErrorStackInOrderFragment(trip: Trip?): NavDirections =
            NavigationMainDirections.actionGlobalErrorStackInOrderFragment(trip)

        fun actionGlobalErrorStackMaintenanceFragment(trip: Trip, location: Location?):
                NavDirections =
            NavigationMainDirections.actionGlobalErrorStackMaintenanceFragment(trip, location)

        /**
         * Both values are plain Ints, passed as bikeId then errorCode. Swapping them still
         * compiles, so naming the arguments at call sites avoids a silent mix-up.
         */
        fun actionGlobalErrorStartSoftUnlockFragment(bikeId: Int, errorCode: Int): NavDirections =
            NavigationMainDirections.actionGlobalErrorStartSoftUnlockFragment(bikeId, errorCode)

        /**
         * selectedDestination is required and the other two default to null, so
         * actionGlobalEstimateFragment(place) sends only the destination.
         */
        fun actionGlobalEstimateFragment(
            selectedDestination: Place,
            selectedDeparture: Place? = null,
            pickup: Pickup? = null,
        ): NavDirections =
            NavigationMainDirections.actionGlobalEstimateFragment(selectedDestination,
                selectedDeparture, pickup)

        fun actionGlobalGpsConsentDialog(): NavDirections =
            NavigationMainDirections.actionGlobalGpsConsentDialog()

        fun actionGlobalHomeFragment(): NavDirections =
            NavigationMainDirections.actionGlobalHomeFragment()

        fun actionGlobalListRfidFragment(): NavDirections =
            NavigationMainDirections.actionGlobalListRfidFragment()

        fun actionGlobalLoaderMaintenanceFragment(): NavDirections =
            NavigationMainDirections.actionGlobalLoaderMaintenanceFragment()

        /**
         * Called with no arguments, this sends unpaidRentals as null and unpaidBenefits as false.
         */
        fun actionGlobalMoreRentalsToRegularizeFragment(
            unpaidRentals: UnpaidRentals? = null,
            unpaidBenefits: Boolean = false,
        ): NavDirections =
            NavigationMainDirections.actionGlobalMoreRentalsToRegularizeFragment(unpaidRentals,
                unpaidBenefits)

        fun actionGlobalNavigationChangeDestinationFragment(): NavDirections =
            NavigationMainDirections.actionGlobalNavigationChangeDestinationFragment()

        /**
         * The parameter is named data, not trip, so a call with named arguments must use data =.
         */
        fun actionGlobalNavigationFragment(data: Trip): NavDirections =
            NavigationMainDirections.actionGlobalNavigationFragment(data)

        fun actionGlobalNoActivePlanDialog(): NavDirections =
            NavigationMainDirections.actionGlobalNoActivePlanDialog()

        fun actionGlobalNoPaymentMethodDialog(): NavDirections =
            NavigationMainDirections.actionGlobalNoPaymentMethodDialog()

        /**
         * Both trip and pauseMode are required; neither has a default.
         */
        fun actionGlobalPauseFragment(trip: Trip, pauseMode: PauseMode): NavDirections =
            NavigationMainDirections.actionGlobalPauseFragment(trip, pauseMode)

        /**
         * All three parameters have defaults, so actionGlobalPaymentCheckoutFragment() passes
         * null, null and false.
         */
        fun actionGlobalPaymentCheckoutFragment(
            paymentInfo: PaymentInfo? = null,
            unpaidRentals: UnpaidRentals? = null,
            unpaidBenefits: Boolean = false,
        ): NavDirections =
            NavigationMainDirections.actionGlobalPaymentCheckoutFragment(paymentInfo,
                unpaidRentals,
                unpaidBenefits)

        fun actionGlobalPaymentErrorDialog(): NavDirections =
            NavigationMainDirections.actionGlobalPaymentErrorDialog()

        fun actionGlobalReferralFragment(): NavDirections =
            NavigationMainDirections.actionGlobalReferralFragment()

        fun actionGlobalReferralModalInciteFragment(): NavDirections =
            NavigationMainDirections.actionGlobalReferralModalInciteFragment()

        fun actionGlobalReportOutcomeInTripFragment(): NavDirections =
            NavigationMainDirections.actionGlobalReportOutcomeInTripFragment()

        /**
         * Takes the same three parameters and defaults as endRFID below; the two differ only in
         * which NavigationMainDirections function they call.
         */
        fun actionGlobalRestitutionFragment(
            startedTrip: Trip,
            comesFromSocket: Boolean,
            isSoftUnlock: Boolean = false,
        ): NavDirections =
            NavigationMainDirections.actionGlobalRestitutionFragment(startedTrip, comesFromSocket,
                isSoftUnlock)

        fun actionGlobalRestitutionRerouteFragment(response: EndVerifyResponse): NavDirections =
            NavigationMainDirections.actionGlobalRestitutionRerouteFragment(response)

        fun actionGlobalRfidPairingFragment(): NavDirections =
            NavigationMainDirections.actionGlobalRfidPairingFragment()

        /**
         * Only openMode is required and the other three default to null. deepLinkSearchDestination
         * is a plain String, not a Place.
         */
        fun actionGlobalSearchFragment(
            openMode: OpenMode,
            departure: Place? = null,
            arrival: Place? = null,
            deepLinkSearchDestination: String? = null,
        ): NavDirections =
            NavigationMainDirections.actionGlobalSearchFragment(openMode, departure, arrival,
                deepLinkSearchDestination)

        fun actionGlobalSplashLoadingFragment(): NavDirections =
            NavigationMainDirections.actionGlobalSplashLoadingFragment()

        /**
         * The nine arguments are passed in their declared order, and only bikeId and
         * comesFromSocketStart are required. For example, actionGlobalStartAndConnectFragment(12,
         * false) sends null for bookingId, estimateId, paymentMethodId and
         * maintenanceStateVehicle, and false for comesFrom3DS, softUnlock and skipPreferredBike.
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
        ): NavDirections =
            NavigationMainDirections.actionGlobalStartAndConnectFragment(bikeId,
                comesFromSocketStart,
                bookingId, estimateId, comesFrom3DS, paymentMethodId, softUnlock,
                skipPreferredBike, maintenanceStateVehicle)

        /**
         * hasReferrer is false when omitted.
         */
        fun actionGlobalStartOnBoardingDialogFragment(hasReferrer: Boolean = false): NavDirections
        =
            NavigationMainDirections.actionGlobalStartOnBoardingDialogFragment(hasReferrer)

        fun actionGlobalTrackingConsentDialog(): NavDirections =
            NavigationMainDirections.actionGlobalTrackingConsentDialog()

        fun actionGlobalTripSummaryFragment(endedTrip: Trip): NavDirections =
            NavigationMainDirections.actionGlobalTripSummaryFragment(endedTrip)

        /**
         * tutorialAvailable is a required String and trip defaults to null.
         */
        fun actionGlobalTutorialFragment(tutorialAvailable: String, trip: Trip? = null):
                NavDirections =
            NavigationMainDirections.actionGlobalTutorialFragment(tutorialAvailable, trip)

        /**
         * Its parameters match actionGlobalRestitutionFragment, and isSoftUnlock defaults to false
         * in both, so the same arguments work with either function.
         */
        fun endRFID(
            startedTrip: Trip,
            comesFromSocket: Boolean,
            isSoftUnlock: Boolean = false,
        ): NavDirections = NavigationMainDirections.endRFID(startedTrip, comesFromSocket,
            isSoftUnlock)
    }
}
