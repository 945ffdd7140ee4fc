/*
 * Builds a dialog-looking card from an inflated layout with a title, a subtitle and up to two
 * buttons. At construction the XML attributes are read as string resource references and passed
 * through the text properties, which write straight into the bound views. The secondary button
 * collapses whenever its text is empty. Click handling is attached afterwards through the two
 * listener setters.
 */
package io.quabevan.ui

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.card.MaterialCardView
import io.ui_components.R
import io.ui_components.databinding.ViewBasicDialogBinding

/**
 * A "basic dialog". Intended to look like a dialog if you're
 * not watching / listening too closely.
 */
class BasicDialogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.materialCardViewStyle
) : MaterialCardView(context, attrs, defStyleAttr) {

    /**
     * Inflates and attaches the layout on first access. This must be declared above init, because
     * the property setters in init are that first access and would otherwise reach a delegate that
     * is not yet initialized.
     */
    private val bindingDelegate = lazy { ViewBasicDialogBinding.inflate(LayoutInflater.from(context), this, true) }
    private val binding by bindingDelegate

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.BasicDialogView,
            0, 0
        ).apply {
            try {
                titleText = getStringAttr(R.styleable.BasicDialogView_titleText)
                subtitleText = getStringAttr(R.styleable.BasicDialogView_subtitleText)
                primaryButtonText = getStringAttr(R.styleable.BasicDialogView_primaryButtonText)
                secondaryButtonText = getStringAttr(R.styleable.BasicDialogView_secondaryButtonText)
            } finally {
                // Recycling in finally returns the TypedArray even if a getString lookup throws.
                recycle()
            }
        }
    }

    /**
     * Extension function to make it a little nicer to read values out of our custom TypedArray.
     */
    private fun TypedArray.getStringAttr(index: Int): String {
        // An attribute that is left unset, or given as a literal string rather than a string
        // resource reference, has no resource id and so yields an empty string.
        val resourceId = getResourceId(index, INVALID_RESOURCE_ID)
        return if (resourceId == INVALID_RESOURCE_ID) {
            // avoids a crash if an attr isn't set
            ""
        } else {
            context.getString(resourceId)
        }
    }

    var titleText: String
        get() = binding.titleTextView.text.toString()
        set(value) = binding.titleTextView.setText(value)

    var primaryButtonText: String
        get() = binding.primaryButton.text.toString()
        set(value) = binding.primaryButton.setText(value)

    var secondaryButtonText: String
        get() = binding.secondaryButton.text.toString()
        set(value) = binding.secondaryButton.run {
            setText(value)
            // For example, an empty secondaryButtonText removes the button from the layout, while
            // any other text shows it again.
            visibility = if (value != "") {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

    var subtitleText: String
        get() = binding.subtitleTextView.text.toString()
        set(value) = binding.subtitleTextView.setText(value)

    /**
     * Replaces any earlier primary listener; the lambda receives the clicked button.
     */
    fun setOnPrimaryButtonClickListener(listener: (View) -> Unit) =
        binding.primaryButton.setOnClickListener { listener(it) }

    fun setOnSecondaryButtonClickListener(listener: (View) -> Unit) =
        binding.secondaryButton.setOnClickListener { listener(it) }

    private companion object {
        const val INVALID_RESOURCE_ID: Int = -1
    }
}
