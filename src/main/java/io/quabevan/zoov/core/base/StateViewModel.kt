package io.quabevan.zoov.core.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

abstract class StateViewModel<T: Serializable>(private val savedState: SavedStateHandle,
                                               private val initialState: T): ViewModel() {

    /**
     * Stored in SavedStateHandle under KEY_STATE, so the state survives process recreation; this
     * is why T must be Serializable.
     */
    private val stateLiveData = savedState.getLiveData(KEY_STATE, initialState)

    private val mutex = Mutex()

    /**
     * Returns the current state.
     * @return The current state, or the initial state if none is set.
     */
    fun currentState(): T {
        return stateLiveData.value ?: initialState
    }

    /**
     * Updates the current state using the provided reducer function.
     *
     * @param reducer A function that takes the current state as input and returns the updated state.
     */
    suspend fun updateState(reducer: T.() -> T) {
        // The mutex serializes read-modify-write, so concurrent updates cannot overwrite each
        // other's changes.
        mutex.withLock {
            // Setting the handle updates the LiveData synchronously, which must happen on the main
            // thread.
            withContext(Dispatchers.Main) {
                savedState[KEY_STATE] = reducer(currentState())
            }
        }
    }

    fun getState(): LiveData<T> {
        return stateLiveData
    }

    companion object {
        private const val KEY_STATE = "state"
    }
}
