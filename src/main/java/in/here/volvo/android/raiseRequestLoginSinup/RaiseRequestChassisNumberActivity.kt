/*
 * Collects a name, email, ten-character mobile number and chassis number from a user who is not
 * logged in, takes an image as proof, uploads it, and then submits a workflow request. Every text
 * watcher and clear action calls checkFieldsAndEnableNextButton. It enables the upload area once
 * the four fields pass, and the submit button only when docId is also set. The upload path runs
 * from a Dexter camera check to pickFile, selectImage, onActivityResult and apiUploadImage, which
 * stores the returned document id in docId and uploadUrl. Submit then runs
 * workForRequestRaiseValidation and apiSubmitRaiseRequest, and back returns the typed contact
 * values to the caller.
 */
package `in`.here.volvo.android.raiseRequestLoginSinup

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.Patterns
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.github.dhaval2404.imagepicker.ImagePicker
import com.google.gson.Gson
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.rx2androidnetworking.Rx2AndroidNetworking

import `in`.here.volvo.android.ChangeLanguageUserActivity
import `in`.here.volvo.android.R
import `in`.here.volvo.android.e_cabinate.PDFViewerActivity
import `in`.here.volvo.android.raiseRequestLoginSinup.model.ChassisFlowDetails
import `in`.here.volvo.android.raiseRequestLoginSinup.model.Request
import `in`.here.volvo.android.raiseRequestLoginSinup.model.RequestData
import `in`.here.volvo.android.raiseRequestLoginSinup.model.RequestRaiseServer
import `in`.here.volvo.android.raiseRequestLoginSinup.model.ResponseRaiseRequestServer
import `in`.here.volvo.android.raiseRequestLoginSinup.model.ResponseUploadImages
import `in`.here.volvo.android.raiseRequestLoginSinup.model.WorkFlowDetail
import `in`.here.volvo.android.raiseRequestLoginSinup.model.WorkFlowHeader
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.ArrayList
import java.util.HashMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RaiseRequestChassisNumberActivity : AppCompatActivity() {

    /**
     * Image chosen in the picker. It is set in onActivityResult, sent by apiUploadImage, used for
     * the attached-file label, and set back to null by the chassis and attachment clear actions.
     */
    var currentProfileFile: File? = null
    /**
     * name, mobile and email are only filled from the launching intent. Validation and submission
     * read the edit texts directly instead.
     */
    var name = ""
    var mobile = ""
    var email = ""
    /**
     * Request code passed to ActivityCompat.requestPermissions in pickFile.
     */
    private val RC_PERM_PICK_IMAGE: Int = 2001
    /**
     * Empty until an upload returns a non-empty document id. A non-empty value is the extra
     * condition that enables submit in checkFieldsAndEnableNextButton, and it is sent as
     * documentNo.
     */
    var docId = ""
    /**
     * Holds the same document id as docId. It goes into the chassis document array only when
     * non-empty.
     */
    var uploadUrl = ""
    /**
     * Entries are cleared and appended again on each submit; the list lives as long as this
     * activity instance.
     */
    var workFlowDetail = ArrayList<WorkFlowDetail>()
    /**
     * Read once in onCreate and forwarded to the language screen as roleName.
     */
    var rolename = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_raise_request_reg_chassy)
        // Stored role name, decrypted with an empty default when the preference is missing.
        rolename =OurServicesActivity.CryptoAES.decrypt(SharedPreferenceUtils.getInstance(this).getString("rolename",""))
        // The upload area starts disabled. Prefilled extras are set before the text watchers
        // exist, so nothing re-enables it until a field changes or a clear action runs.
        findViewById<RelativeLayout>(R.id.rlUpload).isEnabled = false
        initialization()
        onClicks()
    }

    private fun onClicks() {
        // Opens the language screen with the role name and the fixed scr value "login".
        findViewById<AppCompatTextView>(R.id.tvChangeLanguageWrongAct).setOnClickListener {
            val intent = Intent(this@RaiseRequestChassisNumberActivity, ChangeLanguageUserActivity::class.java)
            intent.putExtra("roleName", rolename)
            intent.putExtra("scr","login")
            startActivity(intent)
        }

        findViewById<AppCompatTextView>(R.id.tvHowToSignupWrongCred).setOnClickListener {
            // Opens the sign-up instructions PDF in the viewer, with the ScreenAuth flag set to
            // yes.
            startActivity(Intent(this@RaiseRequestChassisNumberActivity, PDFViewerActivity::class.java).putExtra("URL","https://files.example/In+app+sign+up+instructions.pdf").putExtra("ScreenAuth","yes"))
        }

        // Empties the name, restores its hint, hides the cross and re-evaluates both buttons.
        findViewById<AppCompatImageView>(R.id.crossName).setOnClickListener {

            findViewById<AppCompatEditText>(R.id.edName).setText("")
            findViewById<AppCompatEditText>(R.id.edName).hint = resources.getString(R.string.enter_your_full_name)
            findViewById<AppCompatImageView>(R.id.crossName).visibility = View.GONE
            checkFieldsAndEnableNextButton(findViewById(R.id.rlUpload))


        }

        // Any delete key event empties the whole name field instead of removing one character.
        // Returning false lets the edit text still handle the key.
        findViewById<AppCompatEditText>(R.id.edName).setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                findViewById<AppCompatEditText>(R.id.edName).setText("")
                findViewById<AppCompatEditText>(R.id.edName).hint = resources.getString(R.string.enter_your_full_name)
                findViewById<AppCompatImageView>(R.id.crossName).visibility = View.GONE
                checkFieldsAndEnableNextButton(findViewById(R.id.rlUpload))
            }
            false
        }


        // Deleting in the chassis field also discards the uploaded document: the file and docId
        // are reset and the upload row is shown again, so a new image must be uploaded. Submit
        // stays disabled because the chassis field is already empty when the check runs.
        findViewById<AppCompatEditText>(R.id.edChassy).setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                findViewById<AppCompatEditText>(R.id.edChassy).setText("")
                findViewById<AppCompatEditText>(R.id.edChassy).hint = resources.getString(R.string.enter_chassis_reg_no)
                findViewById<AppCompatImageView>(R.id.crosschassy).visibility = View.GONE
                checkFieldsAndEnableNextButton(findViewById(R.id.rlUpload))
                currentProfileFile=null
                docId=""
                findViewById<RelativeLayout>(R.id.rlAttach).visibility=View.VISIBLE
                findViewById<RelativeLayout>(R.id.rlUpload).visibility=View.VISIBLE
                findViewById<LinearLayout>(R.id.llFileAttached).visibility=View.GONE
            }
            false
        }
        // Clears the mobile number. The emptied field fails isValidMobile, so both buttons end up
        // disabled.
        findViewById<AppCompatImageView>(R.id.crossMob).setOnClickListener {
            findViewById<AppCompatEditText>(R.id.ed_mobile).setText("")
            findViewById<AppCompatEditText>(R.id.ed_mobile).hint = resources.getString(R.string.enter_your_mobile_number)
            findViewById<AppCompatImageView>(R.id.crossMob).visibility = View.GONE
            checkFieldsAndEnableNextButton(findViewById(R.id.rlUpload))
        }
        // Clears the email. An empty string fails the email pattern, so both buttons end up
        // disabled.
        findViewById<AppCompatImageView>(R.id.crossEmail).setOnClickListener {
            findViewById<AppCompatEditText>(R.id.edemail).setText("")
            findViewById<AppCompatEditText>(R.id.edemail).hint = resources.getString(R.string.enter_your_email_id)
            findViewById<AppCompatImageView>(R.id.crossEmail).visibility = View.GONE
            checkFieldsAndEnableNextButton(findViewById(R.id.rlUpload))
        }
        // Does the same as the chassis delete key: it empties the field and drops the current
        // attachment and docId.
        findViewById<AppCompatImageView>(R.id.crosschassy).setOnClickListener {
            findViewById<AppCompatEditText>(R.id.edChassy).setText("")
            findViewById<AppCompatEditText>(R.id.edChassy).hint = resources.getString(R.string.enter_chassis_reg_no)
            findViewById<AppCompatImageView>(R.id.crosschassy).visibility = View.GONE
            checkFieldsAndEnableNextButton(findViewById(R.id.rlUpload))
            currentProfileFile=null
            docId=""
            findViewById<RelativeLayout>(R.id.rlAttach).visibility=View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlUpload).visibility=View.VISIBLE
            findViewById<LinearLayout>(R.id.llFileAttached).visibility=View.GONE
        }
        // Removes only the attachment and keeps the text fields. Submit is disabled directly, and
        // the upload area is set enabled at full opacity without re-running the field check.
        findViewById<AppCompatImageView>(R.id.crossAttchment).setOnClickListener {
            currentProfileFile=null
            docId=""
            findViewById<RelativeLayout>(R.id.rlAttach).visibility=View.VISIBLE
            findViewById<AppCompatTextView>(R.id.btnSubmit).isEnabled=false
            findViewById<AppCompatTextView>(R.id.btnSubmit).alpha=0.4f
            findViewById<RelativeLayout>(R.id.rlUpload).visibility=View.VISIBLE
            findViewById<LinearLayout>(R.id.llFileAttached).visibility=View.GONE
            findViewById<RelativeLayout>(R.id.rlUpload).isEnabled=true
            findViewById<RelativeLayout>(R.id.rlUpload).alpha=1f
        }
        // Routes to onBackPressed so the typed contact values go back to the caller.
        findViewById<RelativeLayout>(R.id.llBack).setOnClickListener(View.OnClickListener {
            onBackPressed()
        })
        // Asks Dexter for the camera permission. If it is granted, pickFile opens the picker;
        // otherwise a dialog points the user to Settings.
        findViewById<RelativeLayout>(R.id.rlUpload).setOnClickListener(View.OnClickListener {
            Dexter.withContext(this)
                    .withPermissions(
                            android.Manifest.permission.CAMERA)
                    .withListener(object : MultiplePermissionsListener {
                        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                            if (report.areAllPermissionsGranted()) {
                                pickFile()
                            } else {
                                CommonMethods.showSettingDialog2(this@RaiseRequestChassisNumberActivity, "Go to Settings" + " and Grant the Camera and Storage" + " permission.")
                            }
                        }

                        // Continues the system request and also shows the Settings dialog at the
                        // same time.
                        override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>, token: PermissionToken) {
                            token.continuePermissionRequest()
                            CommonMethods.showSettingDialog2(this@RaiseRequestChassisNumberActivity, "Go to Settings" + " and Grant the Camera and Storage" + " permission.")
                        }
                    }).check()
        })

        // The progress dialog shown here is hidden by the callbacks in apiSubmitRaiseRequest.
        findViewById<AppCompatTextView>(R.id.btnSubmit).setOnClickListener(View.OnClickListener {
            ProgressDialogUtils.getInstance().showProgress(this,
                    false)
            workForRequestRaiseValidation()
        })
    }

    private fun initialization() {
        //----------------------to set build version name--------------------------------
        try {
            // Shows the installed version name. If the package lookup fails, only the stack trace
            // is printed and the label keeps its layout text.
            val pInfo = packageManager.getPackageInfo(packageName, 0)
            val version = pInfo.versionName
            findViewById<AppCompatTextView>(R.id.appversion).setText( getString(R.string.app_version) + ": " + version)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        //---------------------to fetch passed input------------------------------------------
        if (intent.hasExtra("name")) {
            name = intent.getStringExtra("name").toString()
            findViewById<AppCompatEditText>(R.id.edName).setText(name)
        }
        if (intent.hasExtra("email")) {
            email = intent.getStringExtra("email").toString()
            findViewById<AppCompatEditText>(R.id.edemail).setText(email)
        }
        if (intent.hasExtra("mobile")) {
            mobile = intent.getStringExtra("mobile").toString()
            findViewById<AppCompatEditText>(R.id.ed_mobile).setText(mobile)
        }
        //---------------------text change listeners--------------------------------------

        findViewById<AppCompatEditText>(R.id.edName).addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // An empty name hides the clear icon and re-runs the field check.
            // Clearing through the cross icon or the delete key runs the check explicitly.
            override fun afterTextChanged(s: Editable) {
                if (s.length > 0) {
                    checkFieldsAndEnableNextButton(findViewById(R.id.rlUpload))
                    findViewById<AppCompatImageView>(R.id.crossName).visibility=View.VISIBLE
                } else {
                    checkFieldsAndEnableNextButton(findViewById(R.id.rlUpload))
                    findViewById<AppCompatImageView>(R.id.crossName).visibility=View.GONE
                }
            }
        })

        // Same pattern as the name watcher: the cross shows while there is text, and the check
        // runs on every change.
        findViewById<AppCompatEditText>(R.id.edemail).addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                if (s.length > 0) {
                    checkFieldsAndEnableNextButton(findViewById(R.id.rlUpload))
                    findViewById<AppCompatImageView>(R.id.crossEmail).visibility=View.VISIBLE
                } else {
                    checkFieldsAndEnableNextButton(findViewById(R.id.rlUpload))
                    findViewById<AppCompatImageView>(R.id.crossEmail).visibility=View.GONE
                }
            }
        })

        findViewById<AppCompatEditText>(R.id.ed_mobile).addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                if (s.length > 0) {
                    checkFieldsAndEnableNextButton(findViewById(R.id.rlUpload))
                    findViewById<AppCompatImageView>(R.id.crossMob).visibility=View.VISIBLE
                } else {
                    checkFieldsAndEnableNextButton(findViewById(R.id.rlUpload))
                    findViewById<AppCompatImageView>(R.id.crossMob).visibility=View.GONE
                }
            }
        })

        // Typing in the chassis field does not touch docId, so an existing upload stays valid
        // while the number is edited by typing.
        findViewById<AppCompatEditText>(R.id.edChassy).addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The chassis field re-runs the check when it becomes empty as well.
            override fun afterTextChanged(s: Editable) {
                if (s.length > 0) {
                    checkFieldsAndEnableNextButton(findViewById(R.id.rlUpload))
                    findViewById<AppCompatImageView>(R.id.crosschassy).visibility=View.VISIBLE
                } else {
                    checkFieldsAndEnableNextButton(findViewById(R.id.rlUpload))
                    findViewById<AppCompatImageView>(R.id.crosschassy).visibility=View.GONE
                }
            }
        })
    }

    private fun checkFieldsAndEnableNextButton(btnUpload: RelativeLayout) {
        val name = findViewById<AppCompatEditText>(R.id.edName).text.toString().trim()
        val email = findViewById<AppCompatEditText>(R.id.edemail).text.toString().trim()
        val mobile = findViewById<AppCompatEditText>(R.id.ed_mobile).text.toString().trim()
        val chassyno = findViewById<AppCompatEditText>(R.id.edChassy).text.toString().trim()
        if (name.isNotEmpty() && isValidEmail(email) && isValidMobile(mobile) && chassyno.isNotEmpty()) {
            findViewById<RelativeLayout>(R.id.rlUpload).isEnabled=true
            findViewById<RelativeLayout>(R.id.rlUpload).alpha=1f
        } else {
            findViewById<RelativeLayout>(R.id.rlUpload).isEnabled=false
            findViewById<RelativeLayout>(R.id.rlUpload).alpha=0.4f
        }
        if (name.isNotEmpty() && isValidEmail(email) && isValidMobile(mobile) && chassyno.isNotEmpty() && docId.isNotEmpty()) {
            findViewById<AppCompatTextView>(R.id.btnSubmit).isEnabled=true
            findViewById<AppCompatTextView>(R.id.btnSubmit).alpha=1f

        } else {
            findViewById<AppCompatTextView>(R.id.btnSubmit).isEnabled=false
            findViewById<AppCompatTextView>(R.id.btnSubmit).alpha=0.4f
        }
    }

    /**
     * Needs a full match of the Android email pattern, so an empty or partial address fails.
     */
    private fun isValidEmail(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * Accepts exactly ten characters after trimming. For example, "9876543210" passes and "98765"
     * fails.
     */
    private fun isValidMobile(mobile: String): Boolean {
        return !mobile.isEmpty() && mobile.length == 10
    }

    /**
     * Checks the camera permission again before opening the picker. Without it, the system request
     * is raised with RC_PERM_PICK_IMAGE and the picker is not opened here.
     */
    internal fun pickFile() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(android.Manifest.permission.CAMERA), RC_PERM_PICK_IMAGE)
        } else {
            selectImage()
        }
    }


    /**
     * Starts the picker with cropping, compression to about 1024 KB, and a 1080 by 1080 limit. The
     * result comes back through onActivityResult.
     */
    private fun selectImage() {
        ImagePicker.with(this)
                .crop()                      //Crop image(Optional)
                .compress(1024)         //Final image size will be less than 1 MB(Optional)
                .maxResultSize(1080, 1080)
                .start()


    }

    /**
     * Branches only on resultCode and never checks requestCode. Any RESULT_OK is treated as a
     * picked image, which becomes currentProfileFile and starts the upload.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> {
                //Image Uri will not be null for RESULT_OK
                val fileUri = data?.data

                //You can get File object from intent
                currentProfileFile = fileUri!!.path?.let { File(it) }

                Log.d("url",""+currentProfileFile)
                ProgressDialogUtils.getInstance().showProgress(this, false)
                apiUploadImage()

            }
            // Shows the error text that ImagePicker extracts from the result intent.
            ImagePicker.RESULT_ERROR -> {
                Toast.makeText(this, ImagePicker.getError(data), Toast.LENGTH_SHORT).show()
            }
            else -> {
                // Any other result code, including a cancelled picker, shows this toast and
                // changes no state.
                Toast.makeText(this, "Task Cancelled", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Sends currentProfileFile as the multipart part "file" together with an empty documentType.
     * The request runs on the io scheduler, and the result is handled on the main thread.
     */
    private fun apiUploadImage() {
        val headerMap = HashMap<String, String>()
        headerMap["Content-Type"] = "application/json"
        ProgressDialogUtils.getInstance().showProgress(this, false)

        Rx2AndroidNetworking.upload("https://api.example/cepauthmgr/user/raiseRequest/saveDocumentToS3")
                .addHeaders(headerMap).addMultipartParameter("documentType", "")
                .addMultipartFile("file", currentProfileFile)
                .build()
                .getObjectObservable(ResponseUploadImages::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    ProgressDialogUtils.getInstance().hideProgress()
                    // Only a true status, a non-null responseObject and a non-empty documentId
                    // attach the file. A true status without a document id hides the progress
                    // dialog and leaves the screen unchanged.
                    if (response.status) {
                        if (response.responseObject != null) {
                            if(response.responseObject.documentId!=null&&response.responseObject.documentId!!.isNotEmpty()) {
                                Log.e("UploadApi","1api success")
                                uploadUrl = response.responseObject.documentId.toString()
                                docId = response.responseObject.documentId.toString()
                                // Submit is enabled directly here instead of through
                                // checkFieldsAndEnableNextButton. The text fields are assumed to
                                // be still valid from when the upload area was enabled.
                                findViewById<AppCompatTextView>(R.id.btnSubmit).isEnabled = true
                                findViewById<AppCompatTextView>(R.id.btnSubmit).alpha = 1f
                                findViewById<RelativeLayout>(R.id.rlUpload).visibility = View.GONE
                                findViewById<LinearLayout>(R.id.llFileAttached).visibility = View.VISIBLE
                                findViewById<RelativeLayout>(R.id.rlAttach).visibility = View.GONE
                                // Shows the name of the local file, not the returned id.
                                findViewById<AppCompatTextView>(R.id.pic_url).text =
                                    currentProfileFile!!.name
                            }

                        }

                    } else {
                        ProgressDialogUtils.getInstance().hideProgress()

                        // Shows the server's own message for a false status.
                        Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                    }
                }, { error ->
                    ProgressDialogUtils.getInstance().hideProgress()
                    // Network or parsing errors show a generic message, and docId keeps its
                    // previous value.
                    Toast.makeText(this, resources.getString(R.string.something_wrong_with_response), Toast.LENGTH_SHORT).show()
                })
    }

    /**
     * Reads the fields again at submit time instead of using the prefilled variables. It builds a
     * one-entry chassis document list whose array holds uploadUrl only when that is non-empty. For
     * example, document id "d1" gives an array of ["d1"], and the list is then serialised to a
     * JSON string.
     */
    private fun workForRequestRaiseValidation() {
        val name = findViewById<AppCompatEditText>(R.id.edName).text.toString().trim()
        val email = findViewById<AppCompatEditText>(R.id.edemail).text.toString().trim()
        val mobile = findViewById<AppCompatEditText>(R.id.ed_mobile).text.toString().trim()
        val chassyno = findViewById<AppCompatEditText>(R.id.edChassy).text.toString().trim()
        val docArray=ArrayList<String>()
        val documentList = ArrayList<ChassisFlowDetails>()
        if (uploadUrl.isNotEmpty())
            docArray.add(uploadUrl)

        documentList.add(
            ChassisFlowDetails("Chassis","","","", docId,"",docArray))
        val gson = Gson()
        val chassisDetail = gson.toJson(documentList)

        // Clearing first keeps a retry after a failed submit from appending a second set of 16
        // entries.
        workFlowDetail.clear()
        workFlowDetail.add(WorkFlowDetail("firstName",name,false))
        workFlowDetail.add(WorkFlowDetail("lastName","",false))
        workFlowDetail.add(WorkFlowDetail("contact",mobile,false))
        workFlowDetail.add(WorkFlowDetail("remark","",false))
        workFlowDetail.add(WorkFlowDetail("email",email,false))
        workFlowDetail.add(WorkFlowDetail("methodOfContact","",false))
        workFlowDetail.add(WorkFlowDetail("closerRemark","",false))
        // Category and sub-category are fixed values, so every request from this screen is filed
        // the same way.
        workFlowDetail.add(WorkFlowDetail("category","Customer Account & Vehicle Update",false))
        workFlowDetail.add(WorkFlowDetail("subCategory","Login Issue",false))
        workFlowDetail.add(WorkFlowDetail("deviceId","",false))
        workFlowDetail.add(WorkFlowDetail("language","",false))
        workFlowDetail.add(WorkFlowDetail("chassis",chassyno,false))
        workFlowDetail.add(WorkFlowDetail("documentNo",docId,false))
        workFlowDetail.add(WorkFlowDetail("preferTimeOfContact","",false))
        workFlowDetail.add(WorkFlowDetail("address","",false))
        // The chassis list is stored as a JSON string inside a detail value, so it is encoded
        // twice in the final body.
        workFlowDetail.add(WorkFlowDetail("chassisDetails",chassisDetail,false))
        apiSubmitRaiseRequest()
    }

    /**
     * Wraps workFlowDetail in a header with fixed flag and title values, then nests it in
     * RequestData, Request and RequestRaiseServer. The result is posted through the non-secure
     * Retrofit client.
     */
    private fun apiSubmitRaiseRequest() {
        val workflowheader =
            WorkFlowHeader(true, "my eicher issues", "Eicher Issue", "My Eicher Issues",workFlowDetail)
        val requestData = RequestData(workflowheader)
        val request = Request(requestData)
        val requestServer = RequestRaiseServer(request)
        Log.e("UploadApi","2"+Gson().toJson(workFlowDetail))
        Log.e("UploadApi","3"+Gson().toJson(requestServer))
        val call = ApiClient.getApiClientNonSecure()!!.create(
            ApiInterface::class.java
        ).raiseRequestApi(requestServer)
        call.enqueue(object : Callback<ResponseRaiseRequestServer?> {
            override fun onResponse(call: Call<ResponseRaiseRequestServer?>, response: Response<ResponseRaiseRequestServer?>) {
                ProgressDialogUtils.getInstance().hideProgress()
                // Only a successful response with a non-null responseObject opens the confirmation
                // screen and finishes this one. A successful response without it just leaves the
                // user on the form.
                if (response.isSuccessful) {
                    val responseRaiseRequestServer=response.body()
                    if (responseRaiseRequestServer?.responseObject!=null) {
                        val intent= Intent(this@RaiseRequestChassisNumberActivity, RequestRaisedSubmitActivity::class.java)
                        startActivity(intent)
                        finish()

                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // A 401 opens the session-expired dialog. Every other error code shows the
                    // generic message.
                    if(response.code()==401){
                        CommonMethods.dialogtokenPopup(this@RaiseRequestChassisNumberActivity, SharedPreferenceUtils(this@RaiseRequestChassisNumberActivity),getString(R.string.invalid_session_expired_people_login_again))
                    }else{
                        CommonMethods.openToastMessagePopup(this@RaiseRequestChassisNumberActivity, resources.getString(R.string.something_wrong_with_response))
                    }
                }
            }

            // Transport failures close the progress dialog and show a generic message.
            override fun onFailure(call: Call<ResponseRaiseRequestServer?>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                CommonMethods.openToastMessagePopup(this@RaiseRequestChassisNumberActivity, resources.getString(R.string.something_wrong_with_response))
            }
        })

    }

    /**
     * Writes the current name, mobile and email into this activity's own intent and returns it
     * with RESULT_OK, so the caller can restore them. The chassis number and the attachment are
     * not passed back.
     */
    override fun onBackPressed() {
        intent.putExtra("name", findViewById<AppCompatEditText>(R.id.edName).text.toString())
        intent.putExtra("mobile", findViewById<AppCompatEditText>(R.id.ed_mobile).text.toString())
        intent.putExtra("email", findViewById<AppCompatEditText>(R.id.edemail).text.toString())
        setResult(RESULT_OK, intent)
        finish()
    }
}
