/*
 * Debounces search-bar input before it reaches the adapter's filter. Each edit cancels any pending
 * filter message and posts a new one after a short delay, so only the last text in that window is
 * filtered. A nested handler holds the adapter weakly and lowercases the text before filtering.
 * Separately, the clear button's visibility follows whether the field is empty.
 */
package io.quabevan.zoov.places.search

import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Filter
import android.widget.ImageView
import java.lang.ref.WeakReference
import java.util.Locale

class SearchBarTextWatcher(
    adapter: SearchRecyclerAdapter,
    private val clearButton: ImageView?
) : TextWatcher {

    private val filterHandler: SearchFilterHandler

    init {
        filterHandler = SearchFilterHandler(adapter)
    }

    override fun afterTextChanged(s: Editable) {
        // Removing the pending message first means rapid typing yields one filter call: keystrokes
        // 30 ms apart never fire until 50 ms pass with no further edit.
        filterHandler.removeMessages(SEARCH_HANDLER)
        filterHandler.sendMessageDelayed(filterHandler.obtainMessage(SEARCH_HANDLER, s.toString()), SEARCH_DELAY.toLong())
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        clearButton?.let {
            if (s.isNotEmpty()) {
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
                // This pair means a single character was just deleted and the field is now empty;
                // the clear button's click handler then runs as if it had been tapped.
                if (before == 1 && count == 0) {
                    it.performClick()
                }
            }
        }
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds the
     * watcher, so messages are handled on that thread.
     */
    private class SearchFilterHandler(adapter: SearchRecyclerAdapter) : Handler() {

        /**
         * The weak reference lets the adapter be collected; once it is gone, handleMessage simply
         * does nothing.
         */
        private val adapterRef: WeakReference<SearchRecyclerAdapter> = WeakReference(adapter)

        override fun handleMessage(msg: Message) {
            adapterRef.get()?.filter?.filter(msg.obj.toString().lowercase(Locale.getDefault()))
        }
    }

    companion object {
        private const val SEARCH_HANDLER = 100
        private const val SEARCH_DELAY = 50
    }
}
