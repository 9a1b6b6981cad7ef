/*
 * Shows a score-detail screen: at start and on each radio-tab change it posts a nested JSON
 * request that names a request type, and on a successful reply it stores the response and redraws.
 * manageView turns the three threshold entries into the band widths val1..val3, tints a progress
 * ring by the band the header score falls in, and draws a single stacked bar of the bands. It also
 * draws a line chart of up to four detail points, with dashed limit lines at the band boundaries.
 * After each successful score reply it fetches a policy list to fill the second spinner, which the
 * first spinner shows only at index 1. response, val1..val3 and the threshold lists are shared
 * state written by the reply handler and read by the chart builders, so the order of calls in
 * manageView matters.
 */
package `in`.here.volvo.android.productivityservices.fleet_score_details.fuel_idling

import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.androidnetworking.error.ANError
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
import `in`.here.volvo.android.locale.BaseLocaleActivity
import `in`.here.volvo.android.productivityservices.fleet_score_details.PilotListFragment2
import `in`.here.volvo.android.productivityservices.fleet_score_details.fuel_idling.modal.FuelTripIdlingResp
import `in`.here.volvo.android.productivityservices.fleet_score_details.fuel_idling.modal.GraphDetailsBodiesItem
import `in`.here.volvo.android.productivityservices.perfom_excel.fps_modal.FleetPolicyServiceResp
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.CustomXAxisRenderer
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

class FuelIdlingActivity : BaseLocaleActivity() {

   /**
    * Created in initView; its "token" entry becomes the authorization header of both requests, and
    * it is handed to the 401 token popup.
    */
   var mPref: SharedPreferenceUtils? = null

   /**
    * Null until the first reply with status true; getResp and the chart builders dereference it
    * with !!, so they may only run after that.
    */
   var response: FuelTripIdlingResp? = null

   /**
    * Band widths, not upper bounds: threshold maxValues 40, 70 and 100 give val1 = 40, val2 = 70 -
    * 40 = 30 and val3 = 100 - (40 + 30) = 30. A band whose id does not match keeps its value from
    * the previous reply.
    */
   var val1:Float = 0.0f
   var val2:Float = 0.0f
   var val3:Float = 0.0f

   lateinit var barChart1: BarChart

   /**
    * Read once in initView and sent unchanged as headers on every request.
    */
   var token:String = ""
   var deviceId:String = ""

   var responseFPS: FleetPolicyServiceResp? = null

   /**
    * Parallel to threshLabelList: index i is both the x position of the point and the index of its
    * axis label; both hold at most four items.
    */
   var thresValList = arrayListOf<Float>()

   var threshLabelList = arrayListOf<String>()
   /**
    * Holds only the score request subscriptions, so onDestroy can cut off their callbacks.
    */
   private val disposables = CompositeDisposable()

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      setContentView(R.layout.activity_fuel_idling)
      findViewById<AppCompatTextView>(R.id.tvUserName).setText(resources.getString(R.string.fuel_score_detail))
      findViewById<AppCompatImageView>(R.id.ivMenu).setImageResource(R.drawable.ic_arrow_left_white)
      findViewById<ImageView>(R.id.ivNoti1).visibility = View.GONE

      // Must come after setContentView because initView looks up views by id.
      initView()
   }

   override fun onDestroy() {
      // Disposing before super stops a pending score reply from calling manageView on a destroyed
      // activity.
      disposables.dispose()
      super.onDestroy()
   }

   private fun initView() {
      mPref = SharedPreferenceUtils(this)
      token = mPref!!.getString("token", "")
      // The stored value is passed through CryptoAES.decrypt before it is used as the deviceId
      // header.
      deviceId = OurServicesActivity.CryptoAES.decrypt(mPref!!.getString("deviceid", ""))

      barChart1 = findViewById(R.id.barChart1);
      // tabSetup checks the cruise button before it registers its listener, so that check fires no
      // request; the call below makes the first one.
      tabSetup()
      var getidl = findViewById<AppCompatImageView>(R.id.ivMenu);
      getidl.setOnClickListener {
         onBackPressed()
      }
      // Tab 0 asks for the CRUISE request type, matching the radio button checked in tabSetup.
      prepareDataForServer(0)
      findViewById<PowerSpinnerView>(R.id.spnrVeh1).selectItemByIndex(0)

      findViewById<PowerSpinnerView>(R.id.spnrVeh1).lifecycleOwner = this
      // Only index 1 shows the second spinner; every other index hides it, and no selection sends
      // a new request.
      findViewById<PowerSpinnerView>(R.id.spnrVeh1).setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
         if(newIndex == 1){
            findViewById<PowerSpinnerView>(R.id.spnrVeh2).visibility = View.VISIBLE
         }else{
            findViewById<PowerSpinnerView>(R.id.spnrVeh2).visibility = View.GONE
         }
      }


   }

   /**
    * Maps a tab index to requestType: 1 IDELING, 2 HA, 3 HB, and any other value, 0 included,
    * CRUISE. The other fields are fixed, and the body is wrapped as
    * {"request":{"requestData":{...}}}.
    */
   private fun prepareDataForServer(tabPos:Int = 0) {
      val reqdata = JSONObject().apply {
         put("chassisNum","-99")
         put("weekNumber","-99")
         put("vertical","-99")
         put("scoreType","1")
         when (tabPos) {
            1 -> {
               put("requestType","IDELING")
            }
            2 -> {
               put("requestType","HA")
            }
            3 -> {
               put("requestType","HB")
            }
            else -> {
               put("requestType","CRUISE")
            }

         }

      }
      val request = JSONObject()
      request.put("requestData",reqdata)

      val body = JSONObject()
      body.put("request",request)
      postDataToServer(body,tabPos)
   }
   /**
    * Shows the progress dialog, then posts on an io thread and handles the parsed
    * FuelTripIdlingResp on the main thread. Both callbacks hide the dialog first, so it never
    * stays up after a reply or an error.
    */
   fun postDataToServer(jsonObject:JSONObject, tabPss:Int = 0){
      val headers = HashMap<String, String>()
      headers["authorization"] = token
      headers["deviceId"] = deviceId
      headers["secret-key"] = "YOUR_SECRET_KEY"
      headers["Content-Type"] = "application/json"
      val end_url = MyConstants.ENDPOINT_PROD_SCORE_DETAILS
      ProgressDialogUtils.getInstance().showProgress(this, false)
      disposables.add(Rx2AndroidNetworking.post(end_url)
         .addHeaders(headers)
         .addJSONObjectBody(jsonObject)
         .build()
         .getObjectObservable(FuelTripIdlingResp::class.java)
         .subscribeOn(Schedulers.io())
         .observeOn(AndroidSchedulers.mainThread())
         .subscribe({ resps ->
            ProgressDialogUtils.getInstance().hideProgress()
            println("Success"+resps)

            // Comparing with true treats a null status like false, so a missing status shows the
            // no-data toast and leaves the old response and charts as they are.
            if (resps.status == true) {
               response = resps

               manageView()
            } else {
               Toast.makeText(this, resources.getString(R.string.no_data), Toast.LENGTH_SHORT).show()
            }
         }, { anError ->
            ProgressDialogUtils.getInstance().hideProgress()
            openToastMessagePopup(resources.getString(R.string.some_exception_occured))
         }))
   }

   /**
    * Redraws everything from response; the call order below matters because the charts read
    * val1..val3, which this method sets first.
    */
   private fun manageView() {
      // Puts a new PilotListFragment2 into the container on every successful reply, replacing the
      // previous one.
      supportFragmentManager.beginTransaction().replace(R.id.container,PilotListFragment2()).commit()

      // Reads graphThreshold entries 0, 1 and 2 and graphHeader, so the reply needs all of them
      // present.
      response!!.responseObject!!.productivityScoreDetailsResponse?.graphThreshold!!.let {
         val graphHeader = response!!.responseObject!!.productivityScoreDetailsResponse?.graphHeader
         // Each band is taken only when its id equals its position plus one; a mismatch keeps the
         // width from the earlier reply.
         if(it[0]!!.id == 1)
            val1 = it[0]!!.maxValue!!.toFloat()

         if(it[1]!!.id == 2)
            val2 = it[1]!!.maxValue!!.toFloat()- val1

         if(it[2]!!.id == 3)
            val3= it[2]!!.maxValue!!.toFloat() -(val1 + val2)

         findViewById<AppCompatTextView>(R.id.tvRoomPerc).setText(graphHeader!!.performancePeriod)
         findViewById<AppCompatTextView>(R.id.tvProPiolotCount).setText(AppHelperMethod.checkNull(graphHeader.proPilots))
         var limitedValue = graphHeader.value!!.toFloat()
         // The header value is converted back through a string so that checkNull runs on it before
         // it becomes the score.
         var score = AppHelperMethod.checkNull(limitedValue.toString()).toFloat()

         findViewById<AppCompatTextView>(R.id.tvProgress).setText(""+Math.round(score))

         // Chooses the band by cumulative bounds: with widths 40/30/30, a score of 55 lies above
         // 40 and at or under 70, giving colour 1; 85 gives colour 2; 120 is above all bands, so
         // progress is set to 0 and the ring turns light grey.
         if(score <= val1){
            /*green*/
            findViewById<ProgressBar>(R.id.roundedProgress).setProgress(Math.round(score))
            findViewById<ProgressBar>(R.id.roundedProgress).setProgressTintList(ColorStateList.valueOf(AppHelperMethod.getColors(this)[0]))

         }else if(score <=val1+val2 && score>val1) {
            /*yellow*/
            findViewById<ProgressBar>(R.id.roundedProgress).setProgress(Math.round(score))
            findViewById<ProgressBar>(R.id.roundedProgress).setProgressTintList(ColorStateList.valueOf(AppHelperMethod.getColors(this)[1]))

         }else if(score <=val1+val2+val3 && score>val1+val2) {
            /*red*/
            findViewById<ProgressBar>(R.id.roundedProgress).setProgress(Math.round(score))
            findViewById<ProgressBar>(R.id.roundedProgress).setProgressTintList(ColorStateList.valueOf(AppHelperMethod.getColors(this)[2]))

         }else{
            findViewById<ProgressBar>(R.id.roundedProgress).setProgress(0)
            findViewById<ProgressBar>(R.id.roundedProgress).setProgressTintList(ColorStateList.valueOf(Color.LTGRAY))

         }


      }

      // Both chart builders need the band widths computed above; the policy fetch runs last, after
      // the screen is drawn.
      convertParseJson()
      preProcessSineWaveData()


      gettDataToServerFPS()
   }

   private fun convertParseJson() {
      // Only an empty list skips the bar chart; the widths come from the first three entries read
      // in manageView.
      if(response!!.responseObject!!.productivityScoreDetailsResponse?.graphThreshold!!.size >0)
            initStackGaph()
   }

   /**
    * Sets the bar chart up as a fixed display: no touch, no labels, grid or legend, and a left
    * axis locked to 0..100, so stacked band widths whose total is the last maxValue fill the
    * matching share of the height.
    */
   private fun initStackGaph() {

      barChart1.setTouchEnabled(false)
      barChart1.getDescription().setEnabled(false)

      // if more than 100 entries are displayed in the chart, no values will be
      // drawn
      barChart1.setMaxVisibleValueCount(100)

      // scaling can now only be done on x- and y-axis separately
      barChart1.setPinchZoom(false)

      barChart1.setDrawGridBackground(false)


      barChart1.setDrawBarShadow(false)

      barChart1.setDrawValueAboveBar(false)
      barChart1.setHighlightFullBarEnabled(false)

      barChart1.getLegend().isEnabled = false

      barChart1.getAxisLeft().setDrawLabels(false)
      barChart1.getAxisLeft().setDrawGridLines(false)
      barChart1.getAxisLeft().setDrawAxisLine(false)
      barChart1.getAxisRight().setDrawLabels(false)
      barChart1.getAxisRight().setDrawGridLines(false)
      barChart1.getAxisRight().setDrawAxisLine(false)

      val leftS = barChart1.getAxisLeft()
      leftS.axisMinimum = 0f
      leftS.axisMaximum = 100f

      barChart1.getAxisRight().isEnabled = false


      val xl = barChart1.getXAxis()
      xl.position = XAxis.XAxisPosition.BOTTOM
      xl.setDrawLabels(false)
      xl.setDrawGridLines(false)
      xl.setAxisLineWidth(2f)


      // The bar's values come from val1..val3, not from these arguments.
      setStackData(1,100)
   }

   /**
    * Builds a single BarEntry at x = 0 whose stack is [val1, val2, val3], e.g. segments 40, 30 and
    * 30 reaching 100. On later replies the chart already has a dataset, so only its values are
    * swapped and the chart is notified; the colours and stack labels are set only on the first
    * call.
    */
   private fun setStackData(count: Int, range: Int) {

      val values = ArrayList<BarEntry>()

      values.add(BarEntry((0).toFloat(), floatArrayOf(val1, val2, val3)))

      var set1: BarDataSet

      if (barChart1.getData() != null &&
         barChart1.getData().getDataSetCount()>0) {
         set1 = barChart1.getData().getDataSetByIndex(0) as BarDataSet
         set1.values = values

         barChart1.getData().notifyDataChanged()
         barChart1.notifyDataSetChanged()
      } else {
         set1 = BarDataSet(values, "")
         set1.setDrawIcons(false)

         // Segment i gets colour i from getColors, the same index the progress ring uses for that
         // band.
         set1.setColors(*AppHelperMethod.getColors(this))


         set1.stackLabels =
            arrayOf(resources.getString(R.string.green), resources.getString(R.string.yellow), resources.getString(R.string.red))


         val dataSets = ArrayList<IBarDataSet>()
         dataSets.add(set1)

         val dataS = BarData(dataSets)
         dataS.barWidth = 0.5f

         // Transparent value text hides the numbers drawn on each segment.
         dataS.setValueTextColor(Color.TRANSPARENT)

         barChart1.setData(dataS)


      }

      // setFitBars pads the x axis so the half-width bar is not cut at the edges.
      barChart1.setFitBars(true)

      barChart1.invalidate()
   }

   /**
    * Merges the detail bodies of the three thresholds, sorts them by weekNo and turns each into a
    * y value and an x label; a body whose value or period fails to convert is skipped. If sorting
    * throws, for example on a null item, the outer catch leaves both lists empty. Only the first
    * four sorted points are kept: weeks 3, 1, 2, 5 and 4 become weeks 1 to 4.
    */
   private fun preProcessSineWaveData() {
      val graphThreshold = response!!.responseObject!!.productivityScoreDetailsResponse?.graphThreshold

      threshLabelList.clear()
      thresValList.clear()
      findViewById<LineChart>(R.id.sineChart1).invalidate()
      // clear() removes the chart's data, so the next setData always takes its create path and
      // builds a fresh dataset.
      findViewById<LineChart>(R.id.sineChart1).clear()
      val labels = ArrayList<String>()
      val values = ArrayList<Float>()
      val value = graphThreshold!![0]?.graphDetailsBodies
      val value2 = graphThreshold[1]?.graphDetailsBodies
      val value3 = graphThreshold[2]?.graphDetailsBodies

      val graphDetailsBodyCombined = ArrayList<GraphDetailsBodiesItem?>()
      if (value != null) graphDetailsBodyCombined.addAll(value)
      if (value2 != null) graphDetailsBodyCombined.addAll(value2)
      if (value3 != null) graphDetailsBodyCombined.addAll(value3)

      var x: Float = 0f
      try {
         // order the points by week number
         val sortedBodies = graphDetailsBodyCombined.sortedWith(compareBy<GraphDetailsBodiesItem?> { it!!.weekNo })

         for (i in 0 until sortedBodies.size) {
            try {
               x = (sortedBodies[i]!!.value!!.toFloat())
               var label = AppHelperMethod.preProcessXLabel(sortedBodies[i]!!.performancePeriod!!)
               values.add(x)
               labels.add(label)
            } catch (e:Exception) {
            }
         }
      } catch (e:Exception){
      }

      // take(4) caps the points at four and keeps fewer when fewer exist.
      threshLabelList = ArrayList(labels.take(4))
      thresValList = ArrayList(values.take(4))

      initGraph()
   }

   /**
    * Configures the line chart on every redraw: labelled x axis at the bottom, hidden y labels, y
    * fixed to 0..100, and dashed limit lines at the band boundaries, then loads the points.
    */
   private fun initGraph(mm: Int = 0) {
      findViewById<LineChart>(R.id.sineChart1).description.isEnabled = false

      findViewById<LineChart>(R.id.sineChart1).setTouchEnabled(true)

      findViewById<LineChart>(R.id.sineChart1).setDragDecelerationFrictionCoef(0.9f)

      findViewById<LineChart>(R.id.sineChart1).setDragEnabled(false)
      findViewById<LineChart>(R.id.sineChart1).setScaleEnabled(false)
      findViewById<LineChart>(R.id.sineChart1).setDrawGridBackground(false)
      findViewById<LineChart>(R.id.sineChart1).setHighlightPerDragEnabled(true)
      findViewById<LineChart>(R.id.sineChart1).getAxisLeft().setDrawLabels(false)
      findViewById<LineChart>(R.id.sineChart1).getAxisRight().setDrawLabels(false)

      findViewById<LineChart>(R.id.sineChart1).setPinchZoom(false)

      findViewById<LineChart>(R.id.sineChart1).setBackgroundColor(Color.WHITE)

      findViewById<LineChart>(R.id.sineChart1).animateX(1500)

      val xAxis = findViewById<LineChart>(R.id.sineChart1).getXAxis()
      xAxis.position = XAxis.XAxisPosition.BOTTOM
      xAxis.textSize = 11f
      xAxis.textColor = Color.GRAY
      xAxis.setDrawGridLines(false)
      xAxis.setDrawAxisLine(true)

      xAxis.axisLineWidth = 2f

      xAxis.setDrawLabels(true)

      xAxis.isGranularityEnabled = true
      xAxis.granularity = 1f
      // The formatter turns x index i into threshLabelList[i]; granularity 1 keeps it to one label
      // for each point.
      xAxis.valueFormatter = IndexAxisValueFormatter(threshLabelList.toTypedArray())

      findViewById<LineChart>(R.id.sineChart1).setXAxisRenderer(
         CustomXAxisRenderer(
            findViewById<LineChart>(R.id.sineChart1).viewPortHandler,
            findViewById<LineChart>(R.id.sineChart1).xAxis,
            findViewById<LineChart>(R.id.sineChart1).getTransformer(YAxis.AxisDependency.LEFT)
         )
      )


      findViewById<LineChart>(R.id.sineChart1).setExtraOffsets(0f, 0f, 4f, 16f)

      findViewById<LineChart>(R.id.sineChart1).getXAxis().spaceMin = 0.30f
      findViewById<LineChart>(R.id.sineChart1).getXAxis().spaceMax = 0.30f

      val leftAxis = findViewById<LineChart>(R.id.sineChart1).getAxisLeft()
      leftAxis.textColor = Color.WHITE
      leftAxis.setDrawGridLines(false)
      leftAxis.setDrawGridLinesBehindData(true)
      leftAxis.setDrawAxisLine(false)
      leftAxis.enableGridDashedLine(4f, 4f, 0f)
      // Fixing y to 0..100, as on the bar chart, keeps the limit lines and points on the same
      // scale as the bands.
      leftAxis.setAxisMaxValue(100f)
      leftAxis.setAxisMinValue(0f)
      leftAxis.granularity = 1f


      val rightAxis = findViewById<LineChart>(R.id.sineChart1).getAxisRight()
      rightAxis.textColor = Color.WHITE
      rightAxis.setDrawGridLines(false)
      leftAxis.setDrawGridLinesBehindData(true)
      rightAxis.setDrawAxisLine(false)
      rightAxis.enableGridDashedLine(4f, 4f, 0f)

      // axis range
      rightAxis.setAxisMaxValue(100f)
      rightAxis.setAxisMinValue(0f)
      leftAxis.granularity = 1f

      // Lines at val1 and val1 + val2 mark the tops of the first two bands, e.g. 40 and 70 for
      // widths 40/30/30.
      val limitLine = LimitLine(val1, "")
      limitLine.lineColor = Color.LTGRAY
      limitLine.lineWidth = 1f
      limitLine.enableDashedLine(4f, 4f, 0f)

      val limitLine2 = LimitLine(val1+val2, "")
      limitLine2.lineColor = Color.LTGRAY
      limitLine2.lineWidth = 1f
      limitLine2.enableDashedLine(4f, 4f, 0f)

      // Removing the old lines first stops repeated redraws from piling up duplicates.
      leftAxis.removeAllLimitLines()
      leftAxis.addLimitLine(limitLine)
      leftAxis.addLimitLine(limitLine2)

     // Must run before the loop below, which reads the chart's data that setData attaches.
     setData()


      // A new LineDataSet starts in LINEAR mode, and preProcessSineWaveData clears the chart
      // before each call, so this flip leaves the dataset drawn as CUBIC_BEZIER.
      for (set in findViewById<LineChart>(R.id.sineChart1).data.dataSets) (set as LineDataSet).let {
         it.mode =
            if (it.mode ==
               LineDataSet.Mode.CUBIC_BEZIER
            ) {
               LineDataSet.Mode.LINEAR
            } else {
               LineDataSet.Mode.CUBIC_BEZIER
            }
      }
      findViewById<LineChart>(R.id.sineChart1).invalidate()
   }

   /**
    * Makes one Entry per kept value, at x = its index. It updates an existing dataset in place, or
    * otherwise creates and styles a new one and attaches it as the chart's data.
    */
   private fun setData() {

      val values = ArrayList<Entry>()
      for (i in 0 until thresValList.size) {
         values.add(Entry(i.toFloat(), thresValList[i]))
      }

      var set1: LineDataSet
      if (findViewById<LineChart>(R.id.sineChart1).data != null &&
         findViewById<LineChart>(R.id.sineChart1).data.dataSetCount > 0
      ) {
         set1 = findViewById<LineChart>(R.id.sineChart1).data.getDataSetByIndex(0) as LineDataSet
         set1.values = values

         findViewById<LineChart>(R.id.sineChart1).data.notifyDataChanged()
         findViewById<LineChart>(R.id.sineChart1).notifyDataSetChanged()
      } else {
         // create a dataset and give it a type


         set1 = LineDataSet(values, "")

         findViewById<LineChart>(R.id.sineChart1).legend.isEnabled = false
         set1.setAxisDependency(YAxis.AxisDependency.LEFT)

         set1.setColor(Color.parseColor("#81899C"))
         set1.setCircleColor(Color.parseColor("#81899C"))
         set1.lineWidth = 2f
         set1.circleRadius = 8f
         set1.circleHoleRadius = 5f

         set1.fillAlpha = 65
         set1.fillColor = ColorTemplate.getHoloBlue()
         set1.setHighLightColor(resources.getColor(R.color.colorTurquoiseBlue))
         set1.setDrawCircleHole(true)
         set1.setCircleHoleColor(Color.WHITE)
         set1.calcMinMaxY(0F, 100F)


         // Circle colours are used by point index, so only the fourth point gets the distinct
         // colour; with three or fewer points it is never used.
         set1.setCircleColors(
            mutableListOf(
               Color.parseColor("#81899C"),
               Color.parseColor("#81899C"),
               Color.parseColor("#81899C"),
               resources.getColor(R.color.colorTwilightBlue)
            )
         )

         // create a data object with the data sets
         val dataR = LineData(set1)
         dataR.setValueTextColor(Color.parseColor("#083A81"))
         dataR.setValueTextSize(9f)
         // Point values are printed with two decimals.
         dataR.setValueFormatter(DefaultValueFormatter(2))
         findViewById<LineChart>(R.id.sineChart1).data = dataR
      }
   }

   /**
    * Checks the cruise tab before registering the listener; each later check sends a new request
    * for its tab index, and any unlisted id does nothing.
    */
   private fun tabSetup() {

      findViewById<RadioButton>(R.id.rbCruiseScore).setChecked(true)

      findViewById<RadioGroup>(R.id.rgFuelIdling).setOnCheckedChangeListener { group, checkedId -> //get selected radio button from radioGroup
         when (checkedId) {
            R.id.rbCruiseScore -> {
               prepareDataForServer(0)
            }
            R.id.rbIdlingScore -> {
               prepareDataForServer(1)
            }
            R.id.rbHarshAcc -> {
               prepareDataForServer(2)
            }
            R.id.rbHarshBreak -> {
               prepareDataForServer(3)
            }

         }

      }
   }




   /**
    * GETs the policy list with the same headers and fills the second spinner only when status is
    * true and both content and the first item's fleetPolicysubSetting are non-empty. On error it
    * reads "message" from the JSON error body, falling back to a fixed string; 401 opens the token
    * popup and other codes open the message popup.
    */
   fun gettDataToServerFPS() {
      val headers = HashMap<String, String>()
      headers["authorization"] = token
      headers["deviceId"] = deviceId
      headers["secret-key"] = "YOUR_SECRET_KEY"
      headers["Content-Type"] = "application/json"

       val end_url = MyConstants.ENDPOINT_CLUSTER
      ProgressDialogUtils.getInstance().showProgress(this, false)
      Rx2AndroidNetworking.get(end_url)
         .addHeaders(headers)
         .build()
         .getObjectObservable(FleetPolicyServiceResp::class.java)
         .subscribeOn(Schedulers.io())
         .observeOn(AndroidSchedulers.mainThread())
         .subscribe({ resps ->
            ProgressDialogUtils.getInstance().hideProgress()
            println("Success" + resps)

            if (resps.status == true) {
               responseFPS = resps
               if (resps.responseObject!!.content!!.size > 0) {
                  if (resps.responseObject!!.content!![0]!!.fleetPolicysubSetting!!.size > 0) {
                     setDropdownData()
                  }
               }

            } else {
               Toast.makeText(
                  this,
                  resources.getString(R.string.overall_failed),
                  Toast.LENGTH_SHORT
               ).show()
            }
         }, { anError ->
            ProgressDialogUtils.getInstance().hideProgress()
            // toString() makes a null error body into the text "null", which fails JSON parsing
            // and so falls back to the default message.
            val errorBody = (anError as ANError).errorBody.toString()
            val message = try { JSONObject(errorBody).getString("message") } catch (e: Exception) { resources.getString(R.string.something_went) }
            if (anError.errorCode == 401) {
               CommonMethods.dialogtokenPopup(this, mPref!!, message)
            } else {
               openToastMessagePopup(message)
            }
         })


   }

   /**
    * Uses the first content item only: aggregateType "model" lists clusterId and "group" lists
    * subgroupName, ignoring case. Any other type leaves the spinner with no items, and a null
    * field appears as the text "null" because of string concatenation.
    */
   private fun setDropdownData() {
      var aggregateItem = responseFPS!!.responseObject!!.content!![0]!!
      val contacts = responseFPS!!.responseObject!!.content!![0]!!.fleetPolicysubSetting!!
      val arrayList = ArrayList<String>()
      for (i in 0 until contacts.size) {
         try {
            if (aggregateItem.aggregateType.equals("model",ignoreCase = true)) {
               arrayList.add("" + contacts[i]?.clusterId)
            } else if (aggregateItem.aggregateType.equals("group",ignoreCase = true)) {
               arrayList.add("" + contacts[i]?.subgroupName)
            }
         } catch (e:Exception) {

         }


      }



      // setItems replaces the spinner's items, so each fetch shows only the latest list.
      findViewById<PowerSpinnerView>(R.id.spnrVeh2).setItems(arrayList)
      findViewById<PowerSpinnerView>(R.id.spnrVeh2).lifecycleOwner = this
      findViewById<PowerSpinnerView>(R.id.spnrVeh2).setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->


      }

   }

   /**
    * The JVM getter is renamed to respProp because a property named resp would otherwise produce a
    * getter clashing with the getResp function below; both throw while response is null.
    */
   @get:JvmName("respProp") val resp: FuelTripIdlingResp get() = getResp()
   fun getResp(): FuelTripIdlingResp {
      return response!!
   }

   /**
    * Shows a full-screen dialog with a transparent background from the dialogdate layout, with
    * txt1 hidden and the message in txt. It cannot be cancelled, so only the txt_go_back view
    * closes it.
    */
   fun openToastMessagePopup(message: String) {
      val dialog = Dialog(this)
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
      dialog.setCancelable(false)
      dialog.setContentView(R.layout.dialogdate)
      dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
      dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
      dialog.findViewById<AppCompatTextView>(R.id.txt1).visibility = View.GONE
      dialog.findViewById<AppCompatTextView>(R.id.txt).text = message
      dialog.findViewById<AppCompatTextView>(R.id.txt_go_back).setOnClickListener {
         dialog.dismiss()
      }
      dialog.show()
   }

}
