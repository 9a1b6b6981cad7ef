/*
 * Shows a mixed list of user alerts in a RecyclerView and picks a card layout for each item from
 * its alert type, and for reminders from its subtype. getItemViewType maps each item to a
 * view-type number, and onCreateViewHolder inflates the matching layout. onBindViewHolder then
 * hands the holder to one setTxData binder, which fills text views and wires buttons to start
 * activities, open the dialer or call back through AllAlertInterface. Two lists are shared state:
 * list holds the full data set and filterList holds what is displayed. The text filter and
 * sortDataByTime both build filterList from list, and refreshData replaces both lists.
 */
package `in`.here.volvo.android.userAlerts.adapter

import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Filter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import de.hdodenhof.circleimageview.CircleImageView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bookservice.BookServiceActivity
import `in`.here.volvo.android.myDocuments.activity.AddDocumentActivity
import `in`.here.volvo.android.productivityservices.utils.AppConstants
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
import `in`.here.volvo.android.softoffers.SoftOfferActivity
import `in`.here.volvo.android.userAlerts.activity.MaintenanceAlertsActivity
import `in`.here.volvo.android.userAlerts.activity.UserAlertsActivity
import `in`.here.volvo.android.userAlerts.activity.UserAlertsMapActivity
import `in`.here.volvo.android.userAlerts.model.usr_alerts.AlertsItem
import `in`.here.volvo.android.utils.SharedPreferenceUtils

import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Takes the context used for inflating, resources, toasts and starting activities, the initial
 * items, and the callback that receives delete, payment and invoice clicks. The same list
 * reference starts as both list and filterList.
 */
class AlertAllRcAdapter(context: Context?, list: List<AlertsItem?>?, var alertInterface: AllAlertInterface) :  RecyclerView.Adapter<AlertAllRcAdapter.MyViewHolder>() {
    /**
     * Set once in init from the constructor argument. Binders and click handlers dereference it
     * with !!, and several click handlers also cast it to UserAlertsActivity, so those cards need
     * that activity as the context.
     */
    var context: Context? = null
    /**
     * Full, unfiltered data. The filter and every sort mode read from here, never from filterList,
     * so a new search drops the current sort order and a new sort drops the current search.
     */
    var list: List<AlertsItem?>? = list
    /**
     * Items actually shown. getItemCount, getItemViewType and all binders index into it.
     * publishResults, sortDataByTime and refreshData replace it, and each then calls
     * notifyDataSetChanged.
     */
    var filterList: List<AlertsItem?>? = list

    init {
        this.context = context
    }

    /**
     * Turns a view-type number from getItemViewType into a card layout. Types 7 to 13 share one
     * reminder layout. Any other number, including the -1 returned for unmatched alert types, gets
     * a bare empty View that onBindViewHolder leaves untouched, so such items have no content.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return when (viewType) {
            // Breakdown Card - Truck No, Truck Model, Title, Description, Driver and Map Buttons
            0 -> {
                MyViewHolder(LayoutInflater.from(context).inflate(R.layout.card_alert_all_t1, parent, false))
            }
            // Service Card - Truck No, Truck Model, Title, Book Service Button
            1 -> {
                MyViewHolder(LayoutInflater.from(context).inflate(R.layout.card_alert_all_t2, parent, false))
            }
            // Uptime Card - Truck No, Truck Model, Title, View Detail Button
            2 -> {
                MyViewHolder(LayoutInflater.from(context).inflate(R.layout.card_alert_all_t3, parent, false))
            }
            3 -> {
                MyViewHolder(LayoutInflater.from(context).inflate(R.layout.card_alert_all_t4, parent, false))
            }
            5 -> {
                MyViewHolder(LayoutInflater.from(context).inflate(R.layout.card_alert_all_t5, parent, false))
            }
            6 -> {
                MyViewHolder(LayoutInflater.from(context).inflate(R.layout.card_alert_all_t6, parent, false))
            }
            7, 8, 9, 10, 11, 12, 13 -> {
                MyViewHolder(LayoutInflater.from(context).inflate(R.layout.card_alert_all_t7, parent, false))
            }
            // Pending payments use their own layout, and setT21Data wires no delete button for
            // them.
            21 -> {
                MyViewHolder(LayoutInflater.from(context).inflate(R.layout.card_pending_payment_item, parent, false))
            }
            else -> MyViewHolder(View(parent.context))
        }
    }

    /**
     * Calls getItemViewType again for the position and dispatches on the number. The numbers must
     * match onCreateViewHolder; otherwise a binder looks up ids that are not in the inflated
     * layout, the calls on the missing views fail, and the binder's catch ends the bind early.
     * There is no branch for -1, so unmatched items stay unbound.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if(getItemViewType(position) == 0){ //Breakdown
            setT1Data(holder, position)
        } else if(getItemViewType(position) == 1){ //Service
            setT2Data(holder, position)
        } else if(getItemViewType(position) == 2){ //Uptime
            setT3Data(holder, position)
        } else if(getItemViewType(position) == 3){
            setT4Data(holder, position)
        } else if(getItemViewType(position) == 5){ //Renewal
            setT5Data(holder, position)
        } else if(getItemViewType(position) == 6){ //EL
            setT6Data(holder, position)
        } else if(getItemViewType(position) == 7){ //Reminder
            // All seven reminder numbers use the same binder and layout. Keeping them as separate
            // view types only places them in separate RecyclerView recycling pools.
            setT7Data(holder, position)
        }else if(getItemViewType(position) == 8){ //Reminder
            setT7Data(holder, position)
        }
        else if(getItemViewType(position) == 9){ //Reminder
            setT7Data(holder, position)
        }
        else if(getItemViewType(position) == 10){ //Reminder
            setT7Data(holder, position)
        } else if(getItemViewType(position) == 11){ //Reminder
            setT7Data(holder, position)
        }else if(getItemViewType(position) == 12){ //Reminder
            setT7Data(holder, position)
        }
        else if(getItemViewType(position) == 13){ //Reminder
            setT7Data(holder, position)
        }
        else if(getItemViewType(position) == 21){ //Payment
            setT21Data(holder, position)
        }
    }

    /* Breakdown ~ view type 0
 * Breakdown Card
 *      Fields:
 *          Truck No, Truck Model, Title, Title Description
 *      Buttons:
 *          See Map, Call Driver
 *  */
    private fun setT1Data(holder: RecyclerView.ViewHolder, position: Int) {
        // The item is captured once here and closed over by the click handlers below, so a later
        // map or dial tap acts on the item bound now, even if filterList has changed since.
        val alert = filterList!![position]
        try {
            val title = holder.itemView.findViewById<TextView>(R.id.tvTitleT1)
            val description = holder.itemView.findViewById<TextView>(R.id.tvDescrT1)
            val truckNo = holder.itemView.findViewById<TextView>(R.id.tvTruckNoT1)
            val truckModel = holder.itemView.findViewById<TextView>(R.id.tvTruckModelT1)
            val seeMap = holder.itemView.findViewById<RelativeLayout>(R.id.actionSeeMapT1)
            val callDriver = holder.itemView.findViewById<RelativeLayout>(R.id.actionCallDriverT1)

            val delete = holder.itemView.findViewById<Button>(R.id.btn_delete)
            // The position read at click time is the holder's index into filterList, not into list.
            // Callers must resolve it against filterList.
            delete.setOnClickListener {
                // adapterPosition is NO_POSITION (-1) while the holder has no valid position. The
                // range check drops that case, and it also drops an index past the end of a
                // filterList that has shrunk since the bind.
                holder.adapterPosition.let { p -> if (p in 0 until (filterList?.size ?: 0)) alertInterface.allAlertItemClick(filterList!![p], p) }
            }

            title.text = AppHelperMethod.checkNullThenDash(alert?.alertTitle)
            description.text = AppHelperMethod.checkNullThenDash(alert?.alertDescription)

            // The truck number falls back to chassisNo when regNo is null or empty; for example, a
            // regNo of "" with a chassisNo of "C1" shows C1.
            if(alert?.regNo.isNullOrEmpty()) {
                truckNo.text = AppHelperMethod.checkNullThenDash(alert?.chassisNo)
            } else {
                truckNo.text = AppHelperMethod.checkNullThenDash(alert?.regNo)
            }

            // A null or empty model shows the no_model string and does not go through the null
            // helper.
            if(alert?.modelNo.isNullOrEmpty()) {
                truckModel.text = context!!.resources.getString(R.string.no_model)
            } else {
                truckModel.text = AppHelperMethod.checkNullThenDash(alert?.modelNo)
            }

            // Both coordinates must be non-null for the map to open. A pair of 0.0 values still
            // passes this check and is sent as extras.
            seeMap.setOnClickListener {
                if(alert?.latitude!=null && alert?.longitude!=null){
                    val intent = Intent(context, UserAlertsMapActivity::class.java)
                    intent.putExtra("latitude",alert?.latitude)
                    intent.putExtra("longitude",alert?.longitude)
                    context!!.startActivity(intent)
                }else{
                    Toast.makeText(context,
                        context!!.resources.getString(R.string.lat_long_isempty),
                        Toast.LENGTH_SHORT).show()
                }
            }
            // ACTION_DIAL only opens the dialer with the number filled in, and the user still
            // places the call, so no call permission is involved.
            callDriver.setOnClickListener {
                if(alert?.driverMobNo!=null && !TextUtils.isEmpty(alert?.driverMobNo)){
                    val intent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel",alert?.driverMobNo, null))
                    context!!.startActivity(intent)
                }else{
                    Toast.makeText(context,
                        context!!.resources.getString(R.string.mobile_number_isempty),
                        Toast.LENGTH_SHORT).show()
                }
            }

        } catch (e: Exception) {
        }
    }

    /* Service ~ view type 1
 * Service Card
 *      Fields:
 *          Service Type / Free Tag
 *          Title, Truck No, Truck Model, Driver Name, Time, Distance in kms
 *      Buttons:
 *          Book Service
 *  */
    private fun setT2Data(holder: RecyclerView.ViewHolder, position: Int) {
        val alert = filterList!![position]
        try {

            val title = holder.itemView.findViewById<TextView>(R.id.tvAlertTitleT2)
            val truckNo = holder.itemView.findViewById<TextView>(R.id.tvTruckNoT2)
            val truckModel = holder.itemView.findViewById<TextView>(R.id.tvTruckModelT2)
            val driverName = holder.itemView.findViewById<TextView>(R.id.tvDriverNameT2)
            val time = holder.itemView.findViewById<TextView>(R.id.tvTimeT2)
            val distance = holder.itemView.findViewById<TextView>(R.id.tvDistanceInKmsT2)
            val bookService = holder.itemView.findViewById<RelativeLayout>(R.id.actionBookServT2)

            val delete = holder.itemView.findViewById<Button>(R.id.btn_delete)
            delete.setOnClickListener {
                // Same guarded delete callback as the breakdown card.
                holder.adapterPosition.let { p -> if (p in 0 until (filterList?.size ?: 0)) alertInterface.allAlertItemClick(filterList!![p], p) }
            }



            // serviceTypeDescription is assigned directly, so a null value leaves the free tag
            // blank rather than going through the null helper.
            val tvFreeLabel = holder.itemView.findViewById<TextView>(R.id.tvFreeLabelT2)
            tvFreeLabel.text = alert?.serviceTypeDescription

            title.text = AppHelperMethod.checkNullThenDash(alert?.alertTitle)

            if(alert?.modelNo.isNullOrEmpty()) {
                truckModel.text = context!!.resources.getString(R.string.no_model)
            } else {
                truckModel.text = AppHelperMethod.checkNullThenDash(alert?.modelNo)
            }

            // Same regNo to chassisNo fallback as the breakdown card.
            if(alert?.regNo.isNullOrEmpty()) {
                truckNo.text = AppHelperMethod.checkNullThenDash(alert?.chassisNo)
            } else {
                truckNo.text = AppHelperMethod.checkNullThenDash(alert?.regNo)
            }

            // A missing driver name shows the no_pilot_assigned string.
            if(alert?.driverName.isNullOrEmpty()) {
                driverName.text = context!!.resources.getString(R.string.no_pilot_assigned)
            } else {
                driverName.text = AppHelperMethod.checkNullThenDash(alert?.driverName)
            }

            // reportedOn must be 14 digits in yyyyMMddHHmmss form; otherwise it is shown as it
            // is, and the distance text and the Book Service click are still set.
            val tmperdate = AppHelperMethod.checkNullThenDash(alert?.reportedOn)
            val inputParser =
                SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH)
            // The output is the day, the short English month name and the year. The inner try
            // returns tmperdate unchanged on any parse error.
            val dom = try { SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(inputParser.parse(tmperdate).time) } catch (e: Exception) { tmperdate }

            time.text = dom
            // lastDate is whatever was displayed, formatted or raw, and it is sent to the booking
            // screen as the lastDate extra.
            val lastDate = dom
            // The text is the helper's result followed directly by Kms, with no space between
            // them.
            distance.text = AppHelperMethod.checkNullThenDash(alert?.lastServiceOdometer)+"Kms"


            bookService.setOnClickListener {
                // Booking needs a non-empty chassisNo; without one, only a toast is shown.
                if(alert?.chassisNo!=null && !TextUtils.isEmpty(alert?.chassisNo)){
                    val intent = Intent(context!!, BookServiceActivity::class.java)
                    intent.putExtra("chassyNo",alert.chassisNo)
                    intent.putExtra("vehicleRegNo",alert.regNo)
                    intent.putExtra("driverMobile",alert.driverMobNo)
                    intent.putExtra("driverName",alert.driverName)
                    intent.putExtra("serviceTypeBook","book")
                    intent.putExtra("scr","alerts")
                    intent.putExtra("actualrun","")
                    intent.putExtra("toggle","schedule")
                    intent.putExtra("serviceType",alert.alertTitle)

                    intent.putExtra("hasTelematicsDevice",alert.hasTelematicsDevice)
                    intent.putExtra("hasTelematicsSubscriptionActive",alert.hasTelematicsSubscriptionActive)


                    intent.putExtra("odometer",alert.lastServiceOdometer)
                    intent.putExtra("lastDate",lastDate.toString())
                    intent.putExtra("predicteddate",alert.serviceDueDate)
                    intent.putExtra("modelNo",alert.modelNo)
                    // A null alert.dealer sends the dealer fields as null.
                    intent.putExtra("serviceCode",alert.dealer?.dealerCode)
                    intent.putExtra("servicemob",alert.dealer?.contactNo)
                    intent.putExtra("serviceName",alert.dealer?.dealerName)
                    // This cast runs when the button is tapped, outside the bind's try, so the
                    // adapter's context must be a UserAlertsActivity for this card.
                    intent.putExtra("countvalue", (context as UserAlertsActivity).countvalue)
                    intent.putExtra("adress",alert.dealer?.address)
                    context!!.startActivity(intent)
                }else{
                    Toast.makeText(context, context!!.getString(R.string.chassis_number_isempty), Toast.LENGTH_SHORT).show()
                }
            }
        } catch (e: Exception) {
        }
    }

    /* Uptime ~ view type 2
 * Uptime Card
 *      Fields:
 *          Title, Description, Truck No, Truck Model, Driver Name
 *      Buttons:
 *          View Detail
 *  */
    private fun setT3Data(holder: RecyclerView.ViewHolder, position: Int) {
        val alert = filterList!![position]
        try {
            val title = holder.itemView.findViewById<TextView>(R.id.tvTitleT3)
            val description = holder.itemView.findViewById<TextView>(R.id.tvDescrT3)
            val truckNo = holder.itemView.findViewById<TextView>(R.id.tvTruckNoT3)
            val truckModel = holder.itemView.findViewById<TextView>(R.id.tvTruckModelT3)
            val driverName = holder.itemView.findViewById<TextView>(R.id.tvDriverNameT3)
            val ivImr = holder.itemView.findViewById<ImageView>(R.id.ivRuleType)
            val viewDetail = holder.itemView.findViewById<RelativeLayout>(R.id.actionViewDetailT3)


            val delete = holder.itemView.findViewById<Button>(R.id.btn_delete)
            delete.setOnClickListener {
                holder.adapterPosition.let { p -> if (p in 0 until (filterList?.size ?: 0)) alertInterface.allAlertItemClick(filterList!![p], p) }
            }

            title.text = AppHelperMethod.checkNullThenDash(alert?.alertTitle)
            description.text = AppHelperMethod.checkNullThenDash(alert?.alertDescription)

            if(alert?.modelNo.isNullOrEmpty()) {
                truckModel.text = context!!.resources.getString(R.string.no_model)
            } else {
                truckModel.text = AppHelperMethod.checkNullThenDash(alert?.modelNo)
            }

            if(alert?.regNo.isNullOrEmpty()) {
                truckNo.text = AppHelperMethod.checkNullThenDash(alert?.chassisNo)
            } else {
                truckNo.text = AppHelperMethod.checkNullThenDash(alert?.regNo)
            }

            if(alert?.driverName.isNullOrEmpty()) {
                driverName.text = context!!.resources.getString(R.string.no_pilot_assigned)
            } else {
                driverName.text = AppHelperMethod.checkNullThenDash(alert?.driverName)
            }


            // Every uptime card gets the same fixed drawable, whatever the alert holds.
            ivImr.setImageResource(R.drawable.servicegreen)


            // Opens the maintenance screen keyed by the alert's category, passed as the rule_id
            // extra. A null category is sent as null.
            viewDetail.setOnClickListener {
                        val intent =
                            Intent(context, MaintenanceAlertsActivity::class.java)
                        intent.putExtra("rule_id", alert?.category) // category
                        context!!.startActivity(intent)

            }
        } catch (e: Exception) {
        }

    }

    /* View type 3
 * Card on the breakdown layout
 *      Fields:
 *          Title, Title Description, Truck No, Truck Model
 *      Buttons:
 *          See Map, Call Driver
 *  */
    private fun setT4Data(holder: RecyclerView.ViewHolder, position: Int) {
        val alert = filterList!![position]
        try {
            // View type 3 binds through the breakdown card's T1 ids. See the matching layout note
            // in onCreateViewHolder. The layout keeps these gone for the breakdown adapters.
            val title = holder.itemView.findViewById<TextView>(R.id.tvTitleT1)
            val description = holder.itemView.findViewById<TextView>(R.id.tvDescrT1)
            val truckNo = holder.itemView.findViewById<TextView>(R.id.tvTruckNoT1)
            val truckModel = holder.itemView.findViewById<TextView>(R.id.tvTruckModelT1)
            val seeMap = holder.itemView.findViewById<RelativeLayout>(R.id.actionSeeMapT1)
            val callDriver = holder.itemView.findViewById<RelativeLayout>(R.id.actionCallDriverT1)
            // Runs on each bind of type 3 before any text is set. The rest of this card fills the
            // same fields, with the same fallbacks, as the breakdown card.
            listOf(title, description, truckNo, truckModel, seeMap, callDriver).forEach { it.visibility = View.VISIBLE }


            val delete = holder.itemView.findViewById<Button>(R.id.btn_delete)
            delete.setOnClickListener {
                // Same guarded delete callback as the breakdown card.
                holder.adapterPosition.let { p -> if (p in 0 until (filterList?.size ?: 0)) alertInterface.allAlertItemClick(filterList!![p], p) }
            }


            title.text = AppHelperMethod.checkNullThenDash(alert?.alertTitle)
            description.text = AppHelperMethod.checkNullThenDash(alert?.alertDescription)

            if(alert?.modelNo.isNullOrEmpty()) {
                truckModel.text = context!!.resources.getString(R.string.no_model)
            } else {
                truckModel.text = AppHelperMethod.checkNullThenDash(alert?.modelNo)
            }

            if(alert?.regNo.isNullOrEmpty()) {
                truckNo.text = AppHelperMethod.checkNullThenDash(alert?.chassisNo)
            } else {
                truckNo.text = AppHelperMethod.checkNullThenDash(alert?.regNo)
            }
            // Same map and dial handlers as the breakdown card.
            seeMap.setOnClickListener {
                if(alert?.latitude!=null && alert?.longitude!=null){
                    val intent = Intent(context, UserAlertsMapActivity::class.java)
                    intent.putExtra("latitude",alert?.latitude)
                    intent.putExtra("longitude",alert?.longitude)
                    context!!.startActivity(intent)
                }else{
                    Toast.makeText(context,
                        context!!.resources.getString(R.string.lat_long_isempty),
                        Toast.LENGTH_SHORT).show()
                }
            }
            callDriver.setOnClickListener {
                if(alert?.driverMobNo!=null && !TextUtils.isEmpty(alert?.driverMobNo)){
                    val intent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel",alert?.driverMobNo, null))
                    context!!.startActivity(intent)
                }else{
                    Toast.makeText(context, context!!.resources.getString(R.string.mobile_number_isempty), Toast.LENGTH_SHORT).show()
                }
            }
        } catch (e: Exception) {
        }
    }

    /* Renewal ~ view type 5
 * Renewal Card
 *      Fields:
 *          Title, Truck No, Truck Model, Driver Name
 *      Buttons:
 *          Renew Now
 *  */
    private fun setT5Data(holder: RecyclerView.ViewHolder, position: Int) {
        val alert = filterList!![position]
        try {
            val title = holder.itemView.findViewById<TextView>(R.id.tvAlertTitleT5)
            val truckNo = holder.itemView.findViewById<TextView>(R.id.tvTruckNoT5)
            val truckModel = holder.itemView.findViewById<TextView>(R.id.tvTruckModelT5)
            val driverName = holder.itemView.findViewById<TextView>(R.id.tvDriverNameT5)
            val bookServ = holder.itemView.findViewById<RelativeLayout>(R.id.actionBookServT5)
            val tvBookServ = holder.itemView.findViewById<TextView>(R.id.tvBookServT5)

            val delete = holder.itemView.findViewById<Button>(R.id.btn_delete)
            delete.setOnClickListener {
                holder.adapterPosition.let { p -> if (p in 0 until (filterList?.size ?: 0)) alertInterface.allAlertItemClick(filterList!![p], p) }
            }


            // The button label is a fixed English string and not a string resource.
            tvBookServ.text = "RENEW"

            title.text = AppHelperMethod.checkNullThenDash(alert?.alertTitle)

            if(alert?.modelNo.isNullOrEmpty()) {
                truckModel.text = context!!.resources.getString(R.string.no_model)
            } else {
                truckModel.text = AppHelperMethod.checkNullThenDash(alert?.modelNo)
            }

            if(alert?.regNo.isNullOrEmpty()) {
                truckNo.text = AppHelperMethod.checkNullThenDash(alert?.chassisNo)
            } else {
                truckNo.text = AppHelperMethod.checkNullThenDash(alert?.regNo)
            }

            if(alert?.driverName.isNullOrEmpty()) {
                driverName.text = context!!.resources.getString(R.string.no_pilot_assigned)
            } else {
                driverName.text = AppHelperMethod.checkNullThenDash(alert?.driverName)
            }

            // invoiceDate and telematicsActivationDate default to empty strings, so their extras
            // are empty text rather than null when the alert lacks them.
            var invoiceDate = ""
            var telematicsActivationDate = ""
            var telematicsEndDate = ""
            //Invoice Date
            invoiceDate = if(alert?.invoiceDate.isNullOrEmpty()) {
                ""
            } else {
                alert?.invoiceDate.toString()
            }

            //TelematicsStartDate
            if(!alert?.startDate.isNullOrEmpty()){
                // A startDate without a T is read as 14-digit yyyyMMddHHmmss and rewritten as
                // yyyy-MM-dd'T'HH:mm:ss, so the extra reaches the offer screen in the T form
                // either way. This parse has no inner try, so a bad value jumps to the outer catch
                // before the Renew click is set.
                if(!alert!!.startDate!!.contains("T")){
                    val tmperdate = AppHelperMethod.checkNullThenDash(alert.startDate)
                    val inputParser =
                        SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH)
                    val outputFormatter =
                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
                    val dom = outputFormatter.format(inputParser.parse(tmperdate).time)
                    telematicsActivationDate = dom
                }else{
                    // already in ISO form
                    telematicsActivationDate = alert.startDate.toString()
                }
            }


            bookServ.setOnClickListener {
                        val intent =
                            Intent(context, SoftOfferActivity::class.java)
                        // alertSubType travels as the scr extra. modelDescription goes under
                        // modelno, and modelNo goes under model.
                        intent.putExtra("scr", alert?.alertSubType) // alertSubType
                        intent.putExtra("chassyno", alert?.chassisNo) // chassisNo
                        intent.putExtra("vehicleRegNo", alert?.regNo) // vehicleRegNo
                        intent.putExtra("modelno", alert?.modelDescription) // modelDescription
                        intent.putExtra("model", alert?.modelNo)
                        intent.putExtra("gvw", alert?.gvw)
                        intent.putExtra("fuel", alert?.fuelType)
                        intent.putExtra("vehicleInstallDate", invoiceDate)
                        intent.putExtra("fertCode", alert?.fertCode)
                        intent.putExtra("telematicsId", alert?.telLiveId)
                        intent.putExtra("telematicsStartDate", telematicsActivationDate)
                        intent.putExtra("telematicsEndDate", telematicsEndDate)
                // Same click-time cast to UserAlertsActivity as the Book Service card.
                intent.putExtra("countvalue", (context as UserAlertsActivity).countvalue)
                        context!!.startActivity(intent)
            }
        } catch (e: Exception) {
        }
    }

    /* EL ~ view type 6
 * EL Card
 *      Fields:
 *          Title, Address, Time, Truck No, Truck Model, Driver Name
 *      Buttons:
 *          See Map, Call Driver
 *  */
    private fun setT6Data(holder: RecyclerView.ViewHolder, position: Int) {
        // Binds the EL card. A reportedOn that fails to parse is shown as it is.
        val alert = filterList!![position]
        try {
            val title = holder.itemView.findViewById<TextView>(R.id.tvTitleT6)
            val address = holder.itemView.findViewById<TextView>(R.id.tvAddressT6)
            val time = holder.itemView.findViewById<TextView>(R.id.tvPeriodT6)
            val truckNo = holder.itemView.findViewById<TextView>(R.id.tvTruckNoT6)
            val truckModel = holder.itemView.findViewById<TextView>(R.id.tvTruckModelT6)
            val driverName = holder.itemView.findViewById<TextView>(R.id.tvDriverNameT6)
            val ivImr = holder.itemView.findViewById<ImageView>(R.id.ivRuleTypeT6)
            val seeMap = holder.itemView.findViewById<RelativeLayout>(R.id.actionSeeMapT6)
            val callDriver = holder.itemView.findViewById<RelativeLayout>(R.id.actionCallDriverT6)



            val delete = holder.itemView.findViewById<Button>(R.id.btn_delete)
            delete.setOnClickListener {
                // Same guarded delete callback as the breakdown card.
                holder.adapterPosition.let { p -> if (p in 0 until (filterList?.size ?: 0)) alertInterface.allAlertItemClick(filterList!![p], p) }
            }

            title.text = AppHelperMethod.checkNullThenDash(alert?.alertTitle)
            //get address here
            getAddress(address,alert?.latitude,alert?.longitude)

            // The output keeps the hour in 12-hour form with an AM/PM marker; for example, a 14:30
            // time shows as 02:30 PM.
            val tmperdate = AppHelperMethod.checkNullThenDash(alert?.reportedOn)
            val inputParser =
                SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH)
            val outputFormatter =
                SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.ENGLISH)
            val dom = try { outputFormatter.format(inputParser.parse(tmperdate).time) } catch (e: Exception) { tmperdate }

            time.text = dom

            if(alert?.regNo.isNullOrEmpty()) {
                truckNo.text = AppHelperMethod.checkNullThenDash(alert?.chassisNo)
            } else {
                truckNo.text = AppHelperMethod.checkNullThenDash(alert?.regNo)
            }

            if(alert?.modelNo.isNullOrEmpty()) {
                truckModel.text = context!!.resources.getString(R.string.no_model)
            } else {
                truckModel.text = AppHelperMethod.checkNullThenDash(alert?.modelNo)
            }

            if(alert?.driverName.isNullOrEmpty()) {
                driverName.text = context!!.resources.getString(R.string.no_pilot_assigned)
            } else {
                driverName.text = AppHelperMethod.checkNullThenDash(alert?.driverName)
            }

            // The icon comes from the displayed title: the first keyword found, in the order
            // below, by case-sensitive contains. A title holding both Idling and Fuel gets the
            // idling icon. A title with none of the keywords gets the stop icon, the same one
            // Stoppage uses.
            val tempTitle = title.text
            if(tempTitle.contains("Stoppage")){
                ivImr.setImageResource(R.drawable.stop)
            }
            else if(tempTitle.contains("Overspeeding")){
                ivImr.setImageResource(R.drawable.overspeed_logo)
            }
            else if(tempTitle.contains("Idling")){
                ivImr.setImageResource(R.drawable.idlinglogo)
            }
            else if(tempTitle.contains("Fuel")){
                ivImr.setImageResource(R.drawable.fuel_level_logo)
            }
            else if(tempTitle.contains("Route")){
                ivImr.setImageResource(R.drawable.route_change_logo)
            }
            else if(tempTitle.contains("Device")){
                ivImr.setImageResource(R.drawable.device_tempered_logo)
            }
            else if(tempTitle.contains("Connection")){
                ivImr.setImageResource(R.drawable.conn_available)
            }
            else{ivImr.setImageResource(R.drawable.stop)}



            // Same map and dial handlers as the breakdown card. getAddress above used the same
            // coordinates for the address text.
            seeMap.setOnClickListener {
                if(alert?.latitude!=null && alert?.longitude!=null){
                    val intent = Intent(context, UserAlertsMapActivity::class.java)
                    intent.putExtra("latitude",alert?.latitude)
                    intent.putExtra("longitude",alert?.longitude)
                    context!!.startActivity(intent)
                }else{
                    Toast.makeText(context,
                        context!!.resources.getString(R.string.lat_long_isempty),
                        Toast.LENGTH_SHORT).show()
                }
            }
            callDriver.setOnClickListener {
                if(alert?.driverMobNo!=null && !TextUtils.isEmpty(alert?.driverMobNo)){
                    val intent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel",alert?.driverMobNo, null))
                    context!!.startActivity(intent)
                }else{
                    Toast.makeText(context, context!!.resources.getString(R.string.mobile_number_isempty), Toast.LENGTH_SHORT).show()
                }
            }
        } catch (e: Exception) {
        }
    }

    /* Reminder ~ view types 7 to 13
   *      Fields:
   *          Title, Document Type, Document Number, Document Image
   *      Buttons:
   *          Renew Now
   *  */
    private fun setT7Data(holder: RecyclerView.ViewHolder, position: Int) {
        val alert = filterList!![position]
        try {
            val title = holder.itemView.findViewById<AppCompatTextView>(R.id.tvAlertTitleT7)
            val truckNo = holder.itemView.findViewById<AppCompatTextView>(R.id.tvTruckNoT7)
            val truckModel = holder.itemView.findViewById<AppCompatTextView>(R.id.tvTruckModelT7)
            val ivImr = holder.itemView.findViewById<CircleImageView>(R.id.driver_iv)
            val renewNow = holder.itemView.findViewById<RelativeLayout>(R.id.actionRenewT7)

            val delete = holder.itemView.findViewById<Button>(R.id.btn_delete)
            delete.setOnClickListener {
                // Same guarded delete callback as the breakdown card.
                holder.adapterPosition.let { p -> if (p in 0 until (filterList?.size ?: 0)) alertInterface.allAlertItemClick(filterList!![p], p) }
            }


            title.text = AppHelperMethod.checkNullThenDash(alert?.alertTitle)
            // On reminder cards the truck-number and model views show the document type and
            // document number.
            truckNo.text = AppHelperMethod.checkNullThenDash(alert?.documentType)
            truckModel.text = AppHelperMethod.checkNullThenDash(alert?.documentNumber)

            // The document image is loaded only when a profile entry exists in shared preferences;
            // otherwise ivImr is not touched on this bind.
            val profileData = SharedPreferenceUtils.getInstance(context)
                .getString("profile", "")

            if (!profileData.isNullOrEmpty()) {
                // Glide loads documentUrl asynchronously into the circular image view and ties the
                // request to the context's lifecycle.
                Glide.with(context!!).load(alert?.documentUrl)
                    .into(ivImr)
            }

            // alert!! throws for a null item, and the catch then clears the renew click.
            // alertDate must be 14 digits in yyyyMMddHHmmss form for LocalDateTime.parse to
            // succeed.
            val doi = AppHelperMethod.checkNullThenDash(alert!!.alertDate)
            val formatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss", Locale.ENGLISH)
            val dateime = LocalDateTime.parse(doi, formatter)
            val year = dateime.year
            val month = dateime.monthValue
            val dayOfMonth = dateime.dayOfMonth
            // mDate is day-month-year and sendDate is year-month-day, both without zero padding;
            // day 5 of month 3 gives 5-3-<year> and <year>-3-5.
            val mDate = dayOfMonth.toString() + "-" + month + "-" + year
            val sendDate = year.toString() + "-" + month + "-" + dayOfMonth
            renewNow.setOnClickListener {
                val intent = Intent(context, AddDocumentActivity::class.java)
                intent.putExtra("scr", "edit")
                intent.putExtra("back", "alert")
                // The cast to Serializable? makes putExtra take its Serializable overload.
                intent.putExtra("personDocumentId", alert.personDocumentId as Serializable?)
                intent.putExtra("docImage", alert.documentUrl)
                intent.putExtra("docType", alert.alertTitle)
                intent.putExtra("docNo", alert.documentNumber)
                intent.putExtra("docexpiry",mDate)
                intent.putExtra("docexpiry1",sendDate)
                // Same click-time cast to UserAlertsActivity as the other cards that open
                // activities.
                intent.putExtra("countvalue", (context as UserAlertsActivity).countvalue)
                context!!.startActivity(intent)
            }
        } catch (e: Exception) {
            // The renew click is set only after the date parse succeeds. Clearing it here stops a
            // recycled holder from carrying the previous item's listener into a card whose date
            // failed to parse.
            holder.itemView.findViewById<RelativeLayout>(R.id.actionRenewT7)?.setOnClickListener(null)
        }
    }

    /* Pending Payment ~ view type 21
     * Pending Payment Card
     *      Fields:
     *         Service,JC Date,JC No,Payment Amount,Reg No,Dealership
     *      Buttons:
     *          Download Invoice, Make Payment
     *  */
    private fun setT21Data(holder: RecyclerView.ViewHolder, position: Int) {
        val alert = filterList!![position]
        try {
            val tvServiceValue = holder.itemView.findViewById<TextView>(R.id.tvServiceValue)
            val tvJCDateValue = holder.itemView.findViewById<TextView>(R.id.tvJCDateValue)
            val tvJCNumberValue = holder.itemView.findViewById<TextView>(R.id.tvJCNumberValue)
            val tvPaymentamount = holder.itemView.findViewById<TextView>(R.id.tvPaymentamount)
            val tvRegistrationValue = holder.itemView.findViewById<TextView>(R.id.tvRegistrationValue)
            val tvDealershipValue = holder.itemView.findViewById<TextView>(R.id.tvDealershipValue)
            val btnMakePayment = holder.itemView.findViewById<TextView>(R.id.btnMakePayment)
            val tvDownloadInvoice = holder.itemView.findViewById<TextView>(R.id.tvDownloadInvoice)

            tvServiceValue.text = AppHelperMethod.checkNullThenDash(alert?.serviceType)
            // formatDate accepts only yyyy-MM-dd'T'HH:mm:ss. Any other jcDate throws
            // ParseException into the catch, which leaves the remaining fields and both button
            // clicks unset for this bind.
            tvJCDateValue.text = formatDate(AppHelperMethod.checkNullThenDash(alert?.jcDate))
            tvJCNumberValue.text = AppHelperMethod.checkNullThenDash(alert?.jcNumber)
            tvPaymentamount.text = AppHelperMethod.checkNullThenDash(alert?.paymentAmount)
            tvRegistrationValue.text = AppHelperMethod.checkNullThenDash(alert?.regNo)
            tvDealershipValue.text = AppHelperMethod.checkNullThenDash(alert?.dealerPlantCode)

            // These clicks pass the position captured at bind time. Unlike the delete buttons,
            // they do not re-read adapterPosition, so they rely on the adapter being re-bound
            // after any change to filterList.
            btnMakePayment.setOnClickListener {
                alertInterface.makePaymentClick(alert, position)
            }
            tvDownloadInvoice.setOnClickListener {
                alertInterface.downloadInvoiceClick(alert, position)
            }
        } catch (e: Exception) {
        }
    }
    /**
     * Compares the alert type with the AppConstants tab values in the order below. Reminders defer
     * to getItemViewSubType, and anything unmatched gives -1, which produces the empty view.
     */
    override fun getItemViewType(position: Int): Int {
        val alert = filterList!![position]

        val type = alert?.alertType

        return if (type == AppConstants.TAB_BREAKDOWN) {
            0
        }else if(type == AppConstants.TAB_UPTIME){
            2
        }
        else if(type == AppConstants.TAB_SERVICE){
            1
        }
        else if(type == AppConstants.TAB_RENEWAL){
            5
        }
        else if(type == AppConstants.TAB_EL){
            6
        }
        else if (type == AppConstants.TAB_PAYMENT) {
            21
        }
        else if(type == AppConstants.TAB_REMINDER){
            getItemViewSubType(position)
        }
        else {
            -1
        }
    }

    /**
     * Picks one of seven reminder numbers, 7 to 13, from alertSubType. An unmatched subtype gives
     * -1, so that reminder shows as the empty view and is not bound.
     */
    fun getItemViewSubType(position: Int): Int {
        val alert = filterList!![position]

        val type = alert?.alertSubType
        return if (type == AppConstants.TAB_REM_DOC) {
            7
        } else if (type == AppConstants.TAB_REM_ROUTE) {
            8
        }
        else if (type == AppConstants.TAB_REM_FITNESS) {
            9
        }
        else if (type == AppConstants.TAB_REM_OTHERS) {
            10
        }
        else if (type == AppConstants.TAB_REM_PUC) {
            11
        }
        else if (type == AppConstants.TAB_REM_PERMITS) {
            12
        }
        else if (type == AppConstants.TAB_REM_REGISTRATION) {
            13
        }
        else
        {
            -1
        }
    }

    override fun getItemCount(): Int {
        // A null filterList counts as an empty list.
        return filterList?.size ?: 0
    }

    @get:JvmName("filterProp") val filter: Filter get() = getFilter()
    fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Filter runs this off the main thread. It always scans list, not filterList, so
             * results keep list's order and any earlier sort is lost. An empty query returns list
             * itself.
             */
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charString = charSequence.toString()
                val results: List<AlertsItem?>?
                if (charString.isEmpty()) {
                    results = list
                } else {
                    // Each row is dereferenced with !!, so list must hold no null items while a
                    // non-empty query is filtered.
                    val filteredList = java.util.ArrayList<AlertsItem?>()
                    // The match is a case-insensitive substring test. For example, "ab1" matches a
                    // regNo of "XAB123". A null regNo or modelNo counts as empty.
                    for (row in list!!) {
                        //only show condition checking in regno, vehicle model
                        if (row!!.regNo.orEmpty().toLowerCase().contains(charString.toLowerCase()) || row.modelNo.orEmpty().toLowerCase()
                                .contains(charString.toLowerCase())
                        ){
                            filteredList.add(row)
                        }
                    }

                    results = filteredList
                }

                val filterResults = FilterResults()
                filterResults.values = results
                return filterResults
            }

            /**
             * Runs on the main thread after filtering, replaces filterList and redraws the whole
             * list.
             */
            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                filterList = filterResults.values as? ArrayList<AlertsItem?>
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Rebuilds filterList from list in one of four orders and redraws. Mode 0 sorts by reportedOn,
     * 1 by regNo and 2 by modelNo; any other value restores list's own order. Every mode starts
     * from list, so an active search is dropped.
     */
    fun sortDataByTime(sortboolean:Int=0) {
        when (sortboolean) {
            0 -> {
                val incomingFormat =
                    SimpleDateFormat("HH:mm:ss dd-MM-yyyy", Locale.ENGLISH)
                // The comparator puts the newer reportedOn first, and asReversed then shows the
                // copy oldest first. formatUptime must return text in HH:mm:ss dd-MM-yyyy form for
                // every item, because a parse failure here is not caught: it throws out of
                // sortDataByTime and leaves filterList as it was.
                val sortedList = list!!.sortedWith { o1: AlertsItem?, o2: AlertsItem? ->
                    incomingFormat.parse(AppHelperMethod.formatUptime(o2?.reportedOn))
                        .compareTo(incomingFormat.parse(AppHelperMethod.formatUptime(o1?.reportedOn)))
                }
                // asReversed gives a reversed view over a fresh ArrayList copy, so list itself
                // keeps its order.
                filterList = java.util.ArrayList(sortedList).asReversed()
            }
            1 -> {
                // Null and empty regNo both compare as "", so those items sort first. o1!! and
                // o2!! need list to hold no null items.
                filterList = list!!.sortedWith { o1: AlertsItem?, o2: AlertsItem? ->
                    compareValues(
                        if (o1!!.regNo.isNullOrEmpty()) "" else o1.regNo,
                        if (o2!!.regNo.isNullOrEmpty()) "" else o2.regNo
                    )
                }
            }
            2 -> {
                // Same rule as mode 1, applied to modelNo.
                filterList = list!!.sortedWith { o1: AlertsItem?, o2: AlertsItem? ->
                    compareValues(
                        if (o1!!.modelNo.isNullOrEmpty()) "" else o1.modelNo,
                        if (o2!!.modelNo.isNullOrEmpty()) "" else o2.modelNo
                    )
                }
            }
            else -> {
                // Shows list in its original order and removes any search.
                filterList = list
            }
        }

        notifyDataSetChanged()
    }

    /**
     * Points both lists at the same new reference, which clears any search or sort, then redraws
     * everything.
     */
    fun refreshData(list2: MutableList<AlertsItem>?) {
        list = list2
        filterList = list2
        notifyDataSetChanged()
    }
    /**
     * Holds only itemView; binders find their child views by id on every bind.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    /**
     * Runs a single-result geocoder lookup on the calling thread. The text view is set only when
     * at least one address comes back. Null coordinates or a lookup error leave no_address shown.
     */
    fun getAddress(tvAddressT6: TextView, latitude: Double?, longitude: Double?) {
        // Geocoder uses the device's default locale, so the address line comes back in that
        // language. The limit of 1 asks for at most one result.
        val geocoder = Geocoder(context!!, Locale.getDefault())
        tvAddressT6.text = context!!.resources.getString(R.string.no_address)
        try {
            val addresses: List<Address>? = geocoder.getFromLocation(
                latitude!!, longitude!!, 1
            )
            // Only the first line of the first returned address is used.
            if (addresses != null && addresses.isNotEmpty()) {
                val address: String = addresses[0].getAddressLine(0)
                // A result for a latitude or longitude of exactly 0.0 is discarded and no_address
                // is kept, so a zero coordinate counts as no position.
                if ((latitude == 0.0) || (longitude == 0.0))
                    tvAddressT6.text = context!!.resources.getString(R.string.no_address)
                else
                    tvAddressT6.text = address
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Implemented by the screen that owns the adapter. Every card's delete button calls
     * allAlertItemClick with the item and its current index into filterList. The other two
     * callbacks come only from the pending payment card.
     */
    interface AllAlertInterface {
        fun allAlertItemClick(alert: AlertsItem?, position: Int)
        fun makePaymentClick(alert: AlertsItem?, position: Int)
        fun downloadInvoiceClick(alert: AlertsItem?, position: Int)
    }

    /**
     * The input is parsed as yyyy-MM-dd'T'HH:mm:ss and the result is
     * returned as dd MMM,yyyy. Input in any other form throws ParseException.
     */
    @Throws(ParseException::class)
    fun formatDate(myDate: String): String {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
        // The output has a comma right after the month and no space before the year. Both
        // formatters are built on each call.
        val outputFormat = SimpleDateFormat("dd MMM,yyyy", Locale.ENGLISH)
        var newDate = inputFormat.parse(myDate);
        return outputFormat.format(newDate)
    }

}
