package `in`.here.volvo.android.hotspotzone

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.bottom_filter_my_dashboard.BottomFilterFragmentForHotspot
import `in`.here.volvo.android.cbop.adapter.ModelsOrVehiclesAdapter
import `in`.here.volvo.android.cbop.adapter.SortByAdapter
import `in`.here.volvo.android.fleetdashboard.interfaces.DayRangeInterface
import `in`.here.volvo.android.fuelmanagement.graph.VehicalListInterface
import `in`.here.volvo.android.fuelmanagement.model.DropDownHelpe
import `in`.here.volvo.android.hotspotzone.interfaces.HotspotZoneDataInterface
import `in`.here.volvo.android.hotspotzone.model.DropDownHelper
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.trackfleet.customDatePicker.DayRangeWithTimeInterface
import java.util.ArrayList
import java.util.Locale

/*
 * Wires the filter-by dropdown and its sub-lists (type, vehicle, driver, group)
 * and runs the text filter over them.
 * Members used here but declared elsewhere in this class:
 *   val selectTypeList: ArrayList<String>
 *   val startDateValue: String
 *   val enddateValue: String
 *   val driversListString: ArrayList<String>
 *   val modelsList: ArrayList<String>
 *   val groupNameList: ArrayList<String>
 *   val vehiclesListString: ArrayList<String>
 *   fun resetData()
 *   fun closeFilterDropdown()
 *   fun setRecyclerViewheight(size: Int)
 */
class HotSpotZoneActivity : VECVBaseLocaleActivity(), View.OnClickListener,
    DayRangeWithTimeInterface, DayRangeInterface, VehicalListInterface,
    BottomFilterFragmentForHotspot.BottomFilter {

  var driversList: ArrayList<DropDownHelper> = ArrayList()
  var vehiclesList: ArrayList<DropDownHelpe> = ArrayList()
  private var filterAccordinglyList: ArrayList<String> = ArrayList()
  var hotspotZoneDataInterface: HotspotZoneDataInterface? = null
  internal var isSeachByVin: Boolean = false
  private var isDurationListOpen: Boolean = false
  private var isFilterByListOpen: Boolean = false
  private var isSubGroupListOpen: Boolean = false
  var selectType = 1
  var value = ""

  private fun closeOtherDropDown() {
    isFilterByListOpen = false
    findViewById<TextView>(R.id.filterByTextView).setCompoundDrawablesWithIntrinsicBounds(
      0, 0,
      R.drawable.path, 0
    )
    findViewById<CardView>(R.id.sortByCard).visibility = View.GONE
    isDurationListOpen = false
    findViewById<TextView>(R.id.durationTextView).setCompoundDrawablesWithIntrinsicBounds(
      0, 0,
      R.drawable.path, 0
    )
    findViewById<CardView>(R.id.durationListCard).visibility = View.GONE
  }

  /**
   * Set SortBy list in sort by list recycler view
   */
  private fun setSortByListAdapter() {
    val sortByAdapter = SortByAdapter(
        this, selectTypeList,
        object : SortByAdapter.SearchFilterInterface {

          override fun onPositionClicked(position: Int) {
            findViewById<TextView>(R.id.filterByTextView).text =
                selectTypeList[position]
            closeFilterDropdown()
            // Position maps to selectType as 0→1, 1→4, 2→5, 3→3, 4→2. Positions above 4 keep the
            // previous selectType and only switch to the free-text search layout.
            when (position) {

              0 -> {
                // Refetch only when the type actually changes, so picking the first entry again
                // does not reload the same data or reset the screen.
                if (selectType != 1) {
                  selectType = 1
                  // Type 1 carries no sub-selection, so the value is cleared before the request is
                  // made.
                  value = ""
                  hotspotZoneDataInterface!!.getStoppageidlingFuelRefillRequestValue(
                      selectType,
                      value, startDateValue, enddateValue
                  )
                  resetData()
                }

              }
              1, 2, 3 -> {
                if (position == 3) {
                  findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = RelativeLayout.VISIBLE
                  findViewById<EditText>(R.id.searchByVINEditText).setText("")
                  selectType = 3
                  findViewById<TextView>(R.id.txtSelectAccording).text = resources.getString(R.string.model) + " :"
                  findViewById<TextView>(R.id.txtSelectAccordingValue).text = "--"
                  setRecyclerViewheight(modelsList.size)
                  setModelOrVehiclesList(modelsList)
                  isSubGroupListOpen = false
                  findViewById<ConstraintLayout>(R.id.SubGroupLayout).visibility = View.GONE
                  findViewById<CardView>(R.id.sortBySubGroup).visibility = View.GONE

                }
                if (position == 2) {
                  // Any exception here skips the rest of this branch silently, but the shared
                  // steps after the position checks still run.
                  try {
                    findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = RelativeLayout.VISIBLE
                    findViewById<EditText>(R.id.searchByVINEditText).setText("")
                    selectType = 5
                    findViewById<TextView>(R.id.txtSelectAccording).text = resources.getString(R.string.tvsubfleet) + " :"
                    findViewById<TextView>(R.id.txtSelectAccordingValue).text = "--"
                    findViewById<TextView>(R.id.txtSubGroupValue).text = "--"
                    findViewById<ConstraintLayout>(R.id.SubGroupLayout).visibility = View.GONE
                    setModelOrVehiclesList(groupNameList)

                    // With no groups the empty list is still bound, so no stale entries remain;
                    // the height is left unchanged and a toast explains why.
                    if (groupNameList != null && groupNameList.size > 0) {
                      setRecyclerViewheight(groupNameList.size)
                    } else {
                      Toast.makeText(
                          this@HotSpotZoneActivity,
                          resources
                              .getString(R.string.no_group_available_for_this_customer),
                          Toast.LENGTH_LONG
                      ).show()
                    }
                  } catch (e: Exception) {
                  }

                }
                if (position == 1) {
                  isSubGroupListOpen = false
                  findViewById<ConstraintLayout>(R.id.SubGroupLayout).visibility = View.GONE
                  findViewById<CardView>(R.id.sortBySubGroup).visibility = View.GONE
                  findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = RelativeLayout.VISIBLE
                  findViewById<TextView>(R.id.txtSelectAccording).text = resources.getString(R.string.tvPilot) + " :"
                  findViewById<TextView>(R.id.txtSelectAccordingValue).text = "--"
                  findViewById<EditText>(R.id.searchByVINEditText).setText("")
                  selectType = 4
                  setModelOrVehiclesList(driversListString)
                  // The height is set only when driversList has entries; otherwise it keeps its
                  // last value.
                  if (driversList != null && driversList.size > 0) {
                    setRecyclerViewheight(driversListString.size)
                  }
                }
                findViewById<ConstraintLayout>(R.id.listAccordingToFilterLayout).visibility = RelativeLayout.VISIBLE
                isSeachByVin = false
                findViewById<LinearLayout>(R.id.searchLayout).visibility = View.GONE
                findViewById<CardView>(R.id.vehiclesListCard).visibility = RelativeLayout.GONE
                // Runs after selectType is set for positions 1 to 3, so the adapter is reset for
                // the new type with an empty search value.
                hotspotZoneDataInterface!!.resetAdapter(selectType, "")
              }

              else -> {
                isSeachByVin = true
                findViewById<EditText>(R.id.searchByVINEditText).setText("")
                findViewById<TextView>(R.id.txtSelectAccordingValue).text = ""
                findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = RelativeLayout.VISIBLE
                findViewById<LinearLayout>(R.id.searchLayout).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.listAccordingToFilterLayout).visibility = RelativeLayout.GONE
                findViewById<CardView>(R.id.vehiclesListCard).visibility = RelativeLayout.GONE
                isSubGroupListOpen = false
                findViewById<ConstraintLayout>(R.id.SubGroupLayout).visibility = View.GONE
                findViewById<CardView>(R.id.sortBySubGroup).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.listAccordingToFilterLayout).visibility = RelativeLayout.GONE
                findViewById<CardView>(R.id.vehiclesListCard).visibility = RelativeLayout.GONE
                findViewById<LinearLayout>(R.id.searchLayout).visibility = RelativeLayout.VISIBLE
                // Only position 4 rebinds the list, to vehicles, and sets the chassis or
                // registration hint.
                if (position == 4) {
                  selectType = 2
                  findViewById<EditText>(R.id.searchByVINEditText)
                      .hint = getString(
                      R
                          .string
                          .chassis_or_reg_num
                  ) + " "
                  setModelOrVehiclesList(vehiclesListString)
                  if (vehiclesList != null && vehiclesList.size > 0) {
                    setRecyclerViewheight(vehiclesListString.size)
                  }
                }
                hotspotZoneDataInterface!!.resetAdapter(selectType, "")
              }
            }
          }
        }
    )
    val sortRecyclerView = findViewById<RecyclerView>(R.id.sortRecyclerView)
    sortRecyclerView.adapter = sortByAdapter
  }

  /**
   * Set Model/Vehicle List in recycler View based on dropdwon selection.
   */
  private fun setModelOrVehiclesList(filterList: ArrayList<String>) {
    val vehiclesListAdapter = ModelsOrVehiclesAdapter(
        this, filterList,
        ModelsOrVehiclesSearchFilter(
            filterList,
            this
        )
    )
    val vehiclesListRecyclerView = findViewById<RecyclerView>(
        R.id.vehiclesListRecyclerView
    )
    vehiclesListRecyclerView.adapter = vehiclesListAdapter

  }

  /**
   * Filter the list based on search text and populate
   */
  fun filter(charText: String) {
    try {
      val list = ArrayList<String>()
      // Type 2 lists vehicles as "value (name)", using "--" when the value or name is empty. Any
      // other type lists driver names.
      if (selectType == 2) {
        for (i in vehiclesList.indices) {
          if (vehiclesList[i]?.value.isNullOrEmpty() || vehiclesList[i]?.name.isNullOrEmpty()) {
            // A null name fails at !! and ends in the toast in the catch below.
            list.add("-- (" + vehiclesList[i]?.name!! + ")")
          } else {
            list.add(vehiclesList[i]?.value!! + " (" + vehiclesList[i]?.name + ")")
          }
        }

      } else {
        for (i in driversList.indices) {
          if (!driversList[i]?.name.isNullOrEmpty()) {
            // Driver names are deduplicated and keep first-seen order. Empty or null names are
            // skipped.
            if (!list.contains(driversList[i]?.name)) {
              list.add(driversList[i]?.name!!)
            }
          }
        }

      }
      // Matching is case-insensitive in the default locale. This shadows the parameter, so later
      // lines use the lowercased text.
      val charText = charText.toLowerCase(Locale.getDefault())
      // The list is rebuilt from scratch on every call, so no earlier matches carry over.
      filterAccordinglyList.clear()
      // Empty search text shows every entry unfiltered.
      if (charText.isEmpty()) {
        filterAccordinglyList.addAll(list)
      } else {
        for (wp in list) {
          // contains already covers startsWith, so this is a substring match. For example, "ab"
          // matches "Cab (x)".
          if (wp?.toLowerCase(Locale.getDefault())?.startsWith(charText) == true || wp?.toLowerCase(
                  Locale.getDefault()
              )?.contains(charText) == true
          ) {
            filterAccordinglyList.add(wp)
          }
        }
      }
      // An empty result hides the card instead of showing an empty list, and the adapter keeps its
      // previous list.
      if (!filterAccordinglyList.isEmpty()) {
        findViewById<CardView>(R.id.vehiclesListCard).visibility = RelativeLayout.VISIBLE
        setModelOrVehiclesList(filterAccordinglyList)
      } else {
        findViewById<CardView>(R.id.vehiclesListCard).visibility = RelativeLayout.GONE
      }
    } catch (e: Exception) {
      // Any failure while building or filtering shows a short toast. The card's visibility is left
      // as it was.
      Toast.makeText(
          this, getString(
          R.string
              .filter_data_not_set_properly
      ), Toast.LENGTH_SHORT
      )
          .show()
    }

  }

}
