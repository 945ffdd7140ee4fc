/*
 * Provides the good-trip-feedback modal screen with global navigation actions, as static factory
 * functions that each return a NavDirections object. Every function passes its arguments unchanged
 * and in the same order to the matching function of NavigationMainDirections and returns that
 * result, so the target and its argument bundle come from there. Callers hand the returned
 * NavDirections to a NavController to move to the target screen. No state is kept between calls,
 * and the functions can be called in any order.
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
 * The private constructor blocks instances, so the companion's functions are the only way to use
 * this class.
 */
class TripFeedbackGoodModalFragmentDirections private constructor() {
    /**
     * Defaults declared here apply when a caller leaves out an argument. Each value is then passed
     * explicitly to NavigationMainDirections, so any default declared there is never used by calls
     * made through these functions.
     */
    companion object {
        /**
         * departureUseCurrentLocation defaults to true, so a call with only booking and estimation
         * passes booking, estimation, true.
         */
        fun actionGlobalBookedFragment(booking: Booking, estimation: Estimate, departureUseCurrentLocation: Boolean = true): NavDirections = NavigationMainDirections.actionGlobalBookedFragment(booking, estimation, departureUseCurrentLocation)
        fun actionGlobalBordeauxModalFragment(): NavDirections = NavigationMainDirections.actionGlobalBordeauxModalFragment()
        fun actionGlobalErrorProductDockingFragment(): NavDirections = NavigationMainDirections.actionGlobalErrorProductDockingFragment()
        fun actionGlobalErrorProductFragment(): NavDirections = NavigationMainDirections.actionGlobalErrorProductFragment()
        /**
         * trip is nullable and is passed on as given, including null.
         */
        fun actionGlobalErrorStackFullFragment(trip: Trip?): NavDirections = NavigationMainDirections.actionGlobalErrorStackFullFragment(trip)
        fun actionGlobalErrorStackInOrderFragment(trip: Trip?): NavDirections = NavigationMainDirections.actionGlobalErrorStackInOrderFragment(trip)
        /**
         * trip must be non-null here, while location may be null.
         */
        fun actionGlobalErrorStackMaintenanceFragment(trip: Trip, location: Location?): NavDirections = NavigationMainDirections.actionGlobalErrorStackMaintenanceFragment(trip, location)
        fun actionGlobalErrorStartSoftUnlockFragment(bikeId: Int, errorCode: Int): NavDirections = NavigationMainDirections.actionGlobalErrorStartSoftUnlockFragment(bikeId, errorCode)
        /**
         * Only the destination is required, so actionGlobalEstimateFragment(place) passes place,
         * null, null.
         */
        fun actionGlobalEstimateFragment(selectedDestination: Place, selectedDeparture: Place? = null, pickup: Pickup? = null): NavDirections = NavigationMainDirections.actionGlobalEstimateFragment(selectedDestination, selectedDeparture, pickup)
        fun actionGlobalGpsConsentDialog(): NavDirections = NavigationMainDirections.actionGlobalGpsConsentDialog()
        fun actionGlobalHomeFragment(): NavDirections = NavigationMainDirections.actionGlobalHomeFragment()
        fun actionGlobalListRfidFragment(): NavDirections = NavigationMainDirections.actionGlobalListRfidFragment()
        fun actionGlobalLoaderMaintenanceFragment(): NavDirections = NavigationMainDirections.actionGlobalLoaderMaintenanceFragment()
        /**
         * With no arguments this passes null, false, so unpaidBenefits falls back to false rather
         * than null.
         */
        fun actionGlobalMoreRentalsToRegularizeFragment(unpaidRentals: UnpaidRentals? = null, unpaidBenefits: Boolean = false): NavDirections = NavigationMainDirections.actionGlobalMoreRentalsToRegularizeFragment(unpaidRentals, unpaidBenefits)
        fun actionGlobalNavigationChangeDestinationFragment(): NavDirections = NavigationMainDirections.actionGlobalNavigationChangeDestinationFragment()
        fun actionGlobalNavigationFragment(data: Trip): NavDirections = NavigationMainDirections.actionGlobalNavigationFragment(data)
        fun actionGlobalNoActivePlanDialog(): NavDirections = NavigationMainDirections.actionGlobalNoActivePlanDialog()
        fun actionGlobalNoPaymentMethodDialog(): NavDirections = NavigationMainDirections.actionGlobalNoPaymentMethodDialog()
        fun actionGlobalPauseFragment(trip: Trip, pauseMode: PauseMode): NavDirections = NavigationMainDirections.actionGlobalPauseFragment(trip, pauseMode)
        /**
         * A call with no arguments passes null, null, false; supplying only unpaidBenefits needs a
         * named argument because it comes last.
         */
        fun actionGlobalPaymentCheckoutFragment(paymentInfo: PaymentInfo? = null, unpaidRentals: UnpaidRentals? = null, unpaidBenefits: Boolean = false): NavDirections = NavigationMainDirections.actionGlobalPaymentCheckoutFragment(paymentInfo, unpaidRentals, unpaidBenefits)
        fun actionGlobalPaymentErrorDialog(): NavDirections = NavigationMainDirections.actionGlobalPaymentErrorDialog()
        fun actionGlobalReferralFragment(): NavDirections = NavigationMainDirections.actionGlobalReferralFragment()
        fun actionGlobalReferralModalInciteFragment(): NavDirections = NavigationMainDirections.actionGlobalReferralModalInciteFragment()
        fun actionGlobalReportOutcomeInTripFragment(): NavDirections = NavigationMainDirections.actionGlobalReportOutcomeInTripFragment()
        /**
         * isSoftUnlock defaults to false, while startedTrip and comesFromSocket must always be
         * supplied.
         */
        fun actionGlobalRestitutionFragment(startedTrip: Trip, comesFromSocket: Boolean, isSoftUnlock: Boolean = false): NavDirections = NavigationMainDirections.actionGlobalRestitutionFragment(startedTrip, comesFromSocket, isSoftUnlock)
        fun actionGlobalRestitutionRerouteFragment(response: EndVerifyResponse): NavDirections = NavigationMainDirections.actionGlobalRestitutionRerouteFragment(response)
        fun actionGlobalRfidPairingFragment(): NavDirections = NavigationMainDirections.actionGlobalRfidPairingFragment()
        /**
         * openMode is required; departure, arrival and deepLinkSearchDestination default to null
         * and are passed on as null when omitted.
         */
        fun actionGlobalSearchFragment(openMode: OpenMode, departure: Place? = null, arrival: Place? = null, deepLinkSearchDestination: String? = null): NavDirections = NavigationMainDirections.actionGlobalSearchFragment(openMode, departure, arrival, deepLinkSearchDestination)
        fun actionGlobalSplashLoadingFragment(): NavDirections = NavigationMainDirections.actionGlobalSplashLoadingFragment()
        /**
         * Only bikeId and comesFromSocketStart are required, and the other seven arguments default
         * to null or false. Arguments are passed by position, so if the parameter order here stops
         * matching the order NavigationMainDirections expects, values of the same type could land
         * in the wrong slot. For example, bookingId and estimateId are both String? and would be
         * swapped without any compile error.
         */
        fun actionGlobalStartAndConnectFragment(bikeId: Int, comesFromSocketStart: Boolean, bookingId: String? = null, estimateId: String? = null, comesFrom3DS: Boolean = false, paymentMethodId: String? = null, softUnlock: Boolean = false, skipPreferredBike: Boolean = false, maintenanceStateVehicle: VehicleMaintenanceState? = null): NavDirections = NavigationMainDirections.actionGlobalStartAndConnectFragment(bikeId, comesFromSocketStart, bookingId, estimateId, comesFrom3DS, paymentMethodId, softUnlock, skipPreferredBike, maintenanceStateVehicle)
        fun actionGlobalStartOnBoardingDialogFragment(hasReferrer: Boolean = false): NavDirections = NavigationMainDirections.actionGlobalStartOnBoardingDialogFragment(hasReferrer)
        fun actionGlobalTrackingConsentDialog(): NavDirections = NavigationMainDirections.actionGlobalTrackingConsentDialog()
        fun actionGlobalTripSummaryFragment(endedTrip: Trip): NavDirections = NavigationMainDirections.actionGlobalTripSummaryFragment(endedTrip)
        /**
         * tutorialAvailable is a non-null String, and trip can be omitted, in which case it is
         * passed as null.
         */
        fun actionGlobalTutorialFragment(tutorialAvailable: String, trip: Trip? = null): NavDirections = NavigationMainDirections.actionGlobalTutorialFragment(tutorialAvailable, trip)
        /**
         * Takes the same three parameters and the same default as actionGlobalRestitutionFragment,
         * but forwards them to the separate endRFID function of NavigationMainDirections.
         */
        fun endRFID(startedTrip: Trip, comesFromSocket: Boolean, isSoftUnlock: Boolean = false): NavDirections = NavigationMainDirections.endRFID(startedTrip, comesFromSocket, isSoftUnlock)
    }
}
