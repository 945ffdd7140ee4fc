/*
 * Turns the places list into a Filterable source for the search bar. Filtering replaces the
 * displayed list with autocomplete predictions for the typed text, biased toward the given
 * location. When nothing comes back, it restores the initial list. The query runs in
 * performFiltering and the list swap in publishResults, followed by a full data-set change
 * notification.
 */
package io.quabevan.zoov.places.search

import android.content.Context
import android.location.Location
import android.widget.Filter
import android.widget.Filterable
import com.google.android.libraries.places.api.net.PlacesClient
import io.quabevan.zoov.network.model.place.PlaceAbstraction
import io.quabevan.zoov.places.utils.PlaceAutocompleteProvider

class SearchRecyclerAdapter(
    val context: Context,
    placesClient: PlacesClient,
    val firstList: List<PlaceAbstraction>,
    val location: Location?
) : PlacesRecyclerAdapter(firstList), Filterable {

    val autocompleteHelper: PlaceAutocompleteProvider = PlaceAutocompleteProvider(placesClient)

    /**
     * A new Filter object is created on each call.
     */
    override fun getFilter() = object : Filter() {
        // Filter runs this step on a worker thread, so the blocking autocomplete call does not
        // stall the UI. A null constraint leaves the results empty with a count of 0.
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            return FilterResults().apply {
                if (constraint != null) {
                    val autocompleteSuggestions =
                        autocompleteHelper.getAutocomplete(context, constraint, location)
                    values = autocompleteSuggestions
                    count = autocompleteSuggestions?.size ?: 0
                }
            }
        }

        // A null result or a count of 0, which includes a failed or timed-out lookup, puts
        // firstList back on display.
        override fun publishResults(constraint: CharSequence, results: FilterResults?) {
            displayList = if (results != null && results.count > 0) {
                (results.values as List<PlaceAbstraction>).toMutableList().apply {
                    firstList.forEach { }
                }
            } else {
                firstList
            }
            notifyDataSetChanged()
        }
    }
}
