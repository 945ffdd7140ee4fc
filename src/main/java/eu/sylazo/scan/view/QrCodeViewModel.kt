/*
 * Keeps the scanned bike id in a SavedStateHandle and exposes it as read-only LiveData, which
 * follows every change or reset.
 */
package eu.sylazo.scan.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class QrCodeViewModel(private val state: SavedStateHandle): ViewModel() {

    companion object {
        const val BIKE_ID = "bikeId"
    }

    private val mutableBikeId = state.getLiveData<Int>(BIKE_ID)
    val bikeId: LiveData<Int> = mutableBikeId

    fun changeBikeId(id: Int) {
        state.set(BIKE_ID, id)
    }

    fun resetBikeId() {
        // Storing null clears the id, and observers receive null.
        state.set<Int>(BIKE_ID, null)
    }
}
