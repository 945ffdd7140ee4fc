/*
 * Holds state for the trip history screen: a displayPrices flag kept in SavedStateHandle so it
 * survives process recreation, and a paged LiveData of trips. setListenerFactory must run before
 * config, factory, listener or pagedList is read, because it sets all four lateinit fields. Paging
 * starts at page 1 with pages of 20 and no placeholders.
 */
package io.quabevan.zoov.history.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import io.quabevan.zoov.history.api.TripService
import io.quabevan.zoov.network.model.recovery.Trip

class TripHistoryViewModel(private val state: SavedStateHandle) : ViewModel() {

    val displayPrices: LiveData<Boolean> = state.getLiveData(STATE_DISPLAY_PRICES)

    fun setDisplayPrices(value: Boolean) {
        state.set(STATE_DISPLAY_PRICES, value)
    }

    lateinit var config: PagedList.Config
    lateinit var factory: TripHistoryDataSourceFactory
    lateinit var listener: TripHistoryDataSource.Listener
    lateinit var pagedList: LiveData<PagedList<Trip>>

    fun setListenerFactory(listener: TripHistoryDataSource.Listener) {
        this.listener = listener
        factory = TripHistoryDataSourceFactory(listener, TripService, 1)

        config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(20)
            .setInitialLoadSizeHint(20)
            .build()
        // Each call creates a new factory and paged list, so anything still observing an earlier
        // pagedList keeps the old one.
        pagedList = LivePagedListBuilder(factory, config).build()
    }

    companion object {
        private const val STATE_DISPLAY_PRICES = "display_prices"
    }
}
