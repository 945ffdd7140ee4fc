/*
 * Holds the mutable, serializable state of one bike report: ids, selected issue items and their
 * tags, photos and a comment. Item selections arrive through onReportDataChanged, which rebuilds
 * tags from the selected items. Photos come from picker results through addImages or replaceImage.
 * isValid then decides whether the report can be sent.
 */
package io.quabevan.zoov.zendesk.model

import com.mapbox.geojson.Point
import io.quabevan.zoov.zendesk.R
import java.io.File
import java.io.Serializable
import pl.aprilapps.easyphotopicker.MediaFile

data class ReportForm(
        var bikeId: Int = 0,
        var rentalId: String? = null,
        var tripId: String? = null,
        var areaId: String? = null,
        var rate: Rate? = null,
        var location: Point? = null,
        var items: MutableList<ReportItem> = mutableListOf(),
        var tags: MutableList<String> = mutableListOf(),
        var causeTag: String? = null,
        var images: MutableList<File> = mutableListOf(),
        var comment: String = "",
        var isCritical: Boolean = false,
        var isOtherProblem: Boolean = false,
        val requirePhoto: Boolean = false,
        var requireComment: Boolean = true,
        var offerId: String? = null,
        var documents: List<String>? = null
) : Serializable {

    fun addImages(imageFiles: Array<MediaFile>) {
        for (imageFile in imageFiles) {
            images.add(imageFile.file)
        }
    }

    fun containsPhoto(): Boolean {
        return images.isNotEmpty()
    }

    fun hasTags(): Boolean {
        return tags.isNotEmpty()
    }

    fun isValid(): Boolean {
        // A bikeId of 0 (the default) or an empty tag list fails at once.
        if (bikeId == 0 || !hasTags()) return false

        if (needsPhoto() && !containsPhoto()) return false

        // Side effect: isValid refreshes isOtherProblem, which is true when any selected item uses
        // the report_issue_other name.
        isOtherProblem = items.any { it.isSelected && it.nameId == R.string.report_issue_other }
        if (needsComment() && comment.isBlank()) return false
        return true
    }

    fun onReportDataChanged(data: MutableList<ReportItem>) {
        items = data
        val selectedIssues = data.filter { it.isSelected }
        // Example: items [A selected, B not] give tags [A.tag].
        tags = selectedIssues.map { it.tag }.toMutableList()
    }

    fun replaceImage(imageFiles: Array<MediaFile>, index: Int) {
        // Only the first picked file is used, and index must lie within images.
        imageFiles.getOrNull(0)?.let { images[index] = it.file }
    }

    fun needsComment(): Boolean {
        return requireComment
    }

    // A photo is required for critical reports
    fun needsPhoto(): Boolean {
        return isCritical
    }
}
