package `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.skydoves.powerspinner.PowerSpinnerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Suppresses warnings for the single-argument resources.getColor and getDrawable calls used below.
 */
@Suppress("DEPRECATION")
class AddVehicleFragment : Fragment() {

    companion object {
        /**
         * Creates the fragment and passes [isFromAddVehicle] on to [setFromRemoveVehicle].
         */
        fun newInstance(isFromAddVehicle: Boolean) = AddVehicleFragment().apply {
            arguments = Bundle().apply {
            }
            setFromRemoveVehicle(isFromAddVehicle)
        }
    }

    /**
     * Looks up a vehicle by the typed registration or chassis number and updates the result views
     * from the reply.
     */
    fun searchRegAndChassis(mText: String) {
        Log.e("xcAsqsSHBs", mText.uppercase())

        // The text is upper-cased before sending, so "ka01ab1234" is searched as "KA01AB1234"
        // whatever case was typed.
        val mobReq = AddVehicleSearchRequest(
            AddVehicleSearchRequest.Request(
                AddVehicleSearchRequest.Request.RequestData(mText.uppercase())
            )
        )

        // If getApiService() returns null, mCall is null and no request is enqueued.
        val mCall =
            getApiService()?.searchRegAndChassis(
                getAuthorization(),
                "YOUR_API_KEY",
                getDeviceId(),
                mobReq
            )
        // Shows the progress dialog only when none is already showing, so repeated searches do not
        // stack dialogs.
        ProgressDialogUtils.getInstance().run {
            if (mDialog == null || !mDialog!!.isShowing) {
                showProgress(requireContext(), false)
            }
        }

        Log.d("RESULT", "Success Show")
        // Retrofit on Android delivers these callbacks on the main thread, which lets them touch
        // views directly.
        mCall?.enqueue(object : Callback<AddVehicleSearchResponse> {
            override fun onResponse(
                call: Call<AddVehicleSearchResponse>,
                response: Response<AddVehicleSearchResponse>
            ) {

                // isSuccessful only means an HTTP 2xx; the body's own statusCode string must also
                // equal "200" for the vehicle to count as found.
                if (response.isSuccessful) {
                    if (response.body()!!.statusCode == "200") {
                        Log.d("RESULT", "Success Hide")

                        // Every branch below dismisses the dialog, so it is never left open after
                        // a reply or failure.
                        ProgressDialogUtils.getInstance().run {
                            if (mDialog != null && mDialog!!.isShowing) {
                                mDialog?.dismiss()
                            }
                        }

                        val model = response.body()
                        setSearchData(
                            model?.responseObject?.let { it.vehicleRegChassisHelper }
                        )

                    } else {
                        // A 2xx reply with any other statusCode shows the not-registered error and
                        // hides the document and removal controls.
                        requireView().findViewById<ImageView>(R.id.img_error).visibility =
                            View.VISIBLE
                        requireView().findViewById<AppCompatTextView>(R.id.tvrecordTrck).visibility =
                            View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.error_layout)
                            .setBackgroundResource(
                                R.drawable.bg_light_error
                            )
                        requireView().findViewById<AppCompatTextView>(R.id.tvrecordTrck).setTextColor(
                            resources.getColor(
                                R.color.redd
                            )
                        )
                        requireView().findViewById<AppCompatTextView>(R.id.tvrecordTrck).text =
                            "This vehicle is not registered with us, Please contact your dealership."

                        Log.d("RESULT", "Fail Hide")

                        ProgressDialogUtils.getInstance().run {
                            if (mDialog != null && mDialog!!.isShowing) {
                                mDialog?.dismiss()
                            }
                        }
                        requireView().findViewById<AppCompatImageView>(R.id.imgCross)
                            .setImageDrawable(
                                requireActivity().resources.getDrawable(
                                    R.drawable.cross_red
                                )
                            )
                        requireView().findViewById<LinearLayout>(R.id.llChasiNumber).visibility =
                            View.VISIBLE
                        requireView().findViewById<TextView>(R.id.txtPleaseProvide).visibility =
                            View.GONE
                        requireView().findViewById<PowerSpinnerView>(R.id.spnrDocmentType).visibility =
                            View.GONE
                        requireView().findViewById<RelativeLayout>(R.id.rl_upload_doc).visibility =
                            View.GONE
                        requireView().findViewById<TextView>(R.id.txtAttachment).visibility =
                            View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llUpload).visibility =
                            View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llUploadPre).visibility =
                            View.GONE
                        requireView().findViewById<TextView>(R.id.txtPleaseProvideReson).visibility =
                            View.GONE
                        requireView().findViewById<PowerSpinnerView>(R.id.spnrProvideReson).visibility =
                            View.GONE
                        requireView().findViewById<TextView>(R.id.btnSubmitRemoveText).visibility =
                            View.GONE
                        requireView().findViewById<Button>(R.id.btnSubmitRemove).visibility =
                            View.GONE

                        // The exact text "Registration Number" selects the registration wording;
                        // any other value is treated as a chassis search, and each message points
                        // to the other identifier.
                        if (getSelectedVehicleId() == "Registration Number") {
                            requireView().findViewById<TextView>(R.id.txtChassiText).visibility =
                                View.VISIBLE
                            requireView().findViewById<TextView>(R.id.txtRegisText).visibility =
                                View.GONE
                            requireView().findViewById<TextView>(R.id.txtChassNumber).text =
                                "No record Found"
                            requireView().findViewById<AppCompatTextView>(R.id.tvNoFound).text =
                                "No Record Found, Please enter another registration number or add through chassis number."
                        } else {
                            requireView().findViewById<TextView>(R.id.txtChassiText).visibility =
                                View.GONE
                            requireView().findViewById<TextView>(R.id.txtRegisText).visibility =
                                View.VISIBLE
                            requireView().findViewById<TextView>(R.id.txtChassNumber).text =
                                "No record Found"
                            requireView().findViewById<AppCompatTextView>(R.id.tvNoFound).text =
                                "No Record Found, Please enter another chassis number or add through registration number."
                        }
                    }
                } else {
                    // A non-2xx reply only closes the dialog and shows no message.
                    Log.d("RESULT", "Error Hide")
                    ProgressDialogUtils.getInstance().run {
                        if (mDialog != null && mDialog!!.isShowing) {
                            mDialog?.dismiss()
                        }
                    }
                }

            }

            // Network or conversion failures end here and are reported in a toast.
            override fun onFailure(call: Call<AddVehicleSearchResponse>, t: Throwable) {
                ProgressDialogUtils.getInstance().run {
                    if (mDialog != null && mDialog!!.isShowing) {
                        mDialog?.dismiss()
                    }
                }
                // The qualified this is needed because a bare this here refers to the Callback
                // object, not the fragment.
                this@AddVehicleFragment.showToast(t.localizedMessage)
            }

        })
    }

}
