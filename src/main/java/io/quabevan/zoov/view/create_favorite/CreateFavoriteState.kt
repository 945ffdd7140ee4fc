/*
 * Screen states posted by the favorite view model: searching, saving in progress, success carrying
 * the saved place and the refreshed user, or failure with its cause.
 */
package io.quabevan.zoov.view.create_favorite

import io.quabevan.zoov.network.model.place.Place
import io.quabevan.zoov.network.model.user.User

sealed class CreateFavoriteState {

    object SearchState : CreateFavoriteState()

    class AddFavoriteSuccess(
        val navToEstimate: Boolean,
        val favorite: Place,
        val user: User
    ) : CreateFavoriteState()

    class AddFavoriteError(val error: Throwable) : CreateFavoriteState()

    object LoadingAddFavorite : CreateFavoriteState()
}
