/*
 * Binds a list of subscriptions into RecyclerView rows, each drawn by a custom subscription item
 * view. The click callback is handed to every ViewHolder when it is created. A tap on a row opens
 * the offer's CTA URL in a custom tab when the build is not a leasing variant and a URL exists; in
 * every other case the caller's callback receives the subscription instead.
 */
package eu.sylazo.subscriptions.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import eu.sylazo.subscriptions.databinding.ViewholderSubscriptionBinding
import eu.sylazo.subscriptions.model.Subscription

import io.quabevan.zoov.core.utils.CustomTabs
import io.quabevan.zoov.core.utils.context
import io.quabevan.zoov.core.utils.log.isLeasingVariant

class ListSubscriptionAdapter(
    private val offers: List<Subscription>,
    private val onSubscriptionClickListener: (Subscription) -> Unit
) : RecyclerView.Adapter<ListSubscriptionAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return offers.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(offers[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ViewholderSubscriptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding, onSubscriptionClickListener)
    }

    class ViewHolder(
        private val itemBinding: ViewholderSubscriptionBinding,
        private val onSubscriptionClickListener: (Subscription) -> Unit
    ) :
        RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(subscription: Subscription) {
            // The URL and variant are checked on each tap, not at bind time. For example, a
            // non-leasing build with a URL opens a tab and skips the callback, while a leasing
            // build with the same URL calls the callback.
            itemBinding.subscriptionItem.setOnSubscriptionClickListener {
                // Get the url from the offer
                val url = subscription.offer.extraProperties?.ctaUrl
                // If there is a url, open it in a custom tab
                // Otherwise, or if the variant is leasing, notify the listener
                if (!isLeasingVariant() && url != null) CustomTabs.openUrl(itemBinding.context, url)
                else onSubscriptionClickListener(subscription)
            }
            // The click listener is set before setView runs for this row.
            itemBinding.subscriptionItem.setView(subscription = subscription, false)
        }
    }
}
