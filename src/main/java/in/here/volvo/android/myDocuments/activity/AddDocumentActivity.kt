/*
 * Lets the user add a new personal document or edit an existing one: pick a type from a
 * server-loaded list, enter a number, choose an expiry date and attach a photo, then upload it all
 * as a multipart request. onCreate reads the intent, where the "scr" extra selects edit mode and
 * pre-fills the fields, then loads credentials from shared preferences, starts the document type
 * fetch and wires the click handlers. Progress is kept in fields: the string flags expiryDatekey
 * and profilekey change from "0" to "1" once a date and an image exist. The save button checks
 * those flags, docName and the typed number before choosing the upload with or without a file. A
 * successful upload leaves the screen, either through the base class back handling or on to
 * DocumentsActivity.
 */
package `in`.here.volvo.android.myDocuments.activity

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.github.dhaval2404.imagepicker.ImagePicker
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.rx2androidnetworking.Rx2AndroidNetworking
import com.skydoves.powerspinner.PowerSpinnerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.model.ResponseUpdateProfile
import `in`.here.volvo.android.model.ResponseVehicleTypSoftOffer
import `in`.here.volvo.android.modelServer.PojoVehicleTypeSoftOfer
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.ImageUtils
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Extends the locale-aware base activity; its setupBottomNavigationControls and setBottomView
 * hooks are called from onCreate.
 */
class AddDocumentActivity : VECVBaseLocaleActivity() {

    lateinit var activity: Activity
    /**
     * Sent as the "authorization" header and to the document type call; read from preferences in
     * viewInitialization, so it is empty before that runs.
     */
    var token: String = ""
    /**
     * Sent as the "secret-key" header in both uploads and passed to the document type request.
     */
    var secretkey: String = "YOUR_SECRET_KEY"
    /**
     * Filled in viewInitialization from the stored "deviceid" value after CryptoAES.decrypt, then
     * sent as the "deviceId" header.
     */
    var deviceId: String = ""
    /**
     * Selected document type; empty until the spinner reports a selection or edit mode copies
     * docType, and save refuses to proceed while it is empty.
     */
    var docName: String = ""

    /**
     * Request code used when pickFile asks the system directly for the camera permission.
     */
    private val RC_PERM_PICK_IMAGE = 2001

    /**
     * String flag that stays "0" until the date picker fires or edit mode pre-fills a date; save
     * shows a toast while it is "0".
     */
    var expiryDatekey: String = "0"
    /**
     * Expiry date in the year-month-day form that is sent to the server, as opposed to the
     * day-month-year text shown on screen.
     */
    var expiryDate: String = ""
    var picker: DatePickerDialog? = null

    /**
     * Picked image file; it stays null in edit mode until a new photo is chosen, which makes save
     * use the upload without a file.
     */
    var currentProfileFile: File? = null
    /**
     * String flag set to "1" once an image exists, either a picked one or the existing image in
     * edit mode.
     */
    var profilekey: String = "0"

    /**
     * Zero means a new document; both uploads send it as an empty string in that case and as its
     * decimal text otherwise.
     */
    var personDocumentId: Int = 0
    var docImage: String = ""

    var enroll: Boolean = false
    var count: String = ""
    /**
     * Optional intent value forwarded to the bell icon screen and to DocumentsActivity.
     */
    var countvalue: Int = 0

    var back: String = ""
    var scr: String = ""
    var docType: String = ""
    var docNo: String = ""
    /**
     * In edit mode docexpiry is only shown in the date field, while docexpiry1 becomes expiryDate
     * and is what gets uploaded.
     */
    var docexpiry: String = ""
    var docexpiry1: String = ""
    /**
     * Sent as the "type" multipart parameter; it is only read from the intent in edit mode and
     * otherwise stays empty.
     */
    var tabType: String = ""
    /**
     * Filled from the codeValue of each option returned by ApiToGetDocType and handed to the
     * spinner as its items.
     */
    val docList: ArrayList<String> = arrayListOf()
    var mPref: SharedPreferenceUtils? = null
    /**
     * Holds the Retrofit call for the document types so the enqueued request stays reachable from
     * the activity.
     */
    var softOfferResponse: Call<ResponseVehicleTypSoftOffer>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_document)

        // The non-null assertion makes the "scr" extra a precondition; starting this screen
        // without it throws here.
        scr = intent.getStringExtra("scr")!!

        enroll = SharedPreferenceUtils(this@AddDocumentActivity).getBoolean(MyConstants.ENROLLSTATUS, false)

        count = MyConstants.notiCount

        findViewById<AppCompatTextView>(R.id.tvHeader).text =getString(R.string.tvAddDocument)
        findViewById<TextView>(R.id.txt_noti_count).text = count

        if (intent.hasExtra("countvalue")) {
            countvalue = intent.getIntExtra("countvalue", 0)
        }

        // Edit mode pre-fills every field and sets both flags to "1", so save passes validation
        // without a new date or photo.
        if(scr == "edit"){
            docType = if(intent.getStringExtra("docType").isNullOrEmpty()) "" else intent.getStringExtra("docType")!!
            docNo = if(intent.getStringExtra("docNo").isNullOrEmpty()) "" else intent.getStringExtra("docNo")!!
            docexpiry = if(intent.getStringExtra("docexpiry").isNullOrEmpty()) "" else intent.getStringExtra("docexpiry")!!
            docexpiry1 = if(intent.getStringExtra("docexpiry1").isNullOrEmpty()) "" else intent.getStringExtra("docexpiry1")!!
            tabType = if(intent.getStringExtra("tabType").isNullOrEmpty()) "" else intent.getStringExtra("tabType")!!

            findViewById<AppCompatTextView>(R.id.tvexpirydate).text = docexpiry
            findViewById<AppCompatEditText>(R.id.edtDocumentNumber).setText(docNo)
            findViewById<PowerSpinnerView>(R.id.spnrDrivingLicense).text = docType
            // The type is locked in edit mode, so docName keeps the value from the intent.
            findViewById<PowerSpinnerView>(R.id.spnrDrivingLicense).isEnabled = false
            expiryDatekey = "1"
            expiryDate = docexpiry1
            docName = docType
            personDocumentId = intent.getIntExtra("personDocumentId", 0)

            docImage = if(intent.getStringExtra("docImage").isNullOrEmpty()) "" else intent.getStringExtra("docImage")!!
            profilekey = "1"
            findViewById<CardView>(R.id.imageCardView).visibility = View.VISIBLE
            findViewById<Button>(R.id.btnChangePhoto).text = getString(R.string.changephoto)
            // Shows the server image the document already has; currentProfileFile stays null, so
            // only a newly picked photo is uploaded.
            ImageUtils.setImage(findViewById<ImageView>(R.id.ivDocument), false, false, false, false, false, 0, docImage)
        }

        // Must be set before viewInitialization and any click, because the 401 handler in
        // ApiToGetDocType and pickFile both use activity.
        activity = this@AddDocumentActivity

        viewInitialization()
        // Base class navigation is wired first, and setBottomView then sets which tab looks
        // selected.
        setupBottomNavigationControls(findViewById(R.id.bottomView), this@AddDocumentActivity, intent)
        setBottomView()

        onClicks()

    }

    /**
     * Shows the bottom bar variant with a Home tab and hides the other one.
     */
    override fun setBottomView() {
        findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility = View.GONE

        // Coming from home highlights the Home tab in the primary dark colour; any other or
        // missing "clickFrom" value highlights Our Services instead.
        if (intent.getStringExtra("clickFrom") == "home") {
            findViewById<ImageView>(R.id.ivHome).setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryDark), android.graphics.PorterDuff.Mode.SRC_IN)
            findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.colorPrimaryDark))
            findViewById<AppCompatTextView>(R.id.tvOurServices).setTextColor(resources.getColor(R.color.darkblue))
            findViewById<ImageView>(R.id.ivOurServices).setImageResource(R.drawable.ic_our_services)
        } else {
            findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
            findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))
            findViewById<ImageView>(R.id.ivOurServices).setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryDark), android.graphics.PorterDuff.Mode.SRC_IN)
            findViewById<AppCompatTextView>(R.id.tvOurServices).setTextColor(resources.getColor(R.color.colorPrimaryDark))
        }
    }

    private fun onClicks() {
        findViewById<ImageView>(R.id.ivNoti1).setOnClickListener {
            var intent = Intent(this@AddDocumentActivity, BellIconInitActivity::class.java)
            intent.putExtra("countvalue", countvalue)
            startActivity(intent)
        }
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }

        findViewById<Button>(R.id.btnChangePhoto).setOnClickListener {
            // Photo changes are allowed only when one of the three upload access flags in
            // MyConstants is true; otherwise the tap does nothing.
            if(MyConstants.uploadedMeAccess || MyConstants.uploadedOthersAccess || MyConstants.uploadedAll){
                Dexter.withContext(this@AddDocumentActivity)
                        .withPermissions(
                                Manifest.permission.CAMERA
                        )
                        .withListener(object : MultiplePermissionsListener {
                            // Only the camera permission is requested, so all permissions being
                            // granted means camera access was given.
                            override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                                if (report.areAllPermissionsGranted()) {
                                    pickFile()
                                } else {
                                    CommonMethods.showSettingDialog2(this@AddDocumentActivity, "Go to Settings and Grant the Camera and " +
                                            "Storage permission.")
                                }
                            }

                            // Continuing the token lets the system permission prompt go on, while
                            // the settings dialog is shown at the same time.
                            override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>, token: PermissionToken) {
                                token.continuePermissionRequest()
                                CommonMethods.showSettingDialog2(this@AddDocumentActivity, "Go to Settings and Grant the Camera and " +
                                        "Storage permission.")
                            }
                        }).check()
            }
        }

        findViewById<Button>(R.id.btnSaveOrChoosePhoto).setOnClickListener {
            // Saving uses the same access check as changing the photo.
            if(MyConstants.uploadedMeAccess || MyConstants.uploadedOthersAccess || MyConstants.uploadedAll){
                // Trimmed, so a number made only of spaces counts as empty.
                var docNum = findViewById<AppCompatEditText>(R.id.edtDocumentNumber).text.toString().trim()

                // Checks run in a fixed order and only the first failing one shows a toast: type,
                // then number, then expiry date, then image.
                if (docName.isEmpty()) {
                    Toast.makeText(this@AddDocumentActivity, this.resources.getString(R.string.please_select_doc_type), Toast.LENGTH_SHORT).show()
                } else if (docNum.isEmpty()) {
                    Toast.makeText(this@AddDocumentActivity, this.resources.getString(R.string.please_enter_doc_num), Toast.LENGTH_SHORT).show()
                } else if (expiryDatekey == "0") {
                    Toast.makeText(this@AddDocumentActivity, this.resources.getString(R.string.please_select_expiry_date), Toast.LENGTH_SHORT).show()
                } else if (profilekey == "0") {
                    Toast.makeText(this@AddDocumentActivity, this.resources.getString(R.string.please_upload_doc_img), Toast.LENGTH_SHORT).show()
                } else if (currentProfileFile != null) {
                    addDocumentApi(docNum, docName, currentProfileFile!!, expiryDate, personDocumentId)

                }else{
                    addDocumentApiWithoutFile(docNum, docName, expiryDate, personDocumentId)
                }
            }
        }

        findViewById<PowerSpinnerView>(R.id.spnrDrivingLicense).lifecycleOwner = this
        // Each selection overwrites docName; the old index and item are not used.
        findViewById<PowerSpinnerView>(R.id.spnrDrivingLicense).setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
            docName = newItem
        }

        findViewById<AppCompatImageView>(R.id.imgcalendar).setOnClickListener {
            val cldr = Calendar.getInstance()
            val day = cldr.get(Calendar.DAY_OF_MONTH)
            val month = cldr.get(Calendar.MONTH)
            val year = cldr.get(Calendar.YEAR)
            // date picker dialog
            picker = DatePickerDialog(this@AddDocumentActivity,
                { view, year, monthOfYear, dayOfMonth ->
                    expiryDatekey = "1"
                    // Displayed as day-month-year with the zero-based month index plus one,
                    // without zero padding; for example day 5 and index 2 display as "5-3-"
                    // followed by the year.
                    findViewById<AppCompatTextView>(R.id.tvexpirydate).text = "$dayOfMonth-${monthOfYear + 1}-$year"
                    // The same selection is stored year first, so index 2 and day 5 give the year
                    // followed by "-3-5".
                    expiryDate = "$year-${monthOfYear + 1}-$dayOfMonth"
                }, year, month, day
            )
            picker!!.show()
        }

    }

    /**
     * Sends the document fields to the add-document endpoint as multipart parameters with no image
     * part, used when editing without a new photo.
     */
    private fun addDocumentApiWithoutFile(docNum: String, docName: String, expiryDate: String, personDocumentId: Int) {
        // For example personDocumentId 42 is sent as "42", and 0 as an empty string.
        val personalId = if(personDocumentId == 0) "" else personDocumentId.toString()
        var headerMap: HashMap<String, String> = HashMap<String, String>()
        headerMap.put("authorization", token)
        headerMap.put("deviceId", deviceId)
        headerMap.put("secret-key", secretkey)
        headerMap.put("Content-Type", "application/json")

        ProgressDialogUtils.getInstance().showProgress(this@AddDocumentActivity, false)

        // The request runs on the RxJava io scheduler and both callbacks run on the Android main
        // thread, so they can update views and show toasts.
        Rx2AndroidNetworking.upload(MyConstants.ENDPOINT_ADD_DOCUMENT)
                .addHeaders(headerMap)
                .addMultipartParameter("documentType", docName)
                .addMultipartParameter("documentNumber", docNum)
                .addMultipartParameter("expiryDate", expiryDate)
                .addMultipartParameter("personDocumentId", personalId)
                .addMultipartParameter("type", tabType)
                .build()
                .getObjectObservable(ResponseUpdateProfile::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { it: ResponseUpdateProfile ->
                    ProgressDialogUtils.getInstance().hideProgress()
                    // This path treats the upload as done only when the statusCode is "200" and
                    // status is true; either failing shows the server message.
                    if (it.statusCode == "200") {
                        if (it.status == true) {
                            if(scr == "edit"){
                                Toast.makeText(this@AddDocumentActivity, getString(R.string.document_updated_successfully), Toast.LENGTH_SHORT).show()
                            }else{
                                Toast.makeText(this@AddDocumentActivity, getString(R.string.document_added_successfully), Toast.LENGTH_SHORT).show()
                            }

                            // Inside this lambda, super.onBackPressed calls the base class version
                            // directly and bypasses this class's own onBackPressed and its "alert"
                            // check.
                            if(intent.hasExtra("back")){
                                super.onBackPressed()
                                finish()
                            }else{
                                var intent = Intent(this@AddDocumentActivity, DocumentsActivity::class.java)
                                intent.putExtra("countvalue", countvalue)
                                startActivity(intent)
                                finish()
                            }
                        } else {
                            ProgressDialogUtils.getInstance().hideProgress()
                            Toast.makeText(this@AddDocumentActivity, it.message, Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        ProgressDialogUtils.getInstance().hideProgress()
                        Toast.makeText(this@AddDocumentActivity, it.message, Toast.LENGTH_SHORT).show()
                    }
                }, Consumer { it: Throwable ->
                    ProgressDialogUtils.getInstance().hideProgress()
                    // Network or parsing errors show the generic error text in the full-screen
                    // popup rather than a toast.
                    openToastMessagePopup(getString(R.string.error_exception))
                })

    }

    /**
     * Same upload as addDocumentApiWithoutFile but with the image attached as the "file" part.
     */
    private fun addDocumentApi(docNum: String, docName: String, currentProfileFile: File, expiryDate: String, personDocumentId: Int) {
        val personalId = if(personDocumentId == 0) "" else personDocumentId.toString()
        var headerMap: HashMap<String, String> = HashMap<String, String>()
        headerMap.put("authorization", token)
        headerMap.put("deviceId", deviceId)
        headerMap.put("secret-key", secretkey)
        headerMap.put("Content-Type", "application/json")

        ProgressDialogUtils.getInstance().showProgress(this@AddDocumentActivity, false)

        Rx2AndroidNetworking.upload(MyConstants.ENDPOINT_ADD_DOCUMENT)
                .addHeaders(headerMap)
                .addMultipartParameter("documentType", docName)
                .addMultipartParameter("documentNumber", docNum)
                .addMultipartParameter("expiryDate", expiryDate)
                .addMultipartParameter("personDocumentId", personalId)
                .addMultipartParameter("type", tabType)
                .addMultipartFile("file", currentProfileFile)
                .build()
                .getObjectObservable(ResponseUpdateProfile::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { it: ResponseUpdateProfile ->
                    ProgressDialogUtils.getInstance().hideProgress()
                    // Unlike the no-file upload, this path checks only the status flag and does
                    // not look at statusCode.
                    if (it.status == true) {
                        if(scr == "edit"){
                            Toast.makeText(this@AddDocumentActivity, getString(R.string.document_updated_successfully), Toast.LENGTH_SHORT).show()
                        }else{
                            Toast.makeText(this@AddDocumentActivity, getString(R.string.document_added_successfully), Toast.LENGTH_SHORT).show()
                        }

                        if(intent.hasExtra("back")){
                            super.onBackPressed()
                            finish()
                        }else{
                            var intent = Intent(this@AddDocumentActivity, DocumentsActivity::class.java)
                            intent.putExtra("countvalue", countvalue)
                            startActivity(intent)
                            finish()
                        }
                    } else {
                        ProgressDialogUtils.getInstance().hideProgress()
                        Toast.makeText(this@AddDocumentActivity, it.message, Toast.LENGTH_SHORT).show()
                    }
                }, Consumer { it: Throwable ->
                    ProgressDialogUtils.getInstance().hideProgress()
                    openToastMessagePopup(getString(R.string.error_exception))
                })

    }

    /**
     * Reads the credentials needed by every request before the document type list is fetched.
     */
    private fun viewInitialization() {
        mPref = SharedPreferenceUtils(this@AddDocumentActivity)
        token = mPref!!.getString("token", "")
        deviceId = OurServicesActivity.CryptoAES.decrypt(mPref!!.getString("deviceid", ""))

        // Progress is shown here and hidden in every branch of the ApiToGetDocType callback.
        ProgressDialogUtils.getInstance().showProgress(this@AddDocumentActivity, false)
        ApiToGetDocType(token, secretkey, deviceId, "DOCUMENT")

    }


    /**
     * Fetches the document types with an enqueued Retrofit call; on Android the callbacks run on
     * the main thread, so the spinner can be filled directly.
     */
    private fun ApiToGetDocType(token: String, secretkey: String, deviceId: String, type:String) {
        // The request body only wraps the type string, which is "DOCUMENT" here.
        var pojoVehicleTypeSoftOfer = PojoVehicleTypeSoftOfer(PojoVehicleTypeSoftOfer.Request(PojoVehicleTypeSoftOfer.Request.RequestData(type)))
        val apiClient: Retrofit? = ApiClient.getApiClientSecure()
        val apiInterface = apiClient!!.create(ApiInterface::class.java)
        softOfferResponse = apiInterface.GetVehicleTypesSoftOfer(token, secretkey, deviceId, pojoVehicleTypeSoftOfer)
        softOfferResponse!!.enqueue(object : Callback<ResponseVehicleTypSoftOffer> {
            override fun onResponse(call: Call<ResponseVehicleTypSoftOffer>, response: Response<ResponseVehicleTypSoftOffer>) {
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // Only a "200" statusCode in the body fills the list; any other code shows the
                    // body message as a toast.
                    if (response.body()!!.statusCode.equals("200")) {
                        // Options are appended in server order, so the spinner shows them as the
                        // server returned them.
                        for (i in 0 until response.body()!!.responseObject.options.size) {
                            docList.add(response.body()!!.responseObject.options.get(i).codeValue)
                        }
                        findViewById<PowerSpinnerView>(R.id.spnrDrivingLicense).setItems(docList)
                    } else {
                        ProgressDialogUtils.getInstance().hideProgress()
                        Toast.makeText(this@AddDocumentActivity, response.body()!!.message, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // An HTTP 401 opens the session-expired dialog; any other unsuccessful code
                    // shows the generic response error popup.
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(activity, SharedPreferenceUtils(this@AddDocumentActivity), this@AddDocumentActivity.getString(R.string.invalid_session_expired_people_login_again))
                    } else {
                        this@AddDocumentActivity.openToastMessagePopup(activity.resources.getString(R.string.something_wrong_with_response))
                    }
                }
            }

            // Transport failures show the throwable message as a short toast.
            override fun onFailure(call: Call<ResponseVehicleTypSoftOffer>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(this@AddDocumentActivity, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Public entry after the Dexter grant; it checks the camera permission again and either asks
     * for it with RC_PERM_PICK_IMAGE or opens the picker.
     */
    fun pickFile() {
        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.CAMERA
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                activity, arrayOf(
                    Manifest.permission.CAMERA
                ), RC_PERM_PICK_IMAGE
            )
        } else {
            selectImage()
        }
    }

    private fun selectImage() {
        ImagePicker.with(this@AddDocumentActivity)
            .crop()    //Crop image(Optional)
            .compress(1024)            //Final image size will be less than 1 MB(Optional)
            .maxResultSize(1080, 1080)    //Final image resolution will be less than 1080 x 1080(Optional)
            .start()
    }

    /**
     * Any request code is handled, so a result from another activity started here would be treated
     * as a picked image too.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            val fileUri = data?.data!!
            // The file is built from the URI path; if the URI has no path the file stays null
            // while profilekey is still set, and save then takes the upload without a file.
            currentProfileFile = fileUri.path?.let { File(it) }
            profilekey = "1"
            findViewById<CardView>(R.id.imageCardView).visibility = View.VISIBLE
            findViewById<Button>(R.id.btnChangePhoto).text = getString(R.string.changephoto)
            ImageUtils.setImage(findViewById<ImageView>(R.id.ivDocument), false, false, false, false, false, 0, fileUri)

        } else if (resultCode == ImagePicker.RESULT_ERROR) {
            Toast.makeText(this, ImagePicker.getError(data), Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(this, "Task Cancelled", Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * With a "back" extra only the value "alert" lets the press through to the base class; any
     * other value makes the press do nothing.
     */
    override fun onBackPressed() {
        if(intent.hasExtra("back")){
            back = intent.getStringExtra("back")!!
            if (back == "alert") {
                super.onBackPressed()
            }
        }else{
            // Without that extra, back always opens DocumentsActivity and closes this screen,
            // passing the count along.
            var intent = Intent(this@AddDocumentActivity, DocumentsActivity::class.java)
            intent.putExtra("countvalue", countvalue)
            startActivity(intent)
            finish()
        }
    }

    /**
     * Shows a full-screen, non-cancelable dialog built from the dialogdate layout, with the
     * message in its main text and the secondary text hidden.
     */
    fun openToastMessagePopup(message: String) {
        val dialogtoast = Dialog(this)
        dialogtoast!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogtoast!!.setCancelable(false)
        dialogtoast!!.setContentView(R.layout.dialogdate)
        val window = dialogtoast!!.getWindow()
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // A transparent background plus full-screen size lets the layout draw its own dimmed
        // backdrop; only the go-back text can dismiss it.
        window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialogtoast.findViewById<AppCompatTextView>(R.id.txt1).visibility = View.GONE
        dialogtoast.findViewById<AppCompatTextView>(R.id.txt).text = message
        dialogtoast.findViewById<AppCompatTextView>(R.id.txt_go_back).setOnClickListener {
            dialogtoast!!.dismiss()
        }
        dialogtoast!!.show()
    }

}
