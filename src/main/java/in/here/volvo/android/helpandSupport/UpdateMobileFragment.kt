/*
 * Shows the customer's stored profile and runs the screen that verifies or replaces their mobile
 * number by OTP, ending in a logout and a return to login. onViewCreated fills the profile rows
 * from preferences and wires three inputs: the details toggle, the new-number field and the Send
 * OTP button. Send OTP calls APIForOTPTOMobileNumber, whose callback receives this fragment.
 * sendotpDialog builds a four-box OTP dialog whose Validate button calls APIForValidateOTP.
 * APIforVehicList can lead to APIForUpdateMobileNumber, then to updateNumberDialog, APILogout and
 * openToastMessagePopup. The steps share token, secretkey, isNewMobileNumberView, isAllAtemptFails
 * and countDownTimer, so their values at call time decide which number and which branch is used.
 */
package `in`.here.volvo.android.helpandSupport

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.Snackbar

import `in`.here.volvo.android.R
import `in`.here.volvo.android.extentions.getString
import `in`.here.volvo.android.extentions.showToast
import `in`.here.volvo.android.helpandSupport.model.RemoveMultipleVehicleRes
import `in`.here.volvo.android.helpandSupport.model.RemoveVehicleOtpRes
import `in`.here.volvo.android.helpandSupport.myEicherIssue.MyEicherIssueFragment
import `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle.model.AddVehicleListRes
import `in`.here.volvo.android.login_sinup.LoginActivity
import `in`.here.volvo.android.model.ResponseLogout
import `in`.here.volvo.android.modelServer.PojoSendOtpForRemoveVehicleRequest
import `in`.here.volvo.android.modelServer.PojoUpdatedMobileNumberRequest
import `in`.here.volvo.android.modelServer.PojoValidateOTPRemoveVehicleRequest
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity.CryptoAES
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.FragmentObject
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import java.util.ArrayList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UpdateMobileFragment : Fragment() {

    companion object{
    const val TAG="UpdateMobileFragment"
        /**
         * Attaches an empty Bundle, so arguments is non-null but carries no keys; nothing in this
         * class reads arguments.
         */
        fun newInstance(): UpdateMobileFragment {
            val args = Bundle()
            val fragment = UpdateMobileFragment()
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * Becomes true on the first touch of etNewMobileNumber and is never set back to false here.
     * Until then, emptying the field leaves the error icon, message and button as they were.
     */
    private var isallcheckBoxEnabel = false
    var mPref: SharedPreferenceUtils? = null
    /**
     * Empty until onViewCreated reads the "token" preference, so any API method called before that
     * sends an empty token. Every ApiInterface call here passes it as the first argument.
     */
    var token = ""
    /**
     * Passed as the second argument of every ApiInterface call in this class, right after token.
     */
    var secretkey = "YOUR_SECRET_KEY"
    var otpattempt = 1
    /**
     * Chooses the number for Send OTP and Resend. When true, the number comes from
     * etNewMobileNumber, with "+91" added if missing; when false, it is the decrypted "custmobile"
     * preference. The OK button of updateNumberDialog sets it back to false.
     */
    var isNewMobileNumberView = false
    /**
     * When true, the OTP dialog's Validate button stops calling the server and switches the screen
     * to its error state instead. The btnCancel handler clears it before the view is rebuilt.
     */
    var isAllAtemptFails = false
    /**
     * Holds the resend timer of the open OTP dialog. Resend cancels any previous timer before
     * starting a new one, and onPause cancels it.
     */
    var countDownTimer  : CountDownTimer?= null
    /**
     * Keeps the most recent logout Call created by APILogout.
     */
    var logoutPojo: Call<ResponseLogout>? = null

   /**
    * Created on first use with requireContext(), so it must not be read before the fragment is
    * attached. setData reads it, while the rest of the class uses mPref from getInstance.
    */
   private val sharedUtils: SharedPreferenceUtils by lazy { SharedPreferenceUtils(requireContext()) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        // Every findViewById on requireView() in this class assumes this layout,
        // fragment_updatedmobile_number.
        return inflater.inflate(R.layout.fragment_updatedmobile_number, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // mPref and token are set before setData and before any listener can start a request,
        // because every API method reads token.
        mPref = SharedPreferenceUtils.getInstance(requireActivity())
        token = mPref!!.getString("token","")
        // requireView() inside setData works here because onCreateView has already returned the
        // view by the time onViewCreated runs.
        setData()
        CryptoAES.decrypt( mPref?.getString("rolename", "")!!)

        // With MyConstants.updateNumber set, the card is hidden and Send OTP is enabled at once.
        // Otherwise the button starts disabled and faded, and only the text watcher below can
        // enable it.
        if (MyConstants.updateNumber) {
            view.findViewById<View>(R.id.layCardUpdated).visibility = View.GONE
        }

        if (MyConstants.updateNumber) {
            view.findViewById<AppCompatTextView>(R.id.tvSendOtpUpdated).isEnabled = true
            view.findViewById<AppCompatTextView>(R.id.tvSendOtpUpdated)
                .setTextColor(resources.getColor(R.color.red))
            view.findViewById<AppCompatTextView>(R.id.tvSendOtpUpdated)
                .setBackgroundResource(R.drawable.rect_red_bordered)
        } else {
            view.findViewById<AppCompatTextView>(R.id.tvSendOtpUpdated).isEnabled = false
            view.findViewById<AppCompatTextView>(R.id.tvSendOtpUpdated)
                .setTextColor(resources.getColor(R.color.colorfadedred))
            view.findViewById<AppCompatTextView>(R.id.tvSendOtpUpdated)
                .setBackgroundResource(R.drawable.rect_red_bordered_disable)
        }
        // The decrypted "contactdetail" value fills the first prompt. The watcher later replaces
        // this text with the typed number.
        val updatedmob = CryptoAES.decrypt( mPref?.getString("contactdetail", "") !!)+""
        view.findViewById<TextView>(R.id.tvNoMobileVerifyed).text = "Kindly validate the mobile number $updatedmob"
        // Each tap flips hidden_view between VISIBLE and GONE and sets the label to "-" or "+" to
        // match. Both SDK branches perform the same change.
        view.findViewById<TextView>(R.id.icon_toggleTv).setOnClickListener {
            if (view.findViewById<LinearLayout>(R.id.hidden_view).visibility == View.VISIBLE) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    view.findViewById<LinearLayout>(R.id.hidden_view).visibility = View.GONE
                } else {
                    view.findViewById<LinearLayout>(R.id.hidden_view).visibility = View.GONE
                }
                view.findViewById<TextView>(R.id.icon_toggleTv).text = "+"
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    view.findViewById<LinearLayout>(R.id.hidden_view).visibility = View.VISIBLE
                } else {
                    view.findViewById<LinearLayout>(R.id.hidden_view).visibility = View.VISIBLE
                }
                view.findViewById<TextView>(R.id.icon_toggleTv).text = "-"
            }
        }
        // The lambda parameter named number is the clicked view, not a phone number. The handler
        // hides the error icon and then requests an OTP with isFromResend false.
        view.findViewById<AppCompatTextView>(R.id.tvSendOtpUpdated).setOnClickListener {
                number->
            view.findViewById<ImageView>(R.id.img_error_updated).visibility=View.GONE
            var updatedmob =""

            if (isNewMobileNumberView){
                 // A number already containing "+91" anywhere is sent unchanged. Otherwise "+91"
                 // is prefixed, so ten typed digits become a 13-character number.
                 if(view.findViewById<EditText>(R.id.etNewMobileNumber).text.toString().contains("+91")){
                     updatedmob = view.findViewById<EditText>(R.id.etNewMobileNumber).text.toString()
                     APIForOTPTOMobileNumber(updatedmob,false)
                 }
            else
                 {
                updatedmob = "+91" + view.findViewById<EditText>(R.id.etNewMobileNumber).text
                     APIForOTPTOMobileNumber(updatedmob,false)
            }

            }else{


                // The stored number is sent as decrypted, without the "+91" handling used for the
                // typed number.
                val updatedmob =
                    CryptoAES.decrypt( mPref?.getString("custmobile", "")!!)
                APIForOTPTOMobileNumber(updatedmob,false)
            }

        }
        view.findViewById<EditText>(R.id.etNewMobileNumber)
            .setOnTouchListener(object : View.OnTouchListener {

                // Records that the user touched the field and then hands the event to the view's
                // own onTouchEvent, so normal focus and cursor handling still happen. It returns
                // that result, or true when the view is null.
                override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
                    isallcheckBoxEnabel = true

                    return view?.onTouchEvent(motionEvent) ?: true
                }
            });

        view.findViewById<EditText>(R.id.etNewMobileNumber).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            // Three cases by length: 0, 1 to 9, and 10 or more. Typing "987654321" (9 chars) keeps
            // Send OTP disabled; the tenth digit enables it and shows "Kindly validate the mobile
            // number +91 9876543210". The length counts any typed "+91" as well, so "+919876543"
            // is already 10 chars and enables the button, and the message then reads "+91
            // +919876543".
            override fun afterTextChanged(s: Editable) {
                if (s.toString().length > 0) {
                    view.findViewById<ImageView>(R.id.img_error_updated).visibility=View.GONE
                    if (s.toString().length > 9) {
                        view.findViewById<TextView>(R.id.tvNoMobileVerifyed).visibility = View.VISIBLE
                        view.findViewById<TextView>(R.id.tvNoMobileVerifyed).text =
                            "Kindly validate the mobile number +91 $s"
                        view.findViewById<AppCompatTextView>(R.id.tvSendOtpUpdated).isEnabled = true
                        view.findViewById<AppCompatTextView>(R.id.tvSendOtpUpdated)
                            .setTextColor(resources.getColor(R.color.red))
                        view.findViewById<AppCompatTextView>(R.id.tvSendOtpUpdated)
                            .setBackgroundResource(R.drawable.rect_red_bordered)
                    } else {
                        view.findViewById<TextView>(R.id.tvNoMobileVerifyed).visibility = View.GONE
                        view.findViewById<AppCompatTextView>(R.id.tvSendOtpUpdated).isEnabled = false
                        view.findViewById<AppCompatTextView>(R.id.tvSendOtpUpdated)
                            .setTextColor(resources.getColor(R.color.colorfadedred))
                        view.findViewById<AppCompatTextView>(R.id.tvSendOtpUpdated)
                            .setBackgroundResource(R.drawable.rect_red_bordered_disable)
                    }

                }
                else
                {
                    // Resets the message, icon and button only after the field has been touched.
                    // An empty text reached before any touch changes nothing.
                    if (isallcheckBoxEnabel){
                        view.findViewById<TextView>(R.id.tvNoMobileVerifyed).visibility = View.GONE
                        view.findViewById<ImageView>(R.id.img_error_updated).visibility=View.GONE
                        view.findViewById<AppCompatTextView>(R.id.tvSendOtpUpdated).isEnabled = false
                        view.findViewById<AppCompatTextView>(R.id.tvSendOtpUpdated)
                            .setTextColor(resources.getColor(R.color.colorfadedred))
                        view.findViewById<AppCompatTextView>(R.id.tvSendOtpUpdated)
                            .setBackgroundResource(R.drawable.rect_red_bordered_disable)
                    }



                }
            }
        })
    }



    /**
     * Uses the Activity overload of onAttach and sets helpAndSupportAct only when the host is a
     * HelpAndSupportHomeActivity.
     */
    override fun onAttach(context: Activity) {
        super.onAttach(context)
        if (context is HelpAndSupportHomeActivity) {
            this.helpAndSupportAct = context
        }
    }
    override fun onResume() {
        super.onResume()
        val updatedmob =  mPref?.getString("custmobile", "")
        activity
    }

    /**
     * Left unset under any other host activity, and reading it then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var  helpAndSupportAct : HelpAndSupportHomeActivity

    /**
     * Shows the progress dialog, wraps the number as
     * PojoSendOtpForRemoveVehicleRequest(Request(RequestData(number))) and sends it with token,
     * secretkey and a device id. ApiOtpMobileCallback receives the resend flag, this fragment and
     * the same number, so any follow-up step depends on that callback.
     */
    private fun APIForOTPTOMobileNumber( mobileNumber : String, isFromResend: Boolean) {

        ProgressDialogUtils.getInstance().showProgress(requireContext(), false)

        // Build.ID is the label of the installed system build, and it is sent in the device-id
        // slot of each request here.
        val deviceId = Build.ID
        val requestData= PojoSendOtpForRemoveVehicleRequest.Request.RequestData(mobileNumber)
        val request =PojoSendOtpForRemoveVehicleRequest.Request(requestData)
        val pojoSendOtpForRemoveVehicleRequest= PojoSendOtpForRemoveVehicleRequest(request)

        val call: Call<RemoveVehicleOtpRes>? = ApiClient.getApiClientSecure()!!
            .create(ApiInterface::class.java)
            .generateotpforRemoveVehicle(token,secretkey,deviceId,pojoSendOtpForRemoveVehicleRequest)
        // enqueue runs the request in the background; Retrofit on Android delivers the callback
        // later on the main thread, so this method returns before any answer exists.
        call!!.enqueue(ApiOtpMobileCallback(isFromResend,this,mobileNumber))

    }



    /**
     * Same request shape as the OTP request, with the entered OTP added. The dialog goes to
     * ValidateOtpCallback along with this fragment and the number.
     */
    private fun APIForValidateOTP(otp: String, mobileNumber : String, dailog: Dialog) {

        ProgressDialogUtils.getInstance().showProgress(requireContext(), false)

        val deviceId = Build.ID
        val requestData= PojoValidateOTPRemoveVehicleRequest.Request.RequestData(mobileNumber, otp)
        val request =PojoValidateOTPRemoveVehicleRequest.Request(requestData)
        val pojoForUpadateMoblie= PojoValidateOTPRemoveVehicleRequest(request)

        val call: Call<RemoveVehicleOtpRes>? = ApiClient.getApiClientSecure()!!
            .create(ApiInterface::class.java)
            .validateOTPRemoveVehicle(token,secretkey,deviceId,pojoForUpadateMoblie)
        call!!.enqueue(ValidateOtpCallback(dailog,this,mobileNumber))

    }



    /**
     * Builds a full-screen, non-cancelable OTP dialog. Its Validate and Resend handlers close over
     * mobile, so both act on the number the dialog was opened for.
     */
    internal fun sendotpDialog(mobile: String) {
        val dailog = Dialog(requireActivity())
        dailog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dailog.setCancelable(false)
        dailog.setCanceledOnTouchOutside(false)
        dailog.setContentView(R.layout.dialog_enter_otp)
        // ColorDrawable(0) gives the window a transparent background, and MATCH_PARENT makes
        // mailContainerFroOTP cover the whole screen as a backdrop.
        dailog.window!!.setBackgroundDrawable(ColorDrawable(0))
        dailog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val str = "Enter the OTP sent to your registered mobile no. $mobile"
        val span: Spannable = SpannableString(str)
        // The coloured range starts at 49, the length of the fixed prefix, and ends at the end of
        // the text, so it covers the whole number whatever its length.
        span.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.blue_alert)),
            49,
            str.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Because setCanceledOnTouchOutside is false, a tap on this backdrop container is the only
        // outside tap that closes the dialog.
        dailog.findViewById<RelativeLayout>(R.id.mailContainerFroOTP).setOnClickListener(
                View.OnClickListener {
                    dailog.dismiss()
                })
        // Consumes clicks on the dialog content so they don't reach the dismissing container
        dailog.findViewById<LinearLayout>(R.id.otpouterLayout).setOnClickListener(
                View.OnClickListener {
                })

        dailog.findViewById<AppCompatTextView>(R.id.tvotp_sentToMob).text = span
        dailog.findViewById<AppCompatTextView>(R.id.text_resend_otpTextRemove).isEnabled = true

        // Create the Spannable Object
        val sbuilder: Spannable = SpannableString("Didn’t receive the code? Resend")
        // "Didn’t receive the code? " is 25 characters, so the range 25 to 31 colours exactly the
        // six letters of "Resend".
        sbuilder.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.redd)),
            25,
            31, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        dailog.findViewById<AppCompatTextView>(R.id.text_resend_otpTextRemove).text = sbuilder
        dailog.findViewById<AppCompatTextView>(R.id.text_resend_otpTextRemove).isEnabled = true

        // Each OTP box gets two watchers: a SendOtpDigitWatcher here and an OtpDigitWatcher added
        // by otpText just before show(). Both stay attached and run in the order they were added.
        dailog.findViewById<AppCompatEditText>(R.id.ed_otp1).addTextChangedListener(SendOtpDigitWatcher1(dailog,this))
        dailog.findViewById<AppCompatEditText>(R.id.ed_otp2).addTextChangedListener(SendOtpDigitWatcher2(dailog,this))
        dailog.findViewById<AppCompatEditText>(R.id.ed_otp3).addTextChangedListener(SendOtpDigitWatcher3(dailog,this))
        dailog.findViewById<AppCompatEditText>(R.id.ed_otp4).addTextChangedListener(SendOtpDigitWatcher4(dailog,this))
        // Sets the listener on the fragment's own button each time the dialog is built, replacing
        // any earlier one. It opens MyEicherIssueFragment with a ready-filled "Mobile Number
        // Update" request whose problem text ends with the decrypted "contactdetail".
        requireView().findViewById<Button>(R.id.btnRaiseReq).setOnClickListener {


            val fragment= MyEicherIssueFragment.newInstance()
            val bundle= Bundle()
            bundle.putString("tab", "Update")
            bundle.putString("category", "Customer Details Update")
            bundle.putString("subcategory", "Mobile Number Update")
            bundle.putString("problem", "I am unable to update Mobile number. My Registered Mobile Number is - "+ CryptoAES.decrypt( mPref?.getString("contactdetail", "")!!))
            fragment.arguments=bundle
            FragmentObject.setCurrentFragment(requireActivity(),fragment, "AddVehicleFragment")

        }
        // Clears the failure flag and then detaches and re-attaches this fragment, so onCreateView
        // and onViewCreated run again and the original layout returns. On N and above this takes
        // two synchronous commitNow calls; below N it takes one commit holding both operations.
        requireView().findViewById<Button>(R.id.btnCancel).setOnClickListener {
            isAllAtemptFails=false

            // Detach and re-attach the fragment to rebuild its view
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
              if (fragmentManager != null) {
                    val tr = fragmentManager?.beginTransaction()
                    tr?.detach(this)?.commitNow()
                }
                if (fragmentManager != null) {
                    val tr = fragmentManager?.beginTransaction()
                    tr?.attach(this)?.commitNow()
                }
            } else {
                if (fragmentManager != null) {
                    val tr = fragmentManager?.beginTransaction()
                    tr?.detach(this)?.attach(this)?.commit()
                }
            }

        }

        // While attempts remain, all four boxes must be non-empty. The OTP is their concatenation
        // in box order, for example "4","0","1","7" becomes "4017". A single empty box shows the
        // error_otp Snackbar instead.
        dailog.findViewById<AppCompatButton>(R.id.tvValidate).setOnClickListener(View.OnClickListener {

            if (isAllAtemptFails==false) {
                if (getString(dailog.findViewById(R.id.ed_otp1)).length == 0
                    || getString(dailog.findViewById(R.id.ed_otp2)).length == 0
                    || getString(dailog.findViewById(R.id.ed_otp3)).length == 0
                    || getString(dailog.findViewById(R.id.ed_otp4)).length == 0
                ) {
                    Snackbar.make(it, resources.getString(R.string.error_otp), Snackbar.LENGTH_LONG)
                        .show()
                }
                else
                {

                    APIForValidateOTP(getString(dailog.findViewById(R.id.ed_otp1)) +
                            getString(dailog.findViewById(R.id.ed_otp2)) +
                            getString(dailog.findViewById(R.id.ed_otp3)) +
                            getString(dailog.findViewById(R.id.ed_otp4)) , mobile,dailog
                    )

                }
            }else{
                // Once every attempt has failed, a Validate tap closes the dialog and hides the
                // whole input row. It shows a red error message worded for either the new number
                // or the stored number.
                dailog.dismiss()
                requireView().findViewById<AppCompatTextView>(R.id.tvSendOtpUpdated).visibility= View.GONE
                requireView().findViewById<TextView>(R.id.tvNewMobille).visibility= View.GONE
                requireView().findViewById<EditText>(R.id.etNewMobileNumber).visibility= View.GONE
                if (isNewMobileNumberView){

                requireView().findViewById<TextView>(R.id.tvNoMobileVerifyed).text ="OTP Not Validated, Please Contact your dealership."

                }else{
                    val  message ="Mobile number $mobile is not validated, Please contact your dealership."
                    requireView().findViewById<TextView>(R.id.tvNoMobileVerifyed).text =message

                }
                requireView().findViewById<LinearLayout>(R.id.error_layout_up).setBackgroundResource(R.drawable.bg_light_error)
                requireView().findViewById<TextView>(R.id.tvNoMobileVerifyed).setTextColor(resources.getColor(R.color.redd))
                requireView().findViewById<ImageView>(R.id.img_error_updated).visibility=View.VISIBLE

            }

        })


        // Acts only while the label still contains "Didn’t receive the code?", so taps do nothing
        // while the label holds any other text. It clears the four boxes, moves focus to the
        // first, and requests a new OTP with isFromResend true, using the same number rule as Send
        // OTP.
        dailog.findViewById<AppCompatTextView>(R.id.text_resend_otpTextRemove).setOnClickListener {
            if (dailog.findViewById<AppCompatTextView>(R.id.text_resend_otpTextRemove).text.toString().contains("Didn’t receive the code?"))   {
                dailog.findViewById<AppCompatEditText>(R.id.ed_otp1).setText("")
                dailog.findViewById<AppCompatEditText>(R.id.ed_otp2).setText("")
                dailog.findViewById<AppCompatEditText>(R.id.ed_otp3).setText("")
                dailog.findViewById<AppCompatEditText>(R.id.ed_otp4).setText("")
                dailog.findViewById<AppCompatEditText>(R.id.ed_otp1).requestFocus()
                if(isNewMobileNumberView){
                    if(requireView().findViewById<EditText>(R.id.etNewMobileNumber).text.toString().contains("+91")){
                        val updatedmob = requireView().findViewById<EditText>(R.id.etNewMobileNumber).text.toString()
                        APIForOTPTOMobileNumber(updatedmob,true)
                    }
                    else
                    {
                        val updatedmob = "+91" + requireView().findViewById<EditText>(R.id.etNewMobileNumber).text
                        APIForOTPTOMobileNumber(updatedmob,true)
                    }

                }
                else
                {
                    val updatedmob =
                        CryptoAES.decrypt( mPref?.getString("custmobile", "")!!)
                    APIForOTPTOMobileNumber(updatedmob,true)
                }
                if (countDownTimer  != null){
                    countDownTimer?.cancel()
                }
                // CountDownTimer.start() returns the timer itself, so the field holds the running
                // instance that a later resend or onPause can cancel.
                countDownTimer = OtpResendTimer(dailog,this).start()
            }
        }
        otpText(dailog)
        dailog.show()
    }

    /**
     * Adds a second watcher to each OTP box of the given dialog. sendotpDialog calls it just
     * before show(), after its own SendOtpDigitWatchers are attached.
     */
    fun otpText(dailog: Dialog) {
        dailog.findViewById<AppCompatEditText>(R.id.ed_otp1).addTextChangedListener(OtpDigitWatcher1(dailog))
        dailog.findViewById<AppCompatEditText>(R.id.ed_otp2).addTextChangedListener(OtpDigitWatcher2(dailog))
        dailog.findViewById<AppCompatEditText>(R.id.ed_otp3).addTextChangedListener(OtpDigitWatcher3(dailog))
        dailog.findViewById<AppCompatEditText>(R.id.ed_otp4).addTextChangedListener(OtpDigitWatcher4(dailog))
    }


    /**
     * Sends the new and old numbers with an empty list and does not show progress itself, though
     * each path hides it. On status 200 it opens the success dialog, but only while the fragment
     * is added, because updateNumberDialog calls requireActivity. It then stores the new number,
     * encrypted, as "custmobile".
     */
    private fun APIForUpdateMobileNumber( mobileNew : String, mobileold : String) {

        val deviceId = Build.ID
        val bodyRequestData = ArrayList<String>()
        val requestData= PojoUpdatedMobileNumberRequest.Request.RequestData(mobileNew,mobileold, bodyRequestData)
        val request =PojoUpdatedMobileNumberRequest.Request(requestData)
        val pojoForUpadateMoblie= PojoUpdatedMobileNumberRequest(request)

        val call: Call<RemoveMultipleVehicleRes>? = ApiClient.getApiClientSecure()!!
            .create(ApiInterface::class.java)
            .updateMobileNumber(token,secretkey,deviceId,pojoForUpadateMoblie)
        call!!.enqueue(object : Callback<RemoveMultipleVehicleRes> {
            override fun onResponse(call: Call<RemoveMultipleVehicleRes>, response: Response<RemoveMultipleVehicleRes>) {
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.body()!=null && response.body()!!.statusCode.equals("200")){

                        // Checking isAdded keeps a late response from building a dialog for a
                        // fragment that has already been removed.
                        if (isAdded) updateNumberDialog()

                        mPref!!.putString("custmobile",CryptoAES.encrypt(mobileNew))

                    }  else
                    if (!response.body()!!.statusCode.equals("403")){
                            if (response.body()!!.statusCode.equals("409")){
                                showToast(response.body()!!.message)
                            }

                      }

                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                }
            }

            override fun onFailure(call: Call<RemoveMultipleVehicleRes>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(activity, t.message, Toast.LENGTH_SHORT).show()
            }
        })

    }


    /**
     * Reuses the dialog_enter_otp layout as a success notice: it hides the OTP boxes and sent-to
     * line and turns the resend text into the message and Validate into OK. OK resets the input
     * views and isNewMobileNumberView, shows progress and calls APILogout, whose callbacks hide
     * that progress.
     */
    fun updateNumberDialog() {

        val dailog = Dialog(requireActivity())
        dailog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dailog.setCancelable(false)
        dailog.setCanceledOnTouchOutside(false)
        dailog.setContentView(R.layout.dialog_enter_otp)
        dailog.window!!.setBackgroundDrawable(ColorDrawable(0))
        dailog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        dailog.findViewById<AppCompatEditText>(R.id.ed_otp1).visibility=View.GONE
        dailog.findViewById<AppCompatEditText>(R.id.ed_otp2).visibility=View.GONE
        dailog.findViewById<AppCompatEditText>(R.id.ed_otp3).visibility=View.GONE
        dailog.findViewById<AppCompatEditText>(R.id.ed_otp4).visibility=View.GONE
        dailog.findViewById<AppCompatTextView>(R.id.tvotp_sentToMob).visibility=View.GONE
        dailog.findViewById<RelativeLayout>(R.id.llRightButton).visibility=View.VISIBLE
        dailog.findViewById<AppCompatTextView>(R.id.text_resend_otpTextRemove).text = "Your new mobile number has been updated successfully. Your device will be logged out. Kindly re-login from new mobile number with existing password."
        dailog.findViewById<AppCompatButton>(R.id.tvValidate).text = "OK"
        dailog.findViewById<AppCompatTextView>(R.id.text_resend_otpTextRemove).gravity = Gravity.CENTER
        dailog.findViewById<AppCompatTextView>(R.id.tvotp_headerRemove).text = "SUCCESS"

        dailog.findViewById<AppCompatButton>(R.id.tvValidate).setBackgroundResource(R.drawable.rectdashboard)

        dailog.findViewById<AppCompatButton>(R.id.tvValidate).setOnClickListener {
            dailog.dismiss()
            requireView().findViewById<TextView>(R.id.tvNewMobille).visibility = View.GONE
            requireView().findViewById<EditText>(R.id.etNewMobileNumber).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvNoMobileVerifyed).visibility = View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.tvSendOtpUpdated).isEnabled = true
            isNewMobileNumberView = false
            ProgressDialogUtils.getInstance().showProgress(requireContext(), false)

            APILogout()
        }
        dailog.show()
    }


    override fun onPause() {
        super.onPause()
        // Stops the resend countdown while the fragment is not in the foreground; only a new
        // Resend tap starts another.
        countDownTimer?.cancel()
    }

    /**
     * For each of the six detail keys, the stored value is decrypted; an empty result shows "-",
     * otherwise the row shows a fresh decrypt of the same preference. The customer name has no "-"
     * fallback and is shown trimmed, so an empty stored name leaves that row blank.
     */
    private fun setData() {

        var customername =sharedUtils.getString("customername","")
        customername = CryptoAES.decrypt(customername!!)
        requireView().findViewById<TextView>(R.id.customer_name).text = customername.trim()
        var mobile =sharedUtils.getString("contactdetail","")
        mobile = CryptoAES.decrypt(mobile!!)
        if (mobile == null || mobile.isEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_contact_no).text ="-"
        } else {
            requireView().findViewById<TextView>(R.id.tv_contact_no).text = CryptoAES.decrypt( sharedUtils.getString("contactdetail","")!!)
        }

         var email =sharedUtils.getString("emaildetail","")
        email = CryptoAES.decrypt(email!!)
        if (email == null || email.isEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_email_id).text ="-"
        } else {
            requireView().findViewById<TextView>(R.id.tv_email_id).text = CryptoAES.decrypt( sharedUtils.getString("emaildetail","")!!)
        }

        var address =sharedUtils.getString("addressdetail","")
        address = CryptoAES.decrypt(address!!)
        if (address == null || address.isEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_address).text ="-"
        } else {
            requireView().findViewById<TextView>(R.id.tv_address).text = CryptoAES.decrypt( sharedUtils.getString("addressdetail","")!!)
        }

        var city =sharedUtils.getString("citydetail","")
        city = CryptoAES.decrypt(city!!)
        if (city == null || city.isEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_city).text ="-"
        } else {
            requireView().findViewById<TextView>(R.id.tv_city).text = CryptoAES.decrypt( sharedUtils.getString("citydetail","")!!)
        }
        var state =sharedUtils.getString("statedetail","")
        state = CryptoAES.decrypt(state!!)
        if (state == null || state.isEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_state).text ="-"
        } else {
            requireView().findViewById<TextView>(R.id.tv_state).text = CryptoAES.decrypt( sharedUtils.getString("statedetail","")!!)
        }


        var region =sharedUtils.getString("redetail","")
        region = CryptoAES.decrypt(region!!)
        if (region == null || region.isEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_region).text ="-"
        } else {
            requireView().findViewById<TextView>(R.id.tv_region).text = CryptoAES.decrypt( sharedUtils.getString("redetail","")!!)
        }





    }


    /**
     * Looks up vehicles registered to mob using the send-OTP request shape. A 200 with a
     * responseObject opens AddVehicleListActivity only when the list is non-empty, and returns
     * either way, so an empty list shows nothing. A 409 goes on to APIForUpdateMobileNumber with
     * the decrypted "custmobile" as the old number, not mobileold. A 200 with no responseObject,
     * and any other status, fall through to the "Someting went wrong" toast.
     */
    internal fun APIforVehicList( mob: String,mobileold : String) {
        val deviceId = Build.ID
        val requestData= PojoSendOtpForRemoveVehicleRequest.Request.RequestData(mob)
        val request =PojoSendOtpForRemoveVehicleRequest.Request(requestData)
        val pojoSendOtpForRemoveVehicleRequest= PojoSendOtpForRemoveVehicleRequest(request)

        val call: Call<AddVehicleListRes>? = ApiClient.getApiClientSecure()!!
            .create(ApiInterface::class.java)
            .findVehicleListByPhoneNumber(token,secretkey,deviceId,pojoSendOtpForRemoveVehicleRequest)
        call!!.enqueue(object : Callback<AddVehicleListRes> {
            override fun onResponse(
                call: Call<AddVehicleListRes>,
                response: Response<AddVehicleListRes>
            ) {
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.body()!=null && response.body()!!.statusCode.equals("200")){
                        if (response.body()!!.responseObject!=null){
                            if (response.body()!!.responseObject!=null&& response.body()!!.responseObject.vehicleDetailsList.size>0){
                                val intent= Intent(activity,AddVehicleListActivity::class.java)
                                intent.putExtra("UpdatedMobile",mob)
                                intent.putExtra("oldMobilNumber",mobileold)
                                startActivity(intent)
                            }
                            return
                        }
                    }
                    if (response.body()!=null && response.body()!!.statusCode.equals("409")) {
                        APIForUpdateMobileNumber(mob,CryptoAES.decrypt(mPref?.getString("custmobile", "")!!))
                        return
                    }
                    Toast.makeText(activity, "Someting went wrong", Toast.LENGTH_SHORT).show()

                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                }
            }

            override fun onFailure(call: Call<AddVehicleListRes>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(activity, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }


    /**
     * Shows msg in the dialogdate layout, which the back key cannot cancel. Only the key "logout"
     * makes the go-back button clear preferences, open LoginActivity with scr=home and finish the
     * host activity; any other key just closes the dialog.
     */
    public fun openToastMessagePopup(msg: String, key: String) {
        val dailog = Dialog(requireContext())
        dailog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dailog.setCancelable(false)
        dailog.setContentView(R.layout.dialogdate)
        dailog.window!!.setBackgroundDrawable(ColorDrawable(0))
        dailog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)


        dailog.findViewById<AppCompatTextView>(R.id.txt1).visibility = View.GONE
        dailog.findViewById<AppCompatTextView>(R.id.txt).text = msg
        dailog.findViewById<AppCompatTextView>(R.id.txt_go_back).setOnClickListener {
            if (key.equals("logout")) {
                // Keep onboarding, language and fingerprint settings across the logout
                val isWalkthroughVisited = mPref?.getBoolean(MyConstants.IS_WALKTHROUGH_VISITED, false)
                val ishomevisited = mPref?.getBoolean(MyConstants.IS_HOME_VISITED, false)
                val language      = mPref?.getString(MyConstants.langkey,"")!!
                val isfingerprint      = mPref?.getString(MyConstants.ISFINGERENABLE,"")
                val iscomingfirsttime      = mPref?.getString(MyConstants.ISCOMINGFIRSTTIME,"")
                // clear() removes every stored value, token and encrypted profile included, before
                // the saved settings and isUserLogin=false are written back.
                mPref?.clear()
                mPref?.putBoolean("isUserLogin",false)
                mPref?.putBoolean(MyConstants.IS_WALKTHROUGH_VISITED, isWalkthroughVisited!!)

                mPref?.putBoolean(MyConstants.IS_HOME_VISITED, ishomevisited!!)

                mPref?.putString(MyConstants.langkey,language)
                mPref?.putString(MyConstants.ISFINGERENABLE,isfingerprint)
                mPref?.putString(MyConstants.ISCOMINGFIRSTTIME,iscomingfirsttime!!)
                val intent = Intent(activity, LoginActivity::class.java).putExtra("scr","home")
                startActivity(intent)
                activity?.finish()
                dailog.dismiss()
            } else {

                dailog.dismiss()
            }


        }
        dailog.show()
    }

    /**
     * Stores the call in logoutPojo before enqueueing it. A 200 body opens the popup with key
     * "logout", which completes the local logout; any other body status in a successful response
     * only hides progress. HTTP 401 shows the session-expired popup, other HTTP errors show a
     * generic popup that only dismisses, and a network failure shows the exception message as a
     * toast.
     */
    fun APILogout( ) {
        val deviceId = Build.ID
        val call: Call<ResponseLogout>? = ApiClient.getApiClientSecure()!!
            .create(ApiInterface::class.java)
            .LogoutAPI(token,secretkey,deviceId)
        logoutPojo = call
        call!!.enqueue(object : Callback<ResponseLogout> {
            override fun onResponse(call: Call<ResponseLogout>, response: Response<ResponseLogout>) {
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.body()!!.statusCode.equals("200")){
                        openToastMessagePopup(response.body()!!.message,"logout")
                    }



                }
                else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(requireActivity(), mPref!!, getString(R.string.invalid_session_expired_people_login_again))
                    }
                    else
                    {
                        openToastMessagePopup(resources.getString(R.string.something_wrong_with_response),"")
                    }
                }
            }

            override fun onFailure(call: Call<ResponseLogout>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(activity, t.message, Toast.LENGTH_SHORT).show()
            }
        })

    }

}
