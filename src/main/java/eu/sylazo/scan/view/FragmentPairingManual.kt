/*
 * Reads a bike number typed by the user when the validate button is tapped. If the text parses as
 * an integer, it goes to the view model shared with the host activity; otherwise the field shows
 * an error and nothing is sent.
 */
package eu.sylazo.scan.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import eu.sylazo.scan.R

/**
 * Typed-code page of the scanner's pager: the bike number typed goes to the host's QrCodeViewModel,
 * as a scanned code does.
 */
class FragmentPairingManual : Fragment() {
    private val viewModel: QrCodeViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_pairing_manual, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val number = view.findViewById<EditText>(R.id.editTextBikeNumber)
        view.findViewById<View>(R.id.buttonValidate).setOnClickListener {
            // Surrounding spaces are trimmed first, so " 42 " gives 42. Empty text, letters or a
            // number beyond the Int range give null and take the error branch.
            val bikeId = number.text.toString().trim().toIntOrNull()
            if (bikeId == null) {
                number.error = getString(R.string.error_pairing_wrong_qr)
            } else {
                viewModel.changeBikeId(bikeId)
            }
        }
    }
}
