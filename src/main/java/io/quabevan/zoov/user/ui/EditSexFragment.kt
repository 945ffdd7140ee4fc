/*
 * Lets the user pick one of three sex values, preselected from the navigation argument, and passes
 * the choice to the activity-scoped AccountViewModel. The selected flags of the three container
 * views hold the state. Each select function sets exactly one of them to true, and selectedSex
 * reads them back. Clicking a container or its icon selects that option and enables the save
 * button. Saving disables the button again and hands the current selection to setSex.
 */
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
import io.quabevan.zoov.network.model.user.Sex
import io.quabevan.zoov.user.databinding.FragmentEditSexBinding
import io.quabevan.zoov.user.viewmodel.AccountViewModel

class EditSexFragment : Fragment() {

    /**
     * navArgs builds this from the fragment's arguments bundle through
     * EditSexFragmentArgs.fromBundle, so a missing or null "sex" entry throws when it is first
     * read.
     */
    val args: EditSexFragmentArgs by navArgs()
    /**
     * Scoped to the hosting activity, so other fragments in that activity share this same
     * AccountViewModel instance.
     */
    private val accountViewModel: AccountViewModel by activityViewModels()

    /**
     * Inflated on first access with the fragment's own layoutInflater and no parent; that one
     * instance backs every later access.
     */
    val binding: FragmentEditSexBinding by lazy {
        FragmentEditSexBinding.inflate(layoutInflater)
    }

    override fun onStart() {
        super.onStart()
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

        // The initial selection calls the select functions directly, not the click listeners, so
        // it leaves the save button's enabled state unchanged.
        updateSelectionFromArgs()

        bindListeners()
    }

    private fun bindListeners() {
        // The back arrow pops one back-stack entry and leaves without calling setSex.
        binding.appbar.toolbar.toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }

        // A container and its icon share the same handler, so tapping either one selects the
        // option. Reselecting the option that is already selected still enables save.
        binding.editSexMaleButtonContainer.setOnClickListener {
            selectMale()
            enableSaveButton()
        }

        binding.editSexMaleButtonIcon.setOnClickListener {
            selectMale()
            enableSaveButton()
        }

        binding.editSexFemaleButtonContainer.setOnClickListener {
            selectFemale()
            enableSaveButton()
        }

        binding.editSexFemaleButtonIcon.setOnClickListener {
            selectFemale()
            enableSaveButton()
        }

        binding.editSexUndefinedButtonContainer.setOnClickListener {
            selectUndefined()
            enableSaveButton()
        }

        binding.editSexUndefinedButtonIcon.setOnClickListener {
            selectUndefined()
            enableSaveButton()
        }

        binding.editSexSaveButton.setOnClickListener {
            saveSex()
        }
    }

    /**
     * For any Sex value other than these three, no container becomes selected, and selectedSex
     * then reports UNDEFINED.
     */
    private fun updateSelectionFromArgs() = when(args.sex) {
        Sex.UNDEFINED -> selectUndefined()
        Sex.MALE -> selectMale()
        Sex.FEMALE -> selectFemale()
        else -> Unit
    }


    /**
     * Checks male first, then female, and treats every other state as UNDEFINED, including none
     * selected. Example: after selectFemale, male is false and female is true, so the result is
     * FEMALE.
     */
    val selectedSex get() = when {
        binding.editSexMaleButtonContainer.isSelected -> Sex.MALE
        binding.editSexFemaleButtonContainer.isSelected -> Sex.FEMALE
        else -> Sex.UNDEFINED
    }

    private fun disableSaveButton() {
        binding.editSexSaveButton.isEnabled = false
    }

    private fun enableSaveButton() {
        binding.editSexSaveButton.isEnabled = true
    }

    private fun saveSex() {
        // Disabled before the view model call, so a second tap cannot resend the value until
        // another option is clicked.
        disableSaveButton()
        accountViewModel.setSex(selectedSex)
    }


    /**
     * Each select function clears the other two flags, which keeps exactly one container selected;
     * selectedSex relies on that.
     */
    fun selectMale() = with (binding) {
        editSexMaleButtonContainer.isSelected = true
        editSexFemaleButtonContainer.isSelected = false
        editSexUndefinedButtonContainer.isSelected = false
    }

    fun selectFemale() = with (binding) {
        editSexMaleButtonContainer.isSelected = false
        editSexFemaleButtonContainer.isSelected = true
        editSexUndefinedButtonContainer.isSelected = false
    }

    fun selectUndefined() = with (binding) {
        editSexMaleButtonContainer.isSelected = false
        editSexFemaleButtonContainer.isSelected = false
        editSexUndefinedButtonContainer.isSelected = true
    }
}
