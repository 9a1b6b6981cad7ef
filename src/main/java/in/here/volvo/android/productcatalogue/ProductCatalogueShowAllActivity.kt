/*
 * Shows the truck or bus products that match filters passed in the launching intent. onCreate
 * reads the enrolment flag and styles the bottom bar, then iniT copies the intent extras and
 * stored credentials into fields and starts ApiToGetProductList behind a progress dialog. Retrofit
 * sends the request asynchronously, and its callback hides the dialog. It then either fills the
 * RecyclerView or shows the no-vehicle text, and writes a singular or plural count line. A 401
 * response opens a session-expired dialog, other error responses open openToastMessagePopup, and
 * transport failures show a short toast.
 */
package `in`.here.volvo.android.productcatalogue

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.adapter.AdapterProductList
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.model.ResponseProductList
import `in`.here.volvo.android.modelServer.PojoProductList
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProductCatalogueShowAllActivity : VECVBaseLocaleActivity() {
    /**
     * token, secretkey and deviceId are the first three arguments of GetproductList on every
     * request; iniT fills token and deviceId from SharedPreferenceUtils before the call is built.
     */
    var token=""
    var secretkey="SECRET_KEY_PLACEHOLDER"
    var deviceId=""
    /**
     * These filter fields start empty and are set in iniT. For trucks seat and fuel stay empty,
     * and for buses gvwVal and prodBodytype stay empty, so the request carries only one vehicle
     * kind's filters.
     */
    var prodId=""
    var prodSubId=""
    var prodBodytype=""
    var gvwVal=""
    var seat=""
    var fuel=""
    var categoryname=""
    var type=""
    /**
     * Holds the Retrofit call once ApiToGetProductList has built it, and is null before that.
     */
    var productPojo: Call<ResponseProductList>? = null
    var mPref: SharedPreferenceUtils? = null
    var enroll=false
    /**
     * Replaced by the server list on each reply that has a responseObject; its size drives the
     * count text.
     */
    var productList: ArrayList<ResponseProductList.ResponseObject.ProductData> = ArrayList<ResponseProductList.ResponseObject.ProductData>()
    /**
     * count copies MyConstants.notiCount when iniT runs. countvalue takes the "countvalue" int
     * extra and stays 0 when that extra is absent.
     */
    var count=""
    var countvalue=0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_catalogue_show_all)
        // The enrolment flag defaults to false when nothing is stored under
        // MyConstants.ENROLLSTATUS.
        enroll = SharedPreferenceUtils(this@ProductCatalogueShowAllActivity).getBoolean(
            MyConstants.ENROLLSTATUS, false
        )
        Log.d("TAG", "onCreate: Hello")
        setupBottomNavigationControls(
            findViewById(R.id.bottomView),
            this@ProductCatalogueShowAllActivity,
            intent
        )
        // setBottomView runs after setupBottomNavigationControls, so its styling is the last
        // applied to the bottom bar views.
        setBottomView()
        iniT()
    }

    /**
     * Greys the home icon and gives it a dark blue label. It shows the bar variant that has a home
     * entry and hides the other. It also tints the our-services icon and label in the primary dark
     * colour.
     */
    public override fun setBottomView() {
        (findViewById<View>(R.id.ivHome) as ImageView).setImageResource(R.drawable.homegrey)
        (findViewById<View>(R.id.tvHome) as AppCompatTextView).setTextColor(
            resources
                .getColor(R.color.darkblue)
        )
        findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility = View.GONE
        (findViewById<View>(R.id.ivOurServices) as ImageView).setColorFilter(
            ContextCompat.getColor(
                this,
                R.color.colorPrimaryDark
            ), PorterDuff.Mode.SRC_IN
        )
        (findViewById<View>(R.id.tvOurServices) as AppCompatTextView).setTextColor(
            resources
                .getColor(R.color.colorPrimaryDark)
        )

    }

    private fun iniT() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { onBackPressed() }
        findViewById<ImageView>(R.id.ivNoti1).setOnClickListener {
            startActivity(
                Intent(
                    this@ProductCatalogueShowAllActivity,
                    BellIconInitActivity::class.java
                )
            )
        }
        // The badge shows the notification count held in MyConstants when this screen opens, and
        // nothing here refreshes it later.
        count = MyConstants.notiCount
        findViewById<TextView>(R.id.txt_noti_count).text = count
        if (intent.hasExtra("countvalue")) {
            countvalue = intent.getIntExtra("countvalue", 0)
        }
        mPref = SharedPreferenceUtils(this@ProductCatalogueShowAllActivity)
        token = mPref!!.getString(MyConstants.TOKEN, "")
        // The stored device id is kept encrypted
        deviceId=OurServicesActivity.CryptoAES.decrypt(mPref!!.getString(MyConstants.DEVICEID,""))
        // Every extra read with !! must be present in the launching intent, or startup throws.
        // Only the exact proType value "trucks" selects the truck header and filters, and any
        // other value is handled as buses.
        if (intent.getStringExtra("proType")!! =="trucks") {
            findViewById<AppCompatTextView>(R.id.tvHeader).setText(resources.getString(R.string.trucks))
            gvwVal=intent.getStringExtra("gvwval")!!
            prodBodytype=intent.getStringExtra("bodytype")!!
            seat=""
            fuel=""

        }else{
            findViewById<AppCompatTextView>(R.id.tvHeader).setText(resources.getString(R.string.buses))
            gvwVal=""
            prodBodytype=""
            seat=intent.getStringExtra("seatRange")!!
            fuel=intent.getStringExtra("fuelType")!!

        }
        // These four extras are read for both vehicle kinds and fill the remaining request fields.
        prodId=intent.getStringExtra("catId")!!
        prodSubId=intent.getStringExtra("subcatid")!!
        categoryname=intent.getStringExtra("catname")!!
        // The count wording in the callback depends on type, while the header above depends on
        // proType, so the two come from different extras.
        type=intent.getStringExtra("type")!!

        // Each branch of the callback below hides this progress dialog, including the failure
        // path.
        ProgressDialogUtils.getInstance().showProgress(this@ProductCatalogueShowAllActivity, false)
        ApiToGetProductList()

    }

    private fun ApiToGetProductList() {

        // The request data is built in this order: category id, subcategory id, body type, GVW,
        // fuel, seat range, category name. Fields that do not apply to the chosen vehicle kind go
        // out as empty strings.
        val productObject = PojoProductList(PojoProductList.Request(PojoProductList.Request.RequestData(prodId.toString(),prodSubId.toString(),prodBodytype.toString(),gvwVal.toString(),fuel.toString(),seat.toString(),categoryname.toString())))
        productPojo = ApiClient.getApiClientSecure()!!.create(
            ApiInterface::class.java
        ).GetproductList(token,secretkey,deviceId,productObject)
        // Retrofit on Android delivers these callbacks on the main thread, so the views can be
        // updated directly inside them.
        productPojo!!.enqueue(object : Callback<ResponseProductList> {
            override fun onResponse(
                call: Call<ResponseProductList>,
                response: Response<ResponseProductList>
            ) {
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // A successful reply with a null responseObject changes neither the list nor
                    // any view, so the screen keeps its layout defaults.
                    if (response.body()!!.responseObject != null) {
                        // A null or empty list is treated as no results, so the no-vehicle text
                        // and the count are still updated.
                        run {
                            productList = (response.body()!!.responseObject.productDataList ?: ArrayList<ResponseProductList.ResponseObject.ProductData>()) as ArrayList<ResponseProductList.ResponseObject.ProductData>
                            if (productList==null || productList.isEmpty()){
                                findViewById<AppCompatTextView>(R.id.tvNovehicle).visibility=View.VISIBLE
                                findViewById<RecyclerView>(R.id.rvproductList).visibility=View.GONE
                            }else{
                                findViewById<AppCompatTextView>(R.id.tvNovehicle).visibility=View.GONE
                                findViewById<RecyclerView>(R.id.rvproductList).visibility=View.VISIBLE
                                findViewById<RecyclerView>(R.id.rvproductList).adapter=AdapterProductList(this@ProductCatalogueShowAllActivity, this@ProductCatalogueShowAllActivity,
                                    productList,type)

                            }

                            // For example, one truck gives "showing", then " 1 ", then the
                            // truck_option string. Zero or three trucks use the plural
                            // truck_options string. Buses follow the same rule with the bus
                            // strings.
                            if (type=="trucks"){
                                if (productList.size==1){
                                    findViewById<AppCompatTextView>(R.id.tvCount).text=resources.getString(R.string.showing)+" "+productList.size+" "+resources.getString(R.string.truck_option)
                                }else{
                                    findViewById<AppCompatTextView>(R.id.tvCount).text=resources.getString(R.string.showing)+" "+productList.size+" "+resources.getString(R.string.truck_options)
                                }
                            }else{
                                if (productList.size==1){
                                    findViewById<AppCompatTextView>(R.id.tvCount).text=resources.getString(R.string.showing)+" "+productList.size+" "+resources.getString(R.string.bus_option)
                                }else{
                                    findViewById<AppCompatTextView>(R.id.tvCount).text=resources.getString(R.string.showing)+" "+productList.size+" "+resources.getString(R.string.bus_options)
                                }
                            }
                        }

                        }

                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // Status 401 is treated as an expired session, and the shared preferences are
                    // passed to the token popup.
                    if (response.code()== 401){
                        CommonMethods.dialogtokenPopup(
                            this@ProductCatalogueShowAllActivity,
                            mPref!!, getString(R.string.invalid_session_expired_people_login_again)
                        )
                    }else {
                        // Any other unsuccessful status shows the generic response-error message
                        // in the full-screen popup.
                        openToastMessagePopup(resources.getString(R.string.something_wrong_with_response))
                    }
                }
            }

            override fun onFailure(call: Call<ResponseProductList>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                // This branch handles transport errors such as no connection, which never reach
                // onResponse, so only the exception's message is shown.
                Toast.makeText(this@ProductCatalogueShowAllActivity, t.message, Toast.LENGTH_SHORT).show()

            }
        })

    }

    /**
     * Opens a full-screen, non-cancelable dialog that reuses the dialogdate layout. Back press or
     * an outside tap cannot close it, so the go-back text is the only way out.
     */
    fun openToastMessagePopup(message: String) {
        val dialogBuilder = Dialog(this@ProductCatalogueShowAllActivity)
        dialogBuilder.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogBuilder.setCancelable(false)
        dialogBuilder.setContentView(R.layout.dialogdate)
        // A transparent window background lets the layout's own background show.
        dialogBuilder.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogBuilder.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        // txt1 is hidden so that only the passed message appears in the txt view.
        dialogBuilder.findViewById<AppCompatTextView>(R.id.txt1).visibility = View.GONE
        (dialogBuilder.findViewById<View>(R.id.txt) as AppCompatTextView).text = message
        (dialogBuilder.findViewById<View>(R.id.txt_go_back) as AppCompatTextView).setOnClickListener {
            dialogBuilder.dismiss()
        }
        dialogBuilder.show()

    }
}
