/*
 * Saves a place as a user favorite and reports progress through one LiveData of
 * CreateFavoriteState. init stores the fragment arguments and resets to the search state.
 * addToFavorite posts loading and sends the favorite, and on completion fetchUserForFavorite
 * reloads the user so that success carries fresh data. Any failure along the way posts an error
 * state holding the cause.
 */
package io.quabevan.zoov.view.create_favorite

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.quabevan.zoov.api.user.UserService
import io.quabevan.zoov.core.session.Session
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.network.model.place.FavoritePlace
import io.quabevan.zoov.network.model.place.Place
import io.reactivex.rxkotlin.subscribeBy

class CreateFavoriteViewModel : ViewModel() {
    /**
     * Must be set through init before addToFavorite runs, because addToFavorite reads openMode
     * from it and access throws until then.
     */
    lateinit var baseArgs: CreateFavoriteFragmentArgs

    private val lazyState = lazy { MutableLiveData<CreateFavoriteState>() }
    private fun mutableState() = lazyState.value
    val liveDataState: LiveData<CreateFavoriteState> = mutableState()

    fun init(args: CreateFavoriteFragmentArgs) {
        this.baseArgs = args
        reset()
    }

    fun reset() {
        mutableState().postValue(CreateFavoriteState.SearchState)
    }

    fun addToFavorite(
        context: Context,
        place: Place,
        customLabel: String,
        navToEstimate: Boolean
    ) {
        mutableState().postValue(CreateFavoriteState.LoadingAddFavorite)
        // A blank label falls back to the open mode's default, which may itself be null. For
        // example, "  " trims to "" and takes the default, while " Home " becomes "Home".
        var label: String? = customLabel.trim()
        if (label.isNullOrBlank())
            label = baseArgs.openMode.getLabel(context)
        // The favorite carries the mode's type from the arguments, and completion chains into the
        // user refetch instead of posting success directly.
        UserService.addFavoritePlace(
            FavoritePlace(
                place,
                label,
                baseArgs.openMode.type
            )
        )
            .subscribeBy(
                onError = { throwable ->
                    ZoovLog.TRIP.e(throwable, "Unable to add favorite")
                    mutableState()
                        .postValue(
                            CreateFavoriteState.AddFavoriteError(
                                throwable
                            )
                        )
                },
                onComplete = { fetchUserForFavorite(navToEstimate, place) }
            )
    }

    fun fetchUserForFavorite(navToEstimate: Boolean, place: Place) {
        // A null user id from the session token makes the !! throw here, before any request is
        // made or any error state is posted.
        UserService
            .getUser(Session.getUserIdFromToken()!!)
            .subscribeBy(
                onError = { throwable ->
                    mutableState()
                        .postValue(
                            CreateFavoriteState.AddFavoriteError(
                                throwable
                            )
                        )
                },
                onSuccess = { userResponse ->
                    userResponse.user?.let {
                        mutableState()
                            .postValue(CreateFavoriteState.AddFavoriteSuccess(navToEstimate, place, it))
                    } ?: run {
                        // A response without a user is reported as an error, so a success state
                        // always carries a non-null user.
                        mutableState()
                            .postValue(
                                CreateFavoriteState.AddFavoriteError(
                                    Throwable("Unable to get user")
                                )
                            )
                    }
                }
            )
    }
}
