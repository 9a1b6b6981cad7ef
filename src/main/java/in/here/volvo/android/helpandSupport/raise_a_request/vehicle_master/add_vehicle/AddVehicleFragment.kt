/*
 * Runs the add-vehicle and remove-vehicle screen. The user picks registration or chassis number
 * and types it, and a search call fills two index-aligned lists that setSearchData matches against
 * the typed text to reveal the next panels. In add mode, the vehicle detail call returns the
 * linked mobile number for an OTP dialog. If that number is not the user's, four verification
 * answers are compared with values from the questions call; with at least three matching, the
 * onboard status decides between a ticket request and opening the vehicle list. Documents picked
 * through camera, gallery or an image picker are uploaded as multipart files, and their ids and
 * URLs feed the workflow request that validation() builds. Shared fields carry state between the
 * asynchronous callbacks: chassisForDetailApi must be set before the detail, question and onboard
 * calls run, and clickSubmit blocks repeated submit taps.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle

import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import `in`.here.volvo.android.R
import `in`.here.volvo.android.helpandSupport.HelpAndSupportHomeActivity
import `in`.here.volvo.android.helpandSupport.getting_started.WorkFlowDetail
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.WorkFlowDetail as WorkFlowDetail_Eicher
import `in`.here.volvo.android.helpandSupport.myEicherIssue.Repo.DocUploadedModel
import `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle.model.AddVehicleValidationOptions
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import java.io.File

import android.app.DatePickerDialog
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.WindowManager
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.skydoves.powerspinner.PowerSpinnerView
import `in`.here.volvo.android.utils.CharacterInputFilter
import `in`.here.volvo.android.utils.MyConstants
import java.util.Calendar
import android.widget.RadioButton
import android.widget.RelativeLayout
import androidx.core.content.res.ResourcesCompat
import com.google.gson.Gson
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.ChassisFlowDetail
import `in`.here.volvo.android.utils.showToast

import android.annotation.SuppressLint
import android.util.Patterns
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.EicherDemoRequest
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.EicherDemoResponse
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.Request
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.RequestData
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.WorkFlowHeader
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity.CryptoAES
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.WorkFlowDetail as EcherWorkFlowDetail
import `in`.here.volvo.android.model.ResponseComplaintCategory

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.dhaval2404.imagepicker.ImagePicker
import com.rx2androidnetworking.Rx2AndroidNetworking
import `in`.here.volvo.android.helpandSupport.ImageUtilsForGalImage
import `in`.here.volvo.android.utils.ProgressDialogUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.HashMap
import unnamed.URIPathHelper
import `in`.here.volvo.android.helpandSupport.raise_a_request.vehicleDetailRes.VehicleDetailResByChassis
import `in`.here.volvo.android.modelServer.PojoGetVehicleDetailByType
import `in`.here.volvo.android.modelServer.PojoSendOtpForRemoveVehicleRequest
import `in`.here.volvo.android.modelServer.PojoValidateOTPRemoveVehicleRequest
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface
import java.util.Locale

import android.app.ActionBar
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.appcompat.widget.AppCompatEditText
import com.google.android.material.snackbar.Snackbar
import `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle.model.GetQuetionsRes
import `in`.here.volvo.android.modelServer.PojoGetVehicleDetail
import `in`.here.volvo.android.extentions.getString
import android.view.View.GONE
import android.view.View.VISIBLE
import `in`.here.volvo.android.helpandSupport.AddVehicleListActivity
import android.view.Gravity
import `in`.here.volvo.android.apimodel.RemoveMultipleVehicleRequest
import `in`.here.volvo.android.helpandSupport.getting_started.EicherDemoRequestForClose
import `in`.here.volvo.android.helpandSupport.model.RemoveMultipleVehicleRes
import `in`.here.volvo.android.helpandSupport.model.onBordRes.OnBordRes
import `in`.here.volvo.android.modelServer.RequestPojoForOnbordOrNot

// Click and selection listeners of the add-vehicle form, which check the entered
// answers, show their results and submit the vehicle.
class AddVehicleFragment : Fragment() {


    /**
     * Paths or URLs shown in the attachment grid. Its size is also the count the two upload
     * listeners check against the four-attachment limit, so every entry added here uses up one of
     * the four slots.
     */
    var documentNameList = arrayListOf<String>()
    /**
     * Expected answers from the question call. It stays null until a 200 response arrives, and
     * while it is null every answer check in onClickVerifyDetails fails, whatever the user typed.
     */
    var deatilObj: AddVehicleValidationOptions? = null
    /**
     * Entries for the ticket request that validationForTicket builds and
     * sendAddVehicleRequestTicket sends. Its element type differs from workFlowDetails below, so
     * the two lists cannot be swapped.
     */
    var workFlowDetail = arrayListOf<WorkFlowDetail>()
    /**
     * Entries sent by sendAddVehicleRequest and sendRemoveRequest. validation() clears it before
     * refilling it, while onClickSubmitDetails appends its two entries to whatever it already
     * holds.
     */
    var workFlowDetails = arrayListOf<WorkFlowDetail_Eicher>()
    /**
     * One entry per successful upload, in upload order. validation() copies every document number
     * and URL from it and takes the last entry for the single document number and URL fields.
     */
    var uplodedDocList = arrayListOf<DocUploadedModel>()
    /**
     * Language codes from the language call, in response order. It stays empty until that call
     * succeeds, and selectedLanguage then stays empty, which stops validation() at its language
     * check.
     */
    var languageSelectionList = listOf<String>()
    var selectedLanguage = ""
    /**
     * Matches the first label that onViewCreated adds to time_of_contact, so the add request
     * carries a contact time even when the spinner is never touched.
     */
    var selectedPrefTime = "Anytime"
    /**
     * Empty until the user picks a type. btnStatusCheck and validation() both treat empty as not
     * ready, and each upload sends the value held at upload time as its documentType part.
     */
    var selectedDocmentType = ""
    /**
     * Holds the chosen spinner label. Many branches compare it with the literal "Registration
     * Number", so the registration_number string resource must have exactly that text for the
     * registration branches to run; any other label takes the chassis branches.
     */
    var selectedVehicleId = ""
    /**
     * Read from preferences in onViewCreated and passed as the first argument of the secure-client
     * calls and as the authorization header of uploads.
     */
    var token = ""
    var otpattempt = 1
    var mPref: SharedPreferenceUtils? = null
    /**
     * Sent as the secret-key header in uploads and as the second argument of the secure-client
     * calls.
     */
    var secretkey="YOUR_SECRET_KEY"
    /**
     * The file most recently handed to AddDocumentApi from onActivityResult.
     */
    var currentProfileFile: File? = null
    /**
     * Request code sent with the camera and storage permission request in pickFile.
     */
    private val RC_PERM_PICK_IMAGE = 2001
    /**
     * Set from each successful upload together with documentNo. A non-empty documentNo is one of
     * the conditions that btnStatusCheck and validation() both require before a submit.
     */
    var recievedUrl = ""
    var documentNo = ""
    /**
     * Both number watchers write this field, so it holds the text of whichever input was edited
     * last. The search, the result matching in setSearchData and the vehicle-list extras all read
     * it.
     */
    var mTextRegister = ""
    /**
     * Chassis used by the detail, question, onboard and ticket calls. A typed chassis of 15 or
     * more characters sets it directly; otherwise setSearchData sets it from row 0 of the search
     * results.
     */
    var chassisForDetailApi = ""
    /**
     * Reason picked in the remove spinner. While it is empty, checkvalidationForRemove never
     * enables the remove button.
     */
    var seletedRsn = ""
    var selectVehicleList = listOf<String>()
    var selectDocumentList = listOf<String>()
    /**
     * Filled together by setSearchData, one entry per result row, so position i of this list and
     * of registrationNumberList describe the same vehicle. The matching loops depend on that
     * pairing.
     */
    var chassisNumberList = ArrayList<String>()
    var registrationNumberList = ArrayList<String>()
    /**
     * Assigned in onAttach only when the host is HelpAndSupportHomeActivity.
     */
    lateinit var helpAndSupportAct: HelpAndSupportHomeActivity
    /**
     * Set false while a submit is pending so further taps are dropped. validation() sets it back
     * to true when a check fails, and the add-request error and failure callbacks do the same.
     */
    var clickSubmit = true
    /**
     * Set by newInstance. After a search match, true shows the reason spinner and remove button,
     * while false shows the document type, upload and contact panels.
     */
    var isFromRemoveVehicle = false
    /**
     * Set in onViewCreated from MyConstants.addVehicle. When false, btnStatusCheck keeps the add
     * submit button disabled whatever the form holds.
     */
    var cancreateRequest = true
    /**
     * Set on a 200 questions response so onClickNotVerivied does not request the questions again.
     */
    var isQuestionResSucess = false
    /**
     * Read by the OTP dialog's validate button. When true, that button closes the dialog and shows
     * the questions panel instead of checking an OTP.
     */
    var isAllatemptFail = false
    /**
     * The explicit JVM name keeps this function from clashing with the property getter, which
     * would otherwise get the same JVM signature.
     */
    @JvmName("isAllatemptFailFn") fun isAllatemptFail() = isAllatemptFail
    /**
     * Alias that reads and writes isAllatemptFail; its accessors get their own JVM names so they
     * do not clash with the existing ones.
     */
    @get:JvmName("allatemptFailAlias") @set:JvmName("allatemptFailAlias") var allatemptFail get() = isAllatemptFail; set(value) { isAllatemptFail = value }
    /**
     * Set true on any 200 onboard response, whether the vehicle is on board or not.
     */
    var isOnbordRes = false
    /**
     * Onboard status from the last 200 onboard response; it stays false until that response
     * arrives. velidateButton shows the confirm button when it is true, and otherwise resets the
     * form and opens the vehicle list.
     */
    var isVehicleOnBord = false
    var time_of_contact = arrayListOf<String>()
    var removeResonList = arrayListOf<String>()
    /**
     * Resend countdown for the OTP dialog. The resend handler cancels the current one before
     * starting another, so that handler never leaves two running.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * One flag per verification answer: coupon, retail invoice, last service date and odometer, in
     * that order. onClickVerifyDetails sets them, and velidateButton and onClickConfirm read them.
     */
    var isFirstQueDone = false
    var isSecondQueDone = false
    var isThirdQueDone = false
    var isFourthQueDone = false
    /**
     * Mobile number linked to the vehicle, taken from a 200 detail response. The OTP send, the
     * resend, the not-validated message and the vehicle-list extra all use it.
     */
    var mobileNumberForOtp = ""

    /**
     * These two adapters are built on first use over the suggestion lists; requireContext() throws
     * if either is first read before the fragment is attached.
     */
    private val chassisAdapter: ArrayAdapter<String> by lazy {
        ArrayAdapter(requireContext(), android.R.layout.select_dialog_item,
            chassisNumberList)
    }

    private val adapterRegistration: ArrayAdapter<String> by lazy {
        ArrayAdapter(requireContext(), android.R.layout.select_dialog_item,
            registrationNumberList)
    }

     /**
      * Built once, on first access, from the attached context.
      */
     private val sharedUtils: SharedPreferenceUtils by lazy {
        SharedPreferenceUtils(requireContext())
    }

    /**
     * Read from preferences once, on first use; a token stored later is not seen by this value,
     * unlike the token field that onViewCreated reads.
     */
    private val authorization: String by lazy {
       sharedUtils.getString("token","")
    }

    // The stored device id is kept encrypted and is decrypted on first use
    private val deviceId: String by lazy {
            val deviceId: String = sharedUtils.getString("deviceid","")
            OurServicesActivity.CryptoAES.decrypt(deviceId)
    }

    /**
     * Built once on first use and reused by the save, language, search and ticket calls. Call
     * sites use safe calls, so a null service means no request is sent and no callback runs.
     */
    private val apiService by lazy {
        val apiService = ApiService().getApiService(requireContext())
        return@lazy apiService
    }


    companion object {
        const val TAG = "AddVehicleFragment"
        /**
         * The arguments bundle stays empty; the flag goes straight into isFromRemoveVehicle, which
         * decides between the add and remove panels after a search match.
         */
        fun newInstance(isFromAddVehicle: Boolean): AddVehicleFragment {
            val args = Bundle()
            val fragment = AddVehicleFragment()
            fragment.arguments = args
            fragment.isFromRemoveVehicle=isFromAddVehicle
            return fragment
        }

        // The view listeners of onViewCreated hand over to the fragment's listener fields.
        fun handleContactModeChecked(fragment: AddVehicleFragment, group: RadioGroup, checkedId: Int) =
            fragment.onContactModeSelected.onCheckedChanged(group, checkedId)
        fun handleSubmitQuestionCheck(fragment: AddVehicleFragment, v: View) = fragment.onClickVerifyDetails.onClick(v)
        fun handleSendOtp(fragment: AddVehicleFragment, v: View) = fragment.onClickResendOtp.onClick(v)
        fun handleNotMyNumberClick(fragment: AddVehicleFragment, v: View) = fragment.onClickNotVerivied.onClick(v)
        fun handleSubmitClick(fragment: AddVehicleFragment, v: View) = fragment.onClickValidateSubmit.onClick(v)
        fun handleUploadClick(fragment: AddVehicleFragment, v: View) = fragment.onClickFirstAttachment.onClick(v)
        fun handleUploadPreClick(fragment: AddVehicleFragment, v: View) = fragment.onClickSecondAttachment.onClick(v)
        fun handleRegisterImageClick(fragment: AddVehicleFragment, v: View) = fragment.onClickFirstSearch.onClick(v)
        fun handleChassisImageClick(fragment: AddVehicleFragment, v: View) = fragment.onClickSecondSearch.onClick(v)
        fun handleQuestionCountClick(fragment: AddVehicleFragment, v: View) = fragment.onClickConfirm.onClick(v)
        fun handleRemoveSubmitClick(fragment: AddVehicleFragment, v: View) = fragment.onClickSubmitDetails.onClick(v)
        // A tap on the chassis field opens its suggestion list.
        fun handleChassisFieldClick(v: View) = (v as AutoCompleteTextView).showDropDown()
    }


    /**
     * Inflates the layout only; all wiring waits for onViewCreated, where requireView() returns
     * this view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_add_vehicle, container, false)
    }

    /**
     * Keeps the host only when it is HelpAndSupportHomeActivity. The font changes in
     * onContactModeSelected pass this field to ResourcesCompat.getFont, so they depend on that
     * host.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (activity is HelpAndSupportHomeActivity) {
            helpAndSupportAct = activity
        }
    }
    /**
     * Another name for time_of_contact; both refer to the same list object.
     */
    private val timeOfContact: ArrayList<String> get() = time_of_contact

    // Sets up spinner items, input filters, listeners for clicks, radio changes and
    // text edits, and the date picker for the last service date.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pan mode moves the window so the focused field stays above the keyboard, without
        // resizing the layout.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // The four labels fill time_of_contact; the first one equals the default held in
        // selectedPrefTime.
        timeOfContact.add("Anytime")
        timeOfContact.add("9 - 12")
        timeOfContact.add("12 - 3")
        timeOfContact.add("3 - 6")

        // Reason labels for the remove spinner, in display order.
        removeResonList.add("Other")
        removeResonList.add("Resale")
        removeResonList.add("Scrap")

        // mPref and token are set here, before any method below that reads token.
        this.mPref = SharedPreferenceUtils(requireActivity())
        token = mPref!!.getString("token", "")

        // At this point selectedVehicleId is still empty and cancreateRequest still true, so this
        // call takes the branch that disables the remove button and gives it the light background.
        if (isFromRemoveVehicle) {
            checkvalidationForRemove()
            if (helpAndSupportAct != null) {
                activity
            }
        }

        // These two strings become the values of selectedVehicleId, which later methods compare
        // with "Registration Number".
        selectVehicleList =
            listOf(getString(R.string.registration_number), getString(R.string.chassis_number))

        // Document type labels; the chosen one is sent with each upload and in the chassis details
        // of the add request.
        selectDocumentList =
            listOf("Insurance", "Registration Certificate", "Route Permit")
        clickSubmit = true
        // Both name fields get the same CharacterInputFilter.
        requireView().findViewById<EditText>(R.id.etFtName).filters =
            arrayOf(CharacterInputFilter())

        requireView().findViewById<EditText>(R.id.etLtName).filters =
            arrayOf(CharacterInputFilter())
        // Runs while cancreateRequest still has its default true; setData at the end of this
        // method runs the check again once cancreateRequest has its final value.
        btnStatusCheck()
        selectVehicleId()
        // Asynchronous: the language spinner is filled only when the response arrives, through
        // setLanguageSelectionList and selectLanguage.
        getDemoLanguageList()

        requireView().findViewById<PowerSpinnerView>(R.id.spnrpreferredTime)
            .setItems(timeOfContact)
        requireView().findViewById<PowerSpinnerView>(R.id.spnrProvideReson)
            .setItems(removeResonList)

        selectTimeForConnect()
        selectResnSpnr()


        // Decrypted role, used here only for the log line below.
        val userRole =
            OurServicesActivity.CryptoAES.decrypt(mPref?.getString("rolename", "")!!)

        // With the add flag on, the card layout is hidden.
        if (MyConstants.addVehicle) {
            requireView().findViewById<View>(R.id.layCard).visibility =
                View.GONE
        }
        Log.e("userRoleuserRole", userRole.toString())
        // The same flag decides whether the two OTP buttons are enabled in red or disabled in
        // faded red, and whether any add request may be made.
        if (MyConstants.addVehicle) {
            cancreateRequest = true
            requireView().findViewById<AppCompatTextView>(R.id.tvNotMyNumber).isEnabled = true
            requireView().findViewById<AppCompatTextView>(R.id.tvNotMyNumber).setTextColor(
                resources.getColor(
                    R.color.red
                )
            )
            requireView().findViewById<AppCompatTextView>(R.id.tvNotMyNumber)
                .setBackgroundResource(R.drawable.rect_red_bordered)

            requireView().findViewById<AppCompatTextView>(R.id.tvSndOtp).isEnabled = true
            requireView().findViewById<AppCompatTextView>(R.id.tvSndOtp).setTextColor(
                resources.getColor(
                    R.color.white_color
                )
            )
            requireView().findViewById<AppCompatTextView>(R.id.tvSndOtp)
                .setBackgroundResource(R.drawable.rectred)
        } else {
            cancreateRequest = false

            requireView().findViewById<AppCompatTextView>(R.id.tvNotMyNumber).isEnabled = false
            requireView().findViewById<AppCompatTextView>(R.id.tvNotMyNumber).setTextColor(
                resources.getColor(
                    R.color.colorfadedred
                )
            )
            requireView().findViewById<AppCompatTextView>(R.id.tvNotMyNumber)
                .setBackgroundResource(R.drawable.rect_red_bordered_disable)

            requireView().findViewById<AppCompatTextView>(R.id.tvSndOtp).isEnabled = false
            requireView().findViewById<AppCompatTextView>(R.id.tvSndOtp).setTextColor(
                resources.getColor(
                    R.color.colorfadedred
                )
            )
            requireView().findViewById<AppCompatTextView>(R.id.tvSndOtp)
                .setBackgroundResource(R.drawable.rect_red_bordered_disable)
        }

        // Every SDK branch runs the same toggle: collapsing the hidden view sets the label to "+",
        // expanding it sets "-".
        requireView().findViewById<TextView>(R.id.icon_toggleTv).setOnClickListener { v ->
            when {
                Build.VERSION.SDK_INT in Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1..Build.VERSION_CODES.KITKAT_WATCH -> {
                    if (requireView().findViewById<LinearLayout>(R.id.hidden_view).visibility === View.VISIBLE) {
                        requireView().findViewById<LinearLayout>(R.id.hidden_view).visibility =
                            View.GONE
                        requireView().findViewById<TextView>(R.id.icon_toggleTv).text = "+"
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.hidden_view).visibility =
                            View.VISIBLE
                        requireView().findViewById<TextView>(R.id.icon_toggleTv).text = "-"
                    }

                }
                Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH -> {
                    if (requireView().findViewById<LinearLayout>(R.id.hidden_view).visibility === View.VISIBLE) {
                        requireView().findViewById<LinearLayout>(R.id.hidden_view).visibility =
                            View.GONE
                        requireView().findViewById<TextView>(R.id.icon_toggleTv).text = "+"
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.hidden_view).visibility =
                            View.VISIBLE
                        requireView().findViewById<TextView>(R.id.icon_toggleTv).text = "-"
                    }
                }
                else -> {
                    if (requireView().findViewById<LinearLayout>(R.id.hidden_view).visibility === View.VISIBLE) {
                        requireView().findViewById<LinearLayout>(R.id.hidden_view).visibility =
                            View.GONE
                        requireView().findViewById<TextView>(R.id.icon_toggleTv).text = "+"
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.hidden_view).visibility =
                            View.VISIBLE
                        requireView().findViewById<TextView>(R.id.icon_toggleTv).text = "-"
                    }

                }


            }
        }
        // Opens a date picker that starts at today's date and writes the picked date into the
        // field as text.
        requireView().findViewById<EditText>(R.id.etLastserviceDate).setOnClickListener { v ->
            val c = Calendar.getInstance()
            val year = c.get(Calendar.YEAR)
            val month = c.get(Calendar.MONTH)
            val day = c.get(Calendar.DAY_OF_MONTH)

            val datePickerDialog = DatePickerDialog(
                requireContext(),
                DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                    var dayOfMonthNew = dayOfMonth
                    var monthOfYearNew = monthOfYear
                    // The picker reports months from zero, so one is added before formatting.
                    val monthNew = monthOfYearNew + 1
                    monthOfYearNew = monthNew

                    // Builds year-month-day with two-digit month and day; month index 2 and day 7
                    // give "-03-07" after the year. onClickVerifyDetails compares this exact text
                    // with lastService.
                    val formatedNewDtae =
                        year.toString() + "-" + (if (monthOfYearNew.toString().length == 1) {
                            "0$monthOfYearNew"
                        } else {
                            monthOfYearNew.toString()
                        }) + "-" + if (dayOfMonthNew.toString().length == 1) {
                            "0$dayOfMonthNew"
                        } else {
                            dayOfMonthNew.toString()
                        }


                    requireView().findViewById<EditText>(R.id.etLastserviceDate)
                        .setText(formatedNewDtae)
                },
                year,
                month,
                day
            )
            datePickerDialog.show()


        }


        // Each view listener goes through a companion handler to the matching listener field
        // declared below.
        requireView().findViewById<RadioGroup>(R.id.rg_mode_contactAdd)
            .setOnCheckedChangeListener { group, checkedId ->
                handleContactModeChecked(this@AddVehicleFragment, group, checkedId)
            }



        requireView().findViewById<AppCompatTextView>(R.id.tvSubmitForCheckQue)
            .setOnClickListener { v ->
                handleSubmitQuestionCheck(this@AddVehicleFragment, v)
            }


        requireView().findViewById<AppCompatTextView>(R.id.tvSndOtp)
            .setOnClickListener { v ->
                handleSendOtp(this@AddVehicleFragment, v)
            }

        requireView().findViewById<AppCompatTextView>(R.id.tvNotMyNumber)
            .setOnClickListener { v ->
                handleNotMyNumberClick(this@AddVehicleFragment, v)
            }

        // Edits to the names and the contact number re-run btnStatusCheck, so the submit button
        // follows the form as the user types.
        requireView().findViewById<EditText>(R.id.etFtName).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                btnStatusCheck()

            }
        })

        requireView().findViewById<EditText>(R.id.etLtName).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                btnStatusCheck()

            }
        })

        // Email is not one of btnStatusCheck's conditions, so edits here re-run the check without
        // changing the inputs it depends on.
        requireView().findViewById<EditText>(R.id.etEmalAddress)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    btnStatusCheck()

                }
            })

        requireView().findViewById<EditText>(R.id.etContatNumber)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    btnStatusCheck()

                }
            })

        // Routed to onClickValidateSubmit, which uses clickSubmit to drop repeated taps.
        requireView().findViewById<Button>(R.id.btnSubmit).setOnClickListener { v ->
            handleSubmitClick(this@AddVehicleFragment, v)
        }


        // Both upload views share the four-attachment limit and then open pickFile.
        requireView().findViewById<LinearLayout>(R.id.btnUpload1).setOnClickListener { v ->
            handleUploadClick(this@AddVehicleFragment, v)
        }


        requireView().findViewById<LinearLayout>(R.id.btnUpload1Pre).setOnClickListener { v ->
            handleUploadPreClick(this@AddVehicleFragment, v)
        }


        // The search icons appear only once the typed text is long enough, 9 characters for
        // registration and 15 for chassis; both icons search with mTextRegister.
        requireView().findViewById<AppCompatImageView>(R.id.imgClick).setOnClickListener { v ->
            handleRegisterImageClick(this@AddVehicleFragment, v)
        }



        requireView().findViewById<AppCompatImageView>(R.id.imgClickChassinumber)
            .setOnClickListener { v ->
                handleChassisImageClick(this@AddVehicleFragment, v)
            }



        requireView().findViewById<AppCompatTextView>(R.id.tvSubmitQuestionCount)
            .setOnClickListener { v ->
                handleQuestionCountClick(this@AddVehicleFragment, v)
            }



        // Adds the answer watchers that disable the confirm button whenever an answer changes.
        updateQuetionForVerify()


        requireView().findViewById<AutoCompleteTextView>(R.id.etChassisNumber).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (requireView().findViewById<AutoCompleteTextView>(R.id.etChassisNumber).isPerformingCompletion()) {
                    // An item has been selected from the list. Ignore.
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // Only react to typed text, not to a picked suggestion
                if (!requireView().findViewById<AutoCompleteTextView>(R.id.etChassisNumber).isPerformingCompletion()) {

                    mTextRegister = s.toString()
                    // At 15 or more characters the search icon appears and the typed text becomes
                    // the chassis for the detail call. Below that, the icon hides and stale
                    // suggestions are cleared; for example, deleting the 15th character hides the
                    // icon again.
                    if (mTextRegister.length >= 15) {
                        requireView().findViewById<AppCompatImageView>(R.id.imgClickChassinumber).visibility =
                            View.VISIBLE
                        chassisForDetailApi = mTextRegister

                    } else {

                        requireView().findViewById<AppCompatImageView>(R.id.imgClickChassinumber).visibility =
                            View.GONE
                        chassisNumberList.clear()
                        registrationNumberList.clear()

                    }
                    // Any typed edit hides the previous result, its buttons and its message, so
                    // they never describe text the user has since changed.
                    requireView().findViewById<LinearLayout>(R.id.llChasiNumber).visibility = View.GONE


                    requireView().findViewById<LinearLayout>(R.id.llButtonsOption).visibility =
                        View.GONE
                    requireView().findViewById<ImageView>(R.id.img_error).visibility = View.GONE
                    requireView().findViewById<AppCompatTextView>(R.id.tvrecordTrck).visibility =
                        View.GONE


                }
            }
        })



        requireView().findViewById<AutoCompleteTextView>(R.id.etRegisterNumber).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (requireView().findViewById<AutoCompleteTextView>(R.id.etRegisterNumber).isPerformingCompletion()) {
                    // An item has been selected from the list. Ignore.
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // Only react to typed text, not to a picked suggestion
                if (!requireView().findViewById<AutoCompleteTextView>(R.id.etRegisterNumber).isPerformingCompletion()) {

                    mTextRegister = s.toString()
                    // At 9 or more characters the search icon appears. Unlike the chassis watcher,
                    // this does not set chassisForDetailApi; a registration search gets it from
                    // the results.
                    if (mTextRegister.length >= 9) {
                        requireView().findViewById<AppCompatImageView>(R.id.imgClick).visibility =
                            View.VISIBLE

                    } else {
                        requireView().findViewById<AppCompatImageView>(R.id.imgClick).visibility =
                            View.GONE
                        chassisNumberList.clear()
                        registrationNumberList.clear()

                    }
                    requireView().findViewById<LinearLayout>(R.id.llChasiNumber).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.llChasiNumber).visibility = View.GONE

                    requireView().findViewById<LinearLayout>(R.id.llButtonsOption).visibility =
                        View.GONE
                    requireView().findViewById<ImageView>(R.id.img_error).visibility = View.GONE
                    requireView().findViewById<AppCompatTextView>(R.id.tvrecordTrck).visibility =
                        View.GONE
                }
            }
        })

        requireView().findViewById<AutoCompleteTextView>(R.id.etChassisNumber).setOnClickListener { v ->
            handleChassisFieldClick(v)
        }


        // The remove submit goes to onClickSubmitDetails.
        requireView().findViewById<Button>(R.id.btnSubmitRemove).setOnClickListener { v ->
            handleRemoveSubmitClick(this@AddVehicleFragment, v)
        }


        // Fills the contact fields last, so the btnStatusCheck inside setData sees them together
        // with the final cancreateRequest.
        setData()
    }


    /**
     * Highlights the checked mode in blue semibold and the other two in grey regular. The checked
     * mode is identified by its button's text, so a label other than Email, Phone or Both changes
     * nothing.
     */
    private val onContactModeSelected =
        RadioGroup.OnCheckedChangeListener { group, checkedId ->
            when {
                (requireView().findViewById<RadioGroup>(R.id.rg_mode_contactAdd)
                    .findViewById<RadioButton>(checkedId).text.toString() == "Email") -> {
                    requireView().findViewById<RadioButton>(R.id.rv_phoneAdd).setTextColor(resources.getColor(R.color.text_grey778094))
                    requireView().findViewById<RadioButton>(R.id.rv_emailAdd).setTextColor(resources.getColor(R.color.light_073A81))
                    requireView().findViewById<RadioButton>(R.id.rv_bothAdd).setTextColor(resources.getColor(R.color.text_grey778094))

                    if (helpAndSupportAct!=null){
                        requireView().findViewById<RadioButton>(R.id.rv_bothAdd).typeface =
                            ResourcesCompat.getFont(helpAndSupportAct, R.font.montserrat_regular)

                        requireView().findViewById<RadioButton>(R.id.rv_emailAdd).typeface =
                            ResourcesCompat.getFont(helpAndSupportAct, R.font.montserrat_semi_bold)

                        requireView().findViewById<RadioButton>(R.id.rv_phoneAdd).typeface =
                            ResourcesCompat.getFont(helpAndSupportAct, R.font.montserrat_regular)
                    }


                }
                (requireView().findViewById<RadioGroup>(R.id.rg_mode_contactAdd)
                    .findViewById<RadioButton>(checkedId).text.toString() == "Phone") -> {
                    requireView().findViewById<RadioButton>(R.id.rv_phoneAdd).setTextColor(resources.getColor(R.color.light_073A81))
                    requireView().findViewById<RadioButton>(R.id.rv_emailAdd).setTextColor(resources.getColor(R.color.text_grey778094))
                    requireView().findViewById<RadioButton>(R.id.rv_bothAdd).setTextColor(resources.getColor(R.color.text_grey778094))
                    if (helpAndSupportAct!=null){


                        requireView().findViewById<RadioButton>(R.id.rv_phoneAdd).typeface =
                            ResourcesCompat.getFont(helpAndSupportAct, R.font.montserrat_semi_bold)

                        requireView().findViewById<RadioButton>(R.id.rv_emailAdd).typeface =
                            ResourcesCompat.getFont(helpAndSupportAct, R.font.montserrat_regular)

                        requireView().findViewById<RadioButton>(R.id.rv_bothAdd).typeface =
                            ResourcesCompat.getFont(helpAndSupportAct, R.font.montserrat_regular)



                    }


                }
                (requireView().findViewById<RadioGroup>(R.id.rg_mode_contactAdd)
                    .findViewById<RadioButton>(checkedId).text.toString() == "Both") -> {
                    requireView().findViewById<RadioButton>(R.id.rv_bothAdd).setTextColor(resources.getColor(R.color.light_073A81))
                    requireView().findViewById<RadioButton>(R.id.rv_emailAdd).setTextColor(resources.getColor(R.color.text_grey778094))
                    requireView().findViewById<RadioButton>(R.id.rv_phoneAdd).setTextColor(resources.getColor(R.color.text_grey778094))
                    if (helpAndSupportAct!=null){


                    requireView().findViewById<RadioButton>(R.id.rv_bothAdd).typeface =
                        ResourcesCompat.getFont(helpAndSupportAct, R.font.montserrat_semi_bold)

                    requireView().findViewById<RadioButton>(R.id.rv_emailAdd).typeface =
                        ResourcesCompat.getFont(helpAndSupportAct, R.font.montserrat_regular)

                    requireView().findViewById<RadioButton>(R.id.rv_phoneAdd).typeface =
                        ResourcesCompat.getFont(helpAndSupportAct, R.font.montserrat_regular)

                    }
                }
            }
        }


    private val onClickVerifyDetails =
        View.OnClickListener {
            // Each answer counts only when it equals the expected value exactly and both sides are
            // non-empty, so an empty expected value can never match. Each answer gets its own
            // found or not-found row.
            if (requireView().findViewById<EditText>(R.id.etQueCoopan).text.toString()
                    == deatilObj?.serviceCoupon && requireView().findViewById<EditText>(
                    R.id.etQueCoopan
                ).text.toString().isNotEmpty()
                && !deatilObj?.serviceCoupon.isNullOrEmpty() ) {
                isFirstQueDone = true

                requireView().findViewById<RelativeLayout>(R.id.rl_cross_Coopan).visibility =
                    View.VISIBLE
                requireView().findViewById<AppCompatTextView>(R.id.tvNoFoundCoopan).text =
                    "Record Found"
                requireView().findViewById<AppCompatImageView>(R.id.imgCrossCoopan)
                    .setImageDrawable(
                        requireActivity().resources.getDrawable(R.drawable.ic_icon_awesome_check)
                    )
            } else {
                isFirstQueDone = false
                requireView().findViewById<RelativeLayout>(R.id.rl_cross_Coopan).visibility =
                    View.VISIBLE
                requireView().findViewById<AppCompatTextView>(R.id.tvNoFoundCoopan).text =
                    "No Record Found"
                requireView().findViewById<AppCompatImageView>(R.id.imgCrossCoopan)
                    .setImageDrawable(
                        requireActivity().resources.getDrawable(R.drawable.cross_red)
                    )
            }
            if (requireView().findViewById<EditText>(R.id.etRetailInvoice).text.toString()
                    == deatilObj?.retailInvoiceNumber && requireView().findViewById<EditText>(
                    R.id.etRetailInvoice
                ).text.toString().isNotEmpty() && (!deatilObj?.retailInvoiceNumber.isNullOrEmpty())
            ) {
                isSecondQueDone = true

                requireView().findViewById<RelativeLayout>(R.id.rl_cross_Invoice).visibility =
                    View.VISIBLE
                requireView().findViewById<AppCompatTextView>(R.id.tvNoFoundInvoice).text =
                    "Record Found"
                requireView().findViewById<AppCompatImageView>(R.id.imgCrossInvoice)
                    .setImageDrawable(
                        requireActivity().resources.getDrawable(R.drawable.ic_icon_awesome_check)
                    )
            } else {
                isSecondQueDone = false
                requireView().findViewById<RelativeLayout>(R.id.rl_cross_Invoice).visibility =
                    View.VISIBLE
                requireView().findViewById<AppCompatTextView>(R.id.tvNoFoundInvoice).text =
                    "No Record Found"
                requireView().findViewById<AppCompatImageView>(R.id.imgCrossInvoice)
                    .setImageDrawable(
                        requireActivity().resources.getDrawable(R.drawable.cross_red)
                    )
            }

            // The date field holds the picker's year-month-day text, so lastService only matches
            // when the server sends the same form.
            if (requireView().findViewById<EditText>(R.id.etLastserviceDate).text.toString()
                    == deatilObj?.lastService && requireView().findViewById<EditText>(
                    R.id.etLastserviceDate
                ).text.toString().isNotEmpty() && !deatilObj?.lastService.isNullOrEmpty()
            ) {
                isThirdQueDone = true

                requireView().findViewById<RelativeLayout>(R.id.rl_cross_LatService).visibility =
                    View.VISIBLE
                requireView().findViewById<AppCompatTextView>(R.id.tvNoFoundService).text =
                    "Record Found"
                requireView().findViewById<AppCompatImageView>(R.id.imgCrossService)
                    .setImageDrawable(

                        requireActivity().resources.getDrawable(R.drawable.ic_icon_awesome_check)
                    )
            } else {
                isThirdQueDone = false
                requireView().findViewById<RelativeLayout>(R.id.rl_cross_LatService).visibility =
                    View.VISIBLE
                requireView().findViewById<AppCompatTextView>(R.id.tvNoFoundService).text =
                    "No Record Found"
                requireView().findViewById<AppCompatImageView>(R.id.imgCrossService)
                    .setImageDrawable(
                        requireActivity().resources.getDrawable(R.drawable.cross_red)
                    )
            }

            // Compared as text, so "1200" and "01200" do not match.
            if (requireView().findViewById<EditText>(R.id.etOdometer).text.toString()
                    == deatilObj?.lastOdometer && requireView().findViewById<EditText>(R.id.etOdometer)
                    .text.toString().isNotEmpty() && !deatilObj?.lastOdometer.isNullOrEmpty()
            ) {
                isFourthQueDone = true

                requireView().findViewById<RelativeLayout>(R.id.rl_cross_Odomter).visibility =
                    View.VISIBLE
                requireView().findViewById<AppCompatTextView>(R.id.tvNoFoundOdometer).text =
                    "Record Found"
                requireView().findViewById<AppCompatImageView>(R.id.imgCrossOdometer)
                    .setImageDrawable(

                        requireActivity().resources.getDrawable(R.drawable.ic_icon_awesome_check)
                    )
            } else {
                isFourthQueDone = false
                requireView().findViewById<RelativeLayout>(R.id.rl_cross_Odomter).visibility =
                    View.VISIBLE
                requireView().findViewById<AppCompatTextView>(R.id.tvNoFoundOdometer).text =
                    "No Record Found"
                requireView().findViewById<AppCompatImageView>(R.id.imgCrossOdometer)
                    .setImageDrawable(

                        requireActivity().resources.getDrawable(R.drawable.cross_red)
                    )
            }
            // Runs after all four flags are updated, so velidateButton sees the complete set.
            velidateButton()
        }

    private val onClickResendOtp =
        View.OnClickListener {
            // Sends an OTP to the number from the detail response; false marks it as a first send
            // rather than a resend.
            APIForOTPTOMobileNumber(mobileNumberForOtp, false)
        }
    private val onClickNotVerivied =
        View.OnClickListener {
            // Both calls run asynchronously and independently. The questions are fetched at most
            // once per successful response, while the onboard status is fetched on every tap.
            if (!isQuestionResSucess) {
                APIForGetQuestionToVerify()
            }

            APIForCheckOnbordOrnot()
            // The message names the number typed in the active input: registration when that type
            // is chosen, chassis otherwise.
            val instring =
                if (selectedVehicleId == "Registration Number") {
                    ("Mobile Number " + mobileNumberForOtp + " is not Validated. Fill in the below details to add " +
                            "the vehicle " + requireView().findViewById<AutoCompleteTextView>(R.id.etRegisterNumber).text)
                } else {
                    ("Mobile Number " + mobileNumberForOtp + " is not Validated. Fill in the below details to add the vehicle " +
                            requireView().findViewById<AutoCompleteTextView>(R.id.etChassisNumber).text)
                }


            requireView().findViewById<TextView>(R.id.tvNoMobileVerifyed).text = instring
            // Replaces the main form with the questions panel.
            requireView().findViewById<LinearLayout>(R.id.llQuestionForVerify).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llupperMainForAddVehicle).visibility =
                View.GONE

        }
    private val onClickValidateSubmit =
        View.OnClickListener {
            // Drops taps while a submit is pending; validation() sets clickSubmit back to true
            // whenever one of its checks fails.
            if (clickSubmit) {
                clickSubmit = false
                validation()
            }
        }
    private val onClickFirstAttachment =
        View.OnClickListener {
            // Allows at most four attachments: with four names already in the list, the info
            // dialog opens instead of the picker.
            if (documentNameList.size > 3) {
                reachedUploadedLimit("Maximum 4 attachments can be uploaded.")
            } else {
                pickFile()
            }

        }
    private val onClickSecondAttachment =
        View.OnClickListener {
            if (documentNameList.size > 3) {
                reachedUploadedLimit("Maximum 4 attachments can be uploaded.")
            } else {
                pickFile()
            }
        }
    private val onClickFirstSearch =
        View.OnClickListener {
            // Both search icons send mTextRegister, the text typed last in either input.
            searchRegAndChassis(mTextRegister)
        }
    private val onClickSecondSearch =
        View.OnClickListener {
            searchRegAndChassis(mTextRegister)
        }
    private val onClickConfirm =
        View.OnClickListener {
            // Confirms when at least three of the four flags are true. With the first false and
            // the rest true, the first branch confirms; with the first and second false, it shows
            // the toast; with all four true, the last branch confirms.
            if (!isFirstQueDone) {
                if (isSecondQueDone && isThirdQueDone && isFourthQueDone) {
                    cinfrimToAddVehicle()
                } else {
                    showToast("Please validate at least three questions")
                }
            } else if (!isSecondQueDone) {
                if (isFirstQueDone && isThirdQueDone && isFourthQueDone) {
                    cinfrimToAddVehicle()
                } else {
                    showToast("Please validate at least three questions")
                }
            } else if (!isThirdQueDone) {
                if (isFirstQueDone && isSecondQueDone && isFourthQueDone) {
                    cinfrimToAddVehicle()
                } else {
                    showToast("Please validate at least three questions")
                }
            } else if (!isFourthQueDone) {
                if (isFirstQueDone && isSecondQueDone && isThirdQueDone) {
                    cinfrimToAddVehicle()
                } else {
                    showToast("Please validate at least three questions")
                }
            } else {
                cinfrimToAddVehicle()
            }



        }
    private val onClickSubmitDetails =
        View.OnClickListener {
            // Builds the remove request once per accepted tap; clickSubmit is set false before
            // anything is sent.
            if (clickSubmit) {
                clickSubmit = false
                workFlowDetail.clear()
                val notList = ArrayList<String>()
                val notFoundChassisList = ArrayList<String>()
                val chassisFlowDetail = ArrayList<ChassisFlowDetail>()

                // For a registration search, the typed text is the second argument and the shown
                // result the third. For a chassis search, the shown result, which setSearchData
                // sets to the registration number, is the second and the typed chassis the third.
                if (selectedVehicleId == "Registration Number") {
                    chassisFlowDetail.add(
                        ChassisFlowDetail(selectedVehicleId,
                            requireView().findViewById<AutoCompleteTextView>(R.id.etRegisterNumber).text.toString(),
                            requireView().findViewById<TextView>(R.id.txtChassNumber).text.toString(),
                            selectedDocmentType,
                            "",
                            "",
                            "false",
                            seletedRsn,
                            notList,
                            notFoundChassisList)
                    )
                } else {
                    chassisFlowDetail.add(
                        ChassisFlowDetail(selectedVehicleId,
                            requireView().findViewById<TextView>(R.id.txtChassNumber).text.toString(),
                            requireView().findViewById<AutoCompleteTextView>(R.id.etChassisNumber).text.toString(),
                            selectedDocmentType,
                            "",
                            "",
                            "false",
                            seletedRsn,
                            notList,
                            notFoundChassisList)
                    )

                }
                // The chassis detail goes as JSON under chassisDetails, with noOfChassis fixed at
                // "1".
                val workFlowDetail =
                    `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.WorkFlowDetail(
                        "chassisDetails", Gson().toJson(chassisFlowDetail), false)
                workFlowDetails.add(workFlowDetail)

                val chassisCountDetail =
                    `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.WorkFlowDetail(
                        "noOfChassis", "1", false)
                workFlowDetails.add(chassisCountDetail)
                sendRemoveRequest()

            }
        }

    /**
     * Wraps workFlowDetails in header, data, request and outer request objects and saves it as a
     * Remove Vehicle workflow. A successful response shows the ticket number; a non-success
     * response shows nothing.
     */
    private fun sendRemoveRequest() {
        val workFlowHeader = WorkFlowHeader(active = false,
            requestDescription = "Vehicle Mapping",
            requestType = "Vehicle Mapping",
            subRequestType = "Remove Vehicle",
            workFlowDetails = workFlowDetails)

        val requestData = RequestData(workFlowHeader)
        val request = Request(requestData)
        val eicherDemoRequest = EicherDemoRequest(request)

        // With a null apiService no call is made and no dialog or toast appears.
        val call = apiService?.let {
            it.saveWorkFlow(authorization, "API_KEY_PLACEHOLDER", deviceId, eicherDemoRequest)
        }
        call?.enqueue(object : Callback<EicherDemoResponse> {
            override fun onResponse(call: Call<EicherDemoResponse>,
                                    response: Response<EicherDemoResponse>,
            ) {
                if (response.isSuccessful) {
                    val eicherDemoResponse = response.body()
                    dialogSubmitted(requireActivity(), eicherDemoResponse!!.responseObject.ticketNo)
                }
            }

            override fun onFailure(call: Call<EicherDemoResponse>, t: Throwable) {
                this@AddVehicleFragment.showToast(t.localizedMessage)
            }
        })
    }

    /**
     * Closes any open spinner popup before the fragment pauses.
     */
    override fun onPause() {
        requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectVehicleId).dismiss()
        requireView().findViewById<PowerSpinnerView>(R.id.spnrDocmentType).dismiss()
        requireView().findViewById<PowerSpinnerView>(R.id.spnrProvideReson).dismiss()
        requireView().findViewById<PowerSpinnerView>(R.id.spnrpreferredLanguagee).dismiss()
        requireView().findViewById<PowerSpinnerView>(R.id.spnrpreferredTime).dismiss()
        super.onPause()

    }

    private fun setData() {
        // Each stored profile value is decrypted before it is shown in the editable contact
        // fields.
        requireView().findViewById<EditText>(R.id.etFtName).setText(CryptoAES.decrypt(sharedUtils.getString("firstname", "")))
        requireView().findViewById<EditText>(R.id.etLtName).setText(CryptoAES.decrypt(sharedUtils.getString("lastname", "")))
        requireView().findViewById<EditText>(R.id.etContatNumber).setText(CryptoAES.decrypt(sharedUtils.getString("permob", "")))
        requireView().findViewById<EditText>(R.id.etEmalAddress).setText(CryptoAES.decrypt(sharedUtils.getString("useremail", "")))

        val customerNameFromPref = CryptoAES.decrypt(sharedUtils.getString("customername", ""))

        requireView().findViewById<TextView>(R.id.customer_name).text = customerNameFromPref.trim()
        val contactPref = CryptoAES.decrypt(sharedUtils.getString("contactdetail", ""))
        // An empty decrypted value shows "-" instead; the same rule applies to the email, address,
        // city, state and region rows below.
        if (!contactPref.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_contact_no).text = CryptoAES.decrypt(sharedUtils.getString("contactdetail", ""))
        } else {
            requireView().findViewById<TextView>(R.id.tv_contact_no).text = "-"
        }

        val emailContact = CryptoAES.decrypt(sharedUtils.getString("emaildetail", ""))

        if (!emailContact.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_email_id).text = CryptoAES.decrypt(sharedUtils.getString("emaildetail", ""))
        } else {
            requireView().findViewById<TextView>(R.id.tv_email_id).text = "-"
        }

        val addressPref = CryptoAES.decrypt(sharedUtils.getString("addressdetail", ""))
        if (!addressPref.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_address).text = CryptoAES.decrypt(sharedUtils.getString("addressdetail", ""))
        } else {
            requireView().findViewById<TextView>(R.id.tv_address).text = "-"
        }

        val cityPref = CryptoAES.decrypt(sharedUtils.getString("citydetail", ""))
        if (!cityPref.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_city).text = CryptoAES.decrypt(sharedUtils.getString("citydetail", ""))
        } else {
            requireView().findViewById<TextView>(R.id.tv_city).text = "-"
        }

        val statePref = CryptoAES.decrypt(sharedUtils.getString("statedetail", ""))
        if (!statePref.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_state).text = CryptoAES.decrypt(sharedUtils.getString("statedetail", ""))
        } else {
            requireView().findViewById<TextView>(R.id.tv_state).text = "-"
        }

        val regionPref = CryptoAES.decrypt(sharedUtils.getString("redetail", ""))
        if (!regionPref.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_region).text = CryptoAES.decrypt(sharedUtils.getString("redetail", ""))
        } else {
            requireView().findViewById<TextView>(R.id.tv_region).text = "-"
        }

        // Filled names and contact may be enough to enable submit, so the button state is checked
        // again.
        btnStatusCheck()
    }

    /**
     * True only for non-empty text that matches the Android email pattern.
     */
    fun String.isValidEmail(): Boolean {
        return isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(this).matches()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun selectLanguage() {

        // Loads the languages into the spinner, stores each pick in selectedLanguage and
        // preselects the first item. It runs only after the language response arrives.
        if (requireView().findViewById<PowerSpinnerView>(R.id.spnrpreferredLanguagee) != null) {
            requireView().findViewById<PowerSpinnerView>(R.id.spnrpreferredLanguagee).setItems(languageSelectionList)
            requireView().findViewById<PowerSpinnerView>(R.id.spnrpreferredLanguagee).lifecycleOwner = activity

            requireView().findViewById<PowerSpinnerView>(R.id.spnrpreferredLanguagee).setOnSpinnerItemSelectedListener<String>
            { oldIndex, oldItem, newIndex, newItem ->
                selectedLanguage = languageSelectionList[newIndex]

            }
            requireView().findViewById<PowerSpinnerView>(R.id.spnrpreferredLanguagee).selectItemByIndex(0)
            requireView().findViewById<PowerSpinnerView>(R.id.spnrpreferredLanguagee).setOnSpinnerOutsideTouchListener { _, _ ->
                requireView().findViewById<PowerSpinnerView>(R.id.spnrpreferredLanguagee).dismiss() }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun selectTimeForConnect() {

        // Same pattern for the contact time; each pick is stored in selectedPrefTime.
        if (requireView().findViewById<PowerSpinnerView>(R.id.spnrpreferredTime) != null) {
            requireView().findViewById<PowerSpinnerView>(R.id.spnrpreferredTime).setItems(time_of_contact)
            requireView().findViewById<PowerSpinnerView>(R.id.spnrpreferredTime).lifecycleOwner = activity

            requireView().findViewById<PowerSpinnerView>(R.id.spnrpreferredTime).setOnSpinnerItemSelectedListener<String> { _, _, newIndex, _ ->
                selectedPrefTime = time_of_contact[newIndex]

            }
            requireView().findViewById<PowerSpinnerView>(R.id.spnrpreferredTime).selectItemByIndex(0)
            requireView().findViewById<PowerSpinnerView>(R.id.spnrpreferredTime).setOnSpinnerOutsideTouchListener { _, _ ->
                requireView().findViewById<PowerSpinnerView>(R.id.spnrpreferredTime).dismiss() }
        }
    }


    private fun selectResnSpnr() {
        // Each reason pick is stored and the remove button rechecked. Nothing is preselected, so
        // the button stays disabled until the user picks a reason.
        if (requireView().findViewById<PowerSpinnerView>(R.id.spnrProvideReson) != null) {
            requireView().findViewById<PowerSpinnerView>(R.id.spnrProvideReson).setItems(removeResonList)
            requireView().findViewById<PowerSpinnerView>(R.id.spnrProvideReson).lifecycleOwner =
                activity
            requireView().findViewById<PowerSpinnerView>(R.id.spnrProvideReson).setOnSpinnerItemSelectedListener<String> { _, _, newIndex, _ ->
                seletedRsn = removeResonList[newIndex]
                checkvalidationForRemove()
            }

            requireView().findViewById<PowerSpinnerView>(R.id.spnrProvideReson).setOnSpinnerOutsideTouchListener { _, _ ->
                requireView().findViewById<PowerSpinnerView>(R.id.spnrProvideReson).dismiss()
            }

        }
    }
    private fun selectVehicleId() {
        // A change of type clears both inputs, which makes their watchers hide the result panels
        // and clear the suggestion lists; setUpView then shows the input for the new type. The
        // document type spinner is wired at the end.
        requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectVehicleId)
            .setItems(selectVehicleList!!)
        val spnrSelectVehicleId = requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectVehicleId)
        // The cast throws when the fragment has no activity.
        spnrSelectVehicleId.lifecycleOwner = activity as LifecycleOwner
        spnrSelectVehicleId.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
            selectedVehicleId = selectVehicleList.get(newIndex)
            requireView().findViewById<LinearLayout>(R.id.llButtonsOption).visibility = View.GONE
            requireView().findViewById<AutoCompleteTextView>(R.id.etRegisterNumber).setText("")
            requireView().findViewById<AutoCompleteTextView>(R.id.etChassisNumber).setText("")
            setUpView()
        }

        requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectVehicleId).setOnSpinnerOutsideTouchListener { _, _ ->
            requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectVehicleId).dismiss()
        }
        selectedDocmentType()
    }
    private fun selectedDocmentType() {
        // A document type pick may be the last missing condition for submit, so btnStatusCheck
        // runs after each one.
        requireView().findViewById<PowerSpinnerView>(R.id.spnrDocmentType).setItems(selectDocumentList!!)
        val spnrSelectVehicleId = requireView().findViewById<PowerSpinnerView>(R.id.spnrDocmentType)
        spnrSelectVehicleId.lifecycleOwner = activity as LifecycleOwner
        spnrSelectVehicleId.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
            selectedDocmentType = selectDocumentList.get(newIndex)
            btnStatusCheck()
        }

        requireView().findViewById<PowerSpinnerView>(R.id.spnrDocmentType).setOnSpinnerOutsideTouchListener { _, _ ->
            requireView().findViewById<PowerSpinnerView>(R.id.spnrDocmentType).dismiss()
        }
    }

    /**
     * Enables the remove button only when both a vehicle type and a reason are set. A type without
     * a reason leaves the button as it was, and no type disables it. When requests are not
     * allowed, this disables the add submit button instead.
     */
    private fun checkvalidationForRemove() {
        if (cancreateRequest) {
            if (selectedVehicleId != "") {
                if (seletedRsn != "") {
                    requireView().findViewById<Button>(R.id.btnSubmitRemove).isEnabled = true
                    requireView().findViewById<Button>(R.id.btnSubmitRemove)
                        .setBackgroundResource(R.drawable.bg_btn_background)
                }
            } else {
                requireView().findViewById<Button>(R.id.btnSubmitRemove).isEnabled = false
                requireView().findViewById<Button>(R.id.btnSubmitRemove)
                    .setBackgroundResource(R.drawable.bg_light_btn_background)
            }
        } else {
            requireView().findViewById<Button>(R.id.btnSubmit).isEnabled = false
            requireView().findViewById<Button>(R.id.btnSubmit)
                .setBackgroundResource(R.drawable.bg_light_btn_background)
        }
    }

    private fun validation() {
        // Checks the required values in a fixed order and shows a toast for the first one missing.
        // When all are present, it builds the workflow entries and sends them.
        val firstName = requireView().findViewById<EditText>(R.id.etFtName).text.toString()
        val lastName = requireView().findViewById<EditText>(R.id.etLtName).text.toString()
        val contact = requireView().findViewById<EditText>(R.id.etContatNumber).text.toString()
        val email = requireView().findViewById<EditText>(R.id.etEmalAddress).text.toString()
        val checkedRadioButtonId = requireView().findViewById<RadioGroup>(R.id.rg_mode_contactAdd).checkedRadioButtonId

        // The group's checked button gives the method; with none checked, an empty method is sent.
        // Email and method of contact are not required by the checks below.
        val methodOfContact:String = when (checkedRadioButtonId) {
            R.id.rv_phoneAdd -> {
                "Phone"
            }
            R.id.rv_emailAdd -> {
                "Email"
            }
            R.id.rv_bothAdd -> {
                "Both"
            }
            else -> {
                ""
            }
        }

        // Set true first, so any failed check below leaves the button usable; only the sending
        // branch sets it back to false.
        clickSubmit = true
        when {
            // Order of checks: document type, uploaded document, first name, last name, contact,
            // language.
            selectedDocmentType.isEmpty() -> {
                showToast(this, R.string.please_select_doc_type)
            }
            documentNo.isEmpty() -> {
                showToast(this, R.string.please_upload_doc_img)
            }
            firstName.isEmpty() -> {
                showToast(this, R.string.please_enter_first_name)
            }
            lastName.isEmpty() -> {
                showToast(this, R.string.please_enter_last_name)
            }
            contact.isEmpty() -> {
                showToast(this, R.string.please_enter_contact_number)
            }

            selectedLanguage.isEmpty() -> {
                showToast(this, R.string.please_select_language)
            }
            else -> {
                clickSubmit = false

                workFlowDetails.clear()
                val chassisFlowDetail = arrayListOf<ChassisFlowDetail>()
                var documentNolist : ArrayList<String> = ArrayList()
                var documentPhotoList : ArrayList<String> = ArrayList()
                // Copies every upload's number and URL, skipping nulls, so the two lists can
                // differ in length when one field of an upload is null.
                for (i in 0 until uplodedDocList.size)
                {
                    uplodedDocList[i].documentNo?.let { documentNolist.add(it) }
                    uplodedDocList[i].recievedUrl?.let { documentPhotoList.add(it) }
                }

                // With uploads, the last one fills the single document number and URL; uploads A
                // then B give B's values together with the lists [A, B]. Without uploads those two
                // fields are empty.
                if(uplodedDocList.size > 0)
                {
                // For a registration search, the typed registration comes before the shown
                // chassis. Otherwise the shown registration comes before the typed chassis, and
                // the selected label is the first argument.
                if (selectedVehicleId == "Registration Number") {
                    val chassis = ChassisFlowDetail("Registration Number",requireView().findViewById<AutoCompleteTextView>(R.id.etRegisterNumber).text.toString(),
                        requireView().findViewById<TextView>(R.id.txtChassNumber).text.toString(),
                        selectedDocmentType,
                        uplodedDocList.last().documentNo,
                        uplodedDocList.last().recievedUrl, "false", "", documentNolist,documentPhotoList)
                    chassisFlowDetail?.add(chassis)

                } else {
                    val chassis = ChassisFlowDetail(selectedVehicleId,
                        requireView().findViewById<TextView>(R.id.txtChassNumber).text.toString(),
                        requireView().findViewById<AutoCompleteTextView>(R.id.etChassisNumber).text.toString(),
                        selectedDocmentType,
                        uplodedDocList.last().documentNo,
                        uplodedDocList.last().recievedUrl, "false", "",documentNolist,documentPhotoList)
                    chassisFlowDetail?.add(chassis)
                }
                }else{
                    if (selectedVehicleId == "Registration Number") {
                        val chassis = ChassisFlowDetail("Registration Number", requireView().findViewById<AutoCompleteTextView>(R.id.etRegisterNumber).text.toString(),
                            requireView().findViewById<TextView>(R.id.txtChassNumber).text.toString(), selectedDocmentType,
                            "", ""
                            , "false", "", documentNolist,documentPhotoList
                        )
                        chassisFlowDetail?.add(chassis)
                    } else {
                        val chassis = ChassisFlowDetail(
                            selectedVehicleId, requireView().findViewById<TextView>(R.id.txtChassNumber).text.toString(),
                            requireView().findViewById<AutoCompleteTextView>(R.id.etChassisNumber).text.toString(), selectedDocmentType,
                            "", ""
                            , "false", "",documentNolist,documentPhotoList
                        )
                        chassisFlowDetail?.add(chassis)
                    }
                }

                // Nine entries are added in this order, with the chassis list as JSON and
                // noOfChassis fixed at "1".
                val jsonObj = Gson().toJson(chassisFlowDetail)
                workFlowDetails.add(
                    EcherWorkFlowDetail(
                        "firstName", firstName, false
                    ))
                workFlowDetails.add(EcherWorkFlowDetail("lastName", lastName, false))
                workFlowDetails.add(EcherWorkFlowDetail("contact", contact, false))
                workFlowDetails.add(EcherWorkFlowDetail("email", email, false))
                workFlowDetails.add(EcherWorkFlowDetail("language", selectedLanguage, false))
                workFlowDetails.add(EcherWorkFlowDetail("methodOfContact", methodOfContact, false))
                workFlowDetails.add(EcherWorkFlowDetail("preferTimeOfContact", selectedPrefTime, false))
                workFlowDetails.add(EcherWorkFlowDetail("noOfChassis","1", false))
                workFlowDetails.add(EcherWorkFlowDetail("chassisDetails",jsonObj, false))
                sendAddVehicleRequest()
            }
        }
    }

    /**
     * Sends workFlowDetails, which validation() clears and refills on every successful pass.
     */
    private fun sendAddVehicleRequest() {
        val workFlowHeader = WorkFlowHeader(
            false, "Vehicle Mapping", "Vehicle Mapping", "Add Vehicle", workFlowDetails = workFlowDetails
        )
        val data = RequestData(workFlowHeader)
        val request = Request(data)
        val demoRequest = EicherDemoRequest(request)
        // Sends workFlowDetails in the same wrapper shape as sendRemoveRequest, labelled Add
        // Vehicle.
        val response = apiService?.saveWorkFlow(authorization,"YOUR_API_SECRET",deviceId,demoRequest)
        response?.enqueue(object : Callback<EicherDemoResponse> {
            override fun onResponse(
                call: Call<EicherDemoResponse>,
                response: Response<EicherDemoResponse>
            ) {
                // On success the submit stays blocked and the confirmation dialog takes over; an
                // HTTP error or a failure allows another tap.
                if (response.isSuccessful) {
                    dialogSubmitted(requireActivity(), response.body()?.responseObject!!.ticketNo)
                } else {
                    clickSubmit = true
                }
            }

            override fun onFailure(call: Call<EicherDemoResponse>, t: Throwable) {
                clickSubmit = true
                showToast(this@AddVehicleFragment, t.localizedMessage)
            }
        })
    }

    /**
     * Shows the request id in a dialog that cannot be cancelled; its OK button closes the dialog
     * and pops this fragment from the back stack.
     */
    private fun dialogSubmitted(activity: FragmentActivity, requestId: String) {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_complain_submitted)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.findViewById<AppCompatTextView>(R.id.tvpasschanged).text = "Request Submitted"
        dialog.findViewById<AppCompatTextView>(R.id.compaint_no_tv).text = "Request ID : $requestId"
        dialog.findViewById<AppCompatButton>(R.id.tvOk).setOnClickListener {
            dialog.dismiss()
            activity.supportFragmentManager.popBackStack()
        }
        dialog.show()
    }

    /**
     * Fetches languages asynchronously; on success setLanguageSelectionList fills the spinner, and
     * on failure a toast shows the error.
     */
    private fun getDemoLanguageList() {
        val response = apiService?.getDemoLanguageList(authorization,"YOUR_API_SECRET",deviceId)
        response?.enqueue(object : Callback<ResponseComplaintCategory> {
            override fun onResponse(call: Call<ResponseComplaintCategory>, response: Response<ResponseComplaintCategory>) {
                if (response.isSuccessful){
                    setLanguageSelectionList(response.body())
                }
            }
            override fun onFailure(call: Call<ResponseComplaintCategory>, t: Throwable) {
                showToast(this@AddVehicleFragment,t.localizedMessage)
            }
        })
    }

    /**
     * Collects each language's codeValue in order, then replaces the field and rebuilds the
     * spinner. A null body returns early and keeps the current list; an empty language list gives
     * an empty range and an empty spinner.
     */
    fun setLanguageSelectionList(response: ResponseComplaintCategory?) {
        var languageSelectionList = mutableListOf<String>()
            if(response == null ) return
            var languageList = response.responseObject.categoryLanguageAndDevision.languageList
        println("LanguageListLength => ${languageList.size}")
            for( i in 0..languageList.size -1){
                languageSelectionList.add(languageList.get(i).codeValue)
            }
        this.languageSelectionList = languageSelectionList
        selectLanguage()
    }

    internal fun setUpView() {
        // Does nothing while no type is chosen. Otherwise it shows the input row for the chosen
        // type and hides every panel that depends on a search result, so a new type starts from a
        // clean form.
        if (selectedVehicleId.length > 0) {
            if (selectedVehicleId.equals("Registration Number")) {
                requireView().findViewById<LinearLayout>(R.id.llRegister).visibility = View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.rlChassiNumber).visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.tvChassName).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.llChasiNumber).visibility =
                    View.GONE
                requireView().findViewById<AppCompatImageView>(R.id.imgClick).visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.txtPleaseProvideReson).visibility =
                    View.GONE
                requireView().findViewById<PowerSpinnerView>(R.id.spnrProvideReson).visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.btnSubmitRemoveText).visibility =
                    View.GONE
                requireView().findViewById<Button>(R.id.btnSubmitRemove).visibility = View.GONE
            } else {
                requireView().findViewById<LinearLayout>(R.id.llRegister).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.rlChassiNumber).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvChassName).visibility =
                    View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.llChasiNumber).visibility =
                    View.GONE
                requireView().findViewById<AppCompatImageView>(R.id.imgClickChassinumber).visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.txtPleaseProvideReson).visibility =
                    View.GONE
                requireView().findViewById<PowerSpinnerView>(R.id.spnrProvideReson).visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.btnSubmitRemoveText).visibility =
                    View.GONE
                requireView().findViewById<Button>(R.id.btnSubmitRemove).visibility = View.GONE
            }
            requireView().findViewById<LinearLayout>(R.id.llContactDetail).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.rl_upload_doc).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.txtAttachment).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llUpload).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llUploadPre).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.txtPleaseProvide).visibility = View.GONE
            requireView().findViewById<PowerSpinnerView>(R.id.spnrDocmentType).visibility =
                View.GONE
            requireView().findViewById<TextView>(R.id.txtPleaseProvideReson).visibility =
                View.GONE
            requireView().findViewById<PowerSpinnerView>(R.id.spnrProvideReson).visibility =
                View.GONE
            requireView().findViewById<TextView>(R.id.btnSubmitRemoveText).visibility =
                View.GONE
            requireView().findViewById<Button>(R.id.btnSubmitRemove).visibility = View.GONE
            requireView().findViewById<AppCompatTextView>(R.id.tvrecordTrck).visibility =
                View.GONE
            requireView().findViewById<ImageView>(R.id.img_error).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.rl_crossChassis).visibility =
                View.GONE
        }
    }

    private fun pickFile() {
        // If camera or storage access is missing, both are requested together; the media chooser
        // opens either way, so the gallery stays usable.
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            chooseMediaType()
        } else {
            ActivityCompat.requestPermissions(
                requireActivity(), arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                ), RC_PERM_PICK_IMAGE
            )
            chooseMediaType()
        }

    }

    /**
     * Opens the image picker with cropping, compression and a 1080 by 1080 size cap; its result
     * arrives in onActivityResult under ImagePicker.REQUEST_CODE.
     */
    private fun selectImage() {
        ImagePicker.with(this)
            .crop()
            .compress(1024)
            .maxResultSize(1080, 1080)
            .start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles three results: the image picker, the gallery document with 7866 and the camera
        // chooser with 7888. Results that are not OK are ignored.
        if (
            resultCode == Activity.RESULT_OK &&
            requestCode == ImagePicker.REQUEST_CODE
        ) {
            // On the image picker path, the local path is added to the grid right away and
            // uploaded with an empty type, so the upload adds no second entry.
            val fileUri = data?.data
            var path = fileUri!!.path
            if (path != null) {
                documentNameList.add(path)
            }
            requireView().findViewById<TextView>(R.id.tvNoFileChosen).visibility = View.GONE

            // The adapter and its two-column layout manager are created again on each result.
            val adapter = DocumentNameListAdapter(activity, documentNameList)
            val layoutManager = GridLayoutManager(activity, 2);
            requireView().findViewById<RecyclerView>(R.id.rv_docs_list).layoutManager = layoutManager;

            requireView().findViewById<RecyclerView>(R.id.rv_docs_list).adapter = adapter
            path = fileUri?.path
            currentProfileFile = if (path != null) {
                File(path)
            } else {
                null
            }
            if (!documentNameList.isEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.llUpload).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.llUploadPre).visibility = View.GONE
            }
            AddDocumentApi(currentProfileFile!!, "")
        } else if (resultCode == Activity.RESULT_OK && requestCode == 7866) {
            // Gallery and camera results upload with type "video", so their grid entry is added
            // only after a successful upload, using the returned URL.
            val uriPathHelper = URIPathHelper()
            val filePath = uriPathHelper.getPath(requireContext(), data!!.data!!)

            filePath?.let {
                Log.e("selectedImagPath", it.toString())
                val mFile = File(filePath)
                currentProfileFile = mFile
                currentProfileFile?.let { AddDocumentApi(it, "video") }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 7888) {
            // Without a data URI, the helper builds a bitmap from the intent and writes it to a
            // file before the upload; otherwise the URI is resolved to a path through getPath.
            if (data!!.data == null) {
                Log.e("ActivityActivity", "image")
                val bitmap = ImageUtilsForGalImage.getBitmapFromIntent(
                    activity,
                    data!!
                )!!
                val imageFilePath: String =
                    ImageUtilsForGalImage.createFile(
                        activity,
                        bitmap
                    )

                val mFile = File(imageFilePath)
                currentProfileFile = mFile
                currentProfileFile?.let { AddDocumentApi(it, "video") }


                Log.e("sajbdkasjvdcksa", mFile.toString())
            } else {
                val uri: Uri = data!!.data!!
                Log.e("ActivityActivity", uri.path.toString())
                val realPath: String? = getPath(uri)
                realPath?.let {
                    val mFile = File(realPath)
                    currentProfileFile = mFile
                    currentProfileFile?.let { AddDocumentApi(it, "video") }

                }
            }
        }
    }

    /**
     * Reads the DATA column for the URI from the first row. It returns null when the URI or
     * activity is missing or the query returns no cursor.
     */
    fun getPath(uri: Uri?): String? {
        var path: String? = null
        val projection = arrayOf(MediaStore.Files.FileColumns.DATA)
        val cursor = if ((uri != null) && (activity != null) && (activity!!.contentResolver != null)) activity!!.contentResolver.query(
            uri,
            projection,
            null,
            null,
            null
        ) else null
        if (cursor != null) {
            val column_index = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
            cursor.moveToFirst()
            path = cursor.getString(column_index)
            cursor.close()
        }
        return path
    }


    /**
     * Uploads one file as multipart, together with the selected document type, and shows a
     * progress dialog that each outcome hides. A success with a URL stores the number and URL,
     * adds them to uplodedDocList and rechecks the submit state.
     */
    private fun AddDocumentApi(currentProfileFile: File, type: String) {
        val headers: MutableMap<String, String> =
            HashMap()
        headers["authorization"] = token
        headers["deviceId"] = deviceId
        headers["secret-key"] = secretkey
        ProgressDialogUtils.getInstance().showProgress(requireActivity(), false)

        Rx2AndroidNetworking.upload(MyConstants.ENDPOINT_Save_DOCUMENT)
            .addHeaders(headers)
            .addMultipartParameter("documentType", selectedDocmentType)
            .addMultipartFile("file", currentProfileFile)
            .build()
            .getObjectObservable(
                AddUpdateDocmentResponse::class.java
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                ProgressDialogUtils.getInstance().hideProgress()
                System.out.println("### Success: " + Gson().toJson(response))
                // A false status shows the server message; an error from the call itself shows a
                // generic message.
                if (response.status) {
                    if (response.responseObject!!.url != null) {
                        recievedUrl = response.responseObject!!.url
                        documentNo = response.responseObject!!.documentId
                        val docUploadedModel = DocUploadedModel(recievedUrl, documentNo)
                        uplodedDocList.add(docUploadedModel)
                        btnStatusCheck()
                        // Only "video" uploads add the returned URL to the grid; the image picker
                        // path has already added its local path.
                        if (type.equals("video")) {
                            documentNameList.add(recievedUrl!!)
                            requireView().findViewById<TextView>(R.id.tvNoFileChosen).visibility =
                                View.GONE

                            val adapter = DocumentNameListAdapter(
                                activity,
                                documentNameList
                            )
                            val layoutManager = GridLayoutManager(activity, 2);
                            requireView().findViewById<RecyclerView>(R.id.rv_docs_list).layoutManager =
                                layoutManager;
                            requireView().findViewById<RecyclerView>(R.id.rv_docs_list).adapter =
                                adapter
                            if (!documentNameList.isEmpty()) {
                                requireView().findViewById<LinearLayout>(R.id.llUpload).visibility =
                                    View.VISIBLE
                                requireView().findViewById<LinearLayout>(R.id.llUploadPre).visibility =
                                    View.GONE
                            }
                        }
                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    Toast.makeText(
                        requireActivity(),
                        response.message,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }, {
                ProgressDialogUtils.getInstance().hideProgress()
                showToast(this, R.string.something_wrong_with_response)
            })
    }

    /**
     * Searches with the uppercased text and shows a progress dialog unless one is already showing.
     * A 200 status passes the rows to setSearchData; any other status shows the not-registered
     * message and the not-found state; an HTTP error only hides the progress.
     */
    fun searchRegAndChassis(mText: String) {
        Log.e("xcAsqsSHBs", mText.uppercase())

        val mobReq = AddVehicleSearchRequest(
            AddVehicleSearchRequest.Request(
                AddVehicleSearchRequest.Request.RequestData(mText.uppercase())
            )
        )

        val mCall =
            apiService?.searchRegAndChassis(
                authorization,
                "YOUR_API_KEY",
                deviceId,
                mobReq
            )
        ProgressDialogUtils.getInstance().run {
            if (mDialog == null || !mDialog!!.isShowing) {
                showProgress(requireContext(), false)
            }
        }

        Log.d("RESULT", "Success Show")
        mCall?.enqueue(object : Callback<AddVehicleSearchResponse> {
            override fun onResponse(
                call: Call<AddVehicleSearchResponse>,
                response: Response<AddVehicleSearchResponse>
            ) {

                if (response.isSuccessful) {
                    if (response.body()!!.statusCode == "200") {
                        Log.d("RESULT", "Success Hide")

                        ProgressDialogUtils.getInstance().run {
                            if (mDialog != null && mDialog!!.isShowing) {
                                mDialog?.dismiss()
                            }
                        }

                        val model = response.body()
                        setSearchData(
                            model?.responseObject?.let { it.vehicleRegChassisHelper }
                        )

                    } else {
                        requireView().findViewById<ImageView>(R.id.img_error).visibility =
                            View.VISIBLE
                        requireView().findViewById<AppCompatTextView>(R.id.tvrecordTrck).visibility =
                            View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.error_layout)
                            .setBackgroundResource(
                                R.drawable.bg_light_error
                            )
                        requireView().findViewById<AppCompatTextView>(R.id.tvrecordTrck).setTextColor(
                            resources.getColor(
                                R.color.redd
                            )
                        )
                        requireView().findViewById<AppCompatTextView>(R.id.tvrecordTrck).text =
                            "This vehicle is not registered with us, Please contact your dealership."

                        Log.d("RESULT", "Fail Hide")

                        ProgressDialogUtils.getInstance().run {
                            if (mDialog != null && mDialog!!.isShowing) {
                                mDialog?.dismiss()
                            }
                        }
                        requireView().findViewById<AppCompatImageView>(R.id.imgCross)
                            .setImageDrawable(
                                requireActivity().resources.getDrawable(
                                    R.drawable.cross_red
                                )
                            )
                        requireView().findViewById<LinearLayout>(R.id.llChasiNumber).visibility =
                            View.VISIBLE
                        requireView().findViewById<TextView>(R.id.txtPleaseProvide).visibility =
                            View.GONE
                        requireView().findViewById<PowerSpinnerView>(R.id.spnrDocmentType).visibility =
                            View.GONE
                        requireView().findViewById<RelativeLayout>(R.id.rl_upload_doc).visibility =
                            View.GONE
                        requireView().findViewById<TextView>(R.id.txtAttachment).visibility =
                            View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llUpload).visibility =
                            View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llUploadPre).visibility =
                            View.GONE
                        requireView().findViewById<TextView>(R.id.txtPleaseProvideReson).visibility =
                            View.GONE
                        requireView().findViewById<PowerSpinnerView>(R.id.spnrProvideReson).visibility =
                            View.GONE
                        requireView().findViewById<TextView>(R.id.btnSubmitRemoveText).visibility =
                            View.GONE
                        requireView().findViewById<Button>(R.id.btnSubmitRemove).visibility =
                            View.GONE

                        // The not-found hint points the user to the other search type.
                        if (selectedVehicleId == "Registration Number") {
                            requireView().findViewById<TextView>(R.id.txtChassiText).visibility =
                                View.VISIBLE
                            requireView().findViewById<TextView>(R.id.txtRegisText).visibility =
                                View.GONE
                            requireView().findViewById<TextView>(R.id.txtChassNumber).text =
                                "No record Found"
                            requireView().findViewById<AppCompatTextView>(R.id.tvNoFound).text =
                                "No Record Found, Please enter another registration number or add through chassis number."
                        } else {
                            requireView().findViewById<TextView>(R.id.txtChassiText).visibility =
                                View.GONE
                            requireView().findViewById<TextView>(R.id.txtRegisText).visibility =
                                View.VISIBLE
                            requireView().findViewById<TextView>(R.id.txtChassNumber).text =
                                "No record Found"
                            requireView().findViewById<AppCompatTextView>(R.id.tvNoFound).text =
                                "No Record Found, Please enter another chassis number or add through registration number."
                        }
                    }
                } else {
                    Log.d("RESULT", "Error Hide")
                    ProgressDialogUtils.getInstance().run {
                        if (mDialog != null && mDialog!!.isShowing) {
                            mDialog?.dismiss()
                        }
                    }
                }

            }

            override fun onFailure(call: Call<AddVehicleSearchResponse>, t: Throwable) {
                ProgressDialogUtils.getInstance().run {
                    if (mDialog != null && mDialog!!.isShowing) {
                        mDialog?.dismiss()
                    }
                }
                this@AddVehicleFragment.showToast(t.localizedMessage)
            }

        })
    }

    // Fills the chassis and registration number lists from the search results, then shows the
    // matching record or a not-found message, depending on the search type.
    private fun setSearchData(data: List<AddVehicleSearchResponse.ResponseObject.VehicleRegChassisHelper?>?) {
        chassisNumberList.clear()
        registrationNumberList.clear()
        if (data == null) {
            return
        }
        // Null rows or fields become empty strings, so both lists keep one entry per row and stay
        // index-aligned.
        data.forEach {
            chassisNumberList.add(it?.chassisNo ?: "")
            registrationNumberList.add(it?.regNo ?: "")
        }
        // Both branches take the first row's chassis number, so the detail call always uses row 0
        // whatever the search type. An empty list returns here without a detail call.
        if (chassisNumberList.isEmpty()) return
        if (selectedVehicleId == "Registration Number") {
            chassisForDetailApi = chassisNumberList[0]
        } else {
            chassisForDetailApi = chassisNumberList[0]
        }
        // The detail and question calls both read chassisForDetailApi, which is set just above,
        // before either call starts.
        APIforVehicleDetails()
        APIForGetQuestionToVerify()
        if (selectedVehicleId == "Registration Number") {
            // Rows are checked in order and the loop stops at the first row matching the input,
            // so a later row never replaces its state. With no match, the not-found state set by
            // the last row stays.
            for (i in registrationNumberList.indices) {
                // The typed text is uppercased before comparing. With rows (C1, R1) and (C2, R2)
                // and input "r2", row 0 sets the not-found state and row 1 then shows C2 as found.
                if (registrationNumberList[i] == mTextRegister.uppercase()) {
                    // A matching row without a chassis number shows the not-found state instead.
                    if (chassisNumberList[i].isNotEmpty()) {
                        // show Raise Request
                        requireView().findViewById<RelativeLayout>(R.id.rl_crossChassis).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llChasiNumber).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.txtRegisText).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.txtChassNumber).text =
                            chassisNumberList[i]
                        requireView().findViewById<TextView>(R.id.txtChassiText).visibility = View.VISIBLE
                        requireView().findViewById<AppCompatImageView>(R.id.imgCross)
                            .setImageDrawable(
                                requireActivity().resources.getDrawable(
                                    R.drawable.ic_icon_awesome_check,
                                    null
                                )
                            )
                        requireView().findViewById<AppCompatTextView>(R.id.tvNoFound).text = "Record Found"
                        // Remove mode shows the reason spinner and remove button; add mode shows
                        // the document type, upload and contact panels.
                        if (isFromRemoveVehicle) {
                            requireView().findViewById<TextView>(R.id.txtPleaseProvideReson).visibility = View.VISIBLE
                            requireView().findViewById<PowerSpinnerView>(R.id.spnrProvideReson).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.btnSubmitRemoveText).visibility = View.VISIBLE
                            requireView().findViewById<Button>(R.id.btnSubmitRemove).visibility = View.VISIBLE
                        } else {
                            requireView().findViewById<TextView>(R.id.txtPleaseProvide).visibility = View.VISIBLE
                            requireView().findViewById<PowerSpinnerView>(R.id.spnrDocmentType).visibility = View.VISIBLE
                            requireView().findViewById<RelativeLayout>(R.id.rl_upload_doc).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.txtAttachment).visibility = View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.llUploadPre).visibility = View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.llContactDetail).visibility = View.VISIBLE
                        }

                    } else {
                        //show unable to Raise Request
                        requireView().findViewById<AppCompatTextView>(R.id.tvrecordTrck).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llButtonsOption).visibility = View.GONE
                        requireView().findViewById<RelativeLayout>(R.id.rl_crossChassis).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.txtChassNumber).text =
                            "No record Found"
                        requireView().findViewById<AppCompatImageView>(R.id.imgCross).setImageDrawable(
                            requireActivity().resources.getDrawable(
                                R.drawable.cross_red,
                                null
                            )
                        )
                        requireView().findViewById<AppCompatTextView>(R.id.tvNoFound).text =
                            "No Record Found,Please enter another registration number or add through chassis number"
                        requireView().findViewById<LinearLayout>(R.id.llChasiNumber).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.txtPleaseProvide).visibility = View.GONE
                        requireView().findViewById<PowerSpinnerView>(R.id.spnrDocmentType).visibility = View.GONE
                        requireView().findViewById<RelativeLayout>(R.id.rl_upload_doc).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.txtAttachment).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llUpload).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llUploadPre).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.txtPleaseProvideReson).visibility = View.GONE
                        requireView().findViewById<PowerSpinnerView>(R.id.spnrProvideReson).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.btnSubmitRemoveText).visibility = View.GONE
                        requireView().findViewById<Button>(R.id.btnSubmitRemove).visibility = View.GONE
                    }
                    break
                } else {
                    //show unable to add vehicle
                    requireView().findViewById<AppCompatTextView>(R.id.tvrecordTrck).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.llButtonsOption).visibility = View.GONE
                    requireView().findViewById<RelativeLayout>(R.id.rl_crossChassis).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.txtChassNumber).text =
                        "No record Found"
                    requireView().findViewById<AppCompatImageView>(R.id.imgCross).setImageDrawable(
                        requireActivity().resources.getDrawable(
                            R.drawable.cross_red,
                            null
                        )
                    )
                    requireView().findViewById<AppCompatTextView>(R.id.tvNoFound).text = "No Record Found,Please enter another registration number or add through chassis number"
                    requireView().findViewById<TextView>(R.id.txtPleaseProvide).visibility = View.GONE
                    requireView().findViewById<PowerSpinnerView>(R.id.spnrDocmentType).visibility = View.GONE
                    requireView().findViewById<RelativeLayout>(R.id.rl_upload_doc).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.txtAttachment).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.llUpload).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.llUploadPre).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.txtPleaseProvideReson).visibility = View.GONE
                    requireView().findViewById<PowerSpinnerView>(R.id.spnrProvideReson).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.btnSubmitRemoveText).visibility = View.GONE
                    requireView().findViewById<Button>(R.id.btnSubmitRemove).visibility = View.GONE
                }
            }
            // Resets the input's text color once matching is done.
            requireView().findViewById<AutoCompleteTextView>(R.id.etRegisterNumber).setTextColor(Color.parseColor("#343945"))
        } else {
            for (i in chassisNumberList.indices) {
                // Same first-match loop, comparing with the chassis list.
                if (chassisNumberList[i] == mTextRegister.uppercase()) {
                    // A matching row with a registration number shows that number as the result.
                    if(registrationNumberList[i].isNotEmpty()){
                        // show Raise Request
                        Log.e("asdasdasdasd","upper")
                        requireView().findViewById<TextView>(R.id.txtChassiText).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llChasiNumber).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.txtRegisText).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.txtChassiText).text = ""
                        requireView().findViewById<TextView>(R.id.txtChassNumber).text =
                            registrationNumberList[i]
                        requireView().findViewById<AppCompatImageView>(R.id.imgCross).setImageDrawable(
                            requireActivity().resources.getDrawable(
                                R.drawable.ic_icon_awesome_check,
                                null
                            )
                        )
                        requireView().findViewById<AppCompatTextView>(R.id.tvNoFound).text = "Record Found"
                        if (isFromRemoveVehicle) {
                            requireView().findViewById<TextView>(R.id.txtPleaseProvideReson).visibility = View.VISIBLE
                            requireView().findViewById<PowerSpinnerView>(R.id.spnrProvideReson).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.btnSubmitRemoveText).visibility = View.VISIBLE
                            requireView().findViewById<Button>(R.id.btnSubmitRemove).visibility = View.VISIBLE
                        } else {
                            requireView().findViewById<TextView>(R.id.txtPleaseProvide).visibility = View.VISIBLE
                            requireView().findViewById<PowerSpinnerView>(R.id.spnrDocmentType).visibility = View.VISIBLE
                            requireView().findViewById<RelativeLayout>(R.id.rl_upload_doc).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.txtAttachment).visibility = View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.llUploadPre).visibility = View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.llContactDetail).visibility = View.VISIBLE
                        }
                    }
                    else if(chassisNumberList[i].isNotEmpty()){
                        // show Raise Request
                        Log.e("asdasdasdasd","lower")
                        // Reached when the matched row has no registration number. It still counts
                        // as found: the chassis row is hidden and the result text is the empty
                        // registration.
                        requireView().findViewById<TextView>(R.id.txtChassiText).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.txtRegisText).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.llChasiNumber).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.ll_chais_no).visibility = View.GONE
                        requireView().findViewById<RelativeLayout>(R.id.rl_cross).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.txtChassNumber).text =
                            registrationNumberList[i]
                        requireView().findViewById<TextView>(R.id.txtChassiText).text = ""
                        requireView().findViewById<AppCompatImageView>(R.id.imgCross).setImageDrawable(
                            requireActivity().resources.getDrawable(
                                R.drawable.ic_icon_awesome_check,
                                null
                            )
                        )
                        requireView().findViewById<AppCompatTextView>(R.id.tvNoFound).text = "Record Found"
                        if (isFromRemoveVehicle) {
                            requireView().findViewById<TextView>(R.id.txtPleaseProvideReson).visibility = View.VISIBLE
                            requireView().findViewById<PowerSpinnerView>(R.id.spnrProvideReson).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.btnSubmitRemoveText).visibility = View.VISIBLE
                            requireView().findViewById<Button>(R.id.btnSubmitRemove).visibility = View.VISIBLE
                        } else {
                            requireView().findViewById<TextView>(R.id.txtPleaseProvide).visibility = View.VISIBLE
                            requireView().findViewById<PowerSpinnerView>(R.id.spnrDocmentType).visibility = View.VISIBLE
                            requireView().findViewById<RelativeLayout>(R.id.rl_upload_doc).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.txtAttachment).visibility = View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.llUploadPre).visibility = View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.llContactDetail).visibility = View.VISIBLE
                        }
                    }
                    else{
                        requireView().findViewById<AppCompatTextView>(R.id.tvrecordTrck).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llButtonsOption).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.txtChassNumber).text =
                            "No record Found"
                        requireView().findViewById<AppCompatImageView>(R.id.imgCross).setImageDrawable(
                            requireActivity().resources.getDrawable(
                                R.drawable.cross_red,
                                null
                            )
                        )
                        requireView().findViewById<AppCompatTextView>(R.id.tvNoFound).text =
                            "No Record Found,Please enter another chassis number or add through registration number"
                        requireView().findViewById<LinearLayout>(R.id.llChasiNumber).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.txtPleaseProvide).visibility = View.GONE
                        requireView().findViewById<PowerSpinnerView>(R.id.spnrDocmentType).visibility = View.GONE
                        requireView().findViewById<RelativeLayout>(R.id.rl_upload_doc).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.txtAttachment).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llUpload).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llUploadPre).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.txtPleaseProvideReson).visibility = View.GONE
                        requireView().findViewById<PowerSpinnerView>(R.id.spnrProvideReson).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.btnSubmitRemoveText).visibility = View.GONE
                        requireView().findViewById<Button>(R.id.btnSubmitRemove).visibility = View.GONE
                    }
                    break
                } else {
                    requireView().findViewById<AppCompatTextView>(R.id.tvrecordTrck).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.llButtonsOption).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.txtChassNumber).text =
                        "No record Found"
                    requireView().findViewById<RelativeLayout>(R.id.rl_crossChassis).visibility = View.GONE
                    requireView().findViewById<AppCompatImageView>(R.id.imgCross).setImageDrawable(
                        requireActivity().resources.getDrawable(
                            R.drawable.cross_red,
                            null
                        )
                    )
                    requireView().findViewById<AppCompatTextView>(R.id.tvNoFound).text =
                        "No Record Found,Please enter another registration number or add through chassis number"
                    requireView().findViewById<TextView>(R.id.txtPleaseProvide).visibility = View.GONE
                    requireView().findViewById<PowerSpinnerView>(R.id.spnrDocmentType).visibility = View.GONE
                    requireView().findViewById<RelativeLayout>(R.id.rl_upload_doc).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.txtAttachment).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.llUpload).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.llUploadPre).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.txtPleaseProvideReson).visibility = View.GONE
                    requireView().findViewById<PowerSpinnerView>(R.id.spnrProvideReson).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.btnSubmitRemoveText).visibility = View.GONE
                    requireView().findViewById<Button>(R.id.btnSubmitRemove).visibility = View.GONE
                }
            }
            // Resets the chassis input's text color once matching is done.
            requireView().findViewById<AutoCompleteTextView>(R.id.etChassisNumber).setTextColor(Color.parseColor("#343945"))
        }
    }
    private fun APIforVehicleDetails() {

        // Requests details for chassisForDetailApi, uppercased, for Add Vehicle. A 200 status
        // stores the linked mobile number and shows a success message asking for the OTP; 409
        // shows the server message in the error style; any other status switches to the error
        // style without new text.
        val request = PojoGetVehicleDetailByType.Request(
            PojoGetVehicleDetailByType.Request.RequestData(
                chassisForDetailApi.uppercase(Locale.getDefault()),
                "Add Vehicle"
            )
        )
        val dataModal =
            PojoGetVehicleDetailByType(
                request
            )

        val apiInterface = ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
        // Build.ID is passed as the third argument, as in the other secure-client calls.
        val timeStamp = Build.ID
        val receiveDataVehicle =
            apiInterface.findVehicleDetailbyChassis(token, secretkey, timeStamp, dataModal)
        receiveDataVehicle!!.enqueue(object : Callback<VehicleDetailResByChassis> {
            override fun onResponse(
                call: Call<VehicleDetailResByChassis>,
                response: Response<VehicleDetailResByChassis>
            ) {

                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance()?.hideProgress()
                    view!!.findViewById<AppCompatTextView>(R.id.tvrecordTrck).visibility =
                        View.VISIBLE
                    if (response.body() != null && response.body()?.statusCode == "200") {

                        view!!.findViewById<LinearLayout>(R.id.llButtonsOption).visibility =
                            View.VISIBLE
                        view!!.findViewById<LinearLayout>(R.id.error_layout)
                            .setBackgroundResource(R.drawable.bg_sucess)
                        view!!.findViewById<AppCompatTextView>(R.id.tvrecordTrck)
                            .setTextColor(resources.getColor((R.color.green_sucess)))

                        mobileNumberForOtp = response.body()!!.responseObject.vehicleDetails.mobileNo
                        if (response.body()!!.responseObject != null && response.body()!!.responseObject.vehicleDetails.mobileNo != null) {
                            view!!.findViewById<AppCompatTextView>(R.id.tvrecordTrck).text =
                                "We have found your vehicle ${
                                    if (selectedVehicleId == "Registration Number")
                                        view!!.findViewById<AutoCompleteTextView>(R.id.etRegisterNumber).text.toString()
                                    else
                                        view!!.findViewById<AutoCompleteTextView>(R.id.etChassisNumber).text.toString()
                                } linked to mobile number ${response.body()!!.responseObject.vehicleDetails.mobileNo}, kindly validate OTP to add the vehicle."
                            view!!.findViewById<ImageView>(R.id.img_error).visibility = View.GONE
                        }


                    } else if (response.body() != null && response.body()?.statusCode == "409") {
                        view!!.findViewById<LinearLayout>(R.id.error_layout)
                            .setBackgroundResource(R.drawable.bg_light_error)
                        view!!.findViewById<AppCompatTextView>(R.id.tvrecordTrck)
                            .setTextColor(resources.getColor((R.color.redd)))

                        view!!.findViewById<AppCompatTextView>(R.id.tvrecordTrck).text =
                            response.body()!!.message
                        view!!.findViewById<ImageView>(R.id.img_error).visibility = View.VISIBLE

                    } else {
                        view!!.findViewById<LinearLayout>(R.id.error_layout)
                            .setBackgroundResource(R.drawable.bg_light_error)
                        view!!.findViewById<AppCompatTextView>(R.id.tvrecordTrck)
                            .setTextColor(resources.getColor((R.color.redd)))

                        view!!.findViewById<ImageView>(R.id.img_error).visibility = View.VISIBLE
                    }
                } else {
                    ProgressDialogUtils.getInstance()?.hideProgress()
                }
            }

            override fun onFailure(call: Call<VehicleDetailResByChassis>, t: Throwable) {
                ProgressDialogUtils.getInstance()?.hideProgress()
                Toast.makeText(activity, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun btnStatusCheck() {

        // Keeps submit disabled until document type, uploaded document number, first name, last
        // name and contact are all present, checked in that order. When requests are not allowed,
        // it is always disabled. Language and email are not checked here.
        if (cancreateRequest) {
            if (selectedDocmentType.isEmpty()) {
                view!!.findViewById<Button>(R.id.btnSubmit).isEnabled = false
                view!!.findViewById<Button>(R.id.btnSubmit)
                    .setBackgroundResource(R.drawable.bg_light_btn_background)
            } else if (documentNo.isEmpty()) {
                view!!.findViewById<Button>(R.id.btnSubmit).isEnabled = false
                view!!.findViewById<Button>(R.id.btnSubmit)
                    .setBackgroundResource(R.drawable.bg_light_btn_background)
            } else if (view!!.findViewById<EditText>(R.id.etFtName).text.toString()
                    .equals("")
            ) {
                view!!.findViewById<Button>(R.id.btnSubmit).isEnabled = false
                view!!.findViewById<Button>(R.id.btnSubmit)
                    .setBackgroundResource(R.drawable.bg_light_btn_background)
            } else if (view!!.findViewById<EditText>(R.id.etLtName).text.toString()
                    .equals("")
            ) {
                view!!.findViewById<Button>(R.id.btnSubmit).isEnabled = false
                view!!.findViewById<Button>(R.id.btnSubmit)
                    .setBackgroundResource(R.drawable.bg_light_btn_background)
            } else if (view!!.findViewById<EditText>(R.id.etContatNumber).text.toString()
                    .equals("")
            ) {
                view!!.findViewById<Button>(R.id.btnSubmit).isEnabled = false
                view!!.findViewById<Button>(R.id.btnSubmit)
                    .setBackgroundResource(R.drawable.bg_light_btn_background)
            } else {
                view!!.findViewById<Button>(R.id.btnSubmit).isEnabled = true
                view!!.findViewById<Button>(R.id.btnSubmit)
                    .setBackgroundResource(R.drawable.bg_btn_background)

            }

        } else {
            view!!.findViewById<Button>(R.id.btnSubmit).isEnabled = false
            view!!.findViewById<Button>(R.id.btnSubmit)
                .setBackgroundResource(R.drawable.bg_light_btn_background)
        }
    }


    /**
     * Full-screen info dialog that back and outside taps cannot cancel; only the go-back text
     * closes it.
     */
    private fun reachedUploadedLimit(message: String) {
        val dailog = Dialog(requireActivity())
        dailog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dailog!!.setCancelable(false)
        dailog!!.setContentView(R.layout.dialoginfo)
        dailog!!.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dailog!!.getWindow()!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dailog!!.findViewById<AppCompatTextView>(R.id.txt1Info).visibility = View.GONE

        dailog!!.findViewById<AppCompatTextView>(R.id.txtInfo).text = message

        dailog!!.findViewById<AppCompatTextView>(R.id.txt_go_backInfo).setOnClickListener { view ->
            dailog!!.dismiss()

        }
        dailog!!.show()
    }

    /**
     * Offers the image picker or the media chooser from chooseMediaType; either choice closes this
     * dialog.
     */
    private fun chooseMediaTypeForSelection() {
        val dailog = Dialog(requireActivity())
        dailog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dailog!!.setCancelable(true)
        dailog!!.setCanceledOnTouchOutside(true)
        dailog!!.setContentView(R.layout.dialog_chosse_type_media)
        dailog!!.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dailog!!.getWindow()!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dailog!!.findViewById<TextView>(R.id.tvImagePicker).setOnClickListener(View.OnClickListener {
            selectImage()
            dailog.dismiss()
        })
        dailog!!.findViewById<TextView>(R.id.tvVideoPicker).setOnClickListener(View.OnClickListener {
            chooseMediaType()
            dailog.dismiss()
        })

        dailog!!.findViewById<AppCompatTextView>(R.id.tvCancalBAck)
            .setOnClickListener(View.OnClickListener {
                dailog.dismiss()
            })
        dailog!!.findViewById<RelativeLayout>(R.id.mainLayUpper)
            .setOnClickListener(View.OnClickListener {
                dailog.dismiss()
            })
        dailog!!.show()
    }

    /**
     * Full-screen chooser that cancel or an outside tap closes. Gallery opens a document picker
     * with request code 7866, and camera opens a chooser with 7888; both results come back to
     * onActivityResult.
     */
    private fun chooseMediaType() {

        val dailog = Dialog(requireActivity())
        dailog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dailog!!.setCancelable(true)
        dailog!!.setCanceledOnTouchOutside(true)
        dailog!!.setContentView(R.layout.dialog_choose_media_type)
        dailog!!.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dailog!!.getWindow()!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dailog!!.findViewById<LinearLayout>(R.id.tvPicViaGallary)
            .setOnClickListener(View.OnClickListener {

                dailog.dismiss()
                // Below KitKat the content picker gets one combined type string; from KitKat on,
                // the document picker is limited to images and videos through EXTRA_MIME_TYPES.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    // For versions before KitKat
                    val intent = Intent(Intent.ACTION_GET_CONTENT)
                    intent.setType("image/* video/*")
                    startActivityForResult(
                        Intent.createChooser(
                            intent,
                            resources.getString(R.string.select)
                        ), 7866
                    )
                } else {
                    // For newer versions (KitKat and up)
                    val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                    intent.addCategory(Intent.CATEGORY_OPENABLE)
                    intent.type = "image/*"
                    intent.putExtra(
                        Intent.EXTRA_MIME_TYPES,
                        arrayOf("image/*", "video/*")
                    )
                    startActivityForResult(intent, 7866)
                }
            })
        dailog!!.findViewById<RelativeLayout>(R.id.layMianChooseFrom)
            .setOnClickListener(View.OnClickListener {
                dailog.dismiss()
            })
        dailog!!.findViewById<AppCompatTextView>(R.id.tvCancalBAckT)
            .setOnClickListener(View.OnClickListener {
                dailog.dismiss()
            })
        dailog!!.findViewById<LinearLayout>(R.id.tvPicViaCam)
            .setOnClickListener(View.OnClickListener {

                dailog!!.dismiss()

                val pickIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                val takePhotoIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

                // The chooser's main intent is a plain content pick, with photo and video capture
                // added as extra choices.
                val chooserIntent = Intent(Intent.ACTION_CHOOSER)
                chooserIntent.putExtra(Intent.EXTRA_INTENT, Intent(Intent.ACTION_GET_CONTENT))
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "Choose an action")
                val intentArray = arrayOf(takePhotoIntent, pickIntent)
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray)
                startActivityForResult(chooserIntent, 7888)


            })
        dailog!!.show()
    }

    /**
     * Sends the OTP request; OtpToMobileNumberCallback handles the response and receives the
     * resend flag, this fragment and the number.
     */
    private fun APIForOTPTOMobileNumber(mobile: String, isFromResend : Boolean) {

        ProgressDialogUtils.getInstance()?.showProgress(requireContext(), false)

        val request = PojoSendOtpForRemoveVehicleRequest.Request(
            PojoSendOtpForRemoveVehicleRequest.Request.RequestData(
                mobileNo = mobile
            )
        )
        val dataModal =
            PojoSendOtpForRemoveVehicleRequest(
                request
            )

        val apiInterface = ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
        val timeStamp = Build.ID
        val receiveDataCall =
            apiInterface.generateotpforRemoveVehicle(
                token,
                secretkey, timeStamp, dataModal
            )
        receiveDataCall!!.enqueue(OtpToMobileNumberCallback( isFromResend,this, mobile))
    }

    /**
     * Sends the joined OTP for checking; ValidateOtpCallback receives the dialog, this fragment
     * and the number.
     */
    private fun APIForValidateOTP(otp: String, mobile: String, dailog: Dialog) {

        ProgressDialogUtils.getInstance()?.showProgress(requireContext(), false)

        val request = PojoValidateOTPRemoveVehicleRequest.Request(
            PojoValidateOTPRemoveVehicleRequest.Request.RequestData(
                mobileNo = mobile,
                otp = otp
            )
        )
        val dataModal =
            PojoValidateOTPRemoveVehicleRequest(
                request
            )

        val apiInterface = ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
        val timeStamp = Build.ID
        val receiveDataCall =
            apiInterface.validateOTPRemoveVehicle(
                token,
                secretkey, timeStamp, dataModal
            )
        receiveDataCall!!.enqueue(ValidateOtpCallback(dailog, this, mobile))


    }

    /**
     * Shows the OTP dialog with four single-digit boxes: validate joins them in order and sends
     * them for checking, and resend clears the boxes and requests a new OTP.
     */
    internal fun sendotpDialog(mobile: String) {

        val dailog = Dialog(requireActivity())
        dailog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dailog.setCancelable(false)
        dailog.setCanceledOnTouchOutside(false)
        dailog.setContentView(R.layout.dialog_enter_otp)
        dailog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dailog.window!!.setLayout(
            ActionBar.LayoutParams.MATCH_PARENT,
            ActionBar.LayoutParams.MATCH_PARENT
        )

        val builder = SpannableString("Enter the OTP sent to your registered mobile no. $mobile")
        // The prefix before $mobile is exactly 49 characters, so indices 49 to the end color the
        // whole number. Editing the prefix wording means moving the start.
        builder.setSpan(ForegroundColorSpan(resources.getColor(R.color.blue_alert)), 49,builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        dailog.findViewById<AppCompatTextView>(R.id.tvotp_sentToMob).setText(builder)

        dailog.findViewById<AppCompatTextView>(R.id.text_resend_otpTextRemove).isEnabled=true
        var resendBuilder = SpannableString("Didn’t receive the code? Resend")
        // "Didn’t receive the code? " is 25 characters long, so 25 to 31 colors exactly the word
        // "Resend".
        resendBuilder.setSpan(ForegroundColorSpan(resources.getColor(R.color.redd)), 25,31, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        dailog.findViewById<AppCompatTextView>(R.id.text_resend_otpTextRemove).setText(resendBuilder)
        dailog.findViewById<AppCompatTextView>(R.id.text_resend_otpTextRemove).isEnabled=true


        // A tap outside the box closes the dialog; the empty listener on the inner layout keeps
        // taps inside the box from reaching the outer one.
        dailog.findViewById<RelativeLayout>(R.id.mailContainerFroOTP).setOnClickListener {
            dailog.dismiss()
        }

        dailog.findViewById<LinearLayout>(R.id.otpouterLayout).setOnClickListener {
        }
        // Each box gets two watchers, one here and one in otpText, and both run on every edit.
        dailog.findViewById<AppCompatEditText>(R.id.ed_otp1).addTextChangedListener(SendOtpWatcher1(dailog,this))
        dailog.findViewById<AppCompatEditText>(R.id.ed_otp2).addTextChangedListener(SendOtpWatcher2(dailog,this))
        dailog.findViewById<AppCompatEditText>(R.id.ed_otp3).addTextChangedListener(SendOtpWatcher3(dailog,this))
        dailog.findViewById<AppCompatEditText>(R.id.ed_otp4).addTextChangedListener(SendOtpWatcher4(dailog,this))



        dailog.findViewById<AppCompatButton>(R.id.tvValidate).setOnClickListener {

            // Once all attempts have failed, validate closes the dialog and shows the questions
            // panel instead of sending an OTP.
            if(isAllatemptFail){
                dailog.dismiss()
                requireView().findViewById<LinearLayout>(R.id.llQuestionForVerify).visibility=View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.llupperMainForAddVehicle).visibility=View.GONE
                return@setOnClickListener
            }
            // All four boxes must be filled; boxes holding 1, 2, 3 and 4 join to "1234".
            if (!(dailog.findViewById<AppCompatEditText>(R.id.ed_otp1).getString().length == 0 || dailog.findViewById<AppCompatEditText>(R.id.ed_otp2).getString().length == 0 || dailog.findViewById<AppCompatEditText>(R.id.ed_otp3).getString().length == 0 || dailog.findViewById<AppCompatEditText>(R.id.ed_otp4).getString().length == 0)) {
                val OTPForValidate =
                    dailog.findViewById<AppCompatEditText>(R.id.ed_otp1).getString().toString() + dailog.findViewById<AppCompatEditText>(R.id.ed_otp2)
                        .getString().toString() + dailog.findViewById<AppCompatEditText>(R.id.ed_otp3).getString()
                        .toString() + dailog.findViewById<AppCompatEditText>(R.id.ed_otp4).getString().toString()
                APIForValidateOTP(OTPForValidate, mobile, dailog)

            } else {
                Snackbar.make(it, resources.getString(R.string.error_otp), Snackbar.LENGTH_LONG)
                    .show()

            }
        }

        dailog.findViewById<AppCompatTextView>(R.id.text_resend_otpTextRemove).setOnClickListener {

            // Resend acts only while the label still holds its prompt text; with any other text in
            // that view the tap does nothing.
            if (dailog.findViewById<AppCompatTextView>(R.id.text_resend_otpTextRemove).text.toString().contains("Didn’t receive the code?")){

            dailog.findViewById<AppCompatEditText>(R.id.ed_otp1).setText("")
            dailog.findViewById<AppCompatEditText>(R.id.ed_otp2).setText("")
            dailog.findViewById<AppCompatEditText>(R.id.ed_otp3).setText("")
            dailog.findViewById<AppCompatEditText>(R.id.ed_otp4).setText("")
            dailog.findViewById<AppCompatEditText>(R.id.ed_otp1).requestFocus()
            

            //api call
            mPref?.getString("custmobile", "")
            // Resends to mobileNumberForOtp and restarts the countdown, cancelling any previous
            // one first.
            APIForOTPTOMobileNumber(mobileNumberForOtp,true)

            countDownTimer?.cancel()
            countDownTimer = ResendOtpTimer(dailog,this).start()
        }}

        otpText(dailog)
        dailog.show()

    }

    /**
     * Adds the second set of watchers to the four OTP boxes.
     */
    fun otpText(dailog: Dialog) {
        dailog.findViewById<AppCompatEditText>(R.id.ed_otp1).addTextChangedListener(
            OtpTextWatcher1(dailog)
        )
        dailog.findViewById<AppCompatEditText>(R.id.ed_otp2).addTextChangedListener(
            OtpTextWatcher2(dailog)
        )
        dailog.findViewById<AppCompatEditText>(R.id.ed_otp3).addTextChangedListener(
            OtpTextWatcher3(dailog)
        )
        dailog.findViewById<AppCompatEditText>(R.id.ed_otp4).addTextChangedListener(
            OtpTextWatcher4(dailog)
        )
    }
    fun APIForGetQuestionToVerify() {

        // Fetches the questions for chassisForDetailApi. A 200 response stores the expected
        // answers in deatilObj, marks the fetch done and picks the odometer prompt from
        // hasTelematics; other statuses leave deatilObj as it was.
        var simId =Build.ID
        val requestData: PojoGetVehicleDetail.Request.RequestData = PojoGetVehicleDetail.Request.RequestData(chassisForDetailApi)
        val params: PojoGetVehicleDetail.Request = PojoGetVehicleDetail.Request(requestData)
        val details: PojoGetVehicleDetail = PojoGetVehicleDetail(params)
        val requestBodyAddHeader =  ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
        val ygpl: Call<GetQuetionsRes> = requestBodyAddHeader.findQuestionForVerify(token,secretkey,simId,details)!!

        ygpl.enqueue(object : Callback<GetQuetionsRes> {
            override fun onResponse(call: Call<GetQuetionsRes>, response: Response<GetQuetionsRes>) {
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    Log.e("myqueresssss", Gson().toJson(response.body()?.responseObject))

                    if (response.body() != null) {
                        if (response.body()!!.statusCode == "200") {
                            isQuestionResSucess = true
                            deatilObj = response.body()!!.responseObject.addVehicleValidationOptions
                            if(deatilObj!!.hasTelematics){
                                requireView().findViewById<TextView>(R.id.tvOdometerTypeToEnter).text="Please Enter Latest Odometer Reading From Vehicle."
                            }else{
                                requireView().findViewById<TextView>(R.id.tvOdometerTypeToEnter).text="Please Enter Odometer Reading From Last Servicing."

                            }
                        } else if (response.body()!!.statusCode == "403") {
                        }


                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                }

            }

            override fun onFailure(call: Call<GetQuetionsRes>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(requireActivity(), t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }
    private fun updateQuetionForVerify() {
        // Any edit to one of the four answers disables the confirm button, so only velidateButton,
        // after a new verify, can enable it again.
        requireView().findViewById<EditText>(R.id.etQueCoopan).addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(arg0: Editable) {
                requireView().findViewById<AppCompatTextView>(R.id.tvSubmitQuestionCount).isEnabled = false
                requireView().findViewById<AppCompatTextView>(R.id.tvSubmitQuestionCount).setTextColor(resources.getColor(R.color.colorfadedred))
                requireView().findViewById<AppCompatTextView>(R.id.tvSubmitQuestionCount).setBackgroundResource(R.drawable.rect_red_bordered_disable)
            }

            override fun beforeTextChanged(
                arg0: CharSequence, arg1: Int,
                arg2: Int, arg3: Int
            ) {
            }

            override fun onTextChanged(
                arg0: CharSequence, arg1: Int,
                arg2: Int, arg3: Int
            ) {

            }
        })

        requireView().findViewById<EditText>(R.id.etRetailInvoice).addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(arg0: Editable) {
                requireView().findViewById<AppCompatTextView>(R.id.tvSubmitQuestionCount).isEnabled = false
                requireView().findViewById<AppCompatTextView>(R.id.tvSubmitQuestionCount).setTextColor(resources.getColor(R.color.colorfadedred))
                requireView().findViewById<AppCompatTextView>(R.id.tvSubmitQuestionCount).setBackgroundResource(R.drawable.rect_red_bordered_disable)
            }

            override fun beforeTextChanged(
                arg0: CharSequence, arg1: Int,
                arg2: Int, arg3: Int
            ) {
            }

            override fun onTextChanged(
                arg0: CharSequence, arg1: Int,
                arg2: Int, arg3: Int
            ) {

            }
        })

        requireView().findViewById<EditText>(R.id.etLastserviceDate).addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(arg0: Editable) {
                requireView().findViewById<AppCompatTextView>(R.id.tvSubmitQuestionCount).isEnabled = false
                requireView().findViewById<AppCompatTextView>(R.id.tvSubmitQuestionCount).setTextColor(resources.getColor(R.color.colorfadedred))
                requireView().findViewById<AppCompatTextView>(R.id.tvSubmitQuestionCount).setBackgroundResource(R.drawable.rect_red_bordered_disable)
            }

            override fun beforeTextChanged(
                arg0: CharSequence, arg1: Int,
                arg2: Int, arg3: Int
            ) {
            }

            override fun onTextChanged(
                arg0: CharSequence, arg1: Int,
                arg2: Int, arg3: Int
            ) {

            }
        })

        requireView().findViewById<EditText>(R.id.etOdometer).addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(arg0: Editable) {
                requireView().findViewById<AppCompatTextView>(R.id.tvSubmitQuestionCount).isEnabled = false
                requireView().findViewById<AppCompatTextView>(R.id.tvSubmitQuestionCount).setTextColor(resources.getColor(R.color.colorfadedred))
                requireView().findViewById<AppCompatTextView>(R.id.tvSubmitQuestionCount).setBackgroundResource(R.drawable.rect_red_bordered_disable)
            }

            override fun beforeTextChanged(
                arg0: CharSequence, arg1: Int,
                arg2: Int, arg3: Int
            ) {
            }

            override fun onTextChanged(
                arg0: CharSequence, arg1: Int,
                arg2: Int, arg3: Int
            ) {
            }
        })
    }

    // Once at least three of the four verification questions are done, either enables the
    // submit option (vehicle on board) or resets the form and opens the vehicle list;
    // otherwise shows the error layout.
    fun velidateButton()
    {
        // Each branch finds one false flag and requires the other three. Flags false, true, true,
        // true with the vehicle on board show and enable the confirm button.
        if (!isFirstQueDone)
        {
            if (isSecondQueDone && isThirdQueDone && isFourthQueDone)
            {
                if(isVehicleOnBord)
                {
                    requireView().findViewById<AppCompatTextView>(R.id.tvallQueVerify).visibility = VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.llButtonsOptionQue).visibility = VISIBLE
                    requireView().findViewById<AppCompatTextView>(R.id.tvSubmitQuestionCount).isEnabled = true
                    requireView().findViewById<AppCompatTextView>(R.id.tvSubmitQuestionCount).setTextColor(resources.getColor(R.color.red))
                    requireView().findViewById<AppCompatTextView>(R.id.tvSubmitQuestionCount).setBackgroundResource(R.drawable.rect_red_bordered)
                    requireView().findViewById<LinearLayout>(R.id.error_layoutNotFound).visibility = GONE
                }
                else
                {
                    // Not on board: resets the form, clears the answers and their indicators, and
                    // opens the vehicle list with the mobile number, chassis, last typed text and
                    // "Yes" as extras.
                    setUpView()
                    requireView().findViewById<LinearLayout>(R.id.llButtonsOption).visibility = GONE
                    requireView().findViewById<TextView>(R.id.tvChassName).visibility = GONE
                    requireView().findViewById<RelativeLayout>(R.id.rlChassiNumber).visibility = GONE
                    requireView().findViewById<LinearLayout>(R.id.llRegister).visibility = GONE
                    requireView().findViewById<LinearLayout>(R.id.llChasiNumber).visibility = GONE
                    requireView().findViewById<LinearLayout>(R.id.llQuestionForVerify).visibility = GONE
                    requireView().findViewById<LinearLayout>(R.id.error_layoutNotFound).visibility = GONE
                    requireView().findViewById<LinearLayout>(R.id.llupperMainForAddVehicle).visibility = VISIBLE
                    requireView().findViewById<AutoCompleteTextView>(R.id.etRegisterNumber).setText("")
                    requireView().findViewById<AutoCompleteTextView>(R.id.etChassisNumber).setText("")
                    requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectVehicleId).setText("")
                    requireView().findViewById<EditText>(R.id.etQueCoopan).setText("")
                    requireView().findViewById<EditText>(R.id.etRetailInvoice).setText("")
                    requireView().findViewById<EditText>(R.id.etLastserviceDate).setText("")
                    requireView().findViewById<EditText>(R.id.etOdometer).setText("")
                    requireView().findViewById<RelativeLayout>(R.id.rl_cross_Coopan).visibility = GONE
                    requireView().findViewById<RelativeLayout>(R.id.rl_cross_Invoice).visibility = GONE
                    requireView().findViewById<RelativeLayout>(R.id.rl_cross_LatService).visibility = GONE
                    requireView().findViewById<RelativeLayout>(R.id.rl_cross_Odomter).visibility = GONE
                    val intent: Intent? = Intent(requireActivity(), AddVehicleListActivity::class.java)
                    intent?.putExtra("ApiMob", mobileNumberForOtp)
                    intent?.putExtra("selectedChasis",chassisForDetailApi)
                    intent?.putExtra("selectedReg",mTextRegister)
                    intent?.putExtra("fromOnBord","Yes")
                    startActivity(intent)
                }
            }
            else
            {
                // Fewer than three answers matched: the confirm row is hidden and the error layout
                // shown.
                requireView().findViewById<AppCompatTextView>(R.id.tvallQueVerify).visibility = GONE
                requireView().findViewById<LinearLayout>(R.id.llButtonsOptionQue).visibility = GONE
                requireView().findViewById<LinearLayout>(R.id.llButtonsOptionQue).visibility = GONE
                requireView().findViewById<LinearLayout>(R.id.error_layoutNotFound).visibility = VISIBLE
            }
        }
        else if (!isSecondQueDone)
        {
            if (isFirstQueDone && isThirdQueDone && isFourthQueDone)
            {
                if (isVehicleOnBord)
                {
                    requireView().findViewById<AppCompatTextView>(R.id.tvallQueVerify).visibility = VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.llButtonsOptionQue).visibility = VISIBLE
                    requireView().findViewById<AppCompatTextView>(R.id.tvSubmitQuestionCount).isEnabled = true
                    requireView().findViewById<AppCompatTextView>(R.id.tvSubmitQuestionCount).setTextColor(resources.getColor(R.color.red))
                    requireView().findViewById<AppCompatTextView>(R.id.tvSubmitQuestionCount).setBackgroundResource(R.drawable.rect_red_bordered)
                    requireView().findViewById<LinearLayout>(R.id.error_layoutNotFound).visibility = GONE
                }
                else
                {
                    setUpView()
                    requireView().findViewById<LinearLayout>(R.id.llButtonsOption).visibility = GONE
                    requireView().findViewById<TextView>(R.id.tvChassName).visibility = GONE
                    requireView().findViewById<RelativeLayout>(R.id.rlChassiNumber).visibility = GONE
                    requireView().findViewById<LinearLayout>(R.id.llRegister).visibility = GONE
                    requireView().findViewById<LinearLayout>(R.id.llChasiNumber).visibility = GONE
                    requireView().findViewById<LinearLayout>(R.id.llQuestionForVerify).visibility = GONE
                    requireView().findViewById<LinearLayout>(R.id.llupperMainForAddVehicle).visibility = VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.error_layoutNotFound).visibility = GONE
                    requireView().findViewById<AutoCompleteTextView>(R.id.etRegisterNumber).setText("")
                    requireView().findViewById<AutoCompleteTextView>(R.id.etChassisNumber).setText("")
                    requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectVehicleId).setText("")
                    requireView().findViewById<EditText>(R.id.etQueCoopan).setText("")
                    requireView().findViewById<EditText>(R.id.etRetailInvoice).setText("")
                    requireView().findViewById<EditText>(R.id.etLastserviceDate).setText("")
                    requireView().findViewById<EditText>(R.id.etOdometer).setText("")
                    requireView().findViewById<RelativeLayout>(R.id.rl_cross_Coopan).visibility = GONE
                    requireView().findViewById<RelativeLayout>(R.id.rl_cross_Invoice).visibility = GONE
                    requireView().findViewById<RelativeLayout>(R.id.rl_cross_LatService).visibility = GONE
                    requireView().findViewById<RelativeLayout>(R.id.rl_cross_Odomter).visibility = GONE
                    val intent: Intent? = Intent(requireActivity(), AddVehicleListActivity::class.java)
                    intent?.putExtra("ApiMob", mobileNumberForOtp)
                    intent?.putExtra("selectedChasis",chassisForDetailApi)
                    intent?.putExtra("selectedReg",mTextRegister)
                    intent?.putExtra("fromOnBord","Yes")
                    startActivity(intent)
                }
            }
            else
            {
                requireView().findViewById<AppCompatTextView>(R.id.tvallQueVerify).visibility = GONE
                requireView().findViewById<LinearLayout>(R.id.llButtonsOptionQue).visibility = GONE
                requireView().findViewById<LinearLayout>(R.id.error_layoutNotFound).visibility = VISIBLE
            }
        }
        else if (!isThirdQueDone)
        {
            if (isFirstQueDone && isSecondQueDone && isFourthQueDone)
            {
                if(isVehicleOnBord)
                {
                    requireView().findViewById<AppCompatTextView>(R.id.tvallQueVerify).visibility = VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.llButtonsOptionQue).visibility = VISIBLE
                    requireView().findViewById<AppCompatTextView>(R.id.tvSubmitQuestionCount).isEnabled = true
                    requireView().findViewById<AppCompatTextView>(R.id.tvSubmitQuestionCount).setTextColor(resources.getColor(R.color.red))
                    requireView().findViewById<AppCompatTextView>(R.id.tvSubmitQuestionCount).setBackgroundResource(R.drawable.rect_red_bordered)
                    requireView().findViewById<LinearLayout>(R.id.error_layoutNotFound).visibility = GONE
                }
                else
                {
                    setUpView()
                    requireView().findViewById<LinearLayout>(R.id.llButtonsOption).visibility = GONE
                    requireView().findViewById<TextView>(R.id.tvChassName).visibility = GONE
                    requireView().findViewById<RelativeLayout>(R.id.rlChassiNumber).visibility = GONE
                    requireView().findViewById<LinearLayout>(R.id.llRegister).visibility = GONE
                    requireView().findViewById<LinearLayout>(R.id.llChasiNumber).visibility = GONE
                    requireView().findViewById<LinearLayout>(R.id.llQuestionForVerify).visibility = GONE
                    requireView().findViewById<LinearLayout>(R.id.error_layoutNotFound).visibility = GONE
                    requireView().findViewById<LinearLayout>(R.id.llupperMainForAddVehicle).visibility =
                        VISIBLE
                    requireView().findViewById<AutoCompleteTextView>(R.id.etRegisterNumber).setText("")
                    requireView().findViewById<AutoCompleteTextView>(R.id.etChassisNumber).setText("")
                    requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectVehicleId).setText("")
                    requireView().findViewById<EditText>(R.id.etQueCoopan).setText("")
                    requireView().findViewById<EditText>(R.id.etRetailInvoice).setText("")
                    requireView().findViewById<EditText>(R.id.etLastserviceDate).setText("")
                    requireView().findViewById<EditText>(R.id.etOdometer).setText("")
                    requireView().findViewById<RelativeLayout>(R.id.rl_cross_Coopan).visibility = GONE
                    requireView().findViewById<RelativeLayout>(R.id.rl_cross_Invoice).visibility = GONE
                    requireView().findViewById<RelativeLayout>(R.id.rl_cross_LatService).visibility = GONE
                    requireView().findViewById<RelativeLayout>(R.id.rl_cross_Odomter).visibility = GONE
                    val intent: Intent? =
                        Intent(requireActivity(), AddVehicleListActivity::class.java)
                    intent?.putExtra("ApiMob", mobileNumberForOtp)
                    intent?.putExtra("selectedChasis", chassisForDetailApi)
                    intent?.putExtra("selectedReg", mTextRegister)
                    intent?.putExtra("fromOnBord", "Yes")
                    startActivity(intent)
                }
            }
            else
            {
                requireView().findViewById<AppCompatTextView>(R.id.tvallQueVerify).visibility = GONE
                requireView().findViewById<LinearLayout>(R.id.llButtonsOptionQue).visibility = GONE
                requireView().findViewById<LinearLayout>(R.id.error_layoutNotFound).visibility = VISIBLE
            }
        }
        else if (!isFourthQueDone)
        {
            if (isFirstQueDone && isSecondQueDone && isThirdQueDone)
            {
                if(isVehicleOnBord)
                {
                    requireView().findViewById<AppCompatTextView>(R.id.tvallQueVerify).visibility = VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.llButtonsOptionQue).visibility = VISIBLE
                    requireView().findViewById<AppCompatTextView>(R.id.tvSubmitQuestionCount).isEnabled = true
                    requireView().findViewById<AppCompatTextView>(R.id.tvSubmitQuestionCount).setTextColor(resources.getColor(R.color.red))
                    requireView().findViewById<AppCompatTextView>(R.id.tvSubmitQuestionCount).setBackgroundResource(R.drawable.rect_red_bordered)
                    requireView().findViewById<LinearLayout>(R.id.error_layoutNotFound).visibility = GONE
                }
                else
                {
                    setUpView()
                    requireView().findViewById<LinearLayout>(R.id.llButtonsOption).visibility = GONE
                    requireView().findViewById<TextView>(R.id.tvChassName).visibility = GONE
                    requireView().findViewById<RelativeLayout>(R.id.rlChassiNumber).visibility = GONE
                    requireView().findViewById<LinearLayout>(R.id.llRegister).visibility = GONE
                    requireView().findViewById<LinearLayout>(R.id.llChasiNumber).visibility = GONE
                    requireView().findViewById<LinearLayout>(R.id.llQuestionForVerify).visibility = GONE
                    requireView().findViewById<LinearLayout>(R.id.llupperMainForAddVehicle).visibility = VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.error_layoutNotFound).visibility = GONE
                    requireView().findViewById<AutoCompleteTextView>(R.id.etRegisterNumber).setText("")
                    requireView().findViewById<AutoCompleteTextView>(R.id.etChassisNumber).setText("")
                    requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectVehicleId).setText("")
                    requireView().findViewById<EditText>(R.id.etQueCoopan).setText("")
                    requireView().findViewById<EditText>(R.id.etRetailInvoice).setText("")
                    requireView().findViewById<EditText>(R.id.etLastserviceDate).setText("")
                    requireView().findViewById<EditText>(R.id.etOdometer).setText("")
                    requireView().findViewById<RelativeLayout>(R.id.rl_cross_Coopan).visibility = GONE
                    requireView().findViewById<RelativeLayout>(R.id.rl_cross_Invoice).visibility = GONE
                    requireView().findViewById<RelativeLayout>(R.id.rl_cross_LatService).visibility = GONE
                    requireView().findViewById<RelativeLayout>(R.id.rl_cross_Odomter).visibility = GONE
                    val intent: Intent? = Intent(requireActivity(), AddVehicleListActivity::class.java)
                    intent?.putExtra("ApiMob", mobileNumberForOtp)
                    intent?.putExtra("selectedChasis",chassisForDetailApi)
                    intent?.putExtra("selectedReg",mTextRegister)
                    intent?.putExtra("fromOnBord","Yes")
                    startActivity(intent)
                }
            }
            else
            {
                requireView().findViewById<AppCompatTextView>(R.id.tvallQueVerify).visibility = GONE
                requireView().findViewById<LinearLayout>(R.id.llButtonsOptionQue).visibility = GONE
                requireView().findViewById<LinearLayout>(R.id.error_layoutNotFound).visibility = VISIBLE
            }
        }
        else if (isFourthQueDone && isFirstQueDone && isSecondQueDone && isFirstQueDone)
        {
            // With all four answers matched, the same onboard check decides between showing
            // confirm and opening the vehicle list.
            if(isVehicleOnBord)
            {
                requireView().findViewById<AppCompatTextView>(R.id.tvallQueVerify).visibility = VISIBLE
                requireView().findViewById<LinearLayout>(R.id.llButtonsOptionQue).visibility = VISIBLE
                requireView().findViewById<AppCompatTextView>(R.id.tvSubmitQuestionCount).isEnabled = true
                requireView().findViewById<AppCompatTextView>(R.id.tvSubmitQuestionCount).setTextColor(resources.getColor(R.color.red))
                requireView().findViewById<AppCompatTextView>(R.id.tvSubmitQuestionCount).setBackgroundResource(R.drawable.rect_red_bordered)
                requireView().findViewById<LinearLayout>(R.id.error_layoutNotFound).visibility = GONE
            }
            else
            {
                setUpView()
                requireView().findViewById<LinearLayout>(R.id.llButtonsOption).visibility = GONE
                requireView().findViewById<TextView>(R.id.tvChassName).visibility = GONE
                requireView().findViewById<RelativeLayout>(R.id.rlChassiNumber).visibility = GONE
                requireView().findViewById<LinearLayout>(R.id.llRegister).visibility = GONE
                requireView().findViewById<LinearLayout>(R.id.llChasiNumber).visibility = GONE
                requireView().findViewById<LinearLayout>(R.id.llQuestionForVerify).visibility = GONE
                requireView().findViewById<LinearLayout>(R.id.llupperMainForAddVehicle).visibility = VISIBLE
                requireView().findViewById<LinearLayout>(R.id.error_layoutNotFound).visibility = GONE
                requireView().findViewById<AutoCompleteTextView>(R.id.etRegisterNumber).setText("")
                requireView().findViewById<AutoCompleteTextView>(R.id.etChassisNumber).setText("")
                requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectVehicleId).setText("")
                requireView().findViewById<EditText>(R.id.etQueCoopan).setText("")
                requireView().findViewById<EditText>(R.id.etRetailInvoice).setText("")
                requireView().findViewById<EditText>(R.id.etLastserviceDate).setText("")
                requireView().findViewById<EditText>(R.id.etOdometer).setText("")
                requireView().findViewById<RelativeLayout>(R.id.rl_cross_Coopan).visibility = GONE
                requireView().findViewById<RelativeLayout>(R.id.rl_cross_Invoice).visibility = GONE
                requireView().findViewById<RelativeLayout>(R.id.rl_cross_LatService).visibility = GONE
                requireView().findViewById<RelativeLayout>(R.id.rl_cross_Odomter).visibility = GONE
                val intent: Intent? =
                    Intent(requireActivity(), AddVehicleListActivity::class.java)
                intent?.putExtra("ApiMob", mobileNumberForOtp)
                intent?.putExtra("selectedChasis", chassisForDetailApi)
                intent?.putExtra("selectedReg", mTextRegister)
                intent?.putExtra("fromOnBord", "Yes")
                startActivity(intent)
            }
        }
    }
    /**
     * Confirm goes straight to validationForTicket.
     */
    fun cinfrimToAddVehicle() {

        validationForTicket()
    }

    /**
     * Sends the given multi-vehicle request. On a 200 status it also builds and sends the ticket
     * request and shows the server message in the success dialog.
     */
    private fun APIforAddVehicle(reqst: RemoveMultipleVehicleRequest) {
        ProgressDialogUtils.getInstance().showProgress(requireContext(), false)
        val uid = Build.ID
        val retrofit = ApiClient.apiClientSecure!!
        val apiService: ApiInterface = retrofit.create(ApiInterface::class.java)
        val apiCall = apiService.aDDMultipleVehicle(token, secretkey, uid, reqst)
        apiCall!!.enqueue(object : Callback<RemoveMultipleVehicleRes> {
            override fun onResponse(
                call: Call<RemoveMultipleVehicleRes>,
                response: Response<RemoveMultipleVehicleRes>
            ) {
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.body() != null && response.body()!!.statusCode == "200") {
                        validationForTicket()
                        updateNumberDialog(response.body()!!.message)
                    } else if (response.body()!!.statusCode == "403") {
                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                }
            }

            override fun onFailure(call: Call<RemoveMultipleVehicleRes>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(this@AddVehicleFragment.activity, t.message, Toast.LENGTH_SHORT)
                    .show()

            }
        })
    }

    /**
     * Reuses the OTP dialog layout as a success message: the OTP boxes and prompt are hidden, the
     * message sits in the resend label and the validate button reads OK. OK resets the screen to
     * the vehicle type step.
     */
    @SuppressLint("ResourceAsColor")
    fun updateNumberDialog(str: String) {

        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(R.layout.dialog_enter_otp)
        dialog.window!!
            .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog.findViewById<AppCompatEditText>(R.id.ed_otp1).visibility = View.GONE
        dialog.findViewById<AppCompatEditText>(R.id.ed_otp2).visibility = View.GONE
        dialog.findViewById<AppCompatEditText>(R.id.ed_otp3).visibility = View.GONE
        dialog.findViewById<AppCompatEditText>(R.id.ed_otp4).visibility = View.GONE
        dialog.findViewById<AppCompatTextView>(R.id.tvotp_sentToMob).visibility = View.GONE
        dialog.findViewById<RelativeLayout>(R.id.llRightButton).visibility = View.VISIBLE
        dialog.findViewById<AppCompatTextView>(R.id.text_resend_otpTextRemove).text = str
        dialog.findViewById<AppCompatTextView>(R.id.text_resend_otpTextRemove).gravity =
            Gravity.CENTER
        dialog.findViewById<AppCompatButton>(R.id.tvValidate).text = "OK"
        dialog.findViewById<AppCompatTextView>(R.id.tvotp_headerRemove).text = "SUCCESS"
        dialog.findViewById<AppCompatButton>(R.id.tvValidate).isEnabled = true
        dialog.findViewById<AppCompatButton>(R.id.tvValidate)
            .setBackgroundResource(R.drawable.rectdashboard)

        dialog.findViewById<AppCompatButton>(R.id.tvValidate).setOnClickListener {
            dialog.dismiss()
            requireView().findViewById<LinearLayout>(R.id.llQuestionForVerify)!!.visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.llupperMainForAddVehicle)!!.visibility =
                View.VISIBLE

            requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectVehicleId)!!.text = ""
            requireView().findViewById<LinearLayout>(R.id.llRegister)!!.visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.rlChassiNumber)!!.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvChassName)!!.visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llChasiNumber)!!.visibility = View.GONE
            requireView().findViewById<AppCompatImageView>(R.id.imgClick)!!.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.txtPleaseProvideReson)!!.visibility =
                View.GONE
            requireView().findViewById<PowerSpinnerView>(R.id.spnrProvideReson)!!.visibility =
                View.GONE
            requireView().findViewById<TextView>(R.id.btnSubmitRemoveText)!!.visibility = View.GONE
            requireView().findViewById<Button>(R.id.btnSubmitRemove)!!.visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llButtonsOption)!!.visibility = View.GONE
            requireView().findViewById<AppCompatTextView>(R.id.tvrecordTrck)!!.visibility = View.GONE
        }
        dialog.show()
    }

    private fun validationForTicket() {

        // Builds the ticket entries from stored, decrypted profile values rather than the form,
        // with English as language, Phone as contact method and "Any Time" as contact time.
        val firsrname = mPref?.getString("firstname", "")?.let { CryptoAES.decrypt(it) }
        val lastname = mPref?.getString("lastname", "")?.let { CryptoAES.decrypt(it) }
        val email = mPref?.getString("useremail", "")?.let { CryptoAES.decrypt(it) }
        val mobNumber = mPref?.getString("custmobile", "")?.let { CryptoAES.decrypt(it) }
        workFlowDetail!!.clear()


        val cdf = ArrayList<ChassisFlowDetail>()
        // A registration search sends the typed registration and chassisForDetailApi; otherwise
        // chassisForDetailApi fills both number slots.
        if (selectedVehicleId == "Registration Number") {
            cdf.add(
                ChassisFlowDetail(
                    selectedVehicleId,
                    requireView().findViewById<AutoCompleteTextView>(R.id.etRegisterNumber)!!
                        .text.toString(),
                    chassisForDetailApi,
                    selectedDocmentType,
                    "",
                    "",
                    "false",
                    "",
                    ArrayList(),
                    ArrayList()
                )
            )
        } else {
            cdf.add(
                ChassisFlowDetail(
                    selectedVehicleId,
                    chassisForDetailApi,
                    chassisForDetailApi,
                    selectedDocmentType,
                    "",
                    "",
                    "false",
                    "",
                    ArrayList(),
                    ArrayList()
                )
            )
        }

        // Nine entries end with the chassis JSON; the ticket request is then sent.
        val groupListString = Gson().toJson(cdf)
        workFlowDetail!!.add(WorkFlowDetail("firstName", firsrname, false))
        workFlowDetail!!.add(WorkFlowDetail("lastName", lastname, false))
        workFlowDetail!!.add(WorkFlowDetail("contact", mobNumber, false))
        workFlowDetail!!.add(WorkFlowDetail("email", email, false))

        workFlowDetail!!.add(WorkFlowDetail("language", "English", false))
        workFlowDetail!!.add(WorkFlowDetail("methodOfContact", "Phone", false))
        workFlowDetail!!.add(WorkFlowDetail("preferTimeOfContact", "Any Time", false))

        workFlowDetail!!.add(WorkFlowDetail("noOfChassis", "1", false))
        workFlowDetail!!.add(WorkFlowDetail("chassisDetails", groupListString, false))

        sendAddVehicleRequestTicket()
    }

    // Send Request For Ticket
    private fun sendAddVehicleRequestTicket() {
        // Sends workFlowDetail using the getting_started types, whose RequestData takes an extra
        // first string, set empty here. A successful response with a response object shows its
        // message and request id in the success dialog.
        val workFlowHeader = `in`.here.volvo.android.helpandSupport.getting_started.WorkFlowHeader(
            false,
            "Vehicle Mapping",
            "Vehicle Mapping",
            "Add Vehicle",
            workFlowDetails = workFlowDetail!!
        )
        val requestData = `in`.here.volvo.android.helpandSupport.getting_started.RequestData("", workFlowHeader)
        val request = `in`.here.volvo.android.helpandSupport.getting_started.Request(requestData)
        val ob = EicherDemoRequestForClose(request)
        val uid = Build.ID
        val call = apiService?.saveWorkFlowTicket(
            token,
            "YOUR_SECRET_KEY", uid, ob
        )
        call?.enqueue(object : Callback<EicherDemoResponse?> {
            override fun onResponse(
                call: Call<EicherDemoResponse?>,
                response: Response<EicherDemoResponse?>
            ) {
                if (response.isSuccessful) {
                    if (response.body()?.responseObject != null) {
                        val requiestNumber =
                            "Request Id:${response.body()?.responseObject!!.ticketNo}"
                        val msg = response.body()!!.message + "\n" + requiestNumber
                        updateNumberDialog(msg)

                    }

                    if (response.body() != null) {
                    }
                }
            }

            override fun onFailure(call: Call<EicherDemoResponse?>, t: Throwable) {
                showToast(t.localizedMessage)
            }
        })
    }

    @SuppressLint("ResourceAsColor")
    private fun APIForCheckOnbordOrnot() {
        // Checks the onboard status of chassisForDetailApi with the fixed id "1". A 200 status
        // records that a response came and sets isVehicleOnBord; when on board, the confirm button
        // is enabled at once.
        val uid = Build.ID
        val id = "1"
        val chasiNumberOnbord = RequestPojoForOnbordOrNot.Request.RequestData(id, chassisForDetailApi)
        val reqst = RequestPojoForOnbordOrNot.Request(chasiNumberOnbord)
        val requestPojoForOnbord = RequestPojoForOnbordOrNot(reqst)
        val retrofit = ApiClient.apiClientSecure!!
        val apiService: ApiInterface = retrofit.create(ApiInterface::class.java)
        val apiCall = apiService.checkOnbordOrnot(token, secretkey, uid, requestPojoForOnbord)
        apiCall!!.enqueue(object : Callback<OnBordRes> {
            override fun onResponse(
                call: Call<OnBordRes>,
                response: Response<OnBordRes>
            ) {
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.body() != null && response.body()!!.statusCode == "200") {
                        isOnbordRes = true
                        if (response.body()!!.responseObject.onboardStatus) {
                            isVehicleOnBord = true

                            if (isVehicleOnBord) {
                                requireView().findViewById<AppCompatTextView>(R.id.tvSubmitQuestionCount)!!.isEnabled =
                                    true
                                requireView().findViewById<AppCompatTextView>(R.id.tvSubmitQuestionCount)!!.setTextColor(
                                    resources.getColor(R.color.red)
                                )
                                requireView().findViewById<AppCompatTextView>(R.id.tvSubmitQuestionCount)!!.setBackgroundResource(
                                    R.drawable.rect_red_bordered
                                )
                            }
                        } else {
                            isVehicleOnBord = false

                        }
                    } else if (response.body()!!.statusCode == "403") {
                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                }
            }

            override fun onFailure(call: Call<OnBordRes>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(this@AddVehicleFragment.activity, t.message, Toast.LENGTH_SHORT)
                    .show()
            }
        })
    }
}
