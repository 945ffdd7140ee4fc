/*
 * Fluent helpers append text to a SpannableStringBuilder and return it for chaining. Each append
 * helper first records the old length as start, appends the content, then spans start to start +
 * content.length. SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later from inheriting the style.
 * setAlignmentSpan works backwards and aligns the last size characters, so call it right after
 * appending them.
 */
package io.quabevan.zoov.utils.extension

import android.text.Layout
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.AlignmentSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan

fun SpannableStringBuilder.appendStyle(style: Int, content: String): SpannableStringBuilder = this.apply {
    val start = length

    append(content)

    setSpan(
        StyleSpan(style),
        start,
        start + content.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
}

fun SpannableStringBuilder.appendUnderline(content: String): SpannableStringBuilder = this.apply {
    val start = length

    append(content)

    setSpan(
        UnderlineSpan(),
        start,
        start + content.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
}

fun SpannableStringBuilder.appendRelativeSize(proportion: Float, content: String): SpannableStringBuilder = this.apply {
    val start = length

    append(content)

    setSpan(
        RelativeSizeSpan(proportion),
        start,
        start + content.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
}

fun SpannableStringBuilder.newLine(): SpannableStringBuilder = this.apply {
    append(System.lineSeparator())
}

fun SpannableStringBuilder.setAlignmentSpan(
    align: Layout.Alignment,
    size: Int
): SpannableStringBuilder = this.apply {
    // With length 20 and size 5 the alignment covers 15 to 20.
    setSpan(
        AlignmentSpan.Standard(align),
        length - size,
        length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
}
