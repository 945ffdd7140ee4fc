/*
 * Runs one countdown tick for the resend button. While seconds remain it shows them, and at zero
 * or below it cancels the fragment's timer, re-enables resend and shows the support card.
 */
package io.quabevan.login.ui.code

import androidx.core.view.isVisible
import io.quabevan.login.R
import io.quabevan.login.databinding.FragmentAuthCodeBinding

internal class CountdownTask(
	private val fragment: AuthCodeFragment,
	private val secondsLeft: Int,
	private val binding: FragmentAuthCodeBinding
) : Runnable {

	override fun run() {
		with(fragment) {
			// getString needs an attached fragment, so ticks that run after detaching do nothing.
			if (isAdded) {
				if (secondsLeft <= 0) {
					timer.cancel()
					binding.buttonResendCode.setText(R.string.onboarding_code_nothing_received_cta_active)
					binding.buttonResendCode.isEnabled = true
					binding.cardViewSupport.isVisible = true
				} else {
					binding.buttonResendCode.text = getString(
						R.string.onboarding_code_nothing_received_cta_count_down,
						"${secondsLeft}S"
					)
				}
			}
		}
	}
}
