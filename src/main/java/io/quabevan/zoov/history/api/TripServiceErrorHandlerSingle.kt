/*
 * Handler for Single chains that re-emits the mapped error as a failed Single.
 */
package io.quabevan.zoov.history.api

import io.reactivex.Single
import io.reactivex.SingleSource

class TripServiceErrorHandlerSingle<T> : TripServiceErrorHandler<SingleSource<out T>>() {
    override fun onError(error: Throwable): SingleSource<out T> {
        return Single.error(error)
    }
}
