/*
 * Resumes a Single chain with an error Single carrying the translated user-service error.
 */
package io.quabevan.zoov.api.user

import io.reactivex.Single
import io.reactivex.SingleSource

class UserServiceErrorHandlerSingle<T> : UserServiceErrorHandler<SingleSource<out T>>() {
    override fun onError(error: Throwable): SingleSource<out T> {
        return Single.error(error)
    }
}
