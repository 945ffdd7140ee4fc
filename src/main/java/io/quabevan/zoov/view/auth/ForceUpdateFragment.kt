/*
 * Shows a screen whose only wired control is a button that logs an analytics event and starts an
 * update check through InAppUpdateChecker. If the checker's callback reports that the in-app
 * update flow did not open, the user is sent to the Play Store and the host activity finishes. The
 * view binding is held only between onCreateView and onDestroyView.
 */
package io.quabevan.zoov.view.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import io.quabevan.zoov.core.utils.redirectToPlayStore
import io.quabevan.zoov.databinding.FragmentForceUpdateBinding
import io.quabevan.zoov.service.InAppUpdateChecker
import io.quabevan.zoov.utils.Analytics

class ForceUpdateFragment : Fragment() {
    private var binding: FragmentForceUpdateBinding? = null
    /**
     * Throws if read while binding is null, which is before onCreateView or after onDestroyView.
     */
    private val requireBinding get() = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentForceUpdateBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding.forceUpdateButton.setOnClickListener {
            Analytics.logEvent(context, "click_force_update_open_store")
            checkForUpdate()
        }

    }

    private fun checkForUpdate() {
        // Falls back to the Play Store when the in-app update flow could not be opened
        val checker = InAppUpdateChecker(requireActivity()) { updatedResult ->
            if (!updatedResult.inAppUpdateOpened) {
                context?.redirectToPlayStore()
                activity?.finish()
            }
        }

        // The check runs in the fragment's lifecycleScope, so it is cancelled when the fragment is
        // destroyed and does not outlive it.
        lifecycleScope.launchWhenCreated {
            checker.verify()
        }
    }
}
