package io.quabevan.zoov.network.model.user

import io.quabevan.zoov.network.model.place.FavoritePlace
import kotlin.jvm.internal.Ref

/**
 * This predicate has a side effect. It stores HOME and OFFICE places into the shared refs and
 * returns true for them.
 */
class FavoritePlacesSortedLambda
    (
    private val home: Ref.ObjectRef<FavoritePlace?>,
    private val office: Ref.ObjectRef<FavoritePlace?>,
) : Function1<FavoritePlace, Boolean> {
    // Remembers the home and office places and reports whether the place was one of them
    private fun isHomeOrOffice(it: FavoritePlace): Boolean = when (it.type) {
        FavoritePlace.Type.HOME -> {
            // If several places share a type, the last one checked overwrites the earlier ones.
            home.element = it
            true
        }
        FavoritePlace.Type.OFFICE -> {
            office.element = it
            true
        }
        else -> false
    }

    override fun invoke(favoritePlace: FavoritePlace): Boolean {
        return isHomeOrOffice(favoritePlace)
    }
}
