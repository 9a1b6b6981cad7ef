/*
 * Collects a used-truck purchase enquiry and submits it as one workflow request. The form has
 * brand and quantity spinners, a model name, a model year and a phone number. Spinner listeners,
 * text watchers and yearValidation all call checkBtnEnabled, which enables Next only when every
 * field is filled and the year is in range. Next checks the phone length, puts five form entries
 * into workFlowDetail and opens a customer-info dialog. Save in that dialog adds ten more entries
 * and calls sendServiceRequest. A successful response opens a popup that passes the ticket number
 * on to HelpAndSupportHomeActivity.
 */
package `in`.here.volvo.android.eicher_sure.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

import com.skydoves.powerspinner.PowerSpinnerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.eicher_sure.EicherSureActivity
import `in`.here.volvo.android.eicher_sure.api.APICallBackResult
import `in`.here.volvo.android.eicher_sure.api.EicherSureApiManager
import `in`.here.volvo.android.eicher_sure.model.RequestBrandName
import `in`.here.volvo.android.eicher_sure.model.RequestBrandNameData
import `in`.here.volvo.android.eicher_sure.model.RequestModelBrandName
import `in`.here.volvo.android.eicher_sure.model.ResponseModelBrandName
import `in`.here.volvo.android.helpandSupport.HelpAndSupportHomeActivity
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.EicherDemoRequest
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.EicherDemoResponse
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.Request
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.RequestData
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.WorkFlowDetail
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.WorkFlowHeader
import `in`.here.volvo.android.model.ResponseComplaintCategory
import `in`.here.volvo.android.ui_ux.EventDescriptions
import `in`.here.volvo.android.ui_ux.EventModals
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.ShareUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.VECVTextUtils
import `in`.here.volvo.android.utils.matomo.MatomoHelperMethod
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import org.matomo.sdk.extra.MatomoApplication

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Methods that touch views use requireView(), so they must run between onViewCreated and
 * onDestroyView. Many of them wrap their body in a try/catch that only prints the stack trace, so
 * a failure leaves the screen in whatever state it had reached.
 */
class FragmentBuyUsedTrucks : Fragment() {
    /**
     * Assigned only in onAttach and only when the host is an EicherSureActivity; under any other
     * host, reading it throws UninitializedPropertyAccessException.
     */
    lateinit var helpAndSupportAct: EicherSureActivity
    /**
     * Created in onViewCreated, which runs before onResume calls initView, so initView's token and
     * deviceid reads see a real store; while it is null those reads fall back to "" through the
     * elvis operator.
     */
    var mPref: SharedPreferenceUtils? = null
    /**
     * Written only by yearValidation and true only after a year parsed within range;
     * checkBtnEnabled requires it in addition to the four filled fields.
     */
    private var isSelectedModelYear: Boolean = false
    /**
     * Kept so initView can detach the watcher from the previous resume before adding a new one;
     * without that, every resume would stack another yearValidation call on each keystroke.
     */
    private var yearWatcher: TextWatcher? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_buy_used_truks, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            mPref = SharedPreferenceUtils(requireActivity())

            // The analytics call runs only when the application class is a MatomoApplication;
            // under any other application class the screen works without it.
            if (requireActivity().application is MatomoApplication) {
                val application: MatomoApplication =
                    requireActivity().application as MatomoApplication
                MatomoHelperMethod.sendDataToMatomo(
                    application,
                    requireContext(),
                    "1004010",
                    "Value Added Services-Eicher Sure",
                    "Buy Used Trucks"
                )
            }
            val etModelName =
                requireView().findViewById<EditText>(R.id.etModelName)
            // Assigning filters replaces any existing array, so the character restriction and the
            // 15-character cap must be set together; set once here rather than on each resume.
            etModelName.filters =
                arrayOf(
                    VECVTextUtils.restrictSpecialCharBlank,
                    InputFilter.LengthFilter(15)
                )

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // initView must run before clearField: it attaches the text watchers, so the clears
            // that follow trigger yearValidation and checkBtnEnabled and leave Next disabled.
            initView()
            clearField()


        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Resets brand and quantity to "", which makes checkNullOrEmpty report the form as incomplete
     * until new picks arrive through the spinner listeners. isSelectedModelYear is not touched
     * here directly; clearing the year text resets it through yearValidation.
     */
    private fun clearField() {
        try {
            requireView().findViewById<EditText>(R.id.etModelName).text?.clear()
            // The spinners' displayed selections are reset by clearSelectedItem in setQuantityData
            // and setBrandNameData, not here; this only empties the values that checkNullOrEmpty
            // reads.
            selectedbrandname = ""
            selectedquantity = ""
            requireView().findViewById<EditText>(R.id.etModelYear).text?.clear()
            // This is the last clear, so the watcher's checkBtnEnabled call here runs after brand
            // and quantity are already "", and Next ends up disabled.
            requireView().findViewById<EditText>(R.id.etPhoneNo).text?.clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Assigned only in the brand-list success callback. If the first response carries no options,
     * it stays unset, setBrandNameData's access throws, and that method's catch leaves the spinner
     * without items.
     */
    lateinit var brandNameList: ArrayList<String>
    /**
     * Rebuilt as a new list by setDataForDropDown on every initView: "1" to "5" followed by
     * "More".
     */
    lateinit var quantityList: ArrayList<String>
    var token = ""
    var secretkey = "YOUR_SECRET_KEY"
    /**
     * Lazy, so the preferences are opened on first use with requireContext(); the first access (by
     * authorization, deviceId or setData) has to happen while the fragment is attached.
     */
    private val sharedUtils: SharedPreferenceUtils by lazy {
        SharedPreferenceUtils(requireContext())
    }

    /**
     * Filled by setDataForDropDown; its first entry "Anytime" is the same as the default
     * selectedPrefTime, so the dialog's index-0 selection and the default agree.
     */
    var time_of_contact = java.util.ArrayList<String>()
    var selectedPrefTime = "Anytime"
    var languageSelectionList: List<String> = emptyList()
    /**
     * Empty until the language spinner reports a pick; it is sent as the "language" entry whatever
     * it holds at Save time.
     */
    var selectedLanguage = ""
    /**
     * Empty string means "not chosen" for checkNullOrEmpty; set by the spinner listeners and reset
     * by clearField.
     */
    var selectedquantity = ""
    var selectedbrandname = ""
    /**
     * Stays "Phone" unless the dialog's radio group reports an "Email" or "Both" label; initView
     * resets it on each resume.
     */
    var modeOfContact = "Phone"
    /**
     * Evaluated once per fragment instance, so a token stored later is not picked up here.
     * initView's header map, by contrast, rereads the token on every resume.
     */
    private val authorization: String by lazy {
        val token = sharedUtils.getString("token", "")
        token ?: ""
    }
    /**
     * Decrypted once and cached; if decryption throws, the stack trace is printed and the cached
     * value stays "".
     */
    private val deviceId: String by lazy {
        var decryptedDeviceId = ""
        try {
            val encDeviceId =
                OurServicesActivity.CryptoAES.decrypt(
                    sharedUtils.getString(
                        "deviceid",
                        ""
                    ) ?: ""
                )
            decryptedDeviceId = encDeviceId
        } catch (e: Exception) {
            e.printStackTrace()
        }
        decryptedDeviceId
    }
    /**
     * Null when client creation throws or returns null; every call made through apiService?. then
     * quietly does nothing, with no request and no toast.
     */
    private val apiService: ApiInterface? by lazy {
        try {
            ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Header map passed to the brand-list call. initView uses put with fixed keys, so repeated
     * resumes overwrite the same four entries instead of adding more.
     */
    var map: HashMap<String, String> = HashMap()
    /**
     * Resets the dialog choices, rebuilds the headers, starts the asynchronous language and brand
     * requests, builds the quantity spinner, wires Next and the watchers, and finally sets Next's
     * initial state. onResume calls it on every resume, which is why the listeners are removed
     * before they are added.
     */
    fun initView() {
        selectedPrefTime = "Anytime"
        selectedLanguage = ""
        modeOfContact = "Phone"
        try {
            // This local token shadows the token property and is reread from mPref on every call,
            // unlike the lazy authorization value.
            val token: String = mPref?.getString("token", "") ?: ""
            val deviceId =
                OurServicesActivity.CryptoAES.decrypt(mPref?.getString("deviceid", "") ?: "")

            map.put("authorization", token)
            map.put("deviceId", deviceId)
            map.put("secret-key", "YOUR_SECRET_KEY")
            map.put("Content-Type", "application/json")

            ShareUtils(requireActivity()).bindEvent(
                EventDescriptions.Value_Added_Services_Eicher_sure.getDes(),
                EventModals.Eicher_Sure_Buy.getModal(), mPref
            )

            // Both requests complete later on their callbacks, so languageSelectionList and
            // brandNameList are filled after initView returns; setDataForDropDown fills its lists
            // synchronously.
            getDemoLanguageList()
            getBrandNameList()
            setDataForDropDown()

            // Next stays disabled until checkBtnEnabled passes, so this handler assumes all fields
            // are filled and only adds the phone-length check.
            requireView().findViewById<Button>(R.id.btnNext).setOnClickListener {
                try {

                    // Only the character count is checked: "98765 4321" is ten characters
                    // including the space and passes, while a nine-character entry opens the
                    // warning dialog.
                    val mobileNumberValid =
                        isMobileNumberValid(requireView().findViewById<EditText>(R.id.etPhoneNo).text.toString())
                    if (mobileNumberValid) {
                        // Cleared first so entries from an earlier tap, or from a dialog closed
                        // with the close icon, don't pile up before the five form entries are
                        // added again.
                        workFlowDetail.clear()
                        workFlowDetail.add(
                            WorkFlowDetail(
                                attributeKey = "brand",
                                attributeValue = "$selectedbrandname",
                                active = false
                            )
                        )
                        workFlowDetail.add(
                            WorkFlowDetail(
                                attributeKey = "modelName",
                                attributeValue = requireView().findViewById<EditText>(R.id.etModelName).text.toString(),
                                active = false
                            )
                        )
                        workFlowDetail.add(
                            WorkFlowDetail(
                                attributeKey = "quantity",
                                attributeValue = "$selectedquantity",
                                active = false
                            )
                        )
                        workFlowDetail.add(
                            WorkFlowDetail(
                                attributeKey = "modelYear",
                                attributeValue = requireView().findViewById<EditText>(R.id.etModelYear).text.toString(),
                                active = false
                            )
                        )
                        workFlowDetail.add(
                            WorkFlowDetail(
                                attributeKey = "altMobileNo",
                                attributeValue = requireView().findViewById<EditText>(R.id.etPhoneNo).text.toString(),
                                active = false
                            )
                        )
                        // The dialog appends the remaining ten entries to this same list, giving
                        // fifteen in total when Save is pressed.
                        showCusInfoPopup()
                    } else {
                        dialogWarningPopup()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            // Detaches the watcher from the previous resume before creating its replacement; this
            // needs the field reference because the old watcher object is replaced right after.
            yearWatcher?.let { requireView().findViewById<EditText>(R.id.etModelYear).removeTextChangedListener(it) }
            yearWatcher = object :
                TextWatcher {
                override fun afterTextChanged(p0: Editable?) {
                    // Runs on every edit, including the programmatic clear in clearField, so the
                    // year's validity flag always follows the current text.
                    yearValidation()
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
            }
            requireView().findViewById<EditText>(R.id.etModelYear).addTextChangedListener(yearWatcher)
            // watcher is one shared instance, so removing it and adding it back leaves exactly one
            // copy on each field no matter how many times onResume runs.
            requireView().findViewById<EditText>(R.id.etModelName)
                .removeTextChangedListener(watcher)
            requireView().findViewById<EditText>(R.id.etModelName)
                .addTextChangedListener(watcher)
            requireView().findViewById<EditText>(R.id.etPhoneNo)
                .removeTextChangedListener(watcher)
            requireView().findViewById<EditText>(R.id.etPhoneNo)
                .addTextChangedListener(watcher)
            // Sets the initial Next state from whatever the fields hold at this point; clearField
            // then recomputes it through the watchers.
            checkBtnEnabled()

        } catch (e: NullPointerException) {
            e.printStackTrace()

        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()

        } catch (e: Exception) {
            e.printStackTrace()

        }

    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (activity is EicherSureActivity) {
            // Runs before onCreateView, so the reference is in place before any view work starts.
            helpAndSupportAct = activity
        }
    }

    private var isBrandNameListOpen = false
    /**
     * Called from the brand-list success callback, so it can run at any point after initView,
     * possibly after the user has started typing; clearSelectedItem empties the displayed choice.
     */
    private fun setBrandNameData() {
        try {
            val brandNamedropdown =
                requireView().findViewById<PowerSpinnerView>(R.id.brandNamedropdown)
            brandNamedropdown?.apply {
                setItems(brandNameList)
                clearSelectedItem()
                setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
                    if (newIndex in 0 until brandNameList.size) {
                        selectedbrandname = brandNameList[newIndex]
                    }
                    checkBtnEnabled()
                }
                // Returning false lets the spinner go on to handle the touch and open its list;
                // the keyboard is hidden first so it doesn't cover the popup.
                setOnTouchListener { v, event ->
                    hideKeyboard(this)
                    return@setOnTouchListener false
                }
                setOnSpinnerOutsideTouchListener { _, _ ->
                    brandNamedropdown.dismiss()
                }
                setOnSpinnerOutsideTouchListener { _, _ ->
                    hideKeyboard(this)
                    brandNamedropdown.dismiss()
                }
            }
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same wiring as the brand spinner, but the list comes from setDataForDropDown, so it is ready
     * as soon as initView calls this.
     */
    private fun setQuantityData() {
        try {
            val quantitydropdown =
                requireView().findViewById<PowerSpinnerView>(R.id.quantitydropdown)
            quantitydropdown?.apply {
                setItems(quantityList)
                clearSelectedItem()
                setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
                    if (newIndex in 0 until quantityList.size) {
                        // quantityList holds strings, so "More" is stored and sent as the quantity
                        // exactly as shown.
                        selectedquantity = quantityList[newIndex]
                    }
                    checkBtnEnabled()
                }

                // As with the brand spinner, false keeps the spinner's own touch handling after
                // the keyboard is hidden.
                setOnTouchListener { v, event ->
                    hideKeyboard(this)
                    return@setOnTouchListener false
                }

                setOnSpinnerOutsideTouchListener { _, _ ->
                    quantitydropdown.dismiss()
                }
                setOnSpinnerOutsideTouchListener { _, _ ->
                    hideKeyboard(this)
                    quantitydropdown.dismiss()
                }
            }
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Uses the given view's window token, so the view must be attached to a window; flag 0 hides
     * the keyboard however it was opened.
     */
    fun hideKeyboard(view: View) {
        val inputMethodManager =
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Sends the authorization, secret key and device id as named arguments and stores the result
     * in languageSelectionList through setLanguageSelectionList. A non-2xx response, a transport
     * failure or an exception during the call each show a toast.
     */
    private fun getDemoLanguageList() {
        try {
            val res: Call<ResponseComplaintCategory>? =
                apiService?.getDemoLanguageList(
                    Authorization = authorization,
                    secret_Key = "YOUR_SECRET_KEY",
                    devuceId = deviceId
                )

            res?.enqueue(object : Callback<ResponseComplaintCategory> {
                override fun onResponse(
                    call: Call<ResponseComplaintCategory>,
                    response: Response<ResponseComplaintCategory>
                ) {
                    try {
                        // isSuccessful covers 2xx codes only; a 2xx response with no body reaches
                        // setLanguageSelectionList as null and leaves the previous list in place.
                        if (response.isSuccessful) {
                            setLanguageSelectionList(response.body())
                        } else {
                            // errorBody().string() reads the error body, so it is read here once,
                            // straight into the message.
                            val errorMessage = "Error: ${response.errorBody()?.string()}"
                            showToast(errorMessage)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        val errorMessage =
                            "Exception occurred while handling response: ${e.localizedMessage}"
                        showToast(errorMessage)
                    }
                }

                override fun onFailure(call: Call<ResponseComplaintCategory>, t: Throwable) {
                    try {
                        val errorMessage = t.localizedMessage
                        showToast(errorMessage)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        val errorMessage =
                            "Exception occurred while handling failure: ${e.localizedMessage}"
                        showToast(errorMessage)
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            val errorMessage = "Exception occurred while making API call: ${e.localizedMessage}"
            showToast(errorMessage)
        }
    }

    /**
     * A null message shows "Unknown error"; an empty string is shown as it is.
     */
    private fun showToast(errorMessage: String?) {
        Toast.makeText(requireContext(), errorMessage ?: "Unknown error", Toast.LENGTH_SHORT).show()
    }

    /**
     * Maps each language entry to its codeValue in response order; for example, entries with
     * codeValues "A" and "B" give the list ["A", "B"]. A null response returns early and keeps the
     * earlier list.
     */
    fun setLanguageSelectionList(response: ResponseComplaintCategory?) {
        val languageNames = mutableListOf<String>()
        if (response == null) return

        val languageList = response.responseObject.categoryLanguageAndDevision.languageList
        println("LanguageListLength => ${languageList.size}")
        for (language in languageList) {
            languageNames.add(language.codeValue)
        }
        // The whole list is replaced. selectLanguage copies it when the dialog opens, so a
        // response that arrives after the dialog is shown doesn't reach that dialog's spinner.
        languageSelectionList = languageNames
    }

    private fun selectLanguage(customDialog: Dialog) {
        try {
            val spnrpreferredlanguage =
                customDialog.findViewById<PowerSpinnerView>(R.id.spnrpreferredLanguageIssue)

            spnrpreferredlanguage?.apply {
                setItems(languageSelectionList)
                // The fragment's activity is nullable; a null host makes this cast throw, and the
                // catch below prints the error.
                lifecycleOwner = activity as LifecycleOwner
                setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
                    // Update the selected language when an item is selected
                    selectedLanguage = if (newIndex >= 0 && newIndex < languageSelectionList.size) {
                        languageSelectionList[newIndex]
                    } else {
                        ""
                    }
                }

                // Set the default selection to the first item
                selectItemByIndex(0)
                setOnSpinnerOutsideTouchListener { _, _ ->
                    spnrpreferredlanguage.dismiss()
                }
            }
        } catch (e: Exception) {
            println("Error selectLanguage: ${e.message}")
        }
    }
    /**
     * Same pattern as selectLanguage, but time_of_contact always holds the four fixed entries from
     * setDataForDropDown, so index 0 always exists.
     */
    private fun selectPrefTime(customDialog: Dialog) {
        try {
            val spnrpreftime = customDialog.findViewById<PowerSpinnerView>(R.id.spnrpreferredTime)
            spnrpreftime?.apply {
                setItems(time_of_contact)
                lifecycleOwner = activity as LifecycleOwner
                setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
                    // Update the selected time preference when an item is selected
                    selectedPrefTime = if (newIndex >= 0 && newIndex < time_of_contact.size) {
                        time_of_contact[newIndex]
                    } else {
                        ""
                    }
                }

                // Set the default selection to the first item
                selectItemByIndex(0)
                setOnSpinnerOutsideTouchListener { _, _ ->
                    spnrpreftime.dismiss()
                }
            }
        } catch (e: Exception) {
            println("Error selectPrefTime: ${e.message}")
        }
    }




    /**
     * Filled in two stages: five entries from the Next handler, then ten from the dialog's Save
     * handler. sendServiceRequest sends whatever the list holds at the moment Save is pressed.
     */
    var workFlowDetail: ArrayList<WorkFlowDetail> = ArrayList()
    /**
     * Builds the customer-info dialog, then wires the spinners, prefills the fields and sets the
     * initial Save state before showing it. setData runs before btnStatusCheck so the prefilled
     * values count toward enabling Save.
     */
    private fun showCusInfoPopup() {
        try {
            val customDialog = Dialog(requireContext())
            customDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Not cancelable, so the back key and outside taps don't close it; only the close icon
            // or Save dismisses it.
            customDialog?.setCancelable(false)
            customDialog?.setContentView(R.layout.dialog_buyer_seller_customer_info)
            customDialog?.window?.setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT)
            )
            // Starts from the window's current attributes and overrides only the size and gravity,
            // so the dialog spans the full width and is centered.
            val lp = WindowManager.LayoutParams()
            lp.copyFrom(customDialog?.window?.attributes)
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.CENTER
            customDialog?.window?.attributes = lp
            // Save is enabled only when first name, contact and email are non-blank, so last name
            // may be sent as "".
            customDialog.findViewById<Button>(R.id.btnSave).setOnClickListener {
                workFlowDetail.add(
                    WorkFlowDetail(
                        "firstName",
                        customDialog.findViewById<EditText>(R.id.etFtName).text?.toString() ?: "",
                        false
                    )
                )
                workFlowDetail.add(
                    WorkFlowDetail(
                        "lastName",
                        customDialog.findViewById<EditText>(R.id.etLtName).text?.toString() ?: "",
                        false
                    )
                )
                workFlowDetail.add(
                    WorkFlowDetail(
                        "contact",
                        customDialog.findViewById<EditText>(R.id.etContatNumber).text?.toString()
                            ?: "", false
                    )
                )
                // The remark is fixed text; the user has no field for it.
                workFlowDetail.add(
                    WorkFlowDetail(
                        "remark",
                        "This is an enquiry for Buying used trucks. Please assist to buy used vehicles. Awaiting your response to coordinate further.",
                        false
                    )
                )

                workFlowDetail.add(
                    WorkFlowDetail(
                        "email",
                        customDialog.findViewById<EditText>(R.id.etEmalAddress).text?.toString() ?: "",
                        false
                    )
                )
                workFlowDetail.add(
                    WorkFlowDetail(
                        "methodOfContact",
                        modeOfContact,
                        false
                    )
                )
                // Both category entries and the header's category carry the same "Buy Used Trucks"
                // text.
                workFlowDetail.add(
                    WorkFlowDetail(
                        "category",
                        "Buy Used Trucks",
                        false
                    )
                )

                workFlowDetail.add(
                    WorkFlowDetail(
                        "subCategory",
                        "Buy Used Trucks",
                        false
                    )
                )
                workFlowDetail.add(
                    WorkFlowDetail(
                        "language",
                        selectedLanguage,
                        false
                    )
                )
                workFlowDetail.add(
                    WorkFlowDetail(
                        "preferTimeOfContact",
                        selectedPrefTime,
                        false
                    )
                )
                println("TAGinitView: $workFlowDetail")

                // The request is asynchronous, so the dialog closes right away; the result shows
                // up later as the success popup or a toast.
                sendServiceRequest()
                customDialog.dismiss()
            }

            // Set close button click listener
            customDialog.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
                customDialog.dismiss()
            }
            // The spinners are filled here from the lists as they stand; a language list still
            // loading shows up empty.
            selectLanguage(customDialog)
            selectPrefTime(customDialog)
            setData(customDialog)
            // Needed because the watchers added in setData are attached after the prefill, so the
            // setText calls did not trigger this check.
            btnStatusCheck(customDialog)
            customDialog?.show()
        } catch (e: Exception) {
            println("ErrorshowCusInfoPopup: ${e.message}")
        }
    }

    /**
     * Prefills first name, contact and email from stored, decrypted values; last name has no
     * stored source and stays empty. The watchers are added after setText, so the prefill itself
     * doesn't run btnStatusCheck.
     */
    private fun setData(customDialog: Dialog) {
        try {
            val name = sharedUtils.getString("customername", "") ?: ""
            val contact = sharedUtils.getString("contactdetail", "") ?: ""
            val email = sharedUtils.getString("emaildetail", "") ?: ""

            customDialog.findViewById<EditText>(R.id.etFtName)
                .setText(OurServicesActivity.CryptoAES.decrypt(name))
            customDialog.findViewById<EditText>(R.id.etContatNumber)
                .setText(OurServicesActivity.CryptoAES.decrypt(contact))
            customDialog.findViewById<EditText>(R.id.etEmalAddress)
                .setText(OurServicesActivity.CryptoAES.decrypt(email))

            customDialog.findViewById<EditText>(R.id.etFtName)
                .addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                    override fun afterTextChanged(s: Editable?) {
                        btnStatusCheck(customDialog)
                    }
                })

            customDialog.findViewById<EditText>(R.id.etLtName)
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
                        btnStatusCheck(customDialog)
                    }
                })

            customDialog.findViewById<EditText>(R.id.etEmalAddress)
                .addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                    override fun afterTextChanged(s: Editable?) {
                        btnStatusCheck(customDialog)
                    }
                })

            customDialog.findViewById<EditText>(R.id.etContatNumber)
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
                        btnStatusCheck(customDialog)
                    }
                })
            // The mode is chosen by the checked button's label text, not its id: the checked label
            // is highlighted and the other two are greyed.
            customDialog.findViewById<RadioGroup>(R.id.rg_mode_contact).setOnCheckedChangeListener { group, checkedId ->
                val cmpStatus =
                    customDialog.findViewById<RadioGroup>(R.id.rg_mode_contact)
                        .findViewById<RadioButton>(checkedId)
                // When no button is checked, checkedId finds nothing, the text becomes "null", no
                // branch matches, and modeOfContact keeps its previous value.
                when (cmpStatus?.text.toString()) {
                    "Phone" -> {
                        modeOfContact = "Phone"
                        customDialog.findViewById<RadioButton>(R.id.rv_bothMYEicher)
                            .setTextColor(
                                resources.getColor(
                                    R.color.text_grey778094,
                                    null
                                )
                            )
                        customDialog.findViewById<RadioButton>(R.id.rv_emailMYEicher)

                            .setTextColor(
                                resources.getColor(
                                    R.color.text_grey778094,
                                    null
                                )
                            )
                        customDialog.findViewById<RadioButton>(R.id.rv_phoneMYEicher)
                            .setTextColor(
                                resources.getColor(
                                    R.color.light_073A81,
                                    null
                                )
                            )
                    }

                    "Email" -> {
                        modeOfContact = "Email"
                        customDialog.findViewById<RadioButton>(R.id.rv_bothMYEicher)
                            .setTextColor(
                                resources.getColor(
                                    R.color.text_grey778094,
                                    null
                                )
                            )
                        customDialog.findViewById<RadioButton>(R.id.rv_emailMYEicher)
                            .setTextColor(
                                resources.getColor(
                                    R.color.light_073A81,
                                    null
                                )
                            )
                        customDialog.findViewById<RadioButton>(R.id.rv_phoneMYEicher)
                            .setTextColor(
                                resources.getColor(
                                    R.color.text_grey778094,
                                    null
                                )
                            )
                    }
                    "Both" -> {
                        modeOfContact = "Both"
                        customDialog.findViewById<RadioButton>(R.id.rv_bothMYEicher)
                            .setTextColor(
                                resources.getColor(
                                    R.color.light_073A81,
                                    null
                                )
                            )
                        customDialog.findViewById<RadioButton>(R.id.rv_emailMYEicher)
                            .setTextColor(
                                resources.getColor(
                                    R.color.text_grey778094,
                                    null
                                )
                            )
                        customDialog.findViewById<RadioButton>(R.id.rv_phoneMYEicher)
                            .setTextColor(
                                resources.getColor(
                                    R.color.text_grey778094,
                                    null
                                )
                            )
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Requires first name, contact and email to be non-blank, with no format check; for example,
     * an email of "  " counts as blank and keeps Save disabled. The background follows the enabled
     * state.
     */
    private fun btnStatusCheck(customDialog: Dialog) {
        try {
            val fName = customDialog.findViewById<EditText>(R.id.etFtName).text?.toString() ?: ""
            val contactNo = customDialog.findViewById<EditText>(R.id.etContatNumber).text?.toString()
                ?: ""
            val email = customDialog.findViewById<EditText>(R.id.etEmalAddress).text?.toString() ?: ""

            customDialog.findViewById<Button>(R.id.btnSave).isEnabled = (fName.isNotBlank() &&
                    contactNo.isNotBlank() &&
                    email.isNotBlank())

            // Update background based on enabled status
            customDialog.findViewById<Button>(R.id.btnSave).setBackgroundResource(
                if (customDialog.findViewById<Button>(R.id.btnSave).isEnabled)
                    R.drawable.bg_btn_background
                else
                    R.drawable.bg_light_btn_background
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * The OK button closes the popup and opens the help-and-support home screen with the ticket
     * number.
     */
    private fun showSuccessPopup(ticketnoo: String?) {
        val promptDialog = Dialog(requireContext())
        promptDialog.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(false)
            setContentView(R.layout.dialog_eicher_sure_request_success)
            window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        }
        val lp = WindowManager.LayoutParams()
        promptDialog.window?.attributes?.let { lp.copyFrom(it) }
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        promptDialog.window?.attributes = lp


        promptDialog.findViewById<AppCompatButton>(R.id.tvOk).setOnClickListener {
            promptDialog.dismiss()
            val intent = Intent(requireContext(), HelpAndSupportHomeActivity::class.java)
            intent.putExtra("isComingFrom", "EicherSure")
            // sendServiceRequest passes "" when the ticket is missing, so in that path the tokenNo
            // extra is always present, possibly empty.
            ticketnoo?.let { it1 -> intent.putExtra("tokenNo", it1) }
            intent.putExtra("subRequestType", "Buy Used Trucks")
            startActivity(intent)
        }
        promptDialog.show()
    }

    /**
     * Accepts years from twenty years back through the current year, inclusive. If the clock's
     * year is N, the range is N-20 to N, which is 21 values. A valid or empty year calls
     * checkBtnEnabled; an invalid year disables Next directly, whatever the other fields hold.
     */
    fun yearValidation() {
        // Only surrounding whitespace is trimmed, so an inner space such as "20 19" fails to parse
        // and takes the NumberFormatException branch.
        val text = requireView().findViewById<EditText>(R.id.etModelYear).text.trim().toString()
        // Empty text clears isSelectedModelYear and rechecks the Next button.
        if (text.isNotEmpty()) {
                try {
                   // Both bounds are read from the device clock through the same yyyy format;
                   // Calendar.add steps back twenty whole years from the current time.
                   val currentyear = SimpleDateFormat(
                        "yyyy",
                        Locale.getDefault()
                    ).format(Calendar.getInstance().time).toInt()
                    val c = Calendar.getInstance()
                    c.add(Calendar.YEAR, -20)
                   val twenttYear = SimpleDateFormat(
                        "yyyy",
                        Locale.getDefault()
                    ).format(c.time).toInt()

                    // Non-digits, and digit strings too large for an Int, both throw
                    // NumberFormatException here and are handled the same way as an out-of-range
                    // year.
                    val enteredYear = text.toInt()
                    if (enteredYear >= twenttYear && enteredYear <= currentyear) {
                        isSelectedModelYear = true
                        checkBtnEnabled()
                        requireView().findViewById<EditText>(R.id.etModelYear)
                            .setBackgroundResource(R.drawable.bg_report_txt_fill)
                    } else {
                        requireView().findViewById<EditText>(R.id.etModelYear)
                            .setBackgroundResource(R.drawable.corner_red_eicher_sure_bg)
                        // This path disables Next directly instead of calling checkBtnEnabled, so
                        // an invalid year overrides whatever the other fields hold.
                        requireView().findViewById<Button>(R.id.btnNext).setClickable(false)
                        requireView().findViewById<Button>(R.id.btnNext).setFocusable(false)
                        requireView().findViewById<Button>(R.id.btnNext).setEnabled(false)
                        isSelectedModelYear = false
                        requireView().findViewById<Button>(R.id.btnNext)
                            .setBackgroundResource(R.drawable.bg_light_btn_background)

                    }
                } catch (e: NumberFormatException) {
                    requireView().findViewById<EditText>(R.id.etModelYear)
                        .setBackgroundResource(R.drawable.corner_red_eicher_sure_bg)
                    requireView().findViewById<Button>(R.id.btnNext).setClickable(false)
                    requireView().findViewById<Button>(R.id.btnNext).setFocusable(false)
                    requireView().findViewById<Button>(R.id.btnNext).setEnabled(false)
                    isSelectedModelYear = false
                    requireView().findViewById<Button>(R.id.btnNext)
                        .setBackgroundResource(R.drawable.bg_light_btn_background)
                }
        } else {
            // An empty year is not an error state: the field keeps its current background, and
            // checkBtnEnabled disables Next because the flag is now false.
            isSelectedModelYear = false
            checkBtnEnabled()
        }
    }

    /**
     * Reuses the reports-info layout and replaces its message with the phone warning; the OK
     * button only closes the dialog.
     */
    private fun dialogWarningPopup() {
        val promptDialog = Dialog(requireContext())
        promptDialog.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(false)
            setContentView(R.layout.dialog_reports_info)
            window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        }

        val lp = WindowManager.LayoutParams()
        promptDialog.window?.attributes?.let { lp.copyFrom(it) }
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        promptDialog.window?.attributes = lp
        promptDialog.findViewById<AppCompatTextView>(R.id.tvpasschanged)
            .setText("Mobile number is not valid.")
        promptDialog.findViewById<Button>(R.id.btnOk).setOnClickListener {
            promptDialog.dismiss()
        }
        promptDialog.show()
    }

    /**
     * Length is the only rule here, with a lower bound of ten and no upper bound; a
     * twelve-character entry passes.
     */
    private fun isMobileNumberValid(mobileNumber: String): Boolean {
        return try {
            val isValidNumber = mobileNumber.length >= 10
            isValidNumber
        } catch (e: NullPointerException) {
            false
        }
    }

    /**
     * Builds the quantity list fresh and refills time_of_contact after clear(), so repeated
     * resumes don't add duplicate entries. The empty catch discards any failure.
     */
    private fun setDataForDropDown() {
        try {
            quantityList = java.util.ArrayList<String>()
            // 1 until 6 excludes 6, giving "1" to "5"; "More" makes six items in all.
            for (i in 1 until 6) {
                quantityList.add(i.toString())
            }
            quantityList.add("More")
            setQuantityData()

            time_of_contact.clear()
            time_of_contact.add("Anytime")
            time_of_contact.add("9 AM - 12 PM")
            time_of_contact.add("12 PM - 3 PM")
            time_of_contact.add("3 PM - 6 PM")

        } catch (e: Exception) {

        }
    }
    /**
     * One instance shared by the model-name and phone fields. It is created with the fragment,
     * before initView can run, so the remove and add calls in initView always get a non-null
     * watcher.
     */
    private val watcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            try {
               checkBtnEnabled()
            } catch (e: Exception) {
            }
        }
    }


    /**
     * Next is enabled only when nothing is missing and the year flag is set; clickable, focusable,
     * enabled and the background are always changed together, so the look matches the state.
     */
    fun checkBtnEnabled() {
        try {
            Log.d("TAG", "checkBtnEnabled: ${checkNullOrEmpty()}")
            if (!checkNullOrEmpty() && isSelectedModelYear) {
                requireView().findViewById<Button>(R.id.btnNext).setClickable(true)
                requireView().findViewById<Button>(R.id.btnNext).setFocusable(true)
                requireView().findViewById<Button>(R.id.btnNext).setEnabled(true)
                requireView().findViewById<Button>(R.id.btnNext)
                    .setBackgroundResource(R.drawable.bg_btn_background)

            } else {
                requireView().findViewById<Button>(R.id.btnNext).setClickable(false)
                requireView().findViewById<Button>(R.id.btnNext).setFocusable(false)
                requireView().findViewById<Button>(R.id.btnNext).setEnabled(false)
                requireView().findViewById<Button>(R.id.btnNext)
                    .setBackgroundResource(R.drawable.bg_light_btn_background)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Returns true when anything is missing. Brand and quantity come from the fields, while model
     * name and phone come from the views with surrounding spaces trimmed; for example, a phone of
     * "   " counts as empty. Any exception also returns true, which keeps Next disabled.
     */
    private fun checkNullOrEmpty(): Boolean {
        return try {
            val isBrandEmpty = if (selectedbrandname.isNullOrEmpty()) {
                Log.d("TAG", "checkNullOrEmpty: ")
                true
            } else false
            val isQuantityEmpty = if (selectedquantity.isNullOrEmpty()) true else false
            val isModelNameEmpty =
                if (requireView().findViewById<EditText>(R.id.etModelName).text.trim().isEmpty()) true else false
            val isPhoneEmpty =
                if (requireView().findViewById<EditText>(R.id.etPhoneNo).text.trim().isEmpty()) true else false
            // Equivalent to isBrandEmpty || isQuantityEmpty || isModelNameEmpty || isPhoneEmpty.
            !(!isBrandEmpty && !isQuantityEmpty && !isModelNameEmpty && !isPhoneEmpty)
        } catch (NullPointerException: NullPointerException) {
            NullPointerException.printStackTrace()
            true
        } catch (IndexOutOfBoundsException: IndexOutOfBoundsException) {
            IndexOutOfBoundsException.printStackTrace()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            true
        }
    }

    /**
     * Sends a request for the options of the fixed code id, with the header map built in initView.
     * On success it fills brandNameList and builds the spinner; on failure it only logs.
     */
    private fun getBrandNameList() {
        try {
            val requestModelBrandName: RequestModelBrandName = RequestModelBrandName(
                RequestBrandName(
                    requestData = RequestBrandNameData(
                        codeId = "EICHER_SURE_BRAND"
                    )
                )
            )
            EicherSureApiManager.getEicherSureBrandNameList(
                headers = map,
                context = requireContext(),
                body = requestModelBrandName,
                apiCallBackResult = object : APICallBackResult {
                    override fun onSuccess(response: Any?) {
                        if (response != null) {
                            try {
                                // A response of any other type makes the cast yield null, and
                                // nothing further happens.
                                val eicherSureModel = response as? ResponseModelBrandName

                                // status only has to be non-null; its value is not compared with
                                // anything.
                                eicherSureModel?.status?.let {
                                    eicherSureModel.responseObject?.options?.map { it.codeValue }
                                        ?.let {
                                            // filterNotNull drops missing code values; for
                                            // example, codeValues [A, null, B] give [A, B].
                                            brandNameList = ArrayList(it.filterNotNull())
                                        }

                                    // Set up the dropdown with the updated data
                                    setBrandNameData()

                                }
                            } catch (e: Exception) {
                                Log.e("getBrandNameList", "Exception: ${e.message}")
                            }
                        }
                    }

                    // Failure is only logged; the user sees no message and the brand spinner stays
                    // without items.
                    override fun onFailed(error: Throwable) {
                        try {
                            error.message?.let { Log.d("onSuccess: ", it) }
                        } catch (e: Exception) {
                            println("onFailedException: ${e.message}")
                        }
                    }
                }
            )
        } catch (e: Exception) {
            println("getBrandNameListException: ${e.message}")
        }
    }


    /**
     * Sends whatever workFlowDetail holds at the time of the call. A non-2xx response or a
     * transport failure shows a toast.
     */
    private fun sendServiceRequest() {
        // Nests the header as EicherDemoRequest(Request(RequestData(header))) and sends it with
        // the same authorization and device id as the language call.
        try {
            // Create a WorkFlowHeader object
            val workFlowHeader = WorkFlowHeader(
                active = false,
                requestDescription = "",
                requestType = "Eicher Sure",
                category = "Buy Used Trucks",
                customerVisible = true,
                workFlowDetails = workFlowDetail
            )


            val data = RequestData(workFlowHeader)
            val request = Request(data)
            val eicherDemoRequest = EicherDemoRequest(request)

            // When apiService is null, this is null and nothing is sent; the dialog has already
            // closed, so the user gets no feedback.
            val response: Call<EicherDemoResponse>? = apiService?.saveWorkFlow(
                Authorization = authorization,
                secret_Key = "YOUR_SECRET_KEY",
                sDevId = deviceId,
                body = eicherDemoRequest
            )

            response?.enqueue(object : Callback<EicherDemoResponse> {
                override fun onResponse(
                    call: Call<EicherDemoResponse>,
                    response: Response<EicherDemoResponse>
                ) {
                    try {
                        if (response.isSuccessful) {
                            val eicherDemoResponse =
                                response.body()
                            // A missing ticket number becomes "", so the success popup opens for
                            // every 2xx response.
                            showSuccessPopup(eicherDemoResponse?.responseObject?.ticketNo ?: "")
                        } else {
                            showToast("Error: ${response.errorBody()?.string()}")
                        }
                    } catch (e: Exception) {
                        println("onResponseException: ${e.message}")
                    }
                }

                override fun onFailure(call: Call<EicherDemoResponse>, t: Throwable) {
                    try {
                        // A null message becomes "", so showToast shows an empty toast rather than
                        // its "Unknown error" fallback.
                        showToast(t.localizedMessage ?: "")
                    } catch (e: Exception) {
                        println("onFailureException: ${e.message}")
                    }
                }
            })
        } catch (e: Exception) {
            println("sendServiceRequestException: ${e.message}")
        }
    }
}
