/*
 * Shows two vehicles' performance figures side by side and marks, per metric, which of the pair is
 * rated better. onCreate runs init, which sets up mPref and the shared header map, and then
 * PerformanceVehicleData posts a request with empty vehicle objects. The filter bottom sheet later
 * calls onApply, which reads saved chassis numbers, day bounds and odometer ranges from
 * preferences and posts them through performanceComparisionVehicleData. Both success paths take
 * the response map's first two values by position and pass them to vehicleDataDetails, which fills
 * the cards, colours, check icons and the km/l or L/hr toggle. Because mPref is lateinit, init
 * must run before any request, onStop or onDestroy.
 */
package `in`.here.volvo.android.performance_comparison

import android.app.Dialog
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView

import com.google.gson.Gson
import com.mikhaellopez.circularprogressbar.CircularProgressBar

import `in`.here.volvo.android.R
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.performance_comparison.api.PerformanceComparisionApiManager
import `in`.here.volvo.android.performance_comparison.fragment.PerformanceBottomFilterFragment
import `in`.here.volvo.android.performance_comparison.requestModel.PerformanceComparision
import `in`.here.volvo.android.performance_comparison.requestModel.PerformanceComparisionEmptyRequestModel
import `in`.here.volvo.android.performance_comparison.requestModel.PerformanceComparisionRequestData
import `in`.here.volvo.android.performance_comparison.requestModel.PerformanceComparisionRequestModel
import `in`.here.volvo.android.performance_comparison.requestModel.Request
import `in`.here.volvo.android.performance_comparison.requestModel.RequestData
import `in`.here.volvo.android.performance_comparison.requestModel.Vehicle1Req
import `in`.here.volvo.android.performance_comparison.requestModel.Vehicle2Req
import `in`.here.volvo.android.performance_comparison.requestModel.VehicleReq
import `in`.here.volvo.android.performance_comparison.responseModel.PerformanceComparisionResponse
import `in`.here.volvo.android.performance_comparison.responseModel.PerformanceResponse
import `in`.here.volvo.android.ui_ux.EventDescriptions
import `in`.here.volvo.android.ui_ux.EventModals
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.ShareUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.ToastUtils
import `in`.here.volvo.android.utils.TooltipWindow
import `in`.here.volvo.android.utils.matomo.MatomoHelperMethod

import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.matomo.sdk.extra.MatomoApplication

import retrofit2.HttpException

/**
 * Hosts the comparison screen and implements PerformanceBottomFilterFragment.BottomFilter. The
 * filter sheet opened by showFragment reports the user's selection back through onApply on this
 * activity instance.
 */
class PerformanceComparisonActivity : VECVBaseLocaleActivity(),
    PerformanceBottomFilterFragment.BottomFilter {
    /**
     * Created in onCreate before onclick registers the info icon listener. onDestroy checks it so
     * that an open tooltip is dismissed along with the screen.
     */
    var tipWindow: TooltipWindow? = null
    /**
     * Assigned in init. onApply, onStop and onDestroy all read or write through it, so any of them
     * running before init would throw UninitializedPropertyAccessException.
     */
    lateinit var mPref: SharedPreferenceUtils
    /**
     * Time of the last tap on the filter button, taken from SystemClock.elapsedRealtime. init
     * compares it against a one-second window to drop rapid repeat taps.
     */
    private var mLastClickTime: Long = 0
    val arrayList = ArrayList<Int>()
    /**
     * An empty Bundle passed to PerformanceBottomFilterFragment.newInstance. The same Bundle
     * instance is handed over every time the sheet is opened.
     */
    val filterData = bundleOf()
    /**
     * Request headers, filled once in init. The same map object is passed to both API calls, so
     * every request carries the token and device id that were read when the screen started.
     */
    var map = HashMap<String, String>()
    val calendar = Calendar.getInstance()
    val dateFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
    /**
     * Today's date as a two-digit day, abbreviated month and four-digit year in the default
     * locale. It is computed once, when the activity object is constructed, and is not refreshed
     * afterwards.
     */
    val formattedDate = dateFormat.format(calendar.time)


    /**
     * The call order matters. tipWindow is created before onclick, whose listener dereferences it
     * with !!, and init fills mPref and the header map before PerformanceVehicleData sends its
     * request with them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_performance_comparison)
        tipWindow = TooltipWindow(this)
        setupActionBar(findViewById(R.id.headerLayout), intent)
        findViewById<AppCompatTextView>(R.id.tvHeader).text =
            resources.getString(R.string.performance_comparison)
        onclick()
        // setBottomView is this class's override and runs after the base navigation setup. Its
        // visibility and colour changes are therefore the last ones applied to the bottom bar.
        setupBottomNavigationControls(findViewById(R.id.bottomView), this, intent)
        setBottomView()
        init()
        // Loads the default comparison straight away, so the screen shows figures before the user
        // ever opens the filter.
        PerformanceVehicleData()

    }

    private fun onclick() {
        // The back arrow delegates to onBackPressed, giving the same exit path as the system back
        // action.
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { onBackPressed() }
        findViewById<AppCompatImageView>(R.id.info_legacy).setOnClickListener {
            // tipWindow is assigned in onCreate before onclick runs, so the non-null assertion
            // finds an instance when the info icon is tapped.
            tipWindow!!.showToolTip(findViewById<AppCompatImageView>(R.id.info_legacy))
        }

    }
    /**
     * onStop fires whenever the screen leaves the foreground, not only when it closes. The vehicle
     * names and periods saved after a filtered fetch are therefore blanked even if the user comes
     * back to this same screen afterwards.
     */
    override fun onStop() {
        super.onStop()
        // Clear the stored comparison selection
        mPref.putString("firstVehicle", "")
        mPref.putString("firstPeriod", "")
        mPref.putString("secondVehicle", "")
        mPref.putString("secondPeriod", "")
        mPref.putString("vehicle1CurrentOReading", "")
        mPref.putString("vehicle2CurrentOReading", "")
    }

    override fun onPause() {
        super.onPause()

    }
    override fun setBottomView() {
        // Shows the bar variant that contains a home entry and hides the one without it. It then
        // greys the home icon and tints the services entry so that services appears as the current
        // tab.
        findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility = View.GONE
        findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
        findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility = View.GONE
        // PorterDuff SRC_IN keeps the icon's shape and alpha but replaces its colour with
        // colorPrimaryDark.
        findViewById<ImageView>(R.id.ivOurServices).setColorFilter(
            ContextCompat.getColor(this, R.color.colorPrimaryDark),
            PorterDuff.Mode.SRC_IN
        )
        findViewById<AppCompatTextView>(R.id.tvOurServices).setTextColor(
            resources.getColor(
                R.color.colorPrimaryDark
            )
        )
    }

    /**
     * Blanks the same six preference keys as onStop. It also dismisses the tooltip if one is still
     * on screen, so its popup is not left showing over a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Clear the stored comparison selection
        mPref.putString("firstVehicle", "")
        mPref.putString("firstPeriod", "")
        mPref.putString("secondVehicle", "")
        mPref.putString("secondPeriod", "")
        mPref.putString("vehicle1CurrentOReading", "")
        mPref.putString("vehicle2CurrentOReading", "")
        // Dismissal is attempted only when a tooltip object exists and reports itself as shown.
        if (tipWindow != null) {
            if (tipWindow!!.isTooltipShown()) {
                tipWindow!!.dismissTooltip()
            }
        }
    }
    /**
     * Sets up per-launch state: preferences, analytics events, the request header map and the
     * debounced filter button. It must finish before PerformanceVehicleData runs, because that
     * request sends this map.
     */
    fun init() {
        mPref = SharedPreferenceUtils(this)
        // Records a screen event through ShareUtils using the performance comparison description
        // and modal constants. mPref is passed along, which is why it is assigned on the line
        // above.
        ShareUtils(this).bindEvent(
            EventDescriptions.Fleet_Monitoring_Performance_Comparison.des,
            EventModals.Performance_Comparison.modal, mPref
        )
        // Reports the screen view to Matomo through the application object. The application must
        // be a MatomoApplication, otherwise this cast throws ClassCastException.
        MatomoHelperMethod.sendDataToMatomo(
            application as MatomoApplication,
            this,
            "704010",
            "Performance Comparison",
            "Performance Comparison"
        )

        // The token is placed in the headers as stored. The device id is kept encrypted in
        // preferences and is decrypted with OurServicesActivity.CryptoAES before use.
        var auth = mPref.getString("token", "")
        val deviceId = OurServicesActivity.CryptoAES.decrypt(mPref.getString("deviceid", ""))
        // Headers sent with every performance API call
        map.put("authorization", auth)
        map.put("deviceId", deviceId)
        // The secret key and the JSON content type are fixed entries. Together with the two values
        // above they make up the four headers that every request from this screen sends.
        map.put("secret-key", "YOUR_SECRET_KEY")
        map.put("Content-Type", "application/json")
        findViewById<AppCompatImageView>(R.id.btnFilter).setOnClickListener {
            // A tap is ignored when it comes within 1000 ms of the previous tap. mLastClickTime is
            // updated on every tap, including ignored ones, so taps at 0, 800 and 1600 ms open the
            // sheet only once, because each later tap is 800 ms after the one before.
            // elapsedRealtime keeps counting through device sleep and is not affected by
            // wall-clock changes.
            if (SystemClock.elapsedRealtime() - mLastClickTime > 1000) {
                showFragment()
            }
            mLastClickTime = SystemClock.elapsedRealtime()
        }
    }

    fun showFragment() {
        // A new fragment is created on each open, while the same filterData bundle is passed as
        // its input. The tag names the instance inside supportFragmentManager.
        val bottomFilterFragment = PerformanceBottomFilterFragment.newInstance(filterData)
        bottomFilterFragment.show(
            supportFragmentManager,
            "PerformanceBottomFilterFragment"
        )
    }

    /**
     * Called by the filter sheet. The chassis numbers, dates and odometer bounds that are sent
     * come from preference keys such as chasesNo1Vehicle, period1SD and period1OmFrom, not from
     * the like-named parameters. The parameters that are actually used are the two vehicle names
     * and the two period labels.
     */
    override fun onApply(
        vehicle1ChasesNo: String,
        vehicle2ChasesNo: String,
        firstVehicle: String,
        period1StartDate: String,
        period1EndDate: String,
        period1FromKms: String,
        period1ToKms: String,
        period1: String,
        secondVehicle: String,
        period2: String,
        period2StartDate: String,
        period2EndDate: String,
        period2FromKms: String,
        period2ToKms: String
    ) {
        // Retrieve the saved chassis numbers, dates and odometer ranges
        var cNo1 = mPref.getString("chasesNo1Vehicle", "")
        val cNo2 = mPref.getString("chasesNo2Vehicle", "")
        val sD1 = mPref.getString("period1SD", "")
        var eD1 = mPref.getString("period1ED", "")
        var sD2 = mPref.getString("period2SD", "")
        var eD2 = mPref.getString("period2ED", "")
        val stOmeter1 = mPref.getString("period1OmFrom", "")
        val edOmeter1 = mPref.getString("period1OmTo", "")
        val stOmeter2 = mPref.getString("period2OmFrom", "")
        val edOmeter2 = mPref.getString("period2OmTo", "")
        // Day values are widened to full-day bounds by appending a time suffix: starts get 000000
        // and ends get 235959. A stored day D therefore becomes the range D000000 to D235959,
        // which covers the whole of each end day. An empty value stays empty and gets no suffix.
        val st1 = if (sD1.isNotEmpty()) {
            "$sD1${"000000"}"
        } else {
            sD1
        }
        // The end date and both second-period dates overwrite their own var in place. The first
        // start date goes into the new val st1 instead. Both forms are passed on below.
        if (eD1.isNotEmpty()) {
            eD1 = "${eD1}235959"
        }
        if (sD2.isNotEmpty()) {
            sD2 = "${sD2}000000"
        }
        if (eD2.isNotEmpty()) {
            eD2 = "${eD2}235959"
        }

        // Make the API call and update the UI
        performanceComparisionVehicleData(
            cNo1, cNo2,
            firstVehicle, period1, secondVehicle, period2, st1, eD1, stOmeter1,
            edOmeter1, sD2, eD2, stOmeter2, edOmeter2
        )

        // When the first vehicle has no name, the two header labels fall back to its saved chassis
        // number.
        if (firstVehicle.isEmpty()) {
            findViewById<AppCompatTextView>(R.id.tv_vehicle1_regNo).text = cNo1
            findViewById<AppCompatTextView>(R.id.fv_textview).text = cNo1
        } else {
            findViewById<AppCompatTextView>(R.id.tv_vehicle1_regNo).text = firstVehicle
            findViewById<AppCompatTextView>(R.id.fv_textview).text = firstVehicle
        }
        // These labels take firstVehicle as it is, with no chassis-number fallback, so an empty
        // name leaves them blank.
        findViewById<AppCompatTextView>(R.id.tv_firstVehicle_regNo).text = firstVehicle
        findViewById<AppCompatTextView>(R.id.tv_fv_regNo).text = firstVehicle
        findViewById<AppCompatTextView>(R.id.tv_sb_fv_regNo).text = firstVehicle
        findViewById<AppCompatTextView>(R.id.tv_mb_fv_regNo).text = firstVehicle
        findViewById<AppCompatTextView>(R.id.tv_gearfirstVehicle_regNo).text = firstVehicle

        // Applies the same fallback as for the first vehicle, using the second saved chassis
        // number.
        if (secondVehicle.isEmpty()) {
            findViewById<AppCompatTextView>(R.id.tv_vehicle2_regNo).text = cNo2
            findViewById<AppCompatTextView>(R.id.sv_textview).text = cNo2

        } else {
            findViewById<AppCompatTextView>(R.id.tv_vehicle2_regNo).text = secondVehicle
            findViewById<AppCompatTextView>(R.id.sv_textview).text = secondVehicle


        }
        // Like the first vehicle's secondary labels, these show secondVehicle unchanged, even when
        // it is empty.
        findViewById<TextView>(R.id.tv_secondVehicle_regNo).text = secondVehicle
        findViewById<TextView>(R.id.tv_sv_regNo).text = secondVehicle
        findViewById<AppCompatTextView>(R.id.tv_sb_sv_regNo).text = secondVehicle
        findViewById<AppCompatTextView>(R.id.tv_mb_sv_regNo).text = secondVehicle
        findViewById<AppCompatTextView>(R.id.tv_gearsecondVehicle_regNo).text = secondVehicle
    }

    /**
     * Builds and posts a filtered comparison. Each vehicle goes into its own one-entry map keyed
     * by chassis number, so two vehicles sharing a chassis number still produce one entry per map.
     * The other PerformanceComparision fields are sent as empty strings. On a 200 response the
     * names and period labels are shown, the selection is saved to preferences, and
     * vehicleDataDetails redraws every metric.
     */
    private fun performanceComparisionVehicleData(
        vehicle1ChasesNo: String,
        vehicle2ChasesNo: String,
        firstVehicle: String,
        period1: String,
        secondVehicle: String,
        period2: String,
        epochTimeStartDatePeriod1: String,
        epochTimeEndDatePeriod1: String,
        period1FromKms: String,
        period1ToKms: String,
        epochTimeStartDatePeriod2: String,
        epochTimeEndDatePeriod2: String,
        period2FromKms: String,
        period2ToKms: String,
    ) {
        // Prepare the data for the API request
        val data1 = VehicleReq(
            epochTimeStartDatePeriod1,
            epochTimeEndDatePeriod1,
            period1FromKms,
            period1ToKms
        )
        // VehicleReq takes start, end, odometer-from and odometer-to, in that order. The
        // second-period values form the second vehicle's request.
        val data2 = VehicleReq(
            epochTimeStartDatePeriod2,
            epochTimeEndDatePeriod2,
            period2FromKms,
            period2ToKms
        )

        val vehicleData1 = HashMap<String, VehicleReq>()
        val vehicleData2 = HashMap<String, VehicleReq>()


        vehicleData1.put(vehicle1ChasesNo, data1)
        vehicleData2.put(vehicle2ChasesNo, data2)

        // Nests the payload three levels deep. The two per-vehicle maps fill the fourth and fifth
        // argument positions of PerformanceComparision.
        val similarityCheckRequest = PerformanceComparisionRequestModel(
            PerformanceComparisionRequestData(
                PerformanceComparision(
                    "", "", "", vehicleData1, vehicleData2, "", "", "", ""
                )
            )
        )


        // Results arrive through APICallBackResult. onSuccess receives an untyped response object
        // and onFailed receives the Throwable.
        PerformanceComparisionApiManager.getPerformanceComparisionVelicleData(
            map,
            this,
            similarityCheckRequest,
            object : PerformanceComparisionApiManager.APICallBackResult {

                override fun onSuccess(response: Any?) {


                    // The cast throws ClassCastException if the callback delivers any other type.
                    val response = response as PerformanceComparisionResponse
                    // Handle the success response for the API request


                    // On success, update the UI
                    if (response.statusCode == "200") {
                        // Scrolls back to the top so the refreshed figures are read from the first
                        // card down.
                        findViewById<NestedScrollView>(R.id.nestedScroll).smoothScrollTo(0, 0);

                        val dataMap = response.responseObject.performanceResponse
                        // Vehicles are taken by position in the map's iteration order, not looked
                        // up by chassis number, so which card shows which vehicle depends on that
                        // order. getOrNull yields null when fewer than two entries come back, and
                        // vehicleDataDetails then changes nothing.
                        var vehicle1Data = dataMap.values.toList().getOrNull(0)
                        var vehicle2Data = dataMap.values.toList().getOrNull(1)

                        // The success callback runs after the labels set in onApply. An empty
                        // name falls back to the chassis number in fv_textview and sv_textview,
                        // as in onApply.
                        findViewById<AppCompatTextView>(R.id.fv_textview).text =
                            firstVehicle.ifEmpty { vehicle1ChasesNo }
                        // Visibility is set explicitly because the default fetch shows the period
                        // labels only when its response carries both dates.
                        findViewById<AppCompatTextView>(R.id.fv_textview).visibility = View.VISIBLE
                        findViewById<AppCompatTextView>(R.id.period1_textview).visibility =
                            View.VISIBLE
                        // The period labels show the text chosen in the filter. The default fetch
                        // instead shows a range built by formatDateRange.
                        findViewById<AppCompatTextView>(R.id.period1_textview).text = period1

                        findViewById<AppCompatTextView>(R.id.sv_textview).visibility = View.VISIBLE
                        findViewById<AppCompatTextView>(R.id.sv_textview).text =
                            secondVehicle.ifEmpty { vehicle2ChasesNo }
                        findViewById<AppCompatTextView>(R.id.period2_textview).visibility =
                            View.VISIBLE
                        findViewById<AppCompatTextView>(R.id.period2_textview).text = period2

                        // Save the first vehicle regNo and period1 in SharedPreferences
                        mPref.putString("firstVehicle", firstVehicle)
                        // These keys are written only on a 200 response and are blanked again in
                        // onStop and onDestroy.
                        mPref.putString("firstPeriod", period1)

                        // Save the second vehicle regNo and period2 in SharedPreferences
                        mPref.putString("secondVehicle", secondVehicle)
                        mPref.putString("secondPeriod", period2)

                        // Runs after the labels, so the metric cards update last. It returns
                        // without changes if either vehicle is missing.
                        vehicleDataDetails(vehicle1Data, vehicle2Data)


                    } else if (response.statusCode == "404") {
                        // A 404 shows the server's message through showMessagePopup. Any status
                        // other than 200 or 404 leaves the screen unchanged and shows no message.
                        showMessagePopup(response.message, this@PerformanceComparisonActivity)

                    }
                }

                // Every failure is logged. An HttpException also shows its status message in a
                // popup, while other errors, such as IO failures, are only logged.
                override fun onFailed(error: Throwable) {
                    Log.e("ContentValues", "onFailed--=>" + error.message.toString())
                    if (error is HttpException) {
                        val httpException = error
                        val errorCode = httpException.code()
                        // Retrofit's HttpException.message() is the HTTP status message of the
                        // response, not the response body.
                        val errorMessage = httpException.message()
                        Log.e("ContentValues", "HTTP Error: Code $errorCode, Message: $errorMessage")
                        showMessagePopup(errorMessage,this@PerformanceComparisonActivity)

                    } else {
                        Log.e("ContentValues", "Non-HTTP Error: ${error.message}")
                    }

                }

            })

    }

    /**
     * Fetches the default comparison using empty vehicle objects in the request. Both callbacks
     * hide the progress dialog first. A 200 with an empty map opens the no-data dialog, whose
     * button closes the screen. Otherwise the names, model numbers and a date range are filled in
     * and vehicleDataDetails draws the metrics. A 404 shows the server message, and a failure
     * shows a generic toast.
     */
    fun PerformanceVehicleData() {

        // Prepare the data for the API request
        val data1 = Vehicle1Req()
        val data2 = Vehicle2Req()


        val similarityCheckRequest =
            PerformanceComparisionEmptyRequestModel(
                Request(
                    RequestData("", "", "", data1, data2, "", "", "", "")
                )
            )
        // Logs the request as JSON through Gson, so the debug log shows the exact body that was
        // sent.
        Log.d("ContentValues", "performanceComparision: " + Gson().toJson(similarityCheckRequest))


        // Uses getPerformanceComparisionVelicle with the empty-model request. The filtered path
        // calls getPerformanceComparisionVelicleData instead.
        PerformanceComparisionApiManager.getPerformanceComparisionVelicle(
            map,
            this,
            similarityCheckRequest,
            object : PerformanceComparisionApiManager.APICallBackResult {

                override fun onSuccess(response: Any?) {

                    // Hidden before the cast and the status checks, so the dialog goes away on
                    // every onSuccess path, including the early return below.
                    ProgressDialogUtils.getInstance().hideProgress()
                    val response = response as PerformanceComparisionResponse
                    // Handle the success response for the API request

                    if (response.statusCode == "200") {
                        findViewById<NestedScrollView>(R.id.nestedScroll).smoothScrollTo(0, 0);

                        // Has the same shape as the filtered response: a
                        // PerformanceComparisionResponse whose responseObject holds the
                        // performanceResponse map and the start and end dates.
                        val dataMap = response.responseObject.performanceResponse
                        Log.d("ContentValues", "response--==>$response")
                        // Nothing else is drawn for an empty map. The method returns after opening
                        // the dialog, and that dialog's button finishes the activity.
                        if (dataMap.isEmpty()) {
                            showValidationPopup(
                                this@PerformanceComparisonActivity,
                                getString(R.string.noDataFound)
                            )
                            return
                        } else {
                            Log.d("ContentValues", "vehiclesData--===>" + dataMap)

                            // Create a list of objects from the HashMap
                            var vehicle1Data = dataMap.values.toList().getOrNull(0)
                            Log.d("ContentValues", "vehicle1Data--==>" + vehicle1Data)
                            // As in the filtered path, vehicles come from the map's iteration
                            // order. With a single entry, vehicle2Data is null, the label block
                            // below is skipped, and vehicleDataDetails changes nothing.
                            var vehicle2Data = dataMap.values.toList().getOrNull(1)

                            Log.d("ContentValues", "vehicle2Data--==>" + vehicle2Data)

                            // Names and model labels are filled only when both vehicles are
                            // present. The same registration number goes to every label that names
                            // that vehicle.
                            if (vehicle1Data != null && vehicle2Data != null) {

                                // Here the labels show the server's registration numbers, whereas
                                // onApply shows the names chosen in the filter.
                                findViewById<AppCompatTextView>(R.id.tv_vehicle1_regNo).text =
                                    vehicle1Data.regNo
                                findViewById<AppCompatTextView>(R.id.tv_vehicle1_modelNo).text =
                                    vehicle1Data.modelNo
                                findViewById<AppCompatTextView>(R.id.tv_firstVehicle_regNo).text =
                                    vehicle1Data.regNo
                                findViewById<AppCompatTextView>(R.id.tv_fv_regNo).text =
                                    vehicle1Data.regNo
                                findViewById<AppCompatTextView>(R.id.tv_sb_fv_regNo).text =
                                    vehicle1Data.regNo
                                findViewById<AppCompatTextView>(R.id.tv_mb_fv_regNo).text =
                                    vehicle1Data.regNo
                                findViewById<AppCompatTextView>(R.id.tv_gearfirstVehicle_regNo).text =
                                    vehicle1Data.regNo

                                // The second vehicle's labels mirror the first, using
                                // vehicle2Data's registration and model numbers.
                                findViewById<AppCompatTextView>(R.id.tv_vehicle2_regNo).text =
                                    vehicle2Data.regNo
                                findViewById<AppCompatTextView>(R.id.tv_vehicle2_modelNo).text =
                                    vehicle2Data.modelNo
                                findViewById<TextView>(R.id.tv_secondVehicle_regNo).text =
                                    vehicle2Data.regNo
                                findViewById<TextView>(R.id.tv_sv_regNo).text = vehicle2Data.regNo
                                findViewById<AppCompatTextView>(R.id.tv_sb_sv_regNo).text =
                                    vehicle2Data.regNo
                                findViewById<AppCompatTextView>(R.id.tv_mb_sv_regNo).text =
                                    vehicle2Data.regNo
                                findViewById<AppCompatTextView>(R.id.tv_gearsecondVehicle_regNo).text =
                                    vehicle2Data.regNo


                                // fv_textview and sv_textview show registration numbers here,
                                // replacing any names an earlier filter had placed there.
                                findViewById<AppCompatTextView>(R.id.fv_textview).text =
                                    vehicle1Data.regNo
                                findViewById<AppCompatTextView>(R.id.fv_textview).visibility =
                                    View.VISIBLE
                                findViewById<AppCompatTextView>(R.id.sv_textview).visibility =
                                    View.VISIBLE
                                findViewById<AppCompatTextView>(R.id.sv_textview).text =
                                    vehicle2Data.regNo
                                // The period labels appear only when both dates are non-empty.
                                // Both get the same text because the response carries a single
                                // start and end date. formatDateRange returns null on a parse
                                // failure, which leaves the labels empty.
                                if (response.responseObject.startDate.length > 0 && response.responseObject.endDate.length > 0) {
                                    findViewById<AppCompatTextView>(R.id.period1_textview).visibility =
                                        View.VISIBLE
                                    findViewById<AppCompatTextView>(R.id.period2_textview).visibility =
                                        View.VISIBLE
                                    val formattedDateRange = formatDateRange(
                                        response.responseObject.startDate,
                                        response.responseObject.endDate
                                    )
                                    findViewById<AppCompatTextView>(R.id.period1_textview).text =
                                        formattedDateRange
                                    findViewById<AppCompatTextView>(R.id.period2_textview).text =
                                        formattedDateRange
                                }
                            }
                            // Called outside the null check because vehicleDataDetails repeats
                            // that check and does nothing when either side is null.
                            vehicleDataDetails(vehicle1Data, vehicle2Data)
                        }
                    } else if (response.statusCode == "404") {
                        // Same 404 handling as the filtered request. Other status codes change
                        // nothing visible.
                        showMessagePopup(response.message,this@PerformanceComparisonActivity)

                    }
                }

                override fun onFailed(error: Throwable) {
                    // Hides the progress dialog, logs the error, and shows a fixed message instead
                    // of the error text, so the real cause appears only in the log.
                    ProgressDialogUtils.getInstance().hideProgress()
                    Log.e("ContentValues", "onFailedPerformance--=>" + error.message.toString())
                    ToastUtils.show(
                        this@PerformanceComparisonActivity,
                        getString(R.string.performance_wrong_message),1
                    )
                }

            })
    }




    /**
     * Fills every comparison card from two response objects and does nothing unless both are
     * non-null. For each rated metric, the winner's value and unit turn green and its check is
     * shown, while the other side turns blue and its check is hidden. Higher values win for
     * coasting, cruising and sweet spot. Lower values win for idle time, idle fuel, neutral
     * driving, overspeed time, harsh acceleration, harsh braking, over-revving, maximum speed and
     * average speed. The fuel ring, summary, speed band, M-booster and gear cards show figures
     * without any rating.
     */
    fun vehicleDataDetails(vehicle1Data: PerformanceResponse?, vehicle2Data: PerformanceResponse?) {
        if (vehicle1Data != null && vehicle2Data != null) {
            // Model numbers
            findViewById<AppCompatTextView>(R.id.tv_vehicle1_modelNo).text = vehicle1Data.modelNo
            findViewById<AppCompatTextView>(R.id.tv_vehicle2_modelNo).text = vehicle2Data.modelNo

            // The unit toggle is reset to km/l every time new data arrives, whatever unit was
            // selected before.
            findViewById<LinearLayout>(R.id.ll_kmL).setBackgroundResource(R.drawable.performance_white_bg)
            findViewById<LinearLayout>(R.id.ll_lHr).setBackgroundResource(R.drawable.performance_blue_bg)
            findViewById<AppCompatTextView>(R.id.tv_kmL).setTextColor(resources.getColor(R.color.deep_blue))
            findViewById<AppCompatTextView>(R.id.tv_lHr).setTextColor(resources.getColor(R.color.white))
            // Both fuel captions show the km/l unit string, matching the values written below.
            findViewById<AppCompatTextView>(R.id.tv_fv_fuelValue).text =
                getString(R.string.performance_km_l)
            findViewById<AppCompatTextView>(R.id.tv_sv_fuelValue).text =
                getString(R.string.performance_km_l)

            // These two values are read once here. They feed both the displayed km/l text and
            // fuelEfficiencyOrder, which every tie below relies on.
            val vehicle1FuelEfficiency = vehicle1Data.fuelEfficiencyKmpl
            val vehicle2FuelEfficiency = vehicle2Data.fuelEfficiencyKmpl

            // "#.##" keeps at most two decimals and drops trailing zeros. For example, 8.256
            // becomes "8.26" and 8.0 becomes "8". Their values are also the tie-breakers used by
            // every metric below.
            val decimalFormat = DecimalFormat("#.##")
            // DecimalFormat uses the default locale both when formatting and when parsing below.
            // The round trip therefore still works where the decimal separator is a comma.
            val vehicle1FuelEfficiencyFormattedValue = decimalFormat.format(vehicle1FuelEfficiency)
            val vehicle2FuelEfficiencyFormattedValue = decimalFormat.format(vehicle2FuelEfficiency)
            // fuelEfficiencyOrder is positive when the first vehicle's rounded km/l is larger,
            // zero when both round to the same text, and negative otherwise. For example, 8.254
            // and 8.2549 both format to 8.25 and give zero, and in that case every tie goes to the
            // second vehicle.
            val fuelEfficiencyOrder = decimalFormat.parse(vehicle1FuelEfficiencyFormattedValue)!!
                .toDouble().compareTo(decimalFormat.parse(vehicle2FuelEfficiencyFormattedValue)!!.toDouble())
            findViewById<AppCompatTextView>(R.id.tv_vehicle1_fuelEffeciency).text =
                vehicle1FuelEfficiencyFormattedValue
            // The ring's maximum depends on the length of the formatted string. For example, 8.26
            // has four characters and gets a maximum of 10. Only a string of ten or more
            // characters, such as 1234567.89, switches the maximum to 100.
            if (vehicle1FuelEfficiencyFormattedValue.length < 10) {
                findViewById<CircularProgressBar>(R.id.cpFv).progressMax = 10f
            } else {
                findViewById<CircularProgressBar>(R.id.cpFv).progressMax = 100f
            }
            // The second ring's maximum is chosen independently from its own formatted string, so
            // the two rings can have different scales.
            if (vehicle2FuelEfficiencyFormattedValue.length < 10) {
                findViewById<CircularProgressBar>(R.id.cpSv).progressMax = 10f
            } else {
                findViewById<CircularProgressBar>(R.id.cpSv).progressMax = 100f
            }
            // The ring receives the raw km/l value, not the rounded text shown beside it.
            findViewById<CircularProgressBar>(R.id.cpFv).progress =
                vehicle1Data.fuelEfficiencyKmpl.toFloat()
            findViewById<AppCompatTextView>(R.id.tv_vehicle2_fuelEffeciency).text =
                vehicle2FuelEfficiencyFormattedValue
            findViewById<CircularProgressBar>(R.id.cpSv).progress =
                vehicle2Data.fuelEfficiencyKmpl.toFloat()

            // Listeners are set again on every call and capture this call's two objects, so
            // toggling always shows the latest data. Tapping km/l restores the same state that was
            // set above, including the two-decimal text and the raw-value ring progress.
            findViewById<LinearLayout>(R.id.ll_kmL).setOnClickListener {
                findViewById<LinearLayout>(R.id.ll_kmL).setBackgroundResource(R.drawable.performance_white_bg)
                findViewById<LinearLayout>(R.id.ll_lHr).setBackgroundResource(R.drawable.performance_blue_bg)
                findViewById<AppCompatTextView>(R.id.tv_kmL).setTextColor(resources.getColor(R.color.deep_blue))
                findViewById<AppCompatTextView>(R.id.tv_lHr).setTextColor(resources.getColor(R.color.white))
                findViewById<AppCompatTextView>(R.id.tv_fv_fuelValue).text =
                    getString(R.string.performance_km_l)
                findViewById<AppCompatTextView>(R.id.tv_sv_fuelValue).text =
                    getString(R.string.performance_km_l)


                // The values are re-read from the captured objects rather than taken from the
                // outer locals. The result is the same, because those objects are not changed
                // after this method returns.
                val vehicle1FuelEfficiency = vehicle1Data.fuelEfficiencyKmpl
                val vehicle2FuelEfficiency = vehicle2Data.fuelEfficiencyKmpl

                val decimalFormat = DecimalFormat("#.##")
                val vehicle1FuelEfficiencyFormattedValue =
                    decimalFormat.format(vehicle1FuelEfficiency)
                val vehicle2FuelEfficiencyFormattedValue =
                    decimalFormat.format(vehicle2FuelEfficiency)

                findViewById<AppCompatTextView>(R.id.tv_vehicle1_fuelEffeciency).text =
                    vehicle1FuelEfficiencyFormattedValue
                findViewById<CircularProgressBar>(R.id.cpFv).progress =
                    vehicle1Data.fuelEfficiencyKmpl.toFloat()
                findViewById<AppCompatTextView>(R.id.tv_vehicle2_fuelEffeciency).text =
                    vehicle2FuelEfficiencyFormattedValue
                findViewById<CircularProgressBar>(R.id.cpSv).progress =
                    vehicle2Data.fuelEfficiencyKmpl.toFloat()

            }

            // Switching to L/hr swaps the backgrounds and captions and shows fuelEfficiencyLphr.
            // The ring maximums keep whatever scale was chosen from the km/l strings, so L/hr
            // values are drawn on that same scale.
            findViewById<LinearLayout>(R.id.ll_lHr).setOnClickListener {
                // The L/hr state uses the kml_blue and lhr_white drawables, which differ from the
                // white and blue drawables the km/l state uses.
                findViewById<LinearLayout>(R.id.ll_kmL).setBackgroundResource(R.drawable.performance_kml_blue_bg)
                findViewById<LinearLayout>(R.id.ll_lHr).setBackgroundResource(R.drawable.performance_lhr_white_bg)
                findViewById<AppCompatTextView>(R.id.tv_kmL).setTextColor(resources.getColor(R.color.white))
                findViewById<AppCompatTextView>(R.id.tv_lHr).setTextColor(resources.getColor(R.color.deep_blue))
                findViewById<AppCompatTextView>(R.id.tv_fv_fuelValue).text =
                    getString(R.string.performance_l_hr)
                findViewById<AppCompatTextView>(R.id.tv_sv_fuelValue).text =
                    getString(R.string.performance_l_hr)

                // Reads the L/hr fields from the captured objects and formats them with the same
                // two-decimal pattern as km/l.
                val vehicle1FuelEfficiency = vehicle1Data.fuelEfficiencyLphr
                val vehicle2FuelEfficiency = vehicle2Data.fuelEfficiencyLphr

                val decimalFormat = DecimalFormat("#.##")
                val vehicle1FuelEfficiencyFormattedValue =
                    decimalFormat.format(vehicle1FuelEfficiency)
                val vehicle2FuelEfficiencyFormattedValue =
                    decimalFormat.format(vehicle2FuelEfficiency)


                findViewById<AppCompatTextView>(R.id.tv_vehicle1_fuelEffeciency).text =
                    vehicle1FuelEfficiencyFormattedValue
                // Unlike the km/l path, the progress here comes from the re-parsed two-decimal
                // text. For example, 3.456 is shown as 3.46 and the ring is also set to 3.46.
                findViewById<CircularProgressBar>(R.id.cpFv).progress =
                    decimalFormat.parse(vehicle1FuelEfficiencyFormattedValue)!!.toFloat()
                findViewById<AppCompatTextView>(R.id.tv_vehicle2_fuelEffeciency).text =
                    vehicle2FuelEfficiencyFormattedValue

                findViewById<CircularProgressBar>(R.id.cpSv).progress =
                    decimalFormat.parse(vehicle2FuelEfficiencyFormattedValue)!!.toFloat()
            }


            // On a tie, each metric below falls back to comparing the formatted fuel efficiency values

            // **************     Coasting    *******************
            if (vehicle1Data.coastingKmOperated > vehicle2Data.coastingKmOperated) {
                // Higher coasting distance wins. When the first vehicle's value is greater, its
                // figures turn green and its check is shown, while the second turns blue and its
                // check is hidden. The values are shown through toString without rounding.
                findViewById<AppCompatTextView>(R.id.tv_fv_coastingKm).text =
                    vehicle1Data.coastingKmOperated.toString()
                findViewById<AppCompatTextView>(R.id.tv_sv_coastingKm).text =
                    vehicle2Data.coastingKmOperated.toString()

                findViewById<AppCompatTextView>(R.id.tv_fv_coastingUnit).setTextColor(
                    resources.getColor(
                        R.color.performancecolorGreen
                    )
                )
                findViewById<AppCompatTextView>(R.id.tv_fv_coastingKm).setTextColor(
                    resources.getColor(
                        R.color.performancecolorGreen
                    )
                )
                findViewById<AppCompatTextView>(R.id.tv_sv_coastingKm).setTextColor(
                    resources.getColor(
                        R.color.performancecolorBlue
                    )
                )
                findViewById<AppCompatTextView>(R.id.tv_sv_coastingUnit).setTextColor(
                    resources.getColor(
                        R.color.performancecolorBlue
                    )
                )

                findViewById<AppCompatImageView>(R.id.img_fv_coastingChecked).visibility =
                    View.VISIBLE
                findViewById<AppCompatImageView>(R.id.img_sv_coastingChecked).visibility =
                    View.INVISIBLE

            } else if (vehicle2Data.coastingKmOperated > vehicle1Data.coastingKmOperated) {
                // Mirror case: when the second vehicle's coasting distance is greater, its figures
                // turn green and it gets the check.
                findViewById<AppCompatTextView>(R.id.tv_fv_coastingKm).text =
                    vehicle1Data.coastingKmOperated.toString()
                findViewById<AppCompatTextView>(R.id.tv_sv_coastingKm).text =
                    vehicle2Data.coastingKmOperated.toString()

                findViewById<AppCompatTextView>(R.id.tv_sv_coastingKm).setTextColor(
                    resources.getColor(
                        R.color.performancecolorGreen
                    )
                )
                findViewById<AppCompatTextView>(R.id.tv_sv_coastingUnit).setTextColor(
                    resources.getColor(
                        R.color.performancecolorGreen
                    )
                )

                findViewById<AppCompatTextView>(R.id.tv_fv_coastingKm).setTextColor(
                    resources.getColor(
                        R.color.performancecolorBlue
                    )
                )

                findViewById<AppCompatTextView>(R.id.tv_fv_coastingUnit).setTextColor(
                    resources.getColor(
                        R.color.performancecolorBlue
                    )
                )

                findViewById<AppCompatImageView>(R.id.img_fv_coastingChecked).visibility =
                    View.INVISIBLE
                findViewById<AppCompatImageView>(R.id.img_sv_coastingChecked).visibility =
                    View.VISIBLE

            } else if (fuelEfficiencyOrder > 0) {
                // This branch is reached only when coasting distances are equal. The comparison is
                // between the km/l values captured at the top of this method, compared as numbers.
                // The first vehicle is marked only when its value is greater.
                findViewById<AppCompatTextView>(R.id.tv_fv_coastingKm).text =
                    vehicle1Data.coastingKmOperated.toString()
                findViewById<AppCompatTextView>(R.id.tv_sv_coastingKm).text =
                    vehicle2Data.coastingKmOperated.toString()

                findViewById<AppCompatTextView>(R.id.tv_fv_coastingKm).setTextColor(
                    resources.getColor(R.color.performancecolorGreen)
                )
                findViewById<AppCompatTextView>(R.id.tv_fv_coastingUnit).setTextColor(
                    resources.getColor(R.color.performancecolorGreen)
                )

                findViewById<AppCompatTextView>(R.id.tv_sv_coastingKm).setTextColor(
                    resources.getColor(R.color.performancecolorBlue)
                )
                findViewById<AppCompatTextView>(R.id.tv_sv_coastingUnit).setTextColor(
                    resources.getColor(R.color.performancecolorBlue)
                )

                findViewById<AppCompatImageView>(R.id.img_fv_coastingChecked).visibility =
                    View.VISIBLE
                findViewById<AppCompatImageView>(R.id.img_sv_coastingChecked).visibility =
                    View.INVISIBLE

            } else {
                // Reached when coasting distances are equal and the first vehicle's rounded km/l
                // is not greater, including when both round to the same text. For example, equal
                // coasting with km/l values of 7.5 and 7.5 marks the second vehicle.
                findViewById<AppCompatTextView>(R.id.tv_fv_coastingKm).text =
                    vehicle1Data.coastingKmOperated.toString()
                findViewById<AppCompatTextView>(R.id.tv_sv_coastingKm).text =
                    vehicle2Data.coastingKmOperated.toString()


                findViewById<AppCompatTextView>(R.id.tv_sv_coastingKm).setTextColor(
                    resources.getColor(
                        R.color.performancecolorGreen
                    )
                )
                findViewById<AppCompatTextView>(R.id.tv_sv_coastingUnit).setTextColor(
                    resources.getColor(
                        R.color.performancecolorGreen
                    )
                )

                findViewById<AppCompatTextView>(R.id.tv_fv_coastingKm).setTextColor(
                    resources.getColor(
                        R.color.performancecolorBlue
                    )
                )
                findViewById<AppCompatTextView>(R.id.tv_fv_coastingUnit).setTextColor(
                    resources.getColor(
                        R.color.performancecolorBlue
                    )
                )

                findViewById<AppCompatImageView>(R.id.img_fv_coastingChecked).visibility =
                    View.INVISIBLE
                findViewById<AppCompatImageView>(R.id.img_sv_coastingChecked).visibility =
                    View.VISIBLE

            }
            // ************** Time Spend in Idling ************
            if (vehicle1Data.timeSpentInIdling > vehicle2Data.timeSpentInIdling) {
                // Lower idle time wins, so a longer idle time for the first vehicle marks the
                // second. Both values are truncated with toInt for display, while the comparison
                // uses the raw values. For example, 12.9 against 12.1 shows 12 on both sides, yet
                // the second vehicle is still marked.
                findViewById<AppCompatTextView>(R.id.tv_fv_timeSpendIdling).text =
                    vehicle1Data.timeSpentInIdling.toInt().toString()
                findViewById<AppCompatTextView>(R.id.tv_sv_timeSpendIdling).text =
                    vehicle2Data.timeSpentInIdling.toInt().toString()

                findViewById<AppCompatTextView>(R.id.tv_sv_timeSpendIdlingUnit).setTextColor(
                    resources.getColor(
                        R.color.performancecolorGreen
                    )
                )
                findViewById<AppCompatTextView>(R.id.tv_sv_timeSpendIdling).setTextColor(
                    resources.getColor(
                        R.color.performancecolorGreen
                    )
                )
                findViewById<AppCompatTextView>(R.id.tv_sv_timeSpendIdling).setTextColor(
                    resources.getColor(
                        R.color.performancecolorGreen
                    )
                )

                findViewById<AppCompatTextView>(R.id.tv_fv_timeSpendIdling).setTextColor(
                    resources.getColor(
                        R.color.performancecolorBlue
                    )
                )
                findViewById<AppCompatTextView>(R.id.tv_fv_timeSpendIdlingUnit).setTextColor(
                    resources.getColor(
                        R.color.performancecolorBlue
                    )
                )
                findViewById<AppCompatImageView>(R.id.img_sv_timeSpendIdlingChecked).visibility =
                    View.VISIBLE
                findViewById<AppCompatImageView>(R.id.img_fv_timeSpendIdlingChecked).visibility =
                    View.INVISIBLE


            } else if (vehicle2Data.timeSpentInIdling > vehicle1Data.timeSpentInIdling) {
                // When the second vehicle idles longer, the first vehicle is marked.
                findViewById<AppCompatTextView>(R.id.tv_fv_timeSpendIdling).text =
                    vehicle1Data.timeSpentInIdling.toInt().toString()
                findViewById<AppCompatTextView>(R.id.tv_sv_timeSpendIdling).text =
                    vehicle2Data.timeSpentInIdling.toInt().toString()

                findViewById<AppCompatTextView>(R.id.tv_fv_timeSpendIdlingUnit).setTextColor(
                    resources.getColor(
                        R.color.performancecolorGreen
                    )
                )
                findViewById<AppCompatTextView>(R.id.tv_fv_timeSpendIdling).setTextColor(
                    resources.getColor(
                        R.color.performancecolorGreen
                    )
                )

                findViewById<AppCompatTextView>(R.id.tv_sv_timeSpendIdling).setTextColor(
                    resources.getColor(
                        R.color.performancecolorBlue
                    )
                )
                findViewById<AppCompatTextView>(R.id.tv_sv_timeSpendIdlingUnit).setTextColor(
                    resources.getColor(
                        R.color.performancecolorBlue
                    )
                )

                findViewById<AppCompatImageView>(R.id.img_sv_timeSpendIdlingChecked).visibility =
                    View.INVISIBLE
                findViewById<AppCompatImageView>(R.id.img_fv_timeSpendIdlingChecked).visibility =
                    View.VISIBLE
            } else if (fuelEfficiencyOrder > 0) {
                // This branch is reached only when idle times are exactly equal. Its result comes
                // from the km/l comparison, not from idling.
                findViewById<AppCompatTextView>(R.id.tv_fv_timeSpendIdling).text =
                    vehicle1Data.timeSpentInIdling.toInt().toString()
                findViewById<AppCompatTextView>(R.id.tv_sv_timeSpendIdling).text =
                    vehicle2Data.timeSpentInIdling.toInt().toString()

                findViewById<AppCompatTextView>(R.id.tv_fv_timeSpendIdling).setTextColor(
                    resources.getColor(R.color.performancecolorGreen)
                )
                findViewById<AppCompatTextView>(R.id.tv_fv_timeSpendIdlingUnit).setTextColor(
                    resources.getColor(R.color.performancecolorGreen)
                )
                findViewById<AppCompatTextView>(R.id.tv_sv_timeSpendIdling).setTextColor(
                    resources.getColor(R.color.performancecolorBlue)
                )
                findViewById<AppCompatTextView>(R.id.tv_sv_timeSpendIdlingUnit).setTextColor(
                    resources.getColor(R.color.performancecolorBlue)
                )

                findViewById<AppCompatImageView>(R.id.img_fv_timeSpendIdlingChecked).visibility =
                    View.VISIBLE
                findViewById<AppCompatImageView>(R.id.img_sv_timeSpendIdlingChecked).visibility =
                    View.INVISIBLE
            } else {
                // Equal idle times, with the first vehicle's km/l not greater, mark the second
                // vehicle.
                findViewById<AppCompatTextView>(R.id.tv_fv_timeSpendIdling).text =
                    vehicle1Data.timeSpentInIdling.toInt().toString()
                findViewById<AppCompatTextView>(R.id.tv_sv_timeSpendIdling).text =
                    vehicle2Data.timeSpentInIdling.toInt().toString()

                findViewById<AppCompatTextView>(R.id.tv_sv_timeSpendIdling).setTextColor(
                    resources.getColor(
                        R.color.performancecolorGreen
                    )
                )
                findViewById<AppCompatTextView>(R.id.tv_sv_timeSpendIdlingUnit).setTextColor(
                    resources.getColor(
                        R.color.performancecolorGreen
                    )
                )
                findViewById<AppCompatTextView>(R.id.tv_fv_timeSpendIdling).setTextColor(
                    resources.getColor(
                        R.color.performancecolorBlue
                    )
                )
                findViewById<AppCompatTextView>(R.id.tv_fv_timeSpendIdlingUnit).setTextColor(
                    resources.getColor(
                        R.color.performancecolorBlue
                    )
                )

                findViewById<AppCompatImageView>(R.id.img_fv_timeSpendIdlingChecked).visibility =
                    View.INVISIBLE
                findViewById<AppCompatImageView>(R.id.img_sv_timeSpendIdlingChecked).visibility =
                    View.VISIBLE
            }
            // ***********   Fuel Consumed in Idling ***********
            if (vehicle1Data.fuelConsumedInIdling > vehicle2Data.fuelConsumedInIdling) {
                // Lower idle fuel wins. Because of truncation, different values can look equal:
                // 3.7 against 3.2 shows 3 on both sides, yet the first is coloured blue and the
                // second green with the check.
                findViewById<AppCompatTextView>(R.id.tv_fv_fuelConsumeIdling).text =
                    vehicle1Data.fuelConsumedInIdling.toInt().toString()
                findViewById<AppCompatTextView>(R.id.tv_sv_fuelConsumeIdling).text =
                    vehicle2Data.fuelConsumedInIdling.toInt().toString()

                findViewById<AppCompatTextView>(R.id.tv_sv_fuelConsumeIdlingUnit).setTextColor(
                    resources.getColor(
                        R.color.performancecolorGreen
                    )
                )
                findViewById<AppCompatTextView>(R.id.tv_sv_fuelConsumeIdling).setTextColor(
                    resources.getColor(
                        R.color.performancecolorGreen
                    )
                )
                findViewById<AppCompatTextView>(R.id.tv_fv_fuelConsumeIdling).setTextColor(
                    resources.getColor(
                        R.color.performancecolorBlue
                    )
                )
                findViewById<AppCompatTextView>(R.id.tv_fv_fuelConsumeIdlingUnit).setTextColor(
                    resources.getColor(
                        R.color.performancecolorBlue
                    )
                )

                findViewById<AppCompatImageView>(R.id.img_sv_fuelConsumeIdlingChecked).visibility =
                    View.VISIBLE
                findViewById<AppCompatImageView>(R.id.img_fv_fuelConsumeIdlingChecked).visibility =
                    View.INVISIBLE


            } else if (vehicle2Data.fuelConsumedInIdling > vehicle1Data.fuelConsumedInIdling) {
                // The first vehicle is marked when the second burnt more fuel while idling.
                findViewById<AppCompatTextView>(R.id.tv_fv_fuelConsumeIdling).text =
                    vehicle1Data.fuelConsumedInIdling.toInt().toString()
                findViewById<AppCompatTextView>(R.id.tv_sv_fuelConsumeIdling).text =
                    vehicle2Data.fuelConsumedInIdling.toInt().toString()

                findViewById<AppCompatTextView>(R.id.tv_fv_fuelConsumeIdlingUnit).setTextColor(
                    resources.getColor(
                        R.color.performancecolorGreen
                    )
                )
                findViewById<AppCompatTextView>(R.id.tv_fv_fuelConsumeIdling).setTextColor(
                    resources.getColor(
                        R.color.performancecolorGreen
                    )
                )
                findViewById<AppCompatTextView>(R.id.tv_sv_fuelConsumeIdling).setTextColor(
                    resources.getColor(
                        R.color.performancecolorBlue
                    )
                )
                findViewById<AppCompatTextView>(R.id.tv_sv_fuelConsumeIdlingUnit).setTextColor(
                    resources.getColor(
                        R.color.performancecolorBlue
                    )
                )
                findViewById<AppCompatImageView>(R.id.img_sv_fuelConsumeIdlingChecked).visibility =
                    View.INVISIBLE
                findViewById<AppCompatImageView>(R.id.img_fv_fuelConsumeIdlingChecked).visibility =
                    View.VISIBLE


            } else if (fuelEfficiencyOrder > 0) {
                // This branch is reached only when fuel burnt idling is exactly equal. The first
                // vehicle is marked when its km/l value is greater.
                findViewById<AppCompatTextView>(R.id.tv_fv_fuelConsumeIdling).text =
                    vehicle1Data.fuelConsumedInIdling.toInt().toString()
                findViewById<AppCompatTextView>(R.id.tv_sv_fuelConsumeIdling).text =
                    vehicle2Data.fuelConsumedInIdling.toInt().toString()

                findViewById<AppCompatTextView>(R.id.tv_fv_fuelConsumeIdling).setTextColor(
                    resources.getColor(R.color.performancecolorGreen)
                )
                findViewById<AppCompatTextView>(R.id.tv_fv_fuelConsumeIdlingUnit).setTextColor(
                    resources.getColor(R.color.performancecolorGreen)
                )
                findViewById<AppCompatTextView>(R.id.tv_sv_fuelConsumeIdling).setTextColor(
                    resources.getColor(R.color.performancecolorBlue)
                )
                findViewById<AppCompatTextView>(R.id.tv_sv_fuelConsumeIdlingUnit).setTextColor(
                    resources.getColor(R.color.performancecolorBlue)
                )

                findViewById<AppCompatImageView>(R.id.img_fv_fuelConsumeIdlingChecked).visibility =
                    View.VISIBLE
                findViewById<AppCompatImageView>(R.id.img_sv_fuelConsumeIdlingChecked).visibility =
                    View.INVISIBLE

            } else {
                // Equal idle fuel goes to the second vehicle unless the first has the larger
                // rounded km/l.
                findViewById<AppCompatTextView>(R.id.tv_fv_fuelConsumeIdling).text =
                    vehicle1Data.fuelConsumedInIdling.toInt().toString()
                findViewById<AppCompatTextView>(R.id.tv_sv_fuelConsumeIdling).text =
                    vehicle2Data.fuelConsumedInIdling.toInt().toString()

                findViewById<AppCompatTextView>(R.id.tv_sv_fuelConsumeIdling).setTextColor(
                    resources.getColor(
                        R.color.performancecolorGreen
                    )
                )
                findViewById<AppCompatTextView>(R.id.tv_sv_fuelConsumeIdlingUnit).setTextColor(
                    resources.getColor(
                        R.color.performancecolorGreen
                    )
                )

                findViewById<AppCompatTextView>(R.id.tv_fv_fuelConsumeIdling).setTextColor(
                    resources.getColor(
                        R.color.performancecolorBlue
                    )
                )
                findViewById<AppCompatTextView>(R.id.tv_fv_fuelConsumeIdlingUnit).setTextColor(
                    resources.getColor(
                        R.color.performancecolorBlue
                    )
                )

                findViewById<AppCompatImageView>(R.id.img_fv_fuelConsumeIdlingChecked).visibility =
                    View.INVISIBLE
                findViewById<AppCompatImageView>(R.id.img_sv_fuelConsumeIdlingChecked).visibility =
                    View.VISIBLE
            }
            // ****************  Crusing KM Operated   **************
            if (vehicle1Data.crusingKmOperated > vehicle2Data.crusingKmOperated) {
                // Higher cruising distance wins, so the first vehicle is marked when its value is
                // greater. Distances are shown through toString without rounding.
                findViewById<AppCompatTextView>(R.id.tv_fv_cruiseKm).text =
                    vehicle1Data.crusingKmOperated.toString()
                findViewById<AppCompatTextView>(R.id.tv_sv_cruiseKm).text =
                    vehicle2Data.crusingKmOperated.toString()
                findViewById<AppCompatImageView>(R.id.img_fv_cruiseChecked).visibility =
                    View.VISIBLE
                findViewById<AppCompatImageView>(R.id.img_sv_cruiseChecked).visibility =
                    View.INVISIBLE
                findViewById<AppCompatTextView>(R.id.tv_fv_cruiseKm).setTextColor(
                    resources.getColor(
                        R.color.performancecolorGreen
                    )
                )
                findViewById<AppCompatTextView>(R.id.tv_fv_cruiseUnit).setTextColor(
                    resources.getColor(
                        R.color.performancecolorGreen
                    )
                )
                findViewById<AppCompatTextView>(R.id.tv_sv_cruiseKm).setTextColor(
                    resources.getColor(
                        R.color.performancecolorBlue
                    )
                )
                findViewById<AppCompatTextView>(R.id.tv_sv_cruiseUnit).setTextColor(
                    resources.getColor(
                        R.color.performancecolorBlue
                    )
                )
            } else if (vehicle2Data.crusingKmOperated > vehicle1Data.crusingKmOperated) {
                // When the second vehicle's cruising distance is greater, its figures turn green
                // and its check appears.
                findViewById<AppCompatTextView>(R.id.tv_fv_cruiseKm).text =
                    vehicle1Data.crusingKmOperated.toString()
                findViewById<AppCompatTextView>(R.id.tv_sv_cruiseKm).text =
                    vehicle2Data.crusingKmOperated.toString()
                findViewById<AppCompatImageView>(R.id.img_fv_cruiseChecked).visibility =
                    View.INVISIBLE
                findViewById<AppCompatImageView>(R.id.img_sv_cruiseChecked).visibility =
                    View.VISIBLE
                findViewById<AppCompatTextView>(R.id.tv_sv_cruiseKm).setTextColor(
                    resources.getColor(
                        R.color.performancecolorGreen
                    )
                )
                findViewById<AppCompatTextView>(R.id.tv_sv_cruiseUnit).setTextColor(
                    resources.getColor(
                        R.color.performancecolorGreen
                    )
                )

                findViewById<AppCompatTextView>(R.id.tv_fv_cruiseKm).setTextColor(
                    resources.getColor(
                        R.color.performancecolorBlue
                    )
                )
                findViewById<AppCompatTextView>(R.id.tv_fv_cruiseUnit).setTextColor(
                    resources.getColor(
                        R.color.performancecolorBlue
                    )
                )
            } else if (fuelEfficiencyOrder > 0) {
                // Equal cruising distance falls through to the km/l comparison.
                findViewById<AppCompatTextView>(R.id.tv_fv_cruiseKm).text =
                    vehicle1Data.crusingKmOperated.toString()
                findViewById<AppCompatTextView>(R.id.tv_sv_cruiseKm).text =
                    vehicle2Data.crusingKmOperated.toString()
                findViewById<AppCompatImageView>(R.id.img_fv_cruiseChecked).visibility =
                    View.VISIBLE
                findViewById<AppCompatImageView>(R.id.img_sv_cruiseChecked).visibility =
                    View.INVISIBLE

                findViewById<AppCompatTextView>(R.id.tv_fv_cruiseKm).setTextColor(
                    resources.getColor(R.color.performancecolorGreen)
                )
                findViewById<AppCompatTextView>(R.id.tv_fv_cruiseUnit).setTextColor(
                    resources.getColor(R.color.performancecolorGreen)
                )

                findViewById<AppCompatTextView>(R.id.tv_sv_cruiseKm).setTextColor(
                    resources.getColor(R.color.performancecolorBlue)
                )
                findViewById<AppCompatTextView>(R.id.tv_sv_cruiseUnit).setTextColor(
                    resources.getColor(R.color.performancecolorBlue)
                )
            } else {
                // On a cruising tie where the first vehicle's km/l is not greater, the second
                // vehicle is marked.
                findViewById<AppCompatTextView>(R.id.tv_fv_cruiseKm).text =
                    vehicle1Data.crusingKmOperated.toString()
                findViewById<AppCompatTextView>(R.id.tv_sv_cruiseKm).text =
                    vehicle2Data.crusingKmOperated.toString()
                findViewById<AppCompatImageView>(R.id.img_fv_cruiseChecked).visibility =
                    View.INVISIBLE
                findViewById<AppCompatImageView>(R.id.img_sv_cruiseChecked).visibility =
                    View.VISIBLE

                findViewById<AppCompatTextView>(R.id.tv_sv_cruiseKm).setTextColor(
                    resources.getColor(
                        R.color.performancecolorGreen
                    )
                )
                findViewById<AppCompatTextView>(R.id.tv_sv_cruiseUnit).setTextColor(
                    resources.getColor(
                        R.color.performancecolorGreen
                    )
                )

                findViewById<AppCompatTextView>(R.id.tv_fv_cruiseKm).setTextColor(
                    resources.getColor(
                        R.color.performancecolorBlue
                    )
                )
                findViewById<AppCompatTextView>(R.id.tv_fv_cruiseUnit).setTextColor(
                    resources.getColor(
                        R.color.performancecolorBlue
                    )
                )
            }
            // ***********  Neutral Driving   **************
            if (vehicle1Data.neutralDrivingPercent > vehicle2Data.neutralDrivingPercent) {
                // Lower neutral-driving share wins, so a higher percent for the first vehicle
                // marks the second.
                findViewById<AppCompatTextView>(R.id.tv_fv_nd_per).text =
                    String.format("%.1f", vehicle1Data.neutralDrivingPercent)
                // Both percents are formatted to one decimal in the default locale. For example,
                // 12.36 shows as 12.4, or as 12,4 where a comma is the decimal separator. Values
                // such as 12.34 and 12.30 both show 12.3 but are not a tie, because the comparison
                // uses raw values.
                findViewById<AppCompatTextView>(R.id.tv_sv_nd_per).text =
                    String.format("%.1f", vehicle2Data.neutralDrivingPercent)
                findViewById<AppCompatImageView>(R.id.img_fv_nd_Checked).visibility =
                    View.INVISIBLE
                findViewById<AppCompatImageView>(R.id.img_sv_nd_Checked).visibility =
                    View.VISIBLE

                findViewById<AppCompatTextView>(R.id.tv_sv_nd_per).setTextColor(
                    resources.getColor(
                        R.color.performancecolorGreen
                    )
                )
                findViewById<AppCompatTextView>(R.id.tv_sv_nd_Unit).setTextColor(
                    resources.getColor(
                        R.color.performancecolorGreen
                    )
                )

                findViewById<AppCompatTextView>(R.id.tv_fv_nd_per).setTextColor(
                    resources.getColor(
                        R.color.performancecolorBlue
                    )
                )
                findViewById<AppCompatTextView>(R.id.tv_fv_nd_Unit).setTextColor(
                    resources.getColor(
                        R.color.performancecolorBlue
                    )
                )

            } else if (vehicle2Data.neutralDrivingPercent > vehicle1Data.neutralDrivingPercent) {
                // When the second vehicle has more neutral driving, the first vehicle is marked.
                findViewById<AppCompatTextView>(R.id.tv_fv_nd_per).text =
                    String.format("%.1f", vehicle1Data.neutralDrivingPercent)
                findViewById<AppCompatTextView>(R.id.tv_sv_nd_per).text =
                    String.format("%.1f", vehicle2Data.neutralDrivingPercent)
                findViewById<AppCompatImageView>(R.id.img_fv_nd_Checked).visibility =
                    View.VISIBLE
                findViewById<AppCompatImageView>(R.id.img_sv_nd_Checked).visibility =
                    View.INVISIBLE

                findViewById<AppCompatTextView>(R.id.tv_fv_nd_per).setTextColor(
                    resources.getColor(
                        R.color.performancecolorGreen
                    )
                )
                findViewById<AppCompatTextView>(R.id.tv_fv_nd_Unit).setTextColor(
                    resources.getColor(
                        R.color.performancecolorGreen
                    )
                )

                findViewById<AppCompatTextView>(R.id.tv_sv_nd_per).setTextColor(
                    resources.getColor(
                        R.color.performancecolorBlue
                    )
                )
                findViewById<AppCompatTextView>(R.id.tv_sv_nd_Unit).setTextColor(
                    resources.getColor(
                        R.color.performancecolorBlue
                    )
                )
            } else if (fuelEfficiencyOrder > 0) {
                // Equal neutral-driving shares fall back to the km/l comparison.
                findViewById<AppCompatTextView>(R.id.tv_fv_nd_per).text =
                    String.format("%.1f", vehicle1Data.neutralDrivingPercent)
                findViewById<AppCompatTextView>(R.id.tv_sv_nd_per).text =
                    String.format("%.1f", vehicle2Data.neutralDrivingPercent)
                findViewById<AppCompatImageView>(R.id.img_fv_nd_Checked).visibility =
                    View.VISIBLE
                findViewById<AppCompatImageView>(R.id.img_sv_nd_Checked).visibility =
                    View.INVISIBLE

                findViewById<AppCompatTextView>(R.id.tv_fv_nd_per).setTextColor(
                    resources.getColor(R.color.performancecolorGreen)
                )
                findViewById<AppCompatTextView>(R.id.tv_fv_nd_Unit).setTextColor(
                    resources.getColor(R.color.performancecolorGreen)
                )

                findViewById<AppCompatTextView>(R.id.tv_sv_nd_per).setTextColor(
                    resources.getColor(R.color.performancecolorBlue)
                )
                findViewById<AppCompatTextView>(R.id.tv_sv_nd_Unit).setTextColor(
                    resources.getColor(R.color.performancecolorBlue)
                )
            } else {
                // Equal neutral-driving shares go to the second vehicle unless the first vehicle's
                // rounded km/l is greater.
                findViewById<AppCompatTextView>(R.id.tv_fv_nd_per).text =
                    String.format("%.1f", vehicle1Data.neutralDrivingPercent)
                findViewById<AppCompatTextView>(R.id.tv_sv_nd_per).text =
                    String.format("%.1f", vehicle2Data.neutralDrivingPercent)
                findViewById<AppCompatImageView>(R.id.img_fv_nd_Checked).visibility =
                    View.INVISIBLE
                findViewById<AppCompatImageView>(R.id.img_sv_nd_Checked).visibility =
                    View.VISIBLE

                findViewById<AppCompatTextView>(R.id.tv_sv_nd_per).setTextColor(
                    resources.getColor(
                        R.color.performancecolorGreen
                    )
                )
                findViewById<AppCompatTextView>(R.id.tv_sv_nd_Unit).setTextColor(
                    resources.getColor(
                        R.color.performancecolorGreen
                    )
                )

                findViewById<AppCompatTextView>(R.id.tv_fv_nd_per).setTextColor(
                    resources.getColor(
                        R.color.performancecolorBlue
                    )
                )
                findViewById<AppCompatTextView>(R.id.tv_fv_nd_Unit).setTextColor(
                    resources.getColor(
                        R.color.performancecolorBlue
                    )
                )
            }
            //****************     Sweet Spot **********
            if (vehicle1Data.sweetSpotKm < 0.0 || vehicle2Data.sweetSpotKm < 0.0) {
                // The whole sweet-spot row is hidden when either vehicle reports a negative value.
                // In that case the comparison below is skipped, and its labels keep whatever they
                // showed before.
                findViewById<LinearLayout>(R.id.ll_sweetSpotHide_show).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.ll_sweetSpotHide_show).visibility = View.VISIBLE

                // Higher sweet-spot distance wins, so the first vehicle is marked when its value
                // is greater.
                if (vehicle1Data.sweetSpotKm > vehicle2Data.sweetSpotKm) {
                    findViewById<AppCompatTextView>(R.id.tv_fv_sweetSportKm).text =
                        vehicle1Data.sweetSpotKm.toString()
                    findViewById<AppCompatTextView>(R.id.tv_sv_sweetSportKm).text =
                        vehicle2Data.sweetSpotKm.toString()
                    findViewById<AppCompatImageView>(R.id.img_fv_sweetChecked).visibility =
                        View.VISIBLE
                    findViewById<AppCompatImageView>(R.id.img_sv_sweetChecked).visibility =
                        View.INVISIBLE

                    findViewById<AppCompatTextView>(R.id.tv_fv_sweetSportKm).setTextColor(
                        resources.getColor(R.color.performancecolorGreen)
                    )
                    findViewById<AppCompatTextView>(R.id.tv_fv_sweetUnit).setTextColor(
                        resources.getColor(R.color.performancecolorGreen)
                    )

                    findViewById<AppCompatTextView>(R.id.tv_sv_sweetSportKm).setTextColor(
                        resources.getColor(R.color.performancecolorBlue)
                    )
                    findViewById<AppCompatTextView>(R.id.tv_sv_sweetUnit).setTextColor(
                        resources.getColor(R.color.performancecolorBlue)
                    )
                } else if (vehicle2Data.sweetSpotKm > vehicle1Data.sweetSpotKm) {
                    // A greater sweet-spot distance for the second vehicle marks the second
                    // vehicle.
                    findViewById<AppCompatTextView>(R.id.tv_fv_sweetSportKm).text =
                        vehicle1Data.sweetSpotKm.toString()
                    findViewById<AppCompatTextView>(R.id.tv_sv_sweetSportKm).text =
                        vehicle2Data.sweetSpotKm.toString()
                    findViewById<AppCompatImageView>(R.id.img_fv_sweetChecked).visibility =
                        View.INVISIBLE
                    findViewById<AppCompatImageView>(R.id.img_sv_sweetChecked).visibility =
                        View.VISIBLE

                    findViewById<AppCompatTextView>(R.id.tv_sv_sweetSportKm).setTextColor(
                        resources.getColor(R.color.performancecolorGreen)
                    )
                    findViewById<AppCompatTextView>(R.id.tv_sv_sweetUnit).setTextColor(
                        resources.getColor(R.color.performancecolorGreen)
                    )

                    findViewById<AppCompatTextView>(R.id.tv_fv_sweetSportKm).setTextColor(
                        resources.getColor(R.color.performancecolorBlue)
                    )
                    findViewById<AppCompatTextView>(R.id.tv_fv_sweetUnit).setTextColor(
                        resources.getColor(R.color.performancecolorBlue)
                    )
                } else if (fuelEfficiencyOrder > 0) {
                    // Equal sweet-spot distances fall back to the km/l comparison.
                    findViewById<AppCompatTextView>(R.id.tv_fv_sweetSportKm).text =
                        vehicle1Data.sweetSpotKm.toString()
                    findViewById<AppCompatTextView>(R.id.tv_sv_sweetSportKm).text =
                        vehicle2Data.sweetSpotKm.toString()
                    findViewById<AppCompatImageView>(R.id.img_fv_sweetChecked).visibility =
                        View.VISIBLE
                    findViewById<AppCompatImageView>(R.id.img_sv_sweetChecked).visibility =
                        View.INVISIBLE

                    findViewById<AppCompatTextView>(R.id.tv_fv_sweetSportKm).setTextColor(
                        resources.getColor(R.color.performancecolorGreen)
                    )
                    findViewById<AppCompatTextView>(R.id.tv_fv_sweetUnit).setTextColor(
                        resources.getColor(R.color.performancecolorGreen)
                    )

                    findViewById<AppCompatTextView>(R.id.tv_sv_sweetSportKm).setTextColor(
                        resources.getColor(R.color.performancecolorBlue)
                    )
                    findViewById<AppCompatTextView>(R.id.tv_sv_sweetUnit).setTextColor(
                        resources.getColor(R.color.performancecolorBlue)
                    )
                } else {
                    // Equal sweet-spot distances, with no km/l lead for the first vehicle, mark
                    // the second.
                    findViewById<AppCompatTextView>(R.id.tv_fv_sweetSportKm).text =
                        vehicle1Data.sweetSpotKm.toString()
                    findViewById<AppCompatTextView>(R.id.tv_sv_sweetSportKm).text =
                        vehicle2Data.sweetSpotKm.toString()
                    findViewById<AppCompatImageView>(R.id.img_fv_sweetChecked).visibility =
                        View.INVISIBLE
                    findViewById<AppCompatImageView>(R.id.img_sv_sweetChecked).visibility =
                        View.VISIBLE

                    findViewById<AppCompatTextView>(R.id.tv_sv_sweetSportKm).setTextColor(
                        resources.getColor(R.color.performancecolorGreen)
                    )
                    findViewById<AppCompatTextView>(R.id.tv_sv_sweetUnit).setTextColor(
                        resources.getColor(R.color.performancecolorGreen)
                    )

                    findViewById<AppCompatTextView>(R.id.tv_fv_sweetSportKm).setTextColor(
                        resources.getColor(R.color.performancecolorBlue)
                    )
                    findViewById<AppCompatTextView>(R.id.tv_fv_sweetUnit).setTextColor(
                        resources.getColor(R.color.performancecolorBlue)
                    )
                }
            }


            // ***********  Time Spent Overspeed   **************
            if (vehicle1Data.timeSpendOverSpeed > vehicle2Data.timeSpendOverSpeed) {
                // Lower overspeed time wins, so a longer time for the first vehicle marks the
                // second. Values are shown through toString without rounding.
                findViewById<AppCompatTextView>(R.id.tv_fv_timeSpent).text =
                    vehicle1Data.timeSpendOverSpeed.toString()
                findViewById<AppCompatTextView>(R.id.tv_sv_timeSpent).text =
                    vehicle2Data.timeSpendOverSpeed.toString()
                findViewById<AppCompatImageView>(R.id.img_fv_timeSpent).visibility =
                    View.INVISIBLE
                findViewById<AppCompatImageView>(R.id.img_sv_timeSpent).visibility = View.VISIBLE

                findViewById<AppCompatTextView>(R.id.tv_sv_timeSpent).setTextColor(
                    resources.getColor(
                        R.color.performancecolorGreen
                    )
                )
                findViewById<AppCompatTextView>(R.id.tv_sv_timeSpentUnit).setTextColor(
                    resources.getColor(
                        R.color.performancecolorGreen
                    )
                )

                findViewById<AppCompatTextView>(R.id.tv_fv_timeSpent).setTextColor(
                    resources.getColor(
                        R.color.performancecolorBlue
                    )
                )
                findViewById<AppCompatTextView>(R.id.tv_fv_timeSpentUnit).setTextColor(
                    resources.getColor(
                        R.color.performancecolorBlue
                    )
                )

            } else if (vehicle2Data.timeSpendOverSpeed > vehicle1Data.timeSpendOverSpeed) {
                // The first vehicle is marked when the second spent more time overspeeding.
                findViewById<AppCompatTextView>(R.id.tv_fv_timeSpent).text =
                    vehicle1Data.timeSpendOverSpeed.toString()
                findViewById<AppCompatTextView>(R.id.tv_sv_timeSpent).text =
                    vehicle2Data.timeSpendOverSpeed.toString()
                findViewById<AppCompatImageView>(R.id.img_fv_timeSpent).visibility = View.VISIBLE
                findViewById<AppCompatImageView>(R.id.img_sv_timeSpent).visibility =
                    View.INVISIBLE

                findViewById<AppCompatTextView>(R.id.tv_fv_timeSpent).setTextColor(
                    resources.getColor(
                        R.color.performancecolorGreen
                    )
                )

                findViewById<AppCompatTextView>(R.id.tv_fv_timeSpentUnit).setTextColor(
                    resources.getColor(
                        R.color.performancecolorGreen
                    )
                )

                findViewById<AppCompatTextView>(R.id.tv_sv_timeSpent).setTextColor(
                    resources.getColor(
                        R.color.performancecolorBlue
                    )
                )
                findViewById<AppCompatTextView>(R.id.tv_sv_timeSpentUnit).setTextColor(
                    resources.getColor(
                        R.color.performancecolorBlue
                    )
                )
            } else if (fuelEfficiencyOrder > 0) {
                // Equal overspeed times fall back to the km/l comparison.
                findViewById<AppCompatTextView>(R.id.tv_fv_timeSpent).text =
                    vehicle1Data.timeSpendOverSpeed.toString()
                findViewById<AppCompatTextView>(R.id.tv_sv_timeSpent).text =
                    vehicle2Data.timeSpendOverSpeed.toString()
                findViewById<AppCompatImageView>(R.id.img_fv_timeSpent).visibility = View.VISIBLE
                findViewById<AppCompatImageView>(R.id.img_sv_timeSpent).visibility =
                    View.INVISIBLE

                findViewById<AppCompatTextView>(R.id.tv_fv_timeSpent).setTextColor(
                    resources.getColor(R.color.performancecolorGreen)
                )
                findViewById<AppCompatTextView>(R.id.tv_fv_timeSpentUnit).setTextColor(
                    resources.getColor(R.color.performancecolorGreen)
                )

                findViewById<AppCompatTextView>(R.id.tv_sv_timeSpent).setTextColor(
                    resources.getColor(R.color.performancecolorBlue)
                )
                findViewById<AppCompatTextView>(R.id.tv_sv_timeSpentUnit).setTextColor(
                    resources.getColor(R.color.performancecolorBlue)
                )
            } else {
                // On an overspeed-time tie where the first vehicle's km/l is not greater, the
                // second vehicle is marked.
                findViewById<AppCompatTextView>(R.id.tv_fv_timeSpent).text =
                    vehicle1Data.timeSpendOverSpeed.toString()
                findViewById<AppCompatTextView>(R.id.tv_sv_timeSpent).text =
                    vehicle2Data.timeSpendOverSpeed.toString()
                findViewById<AppCompatImageView>(R.id.img_fv_timeSpent).visibility =
                    View.INVISIBLE
                findViewById<AppCompatImageView>(R.id.img_sv_timeSpent).visibility = View.VISIBLE

                findViewById<AppCompatTextView>(R.id.tv_sv_timeSpent).setTextColor(
                    resources.getColor(
                        R.color.performancecolorGreen
                    )
                )
                findViewById<AppCompatTextView>(R.id.tv_sv_timeSpentUnit).setTextColor(
                    resources.getColor(
                        R.color.performancecolorGreen
                    )
                )

                findViewById<AppCompatTextView>(R.id.tv_fv_timeSpent).setTextColor(
                    resources.getColor(
                        R.color.performancecolorBlue
                    )
                )
                findViewById<AppCompatTextView>(R.id.tv_fv_timeSpentUnit).setTextColor(
                    resources.getColor(
                        R.color.performancecolorBlue
                    )
                )
            }

            // ********** Harsh Acceleration  *************
            if (vehicle1Data.harshAcceleration > vehicle2Data.harshAcceleration) {
                // Fewer harsh accelerations win, so a higher value for the first vehicle marks the
                // second.
                findViewById<AppCompatTextView>(R.id.tv_fv_harshAcceleration).text =
                    vehicle1Data.harshAcceleration.toString()
                findViewById<AppCompatTextView>(R.id.tv_sv_harshAcceleration).text =
                    vehicle2Data.harshAcceleration.toString()
                findViewById<AppCompatImageView>(R.id.img_fv_harshAcceleration).visibility =
                    View.INVISIBLE
                findViewById<AppCompatImageView>(R.id.img_sv_harshAcceleration).visibility =
                    View.VISIBLE

                findViewById<AppCompatTextView>(R.id.tv_sv_harshAcceleration).setTextColor(
                    resources.getColor(
                        R.color.performancecolorGreen
                    )
                )
                findViewById<AppCompatTextView>(R.id.tv_sv_harshAccUnit).setTextColor(
                    resources.getColor(
                        R.color.performancecolorGreen
                    )
                )

                findViewById<AppCompatTextView>(R.id.tv_fv_harshAcceleration).setTextColor(
                    resources.getColor(
                        R.color.performancecolorBlue
                    )
                )
                findViewById<AppCompatTextView>(R.id.tv_fv_harshAccUnit).setTextColor(
                    resources.getColor(
                        R.color.performancecolorBlue
                    )
                )

            } else if (vehicle2Data.harshAcceleration > vehicle1Data.harshAcceleration) {
                // The first vehicle is marked when the second has more harsh accelerations.
                findViewById<AppCompatTextView>(R.id.tv_fv_harshAcceleration).text =
                    vehicle1Data.harshAcceleration.toString()
                findViewById<AppCompatTextView>(R.id.tv_sv_harshAcceleration).text =
                    vehicle2Data.harshAcceleration.toString()
                findViewById<AppCompatImageView>(R.id.img_fv_harshAcceleration).visibility =
                    View.VISIBLE
                findViewById<AppCompatImageView>(R.id.img_sv_harshAcceleration).visibility =
                    View.INVISIBLE

                findViewById<AppCompatTextView>(R.id.tv_fv_harshAcceleration).setTextColor(
                    resources.getColor(
                        R.color.performancecolorGreen
                    )
                )
                findViewById<AppCompatTextView>(R.id.tv_fv_harshAccUnit).setTextColor(
                    resources.getColor(
                        R.color.performancecolorGreen
                    )
                )

                findViewById<AppCompatTextView>(R.id.tv_sv_harshAcceleration).setTextColor(
                    resources.getColor(
                        R.color.performancecolorBlue
                    )
                )
                findViewById<AppCompatTextView>(R.id.tv_sv_harshAccUnit).setTextColor(
                    resources.getColor(
                        R.color.performancecolorBlue
                    )
                )
            } else if (fuelEfficiencyOrder > 0) {
                // Equal harsh-acceleration counts fall back to the km/l comparison.
                findViewById<AppCompatTextView>(R.id.tv_fv_harshAcceleration).text =
                    vehicle1Data.harshAcceleration.toString()
                findViewById<AppCompatTextView>(R.id.tv_sv_harshAcceleration).text =
                    vehicle2Data.harshAcceleration.toString()
                findViewById<AppCompatImageView>(R.id.img_fv_harshAcceleration).visibility =
                    View.VISIBLE
                findViewById<AppCompatImageView>(R.id.img_sv_harshAcceleration).visibility =
                    View.INVISIBLE

                findViewById<AppCompatTextView>(R.id.tv_fv_harshAcceleration).setTextColor(
                    resources.getColor(R.color.performancecolorGreen)
                )
                findViewById<AppCompatTextView>(R.id.tv_fv_harshAccUnit).setTextColor(
                    resources.getColor(R.color.performancecolorGreen)
                )

                findViewById<AppCompatTextView>(R.id.tv_sv_harshAcceleration).setTextColor(
                    resources.getColor(R.color.performancecolorBlue)
                )
                findViewById<AppCompatTextView>(R.id.tv_sv_harshAccUnit).setTextColor(
                    resources.getColor(R.color.performancecolorBlue)
                )
            } else {
                // Equal harsh-acceleration values go to the second vehicle unless the first has
                // the greater rounded km/l.
                findViewById<AppCompatTextView>(R.id.tv_fv_harshAcceleration).text =
                    vehicle1Data.harshAcceleration.toString()
                findViewById<AppCompatTextView>(R.id.tv_sv_harshAcceleration).text =
                    vehicle2Data.harshAcceleration.toString()
                findViewById<AppCompatImageView>(R.id.img_fv_harshAcceleration).visibility =
                    View.INVISIBLE
                findViewById<AppCompatImageView>(R.id.img_sv_harshAcceleration).visibility =
                    View.VISIBLE

                findViewById<AppCompatTextView>(R.id.tv_sv_harshAcceleration).setTextColor(
                    resources.getColor(
                        R.color.performancecolorGreen
                    )
                )
                findViewById<AppCompatTextView>(R.id.tv_sv_harshAccUnit).setTextColor(
                    resources.getColor(
                        R.color.performancecolorGreen
                    )
                )

                findViewById<AppCompatTextView>(R.id.tv_fv_harshAcceleration).setTextColor(
                    resources.getColor(
                        R.color.performancecolorBlue
                    )
                )
                findViewById<AppCompatTextView>(R.id.tv_fv_harshAccUnit).setTextColor(
                    resources.getColor(
                        R.color.performancecolorBlue
                    )
                )
            }

            // ***********  Harsh Bracking   **************
            if (vehicle1Data.harshBraking > vehicle2Data.harshBraking) {
                // Lower harsh braking wins, so a higher value for the first vehicle marks the
                // second.
                findViewById<AppCompatTextView>(R.id.tv_fv_harshBraking).text =
                    vehicle1Data.harshBraking.toString()
                findViewById<AppCompatTextView>(R.id.tv_sv_harshBraking).text =
                    vehicle2Data.harshBraking.toString()
                findViewById<AppCompatImageView>(R.id.img_fv_harshBrakingchecked).visibility =
                    View.INVISIBLE
                findViewById<AppCompatImageView>(R.id.img_sv_harshBrakingchecked).visibility =
                    View.VISIBLE

                findViewById<AppCompatTextView>(R.id.tv_sv_harshBraking).setTextColor(
                    resources.getColor(
                        R.color.performancecolorGreen
                    )
                )
                findViewById<AppCompatTextView>(R.id.tv_sv_harshBrakingUnit).setTextColor(
                    resources.getColor(
                        R.color.performancecolorGreen
                    )
                )

                findViewById<AppCompatTextView>(R.id.tv_fv_harshBraking).setTextColor(
                    resources.getColor(
                        R.color.performancecolorBlue
                    )
                )
                findViewById<AppCompatTextView>(R.id.tv_fv_harshBrakingUnit).setTextColor(
                    resources.getColor(
                        R.color.performancecolorBlue
                    )
                )


            } else if (vehicle2Data.harshBraking > vehicle1Data.harshBraking) {
                // The first vehicle is marked for having the lower harsh-braking value.
                findViewById<AppCompatTextView>(R.id.tv_fv_harshBraking).text =
                    vehicle1Data.harshBraking.toString()
                findViewById<AppCompatTextView>(R.id.tv_sv_harshBraking).text =
                    vehicle2Data.harshBraking.toString()
                findViewById<AppCompatImageView>(R.id.img_fv_harshBrakingchecked).visibility =
                    View.VISIBLE
                findViewById<AppCompatImageView>(R.id.img_sv_harshBrakingchecked).visibility =
                    View.INVISIBLE
                findViewById<AppCompatTextView>(R.id.tv_fv_harshBraking).setTextColor(
                    resources.getColor(
                        R.color.performancecolorGreen
                    )
                )
                findViewById<AppCompatTextView>(R.id.tv_fv_harshBrakingUnit).setTextColor(
                    resources.getColor(
                        R.color.performancecolorGreen
                    )
                )

                findViewById<AppCompatTextView>(R.id.tv_sv_harshBraking).setTextColor(
                    resources.getColor(
                        R.color.performancecolorBlue
                    )
                )
                findViewById<AppCompatTextView>(R.id.tv_sv_harshBrakingUnit).setTextColor(
                    resources.getColor(
                        R.color.performancecolorBlue
                    )
                )
            } else if (fuelEfficiencyOrder > 0) {
                // Equal harsh-braking values fall back to the km/l comparison.
                findViewById<AppCompatTextView>(R.id.tv_fv_harshBraking).text =
                    vehicle1Data.harshBraking.toString()
                findViewById<AppCompatTextView>(R.id.tv_sv_harshBraking).text =
                    vehicle2Data.harshBraking.toString()
                findViewById<AppCompatImageView>(R.id.img_fv_harshBrakingchecked).visibility =
                    View.VISIBLE
                findViewById<AppCompatImageView>(R.id.img_sv_harshBrakingchecked).visibility =
                    View.INVISIBLE

                findViewById<AppCompatTextView>(R.id.tv_fv_harshBraking).setTextColor(
                    resources.getColor(R.color.performancecolorGreen)
                )
                findViewById<AppCompatTextView>(R.id.tv_fv_harshBrakingUnit).setTextColor(
                    resources.getColor(R.color.performancecolorGreen)
                )

                findViewById<AppCompatTextView>(R.id.tv_sv_harshBraking).setTextColor(
                    resources.getColor(R.color.performancecolorBlue)
                )
                findViewById<AppCompatTextView>(R.id.tv_sv_harshBrakingUnit).setTextColor(
                    resources.getColor(R.color.performancecolorBlue)
                )
            } else {
                // A harsh-braking tie without a km/l lead for the first vehicle marks the second.
                findViewById<AppCompatTextView>(R.id.tv_fv_harshBraking).text =
                    vehicle1Data.harshBraking.toString()
                findViewById<AppCompatTextView>(R.id.tv_sv_harshBraking).text =
                    vehicle2Data.harshBraking.toString()
                findViewById<AppCompatImageView>(R.id.img_fv_harshBrakingchecked).visibility =
                    View.INVISIBLE
                findViewById<AppCompatImageView>(R.id.img_sv_harshBrakingchecked).visibility =
                    View.VISIBLE

                findViewById<AppCompatTextView>(R.id.tv_sv_harshBraking).setTextColor(
                    resources.getColor(
                        R.color.performancecolorGreen
                    )
                )
                findViewById<AppCompatTextView>(R.id.tv_sv_harshBrakingUnit).setTextColor(
                    resources.getColor(
                        R.color.performancecolorGreen
                    )
                )

                findViewById<AppCompatTextView>(R.id.tv_fv_harshBraking).setTextColor(
                    resources.getColor(
                        R.color.performancecolorBlue
                    )
                )
                findViewById<AppCompatTextView>(R.id.tv_fv_harshBrakingUnit).setTextColor(
                    resources.getColor(
                        R.color.performancecolorBlue
                    )
                )
            }
            // *********** Over-Reving   ***********
            if (vehicle1Data.overReving > vehicle2Data.overReving) {
                // Lower over-revving wins, so a higher value for the first vehicle marks the
                // second.
                findViewById<AppCompatTextView>(R.id.tv_fv_overRaving).text =
                    vehicle1Data.overReving.toString()
                findViewById<AppCompatTextView>(R.id.tv_sv_overRaving).text =
                    vehicle2Data.overReving.toString()
                findViewById<AppCompatImageView>(R.id.img_fv_overRavingchecked).visibility =
                    View.INVISIBLE
                findViewById<AppCompatImageView>(R.id.img_sv_overRavingchecked).visibility =
                    View.VISIBLE

                findViewById<AppCompatTextView>(R.id.tv_sv_overRaving).setTextColor(
                    resources.getColor(
                        R.color.performancecolorGreen
                    )
                )
                findViewById<AppCompatTextView>(R.id.tv_sv_overRavingUnit).setTextColor(
                    resources.getColor(
                        R.color.performancecolorGreen
                    )
                )

                findViewById<AppCompatTextView>(R.id.tv_fv_overRaving).setTextColor(
                    resources.getColor(
                        R.color.performancecolorBlue
                    )
                )
                // The unit label is looked up as a plain TextView. That lookup works for any
                // TextView subclass.
                findViewById<TextView>(R.id.tv_fv_overRavingUnit).setTextColor(
                    resources.getColor(
                        R.color.performancecolorBlue
                    )
                )

            } else if (vehicle2Data.overReving > vehicle1Data.overReving) {
                // The first vehicle is marked for having less over-revving.
                findViewById<AppCompatTextView>(R.id.tv_fv_overRaving).text =
                    vehicle1Data.overReving.toString()
                findViewById<AppCompatTextView>(R.id.tv_sv_overRaving).text =
                    vehicle2Data.overReving.toString()
                findViewById<AppCompatImageView>(R.id.img_fv_overRavingchecked).visibility =
                    View.VISIBLE
                findViewById<AppCompatImageView>(R.id.img_sv_overRavingchecked).visibility =
                    View.INVISIBLE

                findViewById<AppCompatTextView>(R.id.tv_fv_overRaving).setTextColor(
                    resources.getColor(
                        R.color.performancecolorGreen
                    )
                )
                findViewById<TextView>(R.id.tv_fv_overRavingUnit).setTextColor(
                    resources.getColor(
                        R.color.performancecolorGreen
                    )
                )

                findViewById<AppCompatTextView>(R.id.tv_sv_overRaving).setTextColor(
                    resources.getColor(
                        R.color.performancecolorBlue
                    )
                )
                findViewById<AppCompatTextView>(R.id.tv_sv_overRavingUnit).setTextColor(
                    resources.getColor(
                        R.color.performancecolorBlue
                    )
                )
            } else if (fuelEfficiencyOrder > 0) {
                // Equal over-revving values fall back to the km/l comparison.
                findViewById<AppCompatTextView>(R.id.tv_fv_overRaving).text =
                    vehicle1Data.overReving.toString()
                findViewById<AppCompatTextView>(R.id.tv_sv_overRaving).text =
                    vehicle2Data.overReving.toString()
                findViewById<AppCompatImageView>(R.id.img_fv_overRavingchecked).visibility =
                    View.VISIBLE
                findViewById<AppCompatImageView>(R.id.img_sv_overRavingchecked).visibility =
                    View.INVISIBLE

                findViewById<AppCompatTextView>(R.id.tv_fv_overRaving).setTextColor(
                    resources.getColor(R.color.performancecolorGreen)
                )
                findViewById<TextView>(R.id.tv_fv_overRavingUnit).setTextColor(
                    resources.getColor(R.color.performancecolorGreen)
                )

                findViewById<AppCompatTextView>(R.id.tv_sv_overRaving).setTextColor(
                    resources.getColor(R.color.performancecolorBlue)
                )
                findViewById<AppCompatTextView>(R.id.tv_sv_overRavingUnit).setTextColor(
                    resources.getColor(R.color.performancecolorBlue)
                )
            } else {
                // An over-revving tie with no km/l lead for the first vehicle marks the second.
                findViewById<AppCompatTextView>(R.id.tv_fv_overRaving).text =
                    vehicle1Data.overReving.toString()
                findViewById<AppCompatTextView>(R.id.tv_sv_overRaving).text =
                    vehicle2Data.overReving.toString()
                findViewById<AppCompatImageView>(R.id.img_fv_overRavingchecked).visibility =
                    View.INVISIBLE
                findViewById<AppCompatImageView>(R.id.img_sv_overRavingchecked).visibility =
                    View.VISIBLE

                findViewById<AppCompatTextView>(R.id.tv_sv_overRaving).setTextColor(
                    resources.getColor(
                        R.color.performancecolorGreen
                    )
                )
                findViewById<AppCompatTextView>(R.id.tv_sv_overRavingUnit).setTextColor(
                    resources.getColor(
                        R.color.performancecolorGreen
                    )
                )

                findViewById<AppCompatTextView>(R.id.tv_fv_overRaving).setTextColor(
                    resources.getColor(
                        R.color.performancecolorBlue
                    )
                )
                findViewById<TextView>(R.id.tv_fv_overRavingUnit).setTextColor(
                    resources.getColor(
                        R.color.performancecolorBlue
                    )
                )
            }


            // ************   Speed Band  ****************
            //Max.Speed
            if (vehicle1Data.maxSpeed > vehicle2Data.maxSpeed) {
                // Lower maximum speed wins here, so a higher speed for the first vehicle marks the
                // second. Speeds are truncated for display, so 79.9 shows as 79 while the
                // comparison uses 79.9.
                findViewById<AppCompatTextView>(R.id.tv_fv_maxSpeed).text =
                    vehicle1Data.maxSpeed.toInt().toString()
                findViewById<AppCompatTextView>(R.id.tv_sv_maxSpeed).text =
                    vehicle2Data.maxSpeed.toInt().toString()
                findViewById<AppCompatImageView>(R.id.img_fv_maxSpeedChecked).visibility =
                    View.INVISIBLE
                findViewById<AppCompatImageView>(R.id.img_sv_maxSpeedChecked).visibility =
                    View.VISIBLE

                findViewById<AppCompatTextView>(R.id.tv_sv_maxSpeed).setTextColor(
                    resources.getColor(
                        R.color.performancecolorGreen
                    )
                )
                findViewById<AppCompatTextView>(R.id.tv_sv_maxSpeedUnit).setTextColor(
                    resources.getColor(
                        R.color.performancecolorGreen
                    )
                )

                findViewById<AppCompatTextView>(R.id.tv_fv_maxSpeed).setTextColor(
                    resources.getColor(
                        R.color.performancecolorBlue
                    )
                )
                findViewById<AppCompatTextView>(R.id.tv_fv_maxSpeedUnit).setTextColor(
                    resources.getColor(
                        R.color.performancecolorBlue
                    )
                )
            } else if (vehicle2Data.maxSpeed > vehicle1Data.maxSpeed) {
                // The first vehicle is marked when the second reached the higher maximum speed.
                findViewById<AppCompatTextView>(R.id.tv_fv_maxSpeed).text =
                    vehicle1Data.maxSpeed.toInt().toString()
                findViewById<AppCompatTextView>(R.id.tv_sv_maxSpeed).text =
                    vehicle2Data.maxSpeed.toInt().toString()
                findViewById<AppCompatImageView>(R.id.img_fv_maxSpeedChecked).visibility =
                    View.VISIBLE
                findViewById<AppCompatImageView>(R.id.img_sv_maxSpeedChecked).visibility =
                    View.INVISIBLE

                findViewById<AppCompatTextView>(R.id.tv_fv_maxSpeed).setTextColor(
                    resources.getColor(
                        R.color.performancecolorGreen
                    )
                )
                findViewById<AppCompatTextView>(R.id.tv_fv_maxSpeedUnit).setTextColor(
                    resources.getColor(
                        R.color.performancecolorGreen
                    )
                )

                findViewById<AppCompatTextView>(R.id.tv_sv_maxSpeed).setTextColor(
                    resources.getColor(
                        R.color.performancecolorBlue
                    )
                )
                findViewById<AppCompatTextView>(R.id.tv_sv_maxSpeedUnit).setTextColor(
                    resources.getColor(
                        R.color.performancecolorBlue
                    )
                )
            } else if (fuelEfficiencyOrder > 0) {
                // Equal maximum speeds fall back to the km/l comparison.
                findViewById<AppCompatTextView>(R.id.tv_fv_maxSpeed).text =
                    vehicle1Data.maxSpeed.toInt().toString()
                findViewById<AppCompatTextView>(R.id.tv_sv_maxSpeed).text =
                    vehicle2Data.maxSpeed.toInt().toString()
                findViewById<AppCompatImageView>(R.id.img_fv_maxSpeedChecked).visibility =
                    View.VISIBLE
                findViewById<AppCompatImageView>(R.id.img_sv_maxSpeedChecked).visibility =
                    View.INVISIBLE

                findViewById<AppCompatTextView>(R.id.tv_fv_maxSpeed).setTextColor(
                    resources.getColor(R.color.performancecolorGreen)
                )
                findViewById<AppCompatTextView>(R.id.tv_fv_maxSpeedUnit).setTextColor(
                    resources.getColor(R.color.performancecolorGreen)
                )

                findViewById<AppCompatTextView>(R.id.tv_sv_maxSpeed).setTextColor(
                    resources.getColor(R.color.performancecolorBlue)
                )
                findViewById<AppCompatTextView>(R.id.tv_sv_maxSpeedUnit).setTextColor(
                    resources.getColor(R.color.performancecolorBlue)
                )
            } else {
                // Equal maximum speeds, without a km/l lead for the first vehicle, mark the
                // second.
                findViewById<AppCompatTextView>(R.id.tv_fv_maxSpeed).text =
                    vehicle1Data.maxSpeed.toInt().toString()
                findViewById<AppCompatTextView>(R.id.tv_sv_maxSpeed).text =
                    vehicle2Data.maxSpeed.toInt().toString()
                findViewById<AppCompatImageView>(R.id.img_fv_maxSpeedChecked).visibility =
                    View.INVISIBLE
                findViewById<AppCompatImageView>(R.id.img_sv_maxSpeedChecked).visibility =
                    View.VISIBLE


                findViewById<AppCompatTextView>(R.id.tv_sv_maxSpeed).setTextColor(
                    resources.getColor(
                        R.color.performancecolorGreen
                    )
                )
                findViewById<AppCompatTextView>(R.id.tv_sv_maxSpeedUnit).setTextColor(
                    resources.getColor(
                        R.color.performancecolorGreen
                    )
                )

                findViewById<AppCompatTextView>(R.id.tv_fv_maxSpeed).setTextColor(
                    resources.getColor(
                        R.color.performancecolorBlue
                    )
                )
                findViewById<AppCompatTextView>(R.id.tv_fv_maxSpeedUnit).setTextColor(
                    resources.getColor(
                        R.color.performancecolorBlue
                    )
                )
            }
            //AVG.Speed
            if (vehicle1Data.avgSpeed > vehicle2Data.avgSpeed) {
                // Lower average speed wins, following the same rule as maximum speed. Values are
                // truncated with toInt for display, so 41.2 and 41.8 both show 41 but still
                // produce a winner.
                findViewById<AppCompatTextView>(R.id.tv_fv_averageSpeed).text =
                    vehicle1Data.avgSpeed.toInt().toString()
                findViewById<TextView>(R.id.tv_sv_averageSpeed).text =
                    vehicle2Data.avgSpeed.toInt().toString()
                findViewById<AppCompatImageView>(R.id.img_fv_averageSpeedChecked).visibility =
                    View.INVISIBLE
                findViewById<AppCompatImageView>(R.id.img_sv_averageSpeedChecked).visibility =
                    View.VISIBLE

                findViewById<TextView>(R.id.tv_sv_averageSpeed).setTextColor(
                    resources.getColor(
                        R.color.performancecolorGreen
                    )
                )
                findViewById<AppCompatTextView>(R.id.tv_sv_averageSpeedUnit).setTextColor(
                    resources.getColor(
                        R.color.performancecolorGreen
                    )
                )

                findViewById<AppCompatTextView>(R.id.tv_fv_averageSpeed).setTextColor(
                    resources.getColor(
                        R.color.performancecolorBlue
                    )
                )
                findViewById<AppCompatTextView>(R.id.tv_fv_averageSpeedUnit).setTextColor(
                    resources.getColor(
                        R.color.performancecolorBlue
                    )
                )
            } else if (vehicle2Data.avgSpeed > vehicle1Data.avgSpeed) {
                // The first vehicle is marked for having the lower average speed.
                findViewById<AppCompatTextView>(R.id.tv_fv_averageSpeed).text =
                    vehicle1Data.avgSpeed.toInt().toString()
                findViewById<TextView>(R.id.tv_sv_averageSpeed).text =
                    vehicle2Data.avgSpeed.toInt().toString()
                findViewById<AppCompatImageView>(R.id.img_fv_averageSpeedChecked).visibility =
                    View.VISIBLE
                findViewById<AppCompatImageView>(R.id.img_sv_averageSpeedChecked).visibility =
                    View.INVISIBLE

                findViewById<AppCompatTextView>(R.id.tv_fv_averageSpeed).setTextColor(
                    resources.getColor(
                        R.color.performancecolorGreen
                    )
                )
                findViewById<AppCompatTextView>(R.id.tv_fv_averageSpeedUnit).setTextColor(
                    resources.getColor(
                        R.color.performancecolorGreen
                    )
                )

                findViewById<TextView>(R.id.tv_sv_averageSpeed).setTextColor(
                    resources.getColor(
                        R.color.performancecolorBlue
                    )
                )
                findViewById<AppCompatTextView>(R.id.tv_sv_averageSpeedUnit).setTextColor(
                    resources.getColor(
                        R.color.performancecolorBlue
                    )
                )
            } else if (fuelEfficiencyOrder > 0) {
                // Equal average speeds fall back to the km/l comparison.
                findViewById<AppCompatTextView>(R.id.tv_fv_averageSpeed).text =
                    vehicle1Data.avgSpeed.toInt().toString()
                findViewById<TextView>(R.id.tv_sv_averageSpeed).text =
                    vehicle2Data.avgSpeed.toInt().toString()
                findViewById<AppCompatImageView>(R.id.img_fv_averageSpeedChecked).visibility =
                    View.VISIBLE
                findViewById<AppCompatImageView>(R.id.img_sv_averageSpeedChecked).visibility =
                    View.INVISIBLE

                findViewById<AppCompatTextView>(R.id.tv_fv_averageSpeed).setTextColor(
                    resources.getColor(R.color.performancecolorGreen)
                )
                findViewById<AppCompatTextView>(R.id.tv_fv_averageSpeedUnit).setTextColor(
                    resources.getColor(R.color.performancecolorGreen)
                )

                findViewById<TextView>(R.id.tv_sv_averageSpeed).setTextColor(
                    resources.getColor(R.color.performancecolorBlue)
                )
                findViewById<AppCompatTextView>(R.id.tv_sv_averageSpeedUnit).setTextColor(
                    resources.getColor(R.color.performancecolorBlue)
                )
            } else {
                // An average-speed tie without a km/l lead for the first vehicle marks the second.
                findViewById<AppCompatTextView>(R.id.tv_fv_averageSpeed).text =
                    vehicle1Data.avgSpeed.toInt().toString()
                findViewById<TextView>(R.id.tv_sv_averageSpeed).text =
                    vehicle2Data.avgSpeed.toInt().toString()
                findViewById<AppCompatImageView>(R.id.img_fv_averageSpeedChecked).visibility =
                    View.INVISIBLE
                findViewById<AppCompatImageView>(R.id.img_sv_averageSpeedChecked).visibility =
                    View.VISIBLE

                findViewById<TextView>(R.id.tv_sv_averageSpeed).setTextColor(
                    resources.getColor(
                        R.color.performancecolorGreen
                    )
                )
                findViewById<AppCompatTextView>(R.id.tv_sv_averageSpeedUnit).setTextColor(
                    resources.getColor(
                        R.color.performancecolorGreen
                    )
                )

                findViewById<AppCompatTextView>(R.id.tv_fv_averageSpeed).setTextColor(
                    resources.getColor(
                        R.color.performancecolorBlue
                    )
                )
                findViewById<AppCompatTextView>(R.id.tv_fv_averageSpeedUnit).setTextColor(
                    resources.getColor(
                        R.color.performancecolorBlue
                    )
                )

            }
            // *************************************        CARD         ****************************

            //**** First Vehicle  Card 1***

            val vehicle1TotalDistanceTravelled = vehicle1Data.totalDistanceTravel
            // Total distance is shown unformatted through toString.
            findViewById<AppCompatTextView>(R.id.tv_firstVehicleDistance).text =
                vehicle1TotalDistanceTravelled.toString()

            // Engine time is given in minutes
            val vehicle1EngineHrs = vehicle1Data.totalEngineHrs
            // For example, 135.7 truncates to 135, giving 2 hours and 15 minutes; the fractional
            // minute is dropped.
            val fvengineHours = vehicle1EngineHrs.toInt() / 60
            val fvengineMinutes = vehicle1EngineHrs.toInt() % 60
            findViewById<AppCompatTextView>(R.id.tv_fv_Hr).text = fvengineHours.toString()
            findViewById<AppCompatTextView>(R.id.tv_fv_min).text = fvengineMinutes.toString()

            val vehicle1FuelConsumed = vehicle1Data.totalFuelConsumed
            val vehicle1FuelConsumedFormatted = vehicle1Data.totalFuelConsumed
            // With the one-decimal pattern, 45.26 shows as 45.3 and 45.0 shows as 45, because #
            // digits drop trailing zeros.
            val fvFuelValue = DecimalFormat("#.#").format(vehicle1FuelConsumedFormatted)
            findViewById<AppCompatTextView>(R.id.tv_fv_fuelLitter).text = fvFuelValue

            // **** Speed Band First Vehicle Card 2 ****

            val vehicle1SpeedBand20 = vehicle1Data.speedBand1
            // Speed bands are integers, written both as text and as ProgressBar progress. How full
            // each bar looks therefore depends on the maximum configured on that ProgressBar.
            findViewById<TextView>(R.id.tv_fv_speed_band_20_data).text =
                vehicle1SpeedBand20.toString()
            findViewById<ProgressBar>(R.id.fv_sb_progressBar_20).progress =
                vehicle1Data.speedBand1


            val vehicle1SpeedBand40 = vehicle1Data.speedBand2
            findViewById<TextView>(R.id.tv_fv_speed_band_20_40_data).text =
                vehicle1SpeedBand40.toString()
            findViewById<ProgressBar>(R.id.fv_sb_progressBar_20_40).progress =
                vehicle1Data.speedBand2


            val vehicle1SpeedBand60 = vehicle1Data.speedBand3
            findViewById<TextView>(R.id.tv_fv_speed_band_40_60_data).text =
                vehicle1SpeedBand60.toString()
            findViewById<ProgressBar>(R.id.fv_sb_progressBar_40_60).progress =
                vehicle1Data.speedBand3


            val vehicle1SpeedBandofAbove60 = vehicle1Data.speedBand4
            findViewById<TextView>(R.id.tv_fv_speed_band_60_above_data).text =
                vehicle1SpeedBandofAbove60.toString()
            findViewById<ProgressBar>(R.id.fv_sb_progressBar_60_above).progress =
                vehicle1Data.speedBand4

            // *****         M-Booster     ***********************

            val eco = vehicle1Data.mBoosterEco
            // Each M-booster figure is shown as its toString followed by a percent sign, and it
            // also drives its circular bar. These views are filled even when the section is hidden
            // below.
            findViewById<AppCompatTextView>(R.id.tv_fv_ecoMb).text = eco.toString() + "%"
            findViewById<CircularProgressBar>(R.id.cp_fv_ecoMb).progress = eco.toFloat()

            val ecoplus = vehicle1Data.mBoosterEcoPlus
            findViewById<AppCompatTextView>(R.id.tv_fv_ecoPlusMb).text = ecoplus.toString() + "%"
            findViewById<CircularProgressBar>(R.id.cp_fv_ecoPlusMb).progress = ecoplus.toFloat()

            val power = vehicle1Data.mBoosterPower
            findViewById<AppCompatTextView>(R.id.tv_fv_powerMb).text = power.toString() + "%"
            findViewById<CircularProgressBar>(R.id.cp_fv_powerMb).progress = power.toFloat()

            // The M-booster section's visibility depends only on mBoosterEco. A negative value for
            // either vehicle hides it, whatever the other two booster fields hold.
            if (vehicle1Data.mBoosterEco < 0.0 || vehicle2Data.mBoosterEco < 0.0) {
                findViewById<View>(R.id.m_booster).visibility = View.GONE
            } else {
                findViewById<View>(R.id.m_booster).visibility = View.VISIBLE
            }
            // **************  Gear Utilization    *********************
            if (vehicle1Data.gear1 < 0.0 || vehicle2Data.gear1 < 0.0) {
                // Gear utilisation is hidden when either vehicle's gear1 is negative. Gears two to
                // seven are not checked.
                findViewById<View>(R.id.cardGearUtil).visibility = View.GONE
            } else {
                findViewById<View>(R.id.cardGearUtil).visibility = View.VISIBLE
            }

            // Speed-band visibility is decided by speedBand1 alone. The other three bands are
            // written above regardless.
            if (vehicle1Data.speedBand1 < 0.0 || vehicle2Data.speedBand1 < 0.0) {
                findViewById<View>(R.id.speed_band).visibility = View.GONE
            } else {
                findViewById<View>(R.id.speed_band).visibility = View.VISIBLE
            }

            // Round up only when the fractional part is above one half
            val gear1 = vehicle1Data.gear1

            // For example, 23.6 becomes 24, 23.5 stays 23 because the fraction must exceed 0.5,
            // and 23.2 becomes 23. For a negative value such as -2.7 the fraction is -0.7, so
            // toInt gives -2.
            val gear1Value =
                if (gear1 - gear1.toInt() > 0.5) Math.ceil(gear1).toInt() else gear1.toInt()
            findViewById<AppCompatTextView>(R.id.tv_fv_gear1).text =
                gear1Value.toString() + "%"
            findViewById<CircularProgressBar>(R.id.pb_fv_gear1).progress =
                gear1Value.toFloat()

            // Uses the same rounding rule as gear 1. The whole number drives both the percent text
            // and the ring.
            val gear2 = vehicle1Data.gear2
            val gear2Value =
                if (gear2 - gear2.toInt() > 0.5) Math.ceil(gear2).toInt() else gear2.toInt()
            findViewById<AppCompatTextView>(R.id.tv_fv_gear2).text = gear2Value.toString() + "%"
            findViewById<CircularProgressBar>(R.id.pb_fv_gear2).progress =
                gear2Value.toFloat()

            val gear3 = vehicle1Data.gear3
            val gear3Value =
                if (gear3 - gear3.toInt() > 0.5) Math.ceil(gear3).toInt() else gear3.toInt()
            findViewById<AppCompatTextView>(R.id.tv_fv_gear3).text = gear3Value.toString() + "%"
            findViewById<CircularProgressBar>(R.id.pb_fv_gear3).progress =
                gear3Value.toFloat()

            val gear4 = vehicle1Data.gear4
            val gear4Value =
                if (gear4 - gear4.toInt() > 0.5) Math.ceil(gear4).toInt() else gear4.toInt()
            findViewById<AppCompatTextView>(R.id.tv_fv_gear4).text = gear4Value.toString() + "%"
            findViewById<CircularProgressBar>(R.id.pb_fv_gear4).progress =
                gear4Value.toFloat()

            val gear5 = vehicle1Data.gear5
            val gear5Value =
                if (gear5 - gear5.toInt() > 0.5) Math.ceil(gear5).toInt() else gear5.toInt()
            findViewById<AppCompatTextView>(R.id.tv_fv_gear5).text = gear5Value.toString() + "%"
            findViewById<CircularProgressBar>(R.id.pb_fv_gear5).progress =
                gear5Value.toFloat()

            val gear6 = vehicle1Data.gear6
            val gear6Value =
                if (gear6 - gear6.toInt() > 0.5) Math.ceil(gear6).toInt() else gear6.toInt()
            findViewById<AppCompatTextView>(R.id.tv_fv_gear6).text = gear6Value.toString() + "%"
            findViewById<CircularProgressBar>(R.id.pb_fv_gear6).progress =
                gear6Value.toFloat()

            // The seventh gear completes the first vehicle's gear card. Each gear is rounded on
            // its own, so the seven shown percents need not add up to 100.
            val gear7 = vehicle1Data.gear7
            val gear7Value =
                if (gear7 - gear7.toInt() > 0.5) Math.ceil(gear7).toInt() else gear7.toInt()
            findViewById<AppCompatTextView>(R.id.tv_fv_gear7).text = gear7Value.toString() + "%"
            findViewById<CircularProgressBar>(R.id.pb_fv_gear7).progress =
                gear7Value.toFloat()


            // **** Second Vehicle Card 1 ****

            val vehicle2TotalDistanceTravelled = vehicle2Data.totalDistanceTravel
            // The second vehicle's summary card follows the same steps as the first vehicle's card
            // above.
            findViewById<AppCompatTextView>(R.id.tv_secondVehicleDistance).text =
                vehicle2TotalDistanceTravelled.toString()

            val vehicle2EngineHrs = vehicle2Data.totalEngineHrs
            // Splits the minute count into hours and remainder minutes in the same way. For
            // example, 61.9 gives 1 hour and 1 minute.
            val engineHours = vehicle2EngineHrs.toInt() / 60
            val engineMinutes = vehicle2EngineHrs.toInt() % 60
            findViewById<AppCompatTextView>(R.id.tv_sv_Hr).text = engineHours.toString()
            findViewById<AppCompatTextView>(R.id.tv_sv_min).text = engineMinutes.toString()

            val vehicle2FuelConsumed = vehicle2Data.totalFuelConsumed
            val vehicle2FuelConsumedFormatted = vehicle2Data.totalFuelConsumed
            // Uses the same one-decimal pattern as the first vehicle's fuel. The result is already
            // a String, so the toString below returns it unchanged.
            val svFuelValue = DecimalFormat("#.#").format(vehicle2FuelConsumedFormatted)
            findViewById<AppCompatTextView>(R.id.tv_sv_fuelLitter).text =
                svFuelValue.toString()

            // **** Speed Band Second Card ****

            val vehicle2SpeedBand20 = vehicle2Data.speedBand1
            // The second vehicle's speed bands mirror the first, written to the sv_ text views and
            // progress bars.
            findViewById<TextView>(R.id.tv_sv_speed_band_20_data).text =
                vehicle2SpeedBand20.toString()
            findViewById<ProgressBar>(R.id.sv_sb_progressBar_20).progress =
                vehicle2Data.speedBand1


            val vehicle2SpeedBand40 = vehicle2Data.speedBand2
            findViewById<TextView>(R.id.tv_sv_speed_band_20_40_data).text =
                vehicle2SpeedBand40.toString()
            findViewById<ProgressBar>(R.id.sv_sb_progressBar_20_40).progress =
                vehicle2Data.speedBand2


            val vehicle2SpeedBand60 = vehicle2Data.speedBand3
            findViewById<TextView>(R.id.tv_sv_speed_band_40_60_data).text =
                vehicle2SpeedBand60.toString()
            findViewById<ProgressBar>(R.id.sv_sb_progressBar_40_60).progress =
                vehicle2Data.speedBand3


            val vehicle2SpeedBandofAbove60 = vehicle2Data.speedBand4
            findViewById<TextView>(R.id.tv_sv_speed_band_60_above_data).text =
                vehicle2SpeedBandofAbove60.toString()
            findViewById<ProgressBar>(R.id.sv_sb_progressBar_60_above).progress =
                vehicle2Data.speedBand4

            // *****    Mbooster      ******

            val eco2 = vehicle2Data.mBoosterEco
            // The second vehicle's M-booster figures, filled whether or not the section is
            // visible.
            findViewById<AppCompatTextView>(R.id.tv_sv_ecoMb).text = eco2.toString() + "%"
            findViewById<CircularProgressBar>(R.id.cp_sv_ecoMb).progress = eco2.toFloat()

            val ecoplus2 = vehicle2Data.mBoosterEcoPlus
            findViewById<AppCompatTextView>(R.id.tv_sv_ecoPlusMb).text = ecoplus2.toString() + "%"
            findViewById<CircularProgressBar>(R.id.cp_sv_ecoPlusMb).progress = ecoplus2.toFloat()

            val power2 = vehicle2Data.mBoosterPower
            findViewById<AppCompatTextView>(R.id.tv_sv_powerMb).text = power2.toString() + "%"
            findViewById<CircularProgressBar>(R.id.cp_sv_powerMb).progress = power2.toFloat()


            // *****  Gear Utilization    *******

            val gear12 = vehicle2Data.gear1

            // Uses the same above-one-half rounding as the first vehicle's gears. For example,
            // 10.51 becomes 11 and 10.5 stays 10.
            val gear1Value2 =
                if (gear12 - gear12.toInt() > 0.5) Math.ceil(gear12).toInt() else gear12.toInt()
            findViewById<AppCompatTextView>(R.id.tv_sv_gear1).text =
                gear1Value2.toString() + "%"
            findViewById<CircularProgressBar>(R.id.pb_sv_gear1).progress =
                gear1Value2.toFloat()

            val gear22 = vehicle2Data.gear2
            val gear2Value2 =
                if (gear22 - gear22.toInt() > 0.5) Math.ceil(gear22).toInt() else gear22.toInt()
            findViewById<AppCompatTextView>(R.id.tv_sv_gear2).text = gear2Value2.toString() + "%"
            findViewById<CircularProgressBar>(R.id.pb_sv_gear2).progress =
                gear2Value2.toFloat()

            val gear32 = vehicle2Data.gear3
            val gear3Value2 =
                if (gear32 - gear32.toInt() > 0.5) Math.ceil(gear32).toInt() else gear32.toInt()
            findViewById<AppCompatTextView>(R.id.tv_sv_gaer3).text = gear3Value2.toString() + "%"
            findViewById<CircularProgressBar>(R.id.pb_sv_gear3).progress =
                gear3Value2.toFloat()

            val gear42 = vehicle2Data.gear4
            val gear4Value2 =
                if (gear42 - gear42.toInt() > 0.5) Math.ceil(gear42).toInt() else gear42.toInt()
            findViewById<AppCompatTextView>(R.id.tv_sv_gear4).text = gear4Value2.toString() + "%"
            findViewById<CircularProgressBar>(R.id.pb_sv_gear4).progress =
                gear4Value2.toFloat()

            val gear52 = vehicle2Data.gear5
            val gear5Value2 =
                if (gear52 - gear52.toInt() > 0.5) Math.ceil(gear52).toInt() else gear52.toInt()
            findViewById<AppCompatTextView>(R.id.tv_sv_gear5).text = gear5Value2.toString() + "%"
            findViewById<CircularProgressBar>(R.id.pb_sv_gear5).progress =
                gear5Value2.toFloat()

            val gear62 = vehicle2Data.gear6
            val gear6Value2 =
                if (gear62 - gear62.toInt() > 0.5) Math.ceil(gear62).toInt() else gear62.toInt()
            findViewById<AppCompatTextView>(R.id.tv_sv_gear6).text = gear6Value2.toString() + "%"
            findViewById<CircularProgressBar>(R.id.pb_sv_gear6).progress =
                gear6Value2.toFloat()

            val gear72 = vehicle2Data.gear7
            val gear7Value2 =
                if (gear72 - gear72.toInt() > 0.5) Math.ceil(gear72).toInt() else gear72.toInt()
            findViewById<AppCompatTextView>(R.id.tv_sv_gear7).text = gear7Value2.toString() + "%"
            findViewById<CircularProgressBar>(R.id.pb_sv_gear7).progress =
                gear7Value2.toFloat()

        }
    }

    /**
     * Converts an eight-digit yyyyMMdd day into yyyyMMddHHmmss, with the time taken from the
     * parsed Date at the start of that day in the default time zone. Parsing uses
     * SimpleDateFormat's default lenient mode, so an out-of-range month or day rolls over into a
     * later date instead of failing.
     */
    fun parseDate(date: String): String {
        // Parses a "yyyyMMdd" date string into "yyyyMMddHHmmss" format.
        val originalFormat = SimpleDateFormat("yyyyMMdd")
        var newDate: Date? = null
        try {
            newDate = originalFormat.parse(date)
        } catch (e: ParseException) {
            // A ParseException is only printed, which leaves newDate null for the format call
            // below.
            e.printStackTrace()
        }
        val spf = SimpleDateFormat(
            "yyyyMMddHHmmss",
            Locale.getDefault()
        )
        return spf.format(newDate)
    }

    /**
     * Parses in the same way as parseDate but produces a dashed date and a colon-separated time,
     * both taken from the start of the parsed day.
     */
    fun parseDates(date: String): String {
        // Parses a "yyyyMMdd" date string into "yyyy-MM-dd HH:mm:ss" format.
        val originalFormat = SimpleDateFormat("yyyyMMdd")
        var newDate: Date? = null
        try {
            newDate = originalFormat.parse(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        val spf = SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss",
            Locale.getDefault()
        )
        return spf.format(newDate)
    }

    /**
     * Turns two yyyy-MM-dd strings into one display range. Only the years are compared, so dates
     * in different months of the same year still drop the start year. SimpleDateFormat.parse reads
     * from the start of the string and ignores any trailing text, so a value with a time part
     * after the date still parses. Any exception is caught, and null is returned.
     */
    fun formatDateRange(startDateString: String, endDateString: String): String? {
        try {
            // Parse the input date strings
            val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            // The input pattern uses only digits and dashes, so the default locale does not change
            // how these strings are parsed.
            val startDate = inputFormat.parse(startDateString)
            val endDate = inputFormat.parse(endDateString)

            // Get the year of start and end dates
            val startCalendar = Calendar.getInstance()
            // The Calendar instances are used only to read the year of each parsed Date in the
            // default time zone.
            startCalendar.time = startDate
            val endCalendar = Calendar.getInstance()
            endCalendar.time = endDate
            val startYear = startCalendar[Calendar.YEAR]
            val endYear = endCalendar[Calendar.YEAR]

            // Define the output formats
            val outputFormat = SimpleDateFormat("dd MMM", Locale.getDefault())
            // Month abbreviations follow the default locale, so the text shown depends on the
            // device language.
            val outputFormatWithYear = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())

            // If the years are the same, display the range like "18 Apr - 24 Sept 2023"
            // Otherwise, display the range like "18 Apr 2023 - 24 Sept 2023"
            return if (startYear == endYear) {
                // Format the start date with only the day and month
                val formattedStartDate = outputFormat.format(startDate)
                // Format the end date with the day, month, and year
                val formattedEndDate = outputFormatWithYear.format(endDate)
                "$formattedStartDate - $formattedEndDate"
            } else {
                // Format both start and end date with the day, month, and year
                val formattedStartDate = outputFormatWithYear.format(startDate)
                val formattedEndDate = outputFormatWithYear.format(endDate)
                "$formattedStartDate - $formattedEndDate"
            }
        } catch (e: Exception) {
            // Handle any exceptions (e.g., invalid date format)
            e.printStackTrace()
            return null
        }
    }

    /**
     * Shows a full-width, centred dialog with the given text. It is not cancelable, so back
     * presses and outside taps do not close it. The OK button dismisses it and also finishes the
     * activity, so confirming always leaves this screen.
     */
    fun showValidationPopup(
        context: Context,
        title: String
    ) {
        val dialog = Dialog(context)
        // The title feature is requested before setContentView, which is the order Android
        // requires for requestWindowFeature to take effect.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_performance_comparision)


        val win = dialog.window!!
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        win.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        dialog.findViewById<AppCompatTextView>(R.id.tvDetail).text = title
        val lp = WindowManager.LayoutParams()
        // Starts from the dialog's current attributes, so only width, height and gravity change
        // when they are assigned back.
        lp.copyFrom(dialog.window!!.attributes)

        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        dialog.window!!.attributes = lp
        // POSITIVE BUTTON CLICK
        dialog.findViewById<AppCompatButton>(R.id.btnOk).setOnClickListener(View.OnClickListener {
            // finish and dismiss both run in the same click, so the dialog is closed as the
            // activity goes away rather than staying attached to it.
            finish()
            dialog.dismiss()
        })
        // show is called last, after the text, listener and layout params are all in place.
        dialog.show()
    }
}
