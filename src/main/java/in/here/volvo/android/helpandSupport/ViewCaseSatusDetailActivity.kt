/*
 * Shows the detail screen for one support request: the launching intent's extras pick which form
 * fields are visible and how they are labelled, then one network call fills those fields, the
 * status header and the history list. initView sets the mode flags (isFromNewService,
 * isFromComplaint, isFromMyEicherIssue and the rest) before any request is sent. The response
 * callbacks read those flags to decide which response fields go into which views. Complaints use
 * getServiceRequestDetail and setData. Every other mode uses apiToGetCaseDetailData, which can
 * also load the reopen reasons and, after a successful reopen through apiToUpdatedDetailData,
 * fetches the same ticket again.
 */
package `in`.here.volvo.android.helpandSupport

import android.app.Dialog
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.skydoves.powerspinner.PowerSpinnerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.adapter.AdapetTicketStatus
import `in`.here.volvo.android.adapter.AdapetTicketVehicleCount
import `in`.here.volvo.android.helpandSupport.model.ChassisDetail
import `in`.here.volvo.android.helpandSupport.model.ServiceRequestHistory
import `in`.here.volvo.android.helpandSupport.model.TicketDetailApiRes
import `in`.here.volvo.android.helpandSupport.myEicherIssue.CatDetailResponseInMyEicher
import `in`.here.volvo.android.helpandSupport.myEicherIssue.Option
import `in`.here.volvo.android.helpandSupport.myEicherIssue.Repo.HelpAndSupportCatRequest
import `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle.DocumentNameListAdapter
import `in`.here.volvo.android.locale.BaseLocaleActivity
import `in`.here.volvo.android.model.ResponseGetServiceRequestSalesDetail
import `in`.here.volvo.android.modelServer.PojoGetServiceRequesSalestDetail
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.DateTimeUtils
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.VECVTextUtils
import `in`.here.volvo.android.utils.showToast
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One activity serves several read-only request views; the mode comes from intent extras read once
 * in initView and kept in the boolean fields below, which later callbacks consult.
 */
class ViewCaseSatusDetailActivity : BaseLocaleActivity() {
    /**
     * Set in initView; the detail callback reads it again for the stored "rolename" and "personId"
     * entries when deciding whether to offer reopening.
     */
    var mPref: SharedPreferenceUtils? = null
    /**
     * Session token read once in initView and passed as the first header argument to the detail
     * and update calls; getSubCatForHelpAndSupport reads its own copy from the preference
     * singleton.
     */
    var token: String = ""
    /**
     * Assigned only inside the detail response when the history list is non-empty; reading it
     * before then throws UninitializedPropertyAccessException.
     */
    lateinit var adapStuts: AdapetTicketStatus
    /**
     * Assigned only when the detail response carries chassisDetails in a mode that is neither
     * new-service nor complaint, so it stays uninitialized in the other modes.
     */
    lateinit var adapVehicleCount: AdapetTicketVehicleCount
    /**
     * Set when the intent has "AddVehicle"; the detail response uses it to hide the contact fields
     * for a "Remove Vehicle" request type.
     */
    var isFromAddVehicle=false
    /**
     * True when the screen was opened from a new service request (intent has "tabSelected"); it
     * stops the vehicle list from being filled and routes data into the service fields.
     */
    var isFromNewService=false
    /**
     * True for complaint views ("ComplainSelectedTab"); it makes initView call
     * getServiceRequestDetail instead of apiToGetCaseDetailData.
     */
    var isFromComplaint=false
    var isFromSalesOrNot=false
    var isFromSoftOrNot=false
    /**
     * Set for both the "FrommyEicherIssue" and the "FromEicherSure" extras, so both flows fill
     * category, sub category, remark and attachments from the detail response.
     */
    var isFromMyEicherIssue=false
    /**
     * Only the "FromEicherSure" flow sets this; when no attachment is found it hides both
     * attachment labels instead of showing the empty-attachment text.
     */
    var isFromMyEicherSure=false
    /**
     * Decrypted from the stored "deviceid" preference in initView and sent as a request header by
     * the detail and update calls.
     */
    var deviceId: String = "" ;
    var secretkey = "YOUR_SECRET_KEY"
    /**
     * Holds "Service Request", "Marketplace Services", "Sales" or "After Market" depending on the
     * entry tab; the detail response branches on the first two to choose which fields get filled.
     */
    var newServiceSelectedTab = ""
    /**
     * Ticket id from the "ticketNumber" extra; the reopen button sends it, and a successful reopen
     * fetches the same ticket again with it.
     */
    var ticketNumber=""
    /**
     * codeId of the reason picked in the reopen spinner; it stays an empty string until the user
     * picks one, and apiToUpdatedDetailData sends whatever value it holds.
     */
    var selectedResnForReopen=""
    /**
     * Becomes true after a successful reopen, so that later picks in the reason spinner keep the
     * reopen button hidden.
     */
    var isFromAuto=false
    /**
     * Request type from the "reqType" extra, kept so the refresh after a reopen can repeat
     * apiToGetCaseDetailData with the same arguments.
     */
    var reqTpe: String=""
    /**
     * Notification badge text copied from MyConstants.notiCount when the view is set up.
     */
    var count:String=""
    /**
     * Replaced by the response's serviceRequestHistory list, which then backs AdapetTicketStatus.
     */
    var statusListObject= ArrayList<ServiceRequestHistory>()
    /**
     * Replaced by the response's chassisDetails list and handed to AdapetTicketVehicleCount
     * together with the request type.
     */
    var statusListObjectVehicleCount= ArrayList<ChassisDetail>()
    var catListForSelection: ArrayList<Option> = ArrayList()
    /**
     * Reopen reason options from getSubCatForHelpAndSupport; their order matches the spinner
     * items, so a spinner index maps straight to an option here.
     */
    var subcatListForSelection: ArrayList<Option> = ArrayList()
var documentNameList= ArrayList<String>()


    /**
     * The layout must be inflated before initView, because initView and control look up views by
     * id straight away.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_case_view_detail)
        initView()
        control()
    }

    /**
     * Wires the header back arrow to the normal back behaviour.
     */
    private fun control() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { onBackPressed() }
    }

    /**
     * Sets up the shared chrome, reads the token and device id, applies the mode-specific field
     * visibility and labels from intent extras, then starts the matching detail request. The mode
     * flags are all assigned before the request is sent, and the asynchronous response reads them.
     */
    private fun initView() {
        count=MyConstants.notiCount
        findViewById<TextView>(R.id.txt_noti_count).text=count
        // Bottom navigation and action bar setup come from the base activity and receive this
        // activity's intent.
        setupBottomNavigationControlsMain(this,intent)
        setupActionBar(findViewById(R.id.headerLayoutView),intent)
        setBottomView()
        findViewById<AppCompatTextView>(R.id.tvHeader).text="REQUEST DETAIL"
        mPref = SharedPreferenceUtils(this)
        token= mPref!!.getString(MyConstants.TOKEN,"")
        // The !! means the screen fails to open if the stored device id cannot be decrypted to a
        // non-null value.
        deviceId= OurServicesActivity.CryptoAES.decrypt(mPref!!.getString("deviceid", ""))!!
        // Nested scrolling is turned off on all three lists on this screen.
        findViewById<RecyclerView>(R.id.rvVehicleCount).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.rvAttachedDoc).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.rvServiceRequest).isNestedScrollingEnabled = false

        // Block for screens opened after creating a new service request or complaint;
        // "tabSelected" and "ComplainSelectedTab" choose between the two, and if neither extra is
        // present no flag is set here.
        if(intent.hasExtra("isFromNewServiceOrComplaint")){
            //these condition for view request from New service and new complaint creatsion..
            if(intent.hasExtra("tabSelected")){
                isFromNewService=true
                findViewById<RecyclerView>(R.id.rvVehicleCount).visibility = View.GONE
                findViewById<LinearLayout>(R.id.layNewServiceSoft).visibility = View.VISIBLE
                // The !! throws if "tabSelected" is present but carries no string value.
                newServiceSelectedTab=intent.getStringExtra("tabSelected")!!
                // A software "Service Request" view hides the name, phone and email inputs and
                // both attachment labels, leaving only the service fields inside
                // layNewServiceSoft.
                if(newServiceSelectedTab=="Service Request"){
                    isFromSoftOrNot=true
                    findViewById<EditText>(R.id.etFtName).visibility = View.GONE
                    findViewById<TextView>(R.id.tvFirstDes).visibility = View.GONE
                    findViewById<TextView>(R.id.tvLastDes).visibility = View.GONE
                    findViewById<EditText>(R.id.etLtName).visibility = View.GONE
                    findViewById<TextView>(R.id.tvConDes).visibility = View.GONE
                    findViewById<EditText>(R.id.etContatNumber).visibility = View.GONE
                    findViewById<TextView>(R.id.tvEmailDes).visibility = View.GONE
                    findViewById<EditText>(R.id.etEmalAddress).visibility = View.GONE
                    findViewById<TextView>(R.id.tvMyIsuueAttachDocNull).visibility=View.GONE
                    findViewById<TextView>(R.id.tvMyIsuueAttachDoc).visibility=View.GONE
                }
                else if(newServiceSelectedTab=="Marketplace Services"){
                    findViewById<TextView>(R.id.tvMyIsuueAttachDocNull).visibility=View.GONE
                    findViewById<TextView>(R.id.tvMyIsuueAttachDoc).visibility=View.GONE
                    isFromSoftOrNot=false
                    findViewById<TextView>(R.id.tvserviProder).visibility = View.VISIBLE
                    findViewById<PowerSpinnerView>(R.id.spnrSelectServiceProvider).visibility = View.VISIBLE
                    // Html.FROM_HTML_MODE_COMPACT needs API 24 (N). Below that the one-argument
                    // fromHtml is used and only tvOneDes is relabelled, so tvTwoDes keeps its
                    // layout text.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // Marketplace case: use Html.fromHtml() with FROM_HTML_MODE_COMPACT
                        val itemName = Html.fromHtml("Type of Service Provider" + "<font color='#FC072B'>*</font>", Html.FROM_HTML_MODE_COMPACT)
                        val itemNameRemarkTog = Html.fromHtml("Service Name" + "<font color='#FC072B'>*</font>", Html.FROM_HTML_MODE_COMPACT)
                        findViewById<TextView>(R.id.tvOneDes).text = itemName
                        findViewById<TextView>(R.id.tvTwoDes).text = itemNameRemarkTog

                    } else {
                        val itemName = Html.fromHtml("Type of Service Provider" + "<font color='#FC072B'>*</font>")
                        findViewById<TextView>(R.id.tvOneDes).text = itemName
                    }
                }
            }
            else if(intent.hasExtra("ComplainSelectedTab")){
                isFromComplaint=true
               // these condition for New complain creation for sales and after market.
                findViewById<EditText>(R.id.etFtName).visibility = View.GONE
                findViewById<TextView>(R.id.tvFirstDes).visibility = View.GONE
                findViewById<TextView>(R.id.tvLastDes).visibility = View.GONE
                findViewById<EditText>(R.id.etLtName).visibility = View.GONE
                findViewById<TextView>(R.id.tvConDes).visibility = View.GONE
                findViewById<EditText>(R.id.etContatNumber).visibility = View.GONE
                findViewById<TextView>(R.id.tvEmailDes).visibility = View.GONE
                findViewById<EditText>(R.id.etEmalAddress).visibility = View.GONE
                findViewById<RecyclerView>(R.id.rvVehicleCount).visibility = View.GONE
                findViewById<CardView>(R.id.cardUpdateStatus).visibility = View.GONE
                findViewById<PowerSpinnerView>(R.id.spnrpreferredTimeView).visibility = View.GONE
                findViewById<TextView>(R.id.pfTime).visibility = View.GONE
                findViewById<TextView>(R.id.tvMoConnect).visibility = View.GONE
                findViewById<LinearLayout>(R.id.rbMod).visibility = View.GONE
                findViewById<AppCompatTextView>(R.id.tvContactDetails).visibility = View.GONE
                findViewById<LinearLayout>(R.id.layNewServiceSoft).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvCity).visibility = View.VISIBLE
                findViewById<PowerSpinnerView>(R.id.spnrSelectCityr).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvDealer).visibility = View.VISIBLE
                findViewById<PowerSpinnerView>(R.id.spnrSelectDelar).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvserviProder).visibility = View.VISIBLE
                findViewById<PowerSpinnerView>(R.id.spnrSelectServiceProvider).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvMyIsuueAttachDocNull).visibility=View.GONE
                findViewById<TextView>(R.id.tvMyIsuueAttachDoc).visibility=View.GONE
                // The selected complaint tab picks the field labels and sets
                // newServiceSelectedTab, which the header and detail code then treat as the mode.
                var newComplaintType=intent.getStringExtra("ComplainSelectedTab")!!

                // "Sales" also sets isFromSalesOrNot; both complaint tabs end up with the same
                // three labels (Sub Category, Registration Number, Division).
                if(newComplaintType=="Sales"){
                    isFromSalesOrNot=true
                    newServiceSelectedTab = "Sales"
                    val itemName = Html.fromHtml("Sub Category" + "<font color='#FC072B'>*</font>", Html.FROM_HTML_MODE_COMPACT)
                    val itemNameRemarkTog = Html.fromHtml("Registration Number" + "<font color='#FC072B'>*</font>", Html.FROM_HTML_MODE_COMPACT)
                    val itemNameRemarkRegistration = Html.fromHtml("Division" + "<font color='#FC072B'>*</font>", Html.FROM_HTML_MODE_COMPACT)
                    findViewById<TextView>(R.id.tvOneDes).text = itemName
                    findViewById<TextView>(R.id.tvTwoDes).text = itemNameRemarkTog
                    findViewById<TextView>(R.id.tvserviProder).text = itemNameRemarkRegistration

                }
                else{
                    // Re-reads the same extra; only "After Market" is handled, so any other tab
                    // value leaves the labels and newServiceSelectedTab unchanged.
                    newComplaintType=intent.getStringExtra("ComplainSelectedTab")!!
                    if(newComplaintType=="After Market"){
                        isFromSalesOrNot=false
                        val itemName = Html.fromHtml("Sub Category" + "<font color='#FC072B'>*</font>", Html.FROM_HTML_MODE_COMPACT)
                        val itemNameRemarkTog = Html.fromHtml("Registration Number" + "<font color='#FC072B'>*</font>", Html.FROM_HTML_MODE_COMPACT)
                        val itemNameRemarkRegistration = Html.fromHtml("Division" + "<font color='#FC072B'>*</font>", Html.FROM_HTML_MODE_COMPACT)
                        findViewById<TextView>(R.id.tvOneDes).text = itemName
                        findViewById<TextView>(R.id.tvTwoDes).text = itemNameRemarkTog
                        findViewById<TextView>(R.id.tvserviProder).text = itemNameRemarkRegistration
                        newServiceSelectedTab = "After Market"
                    }
                }
            }
        }

        // Checked on its own, not as an else branch, so it can add to whatever the earlier block
        // set; it shows the attachment list and relabels the fields as category, sub category and
        // problem details.
        if(intent.hasExtra("FrommyEicherIssue")){
            isFromMyEicherIssue=true
            findViewById<RecyclerView>(R.id.rvVehicleCount).visibility = View.GONE
            findViewById<LinearLayout>(R.id.layNewServiceSoft).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rvAttachedDoc).visibility = View.VISIBLE
            val itemName = Html.fromHtml("Category" + "<font color='#FC072B'>*</font>", Html.FROM_HTML_MODE_COMPACT)
            val itemNameRemarkTog = Html.fromHtml("Sub Category" + "<font color='#FC072B'>*</font>", Html.FROM_HTML_MODE_COMPACT)
            val itemrem = Html.fromHtml("Please provide details of the problem you are facing" + "<font color='#FC072B'>*</font>", Html.FROM_HTML_MODE_COMPACT)
            findViewById<TextView>(R.id.tvOneDes).text = itemName
            findViewById<TextView>(R.id.tvTwoDes).text = itemNameRemarkTog
            findViewById<TextView>(R.id.tvRemarkIssue).text = itemrem
        }

        if(intent.hasExtra("FromEicherSure")){
            // Sets isFromMyEicherIssue as well, so the response takes the same fill path as the
            // issue flow. It differs only in the "Remarks" label, in leaving the attachment list's
            // visibility alone, and in the label handling when no attachment exists.
            isFromMyEicherIssue=true
            isFromMyEicherSure=true
            findViewById<RecyclerView>(R.id.rvVehicleCount).visibility = View.GONE
            findViewById<LinearLayout>(R.id.layNewServiceSoft).visibility = View.VISIBLE
            val itemName = Html.fromHtml("Category" + "<font color='#FC072B'>*</font>", Html.FROM_HTML_MODE_COMPACT)
            val itemNameRemarkTog = Html.fromHtml("Sub Category" + "<font color='#FC072B'>*</font>", Html.FROM_HTML_MODE_COMPACT)
            val itemrem = Html.fromHtml("Remarks" + "<font color='#FC072B'>*</font>", Html.FROM_HTML_MODE_COMPACT)
            findViewById<TextView>(R.id.tvOneDes).text = itemName
            findViewById<TextView>(R.id.tvTwoDes).text = itemNameRemarkTog
            findViewById<TextView>(R.id.tvRemarkIssue).text = itemrem
        }

        // Nothing is fetched without a "ticketNumber" extra. Complaints need only the ticket id.
        // Every other mode needs both the ticket id and "reqType": for example, a ticket with no
        // reqType outside complaint mode sends no request and shows just the layout defaults.
        if(intent.hasExtra("ticketNumber")){
            val ticketStatus=intent.getStringExtra("ticketNumber")
            val reqTypeVehicle=intent.getStringExtra("reqType")
            if (ticketStatus!= null) {
                ticketNumber=ticketStatus
            }
            if (reqTypeVehicle!= null) {
                reqTpe=reqTypeVehicle
            }
            // Must be set before the call below, because the response handler checks
            // isFromAddVehicle to hide the contact section for vehicle removal.
            if(intent.hasExtra("AddVehicle")){
                isFromAddVehicle=true
            }
            if(isFromComplaint){
                if(ticketStatus!=null) {
                    getServiceRequestDetail(ticketStatus)
                }
            }
            else {

                if (ticketStatus!= null && reqTypeVehicle != null) {
                    apiToGetCaseDetailData(reqTypeVehicle, ticketStatus)
                }
            }
        }
        // Matches the checked button by its visible text "Yes". Choosing it shows the reason
        // dropdown and highlights Yes; any other choice hides the dropdown and highlights No.
        findViewById<RadioGroup>(R.id.rg_mode_reopen).setOnCheckedChangeListener { group, i ->
            val selectedRB = findViewById<RadioGroup>(R.id.rg_mode_reopen).findViewById<RadioButton>(i).text.toString()
            if (selectedRB == "Yes") {
                findViewById<LinearLayout>(R.id.layResonDropDown).visibility= View.VISIBLE
                findViewById<RadioButton>(R.id.rv_No).setTextColor(resources.getColor(R.color.text_grey778094))
                findViewById<RadioButton>(R.id.rv_Yes).setTextColor(resources.getColor(R.color.light_073A81))
                findViewById<RadioButton>(R.id.rv_Yes).setTypeface(ResourcesCompat.getFont(this, R.font.montserrat_semi_bold))
                findViewById<RadioButton>(R.id.rv_No).setTypeface(ResourcesCompat.getFont(this, R.font.montserrat_regular))

            }
            else{
                findViewById<LinearLayout>(R.id.layResonDropDown).visibility= View.GONE
                findViewById<RadioButton>(R.id.rv_Yes).setTextColor(resources.getColor(R.color.text_grey778094))
                findViewById<RadioButton>(R.id.rv_No).setTextColor(resources.getColor(R.color.light_073A81))
                findViewById<RadioButton>(R.id.rv_Yes).setTypeface(ResourcesCompat.getFont(this, R.font.montserrat_regular))
                findViewById<RadioButton>(R.id.rv_No).setTypeface(ResourcesCompat.getFont(this, R.font.montserrat_semi_bold))

            }
        }
        // Sends the reopen request for the ticket from the intent, using whatever reason
        // selectedResnForReopen holds at tap time.
        findViewById<AppCompatTextView>(R.id.btnReopen).setOnClickListener {
            apiToUpdatedDetailData(ticketNumber)
        }
    }

     /**
      * Highlights the help tab in the bottom bar, dims home and subscriptions, and shows the
      * bottom bar variant that includes the home item.
      */
     fun setBottomView(){
        findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
        findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<AppCompatTextView>(R.id.tvMySubscriptions).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<ImageView>(R.id.ivMySubscriptions).setColorFilter(ContextCompat.getColor(this, R.color.blue_grey), PorterDuff.Mode.SRC_IN);
        findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility=View.VISIBLE
        findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility = View.GONE
        findViewById<ImageView>(R.id.ivHelp).setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
        findViewById<AppCompatTextView>(R.id.tvHelp).setTextColor(resources.getColor(R.color.colorPrimaryDark))
    }

 /**
  * Builds a full-screen dialog with a transparent background that cannot be cancelled by back or
  * an outside tap; only the go-back text closes it, and the secondary text line txt1 is hidden.
  */
 fun openToastMessagePopup(message: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialogdate)
        dialog.window!!.setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT)
        )
        dialog.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog.findViewById<AppCompatTextView>(R.id.txt1).visibility = View.GONE
        dialog.findViewById<AppCompatTextView>(R.id.txt).text = message
        dialog.findViewById<AppCompatTextView>(R.id.txt_go_back)
                .setOnClickListener {
                    dialog.dismiss()
                }
        dialog.show()
    }

    /**
     * Fetches one ticket and fills the screen. The header, status and contact data come first; the
     * issue and reopen handling, contact method and mode-specific fields follow; the history list
     * is last. Each part runs only if the fields it needs are present in the response.
     */
    private fun apiToGetCaseDetailData(reqType: String, ticketId: String) {
     // The request pairs the given reqType and ticketId with fixed filler values in the other
     // positions.
     val requestData= ViewTicketReqForServer.Request.RequestData(
              ""
             , 0,
             10,
             reqType,
              "",
              "",
              ticketId
      )
     val request=ViewTicketReqForServer.Request(requestData)
     val serverReq=ViewTicketReqForServer(request)
        // getApiClientSecure() is forced non-null here, so a null client throws before any request
        // goes out.
        val call = ApiClient.getApiClientSecure()!!.create(
                ApiInterface::class.java).getTicketDetail(token, getSecretKey(),deviceId,serverReq)
        // Retrofit on Android delivers these callbacks on the main thread, which lets them touch
        // views directly.
        call!!.enqueue(object : Callback<TicketDetailApiRes> {
            override fun onResponse(call: Call<TicketDetailApiRes>, response: Response<TicketDetailApiRes>) {
                // A successful HTTP response with no responseObject or no serviceRequestDetails
                // changes nothing on screen and shows no error.
                if(response.isSuccessful){
                    if(response.body()?.responseObject!=null){
                        if(response.body()?.responseObject!!.serviceRequestDetails!=null){
                                // The header text changes from the generic title to the ticket
                                // number only when the response carries one.
                                if(response.body()?.responseObject!!.serviceRequestDetails.ticketNumber!=null){
                                    findViewById<AppCompatTextView>(R.id.tvHeader).text="REQUEST NUMBER: "+response.body()?.responseObject!!.serviceRequestDetails.ticketNumber
                                }
                                findViewById<AppCompatTextView>(R.id.tvCreatedDate).text=DateTimeUtils.timestampToDateTimeCustomMonthFirstWithoutSec(response.body()?.responseObject!!.serviceRequestDetails.createdOn)
                                findViewById<AppCompatTextView>(R.id.tvCreatedBy).text=response.body()?.responseObject!!.serviceRequestDetails.createdBy

                                // Stays empty when requestType is null; it is also passed to the
                                // vehicle count adapter further down.
                                var catType=""
                                if(response.body()?.responseObject!!.serviceRequestDetails.requestType!=null){
                                    findViewById<AppCompatTextView>(R.id.tvReqType).text=response.body()?.responseObject!!.serviceRequestDetails.requestType
                                    catType=response.body()?.responseObject!!.serviceRequestDetails.requestType

                                    if(isFromAddVehicle){
                                        // Only the "Remove Vehicle" type in add-vehicle mode hides
                                        // the contact, language, contact-method and preferred-time
                                        // sections.
                                        if(catType=="Remove Vehicle"){
                                        findViewById<AppCompatTextView>(R.id.tvContactDetails).visibility =
                                                View.GONE
                                        findViewById<EditText>(R.id.etFtName).visibility = View.GONE
                                        findViewById<TextView>(R.id.tvFirstDes).visibility =
                                                View.GONE
                                        findViewById<TextView>(R.id.tvLastDes).visibility =
                                                View.GONE
                                        findViewById<EditText>(R.id.etLtName).visibility = View.GONE
                                        findViewById<TextView>(R.id.tvConDes).visibility = View.GONE
                                        findViewById<EditText>(R.id.etContatNumber).visibility =
                                                View.GONE
                                        findViewById<TextView>(R.id.tvEmailDes).visibility =
                                                View.GONE
                                        findViewById<EditText>(R.id.etEmalAddress).visibility =
                                                View.GONE
                                        findViewById<TextView>(R.id.tvPLanguage).visibility =
                                                View.GONE
                                        findViewById<PowerSpinnerView>(R.id.spnrpreferredLanguageView).visibility =
                                                View.GONE
                                        findViewById<TextView>(R.id.tvMoConnect).visibility =
                                                View.GONE
                                        findViewById<LinearLayout>(R.id.rbMod).visibility =
                                                View.GONE
                                        findViewById<TextView>(R.id.pfTime).visibility =
                                                View.GONE
                                        findViewById<PowerSpinnerView>(R.id.spnrpreferredTimeView).visibility =
                                                View.GONE
                                    }
                                    }
                                }
                            // An "Open" or "open" status is displayed as "New", but the color and
                            // icon helpers still receive the raw status string.
                            if(response.body()?.responseObject!!.serviceRequestDetails.status!=null){
                                updatedStatusColor(response.body()?.responseObject!!.serviceRequestDetails.status)
                                if(response.body()?.responseObject!!.serviceRequestDetails.status=="Open" || response.body()?.responseObject!!.serviceRequestDetails.status=="open"){
                                    findViewById<AppCompatTextView>(R.id.tvStatus).text= "New"
                                }
                                else{
                                    findViewById<AppCompatTextView>(R.id.tvStatus).text=response.body()?.responseObject!!.serviceRequestDetails.status
                                }
                                updatedIconAndBackground(response.body()?.responseObject!!.serviceRequestDetails.status)
                            }
                            if(response.body()?.responseObject!!.serviceRequestDetails.language!=null){
                                findViewById<PowerSpinnerView>(R.id.spnrpreferredLanguageView).text=response.body()?.responseObject!!.serviceRequestDetails.language
                            }
                            // Debug log of the whole details object.
                            Log.d("TAG", "onResponse: +${response.body()?.responseObject!!.serviceRequestDetails}")
                            if(response.body()?.responseObject!!.serviceRequestDetails.preferTimeOfContact!=null){
                                findViewById<PowerSpinnerView>(R.id.spnrpreferredTimeView).text=response.body()?.responseObject!!.serviceRequestDetails.preferTimeOfContact
                            }
                           // Everything up to the matching brace, including the whole issue and
                           // reopen handling below, runs only when contactDetails is non-null;
                           // without it the category, remark and attachment fields stay unfilled.
                           if(response.body()?.responseObject!!.serviceRequestDetails.contactDetails!=null){
                               if(response.body()?.responseObject!!.serviceRequestDetails.contactDetails.firstName!=null){
                                   findViewById<EditText>(R.id.etFtName).setText(response.body()?.responseObject!!.serviceRequestDetails.contactDetails.firstName)
                               }
                               if(response.body()?.responseObject!!.serviceRequestDetails.contactDetails.lastName!=null){
                                   findViewById<EditText>(R.id.etLtName).setText(response.body()?.responseObject!!.serviceRequestDetails.contactDetails.lastName)
                               }
                               if(response.body()?.responseObject!!.serviceRequestDetails.contactDetails.contactNumber!=null){
                                   findViewById<EditText>(R.id.etContatNumber).setText(response.body()?.responseObject!!.serviceRequestDetails.contactDetails.contactNumber)
                               }
                               if(response.body()?.responseObject!!.serviceRequestDetails.contactDetails.email!=null){
                                   findViewById<EditText>(R.id.etEmalAddress).setText(response.body()?.responseObject!!.serviceRequestDetails.contactDetails.email)
                               }
                               // Hides both attachment labels for every mode except new service
                               // and complaint; the issue path below may show them again.
                               if(!isFromComplaint && !isFromNewService){
                                   findViewById<TextView>(R.id.tvMyIsuueAttachDocNull).visibility=View.GONE
                                   findViewById<TextView>(R.id.tvMyIsuueAttachDoc).visibility=View.GONE
                               }
                               // Issue and sure flows relabel the attachment heading and decide
                               // whether reopening is offered from the trimmed status.
                               if(isFromMyEicherIssue){
                                 findViewById<TextView>(R.id.tvMyIsuueAttachDoc).text="Attachment File:"
                                   if(response.body()?.responseObject!!.serviceRequestDetails.status!=null) {
                                       val trimmedStatus = response.body()?.responseObject!!.serviceRequestDetails.status.trim().toString()
                                       // Reopening is considered only for the closed or reopened
                                       // statuses, compared with trimmed text in either
                                       // capitalisation.
                                       when(trimmedStatus){
                                           "Reopen","Closed","reopen","closed"->{
                                               val mRole = OurServicesActivity.CryptoAES.decrypt(mPref?.getString("rolename", "")!!)
                                              var persId= mPref?.getString("personId", "").toString()
                                               Log.e("PERSONIDDDD", "$persId--->>>"+response.body()?.responseObject!!.serviceRequestDetails.createdPersonId)
                                               // Only the person who created the ticket sees the
                                               // reopen layout; the stored "personId" must equal
                                               // createdPersonId exactly.
                                               if(response.body()?.responseObject!!.serviceRequestDetails.createdPersonId==persId){
                                                   findViewById<LinearLayout>(R.id.layReopenTicket).visibility=View.VISIBLE
                                               }
                                               else{
                                                   findViewById<LinearLayout>(R.id.layReopenTicket).visibility=View.GONE
                                               }
                                               // For an already reopened ticket, checking Yes fires
                                               // the radio listener, which shows the reason
                                               // dropdown. The controls are then made unclickable
                                               // and greyed out, and the stored reopen remark is
                                               // shown as the chosen reason.
                                               if(trimmedStatus=="Reopen" || trimmedStatus=="reopen" ){
                                                   findViewById<RadioButton>(R.id.rv_Yes).isChecked = true
                                                   findViewById<PowerSpinnerView>(R.id.spnrSelectReson).setClickable(false)
                                                   findViewById<RadioGroup>(R.id.rg_mode_reopen).setClickable(false)
                                                   findViewById<RadioButton>(R.id.rv_Yes).setClickable(false)
                                                   findViewById<RadioButton>(R.id.rv_No).setClickable(false)
                                                   findViewById<RadioButton>(R.id.rv_Yes).setBackgroundTintList(ContextCompat.getColorStateList(this@ViewCaseSatusDetailActivity,R.color.text_grey_777A81_op60))
                                                   findViewById<PowerSpinnerView>(R.id.spnrSelectReson).text=response.body()?.responseObject!!.serviceRequestDetails.reopenRemark.toString()
                                                   findViewById<RadioButton>(R.id.rv_Yes).setTextColor(resources.getColor(R.color.text_grey_777A81_op60))
                                                   findViewById<RadioButton>(R.id.rv_No).setTextColor(resources.getColor(R.color.text_grey_777A81_op60))
                                                   findViewById<TextView>(R.id.tvReopenQue).setTextColor(resources.getColor(R.color.text_grey_777A81_op60))

                                               }
                                           }
                                       }

                                   }
                                   // Loads the reopen reasons on every detail response in the
                                   // issue flows, which also re-registers the spinner selection
                                   // listener.
                                   getSubCatForHelpAndSupport()

                                   // In the issue flows the category goes into the first spinner
                                   // and the sub category into the second, the same views other
                                   // modes use for different data.
                                   if(response.body()?.responseObject!!.serviceRequestDetails.category!=null){
                                       findViewById<PowerSpinnerView>(R.id.spnrSelectVehicleId).text=response.body()?.responseObject!!.serviceRequestDetails.category
                                   }
                                   if(response.body()?.responseObject!!.serviceRequestDetails.subCategory!=null){
                                       findViewById<PowerSpinnerView>(R.id.spnrSelectRegistrationNumber).text=response.body()?.responseObject!!.serviceRequestDetails.subCategory
                                   }
                                   if(response.body()?.responseObject!!.serviceRequestDetails.remark!=null){
                                       findViewById<EditText>(R.id.etDetailsSp).setText(response.body()?.responseObject!!.serviceRequestDetails.remark)
                                   }
                                   // Tracks whether an attachment list was set up, so the
                                   // empty-state labels below are applied only when none was.
                                   var isAttachmentShown = false
                                   if(response.body()?.responseObject!!.serviceRequestDetails.chassisDetails!=null){
                                       if(response.body()?.responseObject!!.serviceRequestDetails.chassisDetails.size>0){
                                           // Only the first chassis entry is checked for
                                           // attachments, and only when its documentUrl is
                                           // non-empty.
                                           if(response.body()?.responseObject!!.serviceRequestDetails.chassisDetails[0].documentUrl!=null &&
                                                   response.body()?.responseObject!!.serviceRequestDetails.chassisDetails[0].documentUrl.isNotEmpty()){
                                               isAttachmentShown = true
                                               findViewById<TextView>(R.id.tvMyIsuueAttachDoc).visibility=View.VISIBLE
                                               val documentNameList= ArrayList<String>()
                                               // A non-empty documentUrlList fills a two-column
                                               // grid; an empty or null list hides the grid, but
                                               // isAttachmentShown is already true, so the
                                               // empty-state labels are not applied.
                                               if(!response.body()?.responseObject!!.serviceRequestDetails.chassisDetails[0].documentUrlList.isNullOrEmpty()){
                                                   val adapter= DocumentNameListAdapter(this@ViewCaseSatusDetailActivity,
                                                       response.body()?.responseObject!!.serviceRequestDetails.chassisDetails[0].documentUrlList
                                                   )
                                                   val mLayoutManagerCLount = GridLayoutManager(this@ViewCaseSatusDetailActivity,  2)
                                                   findViewById<RecyclerView>(R.id.rvAttachedDoc).layoutManager = mLayoutManagerCLount
                                                   findViewById<RecyclerView>(R.id.rvAttachedDoc).adapter = adapter
                                               }
                                               else{
                                                   findViewById<RecyclerView>(R.id.rvAttachedDoc).visibility = View.GONE
                                               }
                                           }
                                       }
                                   }
                                   // Attachment labels depend on the flow only when no attached document was found
                                   if(!isAttachmentShown){
                                       // With no attachment, the sure flow hides both labels,
                                       // while the issue flow shows the heading together with the
                                       // empty-attachment text.
                                       if(isFromMyEicherSure){
                                           findViewById<TextView>(R.id.tvMyIsuueAttachDocNull).visibility=View.GONE
                                           findViewById<TextView>(R.id.tvMyIsuueAttachDoc).visibility=View.GONE
                                       }
                                       else {
                                           findViewById<TextView>(R.id.tvMyIsuueAttachDocNull).visibility=View.VISIBLE
                                           findViewById<TextView>(R.id.tvMyIsuueAttachDoc).visibility=View.VISIBLE
                                       }
                                   }
                               }
                           }
                           // The stored contact method picks one of three radio buttons and makes
                           // its text the highlighted color and semi-bold font, with the others
                           // greyed; the values compared are exactly "Phone", "Email" and "Both".
                           if(response.body()?.responseObject!!.serviceRequestDetails.methodOfContact!=null){
                               if(response.body()?.responseObject!!.serviceRequestDetails.methodOfContact=="Phone"){
                                   findViewById<RadioButton>(R.id.rv_phone).isChecked = true
                                   findViewById<RadioButton>(R.id.rv_email).isChecked = false
                                   findViewById<RadioButton>(R.id.rv_both).isChecked = false
                                   findViewById<RadioButton>(R.id.rv_phone).setTextColor(resources.getColor(R.color.light_073A81))
                                   findViewById<RadioButton>(R.id.rv_email).setTextColor(resources.getColor(R.color.text_grey778094))
                                   findViewById<RadioButton>(R.id.rv_both).setTextColor(resources.getColor(R.color.text_grey778094))
                                   findViewById<RadioButton>(R.id.rv_phone).setTypeface(ResourcesCompat.getFont(this@ViewCaseSatusDetailActivity, R.font.montserrat_semi_bold))
                                   findViewById<RadioButton>(R.id.rv_email).setTypeface(ResourcesCompat.getFont(this@ViewCaseSatusDetailActivity, R.font.montserrat_regular))
                                   findViewById<RadioButton>(R.id.rv_both).setTypeface(ResourcesCompat.getFont(this@ViewCaseSatusDetailActivity, R.font.montserrat_regular))
                               }
                               else if(response.body()?.responseObject!!.serviceRequestDetails.methodOfContact=="Email"){
                                   findViewById<RadioButton>(R.id.rv_phone).isChecked = false
                                   findViewById<RadioButton>(R.id.rv_email).isChecked = true
                                   findViewById<RadioButton>(R.id.rv_both).isChecked = false
                                   findViewById<RadioButton>(R.id.rv_phone).setTextColor(resources.getColor(R.color.text_grey778094))
                                   findViewById<RadioButton>(R.id.rv_email).setTextColor(resources.getColor(R.color.light_073A81))
                                   findViewById<RadioButton>(R.id.rv_both).setTextColor(resources.getColor(R.color.text_grey778094))
                                   findViewById<RadioButton>(R.id.rv_phone).setTypeface(ResourcesCompat.getFont(this@ViewCaseSatusDetailActivity, R.font.montserrat_regular))
                                   findViewById<RadioButton>(R.id.rv_email).setTypeface(ResourcesCompat.getFont(this@ViewCaseSatusDetailActivity, R.font.montserrat_semi_bold))
                                   findViewById<RadioButton>(R.id.rv_both).setTypeface(ResourcesCompat.getFont(this@ViewCaseSatusDetailActivity, R.font.montserrat_regular))
                               }
                               else if(response.body()?.responseObject!!.serviceRequestDetails.methodOfContact=="Both"){
                                   findViewById<RadioButton>(R.id.rv_phone).isChecked = false
                                   findViewById<RadioButton>(R.id.rv_email).isChecked = false
                                   findViewById<RadioButton>(R.id.rv_both).isChecked = true
                                   findViewById<RadioButton>(R.id.rv_phone).setTextColor(resources.getColor(R.color.text_grey778094))
                                   findViewById<RadioButton>(R.id.rv_email).setTextColor(resources.getColor(R.color.text_grey778094))
                                   findViewById<RadioButton>(R.id.rv_both).setTextColor(resources.getColor(R.color.light_073A81))
                                   findViewById<RadioButton>(R.id.rv_phone).setTypeface(ResourcesCompat.getFont(this@ViewCaseSatusDetailActivity, R.font.montserrat_regular))
                                   findViewById<RadioButton>(R.id.rv_email).setTypeface(ResourcesCompat.getFont(this@ViewCaseSatusDetailActivity, R.font.montserrat_regular))
                                   findViewById<RadioButton>(R.id.rv_both).setTypeface(ResourcesCompat.getFont(this@ViewCaseSatusDetailActivity, R.font.montserrat_semi_bold))
                               }
                               else{
                                   findViewById<RadioButton>(R.id.rv_phone).isChecked = false
                                   findViewById<RadioButton>(R.id.rv_email).isChecked = false
                                   findViewById<RadioButton>(R.id.rv_both).isChecked = false
                               }
                           }
                            // The contact method buttons are made unclickable even when
                            // methodOfContact is null, so the displayed choice cannot be changed.
                            findViewById<RadioButton>(R.id.rv_both).isClickable = false
                            findViewById<RadioButton>(R.id.rv_email).isClickable = false
                            findViewById<RadioButton>(R.id.rv_phone).isClickable = false
                            // Vehicle requests (neither new-service nor complaint mode) list the
                            // chassis entries, with catType passed to the adapter.
                            if(!isFromNewService && !isFromComplaint){
                                if(response.body()?.responseObject!!.serviceRequestDetails.chassisDetails!=null){
                                    statusListObjectVehicleCount = response?.body()?.responseObject!!.serviceRequestDetails.chassisDetails
                                    adapVehicleCount = AdapetTicketVehicleCount(this@ViewCaseSatusDetailActivity , statusListObjectVehicleCount,catType)
                                    findViewById<RecyclerView>(R.id.rvVehicleCount).adapter = adapVehicleCount
                                }
                            }
                            else if(newServiceSelectedTab=="Service Request"){
                                if(response.body()?.responseObject!!.serviceRequestDetails.category!=null){
                                    findViewById<AppCompatTextView>(R.id.tvReqType).text=response.body()?.responseObject!!.serviceRequestDetails.category
                                    findViewById<PowerSpinnerView>(R.id.spnrSelectVehicleId).text=response.body()?.responseObject!!.serviceRequestDetails.category
                                }
                                if(response.body()?.responseObject!!.serviceRequestDetails.regNo!=null){
                                    findViewById<PowerSpinnerView>(R.id.spnrSelectRegistrationNumber).text=response.body()?.responseObject!!.serviceRequestDetails.regNo
                                }
                                if(response.body()?.responseObject!!.serviceRequestDetails.remark!=null){
                                    findViewById<EditText>(R.id.etDetailsSp).setText(response.body()?.responseObject!!.serviceRequestDetails.remark)
                                }
                            }
                            else if(newServiceSelectedTab=="Marketplace Services"){
                                if(response.body()?.responseObject!!.serviceRequestDetails.service!=null){
                                    findViewById<PowerSpinnerView>(R.id.spnrSelectRegistrationNumber).text=response.body()?.responseObject!!.serviceRequestDetails.service
                                }
                                if(response.body()?.responseObject!!.serviceRequestDetails.serviceOwner!=null){
                                    findViewById<PowerSpinnerView>(R.id.spnrSelectVehicleId).text=response.body()?.responseObject!!.serviceRequestDetails.serviceOwner
                                }
                                if(response.body()?.responseObject!!.serviceRequestDetails.serviceProvider!=null){
                                    findViewById<PowerSpinnerView>(R.id.spnrSelectServiceProvider).text=response.body()?.responseObject!!.serviceRequestDetails.serviceProvider
                                }
                                if(response.body()?.responseObject!!.serviceRequestDetails.remark!=null){
                                    findViewById<EditText>(R.id.etDetailsSp).setText(response.body()?.responseObject!!.serviceRequestDetails.remark)
                                }
                                if(response.body()?.responseObject!!.serviceRequestDetails.serviceOwner!=null){
                                    findViewById<AppCompatTextView>(R.id.tvReqType).text=response.body()?.responseObject!!.serviceRequestDetails.serviceOwner
                                }
                            }
                        // The history adapter is replaced only for a non-empty list; on an empty
                        // list any adapter from an earlier call stays in place.
                        if(response.body()?.responseObject!=null){
                            if(response.body()?.responseObject!!.serviceRequestHistory!=null && response.body()?.responseObject!!.serviceRequestHistory.isNotEmpty()) {
                                statusListObject = response?.body()?.responseObject!!.serviceRequestHistory
                                adapStuts = AdapetTicketStatus(this@ViewCaseSatusDetailActivity , statusListObject)
                                findViewById<RecyclerView>(R.id.rvServiceRequest).adapter = adapStuts
                            }
                        }
                    }
                    }
                }
                else{
                    // Any progress dialog is hidden before the error is shown. A 401 opens the
                    // session-expired dialog; every other error code shows the generic message.
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(
                                this@ViewCaseSatusDetailActivity,
                                SharedPreferenceUtils(this@ViewCaseSatusDetailActivity),
                                getString(R.string.invalid_session_expired_people_login_again)
                        )
                    } else {
                        CommonMethods.openToastMessagePopup(
                                this@ViewCaseSatusDetailActivity,
                                resources.getString(R.string.something_wrong_with_response)
                        )
                    }
                }
            }
            // A network failure shows the generic error popup.
            override fun onFailure(call: Call<TicketDetailApiRes>, t: Throwable) {
                CommonMethods.openToastMessagePopup(
                        this@ViewCaseSatusDetailActivity,
                        resources.getString(R.string.something_wrong_with_response)
                )
            }
        })
    }

    /**
     * Complaint view: fetches complaint details by id and passes them to setData. Note that
     * deviceId and token go in a different argument order from the other calls.
     */
    private fun getServiceRequestDetail(id:String) {
        val requestData=PojoGetServiceRequesSalestDetail.Request.RequestData(id)
        val pojoGetServiceRequesDetail=PojoGetServiceRequesSalestDetail.Request(requestData)
        val requestApi=PojoGetServiceRequesSalestDetail(pojoGetServiceRequesDetail)
        val call = ApiClient.getApiClientSecure()!!.create(
            ApiInterface::class.java).GetServiceRequestSalesDetail(deviceId,token, "YOUR_SECRET_KEY",requestApi)
        call.enqueue(object : Callback<ResponseGetServiceRequestSalesDetail> {
            override fun onResponse(call: Call<ResponseGetServiceRequestSalesDetail>, response: Response<ResponseGetServiceRequestSalesDetail>) {
                if(response.isSuccessful){
                    // The body's statusCode must be the string "200"; any other value, or an HTTP
                    // error, returns silently with no message.
                    if(response.body()?.statusCode== "200"){
                        setData(response.body()!!.responseObject)
                    }
                }

            }
            override fun onFailure(call: Call<ResponseGetServiceRequestSalesDetail>, t: Throwable) {
               // A network failure shows the throwable's message as a toast, or an empty toast
               // when there is none.
               this@ViewCaseSatusDetailActivity.showToast(t.message ?: "")
            }
        })
    }

    /**
     * Maps the complaint DTO onto the same views the ticket flow uses: sub category in the first
     * spinner, registration number in the second, category as request type, plus dealer, language
     * and remarks; null fields are skipped.
     */
    private fun setData(responseObject: ResponseGetServiceRequestSalesDetail.ResponseObject) {
        if(responseObject.complainViewDTO?.complaintId!=null){
            findViewById<AppCompatTextView>(R.id.tvHeader).text="REQUEST NUMBER: "+responseObject.complainViewDTO?.complaintId
        }
        if(responseObject.complainViewDTO?.subCategoryDesc!=null){
            findViewById<PowerSpinnerView>(R.id.spnrSelectVehicleId).text=responseObject.complainViewDTO?.subCategoryDesc
        }
        if(responseObject.complainViewDTO?.vehicleRegNo!=null){
                findViewById<PowerSpinnerView>(R.id.spnrSelectRegistrationNumber).text=responseObject.complainViewDTO?.vehicleRegNo
        }
        if(responseObject.complainViewDTO?.categoryDesc!=null){
            findViewById<AppCompatTextView>(R.id.tvReqType).text=responseObject.complainViewDTO?.categoryDesc
        }
        if(responseObject.complainViewDTO?.dealerName!=null){
            findViewById<PowerSpinnerView>(R.id.spnrSelectDelar).text=responseObject.complainViewDTO?.dealerName
        }
        if(responseObject.complainViewDTO?.preferredLanguage!=null){
            findViewById<PowerSpinnerView>(R.id.spnrpreferredLanguageView).text=responseObject.complainViewDTO?.preferredLanguage
        }
        if(responseObject.complainViewDTO?.complaintRemarks!=null){
            findViewById<EditText>(R.id.etDetailsSp).setText(responseObject.complainViewDTO?.complaintRemarks)
        }
        // The same display rules as the ticket flow apply: an open complaint reads "New" while
        // color and icon use the raw status.
        if(responseObject.complainViewDTO?.status!=null){
            updatedStatusColor(responseObject.complainViewDTO?.status)
            if(responseObject.complainViewDTO?.status=="Open" || responseObject.complainViewDTO?.status=="open"){
                findViewById<AppCompatTextView>(R.id.tvStatus).text= "New"
            }
            else{
                findViewById<AppCompatTextView>(R.id.tvStatus).text=responseObject.complainViewDTO?.status
            }
            updatedIconAndBackground(responseObject.complainViewDTO?.status)
        }

        // Always overwrites the created date, with an empty string when createdOn is null, empty
        // or the text "null".
        findViewById<AppCompatTextView>(R.id.tvCreatedDate).text=timestampToDateTimeCustomWithoutSecondsAndYear(responseObject.complainViewDTO?.createdOn)
       if(responseObject.complainViewDTO?.customerName!=null){
           findViewById<AppCompatTextView>(R.id.tvCreatedBy).text=responseObject.complainViewDTO?.customerName
       }
    }


   /**
    * Requests the option list stored under "REOPEN_REMARKS" and loads it into the reopen reason
    * spinner. This call uses Build.ID as its device header and reads the token fresh from the
    * preference singleton, not from the token field.
    */
   fun getSubCatForHelpAndSupport() {
       val device_id = Build.ID
       val token= SharedPreferenceUtils.getInstance(this).getString(MyConstants.TOKEN,"")
        val request = HelpAndSupportCatRequest.Request.RequestData(
                "REOPEN_REMARKS"
        )
        val request2=HelpAndSupportCatRequest.Request(request)
        val requestBody= HelpAndSupportCatRequest(request2)
        val call = ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java).getCatForHelpAndSupport(token,"YOUR_SECRET_KEY",device_id,requestBody)
       call!!.enqueue(object : Callback<CatDetailResponseInMyEicher>{
           override fun onResponse(call: Call<CatDetailResponseInMyEicher>, response: Response<CatDetailResponseInMyEicher>) {
               if(response.isSuccessful){
                   if(response.body()?.responseObject!=null){
                       // The labels list is built in the same order as the options, so spinner
                       // position n corresponds to subcatListForSelection[n]; a list with zero
                       // options yields an empty spinner.
                       subcatListForSelection = response.body()!!.responseObject.options
                       val validList = ArrayList<String>()
                       var idx = 0
                       val size = subcatListForSelection.size
                       while (idx < size) {
                           validList.add(subcatListForSelection[idx].codeValue)
                           idx++
                       }

                       selectSubCatG(validList)
                   }
               }
           }

           // A failed request shows the generic error popup and leaves the spinner items as they
           // were.
           override fun onFailure(call: Call<CatDetailResponseInMyEicher>, t: Throwable) {
               CommonMethods.openToastMessagePopup(
                       this@ViewCaseSatusDetailActivity,
                       resources.getString(R.string.something_wrong_with_response)
               )
           }
       })
    }
    /**
     * Fills the reason spinner and ties it to this activity's lifecycle. Each pick stores the
     * matching option's codeId and shows the reopen button unless a reopen has already succeeded.
     */
    private fun selectSubCatG(successList: ArrayList<String>){
        if (findViewById<PowerSpinnerView>(R.id.spnrSelectReson) != null) {
            findViewById<PowerSpinnerView>(R.id.spnrSelectReson)!!.setItems(successList)
            findViewById<PowerSpinnerView>(R.id.spnrSelectReson)!!.lifecycleOwner = this
            findViewById<PowerSpinnerView>(R.id.spnrSelectReson)!!.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
                selectedResnForReopen=subcatListForSelection[newIndex].codeId
                if(!isFromAuto){
                    findViewById<AppCompatTextView>(R.id.btnReopen).visibility=View.VISIBLE
                }
                else{
                    findViewById<AppCompatTextView>(R.id.btnReopen).visibility=View.GONE
                }
            }
            // Touching outside the open dropdown closes it.
            findViewById<PowerSpinnerView>(R.id.spnrSelectReson)!!.setOnSpinnerOutsideTouchListener { power, _ -> findViewById<PowerSpinnerView>(R.id.spnrSelectReson).dismiss()}
        }
    }

    /**
     * Picks the header gradient and status icon. Only the listed spellings match: for example
     * "Hold" matches but "On Hold" does not, and lower-case "closed" does not either. An unmatched
     * status leaves the header looking as before.
     */
    private fun updatedIconAndBackground(status: String?) {
        when(status){
            "Open","open"->{
                findViewById<LinearLayout>(R.id.upperStatusLay).setBackgroundResource(R.drawable.gradient_one)
                findViewById<ImageView>(R.id.ivStatus).setBackgroundResource(R.drawable.icon_new_ticket)
            }
            "In Progress"->{
                findViewById<LinearLayout>(R.id.upperStatusLay).setBackgroundResource(R.drawable.gradient_in_progress)
                findViewById<ImageView>(R.id.ivStatus).setBackgroundResource(R.drawable.icon_in_progress_ticket)
            }
            "Hold"->{
                findViewById<LinearLayout>(R.id.upperStatusLay).setBackgroundResource(R.drawable.gradient_hold)
                findViewById<ImageView>(R.id.ivStatus).setBackgroundResource(R.drawable.icon_status_hold)
            }
            "Closed" ->{
                findViewById<LinearLayout>(R.id.upperStatusLay).setBackgroundResource(R.drawable.gradient_close)
                findViewById<ImageView>(R.id.ivStatus).setBackgroundResource(R.drawable.cross_status)
            }
            "Reopen"->{
                findViewById<LinearLayout>(R.id.upperStatusLay).setBackgroundResource(R.drawable.gradient_reopen)
                findViewById<ImageView>(R.id.ivStatus).setBackgroundResource(R.drawable.icon_reopen_status)
            }


        }
    }

    /**
     * Sends a status change to "Reopen" with the chosen reason code and shows a non-cancellable
     * progress dialog until the reply arrives.
     */
    private fun apiToUpdatedDetailData(ticketId: String) {
        ProgressDialogUtils.getInstance().showProgress(this, false)
        val requestData= UpdateTicketReqForServer.Request.RequestData(
                ticketId
                ,selectedResnForReopen,
                "Reopen",  ""
        )
        val request=UpdateTicketReqForServer.Request(requestData)
        val serverReq=UpdateTicketReqForServer(request)
        val call = ApiClient.getApiClientSecure()!!.create(
                ApiInterface::class.java).updateTicketDetail(token, getSecretKey(), deviceId, serverReq)
        call!!.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                ProgressDialogUtils.getInstance().hideProgress()
                // On success the reopen layout and button are hidden, and isFromAuto is set before
                // the same ticket is fetched again. The refetch loads the reasons once more, and
                // the selection listener then keeps the button hidden.
                if(response.isSuccessful){
                        findViewById<LinearLayout>(R.id.layReopenTicket).visibility=View.GONE
                    isFromAuto=true
                        findViewById<AppCompatTextView>(R.id.btnReopen).visibility=View.GONE
                      apiToGetCaseDetailData(reqTpe,ticketNumber)
                }
                else{
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(
                                this@ViewCaseSatusDetailActivity,
                                SharedPreferenceUtils(this@ViewCaseSatusDetailActivity),
                                getString(R.string.invalid_session_expired_people_login_again)
                        )
                    } else {
                        CommonMethods.openToastMessagePopup(
                                this@ViewCaseSatusDetailActivity,
                                resources.getString(R.string.something_wrong_with_response)
                        )
                    }
                }
            }

            // A network failure only hides the progress dialog; no message is shown.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
            }
        })
    }

    /**
     * Sets the status label and value color. This matches more spellings than
     * updatedIconAndBackground ("On Hold", "on hold", "in progress"); closed and reopened share
     * one color, and unmatched values leave the colors unchanged.
     */
    private fun updatedStatusColor(status: String?) {
        when(status){
            "Open","open"->{
                findViewById<AppCompatTextView>(R.id.statusTvDes).setTextColor(resources.getColor(R.color.open_clr))
                findViewById<AppCompatTextView>(R.id.tvStatus).setTextColor(resources.getColor(R.color.open_clr))
            }
            "On Hold","Hold","on hold"->{
                findViewById<AppCompatTextView>(R.id.statusTvDes).setTextColor(resources.getColor(R.color.hold_clr))
                findViewById<AppCompatTextView>(R.id.tvStatus).setTextColor(resources.getColor(R.color.hold_clr))

            }
            "In Progress","in progress"->{
                findViewById<AppCompatTextView>(R.id.statusTvDes).setTextColor(resources.getColor(R.color.in_progress_clr))
                findViewById<AppCompatTextView>(R.id.tvStatus).setTextColor(resources.getColor(R.color.in_progress_clr))

            }
            "Closed"->{
                findViewById<AppCompatTextView>(R.id.statusTvDes).setTextColor(resources.getColor(R.color.level_color))
                findViewById<AppCompatTextView>(R.id.tvStatus).setTextColor(resources.getColor(R.color.level_color))

            }
            "Reopen"->{
                findViewById<AppCompatTextView>(R.id.statusTvDes).setTextColor(resources.getColor(R.color.level_color))
                findViewById<AppCompatTextView>(R.id.tvStatus).setTextColor(resources.getColor(R.color.level_color))
            }

        }
    }

    /**
     * Turns a timestamp made of a date, a "T", then time with milliseconds and zone offset into
     * text of the form month abbreviation, two-digit day, year, then a 12-hour time with AM or PM.
     * Null, empty or "null" input returns an empty string.
     */
    fun timestampToDateTimeCustomWithoutSecondsAndYear(dateTime: String?):String {
        if (dateTime == null || dateTime.isEmpty() || dateTime == "null")
            return ""
        val inputDateFormat = SimpleDateFormat("yyyy-MM-dd")
        val outputDateFormat = SimpleDateFormat("dd MMM yyyy")

        val outputTimeFormat = SimpleDateFormat("hh:mm aa")
        val inputTimeFormat = SimpleDateFormat("hh:mm:ss.SSSZ")
        // Splitting on "T" separates the date part from the time part, which are parsed on their
        // own before the full timestamp is parsed again below.
        val dateTimeArray = dateTime.split("T")
        val resultDate = outputDateFormat.format(inputDateFormat.parse(dateTimeArray[0]))
        val resultTime = outputTimeFormat.format(inputTimeFormat.parse(dateTimeArray[1]))
        try {
            // The full timestamp is parsed into a Calendar in the device's default time zone, so
            // the displayed fields follow that zone rather than the offset in the text.
            val timestampFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            val timestamp = timestampFormat.parse(dateTime).time
            val d = Date(timestamp)
            val c = Calendar.getInstance()
            c.time = d
            val yyyy = c.get(Calendar.YEAR)
            val mm = c.get(Calendar.MONTH)
            val dd = c.get(Calendar.DATE)
            var hrs = c.get(Calendar.HOUR_OF_DAY)
            val mts = c.get(Calendar.MINUTE)
            val secs = c.get(Calendar.SECOND)
            var str = ""
            val ampm = c.get(Calendar.AM_PM)
            // The AM or PM suffix comes from Calendar.AM_PM, independent of the hour arithmetic
            // below.
            str = if (ampm == Calendar.AM) {
                str + "AM";
            } else {
                str + "PM"
            }
            var monthDate = "" + dd
            // Days below 10 get a leading zero: day 7 gives 7 / 10 == 0, so "07".
            if (dd / 10 == 0) {
                monthDate = "0$monthDate"
            }
            // Converts 24-hour to 12-hour form: hour 14 becomes 2, while hour 12 stays 12 and is
            // later formatted as "12" through the last branch.
            if (hrs > 12)
                hrs = hrs - 12

            // Midnight (hour 0) is written as "12:" followed by the padded minutes and the AM
            // suffix.
            if (hrs == 0) {//00:00 am
                return DateTimeUtils.getMonthStringAbbrivation(mm) + " " + monthDate + ", " + yyyy + ", 12:" + VECVTextUtils.getZeroPreceddedIfSingleDigit(mts) + " " + str
            } else if (hrs.toString().length == 1) {
                return DateTimeUtils.getMonthStringAbbrivation(mm) + " " + monthDate + ", " + yyyy + ", 0" + hrs + ":" + VECVTextUtils.getZeroPreceddedIfSingleDigit(mts) + " " + str
            } else {
                return DateTimeUtils.getMonthStringAbbrivation(mm) + " " + monthDate + ", " + yyyy + ", " + VECVTextUtils.getZeroPreceddedIfSingleDigit(hrs) + ":" + VECVTextUtils.getZeroPreceddedIfSingleDigit(mts) + " " + str
            }

        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return ""
    }

}
