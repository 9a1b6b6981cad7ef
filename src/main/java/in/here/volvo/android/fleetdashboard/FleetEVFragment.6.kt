package `in`.here.volvo.android.fleetdashboard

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

/**
 * Chart types 1 to 9 select one of nine EV charts, and each has its own list, RecyclerView,
 * pagination layout and page-count list. The same number must mean the same chart in every method
 * below.
 */
class FleetEVFragment : Fragment(), FilterInterface,
    View.OnClickListener, FleetDbInterface, CompoundButton.OnCheckedChangeListener{

    // method to send pilotPerformanceResponse data in FleetDbActivity to filter
    override fun getViewPilotPerformanceData(chartType: Int, pilotPerformanceList: Performances?) {
        if (pilotPerformanceList != null) {
            try {
                val pilotPerformanceArrayListData: java.util.ArrayList<ViewPilotPerformance> = java.util.ArrayList()
                // The type is stored before the list is picked, so it is updated even when nothing
                // is forwarded.
                this.chartType = chartType
                pilotPerformanceArrayListData.clear()
                when (chartType) {
                    1 -> //KWH
                    {
                        val data = pilotPerformanceList.vehicleEfficiencyKwhKmEv
                        if (!data.isNullOrEmpty()) {
                            pilotPerformanceArrayListData.addAll(data)
                        }
                    }
                    2 -> //KM
                    {
                        val data = pilotPerformanceList.vehicleEfficiencyKmKwhEv
                        if (!data.isNullOrEmpty()) {
                            pilotPerformanceArrayListData.addAll(data)
                        }
                    }
                    3 -> {
                        val data = pilotPerformanceList.totalPowerConsumedKwhEv
                        if (!data.isNullOrEmpty()) {
                            pilotPerformanceArrayListData.addAll(data)
                        }
                    }
                    4 -> {
                        val data = pilotPerformanceList.vehicleConsumedMorePowerEv
                        if (!data.isNullOrEmpty()) {
                            pilotPerformanceArrayListData.addAll(data)
                        }
                    }
                    5 -> {
                        val data = pilotPerformanceList.avgEnergeConsumedByVehicleEv
                        if (!data.isNullOrEmpty()) {
                            pilotPerformanceArrayListData.addAll(data)
                        }
                    }
                    6 -> {
                        val data = pilotPerformanceList.totalPwrConsumedPrDayPrVehicleEv
                        if (!data.isNullOrEmpty()) {
                            pilotPerformanceArrayListData.addAll(data)
                        }
                    }
                    7 -> {
                        val data = pilotPerformanceList.regenerationEnergyEv
                        if (!data.isNullOrEmpty()) {
                            pilotPerformanceArrayListData.addAll(data)
                        }
                    }
                    8 -> {
                        val data = pilotPerformanceList.hvAuxPowerConsumptionEv
                        if (!data.isNullOrEmpty()) {
                            pilotPerformanceArrayListData.addAll(data)
                        }
                    }
                    9 -> {
                        val data = pilotPerformanceList.powerDrawnByVehicleEv
                        if (!data.isNullOrEmpty()) {
                            pilotPerformanceArrayListData.addAll(data)
                        }
                    }
                }
                // Only a non-empty selection is passed on to fleetDBActivity for sorting and
                // paging.
                if (pilotPerformanceArrayListData.isNotEmpty())
                    fleetDBActivity.getFilteredPilotPerformanceData(
                        chartType,
                        pilotPerformanceArrayListData
                    )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Sorts ascending by value, so the first page holds the lowest values. sortedWith returns a
     * new list, so the caller's list is not reordered.
     */
    override fun getFilteredPilotPerformanceData(
        chartType: Int,
        pilotPerformance: ArrayList<ViewPilotPerformance>
    ) {
        try {
            pilotPerformanceData = pilotPerformance.sortedWith(compareBy { it.value })
            // Copied into an ArrayList because applyPagination takes an ArrayList and sortedWith
            // returns a read-only List.
            val tempPilotPerformerArray = ArrayList<ViewPilotPerformance>()
            tempPilotPerformerArray.addAll(pilotPerformanceData)
            applyPagination(chartType, tempPilotPerformerArray)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Paging state shared by all nine charts. capSize is the number of rows per page, and page is
     * 1-based.
     */
    private var count = 0
    private var startIndex = 0
    private var endIndex = 0
    private var chartType = 0
    private var isPaginationApplied = false
    private var capSize = 3
    private var countList = ArrayList<Int>()
    private var totalPageCount = 1
    private var page = 1


    /**
     * Lists of up to capSize rows are shown whole. Longer lists are split into pages of capSize.
     */
    fun applyPagination(
        chartType: Int,
        pilotPerformance: ArrayList<ViewPilotPerformance>?
    ) {
        try {
            // A null list counts as size 0, so it takes this branch, and the display step then
            // ignores it.
            if ((pilotPerformance?.size ?: 0) <= capSize) {
                isPaginationApplied = false
                setDataInViewPilotPerformerRecyclerViews(chartType, pilotPerformance)
            }
            // A separate check rather than an else: exactly capSize rows, for example 3, are not
            // paginated.
            if ((pilotPerformance?.size ?: 0) > capSize)
                setValueInpagination(chartType, pilotPerformance)
        } catch (e: Exception) {

        }
    }


    /**
     * Builds the page-number list for this chart's count RecyclerView and shows the rows of the
     * current page.
     */
    private fun setValueInpagination(
        characteristicType: Int,
        pilotPerformance: ArrayList<ViewPilotPerformance>?
    ) {
        try {
            // Sends a null list into the catch below, where it is only logged.
            if (pilotPerformance == null) throw NullPointerException("pilotPerformance is null")
            isPaginationApplied = true
            // Ceiling division without floating point, for example 7 rows with capSize 3 gives (7
            // + 2) / 3 = 3 pages.
            val totalPage = (pilotPerformance.size + capSize - 1) / capSize
            totalPageCount = totalPage
            // countList holds the page numbers 1..totalPage that CountAdapter displays.
            for (index in 1..totalPage) {
                countList.add(index)
            }
            val countListAdapter = CountAdapter(fleetDBActivity, countList, count)
            // Only the count list that belongs to the given chart type gets the adapter.
            if (characteristicType == 1) {
                requireView().findViewById<RecyclerView>(R.id.rvCountListKwh).adapter = countListAdapter
            }
            if (characteristicType == 2) {
                requireView().findViewById<RecyclerView>(R.id.rvCountListKm).adapter = countListAdapter
            }
            if (characteristicType == 3) {
                requireView().findViewById<RecyclerView>(R.id.rvCountListTpc).adapter = countListAdapter
            }
            if (characteristicType == 4) {
                requireView().findViewById<RecyclerView>(R.id.rvCountListvcmp).adapter = countListAdapter
            }
            if (characteristicType == 5) {
                requireView().findViewById<RecyclerView>(R.id.rvCountListAECV).adapter = countListAdapter
            }
            if (characteristicType == 6) {
                requireView().findViewById<RecyclerView>(R.id.rvCountListTPCV).adapter = countListAdapter
            }
            if (characteristicType == 7) {
                requireView().findViewById<RecyclerView>(R.id.rvCountListRE).adapter = countListAdapter
            }
            if (characteristicType == 8) {
                requireView().findViewById<RecyclerView>(R.id.rvCountListHAPC).adapter = countListAdapter
            }
            if (characteristicType == 9) {
                requireView().findViewById<RecyclerView>(R.id.rvCountListPDV).adapter = countListAdapter
            }
            // Page p covers the half-open range [(p - 1) * capSize, p * capSize), for example page
            // 2 gives indices 3 to 6.
            endIndex = (page) * capSize
            startIndex = (page * capSize) - capSize
            setPreviousAndNextBtnColor()
            // Copied into an ArrayList because subList is a view of the source list and the
            // display method takes an ArrayList.
            val value = ArrayList(pilotPerformance.subList(startIndex, endIndex))
            setDataInViewPilotPerformerRecyclerViews(characteristicType, value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Greys and half-fades the previous control of every chart and colors every next control dark
     * blue. It does this for all nine charts, whatever the chart type or page.
     */
    private fun setPreviousAndNextBtnColor() {
        try {
            // The safe calls skip any control that findViewById does not find in this view.
            requireView().findViewById<TextView>(R.id.previousKwh)?.setTextColor(
                ContextCompat.getColor(
                    fleetDBActivity,
                    R.color.blue_grey
                )
            )
            requireView().findViewById<TextView>(R.id.previousKwh)?.alpha = 0.5f
            requireView().findViewById<TextView>(R.id.previousKm)?.setTextColor(
                ContextCompat.getColor(
                    fleetDBActivity,
                    R.color.blue_grey
                )
            )
            requireView().findViewById<TextView>(R.id.previousKm)?.alpha = 0.5f
            requireView().findViewById<TextView>(R.id.previousTpc)?.setTextColor(
                ContextCompat.getColor(
                    fleetDBActivity,
                    R.color.blue_grey
                )
            )
            requireView().findViewById<TextView>(R.id.previousTpc)?.alpha = 0.5f
            requireView().findViewById<TextView>(R.id.previousvcmp)?.setTextColor(
                ContextCompat.getColor(
                    fleetDBActivity,
                    R.color.blue_grey
                )
            )
            requireView().findViewById<TextView>(R.id.previousvcmp)?.alpha = 0.5f
            requireView().findViewById<TextView>(R.id.previousAECV)?.setTextColor(
                ContextCompat.getColor(
                    fleetDBActivity,
                    R.color.blue_grey
                )
            )
            requireView().findViewById<TextView>(R.id.previousAECV)?.alpha = 0.5f
            requireView().findViewById<TextView>(R.id.previousTPCV)?.setTextColor(
                ContextCompat.getColor(
                    fleetDBActivity,
                    R.color.blue_grey
                )
            )
            requireView().findViewById<TextView>(R.id.previousTPCV)?.alpha = 0.5f
            requireView().findViewById<TextView>(R.id.previousRE)?.setTextColor(
                ContextCompat.getColor(
                    fleetDBActivity,
                    R.color.blue_grey
                )
            )
            requireView().findViewById<TextView>(R.id.previousRE)?.alpha = 0.5f
            requireView().findViewById<TextView>(R.id.previousHAPC)?.setTextColor(
                ContextCompat.getColor(
                    fleetDBActivity,
                    R.color.blue_grey
                )
            )
            requireView().findViewById<TextView>(R.id.previousHAPC)?.alpha = 0.5f
            requireView().findViewById<TextView>(R.id.previousPDV)?.setTextColor(
                ContextCompat.getColor(
                    fleetDBActivity,
                    R.color.blue_grey
                )
            )
            requireView().findViewById<TextView>(R.id.previousPDV)?.alpha = 0.5f
            requireView().findViewById<TextView>(R.id.nextKwh)?.setTextColor(ContextCompat.getColor(fleetDBActivity, R.color.dark_blue))
            requireView().findViewById<TextView>(R.id.nextKm)?.setTextColor(ContextCompat.getColor(fleetDBActivity, R.color.dark_blue))
            requireView().findViewById<TextView>(R.id.nextTpc)?.setTextColor(ContextCompat.getColor(fleetDBActivity, R.color.dark_blue))
            requireView().findViewById<TextView>(R.id.nextvcmp)?.setTextColor(
                ContextCompat.getColor(
                    fleetDBActivity,
                    R.color.dark_blue
                )
            )
            requireView().findViewById<TextView>(R.id.nextAECV)?.setTextColor(
                ContextCompat.getColor(
                    fleetDBActivity,
                    R.color.dark_blue
                )
            )
            requireView().findViewById<TextView>(R.id.nextTPCV)?.setTextColor(
                ContextCompat.getColor(
                    fleetDBActivity,
                    R.color.dark_blue
                )
            )
            requireView().findViewById<TextView>(R.id.nextRE)?.setTextColor(ContextCompat.getColor(fleetDBActivity, R.color.dark_blue))
            requireView().findViewById<TextView>(R.id.nextHAPC)?.setTextColor(
                ContextCompat.getColor(
                    fleetDBActivity,
                    R.color.dark_blue
                )
            )
            requireView().findViewById<TextView>(R.id.nextPDV)?.setTextColor(
                ContextCompat.getColor(
                    fleetDBActivity,
                    R.color.dark_blue
                )
            )

        } catch (e: Exception) {

        }
    }

    /**
     * Null or empty input changes nothing on screen. Each chart gets its own pagination layout,
     * RecyclerView and unit string.
     */
    private fun setDataInViewPilotPerformerRecyclerViews(
        characteristicType: Int,
        pilotPerformance: ArrayList<ViewPilotPerformance>?
    ) {
        try {
            if (!pilotPerformance.isNullOrEmpty()) {
                if (characteristicType == 1) {
                    // The trailing number differs from chart to chart, so keep each value paired
                    // with its chart type when editing.
                    setViewPilotPerformanceData(
                        requireView().findViewById<RelativeLayout>(R.id.paginationLayoutKwh),
                        requireView().findViewById<RecyclerView>(R.id.vehicleEfficiencyKehRecyclerView),
                        getString(R.string.kwh_per_km),
                        false,
                        pilotPerformance,
                        1
                    )
                }
                if (characteristicType == 2) {
                    setViewPilotPerformanceData(
                        requireView().findViewById<RelativeLayout>(R.id.paginationLayoutKm),
                        requireView().findViewById<RecyclerView>(R.id.vehicleEffiencyKmRecyclerView),
                        getString(R.string.km_per_kwh),
                        false,
                        pilotPerformance,
                        3
                    )
                }
                if (characteristicType == 3) {
                    setViewPilotPerformanceData(
                        requireView().findViewById<RelativeLayout>(R.id.paginationLayoutTPC),
                        requireView().findViewById<RecyclerView>(R.id.totalPowerConsumedRecyclerView),
                        getString(R.string.kwh_unit),
                        false,
                        pilotPerformance,
                        2
                    )
                }
                if (characteristicType == 4) {
                    setViewPilotPerformanceData(
                        requireView().findViewById<RelativeLayout>(R.id.paginationLayoutvcmp),
                        requireView().findViewById<RecyclerView>(R.id.vcmpRecyclerView),
                        getString(R.string.kwh_unit),
                        false,
                        pilotPerformance,
                        2
                    )
                }
                if (characteristicType == 5) {
                    setViewPilotPerformanceData(
                        requireView().findViewById<RelativeLayout>(R.id.paginationLayoutAECV),
                        requireView().findViewById<RecyclerView>(R.id.AECVRecyclerView),
                        getString(R.string.kwh_unit),
                        false,
                        pilotPerformance,
                        3
                    )
                }
                if (characteristicType == 6) {
                    setViewPilotPerformanceData(
                        requireView().findViewById<RelativeLayout>(R.id.paginationLayoutTPCV),
                        requireView().findViewById<RecyclerView>(R.id.TPCVRecyclerView),
                        getString(R.string.kwh_unit),
                        false,
                        pilotPerformance,
                        5
                    )
                }
                if (characteristicType == 7) {
                    setViewPilotPerformanceData(
                        requireView().findViewById<RelativeLayout>(R.id.paginationLayoutRE),
                        requireView().findViewById<RecyclerView>(R.id.RERecyclerView),
                        getString(R.string.kwh_unit),
                        false,
                        pilotPerformance,
                        4
                    )
                }
                if (characteristicType == 8) {
                    setViewPilotPerformanceData(
                        requireView().findViewById<RelativeLayout>(R.id.paginationLayoutHAPC),
                        requireView().findViewById<RecyclerView>(R.id.HAPCRecyclerView),
                        getString(R.string.kwh_unit),
                        false,
                        pilotPerformance,
                        1
                    )
                }
                if (characteristicType == 9) {
                    setViewPilotPerformanceData(
                        requireView().findViewById<RelativeLayout>(R.id.paginationLayoutPDV),
                        requireView().findViewById<RecyclerView>(R.id.PDVRecyclerView),
                        getString(R.string.kwh_unit),
                        false,
                        pilotPerformance,
                        4
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            println("Exception$Unit")
            // Any failure while binding a chart shows a short toast instead of ending the
            // fragment.
            Toast.makeText(
                context,
                getString(R.string.view_vehicle_performance),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
