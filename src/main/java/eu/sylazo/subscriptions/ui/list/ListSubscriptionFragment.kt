/*
 * Shows the customer's subscriptions and other available offers from a view model shared with the
 * activity, and rebuilds both lists each time its state changes. onCreateView inflates the binding
 * and onViewCreated sets up the toolbar, the back handling and the listener for a confirmed
 * result, then starts observeState. A tap either opens the details screen or returns the chosen
 * offer id to the calling activity. onDestroyView clears the binding, so view work must stay
 * inside the view lifecycle.
 */
package eu.sylazo.subscriptions.ui.list

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import eu.sylazo.subscriptions.R
import eu.sylazo.subscriptions.SubscriptionsActivity
import eu.sylazo.subscriptions.databinding.FragmentSubscriptionList2Binding
import eu.sylazo.subscriptions.model.Subscription
import eu.sylazo.subscriptions.ui.details.DetailsSubscriptionArgs
import io.libraries.actions.Actions
import io.quabevan.zoov.core.base.BaseFragment
import io.quabevan.zoov.core.utils.dp
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.core.utils.log.isLeasingVariant
import io.quabevan.zoov.network.model.pricing.isDefault

class ListSubscriptionFragment : BaseFragment() {

    /**
     * Set only between onCreateView and onDestroyView. binding throws if it is read outside that
     * window, which is why every observer is tied to viewLifecycleOwner.
     */
    private var _binding: FragmentSubscriptionList2Binding? = null
    val binding get() = _binding!!

    /**
     * activityViewModels gives one instance scoped to the activity, so the state is still there
     * after returning from the details screen.
     */
    private val viewModel: ListSubscriptionViewModel by activityViewModels()

    /**
     * The navigation icon and the back callback act the same way. success() runs only when the
     * host is a SubscriptionsActivity, and finish always runs.
     */
    private fun onNavigationClick(view: View) {
        (activity as? SubscriptionsActivity)?.success()
        activity?.finish()
    }

    fun observeState() {
        // Each emission replaces both adapters rather than updating them in place.
        viewModel.liveDataState.observe(viewLifecycleOwner) { state ->
            binding.layoutLoader.root.visibility = if (state.isLoading) View.VISIBLE else View.GONE

            // With no user subscriptions, other offers are split by isDefault. Default offers go
            // to the selected list and the rest go to the available list.
            if (state.userSubscriptions.isEmpty()) {
                // This needs at least two other offers and no loading in progress. For example, a
                // single offer keeps the title and description hidden.
                binding.subscriptionTitle.visibility = if (!state.isLoading && state.otherSubscriptions.size > 1) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                binding.subscriptionDescription.visibility = if (!state.isLoading && state.otherSubscriptions.size > 1) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                binding.subscriptionSubtitle.setText(R.string.subscriptions_overview_subscriptions_label)
                binding.recyclerViewSelected.adapter = ListSubscriptionAdapter(
                    state.otherSubscriptions.filter { it.offer.isDefault() },
                    ::onSubscriptionClicked
                )
                binding.recyclerViewAvailable.adapter = ListSubscriptionAdapter(
                    state.otherSubscriptions.filter { !it.offer.isDefault() },
                    ::onSubscriptionClicked
                )
                binding.planTitle.visibility =
                    if (state.otherSubscriptions.any { it.offer.isDefault() }) View.VISIBLE else View.GONE
                // The subtitle shows only if some non-default offer exists and isLeasingVariant()
                // returns false.
                binding.subscriptionSubtitle.visibility =
                    if (state.otherSubscriptions.any { !it.offer.isDefault() } &&
                        !isLeasingVariant()
                    ) View.VISIBLE else View.GONE
            } else {
                // With user subscriptions, the top list shows them and the bottom list shows every
                // other offer, unfiltered.
                binding.planTitle.visibility = View.GONE
                binding.subscriptionSubtitle.visibility =
                    if (state.otherSubscriptions.isNotEmpty()) View.VISIBLE else View.GONE
                binding.subscriptionSubtitle.text = getString(
                    R.string.subscriptions_overview_change_offer_title,
                    "Cyclo"
                )
                binding.subscriptionTitle.visibility = View.GONE
                binding.subscriptionDescription.visibility = View.GONE
                binding.recyclerViewSelected.adapter =
                    ListSubscriptionAdapter(state.userSubscriptions, ::onSubscriptionClicked)
                binding.recyclerViewAvailable.adapter =
                    ListSubscriptionAdapter(state.otherSubscriptions, ::onSubscriptionClicked)
            }
        }
        // Any event shows the same generic error message.
        viewModel.getLiveDataEvent().observe(viewLifecycleOwner) { event ->
            showErrorMessage(getString(R.string.error_message_error_occurred))
        }
    }

    fun onSubscriptionClicked(subscription: Subscription) {
        // Reads the current state snapshot. A missing state or customer only logs and leaves the
        // screen unchanged.
        val customer = viewModel.liveDataState.value?.customer
        if (customer == null) {
            ZoovLog.PAYMENT.e("Customer is null")
            return
        }

        // A null canSubscribe counts as false and takes the result branch.
        if (viewModel.liveDataState.value?.canSubscribe == true) {
            findNavController().navigate(
                ListSubscriptionFragmentDirections.actionSubscriptionDetailsFragment(
                    DetailsSubscriptionArgs(
                        subscription,
                        customer
                    )
                )
            )
        } else {
            // Hands the offer id back under "extra_offer_id" with RESULT_CHOOSE_SUBSCRIPTION.
            // success() is not called on this path.
            activity?.setResult(
                Actions.RESULT_CHOOSE_SUBSCRIPTION,
                Intent().apply {
                    putExtra(
                        "extra_offer_id",
                        subscription.offer.id
                    )
                }
            )
            activity?.finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSubscriptionList2Binding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone while the fragment itself may live on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A later screen can write "result_confirmed" into this entry's saved state. Only true
        // reloads the data, and false is ignored.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("result_confirmed")
            ?.observe(viewLifecycleOwner) { result ->
                if (result) {
                    viewModel.refreshData()
                }
            }
        binding.appbar.toolbar.toolbarTitle.setText(R.string.subscription_header)
        binding.appbar.toolbar.toolbar.setNavigationOnClickListener(::onNavigationClick)
        // Raises the loader 12dp in z so it draws above the lists.
        binding.layoutLoader.root.translationZ = requireContext().dp(12)
        observeState()

        // Bound to this fragment's lifecycle and enabled from the start. Back closes the activity
        // instead of popping the navigation stack.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    (activity as? SubscriptionsActivity)?.success()
                    activity?.finish()
                }
            }
        )
    }
}
