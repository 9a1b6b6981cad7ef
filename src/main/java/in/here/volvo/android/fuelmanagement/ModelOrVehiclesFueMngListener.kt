/*
 * Handles a tap in the fuel management dropdown by closing it, writing the choice into
 * FuelManagementActivity's fields and asking hotspotZoneDataInterface for matching data. In VIN
 * search mode the entry goes into the search field. When selectType is also 2, the vehicle named
 * in the entry's trailing parentheses becomes the value. Outside VIN mode, selectType 6 stores a
 * group id and loads its subgroup dropdown, 4 resolves a driver's value by name, and any other
 * type sends the entry text itself. Nothing here catches exceptions, so a bad position or a null
 * field propagates to the caller.
 */
package `in`.here.volvo.android.fuelmanagement

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import `in`.here.volvo.android.R
import `in`.here.volvo.android.apimodel.ResponseSubscriptionDropDownValue
import `in`.here.volvo.android.fuelmanagement.model.DropDownHelper

/**
 *  Handles a selection in the model or vehicle dropdown of the fuel management screen
 * */
class ModelOrVehiclesFueMngListener(private val filterAccordinglyListt: ArrayList<String>,
                                    private val activity: FuelManagementActivity) :
    ModelsOrVehiclesFueMngAdapter.SearchFilterInterface {

    override fun onPositionClicked(pos: Int) {
        // get throws for a position outside the entry list.
        val name: String? = filterAccordinglyListt.get(pos);
        activity.closeModelOrVehicleListDropdown()
        if (activity.isSeachByVin) {
            activity.findViewById<EditText>(R.id.searchByVINEditText).setText(filterAccordinglyListt.get(pos))
            if (activity.selectType == 2) {
                for (f in activity.vehiclesList) {
                    // The field holds the entry set just above, so an entry "KA01 (X1)" selects
                    // the vehicle named "X1"; with no match, value keeps its previous content.
                    val text = activity.findViewById<EditText>(R.id.searchByVINEditText).text.toString()
                    if (text.endsWith("(" + f?.name + ")")) {
                        activity.value = "${f?.name}"
                        break
                    }
                }
            }
            activity.findViewById<CardView>(R.id.vehiclesListCard).visibility = View.GONE
            activity.hotspotZoneDataInterface?.getStoppageidlingFuelRefillRequestValue(activity.selectType,
                activity.value!!,activity.startDateValue!!,activity.enddateValue!!)
        } else {
             when (activity.selectType) {
                 6 -> {
                     activity.findViewById<TextView>(R.id.txtSelectAccordingValue).setText(filterAccordinglyListt[pos])
                     // Relies on groupList having a FilterDetail at the same position as the
                     // tapped entry.
                     activity.groupId = (activity.groupList[pos] as ResponseSubscriptionDropDownValue.ResponseObject.FilterDetail).value
                     activity.findViewById<ConstraintLayout>(R.id.SubGroupLayout).visibility = View.VISIBLE
                     activity.findViewById<TextView>(R.id.txtSubGroupValue).setText("--")
                     activity.hotspotZoneDataInterface?.resetAdapter(activity.selectType, "")
                     // The subgroup label and adapter are reset before the type 7 dropdown request
                     // for the new group.
                     activity.ApiToGetFuelManagementDropdownData(7,"SubGroup",activity.groupId)
                 }
                 4 ->{//DriverList
                     // The break keeps the first driver with a matching name.
                     for (j in 0..activity.driversList.size-1) {
                         if (!(activity.driversList[j] as DropDownHelper?)?.name.isNullOrEmpty() && (activity.driversList[j] as DropDownHelper?)?.name.equals(name)) {
                             activity.value = "${(activity.driversList!![j] as DropDownHelper?)?.value}"
                             break
                         }
                     }
                     activity.findViewById<TextView>(R.id.txtSelectAccordingValue).setText(filterAccordinglyListt[pos])
                     activity.hotspotZoneDataInterface?.getStoppageidlingFuelRefillRequestValue(activity.selectType,
                         activity.value!!,activity.startDateValue!!,activity.enddateValue!!)
                 }
                 else -> {
                     activity.findViewById<TextView>(R.id.txtSelectAccordingValue).setText(filterAccordinglyListt[pos])
                     activity.value = "${filterAccordinglyListt[pos]}"
                     activity.hotspotZoneDataInterface?.getStoppageidlingFuelRefillRequestValue(activity.selectType,
                         activity.value!!,activity.startDateValue!!,activity.enddateValue!!)
                }
            }
        }
        // Runs after every branch; the cast throws if no AllFuelMngFragment is registered under
        // the tag "one".
        if(activity.selectType == 3){
            (activity.supportFragmentManager.findFragmentByTag("one") as AllFuelMngFragment).refreshData()
        }
    }
}
