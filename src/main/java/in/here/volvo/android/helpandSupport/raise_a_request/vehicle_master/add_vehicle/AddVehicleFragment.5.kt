package `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.skydoves.powerspinner.PowerSpinnerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.helpandSupport.getting_started.WorkFlowDetail
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.ChassisFlowDetail
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.EicherDemoRequest
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.EicherDemoResponse
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.Request
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.RequestData
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.WorkFlowHeader
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.WorkFlowDetail as EcherWorkFlowDetail
import `in`.here.volvo.android.helpandSupport.myEicherIssue.Repo.DocUploadedModel
import `in`.here.volvo.android.model.ResponseComplaintCategory
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddVehicleFragment : Fragment() {

    private var workFlowDetail = ArrayList<WorkFlowDetail>()
    private var workFlowDetails = ArrayList<EcherWorkFlowDetail>()
    private var uplodedDocList = arrayListOf<DocUploadedModel>()
    private var languageSelectionList = listOf<String>()
    private var selectedLanguage = ""
    private var selectedPrefTime = "Anytime"
    private var selectedDocmentType = ""
    private var selectedVehicleId = ""
    private lateinit var recievedUrl: String
    private lateinit var documentNo: String
    private lateinit var seletedRsn: String
    private var selectVehicleList: List<String>? = null

    private var cancreateRequest = false

    /**
     * Created on first use because requireContext() throws before the fragment is attached. The
     * value then stays for the fragment's lifetime.
     */
    private val sharedUtils by lazy {
        SharedPreferenceUtils(requireContext())
    }
    /**
     * Read once per fragment instance. A token saved later is not picked up by this fragment.
     */
    private val authorization by lazy {
        sharedUtils.getString(key = USER_TOKEN)
    }

    private val deviceId by lazy {
        sharedUtils.getString(USER_DEVICE_ID)
    }

    private val apiService by lazy {
        val apiService = ApiService().getApiService(requireContext())
        return@lazy apiService
    }

    private var selectDocumentList: List<String>? = null
    /**
     * selectVehicleList must be non-null when this runs. The document-type spinner is wired at the
     * end, so both spinners are set up together.
     */
    private fun selectVehicleId() {
        requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectVehicleId)
            .setItems(selectVehicleList!!)
        val spnrSelectVehicleId = requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectVehicleId)
        // Ties the spinner to the hosting activity's lifecycle. The activity must implement
        // LifecycleOwner, or this cast throws.
        spnrSelectVehicleId.setLifecycleOwner(activity as LifecycleOwner)
        // newIndex is looked up in getSelectVehicleList(), so that list must line up item for item
        // with the items set above. Switching ID type clears both number inputs and hides the
        // button row before the view is rebuilt.
        spnrSelectVehicleId.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
            setSelectedVehicleId(getSelectVehicleList().get(newIndex))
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
        requireView().findViewById<PowerSpinnerView>(R.id.spnrDocmentType).setItems(selectDocumentList!!)
        val spnrSelectVehicleId = requireView().findViewById<PowerSpinnerView>(R.id.spnrDocmentType)
        spnrSelectVehicleId.setLifecycleOwner(activity as LifecycleOwner)
        spnrSelectVehicleId.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
            setSelectedDocmentType(getSelectDocumentList().get(newIndex))
            btnStatusCheck()
        }

        requireView().findViewById<PowerSpinnerView>(R.id.spnrDocmentType).setOnSpinnerOutsideTouchListener { _, _ ->
            requireView().findViewById<PowerSpinnerView>(R.id.spnrDocmentType).dismiss()
        }
    }

    /**
     * When a vehicle ID is set but seletedRsn is empty, the button keeps its previous state.
     * seletedRsn must already be assigned whenever cancreateRequest is true and a vehicle ID is
     * chosen.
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
        val firstName = requireView().findViewById<EditText>(R.id.etFtName).text.toString()
        val lastName = requireView().findViewById<EditText>(R.id.etLtName).text.toString()
        val contact = requireView().findViewById<EditText>(R.id.etContatNumber).text.toString()
        val email = requireView().findViewById<EditText>(R.id.etEmalAddress).text.toString()
        val checkedRadioButtonId = requireView().findViewById<RadioGroup>(R.id.rg_mode_contactAdd).checkedRadioButtonId

        // With no radio button checked, an empty method is sent. Email and method of contact are
        // not required by the checks below.
        val methodOfContact:String = when (checkedRadioButtonId) {
            R.id.rd_mode_phone -> {
                "Phone"
            }
            R.id.rd_mode_emaill -> {
                "Email"
            }
            R.id.rd_mode_both -> {
                "Both"
            }
            else -> {
                ""
            }
        }

        when {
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


                workFlowDetail.clear()
                val chassisFlowDetail = arrayListOf<ChassisFlowDetail>()
                var documentNolist : ArrayList<String> = ArrayList()
                var documentPhotoList : ArrayList<String> = ArrayList()
                // Entries with a null number or URL are skipped, so the two lists can differ in
                // length and need not pair up by index.
                for (i in 0 until uplodedDocList.size)
                {
                    uplodedDocList[i].documentNo?.let { documentNolist.add(it) }
                    uplodedDocList[i].recievedUrl?.let { documentPhotoList.add(it) }
                }

                // With uploads, the most recent document is sent as the main number and photo,
                // along with the full lists. Without uploads, both fields are empty strings.
                if(uplodedDocList.size > 0)
                {
                // The two branches pass fields in different positions. Here the registration input
                // goes second and the chassis text third; otherwise the chassis text goes second
                // and the chassis-number input third.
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

                // The chassis list is sent as a JSON string inside a single workflow field, not as
                // nested objects.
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
                // Always "1", matching the single chassis entry built above.
                workFlowDetails.add(EcherWorkFlowDetail("noOfChassis","1", false))
                workFlowDetails.add(EcherWorkFlowDetail("chassisDetails",jsonObj, false))
                sendAddVehicleRequest()
            }
        }
    }

    /**
     * Sends whatever has accumulated in workFlowDetails. validation() appends to it on every
     * successful pass.
     */
    private fun sendAddVehicleRequest() {
        val workFlowHeader = WorkFlowHeader(
            false, "Vehicle Mapping", "Vehicle Mapping", "Add Vehicle", workFlowDetails = workFlowDetails
        )
        val data = RequestData(workFlowHeader)
        val request = Request(data)
        val demoRequest = EicherDemoRequest(request)
        val response = apiService?.saveWorkFlow(authorization,"YOUR_API_SECRET",deviceId,demoRequest)
        response?.enqueue(object : Callback<EicherDemoResponse> {
            override fun onResponse(
                call: Call<EicherDemoResponse>,
                response: Response<EicherDemoResponse>
            ) {
                // Only a successful HTTP response opens the dialog. Other responses show nothing
                // to the user.
                if (response.isSuccessful) {
                    dialogSubmitted(requireActivity(), response.body()?.responseObject!!.ticketNo)
                }
            }

            override fun onFailure(call: Call<EicherDemoResponse>, t: Throwable) {
                showToast(this@AddVehicleFragment, t.localizedMessage)
            }
        })
    }

    private fun dialogSubmitted(activity: FragmentActivity, requestId: String) {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Not cancelable, so the user must press OK, which closes the dialog and leaves this
        // screen.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_complain_submitted)
        // A transparent window background lets the layout's own background shape show.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.findViewById<AppCompatTextView>(R.id.tvpasschanged).text = "Request Submitted"
        dialog.findViewById<AppCompatTextView>(R.id.compaint_no_tv).text = "Request ID : $requestId"
        dialog.findViewById<AppCompatButton>(R.id.tvOk).setOnClickListener {
            dialog.dismiss()
            activity.supportFragmentManager.popBackStack()
        }
        dialog.show()
    }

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
     * A null body returns early, leaving the previous list and selector untouched. Language code
     * values are kept in server order.
     */
    fun setLanguageSelectionList(response: ResponseComplaintCategory?) {
        var languageSelectionList = mutableListOf<String>()
            if(response == null ) return
            var languageList = response.responseObject.categoryLanguageAndDevision.languageList
        println("LanguageListLength => ${languageList.size}")
            for( i in 0..languageList.size -1){
                languageSelectionList.add(languageList.get(i).codeValue)
            }
        // Replaces the field only after the whole list is built, so selectLanguage() sees the
        // complete list.
        this.languageSelectionList = languageSelectionList
        selectLanguage()
    }
}
