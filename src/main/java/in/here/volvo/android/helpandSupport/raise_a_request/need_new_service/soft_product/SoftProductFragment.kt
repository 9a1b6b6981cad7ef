/*
 * Shows a form for raising a service request: a customer card filled from stored preferences,
 * spinners for category, registration, language and contact time, a mode-of-contact radio group
 * and a free-text description. onViewCreated fills the fixed time list, optionally pre-fills the
 * form from stored subscription values, then starts three Retrofit calls. The category call, once
 * it returns options, sets up its spinner and starts the vehicle-list call, so registrations load
 * only after categories do. Spinner listeners write the selected* fields, and btnStatusCheck reads
 * them to enable Submit. Submit builds the workFlowDetail list and sendDemoRequest posts it;
 * success shows a dialog with the ticket number and pops the back stack.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request.need_new_service.soft_product

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import `in`.here.volvo.android.R
import `in`.here.volvo.android.helpandSupport.HelpAndSupportHomeActivity
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.EicherDemoRequest
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.EicherDemoResponse
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.Request
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.RequestData
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.WorkFlowDetail
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.WorkFlowHeader
import `in`.here.volvo.android.model.ResponseComplaintCategory
import `in`.here.volvo.android.model.ResponseNewGetVehicleList
import `in`.here.volvo.android.model.ResponseVehicleTypSoftOffer
import `in`.here.volvo.android.modelServer.PojoGetVehicles
import `in`.here.volvo.android.modelServer.PojoVehicleTypeSoftOfer
import `in`.here.volvo.android.mySubcription.activity.MySubscriptionActivity
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.showToast
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface
import kotlinx.android.synthetic.main.fragment_soft_product.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SoftProductFragment : Fragment() {


    companion object {
        const val TAG = "SoftProductFragment"

        /**
         * Returns an instance with an empty arguments Bundle; the fragment reads no arguments and
         * takes all its input from shared preferences and the network.
         */
        fun newInstance(): SoftProductFragment {
            val args = Bundle()
            val fragment = SoftProductFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The host context is stored as this listener in onAttach(Context) only if it implements the
     * interface, and the reference is cleared in onDetach.
     */
    interface OnBackStackPoppedListener {
        fun onBackStackPopped()
    }

    /**
     * Assigned in onAttach(Activity) only when the host is a MySubscriptionActivity. Callers check
     * isInitialized before reading it, because reading an unset lateinit throws.
     */
    lateinit var commercialActivity: MySubscriptionActivity
    private var onBackStackPoppedListener: OnBackStackPoppedListener? = null
    var mPref: SharedPreferenceUtils? = null
    /**
     * Set to true when the stored MYSUBSCRIPTIONACTIVE value is non-empty. It makes a new category
     * or registration selection clear the pre-filled description, and it lets fonts be resolved
     * against commercialActivity.
     */
    var isFromMySubsCription = false

    var selectedLanguage = ""
    var selectedSoftVehicleId = ""
    var selectedRegistration = ""
    /**
     * Starts as "Anytime", the same as the first entry of time_of_contact, so the contact-time
     * check in btnStatusCheck passes before the user picks a time.
     */
    var selectedPrefTime = "Anytime"
    /**
     * Rebuilt from scratch on each Submit click and passed by reference into the request header in
     * sendDemoRequest.
     */
    var workFlowDetail = ArrayList<WorkFlowDetail>()
    var cateategoryList = listOf<String>()
    var registrationNumberList = listOf<String>()
    /**
     * Guards against duplicate submits: it is false while a request is in flight and true again
     * after any failed or rejected response.
     */
    var clickSubmit = true
    var languageSelectionList = listOf<String>()
    var time_of_contact = ArrayList<String>()
    /**
     * Once onViewCreated assigns MyConstants.softProductEdit to this field, a false value keeps
     * btnStatusCheck from ever enabling Submit.
     */
    var cancreateRequest = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_soft_product, container, false)
    }

    // hold the reference of help and support activity
    lateinit var helpAndSupportAct: HelpAndSupportHomeActivity

    /**
     * Created lazily because requireContext() throws before the fragment is attached. It is first
     * read during onViewCreated, after attachment.
     */
    private val sharedUtils by lazy {
        SharedPreferenceUtils(requireContext())
    }

    private val authorization: String by lazy {
        // Token read once and cached, so a token stored later in the fragment's life is not picked
        // up.
        sharedUtils.getString("token", "")
    }

    /**
     * Decrypted once on first use and reused as the device id for every API call in this class.
     */
    private val deviceId by lazy {
        OurServicesActivity.CryptoAES.decrypt(
            sharedUtils.getString(
                "deviceid", ""
            )
        )
    }

    /**
     * Nullable: if getApiClientSecure() returns null, the calls made through this property are
     * skipped by the safe-call chain.
     */
    private val apiService: ApiInterface? by lazy {
        ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only hosts that implement the interface are kept; any other host leaves the listener
        // null.
        if (context is OnBackStackPoppedListener) {
            onBackStackPoppedListener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        onBackStackPoppedListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Submit is accepted once per view. The click handler clears this flag, and only a new
        // onViewCreated or an unsuccessful request sets it again.
        clickSubmit = true
        time_of_contact.clear()
        time_of_contact.add("Anytime")
        time_of_contact.add("9 - 12")
        time_of_contact.add("12 - 3 ")
        time_of_contact.add("3 - 6")

        // Reads the stored subscription state. A non-empty status switches the form into
        // pre-filled mode before the spinners and the Submit check are set up.
        mPref = SharedPreferenceUtils(requireActivity())
        val status = mPref?.getString("MYSUBSCRIPTIONACTIVE", "")!!
        if (status.isNotEmpty()) {
            isFromMySubsCription = true
            val registration = mPref?.getString("SELECTEDREG", "")!!
            val serviceCategory = mPref?.getString("SERVICE_CAT", "")!!
            val chassis = mPref?.getString("chasisNo", "")!!
            spnrSelectVehicleId.text = serviceCategory
            var list: MutableList<String> = mutableListOf()
            // Falls back to the chassis number when no registration is stored. For example, with
            // registration "" and chassis "C1", the list becomes ["C1"] and C1 fills both the
            // description and the registration field.
            if (registration.isNullOrEmpty())
                list.add(chassis)
            else
                list.add(registration)


            // The pre-filled text is counted immediately so the counter matches it. setText on the
            // next line runs before the TextWatcher is added, so the watcher does not fire for it.
            val desc =
                "For the Follwing list ${list.joinToString { it }}, $serviceCategory request to be raised."
            tvCountChar.text = "${desc.length}/650 characters"
            etDetailsSp.setText(desc)
            selectedSoftVehicleId = serviceCategory
            // If both the registration and the chassis are empty, selectedRegistration stays empty
            // and btnStatusCheck will disable Submit again.
            if (list[0].isNotEmpty()) {
                selectedRegistration = list[0]
                spnrSelectRegistrationNumber.text = list[0]
            }

            // Enabled here in pre-filled mode, but the btnStatusCheck call a few lines later
            // re-evaluates and can disable it.
            btnSubmit.isEnabled = true
            btnSubmit.setBackgroundResource(R.drawable.bg_btn_background)
        }
        // The time spinner gets its items here; selectPrefTime attaches its listener and
        // preselects index 0 afterwards.
        spnrpreferredTimeSP.setItems(time_of_contact)
        // Categories and languages load in parallel. The registration list is fetched only from
        // setCategoryList, after categories arrive.
        getCategoryList()
        getDemoLanguageList()
        btnStatusCheck()
        selectPrefTime()
        setData()

        // In edit mode the customer details card is hidden; setData has still filled it.
        if (MyConstants.softProductEdit) {
            view.findViewById<View>(R.id.laycustomerCard).visibility = View.GONE
        }

        // The btnStatusCheck call above used the earlier value of this field; later calls from the
        // spinner and text listeners use this one.
        cancreateRequest = MyConstants.softProductEdit

        //toggle the hidden details
        view.findViewById<TextView>(R.id.icon_toggleTv).setOnClickListener {
            // Toggles the collapsible details block and shows "+" when collapsed or "-" when
            // expanded; the SDK value read in each branch is not used.
            if (hidden_view.visibility == View.VISIBLE) {
                val i = Build.VERSION.SDK_INT
                hidden_view.visibility = View.GONE
                icon_toggleTv.text = "+"
            }

            // If the details are hidden, set their visibility to
            // visible and change the toggle text to "-".
            else {
                val i = Build.VERSION.SDK_INT
                hidden_view.visibility = View.VISIBLE
                icon_toggleTv.text = "-"
            }
        }

        // Matches on the checked button's visible text. The chosen option turns blue and the
        // others grey, and fonts change only if a host activity reference was stored in
        // onAttach(Activity).
        rg_mode_contactSP.setOnCheckedChangeListener { group, checkedId ->
            when (rg_mode_contactSP.findViewById<RadioButton>(checkedId).text.toString()) {
                "Both" -> {
                    rv_both.setTextColor(resources.getColor(R.color.light_073A81))
                    rv_email.setTextColor(resources.getColor(R.color.text_grey778094))
                    rv_phone.setTextColor(resources.getColor(R.color.text_grey778094))

                    // Fonts are resolved against whichever host was stored; when neither reference
                    // is set, only the colours change.
                    if (::helpAndSupportAct.isInitialized && helpAndSupportAct != null) {
                        rv_both.typeface =
                            ResourcesCompat.getFont(helpAndSupportAct, R.font.montserrat_semi_bold)
                        rv_email.typeface =
                            ResourcesCompat.getFont(helpAndSupportAct, R.font.montserrat_regular)
                        rv_phone.typeface =
                            ResourcesCompat.getFont(helpAndSupportAct, R.font.montserrat_regular)
                    } else if (isFromMySubsCription && ::commercialActivity.isInitialized && commercialActivity != null) {
                        rv_both.typeface =
                            ResourcesCompat.getFont(commercialActivity, R.font.montserrat_semi_bold)
                        rv_email.typeface =
                            ResourcesCompat.getFont(commercialActivity, R.font.montserrat_regular)
                        rv_phone.typeface =
                            ResourcesCompat.getFont(commercialActivity, R.font.montserrat_regular)
                    }
                }
                "Email" -> {
                    rv_both.setTextColor(resources.getColor(R.color.text_grey778094))
                    rv_email.setTextColor(resources.getColor(R.color.light_073A81))
                    rv_phone.setTextColor(resources.getColor(R.color.text_grey778094))
                    if (::helpAndSupportAct.isInitialized && helpAndSupportAct != null) {
                        rv_both.typeface =
                            ResourcesCompat.getFont(helpAndSupportAct, R.font.montserrat_regular)
                        rv_email.typeface =
                            ResourcesCompat.getFont(helpAndSupportAct, R.font.montserrat_semi_bold)
                        rv_phone.typeface =
                            ResourcesCompat.getFont(helpAndSupportAct, R.font.montserrat_regular)
                    } else if (isFromMySubsCription && ::commercialActivity.isInitialized && commercialActivity != null) {
                        rv_both.typeface =
                            ResourcesCompat.getFont(commercialActivity, R.font.montserrat_regular)
                        rv_email.typeface =
                            ResourcesCompat.getFont(
                                commercialActivity,
                                R.font.montserrat_semi_bold
                            )
                        rv_phone.typeface =
                            ResourcesCompat.getFont(commercialActivity, R.font.montserrat_regular)
                    }

                }
                "Phone" -> {
                    rv_both.setTextColor(resources.getColor(R.color.text_grey778094))
                    rv_email.setTextColor(resources.getColor(R.color.text_grey778094))
                    rv_phone.setTextColor(resources.getColor(R.color.light_073A81))


                    if (::helpAndSupportAct.isInitialized && helpAndSupportAct != null) {
                        rv_both.typeface =
                            ResourcesCompat.getFont(helpAndSupportAct, R.font.montserrat_regular)
                        rv_email.typeface =
                            ResourcesCompat.getFont(helpAndSupportAct, R.font.montserrat_regular)
                        rv_phone.typeface =
                            ResourcesCompat.getFont(helpAndSupportAct, R.font.montserrat_semi_bold)
                    } else if (isFromMySubsCription && ::commercialActivity.isInitialized && commercialActivity != null) {
                        rv_both.typeface =
                            ResourcesCompat.getFont(commercialActivity, R.font.montserrat_regular)
                        rv_email.typeface =
                            ResourcesCompat.getFont(commercialActivity, R.font.montserrat_regular)
                        rv_phone.typeface =
                            ResourcesCompat.getFont(
                                commercialActivity,
                                R.font.montserrat_semi_bold
                            )
                    }
                }
            }
        }

        etDetailsSp.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Updates the counter on every edit, using 0 for a null Editable, and re-runs the
                // Submit check so clearing the text disables the button.
                tvCountChar.text = "${s?.length ?: 0}/650 characters"
                btnStatusCheck()
            }

        })

        btnSubmit.setOnClickListener {
            // The flag is cleared before the request is built, so taps made while the call is
            // pending are ignored.
            if (clickSubmit) {
                clickSubmit = false
                val desc = etDetailsSp.text.toString()
                workFlowDetail.clear()

                // Phone is the default, so any checked id other than email or both, including -1
                // when nothing is checked, is sent as "Phone".
                var modeOfComm = "Phone"
                when (rg_mode_contactSP.checkedRadioButtonId) {
                    R.id.rv_email -> {
                        modeOfComm = "Email"
                    }
                    R.id.rv_both -> {
                        modeOfComm = "Both"
                    }
                }

                // Ten key/value entries in a fixed order. chassisNo, modelNo and closerRemark go
                // out empty, subCategory is constant, and the rest come from the selected* fields
                // and the form.
                workFlowDetail.add(WorkFlowDetail("chassisNo", "", false))
                workFlowDetail.add(WorkFlowDetail("modelNo", "", false))
                workFlowDetail.add(WorkFlowDetail("registrationNo", selectedRegistration, false))
                workFlowDetail.add(WorkFlowDetail("remark", desc, false))
                workFlowDetail.add(WorkFlowDetail("category", selectedSoftVehicleId, false))
                workFlowDetail.add(WorkFlowDetail("subCategory", "EXTENDED WARRANTY", false))
                workFlowDetail.add(WorkFlowDetail("closerRemark", "", false))
                workFlowDetail.add(WorkFlowDetail("methodOfContact", modeOfComm, false))
                workFlowDetail.add(WorkFlowDetail("language", selectedLanguage, false))
                workFlowDetail.add(WorkFlowDetail("preferTimeOfContact", selectedPrefTime, false))
                sendDemoRequest()
            }
        }
    }

    override fun onPause() {
        // Closes any open spinner popup before the fragment pauses so that it does not stay on
        // screen over the next screen.
        spnrSelectVehicleId.dismiss()
        spnrSelectRegistrationNumber.dismiss()
        spnrpreferredLanguagSP.dismiss()
        spnrpreferredTimeSP.dismiss()
        super.onPause()
    }

    /**
     * AndroidX's onAttach(Context) calls this overload when a host activity exists, so it runs
     * through the super call in the override above. It records the host as one of two types; any
     * other host sets neither field.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (activity is HelpAndSupportHomeActivity) {
            helpAndSupportAct = activity
        } else if (activity is MySubscriptionActivity) {
            commercialActivity = activity
        }
    }

    private fun setData() {
        // Each stored value is decrypted and shown. Every field except the name shows "-" when the
        // decrypted value is null or empty. The name is trimmed and has no fallback.
        customer_name.text =
            OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("customername", ""))
                .trim()

        // Each branch decrypts the same preference twice: once to test it and once to display it.
        if (!OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("contactdetail", ""))
                .isNullOrEmpty()
        ) {
            tv_contact_no.text =
                OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("contactdetail", ""))
        } else
            tv_contact_no.text = "-"

        if (!OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("addressdetail", ""))
                .isNullOrEmpty()
        ) {
            tv_address.text =
                OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("addressdetail", ""))
        } else
            tv_address.text = "-"

        if (!OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("emaildetail", ""))
                .isNullOrEmpty()
        ) {
            tv_email_id.text =
                OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("emaildetail", ""))
        } else
            tv_email_id.text = "-"

        if (!OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("citydetail", ""))
                .isNullOrEmpty()
        ) {
            tv_city.text =
                OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("citydetail", ""))
        } else
            tv_city.text = "-"

        if (!OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("statedetail", ""))
                .isNullOrEmpty()
        ) {
            tv_state.text =
                OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("statedetail", ""))
        } else
            tv_state.text = "-"

        if (!OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("redetail", ""))
                .isNullOrEmpty()
        ) {
            tv_region.text =
                OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("redetail", ""))
        } else
            tv_region.text = "-"
    }

    private fun selectLanguage() {
        // Sets the language list into the spinner and stores the picked entry by index. Until the
        // listener runs, selectedLanguage stays as it was, which starts empty.
        if (spnrpreferredLanguagSP != null) {
            spnrpreferredLanguagSP.setItems(languageSelectionList)
            spnrpreferredLanguagSP.lifecycleOwner = activity
            spnrpreferredLanguagSP.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
                selectedLanguage = languageSelectionList[newIndex]
            }
            // Preselects the first language. This assumes the list handed over by
            // setLanguageSelectionList is the one now held in languageSelectionList.
            spnrpreferredLanguagSP.selectItemByIndex(0)
            // A touch outside the open popup dismisses it; the same pattern is used for every
            // spinner here.
            spnrpreferredLanguagSP.setOnSpinnerOutsideTouchListener { view, motionEvent ->
                spnrpreferredLanguagSP.dismiss()
            }
        }
    }

    private fun btnStatusCheck() {
        // Submit is enabled only when cancreateRequest is true and category, registration,
        // description and contact time are all non-empty. For example, with a category and
        // registration picked but the description cleared, the button turns off and gets the light
        // background.
        if (cancreateRequest) {
            if (selectedSoftVehicleId.isNotEmpty()) {
                if (selectedRegistration.isNotEmpty()) {
                    if (etDetailsSp.text.toString().isNotEmpty()) {
                        if (selectedPrefTime.isNotEmpty()) {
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
            } else {
                btnSubmit.isEnabled = false
                btnSubmit.setBackgroundResource(R.drawable.bg_light_btn_background)
            }
        } else {
            btnSubmit.isEnabled = false
            btnSubmit.setBackgroundResource(R.drawable.bg_light_btn_background)
        }
    }

    //API to send the service request
    fun sendDemoRequest() {
        // Wraps the detail list in header, request data, request and outer request objects. Both
        // title strings are "Service Request" and the other header fields are empty or null.
        val workFlowHeader =
            WorkFlowHeader(null, "Service Request", "Service Request", "", null, null, workFlowDetail)
        val requestData = RequestData(workFlowHeader)
        val request = Request(requestData)
        val eicherDemoRequest = EicherDemoRequest(request)

        // Runs asynchronously. If apiService is null the chain is skipped and no callback runs.
        apiService?.saveWorkFlow(authorization, "YOUR_API_KEY", deviceId, eicherDemoRequest)
            ?.enqueue(object : Callback<EicherDemoResponse> {
                override fun onResponse(
                    call: Call<EicherDemoResponse>,
                    response: Response<EicherDemoResponse>
                ) {
                    // Only an HTTP success whose body status is true counts as submitted. The body
                    // is force-unwrapped, so an empty successful body throws here.
                    if (response.isSuccessful) {
                        response.body()!!.also {
                            if (it.status) {
                                // No dialog appears if the fragment has lost its activity by the
                                // time the response arrives.
                                activity?.let { act -> dialogSubmitted(act, it.responseObject.ticketNo) }
                            } else {
                                // Rejected by the server: Submit can be pressed again.
                                clickSubmit = true
                            }
                        }
                    } else {
                        clickSubmit = true
                    }
                }

                override fun onFailure(call: Call<EicherDemoResponse>, t: Throwable) {
                    // Network failure: Submit is re-armed and the error message is shown as a
                    // toast.
                    clickSubmit = true
                    showToast(t.localizedMessage)
                }
            })
    }

    private fun dialogSubmitted(fragmentActivity: FragmentActivity, requestId: String) {
        // The dialog cannot be cancelled, so the OK button is the only way to close it and leave
        // the form.
        val dialog1 = Dialog(fragmentActivity)
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog1.setCancelable(false)
        dialog1.setContentView(R.layout.dialog_complain_submitted)
        dialog1.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvOk = dialog1.findViewById<AppCompatButton>(R.id.tvOk)
        val tvPassMsg = dialog1.findViewById<AppCompatTextView>(R.id.tvpasschanged)
        tvPassMsg.text = "Request Submitted"

        val compaint_no_tv = dialog1.findViewById<AppCompatTextView>(R.id.compaint_no_tv)
        compaint_no_tv.text = "Request ID : $requestId"
        tvOk.setOnClickListener {
            dialog1.dismiss()
            // popBackStack is asynchronous, so the fragment is still attached and activity is
            // still available for the check that follows.
            fragmentActivity.supportFragmentManager.popBackStack()
            try {
                // When the host is the subscription screen, it restores its bottom view and opens
                // the renewals screen by name. Any exception thrown while doing this is swallowed.
                if (activity is MySubscriptionActivity) {
                    val subscriptionActivity = activity as MySubscriptionActivity
                    subscriptionActivity.setBottomView()
                    val fragmentName = getString(R.string.eicher_live_renewals)
                    subscriptionActivity.callFragment(fragmentName)
                }
            } catch (e: Exception) {
            }

        }
        dialog1.show()
    }

    private fun selectVehicleId() {
        // Fills the category spinner and stores the chosen category by index into cateategoryList.
        if (spnrSelectVehicleId != null) {
            spnrSelectVehicleId.setItems(cateategoryList)
            spnrSelectVehicleId.lifecycleOwner = activity
            spnrSelectVehicleId.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
                selectedSoftVehicleId = cateategoryList[newIndex]
                // In pre-filled mode the generated description names the old category, so a new
                // pick clears it. The text watcher then runs btnStatusCheck, and the empty text
                // disables Submit until the user types again.
                if (isFromMySubsCription) {
                    etDetailsSp.setText("")
                }
                btnStatusCheck()
            }

            spnrSelectVehicleId.setOnSpinnerOutsideTouchListener { view, motionEvent ->
                spnrSelectVehicleId.dismiss()
            }
        }
    }

    private fun selectPrefTime() {
        // Maps the chosen index back into time_of_contact, whose items were set in onViewCreated,
        // and re-checks Submit.
        if (spnrpreferredTimeSP != null) {
            spnrpreferredTimeSP.lifecycleOwner = activity
            spnrpreferredTimeSP.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
                selectedPrefTime = time_of_contact[newIndex]
                btnStatusCheck()
            }
            spnrpreferredTimeSP.selectItemByIndex(0)
            spnrpreferredTimeSP.setOnSpinnerOutsideTouchListener { view, motionEvent ->
                spnrpreferredTimeSP.dismiss()
            }
        }
    }

    private fun selectRegistrationList() {
        // Fills the registration spinner. Each entry is a registration number or, where that was
        // empty, a chassis number, as built in setRegistrationList.
        if (spnrSelectRegistrationNumber != null) {
            spnrSelectRegistrationNumber.setItems(registrationNumberList)
            spnrSelectRegistrationNumber.lifecycleOwner = activity
            spnrSelectRegistrationNumber.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
                selectedRegistration = registrationNumberList[newIndex]
                // As with categories, changing the registration in pre-filled mode clears the
                // generated description.
                if (isFromMySubsCription) {
                    etDetailsSp.setText("")
                }
                btnStatusCheck()
            }

            spnrSelectRegistrationNumber.setOnSpinnerOutsideTouchListener { view, motionEvent ->
                spnrSelectRegistrationNumber.dismiss()
            }
        }
    }

    private fun getCategoryList() {
        // Asks for the options of type "SOFT_OFFER"; the codeValue of each option becomes a
        // category entry.
        val pojoGetSOFTOfferType = PojoVehicleTypeSoftOfer(
            PojoVehicleTypeSoftOfer.Request(
                PojoVehicleTypeSoftOfer.Request.RequestData("SOFT_OFFER")
            )
        )

        // Unlike the lazy apiService, this force-unwraps the client, so a null client throws here
        // instead of skipping the call.
        val apiService = ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
        val requestCall = apiService.GetVehicleTypesSoftOfer(
            authorization,
            "YOUR_API_KEY", deviceId, pojoGetSOFTOfferType
        )

        requestCall.enqueue(object : Callback<ResponseVehicleTypSoftOffer> {
            override fun onFailure(call: Call<ResponseVehicleTypSoftOffer>, t: Throwable) {
                showToast("${resources.getString(R.string.something_went_wrong_please_try_again)}")
            }

            override fun onResponse(
                call: Call<ResponseVehicleTypSoftOffer>,
                response: Response<ResponseVehicleTypSoftOffer>
            ) {
                if (response.isSuccessful) {
                    // The progress dialog is hidden only on an HTTP success; the failure and
                    // non-2xx branches leave it as it is.
                    ProgressDialogUtils.getInstance().hideProgress()
                    // Status is compared as the string "200". A 200 with an empty options list
                    // shows nothing and never starts the registration fetch.
                    if (response.body()!!.statusCode == "200") {
                        if (response.body()!!.responseObject.options.isNotEmpty()) {
                            setCategoryList(response.body())
                        }
                    } else {

                        showToast("${resources.getString(R.string.something_went_wrong_please_try_again)}")
                    }
                } else {

                    showToast("${resources.getString(R.string.something_went_wrong_please_try_again)}")
                }
            }

        })
    }

    private fun setCategoryList(response: ResponseVehicleTypSoftOffer?) {
        // Keeps the options' order, so spinner index i maps to options[i].codeValue.
        val list = ArrayList<String>()
        response?.let { responseVehicleTypSoftOffer ->
            for (item in responseVehicleTypSoftOffer.responseObject.options) {
                list.add(item.codeValue)
            }
            cateategoryList = list
            selectVehicleId()
            // The vehicle-list fetch starts here, so it runs only after a non-empty category
            // response.
            fetchRegistrationNumberList()

        }
    }

    private fun fetchRegistrationNumberList() {
        // Returns without a request if the fragment has no activity; the stored mobile number
        // identifies whose vehicles are listed.
        val mPref = SharedPreferenceUtils(activity ?: return)
        val mobileNumber = mPref.getString("mobile", "")
        val pojoGetVehiclesList = PojoGetVehicles(
            PojoGetVehicles.Request(
                PojoGetVehicles.Request.RequestData(mobileNumber)
            )
        )
        val apiService = ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
        // This call passes deviceId before authorization, the reverse of the other calls in this
        // class. The positional order has to match GetVehiclesList's parameter list.
        val requestCall = apiService.GetVehiclesList(
            deviceId,
            authorization,
            "YOUR_API_KEY", pojoGetVehiclesList
        )

        requestCall.enqueue(object : Callback<ResponseNewGetVehicleList> {
            override fun onFailure(call: Call<ResponseNewGetVehicleList>, t: Throwable) {
                val msg = resources.getString(R.string.something_wrong_with_response)
                showToast(msg)
            }

            override fun onResponse(
                call: Call<ResponseNewGetVehicleList>,
                response: Response<ResponseNewGetVehicleList>
            ) {
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // A non-"200" status, a null responseObject or an empty vehicle list ends here
                    // with no message and no registration spinner.
                    if (response.body()!!.statusCode == "200") {
                        if (response.body()!!.responseObject != null) {
                            if (response.body()!!.responseObject.vehicleList.isNotEmpty()) {
                                val listOfData =
                                    response.body()!!.responseObject.vehicleList
                                setRegistrationList(listOfData)
                            }
                        }
                    }

                } else {
                    val msg = resources.getString(R.string.something_wrong_with_response)
                    showToast(msg)
                }
            }
        })
    }

    private fun setRegistrationList(vehiclesList: ArrayList<ResponseNewGetVehicleList.ResponseObject.Vehicle>) {
        val list = ArrayList<String>()
        // One label per vehicle, in order. For example, vehicles (reg "", chassis "C9") and (reg
        // "R1") give ["C9", "R1"].
        for (i in 0 until vehiclesList.size) {
            val vehicle = vehiclesList[i]
            if (vehicle.vehicleRegNo.isNullOrEmpty()) {
                list.add("${vehicle.vehicleChassisNo}")
            } else {
                list.add(vehicle.vehicleRegNo.toString())
            }
        }
        registrationNumberList = list
        selectRegistrationList()
    }

    private fun getDemoLanguageList() {
        // Unsuccessful HTTP responses are ignored silently. Only transport failures show a toast.
        apiService?.getDemoLanguageList(authorization, "YOUR_API_KEY", deviceId)
            ?.enqueue(object : Callback<ResponseComplaintCategory> {
                override fun onFailure(call: Call<ResponseComplaintCategory>, t: Throwable) {
                    showToast(t.localizedMessage)
                }

                override fun onResponse(
                    call: Call<ResponseComplaintCategory>,
                    response: Response<ResponseComplaintCategory>
                ) {
                    if (response.isSuccessful) {
                        setLanguageSelectionList(response.body())
                    }
                }
            })
    }

    fun setLanguageSelectionList(response: ResponseComplaintCategory?) {
        val list = ArrayList<String>()
        // A null body leaves the language list and spinner unchanged. Otherwise each language's
        // codeValue becomes an entry and the count is printed to standard output.
        response?.let { repose ->
            val listOfLanguages = repose.responseObject.categoryLanguageAndDevision.languageList
            println("LanguageListLength => ${listOfLanguages.size}")
            for (i in 0 until listOfLanguages.size) {
                list.add(listOfLanguages[i].codeValue)
            }
            languageSelectionList = list
            selectLanguage()
        }

    }


}
