/*
 * Collects a support issue from the signed-in user and posts it as a workflow request, with
 * optional file attachments. When the view is created, contact fields are filled from decrypted
 * shared-preference values, and three asynchronous Retrofit calls fill PowerSpinnerView dropdowns:
 * categories, then subcategories for the chosen category, and languages. Each attachment is picked
 * through the gallery, the document picker or a camera chooser, then uploaded by a multipart Rx
 * call that records its URL and document id in uplodedDocList. btnStatusCheck re-checks the submit
 * button after every input change. validation then turns the inputs into key/value WorkFlowDetailT
 * entries, and sendAddVehicleRequest posts them. A confirmation dialog routes back according to
 * the "tab" and "Mobilze" arguments, and the selected ids, upload list and submit flag are fields
 * shared by all these callbacks.
 */
package `in`.here.volvo.android.helpandSupport.myEicherIssue

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.rx2androidnetworking.Rx2AndroidNetworking
import com.skydoves.powerspinner.PowerSpinnerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.helpandSupport.HelpAndSupportHomeActivity
import `in`.here.volvo.android.helpandSupport.ImageUtilsForGalImage
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.EicherDemoResponse
import `in`.here.volvo.android.helpandSupport.myEicherIssue.Repo.ChassisFlowDetail
import `in`.here.volvo.android.helpandSupport.myEicherIssue.Repo.DocUploadedModel
import `in`.here.volvo.android.helpandSupport.myEicherIssue.Repo.HelpAndSupportCatRequest
import `in`.here.volvo.android.helpandSupport.myEicherIssue.Repo.MyEicherIssueRequest
import `in`.here.volvo.android.helpandSupport.myEicherIssue.Repo.RequestDataT
import `in`.here.volvo.android.helpandSupport.myEicherIssue.Repo.RequestT
import `in`.here.volvo.android.helpandSupport.myEicherIssue.Repo.WorkFlowDetailT
import `in`.here.volvo.android.helpandSupport.myEicherIssue.Repo.WorkFlowHeaderT
import `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.VehicleMasterViewPagerFragment
import `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle.AddUpdateDocmentResponse
import `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle.DocumentNameListAdapter
import `in`.here.volvo.android.model.ResponseComplaintCategory
import `in`.here.volvo.android.ui_ux.EventDescriptions
import `in`.here.volvo.android.ui_ux.EventModals
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CharacterInputFilter
import `in`.here.volvo.android.utils.FragmentObject
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.ShareUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.showToast
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import unnamed.URIPathHelper

/**
 * Reads the optional string arguments "category", "subcategory", "problem" and "tab", plus the
 * presence of a "Mobilze" key. Its view callbacks all find widgets through requireView(), so the
 * category and language answers return at once when the view is already gone.
 */
class MyEicherIssueFragment : Fragment() {

    /**
     * Last file picked or captured. On the "Add" tab, btnStatusCheck enables submit only once this
     * is non-null. onActivityResult sets it before calling AddDocumentApi.
     */
    var currentProfileFile: File? = null
    /**
     * Assigned only in onAttach, and only when the host is a HelpAndSupportHomeActivity.
     * onViewCreated checks isInitialized before calling the host's tracker.
     */
    lateinit var helpAndSupportAct: HelpAndSupportHomeActivity
    /**
     * Set when the arguments contain a "Mobilze" key. It makes the OK button of the success dialog
     * finish the activity instead of navigating inside it.
     */
    var isComingFromMobilze: Boolean = false

    var mPref: SharedPreferenceUtils? = null
    /**
     * Entries shown in rv_docs_list, one per attachment. Its size gates both upload buttons: with
     * four entries, size > 3 holds, so the limit dialog opens instead of the picker.
     */
    var documentNameList = ArrayList<String>()
    /**
     * Key/value pairs sent as the request detail. validation clears and refills it on every
     * successful pass, so a second submit does not stack duplicate keys.
     */
    var workFlowDetail = ArrayList<WorkFlowDetailT>()
    /**
     * One DocUploadedModel per successful upload, holding its URL and document id. validation
     * reads every entry to build the chassis details. It is emptied when OK is pressed on the
     * success dialog outside the "Mobilze" path.
     */
    var uplodedDocList = ArrayList<DocUploadedModel>()
    /**
     * Category options from the category API. Spinner item i is built from option i, so spinner
     * indexes can be used directly to index this list.
     */
    var catListForSelection = ArrayList<Option>()
    /**
     * Subcategory options, index-aligned with the subcategory spinner items in the same way as the
     * category list.
     */
    var subcatListForSelection = ArrayList<Option>()
    /**
     * Language codeValue strings shown in the language spinner. Its listener uses the selected
     * index to read from this list.
     */
    var languageSelectionList = listOf<String>()
    var selectedLanguage = ""
    /**
     * Holds the chosen category's codeValue, which is the spinner text, and is sent as "category".
     * selectedCatCode holds that option's keyCode, which is used only to request subcategories.
     */
    var selectedCatId = ""
    var selectedCatCode = ""
    /**
     * keyCode of the chosen subcategory, sent as "subCategory". It stays empty until a subcategory
     * is picked or matched from the arguments.
     */
    var subselectedCatId = ""
    var selectedDocmentType = ""
    var selectedVehicleId = ""
    /**
     * Starts as "Anytime", which is also entry 0 of time_of_contact. selectPrefTime selects index
     * 0, so the stored value and the spinner agree from the start.
     */
    var selectedPrefTime = "Anytime"
    /**
     * Token read from preferences in onViewCreated. It goes into the upload request headers, while
     * the Retrofit calls use the lazy authorization value.
     */
    var token = ""
    var secretkey = "SECRET_KEY_PLACEHOLDER"
    /**
     * Request code that pickFile passes to requestPermissions when the camera permission is
     * missing.
     */
    private val RC_PERM_PICK_IMAGE = 2001
    /**
     * Values from the most recent upload response. Each successful upload overwrites them and
     * appends a copy to uplodedDocList.
     */
    var recievedUrl: String = ""
    var documentNo: String = ""
    var mTextRegister: String = ""
    var selectVehicleList = listOf<String>()
    var selectDocumentList = listOf<String>()
    var chassisNumberList = arrayListOf<String>()
    var registrationNumberList = arrayListOf<String>()
    /**
     * Gate on the submit click. sendAddVehicleRequest sets it to false before enqueuing, so later
     * taps do nothing until a failed call or onViewCreated sets it back to true.
     */
    var clickSubmit: Boolean = true
    /**
     * Whether the request is visible to the customer. The Yes/No radio group updates it, and it is
     * passed into WorkFlowHeaderT.
     */
    var modeOfVisible: Boolean = true
    /**
     * Updated by the contact-mode radio group. validation does not read this field; it derives the
     * mode from the checked radio id instead.
     */
    var modeOfContact: String = "Phone"
    /**
     * Copied from MyConstants.myEicherIssuesAccess in onViewCreated. While it is false,
     * btnStatusCheck always leaves submit disabled.
     */
    var cancreateRequest: Boolean = true
    /**
     * Contact time slots. onViewCreated adds them in display order, and selectPrefTime maps
     * spinner indexes back into this list.
     */
    var time_of_contact: ArrayList<String> = arrayListOf()

    /**
     * Lazy, so the first access must happen while the fragment is attached; requireContext()
     * throws otherwise.
     */
    private val sharedUtils: SharedPreferenceUtils by lazy {
        SharedPreferenceUtils(requireContext())
    }
    /**
     * Token sent as the authorization argument on the Retrofit calls that use apiService.
     */
    private val authorization: String by lazy {
        sharedUtils.getString("token", "")
    }
    /**
     * Stored "deviceid", decrypted once on first use and reused by the language, submit and upload
     * calls.
     */
    private val deviceId: String by lazy {
        OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("deviceid", ""));
    }

    /**
     * Nullable because getApiClientSecure may return null. Calls made through it use ?. so, in
     * that case, nothing is enqueued and no callback runs.
     */
    private val apiService by lazy {
        ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)
    }
    /**
     * These four hold argument strings. Because they are produced with toString() on a possibly
     * null value, a missing key becomes the text "null", which is why later checks compare against
     * "null".
     */
    var selectedCategoryIntent = ""
    var selectedSubCategoryIntent = ""
    var selectedProblemIntent = ""
    var tab = ""

    /**
     * Only inflates the layout. All view setup happens in onViewCreated, after the view exists for
     * requireView().
     */
    override fun onCreateView(

        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_my_eicher_issue, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Four contact slots in spinner order; index 0, "Anytime", matches the selectedPrefTime
        // default.
        time_of_contact.clear()
        time_of_contact.add("Anytime")
        time_of_contact.add("9 - 12")
        time_of_contact.add("12 - 3")
        time_of_contact.add("3 - 6")

        // Keeps the preference helper in mPref for the role lookup and event binding, and caches
        // the token used for upload headers.
        val prefs = SharedPreferenceUtils(requireActivity())
        mPref = prefs
        token = prefs.getString("token", "")

        // Analytics run only when the host activity was captured in onAttach. Otherwise the
        // isInitialized check skips both the tracker hit and the event binding.
        if (this::helpAndSupportAct.isInitialized) {
            helpAndSupportAct.hitTrackerApi("1905010")
            activity?.apply {
                ShareUtils(this)
                    .bindEvent(
                        EventDescriptions.Help_Support_MyEicherIssue.des,
                        EventModals.Landing_Page_Help_And_Support.modal, mPref
                    )
            }
        }


        // Calling toString() on a null argument gives the string "null". For example, with no
        // "tab" key, tab is "null", so the later tab checks treat it as neither "Add" nor empty.
        selectedCategoryIntent = arguments?.getString("category").toString()
        selectedSubCategoryIntent = arguments?.getString("subcategory").toString()
        selectedProblemIntent = arguments?.getString("problem").toString()
        tab = arguments?.getString("tab").toString()
        // When the fragment is opened with a "Mobilze" key, the passed text goes straight into
        // both spinners and both ids. The first btnStatusCheck can then see a category and
        // subcategory before the option lists arrive.
        if (arguments?.containsKey("Mobilze")!!) {
            isComingFromMobilze = true
            requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectVehicleCat)
                .setText(selectedCategoryIntent)
            requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectVehicleSubCatId)
                .setText(selectedSubCategoryIntent)
            selectedCatId = selectedCategoryIntent
            subselectedCatId = selectedSubCategoryIntent
        }

        // Cancel is shown only when a real category was passed in; both the empty string and
        // "null" hide it.
        if (selectedCategoryIntent.isNotEmpty() && selectedCategoryIntent != "null") {
            requireView().findViewById<Button>(R.id.btnCancel).visibility = View.VISIBLE
        } else {
            requireView().findViewById<Button>(R.id.btnCancel).visibility = View.GONE
        }

        // Prefills the description from the "problem" argument. Both missing and "null" give an
        // empty box.
        if (selectedProblemIntent.isNotEmpty() && selectedProblemIntent != "null") {
            requireView().findViewById<EditText>(R.id.etDetailsMyEicherIssue)
                .setText(selectedProblemIntent)
        } else {
            requireView().findViewById<EditText>(R.id.etDetailsMyEicherIssue).setText("")
        }

        // On the "Add" tab the attachment labels are shown. This matches btnStatusCheck, which on
        // that tab also requires a picked file before enabling submit.
        if (tab == "Add") {
            requireView().findViewById<TextView>(R.id.iv_attach_man).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.txtAttachmentDocs).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.iv_attach_man).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.txtAttachmentDocs).visibility = View.GONE
        }

        selectVehicleList = listOf(
            getString(R.string.registration_number),
            getString(R.string.chassis_number)
        )
        // Options for the document-type spinner, read by index in selectedDocmentType.
        selectDocumentList = listOf("Insurance", "Registration Certificate", "Route Permit")
        clickSubmit = true

        // Both name fields get CharacterInputFilter before setData fills them from preferences.
        requireView().findViewById<EditText>(R.id.etFtName)
            .setFilters(arrayOf(CharacterInputFilter()))
        requireView().findViewById<EditText>(R.id.etLtName)
            .setFilters(arrayOf(CharacterInputFilter()))
        // Role name is stored encrypted. Any role other than "It" hides the tvReq and layReq
        // views.
        val s = OurServicesActivity.CryptoAES.decrypt(mPref?.getString("rolename", "")!!)
        if (s != "It") {
            requireView().findViewById<TextView>(R.id.tvReq).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.layReq).visibility = View.GONE
        }

        // The comparison is case-sensitive, which is why "OWNER" and "Owner" each need their own
        // branch. Roles not listed keep layCardEicher visible.
        when (s) {
            "Manager" -> {
                requireView().findViewById<View>(R.id.layCardEicher).visibility = View.GONE
            }
            "Retail/ Fleet Owner" -> {
                requireView().findViewById<View>(R.id.layCardEicher).visibility = View.GONE

            }
            "OWNER" -> {
                requireView().findViewById<View>(R.id.layCardEicher).visibility = View.GONE
            }
            "Owner" -> {
                requireView().findViewById<View>(R.id.layCardEicher).visibility = View.GONE
            }
        }

        // Read before the first btnStatusCheck so the very first evaluation already honours the
        // access flag.
        cancreateRequest = MyConstants.myEicherIssuesAccess

        // Order matters. btnStatusCheck sets the initial button state, the language fetch is
        // started, and selectPrefTime selects its default. setData then fills the fields and
        // starts the category fetch.
        btnStatusCheck()
        getDemoLanguageList()
        selectPrefTime()

        // setData runs before the text watchers below are attached, so its setText calls do not
        // re-check the button. It calls btnStatusCheck itself at its end instead.
        setData()

        // Cancel asks for confirmation in dialogCancelAddVeh rather than leaving at once.
        requireView().findViewById<Button>(R.id.btnCancel).setOnClickListener {
            dialogCancelAddVeh()
        }


        requireView().findViewById<EditText>(R.id.etDetailsMyEicherIssue)
            .addTextChangedListener(object : TextWatcher {
                // Updates the live counter and re-checks the button. For example, 120 typed
                // characters show "120/650 characters"; an empty or null editable shows "0/650
                // characters".
                override fun afterTextChanged(s: Editable?) {

                    requireView().findViewById<TextView>(R.id.tvCountCharMy).text =
                        (s?.length ?: 0).toString() + "/650 characters"
                    btnStatusCheck()
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int, count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?, start: Int,
                    before: Int, count: Int
                ) {
                }
            })
        // Toggles hidden_view and swaps the label: "+" while collapsed and "-" while expanded.
        requireView().findViewById<TextView>(R.id.icon_toggleTv).setOnClickListener {
            if (requireView().findViewById<LinearLayout>(R.id.hidden_view).visibility == View.VISIBLE) {
                requireView().findViewById<LinearLayout>(R.id.hidden_view).visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.icon_toggleTv).text = "+"
            } else {
                requireView().findViewById<LinearLayout>(R.id.hidden_view).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.icon_toggleTv).text =
                    "-"
            }
        }
        // First-name edits re-run btnStatusCheck, because the first name is one of its required
        // fields.
        requireView().findViewById<EditText>(R.id.etFtName)
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    btnStatusCheck()
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int, count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?, start: Int,
                    before: Int, count: Int
                ) {
                }
            })
        // Last-name edits re-run btnStatusCheck for the same reason.
        requireView().findViewById<EditText>(R.id.etLtName)
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    btnStatusCheck()
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int, count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?, start: Int,
                    before: Int, count: Int
                ) {
                }
            })
        // Email edits also re-run the check, although btnStatusCheck never reads the email field.
        requireView().findViewById<EditText>(R.id.etEmalAddress)
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    btnStatusCheck()
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int, count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?, start: Int,
                    before: Int, count: Int
                ) {
                }
            })
        // Contact-number edits re-run the check, because the number is required.
        requireView().findViewById<EditText>(R.id.etContatNumber)
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    btnStatusCheck()
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int, count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?, start: Int,
                    before: Int, count: Int
                ) {
                }
            })





        // validation runs only while clickSubmit is true. Once a request is sent, further taps are
        // ignored unless it fails.
        requireView().findViewById<Button>(R.id.btnSubmitMyEicherIssue).setOnClickListener {
            if (clickSubmit) {
                validation()
            }
        }
        // Both upload buttons share one limit. With four entries in documentNameList, 4 > 3 opens
        // the limit dialog; with three entries, the picker opens.
        requireView().findViewById<LinearLayout>(R.id.btnUpload1).setOnClickListener {
            if (documentNameList.size > 3) {
                reachedUploadedLimit("Maximum 4 attachments can be uploaded.")
            } else {
                pickFile()
            }
        }
        requireView().findViewById<LinearLayout>(R.id.btnUpload1PreEicher).setOnClickListener {
            if (documentNameList.size > 3) {
                reachedUploadedLimit("Maximum 4 attachments can be uploaded.")
            } else {
                pickFile()
            }
        }

        // The branch is chosen by the checked button's text, so only labels that are exactly "Yes"
        // or "No" change modeOfVisible. The chosen option gets the accent colour and semi-bold
        // font, and the other is greyed and set to regular.
        requireView().findViewById<RadioGroup>(R.id.visibleToCustomerGroup)
            .setOnCheckedChangeListener { group, checkedId ->
                val radio: RadioButton =
                    requireView().findViewById<RadioGroup>(R.id.visibleToCustomerGroup)
                        .findViewById(checkedId)

                when (radio.text.toString()) {
                    "Yes" -> {
                        modeOfVisible = true
                        requireView().findViewById<RadioButton>(R.id.rv_yes).setTextColor(
                            resources.getColor(R.color.light_073A81)
                        )
                        requireView().findViewById<RadioButton>(R.id.rv_no).setTextColor(
                            resources.getColor(R.color.text_grey778094)
                        )
                        if (this::helpAndSupportAct.isInitialized) {
                            requireView().findViewById<RadioButton>(R.id.rv_yes)
                                .setTypeface(
                                   ResourcesCompat.getFont(
                                    helpAndSupportAct,
                                    R.font.montserrat_semi_bold
                                )
                            )
                            requireView().findViewById<RadioButton>(R.id.rv_no)
                                .setTypeface(
                                    ResourcesCompat.getFont(
                                    helpAndSupportAct,
                                    R.font.montserrat_regular
                                )
                            )
                        }

                    }

                    "No" -> {
                        modeOfVisible = false
                        requireView().findViewById<RadioButton>(R.id.rv_yes).setTextColor(
                            resources.getColor(R.color.text_grey778094)
                        )
                        requireView().findViewById<RadioButton>(R.id.rv_no).setTextColor(
                            resources.getColor(R.color.light_073A81)
                        )
                        if (this::helpAndSupportAct.isInitialized) {
                            requireView().findViewById<RadioButton>(R.id.rv_yes)
                                .setTypeface(
                                    ResourcesCompat.getFont(
                                    helpAndSupportAct,
                                    R.font.montserrat_regular
                                )
                            )
                            requireView().findViewById<RadioButton>(R.id.rv_no)
                                .setTypeface(
                                    ResourcesCompat.getFont(
                                    helpAndSupportAct,
                                    R.font.montserrat_semi_bold
                                )
                            )
                        }
                    }


                }
            }

        // Chooses by button text, as in the group above. The checked mode gets the accent colour
        // and semi-bold font, and the other two are reset to grey and regular, so only one option
        // looks selected at a time.
        requireView().findViewById<RadioGroup>(R.id.rg_mode_contact)
            .setOnCheckedChangeListener { group, checkedId ->
                val radio: RadioButton =
                    requireView().findViewById<RadioGroup>(R.id.rg_mode_contact)
                        .findViewById(checkedId)

                when (radio.text.toString()) {
                    "Both" -> {
                        modeOfContact = "Both"
                        requireView().findViewById<RadioButton>(R.id.rv_bothMYEicher).setTextColor(
                            resources.getColor(R.color.light_073A81)
                        )
                        requireView().findViewById<RadioButton>(R.id.rv_emailMYEicher)
                            .setTextColor(
                                resources.getColor(R.color.text_grey778094)
                            )
                        requireView().findViewById<RadioButton>(R.id.rv_phoneMYEicher)
                            .setTextColor(
                                resources.getColor(R.color.text_grey778094)
                            )
                        if (this::helpAndSupportAct.isInitialized) {
                            requireView().findViewById<RadioButton>(R.id.rv_bothMYEicher)
                                .setTypeface(
                                    ResourcesCompat.getFont(
                                    helpAndSupportAct,
                                    R.font.montserrat_semi_bold
                                )
                            )
                            requireView().findViewById<RadioButton>(R.id.rv_emailMYEicher)
                                .setTypeface(
                                    ResourcesCompat.getFont(
                                    helpAndSupportAct,
                                    R.font.montserrat_regular
                                )
                            )
                            requireView().findViewById<RadioButton>(R.id.rv_phoneMYEicher)
                                .setTypeface(
                                    ResourcesCompat.getFont(
                                    helpAndSupportAct,
                                    R.font.montserrat_regular
                                )
                            )
                        }
                    }

                    "Email" -> {
                        modeOfContact = "Email"
                        requireView().findViewById<RadioButton>(R.id.rv_bothMYEicher).setTextColor(
                            resources.getColor(R.color.text_grey778094)
                        )
                        requireView().findViewById<RadioButton>(R.id.rv_emailMYEicher)
                            .setTextColor(
                                resources.getColor(R.color.light_073A81)
                            )
                        requireView().findViewById<RadioButton>(R.id.rv_phoneMYEicher)
                            .setTextColor(
                                resources.getColor(R.color.text_grey778094)
                            )
                        if (this::helpAndSupportAct.isInitialized) {
                            requireView().findViewById<RadioButton>(R.id.rv_bothMYEicher)
                                .setTypeface(
                                   ResourcesCompat.getFont(
                                    helpAndSupportAct,
                                    R.font.montserrat_regular
                                )
                            )
                            requireView().findViewById<RadioButton>(R.id.rv_emailMYEicher)
                                .setTypeface(
                                    ResourcesCompat.getFont(
                                    helpAndSupportAct,
                                    R.font.montserrat_semi_bold
                                )
                            )
                            requireView().findViewById<RadioButton>(R.id.rv_phoneMYEicher)
                                .setTypeface(
                                    ResourcesCompat.getFont(
                                    helpAndSupportAct,
                                    R.font.montserrat_regular
                                )
                            )
                        }
                    }
                    "Phone" -> {
                        modeOfContact = "Phone"
                        requireView().findViewById<RadioButton>(R.id.rv_bothMYEicher).setTextColor(
                            resources.getColor(R.color.text_grey778094)
                        )
                        requireView().findViewById<RadioButton>(R.id.rv_emailMYEicher)
                            .setTextColor(
                                resources.getColor(R.color.text_grey778094)
                            )
                        requireView().findViewById<RadioButton>(R.id.rv_phoneMYEicher)
                            .setTextColor(
                                resources.getColor(R.color.light_073A81)
                            )
                        if (this::helpAndSupportAct.isInitialized) {
                            requireView().findViewById<RadioButton>(R.id.rv_bothMYEicher)
                                .setTypeface(
                                    ResourcesCompat.getFont(
                                    helpAndSupportAct,
                                    R.font.montserrat_regular
                                )
                            )
                            requireView().findViewById<RadioButton>(R.id.rv_emailMYEicher)
                                .setTypeface(
                                   ResourcesCompat.getFont(
                                    helpAndSupportAct,
                                    R.font.montserrat_regular
                                )
                            )
                            requireView().findViewById<RadioButton>(R.id.rv_phoneMYEicher)
                                .setTypeface(
                                    ResourcesCompat.getFont(
                                    helpAndSupportAct,
                                    R.font.montserrat_semi_bold
                                )
                            )

                        }
                    }

                }
            }
    }

    /**
     * helpAndSupportAct is assigned only when the host is a HelpAndSupportHomeActivity; with any
     * other host it stays uninitialized.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (activity is HelpAndSupportHomeActivity) {
            helpAndSupportAct = activity
        }
    }

    /**
     * Closes any of the five dropdown popups that is open, so a popup does not stay on screen over
     * whatever replaces this fragment.
     */
    override fun onPause() {
        if (requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectVehicleCat) != null) {

            requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectVehicleCat).dismiss()
        }
        if (requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectVehicleSubCatId) != null) {

            requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectVehicleSubCatId).dismiss()
        }
        if (requireView().findViewById<PowerSpinnerView>(R.id.spnrDocmentType) != null) {

            requireView().findViewById<PowerSpinnerView>(R.id.spnrDocmentType).dismiss()
        }

        if (requireView().findViewById<PowerSpinnerView>(R.id.spnrpreferredLanguageIssue) != null) {

            requireView().findViewById<PowerSpinnerView>(R.id.spnrpreferredLanguageIssue).dismiss()
        }

        if (requireView().findViewById<PowerSpinnerView>(R.id.spnrpreferredTime) != null) {

            requireView().findViewById<PowerSpinnerView>(R.id.spnrpreferredTime).dismiss()
        }


        super.onPause()
    }

    /**
     * Fills the time spinner from time_of_contact. Selecting index 0 straight after attaching the
     * listener fires it once, setting "Anytime" and re-checking the button.
     */
    private fun selectPrefTime() {
        if (requireView().findViewById<PowerSpinnerView>(R.id.spnrpreferredTime) != null) {

            requireView().findViewById<PowerSpinnerView>(R.id.spnrpreferredTime).apply {
                setItems(time_of_contact)
                // Ties the popup to the host activity's lifecycle, as PowerSpinnerView's
                // lifecycleOwner property provides.
                lifecycleOwner = activity
                setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
                    selectedPrefTime = time_of_contact[newIndex]

                    btnStatusCheck()
                }
            }

            requireView().findViewById<PowerSpinnerView>(R.id.spnrpreferredTime).selectItemByIndex(0)

            // Tapping outside the open popup closes it.
            requireView().findViewById<PowerSpinnerView>(R.id.spnrpreferredTime)
                .setOnSpinnerOutsideTouchListener { view, motionEvent ->
                    if (requireView().findViewById<PowerSpinnerView>(R.id.spnrpreferredTime) != null) {
                        requireView().findViewById<PowerSpinnerView>(R.id.spnrpreferredTime).dismiss()
                    }

                }

        }
    }

    /**
     * Fills the editable name, phone and email fields and the read-only customer card from
     * encrypted preferences. Each card value that decrypts to null or empty is shown as "-". For
     * example, an empty "citydetail" shows "-" in tv_city.
     */
    private fun setData() {
        requireView().findViewById<EditText>(R.id.etFtName)
            .setText(OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("firstname", "")))
        requireView().findViewById<EditText>(R.id.etLtName)
            .setText(OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("lastname", "")))
        requireView().findViewById<EditText>(R.id.etContatNumber)
            .setText(OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("permob", "")))
        requireView().findViewById<EditText>(R.id.etEmalAddress)
            .setText(OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("useremail", "")))
        // The customer name is trimmed before display, so leading or trailing spaces in the stored
        // value do not show.
        var st = OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("customername", ""));
        st = st.trim()
        requireView().findViewById<TextView>(R.id.customer_name).text = st.toString()
        if (!OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("contactdetail", ""))
                .isNullOrEmpty()
        ) {
            requireView().findViewById<TextView>(R.id.tv_contact_no).text =
                OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("contactdetail", ""))
        } else {
            requireView().findViewById<TextView>(R.id.tv_contact_no).text = "-"
        }
        if (!OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("emaildetail", ""))
                .isNullOrEmpty()
        ) {
            requireView().findViewById<TextView>(R.id.tv_email_id).text =
                OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("emaildetail", ""))
        } else {
            requireView().findViewById<TextView>(R.id.tv_email_id).text = "-"
        }
        if (!OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("addressdetail", ""))
                .isNullOrEmpty()
        ) {
            requireView().findViewById<TextView>(R.id.tv_address).text =
                OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("addressdetail", ""))
        } else {
            requireView().findViewById<TextView>(R.id.tv_address).text = "-"
        }
        if (!OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("citydetail", ""))
                .isNullOrEmpty()
        ) {
            requireView().findViewById<TextView>(R.id.tv_city).text =
                OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("citydetail", ""))
        } else {
            requireView().findViewById<TextView>(R.id.tv_city).text = "-"
        }
        if (!OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("statedetail", ""))
                .isNullOrEmpty()
        ) {
            requireView().findViewById<TextView>(R.id.tv_state).text =
                OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("statedetail", ""))
        } else {
            requireView().findViewById<TextView>(R.id.tv_state).text = "-"

        }
        if (!OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("redetail", ""))
                .isNullOrEmpty()
        ) {
            requireView().findViewById<TextView>(R.id.tv_region).text =
                OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("redetail", ""))
        } else {
            requireView().findViewById<TextView>(R.id.tv_region).text = "-"

        }
        // The category fetch starts here, after the fields are filled, so the button check at the
        // end sees the prefilled names and phone.
        getCatForHelpAndSupport()
        btnStatusCheck()
    }

    /**
     * Returns false for an empty string; otherwise returns whether the whole string matches
     * Android's Patterns.EMAIL_ADDRESS.
     */
    fun String.isValidEmail() =
        isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(this@isValidEmail).matches()

    /**
     * Runs only after the language list arrives. Selecting index 0 sets selectedLanguage to the
     * first language, so validation's language check fails only when the server returned no
     * languages.
     */
    private fun selectLanguage() {
        if (requireView().findViewById<PowerSpinnerView>(R.id.spnrpreferredLanguageIssue) != null) {

            requireView().findViewById<PowerSpinnerView>(R.id.spnrpreferredLanguageIssue).apply {
                setItems(languageSelectionList)
                lifecycleOwner = activity
                setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
                    selectedLanguage = languageSelectionList[newIndex]
                }
            }

            requireView().findViewById<PowerSpinnerView>(R.id.spnrpreferredLanguageIssue)
                .selectItemByIndex(0)

            requireView().findViewById<PowerSpinnerView>(R.id.spnrpreferredLanguageIssue)
                .setOnSpinnerOutsideTouchListener { view, motionEvent ->
                    if (requireView().findViewById<PowerSpinnerView>(R.id.spnrpreferredLanguageIssue) != null) {
                        requireView().findViewById<PowerSpinnerView>(R.id.spnrpreferredLanguageIssue)
                            .dismiss()
                    }

                }

        }
    }

    /**
     * The category items are set in getCatForHelpAndSupport before this runs. Choosing index i
     * stores option i's codeValue and keyCode, then requests subcategories with that keyCode. For
     * example, picking the second item sends catListForSelection[1].keyCode.
     */
    private fun selectCatG(catList: ArrayList<String>) {


        if (requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectVehicleCat) != null) {

            // Items are already set by getCatForHelpAndSupport
            requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectVehicleCat).apply {
                // Same lifecycle binding as the other spinners.
                lifecycleOwner = activity
                setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
                    selectedCatId = catListForSelection[newIndex].codeValue
                    selectedCatCode = catListForSelection[newIndex].keyCode
                    subselectedCatId = ""
                    getSubCatForHelpAndSupport(selectedCatCode)


                    btnStatusCheck()
                }
            }



            // Tapping outside the category popup closes it.
            requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectVehicleCat)
                .setOnSpinnerOutsideTouchListener { view, motionEvent ->
                    if (requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectVehicleCat) != null) {
                        requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectVehicleCat)
                            .dismiss()
                    }


                }


        }
    }

    /**
     * Replaces the subcategory items each time a category's options arrive. A pick stores the
     * matching option's keyCode, not its displayed text.
     */
    private fun selectSubCatG(catList: ArrayList<String>) {

        if (requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectVehicleSubCatId) != null) {
            requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectVehicleSubCatId)
                .setItems(catList)
            requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectVehicleSubCatId).apply {
                lifecycleOwner = activity
                setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
                    subselectedCatId = subcatListForSelection[newIndex].keyCode
                    btnStatusCheck()
                }
            }



            // Tapping outside the subcategory popup closes it.
            requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectVehicleSubCatId)
                .setOnSpinnerOutsideTouchListener { view, motionEvent ->
                    requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectVehicleSubCatId)
                        .dismiss()
                }
        }
    }

    /**
     * Fills the document-type spinner from selectDocumentList and stores the picked name by index.
     * For example, index 1 gives "Registration Certificate".
     */
    private fun selectedDocmentType() {
        requireView().findViewById<PowerSpinnerView>(R.id.spnrDocmentType).setItems(
            selectDocumentList
        )
        requireView().findViewById<PowerSpinnerView>(R.id.spnrDocmentType).apply {
            lifecycleOwner = activity
            setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->

                selectedDocmentType = selectDocumentList[newIndex]


            }
        }

        requireView().findViewById<PowerSpinnerView>(R.id.spnrDocmentType)
            .setOnSpinnerOutsideTouchListener { view, motionEvent ->
                requireView().findViewById<PowerSpinnerView>(R.id.spnrDocmentType).dismiss()


            }
    }

    /**
     * Checks the fields in a fixed order and shows a toast only for the first one that is empty.
     * Email is never required. If no contact radio is checked, the mode falls back to "Phone".
     */
    private fun validation() {
        val cat = selectedCatId
        val scat = subselectedCatId
        val discription = requireView().findViewById<EditText>(R.id.etDetailsMyEicherIssue)
            .text.toString()
        val ftName = requireView().findViewById<EditText>(R.id.etFtName).text.toString()
        val ltName = requireView().findViewById<EditText>(R.id.etLtName).text.toString()
        val mobNumber = requireView().findViewById<EditText>(R.id.etContatNumber).text.toString()
        val emailAddress = requireView().findViewById<EditText>(R.id.etEmalAddress).text.toString()
        var modecontact = ""
        modecontact = when (requireView().findViewById<RadioGroup>(R.id.rg_mode_contact)
            .checkedRadioButtonId) {
            R.id.rv_phoneMYEicher -> "Phone"
            R.id.rv_emailMYEicher -> "Email"
            R.id.rv_bothMYEicher -> "Both"
            else -> "Phone"
        }


        // For example, with a category chosen but no subcategory, only the "Please select Scat"
        // toast appears, and nothing is sent.
        if (cat.isEmpty()) {
            showToast("Please select cat")
        } else if (scat.isEmpty()) {
            showToast("Please select Scat")
        } else if (discription.isEmpty()) {
            showToast("Please select remark")
        } else if (ftName.isEmpty()) {
            showToast(R.string.please_enter_first_name)
        } else if (ltName.isEmpty()) {
            showToast(R.string.please_enter_last_name)
        } else if (mobNumber.isEmpty()) {
            showToast(R.string.please_enter_contact_number)
        } else if (selectedLanguage.isEmpty()) {
            showToast(R.string.please_select_language)
        } else {
            // Cleared first so that a retry does not send duplicate keys.
            workFlowDetail.clear()

            val documentNoListStub = ArrayList<String>()
            val documentPathListStub = ArrayList<String>()
            val chassisFlowDetailList = arrayListOf<ChassisFlowDetail>()
            // Collects every upload's id and URL into parallel lists, skipping null values. A
            // single ChassisFlowDetail then uses the last upload as its main document. With
            // uploads (url1, id1) and (url2, id2), the lists are [id1, id2] and [url1, url2], and
            // the main pair is id2/url2.
            if (uplodedDocList.isNotEmpty()) {
                for (i in 0 until uplodedDocList.size) {
                    uplodedDocList[i].documentNo?.let {
                        documentNoListStub.add(
                            it
                        )
                    }
                    uplodedDocList[i].recievedUrl?.let {
                        documentPathListStub.add(
                            it
                        )
                    }
                }
                chassisFlowDetailList.add(
                    ChassisFlowDetail(
                        "Chassis",
                        "",
                        "",
                        "Registration Certificate",
                        uplodedDocList[uplodedDocList.size - 1].documentNo,
                        uplodedDocList[uplodedDocList.size - 1].recievedUrl,
                        "false",
                        "false",
                        documentNoListStub,
                        documentPathListStub
                    )
                )
            }

            // The chassis list is sent as a JSON string value; with no uploads it serializes as
            // "[]".
            val gson = Gson()
            val chassisFlowDetailString = gson.toJson(chassisFlowDetailList)
            // Every entry carries false as its third argument. closerRemark, deviceId and
            // documentNo are sent as empty strings.
            workFlowDetail.add(WorkFlowDetailT("firstName", "${ftName}", false))
            workFlowDetail.add(WorkFlowDetailT("lastName", "${ltName}", false))
            workFlowDetail.add(WorkFlowDetailT("contact", "${mobNumber}", false))
            workFlowDetail.add(WorkFlowDetailT("remark", "${discription}", false))
            workFlowDetail.add(WorkFlowDetailT("closerRemark", "", false))
            workFlowDetail.add(WorkFlowDetailT("email", "${emailAddress}", false))
            workFlowDetail.add(WorkFlowDetailT("language", "${selectedLanguage}", false))
            workFlowDetail.add(WorkFlowDetailT("deviceId", "", false))
            workFlowDetail.add(WorkFlowDetailT("methodOfContact", "${modecontact}", false))
            workFlowDetail.add(
                WorkFlowDetailT(
                    "preferTimeOfContact",
                    "${selectedPrefTime}",
                    false
                )
            )
            // "category" carries the option's display codeValue, while "subCategory" carries the
            // subcategory's keyCode.
            workFlowDetail.add(WorkFlowDetailT("category", "${selectedCatId}", false))
            workFlowDetail.add(WorkFlowDetailT("subCategory", "${subselectedCatId}", false))
            workFlowDetail.add(WorkFlowDetailT("documentNo", "", false))
            workFlowDetail.add(
                WorkFlowDetailT(
                    "chassisDetails",
                    chassisFlowDetailString,
                    false
                )
            )


            // The progress dialog opens before the call and is closed in each callback of
            // sendAddVehicleRequest.
            ProgressDialogUtils.getInstance().showProgress(requireContext(), false)
            sendAddVehicleRequest(modeOfVisible)
        }
    }

    /**
     * clickSubmit is cleared before the call so repeated taps cannot enqueue a second request. The
     * body nests as MyEicherIssueRequest → RequestT → RequestDataT → WorkFlowHeaderT, with fixed
     * type labels and the detail list built in validation.
     */
    private fun sendAddVehicleRequest(modeOfVisible: Boolean) {
        clickSubmit = false
        // Create request body
        val workFlowHeaderT = WorkFlowHeaderT(
            null,
            "my eicher issues",
            "Eicher Issue",
            "My Eicher Issues",
            null,
            modeOfVisible,
            workFlowDetail
        )

        val requestDataT = RequestDataT(workFlowHeaderT)
        val requestT = RequestT(requestDataT)
        val requestBody = MyEicherIssueRequest(requestT)
        // Sends the stored authorization token, the fixed key string and the decrypted device id
        // as header arguments.
        val call = apiService?.saveMyEicherIssueFlow(
            authorization,
            "SECRET_KEY_PLACEHOLDER",
            deviceId,
            requestBody
        )

        // Execute the call
        call?.enqueue(object : Callback<EicherDemoResponse> {
            override fun onResponse(
                call: Call<EicherDemoResponse>,
                response: Response<EicherDemoResponse>
            ) {

                // On an HTTP success, the ticket number from the body is shown in the confirmation
                // dialog. On an HTTP error the progress dialog closes silently, and clickSubmit
                // is reset to true.
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    val value = response.body()
                    // Handle the response
                    dialogSubmitted(activity!!, value?.responseObject!!.ticketNo)

                } else {
                    // Handle the error
                    ProgressDialogUtils.getInstance().hideProgress()
                    clickSubmit = true
                }
            }

            // A network or parsing failure closes the progress dialog and shows the throwable's
            // localized message.
            override fun onFailure(call: Call<EicherDemoResponse>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                clickSubmit = true
                showToast(t.localizedMessage)
            }
        })
    }

    /**
     * The dialog cannot be cancelled, so OK is the only way out. On the "Mobilze" path, OK
     * finishes the host activity. Otherwise it clears the upload list, then either rebuilds the
     * vehicle screen or pops one back-stack entry.
     */
    private fun dialogSubmitted(hostActivity: FragmentActivity, requestId: String) {
        val dialog = Dialog(hostActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_complain_submitted)
        // A transparent background lets the layout's own rounded card show.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
        dialog.findViewById<AppCompatTextView>(R.id.tvpasschanged).text =
            "Your request has been submitted successfully."
        dialog.findViewById<AppCompatTextView>(R.id.compaint_no_tv).text =
            "Ticket Number : $requestId"
        dialog.findViewById<AppCompatButton>(R.id.tvOk).setOnClickListener {
            if (isComingFromMobilze) {
                if (activity != null) {
                    activity?.finish()
                }
            } else {
                uplodedDocList = arrayListOf()
                dialog.dismiss()
                // When a tab argument exists, the whole back stack is cleared and
                // VehicleMasterViewPagerFragment opens with type 0 for "Add", 1 for "Remove" and 2
                // for anything else.
                if (tab.isNotEmpty() && tab != "null") {
                    requireActivity().supportFragmentManager.popBackStack(
                        null,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                    );
                    val fragment = VehicleMasterViewPagerFragment.newInstance()
                    val bundle = Bundle()
                    if (tab == "Add") {
                        bundle.putInt("type", 0)
                        fragment.arguments = bundle
                        FragmentObject.setCurrentFragment(
                            requireActivity(),
                            fragment,
                            "VehicleMasterViewPagerFragment"
                        )
                    } else if (tab == "Remove") {
                        bundle.putInt("type", 1)
                        fragment.arguments = bundle
                        FragmentObject.setCurrentFragment(
                            requireActivity(),
                            fragment,
                            "VehicleMasterViewPagerFragment"
                        )
                    } else {
                        bundle.putInt("type", 2)
                        fragment.arguments = bundle
                        FragmentObject.setCurrentFragment(
                            requireActivity(),
                            fragment,
                            "VehicleMasterViewPagerFragment"
                        )
                    }

                } else {
                    // With no tab argument, OK just pops this fragment's back-stack entry.
                    hostActivity.supportFragmentManager.popBackStack()
                }
            }
        }
        dialog.show()
    }

    /**
     * A non-success response is ignored, so the language spinner stays empty. A failure shows the
     * error's localized message.
     */
    private fun getDemoLanguageList() {
        val call = apiService?.getDemoLanguageList(
            authorization,
            "SECRET_KEY_PLACEHOLDER",
            deviceId
        )

        call?.enqueue(object : Callback<ResponseComplaintCategory> {
            override fun onResponse(
                call: Call<ResponseComplaintCategory>,
                response: Response<ResponseComplaintCategory>
            ) {
                if (view == null) return
                if (response.isSuccessful) {
                    setLanguageSelectionList(response.body())
                }
            }

            override fun onFailure(call: Call<ResponseComplaintCategory>, t: Throwable) {
                showToast(t.localizedMessage)
            }
        })
    }

    /**
     * Maps each language entry to its codeValue and replaces the field, then fills the spinner. A
     * null body leaves the list and spinner unchanged.
     */
    fun setLanguageSelectionList(categoryLanguageAndMajorProblemModal: ResponseComplaintCategory?) {
        val languageSelectionList = ArrayList<String>()
        if (categoryLanguageAndMajorProblemModal != null) {
            val languageList =
                categoryLanguageAndMajorProblemModal.responseObject.categoryLanguageAndDevision.languageList
            println("LanguageListLength => " + languageList.size)

            for (item in 0 until languageList.size) {
                languageSelectionList.add(languageList[item].codeValue)
            }
            // The local list shadows the field, so the qualified this@ is needed to assign the
            // property.
            this@MyEicherIssueFragment.languageSelectionList = languageSelectionList
            selectLanguage()
        }
    }

    /**
     * Only the camera permission is checked. When it is missing, this call requests it and still
     * opens the media chooser, so the gallery stays usable.
     */
    private fun pickFile() {
        if ((ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(
                requireActivity(), arrayOf(
                    Manifest.permission.CAMERA
                ), RC_PERM_PICK_IMAGE
            )
            chooseMediaType()
        } else {
            chooseMediaType()

        }
    }

    /**
     * Handles three request codes. 2404 lists the URI path at once and uploads with an empty type.
     * 7866 (gallery or document picker) and 7888 (camera chooser) upload with type "video", which
     * makes AddDocumentApi add the returned URL to the list on success.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // In this branch the name goes into documentNameList before the upload, which is why the
        // upload is called with an empty type: the success handler then does not add a second
        // entry.
        if (resultCode == Activity.RESULT_OK && requestCode == 2404) {
            val uri = data?.data!!
            uri.path?.let { documentNameList.add(it) }
            requireView().findViewById<TextView>(R.id.tvNoFileChosen).visibility = View.GONE
            val adapter = DocumentNameListAdapter(activity, documentNameList)

            val manager = GridLayoutManager(activity, 2)
            // Shows the populated list layout and hides the empty-state upload layout once at
            // least one name exists.
            if (documentNameList.isNotEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.llUpload).visibility =
                    View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.llUploadPreMyEicher).visibility =
                    View.GONE
            }
            requireView().findViewById<RecyclerView>(R.id.rv_docs_list).layoutManager = manager
            requireView().findViewById<RecyclerView>(R.id.rv_docs_list).adapter = adapter

            currentProfileFile = uri.path?.let { File(it) }

            AddDocumentApi(currentProfileFile!!, "")
            requireView().findViewById<LinearLayout>(R.id.llContactDetail).visibility =
                View.VISIBLE

        } else if (resultCode == Activity.RESULT_OK && requestCode == 7866) {
            // Picked from the gallery / document picker
            val helper = URIPathHelper()
            // URIPathHelper turns the picked content URI into a file path. When it returns null,
            // nothing is uploaded.
            val path = helper.getPath(requireContext(), data?.data!!)
            if (path != null) {
                Log.e("selectedImagPath", path)
                currentProfileFile = File(path)

                // On the "Add" tab a non-null file can enable submit, so the button is re-checked
                // as soon as the file is set.
                if (tab == "Add") {
                    btnStatusCheck()
                }
                AddDocumentApi(currentProfileFile!!, "video")
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 7888) {
            // Captured with the camera; a photo may come back only as a bitmap extra
            if (data!!.data == null) {
                Log.e(
                    "ActivityActivity",
                    "image"
                )
                // With no data URI, the captured image comes back as a bitmap. It is written to a
                // file so it can be uploaded as a multipart part.
                val bitmap: Bitmap = ImageUtilsForGalImage.getBitmapFromIntent(activity, data)
                val filePath: String = ImageUtilsForGalImage.createFile(activity, bitmap)
                val fl = File(filePath)
                currentProfileFile = fl
                if (tab == "Add") {
                    btnStatusCheck()
                }
                AddDocumentApi(currentProfileFile!!, "video")
                Log.e(
                    "sajbdkasjvdcksa",
                    fl.toString()
                )


            } else {
                // With a data URI, the file path is read from MediaStore's DATA column through
                // getPath.
                val returnUri = getPath(data.data)
                if (returnUri != null) {
                    currentProfileFile = File(returnUri)
                    if (tab == "Add") {
                        btnStatusCheck()
                    }
                    AddDocumentApi(currentProfileFile!!, "video")
                }
            }
        }
    }

    /**
     * Queries the content resolver for the DATA column of the URI, moves to the first row and
     * returns that column's string, or null when the query, row or column is missing.
     */
    private fun getPath(data: Uri?): String? {
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        val cr = activity?.contentResolver
        var mPath: String? = null
        val cursor: Cursor =
            (if (data == null || cr == null) null else cr.query(data, projection, null, null, null))
                ?: return null
        val columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
        if (columnIndex >= 0 && cursor.moveToFirst()) {
            mPath = cursor.getString(columnIndex)
        }
        cursor.close()
        return mPath

    }

    /**
     * Uploads one file as multipart form data with a fixed "Registration Certificate" document
     * type. The work runs on the io scheduler, and results arrive on the main thread so views can
     * be touched. Each success with a URL adds a DocUploadedModel.
     */
    private fun AddDocumentApi(currentProfileFile: File, type: String) {

        // The headers use the token cached in onViewCreated, the decrypted device id and the key
        // field.
        val headers: MutableMap<String, String> = HashMap()
        headers["authorization"] = token
        headers["deviceId"] = deviceId
        headers["secret-key"] = "$secretkey"

        ProgressDialogUtils.getInstance().showProgress(requireActivity(), false)

        Rx2AndroidNetworking.upload(MyConstants.ENDPOINT_Save_DOCUMENT)
            .addHeaders(headers)
            //specifying document type
            .addMultipartParameter("documentType", "Registration Certificate")
            //specifying  file image and video
            .addMultipartFile("file", currentProfileFile)
            .build()
            .getObjectObservable(AddUpdateDocmentResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->

                    ProgressDialogUtils.getInstance().hideProgress()

                    println("### Success" + Gson().toJson(response))
                    // Only a true status with a non-null URL records the upload. A false status
                    // closes the progress dialog and toasts the server message; a transport error
                    // also toasts, and re-checks submit without the failed file.
                    if (response.status) {
                        if (response.responseObject.url != null) {
                            recievedUrl = response.responseObject.url
                            documentNo = response.responseObject.documentId
                            val DocUploadedModel = DocUploadedModel(
                                recievedUrl,
                                documentNo
                            )
                            uplodedDocList.add(DocUploadedModel)
                            // Type "video" is used for every gallery and camera pick, images
                            // included. It makes the returned URL appear in the list, and the
                            // adapter and grid are rebuilt to show it.
                            if (type == "video") {
                                documentNameList.add(recievedUrl)
                                requireView().findViewById<TextView>(R.id.tvNoFileChosen).visibility =
                                    View.GONE
                                val adapter = DocumentNameListAdapter(activity, documentNameList)

                                val manager = GridLayoutManager(activity, 2)
                                requireView().findViewById<RecyclerView>(R.id.rv_docs_list).layoutManager =
                                    manager
                                requireView().findViewById<RecyclerView>(R.id.rv_docs_list).adapter =
                                    adapter

                                if (documentNameList.isNotEmpty()) {
                                    requireView().findViewById<LinearLayout>(R.id.llUpload).visibility =
                                        View.VISIBLE
                                    requireView().findViewById<LinearLayout>(R.id.llUploadPreMyEicher).visibility =
                                        View.GONE
                                }
                            }


                        }


                    } else {
                        ProgressDialogUtils.getInstance().hideProgress()
                        Toast.makeText(requireActivity(), response.message, Toast.LENGTH_SHORT)
                            .show()
                    }
                },
                { anError ->

                    ProgressDialogUtils.getInstance().hideProgress()
                    showToast(anError.localizedMessage)
                    if (uplodedDocList.isEmpty()) this.currentProfileFile = null
                    if (view != null) btnStatusCheck()
                }
            )
    }

    /**
     * Enables submit only when access is allowed and category, subcategory, description, first
     * name, last name and contact number are all non-empty. On the "Add" tab a picked file is
     * needed too. For example, on "Add" with every field filled but currentProfileFile null, the
     * button is disabled and uses the light background.
     */
    private fun btnStatusCheck() {
        if (cancreateRequest) {
            if (selectedCatId.isNotEmpty()) {
                if (subselectedCatId.isNotEmpty()) {
                    if (requireView().findViewById<EditText>(R.id.etDetailsMyEicherIssue).text.toString() != "") {
                        if (requireView().findViewById<EditText>(R.id.etFtName).text.toString() != "") {
                            if (requireView().findViewById<EditText>(R.id.etLtName).text.toString() != "") {
                                if (requireView().findViewById<EditText>(R.id.etContatNumber).text.toString() != "") {
                                    if (tab != "Add") {
                                        requireView().findViewById<Button>(R.id.btnSubmitMyEicherIssue).isEnabled =
                                            true
                                        requireView().findViewById<Button>(R.id.btnSubmitMyEicherIssue).setBackgroundResource(
                                            R.drawable.bg_btn_background
                                        )
                                    } else {
                                        if (tab == "Add" && currentProfileFile != null) {
                                            requireView().findViewById<Button>(R.id.btnSubmitMyEicherIssue).isEnabled =
                                                true
                                            requireView().findViewById<Button>(R.id.btnSubmitMyEicherIssue).setBackgroundResource(
                                                R.drawable.bg_btn_background
                                            )
                                        } else {
                                            requireView().findViewById<Button>(R.id.btnSubmitMyEicherIssue).isEnabled =
                                                false
                                            requireView().findViewById<Button>(R.id.btnSubmitMyEicherIssue).setBackgroundResource(
                                                R.drawable.bg_light_btn_background
                                            )
                                        }

                                    }

                                } else {
                                    requireView().findViewById<Button>(R.id.btnSubmitMyEicherIssue).isEnabled =
                                        false
                                    requireView().findViewById<Button>(R.id.btnSubmitMyEicherIssue).setBackgroundResource(
                                        R.drawable.bg_light_btn_background
                                    )
                                }
                            } else {
                                requireView().findViewById<Button>(R.id.btnSubmitMyEicherIssue).isEnabled =
                                    false
                                requireView().findViewById<Button>(R.id.btnSubmitMyEicherIssue).setBackgroundResource(
                                    R.drawable.bg_light_btn_background
                                )
                            }
                        } else {
                            requireView().findViewById<Button>(R.id.btnSubmitMyEicherIssue).isEnabled =
                                false
                            requireView().findViewById<Button>(R.id.btnSubmitMyEicherIssue).setBackgroundResource(
                                R.drawable.bg_light_btn_background
                            )
                        }
                    } else {
                        requireView().findViewById<Button>(R.id.btnSubmitMyEicherIssue).isEnabled =
                            false
                        requireView().findViewById<Button>(R.id.btnSubmitMyEicherIssue).setBackgroundResource(
                            R.drawable.bg_light_btn_background
                        )
                    }
                } else {
                    requireView().findViewById<Button>(R.id.btnSubmitMyEicherIssue).isEnabled =
                        false
                    requireView().findViewById<Button>(R.id.btnSubmitMyEicherIssue).setBackgroundResource(
                        R.drawable.bg_light_btn_background
                    )
                }
            } else {
                requireView().findViewById<Button>(R.id.btnSubmitMyEicherIssue).isEnabled = false
                requireView().findViewById<Button>(R.id.btnSubmitMyEicherIssue)
                    .setBackgroundResource(R.drawable.bg_light_btn_background)
            }
        } else {
            // Without access, the button is disabled regardless of the inputs.
            requireView().findViewById<Button>(R.id.btnSubmitMyEicherIssue).isEnabled = false
            requireView().findViewById<Button>(R.id.btnSubmitMyEicherIssue)
                .setBackgroundResource(R.drawable.bg_light_btn_background)
        }

    }

    /**
     * Requests the top-level options with a fixed code. Here the device id argument is Build.ID,
     * and the token comes from SharedPreferenceUtils.getInstance. The options fill the category
     * spinner, and the category listener is then attached through selectCatG.
     */
    fun getCatForHelpAndSupport() {
        val deviceId = Build.ID
        val deviceToken =
            SharedPreferenceUtils.getInstance(activity).getString("token", "")
        val data = HelpAndSupportCatRequest.Request.RequestData(
            "MY_EICHER_ISSUE"
        )
        val request = HelpAndSupportCatRequest.Request(data)
        val requestModal = HelpAndSupportCatRequest(request)
        val apiClient = ApiClient.getApiClientSecure()!!.create(
            ApiInterface::class.java
        )
        apiClient.getCatForHelpAndSupport(
            deviceToken,
            "SECRET_KEY_PLACEHOLDER",
            deviceId,
            requestModal
        ).enqueue(object : Callback<CatDetailResponseInMyEicher> {
            override fun onResponse(
                call: Call<CatDetailResponseInMyEicher>,
                response: Response<CatDetailResponseInMyEicher>
            ) {
                if (view == null) return
                if (response.isSuccessful) {
                    if (response.body()?.responseObject != null) {


                        // Stored before the spinner items are built, so item i and
                        // catListForSelection[i] always describe the same option.
                        catListForSelection =
                            response.body()!!.responseObject.options

                        var catForSelectionList: ArrayList<String> = arrayListOf<String>()
                        for (item in 0 until catListForSelection.size) {
                            catForSelectionList?.add(catListForSelection[item].codeValue)
                        }

                        requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectVehicleCat)
                            .setItems(catForSelectionList)
                        // Argument prefill matches by substring, and every matching option
                        // overwrites the previous match, so the last one wins. With argument
                        // "Brake" and options "Brake" and "Brake Pad", selectedCatCode ends as the
                        // keyCode of "Brake Pad". Subcategories are then requested with whatever
                        // code resulted.
                        if (selectedCategoryIntent.isNotEmpty()) {
                            for (item in 0 until catListForSelection.size) {
                                if (catListForSelection[item].codeValue.contains(
                                        selectedCategoryIntent
                                    )
                                ) {
                                    requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectVehicleCat)
                                        .setText(selectedCategoryIntent)
                                    selectedCatId = selectedCategoryIntent
                                    selectedCatCode = catListForSelection[item].keyCode

                                }

                            }
                            getSubCatForHelpAndSupport(selectedCatCode)
                        }



                        selectCatG(catForSelectionList)
                    }
                }
            }

            // A failed category call shows the error, and the spinner keeps whatever items it had.
            override fun onFailure(call: Call<CatDetailResponseInMyEicher>, t: Throwable) {
                showToast(t.localizedMessage)
            }
        })
    }

    /**
     * Calls the same endpoint, this time with the chosen category's keyCode as the request code,
     * so the returned options are that category's subcategories. The code is passed in rather than
     * read from a field.
     */
    private fun getSubCatForHelpAndSupport(selectedCatId: String) {
        val deviceId = Build.ID
        val deviceToken =
            SharedPreferenceUtils.getInstance(activity).getString("token", "")
        val data = HelpAndSupportCatRequest.Request.RequestData(
            selectedCatId
        )
        val request = HelpAndSupportCatRequest.Request(data)
        val requestModal = HelpAndSupportCatRequest(request)
        val apiClient = ApiClient.getApiClientSecure()!!.create(
            ApiInterface::class.java
        )
        apiClient.getCatForHelpAndSupport(
            deviceToken,
            "SECRET_KEY_PLACEHOLDER",
            deviceId,
            requestModal
        ).enqueue(object : Callback<CatDetailResponseInMyEicher> {
            override fun onResponse(
                call: Call<CatDetailResponseInMyEicher>,
                response: Response<CatDetailResponseInMyEicher>
            ) {
                if (view == null) return
                if (response.isSuccessful) {
                    if (response.body()?.responseObject != null) {


                        // The option list is replaced before the items are built, which keeps
                        // indexes aligned for selectSubCatG's listener.
                        subcatListForSelection =
                            response.body()!!.responseObject.options
                        var catForSelectionList: ArrayList<String> = arrayListOf<String>()
                        for (item in 0 until subcatListForSelection.size) {
                            catForSelectionList?.add(subcatListForSelection[item].codeValue)
                        }



                        // Prefills the subcategory by substring match against the argument,
                        // storing the matching option's keyCode. If several options match, the
                        // last one wins.
                        if (selectedSubCategoryIntent.isNotEmpty()) {
                            for (item in 0 until subcatListForSelection.size) {
                                if (subcatListForSelection[item].codeValue.contains(
                                        selectedSubCategoryIntent
                                    )
                                ) {
                                    requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectVehicleSubCatId)
                                        .setText(selectedSubCategoryIntent)
                                    subselectedCatId = subcatListForSelection[item].keyCode
                                }

                            }
                        }

                        // Installs the new items and listener only after any prefill match has
                        // been applied.
                        selectSubCatG(catForSelectionList)
                    }
                }
            }

            // A failed subcategory call is ignored.
            override fun onFailure(call: Call<CatDetailResponseInMyEicher>, t: Throwable) {

            }
        })
    }

    /**
     * Shows a full-screen, non-cancellable info dialog with the given message. Only the "go back"
     * text closes it.
     */
    private fun reachedUploadedLimit(infoMessage: String) {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialoginfo)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
        // A layout of -1, -1 is MATCH_PARENT in both directions, so the dialog covers the screen.
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog.findViewById<AppCompatTextView>(R.id.txt1Info).visibility = View.GONE
        dialog.findViewById<AppCompatTextView>(R.id.txtInfo).text = infoMessage
        dialog.findViewById<AppCompatTextView>(R.id.txt_go_backInfo).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Offers gallery or camera in a cancellable full-screen dialog. Gallery results come back
     * under request code 7866 and camera results under 7888, and onActivityResult branches on
     * these codes.
     */
    private fun chooseMediaType() {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(R.layout.dialog_choose_media_type)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog.findViewById<LinearLayout>(R.id.tvPicViaGallary).setOnClickListener {
            dialog.dismiss()
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.setType("image/* video/*")
                startActivityForResult(
                    Intent.createChooser(intent, resources.getString(R.string.select)),
                    7866
                )
            } else {
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                intent.type = "image/*"
                val mimeTypes = arrayOf("image/*", "video/*")
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                startActivityForResult(intent, 7866)
            }
        }
        // Tapping the dimmed root or the cancel text closes the dialog without starting any
        // picker.
        dialog.findViewById<RelativeLayout>(R.id.layMianChooseFrom).setOnClickListener { dialog.dismiss() }
        dialog.findViewById<AppCompatTextView>(R.id.tvCancalBAckT)
            .setOnClickListener { dialog.dismiss() }
        // Builds a system chooser around a GET_CONTENT intent, with image capture and video
        // capture as extra initial entries. Whichever the user picks returns under 7888.
        dialog.findViewById<LinearLayout>(R.id.tvPicViaCam).setOnClickListener {
            dialog.dismiss()
            val captureVideoIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            val pickIntent = Intent(Intent.ACTION_CHOOSER)
            val getIntent = Intent(Intent.ACTION_GET_CONTENT)
            val intentArray = arrayOf<Parcelable>(takePictureIntent, captureVideoIntent)
            pickIntent.putExtra(Intent.EXTRA_INTENT, getIntent)
            pickIntent.putExtra(Intent.EXTRA_TITLE, "Choose an action")
            pickIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray)
            startActivityForResult(pickIntent, 7888)
        }
        dialog.show()
    }

    /**
     * Asks before leaving. "Yes" clears the back stack and reopens VehicleMasterViewPagerFragment
     * with type 0 for "Add", 1 for "Remove" and 2 for anything else; "No" only closes the dialog.
     */
    private fun dialogCancelAddVeh() {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_helpsupport_cancel_popup)
        
        dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog.findViewById<AppCompatTextView>(R.id.tvYes).setOnClickListener {
            dialog.dismiss()
            requireActivity().supportFragmentManager.popBackStack(
                null,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            );
            val fragment = VehicleMasterViewPagerFragment.newInstance()
            val bundle = Bundle()
            if (tab == "Add") {
                bundle.putInt("type", 0)
                fragment.arguments = bundle
                FragmentObject.setCurrentFragment(
                    requireActivity(),
                    fragment,
                    "VehicleMasterViewPagerFragment"
                )
            } else if (tab == "Remove") {
                bundle.putInt("type", 1)
                fragment.arguments = bundle
                FragmentObject.setCurrentFragment(
                    requireActivity(),
                    fragment,
                    "VehicleMasterViewPagerFragment"
                )
            } else {
                bundle.putInt("type", 2)
                fragment.arguments = bundle
                FragmentObject.setCurrentFragment(
                    requireActivity(),
                    fragment,
                    "VehicleMasterViewPagerFragment"
                )
            }

        }
        dialog.findViewById<AppCompatTextView>(R.id.tvNo).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    companion object {
        const val TAG = "AddVehicleFragment"
        /**
         * Always sets a Bundle, even though it is empty, so arguments is non-null in onViewCreated
         * and the "Mobilze" key check returns false instead of reaching a null.
         */
        fun newInstance() = MyEicherIssueFragment().apply {
            arguments = Bundle().apply {

            }
        }
    }
}
