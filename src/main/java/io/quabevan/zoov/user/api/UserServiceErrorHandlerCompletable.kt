package io.quabevan.zoov.user.api

import io.reactivex.Completable
import io.reactivex.CompletableSource

/**
 * Handler for the [UserService] implementation which returns RxJava [CompletableSource].
 */
class UserServiceErrorHandlerCompletable : UserServiceErrorHandler<CompletableSource>() {

    /**
     * Turns the failure into a Completable that reports it to subscribers rather than throwing.
     */
    override fun onError(error: Throwable): CompletableSource {
        return Completable.error(error)
    }
}
