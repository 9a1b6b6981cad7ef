/*
 * Shows one pager page per vehicle in the list, with its registration number, model and
 * reformatted invoice date, plus a consent button. Tapping the button records the page position
 * and calls a secured Retrofit endpoint with the decrypted device id, the stored token and the key
 * field. On success, getEicherConsent splits the response's templates into two document/version
 * pairs and serializes the tapped vehicle to JSON. It then passes all of these as Intent extras to
 * the consent activity. HTTP errors and network failures are shown to the user instead.
 */
package `in`.here.volvo.android.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager.widget.PagerAdapter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import `in`.here.volvo.android.R
import `in`.here.volvo.android.home.DashBoardHomeActivity
import `in`.here.volvo.android.model.ConsentVehicleHelpers
import `in`.here.volvo.android.model.ErrorBean
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.userAlerts.activity.GiveEicherConsentActivity
import `in`.here.volvo.android.userAlerts.model.ConsentVehicle
import `in`.here.volvo.android.userAlerts.model.usr_alerts.UserAlertsResp
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import java.text.SimpleDateFormat
import java.util.Locale

import org.json.JSONArray

import retrofit2.Call

/**
 * context must be a DashBoardHomeActivity, because the non-401 error path casts it; listeicherlive
 * must be non-null, because getCount dereferences it.
 */
class AdapterDashboarEicherLiveCOnsent(private val context: Context, val listeicherlive: List<ConsentVehicleHelpers>?, val activity: Activity, var mPref: SharedPreferenceUtils) : PagerAdapter() {
    /**
     * Replaced by each successful response before its templates are read.
     */
    var response: UserAlertsResp?=null
    /**
     * The four document fields persist across calls, so a response without a given template type
     * leaves the earlier value in place.
     */
    var webcoDoc = ""
    var webcoDocVersion = ""
    var volvoDoc = ""
    var volvoDocVersion = ""
    var secretkey=""
    /**
     * Index into listeicherlive of the page whose button was tapped; getEicherConsent builds the
     * vehicle from it.
     */
    var positionValue=0

    init {
        secretkey   = "YOUR_SECRET_KEY"
    }

    override fun isViewFromObject(
        view: View,
        `object`: Any
    ): Boolean {
        // A plain identity check works because instantiateItem returns the inflated view itself as
        // the page key.
        return view === `object`
    }

    override fun getCount(): Int {
        // The page count is the list size; a null list throws here.
        return listeicherlive!!.size
    }

    override fun instantiateItem(
        container: ViewGroup,
        position: Int
    ): Any {
        val inflater = LayoutInflater.from(activity)
        val myVL = inflater.inflate(R.layout.item_eicher_live_consent_viewpager, container, false) as ViewGroup

        val tv_model_no = myVL.findViewById(R.id.tv_reg_no) as AppCompatTextView
        tv_model_no.text = listeicherlive?.get(position)?.regNo

        val tv_reg_no = myVL.findViewById(R.id.tv_model_no) as AppCompatTextView
        tv_reg_no.text = listeicherlive?.get(position)?.model

        val invoiceDate=listeicherlive?.get(position)?.invoiceDate
        // A missing or empty date shows a single space; any other value goes through consentDate.
        if (invoiceDate.isNullOrEmpty()){
            val invoicedate = myVL.findViewById(R.id.tv_invoice_date) as AppCompatTextView
            invoicedate.text=" "
        }else {
            val invoicedate = myVL.findViewById(R.id.tv_invoice_date) as AppCompatTextView
            invoicedate.text = consentDate(listeicherlive?.get(position)?.invoiceDate.toString())
        }

        val tv_apply = myVL.findViewById(R.id.tv_give_consent) as AppCompatTextView
        tv_apply.setOnClickListener {
            // Saved before the async call, because getEicherConsent reads positionValue once the
            // response arrives; each call keeps its own tapped position and restores it then.
            positionValue=position
            ApiToGetEicherLiveConsent()
        }

        // Index 0 puts the page first among the children; the pager finds pages by the returned
        // key, not by child order.
        container.addView(myVL, 0)
        return myVL
    }

    override fun destroyItem(
        collection: ViewGroup,
        position: Int,
        view: Any
    ) {
        // Removes the same view that instantiateItem returned as the key.
        collection.removeView(view as View)
    }

    fun consentDate(date:String): String{
        // Parsing expects the date, then a literal T, then the time to the second; text after the
        // seconds is ignored, and a string that doesn't match throws ParseException.
        val originalFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        // Gives a two-digit day, abbreviated month name in the default locale, a comma, then a
        // four-digit year.
        val targetFormat: SimpleDateFormat = SimpleDateFormat("dd MMM, yyyy")
        val da = originalFormat.parse(date)
        val formattedDate = da?.let { targetFormat.format(it) }.toString()
        return formattedDate
    }

    private fun ApiToGetEicherLiveConsent() {
        // Captured per call so the response handler uses the position from this tap.
        val tappedPosition = positionValue
        val apiService = ApiClient.getApiClientSecure()!!.create(
            ApiInterface::class.java
        )
        val consentPacketCall = apiService.GetEicherLiveConsentVehicleList(
            OurServicesActivity.CryptoAES.decrypt(mPref.getString("deviceid","")),
            mPref.getString("token",""),
            secretkey)
        consentPacketCall!!.enqueue(object : retrofit2.Callback<UserAlertsResp> {
            override fun onResponse(call: Call<UserAlertsResp>, consentResponse: retrofit2.Response<UserAlertsResp>) {
                if (consentResponse.isSuccessful) {
                    positionValue = tappedPosition
                    getEicherConsent(consentResponse.body())
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    val gson = Gson()
                    // If the error body isn't valid ErrorBean JSON, the message falls back to the
                    // HTTP status message.
                    val errorResponse = try {
                        gson.fromJson(
                            consentResponse.errorBody()?.charStream(),
                            ErrorBean::class.java
                        )
                    } catch (e: Exception) {
                        null
                    }
                    val errorMessage = errorResponse?.message ?: consentResponse.message()
                    // A 401 opens the token dialog; every other error code shows the dashboard
                    // popup.
                    if (consentResponse.code() == 401) {
                        CommonMethods.dialogtokenPopup(activity,mPref,errorMessage)
                    } else {
                        (context as DashBoardHomeActivity).openToastMessagePopup(errorMessage,"")
                    }
                }
            }
            override fun onFailure(call: Call<UserAlertsResp>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                // Reached on transport failures, not on HTTP error codes.
                Toast.makeText(activity, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    fun getEicherConsent(consentResponse: UserAlertsResp?) {
        try {
            response=consentResponse
            // Nothing happens unless both the vehicle list and the template list in the response
            // are non-empty.
            if (!response?.responseObject?.consentVehicleHelpersList.isNullOrEmpty()){
                if (!response?.responseObject?.consentTemplate.isNullOrEmpty()){
                    val consentTemplate=response?.responseObject?.consentTemplate
                    for (i in 0 until consentTemplate!!.size){
                        // Only a type that lowercases to the compared literal fills the first
                        // pair; every other type overwrites the other pair, so with repeated types
                        // the last template wins.
                        if (consentTemplate[i].type.lowercase(Locale.getDefault()) == "webco"){
                            webcoDoc=consentTemplate[i].content
                            webcoDocVersion= consentTemplate[i].rowId
                        }else{
                            volvoDoc=consentTemplate[i].content
                            volvoDocVersion=consentTemplate[i].rowId
                        }
                    }
                    val customerArray: ArrayList<ConsentVehicle> = ArrayList()
                    // The vehicle comes from the adapter's own list at positionValue, not from the
                    // response list; null fields become the text "null".
                    val customers = ConsentVehicle(listeicherlive?.get(positionValue)?.regNo.toString(),
                        listeicherlive?.get(positionValue)?.chassisNo.toString(),
                        listeicherlive?.get(positionValue)?.invoiceNo.toString(),
                        listeicherlive?.get(positionValue)?.deviceId.toString())
                    customerArray.add(customers)

                    // This JSONArray only feeds the log lines; the Intent receives the Gson
                    // string.
                    val array = JSONArray()
                    for (i in 0 until customerArray.size) {
                        array.put(customerArray[i])
                    }
                    Log.d("EicherArray", "array:${array}")
                    Log.d("EicherArray", "arraysize:${array.length()}")
                    Log.d("EicherArray", "listsize:${customerArray.size}")
                    // Serialize the list to a JSON string
                    val typetype = object : TypeToken<ArrayList<ConsentVehicle>>() {}.type
                    val listDataJson = Gson().toJson(customerArray, typetype)
                    val i = Intent(activity, GiveEicherConsentActivity::class.java)
                    i.putExtra("EICHER_CONSENT_LIST_DATA",listDataJson)
                    i.putExtra("EICHER_CONSENT_VOLVO_DOC",volvoDoc)
                    i.putExtra("EICHER_CONSENT_WEBCO_DOC",webcoDoc)
                    i.putExtra("EICHER_CONSENT_WEBCO_DOC_VERSION",webcoDocVersion)
                    i.putExtra("EICHER_CONSENT_VOLVO_DOC_VERSION",volvoDocVersion)
                    i.putExtra("countvalue", 0)
                    activity.startActivity(i)
                }
            }
        }catch (w:Exception){
        }
    }
}
