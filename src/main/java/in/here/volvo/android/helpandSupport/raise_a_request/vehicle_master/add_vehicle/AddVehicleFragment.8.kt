package `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle

import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.skydoves.powerspinner.PowerSpinnerView
import `in`.here.volvo.android.R

/**
 * Chassis and registration lists are filled in the same order, so index i in one always refers to
 * the same search row as index i in the other.
 */
class AddVehicleFragment : Fragment() {
    private val chassisNumberList: ArrayList<String> = ArrayList()
    /**
     * Compared against "Registration Number" below. Any other value, including the initial empty
     * string, takes the chassis-number path.
     */
    private var selectedVehicleId:String = ""
    /**
     * Must be assigned before APIforVehicleDetails runs. Reading a lateinit property before
     * assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var chassisForDetailApi:String
    private val registrationNumberList: ArrayList<String> = ArrayList()
    /**
     * Must be set by the caller before setSearchData runs. It is compared in uppercase against the
     * server values, so those values only match if they are stored in uppercase.
     */
    private lateinit var mTextRegister:String
    private var isFromRemoveVehicle = false

    // Fills the chassis and registration number lists from the search results, then shows the
    // matching record or a not-found message, depending on the search type.
    private fun setSearchData(data: List<AddVehicleSearchResponse.ResponseObject.VehicleRegChassisHelper?>?) {
        // Cleared before the null check, so a null response still removes results left over from
        // an earlier search.
        chassisNumberList.clear()
        registrationNumberList.clear()
        // A null response leaves both lists empty and skips the detail calls and every view
        // update.
        if (data == null) {
            return
        }
        data.forEach {
            // A null row becomes an empty string in both lists rather than being dropped, which
            // keeps the two lists index-aligned.
            chassisNumberList.add(it?.chassisNo ?: "")
            registrationNumberList.add(it?.regNo ?: "")
        }
        // Both branches take the first row's chassis number, so the detail call always uses row 0
        // whatever the search type. An empty list reaches index 0 here and throws
        // IndexOutOfBoundsException.
        if (selectedVehicleId == "Registration Number") {
            chassisForDetailApi = chassisNumberList[0]
        } else {
            chassisForDetailApi = chassisNumberList[0]
        }
        // Both calls are made before the views are updated and do not depend on whether the typed
        // value matches any row.
        APIforVehicleDetails()
        APIForGetQuestionToVerify()
        if (selectedVehicleId == "Registration Number") {
            // Every row rewrites the same views, matched or not, so the state left on screen is
            // the one set by the last row. For rows ["A", "B"] with input "a", row 0 shows "Record
            // Found" and row 1 then replaces it with the not-found message.
            for (i in registrationNumberList.indices) {
                if (registrationNumberList[i] == mTextRegister.uppercase()) {
                    // A registration match without a chassis number counts as not found, because
                    // the chassis number is what the found view displays.
                    if (chassisNumberList[i].isNotEmpty()) {
                        // show Raise Request
                        requireView().findViewById<RelativeLayout>(R.id.rl_crossChassis).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llChasiNumber).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.txtRegisText).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.txtChassNumber).text =
                            chassisNumberList[i]
                        requireView().findViewById<TextView>(R.id.txtChassiText).visibility = View.VISIBLE
                        requireView().findViewById<AppCompatImageView>(R.id.imgCross)
                            .setImageDrawable(
                                requireActivity().resources.getDrawable(
                                    R.drawable.ic_icon_awesome_check,
                                    null
                                )
                            )
                        requireView().findViewById<AppCompatTextView>(R.id.tvNoFound).text = "Record Found"
                        // The remove flow asks for a reason, while the add flow asks for documents
                        // and contact details. Only the group for the current flow is shown.
                        if (isFromRemoveVehicle) {
                            requireView().findViewById<TextView>(R.id.txtPleaseProvideReson).visibility = View.VISIBLE
                            requireView().findViewById<PowerSpinnerView>(R.id.spnrProvideReson).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.btnSubmitRemoveText).visibility = View.VISIBLE
                            requireView().findViewById<Button>(R.id.btnSubmitRemove).visibility = View.VISIBLE
                        } else {
                            requireView().findViewById<TextView>(R.id.txtPleaseProvide).visibility = View.VISIBLE
                            requireView().findViewById<PowerSpinnerView>(R.id.spnrDocmentType).visibility = View.VISIBLE
                            requireView().findViewById<RelativeLayout>(R.id.rl_upload_doc).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.txtAttachment).visibility = View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.llUploadPre).visibility = View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.llContactDetail).visibility = View.VISIBLE
                        }

                    } else {
                        //show unable to Raise Request
                        requireView().findViewById<AppCompatTextView>(R.id.tvrecordTrck).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llButtonsOption).visibility = View.GONE
                        requireView().findViewById<RelativeLayout>(R.id.rl_crossChassis).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.txtChassNumber).text =
                            "No record Found"
                        requireView().findViewById<AppCompatImageView>(R.id.imgCross).setImageDrawable(
                            requireActivity().resources.getDrawable(
                                R.drawable.cross_red,
                                null
                            )
                        )
                        requireView().findViewById<AppCompatTextView>(R.id.tvNoFound).text =
                            "No Record Found,Please enter another registration number or add through chassis number"
                        requireView().findViewById<LinearLayout>(R.id.llChasiNumber).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.txtPleaseProvide).visibility = View.GONE
                        requireView().findViewById<PowerSpinnerView>(R.id.spnrDocmentType).visibility = View.GONE
                        requireView().findViewById<RelativeLayout>(R.id.rl_upload_doc).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.txtAttachment).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llUpload).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llUploadPre).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.txtPleaseProvideReson).visibility = View.GONE
                        requireView().findViewById<PowerSpinnerView>(R.id.spnrProvideReson).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.btnSubmitRemoveText).visibility = View.GONE
                        requireView().findViewById<Button>(R.id.btnSubmitRemove).visibility = View.GONE
                    }

                } else {
                    //show unable to add vehicle
                    requireView().findViewById<AppCompatTextView>(R.id.tvrecordTrck).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.llButtonsOption).visibility = View.GONE
                    requireView().findViewById<RelativeLayout>(R.id.rl_crossChassis).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.txtChassNumber).text =
                        "No record Found"
                    requireView().findViewById<AppCompatImageView>(R.id.imgCross).setImageDrawable(
                        requireActivity().resources.getDrawable(
                            R.drawable.cross_red,
                            null
                        )
                    )
                    requireView().findViewById<AppCompatTextView>(R.id.tvNoFound).text = "No Record Found,Please enter another registration number or add through chassis number"
                    requireView().findViewById<TextView>(R.id.txtPleaseProvide).visibility = View.GONE
                    requireView().findViewById<PowerSpinnerView>(R.id.spnrDocmentType).visibility = View.GONE
                    requireView().findViewById<RelativeLayout>(R.id.rl_upload_doc).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.txtAttachment).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.llUpload).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.llUploadPre).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.txtPleaseProvideReson).visibility = View.GONE
                    requireView().findViewById<PowerSpinnerView>(R.id.spnrProvideReson).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.btnSubmitRemoveText).visibility = View.GONE
                    requireView().findViewById<Button>(R.id.btnSubmitRemove).visibility = View.GONE
                }
            }
            // Resets the input text colour once, after the loop, whatever the outcome of the rows.
            requireView().findViewById<AutoCompleteTextView>(R.id.etRegisterNumber).setTextColor(Color.parseColor("#343945"))
        } else {
            // Mirrors the registration path with the roles swapped: the chassis number is matched
            // and the registration number is displayed.
            for (i in chassisNumberList.indices) {
                if (chassisNumberList[i] == mTextRegister.uppercase()) {
                    // A chassis match with a registration number shows that number in
                    // txtChassNumber, with txtRegisText as its label.
                    if(registrationNumberList[i].isNotEmpty()){
                        // show Raise Request
                        Log.e("asdasdasdasd","upper")
                        requireView().findViewById<TextView>(R.id.txtChassiText).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llChasiNumber).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.txtRegisText).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.txtChassiText).text = ""
                        requireView().findViewById<TextView>(R.id.txtChassNumber).text =
                            registrationNumberList[i]
                        requireView().findViewById<AppCompatImageView>(R.id.imgCross).setImageDrawable(
                            requireActivity().resources.getDrawable(
                                R.drawable.ic_icon_awesome_check,
                                null
                            )
                        )
                        requireView().findViewById<AppCompatTextView>(R.id.tvNoFound).text = "Record Found"
                        if (isFromRemoveVehicle) {
                            requireView().findViewById<TextView>(R.id.txtPleaseProvideReson).visibility = View.VISIBLE
                            requireView().findViewById<PowerSpinnerView>(R.id.spnrProvideReson).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.btnSubmitRemoveText).visibility = View.VISIBLE
                            requireView().findViewById<Button>(R.id.btnSubmitRemove).visibility = View.VISIBLE
                        } else {
                            requireView().findViewById<TextView>(R.id.txtPleaseProvide).visibility = View.VISIBLE
                            requireView().findViewById<PowerSpinnerView>(R.id.spnrDocmentType).visibility = View.VISIBLE
                            requireView().findViewById<RelativeLayout>(R.id.rl_upload_doc).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.txtAttachment).visibility = View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.llUploadPre).visibility = View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.llContactDetail).visibility = View.VISIBLE
                        }
                    }
                    else if(chassisNumberList[i].isNotEmpty()){
                        // show Raise Request
                        Log.e("asdasdasdasd","lower")
                        requireView().findViewById<TextView>(R.id.txtChassiText).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.txtRegisText).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.llChasiNumber).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.ll_chais_no).visibility = View.GONE
                        requireView().findViewById<RelativeLayout>(R.id.rl_cross).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.txtChassNumber).text =
                            registrationNumberList[i]
                        requireView().findViewById<TextView>(R.id.txtChassiText).text = ""
                        requireView().findViewById<AppCompatImageView>(R.id.imgCross).setImageDrawable(
                            requireActivity().resources.getDrawable(
                                R.drawable.ic_icon_awesome_check,
                                null
                            )
                        )
                        requireView().findViewById<AppCompatTextView>(R.id.tvNoFound).text = "Record Found"
                        if (isFromRemoveVehicle) {
                            requireView().findViewById<TextView>(R.id.txtPleaseProvideReson).visibility = View.VISIBLE
                            requireView().findViewById<PowerSpinnerView>(R.id.spnrProvideReson).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.btnSubmitRemoveText).visibility = View.VISIBLE
                            requireView().findViewById<Button>(R.id.btnSubmitRemove).visibility = View.VISIBLE
                        } else {
                            requireView().findViewById<TextView>(R.id.txtPleaseProvide).visibility = View.VISIBLE
                            requireView().findViewById<PowerSpinnerView>(R.id.spnrDocmentType).visibility = View.VISIBLE
                            requireView().findViewById<RelativeLayout>(R.id.rl_upload_doc).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.txtAttachment).visibility = View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.llUploadPre).visibility = View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.llContactDetail).visibility = View.VISIBLE
                        }
                    }
                    else{
                        requireView().findViewById<AppCompatTextView>(R.id.tvrecordTrck).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llButtonsOption).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.txtChassNumber).text =
                            "No record Found"
                        requireView().findViewById<AppCompatImageView>(R.id.imgCross).setImageDrawable(
                            requireActivity().resources.getDrawable(
                                R.drawable.cross_red,
                                null
                            )
                        )
                        requireView().findViewById<AppCompatTextView>(R.id.tvNoFound).text =
                            "No Record Found,Please enter another chassis number or add through registration number"
                        requireView().findViewById<LinearLayout>(R.id.llChasiNumber).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.txtPleaseProvide).visibility = View.GONE
                        requireView().findViewById<PowerSpinnerView>(R.id.spnrDocmentType).visibility = View.GONE
                        requireView().findViewById<RelativeLayout>(R.id.rl_upload_doc).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.txtAttachment).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llUpload).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llUploadPre).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.txtPleaseProvideReson).visibility = View.GONE
                        requireView().findViewById<PowerSpinnerView>(R.id.spnrProvideReson).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.btnSubmitRemoveText).visibility = View.GONE
                        requireView().findViewById<Button>(R.id.btnSubmitRemove).visibility = View.GONE
                    }

                } else {
                    requireView().findViewById<AppCompatTextView>(R.id.tvrecordTrck).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.llButtonsOption).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.txtChassNumber).text =
                        "No record Found"
                    // Unlike the inner not-found branch, the non-matching branch also hides
                    // rl_crossChassis.
                    requireView().findViewById<RelativeLayout>(R.id.rl_crossChassis).visibility = View.GONE
                    requireView().findViewById<AppCompatImageView>(R.id.imgCross).setImageDrawable(
                        requireActivity().resources.getDrawable(
                            R.drawable.cross_red,
                            null
                        )
                    )
                    requireView().findViewById<AppCompatTextView>(R.id.tvNoFound).text =
                        "No Record Found,Please enter another registration number or add through chassis number"
                    requireView().findViewById<TextView>(R.id.txtPleaseProvide).visibility = View.GONE
                    requireView().findViewById<PowerSpinnerView>(R.id.spnrDocmentType).visibility = View.GONE
                    requireView().findViewById<RelativeLayout>(R.id.rl_upload_doc).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.txtAttachment).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.llUpload).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.llUploadPre).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.txtPleaseProvideReson).visibility = View.GONE
                    requireView().findViewById<PowerSpinnerView>(R.id.spnrProvideReson).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.btnSubmitRemoveText).visibility = View.GONE
                    requireView().findViewById<Button>(R.id.btnSubmitRemove).visibility = View.GONE
                }
            }
            // Same colour reset as the registration path, applied to the chassis input field.
            requireView().findViewById<AutoCompleteTextView>(R.id.etChassisNumber).setTextColor(Color.parseColor("#343945"))
        }
    }
}
