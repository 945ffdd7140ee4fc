/*
 * Resolves an open mode's default label resource to text, or to null when the mode has none.
 */
package io.quabevan.zoov.view.create_favorite

import android.content.Context

import io.quabevan.zoov.view.create_favorite.CreateFavoriteFragment.OpenMode

fun OpenMode.getLabel(context: Context): String? =
    defaultLabelResId?.let { res -> context.getString(res) }
