package `in`.here.volvo.android.fleetdashboard

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.fleetdashboard.interfaces.FilterInterface
import `in`.here.volvo.android.fleetdashboard.interfaces.FleetDbInterface

/**
 * Fragment that pages pilot performance data capSize items at a time and handles the previous/next
 * controls of each of its lists.
 */
class FleetEVFragment constructor() : Fragment(), FilterInterface, View.OnClickListener, FleetDbInterface, CompoundButton.OnCheckedChangeListener {
    private var countList= ArrayList<Int>()
    private var capSize = 3 //Items per page
    private var page = 1//Current page, starting at 1
    private var chartType: Int =0
    /**
     * Zero-based page index. It starts at 0 while page starts at 1, and both change together, so
     * page is count + 1 here. Every previous/next pair in onClick reads and changes this one
     * shared value.
     */
    private var count: Int = 0
    private var startIndex:Int = 0
    private var endIndex:Int = 0
    /**
     * Next is shown as active only while count + 1 is below this.
     */
    private var totalPageCount:Int = 1

    /**
     * Each branch passes the views of one list. The clicked control is always the first argument,
     * so previous comes first for onClickOfPrevious and next comes first for onClickOfNext.
     */
    override fun onClick(v: View?) {
        try {
            when (v?.id) {
                R.id.previousKm -> {
                    // safeCall keeps an exception from one handler from leaving the click
                    // listener, such as requireView() throwing when the fragment has no view.
                    safeCall {
                        onClickOfPrevious(
                            requireView().findViewById<TextView>(R.id.previousKm),
                            requireView().findViewById<TextView>(R.id.nextKm),
                            requireView().findViewById<RecyclerView>(R.id.rvCountListKm)
                        )
                    }
                }
                R.id.nextKm -> {
                    safeCall {
                        onClickOfNext(
                            requireView().findViewById<TextView>(R.id.nextKm),
                            requireView().findViewById<TextView>(R.id.previousKm),
                            requireView().findViewById<RecyclerView>(R.id.rvCountListKm)
                        )
                    }
                }
                R.id.previousTpc -> {
                    safeCall {
                        onClickOfPrevious(
                            requireView().findViewById<TextView>(R.id.previousTpc),
                            requireView().findViewById<TextView>(R.id.nextTpc),
                            requireView().findViewById<RecyclerView>(R.id.rvCountListTpc)
                        )
                    }
                }
                R.id.nextTpc -> {
                    safeCall {
                        onClickOfNext(
                            requireView().findViewById<TextView>(R.id.nextTpc),
                            requireView().findViewById<TextView>(R.id.previousTpc),
                            requireView().findViewById<RecyclerView>(R.id.rvCountListTpc)
                        )
                    }
                }
                R.id.previousvcmp -> {
                    safeCall {
                        onClickOfPrevious(
                            requireView().findViewById<TextView>(R.id.previousvcmp),
                            requireView().findViewById<TextView>(R.id.nextvcmp),
                            requireView().findViewById<RecyclerView>(R.id.rvCountListvcmp)
                        )
                    }
                }
                R.id.nextvcmp -> {
                    safeCall {
                        onClickOfNext(
                            requireView().findViewById<TextView>(R.id.nextvcmp),
                            requireView().findViewById<TextView>(R.id.previousvcmp),
                            requireView().findViewById<RecyclerView>(R.id.rvCountListvcmp)
                        )
                    }
                }
                R.id.previousKwh -> {
                    safeCall {
                        onClickOfPrevious(
                            requireView().findViewById<TextView>(R.id.previousKwh),
                            requireView().findViewById<TextView>(R.id.nextKwh),
                            requireView().findViewById<RecyclerView>(R.id.rvCountListKwh)
                        )
                    }
                }
                R.id.nextKwh -> {
                    safeCall {
                        onClickOfNext(
                            requireView().findViewById<TextView>(R.id.nextKwh),
                            requireView().findViewById<TextView>(R.id.previousKwh),
                            requireView().findViewById<RecyclerView>(R.id.rvCountListKwh)
                        )
                    }
                }
                R.id.previousAECV -> {
                    safeCall {
                        onClickOfPrevious(
                            requireView().findViewById<TextView>(R.id.previousAECV),
                            requireView().findViewById<TextView>(R.id.nextAECV),
                            requireView().findViewById<RecyclerView>(R.id.rvCountListAECV)
                        )
                    }
                }
                R.id.nextAECV -> {
                    safeCall {
                        onClickOfNext(
                            requireView().findViewById<TextView>(R.id.nextAECV),
                            requireView().findViewById<TextView>(R.id.previousAECV),
                            requireView().findViewById<RecyclerView>(R.id.rvCountListAECV)
                        )
                    }
                }
                R.id.previousTPCV -> {
                    safeCall {
                        onClickOfPrevious(
                            requireView().findViewById<TextView>(R.id.previousTPCV),
                            requireView().findViewById<TextView>(R.id.nextTPCV),
                            requireView().findViewById<RecyclerView>(R.id.rvCountListTPCV)
                        )
                    }
                }
                R.id.nextTPCV -> {
                    safeCall {
                        onClickOfNext(
                            requireView().findViewById<TextView>(R.id.nextTPCV),
                            requireView().findViewById<TextView>(R.id.previousTPCV),
                            requireView().findViewById<RecyclerView>(R.id.rvCountListTPCV)
                        )
                    }
                }
                R.id.previousRE -> {
                    safeCall {
                        onClickOfPrevious(
                            requireView().findViewById<TextView>(R.id.previousRE),
                            requireView().findViewById<TextView>(R.id.nextRE),
                            requireView().findViewById<RecyclerView>(R.id.rvCountListRE)
                        )
                    }
                }
                R.id.nextRE -> {
                    safeCall {
                        onClickOfNext(
                            requireView().findViewById<TextView>(R.id.nextRE),
                            requireView().findViewById<TextView>(R.id.previousRE),
                            requireView().findViewById<RecyclerView>(R.id.rvCountListRE)
                        )
                    }
                }
                R.id.previousHAPC -> {
                    safeCall {
                        onClickOfPrevious(
                            requireView().findViewById<TextView>(R.id.previousHAPC),
                            requireView().findViewById<TextView>(R.id.nextHAPC),
                            requireView().findViewById<RecyclerView>(R.id.rvCountListHAPC)
                        )
                    }
                }
                R.id.nextHAPC -> {
                    safeCall {
                        onClickOfNext(
                            requireView().findViewById<TextView>(R.id.nextHAPC),
                            requireView().findViewById<TextView>(R.id.previousHAPC),
                            requireView().findViewById<RecyclerView>(R.id.rvCountListHAPC)
                        )
                    }
                }
                R.id.previousPDV -> {
                    safeCall {
                        onClickOfPrevious(
                            requireView().findViewById<TextView>(R.id.previousPDV),
                            requireView().findViewById<TextView>(R.id.nextPDV),
                            requireView().findViewById<RecyclerView>(R.id.rvCountListPDV)
                        )
                    }
                }
                R.id.nextPDV -> {
                    safeCall {
                        onClickOfNext(
                            requireView().findViewById<TextView>(R.id.nextPDV),
                            requireView().findViewById<TextView>(R.id.previousPDV),
                            requireView().findViewById<RecyclerView>(R.id.rvCountListPDV)
                        )
                    }
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs the action and prints any Exception instead of rethrowing it, so the caller carries on
     * as if the action had returned normally.
     */
    private fun safeCall(action: () -> Unit) {
        try {
            action()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Steps back one page: recolours the controls, rebuilds the page counter and shows that page's
     * slice of pilot performance data.
     */
    fun onClickOfPrevious(previous: TextView?, next: TextView?, rvCountList: RecyclerView?) {
        // A missing view makes this a no-op, and count and page stay untouched.
        if (previous == null || next == null || rvCountList ==null) return
        try {
            // On the first page (count 0) nothing changes.
            if (count - 1 >= 0) {
                count--
                page--

                if (count - 1 >= 0) {
                    // Previous stays active only while an earlier page remains. On reaching count
                    // 0 it is dimmed to blue_grey at half alpha.
                    previous.setTextColor(ContextCompat.getColor(fleetDBActivity!!, R.color.dark_blue))
                    previous.alpha = 1f
                } else {
                    previous.setTextColor(ContextCompat.getColor(fleetDBActivity!!, R.color.blue_grey))
                    previous.alpha = 0.5f
                }
                // This step only re-enables next and never dims it.
                if (count + 1 < totalPageCount) {
                    next.setTextColor(ContextCompat.getColor(fleetDBActivity!!, R.color.dark_blue))
                    next.alpha = 1f
                }


                // The adapter is rebuilt with count so the counter marks the current page. The
                // list is then scrolled to that position.
                rvCountList.adapter = CountAdapter(fleetDBActivity!!, countList, count)
                rvCountList.scrollToPosition(count)

                // Bounds for the one-based page. With page 2 and capSize 3, endIndex is 6 and
                // startIndex is 3, giving items 3, 4 and 5. The end is clamped to the data size,
                // so a short last page yields fewer items.
                endIndex = page * capSize
                startIndex = endIndex - capSize
                // The slice is copied into a new ArrayList, so the page holds its own list rather
                // than a subList view of the source.
                val tempList = ArrayList<ViewPilotPerformance>(
                    getPilotPerformanceData().subList(
                        startIndex.coerceAtLeast(0),
                        endIndex.coerceAtMost(getPilotPerformanceData().size)
                    )
                )
                setDataInViewPilotPerformerRecyclerViews(chartType, tempList)
            }
        }catch (e:Exception){
            // This catches failures anywhere in the step, including the !! on fleetDBActivity. If
            // the failure comes after the decrement, count and page have already moved back.
            e.printStackTrace()
        }
    }

}
