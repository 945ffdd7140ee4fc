/*
 * Compound view that inflates the external-link profile row into itself and sets the row's title
 * from the XML title attribute.
 */
package io.quabevan.zoov.user.ui

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import io.quabevan.zoov.user.R
import io.quabevan.zoov.user.databinding.LayoutProfileItemWithExternalLinkBinding

class ProfileItemExternalLinkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    val binding = LayoutProfileItemWithExternalLinkBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // With no attrs, as when the view is created from code, the title keeps whatever the
        // inflated layout gives it.
        attrs?.let {
            val typedArray: TypedArray =
                context.theme.obtainStyledAttributes(attrs, R.styleable.ProfileItemExternalLinkView, 0, 0)
            // A missing title attribute yields an empty title, and the finally block recycles the
            // typed array even if setting the title throws.
            try {
                binding.title.text = typedArray.getString(R.styleable.ProfileItemExternalLinkView_title) ?: ""
            } finally {
                typedArray.recycle()
            }
        }
    }
}
