/*
 * Shows a single availability entry (count, label and icon) by inflating the same item layout the
 * adapter uses into this ConstraintLayout. The binding is inflated lazily, so the child views are
 * added only when binding or bind is first reached, not at construction. bind fills the three
 * views from an AvailabilityEntitiesUI, resolving its resource ids through the view's context.
 */
package io.quabevan.zoov.view.map.pickup_click

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import io.quabevan.zoov.databinding.ItemAvailableEntitiesBinding

class AvailabilityEntitiesLayout: ConstraintLayout {

    /**
     * attachToRoot is true, so the inflated views become direct children of this layout.
     */
    private val bindingDelegate = lazy {
        ItemAvailableEntitiesBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    /****************************************
     * View's properties
     ****************************************/

    val binding: ItemAvailableEntitiesBinding
        get() = bindingDelegate.value

    /****************************************
     * Constructors
     ****************************************/
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /****************************************
     * Public functions
     ****************************************/
    fun bind(ui: AvailabilityEntitiesUI) {
        // Unlike the adapter, bind leaves the divider's visibility untouched.
        binding.tvAvail.text = ui.number.toString()
        binding.tvEntity.text = context.getString(ui.name)
        binding.ivEntity.setImageDrawable(context.getDrawable(ui.icon))
    }
}
