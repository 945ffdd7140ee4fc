/*
 * Formats an EditText as a slash-separated date while the user types and reports whether the date
 * is valid to a listener. After listen() attaches the watcher, each edit passes through
 * onTextChanged. It cuts the text to ten characters, adds or strips a slash at positions 2 and 5,
 * and writes the text back. Then afterTextChanged calls checkDate, which forwards the result of
 * StringUtils.isValidPastDate to the listener.
 */
package io.quabevan.zoov.user.ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import io.quabevan.zoov.core.utils.StringUtils

class DateInputMask(private val dateInputMaskListener: DateInputMaskListener, val input: EditText) {

    interface DateInputMaskListener {
        fun dateIsValid(isValid: Boolean)
    }

    fun listen() {
        input.addTextChangedListener(dateEntryWatcher)
    }

    fun checkDate(s: Editable) {
        if ( StringUtils.isValidPastDate(s.toString())) {
            dateInputMaskListener.dateIsValid(true)
        } else {
            dateInputMaskListener.dateIsValid(false)
        }
    }

    fun dateIsValid(): Boolean {
        return  StringUtils.isValidPastDate(input.text.toString())
    }

    private val dateEntryWatcher = object : TextWatcher {

        val dividerCharacter = "/"
        // Set before setText, because setText triggers the watcher again; that nested call sees
        // the flag and returns at once instead of reformatting again.
        var edited = false

        override fun afterTextChanged(s: Editable) {
            checkDate(s)
        }

        private fun currentText(): String {
            return if (input.text.length >= 10) {
                input.text.toString().substring (0, 10)
            } else {
                input.text.toString()
            }
        }

        private fun insertDivider (working: String, position: Int, start: Int, before: Int): String {
            var workingString = working

            // Example: typing "12" gives start 1 and before 0, so "12/" is returned. Deleting the
            // slash from "12/" leaves "12" with start 2, so the digit before the slash is dropped
            // too, giving "1".
            if (workingString.length == position) {
                // User is trying to delete
                if (before > position || start >= position) {
                    workingString = working.dropLast(1)
                } else {
                    workingString += dividerCharacter
                }
            }

            return workingString
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            // Nothing to do before the text changes
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (edited) {
                edited = false
                return
            }

            var working = this.currentText()

            working = insertDivider(working, 2, start, before)

            working = insertDivider(working, 5, start, before)

            edited = true
            input.setText(working)
            input.setSelection(input.text.length)
        }
    }
}
