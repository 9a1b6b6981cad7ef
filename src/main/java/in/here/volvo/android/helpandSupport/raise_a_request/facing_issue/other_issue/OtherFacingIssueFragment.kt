/*
 * Collects a name, contact number, email, preferred language and a free-text remark, then posts
 * them to the server as an "Other" service-request workflow. When the view is created, the form
 * asks the server for the language list. Once that list arrives it fills the spinner and selects
 * the first entry. The name, contact and email fields are pre-filled from shared preferences, and
 * text watchers keep the submit button enabled only while first name, last name and contact number
 * are filled in. An optional picked image is uploaded on its own first; the URL and document id it
 * returns are stored in fields and later embedded as chassis-details JSON when submit builds the
 * workflow list. The clickSubmit flag is shared by the button, validation and the network
 * callbacks so that only one submission runs at a time.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request.facing_issue.other_issue

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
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

import `in`.here.volvo.android.R
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.ChassisFlowDetail
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.EicherDemoRequest
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.EicherDemoResponse
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.Request
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.RequestData
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.WorkFlowDetail
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.WorkFlowHeader
import `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle.AddUpdateDocmentResponse
import `in`.here.volvo.android.model.ResponseComplaintCategory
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

import kotlinx.android.synthetic.main.fragment_other_facing_issue.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OtherFacingIssueFragment : Fragment() {
    /**
     * Set only by the spinner listener; it stays empty until the language list has loaded, and
     * validation refuses to submit while it is empty.
     */
    var selectedLanguage: String = ""
    var languageSelectionList: List<String> = listOf()
    /**
     * Rebuilt by validation and read by sendDemoRequest as the body of the workflow header.
     */
    var workFlowDetail: ArrayList<WorkFlowDetail> = arrayListOf()
    /**
     * Request code passed to requestPermissions when camera or storage permission is missing.
     */
    private val RC_PERM_PICK_IMAGE = 2001
    /**
     * Together with documentNo, this stays empty until an upload returns a non-null URL, and is
     * then sent inside the chassis details; a later upload overwrites both.
     */
    var recievedUrl: String = ""
    var documentNo: String = ""

    companion object {
        const val TAG = "OtherFacingIssueFragment"
        /**
         * The arguments bundle is empty, so the fragment carries no parameters and takes all its
         * data from preferences and the network.
         */
        fun newInstance(): OtherFacingIssueFragment {
            val args = Bundle()
            val fragment = OtherFacingIssueFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_other_facing_issue, container, false)
    }

    /**
     * File built from the path of the picked image Uri and passed straight to the upload.
     */
    var currentProfileFile: File? = null

    var clickSubmit: Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset here so a recreated view is not left locked by a submission that was still in
        // flight on the old view.
        clickSubmit = true
        // Started first because the spinner cannot be filled, and no language chosen, until this
        // call answers.
        getDemoLanguageList()

        // Assigning a new filters array replaces any filters set in the layout, so
        // CharacterInputFilter becomes the only filter on both name fields.
        etFirstName.filters = arrayOf<InputFilter>(CharacterInputFilter())
        etLastName.filters = arrayOf<InputFilter>(CharacterInputFilter())
        etDetails.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Shows the live length against 650; for example, 12 typed characters give "12/650
                // characters", and a null Editable counts as 0.
                tvCountChars.text = "${s?.length ?: 0}/650 characters"
            }
        })
        // clickSubmit guards against submitting twice
        btnSubmit.setOnClickListener {
            // A failed validation re-arms the button; once a request is sent, a failed or rejected
            // request or onViewCreated sets clickSubmit back to true.
            if (clickSubmit) {
                clickSubmit = false
                validation()
            }
        }
        btnUpload1.setOnClickListener {
            pickFile()
        }
        // The fields are pre-filled before their watchers are added, so setText does not trigger
        // btnStatusCheck; the explicit call below sets the button state for the pre-filled values.
        setData()

        btnStatusCheck()

        // Each of the four watchers below only re-runs btnStatusCheck after an edit; the email
        // watcher does too, although email does not affect the result.
        etFirstName.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                btnStatusCheck()
            }

        })
        etLastName.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                btnStatusCheck()
            }

        })
        etEmailAddress.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                btnStatusCheck()
            }

        })
        etContactNumber.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                btnStatusCheck()
            }

        })

    }

    /**
     * Enables the button and gives it the normal background only when first name, last name and
     * contact number are all non-empty; for example, first "A" with an empty last name gives a
     * disabled, light button. Email and remark are not checked here; validation checks the remark.
     */
    private fun btnStatusCheck() {
        if (!etFirstName.text.toString().equals("")) {
            if (!etLastName.text.toString().equals("")) {
                if (!etContactNumber.text.toString().equals("")) {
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
    }


    override fun onPause() {
        // Closes the spinner popup whenever the fragment pauses so it is not left open over
        // another screen.
        spnrpreferredLanguagee.dismiss()
        super.onPause()
    }

    private fun setData() {
        // Each value is read under its preference key with an empty default and passed through
        // CryptoAES.decrypt before being shown.
        etFirstName.setText(OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("firstname", "")))
        etLastName.setText(OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("lastname", "")))
        etContactNumber.setText(OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("permob", "")))
        etEmailAddress.setText(OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("useremail", "")))
    }

    fun  String.isValidEmail() = isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(this).matches()

    private fun selectLanguage() {

        // Runs each time a language list arrives, replacing the spinner items and preselecting
        // index 0; the listener maps newIndex back into languageSelectionList to set
        // selectedLanguage.
        spnrpreferredLanguagee.setItems(languageSelectionList)
        spnrpreferredLanguagee.lifecycleOwner = activity as LifecycleOwner
        spnrpreferredLanguagee.setOnSpinnerItemSelectedListener { oldIndex: Int, _: String?, newIndex: Int, _: String ->
            selectedLanguage = languageSelectionList[newIndex]
        }
        spnrpreferredLanguagee.selectItemByIndex(0)
        spnrpreferredLanguagee.setOnSpinnerOutsideTouchListener { _, _ ->
            spnrpreferredLanguagee.dismiss()
        }
    }

    /**
     * Checks remark, first name, last name, contact number and language in that order; only the
     * first failure shows its toast, and every failure re-arms clickSubmit. Email is never
     * required.
     */
    private fun validation() {
        when {
            etDetails.text.toString().isEmpty() -> {
                clickSubmit = true
                showToast(R.string.please_enter_remark)
            }
            etFirstName.text.toString().isEmpty() -> {
                clickSubmit = true
                showToast(R.string.please_enter_first_name)
            }
            etLastName.text.toString().isEmpty() -> {
                clickSubmit = true
                showToast(R.string.please_enter_last_name)
            }
            etContactNumber.text.toString().isEmpty() -> {
                clickSubmit = true
                showToast(R.string.please_enter_contact_number)
            }

            selectedLanguage.isEmpty() -> {
                clickSubmit = true
                showToast(R.string.please_select_language)
            }
            else -> {
                // The first four strings are empty; the document number, URL and "false" follow.
                // With no upload, documentNo and recievedUrl are sent as empty strings.
                val chassisFlowDetail = arrayListOf<ChassisFlowDetail>()
                chassisFlowDetail.add(
                    ChassisFlowDetail(
                        "",
                        "",
                        "",
                        "",
                        documentNo,
                        recievedUrl,
                        "false"
                    )
                )
                // The list is serialised to a JSON string and stored as the value of the
                // chassisDetails entry, so it travels as text nested inside the workflow details.
                val chassisData = Gson().toJson(chassisFlowDetail)
                // Cleared first so a retry after a failed request does not send each entry twice.
                workFlowDetail.clear()
                workFlowDetail.add(WorkFlowDetail("firstName", etFirstName.text.toString(), false))
                workFlowDetail.add(WorkFlowDetail("lastName", etLastName.text.toString(), false))
                workFlowDetail.add(WorkFlowDetail("contact", etContactNumber.text.toString(), false))
                workFlowDetail.add(WorkFlowDetail("email", etEmailAddress.text.toString(), false))
                workFlowDetail.add(WorkFlowDetail("language", selectedLanguage, false))
                // Fixed values that the form does not ask for: contact method "either", an empty
                // closing remark and category "Other".
                workFlowDetail.add(WorkFlowDetail("methodOfContact", "either", false))
                workFlowDetail.add(WorkFlowDetail("remark", etDetails.text.toString(), false))
                workFlowDetail.add(WorkFlowDetail("closerRemark", "", false))
                workFlowDetail.add(WorkFlowDetail("category", "Other", false))

                workFlowDetail.add(WorkFlowDetail("chassisDetails", chassisData, false))
                sendDemoRequest()
            }
        }
    }

    /**
     * Needs a context, so it must first be used once the fragment is attached; setData is its
     * first use.
     */
    private val sharedUtils: SharedPreferenceUtils by lazy {
        SharedPreferenceUtils(this.requireContext())
    }

    /**
     * Read once on first use and reused for every request this fragment makes.
     */
    private val authorization: String by lazy {
        sharedUtils.getString("token", "")
    }
    /**
     * Decrypted once from preferences and sent as a header on both Retrofit calls and the upload.
     */
    private val deviceId: String by lazy {
        OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString(MyConstants.DEVICEID, ""))
    }
    /**
     * Wraps the details in WorkFlowHeader, then RequestData, Request and EicherDemoRequest, and
     * enqueues saveWorkFlow; the header carries "Service Request" and "Other" twice, with the
     * other fields null.
     */
    fun sendDemoRequest() {
        val workFlowHeader: WorkFlowHeader = WorkFlowHeader(
            null,
            "Service Request",
            "Other",
            "Other",
            null,
            null,
            workFlowDetail
        )
        val requestData: RequestData = RequestData(workFlowHeader)
        val request: Request = Request(requestData)
        val eicherDemoRequest: EicherDemoRequest = EicherDemoRequest(request)
        // apiService can be null when ApiClient returns no client; the call is then null and
        // nothing is sent.
        val call: Call<EicherDemoResponse>? = apiService?.saveWorkFlow(
            authorization, "YOUR_SECRET_KEY",deviceId,

            eicherDemoRequest
        )
        call?.enqueue(object : Callback<EicherDemoResponse> {
            override fun onResponse(
                call: Call<EicherDemoResponse>,
                response: Response<EicherDemoResponse>
            ) {
                // The answer can arrive after the fragment has been detached, and requireActivity
                // or showToast would then fail.
                if (!isAdded) return
                // Only a successful response opens the dialog; a non-2xx response shows its
                // message and re-arms the button.
                if (response.isSuccessful) {
                    val model: EicherDemoResponse = response.body()!!
                    dialogSubmitted(requireActivity(),model.responseObject.ticketNo)
                } else {
                    clickSubmit = true
                    showToast(response.message())
                }
            }

            override fun onFailure(call: Call<EicherDemoResponse>, t: Throwable) {
                // Re-armed before the isAdded check so the flag is reset even when the fragment is
                // no longer attached.
                clickSubmit = true
                if (!isAdded) return
                showToast(t.localizedMessage)
            }
        })
        // With no call to run, neither callback will fire, so the button must be re-armed here.
        if (call == null) {
            clickSubmit = true
        }
    }


    /**
     * Builds a non-cancelable dialog with a transparent window background and shows the ticket
     * number, for example "Request ID : " followed by the id. Only OK closes it, and OK also pops
     * the back stack.
     */
    private fun dialogSubmitted(context: FragmentActivity, reqeustId: String) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_complain_submitted)
        val window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvOk = dialog.findViewById(R.id.tvOk) as AppCompatButton
        val tvpasschanged = dialog.findViewById(R.id.tvpasschanged) as AppCompatTextView
        tvpasschanged.text = "Request Submitted"
        val compaint_no_tv = dialog.findViewById(R.id.compaint_no_tv) as AppCompatTextView
        compaint_no_tv.text = "Request ID : " + reqeustId
        tvOk.setOnClickListener {
            dialog.dismiss()
            context?.supportFragmentManager?.popBackStack()
        }
        dialog.show()
    }

    /**
     * Created on first use; null when ApiClient.getApiClientSecure returns null, and every caller
     * checks for that.
     */
    private val apiService: ApiInterface? by lazy {
        ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)
    }

    /**
     * A response that is not successful is ignored. The language list then stays empty, and
     * validation keeps blocking submission.
     */
    private fun getDemoLanguageList() {
        val demoDdlCategory = apiService?.getDemoLanguageList(authorization, "YOUR_SECRET_KEY",deviceId)
        demoDdlCategory?.enqueue(object : Callback<ResponseComplaintCategory> {
            override fun onFailure(call: Call<ResponseComplaintCategory>, t: Throwable) {
                showToast(t.localizedMessage)
            }

            override fun onResponse(
                call: Call<ResponseComplaintCategory>,
                response: Response<ResponseComplaintCategory>
            ) {
                if (response.isSuccessful) {
                    val responseData: ResponseComplaintCategory? = response.body()

                    setLanguageSelectionList(responseData )
                }
            }
        })
    }

    /**
     * A null body returns early and keeps the previous list; otherwise every codeValue is copied
     * in order, so two languages give a list of two codes, and the spinner is then refilled.
     */
    fun setLanguageSelectionList(responseData: ResponseComplaintCategory?) {
        val list: ArrayList<String> = ArrayList<String>()
        if (responseData == null) {
            return
        }
        val languageList = responseData.responseObject
            .categoryLanguageAndDevision.languageList



        for (languageListModel in languageList) {
            list.add(languageListModel.codeValue)
        }
        this.languageSelectionList = list


        selectLanguage()

    }


    private fun pickFile() {

        // When camera or storage permission is missing, both are requested under
        // RC_PERM_PICK_IMAGE and the picker still opens, so the gallery stays usable.
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            selectImage()
        } else {
            ActivityCompat.requestPermissions(
                /* activity = */ requireActivity(),
                /* permissions = */ arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                /* requestCode = */ RC_PERM_PICK_IMAGE
            )
            selectImage()
        }
    }

    /**
     * Opens the picker with cropping, a size cap of 1024 and a 1080 by 1080 resolution limit; the
     * result comes back through onActivityResult.
     */
    private fun selectImage() {
        ImagePicker.with(this)
            .crop()
            .compress(1024)
            .maxResultSize(1080, 1080)
            .start()
    }
    /**
     * Branches on resultCode only; for RESULT_OK the label shows the text after the last '/', so
     * "/a/b/IMG_1.jpg" shows "IMG_1.jpg", and a path with no '/' gives index -1 + 1 = 0 and shows
     * the whole path.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> {
                val fileUri: Uri = data?.data!!
                tvNoFileChosen.text = fileUri?.getPath()
                    ?.substring(fileUri?.getPath()?.lastIndexOf('/')?.plus(1) ?: 0)
                // The upload starts as soon as the file is chosen, before the user presses submit.
                currentProfileFile = fileUri.path?.let { File(it) }
                AddDocumentApi(currentProfileFile!!)
            }
            ImagePicker.RESULT_ERROR -> {
                Toast.makeText(requireActivity(), ImagePicker.getError(data), Toast.LENGTH_SHORT)
                    .show()
            }
            else -> {
                Toast.makeText(requireActivity(), "Task Cancelled", Toast.LENGTH_SHORT).show()
            }
        }
    }
    /**
     * Sends the file as a multipart upload with documentType "VEHICLE" and the same three headers
     * as the Retrofit calls. The request runs on the io scheduler and its result is handled on the
     * main thread.
     */
    private fun AddDocumentApi(currentProfileFile: File) {
        val headers: MutableMap<String, String> = HashMap()
        headers["authorization"] = authorization
        headers["deviceId"] = deviceId
        headers["secret-key"] = "YOUR_SECRET_KEY"
        ProgressDialogUtils.getInstance().showProgress(requireActivity(), false)
        Rx2AndroidNetworking.upload(MyConstants.ENDPOINT_Save_DOCUMENT)
            .addHeaders(headers)
            .addMultipartParameter("documentType", "VEHICLE")
            .addMultipartFile("file", currentProfileFile)
            .build()
            .getObjectObservable(AddUpdateDocmentResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response: AddUpdateDocmentResponse ->
                    ProgressDialogUtils.getInstance().hideProgress()
                    println("### Success: " + Gson().toJson(response))
                    // Both fields are updated only when status is true and the URL is non-null; in
                    // any other case the values from any earlier upload are kept.
                    if (response.status) {
                        println("jordan:" + response.responseObject.documentId)
                        if(response.responseObject.url!=null){
                            recievedUrl = response.responseObject.url
                            documentNo = response.responseObject.documentId

                        }

                    } else {
                        ProgressDialogUtils.getInstance().hideProgress()
                        Toast.makeText(requireActivity(), response.message, Toast.LENGTH_SHORT).show()

                    }
                }
            ) {
                // The error path hides the progress dialog and tells the user.
                ProgressDialogUtils.getInstance().hideProgress()
                // Using activity?.let shows the toast only while the fragment still has a host
                // activity.
                activity?.let { host ->
                    Toast.makeText(host, it.localizedMessage ?: "", Toast.LENGTH_SHORT).show()
                }
            }
    }


}
