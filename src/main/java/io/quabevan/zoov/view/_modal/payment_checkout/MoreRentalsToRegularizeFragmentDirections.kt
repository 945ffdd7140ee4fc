/*
 * Builds the NavDirections objects that move the app away from the more-rentals-to-regularize
 * screen. Only one action, the payment checkout step, is defined here: a private data class holds
 * its three arguments and turns them into a Bundle each time arguments is read. Every other
 * companion function passes its parameters unchanged to NavigationMainDirections, so global
 * actions can be reached from this screen. The private constructor blocks instances, so callers
 * use only the companion functions. Each call returns a fresh object that the navigation library
 * reads through actionId and arguments.
 */
package io.quabevan.zoov.view._modal.payment_checkout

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
import io.quabevan.zoov.view.search_address.OpenMode
import java.io.Serializable

@StabilityInferred(parameters = 0)
class MoreRentalsToRegularizeFragmentDirections private constructor() {
  /**
   * Being a data class, two actions with equal paymentInfo, unpaidRentals and unpaidBenefits
   * compare equal and share a hash code. Callers can only get one through
   * actionPaymentCheckoutFragment.
   */
  private data class PaymentCheckoutAction(
    val paymentInfo: PaymentInfo? = null,
    val unpaidRentals: UnpaidRentals? = null,
    val unpaidBenefits: Boolean = false
  ) : NavDirections {
    /**
     * This resource id, not the destination's id, is what the navigation library looks up in the
     * graph when it follows this action.
     */
    public override val actionId: Int = R.id.action_paymentCheckoutFragment

    /**
     * The getter builds a new Bundle on every read, so changing a returned Bundle does not affect
     * the action or later reads.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a type that implements both is stored as
        // Parcelable. If PaymentInfo implements neither, no "paymentInfo" key is written at all. A
        // null paymentInfo still passes the cast and is stored under the key as null.
        if (Parcelable::class.java.isAssignableFrom(PaymentInfo::class.java)) {
          result.putParcelable("paymentInfo", this.paymentInfo as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(PaymentInfo::class.java)) {
          result.putSerializable("paymentInfo", this.paymentInfo as Serializable?)
        }
        // Same rule as for paymentInfo. For example, if unpaidRentals is null and UnpaidRentals is
        // Parcelable, the Bundle holds "unpaidRentals" mapped to null.
        if (Parcelable::class.java.isAssignableFrom(UnpaidRentals::class.java)) {
          result.putParcelable("unpaidRentals", this.unpaidRentals as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(UnpaidRentals::class.java)) {
          result.putSerializable("unpaidRentals", this.unpaidRentals as Serializable?)
        }
        // Unlike the two object arguments, this key is always written. It holds false when the
        // factory is called without it.
        result.putBoolean("unpaidBenefits", this.unpaidBenefits)
        return result
      }

    // Keeps the navigation action's name in the printed form
    public override fun toString(): String =
        "ActionPaymentCheckoutFragment(paymentInfo=" + paymentInfo + ", unpaidRentals=" +
        unpaidRentals + ", unpaidBenefits=" + unpaidBenefits + ")"
  }

  public companion object {
    /**
     * Every parameter has a default. Called with no arguments, this gives a Bundle with null
     * paymentInfo, null unpaidRentals and unpaidBenefits false, under the local action id.
     */
    public fun actionPaymentCheckoutFragment(
      paymentInfo: PaymentInfo? = null,
      unpaidRentals: UnpaidRentals? = null,
      unpaidBenefits: Boolean = false,
    ): NavDirections = PaymentCheckoutAction(paymentInfo, unpaidRentals, unpaidBenefits)

    /**
     * From here on, each function only delegates to NavigationMainDirections, which builds the
     * action and its arguments.
     */
    public fun actionGlobalHomeFragment(): NavDirections =
        NavigationMainDirections.actionGlobalHomeFragment()

    public fun actionGlobalNoPaymentMethodDialog(): NavDirections =
        NavigationMainDirections.actionGlobalNoPaymentMethodDialog()

    public fun actionGlobalSearchFragment(
      openMode: OpenMode,
      departure: Place? = null,
      arrival: Place? = null,
      deepLinkSearchDestination: String? = null,
    ): NavDirections = NavigationMainDirections.actionGlobalSearchFragment(openMode, departure,
        arrival, deepLinkSearchDestination)

    /**
     * Takes the same arguments as actionPaymentCheckoutFragment but returns the shared global
     * action, so its action id comes from NavigationMainDirections and not from
     * R.id.action_paymentCheckoutFragment.
     */
    public fun actionGlobalPaymentCheckoutFragment(
      paymentInfo: PaymentInfo? = null,
      unpaidRentals: UnpaidRentals? = null,
      unpaidBenefits: Boolean = false,
    ): NavDirections = NavigationMainDirections.actionGlobalPaymentCheckoutFragment(paymentInfo,
        unpaidRentals, unpaidBenefits)

    public fun actionGlobalEstimateFragment(
      selectedDestination: Place,
      selectedDeparture: Place? = null,
      pickup: Pickup? = null,
    ): NavDirections = NavigationMainDirections.actionGlobalEstimateFragment(selectedDestination,
        selectedDeparture, pickup)

    public fun actionGlobalErrorProductFragment(): NavDirections =
        NavigationMainDirections.actionGlobalErrorProductFragment()

    public fun actionGlobalStartOnBoardingDialogFragment(hasReferrer: Boolean = false):
        NavDirections = NavigationMainDirections.actionGlobalStartOnBoardingDialogFragment(hasReferrer)

    public fun actionGlobalLoaderMaintenanceFragment(): NavDirections =
        NavigationMainDirections.actionGlobalLoaderMaintenanceFragment()

    /**
     * Both integers are passed through unchanged. This function does no range or validity check on
     * them.
     */
    public fun actionGlobalErrorStartSoftUnlockFragment(bikeId: Int, errorCode: Int):
        NavDirections = NavigationMainDirections.actionGlobalErrorStartSoftUnlockFragment(bikeId,
        errorCode)

    public fun actionGlobalReportOutcomeInTripFragment(): NavDirections =
        NavigationMainDirections.actionGlobalReportOutcomeInTripFragment()

    public fun actionGlobalErrorProductDockingFragment(): NavDirections =
        NavigationMainDirections.actionGlobalErrorProductDockingFragment()

    /**
     * Forwards a required Trip and socket flag. isSoftUnlock defaults to false when the caller
     * leaves it out.
     */
    public fun endRFID(
      startedTrip: Trip,
      comesFromSocket: Boolean,
      isSoftUnlock: Boolean = false,
    ): NavDirections = NavigationMainDirections.endRFID(startedTrip, comesFromSocket, isSoftUnlock)

    public fun actionGlobalListRfidFragment(): NavDirections =
        NavigationMainDirections.actionGlobalListRfidFragment()

    public fun actionGlobalTutorialFragment(tutorialAvailable: String, trip: Trip? = null):
        NavDirections = NavigationMainDirections.actionGlobalTutorialFragment(tutorialAvailable,
        trip)

    public fun actionGlobalErrorStackInOrderFragment(trip: Trip?): NavDirections =
        NavigationMainDirections.actionGlobalErrorStackInOrderFragment(trip)

    public fun actionGlobalReferralModalInciteFragment(): NavDirections =
        NavigationMainDirections.actionGlobalReferralModalInciteFragment()

    /**
     * A global action whose name points back to this same screen, with the same defaults as the
     * checkout factories except that it has no paymentInfo.
     */
    public fun actionGlobalMoreRentalsToRegularizeFragment(
      unpaidRentals: UnpaidRentals? = null,
      unpaidBenefits: Boolean = false,
    ): NavDirections = NavigationMainDirections.actionGlobalMoreRentalsToRegularizeFragment(unpaidRentals,
        unpaidBenefits)

    public fun actionGlobalGpsConsentDialog(): NavDirections =
        NavigationMainDirections.actionGlobalGpsConsentDialog()

    /**
     * trip must not be null, but location may be null and is forwarded as given.
     */
    public fun actionGlobalErrorStackMaintenanceFragment(trip: Trip, location: Location?):
        NavDirections = NavigationMainDirections.actionGlobalErrorStackMaintenanceFragment(trip,
        location)

    public fun actionGlobalErrorStackFullFragment(trip: Trip?): NavDirections =
        NavigationMainDirections.actionGlobalErrorStackFullFragment(trip)

    public fun actionGlobalPauseFragment(trip: Trip, pauseMode: PauseMode): NavDirections =
        NavigationMainDirections.actionGlobalPauseFragment(trip, pauseMode)

    public fun actionGlobalSplashLoadingFragment(): NavDirections =
        NavigationMainDirections.actionGlobalSplashLoadingFragment()

    /**
     * departureUseCurrentLocation is the only Boolean default in this companion that is true.
     * Omitting it forwards true, not false.
     */
    public fun actionGlobalBookedFragment(booking: Booking, estimation: Estimate,
        departureUseCurrentLocation: Boolean = true): NavDirections =
        NavigationMainDirections.actionGlobalBookedFragment(booking, estimation,
        departureUseCurrentLocation)

    public fun actionGlobalNavigationChangeDestinationFragment(): NavDirections =
        NavigationMainDirections.actionGlobalNavigationChangeDestinationFragment()

    public fun actionGlobalRestitutionRerouteFragment(response: EndVerifyResponse): NavDirections =
        NavigationMainDirections.actionGlobalRestitutionRerouteFragment(response)

    public fun actionGlobalRfidPairingFragment(): NavDirections =
        NavigationMainDirections.actionGlobalRfidPairingFragment()

    public fun actionGlobalReferralFragment(): NavDirections =
        NavigationMainDirections.actionGlobalReferralFragment()

    public fun actionGlobalTripSummaryFragment(endedTrip: Trip): NavDirections =
        NavigationMainDirections.actionGlobalTripSummaryFragment(endedTrip)

    public fun actionGlobalBordeauxModalFragment(): NavDirections =
        NavigationMainDirections.actionGlobalBordeauxModalFragment()

    /**
     * Takes the same three parameters as endRFID, in the same order, but forwards them to a
     * different global action.
     */
    public fun actionGlobalRestitutionFragment(
      startedTrip: Trip,
      comesFromSocket: Boolean,
      isSoftUnlock: Boolean = false,
    ): NavDirections = NavigationMainDirections.actionGlobalRestitutionFragment(startedTrip,
        comesFromSocket, isSoftUnlock)

    /**
     * All nine arguments are forwarded by position, so the order here must match
     * NavigationMainDirections.actionGlobalStartAndConnectFragment. Swapping two of the String ids
     * or two of the Booleans would still compile but would pass the values under the wrong names.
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

    public fun actionGlobalPaymentErrorDialog(): NavDirections =
        NavigationMainDirections.actionGlobalPaymentErrorDialog()

    public fun actionGlobalNoActivePlanDialog(): NavDirections =
        NavigationMainDirections.actionGlobalNoActivePlanDialog()

    /**
     * The Trip is forwarded under the parameter name data, which is whatever
     * NavigationMainDirections expects.
     */
    public fun actionGlobalNavigationFragment(data: Trip): NavDirections =
        NavigationMainDirections.actionGlobalNavigationFragment(data)

    /**
     * Takes no arguments and returns the global consent action as it is.
     */
    public fun actionGlobalTrackingConsentDialog(): NavDirections =
        NavigationMainDirections.actionGlobalTrackingConsentDialog()
  }
}
