/*
 * A screen that fetches the vehicles linked to a mobile number, lets the user tick some or all of
 * them, and then submits them. Launch extras choose between two flows. "UpdatedMobile" is the
 * number-change flow, which sends the ticked chassis numbers with the old and new numbers and then
 * logs the user out. "ApiMob" is the add-vehicle flow, which adds the ticked chassis numbers to
 * the account. The per-row click callback and the select-all checkbox share one state: vehicleList
 * plus the two index-aligned lists selectedChassisList and selectedRegList. After either server
 * call succeeds, validation() turns that selection into a workflow ticket and posts it.
 */
package `in`.here.volvo.android.helpandSupport

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson

import `in`.here.volvo.android.R
import `in`.here.volvo.android.adapter.AdapterAddVehicleList
import `in`.here.volvo.android.apimodel.RemoveMultipleVehicleRequest
import `in`.here.volvo.android.apimodel.Request
import `in`.here.volvo.android.apimodel.RequestData
import `in`.here.volvo.android.helpandSupport.getting_started.EicherDemoRequestForClose
import `in`.here.volvo.android.helpandSupport.getting_started.WorkFlowDetail
import `in`.here.volvo.android.helpandSupport.getting_started.WorkFlowHeader
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.ChassisFlowDetail
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.EicherDemoResponse
import `in`.here.volvo.android.helpandSupport.model.RemoveMultipleVehicleRes
import `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle.model.AddVehicleListRes
import `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle.model.VehicleDetails
import `in`.here.volvo.android.locale.BaseLocaleActivity
import `in`.here.volvo.android.login_sinup.LoginActivity
import `in`.here.volvo.android.model.ResponseLogout
import `in`.here.volvo.android.modelServer.PojoSendOtpForRemoveVehicleRequest
import `in`.here.volvo.android.modelServer.PojoUpdatedMobileNumberRequest
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.showToast
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as the row-click listener of AdapterAddVehicleList through onClick, and as a back-stack
 * listener once setConfig registers it.
 */
class AddVehicleListActivity : BaseLocaleActivity(), FragmentManager.OnBackStackChangedListener,
    AdapterAddVehicleList.Listener {
    /**
     * Set when the "fromOnBord" extra is present; it only chooses which summary sentence the
     * vehicle lookup shows.
     */
    private var isFromOnbordCase = false
    /**
     * Replaced by the server's list after a successful lookup. After that, rows are changed by
     * swapping in new VehicleDetails objects at the same index, never by reassigning the list.
     */
    private var vehicleList = ArrayList<VehicleDetails>()
    /**
     * True in the number-change flow. It changes what the cancel and confirm buttons do, and it
     * skips moving the preselected chassis to the top.
     */
    private var isFromUpdateNumber = false
    private var mPref: SharedPreferenceUtils? = null
    var logoutPojo: Call<ResponseLogout>? = null
    private var oldMobilNumber = ""
    private var newMobileNumber = ""
    /**
     * Read from preferences in onCreate. It is sent as the first header argument of every server
     * call in this screen.
     */
    private var token = ""
    /**
     * Passed next to token on each request header.
     */
    private var secretkey = "YOUR_SECRET_KEY"
    private var vehicleListAdapter: AdapterAddVehicleList? = null
    /**
     * Chassis numbers of the ticked rows. The submit button, the confirm dialog, the update
     * request and validation() all read it.
     */
    private var selectedChassisList = ArrayList<String>()
    /**
     * Kept index-aligned with selectedChassisList: entry i is the registration number for chassis
     * i, or "" when the row had none during select-all. validation() relies on that pairing.
     */
    private var selectedRegList = ArrayList<String>()

    /**
     * Created on first use. Because of the safe call, this is null when ApiClient.apiClientSecure
     * is null, and sendAddVehicleRequest then sends nothing.
     */
    private val apiService: ApiInterface? by lazy {
        ApiClient.apiClientSecure?.create(
            ApiInterface::class.java
        )
    }
    /**
     * Key/value rows for the workflow ticket. validation() clears and refills it each time before
     * sendAddVehicleRequest reads it.
     */
    var workFlowDetail = java.util.ArrayList<WorkFlowDetail>()

    var selectedPrefTime="Anytime"
    /**
     * Both values go into every ChassisFlowDetail built in validation(). selectedVehicleId is also
     * compared with "Registration Number" there.
     */
    var selectedDocmentType=""
    var selectedVehicleId=""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.acitivity_select_vehicle)
        mPref = SharedPreferenceUtils(this)
        // The token must be loaded before iniTcontrol runs, because iniTcontrol may start the
        // vehicle lookup at once, and that request carries the token.
        token = mPref!!.getString("token", "")!!
        setupBottomNavigationControlsMain(this, intent)
        iniTcontrol()
    }
    /**
     * Sets up the toolbar as the action bar with a white back arrow, and registers this activity
     * for back-stack changes.
     */
    private fun setConfig() {
        // ADJUST_NOTHING keeps the layout from resizing or panning when the soft keyboard opens.
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        )
        findViewById<Toolbar>(R.id.toolbar).setTitleTextAppearance(this, R.style.MyTitleTextApperanceHelpAndSupport)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportFragmentManager.addOnBackStackChangedListener(this)
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // The negative start margin pulls the title 100 pixels left, toward the navigation icon.
        findViewById<Toolbar>(R.id.toolbar).setTitleMargin(-100, 0, 0, 0)
        findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.drawable.whiteback)
    }

    /**
     * Required by the back-stack listener registered in setConfig; back-stack changes trigger no
     * action here.
     */
    override fun onBackStackChanged() {

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume so the bottom bar's highlight is restored whenever the screen comes
        // back to the front.
        setBottomView()
    }

    /**
     * Chassis and registration number handed in through the "selectedChasis" and "selectedReg"
     * extras. The lookup moves this chassis to the top of the list.
     */
    private var selectedChasis=""
    private var selectedReg=""
    /**
     * Set only by a touch on the select-all checkbox and cleared by onClick. It tells user toggles
     * apart from the setChecked calls that onClick makes itself.
     */
    private var isallcheckBoxEnabel=false
    /**
     * Reads the launch extras to choose a flow and start the lookup, then wires the submit, back,
     * cancel and select-all controls.
     */
    private fun iniTcontrol() {

        findViewById<AppCompatTextView>(R.id.tvHeader).text = "SELECT YOUR VEHICLES"
        val noticount = MyConstants.notiCount
        findViewById<TextView>(R.id.txt_noti_count).text = noticount

        // Number-change flow. The cancel button is relabelled, and the lookup runs against the new
        // number.
        if (intent.hasExtra("UpdatedMobile")) {
            isFromUpdateNumber = true
            findViewById<AppCompatTextView>(R.id.tvCancelAddVehicle).text = "NOT MY VEHICLES"
            // Both "oldMobilNumber" and "UpdatedMobile" must be present in this flow; the !!
            // throws if either is missing.
            oldMobilNumber = intent.getStringExtra("oldMobilNumber")!!
            newMobileNumber = intent.getStringExtra("UpdatedMobile")!!
            intent.getStringExtra("UpdatedMobile")?.let { APIforVehicList(it) }
        } else {
            // Add-vehicle flow. Without "ApiMob" (and without "UpdatedMobile"), no lookup starts
            // and the list stays empty.
            if (intent.hasExtra("ApiMob")) {
                if (intent.hasExtra("fromOnBord")) {
                    isFromOnbordCase = true
                }
                // "selectedReg" is read only when "selectedChasis" exists. toString() turns a
                // missing value into the text "null", not an empty string.
                if(intent.hasExtra("selectedChasis")){
                    selectedChasis=intent.getStringExtra("selectedChasis").toString()
                    selectedReg=intent.getStringExtra("selectedReg").toString()
                }

                mobileNumberForOtp = intent.getStringExtra("ApiMob").toString()
                mobileNumberForOtp?.let {
                    APIforVehicList(it)
                }
            }
        }

        // Nothing is submitted until at least one chassis is ticked. Otherwise a toast is shown
        // and the confirm dialog stays closed.
        findViewById<AppCompatTextView>(R.id.tvSubmitAddVehicle).setOnClickListener {
            if(selectedChassisList.isEmpty()){
                showShortToast("Please selecte vehicle first.")
            }else{
                cinfrimToAddVehicle()
            }

        }
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }
        // In the number-change flow, "NOT MY VEHICLES" still sends the update request, with
        // whatever chassis are ticked (possibly none) and with the progress dialog shown. In any
        // other flow the screen just closes.
        findViewById<AppCompatTextView>(R.id.tvCancelAddVehicle).setOnClickListener {
            if (isFromUpdateNumber) {
                APIForUpdateMobileNumber(true)

            } else {
                finish()
            }
        }
        // Returning the view's own onTouchEvent result keeps the checkbox's normal toggle
        // behaviour. The flag is set just before that toggle.
        findViewById<CheckBox>(R.id.selectAllCheckBoxAlert).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                // marks the following check change as coming from the user
                isallcheckBoxEnabel = true
                return v?.onTouchEvent(event) ?: true
            }
        })

        // Bulk select or clear runs only when the flag shows a user touch. Because onClick clears
        // the flag, its setChecked calls only mirror the state and do not re-select every row.
        findViewById<CheckBox>(R.id.selectAllCheckBoxAlert).setOnCheckedChangeListener { compoundButton, b ->
            if (isallcheckBoxEnabel) {
                // Both selection lists are rebuilt from scratch, so rows ticked earlier are not
                // added twice. A null registration number is stored as "" in the row and in
                // selectedRegList, keeping index i in both lists on the same vehicle.
                if (b) {
                    selectedChassisList.clear()
                    selectedRegList.clear()
                    for (i in 0 until vehicleList.size) {
                        if(vehicleList.get(i).regNo!=null){
                            val vehicleDetails =
                                VehicleDetails(
                                    vehicleList.get(i).chassisNo,
                                    vehicleList.get(i).regNo,
                                    true
                                )
                            vehicleList[i] = vehicleDetails
                            selectedChassisList.add(vehicleList.get(i).chassisNo)
                            selectedRegList.add(vehicleList.get(i).regNo)
                        }else{
                            val vehicleDetails =
                                VehicleDetails(
                                    vehicleList.get(i).chassisNo,
                                    "",
                                    true
                                )
                            vehicleList[i] = vehicleDetails
                            selectedChassisList.add(vehicleList.get(i).chassisNo)
                            selectedRegList.add("")
                        }
                    }
                    // With every row ticked, the count equals the list size. The submit button
                    // turns red to show it is active.
                    findViewById<TextView>(R.id.tv_totalCountSelected).text = vehicleList.size.toString()
                    findViewById<AppCompatTextView>(R.id.tvSubmitAddVehicle).setBackgroundResource(R.drawable.rectred)
                } else {
                    //uncheck all
                    selectedChassisList.clear()
                    selectedRegList.clear()
                    findViewById<AppCompatTextView>(R.id.tvSubmitAddVehicle).setBackgroundResource(R.drawable.bg_light_btn_background)
                    for (i in 0 until vehicleList.size) {
                        if(vehicleList.get(i).regNo!=null) {
                            val vehicleDetails = VehicleDetails(
                                vehicleList.get(i).chassisNo,
                                vehicleList.get(i).regNo,
                                false
                            )
                            vehicleList[i] = vehicleDetails

                        }else{
                            val vehicleDetails =
                                VehicleDetails(
                                    vehicleList.get(i).chassisNo,
                                    "",
                                    false
                                )
                            vehicleList[i] = vehicleDetails
                        }
                    }
                    findViewById<TextView>(R.id.tv_totalCountSelected).text = "0"
                }
                // One full refresh after the whole loop, rather than one per row, redraws every
                // checkbox.
                if (vehicleListAdapter != null) {

                    vehicleListAdapter?.notifyDataSetChanged()
                }
            }



        }
    }
    /**
     * Holds the "ApiMob" number that the add-vehicle flow looks up.
     */
    var mobileNumberForOtp = ""
    /**
     * Posts the mobile number to findVehicleListByPhoneNumber. On status "200" with a response
     * object, it writes the summary sentence, takes the returned list, optionally moves the
     * preselected chassis to the top, and attaches a new adapter. Status "409" shows the server's
     * message; any other body shows a generic toast; a failed HTTP status only hides the progress
     * dialog.
     */
    private fun APIforVehicList(mob: String) {
        // Build.ID is the OS build label, so it is the same for all devices on the same build.
        val deviceId = Build.ID

        var request =
            PojoSendOtpForRemoveVehicleRequest.Request(PojoSendOtpForRemoveVehicleRequest.Request.RequestData(mob))
        var requestbody =
            PojoSendOtpForRemoveVehicleRequest(request)

        ApiClient.apiClientSecure!!.create(ApiInterface::class.java)
            .findVehicleListByPhoneNumber(token, secretkey, deviceId, requestbody).enqueue(object :
                retrofit2.Callback<AddVehicleListRes> {
                override fun onFailure(call: Call<AddVehicleListRes>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    Toast.makeText(this@AddVehicleListActivity, t.message, Toast.LENGTH_SHORT).show()
                }

                override fun onResponse(
                    call: Call<AddVehicleListRes>,
                    response: Response<AddVehicleListRes>
                ) {
                    if (response.isSuccessful) {
                        ProgressDialogUtils.getInstance().hideProgress()
                        // The list is cleared only after a usable "200" response. On any error,
                        // the previous rows stay.
                        if (response.body() != null && response.body()!!.statusCode == "200" && response.body()!!.responseObject!= null) {
                            vehicleList.clear()
                            // The onboarding flow gets the "Details verified" wording; the other
                            // flows get "OTP validated".
                            if (isFromOnbordCase) {
                                val text =
                                    "Details verified successfully, We have found "+response.body()!!.responseObject!!.vehicleDetailsList.size+" vehicles linked to mobile no. "+mob+". Select vehicles from the list that you want to add to your account."

                                val WordtoSpan: Spannable = SpannableString(text)

                                // The spans use fixed character offsets. The prefix "Details
                                // verified successfully, We have found " is 45 characters, so the
                                // count starts at index 45. With a one-digit count, the mobile
                                // number starts at index 77. A count with more digits shifts the
                                // text but not the spans.
                                WordtoSpan.setSpan(
                                    ForegroundColorSpan(resources.getColor(R.color.twilight_blue)),
                                    45,
                                    54,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                WordtoSpan.setSpan(
                                    ForegroundColorSpan(resources.getColor(R.color.twilight_blue)),
                                    77,
                                    92,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                findViewById<TextView>(R.id.tvVehicleNumbe).setText(WordtoSpan)
                            }else{
                                val text =
                                    "OTP validated successfully. We have found "+response.body()!!.responseObject!!.vehicleDetailsList.size+" vehicles linked to mobile no. "+mob+". Select vehicles from the list that you want to add to your account."

                                val WordtoSpan: Spannable = SpannableString(text)

                                WordtoSpan.setSpan(
                                    ForegroundColorSpan(resources.getColor(R.color.twilight_blue)),
                                    41,
                                    53,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                WordtoSpan.setSpan(
                                    ForegroundColorSpan(resources.getColor(R.color.twilight_blue)),
                                    73,
                                    88,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                findViewById<TextView>(R.id.tvVehicleNumbe).setText(WordtoSpan)
                            }

                            // An empty returned list leaves vehicleList cleared and sets up no
                            // adapter.
                            if (response.body()!!.responseObject != null && response.body()!!.responseObject!!.vehicleDetailsList.size > 0) {
                                vehicleList = response.body()!!.responseObject!!.vehicleDetailsList

                                // The number-change flow shows the server's order unchanged.
                                if(!isFromUpdateNumber){
                                    // move the preselected chassis to the top of the list
                                    if(selectedChasis.length>0&&vehicleList.size>0){
                                        Log.e("dfsdfsdfsdfsdf", Gson().toJson(vehicleList))
                                        // Every row whose chassis equals selectedChasis is
                                        // removed. Its registration number, when not null,
                                        // replaces selectedReg. The index check guards against
                                        // positions beyond the list after a removal has shortened
                                        // it.
                                        for(i in 0 until vehicleList.size){
                                            if(i<vehicleList.size){
                                                if(vehicleList.get(i).chassisNo==selectedChasis){
                                                    Log.e("myconditionscheck",vehicleList.get(i).chassisNo+"//"+selectedChasis)
                                                    if(vehicleList.get(i).regNo!=null){
                                                        Log.e("myconditionscheck",vehicleList.get(i).regNo!!)
                                                        selectedReg=vehicleList.get(i).regNo!!
                                                    }
                                                    vehicleList.removeAt(i)
                                                }
                                            }
                                        }
                                        Log.e("dfsdfsdfsdfsdf", Gson().toJson(vehicleList)+"ag")
                                        val vehicleDetails =
                                            VehicleDetails(
                                                selectedChasis,
                                                selectedReg ,
                                                false
                                            )
                                        // The preselected chassis is put back at index 0 as a new,
                                        // unticked row. This happens even when the server's list
                                        // did not contain it, using the registration number from
                                        // the extra.
                                        vehicleList.add(0, vehicleDetails)
                                    }
                                }

                                // A new adapter is built on each successful lookup and given this
                                // same list object. The later in-place edits and
                                // notifyDataSetChanged calls act on it.
                                vehicleListAdapter= AdapterAddVehicleList(this@AddVehicleListActivity,vehicleList, this@AddVehicleListActivity)
                                findViewById<RecyclerView>(R.id.rcvDataList).adapter = vehicleListAdapter
                            }
                        } else if (response.body() != null && response.body()!!
                                .statusCode == "409"
                        ) {
                            // For status "409", the server's own message is shown.
                            Toast.makeText(
                                this@AddVehicleListActivity,
                                response.body()!!.message,
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            Toast.makeText(
                                this@AddVehicleListActivity,
                                "Someting went wrong",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        ProgressDialogUtils.getInstance().hideProgress()
                    }
                }
            })
    }

    /**
     * Marks Help as the active tab in colorPrimaryDark and sets Home and Subscriptions to their
     * inactive colours. It shows the bottom bar variant that includes Home.
     */
    fun setBottomView() {
        findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
        findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<AppCompatTextView>(R.id.tvMySubscriptions).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<ImageView>(R.id.ivMySubscriptions).setColorFilter(
            ContextCompat.getColor(
                this,
                R.color.blue_grey
            ), android.graphics.PorterDuff.Mode.SRC_IN
        )
        findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility = View.GONE
        findViewById<ImageView>(R.id.ivHelp).setColorFilter(
            ContextCompat.getColor(
                this,
                R.color.colorPrimaryDark
            ), android.graphics.PorterDuff.Mode.SRC_IN
        )
        findViewById<AppCompatTextView>(R.id.tvHelp).setTextColor(
            resources.getColor(
                R.color.colorPrimaryDark
            )
        )
    }

    /**
     * Flips one row's select flag and keeps the selection lists in step. It then recounts ticked
     * rows, which drives the counter, the submit colour and the select-all box. Example: with 3
     * rows and 2 ticked, ticking the third gives a count of 3 equal to the size, so select-all is
     * checked without selecting anything more.
     */
    override fun onClick(postionClick: Int) {
        var totlaselectedCount = 0
        // Cleared first so that the setChecked calls below do not trigger the bulk select or clear
        // in the select-all listener.
        isallcheckBoxEnabel=false
        if (vehicleList.get(postionClick).select) {
            val vehicleDetails =
                VehicleDetails(
                    vehicleList.get(postionClick).chassisNo,
                    vehicleList.get(postionClick).regNo,
                    false
                )
            vehicleList[postionClick] = vehicleDetails

            // On untick, the chassis and the first equal registration value are removed from the
            // two lists.
            if(selectedChassisList.size>0&&selectedChassisList.contains(vehicleList.get(postionClick).chassisNo)){
                selectedChassisList.remove(vehicleList.get(postionClick).chassisNo)
                selectedRegList.remove(vehicleList.get(postionClick).regNo)
            }
        } else {
            val vehicleDetails =
                VehicleDetails(
                    vehicleList.get(postionClick).chassisNo,
                    vehicleList.get(postionClick).regNo,
                    true
                )
            vehicleList[postionClick] = vehicleDetails
            selectedChassisList.add(vehicleList.get(postionClick).chassisNo)
            selectedRegList.add(vehicleList.get(postionClick).regNo)
        }
        // The count is taken from the rows' flags, not from the list sizes. The display therefore
        // follows vehicleList itself.
        for (i in 0 until vehicleList.size) {
            if (vehicleList.get(i).select) {
                totlaselectedCount = totlaselectedCount + 1
            }
        }
        findViewById<TextView>(R.id.tv_totalCountSelected).text = totlaselectedCount.toString()
        if(totlaselectedCount>0){
            findViewById<AppCompatTextView>(R.id.tvSubmitAddVehicle).setBackgroundResource(R.drawable.rectred)
        }else{
            findViewById<AppCompatTextView>(R.id.tvSubmitAddVehicle).setBackgroundResource(R.drawable.bg_light_btn_background)
        }

        // With an empty vehicleList, the count 0 equals the size 0, so select-all becomes checked.
        if(totlaselectedCount == vehicleList.size){
            findViewById<CheckBox>(R.id.selectAllCheckBoxAlert).setChecked(true)
        }else{
            findViewById<CheckBox>(R.id.selectAllCheckBoxAlert).setChecked(false)
        }

        if (vehicleListAdapter != null) {
            vehicleListAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Full-screen confirm dialog that cannot be cancelled by back or outside touch. "No" only
     * dismisses it.
     */
    fun cinfrimToAddVehicle() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(R.layout.dialog_confirm)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )

        val tvNoCancel = dialog.findViewById<TextView>(R.id.tvNoCancel)
        val tvSucessYes = dialog.findViewById<TextView>(R.id.tvSucessYes)

        tvNoCancel.setOnClickListener { dialog.dismiss() }
        tvSucessYes.setOnClickListener {

            // Repeats the empty-selection check. The same toast appears if the dialog is somehow
            // open with nothing ticked.
            if(selectedChassisList!!.isEmpty()) {
                showShortToast("Please selecte vehicle first.")
            } else {
                // In the number-change flow, "Yes" sends the update without showing progress.
                // Otherwise only the chassis numbers are sent to the add call; registration
                // numbers are not included.
                if (isFromUpdateNumber) {
                    dialog.dismiss()
                    APIForUpdateMobileNumber(false)
                } else {
                    var addVehicleRes =
                        RemoveMultipleVehicleRequest(
                            Request(RequestData(
                                selectedChassisList
                            ))
                        )
                    dialog.dismiss()
                    APIforAddVehicle(addVehicleRes)

                }
            }
        }


        dialog.show()
    }

    /**
     * Calls aDDMultipleVehicle with the ticked chassis. On status "200", it shows the server's
     * message in the success dialog and starts the workflow ticket. Status "403" and other bodies
     * cause no visible action.
     */
    private fun APIforAddVehicle(reqst: RemoveMultipleVehicleRequest) {
        val deviceId = Build.ID

        val responseCall = ApiClient.apiClientSecure!!.create(ApiInterface::class.java)
            .aDDMultipleVehicle(token, secretkey, deviceId, reqst)
        responseCall!!.enqueue(object : Callback<RemoveMultipleVehicleRes> {
            override fun onResponse(
                call: Call<RemoveMultipleVehicleRes>,
                response: Response<RemoveMultipleVehicleRes>
            ) {
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.body() != null && response.body()!!.statusCode == "200") {
                        updateNumberDialog(response.body()!!.message!!)
                        // The ticket is sent after the dialog is shown, while the screen is still
                        // open. The dialog's OK button is what closes the activity.
                        validation()
                    } else if (response.body() != null && response.body()!!
                            .statusCode == "403"
                    ) {

                    }
                } else {
                    // A failed HTTP status only hides the progress dialog; no message is shown.
                    ProgressDialogUtils.getInstance().hideProgress()
                }
            }

            override fun onFailure(call: Call<RemoveMultipleVehicleRes>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(this@AddVehicleListActivity, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Reuses the OTP dialog layout as a plain success message. The four OTP fields and the "sent
     * to" line are hidden, and OK dismisses the dialog and closes the activity.
     */
    fun updateNumberDialog(str:String){
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(R.layout.dialog_enter_otp)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
        val et_otp1: AppCompatEditText = dialog.findViewById(R.id.ed_otp1)

        val et_otp2: AppCompatEditText = dialog.findViewById(R.id.ed_otp2)
        val et_otp3: AppCompatEditText = dialog.findViewById(R.id.ed_otp3)
        val et_otp4: AppCompatEditText = dialog.findViewById(R.id.ed_otp4)
        val tv_text_resend_otp: AppCompatTextView = dialog.findViewById(R.id.text_resend_otpTextRemove)
        val tvotp_header: AppCompatTextView = dialog.findViewById(R.id.tvotp_headerRemove)
        val tvotp_sentToMob: AppCompatTextView = dialog.findViewById(R.id.tvotp_sentToMob)
        val tvValidate: AppCompatButton = dialog.findViewById(R.id.tvValidate)
        val llRightButton: RelativeLayout = dialog.findViewById(R.id.llRightButton)


        // The right-side button area is shown explicitly so that the OK button is visible.
        llRightButton.visibility = View.VISIBLE
        et_otp1.visibility = View.GONE
        et_otp2.visibility = View.GONE
        et_otp3.visibility = View.GONE
        et_otp4.visibility = View.GONE
        tvotp_sentToMob.visibility = View.GONE

        tv_text_resend_otp.setText(str)
        tvValidate.setText("OK")
        tvotp_header.setText("SUCCESS")
        tv_text_resend_otp.setGravity(Gravity.CENTER)

        tvValidate.setBackgroundResource(R.drawable.rectdashboard)

        tvValidate.setOnClickListener {
            dialog.dismiss()
            finish()

        }

        dialog.show()
    }
    /**
     * Sends the new number, the old number and the ticked chassis to updateMobileNumber. isLoad
     * only controls whether progress is shown here. The cancel path passes true; the confirm path
     * passes false.
     */
    private fun APIForUpdateMobileNumber(isLoad:Boolean) {
        if(isLoad){
            ProgressDialogUtils.getInstance().showProgress(this, false)
        }

        val deviceId = Build.ID

        // The chassis list is sent even when empty, which is the case for the "NOT MY VEHICLES"
        // path when nothing is ticked.
        var request = PojoUpdatedMobileNumberRequest.Request(PojoUpdatedMobileNumberRequest.Request.RequestData(newMobileNumber,oldMobilNumber,selectedChassisList))
        var requestbody = PojoUpdatedMobileNumberRequest(request)

        ApiClient.apiClientSecure!!.create(ApiInterface::class.java)
            .updateMobileNumber(token, secretkey, deviceId, requestbody)!!.enqueue(object :
                retrofit2.Callback<RemoveMultipleVehicleRes> {
                override fun onFailure(call: Call<RemoveMultipleVehicleRes>, t: Throwable) {

                    ProgressDialogUtils.getInstance().hideProgress()
                    Toast.makeText(this@AddVehicleListActivity, t.message, Toast.LENGTH_SHORT).show()
                }

                override fun onResponse(
                    call: Call<RemoveMultipleVehicleRes>,
                    response: Response<RemoveMultipleVehicleRes>
                ) {
                    if (response.isSuccessful) {
                        ProgressDialogUtils.getInstance().hideProgress()
                        if (response.body() != null && response.body()!!.statusCode == "200") {
                            // validation() runs before "custmobile" is overwritten below, so the
                            // contact it puts in the ticket is the number stored before this
                            // update.
                            validation()
                            updateNumberDialog()
                            // The new number is stored encrypted with the same CryptoAES used in
                            // validation(), so later decrypt calls can read it back.
                            mPref!!.putString(
                                "custmobile",
                                OurServicesActivity.CryptoAES.encrypt(
                                    newMobileNumber
                                )
                            )
                        } else if (response.body() != null && response.body()!!
                                .statusCode == "403"
                        ) {

                        }else if (response.body() != null && response.body()!!.statusCode == "409") {
                            showShortToast(
                                response.body()!!.message!!
                            )
                        }
                    } else {
                        ProgressDialogUtils.getInstance().hideProgress()
                    }
                }
            })
    }
    /**
     * Tells the user the number has changed and that they will be logged out. OK shows progress
     * and starts APILogout, which hides the progress when its response or failure arrives.
     */
    fun updateNumberDialog(){
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(R.layout.dialog_enter_otp)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
        val et_otp1: AppCompatEditText = dialog.findViewById(R.id.ed_otp1)

        val et_otp2: AppCompatEditText = dialog.findViewById(R.id.ed_otp2)
        val et_otp3: AppCompatEditText = dialog.findViewById(R.id.ed_otp3)
        val et_otp4: AppCompatEditText = dialog.findViewById(R.id.ed_otp4)
        val tv_text_resend_otp: AppCompatTextView = dialog.findViewById(R.id.text_resend_otpTextRemove)
        val tvotp_header: AppCompatTextView = dialog.findViewById(R.id.tvotp_headerRemove)
        val tvotp_sentToMob: AppCompatTextView = dialog.findViewById(R.id.tvotp_sentToMob)
        val tvValidate: AppCompatButton = dialog.findViewById(R.id.tvValidate)
        val llRightButton: RelativeLayout = dialog.findViewById(R.id.llRightButton)


        llRightButton.visibility = View.VISIBLE
        et_otp1.visibility = View.GONE
        et_otp2.visibility = View.GONE
        et_otp3.visibility = View.GONE
        et_otp4.visibility = View.GONE
        tvotp_sentToMob.visibility = View.GONE

        tv_text_resend_otp.setText("Your new mobile number has been updated successfully. Your device will be logged out. Kindly re-login from new mobile number with existing password.")
        tv_text_resend_otp.setGravity(Gravity.CENTER)
        tvValidate.setText("OK")
        tvotp_header.setText("SUCCESS")
        tvValidate.setBackgroundResource(R.drawable.rectdashboard)
        tvValidate.setOnClickListener {
            dialog.dismiss()
            ProgressDialogUtils.getInstance().showProgress(this, false)
            APILogout()
        }

        dialog.show()
    }

    /**
     * Single-button message dialog. With key "logout", the button clears the session and opens
     * LoginActivity; with any other key, it only dismisses.
     */
    fun openToastMessagePopup(message: String,key:String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialogdate)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
        val tv_txt = dialog.findViewById<AppCompatTextView>(R.id.txt)
        val tv_txt1 = dialog.findViewById<AppCompatTextView>(R.id.txt1)
        val tv_go_back = dialog.findViewById<AppCompatTextView>(R.id.txt_go_back)

        tv_txt1.visibility=View.GONE
        tv_txt.text=message
        tv_go_back.setOnClickListener {
            if(key=="logout"){
                // These values are read before mPref.clear() and written back afterwards, so the
                // walkthrough and home flags, language, fingerprint setting and first-time marker
                // survive the logout. The !! on the boolean values throws if mPref is null.
                val isWalkthroughVisited = mPref?.getBoolean(MyConstants.IS_WALKTHROUGH_VISITED, false)
                val isHomeVisited = mPref?.getBoolean(MyConstants.IS_HOME_VISITED, false)

                val lngkey = mPref?.getString(MyConstants.langkey, "")!!
                val isfingerenable = mPref?.getString(MyConstants.ISFINGERENABLE, "")
                val isfisrttime = mPref?.getString(MyConstants.ISCOMINGFIRSTTIME, "")

                // Everything else in the preferences is wiped, including the token and the
                // encrypted profile fields. isUserLogin is then set to false explicitly.
                mPref?.clear()
                mPref?.putBoolean("isUserLogin", false)
                mPref?.putBoolean(MyConstants.IS_WALKTHROUGH_VISITED, isWalkthroughVisited!!)
                mPref?.putBoolean(MyConstants.IS_HOME_VISITED, isHomeVisited!!)
                //put language key agian
                mPref?.putString(MyConstants.langkey, lngkey)
                //put finger enable
                mPref?.putString(MyConstants.ISFINGERENABLE, isfingerenable)
                mPref?.putString(MyConstants.ISCOMINGFIRSTTIME, isfisrttime!!)

                // finish() follows the login launch, so back does not return to this screen.
                val intent  = Intent(this, LoginActivity::class.java)
                intent.putExtra("scr", "home")
                startActivity(intent)
                finish()
                dialog.dismiss()
            }else{
                dialog.dismiss()
            }

        }
        dialog.show()
    }
    /**
     * Calls LogoutAPI with the current token. A body with status "200" opens the logout popup,
     * which completes the local sign-out. HTTP 401 shows the session-expired dialog, and other
     * HTTP errors show a generic popup that only dismisses.
     */
    fun APILogout() {
        val deviceId = Build.ID
        val responseCall = ApiClient.apiClientSecure!!.create(ApiInterface::class.java)
            .LogoutAPI(token, secretkey, deviceId)
        // The call is kept in logoutPojo before it is enqueued.
        logoutPojo = responseCall
        logoutPojo!!.enqueue(object : Callback<ResponseLogout> {
            override fun onFailure(call: Call<ResponseLogout>, t: Throwable) {
                //Handle failure
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(this@AddVehicleListActivity, t.message, Toast.LENGTH_SHORT).show()
            }

            override fun onResponse(
                call: Call<ResponseLogout>,
                response: Response<ResponseLogout>
            ) {

                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // A successful HTTP response whose status is not "200" only hides the progress
                    // dialog. The user stays on this screen, still logged in locally.
                    if (response.body()!!.statusCode == "200") {
                        openToastMessagePopup(response.body()!!.message!!,"logout")
                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(
                            this@AddVehicleListActivity,
                            mPref!!,
                            getString(R.string.invalid_session_expired_people_login_again)
                        )
                    } else {
                        openToastMessagePopup(
                            resources.getString(R.string.something_wrong_with_response)!!,
                            ""
                        )
                    }
                }
            }
        })
    }

    /**
     * Builds workFlowDetail from the stored profile and the current selection, then sends the
     * ticket. It depends on selectedChassisList and selectedRegList still holding the confirmed
     * selection.
     */
    private fun validation() {

        // Each profile field is stored encrypted and is decrypted here. The !! on the stored value
        // throws if mPref is null.
        val firstName = OurServicesActivity.CryptoAES.decrypt(mPref?.getString("firstname", "")!!)
        val lastName = OurServicesActivity.CryptoAES.decrypt(mPref?.getString("lastname", "")!!)
        val email = OurServicesActivity.CryptoAES.decrypt(mPref?.getString("useremail", "")!!)
        val contact = OurServicesActivity.CryptoAES.decrypt(mPref?.getString("custmobile", "")!!)
        // Cleared so that a second run does not append a second set of rows to the ticket.
        workFlowDetail.clear()




            // documentNoList and documentUrlList are empty lists shared by every entry.
            val chassisFlowDetails = java.util.ArrayList<ChassisFlowDetail>()
            // Each ChassisFlowDetail gets the same two empty lists, so no document numbers or URLs
            // are sent.
            val documentNoList = java.util.ArrayList<String>()
            val documentUrlList = java.util.ArrayList<String>()


            // Entry i pairs selectedRegList[i] with selectedChassisList[i]. Example: chassis
            // ["C1","C2"] with registrations ["R1",""] yields two entries, (R1, C1) and ("", C2).
            for(i in 0 until selectedChassisList.size){

                if (selectedVehicleId == "Registration Number") {
                    chassisFlowDetails.add(
                        ChassisFlowDetail(
                            selectedVehicleId,
                            selectedRegList.get(i),
                            selectedChassisList.get(i),
                            selectedDocmentType,
                            "",
                            "",
                            "false",
                            "",
                            documentNoList,
                            documentUrlList
                        )
                    )
                } else {
                    chassisFlowDetails.add(
                        ChassisFlowDetail(
                            selectedVehicleId,
                            selectedRegList.get(i),
                            selectedChassisList.get(i),
                            selectedDocmentType,
                            "",
                            "",
                            "false",
                            "",
                            documentNoList,
                            documentUrlList
                        )
                    )
                }
            }
            // The chassis entries travel as a JSON string inside a single key/value row, not as
            // nested objects.
            val chassisDetails = Gson().toJson(chassisFlowDetails)

            workFlowDetail.add(WorkFlowDetail("firstName", firstName!!, false))
            workFlowDetail!!.add(WorkFlowDetail("lastName", lastName!!, false))
            workFlowDetail!!.add(WorkFlowDetail("contact", contact!!, false))
            workFlowDetail!!.add(WorkFlowDetail("email", email!!, false))
            workFlowDetail!!.add(WorkFlowDetail("language", "English", false))
            workFlowDetail!!.add(WorkFlowDetail("methodOfContact","Phone",false))
            workFlowDetail!!.add(WorkFlowDetail("preferTimeOfContact", "Any Time", false))
            // Example: two ticked chassis give noOfChassis "2", matching the two entries
            // serialized above.
            workFlowDetail!!.add(WorkFlowDetail("noOfChassis", selectedChassisList.size.toString(), false))
            workFlowDetail!!.add(WorkFlowDetail("chassisDetails", chassisDetails.toString(), false))





        // Sent as soon as the rows are built; nothing waits for or reads the result.
        sendAddVehicleRequest()
    }

    /**
     * Wraps workFlowDetail in a "Vehicle Mapping" / "Add Vehicle" header with type
     * "SELF_SERVICEBILITY" and posts it through saveWorkFlowTicket. Only a network failure is
     * shown to the user.
     */
    private fun sendAddVehicleRequest() {
        var header =
            WorkFlowHeader(false, "Vehicle Mapping", "Vehicle Mapping","Add Vehicle", workFlowDetails = workFlowDetail!!)
        val requestData = `in`.here.volvo.android.helpandSupport.getting_started.RequestData("SELF_SERVICEBILITY",header)
        val request = `in`.here.volvo.android.helpandSupport.getting_started.Request(requestData)
        val eicherDemoRequest = EicherDemoRequestForClose(request)
        val deviceId = Build.ID
        // Uses the lazy apiService; if it is null, call is null and no request is made.
        val call = apiService?.saveWorkFlowTicket(token, "YOUR_SECRET_KEY", deviceId, eicherDemoRequest )

        call?.enqueue(object : Callback<EicherDemoResponse?> {
            override fun onResponse(
                call: Call<EicherDemoResponse?>,
                response: Response<EicherDemoResponse?>
            ) {

                // The response body is read into a local variable but drives no UI.
                if(response.isSuccessful){
                    var rea = response.body()

                }
            }

            override fun onFailure(call: Call<EicherDemoResponse?>, t: Throwable) {
                // Shows the failure's localized message through the showToast helper.
                showToast(this@AddVehicleListActivity, t.localizedMessage)
            }
        })

    }


}
