/*
 * Lets the user pick one of eight app languages with radio buttons, stores the choice on the
 * device and reports it to a server, then returns the user to the driver dashboard. onCreate
 * builds the screen and marks the bottom navigation. It then calls iniT, which preselects a radio
 * button from the stored language name, and viewInitialization, which wires the back and save
 * buttons. Saving writes the language name under MyConstants.langkey and a two-letter code through
 * mySharePreference, then runs setNewLocale, restart and ChangeLanguage in that order: a progress
 * dialog opens and an authenticated request is queued. A body statusCode of "200" opens
 * datedialog, whose OK view starts EicherDriverDBActivity as a new task; every other outcome hides
 * the progress dialog, and most of them show a toast.
 */
package `in`.here.volvo.android

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import `in`.here.volvo.android.driverdashboard.activity.EicherDriverDBActivity
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.model.ResponseChangeLanguage
import `in`.here.volvo.android.modelServer.PojoChangeLanguage
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ActivityChangeLanguage : VECVBaseLocaleActivity() {
    /**
     * Filled by iniT from the "roleName" and "scr" extras; stays empty when an extra is absent.
     */
    var roleName:String=""
    var scr:String=""
    /**
     * Set by the save handler to the language name that is stored and sent to the server, spelled
     * as iniT compares it ("Telegu", "Malyalam").
     */
    var langkey = ""
    var mPref: SharedPreferenceUtils? = null
    /**
     * Holds the most recently queued language request; it is replaced on each save.
     */
    var langPojo: Call<ResponseChangeLanguage>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any exception during setup is swallowed, so a failing step leaves the remaining steps of
        // this block unrun instead of crashing the activity.
        try {
            setContentView(R.layout.activity_change_language)
            mPref = SharedPreferenceUtils(this@ActivityChangeLanguage)
            // Visibility is changed only when the extra is present; without it the layout's own
            // visibility for bottomView stands.
            if (intent.hasExtra("comeFromDriverDashboard")) {
                if (intent.getBooleanExtra("comeFromDriverDashboard", false)) {
                    findViewById<View>(R.id.bottomView).visibility = View.VISIBLE
                } else {
                    findViewById<View>(R.id.bottomView).visibility = View.GONE
                }
            }
            if (intent.hasExtra(MyConstants.ISVEHICLELISTEMPTY)) {
                isVehicleListEmpty = intent.getBooleanExtra(MyConstants.ISVEHICLELISTEMPTY, false)
            }
            setupDriverBottomNavigationControls(this, intent)
            setBottomView()
            // iniT and the save handler dereference mPref with !!, so they must run after mPref is
            // created above.
            iniT()
            viewInitialization()
        } catch (_: Exception) {
        }
    }

    /**
     * Marks Home as the current tab with the red home icon and colorPrimaryDark text, while
     * Breakdown, Entertain and the cabinet item get a blue_grey SRC_IN tint and darkblue text, and
     * navigate gets the grey location icon.
     */
    override fun setBottomView() {
        try {
            findViewById<ImageView>(R.id.ivBreakdown).setImageResource(R.drawable.brakdown_nav)
            findViewById<ImageView>(R.id.ivBreakdown).setColorFilter(
                ContextCompat.getColor(this, R.color.blue_grey), PorterDuff.Mode.SRC_IN
            )
            findViewById<AppCompatTextView>(R.id.tvBreakdown).setTextColor(resources.getColor(R.color.darkblue))

            findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homered)
            findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.colorPrimaryDark))

            findViewById<AppCompatTextView>(R.id.tvnavigate).setTextColor(resources.getColor(R.color.darkblue))
            findViewById<ImageView>(R.id.ivnavi).setImageResource(R.drawable.greyloc)

            findViewById<ImageView>(R.id.iventertain).setImageResource(R.drawable.radio)
            findViewById<ImageView>(R.id.iventertain).setColorFilter(
                ContextCompat.getColor(this, R.color.blue_grey), PorterDuff.Mode.SRC_IN
            )
            findViewById<AppCompatTextView>(R.id.tvEntetain).setTextColor(resources.getColor(R.color.darkblue))

            findViewById<ImageView>(R.id.ivecabinate).setImageResource(R.drawable.knowcentre)
            findViewById<ImageView>(R.id.ivecabinate).setColorFilter(
                ContextCompat.getColor(this, R.color.blue_grey), PorterDuff.Mode.SRC_IN
            )
            findViewById<AppCompatTextView>(R.id.tvEcabinate).setTextColor(resources.getColor(R.color.darkblue))
        } catch (e: Exception) {
        }
    }

    private fun iniT() {
        try {
            if (intent.hasExtra("roleName")) {
                roleName=intent.getStringExtra("roleName").toString()
            }
            if (intent.hasExtra("scr")) {
                scr=intent.getStringExtra("scr").toString()
            }
            // Maps the stored name to a radio button: null or empty selects English, "Tamil"
            // selects rbTamil, and an unrecognised value checks nothing here, leaving the layout's
            // default selection.
            val mPrefLang = mPref!!.getString(MyConstants.langkey, "")
            if (mPrefLang==null||mPrefLang.isEmpty()){
                findViewById<RadioButton>(R.id.rbEnglish).isChecked = true
            } else if (mPrefLang == "Hindi") {
                findViewById<RadioButton>(R.id.rbHindi).isChecked = true
            } else if (mPrefLang == "Tamil") {
                findViewById<RadioButton>(R.id.rbTamil).isChecked = true
            } else if (mPrefLang == "Telegu") {
                findViewById<RadioButton>(R.id.rbTelegu).isChecked = true
            } else if (mPrefLang == "Kannada") {
                findViewById<RadioButton>(R.id.rbKannad).isChecked = true
            } else if (mPrefLang == "Malyalam") {
                findViewById<RadioButton>(R.id.rbMalayalam).isChecked = true
            } else if (mPrefLang == "Bengali") {
                findViewById<RadioButton>(R.id.rbBengali).isChecked = true
            } else if (mPrefLang == "Marathi") {
                findViewById<RadioButton>(R.id.rbMarathi).isChecked = true
            } else if (mPrefLang == "English") {
                findViewById<RadioButton>(R.id.rbEnglish).isChecked = true
            }
        } catch (e: Exception) {
        }
    }

    private fun viewInitialization() {
        try {
            findViewById<ImageView>(R.id.ivBack).setOnClickListener { onBackPressed() }
            // Buttons are tested in this order and the first checked one wins; if none is checked,
            // nothing is stored and no request is sent.
            findViewById<AppCompatButton>(R.id.btnSaveLang).setOnClickListener {
                if (findViewById<RadioButton>(R.id.rbHindi).isChecked) {
                    langkey = "Hindi"
                    // The name and the two-letter code are both saved before the request, so the
                    // local choice persists even when the server call fails. Example: Hindi stores
                    // "Hindi" under MyConstants.langkey and "hi" through mySharePreference.
                    mPref!!.putString(MyConstants.langkey, langkey)
                    mySharePreference!!.setLanguage("hi")
                    setNewLocale()
                } else if (findViewById<RadioButton>(R.id.rbEnglish).isChecked) {
                    langkey = "English"
                    mySharePreference!!.setLanguage("en")
                    mPref!!.putString(MyConstants.langkey, langkey)
                    setNewLocale()
                } else if (findViewById<RadioButton>(R.id.rbTamil).isChecked) {
                    langkey = "Tamil"
                    mySharePreference!!.setLanguage("ta")
                    mPref!!.putString(MyConstants.langkey, langkey)
                    setNewLocale()
                } else if (findViewById<RadioButton>(R.id.rbTelegu).isChecked) {
                    langkey = "Telegu"
                    mySharePreference!!.setLanguage("te")
                    mPref!!.putString(MyConstants.langkey, langkey)
                    setNewLocale()
                } else if (findViewById<RadioButton>(R.id.rbKannad).isChecked) {
                    langkey = "Kannada"
                    mySharePreference!!.setLanguage("kn")
                    mPref!!.putString(MyConstants.langkey, langkey)
                    setNewLocale()
                } else if (findViewById<RadioButton>(R.id.rbMalayalam).isChecked) {
                    langkey = "Malyalam"
                    mySharePreference!!.setLanguage("ml")
                    mPref!!.putString(MyConstants.langkey, langkey)
                    setNewLocale()
                } else if (findViewById<RadioButton>(R.id.rbBengali).isChecked) {
                    langkey = "Bengali"
                    mySharePreference!!.setLanguage("bn")
                    mPref!!.putString(MyConstants.langkey, langkey)
                    setNewLocale()
                } else if (findViewById<RadioButton>(R.id.rbMarathi).isChecked) {
                    langkey = "Marathi"
                    mySharePreference!!.setLanguage("mr")
                    mPref!!.putString(MyConstants.langkey, langkey)
                    setNewLocale()
                }
            }
        } catch (e: Exception) {
        }
    }

    private fun setNewLocale() {
        // Passes the langkey field that the save handler has just set, so it must run after that
        // assignment.
        restart(langkey)
    }

    private fun restart(langKey: String) {
        try {
            // The progress dialog opened here is hidden only in the callbacks of the request that
            // ChangeLanguage queues.
            ProgressDialogUtils.getInstance().showProgress(this, false)
            ChangeLanguage(langKey)
        } catch (_: Exception) {
        }
    }

    private fun ChangeLanguage(key: String) {
        try {
            // The token and the device id come from mPref; the device id is decrypted with
            // OurServicesActivity.CryptoAES before it is sent.
            val token = mPref!!.getString("token", "")
            val deviceidT = OurServicesActivity.CryptoAES.decrypt(mPref!!.getString("deviceid", ""))
            // The language name is wrapped three levels deep, RequestData inside Request inside
            // PojoChangeLanguage, to form the request body.
            val requestData = PojoChangeLanguage.Request.RequestData(key)
            val request = PojoChangeLanguage.Request(requestData)
            val pojoChangeLanguage = PojoChangeLanguage(request)

            val apiInterface = ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
            langPojo = apiInterface.ChangeLanguageAPI(
                token, "YOUR_API_SECRET", deviceidT, pojoChangeLanguage
            )
            // enqueue returns immediately and runs the call in the background; Retrofit on Android
            // delivers these callbacks on the main thread, so toasts and dialogs can be shown
            // directly from them.
            langPojo!!.enqueue(object : Callback<ResponseChangeLanguage> {
                override fun onResponse(
                    call: Call<ResponseChangeLanguage>, response: Response<ResponseChangeLanguage>
                ) {
                    // For HTTP success, a body with statusCode "200" opens the confirmation dialog
                    // with the server message, and any other status shows that message as a toast.
                    if (response.isSuccessful) {
                        ProgressDialogUtils.getInstance().hideProgress()
                        if (response.body() != null) {
                            if (response.body()!!.statusCode == "200") {
                                datedialog(response.body()!!.message)
                            } else {
                                ProgressDialogUtils.getInstance().hideProgress()
                                Toast.makeText(
                                    this@ActivityChangeLanguage,
                                    response.body()?.message,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } else {
                            ProgressDialogUtils.getInstance().hideProgress()
                            Toast.makeText(
                                this@ActivityChangeLanguage,
                                response.body()?.message,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        ProgressDialogUtils.getInstance().hideProgress()
                        if (response.code() != 401) {
                            Toast.makeText(
                                this@ActivityChangeLanguage,
                                resources.getString(R.string.something_went).toString(),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }

                // Called when there is no usable HTTP response, such as a network error or a body
                // that cannot be converted; the throwable's message is shown as a toast.
                override fun onFailure(call: Call<ResponseChangeLanguage>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    Toast.makeText(this@ActivityChangeLanguage, t.message, Toast.LENGTH_SHORT).show()
                }
            })
        } catch (e: Exception) {
        }
    }
    /**
     * Builds a borderless, non-cancelable dialog from the dialogdate layout, hides txt1 and shows
     * value in txt. Because back and outside taps do not close it, the txt_go_back view is its
     * only exit.
     */
    fun datedialog(value: String) {
        try {
            val dialog = Dialog(this)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.dialogdate)
            val window = dialog.window
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.findViewById<AppCompatTextView>(R.id.txt1).visibility = View.GONE
            val message: AppCompatTextView = dialog.findViewById(R.id.txt)
            message.text = value
            val tvOk = dialog.findViewById<AppCompatTextView>(R.id.txt_go_back)
            tvOk.setOnClickListener {
                // finish() is called only when the intent carries "scr". In both cases the
                // dashboard is started with CLEAR_TASK together with NEW_TASK, which clears the
                // current task so the dashboard becomes its root.
                if(intent.hasExtra("scr")){
                    startActivity(
                        Intent(
                            this,
                            EicherDriverDBActivity::class.java
                        ).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                    finish()
                }

                startActivity(
                    Intent(
                        this,
                        EicherDriverDBActivity::class.java
                    ).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                )
                // The dialog is dismissed after the dashboard is started, so it does not outlive
                // this activity's window.
                dialog.dismiss()
            }
            dialog.show()
        } catch (e: Exception) {
        }
    }

}
