/*
 * Horizontal, non-reversed LinearLayoutManager that lets the parent scroll first and then corrects
 * the result. If the child that was first before the scroll is adapter position 0 and it ended up
 * left of x = 0, every child is shifted right by that overshoot. The reported distance then
 * shrinks by the same amount, which tells RecyclerView the rest of dx was not consumed.
 */
package `in`.here.volvo.android.utils

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

// Horizontal layout manager that keeps the first item from scrolling past the left edge
class FirstItemFixedLayoutManager(context: Context) : LinearLayoutManager(context, HORIZONTAL, false) {
    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler?,
        state: RecyclerView.State?
    ): Int {
        val childCount = childCount
        if (childCount == 0 || dx == 0) {
            return 0
        } else {
            // The first child is captured before scrolling, so the position check below looks at
            // the view that led the list before this scroll.
            val firstChild = getChildAt(0) ?: return 0
            val result: Int = super.scrollHorizontallyBy(dx, recycler, state)
            return if (getPosition(firstChild) == 0) {
                val left: Int = firstChild.getLeft()
                // For example, with left 0 before the scroll and dx 30, super consumes 30 and left
                // becomes -30. targetLeft is -30 + 30 - 30 = -30, so the children move back by 30
                // and 30 + (-30) = 0 is returned.
                val targetLeft: Int = left + dx - result;
                if (targetLeft < 0) {
                    offsetChildrenHorizontal(-left);
                    result + left;
                } else result;

            } else {
                result;
            }
        }
    }

    override fun canScrollHorizontally(): Boolean {
        return true;

    }
}
