/*
 * Header row holder that inflates the base header layout once and caches its title view and action
 * button; each bind only sets the title.
 */
package io.quabevan.zoov.view._recycler_adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import io.quabevan.zoov.R

@StabilityInferred(parameters = 0)
class RecyclerViewHolderHeader(inflater: LayoutInflater, parent: ViewGroup) :
    RecyclerView.ViewHolder(inflater.inflate(R.layout.list_view_base_header, parent, false)) {
    private val titleView: TextView = itemView.findViewById(R.id.list_view_base_header_textView)
    private val actionButton: ImageButton = itemView.findViewById<ImageButton>(R.id.list_view_base_header_imageButton)

    fun onBindViewHolder(title: String) {
        titleView.text = title
        // Hidden on every bind, so headers built with this holder never show the action button,
        // even when recycled.
        actionButton.visibility = View.GONE
    }
}
