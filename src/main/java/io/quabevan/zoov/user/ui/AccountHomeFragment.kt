/*
 * Shows the signed-in user's account page: personal-detail rows, links to edit screens, policy
 * pages, account deletion and the app version. The user and per-field settings come from an
 * AccountViewModel shared with the host activity. That model is reloaded on each resume, and its
 * state is observed once the view exists. bindUser fills every row through getFieldView and
 * getFieldDisplayValue, while click handlers read the current state at tap time to build
 * navigation arguments.
 */
package io.quabevan.zoov.user.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import io.quabevan.zoov.core.utils.CustomTabs
import io.quabevan.zoov.core.utils.StringUtils
import io.quabevan.zoov.core.utils.asFormattedPhoneNumber
import io.quabevan.zoov.core.utils.context
import io.quabevan.zoov.core.utils.mapDistinct
import io.quabevan.zoov.core.utils.navigateSafe
import io.quabevan.zoov.core.utils.observeNotNull
import io.quabevan.zoov.core.utils.versionName
import io.quabevan.zoov.core.utils.firebase.PersonalDetailsConfig
import io.quabevan.zoov.core.utils.log.isLeasingVariant
import io.quabevan.zoov.network.model.user.Sex
import io.quabevan.zoov.network.model.user.User
import io.quabevan.zoov.network.model.user.favoritePlaces
import io.quabevan.zoov.user.R
import io.quabevan.zoov.user.databinding.FragmentAccountHomeBinding
import io.quabevan.zoov.user.viewmodel.AccountViewModel
import io.quabevan.zoov.user.viewmodel.state

class AccountHomeFragment : Fragment() {

    /**
     * Inflated once per fragment instance, so onCreateView hands back the same root view each time
     * it is called.
     */
    val binding: FragmentAccountHomeBinding by lazy {
        FragmentAccountHomeBinding.inflate(layoutInflater)
    }
    /**
     * Scoped to the activity, so every fragment in the same activity that asks for
     * AccountViewModel gets this same instance and state.
     */
    private val viewModel by activityViewModels<AccountViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, for example after coming back from an edit
        // screen, so the rows are rebuilt from freshly loaded data.
        viewModel.loadAndRefreshUser()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindObservers()
        bindClickListeners()
    }

    fun bindObservers() {
        // mapDistinct stops repeat emissions of an equal user, so rows are only rebound when the
        // user value changes.
        viewModel.state.mapDistinct { it.user }.observeNotNull(viewLifecycleOwner) { user ->
            binding.bindUser(user!!)
        }
        // Rows listed in the map are made visible and given their editable flag; rows missing from
        // the map are left as they are, since nothing here hides them.
        viewModel.state.mapDistinct { it.userFields }.observe(viewLifecycleOwner) { userFields ->
            userFields.forEach { (userField, userFieldConfig) ->
                binding.getFieldView(userField).isVisible = true
                binding.getFieldView(userField).isEditable = userFieldConfig.isEditable
            }
        }
        // The favorite-addresses entry is hidden whenever isLeasingVariant() is true.
        binding.manageFavoriteAddressesContainer.isVisible = !isLeasingVariant()

        binding.versionTextView.text = getString(R.string.account_app_version,
            binding.context.versionName)
    }

    fun FragmentAccountHomeBinding.bindUser(user: User) {
        // Walks every UserField, not just visible ones, and writes an empty string where no value
        // exists, so a cleared field also clears its row.
        PersonalDetailsConfig.UserField.values().forEach { userField ->
            val value = user.getFieldDisplayValue(userField) ?: ""
            getFieldView(userField).valueText = value
        }
    }

    /**
     * Both this when and the one in getFieldView are exhaustive expressions, so adding a UserField
     * constant will not compile until both gain a branch.
     */
    fun User.getFieldDisplayValue(userField: PersonalDetailsConfig.UserField): String? =
        when (userField) {
            PersonalDetailsConfig.UserField.FIRST_NAME -> firstName
            PersonalDetailsConfig.UserField.LAST_NAME -> lastName
            PersonalDetailsConfig.UserField.PHONE -> phone?.asFormattedPhoneNumber()
            PersonalDetailsConfig.UserField.EMAIL -> email
            PersonalDetailsConfig.UserField.BIRTH_DATE -> birthday?.let { StringUtils.getFrenchFormatDatePretty(it) }
            PersonalDetailsConfig.UserField.SEX -> sex.getDisplayString()
            // fromHtml turns the stored address markup into plain text, e.g. "<b>1 Main St</b>"
            // becomes "1 Main St"; a missing address yields an empty string.
            PersonalDetailsConfig.UserField.ADDRESS -> HtmlCompat.fromHtml(
                address?.postalAddress?.addressFull ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY
            ).toString()
        }

    /**
     * Resolves a label resource for the sex value, with null treated the same as UNDEFINED.
     */
    fun Sex?.getDisplayString(): String? {
        val id = when (this) {
            null, Sex.UNDEFINED -> R.string.profile_gender_undefined
            Sex.MALE -> R.string.profile_gender_male
            Sex.FEMALE -> R.string.profile_gender_female
        }

        // Returns null while the fragment has no context, which bindUser then shows as an empty
        // row.
        return context?.getString(id)
    }

    private fun bindClickListeners() {
        binding.firstNameContainer.setOnClickListener { onFirstNameClick() }
        binding.lastNameContainer.setOnClickListener { onLastNameClick() }
        binding.emailContainer.setOnClickListener { onEmailClick() }
        binding.phoneContainer.setOnClickListener { onPhoneClick() }
        binding.birthDateContainer.setOnClickListener { onBirthDateClick() }
        binding.sexContainer.setOnClickListener { onSexClick() }
        binding.addressContainer.setOnClickListener { onAddressClick() }
        binding.manageFavoriteAddressesContainer.setOnClickListener { onFavoriteAddressesClick() }
        binding.managePreferencesContainer.setOnClickListener { onManagePreferencesClick() }
        // A view keeps only one click listener, so this call replaces the one set on
        // emailContainer above, and onEmailEditClick is what runs on tap.
        binding.emailContainer.setOnClickListener { onEmailEditClick() }
        binding.deleteAccountContainer.setOnClickListener { onDeleteAccountClick() }
        binding.privacyPolicyContainer.setOnClickListener { onPrivacyPolicyClick() }
        binding.gcuContainer.setOnClickListener { onGcuClick() }
        binding.appbar.toolbar.toolbar.setNavigationOnClickListener { onNavigationClick() }
    }

    private fun onNavigationClick() {
        // Closes the whole host activity rather than popping back within the navigation graph.
        activity?.finish()
    }

    /**
     * Both arguments are null if the state or user has not loaded yet.
     */
    private fun onDeleteAccountClick() = findNavController().navigateSafe(
        AccountHomeFragmentDirections.actionGlobalDeleteUserConfirmDialog(
            viewModel.state.value?.user?.firstName,
            viewModel.state.value?.user?.email
        )
    )

    private fun onPrivacyPolicyClick() =
        CustomTabs.openPrivatePolicy(requireContext())

    private fun onGcuClick() =
        CustomTabs.openGCU(requireContext())

    private fun onManagePreferencesClick() =
        findNavController().navigateSafe(AccountHomeFragmentDirections.actionManageBillingFragment())

    private fun onFavoriteAddressesClick() {
        // Falls back to an empty list when no user is loaded, so the destination always receives a
        // list.
        val favoritePlaces = viewModel.state.value?.user?.favoritePlaces ?: listOf()
        findNavController().navigateSafe(
            AccountHomeFragmentDirections.actionDisplayFavoritePlacesFragment(
                DisplayFavoritePlacesFragment.FavoritePlaces(favoritePlaces)
            )
        )
    }

    /**
     * Each edit handler reads the user at tap time and passes its current value as the initial
     * argument, or null when nothing is loaded.
     */
    private fun onFirstNameClick() {
        findNavController().navigateSafe(
            AccountHomeFragmentDirections.actionEditFirstNameFragment(
                viewModel.state.value?.user?.firstName
            )
        )
    }

    private fun onLastNameClick() {
        findNavController().navigateSafe(
            AccountHomeFragmentDirections.actionEditLastNameFragment(
                viewModel.state.value?.user?.lastName
            )
        )
    }

    private fun onEmailEditClick() =
        findNavController().navigateSafe(
            AccountHomeFragmentDirections.actionEditEmailFragment(
                viewModel.state.value?.user?.email
            )
        )

    private fun onEmailClick() {
        findNavController().navigateSafe(
            AccountHomeFragmentDirections.actionEditEmailFragment(
                viewModel.state.value?.user?.email
            )
        )
    }

    private fun onPhoneClick() {
        findNavController().navigateSafe(
            AccountHomeFragmentDirections.actionEditPhoneFragment(
                viewModel.state.value?.user?.phone
            )
        )
    }

    private fun onBirthDateClick() =
        findNavController().navigateSafe(
            AccountHomeFragmentDirections.actionEditBirthDateFragment(
                viewModel.state.value?.user?.birthday
            )
        )

    private fun onSexClick() {
        // Sex is passed as UNDEFINED rather than null, matching how getDisplayString labels a
        // missing value.
        findNavController().navigateSafe(
            AccountHomeFragmentDirections.actionEditSexFragment(
                viewModel.state.value?.user?.sex ?: Sex.UNDEFINED
            )
        )
    }

    /**
     * Only the postal part of the address is sent to the edit screen.
     */
    private fun onAddressClick() =
        findNavController().navigateSafe(
            AccountHomeFragmentDirections.actionEditAddressFragment(
                viewModel.state.value?.user?.address?.postalAddress
            )
        )

    /**
     * Maps each UserField to its row view; bindUser and the userFields observer both go through it
     * to update rows.
     */
    fun FragmentAccountHomeBinding.getFieldView(userField: PersonalDetailsConfig.UserField): UserFieldView =
        when (userField) {
            PersonalDetailsConfig.UserField.FIRST_NAME -> firstNameContainer
            PersonalDetailsConfig.UserField.LAST_NAME -> lastNameContainer
            PersonalDetailsConfig.UserField.EMAIL -> emailContainer
            PersonalDetailsConfig.UserField.PHONE -> phoneContainer
            PersonalDetailsConfig.UserField.BIRTH_DATE -> birthDateContainer
            PersonalDetailsConfig.UserField.SEX -> sexContainer
            PersonalDetailsConfig.UserField.ADDRESS -> addressContainer
        }

}
