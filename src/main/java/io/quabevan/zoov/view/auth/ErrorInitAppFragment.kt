/*
 * Shows why app start-up failed and lets the user retry: onViewCreated puts the required error
 * argument into the text view and makes the button navigate to the splash loading destination. The
 * view binding exists only between onCreateView and onDestroyView.
 */
package io.quabevan.zoov.view.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import io.quabevan.zoov.R
import io.quabevan.zoov.databinding.FragmentErrorInitAppBinding

class ErrorInitAppFragment : Fragment() {

    private var _binding: FragmentErrorInitAppBinding? = null
    private val args: ErrorInitAppFragmentArgs by navArgs()
    /**
     * Throws IllegalStateException if read before onCreateView or after onDestroyView, because
     * _binding is null then.
     */
    private val binding get() = checkNotNull(_binding)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentErrorInitAppBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views so the fragment holds none once its view is gone.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            errorInitTextView.text = args.error
            errorInitButton.setOnClickListener { navigateToSplashLoading() }
        }
    }

    private fun navigateToSplashLoading() {
        findNavController().navigate(R.id.splashLoadingFragment)
    }

}
