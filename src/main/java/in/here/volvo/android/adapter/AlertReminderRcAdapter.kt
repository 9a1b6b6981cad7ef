/*
 * Shows alert reminders from list through filterList, the subset that is actually bound, and opens
 * AddDocumentActivity in edit mode when a row's renew action is tapped. filterList starts null, so
 * getItemCount reports zero until filter publishes results or sortDataByTime or sortListBy assigns
 * it. Each of those reads the full list, replaces filterList and rebinds everything. Binding
 * parses alertDate in yyyyMMddHHmmss form to build the two expiry strings passed to the editor.
 */
package `in`.here.volvo.android.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import de.hdodenhof.circleimageview.CircleImageView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.home.DashBoardHomeActivity
import `in`.here.volvo.android.myDocuments.activity.AddDocumentActivity
import `in`.here.volvo.android.productivityservices.utils.AppConstants
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
import `in`.here.volvo.android.userAlerts.model.usr_alerts.AlertsItem
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import java.text.SimpleDateFormat
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

class AlertReminderRcAdapter(var context: Context?, var list: List<AlertsItem?>?) :
    RecyclerView.Adapter<AlertReminderRcAdapter.MyViewHolder>() {

    /**
     * Rows currently displayed. list stays the unfiltered source that every sort and filter starts
     * from.
     */
    var filterList: List<AlertsItem?>? = null

    /**
     * The view type from getItemViewType is not consulted, so every alert uses card_new_reminder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.card_new_reminder,
                parent,
                false
            )
        )
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        setT1Data(holder, position)
    }

    private fun setT1Data(holder: MyViewHolder, position: Int) {
        val downloadItem: AlertsItem? = filterList!![position]
        try {
            with(holder.itemView) {
                findViewById<AppCompatTextView>(R.id.tvAlertTitleT7).text =
                    AppHelperMethod.checkNullThenDash(downloadItem?.alertTitle)
                findViewById<AppCompatTextView>(R.id.tvTruckNoT7).text =
                    AppHelperMethod.checkNullThenDash(downloadItem?.documentType)

                findViewById<AppCompatTextView>(R.id.tvTruckModelT7).text =
                    AppHelperMethod.checkNullThenDash(downloadItem?.documentNumber)
                // The stored profile value only gates the load. The image loaded is the alert's
                // documentUrl, not the profile.
                val userProfileImage = SharedPreferenceUtils.getInstance(this@AlertReminderRcAdapter.context)
                    .getString("profile", "")
                if (!userProfileImage.isNullOrEmpty()) {
                    Glide.with(this@AlertReminderRcAdapter.context!!).load(downloadItem?.documentUrl).into(
                        findViewById<CircleImageView>(
                            R.id.driver_iv
                        )
                    )
                }


                // Cleared first so that if the date parse below throws, the recycled row keeps no
                // listener from an earlier alert.
                findViewById<RelativeLayout>(R.id.actionRenewT7).setOnClickListener(null)
                var newdate = AppHelperMethod.checkNullThenDash(downloadItem!!.alertDate)
                var formatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss")
                // A null alertDate becomes the dash text from checkNullThenDash, which fails this
                // pattern and jumps to the catch.
                var time = LocalDateTime.parse(newdate, formatter)
                // Day, month and year are written without zero padding, so month 3 gives 3, not
                // 03. fDate is day-month-year and fdate1 is year-month-day.
                var fDate = "${time.dayOfMonth}-${time.monthValue}-${time.year}"
                var fdate1 = "${time.year}-${time.monthValue}-${time.dayOfMonth}"

                findViewById<RelativeLayout>(R.id.actionRenewT7).setOnClickListener {
                    val intent = Intent(this@AlertReminderRcAdapter.context, AddDocumentActivity::class.java)
                    intent.putExtra("scr", "edit")
                    intent.putExtra("back", "alert")
                    intent.putExtra("personDocumentId", downloadItem.personDocumentId)
                    intent.putExtra("docImage", downloadItem.documentUrl)
                    intent.putExtra("docType", downloadItem.documentType)
                    intent.putExtra("docNo", downloadItem.documentNumber)
                    intent.putExtra("docexpiry", fDate)
                    intent.putExtra("docexpiry1", fdate1)
                    // The adapter's context must be a DashBoardHomeActivity for this cast,
                    // otherwise the tap throws.
                    intent.putExtra(
                        "countvalue",
                        (this@AlertReminderRcAdapter.context as DashBoardHomeActivity).connectCount
                    )
                    this@AlertReminderRcAdapter.context!!.startActivity(intent)
                }

            }
        } catch (e: Exception) {
            // a row whose data cannot be bound or parsed is left as far as it got
        }

    }

    override fun getItemCount(): Int {
        return filterList?.size ?: 0
    }

    /**
     * A new Filter is built on every read of this property.
     */
    val filter: Filter
        get() = object : Filter() {
            protected override fun performFiltering(charSequence: CharSequence): Filter.FilterResults {
                val charString = charSequence.toString()
                val results: List<AlertsItem?>?
                if (charString.length == 0) {
                    results = list as MutableList<AlertsItem?>?
                } else {
                    val filteredList = ArrayList<AlertsItem?>()
                    for (i in 0 until list!!.size) {
                        // Case-insensitive substring match on regNo. An item or regNo that is null
                        // throws here.
                        if (list!![i]!!.regNo!!.toString().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(list!![i]!!)
                        }
                    }
                    results = filteredList
                }
                val filterResults = Filter.FilterResults()
                filterResults.values = results
                return filterResults
            }

            @SuppressLint("NotifyDataSetChanged")
            protected override fun publishResults(
                charSequence: CharSequence,
                filterResults: FilterResults
            ) {
                // A value that is not an ArrayList leaves filterList null, which shows zero rows.
                filterList = filterResults.values as? ArrayList<AlertsItem?>
                notifyDataSetChanged()

            }
        }

    /**
     * Maps the alert subtype to 0, 1 or 2, with unknown subtypes treated as 1.
     */
    override fun getItemViewType(position: Int): Int {
        val alertsItem = filterList!![position]

        return when (alertsItem?.alertSubType) {
            AppConstants.TAB_REM_DOC -> 0
            AppConstants.TAB_REM_ROUTE -> 1
            AppConstants.TAB_REM_FITNESS -> 2
            else -> 1
        }
    }

    /**
     * 0 sorts by alert time, 1 by regNo and 2 by modelNo. Any other value restores the unsorted
     * list.
     */
    fun sortDataByTime(sortType: Int = 0) {
        filterList = when (sortType) {
            0 -> {

                val dateFormat = SimpleDateFormat("HH:mm:ss dd-MM-yyyy")
                // The lambda parameters are named in swapped order, so the comparison runs
                // descending and the latest alert comes first.
                list!!.sortedWith(Comparator { o2, o1 ->
                    compareValues(
                        dateFormat.parse(AppHelperMethod.formatUptime(o1?.alertDate)),
                        dateFormat.parse(AppHelperMethod.formatUptime(o2?.alertDate))
                    )
                })
            }
            1 -> {
                // compareValues puts null regNo values before non-null ones. The same holds for
                // modelNo below.
                list!!.sortedWith(Comparator { o1, o2 -> compareValues(o1!!.regNo, o2!!.regNo) })
            }
            2 -> {
                list!!.sortedWith(Comparator { o1, o2 -> compareValues(o1!!.modelNo, o2!!.modelNo) })
            }
            else -> {
                list
            }
        }
        notifyDataSetChanged()
    }


    /**
     * Only a type equal to "date", ignoring case, filters. Any other type shows the full list
     * again.
     */
    fun sortListBy(type: String, value: String = "NA") {
        when (type.equals("date", true)) {
            true -> {
                // Dropping the last six characters of a yyyyMMddHHmmss stamp leaves yyyyMMdd, so
                // value must be in that form to match. With the default NA nothing matches.
                filterList = list!!.filter { userItem ->
                    userItem!!.alertDate!!.substring(
                        0,
                        userItem.alertDate!!.length - 6
                    ) == value
                }
            }
            else -> {
                filterList = list!!
            }
        }
        notifyDataSetChanged()
    }

}
