/*
 * Builds the navigation actions available from the pin-on-map favorite screen. Every companion
 * function except the last passes its arguments unchanged to the function of the same name on
 * NavigationMainDirections, so those global actions behave the same here as anywhere else. The
 * last one wraps a place and an open mode in a private NavDirections value, whose argument bundle
 * is rebuilt each time it is read. Callers pass the returned NavDirections to a NavController.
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
import io.quabevan.zoov.view.create_favorite.CreateFavoriteFragment
import io.quabevan.zoov.view.search_address.OpenMode
import java.io.Serializable

@StabilityInferred(parameters = 0)
class PinOnMapFavoriteFragmentDirections private constructor() {
  /**
   * As a data class, two actions with an equal place and open mode compare equal. Both values stay
   * typed properties until arguments is read.
   */
  private data class ActionCreateFavoriteFragment(
    public val place: Place,
    public val openMode: CreateFavoriteFragment.OpenMode,
  ) : NavDirections {
    /**
     * The NavController looks up the destination through this action resource id, so it must exist
     * in the navigation graph the controller uses.
     */
    public override val actionId: Int = R.id.action_createFavoriteFragment

    /**
     * The getter builds a new Bundle on every read. The keys "place" and "openMode" are the names
     * the receiving screen must read its arguments under.
     */
    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The check is made on the declared class, not on the runtime object. A type that
        // implements both interfaces takes the Parcelable branch, because that branch is tested
        // first.
        if (Parcelable::class.java.isAssignableFrom(Place::class.java)) {
          result.putParcelable("place", this.place as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Place::class.java)) {
          result.putSerializable("place", this.place as Serializable)
        } else {
          // This fails when arguments is read, typically during navigate, and not when the action
          // is created. A type with neither interface therefore passes construction unnoticed.
          throw UnsupportedOperationException(Place::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The same order applies to the open mode. If it is an enum, it reaches the Serializable
        // branch unless it also implements Parcelable, because every Java enum is Serializable.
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
  }

  /**
   * The functions below only delegate, so argument order, defaults and nullability must stay in
   * step with NavigationMainDirections.
   */
  public companion object {
    public fun actionGlobalHomeFragment(): NavDirections =
        NavigationMainDirections.actionGlobalHomeFragment()

    public fun actionGlobalNoPaymentMethodDialog(): NavDirections =
        NavigationMainDirections.actionGlobalNoPaymentMethodDialog()

    public fun actionGlobalNoActivePlanDialog(): NavDirections =
        NavigationMainDirections.actionGlobalNoActivePlanDialog()

    public fun actionGlobalGpsConsentDialog(): NavDirections =
        NavigationMainDirections.actionGlobalGpsConsentDialog()

    public fun actionGlobalTrackingConsentDialog(): NavDirections =
        NavigationMainDirections.actionGlobalTrackingConsentDialog()

    public
        fun actionGlobalReportOutcomeInTripFragment(): NavDirections =
        NavigationMainDirections.actionGlobalReportOutcomeInTripFragment()

    public fun actionGlobalListRfidFragment(): NavDirections =
        NavigationMainDirections.actionGlobalListRfidFragment()

    public fun actionGlobalRfidPairingFragment(): NavDirections =
        NavigationMainDirections.actionGlobalRfidPairingFragment()

    public fun actionGlobalPaymentErrorDialog(): NavDirections =
        NavigationMainDirections.actionGlobalPaymentErrorDialog()

    /**
     * A null trip is passed through as is. The maintenance variant below requires a trip and only
     * allows the location to be null.
     */
    public fun actionGlobalErrorStackInOrderFragment(trip: Trip?): NavDirections =
        NavigationMainDirections.actionGlobalErrorStackInOrderFragment(trip)

    public fun actionGlobalErrorStackMaintenanceFragment(trip: Trip, location: Location?):
        NavDirections = NavigationMainDirections.actionGlobalErrorStackMaintenanceFragment(trip,
        location)

    public fun actionGlobalErrorStackFullFragment(trip: Trip?): NavDirections =
        NavigationMainDirections.actionGlobalErrorStackFullFragment(trip)

    public fun actionGlobalErrorStartSoftUnlockFragment(bikeId: Int, errorCode: Int): NavDirections
        = NavigationMainDirections.actionGlobalErrorStartSoftUnlockFragment(bikeId, errorCode)

    public fun actionGlobalErrorProductFragment(): NavDirections =
        NavigationMainDirections.actionGlobalErrorProductFragment()

    public fun actionGlobalErrorProductDockingFragment(): NavDirections =
        NavigationMainDirections.actionGlobalErrorProductDockingFragment()

    /**
     * The defaults are applied here. A caller that passes nothing forwards null rental data with
     * unpaidBenefits false.
     */
    public fun actionGlobalMoreRentalsToRegularizeFragment(unpaidRentals: UnpaidRentals? = null,
        unpaidBenefits: Boolean = false): NavDirections =
        NavigationMainDirections.actionGlobalMoreRentalsToRegularizeFragment(unpaidRentals,
        unpaidBenefits)

    /**
     * Only the open mode is required. Departure, arrival and the deep-link destination default to
     * null when omitted.
     */
    public fun actionGlobalSearchFragment(
      openMode: OpenMode,
      departure: Place? = null,
      arrival: Place? = null,
      deepLinkSearchDestination: String? = null
    ): NavDirections = NavigationMainDirections.actionGlobalSearchFragment(openMode, departure,
        arrival, deepLinkSearchDestination)

    public fun actionGlobalEstimateFragment(
      selectedDestination: Place,
      selectedDeparture: Place? = null,
      pickup: Pickup? = null
    ): NavDirections = NavigationMainDirections.actionGlobalEstimateFragment(selectedDestination,
        selectedDeparture, pickup)

    public fun actionGlobalStartOnBoardingDialogFragment(hasReferrer: Boolean = false):
        NavDirections = NavigationMainDirections.actionGlobalStartOnBoardingDialogFragment(hasReferrer)

    public fun actionGlobalTripSummaryFragment(endedTrip: Trip): NavDirections =
        NavigationMainDirections.actionGlobalTripSummaryFragment(endedTrip)

    public fun actionGlobalReferralFragment(): NavDirections =
        NavigationMainDirections.actionGlobalReferralFragment()

    public fun actionGlobalReferralModalInciteFragment(): NavDirections =
        NavigationMainDirections.actionGlobalReferralModalInciteFragment()

    public fun actionGlobalNavigationChangeDestinationFragment(): NavDirections =
        NavigationMainDirections.actionGlobalNavigationChangeDestinationFragment()

    public fun actionGlobalNavigationFragment(data: Trip): NavDirections =
        NavigationMainDirections.actionGlobalNavigationFragment(data)

    /**
     * This name breaks the actionGlobal pattern, but the call is still forwarded one to one with
     * isSoftUnlock defaulting to false.
     */
    public fun endRFID(
      startedTrip: Trip,
      comesFromSocket: Boolean,
      isSoftUnlock: Boolean = false
    ): NavDirections = NavigationMainDirections.endRFID(startedTrip, comesFromSocket, isSoftUnlock)

    public
        fun actionGlobalRestitutionRerouteFragment(response: EndVerifyResponse): NavDirections =
        NavigationMainDirections.actionGlobalRestitutionRerouteFragment(response)

    public fun actionGlobalPaymentCheckoutFragment(
      paymentInfo: PaymentInfo? = null,
      unpaidRentals: UnpaidRentals? = null,
      unpaidBenefits: Boolean = false
    ): NavDirections = NavigationMainDirections.actionGlobalPaymentCheckoutFragment(paymentInfo,
        unpaidRentals, unpaidBenefits)

    public fun actionGlobalTutorialFragment(tutorialAvailable: String, trip: Trip? = null):
        NavDirections = NavigationMainDirections.actionGlobalTutorialFragment(tutorialAvailable,
        trip)

    public fun actionGlobalBordeauxModalFragment(): NavDirections =
        NavigationMainDirections.actionGlobalBordeauxModalFragment()

    /**
     * Of the nine parameters, only bikeId and comesFromSocketStart are required. Every optional id
     * and the maintenance state defaults to null, and every flag defaults to false.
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
    ): NavDirections = NavigationMainDirections.actionGlobalStartAndConnectFragment(bikeId,
        comesFromSocketStart, bookingId, estimateId, comesFrom3DS, paymentMethodId, softUnlock,
        skipPreferredBike, maintenanceStateVehicle)

    public
        fun actionGlobalRestitutionFragment(
      startedTrip: Trip,
      comesFromSocket: Boolean,
      isSoftUnlock: Boolean = false
    ): NavDirections = NavigationMainDirections.actionGlobalRestitutionFragment(startedTrip,
        comesFromSocket, isSoftUnlock)

    /**
     * departureUseCurrentLocation defaults to true. It is the only Boolean default in this object
     * that is not false, so omitting it opts in.
     */
    public
        fun actionGlobalBookedFragment(
      booking: Booking,
      estimation: Estimate,
      departureUseCurrentLocation: Boolean = true
    ): NavDirections = NavigationMainDirections.actionGlobalBookedFragment(booking, estimation,
        departureUseCurrentLocation)

    public fun actionGlobalPauseFragment(trip: Trip, pauseMode: PauseMode): NavDirections =
        NavigationMainDirections.actionGlobalPauseFragment(trip, pauseMode)

    public fun actionGlobalLoaderMaintenanceFragment(): NavDirections =
        NavigationMainDirections.actionGlobalLoaderMaintenanceFragment()

    public fun actionGlobalSplashLoadingFragment(): NavDirections =
        NavigationMainDirections.actionGlobalSplashLoadingFragment()

    /**
     * This is the only action built in this file rather than forwarded, and it returns the private
     * type seen only as NavDirections.
     */
    public fun actionCreateFavoriteFragment(place: Place, openMode: CreateFavoriteFragment.OpenMode):
        NavDirections = ActionCreateFavoriteFragment(place, openMode)
  }
}
