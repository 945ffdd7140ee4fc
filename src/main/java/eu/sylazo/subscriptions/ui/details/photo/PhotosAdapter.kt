/*
 * Shows a fixed list of photo slots in a RecyclerView, each loading its image from a local file
 * path with Coil or showing a placeholder when it has none. One benefit status is shared by the
 * whole adapter and decides for every row whether a pending or valid badge replaces the card. Taps
 * on an image go back to the caller through the click callback. Once the caller has a picture file
 * for a slot, it calls addPicture with that slot's id, and all rows are rebound with the new path.
 */
package eu.sylazo.subscriptions.ui.details.photo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest

import eu.sylazo.subscriptions.R
import eu.sylazo.subscriptions.databinding.LayoutSubscriptionPhotoBinding

import io.quabevan.zoov.core.utils.context
import io.quabevan.zoov.network.model.pricing.Benefit

import java.io.File
import java.util.Locale

/**
 * The list object itself is never replaced, so the slot count stays fixed and only the uri values
 * inside the photos change.
 */
class PhotosAdapter(
    val photos: List<Photo>,
    private val status: Benefit.Status?,
    private val onPhotoClickListener: (Photo) -> (Unit)
) : RecyclerView.Adapter<PhotosAdapter.ViewHolder>() {

    /**
     * Only the first photo whose id matches gets the path, so later duplicates keep their old uri.
     * If no id matches, nothing changes, but every row is still rebound.
     */
    fun addPicture(lastClicked: String, image: File) {
        photos.firstOrNull { it.id == lastClicked }?.uri = image.absolutePath
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return photos.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(photo = photos[position], status)
        // The handler reads photos[position] when the tap happens, using the position captured at
        // bind time.
        holder.itemBinding.imagesListImageView.setOnClickListener {
            onPhotoClickListener(photos[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LayoutSubscriptionPhotoBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    class ViewHolder(
        val itemBinding: LayoutSubscriptionPhotoBinding
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * Called for each row, so views are reset on both branches and a recycled holder does not
         * keep another row's placeholder or badge state.
         */
        fun bind(photo: Photo, status: Benefit.Status?) {
            itemBinding.placeholder.setOnClickListener {
                // Consume clicks on the placeholder without any action
            }
            itemBinding.title.setText(photo.stringId)
            photo.uri?.let {
                // load image from file path
                val imageView = itemBinding.imagesListImageView
                // The load is queued and runs asynchronously, and the path string is handed to
                // Coil as the data source.
                Coil.imageLoader(imageView.context).enqueue(
                    ImageRequest.Builder(imageView.context).data(it).target(imageView).build()
                )
                itemBinding.placeholder.visibility = View.GONE
            } ?: run {
                itemBinding.placeholder.visibility = View.VISIBLE
            }
            // Show the status badge when the benefit has a status
            status?.let {
                itemBinding.subStatusBack.visibility = View.VISIBLE
                // INVISIBLE keeps the card's layout space, so the row keeps the same size whether
                // or not the badge is shown.
                itemBinding.materialCard.visibility = View.INVISIBLE
                // Only PENDING_VALIDATION gets the pending text and warning colors. Any other
                // non-null status falls through to the valid text and success colors.
                if (status == Benefit.Status.PENDING_VALIDATION) {
                    itemBinding.subStatusText.text =
                        itemBinding.context.getString(R.string.badge_pending).uppercase(Locale.getDefault())
                    itemBinding.subStatusText.setTextColor(
                        ContextCompat.getColor(
                            itemBinding.context,
                            R.color.warning
                        )
                    )
                    itemBinding.subStatusBack.setCardBackgroundColor(
                        ContextCompat.getColor(
                            itemBinding.context, R.color.warning_light_02
                        )
                    )
                } else {
                    itemBinding.subStatusText.text =
                        itemBinding.context.getString(R.string.badge_valid).uppercase(Locale.getDefault())
                    itemBinding.subStatusText.setTextColor(
                        ContextCompat.getColor(
                            itemBinding.context,
                            R.color.success
                        )
                    )
                    itemBinding.subStatusBack.setCardBackgroundColor(
                        ContextCompat.getColor(
                            itemBinding.context, R.color.success_light_02
                        )
                    )
                }
            } ?: run {
                // With a null status, the badge is hidden and the card is shown again, undoing a
                // badge left on a recycled holder.
                itemBinding.subStatusBack.visibility = View.INVISIBLE
                itemBinding.materialCard.visibility = View.VISIBLE
            }
        }
    }
}
