package io.quabevan.zoov.user.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import io.quabevan.zoov.core.utils.StringUtils
import io.quabevan.zoov.user.R
import io.quabevan.zoov.user.databinding.FragmentEditNameBinding
import io.quabevan.zoov.user.viewmodel.AccountViewModel

/**
 * Edits the first name (action_editFirstNameFragment). The name is checked here; a valid one goes
 * to AccountViewModel.setFirstName, whose success pops back to the profile (UserActivity).
 */
class EditFirstNameFragment : Fragment() {

    val args: EditFirstNameFragmentArgs by navArgs()
    private val accountViewModel: AccountViewModel by activityViewModels()

    val binding: FragmentEditNameBinding by lazy {
        FragmentEditNameBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.editNameTitle.setText(R.string.account_first_name)
        binding.editNameEditText.setText(args.firstName)
        binding.appbar.toolbar.toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }
        binding.saveButton.setOnClickListener { saveFirstName() }
    }

    private fun saveFirstName() {
        val firstName = binding.editNameEditText.text.toString().trim()
        // An empty name is shown as an error on the field and not sent.
        StringUtils.firstNameHasError(requireContext(), firstName)?.let { error ->
            binding.editNameEditText.error = error
            return
        }
        accountViewModel.setFirstName(firstName)
    }
}
