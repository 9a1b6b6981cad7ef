/*
 * Lets the user pick one of eight app languages with radio buttons and save the choice. onCreate
 * reads the caller's "scr", "roleName" and "countvalue" extras and pre-checks the radio button
 * that matches the stored language label. On save, the label and a two-letter code are written to
 * preferences. When "scr" is "login", a confirmation dialog opens at once. Otherwise the label is
 * sent to the server first, and the dialog opens only after a 200 status. The dialog's button and
 * the back key then route the user by "scr": to the welcome screen, back to login, or to the
 * dashboard.
 */
package `in`.here.volvo.android

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import `in`.here.volvo.android.home.DashBoardHomeActivity
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.login_sinup.LoginActivity
import `in`.here.volvo.android.model.ResponseChangeLanguage
import `in`.here.volvo.android.modelServer.PojoChangeLanguage
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChangeLanguageUserActivity : VECVBaseLocaleActivity() {

    /**
     * Created in onCreate before iniT runs, because iniT and every later method dereference it
     * with !!.
     */
    var mPref: SharedPreferenceUtils? = null
    /**
     * Set from the "countvalue" extra in iniT, and stays 0 when the extra is absent.
     */
    var countvalue = 0
    /**
     * Loaded from the ENROLLSTATUS preference in onCreate, defaulting to false.
     */
    var enroll = false
    var roleName: String = ""
    /**
     * Caller tag that drives layout and navigation: "sinup" and "login" hide the bottom bar and
     * change where saving and back lead; any other value, including empty, is treated as the
     * in-app case.
     */
    var scr: String = ""
    /**
     * Holds the most recent change-language request so the enqueued call stays referenced.
     */
    var langPojo: Call<ResponseChangeLanguage>? = null
    /**
     * Label of the last saved language, such as "Hindi". The server receives this label, not the
     * two-letter code.
     */
    var langkey: String =""
    /**
     * iniT must run before iniTcontrol and the back handler use scr. setBottomView runs after
     * setupBottomNavigationControls, so its Home highlighting is applied last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            setContentView(R.layout.activity_change_language_user)
            mPref = SharedPreferenceUtils(this)
            enroll = SharedPreferenceUtils(this).getBoolean(
                MyConstants.ENROLLSTATUS,
                false
            )
            iniT()
            iniTcontrol()
            setupBottomNavigationControls(findViewById<View>(R.id.bottomView), this, intent)
            setBottomView()
            viewInitialization()
        } catch (e: Exception) {
        }
    }

    /**
     * Marks Home as the active tab. Home gets the red icon and the primary text colour, and the
     * other tabs get grey or blue-grey styling. The variant of the bottom bar that includes Home
     * is shown, and the one without it is hidden.
     */
    override fun setBottomView() {
        try {
            findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility = View.GONE
            findViewById<ImageView>(R.id.ivUptimeManagement).setImageResource(R.drawable.uptime_icon)
            findViewById<ImageView>(R.id.ivUptimeManagement).setColorFilter(
                ContextCompat.getColor(this, R.color.blue_grey),
                PorterDuff.Mode.SRC_IN
            )
            findViewById<AppCompatTextView>(R.id.tvUptimeManagement).setTextColor(resources.getColor(R.color.darkblue))
            findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homered)
            findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.colorPrimary))
            findViewById<AppCompatTextView>(R.id.tvFleetTracking).setTextColor(resources.getColor(R.color.darkblue))
            findViewById<ImageView>(R.id.ivFleetTracking).setImageResource(R.drawable.trackgrey)
            findViewById<ImageView>(R.id.ivFleetMonitoring).setImageResource(R.drawable.ic_fleet_monitor)
            findViewById<ImageView>(R.id.ivFleetTracking).setColorFilter(
                ContextCompat.getColor(this, R.color.blue_grey),
                PorterDuff.Mode.SRC_IN
            )
            findViewById<AppCompatTextView>(R.id.tvFleetMonitoring).setTextColor(resources.getColor(R.color.darkblue))
        } catch (e: Exception) {
        }
    }

    /**
     * Missing extras leave the field defaults in place, so scr stays "" and the screen takes the
     * in-app branch.
     */
    private fun iniT() {
        try {
            if (intent.hasExtra("roleName")) {
                roleName = intent.getStringExtra("roleName").toString()
            }
            if (intent.hasExtra("scr")) {
                scr = intent.getStringExtra("scr").toString()
            }
            if (intent.hasExtra("countvalue")) {
                countvalue = intent.getIntExtra("countvalue", 0)
            }
            // Coming from sign-up or login, the user has no session yet, so the bottom navigation,
            // the frame and the notification icon are hidden.
            if (scr == "sinup" ||scr == "login") {
                findViewById<View>(R.id.bottomView).visibility = View.GONE
                findViewById<FrameLayout>(R.id.ll_frmae).visibility = View.GONE
                findViewById<ImageView>(R.id.ivNoti1).visibility = View.GONE

            } else {
                findViewById<View>(R.id.bottomView).visibility = View.VISIBLE
                findViewById<FrameLayout>(R.id.ll_frmae).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.ivNoti1).visibility = View.VISIBLE
            }
            // Maps the stored label back to a radio button. Both "Telugu" and "Telegu" select the
            // Telugu button.
            val msg: String = mPref!!.getString(MyConstants.langkey, "")
            if (msg == "English") {
                findViewById<RadioButton>(R.id.rbEnglish).isChecked = true
            }else if (msg == "Hindi") {
                findViewById<RadioButton>(R.id.rbHindi).isChecked = true
            }else if (msg == "Tamil") {
                findViewById<RadioButton>(R.id.rbTamil).isChecked = true
            }else if (msg == "Telugu" || msg == "Telegu") {
                findViewById<RadioButton>(R.id.rbTelegu).isChecked = true
            }else if (msg == "Kannada") {
                findViewById<RadioButton>(R.id.rbKannad).isChecked = true
            }else if (msg == "Malyalam") {
                findViewById<RadioButton>(R.id.rbMalayalam).isChecked = true
            }else if (msg == "Bengali") {
                findViewById<RadioButton>(R.id.rbBengali).isChecked = true
            }
            else if (msg == "Marathi") {
                findViewById<RadioButton>(R.id.rbMarathi).isChecked = true
            }
            else{
                // An empty or unrecognised stored label is replaced with "English" in preferences,
                // so the next read finds a known value.
                mPref!!.putString(MyConstants.langkey, "English")
                findViewById<RadioButton>(R.id.rbEnglish).isChecked = true
            }
        } catch (e: java.lang.Exception) {
        }
    }


    /**
     * Uses the first checked button in the order Hindi, English, Tamil, Telugu, Kannada, Malyalam,
     * Bengali, Marathi. If none is checked, the click does nothing. Example: with Tamil checked,
     * langkey becomes "Tamil" and the language code becomes "ta".
     */
    private fun iniTcontrol() {
        try {
            findViewById<AppCompatButton>(R.id.btnSaveLang).setOnClickListener {
                // On the login path, nothing is sent to the server, because no token exists yet.
                // The choice is saved locally and confirmed right away. Every other scr value,
                // including "sinup", goes through the server call below.
                if (scr == "login") {
                    if (findViewById<RadioButton>(R.id.rbHindi).isChecked) {
                        langkey = "Hindi"
                        // The code and the label are stored separately. The code goes through
                        // getMySharePreference().language, and the label goes under
                        // MyConstants.langkey, where iniT and datedialog read it.
                        getMySharePreference()!!.language = "hi"
                        mPref!!.putString(MyConstants.langkey, langkey)
                        setLocaldata()
                    } else if (findViewById<RadioButton>(R.id.rbEnglish).isChecked) {
                        langkey = "English"
                        getMySharePreference()!!.language = "en"
                        mPref!!.putString(MyConstants.langkey, langkey)
                        setLocaldata()
                    } else if (findViewById<RadioButton>(R.id.rbTamil).isChecked) {
                        langkey = "Tamil"
                        getMySharePreference()!!.language = "ta"
                        mPref!!.putString(MyConstants.langkey, langkey)
                        setLocaldata()
                    } else if (findViewById<RadioButton>(R.id.rbTelegu).isChecked) {
                        langkey = "Telugu"
                        getMySharePreference()!!.language = "te"
                        mPref!!.putString(MyConstants.langkey, langkey)
                        setLocaldata()
                    } else if (findViewById<RadioButton>(R.id.rbKannad).isChecked) {
                        langkey = "Kannada"
                        getMySharePreference()!!.language = "kn"
                        mPref!!.putString(MyConstants.langkey, langkey)
                        setLocaldata()
                    } else if (findViewById<RadioButton>(R.id.rbMalayalam).isChecked) {
                        langkey = "Malyalam"
                        getMySharePreference()!!.language = "ml"
                        mPref!!.putString(MyConstants.langkey, langkey)
                        setLocaldata()
                    } else if (findViewById<RadioButton>(R.id.rbBengali).isChecked) {
                        langkey = "Bengali"
                        getMySharePreference()!!.language = "bn"
                        mPref!!.putString(MyConstants.langkey, langkey)
                        setLocaldata()
                    }else if(findViewById<RadioButton>(R.id.rbMarathi).isChecked){
                        langkey = "Marathi"
                        getMySharePreference()!!.language = "mr"
                        mPref!!.putString(MyConstants.langkey, langkey)
                        setLocaldata()
                    }
                }
                else {
                    // Stores the same code and label pairs as the login branch. The confirmation
                    // dialog, however, waits for the server response.
                    if (findViewById<RadioButton>(R.id.rbHindi).isChecked) {
                        langkey = "Hindi"
                        getMySharePreference()!!.language = "hi"
                        mPref!!.putString(MyConstants.langkey, langkey)
                        setNewLocale(langkey)
                    } else if (findViewById<RadioButton>(R.id.rbEnglish).isChecked) {
                        langkey = "English"
                        getMySharePreference()!!.language = "en"
                        mPref!!.putString(MyConstants.langkey, langkey)
                        setNewLocale(langkey)
                    } else if (findViewById<RadioButton>(R.id.rbTamil).isChecked) {
                        langkey = "Tamil"
                        getMySharePreference()!!.language = "ta"
                        mPref!!.putString(MyConstants.langkey, langkey)
                        setNewLocale(langkey)
                    } else if (findViewById<RadioButton>(R.id.rbTelegu).isChecked) {
                        langkey = "Telugu"
                        getMySharePreference()!!.language = "te"
                        mPref!!.putString(MyConstants.langkey, langkey)
                        setNewLocale(langkey)
                    } else if (findViewById<RadioButton>(R.id.rbKannad).isChecked) {
                        langkey = "Kannada"
                        getMySharePreference()!!.language = "kn"
                        mPref!!.putString(MyConstants.langkey, langkey)
                        setNewLocale(langkey)
                    } else if (findViewById<RadioButton>(R.id.rbMalayalam).isChecked) {
                        langkey = "Malyalam"
                        getMySharePreference()!!.language = "ml"
                        mPref!!.putString(MyConstants.langkey, langkey)
                        setNewLocale(langkey)
                    } else if (findViewById<RadioButton>(R.id.rbBengali).isChecked) {
                        langkey = "Bengali"
                        getMySharePreference()!!.language = "bn"
                        mPref!!.putString(MyConstants.langkey, langkey)
                        setNewLocale(langkey)
                    }else if(findViewById<RadioButton>(R.id.rbMarathi).isChecked){
                        langkey = "Marathi"
                        getMySharePreference()!!.language = "mr"
                        mPref!!.putString(MyConstants.langkey, langkey)
                        setNewLocale(langkey)
                    }
                }
            }
        } catch (e: java.lang.Exception) {
        }
    }

    private fun setNewLocale(langkey: String) {
        restart(langkey)
    }
    /**
     * Confirms the local save using the app's own string resource instead of a server message.
     */
    private fun setLocaldata() {
        datedialog(resources.getString(R.string.language_updated_succesfully))
    }
    /**
     * Shows a non-cancelable progress dialog. Each response branch and onFailure hides it again.
     */
    private fun restart(str: String) {
        ProgressDialogUtils.getInstance().showProgress(this, false)
        ChangeLanguage(str)
    }

    /**
     * Sends the label as the request body, wrapped as
     * PojoChangeLanguage(Request(RequestData(label))). The stored "token" is passed as the first
     * header argument, and the decrypted device id is passed as well.
     */
    private fun ChangeLanguage(str: String) {
        try {
            val token: String = mPref!!.getString("token", "")
            // If the stored device id can't be decrypted, store a fresh encrypted one and read it back
            val deviceId = try {
                OurServicesActivity.CryptoAES.decrypt(mPref!!.getString("deviceid", ""))
            } catch (e: Exception) {
                // The fallback writes an encrypted Build.ID to "deviceid" and decrypts it again.
                // This way the request always uses the value that is now stored.
                mPref!!.putString("deviceid", OurServicesActivity.CryptoAES.encrypt(Build.ID))
                OurServicesActivity.CryptoAES.decrypt(mPref!!.getString("deviceid", ""))
            }
            val requestData = PojoChangeLanguage.Request.RequestData(str)
            val requestLang = PojoChangeLanguage.Request(requestData)
            val mPojo = PojoChangeLanguage(requestLang)
            // If apiClientSecure is null, langPojo stays null and no request is enqueued.
            langPojo = ApiClient.apiClientSecure?.create(ApiInterface::class.java)
                ?.ChangeLanguageAPI(token, "API_KEY_PLACEHOLDER", deviceId, mPojo)
            langPojo?.enqueue(object : Callback<ResponseChangeLanguage?> {
                override fun onResponse(
                    call: retrofit2.Call<ResponseChangeLanguage?>,
                    response: Response<ResponseChangeLanguage?>
                ) {
                    try {
                        // Success requires both an HTTP 2xx code and a body whose statusCode is
                        // the string "200". Only then does the server's message appear in the
                        // confirmation dialog.
                        if (response.isSuccessful) {
                            ProgressDialogUtils.getInstance().hideProgress()
                            if (response.body() != null && response.body()!!.statusCode == "200") {
                                datedialog(response.body()!!.message)
                            } else {
                                ProgressDialogUtils.getInstance().hideProgress()
                                // An HTTP success with a different statusCode shows the body's
                                // message as a toast. If the body is null, a generic error string
                                // is shown instead.
                                Toast.makeText(
                                    this@ChangeLanguageUserActivity, response.body()?.message ?: resources.getString(R.string.something_went),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } else {
                            ProgressDialogUtils.getInstance().hideProgress()
                            // A 401 response closes the progress dialog without showing a toast.
                            // Other error codes show the generic error string.
                            if (response.code() != 401) Toast.makeText(
                                this@ChangeLanguageUserActivity,
                                resources.getString(R.string.something_went),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } catch (e: java.lang.Exception) {
                    }
                }

                override fun onFailure(
                    call: retrofit2.Call<ResponseChangeLanguage?>,
                    t: Throwable
                ) {
                    // Network or conversion failures show the throwable's message as a toast.
                    ProgressDialogUtils.getInstance().hideProgress()
                    Toast.makeText(
                        this@ChangeLanguageUserActivity, t.message,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
        } catch (e: Exception) {
        }
    }

    /**
     * Builds a non-cancelable, untitled dialog with a transparent background. The view with id
     * txt1 is hidden, and msg goes into the view with id txt, so there is one text line and a
     * go-back button.
     */
    fun datedialog(msg: String) {
        try {
            val dialog = Dialog(this)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.dialogdate)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val txt: AppCompatTextView = dialog.findViewById(R.id.txt1)
            val txt1: AppCompatTextView = dialog.findViewById(R.id.txt)
            val txt_go_back: AppCompatTextView = dialog.findViewById(R.id.txt_go_back)

            txt.visibility = View.GONE
            txt1.text = msg

            txt_go_back.setOnClickListener {
                 // Without an "scr" extra, the button only dismisses the dialog, and the user
                 // stays on this screen.
                 if (intent.hasExtra("scr")) {
                     // Sign-up finishes here: the session is marked logged in and the login time
                     // is recorded as elapsedRealtime, which counts milliseconds since boot.
                     // Contacts are loaded only while IS_LOADING_FIRST_TIME is still false.
                     if (scr == "sinup") {
                         val shareMed =
                             SharedPreferenceUtils.getInstance(this)
                         shareMed.putBoolean("IS_LOGIN", true)
                         shareMed.putLong("LOGIN_TIME", SystemClock.elapsedRealtime())
                         if (!mPref!!.getBoolean(
                                 MyConstants.IS_LOADING_FIRST_TIME,
                                 false
                             )
                         ) AppHelperMethod.loadContacts(this)
                         startActivity(Intent(this, ActivityWelcomeScreen::class.java))
                         finish()
                     } else if (scr == "login") {
                         val intent = Intent(this, LoginActivity::class.java)
                         // Tags the return with "scr" = "lang" so the login screen can tell it is
                         // coming back from this page.
                         intent.putExtra("scr", "lang")
                         startActivity(intent)
                         finish()
                     } else {
                         // An empty value and each of the nine listed labels open the dashboard. A
                         // stored value outside this list only dismisses the dialog.
                         val msg: String = mPref!!.getString(MyConstants.langkey, "")
                         if(msg.isNullOrEmpty()){
                             setNewLocaleClick()
                         }else if(msg == "Hindi"){
                             setNewLocaleClick()
                         }else if(msg == "Tamil"){
                             setNewLocaleClick()
                         }else if(msg == "Telugu"){
                             setNewLocaleClick()
                         }else if(msg == "Kannada"){
                             setNewLocaleClick()
                         }else if(msg == "Malyalam"){
                             setNewLocaleClick()
                         }else if(msg == "Bengali"){
                             setNewLocaleClick()
                         }else if(msg == "Marathi"){
                             setNewLocaleClick()
                         }else if(msg == "English"){
                             setNewLocaleClick()
                         }
                     }
                 }
                 // Runs after any navigation has started, so the dialog is closed before this
                 // activity finishes.
                 dialog.dismiss()
             }
            dialog.show()
        } catch (e: Exception) {
        }
    }

    /**
     * The "lang" = "change" extra tells the dashboard that the language was just changed. This
     * activity finishes so that back does not return to it.
     */
    private fun setNewLocaleClick() {
        val intent = Intent(this, DashBoardHomeActivity::class.java)
        intent.putExtra("lang", "change")
        startActivity(intent)
        finish()
    }

    private fun viewInitialization() {
        try {
            findViewById<ImageView>(R.id.ivBack).setOnClickListener {
                onBackPressed()
            }
            // The header title is set from the change_language string resource.
            findViewById<AppCompatTextView>(R.id.tvHeader).setText(resources.getString(R.string.change_language))
        } catch (e: Exception) {

        }
    }

    /**
     * During sign-up or login, back pops to the previous screen as usual. Otherwise it opens a
     * fresh dashboard and finishes this activity.
     */
    override fun onBackPressed() {
        if (scr == "login" || scr == "sinup") {
            super.onBackPressed()
        } else {
            startActivity(Intent(this, DashBoardHomeActivity::class.java))
            finish()

        }
    }

}
