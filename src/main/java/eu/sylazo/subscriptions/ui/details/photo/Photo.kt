package eu.sylazo.subscriptions.ui.details.photo

import androidx.annotation.StringRes
import eu.sylazo.subscriptions.R

/**
 * The proofs an offer can require ([id] as listed in the offer's extra_properties.documents), each
 * with its tile's title. [uri] is the path of the photo picked for it on the details screen.
 */
enum class Photo(val id: String, @StringRes val stringId: Int) {
    ID_CARD("id_card", R.string.subscription_proof_id_card),
    PROOF_OF_ADDRESS("proof_of_address", R.string.subscription_proof_address);

    var uri: String? = null
}
