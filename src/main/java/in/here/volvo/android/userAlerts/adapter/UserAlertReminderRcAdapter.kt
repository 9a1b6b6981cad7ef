/*
 * Shows a list of document alerts in a RecyclerView, where each row has a title, a document type,
 * a document number, an optional image, a delete button and a renew action. Rows are drawn from
 * filterList, not from list. refreshData sets both lists. The search filter rebuilds filterList
 * from list by matching regNo. sortList replaces filterList with a reordered copy, using the mode
 * last stored in sortByTime. Delete taps go to the host through UserAlertReminderInterface. Renew
 * taps open AddDocumentActivity with the alert's fields as extras.
 */
package `in`.here.volvo.android.userAlerts.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Filter
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import de.hdodenhof.circleimageview.CircleImageView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.myDocuments.activity.AddDocumentActivity
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
import `in`.here.volvo.android.userAlerts.model.usr_alerts.AlertsItem
import `in`.here.volvo.android.utils.SharedPreferenceUtils

import java.text.SimpleDateFormat
import java.util.Locale

import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

class UserAlertReminderRcAdapter(
    var context: Context?,
    var list: List<AlertsItem?>?, var reminderInterface : UserAlertReminderInterface
) : RecyclerView.Adapter<UserAlertReminderRcAdapter.MyViewHolder?>() {

    /**
     * The rows on screen. It is null until refreshData or a filter result sets it, and
     * getItemCount reports 0 while it is null.
     */
    var filterList: List<AlertsItem?>? = null
    /**
     * Picks the order sortList uses: 0 is newest alertDate first, 1 is by regNo, 2 is by modelNo,
     * and any other value keeps the given order.
     */
    var sortByTime = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.card_alert_all_t7, parent, false)
        return MyViewHolder(view)
    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
         setT1Data(holder, position)
    }


    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


    /**
     * All binding sits in one try block. An exception, such as a null alert hitting alert!! or an
     * unparsable alertDate, silently stops binding at that point. Views set before the failure
     * show the new data, while later views keep whatever the recycled holder last showed.
     */
    private fun setT1Data(holder: RecyclerView.ViewHolder, position: Int) {
        val alert = filterList!![position]

        try {

            holder.itemView.findViewById<Button>(R.id.btn_delete).setOnClickListener {
                // Reads the item from filterList at click time using the holder's current
                // position, not the captured alert.
                holder.adapterPosition.let { p -> if (p in 0 until (filterList?.size ?: 0)) reminderInterface.reminderClick(filterList!![p], p) }
            }

            holder.itemView.findViewById<AppCompatTextView>(R.id.tvAlertTitleT7).text =
                AppHelperMethod.checkNullThenDash(alert?.alertTitle)



           holder.itemView.findViewById<AppCompatTextView>(R.id.tvTruckNoT7).text =
               AppHelperMethod.checkNullThenDash(alert?.documentType)

           holder.itemView.findViewById<AppCompatTextView>(R.id.tvTruckModelT7).text =
               AppHelperMethod.checkNullThenDash(alert?.documentNumber)

            // The image is loaded only when a non-empty "profile" string is stored in shared
            // preferences. Otherwise driver_iv is left untouched.
            val userProfileBean = SharedPreferenceUtils.getInstance(context).getString(
                "profile", "")

            if (!userProfileBean.isNullOrEmpty()) {
                Glide.with(context!!).load(alert?.documentUrl)
                    .into(holder.itemView.findViewById<CircleImageView>(R.id.driver_iv))
            }


            // alertDate must be exactly 14 digits in the yyyyMMddHHmmss pattern. A parse failure
            // jumps to the empty catch, so the renew button of that row has no listener.
            holder.itemView.findViewById<RelativeLayout>(R.id.actionRenewT7).setOnClickListener(null)
            val alertDate = AppHelperMethod.checkNullThenDash(alert!!.alertDate)
            val formatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss", Locale.ENGLISH)
            val localDate = LocalDateTime.parse(alertDate, formatter)

            // None of the parts is zero-padded, so day 5 of month 3 appears as 5 and 3, not 05 and
            // 03, in both strings.
            val date = localDate.dayOfMonth
            val month = localDate.monthValue
            val year = localDate.year
            val mDate: String = "$date-$month-$year"
            val sendDate = "$year-$month-$date"



            // The listener captures this bind's alert and both date strings. docexpiry is in
            // day-month-year order and docexpiry1 in year-month-day order.
            holder.itemView.findViewById<RelativeLayout>(R.id.actionRenewT7).setOnClickListener {
                val intent = Intent(context, AddDocumentActivity::class.java)
                intent.putExtra("scr", "edit")
                intent.putExtra("back", "alert")
                intent.putExtra("personDocumentId", alert.personDocumentId)
                intent.putExtra("docImage", alert.documentUrl)
                intent.putExtra("docType", alert.alertTitle)

                intent.putExtra("docNo", alert.documentNumber)

                intent.putExtra("docexpiry", mDate)
                intent.putExtra("docexpiry1", sendDate)
                // Throws if context has become null by the time of the click.
                context!!.startActivity(intent)
            }



        } catch (e: Exception) {

        }
    }

    override fun getItemCount(): Int {
        return if (filterList != null) filterList!!.size else 0
    }

    /**
     * Each access builds a new Filter. Android's Filter runs performFiltering off the main thread
     * and publishResults on it.
     */
    val filter: Filter
        get() = object : Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charString = charSequence.toString()
                val results: List<AlertsItem?>?
                if (charString.isEmpty()) {
                    // An empty query passes the whole source list through unchanged.
                    results = list as MutableList<AlertsItem?>?
                } else {
                    val filteredList = ArrayList<AlertsItem?>()
                    for (i in 0 until list!!.size) {
                        // Case-insensitive substring match on regNo. A null item or null regNo
                        // does not match.
                        if (list!![i]?.regNo?.toString()?.toLowerCase()
                                ?.contains(charString.toLowerCase()) == true
                        ) {
                            // The !! cannot fail here, because a null item never passes the match
                            // above.
                            filteredList.add(list!![i]!!)
                        }
                    }
                    results = filteredList
                }
                val filterResults = FilterResults()
                filterResults.values = results
                return filterResults
            }

            override fun publishResults(
                charSequence: CharSequence,
                filterResults: FilterResults
            ) {
                // Only a result that is an ArrayList is kept. Any other list type makes filterList
                // null, and the adapter then shows no rows.
                filterList = filterResults.values as? ArrayList<AlertsItem?>
                notifyDataSetChanged()
            }
        }


    /**
     * Only stores the mode. Nothing is reordered until sortList is called.
     */
    fun sortDataByTime(sortSeq: Int = 0) {
        sortByTime = sortSeq
    }

    fun sortDataByType(searchKey: String = "NA", sortSeq: Int) {
        sortByTime = sortSeq

        if (!searchKey.equals("NA", true) && !searchKey.equals("All", true)) {
            val subList = list!!.filter { it!!.alertSubType == searchKey }
        }
    }

    /**
     * Sorts the given subList into filterList and leaves list unchanged. A null item throws
     * through the !! in modes 1 and 2. In mode 0, any parse error thrown while reading the
     * reformatted alertDate is not caught here.
     */
    fun sortList(subList: List<AlertsItem?>) {
        filterList = if (sortByTime == 0) {
            val simpleDateFormat =
                SimpleDateFormat("HH:mm:ss" + " " + "dd-MM-yyyy", Locale.ENGLISH)
            ArrayList(subList.sortedByDescending { simpleDateFormat.parse(AppHelperMethod.formatUptime2(it?.alertDate)) })
        } else if (sortByTime == 1) {
            // Items with a null regNo sort ahead of all others.
            subList.sortedBy { it!!.regNo }
        } else if (sortByTime == 2) {
            // A null or empty modelNo is compared as "", so those items come first.
            subList.sortedBy { if (it!!.modelNo.isNullOrEmpty()) "" else it.modelNo }
        } else {
            subList
        }
        notifyDataSetChanged()
    }


    /**
     * The host implements this to receive the tapped item and its current adapter position.
     */
    interface UserAlertReminderInterface {
        fun reminderClick(reminderResult: AlertsItem?, Position: Int)
    }

    /**
     * list and filterList become the same object, and later searches always start from list.
     */
    fun refreshData(list1: List<AlertsItem?>?) {
        list = list1
        filterList = list1
        notifyDataSetChanged()
    }

    /**
     * Clears only the visible rows. list is kept, so an empty search query brings every item back.
     * Throws if filterList is still null.
     */
    fun removeAllData() {
        val size: Int = filterList!!.size
        filterList = ArrayList()
        notifyItemRangeRemoved(0,size)
    }


}
