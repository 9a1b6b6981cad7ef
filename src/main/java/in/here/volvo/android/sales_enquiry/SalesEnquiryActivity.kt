/*
 * Collects a sales enquiry for a product picked on an earlier screen and sends it through a chain
 * of Retrofit calls. getIntentData reads the product ids and derives catName, which
 * viewInitialization and setSpinnerData use to pick one of three layouts: HD trucks, other trucks,
 * or non-truck products. Picking a state loads cities and then state-wide dealers, and picking a
 * city reloads dealers. Each spinner listener writes a selection field, and isValidate later reads
 * it. Submitting first fetches a fert code, then builds the workflow detail list from those fields
 * and posts it.
 */
package `in`.here.volvo.android.sales_enquiry

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView

import com.skydoves.powerspinner.PowerSpinnerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.model.GetFertCodeResponse
import `in`.here.volvo.android.model.ModelGetCities
import `in`.here.volvo.android.model.ResponseDealerLocators
import `in`.here.volvo.android.model.ResponseDealerState
import `in`.here.volvo.android.model.ResponseProductDropDownData
import `in`.here.volvo.android.model.ResponseSaveToken
import `in`.here.volvo.android.modelServer.PojoDealerLocator
import `in`.here.volvo.android.modelServer.PojoGetCityServer
import `in`.here.volvo.android.modelServer.PojoGetFertId
import `in`.here.volvo.android.modelServer.PojoProductDropdownData
import `in`.here.volvo.android.modelServer.PojoSubmitSalesEnquiryForm
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import java.util.Collections

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Lookups run in a fixed order: getIntentData must run before viewInitialization and
 * ApiToGetState, because they read protype, catName, token and deviceId.
 */
class SalesEnquiryActivity : VECVBaseLocaleActivity() {
    var isFleetMonitoringOpen: Boolean = false
    /**
     * Set to 1 or 0 by the insurance checkbox and sent as the string "1" or "0" under
     * isVehicleInsurance.
     */
    var isVehicleInsurance: Int = 0
    /**
     * Set to 1 or 0 by the finance checkbox and sent as a string in the request list.
     */
    var isVehicleFinance: Int = 0
    /**
     * Read from preferences in getIntentData and passed as the first argument of the submit
     * RequestData.
     */
    var isKam: Boolean = false
    /**
     * Taken from the launching intent when present and passed on unchanged when the bell icon
     * opens BellIconInitActivity.
     */
    var countvalue = 0

    /**
     * Created in getIntentData. The dealer lookup and the 401 popups dereference it with !!, so
     * they need getIntentData to have run first.
     */
    var mPref: SharedPreferenceUtils? = null
    /**
     * Passed with deviceId and secretkey on every request. The argument order differs per endpoint
     * and must follow each ApiInterface method.
     */
    var token: String = ""
    /**
     * Holds the decrypted form of the stored "deviceid" preference.
     */
    var deviceId: String = ""

    var secretkey: String = "SECRET_KEY_PLACEHOLDER"
    /**
     * Replaced wholesale by the server's state list in ApiToGetState, then sorted in place.
     */
    var stateList: ArrayList<String> = ArrayList()
    /**
     * Replaced by the city response, so the cleared list and the list set on the spinner may be
     * different objects.
     */
    var citylist: ArrayList<String> = ArrayList()
    /**
     * Keeps every dealer object from the locator response, not only the listed ones, so a chosen
     * name can be mapped back to its dealer code.
     */
    var dealerlist: ArrayList<ResponseDealerLocators.ResponseObject.DealerLocatorResponse.Dealer> = ArrayList()
    /**
     * Names shown in the dealer spinner: only non-empty names of 3S or 2S locations, in the order
     * of the sorted dealerlist.
     */
    var dealerNamelist: ArrayList<String> = ArrayList()

    var stateName: String = ""
    var cityName: String = ""
    /**
     * After a dealer is picked this holds the dealer code, not the display name. It is sent under
     * the "Dealer" key and reset to "" whenever state or city changes.
     */
    var dealerName: String = ""

    /**
     * Set by the seat range spinner. It is required only for non-truck products, but it is sent to
     * the fert lookup in every case.
     */
    var seatRange: String = ""
    /**
     * Set only when catName is "HD", from the select-types spinner.
     */
    var bodyType: String = ""

    /**
     * Assigned only when the dropdown response carries non-null data, so setSpinnerData checks
     * isInitialized before reading these lists.
     */
    lateinit var gvwList :List<String>
    lateinit var seatList :List<String>
    lateinit var bodyTypeList :List<String>

    /**
     * Filled by the HD fuel spinner for HD trucks and by the select-types spinner for other
     * trucks. isValidate requires it for both kinds of truck.
     */
    var fuelType: String = ""
    var productId: String = ""
    var protype: String = ""
    /**
     * catName is the short form derived from the catalogue ("HD", "LMD" or the raw category name).
     * The intent's display name is kept separately in catname.
     */
    var catId: String = ""
    var catName: String = ""

    var subcatId: String = ""
    /**
     * Looked up from the subcategory catalogue by subcatId and sent both to the dropdown request
     * and as "subCategory".
     */
    var subcatName: String = ""
    var gvwvalue: String = ""
    var powerHpvalue: String = ""
    var fuelTypevalue: String = ""

    /**
     * Forced to "Truck" for trucks. Otherwise it is read from the intent and sent to the fert
     * lookup.
     */
    var productType: String = ""
    /**
     * Empty until a fert response carries data. When a response has no data, the previous value
     * stays and is submitted as "Fert".
     */
    var fertCode: String = ""
    var enroll: Boolean = false

    /**
     * Starts as the intent's fuel type value and is overwritten by whichever fuel spinner the
     * layout shows. For non-truck products it keeps the intent value.
     */
    var fuelTypeForFert: String = ""

    /**
     * The fixed fuel options, filled by setFuelDAta and shown in the HD fuel spinner or the
     * select-types spinner.
     */
    var fuelList : ArrayList<String> = arrayListOf()

    var count: String = ""
    /**
     * categoryname is sent as "category" in the request list. catname and subcatname are only
     * displayed in the header text views.
     */
    var categoryname: String = ""
    var catname: String = ""
    var subcatname: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sales_enquiry)

        // The badge shows the shared notification count as it stood when this screen was created.
        count = MyConstants.notiCount
        val txtNotiCount = findViewById<TextView>(R.id.txt_noti_count)
        txtNotiCount.text = count

        enroll = SharedPreferenceUtils(this@SalesEnquiryActivity).getBoolean(MyConstants.ENROLLSTATUS, false)

        // These extras are optional, and each field keeps "" (or 0) when its extra is absent.
        if (intent.hasExtra("categoryname")) {
            categoryname = (intent.getStringExtra("categoryname")).toString()
        }

        if (intent.hasExtra("catName")) {
            catname = (intent.getStringExtra("catName")).toString()
        }

        if (intent.hasExtra("subcatName")) {
            subcatname = (intent.getStringExtra("subcatName")).toString()
        }
        if (intent.hasExtra("countvalue")) {
            countvalue = intent.getIntExtra("countvalue", 0)
        }

        homestatus()
        setupBottomNavigationControls(
                findViewById<View>(R.id.bottomView),
                this@SalesEnquiryActivity,
                intent
        )
        setBottomView()
        // getIntentData has to come first: the view setup, the dropdown request and the state
        // request all read the fields it fills.
        getIntentData()
        viewInitialization()
        // The listeners are registered before any list arrives, so every later setItems call feeds
        // a spinner that already reacts to selections.
        manageSpinnerData()
        // Loads the state spinner with no prior selection. Cities and dealers stay empty until a
        // state is picked.
        ApiToGetState()
        // fuelList is filled after the dropdown request is enqueued. Retrofit delivers its
        // callback on the main thread only after onCreate returns, so setSpinnerData sees both
        // fuel entries.
        setFuelDAta()
    }

    override fun onResume() {
        super.onResume()
        // Reports the screen with the tracker code on every resume, not only the first time the
        // screen opens.
        VehicleUsageTrackerAPI("1001050")
    }

    private fun setFuelDAta() {
        fuelList.add("Diesel")
        fuelList.add("CNG")
    }

    /**
     * Reads the session values from preferences, then the product extras from the intent. It also
     * resolves catName and subcatName from the catalogue lists held in MyConstants.
     */
    private fun getIntentData() {
        mPref = SharedPreferenceUtils(this@SalesEnquiryActivity)
        token = mPref!!.getString("token", "")
        deviceId = OurServicesActivity.CryptoAES.decrypt(mPref!!.getString("deviceid", ""))
        isKam = mPref!!.getBoolean(MyConstants.ISKAM, false)

        // The launching intent must supply all of these extras (and productType for non-trucks). A
        // missing one makes !! throw before the screen is built.
        protype = intent.getStringExtra("protype")!!
        catId = intent.getStringExtra("catId")!!
        subcatId = intent.getStringExtra("subcatId")!!
        productId = intent.getStringExtra("productId")!!
        gvwvalue = intent.getStringExtra("gvwValue")!!
        powerHpvalue = intent.getStringExtra("powerHpValue")!!
        fuelTypevalue = intent.getStringExtra("fuelTypeValue")!!
        // The same extra seeds both the displayed fuel value and the fert lookup value. A later
        // spinner pick changes only the second.
        fuelTypeForFert = intent.getStringExtra("fuelTypeValue")!!

        if (protype == "trucks") {
            productType = "Truck"
        } else {
            productType = intent.getStringExtra("productType")!!
        }

        val productList = MyConstants.produCatalogueCatList
        val subcatList = MyConstants.produCatalogueSubCatList

        // The loop scans the whole list, so if ids repeat the last match wins. If nothing matches,
        // catName stays "" and a truck takes the non-HD layout. For example, cateName "Heavy Duty
        // Trucks" becomes "HD", while "Medium Buses" would be kept as written.
        for (k in productList.indices) {
            if (catId == productList[k].cateId) {
                if (productList[k].cateName == "Heavy Duty Trucks") {
                    catName = "HD"
                } else if (productList[k].cateName == "Light & Medium Duty trucks") {
                    catName = "LMD"
                } else {
                    catName = productList[k].cateName
                }
            }
        }

        // When no subcategory matches, subcatName stays "", and that empty value is sent in the
        // dropdown request and the workflow list.
        for (j in subcatList.indices) {
            if (subcatId == subcatList[j].subcateId) {
                subcatName = subcatList[j].subcateName
            }
        }
    }

    /**
     * Picks one of three layouts, fills the read-only product text, starts the dropdown request
     * and wires the buttons and checkboxes.
     */
    private fun viewInitialization() {
        if (protype == "trucks") {
            // For HD trucks the select-types spinner lists body types, and fuel has its own
            // spinner. Seat range and the fixed fuel value are hidden.
            if (catName == "HD") {
                val tvSelTypesTitle = findViewById<AppCompatTextView>(R.id.tvSelTypesTitle)
                tvSelTypesTitle!!.text = resources.getString(R.string.select_body_type)!!.toString()

                val llgvwTonnage = findViewById<LinearLayout>(R.id.llgvwTonnage)
                llgvwTonnage!!.visibility = View.VISIBLE

                val llFuelTypeValue = findViewById<LinearLayout>(R.id.llFuelTypeValue)
                llFuelTypeValue!!.visibility = View.GONE

                val llSeatRange = findViewById<LinearLayout>(R.id.llSeatRange)
                llSeatRange!!.visibility = View.GONE

                val llPowerHp = findViewById<LinearLayout>(R.id.llPowerHp)
                llPowerHp!!.visibility = View.VISIBLE

                val llSelectTypes = findViewById<LinearLayout>(R.id.llSelectTypes)
                llSelectTypes!!.visibility = View.VISIBLE

                val llHDFuelType = findViewById<LinearLayout>(R.id.llHDFuelType)
                llHDFuelType!!.visibility = View.VISIBLE
            } else {
                // For other trucks the select-types spinner is relabelled for fuel, and the power
                // and HD fuel rows are hidden.
                val tvSelTypesTitle = findViewById<AppCompatTextView>(R.id.tvSelTypesTitle)
                tvSelTypesTitle!!.text = resources.getString(R.string.selct_fuel_type)!!.toString()

                val llgvwTonnage = findViewById<LinearLayout>(R.id.llgvwTonnage)
                llgvwTonnage!!.visibility = View.VISIBLE

                val llFuelTypeValue = findViewById<LinearLayout>(R.id.llFuelTypeValue)
                llFuelTypeValue!!.visibility = View.GONE

                val llSeatRange = findViewById<LinearLayout>(R.id.llSeatRange)
                llSeatRange!!.visibility = View.GONE

                val llPowerHp = findViewById<LinearLayout>(R.id.llPowerHp)
                llPowerHp!!.visibility = View.GONE

                val llHDFuelType = findViewById<LinearLayout>(R.id.llHDFuelType)
                llHDFuelType!!.visibility = View.GONE

                val llSelectTypes = findViewById<LinearLayout>(R.id.llSelectTypes)
                llSelectTypes!!.visibility = View.VISIBLE
            }
        } else {
            // For non-truck products the fixed fuel value and the seat range row are shown, and
            // every truck-only row is hidden.
            val llgvwTonnage = findViewById<LinearLayout>(R.id.llgvwTonnage)
            llgvwTonnage!!.visibility = View.GONE

            val llFuelTypeValue = findViewById<LinearLayout>(R.id.llFuelTypeValue)
            llFuelTypeValue!!.visibility = View.VISIBLE

            val llSeatRange = findViewById<LinearLayout>(R.id.llSeatRange)
            llSeatRange!!.visibility = View.VISIBLE

            val llPowerHp = findViewById<LinearLayout>(R.id.llPowerHp)
            llPowerHp!!.visibility = View.GONE

            val llHDFuelType = findViewById<LinearLayout>(R.id.llHDFuelType)
            llHDFuelType!!.visibility = View.GONE

            val llSelectTypes = findViewById<LinearLayout>(R.id.llSelectTypes)
            llSelectTypes!!.visibility = View.GONE
        }

        val tvHeader = findViewById<AppCompatTextView>(R.id.tvHeader)
        // toUpperCase uses the default locale, so the header casing follows the device locale.
        tvHeader!!.text = getString(R.string.iam_interested).toString().toUpperCase()

        val tvCategory = findViewById<AppCompatTextView>(R.id.tvCategory)
        tvCategory!!.text = catname

        val tvSubCategory = findViewById<AppCompatTextView>(R.id.tvSubCategory)
        tvSubCategory!!.text = subcatname

        val tvGvwTonnage = findViewById<AppCompatTextView>(R.id.tvGvwTonnage)
        tvGvwTonnage!!.text = gvwvalue

        val tvPowerHP = findViewById<AppCompatTextView>(R.id.tvPowerHP)
        tvPowerHP!!.text = powerHpvalue

        val tvFuelTypeValue = findViewById<AppCompatTextView>(R.id.tvFuelTypeValue)
        tvFuelTypeValue!!.text = fuelTypevalue

        // Uses the catId, catName and subcatName set in getIntentData. Its callback fills the
        // spinners for the layout chosen above.
        ApiGetDropDownData()

        val imgback = findViewById<ImageView>(R.id.ivBack)
        imgback!!.setOnClickListener {
            onBackPressed()
        }
        findViewById<ImageView>(R.id.ivNoti1).setOnClickListener { view: View? ->
            val i = Intent(this@SalesEnquiryActivity, BellIconInitActivity::class.java)
            i.putExtra("countvalue", countvalue)
            startActivity(i)
        }

        val cbVehIns = findViewById<CheckBox>(R.id.cbVehIns)
        // The flag follows every toggle, so only the state at submit time is sent.
        cbVehIns!!.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                isVehicleInsurance = 1
            } else {
                isVehicleInsurance = 0
            }
        }

        val cbVehFinance =findViewById<CheckBox>(R.id.cbVehFinance)
        cbVehFinance!!.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                isVehicleFinance = 1
            } else {
                isVehicleFinance = 0
            }
        }

        val actionSendReq  =findViewById<AppCompatTextView>(R.id.actionSendReq)
        // Nothing is sent unless validation passes. The progress shown here stays up through the
        // fert lookup and is hidden by whichever callback ends the chain.
        actionSendReq!!.setOnClickListener {
            if (isValidate()) {
                ProgressDialogUtils.getInstance().showProgress(this@SalesEnquiryActivity, false)
                // The submit call is started from inside the fert callback, so the request list
                // always reads the fertCode of this attempt.
                ApiGetFertCode()
            }
        }
    }

    /**
     * Registers the selection listeners that write the fields isValidate and setDataInRequestList
     * read, and chains the location lookups.
     */
    private fun manageSpinnerData() {
        val spnrState = findViewById<PowerSpinnerView>(R.id.spnrState)
        val lifecycleOwner = this
        // Binds each spinner to this activity's lifecycle as PowerSpinnerView expects.
        spnrState!!.lifecycleOwner = lifecycleOwner

        // A new state empties the city and dealer lists, texts and selections before the new
        // cities load, so a city or dealer from the old state can never pass validation.
        spnrState.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
            citylist.clear()
            dealerNamelist.clear()

            cityName = ""
            dealerName = ""

            stateName = newItem

            findViewById<PowerSpinnerView>(R.id.spnrCity)!!.text = ""
            findViewById<PowerSpinnerView>(R.id.spnrPrefDealer)!!.text = ""

            findViewById<PowerSpinnerView>(R.id.spnrCity)!!.setItems(citylist)
            findViewById<PowerSpinnerView>(R.id.spnrPrefDealer)!!.setItems(dealerNamelist)

            // Its response goes on to load every dealer in the state with an empty city, so the
            // dealer spinner fills before any city is chosen.
            ApiToGetCity(newItem)
        }

        val spnrCity = findViewById<PowerSpinnerView>(R.id.spnrCity)
        spnrCity!!.lifecycleOwner = lifecycleOwner
        // A new city clears the dealer code and asks for dealers in that state and city. The
        // dealer spinner text is cleared only when that response arrives.
        spnrCity.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
            dealerName = ""
            dealerName = ""
            dealerName = ""
            cityName = newItem
            ApiToGetDealerLocated(stateName, newItem)
        }

        val spnrPrefDealer = findViewById<PowerSpinnerView>(R.id.spnrPrefDealer)
        spnrPrefDealer!!.lifecycleOwner = lifecycleOwner
        // The selected name is mapped to the dealer code sent with the enquiry
        spnrPrefDealer.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
            for (i in dealerlist.indices) {
                // Searches the full dealerlist, including entries not shown. When names repeat,
                // the last match's code wins, and with no match dealerName keeps the "" set by the
                // last state or city change.
                if (newItem == dealerlist[i].dealerName) {
                    dealerName = dealerlist[i].dealerCode
                }
            }
        }

        val spnrSeatRange = findViewById<PowerSpinnerView>(R.id.spnrSeatRange)
        spnrSeatRange!!.lifecycleOwner = lifecycleOwner
        // Seat ranges come from the dropdown response. Validation requires a pick only for
        // non-truck products.
        spnrSeatRange.setOnSpinnerItemSelectedListener<String> { pos: Int, seatRg: String?, int1: Int, newItem: String -> seatRange = newItem }

        val spnrHDSelectFuel = findViewById<PowerSpinnerView>(R.id.spnrHDSelectFuel)
        spnrHDSelectFuel!!.lifecycleOwner = lifecycleOwner
        // Both fields are written so the fert lookup and the submitted "Fuel Type" agree.
        spnrHDSelectFuel.setOnSpinnerItemSelectedListener<String> { pos: Int, seatRg: String?, int1: Int, newItem: String ->
            fuelTypeForFert = newItem
            fuelType = newItem
        }

        val spnrSelectTypes = findViewById<PowerSpinnerView>(R.id.spnrSelectTypes)
        spnrSelectTypes!!.lifecycleOwner = lifecycleOwner
        // What this spinner holds depends on catName, matching the title set in
        // viewInitialization: body type for HD, fuel type for every other truck.
        spnrSelectTypes.setOnSpinnerItemSelectedListener<String> { pos: Int, seatRg: String?, int1: Int, newItem: String ->
            if(catName == "HD"){
                bodyType = newItem
            }else{
                fuelTypeForFert = newItem
                fuelType = newItem
            }
        }
    }

    /**
     * Fetches the state names with no request body and fills the state spinner.
     */
    private fun ApiToGetState() {
        val apiService = ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
        val call = apiService.GetStates(deviceId, token, secretkey)

        call!!.enqueue(object :
                Callback<ResponseDealerState> {
            override fun onResponse(
                    call: Call<ResponseDealerState>,
                    response: Response<ResponseDealerState>
            ) {
                // The HTTP status and the body's statusCode string are checked separately. Only
                // "200" in the body fills the spinner, and any other value toasts the body
                // message.
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.body()!!.statusCode == "200") {
                        if (response.body()!!.responseObject.dealerStates != null) {
                            stateList = response.body()!!.responseObject.dealerStates
                            // Sorted in natural String order, which is case-sensitive, so
                            // lower-case names would sort after upper-case ones.
                            stateList.sort()
                            findViewById<PowerSpinnerView>(R.id.spnrState)!!.setItems(stateList)
                        }
                    } else {
                        Toast.makeText(
                                this@SalesEnquiryActivity,
                                response.body()!!.message,
                                Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // A 401 shows the session popup with the HTTP reason text. Other failures
                    // toast the error body when one exists.
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(
                                this@SalesEnquiryActivity,
                                mPref!!,
                                response.message()
                        )
                    } else {
                        Toast.makeText(
                                this@SalesEnquiryActivity,
                                response.errorBody()?.string() ?: response.message(),
                                Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            // Network or conversion failures only hide the progress and toast the exception
            // message.
            override fun onFailure(call: Call<ResponseDealerState>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(this@SalesEnquiryActivity, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Requests the cities of one state with the "byState" mode, then chains a state-wide dealer
     * lookup.
     */
    private fun ApiToGetCity(statename: String) {
        val pojoDataCity = PojoGetCityServer(PojoGetCityServer.Request(
                PojoGetCityServer.Request.RequestData(statename, "byState")
        ))
        val apiService = ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
        val call = apiService.GetCity(deviceId, token, secretkey, pojoDataCity)

        call!!.enqueue(object : Callback<ModelGetCities> {
            override fun onResponse(
                    call: Call<ModelGetCities>,
                    response: Response<ModelGetCities>
            ) {
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    citylist.clear()
                    // The body's statusCode is not checked here, so any successful HTTP response
                    // replaces the city list.
                    citylist = response.body()!!.responseObject.cities
                    citylist.sort()
                    findViewById<PowerSpinnerView>(R.id.spnrCity)!!.setItems(citylist)
                    // The progress shown here is hidden by the dealer lookup's callback, which
                    // gets an empty city and so covers the whole state.
                    ProgressDialogUtils.getInstance().showProgress(this@SalesEnquiryActivity, false)
                    ApiToGetDealerLocated(statename, "")
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(
                                this@SalesEnquiryActivity,
                                mPref!!,
                                getString(R.string.invalid_session_expired_people_login_again)
                        )
                    } else {
                        openToastMessagePopup(resources.getString(R.string.something_wrong_with_response))
                    }
                }
            }

            override fun onFailure(call: Call<ModelGetCities>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(this@SalesEnquiryActivity, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Asks for dealers by city, state and the stored coordinates, then rebuilds dealerlist and the
     * filtered name list.
     */
    private fun ApiToGetDealerLocated(state: String, city: String) {
        // An empty or non-numeric stored value falls back to 0.0. For example, "" gives 0.0 and
        // "12.97" gives 12.97.
        val latitude = mPref!!.getString(MyConstants.LATITUDE, "").toDoubleOrNull() ?: 0.0
        val Longtiude = mPref!!.getString(MyConstants.LONGITUDE, "").toDoubleOrNull() ?: 0.0
        val pojoDealerLocator = PojoDealerLocator(PojoDealerLocator.Request(
                PojoDealerLocator.Request.RequestData(
                        city, state, latitude, Longtiude
                )
        ))
        val apiService = ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
        val call = apiService.GetDealersLocator(deviceId, token, secretkey, pojoDealerLocator)

        call!!.enqueue(object : Callback<ResponseDealerLocators> {
            override fun onResponse(
                    call: Call<ResponseDealerLocators>,
                    response: Response<ResponseDealerLocators>
            ) {
                if (response.isSuccessful()) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // Both lists are cleared before the new response replaces them, so the spinner
                    // never mixes dealers from two lookups.
                    dealerlist.clear()
                    dealerNamelist.clear()
                    dealerlist =
                            response.body()!!.responseObject.dealerLocatorResponse.dealerDetailsWorkshop as ArrayList<ResponseDealerLocators.ResponseObject.DealerLocatorResponse.Dealer>

                    // Sorted with the SortByDealerName comparator before the names are taken, so
                    // the spinner shows them in that order.
                    Collections.sort(dealerlist, SortByDealerName())

                    // Only 3S and 2S locations are offered as preferred dealers
                    for (i in dealerlist.indices) {
                        if (!dealerlist[i].dealerName.isNullOrEmpty() && (dealerlist[i].locationType == "3S"
                                    || dealerlist[i].locationType == "2S")
                        ) {
                            dealerNamelist.add(dealerlist[i].dealerName)
                        }
                    }
                    // The shown text is blanked before the items are replaced, so no old dealer
                    // name stays visible.
                    findViewById<PowerSpinnerView>(R.id.spnrPrefDealer)!!.text = ""
                    findViewById<PowerSpinnerView>(R.id.spnrPrefDealer)!!.setItems(
                            dealerNamelist
                    )
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(
                                this@SalesEnquiryActivity,
                                mPref!!,
                                getString(R.string.invalid_session_expired_people_login_again)
                        )
                    } else {
                        openToastMessagePopup(resources.getString(R.string.something_wrong_with_response))
                    }
                }
            }

            override fun onFailure(call: Call<ResponseDealerLocators>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(this@SalesEnquiryActivity, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Fetches the GVW, body type and seat range options for the current category and subcategory.
     * Its argument order (token, secretkey, deviceId) differs from the location endpoints.
     */
    private fun ApiGetDropDownData() {
        val pojoData = PojoProductDropdownData(PojoProductDropdownData.Request(
                PojoProductDropdownData.Request.RequestData(catId,catName,subcatName))
        )

        val apiService = ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
        val call = apiService.GetProductDropDown(token, secretkey,deviceId,pojoData)

        call!!.enqueue(object : Callback<ResponseProductDropDownData> {
            override fun onResponse(
                    call: Call<ResponseProductDropDownData>,
                    response: Response<ResponseProductDropDownData>
            ) {
                // The progress is hidden before the status is checked. An unsuccessful HTTP
                // response does nothing else, and the spinners stay as they were.
                ProgressDialogUtils.getInstance().hideProgress()
                if (response.isSuccessful) {
                    // Each list is assigned only when the server sends it, so a missing list stays
                    // uninitialized rather than empty.
                    if (response.body()!!.responseObject.gvwData != null) {
                        gvwList = response.body()!!.responseObject.gvwData!!
                    }
                    if (response.body()!!.responseObject.bodyTypeData != null) {
                        bodyTypeList = response.body()!!.responseObject.bodyTypeData!!
                    }
                    if (response.body()!!.responseObject.seatRangeData != null) {
                        seatList = response.body()!!.responseObject.seatRangeData!!
                    }
                    // Called even when none of the lists arrived, because the fuel spinners are
                    // filled from the local fuelList.
                    setSpinnerData()
                }
            }

            override fun onFailure(call: Call<ResponseProductDropDownData>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(this@SalesEnquiryActivity, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Pushes the fetched and local option lists into the spinners that the current layout uses.
     */
    private fun setSpinnerData() {
        // The seat range spinner is filled whenever seat data exists, even for trucks whose seat
        // row is hidden. Null entries are dropped first.
        if(::seatList.isInitialized && seatList.size>0){
            findViewById<PowerSpinnerView>(R.id.spnrSeatRange).setItems(
                    seatList.filterNotNull())
        }
        if (protype == "trucks") {
            if (catName == "HD") {
                if(::bodyTypeList.isInitialized && bodyTypeList.size>0){
                    findViewById<PowerSpinnerView>(R.id.spnrSelectTypes)!!.setItems(
                            bodyTypeList.filterNotNull()
                    )
                }
                // HD trucks get body types in the select-types spinner and the fixed fuels in
                // their own spinner.
                findViewById<PowerSpinnerView>(R.id.spnrHDSelectFuel)!!.setItems(fuelList)
            } else {
                 // Other trucks reuse the select-types spinner for the fuel list. Non-truck
                 // products get nothing beyond seat range.
                 findViewById<PowerSpinnerView>(R.id.spnrSelectTypes)!!.setItems(fuelList)
            }
        }
    }

    /**
     * Looks up the fert code for the chosen product, fuel and seat range. It then starts the
     * submit, which reads fertCode.
     */
    private fun ApiGetFertCode() {
        val pojoDataFert = PojoGetFertId(PojoGetFertId.Request(
                PojoGetFertId.Request.RequestData(catId,subcatId,productId,productType,fuelTypeForFert,seatRange)
        ))
        val apiService = ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
        val call = apiService.getFertId(token, secretkey,deviceId,pojoDataFert)

        call.enqueue(object : Callback<GetFertCodeResponse> {
            override fun onResponse(
                    call: Call<GetFertCodeResponse>,
                    response: Response<GetFertCodeResponse>
            ) {
                if (response.isSuccessful) {
                    if (response.body() != null) {
                        if (response.body()!!.responseObject != null && !response.body()!!.responseObject.fertData.isNullOrEmpty()) {
                            // Only the first fert entry is used. With no entries, fertCode keeps
                            // its earlier value and the submit still goes ahead.
                            fertCode = response.body()!!.responseObject.fertData[0].fertCode

                        }
                        ApiToSubmitSalesEnquiryForm()
                    }
                } else {
                    // Ends the chain without submitting. The progress is hidden, and a 401 shows
                    // the session popup instead of the generic one.
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(
                                this@SalesEnquiryActivity,
                                mPref!!,
                                getString(R.string.invalid_session_expired_people_login_again)
                        )
                    } else {
                        openToastMessagePopup(resources.getString(R.string.something_wrong_with_response))
                    }
                }
            }

            override fun onFailure(call: Call<GetFertCodeResponse>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(this@SalesEnquiryActivity, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Checks the fields in a fixed order and toasts only the first missing one. For example, an HD
     * truck with state, city, dealer and fuel but no body type stops at the body type message.
     */
    private fun isValidate(): Boolean {
        if (stateName.isEmpty()) {
            Toast.makeText(this, resources.getString(R.string.please_select_state).toString(), Toast.LENGTH_SHORT).show()
            return false
        }
        if (cityName.isEmpty()) {
            Toast.makeText(this, resources.getString(R.string.please_select_city).toString(), Toast.LENGTH_SHORT).show()
            return false
        }
        if (dealerName.isEmpty()) {
            Toast.makeText(this, resources.getString(R.string.please_select_dealer).toString(), Toast.LENGTH_SHORT).show()
            return false
        }
        // Seat range is required only for non-truck products, matching the layout that shows the
        // seat row.
        if(protype != "trucks"){
            if (seatRange.isEmpty()) {
                Toast.makeText(this, resources.getString(R.string.please_select_seat_range).toString(), Toast.LENGTH_SHORT).show()
                return false
            }
        }
        // For HD trucks both the separate fuel spinner and the body type spinner must have a
        // selection.
        if (protype == "trucks" && catName == "HD") {
            if (fuelType.isEmpty()) {
                Toast.makeText(this, resources.getString(R.string.please_select_fuel_type).toString(), Toast.LENGTH_SHORT).show()
                return false
            }
        }
        if (protype == "trucks" && catName == "HD") {
            if (bodyType.isEmpty()) {
                Toast.makeText(this, resources.getString(R.string.please_select_body_type).toString(), Toast.LENGTH_SHORT).show()
                return false
            }
        }
        // Other trucks take their fuel from the select-types spinner, so the same fuelType field
        // is checked.
        if (protype == "trucks" && catName != "HD") {
            if (fuelType.isEmpty()) {
                Toast.makeText(this, resources.getString(R.string.please_select_fuel_type).toString(), Toast.LENGTH_SHORT).show()
                return false
            }
        }
        // Only emptiness is checked. Any non-empty text is sent as the quantity as written.
        if (findViewById<AppCompatEditText>(R.id.etQuantity)!!.text.toString().isEmpty()) {
            Toast.makeText(this, resources.getString(R.string.please_enter_quantity).toString(), Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    /**
     * Rebuilt from scratch by setDataInRequestList on every submit, so a retry does not duplicate
     * entries.
     */
    var list: ArrayList<PojoSubmitSalesEnquiryForm.Request.RequestData.WorkFlowHeader.WorkFlowDetail> =
        ArrayList()

    /**
     * Builds the workflow request from the current selections and posts it. A body statusCode of
     * "200" opens the success dialog.
     */
    private fun ApiToSubmitSalesEnquiryForm() {
        // Has to run first, because the RequestData takes the list reference and the list must
        // hold this attempt's fertCode.
        setDataInRequestList()
        val pojoData = PojoSubmitSalesEnquiryForm(PojoSubmitSalesEnquiryForm.Request(
                PojoSubmitSalesEnquiryForm.Request.RequestData(isKam,
                        PojoSubmitSalesEnquiryForm.Request.RequestData.WorkFlowHeader(
                                "sales Enquiry",
                                "request Description",
                                list
                        )
                )
        ))

        val apiService = ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
        val call = apiService.submitSalesEnquiryForm(token,secretkey,deviceId,pojoData)

        call.enqueue(object : Callback<ResponseSaveToken>{
            override fun onFailure(call: Call<ResponseSaveToken>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(this@SalesEnquiryActivity, t.message, Toast.LENGTH_SHORT).show()
            }

            // The progress is hidden at once, because this callback ends the submit chain in every
            // branch.
            override fun onResponse(call: Call<ResponseSaveToken>, response: Response<ResponseSaveToken>) {
                ProgressDialogUtils.getInstance().hideProgress()
                if(response.isSuccessful){
                    // A successful HTTP response can still carry a non-"200" statusCode. Then the
                    // body message is toasted, or a generic one if it is empty.
                    if(response.body()!!.statusCode == "200"){
                        dialogopen()
                    }else{
                        ProgressDialogUtils.getInstance().hideProgress()
                        if(!response.body()!!.message.isNullOrEmpty()){
                            Toast.makeText(this@SalesEnquiryActivity, response.body()!!.message, Toast.LENGTH_SHORT).show()
                        }else{
                            Toast.makeText(this@SalesEnquiryActivity, resources.getString(R.string.some_exception_occured).toString(), Toast.LENGTH_SHORT).show()
                        }
                    }
                }else{
                    ProgressDialogUtils.getInstance().hideProgress()
                    // A 401 opens the session popup. Other HTTP errors show the generic response
                    // popup.
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(
                                this@SalesEnquiryActivity,
                                mPref!!,
                                getString(R.string.invalid_session_expired_people_login_again)
                        )
                    } else {
                        openToastMessagePopup(resources.getString(R.string.something_wrong_with_response))
                    }
                }
            }
        })
    }

    /**
     * Overridden with an empty body, so the setBottomView call in onCreate does nothing on this
     * screen.
     */
    override fun setBottomView() {}

    /**
     * Builds 13 common entries and then adds the vertical-specific ones: 16 entries for HD trucks,
     * and 15 for other trucks or for buses. Keys are sent as literal strings, so their spelling
     * must stay exactly as written.
     */
    private fun setDataInRequestList() {
        list.clear()
        // "category" takes the intent's categoryname, while "subCategory" takes the subcatName
        // resolved from the catalogue.
        list.add(PojoSubmitSalesEnquiryForm.Request.RequestData.WorkFlowHeader.WorkFlowDetail("category",categoryname))
        list.add(PojoSubmitSalesEnquiryForm.Request.RequestData.WorkFlowHeader.WorkFlowDetail("subCategory",subcatName))
        list.add(PojoSubmitSalesEnquiryForm.Request.RequestData.WorkFlowHeader.WorkFlowDetail("gvw",gvwvalue))
        list.add(PojoSubmitSalesEnquiryForm.Request.RequestData.WorkFlowHeader.WorkFlowDetail("power",powerHpvalue))
        list.add(PojoSubmitSalesEnquiryForm.Request.RequestData.WorkFlowHeader.WorkFlowDetail("productId",productId))
        list.add(PojoSubmitSalesEnquiryForm.Request.RequestData.WorkFlowHeader.WorkFlowDetail("State",stateName))
        list.add(PojoSubmitSalesEnquiryForm.Request.RequestData.WorkFlowHeader.WorkFlowDetail("City",cityName))
        // dealerName holds the dealer code mapped in the dealer spinner listener, not the shown
        // name.
        list.add(PojoSubmitSalesEnquiryForm.Request.RequestData.WorkFlowHeader.WorkFlowDetail("Dealer",dealerName))
        list.add(PojoSubmitSalesEnquiryForm.Request.RequestData.WorkFlowHeader.WorkFlowDetail("Quantity",findViewById<AppCompatEditText>(R.id.etQuantity)!!.text.toString()))
        list.add(PojoSubmitSalesEnquiryForm.Request.RequestData.WorkFlowHeader.WorkFlowDetail("isVehicleInsurance",isVehicleInsurance.toString()))
        list.add(PojoSubmitSalesEnquiryForm.Request.RequestData.WorkFlowHeader.WorkFlowDetail("isVehicleFinanace",isVehicleFinance.toString()))
        // Holds the value written by the fert callback just before this list is built.
        list.add(PojoSubmitSalesEnquiryForm.Request.RequestData.WorkFlowHeader.WorkFlowDetail("Fert",fertCode))
        list.add(PojoSubmitSalesEnquiryForm.Request.RequestData.WorkFlowHeader.WorkFlowDetail("Source","05"))

        if (protype == "trucks") {
            if (catName == "HD") {
                list.add(PojoSubmitSalesEnquiryForm.Request.RequestData.WorkFlowHeader.WorkFlowDetail("Verticle","HD"))
                list.add(PojoSubmitSalesEnquiryForm.Request.RequestData.WorkFlowHeader.WorkFlowDetail("Body Type",bodyType))
                list.add(PojoSubmitSalesEnquiryForm.Request.RequestData.WorkFlowHeader.WorkFlowDetail("Fuel Type",fuelType))

            } else {
                // Every truck whose catName is not "HD" is sent as "LMD", including an unmatched
                // category whose catName is "".
                list.add(PojoSubmitSalesEnquiryForm.Request.RequestData.WorkFlowHeader.WorkFlowDetail("Verticle","LMD"))
                list.add(PojoSubmitSalesEnquiryForm.Request.RequestData.WorkFlowHeader.WorkFlowDetail("Fuel Type",fuelType))
            }
        } else {
            // Every non-truck product is sent as "BUSES" with its seat range.
            list.add(PojoSubmitSalesEnquiryForm.Request.RequestData.WorkFlowHeader.WorkFlowDetail("Verticle","BUSES"))
            list.add(PojoSubmitSalesEnquiryForm.Request.RequestData.WorkFlowHeader.WorkFlowDetail("Seat Range",seatRange))
        }
    }

    /**
     * Shows a full-screen dialog with a transparent background and a single message. Back and
     * outside touches cannot close it, so only the OK button dismisses it.
     */
    fun openToastMessagePopup(message: String) {
        val simpleDialog = Dialog(this)
        simpleDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        simpleDialog.setCancelable(false)
        simpleDialog.setContentView(R.layout.dialogdate)
        simpleDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        simpleDialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val txt1 = simpleDialog.findViewById<View>(R.id.txt1) as AppCompatTextView
        // The layout's second text line is hidden, so only the passed message shows.
        txt1.visibility = View.GONE
        val txt = simpleDialog.findViewById<View>(R.id.txt) as AppCompatTextView
        val txtOk = simpleDialog.findViewById<View>(R.id.txt_go_back) as AppCompatTextView
        txt.text = message
        txtOk.setOnClickListener { view: View? ->
            simpleDialog.dismiss()
        }
        simpleDialog.show()
    }

    /**
     * Shown only after a submit with statusCode "200". Its OK button both dismisses the dialog and
     * leaves the screen through onBackPressed.
     */
    private fun dialogopen() {
        val simpleDialog = Dialog(this@SalesEnquiryActivity)
        simpleDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        simpleDialog.setCancelable(false)
        // Both cancel paths are turned off, so the user must press OK to leave the screen.
        simpleDialog.setCanceledOnTouchOutside(false)
        simpleDialog.setContentView(R.layout.dialogsalesenqnew)
        simpleDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvsalesok = simpleDialog.findViewById<View>(R.id.tvsalesok) as AppCompatTextView
        tvsalesok.setOnClickListener { view: View? ->
            simpleDialog.dismiss()
            onBackPressed()
        }
        simpleDialog.show()
    }

}
