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

/**
 * Fragment for the fuel KPI screen. One set of pagination fields below is shared by every
 * next/previous pair, so paging one list moves them all.
 */
class FleetDBFuelFragment : Fragment(), FilterInterface, View.OnClickListener,
    FleetDbInterface, CompoundButton.OnCheckedChangeListener {

////////////////////////////  start code for pagination for KPI view ///////////////////////////////////////////

    private var countList = ArrayList<Int>()
    /**
     * Rows shown per page of pilotPerformanceData.
     */
    private var capSize: Int = 3
    /**
     * One-based page number, kept equal to count + 1 by both click handlers.
     */
    private var page: Int = 1
    /**
     * Never below 1, so a single page leaves both next and previous with nothing to do.
     */
    private var totalPageCount: Int = 1
    /**
     * startIndex and endIndex are the subList bounds of the page on screen, end exclusive.
     */
    private var startIndex: Int = 0
    private var endIndex: Int = 0
    /**
     * Zero-based page index, used as the selected position in countList.
     */
    private var count = 0
    private var isMore = true
    private var isPaginationApplied = false
    private var chartType: Int = 0

    /**
     * Each numbered pair of next/previous ids maps to its own count list. Views are looked up on
     * each click rather than kept.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.next1 -> {
                val next = requireView().findViewById<TextView>(R.id.next1)
                val previous = requireView().findViewById<TextView>(R.id.previous1)
                val rvCountList = requireView().findViewById<RecyclerView>(R.id.rvCountList1)
                onClickOfNext(next, previous, rvCountList)
            } R.id.previous1 -> {
                val previous = requireView().findViewById<TextView>(R.id.previous1)
                val next = requireView().findViewById<TextView>(R.id.next1)
                val rvCountList = requireView().findViewById<RecyclerView>(R.id.rvCountList1)
                onClickOfPrevious(previous, next, rvCountList)
            } R.id.next2 -> {
                val next = requireView().findViewById<TextView>(R.id.next2)
                val previous = requireView().findViewById<TextView>(R.id.previous2)
                val rvCountList = requireView().findViewById<RecyclerView>(R.id.rvCountList2)
                onClickOfNext(next, previous, rvCountList)
            } R.id.previous2 -> {
                val previous = requireView().findViewById<TextView>(R.id.previous2)
                val next = requireView().findViewById<TextView>(R.id.next2)
                val rvCountList = requireView().findViewById<RecyclerView>(R.id.rvCountList2)
                onClickOfPrevious(previous, next, rvCountList)
            } R.id.next3 -> {
                val next = requireView().findViewById<TextView>(R.id.next3)
                val previous = requireView().findViewById<TextView>(R.id.previous3)
                val rvCountList = requireView().findViewById<RecyclerView>(R.id.rvCountList3)
                onClickOfNext(next, previous, rvCountList)
            } R.id.previous3 -> {
                val previous = requireView().findViewById<TextView>(R.id.previous3)
                val next = requireView().findViewById<TextView>(R.id.next3)
                val rvCountList = requireView().findViewById<RecyclerView>(R.id.rvCountList3)
                onClickOfPrevious(previous, next, rvCountList)
            } R.id.next4 -> {
                val next = requireView().findViewById<TextView>(R.id.next4)
                val previous = requireView().findViewById<TextView>(R.id.previous4)
                val rvCountList = requireView().findViewById<RecyclerView>(R.id.rvCountList4)
                onClickOfNext(next, previous, rvCountList)
            } R.id.previous4 -> {
                val previous = requireView().findViewById<TextView>(R.id.previous4)
                val next = requireView().findViewById<TextView>(R.id.next4)
                val rvCountList = requireView().findViewById<RecyclerView>(R.id.rvCountList4)
                onClickOfPrevious(previous, next, rvCountList)
            } R.id.next5 -> {
                val next = requireView().findViewById<TextView>(R.id.next5)
                val previous = requireView().findViewById<TextView>(R.id.previous5)
                val rvCountList = requireView().findViewById<RecyclerView>(R.id.rvCountList5)
                onClickOfNext(next, previous, rvCountList)
            } R.id.previous5 -> {
                val previous = requireView().findViewById<TextView>(R.id.previous5)
                val next = requireView().findViewById<TextView>(R.id.next5)
                val rvCountList = requireView().findViewById<RecyclerView>(R.id.rvCountList5)
                onClickOfPrevious(previous, next, rvCountList)
            } R.id.next6 -> {
                val next = requireView().findViewById<TextView>(R.id.next6)
                val previous = requireView().findViewById<TextView>(R.id.previous6)
                val rvCountList = requireView().findViewById<RecyclerView>(R.id.rvCountList6)
                onClickOfNext(next, previous, rvCountList)
            } R.id.previous6 -> {
                val previous = requireView().findViewById<TextView>(R.id.previous6)
                val next = requireView().findViewById<TextView>(R.id.next6)
                val rvCountList = requireView().findViewById<RecyclerView>(R.id.rvCountList6)
                onClickOfPrevious(previous, next, rvCountList)
            } R.id.next7 -> {
                val next = requireView().findViewById<TextView>(R.id.next7)
                val previous = requireView().findViewById<TextView>(R.id.previous7)
                val rvCountList = requireView().findViewById<RecyclerView>(R.id.rvCountList7)
                onClickOfNext(next, previous, rvCountList)
            } R.id.previous7 -> {
                val previous = requireView().findViewById<TextView>(R.id.previous7)
                val next = requireView().findViewById<TextView>(R.id.next7)
                val rvCountList = requireView().findViewById<RecyclerView>(R.id.rvCountList7)
                onClickOfPrevious(previous, next, rvCountList)
            } R.id.next14 -> {
                val next = requireView().findViewById<TextView>(R.id.next14)
                val previous = requireView().findViewById<TextView>(R.id.previous14)
                val rvCountList = requireView().findViewById<RecyclerView>(R.id.rvCountList14)
                onClickOfNext(next, previous, rvCountList)
            } R.id.previous14 -> {
                val previous = requireView().findViewById<TextView>(R.id.previous14)
                val next = requireView().findViewById<TextView>(R.id.next14)
                val rvCountList = requireView().findViewById<RecyclerView>(R.id.rvCountList14)
                onClickOfPrevious(previous, next, rvCountList)
            } R.id.next15 -> {
                val next = requireView().findViewById<TextView>(R.id.next15)
                val previous = requireView().findViewById<TextView>(R.id.previous15)
                val rvCountList = requireView().findViewById<RecyclerView>(R.id.rvCountList15)
                onClickOfNext(next, previous, rvCountList)
            } R.id.previous15 -> {
                val previous = requireView().findViewById<TextView>(R.id.previous15)
                val next = requireView().findViewById<TextView>(R.id.next15)
                val rvCountList = requireView().findViewById<RecyclerView>(R.id.rvCountList15)
                onClickOfPrevious(previous, next, rvCountList)
            } R.id.next17 -> {
                val next = requireView().findViewById<TextView>(R.id.next17)
                val previous = requireView().findViewById<TextView>(R.id.previous17)
                val rvCountList = requireView().findViewById<RecyclerView>(R.id.rvCountList17)
                onClickOfNext(next, previous, rvCountList)
            } R.id.previous17 -> {
                val previous = requireView().findViewById<TextView>(R.id.previous17)
                val next = requireView().findViewById<TextView>(R.id.next17)
                val rvCountList = requireView().findViewById<RecyclerView>(R.id.rvCountList17)
                onClickOfPrevious(previous, next, rvCountList)
            }
        }
    }

    /**
     * Steps back one page. Does nothing on the first page (count 0).
     */
    private fun onClickOfPrevious(previous: TextView, next: TextView, rvCountList: RecyclerView) {
        try {
            if (count - 1 >= 0) {
                count -= 1
                page -= 1

                // Dim previous once the first page is reached.
                if (count - 1 >= 0) {
                    previous.setTextColor(ContextCompat.getColor(getFleetDBActivity(), R.color.dark_blue))
                    previous.alpha = 1f
                } else {
                    previous.setTextColor(ContextCompat.getColor(getFleetDBActivity(), R.color.blue_grey))
                    previous.alpha = .5f
                }

                // After stepping back there is always a later page, so next is re-enabled.
                if ((count + 1) < totalPageCount) {
                    next.setTextColor(ContextCompat.getColor(getFleetDBActivity(), R.color.dark_blue))
                    next.alpha = 1f
                }

                // The adapter is rebuilt with the new count so the selected page marker moves, and
                // the list scrolls to keep it visible.
                rvCountList.adapter = CountAdapter(getFleetDBActivity(), countList, count)
                rvCountList.scrollToPosition(count)

                // A page reached by stepping back is never the last, so it is always a full
                // window. With capSize 3 and page 2 this gives startIndex 3, endIndex 6.
                endIndex = capSize * page
                startIndex = (capSize * page) - capSize

                val list : ArrayList<ViewPilotPerformance> = ArrayList(pilotPerformanceData.subList(startIndex, endIndex))
                setDataInViewPilotPerformerRecyclerViews(chartType ,list)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        } catch (er: Error) {
            er.printStackTrace()
        } catch (th: Throwable){
            th.printStackTrace()
        }
    }

    /**
     * Advances one page. Does nothing when count + 1 equals totalPageCount.
     */
    private fun onClickOfNext(next: TextView, previous: TextView, rvCountList: RecyclerView) {
        try {
            if ((count + 1) < totalPageCount) {
                count += 1
                page += 1

                // Dim next once the last page is reached.
                if ((count + 1) < totalPageCount) {
                    next.setTextColor(ContextCompat.getColor(getFleetDBActivity(), R.color.dark_blue))
                    next.alpha = 1f
                } else {
                    next.setTextColor(ContextCompat.getColor(getFleetDBActivity(), R.color.blue_grey))
                    next.alpha = .5f
                }

                // Past the first page, so previous is enabled.
                if (!((count - 1) < 0)) {
                    previous.setTextColor(ContextCompat.getColor(getFleetDBActivity(), R.color.dark_blue))
                    previous.alpha = 1f
                }

                rvCountList.adapter = CountAdapter(getFleetDBActivity(), countList, count)
                rvCountList.scrollToPosition(count)

                // The last page takes whatever is left after the previous page
                if (page == totalPageCount) {
                    // Relies on endIndex still holding the end of the page before. With 8 rows,
                    // capSize 3 and 3 pages, page 3 gives startIndex 6 and endIndex 8.
                    startIndex = endIndex
                    endIndex = pilotPerformanceData.size
                } else {
                    // Any page before the last is a full window of capSize rows.
                    endIndex = capSize * page
                    startIndex = (capSize * page) - capSize
                }

                val list : ArrayList<ViewPilotPerformance> = ArrayList(pilotPerformanceData.subList(startIndex, endIndex))
                setDataInViewPilotPerformerRecyclerViews(chartType , list)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        } catch (er: Error) {
            er.printStackTrace()
        } catch (th: Throwable){
            th.printStackTrace()
        }
    }

    /**
     * Puts the pagination fields back to their initial values. countList is emptied in place.
     * chartType is left as it is.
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
        } catch (e: Exception){

        }
    }

    //region implement FleetDbInterface

    override fun getFleetDbChartData(chartData: FleetResponse?, kpiViewList: ArrayList<String>, allKpies : String) {
        try {
            // All ten toggles must be found. If any is missing, the rest of this method is
            // skipped, including clearing the charts and rebuilding the KPI lists.
            val toggleFEKM    = requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEKM)
            val toggleFEHR    = requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEHR)
            val toggleTFC     = requireView().findViewById<AppCompatToggleButton>(R.id.toggleTFC)
            val toggleFCI     = requireView().findViewById<AppCompatToggleButton>(R.id.toggleFCI)
            val toggleTSI     = requireView().findViewById<AppCompatToggleButton>(R.id.toggleTSI)
            val toggleDEFC    = requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFC)
            val toggleDEFE    = requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFE)
            val toggleSSS     = requireView().findViewById<AppCompatToggleButton>(R.id.toggleSSS)
            val toggleCDT     = requireView().findViewById<AppCompatToggleButton>(R.id.toggleCDT)
            val toggleCoDT     = requireView().findViewById<AppCompatToggleButton>(R.id.toggleCoDT)

            if (toggleFEKM != null && toggleFEHR != null && toggleTFC != null && toggleFCI != null && toggleTSI!= null &&
                toggleDEFC != null && toggleDEFE!= null && toggleSSS != null && toggleCDT!= null && toggleCoDT != null
            ){
                // Every KPI toggle is switched on before new data is shown.
                toggleFEKM.isChecked = true
                toggleFEHR.isChecked =  true
                toggleTFC.isChecked =  true
                toggleFCI.isChecked =  true
                toggleTSI.isChecked =  true
                toggleDEFC.isChecked =  true
                toggleDEFE.isChecked =  true
                toggleSSS.isChecked =  true
                toggleCDT.isChecked =  true
                toggleCoDT.isChecked =  true

                val clFuel = requireView().findViewById<BarChart>(R.id.fuelEfficiencyBarChart)
                val clFuel1 = requireView().findViewById<BarChart>(R.id.fuelEfficiencyLtrPerHrBarChart)
                val clFuel2 = requireView().findViewById<BarChart>(R.id.totalFuelConsumedBarChart)
                val clFuel3 = requireView().findViewById<BarChart>(R.id.fuelConsumedInIdlingBarChart)
                val clFuel4 = requireView().findViewById<BarChart>(R.id.timeSpentInIdlingBarChart)
                val clFuel5 = requireView().findViewById<BarChart>(R.id.defConsumptionBarChart)
                val clFuel6 = requireView().findViewById<BarChart>(R.id.defEfficiencyBarChart)
                // The seven bar charts are cleared even when chartData is null, so a null response
                // leaves them empty.
                clFuel.clear()
                clFuel1.clear()
                clFuel2.clear()
                clFuel3.clear()
                clFuel4.clear()
                clFuel5.clear()
                clFuel6.clear()

                if (chartData != null) {
                    setChartValuesInList(chartData)
                }

                val pref = SharedPreferenceUtils(requireContext())
                // Defaults to 1 when no filter has been stored.
                val selectedFilter = pref.getInt("SELECTED_FILTER", 1)

                // Only filter 2 keeps a KPI selection. For any other filter the caller's
                // kpiViewList is cleared in place, along with both stored lists, so the branches
                // below leave everything empty.
                if (selectedFilter != 2) {
                    kpiViewList.clear()
                    showKPIsList.clear()
                    showKPIsListForFilterFuel.clear()
                }

                // A non-empty kpiViewList replaces both stored lists with its contents.
                if (kpiViewList.size > 0) {
                    showKPIsListForFilterFuel.clear()
                    showKPIsList.clear()
                    showKPIsListForFilterFuel.addAll(kpiViewList)
                    showKPIsList.addAll(kpiViewList)
                } else {
                    // With no list passed in, the KPIs kept from the previous filter are shown
                    // again.
                    if (showKPIsListForFilterFuel.size > 0) {
                        showKPIsList.addAll(showKPIsListForFilterFuel)
                        showKPIsListForFilterFuel.addAll(showKPIsList)
                    }else{
                        // Both the passed and the stored lists are empty here, so both lists end
                        // up empty.
                        showKPIsList.clear()
                        showKPIsList.addAll(kpiViewList)
                        showKPIsListForFilterFuel.addAll(kpiViewList)
                    }
                }
                // Runs only when all toggles were found.
                setEligibleVehicle()
            }
        } catch (e: Exception) {

        }
    }

    /**
     * KPIs kept across calls, for filter 2 only. showKPIsList is the set currently shown.
     */
    private var showKPIsListForFilterFuel = ArrayList<String>()
    private val showKPIsList : ArrayList<String> = ArrayList()
    var fuelEfficiency : ArrayList<BarEntry> = ArrayList()

}
