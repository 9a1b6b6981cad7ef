/*
 * Shows a bottom sheet form for an odometer range and passes a filled OdometerFilterModel to the
 * listener. newInstance sets the listener, any earlier model and the current reading, and makes
 * the sheet non-cancelable so only its own buttons close it. onViewCreated wires the checkbox and
 * buttons, then restores the earlier entry. Apply runs validateFormData, which checks the fields
 * and also writes them into the shared model before it is reported.
 */
package `in`.here.volvo.android.trackfleet.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment

import `in`.here.volvo.android.R
import `in`.here.volvo.android.trackfleet.model.OdometerFilterModel
import `in`.here.volvo.android.viewgenerators.parents.ParentBottomSheet

class VehiclePlaybackOdometerBottomSheet : ParentBottomSheet() {

    companion object {
        fun newInstance(listener: FilterListener, odometerFilterModel: OdometerFilterModel?, currentOdometerReading: Double?): VehiclePlaybackOdometerBottomSheet {
            val fragmentVehiclePlaybackOdometer = VehiclePlaybackOdometerBottomSheet()
            fragmentVehiclePlaybackOdometer.listener = listener
            fragmentVehiclePlaybackOdometer.mOdometerFilterModel = odometerFilterModel
            fragmentVehiclePlaybackOdometer.mCurrentOdometerReading = currentOdometerReading
            fragmentVehiclePlaybackOdometer.isCancelable = false
            fragmentVehiclePlaybackOdometer.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle)
            return fragmentVehiclePlaybackOdometer
        }
    }

    private var listener: FilterListener? = null
    private var mOdometerFilterModel: OdometerFilterModel? = null
    /**
     * Written into the To field when the current-reading checkbox is ticked; a null reading leaves
     * the field empty.
     */
    private var mCurrentOdometerReading: Double? = null
    private var mErrorMsg = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_vehicle_playback_odometer_bottomsheet, container)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            //CHECK CURRENT VALUE, fills To Kms with the current reading
            requireView().findViewById<AppCompatCheckBox>(R.id.cb_current_reading).setOnCheckedChangeListener { _, isChecked ->
                if (isChecked)
                    requireView().findViewById<AppCompatEditText>(R.id.et_to_kms).setText(mCurrentOdometerReading?.toString() ?: "")
                else
                    requireView().findViewById<AppCompatEditText>(R.id.et_to_kms).setText("")
            }

            // This link and the reset link below send the same reset call and close the sheet.
            requireView().findViewById<AppCompatTextView>(R.id.txtAllFilter).setOnClickListener {
                listener?.resetBtnFromOdometer()
                dismiss()
            }
            /**
             * RESET EVERY FILTERS
             * */
            requireView().findViewById<AppCompatTextView>(R.id.tv_reset_filters).setOnClickListener {
                listener?.resetBtnFromOdometer()
                dismiss()
            }

            requireView().findViewById<AppCompatButton>(R.id.btn_apply).setOnClickListener {


                if (validateFormData()) {
                    // The assertion holds because a passing validateFormData has just created or
                    // updated the model.
                    listener?.applyOdometerFilter(mOdometerFilterModel!!)
                    dismiss()
                } else {
                    Toast.makeText(context,""+mErrorMsg,Toast.LENGTH_SHORT).show()
                }
            }

            //loading last entered data into form

            mOdometerFilterModel?.let {
                // The checkbox listener is already set, so ticking it here first writes the
                // current reading into To. The line after then replaces that with the saved toKms.
                if (it.isCurrentValueSelected)
                    requireView().findViewById<AppCompatCheckBox>(R.id.cb_current_reading).isChecked = true
                requireView().findViewById<AppCompatEditText>(R.id.et_from_kms).setText("${it.fromKms}")
                requireView().findViewById<AppCompatEditText>(R.id.et_to_kms).setText("${it.toKms}")
            }

        } catch (e: Exception) {
        }
    }

    //VALIDATE ODOMETER FORM DATA

    private fun validateFormData(): Boolean {
        try {
            val mFromKM = requireView().findViewById<AppCompatEditText>(R.id.et_from_kms).text.toString()
            val mToKM = requireView().findViewById<AppCompatEditText>(R.id.et_to_kms).text.toString()

            when {
                // Checks run in order and stop at the first failure, whose message the apply
                // button shows; an exact "0" counts as empty.
                mFromKM.isEmpty() || mFromKM.equals("0", ignoreCase = true) -> {
                    mErrorMsg = "Enter From Kms"
                    return false
                }
                mToKM.isEmpty() || mToKM.equals("0", ignoreCase = true) -> {
                    mErrorMsg = "Enter To Kms"
                    return false
                }
                // Equal values fail too, so From must be strictly less than To.
                mFromKM.toDouble() >= mToKM.toDouble() -> {
                    mErrorMsg = "From Kms cannot be greater than To Kms"
                    return false
                }
                else -> {
                    //LIMIT THE RANGE TO 5000 KM OF DATA
                    if ((mToKM.toDouble() - mFromKM.toDouble()) > 5000) {
                        mErrorMsg = "Can check result upto 5000 Kms old only"
                        requireView().findViewById<AppCompatEditText>(R.id.et_from_kms).setText("")
                        return false
                    } else {

                        // The model is created on the first success and otherwise updated in
                        // place, so the instance passed to newInstance carries the new values.
                        if (mOdometerFilterModel == null)
                            mOdometerFilterModel = OdometerFilterModel()

                        mOdometerFilterModel?.fromKms = mFromKM
                        mOdometerFilterModel?.toKms = mToKM
                        mOdometerFilterModel?.isCurrentValueSelected = requireView().findViewById<AppCompatCheckBox>(R.id.cb_current_reading).isChecked
                    }
                }
            }
        } catch (e: Exception) {
            mErrorMsg = "Enter valid Kms"
            return false
        }
        return true
    }


    /**
     * LISTENERS
     * */
    interface FilterListener {
        fun applyOdometerFilter(odometerFilterModel: OdometerFilterModel)
        fun resetBtnFromOdometer()
    }



}
