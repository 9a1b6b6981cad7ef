/*
 * Shows a popup, inflated once from a fixed layout, next to an anchor view and hides it again
 * after 2000 ms by posting a delayed message to its own handler. The constructor creates the
 * PopupWindow and inflates the content. showToolTip sets up, places and shows the popup on each
 * call, then restarts the dismiss timer. The status checks and manual dismissal all act on that
 * same popup.
 */
package `in`.here.volvo.android.utils

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import `in`.here.volvo.android.R

class TooltipWindow(private val ctx: Context) {
    private val inflater: LayoutInflater
    private val contentView: View
    private var tipWindow: PopupWindow? = null

    /**
     * Dismisses only for the tooltip message id, and only while the popup is still showing. A
     * timer that fires after a manual dismissal therefore does nothing.
     */
    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == MSG_DISMISS_TOOLTIP) {
                if (tipWindow != null && tipWindow!!.isShowing) {
                    tipWindow!!.dismiss()
                }
            }
        }
    }

    init {
        tipWindow = PopupWindow(ctx)
        inflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        contentView = inflater.inflate(R.layout.info_dialog_layout, null)
    }

    fun showToolTip(anchor: View) {
        tipWindow!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
        tipWindow!!.width = ViewGroup.LayoutParams.WRAP_CONTENT
        tipWindow!!.isOutsideTouchable = true
        tipWindow!!.isTouchable = true
        tipWindow!!.isFocusable = true
        tipWindow!!.setBackgroundDrawable(BitmapDrawable())
        tipWindow!!.contentView = contentView

        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        val anchorRect = Rect(
            location[0], location[1], location[0]
                    + anchor.width, location[1] + anchor.height

        )
        contentView.measure(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val popUpWidth = contentView.measuredWidth

        // Center the tooltip horizontally on the anchor, starting at its vertical middle
        val popUpX = (anchorRect.centerX() - (popUpWidth / 2))
        // Example: an anchor at top 500 with height 60 has bottom 560, so the popup's top edge is
        // 560 - 30 = 530, the anchor's vertical middle.
        val popUpY = (anchorRect.bottom - (anchorRect.height() / 2))

        tipWindow!!.showAtLocation(anchor, Gravity.NO_GRAVITY, popUpX, popUpY)
        // Any pending dismiss from an earlier call is cleared first. Without this, that older
        // timer could close the newly shown tooltip before its full 2000 ms.
        handler.removeMessages(MSG_DISMISS_TOOLTIP)
        handler.sendEmptyMessageDelayed(MSG_DISMISS_TOOLTIP, 2000)
    }

    fun isTooltipShown(): Boolean {
        return if (tipWindow != null && tipWindow!!.isShowing) {
            true
        } else false
    }
    /**
     * The JVM getter needs its own name because the generated isTooltipShown() getter would clash
     * with the function of the same signature.
     */
    @get:JvmName("tooltipShownProperty") val isTooltipShown get() = isTooltipShown()

    fun dismissTooltip() {
        if (tipWindow != null) {
            if (tipWindow!!.isShowing) {
                tipWindow!!.dismiss()
            }
        }
    }

    companion object {
        private const val MSG_DISMISS_TOOLTIP = 100
    }
}
