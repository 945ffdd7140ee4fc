/*
 * Each call returns a new MutableLiveData, initially holding no value.
 */
package io.quabevan.zoov.viewmodel

import androidx.lifecycle.MutableLiveData

object LiveDataFactory : () -> MutableLiveData<*> { override fun invoke(): MutableLiveData<*> = MutableLiveData<Any>() }
