/*
 * Each call returns a new MutableStateFlow whose initial value is null.
 */
package io.quabevan.zoov.viewmodel

import kotlinx.coroutines.flow.MutableStateFlow

object MutableStateFlowFactory : () -> MutableStateFlow<*> { override fun invoke(): MutableStateFlow<*> = MutableStateFlow(null) }
