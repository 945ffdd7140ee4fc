/*
 * Adapts place search results for a RecyclerView through Android's Filter. performFiltering asks
 * PlaceAutocompleteHelper for matches near the user's last known location, or near a fixed area
 * point from resources. publishResults puts matching favorites from firstList in front of those
 * matches and swaps them into displayList. When a query yields nothing, the adapter falls back to
 * showing firstList unchanged.
 */
package io.quabevan.zoov.view.search_address

import android.content.Context
import android.widget.Filter
import android.widget.Filterable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.net.PlacesClient
import io.quabevan.zoov.R
import io.quabevan.zoov.network.model.place.FavoritePlace
import io.quabevan.zoov.network.model.place.PlaceAbstraction
import io.quabevan.zoov.service.map.LocationUpdate
import io.quabevan.zoov.utils.PlaceAutocompleteHelper
import io.quabevan.zoov.utils.extension.locationToLatLng
import io.quabevan.zoov.view._recycler_adapter.PlacesRecyclerAdapter2

@StabilityInferred(parameters = 0)
class SearchRecyclerAdapter(
    val context: Context,
    placesClient: PlacesClient,
    var firstList: List<PlaceAbstraction>,
    val liveDataLocation: MutableLiveData<LocationUpdate?>
) : PlacesRecyclerAdapter2(firstList), Filterable {

    val autocompleteHelper: PlaceAutocompleteHelper = PlaceAutocompleteHelper(placesClient)

    override fun getFilter(): Filter {


        return object : Filter() {
            /**
             * Filter runs this on a worker thread. A null constraint leaves the results empty with
             * count 0, which publishResults shows as firstList.
             */
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filterResults: FilterResults = FilterResults()

                if (constraint != null) {
                    val homeLatLng: LatLng = liveDataLocation.value?.location?.locationToLatLng()
                        ?: LatLng(
                            context.resources.getString(R.string.AREA_LATITUDE).toDouble(),
                            context.resources.getString(R.string.AREA_LONGITUDE).toDouble()

                        )
                    val list = autocompleteHelper.getAutocomplete(
                        country = context.resources.getString(R.string.country),
                        constraint = constraint,
                        currentLocation = homeLatLng
                    )

                    filterResults.values = list
                    // A null list from the helper counts as zero results.
                    filterResults.count = list?.size ?: 0
                }
                return filterResults
            }

            /**
             * Filter calls this on the main thread, so touching displayList and notifying the
             * adapter is done here.
             */
            override fun publishResults(constraint: CharSequence, result: FilterResults?) {
                val autocompleteList: List<PlaceAbstraction> =
                    if (result != null && result.count > 0) {
                        // Favorites are merged only when autocomplete returned something. With no
                        // autocomplete results, firstList is shown in full, even if some favorites
                        // match.
                        val fl = (result.values as List<PlaceAbstraction>).toMutableList()
                        this@SearchRecyclerAdapter.firstList.forEach {
                            if (it is FavoritePlace) {
                                val label = it.label
                                if (label != null) {
                                    if (label.contains(constraint, ignoreCase = true)) {
                                        // Each match is inserted at index 0, so matches appear in
                                        // reverse firstList order. For example, favorites A then B
                                        // both matching gives [B, A, results…].
                                        fl.add(0, it)
                                    }
                                }
                            }
                        }
                        fl
                    } else {
                        this@SearchRecyclerAdapter.firstList
                    }
                this@SearchRecyclerAdapter.displayList = autocompleteList
                // The whole list is replaced, so every row is redrawn.
                this@SearchRecyclerAdapter.notifyDataSetChanged()

            }
        }
    }

}
