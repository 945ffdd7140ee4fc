/*
 * Builds navigation directions for leaving the trip summary screen, each returned as a
 * NavDirections that pairs an action id with an argument Bundle. Most companion functions forward
 * their arguments to NavigationMainDirections and return its result unchanged. Only the trip
 * feedback action is built locally: actionTripFeedbackFragment wraps its arguments in the private
 * ActionTripFeedbackFragment, whose arguments getter turns them into a Bundle each time it is
 * read. The class has a private constructor, so callers reach all of it through the companion
 * object.
 */
package io.quabevan.zoov.view.map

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
import io.quabevan.zoov.view.trip_feedback.tree.FeedbackTree
import io.quabevan.zoov.zendesk.model.Rate
import java.io.Serializable

@StabilityInferred(parameters = 0)
class TripSummaryFragmentDirections private constructor() {
  /**
   * Holds the five trip feedback arguments as immutable data-class properties; being a data class,
   * two instances with equal arguments compare equal.
   */
  private data class ActionTripFeedbackFragment(
    public val endedTrip: Trip,
    public val rate: Rate,
    public val feedbackTree: FeedbackTree? = null,
    public val requireComment: Boolean = false,
    public val currentStep: Int = 1,
  ) : NavDirections {
    /**
     * Points the navigation controller at the action resource id for the trip feedback screen; the
     * argument keys written below have to match what that destination reads.
     */
    public override val actionId: Int = R.id.action_tripFeedbackFragment

    public override val arguments: Bundle
      /**
       * The casts below are only reached in the branch whose assignability check has already
       * passed for that class, so they hold at run time.
       */
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        // A new Bundle is made on every read, so a caller that changes the returned Bundle does
        // not change this object.
        val result = Bundle()
        // The check runs on the declared class through reflection, so it chooses the same branch
        // on every call; Parcelable is tried first and wins if the class implements both.
        if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
          result.putParcelable("endedTrip", this.endedTrip as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
          result.putSerializable("endedTrip", this.endedTrip as Serializable)
        } else {
          // Reading arguments throws here if Trip implements neither interface, because the
          // required trip cannot be put into the Bundle.
          throw UnsupportedOperationException(Trip::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Same choice as for the trip: the rate goes into the Bundle under the key rate, and
        // reading arguments throws if Rate implements neither interface.
        if (Parcelable::class.java.isAssignableFrom(Rate::class.java)) {
          result.putParcelable("rate", this.rate as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Rate::class.java)) {
          result.putSerializable("rate", this.rate as Serializable)
        } else {
          throw UnsupportedOperationException(Rate::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The tree is optional, so it is cast to a nullable type and a null value is stored under
        // its key. This branch has no else, so if FeedbackTree implements neither interface
        // nothing is stored and no exception is thrown.
        if (Parcelable::class.java.isAssignableFrom(FeedbackTree::class.java)) {
          result.putParcelable("feedbackTree", this.feedbackTree as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(FeedbackTree::class.java)) {
          result.putSerializable("feedbackTree", this.feedbackTree as Serializable?)
        }
        // Primitives need no type check and are always written, including their default values.
        // For example, actionTripFeedbackFragment(trip, rate) gives a Bundle with endedTrip, rate,
        // feedbackTree null, requireComment false and currentStep 1.
        result.putBoolean("requireComment", this.requireComment)
        result.putInt("currentStep", this.currentStep)
        return result
      }
  }

  /**
   * Gives callers a single place to build every outgoing action from this screen without creating
   * an instance.
   */
  public companion object {
    /**
     * Like the other global actions below, this forwards its arguments without change and adds no
     * Bundle logic of its own.
     */
    public fun actionGlobalPauseFragment(trip: Trip, pauseMode: PauseMode):
        NavDirections = NavigationMainDirections.actionGlobalPauseFragment(trip, pauseMode)

    public fun actionGlobalReportOutcomeInTripFragment(): NavDirections =
        NavigationMainDirections.actionGlobalReportOutcomeInTripFragment()

    public fun actionGlobalReferralFragment(): NavDirections =
        NavigationMainDirections.actionGlobalReferralFragment()

    /**
     * When isSoftUnlock is left out, the default false given here is what gets passed on.
     */
    public fun endRFID(
      startedTrip: Trip,
      comesFromSocket: Boolean,
      isSoftUnlock: Boolean = false,
    ): NavDirections = NavigationMainDirections.endRFID(startedTrip, comesFromSocket, isSoftUnlock)

    public fun actionGlobalListRfidFragment(): NavDirections =
        NavigationMainDirections.actionGlobalListRfidFragment()

    public fun actionGlobalSearchFragment(
      openMode: OpenMode,
      departure: Place? = null,
      arrival: Place? = null,
      deepLinkSearchDestination: String? = null,
    ): NavDirections = NavigationMainDirections.actionGlobalSearchFragment(openMode, departure,
        arrival, deepLinkSearchDestination)

    public fun actionGlobalEstimateFragment(
      selectedDestination: Place,
      selectedDeparture: Place? = null,
      pickup: Pickup? = null,
    ): NavDirections = NavigationMainDirections.actionGlobalEstimateFragment(selectedDestination,
        selectedDeparture, pickup)

    public fun actionGlobalSplashLoadingFragment(): NavDirections =
        NavigationMainDirections.actionGlobalSplashLoadingFragment()

    /**
     * Forwards all nine arguments in the order they are declared; only bikeId and
     * comesFromSocketStart must be supplied, and the defaults here fill in the others.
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

    public fun actionGlobalStartOnBoardingDialogFragment(hasReferrer: Boolean = false):
        NavDirections = NavigationMainDirections.actionGlobalStartOnBoardingDialogFragment(hasReferrer)

    public fun actionGlobalRestitutionFragment(
      startedTrip: Trip,
      comesFromSocket: Boolean,
      isSoftUnlock: Boolean = false,
    ): NavDirections = NavigationMainDirections.actionGlobalRestitutionFragment(startedTrip,
        comesFromSocket, isSoftUnlock)

    public fun actionGlobalGpsConsentDialog(): NavDirections =
        NavigationMainDirections.actionGlobalGpsConsentDialog()

    public fun actionGlobalTrackingConsentDialog(): NavDirections =
        NavigationMainDirections.actionGlobalTrackingConsentDialog()

    public fun actionGlobalHomeFragment(): NavDirections =
        NavigationMainDirections.actionGlobalHomeFragment()

    public fun actionGlobalErrorProductFragment(): NavDirections =
        NavigationMainDirections.actionGlobalErrorProductFragment()

    public fun actionGlobalTutorialFragment(tutorialAvailable: String, trip: Trip? = null):
        NavDirections = NavigationMainDirections.actionGlobalTutorialFragment(tutorialAvailable,
        trip)

    public fun actionGlobalLoaderMaintenanceFragment(): NavDirections =
        NavigationMainDirections.actionGlobalLoaderMaintenanceFragment()

    public fun actionGlobalBookedFragment(
      booking: Booking,
      estimation: Estimate,
      departureUseCurrentLocation: Boolean = true,
    ): NavDirections = NavigationMainDirections.actionGlobalBookedFragment(booking, estimation,
        departureUseCurrentLocation)

    /**
     * Both ids are plain Ints passed through as they are; nothing here checks their range.
     */
    public fun actionGlobalErrorStartSoftUnlockFragment(bikeId: Int, errorCode: Int):
        NavDirections = NavigationMainDirections.actionGlobalErrorStartSoftUnlockFragment(bikeId,
        errorCode)

    public fun actionGlobalErrorStackInOrderFragment(trip: Trip?): NavDirections =
        NavigationMainDirections.actionGlobalErrorStackInOrderFragment(trip)

    public fun actionGlobalErrorStackFullFragment(trip: Trip?): NavDirections =
        NavigationMainDirections.actionGlobalErrorStackFullFragment(trip)

    public fun actionGlobalErrorProductDockingFragment(): NavDirections =
        NavigationMainDirections.actionGlobalErrorProductDockingFragment()

    /**
     * The trip is required, while the location may be null.
     */
    public fun actionGlobalErrorStackMaintenanceFragment(trip: Trip, location: Location?):
        NavDirections = NavigationMainDirections.actionGlobalErrorStackMaintenanceFragment(trip,
        location)

    public fun actionGlobalNoPaymentMethodDialog(): NavDirections =
        NavigationMainDirections.actionGlobalNoPaymentMethodDialog()

    public fun actionGlobalNoActivePlanDialog(): NavDirections =
        NavigationMainDirections.actionGlobalNoActivePlanDialog()

    public fun actionGlobalPaymentErrorDialog(): NavDirections =
        NavigationMainDirections.actionGlobalPaymentErrorDialog()

    /**
     * The two arguments are independent: unpaidBenefits may be true while unpaidRentals stays
     * null.
     */
    public fun actionGlobalMoreRentalsToRegularizeFragment(
      unpaidRentals: UnpaidRentals? = null,
      unpaidBenefits: Boolean = false,
    ): NavDirections = NavigationMainDirections.actionGlobalMoreRentalsToRegularizeFragment(unpaidRentals,
        unpaidBenefits)

    public fun actionGlobalReferralModalInciteFragment(): NavDirections =
        NavigationMainDirections.actionGlobalReferralModalInciteFragment()

    public fun actionGlobalBordeauxModalFragment(): NavDirections =
        NavigationMainDirections.actionGlobalBordeauxModalFragment()

    /**
     * Every parameter has a default, so calling this with no arguments passes null, null and
     * false.
     */
    public fun actionGlobalPaymentCheckoutFragment(
      paymentInfo: PaymentInfo? = null,
      unpaidRentals: UnpaidRentals? = null,
      unpaidBenefits: Boolean = false,
    ): NavDirections = NavigationMainDirections.actionGlobalPaymentCheckoutFragment(paymentInfo,
        unpaidRentals, unpaidBenefits)

    /**
     * The only action built in this class rather than forwarded; endedTrip and rate are required,
     * and currentStep defaults to 1 when the caller does not give a step.
     */
    public fun actionTripFeedbackFragment(
      endedTrip: Trip,
      rate: Rate,
      feedbackTree: FeedbackTree? = null,
      requireComment: Boolean = false,
      currentStep: Int = 1,
    ): NavDirections = ActionTripFeedbackFragment(endedTrip, rate, feedbackTree, requireComment,
        currentStep)

    /**
     * Takes the ended trip as its only argument and passes it on.
     */
    public fun actionGlobalTripSummaryFragment(endedTrip: Trip): NavDirections =
        NavigationMainDirections.actionGlobalTripSummaryFragment(endedTrip)

    public fun actionGlobalNavigationChangeDestinationFragment(): NavDirections =
        NavigationMainDirections.actionGlobalNavigationChangeDestinationFragment()

    public fun actionGlobalNavigationFragment(data: Trip): NavDirections =
        NavigationMainDirections.actionGlobalNavigationFragment(data)

    /**
     * The socket response object is forwarded exactly as it was received.
     */
    public fun actionGlobalRestitutionRerouteFragment(response: EndVerifyResponse): NavDirections =
        NavigationMainDirections.actionGlobalRestitutionRerouteFragment(response)

    public fun actionGlobalRfidPairingFragment(): NavDirections =
        NavigationMainDirections.actionGlobalRfidPairingFragment()
  }
}
