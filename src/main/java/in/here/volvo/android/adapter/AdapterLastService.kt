/*
 * Fills service history cards from a list of closed job card headers, one card per entry. Each
 * bind reads the entry's fields and writes formatted text into views looked up on the inflated
 * card_service_history layout: a reformatted open date, an order type badge, the job card number,
 * the odometer, an engine hours line for one product case, and dealer details. The View button
 * starts ServiceDetailActivity with the entry's values as extras. The download button hands the
 * job card number to the DownloadInvoice callback supplied by the host. An exception while binding
 * is printed and leaves the card only partly filled.
 */
package `in`.here.volvo.android.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.model.ResponseServiceHistoryNew
import `in`.here.volvo.android.servicehistory.LastServicesActivity
import `in`.here.volvo.android.servicehistory.ServiceDetailActivity

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class AdapterLastService(
    val context: Context?,
    val activity: Activity,
    val list: List<ResponseServiceHistoryNew.ResponseObject.ClosedJobCardHeaderResult>?,
    private val downloadInterface: DownloadInvoice
) : RecyclerView.Adapter<AdapterLastService.ViewHolder>() {


    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.card_service_history,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        // Expects a non-null list; an empty list gives zero rows.
        return list!!.size
    }

    @SuppressLint("ResourceAsColor", "SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        try {
            // Returning early on a null or empty list also smart-casts list to non-null for the
            // rest of the block.
            if (!list.isNullOrEmpty()) {
            } else {
                return
            }
            if (position < list.size) {

                // The click lambdas below capture this entry, and each rebind sets new listeners,
                // so a recycled card never acts on an earlier entry.
                val currentItem = list[position]

                var jcdate = list[position].jobCardOpenDate
                if (jcdate != null) {
                    // Only the part before "T" is used, so a timestamp of the form date-T-time is
                    // reduced to its date.
                    var prasetDate = jcdate.split("T").getOrNull(0)
                    if (prasetDate != null) {
                        val sdfin = SimpleDateFormat("yyyy-MMM-dd", Locale.ENGLISH)
                        val sdfOut = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                        try {
                            // sdfOut parses the yyyy-MM-dd text and sdfin re-formats it with a
                            // three-letter English month. Splitting that on "-" and reordering the
                            // parts turns year, month abbreviation and day into "day month, year".
                            var dateout = sdfOut.parse(prasetDate)
                            if (dateout != null) {
                                val formattedDate = sdfin.format(dateout)
                                var dateArray = formattedDate.split("-")
                                val activityDateTime =
                                    "${dateArray.getOrNull(2)} ${dateArray.getOrNull(1)}, ${dateArray.getOrNull(0)}"
                                holder.itemView.findViewById<AppCompatTextView>(R.id.jcdate).text =
                                    activityDateTime
                            }
                        } catch (parseException: ParseException) {
                            parseException.printStackTrace()
                        }
                    }
                }

                //here the order type of the service is shown
                var ordertypedescription = list[position].ordertypedescription
                if (ordertypedescription != null) {

                    holder.itemView.findViewById<AppCompatTextView>(R.id.free_ser_tv)
                        .text = ordertypedescription
                    // The match is case-insensitive: "Free Service" or "Free Services" gets the
                    // dark green badge, and any other type gets the dark orange one.
                    if (ordertypedescription.equals("Free Service", true) || ordertypedescription.equals("Free Services", true)) {
                        holder.itemView.findViewById<AppCompatTextView>(R.id.free_ser_tv)
                            .setBackgroundResource(R.drawable.darkgreenrect)
                    } else {
                        holder.itemView.findViewById<AppCompatTextView>(R.id.free_ser_tv)
                            .setBackgroundResource(R.drawable.rectorangedark)
                    }

                } else {
                    // Clearing both the text and the background (resource 0 removes it) keeps a
                    // recycled card from showing the previous entry's badge.
                    holder.itemView.findViewById<AppCompatTextView>(R.id.free_ser_tv).text = ""
                    holder.itemView.findViewById<AppCompatTextView>(R.id.free_ser_tv).setBackgroundResource(0)
                }
                var jcnumber = list[position].jobCardNumber
                if (jcnumber != null) {
                    holder.itemView.findViewById<AppCompatTextView>(R.id.jcno)
                        .text = jcnumber
                } else {
                    holder.itemView.findViewById<AppCompatTextView>(R.id.jcno).text = ""
                }
                var odometer = list[position].odometer
                if (odometer != null) {
                    // Shows the raw odometer value, a space, then the txt_km string, so an
                    // odometer of 1200 becomes "1200" followed by that string.
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tvodometer)
                        .text = "$odometer ${context?.resources?.getString(R.string.txt_km)}"
                } else {
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tvodometer).text = ""
                }

                var objectfert = list[position].fertCode
                if (objectfert != null) {
                    if (!objectfert.productSegment.isNullOrBlank() && !list[position].mileageUnit.isNullOrBlank()) {
                        // Engine hours show only when the product segment is exactly "TIPP" and
                        // the mileage unit is "H". The odometer value is then read as hours, so
                        // 850 shows "850 Hrs". Every other case, including a missing fertCode or
                        // blank fields, hides both the label and the value views.
                        if (objectfert.productSegment == "TIPP" && list[position].mileageUnit == "H") {
                            holder.itemView.findViewById<AppCompatTextView>(R.id.tvEngineHours).text =
                                "${list[position].odometer} Hrs"
                            holder.itemView.findViewById<AppCompatTextView>(R.id.tvEngineHour).visibility =
                                View.VISIBLE
                            holder.itemView.findViewById<AppCompatTextView>(R.id.tvEngineHours).visibility =
                                View.VISIBLE
                        } else {
                            holder.itemView.findViewById<AppCompatTextView>(R.id.tvEngineHour).visibility =
                                View.GONE
                            holder.itemView.findViewById<AppCompatTextView>(R.id.tvEngineHours).visibility =
                                View.GONE
                        }
                    } else {
                        holder.itemView.findViewById<AppCompatTextView>(R.id.tvEngineHour).visibility =
                            View.GONE
                        holder.itemView.findViewById<AppCompatTextView>(R.id.tvEngineHours).visibility =
                            View.GONE
                    }
                } else {
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tvEngineHour).visibility =
                        View.GONE
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tvEngineHours).visibility =
                        View.GONE
                }

                var objectDealear = list[position].dealer
                if (objectDealear != null) {
                    // Missing dealer fields become empty strings, giving "name (code)" on one line
                    // and the address on the next, or "()" and a blank line when all three are
                    // absent.
                    val dealerName = objectDealear.dealerName ?: ""
                    val dealerCode = objectDealear.dealerCode ?: ""
                    val address = objectDealear.address ?: ""
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tvdealernamecode)
                        .text = "${dealerName} (${dealerCode})\n$address"
                } else {
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tvdealernamecode).text = ""
                }


                holder.itemView.findViewById<RelativeLayout>(R.id.btnView)
                    .setOnClickListener {
                        //open the service details screen
                        var intent = Intent(context, ServiceDetailActivity::class.java)
                        // Text extras default to empty strings when absent. The labour, lubricant,
                        // warranty and total amounts are passed as the entry holds them.
                        intent.putExtra("jcNo", currentItem.jobCardNumber ?: "")
                        intent.putExtra("chassyNo", currentItem.vehicleChassisNo ?: "")
                        intent.putExtra("jcCreateDate", currentItem.jobCardOpenDate ?: "")
                        intent.putExtra("jcBillingDate", currentItem.jcInvoiceDay ?: "")
                        intent.putExtra("installDate", currentItem.dateOfInstallation ?: "")
                        intent.putExtra("serviceAdvName", currentItem.servicAdvName ?: "")
                        intent.putExtra(
                            "serviceAdvMob",
                            currentItem.serviceAdvMobileNo ?: ""
                        )
                        intent.putExtra(
                            "odometer",
                            currentItem.odometer ?: ""
                        )
                        intent.putExtra("partamt", currentItem.partTranValue ?: "")
                        intent.putExtra("Labouramt", currentItem.labourTranValue)
                        intent.putExtra("lubricantAmt", currentItem.lubeTranValue)
                        intent.putExtra("underwraantyamt", currentItem.underWarrantyAmt)
                        intent.putExtra("totalAmt", currentItem.totalCostCust)
                        // The cast requires the adapter's context to be a LastServicesActivity,
                        // whose countvalue is forwarded to the detail screen.
                        intent.putExtra("countvalue", (context as LastServicesActivity).countvalue)
                        // Builds one dealer line as "name, address", then a second line from the
                        // contact string resource and the dealer's number.
                        intent.putExtra(
                            "dealeraddCode",
                            "${currentItem.dealer?.dealerName}, ${currentItem.dealer?.address}\n${context?.resources?.getString(R.string.contact)}: ${currentItem.dealer?.contactNo}"
                        )

                        // If context is null, the safe call skips the start and no screen opens.
                        context?.startActivity(intent)

                    }

                // An entry without a job card number still triggers the callback, with an empty
                // string as the id.
                holder.itemView.findViewById<RelativeLayout>(R.id.btnDownloadInvoice)
                    .setOnClickListener {
                        //this callback interface for when to click download button
                        downloadInterface.downloadInvoice(currentItem.jobCardNumber ?: "")
                    }
            }

        } catch (e: Exception) {
            // Errors are only printed, so views set before the failure keep their new values and
            // later ones keep whatever the recycled card held.
            e.printStackTrace()
        }


    }

    /**
     * Implemented by the host to download an invoice; id receives the tapped card's job card
     * number, or an empty string, and is never null.
     */
    interface DownloadInvoice {
        fun downloadInvoice(id: String)
    }
}
