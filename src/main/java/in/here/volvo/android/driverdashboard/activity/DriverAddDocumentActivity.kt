/*
 * Lets a driver add a new document or edit an existing one, with a type, number, expiry date and a
 * cropped photo, and sends it to the server as a multipart upload. onCreate reads the launch
 * extras, prefilling and locking the type spinner in edit mode, and then viewInitialization loads
 * the token and the decrypted device id before fetching the document types that fill the spinner.
 * The spinner, the date picker and the crop result each set a field plus a "0"/"1" flag, and the
 * save button checks these in a fixed order before uploading with or without a file. After a
 * successful save the screen either returns to its caller, when a "back" extra is present, or
 * opens DriverGetDocumentActivity and finishes.
 */
package `in`.here.volvo.android.driverdashboard.activity

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.rx2androidnetworking.Rx2AndroidNetworking
import com.skydoves.powerspinner.PowerSpinnerView
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.model.ErrorBean
import `in`.here.volvo.android.model.ResponseUpdateProfile
import `in`.here.volvo.android.model.ResponseVehicleTypSoftOffer
import `in`.here.volvo.android.modelServer.PojoVehicleTypeSoftOfer
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.ImageUtils
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.image.FileUtil
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.Calendar

import kotlinx.android.synthetic.main.activity_driver_add_document.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

class DriverAddDocumentActivity : VECVBaseLocaleActivity() {
    /**
     * Request code passed to startActivityForResult in selectImage and matched in onActivityResult
     * to recognise the crop result.
     */
    private val RC_PICK_PROFILE_IMAGE = 1001
    /**
     * Request code for the camera and storage permission prompt raised by pickFile.
     */
    private val RC_PERM_PICK_IMAGE = 2001
    lateinit var activity: Activity
    var mPref: SharedPreferenceUtils? = null
    /**
     * Filled from preferences in viewInitialization, then sent as the authorization header and as
     * an argument of the doc type call.
     */
    var token: String = ""
    var secretkey: String = "YOUR_SECRET_KEY"
    /**
     * Decrypted from the stored device id in viewInitialization before any request is made.
     */
    var deviceId: String = ""
    /**
     * Set to "1" by edit mode or by the date picker; the save check treats "0" as no date chosen.
     */
    var expiryDatekey: String = "0"
    /**
     * The value sent to the server: year, month and day joined by hyphens with no zero padding, so
     * the 3rd of the third month becomes year-3-3. The text shown in tvexpirydate uses day-first
     * order instead.
     */
    var expiryDate: String = ""
    /**
     * Set to "1" once an image exists, either the server image in edit mode or a freshly cropped
     * file. "0" blocks saving.
     */
    var profilekey: String = "0"
    /**
     * 0 means a new document; both upload methods send it as an empty string in that case.
     */
    var personDocumentId: Int = 0
    var softOfferResponse: Call<ResponseVehicleTypSoftOffer>? = null
    var picker: DatePickerDialog? = null
    var currentProfileFile: File? = null
    /**
     * Holds the codeValue of each option returned by ApiToGetDocType and is given to the spinner
     * as its items. It is appended to and never cleared.
     */
    val docList = ArrayList<String>()
    /**
     * Selected document type. It stays empty until the spinner fires or edit mode sets it, and
     * saving is blocked while it is empty.
     */
    var docName: String = ""
    /**
     * Screen mode from the "scr" extra. "edit" turns on the prefill and selects the "updated"
     * success message.
     */
    var scr: String = ""
    /**
     * In edit mode, the URL of the existing image shown in ivDocument. A save without a new file
     * sends no image part.
     */
    var docImage: String = ""
    var back: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_driver_add_document)
        // The "scr" extra is required, because a missing one throws here.
        scr = intent.getStringExtra("scr")!!
        if (intent.hasExtra(MyConstants.ISVEHICLELISTEMPTY))
            isVehicleListEmpty= intent.getBooleanExtra(MyConstants.ISVEHICLELISTEMPTY, false)
        val tvHeader = findViewById<AppCompatTextView>(R.id.tvHeader)
        tvHeader.text = resources.getString(R.string.add_document)

        // Edit mode prefills every field and sets both flags, so the user can save without picking
        // a new date or image. The type spinner is disabled, so the type cannot change.
        if (scr.equals("edit")) {
            val docType = intent.getStringExtra("docType")
            val docNo = intent.getStringExtra("docNo")
            val docexpiry = intent.getStringExtra("docexpiry")
            // docexpiry is only display text for the label, while docexpiry1 is the value sent on
            // save. docexpiry1, docType and docImage must all be present in edit mode, or the !!
            // calls throw.
            var docexpiry1 = intent.getStringExtra("docexpiry1")
            val tvexpirydate = findViewById<AppCompatTextView>(R.id.tvexpirydate)
            tvexpirydate.text = docexpiry
            val edtDocumentNumber = findViewById<AppCompatEditText>(R.id.edtDocumentNumber)
            edtDocumentNumber.setText(docNo)
            val spnrDrivingLicense = findViewById<PowerSpinnerView>(R.id.spnrDrivingLicense)
            spnrDrivingLicense.setText(docType)
            spnrDrivingLicense.isEnabled = false
            expiryDatekey = "1"
            expiryDate = docexpiry1!!
            docName = docType!!
            personDocumentId = intent.getIntExtra("personDocumentId", 0)
            docImage = intent.getStringExtra("docImage")!!
            profilekey = "1"
            imageCardView.visibility = View.VISIBLE
            btnChangePhoto.setText(resources.getString(R.string.add_document))
            ImageUtils.setImage(ivDocument, imageUrl = docImage)

        }
        // activity must be set before any click can reach pickFile or selectImage, which use it.
        // viewInitialization then starts the doc type request behind a blocking progress dialog.
        activity = this
        viewInitialization()
        onClicks()
        setupDriverBottomNavigationControls(this, intent)
        setBottomView()
    }

    /**
     * Highlights the Home item of the driver bottom navigation and tints the other items
     * grey-blue.
     */
    override fun setBottomView() {
        ivBreakdown.setImageResource(R.drawable.brakdown_nav)
        ivBreakdown.setColorFilter(
            ContextCompat.getColor(this, R.color.blue_grey), android.graphics.PorterDuff.Mode.SRC_IN
        )
        tvBreakdown.setTextColor(resources.getColor(R.color.darkblue))
        ivHome.setImageResource(R.drawable.homered)
        tvHome.setTextColor(resources.getColor(R.color.colorPrimaryDark))
        tvnavigate.setTextColor(resources.getColor(R.color.darkblue))
        ivnavi.setImageResource(R.drawable.greyloc)
        iventertain.setImageResource(R.drawable.radio)
        iventertain.setColorFilter(
            ContextCompat.getColor(this, R.color.blue_grey), android.graphics.PorterDuff.Mode.SRC_IN
        )
        tvEntetain.setTextColor(resources.getColor(R.color.darkblue))
        ivecabinate.setImageResource(R.drawable.knowcentre)
        ivecabinate.setColorFilter(
            ContextCompat.getColor(this, R.color.blue_grey), android.graphics.PorterDuff.Mode.SRC_IN
        )

        tvEcabinate.setTextColor(resources.getColor(R.color.darkblue))

    }

    /**
     * Wires every listener on the screen and is called once from onCreate.
     */
    private fun onClicks() {
        ivBack.setOnClickListener { onBackPressed() }
        btnChangePhoto.setOnClickListener {
            pickFile()
        }
        btnSaveOrChoosePhoto.setOnClickListener {
            // Checks run in a fixed order and the first gap shows its toast: type, then number,
            // then date, then image. A cropped file takes the file upload. Otherwise the request
            // is sent without a file, and this case arises only in edit mode while the server
            // image is still shown.
            val docNumber = edtDocumentNumber.text.toString().trim()
            if (docName.isEmpty()) {
                Toast.makeText(this, resources.getString(R.string.please_select_doc_type), Toast.LENGTH_SHORT).show()
            } else if (docNumber.isEmpty()) {
                Toast.makeText(this, resources.getString(R.string.please_enter_doc_num), Toast.LENGTH_SHORT).show()
            } else if (expiryDatekey == "0") {
                Toast.makeText(this, resources.getString(R.string.please_select_expiry_date), Toast.LENGTH_SHORT).show()
            } else if (profilekey == "0") {
                Toast.makeText(this, resources.getString(R.string.please_upload_doc_img), Toast.LENGTH_SHORT).show()
            } else if (currentProfileFile != null) {
                AddDocumentApi(docNumber, docName, currentProfileFile!!, expiryDate, personDocumentId)
            } else {
                AddDocumentApiWithoutFile(docNumber, docName, expiryDate, personDocumentId)
            }
        }
        val myPowerSpinnerView = findViewById<PowerSpinnerView>(R.id.spnrDrivingLicense)
        myPowerSpinnerView.lifecycleOwner = this
        // Only the new item's text is kept; the indices and the old item are ignored.
        myPowerSpinnerView.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
            docName = newItem
        }
        imgcalendar.setOnClickListener {
            // The picker opens on today's date each time, not on the date chosen before.
            val cldr = Calendar.getInstance()
            val day = cldr[Calendar.DAY_OF_MONTH]
            val month = cldr[Calendar.MONTH]
            val year = cldr[Calendar.YEAR]
            // date picker dialog
            picker = DatePickerDialog(this,
                { view, year, monthOfYear, dayOfMonth ->
                    expiryDatekey = "1"
                    // monthOfYear is zero based, so one is added. Picking day 5 of the third month
                    // gives the label 5-3-year and the stored value year-3-5.
                    tvexpirydate.text = dayOfMonth.toString() + "-" + (monthOfYear + 1) + "-" + year
                    expiryDate = year.toString() + "-" + (monthOfYear + 1) + "-" + dayOfMonth
                }, year, month, day)
            picker!!.show()
        }
    }

    /**
     * Sends the form fields as multipart parameters with no file part; it is used when editing
     * without a new photo. Because of observeOn, the callbacks run on the main thread, so the
     * toasts and navigation happen there.
     */
    private fun AddDocumentApiWithoutFile(docNumber: String, docName: String, expiryDate: String, personDocumentId: Int) {
        var personDocumentId1 = "";
        if (personDocumentId == 0) {
            personDocumentId1 = ""
        } else {
            personDocumentId1 = personDocumentId.toString()
        }
        val headerInfo = HashMap<String, String>()
        headerInfo["authorization"] = token
        headerInfo["deviceId"] = deviceId
        headerInfo["secret-key"] = secretkey
        headerInfo["Content-Type"] = "application/json"
        ProgressDialogUtils.getInstance().showProgress(this, false)
        Rx2AndroidNetworking.upload(MyConstants.ENDPOINT_ADD_DOCUMENT)
            .addHeaders(headerInfo)
            .addMultipartParameter("documentType", docName)
            .addMultipartParameter("documentNumber", docNumber)
            .addMultipartParameter("expiryDate", expiryDate)
            .addMultipartParameter("personDocumentId", personDocumentId1)
            .build()
            .getObjectObservable(ResponseUpdateProfile::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { data ->
                    ProgressDialogUtils.getInstance().hideProgress()
                    println("Success" + data)
                    // Success needs both statusCode "200" and status true; if either fails, the
                    // server's message is shown and the form stays open.
                    if (data.statusCode == "200") {
                        if (data.status == true) {
                            if(scr.equals("edit")){
                                Toast.makeText(this, resources.getString(R.string.document_updated_successfully), Toast.LENGTH_SHORT).show()
                            }else{
                                Toast.makeText(this, resources.getString(R.string.document_added_successfully), Toast.LENGTH_SHORT).show()
                            }

                            // With a "back" extra, the superclass back handling runs and bypasses
                            // this class's onBackPressed override; without it, the document list
                            // is opened.
                            if (intent.hasExtra("back")) {
                                super.onBackPressed()
                                finish()
                            } else {
                                startActivity(Intent(this, DriverGetDocumentActivity::class.java))
                                finish()
                            }
                        } else {
                            ProgressDialogUtils.getInstance().hideProgress()
                            Toast.makeText(this, data.getMessage(), Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        ProgressDialogUtils.getInstance().hideProgress()
                        Toast.makeText(this, data.getMessage(), Toast.LENGTH_SHORT).show()
                    }
                },
                { error ->
                    ProgressDialogUtils.getInstance().hideProgress()
                    // Any network or parse error shows the generic popup. The entered form is
                    // kept, so tapping save again retries.
                    openToastMessagePopup(resources.getString(R.string.some_exception_occured))
                }
            )

    }

    /**
     * Sends the same request as AddDocumentApiWithoutFile and adds the cropped image as the "file"
     * part. Unlike that method, it checks only status here, not statusCode.
     */
    private fun AddDocumentApi(docNumber: String, docName: String, currentProfileFile: File, expiryDate: String, personDocumentId: Int) {
        var personDocumentId1 = "";
        if (personDocumentId == 0) {
            personDocumentId1 = ""
        } else {
            personDocumentId1 = personDocumentId.toString()
        }
        val headerInfo = HashMap<String, String>()
        headerInfo["authorization"] = token
        headerInfo["deviceId"] = deviceId
        headerInfo["secret-key"] = secretkey
        headerInfo["Content-Type"] = "application/json"
        ProgressDialogUtils.getInstance().showProgress(this, false)
        Rx2AndroidNetworking.upload(MyConstants.ENDPOINT_ADD_DOCUMENT)
            .addHeaders(headerInfo)
            .addMultipartParameter("documentType", docName)
            .addMultipartParameter("documentNumber", docNumber)
            .addMultipartParameter("expiryDate", expiryDate)
            .addMultipartParameter("personDocumentId", personDocumentId1)
            .addMultipartFile("file", currentProfileFile)
            .build()
            .getObjectObservable(ResponseUpdateProfile::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { data ->
                    ProgressDialogUtils.getInstance().hideProgress()
                    println("Success" + data)
                    if (data.status == true) {
                        if(scr.equals("edit")){
                            Toast.makeText(this, resources.getString(R.string.document_updated_successfully), Toast.LENGTH_SHORT).show()
                        }else{
                            Toast.makeText(this, resources.getString(R.string.document_added_successfully), Toast.LENGTH_SHORT).show()
                        }

                        if (intent.hasExtra("back")) {
                            super.onBackPressed()
                            finish()
                        } else {
                            startActivity(Intent(this, DriverGetDocumentActivity::class.java))
                            finish()
                        }

                    } else {
                        ProgressDialogUtils.getInstance().hideProgress()
                        Toast.makeText(this, data.getMessage(), Toast.LENGTH_SHORT).show()

                    }
                },
                { error ->
                    ProgressDialogUtils.getInstance().hideProgress()
                    openToastMessagePopup(resources.getString(R.string.some_exception_occured))
                }
            )

    }

    /**
     * Credentials must be read before the first request, since ApiToGetDocType needs token and
     * deviceId. Every callback path of that request hides the progress dialog shown here.
     */
    private fun viewInitialization() {
        mPref = SharedPreferenceUtils(this)
        token = mPref!!.getString(MyConstants.TOKEN, "")
        val decrptedUser = OurServicesActivity.CryptoAES.decrypt(mPref!!.getString(MyConstants.DEVICEID, ""))
        deviceId = decrptedUser

        ProgressDialogUtils.getInstance().showProgress(this, false)
        ApiToGetDocType(token, secretkey, deviceId, "DOCUMENT")
    }

    /**
     * Asks the server, through Retrofit, for the options of the given kind ("DOCUMENT" from
     * viewInitialization) and fills the spinner with their code values. A non-2xx body is parsed
     * as ErrorBean and falls back to the HTTP reason text when parsing fails. A 401 opens the
     * token dialog instead of the popup.
     */
    private fun ApiToGetDocType(token: String, secretkey: String, deviceId: String, presenceStatus: String) {
        var reqDate = PojoVehicleTypeSoftOfer.Request.RequestData(presenceStatus)
        var req = PojoVehicleTypeSoftOfer.Request(reqDate)
        var requestBodyExchange = PojoVehicleTypeSoftOfer(req)
        val retrofit: Retrofit = ApiClient.getApiClientSecure()!!
        val apiEndPointInterface: ApiInterface = retrofit.create(ApiInterface::class.java)
        softOfferResponse = apiEndPointInterface.GetVehicleTypesSoftOfer(token, secretkey, deviceId, requestBodyExchange)
        softOfferResponse!!.enqueue(object : Callback<ResponseVehicleTypSoftOffer> {

            override fun onResponse(
                call: Call<ResponseVehicleTypSoftOffer>,
                response: Response<ResponseVehicleTypSoftOffer>
            ) {
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // A 2xx response with any other statusCode shows the message from the body as
                    // a toast.
                    if (response.body()!!.statusCode == "200") {
                        // A null anywhere in the body, responseObject or options chain throws on
                        // the main thread.
                        for (i in 0 until response.body()!!.responseObject!!.options!!.size) {
                            docList.add(response.body()!!.responseObject!!.options!!.get(i)!!.codeValue)
                        }
                        val docTypeSpinner = findViewById<PowerSpinnerView>(R.id.spnrDrivingLicense)
                        docTypeSpinner.setItems(docList)
                    } else {
                        ProgressDialogUtils.getInstance().hideProgress()
                        Toast.makeText(this@DriverAddDocumentActivity, response.body()!!.message, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    val gson = Gson()
                    val message = try { gson.fromJson(response.errorBody()?.charStream(), ErrorBean::class.java) } catch (e: Exception) { null }
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(
                            this@DriverAddDocumentActivity, SharedPreferenceUtils(this@DriverAddDocumentActivity), message?.getMessage() ?: response.message()
                        )
                    } else {
                        var msg: String = message?.getMessage() ?: response.message()
                        openToastMessagePopup(msg)
                    }
                }
            }

            // A transport failure shows the throwable's message as a toast and leaves the spinner
            // empty.
            override fun onFailure(call: Call<ResponseVehicleTypSoftOffer>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(this@DriverAddDocumentActivity, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun pickFile() {
        // Camera and storage must both be granted already for the crop screen to open. Otherwise
        // the permissions are requested under RC_PERM_PICK_IMAGE, and this call does not open the
        // picker.
        if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                activity,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            selectImage()
        } else {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
                RC_PERM_PICK_IMAGE
            )
        }
    }

    private fun selectImage() {
        // Opens the crop screen with guidelines and a fixed aspect ratio. Its result returns to
        // onActivityResult under RC_PICK_PROFILE_IMAGE.
        val intent = CropImage.activity().setGuidelines(CropImageView.Guidelines.ON).setFixAspectRatio(true).getIntent(activity)
        activity.startActivityForResult(intent, RC_PICK_PROFILE_IMAGE)
    }

    /**
     * Only crop results are handled. On success, the flags and preview change only after
     * compression completes, so a save tapped before then still sees the previous image state.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_PICK_PROFILE_IMAGE) {
            if (resultCode == RESULT_OK) {
                val imageUri = CropImage.getActivityResult(data).uri
                if (imageUri != null) {
                    // Path resolution and compression run on the io thread. A null real path
                    // throws. A failure shows the generic popup and leaves currentProfileFile
                    // and profilekey unchanged.
                    Single.fromCallable {
                        val file = FileUtil.getRealPath(this, imageUri)
                            ?: throw NullPointerException("Cannot process image.. URI: $imageUri")
                        ImageUtils.compressImage(this, file)

                    }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ filePath ->
                            currentProfileFile = File(filePath)
                            // Marking the image as present lets the save check pass and sends the
                            // save through AddDocumentApi with this file.
                            profilekey = "1"
                            imageCardView.visibility = View.VISIBLE
                            btnChangePhoto.setText("CHANGE PHOTO")
                            ImageUtils.setImage(ivDocument, imageUrl = currentProfileFile)
                        }, { openToastMessagePopup(resources.getString(R.string.some_exception_occured)) })


                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // A crop error shows its own message, or the generic text when it has none.
                val error = CropImage.getActivityResult(data).error
                Toast.makeText(this, error?.message ?: resources.getString(R.string.some_exception_occured), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * With a "back" extra, only the value "alert" leaves the screen, and any other value makes
     * back do nothing. Without the extra, back opens the document list and finishes this screen.
     */
    override fun onBackPressed() {
        if (intent.hasExtra("back")) {
            back = intent.getStringExtra("back")!!
            if (back == "alert") {
                super.onBackPressed()
            }
        } else {
            startActivity(Intent(this, DriverGetDocumentActivity::class.java))
            finish()
        }

    }

    /**
     * Shows a full-screen dialog that cannot be cancelled, built on the date dialog layout with
     * its header hidden. Only the go-back text dismisses it.
     */
    fun openToastMessagePopup(message: String) {
        val openPopupFile = Dialog(this)
        openPopupFile.requestWindowFeature(Window.FEATURE_NO_TITLE)
        openPopupFile.setCancelable(false)
        openPopupFile.setContentView(R.layout.dialogdate)
        openPopupFile.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        openPopupFile.getWindow()!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        val datepickerheader = openPopupFile.findViewById<AppCompatTextView>(R.id.txt1)
        datepickerheader.setVisibility(View.GONE)
        val msg1 = openPopupFile.findViewById<AppCompatTextView>(R.id.txt)
        msg1.setText(message)
        val txt_go_back = openPopupFile.findViewById<AppCompatTextView>(R.id.txt_go_back)
        txt_go_back.setOnClickListener {
            openPopupFile.dismiss()
        }
        openPopupFile.show()
    }
}
