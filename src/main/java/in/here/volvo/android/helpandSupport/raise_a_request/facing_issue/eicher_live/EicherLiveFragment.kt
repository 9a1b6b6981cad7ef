/*
 * Lets a user raise an Eicher Live request: it prefills the contact fields from stored
 * preferences, loads category options from the server, and only after they arrive loads the
 * language options into the two PowerSpinner dropdowns. btnStatusCheck enables the submit button
 * once a category, first name, last name and contact number are all present, and the clickSubmit
 * flag drops repeat taps while a save is pending. An optional image is picked, cropped and
 * uploaded on its own, and the returned URL and document id sit in fields until validation puts
 * them into the chassis details. A successful save shows a dialog with the ticket number, and
 * closing it pops the back stack. Every network call passes the same three values: the stored
 * token, the decrypted device id and SECRET_KEY_VALUE.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request.facing_issue.eicher_live

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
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
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.CategoryRequest
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.CategoryRequestData
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.ChassisFlowDetail
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.EicherDemoCategoryRequest
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.EicherDemoRequest
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.EicherDemoResponse
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.Request
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.RequestData
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.WorkFlowDetail
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.WorkFlowHeader
import `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle.AddUpdateDocmentResponse
import `in`.here.volvo.android.model.ResponseComplaintCategory
import `in`.here.volvo.android.model.ResponseVehicleTypSoftOffer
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

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EicherLiveFragment : Fragment() {

    /**
     * Set from the path of the picked image in onActivityResult and passed straight to
     * AddDocumentApi.
     */
    var currentProfileFile: File? = null

    /**
     * Stays empty until the user picks a category, and both btnStatusCheck and validation block
     * submission while it is empty.
     */
    var selectedIssue: String = ""

    /**
     * Set only by the language spinner listener; validation refuses to submit while it is empty.
     */
    var selectedLanguage: String = ""

    /**
     * Holds the codeValue strings in server order, so a spinner index maps directly to an entry
     * here.
     */
    var languageSelectionList: List<String> = emptyList()

    /**
     * Filled by setCategoryList; the category listener reads it by the spinner's newIndex, so it
     * must be the same list passed to setItems.
     */
    var selectIssuesList: List<String> = emptyList()

    /**
     * validation rebuilds this list from scratch on each passing run, and sendDemoRequest reads
     * it, so sendDemoRequest must only run after validation has filled it.
     */
    var workFlowDetail = arrayListOf<WorkFlowDetail>()

    /**
     * Request code used when pickFile asks for the camera and storage permissions.
     */
    private val RC_PERM_PICK_IMAGE = 2001

    /**
     * Both stay empty until an upload returns a non-null url. validation always sends them in the
     * single ChassisFlowDetail, so a request with no upload carries empty strings there.
     */
    var recievedUrl = ""
    var documentNo = ""

    /**
     * Starts true, and onViewCreated sets it to true again, so a recreated view always accepts the
     * first tap.
     */
    var clickSubmit = true


    /**
     * Uses requireContext, so the first access must happen while the fragment is attached;
     * getCategoryList in onViewCreated touches it first.
     */
    private val sharedUtils by lazy { SharedPreferenceUtils(requireContext()) }

    /**
     * Read once on first use and then cached for the life of this fragment instance, so a token
     * stored later is not seen here.
     */
    private val authorization by lazy { sharedUtils.getString("token","") }

    /**
     * The device id is stored encrypted and is decrypted once, on first use.
     */
    private val deviceId by lazy { OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("deviceid","")) }

    /**
     * Each call site uses ?., so when this is null the call is skipped and no callback runs.
     */
    private val apiService by lazy { ApiClient.getApiClientSecure()?.create(ApiInterface::class.java) }

    companion object{
        const val TAG = "EicherLiveFragment"
        private const val SECRET_KEY_VALUE = "SECRET_KEY_PLACEHOLDER"
        /**
         * Returns a fresh fragment with an empty argument bundle; the screen reads no arguments.
         */
        fun newInstance():EicherLiveFragment = run {
            EicherLiveFragment().apply {
                arguments = Bundle().apply {

                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_facing_issue_eicher_live, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        clickSubmit = true
        // Each name field gets CharacterInputFilter as its only filter, which replaces any filters
        // set in the layout.
        requireView().findViewById<EditText>(R.id.etFirstName).filters = arrayOf<InputFilter>(CharacterInputFilter())
        requireView().findViewById<EditText>(R.id.etLastName).filters = arrayOf<InputFilter>(CharacterInputFilter())
        // Starts a chain of calls: the category response leads to setCategoryList, then
        // selectedIssueVehicleId, then getDemoLanguageList and finally selectLanguage. If the
        // category call fails, languages are never requested.
        getCategoryList()
        requireView().findViewById<EditText>(R.id.etDetailsRemk).addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                // Shows the current length against 650. For example, 12 typed characters read
                // "12/650 characters"; this code only counts and does not stop typing past 650.
                requireView().findViewById<TextView>(R.id.tvCountCharacter).text = "${p0?.length ?: 0}/650 characters"
            }

        })

        // clickSubmit lets a tap through only while it is true, and the first tap sets it to
        // false. It is set back to true when validation stops or the request comes back, so taps
        // are ignored only while a request is in flight.
        requireView().findViewById<Button>(R.id.btnSubmit).setOnClickListener {
            if (clickSubmit) {
                clickSubmit = false
                validation()
            }
        }

        requireView().findViewById<LinearLayout>(R.id.btnUpload1).setOnClickListener {
            pickFile()
        }

        // Runs before any watcher is attached, so filling the fields does not fire btnStatusCheck.
        setData()


        // Sets the starting button state. selectedIssue is still empty here, so the button starts
        // disabled even when all four fields were prefilled.
        btnStatusCheck()
        requireView().findViewById<EditText>(R.id.etFirstName).addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                btnStatusCheck()
            }

        })

        requireView().findViewById<EditText>(R.id.etLastName).addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                btnStatusCheck()
            }

        })

        // Email is not one of the fields btnStatusCheck tests, but editing it still refreshes the
        // state.
        requireView().findViewById<EditText>(R.id.etEmailAddress).addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                btnStatusCheck()
            }

        })

        requireView().findViewById<EditText>(R.id.etContactNumber).addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                btnStatusCheck()
            }

        })

    }

    override fun onPause() {
        // Closes any open spinner popup before the fragment pauses.
        requireView().findViewById<PowerSpinnerView>(R.id.spnrpreferredLanguagee).dismiss()
        requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectCategory).dismiss()
        super.onPause()
    }

    /**
     * Enables the button and gives it the normal background only when a category is chosen and
     * first name, last name and contact number are all non-empty. Any other case disables it with
     * the light background; for example, names filled but contact empty leaves it disabled. Remark
     * and email are not checked here and are left to validation.
     */
    private fun btnStatusCheck() {
        if(selectedIssue != "" ){
            if(requireView().findViewById<EditText>(R.id.etFirstName).text.toString() != ""){
                if(requireView().findViewById<EditText>(R.id.etLastName).text.toString() != ""){
                    if(requireView().findViewById<EditText>(R.id.etContactNumber).text.toString() != ""){
                        requireView().findViewById<Button>(R.id.btnSubmit).isEnabled = true
                        requireView().findViewById<Button>(R.id.btnSubmit).setBackgroundResource(R.drawable.bg_btn_background)
                    }else{
                        requireView().findViewById<Button>(R.id.btnSubmit).isEnabled = false
                        requireView().findViewById<Button>(R.id.btnSubmit).setBackgroundResource(R.drawable.bg_light_btn_background)
                    }
                }else{
                    requireView().findViewById<Button>(R.id.btnSubmit).isEnabled = false
                    requireView().findViewById<Button>(R.id.btnSubmit).setBackgroundResource(R.drawable.bg_light_btn_background)
                }
            }else{
                requireView().findViewById<Button>(R.id.btnSubmit).isEnabled = false
                requireView().findViewById<Button>(R.id.btnSubmit).setBackgroundResource(R.drawable.bg_light_btn_background)
            }
        }else{
            requireView().findViewById<Button>(R.id.btnSubmit).isEnabled = false
            requireView().findViewById<Button>(R.id.btnSubmit).setBackgroundResource(R.drawable.bg_light_btn_background)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setData() {
        // Each value is stored encrypted and is decrypted before it is shown.
        requireView().findViewById<EditText>(R.id.etFirstName).setText(OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("firstname","")))
        requireView().findViewById<EditText>(R.id.etLastName).setText(OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("lastname","")))
        requireView().findViewById<EditText>(R.id.etContactNumber).setText(OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("permob","")))
        requireView().findViewById<EditText>(R.id.etEmailAddress).setText(OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("useremail","")))

    }

    /**
     * Fills the language spinner and preselects its first option; this is reached only after the
     * language list response has been parsed.
     */
    private fun selectLanguage() {
        if(requireView().findViewById<PowerSpinnerView>(R.id.spnrpreferredLanguagee) != null){
            requireView().findViewById<PowerSpinnerView>(R.id.spnrpreferredLanguagee).setItems(languageSelectionList)
            requireView().findViewById<PowerSpinnerView>(R.id.spnrpreferredLanguagee).apply {
                // Binds the spinner to the activity's lifecycle, which PowerSpinner uses to manage
                // its popup; this cast needs the fragment to be attached.
                lifecycleOwner = activity as LifecycleOwner
                // Reads by newIndex from the same list just given to setItems, so indexes line up.
                setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
                    selectedLanguage = languageSelectionList[newIndex]
                }

            }

            // Preselects the first language, so a user who never opens this spinner still submits
            // with option 0.
            requireView().findViewById<PowerSpinnerView>(R.id.spnrpreferredLanguagee).selectItemByIndex(0)
            // A touch outside the popup closes it.
            requireView().findViewById<PowerSpinnerView>(R.id.spnrpreferredLanguagee).setOnSpinnerOutsideTouchListener { view, motionEvent ->
                requireView().findViewById<PowerSpinnerView>(R.id.spnrpreferredLanguagee).dismiss()
            }
        }
    }

    /**
     * Fills the category spinner with no preselection, so selectedIssue stays empty and submit
     * stays disabled until the user picks.
     */
    private fun selectedIssueVehicleId(){
        if(requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectCategory) != null){
            requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectCategory).setItems(selectIssuesList)
            requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectCategory).apply {
                lifecycleOwner = activity as LifecycleOwner
                setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
                    selectedIssue = selectIssuesList[newIndex]
                    // Picking a category can be the last missing condition, so the button state is
                    // refreshed here.
                    btnStatusCheck()
                }

            }
            requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectCategory).setOnSpinnerOutsideTouchListener { view, motionEvent ->
                requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectCategory).dismiss()
            }
        }
        // Runs even when the spinner lookup above fails, so languages load whenever the category
        // list has been parsed.
        getDemoLanguageList()
    }

    @SuppressLint("SetTextI18n")
    private fun validation() {
        val detailsRemark = requireView().findViewById<EditText>(R.id.etDetailsRemk).text.toString()
        val firstName = requireView().findViewById<EditText>(R.id.etFirstName).text.toString()
        val lastName = requireView().findViewById<EditText>(R.id.etLastName).text.toString()
        val phoneNumber = requireView().findViewById<EditText>(R.id.etContactNumber).text.toString()
        val email = requireView().findViewById<EditText>(R.id.etEmailAddress).text.toString()
        // Set back to true before the checks, so any branch that shows a toast leaves the button
        // accepting taps again; only the passing branch sets it to false.
        clickSubmit = true


        // The order of the checks decides which single toast appears; for example, with both
        // category and remark empty, only the category message shows. Email has no check in this
        // chain.
        when{

            selectedIssue.isEmpty() -> showToast(this, R.string.please_select_category)
            detailsRemark.isEmpty() -> showToast(this, R.string.please_enter_remark)
            firstName.isEmpty() -> showToast(this, R.string.please_enter_first_name)
            lastName.isEmpty() -> showToast(this, R.string.please_enter_last_name)
            phoneNumber.isEmpty() -> showToast(this, R.string.please_enter_contact_number)
            selectedLanguage.isEmpty() -> showToast(this, R.string.please_select_language)

            else -> {

                // Wraps the uploaded document id and URL in one ChassisFlowDetail and turns it
                // into a JSON array string, which is sent as one workflow value.
                val chassisDetails = arrayListOf<ChassisFlowDetail>()
                chassisDetails.add(ChassisFlowDetail("","","","",documentNo,recievedUrl,"false"))
                val jsonData = Gson().toJson(chassisDetails)

                // Cleared first, so a retry after a failed save does not append a second set of
                // entries.
                workFlowDetail.clear()
                workFlowDetail.add(WorkFlowDetail("category",selectedIssue,false))
                workFlowDetail.add(WorkFlowDetail("firstName",firstName,false))
                workFlowDetail.add(WorkFlowDetail("lastName",lastName,false))
                workFlowDetail.add(WorkFlowDetail("contact",phoneNumber,false))
                workFlowDetail.add(WorkFlowDetail("email",email,false))
                workFlowDetail.add(WorkFlowDetail("language",selectedLanguage,false))
                workFlowDetail.add(WorkFlowDetail("methodOfContact","either",false))
                workFlowDetail.add(WorkFlowDetail("remark",detailsRemark,false))

                // A second entry keyed "category" follows the user's choice with the fixed value
                // "Eicher Live"; both entries are sent.
                workFlowDetail.add(WorkFlowDetail("category","Eicher Live",false))
                workFlowDetail.add(WorkFlowDetail("chassisDetails",jsonData,false))
                // "1" matches the single ChassisFlowDetail built above.
                workFlowDetail.add(WorkFlowDetail("noOfChassis","1",false))

                // Blocks further taps until a callback in sendDemoRequest resets the flag.
                clickSubmit = false
                sendDemoRequest()

            }
        }

    }


    /**
     * True only for a non-empty string that fully matches Android's Patterns.EMAIL_ADDRESS.
     */
    fun String.isValidEmail() =
        isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(this).matches()

    /**
     * Nests workFlowDetail inside the request objects with requestType and subRequestType both
     * "Eicher Live", then sends it asynchronously through Retrofit.
     */
    fun sendDemoRequest() {

        val requestData = EicherDemoRequest(
            Request(
                RequestData(
                    WorkFlowHeader(requestDescription = "", requestType = "Eicher Live", subRequestType = "Eicher Live", workFlowDetails = workFlowDetail)
                )
            )
        )

        apiService?.saveWorkFlow(authorization, SECRET_KEY_VALUE, deviceId, requestData)?.enqueue(object :
            Callback<EicherDemoResponse?> {
            override fun onResponse(
                call: Call<EicherDemoResponse?>,
                response: Response<EicherDemoResponse?>
            ) {
                // Reset before the isAdded check, so taps are accepted again even if the response
                // arrives after the fragment was detached.
                clickSubmit = true
                // requireActivity would throw once the fragment is detached, so a late response is
                // dropped here.
                if (!isAdded) return
                if (response.isSuccessful) {
                    // The dialog appears only when the HTTP call succeeded and the body's status
                    // is true; any other response shows nothing.
                    if (response.body()!!.status) {

                        dialogSubmitted(requireActivity(), response.body()!!.responseObject.ticketNo)


                    }
                }
            }

            override fun onFailure(call: Call<EicherDemoResponse?>, t: Throwable) {
                clickSubmit = true

                showToast(this@EicherLiveFragment,t.localizedMessage)
            }
        })
    }

    /**
     * Builds a dialog that cannot be cancelled, so only the OK button closes it; OK also pops the
     * back stack and leaves this screen.
     */
    private fun dialogSubmitted(requireActivity: FragmentActivity, requestId: String) {

        val dialog = Dialog(requireActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_complain_submitted)
        // A transparent window background lets the layout's own background shape show.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.findViewById<AppCompatTextView>(R.id.tvpasschanged).text = "Request Submitted"
        dialog.findViewById<AppCompatTextView>(R.id.compaint_no_tv).text = "Request ID : " + requestId
        dialog.findViewById<AppCompatButton>(R.id.tvOk).setOnClickListener { dialog.dismiss()
            requireActivity.supportFragmentManager.popBackStack()
        }
        dialog.show()

    }

    private fun getCategoryList() {

        // Asks for the category options under the fixed code "EICHER_LIVE_SERVICES".
        val requestData = EicherDemoCategoryRequest(
            CategoryRequest(
                CategoryRequestData("EICHER_LIVE_SERVICES")
            )
        )

        apiService?.getDemoCategory(authorization, SECRET_KEY_VALUE, deviceId,requestData)?.enqueue(object :
            Callback<ResponseVehicleTypSoftOffer?> {
            override fun onResponse(
                call: Call<ResponseVehicleTypSoftOffer?>,
                response: Response<ResponseVehicleTypSoftOffer?>
            ) {
                // A response that arrives after the view is destroyed is dropped, because
                // setCategoryList reaches requireView.
                if (view == null) return
                if (response.isSuccessful) {
                    setCategoryList(response.body())
                }
            }

            override fun onFailure(call: Call<ResponseVehicleTypSoftOffer?>, t: Throwable) {

                showToast(this@EicherLiveFragment,t.localizedMessage.toString())
            }
        })
    }

    /**
     * Collects the codeValue of each option in order. A null body does nothing, so neither the
     * category spinner nor the language list is set up.
     */
    private fun setCategoryList(response: ResponseVehicleTypSoftOffer?) {
        val selectionList = mutableListOf<String>()
            response?.let {

                it.responseObject.options.forEach {
                    selectionList.add(it.codeValue)
                }

                selectIssuesList = selectionList
                selectedIssueVehicleId()
            }
    }

    private fun getDemoLanguageList() {
        apiService?.getDemoLanguageList(authorization, SECRET_KEY_VALUE, deviceId)?.enqueue(object :
            Callback<ResponseComplaintCategory?> {
            override fun onResponse(
                call: Call<ResponseComplaintCategory?>,
                response: Response<ResponseComplaintCategory?>
            ) {
                // Same guard as in getCategoryList: a late response must not reach requireView
                // through selectLanguage.
                if (view == null) return
                if (response.isSuccessful) {
                    setLanguageSelectionList(response.body())
                }
            }

            override fun onFailure(call: Call<ResponseComplaintCategory?>, t: Throwable) {
                showToast(this@EicherLiveFragment,t.localizedMessage)
            }
        })
    }

    /**
     * Copies each language codeValue in order, then fills the spinner. A null body leaves the
     * language spinner empty, and validation then blocks submission.
     */
    fun setLanguageSelectionList(response1: ResponseComplaintCategory?) {
        val selectionList = mutableListOf<String>()

        response1?.let {
            val languageList = it.responseObject.categoryLanguageAndDevision.languageList
            for (i in 0 until languageList.size){
                selectionList.add(languageList[i].codeValue)
            }
            languageSelectionList = selectionList
            selectLanguage()
        }
    }

    private fun pickFile() {
        // If the camera or storage permission is missing, both are requested under
        // RC_PERM_PICK_IMAGE and the picker still opens, so the gallery stays usable.
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            selectImage()
        } else {
            ActivityCompat.requestPermissions(
                requireActivity(), arrayOf(Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE), RC_PERM_PICK_IMAGE
            )
            selectImage()
        }

    }

    /**
     * Crops the image, compresses it to about 1024 KB and limits it to 1080 by 1080; ImagePicker
     * delivers the result to onActivityResult.
     */
    private fun selectImage() {
        ImagePicker.with(this)
            .crop()
            .compress(1024)
            .maxResultSize(1080, 1080)
            .start()
    }

    @Override
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only resultCode is tested, so any result delivered to this fragment goes through these
        // branches.
        when (resultCode) {
            Activity.RESULT_OK -> {
                //Image Uri will not be null for RESULT_OK
                val fileUri = data?.data!!

                // Shows the part after the last '/'. For example, "/cache/IMG_1.jpg" gives
                // "IMG_1.jpg"; a path with no '/' gives lastIndexOf -1, so the start is 0 and the
                // whole path shows.
                requireView().findViewById<TextView>(R.id.tvNoFileChosen).text = fileUri.path?.substring(fileUri.path?.lastIndexOf('/')?.plus(1) ?: 0)
                currentProfileFile = fileUri.path?.let { File(it) }

                // The upload starts as soon as an image is picked, before the user submits.
                AddDocumentApi(currentProfileFile!!)
            }
            ImagePicker.RESULT_ERROR -> {
                Toast.makeText(requireActivity(), ImagePicker.getError(data), Toast.LENGTH_SHORT).show()
            }
            else -> {
                // Any result code other than OK or ImagePicker's error code is reported as a
                // cancel.
                Toast.makeText(requireActivity(), "Task Cancelled", Toast.LENGTH_SHORT).show()
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun AddDocumentApi(currentProfileFile: File) {

        val headers = HashMap<String, String>()
        headers["authorization"] = authorization
        headers["deviceId"] = deviceId
        headers["secret-key"] = SECRET_KEY_VALUE
        ProgressDialogUtils.getInstance().showProgress(requireActivity(),false)

            Rx2AndroidNetworking.upload(MyConstants.ENDPOINT_Save_DOCUMENT)
                .addHeaders(headers)
                .addMultipartParameter("documentType", "VEHICLE")

                .addMultipartFile("file", currentProfileFile)

                .build()
                .getObjectObservable(AddUpdateDocmentResponse::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ dataRaw: AddUpdateDocmentResponse ->
                    ProgressDialogUtils.getInstance().hideProgress()
                    println("### Success: " + Gson().toJson(dataRaw))
                    if (dataRaw.status) {

                        // The URL and document id are stored only when url is non-null; otherwise
                        // the values from any earlier upload remain.
                        if(dataRaw.responseObject.url!=null){

                            recievedUrl = dataRaw.responseObject.url
                            documentNo = dataRaw.responseObject.documentId
                        }
                    } else {
                        ProgressDialogUtils.getInstance().hideProgress()
                        Toast.makeText(requireActivity(), dataRaw.message, Toast.LENGTH_SHORT).show()
                    }

                }, { error: Throwable? ->
                    ProgressDialogUtils.getInstance().hideProgress()
                    // On a network or parsing error, the progress dialog is hidden and the error
                    // message is shown.
                    showToast(this, error?.localizedMessage.toString())
                })
        }

}
