/*
 * Lists the user's RFID passes from the state of a view model shared across the activity. Each
 * state update first hides the loader, then shows the loader, an error, an empty screen with an
 * add button, or a list. Tapping a row opens ModalRfidOption, a bottom sheet for that pass. Its
 * positive button runs a delete listener, which asks the view model to delete the pass, and then
 * closes the sheet. The plus icon and the add button both lead to pairing.
 */
package io.quabevan.zoov.view.pass_rfid.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import io.quabevan.zoov.R
import io.quabevan.zoov.api.rfid.model.RfidProductsResponse
import io.quabevan.zoov.core.utils.dp
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.databinding.FragmentListRfidBinding
import io.quabevan.zoov.databinding.ModalRfidOptionBinding
import io.quabevan.zoov.network.model.user.User
import io.quabevan.zoov.view.BaseBottomSheetDialogFragment
import io.quabevan.zoov.view.BaseFragment

@StabilityInferred(parameters = 0)
class ListRfidFragment : BaseFragment<BaseFragment.BaseFragmentListener>() {

    /**
     * Non-null only between onCreateView and the end of the view; reading binding while this is
     * null throws.
     */
    private var _binding: FragmentListRfidBinding? = null
    private val binding: FragmentListRfidBinding get() = _binding!!

    /**
     * Scoped to the activity, so the state outlives this fragment's view and is observed again
     * when the view is rebuilt.
     */
    private val viewModel: ListRfidFragmentViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentListRfidBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.appbar.toolbar.setNavigationOnClickListener {
            // Pops back to the home fragment and keeps it on the stack.
            findNavController().popBackStack(R.id.homeFragment, false)
        }
        binding.appbar.toolbar.title = getString(R.string.rfid_page_title)

        binding.plusIcon.setOnClickListener {
            navigateToPairing()
        }

        // Runs each time the view is created, so returning to this screen reloads the user.
        viewModel.fetchUser()
        // An options sheet that the fragment manager recreated has lost its delete listener.
        (requireFragmentManager().findFragmentByTag("ModalRfidOption") as? ModalRfidOption)?.let { modal ->
            modal.setDeleteClickListener { viewModel.deleteProduct(modal.rfidTag) }
        }

        // Every state starts by hiding the loader, so only Loading leaves it visible.
        viewModel.liveDataState.observe(viewLifecycleOwner) { state ->
            binding.layoutLoader.root.visibility = View.GONE

            ZoovLog.UI.i("ListRfidFragment state = $state")
            when (state) {
                is ListRfidFragmentViewModel.State.Error -> showErrorMessage(state.errorMessage)
                ListRfidFragmentViewModel.State.Loading -> {
                    binding.layoutLoader.root.visibility = View.VISIBLE
                }
                ListRfidFragmentViewModel.State.NoRfidPass -> {
                    showNoRfidPass()
                }
                is ListRfidFragmentViewModel.State.Normal -> showRfidList(
                    state.list,
                    state.rfidProducts,
                    state.showSuccessMessage,
                )
            }
        }
    }

    /**
     * The empty screen replaces both the list and the plus icon with a single add button.
     */
    private fun showNoRfidPass() {
        with(binding) {
            addRfidPass.visibility = View.VISIBLE
            addRfidPass.setOnClickListener {
                navigateToPairing()
            }
            plusIcon.visibility = View.GONE
            list.visibility = View.GONE
        }
    }

    private fun navigateToPairing() {
        findNavController().navigate(ListRfidFragmentDirections.actionRfidPairingMethodFragment())
    }

    private fun showRfidList(
        list: List<User.RfidTag>,
        rfidProducts: List<RfidProductsResponse.RfidProduct>,
        showSuccessMessage: Boolean,
    ) {
        // The flag comes with the Normal state, and its message reports a removed card.
        if (showSuccessMessage) {
            showSuccessMessage(getString(R.string.notif_transport_card_removed))
        }
        // A new adapter is built for each Normal state. The sheet's tag must match the one looked
        // up in onViewCreated so the listener can be attached again after the sheet is recreated.
        val adapter = ListRfidAdapter(list, rfidProducts) { rfidTag, rfidProductName ->
            val modal = ModalRfidOption(rfidTag, rfidProductName)
            modal.setDeleteClickListener {
                viewModel.deleteProduct(rfidTag)
            }
            modal.show(requireFragmentManager(), "ModalRfidOption")
        }
        // This method runs for every Normal state, so spacing is added only when the list has no
        // decoration yet; without that check the gaps would stack. The 4dp converts to pixels and
        // is truncated to an Int.
        context?.takeIf { binding.list.itemDecorationCount == 0 }?.let {
            val space = it.dp(4f)
            binding.list.addItemDecoration(SpacesItemDecoration(space.toInt()))
        }
        binding.addRfidPass.visibility = View.GONE
        binding.plusIcon.visibility = View.VISIBLE
        binding.list.visibility = View.VISIBLE
        binding.list.adapter = adapter
    }

    /**
     * A no-argument constructor is needed because the fragment manager recreates fragments through
     * it. The delete listener is not kept in the arguments, so it is lost on recreation.
     */
    @StabilityInferred(parameters = 0)
    class ModalRfidOption(): BaseBottomSheetDialogFragment() {
        // In the arguments, so that a sheet that the fragment manager recreates shows the same pass.
        constructor(rfidTag: User.RfidTag, card: String) : this() {
            arguments = Bundle().apply { putSerializable("rfidTag", rfidTag); putString("card", card) }
        }

        /**
         * Read from the arguments on every access; this throws if the sheet has no arguments or
         * the stored value is not an RfidTag.
         */
        val rfidTag: User.RfidTag get() = requireArguments().getSerializable("rfidTag") as User.RfidTag
        /**
         * May be null, and the title then shows no text.
         */
        private val card: String? get() = requireArguments().getString("card")

        private var _binding: ModalRfidOptionBinding? = null
        private val binding: ModalRfidOptionBinding get() = _binding!!

        /**
         * While this is null, the positive button only closes the sheet.
         */
        private var deleteClickListener: ((View) -> Unit)? = null

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            _binding = ModalRfidOptionBinding.inflate(inflater)
            return binding.root
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            binding.item.title.text = card
            binding.item.subtitle.text = rfidTag.printedId ?: rfidTag.uid ?: ""
            // The listener runs before dismiss, so the delete request is sent before the sheet
            // goes away.
            binding.positive.setOnClickListener {
                deleteClickListener?.invoke(it)
                dismiss()
            }
            binding.negative.setOnClickListener {
                dismiss()
            }
        }

        /**
         * Replaces any earlier listener; only the last one set is called.
         */
        fun setDeleteClickListener(function: (View) -> Unit) {
            deleteClickListener = function
        }
    }
}
