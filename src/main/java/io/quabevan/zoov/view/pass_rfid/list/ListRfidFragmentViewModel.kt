/*
 * Holds the state of the RFID pass list screen and publishes it as LiveData. fetchUser sets
 * Loading, then requests the user and the RFID product catalogue together, and ends in NoRfidPass,
 * Normal or Error. deleteProduct also sets Loading first; after the deletion completes it runs
 * fetchUser(true) so that the rebuilt list carries the success flag. Each request maps its failure
 * to a user-facing message in the same three-way way.
 */
package io.quabevan.zoov.view.pass_rfid.list

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.quabevan.zoov.api.rfid.RfidService
import io.quabevan.zoov.api.rfid.model.RfidProductsResponse
import io.quabevan.zoov.api.user.UserService
import io.quabevan.zoov.core.R
import io.quabevan.zoov.core.model.ErrorCode
import io.quabevan.zoov.core.model.ServiceError
import io.quabevan.zoov.core.session.Session
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.network.api.user.model.UserResponse
import io.quabevan.zoov.network.model.user.User
import io.reactivex.rxkotlin.subscribeBy
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class ListRfidFragmentViewModel(application: Application) : AndroidViewModel(application) {

    private val application : Application = application

    /**
     * The lazy holder creates one MutableLiveData, and stateLiveData returns that same instance on
     * every access, so liveDataState and liveState both observe every update.
     */
    private val stateHolder: Lazy<MutableLiveData<State>> = lazy { MutableLiveData<State>() }
    private val stateLiveData get() = stateHolder.value
    val liveDataState: LiveData<State> get() = stateLiveData
    /**
     * This is a var set once at construction, so assigning another LiveData to it would stop it
     * from following the state set by this class.
     */
    var liveState: LiveData<State> = stateLiveData

    sealed class State {
        object Loading : State()
        object NoRfidPass : State()
        /**
         * showSuccessMessage is true only when the load was started by the completion of
         * deleteProduct.
         */
        class Normal(
            val list: List<User.RfidTag>,
            val rfidProducts: List<RfidProductsResponse.RfidProduct>,
            val showSuccessMessage: Boolean = false
        ) : State()
        class Error(val errorMessage: String) : State()
    }

    /**
     * This needs a user id in the session token, because the !! throws NullPointerException when
     * getUserIdFromToken returns null.
     */
    fun deleteProduct(rfidTag: User.RfidTag) {
        stateLiveData.value = State.Loading
        RfidService
            .deleteProduct(
                Session.getUserIdFromToken()!!,
                rfidTag
            )
            .subscribeBy(onError = {
                stateLiveData.value = State.Error(
                    if (it is ServiceError.UserServiceError) {
                        // UserServiceError gets its specific message, and network exceptions get
                        // the no-internet text. Because UnknownHostException and
                        // SocketTimeoutException both extend IOException, the IOException check
                        // alone already catches them.
                        ErrorCode.getUserMessage(application, it, 0)
                    } else if (
                        it is UnknownHostException ||
                        it is IOException ||
                        it is SocketTimeoutException
                    ) {
                        // Only the network branch is logged and sent to Crashlytics, not the
                        // service-error or generic branch.
                        ZoovLog.API.e("ServiceError handle error", it)
                        FirebaseCrashlytics.getInstance().recordException(it)
                        application.getString(R.string.error_no_internet)
                    } else {
                        application.getString(R.string.error_message_error_occurred)
                    }
                )
            }, onComplete = {
                fetchUser(true)
            })
    }

    fun fetchUser(showSuccessMessage: Boolean = false) {
        stateLiveData.value = State.Loading
        RfidService.getProducts()
        val userObservable = UserService
            .getUser(
                Session.getUserIdFromToken()!!
            )

        // doOnError publishes Error before the failure reaches the zip, because the final
        // subscriber's onError only logs.
        val userWithErrorHandling = userObservable.doOnError {
            stateLiveData.value = State.Error(
                if (it is ServiceError.UserServiceError) {
                    ErrorCode.getUserMessage(application, it, 0)
                } else if (
                    it is UnknownHostException ||
                    it is IOException ||
                    it is SocketTimeoutException
                ) {
                    ZoovLog.API.e("ServiceError handle error", it)
                    FirebaseCrashlytics.getInstance().recordException(it)
                    application.getString(R.string.error_no_internet)
                } else {
                    application.getString(R.string.error_message_error_occurred)
                }
            )
        }

        // Same mapping as the user request, so the message shown depends on which request failed.
        val rfidWithErrorHandling = RfidService.getProducts().doOnError {
            stateLiveData.value = State.Error(
                if (it is ServiceError.UserServiceError) {
                    ErrorCode.getUserMessage(application, it, 0)
                } else if (
                    it is UnknownHostException ||
                    it is IOException ||
                    it is SocketTimeoutException
                ) {
                    ZoovLog.API.e("ServiceError handle error", it)
                    FirebaseCrashlytics.getInstance().recordException(it)
                    application.getString(R.string.error_no_internet)
                } else {
                    application.getString(R.string.error_message_error_occurred)
                }
            )
        }

        // Combine the user's tags with the product list once both requests succeed
        userWithErrorHandling.zipWith(rfidWithErrorHandling) {
            // The zip runs only once both requests succeed, and it updates the state as a side
            // effect.
            userResponse: UserResponse, rfidProductsResponse: RfidProductsResponse ->
            val rfidTags = userResponse.user?.rfidTags
            // For example, a user whose rfidTags is null or empty gets NoRfidPass, even if
            // products were returned.
            stateLiveData.value = if (rfidTags.isNullOrEmpty()) {
                State.NoRfidPass
            } else {
                // A null product list becomes an empty list, so Normal always holds non-null
                // lists.
                State.Normal(rfidTags, rfidProductsResponse.listOfProducts ?: emptyList(), showSuccessMessage)
            }
        }.subscribeBy(onError = {
            ZoovLog.UI.e("ListRfidFragmentViewModel Fetched all error")
        }, onSuccess = {
            ZoovLog.UI.i("ListRfidFragmentViewModel Fetched all successfully")
        })
    }
}
