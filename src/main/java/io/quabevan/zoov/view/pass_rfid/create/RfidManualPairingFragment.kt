/*
 * Lets the user pair an RFID card by typing its printed id and choosing a card type from a
 * spinner. Spinner picks and the next button become actions sent to the view model. Three mapped
 * views of its state refill the spinner, show the loader and show the chosen product's hint.
 * One-off events either return to the card list or show an error. The empty spinner adapter is
 * installed before the products observer starts, so the first product list has an adapter to land
 * in.
 */
package io.quabevan.zoov.view.pass_rfid.create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.map
import androidx.navigation.fragment.findNavController
import io.quabevan.zoov.R
import io.quabevan.zoov.core.utils.context
import io.quabevan.zoov.databinding.FragmentRfidManualPairingBinding
import io.quabevan.zoov.view.BaseFragment

class RfidManualPairingFragment : BaseFragment<BaseFragment.BaseFragmentListener>() {

    private val viewModel: RfidManualPairingViewModel by viewModels()

    /**
     * Inflated lazily from the fragment's own inflater and kept for the fragment's lifetime;
     * onCreateView returns its root.
     */
    private val binding by lazy { FragmentRfidManualPairingBinding.inflate(layoutInflater) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeState()
        observeEvents()
    }

    private fun setupViews() {
        setupAppbar(binding.appbar.toolbar, R.string.add_rfid_card_title)

        binding.rfidTypeSpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // The spinner position indexes straight into the state's products, which works
                    // because the adapter is filled from that same list in the same order; a
                    // missing state or product list gives a null selection.
                    val selectedProduct = viewModel.getState().value?.products?.get(position)

                    viewModel.handle(RfidManualPairingViewModel.Action.SelectProduct(selectedProduct))
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    // Do nothing
                }
            }
        binding.nextButton.setOnClickListener {
            val printedId = binding.rfidPrintedIdEditText.text.toString()
            viewModel.handle(RfidManualPairingViewModel.Action.Pair(printedId))
        }
    }

    private fun observeState() {
        setSpinnerAdapter(ArrayAdapter(binding.context, R.layout.rfid_type_item, ArrayList<String>()))

        viewModel.getState().map { it.products }.observe(viewLifecycleOwner) { products ->
            spinnerArrayAdapter?.let {
                it.updateAdapter(products.map {
                    it.card
                })
            }
        }

        viewModel.getState().map { it.isLoading }.observe(viewLifecycleOwner) { isLoading ->
            binding.layoutLoader.root.isVisible = isLoading
        }

        viewModel.getState().map { it.selectedProduct }
            .observe(viewLifecycleOwner) { product ->
                binding.rfidUserHint.text = product?.localizedHint ?: ""
                // The group is hidden whenever the hint is blank, so a null product, mapped to an
                // empty string above, hides it.
                binding.userHintGroup.isVisible = binding.rfidUserHint.text.isNotBlank()
            }
    }

    private fun observeEvents() {
        viewModel.events.observe(viewLifecycleOwner) {
            when (it) {
                is RfidManualPairingViewModel.Event.Success -> {
                    // Non-inclusive pop returns to the card list screen and keeps it on the back
                    // stack.
                    findNavController().popBackStack(R.id.listRfidFragment, false)
                    showSuccessMessage(R.string.add_rfid_card_success)
                }
                is RfidManualPairingViewModel.Event.Error -> {
                    showErrorMessage(R.string.add_rfid_card_manual_error)
                }

            }
        }
    }

    /**
     * Clearing before adding makes the spinner show exactly the new list rather than appending to
     * the old one.
     */
    private fun <T> ArrayAdapter<T>.updateAdapter(data: List<T>) {
        clear()
        addAll(data)
        notifyDataSetChanged()
    }

    /**
     * The safe cast yields null for any other adapter type, which turns the products update into a
     * no-op.
     */
    private val spinnerArrayAdapter
        get() = binding.rfidTypeSpinner.adapter as? ArrayAdapter<String>

    private fun setSpinnerAdapter(value: ArrayAdapter<String>) {
        binding.rfidTypeSpinner.adapter = value
    }

}
