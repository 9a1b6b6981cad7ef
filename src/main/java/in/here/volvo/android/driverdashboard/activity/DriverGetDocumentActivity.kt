/*
 * Shows the signed-in driver's list of documents. onCreate sets the header, applies an optional
 * empty-vehicle-list flag from the intent, styles the bottom navigation and then starts
 * loadDocuments. loadDocuments reads the token and device id from shared preferences and passes
 * them to ApiToGetDocList, which enqueues an asynchronous Retrofit call. The callback either fills
 * the RecyclerView with AdapterDriverDocument, shows the no-data text, or reports an error through
 * a token dialog, a message dialog or a toast. The add button hands over to
 * DriverAddDocumentActivity and closes this screen.
 */
package `in`.here.volvo.android.driverdashboard.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson

import `in`.here.volvo.android.R
import `in`.here.volvo.android.driverdashboard.adapter.AdapterDriverDocument
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.model.ErrorBean
import `in`.here.volvo.android.model.ResponsegetDocList
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DriverGetDocumentActivity : VECVBaseLocaleActivity() {
    /**
     * Holds the last enqueued document-list call so it outlives ApiToGetDocList; it is replaced on
     * each load.
     */
    var docResponse: Call<ResponsegetDocList>? = null
    var mPref: SharedPreferenceUtils? = null
    var token: String = ""
    var secretkey: String = "YOUR_SECRET_KEY"
    var deviceId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_driver_get_document)
        findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tvHeader).text =
            resources.getString(R.string.mydocs)
        findViewById<FrameLayout>(R.id.ll_frmae).visibility = View.VISIBLE
        // setVehicleListEmpty is only called when the extra is present, so a missing extra leaves
        // the base activity's state untouched rather than forcing false.
        if (intent.hasExtra(MyConstants.ISVEHICLELISTEMPTY)) {
            setVehicleListEmpty(
                intent.getBooleanExtra(
                    MyConstants.ISVEHICLELISTEMPTY,
                    false
                )
            )
        }
        // setBottomView runs after the navigation controls are set up, so its icon and colour
        // changes are what the user ends up seeing.
        setupDriverBottomNavigationControls(this, intent)
        setBottomView()
        loadDocuments()
        viewInitialization()


    }

    /**
     * Restyles every bottom tab: Home gets the red icon and primary-dark text, while breakdown,
     * entertainment and knowledge-centre icons are tinted blue-grey with SRC_IN, and their labels
     * and the navigate label use dark blue.
     */
    override fun setBottomView() {

        findViewById<ImageView>(R.id.ivBreakdown).setImageResource(R.drawable.brakdown_nav)
        (findViewById<ImageView>(R.id.ivBreakdown)).setColorFilter(
            ContextCompat.getColor(this, R.color.blue_grey),
            android.graphics.PorterDuff.Mode.SRC_IN
        );
        findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tvBreakdown).setTextColor(
            resources.getColor(
                R.color.darkblue
            )
        );

        findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homered)
        findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tvHome).setTextColor(
            resources.getColor(
                R.color.colorPrimaryDark
            )
        )

        findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tvnavigate).setTextColor(
            resources.getColor(
                R.color.darkblue
            )
        );

        findViewById<ImageView>(R.id.ivnavi).setImageResource(R.drawable.greyloc)

        findViewById<ImageView>(R.id.iventertain).setImageResource(R.drawable.radio)
        (findViewById<ImageView>(R.id.iventertain)).setColorFilter(
            ContextCompat.getColor(this, R.color.blue_grey),
            android.graphics.PorterDuff.Mode.SRC_IN
        );
        findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tvEntetain).setTextColor(
            resources.getColor(
                R.color.darkblue
            )
        );

        findViewById<ImageView>(R.id.ivecabinate).setImageResource(R.drawable.knowcentre)
        (findViewById<ImageView>(R.id.ivecabinate)).setColorFilter(
            ContextCompat.getColor(
                this,
                R.color.blue_grey
            ), android.graphics.PorterDuff.Mode.SRC_IN
        );
        findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tvEcabinate).setTextColor(
            resources.getColor(
                R.color.darkblue
            )
        );
    }

    private fun viewInitialization() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            this.onBackPressed()
        }

        findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tvAddDocument).setOnClickListener {
            val intent =
                Intent(
                    this,
                    DriverAddDocumentActivity::class.java
                )
            // The "scr" extra set to "add" is what this screen passes to DriverAddDocumentActivity
            // when starting a new document.
            intent.putExtra("scr", "add")
            startActivity(intent)
            // finish() removes this screen from the back stack, so leaving the add screen does not
            // return to this list instance.
            finish()
        }
    }

    private fun loadDocuments() {
        val context = this
        mPref = SharedPreferenceUtils(context)
        // Missing preference values fall back to empty strings, and the request is still sent with
        // them.
        token = mPref!!.getString(MyConstants.TOKEN, "")
        deviceId = mPref!!.getString(MyConstants.DEVICEID, "")
        // The progress dialog shown here is hidden on every callback path below: success with
        // status 200, any other body status, an HTTP error and onFailure.
        ProgressDialogUtils.getInstance().showProgress(context, false)
        ApiToGetDocList(token, secretkey, deviceId)
    }

    private fun ApiToGetDocList(token: String, secretkey: String, deviceId: String) {
        val apiClientSecure =
            ApiClient.apiClientSecure!!
        val api = apiClientSecure.create(ApiInterface::class.java)
        // Arguments go in the order device id, token, secret key, matching the GetDocList
        // signature in ApiInterface.
        docResponse =
            api.GetDocList(deviceId, token, secretkey)
        docResponse!!.enqueue(object :
            Callback<ResponsegetDocList> {
            override fun onResponse(
                call: Call<ResponsegetDocList>,
                response: Response<ResponsegetDocList>
            ) {
                // isSuccessful covers HTTP 2xx only; the body's own statusCode is checked
                // separately below as the string "200".
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()

                    if (response.body()!!.statusCode == "200") {
                        if (response.body()!!.responseObject != null) {
                            // Views are only changed when responseObject and a non-empty
                            // personDocumentDetails are present; a null or empty list with status
                            // "200" leaves both views as the layout set them, with only the
                            // progress dialog hidden.
                            if (response.body()!!.responseObject.personDocumentDetails != null && response.body()!!.responseObject.personDocumentDetails.isNotEmpty()) {
                                if (response.body()!!.responseObject.personDocumentDetails.isEmpty()) {

                                    findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tvNodata).visibility=
                                        View.VISIBLE
                                            findViewById<RecyclerView>(R.id.rvDocuments).visibility=
                                            View.GONE
                                } else {
                                    // A non-empty list hides the no-data text, shows the
                                    // RecyclerView and attaches a new AdapterDriverDocument built
                                    // from the returned documents.
                                    findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tvNodata).visibility=
                                        View.GONE
                                    findViewById<RecyclerView>(R.id.rvDocuments).visibility=
                                        View.VISIBLE
                                    findViewById<RecyclerView>(R.id.rvDocuments).adapter =
                                        AdapterDriverDocument(
                                            this@DriverGetDocumentActivity,
                                            response.body()!!.responseObject.personDocumentDetails

                                        )

                                }
                            }
                        }
                    } else {
                        // Any body statusCode other than "200", even in an HTTP 2xx response, is
                        // treated as no data: the no-data text is shown and the list is hidden.
                        ProgressDialogUtils.getInstance().hideProgress()
                        findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tvNodata).visibility =
                            View.VISIBLE
                        findViewById<RecyclerView>(R.id.rvDocuments).visibility = View.GONE
                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    val gson =
                        Gson()
                    // The error body is parsed as an ErrorBean; any exception during parsing
                    // yields null so the HTTP reason phrase is used instead.
                    val message =
                        try {
                            gson.fromJson(
                                response.errorBody()?.charStream(),
                                ErrorBean::class.java
                            )
                        } catch (e: Exception) {
                            null
                        }
                    // For example, a 401 whose error body holds {"message":"Session expired"}
                    // gives "Session expired", while an unparsable body gives response.message().
                    val messageText = message?.message ?: response.message()
                    // HTTP 401 goes to CommonMethods.dialogtokenPopup with a fresh
                    // SharedPreferenceUtils; every other error code shows the message dialog.
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(
                            this@DriverGetDocumentActivity,
                            SharedPreferenceUtils(this@DriverGetDocumentActivity),
                            messageText
                        )
                    } else {
                        openToastMessagePopup(messageText)
                    }
                }
            }

            // Called for network or conversion failures where no HTTP response was handled;
            // t.message is shown as a short toast.
            override fun onFailure(call: Call<ResponsegetDocList>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(this@DriverGetDocumentActivity, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Builds a non-cancelable, title-less dialog from the dialogdate layout, filling the whole
     * window over a transparent background. txt1 is hidden and txt shows the message, so the only
     * way to close it is the txt_go_back click, which dismisses it.
     */
    fun openToastMessagePopup(message: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialogdate)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.txt1).visibility =
            View.GONE
        dialog.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.txt).text = message
        dialog.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.txt_go_back)
            .setOnClickListener {
                dialog.dismiss()
            }

        dialog.show()
    }
}
