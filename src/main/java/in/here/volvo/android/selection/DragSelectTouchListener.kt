/*
 * Touch half of drag selection: once startDragSelection marks a row, the listener takes every
 * touch, tracks the row under the finger as end, and reports to OnDragSelectListener only the rows
 * whose membership in the start..end range changed. Lifting or cancelling ends the drag and
 * reports the last end.
 */
package `in`.here.volvo.android.selection

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * After startDragSelection(position), follows the finger over the list and reports the rows it
 * enters and leaves to the select listener until the finger is lifted.
 */
class DragSelectTouchListener : RecyclerView.OnItemTouchListener {

    interface OnDragSelectListener {
        fun onSelectionStarted(start: Int)
        fun onSelectChange(start: Int, end: Int, isSelected: Boolean)
        fun onSelectionFinished(end: Int)
    }

    private var selectListener: OnDragSelectListener? = null
    /**
     * While true, onInterceptTouchEvent returns it, so the rows themselves receive no touches.
     */
    private var active = false
    private var start = RecyclerView.NO_POSITION
    private var end = RecyclerView.NO_POSITION

    fun withSelectListener(selectListener: OnDragSelectListener?): DragSelectTouchListener {
        this.selectListener = selectListener
        return this
    }

    fun startDragSelection(position: Int) {
        active = true
        start = position
        end = position
        selectListener?.onSelectionStarted(position)
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean = active

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        if (!active) return
        when (e.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                val child = rv.findChildViewUnder(e.x, e.y) ?: return
                val position = rv.getChildAdapterPosition(child)
                // Unpositioned rows and the current end row send no callbacks; a spot with no row
                // under it returns one line above.
                if (position == RecyclerView.NO_POSITION || position == end) return
                // Compare the old range with the new one and report only the changed edges.
                // Example: start 5, end 8 moving to 3 gives old 5..8 and new 3..5, so 3..4 becomes
                // selected and 6..8 deselected.
                val wasLow = minOf(start, end)
                val wasHigh = maxOf(start, end)
                end = position
                val low = minOf(start, end)
                val high = maxOf(start, end)
                if (low < wasLow) selectListener?.onSelectChange(low, wasLow - 1, true)
                if (low > wasLow) selectListener?.onSelectChange(wasLow, low - 1, false)
                if (high > wasHigh) selectListener?.onSelectChange(wasHigh + 1, high, true)
                if (high < wasHigh) selectListener?.onSelectChange(high + 1, wasHigh, false)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                active = false
                selectListener?.onSelectionFinished(end)
            }
        }
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
