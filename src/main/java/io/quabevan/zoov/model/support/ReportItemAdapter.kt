/*
 * Backs a list widget of selectable report items, each shown as a card whose stroke color marks
 * whether it is selected. getView reuses a recycled row's holder from its tag or inflates a new
 * row, then bindItem fills the text, icon and stroke, and setListeners wires touch and click. A
 * press previews the opposite color, a release performs a click that toggles the item through
 * toggleItem, and a cancel restores the color for the current state. Each toggle mutates the
 * shared data list in place and hands the whole list to the Listener.
 */
package io.quabevan.zoov.model.support

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.card.MaterialCardView
import io.quabevan.zoov.R
import io.quabevan.zoov.zendesk.model.ReportItem

class ReportItemAdapter(
    val context: Context,
    val data: List<ReportItem>,
    val listener: Listener
) : BaseAdapter() {

    /**
     * Caches a row's view lookups so a recycled row skips findViewById; a view is null if the
     * layout lacks that id.
     */
    class DamagePartViewHolder(view: View) {

        val rootView: View = view
        var iconView: AppCompatImageView? = view.findViewById(R.id.icon)
        var nameView: AppCompatTextView? = view.findViewById(R.id.name)
        var cardView: MaterialCardView? = view.findViewById(R.id.materialCardBackground)

    }


    interface Listener {
        fun onDataChanged(data: List<ReportItem>)
    }


    /**
     * Flips the item's selection and sets the stroke at once, with no notifyDataSetChanged, then
     * reports the updated list to the listener.
     */
    fun toggleItem(position: Int, damagePartViewHolder: DamagePartViewHolder) {
        val context = damagePartViewHolder.rootView.context
        data[position].toggle()
        if (data[position].isSelected) {
            damagePartViewHolder.cardView?.strokeColor =
                ResourcesCompat.getColor(context.resources, R.color.primary, null)
        } else {
            damagePartViewHolder.cardView?.strokeColor =
                ResourcesCompat.getColor(context.resources, R.color.neutral_light_04, null)
        }
        listener.onDataChanged(data)
    }

    fun setListeners(position: Int, damagePartViewHolder: DamagePartViewHolder) {
        damagePartViewHolder.rootView.setOnClickListener { toggleItem(position, damagePartViewHolder) }
        // Returning true consumes every event, so the click listener runs only through
        // performClick on ACTION_UP. Both listeners capture this position, and each bind replaces
        // them.
        damagePartViewHolder.rootView.setOnTouchListener { v, event ->
            when (event.action) {
                // While pressed, preview the stroke color the item would get once toggled
                MotionEvent.ACTION_DOWN -> {
                    if (data[position].isSelected) {
                        damagePartViewHolder.cardView?.strokeColor =
                            ResourcesCompat.getColor(v.context.resources, R.color.neutral_light_04, null)
                    } else {
                        damagePartViewHolder.cardView?.strokeColor =
                            ResourcesCompat.getColor(v.context.resources, R.color.primary, null)
                    }
                }
                // Release fires the click listener, which toggles the item, so the color previewed
                // on press becomes the real state.
                MotionEvent.ACTION_UP -> v.performClick()
                // A cancel leaves the selection unchanged, so the stroke goes back to the color
                // for the current state.
                MotionEvent.ACTION_CANCEL -> {
                    if (data[position].isSelected) {
                        damagePartViewHolder.cardView?.strokeColor =
                            ResourcesCompat.getColor(v.context.resources, R.color.primary, null)
                    } else {
                        damagePartViewHolder.cardView?.strokeColor =
                            ResourcesCompat.getColor(v.context.resources, R.color.neutral_light_04, null)
                    }
                }
            }
            true
        }
    }

    fun bindItem(position: Int, viewHolder: DamagePartViewHolder) {
        viewHolder.nameView?.text = context.getString(data[position].nameId)
        // The icon is set only when iconId is non-null, after it is converted to Int.
        data[position].iconId?.toInt()?.let { viewHolder.iconView?.setImageResource(it) }
        // Uses the same color rule as toggleItem: primary when selected, otherwise
        // neutral_light_04.
        viewHolder.cardView?.strokeColor = ResourcesCompat.getColor(
            context.resources,
            if (data[position].isSelected) R.color.primary else R.color.neutral_light_04,
            null
        )
    }

    //region <Relative functions>
    override fun getCount() = data.size

    override fun getItem(position: Int): Any {
        return data[position]
    }

    override fun getItemId(position: Int): Long {
        return 0
    }
    //endregion

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val damagePartViewHolder: DamagePartViewHolder
        val cellView: View = if (convertView != null) {
            // A recycled row carries its holder in the tag that is set when the row is inflated
            // below.
            damagePartViewHolder = convertView.tag as DamagePartViewHolder
            convertView
        } else {
            val inflater = LayoutInflater.from(context)
            // The row is inflated with no parent, so its root layout params are not applied.
            val root: View = inflater.inflate(R.layout.layout_adapter_damage_part, null)
            damagePartViewHolder = DamagePartViewHolder(root)
            root.tag = damagePartViewHolder
            root
        }

        // Binding and listeners are redone on every call, because a reused row may now show a
        // different position.
        bindItem(position, damagePartViewHolder)
        setListeners(position, damagePartViewHolder)

        return cellView
    }

}
