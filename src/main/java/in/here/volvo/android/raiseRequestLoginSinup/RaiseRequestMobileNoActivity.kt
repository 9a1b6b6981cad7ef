/*
 * Runs a two-step sign-up request screen: the user enters name, email and mobile, then an address
 * with a photo, then a chassis or registration number with a photo, and finally submits. The
 * enterAddress and chassyRegNo flags record which step is showing. Every text change calls the
 * checker for the current step. Each checker unlocks the step's upload area when the text fields
 * are valid, and unlocks the step's button only when that step's document id is also set. A picked
 * image flows from onActivityResult to apiUploadImage, whose success stores the document id.
 * Submit packs everything into WorkFlowDetail pairs and posts them with Retrofit, and Back hands
 * the typed contact fields back to the caller.
 */
package `in`.here.volvo.android.raiseRequestLoginSinup

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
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

import java.io.File

import kotlinx.android.synthetic.main.activity_raise_request_mobile_no.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RaiseRequestMobileNoActivity : AppCompatActivity() {

    /**
     * Holds 1 while the chassis step is showing and 0 while the address step is showing. Only
     * btnNext and llAddressClick assign it, and this class only writes it.
     */
    var chassyRegNo = 0
    /**
     * The address photo picked in onActivityResult. It is null until a pick and is reset to null
     * by crossAttchment and by clearing the address.
     */
    var currentProfileFileAddress: File? = null
    /**
     * The chassis photo, with the same life cycle as the address file but reset by
     * crossAttchmentchassy and by clearing the chassis number.
     */
    var currentProfileFileChassis: File? = null
    /**
     * Copies of the launch extras; initialization fills them only when the matching extra is
     * present.
     */
    var name = ""
    var mobile = ""
    var email = ""
    /**
     * Holds 1 while the address step is current and 0 after Next. It routes onActivityResult and
     * the name, email and mobile watchers to the address or chassis side. It starts at 1, so the
     * screen opens on the address step.
     */
    var enterAddress = 1

    /**
     * Request code passed to requestPermissions in pickFile when the camera permission is missing.
     */
    private val RC_PERM_PICK_IMAGE = 2001
    /**
     * Key/value rows sent on submit. workForRequestRaiseValidation clears and refills the list
     * each time, so a second tap after a failed send does not duplicate rows.
     */
    var workFlowDetail = java.util.ArrayList<WorkFlowDetail>()
    /**
     * Document ids returned by apiUploadImage, holding the same values as docAddressId and
     * docChassisId. The cross buttons clear the doc ids but leave these two as they were, and
     * submit reads these for docExtra.
     */
    var uploadUrl = ""
    var uploadUrlChassis = ""
    /**
     * An empty string means no document has been uploaded for that step. The checkers need a
     * non-empty id before they enable Next or Submit.
     */
    var docAddressId = ""
    var docChassisId = ""
    /**
     * Role name read from preferences in onCreate and forwarded to the language screen.
     */
    var rolename= ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_raise_request_mobile_no)

        // The stored "rolename" preference (an empty string if it is absent) is passed through
        // CryptoAES.decrypt before use.
        rolename = OurServicesActivity.CryptoAES.decrypt(SharedPreferenceUtils.getInstance(this).getString("rolename",""))
        // Both upload areas start locked, and only the field checkers unlock them.
        rlUpload.isEnabled = false
        rlUploadChassy.isEnabled = false
        // initialization sets the prefilled text before it attaches the watchers, so the prefill
        // itself runs no checker. Because of this, rlUpload stays locked until the user edits a
        // field.
        initialization()
        onClicks()
    }

    private fun onClicks() {
        // Opens the language screen, passing the role name and the "login" screen tag.
        tvChangeLanguageWrongAct.setOnClickListener {
            val intent = Intent(this, ChangeLanguageUserActivity::class.java)
            intent.putExtra("roleName",rolename)
            intent.putExtra("scr","login")
            startActivity(intent)
        }


        // Opens the PDF viewer on the sign-up instruction document, with ScreenAuth set to "yes".
        tvHowToSignupWrongCred.setOnClickListener {
            startActivity(
                Intent(this,
                    PDFViewerActivity::class.java).putExtra("URL","https://cdn.example/In+app+sign+up+instructions.pdf").putExtra("ScreenAuth","yes")
            )
        }

        // Switches back to the address step by swapping the flags, the visible layout and the step
        // indicator styling. The chassis text, file and id are kept.
        llAddressClick.setOnClickListener {
            chassyRegNo = 0
            enterAddress = 1
            llAddress.visibility = View.VISIBLE
            llChassy.visibility = View.GONE
            /**************highlight the enter address step************/
            textViewCircle.setTextColor(Color.parseColor("#353844"))
            // The font is loaded from assets on every tap; the same semi-bold file is used for
            // both highlighted and dimmed labels, so only color and background mark the active
            // step.
            textViewCircle.typeface =
                Typeface.createFromAsset(assets, "fonts/montserrat_semi_bold.otf")
            textViewCircle.setBackgroundResource(R.drawable.circlegreylight)
            enter_address.setTextColor(Color.parseColor("#353844"))
            enter_address.typeface =
                Typeface.createFromAsset(assets, "fonts/montserrat_semi_bold.otf")
            /**************highlight the enter address step************/
            /**************dim the enter chassis no step************/
            tvCirclechassy.setTextColor(Color.parseColor("#C2C6C9"))
            tvCirclechassy.typeface =
                Typeface.createFromAsset(assets, "fonts/montserrat_semi_bold.otf")
            tvCirclechassy.setBackgroundResource(R.drawable.circlelightt)
            chassis_registration_no.setTextColor(Color.parseColor("#C2C6C9"))
            chassis_registration_no.typeface =
                Typeface.createFromAsset(assets, "fonts/montserrat_semi_bold.otf")
            /**************dim the enter chassis no step************/
        }


        // Moves to the chassis step. From now on, pick results and the name, email and mobile
        // watchers target the chassis side because enterAddress is 0.
        btnNext.setOnClickListener {
            chassyRegNo = 1
            enterAddress = 0
            llAddress.visibility = View.GONE
            llChassy.visibility = View.VISIBLE
            /**************highlight the chassis step************/
            tvCirclechassy.setTextColor(Color.parseColor("#353844"))
            tvCirclechassy.typeface =
                Typeface.createFromAsset(assets, "fonts/montserrat_semi_bold.otf")
            tvCirclechassy.setBackgroundResource(R.drawable.circlegreylight)
            chassis_registration_no.setTextColor(Color.parseColor("#353844"))
            chassis_registration_no.typeface =
                Typeface.createFromAsset(assets, "fonts/montserrat_semi_bold.otf")
            /**************highlight the chassis step************/
            /**************dim the enter address step************/
            textViewCircle.setTextColor(Color.parseColor("#C2C6C9"))
            textViewCircle.typeface =
                Typeface.createFromAsset(assets, "fonts/montserrat_semi_bold.otf")
            textViewCircle.setBackgroundResource(R.drawable.circlelightt)
            enter_address.setTextColor(Color.parseColor("#C2C6C9"))
            enter_address.typeface =
                Typeface.createFromAsset(assets, "fonts/montserrat_semi_bold.otf")
            /**************dim the enter address step************/
        }


        // Drops the chassis attachment: it clears the file and id, shows the upload area again and
        // locks Submit. apiUploadImage's error handler also triggers this through performClick.
        crossAttchmentchassy.setOnClickListener {
            currentProfileFileChassis = null
            docChassisId = ""
            rlUploadChassy.visibility = View.VISIBLE
            attachmentTextChassy.visibility = View.VISIBLE
            btnsubmit.isEnabled = false
            btnsubmit.alpha = 0.4f
            llFileAttachedChassy.visibility = View.GONE
            rlUploadChassy.isEnabled = true
            rlUploadChassy.alpha = 1f
        }



        // Drops the address attachment in the same way and locks Next. It is also run by the
        // upload error handler for type "address".
        crossAttchment.setOnClickListener {
            currentProfileFileAddress = null
            docAddressId = ""
            rlAttach.visibility = View.VISIBLE
            btnNext.isEnabled = false
            btnNext.alpha = 0.4f
            rlUpload.visibility = View.VISIBLE
            llFileAttached.visibility = View.GONE
            rlUpload.isEnabled = true
            rlUpload.alpha = 1f
        }


        // Goes through onBackPressed so the typed contact fields are returned to the caller.
        llBack.setOnClickListener {
            onBackPressed()
        }




        // setText("") already fires the name watcher, which runs the checker; the explicit check
        // afterwards repeats it with the same result.
        crossName.setOnClickListener {
            edName.setText("")
            edName.hint = resources.getString(R.string.enter_your_full_name)
            crossName.visibility = View.GONE
            if (enterAddress == 1)
                checkFieldsAndEnableNextButtonAddress(rlUpload)
            else
                checkFieldsAndEnableNextButtonChassisNo(rlUploadChassy)

        }


        // Any delete key clears the whole field, not one character. keyEvent.action is not
        // checked, so down and up both run the block, and the second run finds an empty field.
        // Returning false lets the key continue to normal handling.
        edName.setOnKeyListener { view, i, keyEvent ->
            if (i == KeyEvent.KEYCODE_DEL) {
                edName.setText("")
                edName.hint = resources.getString(R.string.enter_your_full_name)
                crossName.visibility = View.GONE
                if (enterAddress == 1)
                    checkFieldsAndEnableNextButtonAddress(rlUpload)
                else
                    checkFieldsAndEnableNextButtonChassisNo(rlUploadChassy)
            }
            false
        }




        // Clears the mobile field and re-runs the checker for the current step, just as the name
        // cross does.
        crossMob.setOnClickListener {
            ed_mobile.setText("")
            ed_mobile.hint = resources.getString(R.string.enter_your_mobile_number)
            crossMob.visibility = View.GONE
            if (enterAddress == 1)
                checkFieldsAndEnableNextButtonAddress(rlUpload)
            else
                checkFieldsAndEnableNextButtonChassisNo(rlUploadChassy)
        }

        // Clears the email field. An empty email fails isValidEmail, so the current step's upload
        // area and button lock.
        crossEmail.setOnClickListener {
            edemail.setText("")
            edemail.hint = resources.getString(R.string.enter_your_email_id)
            crossEmail.visibility = View.GONE
            if (enterAddress == 1)
                checkFieldsAndEnableNextButtonAddress(rlUpload)
            else
                checkFieldsAndEnableNextButtonChassisNo(rlUploadChassy)
        }

        /**************Enter Address layout*****************/
        crossaddress.setOnClickListener {
            // Clearing the address also drops its attachment and id. The checker runs before
            // docAddressId is reset, but the empty address alone already locks Next.
            edAddress.setText("")
            edAddress.hint = resources.getString(R.string.enter_your_address)
            crossaddress.visibility = View.GONE
            checkFieldsAndEnableNextButtonAddress(rlUpload)
            currentProfileFileAddress = null
            docAddressId = ""
            rlAttach.visibility = View.VISIBLE
            rlUpload.visibility = View.VISIBLE
            llFileAttached.visibility = View.GONE
        }

        // A delete key wipes the address and its attachment, just as crossaddress does.
        edAddress.setOnKeyListener { view, i, keyEvent ->
            if (i == KeyEvent.KEYCODE_DEL) {
                edAddress.setText("")
                edAddress.hint = resources.getString(R.string.enter_your_address)
                crossaddress.visibility = View.GONE
                checkFieldsAndEnableNextButtonAddress(rlUpload)
                currentProfileFileAddress = null
                docAddressId = ""
                rlAttach.visibility = View.VISIBLE
                rlUpload.visibility = View.VISIBLE
                llFileAttached.visibility = View.GONE
            }
            false
        }


        /********************Enter Chassy No layout********************/
        crosschassy1.setOnClickListener {
            // Clearing the chassis number also drops the chassis attachment and id, so Submit
            // cannot go out with a document tied to an old number.
            etChassyNo.setText("")
            etChassyNo.hint = resources.getString(R.string.enter_chassy_regis)
            crosschassy1.visibility = View.GONE
            checkFieldsAndEnableNextButtonChassisNo(rlUploadChassy)
            currentProfileFileChassis = null
            docChassisId = ""
            rlUploadChassy.visibility = View.VISIBLE
            attachmentTextChassy.visibility = View.VISIBLE
            llFileAttachedChassy.visibility = View.GONE
        }

        // A delete key wipes the chassis number and its attachment, just as crosschassy1 does.
        etChassyNo.setOnKeyListener { view, i, keyEvent ->
            if (i == KeyEvent.KEYCODE_DEL) {
                etChassyNo.setText("")
                etChassyNo.hint = resources.getString(R.string.enter_chassy_regis)
                crosschassy1.visibility = View.GONE
                checkFieldsAndEnableNextButtonChassisNo(rlUploadChassy)
                currentProfileFileChassis = null
                docChassisId = ""
                rlUploadChassy.visibility = View.VISIBLE
                attachmentTextChassy.visibility = View.VISIBLE
                llFileAttachedChassy.visibility = View.GONE
            }
            false
        }
        /********************Enter Chassy No layout********************/


        rlUpload.setOnClickListener {
            // Asks Dexter for the camera permission only. If it is granted, the picker opens;
            // otherwise a settings dialog is shown.
            Dexter.withContext(this)
                .withPermissions(
                    Manifest.permission.CAMERA
                )
                .withListener(object : MultiplePermissionsListener {
                    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                        if (report.areAllPermissionsGranted()) {
                            pickFile()
                        } else {
                            CommonMethods.showSettingDialog2(
                                this@RaiseRequestMobileNoActivity,
                                "Go to Settings and Grant the Camera and Storage permission."
                            )
                        }
                    }

                    override fun onPermissionRationaleShouldBeShown(
                        permissions: MutableList<PermissionRequest>,
                        token: PermissionToken
                    ) {
                        // Continuing the token lets the system prompt appear while the settings
                        // dialog is also shown.
                        token.continuePermissionRequest()
                        CommonMethods.showSettingDialog2(
                            this@RaiseRequestMobileNoActivity,
                            "Go to Settings and Grant the Camera and Storage permission."
                        )
                    }

                })
                .check()
        }


        // Uses the same flow as the address upload. pickFile does not know which area was tapped,
        // and onActivityResult chooses the target from enterAddress.
        rlUploadChassy.setOnClickListener {
            Dexter.withContext(this)
                .withPermissions(
                    Manifest.permission.CAMERA
                )
                .withListener(object : MultiplePermissionsListener {
                    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                        if (report.areAllPermissionsGranted()) {
                            // Opens the same picker as the address area. The result is stored for
                            // the chassis step only because enterAddress is 0 at this point.
                            pickFile()
                        } else {
                            CommonMethods.showSettingDialog2(
                                this@RaiseRequestMobileNoActivity,
                                "Go to Settings and Grant the Camera and Storage permission."
                            )
                        }
                    }

                    override fun onPermissionRationaleShouldBeShown(
                        permissions: MutableList<PermissionRequest>,
                        token: PermissionToken
                    ) {
                        token.continuePermissionRequest()
                        CommonMethods.showSettingDialog2(
                            this@RaiseRequestMobileNoActivity,
                            "Go to Settings and Grant the Camera and Storage permission."
                        )
                    }

                })
                .check()
        }

        // The progress shown here is hidden only by the Retrofit callbacks in
        // apiSubmitRaiseRequest.
        btnsubmit.setOnClickListener {
            ProgressDialogUtils.getInstance().showProgress(this, false)
            workForRequestRaiseValidation()
        }
    }

    private fun initialization() {
        try {
            // Fills the version label from the package info. On NameNotFoundException the trace is
            // printed and the label keeps its layout text.
            var getPackageName = this.packageName
            var packageManager = this.packageManager
            var packageInfo = packageManager.getPackageInfo(getPackageName, 0)

            var version = packageInfo.versionName

            appversion.text = getString(R.string.app_version) + ": " + version
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }


        // When the extra exists but holds null, toString turns it into the text "null".
        if (intent.hasExtra("name")) {
            name = intent.getStringExtra("name").toString()
            edName.setText(name)
        }

        if (intent.hasExtra("email")) {
            email = intent.getStringExtra("email").toString()
            edemail.setText(email)
        }

        if (intent.hasExtra("mobile")) {
            mobile = intent.getStringExtra("mobile").toString()
            ed_mobile.setText(mobile)
        }


        // Both branches run the same step-routed checker; the length test only decides whether the
        // cross icon shows.
        edName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                if (editable.length > 0) {
                    if (enterAddress == 1)
                        checkFieldsAndEnableNextButtonAddress(rlUpload)
                    else
                        checkFieldsAndEnableNextButtonChassisNo(rlUploadChassy)
                    crossName.visibility = View.VISIBLE
                } else {
                    crossName.visibility = View.GONE
                    if (enterAddress == 1)
                        checkFieldsAndEnableNextButtonAddress(rlUpload)
                    else
                        checkFieldsAndEnableNextButtonChassisNo(rlUploadChassy)
                }
            }

            // Unused TextWatcher callbacks; all the work happens in afterTextChanged.
            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {}

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {}
        })


        // The email watcher follows the same pattern, toggling crossEmail.
        edemail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                if (editable.length > 0) {
                    if (enterAddress == 1)
                        checkFieldsAndEnableNextButtonAddress(rlUpload)
                    else
                        checkFieldsAndEnableNextButtonChassisNo(rlUploadChassy)
                    crossEmail.visibility = View.VISIBLE
                } else {
                    crossEmail.visibility = View.GONE
                    if (enterAddress == 1)
                        checkFieldsAndEnableNextButtonAddress(rlUpload)
                    else
                        checkFieldsAndEnableNextButtonChassisNo(rlUploadChassy)
                }
            }

            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

        })


        // The mobile watcher follows the same pattern, toggling crossMob.
        ed_mobile.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                if (editable.length > 0) {
                    if (enterAddress == 1)
                        checkFieldsAndEnableNextButtonAddress(rlUpload)
                    else
                        checkFieldsAndEnableNextButtonChassisNo(rlUploadChassy)
                    crossMob.visibility = View.VISIBLE
                } else {
                    crossMob.visibility = View.GONE
                    if (enterAddress == 1)
                        checkFieldsAndEnableNextButtonAddress(rlUpload)
                    else
                        checkFieldsAndEnableNextButtonChassisNo(rlUploadChassy)
                }
            }

            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

        })


        // Address edits always run the address checker, whatever step is showing.
        edAddress.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                if (editable.length > 0) {
                    checkFieldsAndEnableNextButtonAddress(rlUpload)
                    crossaddress.visibility = View.VISIBLE
                } else {
                    crossaddress.visibility = View.GONE
                    checkFieldsAndEnableNextButtonAddress(rlUpload)
                }
            }

            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

        })

        // Chassis edits always run the chassis checker, whatever step is showing.
        etChassyNo.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                if (editable.length > 0) {
                    checkFieldsAndEnableNextButtonChassisNo(rlUploadChassy)
                    crosschassy1.visibility = View.VISIBLE
                } else {
                    crosschassy1.visibility = View.GONE
                    checkFieldsAndEnableNextButtonChassisNo(rlUploadChassy)
                }
            }

            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

        })
    }


    private fun checkFieldsAndEnableNextButtonAddress(rlUpload: RelativeLayout) {
        if (edName.text.toString().trim().length > 0
            && isValidEmail(edemail.text.toString().trim())
            && isValidMobile(ed_mobile.text.toString().trim())
            && edAddress.text.toString().trim().length > 0
        ) {
            rlUpload.isEnabled = true
            rlUpload.alpha = 1f
            rlUpload.setBackgroundResource(R.drawable.rect_red_bordered)
        } else {
            rlUpload.isEnabled = false
            rlUpload.alpha = 0.4f
            rlUpload.setBackgroundResource(R.drawable.rect_red_bordered)
        }

        if (edName.text.toString().trim().length > 0
            && isValidEmail(edemail.text.toString().trim())
            && isValidMobile(ed_mobile.text.toString().trim())
            && edAddress.text.toString().trim().length > 0
            && docAddressId.length > 0
        ) {
            btnNext.isEnabled = true
            btnNext.alpha = 1f
            btnNext.setBackgroundResource(R.drawable.rect_red_bordered)
        } else {
            btnNext.isEnabled = false
            btnNext.alpha = 0.4f
            btnNext.setBackgroundResource(R.drawable.rect_red_bordered)
        }
    }


    /**
     * Uses the Android EMAIL_ADDRESS pattern on the whole string, so an empty string or "a@"
     * fails.
     */
    private fun isValidEmail(email: String): Boolean {
        return android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * Only the length is tested, and any ten characters pass. For example, "98765" and "" both
     * give false, while "9876543210" gives true.
     */
    private fun isValidMobile(mobile: String): Boolean {
        return if (mobile.length > 0) {
            (mobile.length == 10)
        } else {
            return false
        }
    }


    /*******method to pick the image to do upload********/
    internal fun pickFile() {
        // Check if we have Camera permission. If not, prompt the user.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // When the permission is missing, this branch only requests it. The picker opens only
            // from the else branch, so the user has to tap again.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.CAMERA
                ),
                RC_PERM_PICK_IMAGE
            )
        } else {
            selectImage()
        }
    }

    /**
     * Configures ImagePicker to crop, to compress to about 1024 KB and to cap the image at 1080 by
     * 1080 pixels. start() returns the result through onActivityResult.
     */
    private fun selectImage() {
        ImagePicker.with(this)
            .crop() //Crop image(Optional), Check Customization for more option
            .compress(1024) //Final image size will be less than 1 MB(Optional)
            .maxResultSize(
                1080,
                1080
            ) //Final image resolution will be less than 1080 x 1080(Optional)
            .start()
    }

    /**
     * Dispatches on resultCode only and never checks requestCode, so any result delivered to this
     * activity is handled as a picker result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> {
                //Image Uri will not be null for RESULT_OK
                val fileUri = data?.data!!

                // The target comes from the step flag. For example, after Next the flag is 0, so
                // the file becomes the chassis attachment and is uploaded as "chassisNo".
                if (enterAddress == 1) {
                    currentProfileFileAddress = if (fileUri.path != null) File(fileUri.path!!) else null

                    Log.d("url", "" + currentProfileFileAddress)
                    // Next unlocks as soon as a file is picked, before the upload finishes. A
                    // failed upload locks it again through crossAttchment.performClick.
                    btnNext.isEnabled = true
                    btnNext.alpha = 1f
                    rlUpload.visibility = View.GONE
                    llFileAttached.visibility = View.VISIBLE
                    rlAttach.visibility = View.GONE

                    // If the Uri had no path, currentProfileFileAddress is null and the !! here
                    // throws.
                    pic_url.text = currentProfileFileAddress!!.name

                    ProgressDialogUtils.getInstance().showProgress(this, false)
                    apiUploadImage("address", currentProfileFileAddress!!)
                } else {
                    currentProfileFileChassis = if (fileUri.path != null) File(fileUri.path!!) else null

                    Log.d("url", "" + currentProfileFileChassis)
                    // Submit stays locked here; it unlocks only when the upload success stores
                    // docChassisId and re-runs the chassis checker.
                    btnsubmit.isEnabled = false
                    btnsubmit.alpha = 0.4f
                    rlUploadChassy.visibility = View.GONE
                    llFileAttachedChassy.visibility = View.VISIBLE
                    attachmentTextChassy.visibility = View.GONE

                    pic_url_chassy.text = currentProfileFileChassis!!.name

                    ProgressDialogUtils.getInstance().showProgress(this, false)
                    apiUploadImage("chassisNo", currentProfileFileChassis!!)
                }
            }
            // Shows ImagePicker's error text for its RESULT_ERROR code.
            ImagePicker.RESULT_ERROR -> {
                Toast.makeText(this, ImagePicker.getError(data), Toast.LENGTH_SHORT).show()
            }
            else -> {
                // Any other code, including a user cancel, leaves the attachment state unchanged
                // and shows a toast.
                Toast.makeText(this, "Task Cancelled", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Mirrors the address checker with the chassis number in place of the address. For example,
     * all four fields valid with docChassisId "" unlocks the upload area but leaves Submit at
     * alpha 0.4.
     */
    private fun checkFieldsAndEnableNextButtonChassisNo(rlUploadChassisNo: RelativeLayout) {
        if (edName.text.toString().trim().length > 0
            && isValidEmail(edemail.text.toString().trim())
            && isValidMobile(ed_mobile.text.toString().trim())
            && etChassyNo.text.toString().trim().length > 0
        ) {
            rlUploadChassisNo.isEnabled = true
            rlUploadChassisNo.alpha = 1f
            rlUploadChassisNo.setBackgroundResource(R.drawable.rect_red_bordered)
        } else {
            rlUploadChassisNo.isEnabled = false
            rlUploadChassisNo.alpha = 0.4f
            rlUploadChassisNo.setBackgroundResource(R.drawable.rect_red_bordered)
        }

        if (edName.text.toString().trim().length > 0
            && isValidEmail(edemail.text.toString().trim())
            && isValidMobile(ed_mobile.text.toString().trim())
            && etChassyNo.text.toString().trim().length > 0
            && docChassisId.length > 0
        ) {
            btnsubmit.isEnabled = true
            btnsubmit.alpha = 1f
            btnsubmit.setBackgroundResource(R.drawable.rect_red_bordered)
        } else {
            btnsubmit.isEnabled = false
            btnsubmit.alpha = 0.4f
            btnsubmit.setBackgroundResource(R.drawable.rect_red_bordered)
        }
    }


    /**
     * Despite its name, this method does no validation of its own. It relies on Submit having been
     * unlocked by the chassis checker, then reads the trimmed fields and hands off to
     * apiSubmitRaiseRequest.
     */
    private fun workForRequestRaiseValidation() {
        var fName = edName.text.toString().trim()
        var email = edemail.text.toString().trim()
        var mobile = ed_mobile.text.toString().trim()
        var chassyNo = etChassyNo.text.toString().trim()
        var address = edAddress.text.toString().trim()

        val chasisListt = mutableListOf<ChassisFlowDetails>()
        val docExtra = arrayListOf<String>()
        val url = arrayListOf<Any>()
        Log.e("uploadUrlChassis", "$uploadUrl/////>$uploadUrlChassis")
        // docExtra holds the address id and then the chassis id, but only when the address id is
        // non-empty. For example, "A1" and "C9" give ["A1","C9"], while an empty address id gives
        // [].
        if (uploadUrl.length > 0) {
            docExtra.add(uploadUrl)
            docExtra.add(uploadUrlChassis)
        }
        // An empty body, so the chassis id affects nothing at this point.
        if (uploadUrlChassis.length > 0) {
        }

        // Builds a single chassis entry that carries docChassisId and docExtra.
        chasisListt.add(
            ChassisFlowDetails(
                "Chassis",
                "",
                "",
                "",
                docChassisId,
                "",
                docExtra
            )
        )
        // The chassis list is serialized with Gson, so it travels as one JSON string inside the
        // chassisDetails row.
        val chassiStr = Gson().toJson(chasisListt)


        // Clearing first keeps the row set fixed at one entry per key, even across repeated
        // submits.
        workFlowDetail.clear()
        // Sends a fixed set of keys in a fixed order. Fields the screen does not collect go as
        // empty strings, and every row carries false.
        workFlowDetail.add(WorkFlowDetail("firstName", fName, false))
        workFlowDetail.add(WorkFlowDetail("lastName", "", false))
        workFlowDetail.add(WorkFlowDetail("contact", mobile, false))
        workFlowDetail.add(WorkFlowDetail("remark", "", false))
        workFlowDetail.add(WorkFlowDetail("email", email, false))
        workFlowDetail.add(WorkFlowDetail("methodOfContact", "", false))
        workFlowDetail.add(WorkFlowDetail("closerRemark", "", false))
        workFlowDetail.add(WorkFlowDetail("category", "Customer Account & Vehicle Update", false))
        workFlowDetail.add(
            WorkFlowDetail(
                "subCategory",
                "Mobile Number / Customer registration",
                false
            )
        )
        workFlowDetail.add(WorkFlowDetail("deviceId", "", false))
        workFlowDetail.add(WorkFlowDetail("language", "", false))
        workFlowDetail.add(WorkFlowDetail("chassis", chassyNo, false))
        workFlowDetail.add(WorkFlowDetail("documentNo", "", false))
        workFlowDetail.add(WorkFlowDetail("preferTimeOfContact", "", false))
        workFlowDetail.add(WorkFlowDetail("address", address, false))
        workFlowDetail.add(WorkFlowDetail("chassisDetails", chassiStr, false))


        apiSubmitRaiseRequest()
    }


    /******************API hit to submit the raised request*******************/
    private fun apiSubmitRaiseRequest() {
        // Nests the rows as WorkFlowHeader inside RequestData, then Request, then
        // RequestRaiseServer; this last object is the body handed to raiseRequestApi.
        val requestRaiseData = RequestData(
            WorkFlowHeader(
                true,
                "my eicher issues",
                "Eicher Issue",
                "My Eicher Issues",
                workFlowDetail
            )
        )

        val requestRaise = Request(requestRaiseData)


        val requestRaiseServer = RequestRaiseServer(requestRaise)

        Log.e("UploadApi", "2" + Gson().toJson(workFlowDetail))
        Log.e("UploadApi", "3" + Gson().toJson(requestRaiseServer))
        // The !! throws if the client factory returns null.
        val apiClient: ApiInterface = ApiClient.getApiClientNonSecure()!!.create(ApiInterface::class.java)
        // enqueue runs the call off the main thread; on Android, Retrofit delivers the callbacks
        // on the main thread, so views can be touched there.
        val call: Call<ResponseRaiseRequestServer> = apiClient.raiseRequestApi(requestRaiseServer)
        call.enqueue(object :
            Callback<ResponseRaiseRequestServer> {
            override fun onResponse(
                call: Call<ResponseRaiseRequestServer>,
                response: Response<ResponseRaiseRequestServer>
            ) {
                // Hides the progress before branching, so each outcome ends with the dialog
                // closed.
                ProgressDialogUtils.getInstance().hideProgress()
                if (response.isSuccessful) {
                    val regisRes: ResponseRaiseRequestServer? = response.body()
                    // A success status with a null body or null responseObject hides the progress
                    // and does nothing more, so the user stays on this screen.
                    if (regisRes?.responseObject != null) {
                        val intent = Intent(
                            this@RaiseRequestMobileNoActivity,
                            RequestRaisedSubmitActivity::class.java
                        )
                        // finish() removes this screen, so Back from the confirmation screen does
                        // not return to the filled form.
                        startActivity(intent)
                        finish()
                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // A 401 shows the session-expired dialog through
                    // CommonMethods.dialogtokenPopup, passing it a new SharedPreferenceUtils
                    // instance. Every other error code gets the generic message.
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(
                            this@RaiseRequestMobileNoActivity, SharedPreferenceUtils(this@RaiseRequestMobileNoActivity),
                            getString(R.string.invalid_session_expired_people_login_again)
                        )

                    } else {
                        CommonMethods.openToastMessagePopup(this@RaiseRequestMobileNoActivity,
                            resources.getString(R.string.something_wrong_with_response))
                    }
                }
            }

            // A network failure hides the progress and shows a generic message, and Submit can be
            // tapped again.
            override fun onFailure(call: Call<ResponseRaiseRequestServer>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                CommonMethods.openToastMessagePopup(this@RaiseRequestMobileNoActivity,
                    resources.getString(R.string.something_wrong_with_response))
            }
        })
    }


    /**
     * Uploads one picked file. type "address" stores the returned id for the address step, and any
     * other value stores it for the chassis step. A stream error hides the progress, shows a
     * message and drops the attachment, so the id stays empty and the matching button stays locked.
     */
    private fun apiUploadImage(type: String,file: File) {
        val headers = HashMap<String, String>()
        headers["Content-Type"] = "application/json"
        // Shows the progress again on top of the call made in onActivityResult; the subscriber
        // hides it on every outcome.
        ProgressDialogUtils.getInstance().showProgress(this, false)
        // Sends a multipart request with an empty documentType and the image as the "file" part.
        // The JSON reply is parsed into ResponseUploadImages. Work runs on the io scheduler and
        // the result arrives on the main thread so the views can be updated.
        Rx2AndroidNetworking.upload("https://api.example/cepauthmgr/user/raiseRequest/saveDocumentToS3")
            .addHeaders(headers)
            .addMultipartParameter("documentType", "")
            .addMultipartFile("file",file)
            .build()
            .getObjectObservable(ResponseUploadImages::class.java)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ response: ResponseUploadImages ->
                ProgressDialogUtils.getInstance().hideProgress()
                // A false status shows the server's message and leaves the attachment views as
                // onActivityResult set them, with the id still empty.
                if (response.status) {
                    if (response?.responseObject != null) {
                        // Only a non-empty documentId counts. If status is true but the id is
                        // missing, the progress hides and nothing else changes.
                        if (response?.responseObject?.documentId != null && response?.responseObject?.documentId!!.isNotEmpty()
                        ) {
                            Log.e("UploadApi", "1api success")
                            // For the address step only the ids are stored, because Next was
                            // already unlocked in onActivityResult.
                            if (type == "address"){
                                uploadUrl =
                                    response?.responseObject?.documentId.toString()
                                docAddressId = response?.responseObject?.documentId.toString()
                            }
                            else{
                                uploadUrlChassis =
                                    response?.responseObject?.documentId.toString()
                                docChassisId = response?.responseObject?.documentId.toString()
                                // Re-running the chassis checker is what unlocks Submit now that
                                // docChassisId is set.
                                checkFieldsAndEnableNextButtonChassisNo(rlUploadChassy)
                            }
                            Log.e("uploadUrlChassis","$uploadUrl/////>$uploadUrlChassis")
                            btnSubmit.isEnabled = true
                            btnSubmit.alpha = 1f
                            rlUpload.visibility =
                                View.GONE
                            llFileAttached.visibility =
                                View.VISIBLE
                            rlAttach.visibility = View.GONE

                            // The file name label is chosen by type, so each step shows the name
                            // of its own attachment.
                            if (type == "address")
                                pic_url.text = file.name!!
                            else
                                pic_url_chassy.text = file.name!!
                        }
                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    Toast.makeText(this,response.message,Toast.LENGTH_SHORT).show()
                }
            },
                { error: Throwable? ->
                    ProgressDialogUtils.getInstance().hideProgress()
                    // Clicking the matching cross button clears that step's file and id and locks
                    // its button, so a failed upload leaves nothing half-attached.
                    if (type == "address") crossAttchment.performClick() else crossAttchmentchassy.performClick()
                    CommonMethods.openToastMessagePopup(this,
                        resources.getString(R.string.something_wrong_with_response))
                })
    }

    /**
     * Writes the current contact text into this activity's own launch intent and returns it with
     * RESULT_OK, even when the fields are empty or unchanged. The caller can then prefill them on
     * the next launch.
     */
    override fun onBackPressed() {
        intent.putExtra("name", edName.text.toString())
        intent.putExtra("mobile", ed_mobile.text.toString())
        intent.putExtra("email", edemail.text.toString())
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
