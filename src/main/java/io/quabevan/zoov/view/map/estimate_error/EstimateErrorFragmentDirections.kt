/*
 * Builds NavDirections objects for the destinations reachable from the estimate error screen,
 * which callers pass to a NavController. Almost every factory in the companion object forwards its
 * arguments unchanged, and in the same order, to the function of the same name on
 * NavigationMainDirections. The exception is actionSearchFragment, which builds the local
 * ActionSearchFragment class. That class carries the four search arguments and packs them into a
 * Bundle under fixed keys, and its value-based equality lets two directions with the same
 * arguments compare equal.
 */
package io.quabevan.zoov.view.map.estimate_error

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
 * The private constructor means the class is never instantiated; callers use only the companion
 * factories and the nested ActionSearchFragment.
 */
@StabilityInferred(parameters = 0)
class EstimateErrorFragmentDirections private constructor() {
  /**
   * Default values are applied here, before delegating, so callers may omit any parameter that has
   * one.
   */
  companion object {
    /**
     * departureUseCurrentLocation is true unless the caller passes false.
     */
    fun actionGlobalBookedFragment(
      booking: Booking,
      estimation: Estimate,
      departureUseCurrentLocation: Boolean = true
    ): NavDirections = NavigationMainDirections.actionGlobalBookedFragment(booking, estimation,
        departureUseCurrentLocation)

    fun actionGlobalBordeauxModalFragment(): NavDirections =
        NavigationMainDirections.actionGlobalBordeauxModalFragment()

    fun actionGlobalErrorProductDockingFragment(): NavDirections =
        NavigationMainDirections.actionGlobalErrorProductDockingFragment()

    fun actionGlobalErrorProductFragment(): NavDirections =
        NavigationMainDirections.actionGlobalErrorProductFragment()

    /**
     * trip may be null here, while actionGlobalErrorStackMaintenanceFragment below requires a
     * non-null Trip.
     */
    fun actionGlobalErrorStackFullFragment(trip: Trip?): NavDirections =
        NavigationMainDirections.actionGlobalErrorStackFullFragment(trip)

    fun actionGlobalErrorStackInOrderFragment(trip: Trip?): NavDirections =
        NavigationMainDirections.actionGlobalErrorStackInOrderFragment(trip)

    fun actionGlobalErrorStackMaintenanceFragment(trip: Trip, location: Location?): NavDirections =
        NavigationMainDirections.actionGlobalErrorStackMaintenanceFragment(trip, location)

    /**
     * Both integers pass through unchecked, so any Int value, including zero or negatives, reaches
     * the target unchanged.
     */
    fun actionGlobalErrorStartSoftUnlockFragment(bikeId: Int, errorCode: Int): NavDirections =
        NavigationMainDirections.actionGlobalErrorStartSoftUnlockFragment(bikeId, errorCode)

    fun actionGlobalEstimateFragment(
      selectedDestination: Place,
      selectedDeparture: Place? = null,
      pickup: Pickup? = null
    ): NavDirections = NavigationMainDirections.actionGlobalEstimateFragment(selectedDestination,
        selectedDeparture, pickup)

    fun actionGlobalGpsConsentDialog(): NavDirections =
        NavigationMainDirections.actionGlobalGpsConsentDialog()

    fun actionGlobalHomeFragment(): NavDirections =
        NavigationMainDirections.actionGlobalHomeFragment()

    fun actionGlobalListRfidFragment(): NavDirections =
        NavigationMainDirections.actionGlobalListRfidFragment()

    fun actionGlobalLoaderMaintenanceFragment(): NavDirections =
        NavigationMainDirections.actionGlobalLoaderMaintenanceFragment()

    /**
     * When called with no arguments, this forwards (null, false).
     */
    fun actionGlobalMoreRentalsToRegularizeFragment(
      unpaidRentals: UnpaidRentals? = null,
      unpaidBenefits: Boolean = false
    ): NavDirections = NavigationMainDirections.actionGlobalMoreRentalsToRegularizeFragment(
        unpaidRentals, unpaidBenefits)

    fun actionGlobalNavigationChangeDestinationFragment(): NavDirections =
        NavigationMainDirections.actionGlobalNavigationChangeDestinationFragment()

    fun actionGlobalNavigationFragment(data: Trip): NavDirections =
        NavigationMainDirections.actionGlobalNavigationFragment(data)

    fun actionGlobalNoActivePlanDialog(): NavDirections =
        NavigationMainDirections.actionGlobalNoActivePlanDialog()

    fun actionGlobalNoPaymentMethodDialog(): NavDirections =
        NavigationMainDirections.actionGlobalNoPaymentMethodDialog()

    fun actionGlobalPauseFragment(trip: Trip, pauseMode: PauseMode): NavDirections =
        NavigationMainDirections.actionGlobalPauseFragment(trip, pauseMode)

    /**
     * The three defaults mirror actionGlobalMoreRentalsToRegularizeFragment, with a nullable
     * PaymentInfo added in front.
     */
    fun actionGlobalPaymentCheckoutFragment(
      paymentInfo: PaymentInfo? = null,
      unpaidRentals: UnpaidRentals? = null,
      unpaidBenefits: Boolean = false
    ): NavDirections = NavigationMainDirections.actionGlobalPaymentCheckoutFragment(paymentInfo,
        unpaidRentals, unpaidBenefits)

    fun actionGlobalPaymentErrorDialog(): NavDirections =
        NavigationMainDirections.actionGlobalPaymentErrorDialog()

    fun actionGlobalReferralFragment(): NavDirections =
        NavigationMainDirections.actionGlobalReferralFragment()

    fun actionGlobalReferralModalInciteFragment(): NavDirections =
        NavigationMainDirections.actionGlobalReferralModalInciteFragment()

    fun actionGlobalReportOutcomeInTripFragment(): NavDirections =
        NavigationMainDirections.actionGlobalReportOutcomeInTripFragment()

    /**
     * endRFID near the end of the file takes the same three parameters and defaults but delegates
     * to a different NavigationMainDirections function.
     */
    fun actionGlobalRestitutionFragment(
      startedTrip: Trip,
      comesFromSocket: Boolean,
      isSoftUnlock: Boolean = false
    ): NavDirections = NavigationMainDirections.actionGlobalRestitutionFragment(startedTrip,
        comesFromSocket, isSoftUnlock)

    fun actionGlobalRestitutionRerouteFragment(response: EndVerifyResponse): NavDirections =
        NavigationMainDirections.actionGlobalRestitutionRerouteFragment(response)

    fun actionGlobalRfidPairingFragment(): NavDirections =
        NavigationMainDirections.actionGlobalRfidPairingFragment()

    /**
     * This has the same signature as actionSearchFragment, but it returns the global action from
     * NavigationMainDirections rather than the local ActionSearchFragment with its own action id.
     */
    fun actionGlobalSearchFragment(
      openMode: OpenMode,
      departure: Place? = null,
      arrival: Place? = null,
      deepLinkSearchDestination: String? = null
    ): NavDirections = NavigationMainDirections.actionGlobalSearchFragment(openMode, departure,
        arrival, deepLinkSearchDestination)

    fun actionGlobalSplashLoadingFragment(): NavDirections =
        NavigationMainDirections.actionGlobalSplashLoadingFragment()

    /**
     * Only bikeId and comesFromSocketStart are required; the other seven parameters default to
     * null or false and are forwarded in declaration order.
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
        comesFromSocketStart, bookingId, estimateId, comesFrom3DS, paymentMethodId, softUnlock,
        skipPreferredBike, maintenanceStateVehicle)

    fun actionGlobalStartOnBoardingDialogFragment(hasReferrer: Boolean = false): NavDirections =
        NavigationMainDirections.actionGlobalStartOnBoardingDialogFragment(hasReferrer)

    fun actionGlobalTrackingConsentDialog(): NavDirections =
        NavigationMainDirections.actionGlobalTrackingConsentDialog()

    fun actionGlobalTripSummaryFragment(endedTrip: Trip): NavDirections =
        NavigationMainDirections.actionGlobalTripSummaryFragment(endedTrip)

    /**
     * tutorialAvailable is a required String, and trip defaults to null.
     */
    fun actionGlobalTutorialFragment(tutorialAvailable: String, trip: Trip? = null): NavDirections =
        NavigationMainDirections.actionGlobalTutorialFragment(tutorialAvailable, trip)

    /**
     * This is the only factory that does not delegate; it returns a value object whose action id
     * is R.id.action_searchFragment.
     */
    fun actionSearchFragment(
      openMode: OpenMode,
      departure: Place? = null,
      arrival: Place? = null,
      deepLinkSearchDestination: String? = null
    ): NavDirections = ActionSearchFragment(openMode, departure, arrival, deepLinkSearchDestination)

    fun endRFID(
      startedTrip: Trip,
      comesFromSocket: Boolean,
      isSoftUnlock: Boolean = false
    ): NavDirections = NavigationMainDirections.endRFID(startedTrip, comesFromSocket, isSoftUnlock)
  }

  /**
   * Holds the search arguments as read-only properties; openMode is the only non-null one.
   */
  class ActionSearchFragment(
    val openMode: OpenMode,
    val departure: Place?,
    val arrival: Place?,
    val deepLinkSearchDestination: String?
  ) : NavDirections {
    override val actionId: Int = R.id.action_searchFragment

    /**
     * The getter builds a new Bundle on every read, so a returned Bundle can be modified without
     * affecting later reads.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The type check runs at run time. If Place is neither Parcelable nor Serializable,
        // departure is left out without any error, unlike openMode below.
        if (Parcelable::class.java.isAssignableFrom(Place::class.java)) {
          // A null departure is still written, storing null under the "departure" key.
          result.putParcelable("departure", this.departure as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Place::class.java)) {
          result.putSerializable("departure", this.departure)
        }
        // Uses the same check and fallbacks as departure, under the "arrival" key.
        if (Parcelable::class.java.isAssignableFrom(Place::class.java)) {
          result.putParcelable("arrival", this.arrival as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Place::class.java)) {
          result.putSerializable("arrival", this.arrival)
        }
        // A null value is stored as null under this key rather than being skipped.
        result.putString("deepLinkSearchDestination", this.deepLinkSearchDestination)
        // An enum OpenMode takes the Serializable branch, because every Java enum implements
        // Serializable.
        if (Parcelable::class.java.isAssignableFrom(OpenMode::class.java)) {
          // The non-null cast holds because openMode is declared non-null.
          result.putParcelable("openMode", this.openMode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OpenMode::class.java)) {
          result.putSerializable("openMode", this.openMode as Serializable)
        } else {
          // Because openMode is required, a type that fits neither branch makes every read of
          // arguments throw, whereas an unsupported Place type only drops its keys.
          throw UnsupportedOperationException(OpenMode::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    /**
     * Two instances are equal when all four properties are equal, so directions built twice with
     * the same arguments compare equal.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      // Comparing exact classes means an instance of a subclass never equals an
      // ActionSearchFragment.
      if (other == null || this::class != other::class) return false

      other as ActionSearchFragment

      if (openMode != other.openMode) return false
      if (departure != other.departure) return false
      if (arrival != other.arrival) return false
      if (deepLinkSearchDestination != other.deepLinkSearchDestination) return false

      return true
    }

    /**
     * Combines the four property hashes with multiplier 31, in the same order that equals checks
     * them, so equal objects hash equally.
     */
    override fun hashCode(): Int {
      var result = openMode.hashCode()
      // A null property contributes 0. For example, if openMode hashes to h and the other three
      // are null, the result is 31·h, then 961·h, then 29791·h. Int overflow wraps silently.
      result = 31 * result + (departure?.hashCode() ?: 0)
      result = 31 * result + (arrival?.hashCode() ?: 0)
      result = 31 * result + (deepLinkSearchDestination?.hashCode() ?: 0)
      return result
    }

    /**
     * Lists all four properties, with nulls printed as "null".
     */
    override fun toString(): String =
        "ActionSearchFragment(openMode=${openMode}, departure=${departure}, arrival=${arrival}, deepLinkSearchDestination=${deepLinkSearchDestination})"
  }
}
