/*
 * Supplies the NavDirections objects the trip feedback screen hands to navigation, one factory per
 * action reachable from that screen. Nearly every factory passes its arguments unchanged to the
 * matching NavigationMainDirections function and returns that result. Only
 * actionTripFeedbackFragmentSelf builds a local ActionTripFeedbackFragmentSelf, which holds its
 * five arguments and turns them into a Bundle when arguments is read. Nothing is shared between
 * calls, and each call returns a new value.
 */
package io.quabevan.zoov.view.trip_feedback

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
class TripFeedbackFragmentDirections private constructor() {
  public companion object {
    /**
     * Every delegating factory passes all its arguments explicitly, so the parameter defaults
     * declared in this companion are the ones that apply when callers go through this class.
     */
    public fun actionGlobalBordeauxModalFragment(): NavDirections =
        NavigationMainDirections.actionGlobalBordeauxModalFragment()

    /**
     * Navigates from the feedback screen back to itself so a later step can be shown. For example,
     * passing tree, true and 2 yields directions whose bundle holds requireComment=true and
     * currentStep=2. Leaving them out gives a null tree, no required comment and step 1.
     */
    public fun actionTripFeedbackFragmentSelf(
      endedTrip: Trip,
      rate: Rate,
      feedbackTree: FeedbackTree? = null,
      requireComment: Boolean = false,
      currentStep: Int = 1,
    ): NavDirections = ActionTripFeedbackFragmentSelf(endedTrip, rate, feedbackTree, requireComment,
        currentStep)

    public fun actionGlobalListRfidFragment(): NavDirections =
        NavigationMainDirections.actionGlobalListRfidFragment()

    /**
     * Takes the same three parameters with the same defaults as endRFID below, and delegates to a
     * different NavigationMainDirections function.
     */
    public fun actionGlobalRestitutionFragment(
      startedTrip: Trip,
      comesFromSocket: Boolean,
      isSoftUnlock: Boolean = false,
    ): NavDirections = NavigationMainDirections.actionGlobalRestitutionFragment(startedTrip,
        comesFromSocket, isSoftUnlock)

    public fun endRFID(
      startedTrip: Trip,
      comesFromSocket: Boolean,
      isSoftUnlock: Boolean = false,
    ): NavDirections = NavigationMainDirections.endRFID(startedTrip, comesFromSocket, isSoftUnlock)

    /**
     * Both integers are passed on as they are, with no range check here.
     */
    public fun actionGlobalErrorStartSoftUnlockFragment(bikeId: Int, errorCode: Int): NavDirections
        = NavigationMainDirections.actionGlobalErrorStartSoftUnlockFragment(bikeId, errorCode)

    /**
     * The trip may be null, and null is passed through unchanged.
     */
    public fun actionGlobalErrorStackInOrderFragment(trip: Trip?): NavDirections =
        NavigationMainDirections.actionGlobalErrorStackInOrderFragment(trip)

    /**
     * The nine arguments are passed by position. If the order of the target function changes,
     * values of the same type can silently swap, for example the comesFrom3DS, softUnlock and
     * skipPreferredBike booleans.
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
     * With no arguments, this passes null rentals and false for unpaidBenefits.
     */
    public fun actionGlobalMoreRentalsToRegularizeFragment(
      unpaidRentals: UnpaidRentals? = null,
      unpaidBenefits: Boolean = false,
    ): NavDirections =
        NavigationMainDirections.actionGlobalMoreRentalsToRegularizeFragment(unpaidRentals,
        unpaidBenefits)

    public fun actionGlobalReferralModalInciteFragment(): NavDirections =
        NavigationMainDirections.actionGlobalReferralModalInciteFragment()

    public fun actionGlobalHomeFragment(): NavDirections =
        NavigationMainDirections.actionGlobalHomeFragment()

    /**
     * Only the destination is required. Departure and pickup default to null.
     */
    public fun actionGlobalEstimateFragment(
      selectedDestination: Place,
      selectedDeparture: Place? = null,
      pickup: Pickup? = null,
    ): NavDirections = NavigationMainDirections.actionGlobalEstimateFragment(selectedDestination,
        selectedDeparture, pickup)

    public fun actionGlobalErrorProductDockingFragment(): NavDirections =
        NavigationMainDirections.actionGlobalErrorProductDockingFragment()

    /**
     * The tutorial selector is a required String, and the trip is optional.
     */
    public fun actionGlobalTutorialFragment(tutorialAvailable: String, trip: Trip? = null):
        NavDirections = NavigationMainDirections.actionGlobalTutorialFragment(tutorialAvailable,
        trip)

    public fun actionGlobalPaymentErrorDialog(): NavDirections =
        NavigationMainDirections.actionGlobalPaymentErrorDialog()

    public fun actionGlobalReferralFragment(): NavDirections =
        NavigationMainDirections.actionGlobalReferralFragment()

    public fun actionGlobalTrackingConsentDialog(): NavDirections =
        NavigationMainDirections.actionGlobalTrackingConsentDialog()

    public fun actionGlobalSearchFragment(
      openMode: OpenMode,
      departure: Place? = null,
      arrival: Place? = null,
      deepLinkSearchDestination: String? = null,
    ): NavDirections = NavigationMainDirections.actionGlobalSearchFragment(openMode, departure,
        arrival, deepLinkSearchDestination)

    public fun actionGlobalReportOutcomeInTripFragment(): NavDirections =
        NavigationMainDirections.actionGlobalReportOutcomeInTripFragment()

    /**
     * departureUseCurrentLocation defaults to true, unlike the boolean defaults elsewhere in this
     * companion, which default to false.
     */
    public fun actionGlobalBookedFragment(
      booking: Booking,
      estimation: Estimate,
      departureUseCurrentLocation: Boolean = true,
    ): NavDirections = NavigationMainDirections.actionGlobalBookedFragment(booking, estimation,
        departureUseCurrentLocation)

    public fun actionGlobalRfidPairingFragment(): NavDirections =
        NavigationMainDirections.actionGlobalRfidPairingFragment()

    public fun actionGlobalNavigationChangeDestinationFragment(): NavDirections =
        NavigationMainDirections.actionGlobalNavigationChangeDestinationFragment()

    /**
     * All three arguments are optional, so calling this with none passes null, null and false.
     */
    public fun actionGlobalPaymentCheckoutFragment(
      paymentInfo: PaymentInfo? = null,
      unpaidRentals: UnpaidRentals? = null,
      unpaidBenefits: Boolean = false,
    ): NavDirections =
        NavigationMainDirections.actionGlobalPaymentCheckoutFragment(paymentInfo, unpaidRentals,
        unpaidBenefits)

    public fun actionGlobalErrorStackFullFragment(trip: Trip?): NavDirections =
        NavigationMainDirections.actionGlobalErrorStackFullFragment(trip)

    public fun actionGlobalRestitutionRerouteFragment(response: EndVerifyResponse): NavDirections =
        NavigationMainDirections.actionGlobalRestitutionRerouteFragment(response)

    /**
     * The trip is required, but the location may be null when none is known.
     */
    public fun actionGlobalErrorStackMaintenanceFragment(trip: Trip, location: Location?):
        NavDirections = NavigationMainDirections.actionGlobalErrorStackMaintenanceFragment(trip,
        location)

    public fun actionGlobalGpsConsentDialog(): NavDirections =
        NavigationMainDirections.actionGlobalGpsConsentDialog()

    public fun actionGlobalTripSummaryFragment(endedTrip: Trip): NavDirections =
        NavigationMainDirections.actionGlobalTripSummaryFragment(endedTrip)

    public fun actionGlobalLoaderMaintenanceFragment(): NavDirections =
        NavigationMainDirections.actionGlobalLoaderMaintenanceFragment()

    public fun actionGlobalErrorProductFragment(): NavDirections =
        NavigationMainDirections.actionGlobalErrorProductFragment()

    public fun actionGlobalSplashLoadingFragment(): NavDirections =
        NavigationMainDirections.actionGlobalSplashLoadingFragment()

    /**
     * hasReferrer defaults to false when the caller does not say otherwise.
     */
    public fun actionGlobalStartOnBoardingDialogFragment(hasReferrer: Boolean = false):
        NavDirections = NavigationMainDirections.actionGlobalStartOnBoardingDialogFragment(hasReferrer)

    public fun actionGlobalNoActivePlanDialog(): NavDirections =
        NavigationMainDirections.actionGlobalNoActivePlanDialog()

    public fun actionGlobalPauseFragment(trip: Trip, pauseMode: PauseMode): NavDirections =
        NavigationMainDirections.actionGlobalPauseFragment(trip, pauseMode)

    public fun actionGlobalNoPaymentMethodDialog(): NavDirections =
        NavigationMainDirections.actionGlobalNoPaymentMethodDialog()

    /**
     * The parameter name is in backticks and is passed on unchanged as the trip.
     */
    public fun actionGlobalNavigationFragment(`data`: Trip): NavDirections =
        NavigationMainDirections.actionGlobalNavigationFragment(data)
  }

  /**
   * Holds the self action's arguments in private immutable fields, so the bundle built from them
   * has the same content every time it is read.
   */
  private data class ActionTripFeedbackFragmentSelf(
    private val endedTrip: Trip,
    private val rate: Rate,
    private val feedbackTree: FeedbackTree? = null,
    private val requireComment: Boolean = false,
    private val currentStep: Int = 1,
  ) : NavDirections {
    /**
     * Identifies the self-navigation action in the navigation graph resources.
     */
    public override val actionId: Int = R.id.action_tripFeedbackFragment_self

    /**
     * A new Bundle is built on each read, so a caller that changes one copy does not affect later
     * reads.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The type is checked at runtime when the bundle is built, not when the object is created.
        // So a Trip that is neither Parcelable nor Serializable fails only here, with
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
          result.putParcelable("endedTrip", this.endedTrip as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
          result.putSerializable("endedTrip", this.endedTrip as Serializable)
        } else {
          throw UnsupportedOperationException(Trip::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The rate follows the same rule: Parcelable is tried first, then Serializable, and
        // anything else throws.
        if (Parcelable::class.java.isAssignableFrom(Rate::class.java)) {
          result.putParcelable("rate", this.rate as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Rate::class.java)) {
          result.putSerializable("rate", this.rate as Serializable)
        } else {
          throw UnsupportedOperationException(Rate::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The tree is nullable and is cast to a nullable type, so null is stored as a null entry
        // under the key. With no else branch, a FeedbackTree type that is neither Parcelable nor
        // Serializable leaves the key out instead of throwing.
        if (Parcelable::class.java.isAssignableFrom(FeedbackTree::class.java)) {
          result.putParcelable("feedbackTree", this.feedbackTree as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(FeedbackTree::class.java)) {
          result.putSerializable("feedbackTree", this.feedbackTree as Serializable?)
        }
        // These key strings must match the names the receiving fragment reads its arguments by.
        result.putBoolean("requireComment", this.requireComment)
        result.putInt("currentStep", this.currentStep)
        return result
      }

    /**
     * Two instances are equal when all five fields match, so repeated directions to the same step
     * with the same trip and rate compare equal.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionTripFeedbackFragmentSelf) return false

      if (endedTrip != other.endedTrip) return false
      if (rate != other.rate) return false
      if (feedbackTree != other.feedbackTree) return false
      if (requireComment != other.requireComment) return false
      if (currentStep != other.currentStep) return false

      return true
    }

    /**
     * Combines the fields with multiplier 31, and Int overflow wraps. For example, with trip hash
     * h, rate hash r, a null tree, requireComment true and step 2, the result is
     * (((h*31+r)*31+0)*31+1)*31+2.
     */
    override fun hashCode(): Int {
      var result = endedTrip.hashCode()
      result = 31 * result + rate.hashCode()
      // A null tree contributes 0, so a null tree and a tree whose hash is 0 hash the same,
      // although equals still tells them apart.
      result = 31 * result + (feedbackTree?.hashCode() ?: 0)
      result = 31 * result + (if (requireComment) 1 else 0)
      // The step number is added directly, so steps 1 and 2 differ by exactly 1 in the final hash.
      result = 31 * result + currentStep
      return result
    }
  }
}
