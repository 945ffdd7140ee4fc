/*
 * Resumes a Completable chain with an error Completable carrying the translated user-service
 * error.
 */
package io.quabevan.zoov.api.user

import io.reactivex.Completable
import io.reactivex.CompletableSource

class UserServiceErrorHandlerCompletable : UserServiceErrorHandler<CompletableSource>() {
    override fun onError(error: Throwable): CompletableSource {
        return Completable.error(error)
    }
}
