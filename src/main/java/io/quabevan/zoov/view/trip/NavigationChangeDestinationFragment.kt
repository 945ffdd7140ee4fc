/*
 * Lets the user pick a new trip destination from a search list and passes it to a confirmation
 * screen. The view binding is created in onCreateView, and the other methods read it through the
 * non-null getter. onViewCreated builds a search adapter seeded with search history and favorite
 * places. It also installs a focus listener that feeds typed text to that adapter only while the
 * field is focused. A chosen place, or the current location resolved through Geocoder, is stored
 * in arrival and then sent as the navigation argument. onResume and onPause switch the soft-input
 * mode and show or hide the keyboard.
 */
package io.quabevan.zoov.view.trip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import io.quabevan.zoov.R
import io.quabevan.zoov.network.model.place.PlaceAbstraction
import io.quabevan.zoov.core.utils.getContext
import io.quabevan.zoov.core.utils.extensions.hideKeyBoard
import io.quabevan.zoov.core.utils.extensions.showKeyboard
import io.quabevan.zoov.databinding.FragmentNavigationChangeDestinationBinding
import io.quabevan.zoov.network.model.place.Place
import io.quabevan.zoov.service.location.Geocoder
import io.quabevan.zoov.utils.PlacesUtils
import io.quabevan.zoov.utils.SearchHistoryHelper
import io.quabevan.zoov.utils.extension.navigateSafe
import io.quabevan.zoov.view._recycler_adapter.PlacesRecyclerAdapter2
import io.quabevan.zoov.view.search_address.OpenMode
import io.quabevan.zoov.view.search_address.SearchAddressSpacial
import io.quabevan.zoov.view.search_address.SearchBarTextWatcher
import io.quabevan.zoov.view.search_address.SearchRecyclerAdapter
import kotlinx.coroutines.launch

class NavigationChangeDestinationFragment :
    BaseTripFragment(),
    PlacesRecyclerAdapter2.OnFavoritePlaceRecyclerAdapterListener {
    private var _binding: FragmentNavigationChangeDestinationBinding? = null

    /**
     * Throws through the !! if read before onCreateView has set _binding.
     */
    val binding: FragmentNavigationChangeDestinationBinding
        get() = _binding!!

    /**
     * Set just before navigateToConfirm, either from a selected place or from the geocoded current
     * location.
     */
    var arrival: Place? = null

    /**
     * Only two results are possible, and onSpecialSelection treats both alike, so this check never
     * blocks the my-location branch.
     */
    private fun resolveOpenMode(): OpenMode =
        when {
            binding.editTextDestination.hasFocus() -> OpenMode.MODIFY_DESTINATION
            else -> OpenMode.NULL
        }

    private fun navigateToConfirm() {
        binding.editTextDestination.hideKeyBoard()

        // The !! means this must only run after arrival has been assigned, or it throws.
        val action =
            NavigationChangeDestinationFragmentDirections.actionNavigationConfirmNewDestinationFragment(
                this.arrival!!,
            )

        findNavController().navigateSafe(
            action,
        )
    }

    private fun setupSearchRecycler() {
        // The initial list is built with true, so it holds history and favorites without a
        // my-location entry.
        val adapter =
            SearchRecyclerAdapter(
                requireContext(),
                PlacesUtils
                    .safelyCreateClient(requireContext()),
                buildSearchList(true),
                this.mainViewModel.liveDataLocation,
            ).apply {
                listener = this@NavigationChangeDestinationFragment
            }

        bindSearchFocus(binding.editTextDestination, adapter)

        binding.searchRecyclerView.layoutManager =
            LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false)
        binding.searchRecyclerView.adapter = adapter

        val dividerItemDecoration =
            DividerItemDecoration(
                requireContext(),
            LinearLayoutManager.VERTICAL,
        )

        val drawable =
            ContextCompat.getDrawable(
                requireContext(),
            R.drawable.item_recycler_view_divider_search,
        )

        dividerItemDecoration
            .setDrawable(drawable!!)
        binding.searchRecyclerView.addItemDecoration(dividerItemDecoration)
    }

    private fun bindSearchFocus(
        editText: AppCompatAutoCompleteTextView,
        recyclerBaseAdapter: SearchRecyclerAdapter,
    ) {
        // Android's dropdown suggestions for this view start only after three typed characters.
        editText.threshold = 3

        val textChangeListenerDestination = SearchBarTextWatcher(recyclerBaseAdapter, null)

        // The watcher is added on each focus gain and removed on each loss, so at most one
        // registration is live at a time.
        editText.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                editText.addTextChangedListener(textChangeListenerDestination)
                // Runs the watcher once on the current text so the adapter reflects what is
                // already in the field.
                textChangeListenerDestination.afterTextChanged(editText.editableText)
                if (view.id == R.id.editTextDeparture) {
                    editText.setText("")
                }
                // Rebuilt on every focus gain so history and favorites changed since setup are
                // shown.
                recyclerBaseAdapter.firstList =
                    buildSearchList(
                        view.id == R.id.editTextDestination,
                    )
            } else {
                editText.removeTextChangedListener(textChangeListenerDestination)
            }
        }
    }

    /**
     * Order is my-location (only when false), then history, then favorites once the user is
     * loaded; e.g. 2 history entries and 3 favorites give 6 items for false and 5 for true.
     */
    private fun buildSearchList(isDestinationNotDeparture: Boolean): List<PlaceAbstraction> {
        val list = mutableListOf<PlaceAbstraction>()
        if (!isDestinationNotDeparture) list.add(SearchAddressSpacial(SearchAddressSpacial.Type.MY_LOCATION))
        list.addAll(SearchHistoryHelper.get(binding.getContext()))
        mainViewModel
            .user.value
            ?.favoritePLacesSorted
            ?.let {
                list.addAll(it)
            }
        return list
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentNavigationChangeDestinationBinding.inflate(inflater)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Pan mode while paused, resize mode while resumed; the keyboard is hidden so it does not
        // stay open over the next screen.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        binding.root.hideKeyBoard()
    }

    override fun onPlaceSelected(result: Place) {
        // Selections made while the destination field lacks focus are ignored, so arrival is left
        // unchanged and no navigation happens.
        if (binding.editTextDestination.hasFocus()) {
            this.arrival = result
            navigateToConfirm()
        }
    }

    override fun onResume() {
        super.onResume()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        binding.editTextDestination.requestFocus()
        binding.editTextDestination.showKeyboard()
    }

    override fun onSpecialSelection(type: SearchAddressSpacial.Type) {
        super.onSpecialSelection(type)
        when (type) {
            SearchAddressSpacial.Type.MY_LOCATION -> {
                when (resolveOpenMode()) {
                    OpenMode.NULL, OpenMode.MODIFY_DESTINATION -> {
                        // The location is read before the coroutine starts; nothing happens while
                        // it is not known yet.
                        val location =
                            mainViewModel
                                .liveDataLocation.value?.location ?: return
                        // Geocoding runs in a coroutine tied to the fragment lifecycle, and
                        // navigation waits until the place has been resolved.
                        lifecycleScope.launch {
                            this@NavigationChangeDestinationFragment.arrival =
                                Geocoder.getPlace(
                                    requireContext(),
                                    location,
                                )
                            navigateToConfirm()
                        }
                    }

                    else -> {}
                }
            }

            else -> {}
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        enableNavigationMode = false
        setupSearchRecycler()
        initMapActions(binding.includeMapActions, null)
        // Tapping the background pops the back stack without choosing a destination.
        binding.background.setOnClickListener {
            findNavController().popBackStack()
        }
    }
}
