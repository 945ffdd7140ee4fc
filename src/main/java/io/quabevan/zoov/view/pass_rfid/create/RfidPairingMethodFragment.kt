/*
 * Screen where the user chooses how to pair an RFID card: through a bike, or by manual entry. The
 * view is taken from a lazily inflated binding. Once the view exists, the toolbar gets its title
 * and the bike button navigates to bike pairing. The manual option is either hidden or wired to
 * the manual pairing screen, depending on the remote configuration.
 */
package io.quabevan.zoov.view.pass_rfid.create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import io.quabevan.zoov.R
import io.quabevan.zoov.core.utils.RemoteConfigHelper
import io.quabevan.zoov.databinding.FragmentRfidPairingMethodBinding
import io.quabevan.zoov.utils.extension.navigateSafe
import io.quabevan.zoov.view.BaseFragment

class RfidPairingMethodFragment : BaseFragment<BaseFragment.BaseFragmentListener>() {

    /**
     * The binding is inflated on first access, in onCreateView, with the fragment's
     * layoutInflater. Later getBinding calls on this fragment object reuse that same instance.
     */
    private val binding: Lazy<FragmentRfidPairingMethodBinding> = lazy {
        FragmentRfidPairingMethodBinding.inflate(layoutInflater)
    }

    private fun getBinding(): FragmentRfidPairingMethodBinding = binding.value

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout = getBinding().root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup appbar
        setupAppbar(getBinding().appbar.toolbar, R.string.add_rfid_card_title)

        // OnClick on bike pairing button
        getBinding().rfidBikePairingButton.setOnClickListener {
            findNavController().navigateSafe(
                RfidPairingMethodFragmentDirections.actionBikePairingFragment()
            )
        }

        // Hide manual pairing button and label when disabled in the remote configuration
        if (RemoteConfigHelper.getConfiguration()?.hasManualRfid == false) {
            getBinding().rfidManualPairingButton.visibility = View.GONE
            getBinding().rfidManualPairingLabel.visibility = View.GONE
        } else {
            // OnClick on manual pairing button
            getBinding().rfidManualPairingButton.setOnClickListener {
                findNavController().navigateSafe(
                    RfidPairingMethodFragmentDirections.actionManualPairingFragment()
                )
            }
        }
    }
}
