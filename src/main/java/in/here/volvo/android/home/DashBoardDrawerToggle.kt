/*
 * Drawer toggle that keeps the standard open and close handling and also slides the main
 * layoutParent view sideways in step with the drawer.
 */
package `in`.here.volvo.android.home

import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.drawerlayout.widget.DrawerLayout

import `in`.here.volvo.android.R

/**drawer toggle listener for controlling the drawer*/
class DashBoardDrawerToggle(private val activity: DashBoardHomeActivity, view: View) :
    ActionBarDrawerToggle(activity, view as DrawerLayout, R.string.open, R.string.close) {

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        super.onDrawerSlide(drawerView, slideOffset)
        // The slide offset runs from 0 to 1, so a 300-pixel drawer half open shifts the content
        // 150 pixels. If layoutParent is missing, the shift is skipped.
        val moveFactor = drawerView.width * slideOffset
        val layoutParent = activity.findViewById<RelativeLayout>(R.id.layoutParent)
        layoutParent?.translationX = moveFactor
    }
}
