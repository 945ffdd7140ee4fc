/*
 * Lets the user search for an address to save as a favorite, then opens the create-favorite screen
 * with the chosen Place and the openMode it was given. Typing feeds a debounced
 * SearchRecyclerAdapter. Its default rows are "my location", "pin on map" and the search history.
 * Tapping a place goes straight to creation. "My location" first geocodes the last known location
 * into a Place. "Pin on map" opens a map picker instead, passing openMode along.
 */
package io.quabevan.zoov.view.search_address_favorite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.quabevan.zoov.R
import io.quabevan.zoov.core.utils.getContext
import io.quabevan.zoov.core.utils.extensions.hideKeyBoard
import io.quabevan.zoov.core.utils.extensions.showKeyboard
import io.quabevan.zoov.databinding.FragmentSearchAddressFavoriteBinding
import io.quabevan.zoov.network.model.place.Place
import io.quabevan.zoov.service.location.Geocoder
import io.quabevan.zoov.utils.PlacesUtils
import io.quabevan.zoov.utils.SearchHistoryHelper
import io.quabevan.zoov.utils.extension.navigateSafe
import io.quabevan.zoov.view.BaseFragment
import io.quabevan.zoov.view._recycler_adapter.PlacesRecyclerAdapter2
import io.quabevan.zoov.view.create_favorite.CreateFavoriteFragment
import io.quabevan.zoov.view.search_address.SearchAddressSpacial
import io.quabevan.zoov.view.search_address.SearchBarTextWatcher
import io.quabevan.zoov.view.search_address.SearchRecyclerAdapter
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class SearchAddressFavoriteFragment :
    BaseFragment<BaseFragment.BaseFragmentListener>(),
    PlacesRecyclerAdapter2.OnFavoritePlaceRecyclerAdapterListener {

    private var _binding: FragmentSearchAddressFavoriteBinding? = null

    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding: FragmentSearchAddressFavoriteBinding
        get() = _binding!!

    /**
     * openMode decides the hint texts and is forwarded to every screen this one opens.
     */
    private val args: SearchAddressFavoriteFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentSearchAddressFavoriteBinding.inflate(inflater)
        return binding.root
    }

    private fun initViews() {
        // firstList is what the list shows before any search and whenever a search returns
        // nothing.
        val adapter = SearchRecyclerAdapter(
            requireContext(),
            placesClient = PlacesUtils.safelyCreateClient(requireContext()),
            // My location and pin on map come first, then the history, as on the address search.
            firstList = listOf(
                SearchAddressSpacial(SearchAddressSpacial.Type.MY_LOCATION),
                SearchAddressSpacial(SearchAddressSpacial.Type.PIN_ON_MAP)
            ) + SearchHistoryHelper.get(
                binding.getContext()
            ),
            mainViewModel.liveDataLocation
        )
        adapter.listener = this

        // Filtering is driven by the SearchBarTextWatcher, which filters on every change
        // regardless of this threshold.
        binding.editTextDestination.threshold = 3
        // No clear button is passed, so the watcher only debounces filtering here.
        binding.editTextDestination.addTextChangedListener(SearchBarTextWatcher(adapter, null))
        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = adapter


        val dividerItemDecoration = DividerItemDecoration(requireContext(), RecyclerView.VERTICAL)
        val drawable =
            ContextCompat.getDrawable(requireContext(), R.drawable.item_recycler_view_divider_search)
        // Throws if the divider drawable cannot be loaded.
        dividerItemDecoration.setDrawable(drawable!!)
        binding.recyclerView.addItemDecoration(dividerItemDecoration)

        binding.editTextDestination.showKeyboard()
        binding.editTextDestination.requestFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupAppbar(binding.toolbar, R.string.search_favorite_title)

        // The three favorite modes set the same texts. Any other mode keeps the layout's defaults.
        when (args.openMode) {
            CreateFavoriteFragment.OpenMode.FAVORITE_HOME -> {
                binding.textViewDestinationHint.setText(R.string.search_favorite_overline)
                binding.editTextDestination.setHint(getText(R.string.search_favorite_hint))
            }
            CreateFavoriteFragment.OpenMode.FAVORITE_OFFICE -> {
                binding.textViewDestinationHint.setText(R.string.search_favorite_overline)
                binding.editTextDestination.setHint(getText(R.string.search_favorite_hint))
            }
            CreateFavoriteFragment.OpenMode.FAVORITE_OTHER -> {
                binding.textViewDestinationHint.setText(R.string.search_favorite_overline)
                binding.editTextDestination.setHint(getText(R.string.search_favorite_hint))
            }
            else -> {}
        }

        // Runs after the hint setup and needs the binding, which onCreateView has already created.
        initViews()
    }

    override fun onPlaceSelected(result: Place) {
        navigateToCreateFavorite(result)
    }

    override fun onSpecialSelection(type: SearchAddressSpacial.Type) {
        super.onSpecialSelection(type)
        when (type) {
            SearchAddressSpacial.Type.MY_LOCATION -> {

                // Does nothing if no location has been received yet when "my location" is picked.
                val location = mainViewModel.liveDataLocation.value?.location ?: return

                // The coroutine is tied to the fragment's lifecycle, so a geocode still running
                // when the fragment is destroyed is cancelled before navigating.
                lifecycleScope.launch {
                    val place: Place = Geocoder.getPlace(requireContext(), location)
                    navigateToCreateFavorite(place)
                }
            }
            SearchAddressSpacial.Type.PIN_ON_MAP -> {
                // The keyboard is hidden before leaving, since this screen opened it in initViews.
                binding.editTextDestination.hideKeyBoard()
                findNavController().navigateSafe(
                    SearchAddressFavoriteFragmentDirections.actionPinOnMapFavoriteFragment(
                        args.openMode
                    )
                )
            }
            else -> {}
        }
    }

    /**
     * Both the search result and the geocoded location end up here, always paired with the current
     * openMode.
     */
    private fun navigateToCreateFavorite(place: Place) {
        findNavController().navigateSafe(
            SearchAddressFavoriteFragmentDirections.actionCreateFavoriteFragment(
                place,
                args.openMode
            )
        )
    }

    override fun onStop() {
        super.onStop()
        // The view still exists at onStop, so the binding is valid for hiding the keyboard when
        // the screen is left.
        binding.root.hideKeyBoard()
    }

    companion object
}
