package `in`.here.volvo.android.alertDashboard.filter

import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.here.volvo.android.R
import `in`.here.volvo.android.bottom_filter.adapter.SortByBottmFilterAdapter
import `in`.here.volvo.android.bottom_filter.model.FilterModel1
import `in`.here.volvo.android.fleetdashboard.interfaces.DayRangeInterface
import `in`.here.volvo.android.fuelmanagement.interfaces.FuelManagementDataInterface
import `in`.here.volvo.android.utils.VECVTextUtils

/**
 * Bottom sheet for choosing how alerts are filtered. hotspotZoneDataInterface may be null, and
 * then the resetAdapter call is skipped.
 */
class AlertDashboardBottomFilter(
  var hotspotZoneDataInterface: FuelManagementDataInterface?
) : BottomSheetDialogFragment(), View.OnClickListener,
    DayRangeInterface {

  /**
   * Must be assigned before setSortByListAdapter runs. If it is not, the read throws, the
   * surrounding catch absorbs it, and no adapter is set.
   */
  lateinit var selectTypeList: ArrayList<FilterModel1>
  var isFilterByListOpen = false
  private var isModelListOpen = false
  private var isSubGroupListOpen = false
  private var isSeachByVin = false

  private fun setDropdownData() {
    try {
      // Tapping the field clears the search so the whole list shows again, even if text is still
      // typed.
      requireView().findViewById<EditText>(R.id.searchByVINEditText).setOnClickListener(View.OnClickListener {
        closeOtherDropDown()
        filter("")
      })
      requireView().findViewById<EditText>(R.id.searchByVINEditText).addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {

          closeOtherDropDown()
          // afterTextChanged also fires for empty text, so the cross layout becomes visible even
          // after the field is cleared.
          if (s != null) requireView().findViewById<LinearLayout>(R.id.crossLayout).visibility =
              View.VISIBLE
          if (s != null) {
            filter(s.toString())
          } else {
            filter("")
          }

          if (!TextUtils.isEmpty(s) && s.toString().count() > 6) {
            if (s.toString()
                    .contains(")")
            ) {
            }
          }
        }

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
        }

      })
    } catch (e: Exception) {
    }
  }

  var isDurationListOpen = false

  /**
   * Each flag is reset before its matching requireView call. If the view is gone, only the flags
   * reset so far change and the rest are left as they were.
   */
  private fun closeOtherDropDown() {
    try {
      isFilterByListOpen = false
      requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE
      requireView().findViewById<LinearLayout>(R.id.sortByCardAlert).visibility = View.GONE
      isDurationListOpen = false
      requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
      requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.GONE
      requireView().findViewById<ConstraintLayout>(R.id.kpiParamLayout).visibility = View.GONE
      requireView().findViewById<ConstraintLayout>(R.id.baseParamLayout).visibility = View.GONE
      requireView().findViewById<View>(R.id.viewBaseParam).visibility = View.GONE
      isModelListOpen = false
      isSubGroupListOpen = false
      requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
      requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
      requireView().findViewById<LinearLayout>(R.id.kpiParamListCard).visibility = View.GONE
      requireView().findViewById<LinearLayout>(R.id.baseParamListCard).visibility = View.GONE
    } catch (e: Exception) {
    }
  }

  private fun setSortByListAdapter() {
    try {
      // Every lookup uses requireView(), so this must run after the view exists. Before that, the
      // catch leaves the list without an adapter.
      requireView().findViewById<RecyclerView>(R.id.sortRecyclerView).adapter = SortByBottmFilterAdapter(
          requireContext(),
          selectTypeList,
          object : SortByBottmFilterAdapter.SearchFilterInterface {
            override fun onPositionClicked(
                adapter: SortByBottmFilterAdapter,
                holder: SortByBottmFilterAdapter.ViewHolder,
                position: Int
            ) {
              // Positions: 0 marks all types, 1 vehicle, 2 model, 3 pilot, 4 group
              if (position != 0) {
                // Only a concrete type (position above 0) clears the current selection. Position 0
                // keeps value and valueToShow.
                valueToShow = ""
                value = ""
              }
              // Set on every click, including position 0.
              vehicleLevel = 2
              if (position != 0) {
                isVehicleClickedOnZeroPosition = false
                // Both branches write the same values, so every item ends with no notation and an
                // arrow.
                for (i in 0 until selectTypeList.size) {
                  if (i == 0) {
                    selectTypeList[i].showNotation = false
                    selectTypeList[i].showArrow = true
                  } else {
                    selectTypeList[i].showNotation = false
                    selectTypeList[i].showArrow = true
                  }
                }
                // Taken for position 1 and for any position above 4. Only position 1 changes
                // selectType, so higher positions keep the previous type.
                if (position != 2 && position != 3 && position != 4) {
                  isVehicleClickedOnZeroPosition = false
                  isSeachByVin = true
                  isModelListOpen = false
                  isSubGroupListOpen = false
                  requireView().findViewById<LinearLayout>(R.id.searchLayout).visibility =
                      View.VISIBLE
                  requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility =
                      View.VISIBLE
                  requireView().findViewById<LinearLayout>(R.id.searchLayout).visibility =
                      View.VISIBLE
                  requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility =
                      View.GONE
                  requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility =
                      View.GONE
                  requireView().findViewById<LinearLayout>(R.id.kpiParamListCard).visibility =
                      View.GONE
                  requireView().findViewById<LinearLayout>(R.id.baseParamListCard).visibility =
                      View.GONE
                  requireView().findViewById<ConstraintLayout>(R.id.llAlertTypeFilter).visibility =
                      View.GONE
                  requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                      resources.getString(R.string.view_by_vehicle)
                  // When setDropdownData has installed the watcher, this setText fires
                  // afterTextChanged. That closes the other dropdowns, runs filter(""), and shows
                  // the cross layout. The same applies to the later setText("") calls.
                  requireView().findViewById<EditText>(R.id.searchByVINEditText).setText("")
                  if (position == 1) {
                    selectType = 2
                    // The hint gets a trailing space appended.
                    var string: String = requireContext().resources.getString(R.string.txt_search_veg_reg_num) + " "
                    requireView().findViewById<EditText>(R.id.searchByVINEditText).hint = string
                    // Only the vehicle search installs this input filter. Choosing another type
                    // later does not replace it, so it stays on the field.
                    requireView().findViewById<EditText>(R.id.searchByVINEditText).filters =
                        arrayOf<InputFilter>(VECVTextUtils.restrictSpecialCharBlank)
                    setModelOrVehiclesList(vehiclesListString)
                  }
                  filter("")
                } else {
                  if (position == 2) {
                    isSeachByVin = false
                    isModelListOpen = true
                    isSubGroupListOpen = false
                    requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility =
                        View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.searchLayout).visibility =
                        View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility =
                        View.GONE
                    requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility =
                        View.GONE
                    requireView().findViewById<LinearLayout>(R.id.kpiParamListCard).visibility =
                        View.GONE
                    requireView().findViewById<LinearLayout>(R.id.baseParamListCard).visibility =
                        View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility =
                        View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.llAlertTypeFilter).visibility =
                        View.GONE
                    requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                        resources.getString(R.string.view_by_model)
                    requireView().findViewById<EditText>(R.id.searchByVINEditText).setText("")
                    var string: String = requireContext().resources.getString(R.string.txt_search_by_model) + " "
                    requireView().findViewById<EditText>(R.id.searchByVINEditText).hint = string
                    // Position mapping for selectType is 1→2, 2→3, 3→4 and 4→6.
                    selectType = 3

                    setModelOrVehiclesList(modelsList)
                    requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility =
                        View.GONE
                  }
                  if (position == 3) {
                    isSeachByVin = true
                    isModelListOpen = true
                    isSubGroupListOpen = false
                    requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility =
                        View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.searchLayout).visibility =
                        View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility =
                        View.GONE
                    requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility =
                        View.GONE
                    requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility =
                        View.GONE
                    requireView().findViewById<LinearLayout>(R.id.kpiParamListCard).visibility =
                        View.GONE
                    requireView().findViewById<LinearLayout>(R.id.baseParamListCard).visibility =
                        View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility =
                        View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.llAlertTypeFilter).visibility =
                        View.GONE
                    requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                        requireContext().resources.getString(R.string.view_by_pilot)
                    requireView().findViewById<TextView>(R.id.txtSubGroupValue).text = ""
                    selectType = 4
                    setModelOrVehiclesList(driversListString)
                    requireView().findViewById<EditText>(R.id.searchByVINEditText).setText("")
                    var string: String = requireContext().resources.getString(R.string.txt_search_pilot) + " "
                    requireView().findViewById<EditText>(R.id.searchByVINEditText).hint = string

                    filter("")
                  }
                  // Runs for positions 2, 3 and 4 alike, after the type-specific setup above.
                  requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility =
                      View.GONE

                  // For positions 2 and 3, selectType was set above, so the callback receives 3 or
                  // 4. The search text passed is always empty.
                  hotspotZoneDataInterface?.resetAdapter(selectType, "")
                  // This also clears isModelListOpen and hides searchOrDropdownLayout's sibling
                  // cards that positions 2 and 3 had just configured.
                  closeOtherDropDown()
                  isSubGroupListOpen = false
                  requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE

                  closeModelOrVehicleListDropdown()

                  // Group setup runs after closeOtherDropDown. Its visibility changes are
                  // therefore the last ones applied.
                  if (position == 4) {
                    try {
                      isSeachByVin = false
                      isModelListOpen = false
                      isSubGroupListOpen = true
                      requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility =
                          View.VISIBLE
                      requireView().findViewById<LinearLayout>(R.id.searchLayout).visibility =
                          View.VISIBLE
                      requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility =
                          View.GONE
                      requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility =
                          View.GONE
                      requireView().findViewById<LinearLayout>(R.id.kpiParamListCard).visibility =
                          View.GONE
                      requireView().findViewById<LinearLayout>(R.id.baseParamListCard).visibility =
                          View.GONE
                      requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility =
                          View.GONE
                      requireView().findViewById<ConstraintLayout>(R.id.llAlertTypeFilter).visibility =
                          View.GONE
                      requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                          resources.getString(R.string.view_by_group)
                      requireView().findViewById<EditText>(R.id.searchByVINEditText).setText("")
                      selectType = 6

                      requireView().findViewById<TextView>(R.id.txtSubGroupValue).text = ""

                      var string: String = requireContext().resources.getString(R.string.txt_search_by_group) + " "
                      requireView().findViewById<EditText>(R.id.searchByVINEditText).hint = string

                      // Uses the group list even when it is empty. The toast below is the only
                      // feedback in that case.
                      setModelOrVehiclesList(groupNameList)
                      // A null or empty group list shows the "no group" toast.
                      if (groupNameList != null && groupNameList!!.size > 0) {
                      } else {
                        Toast.makeText(
                            requireContext(),
                            resources.getString(R.string.no_group_available_for_this_customer)
                                .toString(),
                            Toast.LENGTH_LONG
                        )
                            .show()
                      }
                    } catch (e: Exception) {
                    }
                    // Outside the inner try, so the list is filtered with empty text even if the
                    // group setup above threw partway through.
                    filter("")
                  }
                }
              } else {
                // Position 0 selects all types. It marks the vehicle as clicked, shows the
                // notation on every item and hides the arrow only on the first.
                isVehicleClicked = true
                isVehicleClickedOnZeroPosition = true
                for (i in 0 until selectTypeList.size) {
                  if (i == 0) {
                    selectTypeList[i]?.showNotation = true
                    selectTypeList[i]?.showArrow = false
                  } else {
                    selectTypeList[i]?.showNotation = true
                    selectTypeList[i]?.showArrow = true
                  }
                }
                // Only this branch refreshes the adapter after changing item flags.
                adapter.notifyDataSetChanged()
              }
            }
          }
      )

    } catch (e: Exception) {

    }
  }
}
