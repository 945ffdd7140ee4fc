/*
 * Every invocation yields a separate MutableLiveData whose value starts unset.
 */
package io.quabevan.zoov.viewmodel

import androidx.lifecycle.MutableLiveData

object FreshLiveDataFactory : () -> MutableLiveData<*> { override fun invoke(): MutableLiveData<*> = MutableLiveData<Any>() }
