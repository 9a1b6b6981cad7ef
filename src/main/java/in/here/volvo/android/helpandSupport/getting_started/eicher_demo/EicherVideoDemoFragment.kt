/*
 * Shows a demo-request form. Name, contact number and email are prefilled from decrypted
 * shared-preference values, and the category and language spinners are filled from two
 * asynchronous API calls. Text watchers and the category listener call btnStatusCheck to enable
 * the submit button once the required fields hold text. A tap runs validation, which builds
 * workFlowDetail and calls sendDemoRequest. A successful response opens a dialog whose OK button
 * pops this fragment off the back stack. selectedCategory, selectedLanguage, clickSubmit and
 * workFlowDetail are the state these steps share, and clickSubmit blocks a second request while
 * one is in flight.
 */
package `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

import `in`.here.volvo.android.R
import `in`.here.volvo.android.model.ResponseComplaintCategory
import `in`.here.volvo.android.model.ResponseVehicleTypSoftOffer
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CharacterInputFilter
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.showToast
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import kotlinx.android.synthetic.main.fragment_getting_started_eicher_demo.view.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EicherVideoDemoFragment : Fragment() {
    companion object {
        /**
         * The arguments Bundle is empty, so the fragment reads nothing from its arguments.
         */
        fun newInstance(): EicherVideoDemoFragment {
            val args = Bundle()
            val fragment = EicherVideoDemoFragment()
            fragment.arguments = args
            return fragment
        }

        const val     TAG = "EicherVideoDemoFragment"
    }

    //workFlow details
    var workFlowDetail: ArrayList<WorkFlowDetail> = ArrayList()
    /**
     * Holds the codeValue strings from the category response in the same order as the spinner
     * items, so a spinner index can be looked up here directly.
     */
    private var categoryList: List<String> = emptyList()
    var languageSelectionList: List<String> = emptyList()
    /**
     * Stays empty until a language is selected. After the list loads, selectLanguage selects index
     * 0, so a loaded form normally has the first language chosen.
     */
    var selectedLanguage = ""
    /**
     * An empty value keeps the submit button disabled in btnStatusCheck and makes validation stop
     * with the category toast.
     */
    var selectedCategory = ""
    var clickSubmit = true;


    /**
     * All three lazies resolve on first use. requireContext throws if the fragment is not attached
     * at that moment. The token and the decrypted device ID are read once and reused for every
     * request.
     */
    private val sharedUtils by lazy { SharedPreferenceUtils(requireContext()) }
    private val authorization by lazy { sharedUtils.getString("token", "") }
    private val deviceId by lazy { OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("deviceid", "")) }

    /**
     * This is null when ApiClient.apiClientSecure is null. Every call below uses ?., so in that
     * case no request is made and no callback runs.
     */
    private val apiService by lazy {
        ApiClient.apiClientSecure?.create(ApiInterface::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_getting_started_eicher_demo, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The field outlives a destroyed view, so a recreated view starts with submit allowed
        // again.
        clickSubmit = true
        // Assigning filters replaces any filters already on the field, including ones declared in
        // the layout, leaving only CharacterInputFilter.
        requireView().etFirstName.filters =  arrayOf(CharacterInputFilter())
        requireView().etLastName.filters =  arrayOf(CharacterInputFilter())
        // The two requests run at the same time and may finish in either order. Each fills only
        // its own spinner when it returns.
        getCategoryList()
        getDemoLanguageList()

        // clickSubmit is cleared on the first tap so a second tap cannot send a second request. It
        // is set back to true when validation fails or the request does not succeed.
        requireView().btnSubmitDemo.setOnClickListener {
            if(clickSubmit) {
                clickSubmit=false
                validation()
            }
        }
        // setData runs before the text watchers below are attached, so the prefilled text does not
        // trigger btnStatusCheck. The explicit call at the end covers that.
        setData()

        requireView().etDetails.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // An example: 12 typed characters show "12/650 characters", and a null Editable
                // shows "0/650 characters". The counter only displays the count and does not cap
                // the input.
                requireView().tvCountChar.text = "${s?.length ?: "0"}/650 characters"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        requireView().etFirstName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                btnStatusCheck()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        requireView().etLastName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                btnStatusCheck()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        requireView().etEmailAddress.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                btnStatusCheck()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        requireView().etContactNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                btnStatusCheck()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // Sets the initial button state for the prefilled fields. selectedCategory is still empty
        // at this point, so the button starts disabled.
        btnStatusCheck()
    }

    override fun onPause() {
        // Closes any open spinner popup so it does not stay on screen while the fragment is
        // paused.
        requireView().spnrSelectCategory.dismiss()
        requireView().spnrPreferredLanguage.dismiss()
        super.onPause()
    }

    /**
     * Enables the button only when a category is selected and first name, last name, contact
     * number and email are all non-empty. Details, language and email format are not checked here,
     * so an enabled button can still fail validation.
     */
    private fun btnStatusCheck() {
        if(selectedCategory=="") {
            requireView().btnSubmitDemo.isEnabled = false
            requireView().btnSubmitDemo.setBackgroundResource(R.drawable.bg_light_btn_background)
        } else {
            if(requireView().etFirstName.text.toString()=="") {
                requireView().btnSubmitDemo.isEnabled = false
                requireView().btnSubmitDemo.setBackgroundResource(R.drawable.bg_light_btn_background)
            } else {
                if(requireView().etLastName.text.toString()=="") {
                    requireView().btnSubmitDemo.isEnabled = false
                    requireView().btnSubmitDemo.setBackgroundResource(R.drawable.bg_light_btn_background)
                } else {
                    if(requireView().etContactNumber.text.toString()=="") {
                        requireView().btnSubmitDemo.isEnabled = false
                        requireView().btnSubmitDemo.setBackgroundResource(R.drawable.bg_light_btn_background)
                    } else {
                        if(requireView().etEmailAddress.text.toString()=="") {
                            requireView().btnSubmitDemo.isEnabled = false
                            requireView().btnSubmitDemo.setBackgroundResource(R.drawable.bg_light_btn_background)
                        } else {
                            requireView().btnSubmitDemo.isEnabled = true
                            requireView().btnSubmitDemo.setBackgroundResource(R.drawable.bg_btn_background)
                        }
                    }
                }
            }
        }
    }

    /**
     * Each stored value is decrypted before display. A missing key reads as an empty default and
     * is passed through decrypt as well.
     */
    private fun setData() {
        requireView().etFirstName.setText(OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("firstname", "")))
        requireView().etLastName.setText(OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("lastname", "")))
        requireView().etContactNumber.setText(OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("permob", "")))
        requireView().etEmailAddress.setText(OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("useremail", "")))
    }


    /**
     * Runs only after categoryList has been replaced with loaded data.
     */
    private fun selectCategory() {
        if ((requireView().spnrSelectCategory != null)) {
            requireView().spnrSelectCategory.setItems(categoryList)
            requireView().spnrSelectCategory.lifecycleOwner = activity as LifecycleOwner
            // newIndex refers to the list given to setItems just above, so it indexes categoryList
            // directly. Category changes are not seen by any text watcher, so the button state is
            // rechecked here.
            requireView().spnrSelectCategory.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, text ->
                selectedCategory = categoryList[newIndex]
                btnStatusCheck()
            }
            requireView().spnrSelectCategory.setOnSpinnerOutsideTouchListener { _, _ ->
                requireView().spnrSelectCategory.dismiss()
            }
        }
    }

    /**
     * Runs after languageSelectionList has been replaced with loaded data.
     */
    private fun selectLanguage() {
        if ((requireView().spnrPreferredLanguage != null)) {
            requireView().spnrPreferredLanguage.setItems(languageSelectionList)
            requireView().spnrPreferredLanguage.lifecycleOwner = activity as LifecycleOwner
            requireView().spnrPreferredLanguage.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, text ->
                selectedLanguage = languageSelectionList[newIndex]
            }
            // The selection is made after the item listener is registered, so a callback from this
            // selection updates selectedLanguage.
            requireView().spnrPreferredLanguage.selectItemByIndex(0)
            requireView().spnrPreferredLanguage.setOnSpinnerOutsideTouchListener { _, _ ->
                requireView().spnrPreferredLanguage.dismiss()
            }
        }
    }


    /**
     * Checks run in order and only the first failure shows a toast. Email format is checked last,
     * so an empty email gets the empty-field message and not the format message.
     */
    private fun validation() {
        // for the validation
        val mDetails = requireView().etDetails.text.toString()
        val mFirstName = requireView().etFirstName.text.toString()
        val mLastName = requireView().etLastName.text.toString()
        val mContactNumber = requireView().etContactNumber.text.toString()
        val mEmailAddress = requireView().etEmailAddress.text.toString()
        // Set to true before the checks so every toast branch leaves submit usable. Only the else
        // branch clears it again while the request is pending.
        clickSubmit = true
        when {
            selectedCategory.isEmpty() -> {
                showToast(R.string.please_select_category)
            }
            mDetails.isEmpty() -> {
                showToast(R.string.please_enter_remark)
            }
            mFirstName.isEmpty() -> {
                showToast(R.string.please_enter_first_name)
            }
            mLastName.isEmpty() -> {
                showToast(R.string.please_enter_last_name)
            }
            mContactNumber.isEmpty() -> {
                showToast(R.string.please_enter_contact_number)
            }
            mEmailAddress.isEmpty() -> {
                showToast(R.string.please_enter_email_address)
            }
            selectedLanguage.isEmpty() -> {
                showToast(R.string.please_select_language)
            }
            !mEmailAddress.isValidEmail() -> {
                showToast(R.string.please_enter_valid_email_address)
            }
            else -> {
                clickSubmit = false
                // Clearing first keeps entries from an earlier submission in this fragment
                // instance from piling up.
                workFlowDetail.clear()
                workFlowDetail.apply {
                    // Each entry pairs a key with a value. contactMethod and status always carry
                    // the fixed values "either" and "Open".
                    add(WorkFlowDetail("firstName", mFirstName,false))
                    add(WorkFlowDetail("category", selectedCategory,false))
                    add(WorkFlowDetail("lastName", mLastName,false))
                    add(WorkFlowDetail("contact", mContactNumber,false))
                    add(WorkFlowDetail("email", mEmailAddress,false))
                    add(WorkFlowDetail("language", selectedLanguage,false))
                    add(WorkFlowDetail("contactMethod", "either",false))
                    add(WorkFlowDetail("remark", mDetails,false))
                    add(WorkFlowDetail("status", "Open",false))
                }
                sendDemoRequest()
            }
        }
    }

    /**
     * Declared inside the fragment, so this extension is visible only here.
     */
    fun String.isValidEmail() = isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(this).matches()

    /**
     * Reads workFlowDetail as it currently stands, so validation must fill it first. The details
     * text and "Demo Request" go into the header along with the list, which is then wrapped in
     * RequestData and Request.
     */
    fun sendDemoRequest() {
        val workFlowHeader = WorkFlowHeader(null, requireView().etDetails.text.toString(), "Demo Request",
            null, null, null, workFlowDetail)

        val data = Request(RequestData(workFlowHeader))
        // submit the demo request
        apiService?.saveWorkFlow(authorization, "YOUR_API_KEY", deviceId, EicherDemoRequest(data))?.enqueue(object :
            Callback<EicherDemoResponse> {
            override fun onResponse(call: Call<EicherDemoResponse>, response: Response<EicherDemoResponse>) {
                if(response.isSuccessful) {
                    val mResponse = response.body()
                    // If the fragment has no activity when the response arrives, no dialog is
                    // shown and clickSubmit stays false.
                    val mActivity = activity ?: return
                    dialogSubmitted(mActivity, mResponse!!.responseObject.ticketNo)
                } else {
                    // On an unsuccessful HTTP status, submit is re-enabled without showing a
                    // message.
                    clickSubmit = true
                }
            }

            override fun onFailure(call: Call<EicherDemoResponse>, t: Throwable) {
                // Re-enables submit and shows the throwable's localized message.
                clickSubmit = true
                showToast(t.localizedMessage)
            }
        })
    }

    /**
     * The dialog cannot be cancelled, so the OK button is the only way to close it. The
     * transparent window background lets the layout's own background show.
     */
    private fun dialogSubmitted(mContext: FragmentActivity, requestId: String) {
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_complain_submitted)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val textView = dialog.findViewById<AppCompatTextView>(R.id.tvpasschanged)
        textView.text = "Request Submitted"
        val compaintNoTv = dialog.findViewById<AppCompatTextView>(R.id.compaint_no_tv)
        compaintNoTv.text = "Request ID : $requestId"

        val okCompaint = dialog.findViewById<AppCompatButton>(R.id.tvOk)
        okCompaint.setOnClickListener {
            dialog.dismiss()
            // Popping the back stack after the dismiss takes the user off this form once the
            // request has been submitted.
            mContext.supportFragmentManager.popBackStack()
        }
        dialog.show()
    }

    /**
     * Sends the fixed type value "KNOWLEDGE_BASE" in the request body.
     */
    private fun getCategoryList() {
        // fetch the demo categories
        apiService?.getDemoCategory(authorization,"YOUR_API_KEY",deviceId,EicherDemoCategoryRequest(CategoryRequest(
            CategoryRequestData("KNOWLEDGE_BASE")
        )))?.enqueue(object : Callback<ResponseVehicleTypSoftOffer> {
            override fun onResponse(call: Call<ResponseVehicleTypSoftOffer>, response: Response<ResponseVehicleTypSoftOffer>) {
                // The view != null check keeps setCategoryList, and the requireView calls it leads
                // to, from running after the view is gone.
                if (response.isSuccessful && view != null) {
                    val apiResponse = response.body()
                    setCategoryList(apiResponse)
                }
            }

            override fun onFailure(call: Call<ResponseVehicleTypSoftOffer>, t: Throwable) {
                showToast(t.localizedMessage)
            }
        })
    }

    /**
     * A null body returns early and leaves the previous categoryList and spinner items unchanged.
     * Otherwise one codeValue is collected per option in order, so options A and B give ["A",
     * "B"].
     */
    private fun setCategoryList(response: ResponseVehicleTypSoftOffer?) {
        val options: MutableList<String> = ArrayList()
        if (response == null) {
            return
        }
        for (option in response.responseObject.options) {
            options.add(option.codeValue)
        }
        categoryList = options
        selectCategory()
    }

    private fun getDemoLanguageList() {
        // fetch the demo languages
        apiService?.getDemoLanguageList(authorization,"YOUR_API_KEY",deviceId)?.enqueue(object : Callback<ResponseComplaintCategory> {
            override fun onResponse(call: Call<ResponseComplaintCategory>, response: Response<ResponseComplaintCategory>) {
                if (response.isSuccessful && view != null) {
                    val apiResponse = response.body()
                    setLanguageSelectionList(apiResponse)
                }
            }

            override fun onFailure(call: Call<ResponseComplaintCategory>, t: Throwable) {
                showToast(t.localizedMessage)
            }
        })

    }

    /**
     * The local list shadows the field and is assigned through this, only after every codeValue
     * has been collected. A null body leaves the existing list and spinner unchanged.
     */
    fun setLanguageSelectionList(response: ResponseComplaintCategory?) {
        val languageSelectionList: MutableList<String> = ArrayList()
        if (response == null) {
            return
        }
        // languageList sits inside categoryLanguageAndDevision, and each entry contributes its
        // codeValue in order.
        val languageList = response.responseObject.categoryLanguageAndDevision.languageList
        for (i in languageList.indices) {
            languageSelectionList.add(languageList[i].codeValue)
        }
        this.languageSelectionList = languageSelectionList
        selectLanguage()
    }
}
