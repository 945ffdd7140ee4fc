/*
 * Binds the free-text comment row of the feedback list from a CommentDataHolder, which supplies
 * the stored text, the error message and the loading flag. The send button reads the field at
 * click time and passes the text to the adapter listener. The holder keeps no state of its own, so
 * each bind must pass the current data holder.
 */
package io.quabevan.zoov.view.trip_feedback.tree

import android.view.View
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import io.quabevan.zoov.R
import io.quabevan.zoov.databinding.LayoutAdapterFeedbackCommentBinding

class ViewHolderFeedbackComment(
    private val binding: LayoutAdapterFeedbackCommentBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun onBindViewHolder(
        @StringRes hint: Int,
        dataHolder: CommentDataHolder,
        haveTreeParent: Boolean,
        listener: FeedbackSelectorRecyclerAdapter.FeedbackSelectorRecyclerAdapterListener?
    ) {
        binding.editText.setHint(hint)
        val viewHolder = this
        // The click listener is set again on every bind, so a recycled holder reports to the
        // listener from its latest bind.
        binding.button.setOnClickListener { view -> onSendClick(listener, viewHolder, view) }
        // When no text is stored, the field keeps whatever it already shows.
        if (dataHolder.textFieldContent != null) {
            binding.editText.setText(dataHolder.textFieldContent)
        }
        // True gives the send label, false gives the continue label.
        binding.button.setText(if (haveTreeParent) R.string.trip_feedback_cta_send else R.string.trip_feedback_cta_continue)
        if (null == dataHolder.error) {
            binding.textViewError.visibility = View.GONE
        } else {
            binding.textViewError.visibility = View.VISIBLE
            binding.textViewError.setText(dataHolder.error)
        }
        // isLoading is nullable, and null counts as not loading.
        if (true == dataHolder.isLoading) {
            binding.button.isEnabled = false
            binding.editText.isEnabled = false
            binding.includeLoader.root.visibility = View.VISIBLE
        } else {
            binding.button.isEnabled = true
            binding.editText.isEnabled = true
            // INVISIBLE rather than GONE keeps the loader's space in the layout.
            binding.includeLoader.root.visibility = View.INVISIBLE
        }
    }

    data class CommentDataHolder(
        var textFieldContent: String? = null,
        var error: String? = null,
        var isLoading: Boolean? = null
    )


    companion object {

        private fun onSendClick(
            listener: FeedbackSelectorRecyclerAdapter.FeedbackSelectorRecyclerAdapterListener?,
            viewHolder: ViewHolderFeedbackComment,
            view: View
        ) {
            // The text is read when the button is clicked, not when the row is bound. A null
            // listener means the click does nothing.
            listener?.onClickSend(viewHolder.binding.editText.text.toString())
        }
    }
}
