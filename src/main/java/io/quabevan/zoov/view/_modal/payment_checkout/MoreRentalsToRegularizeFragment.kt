/*
 * A bottom sheet that, when its primary button is pressed, navigates on to the payment checkout
 * and passes along the rentals and benefits flag it received. The secondary button closes it
 * instead. The view binding exists only between onCreateView and onDestroyView, and both click
 * listeners are set up in between.
 */
package io.quabevan.zoov.view._modal.payment_checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import io.quabevan.zoov.databinding.FragmentMoreRentalsToRegularizeBinding
import io.quabevan.zoov.view.BaseBottomSheetDialogFragment

@StabilityInferred(parameters = 0)
class MoreRentalsToRegularizeFragment : BaseBottomSheetDialogFragment() {

    /**
     * This is non-null only from onCreateView until onDestroyView. The !! reads in onViewCreated
     * depend on onCreateView having run first.
     */
    private var binding: FragmentMoreRentalsToRegularizeBinding? = null

    private val args: MoreRentalsToRegularizeFragmentArgs by navArgs()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMoreRentalsToRegularizeBinding.inflate(inflater)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clearing the binding releases the destroyed view hierarchy, because the fragment
        // instance can outlive its view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.baseView.setOnPrimaryButtonClickListener {
            // Both arguments are passed on unchanged. For example, unpaidBenefits = true arrives
            // at checkout as true, and a null unpaidRentals stays null.
            val directions = MoreRentalsToRegularizeFragmentDirections.actionPaymentCheckoutFragment(
                unpaidRentals = args.unpaidRentals,
                unpaidBenefits = args.unpaidBenefits,
            )
            findNavController().navigate(directions)
        }

        binding!!.baseView.setOnSecondaryButtonClickListener {
            // This dismisses the sheet by returning to the previous destination, without passing
            // any arguments back.
            findNavController().popBackStack()
        }
    }
}
