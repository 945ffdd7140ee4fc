/*
 * Shows one row per RFID pass and hands the tapped pass, with its product's card label, to a
 * callback given by the caller. onCreateViewHolder inflates a row and passes that callback to its
 * ViewHolder. onBindViewHolder finds the label for the pass and calls bind, which fills the row.
 */
package io.quabevan.zoov.view.pass_rfid.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import io.quabevan.zoov.api.rfid.model.RfidProductsResponse
import io.quabevan.zoov.databinding.ListViewRfidPassBinding
import io.quabevan.zoov.network.model.user.User

@StabilityInferred(parameters = 0)
class ListRfidAdapter constructor(
    private val rfidPasses: List<User.RfidTag>,
    private val rfidProducts: List<RfidProductsResponse.RfidProduct>,
    val onRfidPassClick: (rfidTag: User.RfidTag, rfidProductName: String) -> Unit
) : RecyclerView.Adapter<ListRfidAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return rfidPasses.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = rfidPasses[position]
        // Linear search by product id; if no product matches, or its card is null, the label is
        // empty. For example, a pass with rfidProductId 7 and no product with id 7 gets a blank
        // title.
        val card = rfidProducts.find { it.id == item.rfidProductId }?.card ?: ""
        holder.bind(item, card)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemViewBinding = ListViewRfidPassBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(itemViewBinding, onRfidPassClick)
    }

    @StabilityInferred(parameters = 0)
    class ViewHolder constructor(
        private val itemBinding: ListViewRfidPassBinding,
        private val onRfidPassClick: (rfidTag: User.RfidTag, rfidProductName: String) -> Unit
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(rfidTag: User.RfidTag, card: String) {
            // The listener is set again on every bind because holders are recycled, so a click
            // reports the pass bound last.
            itemBinding.root.setOnClickListener { onRfidPassClick(rfidTag, card) }
            itemBinding.title.text = card
            // Prefers printedId, then uid, then empty text.
            itemBinding.subtitle.text = rfidTag.printedId ?: rfidTag.uid ?: ""
        }
    }
}
