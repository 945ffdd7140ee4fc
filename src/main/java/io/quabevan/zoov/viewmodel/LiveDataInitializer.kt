/*
 * Supplies a new MutableLiveData with no value set, once per call.
 */
package io.quabevan.zoov.viewmodel

import androidx.lifecycle.MutableLiveData

object LiveDataInitializer : () -> MutableLiveData<*> { override fun invoke(): MutableLiveData<*> = MutableLiveData<Any>() }
