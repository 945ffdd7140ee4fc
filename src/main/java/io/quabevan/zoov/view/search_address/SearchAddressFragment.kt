package io.quabevan.zoov.view.search_address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.launch

import io.quabevan.zoov.R
import io.quabevan.zoov.core.utils.context
import io.quabevan.zoov.core.utils.extensions.hideKeyBoard
import io.quabevan.zoov.core.utils.extensions.showKeyboard
import io.quabevan.zoov.databinding.FragmentSearchAddressBinding
import io.quabevan.zoov.network.model.place.Place
import io.quabevan.zoov.network.model.place.PlaceAbstraction
import io.quabevan.zoov.network.model.user.User
import io.quabevan.zoov.service.location.Geocoder
import io.quabevan.zoov.utils.PlacesUtils
import io.quabevan.zoov.utils.SearchHistoryHelper
import io.quabevan.zoov.utils.extension.navigateSafe
import io.quabevan.zoov.view.BaseFragment
import io.quabevan.zoov.view._recycler_adapter.PlacesRecyclerAdapter2
import io.quabevan.zoov.view.search_address.SearchAddressSpacial.Type

import com.google.android.libraries.places.api.net.PlacesClient

typealias OnSearchFragmentListener = BaseFragment.BaseFragmentListener

class SearchAddressFragment : BaseFragment<OnSearchFragmentListener>(),
    PlacesRecyclerAdapter2.OnFavoritePlaceRecyclerAdapterListener {

    // region Variable
    private var _binding: FragmentSearchAddressBinding? = null
    /**
     * Throws if read before onCreateView has set _binding, so every use must come after inflation.
     */
    private val binding: FragmentSearchAddressBinding
        get() = _binding!!
    private val navArgs: SearchAddressFragmentArgs by navArgs()

    // Variables used to make the search destination / start
    var departure: Place? = null
    var arrival: Place? = null
    // endregion

    // region OnClickListener

    /** The user clicked on the toggle button */
    private fun onSwapClicked(view: View) = swapPlaces()

    // endregion OnClickListener

    // region setup ui
    /** Bind the ui to do a search fragment */
    private fun setupViews() {
        val safePlace: PlacesClient = PlacesUtils.safelyCreateClient(requireContext())

        // The adapter used to show the searched locations
        val initialList =
            buildSearchList(navArgs.openMode == OpenMode.MODIFY_DESTINATION)

        val searchRecyclerAdapter = SearchRecyclerAdapter(
            requireContext(),
            safePlace,
            initialList,
            mainViewModel.liveDataLocation
        ).apply { listener = this@SearchAddressFragment }

        // Bind the editTexts to the adapter
        bindEditText(binding.editTextDeparture, searchRecyclerAdapter)
        bindEditText(binding.editTextDestination, searchRecyclerAdapter)

        // Bind the searchAddressAdapter to the recyclerView
        binding.searchRecyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.searchRecyclerView.adapter = searchRecyclerAdapter

        // Add small divider between elements
        DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
            val dividerDrawable = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.item_recycler_view_divider_search
            )

            // Throws if the divider drawable cannot be loaded.
            this.setDrawable(dividerDrawable!!)
            binding.searchRecyclerView.addItemDecoration(this)
        }

        // Handle the initial places showed in the edit text fields
        if (navArgs.departure?.postalAddress?.addressFull != null)
            binding.editTextDeparture.setText(navArgs.departure!!.postalAddress?.addressFull)
        else
            binding.editTextDeparture.setText(R.string.search_address_item_current_location)

        if (navArgs.arrival?.postalAddress?.addressFull != null)
            binding.editTextDestination.setText(navArgs.arrival?.postalAddress?.addressFull)

        if (navArgs.deepLinkSearchDestination != null)
            binding.editTextDestination.setText(navArgs.deepLinkSearchDestination)

        // This runs after the texts above are filled: the field being edited starts empty with the
        // keyboard open, but for the destination a start route's search hands over.
        when (navArgs.openMode) {
            OpenMode.NULL, OpenMode.MODIFY_DESTINATION -> {
                binding.editTextDestination.showKeyboard()
                binding.editTextDestination.requestFocus()
                if (navArgs.deepLinkSearchDestination == null)
                    binding.editTextDestination.setText("")
            }

            OpenMode.MODIFY_DEPARTURE -> {
                binding.editTextDeparture.showKeyboard()
                binding.editTextDeparture.requestFocus()
                binding.editTextDeparture.setText("")
            }

            else -> Unit
        }
    }

    // endregion setup ui

    // region  Edit text management
    /** Update ui and listeners when an editText got selected / deselected to search the places */
    private fun onEditFocusChanged(
        editText: AppCompatAutoCompleteTextView,
        textChangeListenerDestination: SearchBarTextWatcher,
        recyclerBaseAdapter: SearchRecyclerAdapter,
        view: View,
        hasFocus: Boolean
    ) {
        if (hasFocus) {
            // The watcher is attached only while the field has focus, so only the focused field
            // drives the adapter.
            editText.addTextChangedListener(textChangeListenerDestination)

            // Refresh the recyclerview with the current text when a new focus is set
            textChangeListenerDestination.afterTextChanged(editText.editableText)

            // If the departure is the current location, clear the text
            if (view.id == R.id.editTextDeparture && departure == null)
                editText.setText("")

            // Show the favorite adapter
            recyclerBaseAdapter.firstList =
                buildSearchList(view.id == R.id.editTextDestination)

        } else
            editText.removeTextChangedListener(textChangeListenerDestination)
    }
    // endregion

    // region function

    /** Create a list for the searchAddressRecyclerView, my location is left out for the destination */
    fun buildSearchList(isDestination: Boolean): List<PlaceAbstraction> =
        ArrayList<PlaceAbstraction>().apply {
            // My location is offered only for the departure. Then come pin on map, history and
            // favorites, in that order.
            if (!isDestination)
                add(SearchAddressSpacial(Type.MY_LOCATION))

            add(SearchAddressSpacial(Type.PIN_ON_MAP))
            addAll(SearchHistoryHelper.get(binding.context))
            ((this@SearchAddressFragment.mainViewModel.user.value) as User?)?.favoritePLacesSorted?.let {
                addAll(it)
            }
        }

    /** Return the list mode corresponding to the focused edit text,
     * will return OpenMode.NULL if none is focused */
    fun getFocusedMode(): OpenMode = when {
        // Departure is checked first. If neither field has focus, MODIFY_DESTINATION's NULL
        // counterpart is returned, which callers treat like destination mode.
        binding.editTextDeparture.hasFocus() -> OpenMode.MODIFY_DEPARTURE
        binding.editTextDestination.hasFocus() -> OpenMode.MODIFY_DESTINATION
        else -> OpenMode.NULL
    }

    // endregion

    // region Override function
    /** Create and return the view of the fragment */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSearchAddressBinding.inflate(inflater)
        return binding.root
    }

    override fun onPlaceSelected(result: Place) {
        when {
            // When the departure is being edited, fill it and move the focus to the destination
            binding.editTextDeparture.hasFocus() -> {
                // Focus moves to the destination before the departure text is set. The departure
                // watcher is removed on focus loss, so this setText does not start a search.
                binding.editTextDestination.requestFocus()
                binding.editTextDestination.selectAll()
                binding.editTextDeparture.setText(result.postalAddress?.addressFull)
                departure = result
            }
            // Finally, navigate to estimate when the destination got choose
            binding.editTextDestination.hasFocus() -> {
                // Arrival is set before navigateToEstimate, which requires it to be non-null.
                arrival = result
                navigateToEstimate()
            }
        }
    }

    override fun onSpecialSelection(type: Type) {
        super.onSpecialSelection(type)

        when (type) {
            // The user clicked on 'Pin On Map' in the adapter, navigate to the choose on map fragment
            Type.PIN_ON_MAP -> {
                binding.root.hideKeyBoard()
                val direction = SearchAddressFragmentDirections
                    .actionPinOnMapSearchAddressFragment(getFocusedMode(), departure = departure, arrival = arrival)
                findNavController().navigate(direction)
            }
            // The user clicked on 'my position' in the adapter
            Type.MY_LOCATION -> when (getFocusedMode()) {
                // Use the user location as the arrival
                OpenMode.NULL, OpenMode.MODIFY_DESTINATION -> {
                    // Does nothing if no location has been received yet.
                    val location = mainViewModel.liveDataLocation.value?.location ?: return

                    // The geocoding runs in a coroutine tied to the fragment lifecycle. Navigation
                    // waits for its result.
                    lifecycleScope.launch {
                        arrival = Geocoder.getPlace(requireContext(), location)
                        navigateToEstimate()
                    }
                }

                // Set the departure to the user location
                OpenMode.MODIFY_DEPARTURE -> {
                    // Focus moves away first, so setting the label below does not start a search
                    // through the departure watcher. A null departure stands for the current
                    // location.
                    binding.editTextDestination.requestFocus()
                    binding.editTextDeparture.setText(R.string.search_address_item_current_location)
                    departure = null
                }

                else -> Unit
            }
            else -> Unit
        }
    }


    /** Hide the keyboard when the fragment leave */
    override fun onStop() {
        binding.root.hideKeyBoard()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Init the toolbar
        setupAppbar(binding.toolbar, R.string.search_address_title)
        // The place matching the field being edited starts unset, so a new one has to be picked.
        departure = navArgs.departure
        arrival = navArgs.arrival

        when (navArgs.openMode) {
            OpenMode.MODIFY_DEPARTURE -> departure = null
            OpenMode.MODIFY_DESTINATION -> arrival = null
            else -> Unit
        }

        setupViews()
        setupSwapButton()
    }
    // endregion

    // region Other functions
    /** Navigate to the estimate fragment */
    fun navigateToEstimate() {
        binding.editTextDestination.hideKeyBoard()
        // Arrival must be non-null here. A null departure means the current location.
        val direction = SearchAddressFragmentDirections.actionEstimateFragment(
            arrival!!,
            departure
        )
        findNavController().navigateSafe(direction)
    }
    // endregion

    // region Bind ui function
    private fun setupSwapButton() =
        binding.fabSwap.setOnClickListener(this::onSwapClicked)
    // endregion

    // region Algorithm function
    /** Bind the edit texts to do query requests and manage focus */
    private fun bindEditText(
        editText: AppCompatAutoCompleteTextView,
        recyclerBaseAdapter: SearchRecyclerAdapter,
    ) {
        // Define the threshold of this edit text
        editText.threshold = 3

        // Create the watcher bound to the adapter
        val textChangeListenerDestination =
            SearchBarTextWatcher(recyclerBaseAdapter, null)

        // Manage the watcher when the focus changes
        editText.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            onEditFocusChanged(editText, textChangeListenerDestination, recyclerBaseAdapter, view, hasFocus)
        }
    }

    /** Switch the departure and arrival, and their edittext content */
    private fun swapPlaces() {
        val hasFocusDeparture = binding.editTextDeparture.hasFocus()
        val hasFocusDestination = binding.editTextDestination.hasFocus()

        // Clearing focus removes both text watchers, so the setText calls below do not start
        // searches. Focus is read before this, because it is lost here.
        binding.editTextDeparture.clearFocus()
        binding.editTextDestination.clearFocus()

        val temp = departure
        departure = arrival
        arrival = temp

        binding.editTextDeparture.setText(departure?.postalAddress?.addressFull)
        binding.editTextDestination.setText(arrival?.postalAddress?.addressFull)

        // The label is only needed when the departure field will not get focus. When it does get
        // focus, onEditFocusChanged clears it anyway.
        if (hasFocusDeparture && departure == null)
            binding.editTextDeparture.setText(R.string.search_address_item_current_location)

        when {
            // Focus follows the swapped content, so the place that was being edited stays the one
            // being edited.
            hasFocusDeparture -> binding.editTextDestination.requestFocus()
            hasFocusDestination -> binding.editTextDeparture.requestFocus()
        }
    }
    // endregion

    companion object {}
}
