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

class AddVehicleFragment : Fragment() {


    var documentNameList = arrayListOf<String>()
    var deatilObj: AddVehicleValidationOptions? = null
    var workFlowDetail = arrayListOf<WorkFlowDetail>()
    var workFlowDetails = arrayListOf<WorkFlowDetail_Eicher>()
    var uplodedDocList = arrayListOf<DocUploadedModel>()
    var languageSelectionList = listOf<String>()
    var selectedLanguage = ""
    var selectedPrefTime = "Anytime"
    var selectedDocmentType = ""
    var selectedVehicleId = ""
    var token = ""
    var otpattempt = 1
    var mPref: SharedPreferenceUtils? = null
    var secretkey="YOUR_SECRET_KEY"
    var currentProfileFile: File? = null
    private val RC_PERM_PICK_IMAGE = 2001
    var recievedUrl = ""
    var documentNo = ""
    var mTextRegister = ""
    var chassisForDetailApi = ""
    var seletedRsn = ""
    var selectVehicleList = listOf<String>()
    var selectDocumentList = listOf<String>()
    var chassisNumberList = ArrayList<String>()
    var registrationNumberList = ArrayList<String>()
    lateinit var helpAndSupportAct: HelpAndSupportHomeActivity
    var clickSubmit = true
    var isFromRemoveVehicle = false
    var cancreateRequest = true
    var isQuestionResSucess = false
    var isAllatemptFail = false
    var isOnbordRes = false
    var isVehicleOnBord = false
    var time_of_contact = arrayListOf<String>()
    var removeResonList = arrayListOf<String>()
    var countDownTimer: CountDownTimer? = null
    var isFirstQueDone = false
    var isSecondQueDone = false
    var isThirdQueDone = false
    var isFourthQueDone = false
    var mobileNumberForOtp = ""

    /**
     * The adapter keeps the list instance it was given, so later edits must mutate
     * chassisNumberList in place; assigning a new list to the field would not reach an adapter
     * already built.
     */
    private val chassisAdapter: ArrayAdapter<String> by lazy {
        ArrayAdapter(requireContext(), android.R.layout.select_dialog_item,
            chassisNumberList)
    }

    /**
     * Same rule as chassisAdapter: registrationNumberList must be changed in place, not
     * reassigned, once this adapter exists.
     */
    private val adapterRegistration: ArrayAdapter<String> by lazy {
        ArrayAdapter(requireContext(), android.R.layout.select_dialog_item,
            registrationNumberList)
    }

     /**
      * requireContext() throws before attach, so this and every lazy value built on it must first
      * be touched only after onAttach.
      */
     private val sharedUtils: SharedPreferenceUtils by lazy {
        SharedPreferenceUtils(requireContext())
    }

    /**
     * The token is read once and cached for this fragment's life, so a later change to the stored
     * token is not seen; it is empty when none is stored.
     */
    private val authorization: String by lazy {
       sharedUtils.getString("token","")
    }

    // The stored device id is kept encrypted and is decrypted on first use
    private val deviceId: String by lazy {
            val deviceId: String = sharedUtils.getString("deviceid","")
            OurServicesActivity.CryptoAES.decrypt(deviceId)
    }

    private val apiService by lazy {
        addVehicleApiService()
    }


    companion object {
        const val TAG = "AddVehicleFragment"
        fun newInstance(isFromAddVehicle: Boolean): AddVehicleFragment {
            val args = Bundle()
            val fragment = AddVehicleFragment()
            fragment.arguments = args
            fragment.isFromRemoveVehicle=isFromAddVehicle
            return fragment
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_add_vehicle, container, false)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // helpAndSupportAct is set only when the host is HelpAndSupportHomeActivity; under any
        // other host it stays uninitialised and reading it throws
        // UninitializedPropertyAccessException.
        if (activity is HelpAndSupportHomeActivity) {
            helpAndSupportAct = activity
        }
    }
}
