/*
 * Displays a fleet policy setting loaded from the server and lets the user send a request to edit
 * it. onCreate styles the shared bottom bar, and initView then reads the token and decrypted
 * device id from preferences, styles the radio buttons, wires the two-segment tab control and
 * starts the GET request. A response with status true is stored in responseFPS.
 * setFleetPolicyService and every setRC method read the first content item of that field, so they
 * must run only after it is set. Tapping the edit link posts a fixed request through Retrofit and
 * shows either a confirmation dialog or an error popup.
 */
package `in`.here.volvo.android.productivityservices.fleet_policy_for_service

import android.app.Dialog
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.androidnetworking.error.ANError
import com.google.gson.Gson
import com.rx2androidnetworking.Rx2AndroidNetworking

import `in`.here.volvo.android.R
import `in`.here.volvo.android.adapter.FleetPolForServParamAdapter
import `in`.here.volvo.android.adapter.FleetPolForServTypeOneAdapter
import `in`.here.volvo.android.adapter.FleetPolForServTypeTwoAdapter
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.model.ErrorBean
import `in`.here.volvo.android.model.ResponseProductivityRequestEdit
import `in`.here.volvo.android.modelServer.PojoRequestEdit
import `in`.here.volvo.android.productivityservices.perfom_excel.fps_modal.FleetPolicyServiceResp
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl

/**
 * Screen state lives in the fields below. Every network callback returns to this activity and
 * updates its views directly.
 */
class FleetPolicyForServicePSActivity : VECVBaseLocaleActivity() {
    /**
     * Each setRC method overwrites this field with a new manager, so it ends up holding only the
     * last one. Each RecyclerView keeps a reference to its own manager.
     */
    lateinit var mLayoutManager: RecyclerView.LayoutManager
    /**
     * Assigned in initView. The error handlers of both requests dereference it with !!, so
     * initView must run before any request is made.
     */
    var mPref: SharedPreferenceUtils? = null
    /**
     * Stays empty until initView reads it from preferences. It is sent as the authorization header
     * of the GET request and as the first argument of the edit call.
     */
    var token = ""
    /**
     * Preferences hold this value encrypted. initView decrypts it once, and the plain value is
     * sent with every request.
     */
    var deviceId = ""
    /**
     * Passed as the secret key argument of the edit request. The GET request puts its own literal
     * in the secret-key header instead.
     */
    var secretkey = "<SECRET_KEY>"
    /**
     * Null until a GET response with status true arrives. All readers use !! on it and on
     * responseObject.
     */
    var responseFPS: FleetPolicyServiceResp? = null
    var countvalue = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fleet_policy_for_service_ps)
        // If the extra is absent, the field keeps its initial 0, the same value as the getIntExtra
        // default.
        if (intent.hasExtra("countvalue")) {
            countvalue = intent.getIntExtra("countvalue", 0)
        }
        // Must come after setContentView, because it and setBottomView look views up in the
        // inflated layout. setBottomView runs second, so its styling wins over anything the shared
        // setup applied.
        setupBottomNavigationControls(findViewById(R.id.bottomView),this, intent)
         setBottomView()
        initView()
    }
    /**
     * Shows the bottom bar variant without a home button, greys the home icon and tints the fleet
     * improvement icon and label with the primary colour to mark this section.
     */
    override fun setBottomView() {
        findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
        findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivFleetImprovement).setImageResource(R.drawable.fleet_improvement_icon)
        findViewById<ImageView>(R.id.ivFleetImprovement).setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        findViewById<AppCompatTextView>(R.id.tvFleetImprovement).setTextColor(resources.getColor(R.color.colorPrimary))

    }
    /**
     * Order matters here. The token and device id must be loaded before gettDataToServerFPS builds
     * its headers, and the radio buttons are styled before data arrives to check one of them.
     */
    private fun initView() {
        findViewById<AppCompatImageView>(R.id.ivMenu).setOnClickListener {
            onBackPressed()
        }
        findViewById<AppCompatTextView>(R.id.tvReqEditFPS).setOnClickListener {
            // The progress dialog opened here is hidden in every branch of the edit callbacks:
            // success, error response and failure.
            ProgressDialogUtils.getInstance().showProgress(this,false)
            ApiForRegisterRequestedit()
        }

        mPref = SharedPreferenceUtils(this)
        token= mPref!!.getString("token","")
        deviceId=OurServicesActivity.CryptoAES.decrypt(mPref!!.getString("deviceid",""))

        findViewById<AppCompatTextView>(R.id.tvUserName).text = getString(R.string.flt_polc_for_serv)
        findViewById<AppCompatImageView>(R.id.ivMenu).setImageResource(R.drawable.ic_arrow_left_white)
        setRadioButton()
        tabSetup()
        // Runs last, so the views the response handlers fill are already styled and wired.
        gettDataToServerFPS()
    }
    /**
     * Fills rvDesc with a TypeOne adapter in mode 0, given the first content item and its
     * sub-setting list. setRCRepPeriod and setRCNumOfVehDriver differ only in the mode (1 and 2)
     * and the target view. Nested scrolling is turned off so the list does not scroll on its own
     * inside the page.
     */
    private fun setRCDesc() {
        // Reading index 0 relies on processData being called only after the content list was found
        // non-empty.
        val itemFPS = responseFPS!!.responseObject!!.content?.get(0)
        val itemSub = responseFPS!!.responseObject!!.content?.get(0)?.fleetPolicysubSetting
        val adapter = FleetPolForServTypeOneAdapter(this, itemFPS, itemSub,0)
        mLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rvDesc)!!.layoutManager = mLayoutManager
        findViewById<RecyclerView>(R.id.rvDesc)!!.layoutManager = mLayoutManager
        findViewById<RecyclerView>(R.id.rvDesc)!!.adapter = adapter
        ViewCompat.setNestedScrollingEnabled(findViewById<RecyclerView>(R.id.rvDesc), false)
    }

    /**
     * The same setup as setRCDesc, with adapter mode 1 and the rvRepPeriod list.
     */
    private fun setRCRepPeriod() {
        val itemFPS = responseFPS!!.responseObject!!.content?.get(0)
        val itemSub = responseFPS!!.responseObject!!.content?.get(0)?.fleetPolicysubSetting
        val adapter = FleetPolForServTypeOneAdapter(this, itemFPS, itemSub,1)
        mLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rvRepPeriod)!!.layoutManager = mLayoutManager
        findViewById<RecyclerView>(R.id.rvRepPeriod)!!.layoutManager = mLayoutManager
        findViewById<RecyclerView>(R.id.rvRepPeriod)!!.adapter = adapter
        ViewCompat.setNestedScrollingEnabled(findViewById<RecyclerView>(R.id.rvRepPeriod), false)
    }

    /**
     * The same setup, with adapter mode 2 and the NoOfORVehDriver list.
     */
    private fun setRCNumOfVehDriver() {
        val itemFPS = responseFPS!!.responseObject!!.content?.get(0)
        val itemSub = responseFPS!!.responseObject!!.content?.get(0)?.fleetPolicysubSetting
        val adapter = FleetPolForServTypeOneAdapter(this, itemFPS, itemSub,2)
        mLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.NoOfORVehDriver)!!.layoutManager = mLayoutManager
        findViewById<RecyclerView>(R.id.NoOfORVehDriver)!!.layoutManager = mLayoutManager
        findViewById<RecyclerView>(R.id.NoOfORVehDriver)!!.adapter = adapter
        ViewCompat.setNestedScrollingEnabled(findViewById<RecyclerView>(R.id.NoOfORVehDriver), false)
    }
    /**
     * Uses the TypeTwo adapter, which takes no mode argument, for the listOfORVehDriver list.
     */
    private fun setRCListOfDriverVeh() {
        val itemFPS = responseFPS!!.responseObject!!.content?.get(0)
        val itemSub = responseFPS!!.responseObject!!.content?.get(0)?.fleetPolicysubSetting
        val adapter = FleetPolForServTypeTwoAdapter(this, itemFPS, itemSub)
        mLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.listOfORVehDriver)!!.layoutManager = mLayoutManager
        findViewById<RecyclerView>(R.id.listOfORVehDriver)!!.layoutManager = mLayoutManager
        findViewById<RecyclerView>(R.id.listOfORVehDriver)!!.adapter = adapter
        ViewCompat.setNestedScrollingEnabled(findViewById<RecyclerView>(R.id.listOfORVehDriver), false)
    }
    /**
     * Binds the parameter list with FleetPolForServParamAdapter, passing 2 as its last argument.
     */
    private fun setRCParameter() {
        val itemFPS = responseFPS!!.responseObject!!.content?.get(0)
        val itemSub = responseFPS!!.responseObject!!.content?.get(0)?.fleetPolicysubSetting
        val adapter = FleetPolForServParamAdapter(this, itemFPS, itemSub,2)
        mLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rvParam)!!.layoutManager = mLayoutManager
        findViewById<RecyclerView>(R.id.rvParam)!!.layoutManager = mLayoutManager
        findViewById<RecyclerView>(R.id.rvParam)!!.adapter = adapter
        ViewCompat.setNestedScrollingEnabled(findViewById<RecyclerView>(R.id.rvParam), false)
    }
    /**
     * Selects segment 0 for display. Clicks on column 0 show llCluster1 and hide llCluster2, and
     * column 1 does the reverse. Any other column changes nothing, and the layout decides what is
     * visible before the first click.
     */
    private fun tabSetup() {
        findViewById<SegmentedControl>(R.id.segmented_control).setSelectedSegment(0)
        findViewById<SegmentedControl>(R.id.segmented_control).addOnSegmentClickListener {
            when (it.column) {
                0 -> {
                    findViewById<LinearLayout>(R.id.llCluster1).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.llCluster2).visibility = View.GONE
                }
                1 -> {
                    findViewById<LinearLayout>(R.id.llCluster1).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.llCluster2).visibility = View.VISIBLE
                }
            }
        }
    }
    /**
     * Styling only. After resetting all four buttons to the light look, it gives driver level and
     * group the dark text and checked icon. Which buttons are actually checked is set later by
     * setFleetPolicyService.
     */
    private fun setRadioButton() {
        resetRButton()
        findViewById<AppCompatRadioButton>(R.id.rdDriverLevel).setTextColor(resources.getColor(R.color.dark_blue))
        findViewById<AppCompatRadioButton>(R.id.rdDriverLevel).setButtonDrawable(R.drawable.ic_rb_dark_blue_checked)
        findViewById<AppCompatRadioButton>(R.id.rdGroup).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<AppCompatRadioButton>(R.id.rdGroup).setButtonDrawable(R.drawable.ic_rb_dark_blue_checked)
    }
    /**
     * Puts the light text colour and the unchecked icon on all four radio buttons: driver,
     * vehicle, group and model.
     */
    private fun resetRButton() {
        findViewById<AppCompatRadioButton>(R.id.rdDriverLevel).setTextColor(resources.getColor(R.color.border_color_light))
        findViewById<AppCompatRadioButton>(R.id.rdVehLevel).setTextColor(resources.getColor(R.color.border_color_light))
        findViewById<AppCompatRadioButton>(R.id.rdGroup).setTextColor(resources.getColor(R.color.border_color_light))
        findViewById<AppCompatRadioButton>(R.id.rdModel).setTextColor(resources.getColor(R.color.border_color_light))
        findViewById<AppCompatRadioButton>(R.id.rdDriverLevel).setButtonDrawable(R.drawable.ic_rb_light_blue_unchecked)
        findViewById<AppCompatRadioButton>(R.id.rdVehLevel).setButtonDrawable(R.drawable.ic_rb_light_blue_unchecked)
        findViewById<AppCompatRadioButton>(R.id.rdGroup).setButtonDrawable(R.drawable.ic_rb_light_blue_unchecked)
        findViewById<AppCompatRadioButton>(R.id.rdModel).setButtonDrawable(R.drawable.ic_rb_light_blue_unchecked)

    }
    /**
     * Sends a GET to the cluster endpoint with auth headers and parses the body into
     * FleetPolicyServiceResp. The work runs on an IO thread and the results come back on the main
     * thread, so both handlers can touch views and dialogs directly.
     */
    fun gettDataToServerFPS() {
        val headerz: MutableMap<String, String> = HashMap()
        headerz["authorization"] = token
        headerz["deviceId"] = deviceId
        headerz["secret-key"] = "<SECRET_KEY>"
        headerz["Content-Type"] = "application/json"
        // Both the success handler and the error handler hide this progress dialog first.
        ProgressDialogUtils.getInstance().showProgress(this, false)
        Rx2AndroidNetworking.get(MyConstants.ENDPOINT_CLUSTER)
                .addHeaders(headerz)
                .build()
                .getObjectObservable(FleetPolicyServiceResp::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: FleetPolicyServiceResp ->
                    ProgressDialogUtils.getInstance().hideProgress()
                    // Prints the whole parsed response to standard output.
                    println("Success$response")
                    // status is compared with true, so a false or null status both show the
                    // failure toast.
                    if (response.status == true) {
                        responseFPS = response
                        // An empty content list stores the response but leaves the screen as the
                        // layout drew it, because every helper reads content index 0.
                        if (response.responseObject!!.content!!.isNotEmpty()) {
                            processData()
                        }
                    } else {
                        Toast.makeText(this@FleetPolicyForServicePSActivity, resources.getString(R.string.overall_failed), Toast.LENGTH_SHORT).show()
                    }
                }) { anError: Throwable? ->
                    ProgressDialogUtils.getInstance().hideProgress()
                    // The message comes from the "message" field of an ANError's JSON error body;
                    // any other throwable or body gives a generic text.
                    val error: ANError? = anError as? ANError
                    // A null or non-ANError throwable gives the text "null". JSONObject then fails
                    // to parse it, so the message falls back to the generic string. For a body of
                    // {"message":"Expired"}, msg becomes "Expired".
                    val responseError = error?.errorBody.toString()
                    val msg = try { JSONObject(responseError).getString("message") } catch (e: Exception) { resources.getString(R.string.something_went) }
                    // Only an ANError with code 401 opens the token popup. For other throwables
                    // errorCode is null, so they reach the message popup.
                    if (error?.errorCode == 401) {
                        CommonMethods.dialogtokenPopup(this@FleetPolicyForServicePSActivity, mPref!!, msg)
                    } else {
                        openToastMessagePopup(msg)
                    }
                }
    }

    /**
     * Sets the radio buttons first. The five lists are filled only when the sub-setting list is
     * non-empty. With an empty list, only the radio buttons show data.
     */
    private fun processData() {
        setFleetPolicyService()
        // fleetPolicysubSetting is dereferenced with !!, so a null sub-setting list stops
        // processing here.
        if (responseFPS!!.responseObject!!.content?.get(0)?.fleetPolicysubSetting!!.size > 0) {
            setRCDesc()
            setRCRepPeriod()
            setRCNumOfVehDriver()
            setRCListOfDriverVeh()
            setRCParameter()
        }
    }

    /**
     * Maps the aggregate fields of the first content item to radio checks. Comparisons are exact
     * and case-sensitive. An aggregateLevel of "driver" checks driver level, while "Driver" or
     * "fleet" both check vehicle level. An aggregateType of "group" checks group, and any other
     * value checks model.
     */
    private fun setFleetPolicyService() {
        val itemFPS = responseFPS!!.responseObject!!.content?.get(0)
        val aggregLevel = itemFPS?.aggregateLevel
        val aggregType = itemFPS?.aggregateType

        if(aggregLevel!! == "driver"){
            findViewById<RadioGroup>(R.id.rgLevel).check(R.id.rdDriverLevel)
        }else{
            findViewById<RadioGroup>(R.id.rgLevel).check(R.id.rdVehLevel)
        }
        // Unlike the level pair, which goes through RadioGroup.check, this pair sets isChecked on
        // each button directly.
        if(aggregType!! == "group"){
            findViewById<AppCompatRadioButton>(R.id.rdGroup).isChecked = true
        }else{
            findViewById<AppCompatRadioButton>(R.id.rdModel).isChecked = true
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Holds the Call from the latest edit tap. Each tap builds and enqueues a new one.
     */
    var jobHeaderpojo: Call<ResponseProductivityRequestEdit>? = null

    /**
     * Builds a request body whose description and title are fixed strings, so every tap sends the
     * same content. It then enqueues the call on the secure Retrofit client, with the token,
     * secretkey and deviceId as arguments. Retrofit delivers both callbacks on the Android main
     * thread.
     */
    private fun ApiForRegisterRequestedit() {
        val workFlowHeader = PojoRequestEdit.Request.RequestData.WorkFlowHeader("Request Description for threshold modification", "Threshold Modification")
        val jobHeader: PojoRequestEdit.Request.RequestData = PojoRequestEdit.Request.RequestData(workFlowHeader)
        val request = PojoRequestEdit.Request(jobHeader)
        val `object` = PojoRequestEdit(request)
        val apiClientSecure = ApiClient.getApiClientSecure()!!
        val apiInterface = apiClientSecure.create(ApiInterface::class.java)
        jobHeaderpojo = apiInterface.RequestEditproductivity(token, secretkey, deviceId, `object`)
        jobHeaderpojo!!.enqueue(object : Callback<ResponseProductivityRequestEdit?> {
            override fun onResponse(call: Call<ResponseProductivityRequestEdit?>, response: Response<ResponseProductivityRequestEdit?>) {
                // Only a 2xx response opens the confirmation dialog. The response body is not
                // read.
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    dialog1()
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    val gson = Gson()
                    val errorBody = response.errorBody()
                    // The error body is parsed into ErrorBean. If parsing throws, or the bean has
                    // no message, the HTTP reason phrase is used. For example, a 500 reply with an
                    // HTML body shows response.message().
                    val errorBean = try { gson.fromJson(errorBody?.charStream(), ErrorBean::class.java) } catch (e: Exception) { null }
                    val errorMessage = errorBean?.message ?: response.message()
                    // As with the GET request, a 401 opens the token popup with the parsed
                    // message, and any other code opens the message popup.
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(this@FleetPolicyForServicePSActivity, mPref!!,errorMessage)
                    } else {
                        openToastMessagePopup(errorMessage)
                    }
                }
            }

            override fun onFailure(call: Call<ResponseProductivityRequestEdit?>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                // Covers transport errors that bring no HTTP response. The raw throwable message
                // is shown in a short toast.
                Toast.makeText(this@FleetPolicyForServicePSActivity, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * A plain alert with the given message and an OK button that only closes it.
     */
    private fun showDialog(msg: String) {
        AlertDialog.Builder(this)
                .setMessage(msg)
                .setNegativeButton(resources.getString(R.string.tvok), null)
                .show()
    }

    /**
     * Shows the edit confirmation as a full-screen dialog with a transparent background and no
     * title. Setting the window layout after setContentView stretches it over the whole screen.
     */
    private fun dialog1() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back presses and outside touches cannot close it. Only the tvOkkam button dismisses it.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialogkampopupfor_fps)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        val tvOkkam = dialog.findViewById<AppCompatButton>(R.id.tvOkkam)
        tvOkkam.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Reuses the dialogdate layout for general messages. It hides txt1, shows the message in txt,
     * and closes only through the go-back text, since the dialog cannot be cancelled.
     */
    fun openToastMessagePopup(message: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialogdate)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        val txt1 = dialog.findViewById<AppCompatTextView>(R.id.txt1)
        txt1.visibility = View.GONE
        val txt = dialog.findViewById<AppCompatTextView>(R.id.txt)
        txt.text = message
        val txtgoback = dialog.findViewById<AppCompatTextView>(R.id.txt_go_back)
        txtgoback.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Runs on every return to the foreground, not only after onCreate. VehicleUsageTrackerAPI is
     * called each time with the same argument.
     */
    override fun onResume() {
        super.onResume()
        VehicleUsageTrackerAPI("14050")

    }


}
