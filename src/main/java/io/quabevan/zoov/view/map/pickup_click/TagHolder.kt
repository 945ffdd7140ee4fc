/*
 * Wraps an inflated available-entities item binding so a RecyclerView can recycle its row views.
 */
package io.quabevan.zoov.view.map.pickup_click

import androidx.recyclerview.widget.RecyclerView
import io.quabevan.zoov.databinding.ItemAvailableEntitiesBinding

class TagHolder(val binding: ItemAvailableEntitiesBinding)
    : RecyclerView.ViewHolder(binding.root)
