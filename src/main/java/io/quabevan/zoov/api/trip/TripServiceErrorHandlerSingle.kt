/*
 * Re-emits the mapped error as a failed Single of T for Single onErrorResumeNext chains.
 */
package io.quabevan.zoov.api.trip

import io.reactivex.Single
import io.reactivex.SingleSource

class TripServiceErrorHandlerSingle<T> : TripServiceErrorHandler<SingleSource<out T>>() {
    override fun onError(error: Throwable): SingleSource<out T> {
        return Single.error<T>(error)
    }
}
