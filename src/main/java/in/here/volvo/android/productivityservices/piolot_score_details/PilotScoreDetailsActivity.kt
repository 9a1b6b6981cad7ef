/*
 * Shows a score detail screen for one driver or vehicle. It posts the id from the launching intent
 * to the score-details endpoint and draws the reply in two blocks, each a header with a tinted
 * circular progress, one stacked bar of threshold bands and a line chart of up to four period
 * values. The first block shows the overall details. The second shows fuel or trip details, chosen
 * by the segmented control, and reuses the same views on every switch. A successful reply runs
 * manageView, which fills the first block, calls manageView2 when fuel details exist, and then
 * requests cluster data for the second spinner. The band fields val1, val2 and val3 are shared by
 * every block, so each manage method recomputes them before its bar, limit lines and colour
 * lookups read them.
 */
package `in`.here.volvo.android.productivityservices.piolot_score_details

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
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
import com.github.mikephil.charting.utils.ColorTemplate
import com.rx2androidnetworking.Rx2AndroidNetworking
import com.skydoves.powerspinner.PowerSpinnerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.locale.BaseLocaleWithBaseActivity
import `in`.here.volvo.android.productivityservices.perfom_excel.fps_modal.FleetPolicyServiceResp
import `in`.here.volvo.android.productivityservices.piolot_score_details.modal.GraphDetailsBodiesItem
import `in`.here.volvo.android.productivityservices.piolot_score_details.modal.PilotScoreDetailsResp
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CustomXAxisRenderer
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl

/**
 * The activity holds all state in fields. The network callbacks, the segmented-control listener
 * and the chart builders read and overwrite the same response and band fields, so the order in
 * which the manage methods run decides what each view shows.
 */
class PilotScoreDetailsActivity : BaseLocaleWithBaseActivity() {
    /**
     * Width of the second band: the second threshold's maxValue minus val1. With maxValues 40, 70
     * and 100 it is 30. It is the middle segment of the stacked bar, and val1 + val2 is the upper
     * limit line.
     */
    var val2 = 0f
    /**
     * Id taken from the "pilot_veh_id" extra and sent as driverIdOrChassisNo. It stays null if the
     * extras are missing, and then no request is made.
     */
    var vehId: String? = null
    private lateinit var sineChart1: LineChart
    private lateinit var sineChart2: LineChart
    /**
     * Last reply whose status was true. It stays null until the first success, which is why the
     * tab listener null-checks the whole chain before redrawing.
     */
    var response: PilotScoreDetailsResp? = null
    /**
     * Last successful cluster reply. setDropdownData reads it right after gettDataToServerFPS
     * stores it.
     */
    var responseFPS: FleetPolicyServiceResp? = null
    /**
     * Stored token sent as the authorization header on both requests.
     */
    var token: String = ""
    var deviceId: String = ""
    var mPref: SharedPreferenceUtils? = null
    var countvalue = 0
    lateinit var barChart1: BarChart
    lateinit var barChart2: BarChart
    /**
     * Upper bound of the first band, taken straight from the first threshold's maxValue, for
     * example 40. A header value at or below it gets the first colour.
     */
    var val1 = 0f
    /**
     * Width of the third band: the third maxValue minus val1 + val2. With 40, 70 and 100 it is 30,
     * so the three segments stack up to 100.
     */
    var val3 = 0f

    /**
     * Y values for sineChart1, at most four. Each index matches the label at the same index in
     * threshLabelList, and that index is also the x position of the point.
     */
    var thresValList=ArrayList<Float>()
    var threshLabelList=ArrayList<String>()
    /**
     * Same pair of lists for sineChart2, rebuilt whenever the fuel or trip view is drawn.
     */
    var thresValList2=ArrayList<Float>()
    var threshLabelList2=ArrayList<String>()

    /**
     * Sets a default pilot title before initView. initView may then replace the title with the
     * vehicle one based on the "type" extra.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_piolot_score_details)
        findViewById<AppCompatTextView>(R.id.tvUserName).setText(getString(R.string.pilot_score_detail))
        findViewById<AppCompatImageView>(R.id.ivMenu).setImageResource(R.drawable.ic_arrow_left_white)
        findViewById<ImageView>(R.id.ivNoti1).visibility = View.VISIBLE
        initView()
    }

    /**
     * Reads the token and the decrypted device id first, because both request helpers put them in
     * their headers. It binds the four charts, wires the tabs and the back icon, sends the first
     * request, and sets up the first spinner.
     */
    private fun initView() {
        val mContext: Context = this@PilotScoreDetailsActivity
        mPref = SharedPreferenceUtils(mContext)
        token = mPref!!.getString("token", "")!!
        // The decrypted value is kept as is and sent as the deviceId header. It is never decrypted
        // again.
        deviceId = OurServicesActivity.CryptoAES.decrypt(mPref!!.getString("deviceid", "")!!)
        barChart1 = findViewById(R.id.barChart1)
        barChart2 = findViewById(R.id.barChart2)

        sineChart2 = findViewById(R.id.sineChart2);
        sineChart1 = findViewById(R.id.sineChart1);

        //Setup Tabs
        tabSetup();
        // Without extras, or without a "type" extra, the !! throws. The empty catch then leaves
        // the name unset and the default title from onCreate in place.
        try {
            val name = intent.extras!!.getString("name")
            val type = intent.extras!!.getString("type")
            findViewById<AppCompatTextView>(R.id.tvUserName11).text = name

            // The comparison ignores case, so "vehicle" and "VEHICLE" both pick the vehicle title.
            // Every other value, including null after a caught throw, keeps the pilot title.
            if(type!!.equals("Vehicle",true)){
                findViewById<AppCompatTextView>(R.id.tvUserName).text = resources.getString(R.string.vehicle_score_detail)
            }else{
                findViewById<AppCompatTextView>(R.id.tvUserName).text = resources.getString(R.string.pilot_score_detail)
            }

        } catch (e: java.lang.Exception) {
        }
        // Tapping the menu icon, which onCreate turned into a left arrow, simply goes back.
        findViewById<AppCompatImageView>(R.id.ivMenu).setOnClickListener {
            onBackPressed()
        }

        //get Inputs
        try {
            // vehId must be set before prepareDataForServer, which puts it in the body. Any
            // exception thrown while building or sending the request lands in the catch below and
            // shows the same toast.
            vehId = intent.extras!!.getString("pilot_veh_id")
            prepareDataForServer()
        } catch (e: java.lang.Exception) {
            // The toast says the id is missing, but it is shown for any exception thrown inside
            // this try, not only for missing extras.
            Toast.makeText(mContext, resources.getString(R.string.no_vehId_or_pilotId), Toast.LENGTH_SHORT).show()
        }
        // Starts at the first item. The listener below keeps the second spinner visible only while
        // index 1 is selected.
        findViewById<PowerSpinnerView>(R.id.spnrVeh1).selectItemByIndex(0);
        findViewById<PowerSpinnerView>(R.id.spnrVeh1).lifecycleOwner = this;
        // Only newIndex matters. Choosing index 1 shows spnrVeh2, whose items come from the
        // cluster request, and any other index hides it again.
        findViewById<PowerSpinnerView>(R.id.spnrVeh1).setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
            if(newIndex==1){
                findViewById<PowerSpinnerView>(R.id.spnrVeh2).visibility = View.VISIBLE
            }else{
                findViewById<PowerSpinnerView>(R.id.spnrVeh2).visibility = View.GONE
            }
        }
    }

    /**
     * Builds the request body. The type parameter picks scoreType: 1 gives "1", 2 gives "2", and
     * anything else, including the default 0 used by initView, gives "4".
     */
    private fun prepareDataForServer(type: Int = 0) {
        var requestData =JSONObject();
        // The fields chassisNum, weekNumber and vertical are always sent as the string "-99". Only
        // the id, type and scoreType change between requests.
        requestData.put("chassisNum","-99");
        requestData.put("driverIdOrChassisNo",vehId);
        requestData.put("weekNumber","-99");
        requestData.put("vertical","-99");
        try {
            // This local type lives only inside the try block and shadows the Int parameter there.
            // The when below still reads the parameter.
            val type = intent.extras!!.getString("type")
            // "Vehicle" in any case sends "V". Any other value sends "D". A missing extra throws
            // before either put, so the body then has no type key.
            if(type!!.equals("Vehicle",true)){
                requestData.put("type","V");
            }else{
                requestData.put("type","D");
            }
        } catch (e: java.lang.Exception) {
        }
        // Reads the method's Int parameter, not the intent string read above.
        when(type){
            1->{
                requestData.put("scoreType","1");
            }
            2->{
                requestData.put("scoreType","2");
            }
            else->{
                requestData.put("scoreType","4");
            }
        }

        // The final body nests twice: {"request": {"requestData": {...}}}.
        val request = JSONObject()
        request.put("requestData", requestData)
        val obj = JSONObject()
        obj.put("request", request)
        //hit Api
        postDataToServer(obj,type)
    }

    /**
     * Posts the body and maps the reply to PilotScoreDetailsResp. The request runs on the io
     * scheduler, and both handlers run on the main thread, so they can touch views directly.
     */
    fun postDataToServer(jsonObject: JSONObject, index: Int=0) {
        val headers = HashMap<String, String>()
        headers["authorization"] = token
        headers["deviceId"] = deviceId
        headers["secret-key"] = "<SECRET_KEY>"
        headers["Content-Type"] = "application/json"

        // The progress dialog opens before the request. Both the success handler and the error
        // handler hide it first thing.
        ProgressDialogUtils.getInstance().showProgress(this, false)
        // Under RxJava 2, an exception thrown inside the success lambda, such as a !! failing in
        // manageView, goes to the error lambda. A malformed reply therefore also ends in the
        // exception popup.
        Rx2AndroidNetworking.post(MyConstants.ENDPOINT_PILOT_SCORE_DETAILS)
            .addHeaders(headers)
            .addJSONObjectBody(jsonObject)
            .build()
            .getObjectObservable(PilotScoreDetailsResp::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: PilotScoreDetailsResp? ->
                ProgressDialogUtils.getInstance().hideProgress()
                println("Success$response")
                // A null reply throws here and goes to the error handler. A reply whose status is
                // not true only shows a toast, and the previous response field is kept.
                if (response!!.status == true) {
                    // Must be stored before manageView, which reads the field rather than this
                    // lambda parameter. The tab listener also uses the stored copy later.
                    this.response = response;
                    manageView();
                }else{
                    // empty
                    Toast.makeText(
                        this,
                        resources.getString(R.string.no_data),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }) { t: Throwable? ->
                ProgressDialogUtils.getInstance().hideProgress()
                // Network or parse failures, and exceptions from the success path, show the
                // non-cancelable dialog rather than a toast.
                openToastMessagePopup(
                    resources.getString(
                        R.string.some_exception_occured
                    )
                )
            }
    }

    //manage View
    private fun manageView(){
        // Fills the first block from the overall details. It sets the bands, tints the header
        // progress, draws the bar and line charts, then hands over to the fuel view and the
        // cluster request. It needs at least three threshold entries, because it indexes 0, 1 and
        // 2 directly.
        val response = response!!.responseObject!!.pilotOrDriverDetailsResponse!!.pilotOrOverAllDetails
        // A null or short graphThreshold throws here or at the indexing below, and that ends in
        // the exception popup.
        var graphThreshold = response!!.graphThreshold!!
        var graphHeader = response.graphHeader


        //HeaderView
        if (graphThreshold[0]!!.id == 1) {
            // Each band is set only when the entry's id matches its position: 1, 2 and 3 for
            // indexes 0, 1 and 2. When an id does not match, that field keeps whatever value an
            // earlier block left in it.
            val value = graphThreshold[0]!!.maxValue
            val valFraction = value!!.toFloat()
            val1 = valFraction
        }
        if (graphThreshold[1]!!.id == 2) {
            val value = graphThreshold[1]!!.maxValue
            val valFraction = value!!.toFloat()
            // Turns the cumulative max into a width. If the second maxValue is 70 and val1 is 40,
            // val2 becomes 30.
            val2 = valFraction - val1
        }
        if (graphThreshold[2]!!.id == 3) {
            val value = graphThreshold[2]!!.maxValue
            val valFraction = value!!.toFloat()
            // With maxValues 40, 70 and 100, val3 becomes 100 - (40 + 30) = 30.
            val3 = valFraction - (val1 + val2)
        }

        // The header period text is shown as received.
        findViewById<AppCompatTextView>(R.id.tvRoomPerc).text = graphHeader!!.performancePeriod
        findViewById<AppCompatTextView>(R.id.tvProPiolotCount).text = "${AppHelperMethod.checkNull(graphHeader.proPilots)}"
        // The header value must be present and parse as a number, or the chain fails into the
        // error handler.
        val value=graphHeader!!.value!!.toFloat();
        // The text shows the value rounded to a whole number, for example 72.6 becomes "73".
        findViewById<AppCompatTextView>(R.id.tvProgress).text = "${
            Math.round(AppHelperMethod.checkNull(value.toString()).toFloat())
        }"
        // The value picks a band and the progress takes that band's colour. With bands 40/30/30, a
        // value of 55 is above 40 and at most 70, so it gets colour index 1 and progress 55. A
        // value exactly 40 still gets colour index 0.
        if (value <= val1) {
            findViewById<ProgressBar>(R.id.roundedProgress).progress = Math.round(value)
            findViewById<ProgressBar>(R.id.roundedProgress).setProgressTintList(ColorStateList.valueOf(AppHelperMethod.getColors(this)[0]))
        }else if (value <= (val1 + val2) && value > val1) {
            findViewById<ProgressBar>(R.id.roundedProgress).progress = Math.round(value)
            findViewById<ProgressBar>(R.id.roundedProgress).setProgressTintList(ColorStateList.valueOf(AppHelperMethod.getColors(this)[1]))
        }else if(value <= (val1 + val2 + val3) && value > (val1 + val2)) {
            findViewById<ProgressBar>(R.id.roundedProgress).progress = Math.round(value)
            findViewById<ProgressBar>(R.id.roundedProgress).setProgressTintList(ColorStateList.valueOf(AppHelperMethod.getColors(this)[2]))
        }else{
            // Values above val1 + val2 + val3, for example 101 with bands adding up to 100, show
            // an empty light-gray progress instead of a band colour.
            findViewById<ProgressBar>(R.id.roundedProgress).progress = 0
            findViewById<ProgressBar>(R.id.roundedProgress).setProgressTintList(ColorStateList.valueOf(Color.LTGRAY))
        }

        //Stack Graph
        convertParseJson();
        // Runs after the bands are set, because the line chart draws its limit lines at val1 and
        // val1 + val2.
        preProcessSineWaveData();

        // manageView2 overwrites val1, val2 and val3 with the fuel bands. It must run after the
        // first block's bar and line chart have read the overall bands.
        if (this.response!!.responseObject!!.pilotOrDriverDetailsResponse!!.pilotOrDriverFuelDetails != null) {
            manageView2();
        }

        // Runs last, after every view is filled. It shows its own progress dialog while the
        // cluster list loads.
        gettDataToServerFPS()
    }

    //Stack Graph
    private fun convertParseJson(){
        // The stacked bar is drawn only when the overall thresholds list is non-empty. The band
        // fields it draws were set by manageView just before this call.
        var response = response!!.responseObject!!.pilotOrDriverDetailsResponse!!.pilotOrOverAllDetails;
        var graphThreshold = response!!.graphThreshold!!
        if( graphThreshold.isNotEmpty()){
            initStackGaph();
        }
    }

    /**
     * Sets up barChart1 as a fixed, untouchable gauge. All labels, grid lines and the legend are
     * hidden. The left axis is pinned to 0–100, so bands that add up to 100 fill the bar exactly.
     * Then the single stacked entry is added.
     */
    private fun initStackGaph() {

        barChart1.setTouchEnabled(false)
        barChart1.getDescription().setEnabled(false)
        barChart1.setMaxVisibleValueCount(100)
        barChart1.setPinchZoom(false)
        barChart1.setDrawGridBackground(false)
        barChart1.setDrawBarShadow(false)
        barChart1.setDrawValueAboveBar(false)
        barChart1.setHighlightFullBarEnabled(false)

        barChart1.getLegend().setEnabled(false)

        val left = barChart1.getAxisLeft()
        left.setDrawLabels(false)
        left.setDrawGridLines(false);
        left.setDrawAxisLine(false);

        val rleftt = barChart1.getAxisRight()
        rleftt.setDrawLabels(false)
        rleftt.setDrawGridLines(false);
        rleftt.setDrawAxisLine(false);


       val leftAxis = barChart1.getAxisLeft()
        // Pinning the minimum at 0 makes the first segment start at the baseline instead of at an
        // automatic minimum.
        leftAxis.axisMinimum = 0f // this replaces setStartAtZero(true)
        leftAxis.axisMaximum = 100f

        
       val rightAxis = barChart1.getAxisRight()
        // The right axis is fully disabled after its labels and lines were hidden above, so only
        // the pinned left axis scales the bar.
        rightAxis.setEnabled(false);

        

        val xLabels = barChart1.getXAxis()
        
        xLabels.setPosition(XAxis.XAxisPosition.BOTTOM)
        xLabels.setDrawLabels(false)
        xLabels.setDrawGridLines(false);
        // The bottom axis line stays drawn, 2 px wide, as a base under the bar, even though its
        // labels are off.
        xLabels.setAxisLineWidth(2f)

        // Both arguments are ignored by setStackData. The bar always has one entry built from the
        // current bands.
        setStackData(1,100);
    }
    /**
     * Puts one stacked entry at x = 0 with segments val1, val2 and val3, from bottom to top. If
     * the chart already has a data set, only its values are replaced and its colours are kept;
     * otherwise a styled set is built.
     */
    private fun setStackData(barCount: Int=0,maxVal: Int=0) {

        val values = ArrayList<BarEntry>()
        // With bands 40/30/30, the three segments reach 40, 70 and 100 on the 0–100 axis.
        values.add(BarEntry(0f, floatArrayOf(val1, val2, val3)))

        val set1: BarDataSet

        // barChart1 is never cleared, so on a later call this branch swaps in the new values and
        // notifies both the data and the chart, which makes the chart recompute its bounds.
        if (barChart1.getData() != null &&
            barChart1.getData().getDataSetCount() > 0
        ) {
            set1 = barChart1.getData()!!.getDataSetByIndex(0) as BarDataSet
            set1.setValues(values)
            barChart1.getData().notifyDataChanged()
            barChart1.notifyDataSetChanged()
        } else {
            set1 = BarDataSet(values, "")
            set1.setDrawIcons(false)
            

            val colors = AppHelperMethod.getColors(this)
            // The colours are applied in stack order. Index 0, 1 and 2 of getColors match the
            // tints the header progress and getFilterColor use for the same bands.
            set1.setColors(*colors)
            set1.setStackLabels(arrayOf(resources.getString(R.string.green),resources.getString(R.string.yellow),resources.getString(R.string.red)))

            val dataSets = java.util.ArrayList<IBarDataSet>()
            dataSets.add(set1)

            val data = BarData(dataSets)
            // The bar is half an x unit wide. setFitBars below adds padding so this half-width bar
            // at x = 0 is not clipped.
            data.setBarWidth(0.5f)
            
            // Segment values are drawn in a transparent colour, so no numbers show on the bar even
            // though value drawing stays on.
            data.setValueTextColor(Color.TRANSPARENT)

            barChart1.setData(data)
        }

        // Applied on both branches, then invalidate redraws with the new or updated set.
        barChart1.setFitBars(true)
        barChart1.invalidate()
    }

    /**
     * Collects the detail points from all three overall threshold entries, sorts them by
     * performancePeriod, keeps the first four readable points, and hands them to initGraph. It
     * also indexes thresholds 0, 1 and 2 directly.
     */
    private fun preProcessSineWaveData(){
        var responseObject = response!!.responseObject!!.pilotOrDriverDetailsResponse?.pilotOrOverAllDetails;
        var graphThreshold = responseObject?.graphThreshold
        threshLabelList.clear()
        thresValList.clear()
        // clear() drops the chart's data, so setData never finds an old set and always builds and
        // styles a new one.
        sineChart1.invalidate()
        sineChart1.clear()
        var xLabelsList=ArrayList<String>()
        var thresValListTemp=ArrayList<Float>()

        var graphDetailsBodies1=graphThreshold!![0]?.graphDetailsBodies;
        var graphDetailsBodies2=graphThreshold[1]?.graphDetailsBodies;
        var graphDetailsBodies3=graphThreshold[2]?.graphDetailsBodies;
        var graphDetailsBodies=ArrayList<GraphDetailsBodiesItem?>()
        // A band without detail bodies adds nothing. The merged list may be empty, and then the
        // chart gets no points.
        if(graphDetailsBodies1!=null){
            graphDetailsBodies.addAll(graphDetailsBodies1)
        }
        if(graphDetailsBodies2!=null){
            graphDetailsBodies.addAll(graphDetailsBodies2)
        }
        if(graphDetailsBodies3!=null){
            graphDetailsBodies.addAll(graphDetailsBodies3)
        }
        try {
            //SortWith
            val sortedBodies = graphDetailsBodies.sortedWith(compareBy<GraphDetailsBodiesItem?> { it?.performancePeriod })
            // The sort uses the natural order of performancePeriod, with null keys first. All
            // bands are merged before sorting, so points from different bands interleave by
            // period.
            for (i in sortedBodies.indices) {
                try {
                    // A point with a null value, a null period or a non-numeric value throws
                    // before either add and is skipped. The label list and the value list
                    // therefore stay the same length and aligned.
                    val pointVal = sortedBodies[i]!!.value!!.toFloat()
                    //Top Labels
                    xLabelsList.add(
                        AppHelperMethod.preProcessXLabel(
                            sortedBodies[i]!!.performancePeriod!!
                        )
                    )
                    thresValListTemp.add(pointVal)
                } catch (e: java.lang.Exception) {
                }
            }
        } catch (e: java.lang.Exception) {
        }
        //Shring the data
        try {
            // Keeps the four earliest points after the sort. For six sorted points, indexes 0 to 3
            // are drawn and the last two are dropped. Fewer than four points are kept as they are.
            threshLabelList= ArrayList(xLabelsList.take(4));
            thresValList= ArrayList(thresValListTemp.take(4));
        }catch (e:java.lang.Exception){}
        initGraph();
    }
    /**
     * Styles sineChart1, installs the index-to-label formatter and the custom x renderer, draws
     * dashed gray limit lines at the band boundaries, then adds the data and redraws. The type
     * parameter is not read.
     */
    private fun initGraph(type: Int = 0) {
        sineChart1.getDescription().setEnabled(false)
        // Touch stays on so a tap can highlight a point in the highlight colour set in setData.
        // Dragging, scaling and pinching are all off.
        sineChart1.setTouchEnabled(true)
        sineChart1.setDragDecelerationFrictionCoef(0.9f)
        sineChart1.setDragEnabled(false)
        sineChart1.setScaleEnabled(false);
        sineChart1.setDrawGridBackground(false)
        sineChart1.setHighlightPerDragEnabled(true)
        sineChart1.getAxisLeft().setDrawLabels(false);
        sineChart1.getAxisRight().setDrawLabels(false);

        sineChart1.setPinchZoom(false)
        sineChart1.setBackgroundColor(Color.WHITE)
        // The line is revealed from left to right over 1500 ms each time the chart is drawn.
        sineChart1.animateX(1500)

        val xAxis = sineChart1.getXAxis()
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setTextSize(11f)
        xAxis.setTextColor(Color.GRAY)
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(true);
        xAxis.setAxisLineWidth(2f);
        xAxis.setDrawLabels(true); //False will make label blank

        // A granularity of 1 keeps the axis on whole indexes, so every label lines up with one
        // point's x position.
        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(1f);


        // Index i on the x axis shows threshLabelList[i]. An index outside the list gets an empty
        // label from this library formatter.
        xAxis.valueFormatter = IndexAxisValueFormatter(
            threshLabelList.toTypedArray()
        )

        val vph = sineChart1.getViewPortHandler()
        val xaxis = sineChart1.getXAxis()
        val left = sineChart1.getTransformer(YAxis.AxisDependency.LEFT)
        val  renderer = CustomXAxisRenderer(vph, xaxis, left)
        sineChart1.setXAxisRenderer(renderer)

        sineChart1.setExtraOffsets( 0f, 0f, 4f, 16f )
        // The 0.3 padding on both ends of the x range keeps the first and last circles, with their
        // 8-unit radius, inside the plot.
        sineChart1.getXAxis().setSpaceMin(0.3f);
        sineChart1.getXAxis().setSpaceMax(0.3f);
        



        val leftAxis = sineChart1.getAxisLeft()
        leftAxis.setTextColor(Color.WHITE)
        leftAxis.setDrawGridLines(false)
        leftAxis.setDrawGridLinesBehindData(true)
        leftAxis.enableGridDashedLine(4f, 4f,0f)
        leftAxis.setDrawAxisLine(false)
        // Fixed 0–100 range, the same scale as the stacked bar, so the dashed limit lines line up
        // with the band boundaries.
        leftAxis.axisMaxValue = 100f
        leftAxis.axisMinValue = 0f

        leftAxis.setGranularity(1f);

        val rightAxis = sineChart1.getAxisRight()
        rightAxis.setTextColor(Color.WHITE)
        leftAxis.setDrawGridLinesBehindData(true)
        rightAxis.setDrawGridLines(false)
        rightAxis.setDrawAxisLine(false)
        rightAxis.enableGridDashedLine(4f, 4f,0f)
        // Controlling right side of y axis
        rightAxis.axisMaxValue = 100f
        rightAxis.axisMinValue = 0f
        leftAxis.setGranularity(1f);


        
        // The lower dashed line sits at val1 and the upper one at val1 + val2. With bands 40/30/30
        // they are drawn at 40 and 70.
        val limitLine2=LimitLine(val1, "");
        limitLine2.lineColor= Color.LTGRAY
        limitLine2.lineWidth= 1f
        limitLine2.enableDashedLine(4f, 4f, 0f);

        val limitLine1=LimitLine(val1+val2, "");
        limitLine1.lineColor= Color.LTGRAY
        limitLine1.lineWidth= 1f
        limitLine1.enableDashedLine(4f, 4f, 0f);
            
        
        // Both lines go on the left axis, which the data set depends on, so they share the points'
        // scale.
        leftAxis.addLimitLine(limitLine2);
        leftAxis.addLimitLine(limitLine1);
        

        // add data
        setData();

        // toggle the line mode of every data set
        for (set in sineChart1.getData().getDataSets()) {
            // The chart was cleared before setData, so this always flips a freshly built set away
            // from its starting mode. It does not alternate between calls.
            val set1 = set as LineDataSet
            set1.setMode(if (set1.mode == LineDataSet.Mode.CUBIC_BEZIER) LineDataSet.Mode.LINEAR else LineDataSet.Mode.CUBIC_BEZIER)
        }
        sineChart1.invalidate()

    }
    /**
     * Turns thresValList into entries at x = 0, 1, 2 and so on. It either updates the chart's
     * existing set or builds a styled set and attaches it as new chart data.
     */
    private fun setData() {
        val values = ArrayList<Entry>()
        for (l in 0 until thresValList.size) {
            // The x value is the list index, which is also the key the IndexAxisValueFormatter
            // uses to find the label.
            val xVal = l
            val yVal = thresValList[l]
            values.add(Entry(xVal.toFloat(), yVal))
        }
        val set1: LineDataSet
        // The early return skips all styling below. This only happens when the chart still holds a
        // data set from an earlier call.
        if (sineChart1.getData() != null) {
            if (sineChart1.getData()!!.getDataSetCount() > 0) {
                set1 = sineChart1.getData()!!.getDataSetByIndex(0) as LineDataSet
                set1.values = values
                sineChart1.getData()!!.notifyDataChanged()
                sineChart1.notifyDataSetChanged()
                return
            }
        }

        set1 = LineDataSet(values,"")
        sineChart1.getLegend().setEnabled(false);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT)
        val dataSetColor =Color.parseColor("#81899C")
        set1.setColor(dataSetColor)
        set1.setCircleColor(dataSetColor)
        set1.setLineWidth(2f)
        // A hole of radius 5 inside a circle of radius 8, with the hole colour white below, draws
        // each point as a ring.
        set1.setCircleHoleRadius(5f)
        set1.setCircleRadius(8f)
        set1.setFillAlpha(65)
        set1.setFillColor(ColorTemplate.getHoloBlue())
        set1.setHighLightColor(resources.getColor(R.color.colorTurquoiseBlue))
        set1.setDrawCircleHole(true);
        set1.setCircleHoleColor(Color.WHITE)
        set1.calcMinMaxY(0f, 100f)

        // Points take these colours by index, so with up to four points only the fourth gets the
        // distinct twilight-blue colour. The first three get the line colour.
        set1.setCircleColors(mutableListOf(
            Color.parseColor("#81899C"),
            Color.parseColor("#81899C"),
            Color.parseColor("#81899C"),
            resources.getColor(R.color.colorTwilightBlue))
        )

        // create a data object with the data sets
        val data = LineData(set1)

        data.setValueTextColor(Color.parseColor("#083A81"))
        data.setValueTextSize(9f)
        // Values over the points are printed with two decimals, for example 72.5 shows as 72.50.
        data.setValueFormatter(DefaultValueFormatter(2));

        // set data
        sineChart1.setData(data)
    }

    //manage View 2
    private fun manageView2(){
        // Redraws the shared second block from the fuel details. It clears the old line chart,
        // recomputes the three bands from the fuel thresholds, tints the second progress, then
        // refreshes the bar, the footer rows and the line chart. It is reached from manageView and
        // from segment 0 of the tab control.
        try {
            threshLabelList2.clear()
            sineChart2.clear();
            sineChart2.invalidate()
        }catch (e:Exception){
            Log.e("Graph", "#Error : " + e, e)
        }
        // Callers check that the fuel details are non-null before calling. This !! only fails if
        // that check is removed.
        val fuelResponse=  response!!.responseObject!!.pilotOrDriverDetailsResponse!!.pilotOrDriverFuelDetails!!
        val graphThreshold=fuelResponse!!.graphThreshold!!
        val graphHeader=fuelResponse!!.graphHeader
        //HeaderView
        if (graphThreshold[0]!!.id == 1) {
            // Same id-matched band rule as manageView. From here on, val1, val2 and val3 hold the
            // fuel bands until another manage method runs.
            val value = graphThreshold[0]!!.maxValue
            val valFraction= value!!.toFloat()
            val1 =valFraction
        }
        if (graphThreshold[1]!!.id == 2) {
            val value = graphThreshold[1]!!.maxValue
            val valFraction= value!!.toFloat()
            val2 =valFraction - val1
        }
        if (graphThreshold[2]!!.id == 3) {
            val value = graphThreshold[2]!!.maxValue
            val valFraction= value!!.toFloat()
            val3 =valFraction - (val1 + val2)
        }

        findViewById<AppCompatTextView>(R.id.tvRoomPerc2).text = graphHeader!!.performancePeriod
        // The pro-pilot count is shown as received from the fuel header, without the null check
        // the first block uses.
        findViewById<AppCompatTextView>(R.id.tvProPiolotCount2).text = graphHeader.proPilots
        val value=graphHeader!!.value!!.toFloat();
        findViewById<AppCompatTextView>(R.id.tvProgress2).text = "${
            Math.round(AppHelperMethod.checkNull(value.toString()).toFloat())
        }"
        // Same banding as the first block, using the fuel bands and the second progress bar. For
        // example, 55 with bands 40/30/30 gets colour index 1.
        if (value <= val1) {
            findViewById<ProgressBar>(R.id.roundedProgress2).progress = ( Math.round(value))
            findViewById<ProgressBar>(R.id.roundedProgress2).setProgressTintList(ColorStateList.valueOf(AppHelperMethod.getColors(this)[0]))
        }else if (value <= (val1 + val2) && value > val1) {
            findViewById<ProgressBar>(R.id.roundedProgress2).progress = ( Math.round(value))
            findViewById<ProgressBar>(R.id.roundedProgress2).setProgressTintList(ColorStateList.valueOf(AppHelperMethod.getColors(this)[1]))
        }else if(value <= (val1 + val2 + val3) && value > (val1 + val2)) {
            findViewById<ProgressBar>(R.id.roundedProgress2).progress = ( Math.round(value))
            findViewById<ProgressBar>(R.id.roundedProgress2).setProgressTintList(ColorStateList.valueOf(AppHelperMethod.getColors(this)[2]))
        }else{
            findViewById<ProgressBar>(R.id.roundedProgress2).progress = 0
            findViewById<ProgressBar>(R.id.roundedProgress2).setProgressTintList(ColorStateList.valueOf(Color.LTGRAY))
        }

        //Stack Graph
        convertParseJson2();

        // Runs after the bands are set, so the line chart's limit lines use the fuel boundaries.
        preProcessSineWaveData2();
    }

    /**
     * Trip counterpart of manageView2. It draws into the same second-block views, including
     * tvRoomPerc2, roundedProgress2, barChart2 and sineChart2, so whichever of the two ran last
     * decides what is shown. The tab listener calls it for segment 1 only when trip details exist.
     */
    private fun manageView3(){

        try {
            threshLabelList2.clear()
            // clearValues empties the data sets before clear drops the data entirely.
            // preProcessSineWaveData3 clears again before rebuilding.
            sineChart2.clearValues()
            sineChart2.clear();
            sineChart2.invalidate()
        }catch (e:Exception){
            Log.e("Graph", "#Error : " + e, e)
        }

        // Callers check that the trip details are non-null before calling.
        val tripRes=  response!!.responseObject!!.pilotOrDriverDetailsResponse!!.pilotOrDriverTripDetails!!
        val graphThreshold=tripRes!!.graphThreshold!!
        val graphHeader=tripRes!!.graphHeader
        //HeaderView
        if (graphThreshold[0]!!.id == 1) {
            // Overwrites the shared bands with the trip thresholds, using the same id-matched rule
            // and the same cumulative-to-width step as the other blocks.
            val value = graphThreshold[0]!!.maxValue
            val valFraction= value!!.toFloat()
            val1 =valFraction
        }
        if (graphThreshold[1]!!.id == 2) {
            val value = graphThreshold[1]!!.maxValue
            val valFraction= value!!.toFloat()
            val2 =valFraction - val1
        }
        if (graphThreshold[2]!!.id == 3) {
            val value = graphThreshold[2]!!.maxValue
            val valFraction= value!!.toFloat()
            val3 =valFraction - (val1 + val2)
        }

        // The period and pro-pilot fields are written as received from the trip header.
        findViewById<AppCompatTextView>(R.id.tvRoomPerc2).text = graphHeader!!.performancePeriod
        findViewById<AppCompatTextView>(R.id.tvProPiolotCount2).text = graphHeader.proPilots
        val value=graphHeader!!.value!!.toFloat();
        findViewById<AppCompatTextView>(R.id.tvProgress2).text = "${
            Math.round(AppHelperMethod.checkNull(value.toString()).toFloat())
        }"
        // Same three-way banding on roundedProgress2. Values above the trip bands' total show an
        // empty light-gray progress.
        if (value <= val1) {
            findViewById<ProgressBar>(R.id.roundedProgress2).progress = ( Math.round(value))
            findViewById<ProgressBar>(R.id.roundedProgress2).setProgressTintList(ColorStateList.valueOf(AppHelperMethod.getColors(this)[0]))
        }else if (value <= (val1 + val2) && value > val1) {
            findViewById<ProgressBar>(R.id.roundedProgress2).progress = ( Math.round(value))
            findViewById<ProgressBar>(R.id.roundedProgress2).setProgressTintList(ColorStateList.valueOf(AppHelperMethod.getColors(this)[1]))
        }else if(value <= (val1 + val2 + val3) && value > (val1 + val2)) {
            findViewById<ProgressBar>(R.id.roundedProgress2).progress = ( Math.round(value))
            findViewById<ProgressBar>(R.id.roundedProgress2).setProgressTintList(ColorStateList.valueOf(AppHelperMethod.getColors(this)[2]))
        }else{
            findViewById<ProgressBar>(R.id.roundedProgress2).progress = 0
            findViewById<ProgressBar>(R.id.roundedProgress2).setProgressTintList(ColorStateList.valueOf(Color.LTGRAY))
        }

        //Stack Graph
        convertParseJson3();

        // Must follow the band update, because initGraph2 draws its limit lines from val1 and val1
        // + val2.
        preProcessSineWaveData3();
    }
    /**
     * Redraws barChart2 with the fuel bands, then fills the four footer rows with fuel scores and
     * their changes. It relabels the rows with fuel names and sets an arrow for each change.
     */
    private fun convertParseJson2(){
        var response = response!!.responseObject!!.pilotOrDriverDetailsResponse!!.pilotOrDriverFuelDetails!!;
        var graphThreshold = response!!.graphThreshold!!
        if( graphThreshold.isNotEmpty()){
            // Both the fuel and the trip paths use initStackGaph2, so barChart2 always shows the
            // bands most recently set.
            initStackGaph2();
        }
        //TOp Data
        val graphHeader=response!!.graphHeader
        val graphFooter=response!!.graphFooter
        // Each footer score and change goes through checkNull before it is shown, so a missing
        // footer or field is handled by that helper rather than written as null.
        val cruiseScore=AppHelperMethod.checkNull(graphFooter?.cruiseScore);
        val cruiseScoreChange= AppHelperMethod.checkNull(graphFooter?.cruiseScoreChange)
        val idlingScore=AppHelperMethod.checkNull(graphFooter?.idlingScore);
        val idlingScoreChange= AppHelperMethod.checkNull(graphFooter?.idlingScoreChange)
        val harshAccelaration=AppHelperMethod.checkNull(graphFooter?.harshAccelaration);
        val harsAccelartionChange= AppHelperMethod.checkNull(graphFooter?.harsAccelartionChange)
        val harshBreaking=AppHelperMethod.checkNull(graphFooter?.harshBreaking);
        val harshBreakingchange= AppHelperMethod.checkNull(graphFooter?.harshBreakingChange)


        //Bind DAta
        val valueFFO= graphHeader!!.value!!.toFloat();
        // The change views get a trailing "%", for example a change of 5 reads "5%".
        findViewById<AppCompatTextView>(R.id.tvCSVal).text = "${cruiseScore}"
        findViewById<AppCompatTextView>(R.id.tvCSValChange).text = "${cruiseScoreChange}%"
        findViewById<AppCompatTextView>(R.id.tvISVal).text = "${idlingScore}"
        findViewById<AppCompatTextView>(R.id.tvISValChange).text = "${idlingScoreChange}%"
        findViewById<AppCompatTextView>(R.id.tvHAVal).text = "${harshAccelaration}"
        findViewById<AppCompatTextView>(R.id.tvHAValChange).text = "${harsAccelartionChange}%"
        findViewById<AppCompatTextView>(R.id.tvHBVal).text = "${harshBreaking}"
        findViewById<AppCompatTextView>(R.id.tvHBValChange).text = "${harshBreakingchange}%"


        // All eight footer views take the colour of the header value's band, not each row's own
        // value. The value is rounded first, so 40.4 becomes 40 and falls in the first band, while
        // 40.6 becomes 41 and falls in the second.
        findViewById<AppCompatTextView>(R.id.tvCSVal).setTextColor(getFilterColor(Math.round(valueFFO)));
        findViewById<AppCompatTextView>(R.id.tvCSValChange).setTextColor(getFilterColor(Math.round(valueFFO)));
        findViewById<AppCompatTextView>(R.id.tvISVal).setTextColor(getFilterColor(Math.round(valueFFO)));
        findViewById<AppCompatTextView>(R.id.tvISValChange).setTextColor(getFilterColor(Math.round(valueFFO)));
        findViewById<AppCompatTextView>(R.id.tvHAVal).setTextColor(getFilterColor(Math.round(valueFFO)));
        findViewById<AppCompatTextView>(R.id.tvHAValChange).setTextColor(getFilterColor(Math.round(valueFFO)));
        findViewById<AppCompatTextView>(R.id.tvHBVal).setTextColor(getFilterColor(Math.round(valueFFO)));
        findViewById<AppCompatTextView>(R.id.tvHBValChange).setTextColor(getFilterColor(Math.round(valueFFO)));

        // set TxtName name
        findViewById<AppCompatTextView>(R.id.tvSBName1).setText(resources.getString(R.string.cruise_score));
        // The row name views are reused by the trip view, so every redraw sets the names again.
        findViewById<AppCompatTextView>(R.id.tvSBName2).setText(resources.getString(R.string.idling_score));
        findViewById<AppCompatTextView>(R.id.tvSBName3).setText(resources.getString(R.string.harsh_acc));
        findViewById<AppCompatTextView>(R.id.tvSBName4).setText(resources.getString(R.string.harsh_braking));

        // seIt BitMap
        findViewById<AppCompatImageView>(R.id.ivCruiseScore).setImageBitmap(getFilterImg(cruiseScoreChange.toInt()));
        // The arrow follows the sign of each change: up for a positive change, down for a negative
        // one, and a blank bitmap for zero.
        findViewById<AppCompatImageView>(R.id.ivIdleScore).setImageBitmap(getFilterImg(idlingScoreChange.toInt()));
        findViewById<AppCompatImageView>(R.id.ivHarshAcc).setImageBitmap(getFilterImg(harsAccelartionChange.toInt()));
        findViewById<AppCompatImageView>(R.id.ivHarshBreak).setImageBitmap(getFilterImg(harshBreakingchange.toInt()));
    }

    /**
     * Trip counterpart of convertParseJson2. The same four footer rows and their IDs show non-stop
     * driving, over-speeding, night driving and over-stoppage, with the trip row names set again
     * each time.
     */
    private fun convertParseJson3(){
        var response = response!!.responseObject!!.pilotOrDriverDetailsResponse!!.pilotOrDriverTripDetails!!;
        var graphThreshold = response!!.graphThreshold!!
        if( graphThreshold.isNotEmpty()){
            initStackGaph2();
        }
        //TOp Data
        val graphHeader=response!!.graphHeader
        val graphFooter=response!!.graphFooter
        val nonStopDrivingScore=AppHelperMethod.checkNull(graphFooter?.nonStopDrivingScore);
        val nonStopDrivingScoreChange=AppHelperMethod.checkNull(graphFooter?.nonStopDrivingScoreChange)
        val overSpeedingScore=AppHelperMethod.checkNull(graphFooter?.overSpeedingScore);
        val overSpeedingScoreChange=AppHelperMethod.checkNull(graphFooter?.overSpeedingScoreChange)
        val nightDrivingScore=AppHelperMethod.checkNull(graphFooter?.nightDrivingScore);
        val nightDrivingScoreChange=AppHelperMethod.checkNull(graphFooter?.nightDrivingScoreChange)
        val overstopage=AppHelperMethod.checkNull(graphFooter?.overStoppage);
        val overstopageChange=AppHelperMethod.checkNull(graphFooter?.overStopageChange)


        //Bind DAta
        val valueFFO= graphHeader!!.value!!.toFloat();
        // tvCSVal and the other footer IDs are written with trip values here, so switching tabs
        // fully replaces the fuel text.
        findViewById<AppCompatTextView>(R.id.tvCSVal).text = "${nonStopDrivingScore}"
        findViewById<AppCompatTextView>(R.id.tvCSValChange).text = "${nonStopDrivingScoreChange}%"
        findViewById<AppCompatTextView>(R.id.tvISVal).text = "${overSpeedingScore}"
        findViewById<AppCompatTextView>(R.id.tvISValChange).text = "${overSpeedingScoreChange}%"
        findViewById<AppCompatTextView>(R.id.tvHAVal).text = "${nightDrivingScore}"
        findViewById<AppCompatTextView>(R.id.tvHAValChange).text = "${nightDrivingScoreChange}%"
        findViewById<AppCompatTextView>(R.id.tvHBVal).text = "${overstopage}"
        findViewById<AppCompatTextView>(R.id.tvHBValChange).text = "${overstopageChange}%"


        // Same rule as the fuel view: every row uses the band colour of the rounded trip header
        // value.
        findViewById<AppCompatTextView>(R.id.tvCSVal).setTextColor(getFilterColor(Math.round(valueFFO)));
        findViewById<AppCompatTextView>(R.id.tvCSValChange).setTextColor(getFilterColor(Math.round(valueFFO)));
        findViewById<AppCompatTextView>(R.id.tvISVal).setTextColor(getFilterColor(Math.round(valueFFO)));
        findViewById<AppCompatTextView>(R.id.tvISValChange).setTextColor(getFilterColor(Math.round(valueFFO)));
        findViewById<AppCompatTextView>(R.id.tvHAVal).setTextColor(getFilterColor(Math.round(valueFFO)));
        findViewById<AppCompatTextView>(R.id.tvHAValChange).setTextColor(getFilterColor(Math.round(valueFFO)));
        findViewById<AppCompatTextView>(R.id.tvHBVal).setTextColor(getFilterColor(Math.round(valueFFO)));
        findViewById<AppCompatTextView>(R.id.tvHBValChange).setTextColor(getFilterColor(Math.round(valueFFO)));

        // set TxtName name
        findViewById<AppCompatTextView>(R.id.tvSBName1).setText(resources.getString(R.string.non_stop_drive));
        // Each name is set on every redraw because the fuel view writes different names into the
        // same views.
        findViewById<AppCompatTextView>(R.id.tvSBName2).setText(resources.getString(R.string.over_speed));
        findViewById<AppCompatTextView>(R.id.tvSBName3).setText(resources.getString(R.string.night_drive));
        findViewById<AppCompatTextView>(R.id.tvSBName4).setText(resources.getString(R.string.over_stop));

        // seIt BitMap
        findViewById<AppCompatImageView>(R.id.ivCruiseScore).setImageBitmap(getFilterImg(nonStopDrivingScoreChange.toInt()));
        // Each arrow follows the sign of the trip change on the same row.
        findViewById<AppCompatImageView>(R.id.ivIdleScore).setImageBitmap(getFilterImg(overSpeedingScoreChange.toInt()));
        findViewById<AppCompatImageView>(R.id.ivHarshAcc).setImageBitmap(getFilterImg(nightDrivingScoreChange.toInt()));
        findViewById<AppCompatImageView>(R.id.ivHarshBreak).setImageBitmap(getFilterImg(overstopageChange.toInt()));
    }


    /**
     * Same merge, sort and trim as preProcessSineWaveData, but over the fuel thresholds. The
     * result goes into the second list pair, and then initGraph2 runs.
     */
    private fun preProcessSineWaveData2(){
        var responseObject = response!!.responseObject!!.pilotOrDriverDetailsResponse!!.pilotOrDriverFuelDetails;
        var graphThreshold = responseObject?.graphThreshold
        threshLabelList2.clear()
        thresValList2.clear()
        // Clearing drops the data of sineChart2, so setData2 rebuilds the set instead of updating
        // one left by the trip view.
        sineChart2.invalidate()
        sineChart2.clear()
        var xLabelsList=ArrayList<String>()
        var thresValListTemp=ArrayList<Float>()

        // Like the overall version, this indexes thresholds 0, 1 and 2 directly and skips a band
        // whose bodies are null.
        var graphDetailsBodies1=graphThreshold!![0]?.graphDetailsBodies;
        var graphDetailsBodies2=graphThreshold[1]?.graphDetailsBodies;
        var graphDetailsBodies3=graphThreshold[2]?.graphDetailsBodies;
        var graphDetailsBodies=ArrayList<GraphDetailsBodiesItem?>()
        if(graphDetailsBodies1!=null){
            graphDetailsBodies.addAll(graphDetailsBodies1)
        }
        if(graphDetailsBodies2!=null){
            graphDetailsBodies.addAll(graphDetailsBodies2)
        }
        if(graphDetailsBodies3!=null){
            graphDetailsBodies.addAll(graphDetailsBodies3)
        }
        try {
            //SortWith
            val sortedBodies = graphDetailsBodies.sortedWith(compareBy<GraphDetailsBodiesItem?> { it?.performancePeriod })
            for (i in sortedBodies.indices) {
                try {
                    // A bad point is skipped as one unit, so labels and values stay index-aligned.
                    val pointVal = sortedBodies[i]!!.value!!.toFloat()
                    //Top Labels
                    xLabelsList.add(
                        AppHelperMethod.preProcessXLabel(
                            sortedBodies[i]!!.performancePeriod!!
                        )
                    )
                    thresValListTemp.add(pointVal)
                } catch (e: java.lang.Exception) {
                }
            }
        } catch (e: java.lang.Exception) {
        }
        //Shring the data
        try {
            // Keeps the four earliest fuel points after the sort.
            threshLabelList2= ArrayList(xLabelsList.take(4));
            thresValList2= ArrayList(thresValListTemp.take(4));
        }catch (e:java.lang.Exception){}
        initGraph2();
    }
    /**
     * Trip version of the same merge, sort and trim. It fills the same second list pair and
     * sineChart2, so it replaces whatever the fuel view drew there.
     */
    private fun preProcessSineWaveData3(){
        var responseObject = response!!.responseObject!!.pilotOrDriverDetailsResponse!!.pilotOrDriverTripDetails;
        var graphThreshold = responseObject?.graphThreshold
        threshLabelList2.clear()
        thresValList2.clear()
        sineChart2.invalidate()
        sineChart2.clear()
        var xLabelsList=ArrayList<String>()
        var thresValListTemp=ArrayList<Float>()

        // The trip thresholds must have at least three entries for this indexing.
        var graphDetailsBodies1=graphThreshold!![0]?.graphDetailsBodies;
        var graphDetailsBodies2=graphThreshold[1]?.graphDetailsBodies;
        var graphDetailsBodies3=graphThreshold[2]?.graphDetailsBodies;
        var graphDetailsBodies=ArrayList<GraphDetailsBodiesItem?>()
        if(graphDetailsBodies1!=null){
            graphDetailsBodies.addAll(graphDetailsBodies1)
        }
        if(graphDetailsBodies2!=null){
            graphDetailsBodies.addAll(graphDetailsBodies2)
        }
        if(graphDetailsBodies3!=null){
            graphDetailsBodies.addAll(graphDetailsBodies3)
        }
        try {
            //SortWith
            val sortedBodies = graphDetailsBodies.sortedWith(compareBy<GraphDetailsBodiesItem?> { it?.performancePeriod })
            for (i in sortedBodies.indices) {
                try {
                    // Non-numeric or missing trip values are skipped, and the lists stay aligned.
                    val pointVal = sortedBodies[i]!!.value!!.toFloat()
                    //Top Labels
                    xLabelsList.add(
                        AppHelperMethod.preProcessXLabel(
                            sortedBodies[i]!!.performancePeriod!!
                        )
                    )
                    thresValListTemp.add(pointVal)
                } catch (e: java.lang.Exception) {
                }
            }
        } catch (e: java.lang.Exception) {
        }
        //Shring the data
        try {
            // The first four trip points after sorting are drawn.
            threshLabelList2= ArrayList(xLabelsList.take(4));
            thresValList2= ArrayList(thresValListTemp.take(4));
        }catch (e:java.lang.Exception){}
        initGraph2();
    }

    /**
     * Same fixed 0–100 gauge setup as initStackGaph, applied to barChart2 for both the fuel and
     * the trip view. The chart is never cleared, so redraws go through the update branch of
     * setStackData2.
     */
    private fun initStackGaph2() {

        barChart2.setTouchEnabled(false)
        barChart2.getDescription().setEnabled(false)
        barChart2.setMaxVisibleValueCount(100)
        barChart2.setPinchZoom(false)
        barChart2.setDrawGridBackground(false)
        barChart2.setDrawBarShadow(false)
        barChart2.setDrawValueAboveBar(false)
        barChart2.setHighlightFullBarEnabled(false)

        barChart2.getLegend().setEnabled(false)

        val left = barChart2.getAxisLeft()
        left.setDrawLabels(false)
        left.setDrawGridLines(false);
        left.setDrawAxisLine(false);

        val rleftt = barChart2.getAxisRight()
        rleftt.setDrawLabels(false)
        rleftt.setDrawGridLines(false);
        rleftt.setDrawAxisLine(false);


        val leftAxis = barChart2.getAxisLeft()
        leftAxis.axisMinimum = 0f // this replaces setStartAtZero(true)
        // A 0–100 range keeps the bars of the second block on the same scale as the first block.
        leftAxis.axisMaximum = 100f


        val rightAxis = barChart2.getAxisRight()
        rightAxis.setEnabled(false);



        val xLabels = barChart2.getXAxis()

        xLabels.setPosition(XAxis.XAxisPosition.BOTTOM)
        xLabels.setDrawLabels(false)
        xLabels.setDrawGridLines(false);
        xLabels.setAxisLineWidth(2f)

        // Both arguments are ignored. The bar is always built from the current bands.
        setStackData2(1,100);
    }
    /**
     * Builds or updates the single stacked entry of barChart2 from the current bands. After a tab
     * switch, the fuel or trip bands replace the old values in place and the colours are kept.
     */
    private fun setStackData2(barCount: Int=0,maxVal: Int=0) {

        val values = ArrayList<BarEntry>()
        values.add(BarEntry(0f, floatArrayOf(val1, val2, val3)))

        val set1: BarDataSet

        // After the first draw, this branch runs on every switch and only swaps the values and
        // notifies the chart.
        if (barChart2.getData() != null &&
            barChart2.getData().getDataSetCount() > 0
        ) {
            set1 = barChart2.getData()!!.getDataSetByIndex(0) as BarDataSet
            set1.setValues(values)
            barChart2.getData().notifyDataChanged()
            barChart2.notifyDataSetChanged()
        } else {
            set1 = BarDataSet(values, "")
            set1.setDrawIcons(false)


            val colors = AppHelperMethod.getColors(this)
            set1.setColors(*colors)
            // Stack labels follow the same order as the colours and the band fields.
            set1.setStackLabels(arrayOf(resources.getString(R.string.green),resources.getString(R.string.yellow),resources.getString(R.string.red)))

            val dataSets = java.util.ArrayList<IBarDataSet>()
            dataSets.add(set1)

            val data = BarData(dataSets)
            data.setBarWidth(0.5f)

            data.setValueTextColor(Color.TRANSPARENT)

            barChart2.setData(data)
        }

        barChart2.setFitBars(true)
        barChart2.invalidate()
    }
    /**
     * Same styling as initGraph, for sineChart2. It can run many times as the tabs switch, so it
     * clears old limit lines before adding the new ones. The type parameter is not read.
     */
    private fun initGraph2(type: Int = 0) {
        sineChart2.getDescription().setEnabled(false)
        sineChart2.setTouchEnabled(true)
        sineChart2.setDragDecelerationFrictionCoef(0.9f)
        sineChart2.setDragEnabled(false)
        sineChart2.setScaleEnabled(false);
        sineChart2.setDrawGridBackground(false)
        sineChart2.setHighlightPerDragEnabled(true)
        sineChart2.getAxisLeft().setDrawLabels(false);
        sineChart2.getAxisRight().setDrawLabels(false);

        sineChart2.setPinchZoom(false)
        sineChart2.setBackgroundColor(Color.WHITE)
        sineChart2.animateX(1500)

        val xAxis = sineChart2.getXAxis()
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setTextSize(11f)
        xAxis.setTextColor(Color.GRAY)
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(true);
        xAxis.setAxisLineWidth(2f);
        xAxis.setDrawLabels(true); //False will make label blank

        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(1f);


        // Labels come from threshLabelList2, which the matching preProcess method has just
        // rebuilt.
        xAxis.valueFormatter = IndexAxisValueFormatter(
            threshLabelList2.toTypedArray()
        )

        val vph = sineChart2.getViewPortHandler()
        val xaxis = sineChart2.getXAxis()
        val left = sineChart2.getTransformer(YAxis.AxisDependency.LEFT)
        val  renderer = CustomXAxisRenderer(vph, xaxis, left)
        sineChart2.setXAxisRenderer(renderer)

        sineChart2.setExtraOffsets( 0f, 0f, 4f, 16f )
        sineChart2.getXAxis().setSpaceMin(0.3f);
        sineChart2.getXAxis().setSpaceMax(0.3f);




        val leftAxis = sineChart2.getAxisLeft()
        // Without this, each tab switch would add two more dashed lines and leave the boundaries
        // of the previous view on the chart.
        leftAxis.removeAllLimitLines()
        leftAxis.setTextColor(Color.WHITE)
        leftAxis.setDrawGridLines(false)
        leftAxis.setDrawGridLinesBehindData(true)
        leftAxis.enableGridDashedLine(4f, 4f,0f)
        leftAxis.setDrawAxisLine(false)
        leftAxis.axisMaxValue = 100f
        leftAxis.axisMinValue = 0f

        leftAxis.setGranularity(1f);

        val rightAxis = sineChart2.getAxisRight()
        rightAxis.setTextColor(Color.WHITE)
        leftAxis.setDrawGridLinesBehindData(true)
        rightAxis.setDrawGridLines(false)
        rightAxis.setDrawAxisLine(false)
        rightAxis.enableGridDashedLine(4f, 4f,0f)
        // Controlling right side of y axis
        rightAxis.axisMaxValue = 100f
        rightAxis.axisMinValue = 0f
        leftAxis.setGranularity(1f);



        // The lines sit at the second block's current band boundaries, for example 40 and 70 for
        // bands 40/30/30.
        val limitLine2=LimitLine(val1, "");
        limitLine2.lineColor= Color.LTGRAY
        limitLine2.lineWidth= 1f
        limitLine2.enableDashedLine(4f, 4f, 0f);

        val limitLine1=LimitLine(val1+val2, "");
        limitLine1.lineColor= Color.LTGRAY
        limitLine1.lineWidth= 1f
        limitLine1.enableDashedLine(4f, 4f, 0f);


        leftAxis.addLimitLine(limitLine2);
        leftAxis.addLimitLine(limitLine1);


        // add data
        setData2();

        // toggle the line mode of every data set
        for (set in sineChart2.getData().getDataSets()) {
            val set1 = set as LineDataSet
            // Because sineChart2 was cleared before setData2, the flip always acts on a newly
            // built set.
            set1.setMode(if (set1.mode == LineDataSet.Mode.CUBIC_BEZIER) LineDataSet.Mode.LINEAR else LineDataSet.Mode.CUBIC_BEZIER)
        }
        sineChart2.invalidate()

    }
    /**
     * Builds the entries of sineChart2 from thresValList2 at x = index. It either updates an
     * existing set, which returns early without styling, or builds and styles a new one the same
     * way setData does.
     */
    private fun setData2() {
        val values = ArrayList<Entry>()
        for (l in 0 until thresValList2.size) {
            val xVal = l
            val yVal = thresValList2[l]
            values.add(Entry(xVal.toFloat(), yVal))
        }
        val set1: LineDataSet
        if (sineChart2.getData() != null) {
            // After the clear in the preProcess methods this branch is not reached on the normal
            // path, so the new-set branch below does the work.
            if (sineChart2.getData()!!.getDataSetCount() > 0) {
                set1 = sineChart2.getData()!!.getDataSetByIndex(0) as LineDataSet
                set1.values = values
                sineChart2.getData()!!.notifyDataChanged()
                sineChart2.notifyDataSetChanged()
                return
            }
        }

        set1 = LineDataSet(values,"")
        sineChart2.getLegend().setEnabled(false);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT)
        val dataSetColor =Color.parseColor("#81899C")
        set1.setColor(dataSetColor)
        set1.setCircleColor(dataSetColor)
        set1.setLineWidth(2f)
        set1.setCircleHoleRadius(5f)
        set1.setCircleRadius(8f)
        set1.setFillAlpha(65)
        set1.setFillColor(ColorTemplate.getHoloBlue())
        set1.setHighLightColor(resources.getColor(R.color.colorTurquoiseBlue))
        set1.setDrawCircleHole(true);
        set1.setCircleHoleColor(Color.WHITE)
        set1.calcMinMaxY(0f, 100f)

        // With up to four points, only the fourth gets the distinct colour, the same as in the
        // first line chart.
        set1.setCircleColors(mutableListOf(
            Color.parseColor("#81899C"),
            Color.parseColor("#81899C"),
            Color.parseColor("#81899C"),
            resources.getColor(R.color.colorTwilightBlue))
        )

        // create a data object with the data sets
        val data = LineData(set1)

        data.setValueTextColor(Color.parseColor("#083A81"))
        data.setValueTextSize(9f)
        data.setValueFormatter(DefaultValueFormatter(2));

        // set data
        sineChart2.setData(data)
    }

    //Setup Tabs
    private fun tabSetup() {
        // Segment 0 is selected from the start, matching the fuel view that manageView draws first
        // when fuel details exist.
        findViewById<SegmentedControl>(R.id.segmented_control2).setSelectedSegment(0)
        findViewById<SegmentedControl>(R.id.segmented_control2).addOnSegmentClickListener {
            // Segment 0 shows the fuel details and segment 1 the trip details, both in the same
            // second block. Both branches ignore a tap until a successful response has been
            // stored.
            when(it.column){
                0->{
                    if(response?.responseObject?.pilotOrDriverDetailsResponse?.pilotOrDriverFuelDetails!=null){
                        manageView2();
                    }
                }
                1->{
                    if(response?.responseObject?.pilotOrDriverDetailsResponse?.pilotOrDriverTripDetails!=null){
                        manageView3();
                    }
                }
            }
        }
    }

    /**
     * Picks the arrow for a footer change by its sign: a positive change gives the green up arrow
     * and a negative change gives the red down arrow.
     */
    private fun getFilterImg(vals: Int): Bitmap {
        var bitmap : Bitmap;
        if(vals>0){
            bitmap = BitmapFactory.decodeResource(resources, R.drawable.up_arrow_green)
        }
        else if(vals<0){
            bitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_arrow_down_red)
        }else{
            val width = 10
            val height = 10
            // A zero change gets a 10×10 ARGB_8888 bitmap, which starts fully transparent, so the
            // image view shows nothing.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        }
        return bitmap;
    }
    /**
     * Maps a whole-number score to a band colour using the current val1, val2 and val3. It
     * compares in floats. With bands 40/30/30, 40 gives index 0, 41 gives index 1, 100 gives index
     * 2, and 101 falls through to black.
     */
    private fun getFilterColor(threshValueTop:Int): Int {
        //Match to the color
        if(threshValueTop.toFloat() <= val1){
            return AppHelperMethod.getColors(this)[0];
        }else if (threshValueTop.toFloat() <= (val1 + val2) && threshValueTop.toFloat() > val1) {
            return AppHelperMethod.getColors(this)[1];
        }else if(threshValueTop.toFloat() <= (val1 + val2 + val3) && threshValueTop.toFloat() > (val1 + val2)) {
            return AppHelperMethod.getColors(this)[2];
        }else{
            // Used for scores above the last band boundary, and also when the bands have not been
            // set.
            return resources.getColor(R.color.black_color);
        }
    }


    //get Cluster
    fun gettDataToServerFPS() {
        // Fetches the cluster list with a GET request using the same headers as the score request.
        // It fills the second spinner only when the first content item has at least one
        // sub-setting.
        val headers = HashMap<String, String>()
        headers["authorization"] = token
        headers["deviceId"] = deviceId
        headers["secret-key"] = "<SECRET_KEY>"
        headers["Content-Type"] = "application/json"

        ProgressDialogUtils.getInstance().showProgress(this, false)
        // The request runs on the io scheduler and the handlers run on the main thread. As in
        // postDataToServer, an exception inside the success lambda goes to the error lambda.
        Rx2AndroidNetworking.get(MyConstants.ENDPOINT_CLUSTER)
            .addHeaders(headers)
            .build()
            .getObjectObservable(FleetPolicyServiceResp::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: FleetPolicyServiceResp? ->
                ProgressDialogUtils.getInstance().hideProgress()
                println("Success$response")
                // A status other than true shows the overall-failure toast, and no spinner items
                // are set.
                if (response!!.status == true) {
                    this.responseFPS = response
                    // The content list is required. A null content list throws and ends in the
                    // exception popup.
                    var content = response.responseObject!!.content!!;
                    if(content.isNotEmpty()){
                        // An empty content list, or a first item with no sub-settings, leaves the
                        // second spinner unchanged.
                        if((content[0]!!.fleetPolicysubSetting!!.size)>0){
                            setDropdownData();
                        }
                    }
                }else{
                    // empty
                    Toast.makeText(
                        this,
                        resources.getString(R.string.overall_failed),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }, { t: Throwable? ->
                ProgressDialogUtils.getInstance().hideProgress()
                openToastMessagePopup(
                    resources.getString(
                        R.string.some_exception_occured
                    )
                )
            }
        )
    }
    /**
     * Builds the spinner items from the first content item's sub-settings only. The label field
     * depends on that item's aggregateType.
     */
    private fun setDropdownData(){
        val response = responseFPS!!.responseObject!!.content!!;
        val selItem=response[0]!!
        var list=response[0]!!.fleetPolicysubSetting!!;
        var responeArrayStringValue: MutableList<String> = ArrayList()
        for (i in 0 until list.size) {
            try {
                // "model" in any case uses clusterId and "group" uses subgroupName. Any other
                // aggregateType adds nothing, so the spinner is given an empty list.
                if(selItem.aggregateType.equals("model",true)){
                    // A null entry or a null clusterId becomes the text "null", because the string
                    // template prints the null reference.
                    responeArrayStringValue.add("${list[i]?.clusterId}");
                }else if(selItem.aggregateType.equals("group",true)){
                    responeArrayStringValue.add("${list[i]?.subgroupName}");
                }
            } catch (e: Exception) {
            }
        }
        // The items replace the spinner's previous contents. Visibility is still controlled only
        // by the first spinner.
        findViewById<PowerSpinnerView>(R.id.spnrVeh2).setItems(responeArrayStringValue);
        findViewById<PowerSpinnerView>(R.id.spnrVeh2).lifecycleOwner = this;
        // a selection in the second spinner needs no handling
        findViewById<PowerSpinnerView>(R.id.spnrVeh2).setOnSpinnerItemSelectedListener<String> { _, _, _, _ -> };
    }

    //pf dialog
    fun openToastMessagePopup(message:String) {
        // Builds a new dialog on every call, so several errors in a row stack several dialogs.
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Not cancelable: the back key and touches outside do not close it. Only the go-back text
        // does.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialogdate)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The dialog fills the screen over a transparent window background, so only the layout's
        // own panel is visible.
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        val txtMsg = dialog.findViewById<AppCompatTextView>(R.id.txt)
        val txtMsg1 = dialog.findViewById<AppCompatTextView>(R.id.txt1)
        // The secondary text is hidden, so only the passed message is shown.
        txtMsg1.visibility = View.GONE
        txtMsg.text = message
        val  txtReset = dialog.findViewById<View>(R.id.txt_go_back) as AppCompatTextView
        // The only way to dismiss the dialog.
        txtReset.setOnClickListener { dialog.dismiss() }

        dialog.show()
    }
}
