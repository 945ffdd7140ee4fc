/*
 * Builds the navigation requests that the home map screen hands to the navigation controller. Each
 * companion function returns a NavDirections value that pairs a destination action ID with an
 * argument Bundle. Six requests are served by the nested classes, which keep their arguments as
 * properties and turn them into a Bundle only when arguments is read. Two are argument-less
 * ActionOnlyNavDirections, and every other one is passed straight through to
 * NavigationMainDirections with its values unchanged. The nested classes hold no mutable or shared
 * state, so requests can be built, compared and read in any order. Their equals and hashCode
 * compare field values.
 */
package io.quabevan.zoov.view.map.home

import android.location.Location
import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.mapbox.geojson.Point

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
import io.quabevan.zoov.view.create_favorite.CreateFavoriteFragment
import io.quabevan.zoov.view.map.pickup_click.PickupSelectionArgs
import io.quabevan.zoov.view.search_address.OpenMode

import java.io.Serializable

/**
 * Holds no instance state; its members are the companion factories and the nested request classes,
 * which callers can create without an outer instance.
 */
class HomeFragmentDirections {

    /**
     * Every factory returns the NavDirections interface rather than a concrete class. A request
     * can therefore be local, argument-less or forwarded without call sites seeing the difference.
     */
    companion object {

        /**
         * The string is not checked here; it reaches the Bundle unchanged under the key
         * "tutorialAvailable".
         */
        fun actionBeforeScanTutorial(tutorialAvailable: String): NavDirections {
            return ActionBeforeScanTutorial(tutorialAvailable)
        }

        /**
         * The departure and the pickup default to null, so a caller with only a destination gets a
         * request whose other two fields are null. The Bundle then holds null for them, or leaves
         * a key out, depending on how their types are written.
         */
        fun actionEstimateFragment(
            selectedDestination: Place,
            selectedDeparture: Place? = null,
            pickup: Pickup? = null,
        ): NavDirections {
            return ActionEstimateFragment(selectedDestination, selectedDeparture, pickup)
        }

        /**
         * Forwards to NavigationMainDirections. departureUseCurrentLocation defaults to true here.
         * The three values are passed by position, so their order must match the callee's
         * parameters.
         */
        fun actionGlobalBookedFragment(
            booking: Booking,
            estimation: Estimate,
            departureUseCurrentLocation: Boolean = true,
        ): NavDirections {
            return NavigationMainDirections.actionGlobalBookedFragment(
                booking,
                estimation,
                departureUseCurrentLocation
            )
        }

        /**
         * This and the other argument-free global factories only forward. The returned request,
         * including its action ID, is decided entirely by NavigationMainDirections.
         */
        fun actionGlobalBordeauxModalFragment(): NavDirections {
            return NavigationMainDirections.actionGlobalBordeauxModalFragment()
        }

        fun actionGlobalErrorProductDockingFragment(): NavDirections {
            return NavigationMainDirections.actionGlobalErrorProductDockingFragment()
        }

        fun actionGlobalErrorProductFragment(): NavDirections {
            return NavigationMainDirections.actionGlobalErrorProductFragment()
        }

        /**
         * trip is nullable and passed through untouched, so a null trip reaches the callee as
         * null.
         */
        fun actionGlobalErrorStackFullFragment(trip: Trip?): NavDirections {
            return NavigationMainDirections.actionGlobalErrorStackFullFragment(trip)
        }

        fun actionGlobalErrorStackInOrderFragment(trip: Trip?): NavDirections {
            return NavigationMainDirections.actionGlobalErrorStackInOrderFragment(trip)
        }

        /**
         * Unlike the two stack errors above, trip is required here and only location may be null.
         */
        fun actionGlobalErrorStackMaintenanceFragment(
            trip: Trip,
            location: Location?,
        ): NavDirections {
            return NavigationMainDirections.actionGlobalErrorStackMaintenanceFragment(
                trip, location
            )
        }

        /**
         * Both values are plain Ints passed in the order bikeId, then errorCode. Swapping them at
         * a call site would still compile, so callers must keep that order.
         */
        fun actionGlobalErrorStartSoftUnlockFragment(bikeId: Int, errorCode: Int): NavDirections {
            return NavigationMainDirections.actionGlobalErrorStartSoftUnlockFragment(
                bikeId,
                errorCode
            )
        }

        /**
         * Takes the same parameters and defaults as actionEstimateFragment. It returns whatever
         * NavigationMainDirections builds rather than the local ActionEstimateFragment.
         */
        fun actionGlobalEstimateFragment(
            selectedDestination: Place,
            selectedDeparture: Place? = null,
            pickup: Pickup? = null,
        ): NavDirections {
            return NavigationMainDirections.actionGlobalEstimateFragment(
                selectedDestination,
                selectedDeparture,
                pickup
            )
        }

        fun actionGlobalGpsConsentDialog(): NavDirections {
            return NavigationMainDirections.actionGlobalGpsConsentDialog()
        }

        fun actionGlobalHomeFragment(): NavDirections {
            return NavigationMainDirections.actionGlobalHomeFragment()
        }

        fun actionGlobalListRfidFragment(): NavDirections {
            return NavigationMainDirections.actionGlobalListRfidFragment()
        }

        fun actionGlobalLoaderMaintenanceFragment(): NavDirections {
            return NavigationMainDirections.actionGlobalLoaderMaintenanceFragment()
        }

        /**
         * Both arguments are optional. With none given, the request carries null rentals and
         * unpaidBenefits false.
         */
        fun actionGlobalMoreRentalsToRegularizeFragment(
            unpaidRentals: UnpaidRentals? = null,
            unpaidBenefits: Boolean = false,
        ): NavDirections {
            return NavigationMainDirections.actionGlobalMoreRentalsToRegularizeFragment(
                unpaidRentals,
                unpaidBenefits
            )
        }

        fun actionGlobalNavigationChangeDestinationFragment(): NavDirections {
            return NavigationMainDirections.actionGlobalNavigationChangeDestinationFragment()
        }

        fun actionGlobalNavigationFragment(data: Trip): NavDirections {
            return NavigationMainDirections.actionGlobalNavigationFragment(data)
        }

        fun actionGlobalNoActivePlanDialog(): NavDirections {
            return NavigationMainDirections.actionGlobalNoActivePlanDialog()
        }

        fun actionGlobalNoPaymentMethodDialog(): NavDirections {
            return NavigationMainDirections.actionGlobalNoPaymentMethodDialog()
        }

        fun actionGlobalPauseFragment(trip: Trip, pauseMode: PauseMode): NavDirections {
            return NavigationMainDirections.actionGlobalPauseFragment(trip, pauseMode)
        }

        /**
         * Places an optional paymentInfo in front of the same two values used by the regularise
         * request. All three are forwarded in this order and default to null, null and false.
         */
        fun actionGlobalPaymentCheckoutFragment(
            paymentInfo: PaymentInfo? = null,
            unpaidRentals: UnpaidRentals? = null,
            unpaidBenefits: Boolean = false,
        ): NavDirections {
            return NavigationMainDirections.actionGlobalPaymentCheckoutFragment(
                paymentInfo,
                unpaidRentals,
                unpaidBenefits
            )
        }

        fun actionGlobalPaymentErrorDialog(): NavDirections {
            return NavigationMainDirections.actionGlobalPaymentErrorDialog()
        }

        fun actionGlobalReferralFragment(): NavDirections {
            return NavigationMainDirections.actionGlobalReferralFragment()
        }

        fun actionGlobalReferralModalInciteFragment(): NavDirections {
            return NavigationMainDirections.actionGlobalReferralModalInciteFragment()
        }

        fun actionGlobalReportOutcomeInTripFragment(): NavDirections {
            return NavigationMainDirections.actionGlobalReportOutcomeInTripFragment()
        }

        /**
         * comesFromSocket has no default and must always be given; isSoftUnlock defaults to false.
         * endRFID at the end of the companion takes the same three parameters and defaults but
         * calls a different NavigationMainDirections function.
         */
        fun actionGlobalRestitutionFragment(
            startedTrip: Trip,
            comesFromSocket: Boolean,
            isSoftUnlock: Boolean = false,
        ): NavDirections {
            return NavigationMainDirections.actionGlobalRestitutionFragment(
                startedTrip,
                comesFromSocket,
                isSoftUnlock
            )
        }

        fun actionGlobalRestitutionRerouteFragment(response: EndVerifyResponse): NavDirections {
            return NavigationMainDirections.actionGlobalRestitutionRerouteFragment(response)
        }

        fun actionGlobalRfidPairingFragment(): NavDirections {
            return NavigationMainDirections.actionGlobalRfidPairingFragment()
        }

        /**
         * Has the same parameter list and defaults as actionSearchAddressFragment. This one
         * forwards, while that one builds the local ActionSearchAddressFragment.
         */
        fun actionGlobalSearchFragment(
            openMode: OpenMode,
            departure: Place? = null,
            arrival: Place? = null,
            deepLinkSearchDestination: String? = null,
        ): NavDirections {
            return NavigationMainDirections.actionGlobalSearchFragment(
                openMode,
                departure,
                arrival,
                deepLinkSearchDestination
            )
        }

        fun actionGlobalSplashLoadingFragment(): NavDirections {
            return NavigationMainDirections.actionGlobalSplashLoadingFragment()
        }

        /**
         * Nine values are forwarded by position, and several share a type: three nullable Strings
         * and four Booleans. Reordering arguments here would still compile yet could send, for
         * example, an estimateId as the bookingId. Only bikeId and comesFromSocketStart are
         * required.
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
        ): NavDirections {
            return NavigationMainDirections.actionGlobalStartAndConnectFragment(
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
        }

        fun actionGlobalStartOnBoardingDialogFragment(hasReferrer: Boolean = false): NavDirections {
            return NavigationMainDirections.actionGlobalStartOnBoardingDialogFragment(hasReferrer)
        }

        fun actionGlobalTrackingConsentDialog(): NavDirections {
            return NavigationMainDirections.actionGlobalTrackingConsentDialog()
        }

        fun actionGlobalTripSummaryFragment(endedTrip: Trip): NavDirections {
            return NavigationMainDirections.actionGlobalTripSummaryFragment(endedTrip)
        }

        /**
         * tutorialAvailable is required, as in actionBeforeScanTutorial. This variant also
         * forwards an optional trip and goes through NavigationMainDirections instead of a local
         * class.
         */
        fun actionGlobalTutorialFragment(
            tutorialAvailable: String,
            trip: Trip? = null,
        ): NavDirections {
            return NavigationMainDirections.actionGlobalTutorialFragment(tutorialAvailable, trip)
        }

        /**
         * The single argument is required. Whether it can be written to a Bundle is checked only
         * when the request's arguments are read, not here.
         */
        fun actionPickupSelectionFragment(pickupsSelectionArgs: PickupSelectionArgs): NavDirections {
            return ActionPickupSelectionFragment(pickupsSelectionArgs)
        }

        /**
         * Only openMode is required; the point and both places default to null.
         * ActionPinOnMapSearchAddressFragment throws when reading arguments if OpenMode cannot be
         * stored, but it only skips the nullable fields in that case.
         */
        fun actionPinOnMapSearchAddressFragment(
            openMode: OpenMode,
            clickedPoint: Point? = null,
            departure: Place? = null,
            arrival: Place? = null,
        ): NavDirections {
            return ActionPinOnMapSearchAddressFragment(openMode, clickedPoint, departure, arrival)
        }

        /**
         * Takes CreateFavoriteFragment.OpenMode, a different type from the OpenMode used by the
         * search factories. Both end up under the same "openMode" key.
         */
        fun actionSearchAddressFavoriteFragment(openMode: CreateFavoriteFragment.OpenMode): NavDirections {
            return ActionSearchAddressFavoriteFragment(openMode)
        }

        fun actionSearchAddressFragment(
            openMode: OpenMode,
            departure: Place? = null,
            arrival: Place? = null,
            deepLinkSearchDestination: String? = null,
        ): NavDirections {
            return ActionSearchAddressFragment(
                openMode,
                departure,
                arrival,
                deepLinkSearchDestination
            )
        }

        /**
         * Carries only the action ID. ActionOnlyNavDirections supplies an empty argument Bundle,
         * so the target screen receives no values from here.
         */
        fun actionTripFeedbackBadModalFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_tripFeedbackBadModalFragment)
        }

        /**
         * Same shape as the bad-feedback request, differing only in the action ID.
         */
        fun actionTripFeedbackGoodModalFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_tripFeedbackGoodModalFragment)
        }

        /**
         * An expression-bodied forward with the same parameters and defaults as
         * actionGlobalRestitutionFragment, routed to NavigationMainDirections.endRFID instead.
         */
        fun endRFID(startedTrip: Trip, comesFromSocket: Boolean, isSoftUnlock: Boolean = false): NavDirections =
            NavigationMainDirections.endRFID(startedTrip, comesFromSocket, isSoftUnlock)
    }

    /**
     * Stores the tutorial string and exposes it under the key "tutorialAvailable"; the receiving
     * screen must read that exact key.
     */
    class ActionBeforeScanTutorial(val tutorialAvailable: String) : NavDirections {
        override val actionId: Int
            get() = R.id.action_beforeScanTutorial

        /**
         * Built anew on every read, as in each nested class here. Editing the returned Bundle does
         * not change this request or later reads.
         */
        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putString("tutorialAvailable", tutorialAvailable)
                return bundle
            }

        /**
         * Value equality on the single field. The identity check only short-cuts comparing an
         * instance with itself.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionBeforeScanTutorial) return false

            if (tutorialAvailable != other.tutorialAvailable) return false

            return true
        }

        /**
         * Equals the string's own hash, so requests that compare equal also hash alike.
         */
        override fun hashCode(): Int {
            var result = tutorialAvailable.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionBeforeScanTutorial(tutorialAvailable=$tutorialAvailable)"
        }
    }

    /**
     * The destination is required; the departure and the pickup may be null. The three are
     * compared, hashed and printed in this constructor order.
     */
    class ActionEstimateFragment(
        val selectedDestination: Place,
        val selectedDeparture: Place?,
        val pickup: Pickup?,
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_estimateFragment

        /**
         * Chooses between putParcelable and putSerializable for each field by testing the declared
         * class, not the runtime object, so every call takes the same branch. Enum types fall into
         * the Serializable branch, because every Java enum implements Serializable.
         */
        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                if (Parcelable::class.java.isAssignableFrom(Place::class.java)) {
                    bundle.putParcelable("selectedDestination", this.selectedDestination as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Place::class.java)) {
                    bundle.putSerializable("selectedDestination", this.selectedDestination as Serializable)
                } else {
                    // Only the required destination raises when Place implements neither
                    // interface. Reading arguments then fails before any key is written.
                    throw UnsupportedOperationException(
                        Place::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // The nullable fields have no else branch, so a type implementing neither
                // interface is simply not written. For the departure this cannot happen, since the
                // same Place check has already thrown above; for the pickup, the key would just be
                // absent.
                if (Parcelable::class.java.isAssignableFrom(Place::class.java)) {
                    bundle.putParcelable("selectedDeparture", this.selectedDeparture as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Place::class.java)) {
                    bundle.putSerializable("selectedDeparture", this.selectedDeparture as Serializable?)
                }
                if (Parcelable::class.java.isAssignableFrom(Pickup::class.java)) {
                    bundle.putParcelable("pickup", this.pickup as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Pickup::class.java)) {
                    bundle.putSerializable("pickup", this.pickup as Serializable?)
                }
                return bundle
            }

        /**
         * All three fields must match. Nullable fields compare with Kotlin's null-aware !=, so two
         * nulls count as equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionEstimateFragment) return false

            if (selectedDestination != other.selectedDestination) return false
            if (selectedDeparture != other.selectedDeparture) return false
            if (pickup != other.pickup) return false

            return true
        }

        /**
         * Combines the fields with the multiply-by-31 scheme, with null counting as 0. Example:
         * destination hash 5, no departure and pickup hash 2 give 31*5+0 = 155, then 31*155+2 =
         * 4807. Changing the field order changes the result.
         */
        override fun hashCode(): Int {
            var result = selectedDestination.hashCode()
            result = 31 * result + (selectedDeparture?.hashCode() ?: 0)
            result = 31 * result + (pickup?.hashCode() ?: 0)
            return result
        }

        /**
         * Lists every field using each value's own toString, with null fields printed as null.
         */
        override fun toString(): String {
            return "ActionEstimateFragment(selectedDestination=$selectedDestination, selectedDeparture=$selectedDeparture, pickup=$pickup)"
        }
    }

    class ActionPickupSelectionFragment(val pickupsSelectionArgs: PickupSelectionArgs) : NavDirections {
        override val actionId: Int
            get() = R.id.action_pickupSelectionFragment

        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                // The argument is non-null, so the only failure is a type that is neither
                // Parcelable nor Serializable. In that case the else branch throws while arguments
                // is being read.
                if (Parcelable::class.java.isAssignableFrom(PickupSelectionArgs::class.java)) {
                    bundle.putParcelable("pickupsSelectionArgs", this.pickupsSelectionArgs as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PickupSelectionArgs::class.java)) {
                    bundle.putSerializable(
                        "pickupsSelectionArgs",
                        this.pickupsSelectionArgs as Serializable
                    )
                } else {
                    throw UnsupportedOperationException(
                        PickupSelectionArgs::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return bundle
            }

        /**
         * Equal only when the other object is also this class and its argument is equal by its own
         * equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionPickupSelectionFragment) return false

            if (pickupsSelectionArgs != other.pickupsSelectionArgs) return false

            return true
        }

        override fun hashCode(): Int {
            var result = pickupsSelectionArgs.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionPickupSelectionFragment(pickupsSelectionArgs=$pickupsSelectionArgs)"
        }
    }

    /**
     * Only openMode is required. The three nullable fields are written only when their declared
     * types can be stored in a Bundle.
     */
    class ActionPinOnMapSearchAddressFragment(
        val openMode: OpenMode,
        val clickedPoint: Point?,
        val departure: Place?,
        val arrival: Place?,
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_pinOnMapSearchAddressFragment

        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                // openMode is written first, so if its type cannot be stored, the getter throws
                // before the point and the places are added.
                if (Parcelable::class.java.isAssignableFrom(OpenMode::class.java)) {
                    bundle.putParcelable("openMode", this.openMode as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(OpenMode::class.java)) {
                    bundle.putSerializable("openMode", this.openMode as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        OpenMode::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // The point follows the same declared-type test. A null point is handed to the put
                // call as null rather than being skipped.
                if (Parcelable::class.java.isAssignableFrom(Point::class.java)) {
                    bundle.putParcelable("clickedPoint", this.clickedPoint as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Point::class.java)) {
                    bundle.putSerializable("clickedPoint", this.clickedPoint as Serializable?)
                }
                if (Parcelable::class.java.isAssignableFrom(Place::class.java)) {
                    bundle.putParcelable("departure", this.departure as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Place::class.java)) {
                    bundle.putSerializable("departure", this.departure as Serializable?)
                }
                if (Parcelable::class.java.isAssignableFrom(Place::class.java)) {
                    bundle.putParcelable("arrival", this.arrival as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Place::class.java)) {
                    bundle.putSerializable("arrival", this.arrival as Serializable?)
                }
                return bundle
            }

        /**
         * All four fields must match. Two requests that differ only in a null versus a set clicked
         * point are unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionPinOnMapSearchAddressFragment) return false

            if (openMode != other.openMode) return false
            if (clickedPoint != other.clickedPoint) return false
            if (departure != other.departure) return false
            if (arrival != other.arrival) return false

            return true
        }

        /**
         * Example: openMode hash 1 with all three nullable fields null gives 31, then 961, then
         * 29791.
         */
        override fun hashCode(): Int {
            var result = openMode.hashCode()
            result = 31 * result + (clickedPoint?.hashCode() ?: 0)
            result = 31 * result + (departure?.hashCode() ?: 0)
            result = 31 * result + (arrival?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ActionPinOnMapSearchAddressFragment(openMode=$openMode, clickedPoint=$clickedPoint, departure=$departure, arrival=$arrival)"
        }
    }

    /**
     * Uses the same "openMode" key as the search requests but stores a
     * CreateFavoriteFragment.OpenMode. The receiving screen must read it back as that type.
     */
    class ActionSearchAddressFavoriteFragment(val openMode: CreateFavoriteFragment.OpenMode) : NavDirections {
        override val actionId: Int
            get() = R.id.action_searchAddressFavoriteFragment

        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                // The same declared-type test as the other classes, applied to the nested
                // OpenMode. The throw here fires only when arguments is read.
                if (Parcelable::class.java.isAssignableFrom(CreateFavoriteFragment.OpenMode::class.java)) {
                    bundle.putParcelable("openMode", this.openMode as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CreateFavoriteFragment.OpenMode::class.java)) {
                    bundle.putSerializable("openMode", this.openMode as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        CreateFavoriteFragment.OpenMode::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return bundle
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionSearchAddressFavoriteFragment) return false

            if (openMode != other.openMode) return false

            return true
        }

        override fun hashCode(): Int {
            var result = openMode.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionSearchAddressFavoriteFragment(openMode=$openMode)"
        }
    }

    /**
     * Carries the same four values as the parameters of actionGlobalSearchFragment, in the same
     * order.
     */
    class ActionSearchAddressFragment(
        val openMode: OpenMode,
        val departure: Place?,
        val arrival: Place?,
        val deepLinkSearchDestination: String?,
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_searchAddressFragment

        /**
         * Writes the nullable places and the deep-link string before the required openMode. If
         * OpenMode cannot be stored, the getter throws after those puts and the partly filled
         * Bundle is never returned. On success the order of puts does not change which keys a
         * reader sees.
         */
        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                if (Parcelable::class.java.isAssignableFrom(Place::class.java)) {
                    bundle.putParcelable("departure", this.departure as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Place::class.java)) {
                    bundle.putSerializable("departure", this.departure as Serializable?)
                }
                if (Parcelable::class.java.isAssignableFrom(Place::class.java)) {
                    bundle.putParcelable("arrival", this.arrival as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Place::class.java)) {
                    bundle.putSerializable("arrival", this.arrival as Serializable?)
                }
                // putString accepts null, so an absent deep-link destination is still written
                // under its key with a null value.
                bundle.putString("deepLinkSearchDestination", this.deepLinkSearchDestination)
                if (Parcelable::class.java.isAssignableFrom(OpenMode::class.java)) {
                    bundle.putParcelable("openMode", this.openMode as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(OpenMode::class.java)) {
                    bundle.putSerializable("openMode", this.openMode as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        OpenMode::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return bundle
            }

        /**
         * Compares openMode first, then the two places and the string. Any single difference makes
         * the requests unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionSearchAddressFragment) return false

            if (openMode != other.openMode) return false
            if (departure != other.departure) return false
            if (arrival != other.arrival) return false
            if (deepLinkSearchDestination != other.deepLinkSearchDestination) return false

            return true
        }

        /**
         * The deep-link string hashes by content, so two requests holding equal text hash alike
         * even when the strings are distinct objects.
         */
        override fun hashCode(): Int {
            var result = openMode.hashCode()
            result = 31 * result + (departure?.hashCode() ?: 0)
            result = 31 * result + (arrival?.hashCode() ?: 0)
            result = 31 * result + (deepLinkSearchDestination?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ActionSearchAddressFragment(openMode=$openMode, departure=$departure, arrival=$arrival, deepLinkSearchDestination=$deepLinkSearchDestination)"
        }
    }
}
