/*
 * Shows payment alert cards in a RecyclerView, one card per AlertsItem taken from filterList,
 * which stays null, and the list empty, until refreshData supplies data. onCreateViewHolder
 * inflates a card and MyViewHolder looks up its views. onBindViewHolder fills those views from the
 * item and styles the action button according to selectedType. Button and invoice taps go to the
 * PendingPaymentInterface passed in by the caller.
 */
package `in`.here.volvo.android.userAlerts.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
import `in`.here.volvo.android.userAlerts.model.usr_alerts.AlertsItem

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * selectedType applies to every row. 0 shows a green success button, 1 a failed button, and 2 a
 * make-payment button, which is the only one whose tap is forwarded.
 */
class UserAlertPendingPaymentAdapter(
    var context: Context?,
    var alllist: List<AlertsItem>?,
    var list: List<AlertsItem>?,
    var selectedType: Int,
    var pendingPaymentInterface: PendingPaymentInterface
) :
    RecyclerView.Adapter<UserAlertPendingPaymentAdapter.MyViewHolder>() {
    /**
     * This is the list that is both counted and bound. It is null until refreshData runs, so
     * getItemCount returns 0 until then.
     */
    var filterList: List<AlertsItem>? = null

    inner class MyViewHolder : RecyclerView.ViewHolder {
        lateinit var free_ser_tv: TextView
        lateinit var jcdate: TextView
        lateinit var jcno: TextView
        lateinit var tvPaymentamount: TextView
        lateinit var tvRegistrationValue: TextView
        lateinit var tvdealernamecode: TextView
        lateinit var btnMakePayment: TextView
        lateinit var tvDownloadInvoice: TextView
        lateinit var tvPaymentTypeValue: TextView
        lateinit var transactionIdValue: TextView
        lateinit var transactionDateTimeValue: TextView
        lateinit var llMakePayment:RelativeLayout


        /**
         * The views are looked up in order, and any exception is swallowed. If one lookup throws,
         * the fields after it stay uninitialised.
         */
        constructor(itemView: View) : super(itemView) {
            try {
                free_ser_tv = itemView.findViewById<View>(R.id.free_ser_tv) as TextView
                jcdate = itemView.findViewById<View>(R.id.jcdate) as TextView
                jcno = itemView.findViewById<View>(R.id.jcno) as TextView
                tvPaymentamount = itemView.findViewById<View>(R.id.tvPaymentamount) as TextView
                tvRegistrationValue = itemView.findViewById<View>(R.id.tvRegistrationValue) as TextView
                tvdealernamecode = itemView.findViewById<View>(R.id.tvdealernamecode) as TextView
                btnMakePayment = itemView.findViewById<View>(R.id.btnMakePayment) as TextView
                tvDownloadInvoice = itemView.findViewById<View>(R.id.tvDownloadInvoice) as TextView
                tvPaymentTypeValue = itemView.findViewById<View>(R.id.tvPaymentTypeValue) as TextView
                transactionIdValue = itemView.findViewById<View>(R.id.transactionIdValue) as TextView
                transactionDateTimeValue =
                    itemView.findViewById<View>(R.id.transactionDateTimeValue) as TextView
                llMakePayment =itemView.findViewById<View>(R.id.llMakePayment) as RelativeLayout
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Both list and filterList take the same reference, and then every visible row is rebound.
     */
    fun refreshData(userAlertPendingPaymentAdapter: List<AlertsItem>?) {
        this.list = userAlertPendingPaymentAdapter
        this.filterList = userAlertPendingPaymentAdapter
        notifyDataSetChanged()
    }

    /**
     * refreshData must have run first, because filterList!! throws on null.
     */
    fun removeAllData() {
        val size = filterList!!.size
        // Replace with an emptied copy so the shown data is actually cleared
        filterList = filterList!!.toMutableList().also { it.clear() }
        notifyDataSetChanged()
    }

    /**
     * Passing parent with attachToRoot false lets the card take its layout params from the
     * RecyclerView without being added to it here. The RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view: View = LayoutInflater.from(context).inflate(
            R.layout.card_pending_payment_item, parent, false
        )

        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {


        // Each field reads filterList at this position. The index comes from the RecyclerView and
        // is bounded by getItemCount.
        holder.free_ser_tv.setText(
            AppHelperMethod.checkNullThenDash(
                filterList!!.get(position)?.serviceType
            )
        )
        // jcDate goes through checkNullThenDash first and then through formatDate. Any result that
        // does not start with the yyyy-MM-dd'T'HH:mm:ss pattern is shown as "--".
        holder.jcdate.setText(
            formatDate(
                AppHelperMethod.checkNullThenDash(
                    filterList!!.get(
                        position
                    )?.jcDate
                )

            )
        )
        holder.jcno.setText(AppHelperMethod.checkNullThenDash(filterList!!.get(position)?.jcNumber))
        holder.tvPaymentamount.setText(AppHelperMethod.checkNullThenDash(filterList!!.get(position)?.paymentAmount))
        holder.tvRegistrationValue.setText(AppHelperMethod.checkNullThenDash(filterList!!.get(position)?.regNo))


        // The else branches clear the text explicitly because holders are reused. Without them, a
        // row with no status would show the status of the row it was recycled from.
        if (!filterList!!.get(position)?.paymentStatus.isNullOrEmpty()) {
            holder.tvPaymentTypeValue.setText(
                filterList!!.get(
                    position
                )?.paymentStatus
            )
        } else {
            holder.tvPaymentTypeValue.setText("")
        }

        if (!filterList!!.get(position)?.transactionId.isNullOrEmpty()) {
            holder.transactionIdValue.setText(
                filterList!!.get(position)?.transactionId
            )
        } else {
            holder.transactionIdValue.setText("")
        }

        if (!filterList!!.get(position)?.transactionDate.isNullOrEmpty()) {
            holder.transactionDateTimeValue.setText(
                filterList!!.get(position)?.transactionDate
            )
        } else {
            holder.transactionDateTimeValue.setText("")
        }


        // The dealer line is built as name, then "(code)" if a plant code is present, then
        // "-address" if an address is present. For example, name "A", code "B1" and no address
        // give "A(B1)".
        var dealernamecode = AppHelperMethod.checkNullThenEmpty(filterList!!.get(position)?.dealerName)
        if (filterList!!.get(position)?.dealerPlantCode != null && !TextUtils.isEmpty(filterList!!.get(position)?.dealerPlantCode)) {
            dealernamecode += "(" + AppHelperMethod.checkNullThenEmpty(filterList!!.get(position)?.dealerPlantCode) + ")"
        }

        if (filterList!!.get(position)?.dealerAddress != null && !TextUtils.isEmpty(filterList!!.get(position)?.dealerAddress)) {
            dealernamecode += "-" + AppHelperMethod.checkNullThenEmpty(filterList!!.get(position)?.dealerAddress)
        }

        holder.tvdealernamecode.setText(dealernamecode)

        // Each branch dereferences context!!, so context must be non-null whenever selectedType is
        // 0, 1 or 2. For any other value, neither the colour nor the text is set here.
        if (selectedType == 0) {
            holder.llMakePayment.setBackgroundColor(
                ContextCompat.getColor(
                    context!!,
                    R.color.green
                )
            )
            holder.btnMakePayment.setText(context?.resources?.getText(R.string.success))
        } else if (selectedType == 1) {
            holder.llMakePayment.setBackgroundColor(
                ContextCompat.getColor(
                    context!!,
                    R.color.colorPrimary
                )
            )
            holder.btnMakePayment.setText(context?.resources?.getText(R.string.failed))
        } else if (selectedType == 2) {
            holder.llMakePayment.setBackgroundColor(
                ContextCompat.getColor(
                    context!!,
                    R.color.colorPrimary
                )
            )
            holder.btnMakePayment.setText(context?.resources?.getText(R.string.make_payment))
        }

        // Set Click Listeners.
        holder.btnMakePayment.setOnClickListener {
            if (selectedType == 2) {
                pendingPaymentInterface.makePaymentClick(filterList!!.get(position), position)
            }
        }
        // Invoice download is forwarded whatever the value of selectedType.
        holder.tvDownloadInvoice.setOnClickListener {
            pendingPaymentInterface.downloadInvoiceClick(filterList!!.get(position), position)
        }
    }

    /**
     * This returns 0 while filterList is null, so the RecyclerView does not bind until data
     * arrives.
     */
    override fun getItemCount(): Int {
        return if (filterList != null) filterList!!.size else 0
    }

    /**
     * formatDate turns an ISO-style timestamp into day, short English month, comma and year, in
     * the form "dd MMM,yyyy". If parsing fails, it falls back to "--".
     */
    fun formatDate(dateStr: String): String {
        var formattedDateStr = "--"
        try {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
            val outputFormat = SimpleDateFormat("dd MMM,yyyy", Locale.ENGLISH)
            // SimpleDateFormat.parse(String) only needs the start of the string to match. Trailing
            // text such as milliseconds or a zone suffix is ignored, and the time is read in the
            // default time zone.
            val date = inputFormat.parse(dateStr)
            formattedDateStr = outputFormat.format(date)
            return formattedDateStr
        } catch (e: Exception) {

        }

        return formattedDateStr
    }

    /**
     * The host implements these callbacks. Each one receives the tapped item and its adapter
     * position.
     */
    interface PendingPaymentInterface {
        fun downloadInvoiceClick(item: AlertsItem?, position: Int)
        fun makePaymentClick(item: AlertsItem?, position: Int)
    }
}
