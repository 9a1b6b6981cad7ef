/*
 * Lets a signed-in user pick the customer whose data the app will show, narrowed by vertical,
 * customer type and state filters, and then exchanges that choice for a new session token.
 * onCreate reads the stored token and decrypted device id, restores earlier field values once a
 * submit has succeeded, and either shows the saved customer name or runs an empty search that
 * fills in the first customer. Typing a name of 4 to 100 characters runs apiForSearch, and
 * showSearchData lists its results; picking one stores the encrypted customer id in preferences.
 * Submit saves the fields encrypted and calls apiForNewToken, which stores the new token and opens
 * the dashboard. The state filter's choices come from apiToGetState, which fills stateList
 * asynchronously.
 */
package `in`.here.volvo.android.login_sinup

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson

import `in`.here.volvo.android.R
import `in`.here.volvo.android.helper.SearchAdapter
import `in`.here.volvo.android.home.DashBoardHomeActivity
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.login_sinup.dialog.ItemSelectionRcAdapter
import `in`.here.volvo.android.login_sinup.model.ItemSelectionModel
import `in`.here.volvo.android.model.ErrorResponse
import `in`.here.volvo.android.model.ResponseAdvanceSearch
import `in`.here.volvo.android.model.ResponseDealerState
import `in`.here.volvo.android.model.ResponseLoginNew
import `in`.here.volvo.android.model.TokenRequestData
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity.CryptoAES
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import kotlinx.android.synthetic.main.activity_select_customer.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Session values and results are held in fields so the asynchronous callbacks below can read the
 * token, device id and result list after onCreate returns.
 */
class SelectCustomerActivity : VECVBaseLocaleActivity() {

    /**
     * Choices for the state filter dialog. It is empty until apiToGetState succeeds, and then
     * holds "All" followed by each non-empty name the server sent.
     */
    var stateList = ArrayList<String>()
    /**
     * Decrypted device id, read in onCreate and sent with every search, token and state request.
     */
    var deviceId: String = ""
    /**
     * Session token, read in onCreate and sent on every request. apiForNewToken writes a fresh
     * token to preferences but does not update this field.
     */
    var token: String = ""
    /**
     * Sent together with the token on every request. apiToGetState makes no call when it is empty.
     */
    var secretkey: String = "YOUR_SECRET_KEY"
    /**
     * Preference store for every saved value. While it is null, the ?. calls turn reads and writes
     * into no-ops, and the !! calls in submit would throw.
     */
    var mPref: SharedPreferenceUtils? = null
    /**
     * Each of these three fields holds the call last started for its request, and a new request
     * replaces the reference.
     */
    var loginData: Call<ResponseLoginNew>? = null
    var advanceSearch: Call<ResponseAdvanceSearch>? = null
    var dealerstateResp: Call<ResponseDealerState>? = null
    /**
     * Results of the latest search, cleared and refilled in place on each accepted response. The
     * autocomplete adapter and SearchAdapter are both handed this same list object.
     */
    var customerSearch: MutableList<ResponseAdvanceSearch.ResponseObject.CustomerDetails> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_customer)


        // An exception anywhere in setup is printed, and every step after it is skipped.
        try {
            // Created before anything else because every following step reads or writes
            // preferences through it.
            this.mPref = SharedPreferenceUtils(this)

            val adapter = ArrayAdapter(
                this,
                android.R.layout.select_dialog_item, customerSearch
            )
            // Suggestions appear only after 4 characters, the same minimum the text watcher uses
            // before calling apiForSearch.
            etCustomerName.threshold = 4
            etCustomerName.setAdapter(adapter)

            // Read before apiForSearch and apiToGetState below, because both of them send it.
            token =
                mPref?.getString("token", "").toString()
            // The device id is stored encrypted and decrypted here, because requests send the
            // plain value.
            deviceId =
                CryptoAES.decrypt(mPref?.getString("deviceid", "") ?: "")

            // Only a successful token request sets this flag, so fields are restored only after
            // the user has submitted once.
            if (mPref?.getBoolean(MyConstants.IS_SUBMITED, false) == true) {
                setDataOnEditText()
            }
            // The name is read again after the restore. A saved name is simply shown; with none,
            // an empty search runs and its response fills in the first customer returned.
            val customerNameFromPreference =
                CryptoAES.decrypt(mPref?.getString("CUSTOMER_NAME", "") ?: "")
            if (customerNameFromPreference.isEmpty()) {
                // apiForSearch's callbacks hide this progress indicator.
                ProgressDialogUtils.getInstance().showProgress(this, false)
                apiForSearch("")
            } else {
                etCustomerName.setText(customerNameFromPreference)
            }

            tvHeader.text = resources.getString(R.string.select_customer)


            ivBack.setOnClickListener {
                onBackPressed()
            }

            rlred.visibility = View.GONE
            ivNoti1.visibility = View.GONE

            // The clear icon follows whatever name was restored, and the text watcher keeps it in
            // step afterwards.
            iv_clear.visibility =
                if (etCustomerName.text.toString().trim().isEmpty()) View.GONE else View.VISIBLE

            // Fills stateList in the background, so the state dialog lists nothing until this call
            // returns.
            apiToGetState(token, secretkey)

            // The text watcher is attached here, after the setText calls above, so restoring the
            // name neither starts a search nor clears the stored customer id.
            initialization()
            // Uses the restored filter values; if any of the three fields is empty, the summary
            // text is left unchanged.
            setDataOnBelowSubmit(tv_submit_text, etVertical, etCustomerType, etState)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Copies the four values saved by the last submit back into their fields, decrypting each one
     * with the same keys btnSubmit writes.
     */
    private fun setDataOnEditText() {
        try {
            etCustomerName.setText(
                CryptoAES.decrypt(
                    mPref?.getString(
                        "CUSTOMER_NAME", ""
                    ) ?: ""
                )
            )
            etCustomerType.setText(
                CryptoAES.decrypt(
                    mPref?.getString(
                        "VECV_CUSTOMER_TYPE", ""
                    ) ?: ""
                )
            )
            etVertical.setText(
                CryptoAES.decrypt(
                    mPref?.getString(
                        "VERTICAL", ""
                    ) ?: ""
                )
            )
            etState.setText(
                CryptoAES.decrypt(
                    mPref?.getString(
                        "STATE_CUSTOMER", ""
                    ) ?: ""
                )
            )

        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    private fun initialization() {
        try {
            // Clearing the text also fires the text watcher, which drops the stored customer id;
            // the dropdown card is hidden here directly.
            iv_clear.setOnClickListener(View.OnClickListener {
                try {
                    etCustomerName.text?.clear()
                    llCardSearchDropdown.visibility = View.GONE
                } catch (ex: NullPointerException) {
                    ex.printStackTrace()
                }
            })

            // Text from the previous change, captured by the watcher so the size of each change
            // can be measured.
            var prevText = ""
            etCustomerName.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    try {
                        // React only when the length changed by exactly one character, as when
                        // typing or deleting. A setText that swaps in a whole name (e.g. from ""
                        // to a 14-character name, a change of 14) does not start a search.
                        val changes = Math.abs(prevText.length - (s?.length ?: 0))
                        // Example: going from "abc" to "abcd" is a change of 1 and starts a search
                        // for "abcd"; pasting "abcde" into an empty field is a change of 5 and
                        // does not.
                        if (changes == 1) {
                            prevText = s.toString()
                            if (!s.isNullOrEmpty()) {
                                iv_clear.visibility = View.VISIBLE
                            } else {
                                iv_clear.visibility = View.GONE
                            }
                            // Searches run only at 4 to 100 characters, so deleting down to three
                            // letters leaves the last results and dropdown as they were.
                            if ((s != null) && (s.length in 4..100)) {
                                apiForSearch(s.toString())
                            }
                        }
                        // Updated after every change, not only after one-character changes, so the
                        // next comparison starts from the current text.
                        prevText = s?.toString() ?: ""
                        // Any change to the name drops the customer id stored for the earlier
                        // name. A pick from the results and the initial load set the name first
                        // and store its id after it.
                        mPref?.putString("SELECT_CUSTOMER_ID", "")
                        // Repeats the icon update for larger changes, which skip the block above.
                        if (s.isNullOrEmpty()) {
                            iv_clear.visibility = View.GONE
                        } else {
                            iv_clear.visibility = View.VISIBLE
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })


            // Pre-checks each option found in the comma-separated field text. For "HD,BUS" the
            // split gives [HD, BUS], so HD and BUS start checked while All and LMD do not. The
            // field itself is passed to the dialog along with the list.
            etVertical.setOnClickListener {
                try {
                    val vertical = etVertical.text.toString().split(",")
                    val listItem = ArrayList<ItemSelectionModel>()
                    listItem.add(ItemSelectionModel("All", vertical.contains("All")))
                    listItem.add(ItemSelectionModel("HD", vertical.contains("HD")))
                    listItem.add(ItemSelectionModel("LMD", vertical.contains("LMD")))
                    listItem.add(ItemSelectionModel("BUS", vertical.contains("BUS")))
                    dialogForSelection("Select Vertical", listItem, etVertical)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }


            // Same pattern with the three customer types. Matching is exact, so "NON-KAM" in the
            // text checks NON-KAM but not KAM.
            etCustomerType.setOnClickListener {
                try {
                    val customerType = etCustomerType.text.toString().split(",")
                    val listItem = ArrayList<ItemSelectionModel>()
                    listItem.add(ItemSelectionModel("All", customerType.contains("All")))
                    listItem.add(ItemSelectionModel("KAM", customerType.contains("KAM")))
                    listItem.add(ItemSelectionModel("NON-KAM", customerType.contains("NON-KAM")))
                    dialogForSelection("Select Customer Type", listItem, etCustomerType)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            // Options come from stateList, so this dialog is empty until apiToGetState has
            // succeeded, and "All" is always its first entry.
            etState.setOnClickListener {
                try {
                    val customerType = etState.text.toString().split(",")
                    val listItem = ArrayList<ItemSelectionModel>()
                    listItem.clear()
                    for (item in stateList) {
                        listItem.add(ItemSelectionModel(item, customerType.contains(item)))
                    }
                    dialogForSelection("Select State", listItem, etState)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            // Order matters here: the four fields are saved before apiForNewToken, which reads
            // SELECT_CUSTOMER_ID as set by picking a search result. A name that was typed but
            // never picked leaves that id as cleared by the text watcher.
            btnSubmit.setOnClickListener { view ->
                try {
                    // Only an empty name blocks submit; the three filter fields may be blank.
                    if (etCustomerName.text != null && etCustomerName.text!!.isNotEmpty() && etCustomerName.text.length > 0 && etCustomerName.text!!.length > 0) {
                        // apiForNewToken's callbacks hide this progress indicator.
                        ProgressDialogUtils.getInstance().showProgress(this, false)
                        mPref!!.putString(
                            "CUSTOMER_NAME", CryptoAES.encrypt(
                                etCustomerName.text.toString()
                            )
                        )
                        mPref!!.putString(
                            "VECV_CUSTOMER_TYPE",
                            CryptoAES.encrypt(
                                etCustomerType.text.toString()
                            )
                        )
                        mPref!!.putString(
                            "VERTICAL", CryptoAES.encrypt(
                                etVertical.text.toString()
                            )
                        )
                        mPref!!.putString(
                            "STATE_CUSTOMER", CryptoAES.encrypt(
                                etState.text.toString()
                            )
                        )
                        apiForNewToken()
                    } else {
                        Snackbar.make(view, "Please Enter Customer Name", Snackbar.LENGTH_LONG)
                            .show()
                    }

                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }

            }

        } catch (ex: Exception) {

        }

    }

    /**
     * Sends the search text together with the current vertical, customer type and state field
     * texts as filters, so each search reflects the latest dialog choices. An empty s is the
     * initial load from onCreate; its result fills in the first customer instead of opening the
     * dropdown.
     */
    internal fun apiForSearch(s: String) {
        try {
            advanceSearch = ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)
                ?.getAdvanceSearch(
                    token,
                    secretkey,
                    deviceId,
                    true,
                    etVertical.text.toString(),
                    etCustomerType.text.toString(),
                    etState.text.toString(),
                    s
                )


            // On Android, Retrofit delivers these callbacks on the main thread, which lets them
            // update views directly.
            advanceSearch?.enqueue(object : Callback<ResponseAdvanceSearch?> {
                override fun onResponse(
                    call: Call<ResponseAdvanceSearch?>,
                    response: Response<ResponseAdvanceSearch?>
                ) {
                    try {
                        // Progress is hidden on every response, since only the initial load shows
                        // it and keystroke searches do not.
                        ProgressDialogUtils.getInstance().hideProgress()

                        if (response.isSuccessful) {
                            ProgressDialogUtils.getInstance().hideProgress()

                            if (response.body() != null) {

                                // Results replace the list only when statusCode is "200" and
                                // status is true; otherwise the previous results stay in place.
                                if (response.body()?.statusCode.equals("200")) {
                                    if (response.body() != null && response.body()!!.status) {
                                        customerSearch?.also {
                                            customerSearch.clear()
                                        }
                                        response.body()?.responseObject?.customerDetails?.let {
                                            customerSearch.addAll(
                                                it
                                            )
                                        }
                                        // Example: a search for "abcd" lists its results in the
                                        // dropdown, while the empty initial search puts the first
                                        // customer's name in the field and then stores that
                                        // customer's encrypted id. The id is written after
                                        // setText, because the watcher clears it on every change.
                                        if (s.isNotEmpty()) {
                                            showSearchData()
                                        } else {
                                            customerSearch.getOrNull(0)?.apply {
                                                etCustomerName.setText(customerCustomerName)
                                                mPref?.putString(
                                                    "SELECT_CUSTOMER_ID",
                                                    CryptoAES.encrypt(customerCustomerId)
                                                )
                                            }
                                        }
                                    }

                                } else if (response.body()?.statusCode.equals("403")) {
                                } else if (response.code() == 401) {
                                    CommonMethods.dialogtokenPopup(
                                        this@SelectCustomerActivity,
                                        VECVSharedPrefManager,
                                        getString(R.string.invalid_session_expired_people_login_again)
                                    )

                                } else if (response.body() != null) {
                                    // Any other status code that carries a message shows that
                                    // message in a popup.
                                    response.body()?.message?.let {
                                        CommonMethods.openToastMessagePopup(
                                            this@SelectCustomerActivity,
                                            it
                                        )
                                    }

                                }
                            }
                        } else {
                            ProgressDialogUtils.getInstance().hideProgress()
                            // An HTTP 401 shows the session-expired popup, provided the preference
                            // store exists.
                            if (response.code() == 401) {
                                mPref?.let {
                                    CommonMethods.dialogtokenPopup(
                                        this@SelectCustomerActivity,
                                        it,
                                        getString(R.string.invalid_session_expired_people_login_again)
                                    )
                                }
                            }
                        }
                    } catch (ex: java.lang.Exception) {
                    }
                }

                // Network or parsing failures hide the progress indicator and show the throwable's
                // message as a toast.
                override fun onFailure(call: Call<ResponseAdvanceSearch?>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    Toast.makeText(this@SelectCustomerActivity, t.message, Toast.LENGTH_SHORT).show()
                }
            })

        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Builds a fresh adapter over customerSearch on every call and shows the dropdown card only
     * when there is at least one result.
     */
    internal fun showSearchData() {
        try {
            val adapter =
                SearchAdapter(
                    this@SelectCustomerActivity,
                    customerSearch,
                    object : SearchAdapter.OnItemClickListener {
                        override fun onItemClick(
                            holder: SearchAdapter.ViewHolder,
                            types: ResponseAdvanceSearch.ResponseObject.CustomerDetails,
                            position: Int
                        ) {
                            try {
                                // The chosen id is stored encrypted after the name is set, so a
                                // later submit sends this customer.
                                etCustomerName.setText(types.customerCustomerName)
                                if (mPref != null) mPref?.putString(
                                    "SELECT_CUSTOMER_ID",
                                    CryptoAES.encrypt(types.customerCustomerId)
                                )
                                llCardSearchDropdown.visibility = View.GONE
                            } catch (ex: java.lang.Exception) {
                            }
                        }
                    })


            // An empty result hides the card, so a search with no matches removes the old
            // suggestions from view.
            if (customerSearch.isNotEmpty() && customerSearch.size > 0) {
                llCardSearchDropdown.visibility = View.VISIBLE
            } else {
                llCardSearchDropdown.visibility = View.GONE
            }

            rcSearchCustName.adapter = adapter

        } catch (ex: java.lang.Exception) {
        }
    }

    /**
     * Requests a token for the chosen customer, sending the decrypted user email and
     * SELECT_CUSTOMER_ID. Only a success here sets IS_SUBMITED and opens the dashboard.
     */
    private fun apiForNewToken() {
        try {
            loginData =
                ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)?.NewToken(
                    token,  // outhkey
                    secretkey,  // Secret Key
                    deviceId,  // Device id
                    TokenRequestData(
                        request = TokenRequestData.Request(
                            requestData = TokenRequestData.Request.RequestData(
                                emailId = CryptoAES.decrypt(
                                    mPref?.getString(
                                        "useremail", ""
                                    ).toString()

                                ),          // Email Id
                                customerId = CryptoAES.decrypt(
                                    mPref?.getString(
                                        "SELECT_CUSTOMER_ID", ""
                                    ).toString()
                                )
                            )
                        )
                    )
                )


            loginData?.enqueue(object : Callback<ResponseLoginNew?> {
                override fun onResponse(
                    call: Call<ResponseLoginNew?>, response: Response<ResponseLoginNew?>
                ) {

                    try {
                        if (response.isSuccessful) {
                            ProgressDialogUtils.getInstance().hideProgress()

                            // Only statusCode "200" counts as success; any other value keeps the
                            // user on this screen with a toast.
                            if (response.body()?.statusCode.equals("200")) {


                                // The new token replaces the stored one unencrypted, matching how
                                // onCreate reads it without decrypting.
                                response.body()?.responseObject?.token?.let {
                                    mPref?.putString(
                                        "token", it
                                    )
                                }

                                // The customer id from the response is stored encrypted under
                                // custId, when present.
                                response.body()?.responseObject?.userDetails?.let {
                                    it.customerId?.let { id ->
                                        mPref?.putString(
                                            "custId",
                                            OurServicesActivity.CryptoAES.encrypt(
                                                id
                                            )
                                        )
                                    }
                                }

                                // Sets the flag that makes the next visit to this screen restore
                                // the saved fields.
                                mPref?.putBoolean(MyConstants.IS_SUBMITED, true)

                                println("### SELECT_CUSTOMER_ID: ${response.body()?.responseObject?.userDetails?.customerId}")
                                startActivity(
                                    Intent(
                                        this@SelectCustomerActivity,
                                        DashBoardHomeActivity::class.java
                                    )
                                )
                                // Finishing removes this screen from the back stack, so Back from
                                // the dashboard does not return here.
                                finish()
                            } else {
                                Toast.makeText(this@SelectCustomerActivity, "Unable to select customer, please try again", Toast.LENGTH_SHORT).show()
                            }

                        } else {
                            // A non-successful HTTP response only hides the progress indicator and
                            // shows no message.
                            ProgressDialogUtils.getInstance().hideProgress()

                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<ResponseLoginNew?>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    Toast.makeText(this@SelectCustomerActivity, t.message, Toast.LENGTH_SHORT)
                        .show()
                }
            })
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }


    /**
     * API call for get  states from backend
     */
    private fun apiToGetState(token: String?, secretkey: String?) {
        try {
            // With no token or secret, no call is made and stateList stays empty.
            if (token.isNullOrEmpty() || secretkey.isNullOrEmpty()) {
                return
            }

            // This request takes the device id first, unlike the search and token requests, which
            // start with the token.
            dealerstateResp = ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)
                ?.GetStates(
                    deviceId,
                    token,
                    secretkey
                )

            dealerstateResp?.enqueue(object : Callback<ResponseDealerState?> {

                override fun onResponse(
                    call: Call<ResponseDealerState?>, response: Response<ResponseDealerState?>
                ) {
                    try {
                        if (response.isSuccessful) {

                            val body = response.body()

                            // Accepted only when a body is present and its statusCode is "200".
                            if (body != null && body.statusCode == "200") {

                                val dealerStates =
                                    response.body()?.responseObject?.dealerStates ?: emptyList()

                                // The list is cleared first so a repeated call does not duplicate
                                // entries, and "All" always comes first. Example: names [X, "", Y]
                                // give [All, X, Y].
                                stateList.clear()
                                stateList.add("All")

                                for (states in dealerStates) {
                                    if (states.isNotEmpty()) {
                                        stateList.add(states)
                                    }
                                }

                            } else {

                                ProgressDialogUtils.getInstance().hideProgress()

                            }
                        } else {
                            ProgressDialogUtils.getInstance().hideProgress()
                            if (response.code() == 401) {
                                mPref?.let {
                                    CommonMethods.dialogtokenPopup(
                                        this@SelectCustomerActivity,
                                        it,
                                        getString(R.string.invalid_session_expired_people_login_again)
                                    )
                                }
                            } else {
                                // For other HTTP errors, the error body is parsed as ErrorResponse
                                // JSON and its message is shown if not blank; an empty body shows
                                // nothing.
                                var message = ""
                                val responseBody = response.errorBody()?.string()
                                if (!responseBody.isNullOrEmpty()) {
                                    val gson = Gson()
                                    val errorResponse =
                                        gson.fromJson(responseBody, ErrorResponse::class.java)
                                    message = errorResponse.message.toString()
                                }
                                println("Error: $message")
                                if (message.isNotBlank()) {
                                    CommonMethods.openToastMessagePopup(
                                        this@SelectCustomerActivity, message
                                    )
                                }
                            }
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }

                // Failures only hide the progress indicator, and stateList keeps whatever it
                // already held.
                override fun onFailure(call: Call<ResponseDealerState?>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                }
            })

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Shows a full-screen, untitled dialog with a transparent background that lists arrayList. tv
     * is passed to ItemSelectionRcAdapter with the list, and either OK or a tap outside closes the
     * dialog.
     */
    private fun dialogForSelection(title: String, arrayList: List<ItemSelectionModel>, tv: TextView) {
        try {
            val d = Dialog(this)
            d.requestWindowFeature(Window.FEATURE_NO_TITLE)
            d.setContentView(R.layout.dialog_selection)
            d.setCanceledOnTouchOutside(true)
            d.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            d.window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)

            d.findViewById<TextView>(R.id.tvTextHead)?.text = title

            d.findViewById<RecyclerView>(R.id.rcPopupSelection)?.adapter =
                ItemSelectionRcAdapter(
                    this@SelectCustomerActivity, arrayList, tv
                )

            d.findViewById<View>(R.id.btnOk)?.setOnClickListener(View.OnClickListener { d.dismiss() })

            d.show()

        } catch (np: java.lang.NullPointerException) {
            np.printStackTrace()
        } catch (ae: java.lang.IndexOutOfBoundsException) {
            ae.printStackTrace()
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }

    }


    /**
     * Empty override; this screen adds nothing in this hook.
     */
    override fun setBottomView() {

    }

    /**
     * Because it sits in the companion object, this needs no activity instance, and the views are
     * passed in as parameters.
     */
    companion object {
        /**
         * Shows the selected filters below the submit button.
         */


        fun setDataOnBelowSubmit(
            tv_submit_text: AppCompatTextView,
            etVertical: TextView?,
            etCustomerType: TextView?,
            etState: TextView?
        ): Any {
            // Returns the summary string on success. When any of the three texts is empty, the
            // thrown NullPointerException is caught and the result is the Unit returned by
            // println, so the declared type Any covers both outcomes.
            return try {
                val etCustomerTypeText = etCustomerType?.text?.toString() ?: ""
                val etVerticalText = etVertical?.text?.toString() ?: ""
                val etStateText = etState?.text?.toString() ?: ""
                if (etCustomerTypeText.isEmpty() || etVerticalText.isEmpty() || etStateText.isEmpty()) {
                    throw NullPointerException("One or more fields are null or empty.")
                }
                // Example: type "KAM", vertical "HD,BUS" and state "All" give "Currently searching
                // for: KAM Customers, HD,BUS Vertical, All States".
                val result =
                    "Currently searching for: $etCustomerTypeText Customers, $etVerticalText Vertical, $etStateText States"
                tv_submit_text.text = result
                result
            } catch (e: NullPointerException) {
                println("setDataOnBelowSubmitError: ${e.message}")
            } catch (e: IndexOutOfBoundsException) {
                println("setDataOnBelowSubmitError: ${e.message}")
            } catch (e: Exception) {
                println("setDataOnBelowSubmitError: ${e.message}")
            }
        }

    }
}
