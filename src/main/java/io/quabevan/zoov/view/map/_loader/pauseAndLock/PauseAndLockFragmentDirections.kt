/*
 * Supplies the navigation targets reachable from the pause-and-lock loader screen, each as a
 * NavDirections built by a companion factory function. Every factory except actionPauseFragment
 * passes its arguments, with the same defaults, straight to NavigationMainDirections, so those
 * destinations are shared across the navigation graph. actionPauseFragment instead builds the
 * private ActionPauseFragment, which carries a Trip and a PauseMode. When navigating, the
 * navigation component reads that object's actionId and its arguments Bundle. Its equality and
 * hashing cover both fields, so two directions with equal trip and mode compare equal.
 */
package io.quabevan.zoov.view.map._loader.pauseAndLock

import android.location.Location
import android.os.Bundle
import android.os.Parcelable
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
 * The private constructor stops instances from being created, so callers reach every target only
 * through the companion functions.
 */
class PauseAndLockFragmentDirections private constructor() {
    companion object {
        /**
         * A caller that omits departureUseCurrentLocation gets true; booking and estimation are
         * required and passed on in the same order.
         */
        fun actionGlobalBookedFragment(booking: Booking, estimation: Estimate,
                departureUseCurrentLocation: Boolean = true): NavDirections =
                NavigationMainDirections.actionGlobalBookedFragment(booking,
                estimation, departureUseCurrentLocation)

        fun actionGlobalBordeauxModalFragment(): NavDirections =
                NavigationMainDirections.actionGlobalBordeauxModalFragment()

        fun actionGlobalErrorProductDockingFragment(): NavDirections =
                NavigationMainDirections.actionGlobalErrorProductDockingFragment()

        fun actionGlobalErrorProductFragment(): NavDirections =
                NavigationMainDirections.actionGlobalErrorProductFragment()

        /**
         * A null trip is allowed here and forwarded unchanged, as in
         * actionGlobalErrorStackInOrderFragment below.
         */
        fun actionGlobalErrorStackFullFragment(trip: Trip?): NavDirections =
                NavigationMainDirections.actionGlobalErrorStackFullFragment(trip)

        fun actionGlobalErrorStackInOrderFragment(trip: Trip?): NavDirections =
                NavigationMainDirections.actionGlobalErrorStackInOrderFragment(trip)

        /**
         * Unlike the two stack errors above, trip is required here and only location may be null.
         */
        fun actionGlobalErrorStackMaintenanceFragment(trip: Trip, location: Location?): NavDirections
                = NavigationMainDirections.actionGlobalErrorStackMaintenanceFragment(trip, location)

        fun actionGlobalErrorStartSoftUnlockFragment(bikeId: Int, errorCode: Int): NavDirections =
                NavigationMainDirections.actionGlobalErrorStartSoftUnlockFragment(bikeId, errorCode)

        /**
         * Only the destination is required; departure and pickup default to null and are passed by
         * name, so their order in the target cannot swap them.
         */
        fun actionGlobalEstimateFragment(selectedDestination: Place, selectedDeparture: Place? =
                null, pickup: Pickup? = null): NavDirections =
                NavigationMainDirections.actionGlobalEstimateFragment(selectedDestination,
                selectedDeparture = selectedDeparture, pickup = pickup)

        fun actionGlobalGpsConsentDialog(): NavDirections =
                NavigationMainDirections.actionGlobalGpsConsentDialog()

        fun actionGlobalHomeFragment(): NavDirections =
                NavigationMainDirections.actionGlobalHomeFragment()

        fun actionGlobalListRfidFragment(): NavDirections =
                NavigationMainDirections.actionGlobalListRfidFragment()

        fun actionGlobalLoaderMaintenanceFragment(): NavDirections =
                NavigationMainDirections.actionGlobalLoaderMaintenanceFragment()

        /**
         * With no arguments this forwards a null unpaidRentals and unpaidBenefits false.
         */
        fun actionGlobalMoreRentalsToRegularizeFragment(unpaidRentals:
                UnpaidRentals? = null, unpaidBenefits: Boolean = false): NavDirections =
                NavigationMainDirections.actionGlobalMoreRentalsToRegularizeFragment(unpaidRentals =
                unpaidRentals, unpaidBenefits = unpaidBenefits)

        fun actionGlobalNavigationChangeDestinationFragment(): NavDirections =
                NavigationMainDirections.actionGlobalNavigationChangeDestinationFragment()

        fun actionGlobalNavigationFragment(data: Trip): NavDirections =
                NavigationMainDirections.actionGlobalNavigationFragment(data)

        fun actionGlobalNoActivePlanDialog(): NavDirections =
                NavigationMainDirections.actionGlobalNoActivePlanDialog()

        fun actionGlobalNoPaymentMethodDialog(): NavDirections =
                NavigationMainDirections.actionGlobalNoPaymentMethodDialog()

        /**
         * Takes the same trip and pause mode as actionPauseFragment, but the action id and Bundle
         * come from NavigationMainDirections rather than from this screen's own
         * R.id.action_pauseFragment.
         */
        fun actionGlobalPauseFragment(trip: Trip, pauseMode: PauseMode): NavDirections =
                NavigationMainDirections.actionGlobalPauseFragment(trip, pauseMode)

        /**
         * All three parameters are optional, so a call with no arguments forwards null, null and
         * false.
         */
        fun actionGlobalPaymentCheckoutFragment(paymentInfo: PaymentInfo? = null, unpaidRentals:
                UnpaidRentals? = null, unpaidBenefits: Boolean = false): NavDirections =
                NavigationMainDirections.actionGlobalPaymentCheckoutFragment(paymentInfo = paymentInfo,
                unpaidRentals = unpaidRentals, unpaidBenefits = unpaidBenefits)

        fun actionGlobalPaymentErrorDialog(): NavDirections =
                NavigationMainDirections.actionGlobalPaymentErrorDialog()

        fun actionGlobalReferralFragment(): NavDirections =
                NavigationMainDirections.actionGlobalReferralFragment()

        fun actionGlobalReferralModalInciteFragment(): NavDirections =
                NavigationMainDirections.actionGlobalReferralModalInciteFragment()

        fun actionGlobalReportOutcomeInTripFragment(): NavDirections =
                NavigationMainDirections.actionGlobalReportOutcomeInTripFragment()

        /**
         * isSoftUnlock defaults to false; startedTrip and comesFromSocket must always be given.
         */
        fun actionGlobalRestitutionFragment(startedTrip: Trip, comesFromSocket: Boolean,
                isSoftUnlock: Boolean = false): NavDirections =
                NavigationMainDirections.actionGlobalRestitutionFragment(startedTrip, comesFromSocket,
                isSoftUnlock)

        fun actionGlobalRestitutionRerouteFragment(response: EndVerifyResponse): NavDirections =
                NavigationMainDirections.actionGlobalRestitutionRerouteFragment(response)

        fun actionGlobalRfidPairingFragment(): NavDirections =
                NavigationMainDirections.actionGlobalRfidPairingFragment()

        /**
         * Only openMode is required; the two places and the deep-link destination string default
         * to null and are forwarded by name.
         */
        fun actionGlobalSearchFragment(openMode: OpenMode, departure: Place? = null, arrival: Place?
                = null, deepLinkSearchDestination: String? = null): NavDirections =
                NavigationMainDirections.actionGlobalSearchFragment(openMode, departure = departure,
                arrival = arrival, deepLinkSearchDestination = deepLinkSearchDestination)

        fun actionGlobalSplashLoadingFragment(): NavDirections =
                NavigationMainDirections.actionGlobalSplashLoadingFragment()

        /**
         * Only bikeId and comesFromSocketStart are required; the rest default to null or false.
         * Every argument after bikeId is passed by name, so the three String? ids cannot be
         * swapped even if the target lists them in a different order.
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
        ): NavDirections = NavigationMainDirections.actionGlobalStartAndConnectFragment(bikeId,
                comesFromSocketStart = comesFromSocketStart, bookingId = bookingId, estimateId =
                estimateId ,comesFrom3DS = comesFrom3DS, paymentMethodId = paymentMethodId ,
                softUnlock = softUnlock, skipPreferredBike = skipPreferredBike,
                maintenanceStateVehicle = maintenanceStateVehicle)

        /**
         * Without an argument this forwards hasReferrer as false.
         */
        fun actionGlobalStartOnBoardingDialogFragment(hasReferrer: Boolean = false): NavDirections =
                NavigationMainDirections.actionGlobalStartOnBoardingDialogFragment(hasReferrer)

        fun actionGlobalTrackingConsentDialog(): NavDirections =
                NavigationMainDirections.actionGlobalTrackingConsentDialog()

        fun actionGlobalTripSummaryFragment(endedTrip: Trip): NavDirections =
                NavigationMainDirections.actionGlobalTripSummaryFragment(endedTrip)

        /**
         * tutorialAvailable is a required String, and trip is optional and null by default.
         */
        fun actionGlobalTutorialFragment(tutorialAvailable: String, trip: Trip? = null): NavDirections
                = NavigationMainDirections.actionGlobalTutorialFragment(tutorialAvailable, trip)

        /**
         * The one factory that does not delegate; it wraps its arguments in this screen's own
         * ActionPauseFragment.
         */
        fun actionPauseFragment(trip: Trip, pauseMode: PauseMode): NavDirections =
                ActionPauseFragment(trip, pauseMode)

        /**
         * Same parameters and default as actionGlobalRestitutionFragment, forwarded by name to
         * NavigationMainDirections.endRFID.
         */
        fun endRFID(startedTrip: Trip, comesFromSocket: Boolean, isSoftUnlock: Boolean = false):
                NavDirections = NavigationMainDirections.endRFID(startedTrip = startedTrip,
                comesFromSocket = comesFromSocket, isSoftUnlock = isSoftUnlock)
    }

    /**
     * Created only by actionPauseFragment; it holds the two values until the navigation component
     * reads them as a Bundle.
     */
    private class ActionPauseFragment(
        public val trip: Trip,
        public val pauseMode: PauseMode
    ) : NavDirections {
        /**
         * Fixed for every instance, whatever trip or pause mode it carries.
         */
        override val actionId: Int = R.id.action_pauseFragment

        /**
         * The getter builds a new Bundle on each read, storing trip under "trip" and pauseMode
         * under "pause_mode".
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The storage form is chosen by a runtime type check. Parcelable is tried first,
                // so a Trip that implements both interfaces is stored as Parcelable. If it
                // implements neither, the exception is thrown when arguments is read, not when the
                // object is built.
                if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
                    result.putParcelable("trip", this.trip as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
                    result.putSerializable("trip", this.trip as Serializable)
                } else {
                    throw UnsupportedOperationException(Trip::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }

                // A Kotlin enum extends java.lang.Enum, which is Serializable, so an enum
                // PauseMode takes the Serializable branch unless it also implements Parcelable.
                if (Parcelable::class.java.isAssignableFrom(PauseMode::class.java)) {
                    result.putParcelable("pause_mode", this.pauseMode as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PauseMode::class.java)) {
                    result.putSerializable("pause_mode", this.pauseMode as Serializable)
                } else {
                    throw UnsupportedOperationException(PauseMode::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }

                return result
            }

        /**
         * Equality is by value: both fields are compared with their own equals, after the
         * exact-class check rejects other types.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || this::class != other::class) return false

            other as ActionPauseFragment

            if (trip != other.trip) return false
            if (pauseMode != other.pauseMode) return false

            return true
        }

        /**
         * Combines the two field hashes so that equal objects hash alike; for example, trip hash 2
         * and pauseMode hash 5 give 31 * 2 + 5 = 67.
         */
        override fun hashCode(): Int {
            var result = trip.hashCode()
            result = 31 * result + pauseMode.hashCode()
            return result
        }

        /**
         * Shows both fields using their own toString output.
         */
        override fun toString(): String {
            return "ActionPauseFragment(trip=$trip, pauseMode=$pauseMode)"
        }
    }
}
