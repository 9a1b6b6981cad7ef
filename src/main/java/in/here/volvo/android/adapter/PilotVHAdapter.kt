/*
 * Shows a list of vehicles or drivers with a score, its change and a progress bar, and lets the
 * user narrow it with a text search. listType picks the mode: when it equals "Vehicle", ignoring
 * case, rows show and search on regNo; otherwise they use driverName. Rows are drawn only from
 * filterList, which a filter pass over piolotList fills, so nothing appears until the filter has
 * published at least once. Tapping a row opens PilotScoreDetailsActivity with the mode, the row's
 * id and its displayed name.
 */
package `in`.here.volvo.android.adapter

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
import `in`.here.volvo.android.productivityservices.fleet_score_details.model.PilotVehicleDetailsItem
import `in`.here.volvo.android.productivityservices.piolot_score_details.PilotScoreDetailsActivity
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod

import java.util.Locale

class PilotVHAdapter(
    val mContext: Context,
    val piolotList: MutableList<PilotVehicleDetailsItem>,
    val listType: String
) : RecyclerView.Adapter<PilotVHAdapter.ProdViewHolder>() {
    /**
     * Exposes the filter property to Java as filterFn. Because filter has a custom getter, each
     * call builds a new Filter object.
     */
    @JvmName("filterFn") fun getFilter() = filter

    var layoutInflater: LayoutInflater = LayoutInflater.from(mContext)
    /**
     * Holds the rows actually displayed: a new filtered list, or, after an empty query, the very
     * same object as piolotList.
     */
    var filterList: MutableList<PilotVehicleDetailsItem>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProdViewHolder {
        return ProdViewHolder(layoutInflater.inflate(R.layout.item_layout_piolot, parent, false))
    }

    /**
     * Every value is read from filterList, so position counts against the filtered rows, not
     * piolotList.
     */
    override fun onBindViewHolder(holder: ProdViewHolder, position: Int) {
        if (listType.equals("Vehicle", true)) {
            holder.tvPiolotName.text = filterList!![position].regNo
            holder.mImageView.setImageResource(R.drawable.cobvehicles)
        } else {
            holder.mImageView.setImageResource(R.drawable.userplaceholder)
            holder.tvPiolotName.text = filterList!![position].driverName
        }
        holder.tvPerc.text = filterList!![position].value.toString()
        // changeValue is shown as text with a percent sign appended, so "-1.5" becomes "-1.5%".
        holder.tvPercChange.text = filterList!![position].changeValue + "%"
        // The bar takes an Int, so the score is rounded half up; 72.5 becomes 73.
        holder.prgsUser.progress = Math.round(filterList!![position].value!!.toFloat())
        // Both tests use the unrounded value, so 0.4 shows the green arrow and -0.4 the red one.
        if (AppHelperMethod.checkNull(filterList!![position].changeValue)!!.toFloat() > 0) {
            holder.ivChange.visibility = View.VISIBLE
            holder.ivChange.setImageResource(R.drawable.up_arrow_green)
            holder.ivChange.rotation = 0f
        } else if (AppHelperMethod.checkNull(filterList!![position].changeValue)!!
                .toFloat() < 0
        ) {
            holder.ivChange.visibility = View.VISIBLE
            holder.ivChange.setImageResource(R.drawable.redarrow)
            holder.ivChange.rotation = 180f
        } else {
            holder.ivChange.visibility = View.GONE
        }
        holder.actionLayoutDetail.setOnClickListener {
            val intent = Intent(mContext, PilotScoreDetailsActivity::class.java)
            // Vehicle rows send chassisNo and driver rows send driverId, both under pilot_veh_id,
            // along with type so the opened screen knows which kind of id it got.
            if (listType.equals("Vehicle", true)) {
                intent.putExtra("type", "Vehicle")
                intent.putExtra("pilot_veh_id", filterList!![position].chassisNo)
            } else {
                intent.putExtra("type", "Driver")
                intent.putExtra("pilot_veh_id", filterList!![position].driverId)
            }
            // The name comes from the row's text view, so it is the regNo or driverName that was
            // shown.
            intent.putExtra("name", holder.tvPiolotName.text.toString())
            mContext.startActivity(intent)
        }
    }

    override fun getItemCount(): Int {
        var i = 0
        // filterList stays null until it is set, which counts as an empty list
        try {
            if (filterList!!.size > 0) i = filterList!!.size
        } catch (e: java.lang.Exception) {
        }
        return i
    }

    /**
     * Looks up the views of item_layout_piolot once per inflated row, so binding does not search
     * the layout again.
     */
    class ProdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mImageView: ImageView = itemView.findViewById(R.id.ivProfile)
        var ivChange: ImageView = itemView.findViewById(R.id.ivChange)
        var tvPiolotName: TextView = itemView.findViewById(R.id.tvPiolotName)
        var tvPerc: TextView = itemView.findViewById(R.id.tvPerc)
        var tvPercChange: TextView = itemView.findViewById(R.id.tvPercChange)
        var prgsUser: ProgressBar = itemView.findViewById(R.id.prgsUser)
        var actionLayoutDetail: ConstraintLayout = itemView.findViewById(R.id.actionLayoutDetail)
    }

    val filter: Filter
        get() = object : Filter() {
            // Filter runs this off the main thread. Matching is a case-insensitive substring test
            // in the default locale, so query "ka01" keeps a row whose regNo is "KA01AB1234". An
            // empty query keeps every row by returning piolotList itself.
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charString = charSequence.toString()
                val resultList: MutableList<PilotVehicleDetailsItem>
                if (charString.length == 0) {
                    resultList = piolotList
                } else {
                    val filteredList = ArrayList<PilotVehicleDetailsItem>()
                    val count = piolotList.size

                    for (i in 0 until count) {
                        if (listType.equals("Vehicle", true)) {
                            // The !! means each row's regNo, or its driverName in driver mode,
                            // must be non-null whenever a non-empty query is filtered.
                            if (piolotList[i].regNo!!.toString().lowercase(Locale.getDefault())
                                    .contains(charString.lowercase(Locale.getDefault()))
                            ) {
                                filteredList.add(piolotList[i])
                            }
                        } else {
                            if (piolotList[i].driverName!!.toString().lowercase(Locale.getDefault())
                                    .contains(charString.lowercase(Locale.getDefault()))
                            ) {
                                filteredList.add(piolotList[i])
                            }
                        }
                    }
                    resultList = filteredList
                }
                val filterResults = FilterResults()
                filterResults.values = resultList
                return filterResults
            }

            // Runs on the main thread. Replacing filterList and calling notifyDataSetChanged
            // redraws every row, since the difference between the old and new lists is not
            // computed.
            override fun publishResults(
                charSequence: CharSequence,
                filterResults: FilterResults
            ) {
                filterList = filterResults.values as ArrayList<PilotVehicleDetailsItem>
                notifyDataSetChanged()
            }
        }

    /**
     * Empties the source list and the shown list, then redraws. filterList must already have been
     * set by a filter pass, because it is read with !!.
     */
    fun clearAll(){
        piolotList.clear()
        filterList!!.clear()
        notifyDataSetChanged()
    }
}
