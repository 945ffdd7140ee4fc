/*
 * Shows a list of image files as decoded bitmaps, followed by one trailing "add picture" tile, and
 * passes taps on to a listener. updateImages swaps the backing list and redraws every row.
 * onBindViewHolder chooses between the bitmap and the add icon by position. The click handler then
 * reports either a request to add or the index of the image to remove.
 */
package io.quabevan.zoov.view._recycler_adapter

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import io.quabevan.zoov.R
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.databinding.LayoutAdapterImagesBinding

import java.io.File

open class ImagesRecyclerAdapter(private var images: List<File>) : RecyclerView.Adapter<ImagesRecyclerAdapter.ViewHolder>() {
    interface ImagesRecyclerAdapterListener {
        fun onAddImageClicked()
        fun onRemoveImageClicked(position: Int)
    }

    /**
     * Read when a tap happens, not when the row is bound, so a listener set after binding still
     * gets the taps.
     */
    var listener: ImagesRecyclerAdapterListener? = null

    // One extra slot at the end for the "add picture" item
    final override fun getItemCount() = images.size + 1
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutAdapterImagesBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * Replacing the whole list rebinds every row, including the add tile, with no per-item diff.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateImages(images: List<File>) {
        this.images = images
        notifyDataSetChanged()
    }

    final override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only the extra last position yields null. For example, with 3 files, position 3 is the
        // add tile and positions 0 to 2 are images.
        val file = this.images.getOrNull(position)
        if (file != null) {
            // decodeFile returns null if the file can't be decoded, and setImageBitmap(null) then
            // leaves the view empty.
            val bitmap = BitmapFactory.decodeFile(file.absolutePath)
            holder.imageView.setImageBitmap(bitmap)
        } else {
            holder.imageView.setImageResource(R.drawable.ic_add_picture)
        }
        holder.imageView.setOnClickListener {
            ZoovLog.UI.i("Emergency end trip: photo list clicked")
            if (file == null) {
                listener?.onAddImageClicked()
            } else {
                // The position captured at bind time is passed on; updateImages rebinds every row,
                // so it stays in step with the list.
                listener?.onRemoveImageClicked(position)
            }
        }
    }

    @StabilityInferred(parameters = 0)
    class ViewHolder(binding: LayoutAdapterImagesBinding) : RecyclerView.ViewHolder(binding.root) {
        val imageView: ImageView = binding.imagesListImageView
    }
}
