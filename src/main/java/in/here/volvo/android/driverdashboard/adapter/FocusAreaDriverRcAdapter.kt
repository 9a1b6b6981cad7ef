/*
 * Binds a RecyclerView of focus-area rows, each showing a title, content text and a horizontal bar
 * chart that compares a last-period value with a current-period value against a target line. Rows
 * come from onTrackList when it holds items, otherwise from reqAttnList, and getItemCount applies
 * the same choice. onBindViewHolder fills the texts, builds a two-value list in last-then-current
 * order and, only when a target is present, calls initData. initData sets up the axes and the
 * target line, then calls setData, which either updates the chart's existing data set or creates
 * one.
 */
package `in`.here.volvo.android.driverdashboard.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.github.mikephil.charting.charts.HorizontalBarChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet

import `in`.here.volvo.android.R
import `in`.here.volvo.android.driverdashboard.model.focus_area.OnTrackItem
import `in`.here.volvo.android.driverdashboard.model.focus_area.RequireAttentionItem

/**
 * Both lists are read at the same position as the row index, so only the list chosen by
 * getItemCount may be indexed; context must be non-null by the time initData runs.
 */
class FocusAreaDriverRcAdapter(
    var context: Context?,
    val onTrackList: List<OnTrackItem?>?,
    val reqAttnList: List<RequireAttentionItem?>?
) : RecyclerView.Adapter<FocusAreaDriverRcAdapter.MyViewHolder>() {



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.item_layout_focus_area_driver, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        // A null lastPeriodValue or currentPeriodValue, or a list too short for position, throws
        // here and shows a toast, leaving the row partly bound.
        try {
            // initData adds a new limit line on every call without clearing earlier ones, so
            // keeping holders out of the recycle pool stops a reused chart from building up
            // several target lines.
            holder.setIsRecyclable(false)

            // This check mirrors getItemCount, so a non-empty onTrackList hides reqAttnList
            // entirely.
            if (this@FocusAreaDriverRcAdapter.onTrackList != null &&
                this@FocusAreaDriverRcAdapter.onTrackList.size > 0
            ) {
                holder.tvTitleFAD.text = this@FocusAreaDriverRcAdapter.onTrackList[position]?.details
                holder.tvContentFAD.text = this@FocusAreaDriverRcAdapter.onTrackList!![position]?.content

                // Index 0 holds the last-period value and index 1 the current one, matching the
                // x-axis labels built in initData.
                val valList = ArrayList<Int>()
                valList.add(this@FocusAreaDriverRcAdapter.onTrackList!![position]?.lastPeriodValue!!)
                valList.add(this@FocusAreaDriverRcAdapter.onTrackList!![position]?.currentPeriodValue!!)


                // With a null target the chart gets no data or axis setup and stays as inflated.
                if (this@FocusAreaDriverRcAdapter.onTrackList[position]!!.target != null)
                    initData(
                        holder,
                        valList,
                        this@FocusAreaDriverRcAdapter.onTrackList[position]!!.target?.toInt()!!
                    )


            }else if (this@FocusAreaDriverRcAdapter.reqAttnList != null &&
                this@FocusAreaDriverRcAdapter.reqAttnList.size > 0
            ) {
                holder.tvTitleFAD.text = this@FocusAreaDriverRcAdapter.reqAttnList!![position]?.details
                holder.tvContentFAD.text = this@FocusAreaDriverRcAdapter.reqAttnList!![position]?.content

                val valList = ArrayList<Int>()
                valList.add(this@FocusAreaDriverRcAdapter.reqAttnList!![position]?.lastPeriodValue!!)
                valList.add(this@FocusAreaDriverRcAdapter.reqAttnList!![position]?.currentPeriodValue!!)


                if (this@FocusAreaDriverRcAdapter.reqAttnList[position]!!.target != null)
                    initData(
                        holder,
                        valList,
                        this@FocusAreaDriverRcAdapter.reqAttnList[position]!!.target?.toInt()!!
                    )


            }


        } catch (ex: Exception) {

            Toast.makeText(
                context,
                "Error will show", Toast.LENGTH_SHORT
            ).show()
        }


    }

    /**
     * reqAttnList is counted only when onTrackList is null or empty; both null gives 0.
     */
    override fun getItemCount(): Int {
        try {
            // A null list makes !! throw, and the catch blocks turn that into the fallback. For
            // example, a null onTrackList with three reqAttnList items gives 3.
            if (this.onTrackList!!.size > 0) return this.onTrackList!!.size
            return this.reqAttnList!!.size
        } catch (ex: Exception) {
            try {
                return this.reqAttnList!!.size
            } catch (ex: Exception) {
                return 0
            }
        }
    }


    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitleFAD: TextView = itemView.findViewById<TextView>(R.id.tvTitleFAD)
        val tvContentFAD: TextView = itemView.findViewById<TextView>(R.id.tvContentFAD)
        val horzChartFAD: HorizontalBarChart = itemView.findViewById<HorizontalBarChart>(R.id.horzChartFAD)

    }


    private fun initData(holder: MyViewHolder, valList: List<Int>, targetVal: Int) {

        // IndexAxisValueFormatter maps x = 0 to the first label and x = 1 to the second, so the
        // order must match valList.
        val months = arrayOf<String>(
            this.context!!.resources.getString(R.string.txt_last_period) + ": ",
            this.context!!.resources.getString(R.string.txt_current_period) + ": "
        )

        holder.horzChartFAD.getDescription().setEnabled(false)
        holder.horzChartFAD.getAxisLeft().setAxisMaxValue(125f);
        // scaling can now only be done on x- and y-axis separately
        holder.horzChartFAD.setPinchZoom(false);
        holder.horzChartFAD.setDrawGridBackground(false);
        holder.horzChartFAD.getLegend().setEnabled(false);

        // Value-axis labels are hidden, so the only text on the chart is the period labels and the
        // target label.
        holder.horzChartFAD.getAxisLeft().setDrawLabels(false)
        holder.horzChartFAD.getAxisRight().setDrawLabels(false)


        val xl: XAxis = holder.horzChartFAD.getXAxis()
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setDrawGridLines(false);
        xl.setDrawLabels(true);
        // A granularity of 1 keeps labels to whole indices, so each bar gets exactly one label.
        xl.setGranularity(1f);
        xl.valueFormatter = IndexAxisValueFormatter(months)


        val yl: YAxis = holder.horzChartFAD.getAxisLeft()
        yl.setDrawAxisLine(false);
        yl.setDrawGridLines(false);
        yl.setAxisMinimum(0f);

        // With a target of 80 this reads as the target string followed by ": 80".
        val targetValue = this.context!!.resources.getString(R.string.txt_target) + ": " + targetVal


        val ll = LimitLine(targetVal.toFloat(), targetValue);
        ll.lineColor = Color.BLACK;
        ll.lineWidth = 1f;
        ll.labelPosition = LimitLine.LimitLabelPosition.RIGHT_BOTTOM;

        yl.addLimitLine(ll);


        val yr: YAxis = holder.horzChartFAD.getAxisRight()
        yr.setDrawAxisLine(false);
        yr.setDrawGridLines(false);
        yr.setAxisMinimum(0f);
        holder.horzChartFAD.setFitBars(true); // make the x-axis fit exactly all bars

        // Bars grow along the value axis over 2500 ms each time a row is bound.
        holder.horzChartFAD.animateY(2500);


        // The count of 2 matches the two entries in valList; a shorter list would throw inside
        // setData.
        setData(2, holder, valList)


        holder.horzChartFAD.invalidate();
    }


    /**
     * If the chart already has a data set, its entries are replaced in place; otherwise a new
     * styled BarData is built and attached.
     */
    private fun setData(count: Int, holder: MyViewHolder, valList: List<Int>) {

        val yVals = ArrayList<BarEntry>()

        for (i in 0 until count) {
            // For valList [40, 65] this makes the entries (0, 40) and (1, 65).
            val entry = BarEntry(i * 1f, valList[i].toFloat())

            yVals.add(entry)
        }

        if (holder.horzChartFAD.getData() != null &&
            (holder.horzChartFAD.getData() as BarData).getDataSetCount() > 0
        ) {


            val set1 = (holder.horzChartFAD.getData() as BarData)
                .getDataSetByIndex(0) as BarDataSet

            // After the values are replaced, both the data object and the chart are notified so
            // that the bounds are recomputed before the next draw.
            set1.values = yVals;

            (holder.horzChartFAD.getData() as BarData).notifyDataChanged();
            holder.horzChartFAD.notifyDataSetChanged();

        } else {


            // The data-set label is never shown, because the legend is disabled in initData.
            val set1 = BarDataSet(yVals, "DataSet 1")
            set1.setDrawIcons(false)

            val dataSets = ArrayList<IBarDataSet>()
            dataSets.add(set1)


            // Colors are applied per entry in order, so the last-period bar is light blue and the
            // current-period bar is theme blue.
            val colors = IntArray(2)
            colors[0] = ContextCompat.getColor(this!!.context!!, R.color.text_color_light_blue)
            colors[1] = ContextCompat.getColor(this!!.context!!, R.color.theme_blue)
            set1.setColors(*colors)

            val data = BarData(dataSets)
            data.setValueTextSize(10f)
            // Each bar takes half of the one-unit spacing between x positions.
            data.setBarWidth(0.5f)
            holder.horzChartFAD.setData(data)
        }
    }

}
