/*
 * Pages trip history from TripService into the Paging library, using integer page numbers as keys.
 * Each load first tells the Listener that loading has started, then subscribes to getTrips for the
 * key and requested size. Both success and error report that loading has stopped, and on success
 * the trips are passed to the callback. Forward keys advance by one while the response's hasMore
 * is true.
 */
package io.quabevan.zoov.history.viewModel

import androidx.paging.PageKeyedDataSource
import io.quabevan.zoov.history.api.TripService
import io.quabevan.zoov.history.api.model.TripListResponse
import io.quabevan.zoov.network.model.recovery.Trip
import io.reactivex.rxkotlin.subscribeBy

class TripHistoryDataSource(
    private val listener: Listener,
    private val service: TripService,
    private val firstPageNumber: Int
) : PageKeyedDataSource<Int, Trip>() {

    interface Listener {
        fun isLoading(isLoading: Boolean)
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, Trip>
    ) {
        onStart()

        // The previous key is null, so nothing is requested before the first page; with
        // firstPageNumber 1 and hasMore true the next key is 2, while hasMore false gives null and
        // ends paging.
        service.getTrips(firstPageNumber, params.requestedLoadSize).subscribeBy(
            onError = { onError(it) },
            onSuccess = {
                onSuccess(it)
                it.trips?.let { response ->
                    callback.onResult(
                        response,
                        null,
                        (firstPageNumber + 1).takeIf { _ -> it.hasMore }
                    )
                }
            }
        )
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Trip>) {
        onStart()

        service.getTrips(params.key, params.requestedLoadSize).subscribeBy(
            onError = { onError(it) },
            onSuccess = {
                onSuccess(it)
                it.trips?.let { trips ->
                    callback.onResult(
                        trips,
                        (params.key + 1).takeIf { _ -> it.hasMore }
                    )
                }
            }
        )
    }

    /**
     * Walks backward one page at a time: key 3 gives a previous key of 2, while key 1 gives null,
     * so paging stops at page 1.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Trip>) {
        onStart()

        service.getTrips(params.key, params.requestedLoadSize).subscribeBy(
            onError = { onError(it) },
            onSuccess = {
                onSuccess(it)
                callback.onResult(
                    it.trips!!,
                    (params.key - 1).takeIf { _ -> params.key > 1 }
                )
            }
        )
    }

    private fun onStart() {
        listener.isLoading(true)
    }

    private fun onError(throwable: Throwable) {
        listener.isLoading(false)
    }

    private fun onSuccess(response: TripListResponse) {
        listener.isLoading(false)
    }
}
