/*
 * Collects and submits a marketplace service request. The user picks a provider type ("Eicher" or
 * "Partner"), then a service loaded from the server for that type, then a provider loaded for that
 * service, plus a language, a contact time, a contact mode and free-text details; name, phone and
 * email fields are prefilled from shared preferences. Each pick in this chain clears the picks
 * below it and starts the next network call, and the select* fields hold the current picks.
 * btnStatusCheck enables submit from those fields and the text boxes, and validation builds the
 * workflow detail list that sendAddVehicleRequest posts. A successful save shows a dialog whose OK
 * button pops the back stack.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request.need_new_service.market_place

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.skydoves.powerspinner.PowerSpinnerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.helpandSupport.HelpAndSupportHomeActivity
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.EicherDemoRequest
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.EicherDemoResponse
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.Request
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.RequestData
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.WorkFlowDetail
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.WorkFlowHeader
import `in`.here.volvo.android.marketplace.FeaturedServicesActivity
import `in`.here.volvo.android.model.ResponseComplaintCategory
import `in`.here.volvo.android.model.ResponseMarketPlaceService
import `in`.here.volvo.android.modelServer.PojoMarketPlaceProviderRequest
import `in`.here.volvo.android.modelServer.PojoMarketPlaceRequest
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CharacterInputFilter
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.showToast
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hosted either by HelpAndSupportHomeActivity or FeaturedServicesActivity; onAttach records which
 * one, and the contact-mode listener loads fonts from whichever was recorded.
 */
class MarketPlaceServiceFragment : Fragment() {

    companion object {
        const val TAG = "MarketPlaceServiceFragment"

        // API key header sent with every request
        private const val responseVersion = "YOUR_API_KEY"

        /**
         * The Bundle is empty, so arguments are non-null but lack "typeOfServiceProvider";
         * instances made here only become isFromMySubsCription through the DIGITALSERVICEACTIVE
         * preference.
         */
        fun newInstance(): MarketPlaceServiceFragment {
            val args = Bundle()
            val fragment = MarketPlaceServiceFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Assigned only in onAttach when the host is FeaturedServicesActivity; every read is guarded
     * by isInitialized, because reading it unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var catlogActivity: FeaturedServicesActivity
    /**
     * Assigned only in onAttach when the host is HelpAndSupportHomeActivity; the contact-mode
     * listener prefers it over catlogActivity when both checks could apply.
     */
    lateinit var helpAndSupportAct: HelpAndSupportHomeActivity
    /**
     * Becomes true when the DIGITALSERVICEACTIVE preference is non-empty or the arguments carry
     * "typeOfServiceProvider". It makes a type change blank the service and provider spinner
     * texts, and it lets catlogActivity supply contact-mode fonts.
     */
    var isFromMySubsCription: Boolean = false
    /**
     * Created in onViewCreated, separately from the lazy sharedUtils. It is only used for the
     * subscription prefill keys, so it must not be read before onViewCreated has run.
     */
    var mPref: SharedPreferenceUtils? = null

    /**
     * Rebuilt by validation on every successful pass and handed whole to the save request; it is
     * cleared first so that a second submit does not send duplicate entries.
     */
    var workFlowDetail = ArrayList<WorkFlowDetail>()

    /**
     * Fixed to "Eicher" and "Partner" in onViewCreated; the chosen string itself is sent as
     * serviceOwner and used as the filter for the service lookup.
     */
    var typeProviderList: List<String> = emptyList()
    /**
     * Index-aligned with serviceProvideList: position i of both lists comes from the same server
     * item, which selectService relies on when it maps a picked index to its provider.
     */
    var serviceList: List<String> = emptyList()
    /**
     * Holds the service_provider of each service, in the same order as serviceList; it is only
     * read for non-Eicher types.
     */
    var serviceProvideList: List<String> = emptyList()
    /**
     * Holds provider names from the provider lookup; the picked name fills both
     * selectServiceProviderId and selectServiceProviderName.
     */
    var serviceProviderList: List<String> = emptyList()
    var languageSelectionList: List<String> = emptyList()

    /**
     * Holds the picked type string, not a numeric id. Empty until a type is picked or prefilled,
     * and btnStatusCheck keeps submit disabled while it is empty.
     */
    private var selectTypeProvideId: String = ""
    /**
     * Set from serviceList on selection or from SERVICE_NAME in the subscription prefill, and sent
     * as the "service" entry.
     */
    var selectServiceId: String = ""
    var selectServiceProviderId: String = ""
    var selectServiceProviderName: String = ""
    /**
     * Filled when the language spinner selects an item; validation refuses to submit while it is
     * still empty, for example before the language list has loaded.
     */
    var selectedLanguage: String = ""

    /**
     * Blocks repeated taps on submit. It is set back to true in onViewCreated and whenever a
     * submit attempt ends without a saved request.
     */
    var clickSubmit: Boolean = true
    /**
     * Starts as "Anytime", the same value as index 0 of time_of_contact, which selectPrefTime
     * selects at startup.
     */
    var selectedPrefTime = "Anytime"

    /**
     * Spinner items for the contact time; the chosen label is sent verbatim as
     * preferTimeOfContact.
     */
    var time_of_contact = ArrayList<String>()

    /**
     * Copied from MyConstants.marketPlaceEdit in onViewCreated; while it is false, btnStatusCheck
     * disables submit whatever the fields contain.
     */
    var cancreateRequest: Boolean = true

    /**
     * Lazy, and it calls requireContext, so the first read must happen while the fragment is
     * attached; the first reads come from setData and the request headers.
     */
    private val sharedUtils: SharedPreferenceUtils by lazy {
        SharedPreferenceUtils(
            requireContext()
        )
    }

    /**
     * The token is read once on first use and kept for the fragment's life, so a token stored
     * later in preferences is not seen by this instance.
     */
    private val authorization by lazy {
        sharedUtils.getString(
            "token", ""
        )
    }

    /**
     * The stored "deviceid" value, passed through OurServicesActivity.CryptoAES.decrypt once and
     * cached; it is sent as a header on every call here.
     */
    private val deviceId by lazy {
        OurServicesActivity.CryptoAES.decrypt(
            sharedUtils.getString(
                "deviceid", ""
            )
        )
    }

    /**
     * Nullable: calls made through it with ?. send nothing when ApiClient.apiClientSecure is null,
     * while fetchServiceList and getServiceProviderList create their own service with !! and throw
     * in that case.
     */
    private val apiService: ApiInterface? by lazy {
        ApiClient.apiClientSecure?.create(ApiInterface::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(
            R.layout.fragment_market_place_service, container, false
        )
        return view
    }

    /**
     * Setup order matters: the spinner items and listeners are set before setData fills the
     * fields, and btnStatusCheck runs once afterwards so that the prefilled values count toward
     * enabling submit.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Re-arms submit each time the view is created, for example when returning from the back
        // stack after an earlier attempt left the flag false.
        clickSubmit = true

        typeProviderList = listOf("Eicher", "Partner")

        // setFilters replaces every filter already on the field, including any maxLength set in
        // the layout, with CharacterInputFilter alone.
        requireView().findViewById<EditText>(R.id.etFirstName)
            .setFilters(arrayOf<InputFilter>(CharacterInputFilter()))
        requireView().findViewById<EditText>(R.id.etLastName)
            .setFilters(arrayOf<InputFilter>(CharacterInputFilter()))
        mPref = SharedPreferenceUtils(requireActivity())
        OurServicesActivity.CryptoAES.decrypt(mPref!!.getString("rolename", ""))
        var orderID: String
        val ser_name: String
        var prov_urlnamelist: String
        var companyID: String
        // Subscription prefill: OWNER fills the type, SERVICE_NAME the service and PROVIDER both
        // provider id and name. The spinners only get display text, not a selected index, so their
        // item listeners do not fire and the fields are assigned by hand.
        if (mPref!!.getString("DIGITALSERVICEACTIVE", "").length > 0) {
            isFromMySubsCription = true
            orderID = mPref!!.getString("OWNER", "")
            ser_name = mPref!!.getString("SERVICE_NAME", "")
            prov_urlnamelist = mPref!!.getString("PROVIDER", "")
            companyID = mPref!!.getString("PROVIDERID", "")

            requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectCategory)
                .setText(orderID)
            requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectService)
                .setText(ser_name)
            requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectServiceProvider)
                .setText(prov_urlnamelist)
            selectTypeProvideId = orderID
            selectServiceProviderId = prov_urlnamelist
            selectServiceProviderName = prov_urlnamelist
            selectServiceId = ser_name

            // Runs with selectTypeProvideId already set to OWNER, so the service list loads for
            // that type, and the provider list loads for the PROVIDER value on the next line.
            fetchServiceList()
            getServiceProviderList(prov_urlnamelist)
        }

        // A caller can force the subscription behaviour through this argument key without the
        // preference being set.
        if (arguments != null && arguments!!.containsKey("typeOfServiceProvider")) {
            isFromMySubsCription = true
        }

        // In edit mode the customer card is hidden, and the same flag decides whether submit can
        // ever become enabled.
        if (MyConstants.marketPlaceEdit) {
            requireView().findViewById<View>(R.id.laycustomerCardMpCard).visibility = View.GONE
        }
        cancreateRequest = MyConstants.marketPlaceEdit

        requireView().findViewById<EditText>(R.id.etDetailsMp)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {

                }

                override fun onTextChanged(
                    s: CharSequence?, start: Int, before: Int, count: Int
                ) {

                }

                // Shows the current length, for example 12 typed characters gives "12/650
                // characters"; the counter only reports the length and caps nothing itself.
                override fun afterTextChanged(s: Editable?) {
                    requireView().findViewById<TextView>(R.id.tvCountChar).text =
                        "${s?.length ?: 0}/650 characters"
                    btnStatusCheck()
                }
            })

        // Taps are ignored while clickSubmit is false, which holds from the first tap until a
        // check fails or the save call ends without a saved request.
        requireView().findViewById<Button>(R.id.btnSubmit).setOnClickListener {
            if (clickSubmit) {
                clickSubmit = false
                // Validation may stop at a missing field, which re-arms the flag for the next
                // tap.
                validation()
            }
        }

        // Branches on the label text of the checked button, so the labels must read exactly
        // "Both", "Email" or "Phone"; any other text matches no branch and leaves styling
        // unchanged.
        requireView().findViewById<RadioGroup>(R.id.rg_mode_contactMp)
            .setOnCheckedChangeListener { _, checkedId ->
                when (requireView().findViewById<RadioGroup>(R.id.rg_mode_contactMp)
                    .findViewById<RadioButton>(checkedId).text.toString()) {
                    "Both" -> {
                        // The checked button gets the highlight colour and the other two the grey
                        // colour; colours change whichever activity hosts the fragment.
                        requireView().findViewById<RadioButton>(R.id.rv_bothMp)
                            .setTextColor(resources.getColor(R.color.light_073A81))
                        requireView().findViewById<RadioButton>(R.id.rv_emailMp)
                            .setTextColor(resources.getColor(R.color.text_grey778094))
                        requireView().findViewById<RadioButton>(R.id.rv_phoneMp)
                            .setTextColor(resources.getColor(R.color.text_grey778094))

                        // Fonts come from helpAndSupportAct when that host is recorded; otherwise
                        // from catlogActivity, but only in subscription mode; with neither, only
                        // the colours change.
                        if (this::helpAndSupportAct.isInitialized && helpAndSupportAct != null) {
                            requireView().findViewById<RadioButton>(R.id.rv_bothMp)
                                .setTypeface(
                                    ResourcesCompat.getFont(
                                        helpAndSupportAct, R.font.montserrat_semi_bold
                                    )
                                )
                            requireView().findViewById<RadioButton>(R.id.rv_emailMp)
                                .setTypeface(
                                    ResourcesCompat.getFont(helpAndSupportAct, R.font.montserrat_regular)
                                )
                            requireView().findViewById<RadioButton>(R.id.rv_phoneMp)
                                .setTypeface(
                                    ResourcesCompat.getFont(helpAndSupportAct, R.font.montserrat_regular)
                                )
                        } else if (isFromMySubsCription) {
                            // Reached only when the host is not a recorded
                            // HelpAndSupportHomeActivity; the isInitialized check stops a throw
                            // when this host is also not a FeaturedServicesActivity.
                            if (this::catlogActivity.isInitialized && catlogActivity != null) {
                                requireView().findViewById<RadioButton>(R.id.rv_bothMp)
                                    .setTypeface(
                                        ResourcesCompat.getFont(
                                            catlogActivity, R.font.montserrat_semi_bold
                                        )
                                    )
                                requireView().findViewById<RadioButton>(R.id.rv_emailMp)
                                    .setTypeface(
                                        ResourcesCompat.getFont(
                                            catlogActivity, R.font.montserrat_regular
                                        )
                                    )
                                requireView().findViewById<RadioButton>(R.id.rv_phoneMp)
                                    .setTypeface(
                                        ResourcesCompat.getFont(
                                            catlogActivity, R.font.montserrat_regular
                                        )
                                    )

                            }
                        }

                    }
                    "Email" -> {
                        // Email chosen: the same colour scheme as above, with the email button
                        // highlighted and the other two grey.
                        requireView().findViewById<RadioButton>(R.id.rv_bothMp)
                            .setTextColor(resources.getColor(R.color.text_grey778094))
                        requireView().findViewById<RadioButton>(R.id.rv_emailMp)
                            .setTextColor(resources.getColor(R.color.light_073A81))
                        requireView().findViewById<RadioButton>(R.id.rv_phoneMp)
                            .setTextColor(resources.getColor(R.color.text_grey778094))

                        if (this::helpAndSupportAct.isInitialized && helpAndSupportAct != null) {
                            requireView().findViewById<RadioButton>(R.id.rv_bothMp)
                                .setTypeface(
                                    ResourcesCompat.getFont(
                                        helpAndSupportAct, R.font.montserrat_regular
                                    )
                                )
                            requireView().findViewById<RadioButton>(R.id.rv_emailMp)
                                .setTypeface(
                                    ResourcesCompat.getFont(
                                        helpAndSupportAct, R.font.montserrat_semi_bold
                                    )
                                )
                            requireView().findViewById<RadioButton>(R.id.rv_phoneMp)
                                .setTypeface(
                                    ResourcesCompat.getFont(helpAndSupportAct, R.font.montserrat_regular)
                                )

                        } else if (isFromMySubsCription) {
                            if (this::catlogActivity.isInitialized && catlogActivity != null) {

                                requireView().findViewById<RadioButton>(R.id.rv_bothMp)
                                    .setTypeface(
                                        ResourcesCompat.getFont(
                                            catlogActivity, R.font.montserrat_regular
                                        )
                                    )
                                requireView().findViewById<RadioButton>(R.id.rv_emailMp)
                                    .setTypeface(
                                        ResourcesCompat.getFont(
                                            catlogActivity, R.font.montserrat_semi_bold

                                        )
                                    )
                                requireView().findViewById<RadioButton>(R.id.rv_phoneMp)
                                    .setTypeface(
                                        ResourcesCompat.getFont(
                                            catlogActivity, R.font.montserrat_regular
                                        )
                                    )
                            }
                        }

                    }
                    "Phone" -> {
                        // Phone chosen: the phone button is highlighted and the other two are
                        // grey.
                        requireView().findViewById<RadioButton>(R.id.rv_bothMp)
                            .setTextColor(resources.getColor(R.color.text_grey778094))
                        requireView().findViewById<RadioButton>(R.id.rv_emailMp)
                            .setTextColor(resources.getColor(R.color.text_grey778094))
                        requireView().findViewById<RadioButton>(R.id.rv_phoneMp)
                            .setTextColor(resources.getColor(R.color.light_073A81))

                        if (this::helpAndSupportAct.isInitialized && helpAndSupportAct != null) {
                            requireView().findViewById<RadioButton>(R.id.rv_bothMp)
                                .setTypeface(
                                    ResourcesCompat.getFont(
                                        helpAndSupportAct, R.font.montserrat_regular
                                    )
                                )
                            requireView().findViewById<RadioButton>(R.id.rv_emailMp)
                                .setTypeface(
                                    ResourcesCompat.getFont(helpAndSupportAct, R.font.montserrat_regular)
                                )
                            requireView().findViewById<RadioButton>(R.id.rv_phoneMp)
                                .setTypeface(
                                    ResourcesCompat.getFont(
                                        helpAndSupportAct, R.font.montserrat_semi_bold
                                    )
                                )

                        } else if (isFromMySubsCription) {
                            if (this::catlogActivity.isInitialized && catlogActivity != null) {
                                requireView().findViewById<RadioButton>(R.id.rv_bothMp)
                                    .setTypeface(
                                        ResourcesCompat.getFont(
                                            catlogActivity, R.font.montserrat_regular
                                        )
                                    )
                                requireView().findViewById<RadioButton>(R.id.rv_emailMp)
                                    .setTypeface(
                                        ResourcesCompat.getFont(
                                            catlogActivity, R.font.montserrat_regular
                                        )
                                    )
                                requireView().findViewById<RadioButton>(R.id.rv_phoneMp)
                                    .setTypeface(
                                        ResourcesCompat.getFont(
                                            catlogActivity, R.font.montserrat_semi_bold

                                        )
                                    )
                            }
                        }

                    }
                }
            }

        // Toggles hidden_view and shows "+" while it is collapsed and "-" while it is expanded.
        requireView().findViewById<TextView>(R.id.icon_toggleTv).setOnClickListener {
            if (requireView().findViewById<LinearLayout>(R.id.hidden_view).visibility == View.VISIBLE) {
                requireView().findViewById<LinearLayout>(R.id.hidden_view).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.icon_toggleTv).text = "+"
            } else {
                requireView().findViewById<LinearLayout>(R.id.hidden_view).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.icon_toggleTv).text = "-"
            }
        }

        // Cleared before adding, so that a recreated view does not show each time slot twice.
        time_of_contact.clear()
        time_of_contact.add("Anytime")
        time_of_contact.add("9 - 12")
        time_of_contact.add("12  - 3")
        time_of_contact.add("3 - 6")

        requireView().findViewById<PowerSpinnerView>(R.id.spnrpreferredTimeMp)
            .setItems(time_of_contact)

        // Must run after setItems, because it selects index 0 and that fires the listener that
        // writes selectedPrefTime.
        selectPrefTime()

        // Attaches the type spinner, which starts the type, service and provider chain on the
        // first pick.
        selectTypeProvider()

        // Fills the contact fields from preferences; this runs before the text watchers below are
        // added, so these setText calls do not trigger them.
        setData()


        // Asynchronous; selectedLanguage stays empty until the response arrives and selectLanguage
        // selects the first entry.
        getLanguageList()


        // Sets the first button state from the prefilled fields, since no watcher has fired yet.
        btnStatusCheck()

        // Each of the watchers below re-evaluates the submit button after an edit in its field.
        requireView().findViewById<EditText>(R.id.etFirstName)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {

                }

                override fun onTextChanged(
                    s: CharSequence?, start: Int, before: Int, count: Int
                ) {

                }

                override fun afterTextChanged(s: Editable?) {
                    btnStatusCheck()
                }
            })

        requireView().findViewById<EditText>(R.id.etLastName)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {

                }

                override fun onTextChanged(
                    s: CharSequence?, start: Int, before: Int, count: Int
                ) {

                }

                override fun afterTextChanged(s: Editable?) {
                    btnStatusCheck()
                }
            })

        // btnStatusCheck does not look at the email text, so an edit here can only change the
        // button through the other fields.
        requireView().findViewById<EditText>(R.id.etEmailAddress)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {

                }

                override fun onTextChanged(
                    s: CharSequence?, start: Int, before: Int, count: Int
                ) {

                }

                override fun afterTextChanged(s: Editable?) {
                    btnStatusCheck()
                }
            })

        requireView().findViewById<EditText>(R.id.etContactNumber)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {

                }

                override fun onTextChanged(
                    s: CharSequence?, start: Int, before: Int, count: Int
                ) {

                }

                override fun afterTextChanged(s: Editable?) {
                    btnStatusCheck()
                }
            })

    }

    /**
     * Wires the contact-time spinner: the listener maps the picked index into time_of_contact, and
     * the index 0 selection below sets the starting value through that same listener.
     */
    private fun selectPrefTime() {

        if (requireView().findViewById<PowerSpinnerView>(R.id.spnrpreferredTimeMp) != null) {

            requireView().findViewById<PowerSpinnerView>(R.id.spnrpreferredTimeMp).apply {
                // Links the spinner popup to the host activity's lifecycle.
                lifecycleOwner = activity
                setOnSpinnerItemSelectedListener<String> { oldIndex,
                    oldItem,
                    newIndex,
                    newItem ->

                    selectedPrefTime = time_of_contact[newIndex]
                    btnStatusCheck()
                }
            }

            // Selecting index 0 runs the listener above, setting selectedPrefTime to "Anytime" and
            // refreshing the button state.
            requireView().findViewById<PowerSpinnerView>(R.id.spnrpreferredTimeMp).selectItemByIndex(0)

            // A touch outside the open popup closes it.
            requireView().findViewById<PowerSpinnerView>(R.id.spnrpreferredTimeMp)
                .setOnSpinnerOutsideTouchListener { view, motionEvent ->
                    requireView().findViewById<PowerSpinnerView>(R.id.spnrpreferredTimeMp).dismiss()
                }

        }
    }

    /**
     * The host's type decides which lateinit field is set; a host of any other type leaves both
     * unset, and the contact-mode listener then changes colours only.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        if (activity is HelpAndSupportHomeActivity) {
            helpAndSupportAct = activity
        }
        if (activity is FeaturedServicesActivity) {
            catlogActivity = activity
        }
    }

    /**
     * Closes every spinner popup before pausing, so that none stays open over the paused screen;
     * requireView works here because the view still exists during onPause.
     */
    override fun onPause() {
        requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectCategory).dismiss()
        requireView().findViewById<PowerSpinnerView>(R.id.spnrPreferredLanguage).dismiss()

        requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectServiceProvider).dismiss()
        requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectService).dismiss()
        requireView().findViewById<PowerSpinnerView>(R.id.spnrpreferredTimeMp).dismiss()

        super.onPause()
    }

    /**
     * Returns false for an empty string; otherwise it requires a full match of
     * android.util.Patterns.EMAIL_ADDRESS.
     */
    fun String.isValidEmail(): Boolean =
        isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(this).matches()

    /**
     * Enables submit only when cancreateRequest is true and the type, provider id, provider name,
     * details, first name, last name, contact number and contact time are all non-empty; any
     * single empty value disables it and gives the light background. The email and the language
     * are not checked here, and validation checks the language later. For example, a filled form
     * with no provider picked keeps the button disabled.
     */
    private fun btnStatusCheck() {
        if (cancreateRequest) {
            if (selectTypeProvideId.isNotEmpty()) {
                if (selectServiceProviderId.isNotEmpty()) {
                    if (selectServiceProviderName.isNotEmpty()) {
                        if (requireView().findViewById<EditText>(R.id.etDetailsMp).text.toString()
                                .isNotEmpty()
                        ) {
                            if (requireView().findViewById<EditText>(R.id.etFirstName).text.toString()
                                    .isNotEmpty()
                            ) {
                                if (requireView().findViewById<EditText>(R.id.etLastName).text.toString()
                                        .isNotEmpty()
                                ) {
                                    if (requireView().findViewById<EditText>(R.id.etContactNumber).text.toString()
                                            .isNotEmpty()
                                    ) {
                                        if (selectedPrefTime.isNotEmpty()) {
                                            requireView().findViewById<Button>(R.id.btnSubmit).isEnabled =
                                                true
                                            requireView().findViewById<Button>(R.id.btnSubmit)
                                                .setBackgroundResource(R.drawable.bg_btn_background)
                                        } else {
                                            requireView().findViewById<Button>(R.id.btnSubmit).isEnabled =
                                                false
                                            requireView().findViewById<Button>(R.id.btnSubmit)
                                                .setBackgroundResource(R.drawable.bg_light_btn_background)
                                        }
                                    } else {
                                        requireView().findViewById<Button>(R.id.btnSubmit).isEnabled =
                                            false
                                        requireView().findViewById<Button>(R.id.btnSubmit)
                                            .setBackgroundResource(R.drawable.bg_light_btn_background)
                                    }
                                } else {
                                    requireView().findViewById<Button>(R.id.btnSubmit).isEnabled =
                                        false
                                    requireView().findViewById<Button>(R.id.btnSubmit)
                                        .setBackgroundResource(R.drawable.bg_light_btn_background)
                                }
                            } else {
                                requireView().findViewById<Button>(R.id.btnSubmit).isEnabled = false
                                requireView().findViewById<Button>(R.id.btnSubmit)
                                    .setBackgroundResource(R.drawable.bg_light_btn_background)
                            }
                        } else {
                            requireView().findViewById<Button>(R.id.btnSubmit).isEnabled = false
                            requireView().findViewById<Button>(R.id.btnSubmit)
                                .setBackgroundResource(R.drawable.bg_light_btn_background)
                        }
                    } else {
                        requireView().findViewById<Button>(R.id.btnSubmit).isEnabled = false
                        requireView().findViewById<Button>(R.id.btnSubmit)
                            .setBackgroundResource(R.drawable.bg_light_btn_background)
                    }
                } else {
                    requireView().findViewById<Button>(R.id.btnSubmit).isEnabled = false
                    requireView().findViewById<Button>(R.id.btnSubmit)
                        .setBackgroundResource(R.drawable.bg_light_btn_background)
                }
            } else {
                requireView().findViewById<Button>(R.id.btnSubmit).isEnabled = false
                requireView().findViewById<Button>(R.id.btnSubmit)
                    .setBackgroundResource(R.drawable.bg_light_btn_background)
            }
        } else {
            requireView().findViewById<Button>(R.id.btnSubmit).isEnabled = false
            requireView().findViewById<Button>(R.id.btnSubmit)
                .setBackgroundResource(R.drawable.bg_light_btn_background)
        }
    }

    /**
     * Each stored value passes through CryptoAES.decrypt before display. The editable fields take
     * the result as it is, while the read-only customer fields below show "-" when the result is
     * null or empty.
     */
    private fun setData() {
        requireView().findViewById<EditText>(R.id.etFirstName)
            .setText(OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("firstname", "")))
        requireView().findViewById<EditText>(R.id.etLastName)
            .setText(OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("lastname", "")))
        requireView().findViewById<EditText>(R.id.etContactNumber)
            .setText(OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("permob", "")))
        requireView().findViewById<EditText>(R.id.etEmailAddress)
            .setText(OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("useremail", "")))

        // Trimmed so that stray spaces around the stored customer name do not appear in the card.
        requireView().findViewById<TextView>(R.id.customer_name)
            .setText(OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("customername", "")).trim())

        val contact = OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("contactdetail", ""))
        if (!contact.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_contact_no)
                .setText(OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("contactdetail", "")))
        } else {
            requireView().findViewById<TextView>(R.id.tv_contact_no).text = "-"
        }

        val emaildetail = OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("emaildetail", ""))
        if (!emaildetail.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_email_id)
                .setText(OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("emaildetail", "")))
        } else {
            requireView().findViewById<TextView>(R.id.tv_email_id).text = "-"
        }

        val addressdetail = OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("addressdetail", ""))
        if (!addressdetail.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_address)
                .setText(OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("addressdetail", "")))
        } else {
            requireView().findViewById<TextView>(R.id.tv_address).text = "-"
        }

        val citydetail = OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("citydetail", ""))
        if (!citydetail.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_city)
                .setText(OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("citydetail", "")))
        } else {
            requireView().findViewById<TextView>(R.id.tv_city).text = "-"
        }

        val statedetail = OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("statedetail", ""))
        if (!statedetail.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_state)
                .setText(OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("statedetail", "")))
        } else {
            requireView().findViewById<TextView>(R.id.tv_state).text = "-"
        }

        val region = OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("redetail", ""))
        if (!region.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_region)
                .setText(OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("redetail", "")))
        } else {
            requireView().findViewById<TextView>(R.id.tv_region).text = "-"
        }
    }

    /**
     * Checks first name, last name, contact number and then language, in that order; the first
     * missing one shows its toast and re-arms clickSubmit. Only when all pass does it build
     * workFlowDetail and send it, leaving clickSubmit false.
     */
    private fun validation() {
        val firstname = requireView().findViewById<EditText>(R.id.etFirstName).text.toString()
        val lastname = requireView().findViewById<EditText>(R.id.etLastName).text.toString()
        // Despite the names, email holds the contact-number field and contact holds the email
        // field; they are sent under the "contact" and "email" keys respectively, so each key
        // carries its matching field.
        val email = requireView().findViewById<EditText>(R.id.etContactNumber).text.toString()
        val contact = requireView().findViewById<EditText>(R.id.etEmailAddress).text.toString()
        val etDetailsMp = requireView().findViewById<EditText>(R.id.etDetailsMp).text.toString()


        when {
            firstname.isEmpty() -> {
                showToast(R.string.please_enter_first_name)
                clickSubmit = true
            }
            lastname.isEmpty() -> {
                showToast(R.string.please_enter_last_name)
                clickSubmit = true
            }
            email.isEmpty() -> {
                showToast(R.string.please_enter_contact_number)
                clickSubmit = true
            }
            selectedLanguage.isEmpty() -> {
                showToast(R.string.please_select_language)
                clickSubmit = true
            }
            else -> {
                // checkedRadioButtonId is -1 when nothing is checked, which, like rv_phoneMp,
                // falls through to the "Phone" default.
                val radioButtonReamrk =
                    requireView().findViewById<RadioGroup>(R.id.rg_mode_contactMp).checkedRadioButtonId
                var findRadioddddd = "Phone"
                when (radioButtonReamrk) {
                    R.id.rv_bothMp -> findRadioddddd = "Both"
                    R.id.rv_emailMp -> findRadioddddd = "Email"
                }

                // Cleared before rebuilding, so each submit sends exactly these thirteen entries
                // in this order.
                workFlowDetail.clear()

                workFlowDetail.add(WorkFlowDetail("remark", etDetailsMp, false))

                workFlowDetail.add(
                    WorkFlowDetail(
                        "serviceOwner", selectTypeProvideId, false
                    )
                )

                workFlowDetail.add(
                    WorkFlowDetail(
                        "serviceProvider", selectServiceProviderId, false
                    )
                )

                workFlowDetail.add(WorkFlowDetail("service", selectServiceId, false))

                // The category is always sent as "Marketplace", and closerRemark on the next entry
                // as an empty string.
                workFlowDetail.add(WorkFlowDetail("category", "Marketplace", false))

                workFlowDetail.add(WorkFlowDetail("closerRemark", "", false))

                workFlowDetail.add(
                    WorkFlowDetail(
                        "language", selectedLanguage, false
                    )
                )

                workFlowDetail.add(WorkFlowDetail("firstName", firstname, false))

                workFlowDetail.add(WorkFlowDetail("lastName", lastname, false))

                workFlowDetail.add(WorkFlowDetail("contact", email, false))

                workFlowDetail.add(WorkFlowDetail("email", contact, false))

                // Sends the value derived from the checked radio id, not the button's label text.
                workFlowDetail.add(
                    WorkFlowDetail("methodOfContact", findRadioddddd, false)
                )

                workFlowDetail.add(
                    WorkFlowDetail(
                        "preferTimeOfContact", selectedPrefTime, false
                    )
                )

                sendAddVehicleRequest()

            }
        }
    }

    /**
     * Wraps workFlowDetail in WorkFlowHeader, RequestData, Request and EicherDemoRequest, in that
     * order, and posts it through saveWorkFlow with the token, the key constant and the device id
     * as headers.
     */
    private fun sendAddVehicleRequest() {

        val workFlowHeader = WorkFlowHeader(
            false,
            "",
            "Marketplace Services",
            "Marketplace",
            null,
            false,
            workFlowDetail
        )
        val requestData = RequestData(workFlowHeader)
        val request = Request(requestData)
        val demoRequest = EicherDemoRequest(request)
        apiService?.saveWorkFlow(authorization, responseVersion, deviceId, demoRequest)
            ?.enqueue(object :
                Callback<EicherDemoResponse> {
                override fun onResponse(
                    call: Call<EicherDemoResponse>, response: Response<EicherDemoResponse>
                ) {
                    // Only a successful HTTP response shows the dialog, with its ticket number.
                    // Other HTTP statuses show nothing and re-arm submit through clickSubmit.
                    if (response.isSuccessful) {
                        val jsonResponse = response.body()
                        val responseObject = jsonResponse?.responseObject
                        // The host is read when the response arrives, because the fragment may
                        // have been detached in the meantime; a null host or a body without
                        // responseObject shows no dialog.
                        val host = activity
                        if (responseObject != null && host != null) {
                            dialogSubmitted(host, responseObject.ticketNo.toString())
                        }
                    } else {
                        clickSubmit = true
                    }

                }

                // A network or parsing failure re-arms submit and shows the throwable's localized
                // message.
                override fun onFailure(
                    call: Call<EicherDemoResponse>, t: Throwable
                ) {
                    clickSubmit = true
                    this@MarketPlaceServiceFragment.showToast(t.localizedMessage)
                }
            })

    }

    /**
     * Confirms the saved request and its ticket number. The dialog cannot be cancelled by back or
     * outside taps, so OK is the only way out, and it dismisses the dialog and then pops the back
     * stack.
     */
    private fun dialogSubmitted(
        requireActivity: FragmentActivity, requestId: String
    ) {
        val dialog = Dialog(requireActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_complain_submitted)
        // A transparent window background leaves only the layout's own background visible.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val title = dialog.findViewById<AppCompatTextView>(R.id.tvpasschanged)
        val compaint_no_tv = dialog.findViewById<AppCompatTextView>(R.id.compaint_no_tv)
        title.text = "Request Submitted"
        // For example, a ticket number of 1042 is shown as "Request ID : 1042".
        compaint_no_tv.text = "Request ID : $requestId"
        val ok = dialog.findViewById<AppCompatButton>(R.id.tvOk)
        ok.setOnClickListener {
            dialog.dismiss()
            requireActivity.supportFragmentManager.popBackStack()
        }
        dialog.show()

    }

    /**
     * Fills the type spinner. A pick stores the type, clears the service spinner and the provider
     * fields, and reloads services for the new type, so that a provider from the old type cannot
     * be submitted.
     */
    private fun selectTypeProvider() {
        requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectCategory)
            .setItems(typeProviderList)
        requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectCategory).apply {
            lifecycleOwner = activity
            setOnSpinnerItemSelectedListener<String> { oldIndex,
                oldItem,
                newIndex,
                newItem ->
                selectTypeProvideId = typeProviderList.get(newIndex)

                requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectService)
                    .clearSelectedItem()

                // In subscription mode the spinners carry prefilled text set directly, so their
                // text is also blanked here.
                if (isFromMySubsCription) {
                    requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectService).text = ""
                    requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectServiceProvider).text =
                        ""
                }

                selectServiceProviderId = ""
                selectServiceProviderName = ""
                fetchServiceList()
                btnStatusCheck()
            }
        }

        requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectCategory)
            .setOnSpinnerOutsideTouchListener { view, motionEvent ->
                requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectCategory).dismiss()
            }
    }

    /**
     * Posts selectTypeProvideId as the filter. On an HTTP success whose statusCode equals the
     * string "200", the returned services replace the service spinner items; other results show a
     * generic toast.
     */
    private fun fetchServiceList() {
        val requestData = PojoMarketPlaceRequest.Request.RequestData(
            "", selectTypeProvideId
        )
        val request = PojoMarketPlaceRequest.Request(requestData)
        val requestobj = PojoMarketPlaceRequest(request)

        ApiClient.apiClientSecure!!.create(ApiInterface::class.java)
            .GetMarketPlaceService(authorization, responseVersion, deviceId, requestobj).enqueue(object : Callback<ResponseMarketPlaceService> {
                override fun onFailure(call: Call<ResponseMarketPlaceService>, t: Throwable) {
                    // Network callbacks can arrive after the view is destroyed, and the toast and
                    // the list setters need a live view, so the callback stops here.
                    if (view == null) return
                    this@MarketPlaceServiceFragment.showToast(
                        "${resources.getString(R.string.something_went_wrong_please_try_again)}"
                    )

                }

                override fun onResponse(
                    call: Call<ResponseMarketPlaceService>, response: Response<ResponseMarketPlaceService>
                ) {
                    if (response.isSuccessful) {
                        // Hides any shared progress dialog before the view check, so the dialog
                        // goes away even when the view is gone.
                        ProgressDialogUtils.getInstance().hideProgress()
                        if (view == null) return
                        if (response.body()!!.statusCode == "200") {
                            // A null serviceSolutionDetails leaves the service spinner as it was,
                            // with no message.
                            if (response.body()!!.responseObject.serviceSolutionDetails != null) {
                                setServiceList(response.body()!!.responseObject.serviceSolutionDetails!!.data)
                            }
                        } else this@MarketPlaceServiceFragment.showToast(
                            "${resources.getString(R.string.something_went_wrong_please_try_again)}"
                        )
                    } else if (view != null) {
                        this@MarketPlaceServiceFragment.showToast(
                            "${resources.getString(R.string.something_went_wrong_please_try_again)}"
                        )
                    }
                }
            })
    }

    /**
     * Builds the two index-aligned lists. For example, items (A by P1, B by P2) give serviceList
     * [A, B] and serviceProvideList [P1, P2], so picking index 1 later looks up providers for P2.
     */
    private fun setServiceList(response: java.util.ArrayList<ResponseMarketPlaceService.ResponseObject.ServiceSolutionDetails.DataService>) {

        val tempList = ArrayList<String>()
        val venderList = ArrayList<String>()
        for (item in response.indices) {
            tempList.add(response.get(item).service_name)
            venderList.add(response.get(item).service_provider)

        }
        serviceList = tempList
        serviceProvideList = venderList
        selectService()
    }

    /**
     * Fills the service spinner. A pick stores the service name and looks up providers: with the
     * "Eicher" type, by "Eicher" itself; with any other type, by the service_provider at the same
     * index.
     */
    private fun selectService() {
        requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectService).setItems(serviceList)

        requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectService).apply {
            lifecycleOwner = activity
            setOnSpinnerItemSelectedListener<String> { oldIndex,
                oldItem,
                newIndex,
                newItem ->
                selectServiceId = serviceList[newIndex]

                if (selectTypeProvideId == "Eicher") {
                    getServiceProviderList(selectTypeProvideId)
                } else {
                    getServiceProviderList(serviceProvideList[newIndex])
                }

                // Clears the provider pick, so submit stays disabled until a provider from the new
                // lookup is chosen.
                requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectServiceProvider)
                    .clearSelectedItem()
                selectServiceProviderId = ""
                selectServiceProviderName = ""

                btnStatusCheck()
            }
        }

        requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectService)
            .setOnSpinnerOutsideTouchListener { view, motionEvent ->
                requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectService).dismiss()
            }
    }

    /**
     * Same request and response pattern as fetchServiceList, with the given string as the filter
     * and the providers read from serviceProviderDetails.
     */
    private fun getServiceProviderList(serviceProvireCat: String) {
        val requestData = PojoMarketPlaceProviderRequest.Request.RequestData(
            "", serviceProvireCat
        )
        val request = PojoMarketPlaceProviderRequest.Request(requestData)
        val requestobj = PojoMarketPlaceProviderRequest(request)

        ApiClient.apiClientSecure!!.create(ApiInterface::class.java)
            .GetMarketPlaceServiceProvider(
                authorization, responseVersion, deviceId, requestobj
            ).enqueue(object : Callback<ResponseMarketPlaceService> {
                override fun onFailure(call: Call<ResponseMarketPlaceService>, t: Throwable) {
                    if (view == null) return
                    this@MarketPlaceServiceFragment.showToast(
                        "${resources.getString(R.string.something_went_wrong_please_try_again)}"
                    )

                }

                override fun onResponse(
                    call: Call<ResponseMarketPlaceService>, response: Response<ResponseMarketPlaceService>
                ) {
                    if (response.isSuccessful) {
                        ProgressDialogUtils.getInstance().hideProgress()
                        // Stops once the view is gone, because setServiceProviderList calls
                        // requireView.
                        if (view == null) return
                        if (response.body()!!.statusCode == "200") {
                            if (response.body()!!.responseObject.serviceProviderDetails != null) {
                                setServiceProviderList(response.body()!!.responseObject.serviceProviderDetails!!.data)
                            }
                        } else this@MarketPlaceServiceFragment.showToast(
                            "${resources.getString(R.string.something_went_wrong_please_try_again)}"
                        )
                    } else if (view != null) {
                        this@MarketPlaceServiceFragment.showToast(
                            "${resources.getString(R.string.something_went_wrong_please_try_again)}"
                        )
                    }
                }
            })
    }

    /**
     * Keeps only service_provider_name from each item, and replaces the previous provider list
     * wholesale.
     */
    private fun setServiceProviderList(response: java.util.ArrayList<ResponseMarketPlaceService.ResponseObject.ServiceSolutionDetails.DataService>) {

        val tempList = ArrayList<String>()
        for (item in response.indices) {
            tempList.add(response.get(item).service_provider_name)
        }
        serviceProviderList = tempList
        selectServiceProvider()
    }

    /**
     * Fills the provider spinner. A pick copies the same name into both the id and the name
     * fields, since btnStatusCheck requires both to be non-empty.
     */
    private fun selectServiceProvider() {
        requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectServiceProvider)
            .setItems(serviceProviderList)

        requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectServiceProvider).apply {
            lifecycleOwner = activity
            setOnSpinnerItemSelectedListener<String> { oldIndex,
                oldItem,
                newIndex,
                newItem ->
                selectServiceProviderId = serviceProviderList[newIndex]
                selectServiceProviderName = serviceProviderList[newIndex]
                btnStatusCheck()

            }
        }

        requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectServiceProvider)
            .setOnSpinnerOutsideTouchListener { view, motionEvent ->
                requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectServiceProvider).dismiss()
            }
    }

    /**
     * Loads the language choices; a failure toasts the throwable's message, and a non-success
     * status or a missing view is ignored.
     */
    private fun getLanguageList() {
        apiService?.getDemoLanguageList(authorization, responseVersion, deviceId)
            ?.enqueue(object : Callback<ResponseComplaintCategory> {
                override fun onFailure(call: Call<ResponseComplaintCategory>, t: Throwable) {
                    if (view == null) return
                    this@MarketPlaceServiceFragment.showToast(t.localizedMessage)
                }

                override fun onResponse(
                    call: Call<ResponseComplaintCategory>, response: Response<ResponseComplaintCategory>
                ) {
                    if (response.isSuccessful && view != null) {
                        setLanguageSelectionList(response.body())
                    }
                }

            })

    }

    /**
     * A null body returns before any field changes, leaving the language spinner and
     * selectedLanguage as they were.
     */
    fun setLanguageSelectionList(response: ResponseComplaintCategory?) {
        val tempList = ArrayList<String>()


        if (response == null) {

            return
        }

        // The codeValue of each language becomes both the spinner label and the value later sent
        // as "language".
        val languageList = response.responseObject.categoryLanguageAndDevision.languageList
        for (item in languageList.indices) {
            tempList.add(languageList[item].codeValue)
        }

        languageSelectionList = tempList
        selectLanguage()
    }

    /**
     * Any exception while filling the language spinner is caught and ignored, so the screen stays
     * up with no language chosen and validation then stops at the language check.
     */
    private fun selectLanguage() {

        try {
            requireView().findViewById<PowerSpinnerView>(R.id.spnrPreferredLanguage)
                .setItems(languageSelectionList)

            requireView().findViewById<PowerSpinnerView>(R.id.spnrPreferredLanguage).apply {
                lifecycleOwner = activity
                setOnSpinnerItemSelectedListener<String> { oldIndex,
                    oldItem,
                    newIndex,
                    newItem ->
                    selectedLanguage = languageSelectionList[newIndex]
                    btnStatusCheck()
                }
            }

            // Selecting index 0 runs the listener, so the first language becomes selectedLanguage
            // without the user touching the spinner.
            requireView().findViewById<PowerSpinnerView>(R.id.spnrPreferredLanguage)
                .selectItemByIndex(0)

            requireView().findViewById<PowerSpinnerView>(R.id.spnrPreferredLanguage)
                .setOnSpinnerOutsideTouchListener { view, motionEvent ->
                    requireView().findViewById<PowerSpinnerView>(R.id.spnrPreferredLanguage).dismiss()
                }
        } catch (e: Exception) {
            e.message
        }
    }
}
