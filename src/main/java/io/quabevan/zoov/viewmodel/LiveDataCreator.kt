/*
 * Creates a fresh MutableLiveData with no initial value on each call.
 */
package io.quabevan.zoov.viewmodel

import androidx.lifecycle.MutableLiveData

object LiveDataCreator : () -> MutableLiveData<*> { override fun invoke(): MutableLiveData<*> = MutableLiveData<Any>() }
