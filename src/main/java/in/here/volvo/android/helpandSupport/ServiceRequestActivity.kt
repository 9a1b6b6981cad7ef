/*
 * Shows a user's service requests in one RecyclerView, switching between an open list and a closed
 * list with a radio group and narrowing either list by a picked start and end day. onCreate runs
 * initView, which reads the notification count, token and device id and calls
 * ApiToGetServiceRequest, and then control, which wires the header buttons, both date pickers and
 * the radio group. The shared field key, "open" or "close", picks which of listOpenserviceRequest
 * and listCloseserviceRequest the sort, filter and adapter code reads. Each date pick calls
 * filterData, which validates both days, collects matching items and swaps the adapter one second
 * later.
 */
package `in`.here.volvo.android.helpandSupport

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.locale.BaseLocaleActivity
import `in`.here.volvo.android.model.ResponseGetServiceRequest
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.RecyclerViewScrollListener
import `in`.here.volvo.android.utils.SharedPreferenceUtils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

import kotlinx.android.synthetic.main.activity_service_request.*

import retrofit2.Call

class ServiceRequestActivity : BaseLocaleActivity() {
    var mPref:SharedPreferenceUtils? = null
    var token:String =""
    var secretkey="YOUR_SECRET_KEY"
    var deviceId:String=""
    var serviceResponse: Call<ResponseGetServiceRequest>? = null
    /**
     * Notification count text taken from MyConstants in initView and shown in txt_noti_count.
     */
    var count:String=""
    /**
     * Integer passed on unchanged as the "countvalue" extra to BellIconInitActivity and
     * NewServiceRequestActivity; stays 0 when the launching intent has no such extra.
     */
    var countvalue=0
    /**
     * Selects the list every branch reads: "open" means listOpenserviceRequest and the open
     * adapter, and any other value means the closed list in setRecyclerScrollListener. filterData
     * and the delayed adapter swap compare it against "open" and "close" explicitly.
     */
    var key:String="open"
    var totalPageCount:Int = 0
    /**
     * Starts at page 1; the scroll listener increments it before each further request and stops
     * paging once it equals totalPageCount.
     */
    var currentPagecount:Int=1
    var isApiCallFirstTime:Boolean = true
    private var recyclerViewScrollListener: RecyclerViewScrollListener? = null
    var isPaginate = false
    /**
     * Picked start day as "year-month-day" without zero padding, e.g. "<year>-3-5". Empty means no
     * start day is chosen, which the radio handler and filterData both test.
     */
    var startcalendar:String=""
    /**
     * Picked end day in the same shape as startcalendar; empty means no end day is chosen.
     */
    var endcalendar:String=""
    var capsize:Int=10
    var startpicker: DatePickerDialog? = null
    var endpicker: DatePickerDialog? = null
    var serviceRequestCloseAdapter:ServiceRequestClooseAdapter?=null
    var serviceRequestOpenAdapter:ServiceRequestOpenAdapter?=null
    val listOpenserviceRequest = ArrayList<ResponseGetServiceRequest.ResponseObject.ServiceRequestDetail>()
    val listCloseserviceRequest = ArrayList<ResponseGetServiceRequest.ResponseObject.ServiceRequestDetail>()

    /**
     * Content view is set before initView and control because both touch the layout's views
     * through synthetic properties.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_service_request)
        initView()
        control()

    }

    /**
     * Wires every click and selection handler; runs after initView, so the radio group listener is
     * not yet attached when initView checks openRadioBtn.
     */
    private fun control() {
        ivNoti1.setOnClickListener {

            val intent = Intent(this, BellIconInitActivity::class.java)
            intent.putExtra("countvalue",countvalue)
            startActivity(intent)

        }
        ivBack.setOnClickListener {
            onBackPressed()
        }
        // finish() removes this screen from the back stack, so leaving NewServiceRequestActivity
        // does not return here; the "dash" extra carries "service".
        btnNewRequest.setOnClickListener {
            val intent = Intent(this, NewServiceRequestActivity::class.java)
            intent.putExtra("countvalue",countvalue)
            intent.putExtra("dash","service")
            startActivity(intent)
            finish()

        }
        // Clearing startcalendar before the dialog opens means cancelling the dialog leaves no
        // start day, and a later end pick then makes filterData show please_enter_start_date.
        startDateLayout.setOnClickListener {
            startcalendar=""
            val cldr = Calendar.getInstance()
            val day = cldr[Calendar.DAY_OF_MONTH]
            val month = cldr[Calendar.MONTH]
            val year = cldr[Calendar.YEAR]
            // Date picker opened on today's date
            val startdatePickerDialog = DatePickerDialog(
                this,
                DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                    tvStartServiceDate.setText(dayOfMonth.toString() + "-" + (monthOfYear + 1) + "-" + year)
                    // monthOfYear from DatePickerDialog is zero-based, hence +1: choosing day 5
                    // with monthOfYear 2 shows "5-3-<year>" and stores "<year>-3-5".
                    startcalendar=year.toString()+"-"+(monthOfYear + 1) + "-" + dayOfMonth.toString()
                    Log.d("dateformat","startdate="+startcalendar)
                    // Runs on every start pick; if no end day is set yet, filterData only shows
                    // the please_enter_end_date toast.
                    filterData(startcalendar,endcalendar)
                },
                year,
                month,
                day
            )
            startpicker = startdatePickerDialog
            startdatePickerDialog.show()

        }
        // Mirrors the start picker; endcalendar is cleared first, so cancelling this dialog leaves
        // no end day.
        endDateLayout.setOnClickListener {
            endcalendar=""
            val cldr = Calendar.getInstance()
            val day = cldr[Calendar.DAY_OF_MONTH]
            val month = cldr[Calendar.MONTH]
            val year = cldr[Calendar.YEAR]
            // Date picker opened on today's date
            val datePickerDialog = DatePickerDialog(
                this,
                DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                    tvEndServiceDate.setText(dayOfMonth.toString() + "-" + (monthOfYear + 1) + "-" + year)
                    endcalendar=year.toString()+"-"+(monthOfYear + 1)+"-"+dayOfMonth.toString()
                    Log.d("dateformat","enddate="+endcalendar)
                    // With both days set, this re-filters the list selected by key against the new
                    // range.
                    filterData(startcalendar,endcalendar)

                },
                year,
                month,
                day
            )
            endpicker = datePickerDialog
            datePickerDialog.show()
        }
        // Changing the radio selection updates key first, so the filterData call or sorted list
        // below reads the newly chosen list.
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            when(checkedId){
                R.id.openRadioBtn->{
                    key="open"

                    // An empty open list hides the RecyclerView and shows tvNodata whatever dates
                    // are picked.
                    if(listOpenserviceRequest.isEmpty()){
                        tvNodata.visibility=View.VISIBLE
                        rvServiceRequest.visibility=View.GONE
                    }else {



                        // When both days are picked the range filter is reapplied to this list;
                        // otherwise the whole list is shown newest first.
                        if(startcalendar.length>0&&endcalendar.length>0){
                            tvNodata.visibility=View.GONE
                            rvServiceRequest.visibility=View.VISIBLE

                            filterData(startcalendar, endcalendar)

                        }else {
                            val format = SimpleDateFormat("HH:mm:ss dd-MM-yyyy")
                            // Sorts a copy by creation time, newest first, by parsing
                            // formatService2's result with the pattern HH:mm:ss dd-MM-yyyy; a
                            // string not in that shape makes parse throw ParseException.
                            val list=ArrayList(listOpenserviceRequest.sortedByDescending {
                                format.parse(AppHelperMethod.formatService2(it.createdOn))
                            })

                            tvNodata.visibility=View.GONE
                            rvServiceRequest.visibility=View.VISIBLE
                            // A new adapter is bound here without being stored in
                            // serviceRequestOpenAdapter.
                            rvServiceRequest.adapter = ServiceRequestOpenAdapter(this, list)
                        }

                    }
                }
                R.id.closeRadioBtn->{
                    key="close"
                    // Same handling as the open branch, applied to the closed list and
                    // ServiceRequestClooseAdapter.
                    if(listCloseserviceRequest.isEmpty()) {
                        tvNodata.visibility=View.VISIBLE
                        rvServiceRequest.visibility=View.GONE
                    }else {
                        if(startcalendar.length>0&&endcalendar.length>0){
                            tvNodata.visibility=View.GONE
                            rvServiceRequest.visibility=View.VISIBLE
                            filterData(startcalendar, endcalendar)

                        }else {
                            val format = SimpleDateFormat("HH:mm:ss dd-MM-yyyy")
                            val list = ArrayList(listCloseserviceRequest.sortedByDescending {
                                format.parse(AppHelperMethod.formatService2(it.createdOn))
                            })

                            tvNodata.visibility=View.GONE
                            rvServiceRequest.visibility=View.VISIBLE
                            rvServiceRequest.adapter = ServiceRequestClooseAdapter(this, list)
                        }
                    }
                }
            }
        }
    }
    /**
     * Runs before control, so checking openRadioBtn here does not trigger the radio group
     * listener; the screen starts on the open list because key defaults to "open".
     */
    private fun initView() {

        openRadioBtn.isChecked=true
        if (intent.hasExtra("countvalue")){
            countvalue=intent.getIntExtra("countvalue",0)
        }
        count = MyConstants.getNotiCount()
        txt_noti_count.text = count
        tvHeader.text=resources.getString(R.string.serice_request)
        mPref = SharedPreferenceUtils(this@ServiceRequestActivity)
        token=mPref!!.getString("token","")
        // The stored "deviceid" value is passed through OurServicesActivity.CryptoAES.decrypt
        // before use; a missing entry reads as the empty default.
        deviceId=OurServicesActivity.CryptoAES.decrypt(mPref!!.getString("deviceid",""))
        ApiToGetServiceRequest()
        ll_frmae.visibility=View.GONE

    }

    private fun ApiToGetServiceRequest(){
    }

    /**
     * Attaches the paging scroll listener and binds a newest-first adapter for the list chosen by
     * key; each call adds another listener to rvServiceRequest.
     */
    fun setRecyclerScrollListener() {
        recyclerViewScrollListener = object : RecyclerViewScrollListener() {
            override fun onEndOfScrollReached(recyclerView: RecyclerView) {
                // The listener is switched off on reaching the end so one scroll cannot trigger
                // repeated requests.
                recyclerViewScrollListener!!.disableScrollListener()
                if (isPaginate) {
                    // Example: with totalPageCount 3 and currentPagecount 1, the first
                    // end-of-scroll moves to page 2 and requests it, and the second moves to page
                    // 3, clears isPaginate and requests it.
                    currentPagecount += 1
                    if (currentPagecount == totalPageCount) {
                        isPaginate = false
                        recyclerViewScrollListener!!.disableScrollListener()
                    }
                    ApiToGetServiceRequest()
                }
            }

        }
        rvServiceRequest.addOnScrollListener(recyclerViewScrollListener!!)


        val format = SimpleDateFormat("HH:mm:ss dd-MM-yyyy")

        if (key.equals("open")){
            val  list=ArrayList(listOpenserviceRequest.sortedByDescending {
                format.parse(AppHelperMethod.formatService2(it.createdOn))
            })
            serviceRequestOpenAdapter = ServiceRequestOpenAdapter(this,list)
            rvServiceRequest.adapter=serviceRequestOpenAdapter
        }else{
            val list=ArrayList(listCloseserviceRequest.sortedByDescending {
                format.parse(AppHelperMethod.formatService2(it.createdOn))
            })
            serviceRequestCloseAdapter = ServiceRequestClooseAdapter(this,list)
            rvServiceRequest.adapter=serviceRequestCloseAdapter

        }

    }


    /**
     * Builds filteredlist from the list selected by key using whole days parsed as yyyy-MM-dd; an
     * empty start or end day, or an end before the start, only shows a toast and leaves the shown
     * adapter unchanged.
     */
    fun filterData(start_date:String,end_date:String){

        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val filteredlist=ArrayList<ResponseGetServiceRequest.ResponseObject.ServiceRequestDetail>()
        if (start_date.length>0) {
            if(end_date.length>0) {

                // SimpleDateFormat parses unpadded parts such as "<year>-3-5", so the picker
                // strings parse here; both values come from the date pickers.
                val strt = sdf.parse(start_date)
                val end = sdf.parse(end_date)
                if(strt.compareTo(end)>0) {

                    Toast.makeText(
                        this,
                        """${resources.getString(R.string.end_date_should_be_greater_than_start_date)}""",
                        Toast.LENGTH_LONG
                    ).show()

                }else{
                    // Same start and end day: open items match only that exact day, while closed
                    // items use the same inclusive range test as the branch below.
                    if (strt==end) {
                        if(key.equals("open")){
                            for (i in 0 until listOpenserviceRequest.size){

                                // Keeps the part of createdOn before "T" as the day; an item whose
                                // day does not parse is skipped by the empty catch.
                                val createdDate = listOpenserviceRequest.get(i).createdOn.split("T")[0]
                                val format="yyyy-MM-dd"
                                val sdf= SimpleDateFormat(format)

                                try {
                                    val cd = sdf.parse(createdDate)
                                    if(strt==cd){
                                        filteredlist.add(listOpenserviceRequest.get(i))
                                    }
                                }
                                catch (e: ParseException) {
                                    // Invalid date was entered
                                }
                            }
                        }

                        if(key.equals("close")){
                            for (i in 0 until listCloseserviceRequest.size){

                                val createdDate = listCloseserviceRequest.get(i).createdOn.split("T")[0]
                                val format="yyyy-MM-dd"
                                val sdf= SimpleDateFormat(format)

                                try {
                                    val cd = sdf.parse(createdDate)

                                    // Inclusive range: a day equal to either bound, or strictly
                                    // between them, is kept.
                                    if(strt ==cd||end ==cd||cd.compareTo(strt)>0&&cd.compareTo(end)<0){
                                        filteredlist.add(listCloseserviceRequest.get(i))
                                    }
                                }
                                catch (e: ParseException) {
                                    // Invalid date was entered
                                }
                            }
                        }


                    }
                    else if(strt.compareTo(end)<0) {
                        // Start before end: items from either list are kept when their day falls
                        // in the inclusive range.
                        if(key.equals("open")){
                            for (i in 0 until listOpenserviceRequest.size){

                                val createdDate = listOpenserviceRequest.get(i).createdOn.split("T")[0]
                                val format="yyyy-MM-dd"
                                val sdf= SimpleDateFormat(format)

                                try {
                                    val cd = sdf.parse(createdDate)

                                    // Example: range "<year>-3-1" to "<year>-3-5" keeps items
                                    // created on days 1 through 5 and drops day 6.
                                    if(strt ==cd||end ==cd||cd.compareTo(strt)>0&&cd.compareTo(end)<0){
                                        filteredlist.add(listOpenserviceRequest.get(i))
                                    }
                                }
                                catch (e: ParseException) {
                                    // Invalid date was entered
                                }
                            }
                        }

                        if(key.equals("close")){
                            for (i in 0 until listCloseserviceRequest.size){

                                val createdDate = listCloseserviceRequest.get(i).createdOn.split("T")[0]
                                val format="yyyy-MM-dd"
                                val sdf= SimpleDateFormat(format)

                                try {
                                    val cd = sdf.parse(createdDate)

                                    if(strt ==cd||end ==cd||cd.compareTo(strt)>0&&cd.compareTo(end)<0){
                                        filteredlist.add(listCloseserviceRequest.get(i))
                                    }
                                }
                                catch (e: ParseException) {
                                    // Invalid date was entered
                                }
                            }
                        }

                    }
                    // The adapter is swapped one second later, and only if the radio selection is
                    // still the one the list was filtered for when the runnable was posted.
                    // Handler() binds to the calling thread's looper, which here is the main
                    // thread.
                    val h=Handler()
                    // Copies key at posting time so the runnable can compare it with key as it
                    // stands when it runs.
                    val postedKey=key
                    h.postDelayed({
                        if(!postedKey.equals(key)) return@postDelayed

                        // When nothing matched, filteredlist is empty and an empty adapter is
                        // bound; tvNodata and rvServiceRequest visibility are not changed here.
                        if(key.equals("open")){
                            rvServiceRequest.adapter=ServiceRequestOpenAdapter(this,filteredlist)
                        }else{
                            rvServiceRequest.adapter=ServiceRequestClooseAdapter(this,filteredlist)
                        }
                    },1000)

                }
            }else{
                Toast.makeText(
                    this,
                    resources.getString(R.string.please_enter_end_date),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
        else{
            Toast.makeText(
                this,
                resources.getString(R.string.please_enter_start_date),
                Toast.LENGTH_LONG
            ).show()
        }
    }







    /**
     * Shows message in a full-screen dialog with a transparent background built from
     * R.layout.dialogdate, hiding txt1.
     */
    fun openToastMessagePopup(message: String) {
        val dialogtoast = Dialog(this)
        dialogtoast.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Being non-cancelable, the dialog ignores back presses and outside touches, so the
        // txt_go_back click is what dismisses it.
        dialogtoast.setCancelable(false)
        dialogtoast.setContentView(R.layout.dialogdate)
        dialogtoast.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogtoast.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialogtoast.findViewById<View>(R.id.txt1).visibility = View.GONE
        (dialogtoast.findViewById<View>(R.id.txt) as AppCompatTextView).text = message
        (dialogtoast.findViewById<View>(R.id.txt_go_back) as AppCompatTextView).setOnClickListener { dialogtoast.dismiss() }
        dialogtoast.show()
    }

}
