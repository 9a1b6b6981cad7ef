package `in`.here.volvo.android.fleetdashboard

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarEntry
import `in`.here.volvo.android.R
import `in`.here.volvo.android.fleetdashboard.interfaces.FilterInterface
import `in`.here.volvo.android.fleetdashboard.interfaces.FleetDbInterface
import `in`.here.volvo.android.fleetdashboard.model.fleetdb.FleetResponse
import `in`.here.volvo.android.utils.SharedPreferenceUtils

class FleetEVFragment : Fragment(), FilterInterface, View.OnClickListener, FleetDbInterface,
    CompoundButton.OnCheckedChangeListener {


    private var chartType: Int = 0
    var vehicleEfficiencyKwh: ArrayList<BarEntry> = ArrayList()
    var vehicleEfficiencyKm: ArrayList<BarEntry> = ArrayList()
    var totalPowerConsumed: ArrayList<BarEntry> = ArrayList()
    var vehicleConsumingMorePower: ArrayList<BarEntry> = ArrayList()
    var avgEnergyConsumedByVehicle: ArrayList<BarEntry> = ArrayList()
    var totalPowerConsumedPerDayVehicle: ArrayList<BarEntry> = ArrayList()
    var regenerationEnergy: ArrayList<BarEntry> = ArrayList()
    var hvAuxPowerConsumed: ArrayList<BarEntry> = ArrayList()
    var powerDrawnVehicle: ArrayList<BarEntry> = ArrayList()
    private val showKPIsList: ArrayList<String> = ArrayList()
    private var showKPIsListForFilterFuel: ArrayList<String> = ArrayList()


    private var startIndex: Int = 0
    private var endIndex: Int = 0
    private var capSize: Int = 3
    private var count: Int = 0
    private var page: Int = 1
    private var countList: ArrayList<Int> = ArrayList()
    private var totalPageCount: Int = 1
    private var isMore: Boolean = true
    private var isPaginationApplied = false


    //set paging data
    fun onClickOfNext(
        next: TextView?,
        previous: TextView?,
        rvCountList: RecyclerView?
    ) {
        if (next != null && previous != null && rvCountList != null) {
            try {
                // count is the 0-based page index and page is the 1-based page number, so they
                // always move together. Past the last page nothing changes.
                if (count + 1 < totalPageCount) {
                    count++
                    page++
                    if (count + 1 < totalPageCount) {
                        next.setTextColor(
                            ContextCompat.getColor(
                                fleetDBActivity,
                                R.color.dark_blue
                            )
                        )
                        next.alpha = 1f
                    } else {
                        next.setTextColor(
                            ContextCompat.getColor(
                                fleetDBActivity,
                                R.color.blue_grey
                            )
                        )
                        next.alpha = 0.5f
                    }
                    // After the increment count is at least 1, so Previous is always re-enabled
                    // here.
                    if (count - 1 >= 0) {
                        previous.setTextColor(
                            ContextCompat.getColor(
                                fleetDBActivity,
                                R.color.dark_blue
                            )
                        )
                        previous.alpha = 1f
                    }
                    // The adapter is rebuilt with count so the current page number is the one
                    // passed in.
                    rvCountList.adapter = CountAdapter(fleetDBActivity, countList, count)
                    rvCountList.scrollToPosition(count)

                    // On the last page the slice runs from the previous page's end to the list
                    // size, so it takes the remainder. For example, 8 items with capSize 3 and 3
                    // pages gives page 2 as 3..6 and page 3 as 6..8.
                    if (page == totalPageCount) {
                        startIndex = endIndex
                        endIndex = pilotPerformanceData.size
                    } else {
                        endIndex = page * capSize
                        startIndex = page * capSize - capSize
                    }
                    // The bounds are clamped so subList never goes out of range when the list is
                    // shorter than page * capSize.
                    val list: ArrayList<ViewPilotPerformance> =
                        ArrayList(
                            pilotPerformanceData.subList(
                                startIndex.coerceAtLeast(0),
                                endIndex.coerceAtMost(pilotPerformanceData.size)
                            )
                        )
                    setDataInViewPilotPerformerRecyclerViews(
                        chartType,
                        list
                    )
                }
            } catch (
                e: Exception
            ) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Puts the paging fields back to their initial values, with capSize 3 as the page size. This
     * should run before totalPageCount and countList are rebuilt for new data.
     */
    fun resetValue() {
        try {
            countList.clear()
            startIndex = 0
            endIndex = 0
            capSize = 3
            count = 0
            page = 1
            totalPageCount = 1
            isMore = true
            isPaginationApplied = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //set fleet db chart data
    override fun getFleetDbChartData(
        chartData: FleetResponse?,
        kpiViewList: ArrayList<String>,
        allKpies: String
    ) {
        try {
            // Nothing is updated unless all nine toggle buttons are found in the view.
            if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi) != null && requireView().findViewById<AppCompatToggleButton>(
                    R.id.toggleVehicleEffiKm
                ) != null && requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPC) != null && requireView().findViewById<AppCompatToggleButton>(
                    R.id.toggleVCMP
                ) != null && requireView().findViewById<AppCompatToggleButton>(R.id.toggleAECV) != null && requireView().findViewById<AppCompatToggleButton>(
                    R.id.toggleTPCV
                ) != null && requireView().findViewById<AppCompatToggleButton>(R.id.toggleRE) != null && requireView().findViewById<AppCompatToggleButton>(
                    R.id.toggleHAPC
                ) != null && requireView().findViewById<AppCompatToggleButton>(R.id.togglePDV) != null
            ) {
                // Every KPI toggle is switched on so every chart starts visible for the new data.
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi).isChecked =
                    true
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm).isChecked =
                    true
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPC).isChecked = true
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleVCMP).isChecked = true
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleAECV).isChecked = true
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPCV).isChecked = true
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleRE).isChecked = true
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleHAPC).isChecked = true
                requireView().findViewById<AppCompatToggleButton>(R.id.togglePDV).isChecked = true

                // Charts are cleared before the new entries are filled in, so a null response
                // leaves them empty.
                requireView().findViewById<BarChart>(R.id.vehicleEfficiencyBarChart)?.clear()
                requireView().findViewById<BarChart>(R.id.vehicleEfficiencyKmBarChart)?.clear()
                requireView().findViewById<BarChart>(R.id.totalPowerConsumedBarChart)?.clear()
                requireView().findViewById<BarChart>(R.id.VCMPBarChart)?.clear()
                requireView().findViewById<BarChart>(R.id.AECVBarChart)?.clear()
                requireView().findViewById<BarChart>(R.id.TPCVBarChart)?.clear()
                requireView().findViewById<BarChart>(R.id.REBarChart)?.clear()
                requireView().findViewById<BarChart>(R.id.HAPCBarChart)?.clear()
                requireView().findViewById<BarChart>(R.id.PDVBarChart)?.clear()
                if (chartData != null) {
                    setChartValuesInList(chartData)
                }
                // When SELECTED_FILTER is anything but 5 (the default is 1), the incoming and
                // stored KPI selections are dropped. This also clears the caller's kpiViewList.
                if (SharedPreferenceUtils(requireContext()).getInt(
                        "SELECTED_FILTER",
                        1
                    ) != 5) {
                    kpiViewList.clear()
                    showKPIsList.clear()
                    showKPIsListForFilterFuel.clear()
                }
                // A non-empty incoming KPI list replaces both stored lists.
                if (kpiViewList.size > 0) {
                    showKPIsListForFilterFuel.clear()
                    showKPIsList.clear()
                    showKPIsListForFilterFuel.addAll(kpiViewList)
                    showKPIsList.addAll(kpiViewList)
                } else if (allKpies == "all") {
                    showKPIsList.clear()
                    showKPIsListForFilterFuel.clear()
                } else if (!showKPIsListForFilterFuel.isEmpty()) {
                    showKPIsList.addAll(showKPIsListForFilterFuel)
                    showKPIsListForFilterFuel.addAll(showKPIsList)
                } else {
                    showKPIsList.clear()
                    showKPIsList.addAll(kpiViewList)
                    showKPIsListForFilterFuel.addAll(kpiViewList)
                }
                setEligibleVehicle()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
