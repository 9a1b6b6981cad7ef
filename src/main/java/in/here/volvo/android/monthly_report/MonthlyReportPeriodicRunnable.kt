/*
 * Refreshes the report list on a timer: each run shows the updating label, asks the activity to
 * fetch report data into the given views, then reposts itself on the activity's handler after
 * delay milliseconds.
 */
package `in`.here.volvo.android.monthly_report

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

class MonthlyReportPeriodicRunnable(
    private val tvUpdating: AppCompatTextView,
    private val activity: MonthlyReportActivity,
    private val llRecyclerView: RecyclerView,
    private val tvRecordNotFound: AppCompatTextView,
    private val delay: Long
) : Runnable {
    override fun run() {
        tvUpdating.text = "(Updating...)"
        tvUpdating.visibility = View.VISIBLE
        activity.fetchReportData(llRecyclerView, tvRecordNotFound, tvUpdating)
        activity.handler.postDelayed(this, delay)
    }
}
