/*
 * Builds the NavDirections objects that the restitution screens hand to a NavController. Two
 * private classes each wrap a single argument and pack it into a new Bundle under a fixed key
 * whenever the arguments are read. Because those classes are private, the companion factories are
 * the only way to create them. The other factories pass their arguments unchanged to
 * NavigationMainDirections, so global actions can also be reached through this class. Equality and
 * hash depend only on the wrapped argument, so two directions built from equal arguments compare
 * equal.
 */
package io.quabevan.zoov.view.map._loader.restitution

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
 * Holds no state of its own; every entry point lives in the companion object.
 */
class RestitutionFragmentDirections {
  /**
   * Direction to the trip summary carrying the trip that just ended; callers get it only as
   * NavDirections through actionTripSummaryFragment.
   */
  private class ActionTripSummary(
    public val endedTrip: Trip,
  ) : NavDirections {
    /**
     * The NavController resolves the destination from this action id in the graph that is current
     * when navigate is called.
     */
    public override val actionId: Int = R.id.action_tripSummaryFragment

    /**
     * The getter builds a fresh Bundle on every read, so changing the returned Bundle does not
     * affect later reads.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check uses Trip's declared class, not the runtime object, so the same branch is
        // taken every time. Parcelable is tried first, so a type implementing both interfaces is
        // stored as Parcelable. If Trip implements neither, every read of arguments throws, which
        // surfaces when navigating.
        if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
          // The key "endedTrip" must match the argument name the destination reads back.
          result.putParcelable("endedTrip", this.endedTrip as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
          result.putSerializable("endedTrip", this.endedTrip as Serializable)
        } else {
          throw UnsupportedOperationException(Trip::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      // Only another ActionTripSummary can be equal, and the comparison defers to Trip's own
      // equals.
      if (other == null || other !is ActionTripSummary) return false
      if (this.endedTrip != other.endedTrip) return false
      return true
    }

    /**
     * Hashes only the trip, so it stays consistent with equals.
     */
    public override fun hashCode(): Int = this.endedTrip.hashCode()

    public override fun toString(): String = "ActionTripSummaryFragment(endedTrip=$endedTrip)"
  }

  /**
   * Same shape as ActionTripSummary, but it carries an EndVerifyResponse to the reroute
   * destination.
   */
  private class ActionRestitutionReroute(
    public val response: EndVerifyResponse,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_restitutionRerouteFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Same order of checks as in ActionTripSummary: Parcelable first, then Serializable,
        // otherwise throw.
        if (Parcelable::class.java.isAssignableFrom(EndVerifyResponse::class.java)) {
          // RestitutionRerouteFragment reads this value back as args.response, so the key
          // "response" and that name must stay in step.
          result.putParcelable("response", this.response as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(EndVerifyResponse::class.java)) {
          result.putSerializable("response", this.response as Serializable)
        } else {
          throw UnsupportedOperationException(EndVerifyResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other !is ActionRestitutionReroute) return false
      if (this.response != other.response) return false
      return true
    }

    /**
     * Hashes only the response, so it stays consistent with equals.
     */
    public override fun hashCode(): Int = this.response.hashCode()

    public override fun toString(): String = "ActionRestitutionRerouteFragment(response=$response)"
  }

  /**
   * The first two factories build the local actions above; every other factory delegates to
   * NavigationMainDirections with the same arguments.
   */
  public companion object {
    /**
     * Both this and actionGlobalRestitutionRerouteFragment take an EndVerifyResponse, but this one
     * uses the local action id R.id.action_restitutionRerouteFragment.
     */
    public fun actionRestitutionRerouteFragment(response: EndVerifyResponse): NavDirections =
        ActionRestitutionReroute(response)

    /**
     * Local counterpart of actionGlobalTripSummaryFragment; both carry the same trip but use
     * different action ids.
     */
    public fun actionTripSummaryFragment(endedTrip: Trip): NavDirections = ActionTripSummary(endedTrip)

    public fun actionGlobalHomeFragment(): NavDirections =
        NavigationMainDirections.actionGlobalHomeFragment()

    /**
     * Only the destination is required; departure and pickup default to null.
     */
    public fun actionGlobalEstimateFragment(
      selectedDestination: Place,
      selectedDeparture: Place? = null,
      pickup: Pickup? = null,
    ): NavDirections = NavigationMainDirections.actionGlobalEstimateFragment(selectedDestination,
        selectedDeparture, pickup)

    /**
     * departureUseCurrentLocation defaults to true, so callers must pass false explicitly to turn
     * it off.
     */
    public fun actionGlobalBookedFragment(
      booking: Booking,
      estimation: Estimate,
      departureUseCurrentLocation: Boolean = true,
    ): NavDirections = NavigationMainDirections.actionGlobalBookedFragment(booking, estimation,
        departureUseCurrentLocation)

    public fun actionGlobalNoActivePlanDialog(): NavDirections =
        NavigationMainDirections.actionGlobalNoActivePlanDialog()

    public fun actionGlobalNoPaymentMethodDialog(): NavDirections =
        NavigationMainDirections.actionGlobalNoPaymentMethodDialog()

    /**
     * The trip may be omitted and then goes through as null.
     */
    public fun actionGlobalTutorialFragment(tutorialAvailable: String, trip: Trip? = null):
        NavDirections = NavigationMainDirections.actionGlobalTutorialFragment(tutorialAvailable, trip)

    /**
     * Takes the same parameters and defaults as actionGlobalRestitutionFragment but resolves a
     * different action.
     */
    public fun endRFID(
      startedTrip: Trip,
      comesFromSocket: Boolean,
      isSoftUnlock: Boolean = false,
    ): NavDirections = NavigationMainDirections.endRFID(startedTrip, comesFromSocket, isSoftUnlock)

    public fun actionGlobalTrackingConsentDialog(): NavDirections =
        NavigationMainDirections.actionGlobalTrackingConsentDialog()

    public fun actionGlobalGpsConsentDialog(): NavDirections =
        NavigationMainDirections.actionGlobalGpsConsentDialog()

    public fun actionGlobalRfidPairingFragment(): NavDirections =
        NavigationMainDirections.actionGlobalRfidPairingFragment()

    public fun actionGlobalListRfidFragment(): NavDirections =
        NavigationMainDirections.actionGlobalListRfidFragment()

    /**
     * The trip is nullable here and in the in-order variant, but not in the maintenance variant.
     */
    public fun actionGlobalErrorStackFullFragment(trip: Trip?): NavDirections =
        NavigationMainDirections.actionGlobalErrorStackFullFragment(trip)

    /**
     * Here the trip must be present, while the location may be null.
     */
    public fun actionGlobalErrorStackMaintenanceFragment(trip: Trip, location: Location?):
        NavDirections = NavigationMainDirections.actionGlobalErrorStackMaintenanceFragment(trip,
        location)

    public fun actionGlobalErrorStackInOrderFragment(trip: Trip?): NavDirections =
        NavigationMainDirections.actionGlobalErrorStackInOrderFragment(trip)

    /**
     * Both integers are passed on as given; nothing here checks their range.
     */
    public fun actionGlobalErrorStartSoftUnlockFragment(bikeId: Int, errorCode: Int): NavDirections =
        NavigationMainDirections.actionGlobalErrorStartSoftUnlockFragment(bikeId, errorCode)

    public fun actionGlobalErrorProductFragment(): NavDirections =
        NavigationMainDirections.actionGlobalErrorProductFragment()

    public fun actionGlobalErrorProductDockingFragment(): NavDirections =
        NavigationMainDirections.actionGlobalErrorProductDockingFragment()

    public fun actionGlobalPaymentErrorDialog(): NavDirections =
        NavigationMainDirections.actionGlobalPaymentErrorDialog()

    public fun actionGlobalBordeauxModalFragment(): NavDirections =
        NavigationMainDirections.actionGlobalBordeauxModalFragment()

    public fun actionGlobalReferralFragment(): NavDirections =
        NavigationMainDirections.actionGlobalReferralFragment()

    public fun actionGlobalReferralModalInciteFragment(): NavDirections =
        NavigationMainDirections.actionGlobalReferralModalInciteFragment()

    public fun actionGlobalSplashLoadingFragment(): NavDirections =
        NavigationMainDirections.actionGlobalSplashLoadingFragment()

    public fun actionGlobalLoaderMaintenanceFragment(): NavDirections =
        NavigationMainDirections.actionGlobalLoaderMaintenanceFragment()

    /**
     * hasReferrer defaults to false.
     */
    public fun actionGlobalStartOnBoardingDialogFragment(hasReferrer: Boolean = false):
        NavDirections =
        NavigationMainDirections.actionGlobalStartOnBoardingDialogFragment(hasReferrer)

    /**
     * Both arguments are optional, so a call with no arguments passes null and false.
     */
    public fun actionGlobalMoreRentalsToRegularizeFragment(
      unpaidRentals: UnpaidRentals? = null,
      unpaidBenefits: Boolean = false,
    ): NavDirections =
        NavigationMainDirections.actionGlobalMoreRentalsToRegularizeFragment(unpaidRentals,
        unpaidBenefits)

    public fun actionGlobalNavigationFragment(data: Trip): NavDirections =
        NavigationMainDirections.actionGlobalNavigationFragment(data)

    public fun actionGlobalNavigationChangeDestinationFragment(): NavDirections =
        NavigationMainDirections.actionGlobalNavigationChangeDestinationFragment()

    public fun actionGlobalRestitutionRerouteFragment(response: EndVerifyResponse): NavDirections =
        NavigationMainDirections.actionGlobalRestitutionRerouteFragment(response)

    public fun actionGlobalSearchFragment(
      openMode: OpenMode,
      departure: Place? = null,
      arrival: Place? = null,
      deepLinkSearchDestination: String? = null,
    ): NavDirections = NavigationMainDirections.actionGlobalSearchFragment(openMode, departure,
        arrival, deepLinkSearchDestination)

    /**
     * Only bikeId and comesFromSocketStart are required; the nullable IDs default to null and the
     * flags default to false.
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

    public fun actionGlobalTripSummaryFragment(endedTrip: Trip): NavDirections =
        NavigationMainDirections.actionGlobalTripSummaryFragment(endedTrip)

    public fun actionGlobalReportOutcomeInTripFragment(): NavDirections =
        NavigationMainDirections.actionGlobalReportOutcomeInTripFragment()

    public fun actionGlobalPauseFragment(trip: Trip, pauseMode: PauseMode): NavDirections =
        NavigationMainDirections.actionGlobalPauseFragment(trip, pauseMode)

    /**
     * Every argument is optional; with no arguments it passes null, null and false.
     */
    public fun actionGlobalPaymentCheckoutFragment(
      paymentInfo: PaymentInfo? = null,
      unpaidRentals: UnpaidRentals? = null,
      unpaidBenefits: Boolean = false,
    ): NavDirections =
        NavigationMainDirections.actionGlobalPaymentCheckoutFragment(paymentInfo, unpaidRentals,
        unpaidBenefits)
  }
}
