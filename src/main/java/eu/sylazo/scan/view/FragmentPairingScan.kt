package eu.sylazo.scan.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import eu.sylazo.scan.R

/**
 * Scan page of the scanner's pager: what to aim at. The camera itself is the host's BaseScanLayout,
 * under the pager.
 */
class FragmentPairingScan : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_pairing_scan, container, false)
}
