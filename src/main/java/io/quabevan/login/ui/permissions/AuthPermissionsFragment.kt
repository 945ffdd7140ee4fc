/*
 * Shows location, Bluetooth and notification permission rows during the login flow and moves the
 * user on once the required ones are granted. AuthPermissionsViewModel holds the state: observers
 * show each required row, turn its switch on when the permission is granted, and navigate forward
 * when all required permissions are granted. Switch toggles and the accept-all button ask the
 * system for the matching permissions in a coroutine, then tell the view model to recheck what is
 * granted. The view binding exists only between onCreateView and onDestroyView, and onViewCreated
 * runs bindUi before setupListeners.
 */
package io.quabevan.login.ui.permissions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import io.quabevan.login.R
import io.quabevan.login.databinding.FragmentAuthPermissionBinding
import io.quabevan.login.databinding.LayoutPermissionItemBinding
import io.quabevan.login.ui.code.AuthCodeFragment.CodeVerificationSource
import io.quabevan.login.ui.utils.setupAppbarProgress
import io.quabevan.zoov.core.base.BaseFragment
import io.quabevan.zoov.core.utils.Permission
import io.quabevan.zoov.core.utils.RemoteConfigHelper
import io.quabevan.zoov.core.utils.SystemPermission
import io.quabevan.zoov.core.utils.canSystemAskForPermissionsAgain
import io.quabevan.zoov.core.utils.requiredSystemPermissions
import io.quabevan.zoov.core.utils.hasPermission
import io.quabevan.zoov.core.utils.navigateSafe
import io.quabevan.zoov.core.utils.observeNotNull
import io.quabevan.zoov.core.utils.requestMissingPermissions
import io.quabevan.zoov.core.utils.log.Progress
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.core.utils.log.isLeasingVariant
import io.libraries.actions.Actions
import io.libraries.actions.startActivityAndFinishCurrent
import kotlinx.coroutines.launch

class AuthPermissionsFragment : BaseFragment() {

    private val navArgs by navArgs<AuthPermissionsFragmentArgs>()

    private val viewModel by viewModels<AuthPermissionsViewModel>()

    /**
     * Inflated in each onCreateView call and released in onDestroyView.
     */
    private var _binding: FragmentAuthPermissionBinding? = null
    /**
     * Reading this before onCreateView or after onDestroyView throws a NullPointerException,
     * because the backing field is null then.
     */
    private val binding: FragmentAuthPermissionBinding get() = _binding!!

    private fun bindUi() {
        with(binding) {
            // With source NONE the app bar shows a fixed Progress(1, 1); every other source
            // follows loginFlowProgress from the view model state.
            if (navArgs.source === CodeVerificationSource.NONE) {
                setupAppbarProgress(appbar, 0, Progress(1, 1))
            } else {
                viewModel.getState().map { it.loginFlowProgress }.observeNotNull(viewLifecycleOwner) { progress ->
                    setupAppbarProgress(appbar, 0, progress!!)
                }
            }

            content.isVisible = true
            content.alpha = 1f
            layoutLoader.isVisible = false
            itemPosition.imageView.setImageResource(R.drawable.ic_map_marker_24dp)
            itemPosition.textViewTitle.setText(R.string.onboarding_permission_position_title)
            itemPosition.textViewContent.setText(
                if (isLeasingVariant()) R.string.leasing_onboarding_permission_position_description else R.string.onboarding_permission_position_description
            )
            // Every row starts hidden; only permissions in the state's required list are revealed
            // by the observer below.
            itemPosition.root.isVisible = false
            itemBluetooth.imageView.setImageResource(R.drawable.ic_bluetooth)
            itemBluetooth.textViewTitle.setText(R.string.onboarding_permission_bluetooth_title)
            itemBluetooth.textViewContent.setText(
                if (isLeasingVariant()) R.string.leasing_onboarding_permission_bluetooth_description else R.string.onboarding_permission_bluetooth_description
            )
            itemBluetooth.root.isVisible = false
            itemNotifications.imageView.setImageResource(R.drawable.ic_notification_bell)
            itemNotifications.textViewTitle.setText(R.string.onboarding_permission_notifications_title)
            itemNotifications.textViewContent.setText(R.string.onboarding_permission_notifications_description)
            itemNotifications.root.isVisible = false

            // A row shows as granted only when all of its system permissions are granted. If a
            // permission maps to two system permissions and only one is granted, its switch stays
            // off. Rows revealed here are never hidden again.
            viewModel.getState().observe(viewLifecycleOwner) { (requiredPermissions, grantedPermissions) ->
                requiredPermissions.forEach { permission ->
                    val itemBinding = this.getPermissionItemBinding(permission)
                    itemBinding.root.isVisible = true
                    itemBinding.switchMaterial.isChecked =
                        grantedPermissions.containsAll(permission.requiredSystemPermissions)
                    // A granted row's switch can no longer be tapped, so the user cannot toggle it
                    // off here; a denied row stays tappable for another request.
                    itemBinding.switchMaterial.isClickable = !itemBinding.switchMaterial.isChecked
                }
            }

            // This fires on every state emission where all required permissions are granted,
            // including the first one right after the view is created.
            viewModel.getState().map { it.areRequiredPermissionsGranted }.observe(viewLifecycleOwner) { granted ->
                if (granted) {
                    navigateNext()
                }
            }
        }
    }

    /**
     * Leasing builds restart at the splash screen and finish the current activity; other builds
     * only finish the host activity.
     */
    private fun exitFlow() {
        if (isLeasingVariant()) {
            requireActivity().startActivityAndFinishCurrent(
                Actions.openSplashIntent(requireContext()),
            )
        } else {
            activity?.finish()
        }
    }

    private fun setupListeners() {
        with(binding) {
            // Only turning a switch on sends a request. Setting isChecked from the state observer
            // also fires these listeners when the value changes to true.
            itemPosition.switchMaterial.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    requestPermissions(Permission.Location)
                }
            }
            itemBluetooth.switchMaterial.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    requestPermissions(Permission.Bluetooth)
                }
            }
            itemNotifications.switchMaterial.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    requestPermissions(Permission.Notifications)
                }
            }
            // Requests every permission in the current required list at once.
            buttonAcceptAll.setOnClickListener {
                requestRequiredPermissionsFromState()
            }

            // Moves on without checking whether any permission was granted.
            buttonSkip.setOnClickListener {
                navigateNext()
            }
        }
    }

    /**
     * Registration goes to payment unless skipPayment is exactly true; a null configuration also
     * counts as not skipping. With skipPayment true, registration goes to the use-service screen
     * on non-leasing builds. Every other case leaves the flow.
     */
    private fun navigateNext() {
        if (navArgs.source == CodeVerificationSource.REGISTRATION && RemoteConfigHelper.configuration?.skipPayment != true) {
            findNavController().navigateSafe(
                AuthPermissionsFragmentDirections.actionAuthPaymentFragment(navArgs.source)
            )
        } else if (navArgs.source == CodeVerificationSource.REGISTRATION && !isLeasingVariant()) {
            findNavController().navigateSafe(AuthPermissionsFragmentDirections.actionUseServiceFragment())
        } else {
            exitFlow()
        }
    }

    /**
     * Opens this app's system details screen. If the fragment has no activity, the package name is
     * null and nothing is started.
     */
    private fun openAppSettings() {
        Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", activity?.packageName, null)
            activity?.startActivity(this)
        }
    }

    /**
     * Reads the state value at the time of the call. If no state has been set yet, an empty list
     * is requested.
     */
    private fun requestRequiredPermissionsFromState() = lifecycleScope.launch {
        val requiredPermissions = viewModel.getState().value?.requiredPermissions ?: emptyList()
        requestPermissionList(requiredPermissions)
    }


    /**
     * Each Permission is expanded into its system permissions, and their labels are passed to the
     * request. The grant check runs whatever the result, so partially granted requests still
     * update the switches.
     */
    private fun requestPermissionList(list: List<Permission>) = lifecycleScope.launch {
        val permissionsToAsk = mutableListOf<SystemPermission>()
        list.forEach { p -> permissionsToAsk.addAll(p.requiredSystemPermissions) }

        val result = this@AuthPermissionsFragment.requestMissingPermissions(permissionsToAsk.map { it.label })
        ZoovLog.ONBOARDING.i("$list requested. Result: $result")

        checkGrantedPermissions()

        // A failed request opens settings only when the system will no longer show its permission
        // dialog for these labels.
        if (result.isFailure) {
            val canStillAskForPermissions =
                this@AuthPermissionsFragment.canSystemAskForPermissionsAgain(permissionsToAsk.map { it.label })
            // The system no longer shows the request dialog, so the user has to grant it in the app settings
            if (!canStillAskForPermissions) {
                openAppSettings()
            }
        }
    }

    /**
     * Wraps one or more permissions into a list for requestPermissionList.
     */
    private fun requestPermissions(vararg permission: Permission) = requestPermissionList(permission.toList())

    /**
     * The when has no else branch, so each Permission value needs its own row here for this code
     * to compile.
     */
    private fun FragmentAuthPermissionBinding.getPermissionItemBinding(permission: Permission): LayoutPermissionItemBinding =
        when (permission) {
            Permission.Bluetooth -> itemBluetooth
            Permission.Location -> itemPosition
            Permission.Notifications -> itemNotifications
        }

    companion object {

        /**
         * Returns true when at least one system permission behind REQUIRED_PERMISSIONS is not
         * granted. For example, with three system permissions and two granted, the all check is
         * false and the result is true. With none listed, the result is false.
         */
        fun needsAdditionalPermissions(context: Context): Boolean {
            val permissionsToAsk = mutableListOf<SystemPermission>()
            AuthPermissionsViewModel.REQUIRED_PERMISSIONS.forEach { p -> permissionsToAsk.addAll(p.requiredSystemPermissions) }
            return if (permissionsToAsk.isEmpty()) {
                false
            } else !permissionsToAsk.all { context.hasPermission(it.label) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentAuthPermissionBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here lets the destroyed view hierarchy be released while the
        // fragment stays alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bindUi must run before setupListeners, because both read the binding that onCreateView
        // created.
        bindUi()
        setupListeners()
    }

    /**
     * The view model re-reads the granted permissions from the context. requireContext throws if
     * the fragment is detached.
     */
    private fun checkGrantedPermissions() =
        viewModel.handle(AuthPermissionsViewModel.Action.CheckGrantedPermissions(requireContext()))
}
