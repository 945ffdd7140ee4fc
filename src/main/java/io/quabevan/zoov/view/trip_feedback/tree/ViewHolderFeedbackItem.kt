/*
 * Shows one selectable FeedbackTree node by its name. Tapping the row passes that same node to the
 * adapter listener.
 */
package io.quabevan.zoov.view.trip_feedback.tree

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.quabevan.zoov.databinding.LayoutAdapterFeedbackSelectableItemBinding

class ViewHolderFeedbackItem(
    private val binding: LayoutAdapterFeedbackSelectableItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun onBindViewHolder(
        item: FeedbackTree,
        listener: FeedbackSelectorRecyclerAdapter.FeedbackSelectorRecyclerAdapterListener?
    ) {
        binding.textView.setText(item.name)
        // Set on each bind so that a recycled row reports its current item.
        binding.root.setOnClickListener { view -> onItemClick(listener, item, view) }
    }

    companion object {

        private fun onItemClick(
            listener: FeedbackSelectorRecyclerAdapter.FeedbackSelectorRecyclerAdapterListener?,
            item: FeedbackTree,
            view: View
        ) {
            // With no listener, the tap is ignored.
            listener?.onSelectItem(item)
        }
    }
}
