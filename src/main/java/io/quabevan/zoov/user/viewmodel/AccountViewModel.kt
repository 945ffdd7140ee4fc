/*
 * Backs an account screen that shows the signed-in user and edits their personal details and
 * favourite places. State is kept in the saved-state base class and replaced through updateState
 * copies. The init block builds a per-field editability map from remote config. Each edit marks
 * isLoading, calls a UserService stream, and on success uses a shared handler that clears
 * isLoading and posts UserUpdateSuccess. Errors are logged, posted as an Error event with no
 * message, and clear isLoading.
 */
package io.quabevan.zoov.user.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import io.quabevan.zoov.core.base.StateViewModel
import io.quabevan.zoov.core.session.Session
import io.quabevan.zoov.core.utils.RemoteConfigHelper
import io.quabevan.zoov.core.utils.SingleLiveEvent
import io.quabevan.zoov.core.utils.StringUtils
import io.quabevan.zoov.core.utils.firebase.LoginConfig.OtpMode
import io.quabevan.zoov.core.utils.firebase.PersonalDetailsConfig.UserField
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.network.model.place.FavoritePlace
import io.quabevan.zoov.network.model.user.SetEmailRequest
import io.quabevan.zoov.network.model.user.SetPhoneRequest
import io.quabevan.zoov.network.model.user.Sex
import io.quabevan.zoov.network.model.user.User
import io.quabevan.zoov.user.api.UserService
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.Serializable
import java.util.Date

class AccountViewModel(stateHandle: SavedStateHandle) :
    StateViewModel<AccountViewModel.State>(stateHandle, State()) {

    companion object {
        /**
         * Fallbacks for when remote config returns null: with no config at all, PHONE is the OTP
         * field but is not in the default list, so all four default fields come out editable.
         */
        private val defaultOtpMode = OtpMode.PHONE
        private val defaultUserFields = listOf(
            UserField.FIRST_NAME,
            UserField.SEX,
            UserField.BIRTH_DATE,
            UserField.EMAIL
        )
    }

    /**
     * State and FieldConfig are Serializable to match the SavedStateHandle the base class
     * receives. isLoading starts true so the screen shows loading until init has filled
     * userFields.
     */
    data class State(
        val user: User? = null,
        val userFields: Map<UserField, FieldConfig> = emptyMap(),
        val isLoading: Boolean = true
    ) : Serializable

    data class FieldConfig(val isEditable: Boolean) : Serializable

    sealed class Event {
        data class Error(val errorMessage: String?) : Event()
        object UserUpdateSuccess : Event()
    }

    val events: SingleLiveEvent<Event> = SingleLiveEvent()

    init {
        viewModelScope.launch {
            updateState { copy(isLoading = true) }
            val fieldConfigs = buildFieldConfigs()
            updateState { copy(userFields = fieldConfigs, isLoading = false) }
        }
    }

    private fun buildFieldConfigs(): Map<UserField, FieldConfig> {
        val personalDetailsConfig =
            RemoteConfigHelper.getPersonalDetailsConfig()
        // filterNotNull drops null entries. The default list is used only when the config or its
        // fields is null: a config with an empty list yields an empty map.
        val fields = personalDetailsConfig?.fields?.filterNotNull() ?: defaultUserFields
        val loginConfig =
            RemoteConfigHelper.getLoginConfig()
        val otpMode = loginConfig?.otpMode ?: defaultOtpMode
        // The field used for the OTP login cannot be edited
        return fields.associateWith { field ->
            FieldConfig(fieldForOtpMode(otpMode) != field)
        }
    }

    /**
     * The when is used as an expression and must be exhaustive, so any new OtpMode value stops
     * compilation until it is mapped to a field here.
     */
    private fun fieldForOtpMode(otpMode: OtpMode): UserField {
        return when (otpMode) {
            OtpMode.EMAIL -> UserField.EMAIL
            OtpMode.PHONE -> UserField.PHONE
        }
    }

    /**
     * Launches a coroutine because it is called from Rx error callbacks, outside any coroutine.
     * The throwable's message is only logged; the screen receives Error(null) and shows its own
     * generic text.
     */
    private fun handleError(throwable: Throwable) = viewModelScope.launch {
        ZoovLog.getAPI().i(throwable.localizedMessage)
        postEvent(Event.Error(null))
        updateState { copy(isLoading = false) }
    }

    private fun notifyUserUpdated() {
        postEvent(Event.UserUpdateSuccess)
    }

    /**
     * Same pattern as the other editors: isLoading goes true before the request, and either the
     * success handler or handleError sets it back to false.
     */
    fun deleteFavoritePlace(favoritePlace: FavoritePlace) = viewModelScope.launch {
        updateState { copy(isLoading = true) }
        UserService.removeFavoritePlace(favoritePlace)
            .subscribeBy(
                onComplete = DeleteFavoritePlaceSuccessHandler(this@AccountViewModel),
                onError = { handleError(it) }
            )
    }

    /**
     * False both when the configuration is missing and when hasTracking is false or null.
     */
    fun hasTrackingOption(): Boolean {
        return RemoteConfigHelper.getConfiguration()?.hasTracking == true
    }

    /**
     * Requires a user id in the session token; a null id throws NullPointerException here before
     * any request is made. It does not set isLoading itself, so callers do that first.
     */
    private fun loadUser() {
        val userId = Session.getUserIdFromToken()!!
        UserService.getUser(userId)
            .subscribeBy(
                onSuccess = { response ->
                    viewModelScope.launch {
                        // One copy sets the new user and ends loading, so observers never see the
                        // new user with the spinner still on.
                        updateState { copy(user = response.user, isLoading = false) }
                    }
                },
                onError = { case -> handleError(case) }
            )
    }

    /**
     * Sets isLoading before delegating, because loadUser only clears it.
     */
    fun loadAndRefreshUser() = viewModelScope.launch {
        updateState { copy(isLoading = true) }
        loadUser()
    }

    fun setBirthDate(birthDate: Date) = viewModelScope.launch {
        updateState { copy(isLoading = true) }
        UserService.setBirthDate(birthDate)
            .subscribeBy(
                onComplete = SetBirthDateSuccessHandler(this@AccountViewModel),
                onError = { handleError(it) }
            )
    }

    /**
     * Runs on Dispatchers.IO, and the service returns a Boolean directly rather than a stream. On
     * true, loadUser refreshes the user and clears isLoading. On false, a message-less error is
     * posted. isLoading is not set true beforehand.
     */
    fun setOptInSubscriptions(isInvoiceSubscribed: Boolean, hasTracking: Boolean, isNewsletterSubscribed: Boolean, isGeolocationSubscribed: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            if (UserService.setOptInSubscriptions(isInvoiceSubscribed, hasTracking, isNewsletterSubscribed, isGeolocationSubscribed)) {
                loadUser()
            } else {
                postEvent(Event.Error(null))
                updateState { copy(isLoading = false) }
            }
        }
    }

    fun setEmail(email: String) = viewModelScope.launch {
        updateState { copy(isLoading = true) }
        val request = SetEmailRequest(email)
        UserService.setEmail(request)
            .subscribeBy(
                onComplete = SetEmailSuccessHandler(this@AccountViewModel),
                onError = { handleError(it) }
            )
    }

    fun setFirstName(firstName: String) = viewModelScope.launch {
        updateState { copy(isLoading = true) }
        UserService.setFirstName(firstName)
            .subscribeBy(
                onComplete = SetFirstNameSuccessHandler(this@AccountViewModel),
                onError = { handleError(it) }
            )
    }

    fun setLastName(lastName: String) = viewModelScope.launch {
        updateState { copy(isLoading = true) }
        UserService.setLastName(lastName)
            .subscribeBy(
                onComplete = SetLastNameSuccessHandler(this@AccountViewModel),
                onError = { handleError(it) }
            )
    }

    fun setPhone(context: Context, phone: String) = viewModelScope.launch {
        updateState { copy(isLoading = true) }
        // phoneHasError yields a message or null. A message is posted as the error text and no
        // request is sent. Null falls through to run, which sends the SetPhoneRequest.
        StringUtils.phoneHasError(context, phone)?.let {
            postEvent(Event.Error(it))
            updateState { copy(isLoading = false) }
        } ?: run {
            val request = SetPhoneRequest(phone)
            UserService.setPhone(request)
                .subscribeBy(
                    onComplete = SetPhoneSuccessHandler(this@AccountViewModel),
                    onError = { handleError(it) }
                )
        }
    }

    fun setSex(sex: Sex) = viewModelScope.launch {
        updateState { copy(isLoading = true) }
        UserService.setSex(sex)
            .subscribeBy(
                onComplete = SetSexSuccessHandler(this@AccountViewModel),
                onError = { handleError(it) }
            )
    }

    fun updateFavoritePlace(favoritePlace: FavoritePlace) = viewModelScope.launch {
        updateState { copy(isLoading = true) }
        // Logs the place through its string form before sending the update.
        ZoovLog.getUI().i("updateFavoritePlace " + favoritePlace)
        UserService.updateFavoritePlace(favoritePlace)
            .subscribeBy(
                onComplete = UpdateFavoritePlaceSuccessHandler(this@AccountViewModel),
                onError = { handleError(it) }
            )
    }

    /**
     * Public because the handler classes and the error paths all post through it.
     */
    fun postEvent(event: Event) {
        events.postValue(event)
    }

    /**
     * Completion of an update sent to the server: the loading ends and UserUpdateSuccess tells the
     * screen (UserActivity pops back to the profile, which reloads the user on resume).
     */
    open class UserUpdateSuccessHandler(private val viewModel: AccountViewModel) : () -> Unit {
        /**
         * The class implements () -> Unit, so an instance is passed straight to subscribeBy as
         * onComplete. updateState is wrapped in launch, like every other caller here.
         */
        override fun invoke() {
            viewModel.viewModelScope.launch { viewModel.updateState { copy(isLoading = false) } }
            viewModel.notifyUserUpdated()
        }
    }

    /**
     * The subclasses add no behaviour. Each operation gets its own named type, but all share the
     * parent's invoke.
     */
    class DeleteFavoritePlaceSuccessHandler(viewModel: AccountViewModel) : UserUpdateSuccessHandler(viewModel)
    class SetBirthDateSuccessHandler(viewModel: AccountViewModel) : UserUpdateSuccessHandler(viewModel)
    class SetEmailSuccessHandler(viewModel: AccountViewModel) : UserUpdateSuccessHandler(viewModel)
    class SetFirstNameSuccessHandler(viewModel: AccountViewModel) : UserUpdateSuccessHandler(viewModel)
    class SetLastNameSuccessHandler(viewModel: AccountViewModel) : UserUpdateSuccessHandler(viewModel)
    class SetPhoneSuccessHandler(viewModel: AccountViewModel) : UserUpdateSuccessHandler(viewModel)
    class SetSexSuccessHandler(viewModel: AccountViewModel) : UserUpdateSuccessHandler(viewModel)
    class UpdateFavoritePlaceSuccessHandler(viewModel: AccountViewModel) : UserUpdateSuccessHandler(viewModel)
}

/** The screens read the state as a property (StateViewModel declares getState()). */
val AccountViewModel.state: LiveData<AccountViewModel.State> get() = getState()
