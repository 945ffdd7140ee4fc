/*
 * Factory functions that build NavDirections for moving from the manual RFID pairing screen to
 * destinations of the main navigation graph. Each function hands its arguments, in the same order,
 * to the NavigationMainDirections function of the same name and returns that result unchanged. No
 * state is kept between calls, so the functions can be called in any order. Nullable parameters
 * mostly default to null and boolean flags mostly to false, so callers usually pass only the
 * required values.
 */
package io.quabevan.zoov.view.pass_rfid.create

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
 * The class has no instance members; every function sits in the companion object, so callers write
 * RfidManualPairingFragmentDirections.actionGlobalHomeFragment() without creating an instance.
 */
class RfidManualPairingFragmentDirections {
    public companion object {
        public fun actionGlobalHomeFragment(): NavDirections =
                NavigationMainDirections.actionGlobalHomeFragment()

        public fun actionGlobalTrackingConsentDialog(): NavDirections =
                NavigationMainDirections.actionGlobalTrackingConsentDialog()

        public fun actionGlobalSplashLoadingFragment(): NavDirections =
                NavigationMainDirections.actionGlobalSplashLoadingFragment()

        public fun actionGlobalRfidPairingFragment(): NavDirections =
                NavigationMainDirections.actionGlobalRfidPairingFragment()

        public fun actionGlobalBordeauxModalFragment(): NavDirections =
                NavigationMainDirections.actionGlobalBordeauxModalFragment()

        public fun actionGlobalNavigationChangeDestinationFragment(): NavDirections =
                NavigationMainDirections.actionGlobalNavigationChangeDestinationFragment()

        public fun actionGlobalReferralModalInciteFragment(): NavDirections =
                NavigationMainDirections.actionGlobalReferralModalInciteFragment()

        public fun actionGlobalErrorProductFragment(): NavDirections =
                NavigationMainDirections.actionGlobalErrorProductFragment()

        public fun actionGlobalReportOutcomeInTripFragment(): NavDirections =
                NavigationMainDirections.actionGlobalReportOutcomeInTripFragment()

        public fun actionGlobalErrorProductDockingFragment(): NavDirections =
                NavigationMainDirections.actionGlobalErrorProductDockingFragment()

        /**
         * Only tutorialAvailable is required; trip defaults to null when it is not passed.
         */
        public fun actionGlobalTutorialFragment(tutorialAvailable: String,
                trip: Trip? = null): NavDirections =
                NavigationMainDirections.actionGlobalTutorialFragment(tutorialAvailable, trip)

        public fun actionGlobalLoaderMaintenanceFragment(): NavDirections =
                NavigationMainDirections.actionGlobalLoaderMaintenanceFragment()

        public fun actionGlobalListRfidFragment(): NavDirections =
                NavigationMainDirections.actionGlobalListRfidFragment()

        /**
         * selectedDestination is required, while the departure and the pickup can be left out and
         * default to null.
         */
        public fun actionGlobalEstimateFragment(
            selectedDestination: Place,
            selectedDeparture: Place? = null,
            pickup: Pickup? = null,
        ): NavDirections = NavigationMainDirections.actionGlobalEstimateFragment(selectedDestination,
                selectedDeparture, pickup)

        public fun actionGlobalPaymentErrorDialog(): NavDirections =
                NavigationMainDirections.actionGlobalPaymentErrorDialog()

        public fun actionGlobalReferralFragment(): NavDirections =
                NavigationMainDirections.actionGlobalReferralFragment()

        public fun actionGlobalTripSummaryFragment(endedTrip: Trip): NavDirections =
                NavigationMainDirections.actionGlobalTripSummaryFragment(endedTrip)

        public fun actionGlobalGpsConsentDialog(): NavDirections =
                NavigationMainDirections.actionGlobalGpsConsentDialog()

        public fun actionGlobalNavigationFragment(data: Trip): NavDirections =
                NavigationMainDirections.actionGlobalNavigationFragment(data)

        /**
         * location is nullable but has no default, so a caller without a position must pass null
         * explicitly.
         */
        public fun actionGlobalErrorStackMaintenanceFragment(trip: Trip,
                location: Location?): NavDirections =
                NavigationMainDirections.actionGlobalErrorStackMaintenanceFragment(trip, location)

        public fun actionGlobalSearchFragment(
            openMode: OpenMode,
            departure: Place? = null,
            arrival: Place? = null,
            deepLinkSearchDestination: String? = null,
        ): NavDirections = NavigationMainDirections.actionGlobalSearchFragment(openMode, departure,
                arrival, deepLinkSearchDestination)

        public fun actionGlobalNoActivePlanDialog(): NavDirections =
                NavigationMainDirections.actionGlobalNoActivePlanDialog()

        /**
         * Called with no argument, hasReferrer is false.
         */
        public fun actionGlobalStartOnBoardingDialogFragment(hasReferrer: Boolean = false):
                NavDirections = NavigationMainDirections.actionGlobalStartOnBoardingDialogFragment(hasReferrer)

        public fun actionGlobalNoPaymentMethodDialog(): NavDirections =
                NavigationMainDirections.actionGlobalNoPaymentMethodDialog()

        /**
         * trip is nullable but has no default, so callers must pass it even when it is null.
         */
        public fun actionGlobalErrorStackFullFragment(trip: Trip?): NavDirections =
                NavigationMainDirections.actionGlobalErrorStackFullFragment(trip)

        /**
         * Only bikeId and comesFromSocketStart are required. The other seven are passed
         * positionally, so reordering same-typed parameters here, such as bookingId and estimateId
         * (both String?) or the Boolean flags comesFrom3DS, softUnlock and skipPreferredBike,
         * would still compile but deliver the values to the wrong arguments.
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
        ): NavDirections = NavigationMainDirections.actionGlobalStartAndConnectFragment(bikeId,
                comesFromSocketStart, bookingId, estimateId, comesFrom3DS, paymentMethodId,
                softUnlock, skipPreferredBike, maintenanceStateVehicle)

        /**
         * Both arguments are Int and passed by position, so swapping bikeId and errorCode here
         * would compile without any error.
         */
        public fun actionGlobalErrorStartSoftUnlockFragment(bikeId: Int, errorCode: Int):
                NavDirections =
                NavigationMainDirections.actionGlobalErrorStartSoftUnlockFragment(bikeId, errorCode)

        /**
         * Takes the same parameter list as actionGlobalRestitutionFragment, including isSoftUnlock
         * defaulting to false; only the called NavigationMainDirections function differs.
         */
        public fun endRFID(
            startedTrip: Trip,
            comesFromSocket: Boolean,
            isSoftUnlock: Boolean = false,
        ): NavDirections = NavigationMainDirections.endRFID(startedTrip, comesFromSocket,
                isSoftUnlock)

        /**
         * departureUseCurrentLocation defaults to true, unlike the other Boolean flags in this
         * object, which default to false.
         */
        public fun actionGlobalBookedFragment(
            booking: Booking,
            estimation: Estimate,
            departureUseCurrentLocation: Boolean = true,
        ): NavDirections = NavigationMainDirections.actionGlobalBookedFragment(booking, estimation,
                departureUseCurrentLocation)

        public fun actionGlobalErrorStackInOrderFragment(trip: Trip?): NavDirections =
                NavigationMainDirections.actionGlobalErrorStackInOrderFragment(trip)

        public fun actionGlobalPauseFragment(trip: Trip, pauseMode: PauseMode): NavDirections =
                NavigationMainDirections.actionGlobalPauseFragment(trip, pauseMode)

        /**
         * Both parameters are optional, so actionGlobalMoreRentalsToRegularizeFragment() with no
         * arguments passes null and false.
         */
        public fun actionGlobalMoreRentalsToRegularizeFragment(
            unpaidRentals: UnpaidRentals? = null,
            unpaidBenefits: Boolean = false,
        ): NavDirections = NavigationMainDirections.actionGlobalMoreRentalsToRegularizeFragment(unpaidRentals, unpaidBenefits)

        /**
         * All three parameters are optional; unpaidRentals and unpaidBenefits have the same
         * defaults as in actionGlobalMoreRentalsToRegularizeFragment.
         */
        public fun actionGlobalPaymentCheckoutFragment(
            paymentInfo: PaymentInfo? = null,
            unpaidRentals: UnpaidRentals? = null,
            unpaidBenefits: Boolean = false,
        ): NavDirections = NavigationMainDirections.actionGlobalPaymentCheckoutFragment(paymentInfo,
                unpaidRentals, unpaidBenefits)

        public fun actionGlobalRestitutionRerouteFragment(response: EndVerifyResponse): NavDirections =
                NavigationMainDirections.actionGlobalRestitutionRerouteFragment(response)

        public fun actionGlobalRestitutionFragment(
            startedTrip: Trip,
            comesFromSocket: Boolean,
            isSoftUnlock: Boolean = false,
        ): NavDirections = NavigationMainDirections.actionGlobalRestitutionFragment(startedTrip,
                comesFromSocket, isSoftUnlock)
    }
}
