package `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import `in`.here.volvo.android.R
import `in`.here.volvo.android.helpandSupport.getting_started.WorkFlowDetail
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.ChassisFlowDetail
import `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle.model.AddVehicleValidationOptions
import `in`.here.volvo.android.utils.showToast

// Click and selection listeners of the add-vehicle form, which check the entered
// answers, show their results and submit the vehicle.
class AddVehicleFragment : Fragment() {

    private var selectedDocmentType: String = ""

    private var selectedVehicleId: String = ""

    private var documentNameList = ArrayList<String>()
    private var workFlowDetail = ArrayList<WorkFlowDetail>()
    private var workFlowDetails: ArrayList<`in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.WorkFlowDetail> = ArrayList()

    lateinit var mTextRegister : String
    lateinit var seletedRsn : String
    private var isFirstQueDone = false
    private var isSecondQueDone = false
    private var isThirdQueDone = false
    private var isFourthQueDone = false
    var clickSubmit = false
    lateinit var mobileNumberForOtp: String
    var deatilObj: AddVehicleValidationOptions? = null
    var isOnbordRes = false
    private var isQuestionResSucess=false


    private val onContactModeSelected =
        RadioGroup.OnCheckedChangeListener { group, checkedId ->
            when {
                (requireView().findViewById<RadioGroup>(R.id.rg_mode_contactAdd)
                    .findViewById<RadioButton>(checkedId).text.toString() == "Email") -> {
                    requireView().findViewById<RadioButton>(R.id.rv_phoneAdd).setTextColor(resources.getColor(R.color.text_grey778094))
                    requireView().findViewById<RadioButton>(R.id.rv_emailAdd).setTextColor(resources.getColor(R.color.light_073A81))
                    requireView().findViewById<RadioButton>(R.id.rv_bothAdd).setTextColor(resources.getColor(R.color.text_grey778094))

                    if (getHelpAndSupportAct()!=null){
                        requireView().findViewById<RadioButton>(R.id.rv_bothAdd).typeface =
                            ResourcesCompat.getFont(getHelpAndSupportAct(), R.font.montserrat_regular)

                        requireView().findViewById<RadioButton>(R.id.rv_emailAdd).typeface =
                            ResourcesCompat.getFont(getHelpAndSupportAct(), R.font.montserrat_semi_bold)

                        requireView().findViewById<RadioButton>(R.id.rv_phoneAdd).typeface =
                            ResourcesCompat.getFont(getHelpAndSupportAct(), R.font.montserrat_regular)
                    }


                }
                (requireView().findViewById<RadioGroup>(R.id.rg_mode_contactAdd)
                    .findViewById<RadioButton>(checkedId).text.toString() == "Phone") -> {
                    requireView().findViewById<RadioButton>(R.id.rv_phoneAdd).setTextColor(resources.getColor(R.color.light_073A81))
                    requireView().findViewById<RadioButton>(R.id.rv_emailAdd).setTextColor(resources.getColor(R.color.text_grey778094))
                    requireView().findViewById<RadioButton>(R.id.rv_bothAdd).setTextColor(resources.getColor(R.color.text_grey778094))
                    if (getHelpAndSupportAct()!=null){


                        requireView().findViewById<RadioButton>(R.id.rv_phoneAdd).typeface =
                            ResourcesCompat.getFont(getHelpAndSupportAct(), R.font.montserrat_semi_bold)

                        requireView().findViewById<RadioButton>(R.id.rv_emailAdd).typeface =
                            ResourcesCompat.getFont(getHelpAndSupportAct(), R.font.montserrat_regular)

                        requireView().findViewById<RadioButton>(R.id.rv_bothAdd).typeface =
                            ResourcesCompat.getFont(getHelpAndSupportAct(), R.font.montserrat_regular)



                    }


                }
                (requireView().findViewById<RadioGroup>(R.id.rg_mode_contactAdd)
                    .findViewById<RadioButton>(checkedId).text.toString() == "Both") -> {
                    requireView().findViewById<RadioButton>(R.id.rv_bothAdd).setTextColor(resources.getColor(R.color.light_073A81))
                    requireView().findViewById<RadioButton>(R.id.rv_emailAdd).setTextColor(resources.getColor(R.color.text_grey778094))
                    requireView().findViewById<RadioButton>(R.id.rv_phoneAdd).setTextColor(resources.getColor(R.color.text_grey778094))
                    if (getHelpAndSupportAct()!=null){


                    requireView().findViewById<RadioButton>(R.id.rv_bothAdd).typeface =
                        ResourcesCompat.getFont(getHelpAndSupportAct(), R.font.montserrat_semi_bold)

                    requireView().findViewById<RadioButton>(R.id.rv_emailAdd).typeface =
                        ResourcesCompat.getFont(getHelpAndSupportAct(), R.font.montserrat_regular)

                    requireView().findViewById<RadioButton>(R.id.rv_phoneAdd).typeface =
                        ResourcesCompat.getFont(getHelpAndSupportAct(), R.font.montserrat_regular)

                    }
                }
            }
        }


    private val onClickVerifyDetails =
        View.OnClickListener {
            if (requireView().findViewById<EditText>(R.id.etQueCoopan).text.toString()
                    == deatilObj?.serviceCoupon && requireView().findViewById<EditText>(
                    R.id.etQueCoopan
                ).text.toString().isNotEmpty()
                && !deatilObj?.serviceCoupon.isNullOrEmpty() ) {
                isFirstQueDone = true

                requireView().findViewById<RelativeLayout>(R.id.rl_cross_Coopan).visibility =
                    View.VISIBLE
                requireView().findViewById<AppCompatTextView>(R.id.tvNoFoundCoopan).text =
                    "Record Found"
                requireView().findViewById<AppCompatImageView>(R.id.imgCrossCoopan)
                    .setImageDrawable(
                        requireActivity().resources.getDrawable(R.drawable.ic_icon_awesome_check)
                    )
            } else {
                isFirstQueDone = false
                requireView().findViewById<RelativeLayout>(R.id.rl_cross_Coopan).visibility =
                    View.VISIBLE
                requireView().findViewById<AppCompatTextView>(R.id.tvNoFoundCoopan).text =
                    "No Record Found"
                requireView().findViewById<AppCompatImageView>(R.id.imgCrossCoopan)
                    .setImageDrawable(
                        requireActivity().resources.getDrawable(R.drawable.cross_red)
                    )
            }
            if (requireView().findViewById<EditText>(R.id.etRetailInvoice).text.toString()
                    == deatilObj?.retailInvoiceNumber && requireView().findViewById<EditText>(
                    R.id.etRetailInvoice
                ).text.toString().isNotEmpty() && (!deatilObj?.retailInvoiceNumber.isNullOrEmpty())
            ) {
                isSecondQueDone = true

                requireView().findViewById<RelativeLayout>(R.id.rl_cross_Invoice).visibility =
                    View.VISIBLE
                requireView().findViewById<AppCompatTextView>(R.id.tvNoFoundInvoice).text =
                    "Record Found"
                requireView().findViewById<AppCompatImageView>(R.id.imgCrossInvoice)
                    .setImageDrawable(
                        requireActivity().resources.getDrawable(R.drawable.ic_icon_awesome_check)
                    )
            } else {
                isSecondQueDone = false
                requireView().findViewById<RelativeLayout>(R.id.rl_cross_Invoice).visibility =
                    View.VISIBLE
                requireView().findViewById<AppCompatTextView>(R.id.tvNoFoundInvoice).text =
                    "No Record Found"
                requireView().findViewById<AppCompatImageView>(R.id.imgCrossInvoice)
                    .setImageDrawable(
                        requireActivity().resources.getDrawable(R.drawable.cross_red)
                    )
            }

            if (requireView().findViewById<EditText>(R.id.etLastserviceDate).text.toString()
                    == deatilObj?.lastService && requireView().findViewById<EditText>(
                    R.id.etLastserviceDate
                ).text.toString().isNotEmpty() && !deatilObj?.lastService.isNullOrEmpty()
            ) {
                isThirdQueDone = true

                requireView().findViewById<RelativeLayout>(R.id.rl_cross_LatService).visibility =
                    View.VISIBLE
                requireView().findViewById<AppCompatTextView>(R.id.tvNoFoundService).text =
                    "Record Found"
                requireView().findViewById<AppCompatImageView>(R.id.imgCrossService)
                    .setImageDrawable(

                        requireActivity().resources.getDrawable(R.drawable.ic_icon_awesome_check)
                    )
            } else {
                isThirdQueDone = false
                requireView().findViewById<RelativeLayout>(R.id.rl_cross_LatService).visibility =
                    View.VISIBLE
                requireView().findViewById<AppCompatTextView>(R.id.tvNoFoundService).text =
                    "No Record Found"
                requireView().findViewById<AppCompatImageView>(R.id.imgCrossService)
                    .setImageDrawable(
                        requireActivity().resources.getDrawable(R.drawable.cross_red)
                    )
            }

            if (requireView().findViewById<EditText>(R.id.etOdometer).text.toString()
                    == deatilObj?.lastOdometer && requireView().findViewById<EditText>(R.id.etOdometer)
                    .text.toString().isNotEmpty() && !deatilObj?.lastOdometer.isNullOrEmpty()
            ) {
                isFourthQueDone = true

                requireView().findViewById<RelativeLayout>(R.id.rl_cross_Odomter).visibility =
                    View.VISIBLE
                requireView().findViewById<AppCompatTextView>(R.id.tvNoFoundOdometer).text =
                    "Record Found"
                requireView().findViewById<AppCompatImageView>(R.id.imgCrossOdometer)
                    .setImageDrawable(

                        requireActivity().resources.getDrawable(R.drawable.ic_icon_awesome_check)
                    )
            } else {
                isFourthQueDone = false
                requireView().findViewById<RelativeLayout>(R.id.rl_cross_Odomter).visibility =
                    View.VISIBLE
                requireView().findViewById<AppCompatTextView>(R.id.tvNoFoundOdometer).text =
                    "No Record Found"
                requireView().findViewById<AppCompatImageView>(R.id.imgCrossOdometer)
                    .setImageDrawable(

                        requireActivity().resources.getDrawable(R.drawable.cross_red)
                    )
            }
            velidateButton()
        }

    private val onClickResendOtp =
        View.OnClickListener {
            APIForOTPTOMobileNumber(mobileNumberForOtp, false)
        }
    private val onClickNotVerivied =
        View.OnClickListener {
            if (!isQuestionResSucess) {
                APIForGetQuestionToVerify()
            }

            APIForCheckOnbordOrnot()
            val instring =
                if (selectedVehicleId == "Registration Number") {
                    ("Mobile Number " + mobileNumberForOtp + " is not Validated. Fill in the below details to add " +
                            "the vehicle " + requireView().findViewById<AutoCompleteTextView>(R.id.etRegisterNumber).text)
                } else {
                    ("Mobile Number " + mobileNumberForOtp + " is not Validated. Fill in the below details to add the vehicle " +
                            requireView().findViewById<AutoCompleteTextView>(R.id.etChassisNumber).text)
                }


            requireView().findViewById<TextView>(R.id.tvNoMobileVerifyed).text = instring
            requireView().findViewById<LinearLayout>(R.id.llQuestionForVerify).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llupperMainForAddVehicle).visibility =
                View.GONE

        }
    private val onClickValidateSubmit =
        View.OnClickListener {
            if (clickSubmit) {
                clickSubmit = false
                validation()
            }
        }
    private val onClickFirstAttachment =
        View.OnClickListener {
            if (documentNameList.size > 3) {
                reachedUploadedLimit("Maximum 4 attachments can be uploaded.")
            } else {
                pickFile()
            }

        }
    private val onClickSecondAttachment =
        View.OnClickListener {
            if (documentNameList.size > 3) {
                reachedUploadedLimit("Maximum 4 attachments can be uploaded.")
            } else {
                pickFile()
            }
        }
    private val onClickFirstSearch =
        View.OnClickListener {
            searchRegAndChassis(mTextRegister)
        }
    private val onClickSecondSearch =
        View.OnClickListener {
            searchRegAndChassis(mTextRegister)
        }
    private val onClickConfirm =
        View.OnClickListener {
            if (!isFirstQueDone) {
                if (isSecondQueDone && isThirdQueDone && isFourthQueDone) {
                    cinfrimToAddVehicle()
                } else {
                    showToast("Please validate at least three questions")
                }
            } else if (!isSecondQueDone) {
                if (isFirstQueDone && isThirdQueDone && isFourthQueDone) {
                    cinfrimToAddVehicle()
                } else {
                    showToast("Please validate at least three questions")
                }
            } else if (!isThirdQueDone) {
                if (isFirstQueDone && isSecondQueDone && isFourthQueDone) {
                    cinfrimToAddVehicle()
                } else {
                    showToast("Please validate at least three questions")
                }
            } else if (!isFourthQueDone) {
                if (isFirstQueDone && isSecondQueDone && isThirdQueDone) {
                    cinfrimToAddVehicle()
                } else {
                    showToast("Please validate at least three questions")
                }
            } else {
                cinfrimToAddVehicle()
            }



        }
    private val onClickSubmitDetails =
        View.OnClickListener {
            if (clickSubmit) {
                clickSubmit = false
                workFlowDetail.clear()
                val notList = ArrayList<String>()
                val notFoundChassisList = ArrayList<String>()
                val chassisFlowDetail = ArrayList<ChassisFlowDetail>()

                if (selectedVehicleId == "Registration Number") {
                    chassisFlowDetail.add(
                        ChassisFlowDetail(selectedVehicleId,
                            requireView().findViewById<AutoCompleteTextView>(R.id.etRegisterNumber).text.toString(),
                            requireView().findViewById<TextView>(R.id.txtChassNumber).text.toString(),
                            selectedDocmentType,
                            "",
                            "",
                            "false",
                            seletedRsn,
                            notList,
                            notFoundChassisList)
                    )
                } else {
                    chassisFlowDetail.add(
                        ChassisFlowDetail(selectedVehicleId,
                            requireView().findViewById<TextView>(R.id.txtChassNumber).text.toString(),
                            requireView().findViewById<AutoCompleteTextView>(R.id.etChassisNumber).text.toString(),
                            selectedDocmentType,
                            "",
                            "",
                            "false",
                            seletedRsn,
                            notList,
                            notFoundChassisList)
                    )

                }
                val workFlowDetail =
                    `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.WorkFlowDetail(
                        "chassisDetails", Gson().toJson(chassisFlowDetail), false)
                workFlowDetails.add(workFlowDetail)

                val workFlowDetail1 =
                    `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.WorkFlowDetail(
                        "noOfChassis", "1", false)
                workFlowDetails.add(workFlowDetail1)
                sendRemoveRequest()

            }
        }

}
