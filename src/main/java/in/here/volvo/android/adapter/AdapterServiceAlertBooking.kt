/*
 * Shows each service alert as a swipeable card in a ViewPager and turns the card's buttons into
 * booking, cancellation or rescheduling screens. instantiateItem inflates one card per position,
 * fills it from listServiceAlert and attaches click listeners bound to that position; destroyItem
 * and isViewFromObject use the inflated view itself as the page key. Booking sends the alert's own
 * fields to BookServiceActivity. Rescheduling first fetches the existing booking for the chassis
 * through a secure Retrofit call, then sends the server's booking data instead. The month, dealer
 * and last-date fields are shared scratch state that the most recent card or response overwrites.
 */
package `in`.here.volvo.android.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager.widget.PagerAdapter

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bookservice.BookServiceActivity
import `in`.here.volvo.android.bookservice.CancelBookingActivity
import `in`.here.volvo.android.home.DashBoardHomeActivity
import `in`.here.volvo.android.model.ResponseBookedServices
import `in`.here.volvo.android.model.ResponseServiceAlerts.ResponseObject.ServiceAlertDetail
import `in`.here.volvo.android.modelServer.PojoBookedServices
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The context is later cast to DashBoardHomeActivity in click listeners, and activity is cast to
 * it for request credentials, so both must be that activity.
 */
class AdapterServiceAlertBooking(
    private val context: Context,
    val listServiceAlert: ArrayList<ServiceAlertDetail>,
    val activity: Activity
) : PagerAdapter() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Holds the call from the latest reschedule tap; it is only created when activity is non-null,
     * and each new tap replaces it.
     */
    var bookedpojo: Call<ResponseBookedServices>? = null
    /**
     * Scratch value for the card date; its last value survives between cards.
     */
    var month: String = ""
    /**
     * The dealer fields are shared by every page, so each instantiateItem overwrites them, and a
     * card whose dealer is null leaves the previous card's values in place.
     */
    var dealername: String = ""
    var dealercode: String = ""
    var dealeraddress: String = ""
    var dealermob: String = ""
    /**
     * Written only by the reschedule response before it builds its intent.
     */
    var lastServiecDate: String = ""
    /**
     * obj is always the view that instantiateItem returned, so removing it undoes the addView
     * there.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    /**
     * One page per alert; an empty list gives a pager with no cards.
     */
    override fun getCount(): Int {
        return listServiceAlert.size
    }

    @SuppressLint("SetTextI18n")
    override fun instantiateItem(view: ViewGroup, position: Int): Any {
        // Inflated without attaching (false) so the card can be filled first and added at index 0
        // further down.
        val imageLayout = inflater.inflate(R.layout.card_service_alert_new, view, false)
        try {
            // A missing or literal "null" registration shows the chassis number on the card, but
            // the value passed on to booking is then empty rather than the chassis number.
            val regisno: String = if (listServiceAlert[position].registrationNo.isNullOrEmpty()
                || listServiceAlert[position].registrationNo == "null"
            ) {
                imageLayout.findViewById<AppCompatTextView>(R.id.vehiclno).text = listServiceAlert[position].chassisNo
                ""
            } else {
                imageLayout.findViewById<AppCompatTextView>(R.id.vehiclno).text =
                    listServiceAlert[position].registrationNo
                listServiceAlert[position].registrationNo!!
            }

            if (listServiceAlert[position].serviceTypeCode.isNullOrEmpty()) {
                imageLayout.findViewById<AppCompatTextView>(R.id.tvservicetyp).text = "-"
            } else {
                imageLayout.findViewById<AppCompatTextView>(R.id.tvservicetyp).text =
                    listServiceAlert[position].serviceTypeCode
            }

            // The card shows a placeholder string when no pilot is set, while name below stays
            // empty for the booking screen.
            if (listServiceAlert[position].pilotName.isNullOrEmpty()) {
                imageLayout.findViewById<AppCompatTextView>(R.id.tvPilotname).text =
                    context.resources?.getString(R.string.no_pilot_assigned).toString()


            } else {
                imageLayout.findViewById<AppCompatTextView>(R.id.tvPilotname).text =
                    listServiceAlert[position].pilotName
            }

            if (listServiceAlert[position].lastServiceDate.isNullOrEmpty()) {
                imageLayout.findViewById<AppCompatTextView>(R.id.tvdate).text =
                    context.resources?.getString(R.string.no_service).toString()
            } else {

                // Date arrives as yyyy-MM-ddT..., shown as "day month year"
                val lastdate: String = listServiceAlert[position].lastServiceDate!!
                // Only the part before "T" is used. For input of the form year-03-05T..., the
                // parts are [year, "03", "05"], so index 1 selects the month and index 2 the day.
                val currentDate: List<String> = lastdate.split("T")[0].split("-")
                // Both padded and unpadded month numbers match. Any other value leaves month as it
                // was after an earlier card.
                when (currentDate[1]) {
                    "01", "1" -> {
                        month = context.resources?.getString(R.string.jan).toString()
                    }
                    "02", "2" -> {
                        month = context.resources?.getString(R.string.feb).toString()
                    }
                    "03", "3" -> {
                        month = context.resources?.getString(R.string.mar).toString()
                    }
                    "04", "4" -> {
                        month = context.resources?.getString(R.string.apr).toString()
                    }
                    "05", "5" -> {
                        month = context.resources?.getString(R.string.may).toString()
                    }
                    "06", "6" -> {
                        month = context.resources?.getString(R.string.jun).toString()
                    }
                    "07", "7" -> {
                        month = context.resources?.getString(R.string.jul).toString()
                    }
                    "08", "8" -> {
                        month = context.resources?.getString(R.string.aug).toString()
                    }
                    "09", "9" -> {
                        month = context.resources?.getString(R.string.sep).toString()
                    }
                    "10" -> {
                        month = context.resources?.getString(R.string.oct).toString()
                    }
                    "11" -> {
                        month = context.resources?.getString(R.string.nov).toString()
                    }
                    "12" -> {
                        month = context.resources?.getString(R.string.dec).toString()
                    }
                }
                // Reassembled day first, e.g. "05", then the mar string, then the year.
                val date: String = currentDate[2] + " " + month + " " + currentDate[0]
                imageLayout.findViewById<AppCompatTextView>(R.id.tvdate).text = date
            }

            // A missing or literal "null" reading shows as "0" followed by the kms string.
            if (listServiceAlert[position].lastServiceOdometer.isNullOrEmpty()
                || listServiceAlert[position].lastServiceOdometer == "null"
            ) {
                imageLayout.findViewById<AppCompatTextView>(R.id.tvDistance).text = "0 " +
                        context.resources?.getString(R.string.kms)
            } else {
                imageLayout.findViewById<AppCompatTextView>(R.id.tvDistance).text = listServiceAlert[position]
                    .lastServiceOdometer + " " +
                        context.resources?.getString(R.string.kms)
            }

            // Literal "null" from the server is treated like a missing model, so the card and the
            // booking intent get an empty string.
            val modelNo: String = if (listServiceAlert[position].modelNo.isNullOrEmpty() || listServiceAlert[position].modelNo == "null") {
                ""
            } else {
                listServiceAlert[position].modelNo!!
            }
            imageLayout.findViewById<AppCompatTextView>(R.id.tv1).text = modelNo

            // Captured by the book button listener below, so that listener sees this card's
            // booking reference, not a later one.
            val value : String? = listServiceAlert[position].bookingReferenceNo
            if (listServiceAlert[position].serviceTypeDescription.isNullOrEmpty()) {
                imageLayout.findViewById<AppCompatTextView>(R.id.tvVehicleCount).text = "-"
            } else {
                imageLayout.findViewById<AppCompatTextView>(R.id.tvVehicleCount).text = listServiceAlert[position].serviceTypeDescription
            }

            // No booking yet: offer booking; otherwise offer cancel/reschedule
            if (value.isNullOrEmpty()) {
                imageLayout.findViewById<RelativeLayout>(R.id.rlbook).visibility = View.GONE
                imageLayout.findViewById<RelativeLayout>(R.id.btnBookService).visibility = View.VISIBLE
                imageLayout.findViewById<RelativeLayout>(R.id.btnReBookService).visibility = View.GONE
                // The book label is set only in this branch; the booked layout keeps its inflated
                // text.
                imageLayout.findViewById<AppCompatTextView>(R.id.tvBtnbook).text =
                    context.resources?.getString(R.string.tvBookService).toString()

            } else {
                imageLayout.findViewById<RelativeLayout>(R.id.rlbook).visibility = View.VISIBLE
                imageLayout.findViewById<RelativeLayout>(R.id.btnBookService).visibility = View.GONE
                imageLayout.findViewById<RelativeLayout>(R.id.btnReBookService).visibility = View.VISIBLE

            }

            // Empty strings replace missing pilot details so the booking intent never carries null
            // for these two keys.
            var mobile: String =
                if (listServiceAlert[position].pilotMobile.isNullOrEmpty()) {
                    ""
                } else {
                    listServiceAlert[position].pilotMobile.toString()
                }

            var name: String =
                if (listServiceAlert[position].pilotName.isNullOrEmpty()) {
                    ""
                } else {
                    listServiceAlert[position].pilotName.toString()
                }

            // Fills the shared dealer fields from this card; the book listener reads its own
            // dealer again, because later cards may overwrite them.
            if (listServiceAlert[position].dealer != null) {
                dealername =
                    if (listServiceAlert[position].dealer!!.dealerName.isNullOrEmpty()) {
                        ""
                    } else {
                        listServiceAlert[position].dealer!!.dealerName!!
                    }

                dealercode =
                    if (listServiceAlert[position].dealer!!.dealerCode.isNullOrEmpty()) {
                        ""
                    } else {
                        listServiceAlert[position].dealer!!.dealerCode!!
                    }

                dealeraddress =
                    if (listServiceAlert[position].dealer!!.address.isNullOrEmpty()) {
                        ""
                    } else {
                        listServiceAlert[position].dealer!!.address!!
                    }

                dealermob =
                    if (listServiceAlert[position].dealer!!.contactNo.isNullOrEmpty()) {
                        ""
                    } else {
                        listServiceAlert[position].dealer!!.contactNo!!
                    }


            }

            // Cancelling needs only the chassis number and the dashboard's connection count.
            imageLayout.findViewById<AppCompatTextView>(R.id.tvCancel).setOnClickListener {
                val intent = Intent(context, CancelBookingActivity::class.java)
                intent.putExtra("chassyNo", listServiceAlert[position].chassisNo)
                intent.putExtra("countvalue", (context as DashBoardHomeActivity).connectCount)
                context.startActivity(intent)
            }

    // Shows the progress dialog before the lookup; the response or failure handlers hide it again.
    imageLayout.findViewById<AppCompatTextView>(R.id.tvReschdule).setOnClickListener {
                ProgressDialogUtils.getInstance().showProgress(context, false)
                ApiToGetViewedBookServices(listServiceAlert[position].chassisNo)

            }

            // The button is visible only when there is no booking reference, and the check below
            // repeats that condition.
            imageLayout.findViewById<RelativeLayout>(R.id.btnBookService).setOnClickListener {

                if (value.isNullOrEmpty()) {

                    val dealer = listServiceAlert[position].dealer
                    // Re-reads this card's dealer at click time because the shared fields may hold
                    // another card's values. A null dealer or field becomes an empty string, and
                    // an empty field stays empty.
                    dealername = dealer?.dealerName ?: ""
                    dealercode = dealer?.dealerCode ?: ""
                    dealeraddress = dealer?.address ?: ""
                    dealermob = dealer?.contactNo ?: ""
                    val intent = Intent(context, BookServiceActivity::class.java)
                    intent.putExtra("planName", listServiceAlert[position].planName)
                    intent.putExtra("toggle", "schedule")
                    intent.putExtra("chassyNo", listServiceAlert[position].chassisNo)
                    // regisno is empty when the card shows the chassis number in place of a
                    // registration.
                    intent.putExtra("vehicleRegNo", regisno)
                    intent.putExtra("driverMobile", mobile)
                    intent.putExtra("driverName", name)
                    // No actual-run value is known on the booking path, so an empty string is
                    // sent.
                    intent.putExtra("actualrun", "")
                    // "book" here versus "rebook" in the reschedule response tells
                    // BookServiceActivity which flow it is in.
                    intent.putExtra("serviceTypeBook", "book")
                    intent.putExtra(
                        "hasTelematicsDevice",
                        listServiceAlert[position].hasTelematicsDevice
                    )
                    intent.putExtra("serviceType", listServiceAlert[position].serviceTypeCode)
                    // The dealer values travel under the keys serviceCode, servicemob, serviceName
                    // and adress. The reschedule intent uses address and servicemobile, so the
                    // receiving screen must read both spellings.
                    intent.putExtra("serviceCode", dealercode)
                    intent.putExtra("servicemob", dealermob)
                    intent.putExtra("serviceName", dealername)
                    intent.putExtra("adress", dealeraddress)
                    intent.putExtra("lastDate", listServiceAlert[position].lastServiceDate)
                    intent.putExtra(
                        "hasTelematicsSubscriptionActive", listServiceAlert[position]
                            .hasTelematicsSubscriptionActive
                    )

                    intent.putExtra(
                        "odometer",
                        listServiceAlert[position].lastServiceOdometer
                    )
                    intent.putExtra(
                        "predicteddate",
                        listServiceAlert[position].predictedBookingDate
                    )
                    intent.putExtra(
                        "modelNo",
                        modelNo
                    )

                    intent.putExtra("countvalue", (context as DashBoardHomeActivity).connectCount)
                    context.startActivity(intent)
                }

            }

            // Adding happens inside the try, after all binding and listeners are set.
            view.addView(imageLayout, 0)

        } catch (e: Exception) {
        }

        // The view is returned even when binding threw, because the catch above is empty.
        return imageLayout

    }

    /**
     * A page matches its key only when it is the same view that instantiateItem returned.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view.equals(obj)
    }

    /**
     * No pager state is kept: saveState returns null and restoreState ignores its input.
     */
    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {}

    override fun saveState(): Parcelable? {
        return null
    }

    /**
     * Looks up the existing booking for a chassis and, on success, opens BookServiceActivity in
     * rebook mode with the server's booking details.
     */
    @SuppressLint("SimpleDateFormat")
    private fun ApiToGetViewedBookServices(ChassyNo: String?) {

        try {
            // A null chassis number throws here; the outer catch swallows it, so no request is
            // sent.
            val requestdata = PojoBookedServices.Request.RequestData(ChassyNo!!)
            val request = PojoBookedServices.Request(requestdata)
            val pojoBookedServices = PojoBookedServices(request)
            if (activity != null) {
                // The device id, token and secret key come from the dashboard activity and are
                // sent with the request body.
                this.bookedpojo = ApiClient.getApiClientSecure()
                    ?.create(ApiInterface::class.java)
                    ?.ViewBookServiceAPI(
                        (activity as DashBoardHomeActivity).deviceId_2,
                        (activity as DashBoardHomeActivity).tokenn,
                        (activity as DashBoardHomeActivity).secretkey,
                        pojoBookedServices
                    )
            }

            // Retrofit runs this asynchronously and delivers the result on the Android main
            // thread.
            bookedpojo?.enqueue(object : Callback<ResponseBookedServices> {
                override fun onResponse(
                    call: Call<ResponseBookedServices>,
                    response: Response<ResponseBookedServices>
                ) {
                    if (response.isSuccessful) {
                        // Handler() binds to the current thread's looper, which is the main thread
                        // inside this callback, so the dialog hide and activity start run there
                        // about 500 ms later.
                        Handler().postDelayed({
                            ProgressDialogUtils.getInstance().hideProgress()
                            val datapost: ResponseBookedServices? = response.body()
                            if (datapost != null) {
                                val serviceCenterAddress: List<ResponseBookedServices.ResponseObject.VehicleServiceBooking>? =
                                    datapost.responseObject?.vehicleServiceBooking
                                // Only the first booking in the list is used; an empty or missing
                                // list just closes the dialog and does nothing else.
                                if (!serviceCenterAddress.isNullOrEmpty()) {
                                    // Service date split into [year, month, day] before "T", later
                                    // rejoined as day-month-year.
                                    val splitdate =
                                        serviceCenterAddress[0].dateAndTimeOfServicing.split("T")[0].split(
                                            "-"
                                        )
                                    // The invoice date is parsed as yyyy-MM-dd and re-formatted
                                    // with yyyy-MMM-dd, so the month turns into a short name in
                                    // the default locale. It is then reordered to "dd Mon yyyy",
                                    // the same layout the card uses. On a ParseException,
                                    // lastServiecDate is cleared.
                                    if (!serviceCenterAddress[0].vehicle.invoiceDate.isNullOrEmpty()) {
                                        val date = serviceCenterAddress[0].vehicle.invoiceDate!!.split("T")[0]
                                        val orignalFormat = SimpleDateFormat(
                                            "yyyy-MMM-dd"
                                        )
                                        val targetFormat = SimpleDateFormat(
                                            "yyyy-MM-dd"
                                        )
                                        try {
                                            val date1: Date = targetFormat.parse(date)
                                            val formattedDate: String = orignalFormat.format(date1)
                                            // For a parsed invoice date of the form year-07-14, an
                                            // English default locale formats it as year-Jul-14,
                                            // and the split puts day, month name and year in
                                            // reverse order.
                                            val currentDate = formattedDate.split("-")
                                            lastServiecDate =
                                                (currentDate[2] + " " + currentDate[1] + " " + currentDate[0])
                                        } catch (e: ParseException) {
                                            lastServiecDate = ""
                                        }
                                    } else {
                                        lastServiecDate = ""
                                    }

                                    // Missing driver details become empty strings so the intent
                                    // never carries null for them.
                                    var meb: String =
                                        if (serviceCenterAddress[0].driverMobile.isNullOrEmpty()) {
                                            ""
                                        } else {
                                            serviceCenterAddress[0].driverMobile
                                        }

                                    var name: String =
                                        if (serviceCenterAddress[0].driverName.isNullOrEmpty()) {
                                            ""
                                        } else {
                                            serviceCenterAddress[0].driverName
                                        }
                                    // As on the card, a literal "null" registration counts as
                                    // missing.
                                    var vehicleRegNo: String =
                                        if (serviceCenterAddress[0].vehicle.regNo.isNullOrEmpty() || serviceCenterAddress[0]
                                                .vehicle.regNo == "null"
                                        ) {
                                            ""
                                        } else {
                                            serviceCenterAddress[0].vehicle.regNo!!
                                        }
                                    // currentOdometerReading goes out as "actualrun" and
                                    // odometerReading goes out as "odometer".
                                    var acm: String =
                                        if (serviceCenterAddress[0].currentOdometerReading.isNullOrEmpty()) {
                                            ""
                                        } else {
                                            serviceCenterAddress[0].currentOdometerReading!!
                                        }

                                    var odm: String =
                                        if (serviceCenterAddress[0].odometerReading.isNullOrEmpty()) {
                                            ""
                                        } else {
                                            serviceCenterAddress[0].odometerReading!!
                                        }

                                    val modelNo: String =
                                        if (serviceCenterAddress[0].vehicle.model.isNullOrEmpty()) {
                                            ""
                                        } else {
                                            serviceCenterAddress[0].vehicle.model!!
                                        }


                                    // Extras are assembled from the booking response, not from the
                                    // alert card, so the server's values win for this flow.
                                    val intent = Intent(
                                        context,
                                        BookServiceActivity::class.java
                                    )
                                    intent.putExtra("chassyNo", serviceCenterAddress[0].vehicle.chassisNo)
                                    intent.putExtra("vehicleRegNo", vehicleRegNo)
                                    intent.putExtra("driverMobile", meb)
                                    intent.putExtra("driverName", name)
                                    intent.putExtra("serviceTypeBook", "rebook")
                                    intent.putExtra("toggle", "schedule")
                                    intent.putExtra("odometer", odm)
                                    intent.putExtra("actualrun", acm)
                                    // Year-07-14 becomes "14-07-year" for the servicedate extra.
                                    intent.putExtra(
                                        "servicedate",
                                        splitdate[2] + "-" + splitdate[1] + "-" + splitdate[0]
                                    )
                                    intent.putExtra(
                                        "serviceName",
                                        serviceCenterAddress[0].nameOfServiceCenter
                                    )
                                    intent.putExtra(
                                        "serviceCode",
                                        serviceCenterAddress[0].serviceCenterCode
                                    )
                                    // These keys are address and servicemobile, whereas the book
                                    // path sends adress and servicemob.
                                    intent.putExtra(
                                        "address",
                                        serviceCenterAddress[0].serviceCenterAddress
                                    )
                                    intent.putExtra(
                                        "servicemobile",
                                        serviceCenterAddress[0].serviceCenterMobile
                                    )
                                    intent.putExtra(
                                        "serviceType",
                                        serviceCenterAddress[0].serviceType
                                    )
                                    intent.putExtra(
                                        "countvalue",
                                        (context as DashBoardHomeActivity).connectCount
                                    )
                                    intent.putExtra("comments", serviceCenterAddress[0].comments)
                                    intent.putExtra("modelNo", modelNo)
                                    // The booking reference is sent twice, under bookId and
                                    // bookingReferenceNo.
                                    intent.putExtra("bookId", serviceCenterAddress[0].bookingReferenceNo)
                                    intent.putExtra(
                                        "hasTelematicsDevice",
                                        serviceCenterAddress[0].vehicle.hasTelematicsDevice
                                    )
                                    intent.putExtra(
                                        "hasTelematicsSubscriptionActive",
                                        serviceCenterAddress[0].vehicle.hasTelematicsSubscriptionActive
                                    )
                                    // An empty date, either missing or unparseable, is sent as the
                                    // text "Not Added".
                                    if (!lastServiecDate.isNullOrEmpty()) {
                                        intent.putExtra("lastDate", lastServiecDate)
                                    } else {
                                        intent.putExtra("lastDate", "Not Added")
                                    }
                                    intent.putExtra("bookingReferenceNo", serviceCenterAddress[0].bookingReferenceNo)
                                    context.startActivity(intent)
                                }
                            }
                        }, 500)
                    } else {
                        // On an HTTP error the dialog closes at once, with no delay, and the toast
                        // shows the raw error body text, which may be null.
                        ProgressDialogUtils.getInstance().hideProgress()
                        Toast.makeText(context, response.errorBody()?.string(), Toast.LENGTH_SHORT)
                            .show()
                    }
                }

                // Network or conversion failures also close the dialog and show the throwable's
                // message.
                override fun onFailure(call: Call<ResponseBookedServices>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    Toast.makeText(context, t.message, Toast.LENGTH_SHORT).show()
                }
            })
        } catch (e: Exception) {
        }
    }
}
