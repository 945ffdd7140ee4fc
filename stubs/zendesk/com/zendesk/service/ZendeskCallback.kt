// Stand-in of the Zendesk SDK for local runs and tests, written from the app's calls (the SDK is not
// served here): only the members the app calls, doing plain work.
package com.zendesk.service

/**
 * The answer of an asynchronous call. Exactly one of the two is called, once, on the main thread.
 * Subclassed by the app as `object : ZendeskCallback<T>() { ... }`.
 */
abstract class ZendeskCallback<T> {
    abstract fun onSuccess(result: T?)

    abstract fun onError(error: ErrorResponse?)
}
