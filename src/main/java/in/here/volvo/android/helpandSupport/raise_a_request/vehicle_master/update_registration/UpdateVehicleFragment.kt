/*
 * Lets a signed-in user raise an "Update Registration" request for one of their vehicles. When the
 * view is created, it loads the user's vehicles and the language options from the server, fills
 * the contact fields from stored preferences, and fetches chassis and registration suggestions as
 * the user types. A picked image is uploaded as a multipart request, and the returned URL and
 * document id are kept in fields for the later request. On submit, validation() builds
 * workFlowDetail and embeds the chosen vehicle, document and new registration number as a Gson
 * JSON string; sendAddVehicleRequest() then posts it with saveWorkFlow. Success shows a dialog
 * with the ticket number, and clickSubmit is shared across these steps to block repeated submits.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.update_registration

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

import com.github.dhaval2404.imagepicker.ImagePicker
import com.google.gson.Gson
import com.rx2androidnetworking.Rx2AndroidNetworking
import com.skydoves.powerspinner.PowerSpinnerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.EicherDemoRequest
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.EicherDemoResponse
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.Request
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.RequestData
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.UpdateVehicleFlowDetail
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.WorkFlowDetail
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.WorkFlowHeader
import `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle.AddUpdateDocmentResponse
import `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle.AddVehicleSearchRequest
import `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle.AddVehicleSearchResponse
import `in`.here.volvo.android.model.ResponseComplaintCategory
import `in`.here.volvo.android.model.ResponseNewGetVehicleList
import `in`.here.volvo.android.modelServer.PojoGetVehicles
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CharacterInputFilter
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.showToast
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import kotlinx.android.synthetic.main.fragment_update_regsitration.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Views are reached through the synthetic properties of fragment_update_regsitration, so they
 * resolve only while this fragment's view exists; several network callbacks check isAdded or
 * null-check a view before touching the UI for that reason.
 */
class UpdateVehicleFragment : Fragment() {
    /**
     * Set in onViewCreated and used there only to read the "token" preference into token;
     * sharedUtils reads the same preference file for the other values.
     */
    var mPref: SharedPreferenceUtils? = null
    /**
     * Rebuilt from scratch by validation() on every passing submit and then read by
     * sendAddVehicleRequest(), so the two must run in that order.
     */
    var workFlowDetail = ArrayList<WorkFlowDetail>()
    /**
     * Replaced as a whole by setLanguageSelectionList, and the language spinner is reloaded from
     * it, so spinner indexes always refer to this list.
     */
    var languageSelectionList = listOf<String>()
    /**
     * Stays empty until the language spinner reports a selection; validation() stops the submit
     * with a toast while it is empty.
     */
    var selectedLanguage = ""
    /**
     * Empty until a document type is chosen; validation() does not require it, so an empty value
     * can reach the request.
     */
    var selectedDocmentType = ""
    /**
     * selectedVehicleId and selectedChasisId are set together from the same spinner index, so they
     * always describe the same vehicle once one is picked.
     */
    var selectedVehicleId = ""
    var selectedChasisId = ""
    var token = ""
    /**
     * Sent as the "secret-key" header of the document upload in AddDocumentApi; the Retrofit calls
     * pass their own literal argument instead.
     */
    var secretkey = "YOUR_SECRET_KEY"
    /**
     * ArrayAdapter keeps this list object as its data until it first filters, then works on its
     * own copy. setSearchData therefore refills the list and reloads the adapter from it.
     */
    private val chassisAdapter by lazy {
        // Created on first use in setSearchData, which is after the fragment is attached, because
        // requireContext() throws before that.
        ArrayAdapter(requireContext(), android.R.layout.select_dialog_item, chassisNumberList)
    }
    private val adapterRegistration by lazy {
        // Backs the registration-number suggestions under the same copy rule as chassisAdapter.
        ArrayAdapter(requireContext(), android.R.layout.select_dialog_item, registrationNumberList)
    }
    /**
     * Request code passed with the CAMERA and WRITE_EXTERNAL_STORAGE permission request in
     * pickFile.
     */
    private val RC_PERM_PICK_IMAGE: Int = 2001
    /**
     * Holds the file from the last successful image pick; it is passed straight to AddDocumentApi.
     */
    var currentProfileFile: File? = null
    /**
     * recievedUrl and documentNo stay empty until an upload reports success with a non-null url,
     * and both are copied into UpdateVehicleFlowDetail on submit.
     */
    var recievedUrl = ""
    var documentNo = ""
    private val sharedUtils by lazy {
        SharedPreferenceUtils(requireContext())
    }
    /**
     * Read once on first access; a token saved later in preferences is not seen by the Retrofit
     * calls that use this value.
     */
    private val authorization by lazy {
        sharedUtils.getString("token", "")
    }
    /**
     * Decrypted once on first access and reused as the device id header for every request and for
     * the upload.
     */
    private val deviceId by lazy {
        val decrypt = OurServicesActivity.CryptoAES.decrypt(
            sharedUtils.getString(
                "deviceid", ""
            )
        )
        decrypt
    }
    /**
     * Nullable, so calls made with ?. send nothing when no client is available;
     * fetchRegistrationNumberList builds its own client with !! instead.
     */
    private val apiService by lazy {
        ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)
    }
    var mTextRegisterNumber = ""
    /**
     * Inflates without attaching to container, because the fragment manager adds the returned view
     * itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_update_regsitration, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset here so a recreated view starts with submit enabled, even if an earlier request
        // left it false.
        clickSubmit = true
        mPref = SharedPreferenceUtils(requireActivity())
        this.token = mPref!!.getString("token", "")
        // The vehicle list arrives asynchronously on the main thread, so selectDocumentList,
        // assigned on the next line, is already set when the callback reaches
        // selectedDocmentType().
        fetchRegistrationNumberList()
        selectDocumentList = listOf("Insurance", "Registration Certificate", "Route Permit")
        // Assigning an array replaces any filters already on the field, so only
        // CharacterInputFilter applies to both name fields.
        etFtName.filters = arrayOf(CharacterInputFilter())
        etLtName.filters = arrayOf(CharacterInputFilter())
        // Each of the four contact fields re-runs btnStatusCheck after every edit, so the submit
        // button follows the current text.
        etFtName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                btnStatusCheck()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        etLtName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                btnStatusCheck()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        etEmalAddress.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                btnStatusCheck()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        etContatNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                btnStatusCheck()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        getDemoLanguageList()
        view.findViewById<Button>(R.id.btnSubmit).setOnClickListener {
            // clickSubmit is cleared before validation so a second tap does nothing. It is set
            // back to true when a check fails or the save request does not succeed.
            if (clickSubmit) {
                clickSubmit = false
                // The field's current text is checked, whether typed or picked from a dropdown
                // suggestion.
                if (etNewRegisterNumber.text.toString().length >= 8) {
                    validation()
                } else {
                    clickSubmit = true
                    showToast(this@UpdateVehicleFragment, "Please enter new registration number.")
                }
            }
        }
        // Tapping the upload row starts the permission check and image picker, and the picked file
        // is uploaded from onActivityResult.
        view.findViewById<LinearLayout>(R.id.btnUpload2).setOnClickListener { pickFile() }

        etChassisNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val mText = s.toString()
                // search only once at least four characters are typed
                if (mText.length >= 4) {
                    searchRegAndChassis(mText)

                } else {
                    // Below four characters, both backing lists are emptied; typing five
                    // characters fires two searches, one at four and one at five.
                    chassisNumberList.clear()
                    registrationNumberList.clear()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        etNewRegisterNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Text placed by choosing a suggestion is skipped, so mTextRegisterNumber only
                // ever holds typed text.
                if (etNewRegisterNumber.isPerformingCompletion) {

                } else {
                    // keep the typed registration number once it has at least 10 characters
                    if (s.toString().length >= 10) {
                        mTextRegisterNumber = s.toString()
                    }

                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // Tapping either field reopens its suggestion list, with whatever the last search put into
        // the adapter.
        etNewRegisterNumber.setOnClickListener {
            etNewRegisterNumber.showDropDown()
        }
        etChassisNumber.setOnClickListener {
            etChassisNumber.showDropDown()
        }
        // Runs after the watchers are attached, so the prefilled text also passes through
        // btnStatusCheck.
        setData()
    }

    var clickSubmit = true
    /**
     * Closes any open spinner popup before the fragment pauses, so none stays on screen over the
     * next one.
     */
    override fun onPause() {
        spnrpreferredLanguagee.dismiss()
        spnrSelectVehicleId.dismiss()
        spnrDocmentType.dismiss()
        super.onPause()
    }

    /**
     * The button is enabled and given the dark background only when first name, last name, contact
     * and email are all non-empty. For example, with the three other fields filled and email
     * empty, it stays disabled with the light background. Email format is not checked here.
     */
    private fun btnStatusCheck() {
        if (etFtName.text.toString().isNotEmpty()) {
            if (etLtName.text.toString().isNotEmpty()) {
                if (etContatNumber.text.toString().isNotEmpty()) {
                    if (etEmalAddress.text.toString().isNotEmpty()) {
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
    }

    /**
     * Each stored value is passed through CryptoAES.decrypt before it is shown. The final
     * btnStatusCheck sets the button state even when the stored values are empty.
     */
    private fun setData() {
        etFtName.setText(OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("firstname", "")))
        etLtName.setText(OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("lastname", "")))
        etContatNumber.setText(OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("permob", "")))
        etEmalAddress.setText(OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("useremail", "")))
        btnStatusCheck()
    }

    /**
     * Called from the language callback, so the null check covers a view that is already gone when
     * the list arrives.
     */
    private fun selectLanguage() {
        if (spnrpreferredLanguagee != null) {
            spnrpreferredLanguagee.setItems(languageSelectionList)
            // The activity must be a LifecycleOwner, or this cast throws; the spinner is tied to
            // the activity's lifecycle, not the fragment's.
            spnrpreferredLanguagee.lifecycleOwner = activity as LifecycleOwner
            spnrpreferredLanguagee.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
                selectedLanguage = languageSelectionList.get(newIndex)
            }
            // Index 0 is selected after the listener is attached, so the first language is the
            // starting choice.
            spnrpreferredLanguagee.selectItemByIndex(0)
            spnrpreferredLanguagee.setOnSpinnerOutsideTouchListener { view, motionEvent ->
                spnrpreferredLanguagee.dismiss()
            }
        }
    }

    /**
     * Sends the stored "mobile" value wrapped in PojoGetVehicles and fills the vehicle spinner
     * only when the response has status code "200", a non-null responseObject and a non-empty
     * vehicleList. In any other case, neither the vehicle spinner nor the document-type spinner is
     * given items, because the document-type setup is reached only through selectVehicleId.
     */
    private fun fetchRegistrationNumberList() {
        val mobile = SharedPreferenceUtils(activity as Context)
            .getString("mobile", "")
        val requestData = PojoGetVehicles.Request.RequestData(mobile)
        val request =
            PojoGetVehicles.Request(requestData)
        val requestone = PojoGetVehicles(request)


        ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java).GetVehiclesList(
            deviceId,
            authorization,
            "YOUR_SECRET_KEY",
            requestone
        ).enqueue(object : Callback<ResponseNewGetVehicleList> {
            override fun onResponse(
                call: Call<ResponseNewGetVehicleList>,
                response: Response<ResponseNewGetVehicleList>
            ) {
                // Returns before any UI work if the fragment was detached while the request was in
                // flight.
                if (!isAdded) return
                if (response.isSuccessful) {
                    ProgressDialogUtils.instance.hideProgress()
                    if (response.body()!!.statusCode == "200") {

                        if (response.body()!!.responseObject != null) {
                            val body = response.body()!!.responseObject
                            if (!body!!.vehicleList.isEmpty()) {
                                setRegistrationList(body.vehicleList)
                            }

                        }
                    }
                } else {
                    showToast(
                        this@UpdateVehicleFragment,
                        resources.getString(R.string.something_wrong_with_response)
                    )
                }
            }

            override fun onFailure(call: Call<ResponseNewGetVehicleList>, t: Throwable) {
                if (!isAdded) return
                showToast(
                    this@UpdateVehicleFragment,
                    resources.getString(R.string.something_wrong_with_response)
                )
            }

        })


    }

    var chassisNumberList = ArrayList<String>()
    var registrationNumberList = ArrayList<String>()
    var selectVehicleList = listOf<String>()
    var selectChasisList = listOf<String>()
    var selectDocumentList = listOf<String>()
    /**
     * Builds two parallel lists where index i holds the registration number and the chassis number
     * of the same vehicle. For example, picking index 1 yields the second vehicle's pair. A null
     * field becomes the text "null" through toString().
     */
    private fun setRegistrationList(vehiclesList: ArrayList<ResponseNewGetVehicleList.ResponseObject.Vehicle>) {
        val chaList = ArrayList<String>()
        val regList = ArrayList<String>()
        vehiclesList.forEach { regMod ->
            chaList.add(regMod.vehicleRegNo.toString())
            regList.add(regMod.vehicleChassisNo.toString())
        }
        selectVehicleList = chaList
        selectChasisList = regList
        selectVehicleId()
    }

    private fun selectVehicleId() {

        if (spnrSelectVehicleId != null) {
            spnrSelectVehicleId.setItems(selectVehicleList)
            spnrSelectVehicleId.lifecycleOwner = activity as LifecycleOwner
            // Both selections are read by the same newIndex, which keeps the pair matched;
            // setUpView then shows the registration section.
            spnrSelectVehicleId.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
                selectedVehicleId = selectVehicleList.get(newIndex)
                selectedChasisId = selectChasisList.get(newIndex)
                setUpView()
            }
            spnrSelectVehicleId.setOnSpinnerOutsideTouchListener { view, motionEvent ->
                spnrSelectVehicleId.dismiss()
            }
        }
        // Runs even when the vehicle spinner is null, because the document-type spinner has its
        // own null check.
        selectedDocmentType()
    }

    /**
     * The document types are fixed in onViewCreated, and the chosen text is stored by index from
     * selectDocumentList.
     */
    private fun selectedDocmentType() {
        if (spnrDocmentType != null) {
            spnrDocmentType.setItems(selectDocumentList)
            spnrDocmentType.lifecycleOwner = activity as LifecycleOwner
            spnrDocmentType.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
                selectedDocmentType = selectDocumentList.get(newIndex)
            }
            spnrDocmentType.setOnSpinnerOutsideTouchListener { view, motionEvent ->
                spnrDocmentType.dismiss()
            }
        }
    }

    /**
     * Checks first name, last name, contact and language in that order, and only the first failing
     * check shows a toast. Email is read but not checked here. When all pass, it fills
     * workFlowDetail with eight entries, then locks submit and sends the request.
     */
    private fun validation() {
        // Re-enables submit first, so every early exit through a failed check leaves the button
        // usable again.
        clickSubmit = true
        val nameFirst = etFtName.text.toString()
        val nameLast = etLtName.text.toString()
        val contactNumber = etContatNumber.text.toString()
        val email = etEmalAddress.text.toString()
        if (nameFirst.isEmpty()) {
            showToast(this@UpdateVehicleFragment, R.string.please_enter_first_name)
        } else if (nameLast.isEmpty()) {
            showToast(this@UpdateVehicleFragment, R.string.please_enter_last_name)
        } else if (contactNumber.isEmpty()) {
            showToast(this@UpdateVehicleFragment, R.string.please_enter_contact_number)
        } else if (selectedLanguage.isEmpty()) {
            showToast(this@UpdateVehicleFragment, R.string.please_select_language)
        } else {
            // Cleared before refilling, so a second submit does not append the entries twice.
            workFlowDetail.clear()
            val updateVehilceFlow = ArrayList<UpdateVehicleFlowDetail>()
            updateVehilceFlow.add(
                UpdateVehicleFlowDetail(
                    "Registration Number",
                    selectedVehicleId,
                    selectedChasisId,
                    selectedDocmentType,
                    documentNo,
                    recievedUrl,
                    "false",
                    "true",
                    etNewRegisterNumber.text.toString()
                )
            )

            val gson = Gson()
            // The flow detail is sent as a JSON array string inside the "chassisDetails" value,
            // not as nested objects.
            val chassisDetailStr: String = gson.toJson(updateVehilceFlow)

            workFlowDetail.apply {
                add(WorkFlowDetail("firstName", nameFirst, false))
                add(WorkFlowDetail("lastName", nameLast, false))
                add(WorkFlowDetail("contact", contactNumber, false))
                add(WorkFlowDetail("email", email, false))
                add(WorkFlowDetail("language", selectedLanguage, false))
                add(WorkFlowDetail("methodOfContact", "either", false))
                add(WorkFlowDetail("chassisDetails", chassisDetailStr, false))
                // "noOfChassis" is "1" to match the single UpdateVehicleFlowDetail in
                // chassisDetails.
                add(WorkFlowDetail("noOfChassis", "1", false))

            }
            clickSubmit = false
            sendAddVehicleRequest()
        }
    }


    /**
     * Returns false for an empty string; otherwise the result is whether the whole string matches
     * Patterns.EMAIL_ADDRESS.
     */
    fun String.isValidEmail(): Boolean =
        this.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(this).matches()

    /**
     * Wraps the current workFlowDetail in a WorkFlowHeader with fixed category labels and null
     * fields, then posts it. After a successful response, clickSubmit stays false, so the form
     * cannot be submitted again from this view.
     */
    fun sendAddVehicleRequest() {
        val requestData = RequestData(
            WorkFlowHeader(
                null,
                "Vehicle Mapping",
                "Vehicle Mapping",
                "Update Registration",
                null,
                null,
                workFlowDetail
            )
        )
        val obj = EicherDemoRequest(Request(requestData))
        // saveWorkFlow takes authorization, the secret and then deviceId, an order that differs
        // from GetVehiclesList, so each call's argument order must follow its ApiInterface method.
        val call = apiService?.saveWorkFlow(authorization, "YOUR_SECRET_KEY", deviceId, obj)

        call?.enqueue(object : Callback<EicherDemoResponse> {
            override fun onResponse(
                call: Call<EicherDemoResponse>,
                response: Response<EicherDemoResponse>
            ) {
                if (!isAdded) return
                if (response.isSuccessful) {
                    val body = response.body()
                    // The ticket number from the response becomes the request id shown in the
                    // confirmation dialog.
                    dialogSubmitted(requireActivity(), body!!.responseObject.ticketNo)
                } else {
                    clickSubmit = true
                    if (response.body()?.status == true) {

                    } else {
                        // Retrofit leaves body() null for an unsuccessful response, so this toast
                        // normally shows the resource string.
                        showToast(this@UpdateVehicleFragment, response.body()?.message ?: resources.getString(R.string.something_wrong_with_response))
                    }
                }
            }

            override fun onFailure(call: Call<EicherDemoResponse>, t: Throwable) {
                clickSubmit = true
                showToast(this@UpdateVehicleFragment, t.localizedMessage)

            }
        })
    }

    /**
     * The dialog cannot be cancelled, so OK is the only way out; OK closes it and pops the
     * fragment back stack to leave this screen.
     */
    private fun dialogSubmitted(requireActivity: FragmentActivity, requestId: String) {
        val dialog = Dialog(requireActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_complain_submitted)
        // A transparent window background lets the shape in dialog_complain_submitted show without
        // the default frame.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.findViewById<AppCompatTextView>(R.id.tvpasschanged).text = "Request Submitted"
        dialog.findViewById<AppCompatTextView>(R.id.compaint_no_tv).text =
            "Request ID : $requestId"
        dialog.findViewById<AppCompatButton>(R.id.tvOk).setOnClickListener {
            dialog.dismiss()
            requireActivity.supportFragmentManager.popBackStack()
        }
        dialog.show()
    }

    /**
     * Fetches the language options; a successful response goes to setLanguageSelectionList, which
     * fills the language spinner.
     */
    private fun getDemoLanguageList() {
        val call =
            apiService?.getDemoLanguageList(authorization, "YOUR_SECRET_KEY", deviceId)
        call?.enqueue(object : Callback<ResponseComplaintCategory> {
            override fun onResponse(
                call: Call<ResponseComplaintCategory>,
                response: Response<ResponseComplaintCategory>
            ) {
                if (response.isSuccessful) {
                    setLanguageSelectionList(response.body())
                }
            }

            override fun onFailure(call: Call<ResponseComplaintCategory>, t: Throwable) {
                showToast(this@UpdateVehicleFragment, t.localizedMessage)
            }
        })
    }

    /**
     * A null body leaves the current list and spinner unchanged; otherwise each language's
     * codeValue becomes one spinner item, in response order.
     */
    fun setLanguageSelectionList(response: ResponseComplaintCategory?) {
        val list = ArrayList<String>()
        if (response == null) return
        val languageList = response.responseObject.categoryLanguageAndDevision.languageList
        println("LanguageListLength => ${languageList.size}")
        languageList.forEach {
            list.add(it.codeValue)
        }
        languageSelectionList = list
        selectLanguage()
    }

    /**
     * Once a vehicle is chosen, the registration section is shown and the chassis search field is
     * hidden; nothing here shows the chassis field again.
     */
    private fun setUpView() {
        if (selectedVehicleId.length > 0) {
            llRegister.visibility = View.VISIBLE
            etChassisNumber.visibility = View.GONE
        }
    }


    /**
     * When CAMERA or WRITE_EXTERNAL_STORAGE is missing, both are requested with RC_PERM_PICK_IMAGE
     * and the picker still opens, so the gallery stays usable.
     */
    private fun pickFile() {
        val cameraPermission = ContextCompat.checkSelfPermission(
            requireActivity(),
            Manifest.permission.CAMERA
        )
        val storagePermission = ContextCompat.checkSelfPermission(
            requireActivity(),
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        if (cameraPermission != PackageManager.PERMISSION_GRANTED || storagePermission != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(
            requireActivity(), arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ), RC_PERM_PICK_IMAGE
        )
        selectImage()
    }

    /**
     * ImagePicker.with(this) sends its result to this fragment's onActivityResult. The image is
     * cropped, compressed to 1024 KB at most, and limited to 1080 by 1080 pixels.
     */
    private fun selectImage() {

        ImagePicker.with(this)
            .crop()
            .compress(1024)
            .maxResultSize(1080, 1080)
            .start()
    }

    /**
     * requestCode is not checked, so any result reaching this fragment is sorted only by
     * resultCode.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val resultUri = data?.data
        when (resultCode) {
            Activity.RESULT_OK -> {
                // Shows the file name only, the part after the last slash; for example, a path
                // ending in "/IMG_01.jpg" shows "IMG_01.jpg".
                tvNoFileChosen.text =
                    resultUri!!.path?.substring(resultUri.path?.let { it.lastIndexOf('/') + 1 } ?: 0)
                currentProfileFile = resultUri.path?.let { File(it) }
                AddDocumentApi(currentProfileFile!!)
                llContactDetail.visibility = View.VISIBLE
            }
            ImagePicker.RESULT_ERROR -> {

                Toast.makeText(requireActivity(), ImagePicker.getError(data), Toast.LENGTH_SHORT)
                    .show()
            }
            else -> {
                // Any other result code, including a cancelled pick, shows "Task Cancelled".
                Toast.makeText(requireActivity(), "Task Cancelled", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Uploads the file as multipart with documentType "VEHICLE", using the token, deviceId and
     * secretkey headers. The request runs on the io scheduler and the result is handled on the
     * main thread. A new upload overwrites recievedUrl and documentNo only when it succeeds with a
     * url, so a failed upload keeps the earlier values.
     */
    private fun AddDocumentApi(currentProfileFile: File) {
        val headers: MutableMap<String, String> = HashMap()
        headers["authorization"] = token
        headers["deviceId"] = deviceId
        headers["secret-key"] = secretkey
        // The progress dialog is shown before the request, and each result branch below hides it.
        ProgressDialogUtils.instance.showProgress(requireActivity(), false)
        Rx2AndroidNetworking.upload(MyConstants.ENDPOINT_Save_DOCUMENT)
            .addHeaders(headers)
            .addMultipartParameter("documentType", "VEHICLE")
            .addMultipartFile("file", currentProfileFile)
            .build()
            .getObjectObservable(AddUpdateDocmentResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                ProgressDialogUtils.instance.hideProgress()
                println("### Success: " + Gson().toJson(response))
                // A response with status false shows its own message and leaves the stored url and
                // document id as they were.
                if (response.status) {
                    println("jordan:" + response.responseObject.documentId)
                    if (response.responseObject.url != null) {
                        recievedUrl = response.responseObject.url
                        documentNo = response.responseObject.documentId
                    }

                } else {
                    ProgressDialogUtils.instance.hideProgress()
                    Toast.makeText(requireActivity(), response.message, Toast.LENGTH_SHORT).show()
                }
            }, { error ->
                ProgressDialogUtils.instance.hideProgress()
                showToast(this@UpdateVehicleFragment, R.string.something_wrong_with_response)
            })
    }

    /**
     * Called on each chassis text change of four or more characters. Each call sends the typed
     * text as the search key, and the progress dialog is opened only when it is not already
     * showing, so rapid typing does not stack dialogs.
     */
    fun searchRegAndChassis(mText: String) {
        val obj =
            AddVehicleSearchRequest(AddVehicleSearchRequest.Request(
                AddVehicleSearchRequest.Request.RequestData(
                    mText
                )
            ))
        val call = apiService
            ?.searchRegAndChassis(authorization, "YOUR_SECRET_KEY", deviceId, obj)

        val mDialog: Dialog?

        mDialog = ProgressDialogUtils.instance.mDialog
        if (mDialog != null) {

            if (!mDialog.isShowing)
                ProgressDialogUtils.instance.showProgress(requireContext(), false)
        } else {
            ProgressDialogUtils.instance.showProgress(requireContext(), false)
        }



        call?.enqueue(object : Callback<AddVehicleSearchResponse> {
            override fun onResponse(
                call: Call<AddVehicleSearchResponse>,
                response: Response<AddVehicleSearchResponse>
            ) {
                if (response.isSuccessful) {
                    // Only status code "200" updates the suggestions; every path here, including
                    // failure, closes the progress dialog if it is showing.
                    if (response.body()!!.statusCode == "200") {
                        Log.d("RESULT", "Success Hide")
                        val mDialog: Dialog?
                        mDialog = ProgressDialogUtils.instance.mDialog
                        if (mDialog != null) {
                            if (mDialog.isShowing)
                                ProgressDialogUtils.instance.mDialog?.dismiss()
                        }
                        // A missing responseObject passes null, which leaves the suggestion lists
                        // empty.
                        setSearchData(response.body()?.responseObject?.vehicleRegChassisHelper)
                    } else {
                        Log.d("RESULT", "Fail Hide")
                        val mDialog: Dialog?
                        mDialog = ProgressDialogUtils.instance.mDialog
                        if (mDialog != null) {
                            if (mDialog.isShowing)
                                ProgressDialogUtils.instance.mDialog?.dismiss()
                        }
                    }


                } else {

                    val mDialog: Dialog?
                    mDialog = ProgressDialogUtils.instance.mDialog
                    if (mDialog != null) {
                        if (mDialog.isShowing)
                            ProgressDialogUtils.instance.mDialog?.dismiss()
                    }
                }
            }

            override fun onFailure(call: Call<AddVehicleSearchResponse>, t: Throwable) {
                showToast(this@UpdateVehicleFragment, t.localizedMessage)
                val mDialog: Dialog?
                mDialog = ProgressDialogUtils.instance.mDialog
                if (mDialog != null) {
                    if (mDialog.isShowing)
                        ProgressDialogUtils.instance.mDialog?.dismiss()
                }
            }
        })
    }

    /**
     * Refills the two lists in parallel, so index i of each comes from the same search result, and
     * a null entry or field becomes an empty string. A null dataList leaves both lists empty and
     * the adapters untouched.
     */
    private fun setSearchData(dataList: List<AddVehicleSearchResponse.ResponseObject.VehicleRegChassisHelper>?) {
        chassisNumberList.clear()
        registrationNumberList.clear()
        if (dataList == null) {

        } else {
            for (data in dataList) {
                chassisNumberList.add(data?.chassisNo ?: "")
                registrationNumberList.add(data?.regNo ?: "")
            }
            // A threshold of 1 lets the suggestions show once the field has a single character.
            etChassisNumber.threshold = 1
            etChassisNumber.setAdapter(chassisAdapter)
            etChassisNumber.setTextColor(Color.parseColor("#343945"))
            etNewRegisterNumber.threshold = 1
            etNewRegisterNumber.setAdapter(adapterRegistration)
            etNewRegisterNumber.setTextColor(Color.parseColor("#343945"))
            // The adapters are reloaded with each field's current text as the filter, so the
            // dropdowns open already narrowed to what is typed.
            reloadAdapter(adapterRegistration, registrationNumberList, etNewRegisterNumber.text)
            reloadAdapter(chassisAdapter, chassisNumberList, etChassisNumber.text)
            etNewRegisterNumber.showDropDown()
            etChassisNumber.showDropDown()
        }
    }

    /**
     * Replaces the adapter's contents with items and then filters them by text. The copy is needed
     * because, before the first filter, the adapter still holds items itself, so clear() would
     * empty items and addAll would then add nothing. For example, with items [A, B] and no copy,
     * the adapter would end up empty.
     */
    private fun reloadAdapter(adapter: ArrayAdapter<String>, items: ArrayList<String>, text: CharSequence?) {
        val copy = ArrayList(items)
        adapter.clear()
        adapter.addAll(copy)
        // Filtering runs asynchronously, so the dropdown contents settle after this call returns.
        adapter.filter.filter(text)
    }

    companion object {
        /**
         * Creates the fragment with an empty arguments Bundle.
         */
        fun newInstance(): UpdateVehicleFragment {
            val args: Bundle = Bundle()

            val fragment = UpdateVehicleFragment()
            fragment.setArguments(args)
            return fragment
        }

        /**
         * Fixed tag string for this fragment.
         */
        const val TAG = "UpdateVehicleFragment"
    }
}
