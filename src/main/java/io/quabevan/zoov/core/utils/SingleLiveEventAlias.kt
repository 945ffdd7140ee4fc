package io.quabevan.zoov.core.utils

/** Some callers import SingleLiveEvent from this package; the class lives in io.quabevan.zoov.utils. */
typealias SingleLiveEvent<T> = io.quabevan.zoov.utils.SingleLiveEvent<T>
