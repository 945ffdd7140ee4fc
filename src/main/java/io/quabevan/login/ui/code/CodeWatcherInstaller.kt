/*
 * Called with the one-time code length, this attaches a length watcher to the code field, and each
 * call adds another watcher.
 */
package io.quabevan.login.ui.code

import io.quabevan.login.databinding.FragmentAuthCodeBinding

internal class CodeWatcherInstaller(
	private val binding: FragmentAuthCodeBinding,
	private val fragment: AuthCodeFragment
) : (Int) -> Unit {

	override fun invoke(otpLength: Int) {
		binding.editTextCode.addTextChangedListener(CodeLengthWatcher(otpLength, fragment))
	}
}
