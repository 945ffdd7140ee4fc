/*
 * Builds a new TripHistoryDataSource each time the Paging library asks, reusing the same listener,
 * service and first page. It publishes the newest source through sourceLiveData so observers can
 * reach the current one.
 */
package io.quabevan.zoov.history.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import io.quabevan.zoov.history.api.TripService
import io.quabevan.zoov.network.model.recovery.Trip

class TripHistoryDataSourceFactory(
    private val listener: TripHistoryDataSource.Listener,
    private val service: TripService,
    private val firstPageNumber: Int
) : DataSource.Factory<Int, Trip>() {

    val sourceLiveData = MutableLiveData<TripHistoryDataSource>()

    override fun create(): DataSource<Int, Trip> {
        val source = TripHistoryDataSource(listener, service, firstPageNumber)

        sourceLiveData.postValue(source)

        return source
    }
}
