/*
 * Shows the details of one vehicle subscription and lets the user download its invoice PDFs. The
 * HEADER_VALUE extra picks one of four cards: AMC, insurance, a live subscription or the vehicle
 * immobilizer. onCreate reads the stored token and decrypted device id, then fills the chosen card
 * from intent extras. For the AMC and live cards it also parses the invoiceDetail JSON into
 * invoiceList and builds a month-year label per invoice for a dropdown. Picking a dropdown entry
 * stores that invoice's number in invoiceNo, which the download buttons send through Retrofit; the
 * two writeBytesAsPdf overloads save the raw-stream or Base64 reply and set pdfWritten, and the
 * callback reads that flag to pick its popup.
 */
package `in`.here.volvo.android.mySubcription.activity

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.format.DateFormat
import android.util.Base64
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.google.android.gms.common.util.IOUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.skydoves.powerspinner.PowerSpinnerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.digitalPayment.model.DownloadInvoiceResponse
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.mySubcription.model.InvoiceDetailUpdat
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.DateTimeUtils
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.ToastUtils
import `in`.here.volvo.android.utils.VECVPermissionManager
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ViewDetailCommercialActivity :VECVBaseLocaleActivity(), View.OnClickListener {
    /**
     * Obtained in onCreate and dereferenced with !! in the 401 branches of both download
     * callbacks, so those callbacks depend on onCreate having reached that step.
     */
    var mPref: SharedPreferenceUtils? = null
    /**
     * Invoice number of the current dropdown choice, shared by all three dropdowns and read by
     * both download methods. It stays empty until a selection is made, and each download button
     * tests for that empty value before sending any request.
     */
    var invoiceNo = ""
    /**
     * Invoices parsed from the invoiceDetail extra. Dropdown positions index straight into this
     * list, so its order must match the order in which the labels are built.
     */
    var invoiceList = ArrayList<InvoiceDetailUpdat>()
    /**
     * Session token from preferences, sent with each download request.
     */
    private var token = ""
    /**
     * Device id, decrypted once in onCreate and sent with each download request; it stays an empty
     * string if onCreate fails before that step.
     */
    private var deviceId = ""
    /**
     * Month-year labels for the two PowerSpinner dropdowns. Entries are only ever appended, and
     * onCreate fills the list in at most one branch.
     */
    var invoiceListMonthYear = ArrayList<String>()
    /**
     * Result flag of the last writeBytesAsPdf call. It is reset to false at the start of the call
     * and set true only after every step succeeds, and the callback reads it right after the call
     * returns.
     */
    private var pdfWritten = false

    /**
     * Shows message in a non-cancelable, full-screen dialog with a transparent background; only
     * its go-back view closes it, and the secondary text view txt1 is hidden. Any exception while
     * building or showing the dialog is swallowed, for example showing it for an activity that is
     * finishing, and then no popup appears.
     */
    fun openToastMessagePopup(message: String) {
       try {
           val dialog = Dialog(this)
           dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
           dialog.setCancelable(false)
           dialog.setContentView(R.layout.dialogdate)
           dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
           dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
           val tvNo = dialog.findViewById<AppCompatTextView>(R.id.txt1)
           tvNo.visibility = View.GONE
           val txtMsg = dialog.findViewById<AppCompatTextView>(R.id.txt)
           txtMsg.text = message
           val tv = dialog.findViewById<AppCompatTextView>(R.id.txt_go_back)
           tv.setOnClickListener {
               dialog.dismiss()
           }
           dialog.show()
       }
       catch (e : Exception){ }
    }

    /**
     * Builds the whole screen in one pass inside a try block, so an exception at any step silently
     * skips every step after it, including the back-button listener set last. Card setup runs only
     * when the countvalue extra is present. HEADER_VALUE is compared case-sensitively, because
     * equals is called with ignoreCase false, and any value that matches no branch leaves all
     * cards as the layout declares them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
       try {
           setContentView(R.layout.activity_view_detail_commercial)
           val bottomView = findViewById<View>(R.id.bottomView)
           setupBottomNavigationControls(bottomView,this,intent)
           setBottomView()
           mPref = SharedPreferenceUtils.getInstance(this)
           // Token and device id are read here, before any download can be tapped, so the request
           // methods can use the fields directly.
           token = mPref!!.getString(MyConstants.TOKEN, "")
           deviceId = OurServicesActivity.CryptoAES.decrypt(mPref!!.getString(MyConstants.DEVICEID,""))

           val txtReg = findViewById<TextView>(R.id.txtReg)
           val tvregPro = findViewById<TextView>(R.id.tvregPro)
           val tvAmcStartDate = findViewById<TextView>(R.id.tvAmcStartDate)
           val txt_Viewexpdate = findViewById<TextView>(R.id.txt_ViewexpDate)
           val txt_Viewpaytype = findViewById<TextView>(R.id.txt_ViewpayType)
           val txt_Viewpayfreq = findViewById<TextView>(R.id.txt_ViewpayFreq)
           val txt_Viewnextpay = findViewById<TextView>(R.id.txt_Viewnextpay)
           val txt_ViewnextDueDate = findViewById<TextView>(R.id.txt_ViewnextDueDate)
           val txt_ViewamcStatus = findViewById<TextView>(R.id.txt_ViewnamcStatus)
           val txt_ViewamcType = findViewById<TextView>(R.id.txt_ViewamcType)
           val relDownloadDisable = findViewById<RelativeLayout>(R.id.relDownloadDisable)
           val relDownload = findViewById<RelativeLayout>(R.id.relDownload)
           val spinner = findViewById<Spinner>(R.id.spAMCDocType)
           val btnOk1 = findViewById<Button>(R.id.btnOk1)
           val btnOk2 = findViewById<Button>(R.id.btnOk2)
           val btnOk3 = findViewById<Button>(R.id.btnOk3)
           // All three OK buttons just close the screen.
           btnOk1.setOnClickListener { finish() }
           btnOk2.setOnClickListener { finish() }
           btnOk3.setOnClickListener { finish() }
           val ivNoti1 = findViewById<ImageView>(R.id.ivNoti1)
           // Opens the notification screen, passing the shared notification count and a fixed
           // where value.
           ivNoti1.setOnClickListener {
               val intent = Intent(this, BellIconInitActivity::class.java)
               intent.putExtra("countvalue", MyConstants.notiCount)
               intent.putExtra("where", "eicher_live")
               startActivity(intent)
           }

           spinner?.onItemSelectedListener = object :
               AdapterView.OnItemSelectedListener {
               // Android fires this once for the initial position 0 after the adapter is set. That
               // makes the first invoice the selection and enables the download button without a
               // tap.
               override fun onItemSelected(parent: AdapterView<*>?, clickedView: View?, position: Int, id: Long) {
                   if (parent != null) {
                       // getChildAt(0) is the row shown in the closed spinner; its label is set to
                       // 14sp.
                       val childAt = parent.getChildAt(0)
                       (childAt as TextView).textSize = 14f
                   }
                   // Positions index invoiceList directly. They match the dropdown labels because
                   // the AMC branch below gives every invoice a label, a dash when it has no date.
                   invoiceNo = invoiceList[position].invoiceNo!!
                   // Swaps the greyed-out download view for the active one once an invoice is
                   // chosen.
                   relDownloadDisable.visibility = View.GONE
                   relDownload.visibility = View.VISIBLE
               }

               override fun onNothingSelected(parent: AdapterView<*>?) {}
           }


           relDownload.setOnClickListener {
               // The download runs only when VECVPermissionManager.checkPermission returns true
               // for both storage permissions with request code 1001; otherwise this click does
               // nothing more here.
               if (VECVPermissionManager.checkPermission(this, 1001,
                       "App requires read and write storage permissions",
                       Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                   )
               ) {
                   if (invoiceNo == "") {
                       ToastUtils.show(this, "No Invoice Number Found", Toast.LENGTH_LONG)
                   } else {
                       // The inline progress bar is shown here and hidden again in both callbacks
                       // of downloadInvoice.
                       val pdDownload = findViewById<ProgressBar>(R.id.pdDownload)
                       pdDownload.visibility = View.VISIBLE
                       downloadInvoice()
                   }
               }
           }

           // ---------------------- Eicher Live Started --------------------------------------------- //
           val spEicherLiveDocType = findViewById<PowerSpinnerView>(R.id.spEicherLiveDocType)
           val relDownloadDisableEicher = findViewById<RelativeLayout>(R.id.relDownloadDisableEicher)
           val relDownloadEicherLive = findViewById<RelativeLayout>(R.id.relDownloadEicherLive)
           spEicherLiveDocType.lifecycleOwner = this
           // PowerSpinner passes the new index, which is used to index invoiceList; the isNotEmpty
           // guard stops a selection made before the list loads from indexing an empty list.
           spEicherLiveDocType.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->

               if (invoiceList.isNotEmpty()) {
                   invoiceNo = invoiceList[newIndex].invoiceNo!!
                   relDownloadDisableEicher.visibility = View.GONE
                   relDownloadEicherLive.visibility = View.VISIBLE
               }
           }

           // smart solution device document
           val spSmartSolutionType = findViewById<PowerSpinnerView>(R.id.spSmartSolutionType)
           spSmartSolutionType.lifecycleOwner = this
           // Same index-to-invoice mapping for the immobilizer dropdown. It only stores invoiceNo
           // and leaves the download views unchanged.
           spSmartSolutionType.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->

               if (invoiceList.isNotEmpty()) {
                   invoiceNo = invoiceList[newIndex].invoiceNo!!
               }
           }

           // Goes through the same permission and empty-invoice checks as the AMC button, then
           // calls the Base64 download method, which also shows the modal progress dialog.
           relDownloadEicherLive.setOnClickListener {
               if (VECVPermissionManager.checkPermission(this, 1001,
                       "App requires read and write storage permissions",
                       Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                   )
               ) {
                   if (invoiceNo.isEmpty()) {
                       ToastUtils.show(this, "No Invoice Number Found", Toast.LENGTH_LONG)
                   } else {
                       val pdDownload = findViewById<ProgressBar>(R.id.pdDownload)
                       pdDownload.visibility = View.VISIBLE
                       downloadInvoiceEicherLive()
                   }
               }
           }

           val relDownloadSmart = findViewById<RelativeLayout>(R.id.relDownloadSmart)
           // The immobilizer download skips the permission check and the inline progress bar, and
           // relies on the modal progress dialog that the Base64 download method shows.
           relDownloadSmart.setOnClickListener {
               if (invoiceNo == "") {
                   ToastUtils.show(this, "No Invoice Number Found", Toast.LENGTH_LONG)
               } else {
                   downloadInvoiceEicherLive()
               }
           }
           val txtInvoiceReg = findViewById<TextView>(R.id.txtInvoiceReg)
           val tvInvoiceregPro = findViewById<TextView>(R.id.tvInvoiceregPro)
           val tvPolicyEndDate = findViewById<TextView>(R.id.tvPolicyEndDate)
           val txtInsCompany = findViewById<TextView>(R.id.txt_InsCompany)
           val txtViewpolicyNum = findViewById<TextView>(R.id.txt_ViewpolicyNum)
           val txtViewsaleaDate = findViewById<TextView>(R.id.txt_ViewsaleaDate)
           val txtViewPolicyStartDate = findViewById<TextView>(R.id.txt_ViewPolicyStartDate)

           val txtRegEicherLive = findViewById<TextView>(R.id.txtRegEicherLive)
           val tvRegProEicherLive = findViewById<TextView>(R.id.tvRegProEicherLive)
           val tvSubscriptionEndDateEicherLive = findViewById<TextView>(R.id.tvSubscriptionEndDateEicherLive)
           val tvSalesDateEicherLive = findViewById<TextView>(R.id.tvSalesDateEicherLive)
           val tvSubsStartDate = findViewById<TextView>(R.id.tvSubsStartDate)
           val tvDaysLeftEicherLive = findViewById<TextView>(R.id.tvDaysLeftEicherLive)

           val cardAMCView = findViewById<LinearLayout>(R.id.cardAMCView)
           val cardInvoiceView = findViewById<LinearLayout>(R.id.cardInvoiceView)
           val rlDownloadSmart = findViewById<RelativeLayout>(R.id.rlDownloadSmart)
           val cardEicherLiveView = findViewById<LinearLayout>(R.id.cardEicherLiveView)
           val cardSamrtSolutionView = findViewById<LinearLayout>(R.id.cardSamrtSolutionView)

           if (intent.hasExtra("countvalue")) {
               // HEADER_VALUE is used both as the header text and as the branch selector.
               var pageName: String? = intent.getStringExtra("HEADER_VALUE")
               val tvHeader = findViewById<AppCompatTextView>(R.id.tvHeader)
               tvHeader.text = pageName
               if (pageName.equals("AMC", false)) {
                   // Each branch first reports a usage event with its own fixed code; the live and
                   // immobilizer branches both send the same code.
                   VehicleUsageTrackerAPI("4090")
                   cardAMCView.visibility = View.VISIBLE
                   cardInvoiceView.visibility = View.GONE
                   cardEicherLiveView.visibility = View.GONE
                   cardSamrtSolutionView.visibility = View.GONE
                   var vehicleRegNumber = intent.getStringExtra("RegNo")
                   var modelDescription = intent.getStringExtra("modelNo")
                   var amcStartDate = intent.getStringExtra("amcStartDate")
                   var amcEndDate = intent.getStringExtra("amcExpireDate")
                   var paymentType = intent.getStringExtra("paymentType")
                   var paymentFrequency = intent.getStringExtra("paymentFrequency")
                   var nextPayableAmount = intent.getStringExtra("nextPayableAmount")
                   var nextDueDate = intent.getStringExtra("nextDueDate")
                   var status = intent.getStringExtra("amcstatus")
                   var type = intent.getStringExtra("amcType")
                   // A missing extra becomes the text null through toString, and Gson parses that
                   // into a null result, hence the null check below.
                   var invoiceDetail2 = intent.getStringExtra("invoiceDetail").toString()
                   val listType = object : TypeToken<List<InvoiceDetailUpdat?>?>() {}.type
                   invoiceList = Gson().fromJson(invoiceDetail2, listType)

                   if (invoiceList != null && invoiceList.size > 0) {
                       var ContractStartDate = arrayListOf<String>()
                       // An entry with a null contractStartDate, or one that parseDateChangeDropdown
                       // returns null for, gets a dash label, so the labels stay aligned with
                       // invoiceList.
                       for (position in 0..invoiceList.size - 1) {

                           if (invoiceList[position].contractStartDate == null) ContractStartDate.add("        -        ")
                           if (invoiceList[position].contractStartDate != null) {
                               try {
                                   var date = parseDateChangeDropdown(
                                       invoiceList[position].contractStartDate.toString()
                                   )
                                   // parseDateChangeDropdown returns null for text that is not in
                                   // yyyy-MM-dd'T'HH:mm:ss form, and the elvis operator turns that
                                   // null into the dash label.
                                   ContractStartDate.add(date ?: "        -        ")
                               } catch (e: Exception) {
                               }
                           }
                       }
                       // The plain Spinner gets one label per invoice, using the spinner_download
                       // row layout.
                       val adapter2 = ArrayAdapter(this, R.layout.spinner_download, ContractStartDate)
                       spinner.adapter = adapter2
                   }
                   // Each field shows its extra unless it is exactly an empty string. A missing
                   // extra is null, which is not equal to the empty string, so it takes the first
                   // branch and the view gets null text, which displays as empty.
                   if (!vehicleRegNumber.equals("", false)) {
                       txtReg.text = vehicleRegNumber
                   } else {
                       txtReg.text = "        -        "
                   }
                   if (!modelDescription.equals("", false)) {
                       tvregPro.text = modelDescription
                   } else {
                       tvregPro.text = "        -        "
                   }
                   if (!amcStartDate.equals("", false)) {
                       // Start, expiry and next due dates are expected as yyyy-MM-dd.
                       // parseDateChange returns null for other text and returns the padded dash
                       // only when it throws, as it does for null input.
                       tvAmcStartDate.text = parseDateChange(amcStartDate)
                   } else {
                       tvAmcStartDate.text = "        -        "
                   }
                   if (!amcEndDate.equals("", false)) {
                       txt_Viewexpdate.text = parseDateChange(amcEndDate)
                   } else {
                       txt_Viewexpdate.text = "        -        "
                   }
                   if (!paymentType.equals("", false)) {
                       txt_Viewpaytype.text = paymentType
                   } else {
                       txt_Viewpaytype.text = "        -        "
                   }
                   if (!paymentFrequency.equals("", false)) {
                       txt_Viewpayfreq.text = paymentFrequency
                   } else {
                       txt_Viewpayfreq.text = "        -        "
                   }
                   if (!nextPayableAmount.equals("", false)) {
                       txt_Viewnextpay.text = (nextPayableAmount)
                   } else {
                       txt_Viewnextpay.text = "        -        "
                   }
                   if (!nextDueDate.equals("", false)) {
                       txt_ViewnextDueDate.text = parseDateChange(nextDueDate)
                   } else {
                       txt_ViewnextDueDate.text = "        -        "
                   }
                   if (!type.equals("", false)) {
                       txt_ViewamcType.text = (type)
                   } else {
                       txt_ViewamcType.text = "        -        "
                   }

                   // A status of blocked due to payment is shown as IMMEDIATE in red; any other
                   // status is shown as given, in black.
                   if (status.equals("AMC Blocked due to Payment",false)) {
                       txt_ViewamcStatus.text = "IMMEDIATE"
                       txt_ViewamcStatus.setTextColor(mcontext!!.getColor(R.color.red))
                   } else {
                       txt_ViewamcStatus.text = status
                       txt_ViewamcStatus.setTextColor(mcontext!!.getColor(R.color.black))
                   }

               } else if (pageName.equals("INSURANCE", false)) {
                   VehicleUsageTrackerAPI("4100")
                   cardInvoiceView.visibility = View.VISIBLE
                   cardAMCView.visibility = View.GONE
                   cardEicherLiveView.visibility = View.GONE
                   cardSamrtSolutionView.visibility = View.GONE

                   var vehicleRegNumber = intent.getStringExtra("RegNo")
                   var modelDescription = intent.getStringExtra("modelNo")
                   var insuranceCompanyName = intent.getStringExtra("companyName")
                   var insurancePolicyNumber = intent.getStringExtra("policyNumber")
                   var insurancePolicyEndDate = intent.getStringExtra("policyEndDate")
                   var insuranceSaleDate = intent.getStringExtra("dateOfSale")
                   var policyStartDate = intent.getStringExtra("startDate")
                   if (!vehicleRegNumber.equals("", false)) {
                       txtInvoiceReg.text = vehicleRegNumber
                   } else {
                       txtInvoiceReg.text = "        -        "
                   }
                   if (!modelDescription.equals("", false)) {
                       tvInvoiceregPro.text = modelDescription
                   } else {
                       tvInvoiceregPro.text = "        -        "
                   }
                   if (!insurancePolicyEndDate.equals("", false)) {
                       // The policy end date comes in the compact yyyyMMddHHmmss form, unlike the
                       // other insurance dates, which are yyyy-MM-dd.
                       tvPolicyEndDate.text =
                           parseDateChangeSubscription(insurancePolicyEndDate)
                   } else {
                       tvPolicyEndDate.text = "        -        "
                   }
                   if (!insuranceCompanyName.equals("", false)) {
                       txtInsCompany.text = insuranceCompanyName
                   } else {
                       txtInsCompany.text = "        -        "
                   }
                   if (!insurancePolicyNumber.equals("", false)) {
                       txtViewpolicyNum.text = insurancePolicyNumber
                   } else {
                       txtViewpolicyNum.text = "        -        "
                   }
                   if (!insuranceSaleDate.equals("", false)) {
                       txtViewsaleaDate.text = parseDateChange(insuranceSaleDate)
                   } else {
                       txtViewsaleaDate.text = "        -        "
                   }
                   if (!policyStartDate.equals("", false)) {
                       txtViewPolicyStartDate.text =
                           parseDateChange(policyStartDate)
                   } else {
                       txtViewPolicyStartDate.text = "        -        "
                   }
               }
               // -------------------------- Eicher Live Started ---------------------------------------------------- //
               else if (pageName.equals("Eicher Live+", false)) {
                   VehicleUsageTrackerAPI("4110")
                   cardInvoiceView.visibility = View.GONE
                   cardAMCView.visibility = View.GONE
                   cardEicherLiveView.visibility = View.VISIBLE
                   cardSamrtSolutionView.visibility = View.GONE
                   val vehicleRegNumberEicherLive = intent.getStringExtra("RegNo")
                   val vehicleChassisNumberEicherLive = intent.getStringExtra("chassisNo")
                   val vehicleModelNumberEicherLive = intent.getStringExtra("modelNo")
                   val insuranceSaleDateEicherLive = intent.getStringExtra("dateOfSale")
                   val vehicleDaysLeftEicherLive = intent.getStringExtra("daysLeft")

                   val vehicleAlertDateEicherLive = intent.getStringExtra("startDate")
                   val vehicleTelematicsEndDateEicherLive = intent.getStringExtra("alertDate")
                   val vehicleTelematicsEndDateEicherLive2 = intent.getStringExtra("maxTelEndDate")
                   val vehicleAmcExpiryDateEicherLive = intent.getStringExtra("amcExpiryDate")


                   // Parses the invoices the same way as the AMC branch, but the labels go into
                   // invoiceListMonthYear for the PowerSpinner.
                   var invoiceDetail2 = intent.getStringExtra("invoiceDetail").toString()
                   val listType = object : TypeToken<List<InvoiceDetailUpdat?>?>() {}.type
                   invoiceList = Gson().fromJson(invoiceDetail2, listType)

                   if (invoiceList != null && invoiceList.size > 0) {
                       for (position in 0..invoiceList.size - 1) {
                           if (invoiceList[position].contractStartDate == null) invoiceListMonthYear.add("        -        ")
                           if (invoiceList[position].contractStartDate != null) {
                               try {
                                   var date =
                                       parseDateChangeDropdown(invoiceList[position].contractStartDate.toString())
                                   invoiceListMonthYear.add(date ?: "        -        ")
                               } catch (e: Exception) {

                               }
                           }
                       }
                       // Selecting index 0 fires the listener set above, so invoiceNo holds the
                       // first invoice and the active download view shows as soon as the items
                       // load.
                       if(!invoiceListMonthYear.isEmpty()){
                           findViewById<PowerSpinnerView>(R.id.spEicherLiveDocType).setItems(invoiceListMonthYear)
                           findViewById<PowerSpinnerView>(R.id.spEicherLiveDocType).selectItemByIndex(0)
                       }
                   }

                   // When there is no registration number, the chassis number is shown instead.
                   if (vehicleRegNumberEicherLive.isNullOrEmpty()) {
                       txtRegEicherLive.text = vehicleChassisNumberEicherLive
                   } else {
                       txtRegEicherLive.text = vehicleRegNumberEicherLive
                   }

                   if (!vehicleModelNumberEicherLive.equals("", false)) {
                       tvRegProEicherLive.text = vehicleModelNumberEicherLive
                   } else {
                       tvRegProEicherLive.text = "        -        "
                   }

                   // Picks the end-date source. With no maxTelEndDate it formats amcExpiryDate,
                   // and a missing amcExpiryDate arrives as the text null. With maxTelEndDate
                   // present and no amcExpiryDate it formats maxTelEndDate. When both are present,
                   // neither branch sets the view.
                   if (vehicleTelematicsEndDateEicherLive2.isNullOrEmpty()) {
                       tvSubscriptionEndDateEicherLive.setText(
                           DateTimeUtils.getFormattedDateForPaymentSlash(
                               vehicleAmcExpiryDateEicherLive.toString(), this
                           )
                       )
                   } else {
                       if (vehicleAmcExpiryDateEicherLive.isNullOrEmpty()) {
                           tvSubscriptionEndDateEicherLive.setText(
                               DateTimeUtils.getFormattedDateForPaymentSlash(
                                   vehicleTelematicsEndDateEicherLive2.toString(), this
                               )
                           )
                       }
                   }

                   if (!insuranceSaleDateEicherLive.equals("", false)) {
                       tvSalesDateEicherLive.text = parseDateChange(insuranceSaleDateEicherLive)
                       // Also writes the raw, unformatted sale date into the insurance card's
                       // view, which this branch keeps hidden.
                       txtViewsaleaDate.text = (insuranceSaleDateEicherLive)
                   } else {
                       tvSalesDateEicherLive.text = "        -        "
                       txtViewsaleaDate.text = "        -        "
                   }

                   if (!vehicleAlertDateEicherLive.equals("", false)) {
                       tvSubsStartDate.text = parseDateChange(vehicleAlertDateEicherLive)
                   } else {
                       tvSubsStartDate.text = "        -        "
                   }

                   // Only a value that is exactly a dash after trimming becomes "0 days". A null
                   // value becomes the text null through toString, takes the first branch and sets
                   // null text, which displays as empty.
                   if (!vehicleDaysLeftEicherLive?.trim().toString().equals("-", false)) {
                       tvDaysLeftEicherLive.text = vehicleDaysLeftEicherLive
                   } else {
                       tvDaysLeftEicherLive.text = "0 days "
                   }
               }
               // -------------------------- Eicher Live End------------------------------------------------- //
               else if (pageName.equals("VEHICLE IMMOBILIZER", false)) {
                   VehicleUsageTrackerAPI("4110")
                   cardInvoiceView.visibility = View.GONE
                   // The immobilizer card is the only one that shows rlDownloadSmart.
                   rlDownloadSmart.visibility = View.VISIBLE
                   cardAMCView.visibility = View.GONE
                   cardEicherLiveView.visibility = View.GONE
                   cardSamrtSolutionView.visibility = View.VISIBLE

                   var vehicleRegNumber = intent.getStringExtra("RegNo")
                   var vehicleChassisNumberEicherLive = intent.getStringExtra("chassisNo")
                   var daysLeft = intent.getStringExtra("daysLeft")
                   var startDate = intent.getStringExtra("startDate")
                   var endDate = intent.getStringExtra("policyEndDate")
                   var paymentType = intent.getStringExtra("payType")
                   var nextDudate = intent.getStringExtra("nextdudate")
                   // endDate holds epoch milliseconds; it is formatted as yyyy-MM-dd so
                   // printDifference can count the whole days left. A null or non-numeric endDate
                   // yields the text null, which parseDateChange cannot parse, so printDifference
                   // ends in its catch and returns a dash.
                   findViewById<TextView>(R.id.tvAmcStartDateSmart).text =
                       (printDifference(endDate?.toLongOrNull()?.let { DateFormat.format("yyyy-MM-dd", it).toString() }.toString()))

                   // Uses the chassis number whenever the registration number is null or empty.
                   if (!vehicleRegNumber.isNullOrEmpty()) {
                       findViewById<TextView>(R.id.txtRegSmart).text = vehicleRegNumber
                   } else if (vehicleRegNumber.isNullOrEmpty()) {
                       findViewById<TextView>(R.id.txtRegSmart).text = vehicleChassisNumberEicherLive
                   } else {
                       findViewById<TextView>(R.id.txtRegSmart).text = "        -        "
                   }

                   // startDate is epoch milliseconds, shown as dd/MM/yyyy in the default time
                   // zone. A null extra fails the !! and a non-numeric one throws
                   // NumberFormatException; either way the outer catch ends the rest of onCreate's
                   // setup.
                   if (!startDate.equals("", false)) {
                       val calendar: Calendar = Calendar.getInstance(Locale.ENGLISH)
                       calendar.setTimeInMillis(startDate!!.toLong())
                       val date: String = DateFormat.format("dd/MM/yyyy", calendar).toString()
                       findViewById<TextView>(R.id.txt_startDateVal).text = (date)
                   } else {
                       findViewById<TextView>(R.id.txt_startDateVal).text = "        -        "
                   }

                   // Same conversion for the end date, using a shorter dash when the value is
                   // empty.
                   if (!endDate.equals("", false)) {
                       val calendar: Calendar = Calendar.getInstance(Locale.ENGLISH)
                       calendar.setTimeInMillis(endDate!!.toLong())
                       val date: String = DateFormat.format("dd/MM/yyyy", calendar).toString()
                       findViewById<TextView>(R.id.txt_txt_endDateVal).text = (date)
                   } else {
                       findViewById<TextView>(R.id.txt_txt_endDateVal).text = "  -  "
                   }

                   if (paymentType.isNullOrEmpty()) {
                       findViewById<TextView>(R.id.txt_payTypeSmartVal).text = "  -  "
                   } else {
                       findViewById<TextView>(R.id.txt_payTypeSmartVal).text = paymentType.toString()
                   }

                   if (nextDudate.isNullOrEmpty()) {
                       findViewById<TextView>(R.id.txt_ViewnextDueDateSmart).text = "  -  "
                   } else {
                       // A next due date, expected as dd/MM/yyyy, replaces the day count written
                       // into tvAmcStartDateSmart earlier with the number of days until that due
                       // date.
                       findViewById<TextView>(R.id.tvAmcStartDateSmart).text =
                           printDifferenceForSmart(nextDudate.toString())
                   }

                   // Only invoices with a contractStartDate get a label here; a label that fails
                   // to parse hits the !! and is dropped in the empty catch.
                   for (position in 0..invoiceList.size - 1) {
                       if (invoiceList[position].contractStartDate != null) {
                           try {
                               var date =
                                   parseDateChangeDropdown(invoiceList[position].contractStartDate.toString())
                               invoiceListMonthYear.add(date!!)
                           } catch (e: Exception) {

                           }
                       }
                   }

                   // Selecting index 0 runs the immobilizer listener, which stores the first
                   // entry's invoice number.
                   if(!invoiceListMonthYear.isEmpty()){
                       findViewById<PowerSpinnerView>(R.id.spSmartSolutionType).setItems(invoiceListMonthYear)
                       findViewById<PowerSpinnerView>(R.id.spSmartSolutionType).selectItemByIndex(0)
                   }
               }
           }

           val ivBack = findViewById<ImageView>(R.id.ivBack)
           ivBack.setOnClickListener {
               // The back arrow acts like the system back action.
               onBackPressed()
           }
        }
        catch (e: Exception){ }
    }

    /**
     * Counts whole days from today to a yyyy-MM-dd date. Both dates are formatted and reparsed as
     * dd/MM/yyyy, which drops the time of day and leaves each at local midnight; the local
     * alertDate shadows the parameter and holds today. Example: a date 30 days ahead gives 30 ×
     * 86400000 ms, which divided by daysInMilli is 30 and returns "30 days ". Today or any past
     * date gives 0 or less and returns a dash, as does any parse failure.
     */
    fun printDifference(alertDate: String): String {

        val alertStartDate = parseDateChange(alertDate)
        val format = SimpleDateFormat("dd/MM/yyyy")
        val dateFormat = SimpleDateFormat("dd/MM/yyyy")
        val alertDate = dateFormat.format(Date())
        try {
            val mAlertDate = format.parse(alertDate)
            val mStartDate = format.parse(alertStartDate)
            //milliseconds
            val different = mStartDate.time - mAlertDate.time
            val secondsInMilli: Long = 1000
            val minutesInMilli = secondsInMilli * 60
            val hoursInMilli = minutesInMilli * 60
            val daysInMilli = hoursInMilli * 24
            val elapsedDays = different / daysInMilli

            return if (elapsedDays > 0) {
                "$elapsedDays days "
            } else {
                "-"
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return "-"
    }

    /**
     * Same day count as printDifference, but the input must already be dd/MM/yyyy, so it is parsed
     * directly with no conversion. Example: a due date 7 days ahead returns "7 days ", and a due
     * date of today returns a dash.
     */
    fun printDifferenceForSmart(nextDueDate: String): String {

        val format = SimpleDateFormat("dd/MM/yyyy")
        val dateFormat = SimpleDateFormat("dd/MM/yyyy")
        val alertDate = dateFormat.format(Date())
        try {
            val mAlertDate = format.parse(alertDate)
            val mStartDate = format.parse(nextDueDate)
            //milliseconds
            val different = mStartDate.time - mAlertDate.time
            val secondsInMilli: Long = 1000
            val minutesInMilli = secondsInMilli * 60
            val hoursInMilli = minutesInMilli * 60
            val daysInMilli = hoursInMilli * 24
            val elapsedDays = different / daysInMilli

            return if (elapsedDays > 0) {
                "$elapsedDays days "
            } else {
                "-"
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return "-"
    }

//CALL INVOICE API(GetDownloadInvoice)
    private fun downloadInvoice() {
        // Requests the invoice PDF for invoiceNo as a raw response body, sending the decrypted
        // device id and the stored token. Retrofit on Android runs the callback on the main
        // thread, so the body is copied to disk there through the stream overload of
        // writeBytesAsPdf. The success popup needs both a 2xx reply with a body and pdfWritten. A
        // 401 opens the session-expired dialog, and any other status shows the generic error.
        try {
            var apiInterface: ApiInterface? = null
            apiInterface = ApiClient.getApiClientFleet()!!.create(ApiInterface::class.java)
            var call: Call<ResponseBody>? = null
            if (apiInterface != null) {
                call = apiInterface.GetDownloadInvoice(deviceId, token, "<API_SECRET>", invoiceNo)
            }
            call?.enqueue(object : Callback<ResponseBody?> {
                override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                    findViewById<ProgressBar>(R.id.pdDownload).visibility = View.GONE
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.isSuccessful && response.body() != null) {
                        // writeBytesAsPdf sets pdfWritten, which picks the success or the error
                        // popup.
                        writeBytesAsPdf(response.body()?.byteStream())
                        if (pdfWritten) {
                            CommonMethods.openToastMessagePopup(this@ViewDetailCommercialActivity, "File has been downloaded")
                        } else {
                            openToastMessagePopup(resources.getString(R.string.something_wrong_with_response))
                        }
                    } else if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(
                            this@ViewDetailCommercialActivity,
                            mPref!!,
                            getString(R.string.invalid_session_expired_people_login_again)
                        )
                    } else {
                        openToastMessagePopup(resources.getString(R.string.something_wrong_with_response))
                    }
                }

                // On a transport failure the inline progress bar is hidden and the throwable's
                // message is shown, or the generic error text when it has none.
                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    findViewById<ProgressBar>(R.id.pdDownload).visibility = View.GONE
                    CommonMethods.openToastMessagePopup(
                        this@ViewDetailCommercialActivity,
                        t.message ?: resources.getString(R.string.something_wrong_with_response)
                    )
                }
            })
        } catch (e: Exception) {
        }
    }

    /**
     * Copies the response stream into a temp PDF in the app-specific Downloads folder, then copies
     * that file into the public Downloads folder under a name containing the current time. The
     * public copy is made only on API 26 and later, where java.nio.file exists. pdfWritten becomes
     * true once these steps run without throwing, and a null stream still produces an empty file.
     * Any exception, such as a failing write or copy, leaves pdfWritten false.
     */
    fun writeBytesAsPdf(stream: InputStream?) {
        pdfWritten = false
        try {
            val downloadsDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            val file = File.createTempFile("my_file" + System.currentTimeMillis(), ".pdf", downloadsDir)
            val fileOutputStream = FileOutputStream(file)

            // use closes the output stream even when the copy throws; the input stream is not
            // closed here.
            fileOutputStream.use {
                if (stream != null) {
                    IOUtils.copyStream(stream, it)
                }
            }

            val moveFile =
                File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "invoice" + System.currentTimeMillis() +
                        "newfile.pdf")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Files.copy(file.toPath(), moveFile.toPath(), StandardCopyOption.REPLACE_EXISTING)
            }
            pdfWritten = true
        } catch (e: Exception) {

        }
    }

    /**
     * Turns yyyy-MM-dd into dd/MM/yyyy. Text that does not match raises ParseException, which is
     * caught inside and leaves the result null; null input throws another exception, caught
     * outside, which returns the padded dash. Parsing reads only from the start of the text, so a
     * value with a time part after a matching date still parses.
     */
    fun parseDateChange(time: String?): String? {
        try {
            val inputPattern = "yyyy-MM-dd"
            val outputPattern = "dd/MM/yyyy"
            val inputFormat = SimpleDateFormat(inputPattern)
            val outputFormat = SimpleDateFormat(outputPattern)
            var date: Date? = null
            var str: String? = null
            try {
                date = inputFormat.parse(time)
                str = outputFormat.format(date)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return str
        } catch (e: Exception) {
            return "        -        "
        }
    }

    /**
     * Same null-versus-dash behaviour as parseDateChange, for 14-digit yyyyMMddHHmmss input, and
     * the time part is dropped from the output. The thrown case returns a shorter dash.
     */
    fun parseDateChangeSubscription(time: String?): String? {
        try {
            val inputPattern = "yyyyMMddHHmmss"
            val outputPattern = "dd/MM/yyyy"
            val inputFormat = SimpleDateFormat(inputPattern)
            val outputFormat = SimpleDateFormat(outputPattern)
            var date: Date? = null
            var str: String? = null
            try {
                date = inputFormat.parse(time)
                str = outputFormat.format(date)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return str
        } catch (e: Exception) {
            return "  -  "
        }
    }

    /**
     * Builds the dropdown labels: yyyy-MM-dd'T'HH:mm:ss becomes the full month name and year in
     * the default locale, so two invoices in the same month get identical labels. Returns null for
     * text not in that form and the padded dash when it throws.
     */
    fun parseDateChangeDropdown(time: String?): String? {
        try {
            val inputPattern = "yyyy-MM-dd'T'HH:mm:ss"
            val outputPattern = "MMMM yyyy"
            val inputFormat = SimpleDateFormat(inputPattern)
            val outputFormat = SimpleDateFormat(outputPattern)
            var date: Date? = null
            var str: String? = null
            try {
                date = inputFormat.parse(time)
                str = outputFormat.format(date)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return str
        } catch (e: Exception) {
            return "        -        "
        }
    }

    /**
     * Marks My Subscriptions as the current tab. It shows the bottom bar variant that has a Home
     * entry, tints the subscriptions icon and label with colorPrimaryDark, and disables that tab's
     * container so it does not respond to clicks.
     */
    override fun setBottomView() {
       try {
           findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
           findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))

           findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility = View.VISIBLE
           findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility = View.GONE

           findViewById<ImageView>(R.id.ivMySubscriptions).setColorFilter(
               ContextCompat.getColor(
                   this,
                   R.color.colorPrimaryDark
               ), android.graphics.PorterDuff.Mode.SRC_IN
           )
           findViewById<AppCompatTextView>(R.id.tvMySubscriptions).setTextColor(resources.getColor(R.color.colorPrimaryDark))
           findViewById<LinearLayout>(R.id.llMySubscriptions).isEnabled = false
       }
       catch (e: Exception){ }
    }

    //----------------PDF DOWNLOAD EICHER LIVE-----------START--------------------------------------------//
    fun downloadInvoiceEicherLive() {
        // Fetches the invoice for invoiceNo as a JSON reply carrying Base64 PDF text; the modal
        // progress dialog is shown first and hidden in both callbacks. A 2xx reply with status
        // true is written through the Base64 overload. A 2xx reply without status true shows
        // Invoice Not Available, a 401 opens the session-expired dialog, and other codes show the
        // generic error.
        ProgressDialogUtils.getInstance().showProgress(this, false)
        try {

            var apiInterface: ApiInterface? = null
            apiInterface = ApiClient.getApiClientFleet()!!.create(ApiInterface::class.java)
            var call: Call<DownloadInvoiceResponse>? = null
            if (apiInterface != null) {
                call =
                    apiInterface.GetDownloadInvoiceEicherLive(deviceId, token, "<API_SECRET>", invoiceNo)
            }
            call!!.enqueue(object : Callback<DownloadInvoiceResponse?> {
                override fun onResponse(
                    call: Call<DownloadInvoiceResponse?>,
                    response: Response<DownloadInvoiceResponse?>
                ) {
                    findViewById<ProgressBar>(R.id.pdDownload).visibility = View.GONE
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.isSuccessful) {
                        if (response.body() != null && response.body()!!.status == true) {
                            writeBytesAsPdf(response.body()!!.responseObject!!.pdfContent!!, invoiceNo)
                            if (pdfWritten) {
                                CommonMethods.openToastMessagePopup(
                                    this@ViewDetailCommercialActivity,
                                    "File has been downloaded"
                                )
                            } else {
                                openToastMessagePopup(resources.getString(R.string.something_wrong_with_response))
                            }
                        } else {
                            CommonMethods.openToastMessagePopup(
                                this@ViewDetailCommercialActivity,
                                "Invoice Not Available"
                            )
                        }
                    } else if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(
                            this@ViewDetailCommercialActivity,
                            mPref!!,
                            getString(R.string.invalid_session_expired_people_login_again)
                        )
                    } else {
                        openToastMessagePopup(resources.getString(R.string.something_wrong_with_response))
                    }
                }

                override fun onFailure(call: Call<DownloadInvoiceResponse?>, t: Throwable) {
                    findViewById<ProgressBar>(R.id.pdDownload).visibility = View.GONE
                    ProgressDialogUtils.getInstance().hideProgress()
                    CommonMethods.openToastMessagePopup(this@ViewDetailCommercialActivity, t.message ?: resources.getString(R.string.something_wrong_with_response))
                }
            })
        } catch (e: Exception) {
        }
    }

    /**
     * Decodes Base64 PDF text, writes it to a temp file in the app-specific Downloads folder with
     * the invoice id as prefix, and then copies it to public Downloads as the id plus .pdf, on API
     * 26 and later. Downloading the same invoice again overwrites that file because of
     * REPLACE_EXISTING. createTempFile needs a prefix of at least three characters, so a shorter
     * or null id throws; that, malformed Base64 or a failed write leaves pdfWritten false.
     */
    fun writeBytesAsPdf(pdfString: String, invoice_id: String?) {
        pdfWritten = false
        try {
            val tempFile = File.createTempFile(
                invoice_id,
                ".pdf",
                getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            )
            // Base64.DEFAULT accepts text that contains line breaks.
            val bytes: ByteArray = Base64.decode(pdfString, Base64.DEFAULT)
            var os = FileOutputStream(tempFile, false)
            os.use {
                it.write(bytes)
                it.flush()
            }
            //Code for copying temp file to another location
            val moveFile = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                invoice_id + ".pdf"
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Files.copy(
                    tempFile.toPath(), moveFile.toPath(),
                    StandardCopyOption.REPLACE_EXISTING
                )
            }
            pdfWritten = true
        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * Required by View.OnClickListener and has an empty body, so clicks routed to the activity
     * itself as listener do nothing.
     */
    override fun onClick(view: View?) {

    }

}
