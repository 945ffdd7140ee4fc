/*
 * Holds the tutorial screen's state and its one-off outcomes. The available-tutorials string is
 * kept in a SavedStateHandle under TUTORIAL_STATE, and the exposed state LiveData follows that
 * entry. Confirming checks the BLE entity data and posts an error instead of Confirmed while a
 * synchronised bike reports a positive speed.
 */
package io.quabevan.zoov.view.tutorial

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.quabevan.fifteen.ble.FifteenBleApplication
import com.quabevan.fifteen.ble.models.EntityData
import com.quabevan.fifteen.ble.models.FusionData
import io.quabevan.zoov.R
import java.io.Serializable

class TutorialViewModel(application: Application, private val stateHandle: SavedStateHandle) :
    AndroidViewModel(application) {
    /**
     * It is Serializable so that SavedStateHandle can store it across process recreation.
     */
    data class State(val availableTutorials: String? = null) : Serializable

    /**
     * The initial State() is used only when nothing is stored under the key yet.
     */
    private val mutableState =
        stateHandle.getLiveData<State>(TUTORIAL_STATE, initialValue = State())
    val liveDataState: LiveData<State> get() = mutableState
    /**
     * Events are not kept in the saved state, so a pending event is not restored after recreation.
     */
    private val mutableEvents = MutableLiveData<Event>()
    val eventsLiveData: LiveData<Event> get() = mutableEvents

    /**
     * Writing through the handle updates mutableState, since both use the same key.
     */
    fun setArguments(availableTutorials: String) {
        stateHandle[TUTORIAL_STATE] = State(availableTutorials)
    }

    fun confirmTutorial() {
        val entityBle = FifteenBleApplication.getEntityBLEManager(getApplication())
        (entityBle.entityData.value as? EntityData)?.let { currentEntityData ->
            if (currentEntityData.isSynchronised) {
                // The same value is cast again. If it is EntityData but not FusionData, fusionData
                // is null and the speed check is skipped.
                val fusionData = entityBle.entityData.value as? FusionData
                // A null speed counts as 0. A speed of 0 lets confirmation go through, while a
                // speed of 5 posts the error.
                if (fusionData?.bikeData != null && (fusionData.bikeData?.speed ?: 0) > 0) {
                    mutableEvents.postValue(Event.Error(R.string.error_lock_too_fast_to_end_trip))
                    // Returning here keeps Confirmed from being posted after the error.
                    return
                }
            }
        }
        // This is reached when there is no entity data, it is not synchronised, or there is no
        // positive speed.
        mutableEvents.postValue(Event.Confirmed)
    }

    fun closeTutorial() {
        mutableEvents.postValue(Event.Canceled)
    }

    sealed class Event {
        object Confirmed : Event()
        object Canceled : Event()
        class Error(@StringRes val message: Int) : Event()
    }

    companion object {
        const val TUTORIAL_STATE = "tutorial_state"
    }
}
