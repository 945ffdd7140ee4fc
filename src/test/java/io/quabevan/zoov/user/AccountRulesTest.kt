/*
 * Runs the account input checks under Robolectric with the app's own resources. StringUtils'
 * e-mail and phone validators must return exactly the core error strings, or null when the input
 * is accepted. DateInputMask is driven through a real EditText, and its listener callback is
 * captured in a local variable so each step can be checked.
 */
package io.quabevan.zoov.user

import android.widget.EditText
import io.quabevan.zoov.core.utils.StringUtils
import io.quabevan.zoov.user.ui.DateInputMask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import io.quabevan.zoov.core.R as CoreR

/** The account's input rules: e-mail and phone checks, the birth-date mask. */
@RunWith(RobolectricTestRunner::class)
class AccountRulesTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun emailCheck() {
        // An address made only of spaces gets the empty-address message, not the malformed one.
        assertEquals(context.getString(CoreR.string.error_empty_email), StringUtils.emailHasError(context, " "))
        for (wrong in listOf("lea", "lea@", "lea.martin@example", "lea martin@example.com")) {
            // The address itself is the assertion message, so a failure names the case that
            // slipped through.
            assertEquals(wrong, context.getString(CoreR.string.error_wrong_email), StringUtils.emailHasError(context, wrong))
        }
        assertNull(StringUtils.emailHasError(context, "lea.martin@example.com"))
    }

    @Test
    fun phoneCheck() {
        assertEquals(context.getString(CoreR.string.error_no_phone), StringUtils.phoneHasError(context, ""))
        assertEquals(context.getString(CoreR.string.error_wrong_phone), StringUtils.phoneHasError(context, "abc"))
        assertNull(StringUtils.phoneHasError(context, "+33698765432"))
    }

    /** Typing the digits one by one, as the keyboard does; the mask reports validity after each change. */
    @Test
    fun birthDateMask() {
        val input = EditText(context)
        // Stays null until the mask calls back, so the later checks also prove that the callback
        // fired.
        var valid: Boolean? = null
        val mask = DateInputMask(object : DateInputMask.DateInputMaskListener {
            override fun dateIsValid(isValid: Boolean) {
                valid = isValid
            }
        }, input)
        // listen() comes before the first append so that every keystroke below passes through the
        // mask.
        mask.listen()

        "24".forEach { input.append(it.toString()) }
        assertEquals("24/", input.text.toString())
        "12".forEach { input.append(it.toString()) }
        assertEquals("24/12/", input.text.toString())
        // Day and month alone already report false; only the full year turns it true.
        assertEquals(false, valid)
        "1990".forEach { input.append(it.toString()) }
        assertEquals("24/12/1990", input.text.toString())
        assertEquals(true, valid)
        input.append("1")
        assertEquals("capped at 10 characters", "24/12/1990", input.text.toString())
        assertTrue(mask.dateIsValid())

        // Deleting the character after a divider takes the divider with it.
        input.setText("24/12/")
        // Removing index 5, the second slash of "24/12/", also drops the digit before it, which
        // leaves "24/1".
        input.text.delete(5, 6)
        assertEquals("24/1", input.text.toString())

        input.setText("31/02/1990")
        assertFalse("no 31 February", mask.dateIsValid())
        // A well-formed date in the future fails just like an impossible one.
        input.setText("01/01/2990")
        assertFalse("not in the past", mask.dateIsValid())
        assertNotNull(StringUtils.getFrenchFormatDate("24/12/1990"))
    }
}
