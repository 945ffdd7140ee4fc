/*
 * Gives this error screen one place to get navigation targets from a shared navigation graph, with
 * no logic of its own. Every function is in the companion object and passes its arguments
 * unchanged, in the same order, to the same-named function on NavigationMainDirections, then
 * returns that NavDirections. The screen calls a function and hands the result to its navigation
 * controller. No state is held or shared, so calls may come in any order and no setup step is
 * needed.
 */
package io.quabevan.zoov.view.trip.error

import android.location.Location

import androidx.navigation.NavDirections

import io.quabevan.zoov.NavigationMainDirections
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

/**
 * Nothing here reads instance state, so the class is never instantiated; callers use the companion
 * functions through the class name.
 */
class ErrorStackedFOSBikeAloneDirections {
  /**
   * Changing a parameter in NavigationMainDirections means changing the matching wrapper here too,
   * since each one mirrors that signature.
   */
  companion object {
    fun actionGlobalBordeauxModalFragment(): NavDirections =
        NavigationMainDirections.actionGlobalBordeauxModalFragment()

    /**
     * The default of null for trip lets callers with no trip still open the tutorial; only
     * tutorialAvailable is required.
     */
    fun actionGlobalTutorialFragment(tutorialAvailable: String, trip: Trip? = null): NavDirections
        = NavigationMainDirections.actionGlobalTutorialFragment(tutorialAvailable, trip)

    fun actionGlobalNoActivePlanDialog(): NavDirections =
        NavigationMainDirections.actionGlobalNoActivePlanDialog()

    fun actionGlobalErrorStackInOrderFragment(trip: Trip?): NavDirections = NavigationMainDirections.actionGlobalErrorStackInOrderFragment(trip)

    fun actionGlobalErrorStackFullFragment(trip: Trip?): NavDirections = NavigationMainDirections.actionGlobalErrorStackFullFragment(trip)

    fun actionGlobalRestitutionRerouteFragment(response: EndVerifyResponse): NavDirections =
        NavigationMainDirections.actionGlobalRestitutionRerouteFragment(response)

    fun actionGlobalReportOutcomeInTripFragment(): NavDirections =
        NavigationMainDirections.actionGlobalReportOutcomeInTripFragment()

    fun actionGlobalNoPaymentMethodDialog(): NavDirections =
        NavigationMainDirections.actionGlobalNoPaymentMethodDialog()

    fun actionGlobalLoaderMaintenanceFragment(): NavDirections =
        NavigationMainDirections.actionGlobalLoaderMaintenanceFragment()

    /**
     * Only bikeId and comesFromSocketStart are required. The others default to null or false, so a
     * plain start passes just those two. For example, actionGlobalStartAndConnectFragment(42,
     * true) sends bookingId, estimateId, paymentMethodId and maintenanceStateVehicle as null and
     * comesFrom3DS, softUnlock and skipPreferredBike as false.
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
    ): NavDirections = NavigationMainDirections.actionGlobalStartAndConnectFragment(bikeId, comesFromSocketStart, bookingId,
        estimateId, comesFrom3DS, paymentMethodId, softUnlock, skipPreferredBike,
        maintenanceStateVehicle)

    fun actionGlobalTrackingConsentDialog(): NavDirections =
        NavigationMainDirections.actionGlobalTrackingConsentDialog()

    fun actionGlobalHomeFragment(): NavDirections = NavigationMainDirections.actionGlobalHomeFragment()

    /**
     * Both arguments are optional, so a call with none forwards null and false.
     */
    fun actionGlobalMoreRentalsToRegularizeFragment(unpaidRentals: UnpaidRentals? = null,
      unpaidBenefits: Boolean = false): NavDirections = NavigationMainDirections.actionGlobalMoreRentalsToRegularizeFragment(unpaidRentals,
        unpaidBenefits)

    fun actionGlobalPauseFragment(trip: Trip, pauseMode: PauseMode): NavDirections =
        NavigationMainDirections.actionGlobalPauseFragment(trip, pauseMode)

    /**
     * Takes the same unpaidRentals and unpaidBenefits defaults as the regularize action above,
     * plus an optional paymentInfo.
     */
    fun actionGlobalPaymentCheckoutFragment(paymentInfo: PaymentInfo? = null,
      unpaidRentals: UnpaidRentals? = null, unpaidBenefits: Boolean = false): NavDirections =
        NavigationMainDirections.actionGlobalPaymentCheckoutFragment(paymentInfo, unpaidRentals,
        unpaidBenefits)

    fun actionGlobalReferralModalInciteFragment(): NavDirections =
        NavigationMainDirections.actionGlobalReferralModalInciteFragment()

    /**
     * isSoftUnlock defaults to false, so a caller that leaves it out gets the normal restitution
     * path. startedTrip cannot be null here, unlike the Trip? taken by the error stack actions.
     */
    fun actionGlobalRestitutionFragment(
      startedTrip: Trip,
      comesFromSocket: Boolean,
      isSoftUnlock: Boolean = false
    ): NavDirections {
      return NavigationMainDirections.actionGlobalRestitutionFragment(startedTrip, comesFromSocket,
          isSoftUnlock)
    }

    fun actionGlobalNavigationFragment(data: Trip): NavDirections =
        NavigationMainDirections.actionGlobalNavigationFragment(data)

    fun actionGlobalListRfidFragment(): NavDirections =
        NavigationMainDirections.actionGlobalListRfidFragment()

    fun actionGlobalNavigationChangeDestinationFragment(): NavDirections =
        NavigationMainDirections.actionGlobalNavigationChangeDestinationFragment()

    fun actionGlobalPaymentErrorDialog(): NavDirections =
        NavigationMainDirections.actionGlobalPaymentErrorDialog()

    fun actionGlobalErrorProductFragment(): NavDirections =
        NavigationMainDirections.actionGlobalErrorProductFragment()

    /**
     * departureUseCurrentLocation defaults to true, so the booked screen starts from the device
     * position unless a caller passes false.
     */
    fun actionGlobalBookedFragment(
      booking: Booking,
      estimation: Estimate,
      departureUseCurrentLocation: Boolean = true
    ): NavDirections {
      return NavigationMainDirections.actionGlobalBookedFragment(booking, estimation,
          departureUseCurrentLocation)
    }

    fun actionGlobalErrorProductDockingFragment(): NavDirections =
        NavigationMainDirections.actionGlobalErrorProductDockingFragment()

    fun actionGlobalSplashLoadingFragment(): NavDirections =
        NavigationMainDirections.actionGlobalSplashLoadingFragment()

    fun actionGlobalStartOnBoardingDialogFragment(hasReferrer: Boolean = false): NavDirections =
        NavigationMainDirections.actionGlobalStartOnBoardingDialogFragment(hasReferrer)

    /**
     * bikeId and errorCode are required and forwarded as given; no code value is checked or mapped
     * here.
     */
    fun actionGlobalErrorStartSoftUnlockFragment(bikeId: Int, errorCode: Int): NavDirections =
        NavigationMainDirections.actionGlobalErrorStartSoftUnlockFragment(bikeId, errorCode)

    fun actionGlobalGpsConsentDialog(): NavDirections =
        NavigationMainDirections.actionGlobalGpsConsentDialog()

    /**
     * Only openMode is required; departure, arrival and deepLinkSearchDestination default to null
     * when the search has no prefilled endpoints.
     */
    fun actionGlobalSearchFragment(
      openMode: OpenMode,
      departure: Place? = null,
      arrival: Place? = null,
      deepLinkSearchDestination: String? = null
    ): NavDirections {
      return NavigationMainDirections.actionGlobalSearchFragment(openMode, departure, arrival,
          deepLinkSearchDestination)
    }

    fun actionGlobalTripSummaryFragment(endedTrip: Trip): NavDirections =
        NavigationMainDirections.actionGlobalTripSummaryFragment(endedTrip)

    fun actionGlobalReferralFragment(): NavDirections =
        NavigationMainDirections.actionGlobalReferralFragment()

    fun actionGlobalRfidPairingFragment(): NavDirections =
        NavigationMainDirections.actionGlobalRfidPairingFragment()

    /**
     * The trip must be present but location may be null, for example when no device position is
     * known yet.
     */
    fun actionGlobalErrorStackMaintenanceFragment(trip: Trip, location: Location?):
        NavDirections = NavigationMainDirections.actionGlobalErrorStackMaintenanceFragment(trip,
        location)

    /**
     * selectedDestination is required. A null selectedDeparture or pickup is forwarded as is, with
     * no fallback chosen here.
     */
    fun actionGlobalEstimateFragment(
      selectedDestination: Place,
      selectedDeparture: Place? = null,
      pickup: Pickup? = null
    ): NavDirections {
      return NavigationMainDirections.actionGlobalEstimateFragment(selectedDestination,
          selectedDeparture, pickup)
    }

    /**
     * Takes the same three parameters and defaults as actionGlobalRestitutionFragment but forwards
     * to a different action, endRFID. Callers must pick the one that matches the flow they are in.
     */
    fun endRFID(
      startedTrip: Trip,
      comesFromSocket: Boolean,
      isSoftUnlock: Boolean = false
    ): NavDirections {
      return NavigationMainDirections.endRFID(startedTrip, comesFromSocket, isSoftUnlock)
    }
  }
}
