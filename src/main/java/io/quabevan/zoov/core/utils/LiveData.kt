/*
 * Observation helpers for LiveData: running a callback per Unit event, mapping while dropping
 * repeats, skipping null values, and one-shot observation.
 */
package io.quabevan.zoov.core.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map

fun LiveData<Unit>.bind(
    owner: LifecycleOwner,
    function: () -> Unit
) = observe(owner, Observer { function() })

/**
 * Repeats are judged by equals on the mapped value, so mapping 3 then 5 to the same text emits
 * only once.
 */
fun <T, U> LiveData<T>.mapDistinct(transform: (T) -> U): LiveData<U> =
    this.map(transform).distinctUntilChanged()

fun <T> LiveData<T>.observeNotNull(owner: LifecycleOwner, function: (T & Any) -> Unit) {
    observe(owner, Observer {
        if (it != null) {
            function(it)
        }
    })
}

fun <T> LiveData<T>.observeOnce(observer: Observer<T>) {
    observeForever(object : Observer<T> {
        override fun onChanged(value: T) {
            observer.onChanged(value)
            // observeForever has no lifecycle to end it, so the observer unregisters itself after
            // its first value; if no value ever arrives it stays registered.
            removeObserver(this)
        }
    })
}
