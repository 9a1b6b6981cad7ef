package `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle

import `in`.here.volvo.android.R
import `in`.here.volvo.android.helpandSupport.raise_a_request.vehicleDetailRes.VehicleDetailResByChassis
import `in`.here.volvo.android.modelServer.PojoGetVehicleDetailByType
import `in`.here.volvo.android.modelServer.PojoSendOtpForRemoveVehicleRequest
import `in`.here.volvo.android.modelServer.PojoValidateOTPRemoveVehicleRequest
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

class AddVehicleFragment : Fragment() {

    /**
     * The master switch for btnStatusCheck. While this is false, the submit button stays disabled
     * no matter what the fields hold.
     */
    var cancreateRequest = false
    /**
     * Must be assigned before APIforVehicleDetails runs. Reading a lateinit property that was
     * never set throws UninitializedPropertyAccessException.
     */
    lateinit var chassisForDetailApi : String

    companion object {
        fun newInstance(isFromAddVehicle: Boolean): AddVehicleFragment {
            val args = Bundle()
            val fragment = AddVehicleFragment()
            fragment.arguments = args
            // The flag is set on the instance field fromRemoveVehicle. The arguments Bundle stays
            // empty and does not carry it.
            fragment.fromRemoveVehicle = isFromAddVehicle
            return fragment
        }
    }

    /**
     * btnStatusCheck reads this only after selectedDocmentType is non-empty. It has to be set by
     * the time a document type is chosen.
     */
    lateinit var documentNo: String
    var selectedDocmentType = ""
    var token = ""
    var secretkey = "YOUR_SECRET_KEY"
    private fun APIforVehicleDetails() {

        // The chassis is upper-cased with the device default locale before it is sent, so "abc123"
        // goes out as "ABC123".
        val request = PojoGetVehicleDetailByType.Request(
            PojoGetVehicleDetailByType.Request.RequestData(
                chassisForDetailApi.uppercase(Locale.getDefault()),
                "Add Vehicle"
            )
        )
        val dataModal =
            PojoGetVehicleDetailByType(
                request
            )

        val apiInterface = ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
        val timeStamp = Build.ID
        val receiveDataVehicle =
            apiInterface.findVehicleDetailbyChassis(token, secretkey, timeStamp, dataModal)
        receiveDataVehicle!!.enqueue(object : Callback<VehicleDetailResByChassis> {
            override fun onResponse(
                call: Call<VehicleDetailResByChassis>,
                response: Response<VehicleDetailResByChassis>
            ) {

                // Two layers of status apply here. isSuccessful covers the HTTP code, and the
                // body's statusCode string ("200", "409", other) picks the UI outcome. The
                // progress dialog is hidden on every path.
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance()?.hideProgress()
                    view!!.findViewById<AppCompatTextView>(R.id.tvrecordTrck).visibility =
                        View.VISIBLE
                    if (response.body() != null && response.body()?.statusCode == "200") {

                        // The action buttons are made visible only here. The 409 and other
                        // branches never hide them, so an earlier success leaves them showing.
                        view!!.findViewById<LinearLayout>(R.id.llButtonsOption).visibility =
                            View.VISIBLE
                        view!!.findViewById<LinearLayout>(R.id.error_layout)
                            .setBackgroundResource(R.drawable.bg_sucess)
                        view!!.findViewById<AppCompatTextView>(R.id.tvrecordTrck)
                            .setTextColor(resources.getColor((R.color.green_sucess)))

                        mobileNumberForOtp = response.body()!!.responseObject.vehicleDetails.mobileNo
                        // The message is replaced only when a mobile number came back. Otherwise
                        // tvrecordTrck keeps whatever text it had.
                        if (response.body()!!.responseObject != null && response.body()!!.responseObject.vehicleDetails.mobileNo != null) {
                            // The message echoes whichever field the user searched by, depending
                            // on selectedVehicleId.
                            view!!.findViewById<AppCompatTextView>(R.id.tvrecordTrck).text =
                                "We have found your vehicle ${
                                    if (selectedVehicleId == "Registration Number")
                                        view!!.findViewById<AutoCompleteTextView>(R.id.etRegisterNumber).text.toString()
                                    else
                                        view!!.findViewById<AutoCompleteTextView>(R.id.etChassisNumber).text.toString()
                                } linked to mobile number ${response.body()!!.responseObject.vehicleDetails.mobileNo}, kindly validate OTP to add the vehicle."
                            view!!.findViewById<ImageView>(R.id.img_error).visibility = View.GONE
                        }


                    } else if (response.body() != null && response.body()?.statusCode == "409") {
                        view!!.findViewById<LinearLayout>(R.id.error_layout)
                            .setBackgroundResource(R.drawable.bg_light_error)
                        view!!.findViewById<AppCompatTextView>(R.id.tvrecordTrck)
                            .setTextColor(resources.getColor((R.color.redd)))

                        // On 409 the server's own message is shown as the explanation.
                        view!!.findViewById<AppCompatTextView>(R.id.tvrecordTrck).text =
                            response.body()!!.message
                        view!!.findViewById<ImageView>(R.id.img_error).visibility = View.VISIBLE

                    } else {
                        // Any other statusCode gets the error styling, but the message text is
                        // left unchanged.
                        view!!.findViewById<LinearLayout>(R.id.error_layout)
                            .setBackgroundResource(R.drawable.bg_light_error)
                        view!!.findViewById<AppCompatTextView>(R.id.tvrecordTrck)
                            .setTextColor(resources.getColor((R.color.redd)))

                        view!!.findViewById<ImageView>(R.id.img_error).visibility = View.VISIBLE
                    }
                } else {
                    ProgressDialogUtils.getInstance()?.hideProgress()
                }
            }

            // Covers transport or parsing failures, where no response exists. The throwable's
            // message is shown as-is.
            override fun onFailure(call: Call<VehicleDetailResByChassis>, t: Throwable) {
                ProgressDialogUtils.getInstance()?.hideProgress()
                Toast.makeText(activity, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Checks run in order: document type, document number, first name, last name, contact number.
     * The first empty one disables the button. documentNo is read only once a document type is
     * set.
     */
    private fun btnStatusCheck() {

        if (cancreateRequest) {
            if (selectedDocmentType.isEmpty()) {
                view!!.findViewById<Button>(R.id.btnSubmit).isEnabled = false
                view!!.findViewById<Button>(R.id.btnSubmit)
                    .setBackgroundResource(R.drawable.bg_light_btn_background)
            } else if (documentNo.isEmpty()) {
                view!!.findViewById<Button>(R.id.btnSubmit).isEnabled = false
                view!!.findViewById<Button>(R.id.btnSubmit)
                    .setBackgroundResource(R.drawable.bg_light_btn_background)
            } else if (view!!.findViewById<EditText>(R.id.etFtName).text.toString()
                    .equals("")
            ) {
                view!!.findViewById<Button>(R.id.btnSubmit).isEnabled = false
                view!!.findViewById<Button>(R.id.btnSubmit)
                    .setBackgroundResource(R.drawable.bg_light_btn_background)
            } else if (view!!.findViewById<EditText>(R.id.etLtName).text.toString()
                    .equals("")
            ) {
                view!!.findViewById<Button>(R.id.btnSubmit).isEnabled = false
                view!!.findViewById<Button>(R.id.btnSubmit)
                    .setBackgroundResource(R.drawable.bg_light_btn_background)
            } else if (view!!.findViewById<EditText>(R.id.etContatNumber).text.toString()
                    .equals("")
            ) {
                view!!.findViewById<Button>(R.id.btnSubmit).isEnabled = false
                view!!.findViewById<Button>(R.id.btnSubmit)
                    .setBackgroundResource(R.drawable.bg_light_btn_background)
            } else {
                view!!.findViewById<Button>(R.id.btnSubmit).isEnabled = true
                view!!.findViewById<Button>(R.id.btnSubmit)
                    .setBackgroundResource(R.drawable.bg_btn_background)

            }

        } else {
            view!!.findViewById<Button>(R.id.btnSubmit).isEnabled = false
            view!!.findViewById<Button>(R.id.btnSubmit)
                .setBackgroundResource(R.drawable.bg_light_btn_background)
        }
    }


    /**
     * This dialog cannot be cancelled by back press or by tapping outside. Only txt_go_backInfo
     * closes it.
     */
    private fun reachedUploadedLimit(message: String) {
        val dailog = Dialog(requireActivity())
        dailog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dailog!!.setCancelable(false)
        dailog!!.setContentView(R.layout.dialoginfo)
        dailog!!.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dailog!!.getWindow()!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The secondary line of the shared info layout is hidden, so only the passed message
        // shows.
        dailog!!.findViewById<AppCompatTextView>(R.id.txt1Info).visibility = View.GONE

        dailog!!.findViewById<AppCompatTextView>(R.id.txtInfo).text = message

        dailog!!.findViewById<AppCompatTextView>(R.id.txt_go_backInfo).setOnClickListener { view ->
            dailog!!.dismiss()

        }
        dailog!!.show()
    }

    private fun chooseMediaTypeForSelection() {
        val dailog = Dialog(requireActivity())
        dailog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dailog!!.setCancelable(true)
        dailog!!.setCanceledOnTouchOutside(true)
        dailog!!.setContentView(R.layout.dialog_chosse_type_media)
        dailog!!.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dailog!!.getWindow()!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Image goes to selectImage. Video opens the second chooser in chooseMediaType. Either way
        // this dialog is dismissed.
        dailog!!.findViewById<TextView>(R.id.tvImagePicker).setOnClickListener(View.OnClickListener {
            selectImage()
            dailog.dismiss()
        })
        dailog!!.findViewById<TextView>(R.id.tvVideoPicker).setOnClickListener(View.OnClickListener {
            chooseMediaType()
            dailog.dismiss()
        })

        dailog!!.findViewById<AppCompatTextView>(R.id.tvCancalBAck)
            .setOnClickListener(View.OnClickListener {
                dailog.dismiss()
            })
        // mainLayUpper fills the window, so tapping the area around the content closes the dialog.
        dailog!!.findViewById<RelativeLayout>(R.id.mainLayUpper)
            .setOnClickListener(View.OnClickListener {
                dailog.dismiss()
            })
        dailog!!.show()
    }

    private fun chooseMediaType() {

        val dailog = Dialog(requireActivity())
        dailog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dailog!!.setCancelable(true)
        dailog!!.setCanceledOnTouchOutside(true)
        dailog!!.setContentView(R.layout.dialog_choose_media_type)
        dailog!!.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dailog!!.getWindow()!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dailog!!.findViewById<LinearLayout>(R.id.tvPicViaGallary)
            .setOnClickListener(View.OnClickListener {

                dailog.dismiss()
                // ACTION_OPEN_DOCUMENT needs API 19. Older devices fall back to ACTION_GET_CONTENT
                // with a chooser.
                if (Build.VERSION.SDK_INT < 19) {
                    // For versions before KitKat
                    val intent = Intent(Intent.ACTION_GET_CONTENT)
                    intent.setType("image/* video/*")
                    startActivityForResult(
                        Intent.createChooser(
                            intent,
                            resources.getString(R.string.select)
                        ), 7866
                    )
                } else {
                    // For newer versions (KitKat and up)
                    val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                    intent.addCategory(Intent.CATEGORY_OPENABLE)
                    intent.type = "image/*"
                    // EXTRA_MIME_TYPES widens the picker to both images and videos, beyond the
                    // single base type set on the intent.
                    intent.putExtra(
                        Intent.EXTRA_MIME_TYPES,
                        arrayOf("image/*", "video/*")
                    )
                    // Gallery results come back with request code 7866 and camera results with
                    // 7888. Result handling must tell the two apart.
                    startActivityForResult(intent, 7866)
                }
            })
        dailog!!.findViewById<RelativeLayout>(R.id.layMianChooseFrom)
            .setOnClickListener(View.OnClickListener {
                dailog.dismiss()
            })
        dailog!!.findViewById<AppCompatTextView>(R.id.tvCancalBAckT)
            .setOnClickListener(View.OnClickListener {
                dailog.dismiss()
            })
        dailog!!.findViewById<LinearLayout>(R.id.tvPicViaCam)
            .setOnClickListener(View.OnClickListener {

                dailog!!.dismiss()

                val pickIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                val takePhotoIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

                val chooserIntent = Intent(Intent.ACTION_CHOOSER)
                chooserIntent.putExtra(Intent.EXTRA_INTENT, Intent(Intent.ACTION_GET_CONTENT))
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "Choose an action")
                // Photo and video capture are offered as extra entries in the chooser next to the
                // content picker.
                val intentArray = arrayOf(takePhotoIntent, pickIntent)
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray)
                startActivityForResult(chooserIntent, 7888)


            })
        dailog!!.show()
    }

    private fun APIForOTPTOMobileNumber(mobile: String, isFromResend : Boolean) {

        // The progress dialog shown here is not hidden in this method. Hiding it is left to the
        // code that handles the response.
        ProgressDialogUtils.getInstance()?.showProgress(requireContext(), false)

        val request = PojoSendOtpForRemoveVehicleRequest.Request(
            PojoSendOtpForRemoveVehicleRequest.Request.RequestData(
                mobileNo = mobile
            )
        )
        val dataModal =
            PojoSendOtpForRemoveVehicleRequest(
                request
            )

        val apiInterface = ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
        val timeStamp = Build.ID
        val receiveDataCall =
            apiInterface.generateotpforRemoveVehicle(
                token,
                secretkey, timeStamp, dataModal
            )
        // The fragment and the resend flag go to the callback, which separates a first send from a
        // resend.
        receiveDataCall!!.enqueue(OtpToMobileNumberCallback( isFromResend,this, mobile))
    }

    private fun APIForValidateOTP(otp: String, mobile: String, dailog: Dialog) {

        ProgressDialogUtils.getInstance()?.showProgress(requireContext(), false)

        val request = PojoValidateOTPRemoveVehicleRequest.Request(
            PojoValidateOTPRemoveVehicleRequest.Request.RequestData(
                mobileNo = mobile,
                otp = otp
            )
        )
        val dataModal =
            PojoValidateOTPRemoveVehicleRequest(
                request
            )

        val apiInterface = ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
        val timeStamp = Build.ID
        val receiveDataCall =
            apiInterface.validateOTPRemoveVehicle(
                token,
                secretkey, timeStamp, dataModal
            )
        // The OTP dialog is handed over rather than dismissed, so it stays open while validation
        // runs.
        receiveDataCall!!.enqueue(ValidateOtpCallback(dailog, this, mobile))


    }

}
