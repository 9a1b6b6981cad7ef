/*
 * Shows the details of one closed service job card. The amounts, dates, service adviser and
 * odometer arrive as intent extras and are written straight into the layout, while the line items
 * are fetched from the server by chassis and job card number. onCreate sets up the screen and then
 * calls iniT, which fills the static fields, shows a progress dialog and starts the request. The
 * Retrofit callback hides the dialog, switches between the no-data text and the detail layout, and
 * hands de-duplicated items to AdapterServiceHistoryDetails. The pending call is kept in a field
 * so onDestroy can cancel it.
 */
package `in`.here.volvo.android.servicehistory

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.adapter.AdapterServiceHistoryDetails
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.model.ResponseJobCardLineItemNew
import `in`.here.volvo.android.model.ResponseJobCardLineItemNew.ResponseObject.ClosedJobCardLineItemResult
import `in`.here.volvo.android.modelServer.PojoJobCardLineItem
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Screen for one job card. It reads "jcNo", "chassyNo" and the amount and date extras from the
 * launching intent in iniT, and falls back to empty strings or 0.0 when they are absent.
 */
class ServiceDetailActivity : VECVBaseLocaleActivity() {
    /**
     * Notification count taken from the launching intent and passed on unchanged when the bell
     * icon opens BellIconInitActivity.
     */
    var countvalue: Int = 0
    /**
     * Holds the in-flight line item request so onDestroy can cancel it; it is replaced each time
     * apiJobCardLineItem runs.
     */
    var jobHeaderpojo: Call<ResponseJobCardLineItemNew>? = null
    var mPref: SharedPreferenceUtils? = null
    /**
     * Job card and chassis numbers from the intent; together they form the request body for the
     * line item call.
     */
    var jcNo=""
    var chassyNo=""
    var jcCreateDate=""
    var jcBillingDate=""
    var installDate=""
    var serviceAdvName=""
    var serviceAdvMob=""
    var dealeraddCode=""
    /**
     * Loaded from preferences in iniT and sent with the request together with secretkey and
     * deviceId.
     */
    var token=""
    var secretkey="YOUR_SECRET_KEY"
    var enroll:Boolean=false
    var count = ""
    /**
     * Distinct job ids in first-seen order, parallel to listJobIdsData, which holds the first
     * record seen for each id; both lists are rebuilt on every successful non-empty response.
     */
    var listJobIds = ArrayList<String>()
    var listJobIdsData = ArrayList<ClosedJobCardLineItemResult>()

    var isFleetMonitoringOpen:Boolean =false

    /**
     * Result of decrypting the stored "deviceid" preference; it is filled in iniT before the
     * request is made.
     */
    var deviceId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any exception in these steps is swallowed, so a failure in an earlier step leaves the
        // later ones, including iniT and its request, unrun.
        try {
            setContentView(R.layout.activity_service_detail)
            enroll = SharedPreferenceUtils(this).getBoolean(MyConstants.ENROLLSTATUS, false)
            findViewById<AppCompatTextView>(R.id.tvHeader).text = resources.getString(R.string.service_detail).toString()
            // The notification count shown here comes from a shared constant, not from the intent
            // extra read below.
            count = MyConstants.NotiCount

            findViewById<TextView>(R.id.txt_noti_count).text = count


            if (intent.hasExtra("countvalue")) {
                countvalue = intent.getIntExtra("countvalue", 0)
            }

            val bottomView = findViewById<View>(R.id.bottomView)
            setupBottomNavigationControls(bottomView, this, intent)

            // The bottom navigation is set up first so that setBottomView can recolour its tabs.
            setBottomView()
            viewInitialization()
            homestatus()

              // Runs last, after the views are wired, because it fills them and starts the network
              // call.
              iniT()
        }catch (e:Exception){
        }

    }

    override fun onDestroy() {
        // Cancelling stops the callback from later touching this activity's views; Retrofit
        // reports a cancelled call through onFailure, which only hides the progress dialog.
        jobHeaderpojo?.cancel()
        super.onDestroy()
    }

    /**
     * Marks the Our Services tab as current: its icon and label are tinted colorPrimaryDark, while
     * the Home tab shows the grey icon.
     */
    override fun setBottomView() {
        try{
            findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
            findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))
            findViewById<ImageView>(R.id.ivOurServices).setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryDark),
                android.graphics.PorterDuff.Mode.SRC_IN)
            findViewById<AppCompatTextView>(R.id.tvOurServices).setTextColor(resources.getColor(R.color.colorPrimaryDark))
        }catch (e:Exception){

        }
    }

    private fun viewInitialization() {
        try {
            findViewById<ImageView>(R.id.ivBack).setOnClickListener {
                onBackPressed()
            }

            // Forwards the count received in the intent so the notification screen starts with it.
            findViewById<ImageView>(R.id.ivNoti1).setOnClickListener {

                    val notificationintent = Intent(this, BellIconInitActivity::class.java)
                    notificationintent.putExtra("countvalue", countvalue)
                    startActivity(notificationintent)

            }
        }catch (e:Exception){

        }
    }

    private fun iniT() {
        try {
            mPref = SharedPreferenceUtils(this)
            token = mPref?.getString("token","") ?: ""

            // The stored value is decrypted before use; if the preference is missing, the empty
            // string is what gets decrypted.
            deviceId = OurServicesActivity.CryptoAES.decrypt(mPref?.getString("deviceid","").toString())

            jcNo = intent.getStringExtra("jcNo")?:""
            chassyNo  = intent.getStringExtra("chassyNo")?:""
            jcCreateDate  = intent.getStringExtra("jcCreateDate")?:""
            jcBillingDate  = intent.getStringExtra("jcBillingDate")?:""
            installDate  = intent.getStringExtra("installDate")?:""
            // Amounts are truncated, not rounded, for display, so 1234.99 shows as "₹ 1234"; a
            // missing extra shows "₹ 0".
            val partamt= intent.getDoubleExtra("partamt",0.0)
            findViewById<AppCompatTextView>(R.id.partamt).text="₹ "+partamt.toInt()
            val Labouramt= intent.getDoubleExtra("Labouramt",0.0)
            findViewById<AppCompatTextView>(R.id.tvlaboramt).text="₹ "+Labouramt.toInt()
            val lubricantAmt= intent.getDoubleExtra("lubricantAmt",0.0)
            findViewById<AppCompatTextView>(R.id.lubriamt).text="₹ "+lubricantAmt.toInt()
            val underwraantyamt= intent.getDoubleExtra("underwraantyamt",0.0)
            findViewById<AppCompatTextView>(R.id.warrntyamt).text="₹ "+underwraantyamt.toInt()
            val totalAmt= intent.getDoubleExtra("totalAmt",0.0)
            findViewById<AppCompatTextView>(R.id.totalamt).text="₹ "+totalAmt.toInt()



                // The literal text "null" is treated like an empty value and leaves the field
                // untouched.
                if (!jcCreateDate.isNullOrEmpty() && jcCreateDate != "null") {
                    // A timestamp such as "2024-03-05T10:15:30.000" splits at "T" into the date
                    // and "10:15:30.000"; the part before the dot, "10:15:30", is passed as the
                    // time.
                    if (jcCreateDate.contains("T")) {
                        val parts = jcCreateDate.split("T")
                        dateSetJcDate(parts[0], parts[1].split(".")[0])
                    } else {
                        // Handle the case when the string does not contain "T"
                        val outputFormat = SimpleDateFormat("yyyy-MMM-dd", Locale.ENGLISH)
                        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                        // A plain date such as "2024-03-05" becomes "2024-Mar-05" and then "05
                        // Mar, 2024" with no time. A parse failure here escapes to iniT's outer
                        // catch, which skips the remaining fields and the request.
                        val date: Date = inputFormat.parse(jcCreateDate)

                        val formattedDate: String = outputFormat.format(date)

                        val finalDate = formattedDate.split("-")
                        findViewById<AppCompatTextView>(R.id.jcDate).text = finalDate[2] + " " + finalDate[1] + ", " + finalDate[0]
                    }
                }



            // Accepts the same two forms as the job card date and writes the result to the billing
            // date view.
            if (!jcBillingDate.isNullOrEmpty() && jcBillingDate != "null") {
                if (jcBillingDate.contains("T")) {
                    val parts = jcBillingDate.split("T")
                    dateSetBillDate(parts[0], parts[1].split(".")[0])
                } else {
                    // Handle the case when the string does not contain "T"
                    val outputFormat = SimpleDateFormat("yyyy-MMM-dd", Locale.ENGLISH)
                    val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                    val date: Date = inputFormat.parse(jcBillingDate)

                    val formattedDate: String = outputFormat.format(date)

                    val finalDate = formattedDate.split("-")
                    findViewById<AppCompatTextView>(R.id.jcBilldate).text = finalDate[2] + " " + finalDate[1] + ", " + finalDate[0]
                }
            }


            // Handled the same way as the other dates, but dateInstallDate writes only the date to
            // the view, not the time.
            if (!installDate.isNullOrEmpty() && installDate != "null") {
                if (installDate.contains("T")) {
                    val parts = installDate.split("T")
                    dateInstallDate(parts[0], parts[1].split(".")[0])
                } else {
                    // Handle the case when the string does not contain "T"
                    val outputFormat = SimpleDateFormat("yyyy-MMM-dd", Locale.ENGLISH)
                    val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                    val date: Date = inputFormat.parse(installDate)

                    val formattedDate: String = outputFormat.format(date)

                    val finalDate = formattedDate.split("-")
                    findViewById<AppCompatTextView>(R.id.insdate).text = finalDate[2] + " " + finalDate[1] + ", " + finalDate[0]

                }
            }

             serviceAdvName= intent.getStringExtra("serviceAdvName")?:""
             serviceAdvMob= intent.getStringExtra("serviceAdvMob")?:""
             dealeraddCode= intent.getStringExtra("dealeraddCode")?:""
            findViewById<AppCompatTextView>(R.id.tvServname).text=serviceAdvName
            findViewById<AppCompatTextView>(R.id.tvServMob).text=serviceAdvMob
            findViewById<AppCompatTextView>(R.id.tvadresss).text=dealeraddCode
            val odometer= intent.getStringExtra("odometer")
            findViewById<AppCompatTextView>(R.id.tvodometer).text=odometer +" "+getString(R.string.kms)

            // Shown before the request; every response branch and onFailure hide it again.
            ProgressDialogUtils.getInstance().showProgress(this, false)
            apiJobCardLineItem(token,secretkey,chassyNo)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reformats a yyyy-MM-dd date into "dd MMM, yyyy", so "2024-03-05" displays as "05 Mar, 2024"
     * in the install date view.
     */
    private fun dateInstallDate(instaldatee: String, timee: String) {
        try {

            val outputFormat = SimpleDateFormat("yyyy-MMM-dd", Locale.ENGLISH)
            val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            val date: Date = inputFormat.parse(instaldatee)

            val formattedDate: String = outputFormat.format(date)

            val finalDate= formattedDate.split("-")

            findViewById<AppCompatTextView>(R.id.insdate).text = finalDate[2]+" "+finalDate[1]+", "+finalDate[0]

        } catch (e: ParseException) {
            e.printStackTrace()
        }
    }

    /**
     * Parses the date part, formats it as "yyyy-MMM-dd" and reorders the pieces, so "2024-03-05"
     * with "10:15:30" displays "05 Mar, 2024 10:15:30". An unparseable date leaves the view as it
     * was.
     */
    private fun dateSetJcDate(datee: String, timee: String) {
        try {
            val outputFormat = SimpleDateFormat("yyyy-MMM-dd", Locale.ENGLISH)
            val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            val date: Date = inputFormat.parse(datee)

            val formattedDate: String = outputFormat.format(date)

            val finalDate= formattedDate.split("-")

            findViewById<AppCompatTextView>(R.id.jcDate).text = finalDate[2]+" "+finalDate[1]+", "+finalDate[0]+" "+timee
        } catch (e: ParseException) {
        }
    }

    /**
     * Uses the same formatting as dateSetJcDate and writes the result to the billing date view.
     */
    private fun dateSetBillDate(datee: String, timee: String) {
        try {
            val outputFormat = SimpleDateFormat("yyyy-MMM-dd", Locale.ENGLISH)
            val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            val date: Date = inputFormat.parse(datee)

            val formattedDate: String = outputFormat.format(date)

            val finalDate= formattedDate.split("-")

            findViewById<AppCompatTextView>(R.id.jcBilldate).text = finalDate[2]+" "+finalDate[1]+", "+finalDate[0]+" "+timee
        } catch (e: ParseException) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the request from chassyNo and jcNo, sends it with deviceId, token and secretkey, and
     * fills the line item list asynchronously.
     */
    private fun apiJobCardLineItem(token:String,secretkey:String,chassyNo:String) {
        try {
            val apiInterface: ApiInterface? = ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)
            val bodyRequest = PojoJobCardLineItem(PojoJobCardLineItem.Request(
                PojoJobCardLineItem.Request.
                RequestData(chassyNo,jcNo)))

            // If the API client cannot be created, the call stays null and nothing is enqueued.
            jobHeaderpojo = apiInterface?.ServiceHistoryJobCardLineItem(deviceId,token,secretkey,bodyRequest)

            jobHeaderpojo?.enqueue(object : Callback<ResponseJobCardLineItemNew> {
                override fun onResponse(
                    call: Call<ResponseJobCardLineItemNew>,
                    response: Response<ResponseJobCardLineItemNew>
                ) {
                    try {
                        if (response.isSuccessful) {
                            ProgressDialogUtils.getInstance().hideProgress()
                            // The detail layout is shown only when the list has at least one
                            // non-null item. An empty list, an all-null list or an unsuccessful
                            // response all show the no-data text instead.
                            if (response.body()?.responseObject?.closedJobCardLineItemResult?.isNotEmpty() == true) {
                                val responsejob = response.body()?.responseObject?.closedJobCardLineItemResult?.filterNotNull()
                                if (!responsejob.isNullOrEmpty()) {

                                    findViewById<AppCompatTextView>(R.id.tvNodata).visibility = View.GONE
                                    findViewById<LinearLayout>(R.id.lllayout).visibility = View.VISIBLE




                                    // Keeps the first record per jobId: for items with ids A, A,
                                    // B, listJobIds becomes [A, B] and listJobIdsData holds the
                                    // first A record and the B record.
                                    listJobIds = ArrayList()
                                    listJobIdsData = ArrayList()
                                    for (i in responsejob.indices) {
                                        if(!listJobIds.contains(responsejob[i].jobId)) {
                                            listJobIds.add(responsejob[i].jobId)
                                            listJobIdsData.add(responsejob[i])
                                        }
                                    }
                                    // The failure date and the mechanic come only from the first
                                    // item. The failure date keeps the part before any "T" and
                                    // displays as, for example, "2024-Mar-05".
                                    responsejob.getOrNull(0)?.let { head ->
                                        head.failureDate?.takeIf { it.isNotEmpty() && it != "null" }?.let { fdate ->

                                            val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                                            val outputFormat = SimpleDateFormat("yyyy-MMM-dd", Locale.ENGLISH)
                                            try {
                                                val date = inputFormat.parse(fdate.split("T")[0])
                                                findViewById<AppCompatTextView>(R.id.tvFailuredate).text = date?.let {
                                                    outputFormat.format(it)
                                                }
                                            } catch (e: ParseException) {
                                            }
                                        }
                                    }



                                    val mechanic = responsejob.getOrNull(0)?.mechanic ?:""
                                    findViewById<AppCompatTextView>(R.id.tvMechanic).text = mechanic


                                    // The adapter receives the distinct ids, their first records
                                    // and the full filtered list.
                                    findViewById<RecyclerView>(R.id.rvservicedetails).adapter=
                                        AdapterServiceHistoryDetails(this@ServiceDetailActivity,listJobIdsData,listJobIds,responsejob)
                                } else {
                                    findViewById<AppCompatTextView>(R.id.tvNodata).visibility = View.VISIBLE
                                    findViewById<LinearLayout>(R.id.lllayout).visibility = View.GONE



                                }
                            } else {
                                findViewById<AppCompatTextView>(R.id.tvNodata).visibility = View.VISIBLE
                                findViewById<LinearLayout>(R.id.lllayout).visibility = View.GONE



                            }
                        } else {
                            ProgressDialogUtils.getInstance().hideProgress()
                            findViewById<AppCompatTextView>(R.id.tvNodata).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.lllayout).visibility = View.GONE


                        }
                    }catch (e:Exception){

                    }
                }

                // Network errors and cancellation only hide the progress dialog; the views keep
                // their previous state.
                override fun onFailure(call: Call<ResponseJobCardLineItemNew>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()

                }
            })
        }catch (e:Exception){

        }

    }

    /**
     * Shows a full-screen dialog with a transparent background that displays message. It cannot be
     * cancelled by the back key or outside taps, so only the go-back text closes it.
     */
    fun openToastMessagePopup(message: String) {
        try {
            val dialog = Dialog(this)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.dialogdate)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            val data = dialog.findViewById<AppCompatTextView>(R.id.txt1)
            val txt = dialog.findViewById<AppCompatTextView>(R.id.txt)
            // The layout's second text view is hidden, leaving only the message line.
            data.visibility = View.GONE
            val go = dialog.findViewById<AppCompatTextView>(R.id.txt_go_back)

            txt.text = message

            go.setOnClickListener {
                dialog.dismiss()

            }
            dialog.show()

        } catch (e: Exception) {
        }
    }
    }
