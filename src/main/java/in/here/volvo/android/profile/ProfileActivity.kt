/*
 * Shows and edits the signed-in user's profile, and on the driver variant also runs the driver
 * bottom navigation. onCreate fills the shared header map in initParams, then calls
 * ProfileApiManager.getProfileDetails. On success, showProfileData fills the views and stores
 * encrypted copies of the fields in preferences. Only after that does getSegmentDescription load
 * the segment names that drive the vehicle-application picker. The save button validates the form,
 * joins vehicleApplications into one comma string and sends it with the dates and
 * currentProfileFile to updateProfile. The fields dobDate, anniDate, currentProfileFile and
 * vehicleApplications are the state that the pickers, onActivityResult and the save handler share.
 */
package `in`.here.volvo.android.profile

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.hardware.biometrics.BiometricManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import android.widget.ToggleButton

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.github.dhaval2404.imagepicker.ImagePicker
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.karumi.dexter.Dexter

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.driverdashboard.activity.ActivityDriverBreakdown
import `in`.here.volvo.android.driverdashboard.activity.ActivityDriverDetails
import `in`.here.volvo.android.driverdashboard.activity.EicherDriverDBActivity
import `in`.here.volvo.android.driverdashboard.activity.EntertainmentActivity
import `in`.here.volvo.android.e_cabinate.ECabinateDriverActivity
import `in`.here.volvo.android.e_cabinate.model.ECabDataResponse
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.login_sinup.model.ItemSelectionModel
import `in`.here.volvo.android.profile.adapter.SelectedApplicationAdapter
import `in`.here.volvo.android.profile.adapter.VehicleSelectionAdapter
import `in`.here.volvo.android.profile.apimanager.ProfileApiManager
import `in`.here.volvo.android.profile.model.ProfileGetModel
import `in`.here.volvo.android.profile.model.SegmentDescriptionResponseModel
import `in`.here.volvo.android.profile.model.UserDetails
import `in`.here.volvo.android.ui_ux.EventDescriptions
import `in`.here.volvo.android.ui_ux.EventModals
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.userAlerts.activity.CheckBreakDownStatus
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.ImageUtility
import `in`.here.volvo.android.utils.ImageUtils
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ShareUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.setMaxLength
import `in`.here.volvo.android.utils.matomo.MatomoHelperMethod

import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import kotlinx.android.synthetic.main.activity_new_profile.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.matomo.sdk.extra.MatomoApplication

/**
 * Registers itself as the checked-change listener for the biometric toggle, so onCheckedChanged
 * below receives every change of toggleTDTBio.
 */
class ProfileActivity : VECVBaseLocaleActivity(), CompoundButton.OnCheckedChangeListener {
    lateinit var activity: Activity
    /**
     * Assigned in onCreate before initParams reads the token and device id from it; iniT later
     * replaces it with a new instance over the same activity.
     */
    lateinit var mPref: SharedPreferenceUtils

    /**
     * d1 is set from the stored date of birth in showProfileData; d2 is set from the loaded
     * anniversary and from the date chosen in the DOB picker.
     */
    var d1: Date? = null
    var d2: Date? = null
    var picker: DatePickerDialog? = null
    /**
     * Read from the "countvalue" extra and forwarded unchanged to BellIconInitActivity when the
     * bell icon is tapped.
     */
    var countvalue = 0
    var enroll = false
    /**
     * Compared with REQ_CAPTURE in onActivityResult; any other value sends a REQ_CODE result to
     * handleImageRequest instead of the camera path.
     */
    var is_selected = 0
    var role = ""
    var tokenn: String = ""
    private var imageUri: Uri? = null
    var deviceId: String = ""
    var TAG = "CHECKKK"
    var isFleetMonitoringOpen = false
    var secretkey = "YOUR_SECRET_KEY"
    val RC_LOCATION = 3001
    /**
     * These four flags hold "0" until a value is loaded or picked, then "1": anniversary, date of
     * birth, address (location result) and profile image.
     */
    var annikey = "0"
    var dobkey = "0"
    var addrsskey = "0"
    var profilekey = "0"
    /**
     * Both dates are kept in year-month-day text form, without zero padding when picked, and are
     * passed as is to updateProfile.
     */
    var dobDate: String = ""
    var anniDate: String = ""
    /**
     * Parsing ignores field widths, so "2020-3-5" from the picker parses with this pattern as well
     * as "2020-03-05".
     */
    var sdfo: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
    /**
     * Set from the "scr" extra; the value "driver" swaps the bottom bar for the driver bar and
     * wires its tabs.
     */
    var scr: String = ""
    var count: String = ""
    /**
     * Request headers built once in initParams and handed to every ProfileApiManager call; any
     * call made before initParams runs sends no headers.
     */
    var map = HashMap<String, String>()
    /**
     * Stays null unless a camera or picker image is chosen, so updateProfile receives null when
     * the photo was not changed.
     */
    var currentProfileFile: File? = null
    /**
     * When true, the next checked event on checkYesWhatsapp or checkNoWhatsapp is consumed: that
     * listener resets the flag to false and leaves edWhatsappNumber unchanged.
     */
    var isCheckedByTextChange = false
    /**
     * Holds the path returned by ImageUtility.resizeAndCompressImage after a camera capture.
     */
    private var queryImageUrl = ""
    /**
     * REQ_CODE results go through the camera or handleImageRequest path. RC_LOCATION marks the
     * address as changed. Any other request code is treated as an ImagePicker result.
     */
    private val REQ_CAPTURE = 102
    private val REQ_IMAGE = 101
    private val REQ_CODE = 100
    private var imgPath: String = ""

    private val permissions = arrayOf(Manifest.permission.CAMERA)

    /**
     * Names of the selected vehicle applications in display order; save joins this list, so it is
     * the source of truth for what gets sent.
     */
    var vehicleApplications = ArrayList<String>()
    /**
     * Built lazily on first use and sharing the same list instance, so code that changes
     * vehicleApplications must call notifyDataSetChanged on this adapter.
     */
    val vehicleApplicationAdapter by lazy { SelectedApplicationAdapter(this, vehicleApplications) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_profile)
        // Must come before initParams, which reads the token and device id through mPref.
        mPref = SharedPreferenceUtils(this)
        // Order matters: the header map and listeners must exist before the profile request below
        // can succeed and fill views.
        initParams()
        iniT()
        initControl()
        setupBottomNavigationControls(bottomView, this, intent)
        setBottomView()


        // initControl has already registered onCheckedChanged. If setting the toggle here changes
        // its state to checked, the biometric check runs again; the toggle flips back off if
        // biometrics are unavailable.
        var isFingerEnabled = mPref.getString(MyConstants.ISFINGERENABLE, "")
        if (isFingerEnabled.equals("YES")) {
            findViewById<ToggleButton>(R.id.toggleTDTBio).isChecked = true
        } else {
            findViewById<ToggleButton>(R.id.toggleTDTBio).isChecked = false
        }
        // The segment request is chained inside the success callback so that
        // setVehicleApplicationData can mark the user's saved applications. On failure nothing is
        // shown and the form fields stay empty.
        ProfileApiManager.getProfileDetails(
            map,
            this,
            object : ProfileApiManager.APICallBackResult {
                override fun onSuccess(response: Any?) {
                    // The cast assumes the manager always returns ProfileGetModel here; any other
                    // type throws ClassCastException.
                    val responseModel = response as ProfileGetModel
                    val userDetails = responseModel.responseObject?.userDetails
                    // A null responseObject or userDetails skips both the view fill and the
                    // segment request.
                    responseModel.responseObject?.userDetails?.apply {
                        showProfileData(this)
                        getSegmentDescription(this)
                    }

                }

                override fun onFailed(error: Throwable) {
                }

            }
        )

        enroll = SharedPreferenceUtils(this).getBoolean(MyConstants.ENROLLSTATUS, false)
        // Badge text comes from the static MyConstants.notiCount value at creation time and is not
        // refreshed on resume.
        count = MyConstants.notiCount
        tvHeader.text = resources.getString(R.string.edit_profile)
        txt_noti_count.text = count
        // Only applied when the caller sent the extra, so the base class's vehicle-list state
        // stays as is otherwise.
        if (intent.hasExtra(MyConstants.ISVEHICLELISTEMPTY)) {
            setVehicleListEmpty(intent.getBooleanExtra(MyConstants.ISVEHICLELISTEMPTY, false))
        }

        if (intent.hasExtra("countvalue")) {
            countvalue = intent.getIntExtra("countvalue", 0)
        }
        if (intent.hasExtra("totalcountvalue")) {
            val totalcountvalue = intent.getStringExtra("totalcountvalue") ?: ""
            tvTotalVehicle.text = totalcountvalue
        }
        // The driver variant hides bottomView and shows bottomViewDriver. It then highlights the
        // home tab and wires the driver tab handlers.
        if (intent.hasExtra("scr")) {
            scr = intent.getStringExtra("scr")!!
            if (scr == "driver") {
                bottomView.visibility = View.GONE
                bottomViewDriver.visibility = View.VISIBLE
                setBottomViews()
                onClickListeners()
            }
        }
        setupBottomNavigationControls(bottomView, this, intent)
        setBottomView()
    }

    /**
     * Fetches the full list of segment names. A null or empty list builds nothing, so
     * tvVehicleApplication then gets no click handler and the dialog cannot open.
     */
    private fun getSegmentDescription(userDetails: UserDetails) {
        ProfileApiManager.getSegmentDetails(
            map,
            this,
            object : ProfileApiManager.APICallBackResult {
                override fun onSuccess(response: Any?) {
                    val data = response as SegmentDescriptionResponseModel
                    data.responseObject?.segmentDescriptionList?.also {
                        if (it.isNotEmpty())
                            setVehicleApplicationData(it, userDetails)
                    }

                }

                override fun onFailed(error: Throwable) {

                }
            }
        )
    }

    /**
     * Splits the saved comma string, shows the count, copies the non-empty names into
     * vehicleApplications and builds one selectable item per segment. For example, "Mining,
     * Tipper" gives ["Mining", "Tipper"], the label "2 Applications selected", and both items
     * marked selected.
     */
    private fun setVehicleApplicationData(
        it: ArrayList<String>,
        userDetails: UserDetails,
    ) {
        var applicationSelection = arrayOf<String>()
        userDetails.applicationSelection?.apply {
            if (this.isNotEmpty()) {
                applicationSelection =
                    this.split(",").map { it.trim() }.toTypedArray()
                if (applicationSelection.isNotEmpty()) {
                    tvVehicleApplication.text = "${applicationSelection.size} Applications selected"
                    applicationSelection.forEach {
                        if (it.isNotEmpty()) {
                            vehicleApplications.add(
                                it
                            )
                        }
                    }
                    vehicleApplicationAdapter.notifyDataSetChanged()
                }
            }
        }
        val vehiclesList = arrayListOf<ItemSelectionModel>()
        it.forEach {
            // Selection is an exact string match after trimming, so a saved name that differs in
            // case or spelling from the segment name starts unselected.
            vehiclesList.add(ItemSelectionModel(it, applicationSelection.contains(it)))
        }
        // The dialog reuses this same vehiclesList each time, so selections made in one opening
        // are still marked in the next.
        tvVehicleApplication.setOnClickListener {
            dialogForSelection(
                "Select Vehicle Application",
                vehiclesList, tvVehicleApplication
            )
        }
        // A flexbox manager wraps the selected names across rows instead of one scrolling line;
        // the direction and justification settings decide where each row starts.
        vehicleApplicationRecyclerView.apply {
            val layoutManager = FlexboxLayoutManager(context)
            layoutManager.flexDirection = FlexDirection.ROW_REVERSE
            layoutManager.justifyContent = JustifyContent.FLEX_END
            setLayoutManager(layoutManager)
            adapter = vehicleApplicationAdapter
        }
    }

    /**
     * Logs the profile landing event and builds the headers. The device id is stored encrypted and
     * is decrypted before it goes into the map, together with the token, the secret-key header and
     * a JSON content type.
     */
    private fun initParams() {
        ShareUtils(this).bindEvent(EventDescriptions.Landing_Page.des, EventModals.My_Profile.modal, mPref)
        val token = mPref.getString(MyConstants.TOKEN, "")
        val decryptedDeviceId = OurServicesActivity.CryptoAES.decrypt(mPref.getString(MyConstants.DEVICEID, ""))
        map.put("authorization", token)
        map.put("deviceId", decryptedDeviceId)
        map.put("secret-key", "YOUR_SECRET_KEY")
        map.put("Content-Type", "application/json")
    }

    /**
     * Keeps copies of the token and decrypted device id in fields, then calls homestatus.
     */
    private fun iniT() {
        activity = this@ProfileActivity
        mPref = SharedPreferenceUtils(activity)
        tokenn = mPref.getString(MyConstants.TOKEN, "")
        deviceId = OurServicesActivity.CryptoAES.decrypt(
            mPref.getString(
                MyConstants.DEVICEID,
                ""
            )
        )
        homestatus()

    }

    private fun initControl() {
        toggleTDTBio.setOnCheckedChangeListener(this)
        ivBack.setOnClickListener {
            onBackPressed()
        }

        ivNoti1.setOnClickListener {
            startActivity(
                Intent(
                    this@ProfileActivity,
                    BellIconInitActivity::class.java
                ).putExtra("countvalue", countvalue)
            )
        }

        // Asks for camera and storage permission through Dexter; CameraPermissionListener receives
        // the outcome for this activity.
        image_edit_icon.setOnClickListener {
            Dexter.withContext(this)
                .withPermissions(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).withListener(CameraPermissionListener(this)).check()
        }

        // Opens a date picker starting at today, with future dates blocked by maxDate.
        calDOB.setOnClickListener {
            val cldr = Calendar.getInstance()
            val day = cldr[Calendar.DAY_OF_MONTH]
            val month = cldr[Calendar.MONTH]
            val year = cldr[Calendar.YEAR]
            // DatePickerDialog reports months from 0. Picking 5 March 2020 gives month 2, so
            // dobDate becomes "2020-3-5" and the label "5-3-2020".
            picker = DatePickerDialog(this, { picker, year, month, day ->
                dobkey = "1"
                dobDate = year.toString() + "-" + (month + 1) + "-" + day
                // When no anniversary has been loaded or picked yet, anniDate takes the same date,
                // so updateProfile gets a non-empty anniversary after any DOB pick.
                if (anniDate.isEmpty()) {
                    anniDate = year.toString() + "-" + (month + 1) + "-" + day
                }
                d2 = sdfo.parse(year.toString() + "-" + (month + 1) + "-" + day)
                tvDOB!!.text = day.toString() + "-" + (month + 1) + "-" + year
            }, year, month, day)
            picker!!.datePicker.maxDate = System.currentTimeMillis()
            picker!!.show()
        }

        btnSaveProfile.setOnClickListener {
            vehicleApplicationAdapter.vehiclesListString.isEmpty()
            // Checks run in order and stop at the first failure: a blank email first, then "No"
            // chosen for WhatsApp with an empty number. Only one toast shows per tap.
            if (edemaildctr.text.toString().trim().isEmpty()) {
                Toast.makeText(
                    this@ProfileActivity,
                    getString(R.string.please_enter_email),
                    Toast.LENGTH_SHORT
                ).show()
            } else if (checkNoWhatsapp.isChecked && edWhatsappNumber.text.toString().isEmpty()
            ) {
                Toast.makeText(
                    this@ProfileActivity,
                    getString(R.string.please_enter_whatsapp_number),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // The three channel flags are sent as the strings "true" or "false".
                val isSelectedWhatsApp = cbWhatsapp.isChecked.toString()
                val isSelectedPhone = cbPhone.isChecked.toString()
                val isSelectedEmail = cbEmailID.isChecked.toString()
                val whatsappNumber = edWhatsappNumber.text.toString()
                var vehicleApplicationsString = ""
                // Joins the names with commas and no trailing separator: ["A", "B", "C"] gives
                // "A,B,C", and an empty list gives "".
                vehicleApplications.let { list ->
                    val total = list.size
                    val stringBuilder = StringBuilder()
                    if (total > 0) {
                        list.forEachIndexed { index, s ->
                            if (index == total - 1) stringBuilder.append(s)
                            else stringBuilder.append("$s,")
                        }
                    }
                    vehicleApplicationsString = stringBuilder.toString()
                }
                // The gender argument is always "male". ProfileApiCallback receives the result
                // with this activity.
                ProfileApiManager.updateProfile(
                    map, edemaildctr.text.toString().trim(), dobDate, anniDate,
                    address, isSelectedPhone, isSelectedWhatsApp, isSelectedEmail,
                    vehicleApplicationsString, "male", whatsappNumber,
                    currentProfileFile, this@ProfileActivity,
                    ProfileApiCallback(this)
                )
            }
        }


        btnDeactivateAccount.setOnClickListener {
            alertDialog()
        }

    }

    /**
     * Only explains how to deactivate; no request is sent and OK just closes the alert.
     */
    private fun alertDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.tvAlert))
        builder.setMessage(R.string.visit_to_deactivate_account)
        builder.setPositiveButton(R.string.tvok, null)
        builder.show()
    }

    /**
     * Copies each non-empty field into its view and stores an encrypted copy in preferences. Empty
     * fields leave the views untouched. The radio and checkbox listeners are attached after the
     * initial states are set, so loading data does not run their side effects.
     */
    fun showProfileData(userDetails: UserDetails) {
        if (!userDetails.profileImage.isNullOrEmpty()) {
            mPref.putString(
                "profile",
                OurServicesActivity.CryptoAES.encrypt(userDetails.profileImage!!)
            )
            Glide.with(this)
                .load(userDetails.profileImage)
                .into(ivProfilePicc)
            profilekey = "1"
        }

        if (!userDetails.displayRoleName.isNullOrEmpty()) {
            edtrolename.text = userDetails.displayRoleName
            // The substring match hides the total-vehicle row for any role containing "Dealer" or
            // "VECV User", such as "Dealer Manager".
            if (userDetails.displayRoleName?.contains("Dealer") == true ||
                userDetails.displayRoleName?.contains("VECV User") == true
            ) {
                llTotalVehicles.visibility = View.GONE
            } else {
                llTotalVehicles.visibility = View.VISIBLE
            }

            // Unlike the check above, this needs the role to equal "Dealer" exactly. "Dealer
            // Manager" therefore hides the vehicle count and the application picker too.
            if (userDetails.displayRoleName == "Dealer") {
                vehicleApplicationRecyclerView.visibility = View.VISIBLE
                llSelectApplication.visibility = View.VISIBLE
                tvSelectionApplicationLbl.visibility = View.VISIBLE
            } else {
                vehicleApplicationRecyclerView.visibility = View.GONE
                llSelectApplication.visibility = View.GONE
                tvSelectionApplicationLbl.visibility = View.GONE
            }
        }
        // With both names the field shows "first last" and both are stored. With only a first
        // name, just that is shown and the stored last name is left as it was.
        if (!userDetails.firstName.isNullOrEmpty() && !userDetails.lastName.isNullOrEmpty()) {
            mPref.putString(
                "firstname",
                OurServicesActivity.CryptoAES.encrypt(userDetails.firstName!!)
            )
            mPref.putString(
                "lastname",
                OurServicesActivity.CryptoAES.encrypt(userDetails.lastName!!)
            )
            ednamedctr.setText("${userDetails.firstName} ${userDetails.lastName}")
        } else if (!userDetails.firstName.isNullOrEmpty()) {
            mPref.putString(
                "firstname",
                OurServicesActivity.CryptoAES.encrypt(userDetails.firstName!!)
            )
            ednamedctr.setText(userDetails.firstName)
        }
        if (!userDetails.firstName.isNullOrEmpty()) {
            tvPrefName.setText(userDetails.firstName)
        }
        if (!userDetails.personMobile.isNullOrEmpty()) {
            edmobdctr.setText(userDetails.personMobile)
        }
        if (!userDetails.whatsappNo.isNullOrEmpty()) {
            edWhatsappNumber.setText(userDetails.whatsappNo)
            // "Yes" is chosen only when the WhatsApp number equals the mobile number exactly;
            // otherwise "No" is checked and the number stays editable.
            if (userDetails.whatsappNo == userDetails.personMobile) {
                checkYesWhatsapp.isChecked = true
            } else {
                checkNoWhatsapp.isChecked = true
            }
        } else {
            checkNoWhatsapp.isChecked = true
            edWhatsappNumber.hint = "Enter Whatsapp No."
        }
        if (!userDetails.eicherId.isNullOrEmpty()) {
            mPref.putString(
                "eicherId",
                OurServicesActivity.CryptoAES.encrypt(userDetails.eicherId!!)
            )
            edmyeicherid.setText(userDetails.eicherId)
        }
        if (!userDetails.email.isNullOrEmpty()) {
            mPref.putString(
                "useremail",
                OurServicesActivity.CryptoAES.encrypt(userDetails.email!!)
            )
            edemaildctr.setText(userDetails.email)
        }
        if (!userDetails.anniversary.isNullOrEmpty()) {
            // getDateFromTimestamp must return text sdfo can parse, or parse throws ParseException
            // and the rest of the fill is skipped.
            userDetails.anniversary?.let {
                mPref.putString(
                    "useranni",
                    OurServicesActivity.CryptoAES.encrypt(it)
                )
                annikey = "1"
                anniDate = getDateFromTimestamp(it)
                d2 = sdfo.parse(anniDate)
            }
        }

        // Choosing "Yes" copies the trimmed mobile number into the WhatsApp field and limits the
        // field to that length. It does nothing when the check came from the text watcher.
        checkYesWhatsapp.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                if (isCheckedByTextChange) isCheckedByTextChange = false
                else {
                    userDetails.personMobile?.trim()?.let {
                        edWhatsappNumber.setMaxLength(it.length)
                        edWhatsappNumber.setText(it)
                    }
                }
            }
        }
        // Choosing "No" clears the WhatsApp number and shows the hint, unless the check came from
        // the text watcher.
        checkNoWhatsapp.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                if (isCheckedByTextChange) isCheckedByTextChange = false
                else {
                    edWhatsappNumber.hint = "Enter Whatsapp No."
                    edWhatsappNumber.text?.clear()
                }
            }
        }
        // Set before the cbWhatsapp listener below is attached, so a saved WhatsApp channel does
        // not raise the missing-number popup on load.
        cbWhatsapp.isChecked = userDetails.comChannelWhatsapp
        cbPhone.isChecked = userDetails.comChannelPhone
        cbEmailID.isChecked = userDetails.comChannelEmail
        // Added after the number was filled in above, so the initial setText does not reach the
        // watcher.
        edWhatsappNumber.addTextChangedListener(WhatsappTextWatcher(userDetails, this))
        // WhatsApp cannot be ticked as a channel while "No" is chosen and the number is empty.
        // Unticking it here fires this listener again with isChecked false, which does nothing.
        cbWhatsapp.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked && checkNoWhatsapp.isChecked && edWhatsappNumber.text.isNullOrEmpty()) {
                cbWhatsapp.isChecked = false;
                showWhatsappAlertDialog()
            }
        }
        // The date of birth is stored first and then read back from preferences. tvDOB gets the
        // display form, dobDate gets the form sdfo parses, and d1 holds the parsed date.
        if (!userDetails.dob.isNullOrEmpty()) {
            mPref.putString(
                MyConstants.USERDOB,
                OurServicesActivity.CryptoAES.encrypt(userDetails.dob!!)
            )
            dobkey = "1"
            tvDOB!!.text = getDateFromTimestamp1(mPref.getString(MyConstants.USERDOB, ""))
            dobDate = getDateFromTimestamp(mPref.getString(MyConstants.USERDOB, ""))
            d1 = sdfo.parse(dobDate)
        }
    }

    /**
     * A non-cancelable popup that only its OK button can close; shown when WhatsApp is ticked
     * without a number.
     */
    private fun showWhatsappAlertDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_profile_popups)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.findViewById<AppCompatButton>(R.id.tvOk).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }


    /**
     * Full-screen list dialog for picking items. The adapter gets the target TextView, and
     * SelectionItemClickListener gets the same list and this activity. Because the window fills
     * the screen, tapping the root layout is the outside-tap close, while OK also just closes.
     */
    fun dialogForSelection(
        title: String, list: ArrayList<ItemSelectionModel>,
        tv: TextView,
    ) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_selection)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val tvTitle = dialog.findViewById<TextView>(R.id.tvTitle)
        val ivOk = dialog.findViewById<ImageView>(R.id.ivOk)
        tvTitle.text = title
        val rvQuickLinkChild = dialog.findViewById<RecyclerView>(R.id.rcPopupSelection)
        val quickLinkChildAdapter = VehicleSelectionAdapter(
            this, list, tv
        )
        rvQuickLinkChild.setAdapter(quickLinkChildAdapter)
        quickLinkChildAdapter.setQuickItemClickEventListener(
            SelectionItemClickListener(
                list,
                this
            )
        )
        dialog.findViewById<ConstraintLayout>(R.id.llDialogSelection).setOnClickListener {
            dialog.dismiss()
        }
        ivOk.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()

    }

    /**
     * Label for the picker: 0 gives "Select your Applications", 1 gives "1 Application selected",
     * and 3 gives "3 Applications selected".
     */
    fun setSelectedVehicleApplicationText(count: Int) {
        when (count) {
            0 -> tvVehicleApplication.text = "Select your Applications"
            1 -> tvVehicleApplication.text = "$count Application selected"
            else -> tvVehicleApplication.text = "$count Applications selected"
        }
    }

    /**
     * The OK button both closes the dialog and finishes the activity, so the user returns to the
     * previous screen after a successful update.
     */
    fun showProfileSuccessDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_profile_update_success)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.findViewById<AppCompatButton>(R.id.tvOk).setOnClickListener {
            dialog.dismiss()
            finish()
        }
        dialog.show()
    }

    /**
     * Routes results by request code. REQ_CODE covers the camera and the alternate image path,
     * RC_LOCATION marks the address, and everything else is treated as an ImagePicker result.
     */
    override
    fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQ_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (is_selected == REQ_CAPTURE) {
                    // Relies on ImageUtility.imgPath being set when the capture started; if it is
                    // null, the !! throws.
                    val capturedPath = ImageUtility.imgPath!!
                    queryImageUrl = ImageUtility.resizeAndCompressImage(this, capturedPath)!!
                    profilekey = "1"
                    // currentProfileFile points at the original capture. The resized copy's path
                    // is kept only in queryImageUrl.
                    currentProfileFile = File(capturedPath)
                    ImageUtils.setImage(
                        ivProfilePicc,
                        false,
                        false,
                        false,
                        false,
                        false,
                        0,
                        currentProfileFile,
                        null,
                        null
                    )
                } else {
                    handleImageRequest(data)
                }
            }
        } else if (requestCode == RC_LOCATION) {
            // Any non-null result intent marks the address as changed, whatever the result code.
            if (data != null) {
                addrsskey = "1"
            }
        } else {
            when (resultCode) {
                Activity.RESULT_OK -> {

                    // ImagePicker returns a file Uri, so its path is turned directly into the File
                    // that updateProfile will upload.
                    val fileUri = data?.data!!
                    currentProfileFile = File(fileUri.path!!)
                    profilekey = "1"
                    ImageUtils.setImage(
                        ivProfilePicc,
                        false,
                        false,
                        false,
                        false,
                        false,
                        0,
                        fileUri,
                        null,
                        null
                    )
                }
                ImagePicker.RESULT_ERROR -> {
                    Toast.makeText(this, ImagePicker.getError(data), Toast.LENGTH_SHORT).show()
                }
                else -> {
                    // Any result other than OK or ImagePicker's error code, including a plain
                    // cancel, shows the cancelled toast.
                    Toast.makeText(this, "Task Cancelled", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Starts ImagePicker with cropping, compression to about 1024 KB and a 1080 by 1080 limit. Its
     * result arrives under ImagePicker's own request code and so takes the last branch of
     * onActivityResult.
     */
    fun selectOption() {
        ImagePicker.with(this)
            .crop()
            .compress(1024)
            .maxResultSize(1080, 1080)
            .start()
    }

    /**
     * Runs ImageRequestTask on the main thread. Uncaught exceptions go to
     * ImageRequestExceptionHandler instead of crashing. GlobalScope means the work is not
     * cancelled when the activity is destroyed.
     */
    private fun handleImageRequest(data: Intent?) {
        val handler: CoroutineExceptionHandler =
            ImageRequestExceptionHandler()
        GlobalScope.launch(Dispatchers.Main + handler) {
            ImageRequestTask(data, this@ProfileActivity)
        }
    }

    /**
     * Left empty, so the base class's calls to setBottomView change nothing on this screen.
     */
    override fun setBottomView() {
    }

    override fun onResume() {
        super.onResume()
        // Reports a profile screen view to Matomo on every resume, including returns from pickers
        // and dialogs.
        MatomoHelperMethod.sendDataToMatomo(application as MatomoApplication, this, "101040", "Operations Management-User","My Profile")
    }

    /**
     * Highlights the home tab in the driver bar and greys the breakdown, navigation, entertainment
     * and e-cabinet tabs.
     */
    private fun setBottomViews() {
        ivBreakdown!!.setImageResource(R.drawable.brakdown_nav)
        ivBreakdown.setColorFilter(
            ContextCompat.getColor(this, R.color.blue_grey),
            PorterDuff.Mode.SRC_IN
        )
        tvBreakdown!!.setTextColor(resources.getColor(R.color.darkblue))
        ivHome!!.setImageResource(R.drawable.homered)
        tvHome!!.setTextColor(resources.getColor(R.color.colorPrimaryDark))
        tvnavigate!!.setTextColor(resources.getColor(R.color.darkblue))
        ivnavi!!.setImageResource(R.drawable.greyloc)
        iventertain!!.setImageResource(R.drawable.radio)
        iventertain.setColorFilter(
            ContextCompat.getColor(this, R.color.blue_grey),
            PorterDuff.Mode.SRC_IN
        )
        tvEntetain!!.setTextColor(resources.getColor(R.color.darkblue))
        ivecabinate!!.setImageResource(R.drawable.knowcentre)
        ivecabinate.setColorFilter(
            ContextCompat.getColor(this, R.color.blue_grey),
            PorterDuff.Mode.SRC_IN
        )
        tvEcabinate!!.setTextColor(resources.getColor(R.color.darkblue))
    }

    /**
     * Driver bar handlers. Each tab first hides the e-cabinet panel and its overlay so the panel
     * is not left open behind the next screen.
     */
    private fun onClickListeners() {
        navigation_home.setOnClickListener {
            llECabinate.visibility = View.GONE
            layoutAboveCard.visibility = View.GONE
            startActivity(
                Intent(
                    this,
                    EicherDriverDBActivity::class.java
                )
            )
        }
        navigation_breakdown.setOnClickListener {
            llECabinate.visibility = View.GONE
            layoutAboveCard.visibility = View.GONE
            // With no vehicles only a popup is shown. With a stored breakdown reference, the
            // status screen opens with the assigned chassis, registration, ticket and model.
            // Otherwise a new breakdown report starts.
            if (isVehicleListEmpty()) {
                CommonMethods.dialogNoVehiclePopup(this)
            } else {
                if (mPref.getString(MyConstants.BREAKDOWNREFNUMBER, "") != null && mPref.getString(MyConstants.BREAKDOWNREFNUMBER, "")!!
                        .isNotEmpty()
                ) {
                    startActivity(
                        Intent(
                            this,
                            CheckBreakDownStatus::class.java
                        ).putExtra(
                            "chassyNo", mPref.getString(MyConstants.ASSIGNEDCHASSISNUMBER, "")
                        ).putExtra(
                            "regNo", mPref.getString(MyConstants.ASSIGNEDREGNUMBER, "")
                        ).putExtra(
                            "ticketId",
                            mPref.getString(MyConstants.BREAKDOWNREFNUMBER, "")
                        ).putExtra(
                            "model",
                            mPref.getString(MyConstants.ASSIGNEDMODELNUMBER, "")
                        ).putExtra("scr", "driver")
                    )
                } else {
                    startActivity(
                        Intent(
                            this,
                            ActivityDriverBreakdown::class.java
                        )
                    )
                }
            }

        }

        // Only reveals the e-cabinet panel; its four entries below do the navigation.
        navigation_ecabinate.setOnClickListener {
            llECabinate.visibility = View.VISIBLE
            layoutAboveCard.visibility = View.VISIBLE
        }

        llECabVehicle.setOnClickListener {
            setBottomViews()
            llECabinate.visibility = View.GONE
            layoutAboveCard.visibility = View.GONE
            // Each e-cabinet entry serialises the stored list for its category to JSON with an
            // explicit list type and passes it as ECAB_LIST_DATA. The four handlers differ only in
            // the category key and header text.
            val eCabinateVehiclesList =
                SharedPreferenceUtils(this).getECabinateList("VEHICLE")
            val gson = Gson()
            val checKPaper = gson.toJson(
                eCabinateVehiclesList,
                object : TypeToken<List<ECabDataResponse>>() {}.type
            )
            val intent = Intent(this, ECabinateDriverActivity::class.java)
            intent.putExtra("ECAB_LIST_DATA", checKPaper)
            intent.putExtra("dash", "driver")
            intent.putExtra("HEADER_VALUE", getString(R.string.tvVehicle))
            intent.putExtra(MyConstants.ISVEHICLELISTEMPTY, isVehicleListEmpty())
            startActivity(intent)

        }

        llECabMaintenance.setOnClickListener {
            setBottomViews()
            llECabinate.visibility = View.GONE
            layoutAboveCard.visibility = View.GONE
            val maintenanceList =
                SharedPreferenceUtils(this).getECabinateList("MAINTENANCE")
            val gson = Gson()
            val checKPaper = gson.toJson(
                maintenanceList,
                object : TypeToken<List<ECabDataResponse>>() {}.type
            )
            val intent = Intent(this, ECabinateDriverActivity::class.java)
            intent.putExtra("ECAB_LIST_DATA", checKPaper)
            intent.putExtra("dash", "driver")
            intent.putExtra("HEADER_VALUE", getString(R.string.tvMaintenance))
            intent.putExtra(MyConstants.ISVEHICLELISTEMPTY, isVehicleListEmpty())
            startActivity(intent)

        }

        llECabLifetimeSupport.setOnClickListener {
            setBottomViews()
            llECabinate.visibility = View.GONE
            layoutAboveCard.visibility = View.GONE
            val lifetimeSupportsList =
                SharedPreferenceUtils(this).getECabinateList("LIFETIME_SUPPORT")
            val gson = Gson()
            val checKPaper: String = gson.toJson(
                lifetimeSupportsList,
                object : TypeToken<List<ECabDataResponse>>() {}.type
            )
            val intent = Intent(this, ECabinateDriverActivity::class.java)
            intent.putExtra("ECAB_LIST_DATA", checKPaper)
            intent.putExtra("dash", "driver")
            intent.putExtra("HEADER_VALUE", getString(R.string.tvLifetimeSupportSolutions))
            intent.putExtra(MyConstants.ISVEHICLELISTEMPTY, isVehicleListEmpty())
            startActivity(intent)
        }

        llECabMagazines.setOnClickListener {
            setBottomViews()
            llECabinate.visibility = View.GONE
            layoutAboveCard.visibility = View.GONE
            val magazinesNewslettersList =
                SharedPreferenceUtils(this).getECabinateList("MAGAZINES_NEWSLETTERS")
            val gson = Gson()
            val checKPaper = gson.toJson(
                magazinesNewslettersList,
                object : TypeToken<List<ECabDataResponse>>() {}.type
            )
            val intent = Intent(this, ECabinateDriverActivity::class.java)
            intent.putExtra("ECAB_LIST_DATA", checKPaper)
            intent.putExtra("dash", "driver")
            intent.putExtra("HEADER_VALUE", getString(R.string.tvMagazinesNewsletters))
            intent.putExtra(MyConstants.ISVEHICLELISTEMPTY, isVehicleListEmpty())
            startActivity(intent)
        }

        navigation_entertainment.setOnClickListener {
            llECabinate.visibility = View.GONE
            layoutAboveCard.visibility = View.GONE
            val intent =
                Intent(this@ProfileActivity, EntertainmentActivity::class.java)
            intent.putExtra(MyConstants.ISVEHICLELISTEMPTY, isVehicleListEmpty())
            startActivity(intent)
        }

        navigation_driver_location.setOnClickListener {
            llECabinate.visibility = View.GONE
            layoutAboveCard.visibility = View.GONE
            val intent =
                Intent(this@ProfileActivity, ActivityDriverDetails::class.java)
            intent.putExtra(MyConstants.ISVEHICLELISTEMPTY, isVehicleListEmpty())
            startActivity(intent)
        }
    }


    /**
     * Turning the toggle on stores three "YES" flags only if checkForBiometrics passes. Otherwise
     * the toggle is reset, which re-enters here with the toggle off and stores "NO", and then the
     * setup popup is shown.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (buttonView?.id) {
            R.id.toggleTDTBio -> {
                if (toggleTDTBio.isChecked) {
                    if (checkForBiometrics()) {
                        mPref.putString(MyConstants.ISCOMINGFROMWELCOM, "YES")
                        mPref.putString(MyConstants.ISFINGERENABLE, "YES")
                        mPref.putString(MyConstants.ISCOMINGFIRSTTIME, "YES")


                    } else {
                        toggleTDTBio.isChecked = false
                        showMessagePopupWithAlert(
                            "To add this feature, you'll need to set up your fingerprint on your device first.",
                            this
                        )
                    }
                } else {
                    mPref.putString(MyConstants.ISFINGERENABLE, "NO")
                }


            }
        }
    }

    /**
     * Decides by API level. On 23 to 28 it needs both a fingerprint sensor and a secure lock
     * screen. On 29 and later, BiometricManager must report BIOMETRIC_SUCCESS. Below 23 the result
     * is always false. For example, an API 26 phone with a sensor but no lock screen returns
     * false.
     */
    public fun checkForBiometrics(): Boolean {
        // need to use different method based on api level
        var canAuthenticate = true

        // from Android M to P,
        // we need to use KEYGUARD_SERVICE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            /********************
             * BIOMETRIC setup  *
             *******************/
            var keyguardManager: KeyguardManager
            keyguardManager = applicationContext.getSystemService(
                Context.KEYGUARD_SERVICE
            ) as KeyguardManager

            // Before doing any biometric realted
            // we should check for device
            // if that support FP(Fingerprint) or not
            val pkgManager: PackageManager = applicationContext.getPackageManager()

            // Check whether FP(Fingerprint) Sensor
            // even exists is supported or not
            if (!pkgManager.hasSystemFeature(
                    PackageManager.FEATURE_FINGERPRINT
                )
            ) {
                Log.w(
                    TAG,
                    "checkForBiometrics, Fingerprint Sensor not supported"
                )
                canAuthenticate = false
            }

            // Check the lock screen is secured by pin or password or fingerprint
            if (keyguardManager.isKeyguardSecure)
            {
            } else {
                Log.w(
                    TAG,
                    "checkForBiometrics, Lock screen security not enabled in Settings"
                )
                canAuthenticate = false
            }

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android Q(29)
            // we need to use BIOMETRIC
            val biometricMan = this.getSystemService(
                BiometricManager::class.java
            )
            // Any status other than success, such as no hardware or nothing enrolled, turns the
            // toggle request down.
            if (biometricMan.canAuthenticate() != BiometricManager.BIOMETRIC_SUCCESS) {
                Log.w(
                    TAG,
                    "checkForBiometrics, biometrics not supported"
                )
                canAuthenticate = false
            }
        } else {
            // below Android M biometrics are not offered
            canAuthenticate = false
        }
        Log.d(TAG, "checkForBiometrics ended, canAuthenticate=$canAuthenticate ")

        return canAuthenticate
    }
}
