/*
 * Draws dividers between the visible rows of a RecyclerView. Each line spans the list's width
 * inside its padding and is as tall as the drawable's intrinsic height.
 */
package `in`.here.volvo.android.utils

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the given drawable as a full-width line below every row except the last.
 */
class DividerItemDecoration(private val divider: Drawable) : RecyclerView.ItemDecoration() {

    /**
     * onDrawOver paints after the rows, so the line is drawn on top of them.
     */
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        // The loop stops one short of the child count. With 5 rows attached, 4 lines are drawn,
        // and the last attached row gets none.
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The line starts below the row's bottom margin.
            val top = child.bottom + params.bottomMargin
            divider.setBounds(left, top, right, top + divider.intrinsicHeight)
            divider.draw(canvas)
        }
    }
}
