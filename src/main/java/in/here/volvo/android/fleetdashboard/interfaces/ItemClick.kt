/*
 * Declares a single callback with the same signature as ChipCloseClick: it delivers a list of
 * selection items.
 */
package `in`.here.volvo.android.fleetdashboard.interfaces

import `in`.here.volvo.android.fleetdashboard.model.ItemSelectionModel

interface ItemClick {
    fun onItemClick(list: ArrayList<ItemSelectionModel>)
}
