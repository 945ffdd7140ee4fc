package io.quabevan.zoov.view.pass_rfid.list

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** [spacePx] of space under every row of the passes list. */
class SpacesItemDecoration(private val spacePx: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = spacePx
    }
}
