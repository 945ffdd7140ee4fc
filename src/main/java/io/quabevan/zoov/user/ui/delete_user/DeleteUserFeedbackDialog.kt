/*
 * Asks for an optional comment and drives account deletion through a DeleteUserViewModel shared at
 * activity scope. onCreateDialog inflates the binding, resets the view model unless a request is
 * loading, and wires the buttons. onCreateView returns that same binding root, and onViewCreated
 * observes the state. Confirm copies the comment into the form and calls anonymizeUser. The
 * observer then shows the loader while loading, reports errors through UserActivity and closes the
 * dialog, or navigates to the deleted-user dialog on success.
 */
package io.quabevan.zoov.user.ui.delete_user

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import io.quabevan.zoov.user.R
import io.quabevan.zoov.user.UserActivity
import io.quabevan.zoov.databinding.DialogDeleteUserFeedbackBinding

class DeleteUserFeedbackDialog : DialogFragment() {

    private lateinit var binding: DialogDeleteUserFeedbackBinding
    /**
     * Scoped to the activity, so the state and form survive this dialog being recreated. The
     * Loading check in onCreateDialog relies on this.
     */
    private val viewModel: DeleteUserViewModel by activityViewModels()
    private val args: DeleteUserFeedbackDialogArgs by navArgs()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogDeleteUserFeedbackBinding.inflate(LayoutInflater.from(context))

        // Runs every time the dialog is created, except when recreated while a deletion
        // request is still loading.
        if (viewModel.liveDataState.value != DeleteUserViewModel.State.Loading) {
            viewModel.init()
        }

        binding.negative.setOnClickListener(this::onCancelClicked)
        binding.positive.setOnClickListener(this::onConfirmClicked)

        binding.warningTitle.text =
            getString(R.string.delete_account_zendesk_popup_title, args.firstName.orEmpty())

        return AlertDialog.Builder(requireActivity())
            .setView(binding.root)
            .create()
            .apply { window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // onCreateDialog runs before this, so binding is already initialised. Returning its root
        // gives the fragment a view, and with it the viewLifecycleOwner used by the observer.
        return binding.root
    }

    private fun onCancelClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        findNavController().navigateUp()
    }

    private fun onConfirmClicked(view: View) {
        viewModel.form.comment = binding.editText.text.toString()
        viewModel.anonymizeUser(view.context, args.firstName, args.email)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.liveDataState.observe(viewLifecycleOwner) { state ->
            binding.loader.root.visibility = View.GONE

            when (state) {
                is DeleteUserViewModel.State.Error -> {
                    (activity as? UserActivity)?.showErrorMessage(state.error)
                    findNavController().navigateUp()
                }
                DeleteUserViewModel.State.Normal -> {
                } // do nothing
                DeleteUserViewModel.State.Loading -> {
                    binding.loader.root.visibility = View.VISIBLE
                }
                DeleteUserViewModel.State.FinishOnSuccess -> {
                    findNavController().navigate(
                        DeleteUserFeedbackDialogDirections.actionGlobalDeletedUserDialog()
                    )
                }
            }
        }
    }
}
