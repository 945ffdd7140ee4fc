/*
 * Builds the navigation action from the favorite-places list to the edit screen, packing a
 * creation flag and the chosen place into a Bundle. The three global delete-user actions only
 * forward to NavigationAccountDirections. Because the constructor is private, callers can reach
 * these actions only through the companion functions.
 */
package io.quabevan.zoov.user.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import io.quabevan.zoov.network.model.place.FavoritePlace
import io.quabevan.zoov.user.NavigationAccountDirections
import io.quabevan.zoov.user.R
import java.io.Serializable

class DisplayFavoritePlacesFragmentDirections private constructor() {
    private data class ActionEditFavoritePlaceFragment(
        public val isCreatingFavoritePlace: Boolean,
        public val place: FavoritePlace?
    ) : NavDirections {
        /**
         * The NavController looks this id up in the navigation graph to find the destination.
         */
        public override val actionId: Int = R.id.action_editFavoritePlaceFragment

        /**
         * The Bundle is rebuilt on every read, so it always matches the current property values.
         */
        public override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // When a list item is tapped, the fragment passes false here because it edits an
                // existing place.
                result.putBoolean("isCreatingFavoritePlace", this.isCreatingFavoritePlace)
                // A null place is stored as a null value under "place", so the key is still
                // present.
                if (Parcelable::class.java.isAssignableFrom(FavoritePlace::class.java)) {
                    result.putParcelable("place", this.place as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(FavoritePlace::class.java)) {
                    result.putSerializable("place", this.place as Serializable?)
                } else {
                    throw UnsupportedOperationException(FavoritePlace::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        fun actionEditFavoritePlaceFragment(isCreatingFavoritePlace: Boolean,
                place: FavoritePlace?): NavDirections {
            return ActionEditFavoritePlaceFragment(isCreatingFavoritePlace,
                    place)
        }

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

        fun actionGlobalDeletedUserDialog(): NavDirections =
                NavigationAccountDirections.actionGlobalDeletedUserDialog()
    }
}
