/*
 * Shows stored incident records in a RecyclerView. Each row inflates recy_incident_db_list and
 * caches its four text views and arrow image in a holder. onBindViewHolder then copies date, time,
 * duration and location text, plus an alpha level for the arrow, from the list entry at that
 * position.
 */
package `in`.here.volvo.android.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.model.ModelDbIncident

class AdapterDbIncident(private val dbInsList: List<ModelDbIncident>) :
    RecyclerView.Adapter<AdapterDbIncident.MyViewHolder>() {


    /**
     * Looks up each child view once, when the holder is created, so that binding only assigns
     * values.
     */
    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var date_tv: TextView = view.findViewById<TextView>(R.id.date_tv)
        var time_tv: TextView = view.findViewById<TextView>(R.id.time_tv)
        var duration_tv: TextView = view.findViewById<TextView>(R.id.duration_tv)
        var location_tv: TextView = view.findViewById<TextView>(R.id.location_tv)
        var arrow_iv: ImageView = view.findViewById<ImageView>(R.id.arrow_iv)




    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.recy_incident_db_list, parent, false)
        return MyViewHolder(itemView)
    }


    override fun getItemCount(): Int {
        return dbInsList.size
    }


    override fun onBindViewHolder(holder: AdapterDbIncident.MyViewHolder, position: Int) {

        var data= dbInsList[position]

        holder.date_tv.text = data.date
        holder.time_tv.text = data.time
        holder.duration_tv.text = data.duration
        holder.location_tv.text = data.location
        // ImageView alpha runs from 0 (transparent) to 255 (opaque), so arrowPic is read here as
        // an alpha level.
        holder.arrow_iv.imageAlpha = data.arrowPic

    }
}
