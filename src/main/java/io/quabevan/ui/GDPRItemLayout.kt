/*
 * Lays out a consent row with a header, a switch with its title and one or two subtitle lines. The
 * layout is inflated lazily on first use. bind fills the texts from string resource ids in a
 * GDPRUI, and the getters hand out the child views so callers can read or watch the switch.
 */
package io.quabevan.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import io.ui_components.databinding.GdprItemLayoutBinding

class GDPRItemLayout : ConstraintLayout {

    private val bindingDelegate = lazy {
        GdprItemLayoutBinding.inflate(
            LayoutInflater.from(context),
            this, true
        )
    }
    private val binding by bindingDelegate

    constructor(context: Context) : super(context)


    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun bind(ui: GDPRUI) {
        // Each id is resolved with getString, so all of them must be valid string resources.
        binding.header.text = context.getString(ui.header)
        binding.checkboxTitle.text = context.getString(ui.title)
        binding.subtitle.text = context.getString(ui.subtitle)

        // A null subtitle2 hides that line; a non-null one shows it again.
        ui.subtitle2?.let {
            binding.subtitle2.text = context.getString(it)
            binding.subtitle2.visibility = View.VISIBLE
        } ?: kotlin.run {
            binding.subtitle2.visibility = View.GONE
        }
    }

    /**
     * Callers use the switch itself to read or change its checked state.
     */
    val checkbox: SwitchCompat
        get() = binding.checkbox
    val checkboxTitle: TextView
        get() = binding.checkboxTitle
    val subtitle: TextView
        get() = binding.subtitle
    val subtitle2: TextView
        get() = binding.subtitle2

}
