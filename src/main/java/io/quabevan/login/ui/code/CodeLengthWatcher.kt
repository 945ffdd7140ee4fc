/*
 * Triggers code verification on the fragment whenever the edited code field reaches exactly the
 * expected one-time code length.
 */
package io.quabevan.login.ui.code

import android.text.Editable
import android.text.TextWatcher

internal class CodeLengthWatcher(
	private val otpLength: Int,
	private val fragment: AuthCodeFragment
) : TextWatcher {

	override fun onTextChanged(charSequence: CharSequence?, startIndex: Int, beforeCount: Int, currentCount: Int) = Unit

	override fun beforeTextChanged(charSequence: CharSequence?, startIndex: Int, previousCount: Int, currentCount: Int) = Unit

	override fun afterTextChanged(editable: Editable?) {
		val length = editable?.length
		// A null editable never matches, and every edit that lands on that length verifies again.
		if (otpLength == length) {
			fragment.verifyCode()
		}
	}
}
