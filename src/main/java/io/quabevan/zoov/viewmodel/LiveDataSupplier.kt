/*
 * Each invocation supplies a fresh MutableLiveData holding no initial value.
 */
package io.quabevan.zoov.viewmodel

import androidx.lifecycle.MutableLiveData

object LiveDataSupplier : () -> MutableLiveData<*> { override fun invoke(): MutableLiveData<*> = MutableLiveData<Any>() }
