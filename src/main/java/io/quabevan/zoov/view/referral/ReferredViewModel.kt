/*
 * Loads a user's referral count, referral code and remaining free minutes, and applies a referral
 * code for the session user. Persistent screen state lives in the SavedStateHandle under one key
 * and is read back as LiveData. One-off outcomes of applying a code go out through a shared flow.
 * Each operation first marks the state as loading, then calls UserService and replaces or updates
 * the state from the result. After a code is applied successfully, the referral info is reloaded.
 */
package io.quabevan.zoov.view.referral

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.quabevan.zoov.R
import io.quabevan.zoov.api.user.UserService
import io.quabevan.zoov.core.session.Session
import io.quabevan.zoov.core.utils.api.FifteenApiResult
import io.quabevan.zoov.network.model.pricing.Offer
import io.quabevan.zoov.network.model.pricing.isFreeMinutes
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import java.io.Serializable

class ReferredViewModel(val stateHandle: SavedStateHandle) : ViewModel() {

    companion object {
        private const val STATE_KEY = "state"
    }

    /**
     * State is Serializable so that SavedStateHandle can keep it across process recreation.
     * referralCode stays null until a successful load supplies it.
     */
    data class State(
        val referees: Int,
        val freeMinutesFromReferees: Long,
        val freeMinutesFromReferrer: Long,
        val isLoading: Boolean,
        val referralCode: String? = null,
    ) : Serializable

    /**
     * This default is the initial LiveData value. currentState also falls back to it when the
     * handle holds nothing.
     */
    private val state = State(
        referees = 0,
        freeMinutesFromReferees = 0L,
        freeMinutesFromReferrer = 0L,
        isLoading = false,
    )

    /**
     * getLiveData returns any State already saved under the key and otherwise starts from the
     * default. Every write made by setState appears here.
     */
    val stateLiveData: LiveData<State> = stateHandle.getLiveData<State>(STATE_KEY, state)

    sealed class ApplyReferralCodeState {
        object Success : ApplyReferralCodeState()

        data class Error(
            @param:StringRes val error: Int,
        ) : ApplyReferralCodeState()
    }

    /**
     * With no replay or buffer, an event emitted while nothing is collecting is dropped. Results
     * from the load started in init can therefore be missed by a screen that subscribes later.
     */
    private val mutableApplyCoupon = MutableSharedFlow<ApplyReferralCodeState>()
    val applyCoupon: SharedFlow<ApplyReferralCodeState> = mutableApplyCoupon

    init {
        loadReferralInfo()
    }

    /**
     * Each call launches a new coroutine. A failure keeps the previous counts and only clears
     * isLoading, while a success replaces the whole State.
     */
    fun loadReferralInfo() {
        viewModelScope.launch {
            setState(currentState().copy(isLoading = true))

            val result = UserService.getReferralInfo(Session.userIdFromToken!!)

            when (result) {
                is FifteenApiResult.Failure -> {
                    val code = result.errorCode?.string
                    if (code != null) {
                        mutableApplyCoupon.emit(ApplyReferralCodeState.Error(code.toInt()))
                    } else {
                        mutableApplyCoupon.emit(ApplyReferralCodeState.Error(R.string.error_message_error_occurred))
                    }
                    setState(currentState().copy(isLoading = false))
                    return@launch
                }

                is FifteenApiResult.Success -> {
                    // Benefits are fetched only after the referral info succeeds. A null list
                    // makes both totals below fall back to 0.
                    val userBenefits = UserService.getUserBenefitsAsync(Session.userIdFromToken!!)

                    // Free minutes still left in the benefits earned as referee and as referrer
                    val freeMinutesFromReferees = userBenefits
                        ?.filter { it.extraProperties?.referralTarget == Offer.ExtraProperties.ReferralTarget.REFEREE }
                        ?.flatMap { it.remainingRules.orEmpty() }
                        ?.sumOf { if (it.isFreeMinutes()) it.quantity else 0L }
                    // For example, a REFERRER offer whose remaining rules are 30 free minutes and
                    // 5 of another kind adds 30 here. Offers without extraProperties count toward
                    // neither total.
                    val freeMinutesFromReferrer = userBenefits
                        ?.filter { it.extraProperties?.referralTarget == Offer.ExtraProperties.ReferralTarget.REFERRER }
                        ?.flatMap { it.remainingRules.orEmpty() }
                        ?.sumOf { if (it.isFreeMinutes()) it.quantity else 0L }

                    setState(
                        State(
                            referees = result.body?.data?.referredCount ?: 0,
                            freeMinutesFromReferees = freeMinutesFromReferees ?: 0L,
                            freeMinutesFromReferrer = freeMinutesFromReferrer ?: 0L,
                            isLoading = false,
                            referralCode = result.body?.data?.referralCode,
                        )
                    )
                }
            }
        }
    }

    fun applyReferralCode(code: String) {
        viewModelScope.launch {
            setState(currentState().copy(isLoading = true))

            // If there is no session user, the generic error is reported and the service is never
            // called.
            val userId = Session.userIdFromToken ?: run {
                mutableApplyCoupon.emit(ApplyReferralCodeState.Error(R.string.error_message_error_occurred))
                setState(currentState().copy(isLoading = false))
                return@launch
            }
            val result = UserService.applyReferralCode(userId, code)

            when (result) {
                is FifteenApiResult.Failure -> {
                    val code = result.errorCode?.string
                    if (code != null) {
                        mutableApplyCoupon.emit(ApplyReferralCodeState.Error(code.toInt()))
                    } else {
                        mutableApplyCoupon.emit(ApplyReferralCodeState.Error(R.string.error_message_error_occurred))
                    }
                    setState(currentState().copy(isLoading = false))
                    return@launch
                }

                is FifteenApiResult.Success -> {
                    // loadReferralInfo launches its own coroutine, so Success is emitted before
                    // the refreshed counts arrive. isLoading stays true until that reload
                    // finishes.
                    loadReferralInfo()
                    mutableApplyCoupon.emit(ApplyReferralCodeState.Success)
                }
            }
        }
    }

    fun currentState(): State = stateLiveData.value ?: state

    fun setState(newState: State) {
        // Writing through the handle both updates stateLiveData and saves the value under
        // STATE_KEY.
        stateHandle[STATE_KEY] = newState
    }

}
