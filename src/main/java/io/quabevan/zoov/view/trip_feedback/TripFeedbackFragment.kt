/*
 * Guides the user through a tree of post-trip feedback choices, one level per screen, then submits
 * the chosen leaf with a comment. Picking an item opens a new copy of this fragment with that
 * subtree and the next step number; the first screen builds the tree itself when no tree argument
 * is passed. The view model's state LiveData drives loading, error display, result navigation and
 * an email fallback. Errors, loading and comment text live in one holder shared with the adapter,
 * and the list is refreshed after each change. A TOP rating also starts the in-app review flow.
 */
package io.quabevan.zoov.view.trip_feedback

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import io.quabevan.zoov.core.utils.AppSettings
import io.quabevan.zoov.core.utils.RemoteConfigHelper
import io.quabevan.zoov.core.utils.dp
import io.quabevan.zoov.core.utils.extensions.hideKeyBoard
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.core.utils.safeStartActivity
import io.quabevan.zoov.databinding.FragmentTripFeedbackBinding
import io.quabevan.zoov.network.model.recovery.isBikeMechanical
import io.quabevan.zoov.view.BaseFragment
import io.quabevan.zoov.view.map.home.HomeFragmentDirections
import io.quabevan.zoov.view.trip_feedback.TripFeedbackViewModel.TripFeedbackState
import io.quabevan.zoov.view.trip_feedback.tree.FeedbackSelectorRecyclerAdapter
import io.quabevan.zoov.view.trip_feedback.tree.FeedbackTree
import io.quabevan.zoov.view.trip_feedback.tree.ViewHolderFeedbackComment
import io.quabevan.zoov.zendesk.model.Rate
import io.quabevan.zoov.R

class TripFeedbackFragment : BaseFragment<BaseFragment.BaseFragmentListener>(),
    FeedbackSelectorRecyclerAdapter.FeedbackSelectorRecyclerAdapterListener {
    private val viewModel: TripFeedbackViewModel by viewModels()
    private var _binding: FragmentTripFeedbackBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding: FragmentTripFeedbackBinding get() = _binding!!
    private val args by navArgs<TripFeedbackFragmentArgs>()

    /**
     * Passed to the adapter in setupViews; every change made to it here is followed by
     * notifyDataSetChanged so the rows redraw from its error, loading and text fields.
     */
    private val commentHolder: ViewHolderFeedbackComment.CommentDataHolder =
        ViewHolderFeedbackComment.CommentDataHolder()
    /**
     * Set in onViewCreated before setupViews reads it for the step counter and the adapter.
     */
    private lateinit var tree: FeedbackTree

    private val scrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                // Flat while the first row is fully visible (list at the top), otherwise an 8dp
                // shadow, so the app bar only separates from the content once it has scrolled
                // under it.
                val newElevation = if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    0f
                } else {
                    recyclerView.context.dp(8)
                }

                setAppBarElevation(newElevation)
            }
        }

    /**
     * Home is opened first through the global action because both modal actions belong to
     * HomeFragmentDirections and start from the home destination. The when has no else, so BAD and
     * TOP/GOOD cover every Rate.
     */
    private fun navigateToResult() {
        findNavController().navigate(TripFeedbackFragmentDirections.actionGlobalHomeFragment())
        val navDirection = when (args.rate) {
            Rate.BAD -> HomeFragmentDirections.actionTripFeedbackBadModalFragment()
            Rate.TOP, Rate.GOOD -> HomeFragmentDirections.actionTripFeedbackGoodModalFragment()
        }
        findNavController().navigate(navDirection)
    }

    private fun sendFeedbackEmail(emailBody: String) {
        ZoovLog.SUPPORT.i("Error to send report message")

        // Mailto to the support address from remote config, with a fixed subject and the body
        // supplied by the view model state.
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:${RemoteConfigHelper.supportEmail}")
            putExtra(Intent.EXTRA_SUBJECT, "Feedback Zoov")
            putExtra(Intent.EXTRA_TEXT, emailBody)
        }

        context?.safeStartActivity(intent)

        // Navigation happens right after the start request, whether or not a mail app handled the
        // intent.
        navigateToResult()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTripFeedbackBinding.inflate(inflater)
        return binding.root
    }

    override fun onClickSend(comment: String) {
        // Trimmed so a comment of only spaces counts as blank.
        val comment = comment.trim()

        // Required if any earlier step required it (carried in args) or the current subtree does;
        // on the first screen feedbackTree is null, so only the argument counts.
        val needFullReport = args.requireComment || args.feedbackTree?.requireComment == true
        // A missing required comment shows an inline error and sends nothing.
        if (needFullReport && comment.isBlank()) {
            commentHolder.error = getString(R.string.report_field_missing_description)
            binding.recyclerView.adapter!!.notifyDataSetChanged()
            return
        }

        // Stored so the comment row keeps the trimmed text when the list is redrawn during
        // loading.
        commentHolder.textFieldContent = comment
        // The last known location may be null and is passed on as is.
        val location = mainViewModel.liveDataLocation.value?.location
        viewModel.send(comment, location)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onSelectItem(item: FeedbackTree) {
        // Pushes this same fragment with the chosen subtree. requireComment is combined with OR,
        // so once a step requires a comment every deeper step does too; the step counter grows by
        // one.
        findNavController().navigate(
            TripFeedbackFragmentDirections.actionTripFeedbackFragmentSelf(
                args.endedTrip,
                args.rate,
                item,
                args.requireComment || item.requireComment,
                args.currentStep + 1
            )
        )
    }

    override fun onStop() {
        super.onStop()
        binding.root.hideKeyBoard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle so state updates stop once the view and its binding are gone.
        viewModel.liveDataRestitutionStatus.observe(viewLifecycleOwner, ::setRestitutionStatus)

        // Deeper screens receive their subtree as an argument; only the first screen builds the
        // whole tree.
        tree = args.feedbackTree ?: createFeedbackTree()

        setupViews()

        viewModel.init(args)

        // Runs every time a TOP screen's view is created.
        if (args.rate == Rate.TOP) requestInAppReview()
    }

    private fun createFeedbackTree(): FeedbackTree {
        // A TOP rating gets a single root with no children, so the screen shows only its question
        // and the comment field.
        if (args.rate == Rate.TOP) {
            val questionLeaf = FeedbackTree(
                name = 0,
                childTitle = R.string.trip_feedback_good_question,
                haveParent = false,
                child = null
            )
            return questionLeaf
        }

        val tree1name = R.string.trip_feedback_tree_1_name
        // Branch whose leaves tag assistance problems; its last leaf, the "other" choice, alone
        // requires a comment.
        val tree1 = FeedbackTree(
            name = tree1name,
            childTitle = R.string.trip_feedback_tree_question_middle,
            child = arrayListOf(
                FeedbackTree(
                    name = R.string.trip_feedback_tree_1_1_name,
                    zendesk = "locked-wheel-from-start",
                    childTitle = R.string.trip_feedback_tree_question_comment
                ),
                FeedbackTree(
                    name = R.string.trip_feedback_tree_1_2_name,
                    zendesk = "no-assist-from-start",
                    childTitle = R.string.trip_feedback_tree_question_comment
                ),
                FeedbackTree(
                    name = R.string.trip_feedback_tree_1_3_name,
                    zendesk = "no-assist-during-trip",
                    childTitle = R.string.trip_feedback_tree_question_comment
                ),
                FeedbackTree(
                    name = R.string.trip_feedback_tree_1_4_name,
                    zendesk = "irregular-assist",
                    childTitle = R.string.trip_feedback_tree_question_comment
                ),
                FeedbackTree(
                    name = R.string.trip_feedback_tree_extra_other,
                    zendesk = "assistance_other",
                    childTitle = R.string.trip_feedback_tree_question_comment_other,
                    requireComment = true
                )
            )
        )

        val tree3name = R.string.trip_feedback_tree_3_name
        // Marked requireComment at the branch and at each leaf, so choosing this branch always
        // demands a comment.
        val tree3 = FeedbackTree(
            name = tree3name,
            childTitle = R.string.trip_feedback_tree_question_middle,
            requireComment = true,
            child = arrayListOf(
                FeedbackTree(
                    name = R.string.trip_feedback_tree_3_1_name,
                    zendesk = "hard-to-start-trip",
                    childTitle = R.string.trip_feedback_tree_question_comment,
                    requireComment = true
                ),
                FeedbackTree(
                    name = R.string.trip_feedback_tree_3_2_name,
                    zendesk = "hard-to-end-trip",
                    childTitle = R.string.trip_feedback_tree_question_comment,
                    requireComment = true
                ),
                FeedbackTree(
                    name = R.string.trip_feedback_tree_3_3_name,
                    zendesk = "app_other",
                    childTitle = R.string.trip_feedback_tree_question_comment,
                    requireComment = true
                )
            )
        )

        val tree2name = R.string.trip_feedback_tree_2_name
        val tree2 = FeedbackTree(
            name = tree2name,
            childTitle = R.string.trip_feedback_tree_question_middle,
            child = arrayListOf(
                FeedbackTree(
                    name = R.string.trip_feedback_tree_2_1_name,
                    zendesk = "flat-tire",
                    childTitle = R.string.trip_feedback_tree_question_comment
                ),
                FeedbackTree(
                    name = R.string.trip_feedback_tree_2_2_name,
                    zendesk = "blocked-saddle",
                    childTitle = R.string.trip_feedback_tree_question_comment
                ),
                FeedbackTree(
                    name = R.string.trip_feedback_tree_2_3_name,
                    zendesk = "loose-saddle",
                    childTitle = R.string.trip_feedback_tree_question_comment
                ),
                FeedbackTree(
                    name = R.string.trip_feedback_tree_extra_other,
                    zendesk = "mechanical_other",
                    childTitle = R.string.trip_feedback_tree_question_comment_other,
                    requireComment = true
                )
            )
        )

        // Top-level leaf with no children: selecting it goes straight to the comment screen, with
        // a comment required.
        val commentOther = FeedbackTree(
            name = R.string.trip_feedback_tree_extra_other,
            zendesk = "other",
            childTitle = R.string.trip_feedback_tree_question_middle,
            requireComment = true
        )

        val child = arrayListOf(
            tree2,
            tree3,
            commentOther
        )
        // Inserted at index 0 so it is listed first; for an ended trip on a mechanical bike the
        // branch is left out. Example: a non-mechanical bike gives four choices in the order
        // tree1, tree2, tree3, other.
        if (!args.endedTrip.isBikeMechanical()) child.add(0, tree1)

        val tree0 = FeedbackTree(
            name = 0,
            childTitle = R.string.trip_feedback_tree_question_start,
            haveParent = false,
            child = child
        )
        return tree0
    }

    private fun setupViews() {
        binding.appbar.apply {
            // The counter shows the final step on any leaf screen. Example: choosing the top-level
            // "other" from the root jumps straight to 3/3, skipping step 2.
            val total = if (args.rate == Rate.TOP) 1 else 3
            val step = if (tree.child == null) {
                total
            } else {
                args.currentStep
            }
            textViewStep.text = "$step/$total"
            progressBarStep.max = total
            progressBarStep.progress = step
        }
        // Starts flat because the list opens at the top; the scroll listener updates it
        // afterwards.
        setAppBarElevation(0f)
        val listAdapter = FeedbackSelectorRecyclerAdapter(
            tree = tree,
            commentDataHolder = commentHolder
        )
        // Routes adapter callbacks to onSelectItem and onClickSend here.
        listAdapter.listener = this
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@TripFeedbackFragment.context, RecyclerView.VERTICAL, false)
            adapter = listAdapter
            addOnScrollListener(scrollListener)
        }
        binding.appbar.toolbar.toolbar.setNavigationOnClickListener {
            onBackClick(it)
        }
    }

    override fun showErrorMessage(message: String) {
        // Shown inside the list through the shared holder, not as a separate message.
        commentHolder.error = message
        binding.recyclerView.adapter!!.notifyDataSetChanged()
    }

    private fun hideLoading() {
        commentHolder.isLoading = false
        binding.recyclerView.adapter!!.notifyDataSetChanged()
    }

    private fun showLoading() {
        commentHolder.isLoading = true
        binding.recyclerView.adapter!!.notifyDataSetChanged()
        // The keyboard is hidden so it does not cover the loading state while the request runs.
        binding.recyclerView.hideKeyBoard()
    }

    private fun setRestitutionStatus(state: TripFeedbackState) {
        // Maps each view model state to one UI action; Success and ErrorSendNeedEmail both end at
        // navigateToResult.
        ZoovLog.TRIP.i("End Trip feedback state: ${state::class.java.canonicalName}")

        when (state) {
            is TripFeedbackState.Normal -> hideLoading()
            is TripFeedbackState.Loading -> showLoading()
            is TripFeedbackState.Success -> navigateToResult()
            is TripFeedbackState.ErrorSendNeedEmail -> sendFeedbackEmail(state.emailBody)
            is TripFeedbackState.ShowErrorMessage -> showErrorMessage(state.error)
            is TripFeedbackState.ShowSuccessMessage -> {
                val message = getString(state.message)
                showSuccessMessage(message)
            }
        }
    }

    private fun onBackClick(v: View) {
        // Pop that fragment
        activity?.onBackPressed()
    }

    private fun onReviewFlowFinished(callback: (() -> Unit)?, task: Task<Void>) {
        // task.exception can be null when the flow completed normally; it is logged either way.
        ZoovLog.UI.i(task.exception, "In-app review flow finished")

        callback?.invoke()
    }

    private fun setAppBarElevation(elevation: Float) {
        binding.appbar.root.elevation = elevation
    }

    /**
     * Request to launch the in-app flow
     */
    private fun requestInAppReview(
        callback: (() -> Unit)? = null
    ) {
        // Three stored keys of the app rate dialog are removed before the Play review is
        // requested.
        val activity = requireActivity()
        // Clear the stored state of the app rate dialog
        val preferences = AppSettings.getSharedPreferences(activity)
        preferences.edit {
            remove("app_rate_dialog_last_display")
            remove("app_rate_dialog_allowed")
            remove("app_rate_dialog_last_display_epoch")
        }

        // The request is asynchronous; its completion is handled in launchReview.
        val manager = ReviewManagerFactory.create(activity)
        val request = manager.requestReviewFlow()

        request.addOnCompleteListener { r ->
            launchReview(request, manager, activity, callback, r)
        }
    }

    /**
     * Both request and r are the same task. The callback runs once on failure, and on success
     * after the launched flow completes.
     */
    private fun launchReview(
        request: Task<ReviewInfo>,
        manager: ReviewManager,
        activity: FragmentActivity,
        callback: (() -> Unit)?,
        r: Task<ReviewInfo>
    ) {
        if (r.isSuccessful) {
            // We can get the ReviewInfo object
            val reviewInfo = request.result
            val flow = manager.launchReviewFlow(activity, reviewInfo)
            flow.addOnCompleteListener { t ->
                onReviewFlowFinished(callback, t)
            }
        } else {
            // On failure no review is shown; the error is logged and the caller's callback still
            // runs.
            ZoovLog.UI.i(r.exception, "In-app review flow error")

            callback?.invoke()
        }
    }

    companion object
}
