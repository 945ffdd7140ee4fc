/*
 * Gives this screen one entry point for each navigation action it can trigger. Two screen-local
 * actions are built here from resource ids, and every other function passes its arguments
 * unchanged to the matching global action in NavigationMainDirections. Callers hand the returned
 * directions to a NavController. Nothing here holds state or checks arguments. Each parameter is
 * always forwarded explicitly, so a caller that omits an argument gets this file's default rather
 * than the global action's.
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
 * The private constructor means the class is never instantiated; all builders live on the
 * companion and are called as RfidPairingMethodFragmentDirections.actionX().
 */
class RfidPairingMethodFragmentDirections private constructor() {
    companion object {
        /**
         * ActionOnlyNavDirections carries only the action id and an empty arguments bundle, so the
         * two destinations reached from this screen's local actions receive no arguments.
         */
        fun actionBikePairingFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_bikePairingFragment)

        fun actionManualPairingFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_manualPairingFragment)

        /**
         * departureUseCurrentLocation defaults to true, so actionGlobalBookedFragment(booking,
         * estimate) forwards (booking, estimate, true).
         */
        fun actionGlobalBookedFragment(
            booking: Booking,
            estimation: Estimate,
            departureUseCurrentLocation: Boolean = true
        ) = NavigationMainDirections.actionGlobalBookedFragment(booking,estimation, departureUseCurrentLocation)

        fun actionGlobalBordeauxModalFragment() =
            NavigationMainDirections.actionGlobalBordeauxModalFragment()

        fun actionGlobalErrorProductDockingFragment() =
            NavigationMainDirections.actionGlobalErrorProductDockingFragment()

        fun actionGlobalErrorProductFragment() =
            NavigationMainDirections.actionGlobalErrorProductFragment()

        /**
         * These forward by name, so they keep matching even if the global action reorders its
         * parameters. The trip may be null here, whereas the maintenance variant below requires
         * one.
         */
        fun actionGlobalErrorStackFullFragment(trip: Trip?) =
            NavigationMainDirections.actionGlobalErrorStackFullFragment(trip = trip)

        fun actionGlobalErrorStackInOrderFragment(trip: Trip?) =
            NavigationMainDirections.actionGlobalErrorStackInOrderFragment(trip = trip)

        fun actionGlobalErrorStackMaintenanceFragment(trip: Trip, location: Location?) =
            NavigationMainDirections.actionGlobalErrorStackMaintenanceFragment(
                trip = trip,
                location = location
            )

        fun actionGlobalErrorStartSoftUnlockFragment(bikeId: Int, errorCode: Int) =
            NavigationMainDirections.actionGlobalErrorStartSoftUnlockFragment(
                bikeId = bikeId,
                errorCode = errorCode
            )

        /**
         * Only the destination is required; departure and pickup are forwarded as null when
         * omitted.
         */
        fun actionGlobalEstimateFragment(
            selectedDestination: Place,
            selectedDeparture: Place? = null,
            pickup: Pickup? = null
        )= NavigationMainDirections.actionGlobalEstimateFragment(
            selectedDestination = selectedDestination,
            selectedDeparture = selectedDeparture,
            pickup = pickup
        )

        fun actionGlobalGpsConsentDialog() =
            NavigationMainDirections.actionGlobalGpsConsentDialog()

        fun actionGlobalHomeFragment() =
            NavigationMainDirections.actionGlobalHomeFragment()

        fun actionGlobalListRfidFragment() = NavigationMainDirections.actionGlobalListRfidFragment()

        fun actionGlobalLoaderMaintenanceFragment() =
            NavigationMainDirections.actionGlobalLoaderMaintenanceFragment()


        /**
         * Forwarded positionally; a call with no arguments forwards (null, false).
         */
        fun actionGlobalMoreRentalsToRegularizeFragment(
            unpaidRentals: UnpaidRentals? = null,
            unpaidBenefits: Boolean = false
        ) = NavigationMainDirections.actionGlobalMoreRentalsToRegularizeFragment(
            unpaidRentals,unpaidBenefits
        )

        fun actionGlobalNavigationChangeDestinationFragment() =
            NavigationMainDirections.actionGlobalNavigationChangeDestinationFragment()

        fun actionGlobalNavigationFragment(data: Trip) =
            NavigationMainDirections.actionGlobalNavigationFragment(data)

        fun actionGlobalNoActivePlanDialog() =
            NavigationMainDirections.actionGlobalNoActivePlanDialog()

        fun actionGlobalNoPaymentMethodDialog() =
            NavigationMainDirections.actionGlobalNoPaymentMethodDialog()

        fun actionGlobalPauseFragment(
            trip: Trip,
            pauseMode: PauseMode
        ) = NavigationMainDirections.actionGlobalPauseFragment(trip, pauseMode)


        /**
         * Forwarded positionally, so paymentInfo, unpaidRentals and unpaidBenefits must keep the
         * global action's parameter order; a call with no arguments forwards (null, null, false).
         */
        fun actionGlobalPaymentCheckoutFragment(
            paymentInfo: PaymentInfo? = null,
            unpaidRentals: UnpaidRentals? = null,
            unpaidBenefits: Boolean = false
        ) = NavigationMainDirections.actionGlobalPaymentCheckoutFragment(paymentInfo,unpaidRentals,unpaidBenefits)

        fun actionGlobalPaymentErrorDialog() =
            NavigationMainDirections.actionGlobalPaymentErrorDialog()

        fun actionGlobalReferralFragment() = NavigationMainDirections.actionGlobalReferralFragment()

        fun actionGlobalReferralModalInciteFragment() =
            NavigationMainDirections.actionGlobalReferralModalInciteFragment()

        fun actionGlobalReportOutcomeInTripFragment() =
            NavigationMainDirections.actionGlobalReportOutcomeInTripFragment()


        /**
         * isSoftUnlock defaults to false; the three values are forwarded positionally in the order
         * declared here.
         */
        fun actionGlobalRestitutionFragment(
            startedTrip: Trip,
            comesFromSocket: Boolean,
            isSoftUnlock: Boolean = false
        ) = NavigationMainDirections.actionGlobalRestitutionFragment(
            startedTrip,
            comesFromSocket,
            isSoftUnlock
        )

        fun actionGlobalRestitutionRerouteFragment (
            response: EndVerifyResponse
        )=  NavigationMainDirections.actionGlobalRestitutionRerouteFragment(response)

        /**
         * The declared NavDirections type means callers see only the interface, not whatever
         * concrete type the global action returns.
         */
        fun actionGlobalRfidPairingFragment(): NavDirections =
            NavigationMainDirections.actionGlobalRfidPairingFragment()


        /**
         * Only openMode is required; for example actionGlobalSearchFragment(mode, arrival = place)
         * forwards (mode, null, place, null).
         */
        fun actionGlobalSearchFragment(
            openMode: OpenMode,
            departure: Place? = null,
            arrival: Place? = null,
            deepLinkSearchDestination : String? = null
        ) = NavigationMainDirections.actionGlobalSearchFragment(openMode,departure,arrival,deepLinkSearchDestination)

        fun actionGlobalSplashLoadingFragment() =
            NavigationMainDirections.actionGlobalSplashLoadingFragment()

        /**
         * Nine values are forwarded positionally, and several share a type: the Booleans
         * comesFrom3DS, softUnlock and skipPreferredBike, and the Strings bookingId, estimateId
         * and paymentMethodId. A reordering on either side would therefore swap values without a
         * compile error. With only bikeId 42 and comesFromSocketStart false, the call forwards
         * (42, false, null, null, false, null, false, false, null).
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
            maintenanceStateVehicle: VehicleMaintenanceState? = null
        ) = NavigationMainDirections.actionGlobalStartAndConnectFragment(
            bikeId,
            comesFromSocketStart,
            bookingId,
            estimateId,
            comesFrom3DS,
            paymentMethodId,
            softUnlock,
            skipPreferredBike,
            maintenanceStateVehicle
        )


        fun actionGlobalStartOnBoardingDialogFragment(hasReferrer: Boolean = false) =
            NavigationMainDirections.actionGlobalStartOnBoardingDialogFragment(hasReferrer)

        fun actionGlobalTrackingConsentDialog() =
            NavigationMainDirections.actionGlobalTrackingConsentDialog()

        fun actionGlobalTripSummaryFragment(endedTrip: Trip) =
            NavigationMainDirections.actionGlobalTripSummaryFragment(endedTrip)

        /**
         * tutorialAvailable is a required String forwarded as is; trip defaults to null.
         */
        fun actionGlobalTutorialFragment(tutorialAvailable: String, trip: Trip? = null) =
            NavigationMainDirections.actionGlobalTutorialFragment(tutorialAvailable, trip)

        /**
         * Takes the same three values and the same default as actionGlobalRestitutionFragment, but
         * forwards them to the separate endRFID action of the global graph.
         */
        fun endRFID(
            startedTrip: Trip,
            comesFromSocket: Boolean,
            isSoftUnlock: Boolean = false
        ) = NavigationMainDirections.endRFID(startedTrip, comesFromSocket, isSoftUnlock)
    }
}
