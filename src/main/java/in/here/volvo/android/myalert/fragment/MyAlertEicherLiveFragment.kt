/*
 * Shows alert KPI categories in a list and lets the user set up an alert for one KPI in a bottom
 * sheet. onCreateView reads the fragment arguments and stored credentials into the request header
 * map, and initViews builds the list. A child tap reaches onClickChild, which fetches the KPI's
 * saved configuration through getAlertConfig and opens showBottomSheet with it. The sheet prefills
 * channels, threshold, times and days, then either saves at once through a send call chosen by KPI
 * header, hands the choices to the vehicle selection screen as extras, or removes the alert.
 * Shared fields hold the header map, the parsed threshold, the day counter and the built day and
 * time strings; success popups ask the host activity to refresh, which needs parentPosition from
 * an earlier onClickChild.
 */
package `in`.here.volvo.android.myalert.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson

import `in`.here.volvo.android.R
import `in`.here.volvo.android.fuelmanagement.FuelManagemtTnCActivity
import `in`.here.volvo.android.myalert.KPIHeaderTags
import `in`.here.volvo.android.myalert.MyAlertActivity
import `in`.here.volvo.android.myalert.VehicleSelectionForMyAlertActivity
import `in`.here.volvo.android.myalert.adapter.MyAlertKPIAdapter
import `in`.here.volvo.android.myalert.api.APICallBackResult
import `in`.here.volvo.android.myalert.api.MyAlertApiManager
import `in`.here.volvo.android.myalert.modal.DrivingBehaviorRequestModal
import `in`.here.volvo.android.myalert.modal.ManageDrivingBehaviourAlertRequest
import `in`.here.volvo.android.myalert.modal.RemoveDataModel
import `in`.here.volvo.android.myalert.modal.RequestDrivingBehaviour
import `in`.here.volvo.android.myalert.modal.RequestDrivingBehaviourData
import `in`.here.volvo.android.myalert.modal.VehicleSelectedModal
import `in`.here.volvo.android.myalert.requestModel.AlertConfigRemoveData
import `in`.here.volvo.android.myalert.requestModel.AlertConfigRequestData
import `in`.here.volvo.android.myalert.requestModel.AlertConfigUpdateData
import `in`.here.volvo.android.myalert.requestModel.MyAlertConfigRemoveData
import `in`.here.volvo.android.myalert.requestModel.MyAlertConfigRequestData
import `in`.here.volvo.android.myalert.requestModel.MyAlertConfigUpdateData
import `in`.here.volvo.android.myalert.requestModel.RemoveMyAlertConfigModel
import `in`.here.volvo.android.myalert.requestModel.RequestMyAlertConfigModel
import `in`.here.volvo.android.myalert.requestModel.UpdateMyAlertConfigModel
import `in`.here.volvo.android.myalert.responsemodels.AlertConfig
import `in`.here.volvo.android.myalert.responsemodels.DrivingBehaviorResponse
import `in`.here.volvo.android.myalert.responsemodels.KPICategories
import `in`.here.volvo.android.myalert.responsemodels.KPISubCategory
import `in`.here.volvo.android.myalert.responsemodels.RequestMyAlertConfigResponse
import `in`.here.volvo.android.myalert.responsemodels.ThresholdDetails
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.SharedPreferenceUtils

import java.util.Locale
import java.util.regex.Pattern

/**
 * Registered with the adapter as its ChildAlertClickListener in initViews, so a tap on a KPI row
 * comes back through onClickChild with that row's sub-category and the position of its parent
 * category.
 */
class MyAlertEicherLiveFragment : Fragment(), MyAlertKPIAdapter.ChildAlertClickListener {


    /**
     * View inflated in onCreateView. Every lookup in initViews goes through it, so it must be
     * assigned before getBundleData runs.
     */
    private var rootView: View? = null

    /**
     * Categories parsed from the kpiCategories argument. updateData replaces single entries in it
     * and passes the list back to the adapter, so this field and the adapter describe the same
     * data.
     */
    var kpiList: KPICategories? = null
    /**
     * Stays null when the parsed categories or their kpiCategories list are null, or when no
     * activity is attached; the RecyclerView then gets no adapter and the later ?. calls on it do
     * nothing.
     */
    var myAlertAdapter: MyAlertKPIAdapter? = null

    /**
     * Taken from the pageType argument. onClickChild compares it with
     * MyAlertActivity.TYPE_PAYMENTS, it is passed on to the vehicle selection screen, and the
     * refresh after a success popup hands it back to the activity.
     */
    var pageType: String? = null
    /**
     * Set by onClickChild before any request starts. showValidationPopup unwraps it with !! for
     * every non-Info popup, so a success popup shown before any child tap would throw.
     */
    var parentPosition: Int? = null

    /**
     * Assigned in getBundleData. onClickChild and showBottomSheet read the connected vehicle count
     * from it, so both rely on onCreateView having run first.
     */
    lateinit var mPref: SharedPreferenceUtils
    /**
     * HTTP headers sent with every MyAlertApiManager call in this class. Filled once in
     * getBundleData and not changed afterwards.
     */
    var map = HashMap<String, String>()
    /**
     * Passed as the vehicle list in both request models built by the btnApplyToAll handler, as it
     * stands at the moment the button is pressed.
     */
    var selectedVehicleList = ArrayList<VehicleSelectedModal>()

    /**
     * Unit part of the chosen threshold, "0" for the Custom entry, or null when the KPI has no
     * threshold; threshDigit holds the value part, or "Custome" for Custom. Both are rewritten on
     * each save or apply press and read by the request builders and the intent extras.
     */
    var threshString: String? = null
    var threshDigit: String? = null
    /**
     * Number of checked day boxes in the open sheet. Each day listener moves it by one, and a
     * value above 6, that is all seven days, shows the all-days box as checked.
     */
    var totaklDaysChecked = 0
    /**
     * True from a touch on the all-days box until that box's next change. It lets the all-days
     * listener tell a user tap apart from the changes the day listeners make to the same box.
     */
    var isallcheckBoxEnabel = false
    /**
     * Comma-separated days in Mon to Sun order, e.g. "Mon,Wed,Sun", rebuilt by the apply handlers
     * from the day boxes; "Mon,Tue,Wed,Thu,Fri,Sat,Sun" stands for every day.
     */
    var activeDaysChecked = ""
    /**
     * Start and end times as HHmmss on a 24-hour clock, or an empty string when no time was
     * picked. Only the time-managed KPI path fills them; the btnApplyToAll handler clears them on
     * each press.
     */
    var startTime = ""
    var endTime = ""


    /**
     * Inflates the layout without attaching it to the container, then reads the arguments and
     * builds the list before the view is returned, so the list is wired when the fragment is first
     * drawn.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_my_alert_eivher_live, container, false)

        getBundleData()


        return rootView
    }

    /**
     * Reads the arguments, fills the header map and passes the parsed categories to initViews. It
     * runs from onCreateView, when the fragment is already attached, so requireActivity has an
     * activity to return.
     */
    private fun getBundleData() {
        val kpiListData = arguments?.getString("kpiCategories")
        pageType = arguments?.getString("pageType")

        mPref = SharedPreferenceUtils(requireActivity())
        val token = mPref.getString("token", "")
        val deviceId = mPref.getString("deviceid", "")
        // The stored device id goes through CryptoAES.decrypt before it is placed in the header.
        val deviceID = OurServicesActivity.CryptoAES.decrypt(deviceId)

        // authorization takes the stored token and deviceId the decrypted id; the last two entries
        // are constant for all calls, with JSON as the content type.
        map["authorization"] = token
        map["deviceId"] = deviceID
        map["secret-key"] = "<SECRET_KEY>"
        map["Content-Type"] = "application/json"


        // Gson returns null for a null JSON string, so a missing kpiCategories argument reaches
        // initViews as null and no adapter is created.
        initViews(Gson().fromJson(kpiListData, KPICategories::class.java))
    }

    /**
     * Shows either the alert list or the subscription card, then wires the RecyclerView and the
     * detail link. The !! lookups throw if the layout lacks either container.
     */
    private fun initViews(kpiList: KPICategories?) {
        this.kpiList = kpiList
        val subscriptionCountPlatinum = MyConstants.SUBSCRIPTION_COUNT_PLATINUM
        val subscriptionCountSilver = MyConstants.SUBSCRIPTION_COUNT_SILVER
        val type = (requireActivity() as MyAlertActivity).typee
        // The card replaces the list only when both subscription counts are zero and the
        // activity's typee equals the constant type string compared here; any other typee shows
        // the list even with zero subscriptions.
        if (subscriptionCountPlatinum == 0 && subscriptionCountSilver == 0 && type=="EICHER LIVE") {
            // The inflated view has no parent yet, so rootView.rootView resolves to the inflated
            // view itself and the lookups search the fragment's own layout.
            rootView?.rootView?.findViewById<LinearLayout>(R.id.llAlertView)!!.visibility = View.GONE

            rootView?.rootView?.findViewById<CardView>(R.id.cardSubscriptionActive)!!.visibility =
                View.VISIBLE
        }
        else {
            rootView?.rootView?.findViewById<LinearLayout>(R.id.llAlertView)!!.visibility = View.VISIBLE
            rootView?.rootView?.findViewById<CardView>(R.id.cardSubscriptionActive)!!.visibility =
                View.GONE
        }


        // The adapter is built only when the parsed object, its kpiCategories and the activity are
        // all present; otherwise myAlertAdapter keeps its previous value, which is null on first
        // creation.
        kpiList?.let{
            it.kpiCategories?.let {
                activity?.let { it1 ->
                    myAlertAdapter = MyAlertKPIAdapter(it, it1)
                }
            }
        }
        // Vertical and not reversed. The RecyclerView is looked up again for each of the three
        // settings; a layout without rvKPICategories skips all of them.
        rootView?.rootView?.findViewById<RecyclerView>(R.id.rvKPICategories)
            ?.let {
                it.layoutManager = LinearLayoutManager(
                    activity,
                    LinearLayoutManager.VERTICAL,
                    false
                )
            }

        rootView?.rootView?.findViewById<RecyclerView>(R.id.rvKPICategories)?.setHasFixedSize(false)
        // setHasFixedSize(false) lets the list resize itself when its content changes size.
        rootView?.rootView?.findViewById<RecyclerView>(R.id.rvKPICategories)?.adapter = myAlertAdapter

        // Must follow adapter creation; with a null adapter no taps are delivered and onClickChild
        // never runs.
        myAlertAdapter?.setChildAlertClickListener(this)

        // Opens the terms screen with the extra isComeFromAlert set to true.
        rootView?.rootView?.findViewById<AppCompatTextView>(R.id.tvViewDetail)?.setOnClickListener {
            requireActivity().startActivity(Intent(requireActivity(), FuelManagemtTnCActivity::class.java).apply { putExtra("isComeFromAlert",true) })
         }

    }

    /**
     * Stores the parent position for the later refresh, then fetches the saved configuration of
     * the tapped KPI; the bottom sheet opens only once that call succeeds.
     */
    override fun onClickChild(kpiDetails: KPISubCategory, parentPosition: Int) {
        this.parentPosition = parentPosition

        // On the payments page one constant KPI name is gated: its configuration is fetched only
        // when the stored connected vehicle count is above zero, so with no connected vehicles, or
        // no stored count (read as 0), the tap does nothing. Every other KPI and page always
        // fetches.
        if (pageType == MyAlertActivity.TYPE_PAYMENTS && kpiDetails.kpiName == "Eicher Live") {
            // Get the total number of vehicles which are connected/live
            val totalLiveVehicles = mPref.getInt(MyConstants.VEHICLE_CONNECTED_COUNT, 0)
            if (totalLiveVehicles > 0) {
                getAlertConfig(kpiDetails)
            }
        } else {
            getAlertConfig(kpiDetails)
        }
    }

    /**
     * Builds and shows the configuration sheet for one KPI from the first saved config only. Every
     * handler below writes the fragment's shared fields, so the values written by one press are
     * what the next request or intent sees.
     */
    private fun showBottomSheet(kpiDetails: KPISubCategory, alertConfigs: ArrayList<AlertConfig>) {

        val bottomSheetDialog = BottomSheetDialog(requireContext())

        // Position of the chosen threshold in thresholdDetails, captured by the handlers below and
        // sent as an extra on the btnApplyToSelected path; 0 for Custom or no match. alertConfigs
        // must hold at least one entry, since index 0 is read next without any size check.
        var thresholdPosition = 0
        //When It is Comming from API Response (User already added Any alert for this KPI)
        val bellActive = alertConfigs[0].bellActive
        // Null channel flags count as off, since each one is tested with == true further down.
        val pushActive = alertConfigs[0].pushActive
        val smsActive = alertConfigs[0].smsActive
        val defaultValue = alertConfigs[0].defaultValue
        val thresholdValue = alertConfigs[0].thresholdValue
        val customized = alertConfigs[0].customized


        Log.d("TAG","kpiId--==>"+kpiDetails.kpiId  +" subcategory--=>"+kpiDetails.kpiName)
        if (!bottomSheetDialog.isShowing) {
            Log.d("TAG","cassseeessss: $-0")
            // The content view must be set before any findViewById on the dialog; otherwise the
            // lookups below return null and every ?. step is skipped.
            bottomSheetDialog.setContentView(R.layout.bottom_subscribe_my_alert)

            // kpiHeader goes through capitalize, so "FUEL ALERT" shows as "Fuel Alert"; a null
            // header becomes the text "Null".
            bottomSheetDialog.findViewById<AppCompatTextView>(R.id.alertParentTv)?.text = capitalize(kpiDetails.kpiHeader.toString())
            bottomSheetDialog.findViewById<AppCompatTextView>(R.id.alertChildTv)?.text = kpiDetails.kpiName

            // activeVehicleCount is unwrapped with !!, so a null count throws here. A count of 3
            // gives "(Applied on 3 Vehicles)"; 1 and 0 both take the singular form.
            val vehicleCount: String = if (kpiDetails.activeVehicleCount!! > 1) {
                "(Applied on ${kpiDetails.activeVehicleCount} Vehicles)"
            } else {
                "(Applied on ${kpiDetails.activeVehicleCount} Vehicle)"
            }

            // Each of the four access flags disables and dims the three action buttons by itself,
            // so any one flag being false is enough. Nothing in this method enables them again.
            if (!MyConstants.smartSolAlertEditAccess) {
                bottomSheetDialog.findViewById<Button>(R.id.btnApplyToSelected)?.isEnabled = false
                bottomSheetDialog.findViewById<Button>(R.id.btnApplyToAll)?.isEnabled = false
                bottomSheetDialog.findViewById<Button>(R.id.btnRemoveAlert)?.isEnabled = false
                bottomSheetDialog.findViewById<Button>(R.id.btnApplyToSelected)?.alpha = 0.4F
                bottomSheetDialog.findViewById<Button>(R.id.btnApplyToAll)?.alpha = 0.4F
                bottomSheetDialog.findViewById<Button>(R.id.btnRemoveAlert)?.alpha = 0.4F
            }

            if (!MyConstants.eicherliveAccessAlertEdit) {
                bottomSheetDialog.findViewById<Button>(R.id.btnApplyToSelected)?.isEnabled = false
                bottomSheetDialog.findViewById<Button>(R.id.btnApplyToAll)?.isEnabled = false
                bottomSheetDialog.findViewById<Button>(R.id.btnRemoveAlert)?.isEnabled = false
                bottomSheetDialog.findViewById<Button>(R.id.btnApplyToSelected)?.alpha = 0.4F
                bottomSheetDialog.findViewById<Button>(R.id.btnApplyToAll)?.alpha = 0.4F
                bottomSheetDialog.findViewById<Button>(R.id.btnRemoveAlert)?.alpha = 0.4F
            }

            if (!MyConstants.paymentAccessEdit) {
                bottomSheetDialog.findViewById<Button>(R.id.btnApplyToSelected)?.isEnabled = false
                bottomSheetDialog.findViewById<Button>(R.id.btnApplyToAll)?.isEnabled = false
                bottomSheetDialog.findViewById<Button>(R.id.btnRemoveAlert)?.isEnabled = false
                bottomSheetDialog.findViewById<Button>(R.id.btnApplyToSelected)?.alpha = 0.4F
                bottomSheetDialog.findViewById<Button>(R.id.btnApplyToAll)?.alpha = 0.4F
                bottomSheetDialog.findViewById<Button>(R.id.btnRemoveAlert)?.alpha = 0.4F
            }

            if (!MyConstants.afterMarketEdit) {
                bottomSheetDialog.findViewById<Button>(R.id.btnApplyToSelected)?.isEnabled = false
                bottomSheetDialog.findViewById<Button>(R.id.btnApplyToAll)?.isEnabled = false
                bottomSheetDialog.findViewById<Button>(R.id.btnRemoveAlert)?.isEnabled = false
                bottomSheetDialog.findViewById<Button>(R.id.btnApplyToSelected)?.alpha = 0.4F
                bottomSheetDialog.findViewById<Button>(R.id.btnApplyToAll)?.alpha = 0.4F
                bottomSheetDialog.findViewById<Button>(R.id.btnRemoveAlert)?.alpha = 0.4F
            }

            // Three cases by count and customized: a count above 0 with customized false shows the
            // all-vehicles label; a count above 0 with customized true shows the active-vehicles
            // label; anything else, including customized null or a count of 0, hides both labels
            // and disables the remove button.
            if (kpiDetails.activeVehicleCount.toString().toInt() > 0 && customized == false) {
                bottomSheetDialog.findViewById<AppCompatTextView>(R.id.tvAllVehiclesCount)?.visibility =
                    View.VISIBLE
                bottomSheetDialog.findViewById<AppCompatTextView>(R.id.tvActivVehiclesCount)
                    ?.visibility =
                    View.GONE
                bottomSheetDialog.findViewById<Button>(R.id.btnApplyToSelected)?.text =
                    "Edit the Selected Vehicles"
                bottomSheetDialog.findViewById<AppCompatTextView>(R.id.tvAllVehiclesCount)?.text =
                    vehicleCount
            } else if (kpiDetails.activeVehicleCount.toString().toInt() > 0 && customized == true) {
                bottomSheetDialog.findViewById<AppCompatTextView>(R.id.tvActivVehiclesCount)
                    ?.visibility =
                    View.VISIBLE

                bottomSheetDialog.findViewById<Button>(R.id.btnApplyToSelected)?.text =
                    "Edit the Selected Vehicles"

                bottomSheetDialog.findViewById<AppCompatTextView>(R.id.tvAllVehiclesCount)?.visibility =
                    View.GONE
                bottomSheetDialog.findViewById<AppCompatTextView>(R.id.tvActivVehiclesCount)?.text =
                    vehicleCount
            } else {
                bottomSheetDialog.findViewById<AppCompatTextView>(R.id.tvActivVehiclesCount)
                    ?.visibility =
                    View.GONE
                bottomSheetDialog.findViewById<AppCompatTextView>(R.id.tvAllVehiclesCount)
                    ?.visibility =
                    View.GONE

                bottomSheetDialog.findViewById<Button>(R.id.btnRemoveAlert)?.isEnabled = false
                bottomSheetDialog.findViewById<Button>(R.id.btnRemoveAlert)?.alpha = 0.4F
            }

            // Only this KPI name shows the time and day controls; every other KPI hides them and
            // skips all the time and day parsing below.
            if(kpiDetails.kpiName=="Unauthorized Usage"){
                bottomSheetDialog.findViewById<LinearLayout>(R.id.layTimeMgmt)?.visibility=View.VISIBLE
                bottomSheetDialog.findViewById<LinearLayout>(R.id.layDayMgmt)?.visibility=View.VISIBLE
                // Entry i for i from 1 to 12 is hour i, with "HH" at index 0 meaning no hour
                // picked. There is no "00" entry; 12 stands for both midnight and noon, told apart
                // by the AM/PM spinner.
                var hrList:ArrayList<String> = ArrayList()
                var minList:ArrayList<String> = ArrayList()
                var periodlist:ArrayList<String> = ArrayList()
                hrList.add("HH")
                hrList.add("01")
                hrList.add("02")
                hrList.add("03")
                hrList.add("04")
                hrList.add("05")
                hrList.add("06")
                hrList.add("07")
                hrList.add("08")
                hrList.add("09")
                hrList.add("10")
                hrList.add("11")
                hrList.add("12")

                periodlist.add("AM")
                periodlist.add("PM")
                minList.add("MM")
                // Minute m sits at index m + 1 behind "MM", and minutes below 10 get a leading
                // zero: 5 becomes "05", 30 stays "30".
                for (i in 0..59){
                    if(i>9){
                        minList.add(i.toString())
                    }else{
                        minList.add("0"+i)
                    }
                }

                // Each adapter is shared by the start and end spinners since both show the same
                // entries; each spinner still keeps its own selection.
                val hrAdapter = ArrayAdapter(requireContext(), R.layout.threshold_sppinner, hrList)
                val minAdapter = ArrayAdapter(requireContext(), R.layout.threshold_sppinner, minList)
                val periodAdapter = ArrayAdapter(requireContext(), R.layout.threshold_sppinner, periodlist)
                bottomSheetDialog.findViewById<Spinner>(R.id.spinnerStartTimeHr)?.adapter = hrAdapter
                bottomSheetDialog.findViewById<Spinner>(R.id.spinnerStartTimeMn)?.adapter = minAdapter
                bottomSheetDialog.findViewById<Spinner>(R.id.spinnerStartTimeAM)?.adapter = periodAdapter

                bottomSheetDialog.findViewById<Spinner>(R.id.spinnerEndTimeHr)?.adapter = hrAdapter
                bottomSheetDialog.findViewById<Spinner>(R.id.spinnerEndimeMn)?.adapter = minAdapter
                bottomSheetDialog.findViewById<Spinner>(R.id.spinnerEndTimeAM)?.adapter = periodAdapter

                // The saved time must have at least four characters, read as HHmm: "153000" gives
                // hour "15" and minute "30". A shorter non-empty string makes substring throw, and
                // a non-numeric hour makes toInt throw.
                if(alertConfigs.size>0 && alertConfigs[0].startTime!=null && alertConfigs[0].startTime!!.isNotEmpty()){
                    var startTimeHr:String = alertConfigs[0].startTime!!.substring(0,2)
                    var startTimeMin:String = alertConfigs[0].startTime!!.substring(2,4)


                    // Hours from 12 up select PM and move onto the 12-hour clock, so 15 becomes
                    // "03" and 12 stays "12". Other hours select AM, with 00 shown as "12". The
                    // toInt/toString round trip followed by padding turns "09" back into "09",
                    // which matches the list entry.
                    if(startTimeHr.toInt()>=12){
                        startTimeHr=((startTimeHr.toInt()+11)%12+1).toString()
                        if(startTimeHr.length==1){
                            startTimeHr="0"+startTimeHr
                        }

                        bottomSheetDialog.findViewById<Spinner>(R.id.spinnerStartTimeAM)?.setSelection(1)
                    }else{
                        startTimeHr= ((startTimeHr.toInt()+11)%12+1).toString()
                        if(startTimeHr.length==1){
                            startTimeHr="0"+startTimeHr
                        }
                        bottomSheetDialog.findViewById<Spinner>(R.id.spinnerStartTimeAM)?.setSelection(0)
                    }

                    // Selection is made by matching text; an hour with no entry leaves the spinner
                    // on "HH".
                    for(i in hrList.indices){
                        if(hrList[i]==startTimeHr){
                            bottomSheetDialog.findViewById<Spinner>(R.id.spinnerStartTimeHr)?.setSelection(i)
                        }
                    }
                    // With minute "30" the match is index 31; a minute missing from the list
                    // leaves the spinner on "MM".
                    for(i in minList.indices){
                        if(minList[i]==startTimeMin){
                            bottomSheetDialog.findViewById<Spinner>(R.id.spinnerStartTimeMn)?.setSelection(i)
                        }
                    }

                }
                // Same conversion as for the start time, applied to the end spinners: a saved
                // "001500" selects AM, hour "12" and minute "15".
                if(alertConfigs.size>0 && alertConfigs[0].endTime!=null && alertConfigs[0].endTime!!.isNotEmpty()){

                    var endTimeHr:String = alertConfigs[0].endTime!!.substring(0,2)
                    var endTimeMin:String = alertConfigs[0].endTime!!.substring(2,4)


                    if(endTimeHr.toInt()>=12){
                        endTimeHr=((endTimeHr.toInt()+11)%12+1).toString()
                        if(endTimeHr.length==1){
                            endTimeHr="0"+endTimeHr
                        }

                        bottomSheetDialog.findViewById<Spinner>(R.id.spinnerEndTimeAM)?.setSelection(1)
                    }else{
                        endTimeHr= ((endTimeHr.toInt()+11)%12+1).toString()
                        if(endTimeHr.length==1){
                            endTimeHr="0"+endTimeHr
                        }
                        bottomSheetDialog.findViewById<Spinner>(R.id.spinnerEndTimeAM)?.setSelection(0)
                    }

                    for(i in hrList.indices){
                        if(hrList[i]==endTimeHr){
                            bottomSheetDialog.findViewById<Spinner>(R.id.spinnerEndTimeHr)?.setSelection(i)
                        }
                    }
                    for(i in minList.indices){
                        if(minList[i]==endTimeMin){
                            bottomSheetDialog.findViewById<Spinner>(R.id.spinnerEndimeMn)?.setSelection(i)
                        }
                    }

                }

                // The counter is preset from the saved string because the boxes checked below fire
                // no day listener yet. Only runs of consecutive days starting on Mon are matched
                // ("Mon", "Mon,Tue", and so on up to six days). Any other saved set is left to the
                // recount from the day boxes further down.
                if(alertConfigs.size>0 && alertConfigs[0].daysActive!=null && alertConfigs[0].daysActive!!.isNotEmpty()){
                    Log.e("ThbgfhhghAG", alertConfigs[0].daysActive!!)
                    if(alertConfigs[0].daysActive!!.contains("Mon,Tue,Wed,Thu,Fri,Sat,Sun")){
                        totaklDaysChecked = 7
                    }else if(alertConfigs[0].daysActive == "Mon,Tue,Wed,Thu,Fri,Sat"){
                        totaklDaysChecked=6
                    }else if(alertConfigs[0].daysActive == "Mon,Tue,Wed,Thu,Fri"){
                        totaklDaysChecked=5
                    }else if(alertConfigs[0].daysActive == "Mon,Tue,Wed,Thu"){
                        totaklDaysChecked=4
                    }else if(alertConfigs[0].daysActive == "Mon,Tue,Wed"){
                        totaklDaysChecked=3
                    }else if(alertConfigs[0].daysActive == "Mon,Tue"){
                        totaklDaysChecked=2
                    }else if(alertConfigs[0].daysActive == "Mon"){
                        totaklDaysChecked=1
                    }

                    // Only the exact seven-day string checks every box and the all-days box. The
                    // day listeners are attached further down, so these programmatic checks change
                    // no counter here.
                    if(alertConfigs[0].daysActive == "Mon,Tue,Wed,Thu,Fri,Sat,Sun"){
                        bottomSheetDialog.findViewById<CheckBox>(R.id.cbAllDay)?.isChecked = true
                        bottomSheetDialog.findViewById<CheckBox>(R.id.cbMon)?.isChecked = true
                        bottomSheetDialog.findViewById<CheckBox>(R.id.cbTue)?.isChecked = true
                        bottomSheetDialog.findViewById<CheckBox>(R.id.cbWed)?.isChecked = true
                        bottomSheetDialog.findViewById<CheckBox>(R.id.cbThu)?.isChecked = true
                        bottomSheetDialog.findViewById<CheckBox>(R.id.cbFri)?.isChecked = true
                        bottomSheetDialog.findViewById<CheckBox>(R.id.cbSat)?.isChecked = true
                        bottomSheetDialog.findViewById<CheckBox>(R.id.cbSun)?.isChecked = true
                        totaklDaysChecked=7
                    }else{
                        // Any other saved string checks each day whose three-letter name occurs
                        // anywhere in it: "Sat,Sun" checks only those two boxes and leaves the
                        // all-days box clear.
                        if(alertConfigs[0].daysActive!!.contains("Mon")){
                            bottomSheetDialog.findViewById<CheckBox>(R.id.cbMon)?.isChecked = true
                        }
                        if(alertConfigs[0].daysActive!!.contains("Tue")){
                            bottomSheetDialog.findViewById<CheckBox>(R.id.cbTue)?.isChecked = true
                        }
                        if(alertConfigs[0].daysActive!!.contains("Wed")){
                            bottomSheetDialog.findViewById<CheckBox>(R.id.cbWed)?.isChecked = true
                        }
                        if(alertConfigs[0].daysActive!!.contains("Thu")){
                            bottomSheetDialog.findViewById<CheckBox>(R.id.cbThu)?.isChecked = true
                        }
                        if(alertConfigs[0].daysActive!!.contains("Fri")){
                            bottomSheetDialog.findViewById<CheckBox>(R.id.cbFri)?.isChecked = true
                        }
                        if(alertConfigs[0].daysActive!!.contains("Sat")){
                            bottomSheetDialog.findViewById<CheckBox>(R.id.cbSat)?.isChecked = true
                        }
                        if(alertConfigs[0].daysActive!!.contains("Sun")){
                            bottomSheetDialog.findViewById<CheckBox>(R.id.cbSun)?.isChecked = true
                        }
                    }
                }
            }
            else{
                bottomSheetDialog.findViewById<LinearLayout>(R.id.layTimeMgmt)?.visibility=View.GONE
                bottomSheetDialog.findViewById<LinearLayout>(R.id.layDayMgmt)?.visibility=View.GONE
            }
            // The counter is recounted from the day boxes before their listeners are attached.
            totaklDaysChecked = listOf(R.id.cbMon, R.id.cbTue, R.id.cbWed, R.id.cbThu, R.id.cbFri, R.id.cbSat, R.id.cbSun)
                .count { bottomSheetDialog.findViewById<CheckBox>(it)?.isChecked == true }
            // Marks the next checked change as coming from the user. The touch is handed to the
            // box's own onTouchEvent and that result returned; when it is true, normal dispatch
            // does not run onTouchEvent a second time.
            bottomSheetDialog.findViewById<CheckBox>(R.id.cbAllDay)?.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(view: View?, p1: MotionEvent?): Boolean {
                    isallcheckBoxEnabel = true
                    return view?.onTouchEvent(p1) ?: true
                }
            })

            // Acts only when the touch flag is set: checking the box checks all seven days, and
            // clearing it clears them all and sets the counter to 0. The flag is cleared after
            // every change, so a change that a day listener makes to this box never fans out to
            // the other days.
            bottomSheetDialog.findViewById<CheckBox>(R.id.cbAllDay)?.setOnCheckedChangeListener(fun(buttonView: CompoundButton, checked: Boolean) {
                if(isallcheckBoxEnabel){
                    if (checked) {
                        bottomSheetDialog.findViewById<CheckBox>(R.id.cbMon)?.isChecked = true
                        bottomSheetDialog.findViewById<CheckBox>(R.id.cbTue)?.isChecked = true
                        bottomSheetDialog.findViewById<CheckBox>(R.id.cbWed)?.isChecked = true
                        bottomSheetDialog.findViewById<CheckBox>(R.id.cbThu)?.isChecked = true
                        bottomSheetDialog.findViewById<CheckBox>(R.id.cbFri)?.isChecked = true
                        bottomSheetDialog.findViewById<CheckBox>(R.id.cbSat)?.isChecked = true
                        bottomSheetDialog.findViewById<CheckBox>(R.id.cbSun)?.isChecked = true
                    } else {
                        bottomSheetDialog.findViewById<CheckBox>(R.id.cbMon)?.isChecked = false
                        bottomSheetDialog.findViewById<CheckBox>(R.id.cbTue)?.isChecked = false
                        bottomSheetDialog.findViewById<CheckBox>(R.id.cbWed)?.isChecked = false
                        bottomSheetDialog.findViewById<CheckBox>(R.id.cbThu)?.isChecked = false
                        bottomSheetDialog.findViewById<CheckBox>(R.id.cbFri)?.isChecked = false
                        bottomSheetDialog.findViewById<CheckBox>(R.id.cbSat)?.isChecked = false
                        bottomSheetDialog.findViewById<CheckBox>(R.id.cbSun)?.isChecked = false
                        totaklDaysChecked =0
                    }
                }
                isallcheckBoxEnabel = false

            })
            // Each day box moves the counter by one, then sets the all-days box to match: six days
            // checked plus Mon gives 7 and shows all-days checked, while clearing any day drops
            // the count to 6 or less and clears it. The six day listeners below follow the same
            // pattern.
            bottomSheetDialog.findViewById<CheckBox>(R.id.cbMon)?.setOnCheckedChangeListener { compoundButton, isChecked ->
                if (isChecked) {
                    totaklDaysChecked++
                } else {
                    totaklDaysChecked--
                    bottomSheetDialog.findViewById<CheckBox>(R.id.cbAllDay)?.isChecked = false
                }
                bottomSheetDialog.findViewById<CheckBox>(R.id.cbAllDay)?.isChecked = totaklDaysChecked > 6
            }

            bottomSheetDialog.findViewById<CheckBox>(R.id.cbTue)?.setOnCheckedChangeListener { compoundButton, isChecked ->
                if (isChecked) {
                    totaklDaysChecked++
                } else {
                    totaklDaysChecked--
                    bottomSheetDialog.findViewById<CheckBox>(R.id.cbAllDay)?.isChecked = false
                }
                bottomSheetDialog.findViewById<CheckBox>(R.id.cbAllDay)?.isChecked = totaklDaysChecked > 6
            }

            bottomSheetDialog.findViewById<CheckBox>(R.id.cbWed)?.setOnCheckedChangeListener { compoundButton, isChecked ->
                if (isChecked) {
                    totaklDaysChecked++
                } else {
                    totaklDaysChecked--
                    bottomSheetDialog.findViewById<CheckBox>(R.id.cbAllDay)?.isChecked = false
                }
                bottomSheetDialog.findViewById<CheckBox>(R.id.cbAllDay)?.isChecked = totaklDaysChecked > 6
            }

            bottomSheetDialog.findViewById<CheckBox>(R.id.cbThu)?.setOnCheckedChangeListener { compoundButton, isChecked ->
                if (isChecked) {
                    totaklDaysChecked++
                } else {
                    totaklDaysChecked--
                    bottomSheetDialog.findViewById<CheckBox>(R.id.cbAllDay)?.isChecked = false
                }
                bottomSheetDialog.findViewById<CheckBox>(R.id.cbAllDay)?.isChecked = totaklDaysChecked > 6
            }

            bottomSheetDialog.findViewById<CheckBox>(R.id.cbFri)?.setOnCheckedChangeListener { compoundButton, isChecked ->
                if (isChecked) {
                    totaklDaysChecked++
                } else {
                    totaklDaysChecked--
                    bottomSheetDialog.findViewById<CheckBox>(R.id.cbAllDay)?.isChecked = false
                }
                bottomSheetDialog.findViewById<CheckBox>(R.id.cbAllDay)?.isChecked = totaklDaysChecked > 6
            }

            bottomSheetDialog.findViewById<CheckBox>(R.id.cbSat)?.setOnCheckedChangeListener { compoundButton, isChecked ->
                if (isChecked) {
                    totaklDaysChecked++
                } else {
                    totaklDaysChecked--
                    bottomSheetDialog.findViewById<CheckBox>(R.id.cbAllDay)?.isChecked = false
                }
                bottomSheetDialog.findViewById<CheckBox>(R.id.cbAllDay)?.isChecked = totaklDaysChecked > 6
            }

            bottomSheetDialog.findViewById<CheckBox>(R.id.cbSun)?.setOnCheckedChangeListener { compoundButton, isChecked ->
                if (isChecked) {
                    totaklDaysChecked++
                } else {
                    totaklDaysChecked--
                    bottomSheetDialog.findViewById<CheckBox>(R.id.cbAllDay)?.isChecked = false
                }
                bottomSheetDialog.findViewById<CheckBox>(R.id.cbAllDay)?.isChecked = totaklDaysChecked > 6
            }
            Log.e("days value",totaklDaysChecked.toString())

            // When every connected vehicle has the alert, the all-vehicles label wins over the
            // earlier choice: with 5 connected and an active count of 5, even a customized config
            // shows that label. A missing stored count reads as 0 and matches only a count of 0.
            val totalVehicleCount = mPref.getInt(MyConstants.VEHICLE_CONNECTED_COUNT, 0)
            if (kpiDetails.activeVehicleCount != null && totalVehicleCount == kpiDetails.activeVehicleCount) {
                bottomSheetDialog.findViewById<AppCompatTextView>(R.id.tvAllVehiclesCount)?.visibility =
                    View.VISIBLE
                bottomSheetDialog.findViewById<AppCompatTextView>(R.id.tvActivVehiclesCount)
                    ?.visibility =
                    View.GONE
            }


            // Channel boxes and their icons start from the saved config. These settings come
            // before the click listeners are attached, and setting isChecked does not fire a
            // click, so prefilling triggers no save.
            if (bellActive == true) {
                bottomSheetDialog.findViewById<CheckBox>(R.id.cbBellIcon)?.isChecked = true
                bottomSheetDialog.findViewById<ImageView>(R.id.iv_bell_icon)
                    ?.setImageResource(R.drawable.ic_my_alert_bell_active)
                bottomSheetDialog.findViewById<TextView>(R.id.tv_bell_icon)
                    ?.setTextColor(resources.getColor(R.color.white))
            }
            if (pushActive == true) {
                bottomSheetDialog.findViewById<CheckBox>(R.id.cbAppNotification)?.isChecked = true

                bottomSheetDialog.findViewById<ImageView>(R.id.iv_push_notification)
                    ?.setImageResource(R.drawable.ic_my_alert_app_notification_active)
                bottomSheetDialog.findViewById<TextView>(R.id.tv_push_notification)
                    ?.setTextColor(resources.getColor(R.color.white))
            }
            if (smsActive == true) {
                // cbPayments drives the SMS icon and text, and is sent as the SMS flag in every
                // request built here.
                bottomSheetDialog.findViewById<CheckBox>(R.id.cbPayments)?.isChecked = true

                bottomSheetDialog.findViewById<ImageView>(R.id.iv_sms)
                    ?.setImageResource(R.drawable.ic_my_alert_message_active)
                bottomSheetDialog.findViewById<TextView>(R.id.tv_sms)
                    ?.setTextColor(resources.getColor(R.color.white))
            }

            // The threshold row appears only when the KPI has a threshold; thresholdDetails is
            // then unwrapped with !!, so a null list throws. The spinner gets a copy, leaving
            // kpiDetails.thresholdDetails unchanged for the position lookups.
            if (kpiDetails.threshold == true) {
                bottomSheetDialog.findViewById<LinearLayout>(R.id.layoutThreshold)?.visibility =
                    View.VISIBLE
                val list = kpiDetails.thresholdDetails!!.toMutableList()

                // With no saved threshold on an applied KPI, a Custom entry goes first and is
                // selected, except for the two KPI names checked here, which get no Custom entry
                // and start on their first threshold. activeVehicleCount is unwrapped with !!
                // again.
                if ((thresholdValue == null || thresholdValue.isEmpty()) && kpiDetails.activeVehicleCount!! > 0) {
                    if(kpiDetails.kpiName!="Non-Stop Driving" && kpiDetails.kpiName!="Unauthorized Usage"){
                        list.add(0, ThresholdDetails("", "Custom"))
                    }
                    val arrayAdapter2 =
                        ArrayAdapter(requireContext(), R.layout.threshold_sppinner, list)
                    bottomSheetDialog.findViewById<Spinner>(R.id.spinnerThresold)?.adapter =  arrayAdapter2
                    bottomSheetDialog.findViewById<Spinner>(R.id.spinnerThresold)?.setSelection(0)

                } else {
                    // Nothing is inserted here, so positions found in kpiDetails.thresholdDetails
                    // match the spinner's positions: the saved threshold is selected, or the
                    // default when none is saved, and a value with no match selects position 0.
                    // This branch also covers a count of 0 with no saved threshold.
                    val arrayAdapter2 =
                        ArrayAdapter(requireContext(), R.layout.threshold_sppinner, list)
                    bottomSheetDialog.findViewById<Spinner>(R.id.spinnerThresold)?.adapter =   arrayAdapter2
                    if (thresholdValue == null || thresholdValue.isEmpty()) {

                        bottomSheetDialog.findViewById<Spinner>(R.id.spinnerThresold)
                            ?.setSelection(
                                getThresholdSpinnerPosition(
                                    kpiDetails.thresholdDetails,
                                    defaultValue.toString()
                                )
                            )
                    } else {
                        bottomSheetDialog.findViewById<Spinner>(R.id.spinnerThresold)
                            ?.setSelection(
                                getThresholdSpinnerPosition(
                                    kpiDetails.thresholdDetails,
                                    thresholdValue.toString()
                                )
                            )
                    }
                }
            }

            // Saves the alert channels right away for a KPI already applied on vehicles
            fun alertChecked(
                category: KPISubCategory,
                dialog: BottomSheetDialog,
                fragment: MyAlertEicherLiveFragment
            ) {
                // Reads the threshold the same way the apply handlers do: Custom maps to "Custome"
                // and "0", and any other text is split on spaces, so "15 km" gives "15" and "km".
                // Text without a space makes value[1] throw.
                if (category.threshold == true) {
                    val threshvalue =
                        dialog.findViewById<Spinner>(R.id.spinnerThresold)?.selectedItem.toString()
                    if (threshvalue == "Custom") {
                        fragment.threshDigit = "Custome"
                        fragment.threshString = "0"
                        thresholdPosition = 0

                    } else {
                        val value = threshvalue.split(" ")
                        fragment.threshDigit = value[0]
                        fragment.threshString = value[1]
                        thresholdPosition = fragment.getThresholdSpinnerPosition(
                            category.thresholdDetails,
                            fragment.threshDigit.toString()
                        )


                    }
                } else {
                    fragment.threshDigit = null
                    fragment.threshString = null
                }
                // The update request carries the bell, SMS (cbPayments) and push flags in that
                // order, then the KPI id and name, then value and unit; the !! lookups throw if a
                // box is missing from the layout.
                val modal =
                    UpdateMyAlertConfigModel(
                        MyAlertConfigUpdateData(
                            AlertConfigUpdateData(
                                dialog.findViewById<CheckBox>(R.id.cbBellIcon)!!.isChecked,
                                dialog.findViewById<CheckBox>(R.id.cbPayments)!!.isChecked,
                                dialog.findViewById<CheckBox>(R.id.cbAppNotification)!!.isChecked,
                                category.kpiId,
                                category.kpiName,
                                fragment.threshDigit,
                                fragment.threshString
                            )
                        )
                    )
                // tvSave is hidden once the update succeeds; a failure only logs, and the boxes
                // keep the state the user just set.
                fragment.myAlertUpdateData(
                    modal,
                    dialog.findViewById<AppCompatTextView>(R.id.tvSave)!!
                )
            }


            // applyToSelectedBtn is the btnApplyToAll button. Its handler saves at once with the
            // "All selected" label instead of opening vehicle selection.
            val applyToSelectedBtn = bottomSheetDialog.findViewById<Button>(R.id.btnApplyToAll)

            applyToSelectedBtn?.setOnClickListener {
                // Days and times are cleared first, so a KPI without the time controls always
                // sends empty strings for them and nothing from an earlier press carries over.
                activeDaysChecked = ""
                startTime = ""
                endTime = ""
                // At least one channel must be checked. A box missing from the layout gives null,
                // which does not equal false, so the check then passes.
                if (bottomSheetDialog.findViewById<CheckBox>(R.id.cbBellIcon)?.isChecked == false && bottomSheetDialog.findViewById<CheckBox>(
                        R.id.cbAppNotification
                    )?.isChecked == false && bottomSheetDialog.findViewById<CheckBox>(R.id.cbPayments)?.isChecked == false
                ) {


                    showValidationPopup(
                        "Info", R.drawable.whatsapp_warning,
                        "Please select the Mode of receiving Alerts.",getString(R.string.tvok),"")

                } else {

                    // Split as in alertChecked; the results stay in the fragment's fields for the
                    // request built below.
                    if (kpiDetails.threshold == true) {
                        Log.d("TAG","threshold: "+bottomSheetDialog.findViewById<Spinner>(R.id.spinnerThresold)?.selectedItem)

                        val threshvalue = bottomSheetDialog.findViewById<Spinner>(R.id.spinnerThresold)?.selectedItem.toString()

                        if (threshvalue == "Custom") {
                            threshDigit = "Custome"
                            threshString = "0"
                            thresholdPosition = 0

                        } else {
                            val value = threshvalue.split(" ")
                            threshDigit = value[0]
                            threshString = value[1]
                            thresholdPosition =
                                getThresholdSpinnerPosition(
                                    kpiDetails.thresholdDetails,
                                    threshDigit.toString()
                                )


                        }



                    } else {
                        threshDigit = null
                        threshString = null
                    }

                    // Without the all-days box the string lists the checked days in Mon to Sun
                    // order, joined by commas: Tue, Fri and Sun give "Tue,Fri,Sun", and no checked
                    // day leaves it empty. The boxes are read for every KPI, though only the
                    // time-managed one shows them.
                    if(bottomSheetDialog.findViewById<CheckBox>(R.id.cbAllDay)?.isChecked == true){
                        activeDaysChecked = "Mon,Tue,Wed,Thu,Fri,Sat,Sun"
                    }else {
                        if (bottomSheetDialog.findViewById<CheckBox>(R.id.cbMon)?.isChecked == true) {

                            activeDaysChecked = "Mon"

                        }
                        if (bottomSheetDialog.findViewById<CheckBox>(R.id.cbTue)?.isChecked == true) {
                            activeDaysChecked = if (activeDaysChecked.isNotEmpty()) {
                                "$activeDaysChecked,Tue"
                            } else {
                                "Tue"
                            }

                        }
                        if (bottomSheetDialog.findViewById<CheckBox>(R.id.cbWed)?.isChecked == true) {
                            activeDaysChecked = if (activeDaysChecked.isNotEmpty()) {
                                "$activeDaysChecked,Wed"
                            } else {
                                "Wed"
                            }

                        }
                        if (bottomSheetDialog.findViewById<CheckBox>(R.id.cbThu)?.isChecked == true) {

                            activeDaysChecked = if (activeDaysChecked.isNotEmpty()) {
                                "$activeDaysChecked,Thu"
                            } else {
                                "Thu"
                            }
                        }
                        if (bottomSheetDialog.findViewById<CheckBox>(R.id.cbFri)?.isChecked == true) {

                            activeDaysChecked = if (activeDaysChecked.isNotEmpty()) {
                                "$activeDaysChecked,Fri"
                            } else {
                                "Fri"
                            }
                        }
                        if (bottomSheetDialog.findViewById<CheckBox>(R.id.cbSat)?.isChecked == true) {

                            activeDaysChecked = if (activeDaysChecked.isNotEmpty()) {
                                "$activeDaysChecked,Sat"
                            } else {
                                "Sat"
                            }
                        }
                        if (bottomSheetDialog.findViewById<CheckBox>(R.id.cbSun)?.isChecked == true) {

                            activeDaysChecked = if (activeDaysChecked.isNotEmpty()) {
                                "$activeDaysChecked,Sun"
                            } else {
                                "Sun"
                            }
                        }

                    }

                    // Times are built as HHmmss on a 24-hour clock. 12 AM is hour 00, 12 PM is hour
                    // 12, and other PM hours get 12 added: 03 PM with minute 30 gives "153000", and
                    // the same time AM gives "033000". A minute left at "MM" becomes "00". An hour
                    // of "HH" or "00" counts as no hour. In that case a minute other than "MM" or
                    // "00" gives "00mm00", e.g. "004500"; otherwise the time stays empty.
                    if(kpiDetails.kpiName=="Unauthorized Usage"){
                        if(bottomSheetDialog.findViewById<Spinner>(R.id.spinnerStartTimeHr)?.selectedItem.toString()!="HH" && bottomSheetDialog.findViewById<Spinner>(R.id.spinnerStartTimeHr)?.selectedItem.toString()!="00"){
                            if(bottomSheetDialog.findViewById<Spinner>(R.id.spinnerStartTimeAM)?.selectedItem.toString()=="PM"){
                                // For a PM pick, hour % 12 + 12 maps 01 to 11 onto 13 to 23 and 12
                                // onto 12, so 07 PM gives hour 19.
                                var hr = bottomSheetDialog.findViewById<Spinner>(R.id.spinnerStartTimeHr)?.selectedItem.toString().toInt() % 12 + 12
                                if(bottomSheetDialog.findViewById<Spinner>(R.id.spinnerStartTimeMn)?.selectedItem.toString()=="MM"){
                                    startTime =hr.toString()+"0000"
                                }else{
                                    startTime =hr.toString()+bottomSheetDialog.findViewById<Spinner>(R.id.spinnerStartTimeMn)?.selectedItem+"00"
                                }
                            }else if(bottomSheetDialog.findViewById<Spinner>(R.id.spinnerStartTimeMn)?.selectedItem.toString()=="MM"){
                                startTime =amHour(bottomSheetDialog.findViewById<Spinner>(R.id.spinnerStartTimeHr)?.selectedItem.toString())+"0000"
                            }else{
                                startTime =amHour(bottomSheetDialog.findViewById<Spinner>(R.id.spinnerStartTimeHr)?.selectedItem.toString())+bottomSheetDialog.findViewById<Spinner>(R.id.spinnerStartTimeMn)?.selectedItem+"00"
                            }
                        }else if(bottomSheetDialog.findViewById<Spinner>(R.id.spinnerStartTimeMn)?.selectedItem.toString()!="MM" && bottomSheetDialog.findViewById<Spinner>(R.id.spinnerStartTimeMn)?.selectedItem.toString()!="00"){
                            startTime ="00"+bottomSheetDialog.findViewById<Spinner>(R.id.spinnerStartTimeMn)?.selectedItem.toString()+"00"
                        }else{
                            startTime=""
                        }

                        if(bottomSheetDialog.findViewById<Spinner>(R.id.spinnerEndTimeHr)?.selectedItem.toString()!="HH" && bottomSheetDialog.findViewById<Spinner>(R.id.spinnerEndTimeHr)?.selectedItem.toString()!="00"){
                            if(bottomSheetDialog.findViewById<Spinner>(R.id.spinnerEndTimeAM)?.selectedItem.toString()=="PM"){
                                var hr = bottomSheetDialog.findViewById<Spinner>(R.id.spinnerEndTimeHr)?.selectedItem.toString().toInt() % 12 + 12
                                if(bottomSheetDialog.findViewById<Spinner>(R.id.spinnerEndimeMn)?.selectedItem.toString()=="MM"){
                                    endTime =hr.toString() + "0000"
                                }else{
                                    endTime =(hr.toString()+bottomSheetDialog.findViewById<Spinner>(R.id.spinnerEndimeMn)?.selectedItem.toString()+"00")
                                }
                            }else if(bottomSheetDialog.findViewById<Spinner>(R.id.spinnerEndimeMn)?.selectedItem.toString()=="MM"){
                                endTime =(amHour(bottomSheetDialog.findViewById<Spinner>(R.id.spinnerEndTimeHr)?.selectedItem.toString()) + "0000")
                            }else{
                                endTime =(
                                        amHour(bottomSheetDialog.findViewById<Spinner>(R.id.spinnerEndTimeHr)?.selectedItem.toString()) +
                                        bottomSheetDialog.findViewById<Spinner>(R.id.spinnerEndimeMn)?.selectedItem.toString() +
                                        "00")
                            }
                        }else if(bottomSheetDialog.findViewById<Spinner>(R.id.spinnerEndimeMn)?.selectedItem.toString()!="MM" && bottomSheetDialog.findViewById<Spinner>(R.id.spinnerEndimeMn)?.selectedItem.toString()!="00"){
                            endTime =("00"+bottomSheetDialog.findViewById<Spinner>(R.id.spinnerEndimeMn)?.selectedItem.toString()+"00")
                        }else{
                            endTime=""
                        }
                    }

                    // Checks run in this order and only the first failure is shown: both times
                    // missing, start missing, end missing, equal times, no days. After a failed
                    // check the sheet stays open and nothing is sent.
                    if(kpiDetails.kpiName=="Unauthorized Usage"){
                        Log.e("dsfjhbjkdsfbksdf",startTime+"endTime-->"+endTime+"daysactivr+"+activeDaysChecked+"///"+kpiDetails.kpiHeader+"---if")
                        if(startTime=="" && endTime==""){
                            showValidationPopup(
                                "Info", R.drawable.whatsapp_warning,
                                "Please select Start Time and End Time.",getString(R.string.tvok),"")
                        }else if(startTime==""){
                            showValidationPopup(
                                "Info", R.drawable.whatsapp_warning,
                                "Please select Start Time.",getString(R.string.tvok),"")
                        }else if(endTime==""){
                            showValidationPopup(
                                "Info", R.drawable.whatsapp_warning,
                                "Please select End Time",getString(R.string.tvok),"")
                        }else if(endTime == startTime && (bottomSheetDialog.findViewById<Spinner>(R.id.spinnerEndTimeAM)?.selectedItem.toString()==bottomSheetDialog.findViewById<Spinner>(R.id.spinnerStartTimeAM)?.selectedItem.toString())){
                            showValidationPopup(
                                "Info", R.drawable.whatsapp_warning,
                                "Start Time and End Time cannot be same",getString(R.string.tvok),"")
                        }else if(activeDaysChecked==""){
                            showValidationPopup(
                                "Info", R.drawable.whatsapp_warning,
                                "Please select Active Days.",getString(R.string.tvok),"")
                        }else{
                            // Constructor arguments are positional: KPI id as text, unit, value,
                            // SMS, push and bell flags, two constant flags, the KPI id again, the
                            // name, days, end time before start time, and the vehicle list. A name
                            // containing the plus-suffixed label is sent as the plain label, and a
                            // null name throws at the !!.
                            val modal = DrivingBehaviorRequestModal(
                                RequestDrivingBehaviour(
                                    RequestDrivingBehaviourData(
                                        ManageDrivingBehaviourAlertRequest(
                                            kpiDetails.kpiId.toString(),
                                            threshString,
                                            threshDigit,
                                            bottomSheetDialog.findViewById<CheckBox>(R.id.cbPayments)!!.isChecked,
                                            bottomSheetDialog.findViewById<CheckBox>(R.id.cbAppNotification)!!.isChecked,
                                            bottomSheetDialog.findViewById<CheckBox>(R.id.cbBellIcon)!!.isChecked,
                                            true,
                                            false,
                                            kpiDetails.kpiId.toString(),
                                            if (kpiDetails.kpiName?.contains("Eicher Live +")!!) "Eicher Live" else kpiDetails.kpiName!!,
                                            activeDaysChecked,
                                            endTime,
                                            startTime,
                                            selectedVehicleList
                                        )
                                    )
                                )
                            )
                            // The KPI header picks the endpoint; two headers share the
                            // after-market call and two share the solution call. A header matching
                            // none of the listed tags sends nothing, yet the sheet is still
                            // dismissed.
                            when (kpiDetails.kpiHeader) {
                                KPIHeaderTags.DRIVING_BEHAVIOUR.value -> sendAlertDrivingBehaviour(
                                    modal,
                                    "All selected"
                                )
                                KPIHeaderTags.PREDICTIVE_UPTIME.value -> sendAlertPredictiveUptime(
                                    modal,
                                    "All selected"
                                )
                                KPIHeaderTags.FUEL_ALERT.value -> sendAlertFuel(modal, "All selected")
                                KPIHeaderTags.GEOFENCE.value -> sendAlertGeoFance(
                                    modal,
                                    "All selected"
                                )
                                KPIHeaderTags.SERVICE_REMINDER.value -> sendAlertAfterMarket(
                                    modal,
                                    "All selected"
                                )
                                KPIHeaderTags.BREAKDOWN_REPORTED.value -> sendAlertAfterMarket(
                                    modal,
                                    "All selected"
                                )
                                KPIHeaderTags.RENEWALS.value -> sendAlertPayment(
                                    modal,
                                    "All selected"
                                )
                                KPIHeaderTags.VEHICLE_IMMOBILIZER.value -> sendAlertSolution(
                                    modal,
                                    "All selected"
                                )
                                KPIHeaderTags.REEFERVAN.value -> sendAlertSolution(
                                    modal,
                                    "All selected"
                                )
                            }

                            // The sheet closes before the response arrives; the outcome later
                            // shows as a popup from the send call.
                            bottomSheetDialog.dismiss()
                        }
                    }else {

                        // Other KPIs skip the time and day checks and send the same request at
                        // once, with the empty times set at the start of the handler.
                        val modal = DrivingBehaviorRequestModal(
                            RequestDrivingBehaviour(
                                RequestDrivingBehaviourData(
                                    ManageDrivingBehaviourAlertRequest(
                                        kpiDetails.kpiId.toString(),
                                        threshString,
                                        threshDigit,
                                        bottomSheetDialog.findViewById<CheckBox>(R.id.cbPayments)!!.isChecked,
                                        bottomSheetDialog.findViewById<CheckBox>(R.id.cbAppNotification)!!.isChecked,
                                        bottomSheetDialog.findViewById<CheckBox>(R.id.cbBellIcon)!!.isChecked,
                                        true,
                                        false,
                                        kpiDetails.kpiId.toString(),
                                        if (kpiDetails.kpiName?.contains("Eicher Live +")!!) "Eicher Live" else kpiDetails.kpiName!!,
                                        activeDaysChecked,
                                        endTime,
                                        startTime,
                                        selectedVehicleList
                                    )
                                )
                            )
                        )

                        when (kpiDetails.kpiHeader) {
                            KPIHeaderTags.DRIVING_BEHAVIOUR.value -> sendAlertDrivingBehaviour(
                                modal,
                                "All selected"
                            )
                            KPIHeaderTags.PREDICTIVE_UPTIME.value -> sendAlertPredictiveUptime(
                                modal,
                                "All selected"
                            )
                            KPIHeaderTags.FUEL_ALERT.value -> sendAlertFuel(modal, "All selected")
                            KPIHeaderTags.GEOFENCE.value -> sendAlertGeoFance(
                                modal,
                                "All selected"
                            )
                            KPIHeaderTags.SERVICE_REMINDER.value -> sendAlertAfterMarket(
                                modal,
                                "All selected"
                            )
                            KPIHeaderTags.BREAKDOWN_REPORTED.value -> sendAlertAfterMarket(
                                modal,
                                "All selected"
                            )
                            KPIHeaderTags.RENEWALS.value -> sendAlertPayment(
                                modal,
                                "All selected"
                            )
                            KPIHeaderTags.VEHICLE_IMMOBILIZER.value -> sendAlertSolution(
                                modal,
                                "All selected"
                            )
                            KPIHeaderTags.REEFERVAN.value -> sendAlertSolution(
                                modal,
                                "All selected"
                            )
                        }

                        bottomSheetDialog.dismiss()

                    }

                }

            }

            // Validates the choices, then opens the vehicle selection screen with them instead of
            // saving. Only activeDaysChecked is cleared here; startTime and endTime are rebuilt
            // only for the time-managed KPI.
            bottomSheetDialog.findViewById<Button>(R.id.btnApplyToSelected)?.setOnClickListener {
                activeDaysChecked = ""
                if (bottomSheetDialog.findViewById<CheckBox>(R.id.cbBellIcon)?.isChecked == false && bottomSheetDialog.findViewById<CheckBox>(R.id.cbAppNotification)?.isChecked == false && bottomSheetDialog.findViewById<CheckBox>(R.id.cbPayments)?.isChecked == false){
                    showValidationPopup(
                        "Info", R.drawable.whatsapp_warning,
                        "Please select the Mode of receiving Alerts.",getString(R.string.tvok),"")
                }else{

                    // Only the time-managed KPI collects days and times on this path; for others
                    // activeDaysChecked stays empty and no time or day extras are sent.
                    if(kpiDetails.kpiName=="Unauthorized Usage"){
                        if(bottomSheetDialog.findViewById<CheckBox>(R.id.cbAllDay)?.isChecked == true){
                            activeDaysChecked = "Mon,Tue,Wed,Thu,Fri,Sat,Sun"
                        }else {
                            if (bottomSheetDialog.findViewById<CheckBox>(R.id.cbMon)?.isChecked == true) {

                                activeDaysChecked = "Mon"

                            }
                            if (bottomSheetDialog.findViewById<CheckBox>(R.id.cbTue)?.isChecked == true) {
                                activeDaysChecked = if (activeDaysChecked.isNotEmpty()) {
                                    "$activeDaysChecked,Tue"
                                } else {
                                    "Tue"
                                }

                            }
                            if (bottomSheetDialog.findViewById<CheckBox>(R.id.cbWed)?.isChecked == true) {
                                activeDaysChecked = if (activeDaysChecked.isNotEmpty()) {
                                    "$activeDaysChecked,Wed"
                                } else {
                                    "Wed"
                                }

                            }
                            if (bottomSheetDialog.findViewById<CheckBox>(R.id.cbThu)?.isChecked == true) {
                                activeDaysChecked = if (activeDaysChecked.isNotEmpty()) {
                                    "$activeDaysChecked,Thu"
                                } else {
                                    "Thu"
                                }
                            }
                            if (bottomSheetDialog.findViewById<CheckBox>(R.id.cbFri)?.isChecked == true) {
                                activeDaysChecked = if (activeDaysChecked.isNotEmpty()) {
                                    "$activeDaysChecked,Fri"
                                } else {
                                    "Fri"
                                }
                            }
                            if (bottomSheetDialog.findViewById<CheckBox>(R.id.cbSat)?.isChecked == true) {

                                activeDaysChecked = if (activeDaysChecked.isNotEmpty()) {
                                    "$activeDaysChecked,Sat"
                                } else {
                                    "Sat"
                                }
                            }
                            if (bottomSheetDialog.findViewById<CheckBox>(R.id.cbSun)?.isChecked == true) {

                                activeDaysChecked = if (activeDaysChecked.isNotEmpty()) {
                                    "$activeDaysChecked,Sun"
                                } else {
                                    "Sun"
                                }
                            }

                        }

                        // Unlike the btnApplyToAll path, only "HH" counts as no hour here, and a
                        // minute of "00" without an hour still gives a time: "HH" with "00" yields
                        // "000000" instead of an empty string. With "HH" and "MM" the time stays
                        // empty and the checks below stop the flow.
                        if(bottomSheetDialog.findViewById<Spinner>(R.id.spinnerStartTimeHr)?.selectedItem.toString()=="HH"){
                            if(bottomSheetDialog.findViewById<Spinner>(R.id.spinnerStartTimeMn)?.selectedItem.toString()=="MM"){
                                startTime=""
                            }else{
                                startTime ="00"+bottomSheetDialog.findViewById<Spinner>(R.id.spinnerStartTimeMn)?.selectedItem.toString()+"00"
                            }
                        }else if(bottomSheetDialog.findViewById<Spinner>(R.id.spinnerStartTimeAM)?.selectedItem.toString()=="PM"){
                            var hr = bottomSheetDialog.findViewById<Spinner>(R.id.spinnerStartTimeHr)?.selectedItem.toString().toInt() % 12 + 12
                            if(bottomSheetDialog.findViewById<Spinner>(R.id.spinnerStartTimeMn)?.selectedItem?.toString()=="MM"){
                                startTime =hr.toString()+"0000"
                            }else{
                                startTime =hr.toString()+bottomSheetDialog.findViewById<Spinner>(R.id.spinnerStartTimeMn)?.selectedItem+"00"
                            }

                        }else{
                            if(bottomSheetDialog.findViewById<Spinner>(R.id.spinnerStartTimeMn)?.selectedItem.toString()=="MM"){
                                startTime =amHour(bottomSheetDialog.findViewById<Spinner>(R.id.spinnerStartTimeHr)?.selectedItem.toString())+"0000"
                            }else{
                                startTime =amHour(bottomSheetDialog.findViewById<Spinner>(R.id.spinnerStartTimeHr)?.selectedItem.toString())+bottomSheetDialog.findViewById<Spinner>(R.id.spinnerStartTimeMn)?.selectedItem+"00"
                            }

                        }

                        if(bottomSheetDialog.findViewById<Spinner>(R.id.spinnerEndTimeHr)?.selectedItem.toString()=="HH"){
                            if(bottomSheetDialog.findViewById<Spinner>(R.id.spinnerEndimeMn)?.selectedItem.toString()=="MM"){
                                endTime=""
                            }else{
                                endTime =("00"+bottomSheetDialog.findViewById<Spinner>(R.id.spinnerEndimeMn)?.selectedItem.toString()+"00")
                            }
                        }
                        else if(bottomSheetDialog.findViewById<Spinner>(R.id.spinnerEndTimeAM)?.selectedItem.toString()=="PM"){
                            var hr = bottomSheetDialog.findViewById<Spinner>(R.id.spinnerEndTimeHr)?.selectedItem.toString().toInt() % 12 + 12

                            if(bottomSheetDialog.findViewById<Spinner>(R.id.spinnerEndimeMn)?.selectedItem.toString()=="MM"){
                                endTime =hr.toString() + "0000"
                            }else{
                                endTime =(hr.toString()+bottomSheetDialog.findViewById<Spinner>(R.id.spinnerEndimeMn)?.selectedItem.toString()+"00")
                            }
                        }else{
                            if(bottomSheetDialog.findViewById<Spinner>(R.id.spinnerEndimeMn)?.selectedItem.toString()=="MM"){
                                endTime =(amHour(bottomSheetDialog.findViewById<Spinner>(R.id.spinnerEndTimeHr)?.selectedItem.toString()) + "0000")
                            }else{
                                endTime =(
                                        amHour(bottomSheetDialog.findViewById<Spinner>(R.id.spinnerEndTimeHr)?.selectedItem.toString()) +
                                        bottomSheetDialog.findViewById<Spinner>(R.id.spinnerEndimeMn)?.selectedItem.toString() +
                                        "00")
                            }

                        }
                        // Same checks in the same order as the btnApplyToAll path; a failure keeps
                        // the sheet open and starts no activity.
                        if(startTime=="" && endTime==""){
                            showValidationPopup(
                                "Info", R.drawable.whatsapp_warning,
                                "Please select Start Time and End Time.",getString(R.string.tvok),"")
                        }else if(startTime==""){
                            showValidationPopup(
                                "Info", R.drawable.whatsapp_warning,
                                "Please select Start Time.",getString(R.string.tvok),"")
                        }else if(endTime==""){
                            showValidationPopup(
                                "Info", R.drawable.whatsapp_warning,
                                "Please select End Time",getString(R.string.tvok),"")
                        }else if(endTime == startTime && (bottomSheetDialog.findViewById<Spinner>(R.id.spinnerEndTimeAM)?.selectedItem.toString()==bottomSheetDialog.findViewById<Spinner>(R.id.spinnerStartTimeAM)?.selectedItem.toString())){
                            showValidationPopup(
                                "Info", R.drawable.whatsapp_warning,
                                "Start Time and End Time cannot be same",getString(R.string.tvok),"")
                        }else if(activeDaysChecked==""){
                            showValidationPopup(
                                "Info", R.drawable.whatsapp_warning,
                                "Please select Active Days.",getString(R.string.tvok),"")
                        }else{
                            // Threshold fields are filled only when the KPI has a threshold and
                            // the spinner currently has child views; otherwise both are set to
                            // null.
                            if (kpiDetails.threshold == true &&
                                bottomSheetDialog.findViewById<Spinner>(R.id.spinnerThresold)?.childCount != 0
                            ) {
                                Log.d(
                                    "TAG",
                                    "threshold: " + bottomSheetDialog.findViewById<Spinner>(R.id.spinnerThresold)?.selectedItem
                                )
                                val threshvalue =
                                    bottomSheetDialog.findViewById<Spinner>(R.id.spinnerThresold)?.selectedItem.toString()

                                if (threshvalue == "Custom") {
                                    threshDigit = "Custome"
                                    threshString = "0"
                                    thresholdPosition = 0

                                } else {
                                    val value = threshvalue.split(" ")
                                    threshDigit = value[0]
                                    threshString = value[1]
                                    thresholdPosition =
                                        getThresholdSpinnerPosition(
                                            kpiDetails.thresholdDetails,
                                            threshDigit.toString()
                                        )


                                }


                            } else {
                                threshDigit = null
                                threshString = null
                            }

                            // The selection screen receives the whole KPI as JSON, the channel
                            // flags, the threshold parts and position, the page type, the days and
                            // times, the KPI id and the activity's typee.
                            val intent = Intent(requireContext(), VehicleSelectionForMyAlertActivity::class.java)
                            intent.putExtra("kpiDetails", Gson().toJson(kpiDetails))
                            intent.putExtra("headerData", Gson().toJson(kpiDetails.kpiHeader))
                            intent.putExtra("headerData", Gson().toJson(kpiDetails.kpiName))
                            intent.putExtra("headerData", Gson().toJson(kpiDetails.activeVehicleCount))
                            intent.putExtra("cbBell", bottomSheetDialog.findViewById<CheckBox>(R.id.cbBellIcon)!!.isChecked)
                            intent.putExtra("cbPayment", bottomSheetDialog.findViewById<CheckBox>(R.id.cbPayments)!!.isChecked)
                            intent.putExtra("cbappNotification", bottomSheetDialog.findViewById<CheckBox>(R.id.cbAppNotification)!!.isChecked)
                            intent.putExtra("thresholdType", threshString)
                            intent.putExtra("thresholdValue", threshDigit)
                            intent.putExtra("pageType", pageType)
                            intent.putExtra("thresholdPosition", thresholdPosition)
                            intent.putExtra("alertstarttime", startTime)
                            intent.putExtra("alertendTime", endTime)
                            intent.putExtra("acticedays", activeDaysChecked)
                            intent.putExtra("kpiId", kpiDetails.kpiId)
                            intent.putExtra("type", (requireActivity() as MyAlertActivity).typee)
                            startActivity(intent)

                            // The dismissal is posted to the main looper to run 100 ms after
                            // startActivity instead of at once; the posted block holds the dialog
                            // until then.
                            Handler(Looper.getMainLooper()).postDelayed({

                                bottomSheetDialog.dismiss()
                            }, 100)
                        }

                    }else {
                        // Same as above without the time and day extras; threshold handling and
                        // the 100 ms delayed dismissal are identical.
                        if (kpiDetails.threshold == true &&
                            bottomSheetDialog.findViewById<Spinner>(R.id.spinnerThresold)?.childCount != 0
                        ) {
                            Log.d(
                                "TAG",
                                "threshold: " + bottomSheetDialog.findViewById<Spinner>(R.id.spinnerThresold)?.selectedItem
                            )
                            val threshvalue =
                                bottomSheetDialog.findViewById<Spinner>(R.id.spinnerThresold)?.selectedItem.toString()

                            if (threshvalue == "Custom") {
                                threshDigit = "Custome"
                                threshString = "0"
                                thresholdPosition = 0

                            } else {
                                val value = threshvalue.split(" ")
                                threshDigit = value[0]
                                threshString = value[1]
                                thresholdPosition =
                                    getThresholdSpinnerPosition(
                                        kpiDetails.thresholdDetails,
                                        threshDigit.toString()
                                    )


                            }


                        } else {
                            threshDigit = null
                            threshString = null
                        }

                        val intent = Intent(requireContext(), VehicleSelectionForMyAlertActivity::class.java)
                        intent.putExtra("kpiDetails", Gson().toJson(kpiDetails))
                        intent.putExtra("headerData", Gson().toJson(kpiDetails.kpiHeader))
                        intent.putExtra("headerData", Gson().toJson(kpiDetails.kpiName))
                        intent.putExtra("headerData", Gson().toJson(kpiDetails.activeVehicleCount))
                        intent.putExtra(
                            "cbBell",
                            bottomSheetDialog.findViewById<CheckBox>(R.id.cbBellIcon)!!.isChecked
                        )
                        intent.putExtra(
                            "cbPayment",
                            bottomSheetDialog.findViewById<CheckBox>(R.id.cbPayments)!!.isChecked
                        )
                        intent.putExtra(
                            "cbappNotification",
                            bottomSheetDialog.findViewById<CheckBox>(R.id.cbAppNotification)!!.isChecked
                        )
                        intent.putExtra("thresholdType", threshString)
                        intent.putExtra("thresholdValue", threshDigit)
                        intent.putExtra("pageType", pageType)
                        intent.putExtra("thresholdPosition", thresholdPosition)
                        intent.putExtra("kpiId", kpiDetails.kpiId)
                        intent.putExtra("type", (requireActivity() as MyAlertActivity).typee)
                        startActivity(intent)

                        Handler(Looper.getMainLooper()).postDelayed({

                            bottomSheetDialog.dismiss()
                        }, 100)
                    }
                }

            }

            // Removal uses the "All selected" label; the !! throws if the layout lacks the button.
            // The sheet closes right after the request starts, without waiting for the answer.
            bottomSheetDialog.findViewById<Button>(R.id.btnRemoveAlert)!!.setOnClickListener {
                myAlertRemoveData(kpiDetails, "All selected",bottomSheetDialog)


                bottomSheetDialog.dismiss()
            }

            // A click listener, unlike a checked-change listener, runs only on clicks, so the
            // prefill above never reaches it. It swaps the icon and text colour to match the box.
            bottomSheetDialog.findViewById<CheckBox>(R.id.cbBellIcon)?.setOnClickListener {


                if (bottomSheetDialog.findViewById<CheckBox>(R.id.cbBellIcon)?.isChecked == true) {
                    bottomSheetDialog.findViewById<ImageView>(R.id.iv_bell_icon)
                        ?.setImageResource(R.drawable.ic_my_alert_bell_active)
                    bottomSheetDialog.findViewById<TextView>(R.id.tv_bell_icon)
                        ?.setTextColor(resources.getColor(R.color.white))
                } else {
                    bottomSheetDialog.findViewById<ImageView>(R.id.iv_bell_icon)
                        ?.setImageResource(R.drawable.ic_my_alert_bell_inactive)
                    bottomSheetDialog.findViewById<TextView>(R.id.tv_bell_icon)
                        ?.setTextColor(resources.getColor(R.color.dark_black))
                }
                // For a KPI already applied on at least one vehicle, each channel change is saved
                // at once through alertChecked; with a count of 0 the change waits for an apply
                // button. The count is unwrapped with !!.
                if (kpiDetails.activeVehicleCount!! > 0) {

                    alertChecked(kpiDetails, bottomSheetDialog, this)

                }

            }

            // Same pattern for push notifications: icon and colour follow the box, and an applied
            // KPI saves at once.
            bottomSheetDialog.findViewById<CheckBox>(R.id.cbAppNotification)?.setOnClickListener {



                if (bottomSheetDialog.findViewById<CheckBox>(R.id.cbAppNotification)?.isChecked == true) {

                    bottomSheetDialog.findViewById<ImageView>(R.id.iv_push_notification)
                        ?.setImageResource(R.drawable.ic_my_alert_app_notification_active)
                    bottomSheetDialog.findViewById<TextView>(R.id.tv_push_notification)
                        ?.setTextColor(resources.getColor(R.color.white))
                } else {

                    bottomSheetDialog.findViewById<ImageView>(R.id.iv_push_notification)
                        ?.setImageResource(R.drawable.ic_my_alert_app_notification_inactive)
                    bottomSheetDialog.findViewById<TextView>(R.id.tv_push_notification)
                        ?.setTextColor(resources.getColor(R.color.dark_black))
                }

                if (kpiDetails.activeVehicleCount!! > 0) {

                    alertChecked(kpiDetails, bottomSheetDialog, this)

                }


            }

            // Same pattern for the SMS channel held by cbPayments.
            bottomSheetDialog.findViewById<CheckBox>(R.id.cbPayments)?.setOnClickListener {



                if (bottomSheetDialog.findViewById<CheckBox>(R.id.cbPayments)?.isChecked == true) {

                    bottomSheetDialog.findViewById<ImageView>(R.id.iv_sms)
                        ?.setImageResource(R.drawable.ic_my_alert_message_active)
                    bottomSheetDialog.findViewById<TextView>(R.id.tv_sms)
                        ?.setTextColor(resources.getColor(R.color.white))
                } else {

                    bottomSheetDialog.findViewById<ImageView>(R.id.iv_sms)
                        ?.setImageResource(R.drawable.ic_my_alert_message_inactive)
                    bottomSheetDialog.findViewById<TextView>(R.id.tv_sms)
                        ?.setTextColor(resources.getColor(R.color.dark_black))
                }

                if (kpiDetails.activeVehicleCount!! > 0) {

                    alertChecked(kpiDetails, bottomSheetDialog, this)

                }
            }



            // Closing keeps nothing from the sheet except what the last press already wrote into
            // the fragment's shared fields.
            bottomSheetDialog.findViewById<ImageView>(R.id.ivClosePopup)
                ?.setOnClickListener { bottomSheetDialog.dismiss() }
            // Shown only after every listener is attached, so no interaction can reach an unwired
            // control.
            bottomSheetDialog.show()

        }
    }

    /**
     * Returns the index of the first entry whose thresholdValue equals matchedValue, ignoring
     * case: with values "10" and "20", "20" gives 1 and "30" gives 0. A null list throws at
     * list!!.
     */
    fun getThresholdSpinnerPosition(
        list: List<ThresholdDetails>?,
        matchedValue: String
    ):Int {
        for (i in list!!.indices) {
            // from the list of samples you take the current sample
           val  sample = list[i]
            // you compare the attribute you want with the matchedValue
            if (sample.thresholdValue.equals(matchedValue,ignoreCase = true)) {
                // you return the position of the item when the condition is true
                return  i
            }
        }
        // No match and an empty list both return 0, which the callers use directly as a spinner
        // position, so a miss looks the same as a match at index 0.
        return 0
    }

    /**
     * Hour text for an AM pick on the 24-hour clock: "12" becomes "00".
     */
    private fun amHour(hr: String): String = if (hr == "12") "00" else hr

    /**
     * Info popup for an alert save that did not go through.
     */
    private fun showSaveFailedPopup() {
        // showValidationPopup calls requireContext and getString, which throw once the fragment is
        // detached, and network callbacks can arrive after that; the popup is skipped then.
        if (isAdded) {
            showValidationPopup(
                "Info", R.drawable.whatsapp_warning,
                "Alert Settings could not be updated. Please try again.",getString(R.string.tvok),"")
        }
    }


    /**
     * Shows a centred, full-width popup with a title, icon, message and one button. Any title
     * other than "Info", compared without case, makes the button refresh the activity's data;
     * vehicleType is only used for that refresh.
     */
    @SuppressLint("SetTextI18n")
    private fun showValidationPopup(
        title: String,
        img: Int,
        desc: String,
        btntext: String,
        vehicleType: String
    ) {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Not cancelable, so back and outside taps do nothing and only the button closes it, which
        // keeps the refresh from being skipped.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_my_alert_pop_up)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.findViewById<AppCompatTextView>(R.id.tvTitle)!!.setText(title)
        dialog.findViewById<AppCompatTextView>(R.id.tvDesc)!!.setText(desc)
        dialog.findViewById<AppCompatButton>(R.id.btnText)!!.setText(btntext)

        // Window attributes are copied first and only width, height and gravity are changed, so
        // every other attribute keeps its value.
        val params = WindowManager.LayoutParams()
        params.copyFrom(dialog.window!!.attributes)
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER
        dialog.window!!.attributes = params
        // The icon is a drawable resource id loaded through Glide into the dialog's image view;
        // the !! throws if the layout lacks that view.
        Glide.with(requireContext()).load(img).into(dialog.findViewById<AppCompatImageView>(R.id.ivDialogIcon)!!)
        dialog.findViewById<AppCompatButton>(R.id.btnText)!!.setOnClickListener {

            dialog.dismiss()
            // Success popups pass "All selected" as vehicleType; parentPosition!! throws if
            // onClickChild has not run yet. The refresh happens only when the host is a
            // MyAlertActivity.
            if (!title.equals("Info", true)) {
                activity?.let {
                    if (it is MyAlertActivity) {
                        it.refreshMyData(pageType, vehicleType, parentPosition!!)
                    }
                }
            }
        }
        dialog.show()
    }

    /**
     * Fetches the saved configuration of one KPI by id and name, then opens the sheet from the
     * success callback.
     */
    private fun getAlertConfig(kpiDetails: KPISubCategory) {

        val modal =
            RequestMyAlertConfigModel(
                MyAlertConfigRequestData(
                    AlertConfigRequestData(
                        kpiDetails.kpiId,
                        kpiDetails.kpiName
                    )
                )
            )


        MyAlertApiManager.getAlertConfig(
            map,
            requireActivity(),
            modal,
            object : APICallBackResult {
                override fun onSuccess(response: Any?) {
                    // The response must be a RequestMyAlertConfigResponse; any other type throws
                    // ClassCastException here.
                    val responseObject =
                        (response as RequestMyAlertConfigResponse).responseObject
                    // A null responseObject or alertConfig opens nothing and shows nothing; an
                    // empty alertConfig list still reaches showBottomSheet, which reads its first
                    // entry.
                    responseObject?.let { it ->
                        it.alertConfig?.let { alertConfig ->
                            Log.d("TAG","onSuccess: "+alertConfig)
                            showBottomSheet(
                                kpiDetails,
                                alertConfig
                            )
                        }
                    }
                }

                // Failures only log the message; the user sees no popup and the sheet does not
                // open.
                override fun onFailed(error: Throwable) {
                    error.message?.let { Log.d("onSuccess: ", it) }
                }

            })
    }


    /**
     * The success popup appears only when statusCode is "200". Any other answer, and a failure,
     * shows an Info popup. The other send calls below follow the same pattern.
     */
    private fun sendAlertPredictiveUptime(
        requestCommonModal: DrivingBehaviorRequestModal,
        vehicleType: String
    ) {
        MyAlertApiManager.sendAlertPredictiveUptime(
            map,
            requireActivity(),
            requestCommonModal,
            object : APICallBackResult {

                // A statusCode of "200" shows the success popup; any other code, or a null one,
                // shows the failure popup.
                override fun onSuccess(response: Any?) {
                    (response as DrivingBehaviorResponse).statusCode?.takeIf { it == "200" }?.let {
                        Log.d("TAG","onSuccess: "+it.equals("200"))
                        showValidationPopup(
                            "Success", R.drawable.tick1,
                            "Alert Settings have successfully been updated.",getString(R.string.tvok),vehicleType
                        )
                    } ?: showSaveFailedPopup()

                }

                override fun onFailed(error: Throwable) {
                    error.message?.let { Log.d("onSuccess: ", it) }
                    showSaveFailedPopup()
                }

            })
    }

    /**
     * Same flow as the other send calls, except that any exception thrown while starting the call
     * or inside either callback is caught and ignored, so the user then sees no popup.
     */
    private fun sendAlertFuel(
        requestCommonModal: DrivingBehaviorRequestModal,
        vehicleType: String
    ) {
        try {
            MyAlertApiManager.sendAlertFuel(
                map,
                requireActivity(),
                requestCommonModal,
                object : APICallBackResult {

                    override fun onSuccess(response: Any?) {
                        try {
                            (response as DrivingBehaviorResponse).statusCode?.takeIf { it == "200" }?.let {
                                Log.d("TAG", "onSuccessSendAlert: " + it.equals("200"))
                                showValidationPopup(
                                    "Success", R.drawable.tick1,
                                    "Alert Settings have successfully been updated.",
                                    getString(R.string.tvok),
                                    vehicleType
                                )
                            } ?: showSaveFailedPopup()
                        }catch (e:Exception){}
                    }

                    override fun onFailed(error: Throwable) {
                        try {
                            error.message?.let { Log.d("onSuccess: ", it) }
                            showSaveFailedPopup()
                        }catch (e:Exception){}
                    }

                })
        }catch (e:Exception){}
    }

    /**
     * Geofence header: same success and failure handling as sendAlertPredictiveUptime.
     */
    private fun sendAlertGeoFance(
        requestCommonModal: DrivingBehaviorRequestModal,
        vehicleType: String
    ) {
        MyAlertApiManager.sendAlertGeoFance(
            map,
            requireActivity(),
            requestCommonModal,
            object : APICallBackResult {

                override fun onSuccess(response: Any?) {
                    (response as DrivingBehaviorResponse).statusCode?.takeIf { it == "200" }?.let {
                        Log.d("TAG","onSuccess: "+it.equals("200"))
                        showValidationPopup(
                            "Success", R.drawable.tick1,
                            "Alert Settings have successfully been updated.",getString(R.string.tvok),vehicleType
                        )
                    } ?: showSaveFailedPopup()


                }

                override fun onFailed(error: Throwable) {
                    error.message?.let { Log.d("onSuccess: ", it) }
                    showSaveFailedPopup()
                }

            })
    }

    /**
     * Used for both the service reminder and breakdown reported headers, with the same result
     * handling.
     */
    private fun sendAlertAfterMarket(
        requestCommonModal: DrivingBehaviorRequestModal,
        vehicleType: String
    ) {
        MyAlertApiManager.sendAlertAfterMarket(
            map,
            requireActivity(),
            requestCommonModal,
            object : APICallBackResult {

                override fun onSuccess(response: Any?) {
                    (response as DrivingBehaviorResponse).statusCode?.takeIf { it == "200" }?.let {
                        Log.d("TAG","onSuccess: "+it.equals("200"))
                        showValidationPopup(
                            "Success", R.drawable.tick1,
                            "Alert Settings have successfully been updated.",getString(R.string.tvok),vehicleType
                        )
                    } ?: showSaveFailedPopup()


                }

                override fun onFailed(error: Throwable) {
                    error.message?.let { Log.d("onSuccess: ", it) }
                    showSaveFailedPopup()
                }

            })
    }

    /**
     * Renewals header: same result handling as the other send calls.
     */
    private fun sendAlertPayment(requestCommonModal: DrivingBehaviorRequestModal, vehicleType: String) {
        MyAlertApiManager.sendAlertPayment(
            map,
            requireActivity(),
            requestCommonModal,
            object : APICallBackResult {

                override fun onSuccess(response: Any?) {
                    (response as DrivingBehaviorResponse).statusCode?.takeIf { it == "200" }?.let {
                        Log.d("TAG","onSuccess: "+it.equals("200"))
                        showValidationPopup(
                            "Success", R.drawable.tick1,
                            "Alert Settings have successfully been updated.",getString(R.string.tvok),vehicleType
                        )
                    } ?: showSaveFailedPopup()


                }

                override fun onFailed(error: Throwable) {
                    error.message?.let { Log.d("onSuccess: ", it) }
                    showSaveFailedPopup()
                }

            })
    }

    /**
     * Used for the vehicle immobilizer and reefer van headers; it calls the manager method named
     * sendAlertSoluition.
     */
    private fun sendAlertSolution(
        requestCommonModal: DrivingBehaviorRequestModal,
        vehicleType: String
    ) {
        MyAlertApiManager.sendAlertSoluition(
            map,
            requireActivity(),
            requestCommonModal,
            object : APICallBackResult {

                override fun onSuccess(response: Any?) {
                    (response as DrivingBehaviorResponse).statusCode?.takeIf { it == "200" }?.let {
                        Log.d("TAG","onSuccess: "+it.equals("200"))
                        showValidationPopup(
                            "Success", R.drawable.tick1,
                            "Alert Settings have successfully been updated.",getString(R.string.tvok),vehicleType
                        )
                    } ?: showSaveFailedPopup()


                }

                override fun onFailed(error: Throwable) {
                    error.message?.let { Log.d("onSuccess: ", it) }
                    showSaveFailedPopup()
                }

            })
    }

    /**
     * Driving behaviour header: same result handling as the other send calls.
     */
    private fun sendAlertDrivingBehaviour(
        requestCommonModal: DrivingBehaviorRequestModal,
        vehicleType: String
    ) {
        MyAlertApiManager.sendAlertDrivingBehaviour(
            map,
            requireActivity(),
            requestCommonModal,
            object : APICallBackResult {

                override fun onSuccess(response: Any?) {
                    (response as DrivingBehaviorResponse).statusCode?.takeIf { it == "200" }?.let {
                        Log.d("TAG","onSuccess: "+it.equals("200"))
                        showValidationPopup(
                            "Success", R.drawable.tick1,
                            "Alert Settings have successfully been updated.",getString(R.string.tvok),vehicleType
                        )
                    } ?: showSaveFailedPopup()


                }

                override fun onFailed(error: Throwable) {
                    error.message?.let { Log.d("onSuccess: ", it) }
                    showSaveFailedPopup()
                }

            })
    }



    /**
     * Removes the KPI's alert, sending its id and the name after the label mapping below.
     */
    private fun myAlertRemoveData(
        kpiDetails: KPISubCategory,
        vehicleType: String,
        dialog: Dialog) {

        // kpiName must not be null, since the !! after contains throws otherwise. A name
        // containing the plus-suffixed label is sent as the plain label, the same name the apply
        // requests use.
        val kpiName = if (kpiDetails.kpiName?.contains("Eicher Live +")!!) "Eicher Live" else kpiDetails.kpiName!!
        val modal =
            RemoveMyAlertConfigModel(
                MyAlertConfigRemoveData(
                    AlertConfigRemoveData(
                        kpiDetails.kpiId,
                        kpiName
                    )
                )
            )

        MyAlertApiManager.myAlertRemoveData(
            map,
            requireActivity(),
            modal,
            object : APICallBackResult {
                // After the cast, response is smart-cast, so response.message reads the same
                // object. Any non-null statusCode, not only "200", shows the success popup; a null
                // one shows nothing.
                override fun onSuccess(response: Any?) {

                    (response as RemoveDataModel).statusCode?.let {
                        Log.d("TAG","message---=>"+response.message)
                        showValidationPopup(
                            "Success", R.drawable.tick1,
                            "Alert has been removed from the vehicles.",getString(R.string.tvok),vehicleType
                        )
                    }
                }

                // A failed removal only logs; unlike the send calls it shows no popup, and the
                // sheet is already closed.
                override fun onFailed(error: Throwable) {
                    error.message?.let { Log.d("onFailed--=>", it) }
                }

            })
    }

    /**
     * Saves a channel change for an already applied KPI; alertChecked calls it on each channel
     * click.
     */
    private fun myAlertUpdateData(
        requestCommonModal: UpdateMyAlertConfigModel,
        tvSave: AppCompatTextView
    ) {
        MyAlertApiManager.myAlertUpdateData(
            map,
            requireActivity(),
            requestCommonModal,
            object : APICallBackResult {
                override fun onSuccess(response: Any?) {
                    // Any success response hides the save label, whatever its content.
                    tvSave.visibility = View.GONE
                }

                override fun onFailed(error: Throwable) {
                    error.message?.let { Log.d("onFailed--=>", it) }
                }

            })
    }


    /**
     * Capitalises each run of letters, first letter upper-case and the rest lower-case, both in
     * the default locale. Other characters stay where they are, so "DRIVING_BEHAVIOUR" becomes
     * "Driving_Behaviour".
     */
    private fun capitalize(capString: String): String {
        val capBuffer = StringBuffer()
        // CASE_INSENSITIVE lets [a-z] match upper-case letters too; without it an all-caps header
        // would pass through unchanged.
        val capMatcher = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE)
            .matcher(capString)
        while (capMatcher.find()) {
            // The replacement holds only letters, so nothing in it can be read as a $ group
            // reference or an escape.
            capMatcher.appendReplacement(
                capBuffer, capMatcher.group(1).uppercase(Locale.getDefault())
                        + capMatcher.group(2).lowercase(Locale.getDefault())
            )
        }

        // appendTail adds whatever follows the last match, such as trailing digits or spaces.
        return capMatcher.appendTail(capBuffer).toString()
    }


    /**
     * Replaces one category with the entry at the same position in the given kpiCategories and
     * refreshes that row. parentPosition must be a valid index in both lists or get and set throw;
     * with a null kpiList nothing is replaced and the adapter receives null.
     */
    fun updateData(kpiCategories: KPICategories, parentPosition: Int) {
        kpiList?.kpiCategories?.set(parentPosition, kpiCategories.kpiCategories[parentPosition])
        myAlertAdapter?.updateList(kpiList?.kpiCategories)
        // notifyItemChanged redraws just that row rather than the whole list.
        myAlertAdapter?.notifyItemChanged(parentPosition)
    }
}
