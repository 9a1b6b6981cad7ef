/*
 * Binds a list of Alert records to RecyclerView rows that show a vehicle's registration or chassis
 * number, an end date and a day count. mToggleState chooses which date is shown: the AMC expiry
 * date or the MaxTel end date. Tapping the detail text packs the row's fields, with its invoice
 * details as a JSON array string, into an Intent for ViewDetailCommercialActivity. Tapping the
 * checkbox stores the selection on the Alert, reports it through EicherExpiredInterface and
 * EicherLiveInterface, and moves a newly checked row to the top. VOLVO rows show a dialog instead
 * and stay unchecked.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import `in`.here.volvo.android.R
import `in`.here.volvo.android.mySubcription.activity.ViewDetailCommercialActivity
import `in`.here.volvo.android.mySubcription.model.Alert
import `in`.here.volvo.android.utils.DateTimeUtils
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date

/**
 * alertList is held by reference, so moveItemToTop reorders the caller's list in place as well.
 */
class EicherLiveAdapter(
    var countvalue: Int,
    var context: Context,
    var mToggleState: Boolean,
    var alertList: ArrayList<Alert>,
    var clickedPosition: EicherLiveInterface,
    var eicherLiveFragment: Onchecked,
    var eicherExpiredIntrface: EicherExpiredInterface
) :
    RecyclerView.Adapter<EicherLiveAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvSubscriptionDate: TextView = itemView.findViewById(R.id.tvSubscriptionDate)
        var tvDaysLeft: TextView = itemView.findViewById(R.id.tvDaysLeft)
        var vehiclenumber: TextView = itemView.findViewById(R.id.eicherlivetvRegisNo)
        var viewdetail: TextView = itemView.findViewById(R.id.eicherlivetvViewDetail)
        var chkNameEicher: CheckBox = itemView.findViewById(R.id.chkNameEicher)
        var tvDaysRenewal: TextView = itemView.findViewById(R.id.tvDaysRenewal)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.row_eicher_live_items, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        try {
            // Any exception during binding is caught and ignored, so later fields keep whatever
            // the recycled view showed from its previous binding.
            if (alertList.size > 0) {
                val vehicleType = alertList[position].fleetType
                // VOLVO rows are dimmed to 0.3 alpha; the checkbox click handler below refuses to
                // select them.
                if (vehicleType.equals("VOLVO", ignoreCase = true)) {
                    holder.chkNameEicher.alpha = 0.3f
                } else {
                    holder.chkNameEicher.alpha = 1f
                }
                // When true, rows describe AMC expiry: the label, the day count and the shown date
                // all come from amcExpiryDate.
                if (mToggleState) {
                    holder.tvDaysRenewal.text = "Days after Expiry"
                    // amcExpiryDate
                    holder.tvDaysLeft.text =
                        printDifference(alertList[position].amcExpiryDate.toString())
                    holder.tvSubscriptionDate.text =
                        DateTimeUtils.getFormattedDateForPaymentSlash(
                            alertList[position].amcExpiryDate.toString(),
                            context
                        )
                } else {
                    holder.tvDaysRenewal.text = context.resources.getString(R.string.days_left_for_renewal)
                    // MaxTelEndDate
                    holder.tvDaysLeft.text =
                        printDifference(alertList[position].maxTelEndDate.toString())

                    // An empty MaxTel end date shows a padded dash instead of being passed to the
                    // date formatter.
                    if (!alertList[position].maxTelEndDate.equals("")) {
                        holder.tvSubscriptionDate.text =
                            DateTimeUtils.getFormattedDateForPaymentSlash(
                                alertList[position].maxTelEndDate.toString(),
                                context
                            )
                    } else {
                        holder.tvSubscriptionDate.text = "            -"
                    }
                }
                // Falls back to the chassis number when the registration is null or empty.
                if (alertList[position].regNo.isNullOrEmpty()) {
                    holder.vehiclenumber.setText(alertList[position].chassisNo)
                } else {
                    holder.vehiclenumber.setText(alertList[position].regNo)
                }
                // The lambda captures the bind-time position; moveItemToTop calls
                // notifyDataSetChanged, which rebinds rows so they capture their new positions.
                holder.viewdetail.setOnClickListener {
                    val intent = Intent(context, ViewDetailCommercialActivity::class.java)
                    intent.putExtra("countvalue", "0")
                    intent.putExtra("screen", "bottom")
                    intent.putExtra("HEADER_VALUE", "Eicher Live+")
                    intent.putExtra("RegNo", alertList[position].regNo)
                    intent.putExtra("chassisNo", alertList[position].chassisNo)
                    intent.putExtra("modelNo", alertList[position].modelNo)
                    intent.putExtra("dateOfSale", alertList[position].dateOfSale)
                    intent.putExtra(
                        "dayLeftForNextPayment",
                        alertList[position].dayLeftForNextPayment as Serializable
                    )
                    intent.putExtra("startDate", alertList[position].startDate.toString())
                    intent.putExtra("alertDate", alertList[position].alertDate.toString())
                    // Only the date matching the current mode is sent, so the detail screen
                    // receives either amcExpiryDate or maxTelEndDate, never both.
                    if (mToggleState) {
                        intent.putExtra("amcExpiryDate", alertList[position].amcExpiryDate.toString())
                    } else {
                        intent.putExtra(
                            "maxTelEndDate",
                            alertList[position].maxTelEndDate.toString()
                        )
                    }
                    // Reads the day count from the displayed text, such as "12 days ", so the
                    // detail screen shows the same value as the row.
                    intent.putExtra("daysLeft", holder.tvDaysLeft.text.toString())
                    val gson = GsonBuilder().create()
                    // This runs on click, outside the bind's try block. Invoice details that do
                    // not serialize to a JSON array are sent as an empty array.
                    val tree = gson.toJsonTree(alertList[position].invoiceDetails)
                    val list: JsonArray = if (tree.isJsonArray) tree.asJsonArray else JsonArray()
                    intent.putExtra("invoiceDetail", list.toString())
                    context.startActivity(intent)
                }
                holder.chkNameEicher.setOnClickListener {
                    if(alertList[position].fleetType.toString().trim().equals("VOLVO", ignoreCase = true)){
                        showPopup()
                        // Clears the tick the click just set, so a VOLVO row never appears
                        // selected.
                        holder.chkNameEicher.isChecked=false
                    }else {
                        if (holder.chkNameEicher.isChecked) {
                            // The selection is written to the Alert before the row moves, so it
                            // travels with the item and is restored by the isChecked assignment at
                            // the end of bind.
                            alertList[position].isSelected = true
                            eicherExpiredIntrface.onPositionExpiredUpdate(position, true)
                            moveItemToTop(position)
                        } else {
                            alertList[position].isSelected = false
                            eicherExpiredIntrface.onPositionExpiredUpdate(position, false)
                        }
                        // This runs after moveItemToTop, so it receives the row's index from
                        // before the move.
                        clickedPosition.onPositionClicked(position)
                    }
                }
                // Setting isChecked in code does not fire the click listener, so rebinding
                // restores the tick without sending any callbacks.
                holder.chkNameEicher.isChecked = alertList[position].isSelected
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Shows a full-screen dialog with a transparent background. It cannot be dismissed by back or
     * outside touch, only by its go-back button, and it hides txt1 and shows the contact-dealer
     * message.
     */
    private fun showPopup() {
        try {
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.dialogdate)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            dialog.findViewById<AppCompatTextView>(R.id.txt1).visibility = View.GONE
            dialog.findViewById<AppCompatTextView>(R.id.txt).text=context.getString(R.string.contact_dealer_eicherlive)
            dialog.findViewById<AppCompatTextView>(R.id.txt_go_back).setOnClickListener {
                dialog.dismiss()
            }
            dialog.show()
        } catch (e: Exception) {
        }
    }

    fun interface Onchecked {
        fun oncheckedallitem(selectAll: Boolean)
    }

    /**
     * Does nothing for position 0, which is already on top, or for an index outside the list. For
     * example, [A, B, C] with position 2 becomes [C, A, B].
     */
    private fun moveItemToTop(clickedPosition: Int) {
        try {
            if (clickedPosition > 0 && clickedPosition < alertList.size) {
                val alert = alertList.removeAt(clickedPosition)
                alertList.add(0, alert)
                // A full refresh is used because every row between the old position and the top
                // shifts down by one.
                notifyDataSetChanged()
            }
        } catch (e: Exception) {
        }
    }

    fun interface EicherLiveInterface {
        fun onPositionClicked(position: Int)
    }

    fun interface EicherExpiredInterface {
        fun onPositionExpiredUpdate(position: Int, isShow: Boolean)
    }

    /**
     * The list is cast, not copied, so it must be an ArrayList at runtime, and later moves reorder
     * it for the caller too.
     */
    fun refreshData(list: List<Alert>) {
        alertList = list as ArrayList<Alert>
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return alertList.size
    }

    /**
     * Formats the input with DateTimeUtils, then parses it as yyyy-MM-dd. Today is parsed the same
     * way, so both values fall at local midnight. If formatting or parsing fails, the result stays
     * "-".
     */
    private fun printDifference(alertDate: String): String {
        var daysleft = "-"
        val alertdate: String = DateTimeUtils.getFormattedDateForPayment(alertDate, context)
        try {
            val dates = SimpleDateFormat("yyyy-MM-dd")
            val currentDate = SimpleDateFormat("yyyy-MM-dd").format(Date())
            //Date1:
            val date1 = dates.parse(alertdate)
            //Date2:
            val date2 = dates.parse(currentDate)
            //Comparison
            val difference = date1.time - date2.time
            // Divides by 86,400,000 ms per day; the integer division truncates toward zero. A date
            // three days ahead gives "3 days ", and a date two days past gives "-2 days ".
            val numOfDays = difference / (1000 * 60 * 60 * 24)
            daysleft = "$numOfDays days "
        } catch (exception: java.lang.Exception) {
            exception.printStackTrace()
        }
        return daysleft
    }
}
