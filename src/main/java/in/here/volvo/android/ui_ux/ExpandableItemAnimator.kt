/*
 * Extends the default item animator so that a change to a header row turns its expand icon instead
 * of cross-fading. The pre- and post-layout passes record each header's icon rotation in
 * HeaderItemInfo, and animateChange animates between the two values. Other holders go through
 * DefaultItemAnimator unchanged.
 */
package `in`.here.volvo.android.ui_ux

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.ui_ux.ourservices.adapter.OurServiceAnimAdapter.ViewHolder.HeaderVH

class ExpandableItemAnimator : DefaultItemAnimator() {

    /**
     * Runs before the adapter rebinds the row, so for headers it captures the rotation still on
     * screen.
     */
    override fun recordPreLayoutInformation(state: RecyclerView.State, viewHolder: RecyclerView.ViewHolder, changeFlags: Int, payloads: List<Any>): ItemHolderInfo {
        return if (viewHolder is HeaderVH) {
            HeaderItemInfo().apply {
                setFrom(viewHolder)
            }
        } else {
            super.recordPreLayoutInformation(state, viewHolder, changeFlags, payloads)
        }
    }

    override fun recordPostLayoutInformation(state: RecyclerView.State, viewHolder: RecyclerView.ViewHolder): ItemHolderInfo {
        return if (viewHolder is HeaderVH) {
            HeaderItemInfo().apply {
                setFrom(viewHolder)
            }
        } else {
            super.recordPostLayoutInformation(state, viewHolder)
        }
    }

    /**
     * For example, with pre 0 and post 180, the animator snaps the icon back to 0 and turns it to
     * 180. Because it starts at once, returning false means nothing waits for
     * runPendingAnimations. The end listener pins the final rotation and calls
     * dispatchAnimationFinished, which RecyclerView needs to finish the change.
     */
    override fun animateChange(oldHolder: RecyclerView.ViewHolder, holder: RecyclerView.ViewHolder, preInfo: ItemHolderInfo, postInfo: ItemHolderInfo): Boolean {
        if (preInfo is HeaderItemInfo && postInfo is HeaderItemInfo && holder is HeaderVH) {
            ObjectAnimator.ofFloat(holder.icExpand, View.ROTATION, preInfo.arrowRotation, postInfo.arrowRotation).run {
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        holder.icExpand.rotation = postInfo.arrowRotation
                        dispatchAnimationFinished(holder)
                    }
                })
                start()
            }
            return false
        }
        return super.animateChange(oldHolder, holder, preInfo, postInfo)
    }

    /**
     * Keeps one holder across a change, so oldHolder and holder are the same visible row.
     */
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder) = true
}
