/*
 * Shows a consent screen for vehicles passed in as JSON, splits them into a group with a device id
 * (webco) and a group without (volvo), and posts each group's consent to the server. viewInit
 * reads the vehicle list and the two HTML consent documents with their versions from the intent,
 * wires the buttons, and then calls setDataOnREcyclerView, which sorts the vehicles and picks
 * which list, layout and buttons appear. When both groups exist, the webco group is submitted
 * first; a "200" reply swaps the list to the volvo group, and btnAcceptNProceed then shows the
 * volvo document before btnAcceptVolvoVehicle submits it. The flags isWebco, isVolvo and
 * webcoApprovedForVolvo carry this step state between the click handlers and the network callback.
 * The activity finishes with result 101 after a confirmed submission, or with 102 and the flags as
 * extras when the user backs out.
 */
package `in`.here.volvo.android.userAlerts.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import `in`.here.volvo.android.R
import `in`.here.volvo.android.locale.BaseLocaleActivity
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.userAlerts.adapter.GiveEicherConsentAdapter
import `in`.here.volvo.android.userAlerts.model.ConsentVehicle
import `in`.here.volvo.android.userAlerts.model.EicherConsentRequest
import `in`.here.volvo.android.userAlerts.model.EicherConsentResponse
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import java.lang.reflect.Type
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GiveEicherConsentActivity : BaseLocaleActivity() {
    /**
     * Set true together with isVolvo only when both groups are non-empty, and cleared once the
     * webco consent succeeds, so it marks the webco step as still pending. It is returned to the
     * caller on back.
     */
    var isWebco  = false
    /**
     * Set true only alongside isWebco; the response handler needs both to be true to advance to
     * the volvo group instead of showing the final popup.
     */
    var isVolvo  = false
    /**
     * True when the incoming list held vehicles both with and without a device id; returned to the
     * caller on back.
     */
    var isBothVehicleSelected  = false

    var mPref: SharedPreferenceUtils? = null
    /**
     * True while the screen shows the volvo document after btnAcceptNProceed; the menu and go-back
     * handlers use it to step back to the webco document instead of leaving.
     */
    var webcoApprovedForVolvo = false
    var token = ""
    var deviceId = ""
    /**
     * Passed as the third argument of GiveEicherLiveConsent, next to the device id and the token.
     */
    var secretkey = "YOUR_SECRET_KEY"

    /**
     * Vehicles parsed from the intent JSON; stays empty when the extra is missing, which leaves
     * both groups empty.
     */
    var selectedEicherLiveConsentList: ArrayList<ConsentVehicle>? = ArrayList()
    /**
     * Vehicles without a device id, rebuilt by setDataOnREcyclerView and submitted with type
     * "volvo".
     */
    var hdEicherLiveConsentList: ArrayList<ConsentVehicle>? = ArrayList()
    /**
     * Vehicles with a device id, submitted with type "webco".
     */
    var lmdEicherLiveConsentList: ArrayList<ConsentVehicle>? = ArrayList()
    /**
     * HTML consent texts shown in txtConsentDescription; the matching version strings are sent as
     * contentVersion with each submission.
     */
    var webcoDoc = ""
    var webcoDocVersion = ""
    var volvoDoc = ""
    var volvoDocVersion = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_give_eicher_consent)
        mPref = SharedPreferenceUtils(this)
        token = mPref!!.getString("token", "")
        // The stored device id is decrypted before use because the request sends it in plain form
        // as the first API argument.
        deviceId = OurServicesActivity.CryptoAES.decrypt(mPref!!.getString("deviceid", ""))

        viewInit()
    }

    private fun viewInit() {
        if (intent.getStringExtra("EICHER_CONSENT_LIST_DATA") != null) {
            val selectedEicherLiveConsentListString = intent.getStringExtra("EICHER_CONSENT_LIST_DATA")
            // The TypeToken keeps the generic element type, so Gson builds ConsentVehicle objects
            // rather than untyped maps.
            val listType: Type = object : TypeToken<ArrayList<ConsentVehicle>?>() {}.type
            selectedEicherLiveConsentList = Gson().fromJson(selectedEicherLiveConsentListString, listType)
        }
        // Each extra is copied only when present, so a missing one leaves the field at its empty
        // default and the description shows empty text.
        if (intent.getStringExtra("EICHER_CONSENT_VOLVO_DOC") != null) {
            volvoDoc = intent.getStringExtra("EICHER_CONSENT_VOLVO_DOC")!!
        }
        if (intent.getStringExtra("EICHER_CONSENT_VOLVO_DOC_VERSION") != null) {
            volvoDocVersion = intent.getStringExtra("EICHER_CONSENT_VOLVO_DOC_VERSION")!!
        }
        if (intent.getStringExtra("EICHER_CONSENT_WEBCO_DOC") != null) {
            webcoDoc = intent.getStringExtra("EICHER_CONSENT_WEBCO_DOC")!!
        }
        if (intent.getStringExtra("EICHER_CONSENT_WEBCO_DOC_VERSION") != null) {
            webcoDocVersion = intent.getStringExtra("EICHER_CONSENT_WEBCO_DOC_VERSION")!!
        }
        // Menu and go-back share the same logic: on the volvo step they restore the webco step's
        // title, buttons, scroll position and document; otherwise they leave through
        // onBackPressed, which sets result 102.
        findViewById<AppCompatImageView>(R.id.ivMenu).setOnClickListener {
            if (webcoApprovedForVolvo) {
                webcoApprovedForVolvo = false
                findViewById<Button>(R.id.btnAcceptVolvoVehicle).visibility = GONE
                findViewById<Button>(R.id.btnAcceptNProceed).visibility = VISIBLE
                findViewById<TextView>(R.id.tvConsentTitle).text =  getString(R.string.eicher_consent)
                // Matches the four-or-more threshold that places the volvo group in
                // rvConsentVehicle1.
                if (hdEicherLiveConsentList!!.size >= 4) {
                    findViewById<RecyclerView>(R.id.rvConsentVehicle1).scrollToPosition(1)
                }
                // Brings the swapped document back to the top of the scroll view.
                findViewById<NestedScrollView>(R.id.contentScrollView).scrollTo(0, 0)
                findViewById<TextView>(R.id.txtConsentDescription).text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(webcoDoc, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    Html.fromHtml(webcoDoc)
                }
            } else {
                onBackPressed()
                finish()
            }
        }
        // Same handling as the ivMenu click above.
        findViewById<Button>(R.id.btnGoBack).setOnClickListener {
            if (webcoApprovedForVolvo) {
                webcoApprovedForVolvo = false
                findViewById<Button>(R.id.btnAcceptVolvoVehicle).visibility = GONE
                findViewById<Button>(R.id.btnAcceptNProceed).visibility = VISIBLE
                findViewById<TextView>(R.id.tvConsentTitle).text =  getString(R.string.eicher_consent)
                if (hdEicherLiveConsentList!!.size >= 4) {
                    findViewById<RecyclerView>(R.id.rvConsentVehicle1).scrollToPosition(1)
                }
                findViewById<NestedScrollView>(R.id.contentScrollView).scrollTo(0, 0)
                findViewById<TextView>(R.id.txtConsentDescription).text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(webcoDoc, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    Html.fromHtml(webcoDoc)
                }
            } else {
                onBackPressed()
                finish()
            }
        }

        // Submits only the webco group. A null or empty list does nothing and shows no progress
        // dialog; otherwise the dialog shown here is hidden again in every callback path.
        findViewById<Button>(R.id.btnAcceptWebcoVehicle).setOnClickListener(View.OnClickListener {
            if (lmdEicherLiveConsentList == null) return@OnClickListener
            if (lmdEicherLiveConsentList!!.isNotEmpty()) {
                ProgressDialogUtils.getInstance().showProgress(this, false)
                ApiToGiveEicherLiveConsent(lmdEicherLiveConsentList!!, "webco", webcoDocVersion)
            }
        })
        // Makes no network call. It only moves to the volvo step: it shows the volvo document and
        // replaces itself with btnAcceptVolvoVehicle. The volvo group is already on screen at this
        // point, either after the webco success or when only volvo vehicles exist.
        findViewById<Button>(R.id.btnAcceptNProceed).setOnClickListener{
            webcoApprovedForVolvo = true
            findViewById<TextView>(R.id.tvConsentTitle).text =  getString(R.string.volvo_consent)
            if (hdEicherLiveConsentList!!.size >= 4) {
                findViewById<RecyclerView>(R.id.rvConsentVehicle1).scrollToPosition(1)
            }
            findViewById<NestedScrollView>(R.id.contentScrollView).scrollTo(0, 0)
            findViewById<TextView>(R.id.txtConsentDescription).text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(volvoDoc, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(volvoDoc)
            }
            findViewById<Button>(R.id.btnAcceptNProceed).visibility = GONE
            findViewById<Button>(R.id.btnAcceptVolvoVehicle).visibility = VISIBLE
        }
        // Submits the volvo group with the volvo document version.
        findViewById<Button>(R.id.btnAcceptVolvoVehicle).setOnClickListener(View.OnClickListener {
            if (hdEicherLiveConsentList == null) return@OnClickListener
            if (hdEicherLiveConsentList!!.isNotEmpty()) {
                ProgressDialogUtils.getInstance().showProgress(this, false)
                ApiToGiveEicherLiveConsent(hdEicherLiveConsentList!!, "volvo", volvoDocVersion)
            }
        })
        // Runs after the listeners are attached, so the first layout is chosen from the parsed
        // list.
        setDataOnREcyclerView()
    }

    /**
     * Rebuilds both groups from selectedEicherLiveConsentList and sets up the first screen;
     * clearing first keeps a repeated call from duplicating entries.
     */
    private fun setDataOnREcyclerView() {
        hdEicherLiveConsentList!!.clear()
        lmdEicherLiveConsentList!!.clear()
        // Vehicles with a device id go to the webco list, the rest to the volvo list
        for(i in 0 until selectedEicherLiveConsentList!!.size) {
            // A null device id and an empty one both count as having no device.
            if (selectedEicherLiveConsentList!![i].getDeviceId() != null && selectedEicherLiveConsentList!![i].getDeviceId()!!.isNotEmpty()) {
                lmdEicherLiveConsentList!!.add(selectedEicherLiveConsentList!![i])
            } else {
                hdEicherLiveConsentList!!.add(selectedEicherLiveConsentList!![i])
            }
        }

        // Both groups present: the webco group is shown first with the button text
        // accept_and_proceed, and all three flags go true so the response handler can later swap
        // to the volvo group.
        if (hdEicherLiveConsentList!!.size > 0 && lmdEicherLiveConsentList!!.size > 0) {
            isBothVehicleSelected = true
            isWebco = true
            isVolvo = true
            findViewById<Button>(R.id.btnAcceptWebcoVehicle).visibility = VISIBLE
            findViewById<TextView>(R.id.tvConsentTitle).text =  getString(R.string.eicher_consent)
            findViewById<Button>(R.id.btnAcceptWebcoVehicle).text = resources.getString(R.string.accept_and_proceed)
            // Four or more vehicles use consentLayout1 and rvConsentVehicle1, fewer use
            // consentLayout2 and rvConsentVehicle2; for example, three vehicles appear in
            // rvConsentVehicle2.
            if (lmdEicherLiveConsentList!!.size >= 4) {
                findViewById<LinearLayout>(R.id.consentLayout2).visibility = GONE
                findViewById<LinearLayout>(R.id.consentLayout1).visibility = VISIBLE
                findViewById<RecyclerView>(R.id.rvConsentVehicle1).adapter =
                    GiveEicherConsentAdapter(this, lmdEicherLiveConsentList!!)
            } else {
                findViewById<LinearLayout>(R.id.consentLayout1).visibility = GONE
                findViewById<LinearLayout>(R.id.consentLayout2).visibility = VISIBLE
                findViewById<RecyclerView>(R.id.rvConsentVehicle2).adapter =
                    GiveEicherConsentAdapter(this, lmdEicherLiveConsentList!!)
            }
            findViewById<TextView>(R.id.txtConsentDescription).text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(webcoDoc, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(webcoDoc)
            }
        } else {
            isBothVehicleSelected = false
            // Only volvo vehicles: the flow starts at btnAcceptNProceed, which moves to the volvo
            // document before submission. isWebco and isVolvo stay false, so a successful
            // submission goes straight to the popup.
            if (hdEicherLiveConsentList!!.size > 0) {
                findViewById<Button>(R.id.btnAcceptWebcoVehicle).visibility = GONE
                findViewById<Button>(R.id.btnAcceptNProceed).visibility = VISIBLE
                if (hdEicherLiveConsentList!!.size >= 4) {
                    findViewById<LinearLayout>(R.id.consentLayout2).visibility = GONE
                    findViewById<LinearLayout>(R.id.consentLayout1).visibility = VISIBLE
                    findViewById<RecyclerView>(R.id.rvConsentVehicle1).adapter =
                        GiveEicherConsentAdapter(this, hdEicherLiveConsentList!!)
                } else {
                    findViewById<LinearLayout>(R.id.consentLayout1).visibility = GONE
                    findViewById<LinearLayout>(R.id.consentLayout2).visibility = VISIBLE
                    findViewById<RecyclerView>(R.id.rvConsentVehicle2).adapter =
                        GiveEicherConsentAdapter(this, hdEicherLiveConsentList!!)
                }
                // The webco document is shown first here too; btnAcceptNProceed swaps in the volvo
                // document.
                findViewById<TextView>(R.id.txtConsentDescription).text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(webcoDoc, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    Html.fromHtml(webcoDoc)
                }
            } else if (lmdEicherLiveConsentList!!.size > 0) {
                findViewById<Button>(R.id.btnAcceptWebcoVehicle).visibility = VISIBLE
                if (lmdEicherLiveConsentList!!.size >= 4) {
                    findViewById<LinearLayout>(R.id.consentLayout2).visibility = GONE
                    findViewById<LinearLayout>(R.id.consentLayout1).visibility = VISIBLE
                    findViewById<RecyclerView>(R.id.rvConsentVehicle1).adapter =
                        GiveEicherConsentAdapter(this, lmdEicherLiveConsentList!!)
                } else {
                    findViewById<LinearLayout>(R.id.consentLayout1).visibility = GONE
                    findViewById<LinearLayout>(R.id.consentLayout2).visibility = VISIBLE
                    findViewById<RecyclerView>(R.id.rvConsentVehicle2).adapter =
                        GiveEicherConsentAdapter(this, lmdEicherLiveConsentList!!)
                }
                findViewById<TextView>(R.id.txtConsentDescription).text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(webcoDoc, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    Html.fromHtml(webcoDoc)
                }
            }
        }
    }
    /**
     * Builds the nested request with one CustomerConsentHelper per vehicle, in list order, and
     * posts it asynchronously. vehicleType and contentVersion tell the server which document was
     * accepted. The caller must already have shown the progress dialog.
     */
    private fun ApiToGiveEicherLiveConsent(selectedEicherLiveConsentList: ArrayList<ConsentVehicle> ,vehicleType: String ,contentVersion: String ) {
        var data: EicherConsentRequest.Request.RequestData
        var request: EicherConsentRequest.Request
        var payLoad: EicherConsentRequest
        val customerConsentHelperList = ArrayList<EicherConsentRequest.Request.RequestData.CustomerConsentHelper>()
        customerConsentHelperList.clear()

        for(item in 0 until selectedEicherLiveConsentList.size) {
            customerConsentHelperList.add(EicherConsentRequest.Request.RequestData.CustomerConsentHelper(
                selectedEicherLiveConsentList[item].getChassisNo(),
                selectedEicherLiveConsentList[item].getInvoiceNo(),
                selectedEicherLiveConsentList[item].getRegNo(),
                selectedEicherLiveConsentList[item].getDeviceId()
            ))
        }
        data = EicherConsentRequest.Request.RequestData(contentVersion, vehicleType, customerConsentHelperList)
        request = EicherConsentRequest.Request(data)
        payLoad = EicherConsentRequest(request)
        // The device id, session token and secretkey go as separate call arguments beside the
        // payload.
        val call = ApiClient.getApiClientSecure()!!.create(
            ApiInterface::class.java).GiveEicherLiveConsent(deviceId,token, secretkey, payLoad)
        // enqueue returns at once; Retrofit delivers the callback on the Android main thread, so
        // the handlers can update views directly.
        call!!.enqueue(object : Callback<EicherConsentResponse?> {
            override fun onResponse(call: Call<EicherConsentResponse?>, consentResponse: Response<EicherConsentResponse?>) {
                if (consentResponse.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // statusCode is compared as the string "200"; any other value is a business
                    // error shown as a toast, even though the HTTP call succeeded.
                    if (consentResponse.body()!!.statusCode == "200") {
                        // Both flags are true only after the first, webco, submission of a
                        // two-group flow. Example: two webco and five volvo vehicles. The webco
                        // accept succeeds, the five volvo vehicles move into rvConsentVehicle1,
                        // btnAcceptNProceed appears, and isWebco turns false, so the later volvo
                        // success falls through to the popup.
                        if (isWebco && isVolvo) {
                            findViewById<Button>(R.id.btnAcceptWebcoVehicle).visibility = GONE
                            findViewById<Button>(R.id.btnAcceptNProceed).visibility = VISIBLE
                            if (hdEicherLiveConsentList!!.size >= 4) {
                                findViewById<LinearLayout>(R.id.consentLayout2).visibility = GONE
                                findViewById<LinearLayout>(R.id.consentLayout1).visibility = VISIBLE
                                findViewById<RecyclerView>(R.id.rvConsentVehicle1).adapter =
                                    GiveEicherConsentAdapter(this@GiveEicherConsentActivity, hdEicherLiveConsentList!!)
                            } else {
                                findViewById<LinearLayout>(R.id.consentLayout1).visibility = GONE
                                findViewById<LinearLayout>(R.id.consentLayout2).visibility = VISIBLE
                                findViewById<RecyclerView>(R.id.rvConsentVehicle2).adapter =
                                    GiveEicherConsentAdapter(this@GiveEicherConsentActivity, hdEicherLiveConsentList!!)
                            }
                            isWebco = false
                        } else {
                            // The popup is opened with isSuccess true, so dismissing it finishes
                            // with result 101. The message is uppercased, and a success body
                            // without a message shows an empty text.
                            openToastMessagePopup((consentResponse.body()!!.message ?: "").uppercase(Locale.getDefault()),
                                true)
                        }
                    } else {
                        // Falls back to the generic string when the message is null or empty.
                        if (consentResponse.body()!!.message != null && !TextUtils.isEmpty(consentResponse.body()!!.message)) {
                            Toast.makeText(
                                this@GiveEicherConsentActivity, consentResponse.body()!!
                                    .message, Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            Toast.makeText(
                                this@GiveEicherConsentActivity, resources
                                    .getString(R.string.something_went), Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // HTTP 401 is handled as an expired session by CommonMethods.dialogtokenPopup.
                    // Other HTTP errors open the popup with isSuccess false, so dismissing it
                    // keeps the screen open.
                    if (consentResponse.code() == 401) {
                        CommonMethods.dialogtokenPopup(
                            this@GiveEicherConsentActivity, mPref!!, getString(
                                R.string.invalid_session_expired_people_login_again
                            )
                        )
                    } else {
                        openToastMessagePopup(
                            resources
                                .getString(R.string.something_wrong_with_response),
                            false
                        )
                    }
                }
            }

            // A transport failure only shows the throwable's message; the flags and the visible
            // step stay unchanged, so the user can tap accept again.
            override fun onFailure(call: Call<EicherConsentResponse?>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(
                    this@GiveEicherConsentActivity,
                    t.message,
                    Toast.LENGTH_SHORT
                ).show()
            }
        })

    }

    /**
     * Replaces the default back behaviour and always finishes with result 102. The isWebco and
     * isBothVehicleSelected extras let the caller tell whether a two-group flow stopped before the
     * webco consent succeeded.
     */
    override fun onBackPressed() {
        val returnIntent = Intent()
        setResult(102, returnIntent)
        returnIntent.putExtra("isWebco", isWebco)
        returnIntent.putExtra("isBothVehicleSelected", isBothVehicleSelected)
        finish()
    }

    /**
     * Shows a full-screen dialog with a transparent background, using the dialogdate layout with
     * txt1 hidden and the message in txt. setCancelable(false) blocks back and outside taps, so
     * only the txt_go_back click dismisses it; with isSuccess true, that click also finishes the
     * activity with result 101.
     */
    fun openToastMessagePopup(message: String, isSuccess: Boolean) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialogdate)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.findViewById<AppCompatTextView>(R.id.txt1).visibility = View.GONE
        val text = dialog.findViewById<AppCompatTextView>(R.id.txt)
        text.text = message
        val no = dialog.findViewById<AppCompatTextView>(R.id.txt_go_back)
        no.setOnClickListener(View.OnClickListener {
            if (isSuccess) {
                val returnIntent = Intent()
                setResult(101, returnIntent)
                finish()
            }
            dialog.dismiss()
        })
        dialog.show()
    }
}
