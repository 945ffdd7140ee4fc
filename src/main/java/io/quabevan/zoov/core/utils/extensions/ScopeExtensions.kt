/*
 * Cancels and joins a nullable job, skipping it when it is null or no longer active.
 */
package io.quabevan.zoov.core.utils.extensions

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin

suspend fun Job?.safeCancel() {
    if (this != null) {
        try {
            if (isActive) {
                cancelAndJoin()
            }
        } catch (e: CancellationException) {
            // Rethrown so cancellation of the calling coroutine still propagates instead of being
            // swallowed.
            throw e
        } catch (e: Exception) {
            // Failures while cancelling are ignored
        }
    }
}
