package `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle

import android.app.DatePickerDialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.skydoves.powerspinner.PowerSpinnerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.helpandSupport.HelpAndSupportHomeActivity
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CharacterInputFilter
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import java.util.Calendar

class AddVehicleFragment : Fragment() {

    lateinit var helpAndSupportAct: HelpAndSupportHomeActivity
    private var isFromRemoveVehicle = false
    private var mPref: SharedPreferenceUtils? = null
    private var token = ""
    private lateinit var selectVehicleList: List<String>
    private lateinit var selectDocumentList: List<String>
    private var clickSubmit = false
    private var cancreateRequest = false
    private lateinit var timeOfContact: ArrayList<String>
    private lateinit var removeResonList: ArrayList<String>

    // Sets up spinner items, input filters, listeners for clicks, radio changes and
    // text edits, and the date picker for the last service date.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ADJUST_PAN pans the window so the focused field stays above the keyboard, instead of
        // resizing the layout.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        timeOfContact.add("Anytime")
        timeOfContact.add("9 - 12")
        timeOfContact.add("12 - 3")
        timeOfContact.add("3 - 6")

        removeResonList.add("Other")
        removeResonList.add("Resale")
        removeResonList.add("Scrap")

        // A missing token reads back as an empty string rather than null.
        this.mPref = SharedPreferenceUtils(requireActivity() as Context)
        token = mPref!!.getString("token", "")

        // Remove-vehicle validation runs before the spinner lists and input listeners below are
        // set up.
        if (isFromRemoveVehicle) {
            checkvalidationForRemove()
            if (helpAndSupportAct != null) {
                activity
            }
        }

        selectVehicleList =
            listOf(getString(R.string.registration_number), getString(R.string.chassis_number))

        selectDocumentList =
            listOf("Insurance", "Registration Certificate", "Route Permit")
        // Set before the first btnStatusCheck call so that check sees the submit flag already
        // raised.
        clickSubmit = true
        // First and last name share the same CharacterInputFilter; setting filters replaces any
        // filters set in the layout.
        requireView().findViewById<EditText>(R.id.etFtName).filters =
            arrayOf(CharacterInputFilter())

        requireView().findViewById<EditText>(R.id.etLtName).filters =
            arrayOf(CharacterInputFilter())
        // Called once here for the initial state, then again after every edit of name, email and
        // contact number, so the submit state follows the input.
        btnStatusCheck()
        selectVehicleId()
        getDemoLanguageList()

        // Items are set from the lists filled at the top; selectTimeForConnect and selectResnSpnr
        // run after this so they work on a populated spinner.
        requireView().findViewById<PowerSpinnerView>(R.id.spnrpreferredTime)
            .setItems(timeOfContact)
        requireView().findViewById<PowerSpinnerView>(R.id.spnrProvideReson)
            .setItems(removeResonList)

        selectTimeForConnect()
        selectResnSpnr()


        // The role name is stored encrypted and decrypted here; in this method it only feeds the
        // log line below.
        val userRole =
            OurServicesActivity.CryptoAES.decrypt(mPref?.getString("rolename", "")!!)

        // With MyConstants.addVehicle set, layCard is hidden.
        if (MyConstants.addVehicle) {
            requireView().findViewById<View>(R.id.layCard).visibility =
                View.GONE
        }
        Log.e("userRoleuserRole", userRole.toString())
        // The same flag drives both OTP actions: enabled with red and white styling and
        // cancreateRequest true, or disabled with faded styling and cancreateRequest false.
        if (MyConstants.addVehicle) {
            cancreateRequest = true
            requireView().findViewById<AppCompatTextView>(R.id.tvNotMyNumber).isEnabled = true
            requireView().findViewById<AppCompatTextView>(R.id.tvNotMyNumber).setTextColor(
                resources.getColor(
                    R.color.red
                )
            )
            requireView().findViewById<AppCompatTextView>(R.id.tvNotMyNumber)
                .setBackgroundResource(R.drawable.rect_red_bordered)

            requireView().findViewById<AppCompatTextView>(R.id.tvSndOtp).isEnabled = true
            requireView().findViewById<AppCompatTextView>(R.id.tvSndOtp).setTextColor(
                resources.getColor(
                    R.color.white_color
                )
            )
            requireView().findViewById<AppCompatTextView>(R.id.tvSndOtp)
                .setBackgroundResource(R.drawable.rectred)
        } else {
            cancreateRequest = false

            requireView().findViewById<AppCompatTextView>(R.id.tvNotMyNumber).isEnabled = false
            requireView().findViewById<AppCompatTextView>(R.id.tvNotMyNumber).setTextColor(
                resources.getColor(
                    R.color.colorfadedred
                )
            )
            requireView().findViewById<AppCompatTextView>(R.id.tvNotMyNumber)
                .setBackgroundResource(R.drawable.rect_red_bordered_disable)

            requireView().findViewById<AppCompatTextView>(R.id.tvSndOtp).isEnabled = false
            requireView().findViewById<AppCompatTextView>(R.id.tvSndOtp).setTextColor(
                resources.getColor(
                    R.color.colorfadedred
                )
            )
            requireView().findViewById<AppCompatTextView>(R.id.tvSndOtp)
                .setBackgroundResource(R.drawable.rect_red_bordered_disable)
        }

        // Every SDK branch toggles hidden_view the same way: collapsed shows "+", expanded shows
        // "-".
        requireView().findViewById<TextView>(R.id.icon_toggleTv).setOnClickListener { v ->
            when {
                Build.VERSION.SDK_INT in 15..20 -> {
                    if (requireView().findViewById<LinearLayout>(R.id.hidden_view).visibility === View.VISIBLE) {
                        requireView().findViewById<LinearLayout>(R.id.hidden_view).visibility =
                            View.GONE
                        requireView().findViewById<TextView>(R.id.icon_toggleTv).text = "+"
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.hidden_view).visibility =
                            View.VISIBLE
                        requireView().findViewById<TextView>(R.id.icon_toggleTv).text = "-"
                    }

                }
                Build.VERSION.SDK_INT > 20 -> {
                    if (requireView().findViewById<LinearLayout>(R.id.hidden_view).visibility === View.VISIBLE) {
                        requireView().findViewById<LinearLayout>(R.id.hidden_view).visibility =
                            View.GONE
                        requireView().findViewById<TextView>(R.id.icon_toggleTv).text = "+"
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.hidden_view).visibility =
                            View.VISIBLE
                        requireView().findViewById<TextView>(R.id.icon_toggleTv).text = "-"
                    }
                }
                else -> {
                    if (requireView().findViewById<LinearLayout>(R.id.hidden_view).visibility === View.VISIBLE) {
                        requireView().findViewById<LinearLayout>(R.id.hidden_view).visibility =
                            View.GONE
                        requireView().findViewById<TextView>(R.id.icon_toggleTv).text = "+"
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.hidden_view).visibility =
                            View.VISIBLE
                        requireView().findViewById<TextView>(R.id.icon_toggleTv).text = "-"
                    }

                }


            }
        }
        requireView().findViewById<EditText>(R.id.etLastserviceDate).setOnClickListener { v ->
            val c = Calendar.getInstance()
            val year = c.get(Calendar.YEAR)
            val month = c.get(Calendar.MONTH)
            val day = c.get(Calendar.DAY_OF_MONTH)

            val datePickerDialog = DatePickerDialog(
                requireContext(),
                DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                    var dayOfMonthNew = dayOfMonth
                    var monthOfYearNew = monthOfYear
                    // DatePickerDialog months are zero-based, so 1 is added before formatting.
                    val monthNew = monthOfYearNew + 1
                    monthOfYearNew = monthNew

                    // Month and day are zero-padded to two digits. Month index 2 and day 5 give
                    // "Y-03-05" for year Y; month index 10 and day 21 give "Y-11-21".
                    val formatedNewDtae =
                        year.toString() + "-" + (if (monthOfYearNew.toString().length == 1) {
                            "0$monthOfYearNew"
                        } else {
                            monthOfYearNew.toString()
                        }) + "-" + if (dayOfMonthNew.toString().length == 1) {
                            "0$dayOfMonthNew"
                        } else {
                            dayOfMonthNew.toString()
                        }


                    requireView().findViewById<EditText>(R.id.etLastserviceDate)
                        .setText(formatedNewDtae)
                },
                year,
                month,
                day
            )
            datePickerDialog.show()


        }


        // Each handler receives this fragment explicitly along with the view or checked id.
        requireView().findViewById<RadioGroup>(R.id.rg_mode_contactAdd)
            .setOnCheckedChangeListener { group, checkedId ->
                handleContactModeChecked(this@AddVehicleFragment, group, checkedId)
            }



        requireView().findViewById<AppCompatTextView>(R.id.tvSubmitForCheckQue)
            .setOnClickListener { v ->
                handleSubmitQuestionCheck(this@AddVehicleFragment, v)
            }


        requireView().findViewById<AppCompatTextView>(R.id.tvSndOtp)
            .setOnClickListener { v ->
                handleSendOtp(this@AddVehicleFragment, v)
            }

        requireView().findViewById<AppCompatTextView>(R.id.tvNotMyNumber)
            .setOnClickListener { v ->
                handleNotMyNumberClick(this@AddVehicleFragment, v)
            }

        requireView().findViewById<EditText>(R.id.etFtName).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                btnStatusCheck()

            }
        })

        requireView().findViewById<EditText>(R.id.etLtName).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                btnStatusCheck()

            }
        })

        requireView().findViewById<EditText>(R.id.etEmalAddress)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    btnStatusCheck()

                }
            })

        requireView().findViewById<EditText>(R.id.etContatNumber)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    btnStatusCheck()

                }
            })

        requireView().findViewById<Button>(R.id.btnSubmit).setOnClickListener { v ->
            handleSubmitClick(this@AddVehicleFragment, v)
        }


        requireView().findViewById<LinearLayout>(R.id.btnUpload1).setOnClickListener { v ->
            handleUploadClick(this@AddVehicleFragment, v)
        }


        requireView().findViewById<LinearLayout>(R.id.btnUpload1Pre).setOnClickListener { v ->
            handleUploadPreClick(this@AddVehicleFragment, v)
        }


        requireView().findViewById<AppCompatImageView>(R.id.imgClick).setOnClickListener { v ->
            handleRegisterImageClick(this@AddVehicleFragment, v)
        }



        requireView().findViewById<AppCompatImageView>(R.id.imgClickChassinumber)
            .setOnClickListener { v ->
                handleChassisImageClick(this@AddVehicleFragment, v)
            }



        requireView().findViewById<AppCompatTextView>(R.id.tvSubmitQuestionCount)
            .setOnClickListener { v ->
                handleQuestionCountClick(this@AddVehicleFragment, v)
            }



        updateQuetionForVerify()


        requireView().findViewById<AutoCompleteTextView>(R.id.etChassisNumber).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // This branch has no effect; filtering happens in afterTextChanged.
                if (requireView().findViewById<AutoCompleteTextView>(R.id.etChassisNumber).isPerformingCompletion()) {
                    // An item has been selected from the list. Ignore.
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // Only react to typed text, not to a picked suggestion
                if (!requireView().findViewById<AutoCompleteTextView>(R.id.etChassisNumber).isPerformingCompletion()) {

                    // mTextRegister is shared by the chassis and registration watchers and holds
                    // whichever field was typed in last.
                    mTextRegister = s.toString()
                    // Fifteen or more characters show the lookup icon and store the text for the
                    // detail call. Shorter text hides the icon and empties both suggestion lists,
                    // so a shortened chassis number never keeps old matches.
                    if (mTextRegister.length >= 15) {
                        requireView().findViewById<AppCompatImageView>(R.id.imgClickChassinumber).visibility =
                            View.VISIBLE
                        chassisForDetailApi = mTextRegister

                    } else {

                        requireView().findViewById<AppCompatImageView>(R.id.imgClickChassinumber).visibility =
                            View.GONE
                        chassisNumberList.clear()
                        registrationNumberList.clear()

                    }
                    // Any typed change hides the result panel, option buttons, error icon and
                    // record text, so results from an earlier lookup never stay on screen next to
                    // new input.
                    requireView().findViewById<LinearLayout>(R.id.llChasiNumber).visibility = View.GONE


                    requireView().findViewById<LinearLayout>(R.id.llButtonsOption).visibility =
                        View.GONE
                    requireView().findViewById<ImageView>(R.id.img_error).visibility = View.GONE
                    requireView().findViewById<AppCompatTextView>(R.id.tvrecordTrck).visibility =
                        View.GONE


                }
            }
        })



        requireView().findViewById<AutoCompleteTextView>(R.id.etRegisterNumber).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (requireView().findViewById<AutoCompleteTextView>(R.id.etRegisterNumber).isPerformingCompletion()) {
                    // An item has been selected from the list. Ignore.
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // Only react to typed text, not to a picked suggestion
                if (!requireView().findViewById<AutoCompleteTextView>(R.id.etRegisterNumber).isPerformingCompletion()) {

                    mTextRegister = s.toString()
                    // The registration number needs at least nine characters before its lookup
                    // icon appears; below that both suggestion lists are cleared, as for the
                    // chassis field.
                    if (mTextRegister.length >= 9) {
                        requireView().findViewById<AppCompatImageView>(R.id.imgClick).visibility =
                            View.VISIBLE

                    } else {
                        requireView().findViewById<AppCompatImageView>(R.id.imgClick).visibility =
                            View.GONE
                        chassisNumberList.clear()
                        registrationNumberList.clear()

                    }
                    // Same reset as for the chassis field: typed edits hide earlier lookup results
                    // and errors.
                    requireView().findViewById<LinearLayout>(R.id.llChasiNumber).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.llChasiNumber).visibility = View.GONE

                    requireView().findViewById<LinearLayout>(R.id.llButtonsOption).visibility =
                        View.GONE
                    requireView().findViewById<ImageView>(R.id.img_error).visibility = View.GONE
                    requireView().findViewById<AppCompatTextView>(R.id.tvrecordTrck).visibility =
                        View.GONE
                }
            }
        })

        // A tap on the chassis field goes to handleChassisFieldClick without the fragment, unlike
        // the other handlers.
        requireView().findViewById<AutoCompleteTextView>(R.id.etChassisNumber).setOnClickListener { v ->
            handleChassisFieldClick(v)
        }


        requireView().findViewById<Button>(R.id.btnSubmitRemove).setOnClickListener { v ->
            handleRemoveSubmitClick(this@AddVehicleFragment, v)
        }


        // Runs last, after every watcher and listener is attached, so any text it sets passes
        // through the watchers above.
        setData()
    }


}
