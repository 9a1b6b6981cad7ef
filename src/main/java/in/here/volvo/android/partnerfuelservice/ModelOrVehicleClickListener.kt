/*
 * Reacts to a tap in the dropdown of PartnerFuelManagementActivity. It closes the dropdown, writes
 * the chosen text into the VIN field or the selection label, works out the activity's value, and
 * asks hotspotZoneDataInterface to reload for selectType and the start and end dates. All state
 * (value, groupId, selectType) lives on the activity, which this class reads and changes.
 * filterAccordinglyListt must match the adapter's rows by index.
 */
package `in`.here.volvo.android.partnerfuelservice

import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import `in`.here.volvo.android.R

class ModelOrVehicleClickListener(private val filterAccordinglyListt: ArrayList<String>, val activity: PartnerFuelManagementActivity) :
    ModelsOrVehiclesFueMngAdapter.SearchFilterInterface {
    override fun onPositionClicked(position: Int) {
        var selectedModelOrVehicle = filterAccordinglyListt[position]

        activity.closeModelOrVehicleListDropdown()

        if (activity.isSeachByVin) {
            activity.findViewById<EditText>(R.id.searchByVINEditText).setText(
                filterAccordinglyListt[position])
            // For selectType 2, value becomes the name of the first vehicle whose name sits in
            // parentheses at the end of the chosen text; with no match, value keeps its old
            // content.
            if(activity.selectType == 2){
                for (service in activity.vehiclesList) {
                    if (activity.findViewById<EditText>(R.id.searchByVINEditText).text.toString()
                            .endsWith("(${service!!.name})")
                    ) {
                        activity.value = service.name
                        break
                    }
                }
            }

            activity.findViewById<CardView>(R.id.vehiclesListCard).visibility = View.GONE
            activity.hotspotZoneDataInterface!!.getStoppageidlingFuelRefillRequestValue(activity.selectType,activity.value,activity.startDateValue,activity.enddateValue)
        }else if (activity.selectType==6){
            // Group
            activity.findViewById<TextView>(R.id.txtSelectAccordingValue).text =
                filterAccordinglyListt[position]
            // groupList is read at the tapped index, so it must share order with the shown
            // strings. The sub-group label resets to "--", and a request with 7 and groupId loads
            // the sub-groups.
            activity.groupId = activity.groupList!![position]!!.value
            activity.findViewById<ConstraintLayout>(R.id.SubGroupLayout).visibility = View.VISIBLE
            activity.findViewById<TextView>(R.id.txtSubGroupValue).text = "--"
            activity.hotspotZoneDataInterface!!.resetAdapter(activity.selectType,"")
            activity.ApiToGetFuelManagementDropdownData(7, "SubGroup",activity.groupId)
        }else if(activity.selectType==4){
            var size = activity.driversList.size
            for (i in 0 until size)
            {
                // Drivers are matched by their shown name; the first match supplies value, and
                // with no match the previous value is sent.
                if(!activity.driversList.get(i)!!.name.isNullOrEmpty() && activity.driversList.get(i)!!.name == selectedModelOrVehicle){
                    activity.value = activity.driversList.get(i)!!.value
                    break;
                }
            }
            activity.findViewById<TextView>(R.id.txtSelectAccordingValue).text =
                filterAccordinglyListt[position]
            activity.hotspotZoneDataInterface!!.getStoppageidlingFuelRefillRequestValue(activity.selectType,activity.value,activity.startDateValue,activity.enddateValue)
        }else {
            activity.findViewById<TextView>(R.id.txtSelectAccordingValue).text =
                filterAccordinglyListt[position]
            activity.value = filterAccordinglyListt[position]
            activity.hotspotZoneDataInterface!!.getStoppageidlingFuelRefillRequestValue(activity.selectType,activity.value,activity.startDateValue,activity.enddateValue)
        }

        // selectType 3 also refreshes the fragment tagged "one", which the cast expects to be an
        // AllPartnerFuelMngFragment.
        if (activity.selectType==3){
            val modelStoppagesFragment =
                activity.supportFragmentManager.findFragmentByTag("one") as AllPartnerFuelMngFragment
            modelStoppagesFragment.refreshData()
        }
    }
}
