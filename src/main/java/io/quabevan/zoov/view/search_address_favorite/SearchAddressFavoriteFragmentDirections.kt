/*
 * Supplies the navigation directions used from the favorite-address search screen. Two private
 * NavDirections data classes each pair a fixed action id with a Bundle built on demand: one holds
 * a favorite-creation mode, the other a Place plus that mode. The companion object hands these out
 * only as the NavDirections interface. Every other factory forwards to NavigationMainDirections
 * and passes each argument explicitly, so the default values declared here are the ones that take
 * effect.
 */
package io.quabevan.zoov.view.search_address_favorite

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
import io.quabevan.zoov.view.create_favorite.CreateFavoriteFragment
import io.quabevan.zoov.view.search_address.OpenMode
import java.io.Serializable

/**
 * The private constructor leaves no way to make an instance, so only the companion functions are
 * reachable.
 */
class SearchAddressFavoriteFragmentDirections private constructor() {
  /**
   * Carries only the creation mode. Equality and hashing use that single value, so two directions
   * with equal modes compare equal.
   */
  private data class ActionPinOnMapFavoriteFragment(
    val openMode: CreateFavoriteFragment.OpenMode
  ) : NavDirections {
    /**
     * The value is stored once per instance when it is built and is never recomputed.
     */
    override val actionId: Int = R.id.action_pinOnMapFavoriteFragment

    override val arguments: Bundle
      get() {
      val result = Bundle()
      // The check runs on the declared class at runtime. A type that implements both interfaces
      // takes the Parcelable branch. An enum takes the Serializable branch because Java enums
      // implement Serializable.
      if (Parcelable::class.java.isAssignableFrom(CreateFavoriteFragment.OpenMode::class.java)) {
        result.putParcelable("openMode", this.openMode as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(CreateFavoriteFragment.OpenMode::class.java)) {
        result.putSerializable("openMode", this.openMode as Serializable)
      } else {
        // The exception is raised when the arguments are read, not when the direction is created,
        // so a bad type surfaces only at navigation time.
        throw UnsupportedOperationException(CreateFavoriteFragment.OpenMode::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      // An exact class match is required, so an object of any other class is never equal, even one
      // with the same field.
      if (other == null || other::class != ActionPinOnMapFavoriteFragment::class) return false

      other as ActionPinOnMapFavoriteFragment
      if (openMode != other.openMode) return false

      return true
    }

    override fun hashCode(): Int {
      // The hash uses only openMode, the same field equals compares, which keeps equal objects
      // hashing alike.
      var result = openMode.hashCode()
      return result
    }

    override fun toString(): String = "ActionPinOnMapFavoriteFragment(openMode=$openMode)"
  }

  /**
   * Carries the chosen Place together with the creation mode. Both values go into the Bundle under
   * the keys "place" and "openMode", and any reader must use those same names.
   */
  private data class ActionCreateFavoriteFragment(
    val place: Place,
    val openMode: CreateFavoriteFragment.OpenMode
  ) : NavDirections {
    override val actionId: Int = R.id.action_createFavoriteFragment

    override val arguments: Bundle
      get() {
      val result = Bundle()
      // Place is stored before openMode. If Place fails both checks, the exception stops the
      // getter before openMode is ever written.
      if (Parcelable::class.java.isAssignableFrom(Place::class.java)) {
        result.putParcelable("place", this.place as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Place::class.java)) {
        result.putSerializable("place", this.place as Serializable)
      } else {
        throw UnsupportedOperationException(Place::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The same Parcelable, then Serializable, then exception sequence as for Place, applied to
      // the mode under its own key.
      if (Parcelable::class.java.isAssignableFrom(CreateFavoriteFragment.OpenMode::class.java)) {
        result.putParcelable("openMode", this.openMode as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(CreateFavoriteFragment.OpenMode::class.java)) {
        result.putSerializable("openMode", this.openMode as Serializable)
      } else {
        throw UnsupportedOperationException(CreateFavoriteFragment.OpenMode::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other::class != ActionCreateFavoriteFragment::class) return false

      other as ActionCreateFavoriteFragment
      // Fields are compared in declaration order, and the first mismatch returns false.
      if (place != other.place) return false
      if (openMode != other.openMode) return false

      return true
    }

    override fun hashCode(): Int {
      var result = place.hashCode()
      // The usual 31-multiplier combination is used. For example, a place hash of 1 and a mode
      // hash of 2 give 31 * 1 + 2 = 33.
      result = 31 * result + openMode.hashCode()
      return result
    }

    /**
     * The string lists both fields under their property names, matching the data class layout.
     */
    override fun toString(): String = "ActionCreateFavoriteFragment(place=$place," +
        " openMode=$openMode)"
  }

  companion object {
    /**
     * Returns the private type widened to NavDirections, so callers cannot reach its fields
     * directly.
     */
    fun actionPinOnMapFavoriteFragment(openMode: CreateFavoriteFragment.OpenMode): NavDirections =
        ActionPinOnMapFavoriteFragment(openMode)

    /**
     * Both values are required and non-null here, so the Bundle getter never casts a null.
     */
    fun actionCreateFavoriteFragment(place: Place, openMode: CreateFavoriteFragment.OpenMode):
        NavDirections = ActionCreateFavoriteFragment(place, openMode)

    /**
     * trip defaults to null and is always passed on, including when the caller omits it.
     */
    fun actionGlobalTutorialFragment(tutorialAvailable: String, trip: Trip? = null): NavDirections
        = NavigationMainDirections.actionGlobalTutorialFragment(tutorialAvailable, trip)

    /**
     * With no arguments this forwards a null unpaidRentals and false for unpaidBenefits.
     */
    fun actionGlobalMoreRentalsToRegularizeFragment(unpaidRentals: UnpaidRentals? = null,
        unpaidBenefits: Boolean = false): NavDirections =
        NavigationMainDirections.actionGlobalMoreRentalsToRegularizeFragment(unpaidRentals,
        unpaidBenefits)

    fun actionGlobalNoPaymentMethodDialog(): NavDirections =
        NavigationMainDirections.actionGlobalNoPaymentMethodDialog()

    fun actionGlobalErrorProductDockingFragment(): NavDirections =
        NavigationMainDirections.actionGlobalErrorProductDockingFragment()

    fun actionGlobalHomeFragment(): NavDirections =
        NavigationMainDirections.actionGlobalHomeFragment()

    fun actionGlobalLoaderMaintenanceFragment(): NavDirections =
        NavigationMainDirections.actionGlobalLoaderMaintenanceFragment()

    fun actionGlobalNoActivePlanDialog(): NavDirections =
        NavigationMainDirections.actionGlobalNoActivePlanDialog()

    fun actionGlobalNavigationFragment(data: Trip): NavDirections =
        NavigationMainDirections.actionGlobalNavigationFragment(data)

    fun actionGlobalNavigationChangeDestinationFragment(): NavDirections =
        NavigationMainDirections.actionGlobalNavigationChangeDestinationFragment()

    /**
     * Only bikeId and comesFromSocketStart are required. A call such as
     * actionGlobalStartAndConnectFragment(12, false) forwards null ids, false for all four flags
     * and a null maintenance state.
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
    ): NavDirections =
        NavigationMainDirections.actionGlobalStartAndConnectFragment(bikeId, comesFromSocketStart,
        bookingId, estimateId, comesFrom3DS, paymentMethodId, softUnlock, skipPreferredBike,
        maintenanceStateVehicle)

    fun actionGlobalTrackingConsentDialog(): NavDirections =
        NavigationMainDirections.actionGlobalTrackingConsentDialog()

    fun actionGlobalSplashLoadingFragment(): NavDirections =
        NavigationMainDirections.actionGlobalSplashLoadingFragment()

    fun actionGlobalListRfidFragment(): NavDirections =
        NavigationMainDirections.actionGlobalListRfidFragment()

    /**
     * All three parameters have defaults, so a bare call forwards null, null and false.
     */
    fun actionGlobalPaymentCheckoutFragment(
      paymentInfo: PaymentInfo? = null,
      unpaidRentals: UnpaidRentals? = null,
      unpaidBenefits: Boolean = false
    ): NavDirections = NavigationMainDirections.actionGlobalPaymentCheckoutFragment(paymentInfo,
        unpaidRentals, unpaidBenefits)

    fun actionGlobalReportOutcomeInTripFragment(): NavDirections =
        NavigationMainDirections.actionGlobalReportOutcomeInTripFragment()

    /**
     * location is nullable while trip is not, and both are forwarded unchanged.
     */
    fun actionGlobalErrorStackMaintenanceFragment(trip: Trip, location: Location?): NavDirections =
        NavigationMainDirections.actionGlobalErrorStackMaintenanceFragment(trip, location)

    /**
     * isSoftUnlock defaults to false when omitted.
     */
    fun actionGlobalRestitutionFragment(
      startedTrip: Trip,
      comesFromSocket: Boolean,
      isSoftUnlock: Boolean = false
    ): NavDirections = NavigationMainDirections.actionGlobalRestitutionFragment(startedTrip,
        comesFromSocket, isSoftUnlock)

    fun actionGlobalErrorStackInOrderFragment(trip: Trip?): NavDirections =
        NavigationMainDirections.actionGlobalErrorStackInOrderFragment(trip)

    fun actionGlobalErrorStackFullFragment(trip: Trip?): NavDirections =
        NavigationMainDirections.actionGlobalErrorStackFullFragment(trip)

    fun actionGlobalErrorProductFragment(): NavDirections =
        NavigationMainDirections.actionGlobalErrorProductFragment()

    /**
     * Only the destination is required; departure and pickup default to null.
     */
    fun actionGlobalEstimateFragment(
      selectedDestination: Place,
      selectedDeparture: Place? = null,
      pickup: Pickup? = null
    ): NavDirections = NavigationMainDirections.actionGlobalEstimateFragment(selectedDestination,
        selectedDeparture, pickup)

    fun actionGlobalErrorStartSoftUnlockFragment(bikeId: Int, errorCode: Int): NavDirections =
        NavigationMainDirections.actionGlobalErrorStartSoftUnlockFragment(bikeId, errorCode)

    /**
     * This OpenMode is the search_address type, not the CreateFavoriteFragment.OpenMode used by
     * the two local directions, so the two cannot be swapped.
     */
    fun actionGlobalSearchFragment(
      openMode: OpenMode,
      departure: Place? = null,
      arrival: Place? = null,
      deepLinkSearchDestination: String? = null
    ): NavDirections = NavigationMainDirections.actionGlobalSearchFragment(openMode, departure,
        arrival, deepLinkSearchDestination)

    fun actionGlobalReferralFragment(): NavDirections =
        NavigationMainDirections.actionGlobalReferralFragment()

    fun actionGlobalTripSummaryFragment(endedTrip: Trip): NavDirections =
        NavigationMainDirections.actionGlobalTripSummaryFragment(endedTrip)

    fun actionGlobalStartOnBoardingDialogFragment(hasReferrer: Boolean = false): NavDirections =
        NavigationMainDirections.actionGlobalStartOnBoardingDialogFragment(hasReferrer)

    /**
     * Takes the same three parameters and defaults as actionGlobalRestitutionFragment but forwards
     * them to the separately named endRFID action.
     */
    fun endRFID(
      startedTrip: Trip,
      comesFromSocket: Boolean,
      isSoftUnlock: Boolean = false
    ): NavDirections = NavigationMainDirections.endRFID(startedTrip, comesFromSocket, isSoftUnlock)

    fun actionGlobalRfidPairingFragment(): NavDirections =
        NavigationMainDirections.actionGlobalRfidPairingFragment()

    /**
     * departureUseCurrentLocation defaults to true, unlike the Boolean defaults elsewhere in this
     * object, which are all false.
     */
    fun actionGlobalBookedFragment(
      booking: Booking,
      estimation: Estimate,
      departureUseCurrentLocation: Boolean = true
    ): NavDirections = NavigationMainDirections.actionGlobalBookedFragment(booking, estimation,
        departureUseCurrentLocation)

    /**
     * The socket response object is passed through as is, with no checks here.
     */
    fun actionGlobalRestitutionRerouteFragment(response: EndVerifyResponse): NavDirections =
        NavigationMainDirections.actionGlobalRestitutionRerouteFragment(response)

    fun actionGlobalReferralModalInciteFragment(): NavDirections =
        NavigationMainDirections.actionGlobalReferralModalInciteFragment()

    fun actionGlobalBordeauxModalFragment(): NavDirections =
        NavigationMainDirections.actionGlobalBordeauxModalFragment()

    /**
     * Both the trip and the pause mode are required; neither has a default.
     */
    fun actionGlobalPauseFragment(trip: Trip, pauseMode: PauseMode): NavDirections =
        NavigationMainDirections.actionGlobalPauseFragment(trip, pauseMode)

    fun actionGlobalPaymentErrorDialog(): NavDirections =
        NavigationMainDirections.actionGlobalPaymentErrorDialog()

    /**
     * This takes no arguments, like the other dialog factories, and simply returns the shared
     * global direction.
     */
    fun actionGlobalGpsConsentDialog(): NavDirections =
        NavigationMainDirections.actionGlobalGpsConsentDialog()
  }
}
