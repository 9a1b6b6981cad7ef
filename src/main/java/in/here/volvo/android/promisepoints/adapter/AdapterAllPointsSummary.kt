/*
 * Binds a list of promise-point transactions to cards in a RecyclerView. One of three card layouts
 * is chosen for the whole list by the viewtype constructor argument, not per row, because
 * onCreateViewHolder and onBindViewHolder both switch on that field and ignore the per-row
 * viewType. Layout 1 is a summary card that switches between credit and debit per row by
 * processType, layout 2 shows every row as a credit and layout 3 every row as a debit. Each bind
 * turns points into a whole number, shows the registration number or else the chassis number, and
 * reformats createdOn for display.
 */
package `in`.here.volvo.android.promisepoints.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.promisepoints.model.ModelPromisePointsResponse

import java.text.SimpleDateFormat
import java.util.ArrayList

/**
 * The list is read by reference on every bind, and its size is the row count.
 */
class AdapterAllPointsSummary(
    val context: Context?,
    private val pointsIdslist: ArrayList<ModelPromisePointsResponse.ResponseObject.PromiseHelper>,
    private val viewtype: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val VIEW_TYPE_ONE = 1
        const val VIEW_TYPE_TWO = 2
        const val VIEW_TYPE_THREE = 3
    }

    /**
     * Only viewtype values 1, 2 and 3 produce a holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewtype) {
            VIEW_TYPE_ONE -> {
                val view1 = LayoutInflater.from(context)
                    .inflate(R.layout.card_pointssummary, parent, false)
                View1ViewHolder(view1)
            }

            VIEW_TYPE_TWO -> {
                val view2 = LayoutInflater.from(context)
                    .inflate(R.layout.card_credit_points, parent, false)
                View2ViewHolder(view2)
            }

            VIEW_TYPE_THREE -> {
                val view3 = LayoutInflater.from(context)
                    .inflate(R.layout.card_debit_points, parent, false)
                View3ViewHolder(view3)
            }
            else -> null!!
        }
    }

    override fun getItemCount(): Int {
        return pointsIdslist.size
    }

    /**
     * The cast must match the holder made in onCreateViewHolder. Both use the same viewtype field,
     * so they agree for 1 and 2, and any other value is cast to View3ViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            when (viewtype) {
                VIEW_TYPE_ONE -> (holder as View1ViewHolder).bind(position)
                VIEW_TYPE_TWO -> (holder as View2ViewHolder).bind(position)
                else -> (holder as View3ViewHolder).bind(position)

            }
        }catch (e:Exception){}
    }

    private inner class View1ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            try {
                // Converts points with toInt and then to text. Because toString is called on the
                // nullable result, a null points gives the text "null", as in "+ null CREDIT".
                val points = pointsIdslist[position]?.points?.toInt().toString()
                // The match is exact and case-sensitive. A null processType compares as false, so
                // the row is shown as a credit.
                if (pointsIdslist[position]?.processType.equals("REDEMPTION")) {
                    itemView.findViewById<AppCompatTextView>(R.id.tvApprovalDate).text = "Redemption Date"
                    itemView.findViewById<AppCompatTextView>(R.id.tvPointsum).text="Debited"
                    // Both labels are set on every bind because holders are recycled. Setting only
                    // one would leave the other showing from an earlier row.
                    itemView.findViewById<RelativeLayout>(R.id.rlRedLabel).visibility = View.VISIBLE
                    itemView.findViewById<RelativeLayout>(R.id.rlgreenLabel).visibility = View.GONE
                    itemView.findViewById<AppCompatTextView>(R.id.tvDebitPoint).text="- ${points} DEBIT"

                } else {
                    itemView.findViewById<AppCompatTextView>(R.id.tvApprovalDate).text = "Approval Date"
                    itemView.findViewById<AppCompatTextView>(R.id.tvPointsum).text="Credited"

                    itemView.findViewById<RelativeLayout>(R.id.rlgreenLabel).visibility = View.VISIBLE
                    itemView.findViewById<RelativeLayout>(R.id.rlRedLabel).visibility = View.GONE
                    itemView.findViewById<AppCompatTextView>(R.id.tvCreditPoint).text = "+ ${points} CREDIT"

                }
                // For example, regnNo "" or null shows chassisNumber instead. A non-empty regnNo
                // wins.
                if (!pointsIdslist[position]?.regnNo.isNullOrEmpty()) {
                    itemView.findViewById<AppCompatTextView>(R.id.tvRegNo).text =
                        pointsIdslist[position]?.regnNo
                } else {
                    itemView.findViewById<AppCompatTextView>(R.id.tvRegNo).text =
                        pointsIdslist[position]?.chassisNumber
                }
                // tvCreditPt shows the bare number, while the labels above add the sign and CREDIT
                // or DEBIT.
                itemView.findViewById<AppCompatTextView>(R.id.tvCreditPt).text = points
                itemView.findViewById<AppCompatTextView>(R.id.tvCustId).text =
                    pointsIdslist[position]?.customerId
                // Cleared first so that a recycled card does not keep an earlier row's date when
                // parsing below throws.
                itemView.findViewById<AppCompatTextView>(R.id.tvAppdate).text = ""
                // createdOn must begin with year-month-day digits. parse reads only that prefix,
                // so any trailing time text is ignored. The month name follows the device's
                // default locale. A null or unparsable createdOn throws, and the date view stays
                // empty.
                val inputFormat = SimpleDateFormat("yyyy-MM-dd")
                val outputFormat = SimpleDateFormat("MMM dd, yyyy")
                val date = inputFormat.parse(pointsIdslist[position]?.createdOn)
                if (date != null) {
                    itemView.findViewById<AppCompatTextView>(R.id.tvAppdate).text =
                        outputFormat.format(date)
                }
            }catch (e:Exception){}
        }
    }

    /**
     * Credit-only card: every row gets "+ n CREDIT" whatever its processType.
     */
    private inner class View2ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            try {
                val points = pointsIdslist[position]?.points?.toInt().toString()
                itemView.findViewById<AppCompatTextView>(R.id.tvCreditPointCr).text = "+ ${points} CREDIT"
                if (!pointsIdslist[position]?.regnNo.isNullOrEmpty()) {
                    itemView.findViewById<AppCompatTextView>(R.id.tvRegNoCr).text =
                        pointsIdslist[position]?.regnNo
                } else {
                    itemView.findViewById<AppCompatTextView>(R.id.tvRegNoCr).text =
                        pointsIdslist[position]?.chassisNumber
                }
                itemView.findViewById<AppCompatTextView>(R.id.tvCreditPtCr).text =
                    points
                itemView.findViewById<AppCompatTextView>(R.id.tvCustIdCr).text =
                    pointsIdslist[position]?.customerId
                // Cleared before parsing for the same recycling reason as in View1ViewHolder. The
                // date handling below matches that class.
                itemView.findViewById<AppCompatTextView>(R.id.tvAppdateCr).text = ""
                val inputFormat = SimpleDateFormat("yyyy-MM-dd")
                val outputFormat = SimpleDateFormat("MMM dd, yyyy")
                val date = inputFormat.parse(pointsIdslist[position]?.createdOn)
                if (date != null) {
                    itemView.findViewById<AppCompatTextView>(R.id.tvAppdateCr).text =
                        outputFormat.format(date)
                }
            }catch (e:Exception){}
        }

    }

    /**
     * Debit-only card: every row gets "- n DEBIT" whatever its processType.
     */
    private inner class View3ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            try {
                // Unlike the other holders, points stays Int? here. A null points gives "- null
                // DEBIT" in the label, while tvDebitPtDr gets null and shows no text.
                val points = pointsIdslist[position]?.points?.toInt()
                itemView.findViewById<AppCompatTextView>(R.id.tvDebitPointDr).text = "- ${points} DEBIT"
                if (!pointsIdslist[position]?.regnNo.isNullOrEmpty()) {
                    itemView.findViewById<AppCompatTextView>(R.id.tvRegNoDr).text =
                        pointsIdslist[position]?.regnNo
                } else {
                    itemView.findViewById<AppCompatTextView>(R.id.tvRegNoDr).text =
                        pointsIdslist[position]?.chassisNumber
                }
                itemView.findViewById<AppCompatTextView>(R.id.tvDebitPtDr).text =
                    points?.toString()
                itemView.findViewById<AppCompatTextView>(R.id.tvCustIdDr).text =
                    pointsIdslist[position]?.customerId
                // Cleared before parsing so a recycled card does not show a stale redemption date.
                itemView.findViewById<AppCompatTextView>(R.id.tvRedemdateDr).text = ""
                val inputFormat = SimpleDateFormat("yyyy-MM-dd")
                val outputFormat = SimpleDateFormat("MMM dd, yyyy")
                val date = inputFormat.parse(pointsIdslist[position]?.createdOn)
                if (date != null) {
                    itemView.findViewById<AppCompatTextView>(R.id.tvRedemdateDr).text =
                        outputFormat.format(date)
                }
            }catch (e:Exception){}
        }
    }
}
