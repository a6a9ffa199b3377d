/*
 * Every item gets space pixels on all four sides, so neighbours sit twice that apart: a space of 8
 * gives 16 between items and 8 at the list's edges.
 */
package app.theme

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts the same space, in pixels, around every item.
 */
class GridSpaceDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(space, space, space, space)
    }
}
