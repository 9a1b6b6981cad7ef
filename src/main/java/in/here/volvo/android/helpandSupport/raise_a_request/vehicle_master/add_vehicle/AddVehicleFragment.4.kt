package `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle

import android.annotation.SuppressLint
import android.util.Patterns
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.skydoves.powerspinner.PowerSpinnerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.EicherDemoRequest
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.EicherDemoResponse
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.Request
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.RequestData
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.WorkFlowDetail
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.WorkFlowHeader
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity.CryptoAES
import `in`.here.volvo.android.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Screen for a vehicle request: prefills contact details from encrypted preferences and sends a
 * "Remove Vehicle" workflow through saveWorkFlow.
 */
class AddVehicleFragment : Fragment() {

    lateinit var time_of_contact: ArrayList<String>
    lateinit var removeResonList: ArrayList<String>

    var languageSelectionList = listOf<String>()
    /**
     * Sent as objectDetails of the remove request.
     */
    private var workFlowDetails = ArrayList<WorkFlowDetail>()

    private fun sendRemoveRequest() {
        // The activity, process and sub-process names route this request as a vehicle removal.
        val workFlowHeader = WorkFlowHeader(on_behalf_flag = false,
            activityName = "Vehicle Mapping",
            processName = "Vehicle Mapping",
            subProcessName = "Remove Vehicle",
            objectDetails = workFlowDetails)

        // The header is wrapped three times (RequestData, Request, EicherDemoRequest) to give the
        // nested body saveWorkFlow expects.
        val requestData = RequestData(workFlowHeader)
        val request = Request(requestData)
        val eicherDemoRequest = EicherDemoRequest(request)

        // When apiService is null no call is made, so nothing is sent and no dialog or toast
        // appears.
        val call = apiService?.let {
            it.saveWorkFlow(authorization, "API_KEY_PLACEHOLDER", deviceId, eicherDemoRequest)
        }
        call?.enqueue(object : Callback<EicherDemoResponse> {
            override fun onResponse(call: Call<EicherDemoResponse>,
                                    response: Response<EicherDemoResponse>,
            ) {
                // Only a successful status code shows the submitted dialog with the ticket number;
                // any other status shows nothing.
                if (response.isSuccessful) {
                    val eicherDemoResponse = response.body()
                    dialogSubmitted(requireActivity(), eicherDemoResponse!!.responseObject.ticketNo)
                }
            }

            // Network errors and errors reading the response come here and show the throwable's
            // message as a toast.
            override fun onFailure(call: Call<EicherDemoResponse>, t: Throwable) {
                this@AddVehicleFragment.showToast(t.localizedMessage)
            }
        })
    }

    /**
     * Closes any open spinner popup before the fragment pauses, so none stays on screen over the
     * next one.
     */
    override fun onPause() {
        requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectVehicleId).dismiss()
        requireView().findViewById<PowerSpinnerView>(R.id.spnrDocmentType).dismiss()
        requireView().findViewById<PowerSpinnerView>(R.id.spnrProvideReson).dismiss()
        requireView().findViewById<PowerSpinnerView>(R.id.spnrpreferredLanguagee).dismiss()
        requireView().findViewById<PowerSpinnerView>(R.id.spnrpreferredTime).dismiss()
        super.onPause()

    }

    /**
     * Stored values are encrypted, so each one is decrypted before display.
     */
    private fun setData() {
        requireView().findViewById<EditText>(R.id.etFtName).setText(CryptoAES.decrypt(sharedUtils.getString("firstname", "")))
        requireView().findViewById<EditText>(R.id.etLtName).setText(CryptoAES.decrypt(sharedUtils.getString("lastname", "")))
        requireView().findViewById<EditText>(R.id.etContatNumber).setText(CryptoAES.decrypt(sharedUtils.getString("permob", "")))
        requireView().findViewById<EditText>(R.id.etEmalAddress).setText(CryptoAES.decrypt(sharedUtils.getString("useremail", "")))

        val customerNameFromPref = CryptoAES.decrypt(sharedUtils.getString("customername", ""))

        // Surrounding whitespace is trimmed from the customer name.
        requireView().findViewById<TextView>(R.id.customer_name).text = customerNameFromPref.trim()
        val contactPref = CryptoAES.decrypt(sharedUtils.getString("contactdetail", ""))
        // A detail field whose decrypted value is null or empty shows "-"; the same applies to
        // email, address, city, state and region below.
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

        // Runs last so the button state is checked against the fields filled above.
        btnStatusCheck()
    }

    fun String.isValidEmail(): Boolean {
        // The empty check comes before the pattern match, so an empty string is invalid.
        return isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(this).matches()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun selectLanguage() {

        if (requireView().findViewById<PowerSpinnerView>(R.id.spnrpreferredLanguagee) != null) {
            requireView().findViewById<PowerSpinnerView>(R.id.spnrpreferredLanguagee).setItems(languageSelectionList)
            // Ties the spinner popup to the activity's lifecycle.
            requireView().findViewById<PowerSpinnerView>(R.id.spnrpreferredLanguagee).lifecycleOwner = activity

            // Registered before the index-0 preselection below, so that preselection also goes
            // through this listener.
            requireView().findViewById<PowerSpinnerView>(R.id.spnrpreferredLanguagee).setOnSpinnerItemSelectedListener<String>
            { oldIndex, oldItem, newIndex, newItem ->
                selectedLanguage = languageSelectionList[newIndex]

            }
            // The first language is the default until the user picks another.
            requireView().findViewById<PowerSpinnerView>(R.id.spnrpreferredLanguagee).selectItemByIndex(0)
            // A touch outside the popup closes it without changing the selection.
            requireView().findViewById<PowerSpinnerView>(R.id.spnrpreferredLanguagee).setOnSpinnerOutsideTouchListener { _, _ ->
                requireView().findViewById<PowerSpinnerView>(R.id.spnrpreferredLanguagee).dismiss() }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun selectTimeForConnect() {

        if (requireView().findViewById<PowerSpinnerView>(R.id.spnrpreferredTime) != null) {
            requireView().findViewById<PowerSpinnerView>(R.id.spnrpreferredTime).setItems(time_of_contact)
            requireView().findViewById<PowerSpinnerView>(R.id.spnrpreferredTime).lifecycleOwner = activity

            requireView().findViewById<PowerSpinnerView>(R.id.spnrpreferredTime).setOnSpinnerItemSelectedListener<String> { _, _, newIndex, _ ->
                selectedPrefTime = time_of_contact[newIndex]

            }
            // The first time slot is the default until the user picks another.
            requireView().findViewById<PowerSpinnerView>(R.id.spnrpreferredTime).selectItemByIndex(0)
            requireView().findViewById<PowerSpinnerView>(R.id.spnrpreferredTime).setOnSpinnerOutsideTouchListener { _, _ ->
                requireView().findViewById<PowerSpinnerView>(R.id.spnrpreferredTime).dismiss() }
        }
    }


    /**
     * Unlike the language and time spinners, no reason is preselected, so seletedRsn stays unset
     * until the user picks one.
     */
    private fun selectResnSpnr() {
        if (requireView().findViewById<PowerSpinnerView>(R.id.spnrProvideReson) != null) {
            requireView().findViewById<PowerSpinnerView>(R.id.spnrProvideReson).setItems(removeResonList)
            requireView().findViewById<PowerSpinnerView>(R.id.spnrProvideReson).lifecycleOwner =
                activity
            requireView().findViewById<PowerSpinnerView>(R.id.spnrProvideReson).setOnSpinnerItemSelectedListener<String> { _, _, newIndex, _ ->
                seletedRsn = removeResonList[newIndex]
                // Every reason change re-checks the remove-form validation.
                checkvalidationForRemove()
            }

            requireView().findViewById<PowerSpinnerView>(R.id.spnrProvideReson).setOnSpinnerOutsideTouchListener { _, _ ->
                requireView().findViewById<PowerSpinnerView>(R.id.spnrProvideReson).dismiss()
            }

        }
    }


}
