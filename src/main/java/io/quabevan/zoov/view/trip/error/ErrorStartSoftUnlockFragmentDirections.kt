/*
 * Builds the navigation actions that the soft-unlock start error screen can fire. Each companion
 * function returns a NavDirections. All of them but the last pass their arguments unchanged to the
 * function of the same name on NavigationMainDirections, so those share that object's action ids
 * and argument keys. The last, actionStartAndConnectFragment, builds the private
 * ActionStartAndConnectFragment instead. That class carries its own action id and writes its
 * fields into a new Bundle each time its arguments are read. Callers only pick a function and hand
 * the result to a navigation controller; no state is shared between calls.
 */
package io.quabevan.zoov.view.trip.error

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
 * The private constructor stops instances from being made, so the members are reached only through
 * the companion object.
 */
class ErrorStartSoftUnlockFragmentDirections private constructor() {
  companion object {
    /**
     * Passes the started trip and socket flag through unchanged; isSoftUnlock is false unless the
     * caller sets it.
     */
    public fun endRFID(
      startedTrip: Trip,
      comesFromSocket: Boolean,
      isSoftUnlock: Boolean = false,
    ): NavDirections = NavigationMainDirections.endRFID(startedTrip, comesFromSocket, isSoftUnlock)

    /**
     * Only openMode is required; the two places and the deep-link destination default to null and
     * are forwarded as given.
     */
    public fun actionGlobalSearchFragment(
      openMode: OpenMode,
      departure: Place? = null,
      arrival: Place? = null,
      deepLinkSearchDestination: String? = null,
    ): NavDirections = NavigationMainDirections.actionGlobalSearchFragment(openMode, departure,
        arrival, deepLinkSearchDestination)

    /**
     * Every argument has a default, so a bare call forwards null, null and false.
     */
    public fun actionGlobalPaymentCheckoutFragment(
      paymentInfo: PaymentInfo? = null,
      unpaidRentals: UnpaidRentals? = null,
      unpaidBenefits: Boolean = false,
    ): NavDirections = NavigationMainDirections.actionGlobalPaymentCheckoutFragment(paymentInfo,
        unpaidRentals, unpaidBenefits)

    /**
     * Same unpaid-rentals and benefits pair as the checkout action, without the payment info.
     */
    public fun actionGlobalMoreRentalsToRegularizeFragment(
      unpaidRentals: UnpaidRentals? = null,
      unpaidBenefits: Boolean = false,
    ): NavDirections =
        NavigationMainDirections.actionGlobalMoreRentalsToRegularizeFragment(unpaidRentals,
        unpaidBenefits)

    public fun actionGlobalListRfidFragment(): NavDirections =
        NavigationMainDirections.actionGlobalListRfidFragment()

    /**
     * Both ids are required Ints and are forwarded without any range check here.
     */
    public fun actionGlobalErrorStartSoftUnlockFragment(bikeId: Int, errorCode: Int):
        NavDirections = NavigationMainDirections.actionGlobalErrorStartSoftUnlockFragment(bikeId,
        errorCode)

    public fun actionGlobalErrorProductFragment(): NavDirections =
        NavigationMainDirections.actionGlobalErrorProductFragment()

    public fun actionGlobalErrorProductDockingFragment(): NavDirections =
        NavigationMainDirections.actionGlobalErrorProductDockingFragment()

    /**
     * currentLocation may be null; the trip may not, unlike the two stack actions that follow,
     * which accept a null trip.
     */
    public fun actionGlobalErrorStackMaintenanceFragment(trip: Trip, currentLocation: Location?):
        NavDirections = NavigationMainDirections.actionGlobalErrorStackMaintenanceFragment(trip,
        currentLocation)

    public fun actionGlobalErrorStackInOrderFragment(trip: Trip?): NavDirections =
        NavigationMainDirections.actionGlobalErrorStackInOrderFragment(trip)

    public fun actionGlobalErrorStackFullFragment(trip: Trip?): NavDirections =
        NavigationMainDirections.actionGlobalErrorStackFullFragment(trip)

    public fun actionGlobalReferralModalInciteFragment(): NavDirections =
        NavigationMainDirections.actionGlobalReferralModalInciteFragment()

    /**
     * hasReferrer defaults to false when the caller omits it.
     */
    public fun actionGlobalStartOnBoardingDialogFragment(hasReferrer: Boolean = false):
        NavDirections = NavigationMainDirections.actionGlobalStartOnBoardingDialogFragment(hasReferrer)

    public fun actionGlobalNavigationFragment(data: Trip): NavDirections =
        NavigationMainDirections.actionGlobalNavigationFragment(data)

    public fun actionGlobalTripSummaryFragment(endedTrip: Trip): NavDirections =
        NavigationMainDirections.actionGlobalTripSummaryFragment(endedTrip)

    /**
     * Takes the same three arguments, with the same default, as endRFID but forwards them to the
     * restitution action.
     */
    public fun actionGlobalRestitutionFragment(
      startedTrip: Trip,
      comesFromSocket: Boolean,
      isSoftUnlock: Boolean = false,
    ): NavDirections = NavigationMainDirections.actionGlobalRestitutionFragment(startedTrip,
        comesFromSocket, isSoftUnlock)

    public fun actionGlobalRestitutionRerouteFragment(response: EndVerifyResponse): NavDirections =
        NavigationMainDirections.actionGlobalRestitutionRerouteFragment(response)

    public fun actionGlobalRfidPairingFragment(): NavDirections =
        NavigationMainDirections.actionGlobalRfidPairingFragment()

    public fun actionGlobalNoPaymentMethodDialog(): NavDirections =
        NavigationMainDirections.actionGlobalNoPaymentMethodDialog()

    public fun actionGlobalPaymentErrorDialog(): NavDirections =
        NavigationMainDirections.actionGlobalPaymentErrorDialog()

    public fun actionGlobalSplashLoadingFragment(): NavDirections =
        NavigationMainDirections.actionGlobalSplashLoadingFragment()

    public fun actionGlobalReportOutcomeInTripFragment(): NavDirections =
        NavigationMainDirections.actionGlobalReportOutcomeInTripFragment()

    /**
     * Both the trip and the pause mode are required and are forwarded as given.
     */
    public fun actionGlobalPauseFragment(trip: Trip, pauseMode: PauseMode): NavDirections =
        NavigationMainDirections.actionGlobalPauseFragment(trip, pauseMode)

    public fun actionGlobalLoaderMaintenanceFragment(): NavDirections =
        NavigationMainDirections.actionGlobalLoaderMaintenanceFragment()

    public fun actionGlobalHomeFragment(): NavDirections =
        NavigationMainDirections.actionGlobalHomeFragment()

    /**
     * departureUseCurrentLocation defaults to true, unlike the other Boolean defaults in this
     * object, which are false.
     */
    public fun actionGlobalBookedFragment(
      booking: Booking,
      estimation: Estimate,
      departureUseCurrentLocation: Boolean = true,
    ): NavDirections = NavigationMainDirections.actionGlobalBookedFragment(booking, estimation,
        departureUseCurrentLocation)

    /**
     * Only the destination is required; departure and pickup default to null.
     */
    public fun actionGlobalEstimateFragment(
      selectedDestination: Place,
      selectedDeparture: Place? = null,
      pickup: Pickup? = null,
    ): NavDirections = NavigationMainDirections.actionGlobalEstimateFragment(selectedDestination,
        selectedDeparture, pickup)

    public fun actionGlobalReferralFragment(): NavDirections =
        NavigationMainDirections.actionGlobalReferralFragment()

    public fun actionGlobalGpsConsentDialog(): NavDirections =
        NavigationMainDirections.actionGlobalGpsConsentDialog()

    public fun actionGlobalTrackingConsentDialog(): NavDirections =
        NavigationMainDirections.actionGlobalTrackingConsentDialog()

    public fun actionGlobalNoActivePlanDialog(): NavDirections =
        NavigationMainDirections.actionGlobalNoActivePlanDialog()

    /**
     * Global form of the start-and-connect action: same nine parameters and defaults as
     * actionStartAndConnectFragment, but the returned object and its action id come from
     * NavigationMainDirections.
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
     * tutorialAvailable is a required String; the trip defaults to null.
     */
    public fun actionGlobalTutorialFragment(tutorialAvailable: String, trip: Trip? = null):
        NavDirections = NavigationMainDirections.actionGlobalTutorialFragment(tutorialAvailable,
        trip)

    public fun actionGlobalNavigationChangeDestinationFragment(): NavDirections =
        NavigationMainDirections.actionGlobalNavigationChangeDestinationFragment()

    public fun actionGlobalBordeauxModalFragment(): NavDirections =
        NavigationMainDirections.actionGlobalBordeauxModalFragment()

    /**
     * The only function that does not delegate: it returns the local data class, so the action id
     * is R.id.action_startAndConnectFragment and the Bundle keys are the ones written below.
     * Defaults match the global form, so both can be called with the same arguments.
     */
    public fun actionStartAndConnectFragment(
      bikeId: Int,
      comesFromSocketStart: Boolean,
      bookingId: String? = null,
      estimateId: String? = null,
      comesFrom3DS: Boolean = false,
      paymentMethodId: String? = null,
      softUnlock: Boolean = false,
      skipPreferredBike: Boolean = false,
      maintenanceStateVehicle: VehicleMaintenanceState? = null,
    ): NavDirections = ActionStartAndConnectFragment(bikeId, comesFromSocketStart, bookingId,
        estimateId, comesFrom3DS, paymentMethodId, softUnlock, skipPreferredBike,
        maintenanceStateVehicle)
  }

  /**
   * As a data class, two instances with equal fields compare equal and hash alike, which holds
   * because every field is a val.
   */
  private data class ActionStartAndConnectFragment(
    val bikeId: Int,
    val comesFromSocketStart: Boolean,
    val bookingId: String? = null,
    val estimateId: String? = null,
    val comesFrom3DS: Boolean = false,
    val paymentMethodId: String? = null,
    val softUnlock: Boolean = false,
    val skipPreferredBike: Boolean = false,
    val maintenanceStateVehicle: VehicleMaintenanceState? = null,
  ) : NavDirections {
    /**
     * Fixed for every instance, whatever the field values.
     */
    override val actionId: Int = R.id.action_startAndConnectFragment

    /**
     * The getter builds a new Bundle on each read, so changing a returned Bundle never alters this
     * object or later reads.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("bikeId", this.bikeId)
        // A null bookingId is still stored, so the key is present with a null value rather than
        // absent; the same holds for estimateId and paymentMethodId.
        result.putString("bookingId", this.bookingId)
        result.putString("estimateId", this.estimateId)
        // Keys are plain strings that the receiving screen must read with the same names; the
        // order of the puts has no effect on the result.
        result.putBoolean("comesFromSocketStart", this.comesFromSocketStart)
        result.putBoolean("comesFrom3DS", this.comesFrom3DS)
        result.putString("paymentMethodId", this.paymentMethodId)
        result.putBoolean("softUnlock", this.softUnlock)
        result.putBoolean("skipPreferredBike", this.skipPreferredBike)
        // The check is made on the VehicleMaintenanceState class, not on the value. If the class
        // is Parcelable it is stored with putParcelable; otherwise, if it is Serializable, with
        // putSerializable; if it is neither, the key is left out entirely. A null value is stored
        // as null under the key in either branch.
        if (Parcelable::class.java.isAssignableFrom(VehicleMaintenanceState::class.java)) {
          result.putParcelable("maintenanceStateVehicle", this.maintenanceStateVehicle as
              Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(VehicleMaintenanceState::class.java))
            {
          // The nullable cast keeps a null maintenanceStateVehicle allowed instead of throwing.
          result.putSerializable("maintenanceStateVehicle",
              this.maintenanceStateVehicle as Serializable?)
        }
        return result
      }
  }
}
