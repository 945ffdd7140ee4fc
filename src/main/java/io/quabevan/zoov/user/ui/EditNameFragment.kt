package io.quabevan.zoov.user.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import io.quabevan.zoov.user.databinding.FragmentEditNameBinding
import io.quabevan.zoov.user.viewmodel.AccountViewModel

/**
 * The name edit screen (fragment_edit_name) that the first- and last-name edits share: the name is
 * checked here; a valid one goes to the view model's setter, whose success pops back to the profile.
 */
abstract class EditNameFragment : Fragment() {

    protected val accountViewModel: AccountViewModel by activityViewModels()

    val binding: FragmentEditNameBinding by lazy {
        FragmentEditNameBinding.inflate(layoutInflater)
    }

    @get:StringRes
    protected abstract val title: Int
    protected abstract val initialName: String?
    protected abstract fun nameError(context: Context, name: String): String?
    protected abstract fun save(name: String)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.editNameTitle.setText(title)
        binding.editNameEditText.setText(initialName)
        binding.appbar.toolbar.toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }
        binding.saveButton.setOnClickListener { saveName() }
    }

    private fun saveName() {
        val name = binding.editNameEditText.text.toString().trim()
        // An empty name is shown as an error on the field and not sent.
        nameError(requireContext(), name)?.let { error ->
            binding.editNameEditText.error = error
            return
        }
        save(name)
    }
}
