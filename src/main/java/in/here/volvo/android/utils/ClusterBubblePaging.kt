package `in`.here.volvo.android.utils

import android.widget.Button
import android.widget.TextView
import kotlin.jvm.internal.Ref

/**
 * Back button of a map cluster bubble: steps counter back one item (never below 0), re-enables
 * next, shows the 1-based position and lets show refill the bubble; back is dimmed on the first
 * item. Returns the index shown.
 */
fun clusterBubbleBack(counter: Ref.IntRef, backBtn: Button, nextBtn: Button, positionView: TextView, show: (Int) -> Unit): Int {
    if (counter.element > 0) {
        counter.element--
        nextBtn.alpha = 1f
        nextBtn.isClickable = true
        positionView.text = (counter.element + 1).toString()
        show(counter.element)
    }
    if (counter.element == 0) {
        backBtn.alpha = 0.5f
        backBtn.isClickable = false
    }
    return counter.element
}

/** Next button of the same bubble: one item forward, next dimmed on the last of size items. */
fun clusterBubbleNext(counter: Ref.IntRef, backBtn: Button, nextBtn: Button, positionView: TextView, size: Int, show: (Int) -> Unit): Int {
    counter.element++
    if (counter.element == size - 1) {
        nextBtn.alpha = 0.5f
        nextBtn.isClickable = false
    }
    backBtn.alpha = 1f
    backBtn.isClickable = true
    positionView.text = (counter.element + 1).toString()
    show(counter.element)
    return counter.element
}
