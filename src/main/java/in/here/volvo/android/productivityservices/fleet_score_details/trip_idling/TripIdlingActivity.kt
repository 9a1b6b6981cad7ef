/*
 * Loads and shows a score detail screen. On start and on every radio-tab change it posts a JSON
 * request whose requestType depends on the tab. A reply with status true is stored, a
 * PilotListFragment2 is swapped in, and three band widths val1, val2 and val3 are derived from the
 * first three graphThreshold entries. Those bands then tint a circular progress bar, draw one
 * stacked bar and set the limit lines of a line chart of up to four weekly values. After the
 * charts are drawn, a GET to the cluster endpoint fills the second spinner. The band fields and
 * the two line-chart lists are shared state that manageView writes before initStackGaph and
 * initGraph read them, so the call order inside manageView matters.
 */
package `in`.here.volvo.android.productivityservices.fleet_score_details.trip_idling

import android.app.Dialog
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.DefaultValueFormatter
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.utils.ColorTemplate
import com.rx2androidnetworking.Rx2AndroidNetworking
import com.skydoves.powerspinner.PowerSpinnerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.locale.BaseLocaleWithBaseActivity
import `in`.here.volvo.android.productivityservices.fleet_score_details.PilotListFragment2
import `in`.here.volvo.android.productivityservices.fleet_score_details.fuel_idling.modal.FuelTripIdlingResp
import `in`.here.volvo.android.productivityservices.fleet_score_details.fuel_idling.modal.GraphDetailsBodiesItem
import `in`.here.volvo.android.productivityservices.perfom_excel.fps_modal.FleetPolicyServiceResp
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CustomXAxisRenderer
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import org.json.JSONObject

class TripIdlingActivity : BaseLocaleWithBaseActivity() {
    /**
     * Read from the "countvalue" extra (default 0) and passed on unchanged to BellIconInitActivity
     * when ivNoti1 is clicked.
     */
    var countvalue: Int =  0;
    var mPref: SharedPreferenceUtils? = null
    /**
     * Filled in initView from preferences and sent as the authorization header on both requests.
     */
    var token: String= ""
    /**
     * Stored encrypted in preferences and decrypted in initView before it is sent as the deviceId
     * header.
     */
    var deviceId : String =""
    /**
     * Last score reply with status true; read through getResp and resp, which throw if it is still
     * null.
     */
    var response: FuelTripIdlingResp?=null
    /**
     * Last cluster reply with status true; setDropdownData reads the first entry of its content.
     */
    var responseFPS: FleetPolicyServiceResp? = null
    lateinit var barChart1: BarChart
    /**
     * Holds the score request's subscription so onDestroy can cancel it.
     */
    private val disposables = CompositeDisposable()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trip_idling)

        // Without the extra, countvalue keeps its initial 0.
        if (intent.hasExtra("countvalue")){
            countvalue = intent.getIntExtra("countvalue",0)
        }
        findViewById<AppCompatTextView>(R.id.tvUserName).text =resources.getString(R.string.trip_score_detail)
        findViewById<AppCompatImageView>(R.id.ivMenu).setImageResource(R.drawable.ic_arrow_left_white)

        // The icon is hidden here, so the click listener attached in initView has no visible
        // target unless the icon is shown again.
        findViewById<ImageView>(R.id.ivNoti1).visibility = View.GONE
        initView()

    }

    override fun onDestroy() {
        // Disposing before super stops a pending score reply from reaching manageView after the
        // views are torn down.
        disposables.dispose()
        super.onDestroy()
    }

    private fun initView() {
        // mPref must exist before token and deviceId are read on the next two lines.
        mPref = SharedPreferenceUtils(this)
        token = mPref!!.getString(MyConstants.TOKEN, "")
        deviceId = OurServicesActivity.CryptoAES.decrypt(mPref!!.getString(MyConstants.DEVICEID, ""))
        barChart1 = findViewById(R.id.barChart1)

        // tabSetup checks rbNonStopDrive before it attaches its listener, so that check sends no
        // request; the first request comes from prepareDataForServer below.
        tabSetup()

        findViewById<ImageView>(R.id.ivNoti1).setOnClickListener {
            val intChatMsg = Intent(this, BellIconInitActivity::class.java)
            intChatMsg.putExtra("countvalue", countvalue)
            intChatMsg.putExtra("scr", "home")
            startActivity(intChatMsg)

        }
        findViewById<AppCompatImageView>(R.id.ivMenu).setOnClickListener {
            onBackPressed()
        }

        // The default index 0 selects "NSD", which matches the pre-checked rbNonStopDrive tab.
        prepareDataForServer() //request api
        // The first item is selected before the listener is attached, so this selection does not
        // toggle spnrVeh2.
        findViewById<PowerSpinnerView>(R.id.spnrVeh1).selectItemByIndex(0)
        val spnrVeh1 = findViewById<PowerSpinnerView>(R.id.spnrVeh1)
        spnrVeh1.lifecycleOwner = this
        spnrVeh1.setOnSpinnerItemSelectedListener<String>{
                oldIndex, oldItem, newIndex, newItem ->
            if (newIndex==1){
                findViewById<PowerSpinnerView>(R.id.spnrVeh2).visibility = View.VISIBLE
            }else{
                findViewById<PowerSpinnerView>(R.id.spnrVeh2).visibility = View.GONE
            }
        }
    }
    /**
     * Builds the body {"request":{"requestData":{...}}} with fixed chassisNum, weekNumber,
     * vertical and scoreType values, and picks requestType from index. For example, index 2 gives
     * "ND", while 0 or any unlisted index falls through to "NSD".
     */
    private fun prepareDataForServer(index: Int=0) {
        val requestObject = JSONObject()
        requestObject.put("chassisNum","-99")
        requestObject.put("weekNumber","-99")
        requestObject.put("vertical","-99")
        requestObject.put("scoreType","2")
        when (index) {
            1 -> {
                requestObject.put("requestType","OSPEEDING")
            }
            2 -> {
                requestObject.put("requestType","ND")
            }
            3 -> {
                requestObject.put("requestType","OSTOP")
            }
            else -> {
                requestObject.put("requestType","NSD")
            }
        }

        // The request data is nested two levels deep, under "requestData" and then under
        // "request".
        val reObj = JSONObject()
        reObj.put("requestData",requestObject)
        val request = JSONObject()
        request.put("request",reObj)

        postDataToServer(request,index)
    }

    private fun tabSetup() {
        findViewById<RadioButton>(R.id.rbNonStopDrive).isChecked = true
        // Maps each radio id to a request index: rbOverSpeed 1, rbNightDrive 2, rbOverStop 3, and
        // rbNonStopDrive the default 0; unknown ids send nothing.
        findViewById<RadioGroup>(R.id.rgTripIdling).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rbOverSpeed -> {
                    prepareDataForServer(1)
                }
                R.id.rbNightDrive -> {
                    prepareDataForServer(2)
                }
                R.id.rbOverStop -> {
                    prepareDataForServer(3)
                }
                R.id.rbNonStopDrive -> {
                    prepareDataForServer()
                }
                else -> {
                }
            }
        }

    }

    /**
     * Sends the score request with the token, deviceId, secret-key and JSON content-type headers,
     * and shows a non-cancelable progress dialog first. Both callbacks hide the dialog on the main
     * thread. A reply with status true replaces response and redraws everything through
     * manageView. Any other status shows the no_data toast and leaves the previous response and
     * charts in place. A failed request opens the error popup.
     */
    fun postDataToServer(jsonObject: JSONObject,index: Int=0){
        val headers = HashMap<String, String>()
        headers["authorization"] = token
        headers["deviceId"] = deviceId
        headers["secret-key"] = "YOUR_SECRET_KEY"
        headers["Content-Type"] = "application/json"
        ProgressDialogUtils.getInstance().showProgress(this, false)
        disposables.add(Rx2AndroidNetworking.post(MyConstants.ENDPOINT_PROD_SCORE_DETAILS)
            .addHeaders(headers)
            .addJSONObjectBody(jsonObject)
            .build()
            .getObjectObservable(FuelTripIdlingResp::class.java)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ resp: FuelTripIdlingResp ->
                // Start-Success
                ProgressDialogUtils.getInstance().hideProgress()
                println("Success$resp")
                // status is compared with true, so a null status is handled like false.
                if (resp.status==true){
                    this.response= resp
                    manageView()
                }else{
                    Toast.makeText(this, resources.getString(R.string.no_data), Toast.LENGTH_SHORT).show()
                }

            },
                { error: Throwable? ->
                    // Start-Error
                    ProgressDialogUtils.getInstance().hideProgress()
                    openToastMessagePopup(resources.getString(R.string.some_exception_occured))
                }))

    }

    /**
     * The property getter would otherwise compile to getResp() and clash with the function below,
     * so JvmName gives it a different JVM name.
     */
    @get:JvmName("respProp") val resp: FuelTripIdlingResp get() = getResp()
    /**
     * Throws NullPointerException if called before the first successful score reply.
     */
    fun getResp(): FuelTripIdlingResp {
        return this.response!!
    }
    private fun manageView() {

        // Each successful reply replaces the container with a new PilotListFragment2 instance.
        this.supportFragmentManager.beginTransaction()
            .replace(R.id.container, PilotListFragment2())
            .commit()
        // Reads indexes 0 to 2 directly, so the reply needs at least three graphThreshold entries.
        // Each maxValue is cumulative and is turned into a band width. For example, maxValues 40,
        // 70 and 100 give val1=40, val2=30 and val3=30. A band whose entry has an unexpected id
        // keeps its value from the previous reply.
        if (response?.responseObject?.productivityScoreDetailsResponse?.graphThreshold!![0]!!.id ==1){
            val1= response?.responseObject?.productivityScoreDetailsResponse?.graphThreshold!![0]!!.maxValue!!.toFloat()
        }
        if (response?.responseObject?.productivityScoreDetailsResponse?.graphThreshold!![1]!!.id ==2){
            val2= response?.responseObject?.productivityScoreDetailsResponse?.graphThreshold!![1]!!.maxValue!!.toFloat()-val1
        }

        if (response?.responseObject?.productivityScoreDetailsResponse?.graphThreshold!![2]!!.id ==3){
            val3= response?.responseObject?.productivityScoreDetailsResponse?.graphThreshold!![2]!!.maxValue!!.toFloat()-(val1+val2)
        }

        val graphHeader = response?.responseObject?.productivityScoreDetailsResponse?.graphHeader
        findViewById<AppCompatTextView>(R.id.tvRoomPerc).text = graphHeader!!.performancePeriod
        findViewById<AppCompatTextView>(R.id.tvProPiolotCount).text = AppHelperMethod.checkNull(graphHeader!!.proPilots)
        val progressPercent = graphHeader.value!!.toFloat()
        // The value is rounded for display, so 72.6 shows as "73".
        findViewById<AppCompatTextView>(R.id.tvProgress).text = Math.round(AppHelperMethod.checkNull(progressPercent.toString()).toFloat()).toString()
        // Picks a band by cumulative bounds. With widths 40/30/30, a value of 55 falls in the
        // second band and gets getColors index 1, and any value at or below 40, including
        // negatives, gets index 0. A value above the total of 100 resets the bar to 0 and tints it
        // light gray.
        when {
            progressPercent <=val1 -> {
                findViewById<ProgressBar>(R.id.roundedProgress).progress = Math.round(progressPercent).toInt()
                findViewById<ProgressBar>(R.id.roundedProgress).progressTintList = ColorStateList.valueOf(AppHelperMethod.getColors(this)[0])
            }
            progressPercent <= val1 + val2 && progressPercent >val1 -> {
                findViewById<ProgressBar>(R.id.roundedProgress).progress = Math.round(progressPercent).toInt()
                findViewById<ProgressBar>(R.id.roundedProgress).progressTintList = ColorStateList.valueOf(AppHelperMethod.getColors(this)[1])
            }
            progressPercent <= val1 + val2 + val3 && progressPercent >(val1 + val2) -> {
                findViewById<ProgressBar>(R.id.roundedProgress).progress = Math.round(progressPercent).toInt()
                findViewById<ProgressBar>(R.id.roundedProgress).progressTintList = ColorStateList.valueOf(AppHelperMethod.getColors(this)[2])
            }
            else -> {
                findViewById<ProgressBar>(R.id.roundedProgress).progress = 0
                findViewById<ProgressBar>(R.id.roundedProgress).progressTintList = ColorStateList.valueOf(Color.LTGRAY)
            }
        }
        // The stacked bar is drawn before the line chart; the cluster request is sent again after
        // every successful score reply.
        convertParseJson()

        preProcessSineWaveData()
        gettDataToServerFPS()
    }

    /**
     * Band widths, not boundaries: val1 is the first boundary and val1+val2 the second.
     */
    var val1: Float = 0.toFloat()
    var val2: Float = 0.toFloat()
    var val3: Float = 0.toFloat()
    /**
     * Draws the stacked bar only when the threshold list is non-empty.
     */
    private fun convertParseJson() {
        if (response?.responseObject?.productivityScoreDetailsResponse?.graphThreshold?.isNotEmpty()!!){
            initStackGaph()

        }
    }
    /**
     * Configures a static, untouchable bar chart with legend, labels, grid and right axis hidden.
     * The left axis is fixed to 0..100, so bands that add up to 100 fill the full height.
     */
    private fun initStackGaph() {
        barChart1.setTouchEnabled(false);
        barChart1.getDescription().setEnabled(false);

        // if more than 100 entries are displayed in the chart, no values will be
        // drawn
        barChart1.setMaxVisibleValueCount(100);

        // scaling can now only be done on x- and y-axis separately
        barChart1.setPinchZoom(false);


        barChart1.setDrawGridBackground(false);
        barChart1.setDrawBarShadow(false);

        barChart1.setDrawValueAboveBar(false);
        barChart1.setHighlightFullBarEnabled(false);

        val l = barChart1.getLegend()
        l.isEnabled = false

        val leftAxis = barChart1.getAxisLeft();
        leftAxis.setDrawLabels(false)
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(false)

        val rightAxis = barChart1.getAxisRight();
        rightAxis.setDrawLabels(false)
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(false)
        leftAxis.axisMinimum = 0.0f
        leftAxis.axisMaximum = 100.0f

        barChart1.getAxisRight().setEnabled(false);

        val xLabels = barChart1.getXAxis()
        xLabels.position = XAxis.XAxisPosition.BOTTOM

        xLabels.setDrawLabels(false)
        xLabels.setDrawGridLines(false)
        xLabels.axisLineWidth=2f
        setStackData(1,100)
    }

    /**
     * Stacks val1, val2 and val3 as three segments of one entry at x=0. When the chart already has
     * a dataset, as on later replies, the values are replaced in place and the chart is notified,
     * so the colors and labels are kept. Otherwise a new dataset is created whose segment colors
     * use the same getColors order as the progress bar tint.
     */
    private fun setStackData(count: Int=0, range: Int=0) {
        val yVals1 = ArrayList<BarEntry>()
        var index = 0.0f
        yVals1.add(BarEntry(index, floatArrayOf(val1,val2,val3)))
        var set1: BarDataSet
        if (barChart1.getData() != null &&
            (barChart1.getData() as BarData).getDataSetCount() > 0
        ) {
            set1 = (barChart1.getData() as BarData).getDataSetByIndex(0) as BarDataSet
            set1.setValues(yVals1)
            (barChart1.getData() as BarData).notifyDataChanged()
            barChart1.notifyDataSetChanged()
        } else {
            set1 = BarDataSet(yVals1, "")
            set1.setDrawIcons(false)
            set1.setColors(*AppHelperMethod.getColors(this))
            set1.setStackLabels(arrayOf(resources.getString(R.string.green), resources.getString(R.string.yellow), resources.getString(R.string.red)))
            val dataSets = ArrayList<IBarDataSet>()
            dataSets.add(set1)
            val data = BarData(dataSets)
            data.setBarWidth(0.5f)
            // Transparent value text hides the numbers drawn on the segments.
            data.setValueTextColor(Color.TRANSPARENT);

            barChart1.setData(data)
        }

        barChart1.setFitBars(true);
        barChart1.invalidate()
    }
    /**
     * Parallel lists for the line chart: position i holds the y value and the x label of point i.
     */
    var thresValList  = ArrayList<Float>()
    var threshLabelList  = ArrayList<String>()
    /**
     * Pools the graphDetailsBodies of the first three thresholds, sorts them by ascending weekNo
     * and keeps the first four. For example, weeks 12, 10, 11, 13 and 9 keep 9, 10, 11 and 12. If
     * sorting throws, both lists end up empty.
     */
    private fun preProcessSineWaveData() {
        val graphThresholdList = response!!.responseObject!!.productivityScoreDetailsResponse?.graphThreshold
        threshLabelList.clear()
        thresValList.clear()

        findViewById<LineChart>(R.id.sineChart1).invalidate()
        // clear() drops the chart data, so setData takes its create branch and builds a new
        // dataset rather than updating the old one.
        findViewById<LineChart>(R.id.sineChart1).clear()
        val threshLabelList1  = ArrayList<String>()
        val thresValList1  = ArrayList<Float>()
        val graphdetailsList0 = graphThresholdList!![0]?.graphDetailsBodies
        val graphdetailsList1 = graphThresholdList[1]?.graphDetailsBodies
        val graphdetailsList2 = graphThresholdList[2]?.graphDetailsBodies
        var pooledBodies = ArrayList<GraphDetailsBodiesItem?>()
        if (graphdetailsList0 != null) {
            pooledBodies.addAll(graphdetailsList0)
        }
        if (graphdetailsList1 != null) {
            pooledBodies.addAll(graphdetailsList1)
        }
        if (graphdetailsList2 != null) {
            pooledBodies.addAll(graphdetailsList2)
        }
        try {
            val sortedList = pooledBodies.sortedWith(compareBy { it!!.weekNo })

            for (i in 0 until sortedList.size) {
                try {
                    // The label is built before either add, so an item whose label or value
                    // conversion throws is skipped as a whole, and the value and label lists stay
                    // aligned.
                    val label = AppHelperMethod.preProcessXLabel(sortedList[i]!!.performancePeriod!!)
                    thresValList1.add(sortedList[i]!!.value!!.toFloat())
                    threshLabelList1.add(label)
                }catch (ex: Exception){}

            }
        } catch (ex: Exception) {
        }
        this.threshLabelList = ArrayList(threshLabelList1.take(4))
        this.thresValList = ArrayList(thresValList1.take(4))
        initGraph()
    }

    private fun initGraph(index: Int=0) {
        val sineChart1 = findViewById<LineChart>(R.id.sineChart1)
        // Start-Graph
        sineChart1.description.isEnabled = false
        // enable touch gestures
        sineChart1.setTouchEnabled(true)
        // disable scaling and dragging
        sineChart1.dragDecelerationFrictionCoef=.9f
        sineChart1.isDragEnabled = false
        sineChart1.setScaleEnabled(false)
        sineChart1.setDrawGridBackground(false)
        sineChart1.isHighlightPerDragEnabled = true
        sineChart1.getAxisLeft().setDrawLabels(false)
        sineChart1.getAxisRight().setDrawLabels(false)
        // if disabled, scaling can be done on x- and y-axis separately
        sineChart1.setPinchZoom(false)
        // set an alternative background color
        sineChart1.setBackgroundColor(Color.WHITE)
        sineChart1.animateX(1500)

        // Start-XAxis
        val xAxis = sineChart1.getXAxis()
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textSize= 11f
        xAxis.textColor= Color.GRAY
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(true)
        xAxis.axisLineWidth=2f
        xAxis.setDrawLabels(true)
        xAxis.granularity = 1f
        xAxis.isGranularityEnabled = true

        // IndexAxisValueFormatter maps x position i to threshLabelList[i], and granularity 1 keeps
        // labels from repeating between integer positions.
        xAxis.valueFormatter = IndexAxisValueFormatter(threshLabelList.toTypedArray())
        // End-XAxis

        //Start-CustomXAxisRenderer
        sineChart1.setXAxisRenderer(
            CustomXAxisRenderer(
                sineChart1.getViewPortHandler(),
                sineChart1.getXAxis(),
                sineChart1.getTransformer(
                    YAxis.AxisDependency.LEFT
                )
            )
        )
        //End-CustomXAxisRenderer

        sineChart1.setExtraOffsets(0f, 0f,4f, 16f)
        // Padding at both ends keeps the first and last circles from being clipped at the chart
        // edges.
        sineChart1.xAxis.spaceMin = 0.3f
        sineChart1.xAxis.spaceMax = 0.3f

        // Start-yAxis-Left
        val leftAxis = sineChart1.getAxisLeft()
        // White axis text on the white background hides any left-axis labels.
        leftAxis.setTextColor(Color.WHITE)
        leftAxis.setDrawGridLines(false)
        leftAxis.setDrawGridLinesBehindData(true)
        leftAxis.setDrawAxisLine(false)

        leftAxis.enableGridDashedLine(4f, 4f, 0f)   //for background grid line only

        leftAxis.axisMaximum = 100f
        leftAxis.axisMinimum = 0f
        leftAxis.granularity = 1f
        // End-yAxis-Left

        //Start-yAxis-Right
        val rightAxis = sineChart1.getAxisRight()
        rightAxis.setTextColor(Color.WHITE)
        leftAxis.setDrawGridLinesBehindData(true)
        rightAxis.setDrawGridLines(false)
        rightAxis.setDrawAxisLine(false)

        //Start-Dash Line
        rightAxis.enableGridDashedLine(4f, 4f, 0f)
        rightAxis.axisMaximum = 100f
        rightAxis.axisMinimum = 0f
        leftAxis.granularity = 1f
        // End-yAxis-Right

        // Start-LimitLine-Left-yAxis
        val ll3 = LimitLine(val1, "")
        ll3.lineColor= Color.LTGRAY
        ll3.lineWidth= 1f
        ll3.enableDashedLine(4f, 4f, 0f)

        val ll2 =  LimitLine(val1+val2, "")
        ll2.lineColor= Color.LTGRAY
        ll2.lineWidth= 1f
        ll2.enableDashedLine(4f, 4f, 0f)

        // Old limit lines are removed first so they do not pile up across replies.
        leftAxis.removeAllLimitLines()
        leftAxis.addLimitLine(ll3)
        leftAxis.addLimitLine(ll2)
        // End-LimitLine-Left-yAxis

        // End-Graph
        setData()
        // This flips each dataset's mode. A freshly built dataset is linear by default in
        // MPAndroidChart, so after the clear above the line ends up drawn as a cubic Bezier.
        for (set in sineChart1.getData().dataSets)
            (set as LineDataSet).mode = if (set.mode == LineDataSet.Mode.CUBIC_BEZIER)
                LineDataSet.Mode.LINEAR
            else
                LineDataSet.Mode.CUBIC_BEZIER

        // do not forget to refresh the chart
        sineChart1.invalidate()
    }
    /**
     * Turns thresValList into entries with x equal to the list position and y equal to the value,
     * so each x lines up with the label at the same index.
     */
    private fun setData() {
        val sineChart1 = findViewById<LineChart>(R.id.sineChart1)
        val yVals2 = ArrayList<Entry>()
        for (i in thresValList.indices)
        {
            val floatValue = thresValList[i]
            yVals2.add(Entry(i.toFloat(), floatValue.toFloat()))
        }
        var set2: LineDataSet
        if (sineChart1.data != null &&
            (sineChart1.data as LineData).dataSetCount > 0
        ) {
            set2 = (sineChart1.data as LineData).getDataSetByIndex(0) as LineDataSet
            set2.values = yVals2
            (sineChart1.data as LineData).notifyDataChanged()
            sineChart1.notifyDataSetChanged()
        } else {

            set2 = LineDataSet(yVals2, "")

            sineChart1.legend.isEnabled = false
            set2.axisDependency = YAxis.AxisDependency.LEFT
            set2.color = Color.parseColor("#81899C") //line_chart
            set2.setCircleColor(Color.parseColor("#81899C"))
            set2.lineWidth = 2f
            set2.circleHoleRadius = 5f
            set2.circleRadius = 8f
            set2.fillAlpha = 65
            set2.fillColor = ColorTemplate.getHoloBlue()
            set2.highLightColor = resources.getColor(R.color.colorTurquoiseBlue)
            set2.setDrawCircleHole(true)
            set2.circleHoleColor=Color.WHITE

            set2.calcMinMaxY(0f, 100f)
            // MPAndroidChart cycles circle colors by point index, so with four points the fourth
            // is drawn in colorTwilightBlue and the rest in gray.
            set2.setCircleColors(mutableListOf(Color.parseColor("#81899C"), Color.parseColor("#81899C"), Color.parseColor("#81899C"), resources.getColor(R.color.colorTwilightBlue)))

            // create a data object with the data sets
            val data = LineData(set2 as ILineDataSet)
            data.setValueTextColor(Color.parseColor("#083A81"))
            data.setValueTextSize(9f)
            // Values are shown with two decimals, for example 72.456 as "72.46".
            data.setValueFormatter(DefaultValueFormatter(2))

            // set data
            sineChart1.setData(data)
        }

    }
    /**
     * Shows message in a full-screen dialog built from the dialogdate layout, with txt1 hidden.
     * setCancelable(false) blocks back and outside touches, so it closes through txt_go_back.
     */
    fun openToastMessagePopup(message: String)
    {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialogdate)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog.findViewById<AppCompatTextView>(R.id.txt1).visibility = View.GONE
        dialog.findViewById<AppCompatTextView>(R.id.txt).setText(message)

        dialog.findViewById<AppCompatTextView>(R.id.txt_go_back).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Sends a GET to the cluster endpoint with the same headers as the score request. A reply with
     * status true is stored, and the spinner is filled when the first content entry has a
     * non-empty fleetPolicysubSetting list. Any other status shows the overall_failed toast, and a
     * failed request opens the error popup.
     */
    fun gettDataToServerFPS() {
        val headers = HashMap<String, String>()
        headers["authorization"] = token
        headers["deviceId"] = deviceId
        headers["secret-key"] = "YOUR_SECRET_KEY"
        headers["Content-Type"] = "application/json"
        ProgressDialogUtils.getInstance().showProgress(this, false)
        Rx2AndroidNetworking.get(MyConstants.ENDPOINT_CLUSTER)
            .addHeaders(headers)
            .build()
            .getObjectObservable(FleetPolicyServiceResp::class.java)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ resp: FleetPolicyServiceResp ->
                // Start-Success
                ProgressDialogUtils.getInstance().hideProgress()
                println("Success$resp")
                if (resp.status==true){

                    this.responseFPS = resp
                    if (responseFPS!!.responseObject!!.content!!.isNotEmpty()) {
                        if (responseFPS!!.responseObject!!.content!![0]!!.fleetPolicysubSetting!!.size>0) {
                            setDropdownData()
                        }
                    }
                }else{
                    Toast.makeText(this, resources.getString(R.string.overall_failed), Toast.LENGTH_SHORT).show()
                }

            },
                { error: Throwable? ->
                    // Start-Error
                    ProgressDialogUtils.getInstance().hideProgress()
                    openToastMessagePopup(resources.getString(R.string.some_exception_occured))
                })

    }

    /**
     * Builds the items for the second spinner from the first content entry. An aggregateType of
     * "model" (any case) lists clusterId values and "group" lists subgroupName values; any other
     * type gives an empty list. Because of the string concatenation, a null id appears as the text
     * "null".
     */
    private fun setDropdownData() {
        val data = responseFPS!!.responseObject!!.content!![0]!!
        val fleetPolicySubSetting= responseFPS!!.responseObject!!.content!![0]!!.fleetPolicysubSetting!!
        var dropdownList = ArrayList<String>()
        for (i in fleetPolicySubSetting.indices) {
            if (data.aggregateType.equals("model", true)) {
                try {
                    dropdownList.add("" + fleetPolicySubSetting[i]?.clusterId)
                } catch (ex: Exception) {

                }
            } else if (data.aggregateType.equals("group", true)) {
                try {
                    dropdownList.add("" + fleetPolicySubSetting[i]?.subgroupName)

                } catch (ex: Exception) {

                }
            }
        }
        // The new items replace whatever the spinner held from an earlier reply.
        findViewById<PowerSpinnerView>(R.id.spnrVeh2).setItems(dropdownList)
        val spnrVeh2 = findViewById<PowerSpinnerView>(R.id.spnrVeh2)
        spnrVeh2.lifecycleOwner = this
        spnrVeh2.setOnSpinnerItemSelectedListener<String>{
                oldIndex, oldItem, newIndex, newItem ->
        }
    }
}
