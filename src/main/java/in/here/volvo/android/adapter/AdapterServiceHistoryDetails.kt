/*
 * Shows the closed job-card line items of one service visit as cards, each with a 1-based number,
 * a combined job heading, and the complaint, action and observation text. Tapping a card's
 * parts-detail label picks the part lines for that row's job. It finds them by matching jobId in
 * partLines against the entry at the same position in listJobIds. It then serializes the matches
 * to JSON with Gson and opens PartsDetailActivity with that JSON. partItemList is one buffer
 * shared by every row and rebuilt on each tap.
 */
package `in`.here.volvo.android.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import `in`.here.volvo.android.R
import `in`.here.volvo.android.model.ResponseJobCardLineItemNew.ResponseObject.ClosedJobCardLineItemResult
import `in`.here.volvo.android.servicehistory.PartsDetailActivity
import `in`.here.volvo.android.servicehistory.ServiceDetailActivity
import java.lang.reflect.Type

/**
 * Rows come from list. listJobIds is read at the same position as list, and partLines holds the part
 * lines that are matched to a job by jobId.
 */
class AdapterServiceHistoryDetails(
    val context: Context?,
    val list: ArrayList<ClosedJobCardLineItemResult>,
    val listJobIds: ArrayList<String>,
    val partLines: List<ClosedJobCardLineItemResult>,
) : RecyclerView.Adapter<AdapterServiceHistoryDetails.ViewHolder>() {
    /**
     * Shared by all rows: each tap clears and refills it, so it only ever holds the part lines of
     * the most recently tapped job.
     */
    var partItemList = arrayListOf<ClosedJobCardLineItemResult>()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v: View =
            LayoutInflater.from(parent.context).inflate(R.layout.card_historydetails, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Displayed numbering starts at 1, so position 0 shows "1. ".
        val pos = position + 1
        try {

            holder.itemView.findViewById<AppCompatTextView>(R.id.jobid).text = "$pos. "

            // getOrNull lets a position past the end of list leave the card with only its number
            // set, instead of throwing.
            list.getOrNull(position)?.let {obj->
                holder.itemView.findViewById<AppCompatTextView>(R.id.jobcatdesc).text =
                    obj.jobDescription + " (" + obj.jobIdDescription + ")-" + obj.billingType + " (Job Id -" + obj.jobId + ")"

                holder.itemView.findViewById<AppCompatTextView>(R.id.tvcomplaint).text =
                    obj.complaint
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvaction).text =
                    obj.action
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvobservation).text =
                    obj.observation

                // The listener captures this bind's position, and listJobIds is read at that
                // position only when the label is tapped.
                holder.itemView.findViewById<AppCompatTextView>(R.id.parts_detail_tv)
                    .setOnClickListener {
                        // Collect the part lines that belong to this job and pass them on as JSON
                        listJobIds.getOrNull(position)?.let { jobIdd ->
                            partItemList.clear()
                            // Keeps partLines order; for example, if the tapped job id is J1 and
                            // partLines has job ids J1, J2, J1, then entries 0 and 2 are copied.
                            for (i in partLines.indices) {
                                if (jobIdd == partLines[i].jobId) {
                                    partItemList.add(partLines[i])
                                }
                            }

                            val gson = Gson()
                            // The anonymous TypeToken subclass keeps the generic List element type
                            // at runtime, which Gson needs to serialize the list against that
                            // declared type.
                            val type: Type =
                                object : TypeToken<List<ClosedJobCardLineItemResult?>?>() {}.type
                            val listString = gson.toJson(partItemList, type)


                            // Nothing starts when context is null; the countvalue extra is null
                            // unless the context is a ServiceDetailActivity.
                            context?.startActivity(
                                Intent(
                                    context,
                                    PartsDetailActivity::class.java
                                )
                                    .putExtra("training", listString)
                                    .putExtra("countvalue", (context as? ServiceDetailActivity)?.countvalue)

                            )
                        }
                    }
            }

        } catch (e: java.lang.Exception) {
            // Any failure while binding is printed and swallowed, so a card can be left partly
            // filled.
            e.printStackTrace()
        }
    }

}
