/*
 * Shows a fleet score screen whose content comes from two chained calls. At start the activity
 * fetches a cluster list, fills a second dropdown from it, and then posts a score request. Each
 * later tab click or dropdown change posts a new request built from the current tab and dropdown
 * choices. A successful score reply is kept in a field, and a fragment matching the current tab is
 * placed in the container, which can read the reply through resp or getResp. Both calls send the
 * same stored token and decrypted device id as headers, and pending calls are dropped when the
 * activity is destroyed.
 */
package `in`.here.volvo.android.productivityservices.fleet_score_details

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.rx2androidnetworking.Rx2AndroidNetworking

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.productivityservices.fleet_score_details.model.FSOverAllMainResponse
import `in`.here.volvo.android.productivityservices.perfom_excel.fps_modal.FleetPolicyServiceResp
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.Reader
import java.io.StringWriter
import java.io.Writer

import kotlinx.android.synthetic.main.activity_fleet_score_details.*

import org.json.JSONObject

class FleetScoreDetailsActivity : VECVBaseLocaleActivity() {


    /**
     * Unread-notification count received from the caller's intent; it is only passed on when the
     * bell icon opens its screen.
     */
    var countvalue = 0
    /**
     * Last score reply whose status was true; it stays null until the first such reply, so getResp
     * throws before then.
     */
    var response: FSOverAllMainResponse? = null
    var mPref: SharedPreferenceUtils? = null
    var token = ""
    var deviceId = ""

    /**
     * Cluster list reply; its first content entry supplies both the dropdown labels and the
     * cluster ids sent with score requests, so the two must stay index-aligned.
     */
    var responseFPS: FleetPolicyServiceResp?=null

    /**
     * Holds both network subscriptions so onDestroy can cancel them before their callbacks touch
     * views of a finished activity.
     */
    private val disposables = CompositeDisposable()


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fleet_score_details)

        // Without the extra the count keeps its default of 0.
        if (intent.hasExtra("countvalue")) {
            countvalue = intent.getIntExtra("countvalue", 0)
        }
        tvUserName.text = resources.getString(R.string.fleet_score_detail)
        ivMenu.setImageResource(R.drawable.ic_arrow_left_white)
        ivNoti1.visibility = View.VISIBLE

        // initView reads the token and device id before it starts any request, so it must run
        // after setContentView and before anything that posts data.
        initView()

        setupBottomNavigationControls(bottomView,this,intent)
        setBottomView()
    }

    /**
     * Marks the fleet improvement item as current in the bottom bar: the bar variant without a
     * home entry is shown and its icon is tinted with the primary color.
     */
    override fun setBottomView() {
        ivHome.setImageResource(R.drawable.homegrey)
        tvHome.setTextColor(resources.getColor(R.color.darkblue))

        rlbottomViewWithHome.visibility = View.GONE
        rlbottomViewWithoutHome.visibility = View.VISIBLE
        ivFleetImprovement.setImageResource(R.drawable.fleet_improvement_icon)
        ivFleetImprovement.setColorFilter(
            ContextCompat.getColor(this, R.color.colorPrimary),
            android.graphics.PorterDuff.Mode.SRC_IN
        )
        tvFleetImprovement.setTextColor(resources.getColor(R.color.colorPrimary));
    }

    private fun initView() {
        ivNoti1.setOnClickListener {
            val intent = Intent(this@FleetScoreDetailsActivity, BellIconInitActivity::class.java)
            intent.putExtra("countvalue", countvalue)
            intent.putExtra("scr", "home")
            startActivity(intent)
        }
        ivMenu.setOnClickListener { onBackPressed() }

        mPref=SharedPreferenceUtils(this)
        token=mPref!!.getString("token","")
        // The stored device id is decrypted before use; both request methods send these two values
        // as headers, so they must be set before tabSetup or the cluster fetch run.
        deviceId= OurServicesActivity.CryptoAES.decrypt(mPref!!.getString("deviceid",""))

        tabSetup()
        // The first score request is made from this call's callbacks, not here, so it goes out
        // only after the cluster reply or its failure.
        gettDataToServerFPS()

        tvNoData.visibility = View.GONE
        container.visibility = View.VISIBLE

        // Index 1 of the first dropdown means a single cluster chosen in the second dropdown; any
        // other index means no cluster filter.
        spnrVeh1.selectItemByIndex(0)
        spnrVeh1.lifecycleOwner = this@FleetScoreDetailsActivity
        // Choosing index 1 only reveals and clears the second dropdown, and the request waits
        // until a cluster is picked there. Any other choice hides it and refetches for the current
        // tab, except tab 3, which has no branch here.
        spnrVeh1.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
            if(newIndex == 1) {
                spnrVeh2.visibility = View.VISIBLE

                spnrVeh2.clearSelectedItem()
            } else {
                spnrVeh2.visibility = View.GONE
                val tabPos = segmented_control.lastSelectedAbsolutePosition
                when(tabPos) {
                    0 -> {
                        prepareDataForServer(tabPos)
                    }
                    1 -> {
                        prepareDataForServer(tabPos)
                    }
                    2 -> {
                        prepareDataForServer(tabPos)
                    }
                }
            }
        }


    }

    /**
     * Builds {"request": {"requestData": {...}}} with chassis, week and vertical fixed at "-99".
     * Tab 1 sends scoreType "1", tab 2 sends "2", and tab 0 or the default argument falls to "4".
     * For example, a click on tab 2 with the cluster filter off sends clusterId "" and scoreType
     * "2".
     */
    private fun prepareDataForServer(selectedPos: Int = 0) {
        val requestData = JSONObject()
        requestData.put("chassisNum", "-99")
        requestData.put("weekNumber", "-99")
        requestData.put("vertical", "-99")
        requestData.put("clusterId", getClusterIdData())
            when(selectedPos) {
                1 -> {
                    requestData.put("scoreType", "1")
                }
                2->{
                    requestData.put("scoreType", "2")
                }
                else -> {
                    requestData.put("scoreType", "4")
                }
            }


        val requestBody= JSONObject()
        requestBody.put("requestData", requestData)

        val reqObject = JSONObject()
        reqObject.put("request", requestBody)

        postDataToServer(reqObject)
    }

    /**
     * Posts the score request. On status true the reply is stored and manageView shows the
     * fragment for the tab that is current when the reply arrives; otherwise the empty-state text
     * replaces the container.
     */
    fun postDataToServer(jsonObject: JSONObject) {
        val headers: HashMap<String, String> = HashMap()
        headers["authorization"] =token
        headers["deviceId"] = deviceId
        headers["secret-key"] = "<SECRET_KEY>"
        headers["Content-Type"] = "application/json"



        // The dialog is shown non-cancelable, and each callback hides it, on success or error.
        ProgressDialogUtils.getInstance().showProgress(this, false)


        disposables.add(Rx2AndroidNetworking.post(MyConstants.ENDPOINT_FLEET_SCORE_DETAILS)
            .addHeaders(headers)
            .addJSONObjectBody(jsonObject)
            .build()
            .getObjectObservable(FSOverAllMainResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response->
                ProgressDialogUtils.getInstance().hideProgress()
                println( "SuccessFS"+response)
                if (response.status == true) {
                    this.response=response
                    tvNoData.visibility = View.GONE
                    container.visibility = View.VISIBLE
                    manageView()
                } else {
                    tvNoData.visibility = View.VISIBLE
                    container.visibility = View.GONE
                    Toast.makeText(
                        this,
                        resources.getString(R.string.no_data),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            },
                {
                    // On a network or parsing error the empty state is shown and a blocking popup
                    // reports it.
                    tvNoData.visibility = View.VISIBLE
                    container.visibility = View.GONE
                    ProgressDialogUtils.getInstance().hideProgress()
                    openToastMessagePopup(resources.getString(R.string.some_exception_occured))

                }))


    }

    /**
     * Returns the id of the sub-setting at the second dropdown's selected index when the first
     * dropdown is at index 1, otherwise an empty string. Any exception on the way, such as a null
     * in the chain or an index outside the list, yields "0".
     */
    private fun getClusterIdData(): String {
        if(spnrVeh1.selectedIndex == 1) {
            return try {
                "" + responseFPS!!.responseObject!!.content!![0]!!.fleetPolicysubSetting?.get(spnrVeh2.selectedIndex)?.id!!
            } catch (e: Exception) {
                "0"
            }
        }
        return ""
    }

    /**
     * Picks the fragment for the current segment; positions outside 0 to 3 leave the container as
     * it is.
     */
    private fun manageView() {
        when(segmented_control.lastSelectedAbsolutePosition) {
            0 ->{
                supportFragmentManager
                    .beginTransaction()
                    .replace(
                        R.id.container,
                        FSOverAllMainFragment()
                    ).commit()
            }
            1 ->{
                supportFragmentManager
                    .beginTransaction()
                    .replace(
                        R.id.container,
                        FSFuelMainFragment()
                    ).commit()
            }
            2 ->{
                supportFragmentManager
                    .beginTransaction()
                    .replace(
                        R.id.container,
                        FSTripMainFragment()
                    ).commit()
            }
            3 ->{
                supportFragmentManager
                    .beginTransaction()
                    .replace(
                        R.id.container,
                        FSTruckCareMainFragment()
                    ).commit()
            }
        }
    }

    /**
     * Fetches the cluster list. A true status with a non-empty first sub-setting list fills the
     * dropdown and posts the first score request. A false status or an error still posts it with
     * default values. A true status with empty content or an empty sub-setting list posts nothing.
     */
    fun gettDataToServerFPS() {
        val headers: HashMap<String, String> = HashMap()
        headers["authorization"] =token
        headers["deviceId"] = deviceId
        headers["secret-key"] = "<SECRET_KEY>"
        headers["Content-Type"] = "application/json"

        ProgressDialogUtils.getInstance().showProgress(this, false)

        disposables.add(Rx2AndroidNetworking.get(MyConstants.ENDPOINT_CLUSTER)
            .addHeaders(headers)
            .build()
            .getObjectObservable(FleetPolicyServiceResp::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ resp ->

                ProgressDialogUtils.getInstance().hideProgress()
                println("Success" + resp)
                if (resp.status == true) {
                    this.responseFPS=resp
                    if (resp.responseObject!!.content!!.isNotEmpty()) {
                        if (resp.responseObject!!.content!![0]!!.fleetPolicysubSetting!!.isNotEmpty()) {
                            setDropdownData()
                            prepareDataForServer()
                        }
                    }
                } else {
                    Toast.makeText(
                        this,
                        resources.getString(R.string.overall_failed),
                        Toast.LENGTH_SHORT
                    ).show()
                    prepareDataForServer()
                }
            },
                {
                    ProgressDialogUtils.getInstance().hideProgress()
                    openToastMessagePopup(resources.getString(R.string.some_exception_occured))
                    prepareDataForServer()
                }))
    }

    /**
     * Builds one label per sub-setting: the clusterId when the first entry's aggregateType is
     * "model", or the subgroupName when it is "group", ignoring case. A null entry gives the text
     * "null", because Kotlin string concatenation renders null that way.
     */
    private fun setDropdownData() {
        val resp = responseFPS
        val share = responseFPS!!.responseObject!!.content!![0]!!
        val list = resp!!.responseObject!!.content!![0]!!.fleetPolicysubSetting!!

        val items: MutableList<String> =  ArrayList()


        // Labels stay aligned with list positions only while every pass adds one item;
        // getClusterIdData relies on that alignment to map the selected index back to an id.
        for (i in 0..list.size - 1) {
            try {
                // For any other aggregateType, and for any exception, which is swallowed, the item
                // is skipped.
                if (share.aggregateType.equals("model", ignoreCase = true)) {
                    items.add("" + list[i]?.clusterId)
                }  else if (share.aggregateType.equals("group", ignoreCase = true)) {
                    items.add("" + list[i]?.subgroupName)
                }

            } catch (e: Exception) {

            }
        }

        spnrVeh2.setItems(items)
        spnrVeh2.lifecycleOwner = this@FleetScoreDetailsActivity
        // Any pick in the second dropdown refetches for the current tab, with the cluster id taken
        // from the new selection.
        spnrVeh2.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
            val tabPos = segmented_control.lastSelectedAbsolutePosition
            when(tabPos) {
                0 -> {
                    prepareDataForServer(tabPos)
                }
                1 -> {
                    prepareDataForServer(tabPos)
                }
                2 -> {
                    prepareDataForServer(tabPos)
                }
            }
        }
    }

    /**
     * Starts on segment 0. Clicks on segments 0 to 2 trigger a server request whose reply then
     * swaps the fragment, while segment 3 swaps in the truck care fragment at once without a
     * request.
     */
    private fun tabSetup() {
        segmented_control.setSelectedSegment(0)
        segmented_control.addOnSegmentClickListener { holder ->
            when(holder.column) {
                0 -> {
                     prepareDataForServer(holder.column)
                }
                1 -> {
                    prepareDataForServer(holder.column)
                }
                2 -> {
                    prepareDataForServer(holder.column)
                }
                3 -> {
                    supportFragmentManager
                        .beginTransaction()
                        .replace(
                            R.id.container,
                            FSTruckCareMainFragment()


                        ).commit()
                }
            }
        }

    }


    /**
     * Property view of getResp; JvmName renames its getter because its default JVM name, getResp,
     * would clash with the function below.
     */
    @get:JvmName("respProp") val resp: FSOverAllMainResponse get() = getResp()
    /**
     * Throws NullPointerException if no successful score reply has arrived yet.
     */
    fun getResp():FSOverAllMainResponse
    {
        return response!!
    }

    /**
     * Reads the raw JSON resource as UTF-8 text, copying it in 1024-character chunks into a
     * StringWriter; the input stream is closed in finally even if reading fails.
     */
    @Throws(IOException::class)
    private fun readJson(): String {

        val inputStream = resources.openRawResource(R.raw.eicher_pss_fsd)

        val writer: Writer = StringWriter()
        val buffer = CharArray(1024)
        try {
            val reader: Reader = BufferedReader(InputStreamReader(inputStream, "UTF-8"))
            var n: Int
            while (reader.read(buffer).also { n = it } != -1) {
                writer.write(buffer, 0, n)
            }
        } finally {
            inputStream.close()
        }
        return writer.toString()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Pending requests are cleared before the activity is torn down, so no callback updates its
     * views afterwards.
     */
    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    /**
     * Shows a message in a full-screen, transparent, non-cancelable dialog whose only way out is
     * the go-back view; the secondary text view is hidden.
     */
    fun openToastMessagePopup(message: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialogdate)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        dialog.findViewById<View>(R.id.txt1).visibility = View.GONE
        (dialog.findViewById<View>(R.id.txt) as AppCompatTextView).text = message
        dialog.findViewById<View>(R.id.txt_go_back).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }


}
