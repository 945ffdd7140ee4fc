/*
 * Provides the navigation directions that the tutorial screen can follow. Almost every factory
 * forwards its arguments unchanged to NavigationMainDirections with the same defaults. Only
 * actionRestitutionFragment builds a local ActionRestitutionFragment, which carries a fixed action
 * id and packs its three values into a Bundle each time its arguments are read. Equality and
 * hashing over those three values make two directions built from equal arguments compare equal.
 */
package io.quabevan.zoov.view.tutorial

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
 * The private constructor means the class is never instantiated; all use goes through the
 * companion factories or the nested direction type.
 */
class TutorialFragmentDirections private constructor() {
    companion object {
        /**
         * Passing only booking and estimation leaves departureUseCurrentLocation at true.
         */
        fun actionGlobalBookedFragment(
            booking: Booking,
            estimation: Estimate,
            departureUseCurrentLocation: Boolean = true,
        ): NavDirections =
            NavigationMainDirections.actionGlobalBookedFragment(booking, estimation, departureUseCurrentLocation)

        fun actionGlobalBordeauxModalFragment(): NavDirections =
            NavigationMainDirections.actionGlobalBordeauxModalFragment()

        fun actionGlobalErrorProductDockingFragment(): NavDirections =
            NavigationMainDirections.actionGlobalErrorProductDockingFragment()

        fun actionGlobalErrorProductFragment(): NavDirections =
            NavigationMainDirections.actionGlobalErrorProductFragment()

        /**
         * A null trip is forwarded as null; nothing here checks it.
         */
        fun actionGlobalErrorStackFullFragment(trip: Trip?): NavDirections =
            NavigationMainDirections.actionGlobalErrorStackFullFragment(trip)

        fun actionGlobalErrorStackInOrderFragment(trip: Trip?): NavDirections =
            NavigationMainDirections.actionGlobalErrorStackInOrderFragment(trip)

        /**
         * Here the trip is required while the location may be null, unlike the two stack-error
         * factories above, which take a nullable trip.
         */
        fun actionGlobalErrorStackMaintenanceFragment(trip: Trip, location: Location?): NavDirections =
            NavigationMainDirections.actionGlobalErrorStackMaintenanceFragment(trip, location)

        fun actionGlobalErrorStartSoftUnlockFragment(bikeId: Int, errorCode: Int): NavDirections =
            NavigationMainDirections.actionGlobalErrorStartSoftUnlockFragment(bikeId, errorCode)

        /**
         * Only the destination is required; departure and pickup default to null.
         */
        fun actionGlobalEstimateFragment(
            selectedDestination: Place,
            selectedDeparture: Place? = null,
            pickup: Pickup? = null,
        ): NavDirections =
            NavigationMainDirections.actionGlobalEstimateFragment(selectedDestination, selectedDeparture, pickup)

        fun actionGlobalGpsConsentDialog(): NavDirections = NavigationMainDirections.actionGlobalGpsConsentDialog()

        fun actionGlobalHomeFragment(): NavDirections = NavigationMainDirections.actionGlobalHomeFragment()

        fun actionGlobalListRfidFragment(): NavDirections = NavigationMainDirections.actionGlobalListRfidFragment()

        fun actionGlobalLoaderMaintenanceFragment(): NavDirections =
            NavigationMainDirections.actionGlobalLoaderMaintenanceFragment()

        /**
         * The defaults (null rentals, false benefits) match the matching parameters of
         * actionGlobalPaymentCheckoutFragment.
         */
        fun actionGlobalMoreRentalsToRegularizeFragment(
            unpaidRentals: UnpaidRentals? = null,
            unpaidBenefits: Boolean = false,
        ): NavDirections =
            NavigationMainDirections.actionGlobalMoreRentalsToRegularizeFragment(unpaidRentals, unpaidBenefits)

        fun actionGlobalNavigationChangeDestinationFragment(): NavDirections =
            NavigationMainDirections.actionGlobalNavigationChangeDestinationFragment()

        fun actionGlobalNavigationFragment(data: Trip): NavDirections =
            NavigationMainDirections.actionGlobalNavigationFragment(data)

        fun actionGlobalNoActivePlanDialog(): NavDirections = NavigationMainDirections.actionGlobalNoActivePlanDialog()

        fun actionGlobalNoPaymentMethodDialog(): NavDirections =
            NavigationMainDirections.actionGlobalNoPaymentMethodDialog()

        fun actionGlobalPauseFragment(trip: Trip, pauseMode: PauseMode): NavDirections =
            NavigationMainDirections.actionGlobalPauseFragment(trip, pauseMode)

        fun actionGlobalPaymentCheckoutFragment(
            paymentInfo: PaymentInfo? = null,
            unpaidRentals: UnpaidRentals? = null,
            unpaidBenefits: Boolean = false,
        ): NavDirections =
            NavigationMainDirections.actionGlobalPaymentCheckoutFragment(paymentInfo, unpaidRentals, unpaidBenefits)

        fun actionGlobalPaymentErrorDialog(): NavDirections = NavigationMainDirections.actionGlobalPaymentErrorDialog()

        fun actionGlobalReferralFragment(): NavDirections = NavigationMainDirections.actionGlobalReferralFragment()

        fun actionGlobalReferralModalInciteFragment(): NavDirections =
            NavigationMainDirections.actionGlobalReferralModalInciteFragment()

        fun actionGlobalReportOutcomeInTripFragment(): NavDirections =
            NavigationMainDirections.actionGlobalReportOutcomeInTripFragment()

        /**
         * This has the same parameters and defaults as actionRestitutionFragment and endRFID; the
         * three differ only in which factory builds the directions and so which action id is used.
         */
        fun actionGlobalRestitutionFragment(
            startedTrip: Trip,
            comesFromSocket: Boolean,
            isSoftUnlock: Boolean = false,
        ): NavDirections =
            NavigationMainDirections.actionGlobalRestitutionFragment(startedTrip, comesFromSocket, isSoftUnlock)

        fun actionGlobalRestitutionRerouteFragment(response: EndVerifyResponse): NavDirections =
            NavigationMainDirections.actionGlobalRestitutionRerouteFragment(response)

        fun actionGlobalRfidPairingFragment(): NavDirections = NavigationMainDirections.actionGlobalRfidPairingFragment()

        fun actionGlobalSearchFragment(
            openMode: OpenMode,
            departure: Place? = null,
            arrival: Place? = null,
            deepLinkSearchDestination: String? = null,
        ): NavDirections =
            NavigationMainDirections.actionGlobalSearchFragment(openMode, departure, arrival, deepLinkSearchDestination)

        fun actionGlobalSplashLoadingFragment(): NavDirections =
            NavigationMainDirections.actionGlobalSplashLoadingFragment()

        /**
         * The nine values are passed by position in the same order as declared. Several share a
         * type (three String? ids and four Booleans), so a swap in either list would still compile
         * but send values to the wrong arguments.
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
            NavigationMainDirections.actionGlobalStartAndConnectFragment(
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
         * tutorialAvailable is required and non-null, while trip defaults to null.
         */
        fun actionGlobalTutorialFragment(tutorialAvailable: String, trip: Trip? = null): NavDirections =
            NavigationMainDirections.actionGlobalTutorialFragment(tutorialAvailable, trip)

        /**
         * This is the only factory whose directions are built in this file rather than forwarded.
         */
        fun actionRestitutionFragment(
            startedTrip: Trip,
            comesFromSocket: Boolean,
            isSoftUnlock: Boolean = false,
        ): NavDirections =
            ActionRestitutionFragment(startedTrip, comesFromSocket, isSoftUnlock)

        fun endRFID(
            startedTrip: Trip,
            comesFromSocket: Boolean,
            isSoftUnlock: Boolean = false,
        ): NavDirections =
            NavigationMainDirections.endRFID(startedTrip, comesFromSocket, isSoftUnlock)
    }

    /**
     * Holds the restitution arguments and turns them into a Bundle on demand for the navigation
     * component.
     */
    class ActionRestitutionFragment(
        private val startedTrip: Trip,
        private val comesFromSocket: Boolean,
        private val isSoftUnlock: Boolean,
    ) : NavDirections {
        /**
         * Each read builds a new Bundle, so changes to it never affect later reads. The string
         * keys are the only link between a stored value and whoever reads it back, so renaming one
         * moves the value to a different key.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                // The check is on the Trip class, not on this instance. Parcelable is tried first,
                // so a class that implements both is stored as a Parcelable. If Trip implements
                // neither, the exception is thrown when arguments is read, not when the object is
                // built.
                if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
                    putParcelable("startedTrip", startedTrip as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
                    putSerializable("startedTrip", startedTrip as Serializable)
                } else throw UnsupportedOperationException(
                    "${Trip::class.java.name} must implement Parcelable " +
                            "or Serializable or must be an Enum."
                )
                // Booleans go straight into the Bundle, so they need no type check.
                putBoolean("comesFromSocket", comesFromSocket)
                putBoolean("isSoftUnlock", isSoftUnlock)
            }

        /**
         * This action id is fixed for every instance, whatever the arguments.
         */
        override val actionId: Int = R.id.action_restitutionFragment

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Comparing runtime classes rejects null (its javaClass is null) and any subclass, so
            // equality is symmetric.
            if (javaClass != other?.javaClass) return false

            // The cast cannot fail here because the class check above has passed.
            other as ActionRestitutionFragment

            // Trip equality is whatever Trip.equals defines; the two flags are compared by value
            // after it.
            if (startedTrip != other.startedTrip) return false
            if (comesFromSocket != other.comesFromSocket) return false
            return isSoftUnlock == other.isSoftUnlock
        }

        /**
         * Combines the same three fields as equals, so equal objects give equal hashes. For
         * example, a trip hash of 10 with comesFromSocket true and isSoftUnlock false gives
         * 31*10+1 = 311, then 31*311+0 = 9641.
         */
        override fun hashCode(): Int {
            var result = startedTrip.hashCode()
            result = 31 * result + (if (comesFromSocket) 1 else 0)
            result = 31 * result + (if (isSoftUnlock) 1 else 0)
            return result
        }

        /**
         * Includes all three arguments, which helps tell directions apart in logs.
         */
        override fun toString(): String {
            return "ActionRestitutionFragment" +
                    "(startedTrip=$startedTrip, comesFromSocket=$comesFromSocket, isSoftUnlock=$isSoftUnlock)"
        }
    }
}
