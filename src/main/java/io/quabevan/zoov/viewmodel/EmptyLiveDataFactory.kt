/*
 * Each call returns a new MutableLiveData with no value set yet.
 */
package io.quabevan.zoov.viewmodel

import androidx.lifecycle.MutableLiveData

object EmptyLiveDataFactory : () -> MutableLiveData<*> { override fun invoke(): MutableLiveData<*> = MutableLiveData<Any>() }
