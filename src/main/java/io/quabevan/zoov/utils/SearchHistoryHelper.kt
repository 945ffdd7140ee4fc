/*
 * Keeps a short list of recently searched places in private shared preferences, stored as a set of
 * Gson JSON strings. add reads the current history through get, puts the new entry first with the
 * current time, drops duplicates and keeps the first three. get parses each string, clears the
 * whole stored set when any string fails to parse, and returns the displayable entries newest
 * first.
 */
package io.quabevan.zoov.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.edit
import io.quabevan.zoov.core.api.RetrofitClientFactory
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.network.model.place.Place
import io.quabevan.zoov.network.model.place.isDisplayable
import io.quabevan.zoov.view.search_address.SearchAddressHistory
import java.util.Date

@StabilityInferred(parameters = 0)
object SearchHistoryHelper {

    private val maxEntries = 3

    private fun getPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences("history.xml", Context.MODE_PRIVATE)
    }

    fun add(context: Context, item: Place) {
        val gson = RetrofitClientFactory.gson
        val history = get(context).toMutableList()
        history.add(0, SearchAddressHistory(item, Date()))

        // Remove duplicates
        val exists = mutableSetOf<String>()
        // filter keeps an entry only while its id plus full address key is unseen; since the new
        // item sits at index 0, it wins over an older copy of the same place.
        val noDuplicates = history.filter {
            exists.add("${it.place.googlePlaceId}${it.place.postalAddress?.addressFull}")
        }

        // Only record XX elements max
        getPreferences(context).edit {
            // coerceAtMost caps the end index, so two unique entries give subList(0, 2) instead of
            // going out of range.
            val finalHistory = noDuplicates.subList(0, maxEntries.coerceAtMost(noDuplicates.size))
            val serialisedHistory = finalHistory.map { gson.toJson(it) }
            putStringSet("search_address", serialisedHistory.toSet())
        }
    }

    fun get(context: Context): List<SearchAddressHistory> {
        val set = getPreferences(context).getStringSet("search_address", null) ?: setOf()
        val list = mutableListOf<SearchAddressHistory>()
        for (it in set) {
            ZoovLog.UI.i("SearchAddressHistory found $it")
            val history = try {
                RetrofitClientFactory.gson.fromJson(it, SearchAddressHistory::class.java)
            } catch (e: Exception) {
                ZoovLog.UI.i("SearchAddressHistory exception ${e.localizedMessage}")
                // This might be called if the version has changed, breaking the serialised object signature
                // We reset the shared preference to make it work again
                getPreferences(context).edit().putStringSet("search_address", null).apply()
                // Entries already read into set are still parsed in this loop, so the other valid
                // ones are returned this time even though storage is cleared.
                null
            }
            history?.let { list.add(it) }
        }

        // putStringSet keeps no order, so sorting by searchedOn restores newest first.
        return list.filter { it.place.isDisplayable() }.sortedByDescending { it.searchedOn.time }
    }
}
