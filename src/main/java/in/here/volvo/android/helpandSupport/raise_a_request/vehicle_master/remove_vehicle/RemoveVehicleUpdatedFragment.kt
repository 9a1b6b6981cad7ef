/*
 * Lets a signed-in customer remove vehicles. After the customer picks registration or chassis
 * identification, the connected-vehicle list is fetched and vehicles are ticked in a searchable
 * picker, which fills two index-aligned selection lists. The customer then picks a reason and
 * requests an OTP. The OTP dialog checks the four entered digits; on success the selected chassis
 * numbers are sent for removal and a workflow ticket describing them is filed. Fields such as
 * selectedVehicleId, seletedRsn, the selection lists and the isAllAtemptFails and isVehicleRemoved
 * flags carry state from one step to the next. Each server call is an asynchronous Retrofit
 * enqueue whose callback updates the views.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.remove_vehicle

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson

import `in`.here.volvo.android.R
import `in`.here.volvo.android.adapter.AdapetRemoveVehicleCount
import `in`.here.volvo.android.adapter.AdapterConnnectedVehicleList
import `in`.here.volvo.android.apimodel.RemoveMultipleVehicleRequest
import `in`.here.volvo.android.apimodel.Request
import `in`.here.volvo.android.apimodel.RequestData
import `in`.here.volvo.android.helpandSupport.HelpAndSupportHomeActivity
import `in`.here.volvo.android.helpandSupport.getting_started.EicherDemoRequestForClose
import `in`.here.volvo.android.helpandSupport.getting_started.WorkFlowDetail
import `in`.here.volvo.android.helpandSupport.getting_started.WorkFlowHeader
import `in`.here.volvo.android.helpandSupport.getting_started.Request as WorkFlowRequest
import `in`.here.volvo.android.helpandSupport.getting_started.RequestData as WorkFlowRequestData
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.ChassisFlowDetail
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.EicherDemoResponse
import `in`.here.volvo.android.helpandSupport.model.RemoveMultipleVehicleRes
import `in`.here.volvo.android.helpandSupport.model.RemoveVehicleOtpRes
import `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle.AddVehicleSearchRequest
import `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle.AddVehicleSearchResponse
import `in`.here.volvo.android.model.RemoveVehicleListModel
import `in`.here.volvo.android.modelServer.PojoGetServiceRequest
import `in`.here.volvo.android.modelServer.PojoSendOtpForRemoveVehicleRequest
import `in`.here.volvo.android.modelServer.PojoValidateOTPRemoveVehicleRequest
import `in`.here.volvo.android.modelServer.connectedVehicles.ConnectedVehicleRes
import `in`.here.volvo.android.modelServer.connectedVehicles.VehicleRegChassisHelper
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.hideKeyboard
import `in`.here.volvo.android.utils.showToast
import `in`.here.volvo.android.extentions.getString
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import java.io.File

import kotlinx.android.synthetic.main.fragment_rmv_vehicle.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The fragment is passed as the listener to AdapterConnnectedVehicleList, whose check changes
 * arrive in onClickItem; onClickEditButton reloads a saved removeVehicleListModel entry into the
 * form.
 */
class RemoveVehicleUpdatedFragment : Fragment(), AdapetRemoveVehicleCount.Listener,
    AdapterConnnectedVehicleList.Listener {
    lateinit var adapRemvVehicleCount: AdapetRemoveVehicleCount
    /**
     * Assigned only in onAttach, and only when the host is a HelpAndSupportHomeActivity. With any
     * other host it stays uninitialized and reading it throws, so check
     * ::helpAndSupportAct.isInitialized first, as onViewCreated does.
     */
    lateinit var helpAndSupportAct: HelpAndSupportHomeActivity
    var mPref: SharedPreferenceUtils? = null
    /**
     * Set when the server reports that OTP attempts are used up. While it is true, the dialog's
     * validate button, now labelled OK, resets the main form and closes the dialog instead of
     * validating.
     */
    private var isAllAtemptFails = false
    /**
     * One timer serves both the resend countdown and the wrong-OTP countdown. Every place that
     * starts a new one cancels the current one first, so two never run at the same time.
     */
    var countDownTimer: CountDownTimer? = null
    var otpDigit1: String = ""
    var otpDigit2: String = ""
    var otpDigit3: String = ""
    var documentNameList: ArrayList<String> = ArrayList()
    var workFlowDetail: ArrayList<WorkFlowDetail> = ArrayList()
    var currentProfileFile: File? = null
    var languageSelectionList: List<String> = emptyList()
    var selectedLanguage: String = ""
    var selectedPrefTime: String = "Anytime"
    /**
     * Rebuilt by hideShowMethod each time the picker opens, so it is null until the picker has
     * been opened once; every caller uses a safe call.
     */
    private var vehicleListAdapter: AdapterConnnectedVehicleList? = null
    var selectedDocmentType: String = ""
    /**
     * Holds the text of the item chosen in spnrSelectVehicleId. The branches that compare it treat
     * the exact value "Registration Number" as registration mode and any other value as chassis
     * mode. setUpView and checkvalidationForRemove also require it to be non-empty.
     */
    var selectedVehicleId: String = ""
    /**
     * Loaded from preferences in onViewCreated and passed first to the OTP, removal,
     * connected-vehicle and workflow calls; the search call uses the lazy authorization property
     * instead.
     */
    var token: String = ""
    var secretkey: String = "SECRET_KEY_PLACEHOLDER"
    var documentNo: String = ""
    /**
     * Latest text of etChassisNumber, stored by its watcher. setSearchData compares each returned
     * number against it using exact, case-sensitive equality.
     */
    var mTextRegister: String = ""
    /**
     * Reason picked in spnrProvideReson. It must be non-empty for checkvalidationForRemove to
     * enable btnSubmitRemove, and validation copies it into every chassis entry of the ticket.
     */
    var seletedRsn: String = ""
    var selectVehicleList: List<String> = emptyList()
    var selectDocumentList: List<String> = emptyList()
    /**
     * Filled by setSearchData together with registrationNumberList, so index i of both lists
     * describes the same search result; a null number is stored as an empty string to keep the two
     * lists the same length.
     */
    var chassisNumberList: ArrayList<String> = arrayListOf()
    /**
     * Lazy because requireContext() throws before the fragment is attached, so the first access
     * must come after onAttach.
     */
    private val chassisAdapter: ArrayAdapter<String> by lazy {
        ArrayAdapter(
            requireContext(),
            android.R.layout.select_dialog_item,
            chassisNumberList
        )
    }
    /**
     * Entries that onClickEditButton loads back into the form by position; APIForOTPTOMobileNumber
     * reads their chassis numbers when an OTP send succeeds.
     */
    var removeVehicleListModel: ArrayList<RemoveVehicleListModel> = arrayListOf()

    /**
     * Vehicles returned by APIforConeectedVehicle. The reference is replaced when a response
     * arrives, hideShowMethod marks and sorts entries in place, and onClickItem indexes it by
     * adapter position while no filter is active.
     */
    var connectedVehicleList: ArrayList<VehicleRegChassisHelper> = arrayListOf()
    /**
     * Search matches from seachFilter. onClickItem indexes this list instead of
     * connectedVehicleList while isFilteListEnable is true and this list is non-empty.
     */
    var filetrconnectedVehicleLista: ArrayList<VehicleRegChassisHelper> = arrayListOf()

    /**
     * Chassis numbers of the ticked vehicles. selectedconnectedVehicleListReg below stays
     * index-aligned with it, holding the registration number or, when there is none, the chassis
     * number. hideShowMethod, onClickItem and validation read element i of both lists together.
     */
    var selectedconnectedVehicleList: ArrayList<String> = arrayListOf()
    var selectedconnectedVehicleListReg: ArrayList<String> = arrayListOf()

    /**
     * Set only by newInstance. When true, onViewCreated runs checkvalidationForRemove at start,
     * and setSearchData keeps the document and contact sections hidden after a match.
     */
    var isFromRemoveVehicle = false
    private val adapterRegistration: ArrayAdapter<String> by lazy {
        ArrayAdapter(
            requireContext(),
            android.R.layout.select_dialog_item,
            registrationNumberList
        )
    }
    var registrationNumberList: ArrayList<String> = arrayListOf()
    var clickSubmit: Boolean = true
    /**
     * Gate for creating a request. onViewCreated sets it from MyConstants.removeVehicle,
     * btnStatusCheck keeps btnSubmit disabled while it is false, and checkvalidationForRemove
     * enables btnSubmitRemove only while it is true.
     */
    var cancreateRequest = true
    private val sharedUtils: SharedPreferenceUtils by lazy {
        SharedPreferenceUtils(requireContext())
    }
    /**
     * Read once on first use and kept for the fragment's life, so a token saved to preferences
     * later is not seen here. Only searchRegAndChassis uses it.
     */
    private val authorization: String by lazy {
        sharedUtils.getString(MyConstants.TOKEN, "")!!
    }
    /**
     * Decrypted device identifier, computed on first use. Only searchRegAndChassis sends it,
     * because the other calls declare a local deviceId from Build.ID that shadows this property.
     */
    private val deviceId: String by lazy {
        OurServicesActivity.CryptoAES.decrypt(
            sharedUtils.getString(MyConstants.DEVICEID, "")!!
        )
    }
    /**
     * Null when ApiClient.apiClientSecure is null. In that case the safe calls made through it,
     * the search and the workflow ticket, are not made at all.
     */
    private val apiService: ApiInterface? by lazy {
        ApiClient.apiClientSecure?.create(ApiInterface::class.java)
    }
    /**
     * Set by APIforRemoveVehicle on success. The next validate tap then resets the form and closes
     * the dialog instead of validating again, and clears this flag.
     */
    var isVehicleRemoved = false
    /**
     * Position last passed to onClickEditButton.
     */
    var editablePosition = 0

    var time_of_contact: ArrayList<String> = arrayListOf()
    var removeResonList: ArrayList<String> = arrayListOf()
    /**
     * Chooses which list onClickItem indexes. doSearch and seachFilter set it according to whether
     * the current search produced any matches.
     */
    var isFilteListEnable = true
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The synthetic view accessors used throughout refer to views of fragment_rmv_vehicle, so
        // they are usable only after this inflation; that is why all view wiring waits for
        // onViewCreated.
        return inflater.inflate(R.layout.fragment_rmv_vehicle, container, false)
    }

    /**
     * Runs before onViewCreated, so helpAndSupportAct is already set, when the host type matches,
     * by the time the view exists.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (activity is HelpAndSupportHomeActivity) {
            helpAndSupportAct = activity
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pan mode shifts the window so the focused field stays visible when the keyboard opens,
        // instead of resizing the layout.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        // Reason choices shown in spnrProvideReson. selectResnSpnr maps the chosen index back into
        // this list, so the order here is the order shown.
        removeResonList.add("Vehicle Not Purchased")
        removeResonList.add("Resale")
        removeResonList.add("Scrap")
        removeResonList.add("Other")

        // token must be loaded before any button can start an OTP or removal call, because those
        // calls read the field directly.
        mPref = SharedPreferenceUtils(requireActivity())
        token = mPref!!.getString(MyConstants.TOKEN, "")!!

        // This runs while cancreateRequest still holds its initial true and selectedVehicleId is
        // empty, so the check takes the empty-type branch and disables btnSubmitRemove.
        if (isFromRemoveVehicle) {
            checkvalidationForRemove()
            if (::helpAndSupportAct.isInitialized) {
                activity
            }
        }

        // Order matters: selectVehicleId sets selectedVehicleId from selectVehicleList[newIndex].
        selectVehicleList = listOf(getString(R.string.registration_number), getString(R.string.chassis_number))
        selectDocumentList =
            listOf("Insurance", "Registration Certificate", "Route Permit")
        /** check validation **/
        clickSubmit = true
        // At this point cancreateRequest has not yet been set from MyConstants.removeVehicle, so
        // this check sees the initial true. setData calls btnStatusCheck again at the end of this
        // method, after the flag has been set.
        btnStatusCheck()
        selectVehicleId()

        spnrpreferredTime.setItems(time_of_contact)
        spnrProvideReson.setItems(removeResonList)
        selectResnSpnr()
        // Only attaches the search watcher; filtering happens later, as the user types.
        doSearch()

        val role = mPref?.getString("rolename", "")
        OurServicesActivity.CryptoAES.decrypt(role!!)

        // When MyConstants.removeVehicle is true, the card is hidden and the OTP button is enabled
        // in red. Otherwise the button is faded and disabled, and cancreateRequest is cleared,
        // which keeps btnSubmit disabled in btnStatusCheck.
        if (MyConstants.removeVehicle) {
            layCard.visibility = View.GONE
        }
        if (MyConstants.removeVehicle) {
            cancreateRequest = true
            btnSendOtp.isEnabled = true
            btnSendOtp.setTextColor(resources.getColor(R.color.red))
            btnSendOtp.setBackgroundResource(R.drawable.rect_red_bordered)
        } else {
            btnSendOtp.isEnabled = false
            btnSendOtp.setTextColor(resources.getColor(R.color.colorfadedred))
            btnSendOtp.setBackgroundResource(R.drawable.rect_red_bordered_disable)
            cancreateRequest = false
        }

        // Expands or collapses hidden_view and switches the toggle's text between "+" and "-" to
        // show the current state.
        icon_toggleTv.setOnClickListener {
            if (hidden_view.isVisible) {
                hidden_view.visibility = View.GONE
                icon_toggleTv.text = "+"

            } else {
                hidden_view.visibility = View.VISIBLE
                icon_toggleTv.text = "-"
            }
        }
        // Decrypts the stored customer mobile and requests an OTP for it. false marks a first
        // send, so a successful response opens the OTP dialog.
        btnSendOtp.setOnClickListener {
            val mMobil = mPref?.getString("custmobile", "")
            APIForOTPTOMobileNumber(
                OurServicesActivity.CryptoAES.decrypt(mMobil!!), false
            )
        }

        imgClickChassinumber.setOnClickListener {
        }

        etChassisNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // isPerformingCompletion is true while an auto-complete suggestion is being
                // written into the field; returning here keeps that programmatic change from being
                // handled as typing.
                if (etChassisNumber.isPerformingCompletion) {
                    return
                }
            }

            override fun afterTextChanged(s: Editable?) {
                if (etChassisNumber.isPerformingCompletion) {
                    return
                }
                mTextRegister = s.toString()
                // A value of 15 or more characters shows the lookup icon. A shorter value hides
                // the icon and empties both result lists, so stale matches are never compared with
                // new text. For example, deleting one character from a 15-character value hides
                // the icon and clears the lists.
                if (mTextRegister.length >= 15) {
                    imgClickChassinumber.visibility = View.VISIBLE
                } else {
                    imgClickChassinumber.visibility = View.GONE
                    chassisNumberList.clear()
                    registrationNumberList.clear()
                }
                // Any edit hides the previous lookup result.
                llChasiNumber.visibility = View.GONE
            }
        })
        // Each of these three views opens or closes the vehicle picker.
        etRegisterNumberMainLayout.setOnClickListener {
            hideShowMethod()
        }
        etRegisterNumber2.setOnClickListener {
            hideShowMethod()
        }
        imgClick.setOnClickListener {
            hideShowMethod()
        }

        etChassisNumber.setOnClickListener {
        }
        setData()
    }

    /**
     * Toggles the vehicle picker. Closing it clears the search and shows a summary of the ticks:
     * the first selected number plus, when there are several, a count. The number is the
     * registration value in registration mode and the chassis number otherwise. Opening it marks
     * each entry whose chassis number is selected as checked. Either way, the list is then sorted
     * checked-first and a new adapter is built over it, with true passed in registration mode and
     * false otherwise.
     */
    private fun hideShowMethod() {
        tvNoMobileVerifyedOrNot.visibility = View.GONE
        img_error_rmv.visibility = View.GONE
        if (vehicleListRv.isVisible) {
            imgClick2.visibility = View.GONE
            imgClick.visibility = View.VISIBLE
            vehicleListRvLayout.visibility = View.GONE
            etEicherSearchRmv.setText("")
            // Assigned after the search box is cleared, because clearing it runs doSearch's
            // watcher, which can set this flag back to true. Assigning it last leaves the full
            // list in use for onClickItem.
            isFilteListEnable = false
            vehicleListRv.visibility = View.GONE
            if (selectedconnectedVehicleList.size > 1) {
                etRegisterNumberHint.visibility = View.GONE
                etRegisterNumber.visibility = View.VISIBLE
                etRegisterNumber2.visibility = View.VISIBLE
                if (selectedVehicleId == "Registration Number") {
                    etRegisterNumber.text = selectedconnectedVehicleListReg[0]
                    // With three vehicles selected, the second line reads "+2 More Vehicles".
                    etRegisterNumber2.text =
                        "+" + (selectedconnectedVehicleList.size - 1) + " More Vehicles"
                } else {
                    etRegisterNumber.text = selectedconnectedVehicleList[0]
                    etRegisterNumber2.text =
                        "+" + (selectedconnectedVehicleList.size - 1) + " More Vehicles"
                }

            } else if (selectedconnectedVehicleList.size == 1) {
                // With exactly one selection only the first line is shown; the second line's text
                // is built and then emptied below, and the line stays hidden.
                etRegisterNumber.visibility = View.VISIBLE
                etRegisterNumber2.visibility = View.GONE
                if (selectedVehicleId == "Registration Number") {
                    etRegisterNumber.text = selectedconnectedVehicleListReg[0]
                    etRegisterNumber2.text =
                        "+" + (selectedconnectedVehicleList.size - 1) + " More Vehicle"
                } else {
                    etRegisterNumber.text = selectedconnectedVehicleList[0]
                    etRegisterNumber2.text =
                        "+" + (selectedconnectedVehicleList.size - 1) + " More Vehicle"
                }
                etRegisterNumber2.text = ""
                etRegisterNumberHint.visibility = View.GONE
            } else {
                // Nothing is selected, so the hint stays in place of the summary.
                etRegisterNumberHint.visibility = View.VISIBLE
            }

        } else {
            tvNoMobileVerifyedOrNot.visibility = View.GONE
            img_error_rmv.visibility = View.GONE
            vehicleListRvLayout.visibility = View.VISIBLE
            vehicleListRv.visibility = View.VISIBLE
            imgClick2.visibility = View.VISIBLE
            imgClick.visibility = View.GONE

            Log.e("visibilitycvb", Gson().toJson(selectedconnectedVehicleList))
            Log.e("visibilitycvb", Gson().toJson(selectedconnectedVehicleListReg))

            // Every connected vehicle is compared with every selected chassis number, so the work
            // grows with list size times selection size. Entries with no match keep the flag they
            // already carry rather than being reset to unchecked.
            if (selectedconnectedVehicleList.size > 0) {
                val count = connectedVehicleList.size
                for (i in 0 until count) {
                    for (j in 0 until selectedconnectedVehicleList.size) {
                        if (connectedVehicleList[i].chassisNo == selectedconnectedVehicleList[j]) {
                            // Rebuild the entry as checked
                            val checkedVehicle = VehicleRegChassisHelper(
                                connectedVehicleList[i].chassisNo,
                                connectedVehicleList[i].model,
                                connectedVehicleList[i].regNo, true
                            )
                            connectedVehicleList[i] = checkedVehicle
                        }
                    }
                }
            }

        }
        // Checked vehicles first
        connectedVehicleList.sortByDescending { it.selected }

        Log.e("GsonVSGson", Gson().toJson(connectedVehicleList))

        // The adapter is created after the sort, so it receives connectedVehicleList in sorted
        // order. sortByDescending is stable, so unchecked vehicles keep their previous relative
        // order.
        if (selectedVehicleId == "Registration Number") {
            vehicleListAdapter = AdapterConnnectedVehicleList(
               activity, connectedVehicleList, true,
                this
            )
            vehicleListRv.adapter = vehicleListAdapter
        } else {
            vehicleListAdapter = AdapterConnnectedVehicleList(
                activity,
                connectedVehicleList, false, this
            )
            vehicleListRv.adapter = vehicleListAdapter
        }
    }

    /**
     * Dismisses both spinner popups before the fragment pauses, so they are not left open while
     * another screen is in front.
     */
    override fun onPause() {
        spnrSelectVehicleId.dismiss()
        spnrProvideReson.dismiss()
        super.onPause()
    }

    /**
     * Fills the contact panel from encrypted preference values. Each value is decrypted once to
     * test it and again to display it, and an empty result shows "-". It ends with btnStatusCheck,
     * which is the last button check that onViewCreated triggers and the first one made after
     * cancreateRequest has been set.
     */
    private fun setData() {
        var name = OurServicesActivity.CryptoAES.decrypt(
            sharedUtils.getString(MyConstants.CUSTOMERNAMEDETAIL, "")!!
        ).trim()

        customer_name.text = name

        if (OurServicesActivity.CryptoAES.decrypt(
                sharedUtils.getString(MyConstants.CONTACTNUDEATIL, "")!!
            ).isNullOrEmpty()
        ) {
            tv_contact_no.text = "-"
        } else {
            tv_contact_no.text = OurServicesActivity.CryptoAES.decrypt(
                sharedUtils.getString(MyConstants.CONTACTNUDEATIL, "")!!
            )
        }

        if (OurServicesActivity.CryptoAES.decrypt(
                sharedUtils.getString(MyConstants.EMAILDETAIL, "")!!
            ).isNullOrEmpty()
        ) {
            tv_email_id.text = "-"
        } else {
            tv_email_id.text = OurServicesActivity.CryptoAES.decrypt(
                sharedUtils.getString(MyConstants.EMAILDETAIL, "")!!
            )
        }

        if (OurServicesActivity.CryptoAES.decrypt(
                sharedUtils.getString(MyConstants.ADDRESSDETAIL, "")!!
            ).isNullOrEmpty()
        ) {
            tv_address.text = "-"
        } else {
            tv_address.text = OurServicesActivity.CryptoAES.decrypt(
                sharedUtils.getString(MyConstants.ADDRESSDETAIL, "")!!
            )
        }
        if (OurServicesActivity.CryptoAES.decrypt(
                sharedUtils.getString(MyConstants.CITYDETAIL, "")!!
            ).isNullOrEmpty()
        ) {
            tv_city.text = "-"
        } else {
            tv_city.text = OurServicesActivity.CryptoAES.decrypt(
                sharedUtils.getString(MyConstants.CITYDETAIL, "")!!
            )
        }

        if (OurServicesActivity.CryptoAES.decrypt(
                sharedUtils.getString(MyConstants.STATEDETAIL, "")!!
            ).isNullOrEmpty()
        ) {
            tv_state.text = "-"
        } else {
            tv_state.text = OurServicesActivity.CryptoAES.decrypt(
                sharedUtils.getString(MyConstants.STATEDETAIL, "")!!
            )
        }

        if (OurServicesActivity.CryptoAES.decrypt(
                sharedUtils.getString(MyConstants.REGINDETAIL, "")!!
            ).isNullOrEmpty()
        ) {
            tv_region.text = "-"
        } else {
            tv_region.text = OurServicesActivity.CryptoAES.decrypt(
                sharedUtils.getString(MyConstants.REGINDETAIL, "")!!
            )
        }

        btnStatusCheck()
    }

    /**
     * Wires the reason spinner; the null check guards the synthetic view lookup. Choosing a reason
     * stores it, reveals the OTP button and status text, rechecks btnSubmitRemove and scrolls to
     * the bottom.
     */
    private fun selectResnSpnr() {
        if (spnrProvideReson != null) {
            spnrProvideReson.setItems(removeResonList)
            spnrProvideReson.lifecycleOwner = activity
            spnrProvideReson.setOnSpinnerItemSelectedListener<String>
            { oldIndex, oldItem, newIndex, newItem ->
                seletedRsn = removeResonList[newIndex]

                btnSendOtp_txt.visibility = View.VISIBLE
                btnSendOtp.visibility = View.VISIBLE
                tvStatus_italic.visibility = View.VISIBLE
                checkvalidationForRemove()
                val scrollView = layScrollRmv
                // Posting delays the scroll until the newly visible views have been laid out, so
                // fullScroll reaches the real bottom.
                scrollView.post {
                    layScrollRmv.fullScroll(View.FOCUS_DOWN)
                }
            }
            // Touching outside the popup closes it.
            spnrProvideReson.setOnSpinnerOutsideTouchListener { view, motionEvent ->
                spnrProvideReson.dismiss()
            }
        }

    }

    /**
     * Choosing an identification type restarts the flow. The picker and summary are hidden, both
     * selection lists are emptied, the reason and OTP controls are hidden, and a fresh
     * connected-vehicle fetch starts. The fetch is asynchronous, so connectedVehicleList may still
     * hold the previous result until its response arrives.
     */
    private fun selectVehicleId() {
        spnrSelectVehicleId.setItems(selectVehicleList)
        spnrSelectVehicleId.lifecycleOwner = activity
        spnrSelectVehicleId.setOnSpinnerItemSelectedListener<String>
        { oldIndex, oldItem, newIndex, newItem ->
            selectedVehicleId = selectVehicleList[newIndex]
            etRegisterNumber2.visibility = View.GONE
            etRegisterNumber.visibility = View.GONE
            vehicleListRvLayout.visibility = View.GONE
            etEicherSearchRmv.setText("")
            vehicleListRv.visibility = View.GONE
            APIforConeectedVehicle()
            etRegisterNumberHint.visibility = View.VISIBLE

            // Both lists are cleared together, keeping them index-aligned.
            selectedconnectedVehicleList.clear()
            selectedconnectedVehicleListReg.clear()
            imgClick2.visibility = View.GONE
            imgClick.visibility = View.VISIBLE
            txtPleaseProvideReson.visibility = View.GONE
            spnrProvideReson.visibility = View.GONE
            tvNoMobileVerifyedOrNot.visibility = View.GONE
            img_error_rmv.visibility = View.GONE
            tvStatus_italic.visibility = View.GONE
            spnrProvideReson.setText("")
            // Lays out the form for the newly chosen type.
            setUpView()
        }
        spnrSelectVehicleId.setOnSpinnerOutsideTouchListener { view, motionEvent ->
            spnrSelectVehicleId.dismiss()
        }
    }

    /**
     * Enables btnSubmitRemove only when requests are allowed, a type is chosen and a reason is
     * chosen. With a type chosen but no reason the button keeps its current state; with no type
     * chosen it is disabled.
     */
    private fun checkvalidationForRemove() {
        if (cancreateRequest) {
            if (selectedVehicleId != "") {
                if (seletedRsn != "") {
                    btnSubmitRemove.isEnabled = true
                    btnSubmitRemove.setBackgroundResource(R.drawable.rect_red_bordered)
                }
            } else {
                btnSubmitRemove.isEnabled = false
            }
        } else {
            btnSubmit.isEnabled = false
        }
    }

    /**
     * Does nothing until a type is chosen. Registration mode hides the chassis input row and
     * chassis mode hides the lookup icon. Both modes show llRegister under a label with a red
     * asterisk rendered through Html.fromHtml. Every later section (contact, upload, reason,
     * submit and OTP) is then hidden, so the user starts again from the number field.
     */
    private fun setUpView() {
        if (selectedVehicleId.length > 0) {
            if (selectedVehicleId == "Registration Number") {
                llRegister.visibility = View.VISIBLE
                rlChassiNumber.visibility = View.GONE
                tvChassName.visibility = View.GONE
                llChasiNumber.visibility = View.GONE
                txtPleaseProvideReson.visibility = View.GONE
                spnrProvideReson.visibility = View.GONE
                btnSubmitRemoveText.visibility = View.GONE
                btnSubmitRemove.visibility = View.GONE
                val type_ofIdentify =
                    "Registration Number" + "<font color='#FC072B'>*</font>"
                tv_type_ofIdentify.text = Html.fromHtml(type_ofIdentify)

            } else {
                val type_ofIdentify = "Chassis Number" + "<font color='#FC072B'>*</font>"
                tv_type_ofIdentify.text = Html.fromHtml(type_ofIdentify)
                llRegister.visibility = View.VISIBLE
                imgClickChassinumber.visibility = View.GONE
                txtPleaseProvideReson.visibility = View.GONE
                spnrProvideReson.visibility = View.GONE
                btnSubmitRemoveText.visibility = View.GONE
                btnSubmitRemove.visibility = View.GONE
            }
            llContactDetail.visibility = View.GONE
            rl_upload_doc.visibility = View.GONE
            txtAttachment.visibility = View.GONE
            llUpload.visibility = View.GONE
            llUploadPre.visibility = View.GONE
            txtPleaseProvide.visibility = View.GONE
            spnrDocmentType.visibility = View.GONE
            txtPleaseProvideReson.visibility = View.GONE
            spnrProvideReson.visibility = View.GONE
            btnSubmitRemoveText.visibility = View.GONE
            btnSubmitRemove.visibility = View.GONE
            btnSendOtp_txt.visibility = View.GONE
            btnSendOtp.visibility = View.GONE

        }
    }

    /**
     * Looks up vehicles matching mText. The progress dialog is shown only if one is not already
     * showing, so overlapping calls do not stack dialogs. A "200" status hands the returned
     * helpers to setSearchData, and any other status shows the not-found layout worded for the
     * current mode. An HTTP error only dismisses the dialog, while a transport failure also shows
     * the exception message as a toast.
     */
    fun searchRegAndChassis(mText: String) {

        var mSearchRequest = AddVehicleSearchRequest(
            AddVehicleSearchRequest.Request(
                AddVehicleSearchRequest.Request.RequestData(
                    mText
                )
            )
        )

        // Sends the lazy authorization and the decrypted deviceId, unlike the other calls in this
        // fragment, which pass token and Build.ID.
        val call =
            apiService?.searchRegAndChassis(authorization, "SECRET_KEY_PLACEHOLDER", deviceId, mSearchRequest)
        if (!(ProgressDialogUtils.getInstance().mDialog?.isShowing ?: false)) {
            ProgressDialogUtils.getInstance().showProgress(requireContext(), false)
        }
        Log.d("RESULT", "Success Show")
        call?.enqueue(object : Callback<AddVehicleSearchResponse> {
            override fun onResponse(
                call: Call<AddVehicleSearchResponse>,
                response: Response<AddVehicleSearchResponse>
            ) {
                if (response.isSuccessful) {
                    if (response.body()!!.statusCode == "200") {
                        Log.d("RESULT", "Success Hide")
                        if (ProgressDialogUtils.getInstance().mDialog?.isShowing == true) {
                            ProgressDialogUtils.getInstance().mDialog?.dismiss()
                        }
                        val mSearchResponse = response.body()
                        setSearchData(mSearchResponse?.responseObject?.vehicleRegChassisHelper)
                    } else {
                        Log.d("RESULT", "Fail Hide")
                        if (ProgressDialogUtils.getInstance().mDialog?.isShowing == true) {
                            ProgressDialogUtils.getInstance().mDialog?.dismiss()
                        }

                        imgCross.setImageDrawable(requireActivity().resources.getDrawable(R.drawable.cross_red))
                        llChasiNumber.visibility = View.VISIBLE
                        txtPleaseProvide.visibility = View.GONE
                        spnrDocmentType.visibility = View.GONE
                        rl_upload_doc.visibility = View.GONE
                        txtAttachment.visibility = View.GONE
                        llUpload.visibility = View.GONE
                        llUploadPre.visibility = View.GONE
                        txtPleaseProvideReson.visibility = View.GONE
                        spnrProvideReson.visibility = View.GONE
                        btnSubmitRemoveText.visibility = View.GONE
                        btnSubmitRemove.visibility = View.GONE
                        btnSendOtp_txt.visibility = View.GONE
                        btnSendOtp.visibility = View.GONE
                        // The message steers the user towards the other identification type.
                        if (selectedVehicleId == "Registration Number") {
                            txtChassiText.visibility = View.VISIBLE
                            txtRegisText.visibility = View.GONE
                            txtChassNumber.text = "No record Found"
                            tvNoFound.setText("No Record Found,Please enter another registration number or add through chassis number")
                        } else {
                            txtChassiText.visibility = View.GONE
                            txtRegisText.visibility = View.VISIBLE
                            txtChassNumber.text = "No record Found"
                            tvNoFound.setText("No Record Found,Please enter another chassis number or add through registration number")
                        }
                    }
                } else {
                    Log.d("RESULT", "Error Hide")
                    if (ProgressDialogUtils.getInstance().mDialog?.isShowing == true) {
                        ProgressDialogUtils.getInstance().mDialog?.dismiss()
                    }
                }
            }

            override fun onFailure(call: Call<AddVehicleSearchResponse>, t: Throwable) {
                if (ProgressDialogUtils.getInstance().mDialog?.isShowing == true) {
                    ProgressDialogUtils.getInstance().mDialog?.dismiss()
                }
                showToast(t.localizedMessage)
            }
        })
    }

    /**
     * Rebuilds the two parallel result lists, then walks the list for the current mode looking for
     * an exact match with mTextRegister. Each index that does not match sets the not-found state,
     * and a match overwrites it and stops the loop. For example, with chassis results [A, B] and B
     * typed, index 0 shows not found, then index 1 shows B's registration number and breaks. An
     * empty result runs no iteration and leaves the screen unchanged apart from the text colour,
     * and a null result returns right after clearing.
     */
    private fun setSearchData(list: List<AddVehicleSearchResponse.ResponseObject.VehicleRegChassisHelper?>?) {
        chassisNumberList.clear()
        registrationNumberList.clear()
        if (list == null) {
            return
        }
        for (listObj in list) {
            // Null entries and null numbers become empty strings, so both lists keep the same
            // length.
            chassisNumberList.add(listObj?.chassisNo ?: "")
            registrationNumberList.add(listObj?.regNo ?: "")
        }

        if (selectedVehicleId == "Registration Number") {
            for (i in 0 until registrationNumberList.size) {
                if (registrationNumberList[i] == mTextRegister) {
                    // In registration mode, a match whose chassis number is empty is shown as not
                    // found.
                    if (chassisNumberList[i].length > 0) {
                        txtChassiText.visibility = View.VISIBLE
                        txtRegisText.visibility = View.GONE
                        llChasiNumber.visibility = View.VISIBLE
                        txtChassNumber.text = chassisNumberList[i]
                        imgCross.setImageDrawable(requireActivity().resources.getDrawable(R.drawable.ic_icon_awesome_check))
                        tvNoFound.setText("Record found")
                        btnSubmitRemove.isEnabled = true
                        // When the screen was opened for removal, the document upload and contact
                        // sections stay hidden.
                        if (!isFromRemoveVehicle) {
                            txtPleaseProvide.visibility = View.VISIBLE
                            spnrDocmentType.visibility = View.VISIBLE
                            rl_upload_doc.visibility = View.VISIBLE
                            txtAttachment.visibility = View.VISIBLE
                            llUploadPre.visibility = View.VISIBLE
                            llContactDetail.visibility = View.VISIBLE
                        }
                    } else {
                        txtChassNumber.text = "No record Found"
                        imgCross.setImageDrawable(requireActivity().resources.getDrawable(R.drawable.cross_red))
                        tvNoFound.setText("No Record Found,Please enter another registration number or add through chassis number")
                        llChasiNumber.visibility = View.VISIBLE
                        txtPleaseProvide.visibility = View.GONE
                        spnrDocmentType.visibility = View.GONE
                        rl_upload_doc.visibility = View.GONE
                        txtAttachment.visibility = View.GONE
                        llUpload.visibility = View.GONE
                        llUploadPre.visibility = View.GONE
                        txtPleaseProvideReson.visibility = View.GONE
                        spnrProvideReson.visibility = View.GONE
                        btnSubmitRemoveText.visibility = View.GONE
                        btnSubmitRemove.visibility = View.GONE
                        btnSendOtp_txt.visibility = View.GONE
                        btnSendOtp.visibility = View.GONE
                    }
                    break
                } else {
                    txtChassNumber.text = "No record Found"
                    imgCross.setImageDrawable(requireActivity().resources.getDrawable(R.drawable.cross_red))
                    tvNoFound.setText("No Record Found,Please enter another registration number or add through chassis number")
                    txtPleaseProvide.visibility = View.GONE
                    spnrDocmentType.visibility = View.GONE
                    rl_upload_doc.visibility = View.GONE
                    txtAttachment.visibility = View.GONE
                    llUpload.visibility = View.GONE
                    llUploadPre.visibility = View.GONE
                    txtPleaseProvideReson.visibility = View.GONE
                    spnrProvideReson.visibility = View.GONE
                    btnSubmitRemoveText.visibility = View.GONE
                    btnSubmitRemove.visibility = View.GONE
                    btnSendOtp_txt.visibility = View.GONE
                    btnSendOtp.visibility = View.GONE
                }
            }
            // The entry text colour is reset after every lookup in this mode, whether or not a
            // record was found.
            etRegisterNumber.setTextColor(Color.parseColor("#343945"))
        } else {
            for (i in 0 until chassisNumberList.size) {
                if (chassisNumberList[i] == mTextRegister) {
                    if (registrationNumberList[i].length > 0) {
                        txtChassiText.visibility = View.GONE
                        txtRegisText.visibility = View.VISIBLE
                        llChasiNumber.visibility = View.VISIBLE
                        txtChassNumber.text = registrationNumberList[i]
                        imgCross.setImageDrawable(requireActivity().resources.getDrawable(R.drawable.ic_icon_awesome_check))
                        tvNoFound.setText("Record found")
                        btnSubmitRemove.isEnabled = true
                        if (!isFromRemoveVehicle) {
                            txtPleaseProvide.visibility = View.VISIBLE
                            spnrDocmentType.visibility = View.VISIBLE
                            rl_upload_doc.visibility = View.VISIBLE
                            txtAttachment.visibility = View.VISIBLE
                            llUploadPre.visibility = View.VISIBLE
                            llContactDetail.visibility = View.VISIBLE
                        }
                    } else {
                        // Reached when the matched registration number is empty.
                        // chassisNumberList[i] equals mTextRegister here, so it is non-empty
                        // whenever the typed text is, and the screen shows "Record found" with an
                        // empty number. Only an empty typed text can reach the inner else.
                        if (chassisNumberList[i].length > 0) {
                            btnSubmitRemove.isEnabled = true
                            txtChassiText.visibility = View.GONE
                            txtRegisText.visibility = View.VISIBLE
                            llChasiNumber.visibility = View.VISIBLE
                            ll_chais_no.visibility = View.GONE
                            rl_cross.visibility = View.VISIBLE
                            txtChassNumber.text = registrationNumberList[i]
                            imgCross.setImageDrawable(requireActivity().resources.getDrawable(R.drawable.ic_icon_awesome_check))
                            tvNoFound.setText("Record found")
                            if (!isFromRemoveVehicle) {
                                txtPleaseProvide.visibility = View.VISIBLE
                                spnrDocmentType.visibility = View.VISIBLE
                                rl_upload_doc.visibility = View.VISIBLE
                                txtAttachment.visibility = View.VISIBLE
                                llUploadPre.visibility = View.VISIBLE
                                llContactDetail.visibility = View.VISIBLE
                            }
                        } else {
                            txtChassNumber.text = "No record Found"
                            imgCross.setImageDrawable(requireActivity().resources.getDrawable(R.drawable.cross_red))
                            tvNoFound.setText("No Record Found,Please enter another chassis number or add through registration number")
                            llChasiNumber.visibility = View.VISIBLE
                            txtPleaseProvide.visibility = View.GONE
                            spnrDocmentType.visibility = View.GONE
                            rl_upload_doc.visibility = View.GONE
                            txtAttachment.visibility = View.GONE
                            llUpload.visibility = View.GONE
                            llUploadPre.visibility = View.GONE
                            txtPleaseProvideReson.visibility = View.GONE
                            spnrProvideReson.visibility = View.GONE
                            btnSubmitRemoveText.visibility = View.GONE
                            btnSubmitRemove.visibility = View.GONE
                            btnSendOtp_txt.visibility = View.GONE
                            btnSendOtp.visibility = View.GONE
                        }
                    }
                    break
                } else {
                    txtChassNumber.text = "No record Found"
                    imgCross.setImageDrawable(requireActivity().resources.getDrawable(R.drawable.cross_red))
                    tvNoFound.setText("No Record Found,Please enter another registration number or add through chassis number")
                    txtPleaseProvide.visibility = View.GONE
                    spnrDocmentType.visibility = View.GONE
                    rl_upload_doc.visibility = View.GONE
                    txtAttachment.visibility = View.GONE
                    llUpload.visibility = View.GONE
                    llUploadPre.visibility = View.GONE
                    txtPleaseProvideReson.visibility = View.GONE
                    spnrProvideReson.visibility = View.GONE
                    btnSubmitRemoveText.visibility = View.GONE
                    btnSubmitRemove.visibility = View.GONE
                    btnSendOtp_txt.visibility = View.GONE
                    btnSendOtp.visibility = View.GONE
                }
            }
            etChassisNumber.setTextColor(Color.parseColor("#343945"))
        }

    }

    /**
     * Enables btnSubmit only when requests are allowed and the document type, document number,
     * first name, last name and contact number are all non-empty. The checks run in that order,
     * and the first empty one disables the button with the light background. For example, a form
     * complete except for the last name stops at that check and stays disabled.
     */
    private fun btnStatusCheck() {
        if (cancreateRequest) {
            if (selectedDocmentType.length == 0) {
                btnSubmit.isEnabled = false
                btnSubmit.setBackgroundResource(R.drawable.bg_light_btn_background)
            } else if (documentNo.length == 0) {
                btnSubmit.isEnabled = false
                btnSubmit.setBackgroundResource(R.drawable.bg_light_btn_background)
            } else if (etFtName.text.toString() == "") {
                btnSubmit.isEnabled = false
                btnSubmit.setBackgroundResource(R.drawable.bg_light_btn_background)
            } else if (etLtName.text.toString() == "") {
                btnSubmit.isEnabled = false
                btnSubmit.setBackgroundResource(R.drawable.bg_light_btn_background)
            } else if (etContatNumber.text.toString() == "") {
                btnSubmit.isEnabled = false
                btnSubmit.setBackgroundResource(R.drawable.bg_light_btn_background)
            } else {
                btnSubmit.isEnabled = true
                btnSubmit.setBackgroundResource(R.drawable.bg_btn_background)
            }
        } else {
            btnSubmit.isEnabled = false
            btnSubmit.setBackgroundResource(R.drawable.bg_light_btn_background)
        }
    }

    /**
     * Loads entry pos of removeVehicleListModel back into the form and relabels the submit action
     * "Save". A type of "Registration" shows the registration row and sets the spinner text to
     * Registration Number; any other type shows the chassis input with the spinner set to Chassis
     * Number. selectedVehicleId is not assigned here.
     */
    override fun onClickEditButton(pos: Int) {
        editablePosition = pos
        btnSubmitRemovetv.text = "Save"
        if (removeVehicleListModel[pos].type == "Registration") {
            llRegister.visibility = View.VISIBLE
            txtRegisText.visibility = View.GONE
            tvChassName.visibility = View.GONE
            etRegisterNumber.text = removeVehicleListModel[pos].regNumber
            txtChassNumber.text = removeVehicleListModel[pos].chassisNumber
            spnrSelectVehicleId.text = "Registration Number"
        } else {
            txtChassiText.visibility = View.GONE
            txtRegisText.visibility = View.VISIBLE
            tvChassName.visibility = View.VISIBLE
            rlChassiNumber.visibility = View.VISIBLE
            etChassisNumber.setText(removeVehicleListModel[pos].regNumber)
            txtChassNumber.text = removeVehicleListModel[pos].chassisNumber
            spnrSelectVehicleId.text = "Chassis Number"
        }
        llChasiNumber.visibility = View.VISIBLE
        spnrProvideReson.text = removeVehicleListModel[pos].reseon
        btnSubmitRemove.visibility = View.VISIBLE
        btnSubmitRemoveText.visibility = View.VISIBLE
        btnSubmitRemove.isEnabled = true
    }

    /**
     * Requests an OTP for mobile. On a "200" status the method returns before the error toast,
     * opening the dialog only on a first send. A "403" status, any other status and an HTTP error
     * all fall through to the "Unable to send OTP" toast, while a transport failure hides the
     * progress and toasts the exception message instead.
     */
    private fun APIForOTPTOMobileNumber(mobile: String, isFromResend: Boolean) {
        ProgressDialogUtils.getInstance().showProgress(requireContext(), false)
        // This local shadows the decrypted deviceId property, so the request sends Build.ID.
        var deviceId = Build.ID
        // Device Id
        val requestData = PojoSendOtpForRemoveVehicleRequest.Request.RequestData(mobile)
        val request = PojoSendOtpForRemoveVehicleRequest.Request(requestData)
        val reqst = PojoSendOtpForRemoveVehicleRequest(request)
        // The !! throws when ApiClient.apiClientSecure is null, whereas calls made through the
        // apiService property are skipped in that case.
        val remoteApi = ApiClient.apiClientSecure!!.create(
            ApiInterface::class.java
        )
        val updatePassword =
            remoteApi.generateotpforRemoveVehicle(token, secretkey, deviceId, reqst)!!
        updatePassword.enqueue(object : Callback<RemoveVehicleOtpRes> {
            override fun onFailure(call: retrofit2.Call<RemoveVehicleOtpRes>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(activity, t.message, Toast.LENGTH_SHORT).show()
            }

            override fun onResponse(
                call: retrofit2.Call<RemoveVehicleOtpRes>,
                response: Response<RemoveVehicleOtpRes>
            ) {
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // Only the string statusCode "200" counts as success. Any other code hides the
                    // progress dialog and shows a message.
                    if (response.body() != null && response.body()!!.statusCode=="200") {
                        val mChassisValis = ArrayList<String>()
                        mChassisValis.clear()
                        for(i in 0 until removeVehicleListModel.size){
                            mChassisValis.add(removeVehicleListModel[i].chassisNumber)
                        }
                        // A resend calls this method with true while the dialog is already open,
                        // so only a first send creates the dialog.
                        if (!isFromResend) {
                            sendotpDialog(mobile)
                        }
                        return
                    } else if (response.body()?.statusCode == "403") {
                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                }
                showToast("Unable to send OTP. Please try again.")
            }
        })
    }

    /**
     * Checks the four-digit code. "200" copies the selected chassis numbers into a removal
     * request, stops any running timer and calls APIforRemoveVehicle with the same dialog. "409"
     * is handled as a rejected code: the boxes are cleared and refocused and the validate button
     * is re-enabled. Then a message containing "0" locks the dialog, and any other message starts
     * the wrong-OTP countdown. Any other status only hides the progress dialog.
     */
    private fun APIForValidateOTP(otp: String, mobile: String, dialog: Dialog) {
        ProgressDialogUtils.getInstance().showProgress(requireContext(), false)
        // As in the other calls, this local shadows the property, so Build.ID is sent.
        var deviceId = Build.ID
        // Device Id

        val requestData = PojoValidateOTPRemoveVehicleRequest.Request.RequestData(
            mobile, otp
        )
        val request = PojoValidateOTPRemoveVehicleRequest.Request(requestData)
        val reqst = PojoValidateOTPRemoveVehicleRequest(request)
        val remoteApi = ApiClient.apiClientSecure!!.create(
            ApiInterface::class.java
        )
        val updatePassword =
            remoteApi.validateOTPRemoveVehicle(token, secretkey, deviceId, reqst)!!
        updatePassword.enqueue(object : Callback<RemoveVehicleOtpRes> {
            override fun onFailure(call: retrofit2.Call<RemoveVehicleOtpRes>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(activity, t.message, Toast.LENGTH_SHORT).show()
            }

            override fun onResponse(
                call: retrofit2.Call<RemoveVehicleOtpRes>,
                response: Response<RemoveVehicleOtpRes>
            ) {
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.body() != null && response.body()!!.statusCode == "200") {
                        val mChassisValis = ArrayList<String>()
                        mChassisValis.clear()
                        for (i in 0 until selectedconnectedVehicleList.size) {
                            mChassisValis.add(selectedconnectedVehicleList[i])
                        }
                        // The removal request carries chassis numbers only; registration values
                        // are not sent.
                        val reqst = RemoveMultipleVehicleRequest(Request(RequestData(mChassisValis)))

                        if (countDownTimer != null) {
                            countDownTimer?.cancel()
                        }
                        APIforRemoveVehicle(reqst, dialog)

                    } else if (response.body()?.statusCode == "409") {
                        dialog.findViewById<AppCompatEditText>(R.id.ed_otp1).text = null
                        dialog.findViewById<AppCompatEditText>(R.id.ed_otp2).text = null
                        dialog.findViewById<AppCompatEditText>(R.id.ed_otp3).text = null
                        dialog.findViewById<AppCompatEditText>(R.id.ed_otp4).text = null
                        dialog.findViewById<AppCompatEditText>(R.id.ed_otp1).requestFocus()

                        dialog.findViewById<AppCompatButton>(R.id.tvValidate).isEnabled = true
                        dialog.findViewById<AppCompatButton>(R.id.tvValidate).setBackgroundResource(R.drawable.rectdashboardblr)
                        // Lockout: the digit area is hidden, isAllAtemptFails is set so the next
                        // tap resets the main form, resend is disabled, the main screen shows its
                        // error row and the button becomes OK.
                        if (response.body()!!.message.contains("0")) {
                            dialog.findViewById<RelativeLayout>(R.id.otpViewAll).visibility = View.GONE
                            if (countDownTimer != null) {
                                countDownTimer?.cancel()
                            }
                            isAllAtemptFails = true
                            tvNoMobileVerifyedOrNot.visibility = View.VISIBLE
                            img_error_rmv.visibility = View.VISIBLE
                            dialog.findViewById<AppCompatButton>(R.id.tvValidate).setText("OK")
                            dialog.findViewById<ImageView>(R.id.img_error_wrongotp).visibility =
                                View.VISIBLE
                            dialog.findViewById<AppCompatTextView>(R.id.text_resend_otpTextRemove).isEnabled =
                                false
                            dialog.findViewById<AppCompatButton>(R.id.tvValidate).setBackgroundResource(
                                R.drawable.rectdashboard)


                            var spannableString =
                                SpannableString("Invalid OTP! 3 attempts failed!")
                            // Indices 13 to 31 cover "3 attempts failed!", the text after "Invalid
                            // OTP! ", up to the end of the 31-character string.
                            spannableString.setSpan(
                                ForegroundColorSpan(resources.getColor(R.color.redd)),
                                13,
                                31,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            dialog.findViewById<AppCompatTextView>(R.id.text_resend_otpTextRemove)
                                .text = spannableString
                        } else {
                            if (countDownTimer != null) {
                                countDownTimer?.cancel()
                            }
                            dialog.findViewById<ImageView>(R.id.img_error_wrongotp).visibility =
                                View.VISIBLE
                            // The timer receives the dialog, the response and the fragment; what
                            // it shows while counting is defined in that class.
                            countDownTimer = RemoveVehicleUpdatedFragmentValidateOtpTimer(
                                dialog , response, this@RemoveVehicleUpdatedFragment).start()
                        }
                    }

                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                }

            }
        })
    }

    /**
     * Builds and shows the full-screen OTP dialog for mobile. Its validate button has four
     * outcomes, checked in order: after a lockout it resets the main form; with any digit box
     * empty it shows a snackbar; after a completed removal it closes the dialog and resets the
     * form; otherwise it sends the joined digits to APIForValidateOTP. The resend text reacts only
     * while it still shows the resend prompt.
     */
    internal fun sendotpDialog(mobile: String) {

        var dailog = Dialog(activity!!)
        dailog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back presses and outside touches cannot close it; only a tap on the container or the
        // validate flow dismisses it.
        dailog.setCancelable(false)
        dailog.setCanceledOnTouchOutside(false)
        dailog.setContentView(R.layout.dialog_enter_otp)
        dailog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dailog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        val spannableString =
            SpannableString("Enter the OTP sent to your registered mobile no. $mobile")
        // The span runs from index 49, where the mobile number starts, to the end of the text, so
        // it colours the whole number whatever its length.
        spannableString.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.blue_alert)),
            49, spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        dailog.findViewById<AppCompatTextView>(R.id.tvotp_sentToMob).text = spannableString
        dailog.findViewById<AppCompatTextView>(R.id.text_resend_otpTextRemove).isEnabled = true
        // Tapping the dimmed container closes the dialog.
        dailog.findViewById<RelativeLayout>(R.id.mailContainerFroOTP).setOnClickListener {
            dailog.dismiss()
        }
        // The empty listener makes the inner card clickable, so taps on it are consumed there
        // instead of reaching the container and dismissing the dialog.
        dailog.findViewById<LinearLayout>(R.id.otpouterLayout).setOnClickListener {
        }
        val resendPrompt = SpannableString("Didn’t receive the code? Resend")
        // Indices 25 to 31 colour "Resend", the last six characters of the 31-character prompt.
        resendPrompt.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.redd)),
            25,
            31,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        dailog.findViewById<AppCompatTextView>(R.id.text_resend_otpTextRemove).text = resendPrompt
        dailog.findViewById<AppCompatTextView>(R.id.text_resend_otpTextRemove).isEnabled = true
        // Each box gets one watcher here and a second from otpText below; both run on every
        // change, and their behaviour is defined in those classes.
        dailog.findViewById<AppCompatEditText>(R.id.ed_otp1).addTextChangedListener(
            RemoveVehicleUpdatedFragmentSendOtpWatcher3(dailog))
        dailog.findViewById<AppCompatEditText>(R.id.ed_otp2).addTextChangedListener(
            RemoveVehicleUpdatedFragmentSendOtpWatcher4(dailog))
        dailog.findViewById<AppCompatEditText>(R.id.ed_otp3).addTextChangedListener(
            RemoveVehicleUpdatedFragmentSendOtpWatcher5(dailog))
        dailog.findViewById<AppCompatEditText>(R.id.ed_otp4).addTextChangedListener(
            RemoveVehicleUpdatedFragmentSendOtpWatcher6(dailog))

        dailog.findViewById<AppCompatButton>(R.id.tvValidate)
            .setOnClickListener { view: View ->
                if(isAllAtemptFails){
                    // Lockout path: the main screen shows the contact-your-dealership message, the
                    // type spinner is emptied and every input section is hidden, so a new attempt
                    // starts from choosing the type.
                    tvNoMobileVerifyedOrNot.text = "Invalid OTP! 3 attempts failed. Please contact your dealership."
                    error_layout_rmv.setBackgroundResource(R.drawable.rectfaded)
                    tvNoMobileVerifyedOrNot.setTextColor(Color.parseColor("#E3302B"))
                    spnrSelectVehicleId.text  = ""
                    tvChassName.visibility = View.GONE
                    rlChassiNumber.visibility = View.GONE
                    llRegister.visibility = View.GONE

                    llChasiNumber.visibility = View.GONE
                    vehicleListRvLayout.visibility = View.GONE
                    etEicherSearchRmv.setText("")
                    vehicleListRv.visibility = View.GONE

                    txtPleaseProvideReson.visibility = View.GONE
                    spnrProvideReson.visibility = View.GONE

                    btnSubmitRemove.visibility = View.GONE
                    btnSubmitRemoveText.visibility = View.GONE
                    btnSendOtp_txt.visibility = View.GONE
                    btnSendOtp.visibility = View.GONE
                    tvStatus_italic.visibility = View.GONE
                    dailog.dismiss()
                }else {
                    // All four boxes must be filled before any other branch runs, including the
                    // close after a removal.
                    if (dailog.findViewById<AppCompatEditText>(R.id.ed_otp1).getString().isEmpty() ||
                        dailog.findViewById<AppCompatEditText>(R.id.ed_otp2).getString().isEmpty() ||
                        dailog.findViewById<AppCompatEditText>(R.id.ed_otp3).getString().isEmpty() ||
                        dailog.findViewById<AppCompatEditText>(R.id.ed_otp4).getString().isEmpty()
                    ) {
                        Snackbar.make(view, resources.getString(R.string.error_otp), Snackbar.LENGTH_LONG)
                            .show()
                    } else{
                        // After a successful removal the button reads OK; this branch clears the
                        // edit list and hides the form so a new removal can start.
                        if (isVehicleRemoved){
                            dailog.dismiss()
                            removeVehicleListModel.clear()
                            if (selectedVehicleId == "Registration Number") {
                            }
                            llRegister.visibility = View.GONE
                            img_error_rmv.visibility = View.GONE
                            tvNoMobileVerifyedOrNot.visibility = View.GONE
                            etRegisterNumber.text  = ""
                            rlChassiNumber.visibility = View.GONE
                            tvChassName.visibility = View.GONE
                            llChasiNumber.visibility = View.GONE
                            txtPleaseProvideReson.visibility = View.GONE
                            rl_cross.visibility = View.GONE
                            spnrProvideReson.visibility = View.GONE
                            txtPleaseProvide.visibility = View.GONE
                            btnSubmitRemoveText.visibility = View.GONE
                            btnSubmitRemove.visibility = View.GONE
                            btnSendOtp_txt.visibility = View.GONE
                            btnSendOtp.visibility = View.GONE
                            tvStatus_italic.visibility = View.GONE
                            vehicleListRvLayout.visibility = View.GONE
                            vehicleListRv.visibility = View.GONE
                            // Cleared last, so the next dialog goes through the OTP path again.
                            isVehicleRemoved = false

                        }else {
                            // Digits are joined in box order; for example, boxes 1, 2, 3 and 4
                            // give "1234".
                            val otp1 = dailog.findViewById<AppCompatEditText>(R.id.ed_otp1).getString()
                            val otp2 = dailog.findViewById<AppCompatEditText>(R.id.ed_otp2).getString()
                            val otp3 = dailog.findViewById<AppCompatEditText>(R.id.ed_otp3).getString()
                            val otp4 = dailog.findViewById<AppCompatEditText>(R.id.ed_otp4).getString()
                            APIForValidateOTP(
                                otp1 + otp2 + otp3 + otp4 , mobile , dailog
                            )
                        }
                    }
                }
            }

        dailog.findViewById<AppCompatTextView>(R.id.text_resend_otpTextRemove).setOnClickListener {

            // While the text shows anything else, such as the lockout or success message, taps do
            // nothing.
            if (dailog.findViewById<AppCompatTextView>(R.id.text_resend_otpTextRemove).text.toString() .contains("Didn’t receive the code?")) {
                dailog.findViewById<AppCompatEditText>(R.id.ed_otp1).text = null
                dailog.findViewById<AppCompatEditText>(R.id.ed_otp2).text = null
                dailog.findViewById<AppCompatEditText>(R.id.ed_otp3).text = null
                dailog.findViewById<AppCompatEditText>(R.id.ed_otp4).text = null
                dailog.findViewById<AppCompatEditText>(R.id.ed_otp1).requestFocus()
                // The number is read again from preferences instead of using mobile, and
                // isFromResend true keeps a second dialog from opening.
                val storedMobile = mPref?.getString("custmobile", "")
                if (storedMobile != null) {
                    APIForOTPTOMobileNumber(OurServicesActivity.CryptoAES.decrypt(storedMobile), true)
                }
                if (countDownTimer != null) {
                    countDownTimer?.cancel()
                }
                // The previous timer is cancelled first, so only the new resend countdown runs.
                countDownTimer = RemoveVehicleUpdatedFragmentResendTimer(dailog , this@RemoveVehicleUpdatedFragment).start()
            }

        }


        // Adds the second set of watchers before the dialog is shown.
        otpText(dailog)


        dailog.show()
    }

    /**
     * Attaches a second watcher to each of the four boxes; the first three watchers also receive
     * the fragment and the fourth receives only the dialog.
     */
    fun otpText(dailog: Dialog) {


        dailog.findViewById<AppCompatEditText>(R.id.ed_otp1).addTextChangedListener(
            RemoveVehicleUpdatedFragmentOtpText1(dailog, this))
        dailog.findViewById<AppCompatEditText>(R.id.ed_otp2).addTextChangedListener(
            RemoveVehicleUpdatedFragmentOtpText2(dailog, this))
        dailog.findViewById<AppCompatEditText>(R.id.ed_otp3).addTextChangedListener(
            RemoveVehicleUpdatedFragmentOtpText3(dailog, this))
        dailog.findViewById<AppCompatEditText>(R.id.ed_otp4).addTextChangedListener(RemoveVehicleUpdatedFragmentOtpText4(dailog))
    }

    /**
     * Removes the vehicles in reqst. On "200" it sets isVehicleRemoved, files the workflow ticket
     * through validation and turns the dialog into a success message with an OK button. It then
     * clears the chassis selection and the summary. Any other status and any HTTP error only hide
     * the progress dialog.
     */
    private fun APIforRemoveVehicle(
        reqst: RemoveMultipleVehicleRequest, dialog: Dialog
    ) {
        // The local shadows the decrypted property, so Build.ID is sent.
        var deviceId = Build.ID
        // Device Id

        val remoteApi = ApiClient.apiClientSecure!!.create(
            ApiInterface::class.java
        )
        val updatePassword =
            remoteApi.removeMultipleVehicle(token, secretkey, deviceId, reqst)!!
        updatePassword.enqueue(object : Callback<RemoveMultipleVehicleRes> {
            override fun onFailure(call: retrofit2.Call<RemoveMultipleVehicleRes>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(activity, t.message, Toast.LENGTH_SHORT).show()
            }

            override fun onResponse(
                call: retrofit2.Call<RemoveMultipleVehicleRes>,
                response: Response<RemoveMultipleVehicleRes>
            ) {
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.body() != null  && response.body()!!.statusCode == "200") {
                        isVehicleRemoved = true
                        // validation must run before selectedconnectedVehicleList is cleared
                        // below, because it builds one ticket entry per selected vehicle.
                        validation()

                        // The digit boxes are hidden but not cleared here, so their text is still
                        // present when OK is tapped and the empty-box check passes.
                        dialog.findViewById<AppCompatEditText>(R.id.ed_otp1).visibility =
                            View.GONE
                        dialog.findViewById<AppCompatEditText>(R.id.ed_otp2).visibility =
                            View.GONE
                        dialog.findViewById<AppCompatEditText>(R.id.ed_otp3).visibility =
                            View.GONE
                        dialog.findViewById<AppCompatEditText>(R.id.ed_otp4).visibility =
                            View.GONE
                        dialog.findViewById<AppCompatTextView>(R.id.tvotp_sentToMob).visibility =
                            View.GONE

                        dialog.findViewById<RelativeLayout>(R.id.llRightButton).visibility = View.VISIBLE

                        dialog.findViewById<AppCompatTextView>(R.id.text_resend_otpTextRemove).text =
                            "Your vehicles has been removed successfully"
                        dialog.findViewById<AppCompatTextView>(R.id.text_resend_otpTextRemove).gravity =
                            Gravity.CENTER_HORIZONTAL or Gravity.CENTER


                        dialog.findViewById<AppCompatButton>(R.id.tvValidate).text = "OK"
                        dialog.findViewById<AppCompatTextView>(R.id.tvotp_headerRemove).text =
                            "Success"
                        selectedconnectedVehicleList.clear()
                        if (selectedVehicleId == "Registration Number") {
                        }
                        etRegisterNumber.visibility = View.GONE
                        etRegisterNumber2.visibility = View.GONE
                        spnrSelectVehicleId.text = ""
                        // activity is null once the fragment has been detached, which can happen
                        // before this callback arrives.
                        if (activity != null) {
                            activity!!.hideKeyboard()
                        }
                    } else if (response.body()!!.statusCode == "403") {
                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                }

            }
        })
    }

    /**
     * Fetches the customer's connected vehicles with an empty request body. On "200" the current
     * list is emptied and, when the response holds a non-empty list, replaced by that list; an
     * empty response leaves connectedVehicleList empty. No adapter is refreshed here, because
     * hideShowMethod builds a new one from this list the next time the picker opens.
     */
    private fun APIforConeectedVehicle() {


        ProgressDialogUtils.getInstance().showProgress(requireContext(), false)
        var deviceId = Build.ID
        // Device Id

        val reqst1 = PojoGetServiceRequest.Request.RequestData()
        val data = PojoGetServiceRequest.Request(reqst1)
        val reqst = PojoGetServiceRequest(data)
        val remoteApi = ApiClient.apiClientSecure!!.create(
            ApiInterface::class.java
        )
        val updatePassword =
            remoteApi.foundconnectedVehicle(token, secretkey, deviceId, reqst)!!
        updatePassword.enqueue(object : Callback<ConnectedVehicleRes> {
            override fun onFailure(call: retrofit2.Call<ConnectedVehicleRes>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(activity, t.message, Toast.LENGTH_SHORT).show()
            }

            override fun onResponse(
                call: retrofit2.Call<ConnectedVehicleRes>,
                response: Response<ConnectedVehicleRes>
            ) {
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.body() != null && response.body()!!.statusCode == "200") {
                        connectedVehicleList.clear()
                        if (response.body()!!.responseObject != null) {
                            if (!response.body()!!.responseObject!!.vehicleRegChassisHelper.isNullOrEmpty()) {
                                connectedVehicleList = response.body()!!.responseObject!!.vehicleRegChassisHelper
                            }
                        }
                    } else if (response.body()!!.statusCode == "403") {
                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                }

            }
        })
    }

    /**
     * Applies a check change at position posi. posi indexes filetrconnectedVehicleLista while a
     * non-empty filter is active and connectedVehicleList otherwise, so both lists must match what
     * the adapter shows. A check adds the chassis number and its registration value, or the
     * chassis number when there is none, unless the chassis number is already selected. An uncheck
     * removes both values. The summary, reason and OTP controls are then updated, and the adapter
     * refresh is posted.
     */
    override fun onClickItem(posi: Int, isCheck: Boolean) {
        // An event arriving while the connected list is empty is ignored.
        if (connectedVehicleList.size > 0) {
            if (isCheck) {
                if (isFilteListEnable && filetrconnectedVehicleLista.size > 0) {
                    Log.e("onClickItemposi", posi.toString())
                    // The size test only skips the contains call on an empty list; in both
                    // branches a chassis number already selected is never added twice.
                    if (selectedconnectedVehicleList.size > 0) {
                        if (!selectedconnectedVehicleList.contains(filetrconnectedVehicleLista[posi].chassisNo)) {
                            selectedconnectedVehicleList.add(filetrconnectedVehicleLista[posi].chassisNo!!)
                            if (filetrconnectedVehicleLista[posi].regNo.isNullOrEmpty()) {
                                selectedconnectedVehicleListReg.add(filetrconnectedVehicleLista[posi].chassisNo!!)
                            } else {
                                selectedconnectedVehicleListReg.add(filetrconnectedVehicleLista[posi].regNo!!)
                            }
                        }
                    } else {
                        selectedconnectedVehicleList.add(filetrconnectedVehicleLista[posi].chassisNo!!)
                        if (filetrconnectedVehicleLista[posi].regNo.isNullOrEmpty()) {
                            selectedconnectedVehicleListReg.add(filetrconnectedVehicleLista[posi].chassisNo!!)
                        } else {
                            selectedconnectedVehicleListReg.add(filetrconnectedVehicleLista[posi].regNo!!)
                        }
                    }

                } else {
                    Log.e("onClickItemposi", posi.toString())
                    if (selectedconnectedVehicleList.size > 0) {
                        if (!selectedconnectedVehicleList.contains(connectedVehicleList[posi].chassisNo)) {
                            selectedconnectedVehicleList.add(connectedVehicleList[posi].chassisNo!!)
                            if (connectedVehicleList[posi].regNo.isNullOrEmpty()) {
                                selectedconnectedVehicleListReg.add(connectedVehicleList[posi].chassisNo!!)
                            } else {
                                selectedconnectedVehicleListReg.add(connectedVehicleList[posi].regNo!!)
                            }

                        }
                    } else {
                        selectedconnectedVehicleList.add(connectedVehicleList[posi].chassisNo!!)
                        if (connectedVehicleList[posi].regNo.isNullOrEmpty()) {
                            selectedconnectedVehicleListReg.add(connectedVehicleList[posi].chassisNo!!)
                        } else {
                            selectedconnectedVehicleListReg.add(connectedVehicleList[posi].regNo!!)
                        }

                    }
                }
            } else {
                if (isFilteListEnable && filetrconnectedVehicleLista.size > 0) {
                    val mChasNo = filetrconnectedVehicleLista[posi].chassisNo
                    // When the registration number is null or empty, the chassis number is used,
                    // mirroring how the value was added when the vehicle was checked.
                    var mRegNo = ""
                    if (!filetrconnectedVehicleLista[posi].regNo.isNullOrEmpty()) {
                        mRegNo = filetrconnectedVehicleLista[posi].regNo!!
                    } else if (filetrconnectedVehicleLista[posi].chassisNo != null) {
                        mRegNo = filetrconnectedVehicleLista[posi].chassisNo!!
                    }

                    if (selectedconnectedVehicleList.size > 0 && selectedconnectedVehicleList.contains(
                            mChasNo
                        )
                    ) {
                        selectedconnectedVehicleList.remove(mChasNo)
                    }
                    if (selectedconnectedVehicleListReg.size > 0 && selectedconnectedVehicleListReg.contains(
                            mRegNo
                        )
                    ) {
                        selectedconnectedVehicleListReg.remove(mRegNo)
                    }
                } else {

                    val mChasNo = connectedVehicleList[posi].chassisNo
                    var mRegNo = ""
                    if (!connectedVehicleList[posi].regNo.isNullOrEmpty()) {
                        mRegNo = connectedVehicleList[posi].regNo!!
                    } else if (connectedVehicleList[posi].chassisNo != null) {
                        mRegNo = connectedVehicleList[posi].chassisNo!!
                    }
                    if (selectedconnectedVehicleList.size > 0 && selectedconnectedVehicleList.contains(
                            mChasNo
                        )
                    ) {
                        selectedconnectedVehicleList.remove(mChasNo)
                    }
                    if (selectedconnectedVehicleListReg.size > 0 && selectedconnectedVehicleListReg.contains(
                            mRegNo
                        )
                    ) {
                        selectedconnectedVehicleListReg.remove(mRegNo)
                    }
                }
            }

            // For example, two selections show the first number plus "+1 More Vehicles". The
            // second line becomes visible only if the first line is already visible.
            if (selectedconnectedVehicleList.size > 1) {
                if (etRegisterNumber.isVisible) {
                    etRegisterNumber2.visibility = View.VISIBLE
                }
                if (selectedVehicleId == "Registration Number") {
                    etRegisterNumber.text = selectedconnectedVehicleListReg[0]
                } else {
                    etRegisterNumber.text = selectedconnectedVehicleList[0]
                }
                etRegisterNumber2.text =
                    "+" + (selectedconnectedVehicleList.size - 1) + " More Vehicles"
            } else if (selectedconnectedVehicleList.size == 1) {
                etRegisterNumber.visibility = View.VISIBLE
                if (selectedVehicleId == "Registration Number") {
                    etRegisterNumber.text = selectedconnectedVehicleListReg[0]
                } else {
                    etRegisterNumber.text = selectedconnectedVehicleList[0]
                }
                etRegisterNumber2.visibility = View.GONE
            } else {
                etRegisterNumber.visibility = View.GONE
                etRegisterNumber2.visibility = View.GONE
            }

            // With nothing selected, the screen falls back to the hint and hides the reason and
            // OTP controls.
            if (selectedconnectedVehicleList.size > 0) {
                txtPleaseProvideReson.visibility = View.VISIBLE
                spnrProvideReson.visibility = View.VISIBLE
            } else {
                txtPleaseProvideReson.visibility = View.GONE
                spnrProvideReson.visibility = View.GONE
                etRegisterNumberHint.visibility = View.VISIBLE
                etRegisterNumber.visibility = View.GONE
                etRegisterNumber2.visibility = View.GONE
                btnSendOtp_txt.visibility = View.GONE
                btnSendOtp.visibility = View.GONE
                tvStatus_italic.visibility = View.GONE
            }

            // Posting runs the refresh after the current click has finished being handled.
            vehicleListRv.post(Runnable {
                vehicleListAdapter?.notifyDataSetChanged()
            })
        }
    }


    /**
     * Builds and sends the removal workflow ticket. The customer's name, email and mobile are
     * decrypted from preferences. One ChassisFlowDetail is made for each selected vehicle from
     * element i of both selection lists, together with the chosen type, document type and reason.
     * The entries are serialised with Gson into a chassisDetails value, and fixed values fill
     * language, contact method and preferred time.
     */
    private fun validation() {
        // The !! operators rely on mPref, which onViewCreated sets before any removal can happen.
        var strFirstName = OurServicesActivity.CryptoAES.decrypt(mPref?.getString("firstname", "")!!)
        var strLastName = OurServicesActivity.CryptoAES.decrypt(mPref?.getString("lastname", "")!!)
        var strEmail = OurServicesActivity.CryptoAES.decrypt(mPref?.getString("useremail", "")!!)
        var strMobileNo = OurServicesActivity.CryptoAES.decrypt(mPref?.getString("custmobile", "")!!)
        workFlowDetail.clear()
        val chassisList = ArrayList<ChassisFlowDetail>()
        val fileName =  ArrayList<String>()
        val fileData = ArrayList<String>()

        // Indexes both selection lists with the same i, which relies on the two lists having the
        // same length.
        for (i in selectedconnectedVehicleList.indices) {
            if (selectedVehicleId == "Registration Number") {
                chassisList.add(
                    ChassisFlowDetail(
                        selectedVehicleId,
                        selectedconnectedVehicleList[i],
                        selectedconnectedVehicleListReg[i],
                        selectedDocmentType,
                        seletedRsn,
                        "",
                        "false",
                        seletedRsn,
                        fileName,
                        fileData
                    )
                )
            } else {
                chassisList.add(
                    ChassisFlowDetail(
                        selectedVehicleId,
                        selectedconnectedVehicleList[i],
                        selectedconnectedVehicleListReg[i],
                        selectedDocmentType,
                        seletedRsn,
                        "",
                        "false",
                        seletedRsn,
                        fileName,
                        fileData
                    )
                )
            }
        }
        val chassisDetails = Gson().toJson(chassisList)

        workFlowDetail.add(WorkFlowDetail("firstName", strFirstName, false))
        workFlowDetail.add(WorkFlowDetail("lastName", strLastName, false))
        workFlowDetail.add(WorkFlowDetail("contact", strMobileNo, false))
        workFlowDetail.add(WorkFlowDetail("email", strEmail, false))
        workFlowDetail.add(WorkFlowDetail("language", "English", false))
        workFlowDetail.add(WorkFlowDetail("methodOfContact", "Phone", false))
        workFlowDetail.add(WorkFlowDetail("preferTimeOfContact", "Any Time", false))
        // The number of entries as text, for example "3" when three vehicles were selected.
        workFlowDetail.add(WorkFlowDetail("noOfChassis", chassisList.size.toString(), false))

        workFlowDetail.add(WorkFlowDetail("chassisDetails", chassisDetails, false))

        sendAddVehicleRequest()

    }

    /**
     * Posts workFlowDetail as a "Remove Vehicle" ticket under "Vehicle Mapping" with request type
     * SELF_SERVICEBILITY, so it must run after validation has filled workFlowDetail. The call goes
     * through apiService and is not made when the secure client is null. Only a transport failure
     * produces feedback, as a toast.
     */
    private fun sendAddVehicleRequest() {
        var workFlowHeader = WorkFlowHeader(
            false, "Vehicle Mapping", "Vehicle Mapping",
            "Remove Vehicle" , null, null, workFlowDetail
        )

        val requestData = WorkFlowRequestData(
            "SELF_SERVICEBILITY",
            workFlowHeader
        )

        val request = WorkFlowRequest(requestData)
        val reqData = EicherDemoRequestForClose(request)

        var deviceId = Build.ID

        val call = apiService?.saveWorkFlowTicket(token, "SECRET_KEY_PLACEHOLDER", deviceId, reqData)
        call?.enqueue(object : Callback<EicherDemoResponse> {
            override fun onResponse(
                call: Call<EicherDemoResponse>,
                response: Response<EicherDemoResponse>
            ) {
                if (response.isSuccessful) {
                    val workResponse = response.body()
                }
            }

            override fun onFailure(call: Call<EicherDemoResponse>, t: Throwable) {
                showToast(t.localizedMessage)
            }
        })
    }

    /**
     * Attaches the search watcher to etEicherSearchRmv. The term is trimmed and lowercased, and
     * each change refilters the connected list through seachFilter.
     */
    private fun doSearch() {
        etEicherSearchRmv.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                val sFilter = etEicherSearchRmv.text.toString().trim().lowercase()
                // An empty search still calls seachFilter with "". Every non-null number contains
                // the empty string, so the filtered list becomes every vehicle that has a number,
                // in the original order, and seachFilter sets isFilteListEnable back to true. If
                // every vehicle has a number, the filtered list equals the full list.
                if (sFilter.length == 0) {
                    if (connectedVehicleList != null && connectedVehicleList.size > 0) {
                        isFilteListEnable = false
                        seachFilter(sFilter)
                    }
                } else if (vehicleListAdapter != null && sFilter.length != 0) {
                    if (connectedVehicleList != null && connectedVehicleList.size > 0) {
                        isFilteListEnable = true
                        seachFilter(sFilter)
                    }
                } else {
                    vehicleListAdapter?.refreshData(connectedVehicleList)
                    isFilteListEnable = false
                }
            }
        })
    }


    /**
     * Matches the term against registration and chassis numbers, ignoring case; for example, "ab"
     * matches a registration of "XAB1". When there are matches they replace
     * filetrconnectedVehicleLista and enable the filter. When there are none the list is emptied
     * and the filter disabled, so onClickItem falls back to the full list. The adapter always
     * receives temp, which is empty when nothing matched.
     */
    private fun seachFilter(sFilter: String) {
        val temp =
            connectedVehicleList.filter { ins ->
                (ins.regNo != null && ins.regNo!!.contains(sFilter, ignoreCase = true)) ||
                    (ins.chassisNo != null && ins.chassisNo!!.contains(sFilter, ignoreCase = true))
            } as ArrayList<VehicleRegChassisHelper>
        if (temp.size > 0) {
            filetrconnectedVehicleLista.clear();
            isFilteListEnable = true
            filetrconnectedVehicleLista = temp
        } else {
            filetrconnectedVehicleLista.clear()
            isFilteListEnable = false
        }
        vehicleListAdapter?.refreshDataFromSearch(searchedVehicles = temp)
    }

    companion object {
        const val TAG = "RemoveVehicleUpdatedFragment"

        /**
         * Creates the fragment with an empty arguments bundle and copies the parameter into
         * isFromRemoveVehicle. The flag lives only in that field, not in the bundle, so a fragment
         * recreated by the system from its arguments starts with it false.
         */
        fun newInstance(isFromAddVehicle: Boolean): RemoveVehicleUpdatedFragment {
            val bundle = Bundle()
            val fragment = RemoveVehicleUpdatedFragment()
            fragment.arguments = bundle
            fragment.isFromRemoveVehicle = isFromAddVehicle
            return fragment
        }
    }
}
