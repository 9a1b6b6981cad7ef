/*
 * Shows one extended-warranty record, which arrives as JSON in the launching intent's "dataObject"
 * extra and is parsed once into data. iniT fills the labels from data, then chooses the state of
 * the cancel button from the policy status and the day difference between today and the policy
 * date. Tapping "Cancel" opens a confirmation dialog, which calls cancelEicherLive; on success it
 * marks the button Processed and writes two refresh flags to shared preferences. For the invoice,
 * the download row opens invoiceNo as a URI. A separate path goes through haveStoragePermission or
 * onRequestPermissionsResult to downloadInvoiceEicherLive, whose callback calls writeBytesAsPdf
 * and then reads pdfWriteFailed. token, deviceId, data and invoiceNo are read in iniT and later
 * used by the click handlers and API calls.
 */
package `in`.here.volvo.android.mySubcription.activity

import android.Manifest
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.gson.Gson

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.digitalPayment.model.DownloadInvoiceResponse
import `in`.here.volvo.android.digitalPayment.model.DownloadInvoiceResponseObject
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.mySubcription.model.CancelReqPojo
import `in`.here.volvo.android.mySubcription.model.InvoiceDetailUpdat
import `in`.here.volvo.android.mySubcription.model.Warnty.WarrantyStatusDetail
import `in`.here.volvo.android.mySubcription.model.cancelRes.CancelResWarnty
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.DateTimeUtils
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.ToastUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import java.io.File
import java.io.FileOutputStream
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

import kotlinx.android.synthetic.main.activity_extended_detail.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * setBottomView is an override of a base-class hook, and onCreate calls it after the bottom
 * navigation has been set up.
 */
class ExtendedDetailActivity : VECVBaseLocaleActivity() {
    /**
     * Read from the launching intent's "countvalue" extra and passed unchanged to the bell screen;
     * it stays 0 when the extra is absent.
     */
    var countvalue = 0
    /**
     * Parsed once in iniT. It is null when the "dataObject" extra is missing, and then most labels
     * fall to "-" because every field is read through a safe call.
     */
    var data: WarrantyStatusDetail? = null
    var mPref: SharedPreferenceUtils? = null
    var pos = 0
    /**
     * Holds MyConstants.notiCount as it was when iniT ran; it is shown in the notification badge
     * and never refreshed afterwards.
     */
    var count = ""
    /**
     * Set to "-" when the record has no invoiceByte, otherwise to its string form. The download
     * row treats both "" and "-" as having no invoice.
     */
    var invoiceNo = ""
    var invoiceList: ArrayList<InvoiceDetailUpdat> = ArrayList()
    /**
     * token and deviceId are read from preferences in iniT, default to "" when not stored, and are
     * sent as the first two arguments of both API calls.
     */
    private var token:String = ""
    private var deviceId:String = ""
    /**
     * Reset at the start of writeBytesAsPdf and set to true by any exception there. The download
     * callback reads it right after the call returns, which works because the write is
     * synchronous.
     */
    private var pdfWriteFailed = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // The layout must be set before iniT, because the synthetic view properties that iniT
            // uses resolve against this content view. Any exception is swallowed, so the screen
            // may end up only partly filled.
            setContentView(R.layout.activity_extended_detail)
            iniT()
            setupBottomNavigationControls(findViewById(R.id.bottomView),this,intent)
            setBottomView()
        }catch (e:Exception) {

        }
    }

    /**
     * Opens the bell screen and forwards the current countvalue as the same "countvalue" extra.
     */
    internal inner class BellIconClick : View.OnClickListener {

        override fun onClick(v: View) {
            val intent = Intent(this@ExtendedDetailActivity, BellIconInitActivity::class.java)
            intent.putExtra("countvalue", countvalue)
            startActivity(intent)
        }
    }


    private fun iniT() {
        try {
            mPref = SharedPreferenceUtils.getInstance(this)
            token = mPref!!.getString(MyConstants.TOKEN,"")
            deviceId = mPref!!.getString(MyConstants.DEVICEID,"")
            // Clears both flags on entry. Only a successful cancel in cancelEicherLive sets them
            // again, so after this screen their values reflect this visit alone.
            mPref?.putString("NEED_REFRESHED", "")
            mPref?.putString("NEED_REPRESENTABLE", "")
            val intent = intent
            if (intent != null) {
                if (intent.hasExtra("countvalue")) {
                    countvalue = intent.getIntExtra("countvalue", 0)
                }
            }
            count = MyConstants.notiCount

            // show notification count
            val txt_noti_count = findViewById<TextView>(R.id.txt_noti_count)
            // The badge text comes from the shared constant, not from the countvalue extra.
            txt_noti_count.text = count


            // get warranty detail from previous activity
            val gson = Gson()
            // Gson is given null when the extra is absent and then returns null, which leaves data
            // empty.
            val json = intent?.getStringExtra("dataObject")
            data = gson.fromJson(json, WarrantyStatusDetail::class.java)

            // set RegNo, falling back to the chassis number
            if (data?.regNo.isNullOrEmpty()) {
                // Example: with regNo "" and a chassisNo set, both this row and the header show
                // the chassis number.
                tvRegNumber.text = data?.chassisNo
            } else {
                tvRegNumber.text = data?.regNo
            }
            // The header copies whatever the registration row ended up showing, so it follows the
            // same fallback.
            tvHeader.text = tvRegNumber.text.toString()

            // set certificate number
            if (data?.certificateNo.isNullOrEmpty()) {
                tvCertino.text = "-"
            } else {
                tvCertino.text = data?.certificateNo
            }

            // set  Model
            if (data?.model.isNullOrEmpty()) {
                tvModalNo.text = "-"
            } else {
                tvModalNo.text = data?.model
            }

            if (data?.status.isNullOrEmpty()) {
                tvStatus.text = "-"
            } else {
                tvStatus.text = data?.status
            }

            // set standard warranty package
            if (data?.standardWrntPkg.isNullOrEmpty()) {
                tvextendedwapack.text = "-"
            } else {
                tvextendedwapack.text = data?.standardWrntPkg
            }

            // set extended warranty package
            if (data?.ewPackage.isNullOrEmpty()) {
                tvevpack.text = "-"
            } else {
                tvevpack.text = data?.ewPackage
            }

            // set Engine - start date
            if (data?.engineStartDate.isNullOrEmpty()) {
                tvstDateEngine.text = "-"
            } else {
                // An empty date shows "-". If conversion throws, the exception is swallowed and
                // the label keeps its layout text instead.
                try {
                    tvstDateEngine.text = DateTimeUtils.getDateTimeFromTimestamp(data!!.engineStartDate)
                } catch (e: Exception) {
                }
            }
            // set Transmission - start date
            if (data?.transStartDate.isNullOrEmpty()) {
                tvstDateTrans.text = "-"
            } else {
                try {
                    tvstDateTrans.text = DateTimeUtils.getDateTimeFromTimestamp(
                            data!!.transStartDate)
                } catch (e: Exception) {
                }
            }
            // set Differential - start date
            if (data?.diffStartDate.isNullOrEmpty()) {
                tvstDatediff.text = "-"
            } else {
                try {
                    tvstDatediff.text = DateTimeUtils.getDateTimeFromTimestamp(data!!.diffStartDate)
                } catch (e: Exception) {
                }
            }
            if (data?.warrantyEndDate.isNullOrEmpty()) {
                tvendDate.text = "-"
            } else {
                try {
                    tvendDate.text = DateTimeUtils.getDateTimeFromTimestamp(data!!.warrantyEndDate)
                } catch (e: Exception) {
                }
            }
            // startMillage is shown as given with " Km" appended, for example "1200" becomes "1200
            // Km". No number parsing takes place.
            if (data?.startMillage.isNullOrEmpty()) {
                tvstartMilage.text = "-"
            } else {
                tvstartMilage.text = data!!.startMillage + " Km"
            }
            // End mileage depends on productSegment. "TIPP" shows hours with a " Km" suffix,
            // "HAUL" always shows "-", and any other segment or a null segment shows endMillage.
            // Example: "TIPP" with hours "500" shows "500 Km" even if endMillage is set.
            if (data?.productSegment != null){
                if ("TIPP" == data?.productSegment) {
                    if (data?.hours.isNullOrEmpty()) {
                        tvendMilage.text = "-"
                    } else {
                        tvendMilage.text = "" + data?.hours + " Km"
                    }
                } else if ("HAUL" == data?.productSegment) {
                    tvendMilage.text = "-"
                } else {
                    if (data?.endMillage.isNullOrEmpty()) {
                        tvendMilage.text = "-"
                    } else {
                        tvendMilage.text = "" + data?.endMillage + " Km"
                    }
                }
            }else{
                if (data?.endMillage.isNullOrEmpty()) {
                    tvendMilage.text = "-"
                } else {
                    tvendMilage.text = "" + data?.endMillage + " Km"
                }
            }


            // The string form of invoiceByte becomes invoiceNo, which the download row later
            // passes to Uri.parse.
            if (data?.invoiceByte.isNullOrEmpty()) {
                invoiceNo = "-"
            } else {
                invoiceNo = data!!.invoiceByte.toString()
            }


            // Set Policy Status
            if (data?.policyDate != null && data?.policyDate!!.isNotEmpty()) {
                // Today is formatted as yyyy-MM-dd and compared with the policy date after
                // DateTimeUtils converts it. The difference comes back as a string and is parsed
                // to an int for the branches below.
                val today = LocalDateTime.now()
                val dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd")
                val formatDateTime = today.format(dtf)
                val yearlyPolicyDate = DateTimeUtils.getFormattedDateForPayment(data?.policyDate!!, this)

                val dateDiff = DateTimeUtils.differenceTwoDates(formatDateTime, yearlyPolicyDate)


                // Only when a policy status also exists are the day window and status combined.
                // Otherwise the button shows "Not Applicable".
                if (data?.policyDate != null && data?.policyStatus != null) {
                    // Example: a difference of "10" with status "Active" enables "Cancel", the
                    // same difference with "Processed" shows a disabled red "Processed", and "20"
                    // gives "Not Applicable" whatever the status. A null difference matches no
                    // branch, so the button keeps its layout state.
                    if (dateDiff != null && Integer.parseInt(dateDiff) <= 15 && data?.policyStatus == "Active") {
                        tvCancelEicherExtended.text = "Cancel"
                        tvCancelEicherExtended.isEnabled = true
                    } else if (dateDiff != null && Integer.parseInt(dateDiff) <= 15 && data?.policyStatus == "Processed") {
                        tvCancelEicherExtended.text = "Processed"
                        tvCancelEicherExtended.isEnabled = false
                        tvCancelEicherExtended.setTextColor(resources.getColor(R.color.light_red_button))
                        tvCancelEicherExtended.setBackgroundResource(R.drawable.red_border_rectangle_diable)
                    } else if (dateDiff != null && Integer.parseInt(dateDiff) <= 15 && data?.policyStatus !== "Processed" && data?.policyStatus !== "Active") {
                        tvCancelEicherExtended.text = "Not Applicable"
                        tvCancelEicherExtended.isEnabled = false
                        tvCancelEicherExtended.setTextColor(resources.getColor(R.color.arrow_color))
                        tvCancelEicherExtended.setBackgroundResource(R.drawable.null_bg)
                    } else if (dateDiff != null && Integer.parseInt(dateDiff) > 15) {
                        tvCancelEicherExtended.text = "Not Applicable"
                        tvCancelEicherExtended.isEnabled = false
                        tvCancelEicherExtended.setTextColor(resources.getColor(R.color.arrow_color))
                        tvCancelEicherExtended.setBackgroundResource(R.drawable.null_bg)
                    }
                } else {
                    tvCancelEicherExtended.text = "Not Applicable"
                    tvCancelEicherExtended.isEnabled = false
                    tvCancelEicherExtended.setTextColor(resources.getColor(R.color.arrow_color))
                    tvCancelEicherExtended.setBackgroundResource(R.drawable.null_bg)
                }
            } else {
                // With no policy date at all, cancellation is never offered.
                tvCancelEicherExtended.text = "Not Applicable"
                tvCancelEicherExtended.isEnabled = false
                tvCancelEicherExtended.setTextColor(resources.getColor(R.color.arrow_color))
                tvCancelEicherExtended.setBackgroundResource(R.drawable.null_bg)
            }
            ivBack.setOnClickListener{
                onBackPressed()
            }
            ivNoti1.setOnClickListener(BellIconClick())
            // A cancel request starts only with edit access and a button text of "Cancel" or
            // "CANCEL". Only the status logic above sets that text, so a "Processed" or "Not
            // Applicable" button does nothing even when tapped.
            tvCancelEicherExtended.setOnClickListener{
                if ((MyConstants.ExtendedWarSubscriptionEditAcess)) {
                    if(tvCancelEicherExtended.text.toString()=="CANCEL"|| tvCancelEicherExtended.text.toString()=="Cancel") {
                        dialogCinfirmCancle()
                    }
                }
            }

            // Opens invoiceNo with ACTION_VIEW in whichever app handles that URI, and shows a
            // toast when none does. Without edit access the tap does nothing and shows no message.
            relDownloadEicherExtended.setOnClickListener{
                if ((MyConstants.ExtendedWarSubscriptionEditAcess)) {
                    if (invoiceNo != "" && invoiceNo != "-") {
                        try {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(invoiceNo)))
                        } catch (e: ActivityNotFoundException) {
                            ToastUtils.show(this, "No app found to open the invoice", Toast.LENGTH_LONG)
                        }
                    } else {
                        ToastUtils.show(this, "No Invoice Number Found", Toast.LENGTH_LONG)
                    }

                }
            }
        }catch (e:Exception) {

        }
    }



    // downloadInvoiceEicherLive
    private fun downloadInvoiceEicherLive() {
        // Shows the shared progress dialog, then asks the fleet API for the invoice by invoiceNo,
        // using the stored device id and token. Retrofit delivers the result asynchronously to the
        // callback below.
        try {
            var progressDialog: ProgressDialogUtils? = null
            progressDialog = ProgressDialogUtils.getInstance()
            progressDialog?.showProgress(this, false)

            val apiInterface = ApiClient.getApiClientFleet()?.create(ApiInterface::class.java)
            val call5 = apiInterface?.GetDownloadInvoiceEicherLive(
                    deviceId, token, "API_PASSWORD_PLACEHOLDER", this.invoiceNo)


            // Attach Callback
            call5?.enqueue(object : Callback<DownloadInvoiceResponse> {
                // Both the inline bar and the dialog are hidden before branching, so every
                // response clears them. Only a body with status true leads to writing the PDF. A
                // 401 opens the session-expired popup, and other error codes only hide the
                // indicators.
                override fun onResponse(call: Call<DownloadInvoiceResponse>, response: Response<DownloadInvoiceResponse>) {

                    findViewById<ProgressBar>(R.id.pdDownloadExtended).visibility = View.GONE
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.isSuccessful) {
                        if (response.body() != null && response.body()!!.status == true) {
                            val responseObject:DownloadInvoiceResponseObject? = response.body()!!.responseObject
                            writeBytesAsPdf(responseObject!!.pdfContent!!,this@ExtendedDetailActivity.invoiceNo)
                            // The message depends on the flag that writeBytesAsPdf has just set
                            // during the same synchronous call.
                            val toastMsg: String = if (pdfWriteFailed) "File could not be downloaded" else "File has been downloaded"
                            CommonMethods.openToastMessagePopup(this@ExtendedDetailActivity,toastMsg)
                        } else {
                            val toastMsg: String = "Invoice Not Available"
                            CommonMethods.openToastMessagePopup(this@ExtendedDetailActivity,toastMsg)
                        }
                    } else {

                        if (response.code() == 401) {
                            CommonMethods.dialogtokenPopup(this@ExtendedDetailActivity, mPref!!,
                                    getString(R.string.invalid_session_expired_people_login_again))
                        }
                    }
                }
                // Network or parse failures hide both indicators and show the throwable's message,
                // or the generic string when there is none.
                override fun onFailure(call: Call<DownloadInvoiceResponse>, t: Throwable) {

                    findViewById<ProgressBar>(R.id.pdDownloadExtended).visibility = View.GONE
                    ProgressDialogUtils.getInstance().hideProgress()
                    CommonMethods.openToastMessagePopup(this@ExtendedDetailActivity, t.message ?: getString(R.string.something_wrong_with_response))
                }
            })
        }catch (e:Exception) {

        }
    }

    // Cancel the active extended warranty policy
    fun cancelEicherLive() {
        // Builds the nested request CancelReqPojo(Request(RequestData(...))). The first field
        // takes policyNo and the second takes policyDate, each "" when data is null or the value
        // is empty, and the third is always "".
        try {
            var password = ""
            var username = ""
            var filter = ""

            if (null != data) {
                filter = if (data!!.policyDate.isNullOrEmpty()) {
                    ""
                } else {
                    data!!.policyDate!!
                }

                password = if (data!!.policyNo.isNullOrEmpty()) {
                    ""
                } else {
                    data!!.policyNo!!
                }
            }

            // Set RequestData
            val requestData: CancelReqPojo.Request.RequestData = CancelReqPojo.Request.RequestData(password, filter, username)

            // Set Request
            val request: CancelReqPojo.Request = CancelReqPojo.Request(requestData)

            // Set CancelReqPojo
            val cancelReqPojo: CancelReqPojo = CancelReqPojo(request)

            // Set Progress Dialog
            var progressDialog: ProgressDialogUtils? = null
            progressDialog = ProgressDialogUtils.getInstance()
            progressDialog?.showProgress(this, false)
            val apiInterface = ApiClient.getApiClientFleet()?.create(ApiInterface::class.java)
            val call5 = apiInterface?.cancelActiveWarnty(deviceId, token, "API_PASSWORD_PLACEHOLDER", cancelReqPojo)

            // Attach Callback
            call5?.enqueue(object : Callback<CancelResWarnty> {
                // Success needs both status true and statusCode "200". Any other successful body
                // only hides the progress dialog, and a 401 shows the session popup.
                override fun onResponse(call: Call<CancelResWarnty>, response: Response<CancelResWarnty>) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.isSuccessful) {
                        if (response.body() != null && response.body()!!.status) {
                            if (response.body() != null && response.body()!!.statusCode == "200") {
                                // The button is put into the same Processed state that iniT uses,
                                // so a second cancel cannot be started from this screen.
                                findViewById<TextView>(R.id.tvCancelEicherExtended)?.text = "Processed"
                                findViewById<TextView>(R.id.tvCancelEicherExtended)?.isEnabled = false
                                findViewById<TextView>(R.id.tvCancelEicherExtended)?.setTextColor(resources.getColor(R.color.light_red_button))
                                findViewById<TextView>(R.id.tvCancelEicherExtended)?.setBackgroundResource(R.drawable.red_border_rectangle_diable)
                                // "Yes" together with the chassis number tells whichever screen
                                // reads these keys that this vehicle's subscription data changed.
                                mPref?.putString("NEED_REFRESHED", "Yes")
                                mPref?.putString("NEED_REPRESENTABLE", data?.chassisNo)
                                // The server message is shown only when present. Without one, the
                                // change of button state is the only visible result.
                                if (response.body()!!.message != null) {
                                    openToastMessagePopupRes(response.body()!!.message!!)
                                }
                            }

                        }
                    } else {
                        if (response.code() == 401) {
                            CommonMethods.dialogtokenPopup(this@ExtendedDetailActivity, mPref!!,
                                    getString(R.string.invalid_session_expired_people_login_again))
                        }
                    }
                }

                override fun onFailure(call: Call<CancelResWarnty>, t: Throwable) {
                    // Hides both indicators and shows the failure message or the generic string.
                    ProgressDialogUtils.getInstance().hideProgress()
                    findViewById<ProgressBar>(R.id.pdDownloadExtended).visibility = View.GONE
                    CommonMethods.openToastMessagePopup(this@ExtendedDetailActivity, t.message ?: getString(R.string.something_wrong_with_response))
                }
            })
        }catch (e:Exception) {

        }

    }


    // Write Bytes to Pdf
    fun writeBytesAsPdf(pdfString: String, invoice_id: String?) {
        // The flag is cleared first so that a failure from an earlier call does not carry over.
        pdfWriteFailed = false
        try {
            // Java requires a temp-file prefix of at least three characters. An invoice id like
            // "AB" or null throws here and marks the write failed. If getExternalFilesDir returns
            // null, createTempFile falls back to the system temp directory.
            val file = File.createTempFile(
                    invoice_id,  /* prefix */
                    ".pdf",  /* suffix */
                    getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) /* directory */
            )
            // Base64.DEFAULT accepts line breaks in the content. Input that is not valid Base64
            // throws and sets the failure flag.
            val pdfAsBytes = Base64.decode(pdfString, Base64.DEFAULT)
            val os = FileOutputStream(file, false)
            os.write(pdfAsBytes)
            os.flush()
            os.close()
            // The public copy is named exactly "<invoice_id>.pdf" and replaces any existing file
            // with that name.
            val invoicePdf = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "$invoice_id.pdf")
            // java.nio.file.Files needs API 26. Below that only the app-specific temp file is
            // written, and the flag still reports success.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Files.copy(file.toPath(), invoicePdf.toPath(), StandardCopyOption.REPLACE_EXISTING)
            }
        }catch (e:Exception) {
            pdfWriteFailed = true

        }
    }



    /**
     * Shows the bottom bar variant that includes Home, highlights the My Subscriptions tab and
     * disables it, so tapping the current section does nothing.
     */
    override fun setBottomView() {
        try {
            ivHome.setImageResource(R.drawable.homegrey)
            tvHome!!.setTextColor(resources.getColor(R.color.darkblue))
            rlbottomViewWithHome!!.visibility = View.VISIBLE
            rlbottomViewWithoutHome!!.visibility = View.GONE
            ivMySubscriptions!!.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN)
            tvMySubscriptions!!.setTextColor(resources.getColor(R.color.colorPrimaryDark))
            llMySubscriptions!!.isEnabled = false
        }catch (e:Exception) {

        }

    }

    /**
     * When the permission is granted, it starts the download, or shows a toast when invoiceNo is
     * "", and returns true in both cases. Otherwise it requests the permission with code 1,
     * returns false, and leaves the rest to onRequestPermissionsResult.
     */
    fun haveStoragePermission(): Boolean {
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if (invoiceNo == "") {
                ToastUtils.show(this, "No Invoice Number Found", Toast.LENGTH_LONG)
            } else {
                findViewById<ProgressBar>(R.id.pdDownloadExtended).visibility = View.VISIBLE
                downloadInvoiceEicherLive()
            }
            return true
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
            return false
        }
    }

    /**
     * The request code is not checked, so any permission result whose first entry is granted runs
     * the same invoice check and download as haveStoragePermission.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (invoiceNo == "") {
                ToastUtils.show(this, "No Invoice Number Found", Toast.LENGTH_LONG)
            } else {
                findViewById<ProgressBar>(R.id.pdDownloadExtended).visibility = View.VISIBLE
                downloadInvoiceEicherLive()
            }
        }
    }


    // ================================= open Cancel Dialog ==========================================

    private fun dialogCinfirmCancle() {
        // A full-screen dialog on a transparent background that cannot be cancelled, so the user
        // must choose Yes or No. Yes dismisses it before starting the cancel request.
        try {
            val dialog = Dialog(this)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.dialog_confirm_cancel)
            if (dialog.window != null) dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            if (dialog.window != null) dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            (dialog.findViewById<View>(R.id.txt_proceedNo) as AppCompatTextView).setOnClickListener {
                dialog.dismiss()
            }
            (dialog.findViewById<View>(R.id.txt_proceed_yes) as AppCompatTextView).setOnClickListener {
                dialog.dismiss()
                cancelEicherLive()
            }
            dialog.show()
        }catch (e:Exception) {

        }
    }

    /**
     * Reuses the dialogdate layout to show a server message. The default title view is hidden, and
     * the go-back button is the only way to close it because the dialog cannot be cancelled.
     */
    fun openToastMessagePopupRes(message: String) {
        try {
            val dialog = Dialog(this)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.dialogdate)
            if (dialog.window != null) dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            if (dialog.window != null) dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            // Hide the default title
            (dialog.findViewById<View>(R.id.txt1) as AppCompatTextView).visibility = View.GONE

            // Set Message
            (dialog.findViewById<View>(R.id.txt) as AppCompatTextView).text = message
            (dialog.findViewById<View>(R.id.txt_go_back) as AppCompatTextView).setOnClickListener {
                dialog.dismiss()
            }
            dialog.show()
        }catch (e:Exception) {

        }
    }
}
