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
import io.quabevan.zoov.user.databinding.FragmentEditBirthdateBinding
import io.quabevan.zoov.user.viewmodel.AccountViewModel

/**
 * Edits the birth date (action_editBirthDateFragment) as dd/MM/yyyy through DateInputMask; save is
 * enabled only for a valid past date, which goes to AccountViewModel.setBirthDate (PATCH users/{id}
 * {birthdate}); its success pops back to the profile (UserActivity).
 */
class EditBirthDateFragment : Fragment(), DateInputMask.DateInputMaskListener {

    val args: EditBirthDateFragmentArgs by navArgs()
    private val accountViewModel: AccountViewModel by activityViewModels()

    val binding: FragmentEditBirthdateBinding by lazy {
        FragmentEditBirthdateBinding.inflate(layoutInflater)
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
        // The current date is written before the mask listens, so the mask does not reshape it.
        binding.editBirthDateEditText.setText(args.birthDate?.let { StringUtils.getFrenchFormatDatePretty(it) })
        val mask = DateInputMask(this, binding.editBirthDateEditText)
        mask.listen()
        dateIsValid(mask.dateIsValid())
        binding.appbar.toolbar.toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }
        binding.editBirthDateSaveButton.setOnClickListener { saveBirthDate() }
    }

    override fun dateIsValid(isValid: Boolean) {
        binding.editBirthDateSaveButton.isEnabled = isValid
    }

    private fun saveBirthDate() {
        StringUtils.getFrenchFormatDate(binding.editBirthDateEditText.text.toString())?.let {
            accountViewModel.setBirthDate(it)
        }
    }
}
