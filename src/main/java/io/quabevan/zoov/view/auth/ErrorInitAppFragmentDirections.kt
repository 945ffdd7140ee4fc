/*
 * Lists the main graph's global navigation actions for the error screen. Each function forwards
 * its arguments unchanged and in the same order to the matching NavigationMainDirections function,
 * and returns that function's NavDirections for NavController.navigate. Every parameter is passed
 * on explicitly, so the defaults written here are the ones callers get when they omit an argument.
 * The class keeps no state; only its companion functions are used.
 */
package io.quabevan.zoov.view.auth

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

class ErrorInitAppFragmentDirections {
    companion object {
        /**
         * This is the only Boolean here that defaults to true: omitting
         * departureUseCurrentLocation forwards true, while every other optional Boolean in this
         * object forwards false.
         */
        fun actionGlobalBookedFragment(
            booking: Booking,
            estimation: Estimate,
            departureUseCurrentLocation: Boolean = true
        ): NavDirections = NavigationMainDirections.actionGlobalBookedFragment(booking, estimation, departureUseCurrentLocation)

        /**
         * No-argument actions such as this one just return the delegate's NavDirections; nothing
         * is computed here.
         */
        fun actionGlobalBordeauxModalFragment(): NavDirections =
                NavigationMainDirections.actionGlobalBordeauxModalFragment()

        fun actionGlobalErrorProductDockingFragment(): NavDirections =
                NavigationMainDirections.actionGlobalErrorProductDockingFragment()

        fun actionGlobalErrorProductFragment(): NavDirections =
                NavigationMainDirections.actionGlobalErrorProductFragment()

        /**
         * Trip is nullable here and in the in-order variant below, so null may be forwarded; the
         * maintenance variant requires a trip and only makes location optional.
         */
        fun actionGlobalErrorStackFullFragment(trip: Trip?): NavDirections =
                NavigationMainDirections.actionGlobalErrorStackFullFragment(trip)

        fun actionGlobalErrorStackInOrderFragment(trip: Trip?): NavDirections =
                NavigationMainDirections.actionGlobalErrorStackInOrderFragment(trip)

        /**
         * The trip must be non-null here, while a null location is forwarded as is.
         */
        fun actionGlobalErrorStackMaintenanceFragment(trip: Trip,
                location: Location?): NavDirections =
                NavigationMainDirections.actionGlobalErrorStackMaintenanceFragment(trip, location)

        /**
         * Both parameters are Int, so a call site that swaps bikeId and errorCode still compiles;
         * naming the arguments keeps them apart.
         */
        fun actionGlobalErrorStartSoftUnlockFragment(bikeId: Int, errorCode: Int):
                NavDirections =
                NavigationMainDirections.actionGlobalErrorStartSoftUnlockFragment(bikeId, errorCode)

        /**
         * Only the destination is required; calling with one argument forwards null for both the
         * departure and the pickup.
         */
        fun actionGlobalEstimateFragment(
            selectedDestination: Place,
            selectedDeparture: Place? = null,
            pickup: Pickup? = null
        ): NavDirections = NavigationMainDirections.actionGlobalEstimateFragment(
            selectedDestination,
            selectedDeparture,
            pickup
        )

        fun actionGlobalGpsConsentDialog(): NavDirections =
                NavigationMainDirections.actionGlobalGpsConsentDialog()

        fun actionGlobalHomeFragment(): NavDirections =
                NavigationMainDirections.actionGlobalHomeFragment()

        fun actionGlobalListRfidFragment(): NavDirections =
                NavigationMainDirections.actionGlobalListRfidFragment()

        fun actionGlobalLoaderMaintenanceFragment(): NavDirections =
                NavigationMainDirections.actionGlobalLoaderMaintenanceFragment()

        /**
         * With no arguments this forwards null and false, the same defaults the checkout action
         * below uses for these two parameters.
         */
        fun actionGlobalMoreRentalsToRegularizeFragment(
                unpaidRentals: UnpaidRentals? = null,
                unpaidBenefits: Boolean = false): NavDirections =
                NavigationMainDirections.actionGlobalMoreRentalsToRegularizeFragment(unpaidRentals, unpaidBenefits)

        fun actionGlobalNavigationChangeDestinationFragment(): NavDirections =
                NavigationMainDirections.actionGlobalNavigationChangeDestinationFragment()

        /**
         * The trip is required and is passed on as data.
         */
        fun actionGlobalNavigationFragment(data: Trip): NavDirections =
                NavigationMainDirections.actionGlobalNavigationFragment(data)

        fun actionGlobalNoActivePlanDialog(): NavDirections =
                NavigationMainDirections.actionGlobalNoActivePlanDialog()

        fun actionGlobalNoPaymentMethodDialog(): NavDirections =
                NavigationMainDirections.actionGlobalNoPaymentMethodDialog()

        /**
         * Both a trip and a PauseMode are required; there are no defaults to fall back on.
         */
        fun actionGlobalPauseFragment(trip: Trip, pauseMode: PauseMode): NavDirections =
                NavigationMainDirections.actionGlobalPauseFragment(trip, pauseMode)

        /**
         * All three parameters are optional: a call with no arguments forwards null, null and
         * false, in that order.
         */
        fun actionGlobalPaymentCheckoutFragment(
            paymentInfo: PaymentInfo? = null,
            unpaidRentals: UnpaidRentals? = null,
            unpaidBenefits: Boolean = false
        ): NavDirections = NavigationMainDirections.actionGlobalPaymentCheckoutFragment(
            paymentInfo,
            unpaidRentals,
            unpaidBenefits
        )

        fun actionGlobalPaymentErrorDialog(): NavDirections =
                NavigationMainDirections.actionGlobalPaymentErrorDialog()

        fun actionGlobalReferralFragment(): NavDirections =
                NavigationMainDirections.actionGlobalReferralFragment()

        fun actionGlobalReferralModalInciteFragment(): NavDirections =
                NavigationMainDirections.actionGlobalReferralModalInciteFragment()

        fun actionGlobalReportOutcomeInTripFragment(): NavDirections =
                NavigationMainDirections.actionGlobalReportOutcomeInTripFragment()

        /**
         * This has the same parameter list and defaults as endRFID at the end of this object, yet
         * each forwards to a different NavigationMainDirections function.
         */
        fun actionGlobalRestitutionFragment(
                startedTrip: Trip,
                comesFromSocket: Boolean,
                isSoftUnlock: Boolean = false
                ): NavDirections =
                NavigationMainDirections.actionGlobalRestitutionFragment(
                    startedTrip, comesFromSocket, isSoftUnlock)

        fun actionGlobalRestitutionRerouteFragment(response: EndVerifyResponse): NavDirections =
                NavigationMainDirections.actionGlobalRestitutionRerouteFragment(response)

        fun actionGlobalRfidPairingFragment(): NavDirections =
                NavigationMainDirections.actionGlobalRfidPairingFragment()

        /**
         * openMode is required; departure, arrival and the deep-link destination string default to
         * null, so actionGlobalSearchFragment(mode) forwards three nulls.
         */
        fun actionGlobalSearchFragment(
            openMode: OpenMode,
            departure: Place? = null,
            arrival: Place? = null,
            deepLinkSearchDestination: String? = null
        ): NavDirections = NavigationMainDirections.actionGlobalSearchFragment(
            openMode,
            departure,
            arrival,
            deepLinkSearchDestination
        )

        fun actionGlobalSplashLoadingFragment(): NavDirections =
                NavigationMainDirections.actionGlobalSplashLoadingFragment()

        /**
         * Of the nine parameters, only bikeId and comesFromSocketStart are required. bookingId,
         * estimateId and paymentMethodId are all String?, so positional calls can mix them up
         * without a compile error; named arguments are the way to set one of the later options
         * alone.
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
        ): NavDirections = NavigationMainDirections.actionGlobalStartAndConnectFragment(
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

        fun actionGlobalStartOnBoardingDialogFragment(hasReferrer: Boolean = false): NavDirections =
                NavigationMainDirections.actionGlobalStartOnBoardingDialogFragment(hasReferrer)

        fun actionGlobalTrackingConsentDialog(): NavDirections =
                NavigationMainDirections.actionGlobalTrackingConsentDialog()

        fun actionGlobalTripSummaryFragment(endedTrip: Trip): NavDirections =
                NavigationMainDirections.actionGlobalTripSummaryFragment(endedTrip)

        /**
         * tutorialAvailable is a required String, and trip defaults to null.
         */
        fun actionGlobalTutorialFragment(tutorialAvailable: String, trip: Trip? = null):
                NavDirections =
                NavigationMainDirections.actionGlobalTutorialFragment(tutorialAvailable, trip)

        /**
         * The parameters match actionGlobalRestitutionFragment: the trip and the socket flag are
         * required, and isSoftUnlock is false unless given.
         */
        fun endRFID(startedTrip: Trip, comesFromSocket: Boolean, isSoftUnlock: Boolean = false):
                NavDirections =
                NavigationMainDirections.endRFID(
                    startedTrip, comesFromSocket, isSoftUnlock)
    }
}
