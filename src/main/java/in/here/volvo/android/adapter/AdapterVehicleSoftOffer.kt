/*
 * Shows one vehicle card per entry of a filterable list and connects each card's taps to the
 * vehicle detail, booking, service history and assignee screens. The full list `vehicleList` stays
 * fixed, while `filtervehiclelist` holds what is shown. Both `getFilter` and `refreshData` replace
 * `filtervehiclelist` and then notify the RecyclerView. The book-service tap splits on
 * `bookingReferenceNo`: with no reference it opens `BookServiceActivity` to book directly; with
 * one it opens `dialogChooseOptions`. That dialog either cancels the booking or fetches it through
 * `apiToGetViewedBookServices` and reopens it as a rebooking. Screen-level values such as
 * service-centre details, credentials and `countvalue` are read by casting `activity` or `context`
 * to `VehicleListActivity`.
 */
package `in`.here.volvo.android.adapter

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Filter
import android.widget.Filterable
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bookservice.BookServiceActivity
import `in`.here.volvo.android.bookservice.CancelBookingActivity
import `in`.here.volvo.android.bottom_filter_managefleet.model.VehicleList
import `in`.here.volvo.android.manageFleet.VehicleDetailActivity
import `in`.here.volvo.android.manageFleet.VehicleListActivity
import `in`.here.volvo.android.model.ErrorResponse
import `in`.here.volvo.android.model.ResponseBookedServices
import `in`.here.volvo.android.modelServer.PojoBookedServices
import `in`.here.volvo.android.servicehistory.LastServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * `vehicleList` is the unfiltered source searched by the filter, and `filtervehiclelist` is the
 * list actually bound and counted. `listnner` is copied into `listener` on every bind, and
 * `countvalue` is forwarded to the detail screen.
 */
class AdapterVehicleSoftOffer(val context: Context?, val vehicleList: ArrayList<VehicleList>,  val listnner: AdapterVehicleSoftOffer.ClickListener,
                          var filtervehiclelist: ArrayList<VehicleList>, val activity: Activity?, val countvalue:Int) : RecyclerView.Adapter<AdapterVehicleSoftOffer.ViewHolder>(), Filterable {
    /**
     * Stays null until the first bind assigns it from `listnner`. The `rlclick` tap reaches the
     * caller only through this field.
     */
    var listener: ClickListener? = null
    var lastServiceDate: String  = ""
    /**
     * Holds the assignee adapter of the most recently opened assignee dialog, so that dialog's
     * search box can filter it.
     */
    var singleAdapter: AdapterListPersonAssinee? = null
    var datestr: String = ""
    /**
     * The option picked in `dialogChooseOptions`, "reschedule" or "cancel", which the dialog's OK
     * button reads to choose its action.
     */
    var key: String = "reschedule"
    /**
     * Keeps the most recent booking lookup call started by `apiToGetViewedBookServices`.
     */
    var bookedPojo: Call<ResponseBookedServices>? = null

    /**
     * Each card is inflated from `cardvehicleslist` with attachToRoot set to false, because the
     * RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context)
            .inflate(R.layout.cardvehicleslist, parent, false))
    }

    /**
     * The count follows the filtered list, so a search or a `refreshData` call changes how many
     * cards exist.
     */
    override fun getItemCount(): Int =filtervehiclelist.size
    /**
     * Reads the row from `filtervehiclelist`, fills the card's views and sets every click
     * listener. An exception anywhere in the outer block is logged under the "onApply" tag, and
     * that card is left partly bound.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        try {
            this.listener = listnner
            // Combining with `or` adds underlining while keeping whatever paint flags the view
            // already has.
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv1).paintFlags =
                holder.itemView.findViewById<AppCompatTextView>(R.id.tv1).paintFlags or Paint.UNDERLINE_TEXT_FLAG

            val list = filtervehiclelist[position]
            // A non-empty plan name lets `VehicleListActivity` set the subscription icon, and an
            // empty one hides the icon. A null plan name runs neither branch, so the icon keeps
            // its previous state.
            list.planName?.let { planName ->
                if (planName.isNotEmpty()) {
                    (activity as? VehicleListActivity)?.subscriptionImageSet(
                        planName,
                        holder.itemView.findViewById<AppCompatImageView>(R.id.ivEicherlive)
                    )
                } else {
                    holder.itemView.findViewById<AppCompatImageView>(R.id.ivEicherlive).visibility =
                        View.GONE
                }
            }

            // In complaint mode the card's action button row is hidden, and the card tap is used
            // to pick a vehicle instead.
            if ((activity as? VehicleListActivity)?.scr == "complain") {
                    holder.itemView.findViewById<LinearLayout>(R.id.llButtons).visibility = View.GONE
            }


            // Null row fields become empty strings here, so they can go into non-null listener
            // parameters and intent extras.
            val currentOdoMeaterReading = list.currentOdoMeaterReading ?: ""
            val vehicleChassisNo = list.vehicleChassisNo ?: ""
             var vehicleRegNo= list.vehicleRegNo ?: ""
            // The title shows the registration number and falls back to the chassis number when
            // the registration is empty.
            if(vehicleRegNo.isEmpty())
            {
                holder.itemView.findViewById<AppCompatTextView>(R.id.tv1).setText(list.vehicleChassisNo)
            }
            else{
                holder.itemView.findViewById<AppCompatTextView>(R.id.tv1).setText(vehicleRegNo)
            }

            val invoiceDate = list.invoiceDate ?: ""
            val fertCode = list.fertCode ?: ""
            val telematicId = list.telematicId ?: ""
            val telematicStartDate = list.telematicStartDate ?: ""
            val telematicEndDate = list.telematicEndDate ?: ""
            val fuelType = list.fuelType ?: ""
            val gvw = list.gvw ?: ""
            val modelNo = list.modelNo ?: ""
            val segment = list.segment ?: ""
            val emissionNorm = list.emissionNorm ?: ""
            val pilotName = list.pilotName ?: ""
            val pilotImage = list.pilotImage ?: ""
            val pilotMobile = list.pilotMobile ?: ""
            val estimatedRun = list.estimatedRun ?: ""
            val vehicleImage = list.vehicleImage ?: ""
            val vertical = list.vertical ?: ""
            val lastService = list.lastService ?: ""
            val modelDescription = list.modelDescription ?: ""
            val breakDownReferenceNo = list.breakDownReferenceNo ?: ""

            // Passes the row's fields to the caller-supplied ClickListener together with the
            // tapped image view.
            holder.itemView.findViewById<AppCompatImageView>(R.id.rlclick).setOnClickListener {
                try {
                    // The arguments are positional against `ClickListener.onClick`. The fifth slot
                    // gets an empty string, the row's `lastService` goes in the final
                    // `lastService1` slot, and a null `hasTelematicsDevice` becomes false.
                    listener?.onClick(
                        vehicleChassisNo,
                         holder.itemView.findViewById<AppCompatImageView>(R.id.rlclick),
                        vehicleRegNo,
                        currentOdoMeaterReading,
                        "",
                        modelNo,
                        modelDescription,
                        fuelType,
                        gvw,
                        invoiceDate,
                        fertCode,
                        telematicEndDate,
                        telematicStartDate,
                        telematicId,
                        emissionNorm,
                        segment,
                        pilotImage,
                        pilotName,
                        vehicleImage,
                        breakDownReferenceNo,
                        pilotMobile,
                        vertical,
                        list.hasTelematicsDevice?:false,
                        lastService
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Opens `VehicleDetailActivity` with request code 2, so its result returns to
            // `activity`'s onActivityResult. Note that the "hasTelematicsDevice" extra is filled
            // from `hasTelematicsSubscriptionActive`, with null turned into false.
            holder.itemView.findViewById<LinearLayout>(R.id.lltouchLayout).setOnClickListener {
                try {
                    val intent = Intent(activity, VehicleDetailActivity::class.java)
                    intent.putExtra("chassyno", vehicleChassisNo)
                    intent.putExtra("emission", emissionNorm)
                    intent.putExtra("vehicleRegNo", vehicleRegNo)
                    intent.putExtra("segment", segment)
                    intent.putExtra("model", modelNo)
                    intent.putExtra("pilotname", pilotName)
                    intent.putExtra("pilotimage", pilotImage)
                    intent.putExtra("pilotmob", pilotMobile)
                    intent.putExtra("vehicleImage", vehicleImage)
                    intent.putExtra("breakDownReferenceNo", breakDownReferenceNo)
                    intent.putExtra("odometer", currentOdoMeaterReading)
                    intent.putExtra("vertical", vertical)
                    intent.putExtra("count", countvalue)
                    intent.putExtra("hasTelematicsDevice", list.hasTelematicsSubscriptionActive?:false)
                    intent.putExtra("lastservice", lastService)
                    intent.putExtra("planName", list.planName)
                    activity?.startActivityForResult(intent, 2)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // The chosen vehicle's extras are written onto the activity's own launching intent,
            // which then goes back as the RESULT_OK data. Outside complaint mode this tap does
            // nothing.
            holder.itemView.findViewById<CardView>(R.id.cardassignfleet).setOnClickListener {
                try {
                    // In complaint mode the chosen vehicle is returned to the calling screen
                    if ((activity as? VehicleListActivity)?.scr == "complain") {
                        (activity as VehicleListActivity).intent?.putExtra("modelNo", modelNo)
                        (activity as VehicleListActivity).intent?.putExtra("regNo", vehicleRegNo)
                        (activity as VehicleListActivity).intent.putExtra("chassyNo", vehicleChassisNo)
                        (activity as VehicleListActivity).intent.putExtra("vertical", filtervehiclelist[position].vertical)
                        (activity as VehicleListActivity).setResult(Activity.RESULT_OK, (activity as VehicleListActivity).intent)
                        (activity as VehicleListActivity).finish()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // A dialog opens only when more than one person is assigned. With one name or none the
            // tap has no effect, since the card already shows the single name.
            holder.itemView.findViewById<LinearLayout>(R.id.llassignnee).setOnClickListener {
                try {

                    if (filtervehiclelist[position].assignedPersonName.size > 1) {

                        var dialog: Dialog? = null
                        // Without a context no dialog is built, and every later null-safe call on
                        // `dialog` is skipped, so nothing appears.
                        if (context != null) dialog = Dialog(context)

                        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        dialog?.setContentView(R.layout.layout_assigned_person_list)
                        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        // The same name list is passed twice to `AdapterListPersonAssinee`. The
                        // field is overwritten each time a dialog opens, so the search watcher
                        // below always filters the current dialog's list.
                        singleAdapter = if (context != null) AdapterListPersonAssinee(filtervehiclelist[position].assignedPersonName, context, filtervehiclelist[position].assignedPersonName) else null
                        dialog?.findViewById<RecyclerView>(R.id.rvassignedPerson)?.adapter = singleAdapter
                        dialog?.findViewById<AppCompatImageView>(R.id.ivcross)?.setOnClickListener {
                            dialog?.dismiss()

                        }
                        dialog?.findViewById<AppCompatEditText>(R.id.edsearchperson)?.addTextChangedListener(object : TextWatcher {
                            override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
                            }

                            override fun afterTextChanged(arg0: Editable) {
                            }

                            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
                                // The filter runs on every keystroke, including when the text is
                                // cleared to empty.
                                singleAdapter?.filter?.filter(cs)
                            }
                        })

                        dialog?.show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            // This inner block binds the booking label, the history link and the text fields. Its
            // failures are logged separately, so the listeners set above stay in place.
            try {
                // The same `bookingReferenceNo` decides both the label ("book service" or "modify
                // booking") and which path the tap takes below.
                if (filtervehiclelist[position].bookingReferenceNo.isNullOrEmpty()) {
                        holder.itemView.findViewById<AppCompatTextView>(R.id.tvBookService).text = context?.resources?.getString(R.string.tvBookService).toString()
                } else {
                        holder.itemView.findViewById<AppCompatTextView>(R.id.tvBookService).text = context?.resources?.getString(R.string.modify_booking).toString()
                }
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvBookService).setOnClickListener {
                 try {
                    // This local variable hides the adapter field of the same name. Only this
                    // local value is used for the booking intent.
                    var lastServiceDate: String? = ""
                    var lastService: String? = filtervehiclelist[position].lastService
                    var alarmsEventTag = filtervehiclelist.getOrNull(position)?.bookingReferenceNo
                    if (alarmsEventTag.isNullOrEmpty()) {

                        if (lastService != null) {
                            // An ISO-style value such as "yyyy-MM-ddThh:mm:ss" keeps only the part
                            // before "T". That part is reformatted as "yyyy-MMM-dd", with the
                            // month abbreviated in the device's default locale, and then
                            // rearranged into "dd MMM yyyy".
                            if (lastService.contains("T")) {
                                try {
                                    val lastServiceArray = lastService.split("T")[0]
                                    val formattedDate = SimpleDateFormat("yyyy-MM-dd")
                                        .let { inputFormat ->
                                            val date = inputFormat.parse(lastServiceArray)
                                            date?.let { SimpleDateFormat("yyyy-MMM-dd").format(it) }
                                        }
                                    val dateParts = formattedDate?.split("-")
                                    lastService = "${dateParts?.get(2)} ${dateParts?.get(1)} ${dateParts?.get(0)}"

                                    lastServiceDate = lastService
                                } catch (e: ParseException) {
                                    // A date that can't be parsed gives an empty last-service
                                    // date, and the booking screen still opens.
                                    lastServiceDate = ""
                                }
                            } else {
                                // Values without a "T" are passed to the booking screen as they
                                // are.
                                lastServiceDate = lastService
                            }
                        } else {
                            // A vehicle with no recorded service gets the localized "no service"
                            // text as its last date.
                            lastServiceDate = context?.resources?.getString(R.string.no_service).toString()
                        }

                        // Every branch above assigns a non-null string, so this block runs each
                        // time.
                        lastServiceDate?.let { dateval ->

                            val alarmsDriverMobile = filtervehiclelist[position].pilotMobile
                            val valueAlarmsDriverMobile = alarmsDriverMobile ?: ""
                            // This opens a fresh booking ("book" mode). The driver name is read
                            // from the bound `tvPilotName` text, not from the row. "odometer"
                            // carries the estimated run, and "actualrun" carries the current
                            // reading.
                            var intent = Intent(context, BookServiceActivity::class.java)

                            intent.putExtra("planName", filtervehiclelist[position].planName)
                            intent.putExtra("chassyNo", vehicleChassisNo)
                            intent.putExtra("vehicleRegNo", vehicleRegNo)
                            intent.putExtra("driverMobile", valueAlarmsDriverMobile)
                            intent.putExtra("driverName", holder.itemView.findViewById<AppCompatTextView>(R.id.tvPilotName).text.toString())
                            intent.putExtra("serviceTypeBook", "book")
                            intent.putExtra("toggle", "schedule")
                            intent.putExtra("serviceType", "")
                            intent.putExtra("scc", "fleet")
                            intent.putExtra("hasTelematicsDevice", filtervehiclelist[position].hasTelematicsDevice)
                            intent.putExtra("hasTelematicsSubscriptionActive", filtervehiclelist[position].hasTelematicsSubscriptionActive)
                            intent.putExtra("odometer", estimatedRun)
                            intent.putExtra("actualrun", currentOdoMeaterReading)
                            intent.putExtra("lastDate", dateval)
                            // The service-centre name, code, address, mobile and the "from" value
                            // come from fields of the hosting `VehicleListActivity`.
                            intent.putExtra("serviceName", (activity as? VehicleListActivity)?.serviceName)
                            intent.putExtra("serviceCode", (activity as VehicleListActivity).serviceCode)
                            intent.putExtra("address", (activity as VehicleListActivity).adress)
                            intent.putExtra("serviceMobile", (activity as VehicleListActivity).servicemob)
                            intent.putExtra("modelNo", modelNo)
                            // `countvalue` here is read through `context` rather than `activity`,
                            // so `context` must also be a `VehicleListActivity`.
                            intent.putExtra("countvalue", (context as VehicleListActivity).countvalue)
                            intent.putExtra("from", (activity as VehicleListActivity).from)
                            context?.startActivity(intent)
                        }
                    } else {
                        // An existing booking leads to the reschedule-or-cancel choice instead of
                        // a new booking.
                        dialogChooseOptions(position)
                    }
                } catch (e: Exception) {

                    }
                }
                // Opens the service history for this row's chassis number and passes the
                // activity's `countvalue` along.
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvViewedService).setOnClickListener {
                    try {
                        val intent = Intent(context, LastServicesActivity::class.java)
                        intent.putExtra("chassyNo", filtervehiclelist[position]?.vehicleChassisNo)
                        intent.putExtra("countvalue", (context as VehicleListActivity).countvalue)
                        (context as VehicleListActivity).startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Note that the view named `tvChasisno` is filled with the model number, not the
                // chassis number.
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvChasisno).setText(filtervehiclelist[position].modelNo?:"")
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvPilotName).setText(filtervehiclelist[position].pilotName?:"")
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvsubfleetname).setText(filtervehiclelist[position]?.subFleet?:"")

                holder.itemView.findViewById<AppCompatTextView>(R.id.tvRouteName).setText(filtervehiclelist[position].route?:"")

                // With one assignee only that name shows. With more, the first name shows next to
                // "+ N more", where N is the size minus one; four names give "+ 3 more", with the
                // resource text lowercased. An empty list clears the name and hides the counter.
                if (filtervehiclelist[position].assignedPersonName != null && filtervehiclelist[position].assignedPersonName.isNotEmpty()) {
                    val others=filtervehiclelist[position].assignedPersonName.size-1
                    if(filtervehiclelist[position].assignedPersonName.size==1) {
                        holder.itemView.findViewById<AppCompatTextView>(R.id.tvassigned).setText(filtervehiclelist[position].assignedPersonName[0])
                        holder.itemView.findViewById<AppCompatTextView>(R.id.tvassignedOthers).visibility = View.GONE
                    }
                    else
                    {
                        holder.itemView.findViewById<AppCompatTextView>(R.id.tvassignedOthers).visibility = View.VISIBLE
                        holder.itemView.findViewById<AppCompatTextView>(R.id.tvassigned).setText(filtervehiclelist[position].assignedPersonName[0])
                        holder.itemView.findViewById<AppCompatTextView>(R.id.tvassignedOthers).setText("+ $others ${context?.resources?.getString(R.string.more).toString().lowercase()}")
                    }
                }else{
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tvassigned).text =  ""
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tvassignedOthers).visibility = View.GONE
                }
                }catch (e:Exception)
                {
                    e.printStackTrace()
                }

        } catch (e: Exception) {
            Log.e("onApply", "Error in onApply: ${e.localizedMessage}", e)
        }
    }

    /**
     * Copies the given list into a new ArrayList, so later changes to the caller's list don't
     * change what is shown. A null list is ignored. `vehicleList` is untouched, so the next search
     * still runs over the constructor's source list.
     */
    fun refreshData(list: ArrayList<VehicleList>?) {
        if (list != null) {
            filtervehiclelist = ArrayList(list)
            notifyDataSetChanged()
        }

    }

    /**
     * Keeps no view references, so each bind looks its views up with findViewById.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    }

    /**
     * One callback carries a tapped card's vehicle fields positionally, ending with the telematics
     * flag and the last-service value.
     */
    interface ClickListener {
        fun onClick(chassyNo: String, iv: AppCompatImageView, vehicleRegNo: String,
                    currentOdoMeaterReading: String,lastService: String,  modelNo: String?,
                    model: String, fuelType: String, gvw: String,
                   vehiclIntslldate: String, fertcode: String?, telematicEnddate: String?,
                    telematicsStartdate: String?, telematicsid: String?, emissinorm: String?,
                    segment: String?, pilotimage: String?, pilotname: String ,
                    vehicleImage: String, breakDownReferenceNo:String,pilotmob: String?,
                    vertical:String, hasTelematicsDevice:Boolean, lastService1:String?)
    }

    /**
     * Shows a full-screen, cancellable dialog for choosing between rescheduling and cancelling the
     * row's existing booking. `key` starts as "reschedule" each time, so pressing OK without a
     * choice reschedules. The dialog is dismissed after either action starts.
     */
    private fun dialogChooseOptions(position: Int) {

         if(context==null) return
        key = "reschedule"
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(R.layout.dialogbookcancel)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

        dialog.findViewById<RelativeLayout>(R.id.rlReschedule).setOnClickListener {
            dialog.findViewById<AppCompatImageView>(R.id.ivCancel).setImageResource(R.drawable.unselected_uptime)
            dialog.findViewById<AppCompatImageView>(R.id.ivReschdule).setImageResource(R.drawable.selected_uptime)
            // `key` is an adapter field, reset to "reschedule" each time the dialog opens.
            key = "reschedule"
        }
        dialog.findViewById<RelativeLayout>(R.id.rlCancel).setOnClickListener {
            key = "cancel"
            dialog.findViewById<AppCompatImageView>(R.id.ivCancel).setImageResource(R.drawable.selected_uptime)
            dialog.findViewById<AppCompatImageView>(R.id.ivReschdule).setImageResource(R.drawable.unselected_uptime)
        }
        // Rescheduling shows the progress loader, which the callbacks of
        // `apiToGetViewedBookServices` hide. Cancelling starts `CancelBookingActivity` with the
        // chassis number.
        dialog.findViewById<AppCompatButton>(R.id.tvOkkam).setOnClickListener {
            try {
                if (key.equals("reschedule")) {

                    ProgressDialogUtils.getInstance().showProgress(context, false)
                    filtervehiclelist.getOrNull(position)?.let { apiToGetViewedBookServices(it.vehicleChassisNo) }
                }
                else {

                    val intent = Intent(context, CancelBookingActivity::class.java)
                    filtervehiclelist.getOrNull(position)?.let { chassyNo ->
                        intent.putExtra("chassyNo", chassyNo.vehicleChassisNo)
                        // `countvalue` is null here when the context isn't a
                        // `VehicleListActivity`.
                        intent.putExtra("countvalue", (context as? VehicleListActivity)?.countvalue)
                        context.startActivity(intent)
                    }
                }

                    dialog.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()

            }
        }

        dialog.show()

    }
    /**
     * `performFiltering` runs on the Filter's worker thread, and `publishResults` applies the
     * outcome on the UI thread.
     */
    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * An empty query returns `vehicleList` itself, not a copy. Any other query keeps, in
             * source order, each row whose registration, chassis, route or sub-fleet contains the
             * query ignoring case under Locale.ROOT. For example, "ab" matches the route "Ab-1".
             */
            override fun performFiltering(charSequence: CharSequence): Filter.FilterResults {
                val charString = charSequence.toString()
                val result: ArrayList<VehicleList>
                if (charString.isEmpty()) {
                    result = vehicleList
                } else {
                    val filteredList = ArrayList<VehicleList>()

                    for (row in vehicleList) {

                        // Null or empty fields become "", which can't contain a non-empty query,
                        // so those fields never cause a match.
                        val actualRegNo = if (row?.vehicleRegNo.isNullOrEmpty()) "" else row.vehicleRegNo
                        val actualChassisNo = if (row?.vehicleChassisNo.isNullOrEmpty()) "" else row.vehicleChassisNo
                        val actualRoute = if (row?.route.isNullOrEmpty()) "" else row.route
                        val actualsubFleet = if (row?.subFleet.isNullOrEmpty()) "" else row.subFleet

                        if ((actualRegNo != null && actualRegNo.toLowerCase(Locale.ROOT).contains(charString.toLowerCase(Locale.ROOT)) || actualRegNo != null && actualRegNo.contains(charSequence))
                            ||(actualChassisNo != null && actualChassisNo.toLowerCase(Locale.ROOT).contains(charString.toLowerCase(Locale.ROOT)) || actualChassisNo != null && actualChassisNo.contains(charSequence))
                            || (actualRoute != null && actualRoute.toLowerCase(Locale.ROOT).contains(charString.toLowerCase(Locale.ROOT)) || actualRoute != null && actualRoute.contains(charSequence))
                            ||( actualsubFleet != null&& actualsubFleet.toLowerCase(Locale.ROOT).contains(charString.toLowerCase(Locale.ROOT)) || actualsubFleet != null && actualsubFleet.contains(charSequence))

                        ) {
                            filteredList.add(row)
                        }
                    }

                    result = filteredList
                }

                val filterResults = Filter.FilterResults()
                filterResults.values = result
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence, filterResults: Filter.FilterResults) {
                // Replaces the shown list with the result. After an empty query the shown list and
                // `vehicleList` are the same object.
                filtervehiclelist = filterResults.values as ArrayList<VehicleList>
                notifyDataSetChanged()
            }
        }
    }


    /**
     * Builds a `PojoBookedServices` request around the chassis number and calls
     * `ViewBookServiceAPI` asynchronously. The device id, token and secret key come from
     * `VehicleListActivity`, or empty strings for another host. The first booking returned opens
     * `BookServiceActivity` in "rebook" mode. A null or empty chassis number returns before any
     * request is made.
     */
    private fun apiToGetViewedBookServices(chassisNo: String?) {

        try {
            if (chassisNo.isNullOrEmpty()) return

            val mPojoBookedServices: PojoBookedServices
            val request: PojoBookedServices.Request
            val requestData = PojoBookedServices.Request.RequestData(chassisNo)
            request = PojoBookedServices.Request(requestData)
            mPojoBookedServices = PojoBookedServices(request)
            // If `getApiClientSecure` returns null, the whole chain is null and the safe-call
            // enqueue below does nothing.
            val mApiLogin = ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)?.ViewBookServiceAPI(
                (activity as? VehicleListActivity)?.deviceId_2 ?: "",
                (activity as? VehicleListActivity)?.token ?: "",
                (activity as? VehicleListActivity)?.secretkey ?: "", mPojoBookedServices)

            bookedPojo = mApiLogin
            bookedPojo?.enqueue(object : Callback<ResponseBookedServices> {
                override fun onResponse(call: Call<ResponseBookedServices>, response: Response<ResponseBookedServices>) {
                    if (response.isSuccessful) {
                        // The no-argument Handler posts to the current thread's looper. Retrofit
                        // delivers Android callbacks on the main thread, so the delayed work runs
                        // there about 500 ms later.
                        val handler = Handler()
                        handler.postDelayed({
                            ProgressDialogUtils.getInstance().hideProgress()
                            var mList = response.body()?.responseObject?.vehicleServiceBooking ?: emptyList()
                            // With no bookings returned, only the loader is hidden and no screen
                            // opens.
                            if (mList.size > 0) {
                                var date = mList[0].dateAndTimeOfServicing
                                // A value like "yyyy-MM-ddThh:mm" becomes "dd-MM-yyyy" for the
                                // "servicedate" extra. Missing parts appear as the text "null"
                                // through getOrNull inside the template.
                                date = date.split("T")[0]
                                val dateArray = date.split("-")
                                var invoiceDate = ""
                                // The invoice date is formatted the same way as the last-service
                                // date in the booking path. A value with a "T" becomes "dd MMM
                                // yyyy", other values pass through unchanged, and a parse failure
                                // or blank value leaves "".
                                if (!mList[0].vehicle.invoiceDate.isNullOrBlank()) {

                                    if(mList[0].vehicle.invoiceDate?.contains("T") == true)
                                    {
                                        var split = mList[0].vehicle.invoiceDate?.split("T")
                                        var mainDate = split?.get(0)
                                        try {
                                            invoiceDate = SimpleDateFormat("yyyy-MM-dd").let { inputFormat ->
                                                SimpleDateFormat("yyyy-MMM-dd").format(inputFormat.parse(mainDate)!!)
                                            }
                                            invoiceDate = invoiceDate.split("-")[2] + " " + invoiceDate.split("-")[1] + " " + invoiceDate.split("-")[0]
                                        } catch (e: ParseException) {
                                            invoiceDate = ""
                                        }
                                    }
                                    else
                                    {
                                        invoiceDate = mList[0].vehicle.invoiceDate.toString()
                                    }

                                }

                                var driverMobile = mList[0].driverMobile ?: ""
                                var driverName = mList[0].driverName ?: ""
                                var regNo = mList[0].vehicle.regNo ?: ""
                                var odometerReading = mList[0].odometerReading ?: ""
                                var currentOdometerReading = mList[0].currentOdometerReading?:""

                                var model = mList[0].vehicle.model?:""

                                val intent = Intent(context, BookServiceActivity::class.java)
                                intent.putExtra("chassyNo", mList[0].vehicle.chassisNo ?: "")
                                intent.putExtra("vehicleRegNo", regNo)
                                // The plan name is read from the shown row with the looked-up
                                // chassis number.
                                var planName =filtervehiclelist.firstOrNull { it.vehicleChassisNo == chassisNo }?.planName ?: ""
                                // The plan name is empty when that chassis number is not in the
                                // currently filtered list.
                                intent.putExtra("planName", planName)
                                intent.putExtra("driverMobile", driverMobile)
                                intent.putExtra("driverName", driverName)
                                intent.putExtra("serviceTypeBook", "rebook")
                                intent.putExtra("toggle", "schedule")

                                // "odometer" carries the booking's recorded reading here, while
                                // the new-booking path puts the estimated run in it.
                                intent.putExtra("odometer", odometerReading)
                                intent.putExtra("actualrun", currentOdometerReading)
                                intent.putExtra("servicedate", "${dateArray.getOrNull(2)}-${dateArray.getOrNull(1)}-${dateArray.getOrNull(0)}")

                                intent.putExtra("serviceName", mList[0].nameOfServiceCenter ?: "")
                                intent.putExtra("serviceCode", mList[0].serviceCenterCode ?: "")
                                intent.putExtra("address", mList[0].serviceCenterAddress ?: "")
                                // This path uses the extra key "servicemobile", while the
                                // new-booking path uses "serviceMobile".
                                intent.putExtra("servicemobile", mList[0].serviceCenterMobile ?: "")
                                intent.putExtra("serviceType", mList[0].serviceType ?: "")
                                intent.putExtra("modelNo", model)
                                intent.putExtra("countvalue", (context as? VehicleListActivity)?.countvalue ?: 0)
                                intent.putExtra("comments", mList[0].comments ?: "")
                                intent.putExtra("bookId", mList[0].bookingReferenceNo ?: "")
                                intent.putExtra("hasTelematicsDevice", mList[0].vehicle.hasTelematicsDevice)
                                intent.putExtra("hasTelematicsSubscriptionActive", mList[0].vehicle.hasTelematicsSubscriptionActive)
                                // A blank invoice date is sent as "Not Added".
                                intent.putExtra("lastDate", invoiceDate.ifBlank { "Not Added" })
                                intent.putExtra("bookingReferenceNo", mList[0].bookingReferenceNo?:"")
                                context?.startActivity(intent)
                            }
                        }, 500)
                    } else {
                        // A non-successful response hides the loader at once, without the 500 ms
                        // delay used on success.
                        ProgressDialogUtils.getInstance().hideProgress()
                        handleErrorResponse(response)

                    }
                }

                // A network or conversion failure only hides the loader; no message is shown.
                override fun onFailure(call: Call<ResponseBookedServices>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * A 401 shows the session-expired popup, but only when the host is a `VehicleListActivity`
     * with a non-null `mPref`. Any other code shows the server's message as a toast popup, and
     * shows nothing when no message could be extracted.
     */
    private fun handleErrorResponse(response: Response<ResponseBookedServices>) {
        if (response.code() == 401) {
            Log.e("chk_", "20")
            (activity as? VehicleListActivity)?.mPref?.let {
                val msg = (activity as VehicleListActivity).resources.getString(R.string.invalid_session_expired_people_login_again)
                CommonMethods.dialogtokenPopup(activity, it, msg)
            }
        } else {
            val errorMessage = extractErrorMessage(response)
            if (errorMessage != null) {
                Log.e("chk_", "Error: $errorMessage")

                activity?.let { CommonMethods.openToastMessagePopup(it, errorMessage) }
            }
        }
    }

    /**
     * Reads the error body as a string, which consumes it, and parses it with Gson as
     * `ErrorResponse` to return its message. An empty body, or any exception while reading or
     * parsing, gives null.
     */
    private fun extractErrorMessage(response: Response<ResponseBookedServices>): String? {
        return try {
            val errorBody = response.errorBody()?.string()
            if (!errorBody.isNullOrEmpty()) {
                val errorResponse = Gson().fromJson(errorBody, ErrorResponse::class.java)
                errorResponse.message
            } else {
                null
            }
        } catch (e: Exception) {
            Log.e("chk_", "Error parsing error response", e)
            null
        }
    }

}
