/*
 * Shows one card per vehicle service alert in a pager and lets the user book, cancel or reschedule
 * the service from that card. instantiateItem inflates a card, fills it from the alert at that
 * position and chooses between the Book Service button and the booked-state controls by whether a
 * booking reference exists. It also wires three click paths: Cancel and Book Service start
 * activities straight away, while Reschedule first fetches the vehicle's booking over Retrofit and
 * then opens BookServiceActivity with that data. setPrimaryItem makes the dynamic-height pager
 * re-measure when the shown page changes. The context must be a VehicleDetailActivity, because the
 * click paths and the request read count, deviceId_2, token and secretkey from it.
 */
package `in`.here.volvo.android.manageFleet.adapter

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
import `in`.here.volvo.android.heightwrappingviewpager.EnhancedDynamicHeightViewPager
import `in`.here.volvo.android.manageFleet.VehicleDetailActivity
import `in`.here.volvo.android.manageFleet.model.ResponseOneVehicleServiceAlert
import `in`.here.volvo.android.model.ResponseBookedServices
import `in`.here.volvo.android.modelServer.PojoBookedServices
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import java.text.ParseException
import java.text.SimpleDateFormat

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Page order and count follow the list exactly. The context is cast to VehicleDetailActivity in
 * every click path, so a different Context type makes those casts fail.
 */
class ServiceAlertPagerAdapter(
    private val context: Context,
    val list: List<ResponseOneVehicleServiceAlert.ResponseObject.ServiceAlertDetail>
) : PagerAdapter() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Month abbreviation from the most recent lastServiceDate formatted by instantiateItem. It is
     * shared by all cards and is only written when the month text is 1 to 12, with or without a
     * leading zero. Any other month text leaves the value from the previous card in place.
     */
    var month: String = ""
    /**
     * These four dealer fields always hold the dealer of whichever card wrote them last, not the
     * dealer of the card currently on screen.
     */
    var dealername: String = ""
    var dealercode: String = ""
    var dealeraddress: String = ""
    var dealermob: String = ""
    /**
     * Holds the most recent booked-services call. Each Reschedule tap replaces it with a new call.
     */
    var bookedpojo: Call<ResponseBookedServices>? = null
    /**
     * Starts at -1 so that the first setPrimaryItem call, for position 0, differs from it and
     * triggers a measure.
     */
    private var mCurrentPosition = -1
    /**
     * Set only by the Reschedule response, as day, month abbreviation and year separated by
     * spaces, or to empty when there is no invoice date or it cannot be parsed.
     */
    var lastServiecDate: String = ""
        get() = field
        set(value) {
            field = value
        }

    /**
     * instantiateItem returns the card view itself as the page key, so the key can be removed from
     * the container directly.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        try {
            // Re-measure the pager so its height follows the card now shown
            if (position != mCurrentPosition) {
                val pageView =`object` as View
                val pager = container as EnhancedDynamicHeightViewPager
                // The position is stored before measuring, so the repeated setPrimaryItem calls
                // the pager makes for the same page skip the measure.
                mCurrentPosition = position
                pager.measureCurrentView(pageView)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * The card is inflated with attachToRoot false and added to the container further down. The
     * same view is then returned as the key that isViewFromObject compares by identity.
     */
    override fun instantiateItem(view: ViewGroup, position: Int): Any {
        val imageLayout = inflater.inflate(R.layout.card_service_alert_new, view, false)!!
        try {

            // Stays empty when the card shows the chassis number instead. It is captured by the
            // Book Service click and sent as the vehicleRegNo extra.
            var VehicleRegNo=""
            // The literal text "null" is treated like null or empty here, so the card falls back
            // to the chassis number.
            if(list[position].registrationNo.isNullOrEmpty()||list[position].registrationNo=="null") {
                imageLayout.findViewById<AppCompatTextView>(R.id.vehiclno).text = list[position].chassisNo
            }else{

                imageLayout.findViewById<AppCompatTextView>(R.id.vehiclno).text =
                    list[position].registrationNo
                VehicleRegNo =list[position].registrationNo!!

            }
            if(list[position].serviceTypeCode.isNullOrEmpty()){
                imageLayout.findViewById<AppCompatTextView>(R.id.tvservicetyp).text ="-"
            }else{
            imageLayout.findViewById<AppCompatTextView>(R.id.tvservicetyp).text =
                list[position].serviceTypeCode
            }
            if (list[position].pilotName.isNullOrEmpty()) {
                imageLayout.findViewById<AppCompatTextView>(R.id.tvPilotname).text = "No Pilot Assigned"
            }else{
                imageLayout.findViewById<AppCompatTextView>(R.id.tvPilotname).text =
                    list[position].pilotName
            }
            // The date is cut at "T" and split on "-", giving year, month and day in that order.
            // For example, a month part of "4" or "04" becomes "Apr", and the card shows day, then
            // "Apr", then year.
            if(!list[position].lastServiceDate.isNullOrEmpty()) {
                var enteredDate: String = list[position].lastServiceDate!!
                val ReturnDateList = enteredDate.split("T").get(0)
                val datelist = ReturnDateList.split("-")
                // Months 1 to 9 match with or without a leading zero, while 10 to 12 must be the
                // two-digit text.
                if (datelist.get(1).equals("1") || datelist.get(1).equals("01")) {
                    month = "Jan"
                } else if (datelist.get(1).equals("2") || datelist.get(1).equals("02")) {
                    month = "Feb"
                } else if (datelist.get(1).equals("3") || datelist.get(1).equals("03")) {
                    month = "Mar"
                } else if (datelist.get(1).equals("4") || datelist.get(1).equals("04")) {
                    month = "Apr"
                } else if (datelist.get(1).equals("5") || datelist.get(1).equals("05")) {
                    month = "May"
                } else if (datelist.get(1).equals("6") || datelist.get(1).equals("06")) {
                    month = "Jun"
                } else if (datelist.get(1).equals("7") || datelist.get(1).equals("07")) {
                    month = "Jul"
                } else if (datelist.get(1).equals("8") || datelist.get(1).equals("08")) {
                    month = "Aug"
                } else if (datelist.get(1).equals("9") || datelist.get(1).equals("09")) {
                    month = "Sep"
                } else if (datelist.get(1).equals("10")) {
                    month = "Oct"
                } else if (datelist.get(1).equals("11")) {
                    month = "Nov"
                } else if (datelist.get(1).equals("12")) {
                    month = "Dec"
                }
                imageLayout.findViewById<AppCompatTextView>(R.id.tvdate).text =
                    datelist.get(2) + " " + month + " " + datelist.get(0)
            }else{
                imageLayout.findViewById<AppCompatTextView>(R.id.tvdate).text =
                    "No Service"
            }
            // A missing odometer value, or the text "null", shows as "0 KMs" rather than a blank.
            if (list[position].lastServiceOdometer.isNullOrEmpty() || list[position].lastServiceOdometer == "null") {
                imageLayout.findViewById<AppCompatTextView>(R.id.tvDistance).text = 0.toString() + " KMs"
            } else {
                imageLayout.findViewById<AppCompatTextView>(R.id.tvDistance).text = list[position].lastServiceOdometer + " KMs"
            }
            var modelNo = ""
            // A missing model, or the text "null", becomes an empty string. That value is shown on
            // the card and also sent as the modelNo extra on booking.
            if (list[position].modelNo.isNullOrEmpty() || list[position].modelNo == "null") {
                modelNo = ""
            } else {
                modelNo = list[position].modelNo.toString()
            }

            imageLayout.findViewById<AppCompatTextView>(R.id.tv1).text = modelNo
            // Captured by the Book Service click listener. Empty or null means the vehicle has no
            // booking yet.
            var bookingrefno = list[position].bookingReferenceNo


            if(list[position].serviceTypeDescription.isNullOrEmpty()){
                imageLayout.findViewById<AppCompatTextView>(R.id.tvVehicleCount).text = "-"
            }else{
            imageLayout.findViewById<AppCompatTextView>(R.id.tvVehicleCount).text =
                list[position].serviceTypeDescription
            }
            // Without a booking the card shows only the Book Service button. With a booking it
            // shows rlbook, which holds the Cancel and Reschedule texts, plus the re-book button.
            if(bookingrefno.isNullOrEmpty()){

                imageLayout.findViewById<RelativeLayout>(R.id.rlbook).visibility=View.GONE
                imageLayout.findViewById<RelativeLayout>(R.id.btnBookService).visibility=View.VISIBLE
                imageLayout.findViewById<RelativeLayout>(R.id.btnReBookService).visibility=View.GONE
                imageLayout.findViewById<AppCompatTextView>(R.id.tvBtnbook).text="Book Service"

            }else{
                imageLayout.findViewById<RelativeLayout>(R.id.rlbook).visibility=View.VISIBLE
                imageLayout.findViewById<RelativeLayout>(R.id.btnBookService).visibility=View.GONE
                imageLayout.findViewById<RelativeLayout>(R.id.btnReBookService).visibility=View.VISIBLE

            }


            // An empty driver mobile or name is sent as an empty extra rather than null.
            var drivermob: String=""
            if(list[position].pilotMobile.isNullOrEmpty()){

            }else{
                drivermob =list[position].pilotMobile.toString()

            }
            var drivername: String=""
            if(list[position].pilotName.isNullOrEmpty()){

            }else{
                drivername =list[position].pilotName.toString()

            }
            // These are adapter fields, written by every instantiateItem call that has a dealer.
            // The Book Service click sets them again from its own card's dealer when it is tapped.
            if(list[position].dealer !=null) {
                if (list[position].dealer!!.dealerName.isNullOrEmpty()) {
                    dealername = ""
                } else {
                    dealername = list[position].dealer!!.dealerName!!
                }
                if (list[position].dealer!!.dealerCode.isNullOrEmpty()) {
                    dealercode = ""
                } else {
                    dealercode = list[position].dealer!!.dealerCode!!
                }
                if (list[position].dealer!!.address.isNullOrEmpty()) {
                    dealeraddress = ""
                } else {
                    dealeraddress = list[position].dealer!!.address!!
                }
                if (list[position].dealer!!.contactNo.isNullOrEmpty()) {
                    dealermob = ""
                } else {
                    dealermob = list[position].dealer!!.contactNo!!
                }
            }
            // Cancel passes only the chassis number and the activity's count.
            // CancelBookingActivity takes the flow from there.
            imageLayout.findViewById<AppCompatTextView>(R.id.tvCancel).setOnClickListener(View.OnClickListener {
                val intent: Intent = Intent(context, CancelBookingActivity::class.java)
                intent.putExtra("chassyNo",list[position].chassisNo)
                intent.putExtra("countvalue",(context as VehicleDetailActivity).count)
                context.startActivity(intent)


            })


            imageLayout.findViewById<AppCompatTextView>(R.id.tvReschdule).setOnClickListener(View.OnClickListener {
                // The progress dialog is hidden in onFailure, on an error response or in the
                // delayed success block.
                ProgressDialogUtils.getInstance().showProgress(context, false)
                ApiToGetViewedBookServices(list[position].chassisNo)
            })





            // The bookingrefno check repeats the visibility rule, so a tap does nothing on a card
            // that already has a booking. The "book" value and the empty actualrun mark this as a
            // new booking, whereas the reschedule path sends "rebook" and the current odometer.
            imageLayout.findViewById<RelativeLayout>(R.id.btnBookService).setOnClickListener(View.OnClickListener {
                if(bookingrefno.isNullOrEmpty()) {
                    val dealer = list[position].dealer
                    dealername = dealer?.dealerName ?: ""
                    dealercode = dealer?.dealerCode ?: ""
                    dealeraddress = dealer?.address ?: ""
                    dealermob = dealer?.contactNo ?: ""
                    val intent: Intent = Intent(context, BookServiceActivity::class.java)
                    intent.putExtra("toggle","schedule")
                    intent.putExtra("chassyNo",list[position].chassisNo)
                    intent.putExtra("vehicleRegNo",VehicleRegNo)
                    intent.putExtra("driverMobile",drivermob)
                    intent.putExtra("driverName",drivername)
                    intent.putExtra("actualrun","")
                    intent.putExtra("serviceTypeBook","book")
                    intent.putExtra("hasTelematicsDevice",list[position].hasTelematicsDevice)
                    intent.putExtra("serviceType",list[position].serviceTypeCode)
                    intent.putExtra("serviceCode",dealercode)
                    intent.putExtra("servicemob",dealermob)
                    intent.putExtra("serviceName",dealername)
                    intent.putExtra("adress",dealeraddress)
                    intent.putExtra("hasTelematicsSubscriptionActive",list[position].hasTelematicsSubscriptionActive)
                    intent.putExtra("odometer",list[position].lastServiceOdometer)
                    intent.putExtra("lastDate",list[position].lastServiceDate)
                    intent.putExtra("predicteddate",list[position].predictedBookingDate)
                    intent.putExtra("modelNo",modelNo)
                    intent.putExtra("countvalue",(context as VehicleDetailActivity).count)
                    context.startActivity(intent)
                }

            })
            view.addView(imageLayout, 0)

        } catch (e: Exception) {

        }
        // The returned view is the page key that destroyItem removes and isViewFromObject matches.
        return imageLayout
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    /**
     * No pager state is kept. saveState returns null and restoreState ignores its input, so pages
     * are always rebuilt from the list.
     */
    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
    }

    override fun saveState(): Parcelable? {
        return null
    }



    // Loads the existing booking of the vehicle and opens it for rescheduling
    private fun ApiToGetViewedBookServices(chassyNo: String?) {
        try {
            // The request body is just the chassis number, wrapped first in RequestData, then in
            // Request and then in PojoBookedServices. A null chassis number throws here, before
            // any call is made.
            val requestBean: PojoBookedServices.Request.RequestData = PojoBookedServices.Request.RequestData(
                chassyNo!!

            )
            val pojo_: PojoBookedServices = PojoBookedServices(PojoBookedServices.Request(requestBean))


            // The secure client is used, and the device id, token and secret key are taken from
            // the hosting VehicleDetailActivity for each call.
            val retrofit: Retrofit = ApiClient.apiClientSecure!!
            val apInter: ApiInterface = retrofit.create<ApiInterface>(ApiInterface::class.java)
            bookedpojo = apInter.ViewBookServiceAPI(
                (context as VehicleDetailActivity).deviceId_2,
                (context as VehicleDetailActivity).token,
                (context as VehicleDetailActivity).secretkey, pojo_
            )
            // enqueue runs the call asynchronously. Retrofit on Android delivers onResponse and
            // onFailure on the main thread, which is why the Handler below binds to the main
            // looper.
            bookedpojo!!.enqueue(object : Callback<ResponseBookedServices> {
                override fun onResponse(
                    call: Call<ResponseBookedServices>,
                    response: Response<ResponseBookedServices>
                ) {
                    try {
                        if (response.isSuccessful() && response.body() != null) {
                            // The dialog stays up for 500 ms more before it is hidden and
                            // BookServiceActivity starts. All work on the response body happens
                            // inside this delayed block.
                            Handler().postDelayed({
                                ProgressDialogUtils.getInstance().hideProgress()
                                val podo: ResponseBookedServices = response.body()!!


                                val die=podo.responseObject.vehicleServiceBooking
                                // With no booking in the response, the block returns after hiding
                                // the dialog and no screen opens. Only the first booking in the
                                // list is used.
                                if (die.isNullOrEmpty()) return@postDelayed
                                // datelist holds year, month and day. The servicedate extra below
                                // reverses it to day-month-year joined with "-".
                                var bookingrefsDate =
                                    die[0].dateAndTimeOfServicing.split("T")[0]
                                var datelist = bookingrefsDate.split("-")
                                if(!die[0].vehicle.invoiceDate.isNullOrEmpty()) {
                                    var bookingrefsDate1=die[0].vehicle.invoiceDate!!.split("T")[0]
                                    // The invoice date is reparsed so the month becomes a text
                                    // abbreviation in the default locale. It is then split on "-"
                                    // and reordered to day, month and year with spaces between
                                    // them.
                                    val targetFormat = SimpleDateFormat("yyyy-MMM-dd")
                                    val originalFormat = SimpleDateFormat("yyyy-MM-dd")
                                    try {
                                        val date = originalFormat.parse(bookingrefsDate1)
                                        val startDateFormatted = targetFormat.format(date!!)
                                        val invoiceDateList = startDateFormatted.split("-")
                                        lastServiecDate=invoiceDateList.get(2) + " " + invoiceDateList.get(1) +" "+ invoiceDateList.get(0)
                                    } catch (e: ParseException) { lastServiecDate = "" }
                                }else{
                                    lastServiecDate=""
                                }
                                // Each optional booking field below falls back to an empty string
                                // when it is null or empty, so these extras are never null.
                                var drivermobile: String?=""
                                if(die[0].driverMobile.isNullOrEmpty()){
                                    drivermobile=""
                                }else{
                                    drivermobile= die[0].driverMobile
                                }

                                var drivername: String?=""
                                if(die[0].driverName.isNullOrEmpty()){
                                    drivername=""
                                }else{
                                    drivername= die[0].driverName
                                }
                                var vehicleno: String?=""
                                // As on the card, the text "null" for the registration number
                                // counts as missing.
                                if(die[0].vehicle.regNo.isNullOrEmpty()||die[0].vehicle.regNo == "null"){
                                    vehicleno=""
                                }else{
                                    vehicleno= die[0].vehicle.regNo
                                }
                                var actualrun: String?=""
                                if(die[0].currentOdometerReading.isNullOrEmpty()){
                                    actualrun=""
                                }else{
                                    actualrun= die[0].currentOdometerReading
                                }
                                var kms: String?=""
                                if(die[0].odometerReading.isNullOrEmpty()){
                                    kms=""
                                }else{
                                    kms= die[0].odometerReading
                                }
                                var model: String?=""
                                if(die[0].vehicle.model.isNullOrEmpty()){
                                    model=""
                                }else{
                                    model= die[0].vehicle.model
                                }


                                // These extras prefill BookServiceActivity in reschedule mode. The
                                // booking reference goes under both bookId and bookingReferenceNo.
                                val intent: Intent = Intent(context, BookServiceActivity::class.java)
                                 intent.putExtra("chassyNo",die[0].vehicle.chassisNo)
                                 intent.putExtra("vehicleRegNo",vehicleno)
                                 intent.putExtra("driverMobile",drivermobile)
                                 intent.putExtra("driverName",drivername)
                                 intent.putExtra("serviceTypeBook","rebook")
                                 intent.putExtra("toggle","schedule")
                                 intent.putExtra("odometer",kms)
                                 intent.putExtra("actualrun",actualrun)
                                 intent.putExtra("servicedate",datelist.get(2) + "-" + datelist.get(1) +"-"+ datelist.get(0))
                                 intent.putExtra("serviceName",die[0].nameOfServiceCenter)
                                 intent.putExtra("serviceCode",die[0].serviceCenterCode)
                                 intent.putExtra("address",die[0].serviceCenterAddress)
                                 intent.putExtra("servicemobile",die[0].serviceCenterMobile)
                                 intent.putExtra("serviceType",die[0].serviceType)
                                 intent.putExtra("countvalue",(context as VehicleDetailActivity).count)
                                intent.putExtra("comments",die[0].comments)
                                 intent.putExtra("modelNo",model)
                                 intent.putExtra("bookId",die[0].bookingReferenceNo)
                                 intent.putExtra("hasTelematicsDevice",die[0].vehicle.hasTelematicsDevice)
                                 intent.putExtra("hasTelematicsSubscriptionActive",die[0].vehicle.hasTelematicsSubscriptionActive)
                                // When lastServiecDate is empty, "Not Added" is sent instead,
                                // which covers both a missing invoice date and one that failed to
                                // parse.
                                if(lastServiecDate.isNotEmpty()){
                                    intent.putExtra("lastDate",lastServiecDate)
                                }else{
                                    intent.putExtra("lastDate","Not Added")
                                }
                                intent.putExtra("bookingReferenceNo",die[0].bookingReferenceNo)


                                 context.startActivity(intent)

                            }, 500)

                        } else {
                            // For a non-success response, or a success with no body, the dialog is
                            // hidden and the raw error body text is shown in a toast.
                            ProgressDialogUtils.getInstance().hideProgress()
                            Toast.makeText(
                                context,
                                response.errorBody()?.string(), Toast.LENGTH_SHORT
                            ).show()
                        }
                    } catch (e1: Exception) {
                    }
                }

                // Network or conversion failures hide the dialog and show the throwable's message.
                override fun onFailure(call: Call<ResponseBookedServices>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    Toast.makeText(context, t.message, Toast.LENGTH_SHORT).show()
                }
            })
        } catch (e: java.lang.Exception) {

        }
    }

}
