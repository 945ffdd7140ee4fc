/*
 * Lets the user relabel, retype, save or delete a favorite place, or create one when the
 * navigation arguments say so. onCreate reads the place and the creation flag, and onViewCreated
 * fills the fields, selects the type and wires the listeners. A delayed post then opens the
 * keyboard on the label field. Every label edit or type change reruns updateSaveButtonState, which
 * allows saving only for a non-empty label that differs from the held place. Saves and deletes go
 * to the activity-scoped AccountViewModel.
 */
package io.quabevan.zoov.user.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import io.quabevan.zoov.core.utils.extensions.hideKeyBoard
import io.quabevan.zoov.core.utils.extensions.showKeyboard
import io.quabevan.zoov.network.model.place.FavoritePlace
import io.quabevan.zoov.user.databinding.FragmentEditFavoritePlaceBinding
import io.quabevan.zoov.user.viewmodel.AccountViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class EditFavoritePlaceFragment : Fragment() {

    /**
     * Created once per fragment instance on first access; onCreateView returns this same root each
     * time.
     */
    private val binding by lazy { FragmentEditFavoritePlaceBinding.inflate(layoutInflater) }
    /**
     * Scoped to the activity, so other fragments in the same activity share this AccountViewModel
     * instance.
     */
    private val viewModel by activityViewModels<AccountViewModel>()
    private val handler = Handler(Looper.getMainLooper())

    private var favoritePlace: FavoritePlace? = null
    private val navArgs: EditFavoritePlaceFragmentArgs by navArgs()
    private var creatingFavoritePlace = false
    /**
     * Starts as PLACE and is overwritten by updateTypeSelection during setupUi.
     */
    private var type: FavoritePlace.Type = FavoritePlace.Type.PLACE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an arguments bundle, favoritePlace stays null and creatingFavoritePlace stays
        // false.
        arguments?.run {
            favoritePlace = navArgs.place
            creatingFavoritePlace = navArgs.isCreatingFavoritePlace
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FrameLayout {
        return binding.root
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs 150 ms later on the main looper, so it always comes after setupUi and
        // setupListeners have finished.
        handler.postDelayed( {
            focusLabelField()
        }, 150)
        setupUi()
        setupListeners()
    }

    private fun setupListeners() {
        binding.include.appbar.toolbar.toolbar.setNavigationOnClickListener { navigateBack(it) }
        binding.include.editFavoritePlaceLabelEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                updateSaveButtonState()
            }

            override fun afterTextChanged(s: Editable) {
            }

        })
        binding.include.editFavPlaceSaveButton.setOnClickListener { onSaveClick(it) }
        binding.include.deleteFavoritePlaceButton.setOnClickListener { onDeleteClick(it) }
    }

    fun navigateBack(view: View) {
        findNavController().popBackStack()
    }

    fun onSaveClick(view: View) {
        savePlace()
    }

    fun onDeleteClick(view: View) {
        deletePlace()
    }

    private fun setupUi() {
        Timber.i("setUI - Place" + favoritePlace)
        // If place, postalAddress or addressPrimary is null, the chain passes null, which leaves
        // the field empty.
        binding.include.editFavoritePlaceAddress.setText(favoritePlace?.place?.postalAddress?.addressPrimary)
        binding.include.deleteFavoritePlaceButton.visibility = View.VISIBLE
        // The label must be filled before updateTypeSelection, because that call reruns
        // updateSaveButtonState, which reads the label. The TextWatcher is not attached yet, so
        // this setText does not trigger it.
        populateLabel()
        updateTypeSelection()
        if (creatingFavoritePlace) {
            hideDeleteButton()
        }
    }

    private fun disableSaveButton() {
        binding.include.editFavPlaceSaveButton.isEnabled = false
    }
    private fun enableSaveButton() {
        binding.include.editFavPlaceSaveButton.isEnabled = true
    }

    fun focusLabelField() {
        binding.include.editFavoritePlaceLabelEditText.showKeyboard()
    }

    fun setHomeType() {
        type = FavoritePlace.Type.HOME
        updateSaveButtonState()
    }

    fun setOfficeType() {
        type = FavoritePlace.Type.OFFICE
        updateSaveButtonState()
    }

    fun setPlaceType() {
        type = FavoritePlace.Type.PLACE
        updateSaveButtonState()
    }

    fun updateTypeSelection() {
        when (favoritePlace?.type) {
            FavoritePlace.Type.HOME -> setHomeType()
            FavoritePlace.Type.OFFICE -> setOfficeType()

            else -> setPlaceType()
        }
    }

    /**
     * With no held place, the comparison is against null, so any type counts as changed. For
     * example, PLACE != null gives true.
     */
    fun isTypeChanged(): Boolean {
        return type != favoritePlace?.type
    }

    fun isLabelChanged(): Boolean {
        // A stored null label differs from any text, including an empty field, because "" != null.
        val newLabel = binding.include.editFavoritePlaceLabelEditText.text.toString()
        return newLabel != favoritePlace?.label
    }

    fun isLabelNotEmpty(): Boolean {
        return binding.include.editFavoritePlaceLabelEditText.text != null &&
                binding.include.editFavoritePlaceLabelEditText.text.toString().isNotEmpty()
    }

    fun populateLabel() {
        if (favoritePlace?.label != null) {
            binding.include.editFavoritePlaceLabelEditText.setText(favoritePlace?.label)
            // Puts the cursor after the last character of the filled label.
            binding.include.editFavoritePlaceLabelEditText.setSelection(binding.include.editFavoritePlaceLabelEditText.text!!.length)
        }
    }

    fun hasUnsavedChanges() = isTypeChanged() || isLabelChanged()

    fun hideDeleteButton() {
        binding.include.deleteFavoritePlaceButton.visibility = View.GONE
    }

    fun updateSaveButtonState() {
        // Example: a HOME place labelled "Gym" stays disabled until the text or the type changes.
        // After the label is changed to "Gym2", the button is enabled, but clearing the field
        // disables it again.
        if (isLabelNotEmpty() && hasUnsavedChanges()) {
            enableSaveButton()
        } else {
            disableSaveButton()
        }
    }

    fun deletePlace() {
        viewModel.deleteFavoritePlace(favoritePlace!!)
    }

    fun savePlace() {
        // The copy replaces the held place, so later change checks compare against the saved label
        // and type. When the held place is null, it stays null.
        favoritePlace = favoritePlace?.copy(
            label = binding.include.editFavoritePlaceLabelEditText.text.toString(),
            type = type
        )
        binding.include.editFavoritePlaceLabelEditText.hideKeyBoard()
        // Let the keyboard close before the update is sent
        lifecycleScope.launch{
            // lifecycleScope cancels this coroutine if the fragment is destroyed during the delay,
            // and the update is then never sent.
            delay(150)
            viewModel.updateFavoritePlace(favoritePlace!!)
        }

    }
}
