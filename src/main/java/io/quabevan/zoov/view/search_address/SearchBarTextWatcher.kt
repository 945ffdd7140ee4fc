/*
 * Shows or hides an optional clear button as the text changes, and debounces filtering of a
 * SearchRecyclerAdapter. Each afterTextChanged removes any pending message with code 100 and posts
 * a new one carrying the current text 50 ms later. FilterHandler then lowercases that text and
 * passes it to the adapter's Filter. Only a pause in typing longer than 50 ms lets a filter run.
 */
package io.quabevan.zoov.view.search_address

import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import androidx.compose.runtime.internal.StabilityInferred
import java.lang.ref.WeakReference
import java.util.Locale

@StabilityInferred(parameters = 0)
class SearchBarTextWatcher(
    adapter: SearchRecyclerAdapter,
    private val clearButton: ImageView?
) : TextWatcher {

    private val filterHandler: FilterHandler = FilterHandler(adapter)

    /**
     * Handler() with no arguments binds to the Looper of the thread that builds it, so the watcher
     * must be created on a thread that has one, normally the main thread.
     */
    class FilterHandler(adapter: SearchRecyclerAdapter) : Handler() {

        // The handler does not keep the adapter alive; once the adapter is collected, queued
        // messages are dropped without filtering.
        private val adapterRef: WeakReference<SearchRecyclerAdapter> = WeakReference(adapter)

        override fun handleMessage(msg: Message) {
            adapterRef.get()?.filter?.filter(msg.obj.toString().lowercase(Locale.getDefault()))
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        if (clearButton != null) {
            if (s.isNotEmpty()) {
                clearButton.visibility = View.VISIBLE
            } else {
                clearButton.visibility = View.GONE
                // This matches one character deleted leaving the field empty (backspace on "a"),
                // which also fires the button's click listener. Erasing several characters at once
                // does not trigger it.
                if (before == 1 && count == 0) {
                    clearButton.performClick()
                }
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(s: Editable) {
        // Debounce: only the last text typed within 50 ms gets filtered
        filterHandler.removeMessages(100)

        filterHandler.sendMessageDelayed(
            filterHandler.obtainMessage(100, s.toString()), 50
        )
    }

    companion object
}
