/*
 * Every invocation produces a new MutableLiveData that starts without a value.
 */
package io.quabevan.zoov.viewmodel

import androidx.lifecycle.MutableLiveData

object NewLiveDataFactory : () -> MutableLiveData<*> { override fun invoke(): MutableLiveData<*> = MutableLiveData<Any>() }
