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
import io.quabevan.zoov.user.databinding.FragmentEditPhoneBinding
import io.quabevan.zoov.user.viewmodel.AccountViewModel

/**
 * Edits the phone number (action_editPhoneFragment) with the country picker. AccountViewModel.setPhone
 * checks the number (StringUtils.phoneHasError) before POST users/{id}/set_phone; its success pops
 * back to the profile (UserActivity).
 */
class EditPhoneFragment : Fragment() {

    val args: EditPhoneFragmentArgs by navArgs()
    private val accountViewModel: AccountViewModel by activityViewModels()

    val binding: FragmentEditPhoneBinding by lazy {
        FragmentEditPhoneBinding.inflate(layoutInflater)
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
        // Ties the edit text to the picker, so that isValidFullNumber and fullNumberWithPlus read it.
        binding.countryCodePicker.registerCarrierNumberEditText(binding.phoneEditText)
        args.phone?.let { binding.countryCodePicker.fullNumber = it }
        binding.appbar.toolbar.toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }
        binding.editPhoneSaveButton.setOnClickListener { savePhone() }
    }

    private fun savePhone() {
        // A number the picker validates goes in international form; anything else goes as typed,
        // for the view model's own check to reject.
        val phone = if (binding.countryCodePicker.isValidFullNumber) {
            binding.countryCodePicker.fullNumberWithPlus
        } else {
            binding.phoneEditText.text.toString()
        }
        accountViewModel.setPhone(requireContext(), phone)
    }
}
