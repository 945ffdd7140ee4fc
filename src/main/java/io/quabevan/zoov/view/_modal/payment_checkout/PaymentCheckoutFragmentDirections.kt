/*
 * Builds the navigation targets for leaving the payment checkout screen. Each companion function
 * returns a NavDirections value. The global ones pass their arguments unchanged to
 * NavigationMainDirections. Two actions are local: one carries no arguments, and the other wraps
 * unpaid rentals and a benefits flag in a private data class that writes them into a Bundle when
 * its arguments are read. Nothing here keeps state, and the private constructor leaves the
 * companion object as the only entry point.
 */
package io.quabevan.zoov.view._modal.payment_checkout

import android.location.Location
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.ActionOnlyNavDirections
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
class PaymentCheckoutFragmentDirections private constructor() {
  /**
   * Local action to the rentals-to-regularize screen. As a data class, two instances holding equal
   * rentals and an equal flag compare equal. Its defaults match those of the companion function
   * that builds it.
   */
  private data class ActionMoreRentalsToRegularizeFragment(
    val unpaidRentals: UnpaidRentals? = null,
    val unpaidBenefits: Boolean = false,
  ) : NavDirections {
    /**
     * This is the resource id of the action declared from this screen, not the global action that
     * actionGlobalMoreRentalsToRegularizeFragment uses.
     */
    override val actionId: Int = R.id.action_moreRentalsToRegularizeFragment

    /**
     * The Bundle is rebuilt on every read, so each caller gets a new Bundle, and edits to one copy
     * never reach another.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The rentals go in as Parcelable or Serializable, whichever the type supports
        if (Parcelable::class.java.isAssignableFrom(UnpaidRentals::class.java)) {
          result.putParcelable("unpaidRentals", this.unpaidRentals as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(UnpaidRentals::class.java)) {
          // UnpaidRentals implements only Serializable, so the Parcelable test fails and this
          // branch is the one that runs. A null unpaidRentals is still written as a null value
          // under the key rather than left out.
          result.putSerializable("unpaidRentals", this.unpaidRentals)
        }
        // The destination must read the same key names. A false flag is written too, so both keys
        // are always present.
        result.putBoolean("unpaidBenefits", this.unpaidBenefits)
        return result
      }
  }

  companion object {
    /**
     * Each global function below forwards its arguments unchanged to NavigationMainDirections, so
     * this screen can take any app-wide action. Callers that omit an argument get the default
     * declared here.
     */
    public fun actionGlobalGpsConsentDialog() = NavigationMainDirections.actionGlobalGpsConsentDialog()

    public fun actionGlobalTrackingConsentDialog() =
        NavigationMainDirections.actionGlobalTrackingConsentDialog()

    public fun actionGlobalSplashLoadingFragment() =
        NavigationMainDirections.actionGlobalSplashLoadingFragment()

    public fun actionGlobalHomeFragment() = NavigationMainDirections.actionGlobalHomeFragment()

    public fun actionGlobalStartOnBoardingDialogFragment(hasReferrer: Boolean = false) =
        NavigationMainDirections.actionGlobalStartOnBoardingDialogFragment(hasReferrer)

    public fun actionGlobalLoaderMaintenanceFragment() =
        NavigationMainDirections.actionGlobalLoaderMaintenanceFragment()

    public fun actionGlobalNoPaymentMethodDialog() =
        NavigationMainDirections.actionGlobalNoPaymentMethodDialog()

    public fun actionGlobalNoActivePlanDialog() =
        NavigationMainDirections.actionGlobalNoActivePlanDialog()

    public fun actionGlobalPaymentErrorDialog() =
        NavigationMainDirections.actionGlobalPaymentErrorDialog()

    public fun actionGlobalReferralFragment() = NavigationMainDirections.actionGlobalReferralFragment()

    public fun actionGlobalReferralModalInciteFragment() =
        NavigationMainDirections.actionGlobalReferralModalInciteFragment()

    public fun actionGlobalRfidPairingFragment() =
        NavigationMainDirections.actionGlobalRfidPairingFragment()

    public fun actionGlobalListRfidFragment() =
        NavigationMainDirections.actionGlobalListRfidFragment()

    public fun actionGlobalErrorProductFragment() =
        NavigationMainDirections.actionGlobalErrorProductFragment()

    public fun actionGlobalErrorProductDockingFragment() =
        NavigationMainDirections.actionGlobalErrorProductDockingFragment()

    public fun actionGlobalBordeauxModalFragment() =
        NavigationMainDirections.actionGlobalBordeauxModalFragment()

    public fun actionGlobalNavigationChangeDestinationFragment() =
        NavigationMainDirections.actionGlobalNavigationChangeDestinationFragment()

    public fun actionGlobalErrorStackInOrderFragment(trip: Trip?) =
        NavigationMainDirections.actionGlobalErrorStackInOrderFragment(trip)

    /**
     * The arguments are passed by position in declared order. Reordering either parameter list
     * without the other would silently swap values of the same type, such as comesFrom3DS and
     * softUnlock, or bookingId and estimateId.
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
    ) = NavigationMainDirections.actionGlobalStartAndConnectFragment(
        bikeId, comesFromSocketStart, bookingId, estimateId, comesFrom3DS, paymentMethodId,
        softUnlock, skipPreferredBike, maintenanceStateVehicle)

    public fun actionGlobalErrorStartSoftUnlockFragment(bikeId: Int, errorCode: Int) =
        NavigationMainDirections.actionGlobalErrorStartSoftUnlockFragment(bikeId, errorCode)

    public fun actionGlobalErrorStackFullFragment(trip: Trip?) =
        NavigationMainDirections.actionGlobalErrorStackFullFragment(trip)

    public fun actionGlobalErrorStackMaintenanceFragment(trip: Trip, location: Location?) =
        NavigationMainDirections.actionGlobalErrorStackMaintenanceFragment(trip, location)

    public fun actionGlobalNavigationFragment(data: Trip) =
        NavigationMainDirections.actionGlobalNavigationFragment(data)

    /**
     * departureUseCurrentLocation defaults to true, while every other Boolean default in this
     * object is false.
     */
    public fun actionGlobalBookedFragment(
      booking: Booking,
      estimation: Estimate,
      departureUseCurrentLocation: Boolean = true,
    ) = NavigationMainDirections.actionGlobalBookedFragment(booking, estimation,
        departureUseCurrentLocation)

    public fun actionGlobalTutorialFragment(tutorialAvailable: String, trip: Trip? = null) =
        NavigationMainDirections.actionGlobalTutorialFragment(tutorialAvailable, trip)

    public fun actionGlobalEstimateFragment(
      selectedDestination: Place,
      selectedDeparture: Place? = null,
      pickup: Pickup? = null,
    ) = NavigationMainDirections.actionGlobalEstimateFragment(selectedDestination, selectedDeparture,
        pickup)

    public fun actionGlobalSearchFragment(
      openMode: OpenMode,
      departure: Place? = null,
      arrival: Place? = null,
      deepLinkSearchDestination: String? = null,
    ) = NavigationMainDirections.actionGlobalSearchFragment(openMode, departure, arrival,
        deepLinkSearchDestination)

    public fun actionGlobalPauseFragment(trip: Trip, pauseMode: PauseMode) =
        NavigationMainDirections.actionGlobalPauseFragment(trip, pauseMode)

    public fun actionGlobalTripSummaryFragment(endedTrip: Trip) =
        NavigationMainDirections.actionGlobalTripSummaryFragment(endedTrip)

    public fun actionGlobalPaymentCheckoutFragment(
      paymentInfo: PaymentInfo? = null,
      unpaidRentals: UnpaidRentals? = null,
      unpaidBenefits: Boolean = false,
    ) = NavigationMainDirections.actionGlobalPaymentCheckoutFragment(paymentInfo, unpaidRentals,
        unpaidBenefits)

    /**
     * Global counterpart of actionMoreRentalsToRegularizeFragment below. It takes the same
     * parameters and defaults but goes through NavigationMainDirections instead of the local
     * action id.
     */
    public fun actionGlobalMoreRentalsToRegularizeFragment(
      unpaidRentals: UnpaidRentals? = null,
      unpaidBenefits: Boolean = false,
    ) = NavigationMainDirections.actionGlobalMoreRentalsToRegularizeFragment(unpaidRentals,
        unpaidBenefits)

    /**
     * endRFID and actionGlobalRestitutionFragment take the same three parameters and forward them
     * in the same order, so they differ only in the action they return.
     */
    public fun endRFID(
      startedTrip: Trip,
      comesFromSocket: Boolean,
      isSoftUnlock: Boolean = false,
    ) = NavigationMainDirections.endRFID(startedTrip, comesFromSocket, isSoftUnlock)

    public fun actionGlobalRestitutionFragment(
      startedTrip: Trip,
      comesFromSocket: Boolean,
      isSoftUnlock: Boolean = false,
    ) = NavigationMainDirections.actionGlobalRestitutionFragment(startedTrip, comesFromSocket,
        isSoftUnlock)

    public fun actionGlobalRestitutionRerouteFragment(response: EndVerifyResponse) =
        NavigationMainDirections.actionGlobalRestitutionRerouteFragment(response)

    public fun actionGlobalReportOutcomeInTripFragment() =
        NavigationMainDirections.actionGlobalReportOutcomeInTripFragment()

    /**
     * ActionOnlyNavDirections holds just the action id, so the dialog receives an empty argument
     * set. Unlike actionGlobalPaymentErrorDialog, it uses the action declared from this screen.
     */
    public fun actionPaymentErrorDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_paymentErrorDialog)

    /**
     * This is the only place the private data class is built. The declared NavDirections return
     * type keeps that class hidden from callers.
     */
    public fun actionMoreRentalsToRegularizeFragment(unpaidRentals: UnpaidRentals? = null,
        unpaidBenefits: Boolean = false): NavDirections =
        ActionMoreRentalsToRegularizeFragment(unpaidRentals, unpaidBenefits)
  }
}
