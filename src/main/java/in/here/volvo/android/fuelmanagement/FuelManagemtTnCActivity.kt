/*
 * Shows fuel-management terms and conditions fetched from a server. onCreate reads the auth token
 * and decrypted device id from preferences and sets two flags from the launching intent.
 * prepareData turns those flags into a moduleName request body, and postDataToServer posts it with
 * auth headers on an IO thread. It then hands the returned text, or a red NO DATA page, to
 * showWebPage on the main thread. The stored disposable lets onDestroy cancel a request still in
 * flight.
 */
package `in`.here.volvo.android.fuelmanagement

import android.os.Bundle
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView

import com.rx2androidnetworking.Rx2AndroidNetworking

import `in`.here.volvo.android.R
import `in`.here.volvo.android.fuelmanagement.model.aa.FuelManagementTnCModel
import `in`.here.volvo.android.locale.BaseLocaleActivity
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webview.WebActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

class FuelManagemtTnCActivity : BaseLocaleActivity() {

    /**
     * Set in onCreate when the isComeFrom extra equals Alert, and read by prepareData.
     */
    var isComingFromAlert = false
    var mPref: SharedPreferenceUtils? = null
    var token: String = ""
    var deviceId: String = ""
    /**
     * Used as a flag: any non-empty value means the isComeFromAlert extra was present, whatever
     * that extra held.
     */
    var isComingFromMyAlert: String = ""
    /**
     * Holds the subscription from postDataToServer so that onDestroy can cancel it.
     */
    private var disposable: Disposable? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            setContentView(R.layout.activity_fuel_managemt_tn_cactivity)
            homestatus()
            mPref = SharedPreferenceUtils(this)
            // The token and device id must be read before prepareData runs, since postDataToServer
            // sends both as headers.
            token = mPref!!.getString("token", "")
            deviceId = OurServicesActivity.CryptoAES.decrypt(mPref!!.getString("deviceid", ""))
            if (intent.hasExtra("isComeFromAlert")) {
                isComingFromMyAlert = "yes"
            }

            if (intent.hasExtra("isComeFrom")) {
                // getStringExtra may return null, and Kotlin's nullable equals then yields false,
                // so a missing value leaves the flag unset.
                if (intent.getStringExtra("isComeFrom").equals("Alert")) {
                    isComingFromAlert = true
                }
            }
            viewInitialization()
            prepareData()
        } catch (e: Exception) {

        }
    }

    override fun onDestroy() {
        // Disposes only a subscription not yet disposed, so callbacks for a late response never
        // run against a destroyed activity. The progress dialog is hidden in the same case because
        // no callback will hide it.
        if (disposable?.isDisposed == false) {
            disposable?.dispose()
            ProgressDialogUtils.getInstance().hideProgress()
        }
        super.onDestroy()
    }

    private fun viewInitialization() {
        try {
            findViewById<AppCompatImageView>(R.id.ivBack).setOnClickListener { onBackPressed() }
        } catch (e: Exception) {
        }
    }

    private fun initWebView() {
        try {
            findViewById<WebView>(R.id.webView).webViewClient = WebViewClient()

            findViewById<WebView>(R.id.webView)
                .loadUrl("file:///android_asset/index.html")
            val webSettings = findViewById<WebView>(R.id.webView).settings
            webSettings.javaScriptEnabled = true
        } catch (e: Exception) {
        }
    }


    fun prepareData() {
        try {
            val params = JSONObject()
            val param = JSONObject()
            if(isComingFromMyAlert.length==0) {
                param.put("moduleName", "FUEL_THEFT")
            }
            else{
                param.put("moduleName", "MY_ALERT")
            }

            // This check sets the final moduleName, because put replaces the value written just
            // above. For example, isComeFrom=Alert with no isComeFromAlert extra first gives
            // FUEL_THEFT and then MY_ALERT here.
            if(isComingFromAlert || isComingFromMyAlert.length != 0){
                param.put("moduleName", "MY_ALERT")
            }
            else{
                param.put("moduleName", "FUEL_THEFT")
            }
            // The body is nested as {request: {requestData: {moduleName}}}.
            params.put("requestData", param)
            val request = JSONObject()
            request.put("request", params)
            postDataToServer(
                request,
                "https://www.fleetportal.example/cepauthmgr/secure/fleet/terms/and/conditions"
            )
        } catch (e: Exception) {

        }
    }


    fun postDataToServer(jsonObject: JSONObject, url: String?) {
        try {

            val map = HashMap<String, String>()
            map["authorization"] = token
            map["deviceId"] = deviceId
            map["secret-key"] = "YOUR_SECRET_KEY"
            map["Content-Type"] = "application/json"

            // Shown before subscribing and hidden in both the success and the error callback, or
            // in onDestroy if neither arrives.
            ProgressDialogUtils.getInstance().showProgress(this, false)
            disposable = Rx2AndroidNetworking.post(url)
                .addHeaders(map)
                .addJSONObjectBody(jsonObject)
                .build().getObjectObservable(
                    FuelManagementTnCModel::class.java
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    ProgressDialogUtils.getInstance().hideProgress()
                    // status is compared with true, so null counts as failure. On success only a
                    // non-null reports.text is shown; if it is null the WebView stays as it was.
                    if (it.status == true) {
                        it.responseObject?.reports?.text?.let { it1 ->
                            showWebPage(
                                it1
                            )
                        }
                    } else {
                        Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()


                        // An inline fallback page is shown after the toast so the screen is not
                        // left blank.
                        val str =
                            "<html><style>h1{color: red;font-family: verdana;font-size: 100%;}p{color: red;font-family: calibri;font-size: 100%;}</style><p>NO DATA!!</p></html>"
                        showWebPage(str)
                    }
                }, {
                    ProgressDialogUtils.getInstance().hideProgress()
                    Toast.makeText(this, "Failed", Toast.LENGTH_SHORT).show()
                })

        } catch (e: Exception) {

        }

    }

    private fun showWebPage(data: String) {
        try {
            // The content is loaded from a string with no base URL, and MyWebViewClient keeps
            // followed links in this same WebView.
            findViewById<WebView>(R.id.webView).webViewClient = MyWebViewClient()
            findViewById<WebView>(R.id.webView).settings.setSupportZoom(false)
            findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
            findViewById<WebView>(R.id.webView).settings.builtInZoomControls = false
            findViewById<WebView>(R.id.webView).settings.useWideViewPort = false
            findViewById<WebView>(R.id.webView).settings.loadWithOverviewMode = false
            findViewById<WebView>(R.id.webView)
                .loadDataWithBaseURL(null, data, "text/html", "UTF-8", null)
        } catch (e: Exception) {


                }
    }

    private class MyWebViewClient : WebViewClient() {
        /**
         * Returning true after loading the URL itself tells WebView the navigation was handled, so
         * links open here instead of in another app.
         */
        override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
            webView.loadUrl(url)
            return true
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest,
                                     error: WebResourceError) {
            try {
                super.onReceivedError(view, request, error)
                WebActivity().showDialog(
                    "Oops",
                    "Something went wrong"
                )
            } catch (e: Exception) {

            }
        }

    }
}
