/*
 * Supplies the pages of a ViewPager, one per entry in listmybooking, each showing the service
 * type, vehicle, driver, formatted booking date and service centre, with a cancel and a reschedule
 * action. Cancel opens CancelBookingActivity directly with the entry's chassis number. Reschedule
 * shows a progress dialog and asks the secure API client for that chassis's booked services, using
 * identity values read from the hosting DashBoardHomeActivity. On a successful reply, the first
 * returned booking is unpacked, with missing fields turned into empty strings, and passed as
 * extras to BookServiceActivity marked as a "rebook". The field lastServiecDate carries the
 * derived invoice date from the parsing step to the intent building.
 */
package `in`.here.volvo.android.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.viewpager.widget.PagerAdapter

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bookservice.BookServiceActivity
import `in`.here.volvo.android.bookservice.CancelBookingActivity
import `in`.here.volvo.android.home.DashBoardHomeActivity
import `in`.here.volvo.android.model.ResponseBookedServices
import `in`.here.volvo.android.model.ServiceBookingList
import `in`.here.volvo.android.modelServer.PojoBookedServices
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.android.synthetic.main.item_my_booking_pager.view.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The context starts activities and shows toasts, and the activity inflates pages. When reschedule
 * is tapped, the activity must be a DashBoardHomeActivity, because ApiToGetViewedBookServices
 * casts it and would otherwise throw ClassCastException.
 */
class AdapterDashboardMyBooking(
    private val context: Context,
    val listmybooking: List<ServiceBookingList>?,
    val activity: Activity
) :
    PagerAdapter() {

    /**
     * Shared by every page, so each reschedule reply overwrites the value left by the previous one
     * before the intent reads it.
     */
    var lastServiecDate: String = ""
    /**
     * Holds the most recently enqueued booked-services call and is replaced on each reschedule
     * tap.
     */
    var bookedpojo: Call<ResponseBookedServices>? = null

    /**
     * Inflates a fresh page for each call and fills it from listmybooking[position]. The returned
     * view itself serves as the page key, which isViewFromObject compares by identity.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater =
            LayoutInflater.from(activity).inflate(R.layout.item_my_booking_pager, container, false) as ViewGroup
        inflater.tv_service_type.text = listmybooking?.get(position)?.serviceType
        inflater.tv_is_free.text = listmybooking?.get(position)?.serviceTypeDesc
        // Only a null registration number falls back to the chassis number; an empty string is
        // shown as it is.
        if (listmybooking?.get(position)?.vehicle?.regNo != null) {
            inflater.tv_reg_no.text = listmybooking?.get(position)?.vehicle!!.regNo
        } else {
            inflater.tv_reg_no.text = listmybooking?.get(position)?.vehicle?.chassisNo
        }
        inflater.tv_model_no.text = listmybooking?.get(position)?.vehicle?.model

        // A null or empty driver name is shown as "-".
        if (listmybooking?.get(position)?.driverName != null && listmybooking?.get(position)?.driverName != ""
        ) {
            inflater.tv_driver_name.text = listmybooking?.get(position)?.driverName

        } else {
            inflater.tv_driver_name.text = "-"
        }


        // Converts a timestamp of the form yyyy-MM-ddTHH:mm:ss into day, abbreviated month and
        // year through bookingDate.
        inflater.tv_booking_date.text =
            bookingDate(listmybooking?.get(position)?.dateAndTimeOfServicing.toString())
        inflater.tv_description.text = listmybooking?.get(position)?.nameOfServiceCenter

        // The listener captures position, so the tapped page always cancels its own entry;
        // countvalue is always sent as 0.
        inflater.tv_booking_cancel.setOnClickListener {
            val intent = Intent(context, CancelBookingActivity::class.java)
            intent.putExtra("chassyNo", listmybooking?.get(position)?.vehicle?.chassisNo)
            intent.putExtra("countvalue", 0)
            context.startActivity(intent)
        }

        // The dialog shown here is hidden in each of the three callback outcomes of the request.
        inflater.tv_book_rechedule.setOnClickListener {
            ProgressDialogUtils.getInstance()
                .showProgress(context, false)
            ApiToGetViewedBookServices(listmybooking?.get(position)?.vehicle?.chassisNo)
        }
        // Adding at index 0 puts the page first among the container's children; the pager
        // positions pages itself, so this does not change the swipe order.
        container.addView(inflater, 0)

        return inflater
    }

    /**
     * listmybooking must be non-null here, or the !! throws NullPointerException.
     */
    override fun getCount(): Int {
        return listmybooking!!.size
    }

    /**
     * Matches only the exact view instance that instantiateItem returned.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    /**
     * Removes the view that instantiateItem added for this position.
     */
    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    /**
     * The input must match the pattern exactly, with no zone or milliseconds. Otherwise parse
     * throws ParseException, which is not caught here and reaches instantiateItem. The month
     * abbreviation follows the default locale.
     */
    fun bookingDate(date: String): String {
        var oldDates: Date? =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(date)
        val sdf = SimpleDateFormat("dd MMM, yyyy")
        val newDate = sdf.format(oldDates).toString()

        return newDate
    }

    /**
     * Wraps chassyNo in the nested request body; a null chassyNo throws NullPointerException
     * before any request is made.
     */
    private fun ApiToGetViewedBookServices(
        chassyNo: String?
    ) {
        var pojo = PojoBookedServices(
            request = PojoBookedServices.Request(
                requestData = PojoBookedServices.Request.RequestData(
                    chassyNo!!
                )
            )
        )
        // The device id, token and secret key come from fields of DashBoardHomeActivity and are
        // passed alongside the body to ViewBookServiceAPI.
        val apiInterface = ApiClient.apiClientSecure!!.create(ApiInterface::class.java)
        val call = apiInterface.ViewBookServiceAPI(
            (activity as DashBoardHomeActivity).deviceId_2,
            (activity as DashBoardHomeActivity).tokenn,
            (activity as DashBoardHomeActivity).secretkey,
            pojo
        )
        bookedpojo = call
        // The request runs asynchronously, and Retrofit on Android delivers these callbacks on the
        // main thread.
        call!!.enqueue(object : Callback<ResponseBookedServices> {
            override fun onResponse(
                call: Call<ResponseBookedServices>, response: Response<ResponseBookedServices>
            ) {

                // isSuccessful covers only HTTP 2xx replies; the body is then forced non-null.
                if (response.isSuccessful) {
                    // Handler() binds to the current thread's looper. The work runs after 500 ms,
                    // and the progress dialog stays visible until then.
                    val handler = Handler()
                    handler.postDelayed(Runnable {
                        ProgressDialogUtils.getInstance()
                            .hideProgress()
                        response.body()!!.let {
                            // A null or empty booking list shows the generic error toast and opens
                            // nothing.
                            if (it.responseObject.vehicleServiceBooking.isNullOrEmpty()) {
                                Toast.makeText(
                                    context,
                                    context.resources?.getString(
                                        R.string.something_went
                                    ).toString(), Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                // Taking the part before "T" and splitting on "-" gives year,
                                // month and day, for example YYYY-MM-DD becomes [YYYY, MM, DD].
                                // The list is reversed into DD-MM-YYYY for the servicedate extra.
                                val dateListService = it.responseObject.vehicleServiceBooking[0]
                                    .dateAndTimeOfServicing.split("T")[0].split(
                                        "-"
                                    )

                                // Three cases: an invoice date containing "T" is reformatted, a
                                // non-empty one without "T" is copied verbatim, and a null or
                                // empty one leaves lastServiecDate empty.
                                if (!it.responseObject.vehicleServiceBooking[0].vehicle.invoiceDate.isNullOrEmpty()) {
                                    if (it.responseObject.vehicleServiceBooking[0].vehicle.invoiceDate!!.contains(
                                            "T"
                                        )
                                    ) {
                                        val dateList =
                                            it.responseObject.vehicleServiceBooking[0].vehicle.invoiceDate!!.split(
                                                "T"
                                            )
                                        // The MMM pattern turns the numeric month into an
                                        // abbreviation. The split then gives [year, month, day],
                                        // which is rejoined with spaces as day, month, year.
                                        val sdf = SimpleDateFormat("yyyy-MMM-dd")
                                        val sdfDefault = SimpleDateFormat("yyyy-MM-dd")
                                        try {
                                            val mDate = sdfDefault.parse(dateList[0])
                                            val date = sdf.format(mDate)
                                            val releasedates = date.split("-")
                                            // lastServiecDate is a field. On a ParseException it
                                            // is cleared.
                                            lastServiecDate =
                                                releasedates[2] + " " + releasedates[1] + " " + releasedates[0]
                                        } catch (e: ParseException) {
                                            lastServiecDate = ""
                                        }

                                    } else {
                                        // Without a "T", the invoice date is passed on unchanged,
                                        // whatever its format.
                                        lastServiecDate =
                                            it.responseObject.vehicleServiceBooking[0].vehicle.invoiceDate!!
                                    }


                                } else {
                                    lastServiecDate = ""

                                }

                                // This and the following values replace null or empty fields with
                                // an empty string, so the extras never carry null for these keys.
                                val phoneNo =
                                    if (it.responseObject.vehicleServiceBooking[0].driverMobile.isNullOrEmpty()) {
                                        ""
                                    } else {
                                        it.responseObject.vehicleServiceBooking[0].driverMobile
                                    }
                                val driverNamee =
                                    if (it.responseObject.vehicleServiceBooking[0].driverName.isNullOrEmpty()) {
                                        ""
                                    } else {
                                        it.responseObject.vehicleServiceBooking[0].driverName
                                    }
                                // A registration number stored as the literal text "null" is also
                                // treated as missing.
                                val vehicleee =
                                    if (!it.responseObject.vehicleServiceBooking[0].vehicle.regNo.isNullOrEmpty() && it.responseObject.vehicleServiceBooking[0].vehicle.regNo != "null") {
                                        it.responseObject.vehicleServiceBooking[0].vehicle.regNo
                                    } else {
                                        ""
                                    }
                                val odometerValue =
                                    if (it.responseObject.vehicleServiceBooking[0].odometerReading.isNullOrEmpty()) {
                                        ""
                                    } else {
                                        it.responseObject.vehicleServiceBooking[0].odometerReading
                                    }

                                val actualRun =
                                    if (it.responseObject.vehicleServiceBooking[0].currentOdometerReading.isNullOrEmpty()) {
                                        ""
                                    } else {
                                        it.responseObject.vehicleServiceBooking[0].currentOdometerReading
                                    }

                                val modelNumberrr =
                                    if (!it.responseObject.vehicleServiceBooking[0].vehicle.model.isNullOrEmpty()) {
                                        it.responseObject.vehicleServiceBooking[0].vehicle.model
                                    } else {
                                        ""
                                    }

                                val intent =
                                    Intent(
                                        context,
                                        BookServiceActivity::class.java
                                    )
                                intent.putExtra(
                                    "planName",
                                    it.responseObject.vehicleServiceBooking[0].vehicle.planName
                                )
                                intent.putExtra(
                                    "chassyNo",
                                    it.responseObject.vehicleServiceBooking[0].vehicle.chassisNo
                                )
                                intent.putExtra(
                                    "vehicleRegNo",
                                    vehicleee
                                )
                                intent.putExtra("driverMobile", phoneNo)
                                intent.putExtra("driverName", driverNamee)
                                // These two fixed values mark the target screen's request as a
                                // reschedule and not a new booking.
                                intent.putExtra("serviceTypeBook", "rebook")
                                intent.putExtra(
                                    "toggle",
                                    "schedule"
                                )
                                intent.putExtra("odometer", odometerValue)
                                intent.putExtra("actualrun", actualRun)
                                // Reverses the year, month and day parts from dateListService into
                                // day-month-year order.
                                intent.putExtra(
                                    "servicedate",
                                    dateListService[2] + "-" + dateListService[1] + "-" + dateListService[0]
                                )
                                intent.putExtra(
                                    "serviceName",
                                    it.responseObject.vehicleServiceBooking[0].nameOfServiceCenter
                                )
                                intent.putExtra(
                                    "serviceCode",
                                    it.responseObject.vehicleServiceBooking[0].serviceCenterCode
                                )
                                intent.putExtra(
                                    "address",
                                    it.responseObject.vehicleServiceBooking[0].serviceCenterAddress
                                )
                                intent.putExtra(
                                    "servicemobile",
                                    it.responseObject.vehicleServiceBooking[0].serviceCenterMobile
                                )
                                intent.putExtra(
                                    "serviceType",
                                    it.responseObject.vehicleServiceBooking[0].serviceType
                                )
                                intent.putExtra("modelNo", modelNumberrr)
                                intent.putExtra("countvalue", 0)

                                intent.putExtra(
                                    "comments",
                                    it.responseObject.vehicleServiceBooking[0].comments
                                )
                                // The booking reference is sent under both bookId and
                                // bookingReferenceNo.
                                intent.putExtra(
                                    "bookId",
                                    it.responseObject.vehicleServiceBooking[0].bookingReferenceNo
                                )
                                intent.putExtra(
                                    "hasTelematicsDevice",
                                    it.responseObject.vehicleServiceBooking[0].vehicle.hasTelematicsDevice
                                )
                                intent.putExtra(
                                    "hasTelematicsSubscriptionActive",
                                    it.responseObject.vehicleServiceBooking[0].vehicle.hasTelematicsSubscriptionActive
                                )
                                // An empty lastServiecDate, whether from a missing invoice date or
                                // a parse failure, is sent as "Not Added".
                                if (!lastServiecDate.isNullOrEmpty()) {
                                    intent.putExtra("lastDate", lastServiecDate)
                                } else {
                                    intent.putExtra("lastDate", "Not Added")
                                }
                                intent.putExtra(
                                    "bookingReferenceNo",
                                    it.responseObject.vehicleServiceBooking[0].bookingReferenceNo
                                )
                                // Navigation happens only after the delayed runnable has run, so
                                // the dialog is already hidden by then.
                                context.startActivity(intent)
                            }

                        }
                    }, 500)


                } else {

                    // A non-2xx reply hides the dialog at once, with no delay, and shows the
                    // generic error toast.
                    ProgressDialogUtils.getInstance()
                        .hideProgress()
                    Toast.makeText(
                        context,
                        context.resources?.getString(
                            R.string.something_went
                        ).toString(), Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // Network or conversion failures show the throwable's own message in the toast.
            override fun onFailure(call: Call<ResponseBookedServices>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(context, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }
}
