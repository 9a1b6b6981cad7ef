/*
 * Extends ItemHolderInfo with a header's expand-icon rotation, so an animator can compare it
 * before and after layout.
 */
package `in`.here.volvo.android.ui_ux

import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.ui_ux.ourservices.adapter.OurServiceAnimAdapter.ViewHolder.HeaderVH

class HeaderItemInfo : RecyclerView.ItemAnimator.ItemHolderInfo() {
    internal var arrowRotation: Float = 0f

    override fun setFrom(holder: RecyclerView.ViewHolder): RecyclerView.ItemAnimator.ItemHolderInfo {
        // Non-header holders keep 0, and super.setFrom still records the item bounds.
        if (holder is HeaderVH) arrowRotation = holder.icExpand.rotation
        return super.setFrom(holder)
    }
}
