/*
 * Every call hands back a new MutableLiveData whose value is unset.
 */
package io.quabevan.zoov.viewmodel

import androidx.lifecycle.MutableLiveData

object LiveDataProvider : () -> MutableLiveData<*> { override fun invoke(): MutableLiveData<*> = MutableLiveData<Any>() }
