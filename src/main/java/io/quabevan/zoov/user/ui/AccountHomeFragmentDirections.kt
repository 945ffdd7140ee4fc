/*
 * Builds Navigation component NavDirections for the actions leaving the account home screen.
 * Callers use only the companion factory methods. Each returns one of three things: a private data
 * class holding the argument, an object from NavigationAccountDirections for the global actions,
 * or an ActionOnlyNavDirections for an action that takes no argument. Each data class pairs a
 * fixed action id with an arguments Bundle built afresh on every read. Bundle keys must match the
 * argument names the destination reads.
 */
package io.quabevan.zoov.user.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.quabevan.zoov.network.model.place.PostalAddress
import io.quabevan.zoov.network.model.user.Sex
import io.quabevan.zoov.user.NavigationAccountDirections
import io.quabevan.zoov.user.R
import io.quabevan.zoov.user.ui.DisplayFavoritePlacesFragment.FavoritePlaces
import java.io.Serializable
import java.util.Date

/**
 * The private constructor means the class is never instantiated; only its companion is used.
 */
class AccountHomeFragmentDirections private constructor() {
    /**
     * Data class, so instances with the same favoritePlaces compare and hash equal.
     */
    private data class ActionDisplayFavoritePlacesFragment(
        val favoritePlaces: FavoritePlaces?
    ) : NavDirections {
        override val actionId: Int = R.id.action_displayFavoritePlacesFragment

        /**
         * Computed getter: a new Bundle is built on each access rather than cached.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            // Chooses the Bundle put method from the declared type, testing Parcelable first. The
            // test is on the class, not the value, so a null favoritePlaces is still stored under
            // its key.
            if (Parcelable::class.java.isAssignableFrom(FavoritePlaces::class.java)) {
                result.putParcelable("favoritePlaces", this.favoritePlaces as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(FavoritePlaces::class.java)) {
                result.putSerializable("favoritePlaces", this.favoritePlaces as Serializable?)
            } else {
                // Reached only if FavoritePlaces is neither Parcelable nor Serializable; it fails
                // when the arguments are read, not at compile time.
                throw UnsupportedOperationException(FavoritePlaces::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    private data class ActionEditAddressFragment(
        val address: PostalAddress?
    ) : NavDirections {
        override val actionId: Int = R.id.action_editAddressFragment

        /**
         * Address dispatch mirrors favoritePlaces: Parcelable is tested before Serializable, so a
         * type implementing both is stored as Parcelable.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(PostalAddress::class.java)) {
                result.putParcelable("address", this.address as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(PostalAddress::class.java)) {
                result.putSerializable("address", this.address as Serializable?)
            } else {
                throw UnsupportedOperationException(PostalAddress::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    private data class ActionEditBirthDateFragment(
        val birthDate: Date?
    ) : NavDirections {
        override val actionId: Int = R.id.action_editBirthDateFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            // java.util.Date implements Serializable but not Parcelable, so this test fails and
            // the birth date goes in through putSerializable.
            if (Parcelable::class.java.isAssignableFrom(Date::class.java)) {
                result.putParcelable("birthDate", this.birthDate as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Date::class.java)) {
                result.putSerializable("birthDate", this.birthDate as Serializable?)
            } else {
                throw UnsupportedOperationException(Date::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    private data class ActionEditEmailFragment(
        val email: String?
    ) : NavDirections {
        override val actionId: Int = R.id.action_editEmailFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            // Strings need no type dispatch; putString stores a null email under the key as it is.
            result.putString("email", this.email)
            return result
        }
    }

    private data class ActionEditFirstNameFragment(
        val firstName: String?
    ) : NavDirections {
        override val actionId: Int = R.id.action_editFirstNameFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            // Key firstName must match the edit destination's argument name.
            result.putString("firstName", this.firstName)
            return result
        }
    }

    private data class ActionEditLastNameFragment(
        val lastName: String?
    ) : NavDirections {
        override val actionId: Int = R.id.action_editLastNameFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("lastName", this.lastName)
            return result
        }
    }

    private data class ActionEditPhoneFragment(
        val phone: String?
    ) : NavDirections {
        override val actionId: Int = R.id.action_editPhoneFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("phone", this.phone)
            return result
        }
    }

    private data class ActionEditSexFragment(
        val sex: Sex
    ) : NavDirections {
        override val actionId: Int = R.id.action_editSexFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(Sex::class.java)) {
                // sex is non-null here, so these casts are non-nullable, unlike those in the other
                // actions.
                result.putParcelable("sex", this.sex as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Sex::class.java)) {
                result.putSerializable("sex", this.sex as Serializable)
            } else {
                throw UnsupportedOperationException(Sex::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    /**
     * Public entry points; the three global actions forward unchanged to
     * NavigationAccountDirections, so this screen exposes them through its own directions class.
     */
    companion object {
        fun actionGlobalDeleteUserConfirmDialog(
            firstName: String?,
            email: String?
        ): NavDirections =
                NavigationAccountDirections.actionGlobalDeleteUserConfirmDialog(firstName, email)

        fun actionGlobalDeleteUserFeedbackDialog(
            firstName: String?,
            email: String?
        ): NavDirections =
                NavigationAccountDirections.actionGlobalDeleteUserFeedbackDialog(firstName, email)

        /**
         * Global action with no arguments, also forwarded unchanged.
         */
        fun actionGlobalDeletedUserDialog(): NavDirections =
                NavigationAccountDirections.actionGlobalDeletedUserDialog()

        /**
         * Each factory wraps its argument in the matching private class, which keeps those types
         * hidden from callers.
         */
        fun actionDisplayFavoritePlacesFragment(favoritePlaces: FavoritePlaces?): NavDirections =
                ActionDisplayFavoritePlacesFragment(favoritePlaces)

        fun actionEditAddressFragment(address: PostalAddress?): NavDirections =
                ActionEditAddressFragment(address)

        fun actionEditBirthDateFragment(birthDate: Date?): NavDirections =
                ActionEditBirthDateFragment(birthDate)

        fun actionEditEmailFragment(email: String?): NavDirections = ActionEditEmailFragment(email)

        fun actionEditFirstNameFragment(firstName: String?): NavDirections =
                ActionEditFirstNameFragment(firstName)

        fun actionEditLastNameFragment(lastName: String?): NavDirections =
                ActionEditLastNameFragment(lastName)

        fun actionEditPhoneFragment(phone: String?): NavDirections = ActionEditPhoneFragment(phone)

        /**
         * Takes a non-null Sex, so the sex editor cannot be opened without a value.
         */
        fun actionEditSexFragment(sex: Sex): NavDirections = ActionEditSexFragment(sex)

        /**
         * This action has no arguments, so an ActionOnlyNavDirections carrying only the id is
         * enough.
         */
        fun actionManageBillingFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_manageBillingFragment)
    }
}
