/*
 * Builds the navigation requests used when leaving the trip navigation screen. Each companion
 * function returns a NavDirections that pairs an action id with a Bundle of arguments. Four
 * actions carry arguments packed by private data classes declared here, and one takes no arguments
 * and uses ActionOnlyNavDirections. The rest pass their parameters and defaults straight through
 * to NavigationMainDirections. A caller hands the result to a navigation controller, which reads
 * actionId and then arguments; no state is kept between calls.
 */
package io.quabevan.zoov.view.trip

import android.location.Location
import android.os.Bundle
import android.os.Parcelable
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
import io.quabevan.zoov.view._modal.payment_checkout.UnpaidRentals
import io.quabevan.zoov.view.map.deposit_slider.DepositSliderArgs
import io.quabevan.zoov.view.search_address.OpenMode
import java.io.Serializable

/**
 * Has no members of its own beyond the nested types; all entry points are in the companion object,
 * so callers never need an instance.
 */
class NavigationFragmentDirections {
  /**
   * Being a data class, two requests built from equal DepositSliderArgs compare equal, which lets
   * callers or tests check which navigation was requested.
   */
  private data class ActionDepositSliderFragment(
    public val depositsSliderArgs: DepositSliderArgs,
  ) : NavDirections {
    /**
     * Fixed per class, so the action is chosen by which factory was called, never by the argument
     * values.
     */
    public override val actionId: Int = R.id.action_depositSliderFragment

    /**
     * A getter rather than a stored value, so every read builds a new Bundle from the current
     * field and never shares one between readers.
     */
    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        // The key strings put below must match the names the reading side looks up; renaming one
        // here without the other leaves that argument missing.
        val result = Bundle()
        // The type test runs on the declared class at run time, and Parcelable is tried first, so
        // a type that implements both interfaces is stored with putParcelable.
        if (Parcelable::class.java.isAssignableFrom(DepositSliderArgs::class.java)) {
          result.putParcelable("depositsSliderArgs", this.depositsSliderArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DepositSliderArgs::class.java)) {
          result.putSerializable("depositsSliderArgs", this.depositsSliderArgs as Serializable)
        } else {
          // If neither interface applies, reading arguments throws, so the failure shows when
          // navigating rather than when the direction is built.
          throw UnsupportedOperationException(DepositSliderArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Carries one flag; a primitive Boolean needs no type test and is put directly.
   */
  private data class ActionPauseAndLockFragment(
    public val isMechanical: Boolean,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_pauseAndLockFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // For example, actionPauseAndLockFragment(true) yields a Bundle whose only entry is
        // isMechanical = true.
        result.putBoolean("isMechanical", this.isMechanical)
        return result
      }
  }

  /**
   * Packs a non-null trip and two flags. The trip goes through the same
   * Parcelable-then-Serializable check as the deposit arguments, and it throws the same way when
   * neither applies.
   */
  private data class ActionRestitutionFragment(
    public val startedTrip: Trip,
    public val comesFromSocket: Boolean,
    public val isSoftUnlock: Boolean,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_restitutionFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // startedTrip is non-null here, so the cast always yields a value to store under
        // startedTrip.
        if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
          result.putParcelable("startedTrip", this.startedTrip as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
          result.putSerializable("startedTrip", this.startedTrip as Serializable)
        } else {
          throw UnsupportedOperationException(Trip::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The two flags are written after the trip. If the trip check throws, no Bundle is
        // returned at all rather than one holding only the flags.
        result.putBoolean("comesFromSocket", this.comesFromSocket)
        result.putBoolean("isSoftUnlock", this.isSoftUnlock)
        return result
      }
  }

  /**
   * The trip is nullable, so the casts below use nullable targets and a null trip is stored as a
   * null value under the trip key.
   */
  private data class ActionTutorialFragment(
    public val tutorialAvailable: String,
    public val trip: Trip?,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_tutorialFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putString("tutorialAvailable", this.tutorialAvailable)
        // There is no throwing branch here. If Trip is neither Parcelable nor Serializable, the
        // Bundle holds only tutorialAvailable.
        if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
          result.putParcelable("trip", this.trip as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
          result.putSerializable("trip", this.trip as Serializable?)
        }
        return result
      }
  }

  /**
   * The functions here are the only way to build these directions, since the nested data classes
   * are private.
   */
  public companion object {
    /**
     * Returns the private data class typed as NavDirections, so callers only see actionId and
     * arguments.
     */
    public fun actionDepositSliderFragment(depositsSliderArgs: DepositSliderArgs): NavDirections =
        ActionDepositSliderFragment(depositsSliderArgs)

    /**
     * departureUseCurrentLocation defaults to true, so omitting it asks the booked screen to start
     * from the current location.
     */
    public fun actionGlobalBookedFragment(
      booking: Booking,
      estimation: Estimate,
      departureUseCurrentLocation: Boolean = true,
    ): NavDirections = NavigationMainDirections.actionGlobalBookedFragment(booking, estimation,
        departureUseCurrentLocation)

    public fun actionGlobalBordeauxModalFragment(): NavDirections =
        NavigationMainDirections.actionGlobalBordeauxModalFragment()

    public fun actionGlobalErrorProductDockingFragment(): NavDirections =
        NavigationMainDirections.actionGlobalErrorProductDockingFragment()

    public fun actionGlobalErrorProductFragment(): NavDirections =
        NavigationMainDirections.actionGlobalErrorProductFragment()

    public fun actionGlobalErrorStackFullFragment(trip: Trip?): NavDirections =
        NavigationMainDirections.actionGlobalErrorStackFullFragment(trip)

    public fun actionGlobalErrorStackInOrderFragment(trip: Trip?): NavDirections =
        NavigationMainDirections.actionGlobalErrorStackInOrderFragment(trip)

    public fun actionGlobalErrorStackMaintenanceFragment(trip: Trip, location: Location?):
        NavDirections = NavigationMainDirections.actionGlobalErrorStackMaintenanceFragment(trip,
        location)

    /**
     * Both ints are passed on unchanged; any range they must fall in is up to
     * NavigationMainDirections.
     */
    public fun actionGlobalErrorStartSoftUnlockFragment(bikeId: Int, errorCode: Int): NavDirections
        = NavigationMainDirections.actionGlobalErrorStartSoftUnlockFragment(bikeId, errorCode)

    /**
     * Only the destination is required. For example, actionGlobalEstimateFragment(place) forwards
     * place, null, null.
     */
    public fun actionGlobalEstimateFragment(
      selectedDestination: Place,
      selectedDeparture: Place? = null,
      pickup: Pickup? = null,
    ): NavDirections = NavigationMainDirections.actionGlobalEstimateFragment(selectedDestination,
        selectedDeparture, pickup)

    public fun actionGlobalGpsConsentDialog(): NavDirections =
        NavigationMainDirections.actionGlobalGpsConsentDialog()

    public fun actionGlobalHomeFragment(): NavDirections =
        NavigationMainDirections.actionGlobalHomeFragment()

    public fun actionGlobalListRfidFragment(): NavDirections =
        NavigationMainDirections.actionGlobalListRfidFragment()

    public fun actionGlobalLoaderMaintenanceFragment(): NavDirections =
        NavigationMainDirections.actionGlobalLoaderMaintenanceFragment()

    /**
     * Both arguments are optional, so a bare call forwards null and false.
     */
    public fun actionGlobalMoreRentalsToRegularizeFragment(
      unpaidRentals: UnpaidRentals? = null,
      unpaidBenefits: Boolean = false,
    ): NavDirections = NavigationMainDirections.actionGlobalMoreRentalsToRegularizeFragment(unpaidRentals,
        unpaidBenefits)

    public fun actionGlobalNavigationChangeDestinationFragment(): NavDirections =
        NavigationMainDirections.actionGlobalNavigationChangeDestinationFragment()

    public fun actionGlobalNavigationFragment(`data`: Trip): NavDirections =
        NavigationMainDirections.actionGlobalNavigationFragment(data)

    public fun actionGlobalNoActivePlanDialog(): NavDirections =
        NavigationMainDirections.actionGlobalNoActivePlanDialog()

    public fun actionGlobalNoPaymentMethodDialog(): NavDirections =
        NavigationMainDirections.actionGlobalNoPaymentMethodDialog()

    public fun actionGlobalPauseFragment(trip: Trip, pauseMode: PauseMode): NavDirections =
        NavigationMainDirections.actionGlobalPauseFragment(trip, pauseMode)

    /**
     * All three arguments default, so any subset can be given by name while the rest forward as
     * null or false.
     */
    public fun actionGlobalPaymentCheckoutFragment(
      paymentInfo: PaymentInfo? = null,
      unpaidRentals: UnpaidRentals? = null,
      unpaidBenefits: Boolean = false,
    ): NavDirections = NavigationMainDirections.actionGlobalPaymentCheckoutFragment(paymentInfo,
        unpaidRentals, unpaidBenefits)

    public fun actionGlobalPaymentErrorDialog(): NavDirections =
        NavigationMainDirections.actionGlobalPaymentErrorDialog()

    public fun actionGlobalReferralFragment(): NavDirections =
        NavigationMainDirections.actionGlobalReferralFragment()

    public fun actionGlobalReferralModalInciteFragment(): NavDirections =
        NavigationMainDirections.actionGlobalReferralModalInciteFragment()

    public fun actionGlobalReportOutcomeInTripFragment(): NavDirections =
        NavigationMainDirections.actionGlobalReportOutcomeInTripFragment()

    /**
     * This is the global counterpart of actionRestitutionFragment below, with the same parameters
     * and the same false default for isSoftUnlock.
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

    /**
     * openMode is the only required argument. The three optional values forward as null when left
     * out.
     */
    public fun actionGlobalSearchFragment(
      openMode: OpenMode,
      departure: Place? = null,
      arrival: Place? = null,
      deepLinkSearchDestination: String? = null,
    ): NavDirections = NavigationMainDirections.actionGlobalSearchFragment(openMode, departure,
        arrival, deepLinkSearchDestination)

    public fun actionGlobalSplashLoadingFragment(): NavDirections =
        NavigationMainDirections.actionGlobalSplashLoadingFragment()

    /**
     * Nine parameters, of which only bikeId and comesFromSocketStart are required. Named arguments
     * avoid mixing up the three adjacent String? ids and the four Booleans, since the compiler
     * cannot catch a swap between values of the same type.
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

    public fun actionGlobalStartOnBoardingDialogFragment(hasReferrer: Boolean = false): NavDirections
        = NavigationMainDirections.actionGlobalStartOnBoardingDialogFragment(hasReferrer)

    public fun actionGlobalTrackingConsentDialog(): NavDirections =
        NavigationMainDirections.actionGlobalTrackingConsentDialog()

    public fun actionGlobalTripSummaryFragment(endedTrip: Trip): NavDirections =
        NavigationMainDirections.actionGlobalTripSummaryFragment(endedTrip)

    public fun actionGlobalTutorialFragment(tutorialAvailable: String, trip: Trip? = null):
        NavDirections = NavigationMainDirections.actionGlobalTutorialFragment(tutorialAvailable,
        trip)

    /**
     * The target takes no arguments, so ActionOnlyNavDirections supplies the action id with an
     * empty argument Bundle.
     */
    public fun actionNavigationChangeDestinationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_navigationChangeDestinationFragment)

    /**
     * Wraps the flag in ActionPauseAndLockFragment, whose arguments getter writes it under
     * isMechanical.
     */
    public fun actionPauseAndLockFragment(isMechanical: Boolean): NavDirections =
        ActionPauseAndLockFragment(isMechanical)

    /**
     * For example, actionRestitutionFragment(trip, true) leaves isSoftUnlock at false. The
     * resulting Bundle holds startedTrip = trip, comesFromSocket = true and isSoftUnlock = false.
     */
    public fun actionRestitutionFragment(
      startedTrip: Trip,
      comesFromSocket: Boolean,
      isSoftUnlock: Boolean = false,
    ): NavDirections = ActionRestitutionFragment(startedTrip, comesFromSocket, isSoftUnlock)

    /**
     * With trip left null, the Bundle still gets a trip entry, holding null, whenever Trip is
     * Parcelable or Serializable.
     */
    public fun actionTutorialFragment(tutorialAvailable: String, trip: Trip? = null): NavDirections
        = ActionTutorialFragment(tutorialAvailable, trip)

    /**
     * Takes the same three values, with the same default, as the restitution actions, but passes
     * them to NavigationMainDirections.endRFID instead.
     */
    public fun endRFID(
      startedTrip: Trip,
      comesFromSocket: Boolean,
      isSoftUnlock: Boolean = false,
    ): NavDirections = NavigationMainDirections.endRFID(startedTrip, comesFromSocket, isSoftUnlock)
  }
}
