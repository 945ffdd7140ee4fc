package io.quabevan.zoov.user.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import io.quabevan.zoov.core.utils.StringUtils
import io.quabevan.zoov.user.databinding.FragmentEditEmailBinding
import io.quabevan.zoov.user.viewmodel.AccountViewModel

/**
 * Edits the e-mail (action_editEmailFragment). The address is checked here (StringUtils.emailHasError);
 * a valid one goes to AccountViewModel.setEmail (POST users/{id}/update_email), whose success pops
 * back to the profile (UserActivity).
 */
class EditEmailFragment : Fragment() {

    val args: EditEmailFragmentArgs by navArgs()
    private val accountViewModel: AccountViewModel by activityViewModels()

    val binding: FragmentEditEmailBinding by lazy {
        FragmentEditEmailBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FrameLayout {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.include.editEmailEditText.setText(args.email)
        binding.include.appbar.toolbar.toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }
        binding.include.editEmailSaveButton.setOnClickListener { saveEmail() }
    }

    private fun saveEmail() {
        val email = binding.include.editEmailEditText.text.toString().trim()
        // An empty or malformed address is shown as an error on the field and not sent.
        StringUtils.emailHasError(requireContext(), email)?.let { error ->
            binding.include.editEmailEditText.error = error
            return
        }
        accountViewModel.setEmail(email)
    }
}
