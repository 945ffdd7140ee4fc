/*
 * Lets the user edit an address: typing into an autocomplete field fetches place predictions,
 * picking one selects a place, and saving confirms it. Text changes go to the view model, whose
 * state LiveData drives the dropdown items, the Save button's enabled flag and the field text, and
 * whose confirmed place closes the screen by popping the back stack. Error events re-enable Save
 * and show a message. onViewCreated must prefill, then attach listeners, then observe.
 */
package io.quabevan.zoov.user.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import io.quabevan.ui.utils.MessageUtils
import io.quabevan.zoov.core.utils.extensions.hideKeyBoard
import io.quabevan.zoov.core.utils.extensions.showKeyboard
import io.quabevan.zoov.core.utils.mapDistinct
import io.quabevan.zoov.core.utils.observeNotNull
import io.quabevan.zoov.places.search.PlacePredictionsDropdownAdapter
import io.quabevan.zoov.user.databinding.FragmentEditAddressBinding

import kotlinx.coroutines.delay

class EditAddressFragment : Fragment() {

    private val args by navArgs<EditAddressFragmentArgs>()

    /**
     * Created once on first access and reused for the fragment's lifetime, so every method works
     * on the same views.
     */
    private val binding by lazy {
        FragmentEditAddressBinding.inflate(layoutInflater)
    }

    private val viewModel by viewModels<EditAddressViewModel>()

    /**
     * Kept so setupListeners can remove the previous watcher before adding a new one, which stops
     * repeated setup from stacking watchers that each fetch predictions.
     */
    private var addressTextWatcher: TextWatcher? = null

    /**
     * Null until observeState installs an adapter on the first predictions emission.
     */
    private val predictionAdapter: PlacePredictionsDropdownAdapter?
        get() = binding.addressAutocompleteTextView.adapter as? PlacePredictionsDropdownAdapter?

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before setupListeners, so on first creation the prefilled text is set before any
        // text watcher is attached.
        populateAddress()
        setupListeners()
        observeState()
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launchWhenResumed {
            // Waits 150 ms before requesting the keyboard; launchWhenResumed suspends the block
            // while the fragment is not resumed.
            delay(150)
            showKeyboard()
        }
    }

    private fun observeState() = with(binding) {
        // The first emission creates the adapter from a mutable copy of the list; that emission
        // and later ones also go through updateItems.
        viewModel.stateLiveData.map { it.predictions }.observe(viewLifecycleOwner) { newPredictions ->
            if (predictionAdapter == null) {
                // With no context there is no adapter, so the updateItems call below does nothing.
                context?.let {
                    addressAutocompleteTextView.setAdapter(
                        PlacePredictionsDropdownAdapter(
                            it,
                            newPredictions.toMutableList(),
                        ),
                    )
                }
            }

            predictionAdapter?.updateItems(newPredictions)
        }

        // Save is enabled only while a place is selected; its full address replaces the field
        // text, which also fires the text watcher.
        viewModel.stateLiveData.mapDistinct { it.tempSelectedPlace }.observe(viewLifecycleOwner) { newSelectedPlace ->
            saveButton.isEnabled = newSelectedPlace != null
            newSelectedPlace?.postalAddress?.addressFull?.let {
                addressAutocompleteTextView.setText(it)
                addressAutocompleteTextView.setSelection(it.length)
            }
        }

        viewModel.stateLiveData.mapDistinct { it.confirmedPlace }.observeNotNull(viewLifecycleOwner) {
            findNavController().popBackStack()
        }

        viewModel.eventsLiveData.observe(viewLifecycleOwner) { event ->
            when (event) {
                is EditAddressViewModel.Event.Error -> {
                    // Same rule as the selected-place observer: Save comes back only if a place is
                    // still selected.
                    saveButton.isEnabled = viewModel.stateLiveData.value?.tempSelectedPlace != null
                    activity?.let { MessageUtils.showErrorMessage(it, event.message) }
                }
            }
        }
    }

    private fun populateAddress() {
        args.address?.addressFull?.let {
            binding.addressAutocompleteTextView.setText(it)
            binding.addressAutocompleteTextView.setSelection(it.length)
        }
    }

    private fun setupListeners() = with(binding) {
        // Toolbar
        appbar.toolbar.toolbar.setNavigationOnClickListener { findNavController().popBackStack() }

        // Address autocomplete
        addressAutocompleteTextView.setOnClickListener {
            // Clearing the text gives the watcher an empty query, which is below the two-character
            // minimum, so no fetch is made.
            addressAutocompleteTextView.setText(null)
            viewModel.selectPlace(null)
        }

        addressTextWatcher?.let { addressAutocompleteTextView.removeTextChangedListener(it) }
        addressAutocompleteTextView.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    val query = s.toString()
                    // For example "a" sends no request, while "ab" and every longer edit each
                    // request predictions.
                    if (query.length >= 2) {
                        context?.let { viewModel.fetchNewPredictions(it, query) }
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            }.also { addressTextWatcher = it },
        )

        addressAutocompleteTextView.setOnItemClickListener { _, _, position, _ ->
            predictionAdapter
                ?.getItem(position)
                ?.let {
                    // The selected place then flows back through the observer that fills the field
                    // and enables Save.
                    viewModel.selectPlace(it.place)

                    binding.addressAutocompleteTextView.hideKeyBoard()
                }
        }

        // Save button
        saveButton.setOnClickListener {
            // Disabled immediately so repeated taps don't send more confirmations; the
            // selected-place observer re-enables it when that place changes, and an error re-enables it.
            saveButton.isEnabled = false
            viewModel.confirmPlace(it.context)
        }
    }

    private fun showKeyboard() {
        binding.addressAutocompleteTextView.showKeyboard()
    }
}
