/*
 * Keeps the three most recent place searches in private shared preferences, stored as a set of
 * JSON strings. add reads the current history through get, puts the new search first with the
 * current time, removes repeats and trims the list before writing it back. get decodes the set,
 * keeps only displayable places and returns them newest first.
 */
package io.quabevan.zoov.places.utils

import android.content.Context
import android.content.SharedPreferences

import io.quabevan.zoov.core.api.RetrofitClientFactory
import io.quabevan.zoov.network.model.place.Place
import io.quabevan.zoov.network.model.place.isDisplayable
import io.quabevan.zoov.places.search.SearchAddressHistory

import java.util.Date

import kotlin.math.min

object SearchHistoryHelper {
    private const val prefsName = "history.xml"
    private const val stringEntry = "search_address"
    private const val maxEntries = 3

    fun getSharedPref(context: Context): SharedPreferences {
        return context.getSharedPreferences(
            prefsName,
            Context.MODE_PRIVATE
        )
    }

    fun add(context: Context, item: Place) {
        val gson = RetrofitClientFactory.gson
        // get has already dropped places that are not displayable, so this write also removes them
        // from storage.
        var history = get(context)

        history = listOf(
            SearchAddressHistory(
                place = item,
                searchedOn = Date(),
            )
        ) + history

        // After duplicates are removed, at most maxEntries entries are kept. For example, one new
        // item plus three stored ones makes four, and keeping the first three evicts the oldest.
        val entries = history
            .let { allItems ->
                // remove duplicates
                val seenIds = mutableSetOf<String>()
                val uniqueItems = allItems
                    .filter {
                        // Two entries count as the same when googlePlaceId joined to the full
                        // postal address matches. The new item comes first and the rest are sorted
                        // newest first, so the most recent copy is the one kept.
                        val key =
                            it.place.googlePlaceId + it.place.postalAddress?.addressFull
                        // Set.add returns false for a key already seen, so filter drops every
                        // later repeat.
                        seenIds.add(key)
                    }

                // limit total entries
                uniqueItems.subList(0, min(maxEntries, uniqueItems.size))
            }
            .map {
                gson.toJson(it)
            }

        getSharedPref(context).edit().apply {
            // The whole stored set is replaced. A string set keeps no order, so get restores it
            // from searchedOn.
            putStringSet(stringEntry, entries.toSet())
            apply()
        }
    }

    fun get(context: Context): List<SearchAddressHistory> {
        val gson = RetrofitClientFactory.gson
        val entries = getSharedPref(context)
            .getStringSet(stringEntry, null) ?: setOf()
        val serializedEntries = entries
            .mapNotNull { gson.fromJson(it, SearchAddressHistory::class.java) }
            .filter { it.place.isDisplayable }
        // Sorting is needed because the string set gives its entries back in no defined order.
        return serializedEntries.sortedByDescending { it.searchedOn.time }
    }
}
