/*
 * Returns a newly created MutableLiveData without a value on every call.
 */
package io.quabevan.zoov.viewmodel

import androidx.lifecycle.MutableLiveData

object MutableLiveDataFactory : () -> MutableLiveData<*> { override fun invoke(): MutableLiveData<*> = MutableLiveData<Any>() }
