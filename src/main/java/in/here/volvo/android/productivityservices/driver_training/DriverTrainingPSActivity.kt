/*
 * Collects a driver training request (number of drivers, a state and city from server lists, an
 * address, and one to ten dates within the coming year), then posts it as a workflow request.
 * initView reads the saved token and decrypted device id, wires the controls and loads the states.
 * Picking a state clears the city and loads that state's cities. The send button runs isValid,
 * then prepareDataForServer nests the fields into one JSON payload for postDataToServer. All three
 * requests share the same headers, progress dialog and error handling: a 401 opens a token popup
 * and any other failure opens a message dialog.
 */
package `in`.here.volvo.android.productivityservices.driver_training

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.androidnetworking.error.ANError
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.CalendarMode
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener
import com.rx2androidnetworking.Rx2AndroidNetworking
import `in`.here.volvo.android.R
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.productivityservices.driver_training.modal.city.PSCityResponse
import `in`.here.volvo.android.productivityservices.driver_training.modal.state.PSStateResponse
import `in`.here.volvo.android.productivityservices.fleet_improvement.model.FleeImpEnrollResp
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import kotlinx.android.synthetic.main.activity_driver_training_ps.*
import org.json.JSONArray
import org.json.JSONObject

/**
 * The activity is also the calendar's date listener, so the on-screen count of selected dates
 * follows each tap.
 */
class DriverTrainingPSActivity : VECVBaseLocaleActivity(), OnDateSelectedListener {
    var mPref: SharedPreferenceUtils? = null
    /**
     * Set only when the launching intent carries a countvalue extra; otherwise it stays 0.
     */
    var countvalue: Int = 0
    /**
     * Filled from preferences in initView and sent as the authorization header on every request
     * here; empty until then.
     */
    var token: String="";
    /**
     * Kept encrypted in preferences and decrypted in initView before it is used as the deviceId
     * header.
     */
    var deviceId: String="";
    var isFleetMonitoringOpen: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_driver_training_ps)
        tvUserName.text = resources.getString(R.string.driver_training)
        ivMenu.setImageResource(R.drawable.ic_arrow_left_white)

        if(intent.hasExtra("countvalue"))
            countvalue= intent.getIntExtra("countvalue",0)
        initView()

        val bottomView = findViewById<View>(R.id.bottomView)
        // setBottomView runs after the shared navigation setup, so this screen's tab styling is
        // applied last.
        setupBottomNavigationControls(bottomView,this,intent)
        setBottomView()

    }

    /**
     * Shows the bottom bar variant without the home slot and marks the fleet improvement tab in
     * the primary colour, with home in dark blue.
     */
    override fun setBottomView() {
       ivHome.setImageResource(R.drawable.homegrey)
        tvHome.setTextColor(resources.getColor(R.color.darkblue))
        rlbottomViewWithHome.visibility =View.GONE
        rlbottomViewWithoutHome.visibility =View.VISIBLE
        ivFleetImprovement.setImageResource(R.drawable.fleet_improvement_icon)
        ivFleetImprovement.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
        tvFleetImprovement.setTextColor(resources.getColor(R.color.colorPrimary))

    }

    private fun initView() {
        mPref = SharedPreferenceUtils(this)
        // Both values are read before getStateDataFromServer is called at the end of initView, so
        // the first request already carries them.
        token = mPref!!.getString(MyConstants.TOKEN, "")
        deviceId = OurServicesActivity.CryptoAES.decrypt(mPref!!.getString(MyConstants.DEVICEID, ""))
        // The listener keeps tvNoOfDateSelected in step with the selection, and isValid later
        // reads the count back from that text.
        calender.setOnDateChangedListener(this)
        calender.state().edit().isCacheCalendarPositionEnabled(true).commit()
        val day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        // Calendar.MONTH counts from 0, as CalendarDay.from below takes it.
        val month = Calendar.getInstance().get(Calendar.MONTH)
        val year = Calendar.getInstance().get(Calendar.YEAR)
        calender.setShowOtherDates(MaterialCalendarView.SHOW_ALL);

        // Dates can be picked from today up to one year ahead
        calender.state().edit()
            .setMinimumDate(CalendarDay.today())
            .setMaximumDate(CalendarDay.from(year + 1, month, day))
            .setCalendarDisplayMode(CalendarMode.MONTHS).commit();
        ivMenu.setOnClickListener { onBackPressed() }
        // Nothing is sent unless every check in isValid passes; a failing check shows its own
        // alert instead.
        actionSendReq.setOnClickListener {
            if(isValid()) {
                prepareDataForServer()
            }
        }
        with(spnrStatePS) {
            lifecycleOwner = this@DriverTrainingPSActivity
            // Each new state empties the city choice first, so a city from the previous state
            // cannot be submitted with the new one.
            setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
                spnrCityPS.clearSelectedItem()
                // Builds {"request":{"requestData":{"type":"byState","state":<chosen state>}}} as
                // the body for the cities call.
                val stateRequest = JSONObject()
                stateRequest.put("type", "byState")
                stateRequest.put("state", spnrStatePS.text.toString())
                val requestObject = JSONObject()
                requestObject.put("requestData", stateRequest)
                val payload = JSONObject()
                payload.put("request", requestObject)
               getCityDataFromServer(payload)

            }

        }

        with(spnrCityPS) {
            lifecycleOwner = this@DriverTrainingPSActivity
            // The city choice needs no follow-up, because its text is read directly when
            // validating and when building the request.
            setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem -> }

        }
        // Called last so the state listener is already attached by the time the state list
        // arrives.
        getStateDataFromServer()
    }

    override fun onDateSelected(
        widget: MaterialCalendarView,
        date: CalendarDay,
        selected: Boolean
    ) {
        // Uses the size of the whole selection rather than the changed date, so deselecting also
        // lowers it. For example, three picks followed by one removal shows 2.
        tvNoOfDateSelected.text= widget.selectedDates.size.toString()

    }

    /**
     * Checks run in screen order and stop at the first failure, so only one alert appears per tap.
     * Whitespace-only input counts as empty.
     */
    private fun isValid(): Boolean {
        if(TextUtils.isEmpty(etDriverCount.text!!.trim())){
            showDialog(resources.getString(R.string.please_enter_driver_mob))
            return false
        }
        if(TextUtils.isEmpty(spnrStatePS.text.trim())){
            showDialog(resources.getString(R.string.please_select_state))
            return false
        }
        if(TextUtils.isEmpty(spnrCityPS.text.trim())){
            showDialog(resources.getString(R.string.please_select_city))
            return false
        }
        if(TextUtils.isEmpty(etAddress.text!!.trim())){
            showDialog(resources.getString(R.string.enter_add))
            return false
        }
        // The count comes from the text set by onDateSelected, so it always matches the calendar's
        // current selection size.
        if (tvNoOfDateSelected.text.toString().toInt() <= 0) {
            showDialog(resources.getString(R.string.you_must_select_atleast_one_date))
            return false
        }
        // Allowed range is 1 to 10 dates. With 11 selected, the alert text is the limit message
        // followed by " 11".
        if (tvNoOfDateSelected.text.toString().toInt() > 10) {
            showDialog(resources.getString(R.string.max_10selection_allowed)+" "+tvNoOfDateSelected.text)
            return false
        }
        return true
    }
    /**
     * Result shape: {"request":{"requestData":{"workFlowHeader":{requestType, requestDescription,
     * workFlowDetails:[...]}}}}. The details are key/value pairs in a fixed order: driver count,
     * state, city, address, then one entry per date.
     */
    private fun prepareDataForServer() {
        val payload = JSONObject()
        payload.put("requestType", "Driver Training")
        payload.put("requestDescription", "request for training Description")
        val attributeArray = JSONArray()
        val driverCountAttribute = JSONObject()
        driverCountAttribute.put("attributeKey", "No.of Driver To be Trained")
        driverCountAttribute.put("attributeValue", etDriverCount.text.toString())
        attributeArray.put(driverCountAttribute)
        val stateAttribute = JSONObject()
        stateAttribute.put("attributeKey", "Training State")
        stateAttribute.put("attributeValue", spnrStatePS.text.toString())
        attributeArray.put(stateAttribute)
        val cityAttribute = JSONObject()
        cityAttribute.put("attributeKey", "Training City")
        cityAttribute.put("attributeValue", spnrCityPS.text.toString())
        attributeArray.put(cityAttribute)
        val addressAttribute = JSONObject()
        addressAttribute.put("attributeKey", "Address")
        addressAttribute.put("attributeValue", etAddress.text.toString())
        attributeArray.put(addressAttribute)
        // Dates are numbered from 1 in the calendar's selection order. With two dates selected,
        // the array ends with Date1 and Date2, giving six entries in all. isValid guarantees at
        // least one date.
        for(i in 0..calender.selectedDates.size-1){
        val dateAttribute = JSONObject()
        dateAttribute.put("attributeKey", "Date"+(i+1))
        dateAttribute.put("attributeValue", formattedDate(i))
        attributeArray.put(dateAttribute)
        }
        payload.put("workFlowDetails", attributeArray)
        val workFlowHeader = JSONObject()
        workFlowHeader.put("workFlowHeader", payload)
        val requestObject = JSONObject()
        requestObject.put("requestData", workFlowHeader)
        val payloadMain = JSONObject()
        payloadMain.put("request", requestObject)
        postDataToServer(payloadMain)
    }

    /**
     * Loads the state list into the state spinner. It sends no body, only the shared headers.
     */
    fun getStateDataFromServer() {


        val headersArray = HashMap<String, String>()
        headersArray["authorization"] = token
        headersArray["deviceId"] = deviceId
        headersArray["secret-key"] = "YOUR_SECRET_KEY"
        headersArray["Content-Type"] = "application/json"



        // The progress dialog is hidden first thing in both the success and the error consumer, so
        // it closes whichever way the call ends.
        ProgressDialogUtils.getInstance().showProgress(this, true)
        Rx2AndroidNetworking.post("https://api.example/cepauthmgr/secure/networklocator/getDealerState")
            .addHeaders(headersArray)
            .build()
            .getObjectObservable(PSStateResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<PSStateResponse> { resp ->
                ProgressDialogUtils.getInstance().hideProgress()
                println("Success" + resp)
                // A null response or a false status both fall through to the "no data" toast.
                if (resp?.status == true) {
                    // Both selections are cleared before the new list is set, so neither spinner
                    // keeps a value from an earlier list.
                    spnrStatePS.clearSelectedItem()
                    spnrCityPS.clearSelectedItem()
                    val dealearStateResponse = resp
                    val dataResponseObj = dealearStateResponse.responseObject
                    val delearList = dataResponseObj?.dealerStates!!
                    spnrStatePS.setItems(delearList)
                }
                else
                {
                    Toast.makeText(this, resources.getString(R.string.no_data), Toast.LENGTH_SHORT).show()

                }
            }, Consumer<Throwable> { e ->
                ProgressDialogUtils.getInstance().hideProgress()


                // Only ANError carries a response body. For any other throwable the body is null,
                // so parsing fails and the generic message is used.
                val errorCode = (e as? ANError)?.errorBody
                // Prefers the server's JSON "message" field. Any parse failure, including a
                // missing field, falls back to the generic "something went wrong" string.
                var  message= try { JSONObject(errorCode.toString()).getString("message") } catch (ex: Exception) { resources.getString(R.string.something_went) }

                // An HTTP 401 goes to the shared token popup with the preferences. Every other
                // failure, including non-network errors, shows the message dialog.
                if((e as? ANError)?.errorCode==401){
                    CommonMethods.dialogtokenPopup(this,mPref!!,message)

                }else{openToastMessagePopup(message)}
            })


    }

    /**
     * Posts the byState payload built by the state listener and fills the city spinner from the
     * reply.
     */
    fun getCityDataFromServer(jsonObject: JSONObject) {

        val headersArray = HashMap<String, String>()
        headersArray["authorization"] = token
        headersArray["deviceId"] = deviceId
        headersArray["secret-key"] = "YOUR_SECRET_KEY"
        headersArray["Content-Type"] = "application/json"


        ProgressDialogUtils.getInstance().showProgress(this, true)
        Rx2AndroidNetworking.post("https://api.example/cepauthmgr/secure/networklocator/getCities")
            .addHeaders(headersArray)
            .addJSONObjectBody(jsonObject)
            .build()
            .getObjectObservable(PSCityResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<PSCityResponse> { resp ->
                ProgressDialogUtils.getInstance().hideProgress()
                println("Success" + resp)
                if (resp?.status == true) {
                    val dealearStateResponse = resp
                    val dataResponseObj = dealearStateResponse.responseObject
                    val delearList = dataResponseObj?.cities!!
                    // Null and empty city names are dropped, so the spinner never offers a blank
                    // entry.
                    val filter = delearList.filter {
                        (it.isNullOrEmpty()!=true)
                    }
                    spnrCityPS.setItems(filter)
                }
                else
                {
                    Toast.makeText(this, resources.getString(R.string.no_data), Toast.LENGTH_SHORT).show()

                }
            }, Consumer<Throwable> { e ->
                ProgressDialogUtils.getInstance().hideProgress()


                val errorCode = (e as? ANError)?.errorBody
                var  message= try { JSONObject(errorCode.toString()).getString("message") } catch (ex: Exception) { resources.getString(R.string.something_went) }

                if((e as? ANError)?.errorCode==401){
                    CommonMethods.dialogtokenPopup(this,mPref!!,message)

                }else{openToastMessagePopup(message)}
            })


    }
    /**
     * Sends the finished workflow request. Success opens the confirmation dialog; otherwise the
     * server's message is shown.
     */
    fun postDataToServer(jsonObject: JSONObject) {

        val headersArray = HashMap<String, String>()
        headersArray["authorization"] = token
        headersArray["deviceId"] = deviceId
        headersArray["secret-key"] = "YOUR_SECRET_KEY"
        headersArray["Content-Type"] = "application/json"

        ProgressDialogUtils.getInstance().showProgress(this, true)
        Rx2AndroidNetworking.post(MyConstants.ENDPOINT_DRIVER_TRAINIG_PS)
            .addHeaders(headersArray)
            .addJSONObjectBody(jsonObject)
            .build()
            .getObjectObservable(FleeImpEnrollResp::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<FleeImpEnrollResp> { resp ->
                ProgressDialogUtils.getInstance().hideProgress()
                println("Success" + resp)
                // Only a status of exactly true counts as success. False or null status goes to
                // the toast.
                if (resp!!.status == true)
                {
                    dialog()
                }
                else{
                    // Prefixing "" turns a null message into the text "null" instead of failing.
                    Toast.makeText(this,"" + resp.message,Toast.LENGTH_SHORT).show()

                }
            }, Consumer<Throwable> { e ->
                ProgressDialogUtils.getInstance().hideProgress()


                val errorCode = (e as? ANError)?.errorBody
                var  message= try { JSONObject(errorCode.toString()).getString("message") } catch (ex: Exception) { resources.getString(R.string.something_went) }

                if((e as? ANError)?.errorCode==401){
                    CommonMethods.dialogtokenPopup(this,mPref!!,message)

                }else{openToastMessagePopup(message)}
            })
    }

    /**
     * Full-screen confirmation on a transparent background. Because it is not cancelable, only its
     * OK button closes it.
     */
    private fun dialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialogkampopup)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val tvok=dialog.findViewById<AppCompatButton>(R.id.tvOkkam)
        tvok!!.setOnClickListener{
            dialog.dismiss()
        }

        dialog.show()
    }
    /**
     * Builds year-month-day from the selected date at index i without zero-padding, so
     * single-digit months and days come out as one digit. The calendar counts months from 0.
     */
    private fun formattedDate(i: Int=0): String {
        // For month index 2 and day 5, the result ends in "-3-5".
        return calender.selectedDates.get(i).year.toString()+"-"+(calender.selectedDates.get(i).month + 1)+"-"+calender.selectedDates.get(i).day
    }

    /**
     * The alert's only button has no listener, so it simply closes and leaves the entered data in
     * place.
     */
    private fun showDialog(message: String) {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(message).setNegativeButton(resources.getString(R.string.tvok), null)
        val errorAlert = builder.create()
        errorAlert.show()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }
    /**
     * Shows an error message in a full-screen, non-cancelable dialog that closes only through its
     * go-back text.
     */
    fun openToastMessagePopup(message:String){

        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)

        dialog.setContentView(R.layout.dialogdate)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val head=dialog.findViewById<AppCompatTextView>(R.id.txt1)
        val content=dialog.findViewById<AppCompatTextView>(R.id.txt)
        val btnok=dialog.findViewById<AppCompatTextView>(R.id.txt_go_back)
        // The heading is hidden, so the dialog shows just the message body.
        head!!.visibility=View.GONE
        content!!.text=message
        btnok!!.setOnClickListener {
            dialog.dismiss()

        }
        dialog!!.show()
    }
    override fun onResume() {
        super.onResume()

        // Runs on every resume, not only on first creation, so this call repeats each time the
        // screen returns to the foreground.
        VehicleUsageTrackerAPI("14060")


    }

}
