/*
 * Fills a bottom content view with a fixed error image, title, text and button. A tap opens the
 * address search in destination-editing mode, passing the current departure and destination. The
 * binding is stored when getViewContent inflates the content and is cleared in onDestroyView.
 */
package io.quabevan.zoov.view.map.estimate_error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import io.quabevan.zoov.R
import io.quabevan.zoov.databinding.FragmentEstimateErrorBinding
import io.quabevan.zoov.network.model.place.Place
import io.quabevan.zoov.utils.extension.navigateSafe
import io.quabevan.zoov.view.BaseBottomContentFragment
import io.quabevan.zoov.view.BaseBottomFragment
import io.quabevan.zoov.view.search_address.OpenMode

/**
 * Shown by EstimateFragment when the service refuses the arrival (outside the serviceable area or
 * inside a forbidden area). Its one action reopens the search to change the destination, keeping
 * the departure; back returns to the estimate.
 */
class EstimateErrorFragment : BaseBottomContentFragment<BaseBottomFragment.BaseBottomFragmentListener>() {
    /**
     * Null before getViewContent runs and after onDestroyView. onViewCreated skips all setup when
     * it is null.
     */
    private var binding: FragmentEstimateErrorBinding? = null

    // navigation_main's estimateErrorFragment arguments, as actionEstimateErrorFragment stores them.
    private val departure: Place? get() = arguments?.getSerializable("departure") as Place?
    private val destination: Place get() = arguments?.getSerializable("destination") as Place

    override fun getViewContent(inflater: LayoutInflater, container: ViewGroup?, isAttached: Boolean): View {
        // isAttached is passed as attachToParent, so the content is added to the container only
        // when that flag asks for it.
        val content = FragmentEstimateErrorBinding.inflate(inflater, container, isAttached)
        binding = content
        return content.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val content = binding ?: return
        content.imageView.setImageResource(R.drawable.ic_estimate_error)
        content.textViewTitle.setText(R.string.estimate_error_title)
        content.textViewContent.setText(R.string.estimate_error_content)
        content.button.setText(R.string.estimate_error_button)
        content.button.setOnClickListener {
            // Both arguments are read at tap time. departure may be null, but a missing
            // destination makes its non-null cast throw.
            findNavController().navigateSafe(
                EstimateErrorFragmentDirections.actionSearchFragment(
                    OpenMode.MODIFY_DESTINATION,
                    departure,
                    destination
                )
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
