/*
 * Compound view that shows a label, a value and an edit icon, read from XML attributes at
 * construction. Three properties can change these later, and each setter updates the inflated
 * binding, then redraws and relays out the view.
 */
package io.quabevan.zoov.user.ui

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import io.quabevan.zoov.user.R
import io.quabevan.zoov.user.databinding.ViewUserFieldBinding

class UserFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Declared before init so the setters called there can use it. init follows the properties it
     * sets, as Kotlin requires even for properties without backing fields.
     */
    val binding: ViewUserFieldBinding = ViewUserFieldBinding.inflate(LayoutInflater.from(context), this, true)

    var labelText: String
        get() = binding.labelTextView.text.toString()
        set(value) {
            binding.labelTextView.text = value
            refresh()
        }

    var valueText: String
        get() = binding.valueTextView.text.toString()
        set(value) {
            binding.valueTextView.text = value
            refresh()
        }

    /**
     * Editability is stored as the view's clickable flag, so calling setClickable directly also
     * changes what this getter returns, without touching the edit icon.
     */
    var isEditable: Boolean
        get() = isClickable
        set(value) {
            binding.editImageView.visibility = if (value) View.VISIBLE else View.GONE
            isClickable = value
            refresh()
        }

    init {
        val typedArray: TypedArray =
            context.theme.obtainStyledAttributes(attrs, R.styleable.UserFieldView, 0, 0)
        try {
            isEditable = typedArray.getBoolean(R.styleable.UserFieldView_isEditable, false)
            // getResourceId returns 0 when labelTextResId is absent, and 0 names no string
            // resource, so this attribute is required.
            labelText = context.getString(typedArray.getResourceId(R.styleable.UserFieldView_labelTextResId, 0))
            valueText = typedArray.getString(R.styleable.UserFieldView_valueText) ?: ""
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * Text changes can alter the view's size, so it needs a relayout as well as a redraw.
     */
    private fun refresh() {
        invalidate()
        requestLayout()
    }
}
