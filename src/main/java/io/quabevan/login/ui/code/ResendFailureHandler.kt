/*
 * Handles a failed code resend by logging it. While the fragment still has a view, it also
 * re-enables resend, shows an error message and notifies the fragment.
 */
package io.quabevan.login.ui.code

import androidx.fragment.app.FragmentActivity
import io.quabevan.login.R
import io.quabevan.login.databinding.FragmentAuthCodeBinding
import io.quabevan.ui.utils.MessageUtils
import io.quabevan.zoov.core.utils.log.ZoovLog

internal class ResendFailureHandler(
	private val binding: FragmentAuthCodeBinding,
	private val activity: FragmentActivity,
	private val fragment: AuthCodeFragment
) : (Throwable) -> Unit {

	override fun invoke(throwable: Throwable) {
		ZoovLog.getAPI().e(throwable, "Unable to resend code")
		// The failure is logged even after the view is gone, but UI updates stop here.
		if (fragment.view == null) return
		binding.buttonResendCode.isEnabled = true
		MessageUtils.showErrorMessage(activity, fragment.getString(R.string.error_message_error_occurred))
		fragment.onResendFailed()
	}
}
