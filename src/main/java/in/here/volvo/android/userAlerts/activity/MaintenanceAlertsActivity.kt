/*
 * Fetches the detail of one maintenance alert and renders it on screen. onCreate loads the token,
 * the decrypted device id and the rule_id extra into fields. It then builds a nested JSON body and
 * posts it with Rx2AndroidNetworking, and the reply is parsed into MaintainceAlertDetailResp and
 * handled on the main thread. Only the first entry of the response list is shown, and the header,
 * sub-header, image and video sections are each hidden when their field is null. Video plays in a
 * VideoView that is created on demand inside llVvMA, and the pending request is disposed in
 * onDestroy.
 */
package `in`.here.volvo.android.userAlerts.activity

import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.MediaController
import android.widget.RelativeLayout
import android.widget.Toast
import android.widget.VideoView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.bumptech.glide.Glide
import com.rx2androidnetworking.Rx2AndroidNetworking

import `in`.here.volvo.android.R
import `in`.here.volvo.android.locale.BaseLocaleActivity
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.userAlerts.model.mntnc_alert_details.MaintainceAlertDetailResp
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable

import org.json.JSONObject

class MaintenanceAlertsActivity : BaseLocaleActivity() {
    /**
     * Set in initView; nothing else in this class reads it afterwards.
     */
    var mPref: SharedPreferenceUtils? = null
    /**
     * Token, device id and category are filled in by initView and then read when the request is
     * built, so they must be loaded first.
     */
    var token = ""
    var deviceId = ""
    var category = ""
    /**
     * Holds the in-flight request so that onDestroy can cancel it.
     */
    private var disposable: Disposable? = null

    override fun onDestroy() {
        // Disposing first stops a late response from showing toasts or touching views of a
        // destroyed activity.
        disposable?.dispose()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_maintenance_alerts)
        findViewById<AppCompatTextView>(R.id.tvHeader).text = resources.getString(R.string.maintenance_alert)
        // Order matters: manageView sends the request immediately, so initView must fill token,
        // deviceId and category before it runs.
        initView()
        manageView()
    }

    private fun initView() {
        val mPref = SharedPreferenceUtils(this)
        this.mPref = mPref
        token = mPref.getString(MyConstants.TOKEN, "")
        // The device id is stored encrypted and is decrypted here before it is sent as the
        // deviceId header.
        deviceId = OurServicesActivity.CryptoAES.decrypt(mPref.getString(MyConstants.DEVICEID, ""))

        try {
            val extras = intent.extras
            // If the intent has no extras, the !! throws and the catch leaves category empty.
            category = extras!!.getString("rule_id").toString()
        } catch (e: Exception) {
            category = ""
        }

    }

    private fun manageView() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { onBackPressed() }
        prepareDataForServer()
    }


    /**
     * Produces
     * {"request":{"requestData":{"category":<rule_id>,"vertical":"","region":"","state":""}}},
     * where only category varies.
     */
    private fun prepareDataForServer() {

        val jsonObject = JSONObject()
        jsonObject.put("category", category)
        jsonObject.put("vertical", "")

        jsonObject.put("region", "")
        jsonObject.put("state", "")


        val requestObject = JSONObject()
        requestObject.put("requestData", jsonObject)

        val mainObject = JSONObject()
        mainObject.put("request", requestObject)

        postDataToServer(mainObject)
    }

    fun postDataToServer(jsonObject: JSONObject) {

        val header = HashMap<String, String>()
        header["authorization"] = token
        header["deviceId"] = deviceId
        header["secret-key"] = "YOUR_SECRET_KEY"
        header["Content-Type"] = "application/json"

        // The progress dialog is shown here and hidden at the start of both the success and the
        // error callback.
        ProgressDialogUtils.getInstance().showProgress(this, true)
        // The request runs on the io scheduler and delivers results on the main thread, so the
        // callbacks may update views and show toasts.
        disposable = Rx2AndroidNetworking.post(MyConstants.ENDPOINT_MAINTAINANCE_ALERT_DETAIL)
                .addHeaders(header)
                .addJSONObjectBody(jsonObject)
                .build()
                .getObjectObservable(MaintainceAlertDetailResp::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ resp ->
                    ProgressDialogUtils.getInstance().hideProgress()
                    println("Success$resp")
                    run {
                        // A status other than true shows the no_data toast and leaves the layout
                        // untouched.
                        if (resp.status == true) {

                            if (resp.responseObject?.dataResponse != null) {
                                // A list that is present but empty falls through silently, with no
                                // toast and no change to the views.
                                if (resp.responseObject!!.dataResponse!!.size > 0) {
                                    setData(resp)
                                }
                            } else {
                                Toast.makeText(this, resources.getString(R.string.no_data), Toast.LENGTH_SHORT).show()

                            }


                        } else {
                            Toast.makeText(this, resources.getString(R.string.no_data), Toast.LENGTH_SHORT).show()

                        }

                    }

                }, { e ->
                    ProgressDialogUtils.getInstance().hideProgress()
                    // Network or parse failures land here, for example a non-JSON body or a
                    // connection error.
                    Log.e("Overall", "#Error: $e", e)
                    Toast.makeText(this, resources.getString(R.string.response_failed), Toast.LENGTH_SHORT).show()

                })
    }

    /**
     * Fills the alert views from the first dataResponse entry only, and ignores any later entries.
     */
    private fun setData(resp: MaintainceAlertDetailResp) {
        val data = resp.responseObject?.dataResponse?.get(0)


        if (resp.responseObject?.dataResponse == null || resp.responseObject!!.dataResponse!!.isEmpty()) {
            findViewById<LinearLayout>(R.id.llalert).visibility = View.GONE

        } else {
            findViewById<LinearLayout>(R.id.llalert).visibility = View.VISIBLE
            // Throws IllegalStateException if the first list element is null, and otherwise lets
            // the code below use data without null checks.
            checkNotNull(data)

            if (data.header != null) {
                findViewById<AppCompatTextView>(R.id.tvHeaderMA).visibility = View.VISIBLE
                findViewById<AppCompatTextView>(R.id.tvHeaderMA).text = data.header
            } else {
                findViewById<AppCompatTextView>(R.id.tvHeaderMA).visibility = View.GONE
            }

            if (data.subHeader != null) {
                findViewById<AppCompatTextView>(R.id.tvSubHeaderMA).visibility = View.VISIBLE

                // The sub-header view shows conatent rendered as HTML, not subHeader, and when
                // conatent is null or empty the view keeps whatever text the layout gave it.
                if (data.conatent != null && data.conatent!!.length > 0) {

                    findViewById<AppCompatTextView>(R.id.tvSubHeaderMA).setText(Html.fromHtml(data.conatent))

                }
            } else {
                findViewById<AppCompatTextView>(R.id.tvSubHeaderMA).visibility = View.GONE
            }

            if (data.image != null) {
                findViewById<AppCompatImageView>(R.id.ivMA).visibility = View.VISIBLE
                // Glide loads data.image asynchronously into ivMA.
                Glide.with(this).load(data.image).into(findViewById<AppCompatImageView>(R.id.ivMA))
            } else {
                findViewById<AppCompatImageView>(R.id.ivMA).visibility = View.GONE
            }

            if (data.linkEmbedded != null) {
                findViewById<RelativeLayout>(R.id.actionWatchVideo).visibility = View.VISIBLE
                findViewById<FrameLayout>(R.id.llVvMA).visibility = View.VISIBLE

                // The click handler captures this entry's linkEmbedded, so each tap rebuilds the
                // player for that same link.
                findViewById<RelativeLayout>(R.id.actionWatchVideo).setOnClickListener({
                    manageVideo(data.linkEmbedded)
                })
            } else {
                findViewById<RelativeLayout>(R.id.actionWatchVideo).visibility = View.GONE
                findViewById<FrameLayout>(R.id.llVvMA).visibility = View.GONE
            }
        }


    }

    /**
     * Builds a new VideoView on each call and puts it in llVvMA in place of any earlier one; playback starts once the media
     * is prepared.
     */
    private fun manageVideo(url: String?) {
        findViewById<FrameLayout>(R.id.llVvMA).visibility = View.VISIBLE
        val frame = findViewById<FrameLayout>(R.id.llVvMA)
        // Walking from the last index down to 0 keeps the remaining indices valid while removing.
        // With children at 0, 1 and 2, removing 2 leaves 0 and 1 where they were.
        for (i in frame.childCount - 1 downTo 0) {
            val child = frame.getChildAt(i)
            if (child is VideoView) {
                // Any earlier player is stopped before removal, so two videos never play at once.
                child.stopPlayback()
                frame.removeViewAt(i)
            }
        }

        val videoview = VideoView(this)
        videoview.setVideoURI(Uri.parse(url))
        videoview.setOnPreparedListener({ videoview.start() })
        val mediaController = MediaController(this)
        videoview.setMediaController(mediaController)

        // Playback starts only after preparation, because starting earlier would have no media
        // loaded yet.
        videoview.setOnPreparedListener { mp -> videoview.start() }
        videoview.setOnErrorListener { mp, what, extra ->
            findViewById<FrameLayout>(R.id.llVvMA).visibility = View.INVISIBLE

            // Returning false lets VideoView run its default error handling after the frame is
            // made invisible.
            false
        }

        // INVISIBLE rather than GONE keeps the frame's space in the layout after playback ends or
        // fails.
        videoview.setOnCompletionListener { mp -> findViewById<FrameLayout>(R.id.llVvMA).visibility = View.INVISIBLE }

        // The new player lives in llVvMA until the next call removes it.
        findViewById<FrameLayout>(R.id.llVvMA).addView(videoview)
    }
}
