/*
 * Drives account deletion for the screen. anonymizeUser sets Loading and calls
 * UserService.deleteUser. Only when that call completes does sendDeleteRequest file a Zendesk
 * DELETE_USER ticket built from the shared form. Success posts FinishOnSuccess. A service failure
 * goes through DeleteErrorHandler, and a Zendesk failure or missing providers goes through
 * onError; both post an Error carrying a readable message. Observers read liveDataState, while
 * mutableState stays internal so the nested handler can write to it.
 */
package io.quabevan.zoov.user.ui.delete_user

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.quabevan.zoov.core.model.ErrorCode
import io.quabevan.zoov.core.model.ServiceError
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.user.R
import io.quabevan.zoov.user.api.UserService
import io.quabevan.zoov.zendesk.model.ReportForm
import io.quabevan.zoov.zendesk.repository.ZendeskRepository
import io.quabevan.zoov.zendesk.utils.ZendeskRequestFactory
import io.reactivex.rxkotlin.subscribeBy
import zendesk.support.Support
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import io.quabevan.zoov.core.R as CoreR

class DeleteUserViewModel : ViewModel() {

    /**
     * StateFactory creates the LiveData on first access. liveDataState reads mutableState during
     * construction, so the LiveData already exists before init runs.
     */
    private val stateLazy: Lazy<MutableLiveData<State>> =
        lazy(StateFactory.factory)
    internal val mutableState by stateLazy
    val liveDataState: LiveData<State> = mutableState
    var form = ReportForm()

    init {
        // setValue must run on the main thread. Callbacks that may arrive on other threads use
        // postValue instead.
        mutableState.value = State.Normal
    }

    /**
     * postValue can be called from any thread. Observers see the update later, on the main thread.
     */
    private fun onError(message: String) {
        mutableState.postValue(State.Error(message))
    }

    fun anonymizeUser(context: Context, userName: String?, userEmail: String?) {
        // Loading is set synchronously, so observers see it before any result is posted.
        mutableState.value = State.Loading
        // The application context is kept so that Rx and Zendesk callbacks do not hold on to the
        // Activity.
        val appContext = context.applicationContext
        // The Zendesk ticket is sent only after deleteUser completes. If the deletion fails, no
        // ticket is filed.
        UserService.deleteUser().subscribeBy(
            onError = DeleteErrorHandler(appContext, this),
            onComplete = { sendDeleteRequest(appContext, userName, userEmail) }
        )
    }

    fun sendDeleteRequest(context: Context, firstName: String?, email: String?) {
        // Support.provider() may return null. If either provider is missing, the else branch sends
        // no request and posts an error.
        val requestProvider = Support.provider()?.requestProvider()
        val uploadProvider = Support.provider()?.uploadProvider()
        if (requestProvider != null && uploadProvider != null) {
            ZendeskRepository.sendZendeskRequest(
                context,
                requestProvider,
                uploadProvider,
                form,
                ZendeskRequestFactory.Type.DELETE_USER,
                firstName,
                email,
                {
                    mutableState.postValue(State.FinishOnSuccess)
                },
                {
                    onError(context.getString(R.string.error_report_issue_send))
                }
            )
        } else {
            ZoovLog.SUPPORT.e("Zendesk providers are empty, unable send tickets")
            onError(context.getString(R.string.error_report_issue_send))
        }
    }

    /**
     * Resets the screen to Normal, for example after the view has shown an Error.
     */
    fun init() {
        mutableState.value = State.Normal
    }

    /**
     * This function object serves as the lazy initializer for the state LiveData.
     */
    private class StateFactory : () -> MutableLiveData<State> {
        override fun invoke(): MutableLiveData<State>  = MutableLiveData()
        companion object {
            val factory = StateFactory()
        }
    }

    /**
     * The Rx onError callback. It maps the throwable to a user message and posts Error on the
     * model.
     */
    internal class DeleteErrorHandler(
        private val context: Context,
        private val model: DeleteUserViewModel
    ) : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            // UserServiceError is checked first and gets its own code-based message.
            // UnknownHostException and SocketTimeoutException are subclasses of IOException, so
            // all three share the network branch. Only that branch also logs and records to
            // Crashlytics. Any other throwable gets a generic message.
            val errorMessage = when (e) {
                is ServiceError.UserServiceError -> ErrorCode.getUserMessage(context, e, 0)
                is UnknownHostException, is IOException, is SocketTimeoutException -> {
                    ZoovLog.API.e("ServiceError handle error", e)
                    FirebaseCrashlytics.getInstance().recordException(e)
                    context.getString(CoreR.string.error_no_internet)
                }
                else -> {
                    context.getString(CoreR.string.error_message_error_occurred)
                }
            }
            model.mutableState.postValue(State.Error(errorMessage))
        }
    }

    /**
     * Error carries the text to display. The other states carry no data.
     */
    sealed class State {
        object Normal: State()
        object Loading: State()
        object FinishOnSuccess: State()
        class Error(val error: String): State()
    }
}
