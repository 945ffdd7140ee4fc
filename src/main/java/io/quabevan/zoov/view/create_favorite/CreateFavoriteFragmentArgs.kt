/*
 * Carries the place and open mode into CreateFavoriteFragment as Serializable Bundle entries, and
 * rebuilds them from a Bundle under the same two keys.
 */
package io.quabevan.zoov.view.create_favorite

import android.os.Bundle
import androidx.navigation.NavArgs
import io.quabevan.zoov.network.model.place.Place
import io.quabevan.zoov.view.create_favorite.CreateFavoriteFragment.OpenMode

/**
 * The arguments of createFavoriteFragment in navigation_main: both Serializable, as
 * SearchAddressFavoriteFragmentDirections stores them.
 */
data class CreateFavoriteFragmentArgs(
  val place: Place,
  val openMode: OpenMode,
) : NavArgs {
  fun toBundle(): Bundle = Bundle().apply {
    putSerializable("place", place)
    putSerializable("openMode", openMode)
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CreateFavoriteFragmentArgs {
      // Sets the app's class loader on the Bundle so the Serializable app classes can be read
      // back.
      bundle.classLoader = CreateFavoriteFragmentArgs::class.java.classLoader
      // A missing or null entry throws IllegalArgumentException. An entry of another type throws
      // ClassCastException from the cast.
      val place = bundle.getSerializable("place") as Place?
          ?: throw IllegalArgumentException("Required argument \"place\" is missing and does not have an android:defaultValue")
      val openMode = bundle.getSerializable("openMode") as OpenMode?
          ?: throw IllegalArgumentException("Required argument \"openMode\" is missing and does not have an android:defaultValue")
      return CreateFavoriteFragmentArgs(place, openMode)
    }
  }
}
