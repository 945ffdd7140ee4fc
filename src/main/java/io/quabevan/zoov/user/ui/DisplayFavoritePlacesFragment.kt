package io.quabevan.zoov.user.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import io.quabevan.zoov.core.base.BaseFragment
import io.quabevan.zoov.network.model.place.FavoritePlace
import io.quabevan.zoov.user.R
import io.quabevan.zoov.user.databinding.FragmentDisplayFavoritePlacesBinding
import java.io.Serializable

class DisplayFavoritePlacesFragment : BaseFragment(), FavoritePlaceAdapter.FavoritePlaceAdapterListener {
    /**
     * Inflated once per fragment instance, so onCreateView hands back the same root view each time
     * it is called.
     */
    private val binding: FragmentDisplayFavoritePlacesBinding by lazy {
        FragmentDisplayFavoritePlacesBinding.inflate(layoutInflater)
    }

    private val args: DisplayFavoritePlacesFragmentArgs by navArgs()

    /**
     * On the recycler view, setup the required elements such as the layout manger, divider decoration and the adapter
     */
    private fun setupRecyclerView() {
        // initialize recycler view and its item decoration
        val decoration = DividerItemDecoration(
            context,
            DividerItemDecoration.VERTICAL
        )
        // If the divider drawable cannot be loaded, setup stops here with a NullPointerException
        // instead of passing null to setDrawable.
        decoration.setDrawable(
            ContextCompat.getDrawable(
                requireContext(), R.drawable.item_recycler_view_divider_transparent
            ) ?: throw NullPointerException()
        )

        // don't continue if we have no favorite place to display
        val places = args.favoritePlaces?.places ?: emptyList()
        // A null argument and an empty list both end here, leaving the recycler view without a
        // layout manager or adapter, so nothing is shown.
        if (places.isEmpty()) {
            return
        }

        // setup the recycler view with the above items
        binding.favoritePlacesRecyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = FavoritePlaceAdapter(this@DisplayFavoritePlacesFragment, places.toMutableList())
            if (itemDecorationCount == 0) {
                addItemDecoration(decoration)
            }
        }
    }

    /**
     * Callback called by the favorite place adapter when a favorite place item on the recycler view is clicked
     *
     * @param favoritePlace the favorite place selected by the user
     */
    override fun onFavoritePlaceItemPressed(favoritePlace: FavoritePlace) {
        // A tapped entry is an existing place, so isCreatingFavoritePlace is false and the place
        // itself is passed along.
        findNavController().navigate(
            DisplayFavoritePlacesFragmentDirections.actionEditFavoritePlaceFragment(
                false, favoritePlace
            )
        )
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lazy binding is already inflated by onCreateView, so the recycler view exists at
        // this point.
        setupRecyclerView()

        // setup app bar
        binding.appbar.toolbar.toolbar.setNavigationOnClickListener {
            onNavigationClick(this, it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): ConstraintLayout {
        return binding.root
    }

    /**
     * Must stay Parcelable or Serializable; otherwise every conversion in
     * DisplayFavoritePlacesFragmentArgs throws UnsupportedOperationException.
     */
    data class FavoritePlaces(val places: List<FavoritePlace>) : Serializable

    companion object {
        /**
         * The view argument is unused; only the fragment's back stack is popped.
         */
        fun onNavigationClick(fragment: DisplayFavoritePlacesFragment, view: View) {
            fragment.findNavController().popBackStack()
        }
    }
}
