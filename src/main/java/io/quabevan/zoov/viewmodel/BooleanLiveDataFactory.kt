/*
 * Each call returns a new MutableLiveData that already holds false.
 */
package io.quabevan.zoov.viewmodel

import androidx.lifecycle.MutableLiveData

object BooleanLiveDataFactory : () -> MutableLiveData<Boolean> { override fun invoke(): MutableLiveData<Boolean> = MutableLiveData(false) }
