/*
 * Shows an overall fleet score screen: on creation it posts a fixed query to the overall endpoint,
 * turns the three threshold entries of the reply into band widths, and paints the score card and a
 * per-item list from them. Only after that reply succeeds does it chain a GET to the cluster
 * endpoint, whose first content entry fills a two-column card grid and then adds a testimonials
 * fragment. The replies are kept in response and responseFPS, and the band widths in val1 to val3;
 * all of these must be set before the drawing methods that read them with !!. A separate button
 * sends an edit request through Retrofit and confirms it in a full-screen dialog.
 */
package `in`.here.volvo.android.productivityservices.perfom_excel

import android.app.Dialog
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.rx2androidnetworking.Rx2AndroidNetworking

import `in`.here.volvo.android.R
import `in`.here.volvo.android.adapter.AdapterProductivityReports
import `in`.here.volvo.android.adapter.FPSCardAdapter
import `in`.here.volvo.android.adapter.PerfExcOverallVHAdapter
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.model.ResponseProductivityRequestEdit
import `in`.here.volvo.android.modelServer.PojoRequestEdit
import `in`.here.volvo.android.productivityservices.driver_training.DriverTrainingPSActivity
import `in`.here.volvo.android.productivityservices.driver_training.DriverTrainingProgramActivity
import `in`.here.volvo.android.productivityservices.fleet_policy_for_service.FleetPolicyForServicePSActivity
import `in`.here.volvo.android.productivityservices.fleet_score_details.FleetScoreDetailsActivity
import `in`.here.volvo.android.productivityservices.perfom_excel.fps_modal.FleetPolicyServiceResp
import `in`.here.volvo.android.productivityservices.perfom_excel.model.FleetScoreDetailsItem
import `in`.here.volvo.android.productivityservices.perfom_excel.model.PerfExcelOverallResponse
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.DividerItemDecoration
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.io.StringWriter
import java.io.Writer

import kotlinx.android.synthetic.main.activity_perform_excel.*

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PerformExcelActivity : VECVBaseLocaleActivity() {
    /**
     * Reassigned by showList to a vertical linear manager and by setFleetPolicyService to a grid,
     * so it only holds whichever was made last.
     */
    lateinit var mLayoutManager : RecyclerView.LayoutManager
    /**
     * Assigned only when the overall call returns status true; manageView and setOverAllFleetCard
     * dereference it with !!, so they must not run before that.
     */
    var response : PerfExcelOverallResponse? = null
    var responseFPS : FleetPolicyServiceResp? = null
    /**
     * Band widths, not cumulative cutoffs: threshold maxValues 40, 70 and 100 give val1 = 40, val2
     * = 30 and val3 = 30, and the running sums rebuild the cutoffs.
     */
    var val1: Float = 0.0f
    var val2: Float = 0.0f
    var val3: Float = 0.0f
    /**
     * Holds the last Retrofit call made by ApiForRegisterRequestedit; each tap on the edit link
     * replaces it with a new call.
     */
    var jobHeaderpojo: Call<ResponseProductivityRequestEdit>? = null
    var token = ""
    /**
     * Sent as a header only by the Retrofit edit call; the two Rx requests put their own literal
     * in the secret-key header instead of reading this field.
     */
    var secretkey = "YOUR_SECRET_KEY"
    var deviceId=""
    var mPref: SharedPreferenceUtils? = null
    /**
     * Taken from the launching intent and forwarded to most child screens opened from here; it
     * stays 0 when the extra is absent.
     */
    var countvalue: Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_perform_excel)
        if (intent.hasExtra("countvalue")){
            countvalue = intent.getIntExtra("countvalue",0)
        }

        tvUserName.text = resources.getString(R.string.fleet_improvement)
        ivMenu.setImageResource(R.drawable.ic_arrow_left_white)
        // initView starts the overall request before the listeners exist, but the reply is
        // observed on the main thread, so its callback cannot run until onCreate has returned.
        initView()
          setupBottomNavigationControls(
                    findViewById(R.id.bottomView),
                    this, intent)
        setBottomView()
        viewInitialization()

    }
    var isFleetMonitoringOpen = false
    /**
     * Switches the shared bottom bar to its variant without a home tab and tints the fleet
     * improvement tab in the primary colour to mark it as the current screen.
     */
    override fun setBottomView() {
        ivHome.setImageResource(R.drawable.homegrey)
        tvHome.setTextColor(resources.getColor(R.color.darkblue))

        rlbottomViewWithHome.visibility = View.GONE
        rlbottomViewWithoutHome.visibility = View.VISIBLE
        ivFleetImprovement.setImageResource(R.drawable.fleet_improvement_icon)
        ivFleetImprovement.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN)
        tvFleetImprovement.setTextColor(resources.getColor(R.color.colorPrimary))

    }

    /**
     * Wires every tap on the screen; all the navigation targets except the training programme
     * screen receive countvalue so the next screen can show the same count.
     */
    private fun viewInitialization() {
        ivNoti1.setOnClickListener {
            startActivity(Intent(this, BellIconInitActivity::class.java)
                .putExtra("countvalue",countvalue)
                .putExtra("scr","home"))
        }
        llKnowMore.setOnClickListener {
            startActivity(Intent(this, DriverTrainingProgramActivity::class.java))
        }
        ivMenu.setOnClickListener {
            onBackPressed()
        }

        rlFleetScore.setOnClickListener {
            startActivity(Intent(this, FleetScoreDetailsActivity::class.java).putExtra("countvalue",countvalue))
        }
        rlFleetScore2.setOnClickListener {
            startActivity(Intent(this, FleetPolicyForServicePSActivity::class.java).putExtra("countvalue",countvalue))
        }
        btnRegisterDriverTraining.setOnClickListener {
            startActivity(Intent(this, DriverTrainingPSActivity::class.java).putExtra("countvalue",countvalue))
        }
        // Both report links open the same report dialog and differ only in the heading text they
        // pass.
        tvViewAllMonthlyReport.setOnClickListener {
            dialog(resources.getString(R.string.mnth_prod_rep))
        }
        tvViewAllFleetMngrReport.setOnClickListener {
            dialog(resources.getString(R.string.fleet_managers_report))
        }
        tvReqEdit.setOnClickListener {
            // The progress shown here is hidden in each of the three callback branches of
            // ApiForRegisterRequestedit.
            ProgressDialogUtils.getInstance().showProgress(this, false)
            ApiForRegisterRequestedit()
        }

    }

    /**
     * Must run before either request, because both read token and deviceId for their headers. The
     * !! after the preference lookup throws if it yields null. The body is nested as request, then
     * requestData, then the three filter fields, each set to the same sentinel.
     */
    private fun initView() {
        mPref = SharedPreferenceUtils(this)
        token = mPref?.getString("token", "")!!
        deviceId = OurServicesActivity.CryptoAES.decrypt(mPref!!.getString("deviceid", ""))
        var encObj = JSONObject()
        encObj.put("chassisNum","-99")
        encObj.put("weekNumber","-99")
        encObj.put("vertical","-99")
        var reqObj = JSONObject()
        reqObj.put("requestData",encObj)
        var bodyObj = JSONObject()
        bodyObj.put("request",reqObj)
        postDataToServer(bodyObj)
    }

    /**
     * Builds the nested edit request from two localised strings and enqueues it asynchronously,
     * with Retrofit delivering the callback on the main thread. A 2xx reply opens the confirmation
     * dialog, any other HTTP status gives an alert, and a transport failure shows the throwable's
     * message in a toast.
     */
    private fun ApiForRegisterRequestedit() {
        val jobHeader = PojoRequestEdit.Request.RequestData.WorkFlowHeader(
            resources.getString(R.string.req_des_for_thres_modif),
            resources.getString(R.string.thres_modif)
        )
        val JobDetail = PojoRequestEdit.Request.RequestData(jobHeader)
        val request = PojoRequestEdit.Request(JobDetail)
        val addJobPojoCall = PojoRequestEdit(request)
        val apiService = ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
        jobHeaderpojo = apiService.RequestEditproductivity(token,secretkey,deviceId,addJobPojoCall)
        jobHeaderpojo!!.enqueue(object : Callback<ResponseProductivityRequestEdit?> {
            override fun onResponse(
                call: Call<ResponseProductivityRequestEdit?>,
                response: Response<ResponseProductivityRequestEdit?>
            ) {
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    dialog1()
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    showDialog(resources.getString(R.string.something_went_wrong_please_try_again))
                }
            }

            override fun onFailure(call: Call<ResponseProductivityRequestEdit?>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(this@PerformExcelActivity, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }
    /**
     * A plain alert whose only button has a null listener, so tapping it just dismisses the alert.
     */
    private fun showDialog(s: String) {
        AlertDialog.Builder(this)
            .setMessage(s)
            .setNegativeButton(resources.getString(R.string.tvok), null)
            .show()

    }
    /**
     * A full-screen, transparent, non-cancelable dialog; because back and outside taps are
     * ignored, only the tvOkkam button closes it.
     */
    private fun dialog1() {
        var dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialogkampopupfor_fps)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.findViewById<AppCompatButton>(R.id.tvOkkam).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }


    /**
     * Posts the JSON body with auth headers, doing the network work on the io scheduler and
     * handling the reply on the main thread. A reply with status true is stored and drawn through
     * manageView. A false status gives a toast, and a network or parse error gives the popup. The
     * returned subscription is not kept.
     */
    fun postDataToServer(bodyObj: JSONObject) {
        var headerMap: HashMap<String, String> = HashMap()
        headerMap["authorization"] = token!!
        headerMap["deviceId"] = deviceId!!
        headerMap["secret-key"] = "YOUR_SECRET_KEY"
        headerMap.put("Content-Type", "application/json");

        ProgressDialogUtils.getInstance().showProgress(this,false)
        Rx2AndroidNetworking.post(MyConstants.getENDPOINT_PERF_EXC_OVERALL())
            .addHeaders(headerMap)
            .addJSONObjectBody(bodyObj)
            .build().getObjectObservable<PerfExcelOverallResponse>(PerfExcelOverallResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {

                    ProgressDialogUtils.getInstance().hideProgress()
                    println("Success$it")
                    // The status is compared with == true, so a null status is treated the same as
                    // false.
                    if (it.status == true){
                        response = it
                        manageView()
                    }else{
                        Toast.makeText(this,resources.getString(R.string.overall_failed),Toast.LENGTH_SHORT).show()
                    }

                },
                {

                    ProgressDialogUtils.getInstance().hideProgress()
                    openToastMessagePopup(resources.getString(R.string.some_exception_occured))
                }
            )

    }

    /**
     * Reads exactly the first three threadDetails entries and throws if the list has fewer than
     * three. Each width is set only when its entry carries the expected id 1, 2 or 3; otherwise
     * that width keeps its previous value, 0 on a fresh screen. The card is drawn before the
     * cluster request starts.
     */
    private fun manageView() {
        if (response?.responseObject?.overAllFleetScoreDetails?.threadDetails!![0]!!.id == 1) {
            val1 =  response?.responseObject?.overAllFleetScoreDetails?.threadDetails!![0]!!.maxValue!!.toFloat()
        }
        if (response?.responseObject?.overAllFleetScoreDetails?.threadDetails!![1]!!.id == 2) {
            val2 =  response?.responseObject?.overAllFleetScoreDetails?.threadDetails!![1]!!.maxValue!!.toFloat() - val1
        }
        if (response?.responseObject?.overAllFleetScoreDetails?.threadDetails!![2]!!.id == 3) {
            // The third width is the third max minus the first two widths; with maxes 40, 70 and
            // 100 that gives 100 - (40 + 30) = 30.
            val3 =  response?.responseObject?.overAllFleetScoreDetails?.threadDetails!![2]!!.maxValue!!.toFloat() - (val1 + val2)
        }

        setOverAllFleetCard()
        gettDataToServerFPS()

    }

    /**
     * Draws the card from the first overallScoreDetails entry only.
     */
    private fun setOverAllFleetCard() {
        var overAllFleetScoreObj = response?.responseObject?.overAllFleetScoreDetails?.overallScoreDetails!![0]!!
        tvPerfPeriod.text =overAllFleetScoreObj.performancePeriod
        tvProPilot.text = AppHelperMethod.checkNull(overAllFleetScoreObj.pilotCount)
        // The change is rounded to a whole percent, so 12.6 shows as 13%.
        tvRoomPerc.text =Math.round(AppHelperMethod.checkNull(overAllFleetScoreObj.overallScoreChange).toFloat()).toString()+"%"
        tvProgress.text = ""+ Math.round(AppHelperMethod.checkNull(overAllFleetScoreObj.overallScore).toFloat())
        tvThreshStatus.text = overAllFleetScoreObj.details
        // Unlike the text fields above, this read has no null check, so a null overallScore throws
        // here.
        var progressStatus = overAllFleetScoreObj.overallScore!!.toFloat()
        // Chooses a band from the running cutoffs. With cutoffs 40, 70 and 100, a score of 55 is
        // above 40 and at most 70, so it gets the second colour and the could-be-better text. A
        // negative score falls in the first band, and a score above 100 falls to the grey branch.
        if (progressStatus <= val1){
            prgsOverall.progress = Math.round(progressStatus)
            prgsOverall.progressTintList = ColorStateList.valueOf(getColors()[0])
            ivThumbsUp.visibility = View.GONE
            tvThreshStatus.text = resources.getString(R.string.need_improvement)
        }else if (progressStatus <= val1+val2 && progressStatus > val1){
            prgsOverall.progress = Math.round(progressStatus)
            prgsOverall.progressTintList = ColorStateList.valueOf(getColors()[1])
            ivThumbsUp.visibility = View.GONE
            tvThreshStatus.text = resources.getString(R.string.could_be_better)
        }else if (progressStatus <= val1+val2+val3 && progressStatus > val1+val2){
            prgsOverall.progress = Math.round(progressStatus)
            prgsOverall.progressTintList = ColorStateList.valueOf(getColors()[2])
            ivThumbsUp.visibility = View.VISIBLE
            tvThreshStatus.text = resources.getString(R.string.on_track)
        }else{
            prgsOverall.progress = 0
            prgsOverall.progressTintList = ColorStateList.valueOf(Color.parseColor("#ededed"))
        }
        // The comparison uses the rounded change, so 0.4 counts as no change. Math.round rounds
        // half up, so -0.5 also becomes 0, while -0.6 becomes -1 and gets the red arrow.
        if (Math.round((overAllFleetScoreObj.overallScoreChange!!.toFloat())) > 0){
            ivChange.visibility = View.VISIBLE
            ivChange.setImageResource(R.drawable.up_arrow_green)
        }else if (Math.round((overAllFleetScoreObj.overallScoreChange!!.toFloat())) < 0){
            ivChange.visibility = View.VISIBLE
            ivChange.setImageResource(R.drawable.redarrow)
            // Turns the red arrow to point downward; no other branch resets this rotation.
            ivChange.rotation = 180F
        }else{
            ivChange.visibility = View.GONE
            // With zero change the view is hidden, yet it still gets the green arrow and a light
            // grey tint.
            ivChange.setImageResource(R.drawable.up_arrow_green)
            ivChange.imageTintList = ColorStateList.valueOf(Color.LTGRAY)
        }

         // Passes the band widths, not the cumulative cutoffs, to the list adapter.
         showList(response?.responseObject?.overAllFleetScoreDetails!!.fleetScoreDetails,floatArrayOf(val1,val2,val3))
    }
    /**
     * Nested scrolling is turned off so the list scrolls with the enclosing page. Each call adds
     * another divider decoration on top of any already attached.
     */
    private fun showList(list: List<FleetScoreDetailsItem?>? , threshList: FloatArray){
        mLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rcPerfExcOverAll.layoutManager = mLayoutManager
        val adapter = PerfExcOverallVHAdapter(this, list,threshList)
        rcPerfExcOverAll.layoutManager = mLayoutManager
        rcPerfExcOverAll.adapter = adapter
        ViewCompat.setNestedScrollingEnabled(rcPerfExcOverAll, false)
        rcPerfExcOverAll.addItemDecoration(
            DividerItemDecoration(resources.getDrawable(R.drawable.rc_divider_color))
        )
    }
    /**
     * A GET with the same headers and no body. The grid is drawn only when content is non-empty
     * and its first entry has a non-empty fleetPolicysubSetting; otherwise the grid and the
     * testimonials stay absent. A null content list throws at the !! check.
     */
    fun gettDataToServerFPS() {


        var headerMap: HashMap<String, String> = HashMap()
        headerMap["authorization"] = token!!
        headerMap["deviceId"] = deviceId!!
        headerMap["secret-key"] = "YOUR_SECRET_KEY"
        headerMap.put("Content-Type", "application/json");

        ProgressDialogUtils.getInstance().showProgress(this,false)
        Rx2AndroidNetworking.get(MyConstants.getENDPOINT_CLUSTER())
            .addHeaders(headerMap)
            .build().getObjectObservable<FleetPolicyServiceResp>(FleetPolicyServiceResp::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {

                    ProgressDialogUtils.getInstance().hideProgress()
                    println("Success$it")
                    if (it.status == true){
                        responseFPS = it
                        if (!responseFPS?.responseObject?.content!!.isEmpty()) {
                            if (!responseFPS?.responseObject?.content!![0] !!.fleetPolicysubSetting!!.isEmpty()) {
                                setFleetPolicyService()
                            }
                        }

                    }else{
                        Toast.makeText(this,resources.getString(R.string.overall_failed),Toast.LENGTH_SHORT).show()
                    }

                },
                {

                    ProgressDialogUtils.getInstance().hideProgress()
                    openToastMessagePopup(resources.getString(R.string.some_exception_occured))
                }
            )

    }
    /**
     * Builds three parallel lists in which index i describes the same sub-setting in each. The
     * label is chosen by aggregateType, ignoring case: model uses clusterId, group uses
     * subgroupName, and anything else gives an empty label. Joining through string concatenation
     * turns a null value into the text null.
     */
    private fun setFleetPolicyService() {
        val listCount = ArrayList<String>()
        val listName = ArrayList<String>()
        val listDays = ArrayList<String>()
        val fleetPolicy = responseFPS?.responseObject?.content?.get(0)
        val fleetPolicySub = responseFPS?.responseObject?.content?.get(0)?.fleetPolicysubSetting
        // The !! on size throws if the sub-setting list is null; the caller has already checked
        // that it is non-empty.
        for (i in 0 until fleetPolicySub?.size!!) {
            listCount.add(""+fleetPolicySub[i]?.vehicleCount)
            if ((fleetPolicy?.aggregateType.equals("model",true))){
                listName.add(""+fleetPolicySub[i]?.clusterId)
            }else if((fleetPolicy?.aggregateType.equals("group",true))) {
                listName.add(""+fleetPolicySub[i]?.subgroupName)
            } else{
                listName.add("")
            }

            // A reporting period of 30 becomes "30" followed by the localised word for days.
            listDays.add(""+fleetPolicySub[i]?.reporingPeriod+" "+getString(R.string.days))
        }


        // Two columns, so five cards lay out as three rows, the last one half filled.
        mLayoutManager = GridLayoutManager(this,2)
        rcFPSCard.layoutManager = mLayoutManager
        val adapter = FPSCardAdapter(this, listCount,listName,listDays)
        rcFPSCard.layoutManager = mLayoutManager
        rcFPSCard.adapter = adapter
        ViewCompat.setNestedScrollingEnabled(rcFPSCard, false)


        // Because this runs only from here, the testimonials appear only when the cluster reply
        // had usable data.
        loadTestimonials()
    }
    /**
     * Adds a new TestimonialsFragment2 with add rather than replace, so each call stacks another
     * instance. The transaction is committed asynchronously.
     */
    private fun loadTestimonials() {
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        ft.add(com.karumi.dexter.R.id.container, TestimonialsFragment2())
        ft.commit()
    }
    /**
     * Copies the raw resource into a string in chunks of up to 1024 UTF-8 characters. The finally
     * block closes the stream even if a read throws.
     */
    private fun readJson():String {
        var inputStream: InputStream = this.getResources().openRawResource(R.raw.eicher_pss_peofs)
        var writer: Writer = StringWriter()
        val buffer = CharArray(1024)
        try {
            val reader = BufferedReader(
                InputStreamReader(inputStream, "UTF-8")
            )
            var n: Int
            while (reader.read(buffer).also { n = it } != -1) {
                writer.write(buffer, 0, n)
            }
        } finally {
            inputStream.close()
        }

        return writer.toString()
    }

    /**
     * The three colours are listed in band order, from needs improvement to on track, and
     * setOverAllFleetCard reads them by index 0 to 2.
     */
    private fun getColors() = intArrayOf(
        resources.getColor(R.color.colorOrange),
        resources.getColor(R.color.colorGolden),
        resources.getColor(R.color.colorTurquoiseBlue)
    )
    /**
     * A full-screen, non-cancelable report dialog. The monthly and weekly tabs each highlight
     * their own label, grey the other one, and swap which indicator view is visible. Only the
     * cross closes the dialog.
     */
    private fun dialog(header: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialogreport)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.findViewById<AppCompatTextView>(R.id.tvHeading).text = header

        dialog.findViewById<RecyclerView>(R.id.rvReports).adapter =AdapterProductivityReports(this)
        dialog.findViewById<TextView>(R.id.tvMonthly).setOnClickListener{
            dialog.findViewById<TextView>(R.id.tvMonthly).setTextColor(ContextCompat.getColor(this, R.color.twilightBlue_text));
            dialog.findViewById<TextView>(R.id.tvWeekly).setTextColor(ContextCompat.getColor(this, R.color.btn_text_color));
            dialog.findViewById<View>(R.id.monthlyView).visibility = View.VISIBLE
            dialog.findViewById<View>(R.id.weeklyView).visibility = View.GONE

        }
        dialog.findViewById<TextView>(R.id.tvWeekly).setOnClickListener{
            dialog.findViewById<TextView>(R.id.tvWeekly).setTextColor(ContextCompat.getColor(this, R.color.twilightBlue_text));
            dialog.findViewById<TextView>(R.id.tvMonthly).setTextColor(ContextCompat.getColor(this, R.color.btn_text_color));
            dialog.findViewById<View>(R.id.weeklyView).visibility = View.VISIBLE
            dialog.findViewById<View>(R.id.monthlyView).visibility = View.GONE
        }
        dialog.findViewById<AppCompatImageView>(R.id.tvcross).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }
    /**
     * The shared error popup for both Rx requests: it hides the secondary text, shows the message,
     * and closes only through txt_go_back because it is not cancelable.
     */
    fun openToastMessagePopup(message : String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialogdate)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.findViewById<AppCompatTextView>(R.id.txt1).visibility = View.GONE
        dialog.findViewById<AppCompatTextView>(R.id.txt).text = message

        dialog.findViewById<AppCompatTextView>(R.id.txt_go_back).setOnClickListener {
            dialog.dismiss()}

        dialog.show()
    }


}
