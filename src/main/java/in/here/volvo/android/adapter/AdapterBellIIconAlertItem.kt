/*
 * Binds a list of AlertResponse records into rows of one layout for a RecyclerView and reports
 * checkbox changes to a caller-supplied listener. The tab string given at construction picks one
 * branch of onBindViewHolder, and that branch decides which row views are visible, which fields
 * fill them, and which icon and colour strip the row gets. Rows read each record directly from
 * listOfAlert, and checking a box writes back into the same records. That list is shared with
 * whoever passed it in through the constructor, refreshData or refreshDataAdd. Epoch-millisecond
 * values and yyyy-MM-dd strings are turned into display text by the private date helpers at the
 * bottom.
 */
package `in`.here.volvo.android.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import `in`.here.volvo.android.R
import `in`.here.volvo.android.bell_Icon.model.AlertResponse
import `in`.here.volvo.android.utils.DateTimeUtils
import `in`.here.volvo.android.utils.VECVTextUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The tab value must exactly match one of the literals tested in onBindViewHolder; any other value
 * still fills the common fields but skips every tab-specific branch. isActiveuserRole decides
 * whether checkbox taps are kept or undone.
 */
class AdapterBellIIconAlertItem(
    val context: Context?,
    var listOfAlert: ArrayList<AlertResponse>?,
    val selectedTab: String,
    val isActiveuserRole: Boolean,
    val mycliListnerThis: ListenerClickCheckBox,
) :
    RecyclerView.Adapter<AdapterBellIIconAlertItem.ViewHolder>() {
    /**
     * Nullable copy of the constructor listener, assigned on every bind and dereferenced with !!
     * inside the checkbox callback, so it is always set before a row can be tapped.
     */
    var mycliListner: ListenerClickCheckBox? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.itme_alert_all, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        // The list must be non-null whenever RecyclerView asks for the count, since !! throws
        // otherwise; refreshData keeps the list non-null.
        return listOfAlert!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Re-copies the constructor listener into the field each bind; it has the same value every
        // time.
        mycliListner = mycliListnerThis
        // The registration number wins when present; otherwise the chassis number is shown, and
        // with both missing the text is set to null, which TextView shows as empty.
        var regno = listOfAlert?.get(position)?.regNo
        if (!regno.isNullOrEmpty()) {
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_service_type)
                .setText(regno)
        } else {
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_service_type)
                .setText(listOfAlert?.get(position)?.chassisNo)
        }
        // Unlike the registration field, a missing model falls back to the literal "NA" rather
        // than another field.
        var model = listOfAlert?.get(position)?.modelNo
        if (!model.isNullOrEmpty()) {
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_alertModel).text = model
        } else {
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_alertModel).text = "NA"
        }
        // The same registration/chassis and model values are copied into a second pair of views
        // inside rl_moblizeReg, which is only made visible in the Smart Solutions branch.
        if (!regno.isNullOrEmpty()) {
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_moblizeReg).text = regno
        } else {
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_moblizeReg)
                .setText(listOfAlert?.get(position)?.chassisNo)
        }
        if (!model.isNullOrEmpty()) {
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_moblizeModel).text = model
        } else {
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_moblizeModel).text = "NA"
        }
        // Sets the initial state of the ivEicherlive badge from the contract flag: visible only
        // for true, hidden for false or null. Later tab branches may overwrite this visibility,
        // and the last write wins.
        val elStatus = listOfAlert?.get(position)?.elContractStatus
        if (elStatus != null) {
            if (elStatus == true) {
                holder.itemView.findViewById<ImageView>(R.id.ivEicherlive).setVisibility(View.VISIBLE)
            } else {
                holder.itemView.findViewById<ImageView>(R.id.ivEicherlive).setVisibility(View.GONE)
            }
        } else {
            holder.itemView.findViewById<ImageView>(R.id.ivEicherlive).setVisibility(View.GONE)
        }
        // The old callback is removed before isChecked is restored from the record, because
        // setting isChecked would otherwise fire the callback still attached from an earlier bind.
        // That would rewrite the record and notify the listener for a change the user never made.
        holder.itemView.findViewById<CheckBox>(R.id.selectOneItemCheckBoxAlert)
            .setOnCheckedChangeListener(null)
        // Both "Check" and "AllCheck" show as ticked. The callback below only ever writes "Check"
        // or "", so "AllCheck" has to come from whoever fills the list.
        val uniqueidselected = listOfAlert?.get(position)?.uniqueIdSelected
        if (!uniqueidselected.isNullOrEmpty()) {
            holder.itemView.findViewById<CheckBox>(R.id.selectOneItemCheckBoxAlert).isChecked =
                uniqueidselected == "Check" || uniqueidselected == "AllCheck"
        } else {
            holder.itemView.findViewById<CheckBox>(R.id.selectOneItemCheckBoxAlert).isChecked = false
        }
        // Every branch below starts by setting the visibility of the views it relies on, and later
        // writes override the common fields filled above.
        if (selectedTab == "EL") {
            holder.itemView.findViewById<RelativeLayout>(R.id.rl_moblizeReg).setVisibility(View.GONE)
            holder.itemView.findViewById<View>(R.id.viewSeprator).setVisibility(View.VISIBLE)
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_service_name)
                .setVisibility(View.VISIBLE)
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_alertModel).setVisibility(View.VISIBLE)
            // In this branch the badge depends on planName instead of the contract flag: if
            // planName is null the badge is hidden; "PLATINUM" and "SILVER" load their own
            // drawables; any other non-null value, including an empty string, loads the third
            // drawable. Glide needs a non-null context here.
            val platinum = listOfAlert?.get(position)?.planName
            if (platinum != null) {
                holder.itemView.findViewById<ImageView>(R.id.ivEicherlive).setVisibility(View.VISIBLE)
                if (platinum == "PLATINUM") {
                    Glide.with(context!!)
                        .load(R.drawable.latest_platinumicon)
                        .into(holder.itemView.findViewById(R.id.ivEicherlive))
                } else if (platinum == "SILVER") {
                    Glide.with(context!!)
                        .load(R.drawable.latest_gpsicon)
                        .into(holder.itemView.findViewById(R.id.ivEicherlive))
                } else {
                    Glide.with(context!!)
                        .load(R.drawable.new_eicher_gold)
                        .into(holder.itemView.findViewById(R.id.ivEicherlive))
                }
            } else {
                holder.itemView.findViewById<ImageView>(R.id.ivEicherlive).setVisibility(View.GONE)
            }
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_alLocation).setVisibility(View.VISIBLE)
            holder.itemView.findViewById<ImageView>(R.id.iv_small_alret_logo_location)
                .setVisibility(View.VISIBLE)
            holder.itemView.findViewById<View>(R.id.viewSepratorDate).setVisibility(View.VISIBLE)
            holder.itemView.findViewById<ImageView>(R.id.iv_small_alret_logo_time)
                .setVisibility(View.VISIBLE)
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_alertTime).setVisibility(View.VISIBLE)
            // An empty or missing subtype shows "-" so the row never keeps stale text from a
            // previous bind.
            var serviceNames = listOfAlert?.get(position)?.alertSubType
            if (!serviceNames.isNullOrEmpty()) {
                holder.itemView.findViewById<AppCompatTextView>(R.id.tv_service_name)
                    .setText(serviceNames)
            } else {
                holder.itemView.findViewById<AppCompatTextView>(R.id.tv_service_name).setText("-")
            }
            val location = listOfAlert?.get(position)?.location
            if (!location.isNullOrEmpty()) {
                holder.itemView.findViewById<AppCompatTextView>(R.id.tv_alLocation)
                    .setText(location)
            } else {
                holder.itemView.findViewById<AppCompatTextView>(R.id.tv_alLocation).text = "-"
            }
            // alertTime is a numeric epoch-millisecond value. Its string form goes to the date
            // helper for the date line, and the raw number goes to Date for the clock line.
            val times = listOfAlert?.get(position)?.alertTime
            if (times != null) {
                holder.itemView.findViewById<AppCompatTextView>(R.id.tv_alDate)
                    .setText(timestampToDateTimeCustomMonthFirstWithNoTime(times.toString()).toString())
            } else {
                holder.itemView.findViewById<AppCompatTextView>(R.id.tv_alDate).text = "-"
            }
            // "hh:mm a" gives a 12-hour clock with the default locale's AM/PM marker. The Smart
            // Solutions branch formats its time through timestampToTimeCustom instead.
            if (times != null) {
                val date = Date(times)
                val format: SimpleDateFormat = SimpleDateFormat(
                    "hh:mm a",
                    Locale.getDefault()
                )
                val formattedTime: String = format.format(date)
                Log.d("timestamp", times.toString())
                holder.itemView.findViewById<AppCompatTextView>(R.id.tv_alertTime)
                    .setText(formattedTime)
            } else {
                holder.itemView.findViewById<AppCompatTextView>(R.id.tv_alertTime).setText("-")
            }
            // Each known alert type gets a fixed strip colour and icon. An empty or null type
            // falls back to the same pair as "Driving Behaviour". A non-empty type that matches no
            // case changes neither, so the row keeps whatever the layout or an earlier bind set.
            val alertType = listOfAlert?.get(position)?.alertType
            if (!alertType.isNullOrEmpty()) {
                when (alertType) {
                    "Driving Behaviour" -> {
                        holder.itemView.findViewById<View>(R.id.viewHorizontal)
                            .setBackgroundResource(R.color.reverse_natural_btn)
                        holder.itemView.findViewById<ImageView>(R.id.iv_small_alret_logo)
                            .setBackgroundResource(R.drawable.alert_type_one)
                    }

                    "Fuel" -> {
                        holder.itemView.findViewById<View>(R.id.viewHorizontal)
                            .setBackgroundResource(R.color.orange)
                        holder.itemView.findViewById<ImageView>(R.id.iv_small_alret_logo)
                            .setBackgroundResource(R.drawable.ic_gas_station_sensor)
                    }

                    "Predictive Uptime" -> {
                        holder.itemView.findViewById<View?>(R.id.viewHorizontal)
                            .setBackgroundResource(R.color.green)
                        holder.itemView.findViewById<ImageView>(R.id.iv_small_alret_logo)
                            .setBackgroundResource(R.drawable.alert_type_uptime)
                    }

                    "Geofence" -> {
                        holder.itemView.findViewById<ImageView>(R.id.iv_small_alret_logo)
                            .setBackgroundResource(R.drawable.geo_exit_alert)
                        holder.itemView.findViewById<View?>(R.id.viewHorizontal)
                            .setBackgroundResource(R.color.red)
                    }
                }
            } else {
                holder.itemView.findViewById<View>(R.id.viewHorizontal)
                    .setBackgroundResource(R.color.reverse_natural_btn)
                holder.itemView.findViewById<ImageView>(R.id.iv_small_alret_logo)
                    .setBackgroundResource(R.drawable.alert_type_one)
            }
        } else if (selectedTab == "AM") {
            // Hides the date-time separator, time icon and time text, so this tab shows only the
            // service line, the location line and the date line.
            holder.itemView.findViewById<RelativeLayout>(R.id.rl_moblizeReg).setVisibility(View.GONE)
            holder.itemView.findViewById<View>(R.id.viewSeprator).setVisibility(View.VISIBLE)
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_service_name)
                .setVisibility(View.VISIBLE)
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_alertModel).setVisibility(View.VISIBLE)
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_alLocation).setVisibility(View.VISIBLE)
            holder.itemView.findViewById<ImageView>(R.id.iv_small_alret_logo_location)
                .setVisibility(View.VISIBLE)
            holder.itemView.findViewById<View>(R.id.viewSepratorDate).setVisibility(View.GONE)
            holder.itemView.findViewById<ImageView>(R.id.iv_small_alret_logo_time)
                .setVisibility(View.GONE)
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_alertTime).setVisibility(View.GONE)
            // Only the exact value "Breakdown" takes the first path. Any other non-empty subtype
            // shows service details instead, and an empty subtype only sets the fallback icon and
            // colour.
            var serviceNames = listOfAlert?.get(position)?.alertSubType
            if (!serviceNames.isNullOrEmpty()) {
                if (serviceNames == "Breakdown") {
                    if (!serviceNames.isNullOrEmpty()) {
                        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_service_name)
                            .setText(serviceNames)
                    } else {
                        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_service_name).text =
                            "-"
                    }
                    holder.itemView.findViewById<ImageView>(R.id.iv_small_alret_logo)
                        .setBackgroundResource(R.drawable.alert_am_two)
                    holder.itemView.findViewById<ImageView>(R.id.iv_small_alret_logo_date)
                        .setVisibility(View.GONE)
                    holder.itemView.findViewById<ImageView>(R.id.iv_small_alret_logo_time)
                        .setVisibility(View.GONE)
                    holder.itemView.findViewById<ImageView>(R.id.iv_small_alret_logo_location)
                        .setVisibility(View.GONE)
                    holder.itemView.findViewById<View>(R.id.viewHorizontal)
                        .setBackgroundResource(R.color.orange)
                    // In the breakdown path the location line holds the breakdown status, and the
                    // date line holds "Ticket No.: " followed by uniqueId, or "-" after the prefix
                    // when uniqueId is missing.
                    var breakdownStatus = listOfAlert?.get(position)?.breakdownStatus
                    if (!breakdownStatus.isNullOrEmpty()) {
                        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_alLocation)
                            .setText(breakdownStatus)
                    } else {
                        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_alLocation).text =
                            "-"
                    }
                    var ticketNo = listOfAlert?.get(position)?.uniqueId
                    if (!ticketNo.isNullOrEmpty()) {
                        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_alDate)
                            .setText("Ticket No.: ".plus(ticketNo))
                    } else {
                        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_alDate).text =
                            "Ticket No.: -"
                    }
                } else {
                    // The headline comes from serviceType rather than the subtype, so two rows
                    // with different subtypes can show the same title.
                    val serviceType = listOfAlert?.get(position)?.serviceType
                    if (!serviceType.isNullOrEmpty()) {
                        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_service_name)
                            .setText(serviceType)
                    } else {
                        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_service_name).text =
                            "-"
                    }
                    holder.itemView.findViewById<ImageView>(R.id.iv_small_alret_logo)
                        .setBackgroundResource(R.drawable.ic_alert_hand)
                    holder.itemView.findViewById<ImageView>(R.id.iv_small_alret_logo_time)
                        .setVisibility(View.GONE)
                    holder.itemView.findViewById<ImageView>(R.id.iv_small_alret_logo_location)
                        .setVisibility(View.GONE)
                    holder.itemView.findViewById<ImageView>(R.id.iv_small_alret_logo_date)
                        .setVisibility(View.VISIBLE)
                    // lastOdometer is shown as text with " Kms" appended, so "12000" becomes
                    // "12000 Kms"; it is not parsed as a number here.
                    val uptime = listOfAlert?.get(position)?.lastOdometer
                    if (!uptime.isNullOrEmpty()) {
                        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_alDate)
                            .setText(uptime.plus(" Kms"))
                    } else {
                        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_alDate).text = "-"
                    }
                    // lastServiceDate is expected as yyyy-MM-dd. millisecondsRetrun turns it into
                    // local-midnight milliseconds, and the date helper formats that as "Last
                    // Service: " plus month, day and year. An unparsable string becomes 0 and is
                    // formatted as the epoch day.
                    val lastDate = listOfAlert?.get(position)?.lastServiceDate
                    if (!lastDate.isNullOrEmpty()) {
                        val times = millisecondsRetrun(lastDate)
                        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_alLocation)
                            .setText(
                                "Last Service: ".plus(
                                    timestampToDateTimeCustomMonthFirstWithNoTime(
                                        times.toString()
                                    )
                                )
                            )
                    } else {
                        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_alLocation)
                            .setText("-")
                    }
                    holder.itemView.findViewById<View>(R.id.viewHorizontal)
                        .setBackgroundResource(R.color.reverse_natural_btn)
                }
            } else {
                holder.itemView.findViewById<ImageView>(R.id.iv_small_alret_logo)
                    .setBackgroundResource(R.drawable.alert_am_two)
                holder.itemView.findViewById<View>(R.id.viewHorizontal)
                    .setBackgroundResource(R.color.reverse_natural_btn)
            }
        } else if (selectedTab == "PAYMENT") {
            // Hides the location and time views, leaving the service line and an expiry line on
            // the date view.
            holder.itemView.findViewById<RelativeLayout>(R.id.rl_moblizeReg).setVisibility(View.GONE)
            holder.itemView.findViewById<View>(R.id.viewSeprator).setVisibility(View.VISIBLE)
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_service_name)
                .setVisibility(View.VISIBLE)
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_alertModel).setVisibility(View.VISIBLE)
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_alLocation).setVisibility(View.GONE)
            holder.itemView.findViewById<ImageView>(R.id.iv_small_alret_logo_location)
                .setVisibility(View.GONE)
            holder.itemView.findViewById<View>(R.id.viewSepratorDate).setVisibility(View.GONE)
            holder.itemView.findViewById<ImageView>(R.id.iv_small_alret_logo_time)
                .setVisibility(View.GONE)
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_alertTime).setVisibility(View.GONE)
            var serviceNames = listOfAlert?.get(position)?.alertSubType
            if (!serviceNames.isNullOrEmpty()) {
                // A subtype containing "Live" anywhere is shown with " +" appended, so "X Live"
                // displays as "X Live +". The exact-match checks further down still compare
                // against the unmodified value.
                if (serviceNames.contains("Live")) {
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tv_service_name)
                        .setText(serviceNames + " +")
                } else {
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tv_service_name)
                        .setText(serviceNames)
                }
            } else {
                holder.itemView.findViewById<AppCompatTextView>(R.id.tv_service_name).text = "-"
            }
            // expiryDate is read here as a yyyy-MM-dd string and converted through
            // millisecondsRetrun before formatting, then shown after the "Expiration Date: "
            // prefix.
            val date = listOfAlert?.get(position)?.expiryDate
            if (date != null) {
                val times = millisecondsRetrun(date)
                holder.itemView.findViewById<AppCompatTextView>(R.id.tv_alDate).setText(
                    "Expiration Date: ".plus(
                        timestampToDateTimeCustomMonthFirstWithNoTime(
                            times.toString()
                        )
                    )
                )
            } else {
                holder.itemView.findViewById<AppCompatTextView>(R.id.tv_alDate)
                    .setText("Expiration Date: -")
            }
            // The icon, strip colour and badge are chosen by exact subtype. "AMC" gets green and
            // hides the badge; the second literal shows the badge; any other value gets orange and
            // hides it. When the subtype is empty the badge keeps the state set from
            // elContractStatus.
            if (!serviceNames.isNullOrEmpty()) {
                if (serviceNames == "AMC") {
                    holder.itemView.findViewById<ImageView>(R.id.iv_small_alret_logo)
                        .setBackgroundResource(R.drawable.alert_type_payment_three)
                    holder.itemView.findViewById<View>(R.id.viewHorizontal)
                        .setBackgroundResource(R.color.green)
                    holder.itemView.findViewById<ImageView>(R.id.ivEicherlive).setVisibility(View.GONE)
                } else if (serviceNames == "Eicher Live") {
                    holder.itemView.findViewById<ImageView>(R.id.ivEicherlive).setVisibility(View.VISIBLE)
                    holder.itemView.findViewById<ImageView>(R.id.iv_small_alret_logo)
                        .setBackgroundResource(R.drawable.el_alert_icon)
                    holder.itemView.findViewById<View>(R.id.viewHorizontal)
                        .setBackgroundResource(R.color.reverse_natural_btn)
                } else {
                    holder.itemView.findViewById<ImageView>(R.id.ivEicherlive).setVisibility(View.GONE)
                    holder.itemView.findViewById<ImageView>(R.id.iv_small_alret_logo)
                        .setBackgroundResource(R.drawable.alert_type_payment_one)
                    holder.itemView.findViewById<View>(R.id.viewHorizontal)
                        .setBackgroundResource(R.color.orange)
                }
            } else {
                holder.itemView.findViewById<ImageView>(R.id.iv_small_alret_logo)
                    .setBackgroundResource(R.drawable.alert_am_two)
                holder.itemView.findViewById<View>(R.id.viewHorizontal)
                    .setBackgroundResource(R.color.orange)
            }
        } else if (selectedTab == "CONSENT") {
            // This tab forces the badge visible regardless of the contract flag and hides the
            // location and time views.
            holder.itemView.findViewById<RelativeLayout>(R.id.rl_moblizeReg).setVisibility(View.GONE)
            holder.itemView.findViewById<View>(R.id.viewSeprator).setVisibility(View.VISIBLE)
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_service_name)
                .setVisibility(View.VISIBLE)
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_alertModel).setVisibility(View.VISIBLE)
            holder.itemView.findViewById<ImageView>(R.id.ivEicherlive).setVisibility(View.VISIBLE)
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_alLocation).setVisibility(View.GONE)
            holder.itemView.findViewById<ImageView>(R.id.iv_small_alret_logo_location)
                .setVisibility(View.GONE)
            holder.itemView.findViewById<View>(R.id.viewSepratorDate).setVisibility(View.GONE)
            holder.itemView.findViewById<ImageView>(R.id.iv_small_alret_logo_time)
                .setVisibility(View.GONE)
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_alertTime).setVisibility(View.GONE)
            var serviceNames = listOfAlert?.get(position)?.alertSubType
            if (!serviceNames.isNullOrEmpty()) {
                holder.itemView.findViewById<AppCompatTextView>(R.id.tv_service_name)
                    .setText(serviceNames)
            } else {
                holder.itemView.findViewById<AppCompatTextView>(R.id.tv_service_name).text = "-"
            }
            if (!serviceNames.isNullOrEmpty()) {
                // Only the exact value "TELEMATICS" reads expiryDate. Every other subtype reads
                // lastOdometer. In both cases the string goes straight to the date helper, so it
                // must already hold epoch milliseconds as digits, because toLong is applied to it.
                // The helper returns "NA" for the text "null".
                if (serviceNames == "TELEMATICS") {
                    var telemticsDate = listOfAlert?.get(position)?.expiryDate
                    if (telemticsDate != null) {
                        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_alDate).setText(
                            "Date: ".plus(
                                timestampToDateTimeCustomMonthFirstWithNoTime(
                                    telemticsDate
                                )
                            )
                        )
                    } else {
                        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_alDate).text = "-"
                    }
                    holder.itemView.findViewById<ImageView>(R.id.iv_small_alret_logo)
                        .setBackgroundResource(R.drawable.alert_tele_icon)
                    holder.itemView.findViewById<View>(R.id.viewHorizontal)
                        .setBackgroundResource(R.color.reverse_natural_btn)
                } else {
                    var telemticsDate = listOfAlert?.get(position)?.lastOdometer
                    if (telemticsDate != null) {
                        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_alDate)
                            .setText(
                                "Date: ".plus(
                                    timestampToDateTimeCustomMonthFirstWithNoTime(
                                        telemticsDate
                                    )
                                )
                            )
                    } else {
                        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_alDate).text = "-"
                    }
                    holder.itemView.findViewById<ImageView>(R.id.iv_small_alret_logo)
                        .setBackgroundResource(R.drawable.concent_icon_alert)
                    holder.itemView.findViewById<View>(R.id.viewHorizontal)
                        .setBackgroundResource(R.color.green)
                }
            } else {
                holder.itemView.findViewById<ImageView>(R.id.iv_small_alret_logo)
                    .setBackgroundResource(R.drawable.alert_tele_icon)
                holder.itemView.findViewById<View>(R.id.viewHorizontal)
                    .setBackgroundResource(R.color.reverse_natural_btn)
            }
        } else if (selectedTab == "Smart Solutions") {
            // This is the only branch that shows rl_moblizeReg. It hides the model text, location
            // text and service name, and it writes the subtype into tv_service_type, replacing the
            // registration or chassis set at the top. The registration and chassis remain visible
            // through tv_moblizeReg.
            holder.itemView.findViewById<RelativeLayout>(R.id.rl_moblizeReg).setVisibility(View.VISIBLE)
            holder.itemView.findViewById<View>(R.id.viewSeprator).setVisibility(View.GONE)
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_alertModel).setVisibility(View.GONE)
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_alLocation).setVisibility(View.GONE)
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_service_name)
                .setVisibility(View.GONE)
            holder.itemView.findViewById<ImageView>(R.id.iv_small_alret_logo_location)
                .setVisibility(View.GONE)
            holder.itemView.findViewById<View>(R.id.viewSepratorDate).setVisibility(View.VISIBLE)
            holder.itemView.findViewById<ImageView>(R.id.iv_small_alret_logo_time)
                .setVisibility(View.VISIBLE)
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_alertTime)
                .setVisibility(View.VISIBLE)
            var serviceNames = listOfAlert?.get(position)?.alertSubType
            if (!serviceNames.isNullOrEmpty()) {
                holder.itemView.findViewById<AppCompatTextView>(R.id.tv_service_type)
                    .setText(serviceNames)
            } else {
                holder.itemView.findViewById<AppCompatTextView>(R.id.tv_service_type).text = "-"
            }
            // The date line uses the same month-day-year helper as the other branches, and the
            // time line uses timestampToTimeCustom on the same alertTime value.
            val times = listOfAlert?.get(position)?.alertTime
            if (times != null) {
                holder.itemView.findViewById<AppCompatTextView>(R.id.tv_alDate)
                    .setText(timestampToDateTimeCustomMonthFirstWithNoTime(times.toString()).toString())
            } else {
                holder.itemView.findViewById<AppCompatTextView>(R.id.tv_alDate).text = "-"
            }
            if (times != null) {
                holder.itemView.findViewById<AppCompatTextView>(R.id.tv_alertTime)
                    .setText(timestampToTimeCustom(times.toString()))
            } else {
                holder.itemView.findViewById<AppCompatTextView>(R.id.tv_alertTime).text = "-"
            }
            // Sets a neutral strip first, then the subtype check below overwrites it in every
            // case, so the final colour always comes from that check.
            holder.itemView.findViewById<View>(R.id.viewHorizontal)
                .setBackgroundResource(R.color.reverse_natural_btn)
            if (!serviceNames.isNullOrEmpty()) {
                // A subtype containing "un" or "Un" anywhere gets the red cross icon. Anything
                // else, and an empty subtype, gets the green lock icon.
                if (serviceNames.contains("un")) {
                    holder.itemView.findViewById<ImageView>(R.id.iv_small_alret_logo)
                        .setBackgroundResource(R.drawable.vehicle_mobilze_cross)
                    holder.itemView.findViewById<View>(R.id.viewHorizontal)
                        .setBackgroundResource(R.color.red)
                } else if (serviceNames.contains("Un")) {
                    holder.itemView.findViewById<ImageView>(R.id.iv_small_alret_logo)
                        .setBackgroundResource(R.drawable.vehicle_mobilze_cross)
                    holder.itemView.findViewById<View>(R.id.viewHorizontal)
                        .setBackgroundResource(R.color.red)
                } else {
                    holder.itemView.findViewById<View>(R.id.viewHorizontal)
                        .setBackgroundResource(R.color.green)
                    holder.itemView.findViewById<ImageView>(R.id.iv_small_alret_logo)
                        .setBackgroundResource(R.drawable.truck_lock)
                }
            } else {
                holder.itemView.findViewById<View>(R.id.viewHorizontal)
                    .setBackgroundResource(R.color.green)
                holder.itemView.findViewById<ImageView>(R.id.iv_small_alret_logo)
                    .setBackgroundResource(R.drawable.truck_lock)
            }
        }

        // The callback captures this bind's position, which stays correct because each position
        // has its own view type and holder.
        holder.itemView.findViewById<CheckBox>(R.id.selectOneItemCheckBoxAlert)
            .setOnCheckedChangeListener { _, isChecked ->
                if (isActiveuserRole) {
                    if (isChecked) {
                        // Records the tick in the shared list object itself so a rebind, and the
                        // listener, see the same state; unticking stores an empty string, which
                        // the bind code reads as unchecked.
                        listOfAlert!![position].uniqueIdSelected = "Check"
                    } else {
                        listOfAlert!![position].uniqueIdSelected = ""
                    }
                    // Passes the whole list rather than the single record, so the listener can
                    // inspect every row's selection state.
                    mycliListner!!.onCatClick(listOfAlert, isChecked, position)
                } else {
                    (holder.itemView.findViewById(R.id.selectOneItemCheckBoxAlert) as CheckBox).setChecked(
                        false
                    )
                }
            }
    }

    /**
     * Replaces the list reference with the caller's list, without copying it. The argument must be
     * non-null because of !!, and notifyDataSetChanged redraws every row.
     */
    fun refreshData(listOfAlert: ArrayList<AlertResponse>?) {
        this.listOfAlert = listOfAlert!!
        notifyDataSetChanged()
    }

    /**
     * Appends into the current list object, which is also the list last handed over by the caller.
     * A null argument adds nothing, and so does a null current list, but notifyDataSetChanged
     * still runs.
     */
    fun refreshDataAdd(listOfAlert: ArrayList<AlertResponse>?) {
        if (listOfAlert != null) {
            this.listOfAlert?.addAll(listOfAlert)
        }
        notifyDataSetChanged()
    }

    /**
     * Formats epoch milliseconds as a clock string. Both null and the literal text "null" return
     * "NA", while any other non-numeric text makes toLong throw.
     */
    fun timestampToTimeCustom(stringDate: String?): String {
        if (!stringDate.isNullOrEmpty() && stringDate != "null") {
            // The calendar comes from Calendar.getInstance, so the fields below use the device's
            // default time zone.
            val timestamp = stringDate!!.toLong()
            val date = Date(timestamp)
            val calendar = Calendar.getInstance()
            calendar.time = date
            val day = calendar[Calendar.DAY_OF_MONTH]
            // HOUR_OF_DAY yields 0 to 23, not a 12-hour value. The A.M./P.M. suffix comes
            // separately from AM_PM, where 0 means before noon.
            val hours = calendar[Calendar.HOUR_OF_DAY]
            val minutes = calendar[Calendar.MINUTE]
            val ampm = calendar[Calendar.AM_PM]
            var timesTatus = if (ampm == 0) {
                "A.M."
            } else {
                "P.M."
            }

            // day_ is zero-padded (7 / 10 == 0 gives "07") but is not part of the returned string.
            var day_ = "" + day
            if (day / 10 == 0) {
                day_ = "0$day_"
            }

            // Hours and minutes each go through VECVTextUtils.getZeroPreceddedIfSingleDigit, and
            // the suffix is appended after a space.
            return "${VECVTextUtils.getZeroPreceddedIfSingleDigit(hours)}:${
                VECVTextUtils.getZeroPreceddedIfSingleDigit(
                    minutes
                )
            } $timesTatus"
        } else {
            return "NA"
        }
    }

    /**
     * Formats epoch milliseconds, passed as digits in a string, as month abbreviation, day and
     * year. The empty string and the text "null" give "NA".
     */
    private fun timestampToDateTimeCustomMonthFirstWithNoTime(stringDate: String): String {
        if (!stringDate.isNullOrEmpty() && stringDate != "null" ) {
            val timestamp = stringDate!!.toLong()
            val date = Date(timestamp)
            val calendar = Calendar.getInstance()
            calendar.time = date
            val year = calendar[Calendar.YEAR]
            // Calendar.MONTH is zero-based, so January reaches
            // DateTimeUtils.getMonthStringAbbrivation as 0.
            val month = calendar[Calendar.MONTH]
            val day = calendar[Calendar.DAY_OF_MONTH]
            val hours = calendar[Calendar.HOUR_OF_DAY]
            val minutes = calendar[Calendar.MINUTE]
            val seconds = calendar[Calendar.SECOND]
            val ampm = calendar[Calendar.AM_PM]

            // Pads single-digit days: day 5 gives 5 / 10 == 0 and becomes "05"; day 15 gives 1 and
            // stays "15".
            var day_ = "" + day
            if (day / 10 == 0) {
                day_ = "0$day_"
            }

            // The hour, minute, second and AM_PM values read above do not appear in the result,
            // which is just the month abbreviation, a space, the padded day, ", " and the year.
            return "" + DateTimeUtils.getMonthStringAbbrivation(
                month
            ) + " " + day_ + ", " + year
        } else {
            return "NA"
        }
    }

    /**
     * Parses a yyyy-MM-dd string into epoch milliseconds at midnight in the default time zone. A
     * ParseException is printed and turns into 0L, which the callers then format as the epoch day
     * rather than as a dash.
     */
    fun millisecondsRetrun(date: String?): Long {
        // A new formatter is built on each call, using the default locale and time zone.
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        try {
            // Trailing text after a valid date prefix is ignored by DateFormat.parse, so
            // "yyyy-MM-dd HH:mm" input still returns the midnight of that day.
            val mDate: Date = sdf.parse(date)
            val timeInMilliseconds = mDate.time
            println("Date in milli :: $timeInMilliseconds")
            return timeInMilliseconds!!
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return 0L
    }

    // One view type per position, so holders are never reused across positions.
    override fun getItemViewType(position: Int): Int {
        // viewType is ignored by onCreateViewHolder, so every type still inflates the same
        // itme_alert_all layout.
        return position
    }

    /**
     * Holds no view references, so each bind looks its views up again with findViewById on
     * itemView.
     */
    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
    }

    /**
     * Receives the shared alert list, the new checked state and the bound position after a
     * checkbox change is accepted.
     */
    interface ListenerClickCheckBox {
        fun onCatClick(item: java.util.ArrayList<AlertResponse>?, isCheck: Boolean, position: Int)
    }
}
