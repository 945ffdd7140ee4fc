/*
 * A fragment that lets the user submit a payment card, with a name typed into a text field,
 * through AddPaymentMethodViewModel, or skip the step. onCreateView inflates the binding,
 * onViewCreated configures the card view and buttons, and onActivityCreated subscribes renderState
 * to the view model's state LiveData, so every UI change after that is driven by emitted states.
 * Continue asks the view model to create the method. An AuthRequired state starts authentication,
 * and activity results are handed back to the view model. Success or Skip ends in navigateNext,
 * which picks its destination by build variant.
 */
package io.quabevan.login.ui.payment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import io.quabevan.login.R
import io.quabevan.login.databinding.FragmentAuthPaymentBinding
import io.quabevan.login.ui.LoginFlowConfigProvider
import io.quabevan.login.ui.utils.setupAppbarProgress
import io.quabevan.zoov.core.utils.extensions.hideKeyBoard
import io.quabevan.zoov.core.utils.dp
import io.quabevan.zoov.core.utils.log.Progress
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.core.utils.log.isLeasingVariant
import io.quabevan.zoov.core.utils.navigateSafe
import io.quabevan.zoov.payment.domain.PreAuthData
import io.libraries.actions.Actions
import io.libraries.actions.startActivityAndFinishCurrent

class AuthPaymentFragment : Fragment() {

    private val viewModel: AddPaymentMethodViewModel by viewModels()
    private val args: AuthPaymentFragmentArgs by navArgs()
    private var _binding: FragmentAuthPaymentBinding? = null
    /**
     * Guards against navigating twice when Success is delivered again, for example when LiveData
     * redelivers its last value to a new observer; it is reset by any non-Success state so a later
     * Success can navigate.
     */
    private var successNavigated = false
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Does nothing if the fragment has no activity or the name is blank; otherwise the view model
     * builds the payment method from the card view's contents and this name.
     */
    private fun submitPaymentMethod(
        fragment: AuthPaymentFragment,
        binding: FragmentAuthPaymentBinding,
        view: View,
    ) {
        fragment.activity?.let { activity ->
            val account = fragment.binding.editTextName.text.toString()
            if (account.isNotBlank() && account.isNotEmpty()) {
                fragment.viewModel.createPaymentMethod(activity, binding.addPaymentCardView, account, true)
            }
        }
    }

    private fun setupViews() = binding.run {
        // Both values equal the number of configured screens, so the bar shows this screen as the
        // final step; with 4 screens it gets Progress(4, 4).
        val currentIndex = LoginFlowConfigProvider.loginConfig.screens.count()
        val totalIndex = currentIndex
        val progress = Progress(currentIndex, totalIndex)
        setupAppbarProgress(appbar, 0, progress)

        textViewError.isVisible = false
        content.isVisible = true
        content.alpha = 1f
        // Raising the loader by 42dp of elevation keeps it drawn above the content while it is
        // shown.
        layoutLoader.translationZ = requireContext().dp(42).toFloat()
        layoutLoader.isVisible = false

        // The card view's own create button is removed because buttonContinue performs the
        // submission instead.
        binding.addPaymentCardView.apply {
            initView()
            initListeners()
            removeDefault()
            removeCreatePaymentMethodButton()
        }
    }

    fun startAuthentication(preAuthData: PreAuthData) {
        context?.let { viewModel.authenticatePaymentMethod(this, preAuthData) }
    }

    /**
     * The loader and error views are hidden first so that each state shows only the indicators it
     * turns on below.
     */
    private fun renderState(state: AddPaymentMethodViewModel.State) {
        binding.layoutLoader.isVisible = false
        binding.textViewError.isVisible = false
        if (state !is AddPaymentMethodViewModel.State.Success) successNavigated = false
        when (state) {
            is AddPaymentMethodViewModel.State.FillData -> {
            } // Nothing to do
            is AddPaymentMethodViewModel.State.Loader -> {
                binding.layoutLoader.isVisible = true
                view?.hideKeyBoard()
            }
            is AddPaymentMethodViewModel.State.Error -> {
                binding.textViewError.isVisible = true
                binding.textViewError.text = state.message
            }
            is AddPaymentMethodViewModel.State.ErrorRes -> {
                binding.textViewError.isVisible = true
                binding.textViewError.text = getString(state.message)
            }
            is AddPaymentMethodViewModel.State.Success -> {
                if (!successNavigated) {
                    successNavigated = true
                    view?.hideKeyBoard()
                    navigateNext()
                }
            }
            is AddPaymentMethodViewModel.State.AuthRequired -> {
                // The loader stays up during authentication, which runs with this fragment as host
                // so that its activity result can reach onActivityResult.
                binding.layoutLoader.isVisible = true
                startAuthentication(state.preAuthData)
            }
        }
    }

    fun bindClickListeners() {
        with(binding) {
            buttonSkip.setOnClickListener {
                navigateNext(it)
            }
            buttonContinue.setOnClickListener { view ->
                submitPaymentMethod(this@AuthPaymentFragment, this, view)
            }
        }
    }

    @Deprecated(message = "Deprecated in Java")
    @Suppress("Deprecation")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Observing with viewLifecycleOwner stops updates when the view is destroyed, which is
        // also when _binding becomes null, so renderState never touches a released binding.
        viewModel.liveDataState.observe(viewLifecycleOwner) { state ->
            renderState(state)
        }
    }

    @Deprecated(message = "Deprecated in Java")
    @Suppress("Deprecation")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results that arrive while the fragment is detached from a context are dropped without
        // reaching the view model.
        context?.let {
            ZoovLog.PAYMENT.i("Setup payment method result: ${resultCode == Activity.RESULT_OK} ; ${data?.extras}")
            viewModel.handlePaymentResult(this, requestCode, data, resultCode)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentAuthPaymentBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is released here to drop references to
        // the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        bindClickListeners()
        view.hideKeyBoard()

        if (isLeasingVariant()) {
            binding.textViewPaymentInformation.text = getString(R.string.leasing_onboarding_payment_card_underline)
        }
    }

    fun navigateNext(view: View? = null) {

        // In the leasing variant the splash intent is started and the current activity finished;
        // otherwise the navigation graph's action leaves this fragment through navigateSafe.
        if (isLeasingVariant()) {
            requireActivity().startActivityAndFinishCurrent(
                Actions.openSplashIntent(requireContext())
            )
        } else {
            findNavController().navigateSafe(
                directions = AuthPaymentFragmentDirections.actionUseServiceFragment()
            )
        }
    }
}
