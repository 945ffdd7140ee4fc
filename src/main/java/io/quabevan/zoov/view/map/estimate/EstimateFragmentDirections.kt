/*
 * Builds the navigation requests that leave the estimate screen. Each companion function turns its
 * arguments into a NavDirections value that a NavController can follow. Three of them build
 * private data classes, each pairing a fixed action resource id with a Bundle. Every other
 * function passes its arguments, unchanged and in the same order, to the function of the same name
 * on NavigationMainDirections. The Bundle getters choose Parcelable or Serializable storage for
 * each argument type by reflection when the arguments are read, so a model type that implements
 * neither is caught at that point and not at construction.
 */
package io.quabevan.zoov.view.map.estimate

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
 * Holds no instance state; callers use only the companion functions, and the action classes stay
 * private, so the NavDirections interface is their only public face.
 */
public class EstimateFragmentDirections {
    public companion object {
        /**
         * The defaults leave departure, arrival and the deep-link text null; those keys are still
         * written to the Bundle, holding null values, so the receiver sees them as present but
         * empty.
         */
        public fun actionSearchFragment(
            openMode: OpenMode,
            departure: Place? = null,
            arrival: Place? = null,
            deepLinkSearchDestination: String? = null,
        ): NavDirections = ActionSearchFragment(openMode, departure, arrival, deepLinkSearchDestination)

        /**
         * Destination must be non-null while departure may be null; the two types are checked
         * separately in ActionEstimateErrorFragment.arguments.
         */
        public fun actionEstimateErrorFragment(departure: Place?, destination: Place):
                NavDirections = ActionEstimateErrorFragment(departure, destination)

        /**
         * Takes the same parameters as actionGlobalBookedFragment but uses the local action id
         * R.id.action_bookedFragment; when omitted, departureUseCurrentLocation is true.
         */
        public fun actionBookedFragment(
            booking: Booking,
            estimation: Estimate,
            departureUseCurrentLocation: Boolean = true,
        ): NavDirections = ActionBookedFragment(booking, estimation, departureUseCurrentLocation)

        /**
         * This function and every companion function after it only forward to
         * NavigationMainDirections; any default declared here is applied before forwarding, so
         * omitting isSoftUnlock sends false.
         */
        public fun endRFID(
            startedTrip: Trip,
            comesFromSocket: Boolean,
            isSoftUnlock: Boolean = false,
        ): NavDirections = NavigationMainDirections.endRFID(startedTrip, comesFromSocket,
            isSoftUnlock)

        public fun actionGlobalListRfidFragment(): NavDirections =
            NavigationMainDirections.actionGlobalListRfidFragment()

        public fun actionGlobalRfidPairingFragment(): NavDirections =
            NavigationMainDirections.actionGlobalRfidPairingFragment()

        public fun actionGlobalErrorProductFragment(): NavDirections =
            NavigationMainDirections.actionGlobalErrorProductFragment()

        /**
         * Both selectedDeparture and pickup default to null, so the shortest call needs only the
         * destination.
         */
        public fun actionGlobalEstimateFragment(
            selectedDestination: Place,
            selectedDeparture: Place? = null,
            pickup: Pickup? = null,
        ): NavDirections = NavigationMainDirections.actionGlobalEstimateFragment(selectedDestination,
            selectedDeparture, pickup)

        /**
         * Global counterpart of actionSearchFragment with the same four parameters, passed on in
         * the same order.
         */
        public fun actionGlobalSearchFragment(
            openMode: OpenMode,
            departure: Place? = null,
            arrival: Place? = null,
            deepLinkSearchDestination: String? = null,
        ): NavDirections = NavigationMainDirections.actionGlobalSearchFragment(openMode, departure,
            arrival, deepLinkSearchDestination)

        public fun actionGlobalPaymentCheckoutFragment(
            paymentInfo: PaymentInfo? = null,
            unpaidRentals: UnpaidRentals? = null,
            unpaidBenefits: Boolean = false,
        ): NavDirections = NavigationMainDirections.actionGlobalPaymentCheckoutFragment(paymentInfo,
            unpaidRentals, unpaidBenefits)

        public fun actionGlobalNavigationFragment(data: Trip): NavDirections =
            NavigationMainDirections.actionGlobalNavigationFragment(data)

        public fun actionGlobalHomeFragment(): NavDirections =
            NavigationMainDirections.actionGlobalHomeFragment()

        public fun actionGlobalNavigationChangeDestinationFragment(): NavDirections =
            NavigationMainDirections.actionGlobalNavigationChangeDestinationFragment()

        public fun actionGlobalErrorProductDockingFragment(): NavDirections =
            NavigationMainDirections.actionGlobalErrorProductDockingFragment()

        public fun actionGlobalLoaderMaintenanceFragment(): NavDirections =
            NavigationMainDirections.actionGlobalLoaderMaintenanceFragment()

        public fun actionGlobalGpsConsentDialog(): NavDirections =
            NavigationMainDirections.actionGlobalGpsConsentDialog()

        public fun actionGlobalTrackingConsentDialog(): NavDirections =
            NavigationMainDirections.actionGlobalTrackingConsentDialog()

        public fun actionGlobalErrorStackInOrderFragment(trip: Trip?): NavDirections =
            NavigationMainDirections.actionGlobalErrorStackInOrderFragment(trip)

        /**
         * Both arguments are plain Ints passed by position, so swapping bikeId and errorCode at a
         * call site compiles without any error.
         */
        public fun actionGlobalErrorStartSoftUnlockFragment(bikeId: Int, errorCode: Int):
                NavDirections = NavigationMainDirections.actionGlobalErrorStartSoftUnlockFragment(bikeId,
            errorCode)

        public fun actionGlobalTutorialFragment(tutorialAvailable: String, trip: Trip? = null):
                NavDirections = NavigationMainDirections.actionGlobalTutorialFragment(tutorialAvailable,
            trip)

        public fun actionGlobalErrorStackMaintenanceFragment(trip: Trip, location: Location?):
                NavDirections = NavigationMainDirections.actionGlobalErrorStackMaintenanceFragment(trip,
            location)

        public fun actionGlobalErrorStackFullFragment(trip: Trip?): NavDirections =
            NavigationMainDirections.actionGlobalErrorStackFullFragment(trip)

        /**
         * The nine arguments are forwarded by position; the three nullable Strings and the four
         * Booleans share types, so reordering them here would silently swap values instead of
         * failing to compile.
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

        public fun actionGlobalRestitutionFragment(
            startedTrip: Trip,
            comesFromSocket: Boolean,
            isSoftUnlock: Boolean = false,
        ): NavDirections = NavigationMainDirections.actionGlobalRestitutionFragment(startedTrip,
            comesFromSocket, isSoftUnlock)

        /**
         * Same signature and default as actionBookedFragment, but the action id comes from
         * NavigationMainDirections instead of this class.
         */
        public fun actionGlobalBookedFragment(
            booking: Booking,
            estimation: Estimate,
            departureUseCurrentLocation: Boolean = true,
        ): NavDirections = NavigationMainDirections.actionGlobalBookedFragment(booking, estimation,
            departureUseCurrentLocation)

        public fun actionGlobalNoPaymentMethodDialog(): NavDirections =
            NavigationMainDirections.actionGlobalNoPaymentMethodDialog()

        public fun actionGlobalNoActivePlanDialog(): NavDirections =
            NavigationMainDirections.actionGlobalNoActivePlanDialog()

        public fun actionGlobalPaymentErrorDialog(): NavDirections =
            NavigationMainDirections.actionGlobalPaymentErrorDialog()

        public fun actionGlobalStartOnBoardingDialogFragment(hasReferrer: Boolean = false):
                NavDirections =
            NavigationMainDirections.actionGlobalStartOnBoardingDialogFragment(hasReferrer)

        public fun actionGlobalRestitutionRerouteFragment(response: EndVerifyResponse):
                NavDirections =
            NavigationMainDirections.actionGlobalRestitutionRerouteFragment(response)

        public fun actionGlobalPauseFragment(trip: Trip, pauseMode: PauseMode):
                NavDirections = NavigationMainDirections.actionGlobalPauseFragment(trip,
            pauseMode)

        public fun actionGlobalReferralModalInciteFragment(): NavDirections =
            NavigationMainDirections.actionGlobalReferralModalInciteFragment()

        public fun actionGlobalReportOutcomeInTripFragment(): NavDirections =
            NavigationMainDirections.actionGlobalReportOutcomeInTripFragment()

        /**
         * Takes the same unpaid-rental pair as actionGlobalPaymentCheckoutFragment, without
         * paymentInfo.
         */
        public fun actionGlobalMoreRentalsToRegularizeFragment(
            unpaidRentals: UnpaidRentals? = null,
            unpaidBenefits: Boolean = false,
        ): NavDirections =
            NavigationMainDirections.actionGlobalMoreRentalsToRegularizeFragment(unpaidRentals,
                unpaidBenefits)

        public fun actionGlobalReferralFragment(): NavDirections =
            NavigationMainDirections.actionGlobalReferralFragment()

        public fun actionGlobalTripSummaryFragment(endedTrip: Trip): NavDirections =
            NavigationMainDirections.actionGlobalTripSummaryFragment(endedTrip)

        public fun actionGlobalBordeauxModalFragment(): NavDirections =
            NavigationMainDirections.actionGlobalBordeauxModalFragment()

        public fun actionGlobalSplashLoadingFragment(): NavDirections =
            NavigationMainDirections.actionGlobalSplashLoadingFragment()
    }

    /**
     * Being a data class, two instances with equal openMode, departure, arrival and deep-link text
     * are equal and have the same hash.
     */
    private data class ActionSearchFragment(
        public val openMode: OpenMode,
        public val departure: Place?,
        public val arrival: Place?,
        public val deepLinkSearchDestination: String?,
    ) : NavDirections {
        /**
         * NavController uses this id to look up which destination the action leads to.
         */
        public override val actionId: Int = R.id.action_searchFragment

        /**
         * The casts below are reached only after isAssignableFrom has confirmed the class
         * implements the target interface, so they succeed at runtime; the annotation silences the
         * static warning that the types look unrelated.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        public override val arguments: Bundle
            get() {
                // A new Bundle is built on every read of arguments, so changing one returned
                // Bundle does not affect later reads.
                val result = Bundle()
                // The test is made on the declared class Place, not on the value, so a null
                // departure still takes this branch and the nullable cast stores a null value
                // under the key.
                if (Parcelable::class.java.isAssignableFrom(Place::class.java)) {
                    result.putParcelable("departure", this.departure as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Place::class.java)) {
                    result.putSerializable("departure", this.departure as Serializable?)
                }
                // This chain has no else branch, so if Place were neither Parcelable nor
                // Serializable, the arrival key would be omitted instead of raising an exception.
                if (Parcelable::class.java.isAssignableFrom(Place::class.java)) {
                    result.putParcelable("arrival", this.arrival as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Place::class.java)) {
                    result.putSerializable("arrival", this.arrival as Serializable?)
                }
                // Stored under its parameter name; the receiving side reads each argument by these
                // exact key strings, so renaming one breaks the lookup there.
                result.putString("deepLinkSearchDestination", this.deepLinkSearchDestination)
                // If OpenMode is an enum class, the Parcelable test fails and the Serializable
                // test passes, because java.lang.Enum implements Serializable; the value then goes
                // in through putSerializable, which the error message below means by "must be an
                // Enum".
                if (Parcelable::class.java.isAssignableFrom(OpenMode::class.java)) {
                    result.putParcelable("openMode", this.openMode as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(OpenMode::class.java)) {
                    result.putSerializable("openMode", this.openMode as Serializable)
                } else {
                    // Thrown from the getter, so the failure surfaces when navigation reads the
                    // arguments, not when the action object is created.
                    throw UnsupportedOperationException(OpenMode::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Destination is required, but the departure may be null; each gets its own storage check.
     */
    private data class ActionEstimateErrorFragment(
        public val departure: Place?,
        public val destination: Place,
    ) : NavDirections {
        public override val actionId: Int = R.id.action_estimateErrorFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        public override val arguments: Bundle
            get() {
                val result = Bundle()
                // Unlike departure in ActionSearchFragment, this chain throws when Place is
                // neither Parcelable nor Serializable, even though the value itself may be null.
                if (Parcelable::class.java.isAssignableFrom(Place::class.java)) {
                    result.putParcelable("departure", this.departure as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Place::class.java)) {
                    result.putSerializable("departure", this.departure as Serializable?)
                } else {
                    throw UnsupportedOperationException(Place::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (Parcelable::class.java.isAssignableFrom(Place::class.java)) {
                    // The non-null cast fits the non-null destination property; a null value
                    // cannot reach this point.
                    result.putParcelable("destination", this.destination as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Place::class.java)) {
                    result.putSerializable("destination", this.destination as Serializable)
                } else {
                    throw UnsupportedOperationException(Place::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Equality covers the booking, the estimate and the flag, so two actions differing only in
     * departureUseCurrentLocation are not equal.
     */
    private data class ActionBookedFragment(
        public val booking: Booking,
        public val estimation: Estimate,
        public val departureUseCurrentLocation: Boolean,
    ) : NavDirections {
        public override val actionId: Int = R.id.action_bookedFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        public override val arguments: Bundle
            get() {
                val result = Bundle()
                // Booking and Estimate are both required, so both chains end in an exception
                // rather than skipping the key.
                if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
                    result.putParcelable("booking", this.booking as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Booking::class.java)) {
                    result.putSerializable("booking", this.booking as Serializable)
                } else {
                    throw UnsupportedOperationException(Booking::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (Parcelable::class.java.isAssignableFrom(Estimate::class.java)) {
                    result.putParcelable("estimation", this.estimation as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Estimate::class.java)) {
                    result.putSerializable("estimation", this.estimation as Serializable)
                } else {
                    throw UnsupportedOperationException(Estimate::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Primitives need no type test; the flag is always written, true when the factory
                // default is used.
                result.putBoolean("departureUseCurrentLocation", this.departureUseCurrentLocation)
                // The finished Bundle holds exactly three keys: booking, estimation and
                // departureUseCurrentLocation.
                return result
            }
    }
}
