/*
 * Handles a tap on a dropdown row by writing the chosen string into the activity's fields and its
 * content object. In VIN search mode it fills the VIN box and, for select type 2, resolves a
 * vehicle. Otherwise type 5 picks a group, type 4 picks a driver, and other types store the string
 * itself. The position indexes filterAccordinglyList, and for type 5 also groupList, so both must
 * share the same order.
 */
package `in`.here.volvo.android.reports

import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import `in`.here.volvo.android.R
import `in`.here.volvo.android.cbop.adapter.ModelsOrVehiclesAdapter

class ModelOrVehicleFilterListener(
    private val filterAccordinglyList: ArrayList<String>,
    private val activity: ReportEmailScheduleActivity
) : ModelsOrVehiclesAdapter.SearchFilterInterface {

    override fun onPositionClicked(position: Int) {
        val selectedValue = filterAccordinglyList[position]
        activity.closeModelOrVehicleListDropdown()
        if (activity.isSeachByVin) {
            activity.findViewById<EditText>(R.id.searchByVINEditText)
                .setText(filterAccordinglyList[position])
            // Only type 2 resolves a vehicle, and other VIN-mode types leave value untouched. For
            // example, the text "ABC123 (Truck 7)" matches the vehicle named "Truck 7".
            if (activity.selectType == 2) {
                // Match the selected entry to a vehicle by the name shown in parentheses
                for (vechicle in activity.vehiclesList) {
                    if (
                        activity.findViewById<EditText>(R.id.searchByVINEditText).text.toString()
                            .endsWith("(${vechicle!!.name})")
                    ) {
                        activity.value = vechicle.name
                        activity.content?.value = vechicle.name
                        activity.content?.searchValue = vechicle.name
                        break
                    }
                }
            }
            activity.findViewById<CardView>(R.id.vehiclesListCard).visibility = View.GONE
        } else {

            if (activity.selectType == 5) {
                activity.findViewById<TextView>(R.id.txtSelectAccordingValue)
                    .text = filterAccordinglyList[position]
                // The same position is used in groupList. The sub group label is then reset to
                // "--", and its options are fetched for the new group with type 6.
                activity.groupId = activity.groupList!![position].value
                activity.content?.groupId = activity.groupId
                activity.findViewById<ConstraintLayout>(R.id.SubGroupLayout)
                    .visibility = View.VISIBLE
                activity.findViewById<TextView>(R.id.txtSubGroupValue).text = "--"
                activity.apiToGetHotspotZoneDropdownData(
                    6,
                    "SubGroup",
                    activity.groupId
                )
            } else if (activity.selectType == 4) {

                for (i in 0 until activity.driversList.size) {
                    if (!activity.driversList[i]!!.name.isNullOrEmpty()) {

                        // The first driver whose name equals the row text wins, and its value
                        // rather than its name is stored. If no driver matches, value stays as it
                        // was.
                        if (activity.driversList[i]!!.name == selectedValue) {
                            activity.value = activity.driversList[i]!!.value
                            activity.content?.value = activity.value
                            activity.content?.searchValue = activity.value
                            break
                        }
                    }
                }

                activity.findViewById<TextView>(R.id.txtSelectAccordingValue)
                    .text = filterAccordinglyList[position]
            }
            else {
                activity.findViewById<TextView>(R.id.txtSelectAccordingValue)
                    .text = filterAccordinglyList[position]
                activity.value = filterAccordinglyList[position]
                activity.content?.value = activity.value
                activity.content?.searchValue = activity.value
            }
        }
    }

}
