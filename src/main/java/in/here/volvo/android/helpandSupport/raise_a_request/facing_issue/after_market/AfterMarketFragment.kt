/*
 * Drives the after-market request form. A chain of authenticated network calls fills the
 * sub-category, registration, language, city and dealer pickers, and a submit button sends the
 * chosen values as a complaint. Loading runs in a fixed order, with each response handler starting
 * the next call: sub-categories, then vehicles, then languages, then cities, and dealers only once
 * a city is picked. Picker listeners write the chosen text and its matching id into the fragment's
 * string fields and rerun checkvalidation, which toggles the button. Submitting builds a nested
 * request from those fields. On a true status it shows a dialog with the returned request id, and
 * OK pops the back stack.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request.facing_issue.after_market

import android.app.Dialog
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
import `in`.here.volvo.android.helpandSupport.raise_a_request.facing_issue.sales.SalesRequest
import `in`.here.volvo.android.helpandSupport.raise_a_request.facing_issue.sales.SalesResponse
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
import `in`.here.volvo.android.webservice.ApiInterface
import kotlinx.android.synthetic.main.fragment_facing_issue_after_market.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Form selections are plain string fields that start empty and are filled only by picker
 * listeners, so an empty value means nothing has been chosen yet.
 */
class AfterMarketFragment : Fragment() {
    companion object {
        const val TAG = "AfterMarketFragment"

        /**
         * Creates the fragment with an empty argument bundle; nothing is read back from arguments
         * in this class.
         */
        fun newInstance(): AfterMarketFragment {
            val args = Bundle()

            val fragment = AfterMarketFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Phone number read from preferences in onCreate; it is the only input to the vehicle-list
     * request.
     */
    var mobileNo = ""
    /**
     * Holds the most recent dealer-list call; each city choice replaces it with a new call.
     */
    var dealerreq: Call<ModelGetCityWIseDealers>? = null
    var mPref: SharedPreferenceUtils? = null
    /**
     * Display text of the chosen sub-category; the request sends it as subCategoryId, while
     * selectedSubIDCategory, taken from the same index, goes out as categoryId.
     */
    var selectedSubCategory = ""
    var selectedSubIDCategory = ""
    /**
     * Division code, set either by the division picker or by the vertical of the chosen vehicle,
     * whichever ran last.
     */
    var selectDivisionId = ""
    var selectedLanguage = ""
    var selectedCity = ""
    var selectedRegistration = ""
    /**
     * Chassis number of the chosen vehicle, sent as the request's vin.
     */
    var selectedChesiss = ""
    var selectDealerName = ""
    /**
     * Dealer code looked up from dealerCodeList at the picked index; the request sends it in its
     * dealerName field.
     */
    var selectDealerCode = ""

    var languageSelectionList = listOf<String>()
    var subcategorysList = listOf<String>()
    var subcategorysIdList = listOf<String>()
    var citySelectionList = listOf<String>()
    var registrationNumberList = listOf<String>()
    /**
     * chassisNumberList and registrationDivisionList run parallel to the registration labels:
     * entry i of each comes from the same vehicle, so one picker index reads all three.
     */
    var chassisNumberList = arrayListOf<String>()
    var registrationDivisionList = arrayListOf<String>()
    var divisionList = listOf<String>()
    var dealerNameList = listOf<String>()
    /**
     * Filled by setDealerName; used only to map a picked dealer name to its code.
     */
    var dealerCodeList = arrayListOf<OptionItemInfo>()
    /**
     * Blocks repeat submits. It is set to false on the first tap and back to true when the request
     * returns or fails, and in onViewCreated, so one request is in flight at a time.
     */
    var clickSubmit = true
    /**
     * Copied from MyConstants.afterMarketEdit; while it is false, checkvalidation keeps the button
     * disabled whatever is selected.
     */
    var cancreateRequest = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once per fragment creation, before the view exists, so the vehicle request later in
        // the chain already has it.
        mobileNo = SharedPreferenceUtils(activity).getString(MyConstants.MOBILE, "")
    }

    /**
     * The lazy values below are built on first use, which is the first network call from
     * onViewCreated. The fragment is attached by then, so requireContext succeeds.
     */
    private val sharedUtils: SharedPreferenceUtils by lazy {
        SharedPreferenceUtils(requireContext())
    }

    private val authorization: String by lazy {
        // Token stored under the "token" key; every call here sends it as the authorization value.
        sharedUtils.getString("token", "")
    }

    private val deviceId: String by lazy {
        // The device id is kept encrypted in preferences and decrypted once, on first use, through
        // OurServicesActivity.CryptoAES.
        OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString(MyConstants.DEVICEID, ""))
    }

    private val apiService: ApiInterface? by lazy {
        // Null when getApiClientSecure returns null, in which case the safe calls on apiService
        // make no request at all.
        ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_facing_issue_after_market, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reset here because the submit button is new each time a view is created.
        clickSubmit = true
        // Fixed choices for the division picker; picking a vehicle later overwrites the chosen
        // division with that vehicle's vertical.
        divisionList = listOf("HD", "LMD", "BUS")
        mPref = SharedPreferenceUtils(requireActivity())
        // Read before the first checkvalidation so the button starts in the right state.
        cancreateRequest = MyConstants.afterMarketEdit
        selectDivisionId()
        // Starts the loading chain. Vehicles, languages and cities are each requested from inside
        // an earlier callback, so an error or an empty sub-category response leaves the later
        // pickers unfilled.
        getSubCategoryList()
        // Runs while every field is still empty, so the button starts disabled.
        checkvalidation()

        etDetailsRemark.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Shows the typed length against 650, e.g. "12/650 characters"; a null Editable
                // counts as 0.
                tvCountChar.text = "${s?.length ?: 0}/650 characters"
                checkvalidation()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        btnSubmit.setOnClickListener {
            // The flag is cleared before the call is made, so another tap while the request is in
            // flight does nothing.
            if (clickSubmit) {
                clickSubmit = false
                sendSalesRequest()
            }

        }
    }

    override fun onPause() {
        // Closes any open picker popup so it does not stay on screen while the fragment is paused.
        spnrPreferredLanguage.dismiss()
        spnrSelectCity.dismiss()
        spnrSelectDealerName.dismiss()
        spnrSelectDivision.dismiss()
        spnrSelectRegistrationNumber.dismiss()
        spnrSelectSubCategory.dismiss()
        super.onPause()
    }

//  after market request vaidation
    private fun checkvalidation() {


        // Required fields are checked in this order: sub-category, registration, division,
        // language, city, dealer, remark. The first empty one disables the button and switches it
        // to the light background.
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


//  language selection spnr

    private fun selectLanguage() {

        // Checked for null because this runs from a network callback, possibly after the view is
        // gone.
        if (spnrPreferredLanguage != null) {

            // The listener reads languageSelectionList by index, so the items must come from that
            // same list.
            spnrPreferredLanguage.setItems(languageSelectionList)
            spnrPreferredLanguage.lifecycleOwner = activity
            spnrPreferredLanguage.setOnSpinnerItemSelectedListener<String> { _, _, newIndex, _ ->
                selectedLanguage = languageSelectionList[newIndex]
                checkvalidation()
            }
            // Preselects the first language so the picker does not start blank.
            spnrPreferredLanguage.selectItemByIndex(0)

            spnrPreferredLanguage.setOnSpinnerOutsideTouchListener { view, motionEvent -> spnrPreferredLanguage.dismiss() }
        }
    }

//  select city sspnr

    private fun selectCity() {
        // Any exception from the picker setup is caught here; its message is read and dropped.
        try {
            if (spnrSelectCity != null) {

                spnrSelectCity.setItems(citySelectionList)
                spnrSelectCity.lifecycleOwner = activity
                spnrSelectCity.setOnSpinnerItemSelectedListener<String> { _, _, newIndex, _ ->
                    selectedCity = citySelectionList[newIndex]
                    selectDealerName = ""
                    selectDealerCode = ""
                    setDealerName(emptyList())
                    spnrSelectDealerName.setText("")
                    // A city pick at once requests that city's dealers; the dealer picker refills
                    // when the response arrives.
                    GetDealersListCityWise(selectedCity)
                    checkvalidation()
                }
                spnrSelectCity.setOnSpinnerOutsideTouchListener { view, motionEvent -> spnrSelectCity.dismiss() }
            }
        } catch (e: Exception) {
            e.message
        }
    }

//  select sub category spinner

    private fun selectedSoftVehicleId() {

        if (spnrSelectSubCategory != null) {

            spnrSelectSubCategory.setItems(subcategorysList)
            spnrSelectSubCategory.lifecycleOwner = activity
            // Both lists were filled in the same loop in setSubCategoryList, so one index yields a
            // display name and its key code.
            spnrSelectSubCategory.setOnSpinnerItemSelectedListener<String> { _, _, newIndex, _ ->
                selectedSubCategory = subcategorysList[newIndex]
                selectedSubIDCategory = subcategorysIdList[newIndex]
                checkvalidation()
            }
            spnrSelectSubCategory.setOnSpinnerOutsideTouchListener { view, motionEvent ->
                spnrSelectSubCategory.dismiss()
            }
        }
    }

//  select division spnr

    private fun selectDivisionId() {

        if (spnrSelectDivision != null) {


            spnrSelectDivision.setItems(divisionList)
            spnrSelectDivision.lifecycleOwner = activity
            // A manual division choice holds only until a vehicle is picked, which sets
            // selectDivisionId again.
            spnrSelectDivision.setOnSpinnerItemSelectedListener<String> { _, _, newIndex, _ ->
                selectDivisionId = divisionList[newIndex]
                checkvalidation()
            }
            spnrSelectDivision.setOnSpinnerOutsideTouchListener { view, motionEvent ->
                spnrSelectDivision.dismiss()
            }
        }
    }

//  select registration spinner

    private fun selectRegistrationList(registrationNumberLists: List<String>) {

        if (spnrSelectRegistrationNumber != null) {

            spnrSelectRegistrationNumber.setItems(registrationNumberLists)
            spnrSelectRegistrationNumber.lifecycleOwner = activity
            // Example: with vehicles (reg "", chassis "C1", vertical "HD") and (reg "R2", chassis
            // "C2", vertical "BUS"), the list shows C1 and R2. Picking index 1 sets registration
            // R2, chassis C2 and division BUS.
            spnrSelectRegistrationNumber.setOnSpinnerItemSelectedListener<String> { _, _, newIndex, _ ->
                selectedRegistration = registrationNumberLists[newIndex]
                selectedChesiss = chassisNumberList[newIndex]
                selectDivisionId = registrationDivisionList[newIndex]
                // Writes the vehicle's division onto the division picker so the shown text matches
                // selectDivisionId.
                spnrSelectDivision.setText(registrationDivisionList[newIndex])
                checkvalidation()
            }
            spnrSelectRegistrationNumber.setOnSpinnerOutsideTouchListener { view, motionEvent ->
                spnrSelectRegistrationNumber.dismiss()
            }
        }
    }

//  select delear name spinner

    private fun selectDealerName(dealerNameLists: List<String>) {

        if (spnrSelectDealerName != null) {

            spnrSelectDealerName.setItems(dealerNameLists)
            spnrSelectDealerName.lifecycleOwner = activity
            spnrSelectDealerName.setOnSpinnerItemSelectedListener<String> { _, _, newIndex, _ ->
                selectDealerName = dealerNameLists[newIndex]
                // The size check keeps get from throwing; when the index is past the end of
                // dealerCodeList, selectDealerCode keeps its previous value.
                if (dealerCodeList.size > newIndex)
                    selectDealerCode =
                        (dealerCodeList.get(newIndex)).codeValue.toString()
                checkvalidation()
            }
            spnrSelectDealerName.setOnSpinnerOutsideTouchListener { view, motionEvent ->
                spnrSelectDealerName.dismiss()
            }
        }
    }

//  select compalint request  api call

    private fun sendSalesRequest() {

        // Field mapping: the remark text fills both complaintDesc and nature, and the sub-category
        // key goes to categoryId with its display text in subCategoryId. The vehicle's list label
        // goes to registrationOrChassisNo and its chassis to vin. The dealer code goes to
        // dealerName, while registrationNo and complaintModeDesc are sent empty.
        val complaint = SalesRequest.Request.RequestData.ComplaintEntity(
            etDetailsRemark.text.toString(),
            "2",
            selectedSubIDCategory,
            "",
            "After Market",
            selectedChesiss,
            etDetailsRemark.text.toString(),
            "",
            selectDealerCode,
            selectedLanguage,
            "ZX9",
            selectedSubCategory,
            selectedRegistration,
            selectDivisionId
        )
        // Wraps the entity in the three nested layers that the SalesRequest type is built from.
        val requestData = SalesRequest.Request.RequestData(complaint)
        val request = SalesRequest.Request(requestData)
        val saleRequest = SalesRequest(request)

        apiService?.registerComplaint(
            authorization,
            "YOUR_APP_KEY",
            deviceId,
            saleRequest
        )?.enqueue(object : Callback<SalesResponse> {
            override fun onResponse(
                call: Call<SalesResponse>,
                response: Response<SalesResponse>
            ) {
                clickSubmit = true
                if (!isAdded) return
                // Only a successful HTTP response whose body has status true shows the dialog; a
                // false status or an HTTP error shows nothing.
                if (response.isSuccessful) {
                    response.body()!!.run {
                        if (status == true) {
                            dialogSubmitted(
                                requireActivity(),
                                responseObject.complaintId.toString()
                            )
                        }
                    }
                }
            }

            override fun onFailure(call: Call<SalesResponse>, t: Throwable) {
                clickSubmit = true
                // A network or conversion failure shows the throwable's message as a toast.
                showToast(this@AfterMarketFragment, t.localizedMessage)
            }
        })
    }

//  complaint submit dialog

    private fun dialogSubmitted(activity: FragmentActivity, requestId: String) {
        // Uses the activity passed in, whose fragment manager is popped when OK is tapped.
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Not cancelable, so the OK button is the only way to close it.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_complain_submitted)
        val window = dialog.window
        // A transparent window background leaves only the inflated layout visible.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.findViewById<AppCompatTextView>(R.id.tvpasschanged)
            .setText("Request Submitted")
        dialog.findViewById<AppCompatTextView>(R.id.compaint_no_tv)
            .setText("Request ID : $requestId")
        dialog.findViewById<AppCompatButton>(R.id.tvOk).setOnClickListener {
            dialog.dismiss()
            // Pops the activity's back stack once the dialog is dismissed.
            activity.supportFragmentManager.popBackStack()
        }
        dialog.show()

    }

//  language list main api

    private fun getDemoLanguageList() {

        // Only the languageList inside the ResponseComplaintCategory body is used, in
        // setLanguageSelectionList.
        apiService?.getDemoLanguageList(authorization, "YOUR_APP_KEY", deviceId)
            ?.enqueue(object : Callback<ResponseComplaintCategory> {
                override fun onResponse(
                    call: Call<ResponseComplaintCategory>,
                    response: Response<ResponseComplaintCategory>
                ) {
                    if (response.isSuccessful) {
                        setLanguageSelectionList(response.body())
                    }
                }

                override fun onFailure(call: Call<ResponseComplaintCategory>, t: Throwable) {
                    showToast(this@AfterMarketFragment, t.localizedMessage)
                }
            })

    }

    /**
     * A null body returns early, which also stops the chain before cities are requested. An empty
     * language list skips the picker setup, but cities are still loaded.
     */
    fun setLanguageSelectionList(response: ResponseComplaintCategory?) {
        response ?: return
        val languageSelectionLists = arrayListOf<String>()
        response.responseObject.categoryLanguageAndDevision.languageList.forEach {

            // Each language's codeValue is both the picker label and the languageId sent on
            // submit.
            languageSelectionLists.add(it.codeValue)
        }
        languageSelectionList = languageSelectionLists
        if (languageSelectionList.isNotEmpty()) {
            selectLanguage()
        }
        getDemoCityList()
    }

// city list main api

    private fun getDemoCityList() {
        val request = PojoGetCityServer.Request(
            PojoGetCityServer.Request.RequestData(state = "", type = "All")
        )
        val requestGetCity = PojoGetCityServer(request)
        // Here the deviceId comes first and the authorization second, a different argument order
        // from getDemoLanguageList.
        apiService?.GetCity(deviceId, authorization, "YOUR_APP_KEY", requestGetCity)
            ?.enqueue(object : Callback<ModelGetCities> {
                override fun onResponse(
                    call: Call<ModelGetCities>,
                    response: Response<ModelGetCities>
                ) {
                    if (response.isSuccessful)
                        setCitySelectionList(response.body())
                }

                override fun onFailure(call: Call<ModelGetCities>, t: Throwable) {
                    showToast(this@AfterMarketFragment, t.localizedMessage)
                }
            })
    }

    fun setCitySelectionList(response: ModelGetCities?) {
        response ?: return
        val citySelectionLists = arrayListOf<String>()
        // Empty city names are dropped, e.g. ["A", "", "B"] becomes ["A", "B"], and the picker
        // indexes then match citySelectionList.
        response.responseObject.cities.forEach {
            if (it != "")
                citySelectionLists.add(it)
        }
        citySelectionList = citySelectionLists
        // Called even when the filtered list is empty.
        selectCity()
    }

//  to get the sub category list

    private fun getSubCategoryList() {
        val complaintReq = PojoResponseSubCatComplaint(
            PojoResponseSubCatComplaint.Request(
                PojoResponseSubCatComplaint.Request.RequestData(categoryKeyCode = "02")
            )
        )
        // Builds its own client with !!, so a null from getApiClientSecure throws here instead of
        // skipping the call.
        ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
            .GetComplaintSubcategory(
                Authorization = authorization,
                secret_Key = "YOUR_APP_KEY",
                sDevId = deviceId,
                body = complaintReq
            )
            .enqueue(object : Callback<ResponseCompalintSubcategory> {
                override fun onResponse(
                    call: Call<ResponseCompalintSubcategory>,
                    response: Response<ResponseCompalintSubcategory>
                ) {
                    if (!isAdded) return
                    if (response.isSuccessful) {
                        // statusCode is compared as the string "200"; any other value, or an empty
                        // sub-category list, ends the chain without a message.
                        if (response.body()!!.statusCode == "200") {
                            if (response.body()!!.responseObject.subCategory.isNotEmpty()) {
                                setSubCategoryList(response.body()!!.responseObject.subCategory)
                            }
                        }
                    } else {
                        showToast(
                            this@AfterMarketFragment,
                            resources.getString(R.string.something_wrong_with_response)
                        )
                    }
                }

                override fun onFailure(call: Call<ResponseCompalintSubcategory>, t: Throwable) {
                    if (!isAdded) return
                    showToast(
                        this@AfterMarketFragment,
                        resources.getString(R.string.something_wrong_with_response)
                    )
                }
            })
    }

    /**
     * Builds two parallel lists, display text and key code, in server order.
     */
    private fun setSubCategoryList(response: List<ResponseCompalintSubcategory.ResponseObject.SubCategory>) {

        val subCategorySelectionLists = ArrayList<String>()
        val subCategorySelectionId = ArrayList<String>()

        response.forEach {
            subCategorySelectionLists.add(it.codeValue)
            subCategorySelectionId.add(it.keyCode)
        }
        subcategorysList = subCategorySelectionLists
        subcategorysIdList = subCategorySelectionId
        selectedSoftVehicleId()
        // Vehicles are requested only after the sub-category picker is set up.
        fetchRegistrationNumberList()
    }

    private fun fetchRegistrationNumberList() {

        // moobileNo is the request's field name; it carries the number read in onCreate.
        val registrationNumberRequest = PojoGetVehicles(
            PojoGetVehicles.Request(
                PojoGetVehicles.Request.RequestData(mobileNo = mobileNo)
            )
        )
        ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
            .GetVehiclesList(
                devuceId = deviceId,
                Authorization = authorization,
                secret_Key = "YOUR_APP_KEY",
                requestAddUser = registrationNumberRequest
            )
            .enqueue(object : Callback<ResponseNewGetVehicleList> {
                override fun onResponse(
                    call: Call<ResponseNewGetVehicleList>,
                    response: Response<ResponseNewGetVehicleList>
                ) {
                    if (response.isSuccessful) {
                        // Hides any progress dialog held by ProgressDialogUtils, on HTTP success
                        // only.
                        ProgressDialogUtils.getInstance().hideProgress()
                        if (response.body()!!.statusCode == "200") {
                            if (response.body()!!.responseObject != null) {
                                if (response.body()!!.responseObject.vehicleList.isNotEmpty()) {
                                    setRegistrationList(response.body()!!.responseObject.vehicleList)
                                }
                            }
                        }
                    } else {
                        if (!isAdded) return
                        showToast(
                            this@AfterMarketFragment,
                            resources.getString(R.string.something_wrong_with_response)
                        )
                    }
                }

                override fun onFailure(call: Call<ResponseNewGetVehicleList>, t: Throwable) {
                    if (!isAdded) return
                    showToast(
                        this@AfterMarketFragment,
                        resources.getString(R.string.something_wrong_with_response)
                    )
                }
            })
    }

    private fun setRegistrationList(vehiclesList: ArrayList<ResponseNewGetVehicleList.ResponseObject.Vehicle>) {

        val registrationNumberLists = arrayListOf<String>()
        // The division and chassis lists are cleared and refilled in place, while the registration
        // labels go into a new list.
        registrationDivisionList.clear()
        chassisNumberList.clear()
        vehiclesList.forEach {
            // Compared through a string template: a vehicle whose registration number renders as
            // empty is listed by its chassis number instead.
            if ("${it.vehicleRegNo}" == "") {
                registrationNumberLists.add("${it.vehicleChassisNo}")
            } else {
                registrationNumberLists.add("${it.vehicleRegNo}")
            }
            // Every vehicle adds exactly one entry to each list, keeping the three lists
            // index-aligned.
            registrationDivisionList.add("${it.vertical}")
            chassisNumberList.add("${it.vehicleChassisNo}")
        }
        registrationNumberList = registrationNumberLists
        selectRegistrationList(registrationNumberLists)
        // Language loading starts only after vehicles are listed.
        getDemoLanguageList()
    }


//  dealer by city list main api

    private fun GetDealersCityWise(city: String) {

        // Sends the city with two empty strings and zero coordinates; a usable response goes
        // through the same setDealerName path as GetDealersListCityWise.
        val request = PojoGetDealerCityWise.Request(
            PojoGetDealerCityWise.Request.RequestData(city, "", "", 0.0, 0.0)
        )
        val dealersRequestData = PojoGetDealerCityWise(request)
        dealerreq = ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
            .GetDealerByCity(deviceId, authorization, "YOUR_APP_KEY", dealersRequestData)
        dealerreq!!.enqueue(
            object : Callback<ModelGetCityWIseDealers?> {
                override fun onResponse(
                    call: Call<ModelGetCityWIseDealers?>,
                    response: Response<ModelGetCityWIseDealers?>
                ) {
                    if (response.isSuccessful) {
                        if (response.body()!!.responseObject != null) {
                            val dealerList = response.body()!!.responseObject.dealerList
                            if (dealerList != null && dealerList.isNotEmpty()) {
                                setDealerName(response.body()!!.responseObject.dealerList)
                            }
                        }
                    } else {
                        showToast(
                            this@AfterMarketFragment,
                            resources.getString(R.string.something_wrong_with_response)
                        )
                    }
                }

                override fun onFailure(call: Call<ModelGetCityWIseDealers?>, t: Throwable) {
                    showToast(
                        this@AfterMarketFragment,
                        resources.getString(R.string.something_wrong_with_response)
                    )
                }
            })

    }

    /**
     * Runs on each city pick. The response is used only when responseObject is non-null and
     * dealerList is non-empty; otherwise the dealer picker stays empty, as the city pick left it.
     */
    private fun GetDealersListCityWise(city: String) {

        val request = PojoDealerList.Request(
            PojoDealerList.Request.RequestData(city, "")
        )
        val dealersRequestData = PojoDealerList(request)
        // Cancels the previous city's call and replaces dealerreq with this city's call.
        dealerreq?.cancel()
        dealerreq = ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
            .GetDealerByCityList(deviceId, authorization, "YOUR_APP_KEY", dealersRequestData)
        dealerreq!!.enqueue(
            object : Callback<ModelGetCityWIseDealers?> {
                override fun onResponse(
                    call: Call<ModelGetCityWIseDealers?>,
                    response: Response<ModelGetCityWIseDealers?>
                ) {
                    if (response.isSuccessful) {
                        if (response.body()!!.responseObject != null) {
                            val dealerList = response.body()!!.responseObject.dealerList
                            if (dealerList != null && dealerList.isNotEmpty()) {
                                setDealerName(response.body()!!.responseObject.dealerList)
                            }
                        }
                    } else {
                        // An HTTP error shows a generic response-error toast rather than the
                        // server's message.
                        if (!isAdded) return
                        showToast(
                            this@AfterMarketFragment,
                            resources.getString(R.string.something_wrong_with_response)
                        )
                    }
                }

                override fun onFailure(call: Call<ModelGetCityWIseDealers?>, t: Throwable) {
                    if (call.isCanceled || !isAdded) return
                    showToast(
                        this@AfterMarketFragment,
                        resources.getString(R.string.something_wrong_with_response)
                    )
                }
            })

    }

    /**
     * Only non-empty dealer names go into the display list, each with an OptionItemInfo holding the
     * position i, the name and the code, so the two lists line up index for index.
     */
    private fun setDealerName(list: List<ModelGetCityWIseDealers.ResponseObject.Dealer>) {
        val dealerLists = ArrayList<String>()
        // Cleared first so codes from a previous city's dealers do not remain.
        dealerCodeList.clear()
        for (i in list.indices) {
            val dealer = list[i]
            if ((dealer.dealerName.length > 0)) {
                dealerLists.add(dealer.dealerName.toString())
                dealerCodeList.add(
                    OptionItemInfo(
                        i,
                        dealer.dealerName,
                        dealer.dealerCode
                    )
                )
            }
        }
        dealerNameList = dealerLists
        // Replaces the dealer picker's items and reattaches the listener with the new display
        // list.
        selectDealerName(dealerLists)
    }

}
