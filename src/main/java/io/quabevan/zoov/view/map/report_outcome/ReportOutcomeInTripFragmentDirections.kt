/*
 * Builds the NavDirections values that the report-outcome in-trip screen uses to move to other
 * destinations. Almost every factory in the companion object passes its arguments unchanged to the
 * function of the same name on NavigationMainDirections, so those directions come from that shared
 * object. The one exception is actionTripSummaryFragment, which wraps the ended Trip in a private
 * data class. That class gives its own action id and packs the trip into a Bundle only when its
 * arguments are read. No state is shared between calls, and each call returns a new directions
 * value.
 */
package io.quabevan.zoov.view.map.report_outcome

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
 * The constructor is private and nothing here creates an instance, so callers use only the
 * companion functions.
 */
class ReportOutcomeInTripFragmentDirections private constructor() {
  /**
   * Being a data class, two instances built from equal Trip values compare equal and share a
   * hashCode, because endedTrip is the only property.
   */
  private data class ActionTripSummaryFragment(
    public val endedTrip: Trip,
  ) : NavDirections {
    /**
     * This id differs from the global trip-summary action that NavigationMainDirections builds, so
     * the two routes can behave differently in the navigation graph.
     */
    public override val actionId: Int = R.id.action_tripSummaryFragment

    /**
     * The getter has no backing field, so every read builds and fills a new Bundle instead of
     * reusing one.
     */
    public override val arguments: Bundle
      /**
       * The casts below would be flagged as impossible for a type that the compiler cannot see
       * implementing these interfaces, and the runtime branch decides which cast is taken.
       */
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // Parcelable is checked first, so a Trip that implements both Parcelable and Serializable
        // is stored as a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
          // The key "endedTrip" is the argument name the destination reads, so renaming it on one
          // side alone breaks the argument lookup.
          result.putParcelable("endedTrip", this.endedTrip as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
          result.putSerializable("endedTrip", this.endedTrip as Serializable)
        } else {
          // The failure surfaces when arguments is read, usually during navigation, and not when
          // actionTripSummaryFragment creates the object.
          throw UnsupportedOperationException(Trip::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // On success the bundle holds exactly one entry, under "endedTrip".
        return result
      }
  }

  public companion object {
    /**
     * isSoftUnlock defaults to false, so endRFID(trip, true) forwards (trip, true, false).
     */
    public fun endRFID(
      startedTrip: Trip,
      comesFromSocket: Boolean,
      isSoftUnlock: Boolean = false,
    ): NavDirections = NavigationMainDirections.endRFID(startedTrip, comesFromSocket,
        isSoftUnlock)

    /**
     * Every parameter has a default, so a call with no arguments forwards (null, null, false).
     */
    public fun actionGlobalPaymentCheckoutFragment(
      paymentInfo: PaymentInfo? = null,
      unpaidRentals: UnpaidRentals? = null,
      unpaidBenefits: Boolean = false,
    ): NavDirections = NavigationMainDirections.actionGlobalPaymentCheckoutFragment(paymentInfo,
        unpaidRentals, unpaidBenefits)

    public fun actionGlobalNoActivePlanDialog(): NavDirections =
        NavigationMainDirections.actionGlobalNoActivePlanDialog()

    public fun actionGlobalPauseFragment(trip: Trip, pauseMode: PauseMode): NavDirections =
        NavigationMainDirections.actionGlobalPauseFragment(trip, pauseMode)

    public fun actionGlobalRestitutionRerouteFragment(response: EndVerifyResponse):
        NavDirections = NavigationMainDirections.actionGlobalRestitutionRerouteFragment(response)

    public fun actionGlobalListRfidFragment(): NavDirections =
        NavigationMainDirections.actionGlobalListRfidFragment()

    public fun actionGlobalLoaderMaintenanceFragment(): NavDirections =
        NavigationMainDirections.actionGlobalLoaderMaintenanceFragment()

    public fun actionGlobalGpsConsentDialog(): NavDirections =
        NavigationMainDirections.actionGlobalGpsConsentDialog()

    /**
     * location may be null and is forwarded as is, with no fallback chosen here.
     */
    public fun actionGlobalErrorStackMaintenanceFragment(trip: Trip, location: Location?):
        NavDirections = NavigationMainDirections.actionGlobalErrorStackMaintenanceFragment(trip,
        location)

    public fun actionGlobalReferralFragment(): NavDirections =
        NavigationMainDirections.actionGlobalReferralFragment()

    public fun actionGlobalErrorStartSoftUnlockFragment(bikeId: Int, errorCode: Int):
        NavDirections = NavigationMainDirections.actionGlobalErrorStartSoftUnlockFragment(bikeId,
        errorCode)

    public fun actionGlobalNoPaymentMethodDialog(): NavDirections =
        NavigationMainDirections.actionGlobalNoPaymentMethodDialog()

    /**
     * This is the global route to trip summary; actionTripSummaryFragment at the end builds a
     * local action with a different id for the same Trip argument.
     */
    public fun actionGlobalTripSummaryFragment(endedTrip: Trip): NavDirections =
        NavigationMainDirections.actionGlobalTripSummaryFragment(endedTrip)

    public fun actionGlobalStartOnBoardingDialogFragment(hasReferrer: Boolean = false): NavDirections
        = NavigationMainDirections.actionGlobalStartOnBoardingDialogFragment(hasReferrer)

    public fun actionGlobalMoreRentalsToRegularizeFragment(
      unpaidRentals: UnpaidRentals? = null,
      unpaidBenefits: Boolean = false,
    ): NavDirections =
        NavigationMainDirections.actionGlobalMoreRentalsToRegularizeFragment(unpaidRentals,
        unpaidBenefits)

    public fun actionGlobalReportOutcomeInTripFragment(): NavDirections =
        NavigationMainDirections.actionGlobalReportOutcomeInTripFragment()

    public fun actionGlobalNavigationChangeDestinationFragment(): NavDirections =
        NavigationMainDirections.actionGlobalNavigationChangeDestinationFragment()

    /**
     * trip is nullable here, unlike most trip-taking factories, and a null is forwarded unchanged.
     */
    public fun actionGlobalErrorStackFullFragment(trip: Trip?): NavDirections =
        NavigationMainDirections.actionGlobalErrorStackFullFragment(trip)

    public fun actionGlobalPaymentErrorDialog(): NavDirections =
        NavigationMainDirections.actionGlobalPaymentErrorDialog()

    public fun actionGlobalHomeFragment(): NavDirections =
        NavigationMainDirections.actionGlobalHomeFragment()

    public fun actionGlobalRestitutionFragment(
      startedTrip: Trip,
      comesFromSocket: Boolean,
      isSoftUnlock: Boolean = false,
    ): NavDirections = NavigationMainDirections.actionGlobalRestitutionFragment(startedTrip,
        comesFromSocket, isSoftUnlock)

    /**
     * tutorialAvailable is required while trip defaults to null.
     */
    public fun actionGlobalTutorialFragment(tutorialAvailable: String, trip: Trip? = null):
        NavDirections = NavigationMainDirections.actionGlobalTutorialFragment(tutorialAvailable,
        trip)

    /**
     * Only openMode is required; departure, arrival and deepLinkSearchDestination each default to
     * null.
     */
    public fun actionGlobalSearchFragment(
      openMode: OpenMode,
      departure: Place? = null,
      arrival: Place? = null,
      deepLinkSearchDestination: String? = null,
    ): NavDirections = NavigationMainDirections.actionGlobalSearchFragment(openMode, departure,
        arrival, deepLinkSearchDestination)

    public fun actionGlobalTrackingConsentDialog(): NavDirections =
        NavigationMainDirections.actionGlobalTrackingConsentDialog()

    public fun actionGlobalNavigationFragment(data: Trip): NavDirections =
        NavigationMainDirections.actionGlobalNavigationFragment(data)

    public fun actionGlobalErrorStackInOrderFragment(trip: Trip?): NavDirections =
        NavigationMainDirections.actionGlobalErrorStackInOrderFragment(trip)

    public fun actionGlobalSplashLoadingFragment(): NavDirections =
        NavigationMainDirections.actionGlobalSplashLoadingFragment()

    public fun actionGlobalRfidPairingFragment(): NavDirections =
        NavigationMainDirections.actionGlobalRfidPairingFragment()

    public fun actionGlobalBordeauxModalFragment(): NavDirections =
        NavigationMainDirections.actionGlobalBordeauxModalFragment()

    /**
     * departureUseCurrentLocation defaults to true, the only Boolean in this object with a true
     * default.
     */
    public fun actionGlobalBookedFragment(
      booking: Booking,
      estimation: Estimate,
      departureUseCurrentLocation: Boolean = true,
    ): NavDirections = NavigationMainDirections.actionGlobalBookedFragment(booking, estimation,
        departureUseCurrentLocation)

    public fun actionGlobalErrorProductDockingFragment(): NavDirections =
        NavigationMainDirections.actionGlobalErrorProductDockingFragment()

    public fun actionGlobalErrorProductFragment(): NavDirections =
        NavigationMainDirections.actionGlobalErrorProductFragment()

    public fun actionGlobalReferralModalInciteFragment(): NavDirections =
        NavigationMainDirections.actionGlobalReferralModalInciteFragment()

    /**
     * Only bikeId and comesFromSocketStart are required, so
     * actionGlobalStartAndConnectFragment(42, false) forwards 42, false, three nulls for
     * bookingId, estimateId and paymentMethodId, false for each of the three other flags, and null
     * for maintenanceStateVehicle, all in declared order.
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
     * selectedDestination is required, while selectedDeparture and pickup default to null.
     */
    public fun actionGlobalEstimateFragment(
      selectedDestination: Place,
      selectedDeparture: Place? = null,
      pickup: Pickup? = null,
    ): NavDirections = NavigationMainDirections.actionGlobalEstimateFragment(selectedDestination,
        selectedDeparture, pickup)

    /**
     * This is the only factory that does not delegate: it returns the local
     * ActionTripSummaryFragment, so its bundle is built by the getter above.
     */
    public fun actionTripSummaryFragment(endedTrip: Trip): NavDirections =
        ActionTripSummaryFragment(endedTrip)
  }
}
