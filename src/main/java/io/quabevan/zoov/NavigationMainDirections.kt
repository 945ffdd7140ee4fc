/*
 * Builds the navigation requests for the app's global actions: each nested class pairs one fixed
 * action id from R.id with the typed values its destination expects, and the companion object
 * offers factory functions that return them as NavDirections. A caller creates a direction and can
 * pass it to NavController.navigate, which reads actionId and then the arguments getter. That
 * getter packs each value into a new Bundle under a fixed string key, using putParcelable when the
 * declared type implements Parcelable and putSerializable otherwise. Required object values throw
 * UnsupportedOperationException when their type is neither. Actions without values come back as
 * ActionOnlyNavDirections, and the value-based equals and hashCode let two directions with the
 * same fields compare equal.
 */
package io.quabevan.zoov

import android.location.Location
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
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
 * The private constructor means the outer class is never instantiated; it only groups the nested
 * direction classes and the companion factories under one name.
 */
class NavigationMainDirections private constructor() {

  /**
   * Carries a booking and its estimate to the booked screen; departureUseCurrentLocation defaults
   * to true when the caller leaves it out.
   */
  class ActionGlobalBookedFragment(
    public val booking: Booking,
    public val estimation: Estimate,
    public val departureUseCurrentLocation: Boolean = true,
  ) : NavDirections {
    /**
     * Fixed per class; the Bundle produced below is tied to this action, so the destination must
     * read the same keys that the getter writes.
     */
    public override val actionId: Int = io.quabevan.zoov.R.id.action_global_bookedFragment

    /**
     * A getter with no backing field, so every read builds and fills a fresh Bundle; changes made
     * to one returned Bundle do not show up in the next read.
     */
    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The type test runs on the declared class at the moment arguments is read, not at
        // construction. A direction whose value type fits neither interface can still be built and
        // compared; it only fails when its Bundle is requested.
        if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
          result.putParcelable("booking", this.booking as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Booking::class.java)) {
          result.putSerializable("booking", this.booking as Serializable)
        } else {
          // Reached only when Booking implements neither interface. A Java or Kotlin enum would
          // have taken the Serializable branch, because enums are Serializable, which is what the
          // message's enum clause refers to.
          throw UnsupportedOperationException(Booking::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Estimate::class.java)) {
          result.putParcelable("estimation", this.estimation as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Estimate::class.java)) {
          result.putSerializable("estimation", this.estimation as Serializable)
        } else {
          throw UnsupportedOperationException(Estimate::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Primitive booleans go straight into the Bundle with no type test, so this key is always
        // present, holding true unless the caller passed false.
        result.putBoolean("departureUseCurrentLocation", this.departureUseCurrentLocation)
        return result
      }

    /**
     * Fields are compared in constructor order with ==, so equality depends on how Booking and
     * Estimate define their own equals.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionGlobalBookedFragment) return false
      if (booking != other.booking) return false
      if (estimation != other.estimation) return false
      if (departureUseCurrentLocation != other.departureUseCurrentLocation) return false
      return true
    }

    /**
     * Standard 31-multiplier combination in constructor order, with Int overflow wrapping
     * silently. A true flag adds 1 at the last step, so two directions that differ only in
     * departureUseCurrentLocation have hashes that differ by exactly 1.
     */
    public override fun hashCode(): Int {
      var result = booking.hashCode()
      result = 31 * result + (estimation.hashCode())
      result = 31 * result + (if (departureUseCurrentLocation) 1 else 0)
      return result
    }

    /**
     * Interpolates each field's own toString, so the text can be as long as Booking and Estimate
     * make it.
     */
    public override fun toString(): String {
      return "ActionGlobalBookedFragment(booking=${booking}, estimation=${estimation}, departureUseCurrentLocation=${departureUseCurrentLocation})"
    }
  }

  /**
   * Takes a nullable trip for the stack-full error screen. Even when trip is null the type test
   * below still runs, so a Trip class fitting neither interface throws regardless of the value.
   */
  class ActionGlobalErrorStackFullFragment(
    public val trip: Trip?,
  ) : NavDirections {
    public override val actionId: Int = io.quabevan.zoov.R.id.action_global_errorStackFullFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
          // Casting null to Parcelable? yields null, so a null trip is still written: the "trip"
          // key exists in the Bundle with a null value rather than being left out.
          result.putParcelable("trip", this.trip as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
          result.putSerializable("trip", this.trip as Serializable?)
        } else {
          throw UnsupportedOperationException(Trip::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionGlobalErrorStackFullFragment) return false
      if (trip != other.trip) return false
      return true
    }

    /**
     * Kotlin's hashCode on a nullable receiver returns 0 for null, so a null trip hashes to 0
     * instead of throwing.
     */
    public override fun hashCode(): Int = trip.hashCode()

    public override fun toString(): String = "ActionGlobalErrorStackFullFragment(trip=${trip})"
  }

  /**
   * Same shape and "trip" key as the stack-full direction but a different action id. Because
   * equals checks the concrete class, an instance of each with the same trip is never equal.
   */
  class ActionGlobalErrorStackInOrderFragment(
    public val trip: Trip?,
  ) : NavDirections {
    public override val actionId: Int = io.quabevan.zoov.R.id.action_global_errorStackInOrderFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
          result.putParcelable("trip", this.trip as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
          result.putSerializable("trip", this.trip as Serializable?)
        } else {
          throw UnsupportedOperationException(Trip::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionGlobalErrorStackInOrderFragment) return false
      if (trip != other.trip) return false
      return true
    }

    public override fun hashCode(): Int = trip.hashCode()

    public override fun toString(): String = "ActionGlobalErrorStackInOrderFragment(trip=${trip})"
  }

  /**
   * Requires a trip and accepts a nullable device location for the maintenance error screen.
   */
  class ActionGlobalErrorStackMaintenanceFragment(
    public val trip: Trip,
    public val location: Location?,
  ) : NavDirections {
    public override val actionId: Int = io.quabevan.zoov.R.id.action_global_errorStackMaintenanceFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
          result.putParcelable("trip", this.trip as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
          result.putSerializable("trip", this.trip as Serializable)
        } else {
          throw UnsupportedOperationException(Trip::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // android.location.Location implements Parcelable, so this first branch is the one taken;
        // a null location is stored as a null value under "location".
        if (Parcelable::class.java.isAssignableFrom(Location::class.java)) {
          result.putParcelable("location", this.location as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Location::class.java)) {
          result.putSerializable("location", this.location as Serializable?)
        } else {
          throw UnsupportedOperationException(Location::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionGlobalErrorStackMaintenanceFragment) return false
      if (trip != other.trip) return false
      if (location != other.location) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = trip.hashCode()
      // The elvis operator maps a null location to 0, so for trip hash t and a null location the
      // result is 31 * t.
      result = 31 * result + (location?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String = "ActionGlobalErrorStackMaintenanceFragment(trip=${trip}, location=${location})"
  }

  /**
   * Both values are plain Ints, so no serialization checks are needed and this getter can never
   * throw.
   */
  class ActionGlobalErrorStartSoftUnlockFragment(
    public val bikeId: Int,
    public val errorCode: Int,
  ) : NavDirections {
    public override val actionId: Int = io.quabevan.zoov.R.id.action_global_errorStartSoftUnlockFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // putInt writes the raw numbers; the destination reads them back under the same two keys,
        // and any Int, negative or zero included, passes through unchanged.
        result.putInt("bikeId", this.bikeId)
        result.putInt("errorCode", this.errorCode)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionGlobalErrorStartSoftUnlockFragment) return false
      if (bikeId != other.bikeId) return false
      if (errorCode != other.errorCode) return false
      return true
    }

    /**
     * Example: bikeId 5 and errorCode 2 give 31 * 5 + 2 = 157. Swapping them gives 31 * 2 + 5 =
     * 67, so order matters.
     */
    public override fun hashCode(): Int {
      var result = bikeId
      result = 31 * result + errorCode
      return result
    }

    public override fun toString(): String = "ActionGlobalErrorStartSoftUnlockFragment(bikeId=${bikeId}, errorCode=${errorCode})"
  }

  /**
   * Opens the estimate screen. Only the destination is required; departure and pickup default to
   * null.
   */
  class ActionGlobalEstimateFragment(
    public val selectedDestination: Place,
    public val selectedDeparture: Place? = null,
    public val pickup: Pickup? = null,
  ) : NavDirections {
    public override val actionId: Int = io.quabevan.zoov.R.id.action_global_estimateFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The required destination follows the throw-on-unsupported pattern, so a Place type that
        // fits neither interface fails here before the optional keys are reached.
        if (Parcelable::class.java.isAssignableFrom(Place::class.java)) {
          result.putParcelable("selectedDestination", this.selectedDestination as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Place::class.java)) {
          result.putSerializable("selectedDestination", this.selectedDestination as Serializable)
        } else {
          throw UnsupportedOperationException(Place::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // For the optional values there is no else branch. Had the type matched neither interface,
        // the key would simply be missing instead of an exception being thrown. Since Place
        // already passed the check above, one of these branches always runs.
        if (Parcelable::class.java.isAssignableFrom(Place::class.java)) {
          result.putParcelable("selectedDeparture", this.selectedDeparture as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Place::class.java)) {
          result.putSerializable("selectedDeparture", this.selectedDeparture as Serializable?)
        }
        // Pickup is checked separately; a null pickup is written as a null value when Pickup is
        // Parcelable or Serializable.
        if (Parcelable::class.java.isAssignableFrom(Pickup::class.java)) {
          result.putParcelable("pickup", this.pickup as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Pickup::class.java)) {
          result.putSerializable("pickup", this.pickup as Serializable?)
        }
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionGlobalEstimateFragment) return false
      if (selectedDestination != other.selectedDestination) return false
      if (selectedDeparture != other.selectedDeparture) return false
      if (pickup != other.pickup) return false
      return true
    }

    /**
     * Nulls contribute 0: with destination hash d and both optional values null, the result is 31
     * * (31 * d + 0) + 0 = 961 * d.
     */
    public override fun hashCode(): Int {
      var result = selectedDestination.hashCode()
      result = 31 * result + (selectedDeparture?.hashCode() ?: 0)
      result = 31 * result + (pickup?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String = "ActionGlobalEstimateFragment(selectedDestination=${selectedDestination}, selectedDeparture=${selectedDeparture}, pickup=${pickup})"
  }

  /**
   * Every parameter has a default, so the constructor and factory can be called with no arguments,
   * producing a null unpaidRentals and a false unpaidBenefits.
   */
  class ActionGlobalMoreRentalsToRegularizeFragment(
    public val unpaidRentals: UnpaidRentals? = null,
    public val unpaidBenefits: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = io.quabevan.zoov.R.id.action_global_moreRentalsToRegularizeFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // No exception path exists here, so reading arguments never throws for this class. At
        // worst the "unpaidRentals" key is absent when the type fits neither interface.
        if (Parcelable::class.java.isAssignableFrom(UnpaidRentals::class.java)) {
          result.putParcelable("unpaidRentals", this.unpaidRentals as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(UnpaidRentals::class.java)) {
          result.putSerializable("unpaidRentals", this.unpaidRentals as Serializable?)
        }
        result.putBoolean("unpaidBenefits", this.unpaidBenefits)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionGlobalMoreRentalsToRegularizeFragment) return false
      if (unpaidRentals != other.unpaidRentals) return false
      if (unpaidBenefits != other.unpaidBenefits) return false
      return true
    }

    /**
     * A null unpaidRentals starts the hash at 0, so the defaults produce 31 * 0 + 0 = 0 and a true
     * flag alone produces 1.
     */
    public override fun hashCode(): Int {
      var result = unpaidRentals?.hashCode() ?: 0
      result = 31 * result + (if (unpaidBenefits) 1 else 0)
      return result
    }

    public override fun toString(): String = "ActionGlobalMoreRentalsToRegularizeFragment(unpaidRentals=${unpaidRentals}, unpaidBenefits=${unpaidBenefits})"
  }

  /**
   * The property is named with backticks because data is a Kotlin modifier keyword; the Bundle key
   * is the plain string "data".
   */
  class ActionGlobalNavigationFragment(
    public val `data`: Trip,
  ) : NavDirections {
    public override val actionId: Int = io.quabevan.zoov.R.id.action_global_navigationFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
          // A required value, so an unsupported Trip type throws instead of leaving the key empty.
          result.putParcelable("data", this.`data` as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
          result.putSerializable("data", this.`data` as Serializable)
        } else {
          throw UnsupportedOperationException(Trip::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionGlobalNavigationFragment) return false
      if (data != other.data) return false
      return true
    }

    public override fun hashCode(): Int = data.hashCode()

    public override fun toString(): String = "ActionGlobalNavigationFragment(data=${data})"
  }

  /**
   * Takes the trip and a PauseMode, and both are required, so either type can trigger the
   * exception in the getter.
   */
  class ActionGlobalPauseFragment(
    public val trip: Trip,
    public val pauseMode: PauseMode,
  ) : NavDirections {
    public override val actionId: Int = io.quabevan.zoov.R.id.action_global_pauseFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
          result.putParcelable("trip", this.trip as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
          result.putSerializable("trip", this.trip as Serializable)
        } else {
          throw UnsupportedOperationException(Trip::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(PauseMode::class.java)) {
          // The Bundle key is "pause_mode" with an underscore, unlike the property name pauseMode;
          // the destination must use that exact key to read it back.
          result.putParcelable("pause_mode", this.pauseMode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PauseMode::class.java)) {
          result.putSerializable("pause_mode", this.pauseMode as Serializable)
        } else {
          throw UnsupportedOperationException(PauseMode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionGlobalPauseFragment) return false
      if (trip != other.trip) return false
      if (pauseMode != other.pauseMode) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = trip.hashCode()
      result = 31 * result + (pauseMode.hashCode())
      return result
    }

    public override fun toString(): String = "ActionGlobalPauseFragment(trip=${trip}, pauseMode=${pauseMode})"
  }

  /**
   * Bundles optional payment data for the checkout screen. All three parameters default, so
   * callers may pass any subset by name.
   */
  class ActionGlobalPaymentCheckoutFragment(
    public val paymentInfo: PaymentInfo? = null,
    public val unpaidRentals: UnpaidRentals? = null,
    public val unpaidBenefits: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int =
        io.quabevan.zoov.R.id.action_global_paymentCheckoutFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // paymentInfo and unpaidRentals are written independently; either may be null or absent
        // without affecting the other or the boolean key.
        if (Parcelable::class.java.isAssignableFrom(PaymentInfo::class.java)) {
          result.putParcelable("paymentInfo", this.paymentInfo as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(PaymentInfo::class.java)) {
          result.putSerializable("paymentInfo", this.paymentInfo as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(UnpaidRentals::class.java)) {
          result.putParcelable("unpaidRentals", this.unpaidRentals as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(UnpaidRentals::class.java)) {
          result.putSerializable("unpaidRentals", this.unpaidRentals as Serializable?)
        }
        result.putBoolean("unpaidBenefits", this.unpaidBenefits)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionGlobalPaymentCheckoutFragment) return false
      if (paymentInfo != other.paymentInfo) return false
      if (unpaidRentals != other.unpaidRentals) return false
      if (unpaidBenefits != other.unpaidBenefits) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = paymentInfo?.hashCode() ?: 0
      result = 31 * result + (unpaidRentals?.hashCode() ?: 0)
      // For all defaults the result is 0; with only unpaidBenefits true it is 1.
      result = 31 * result + (if (unpaidBenefits) 1 else 0)
      return result
    }

    public override fun toString(): String = "ActionGlobalPaymentCheckoutFragment(paymentInfo=${paymentInfo}, unpaidRentals=${unpaidRentals}, unpaidBenefits=${unpaidBenefits})"
  }

  /**
   * Carries the started trip plus two flags to the restitution screen; comesFromSocket has no
   * default and must be given, while isSoftUnlock defaults to false.
   */
  class ActionGlobalRestitutionFragment(
    public val startedTrip: Trip,
    public val comesFromSocket: Boolean,
    public val isSoftUnlock: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = io.quabevan.zoov.R.id.action_global_restitutionFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
          result.putParcelable("startedTrip", this.startedTrip as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
          result.putSerializable("startedTrip", this.startedTrip as Serializable)
        } else {
          throw UnsupportedOperationException(Trip::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Both flags are always written, so the destination sees comesFromSocket and isSoftUnlock
        // even when isSoftUnlock kept its false default.
        result.putBoolean("comesFromSocket", this.comesFromSocket)
        result.putBoolean("isSoftUnlock", this.isSoftUnlock)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionGlobalRestitutionFragment) return false
      if (startedTrip != other.startedTrip) return false
      if (comesFromSocket != other.comesFromSocket) return false
      if (isSoftUnlock != other.isSoftUnlock) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = startedTrip.hashCode()
      result = 31 * result + (if (comesFromSocket) 1 else 0)
      // Example: trip hash t with both flags true gives 31 * (31 * t + 1) + 1 = 961 * t + 32; with
      // only comesFromSocket true it is 961 * t + 31.
      result = 31 * result + (if (isSoftUnlock) 1 else 0)
      return result
    }

    public override fun toString(): String = "ActionGlobalRestitutionFragment(startedTrip=${startedTrip}, comesFromSocket=${comesFromSocket}, isSoftUnlock=${isSoftUnlock})"
  }

  /**
   * Wraps a single EndVerifyResponse for the reroute screen under the key "response".
   */
  class ActionGlobalRestitutionRerouteFragment(
    public val response: EndVerifyResponse,
  ) : NavDirections {
    public override val actionId: Int = io.quabevan.zoov.R.id.action_global_restitutionRerouteFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // Required, so an EndVerifyResponse type that fits neither interface throws when arguments
        // is read.
        if (Parcelable::class.java.isAssignableFrom(EndVerifyResponse::class.java)) {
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
      if (other !is ActionGlobalRestitutionRerouteFragment) return false
      if (response != other.response) return false
      return true
    }

    public override fun hashCode(): Int = response.hashCode()

    public override fun toString(): String = "ActionGlobalRestitutionRerouteFragment(response=${response})"
  }

  /**
   * openMode is required, while departure, arrival and the deep-link destination default to null.
   */
  class ActionGlobalSearchFragment(
    public val openMode: OpenMode,
    public val departure: Place? = null,
    public val arrival: Place? = null,
    public val deepLinkSearchDestination: String? = null,
  ) : NavDirections {
    public override val actionId: Int = io.quabevan.zoov.R.id.action_global_searchFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The optional places are written first and skipped without error if Place fits neither
        // interface; only the required openMode further down can throw.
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
        // putString accepts null, so the "deepLinkSearchDestination" key is always present,
        // possibly with a null value.
        result.putString("deepLinkSearchDestination", this.deepLinkSearchDestination)
        // Written last, although it is the first constructor parameter. Order does not matter for
        // Bundle lookups, but if this branch throws, the partly filled Bundle is discarded along
        // with the exception.
        if (Parcelable::class.java.isAssignableFrom(OpenMode::class.java)) {
          result.putParcelable("openMode", this.openMode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OpenMode::class.java)) {
          result.putSerializable("openMode", this.openMode as Serializable)
        } else {
          throw UnsupportedOperationException(OpenMode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionGlobalSearchFragment) return false
      if (openMode != other.openMode) return false
      if (departure != other.departure) return false
      if (arrival != other.arrival) return false
      if (deepLinkSearchDestination != other.deepLinkSearchDestination) return false
      return true
    }

    /**
     * The hash follows constructor order (openMode, departure, arrival, deep link), not the order
     * in which the getter writes keys.
     */
    public override fun hashCode(): Int {
      var result = openMode.hashCode()
      result = 31 * result + (departure?.hashCode() ?: 0)
      result = 31 * result + (arrival?.hashCode() ?: 0)
      result = 31 * result + (deepLinkSearchDestination?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String = "ActionGlobalSearchFragment(openMode=${openMode}, departure=${departure}, arrival=${arrival}, deepLinkSearchDestination=${deepLinkSearchDestination})"
  }

  /**
   * Nine values for the start-and-connect screen; only bikeId and comesFromSocketStart are
   * required and every other value has a default.
   */
  class ActionGlobalStartAndConnectFragment(
    public val bikeId: Int,
    public val comesFromSocketStart: Boolean,
    public val bookingId: String? = null,
    public val estimateId: String? = null,
    public val comesFrom3DS: Boolean = false,
    public val paymentMethodId: String? = null,
    public val softUnlock: Boolean = false,
    public val skipPreferredBike: Boolean = false,
    public val maintenanceStateVehicle: VehicleMaintenanceState? = null,
  ) : NavDirections {
    public override val actionId: Int = io.quabevan.zoov.R.id.action_global_startAndConnectFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // Ints, Strings and Booleans go in without type tests, so every key except the maintenance
        // state is always present; null Strings are stored as null values.
        result.putInt("bikeId", this.bikeId)
        result.putString("bookingId", this.bookingId)
        result.putString("estimateId", this.estimateId)
        result.putBoolean("comesFromSocketStart", this.comesFromSocketStart)
        result.putBoolean("comesFrom3DS", this.comesFrom3DS)
        result.putString("paymentMethodId", this.paymentMethodId)
        result.putBoolean("softUnlock", this.softUnlock)
        result.putBoolean("skipPreferredBike", this.skipPreferredBike)
        // The only object-typed value here is optional with no throwing branch, so this getter
        // never raises UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(VehicleMaintenanceState::class.java)) {
          result.putParcelable("maintenanceStateVehicle",
              this.maintenanceStateVehicle as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(VehicleMaintenanceState::class.java)) {
          result.putSerializable("maintenanceStateVehicle",
              this.maintenanceStateVehicle as Serializable?)
        }
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionGlobalStartAndConnectFragment) return false
      if (bikeId != other.bikeId) return false
      if (comesFromSocketStart != other.comesFromSocketStart) return false
      if (bookingId != other.bookingId) return false
      if (estimateId != other.estimateId) return false
      if (comesFrom3DS != other.comesFrom3DS) return false
      if (paymentMethodId != other.paymentMethodId) return false
      if (softUnlock != other.softUnlock) return false
      if (skipPreferredBike != other.skipPreferredBike) return false
      if (maintenanceStateVehicle != other.maintenanceStateVehicle) return false
      return true
    }

    /**
     * Each of the nine fields adds one 31-multiply step in constructor order, with Int overflow
     * wrapping. All defaults with bikeId 0 and comesFromSocketStart false give 0.
     */
    public override fun hashCode(): Int {
      var result = bikeId
      result = 31 * result + (if (comesFromSocketStart) 1 else 0)
      result = 31 * result + (bookingId?.hashCode() ?: 0)
      result = 31 * result + (estimateId?.hashCode() ?: 0)
      result = 31 * result + (if (comesFrom3DS) 1 else 0)
      result = 31 * result + (paymentMethodId?.hashCode() ?: 0)
      result = 31 * result + (if (softUnlock) 1 else 0)
      result = 31 * result + (if (skipPreferredBike) 1 else 0)
      result = 31 * result + (maintenanceStateVehicle?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String {
      return "ActionGlobalStartAndConnectFragment(bikeId=${bikeId}, comesFromSocketStart=${comesFromSocketStart}, bookingId=${bookingId}, estimateId=${estimateId}, comesFrom3DS=${comesFrom3DS}, paymentMethodId=${paymentMethodId}, softUnlock=${softUnlock}, skipPreferredBike=${skipPreferredBike}, maintenanceStateVehicle=${maintenanceStateVehicle})"
    }
  }

  /**
   * Holds a single referrer flag that defaults to false.
   */
  class ActionGlobalStartOnBoardingDialogFragment(
    public val hasReferrer: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int =
        io.quabevan.zoov.R.id.action_global_startOnBoardingDialogFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putBoolean("hasReferrer", this.hasReferrer)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionGlobalStartOnBoardingDialogFragment) return false
      if (hasReferrer != other.hasReferrer) return false
      return true
    }

    /**
     * Only two possible hash values: 1 when hasReferrer is true and 0 otherwise.
     */
    public override fun hashCode(): Int = if (hasReferrer) 1 else 0

    public override fun toString(): String = "ActionGlobalStartOnBoardingDialogFragment(hasReferrer=${hasReferrer})"
  }

  /**
   * Passes the finished trip under "endedTrip"; since it is required, an unsupported Trip type
   * throws on read.
   */
  class ActionGlobalTripSummaryFragment(
    public val endedTrip: Trip,
  ) : NavDirections {
    public override val actionId: Int = io.quabevan.zoov.R.id.action_global_tripSummaryFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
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
      if (other !is ActionGlobalTripSummaryFragment) return false
      if (endedTrip != other.endedTrip) return false
      return true
    }

    public override fun hashCode(): Int = endedTrip.hashCode()

    public override fun toString(): String = "ActionGlobalTripSummaryFragment(endedTrip=${endedTrip})"
  }

  /**
   * tutorialAvailable is a required non-null String written with putString; trip is optional and
   * follows the no-throw pattern.
   */
  class ActionGlobalTutorialFragment(
    public val tutorialAvailable: String,
    public val trip: Trip? = null,
  ) : NavDirections {
    public override val actionId: Int = io.quabevan.zoov.R.id.action_global_tutorialFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putString("tutorialAvailable", this.tutorialAvailable)
        if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
          result.putParcelable("trip", this.trip as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
          result.putSerializable("trip", this.trip as Serializable?)
        }
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionGlobalTutorialFragment) return false
      if (tutorialAvailable != other.tutorialAvailable) return false
      if (trip != other.trip) return false
      return true
    }

    public override fun hashCode(): Int {
      // With trip null the result is 31 times the string's hash; a non-null trip adds its own
      // hash.
      var result = tutorialAvailable.hashCode()
      result = 31 * result + (trip?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String = "ActionGlobalTutorialFragment(tutorialAvailable=${tutorialAvailable}, trip=${trip})"
  }

  /**
   * Writes the same three keys as the restitution direction but uses the endRFID action id.
   * Because equals checks for EndRFID, an instance is never equal to a restitution direction with
   * identical fields.
   */
  class EndRFID(
    public val startedTrip: Trip,
    public val comesFromSocket: Boolean,
    public val isSoftUnlock: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = io.quabevan.zoov.R.id.endRFID

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
          result.putParcelable("startedTrip", this.startedTrip as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
          result.putSerializable("startedTrip", this.startedTrip as Serializable)
        } else {
          // As elsewhere for required values, a Trip type that is neither Parcelable nor
          // Serializable throws here and no Bundle is returned.
          throw UnsupportedOperationException(Trip::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("comesFromSocket", this.comesFromSocket)
        result.putBoolean("isSoftUnlock", this.isSoftUnlock)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is EndRFID) return false
      if (startedTrip != other.startedTrip) return false
      if (comesFromSocket != other.comesFromSocket) return false
      if (isSoftUnlock != other.isSoftUnlock) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = startedTrip.hashCode()
      result = 31 * result + (if (comesFromSocket) 1 else 0)
      result = 31 * result + (if (isSoftUnlock) 1 else 0)
      return result
    }

    public override fun toString(): String = "EndRFID(startedTrip=${startedTrip}, comesFromSocket=${comesFromSocket}, isSoftUnlock=${isSoftUnlock})"
  }

  /**
   * Factories for every action: those without values return ActionOnlyNavDirections, and the rest
   * forward to the nested classes with the same defaults. Each is declared to return
   * NavDirections, so callers do not depend on the concrete classes.
   */
  public companion object {
    /**
     * ActionOnlyNavDirections carries just the action id, and its arguments are an empty Bundle,
     * so destinations reached this way receive no values.
     */
    public fun actionGlobalBordeauxModalFragment(): NavDirections =
        ActionOnlyNavDirections(io.quabevan.zoov.R.id.action_global_bordeauxModalFragment)

    public fun actionGlobalErrorProductDockingFragment(): NavDirections =
        ActionOnlyNavDirections(io.quabevan.zoov.R.id.action_global_errorProductDockingFragment)

    public fun actionGlobalErrorProductFragment(): NavDirections =
        ActionOnlyNavDirections(io.quabevan.zoov.R.id.action_global_errorProductFragment)

    public fun actionGlobalGpsConsentDialog(): NavDirections =
        ActionOnlyNavDirections(io.quabevan.zoov.R.id.action_global_gpsConsentDialog)

    public fun actionGlobalHomeFragment(): NavDirections =
        ActionOnlyNavDirections(io.quabevan.zoov.R.id.action_global_homeFragment)

    public fun actionGlobalListRfidFragment(): NavDirections =
        ActionOnlyNavDirections(io.quabevan.zoov.R.id.action_global_listRfidFragment)

    public fun actionGlobalLoaderMaintenanceFragment(): NavDirections =
        ActionOnlyNavDirections(io.quabevan.zoov.R.id.action_global_loader_maintenance_fragment)

    public fun actionGlobalNavigationChangeDestinationFragment(): NavDirections =
        ActionOnlyNavDirections(io.quabevan.zoov.R.id.action_global_navigationChangeDestinationFragment)

    public fun actionGlobalNoActivePlanDialog(): NavDirections =
        ActionOnlyNavDirections(io.quabevan.zoov.R.id.action_global_noActivePlanDialog)

    public fun actionGlobalNoPaymentMethodDialog(): NavDirections =
        ActionOnlyNavDirections(io.quabevan.zoov.R.id.action_global_noPaymentMethodDialog)

    public fun actionGlobalPaymentErrorDialog(): NavDirections =
        ActionOnlyNavDirections(io.quabevan.zoov.R.id.action_global_paymentErrorDialog)

    public fun actionGlobalReferralFragment(): NavDirections =
        ActionOnlyNavDirections(io.quabevan.zoov.R.id.action_global_referralFragment)

    public fun actionGlobalReferralModalInciteFragment(): NavDirections =
        ActionOnlyNavDirections(io.quabevan.zoov.R.id.action_global_referralModalInciteFragment)

    public fun actionGlobalReportOutcomeInTripFragment(): NavDirections =
        ActionOnlyNavDirections(io.quabevan.zoov.R.id.action_global_reportOutcomeInTripFragment)

    public fun actionGlobalRfidPairingFragment(): NavDirections =
        ActionOnlyNavDirections(io.quabevan.zoov.R.id.action_global_rfidPairingFragment)

    public fun actionGlobalSplashLoadingFragment(): NavDirections =
        ActionOnlyNavDirections(io.quabevan.zoov.R.id.action_global_splashLoadingFragment)

    public fun actionGlobalTrackingConsentDialog(): NavDirections =
        ActionOnlyNavDirections(io.quabevan.zoov.R.id.action_global_trackingConsentDialog)

    /**
     * Defaults repeat the constructor's, so leaving departureUseCurrentLocation out yields true
     * here as well.
     */
    public fun actionGlobalBookedFragment(
      booking: Booking,
      estimation: Estimate,
      departureUseCurrentLocation: Boolean = true,
    ): NavDirections = ActionGlobalBookedFragment(booking, estimation, departureUseCurrentLocation)

    /**
     * Accepts a null trip and passes it through unchanged; any failure is deferred until arguments
     * is read.
     */
    public fun actionGlobalErrorStackFullFragment(trip: Trip?): NavDirections =
        ActionGlobalErrorStackFullFragment(trip)

    public fun actionGlobalErrorStackInOrderFragment(trip: Trip?): NavDirections =
        ActionGlobalErrorStackInOrderFragment(trip)

    public fun actionGlobalErrorStackMaintenanceFragment(trip: Trip, location: Location?):
        NavDirections = ActionGlobalErrorStackMaintenanceFragment(trip, location)

    /**
     * Positional Int parameters of the same type: swapping bikeId and errorCode compiles without
     * complaint and produces a different direction.
     */
    public fun actionGlobalErrorStartSoftUnlockFragment(bikeId: Int, errorCode: Int): NavDirections
        = ActionGlobalErrorStartSoftUnlockFragment(bikeId, errorCode)

    public fun actionGlobalEstimateFragment(
      selectedDestination: Place,
      selectedDeparture: Place? = null,
      pickup: Pickup? = null,
    ): NavDirections = ActionGlobalEstimateFragment(selectedDestination, selectedDeparture, pickup)

    public fun actionGlobalMoreRentalsToRegularizeFragment(
      unpaidRentals: UnpaidRentals? = null,
      unpaidBenefits: Boolean = false,
    ): NavDirections = ActionGlobalMoreRentalsToRegularizeFragment(unpaidRentals, unpaidBenefits)

    /**
     * The backticked data parameter mirrors the nested class's property; it can be passed
     * positionally or by name.
     */
    public fun actionGlobalNavigationFragment(`data`: Trip): NavDirections =
        ActionGlobalNavigationFragment(data)

    public fun actionGlobalPauseFragment(trip: Trip, pauseMode: PauseMode): NavDirections =
        ActionGlobalPauseFragment(trip, pauseMode)

    public fun actionGlobalPaymentCheckoutFragment(
      paymentInfo: PaymentInfo? = null,
      unpaidRentals: UnpaidRentals? = null,
      unpaidBenefits: Boolean = false,
    ): NavDirections = ActionGlobalPaymentCheckoutFragment(paymentInfo, unpaidRentals,
        unpaidBenefits)

    public fun actionGlobalRestitutionFragment(
      startedTrip: Trip,
      comesFromSocket: Boolean,
      isSoftUnlock: Boolean = false,
    ): NavDirections = ActionGlobalRestitutionFragment(startedTrip, comesFromSocket, isSoftUnlock)

    public fun actionGlobalRestitutionRerouteFragment(response: EndVerifyResponse): NavDirections =
        ActionGlobalRestitutionRerouteFragment(response)

    public fun actionGlobalSearchFragment(
      openMode: OpenMode,
      departure: Place? = null,
      arrival: Place? = null,
      deepLinkSearchDestination: String? = null,
    ): NavDirections = ActionGlobalSearchFragment(openMode, departure, arrival,
        deepLinkSearchDestination)

    /**
     * With this many defaults, callers usually name the optional arguments. Positional calls must
     * keep this exact order, because several neighbouring parameters share a type (three nullable
     * Strings and three Booleans) and a swap would still compile.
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
    ): NavDirections = ActionGlobalStartAndConnectFragment(bikeId, comesFromSocketStart, bookingId,
        estimateId, comesFrom3DS, paymentMethodId, softUnlock, skipPreferredBike,
        maintenanceStateVehicle)

    /**
     * Calling it with no argument gives a direction whose Bundle holds hasReferrer = false.
     */
    public fun actionGlobalStartOnBoardingDialogFragment(hasReferrer: Boolean = false):
        NavDirections = ActionGlobalStartOnBoardingDialogFragment(hasReferrer)

    public fun actionGlobalTripSummaryFragment(endedTrip: Trip): NavDirections =
        ActionGlobalTripSummaryFragment(endedTrip)

    public fun actionGlobalTutorialFragment(tutorialAvailable: String, trip: Trip? = null):
        NavDirections = ActionGlobalTutorialFragment(tutorialAvailable, trip)

    /**
     * Same parameters and defaults as actionGlobalRestitutionFragment, but the result navigates
     * through the endRFID action instead.
     */
    public fun endRFID(
      startedTrip: Trip,
      comesFromSocket: Boolean,
      isSoftUnlock: Boolean = false,
    ): NavDirections = EndRFID(startedTrip, comesFromSocket, isSoftUnlock)
  }
}
