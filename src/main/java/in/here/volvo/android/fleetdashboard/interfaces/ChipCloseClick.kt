/*
 * Callback interface that passes a list of selection items to whatever implements it.
 */
package `in`.here.volvo.android.fleetdashboard.interfaces

import `in`.here.volvo.android.fleetdashboard.model.ItemSelectionModel

interface ChipCloseClick {
    fun onItemClick(list:  ArrayList<ItemSelectionModel>)
}
