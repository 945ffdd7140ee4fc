package io.quabevan.login.ui.code

import androidx.fragment.app.FragmentActivity
import io.quabevan.login.R
import io.quabevan.ui.utils.MessageUtils
import io.quabevan.zoov.core.api._base.OkResponse

internal class ResendSuccessHandler(
	private val activity: FragmentActivity,
	private val fragment: AuthCodeFragment
) : (OkResponse) -> Unit {

	/**
	 * Shows success, stores the resend time in wall-clock milliseconds, then restarts the
	 * countdown.
	 */
	override fun invoke(okResponse: OkResponse) {
		// A screen left while the request ran has no view or context left to update.
		if (fragment.view == null) return
		MessageUtils.showSuccessMessage(activity, fragment.getString(R.string.success_new_sms_code))
		fragment.lastResendTime = System.currentTimeMillis()
		fragment.startCountdown()
	}
}
