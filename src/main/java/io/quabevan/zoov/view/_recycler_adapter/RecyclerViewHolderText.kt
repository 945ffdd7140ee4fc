/*
 * Row holder for plain text: it inflates the base text layout, looks up its text view once in
 * init, and each bind only replaces the text.
 */
package io.quabevan.zoov.view._recycler_adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import io.quabevan.zoov.R

@StabilityInferred(parameters = 0)
class RecyclerViewHolderText(inflater: LayoutInflater, parent: ViewGroup) :
    RecyclerView.ViewHolder(inflater.inflate(R.layout.list_view_base_text, parent, false)) {
    var textView: TextView

    init {
        textView = itemView.findViewById(R.id.listViewBaseTextTextView)
    }

    fun onBindViewHolder(title: String) {
        textView.text = title
    }
}
