/*
 * Supplies a ViewPager with one card per RecentAlerts entry, choosing a layout and a binding
 * routine from each alert's type and, for reminders, its subtype. instantiateItem asks
 * getItemViewType for a code from the companion constants, inflates the matching layout, fills it
 * through one of the setT*Data methods and adds it to the container; destroyItem removes it again.
 * Each binder copies alert fields into the card's views with fallback texts, reformats timestamps,
 * and wires buttons that open a map, the dialer or another screen with the alert's data as intent
 * extras. setPrimaryItem and mCurrentPosition make the height-wrapping pager remeasure only when
 * the shown page changes.
 */
package `in`.here.volvo.android.manageFleet.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.net.Uri
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import `in`.here.volvo.android.R
import `in`.here.volvo.android.bookservice.BookServiceActivity
import `in`.here.volvo.android.heightwrappingviewpager.EnhancedDynamicHeightViewPager
import `in`.here.volvo.android.manageFleet.model.RecentAlerts
import `in`.here.volvo.android.myDocuments.activity.AddDocumentActivity
import `in`.here.volvo.android.productivityservices.utils.AppConstants
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod.Companion.checkNullThenDash
import `in`.here.volvo.android.softoffers.SoftOfferActivity
import `in`.here.volvo.android.userAlerts.activity.MaintenanceAlertsActivity
import `in`.here.volvo.android.userAlerts.activity.UserAlertsMapActivity
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * alertsList is indexed by position in getItemViewType and in every binder, so replacing it needs
 * notifyDataSetChanged before the pager asks for pages again; countvalue is read only to forward
 * it as an extra to the screens the cards open.
 */
class VehicleDetailAlertPagerAdapter(private val context: Context,
                                     val activity: Activity,
                                     var alertsList: List<RecentAlerts>,
                                     var countvalue: Int
) : PagerAdapter() {


    /**
     * Built once in init from the constructor context and reused for every page inflation.
     */
    private val inflater: LayoutInflater


    init {
        inflater = LayoutInflater.from(context)
    }

    /**
     * One page per alert, including alerts whose type maps to no layout; those get a blank View.
     */
    override fun getCount(): Int {
        return alertsList.size
    }

    /**
     * The pager can call this many times for the same position, so the work below is guarded by
     * the position check.
     */
    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        try {
            // Let the pager resize itself to the newly shown card
            if (position != mCurrentPosition) {
                // Both casts throw if the page is not a View or the container is not the
                // height-wrapping pager; the empty catch then skips remeasuring and leaves
                // mCurrentPosition unchanged.
                val pageView = `object` as View
                val pager = container as EnhancedDynamicHeightViewPager

                // Recorded before measuring so that a repeat call for the same page returns early.
                mCurrentPosition = position

                pager.measureCurrentView(pageView)
            }
        } catch (e: Exception) {

        }

    }

    /**
     * Pages are the inflated views themselves, exactly as instantiateItem returns them.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    /**
     * No adapter state is kept; after a restore the pages are rebuilt from alertsList.
     */
    override fun saveState(): Parcelable? {
        return null
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {}

    /**
     * Undoes the addView in instantiateItem; the object is the view returned there.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    /**
     * Example: a reminder alert whose subtype matches TAB_REM_PUC yields TAB_T11, which inflates
     * the t7 layout and binds it with setT7Data.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): View {
        val layoutView: View?
        when (this.getItemViewType(position)) {
            TAB_T1 -> {
                layoutView = inflater.inflate(R.layout.card_one_view_vehicle_t1, container, false)
                setT1Data(layoutView, position);
            }
            TAB_T2 -> {
                layoutView = inflater.inflate(R.layout.card_one_view_vehicle_t2, container, false)
                setT2Data(layoutView, position);
            }
            TAB_T3 -> {
                layoutView = inflater.inflate(R.layout.card_one_view_vehicle_t3, container, false)
                setT3Data(layoutView, position);
            }
            TAB_T4 -> {
                layoutView = inflater.inflate(R.layout.card_one_view_vehicle_t4, container, false)
                setT4Data(layoutView, position);
            }
            TAB_T5 -> {
                layoutView = inflater.inflate(R.layout.card_one_view_vehicle_t5, container, false)
                setT5Data(layoutView, position);
            }
            TAB_T6 -> {
                layoutView = inflater.inflate(R.layout.card_one_view_vehicle_t6, container, false)
                setT6Data(layoutView, position);
            }
            TAB_T7 -> {
                layoutView = inflater.inflate(R.layout.card_one_view_vehicle_t7, container, false)
                setT7Data(layoutView, position);
            }
            // TAB_T8 through TAB_T13 share the T7 layout and binder with TAB_T7; only the code
            // differs.
            TAB_T8 -> {
                layoutView = inflater.inflate(R.layout.card_one_view_vehicle_t7, container, false)
                setT7Data(layoutView, position);
            }
            TAB_T9 -> {
                layoutView = inflater.inflate(R.layout.card_one_view_vehicle_t7, container, false)
                setT7Data(layoutView, position);
            }
            TAB_T10 -> {
                layoutView = inflater.inflate(R.layout.card_one_view_vehicle_t7, container, false)
                setT7Data(layoutView, position);
            }
            TAB_T11 -> {
                layoutView = inflater.inflate(R.layout.card_one_view_vehicle_t7, container, false)
                setT7Data(layoutView, position);
            }
            TAB_T12 -> {
                layoutView = inflater.inflate(R.layout.card_one_view_vehicle_t7, container, false)
                setT7Data(layoutView, position);
            }
            TAB_T13 -> {
                layoutView = inflater.inflate(R.layout.card_one_view_vehicle_t7, container, false)
                setT7Data(layoutView, position);
            }
            else -> layoutView = View(context)
        }
        // Codes outside the branches, such as the -1 from getItemViewType, reach the else branch
        // and get a blank View, so the pager still has a page at every position.
        container.addView(layoutView, 0)
        return layoutView!!
    }

    /**
     * Fills a breakdown card; any exception inside the try stops binding and leaves the card with
     * the fields set before it.
     */
    private fun setT1Data(holder: View, position: Int) {
        val alerts: RecentAlerts = alertsList.get(position)
        try {
            val tvTitleT1 = holder.findViewById<TextView>(R.id.tvTitleT1)
            val tvDescrT1 = holder.findViewById<TextView>(R.id.tvDescrT1)
            val tvTruckNoT1 = holder.findViewById<TextView>(R.id.tvTruckNoT1)
            val tvTruckModelT1 = holder.findViewById<TextView>(R.id.tvTruckModelT1)
            val actionSeeMapT1 = holder.findViewById<RelativeLayout>(R.id.actionSeeMapT1)
            val actionCallDriverT1 = holder.findViewById<RelativeLayout>(R.id.actionCallDriverT1)

            tvTitleT1.text = checkNullThenDash(alerts.alertTitle)
            tvDescrT1.text = checkNullThenDash(alerts.alertDescription)
            // The registration number is preferred; the chassis number stands in when the
            // registration number is null or empty.
            if (alerts.regNo.isNullOrEmpty()) {
                tvTruckNoT1.text = checkNullThenDash(alerts.chassisNo)
            } else {
                tvTruckNoT1.text = checkNullThenDash(alerts.regNo)
            }
            // A null or empty model shows the fixed text No Model instead of going through
            // checkNullThenDash.
            if (alerts.modelNo.isNullOrEmpty()) {
                tvTruckModelT1.text = "No Model"
            } else {
                tvTruckModelT1.text = checkNullThenDash(alerts.modelNo)
            }
            // The listener captures this alert, so each card opens the map at its own coordinates;
            // both must be non-null, otherwise only a toast is shown.
            actionSeeMapT1.setOnClickListener {
                if (alerts.latitude != null && alerts.longitude != null) {
                    val intent = Intent(context, UserAlertsMapActivity::class.java)
                    intent.putExtra("latitude", alerts.latitude!!)
                    intent.putExtra("longitude", alerts.longitude!!)
                    context!!.startActivity(intent)
                } else {
                    Toast.makeText(context, "Latitude or Longitude is empty", Toast.LENGTH_SHORT)
                        .show()
                }
            }
            // ACTION_DIAL only puts the number into the dialer and the user places the call, so no
            // call permission is needed.
            actionCallDriverT1.setOnClickListener {
                if (alerts.driverMobNo.isNullOrEmpty()) {
                    Toast.makeText(context, "Mobile No. is empty", Toast.LENGTH_SHORT).show()
                } else {
                    var driverMobNo = alerts.driverMobNo
                    val callIntent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", driverMobNo, null))
                    context.startActivity(callIntent)
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Fills a service card and wires Book Service; the date shown and the lastDate extra come from
     * the same parsed reportedOn.
     */
    private fun setT2Data(holder: View, position: Int) {
        val alerts: RecentAlerts = alertsList.get(position)
        try {
            val tvAlertTitleT2 = holder.findViewById<TextView>(R.id.tvAlertTitleT2)
            val tvTruckNoT2 = holder.findViewById<TextView>(R.id.tvTruckNoT2)
            val tvTruckModelT2 = holder.findViewById<TextView>(R.id.tvTruckModelT2)
            val tvDriverNameT2 = holder.findViewById<TextView>(R.id.tvDriverNameT2)
            val tvTimeT2 = holder.findViewById<TextView>(R.id.tvTimeT2)
            val tvDistanceInKmsT2 = holder.findViewById<TextView>(R.id.tvDistanceInKmsT2)
            val actionBookServT2 = holder.findViewById<RelativeLayout>(R.id.actionBookServT2)
            val serviceTypeDesc = holder.findViewById<TextView>(R.id.tvFreeLabelT2)
            // Set directly rather than through checkNullThenDash, so a null description leaves
            // this view's text empty.
            serviceTypeDesc.text = alerts.serviceTypeDescription

            tvAlertTitleT2.text = checkNullThenDash(alerts.alertTitle)

            if (alerts.modelNo.isNullOrEmpty()) {
                tvTruckModelT2.text = "No Model"
            } else {
                tvTruckModelT2.text = checkNullThenDash(alerts.modelNo)
            }
            if (alerts.regNo.isNullOrEmpty()) {
                tvTruckNoT2.text = checkNullThenDash(alerts.chassisNo)
            } else {
                tvTruckNoT2.text = checkNullThenDash(alerts.regNo)
            }
            if (alerts.driverName.isNullOrEmpty()) {
                tvDriverNameT2.text = "No Pilot Assigned"
            } else {
                tvDriverNameT2.text = checkNullThenDash(alerts.driverName)
            }

            // A reportedOn that is missing or does not parse as yyyyMMddHHmmss shows as "--", and
            // the odometer and the book-service action are still set.
            val reportedOn: String = checkNullThenDash(alerts.reportedOn)
            // SimpleDateFormat without a Locale uses the device default, so the MMM month name in
            // the output is localized.
            val dateFormat = SimpleDateFormat("yyyyMMddHHmmss")
            val lastserviceddate: String =
                try { SimpleDateFormat("dd MMM yyyy").format(dateFormat.parse(reportedOn).time) } catch (e: Exception) { "--" }

            tvTimeT2.text = lastserviceddate
            // Kms is appended with no space, so an odometer that renders as 12000 shows as
            // 12000Kms.
            tvDistanceInKmsT2.text = checkNullThenDash(alerts.lastServiceOdometer) + "Kms"

            actionBookServT2.setOnClickListener {

                // Booking needs the chassis number; every other extra may be null and is passed as
                // it is.
                if (alerts.chassisNo.isNullOrEmpty()) {
                    Toast.makeText(context, "Chassis no. is empty!!", Toast.LENGTH_SHORT).show()
                } else {
                    val intent = Intent(context, BookServiceActivity::class.java)
                    intent.putExtra("chassyNo", alerts.chassisNo)
                    intent.putExtra("vehicleRegNo", alerts.regNo)
                    intent.putExtra("driverMobile", alerts.driverMobNo)
                    intent.putExtra("driverName", alerts.driverName)
                    // These fixed values are the same for every service card; only the extras read
                    // from the alert vary.
                    intent.putExtra("serviceTypeBook", "book")
                    intent.putExtra("scr", "alerts")
                    intent.putExtra("actualrun", "")
                    intent.putExtra("toggle", "schedule")
                    intent.putExtra("serviceType", alerts.alertTitle)
                    intent.putExtra("hasTelematicsDevice", alerts.hasTelematicsDevice)
                    intent.putExtra(
                        "hasTelematicsSubscriptionActive",
                        alerts.hasTelematicsSubscriptionActive
                    )
                    intent.putExtra("odometer", alerts.lastServiceOdometer)
                    // lastDate carries the reportedOn value as shown on the card, in dd MMM yyyy
                    // form, or "--".
                    intent.putExtra("lastDate", lastserviceddate)
                    intent.putExtra("predicteddate", alerts.serviceDueDate)

                    intent.putExtra("modelNo", alerts.modelNo)
                    // The dealer fields use safe calls, so an alert without a dealer sends null
                    // for all four dealer extras.
                    intent.putExtra("serviceCode", alerts.dealer?.dealerCode)
                    intent.putExtra("servicemob", alerts.dealer?.contactNo)
                    intent.putExtra("serviceName", alerts.dealer?.dealerName)
                    intent.putExtra("countvalue", countvalue)
                    intent.putExtra("adress", alerts.dealer?.address)
                    context.startActivity(intent)
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Fills an uptime card; the icon is the same drawable for every alert and the only action
     * opens MaintenanceAlertsActivity.
     */
    private fun setT3Data(holder: View, position: Int) {
        val alerts: RecentAlerts = alertsList.get(position)
        try {
            val tvTitleT3 = holder.findViewById<TextView>(R.id.tvTitleT3)
            val tvDescrT3 = holder.findViewById<TextView>(R.id.tvDescrT3)
            val tvTruckNoT3 = holder.findViewById<TextView>(R.id.tvTruckNoT3)
            val tvTruckModelT3 = holder.findViewById<TextView>(R.id.tvTruckModelT3)
            val tvDriverNameT3 = holder.findViewById<TextView>(R.id.tvDriverNameT3)
            val iv_icon = holder.findViewById<ImageView>(R.id.ivRuleType)
            val actionViewDetailT3 = holder.findViewById<RelativeLayout>(R.id.actionViewDetailT3)

            tvTitleT3.text = checkNullThenDash(alerts.alertTitle)
            tvDescrT3.text = checkNullThenDash(alerts.alertDescription)
            if (alerts.modelNo.isNullOrEmpty()) {
                tvTruckModelT3.text = "No Model"
            } else {
                tvTruckModelT3.text = checkNullThenDash(alerts.modelNo)
            }
            if (alerts.regNo.isNullOrEmpty()) {
                tvTruckNoT3.text = checkNullThenDash(alerts.chassisNo)
            } else {
                tvTruckNoT3.text = checkNullThenDash(alerts.regNo)
            }
            if (alerts.driverName.isNullOrEmpty()) {
                tvDriverNameT3.text = "No Pilot Assigned"
            } else {
                tvDriverNameT3.text = checkNullThenDash(alerts.driverName)
            }
            iv_icon.setImageResource(R.drawable.servicegreen)
            actionViewDetailT3.setOnClickListener {
            val intent = Intent(context, MaintenanceAlertsActivity::class.java)
            // The alert's category travels under the key rule_id.
            intent.putExtra("rule_id", alerts.category)
            context.startActivity(intent)
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Binds the same views and actions as setT1Data, looking up the T1 view ids inside the
     * inflated t4 layout.
     */
    private fun setT4Data(holder: View, position: Int) {
        val alerts: RecentAlerts = alertsList.get(position)
        try {
            val tvTitleT1 = holder.findViewById<TextView>(R.id.tvTitleT1)
            val tvDescrT1 = holder.findViewById<TextView>(R.id.tvDescrT1)
            val tvTruckNoT1 = holder.findViewById<TextView>(R.id.tvTruckNoT1)
            val tvTruckModelT1 = holder.findViewById<TextView>(R.id.tvTruckModelT1)
            val actionSeeMapT1 = holder.findViewById<RelativeLayout>(R.id.actionSeeMapT1)
            val actionCallDriverT1 = holder.findViewById<RelativeLayout>(R.id.actionCallDriverT1)

            tvTitleT1.text = checkNullThenDash(alerts.alertTitle)
            tvDescrT1.text = checkNullThenDash(alerts.alertDescription)
            if (alerts.modelNo.isNullOrEmpty()) {
                tvTruckModelT1.text = "No Model"
            } else {
                tvTruckModelT1.text = checkNullThenDash(alerts.modelNo)
            }
            if (alerts.regNo.isNullOrEmpty()) {
                tvTruckNoT1.text = checkNullThenDash(alerts.chassisNo)
            } else {
                tvTruckNoT1.text = checkNullThenDash(alerts.regNo)
            }
            actionSeeMapT1.setOnClickListener {
                if (alerts.latitude != null && alerts.longitude != null) {
                    val intent = Intent(context, UserAlertsMapActivity::class.java)
                    intent.putExtra("latitude", alerts.latitude!!)
                    intent.putExtra("longitude", alerts.longitude!!)
                    context!!.startActivity(intent)
                } else {
                    Toast.makeText(context, "Latitude or Longitude is empty", Toast.LENGTH_SHORT)
                        .show()
                }
            }
            actionCallDriverT1.setOnClickListener {
                if (alerts.driverMobNo.isNullOrEmpty()) {
                    Toast.makeText(context, "Mobile No. is empty", Toast.LENGTH_SHORT).show()
                } else {
                    var driverMobNo = alerts.driverMobNo
                    val callIntent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", driverMobNo, null))
                    context.startActivity(callIntent)
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Fills a renewal card, relabels its action RENEW and prepares the dates sent to
     * SoftOfferActivity.
     */
    private fun setT5Data(holder: View, position: Int) {
        val alerts: RecentAlerts = alertsList.get(position)
        try {
            val tvAlertTitleT5 = holder.findViewById<TextView>(R.id.tvAlertTitleT5)
            val tvTruckNoT5 = holder.findViewById<TextView>(R.id.tvTruckNoT5)
            val tvTruckModelT5 = holder.findViewById<TextView>(R.id.tvTruckModelT5)
            val tvDriverNameT5 = holder.findViewById<TextView>(R.id.tvDriverNameT5)
            val actionBookServT5 = holder.findViewById<RelativeLayout>(R.id.actionBookServT5)
            val tvBookServT5 = holder.findViewById<TextView>(R.id.tvBookServT5)
            tvBookServT5.text = "RENEW"

            tvAlertTitleT5.text = checkNullThenDash(alerts.alertTitle)
            if (alerts.modelNo.isNullOrEmpty()) {
                tvTruckModelT5.text = "No Model"
            } else {
                tvTruckModelT5.text = checkNullThenDash(alerts.modelNo)
            }
            if (alerts.regNo.isNullOrEmpty()) {
                tvTruckNoT5.text = checkNullThenDash(alerts.chassisNo)
            } else {
                tvTruckNoT5.text = checkNullThenDash(alerts.regNo)
            }
            if (alerts.driverName.isNullOrEmpty()) {
                tvDriverNameT5.text = "No Pilot Assigned"
            } else {
                tvDriverNameT5.text = checkNullThenDash(alerts.driverName)
            }

            // A null or empty invoice date is sent as an empty string.
            var installDate = alerts.invoiceDate

            if (installDate.isNullOrEmpty())
                installDate = ""

            var teleStartDate: String? = ""
            var teleEndate: String? = ""
            // A startDate without T is read as yyyyMMddHHmmss and rewritten in
            // yyyy-MM-dd'T'HH:mm:ss form; one that already contains T is passed unchanged. If
            // parsing throws, the catch below ends the method before the click listener is set, so
            // RENEW gets no listener on that card.
            if (!alerts.startDate.isNullOrEmpty()) {
                if (!alerts.startDate!!.contains("T")) {
                    val starteDate: String = checkNullThenDash(alerts.startDate)
                    val dateFormat = SimpleDateFormat("yyyyMMddHHmmss")
                    teleStartDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(
                        dateFormat.parse(starteDate).time
                    )
                } else {
                    teleStartDate = alerts.startDate.toString()
                }
            }
            // installDate and teleStartDate are fixed when the card is bound; the other extras are
            // read from the alert when the button is tapped.
            actionBookServT5.setOnClickListener {
                val intent = Intent(context, SoftOfferActivity::class.java)
                intent.putExtra("scr", alerts.alertSubType)
                intent.putExtra("chassyno", alerts.chassisNo)
                intent.putExtra("vehicleRegNo", alerts.regNo)
                // modelno carries the model description while model carries the model number.
                intent.putExtra("modelno", alerts.modelDescription)
                intent.putExtra("model", alerts.modelNo)
                intent.putExtra("gvw", alerts.gvw)
                intent.putExtra("fuel", alerts.fuelType)
                intent.putExtra("vehicleInstallDate", installDate)
                intent.putExtra("fertCode", alerts.fertCode)
                intent.putExtra("telematicsId", alerts.telLiveId)
                intent.putExtra("telematicsStartDate", teleStartDate)
                intent.putExtra("telematicsEndDate", teleEndate)
                intent.putExtra("countvalue", countvalue)
                context.startActivity(intent)
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Fills a location-based alert card: an address from the geocoder, a timestamp with time of
     * day, an icon chosen from the title, and map and dial actions that behave as in setT1Data.
     */
    private fun setT6Data(holder: View, position: Int) {
        val alerts: RecentAlerts = alertsList.get(position)
        try {
            val tvTitleT6 = holder.findViewById<TextView>(R.id.tvTitleT6)
            val tvAddressT6 = holder.findViewById<TextView>(R.id.tvAddressT6)
            val tvPeriod = holder.findViewById<TextView>(R.id.tvPeriodT6)
            val tvTruckNoT6 = holder.findViewById<TextView>(R.id.tvTruckNoT6)
            val tvTruckModelT6 = holder.findViewById<TextView>(R.id.tvTruckModelT6)
            val tvDriverNameT6 = holder.findViewById<TextView>(R.id.tvDriverNameT6)
            val iv_icon = holder.findViewById<ImageView>(R.id.ivRuleTypeT6)
            val actionSeeMapT6 = holder.findViewById<RelativeLayout>(R.id.actionSeeMapT6)
            val actionCallDriverT6 = holder.findViewById<RelativeLayout>(R.id.actionCallDriverT6)

            tvTitleT6.text = checkNullThenDash(alerts.alertTitle)
            // The geocoder lookup runs while the page is being instantiated; see getAddress for
            // when the address view is left unchanged.
            getAddress(tvAddressT6, alerts.latitude, alerts.longitude)
            val reportedOn: String = checkNullThenDash(alerts.reportedOn)

            val dateFormat = SimpleDateFormat("yyyyMMddHHmmss")
            // Same input format as setT2Data, but the output adds a 12-hour time with an AM/PM
            // marker; a missing or unparsable value shows --.
            val lastserviceddate: String =
                try { SimpleDateFormat("dd MMM yyyy hh:mm a").format(dateFormat.parse(reportedOn).time) } catch (e: Exception) { "--" }

            tvPeriod.text = lastserviceddate
            if (alerts.regNo.isNullOrEmpty()) {
                tvTruckNoT6.text = checkNullThenDash(alerts.chassisNo)
            } else {
                tvTruckNoT6.text = checkNullThenDash(alerts.regNo)
            }
            if (alerts.modelNo.isNullOrEmpty()) {
                tvTruckModelT6.text = "No Model"
            } else {
                tvTruckModelT6.text = checkNullThenDash(alerts.modelNo)
            }
            if (alerts.driverName.isNullOrEmpty()) {
                tvDriverNameT6.text = "No Pilot Assigned"
            } else {
                tvDriverNameT6.text = checkNullThenDash(alerts.driverName)
            }

            // The icon follows the displayed title, tested in this order by case-sensitive
            // substring, so a title containing both Fuel and Route gets the fuel icon and one
            // matching none gets the stop icon.
            val sub_Title: String = tvTitleT6.text.toString()
            if (sub_Title.contains("Stoppage")) {
                iv_icon.setImageResource(R.drawable.stop)
            } else if (sub_Title.contains("Overspeeding")) {
                iv_icon.setImageResource(R.drawable.overspeed_logo)
            } else if (sub_Title.contains("Idling")) {
                iv_icon.setImageResource(R.drawable.idlinglogo)
            } else if (sub_Title.contains("Fuel")) {
                iv_icon.setImageResource(R.drawable.fuel_level_logo)
            } else if (sub_Title.contains("Route")) {
                iv_icon.setImageResource(R.drawable.route_change_logo)
            } else if (sub_Title.contains("Device")) {
                iv_icon.setImageResource(R.drawable.device_tempered_logo)
            } else if (sub_Title.contains("Connection")) {
                iv_icon.setImageResource(R.drawable.conn_available)
            } else {
                iv_icon.setImageResource(R.drawable.stop)
            }

            actionSeeMapT6.setOnClickListener {
                if (alerts.latitude != null && alerts.longitude != null) {
                    val intent = Intent(context, UserAlertsMapActivity::class.java)
                    intent.putExtra("latitude", alerts.latitude!!)
                    intent.putExtra("longitude", alerts.longitude!!)
                    context!!.startActivity(intent)
                } else {
                    Toast.makeText(context, "Latitude or Longitude is empty", Toast.LENGTH_SHORT)
                        .show()
                }
            }
            actionCallDriverT6.setOnClickListener {
                if (alerts.driverMobNo.isNullOrEmpty()) {
                    Toast.makeText(context, "Mobile No. is empty", Toast.LENGTH_SHORT).show()
                } else {
                    var driverMobNo = alerts.driverMobNo
                    val callIntent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", driverMobNo, null))
                    context.startActivity(callIntent)
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Fills a document reminder card, used for every reminder subtype, and wires Renew to open
     * AddDocumentActivity in edit mode.
     */
    private fun setT7Data(holder: View, position: Int) {
        val alerts: RecentAlerts = alertsList.get(position)

        try {
            val tvTitleT7 = holder.findViewById<AppCompatTextView>(R.id.tvAlertTitleT7)
            val tvTruckNoT7 = holder.findViewById<AppCompatTextView>(R.id.tvTruckNoT7)
            val tvTruckModelT7 = holder.findViewById<AppCompatTextView>(R.id.tvTruckModelT7)
            val renew = holder.findViewById<RelativeLayout>(R.id.actionRenewT7)
            val iv_icon = holder.findViewById<ImageView>(R.id.driver_iv)
            tvTitleT7.text = checkNullThenDash(alerts.alertTitle)
            // The truck-number and truck-model views are reused here to show the document type and
            // number.
            tvTruckNoT7.text = checkNullThenDash(alerts.documentType)
            tvTruckModelT7.text = checkNullThenDash(alerts.documentNumber)
            // The document image is loaded only when the stored profile preference is non-empty;
            // otherwise the icon stays as inflated.
            val mPref: SharedPreferenceUtils = SharedPreferenceUtils.getInstance(context!!)
            val profileVal: String? = mPref.getString("profile", "")
            if (!profileVal.isNullOrEmpty()) {

                Glide.with(context!!).load(alerts.documentUrl).into(iv_icon)
            }
            // alertDate must match yyyyMMddHHmmss exactly; LocalDateTime.parse throws otherwise,
            // and the catch below then leaves Renew without a listener.
            val reportedOn: String = checkNullThenDash(alerts.alertDate)
            val formatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss")
            val alert_date = LocalDateTime.parse(reportedOn, formatter)

            // No zero padding is added: day 5 of month 3 gives 5-3-year here and year-3-5 in
            // alertdatedocy.
            val alertdatedocd =
                alert_date.dayOfMonth.toString() + "-" + alert_date.monthValue + "-" + alert_date.year
            val alertdatedocy =
                alert_date.year.toString() + "-" + alert_date.monthValue + "-" + alert_date.dayOfMonth

            renew.setOnClickListener {
                val intent = Intent(context, AddDocumentActivity::class.java)

                intent.putExtra("scr", "edit")
                intent.putExtra("back", "alert")
                intent.putExtra("personDocumentId", alerts.personDocumentId)
                intent.putExtra("docImage", alerts.documentUrl)
                intent.putExtra("docType", alerts.documentType)
                intent.putExtra("docNo", alerts.documentNumber)
                // Both orderings of the same date are sent, under docexpiry and docexpiry1.
                intent.putExtra("docexpiry", alertdatedocd)
                intent.putExtra("docexpiry1", alertdatedocy)
                intent.putExtra("countvalue", countvalue)
                context.startActivity(intent)

            }
        } catch (e: Exception) {

        }
    }

    /**
     * Maps an alert type to a view-type code by equality with AppConstants values; a null or
     * unrecognised type gives -1, which instantiateItem turns into a blank page. Uptime maps to
     * TAB_T3 and service to TAB_T2, so the codes do not follow the order of the checks.
     */
    fun getItemViewType(position: Int): Int {
        val alertType: String? = alertsList.get(position).alertType
        if (alertType == AppConstants.TAB_BREAKDOWN) {
            return TAB_T1
        } else if (alertType == AppConstants.TAB_UPTIME) {
            return TAB_T3
        } else if (alertType == AppConstants.TAB_SERVICE) {
            return TAB_T2
        } else if (alertType == AppConstants.TAB_RENEWAL) {
            return TAB_T5
        } else if (alertType == AppConstants.TAB_EL) {
            return TAB_T6
        } else if (alertType == AppConstants.TAB_REMINDER) {
            return getItemViewSubType(position)
        }
        return -1
    }

    /**
     * Reached only for reminder alerts; each known subtype gets its own code although all of them
     * bind the same way, and an unknown or null subtype gives -1 and a blank page.
     */
    fun getItemViewSubType(position: Int): Int {
        var alertSubType: String? = alertsList.get(position).alertSubType
        if (alertSubType == AppConstants.TAB_REM_DOC) {
            return TAB_T7
        } else if (alertSubType == AppConstants.TAB_REM_ROUTE) {
            return TAB_T8
        } else if (alertSubType == AppConstants.TAB_REM_FITNESS) {
            return TAB_T9
        } else if (alertSubType == AppConstants.TAB_REM_OTHERS) {
            return TAB_T10
        } else if (alertSubType == AppConstants.TAB_REM_PUC) {
            return TAB_T11
        } else if (alertSubType == AppConstants.TAB_REM_PERMITS) {
            return TAB_T12
        } else if (alertSubType == AppConstants.TAB_REM_REGISTRATION) {
            return TAB_T13
        }
        return -1
    }

    /**
     * Writes the first address line for the coordinates into the view; null coordinates return
     * before any lookup, though the Geocoder is constructed first.
     */
    fun getAddress(tvAddressT6: TextView, latitude: Double?, longitude: Double?) {
        val geoCoder = Geocoder(context, Locale.getDefault())
        if (latitude == null || longitude == null) return
        try {
            // getFromLocation runs synchronously and asks for at most one result; a null or empty
            // result leaves the view's text unchanged.
            val fromLocation: List<Address>? = geoCoder.getFromLocation(latitude!!, longitude!!, 1)
            if (!fromLocation.isNullOrEmpty() && fromLocation != null) {
                val address: String = fromLocation[0].getAddressLine(0)
                // The zero check comes after the lookup, so a zero latitude or longitude still
                // queries the geocoder but shows No address when a result comes back.
                if (latitude != 0.0 && longitude != 0.0) {
                    tvAddressT6.setText(address);
                } else
                {
                    tvAddressT6.setText("No address");
                }
            }
        } catch (e: IOException) {
            // Only IOException is caught here; any other exception from the lookup reaches the
            // catch in setT6Data and ends that card's binding.
            e.printStackTrace()
        }

    }

    /**
     * View-type codes returned by getItemViewType and matched in instantiateItem; they need only
     * be distinct from each other and from -1.
     */
    companion object {
        private var TAB_T1 = 0
        private var TAB_T2 = 1
        private var TAB_T3 = 2
        private var TAB_T4 = 3
        private var TAB_T5 = 5
        private var TAB_T6 = 6
        private var TAB_T7 = 7
        private var TAB_T8 = 8
        private var TAB_T9 = 9
        private var TAB_T10 = 10
        private var TAB_T11 = 11
        private var TAB_T12 = 12
        private var TAB_T13 = 13
    }

    /**
     * Position last measured by setPrimaryItem; the initial -1 matches no page, so the first page
     * made primary always triggers a measure attempt.
     */
    private var mCurrentPosition = -1
}
