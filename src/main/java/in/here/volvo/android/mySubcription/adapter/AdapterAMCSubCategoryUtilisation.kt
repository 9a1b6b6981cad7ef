/*
 * Binds AMC utilisation entries to vehicle cards. Each row shows the registration number, or the
 * chassis number when there is none, a shortened category label with its own colours, and the
 * tenure in days, months or years. The adapter keeps its rows in data, and refreshData replaces
 * that list wholesale before redrawing every row. Tapping a row's details link opens
 * AMCDetailActivity with the entire list, the tapped index and countvalue, so the detail screen
 * picks out the entry itself.
 */
package `in`.here.volvo.android.mySubcription.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.mySubcription.activity.AMCDetailActivity
import `in`.here.volvo.android.mySubcription.model.ModelAMCUtilization
import `in`.here.volvo.android.mySubcription.model.ResponseAMCUtilization

import java.util.ArrayList

/**
 * In the shown code, countvalue is only forwarded as an intent extra to the detail screen.
 */
class AdapterAMCSubCategoryUtilisation(
    var requireContext: Context,
    var mainList: ArrayList<ResponseAMCUtilization.ResponseObject.AmcUtilizationResponse.AmcDetail>?,
    var data: ArrayList<ModelAMCUtilization>,
    var countvalue: Int
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return View1ViewHolder(
            LayoutInflater.from(requireContext).inflate(R.layout.card_amc_vehicles, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * onCreateViewHolder only ever builds View1ViewHolder, so this cast always holds.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as View1ViewHolder).bind(position)
    }

    private inner class View1ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            // Any exception while binding is caught and dropped, so the row keeps whatever fields
            // were set before it was thrown.
            try {
                // A null or empty regNo falls back to chassisNo for the identifier shown on the
                // card.
                if (data[position].regNo.isNullOrEmpty()){
                    itemView.findViewById<AppCompatTextView>(R.id.tvRegNo).text =
                        data[position].chassisNo
                }
                else{
                    itemView.findViewById<AppCompatTextView>(R.id.tvRegNo).text =
                        data[position].regNo
                }

                // Known server categories map to shorter labels. Any other value, including
                // Expiring Soon, is shown as received.
                when (data[position].category) {
                    "Under Utilized" -> {
                        itemView.findViewById<AppCompatTextView>(R.id.tvCategoryName).text =
                            "Under-Utilized"
                    }
                    "More Usage Required" -> {
                        itemView.findViewById<AppCompatTextView>(R.id.tvCategoryName).text =
                            "More Usage"
                    }
                    "Going Alright" -> {
                        itemView.findViewById<AppCompatTextView>(R.id.tvCategoryName).text =
                            "Going Fine"
                    }
                    "Over Utilized" -> {
                        itemView.findViewById<AppCompatTextView>(R.id.tvCategoryName).text =
                            "Over-Utilized"
                    }
                    else -> {
                        itemView.findViewById<AppCompatTextView>(R.id.tvCategoryName).text =
                            data[position].category
                    }
                }


                val days = data[position].tenureDays

                // Years use a 365-day year, and months use a 30-day month over the remainder. For
                // example, 400 days gives years 1 and month floor(35/30) = 1.
                val years: Int = Math.floor(days.toDouble() / 365).toInt()
                val month: Double = Math.floor((days.toDouble() - (years * 365)) / 30)

                // Below 100 days the raw count is shown, so 45 gives 45 Days; negative values also
                // land in this branch.
                if (days < 100) {

                    itemView.findViewById<AppCompatTextView>(R.id.tvTenureDays).text =
                        "${data[position].tenureDays.toString()} Days"

                } else if (days in 100..364) {

                    // From 100 to 364 days, years is 0, so month is days/30 floored; for example,
                    // 150 gives 5 Months.
                    itemView.findViewById<AppCompatTextView>(R.id.tvTenureDays).text =
                        "${month.toInt()} Months"

                } else {

                    // From 365 days on, years and months are joined with a dot, so 400 shows 1.1
                    // Years and 730 shows 2.0 Years. The part after the dot is a month count, not
                    // a decimal fraction.
                    itemView.findViewById<AppCompatTextView>(R.id.tvTenureDays).text =
                        "${years}.${month.toInt()} Years"

                }


                // Colours are keyed on the raw category, as the label mapping above is. A category
                // with no case here sets no colour on this row.
                when (data[position].category) {
                    "Under Utilized" -> {
                        itemView.findViewById<RelativeLayout>(R.id.rlgreenLabel)
                            .setBackgroundColor(Color.parseColor("#FDF2E0"))
                        itemView.findViewById<AppCompatTextView>(R.id.tvCategoryName)
                            .setTextColor(Color.parseColor("#F19E38"))
                    }
                    "More Usage Required" -> {
                        itemView.findViewById<RelativeLayout>(R.id.rlgreenLabel)
                            .setBackgroundColor(Color.parseColor("#D0E0FC"))
                        itemView.findViewById<AppCompatTextView>(R.id.tvCategoryName)
                            .setTextColor(Color.parseColor("#4B85F7"))
                    }
                    "Expiring Soon" -> {
                        itemView.findViewById<RelativeLayout>(R.id.rlgreenLabel)
                            .setBackgroundColor(Color.parseColor("#DBDEE8"))
                        itemView.findViewById<AppCompatTextView>(R.id.tvCategoryName)
                            .setTextColor(Color.parseColor("#777E91"))
                    }
                    "Going Alright" -> {
                        itemView.findViewById<RelativeLayout>(R.id.rlgreenLabel)
                            .setBackgroundColor(Color.parseColor("#EDF7E1"))
                        itemView.findViewById<AppCompatTextView>(R.id.tvCategoryName)
                            .setTextColor(Color.parseColor("#51AC26"))
                    }
                    "Over Utilized" -> {
                        itemView.findViewById<RelativeLayout>(R.id.rlgreenLabel)
                            .setBackgroundColor(Color.parseColor("#F7CED3"))
                        itemView.findViewById<AppCompatTextView>(R.id.tvCategoryName)
                            .setTextColor(Color.parseColor("#ED2541"))
                    }

                }

                itemView.findViewById<TextView>(R.id.viewDetails).setOnClickListener {
                    val intent =
                        Intent(requireContext, AMCDetailActivity::class.java)


                    // The whole list is sent rather than one item, and pos tells the detail screen
                    // which entry was tapped.
                    intent.putExtra("ARRAYLIST", data)
                    intent.putExtra("pos", position)
                    intent.putExtra("countvalue", countvalue)
                    requireContext.startActivity(intent)

                }


            } catch (exception: Exception) {
            }
        }
    }

    /**
     * The list must be non-null, because !! throws on null and this call is outside the try in
     * bind. Every row is then redrawn.
     */
    fun refreshData(list: java.util.ArrayList<ModelAMCUtilization>?) {
        data = list!!
        notifyDataSetChanged()

    }
}
