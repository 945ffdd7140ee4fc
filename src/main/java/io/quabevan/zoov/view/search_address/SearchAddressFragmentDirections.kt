/*
 * Builds the navigation targets used to leave the search-address screen, each as a NavDirections
 * value holding an action id and an argument Bundle. Two actions, the pin-on-map picker and the
 * local estimate action, have their own classes here. Every other function passes its arguments
 * straight to NavigationMainDirections, filling in defaults first. The two local classes build
 * their Bundle each time arguments is read. They check whether each argument's class is Parcelable
 * or Serializable and store the value under a fixed string key, which the receiving screen must
 * read back under the same name.
 */
package io.quabevan.zoov.view.search_address

import android.location.Location
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.mapbox.geojson.Point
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
import java.io.Serializable

/**
 * The private constructor stops instantiation, so callers only use the companion functions and the
 * two nested direction classes.
 */
class SearchAddressFragmentDirections private constructor() {
  companion object {
    /**
     * Builds the local ActionEstimateFragment with its own action id, not the global estimate
     * action further down, though both take the same three arguments.
     */
    fun actionEstimateFragment(
      selectedDestination: Place,
      selectedDeparture: Place? = null,
      pickup: Pickup? = null,
    ): NavDirections = ActionEstimateFragment(selectedDestination, selectedDeparture, pickup)

    /**
     * Defaults are applied here, so a caller that omits isSoftUnlock still passes an explicit
     * false on to NavigationMainDirections.
     */
    fun endRFID(
      startedTrip: Trip,
      comesFromSocket: Boolean,
      isSoftUnlock: Boolean = false,
    ): NavDirections = NavigationMainDirections.endRFID(startedTrip, comesFromSocket, isSoftUnlock)

    fun actionGlobalSplashLoadingFragment(): NavDirections =
      NavigationMainDirections.actionGlobalSplashLoadingFragment()

    fun actionGlobalGpsConsentDialog(): NavDirections =
      NavigationMainDirections.actionGlobalGpsConsentDialog()

    fun actionGlobalErrorStackMaintenanceFragment(trip: Trip, location: Location?): NavDirections
        = NavigationMainDirections.actionGlobalErrorStackMaintenanceFragment(trip, location)

    fun actionGlobalErrorStackFullFragment(trip: Trip?): NavDirections =
      NavigationMainDirections.actionGlobalErrorStackFullFragment(trip)

    fun actionGlobalListRfidFragment(): NavDirections =
      NavigationMainDirections.actionGlobalListRfidFragment()

    fun actionGlobalRestitutionRerouteFragment(response: EndVerifyResponse): NavDirections
        = NavigationMainDirections.actionGlobalRestitutionRerouteFragment(response)

    fun actionGlobalStartOnBoardingDialogFragment(hasReferrer: Boolean = false): NavDirections
        = NavigationMainDirections.actionGlobalStartOnBoardingDialogFragment(hasReferrer)

    fun actionGlobalMoreRentalsToRegularizeFragment(
      unpaidRentals: UnpaidRentals? = null,
      unpaidBenefits: Boolean = false,
    ): NavDirections = NavigationMainDirections.actionGlobalMoreRentalsToRegularizeFragment(
        unpaidRentals, unpaidBenefits)

    fun actionGlobalReferralFragment(): NavDirections =
      NavigationMainDirections.actionGlobalReferralFragment()

    fun actionGlobalLoaderMaintenanceFragment(): NavDirections =
      NavigationMainDirections.actionGlobalLoaderMaintenanceFragment()

    fun actionGlobalRfidPairingFragment(): NavDirections =
      NavigationMainDirections.actionGlobalRfidPairingFragment()

    /**
     * This is the other local action: openMode is required, and the point and both places default
     * to null.
     */
    fun actionPinOnMapSearchAddressFragment(
      openMode: OpenMode,
      clickedPoint: Point? = null,
      departure: Place? = null,
      arrival: Place? = null,
    ): NavDirections = ActionPinOnMapSearchAddressFragment(openMode, clickedPoint, departure,
        arrival)

    fun actionGlobalSearchFragment(
      openMode: OpenMode,
      departure: Place? = null,
      arrival: Place? = null,
      deepLinkSearchDestination: String? = null,
    ): NavDirections = NavigationMainDirections.actionGlobalSearchFragment(openMode, departure,
        arrival, deepLinkSearchDestination)

    fun actionGlobalPaymentErrorDialog(): NavDirections =
      NavigationMainDirections.actionGlobalPaymentErrorDialog()

    fun actionGlobalNoPaymentMethodDialog(): NavDirections =
      NavigationMainDirections.actionGlobalNoPaymentMethodDialog()

    fun actionGlobalNoActivePlanDialog(): NavDirections =
      NavigationMainDirections.actionGlobalNoActivePlanDialog()

    fun actionGlobalReportOutcomeInTripFragment(): NavDirections =
      NavigationMainDirections.actionGlobalReportOutcomeInTripFragment()

    fun actionGlobalReferralModalInciteFragment(): NavDirections
        = NavigationMainDirections.actionGlobalReferralModalInciteFragment()

    fun actionGlobalRestitutionFragment(
      startedTrip: Trip,
      comesFromSocket: Boolean,
      isSoftUnlock: Boolean = false,
    ): NavDirections = NavigationMainDirections.actionGlobalRestitutionFragment(startedTrip,
        comesFromSocket, isSoftUnlock)

    /**
     * Only bikeId and comesFromSocketStart are required; for example, calling with (42, false)
     * forwards null for the three ids and the maintenance state, and false for the other three
     * flags.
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
      maintenanceStateVehicle: VehicleMaintenanceState? = null,
    ): NavDirections = NavigationMainDirections.actionGlobalStartAndConnectFragment(bikeId,
        comesFromSocketStart, bookingId, estimateId, comesFrom3DS, paymentMethodId, softUnlock,
        skipPreferredBike, maintenanceStateVehicle)

    fun actionGlobalTrackingConsentDialog(): NavDirections =
      NavigationMainDirections.actionGlobalTrackingConsentDialog()

    fun actionGlobalErrorProductDockingFragment(): NavDirections =
      NavigationMainDirections.actionGlobalErrorProductDockingFragment()

    fun actionGlobalErrorStackInOrderFragment(trip: Trip?): NavDirections =
      NavigationMainDirections.actionGlobalErrorStackInOrderFragment(trip)

    fun actionGlobalErrorProductFragment(): NavDirections =
      NavigationMainDirections.actionGlobalErrorProductFragment()

    fun actionGlobalErrorStartSoftUnlockFragment(bikeId: Int, errorCode: Int): NavDirections
        = NavigationMainDirections.actionGlobalErrorStartSoftUnlockFragment(bikeId, errorCode)

    fun actionGlobalNavigationFragment(data: Trip): NavDirections =
      NavigationMainDirections.actionGlobalNavigationFragment(data)

    fun actionGlobalTripSummaryFragment(endedTrip: Trip): NavDirections =
      NavigationMainDirections.actionGlobalTripSummaryFragment(endedTrip)

    fun actionGlobalHomeFragment(): NavDirections =
      NavigationMainDirections.actionGlobalHomeFragment()

    /**
     * This is the global counterpart of actionEstimateFragment: it has the same arguments but
     * takes its action id from NavigationMainDirections.
     */
    fun actionGlobalEstimateFragment(
      selectedDestination: Place,
      selectedDeparture: Place? = null,
      pickup: Pickup? = null,
    ): NavDirections = NavigationMainDirections.actionGlobalEstimateFragment(selectedDestination,
        selectedDeparture, pickup)

    fun actionGlobalPauseFragment(trip: Trip, pauseMode: PauseMode): NavDirections =
      NavigationMainDirections.actionGlobalPauseFragment(trip, pauseMode)

    fun actionGlobalTutorialFragment(tutorialAvailable: String, trip: Trip? = null): NavDirections =
      NavigationMainDirections.actionGlobalTutorialFragment(tutorialAvailable, trip)

    fun actionGlobalNavigationChangeDestinationFragment(): NavDirections =
      NavigationMainDirections.actionGlobalNavigationChangeDestinationFragment()

    fun actionGlobalPaymentCheckoutFragment(
      paymentInfo: PaymentInfo? = null,
      unpaidRentals: UnpaidRentals? = null,
      unpaidBenefits: Boolean = false,
    ): NavDirections = NavigationMainDirections.actionGlobalPaymentCheckoutFragment(paymentInfo,
        unpaidRentals, unpaidBenefits)

    /**
     * departureUseCurrentLocation defaults to true, unlike the other Boolean defaults in this
     * object, which are all false.
     */
    fun actionGlobalBookedFragment(booking: Booking, estimation: Estimate,
        departureUseCurrentLocation: Boolean = true): NavDirections =
      NavigationMainDirections.actionGlobalBookedFragment(booking, estimation,
        departureUseCurrentLocation)

    fun actionGlobalBordeauxModalFragment(): NavDirections =
      NavigationMainDirections.actionGlobalBordeauxModalFragment()
  }

  /**
   * As a data class, two instances with equal openMode, point and places compare equal; actionId
   * does not vary between them.
   */
  data class ActionPinOnMapSearchAddressFragment(
    val openMode: OpenMode,
    val clickedPoint: Point? = null,
    val departure: Place? = null,
    val arrival: Place? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.action_pinOnMapSearchAddressFragment

    /**
     * This is a getter, not a stored value, so every read builds a new Bundle from the current
     * property values.
     */
    override val arguments: Bundle
      /**
       * The suppression covers the casts below, which the Kotlin checker flags because OpenMode,
       * Point and Place are not declared as subtypes of Parcelable or Serializable.
       */
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The test looks at the class, not the value, so every instance takes the same branch; a
        // type implementing both interfaces is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(OpenMode::class.java)) {
          result.putParcelable("openMode", this.openMode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OpenMode::class.java)) {
          result.putSerializable("openMode", this.openMode as Serializable)
        } else {
          // openMode is required, so an unsupported type fails here when arguments is read, not
          // when the object is built.
          throw UnsupportedOperationException(OpenMode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Optional arguments have no else branch: if Point implemented neither interface, the key
        // would be left out silently, and a null point is stored as a null value under the key.
        if (Parcelable::class.java.isAssignableFrom(Point::class.java)) {
          result.putParcelable("clickedPoint", this.clickedPoint as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Point::class.java)) {
          result.putSerializable("clickedPoint", this.clickedPoint as Serializable?)
        }
        // departure and arrival share the Place check, so both always go through the same put
        // method.
        if (Parcelable::class.java.isAssignableFrom(Place::class.java)) {
          result.putParcelable("departure", this.departure as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Place::class.java)) {
          result.putSerializable("departure", this.departure as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(Place::class.java)) {
          result.putParcelable("arrival", this.arrival as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Place::class.java)) {
          result.putSerializable("arrival", this.arrival as Serializable?)
        }
        // The Bundle keys are the property names, for example "openMode" and "clickedPoint".
        return result
      }
  }

  data class ActionEstimateFragment(
    val selectedDestination: Place,
    val selectedDeparture: Place? = null,
    val pickup: Pickup? = null,
  ) : NavDirections {
    /**
     * Every ActionEstimateFragment uses this id, regardless of which arguments it carries.
     */
    override val actionId: Int = R.id.action_estimateFragment

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // selectedDestination is non-null, so its cast has no nullable type, unlike the two
        // optional arguments below.
        if (Parcelable::class.java.isAssignableFrom(Place::class.java)) {
          result.putParcelable("selectedDestination", this.selectedDestination as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Place::class.java)) {
          result.putSerializable("selectedDestination", this.selectedDestination as Serializable)
        } else {
          // If Place implements neither interface, reading arguments throws before any key is
          // written.
          throw UnsupportedOperationException(Place::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // This repeats the Place check above, so selectedDeparture is stored the same way as
        // selectedDestination, or as a null value when absent.
        if (Parcelable::class.java.isAssignableFrom(Place::class.java)) {
          result.putParcelable("selectedDeparture", this.selectedDeparture as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Place::class.java)) {
          result.putSerializable("selectedDeparture", this.selectedDeparture as Serializable?)
        }
        // If Pickup implements neither interface, the "pickup" key is left out instead of
        // throwing.
        if (Parcelable::class.java.isAssignableFrom(Pickup::class.java)) {
          result.putParcelable("pickup", this.pickup as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Pickup::class.java)) {
          result.putSerializable("pickup", this.pickup as Serializable?)
        }
        // The result holds up to three keys, selectedDestination, selectedDeparture and pickup,
        // matching the property names.
        return result
      }
  }
}
