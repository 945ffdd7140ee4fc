/*
 * Builds an abstract pairing screen that switches between a QR scan page and a manual entry page
 * in a two-page ViewPager2, with labels, a flashlight toggle and a close button. onCreateView
 * inflates the binding, onViewCreated wires the flashlight and close buttons, and
 * onActivityCreated attaches the pager adapter, the page callback and the label clicks. Every one
 * of these steps reads `binding`, so inflation has to come first. A detected bike id goes into the
 * activity-scoped QrCodeViewModel.
 */
package eu.sylazo.scan.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import eu.sylazo.scan.R
import eu.sylazo.scan.databinding.ActivityScanBinding
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.qrcode.BaseScanFragment
import io.quabevan.zoov.qrcode.BaseScanLayout

abstract class QrCodePairingFragment: BaseScanFragment()  {

    private var _binding: ActivityScanBinding? = null
    /**
     * Non-null accessor that throws NullPointerException if read before onCreateView assigns
     * `_binding`.
     */
    val binding: ActivityScanBinding get() = _binding!!

    /**
     * Scoped to the hosting activity, so other fragments of that activity that request the same
     * class get this instance and its bike id.
     */
    val viewModel: QrCodeViewModel by activityViewModels()

    /**
     * Hands the base class the scanner view from the inflated binding, so it is only valid after
     * onCreateView.
     */
    override val baseScanLayout: BaseScanLayout
        get() = _binding!!.baseScanLayout

    /**
     * Uses childFragmentManager and viewLifecycleOwner, so it can only be built once the
     * fragment's view exists.
     */
    inner class PairingPagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle) {

        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment {
            // With a count of 2, position 0 is the scan page and position 1 the manual page.
            return if (position == 0) FragmentPairingScan()
            else FragmentPairingManual()
        }
    }

    fun onLeftLabelClicked(view: View) {
        // Indexes match the adapter positions, and the page change fires onPageSelected, which
        // updates the labels.
        binding.viewPager.setCurrentItem(0, true)
    }

    fun onRightLabelClicked(view: View) {
        binding.viewPager.setCurrentItem(1, true)
    }

    fun onFlashlightClicked(view: View) {
        binding.baseScanLayout.toggleTorch()
    }

    fun onCloseClicked(view: View) {
        findNavController().navigateUp()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Throws if the fragment is not attached. Page fragments are managed by this fragment's
        // child fragment manager.
        val adapter = PairingPagerAdapter(activity!!)
        binding.viewPager.adapter = adapter

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // For example, position 0 hides the left label, shows the right label and
                // flashlight, and sets the scan call to action; position 1 does the reverse.
                val showScanLabel = position == 0

                binding.leftLabel.visibility = if (showScanLabel) View.GONE else View.VISIBLE
                binding.rightLabel.visibility = if (showScanLabel) View.VISIBLE else View.GONE
                binding.imageViewFlashLight.visibility = if (showScanLabel) View.VISIBLE else View.GONE

                binding.middleLabel.setText(
                    if (showScanLabel) R.string.scan_manual_cta_scan
                    else R.string.scan_manual_cta_manual
                )
            }
        })

        binding.leftLabel.setOnClickListener(this::onLeftLabelClicked)
        binding.rightLabel.setOnClickListener(this::onRightLabelClicked)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The base result is discarded; the returned view is the binding root.
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = ActivityScanBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Returning false tells the caller the id was not taken because the fragment is no longer
     * added; otherwise the id is stored in the view model.
     */
    override fun onQrCodeDetected(bikeId: Int): Boolean {
        return if(!isAdded) {
            ZoovLog.QR_CODE.w("Bike detected ($bikeId) but fragment is closed")
            false
        } else {
            viewModel.changeBikeId(bikeId)
            true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.imageViewFlashLight.setOnClickListener(this::onFlashlightClicked)
        binding.imageViewClose.setOnClickListener(this::onCloseClicked)
    }


}
