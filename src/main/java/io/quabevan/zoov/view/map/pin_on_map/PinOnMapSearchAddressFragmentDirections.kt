/*
 * Builds the navigation actions that lead away from the pin-on-map address search screen. Two of
 * them, to the estimate and search screens, are built here by private data classes whose arguments
 * getter packs their fields into a Bundle under fixed string keys. Every other companion method
 * forwards its parameters unchanged to the factory of the same name on NavigationMainDirections. A
 * caller takes a NavDirections from the companion and hands it to a navigation controller, which
 * reads actionId and arguments from it. The constructor is private, so the companion is the only
 * way in.
 */
package io.quabevan.zoov.view.map.pin_on_map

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

@StabilityInferred(parameters = 0)
class PinOnMapSearchAddressFragmentDirections private constructor() {
  /**
   * Holds the estimate action's arguments: selectedDestination is required, while departure and
   * pickup may be null. As a data class, two instances with equal fields compare equal and share a
   * hash code.
   */
  private data class ActionEstimateFragment(
    val selectedDestination: Place,
    val selectedDeparture: Place?,
    val pickup: Pickup?
  ) : NavDirections {
    /**
     * The id comes from R.id.action_estimateFragment, the local action, not from the global graph
     * that actionGlobalEstimateFragment uses.
     */
    override val actionId: Int = R.id.action_estimateFragment

    /**
     * Each read builds a new Bundle from the immutable fields, so a caller that changes the
     * returned Bundle does not affect later reads.
     */
    override val arguments: Bundle
      @Suppress("CheckResult")
      get() {
        val result = Bundle()
        // The Parcelable check runs first, so a Place that implements both interfaces is stored
        // with putParcelable, and the receiving screen must read it the same way.
        if (Parcelable::class.java.isAssignableFrom(Place::class.java)) {
          result.putParcelable("selectedDestination", this.selectedDestination as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Place::class.java)) {
          result.putSerializable("selectedDestination", this.selectedDestination as Serializable)
        } else {
          // Only the required destination throws here. When Place implements neither interface,
          // the failure comes when arguments is read, not when the action is built.
          throw UnsupportedOperationException(Place::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The optional departure has no else branch, so an unsupported Place type would leave the
        // key out with no error. A null departure is still put under the key with a null value.
        if (Parcelable::class.java.isAssignableFrom(Place::class.java)) {
          result.putParcelable("selectedDeparture", this.selectedDeparture as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Place::class.java)) {
          result.putSerializable("selectedDeparture", this.selectedDeparture as Serializable?)
        }
        // Pickup follows the same rule as departure: it is written as Parcelable or Serializable
        // when its type allows, and skipped with no error otherwise.
        if (Parcelable::class.java.isAssignableFrom(Pickup::class.java)) {
          result.putParcelable("pickup", this.pickup as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Pickup::class.java)) {
          result.putSerializable("pickup", this.pickup as Serializable?)
        }
        // With supported types the Bundle holds the keys selectedDestination, selectedDeparture
        // and pickup, and the last two may map to null.
        return result
      }
  }

  /**
   * Holds the search action's arguments. openMode is the only required field; departure, arrival
   * and the deep-link text may be null.
   */
  private data class ActionSearchFragment(
    val openMode: OpenMode,
    val departure: Place?,
    val arrival: Place?,
    val deepLinkSearchDestination: String?
  ) : NavDirections {
    /**
     * Uses the local action id R.id.action_searchFragment, which is separate from the global
     * search action built by actionGlobalSearchFragment.
     */
    override val actionId: Int = R.id.action_searchFragment

    override val arguments: Bundle
      @Suppress("CheckResult")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Place::class.java)) {
          result.putParcelable("departure", this.departure as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Place::class.java)) {
          result.putSerializable("departure", this.departure as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(Place::class.java)) {
          result.putParcelable("arrival", this.arrival as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Place::class.java)) {
          result.putSerializable("arrival", this.arrival as Serializable?)
        }
        // putString accepts null, so the deepLinkSearchDestination key is present even when no
        // deep-link text was given.
        result.putString("deepLinkSearchDestination", this.deepLinkSearchDestination)
        // openMode is written last and is the only field here that can throw. If its type is
        // unsupported, the Bundle already filled with departure, arrival and the deep link is
        // discarded along with the exception.
        if (Parcelable::class.java.isAssignableFrom(OpenMode::class.java)) {
          result.putParcelable("openMode", this.openMode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OpenMode::class.java)) {
          result.putSerializable("openMode", this.openMode as Serializable)
        } else {
          throw UnsupportedOperationException(OpenMode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    /**
     * From here on, most methods take no action of their own and return what
     * NavigationMainDirections builds, so their ids and Bundle keys are defined there.
     */
    public fun actionGlobalHomeFragment(): NavDirections =
        NavigationMainDirections.actionGlobalHomeFragment()

    /**
     * Takes the same parameters and defaults as actionSearchFragment below, but returns the global
     * action instead of the local one.
     */
    public fun actionGlobalSearchFragment(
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

    public fun actionGlobalReferralFragment(): NavDirections =
        NavigationMainDirections.actionGlobalReferralFragment()

    public fun actionGlobalReportOutcomeInTripFragment(): NavDirections =
        NavigationMainDirections.actionGlobalReportOutcomeInTripFragment()

    /**
     * The defaults let a caller pass nothing: unpaidRentals becomes null and unpaidBenefits
     * becomes false.
     */
    public fun actionGlobalMoreRentalsToRegularizeFragment(unpaidRentals: UnpaidRentals? = null,
        unpaidBenefits: Boolean = false): NavDirections =
        NavigationMainDirections.actionGlobalMoreRentalsToRegularizeFragment(
        unpaidRentals,
        unpaidBenefits
    )

    /**
     * isSoftUnlock defaults to false. endRFID below takes the same three parameters and forwards
     * them to its own factory.
     */
    public fun actionGlobalRestitutionFragment(
      startedTrip: Trip,
      comesFromSocket: Boolean,
      isSoftUnlock: Boolean = false
    ): NavDirections = NavigationMainDirections.actionGlobalRestitutionFragment(
        startedTrip,
        comesFromSocket,
        isSoftUnlock
    )

    public fun actionGlobalRestitutionRerouteFragment(response: EndVerifyResponse): NavDirections =
        NavigationMainDirections.actionGlobalRestitutionRerouteFragment(response)

    /**
     * Both ids are plain Ints and are passed in the same order they are received, so swapping them
     * at a call site would not be caught by the compiler.
     */
    public fun actionGlobalErrorStartSoftUnlockFragment(bikeId: Int, errorCode: Int): NavDirections
        = NavigationMainDirections.actionGlobalErrorStartSoftUnlockFragment(bikeId, errorCode)

    public fun endRFID(
      startedTrip: Trip,
      comesFromSocket: Boolean,
      isSoftUnlock: Boolean = false
    ): NavDirections = NavigationMainDirections.endRFID(startedTrip, comesFromSocket, isSoftUnlock)

    public fun actionGlobalTripSummaryFragment(endedTrip: Trip): NavDirections =
        NavigationMainDirections.actionGlobalTripSummaryFragment(endedTrip)

    public fun actionGlobalErrorStackMaintenanceFragment(trip: Trip, location: Location?):
        NavDirections = NavigationMainDirections.actionGlobalErrorStackMaintenanceFragment(trip,
        location)

    public fun actionGlobalErrorStackFullFragment(trip: Trip?): NavDirections =
        NavigationMainDirections.actionGlobalErrorStackFullFragment(trip)

    public fun actionGlobalErrorStackInOrderFragment(trip: Trip?): NavDirections =
        NavigationMainDirections.actionGlobalErrorStackInOrderFragment(trip)

    public fun actionGlobalErrorProductDockingFragment(): NavDirections =
        NavigationMainDirections.actionGlobalErrorProductDockingFragment()

    public fun actionGlobalErrorProductFragment(): NavDirections =
        NavigationMainDirections.actionGlobalErrorProductFragment()

    /**
     * The nine arguments are forwarded by position. Several share a type (three nullable Strings
     * and four Booleans), so if the order of parameters in the target factory changed, values
     * could swap silently without a compile error.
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

    public fun actionGlobalPauseFragment(trip: Trip, pauseMode: PauseMode): NavDirections =
        NavigationMainDirections.actionGlobalPauseFragment(trip, pauseMode)

    public fun actionGlobalNavigationFragment(data: Trip): NavDirections =
        NavigationMainDirections.actionGlobalNavigationFragment(data)

    public fun actionGlobalNavigationChangeDestinationFragment(): NavDirections =
        NavigationMainDirections.actionGlobalNavigationChangeDestinationFragment()

    /**
     * hasReferrer defaults to false, so a caller with no referral context can call this with no
     * arguments.
     */
    public fun actionGlobalStartOnBoardingDialogFragment(hasReferrer: Boolean = false):
        NavDirections =
        NavigationMainDirections.actionGlobalStartOnBoardingDialogFragment(hasReferrer)

    public fun actionGlobalPaymentErrorDialog(): NavDirections =
        NavigationMainDirections.actionGlobalPaymentErrorDialog()

    public fun actionGlobalNoPaymentMethodDialog(): NavDirections =
        NavigationMainDirections.actionGlobalNoPaymentMethodDialog()

    public fun actionGlobalNoActivePlanDialog(): NavDirections =
        NavigationMainDirections.actionGlobalNoActivePlanDialog()

    public fun actionGlobalTrackingConsentDialog(): NavDirections =
        NavigationMainDirections.actionGlobalTrackingConsentDialog()

    public fun actionGlobalGpsConsentDialog(): NavDirections =
        NavigationMainDirections.actionGlobalGpsConsentDialog()

    /**
     * tutorialAvailable is required and not nullable; only the trip may be left out, in which case
     * null is forwarded.
     */
    public fun actionGlobalTutorialFragment(tutorialAvailable: String, trip: Trip? = null):
        NavDirections = NavigationMainDirections.actionGlobalTutorialFragment(tutorialAvailable,
        trip)

    public fun actionGlobalLoaderMaintenanceFragment(): NavDirections =
        NavigationMainDirections.actionGlobalLoaderMaintenanceFragment()

    /**
     * Builds the local ActionEstimateFragment. When selectedDeparture and pickup are left out,
     * they are written to the Bundle as null values.
     */
    public fun actionEstimateFragment(
      selectedDestination: Place,
      selectedDeparture: Place? = null,
      pickup: Pickup? = null
    ): NavDirections = ActionEstimateFragment(selectedDestination, selectedDeparture, pickup)

    /**
     * Has the same signature as actionEstimateFragment, but delegates to the global graph, so the
     * two differ only in which action id the controller follows.
     */
    public fun actionGlobalEstimateFragment(
      selectedDestination: Place,
      selectedDeparture: Place? = null,
      pickup: Pickup? = null
    ): NavDirections = NavigationMainDirections.actionGlobalEstimateFragment(
        selectedDestination,
        selectedDeparture,
        pickup
    )

    /**
     * Returns the local search action. Its Bundle always contains the deepLinkSearchDestination
     * key, holding null when the argument is left out.
     */
    public fun actionSearchFragment(
      openMode: OpenMode,
      departure: Place? = null,
      arrival: Place? = null,
      deepLinkSearchDestination: String? = null
    ): NavDirections = ActionSearchFragment(openMode, departure, arrival, deepLinkSearchDestination)

    /**
     * All three parameters have defaults, so this can be called with no arguments: both payment
     * objects become null and unpaidBenefits becomes false.
     */
    public fun actionGlobalPaymentCheckoutFragment(
      paymentInfo: PaymentInfo? = null,
      unpaidRentals: UnpaidRentals? = null,
      unpaidBenefits: Boolean = false
    ): NavDirections = NavigationMainDirections.actionGlobalPaymentCheckoutFragment(
        paymentInfo,
        unpaidRentals,
        unpaidBenefits
    )

    public fun actionGlobalSplashLoadingFragment(): NavDirections =
        NavigationMainDirections.actionGlobalSplashLoadingFragment()

    public fun actionGlobalListRfidFragment(): NavDirections =
        NavigationMainDirections.actionGlobalListRfidFragment()

    public fun actionGlobalRfidPairingFragment(): NavDirections =
        NavigationMainDirections.actionGlobalRfidPairingFragment()

    public fun actionGlobalReferralModalInciteFragment(): NavDirections =
        NavigationMainDirections.actionGlobalReferralModalInciteFragment()

    /**
     * departureUseCurrentLocation defaults to true, unlike the other Boolean defaults in this
     * companion, which are all false.
     */
    public fun actionGlobalBookedFragment(
      booking: Booking,
      estimation: Estimate,
      departureUseCurrentLocation: Boolean = true
    ): NavDirections = NavigationMainDirections.actionGlobalBookedFragment(
        booking,
        estimation,
        departureUseCurrentLocation
    )

    /**
     * Takes no arguments and returns the global action as it is.
     */
    public fun actionGlobalBordeauxModalFragment(): NavDirections =
        NavigationMainDirections.actionGlobalBordeauxModalFragment()
  }
}
