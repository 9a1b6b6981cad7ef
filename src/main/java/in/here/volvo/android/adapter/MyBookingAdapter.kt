/*
 * Shows a list of service bookings as cards and lets the user cancel or reschedule each one.
 * onCreateViewHolder inflates a card, and onBindViewHolder fills it from a ServiceBookingList
 * entry and wires its two buttons. Cancel opens CancelBookingActivity straight away. Reschedule
 * shows a progress dialog and calls ApiToGetViewedBookServices, which fetches the booking for the
 * chassis number over Retrofit and, on success, copies the first returned booking into extras for
 * BookServiceActivity. The token, device id and last service date sit in adapter fields, and each
 * fetch overwrites them.
 */
package `in`.here.volvo.android.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.apimodel.UptimeAlertDetailsModel
import `in`.here.volvo.android.bookservice.BookServiceActivity
import `in`.here.volvo.android.bookservice.CancelBookingActivity
import `in`.here.volvo.android.model.ResponseBookedServices
import `in`.here.volvo.android.model.ServiceBookingList
import `in`.here.volvo.android.modelServer.PojoBookedServices
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * mContext must be non-null by the time a button is tapped, because both click paths and the
 * callback start activities through mContext!!. The adapter reads itemsList in place and keeps no
 * copy of its own.
 */
class MyBookingAdapter(var mContext: Context?, var itemsList: List<ServiceBookingList>, var listnrr: ClickListener) : RecyclerView.Adapter<MyBookingAdapter.ItemViewHolder>() {


    /**
     * Holds the most recent reschedule call; each tap replaces it with a new Call.
     */
    var bookedpojo: Call<ResponseBookedServices>? = null
    /**
     * Assigned only inside ApiToGetViewedBookServices, so reading it before the first reschedule
     * tap throws UninitializedPropertyAccessException.
     */
    lateinit var mPref: SharedPreferenceUtils
    /**
     * Written by the success callback and read when the "lastDate" extra is built; an empty value
     * there becomes "Not Added".
     */
    var lastServiecDate = ""
    var tokenn: String = ""
    /**
     * Passed to ViewBookServiceAPI on every fetch, together with deviceId and tokenn.
     */
    var secretkey: String = "YOUR_SECRET_KEY"
    var deviceId: String = ""


    /**
     * Looks up each card's views once per holder, so rebinding a recycled holder only changes
     * text, state and listeners.
     */
    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Shows the registration number, or the chassis number when no registration number is set.
         */
        var tvServiceName: TextView = view.findViewById(R.id.tv_registration_no)
        var tvMaintenance: TextView = view.findViewById(R.id.tv_service_type)
        var tvlableDate: TextView = view.findViewById(R.id.tv_lable_booking_date)


        var tvBookingDate: TextView = view.findViewById(R.id.tv_booking_date)
        var tvDealerName: TextView = view.findViewById(R.id.tv_dealer_name)
        var tvServiceCenter: TextView = view.findViewById(R.id.tv_service_center)

        var btnCancel: TextView = view.findViewById(R.id.tv_cancel)
        var btnReschedule: TextView = view.findViewById(R.id.tv_reschedule)

    }

    /**
     * Declares book-service and view-status callbacks that take an UptimeAlertDetailsModel. The
     * constructor stores an implementation as listnrr.
     */
    interface ClickListener {
        fun onClickBookService(itemModel: UptimeAlertDetailsModel)
        fun onClickViewStatus(itemModel: UptimeAlertDetailsModel)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view =
            LayoutInflater.from(mContext).inflate(R.layout.item_mybooking_card, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {

        // Reads the item at the holder's current adapter position. The click handlers below use
        // the position passed to this bind instead.
        val models: ServiceBookingList = (itemsList[holder.adapterPosition])


        holder.tvServiceCenter.text =  models.nameOfServiceCenter
        if (models.vehicle.regNo.isNullOrEmpty()) {
            holder.tvServiceName.text = models.vehicle.chassisNo
        } else {
            holder.tvServiceName.text = models.vehicle.regNo
        }

        // Only a non-empty booking time is formatted. bookingDate throws ParseException on any
        // other layout, and nothing here catches it.
        if (models.dateAndTimeOfServicing.isNotEmpty()){
            val bookingdate = models.dateAndTimeOfServicing

            holder.tvBookingDate.text = bookingDate(bookingdate)

        } else {
            holder.tvBookingDate.text = ""
        }
        holder.tvMaintenance.text = models.serviceType


        // MyConstants.myBookingsAccess is a shared flag read on every bind. Without access, both
        // buttons are disabled and drawn at 40% opacity, and a disabled view does not run its
        // click listener.
        if (MyConstants.myBookingsAccess) {
            holder.btnCancel.isEnabled = true
            holder.btnCancel.alpha = 1.0f


            holder.btnReschedule.isEnabled = true
            holder.btnReschedule.alpha = 1.0f
        } else {
            holder.btnCancel.isEnabled = false
            holder.btnCancel.alpha = 0.4f


            holder.btnReschedule.isEnabled = false
            holder.btnReschedule.alpha = 0.4f

        }

        // Passes only the chassis number and a countvalue of 0 to the cancel screen.
        holder.btnCancel.setOnClickListener {

            val intent = Intent(mContext!!, CancelBookingActivity::class.java)
            intent.putExtra("chassyNo",itemsList[position].vehicle?.chassisNo)
            intent.putExtra("countvalue",0)
            mContext!!.startActivity(intent)
        }

        holder.btnReschedule.setOnClickListener {
            // The dialog stays up until the callback hides it: after the 500 ms delay on success,
            // or at once on an error response or a failure.
            ProgressDialogUtils.getInstance().showProgress(mContext!!, false)

            ApiToGetViewedBookServices(itemsList[position].vehicle?.chassisNo)

        }


    }


    override fun getItemCount(): Int {
        return itemsList.size
    }


    /**
     * Fetches the booking for one chassis number and, if the server returns at least one booking,
     * opens BookServiceActivity prefilled for a reschedule. chassyNo!! throws when the vehicle has
     * no chassis number. Retrofit on Android runs both callbacks on the main thread, so they can
     * touch views and show toasts directly.
     */
    private fun ApiToGetViewedBookServices(chassyNo: String?) {

        val data = PojoBookedServices.Request.RequestData(
            chassisNo = chassyNo!!

        )
        val request = PojoBookedServices.Request(data)
        val services = PojoBookedServices(request)

        // The token and device id are read again from preferences on every call, so changes to
        // them are picked up by the next tap.
        mPref = SharedPreferenceUtils(mContext)
        tokenn = mPref.getString(MyConstants.TOKEN, "")
        // The stored device id passes through OurServicesActivity.CryptoAES.decrypt before it is
        // sent. An empty string is read when no value is stored.
        deviceId = OurServicesActivity.CryptoAES.decrypt(
            mPref.getString(
                MyConstants.DEVICEID,
                ""
            )
        )


        val api = ApiClient.getApiClientSecure()!!
        bookedpojo = api.create(ApiInterface::class.java).ViewBookServiceAPI(
            deviceId, tokenn, secretkey, services
        )

        // enqueue runs the call in the background; this method returns as soon as the request is
        // queued.
        bookedpojo!!.enqueue(object : Callback<ResponseBookedServices> {
            @SuppressLint("SimpleDateFormat")
            override fun onResponse(
                call: Call<ResponseBookedServices>,
                response: Response<ResponseBookedServices>
            ) {
                if (response.isSuccessful) {

                    // The no-argument Handler posts to the looper of the thread running
                    // onResponse. The booking is handled 500 ms later, and the progress dialog is
                    // hidden at the same moment.
                    Handler().postDelayed({

                        ProgressDialogUtils.getInstance().hideProgress()

                        val ressult = response.body()!!
                        // A null or empty booking list is shown as the generic error toast, the
                        // same one used for a failed HTTP status.
                        if (ressult.responseObject.vehicleServiceBooking.isNullOrEmpty()) {
                            Toast.makeText(
                                mContext,
                                mContext?.resources?.getString(R.string.something_went).toString(),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {

                            // Booking found: open the reschedule screen with its details

                            val servicedatee =
                                ressult.responseObject.vehicleServiceBooking[0].dateAndTimeOfServicing.split(
                                    "T"
                                )[0]
                            // Splits the date part of the first booking's time, so a value like
                            // "YYYY-MM-DDThh:mm:ss" gives [YYYY, MM, DD]. The array is reversed
                            // later into the "servicedate" extra.
                            val servicedate = servicedatee.split("-")

                            if (ressult.responseObject.vehicleServiceBooking[0].vehicle.invoiceDate.isNullOrEmpty()) {
                                lastServiecDate = ""

                            } else {

                                // An invoice date with a "T" is reformatted, and one without it is
                                // passed on unchanged.
                                if (ressult.responseObject.vehicleServiceBooking[0].vehicle.invoiceDate!!.contains(
                                        "T"
                                    )
                                ) {

                                    val date =
                                        ressult.responseObject.vehicleServiceBooking[0].vehicle.invoiceDate!!.split(
                                            "T"
                                        )[0]
                                    // The names are swapped against their use. outputFormat parses
                                    // the "yyyy-MM-dd" text, and inputFormat writes it back with a
                                    // month abbreviation from the default locale.
                                    val inputFormat =
                                        SimpleDateFormat("yyyy-MMM-dd")
                                    val outputFormat =
                                        SimpleDateFormat("yyyy-MM-dd")
                                    var date1: Date? = null
                                    try {
                                        // Reorders the invoice date to "dd MMM yyyy"
                                        date1 = outputFormat.parse(date)
                                        val someString = inputFormat.format(date1)
                                        val servicedate = someString.split("-")
                                        lastServiecDate =
                                            servicedate[2] + " " + servicedate[1] + " " + servicedate[0]
                                    } catch (e: ParseException) {
                                        // An invoice date that cannot be parsed leaves
                                        // lastServiecDate empty, so "lastDate" is sent as "Not
                                        // Added".
                                        lastServiecDate = ""
                                    }

                                } else {
                                    lastServiecDate =
                                        ressult.responseObject.vehicleServiceBooking[0].vehicle.invoiceDate!!
                                }
                            }
                            // Each of the blocks below turns a null or empty field into "", so
                            // BookServiceActivity receives a string rather than null for these
                            // extras.
                            var service_phone = ""

                            service_phone =
                                if (ressult.responseObject.vehicleServiceBooking[0].driverMobile.isNullOrEmpty()) {
                                    ""
                                } else {
                                    ressult.responseObject.vehicleServiceBooking[0].driverMobile
                                }


                            var driverName = ""
                            driverName =
                                if (ressult.responseObject.vehicleServiceBooking[0].driverName.isNullOrEmpty()) {
                                    ""
                                } else {
                                    ressult.responseObject.vehicleServiceBooking[0].driverName
                                }

                            var regNo = ""

                            // The literal text "null" is also treated as having no registration
                            // number.
                            regNo = if (ressult.responseObject.vehicleServiceBooking[0].vehicle.regNo.isNullOrEmpty() || ressult.responseObject.vehicleServiceBooking[0].vehicle.regNo == "null") {
                                ""
                            } else {
                                ressult.responseObject.vehicleServiceBooking[0].vehicle.regNo!!
                            }
                            // totalrun comes from odometerReading and actualrun from
                            // currentOdometerReading; they are sent as the "odometer" and
                            // "actualrun" extras.
                            var totalrun = ""
                            totalrun =
                                if (ressult.responseObject.vehicleServiceBooking[0].odometerReading.isNullOrEmpty()) {
                                    ""

                                } else {
                                    ressult.responseObject.vehicleServiceBooking[0].odometerReading!!

                                }

                            var actualrun = ""
                            actualrun =
                                if (ressult.responseObject.vehicleServiceBooking[0].currentOdometerReading.isNullOrEmpty()) {
                                    ""

                                } else {
                                    ressult.responseObject.vehicleServiceBooking[0].currentOdometerReading!!

                                }

                            var modelNo = ""
                            modelNo = if (ressult.responseObject.vehicleServiceBooking[0].vehicle.model.isNullOrEmpty()) {
                                ""
                            } else {
                                ressult.responseObject.vehicleServiceBooking[0].vehicle.model!!

                            }
                            val intent = Intent(mContext!!, BookServiceActivity::class.java)
                            intent.putExtra(
                                "chassyNo",
                                ressult.responseObject.vehicleServiceBooking[0].vehicle.chassisNo
                            )
                            intent.putExtra(
                                "vehicleRegNo",
                                regNo
                            )


                            intent.putExtra("driverMobile", service_phone)
                            intent.putExtra(
                                "driverName",
                                driverName
                            )
                            // These two extras are fixed strings for every reschedule opened from
                            // this adapter.
                            intent.putExtra("serviceTypeBook", "rebook")
                            intent.putExtra("toggle", "schedule")
                            intent.putExtra(
                                "odometer",
                                totalrun
                            )
                            intent.putExtra(
                                "actualrun", actualrun
                            )

                            // Reverses the split date, so [YYYY, MM, DD] is sent as "DD-MM-YYYY".
                            intent.putExtra(
                                "servicedate",
                                servicedate[2] + "-" + servicedate[1] + "-" + servicedate[0]
                            )
                            intent.putExtra(
                                "serviceName",
                                ressult.responseObject.vehicleServiceBooking[0].nameOfServiceCenter
                            )
                            intent.putExtra(
                                "serviceCode",
                                ressult.responseObject.vehicleServiceBooking[0].serviceCenterCode
                            )
                            intent.putExtra(
                                "address",
                                ressult.responseObject.vehicleServiceBooking[0].serviceCenterAddress
                            )
                            intent.putExtra(
                                "servicemobile",
                                ressult.responseObject.vehicleServiceBooking[0].serviceCenterMobile
                            )
                            intent.putExtra(
                                "serviceType",
                                ressult.responseObject.vehicleServiceBooking[0].serviceType
                            )


                            intent.putExtra(
                                "modelNo",
                                modelNo
                            )
                            // countvalue is always 0 here, the same value the cancel button sends.
                            intent.putExtra("countvalue", 0)

                            intent.putExtra(
                                "comments",
                                ressult.responseObject.vehicleServiceBooking[0].comments
                            )

                            // The booking reference number is sent twice, under "bookId" and under
                            // "bookingReferenceNo".
                            intent.putExtra(
                                "bookId",
                                ressult.responseObject.vehicleServiceBooking[0].bookingReferenceNo
                            )

                            // Both telematics flags are copied from the vehicle as received, with
                            // no null handling.
                            intent.putExtra(
                                "hasTelematicsDevice",
                                ressult.responseObject.vehicleServiceBooking[0].vehicle.hasTelematicsDevice
                            )

                            intent.putExtra(
                                "hasTelematicsSubscriptionActive",
                                ressult.responseObject.vehicleServiceBooking[0].vehicle.hasTelematicsSubscriptionActive
                            )
                            if (lastServiecDate.isNotEmpty()) {
                                intent.putExtra("lastDate", lastServiecDate)

                            } else {
                                intent.putExtra("lastDate", "Not Added")

                            }
                            intent.putExtra(
                                "bookingReferenceNo",
                                ressult.responseObject.vehicleServiceBooking[0].bookingReferenceNo
                            )
                            mContext!!.startActivity(intent)

                        }


                    }, 500)

                } else {

                    ProgressDialogUtils.getInstance().hideProgress()

                    Toast.makeText(
                        mContext,
                        mContext?.resources?.getString(R.string.something_went).toString(),
                        Toast.LENGTH_SHORT
                    ).show()


                }

            }

            // Covers network or conversion errors. The toast shows the throwable's own message,
            // which can be null, rather than the generic string.
            override fun onFailure(call: Call<ResponseBookedServices>, t: Throwable) {

                ProgressDialogUtils.getInstance().hideProgress()

                Toast.makeText(mContext, t.message, Toast.LENGTH_SHORT).show()

            }
        })
    }


    /**
     * Reformats a timestamp such as "YYYY-MM-DDThh:mm:ss" as "DD Mon, YYYY"; month 04, for
     * example, prints as "Apr" in an English locale. The input must match the parser pattern
     * exactly up to the seconds, or parse throws ParseException.
     */
    @Throws(ParseException::class)
    fun bookingDate(date: String): String {

        // Both formats use the device's default locale and time zone. No zone is converted, so the
        // shown day is the day in the input text.
        val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")


        val formatter = SimpleDateFormat("dd MMM, yyyy")
        val outputDate: Date = parser.parse(date)
        return formatter.format(outputDate).toString()


    }
}
