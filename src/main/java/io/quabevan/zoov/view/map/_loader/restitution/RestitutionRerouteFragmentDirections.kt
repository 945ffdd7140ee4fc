/*
 * Lists the navigation actions that can be taken from the restitution reroute screen as functions
 * on a companion object. Each one passes its arguments, in order, to the function of the same name
 * on NavigationMainDirections and returns that NavDirections. The class holds no state. Defaults
 * declared here are filled in before forwarding, so a caller who omits an argument gets this
 * file's default even where NavigationMainDirections declares another.
 */
package io.quabevan.zoov.view.map._loader.restitution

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

class RestitutionRerouteFragmentDirections {
    companion object {
        /**
         * Only the started trip and the socket flag are required. The soft-unlock flag is false
         * unless the caller sets it.
         */
        fun endRFID(
            startedTrip: Trip,
            comesFromSocket: Boolean,
            isSoftUnlock: Boolean = false,
        ): NavDirections = NavigationMainDirections.endRFID(startedTrip, comesFromSocket, isSoftUnlock)

        /**
         * All three parameters have defaults, so a call with no arguments forwards null, null and
         * false.
         */
        fun actionGlobalPaymentCheckoutFragment(
            paymentInfo: PaymentInfo? = null,
            unpaidRentals: UnpaidRentals? = null,
            unpaidBenefits: Boolean = false,
        ): NavDirections = NavigationMainDirections.actionGlobalPaymentCheckoutFragment(paymentInfo, unpaidRentals, unpaidBenefits)

        /**
         * Only bikeId and comesFromSocketStart are required. The forward is positional, and
         * several neighbours share a type (bookingId, estimateId and paymentMethodId are String?,
         * and four are Boolean), so a change in the order of either parameter list would pass
         * values to the wrong slot without any type error.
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
        ): NavDirections = NavigationMainDirections.actionGlobalStartAndConnectFragment(
            bikeId,
            comesFromSocketStart,
            bookingId,
            estimateId,
            comesFrom3DS,
            paymentMethodId,
            softUnlock,
            skipPreferredBike,
            maintenanceStateVehicle,
        )

        /**
         * The tutorial is picked by a String, and the trip is optional.
         */
        fun actionGlobalTutorialFragment(
            tutorialAvailable: String,
            trip: Trip? = null,
        ): NavDirections = NavigationMainDirections.actionGlobalTutorialFragment(tutorialAvailable, trip)

        fun actionGlobalTripSummaryFragment(
            endedTrip: Trip,
        ): NavDirections = NavigationMainDirections.actionGlobalTripSummaryFragment(endedTrip)

        /**
         * Like the other functions with no parameters below, this returns the global action from
         * NavigationMainDirections unchanged.
         */
        fun actionGlobalNoPaymentMethodDialog(): NavDirections = NavigationMainDirections.actionGlobalNoPaymentMethodDialog()

        fun actionGlobalNoActivePlanDialog(): NavDirections = NavigationMainDirections.actionGlobalNoActivePlanDialog()

        fun actionGlobalListRfidFragment(): NavDirections = NavigationMainDirections.actionGlobalListRfidFragment()

        fun actionGlobalMoreRentalsToRegularizeFragment(
            unpaidRentals: UnpaidRentals? = null,
            unpaidBenefits: Boolean = false,
        ): NavDirections = NavigationMainDirections.actionGlobalMoreRentalsToRegularizeFragment(unpaidRentals, unpaidBenefits)

        fun actionGlobalErrorProductDockingFragment(): NavDirections = NavigationMainDirections.actionGlobalErrorProductDockingFragment()

        fun actionGlobalErrorProductFragment(): NavDirections = NavigationMainDirections.actionGlobalErrorProductFragment()

        fun actionGlobalBordeauxModalFragment(): NavDirections = NavigationMainDirections.actionGlobalBordeauxModalFragment()

        fun actionGlobalReferralModalInciteFragment(): NavDirections = NavigationMainDirections.actionGlobalReferralModalInciteFragment()

        /**
         * This takes the same three parameters and default as endRFID but forwards to the
         * restitution action instead.
         */
        fun actionGlobalRestitutionFragment(
            startedTrip: Trip,
            comesFromSocket: Boolean,
            isSoftUnlock: Boolean = false,
        ): NavDirections = NavigationMainDirections.actionGlobalRestitutionFragment(startedTrip, comesFromSocket, isSoftUnlock)

        fun actionGlobalStartOnBoardingDialogFragment(
            hasReferrer: Boolean = false,
        ): NavDirections = NavigationMainDirections.actionGlobalStartOnBoardingDialogFragment(hasReferrer)

        fun actionGlobalHomeFragment(): NavDirections = NavigationMainDirections.actionGlobalHomeFragment()

        /**
         * departureUseCurrentLocation is the only parameter in this object whose default is true.
         */
        fun actionGlobalBookedFragment(
            booking: Booking,
            estimation: Estimate,
            departureUseCurrentLocation: Boolean = true,
        ): NavDirections = NavigationMainDirections.actionGlobalBookedFragment(booking, estimation, departureUseCurrentLocation)

        /**
         * Only the destination is required. The departure and pickup are forwarded as null when
         * left out.
         */
        fun actionGlobalEstimateFragment(
            selectedDestination: Place,
            selectedDeparture: Place? = null,
            pickup: Pickup? = null,
        ): NavDirections = NavigationMainDirections.actionGlobalEstimateFragment(selectedDestination, selectedDeparture, pickup)

        fun actionGlobalPaymentErrorDialog(): NavDirections = NavigationMainDirections.actionGlobalPaymentErrorDialog()

        /**
         * Reading this argument back through RestitutionRerouteFragmentArgs needs
         * EndVerifyResponse to implement Parcelable or Serializable.
         */
        fun actionGlobalRestitutionRerouteFragment(
            response: EndVerifyResponse,
        ): NavDirections = NavigationMainDirections.actionGlobalRestitutionRerouteFragment(response)

        fun actionGlobalTrackingConsentDialog(): NavDirections = NavigationMainDirections.actionGlobalTrackingConsentDialog()

        fun actionGlobalReportOutcomeInTripFragment(): NavDirections = NavigationMainDirections.actionGlobalReportOutcomeInTripFragment()

        /**
         * Both the trip and the pause mode are required, with no defaults.
         */
        fun actionGlobalPauseFragment(trip: Trip, pauseMode: PauseMode): NavDirections = NavigationMainDirections.actionGlobalPauseFragment(trip, pauseMode)

        fun actionGlobalNavigationChangeDestinationFragment(): NavDirections = NavigationMainDirections.actionGlobalNavigationChangeDestinationFragment()

        fun actionGlobalNavigationFragment(data: Trip): NavDirections = NavigationMainDirections.actionGlobalNavigationFragment(data)

        /**
         * The trip must be given here, while the location may be null.
         */
        fun actionGlobalErrorStackMaintenanceFragment(trip: Trip, location: Location?): NavDirections = NavigationMainDirections.actionGlobalErrorStackMaintenanceFragment(trip, location)

        /**
         * Unlike the maintenance error action, this one accepts a null trip, as does the
         * full-stack action below.
         */
        fun actionGlobalErrorStackInOrderFragment(trip: Trip?): NavDirections = NavigationMainDirections.actionGlobalErrorStackInOrderFragment(trip)

        fun actionGlobalErrorStackFullFragment(trip: Trip?): NavDirections = NavigationMainDirections.actionGlobalErrorStackFullFragment(trip)

        /**
         * Both values are Ints and both are required, so swapping bikeId and errorCode would still
         * compile.
         */
        fun actionGlobalErrorStartSoftUnlockFragment(
            bikeId: Int,
            errorCode: Int,
        ): NavDirections = NavigationMainDirections.actionGlobalErrorStartSoftUnlockFragment(bikeId, errorCode)

        fun actionGlobalReferralFragment(): NavDirections = NavigationMainDirections.actionGlobalReferralFragment()

        fun actionGlobalRfidPairingFragment(): NavDirections = NavigationMainDirections.actionGlobalRfidPairingFragment()

        fun actionGlobalGpsConsentDialog(): NavDirections = NavigationMainDirections.actionGlobalGpsConsentDialog()

        fun actionGlobalLoaderMaintenanceFragment(): NavDirections = NavigationMainDirections.actionGlobalLoaderMaintenanceFragment()

        fun actionGlobalSplashLoadingFragment(): NavDirections = NavigationMainDirections.actionGlobalSplashLoadingFragment()

        /**
         * Only openMode is required. Departure, arrival and the deep-link destination are each
         * forwarded as null when omitted.
         */
        fun actionGlobalSearchFragment(
            openMode: OpenMode,
            departure: Place? = null,
            arrival: Place? = null,
            deepLinkSearchDestination: String? = null,
        ): NavDirections = NavigationMainDirections.actionGlobalSearchFragment(openMode, departure, arrival,
            deepLinkSearchDestination)
    }
}
