/*
 * Backs an autocomplete dropdown with a list of predictions that is replaced from outside through
 * updateItems rather than filtered locally. For any non-null constraint, the Filter republishes
 * the current items unchanged. getView renders each prediction's primary and secondary address
 * lines into a recycled row. The items list is the same list handed to the base ArrayAdapter, so
 * changes made through either side affect both.
 */
package io.quabevan.zoov.places.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView

import io.quabevan.zoov.places.R
import io.quabevan.zoov.places.model.AutocompletePrediction

class PlacePredictionsDropdownAdapter(
    context: Context,
    val items: MutableList<AutocompletePrediction>
): ArrayAdapter<AutocompletePrediction>(context, 0, items) {
    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    /**
     * A null constraint yields zero results, which publishResults ignores, leaving the dropdown
     * content unchanged.
     */
    private val filter: Filter = object: Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            return FilterResults().also {
                if (constraint != null) {
                    it.values = items
                    it.count = items.size
                }
            }
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            if (results != null && results.count > 0) {
                // results.values is the items list itself, which the base adapter's clear empties,
                // so it is copied before clearing; without the copy the loop would see an empty
                // list.
                val newItems = (results.values as List<AutocompletePrediction>).toList()
                clear()
                newItems.forEach {
                    add(it)
                    notifyDataSetChanged()
                }
            }
        }

        // This is the text placed into the input field when a prediction is chosen.
        override fun convertResultToString(resultValue: Any): CharSequence? = (resultValue as AutocompletePrediction).place.postalAddress?.addressPrimary
    }

    override fun getCount(): Int = items.size

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolder
        val view: View
        if (convertView == null) {
            holder = ViewHolder()
            view = inflater.inflate(R.layout.layout_adapter_places, parent, false)
            holder.title = view.findViewById<View>(R.id.textViewFirst) as TextView
            holder.description = view.findViewById<View>(R.id.textViewSecond) as TextView
            view.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
            view = convertView
        }

        // Guards against a position beyond the current items; in that case the recycled row keeps
        // its previous text.
        if (items.size > position) {
            holder.title?.text = items[position].place.postalAddress?.addressPrimary
            holder.description?.text = items[position].place.postalAddress?.addressSecondary
        }
        return view
    }

    override fun getFilter(): Filter = filter

    fun updateItems(newItems: List<AutocompletePrediction>) {
        this.items.clear()
        this.items.addAll(newItems)
        notifyDataSetChanged()
    }

    class ViewHolder {
        var title: TextView? = null
        var description: TextView? = null
    }
}
