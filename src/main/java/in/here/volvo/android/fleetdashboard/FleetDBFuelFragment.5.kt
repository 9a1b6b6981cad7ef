package `in`.here.volvo.android.fleetdashboard

import android.app.Activity
import android.view.View
import android.widget.CompoundButton
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.fleetdashboard.interfaces.FilterInterface
import `in`.here.volvo.android.fleetdashboard.interfaces.FleetDbInterface
import `in`.here.volvo.android.fleetdashboard.model.fleetdb.Performances
import `in`.here.volvo.android.fleetdashboard.model.fleetdb.ViewPilotPerformance

// This file shows part of the FleetDBFuelFragment class. This part handles the pilot
// performance data for the fuel charts, splits the lists into pages, and builds the
// count lists and the per-chart adapters.
// Used here, declared in other parts:
//   var fleetDBActivity: FleetDBActivity
//   var pilotPerformanceData: List<ViewPilotPerformance>
//   private fun showListLayout(chartType: Int)
class FleetDBFuelFragment : Fragment(), FilterInterface, View.OnClickListener, FleetDbInterface,
    CompoundButton.OnCheckedChangeListener {

    /**
     * Page numbers shown for the current chart, filled with 1..totalPageCount and handed to
     * CountAdapter.
     */
    private var countList: ArrayList<Int> = ArrayList()
    private var chartType = 0
    /**
     * Rows per page. Lists of this size or smaller are shown whole, and larger ones are split into
     * pages.
     */
    private var capSize = 3
    /**
     * Inclusive start of the current page slice. endIndex is the exclusive end, in the form
     * subList expects.
     */
    private var startIndex = 0
    private var endIndex = 0
    /**
     * Pages are numbered from 1, so page 1 covers indices 0 until capSize.
     */
    private var page = 1
    private var count = 0
    /**
     * Passed to ViewPoorPerformerAdapter so it knows whether it is showing a slice or the whole
     * list.
     */
    private var isPaginationApplied = false
    private var isMore = true
    private var totalEngineHours: String = ""
    /**
     * Ceiling of the list size over capSize. It is set only when the list needs more than one
     * page.
     */
    private var totalPageCount: Int = 1


    /**
     * Picks the list that matches chartType from the response and forwards it to the activity.
     * Types 1 to 7 are read only when the response is non-null. Types 17, 14 and 15 are checked
     * with safe calls, so a null response adds nothing for them. Any other type leaves the list
     * empty.
     */
    override fun getViewPilotPerformanceData(chartType: Int, pilotPerformanceList: Performances?) {
        try {
            val pilotPerformance = ArrayList<ViewPilotPerformance>()
            pilotPerformance.clear()
            this.chartType = chartType
            if (pilotPerformanceList != null)
                when (chartType) {
                    1 -> {
                        if (pilotPerformanceList.fuelEfficiency != null && pilotPerformanceList.fuelEfficiency.size > 0)
                            pilotPerformance.addAll(pilotPerformanceList.fuelEfficiency)
                    }
                    2 -> {
                        if (pilotPerformanceList.fuelConsumed != null && pilotPerformanceList.fuelConsumed.size > 0)
                            pilotPerformance.addAll(pilotPerformanceList.fuelConsumed)
                    }
                    3 -> {
                        if (pilotPerformanceList.fuelConsumedInIdling != null && pilotPerformanceList.fuelConsumedInIdling.size > 0)
                            pilotPerformance.addAll(pilotPerformanceList.fuelConsumedInIdling)
                    }
                    4 -> {
                        if (pilotPerformanceList.timeSpentInIdling != null && pilotPerformanceList.timeSpentInIdling.size > 0)
                            pilotPerformance.addAll(pilotPerformanceList.timeSpentInIdling)
                    }
                    5 -> {
                        if (pilotPerformanceList.defConsumption != null && pilotPerformanceList.defConsumption.size > 0)
                            pilotPerformance.addAll(pilotPerformanceList.defConsumption)
                    }
                    6 -> {
                        if (pilotPerformanceList.defEfficiency != null && pilotPerformanceList.defEfficiency.size > 0)
                            pilotPerformance.addAll(pilotPerformanceList.defEfficiency)
                    }
                    7 -> {
                        if (pilotPerformanceList.fuelEfficiencyInLitre != null && pilotPerformanceList.fuelEfficiencyInLitre.size > 0)
                            pilotPerformance.addAll(pilotPerformanceList.fuelEfficiencyInLitre)
                    }
                }
            if (chartType == 17) {
                if (pilotPerformanceList?.sweetSpotScore != null && pilotPerformanceList.sweetSpotScore.size > 0)
                    pilotPerformance.addAll(pilotPerformanceList.sweetSpotScore)
            }
            if (chartType == 14) {
                if (pilotPerformanceList?.cruise != null && pilotPerformanceList.cruise.size > 0)
                    pilotPerformance.addAll(pilotPerformanceList.cruise)
            }
            if (chartType == 15) {
                if (pilotPerformanceList?.coasting != null && pilotPerformanceList.coasting.size > 0)
                    pilotPerformance.addAll(pilotPerformanceList.coasting)
            }
            // A missing or empty list for the chosen chart is dropped here, so nothing is sorted,
            // paged or redrawn for it.
            if (pilotPerformance.isNotEmpty())
                fleetDBActivity.getFilteredPilotPerformanceData(chartType, pilotPerformance)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sorts the list with the descending comparator and keeps the full sorted result in
     * pilotPerformanceData. setViewPilotPerformanceData later reads that full size, not the page
     * slice, to decide whether the pagination bar is visible.
     */
    override fun getFilteredPilotPerformanceData(chartType: Int, pilotPerformance: ArrayList<ViewPilotPerformance>) {
        try {
            pilotPerformanceData =
                pilotPerformance.sortedWith(FilteredPilotPerformanceDescendingComparator())
            // Paging works on a separate ArrayList, so pilotPerformanceData keeps every row.
            val filePilotPerformance = ArrayList<ViewPilotPerformance>()
            filePilotPerformance.addAll(pilotPerformanceData)
            applyPagination(chartType, filePilotPerformance)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


    /**
     * With capSize 3, a list of 3 rows is shown directly without pagination, and a list of 4 or
     * more goes through setValueInpagination. A null list does neither.
     */
    private fun applyPagination(
        chartType: Int,
        pilotPerformance: ArrayList<ViewPilotPerformance>?
    ) {
        try {
            if (pilotPerformance != null && pilotPerformance.size <= capSize) {
                isPaginationApplied = false
                setDataInViewPilotPerformerRecyclerViews(chartType, pilotPerformance)
            }
            if (pilotPerformance != null && pilotPerformance.size > capSize) {
                setValueInpagination(chartType, pilotPerformance)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun setValueInpagination(
        chartType: Int,
        pilotPerformance: ArrayList<ViewPilotPerformance>?
    ) {
        try {
            isPaginationApplied = true
            if (pilotPerformance != null) {
                // Integer ceiling division. For example, 7 rows with capSize 3 gives (7 + 2) / 3 =
                // 3 pages.
                totalPageCount = (pilotPerformance.size + capSize - 1) / capSize
            } else
                throw NullPointerException("Pilot performance list is null.")
            for (i in 1..totalPageCount)
                countList.add(i)

            //set page count recycler view
            val countAdapter =
                CountAdapter(
                    fleetDBActivity, countList, count!!
                )
            // The page-number list goes into the chart's own rvCountList view. A chartType outside
            // these ten gets no count adapter.
            when (chartType) {
                1 -> {
                    requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvCountList1).adapter =
                        countAdapter
                }
                2 -> {
                    requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvCountList2).adapter =
                        countAdapter
                }
                3 -> {
                    requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvCountList3).adapter =
                        countAdapter
                }
                4 -> {
                    requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvCountList4).adapter =
                        countAdapter
                }
                5 -> {
                    requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvCountList5).adapter =
                        countAdapter
                }
                6 -> {
                    requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvCountList6).adapter =
                        countAdapter
                }
                7 -> {
                    requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvCountList7).adapter =
                        countAdapter
                }
                17 -> {
                    requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvCountList17).adapter =
                        countAdapter
                }
                14 -> {
                    requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvCountList14).adapter =
                        countAdapter
                }
                15 -> {
                    requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvCountList15).adapter =
                        countAdapter
                }
            }
            // For page 1 with capSize 3, endIndex is 3 and startIndex is 0, so rows 0, 1 and 2 are
            // shown.
            endIndex = page * capSize
            startIndex = page * capSize - capSize
            // Called after the indices are set and before the slice is rendered.
            setPreviousAndNextBtnColor()
            setDataInViewPilotPerformerRecyclerViews(
                chartType,
                ArrayList(pilotPerformance.subList(startIndex, endIndex))
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Restyles the previous and next controls of all ten charts, not only the current chartType.
     * Every previous control is dimmed to blue_grey at half alpha, and every next control is set
     * to dark_blue. If any one of these views is absent from the layout, the exception stops the
     * updates that come after it.
     */
    private fun setPreviousAndNextBtnColor() {
        try {
            requireView().findViewById<TextView>(R.id.previous1)
                .setTextColor(ContextCompat.getColor(fleetDBActivity, R.color.blue_grey))
            requireView().findViewById<TextView>(R.id.previous1).alpha = 0.5f
            requireView().findViewById<TextView>(R.id.previous2)
                .setTextColor(ContextCompat.getColor(fleetDBActivity, R.color.blue_grey))
            requireView().findViewById<TextView>(R.id.previous2).alpha = 0.5f
            requireView().findViewById<TextView>(R.id.previous3)
                .setTextColor(ContextCompat.getColor(fleetDBActivity, R.color.blue_grey))
            requireView().findViewById<TextView>(R.id.previous3).alpha = 0.5f
            requireView().findViewById<TextView>(R.id.previous4)
                .setTextColor(ContextCompat.getColor(fleetDBActivity, R.color.blue_grey))
            requireView().findViewById<TextView>(R.id.previous4).alpha = 0.5f
            requireView().findViewById<TextView>(R.id.previous5)
                .setTextColor(ContextCompat.getColor(fleetDBActivity, R.color.blue_grey))
            requireView().findViewById<TextView>(R.id.previous5).alpha = 0.5f
            requireView().findViewById<TextView>(R.id.previous6)
                .setTextColor(ContextCompat.getColor(fleetDBActivity, R.color.blue_grey))
            requireView().findViewById<TextView>(R.id.previous6).alpha = 0.5f
            requireView().findViewById<TextView>(R.id.previous7)
                .setTextColor(ContextCompat.getColor(fleetDBActivity, R.color.blue_grey))
            requireView().findViewById<TextView>(R.id.previous7).alpha = 0.5f
            requireView().findViewById<TextView>(R.id.previous17)
                .setTextColor(ContextCompat.getColor(fleetDBActivity, R.color.blue_grey))
            requireView().findViewById<TextView>(R.id.previous17).alpha = 0.5f
            requireView().findViewById<TextView>(R.id.previous14)
                .setTextColor(ContextCompat.getColor(fleetDBActivity, R.color.blue_grey))
            requireView().findViewById<TextView>(R.id.previous14).alpha = 0.5f
            requireView().findViewById<TextView>(R.id.previous15)
                .setTextColor(ContextCompat.getColor(fleetDBActivity, R.color.blue_grey))
            requireView().findViewById<TextView>(R.id.previous15).alpha = 0.5f

            requireView().findViewById<TextView>(R.id.next1)
                .setTextColor(ContextCompat.getColor(fleetDBActivity, R.color.dark_blue))
            requireView().findViewById<TextView>(R.id.next2)
                .setTextColor(ContextCompat.getColor(fleetDBActivity, R.color.dark_blue))
            requireView().findViewById<TextView>(R.id.next3)
                .setTextColor(ContextCompat.getColor(fleetDBActivity, R.color.dark_blue))
            requireView().findViewById<TextView>(R.id.next4)
                .setTextColor(ContextCompat.getColor(fleetDBActivity, R.color.dark_blue))
            requireView().findViewById<TextView>(R.id.next5)
                .setTextColor(ContextCompat.getColor(fleetDBActivity, R.color.dark_blue))
            requireView().findViewById<TextView>(R.id.next6)
                .setTextColor(ContextCompat.getColor(fleetDBActivity, R.color.dark_blue))
            requireView().findViewById<TextView>(R.id.next7)
                .setTextColor(ContextCompat.getColor(fleetDBActivity, R.color.dark_blue))
            requireView().findViewById<TextView>(R.id.next17)
                .setTextColor(ContextCompat.getColor(fleetDBActivity, R.color.dark_blue))
            requireView().findViewById<TextView>(R.id.next14)
                .setTextColor(ContextCompat.getColor(fleetDBActivity, R.color.dark_blue))
            requireView().findViewById<TextView>(R.id.next15)
                .setTextColor(ContextCompat.getColor(fleetDBActivity, R.color.dark_blue))

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Maps chartType to its pagination layout, recycler view, unit label, factor flag and
     * chartKey. The chartKey is not always the same as chartType: type 2 uses key 3, types 3 and 4
     * use key 2, type 5 uses key 3, type 6 uses key 5, and type 7 uses key 4. A null or empty list
     * renders nothing.
     */
    private fun setDataInViewPilotPerformerRecyclerViews(
        chartType: Int,
        poorPerformers: ArrayList<ViewPilotPerformance>?
    ) {
        if (poorPerformers != null)
            try {
                if (poorPerformers.size > 0) {
                    if (chartType == 1) {
                        //Fuel efficiency
                        val paginationLayout: RelativeLayout =
                            requireView().findViewById(R.id.paginationLayout1)
                        val viewPerformerRv =
                            requireView().findViewById<RecyclerView>(R.id.fuelEfficiencyRecyclerView)
                        setViewPilotPerformanceData(
                            paginationLayout,
                            viewPerformerRv,
                            getString(R.string.km_per_litre),
                            true,
                            poorPerformers,
                            1
                        )
                    }
                }

                if (poorPerformers.size > 0) {
                    if (chartType == 2) {
                        //fuel consumption
                        val paginationLayout: RelativeLayout =
                            requireView().findViewById(R.id.paginationLayout2)
                        val viewPerformerRv =
                            requireView().findViewById<RecyclerView>(R.id.totalFuelConsumedRecyclerView)
                        setViewPilotPerformanceData(
                            paginationLayout,
                            viewPerformerRv,
                            getString(R.string.unit_litre),
                            true,
                            poorPerformers,
                            3
                        )
                    }
                }

                if (poorPerformers.size > 0) {
                    if (chartType == 3) {
                        //fuel consumed in idling
                        val paginationLayout: RelativeLayout =
                            requireView().findViewById(R.id.paginationLayout3)
                        val viewPerformerRv =
                            requireView().findViewById<RecyclerView>(R.id.fuelConsumingInIdlingRecyclerView)
                        setViewPilotPerformanceData(
                            paginationLayout,
                            viewPerformerRv,
                            getString(R.string.unit_litre),
                            true,
                            poorPerformers,
                            2
                        )
                    }
                }

                if (poorPerformers.size > 0) {
                    if (chartType == 4) {
                        //time spent in idling
                        val paginationLayout: RelativeLayout =
                            requireView().findViewById(R.id.paginationLayout4)
                        val viewPerformerRv =
                            requireView().findViewById<RecyclerView>(R.id.timeSpentInIdlingRecyclerView)
                        setViewPilotPerformanceData(
                            paginationLayout,
                            viewPerformerRv,
                            getString(R.string.txt_min),
                            true,
                            poorPerformers,
                            2
                        )
                    }
                }

                if (poorPerformers.size > 0) {
                    if (chartType == 5) {
                        //def consumption
                        val paginationLayout: RelativeLayout =
                            requireView().findViewById(R.id.paginationLayout5)
                        val viewPerformerRv =
                            requireView().findViewById<RecyclerView>(R.id.defConsumptionRecyclerView)
                        // DEF consumption and DEF efficiency are the only charts that pass false
                        // for the factor flag.
                        setViewPilotPerformanceData(
                            paginationLayout,
                            viewPerformerRv,
                            getString(R.string.unit_litre),
                            false,
                            poorPerformers,
                            3
                        )
                    }
                }

                if (poorPerformers.size > 0) {
                    if (chartType == 6) {
                        //def efficiency
                        val paginationLayout: RelativeLayout =
                            requireView().findViewById(R.id.paginationLayout6)
                        val viewPerformerRv =
                            requireView().findViewById<RecyclerView>(R.id.defEfficiencyRecyclerView)
                        // DEF efficiency has no unit label.
                        setViewPilotPerformanceData(
                            paginationLayout,
                            viewPerformerRv,
                            "",
                            false,
                            poorPerformers,
                            5
                        )
                    }
                }

                if (poorPerformers.size > 0) {
                    if (chartType == 7) {
                        // fuel efficiency in litre per hour
                        val paginationLayout: RelativeLayout =
                            requireView().findViewById(R.id.paginationLayout7)
                        val viewPerformerRv =
                            requireView().findViewById<RecyclerView>(R.id.fuelEfficiencyLtrPerHrRecyclerView)
                        setViewPilotPerformanceData(
                            paginationLayout,
                            viewPerformerRv,
                            getString(R.string.litre_per_hour),
                            true,
                            poorPerformers,
                            4
                        )
                    }
                }
                if (poorPerformers.size > 0) {
                    if (chartType == 17) {
                        //Sweet Spot Score
                        val paginationLayout: RelativeLayout =
                            requireView().findViewById(R.id.paginationLayout17)
                        val viewPerformerRv =
                            requireView().findViewById<RecyclerView>(R.id.sweetSpotScorePoorPerformerRecyclerView)
                        setViewPilotPerformanceData(
                            paginationLayout, viewPerformerRv, "%", true,
                            poorPerformers, 1
                        )
                    }
                }
                if (poorPerformers.size > 0) {
                    if (chartType == 14) {
                        //Cruise
                        val paginationLayout: RelativeLayout =
                            requireView().findViewById(R.id.paginationLayout14)
                        val viewPerformerRv =
                            requireView().findViewById<RecyclerView>(R.id.cruisePoorPerformerRecyclerView)
                        setViewPilotPerformanceData(
                            paginationLayout, viewPerformerRv, "%", true,
                            poorPerformers, 1
                        )
                    }
                }
                if (poorPerformers.size > 0) {
                    if (chartType == 15) {
                        //Coasting
                        val paginationLayout: RelativeLayout =
                            requireView().findViewById(R.id.paginationLayout15)
                        val viewPerformerRv =
                            requireView().findViewById<RecyclerView>(R.id.coastingPoorPerformerRecyclerView)
                        setViewPilotPerformanceData(
                            paginationLayout, viewPerformerRv, "%", true,
                            poorPerformers, 1
                        )
                    }
                }
            } catch (e: Exception) {
                // Any failure while looking up views or building the adapter is shown to the user
                // as a short toast, not rethrown.
                Toast.makeText(
                    context,
                    getString(R.string.view_vehicle_performance),
                    Toast.LENGTH_SHORT
                ).show()
            }
    }

    /**
     * Shows the chart's list layout and binds a new adapter to viewPerformerRv. A null result from
     * isMultiVehicle is treated as false. Tapping a row opens that vehicle by its registration and
     * chassis numbers. Exceptions here are swallowed without logging.
     */
    private fun setViewPilotPerformanceData(
        paginationLayout: RelativeLayout, viewPerformerRv: RecyclerView, unit: String, isApplyfactor: Boolean,
        poorPerformers: ArrayList<ViewPilotPerformance>, chartKey: Int
    ) {
        try {
            if (poorPerformers.size > 0)
                showListLayout(chartType)
            // Compared against the full sorted list, so the bar stays visible while the adapter
            // shows only a slice of capSize rows.
            if (pilotPerformanceData.size > capSize)
                paginationLayout.visibility = View.VISIBLE
            else
                paginationLayout.visibility = View.GONE
            val viewPoorPerformerAdapter =
                ViewPoorPerformerAdapter(fleetDBActivity, poorPerformers, unit, isApplyfactor,
                    isMore, isPaginationApplied, chartKey,(activity as FleetDBActivity).isMultiVehicle()?:false,totalEngineHours,
                    object : ViewPoorPerformerAdapter.ClickedPositionInterface {
                        override fun onPositionClicked(regNo: String, chassisNo: String) {
                            (activity as FleetDBActivity).showSpecificVehicle(regNo, chassisNo)
                        }
                    })
            viewPerformerRv.adapter = viewPoorPerformerAdapter
            viewPerformerRv.visibility = View.VISIBLE
        } catch (e: Exception) {
        }
    }

    /**
     * fleetDBActivity is assigned only when the host is a FleetDBActivity. With any other host it
     * is never set here.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        try {
            if (activity is FleetDBActivity) {
                fleetDBActivity = activity
            }
        } catch (e: java.lang.Exception) {

            e.printStackTrace()
        }
    }

    /**
     * Runs on every resume, not just on first display, so the tracker call repeats each time the
     * fragment comes back to the foreground. If the host is not a FleetDBActivity, the cast fails
     * and the failure is only printed.
     */
    override fun onResume() {
        super.onResume()
        try {
            (activity as FleetDBActivity).VehicleUsageTrackerAPI("10020")
        } catch (e: Exception) {

            e.printStackTrace()
        }
    }
}
