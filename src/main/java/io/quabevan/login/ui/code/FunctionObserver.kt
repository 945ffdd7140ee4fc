package io.quabevan.login.ui.code

import androidx.lifecycle.Observer

/**
 * Adapts a lambda to Observer; equality follows the lambda, so two wrappers of one lambda are
 * equal.
 */
internal class FunctionObserver<T>(
	private val function: (T) -> Unit
) : Observer<T> {

	override fun onChanged(value: T) {
		function(value)
	}

	// Two observers are equal when they wrap the same function
	override fun equals(other: Any?): Boolean {
		return other is FunctionObserver<*> && function == other.function
	}

	override fun hashCode(): Int {
		return function.hashCode()
	}
}
