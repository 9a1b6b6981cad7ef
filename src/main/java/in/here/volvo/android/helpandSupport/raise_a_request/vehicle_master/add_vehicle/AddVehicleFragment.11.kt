package `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle

import android.content.Intent
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.skydoves.powerspinner.PowerSpinnerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.helpandSupport.AddVehicleListActivity

/**
 * Hosts the add-vehicle flow. velidateButton decides from four question flags whether to show the
 * submit option or reset the form and open AddVehicleListActivity.
 */
class AddVehicleFragment : Fragment() {
    /**
     * These three values are only forwarded as extras to AddVehicleListActivity. Each starts null
     * and may still be null when sent.
     */
    private var mobileNumberForOtp: String? = null
    private var chassisForDetailApi: String? = null
    private var mTextRegister: String? = null

    /**
     * Picks the outcome once enough questions are done: true shows the submit option, false resets
     * the form and opens the vehicle list.
     */
    private var isVehicleOnBord = false
    private var isFirstQueDone = false
    private var isSecondQueDone = false
    private var isThirdQueDone = false
    private var isFourthQueDone= false

    // Once at least three of the four verification questions are done, either enables the
    // submit option (vehicle on board) or resets the form and opens the vehicle list;
    // otherwise shows the error layout.
    fun velidateButton()
    {
        // The branches check the flags in order and key off the first one still false. A result
        // passes only if every other flag is true. For example, first=false, second=true,
        // third=false, fourth=true fails, because two answers are missing.
        if (!isFirstQueDone)
        {
            // The first question is the missing one here, so the other three must all be done to
            // pass.
            if (isSecondQueDone && isThirdQueDone && isFourthQueDone)
            {
                // The on-board case only changes widgets in place and starts no activity.
                if(isVehicleOnBord)
                {
                    // Every view lookup goes through requireView(), which throws
                    // IllegalStateException if this runs before onCreateView or after
                    // onDestroyView.
                    requireView().findViewById<AppCompatTextView>(R.id.tvallQueVerify).visibility = VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.llButtonsOptionQue).visibility = VISIBLE
                    // The submit control is enabled and restyled together, so its red text and
                    // border always match its enabled state in this path.
                    requireView().findViewById<AppCompatTextView>(R.id.tvSubmitQuestionCount).isEnabled = true
                    requireView().findViewById<AppCompatTextView>(R.id.tvSubmitQuestionCount).setTextColor(resources.getColor(R.color.red))
                    requireView().findViewById<AppCompatTextView>(R.id.tvSubmitQuestionCount).setBackgroundResource(R.drawable.rect_red_bordered)
                    // Hides any error layout left visible by an earlier failed check, so it does
                    // not show next to the enabled submit control.
                    requireView().findViewById<LinearLayout>(R.id.error_layoutNotFound).visibility = GONE
                }
                else
                {
                    // setUpView() runs before the visibility changes below, so these settings are
                    // the ones that remain.
                    setUpView()
                    // Collapses the register, chassis and question sections and shows only the
                    // upper main section, which returns the form to its starting layout.
                    requireView().findViewById<LinearLayout>(R.id.llButtonsOption).visibility = GONE
                    requireView().findViewById<TextView>(R.id.tvChassName).visibility = GONE
                    requireView().findViewById<RelativeLayout>(R.id.rlChassiNumber).visibility = GONE
                    requireView().findViewById<LinearLayout>(R.id.llRegister).visibility = GONE
                    requireView().findViewById<LinearLayout>(R.id.llChasiNumber).visibility = GONE
                    requireView().findViewById<LinearLayout>(R.id.llQuestionForVerify).visibility = GONE
                    requireView().findViewById<LinearLayout>(R.id.error_layoutNotFound).visibility = GONE
                    requireView().findViewById<LinearLayout>(R.id.llupperMainForAddVehicle).visibility = VISIBLE
                    // All inputs are cleared so that coming back to this screen does not show the
                    // previous vehicle's answers.
                    requireView().findViewById<AutoCompleteTextView>(R.id.etRegisterNumber).setText("")
                    requireView().findViewById<AutoCompleteTextView>(R.id.etChassisNumber).setText("")
                    requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectVehicleId).setText("")
                    requireView().findViewById<EditText>(R.id.etQueCoopan).setText("")
                    requireView().findViewById<EditText>(R.id.etRetailInvoice).setText("")
                    requireView().findViewById<EditText>(R.id.etLastserviceDate).setText("")
                    requireView().findViewById<EditText>(R.id.etOdometer).setText("")
                    // These rl_cross_ containers are hidden along with the cleared fields, so none
                    // stays visible over an empty input.
                    requireView().findViewById<RelativeLayout>(R.id.rl_cross_Coopan).visibility = GONE
                    requireView().findViewById<RelativeLayout>(R.id.rl_cross_Invoice).visibility = GONE
                    requireView().findViewById<RelativeLayout>(R.id.rl_cross_LatService).visibility = GONE
                    requireView().findViewById<RelativeLayout>(R.id.rl_cross_Odomter).visibility = GONE
                    // The form is reset before the launch, and this screen is not finished, so
                    // pressing back from the list lands on the cleared starting section.
                    // requireActivity() throws if the fragment is not attached.
                    val intent: Intent? = Intent(requireActivity(), AddVehicleListActivity::class.java)
                    // The constructor never returns null, so each safe-call putExtra always runs.
                    // Extra keys are matched by exact string, so "ApiMob", "selectedChasis",
                    // "selectedReg" and "fromOnBord" must keep this spelling for the receiver to
                    // find them.
                    intent?.putExtra("ApiMob", mobileNumberForOtp)
                    intent?.putExtra("selectedChasis",chassisForDetailApi)
                    intent?.putExtra("selectedReg",mTextRegister)
                    // The fixed value "Yes" is sent on every path that reaches this launch.
                    intent?.putExtra("fromOnBord","Yes")
                    startActivity(intent)
                }
            }
            else
            {
                // Two or more questions are still missing, so the submit controls are hidden and
                // the error layout is shown in their place.
                requireView().findViewById<AppCompatTextView>(R.id.tvallQueVerify).visibility = GONE
                requireView().findViewById<LinearLayout>(R.id.llButtonsOptionQue).visibility = GONE
                requireView().findViewById<LinearLayout>(R.id.llButtonsOptionQue).visibility = GONE
                requireView().findViewById<LinearLayout>(R.id.error_layoutNotFound).visibility = VISIBLE
            }
        }
        else if (!isSecondQueDone)
        {
            // This is reached only when the first question is done, so this check effectively
            // requires the third and fourth.
            if (isFirstQueDone && isThirdQueDone && isFourthQueDone)
            {
                // Same on-board and not-on-board split as the first branch. Any change to the
                // widgets or extras has to be repeated in all five copies.
                if (isVehicleOnBord)
                {
                    requireView().findViewById<AppCompatTextView>(R.id.tvallQueVerify).visibility = VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.llButtonsOptionQue).visibility = VISIBLE
                    requireView().findViewById<AppCompatTextView>(R.id.tvSubmitQuestionCount).isEnabled = true
                    requireView().findViewById<AppCompatTextView>(R.id.tvSubmitQuestionCount).setTextColor(resources.getColor(R.color.red))
                    requireView().findViewById<AppCompatTextView>(R.id.tvSubmitQuestionCount).setBackgroundResource(R.drawable.rect_red_bordered)
                    requireView().findViewById<LinearLayout>(R.id.error_layoutNotFound).visibility = GONE
                }
                else
                {
                    setUpView()
                    requireView().findViewById<LinearLayout>(R.id.llButtonsOption).visibility = GONE
                    requireView().findViewById<TextView>(R.id.tvChassName).visibility = GONE
                    requireView().findViewById<RelativeLayout>(R.id.rlChassiNumber).visibility = GONE
                    requireView().findViewById<LinearLayout>(R.id.llRegister).visibility = GONE
                    requireView().findViewById<LinearLayout>(R.id.llChasiNumber).visibility = GONE
                    requireView().findViewById<LinearLayout>(R.id.llQuestionForVerify).visibility = GONE
                    requireView().findViewById<LinearLayout>(R.id.llupperMainForAddVehicle).visibility = VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.error_layoutNotFound).visibility = GONE
                    requireView().findViewById<AutoCompleteTextView>(R.id.etRegisterNumber).setText("")
                    requireView().findViewById<AutoCompleteTextView>(R.id.etChassisNumber).setText("")
                    requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectVehicleId).setText("")
                    requireView().findViewById<EditText>(R.id.etQueCoopan).setText("")
                    requireView().findViewById<EditText>(R.id.etRetailInvoice).setText("")
                    requireView().findViewById<EditText>(R.id.etLastserviceDate).setText("")
                    requireView().findViewById<EditText>(R.id.etOdometer).setText("")
                    requireView().findViewById<RelativeLayout>(R.id.rl_cross_Coopan).visibility = GONE
                    requireView().findViewById<RelativeLayout>(R.id.rl_cross_Invoice).visibility = GONE
                    requireView().findViewById<RelativeLayout>(R.id.rl_cross_LatService).visibility = GONE
                    requireView().findViewById<RelativeLayout>(R.id.rl_cross_Odomter).visibility = GONE
                    val intent: Intent? = Intent(requireActivity(), AddVehicleListActivity::class.java)
                    intent?.putExtra("ApiMob", mobileNumberForOtp)
                    intent?.putExtra("selectedChasis",chassisForDetailApi)
                    intent?.putExtra("selectedReg",mTextRegister)
                    intent?.putExtra("fromOnBord","Yes")
                    startActivity(intent)
                }
            }
            else
            {
                // Fails when the second question and at least one of the third or fourth are
                // missing.
                requireView().findViewById<AppCompatTextView>(R.id.tvallQueVerify).visibility = GONE
                requireView().findViewById<LinearLayout>(R.id.llButtonsOptionQue).visibility = GONE
                requireView().findViewById<LinearLayout>(R.id.error_layoutNotFound).visibility = VISIBLE
            }
        }
        else if (!isThirdQueDone)
        {
            // This is reached with the first and second questions done and the third missing, so
            // only the fourth still decides the result.
            if (isFirstQueDone && isSecondQueDone && isFourthQueDone)
            {
                if(isVehicleOnBord)
                {
                    requireView().findViewById<AppCompatTextView>(R.id.tvallQueVerify).visibility = VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.llButtonsOptionQue).visibility = VISIBLE
                    requireView().findViewById<AppCompatTextView>(R.id.tvSubmitQuestionCount).isEnabled = true
                    requireView().findViewById<AppCompatTextView>(R.id.tvSubmitQuestionCount).setTextColor(resources.getColor(R.color.red))
                    requireView().findViewById<AppCompatTextView>(R.id.tvSubmitQuestionCount).setBackgroundResource(R.drawable.rect_red_bordered)
                    requireView().findViewById<LinearLayout>(R.id.error_layoutNotFound).visibility = GONE
                }
                else
                {
                    setUpView()
                    requireView().findViewById<LinearLayout>(R.id.llButtonsOption).visibility = GONE
                    requireView().findViewById<TextView>(R.id.tvChassName).visibility = GONE
                    requireView().findViewById<RelativeLayout>(R.id.rlChassiNumber).visibility = GONE
                    requireView().findViewById<LinearLayout>(R.id.llRegister).visibility = GONE
                    requireView().findViewById<LinearLayout>(R.id.llChasiNumber).visibility = GONE
                    requireView().findViewById<LinearLayout>(R.id.llQuestionForVerify).visibility = GONE
                    requireView().findViewById<LinearLayout>(R.id.error_layoutNotFound).visibility = GONE
                    requireView().findViewById<LinearLayout>(R.id.llupperMainForAddVehicle).visibility =
                        VISIBLE
                    requireView().findViewById<AutoCompleteTextView>(R.id.etRegisterNumber).setText("")
                    requireView().findViewById<AutoCompleteTextView>(R.id.etChassisNumber).setText("")
                    requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectVehicleId).setText("")
                    requireView().findViewById<EditText>(R.id.etQueCoopan).setText("")
                    requireView().findViewById<EditText>(R.id.etRetailInvoice).setText("")
                    requireView().findViewById<EditText>(R.id.etLastserviceDate).setText("")
                    requireView().findViewById<EditText>(R.id.etOdometer).setText("")
                    requireView().findViewById<RelativeLayout>(R.id.rl_cross_Coopan).visibility = GONE
                    requireView().findViewById<RelativeLayout>(R.id.rl_cross_Invoice).visibility = GONE
                    requireView().findViewById<RelativeLayout>(R.id.rl_cross_LatService).visibility = GONE
                    requireView().findViewById<RelativeLayout>(R.id.rl_cross_Odomter).visibility = GONE
                    val intent: Intent? =
                        Intent(requireActivity(), AddVehicleListActivity::class.java)
                    intent?.putExtra("ApiMob", mobileNumberForOtp)
                    intent?.putExtra("selectedChasis", chassisForDetailApi)
                    intent?.putExtra("selectedReg", mTextRegister)
                    intent?.putExtra("fromOnBord", "Yes")
                    startActivity(intent)
                }
            }
            else
            {
                // Fails when the third and fourth questions are both missing.
                requireView().findViewById<AppCompatTextView>(R.id.tvallQueVerify).visibility = GONE
                requireView().findViewById<LinearLayout>(R.id.llButtonsOptionQue).visibility = GONE
                requireView().findViewById<LinearLayout>(R.id.error_layoutNotFound).visibility = VISIBLE
            }
        }
        else if (!isFourthQueDone)
        {
            // This is reached with the first three questions done and the fourth missing, so this
            // condition always holds here.
            if (isFirstQueDone && isSecondQueDone && isThirdQueDone)
            {
                if(isVehicleOnBord)
                {
                    requireView().findViewById<AppCompatTextView>(R.id.tvallQueVerify).visibility = VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.llButtonsOptionQue).visibility = VISIBLE
                    requireView().findViewById<AppCompatTextView>(R.id.tvSubmitQuestionCount).isEnabled = true
                    requireView().findViewById<AppCompatTextView>(R.id.tvSubmitQuestionCount).setTextColor(resources.getColor(R.color.red))
                    requireView().findViewById<AppCompatTextView>(R.id.tvSubmitQuestionCount).setBackgroundResource(R.drawable.rect_red_bordered)
                    requireView().findViewById<LinearLayout>(R.id.error_layoutNotFound).visibility = GONE
                }
                else
                {
                    setUpView()
                    requireView().findViewById<LinearLayout>(R.id.llButtonsOption).visibility = GONE
                    requireView().findViewById<TextView>(R.id.tvChassName).visibility = GONE
                    requireView().findViewById<RelativeLayout>(R.id.rlChassiNumber).visibility = GONE
                    requireView().findViewById<LinearLayout>(R.id.llRegister).visibility = GONE
                    requireView().findViewById<LinearLayout>(R.id.llChasiNumber).visibility = GONE
                    requireView().findViewById<LinearLayout>(R.id.llQuestionForVerify).visibility = GONE
                    requireView().findViewById<LinearLayout>(R.id.llupperMainForAddVehicle).visibility = VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.error_layoutNotFound).visibility = GONE
                    requireView().findViewById<AutoCompleteTextView>(R.id.etRegisterNumber).setText("")
                    requireView().findViewById<AutoCompleteTextView>(R.id.etChassisNumber).setText("")
                    requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectVehicleId).setText("")
                    requireView().findViewById<EditText>(R.id.etQueCoopan).setText("")
                    requireView().findViewById<EditText>(R.id.etRetailInvoice).setText("")
                    requireView().findViewById<EditText>(R.id.etLastserviceDate).setText("")
                    requireView().findViewById<EditText>(R.id.etOdometer).setText("")
                    requireView().findViewById<RelativeLayout>(R.id.rl_cross_Coopan).visibility = GONE
                    requireView().findViewById<RelativeLayout>(R.id.rl_cross_Invoice).visibility = GONE
                    requireView().findViewById<RelativeLayout>(R.id.rl_cross_LatService).visibility = GONE
                    requireView().findViewById<RelativeLayout>(R.id.rl_cross_Odomter).visibility = GONE
                    val intent: Intent? = Intent(requireActivity(), AddVehicleListActivity::class.java)
                    intent?.putExtra("ApiMob", mobileNumberForOtp)
                    intent?.putExtra("selectedChasis",chassisForDetailApi)
                    intent?.putExtra("selectedReg",mTextRegister)
                    intent?.putExtra("fromOnBord","Yes")
                    startActivity(intent)
                }
            }
            else
            {
                // This error path cannot be reached, because the enclosing check always passes
                // once the earlier branches are skipped.
                requireView().findViewById<AppCompatTextView>(R.id.tvallQueVerify).visibility = GONE
                requireView().findViewById<LinearLayout>(R.id.llButtonsOptionQue).visibility = GONE
                requireView().findViewById<LinearLayout>(R.id.error_layoutNotFound).visibility = VISIBLE
            }
        }
        else if (isFourthQueDone && isFirstQueDone && isSecondQueDone && isFirstQueDone)
        {
            // This is reached only when all four flags are true, so the condition always holds
            // here. It has the same outcome as the three-of-four cases.
            if(isVehicleOnBord)
            {
                requireView().findViewById<AppCompatTextView>(R.id.tvallQueVerify).visibility = VISIBLE
                requireView().findViewById<LinearLayout>(R.id.llButtonsOptionQue).visibility = VISIBLE
                requireView().findViewById<AppCompatTextView>(R.id.tvSubmitQuestionCount).isEnabled = true
                requireView().findViewById<AppCompatTextView>(R.id.tvSubmitQuestionCount).setTextColor(resources.getColor(R.color.red))
                requireView().findViewById<AppCompatTextView>(R.id.tvSubmitQuestionCount).setBackgroundResource(R.drawable.rect_red_bordered)
                requireView().findViewById<LinearLayout>(R.id.error_layoutNotFound).visibility = GONE
            }
            else
            {
                setUpView()
                requireView().findViewById<LinearLayout>(R.id.llButtonsOption).visibility = GONE
                requireView().findViewById<TextView>(R.id.tvChassName).visibility = GONE
                requireView().findViewById<RelativeLayout>(R.id.rlChassiNumber).visibility = GONE
                requireView().findViewById<LinearLayout>(R.id.llRegister).visibility = GONE
                requireView().findViewById<LinearLayout>(R.id.llChasiNumber).visibility = GONE
                requireView().findViewById<LinearLayout>(R.id.llQuestionForVerify).visibility = GONE
                requireView().findViewById<LinearLayout>(R.id.llupperMainForAddVehicle).visibility = VISIBLE
                requireView().findViewById<LinearLayout>(R.id.error_layoutNotFound).visibility = GONE
                requireView().findViewById<AutoCompleteTextView>(R.id.etRegisterNumber).setText("")
                requireView().findViewById<AutoCompleteTextView>(R.id.etChassisNumber).setText("")
                requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectVehicleId).setText("")
                requireView().findViewById<EditText>(R.id.etQueCoopan).setText("")
                requireView().findViewById<EditText>(R.id.etRetailInvoice).setText("")
                requireView().findViewById<EditText>(R.id.etLastserviceDate).setText("")
                requireView().findViewById<EditText>(R.id.etOdometer).setText("")
                requireView().findViewById<RelativeLayout>(R.id.rl_cross_Coopan).visibility = GONE
                requireView().findViewById<RelativeLayout>(R.id.rl_cross_Invoice).visibility = GONE
                requireView().findViewById<RelativeLayout>(R.id.rl_cross_LatService).visibility = GONE
                requireView().findViewById<RelativeLayout>(R.id.rl_cross_Odomter).visibility = GONE
                val intent: Intent? =
                    Intent(requireActivity(), AddVehicleListActivity::class.java)
                intent?.putExtra("ApiMob", mobileNumberForOtp)
                intent?.putExtra("selectedChasis", chassisForDetailApi)
                intent?.putExtra("selectedReg", mTextRegister)
                intent?.putExtra("fromOnBord", "Yes")
                startActivity(intent)
            }
        }
    }

}
