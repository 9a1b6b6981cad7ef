/*
 * Shows the signed-in user's invited team members under a manager tab and a pilot tab, and lets
 * the user switch tabs, open the invite screen, resend an invitation or delete a member. onCreate
 * copies the organisation flags and session values, iniT picks the starting tab and sends the
 * first list request, and that request's callback sorts the returned people into managerList and
 * pilotList and attaches an AdapterUserAccounts to one of the two RecyclerViews. The adapter calls
 * back into the two onClick overloads: the three-argument one sends a resend request, and the
 * two-argument one asks for confirmation and then sends a delete, after whose success
 * GetListForAll reloads the lists for the current type. The fields type, rolename and click carry
 * the selected tab between these steps, and every request sends the deviceId, token and secretkey
 * fields, the first two of which iniT fills before its request.
 */
package `in`.here.volvo.android.manageTeam

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import `in`.here.volvo.android.R
import `in`.here.volvo.android.adapter.AdapterUserAccounts
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.databinding.ActivityManageTeamBinding
import `in`.here.volvo.android.inviteuser.ActivityInviteUser
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.model.ModelInvitedGetList
import `in`.here.volvo.android.model.ModelInvitedGetList.ResponseObject.InvitedPerson
import `in`.here.volvo.android.model.ResponseResendInvite
import `in`.here.volvo.android.modelServer.PojoDeleteManagers
import `in`.here.volvo.android.modelServer.PojoInvitedList
import `in`.here.volvo.android.modelServer.PojoResendInvite
import `in`.here.volvo.android.ui_ux.EventDescriptions
import `in`.here.volvo.android.ui_ux.EventModals
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.ShareUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.matomo.MatomoHelperMethod
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import org.matomo.sdk.extra.MatomoApplication

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements both AdapterUserAccounts listener interfaces, so each adapter built here gets this
 * activity twice and routes its resend and delete taps to the two onClick overloads below.
 */
class ActivityManageTeam : VECVBaseLocaleActivity(), AdapterUserAccounts.ListenerResend,
    AdapterUserAccounts.ListenerDelete {
    /**
     * Created in iniT; the 401 handlers dereference it with !!, so they rely on iniT having
     * reached that line first.
     */
    var mPref: SharedPreferenceUtils? = null
    private lateinit var binding: ActivityManageTeamBinding
    var custType = ""
    /**
     * Copied from MyConstants in onCreate; the manager flag decides whether the manager tab header
     * exists, the pilot flag whether the pilot tab header exists, and together they pick the
     * starting tab in iniT.
     */
    var myOrganisationManager = false
    var myOrganisationPilot = false
    var enroll = false
    /**
     * Decrypted stored role; sent with mobile in every list request, and the value "Manager" sends
     * the first list callback into its pilot-adapter branch.
     */
    var role = ""
    var mobile = ""
    /**
     * managerList and pilotList are filled by the list callbacks and handed to every adapter;
     * GetListForAll swaps in new instances, so an adapter built earlier keeps the lists it was
     * given until a new adapter replaces it.
     */
    var managerList = ArrayList<InvitedPerson>()
    var pilotList = ArrayList<InvitedPerson>()
    /**
     * Passed to every adapter alongside the other lists; no shown code adds people to mechanicList
     * or coownerList.
     */
    var mechanicList = ArrayList<InvitedPerson>()
    var coownerList = ArrayList<InvitedPerson>()
    /**
     * Either "manager" or "pilot"; passed to each new adapter and decides which RecyclerView
     * GetListForAll fills after a delete.
     */
    var type = "manager"
    var token = ""
    /**
     * Sent unchanged as the third argument of each ApiInterface call in this class.
     */
    var secretkey = "YOUR_SECRET_KEY"
    /**
     * Capitalised role ("Manager" or "Pilot") forwarded to ActivityInviteUser; it keeps the
     * lower-case initial value only when iniT finds neither organisation flag set.
     */
    var rolename = "manager"
    /**
     * Each holds the most recent Call of its kind, replaced on every new request.
     */
    var resendPojo: Call<ResponseResendInvite>? = null
    var deletepojo: Call<ResponseResendInvite>? = null
    var invitedListPojo: Call<ModelInvitedGetList>? = null
    var screen = ""
    var isFleetMonitoringOpen = false
    /**
     * Tab the add button acts on; set only by iniT and the tab clicks, so it can differ from type
     * after the first list callback changes type.
     */
    var click = "manager"
    var deviceId = ""
    /**
     * Notification badge text copied from MyConstants.NotiCount in iniT.
     */
    var count = ""
    /**
     * Taken from the "countvalue" extra and forwarded unchanged to the bell screen and the invite
     * screen.
     */
    var countvalue: Int = 0
    /**
     * Set to this activity in onCreate and passed as the adapter's activity argument.
     */
    var activity: Activity? = null

    /**
     * The organisation flags are read before iniT because iniT picks the starting tab from them;
     * iniT runs before viewInitialization, and any exception ends the remaining steps without a
     * message.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            binding = DataBindingUtil.setContentView(this, R.layout.activity_manage_team)
            enroll = SharedPreferenceUtils(this).getBoolean(MyConstants.ENROLLSTATUS, false)
            myOrganisationManager = MyConstants.MyOrganisationManager
            myOrganisationPilot = MyConstants.MyOrganisationPilot
            homestatus()
            // Without the extra, countvalue stays 0.
            if(intent.hasExtra("countvalue")) countvalue =  intent.getIntExtra("countvalue",0)
            activity = this@ActivityManageTeam
            iniT()
            viewInitialization()
            val llBottomView = findViewById<View>(R.id.bottomView)
            setupBottomNavigationControls(llBottomView, this, intent)
            setBottomView()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Styles the shared bottom bar for this screen: the variant with a Home item is shown, Home is
     * drawn grey with dark blue text, and Our Services is tinted colorPrimaryDark.
     */
    override fun setBottomView() {
        try {
            findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
            findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))
            findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility = View.GONE
            // SRC_IN replaces the icon's colours with the tint while keeping its alpha shape.
            findViewById<ImageView>(R.id.ivOurServices).setColorFilter(
                ContextCompat.getColor(this, R.color.colorPrimaryDark),
                PorterDuff.Mode.SRC_IN
            )
            findViewById<AppCompatTextView>(R.id.tvOurServices).setTextColor(resources.getColor(R.color.colorPrimaryDark))
        } catch (ignored: Exception) {
        }
    }

    /**
     * Reads the session values, selects the starting tab from the two organisation flags, logs the
     * tab view, shows the progress dialog and sends the first list request; the callback of that
     * request fills the lists and adapters.
     */
    private fun iniT() {
        try {
            findViewById<AppCompatTextView>(R.id.tvHeader).text = resources.getString(R.string.tvUserAccount)

            // Badge text is whatever string MyConstants.NotiCount holds when the screen opens; it
            // is not refreshed later in this class.
            count = MyConstants.NotiCount
            findViewById<TextView>(R.id.txt_noti_count).text = count


            mPref = SharedPreferenceUtils(this)
            // CUSTOMER_TYPE, ROLENAME and DEVICEID are stored encrypted and decrypted with
            // OurServicesActivity.CryptoAES, while MOBILE and TOKEN are read as stored.
            custType = OurServicesActivity.CryptoAES.decrypt(mPref!!.getString(MyConstants.CUSTOMER_TYPE, ""))

            role = OurServicesActivity.CryptoAES.decrypt(mPref!!.getString(MyConstants.ROLENAME, ""))
            mobile = mPref!!.getString(MyConstants.MOBILE, "")
            token = mPref!!.getString(MyConstants.TOKEN, "")

            deviceId = OurServicesActivity.CryptoAES.decrypt(mPref!!.getString(MyConstants.DEVICEID, ""))
            // Starting tab: with the manager flag the manager tab is selected (the pilot header
            // appears too when the pilot flag is also set); with only the pilot flag the pilot tab
            // is selected; with neither, both headers are hidden, rvPilotList is shown and type
            // stays "manager".
            if (myOrganisationManager) {
                click = "manager"
                binding.rvManagerList.visibility = View.VISIBLE
                binding.rvPilotList.visibility = View.GONE
                binding.llownerManager.visibility = View.VISIBLE
                // Records the manager tab view with Matomo and ShareUtils, the same pair the
                // manager tab click sends.
                MatomoHelperMethod.sendDataToMatomo(
                    application as MatomoApplication, this,
                    "202010",
                    "My Organization-Manage Team",
                    "Manager"
                )

                ShareUtils(this).bindEvent(
                    EventDescriptions.Operations_Management_Manage_Team.des,
                    EventModals.Manager.modal, this@ActivityManageTeam.mPref
                )

                type = "manager"
                rolename = "Manager"
                // When both tabs exist the manager header uses the left-half selected background
                // and the pilot texts turn grey; when it stands alone it uses the single-selected
                // background.
                if (myOrganisationPilot) {
                    binding.llpilotOwner.visibility = View.VISIBLE
                    binding.llownerManager.setBackgroundResource(R.drawable.bluebackleft)
                    binding.tvmanagerCount.setTextColor((resources.getColor(R.color.white_color)))
                    binding.tvmanger.setTextColor((resources.getColor(R.color.white_color)))
                    binding.tvpilot.setTextColor((resources.getColor(R.color.colorLightGrey)))
                    binding.tvPilotCount.setTextColor((resources.getColor(R.color.colorLightGrey)))
                } else {
                    binding.llpilotOwner.visibility = View.GONE
                    binding.llownerManager.setBackgroundResource(R.drawable.manager_blue_single_selected)
                    binding.tvmanagerCount.setTextColor((resources.getColor(R.color.white_color)))
                    binding.tvmanger.setTextColor((resources.getColor(R.color.white_color)))
                }
            } else {
                binding.llownerManager.visibility = View.GONE
                binding.rvPilotList.visibility = View.VISIBLE
                binding.rvManagerList.visibility = View.GONE
                if (myOrganisationPilot) {
                    // Only the pilot tab exists here, so click, rolename and type all switch to
                    // pilot and the pilot header gets the single-selected background.
                    click = "pilot"
                    binding.llpilotOwner.visibility = View.VISIBLE
                    MatomoHelperMethod.sendDataToMatomo(
                        application as MatomoApplication, this,
                        "202030",
                        "My Organization-Manage Team",
                        "Pilot"
                    )

                    ShareUtils(this).bindEvent(
                        EventDescriptions.Operations_Management_Manage_Team.des,
                        EventModals.Pilot.modal, this@ActivityManageTeam.mPref
                    )
                    rolename = "Pilot"
                    binding.llpilotOwner.setBackgroundResource(R.drawable.manager_blue_single_selected)
                    binding.tvpilot.setTextColor((resources.getColor(R.color.white_color)))
                    binding.tvPilotCount.setTextColor((resources.getColor(R.color.white_color)))
                    type = "pilot"
                } else {
                    binding.llpilotOwner.visibility = View.GONE
                }
            }
            // The progress dialog is hidden in the callback on a successful HTTP response, on an
            // HTTP error and on a network failure.
            ProgressDialogUtils.getInstance().showProgress(this, false)
            ApiToGetInvitedList(mobile, role)
        } catch (e: Exception) {
        }
    }

    /*api to get the list of invited managers and pilots*/
    private fun ApiToGetInvitedList(mobile: String, role: String) {
        // Builds the request from mobile and role, creates the service from
        // ApiClient.apiClientSecure and enqueues the call; the callback does all screen updates.
        try {
            val requestBody =
                PojoInvitedList.Request(PojoInvitedList.Request.RequestData(mobile, role))
            val requestPojo = PojoInvitedList(requestBody)
            val apiTokenService =
                ApiClient.apiClientSecure?.create(
                    ApiInterface::class.java
                )
            val getlist =
                apiTokenService?.getInvitedList(deviceId, token, secretkey, requestPojo)
            invitedListPojo = getlist
            getlist?.enqueue(object : Callback<ModelInvitedGetList?> {
                override fun onResponse(
                    call: Call<ModelInvitedGetList?>,
                    response: Response<ModelInvitedGetList?>
                ) {
                    try {
                        // Only an HTTP 2xx response reaches the body checks; statusCode is then
                        // the server's own string code inside the body.
                        if (response.isSuccessful) {
                            ProgressDialogUtils.getInstance().hideProgress()
                            if (response.body()?.statusCode == "200") {
                                if(response.body()?.responseObject!=null) {
                                    val invitedPersonList =
                                        response.body()?.responseObject?.invitedPersonList
                                    // A null or empty list leaves the labels, adapters and tab
                                    // counts as they were, so the counts keep their layout text.
                                    if (!invitedPersonList.isNullOrEmpty()) {
                                        // People are appended to the existing lists: "Pilot" and
                                        // "Driver" go to pilotList, "Manager" to managerList,
                                        // matched ignoring case; any other type is dropped.
                                        // Example: "driver", "MANAGER", "Mechanic" gives one
                                        // pilot, one manager and nothing else.
                                        for (i in invitedPersonList.indices) {
                                            val invitedPerson = invitedPersonList[i]
                                            if (invitedPerson.employeeType.equals("Pilot", true) || invitedPerson.employeeType.equals("Driver", true)) {
                                                pilotList.add(invitedPerson)
                                            } else if (invitedPerson.employeeType.equals("Manager", true)) {
                                                managerList.add(invitedPerson)
                                            }
                                        }
                                        // With both flags set, the no-data label follows the
                                        // manager list. With the manager flag alone it does too.
                                        // Otherwise it follows the pilot list.
                                        if (myOrganisationManager) {
                                            if (myOrganisationPilot) {
                                                if (managerList.isEmpty()) {
                                                    binding.tvNodatafound.visibility = View.VISIBLE
                                                } else {
                                                    binding.tvNodatafound.visibility = View.GONE
                                                }
                                            } else {
                                                binding.tvNodatafound.visibility = if (managerList.isEmpty()) View.VISIBLE else View.GONE
                                            }
                                        } else {
                                            if (pilotList.isEmpty()) {
                                                binding.tvNodatafound.visibility = View.VISIBLE
                                            } else {
                                                binding.tvNodatafound.visibility = View.GONE
                                            }
                                        }
                                        // role is the decrypted stored role. For "Manager", the
                                        // pilot adapter is built: always when there is no "screen"
                                        // extra, and with one only when the "rolename" extra is
                                        // "Pilot". Other roles opened from another screen get the
                                        // tab named in "rolename"; without "screen" they get the
                                        // adapter for the tab iniT selected.
                                        if (role == "Manager") {
                                            // For the Manager role the "screen" extra decides
                                            // whether a pilot adapter is built at all; rvPilotList
                                            // keeps the visibility iniT gave it.
                                            if (intent.hasExtra("screen")) {
                                                val rolename1 = intent.getStringExtra("rolename")
                                                if (rolename1 == "Pilot") {
                                                    // type and rolename switch to pilot, but click keeps
                                                    // the value iniT set, so the add button still
                                                    // follows that tab.
                                                    type = "pilot"
                                                    rolename = "Pilot"
                                                    binding.rvPilotList.adapter = AdapterUserAccounts(
                                                        this@ActivityManageTeam,

                                                        mechanicList,
                                                        pilotList,
                                                        managerList, type, activity,
                                                        this@ActivityManageTeam,
                                                        this@ActivityManageTeam,
                                                        coownerList

                                                    )
                                                    binding.rvManagerList.visibility = View.GONE
                                                }
                                            } else {
                                                // Only type changes here; click and rolename keep
                                                // iniT's values and the visibility of rvPilotList is
                                                // left as iniT set it.
                                                type = "pilot"
                                                binding.rvPilotList.adapter = AdapterUserAccounts(
                                                    this@ActivityManageTeam,
                                                    mechanicList,
                                                    pilotList,
                                                    managerList, type, activity,
                                                    this@ActivityManageTeam,
                                                    this@ActivityManageTeam,
                                                    coownerList

                                                )
                                            }
                                        } else if (intent != null && intent.hasExtra("screen")) {
                                            // Restyles the tab headers to match the "rolename"
                                            // extra and attaches the adapter to that tab's list;
                                            // any other value leaves the headers and adapters
                                            // unchanged.
                                            val rolename_ = intent.getStringExtra("rolename")
                                            if (rolename_ == "Manager") {
                                                rolename = "Manager"
                                                type = "manager"
                                                binding.llownerManager.setBackgroundResource(R.drawable.bluebackleft)
                                                binding.llpilotOwner.setBackgroundResource(R.drawable.middleback)
                                                binding.tvmanagerCount.setTextColor(
                                                    (resources.getColor(
                                                        R.color.white_color
                                                    ))
                                                )
                                                binding.tvmanger.setTextColor((resources.getColor(R.color.white_color)))
                                                binding.tvpilot.setTextColor(
                                                    (resources.getColor(
                                                        R.color.colorLightGrey
                                                    ))
                                                )
                                                binding.tvPilotCount.setTextColor(
                                                    (resources.getColor(
                                                        R.color.colorLightGrey
                                                    ))
                                                )
                                                // rvManagerList keeps the visibility iniT set; this
                                                // branch only attaches the adapter.
                                                binding.rvManagerList.adapter = AdapterUserAccounts(
                                                    this@ActivityManageTeam,
                                                    mechanicList,
                                                    pilotList,
                                                    managerList, type, activity,
                                                    this@ActivityManageTeam,
                                                    this@ActivityManageTeam,
                                                    coownerList

                                                )
                                            } else if (rolename_ == "Pilot") {
                                                rolename = "Pilot"
                                                type = "pilot"
                                                binding.llownerManager.setBackgroundResource(R.drawable.leftback)
                                                binding.llpilotOwner.setBackgroundResource(R.drawable.midlleblue)
                                                binding.tvmanagerCount.setTextColor(
                                                    (resources.getColor(
                                                        R.color.colorLightGrey
                                                    ))
                                                )
                                                binding.tvmanger.setTextColor(
                                                    (resources.getColor(
                                                        R.color.colorLightGrey
                                                    ))
                                                )
                                                binding.tvpilot.setTextColor((resources.getColor(R.color.white_color)))
                                                binding.tvPilotCount.setTextColor(
                                                    (resources.getColor(
                                                        R.color.white_color
                                                    ))
                                                )
                                                // rvPilotList keeps the visibility iniT set; this
                                                // branch only attaches the adapter.
                                                binding.rvPilotList.adapter = AdapterUserAccounts(
                                                    this@ActivityManageTeam,

                                                    mechanicList,
                                                    pilotList,
                                                    managerList, type, activity,
                                                    this@ActivityManageTeam,
                                                    this@ActivityManageTeam,
                                                    coownerList

                                                )
                                            }
                                        } else {
                                            // Picks the tab from the flags: only the pilot flag
                                            // gives "pilot"; the manager flag, or neither flag,
                                            // gives "manager". Example: manager false, pilot true
                                            // selects rvPilotList.
                                            type = if (myOrganisationManager || !myOrganisationPilot) "manager" else "pilot"
                                            (if (type == "pilot") binding.rvPilotList else binding.rvManagerList).adapter = AdapterUserAccounts(
                                                this@ActivityManageTeam,
                                                mechanicList,
                                                pilotList,
                                                managerList, type, activity,
                                                this@ActivityManageTeam,
                                                this@ActivityManageTeam,
                                                coownerList
                                            )
                                        }
                                        // Counts are shown in parentheses, e.g. three managers and
                                        // zero pilots give "(3)" and "(0)".
                                        binding.tvmanagerCount.text = "(" + managerList.size + ")"
                                        binding.tvPilotCount.text = "(" + pilotList.size + ")"
                                    }
                                }
                            } else {
                                // A body whose statusCode is not "200" shows its message in the
                                // popup; a null message shows nothing.
                                response.body()?.message?.let { openToastMessagePopup(it) }
                            }
                        } else {
                            ProgressDialogUtils.getInstance().hideProgress()
                            // A 401 opens the session-expired dialog through CommonMethods; other
                            // HTTP errors only hide the progress dialog here.
                            if(response.code()==401){
                                CommonMethods.dialogtokenPopup(this@ActivityManageTeam, mPref!!,  getString(R.string.invalid_session_expired_people_login_again))
                            }
                        }
                    } catch (ignore: java.lang.Exception) {
                    }
                }

                // Network or conversion failures show the throwable's message as a short toast.
                override fun onFailure(call: Call<ModelInvitedGetList?>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    Toast.makeText(this@ActivityManageTeam, t.message, Toast.LENGTH_SHORT).show()
                }
            })
        } catch (ignore: java.lang.Exception) {
        }
    }

    /*Resend invitation to the person*/
    override fun onClick(personPersonId: String, personFirstName: String, personLastName: String) {
        // Called by the adapter's resend action; only personPersonId is placed in the request
        // body.
        try {
            val requestBody =
                PojoResendInvite.Request(
                    PojoResendInvite.Request.RequestData(
                        PojoResendInvite.Request.RequestData.Person(
                            personPersonId
                        )
                    )
                )
            val requestPojo = PojoResendInvite(requestBody)
            // apiClientSecure and the returned call are dereferenced with !!, so a null throws
            // here and the outer catch ends the method with nothing sent.
            val apiTokenService =
                ApiClient.apiClientSecure!!.create(
                    ApiInterface::class.java
                )
            val getlist =
                apiTokenService.ResendInvite(deviceId, token, secretkey, requestPojo)
            resendPojo = getlist
            getlist!!.enqueue(object : Callback<ResponseResendInvite?> {
                override fun onResponse(
                    call: Call<ResponseResendInvite?>,
                    response: Response<ResponseResendInvite?>
                ) {
                    try {
                        // Each branch hides the progress dialog before showing its result.
                        if (response.isSuccessful) {
                            ProgressDialogUtils.getInstance().hideProgress()
                            if (response.body()?.statusCode == "200") {
                                // Handler() binds to the calling thread's looper, which for
                                // Retrofit callbacks on Android is the main thread; the success
                                // dialog appears 500 ms later with the server's message.
                                Handler().postDelayed({
                                    response.body()?.message?.let { dialogopen(it) }
                                }, 500)
                            } else {
                                // A non-"200" statusCode shows the server's message in the
                                // full-screen popup.
                                response.body()?.message?.let { openToastMessagePopup(it) }
                            }
                        } else {
                            ProgressDialogUtils.getInstance().hideProgress()
                            if(response.code()==401){
                                CommonMethods.dialogtokenPopup(this@ActivityManageTeam, mPref!!,  getString(R.string.invalid_session_expired_people_login_again))
                            }else{
                                openToastMessagePopup(resources.getString(R.string.something_wrong_with_response))
                            }
                        }
                    } catch (ignore: java.lang.Exception) {
                    }
                }

                override fun onFailure(call: Call<ResponseResendInvite?>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    Toast.makeText(this@ActivityManageTeam, t.message, Toast.LENGTH_SHORT).show()
                }
            })
        } catch (ignore: java.lang.Exception) {
        }
    }


    /*Dialog shown after the invite is resent*/
    private fun dialogopen(message: String) {
        // Builds a non-cancelable, title-less dialog from dialog_invite_sent with a transparent
        // window background, so only its OK button closes it.
        try {
            val dialog_opt = Dialog(this)
            dialog_opt.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog_opt.setCancelable(false)
            dialog_opt.setContentView(R.layout.dialog_invite_sent)
            dialog_opt.window?.setBackgroundDrawable(ColorDrawable(0))
            val tvMsg = dialog_opt.findViewById<AppCompatTextView>(R.id.tvName)
            val btnOk = dialog_opt.findViewById<AppCompatButton>(R.id.tvOkk)
            tvMsg.text = message

            btnOk.setOnClickListener { dialog_opt.dismiss() }
            dialog_opt.show()
        } catch (ignored: Exception) {
        }
    }


    /**
     * Shows a message in a full-screen, non-cancelable dialog built from dialogdate; txt1 is
     * hidden, txt holds the message and txt_go_back is the only way to close it.
     */
    fun openToastMessagePopup(message: String) {
        try {
            val dialogAddAVehicle = Dialog(this)
            dialogAddAVehicle.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialogAddAVehicle.setCancelable(false)
            dialogAddAVehicle.setContentView(R.layout.dialogdate)
            dialogAddAVehicle.window?.setBackgroundDrawable(ColorDrawable(0))
            // MATCH_PARENT on both axes lets the layout's own background cover the whole screen.
            dialogAddAVehicle.window
                ?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            (dialogAddAVehicle.findViewById<View>(R.id.txt1) as AppCompatTextView).visibility = View.GONE
            (dialogAddAVehicle.findViewById<View>(R.id.txt) as AppCompatTextView).text = message
            (dialogAddAVehicle.findViewById<View>(R.id.txt_go_back) as AppCompatTextView).setOnClickListener(
                View.OnClickListener { dialogAddAVehicle.dismiss() })
            dialogAddAVehicle.show()
        } catch (ignored: java.lang.Exception) {
        }
    }

    /*Delete confirmation*/
    override fun onClick(personPersonId: String, role: String) {
        // Called by the adapter's delete action; shows a full-screen confirmation and sends the
        // delete only when "yes" is tapped.
        try {
            val dialog_opt = Dialog(this)
            dialog_opt.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog_opt.setCancelable(false)
            dialog_opt.setContentView(R.layout.dialog_delete_manager_pilot)
            dialog_opt.window?.setBackgroundDrawable(ColorDrawable(0))
            dialog_opt.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            val dialogtext = dialog_opt.findViewById<AppCompatTextView>(R.id.txtmain)
            val yes = dialog_opt.findViewById<AppCompatTextView>(R.id.tvyes)
            val no = dialog_opt.findViewById<AppCompatTextView>(R.id.tvno)
            // The prompt is the resource string, two spaces, the role passed by the adapter and "
            // ?", e.g. "<prompt>  Pilot ?".
            dialogtext.text = getString(R.string.are_you_sure_you_want_to_delete_this) + "  " + role +" ?"
            // The dialog closes before the progress dialog appears; the delete callback is what
            // hides the progress dialog.
            yes.setOnClickListener {
                dialog_opt.dismiss()
                ProgressDialogUtils.getInstance().showProgress(this, false)
                ApiTodeletemangerPilot(personPersonId)
            }


            // "No" only closes the dialog; nothing is sent.
            no.setOnClickListener {
                dialog_opt.dismiss()
            }
            dialog_opt.show()
        } catch (ignored: Exception) {
        }
    }

    /*Api for deletion of pilots and manager*/
    private fun ApiTodeletemangerPilot(personPersonId: String) {
        // Sends the person id to DeleteMangersPilots; the response uses the same
        // ResponseResendInvite type as the resend call.
        try {
            val requestBody =
                PojoDeleteManagers.Request(PojoDeleteManagers.Request.RequestData(personPersonId))
            val requestPojo = PojoDeleteManagers(requestBody)
            val apiTokenService = ApiClient.apiClientSecure?.create(
                ApiInterface::class.java
            )
            val getlist = apiTokenService?.DeleteMangersPilots(deviceId, token, secretkey, requestPojo)
            deletepojo = getlist
            getlist?.enqueue(object : Callback<ResponseResendInvite?> {
                override fun onResponse(
                    call: Call<ResponseResendInvite?>,
                    response: Response<ResponseResendInvite?>
                ) {
                    try {
                        if (response.isSuccessful) {
                            ProgressDialogUtils.getInstance().hideProgress()
                            // A "200" status shows no message and reloads the lists through
                            // GetListForAll, which keeps the tab stored in type.
                            if (response.body()?.statusCode == "200") {
                                GetListForAll()
                            } else {
                                // A non-"200" status leaves the lists as they are and shows the
                                // server's message.
                                response.body()?.message?.let { openToastMessagePopup(it) }
                            }
                        } else {
                            ProgressDialogUtils.getInstance().hideProgress()
                            // A 401 opens the session-expired dialog; any other HTTP error shows
                            // the generic popup.
                            if(response.code()==401){
                                CommonMethods.dialogtokenPopup(this@ActivityManageTeam, mPref!!,  getString(R.string.invalid_session_expired_people_login_again))
                            }else{
                                openToastMessagePopup(resources.getString(R.string.something_wrong_with_response))
                            }
                        }
                    } catch (ignore: java.lang.Exception) {
                    }
                }

                override fun onFailure(call: Call<ResponseResendInvite?>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    Toast.makeText(this@ActivityManageTeam, t.message, Toast.LENGTH_SHORT).show()
                }
            })
        } catch (ignore: java.lang.Exception) {
        }
    }

    /*Reload the invited pilots and managers list*/
    fun GetListForAll() {
        // Sends the same request as the first list call, using the current mobile and role, and
        // rebuilds only the list named by type.
        try {
            val requestBody =
                PojoInvitedList.Request(PojoInvitedList.Request.RequestData(mobile, role))
            val requestPojo = PojoInvitedList(requestBody)
            val apiTokenService = ApiClient.apiClientSecure?.create(
                ApiInterface::class.java
            )
            val getlist = apiTokenService?.getInvitedList(deviceId, token, secretkey, requestPojo)
            invitedListPojo = getlist
            getlist?.enqueue(object : Callback<ModelInvitedGetList?> {
                override fun onResponse(
                    call: Call<ModelInvitedGetList?>,
                    response: Response<ModelInvitedGetList?>
                ) {
                    try {
                        if (response.isSuccessful) {
                            // On any 2xx response the manager, pilot and mechanic lists are
                            // replaced with empty instances before the body is checked;
                            // coownerList is kept.
                            pilotList = ArrayList<InvitedPerson>()
                            managerList = ArrayList<InvitedPerson>()
                            mechanicList = ArrayList<InvitedPerson>()
                            ProgressDialogUtils.getInstance().hideProgress()
                            if (response.body()?.statusCode == "200") {
                                if(response.body()?.responseObject!=null) {
                                    val invitedPersonList =
                                        response.body()?.responseObject?.invitedPersonList
                                    // Unlike the first list call, an empty list still runs the
                                    // code below, so the no-data label appears and both counts
                                    // drop to "(0)".
                                    if (invitedPersonList != null) {
                                        for (i in invitedPersonList.indices) {
                                            val invitedPerson = invitedPersonList[i]
                                            // Here employeeType is compared case-sensitively, so
                                            // "driver" or "MANAGER" fall into neither list.
                                            if (invitedPerson.employeeType == "Pilot" || invitedPerson.employeeType == "Driver") {
                                                pilotList.add(invitedPerson)
                                            } else if (invitedPerson.employeeType == "Manager") {
                                                managerList.add(invitedPerson)
                                            }
                                        }
                                        // type decides which RecyclerView is shown with a fresh
                                        // adapter and which list the no-data label follows; the
                                        // other RecyclerView is hidden.
                                        if (type == "manager") {
                                            binding.tvNodatafound.visibility = if (managerList.isEmpty()) View.VISIBLE else View.GONE
                                            binding.rvPilotList.visibility = View.GONE
                                            binding.rvManagerList.visibility = View.VISIBLE
                                            binding.rvManagerList.adapter = AdapterUserAccounts(
                                                this@ActivityManageTeam,
                                                mechanicList,
                                                pilotList,
                                                managerList,
                                                type,
                                                activity,
                                                this@ActivityManageTeam,
                                                this@ActivityManageTeam,
                                                coownerList
                                            )
                                        } else if (type == "pilot") {
                                            binding.tvNodatafound.visibility = if (pilotList.isEmpty()) View.VISIBLE else View.GONE
                                            binding.rvManagerList.visibility = View.GONE
                                            binding.rvPilotList.visibility = View.VISIBLE
                                            binding.rvPilotList.adapter = AdapterUserAccounts(
                                                this@ActivityManageTeam,

                                                mechanicList,
                                                pilotList,
                                                managerList, type, activity,
                                                this@ActivityManageTeam,
                                                this@ActivityManageTeam,
                                                coownerList
                                            )
                                        }
                                        // Both tab counts are refreshed whatever tab is shown,
                                        // e.g. after deleting one of two pilots the pilot count
                                        // reads "(1)".
                                        binding.tvmanagerCount.text = "(" + managerList.size + ")"
                                        binding.tvPilotCount.text = "(" + pilotList.size + ")"
                                    }
                                }
                            } else {
                                response.body()?.message?.let { openToastMessagePopup(it) }
                            }
                        } else {
                            ProgressDialogUtils.getInstance().hideProgress()
                            // A 401 opens the session-expired dialog; other HTTP errors only hide
                            // the progress dialog.
                            if (response.code() == 401) {
                                CommonMethods.dialogtokenPopup(
                                    this@ActivityManageTeam,
                                    mPref!!,
                                    getString(R.string.invalid_session_expired_people_login_again)
                                )
                            }
                        }
                    } catch (ignore: java.lang.Exception) {
                    }
                }

                // Network failures show the throwable's message as a short toast.
                override fun onFailure(call: Call<ModelInvitedGetList?>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    Toast.makeText(this@ActivityManageTeam, t.message, Toast.LENGTH_SHORT).show()
                }
            })
        } catch (ignore: java.lang.Exception) {
        }
    }

    /**
     * Runs on every return to the foreground, including after the invite screen closes; the
     * invited list is not reloaded here.
     */
    override fun onResume() {
        try {
            super.onResume()
            // VehicleUsageTrackerAPI is not defined in this class; it is called with "2020" on
            // each resume.
            VehicleUsageTrackerAPI("2020")
        } catch (ignored: java.lang.Exception) {
        }
    }

    /*View initialization*/
    private fun viewInitialization() {
        // Wires the bell, add, back and the two tab headers; the tab handlers rebuild adapters
        // from the lists already loaded and send no requests.
        try {
            // Opens the notification screen and forwards the badge count received by this screen.
            findViewById<ImageView>(R.id.ivNoti1).setOnClickListener {
                val intent = Intent(this@ActivityManageTeam, BellIconInitActivity::class.java)
                intent.putExtra("countvalue",countvalue)
                startActivity(intent)
            }
            // The add button follows click, not type, and opens ActivityInviteUser in "add" mode
            // only when MyConstants.ManagerEdit or MyConstants.PilotEdit allows that tab;
            // otherwise the tap does nothing.
            binding.addFab.setOnClickListener {
                try {
                    if (click == "manager") {
                        if(MyConstants.ManagerEdit) {
                            val intent =
                                Intent(this@ActivityManageTeam, ActivityInviteUser::class.java)
                            intent.putExtra("scr", "add")
                            // rolename tells the invite screen which role to add; e.g. after a
                            // pilot tab click it sends "Pilot".
                            intent.putExtra("rolename", rolename)
                            intent.putExtra("countvalue", countvalue)
                            startActivity(intent)
                        }
                    } else {
                        if(MyConstants.PilotEdit) {
                            val intent =
                                Intent(this@ActivityManageTeam, ActivityInviteUser::class.java)
                            intent.putExtra("scr", "add")
                            intent.putExtra("rolename", rolename)
                            intent.putExtra("countvalue", countvalue)
                            startActivity(intent)
                        }
                    }
                } catch (e: java.lang.Exception) {
                }
            }
            findViewById<ImageView>(R.id.ivBack).setOnClickListener { onBackPressed() }

            // Selects the manager tab: sets click, type and rolename to manager, restyles the
            // headers, logs the view and shows rvManagerList with a new adapter over the current
            // lists.
            binding.llownerManager.setOnClickListener {
                try {
                    click = "manager"
                    // The no-data label follows managerList only; it is not refreshed from the
                    // server here.
                    if (managerList.isEmpty()) {
                        binding.tvNodatafound.visibility = View.VISIBLE
                    } else {
                        binding.tvNodatafound.visibility = View.GONE
                    }
                    // With a pilot tab present the manager header takes the left-half selected
                    // background and the pilot header the white one; alone it takes the
                    // single-selected background.
                    if (myOrganisationPilot) {
                        binding.llownerManager.setBackgroundResource(R.drawable.bluebackleft)
                        binding.llpilotOwner.setBackgroundResource(R.drawable.pilot_rect_white)
                        binding.tvmanagerCount.setTextColor(resources.getColor(R.color.white_color))
                        binding.tvmanger.setTextColor(resources.getColor(R.color.white_color))
                        binding.tvpilot.setTextColor(resources.getColor(R.color.colorLightGrey))
                        binding.tvPilotCount.setTextColor(resources.getColor(R.color.colorLightGrey))
                    } else {
                        binding.llownerManager.setBackgroundResource(R.drawable.manager_blue_single_selected)
                        binding.tvmanagerCount.setTextColor(resources.getColor(R.color.white_color))
                        binding.tvmanger.setTextColor(resources.getColor(R.color.white_color))
                        binding.tvpilot.setTextColor(resources.getColor(R.color.colorLightGrey))
                        binding.tvPilotCount.setTextColor(resources.getColor(R.color.colorLightGrey))
                    }
                    // Same Matomo and ShareUtils events iniT sends when it starts on the manager
                    // tab.
                    MatomoHelperMethod.sendDataToMatomo(
                        application as MatomoApplication, this,
                        "202010",
                        "My Organization-Manage Team",
                        "Manager"
                    )

                    ShareUtils(this).bindEvent(
                        EventDescriptions.Operations_Management_Manage_Team.des,
                        EventModals.Manager.modal, this@ActivityManageTeam.mPref
                    )
                    type = "manager"
                    rolename = "Manager"
                    binding.rvManagerList.visibility = View.VISIBLE
                    // A new adapter is built on each tap so it gets the current type and the list
                    // instances GetListForAll may have replaced.
                    binding.rvManagerList.adapter =
                        AdapterUserAccounts(
                            this@ActivityManageTeam, mechanicList,
                            pilotList, managerList, type, activity,
                            this@ActivityManageTeam, this@ActivityManageTeam, coownerList
                        )

                    binding.rvPilotList.visibility = View.GONE
                } catch (e: java.lang.Exception) {

                }
            }

            // Selects the pilot tab: sets click, rolename and type to pilot, restyles the headers,
            // logs the view and shows rvPilotList with a new adapter over the current lists.
            binding.llpilotOwner.setOnClickListener {
                try {
                    click = "pilot"
                    // The no-data label follows pilotList only; it is not refreshed from the
                    // server here.
                    if (pilotList.isEmpty()) {
                        binding.tvNodatafound.visibility = View.VISIBLE
                    } else {
                        binding.tvNodatafound.visibility = View.GONE
                    }
                    // With a manager tab present the pilot header takes the right-half selected
                    // background and the manager header the white one; alone it takes the
                    // single-selected background.
                    if (myOrganisationManager) {
                        binding.llownerManager.setBackgroundResource(R.drawable.manager_rect_white)
                        binding.llpilotOwner.setBackgroundResource(R.drawable.bluebackright)
                        binding.tvmanagerCount.setTextColor(resources.getColor(R.color.colorLightGrey))
                        binding.tvmanger.setTextColor(resources.getColor(R.color.colorLightGrey))
                        binding.tvpilot.setTextColor(resources.getColor(R.color.white_color))
                        binding.tvPilotCount.setTextColor(resources.getColor(R.color.white_color))
                    } else {
                        binding.llpilotOwner.setBackgroundResource(R.drawable.manager_blue_single_selected)
                        binding.tvmanagerCount.setTextColor(resources.getColor(R.color.colorLightGrey))
                        binding.tvmanger.setTextColor(resources.getColor(R.color.colorLightGrey))
                        binding.tvpilot.setTextColor(resources.getColor(R.color.white_color))
                        binding.tvPilotCount.setTextColor(resources.getColor(R.color.white_color))
                    }

                    // Same Matomo and ShareUtils events iniT sends when it starts on the pilot
                    // tab.
                    MatomoHelperMethod.sendDataToMatomo(
                        application as MatomoApplication, this,
                        "202030",
                        "My Organization-Manage Team",
                        "Pilot"
                    )

                    ShareUtils(this).bindEvent(
                        EventDescriptions.Operations_Management_Manage_Team.des,
                        EventModals.Pilot.modal, this@ActivityManageTeam.mPref
                    )
                    rolename = "Pilot"
                    type = "pilot"
                    binding.rvPilotList.visibility = View.VISIBLE
                    // Built with type "pilot" from the line above, so the adapter receives the
                    // pilot tab's mode.
                    binding.rvPilotList.adapter =
                        AdapterUserAccounts(
                            this@ActivityManageTeam,
                            mechanicList,
                            pilotList,
                            managerList, type,
                            activity,
                            this@ActivityManageTeam, this@ActivityManageTeam, coownerList
                        )
                    binding.rvManagerList.visibility = View.GONE
                } catch (e: java.lang.Exception) {
                }
            }

        } catch (ignored: java.lang.Exception) {
        }
    }

}
