/*
 * Shows a section title from a string resource ID, with no click handling and no state kept
 * between binds.
 */
package io.quabevan.zoov.view.trip_feedback.tree

import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import io.quabevan.zoov.databinding.LayoutAdapterFeedbackTitleBinding

class ViewHolderFeedbackTitle(
    private val binding: LayoutAdapterFeedbackTitleBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun onBindViewHolder(
        @StringRes text: Int
    ) {
        binding.textView.setText(text)
    }
}
