/*
 * Shows the chosen place, prefills an editable label from the open mode, and asks the view model
 * to save the favourite when either button is tapped. The view model's state drives the rest.
 * While adding, the loader is visible. On success, the returned user goes to the shared main view
 * model, and the fragment navigates to the estimate or to home depending on the button used. On
 * error, it shows a message and resets the view model.
 */
package io.quabevan.zoov.view.create_favorite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import io.quabevan.zoov.R
import io.quabevan.zoov.databinding.FragmentCreateFavoriteBinding
import io.quabevan.zoov.network.model.place.FavoritePlace
import io.quabevan.zoov.view.BaseFragment
import io.quabevan.zoov.view._recycler_adapter.PlacesRecyclerAdapter2

/**
 * Names and saves the place picked in the favourite search, then goes home or, with "set and go",
 * to the estimate towards it.
 */
class CreateFavoriteFragment : BaseFragment<BaseFragment.BaseFragmentListener>() {

    /**
     * Each mode fixes the favourite type and an optional default label resource. FAVORITE_OTHER
     * has no default label.
     */
    enum class OpenMode(val type: FavoritePlace.Type, @StringRes val defaultLabelResId: Int?) {
        FAVORITE_HOME(FavoritePlace.Type.HOME, R.string.shortcut_home),
        FAVORITE_OFFICE(FavoritePlace.Type.OFFICE, R.string.shortcut_work),
        FAVORITE_OTHER(FavoritePlace.Type.PLACE, null),
    }

    private var _binding: FragmentCreateFavoriteBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws
     * NullPointerException.
     */
    private val binding: FragmentCreateFavoriteBinding
        get() = _binding!!

    private val args: CreateFavoriteFragmentArgs by navArgs()
    private val viewModel: CreateFavoriteViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCreateFavoriteBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAppbar(binding.appbar.toolbar, R.string.search_favorite_title)
        viewModel.init(args)
        // Reuses the places list row holder, without an adapter, to render the selected place into
        // the included row. The second argument is null.
        PlacesRecyclerAdapter2.ViewHolder(binding.includeSelectedAddress).onBindViewHolder(FavoritePlace(args.place), null)
        binding.editTextFavoriteLabel.setText(args.openMode.getLabel(requireContext()))
        binding.buttonJustSet.setOnClickListener { save(false) }
        binding.buttonSetAndGo.setOnClickListener { save(true) }
        // Observed with the view's lifecycle, so no state is delivered after onDestroyView has
        // cleared the binding.
        viewModel.liveDataState.observe(viewLifecycleOwner) { state ->
            binding.layoutLoader.isVisible = state is CreateFavoriteState.LoadingAddFavorite
            when (state) {
                is CreateFavoriteState.AddFavoriteSuccess -> {
                    mainViewModel.updateUser(state.user)
                    findNavController().navigate(
                        if (state.navToEstimate) CreateFavoriteFragmentDirections.actionGlobalEstimateFragment(state.favorite)
                        else CreateFavoriteFragmentDirections.actionGlobalHomeFragment()
                    )
                }
                is CreateFavoriteState.AddFavoriteError -> {
                    showErrorMessage(R.string.error_message_error_occurred)
                    viewModel.reset()
                }
                else -> {}
            }
        }
    }

    /**
     * A null label text becomes an empty string. navToEstimate travels through the view model and
     * returns in AddFavoriteSuccess, where it picks the navigation target.
     */
    private fun save(navToEstimate: Boolean) =
        viewModel.addToFavorite(requireContext(), args.place, binding.editTextFavoriteLabel.text?.toString().orEmpty(), navToEstimate)

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment keeps no reference to the destroyed view hierarchy.
        _binding = null
    }
}
