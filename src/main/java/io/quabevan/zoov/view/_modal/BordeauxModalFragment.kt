/*
 * Shows a bottom-sheet dialog whose button opens one fixed web page in a Custom Tab. The view
 * binding is created in onCreateView, read in onViewCreated to attach the click listener, and
 * cleared in onDestroyView. Any code that touches the views must therefore run between those two
 * calls.
 */
package io.quabevan.zoov.view._modal

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabsIntent
import io.quabevan.zoov.databinding.FragmentBordeauxBinding
import io.quabevan.zoov.view.BaseBottomSheetDialogFragment

class BordeauxModalFragment : BaseBottomSheetDialogFragment() {
    /**
     * Holds the view binding only while the view exists: it is null before onCreateView and after
     * onDestroyView.
     */
    private var _binding: FragmentBordeauxBinding? = null
    /**
     * This accessor throws NullPointerException if read while _binding is null.
     */
    private val binding get() = _binding!!


    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setExpended(dialog)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentBordeauxBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.button.setOnClickListener {v -> openFusionPage(v)}
    }

    companion object {
        /**
         * Builds a Custom Tab that hides its URL bar on scroll and shows the page title, then
         * launches a fixed address with the clicked view's context.
         */
        private fun openFusionPage(view: View) {
            val builder = CustomTabsIntent.Builder()
            builder.enableUrlBarHiding()
            builder.setShowTitle(true)
            val customTabsIntent = builder.build()
            customTabsIntent.launchUrl(view.context, Uri.parse("https://www.bikeshare.example/en/content/fusion-bordeaux?utm_source=banner&utm_medium=app&utm_campaign=event_202109_fusion"))
        }
    }

}
