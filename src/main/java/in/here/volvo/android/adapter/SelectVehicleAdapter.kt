/*
 * Displays a two-level list where each SelectVehicleModel becomes a parent card and its children
 * fill a nested RecyclerView run by SelectVehicleChildAdapter. onBindViewHolder fills the card's
 * labels, gives the nested list a new layout manager and adapter, and links it to one
 * RecycledViewPool that all nested lists share. Tapping any parent card opens AlertReportActivity
 * with "scr" set to "other".
 */
package `in`.here.volvo.android.adapter

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.eicherLiveQuickstatus.act.AlertReportActivity
import `in`.here.volvo.android.model.SelectVehicleModel

/**
 * The activity is used as the context for launching AlertReportActivity and is also passed on to
 * every child adapter.
 */
class SelectVehicleAdapter(
    private val selectVehicleList:MutableList<SelectVehicleModel>,
    val activity: Activity
) :
    RecyclerView.Adapter<SelectVehicleAdapter.MyViewHolder>() {
    // Shared by all child lists so their item views can be reused between rows
    private val viewPool = RecyclerView.RecycledViewPool()

    /**
     * Looks up the card's views once, so later binds of a recycled card skip the findViewById
     * calls.
     */
    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

         var title: TextView = view.findViewById(R.id.title_tv)
         var viewAll: TextView = view.findViewById(R.id.view_all_tv)
        var arrowPic: ImageView = view.findViewById(R.id.arrow_iv)
        var recyclerView: RecyclerView = view.findViewById(R.id.rv_child)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.select_vehicle_parent_layout, parent, false)

        return MyViewHolder(itemView)



    }
    /**
     * Counts parent cards only; the children are counted by each nested adapter.
     */
    override fun getItemCount(): Int {
        return selectVehicleList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {


        // A recycled holder still carries the previous row's views, so every field below is
        // reassigned on each bind.
        val selectVehicleMode = selectVehicleList[position]
        holder.title.text = selectVehicleMode.title
        holder.viewAll.text = selectVehicleMode.viewAll
        holder.arrowPic.imageAlpha = selectVehicleMode.arrowPic
        // A fresh layout manager per bind keeps each one attached to a single RecyclerView.
        val layoutManager = LinearLayoutManager(holder.recyclerView.context)
        // When the nested list scrolls into view inside the outer list, up to 4 of its items are
        // prefetched ahead of time.
        layoutManager.initialPrefetchItemCount = 4
        holder.itemView.setOnClickListener {
            val intent = Intent(activity, AlertReportActivity::class.java)
            intent.putExtra("scr", "other")
            activity.startActivity(intent)

        }

        holder.recyclerView!!.layoutManager = layoutManager
        // The adapter is rebuilt on every bind, so a reused card shows only this row's children.
        val mAdapter = SelectVehicleChildAdapter(selectVehicleMode.children,activity)
        holder.recyclerView!!.adapter = mAdapter
        holder.recyclerView.setRecycledViewPool(viewPool)









    }


}
