package `in`.here.volvo.android.bottom_filter_my_dashboard

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.here.volvo.android.R
import `in`.here.volvo.android.bottom_filter.model.FilterModel1
import `in`.here.volvo.android.fleetdashboard.interfaces.DayRangeInterface
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
import java.util.ArrayList

/**
 * Bottom sheet for the hotspot dashboard with vehicle, duration and threshold rows. Tapping a row
 * opens a list in its place, and the back methods below restore the first level either discarding
 * or keeping the pick. Every method here uses view!! and requireContext(), so they must only run
 * while the view exists and the fragment is attached.
 */
class BottomFilterFragmentForHotspot : BottomSheetDialogFragment(), View.OnClickListener, DayRangeInterface {

    private var isModelListOpen = false
    private var isFilterByListOpen = false
    private var isDurationListOpen = false
    private var isSubGroupListOpen = false
    private var thresoldSelected = ""
    private var durationValue = ""
    /**
     * 0 means the first level. The code here only tests for 1, as the state in which a list is
     * open.
     */
    private var vehicleLevel = 0
    private var durationLevel = 0
    private var valueToShow = ""
    /**
     * Must be non-null when backToFirstLevelWithChange takes its else branch, because it is read
     * there with !!. A value containing "-" is shown only up to the first dash.
     */
    var savedValue: String? = ""
    var param1 = ""
    lateinit var durationList: ArrayList<FilterModel1>

    /**
     * Returns the sheet to its initial state. The threshold choice and param1 are cleared, and the
     * duration falls back to the seven-day option both in the row text and in the list selection.
     */
    fun resetFilter(){
        view!!.findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.VISIBLE
        view!!.findViewById<ConstraintLayout>(R.id.durationLayout).visibility = View.VISIBLE
        view!!.findViewById<ConstraintLayout>(R.id.thresoldLayout).visibility = View.VISIBLE
        vehicleLevel = 0
        durationLevel = 0
        isModelListOpen = false
        isFilterByListOpen = false
        isDurationListOpen = false
        isSubGroupListOpen = false
        param1 = ""
        thresoldSelected = ""

        view!!.findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.GONE

        view!!.findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
        view!!.findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
        view!!.findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
        view!!.findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.GONE
        view!!.findViewById<TextView>(R.id.llFilterViewCentre).text = requireContext().resources.getString(R.string.txt_all_filters)
        view!!.findViewById<AppCompatTextView>(R.id.btnReset).text = requireContext().resources.getString(R.string.apply)

        view!!.findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
        view!!.findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE

        view!!.findViewById<TextView>(R.id.filterByTextView).text = requireContext().resources.getString(R.string.txt_all_veh)
        // This capitalised literal is the form that backToFirstLevelWithNoChange rewrites before
        // comparing a saved duration with list names.
        view!!.findViewById<TextView>(R.id.durationTextView).text = "Last 7 Days"
        view!!.findViewById<TextView>(R.id.thresholdTextView).text=""

        // Resetting the duration list
        durationList = ArrayList()
        durationList!!.clear()
        durationList!!.add(FilterModel1(requireContext().resources.getString(R.string.yesterday), false, false))
        durationList!!.add(FilterModel1(requireContext().resources.getString(R.string.last_7days), true, false))
        durationList!!.add(FilterModel1(requireContext().resources.getString(R.string.last_10days), false, false))
        durationList!!.add(FilterModel1(requireContext().resources.getString(R.string.specific_date), true, true))
        durationList!!.add(FilterModel1(requireContext().resources.getString(R.string.date_range), true, true))

        // Must follow the list rebuild so the duration view is fed the fresh five entries.
        setDurationData()


    }

    /**
     * Leaves an open list without applying its pick. The duration block and the vehicleLevel block
     * are independent ifs, so both may run in one call.
     */
    fun backToFirstLevelWithNoChange() {
        Log.e("dfjbdhfjkdsfdfd111","$isDurationListOpen>>>>$durationLevel")
        // Only a duration list opened at level 1 needs its selection rebuilt. Other states leave
        // durationList as it was.
        if (isDurationListOpen&&durationLevel==1) {
            view!!.findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.VISIBLE
            view!!.findViewById<ConstraintLayout>(R.id.durationLayout).visibility = View.VISIBLE
            view!!.findViewById<ConstraintLayout>(R.id.thresoldLayout).visibility =  View.VISIBLE
            isModelListOpen = false
            isFilterByListOpen = false
            isDurationListOpen = false
            isSubGroupListOpen = false

            view!!.findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.GONE

            view!!.findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.GONE
            view!!.findViewById<TextView>(R.id.llFilterViewCentre).text = requireContext().resources.getString(R.string.txt_all_filters)
            view!!.findViewById<AppCompatTextView>(R.id.btnReset).text = requireContext().resources.getString(R.string.apply)
            durationList = ArrayList()
            // The selected entry is taken from the text now shown in the duration row. If that
            // text matches none of the three fixed options, for example a chosen date, no fixed
            // entry is selected.
            if(view!!.findViewById<TextView>(R.id.durationTextView).text.equals(requireContext().resources.getString(R.string.yesterday))) {
                durationList!!.add(
                    FilterModel1(
                        requireContext().resources.getString(R.string.yesterday),
                        true,
                        false
                    )
                )
                durationList!!.add(
                    FilterModel1(
                        requireContext().resources.getString(R.string.last_7days),
                        false,
                        false
                    )
                )
                durationList!!.add(
                    FilterModel1(
                        requireContext().resources.getString(R.string.last_10days),
                        false,
                        false
                    )
                )
                durationList!!.add(
                    FilterModel1(
                        requireContext().resources.getString(R.string.specific_date),
                        true,
                        true
                    )
                )
                durationList!!.add(
                    FilterModel1(
                        requireContext().resources.getString(R.string.date_range),
                        true,
                        true
                    )
                )
            }else{
                if(view!!.findViewById<TextView>(R.id.durationTextView).text.equals(requireContext().resources.getString(R.string.last_7days))) {
                    durationList!!.add(
                        FilterModel1(
                            requireContext().resources.getString(R.string.yesterday),
                            false,
                            false
                        )
                    )
                    durationList!!.add(
                        FilterModel1(
                            requireContext().resources.getString(R.string.last_7days),
                            true,
                            false
                        )
                    )
                    durationList!!.add(
                        FilterModel1(
                            requireContext().resources.getString(R.string.last_10days),
                            false,
                            false
                        )
                    )
                    durationList!!.add(
                        FilterModel1(
                            requireContext().resources.getString(R.string.specific_date),
                            true,
                            true
                        )
                    )
                    durationList!!.add(
                        FilterModel1(
                            requireContext().resources.getString(R.string.date_range),
                            true,
                            true
                        )
                    )
                }else{
                    if(view!!.findViewById<TextView>(R.id.durationTextView).text.equals(requireContext().resources.getString(R.string.last_10days))) {
                        durationList!!.add(
                            FilterModel1(
                                requireContext().resources.getString(R.string.yesterday),
                                false,
                                false
                            )
                        )
                        durationList!!.add(
                            FilterModel1(
                                requireContext().resources.getString(R.string.last_7days),
                                false,
                                false
                            )
                        )
                        durationList!!.add(
                            FilterModel1(
                                requireContext().resources.getString(R.string.last_10days),
                                true,
                                false
                            )
                        )
                        durationList!!.add(
                            FilterModel1(
                                requireContext().resources.getString(R.string.specific_date),
                                true,
                                true
                            )
                        )
                        durationList!!.add(
                            FilterModel1(
                                requireContext().resources.getString(R.string.date_range),
                                true,
                                true
                            )
                        )
                    }else{
                        durationList!!.add(
                            FilterModel1(
                                requireContext().resources.getString(R.string.yesterday),
                                false,
                                false
                            )
                        )
                        durationList!!.add(
                            FilterModel1(
                                requireContext().resources.getString(R.string.last_7days),
                                false,
                                false
                            )
                        )
                        durationList!!.add(
                            FilterModel1(
                                requireContext().resources.getString(R.string.last_10days),
                                false,
                                false
                            )
                        )
                        durationList!!.add(
                            FilterModel1(
                                requireContext().resources.getString(R.string.specific_date),
                                true,
                                true
                            )
                        )
                        durationList!!.add(
                            FilterModel1(
                                requireContext().resources.getString(R.string.date_range),
                                true,
                                true
                            )
                        )
                    }
                }
            }
                // The saved argument overrides the selection built above, because this loop
                // rewrites every entry. If the argument is absent, toString() yields "null", which
                // matches no name, so every entry ends up unselected.
                var savedDuration = arguments?.getString("savedDuration")
                // The list always holds five entries here, so the loop runs over indexes 0 to 4.
                if (durationList!!.size-1>=0){
                    for (i in 0..durationList!!.size-1) {
                        // "Last 7 Days" is rewritten to "Last 7 days" before the name comparison.
                        // Any other saved value is compared as it is.
                        if(savedDuration.toString()=="Last 7 Days") {
                            savedDuration="Last 7 days"
                            }
                         if(savedDuration.toString().equals(durationList!![i].name)) {
                                     // The matching entry is rebuilt with its second flag true and
                                     // its third false. Every other entry, including the two date
                                     // entries, is rebuilt with both flags false.
                                     durationList!![i] = FilterModel1(savedDuration.toString(), true, false)
                                      }else{
                            durationList!![i] = FilterModel1(durationList!![i].name, false, false)
                        }
                    }
                        }
            setDurationData()

            view!!.findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
        view!!.findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE

        }



        // Runs even after the duration block above has already restored the first level. Repeating
        // the same visibility and flag changes has no further effect.
        if(vehicleLevel==1) {
            view!!.findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.VISIBLE
            view!!.findViewById<ConstraintLayout>(R.id.durationLayout).visibility = View.VISIBLE
            view!!.findViewById<ConstraintLayout>(R.id.thresoldLayout).visibility =  View.VISIBLE
            isModelListOpen = false
            isFilterByListOpen = false
            isDurationListOpen = false
            isSubGroupListOpen = false

            view!!.findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.GONE

            view!!.findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.GONE
            view!!.findViewById<TextView>(R.id.llFilterViewCentre).text = requireContext().resources.getString(R.string.txt_all_filters)
            view!!.findViewById<AppCompatTextView>(R.id.btnReset).text = requireContext().resources.getString(R.string.apply)

            view!!.findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE

        }
    }

    /**
     * Leaves an open list and keeps the pick in the first-level row text. A duration list at level
     * 1 updates the duration row; every other state updates the vehicle row.
     */
    fun backToFirstLevelWithChange() {

        if (isDurationListOpen&&durationLevel==1) {
            // An empty durationValue means nothing was picked in this visit. The row then shows
            // the duration passed in the arguments.
            if ((durationValue==null||durationValue?.length==0)) {
                var savedDuration = arguments?.getString("savedDuration")
                System.out.println("### savedDuration: $savedDuration");
                view!!.findViewById<TextView>(R.id.durationTextView).text= AppHelperMethod.checkNullThenEmpty(savedDuration)
            }else{
                view!!.findViewById<TextView>(R.id.durationTextView).text= durationValue

            }
            view!!.findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.VISIBLE
            view!!.findViewById<ConstraintLayout>(R.id.durationLayout).visibility = View.VISIBLE
            view!!.findViewById<ConstraintLayout>(R.id.thresoldLayout).visibility = View.VISIBLE
            isModelListOpen = false
            isFilterByListOpen = false
            isDurationListOpen = false
            isSubGroupListOpen = false

            view!!.findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.GONE

            view!!.findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.GONE
            view!!.findViewById<TextView>(R.id.llFilterViewCentre).text = requireContext().resources.getString(R.string.txt_all_filters)
            view!!.findViewById<AppCompatTextView>(R.id.btnReset).text = requireContext().resources.getString(R.string.apply)

            view!!.findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE


        }else {
            view!!.findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.VISIBLE
            view!!.findViewById<ConstraintLayout>(R.id.durationLayout).visibility = View.VISIBLE
            view!!.findViewById<ConstraintLayout>(R.id.thresoldLayout).visibility = View.VISIBLE
            isModelListOpen = false
            isFilterByListOpen = false
            isDurationListOpen = false
            isSubGroupListOpen = false

            view!!.findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.GONE

            view!!.findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.GONE

            view!!.findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE
            view!!.findViewById<TextView>(R.id.llFilterViewCentre).text = requireContext().resources.getString(R.string.txt_all_filters)
            view!!.findViewById<AppCompatTextView>(R.id.btnReset).text = requireContext().resources.getString(R.string.apply)

            var savedVehTxt  = arguments?.getString("savedVehTxt")
            System.out.println("### savedVehTxt: $savedVehTxt");

            // A value chosen in this session wins over anything passed in the arguments.
            if (valueToShow != null && !TextUtils.isEmpty(valueToShow)) {
                view!!.findViewById<TextView>(R.id.filterByTextView).text=valueToShow
            }else{
                // Keeps only the text before the first dash. For example, "North-12" shows
                // "North", and "A-B-C" shows "A".
                if (savedValue!!.contains("-", ignoreCase = true)){
                    val s =  savedValue!!.split("-")

                    view!!.findViewById<TextView>(R.id.filterByTextView).text= AppHelperMethod.checkNullThenEmpty(s[0])
                }else{
                    // With no dash in savedValue, the vehicle row falls back to the savedVehTxt
                    // argument.
                    view!!.findViewById<TextView>(R.id.filterByTextView).text= AppHelperMethod.checkNullThenEmpty(savedVehTxt)

                }

            }
        }
    }

}
