/*
 * Shows a list of favorite places in a RecyclerView and reports taps to a listener. Each row gets
 * an icon chosen by place type, an address text and the label. The dataset list is held by
 * reference and only read here. The click handler looks up the tapped item at tap time through the
 * holder's current position.
 */
package io.quabevan.zoov.user.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import io.quabevan.zoov.network.model.place.FavoritePlace
import io.quabevan.zoov.user.R

class FavoritePlaceAdapter(
  var listener: FavoritePlaceAdapterListener,
  private val dataset: MutableList<FavoritePlace>
) : RecyclerView.Adapter<FavoritePlaceAdapter.FavoritePlaceViewHolder>() {

  override fun getItemCount(): Int {
    return dataset.size
  }

  override fun onBindViewHolder(holder: FavoritePlaceViewHolder, position: Int) {
    val favoritePlace = dataset[position]
    val place = favoritePlace.place
    val address = place.postalAddress

    // HOME and OFFICE get their own icons; every other type, including any new one, falls back to
    // the bookmark icon.
    when (favoritePlace.type) {
      FavoritePlace.Type.HOME -> holder.icon?.setImageResource(R.drawable.ic_house_24dp)
      FavoritePlace.Type.OFFICE -> holder.icon?.setImageResource(R.drawable.ic_briefcase_24dp)
      else -> holder.icon?.setImageResource(R.drawable.ic_bookmark_24dp)
    }

    // Prefers addressPrimary and falls back to addressFull when it is null. If postalAddress
    // itself is null, the text is set to null.
    holder.address?.text = address?.addressPrimary ?: address?.addressFull
    holder.label?.text = favoritePlace.label

    holder.view.setOnClickListener {
      // Read at click time rather than captured at bind time, so a row shifted since binding still
      // reports the item now at its position. NO_POSITION is ignored.
      val clickedPosition = holder.adapterPosition
      if (clickedPosition == RecyclerView.NO_POSITION) return@setOnClickListener
      listener.onFavoritePlaceItemPressed(dataset[clickedPosition])
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoritePlaceViewHolder {
    // attachToRoot is false because RecyclerView adds the row view to the parent itself.
    return LayoutInflater.from(parent.context).inflate(
      R.layout.layout_adapter_favorite_place,
      parent,
      false
    ).let {
      FavoritePlaceViewHolder(it)
    }
  }

  data class FavoritePlaceViewHolder(
    val view: View
  ) : RecyclerView.ViewHolder(view) {
    /**
     * Nullable lookups: a layout lacking an id yields null, and onBindViewHolder then skips that
     * view through safe calls.
     */
    val icon: AppCompatImageView? = view.findViewById(R.id.favoritePlaceIcon)
    val address: AppCompatTextView? = view.findViewById(R.id.favoritePlaceAddress)
    val label: AppCompatTextView? = view.findViewById(R.id.favoritePlaceLabel)
  }

  interface FavoritePlaceAdapterListener {
    fun onFavoritePlaceItemPressed(
      favoritePlace: FavoritePlace
    )
  }
}
