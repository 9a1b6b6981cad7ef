/*
 * Lets the user search for a place by typing, shows matching suggestions, and returns the chosen
 * place's address and coordinates to the activity that started it. Each edit longer than three
 * characters schedules a suggestions request. The response builds a PlacesSuggestionAdapter that
 * reports taps back through onPlaceSelected. That triggers a second request for the place's
 * coordinates, whose result is sent back with setResult before the screen finishes. searcText is
 * shared between the text watcher and the suggestion callback, so a late response never reopens
 * the list after the query has been shortened.
 */
package `in`.here.volvo.android.dealerlocator

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.trackfleet.adapter.PlacesSuggestionAdapter
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ActivitySearchLocation : VECVBaseLocaleActivity(), PlacesSuggestionAdapter.ClickListener {

    /**
     * Cleared whenever the query drops to three characters or fewer; suggestions themselves are
     * handed to the adapter as the response's own array, not through this list.
     */
    val mPlacesList: ArrayList<ResponseGetPlacesId.ResponseObject.GoogleApiResponse.Prediction> = arrayListOf()
    /**
     * Passed unchanged into every new PlacesSuggestionAdapter built from a suggestion response.
     */
    var mSelectedPlacesSuggestionModel: ResponseGetPlacesId.ResponseObject.GoogleApiResponse.Prediction? = null
    /**
     * Replaced with a fresh adapter on every successful suggestion response rather than updated in
     * place.
     */
    var mAdapter: PlacesSuggestionAdapter? = null
    /**
     * Latest text of the search box, written on every edit and read when a suggestion response
     * arrives to decide whether the list may still be shown.
     */
    var searcText: String = ""
    var count: String = ""


    /**
     * Any exception while inflating or wiring the screen is swallowed, leaving the activity open
     * with whatever views were set up before it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            setContentView(R.layout.activity_search_location)
            setupViews()
        } catch (e: Exception) {
        }
    }

    private fun setupViews() {
        try {
        findViewById<AppCompatTextView>(R.id.tvUserName).text = resources.getString(R.string.search_location)

        // The stored role is decrypted before comparison; an empty stored value is still passed to
        // decrypt, and any exception ends setupViews early.
        val loginRole = SharedPreferenceUtils.getInstance(this)!!.getString("rolename", "")
        val Roles = OurServicesActivity.CryptoAES.decrypt(loginRole)
        // Role "It" removes the rlred section entirely, so it takes no layout space.
        if (Roles == "It") {
            findViewById<RelativeLayout>(R.id.rlred).visibility = View.GONE
        }
        // Role "Pd" only makes the notification frame invisible, so it keeps its space but cannot
        // be tapped.
        if (Roles == "Pd") {
            findViewById<FrameLayout>(R.id.ll_frmae).visibility = View.INVISIBLE
        }

            findViewById<FrameLayout>(R.id.ll_frmae).setOnClickListener {
                startActivity(Intent(this@ActivitySearchLocation, BellIconInitActivity::class.java)
                        .putExtra("countvalue", countvalue1)
                )
            }

        // Notification count is read once here and is not refreshed while the screen stays open.
        count = MyConstants.getNotiCount()
        findViewById<TextView>(R.id.txt_noti_count).text = count
        findViewById<AppCompatImageView>(R.id.ivMenu).visibility = View.VISIBLE
        // The menu icon is reused as a back arrow that behaves like the system back button.
        findViewById<AppCompatImageView>(R.id.ivMenu).setImageResource(R.drawable.whiteback)
            findViewById<AppCompatImageView>(R.id.ivMenu).setOnClickListener { onBackPressed() }

        findViewById<AppCompatEditText>(R.id.edSearchDestination).addTextChangedListener(object :
                TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                searchval = true

                // Uses "< 3" while onTextChanged uses "> 3", so a three-character query is hidden
                // by onTextChanged, not by this check.
                if (s.toString().length < 3) {
                    mPlacesList.clear()
                    findViewById<RecyclerView>(R.id.rvAddress).visibility = View.GONE
                }
                searcText = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                try {
                    searchval = true

                    // Example: typing "Pune" (4 characters) schedules a request 200 ms later,
                    // while "Pun" (3) clears and hides the list. Pending requests are not
                    // cancelled, so fast typing sends one request per edit and each response may
                    // replace the list.
                    if (s.toString().length > 3) {
                        searcText = s.toString()
                        // The request is sent with the text as it was when this edit happened, not
                        // the later value of searcText.
                        Handler().postDelayed({ apiGetPlacesID(s.toString()) }, 200)

                    } else {
                        searcText = s.toString()
                        mPlacesList.clear()
                        findViewById<RecyclerView>(R.id.rvAddress).visibility = View.GONE
                    }

                    searcText = s.toString()
                } catch (ex: Exception) {
                }
            }
        })
        } catch (e: Exception) {
        }
    }


    var searchval: Boolean = false
    /**
     * Sends the typed text to the places-suggestion service with the device id, token and secret
     * key from the base activity. If the API client or the call cannot be created, nothing is sent
     * and no error is shown.
     */
    private fun apiGetPlacesID(searchKey: String) {
        try {

            val requestData = RequestGetPlacesId.Request.RequestData(
                    searchKey,
                    "0.0",
                    "0.0"
            )
            val request = RequestGetPlacesId.Request(requestData)
            val apiobject = RequestGetPlacesId(request)


            val apiService = ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)
            val placesIdDealorLocator: Call<ResponseGetPlacesId>? = apiService?.getPlacesIdDealorLocator(getAppDeviceId(), getAppToken(), getSecretKey(), apiobject)
            if (placesIdDealorLocator != null)
                placesIdDealorLocator.enqueue(object : Callback<ResponseGetPlacesId> {
                    override fun onResponse(call: Call<ResponseGetPlacesId>, response: Response<ResponseGetPlacesId>) {
                        try {
                            if (response.isSuccessful) {

                                if (response.body()?.statusCode == "200") {

                                    if (null != response.body()?.responseObject) {
                                        val responseModel = response.body()!!.responseObject.googleApiResponse

                                        if (responseModel?.predictions?.isNotEmpty() == true) {
                                            val array = response.body()?.responseObject?.googleApiResponse?.predictions
                                            // A reply for an older query is ignored, so it
                                            // cannot replace the list of the current text.
                                            if (array != null && searchKey == searcText) {
                                                // Rechecks the live query length so a response that
                                                // arrives after the user has shortened the text to
                                                // three characters or fewer leaves the list hidden.
                                                if (array.isNotEmpty() && searcText?.length!! > 3) {
                                                    findViewById<RecyclerView>(R.id.rvAddress).visibility = View.VISIBLE
                                                    // The activity is passed as the click listener, so a
                                                    // tapped suggestion comes back into onPlaceSelected
                                                    // with its address and place id.
                                                    mAdapter = PlacesSuggestionAdapter(this@ActivitySearchLocation, array, mSelectedPlacesSuggestionModel, this@ActivitySearchLocation)

                                                    val mRecyclerView = findViewById<RecyclerView>(R.id.rvAddress)
                                                    mRecyclerView.adapter = mAdapter
                                                } else
                                                    findViewById<RecyclerView>(R.id.rvAddress).visibility = View.GONE
                                            }


                                        }
                                    }
                                } else {
                                    // No progress dialog is opened for suggestion searches, so
                                    // these hideProgress calls only close one left open by another
                                    // request.
                                    ProgressDialogUtils.getInstance().hideProgress()

                                }


                            } else {
                                ProgressDialogUtils.getInstance().hideProgress()
                            }

                        } catch (ex: Exception) {
                        }
                    }

                    override fun onFailure(call: Call<ResponseGetPlacesId>, t: Throwable) {
                        ProgressDialogUtils.getInstance().hideProgress()
                    }
                })

        } catch (e: Exception) {
        }
    }

    /**
     * Shows a full-screen, non-cancelable dialog using the dialogdate layout with its first text
     * hidden and the message in the second. The only way out is the go-back text, which closes
     * both the dialog and this activity.
     */
    private fun showMessagePopupUser(Message: String, mContext: Context) {

        try {
            val dialog = Dialog(mContext)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog
                    .setCancelable(false)
            // set the content of the dialog
            dialog.setContentView(R.layout.dialogdate)

            val window = dialog.window
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            val txt = dialog.findViewById(R.id.txt1) as AppCompatTextView
            txt.visibility = View.GONE
            val txt2 = dialog.findViewById(R.id.txt) as AppCompatTextView
            txt2.text = Message

            val text = dialog.findViewById(R.id.txt_go_back) as AppCompatTextView
            text.setOnClickListener {
                dialog.dismiss()
                // Calls the base class back handling directly, so the screen finishes as soon as
                // the dialog's go-back text is tapped.
                super.onBackPressed()
            }
            dialog.show()

        } catch (ex: Exception) {

        }
    }

    /**
     * Opens a progress dialog before the coordinate request; every path in apiToGetPlacesLatLong
     * that is meant to end the request closes it.
     */
    override fun onPlaceSelected(address: String, placeId: String) {
        try {
            ProgressDialogUtils.getInstance().showProgress(this, false)

            apiToGetPlacesLatLong(address, placeId)
        } catch (e: Exception) {
        }
    }

    /**
     * Looks up coordinates for the chosen place id. On success it returns "address", "Latitude"
     * and "Longitude" as string extras with RESULT_OK and finishes; a response without usable
     * coordinates shows the error popup, which also closes the screen.
     */
    private fun apiToGetPlacesLatLong(address: String, placeId: String) {

        try {
            val requestData = RequestGetPlacesLatLong.Request.RequestData(placeId)
            val request = RequestGetPlacesLatLong.Request(requestData)
            val apiObject = RequestGetPlacesLatLong(request)

            // The non-null assertion throws here if no API client is available, and the
            // surrounding catch swallows it, leaving the progress dialog open.
            val apiService = ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
            val call =
                    apiService.getPlacesLatLongDealorLocator(getAppDeviceId(), getAppToken(), getSecretKey(), apiObject)

            call.enqueue(object : Callback<ResponseGetPlaceLatLong> {

                override fun onResponse(call: Call<ResponseGetPlaceLatLong>, response: Response<ResponseGetPlaceLatLong>) {


                    try {
                        if (response.isSuccessful) {
                            if (response.body()?.statusCode == "200") {

                                // The progress dialog is closed before the results are
                                // checked, so the error popups below appear without it.
                                ProgressDialogUtils.getInstance().hideProgress()
                                if (response.body()?.responseObject != null) {
                                    val responseModel = response.body()?.responseObject?.googleApiResponse

                                    responseModel?.results?.let { list ->
                                        run {

                                            if (list.isNotEmpty()) {
                                                // Only the first result is used, and it needs a
                                                // place id and at least one geometry entry,
                                                // otherwise the address error is shown.
                                                if (list[0].placeId != null && list[0].geometry.isNotEmpty()) {
                                                    val location = list[0].geometry[0].location
                                                    if (location != null && location.isNotEmpty()) {
                                                        // Latitude and longitude are passed through as
                                                        // strings, so the caller must parse them and handle
                                                        // null.
                                                        val latitude: String? = location[0].lat
                                                        val longitude: String? = location[0].lng
                                                        try {
                                                            val mIntent =
                                                                    Intent()
                                                            mIntent.putExtra("address", address)

                                                            mIntent.putExtra("Latitude", latitude)
                                                            mIntent.putExtra(
                                                                    "Longitude",
                                                                    longitude
                                                            )
                                                            setResult(RESULT_OK, mIntent)
                                                            finish()

                                                        } catch (e: NumberFormatException) {
                                                            e.printStackTrace()
                                                        }
                                                        // Runs after finish(), so it only empties the list
                                                        // while the activity is closing.
                                                        mPlacesList.clear()
                                                    } else {
                                                        showMessagePopupUser(getString(R.string.error_map_address), this@ActivitySearchLocation)
                                                    }
                                                } else {
                                                    showMessagePopupUser(getString(R.string.error_map_address), this@ActivitySearchLocation)
                                                }

                                            } else {
                                                showMessagePopupUser(getString(R.string.error_map_address), this@ActivitySearchLocation)
                                            }
                                        }
                                    } ?: run {
                                        showMessagePopupUser(getString(R.string.error_map_address), this@ActivitySearchLocation)
                                    }
                                }
                            } else {
                                ProgressDialogUtils.getInstance().hideProgress()
                                // A non-"200" status shows the server's own message through the
                                // base-class popup instead of the fixed address error.
                                showMessagePopup(response.body()!!.message, this@ActivitySearchLocation)
                            }
                        } else {
                            ProgressDialogUtils.getInstance().hideProgress()

                        }

                    } catch (ex: Exception) {
                    }

                }

                override fun onFailure(call: Call<ResponseGetPlaceLatLong>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                }

            })

        } catch (e: Exception) {
        }

    }

    /**
     * Left empty, so this screen adds nothing to the bottom view.
     */
    override fun setBottomView() {

    }

}
