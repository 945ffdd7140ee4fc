/*
 * Builds the NavDirections objects that open destinations from the loader maintenance screen, each
 * carrying the arguments its target needs. Only the trip summary action is defined locally: a
 * private data class holds the ended Trip and packs it into a Bundle under the key "endedTrip"
 * when its arguments are read. Every other companion function passes its parameters unchanged to
 * the function of the same name on NavigationMainDirections. The defaults declared here are
 * forwarded explicitly. No state is shared, and each call returns a new object that the caller
 * hands to the navigation controller.
 */
package io.quabevan.zoov.view.trip

import android.location.Location
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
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
import java.io.Serializable

/**
 * Holds no instance state, so callers use only the companion functions.
 */
@StabilityInferred(parameters = 0)
class LoaderMaintenanceFragmentDirections {
    /**
     * Being a data class, two instances with equal endedTrip values are equal. Because it is
     * private, callers can reach it only through actionTripSummaryFragment, and only as
     * NavDirections.
     */
    private data class ActionTripSummaryFragment(
        val endedTrip: Trip
    ) : NavDirections {
        /**
         * The navigation controller looks up this id in the navigation graph to find the
         * destination. It is the local action's id, not the global trip summary action used by
         * actionGlobalTripSummaryFragment.
         */
        override val actionId: Int = R.id.action_tripSummaryFragment

        /**
         * A new Bundle is built on every read of arguments, so edits to a returned Bundle are not
         * kept in this object.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            // The check runs on Trip's class, not on the instance. Since the type is fixed, every
            // call takes the same branch. If Trip implements both interfaces, Parcelable wins.
            if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
                result.putParcelable("endedTrip", this.endedTrip as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
                // This fallback runs only when Trip is not Parcelable but is Serializable. The
                // cast cannot fail, because the check above already covers the class.
                result.putSerializable("endedTrip", this.endedTrip as Serializable)
            } else {
                // Thrown when arguments is read rather than when the object is built, so the error
                // shows up at navigation time, not at the call to actionTripSummaryFragment.
                throw UnsupportedOperationException(Trip::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    companion object {
        /**
         * Forwards to the shared endRFID action. When omitted, isSoftUnlock is passed as false.
         */
        public fun endRFID(
            startedTrip: Trip,
            comesFromSocket: Boolean,
            isSoftUnlock: Boolean = false,
        ): NavDirections =
            NavigationMainDirections.endRFID(startedTrip, comesFromSocket, isSoftUnlock)

        /**
         * The only function that builds its directions locally; it wraps the given Trip without
         * copying or checking it.
         */
        public fun actionTripSummaryFragment(endedTrip: Trip): NavDirections =
            ActionTripSummaryFragment(endedTrip)

        /**
         * departureUseCurrentLocation defaults to true, while the other Boolean flags in this
         * object default to false.
         */
        public fun actionGlobalBookedFragment(
            booking: Booking,
            estimation: Estimate,
            departureUseCurrentLocation: Boolean = true,
        ): NavDirections = NavigationMainDirections.actionGlobalBookedFragment(booking,
            estimation, departureUseCurrentLocation)

        public fun actionGlobalBordeauxModalFragment(): NavDirections =
            NavigationMainDirections.actionGlobalBordeauxModalFragment()

        public fun actionGlobalErrorProductDockingFragment(): NavDirections =
            NavigationMainDirections.actionGlobalErrorProductDockingFragment()

        public fun actionGlobalErrorProductFragment(): NavDirections =
            NavigationMainDirections.actionGlobalErrorProductFragment()

        /**
         * trip may be null here and in actionGlobalErrorStackInOrderFragment, unlike most Trip
         * parameters in this object.
         */
        public fun actionGlobalErrorStackFullFragment(trip: Trip?): NavDirections =
            NavigationMainDirections.actionGlobalErrorStackFullFragment(trip)

        public fun actionGlobalErrorStackInOrderFragment(trip: Trip?): NavDirections =
            NavigationMainDirections.actionGlobalErrorStackInOrderFragment(trip)

        /**
         * trip is required, but location may be null when no position is available.
         */
        public fun actionGlobalErrorStackMaintenanceFragment(trip: Trip, location: Location?):
            NavDirections = NavigationMainDirections.actionGlobalErrorStackMaintenanceFragment(trip,
            location)

        public fun actionGlobalErrorStartSoftUnlockFragment(bikeId: Int, errorCode: Int):
            NavDirections = NavigationMainDirections.actionGlobalErrorStartSoftUnlockFragment(bikeId,
            errorCode)

        /**
         * Only the destination is required; a departure and a pickup are forwarded as null unless
         * given.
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

        /**
         * Called with no arguments, it forwards null unpaidRentals and false unpaidBenefits.
         */
        public fun actionGlobalMoreRentalsToRegularizeFragment(
            unpaidRentals: UnpaidRentals? = null,
            unpaidBenefits: Boolean = false,
        ): NavDirections = NavigationMainDirections.actionGlobalMoreRentalsToRegularizeFragment(
            unpaidRentals, unpaidBenefits)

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

        /**
         * All three arguments are optional, so a bare call forwards null, null, false.
         */
        public fun actionGlobalPaymentCheckoutFragment(
            paymentInfo: PaymentInfo? = null,
            unpaidRentals: UnpaidRentals? = null,
            unpaidBenefits: Boolean = false,
        ): NavDirections = NavigationMainDirections.actionGlobalPaymentCheckoutFragment(paymentInfo,
            unpaidRentals, unpaidBenefits)

        public fun actionGlobalPaymentErrorDialog(): NavDirections =
            NavigationMainDirections.actionGlobalPaymentErrorDialog()

        public fun actionGlobalReferralFragment(): NavDirections =
            NavigationMainDirections.actionGlobalReferralFragment()

        public fun actionGlobalReferralModalInciteFragment(): NavDirections =
            NavigationMainDirections.actionGlobalReferralModalInciteFragment()

        public fun actionGlobalReportOutcomeInTripFragment(): NavDirections =
            NavigationMainDirections.actionGlobalReportOutcomeInTripFragment()

        /**
         * Takes the same parameters and defaults as endRFID, but targets a different shared
         * action.
         */
        public fun actionGlobalRestitutionFragment(
            startedTrip: Trip,
            comesFromSocket: Boolean,
            isSoftUnlock: Boolean = false,
        ): NavDirections = NavigationMainDirections.actionGlobalRestitutionFragment(startedTrip,
            comesFromSocket, isSoftUnlock)

        public fun actionGlobalRestitutionRerouteFragment(response: EndVerifyResponse):
            NavDirections = NavigationMainDirections.actionGlobalRestitutionRerouteFragment(response)

        public fun actionGlobalRfidPairingFragment(): NavDirections =
            NavigationMainDirections.actionGlobalRfidPairingFragment()

        /**
         * openMode is required. The two places and the deep-link text default to null.
         */
        public fun actionGlobalSearchFragment(
            openMode: OpenMode,
            departure: Place? = null,
            arrival: Place? = null,
            deepLinkSearchDestination: String? = null,
        ): NavDirections = NavigationMainDirections.actionGlobalSearchFragment(openMode, departure,
            arrival, deepLinkSearchDestination)

        public fun actionGlobalSplashLoadingFragment(): NavDirections =
            NavigationMainDirections.actionGlobalSplashLoadingFragment()

        /**
         * Arguments are forwarded by position. Reordering the parameters here would silently swap
         * bookingId, estimateId and paymentMethodId, which share the type String?. For example, a
         * call with only bikeId = 7 and comesFromSocketStart = true forwards 7, true, null, null,
         * false, null, false, false, null.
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
            comesFromSocketStart, bookingId, estimateId, comesFrom3DS, paymentMethodId, softUnlock,
            skipPreferredBike, maintenanceStateVehicle)

        /**
         * hasReferrer defaults to false.
         */
        public fun actionGlobalStartOnBoardingDialogFragment(hasReferrer: Boolean = false):
            NavDirections =
            NavigationMainDirections.actionGlobalStartOnBoardingDialogFragment(hasReferrer)

        public fun actionGlobalTrackingConsentDialog(): NavDirections =
            NavigationMainDirections.actionGlobalTrackingConsentDialog()

        /**
         * Uses the shared global action, whereas actionTripSummaryFragment uses this screen's
         * local action id for the same Trip argument.
         */
        public fun actionGlobalTripSummaryFragment(endedTrip: Trip): NavDirections =
            NavigationMainDirections.actionGlobalTripSummaryFragment(endedTrip)

        /**
         * tutorialAvailable is required and forwarded as given; trip is optional and defaults to
         * null.
         */
        public fun actionGlobalTutorialFragment(tutorialAvailable: String, trip: Trip? = null):
            NavDirections = NavigationMainDirections.actionGlobalTutorialFragment(tutorialAvailable,
            trip)
    }
}
