/*
 * Handles a tap in the models-or-vehicles dropdown of HotSpotZoneActivity. It closes the dropdown
 * and turns the tapped text into a filter value according to the activity's isSeachByVin flag and
 * selectType. All state lives on the activity: the callback writes value or groupId there and then
 * asks hotspotZoneDataInterface to load data for the activity's start and end dates. A group
 * choice loads the subgroup dropdown instead of requesting event data.
 */
package `in`.here.volvo.android.hotspotzone

import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import `in`.here.volvo.android.R
import `in`.here.volvo.android.cbop.adapter.ModelsOrVehiclesAdapter
import `in`.here.volvo.android.fuelmanagement.model.DropDownHelpe

/**
 * filterAccordinglyListt must hold the names in the same order the dropdown shows them, because
 * the clicked position indexes it directly.
 */
class ModelsOrVehiclesFilterCallback internal constructor(
    private val filterAccordinglyListt: ArrayList<String>,
    private val hotSpotZoneActivity: HotSpotZoneActivity
) : ModelsOrVehiclesAdapter.SearchFilterInterface {

    override fun onPositionClicked(position: Int) {
        val name = filterAccordinglyListt[position]
        hotSpotZoneActivity.closeModelOrVehicleListDropdown()
        // In VIN search mode, the tapped text is copied into the search field. For type 2 the
        // value is then resolved from that field.
        if (hotSpotZoneActivity.isSeachByVin) {
            hotSpotZoneActivity.findViewById<EditText>(R.id.searchByVINEditText).setText(filterAccordinglyListt[position])
            // For type 2, the first vehicle whose name appears in brackets at the end of the text
            // supplies the value. For text ending in "(N1)", the entry named N1 is used. With no
            // match, the previous value is kept.
            if (hotSpotZoneActivity.selectType == 2) {
                for (helpe: DropDownHelpe? in hotSpotZoneActivity.vehiclesList) {
                    // the selected entry ends with the vehicle name in brackets
                    if (hotSpotZoneActivity.findViewById<EditText>(R.id.searchByVINEditText).text.toString().endsWith("(" + helpe!!.name + ")")) {
                        hotSpotZoneActivity.value = helpe.name
                        break
                    }
                }
            }
            // The list card is hidden before the reload request, which uses the activity's current
            // value and date range.
            hotSpotZoneActivity.findViewById<CardView>(R.id.vehiclesListCard).visibility = View.GONE
            hotSpotZoneActivity.hotspotZoneDataInterface!!.getStoppageidlingFuelRefillRequestValue(
                hotSpotZoneActivity.selectType,
                hotSpotZoneActivity.value,
                hotSpotZoneActivity.startDateValue,
                hotSpotZoneActivity.enddateValue
            )
        } else {
            // Type 5 is a group choice. groupId is taken from groupList at the same position, so
            // that list must line up with the displayed names. The subgroup field is reset to "--"
            // and the adapter is reset with an empty value, and subgroup options (type 6) are
            // fetched for the chosen group.
            if (hotSpotZoneActivity.selectType == 5) {
                hotSpotZoneActivity.findViewById<TextView>(R.id.txtSelectAccordingValue).text =
                    filterAccordinglyListt[position]
                hotSpotZoneActivity.groupId =
                    hotSpotZoneActivity.groupList!![position].value
                hotSpotZoneActivity.findViewById<ConstraintLayout>(R.id.SubGroupLayout).visibility =
                    View.VISIBLE
                hotSpotZoneActivity.findViewById<TextView>(R.id.txtSubGroupValue).text = "--"
                hotSpotZoneActivity.hotspotZoneDataInterface!!.resetAdapter(
                    hotSpotZoneActivity.selectType,
                    ""
                )
                hotSpotZoneActivity.ApiToGetHotspotZoneDropdownData(
                    6,
                    "SubGroup",
                    hotSpotZoneActivity.groupId
                )
            } else if (hotSpotZoneActivity.selectType == 4) {
                // Type 4 looks up the driver by exact name, skipping entries whose name is null or
                // empty. The match's value becomes the filter. With no match, value keeps its
                // previous content.
                val size = hotSpotZoneActivity.driversList.size
                for (i in 0 until size) {
                    val driver =
                        if (!hotSpotZoneActivity.driversList[i]!!.name.isNullOrEmpty()) {
                            hotSpotZoneActivity.driversList[i]!!
                        } else {
                            continue
                        }
                    if (driver.name == name) {
                        hotSpotZoneActivity.value =
                            hotSpotZoneActivity.driversList[i]!!.value
                        break
                    }
                }
                hotSpotZoneActivity.findViewById<TextView>(R.id.txtSelectAccordingValue).text =
                    filterAccordinglyListt[position]
                hotSpotZoneActivity.hotspotZoneDataInterface!!.getStoppageidlingFuelRefillRequestValue(
                    hotSpotZoneActivity.selectType,
                    hotSpotZoneActivity.value,
                    hotSpotZoneActivity.startDateValue,
                    hotSpotZoneActivity.enddateValue
                )
            } else {
                // For every other type, the displayed text itself becomes the filter value.
                hotSpotZoneActivity.findViewById<TextView>(R.id.txtSelectAccordingValue).text =
                    filterAccordinglyListt[position]
                hotSpotZoneActivity.value = filterAccordinglyListt[position]!!
                hotSpotZoneActivity.hotspotZoneDataInterface!!.getStoppageidlingFuelRefillRequestValue(
                    hotSpotZoneActivity.selectType,
                    hotSpotZoneActivity.value,
                    hotSpotZoneActivity.startDateValue,
                    hotSpotZoneActivity.enddateValue
                )
            }
        }
    }
}
