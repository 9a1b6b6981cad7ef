/*
 * Binds each SelectVehicleChildModel in the given list to one select_vehicle_child_layout row,
 * which shows four text fields, a select label and two images. It is created by
 * SelectVehicleAdapter, one instance per parent card, so each instance holds only that parent's
 * children. Tapping a child row opens AlertReportActivity with "scr" set to "other", the same
 * target and extra that the parent cards use.
 */
package `in`.here.volvo.android.adapter

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.eicherLiveQuickstatus.act.AlertReportActivity
import `in`.here.volvo.android.model.SelectVehicleChildModel

/**
 * The list is only read, never changed; its size fixes the row count.
 */
class SelectVehicleChildAdapter(private val selectVehiclechildList: List<SelectVehicleChildModel>, val activity: Activity) :
    RecyclerView.Adapter< SelectVehicleChildAdapter.MyViewHolder>(){

    /**
     * Caches the seven child-row views once per inflated row, so each rebind only assigns values.
     */
    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var title_tv: TextView = view.findViewById(R.id.title_tv)
        var pro_2019_tv: TextView = view.findViewById(R.id.pro_2019_tv)
        var direction_tv: TextView = view.findViewById(R.id.direction_tv)
        var route_tv: TextView = view.findViewById(R.id.route_tv)
        var select_tv: TextView = view.findViewById(R.id.select_tv)
        var vehicle_iv: ImageView = view.findViewById(R.id.vehicle_iv)
        var right_arrow_iv: ImageView = view.findViewById(R.id.right_arrow_iv)
    }


    /**
     * The layout is inflated with attachToRoot false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.select_vehicle_child_layout, parent, false)

        return MyViewHolder(itemView)
    }

    /**
     * An empty children list gives zero rows, which leaves the nested list blank inside its parent
     * card.
     */
    override fun getItemCount(): Int {
        return selectVehiclechildList.size;
    }

    /**
     * Every field is reassigned on each bind, so a reused row never keeps values from an earlier
     * position.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {


        val selectVehicleChildMode = selectVehiclechildList[position]
        holder.title_tv.text = selectVehicleChildMode.title;
        holder.pro_2019_tv.text = selectVehicleChildMode.year;
        holder.direction_tv.text = selectVehicleChildMode.direction;
        holder.route_tv.text = selectVehicleChildMode.route;

        holder.select_tv.text = selectVehicleChildMode.select;

        holder.vehicle_iv.imageAlpha = selectVehicleChildMode.vehicle_pic;
        holder.right_arrow_iv.imageAlpha = selectVehicleChildMode.arrowPic;

        // The listener ignores position, so every row launches the same screen with the same
        // extra.
        holder.itemView.setOnClickListener {
            val intent = Intent(activity, AlertReportActivity::class.java)
            intent.putExtra("scr", "other")
            activity.startActivity(intent)

        }

    }
}
