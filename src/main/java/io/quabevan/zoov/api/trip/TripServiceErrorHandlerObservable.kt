/*
 * Re-emits the mapped error as a failed Observable of T for Observable onErrorResumeNext chains.
 */
package io.quabevan.zoov.api.trip

import io.reactivex.Observable
import io.reactivex.ObservableSource

class TripServiceErrorHandlerObservable<T> : TripServiceErrorHandler<ObservableSource<out T>>() {
    override fun onError(error: Throwable): ObservableSource<out T> {
        return Observable.error<T>(error)
    }
}
