/*
 * Shows a list of AvailabilityEntitiesUI rows in a RecyclerView. Each row's count is shown as
 * text, and its name and icon are looked up from resource ids through the given context. Every row
 * except the last shows a divider. Rows are held by TagHolder, which wraps an
 * ItemAvailableEntitiesBinding.
 */
package io.quabevan.zoov.view.map.pickup_click

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.quabevan.zoov.databinding.ItemAvailableEntitiesBinding

class AvailabilityEntitiesAdapter (
    private val context: Context,
    private val data:List<AvailabilityEntitiesUI>,
) :
    RecyclerView.Adapter<TagHolder>() {

    /****************************************
     * @Override
     ****************************************/

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: TagHolder, position: Int) {
        val item = data[position]

        holder.binding.apply {
            tvAvail.text = item.number.toString()
            tvEntity.text = context.getString(item.name)
            ivEntity.setImageDrawable(context.getDrawable(item.icon))
            // With 3 items, positions 0 and 1 show the divider and position 2 hides it. VISIBLE is
            // set explicitly because a recycled holder may still be GONE.
            divider.visibility = if (position == data.size -1) View.GONE else View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagHolder {
        val binding = ItemAvailableEntitiesBinding.inflate(LayoutInflater.from(context), parent, false)
        return TagHolder(binding)
    }
}
