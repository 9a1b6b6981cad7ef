/*
 * Shows the dealers near the coordinates saved in preferences, and lets the user search dealers by
 * name or location from a text field. onCreate reads the token, device id and coordinates from
 * SharedPreferenceUtils and reads the intent extras. If both coordinates are present, it shows a
 * progress dialog and calls nearByDealers; otherwise it opens the no-dealers dialog, whose retry
 * runs the same check again. Each non-empty edit sends a search request, and clearing the text
 * brings back the nearby list. Both responses are filtered by locationType, sorted by
 * nearByDistance and bound to their own RecyclerView. Both requests handle errors the same way: a
 * 401 opens the session-expired popup, and other errors show the parsed server message.
 */
package `in`.here.volvo.android.bookservice

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson

import `in`.here.volvo.android.R
import `in`.here.volvo.android.adapter.AdapterDealerMain
import `in`.here.volvo.android.adapter.AdapterSearchByNameLoc
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.model.ErrorResponse
import `in`.here.volvo.android.model.ModelDealerByNameLocation
import `in`.here.volvo.android.model.ModelHearByDealers
import `in`.here.volvo.android.modelServer.PojoGetNerarByDealers
import `in`.here.volvo.android.modelServer.PojoSearchDealerName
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

class ActivityDealerSearch : VECVBaseLocaleActivity() {
    /**
     * Created in onCreate before any request is sent. It supplies the token, device id, enroll
     * flag and coordinates, and it is handed to the session popup on a 401 response.
     */
    var mPref: SharedPreferenceUtils? = null
    /**
     * Set to this in onCreate and passed as the last argument to both dealer adapters.
     */
    var activity: Activity? = null
    /**
     * Taken from the "countvalue" extra, or 0 when the extra is absent, and forwarded unchanged to
     * BellIconInitActivity when the bell icon is tapped.
     */
    var countvalue = 0
    /**
     * Holds the latest nearby-dealers call and is reassigned on every nearByDealers run, including
     * each retry.
     */
    var dealerList: Call<ModelHearByDealers>? = null
    /**
     * Holds only the newest search call, so the text watcher can cancel it before sending the next
     * one or when the field is cleared.
     */
    var dealerSeachList: Call<ModelDealerByNameLocation>? = null
    /**
     * Sent as the second argument of both dealer endpoints, after deviceId.
     */
    var token = ""
    /**
     * Passed unchanged as the third argument of both dealer endpoints.
     */
    var secretkey = "YOUR_SECRET_KEY"
    /**
     * Read from the "screen" extra. A non-empty value hides rll at start, and setBottomView uses
     * it to choose which bottom tab to tint.
     */
    var scr = ""
    /**
     * Notification badge text, which is "0" when MyConstants.notiCount is null.
     */
    var count = ""
    /**
     * Filtered search results. It is rebuilt on each successful search response and emptied when
     * the search text is cleared.
     */
    var listFinal = ArrayList<ModelDealerByNameLocation.ResponseObject.Dealer>()
    /**
     * Read from the "type" extra and chooses the search filter. Empty keeps 2S/2s, "Sales" keeps
     * 1S/3S, and "After Market" keeps 2S/3S. Any other value leaves listFinal empty.
     */
    var type = ""
    /**
     * Sent as chassisNo in the nearby request, and stays empty when the "chassyno" extra is
     * missing.
     */
    var chassyno = ""
    /**
     * Decrypted from the stored "deviceid" preference in onCreate and sent as the first argument
     * of both dealer endpoints.
     */
    var deviceId = ""
    var enroll = false


    /**
     * The whole setup sits in one try block, so an exception at any step skips every later step,
     * including the watcher and the bottom navigation, and is only printed.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_dealer_search)
            activity = this
            mPref = SharedPreferenceUtils(this)
            token = mPref?.getString("token", "").toString()
            // The stored "deviceid" value is decrypted through OurServicesActivity.CryptoAES
            // before it is used as a request argument.
            deviceId = OurServicesActivity.CryptoAES.decrypt((mPref?.getString("deviceid", "")).toString())
            enroll = mPref?.getBoolean(MyConstants.ENROLLSTATUS, false) ?: false
            if (intent.hasExtra("countvalue")) {
                countvalue = intent.getIntExtra("countvalue", 0)
            }

            // The header text is set here, and the back icon becomes a cross further down.
            // viewInitialization later makes that icon call onBackPressed.
            findViewById<AppCompatTextView>(R.id.tvHeader).text = getString(R.string.tvFindDealer)

            count = MyConstants.notiCount ?: "0"
            findViewById<TextView>(R.id.txt_noti_count).text = this.count


            if (intent.hasExtra("type")) {
                type = intent.getStringExtra("type").toString()
            }

            findViewById<ImageView>(R.id.ivBack).setImageResource(R.drawable.cross)
            if (intent.hasExtra("screen")) {
                scr = intent.getStringExtra("screen").toString()
                // rll is hidden only at start. A nearby response that contains dealers sets it
                // visible again.
                findViewById<RelativeLayout>(R.id.rll).visibility = View.GONE
            }

            if (intent.hasExtra("chassyno")) {
                chassyno = intent.getStringExtra("chassyno").toString()
            }

            // The coordinates are read once here. The text watcher keeps these same values, so a
            // later retry from the no-dealers dialog does not change what the searches send.
            val lat: String? = mPref?.getString(MyConstants.LATITUDE, "")
            val longi: String? = mPref?.getString(MyConstants.LONGITUDE, "")

            if (!lat.isNullOrEmpty() && !longi.isNullOrEmpty()) {
                // The progress dialog shown here is hidden by either nearByDealers callback.
                ProgressDialogUtils.getInstance().showProgress(this, false)
                nearByDealers(chassyno, lat, longi)
            } else {
                findViewById<AppCompatTextView>(R.id.tvNoSearch).visibility = View.VISIBLE
                dialogNoDealers()
            }

            findViewById<AppCompatEditText>(R.id.edsearchloc).addTextChangedListener(object :
                TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    try {
                        // Searching needs both captured coordinates. If either was missing at
                        // onCreate, typing changes nothing on screen.
                        if (!lat.isNullOrEmpty() && !longi.isNullOrEmpty()) {
                            if (s.isNotEmpty()) {
                                findViewById<RelativeLayout>(R.id.rllastdealers).visibility =
                                    View.GONE
                                findViewById<RelativeLayout>(R.id.rll).visibility = View.GONE
                                findViewById<AppCompatTextView>(R.id.tvNoSearch).visibility =
                                    View.GONE
                                // Each non-empty text change cancels the previous request and
                                // sends its own, and every successful response replaces listFinal
                                // and the adapter. dealerSeachList keeps only the most recent call.
                                dealerSeachList?.cancel()
                                // For example, typing "pun" one letter at a time sends "p", then
                                // cancels it and sends "pu", then cancels that and sends "pun".
                                // Only the last call can still complete.
                                apiToSearchDealerByLocOrDealerName(s.toString(), lat, longi)
                            } else {
                                // Retrofit delivers a cancelled call to onFailure, which only
                                // hides the progress dialog. So clearing the field cannot let an
                                // old search fill rvsearchdealers again.
                                dealerSeachList?.cancel()
                                findViewById<RecyclerView>(R.id.rvsearchdealers).visibility =
                                    View.GONE
                                listFinal = ArrayList()

                                findViewById<AppCompatTextView>(R.id.tvNoSearch).visibility =
                                    View.VISIBLE
                                // The nearby sections come back only if the last nearby response
                                // kept at least one dealer. Otherwise only tvNoSearch stays
                                // visible.
                                if (!listNearby.isEmpty()) {
                                    findViewById<RelativeLayout>(R.id.rllastdealers).visibility =
                                        View.VISIBLE
                                    findViewById<RelativeLayout>(R.id.rll).visibility = View.VISIBLE
                                    findViewById<RecyclerView>(R.id.rvdealermain).visibility =
                                        View.VISIBLE
                                }
                            }
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun afterTextChanged(s: Editable) {}
            })
            val view: View = findViewById(R.id.bottomView)
            // The bottom navigation is wired from the base class first. setBottomView then sets
            // this screen's tab colours on the same views.
            this.setupBottomNavigationControls(view, this, intent)
            setBottomView()
            viewInitialization()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the bottom bar with the Home item and draws Home and both fleet items in grey or dark
     * blue. Every lookup uses a safe call, so a view missing from the layout is skipped.
     */
    override fun setBottomView() {
        try {
            findViewById<RelativeLayout>(R.id.rlbottomViewWithHome)?.setVisibility(View.VISIBLE)
            findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome)?.setVisibility(View.GONE)
            findViewById<ImageView>(R.id.ivHome)?.setImageResource(R.drawable.homegrey)
            findViewById<AppCompatTextView>(R.id.tvHome)
                ?.setTextColor(ContextCompat.getColor(this, R.color.darkblue))
            System.out.println("TAGsetBottomView: " + scr)
            // Only a non-empty scr tints a tab. "complaint" tints Help with colorPrimary, and any
            // other value tints Our Services with colorPrimaryDark.
            if (scr.isNotEmpty()) {
                if (scr == "complaint") {
                    findViewById<ImageView>(R.id.ivHelp)
                        ?.setColorFilter(
                            ContextCompat.getColor(this, R.color.colorPrimary),
                            PorterDuff.Mode.SRC_IN
                        );
                    findViewById<AppCompatTextView>(R.id.tvHelp)
                        ?.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
                } else {
                    findViewById<ImageView>(R.id.ivOurServices)
                        ?.setColorFilter(
                            ContextCompat.getColor(this, R.color.colorPrimaryDark),
                            PorterDuff.Mode.SRC_IN
                        );
                    findViewById<AppCompatTextView>(R.id.tvOurServices)
                        ?.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                }
            }
            findViewById<AppCompatTextView>(R.id.tvFleetTracking)?.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.darkblue
                )
            )
            findViewById<ImageView>(R.id.ivFleetTracking)?.setImageResource(R.drawable.trackgrey)

            findViewById<ImageView>(R.id.ivFleetMonitoring)?.setImageResource(R.drawable.ic_fleet_monitor);

            findViewById<ImageView>(R.id.ivFleetTracking)?.setColorFilter(
                ContextCompat.getColor(
                    this,
                    R.color.blue_grey
                ),
                PorterDuff.Mode.SRC_IN
            );
            findViewById<AppCompatTextView>(R.id.tvFleetMonitoring)?.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.darkblue
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    /**
     * Wires the back icon to onBackPressed, and wires the bell icon to open BellIconInitActivity
     * with the current countvalue.
     */
    private fun viewInitialization()
    {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }
        findViewById<ImageView>(R.id.ivNoti1).setOnClickListener {
            val intentToBell =
                Intent(this, BellIconInitActivity::class.java)
            intentToBell.putExtra("countvalue", countvalue)
            startActivity(intentToBell)
        }

    }
    /**
     * Sends one search request and handles its response. It builds the request from the search
     * text and the parsed coordinates, stores the call in dealerSeachList and enqueues it. The
     * callback filters and sorts the dealers into rvsearchdealers or reports the error.
     */
    internal fun apiToSearchDealerByLocOrDealerName(
        searchKey: String,
        lat: String,
        longi: String,
    ) {
        try {
            val requestData = PojoSearchDealerName.Request.RequestData(
                searchBy = searchKey,
                dealerLong = longi.toDouble(),
                dealerLat = lat.toDouble()
            )
            val reqBODY = PojoSearchDealerName.Request(requestData)
            val model = PojoSearchDealerName(request = reqBODY)
            // If getApiClientSecure returns null, dealerSeachList stays null, the safe-call
            // enqueue does nothing, and the screen is left as it was.
            dealerSeachList = ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)
                ?.GetDealersBySearch(deviceId, token, secretkey, model)

            dealerSeachList?.enqueue(object : Callback<ModelDealerByNameLocation?> {
                override fun onResponse(
                    call: Call<ModelDealerByNameLocation?>,
                    response: Response<ModelDealerByNameLocation?>,
                ) {
                    try {
                        if (response.isSuccessful) {
                            // listFinal is reset before parsing. A body without responseObject or
                            // dealerList therefore leads to the empty-result branch below.
                            listFinal = ArrayList()
                            // A successful search hides the nearby list in rvdealermain. Clearing
                            // the text later brings back rll, rllastdealers and
                            // rvdealermain.
                            findViewById<RecyclerView>(R.id.rvdealermain).visibility =
                                View.GONE
                            ProgressDialogUtils.getInstance().hideProgress()
                            val resp: ModelDealerByNameLocation? = response.body()
                            resp?.responseObject?.let { data ->
                                if (data.dealerList != null && data.dealerList.isNotEmpty()) {
                                    val dealerList: List<ModelDealerByNameLocation.ResponseObject.Dealer> =
                                        data.dealerList
                                    if (dealerList.isNotEmpty()) {
                                        // As an example, take dealers with locationType "2S", "1S"
                                        // and "3S". With an empty type only the "2S" dealer is
                                        // kept. "Sales" keeps the "1S" and "3S" dealers, and
                                        // "After Market" keeps the "2S" and "3S" dealers.
                                        if (type.isEmpty()) {
                                            listFinal = ArrayList()
                                            for (i in dealerList.indices) {
                                                if (!dealerList[i].locationType.isNullOrEmpty()) {
                                                    if (dealerList[i].locationType == "2S" ||
                                                        dealerList[i].locationType == "2s"
                                                    ) {
                                                        listFinal.add(dealerList[i])
                                                    }
                                                }
                                            }
                                        } else {
                                            listFinal = ArrayList()
                                            for (i in dealerList.indices) {
                                                // Only the typed branch drops dealers whose
                                                // dealerName is null or empty. The empty-type branch
                                                // checks locationType alone.
                                                if (!dealerList[i].dealerName.isNullOrEmpty()) {
                                                    if (type == "Sales") {
                                                        if (!dealerList[i].locationType.isNullOrEmpty()) {
                                                            if (dealerList[i].locationType == "1S" ||
                                                                dealerList[i].locationType == "3S"
                                                            ) {
                                                                listFinal.add(dealerList[i])
                                                            }
                                                        }
                                                    } else if (type == "After Market") {
                                                        if (!dealerList[i].locationType.isNullOrEmpty()) {
                                                            if (dealerList[i].locationType == "2S" ||
                                                                dealerList[i].locationType == "3S"
                                                            ) {
                                                                listFinal.add(dealerList[i])
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // An empty result hides the list but leaves the previous adapter
                            // attached. The next non-empty result replaces that adapter.
                            if (listFinal.isEmpty()) {
                                findViewById<AppCompatTextView>(R.id.tvNoSearch).visibility =
                                    View.VISIBLE
                                findViewById<RecyclerView>(R.id.rvsearchdealers).visibility =
                                    View.GONE
                            } else {
                                // sortedBy returns a new list in ascending nearByDistance, so
                                // dealers at 4.5 and 1.2 are shown with the 1.2 one first.
                                // listFinal itself keeps the server's order.
                                val sorted: List<ModelDealerByNameLocation.ResponseObject.Dealer> =
                                    listFinal.sortedBy { it.nearByDistance }
                                findViewById<AppCompatTextView>(R.id.tvNoSearch).visibility =
                                    View.GONE
                                findViewById<RecyclerView>(R.id.rvsearchdealers).visibility =
                                    View.VISIBLE
                                findViewById<RecyclerView>(R.id.rvsearchdealers).adapter =
                                    AdapterSearchByNameLoc(this@ActivityDealerSearch, sorted, activity)
                            }

                        } else {
                            ProgressDialogUtils.getInstance().hideProgress()
                            // A 401 response opens only the session-expired popup. The error body
                            // is not read in that case.
                            if (response.code() == 401) {
                                mPref?.let {
                                    CommonMethods.dialogtokenPopup(
                                        this@ActivityDealerSearch,
                                        it,
                                        getString(R.string.invalid_session_expired_people_login_again),
                                    )
                                }
                            } else {

                                var errorMessage = ""

                                // The error body is read once as a string and parsed as
                                // ErrorResponse. If it is not valid JSON, Gson throws, and the
                                // outer catch shows that exception's message instead.
                                val errorBody = response.errorBody()?.string()
                                if (!errorBody.isNullOrEmpty()) {
                                    errorMessage =
                                        (Gson().fromJson(
                                            errorBody,
                                            ErrorResponse::class.java
                                        )).message.toString()
                                }
                                println("Error: $errorMessage")
                                if (errorMessage.isNotBlank()) {
                                    openToastMessagePopup(message = errorMessage)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        openToastMessagePopup(message = e.localizedMessage ?: e.toString())
                    }
                }

                // This callback also runs for calls cancelled by the text watcher, so it shows
                // nothing and only hides the progress dialog.
                override fun onFailure(call: Call<ModelDealerByNameLocation?>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()

                }


            })
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            openToastMessagePopup(message = e.localizedMessage ?: e.toString())
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            openToastMessagePopup(message = e.localizedMessage ?: e.toString())
        }
    }

    /**
     * Nearby dealers kept from the last successful nearby response. The text watcher checks it
     * when the field is cleared to decide whether to show the nearby sections again.
     */
    var listNearby = ArrayList<ModelHearByDealers.ResponseObject.ServiceCenter>()

    /**
     * Sends the chassis number and the parsed coordinates to GetLastVistedDealers and shows the
     * result in rvdealermain. The caller must show the progress dialog first, because both
     * callbacks hide it.
     */
    private fun nearByDealers(chassyno: String, lat: String, longi: String) {
        try {
            val requestData = PojoGetNerarByDealers.Request.RequestData(
                chassisNo = chassyno,
                dealerLong = longi.toDouble(),
                dealerLat = lat.toDouble()
            )
            val reqBODY = PojoGetNerarByDealers.Request(requestData = requestData)
            val model = PojoGetNerarByDealers(request = reqBODY)
            dealerList = ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)
                ?.GetLastVistedDealers(deviceId, token, secretkey, model)

            dealerList?.enqueue(object : Callback<ModelHearByDealers?> {

                override fun onResponse(
                    call: Call<ModelHearByDealers?>,
                    response: Response<ModelHearByDealers?>,
                ) {
                    try {
                        // On success the search list is hidden, and listNearby is replaced rather
                        // than added to. A retry therefore never shows dealers twice.
                        if (response.isSuccessful) {
                            ProgressDialogUtils.getInstance().hideProgress()
                            listNearby = ArrayList()
                            findViewById<RecyclerView>(R.id.rvsearchdealers).visibility =
                                View.GONE
                            val resp: ModelHearByDealers? = response.body()

                            val dealerList: List<ModelHearByDealers.ResponseObject.ServiceCenter>? =
                                resp?.responseObject?.serviceCenters
                            if (dealerList != null) {
                                for (i in dealerList.indices) {
                                    val locType = dealerList[i].locationType
                                    if (locType != null) {
                                        // Only "2S" or "2s" dealers are kept. Unlike the search
                                        // filter, this filter ignores type.
                                        if (locType == "2S" || locType == "2s") {
                                            listNearby.add(dealerList[i])
                                        }
                                    }
                                }
                            }

                            if (listNearby.isEmpty()) {
                                // no nearby dealers
                                findViewById<RelativeLayout>(R.id.rll).visibility =
                                    View.GONE
                                findViewById<RecyclerView>(R.id.rvdealermain).visibility =
                                    View.GONE
                                findViewById<AppCompatTextView>(R.id.tvNoSearch).visibility =
                                    View.VISIBLE
                            } else {

                                // Sorting works as in the search response, nearest first.
                                // listNearby keeps the server's order for the watcher's emptiness
                                // check.
                                val sorted: List<ModelHearByDealers.ResponseObject.ServiceCenter> =
                                    listNearby.sortedBy { it.nearByDistance }

                                findViewById<AppCompatTextView>(R.id.tvNoSearch).visibility =
                                    View.GONE
                                findViewById<RelativeLayout>(R.id.rll).visibility =
                                    View.VISIBLE
                                findViewById<RecyclerView>(R.id.rvdealermain).visibility =
                                    View.VISIBLE
                                findViewById<RecyclerView>(R.id.rvdealermain).adapter =
                                    AdapterDealerMain(
                                        this@ActivityDealerSearch,
                                        sorted,
                                        activity
                                    )
                            }

                        } else {
                            ProgressDialogUtils.getInstance().hideProgress()
                            // A 401 response is handled as in the search callback, with the
                            // session-expired popup.
                            if (response.code() == 401) {
                                mPref?.let {
                                    CommonMethods.dialogtokenPopup(
                                        this@ActivityDealerSearch,
                                        it,
                                        getString(R.string.invalid_session_expired_people_login_again),
                                    )
                                }
                            } else {

                                var errorMessage = ""

                                val errorBody = response.errorBody()?.string()
                                if (!errorBody.isNullOrEmpty()) {
                                    errorMessage =
                                        (Gson().fromJson(
                                            errorBody,
                                            ErrorResponse::class.java
                                        )).message.toString()
                                }
                                println("Error: $errorMessage")
                                if (errorMessage.isNotBlank()) {
                                    openToastMessagePopup(message = errorMessage)
                                }
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }

                // A network failure only hides the progress dialog and leaves the screen as it was
                // before the request.
                override fun onFailure(call: Call<ModelHearByDealers?>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()

                }

            })
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows a message in a full-screen, transparent, non-cancelable dialog built from dialogdate.
     * Only the txt_go_back view dismisses it, and txt1 is hidden, so txt holds the whole message.
     */
    fun openToastMessagePopup(message: String) {
        try {
            val dialog = Dialog(this)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.dialogdate)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            );
            dialog.findViewById<AppCompatTextView>(R.id.txt1)?.visibility = View.GONE
            dialog.findViewById<AppCompatTextView>(R.id.txt)?.text = message
            val btn: AppCompatTextView? =
                dialog.findViewById(R.id.txt_go_back) as AppCompatTextView?
            btn?.setOnClickListener {
                dialog.dismiss()
            }
            dialog.show()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens a non-cancelable dialog with Cancel and Retry. Retry reads the stored coordinates
     * again. If both are present, it loads the nearby dealers; otherwise it opens this same dialog
     * again.
     */
    private fun dialogNoDealers() {

        try {
            val dialog = Dialog(this)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.dialog_no_dealers)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            );

            val btnCancel: AppCompatTextView? =
                dialog.findViewById(R.id.txtCancel) as AppCompatTextView?
            btnCancel?.setOnClickListener {
                dialog.dismiss()
            }
            val btnRetry: AppCompatTextView? =
                dialog.findViewById(R.id.txt_go_backk) as AppCompatTextView?
            btnRetry?.setOnClickListener {
                dialog.dismiss()

                val lat: String? = mPref?.getString(MyConstants.LATITUDE, "")
                val longi: String? = mPref?.getString(MyConstants.LONGITUDE, "")

                if (!lat.isNullOrBlank() && !longi.isNullOrBlank()) {
                    ProgressDialogUtils.getInstance().showProgress(this, false)
                    nearByDealers(chassyno, lat, longi)
                } else {
                    findViewById<AppCompatTextView>(R.id.tvNoSearch)?.visibility = View.VISIBLE
                    // Each failed retry first dismisses its own dialog and then opens a new one,
                    // so only one no-dealers dialog is on screen at a time.
                    dialogNoDealers()
                }

            }

            dialog.show()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
