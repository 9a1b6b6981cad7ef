/*
 * Collects an enquiry to sell used trucks in two steps and submits it as a work-flow request. The
 * first screen has brand and quantity spinners plus model name, model year and phone fields. Text
 * watchers and spinner listeners call checkBtnEnabled, which turns Next on only when all four
 * inputs are filled and yearValidation has accepted the year. Next checks the phone length, puts
 * five entries into workFlowDetail and opens a contact dialog. That dialog's Save appends ten more
 * entries and calls sendServiceRequest, whose success dialog opens the help home screen with the
 * ticket number. Shared fields carry the choices between these listeners, and onResume rebuilds
 * the listeners and blanks the form on every resume.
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

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment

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
import `in`.here.volvo.android.utils.showToast
import `in`.here.volvo.android.utils.matomo.MatomoHelperMethod
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

import org.matomo.sdk.extra.MatomoApplication

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds the form state in mutable fields read by several callbacks. Most view access goes through
 * requireView(), so those calls must run while the fragment has a view; where they throw, the
 * surrounding try blocks swallow the error.
 */
class FragmentSellUsedTrucks : Fragment() {


    /**
     * Built by setDataForDropDown as "1" to "5" followed by "More", six entries, so spinner index
     * 5 maps to "More".
     */
    lateinit var quantityList: ArrayList<String>
    /**
     * Assigned only in the brand-list success callback, from each option's codeValue with nulls
     * dropped. The brand spinner's selected index is looked up in this list.
     */
    lateinit var brandNameList: ArrayList<String>

    lateinit var helpAndSupportAct: EicherSureActivity
    /**
     * Only yearValidation changes this. True means the last numeric year entered was inside the
     * accepted range; empty text resets it to false.
     */
    private var isSelectedModelYear: Boolean = false
    /**
     * Created in onViewCreated, before onResume's initView reads the token and device id from it.
     * While it is null, the ?: "" fallbacks give empty strings.
     */
    var mPref: SharedPreferenceUtils? = null
    var token: String = ""
    var secretkey: String = "YOUR_SECRET_KEY"
    /**
     * Refilled with four time slots by setDataForDropDown and bound to the dialog spinner by
     * selectPrefTime.
     */
    var time_of_contact = ArrayList<String>()
    /**
     * The default matches index 0 of time_of_contact, which selectPrefTime preselects, so the
     * value sent is the same whether or not the user touches the spinner.
     */
    var selectedPrefTime = "Anytime"
    var languageSelectionList = listOf<String>()
    /**
     * Stays empty until the dialog's language spinner reports a selection. initView resets it on
     * every resume.
     */
    var selectedLanguage = ""
    var selectedquantity = ""
    var selectedbrandname = ""
    /**
     * Holds "Phone", "Email" or "Both", set by the radio group in setData and sent as
     * methodOfContact. initView resets it to "Phone".
     */
    var modeOfContact = "Phone"
    /**
     * Header map handed to the brand-list API manager. put overwrites existing keys, so repeated
     * initView calls keep exactly these four entries.
     */
    var map = HashMap<String, String>()
    /**
     * Name/value pairs sent as workFlowDetails. Next clears the list and adds five entries, then
     * the dialog's Save appends ten, so a full submission carries fifteen entries in a fixed
     * order.
     */
    var workFlowDetail =
        ArrayList<WorkFlowDetail>()

    /**
     * Lazy, so it is created on first use and needs the fragment to be attached at that moment.
     */
    private val sharedUtils by lazy { SharedPreferenceUtils(requireContext()) }
    /**
     * Read once and cached for the fragment's lifetime. The token field is different: initView
     * re-reads it on every resume for the header map.
     */
    private val authorization by lazy { sharedUtils.getString("token", "") }
    /**
     * Decrypted once on first use and reused by both direct API calls, getDemoLanguageList and
     * sendServiceRequest.
     */
    private val deviceId by lazy { OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("deviceid", "")) }
    /**
     * Null when the secure client is null. Every call goes through ?., so in that case requests
     * are skipped with no callback and no message.
     */
    private val apiService by lazy { ApiClient.getApiClientSecure()?.create(ApiInterface::class.java) }


    /**
     * Only inflates the layout. Input filters are set in onViewCreated; listeners and data are set
     * in onResume.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_sell_used_truks, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // Must be set here, because onResume's initView takes the token and device id from
            // mPref.
            mPref = SharedPreferenceUtils(requireActivity())
            // Sends a screen-view event to Matomo with the fixed category and label strings shown;
            // the numeric id is passed as is.
            MatomoHelperMethod.sendDataToMatomo(
                requireActivity().application as MatomoApplication,
                requireContext(),
                "1004020",
                "Value Added Services-Eicher Sure",
                "Sell Used Trucks"
            )

            // Assigning filters replaces any set by the layout. Filters run in array order, so
            // after both statements etModelName drops special characters first and then caps the
            // text at 15 characters.
            requireView().findViewById<EditText>(R.id.etModelName).filters =
                arrayOf(VECVTextUtils.restrictSpecialCharBlank)

            // Keep the special character filter and add the length limit
            requireView().findViewById<EditText>(R.id.etModelName)
                .setFilters(requireView().findViewById<EditText>(R.id.etModelName).filters + InputFilter.LengthFilter(15))


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * initView runs on every resume, not once, so watchers and drop-down data are rebuilt each
     * time. This is why initView removes each watcher before adding it.
     */
    override fun onResume() {
        super.onResume()
        try {
            initView()
            // clearField runs after initView so every resume starts with blank fields. Clearing
            // the watched fields fires their watchers, which re-evaluate Next. Clearing the year
            // reaches the empty-text branch in yearValidation, which clears isSelectedModelYear.
            clearField()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Brand and quantity are reset before the phone field is cleared. The watcher fired by that
     * last clear therefore sees both empty, and checkBtnEnabled leaves Next disabled. The
     * spinners' shown selections are cleared separately, when setBrandNameData and setQuantityData
     * rebind them.
     */
    private fun clearField() {
        try {
            requireView().findViewById<EditText>(R.id.etModelName).text.clear()
            selectedbrandname=""
            selectedquantity=""
            requireView().findViewById<EditText>(R.id.etModelYear).text.clear()
            requireView().findViewById<EditText>(R.id.etPhoneNo).text.clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * One instance is shared by the model-name and phone fields, so an edit in either re-runs
     * checkBtnEnabled.
     */
    private val watcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        override fun afterTextChanged(editable: Editable?) {
            checkBtnEnabled()
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

        }
    }


    /**
     * Attached only to the year field. Errors are swallowed here, so a failed check leaves the
     * Next button in its current state.
     */
    private val yearWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        override fun afterTextChanged(editable: Editable?) {
            try {
                yearValidation()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Resets the dialog selections, rebuilds the header map and starts two asynchronous loads
     * whose results arrive later. It then builds the quantity and time lists synchronously, wires
     * Next and the watchers, and ends with checkBtnEnabled. An exception at any step skips every
     * later step silently.
     */
    fun initView() {
        try {
            selectedPrefTime = "Anytime"
            selectedLanguage = ""
            modeOfContact = "Phone"
            token = mPref?.getString("token", "") ?: ""
            val deviceId = OurServicesActivity.CryptoAES.decrypt(mPref?.getString("deviceid", "") ?: "")
            // Keys written here overwrite the previous resume's values, so a changed token or
            // device id is picked up each time.
            map.put("authorization", token)
            map.put("deviceId", deviceId)
            map.put("secret-key", "YOUR_SECRET_KEY")
            map.put("Content-Type", "application/json")
            ShareUtils(requireActivity()).bindEvent(
                EventDescriptions.Value_Added_Services_Eicher_sure.des,
                EventModals.Eicher_Sure_sell.modal,
                mPref
            )
            // Asynchronous. languageSelectionList keeps its previous contents, empty on first
            // load, until the response arrives, and a dialog opened before then shows the older
            // list.
            getDemoLanguageList()
            // The brand spinner receives items only in this call's success callback, so no brand
            // can be chosen until it answers.
            getBrandNameList()
            setDataForDropDown()

            // Next does one last check, on phone length, then builds the first part of the request
            // and opens the contact dialog.
            requireView().findViewById<Button>(R.id.btnNext).setOnClickListener {
                try {
                    if (isMobileNumberValid(requireView().findViewById<EditText>(R.id.etPhoneNo).text.toString())){
                        // Cleared so that pressing Next again, or reopening the dialog after
                        // closing it, starts from the five form entries instead of stacking old
                        // ones.
                        workFlowDetail.clear()
                        workFlowDetail.add(WorkFlowDetail("brand", selectedbrandname, false))
                        workFlowDetail.add(
                            WorkFlowDetail(
                                "modelName",
                                requireView().findViewById<EditText>(
                                    R.id.etModelName
                                ).text.toString(),
                                false
                            )
                        )
                        workFlowDetail.add(WorkFlowDetail("quantity", selectedquantity, false))
                        workFlowDetail.add(
                            WorkFlowDetail(
                                "modelYear",
                                requireView().findViewById<EditText>(
                                    R.id.etModelYear
                                ).text.toString(),
                                false
                            )
                        )
                        workFlowDetail.add(
                            WorkFlowDetail(
                                "altMobileNo",
                                requireView().findViewById<EditText>(
                                    R.id.etPhoneNo
                                ).text.toString(),
                                false
                            )
                        )
                        // The dialog's Save appends the remaining entries to this same list and
                        // submits it.
                        showCusInfoPopup()
                    }else{
                        // Reached when the phone text is shorter than 10 characters. The list has
                        // already been skipped and no dialog opens.
                        dialogWarningPopup()
                    }

                }catch (e:Exception){

                }



            }


            // Removing first keeps exactly one watcher per field across resumes. Without it, each
            // resume would add another copy and every edit would run the check several times.
            requireView().findViewById<EditText>(R.id.etModelYear).removeTextChangedListener(yearWatcher)
            requireView().findViewById<EditText>(R.id.etModelYear)
                .addTextChangedListener(yearWatcher)

            requireView().findViewById<EditText>(R.id.etModelName).removeTextChangedListener(watcher)
            requireView().findViewById<EditText>(R.id.etPhoneNo).removeTextChangedListener(watcher)
            requireView().findViewById<EditText>(R.id.etModelName).addTextChangedListener(watcher)
            requireView().findViewById<EditText>(R.id.etPhoneNo).addTextChangedListener(watcher)

            // Sets the button state for the fields as they stand now, before any watcher has
            // fired.
            checkBtnEnabled()
        } catch (e: Exception) {

        }
    }

    /**
     * Uses the Activity overload of onAttach.
     */
    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        try {
            super.onAttach(activity)
            // helpAndSupportAct is assigned only for a host of this type and stays unset for any
            // other host.
            if (activity is EicherSureActivity) {
                helpAndSupportAct = activity
            }

        } catch (e: Exception) {

        }
    }

    /**
     * Called from the brand-list success callback. It rebinds items each time and clears the
     * selection, so a reloaded list never keeps an index from the previous one.
     */
    private fun setBrandNameData() {
        try {
            if (requireView().findViewById<PowerSpinnerView>(R.id.brandNamedropdown) != null) {
                requireView().findViewById<PowerSpinnerView>(R.id.brandNamedropdown)?.setItems(brandNameList)
                requireView().findViewById<PowerSpinnerView>(R.id.brandNamedropdown)?.clearSelectedItem()
                requireView().findViewById<PowerSpinnerView>(R.id.brandNamedropdown)
                    ?.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
                        selectedbrandname = brandNameList.getOrNull(newIndex) ?: ""
                        checkBtnEnabled()
                    }
                // Returning false lets the spinner still handle the touch and open its popup; the
                // keyboard is hidden first so it does not cover the popup.
                requireView().findViewById<PowerSpinnerView>(R.id.brandNamedropdown)
                    ?.setOnTouchListener(View.OnTouchListener { v, event ->
                        hideKeyboard(requireView().findViewById<PowerSpinnerView>(R.id.brandNamedropdown))
                        false
                    })
                requireView().findViewById<PowerSpinnerView>(R.id.brandNamedropdown)
                    ?.setOnSpinnerOutsideTouchListener { view, motionEvent ->
                        requireView().findViewById<PowerSpinnerView>(R.id.brandNamedropdown).dismiss()
                    }
                // Touching outside the open popup hides the keyboard and dismisses the popup.
                requireView().findViewById<PowerSpinnerView>(R.id.brandNamedropdown)
                    ?.setOnSpinnerOutsideTouchListener { view, motionEvent ->
                        hideKeyboard(requireView().findViewById<PowerSpinnerView>(R.id.brandNamedropdown))
                        requireView().findViewById<PowerSpinnerView>(R.id.brandNamedropdown)?.dismiss()
                    }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Same binding pattern as the brand spinner. For example, picking the sixth row sets
     * selectedquantity to "More".
     */
    private fun setQuantityData() {
        try {
            if (requireView().findViewById<PowerSpinnerView>(R.id.quantitydropdown) != null) {
                requireView().findViewById<PowerSpinnerView>(R.id.quantitydropdown)?.setItems(quantityList)
                requireView().findViewById<PowerSpinnerView>(R.id.quantitydropdown)?.clearSelectedItem()
                requireView().findViewById<PowerSpinnerView>(R.id.quantitydropdown)
                    ?.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
                        selectedquantity = quantityList.getOrNull(newIndex) ?: ""
                        checkBtnEnabled()
                    }
                requireView().findViewById<PowerSpinnerView>(R.id.quantitydropdown)
                    ?.setOnTouchListener(View.OnTouchListener { v, event ->
                        hideKeyboard(requireView().findViewById<PowerSpinnerView>(R.id.quantitydropdown))
                        false
                    })
                requireView().findViewById<PowerSpinnerView>(R.id.quantitydropdown)
                    ?.setOnSpinnerOutsideTouchListener { view, motionEvent ->
                        requireView().findViewById<PowerSpinnerView>(R.id.quantitydropdown).dismiss()
                    }
                requireView().findViewById<PowerSpinnerView>(R.id.quantitydropdown)
                    ?.setOnSpinnerOutsideTouchListener { view, motionEvent ->
                        hideKeyboard(requireView().findViewById<PowerSpinnerView>(R.id.quantitydropdown))
                        requireView().findViewById<PowerSpinnerView>(R.id.quantitydropdown)?.dismiss()
                    }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Uses the cached authorization and deviceId. A successful response is passed to
     * setLanguageSelectionList, a non-successful one is ignored with no message, and a transport
     * failure shows its message as a toast.
     */
    private fun getDemoLanguageList() {
        try {
            apiService?.getDemoLanguageList(authorization, "YOUR_SECRET_KEY", deviceId)
                ?.enqueue(object : Callback<ResponseComplaintCategory> {
                    override fun onResponse(
                        call: Call<ResponseComplaintCategory>,
                        response: Response<ResponseComplaintCategory>
                    ) {
                        try {
                            if (response.isSuccessful) {
                                setLanguageSelectionList(response.body())
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onFailure(
                        call: Call<ResponseComplaintCategory>, t: Throwable
                    ) {
                        try {
                            showToast(t.localizedMessage)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a new list from each entry's codeValue and assigns it only after the loop finishes
     * with a non-empty source. A null languageList or codeValue throws inside the try, so
     * languageSelectionList keeps its old value.
     */
    fun setLanguageSelectionList(response: ResponseComplaintCategory?) {
        try {
            var responseObjectList: ArrayList<String> = ArrayList()
            if (response != null && response.responseObject != null && response.responseObject!!.categoryLanguageAndDevision != null && !response.responseObject!!.categoryLanguageAndDevision!!.languageList!!.isEmpty()) {
                val reasonList =
                    response.responseObject!!.categoryLanguageAndDevision!!.languageList
                println("LanguageListLength => ${reasonList!!.size}")
                reasonList.indices.forEach { responseObjectList.add(reasonList[it].codeValue!!) }
                languageSelectionList = responseObjectList
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Binds the current languageSelectionList to the dialog spinner, using the activity as
     * lifecycle owner. The item listener writes selectedLanguage. The first entry is then
     * preselected as the default.
     */
    private fun selectLanguage(dialog: Dialog) {
        try {
            if (dialog.findViewById<PowerSpinnerView>(R.id.spnrpreferredLanguageIssue) != null) {
                dialog.findViewById<PowerSpinnerView>(R.id.spnrpreferredLanguageIssue)
                    .setItems(languageSelectionList)
                dialog.findViewById<PowerSpinnerView>(R.id.spnrpreferredLanguageIssue).lifecycleOwner =
                    activity
                dialog.findViewById<PowerSpinnerView>(R.id.spnrpreferredLanguageIssue)
                    .setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
                        selectedLanguage = languageSelectionList.get(newIndex)
                    }
                dialog.findViewById<PowerSpinnerView>(R.id.spnrpreferredLanguageIssue)
                    .setOnTouchListener(View.OnTouchListener { v, event ->
                        hideKeyboard(dialog.findViewById<PowerSpinnerView>(R.id.spnrpreferredLanguageIssue))
                        false
                    })
                dialog.findViewById<PowerSpinnerView>(R.id.spnrpreferredLanguageIssue)
                    .setOnSpinnerOutsideTouchListener { view, motionEvent ->
                        dialog.findViewById<PowerSpinnerView>(R.id.spnrpreferredLanguageIssue)
                            .dismiss()
                    }
                dialog.findViewById<PowerSpinnerView>(R.id.spnrpreferredLanguageIssue)
                    .selectItemByIndex(0)
                dialog.findViewById<PowerSpinnerView>(R.id.spnrpreferredLanguageIssue)
                    .setOnSpinnerOutsideTouchListener { view, motionEvent ->

                        hideKeyboard(dialog.findViewById<PowerSpinnerView>(R.id.spnrpreferredLanguageIssue))
                        if (dialog.findViewById<PowerSpinnerView>(R.id.spnrpreferredLanguageIssue) != null) {
                            dialog.findViewById<PowerSpinnerView>(R.id.spnrpreferredLanguageIssue)
                                .dismiss()
                        }

                    }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same pattern as selectLanguage, over time_of_contact. Preselecting index 0 gives "Anytime",
     * which matches the default in selectedPrefTime.
     */
    private fun selectPrefTime(dialog: Dialog) {
        try {
            if (dialog.findViewById<PowerSpinnerView>(R.id.spnrpreferredTime) != null) {
                dialog.findViewById<PowerSpinnerView>(R.id.spnrpreferredTime)
                    .setItems(time_of_contact)
                dialog.findViewById<PowerSpinnerView>(R.id.spnrpreferredTime).lifecycleOwner =
                    activity
                dialog.findViewById<PowerSpinnerView>(R.id.spnrpreferredTime)
                    .setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
                        selectedPrefTime = time_of_contact.get(newIndex)

                    }
                dialog.findViewById<PowerSpinnerView>(R.id.spnrpreferredTime)
                    .setOnTouchListener(View.OnTouchListener { v, event ->
                        hideKeyboard(dialog.findViewById<PowerSpinnerView>(R.id.spnrpreferredTime))
                        false
                    })
                dialog.findViewById<PowerSpinnerView>(R.id.spnrpreferredTime)
                    .setOnSpinnerOutsideTouchListener { view, motionEvent ->
                        dialog.findViewById<PowerSpinnerView>(R.id.spnrpreferredTime).dismiss()
                    }
                dialog.findViewById<PowerSpinnerView>(R.id.spnrpreferredTime).selectItemByIndex(0)
                dialog.findViewById<PowerSpinnerView>(R.id.spnrpreferredTime)
                    .setOnSpinnerOutsideTouchListener { view, motionEvent ->
                        if (dialog.findViewById<PowerSpinnerView>(R.id.spnrpreferredTime) != null) {
                            dialog.findViewById<PowerSpinnerView>(R.id.spnrpreferredTime).dismiss()
                        }
                    }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Hides the soft keyboard for the window the given view is attached to; flags 0 means no
     * special hide mode.
     */
    fun hideKeyboard(view: View) {
        try {
            val inputMethodManager =
                view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a non-cancelable, full-width, centered dialog on a transparent background. Save and
     * close are wired first, then the spinners, the prefill and the starting Save state, and only
     * then is it shown. Closing dismisses without adding entries, so workFlowDetail keeps its five
     * form entries until the next Next press clears them.
     */
    private fun showCusInfoPopup() {
        try {
            val dialog = Dialog(requireContext())
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.dialog_buyer_seller_customer_info)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val lp = WindowManager.LayoutParams()
            lp.copyFrom(dialog.window?.attributes)
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.CENTER
            dialog.window?.attributes = lp

            // Save appends ten entries in a fixed order. dialog.dismiss sits outside the try, so
            // the dialog closes even if building the list or sending throws.
            dialog.findViewById<Button>(R.id.btnSave).setOnClickListener {
                try {
                    workFlowDetail.add(
                        WorkFlowDetail(
                            "firstName",
                            dialog.findViewById<EditText>(R.id.etFtName).text.toString(),
                            false
                        )
                    )
                    workFlowDetail.add(
                        WorkFlowDetail(
                            "lastName",
                            dialog.findViewById<EditText>(R.id.etLtName).text.toString(),
                            false
                        )
                    )
                    workFlowDetail.add(
                        WorkFlowDetail(
                            "contact",
                            dialog.findViewById<EditText>(R.id.etContatNumber).text.toString(),
                            false
                        )
                    )
                    // The remark is a fixed sentence, not user input.
                    workFlowDetail.add(
                        WorkFlowDetail(
                            "remark",
                            "This is an enquiry for exchanging my used trucks. Please assist to sell my old vehicles. Awaiting your response to coordinate further.",
                            false
                        )
                    )
                    workFlowDetail.add(
                        WorkFlowDetail(
                            "email",
                            dialog.findViewById<EditText>(R.id.etEmalAddress).text.toString(),
                            false
                        )
                    )
                    // Reads modeOfContact at the moment Save is pressed, so the latest radio
                    // choice wins.
                    workFlowDetail.add(WorkFlowDetail("methodOfContact", modeOfContact, false))
                    workFlowDetail.add(
                        WorkFlowDetail(
                            "category",
                            "Exchange Used Trucks",
                            false
                        )
                    )
                    workFlowDetail.add(
                        WorkFlowDetail(
                            "subCategory",
                            "Exchange Used Trucks",
                            false
                        )
                    )
                    // Both values come from the dialog spinners, or from their defaults if the
                    // user made no selection.
                    workFlowDetail.add(WorkFlowDetail("language", selectedLanguage, false))
                    workFlowDetail.add(
                        WorkFlowDetail(
                            "preferTimeOfContact",
                            selectedPrefTime,
                            false
                        )
                    )
                    Log.d("TAG", "initView: $workFlowDetail")
                    // Asynchronous. Its result, a success dialog or a toast, appears after this
                    // dialog has already been dismissed.
                    sendServiceRequest()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                dialog.dismiss()
            }
            dialog.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
                dialog.dismiss()
            }

            selectLanguage(dialog)
            selectPrefTime(dialog)
            // setData runs after the spinners are set up, and btnStatusCheck runs after the
            // prefill. This is needed because the prefill happens before setData adds its
            // watchers, so those watchers do not evaluate the prefilled text.
            setData(dialog)

            btnStatusCheck(dialog)

            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Prefills first name, contact and email from decrypted preferences, with ?: "" covering a
     * null decrypt result. It then adds a watcher to each of the four text fields and handles the
     * contact-mode radio group.
     */
    private fun setData(dialog: Dialog) {
        try {
            dialog.findViewById<EditText>(R.id.etFtName)
                .setText(OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("customername", "")) ?: "")
            dialog.findViewById<EditText>(R.id.etContatNumber)
                .setText(OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("contactdetail", "")) ?: "")
            dialog.findViewById<EditText>(R.id.etEmalAddress)
                .setText(OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("emaildetail", "")) ?: "")


            dialog.findViewById<EditText>(R.id.etFtName)
                .addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        charSequence: CharSequence?,
                        i: Int,
                        i1: Int,
                        i2: Int
                    ) {
                    }

                    override fun onTextChanged(
                        charSequence: CharSequence?,
                        i: Int,
                        i1: Int,
                        i2: Int
                    ) {
                    }

                    override fun afterTextChanged(editable: Editable?) {
                        btnStatusCheck(dialog)
                    }
                })
            // The last name is not part of btnStatusCheck's condition, but edits here still re-run
            // it.
            dialog.findViewById<EditText>(R.id.etLtName)
                .addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        charSequence: CharSequence?,
                        i: Int,
                        i1: Int,
                        i2: Int
                    ) {
                    }

                    override fun onTextChanged(
                        charSequence: CharSequence?,
                        i: Int,
                        i1: Int,
                        i2: Int
                    ) {
                    }

                    override fun afterTextChanged(editable: Editable?) {
                        btnStatusCheck(dialog)
                    }
                })
            dialog.findViewById<EditText>(R.id.etEmalAddress)
                .addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        charSequence: CharSequence?,
                        i: Int,
                        i1: Int,
                        i2: Int
                    ) {
                    }

                    override fun onTextChanged(
                        charSequence: CharSequence?,
                        i: Int,
                        i1: Int,
                        i2: Int
                    ) {
                    }

                    override fun afterTextChanged(editable: Editable?) {
                        btnStatusCheck(dialog)
                    }
                })
            dialog.findViewById<EditText>(R.id.etContatNumber)
                .addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        charSequence: CharSequence?,
                        i: Int,
                        i1: Int,
                        i2: Int
                    ) {
                    }

                    override fun onTextChanged(
                        charSequence: CharSequence?,
                        i: Int,
                        i1: Int,
                        i2: Int
                    ) {
                    }

                    override fun afterTextChanged(editable: Editable?) {
                        btnStatusCheck(dialog)
                    }
                })


            // Reads the checked button's label and compares it with "Phone", "Email" and "Both". A
            // label matching none of these leaves modeOfContact and the colors unchanged. The
            // chosen button gets the highlight color and the other two get grey.
            dialog.findViewById<RadioGroup>(R.id.rg_mode_contact)
                .setOnCheckedChangeListener { radioGroup, i ->
                    val selectedOption = dialog.findViewById<RadioGroup>(R.id.rg_mode_contact)
                        .findViewById<RadioButton>(i)
                        .getText().toString()
                    when (selectedOption) {
                        "Phone" -> {
                            modeOfContact = "Phone"
                            dialog.findViewById<RadioButton>(R.id.rv_bothMYEicher)
                                .setTextColor(resources.getColor(R.color.text_grey778094))
                            dialog.findViewById<RadioButton>(R.id.rv_emailMYEicher)
                                .setTextColor(resources.getColor(R.color.text_grey778094))
                            dialog.findViewById<RadioButton>(R.id.rv_phoneMYEicher)
                                .setTextColor(resources.getColor(R.color.light_073A81))
                        }
                        "Email" -> {
                            modeOfContact = "Email"
                            dialog.findViewById<RadioButton>(R.id.rv_bothMYEicher)
                                .setTextColor(resources.getColor(R.color.text_grey778094))
                            dialog.findViewById<RadioButton>(R.id.rv_emailMYEicher)
                                .setTextColor(resources.getColor(R.color.light_073A81))
                            dialog.findViewById<RadioButton>(R.id.rv_phoneMYEicher)
                                .setTextColor(resources.getColor(R.color.text_grey778094))
                        }
                        "Both" -> {
                            modeOfContact = "Both"
                            dialog.findViewById<RadioButton>(R.id.rv_bothMYEicher)
                                .setTextColor(resources.getColor(R.color.light_073A81))
                            dialog.findViewById<RadioButton>(R.id.rv_emailMYEicher)
                                .setTextColor(resources.getColor(R.color.text_grey778094))
                            dialog.findViewById<RadioButton>(R.id.rv_phoneMYEicher)
                                .setTextColor(resources.getColor(R.color.text_grey778094))
                        }
                    }
                }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //check btn enabled or not on the condition etFtName and etContatNumber and etEmalAddress are not null or empty
    private fun btnStatusCheck(dialog: Dialog): Unit {
        try {
            //get edittext etFtName, etContatNumber and etEmalAddress field values and check there is not empty
            val etFtName = dialog.findViewById<EditText>(R.id.etFtName)
            val etContatNumber = dialog.findViewById<EditText>(R.id.etContatNumber)
            val etEmalAddress = dialog.findViewById<EditText>(R.id.etEmalAddress)
            // Only emptiness is tested, with no format check, so first name "A", contact "1" and
            // email "x" are enough to enable Save.
            if(!etFtName.text.isNullOrEmpty() && !etContatNumber.text.isNullOrEmpty() && !etEmalAddress.text.isNullOrEmpty()){
                //set btn enabled
                dialog.findViewById<Button>(R.id.btnSave).isEnabled=true
                dialog.findViewById<Button>(R.id.btnSave).setBackgroundResource(R.drawable.bg_btn_background)
            }else{
                //set btn disabled
                dialog.findViewById<Button>(R.id.btnSave).isEnabled=false
                dialog.findViewById<Button>(R.id.btnSave).setBackgroundResource(R.drawable.bg_light_btn_background)

            }

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


    /**
     * OK dismisses the dialog and opens the help home screen with three extras: a fixed source
     * tag, the ticket number (possibly "") and the fixed sub-request type.
     */
    private fun showSuccessPopup(tokenNo: String) {
        try {
            val dialog = Dialog(requireContext())
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.dialog_eicher_sure_request_success)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val lp = WindowManager.LayoutParams()
            lp.copyFrom(dialog.window?.attributes)
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.CENTER
            dialog.window?.attributes = lp

            dialog.findViewById<AppCompatButton>(R.id.tvOk).setOnClickListener {

                dialog.dismiss()
                Log.d("TAG", "showSuccessPopup: $tokenNo")
                val intent = Intent(requireContext(), HelpAndSupportHomeActivity::class.java)
                intent.putExtra("isComingFrom", "EicherSure")
                intent.putExtra("tokenNo", tokenNo)
                intent.putExtra("subRequestType", "Exchange Used Trucks")
                startActivity(intent)
            }

            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Accepts a model year from 20 years before the current year up to the current year, both ends
     * included, which is 21 values. Empty text clears isSelectedModelYear and re-evaluates the
     * button. Non-numeric or too-large text throws NumberFormatException, which is
     * caught and also changes nothing.
     */
    fun yearValidation() {
        try {
            val modelYear = requireView().findViewById<EditText>(R.id.etModelYear)
            val selectedYear = modelYear?.text?.toString()?.trim()
            if (!selectedYear.isNullOrEmpty()) {
                // Get the current year
                val calendar = Calendar.getInstance()
                calendar.time = Date()
                val currentyear =
                    SimpleDateFormat("yyyy", Locale.getDefault()).format(calendar.time)
                // toInt runs before the calendar is shifted, so text such as "19a" throws here, is
                // caught, and leaves the button state as it was.
                val tFrom = selectedYear.toInt()
                // Get the year 20 years back
                calendar.add(Calendar.YEAR, -20)
                val previousyear =
                    SimpleDateFormat("yyyy", Locale.getDefault()).format(calendar.time)
                // Check if the selected year lies within the last 20 years
                val isBeforeCurrentTime =
                    tFrom >= previousyear.toInt() && tFrom <= currentyear.toInt()
                // A year in range still goes through checkBtnEnabled, which also requires the
                // other four inputs. A year out of range disables Next directly, whatever the
                // other fields hold.
                if (isBeforeCurrentTime) {
                    isSelectedModelYear = true
                    checkBtnEnabled()
                    modelYear?.setBackgroundResource(R.drawable.bg_report_txt_fill)
                } else {
                    modelYear?.setBackgroundResource(R.drawable.corner_red_eicher_sure_bg)
                    requireView().findViewById<Button>(R.id.btnNext).isClickable = false
                    requireView().findViewById<Button>(R.id.btnNext).isFocusable = false
                    requireView().findViewById<Button>(R.id.btnNext).isEnabled = false
                    // With the flag false, any later checkBtnEnabled call from the other watchers
                    // keeps Next off until a valid year is entered.
                    isSelectedModelYear = false
                    requireView().findViewById<Button>(R.id.btnNext)
                        .setBackgroundResource(R.drawable.bg_light_btn_background)
                }
            } else {
                // An empty year clears the flag and lets checkBtnEnabled disable Next.
                isSelectedModelYear = false
                checkBtnEnabled()
            }
        } catch (e: NumberFormatException) {
            // Handle invalid input gracefully (e.g., not a valid integer)
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows a fixed invalid-number message with one OK button. A null window makes window!! throw,
     * which is caught, and BadTokenException is caught separately for when the window can no
     * longer show dialogs.
     */
    private fun dialogWarningPopup() {
        try {
            val dialog = Dialog(requireContext())
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.dialog_reports_info)
            val lp = WindowManager.LayoutParams()
            lp.copyFrom(dialog.window!!.attributes)
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.CENTER
            dialog.window!!.attributes = lp
            dialog.findViewById<AppCompatTextView>(R.id.tvpasschanged).text = "Mobile number is not valid."
            dialog.findViewById<Button>(R.id.btnOk).setOnClickListener {
                dialog.dismiss()
            }
            dialog.show()
        } catch (e: WindowManager.BadTokenException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Checks length only, not digits or format. For example, 9 characters fail and 10 or more
     * pass.
     */
    private fun isMobileNumberValid(mobileNumber: String): Boolean {
        try {
            return mobileNumber.length >= 10
        }catch (e:Exception){
            e.printStackTrace()
        }

        return false
    }

    /**
     * Creates a new quantityList and rebinds the spinner on each call. time_of_contact is cleared
     * first so repeated resumes do not duplicate its four slots.
     */
    private fun setDataForDropDown(){
        try {
            quantityList = ArrayList()
            for (i in 1..5){
                quantityList.add("$i")
            }
            quantityList.add("More")
            setQuantityData()

            time_of_contact.clear()
            time_of_contact.add("Anytime")
            time_of_contact.add("9 AM - 12 PM")
            time_of_contact.add("12 PM - 3 PM")
            time_of_contact.add("3 PM - 6 PM")
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Sets clickable, focusable, enabled and the background together, so the look always matches
     * whether the button can be used.
     */
    fun checkBtnEnabled() {
        try{
            if (!checkNullOrEmpty() && isSelectedModelYear) {
                requireView().findViewById<Button>(R.id.btnNext).isClickable = true
                requireView().findViewById<Button>(R.id.btnNext).isFocusable = true
                requireView().findViewById<Button>(R.id.btnNext).isEnabled = true
                requireView().findViewById<Button>(R.id.btnNext).setBackgroundResource(R.drawable.bg_btn_background)

            } else {
                requireView().findViewById<Button>(R.id.btnNext).isClickable = false
                requireView().findViewById<Button>(R.id.btnNext).isFocusable = false
                requireView().findViewById<Button>(R.id.btnNext).isEnabled = false
                requireView().findViewById<Button>(R.id.btnNext).setBackgroundResource(R.drawable.bg_light_btn_background)
            }

        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    /**
     * Returns true when brand, quantity, model name or phone is missing. The text fields are
     * trimmed, so spaces only count as empty, while the two spinner values are checked as stored.
     * An exception also returns true, which keeps Next off.
     */
    private fun checkNullOrEmpty(): Boolean {
        try {
            var isNullorEmpty = false
            if (selectedbrandname.isNullOrEmpty()) {
                println("TAGcheckNullOrEmpty: ")
                isNullorEmpty = true
            }
            val isBrandNameEmpty = isNullorEmpty
            if (selectedquantity.isNullOrEmpty()) isNullorEmpty = true
            if (requireView().findViewById<EditText>(R.id.etModelName).text.trim().isEmpty())isNullorEmpty = true
            if (requireView().findViewById<EditText>(R.id.etPhoneNo).text.trim().isEmpty())isNullorEmpty = true
            println("TAGcheckNullOrEmpty: $isBrandNameEmpty")
            return isNullorEmpty
        }catch (e:Exception){
            e.printStackTrace()
        }
        return true
    }

    /**
     * Sends a brand-list request with the header map built in initView. A non-null status is
     * needed before brandNameList is replaced, but setBrandNameData runs whenever the response has
     * the expected type. Failures are only printed, with no message shown to the user.
     */
    private fun getBrandNameList() {
        try {
            val modelBrandName =
                RequestModelBrandName(request = RequestBrandName(requestData = RequestBrandNameData("EICHER_SURE_BRAND")))
            EicherSureApiManager.getEicherSureBrandNameList(
                map,
                requireContext(),
                modelBrandName, object : APICallBackResult {
                    override fun onSuccess(any: Any?) {

                        try {
                            if (any != null) {
                                (any as? ResponseModelBrandName)?.let { result ->
                                    // Extract the brand names from the result
                                    result.status?.let {
                                        result.responseObject?.options?.let { options ->
                                            brandNameList =
                                                options.mapNotNull { option -> option.codeValue } as ArrayList<String>
                                        }
                                    }
                                    setBrandNameData()

                                }
                            }
                        } catch (e: Exception) {
                            println("getBrandNameListError: ${e.message}")
                        }

                    }

                    override fun onFailed(throwable: Throwable) {
                        try {
                            throwable.message?.let { println("onSuccess: $it") }
                        } catch (e: Exception) {
                            println("getBrandNameListError: ${e.message}")
                        }

                    }
                })

        } catch (e: Exception) {
            println("getBrandNameListError: ${e.message}")
        }
    }

    /**
     * Wraps the collected workFlowDetail in a header with a fixed request type and category,
     * inactive, visible to the customer and with an empty description. The header is nested inside
     * RequestData, Request and EicherDemoRequest before being posted with the cached authorization
     * and device id.
     */
    private fun sendServiceRequest() {
        try{
            val workFlowHeader = WorkFlowHeader(
                active = false,
                requestDescription = "",
                requestType = "Eicher Sure",
                category = "Exchange Used Trucks",
                customerVisible = true,
                workFlowDetails = workFlowDetail
            )
            val workFlowRequest = Request(requestData = RequestData(workFlowHeader = workFlowHeader))
            val workFlowSaveRequestModel = EicherDemoRequest(request = workFlowRequest)
            apiService?.saveWorkFlow(authorization, "YOUR_SECRET_KEY", deviceId,workFlowSaveRequestModel)
                ?.enqueue(object : Callback<EicherDemoResponse> {
                    override fun onResponse(
                        call: Call<EicherDemoResponse>,
                        response: Response<EicherDemoResponse>) {
                        try {
                            if (response.isSuccessful) {
                                // Only a successful response with a body shows the success dialog.
                                // A non-successful status or a transport failure shows a toast.
                                response.body()?.let {responseModelWorkFlow ->
                                    showSuccessPopup(responseModelWorkFlow.responseObject?.ticketNo ?: "")
                                }
                            } else {
                                showToast("Unable to submit the request. Please try again.")
                            }
                        } catch (e: java.lang.Exception) {
                            println("sendServiceRequestError: ${e.message}")
                        }
                    }
                    override fun onFailure(call: Call<EicherDemoResponse>, t: Throwable) {
                        try {
                            // A failure with no message shows an empty toast.
                            showToast(t.localizedMessage ?: "")
                        } catch (e: Exception) {
                            println("sendServiceRequestError: ${e.message}")
                        }
                    }
                })
        }catch(e:Exception){
            println("sendServiceRequestError: ${e.message}")
        }

    }
}
