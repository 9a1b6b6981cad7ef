/*
 * Shows a list of pilot score rows in a RecyclerView, each row being either a vehicle or a driver
 * depending on listType. Rows are always read from filterList, which starts as null, so the
 * adapter shows zero rows until the filter has published a result. An empty query publishes
 * piolotList itself, and any other query publishes the matching subset of it. Tapping a row opens
 * PilotScoreDetailsActivity with the row's type, id and shown name.
 */
package `in`.here.volvo.android.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.productivityservices.fleet_score_details.fuel_idling.modal.PilotVehicleDetailsItem
import `in`.here.volvo.android.productivityservices.piolot_score_details.PilotScoreDetailsActivity
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod

import java.util.Locale

/**
 * listType is compared to "Vehicle" ignoring case; any other value, including "Driver", takes the
 * driver branch everywhere in this class.
 */
class PilotVH2Adapter(
    val mContext: Context,
    val piolotList: MutableList<PilotVehicleDetailsItem>,
    val listType: String
) : RecyclerView.Adapter<PilotVH2Adapter.ProdViewHolder>() {

    var layoutInflater: LayoutInflater
    /**
     * These are the rows that are drawn and counted. They stay null until publishResults runs, and
     * after an empty query they are the same list object as piolotList.
     */
    var filterList: MutableList<PilotVehicleDetailsItem>? = null

    init {
        layoutInflater = LayoutInflater.from(mContext)
    }

    /**
     * Looks up each view once per inflated row, so binding only sets values on the cached
     * references.
     */
    class ProdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mImageView: ImageView = itemView.findViewById(R.id.ivProfile)
        var ivChange: ImageView = itemView.findViewById(R.id.ivChange)
        var tvPiolotName: TextView = itemView.findViewById(R.id.tvPiolotName)
        var tvPerc: TextView = itemView.findViewById(R.id.tvPerc)
        var tvPercChange: TextView = itemView.findViewById(R.id.tvPercChange)
        var prgsUser: ProgressBar = itemView.findViewById(R.id.prgsUser)
        var actionLayoutDetail: ConstraintLayout =
            itemView.findViewById(R.id.actionLayoutDetail)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProdViewHolder {
        val view: View = layoutInflater.inflate(R.layout.item_layout_piolot, parent, false)
        return ProdViewHolder(view)
    }

    override fun onBindViewHolder(holder: ProdViewHolder, position: Int) {
        // In vehicle mode a row shows regNo with the vehicle icon; in driver mode it shows
        // driverName with the user placeholder.
        if (listType.equals("Vehicle", ignoreCase = true)) {
            holder.tvPiolotName.text = filterList!![position].regNo
            holder.mImageView.setImageResource(R.drawable.cobvehicles)
        } else {
            holder.mImageView.setImageResource(R.drawable.userplaceholder)
            holder.tvPiolotName.text = filterList!![position].driverName
        }
        holder.tvPerc.text = filterList!![position].value.toString()
        // changeValue is used as text, so "4.5" is shown as "4.5%".
        holder.tvPercChange.text = filterList!![position].changeValue + "%"


        // The bar gets value rounded to a whole number: 72.5 rounds to 73 and 72.4 to 72.
        holder.prgsUser.setProgress(Math.round(filterList!![position].value!!.toFloat()))

        // Both tests use the raw value, so 0.3 shows the green arrow and -0.3 the red one.
        if (AppHelperMethod.checkNull(filterList!![position].changeValue).toFloat() > 0) {
            holder.ivChange.visibility = View.VISIBLE
            holder.ivChange.setImageResource(R.drawable.up_arrow_green)
            holder.ivChange.rotation = 0f

        } else if (AppHelperMethod.checkNull(filterList!![position].changeValue).toFloat() < 0) {
            holder.ivChange.visibility = View.VISIBLE
            holder.ivChange.setImageResource(R.drawable.redarrow)
            holder.ivChange.rotation = 180f
        } else {
            holder.ivChange.visibility = View.GONE
        }

        // The listener uses the position captured when the row was bound. It sends chassisNo as
        // the id in vehicle mode and driverId in driver mode.
        holder.actionLayoutDetail.setOnClickListener {
            val intent = Intent(mContext, PilotScoreDetailsActivity::class.java)
            if (listType.equals("Vehicle", true)) {
                intent.putExtra("type", "Vehicle")
                intent.putExtra("pilot_veh_id", filterList!![position].chassisNo)

            } else {
                intent.putExtra("type", "Driver")
                intent.putExtra("pilot_veh_id", filterList!![position].driverId)
            }
            // The name extra is copied from the label just shown, so it is regNo for vehicles and
            // driverName for drivers.
            intent.putExtra("name", holder.tvPiolotName.text.toString())
            mContext.startActivity(intent)


        }

    }

    /**
     * Returns 0 both before the first filter result and when the current result is empty.
     */
    override fun getItemCount(): Int {
        try {
            if (filterList != null && filterList!!.size > 0) return filterList!!.size
        } catch (e: Exception) {

        }
        return 0
    }

    /**
     * Each read of this property builds a new Filter. Android runs performFiltering off the main
     * thread and then publishResults on the main thread.
     */
    val filter: Filter

        get() = object : Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charString = charSequence.toString()
                val result: MutableList<PilotVehicleDetailsItem>
                // An empty query passes the piolotList object itself through, not a copy.
                if (charString.length == 0) {
                    result = piolotList
                } else {
                    val filteredList: MutableList<PilotVehicleDetailsItem> = ArrayList()
                    // Matching is a case-insensitive substring test in the default locale, and it
                    // keeps the original order. For example, the query "ka01" matches the regNo
                    // "KA01AB1234".
                    for (i in  piolotList.indices) {

                        if (listType.equals("Vehicle", ignoreCase = true)) {
                            if (piolotList[i].regNo!!.toString().lowercase(Locale.getDefault())
                                    .contains(
                                        charString.lowercase(
                                            Locale.getDefault()
                                        )
                                    )
                            ) {
                                filteredList.add( piolotList[i])
                            }
                        } else {
                            if (piolotList[i].driverName!!.toString().lowercase(Locale.getDefault()).contains(
                                    charString.lowercase(Locale.getDefault())
                                )
                            ) {
                                filteredList.add( piolotList[i])
                            }
                        }
                    }
                    result = filteredList
                }
                val filterResults = FilterResults()
                filterResults.values = result
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                // The results object holds the list built in performFiltering, and this
                // assignment hands it to filterList on the main thread before the redraw.
                filterList = filterResults.values as ArrayList<PilotVehicleDetailsItem>
                notifyDataSetChanged()
            }
        }

    /**
     * Empties both the source and the shown lists, then redraws. After an empty query both
     * references point to the same list, so the second clear finds it already empty.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun clearAll() {
        this.piolotList.clear()
        this.filterList!!.clear()
        notifyDataSetChanged()
    }


}
