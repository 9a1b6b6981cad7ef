/*
 * Fetches the partner-fuel terms-and-conditions HTML from the server and shows it in a WebView.
 * onCreate loads the stored token and decrypted device id first, then prepareData builds the JSON
 * body and postDataToServer sends it with those values as headers. The response is handled on the
 * main thread: a successful status with non-null text is rendered by showWebPage, a status that is
 * not true shows a toast and a red NO DATA page, and a network error only shows a toast. The
 * subscription is kept in disposable so onDestroy can cancel a pending request and hide its
 * progress dialog.
 */
package `in`.here.volvo.android.partnerfuelservice

import android.os.Bundle
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView

import com.rx2androidnetworking.Rx2AndroidNetworking

import `in`.here.volvo.android.R
import `in`.here.volvo.android.fuelmanagement.model.aa.FuelManagementTnCModel
import `in`.here.volvo.android.locale.BaseLocaleActivity
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

class PartnerFuelManagemtTnCActivity : BaseLocaleActivity() {
    var mPref: SharedPreferenceUtils? = null
    /**
     * Both start empty and are set in onCreate; postDataToServer reads them when it builds the
     * headers.
     */
    var token = ""
    var deviceId = ""
    /**
     * Holds the current request subscription; each call to postDataToServer replaces it.
     */
    private var disposable: Disposable? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fuel_managemt_tn_cactivity)
        homestatus()
        mPref = SharedPreferenceUtils(this)
        // These reads must run before prepareData, because postDataToServer copies token and
        // deviceId into the headers at call time.
        token = mPref!!.getString("token", "")
        deviceId = OurServicesActivity.CryptoAES.decrypt(mPref!!.getString("deviceid", ""))
        viewInitialization()

        prepareData()
    }

    override fun onDestroy() {
        // If no request was ever started, disposable is null and the safe call gives null, which
        // is not false, so nothing is disposed or hidden.
        if (disposable?.isDisposed == false) {
            disposable?.dispose()
            ProgressDialogUtils.getInstance().hideProgress()
        }
        super.onDestroy()
    }

    private fun viewInitialization() {
        findViewById<AppCompatImageView>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }
    }

    private fun iniT() {
        findViewById<WebView>(R.id.webView).webViewClient = WebViewClient()
        findViewById<WebView>(R.id.webView).loadUrl("file:///android_asset/index.html")
        val webSettings: WebSettings = findViewById<WebView>(R.id.webView).settings
        webSettings.javaScriptEnabled = true

    }

    /**
     * Builds the body {"request":{"requestData":{"moduleName":"PARTNER_FUEL"}}}.
     */
    fun prepareData() {
        val requestData = JSONObject()
        requestData.put("moduleName", "PARTNER_FUEL")
        val request = JSONObject()
        request.put("requestData", requestData)
        val jsonObject = JSONObject()
        jsonObject.put("request", request)
        postDataToServer(jsonObject, "https://api.fleet.example/cepauthmgr/secure/fleet/terms/and/conditions")

    }

    fun postDataToServer(jsonObject: JSONObject, url: String?) {
        // authorization carries the stored token as it is, and deviceId carries the decrypted id;
        // a constant key header and a JSON content type are added too.
        val getHeaders: MutableMap<String, String> = HashMap<String, String>()
        getHeaders["authorization"] = token
        getHeaders["deviceId"] = deviceId
        getHeaders["secret-key"] = "SECRET_KEY_PLACEHOLDER"
        getHeaders["Content-Type"] = "application/json"
        // The progress dialog is shown before sending; both callbacks below hide it, and onDestroy
        // hides it if the request is still live.
        ProgressDialogUtils.getInstance().showProgress(this, false)
        // The request runs on the io scheduler and the callbacks run on the main thread, because
        // they touch toasts and the WebView.
        disposable = Rx2AndroidNetworking.post(url)
                .addHeaders(getHeaders)
                .addJSONObjectBody(jsonObject)
                .build().getObjectObservable(FuelManagementTnCModel::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<FuelManagementTnCModel> {
                    @Throws(Exception::class)
                    override fun accept(movieItemsModel: FuelManagementTnCModel) {
                        ProgressDialogUtils.getInstance().hideProgress()

                        // status == true is false for a null status as well, so a missing status
                        // takes the else branch.
                        if (movieItemsModel.status == true) {

                            // If responseObject, reports or text is null on a successful response,
                            // nothing is loaded and the WebView stays as it was.
                            if (movieItemsModel.responseObject != null) {
                                if (movieItemsModel.responseObject.reports != null) {
                                    if (movieItemsModel.responseObject.reports.text != null) {
                                        showWebPage(movieItemsModel.responseObject.reports.text)
                                    }
                                }
                            }

                        } else {
                            Toast.makeText(this@PartnerFuelManagemtTnCActivity, movieItemsModel.message, Toast.LENGTH_SHORT).show()
                            // A fixed inline page replaces the content so the screen shows an
                            // explicit empty state.
                            showWebPage("<html><style>h1{color: red;font-family: verdana;font-size: 100%;}p{color: red;font-family: calibri;font-size: 100%;}</style><p>NO DATA!!</p></html>")
                        }
                    }
                }, Consumer<Throwable> { throwable ->
                    ProgressDialogUtils.getInstance().hideProgress()

                    Toast.makeText(this@PartnerFuelManagemtTnCActivity, "Failed", Toast.LENGTH_SHORT).show()
                })
    }

    private fun showWebPage(webPageData: String?) {
        // The WebView is set up again on every call: a custom client, JavaScript on, and zoom and
        // wide-viewport scaling off.
        findViewById<WebView>(R.id.webView).webViewClient = MyWebViewClient()
        findViewById<WebView>(R.id.webView).settings.setSupportZoom(false)
        findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.webView).settings.builtInZoomControls = false
        findViewById<WebView>(R.id.webView).settings.useWideViewPort = false
        findViewById<WebView>(R.id.webView).settings.loadWithOverviewMode = false
        // webPageData!! throws on null; the callers above only pass non-null strings.
        findViewById<WebView>(R.id.webView).loadDataWithBaseURL(null, webPageData!!, "text/html", "UTF-8", null)
    }

    private class MyWebViewClient : WebViewClient() {
        /**
         * Loads the link into the same WebView and returns true, so navigation stays inside this
         * screen and no other app is opened.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }

        /**
         * This overload is called for failing sub-resources as well as the main page, so a single
         * page can open several dialogs; a null view returns without showing one.
         */
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            val context = view?.context ?: return
            AlertDialog.Builder(context).setTitle("Oops").setMessage("Something went wrong").show()
        }
    }
}
