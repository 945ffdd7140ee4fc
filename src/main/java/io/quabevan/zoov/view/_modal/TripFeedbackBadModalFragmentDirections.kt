/*
 * Gives the bad-trip-feedback modal a set of navigation builders, each of which passes its
 * arguments unchanged to the NavigationMainDirections method of the same name and returns the
 * NavDirections it produces. No state is held and no builder depends on another, so they can be
 * called in any order, and a caller hands the result to a NavController to navigate. Defaults
 * declared here apply only when a caller leaves an argument out, before the value reaches
 * NavigationMainDirections, so changing a default here changes behaviour only for callers of this
 * class.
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
 * The class has no instance members; all builders live on the companion object, so callers use
 * them as TripFeedbackBadModalFragmentDirections.actionGlobalHomeFragment() without creating an
 * instance.
 */
class TripFeedbackBadModalFragmentDirections {

    public companion object {
        /**
         * departureUseCurrentLocation defaults to true, so a call with only booking and estimation
         * passes true as the third argument.
         */
        public fun actionGlobalBookedFragment(
            booking: Booking,
            estimation: Estimate,
            departureUseCurrentLocation: Boolean = true,
        ): NavDirections = NavigationMainDirections.actionGlobalBookedFragment(booking, estimation, departureUseCurrentLocation)

        public fun actionGlobalBordeauxModalFragment(): NavDirections = NavigationMainDirections.actionGlobalBordeauxModalFragment()

        public fun actionGlobalErrorProductDockingFragment(): NavDirections = NavigationMainDirections.actionGlobalErrorProductDockingFragment()

        public fun actionGlobalErrorProductFragment(): NavDirections = NavigationMainDirections.actionGlobalErrorProductFragment()

        /**
         * trip is nullable and is passed on as is, null included, unlike the maintenance variant
         * below, which requires a non-null trip.
         */
        public fun actionGlobalErrorStackFullFragment(trip: Trip?): NavDirections =
                NavigationMainDirections.actionGlobalErrorStackFullFragment(trip)

        public fun actionGlobalErrorStackInOrderFragment(trip: Trip?): NavDirections =
                NavigationMainDirections.actionGlobalErrorStackInOrderFragment(trip)

        /**
         * Only location may be null here; trip must always be supplied.
         */
        public fun actionGlobalErrorStackMaintenanceFragment(trip: Trip, location: Location?):
                NavDirections = NavigationMainDirections.actionGlobalErrorStackMaintenanceFragment(trip, location)

        /**
         * bikeId and errorCode are plain Ints passed on with no range check in this method.
         */
        public fun actionGlobalErrorStartSoftUnlockFragment(bikeId: Int, errorCode: Int): NavDirections =
                NavigationMainDirections.actionGlobalErrorStartSoftUnlockFragment(bikeId, errorCode)

        /**
         * Only selectedDestination is required; leaving out the other two passes null for both
         * selectedDeparture and pickup.
         */
        public fun actionGlobalEstimateFragment(
            selectedDestination: Place,
            selectedDeparture: Place? = null,
            pickup: Pickup? = null,
        ): NavDirections = NavigationMainDirections.actionGlobalEstimateFragment(selectedDestination, selectedDeparture,
                pickup)

        public fun actionGlobalGpsConsentDialog(): NavDirections = NavigationMainDirections.actionGlobalGpsConsentDialog()

        public fun actionGlobalHomeFragment(): NavDirections = NavigationMainDirections.actionGlobalHomeFragment()

        public fun actionGlobalListRfidFragment(): NavDirections = NavigationMainDirections.actionGlobalListRfidFragment()

        public fun actionGlobalLoaderMaintenanceFragment(): NavDirections =
                NavigationMainDirections.actionGlobalLoaderMaintenanceFragment()

        /**
         * A call with no arguments passes null and false.
         */
        public fun actionGlobalMoreRentalsToRegularizeFragment(unpaidRentals: UnpaidRentals? = null,
                unpaidBenefits: Boolean = false): NavDirections =
                NavigationMainDirections.actionGlobalMoreRentalsToRegularizeFragment(unpaidRentals, unpaidBenefits)

        public fun actionGlobalNavigationChangeDestinationFragment(): NavDirections =
                NavigationMainDirections.actionGlobalNavigationChangeDestinationFragment()

        public fun actionGlobalNavigationFragment(data: Trip): NavDirections =
                NavigationMainDirections.actionGlobalNavigationFragment(data)

        public fun actionGlobalNoActivePlanDialog(): NavDirections = NavigationMainDirections.actionGlobalNoActivePlanDialog()

        public fun actionGlobalNoPaymentMethodDialog(): NavDirections = NavigationMainDirections.actionGlobalNoPaymentMethodDialog()

        public fun actionGlobalPauseFragment(trip: Trip, pauseMode: PauseMode): NavDirections =
                NavigationMainDirections.actionGlobalPauseFragment(trip, pauseMode)

        /**
         * All three parameters have defaults, so a bare call passes null, null and false;
         * unpaidRentals and unpaidBenefits match the pair taken by
         * actionGlobalMoreRentalsToRegularizeFragment.
         */
        public fun actionGlobalPaymentCheckoutFragment(paymentInfo: PaymentInfo? = null,
                unpaidRentals: UnpaidRentals? = null, unpaidBenefits: Boolean = false): NavDirections =
                NavigationMainDirections.actionGlobalPaymentCheckoutFragment(paymentInfo, unpaidRentals, unpaidBenefits)

        public fun actionGlobalPaymentErrorDialog(): NavDirections = NavigationMainDirections.actionGlobalPaymentErrorDialog()

        public fun actionGlobalReferralFragment(): NavDirections = NavigationMainDirections.actionGlobalReferralFragment()

        public fun actionGlobalReferralModalInciteFragment(): NavDirections =
                NavigationMainDirections.actionGlobalReferralModalInciteFragment()

        public fun actionGlobalReportOutcomeInTripFragment(): NavDirections =
                NavigationMainDirections.actionGlobalReportOutcomeInTripFragment()

        /**
         * comesFromSocket has no default and must always be given, while isSoftUnlock falls back
         * to false.
         */
        public fun actionGlobalRestitutionFragment(
            startedTrip: Trip,
            comesFromSocket: Boolean,
            isSoftUnlock: Boolean = false,
        ): NavDirections = NavigationMainDirections.actionGlobalRestitutionFragment(startedTrip, comesFromSocket,
                isSoftUnlock)

        public fun actionGlobalRestitutionRerouteFragment(response: EndVerifyResponse): NavDirections =
                NavigationMainDirections.actionGlobalRestitutionRerouteFragment(response)

        public fun actionGlobalRfidPairingFragment(): NavDirections = NavigationMainDirections.actionGlobalRfidPairingFragment()

        /**
         * openMode is the only required argument; both places and deepLinkSearchDestination
         * default to null.
         */
        public fun actionGlobalSearchFragment(
            openMode: OpenMode,
            departure: Place? = null,
            arrival: Place? = null,
            deepLinkSearchDestination: String? = null,
        ): NavDirections = NavigationMainDirections.actionGlobalSearchFragment(openMode, departure, arrival,
                deepLinkSearchDestination)

        public fun actionGlobalSplashLoadingFragment(): NavDirections = NavigationMainDirections.actionGlobalSplashLoadingFragment()

        /**
         * Nine parameters are passed by position in their declared order, so any reordering must
         * also be made in the delegate call, or values of the same type would be swapped without a
         * compile error. Only bikeId and comesFromSocketStart are required; bookingId, estimateId,
         * paymentMethodId and maintenanceStateVehicle default to null, and comesFrom3DS,
         * softUnlock and skipPreferredBike default to false.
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
                bookingId, estimateId, comesFrom3DS, paymentMethodId, softUnlock, skipPreferredBike,
                maintenanceStateVehicle)

        /**
         * hasReferrer defaults to false.
         */
        public fun actionGlobalStartOnBoardingDialogFragment(hasReferrer: Boolean = false): NavDirections =
                NavigationMainDirections.actionGlobalStartOnBoardingDialogFragment(hasReferrer)

        public fun actionGlobalTrackingConsentDialog(): NavDirections =
                NavigationMainDirections.actionGlobalTrackingConsentDialog()

        public fun actionGlobalTripSummaryFragment(endedTrip: Trip): NavDirections =
                NavigationMainDirections.actionGlobalTripSummaryFragment(endedTrip)

        /**
         * tutorialAvailable is a required String passed on unchanged; trip defaults to null.
         */
        public fun actionGlobalTutorialFragment(tutorialAvailable: String, trip: Trip? = null): NavDirections =
                NavigationMainDirections.actionGlobalTutorialFragment(tutorialAvailable, trip)

        /**
         * Takes the same three parameters, with the same default, as
         * actionGlobalRestitutionFragment, but passes them to the separate endRFID action.
         */
        public fun endRFID(startedTrip: Trip, comesFromSocket: Boolean, isSoftUnlock: Boolean = false): NavDirections =
                NavigationMainDirections.endRFID(startedTrip, comesFromSocket, isSoftUnlock)
    }
}
