/*
 * Runs a sales issue form: it loads option lists one request after another, collects seven
 * required picks plus a remark, and posts them as a complaint. Loading starts in onViewCreated
 * with the subcategory request. Each successful result fills its spinner and starts the next
 * request, in the order subcategories, vehicles, languages, cities, with dealers fetched only
 * after a city is picked. If a step fails, later lists are not requested. Picks are kept in fields
 * of the fragment, and every spinner listener and remark edit calls checkvalidation to enable or
 * disable submit. A successful submit shows a dialog whose OK button leaves the screen.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request.facing_issue.sales

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import `in`.here.volvo.android.R
import `in`.here.volvo.android.helpandSupport.option_selection.OptionItemInfo
import `in`.here.volvo.android.model.ModelGetCities
import `in`.here.volvo.android.model.ModelGetCityWIseDealers
import `in`.here.volvo.android.model.ResponseCompalintSubcategory
import `in`.here.volvo.android.model.ResponseComplaintCategory
import `in`.here.volvo.android.model.ResponseNewGetVehicleList
import `in`.here.volvo.android.modelServer.PojoDealerList
import `in`.here.volvo.android.modelServer.PojoGetCityServer
import `in`.here.volvo.android.modelServer.PojoGetDealerCityWise
import `in`.here.volvo.android.modelServer.PojoGetVehicles
import `in`.here.volvo.android.modelServer.PojoResponseSubCatComplaint
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.showToast
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiClient.apiClientSecure
import `in`.here.volvo.android.webservice.ApiInterface

import kotlinx.android.synthetic.main.fragment_facing_issue_sales.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SalesFragment : Fragment() {
    /**
     * Options and picks are kept as display strings. Each selected value starts empty, and
     * checkvalidation treats an empty string as not picked.
     */
    var subcategorysList: List<String> = emptyList()
    var citySelectionList: List<String> = emptyList()
    var languageSelectionList: List<String> = emptyList()
    var selectedSubCategory: String = ""
    /**
     * Written by the division spinner and also by a vehicle pick, so whichever of the two happened
     * last decides the division sent.
     */
    var selectDivisionId: String = ""
    var selectedLanguage : String = ""
    var selectedCity : String = ""
    var selectedRegistration : String = ""
    /**
     * Only a vehicle pick sets this. It is sent with the request but is not one of the values
     * checkvalidation requires.
     */
    var selectedChesiss : String = ""
    var selectDealerName: String = ""
    /**
     * Filled from dealerCodeList when a dealer is picked, and cleared on every city pick together
     * with the dealer name.
     */
    var selectDealerCode: String = ""
    var dealerNameList: List<String> = emptyList()
    var mPref: SharedPreferenceUtils? = null
    /**
     * setRegistrationList builds registrationNumberList, registrationDivisionList and
     * chassisNumberList in one loop, so index i of each describes the same vehicle and one spinner
     * index reads all three.
     */
    var registrationNumberList: List<String> = emptyList()
    var registrationDivisionList : ArrayList<String> = arrayListOf()
    var chassisNumberList : ArrayList<String> = arrayListOf()
    /**
     * Read once in onCreate from the stored "mobile" value and used as the key of the vehicle list
     * request.
     */
    var mobileNo: String = ""
    var clickSubmit : Boolean = true
    var divisionList: List<String> = emptyList()

    /**
     * Copied from MyConstants.salesEdit in onViewCreated. While false, checkvalidation keeps
     * submit disabled whatever is picked.
     */
    var cancreateRequest : Boolean = true

    /**
     * Holds the latest dealer call so that the next city pick can cancel it before starting a new
     * one.
     */
    private var dealerreq: Call<ModelGetCityWIseDealers>?=null
    /**
     * Each lazy value is computed on first use and then reused. The first use must happen while
     * the fragment is attached, because sharedUtils calls requireContext.
     */
    private val sharedUtils by lazy { SharedPreferenceUtils(requireContext()) }
    private val authorization: String by lazy {sharedUtils.getString("token", "") }
    /**
     * The stored "deviceid" value is passed through CryptoAES.decrypt once, and the result is sent
     * with every request.
     */
    private val deviceId by lazy { OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("deviceid", "")) }
    /**
     * If apiClientSecure is null this is null, and the apiService?.… calls then do nothing: no
     * request, callback or toast.
     */
    private val apiService: ApiInterface? by lazy { ApiClient.apiClientSecure?.create(ApiInterface::class.java) }
    /**
     * Runs parallel to dealerNameList, because setDealerName fills both in the same loop and skips
     * the same dealers.
     */
    var dealerCodeList = arrayListOf<OptionItemInfo>()


    companion object {
        // Attaches an empty Bundle. The fragment reads no arguments.
        fun newInstance(): SalesFragment {
            val fragment = SalesFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }

        const val TAG = "SalesFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the view exists, so mobileNo is set before onViewCreated starts the vehicle
        // request.
        mobileNo = SharedPreferenceUtils(activity as Context).getString("mobile", "")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_facing_issue_sales, container, false)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        apply {

            // Reset here so that a recreated view accepts a tap even if an earlier submit left the
            // flag false.
            clickSubmit = true
            // Fixed division options. A vehicle pick can later show its own division text in the
            // same spinner.
            divisionList = listOf("HD","LMD","BUS")
            mPref = SharedPreferenceUtils(requireActivity())

            cancreateRequest = MyConstants.salesEdit


            // The division spinner needs no request, so it is set up at once. getSubCategoryList
            // then starts the chain of list requests.
            selectDivisionId()
            getSubCategoryList()

            // Sets the button for the current picks before any input. On a new fragment every pick
            // is empty, so submit starts disabled.
            checkvalidation()

            etDetailsRemark.addTextChangedListener(object : TextWatcher {
                @SuppressLint("SetTextI18n")
                override fun afterTextChanged(s: Editable?) {
                    // Counter text only, for example 12 typed characters shows "12/650
                    // characters", and a null Editable shows 0.
                    tvCountChar.text = "${s?.length ?: 0}/650 characters"
                    checkvalidation()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            })

            // One tap sends at most one request at a time. clickSubmit is set back to true in
            // onViewCreated and when a submit attempt does not succeed.
            btnSubmit.setOnClickListener {
                if(clickSubmit){
                    clickSubmit = false
                    sendSalesRequest()
                }
            }
        }
    }

    override fun onPause() {
        // Closes any open dropdown of the six spinners before the fragment pauses.
        spnrSelectDealerName.dismiss()
        spnrSelectCity.dismiss()
        spnrPreferredLanguage.dismiss()
        spnrSelectDivision.dismiss()
        spnrSelectRegistrationNumber.dismiss()
        spnrSelectSubCategory.dismiss()
        super.onPause()
    }

    /**
     * Submit is enabled only when cancreateRequest is true, all six picks are non-empty and the
     * remark is not empty. For example, with everything picked but an empty remark, the button is
     * disabled with the light background. A chassis number or dealer code is not required.
     */
    private fun checkvalidation() {
        if (cancreateRequest) {
            if (selectedSubCategory.isNotEmpty()) {
                if (selectedRegistration.isNotEmpty()) {
                    if (selectDivisionId.isNotEmpty()) {
                        if (selectedLanguage.isNotEmpty()) {
                            if (selectedCity.isNotEmpty()) {
                                if (selectDealerName.isNotEmpty()) {
                                    if (etDetailsRemark.text.toString().isNotEmpty()) {
                                        btnSubmit.isEnabled = true
                                        btnSubmit.setBackgroundResource(R.drawable.bg_btn_background)
                                    } else {
                                        btnSubmit.isEnabled = false
                                        btnSubmit.setBackgroundResource(R.drawable.bg_light_btn_background)
                                    }
                                } else {
                                    btnSubmit.isEnabled = false
                                    btnSubmit.setBackgroundResource(R.drawable.bg_light_btn_background)
                                }
                            } else {
                                btnSubmit.isEnabled = false
                                btnSubmit.setBackgroundResource(R.drawable.bg_light_btn_background)
                            }
                        } else {
                            btnSubmit.isEnabled = false
                            btnSubmit.setBackgroundResource(R.drawable.bg_light_btn_background)
                        }
                    } else {
                        btnSubmit.isEnabled = false
                        btnSubmit.setBackgroundResource(R.drawable.bg_light_btn_background)
                    }
                } else {
                    btnSubmit.isEnabled = false
                    btnSubmit.setBackgroundResource(R.drawable.bg_light_btn_background)
                }
            } else {
                btnSubmit.isEnabled = false
                btnSubmit.setBackgroundResource(R.drawable.bg_light_btn_background)
            }
        } else {

            btnSubmit.isEnabled = false
            btnSubmit.setBackgroundResource(R.drawable.bg_light_btn_background)
        }
    }


    private fun selectLanguage(){


        try {

            if(spnrPreferredLanguage!=null){
                // setLanguageSelectionList replaces the field with a new list before calling this,
                // so the items shown and the list the listener indexes are the same.
                spnrPreferredLanguage.setItems(languageSelectionList)
                spnrPreferredLanguage.lifecycleOwner = activity

                spnrPreferredLanguage.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
                    selectedLanguage = languageSelectionList[newIndex]
                    checkvalidation()
                }

                // Preselects the first entry so a language is chosen without a tap.
                spnrPreferredLanguage.selectItemByIndex(0)


                spnrPreferredLanguage.setOnSpinnerOutsideTouchListener { view, motionEvent -> spnrPreferredLanguage.dismiss() }
            }


        } catch (e: Exception) {
            // Any exception while configuring the spinner is caught and not reported. The rest of
            // the form keeps working.
            e.message
        }
    }

    private fun selectCity(){

        try {
            if(spnrSelectCity!=null){
                // Called after each successful city load. It re-sets the items and the listener on
                // the same spinner.
                spnrSelectCity.setItems(citySelectionList)
                spnrSelectCity.lifecycleOwner = activity

                // Dealer name, code and options are cleared here, so a dealer must be picked from
                // the new city's list.
                spnrSelectCity.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
                    selectedCity = citySelectionList[newIndex]
                    selectDealerName = ""
                    selectDealerCode = ""
                    setDealerName(null)
                    spnrSelectDealerName.setText("")
                    // Each city pick replaces dealerreq with a new call. The earlier call is
                    // cancelled, so its callback does not update the dealer list.
                    GetDealersListCityWise(selectedCity)
                    checkvalidation()
                }

                spnrSelectCity.setOnSpinnerOutsideTouchListener { view, motionEvent -> spnrSelectCity.dismiss()}
            }
        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * Sets up the subcategory spinner. There is no preselection, so selectedSubCategory stays
     * empty until the user picks one.
     */
    private fun selectedSoftVehicleId(){
        if(spnrSelectSubCategory!=null){
            spnrSelectSubCategory.setItems(subcategorysList)
            spnrSelectSubCategory.lifecycleOwner = activity

            spnrSelectSubCategory.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
                selectedSubCategory = subcategorysList[newIndex]
                checkvalidation()
            }


            spnrSelectSubCategory.setOnSpinnerOutsideTouchListener { view, motionEvent -> spnrSelectSubCategory.dismiss()}
        }
    }

    private fun selectDivisionId() {
        if (spnrSelectDivision != null){
            spnrSelectDivision.setItems(divisionList)
            spnrSelectDivision.lifecycleOwner = activity

            spnrSelectDivision.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
                selectDivisionId = divisionList[newIndex]
                checkvalidation()
            }
            spnrSelectDivision.setOnSpinnerOutsideTouchListener { view, motionEvent -> spnrSelectDivision.dismiss() }
        }
    }

    /**
     * The listener reads from this parameter, not from the field, so it indexes the list that was
     * passed to setItems.
     */
    private fun selectRegistrationList(registrationNumberLists: List<String>){
        if(spnrSelectRegistrationNumber!=null){
            spnrSelectRegistrationNumber.setItems(registrationNumberLists)
            spnrSelectRegistrationNumber.lifecycleOwner = activity


            // Picking a vehicle also fills in its chassis number and division
            spnrSelectRegistrationNumber.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
                    selectedRegistration = registrationNumberLists[newIndex]
                   // Same index into the parallel lists. For example, picking the third vehicle
                   // takes chassisNumberList[2] and registrationDivisionList[2].
                   selectedChesiss = chassisNumberList[newIndex]
                    selectDivisionId = registrationDivisionList[newIndex]
                    // Only the displayed text changes. The value sent is selectDivisionId, set on
                    // the line above.
                    spnrSelectDivision.setText(registrationDivisionList[newIndex])
                    checkvalidation()

            }

            spnrSelectRegistrationNumber.setOnSpinnerOutsideTouchListener { view, motionEvent -> spnrSelectRegistrationNumber.dismiss() }
        }
    }

    private fun selectDealerName() {
        try {
            if (spnrSelectDealerName != null) {
                // Called from setDealerName each time the dealer options change, including when a
                // city pick clears them.
                spnrSelectDealerName.setItems(dealerNameList)
                spnrSelectDealerName.lifecycleOwner = activity
                spnrSelectDealerName.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
                    selectDealerName = dealerNameList[newIndex]
                    // The size check keeps the earlier code if the code list is shorter than the
                    // name list. In normal use both lists have the same size.
                    if (dealerCodeList.size > newIndex) {
                        selectDealerCode = dealerCodeList[newIndex].codeValue.toString()
                    }
                    checkvalidation()
                }
                spnrSelectDealerName.setOnSpinnerOutsideTouchListener { view, motionEvent -> spnrSelectDealerName.dismiss() }
            }
        } catch (e: Exception) {
            e.message
        }
    }

    @SuppressLint("SetTextI18n")
    private fun sendSalesRequest() {

        // The entity fields are positional. The remark text goes in two positions, and the picked
        // values fill the rest, alongside fixed literals.
        var sendReq = SalesRequest.Request(SalesRequest.Request.RequestData(SalesRequest.Request.RequestData.ComplaintEntity(
            etDetailsRemark.text.toString(),"01","03","","Sales",
            selectedChesiss, etDetailsRemark.text.toString(),"",
            selectDealerCode,selectedLanguage,"ZX9",
            selectedSubCategory,selectedRegistration,selectDivisionId)))


        // The header order here is authorization, key, deviceId. Other calls in this class pass
        // deviceId first, so follow each method's own order.
        apiService?.registerComplaint(authorization, "API_KEY_PLACEHOLDER", deviceId,
            SalesRequest(sendReq))?.enqueue(object : Callback<SalesResponse>{
            override fun onResponse(
                call: Call<SalesResponse>,
                response: Response<SalesResponse>
            ) {
                // If the view is gone, the result is dropped without touching the UI.
                if (!isAdded) return
                if(response.isSuccessful) {
                    val res = response.body()!!
                    // Only status true counts as submitted. Any other status shows the server
                    // message and allows another tap.
                    if (res.status == true) {
                        // clickSubmit stays false here, so taps made while the dialog is up send
                        // nothing more.
                        dialogSubmitted(requireActivity(),res.responseObject.complaintId.toString())
                    } else {
                        clickSubmit = true
                        showToast(this@SalesFragment,res.message.toString())

                    }
                } else {
                    clickSubmit = true
                }
            }

            override fun onFailure(call: Call<SalesResponse>, t: Throwable) {
                // Reset before the isAdded check, so the flag is restored even when no toast can
                // be shown.
                clickSubmit = true
                if (!isAdded) return
                showToast(this@SalesFragment,t.localizedMessage)
            }

        })
    }

    private fun dialogSubmitted(activity: FragmentActivity,requestId : String) {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The dialog cannot be cancelled, so OK is the only way out, and OK always leaves the
        // screen.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_complain_submitted)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.findViewById<AppCompatTextView>(R.id.tvpasschanged).setText("Request Submitted")
        val compaint_tv = dialog.findViewById<AppCompatTextView>(R.id.compaint_no_tv)
        compaint_tv.setText("Request ID : "+requestId)
        dialog.findViewById<AppCompatButton>(R.id.tvOk).setOnClickListener {
            dialog.dismiss()
            // Pops the back stack of the activity passed in, which takes the user back from this
            // form.
            activity.supportFragmentManager.popBackStack()

        }
        dialog.show()
    }

    //Api For Preferred Language
    private fun getDemoLanguageList() {
        // Third request in the chain, started only after a non-empty vehicle list.
        apiService?.getDemoLanguageList(authorization, "API_KEY_PLACEHOLDER", deviceId)?.enqueue(object :
            Callback<ResponseComplaintCategory> {
            override fun onResponse(call: Call<ResponseComplaintCategory>, response: Response<ResponseComplaintCategory>) {
                if(response.isSuccessful){
                    // let without ?. passes a possibly null body. setLanguageSelectionList ignores
                    // null, and the chain stops there.
                    response.body().let {
                        setLanguageSelectionList(it)
                    }
                }

            }

            override fun onFailure(call: Call<ResponseComplaintCategory>, t: Throwable) {
                showToast(this@SalesFragment,t.localizedMessage)
            }


        })
    }
    /**
     * Maps each language entry to its codeValue. A null response stops the chain, but an empty
     * language list still goes on to the city request.
     */
    fun setLanguageSelectionList(response: ResponseComplaintCategory?) {
        val languageSelectionList = arrayListOf<String>()
        if (response != null) {
            response.responseObject.categoryLanguageAndDevision.languageList.forEach {
                languageSelectionList.add(it.codeValue)
            }

            this.languageSelectionList = languageSelectionList
            selectLanguage()
            getDemoCityList()
        }

    }



    //Api For City List
    private fun getDemoCityList() {
        // For this call deviceId comes first, then authorization, then the key.
        apiService?.GetCity(deviceId,authorization,"API_KEY_PLACEHOLDER",
            PojoGetCityServer(PojoGetCityServer.Request(PojoGetCityServer.Request.RequestData(
                "","All")))
        )
            ?.enqueue(object :
            Callback<ModelGetCities> {
            override fun onResponse(call: Call<ModelGetCities>, response: Response<ModelGetCities>) {
                if(response.isSuccessful){
                    response.body().let {
                        setCitySelectionList(it)
                    }
                }

            }

            override fun onFailure(call: Call<ModelGetCities>, t: Throwable) {
                showToast(this@SalesFragment,t.localizedMessage)
            }


        })
    }

    /**
     * Blank city names are dropped. For example, three names with one blank one give two options.
     */
    fun setCitySelectionList(response: ModelGetCities?) {
        val citySelectionList = arrayListOf<String>()
        if (response != null) {
            response.responseObject.cities.forEach {
                if(it.isNotEmpty()){
                    citySelectionList.add(it)
                }
            }
            this.citySelectionList = citySelectionList


            // Dealers are not requested here. They are fetched only when a city is picked.
            selectCity()




        }
    }

    /**
     * Creates its own ApiInterface from apiClientSecure instead of using apiService. A result that
     * is not "200" or that has no subcategories ends the chain without a toast.
     */
    private fun getSubCategoryList() {
        var v = apiClientSecure!!.create(ApiInterface::class.java)
        var getSubCategoryReq = PojoResponseSubCatComplaint(PojoResponseSubCatComplaint.Request(PojoResponseSubCatComplaint.Request.RequestData("01")))
        v.GetComplaintSubcategory(authorization, "API_KEY_PLACEHOLDER", deviceId,getSubCategoryReq).enqueue(object :
            Callback<ResponseCompalintSubcategory> {
            override fun onResponse(call: Call<ResponseCompalintSubcategory>, response: Response<ResponseCompalintSubcategory>) {
                if(response.isSuccessful){
                    // statusCode is compared as the string "200", separately from the HTTP success
                    // checked above.
                    if(response.body()!!.statusCode=="200"){
                        if(response.body()!!.responseObject.subCategory.isNotEmpty()){
                            val subCategory = response.body()!!.responseObject.subCategory
                            setSubCategoryList(subCategory)
                        }
                    }
                }else{
                    // A toast needs resources, so it is shown only while the fragment is attached.
                    if (!isAdded) return
                    showToast(this@SalesFragment,resources.getString(R.string.something_wrong_with_response))

                }
            }

            override fun onFailure(call: Call<ResponseCompalintSubcategory>, t: Throwable) {
                if (!isAdded) return
                showToast(this@SalesFragment,resources.getString(R.string.something_wrong_with_response))
            }

        })
    }


    private fun setSubCategoryList(response: List<ResponseCompalintSubcategory.ResponseObject.SubCategory>) {
        val subcategoryList = arrayListOf<String>()
        response.forEach {
            subcategoryList.add(it.codeValue)

        }
        this.subcategorysList = subcategoryList

        selectedSoftVehicleId()
        // Vehicles are requested only after the subcategory spinner has its items.
        fetchRegistrationNumberList()
    }

    @SuppressLint("SetTextI18n")
    private fun fetchRegistrationNumberList() {
        val secureApiService = apiClientSecure!!.create(ApiInterface::class.java)
        // The vehicles are looked up by the mobile number read in onCreate.
        secureApiService.GetVehiclesList(deviceId, authorization, "API_KEY_PLACEHOLDER",
            PojoGetVehicles(PojoGetVehicles.Request(PojoGetVehicles.Request.RequestData(
                mobileNo)))
        ).enqueue(object :  Callback<ResponseNewGetVehicleList> {
            override fun onResponse(
                call: Call<ResponseNewGetVehicleList>,
                response: Response<ResponseNewGetVehicleList>
            ) {
                if(response.isSuccessful){
                    // Hides the shared progress indicator on any HTTP success, before the body is
                    // checked.
                    ProgressDialogUtils.getInstance().hideProgress()
                        if(response.body()!!.statusCode=="200"){
                            if(response.body()!!.responseObject!=null) {
                                if (response.body()!!.responseObject.vehicleList.isNotEmpty()) {
                                    val vehicleList = response.body()!!.responseObject.vehicleList
                                    setRegistrationList(vehicleList)
                                }
                            }
                        }

                }else{

                    if (!isAdded) return
                    showToast(this@SalesFragment,resources.getString(R.string.something_wrong_with_response))
                }
            }

            override fun onFailure(call: Call<ResponseNewGetVehicleList>, t: Throwable) {
                if (!isAdded) return
                showToast(this@SalesFragment,resources.getString(R.string.something_wrong_with_response))
            }


        })


    }


    /**
     * Clears and refills the two parallel member lists and builds a new display list, so all three
     * stay the same length.
     */
    private fun setRegistrationList(response: ArrayList<ResponseNewGetVehicleList.ResponseObject.Vehicle>) {
        val registrationNo = arrayListOf<String>()
        registrationDivisionList.clear()
        chassisNumberList.clear()
        response.forEach {
            // Vehicles without a registration number are listed by chassis number
            if (it.vehicleRegNo.toString() == "") {
                registrationNo.add(it.vehicleChassisNo.toString())

            } else {
                registrationNo.add(it.vehicleRegNo.toString())
            }
            // The vehicle's vertical becomes the division that a pick of this vehicle fills in.
            registrationDivisionList.add(it.vertical.toString())

            chassisNumberList.add(it.vehicleChassisNo.toString())


        }
        this.registrationNumberList = registrationNo

        if(registrationNumberList!=null){
            selectRegistrationList(registrationNumberList)
        }
        // Languages are requested only after a non-empty vehicle list, so a user without vehicles
        // never gets language or city options.
        getDemoLanguageList()
    }

    /**
     * Accessors for the pending dealer call. GetDealersListCityWise reads and replaces the field
     * directly.
     */
    fun getDealerreq(): Call<ModelGetCityWIseDealers>? {
        return dealerreq
    }

    fun setDealerreq(dealerreq: Call<ModelGetCityWIseDealers>?) {
        this.dealerreq = dealerreq
    }


    private fun GetDealersCityWise(cityName : String) {
        var v = apiClientSecure!!.create(ApiInterface::class.java)
        var getDealerNameReq = PojoGetDealerCityWise(PojoGetDealerCityWise.Request(
            PojoGetDealerCityWise.Request.RequestData(
                cityName,
                "",
                "",
    0.0,
    0.0)
            ))
        dealerreq = v.GetDealerByCity(deviceId,authorization,"API_KEY_PLACEHOLDER",getDealerNameReq)

        dealerreq!!.enqueue(object : Callback<ModelGetCityWIseDealers> {
            override fun onResponse(
                call: Call<ModelGetCityWIseDealers>,
                response: Response<ModelGetCityWIseDealers>
            ) {
                if(response.isSuccessful) {
                    response.body()!!.let {
                        if(it.responseObject != null) {
                            it.responseObject.dealerList?.let { dealerList ->
                                if(dealerList.isNotEmpty()) {
                                    it.responseObject.dealerList.let { dealerList ->
                                        setDealerName(dealerList)
                                    }
                                }
                            }
                        }

                    }

                } else {
                    showToast(this@SalesFragment,resources.getString(R.string.something_wrong_with_response))

                }
            }

            override fun onFailure(call: Call<ModelGetCityWIseDealers>, t: Throwable) {
                showToast(this@SalesFragment,resources.getString(R.string.something_wrong_with_response))

            }

        })
    }


    /**
     * Fetches dealers for the picked city. An empty or missing dealer list leaves the dealer
     * options as they were; a city pick clears them before this is called.
     */
    private fun GetDealersListCityWise(cityName : String) {
        var v = apiClientSecure!!.create(ApiInterface::class.java)
        var getDealerNameReq = PojoDealerList(PojoDealerList.Request(PojoDealerList.Request.RequestData(
            cityName,
            "")))
        // Cancels the previous call first, so a quick second city pick cannot let the older
        // response overwrite the newer dealers.
        dealerreq?.cancel()
        dealerreq = v.GetDealerByCityList(deviceId,authorization,"API_KEY_PLACEHOLDER",getDealerNameReq)

        dealerreq!!.enqueue(object : Callback<ModelGetCityWIseDealers> {
            override fun onResponse(
                call: Call<ModelGetCityWIseDealers>,
                response: Response<ModelGetCityWIseDealers>
            ) {
                if(response.isSuccessful) {
                    // A non-null body with a non-empty dealerList replaces the options. Otherwise
                    // the list cleared by the city pick stays empty.
                    response.body()!!.let {
                        if(it.responseObject != null) {
                            it.responseObject.dealerList?.let { dealerList ->
                                if(dealerList.isNotEmpty()) {
                                    it.responseObject.dealerList.let { dealerList ->
                                        setDealerName(dealerList)
                                    }
                                }
                            }
                        }

                    }

                } else {
                    if (!isAdded) return
                    showToast(this@SalesFragment,resources.getString(R.string.something_wrong_with_response))

                }
            }

            override fun onFailure(call: Call<ModelGetCityWIseDealers>, t: Throwable) {
                // In Retrofit, a cancelled call reports through onFailure, so this check keeps a
                // superseded request from showing an error toast.
                if (!isAdded || call.isCanceled) return
                showToast(this@SalesFragment,resources.getString(R.string.something_wrong_with_response))

            }

        })
    }

    /**
     * Passing null clears both dealer lists and reloads the spinner with no items. selectCity does
     * this on every city pick.
     */
    private fun setDealerName(response: List<ModelGetCityWIseDealers.ResponseObject.Dealer>?) {
        val dealerNameList = arrayListOf<String>()
        dealerCodeList.clear()
        response?.forEachIndexed { index, dealer ->
            if(dealer.dealerName.isNotEmpty()){
                // Dealers with an empty name are skipped in both lists, so spinner index i maps to
                // dealerCodeList[i]. OptionItemInfo keeps the dealer's original index from the
                // response.
                dealerCodeList.add(OptionItemInfo(index, dealer.dealerName, dealer.dealerCode))
                dealerNameList.add(dealer.dealerName.toString())

            }

        }


        this.dealerNameList = dealerNameList


        // Reapplies the new names and re-registers the listener, which then reads the refreshed
        // dealerNameList and dealerCodeList.
        selectDealerName()
    }
}
