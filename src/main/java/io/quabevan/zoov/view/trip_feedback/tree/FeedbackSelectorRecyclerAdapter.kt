/*
 * Shows one node of a FeedbackTree as a list: a title row first, then one selectable row per
 * child, or a single comment row when the node has no children. getItemViewType picks the row code
 * from the position, and onCreateViewHolder maps that code to a holder. The listener is handed to
 * rows during binding, so it should be set before the list binds.
 */
package io.quabevan.zoov.view.trip_feedback.tree

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.quabevan.zoov.R
import io.quabevan.zoov.databinding.LayoutAdapterFeedbackCommentBinding
import io.quabevan.zoov.databinding.LayoutAdapterFeedbackSelectableItemBinding
import io.quabevan.zoov.databinding.LayoutAdapterFeedbackTitleBinding

class FeedbackSelectorRecyclerAdapter(val tree: FeedbackTree, val commentDataHolder: ViewHolderFeedbackComment.CommentDataHolder): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val child = tree.child

    internal var listener: FeedbackSelectorRecyclerAdapterListener? = null

    /**
     * Three children give 4 rows; a null child list gives 2 (title and comment); an empty list
     * gives only the title.
     */
    override fun getItemCount() = (child?.size ?: 1) + 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ViewHolderFeedbackTitle -> holder.onBindViewHolder(tree.childTitle)
            is ViewHolderFeedbackItem -> holder.onBindViewHolder(child!![position - 1], listener)
            is ViewHolderFeedbackComment -> holder.onBindViewHolder(
                    if (tree.requireComment) R.string.trip_feedback_bad_text_field_comment_hint_other
                    else R.string.trip_feedback_bad_text_field_comment_hint , commentDataHolder, tree.haveParent, listener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> ViewHolderFeedbackTitle(LayoutAdapterFeedbackTitleBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false))
            1 -> ViewHolderFeedbackItem(LayoutAdapterFeedbackSelectableItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false))
            2 -> ViewHolderFeedbackComment(LayoutAdapterFeedbackCommentBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false))
            else -> throw UnsupportedOperationException("$viewType is not a correct item type on FeedbackSelectorRecyclerAdapter")
        }
    }

    /**
     * These codes must match the 0, 1 and 2 cases in onCreateViewHolder, or creation throws.
     */
    override fun getItemViewType(position: Int) = when {
        position == 0 -> 0
        child == null -> 2
        else -> 1
    }


    interface FeedbackSelectorRecyclerAdapterListener {

        fun onSelectItem(item: FeedbackTree)
        fun onClickSend(comment: String)
    }

}
