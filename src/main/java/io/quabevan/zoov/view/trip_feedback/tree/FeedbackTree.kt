/*
 * Parcelable node of a feedback choice tree: a leaf has null child and takes a comment, while an
 * inner node lists its choices under childTitle.
 */
package io.quabevan.zoov.view.trip_feedback.tree

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.android.parcel.Parcelize

@Parcelize
data class FeedbackTree (
        @StringRes val name: Int,
        val zendesk: String? = null,
        @StringRes val childTitle: Int,
        val requireComment: Boolean = false,
        val haveParent: Boolean = true,
        val child: List<FeedbackTree>? = null
): Parcelable
