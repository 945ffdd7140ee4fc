/*
 * Demo screen where a typed entity code drives a battery unlock or a bike connection through
 * DemoViewModel, followed by a BLE unlock. Click handlers validate the code and call the view
 * model. The view model's state LiveData toggles the loader and the buttons, and the BLE manager's
 * entity data flow swaps the Connect button for the BLE unlock button. onViewCreated wires
 * observers and listeners only after onCreateView has set the binding.
 */
package io.quabevan.zoov.view.support.demo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import io.quabevan.zoov.R
import io.quabevan.zoov.databinding.FragmentDemoBinding
import io.quabevan.zoov.view.BaseFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class DemoFragment : BaseFragment<BaseFragment.BaseFragmentListener>() {

    private val viewModel: DemoViewModel by viewModels()

    private var _binding: FragmentDemoBinding? = null
    /**
     * Reading this before onCreateView assigns _binding throws a NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDemoBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        super.setupAppbar(binding.appbar.toolbar, R.string.help_menu_bike_cta_action)
        initObservers()
        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.run {
            buttonUnlock.setOnClickListener(::onUnlockClick)
            buttonConnect.setOnClickListener(::onConnectClick)
            buttonUnlockBLE.setOnClickListener(::onUnlockBleClick)
        }
    }

    private fun onUnlockClick(view: View) {
        // toIntOrNull gives null for empty text, non-digits or values outside Int range, so all of
        // these go to the error branch.
        val entityCode = binding.editText.text.toString().toIntOrNull()

        // For example, "9999" is rejected and "10000" is accepted.
        if (entityCode != null && entityCode >= 10000) {
            viewModel.execBatteryUnlock(entityCode)
        } else {
            // If the fragment has no context, the error message is skipped.
            context?.getString(R.string.error_scan_wrong_code)?.let {
                showErrorMessage(it)
            }
        }
    }


    private fun onConnectClick(view: View) {
        val entityCode = binding.editText.text.toString().toIntOrNull()

        // Same rule as onUnlockClick: a null code or one below 10000 shows the scan error.
        if (entityCode != null && entityCode >= 10000) {
            viewModel.connectToBike(entityCode)
        } else {
            context?.getString(R.string.error_scan_wrong_code)?.let {
                showErrorMessage(it)
            }
        }
    }

    private fun onUnlockBleClick(view: View) {
        // No code is read here; the view model call takes no argument.
        viewModel.unlockBatteryBLE()
    }


    /**
     * launch is needed because collectLatest suspends for the life of the flow; the scope ends
     * when the view is destroyed.
     */
    private fun initObservers() = viewLifecycleOwner.lifecycleScope.launch {
        viewModel.liveDataState.observe(viewLifecycleOwner) {
            // Every state first hides the loader and enables the buttons, so only Loading leaves
            // them disabled.
            binding.loader.root.isGone = true
            binding.buttonUnlockBLE.isEnabled = true
            binding.buttonUnlock.isEnabled = true
            binding.buttonConnect.isEnabled = true
            when (it) {
                is DemoViewModel.DemoState.Success -> showSuccessMessage("succeeded")
                is DemoViewModel.DemoState.Failure -> showErrorMessage("failed")
                is DemoViewModel.DemoState.Loading -> {
                    binding.loader.root.isVisible = true
                    binding.buttonUnlockBLE.isEnabled = false
                    binding.buttonUnlock.isEnabled = false
                    binding.buttonConnect.isEnabled = false
                }
            }
        }

        // Null entity data maps to null, which takes the else branch: Connect is shown and BLE
        // unlock is hidden.
        viewModel.entityBLEManager.entityData.map { it?.isSynchronised }
            .collectLatest { synchronised ->
                if (synchronised == true) {
                    binding.buttonConnect.isGone = true
                    binding.buttonUnlockBLE.isVisible = true
                } else {
                    binding.buttonConnect.isVisible = true
                    binding.buttonUnlockBLE.isGone = true
                }
            }
    }
}
