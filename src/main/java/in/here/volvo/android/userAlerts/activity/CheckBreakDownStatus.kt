/*
 * Shows the progress of one vehicle breakdown ticket by posting its chassis number and ticket id
 * to the BreakDownStatus endpoint and turning the returned list of stage entries into visible
 * timeline sections. onCreate reads the token and decrypted device id from preferences and the
 * vehicle and ticket details from the launching intent, fills the header, wires the dial actions,
 * and then starts the request. The response callback is the only place that fills dealer,
 * technician and time fields. The dial listeners later read those fields, so the numbers they dial
 * depend on what the last response wrote.
 */
package `in`.here.volvo.android.userAlerts.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.model.ResponseEOSStatus
import `in`.here.volvo.android.modelServer.PojoEOSStatus
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CheckBreakDownStatus : VECVBaseLocaleActivity() {

    /**
     * Taken from the "countvalue" extra only when that extra is present; otherwise it stays 0.
     */
    var countvalue = 0
    var token: String = ""
    /**
     * Sent along with deviceId and token on every BreakDownStatus call made by ApiEosStatus.
     */
    var secretkey = "YOUR_SECRET_KEY"
    var mPref: SharedPreferenceUtils? = null
    var tickedid: String = ""
    var pilotNo: String = ""
    var deviceId: String = ""
    var isFleetMonitoringOpen = false
    /**
     * Holds the in-flight Retrofit call created in ApiEosStatus, so the activity keeps a reference
     * to the last request it started.
     */
    var eosPojo: Call<ResponseEOSStatus>? = null
    var scr = ""
    var model = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_check_break_down_status)
        setupBottomNavigationControls(findViewById<LinearLayout>(R.id.bottomView), this, intent)
        setBottomView()
        mPref = SharedPreferenceUtils(this@CheckBreakDownStatus)

        // The token and device id must be loaded here, before ApiEosStatus runs, because the
        // request reads both fields.
        token = mPref!!.getString("token", "")
        deviceId = OurServicesActivity.CryptoAES.decrypt(mPref!!.getString("deviceid", ""))
        val chassyNo = intent.getStringExtra("chassyNo")
        val regNo = intent.getStringExtra("regNo")
        val ticketId = intent.getStringExtra("ticketId")
        if (intent.hasExtra("countvalue")) {
            countvalue = intent.getIntExtra("countvalue", 0)
        }

        // getStringExtra can return null, and toString() then turns it into the text "null". That
        // is why the literal "null" is treated like an empty model and shown as "-".
        if (intent.hasExtra("model") == true) {
            model = intent.getStringExtra("model").toString()
            if (model.isNotEmpty() && model != "null") {
                findViewById<AppCompatTextView>(R.id.veh_no_tv).text = model
            } else {
                findViewById<AppCompatTextView>(R.id.veh_no_tv).text = "-"
            }
        }


        // Registration number wins when it is usable. A null, empty or literal "null" value falls
        // back to the chassis number, so the header never shows "null".
        if (regNo.isNullOrEmpty() || regNo == "null") {
            findViewById<AppCompatTextView>(R.id.pro_tv).text = chassyNo
        } else {
            findViewById<AppCompatTextView>(R.id.pro_tv).text = regNo
        }
        // Listeners are attached before any data arrives. Tapping a phone row before the response
        // lands dials whatever text the layout holds.
        control()
        findViewById<View>(R.id.bottomViewOwner).visibility = View.VISIBLE

        // The launching intent must carry "ticketId" and "chassyNo" extras; the non-null
        // assertions here and on the API call throw if either is missing.
        tickedid = ticketId!!
        findViewById<AppCompatTextView>(R.id.tvTickeid).text = tickedid
        // The reporter line is built from the first and last names stored encrypted in
        // preferences, each decrypted separately and joined with a space.
        findViewById<AppCompatTextView>(R.id.tvReportedd).text =
            resources.getString(R.string.reported_by) + ": " + OurServicesActivity.CryptoAES.decrypt(mPref!!.getString(
                "firstname",
                ""
            )) + " " + OurServicesActivity.CryptoAES.decrypt(mPref!!.getString("lastname", ""))
        // Last step of onCreate: the network call fills in everything below the header
        // asynchronously.
        ApiEosStatus(tickedid, chassyNo!!)

    }

    private fun control() {
        // ACTION_DIAL only opens the dialer with the number prefilled; it does not place the call.
        // The number is whatever text mobile_no_tv shows, normally the dealer contact set by a
        // status 2 entry.
        findViewById<RelativeLayout>(R.id.mobile_no_rl).setOnClickListener {
            val u: Uri = Uri.parse("tel:" + findViewById<AppCompatTextView>(R.id.mobile_no_tv).text.toString())

            // Create the intent and set the data for the
            // intent as the phone number.
            val i = Intent(Intent.ACTION_DIAL, u)
            try {
                // Launch the Phone app's dialer with a phone
                // number to dial a call.
                startActivity(i)
            } catch (s: SecurityException) {
            }
        }

        // Same dial flow for the technician number. The status 3 branch fills this number, copying
        // the dealer number when the technician number is empty.
        findViewById<AppCompatTextView>(R.id.tvtechNumber).setOnClickListener {
            val u: Uri = Uri.parse("tel:" + findViewById<AppCompatTextView>(R.id.tvtechNumber).text.toString())

            // Create the intent and set the data for the
            // intent as the phone number.
            val i = Intent(Intent.ACTION_DIAL, u)
            try {
                // Launch the Phone app's dialer with a phone
                // number to dial a call.
                startActivity(i)
            } catch (s: SecurityException) {
            }
        }

    }

    /**
     * Builds the nested request (RequestData inside Request inside PojoEOSStatus) and enqueues it.
     * Results come back on the callback below, which updates the views directly.
     */
    private fun ApiEosStatus(tickedid: String, chasisNo: String) {
        val eosStatusData = PojoEOSStatus.Request.RequestData(chasisNo, tickedid)
        val request = PojoEOSStatus.Request(eosStatusData)
        val eosStatus = PojoEOSStatus(request)
        eosPojo = ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
            .BreakDownStatus(deviceId, token, secretkey, eosStatus)
        eosPojo!!.enqueue(object : Callback<ResponseEOSStatus> {
            override fun onResponse(
                call: Call<ResponseEOSStatus>,
                response: Response<ResponseEOSStatus>
            ) {
                // Two levels of success: HTTP success first, then the body's own statusCode, which
                // is compared as the string "200".
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.body()!!.statusCode == "200") {
                        // An empty stage list hides the status label and shows the view-details
                        // text and the first stage section only.
                        if (response.body()!!.responseObject.breakDownServiceStatus.isEmpty()) {
                            findViewById<AppCompatTextView>(R.id.eos_status_tv).visibility =
                                View.GONE
                            findViewById<AppCompatTextView>(R.id.tvViewdet).visibility =
                                View.VISIBLE
                            findViewById<LinearLayout>(R.id.llbreak1).visibility =
                                View.VISIBLE
                        } else {
                            // The ticket number from the first entry replaces the ticket id shown
                            // from the intent.
                            if (response.body()!!.responseObject.breakDownServiceStatus.isNotEmpty()) {
                                findViewById<AppCompatTextView>(R.id.tvTickeid).text =
                                    response.body()!!.responseObject.breakDownServiceStatus[0].eos_ticket_number
                            }

                            findViewById<AppCompatTextView>(R.id.eos_status_tv).visibility =
                                View.VISIBLE
                            findViewById<AppCompatTextView>(R.id.tvViewdet).visibility =
                                View.GONE
                            // Show every reached breakdown stage with its last update time
                            val size = response.body()!!.responseObject.breakDownServiceStatus.size
                            // Each entry is matched against ticket_status values 1, 2, 9, 3, 4 and
                            // 5 and reveals its own section. Sections for values not present stay
                            // as the layout left them. If two entries share a status, the later
                            // one overwrites the earlier one's texts.
                            for (i in 0 until size) {
                                if (response.body()!!.responseObject.breakDownServiceStatus[i].ticket_status ==
                                    1
                                ) {
                                    findViewById<LinearLayout>(R.id.llbreak1).visibility =
                                        View.VISIBLE

                                    // Only the first two space-separated parts of
                                    // last_modified_time are shown. A value of "A B C" displays "A
                                    // B"; anything after the second space is dropped.
                                    val time =
                                        response.body()!!.responseObject.breakDownServiceStatus[i].last_modified_time.split(
                                            " "
                                        )
                                    findViewById<AppCompatTextView>(R.id.time_tv1122).text =
                                        time[0] + " " + time[1]
                                    // pilotNo takes the driver contact number only when a driver
                                    // name exists; otherwise it keeps its previous value.
                                    if (response.body()!!.responseObject.breakDownServiceStatus[i].breakdownDetails.driverName != null
                                    ) {
                                        pilotNo = response.body()!!.responseObject
                                            .breakDownServiceStatus[i].breakdownDetails
                                            .driverContactNo
                                    }


                                }
                                if (response.body()!!.responseObject.breakDownServiceStatus[i].ticket_status ==
                                    2
                                ) {
                                    findViewById<LinearLayout>(R.id.llbreak2).visibility =
                                        View.VISIBLE

                                    val time1 =
                                        response.body()!!.responseObject.breakDownServiceStatus[i].last_modified_time.split(
                                            " "
                                        )
                                    findViewById<AppCompatTextView>(R.id.time_tv11).text =
                                        time1[0] + " " + time1[1]
                                    // Dealer name, address and contact are filled only when the
                                    // entry carries a dealer object. The status 3 branch reads
                                    // these texts back as fallbacks.
                                    if (response.body()!!.responseObject
                                            .breakDownServiceStatus[i].dealer != null
                                    ) {
                                        findViewById<AppCompatTextView>(
                                            R.id.company_name
                                        ).text = response.body()!!.responseObject
                                            .breakDownServiceStatus[i].dealer!!.dealerName
                                        findViewById<AppCompatTextView>(
                                            R.id.address_tv
                                        ).text = response.body()!!.responseObject
                                            .breakDownServiceStatus[i].dealer!!.address
                                        findViewById<AppCompatTextView>(R.id.mobile_no_tv).text =
                                            response.body()!!.responseObject
                                                .breakDownServiceStatus[i].dealer!!.contactNo
                                    }

                                }
                                if (response.body()!!
                                        .responseObject.breakDownServiceStatus[i].ticket_status == 9
                                ) {
                                    findViewById<LinearLayout>(R.id.llbreak9).visibility =
                                        View.VISIBLE

                                    val time1 =
                                        response.body()!!.responseObject.breakDownServiceStatus[i].last_modified_time.split(
                                            " "
                                        )
                                    findViewById<AppCompatTextView>(R.id.time_trip).text =
                                        time1[0] + " " + time1[1]


                                }
                                if (response.body()!!
                                        .responseObject.breakDownServiceStatus[i].ticket_status == 3
                                ) {
                                    findViewById<LinearLayout>(R.id.llbreak3).visibility =
                                        View.VISIBLE
                                    // With no technician name, the dealer company name is shown
                                    // instead. That copy only holds dealer data if a status 2
                                    // entry came earlier in the list; otherwise it copies the
                                    // layout's current text.
                                    if (!response.body()!!.responseObject
                                            .breakDownServiceStatus[i].technician_name.isNullOrEmpty()
                                    ) {
                                        findViewById<AppCompatTextView>(
                                            R.id.techName_tv
                                        ).text =
                                            response.body()!!.responseObject
                                                .breakDownServiceStatus[i].technician_name
                                    } else {
                                        findViewById<AppCompatTextView>(
                                            R.id.techName_tv
                                        ).text =
                                            findViewById<AppCompatTextView>(
                                                R.id.company_name
                                            ).text.toString()
                                    }
                                    if (!response.body()!!.responseObject
                                            .breakDownServiceStatus[i].technician_number.isNullOrEmpty()
                                    ) {
                                        findViewById<AppCompatTextView>(
                                            R.id.tvtechNumber
                                        ).text =
                                            response.body()!!.responseObject.breakDownServiceStatus[i].technician_number
                                    } else {
                                        // The same list-order dependency applies here: the
                                        // fallback copies mobile_no_tv as the status 2 branch left
                                        // it at this point in the loop.
                                        findViewById<AppCompatTextView>(
                                            R.id.tvtechNumber
                                        ).text =
                                            findViewById<AppCompatTextView>(R.id.mobile_no_tv).text.toString()
                                    }

                                    val time2 =
                                        response.body()!!.responseObject.breakDownServiceStatus[i].last_modified_time.split(
                                            " "
                                        )
                                    findViewById<AppCompatTextView>(R.id.time_tv).text =
                                        time2[0] + " " + time2[1]

                                }
                                if (response.body()!!
                                        .responseObject.breakDownServiceStatus[i].ticket_status == 4
                                ) {
                                    findViewById<LinearLayout>(R.id.llbreak4).visibility =
                                        View.VISIBLE

                                    val time3 =
                                        response.body()!!.responseObject.breakDownServiceStatus[i].last_modified_time.split(
                                            " "
                                        )
                                    findViewById<AppCompatTextView>(R.id.time_tv2).text =
                                        time3[0] + " " + time3[1]

                                }
                                if (response.body()!!
                                        .responseObject.breakDownServiceStatus[i].ticket_status == 5
                                ) {
                                    findViewById<LinearLayout>(R.id.llbreak5).visibility =
                                        View.VISIBLE

                                    val time4 =
                                        response.body()!!.responseObject.breakDownServiceStatus[i].last_modified_time.split(
                                            " "
                                        )
                                    findViewById<AppCompatTextView>(R.id.time_tv3).text =
                                        time4[0] + " " + time4[1]

                                }
                            }
                        }
                    } else {
                        ProgressDialogUtils.getInstance().hideProgress()
                        Toast.makeText(this@CheckBreakDownStatus, response.body()!!.message, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // A 401 hands control to the shared session-expired dialog, which receives the
                    // preferences so it can act on the stored session.
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(
                            this@CheckBreakDownStatus,
                            mPref!!,
                            getString(R.string.invalid_session_expired_people_login_again)
                        )
                    } else {
                        // Any other HTTP failure shows a generic message in the full-screen popup
                        // rather than a toast.
                        openToastMessagePopup(
                            resources.getString(R.string.something_wrong_with_response)
                        )
                    }
                }
            }

            // Network or parsing failures only hide the progress dialog and toast the throwable's
            // message; no view sections change.
            override fun onFailure(call: Call<ResponseEOSStatus>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(this@CheckBreakDownStatus, t.message, Toast.LENGTH_SHORT)
                    .show()
            }
        })
    }

    /**
     * Left empty on purpose for this screen, even though onCreate calls it right after the bottom
     * navigation is set up.
     */
    override fun setBottomView() {

    }

    /**
     * Shows a message in the dialogdate layout, reusing it with the secondary text hidden.
     */
    fun openToastMessagePopup(message: String) {
        val dialog = this@CheckBreakDownStatus.let { Dialog(it) }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Because the dialog is not cancelable, back presses and outside taps do nothing; only the
        // txt_go_back action closes it.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialogdate)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The transparent background plus match-parent size lets the layout draw its own
        // full-screen overlay.
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        dialog.findViewById<AppCompatTextView>(R.id.txt1).visibility = View.GONE
        dialog.findViewById<AppCompatTextView>(R.id.txt).text = message
        dialog.findViewById<AppCompatTextView>(R.id.txt_go_back).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
}
