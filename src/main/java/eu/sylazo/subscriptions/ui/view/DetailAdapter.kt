/*
 * Shows each string of a list as one row in a RecyclerView. Each holder inflates its own
 * subscription info layout and writes the string into the row's text view. An optional color is
 * passed from the adapter to every holder it creates and tints both the row's logo and its text.
 */
package eu.sylazo.subscriptions.ui.view

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import eu.sylazo.subscriptions.databinding.LayoutSubscriptionInfoBinding

class DetailAdapter(
    private val rules: List<String>,
    private val overridingColor: Int? = null
) : RecyclerView.Adapter<DetailAdapter.ViewHolder>() {

    class ViewHolder(
        private val itemBinding: LayoutSubscriptionInfoBinding,
        private val overridingColor: Int?
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * Returns null when no overriding color is set, so the logo and text keep the colors from
         * the layout; otherwise it applies the color to both and returns Unit.
         */
        fun bind(rule: String): Unit? {
            itemBinding.subscriptionInfoText.text = rule
            return overridingColor?.let {
                itemBinding.subscriptionInfoLogo.setColorFilter(it)
                itemBinding.subscriptionInfoText.setTextColor(it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutSubscriptionInfoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            overridingColor
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(rules[position])
    }

    override fun getItemCount() = rules.size
}
