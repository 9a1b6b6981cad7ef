/*
 * Lets the user choose which dashboard cards to show, grouped by sub-category, and posts the
 * chosen card ids to the server. onCreate reads the token, the decrypted device id and the
 * already-saved cards from the "data" extra, then starts the fetch of the master card list.
 * showPersonalizeData marks saved cards as checked and lists the sub-categories; tapping one
 * builds a card list for that group. Each card toggle goes through modifyMap, which updates
 * selectedCardsIds and the per-sub-category counts, and the total drives the "N of 10" label and
 * isReachedMax. Apply wraps selectedCardsIds in a nested JSON request and posts it.
 */
package `in`.here.volvo.android.my_dashboard

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.rx2androidnetworking.Rx2AndroidNetworking

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.bottom_filter.extra.SubCategoryCardsInterface
import `in`.here.volvo.android.bottom_filter.extra.SubCategoryInterface
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.my_dashboard.adapter.SubCategoryCardsRcAdapter
import `in`.here.volvo.android.my_dashboard.adapter.SubCategoryRcAdapter
import `in`.here.volvo.android.my_dashboard.model.dashboard.FinalDynamicCardMapItem
import `in`.here.volvo.android.my_dashboard.model.personalization.MyDashboardMastersItem
import `in`.here.volvo.android.my_dashboard.model.personalization.PersonalizeGetDataRespModel
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.matomo.MatomoHelperMethod

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.json.JSONArray
import org.json.JSONObject
import org.matomo.sdk.extra.MatomoApplication

class PersonalizeConfigActivity : VECVBaseLocaleActivity() {
    /**
     * Both token and deviceId are filled in onCreate and sent as headers on the fetch and the save
     * requests.
     */
    private var token = ""
    private var deviceId = ""
    /**
     * Sent as the "secret-key" header on both requests.
     */
    var secretKey1 = "<SECRET_KEY>"

    /* for sub categoriews*/
    var adapter: SubCategoryRcAdapter? = null

    // for cards adapter
    var adapter2: SubCategoryCardsRcAdapter? = null
    var mPref: SharedPreferenceUtils? = null
    /**
     * Cards already on the dashboard, parsed from the "data" extra; stays null when the extra is
     * absent.
     */
    var savedCardsList: List<FinalDynamicCardMapItem?>? = null
    /**
     * Each title is listed twice and then passed through distinct, so it ends up with each title
     * once in first-seen order, e.g. [A, B, A] becomes [A, A, B, B, A, A] and then [A, B].
     */
    var savedCardsNameList: List<String?> = emptyList()
    /**
     * Becomes true once the selected total reaches 10, and is also overwritten by the card
     * adapter's callback; each new card adapter starts with its current value.
     */
    var isReachedMax = false
    /**
     * Sub-category name mapped to the number of checked cards in it; getMapCount sums it and the
     * sub-category adapter receives it for display.
     */
    val selectedSubCatCardsCountMap = HashMap<String, Int> ()
    /**
     * The ids posted on Apply, in the order they were checked; remove drops only the first
     * matching entry.
     */
    val selectedCardsIds: ArrayList<Int> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_personalize_config)
        token = SharedPreferenceUtils(this).getString("token", "")
        // The device id is stored encrypted and decrypted before use, while the token is read as
        // stored.
        deviceId = OurServicesActivity.CryptoAES.decrypt(SharedPreferenceUtils(this).getString("deviceid", ""))
        mPref = SharedPreferenceUtils(this)

        if (intent.getStringExtra("data") != null) {
            val jsonString: String? = intent.getStringExtra("data")
            // The TypeToken keeps the generic List element type, which is erased at runtime, so
            // Gson builds FinalDynamicCardMapItem objects rather than maps.
            val userType = object : TypeToken<List<FinalDynamicCardMapItem?>?>() {}.type
            savedCardsList =
                Gson().fromJson<List<FinalDynamicCardMapItem?>>(jsonString, userType)
            // Gson can still return null here, for example when the extra holds the JSON literal
            // null.
            if (savedCardsList != null) {
                savedCardsNameList = (savedCardsList?.flatMap {
                    listOf(
                        it?.title, it?.title
                    )
                })?.distinct()!!
            }
        }

        initView()
        onManageView()
    }
    override fun onStart() {
        super.onStart()
        MatomoHelperMethod.sendDataToMatomo(
            application as MatomoApplication,
            this,
            "701020",
            "Fleet Monitoring-My Dashboard",
            "Personalize Dashboard"
        )
    }
    /**
     *  initialize the view
     */
    private fun initView() {

        // If any step in this block throws, the steps after it are skipped with no message.
        try {
            findViewById<AppCompatTextView>(R.id.tvHeader).text =
                resources.getString(R.string.tvPersonalizeDashboard)
            findViewById<ImageView>(R.id.ivBack).setOnClickListener {
                onBackPressed()
            }
            // The role name is also stored encrypted; "It" hides rlred, "Pd" hides ll_frmae, and
            // any other role sees both.
            val roleName = OurServicesActivity.CryptoAES.decrypt(mPref!!.getString("rolename", ""))
            if (roleName == "It") {
                findViewById<RelativeLayout>(R.id.rlred).visibility = View.GONE
            }
            if (roleName == "Pd") {
                findViewById<FrameLayout>(R.id.ll_frmae).visibility = View.GONE
            }

            findViewById<ImageView>(R.id.ivNoti1).setOnClickListener {
                startActivity(
                    Intent(this, BellIconInitActivity::class.java).putExtra(
                        "countvalue",
                        MyConstants.notiCount
                    )
                )
            }
        } catch (e: Exception) {

        }
    }
    /**
     * load personalize data and set up the apply / discard actions
     */
    private fun onManageView() {
        callApiForPersonalizeData()
        findViewById<TextView>(R.id.actionApply).setOnClickListener {
            prepareDataToSavePersonalizeData()
        }
        findViewById<TextView>(R.id.actionDiscard).setOnClickListener {
            onBackPressed()
        }
    }

    private fun callApiForPersonalizeData() {
        try {
            val jHeader: java.util.HashMap<String, String> = java.util.HashMap()
            jHeader["authorization"] = token
            jHeader["deviceId"] = deviceId
            jHeader["secret-key"] = secretKey1
            jHeader["Content-Type"] = "application/json"

            // The progress dialog is hidden in both the success and the error callback.
            ProgressDialogUtils.getInstance().showProgress(this, false)

            // The request runs on the io scheduler and the result arrives on the main thread, so
            // the callbacks can touch views and adapters.
            Rx2AndroidNetworking.get(MyConstants.ENDPOINT_GET_PERSONALIZE).addHeaders(jHeader)
                .build().getObjectObservable(
                    PersonalizeGetDataRespModel::class.java
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response1: PersonalizeGetDataRespModel ->
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response1.status == true) {
                        // A successful status with an empty or null master list shows nothing and
                        // no message.
                        if (!response1.responseObject?.myDashboardMasters.isNullOrEmpty()) {
                            showPersonalizeData(response1.responseObject?.myDashboardMasters!!)
                        }
                    } else {
                        openToastMessagePopup(resources.getString(R.string.not_a_proper_response))
                    }

                }, { t: Throwable? ->
                    ProgressDialogUtils.getInstance().hideProgress()
                    openToastMessagePopup(resources.getString(R.string.some_exception_occured).toString())
                })
        } catch (e: Exception) {
        }
    }

    // will show perosnalize data
    private fun showPersonalizeData(
        dataList: List<MyDashboardMastersItem?>) {
        try {
            // to show already selected cards as selected value
            for (i in 0 until (savedCardsList?.size ?: 0)) {
                for (j in 0 until dataList.size) {

                    // Titles are compared with card names ignoring case, so a saved "Fuel" checks
                    // a master card named "FUEL"; every matching card is checked, not only the
                    // first.
                    if (savedCardsList!![i]!!.title.equals(dataList[j]?.cardName, true)) {
                        dataList[j]!!.isCardChecked = true
                    }
                }
            }

            // Gives each sub-category once, in first-seen order; a null sub-category becomes one
            // null entry.
            val pList = dataList.flatMap { listOf(it?.subCategory, it?.subCategory) }.distinct()
            adapter = SubCategoryRcAdapter(this, pList, object : SubCategoryInterface {
                override fun onPositionClicked(position: Int) {

                    // Cards whose sub-category equals the tapped name, trimmed and ignoring case;
                    // a new card adapter replaces the old one on every tap.
                    val filterList = dataList.filter {
                        it?.subCategory.equals(pList[position]?.trim(), true)
                    }
                    adapter2 = SubCategoryCardsRcAdapter(this@PersonalizeConfigActivity,
                        filterList,
                        object : SubCategoryCardsInterface {
                            override fun onPositionClicked(pos: Int, isChecked: Boolean, isReachedMaximum: Boolean) {

                                // Set before modifyMap runs, so if the new total is 10 or more,
                                // getMapCount sets it back to true.
                                isReachedMax = isReachedMaximum

                                modifyMap(filterList, pos, isChecked)
                            }

                        },
                        isReachedMax
                    )
                    findViewById<RecyclerView>(R.id.rcSubCategoryCards).adapter = adapter2

                }
            }, 0, true)
            findViewById<RecyclerView>(R.id.rcSubCategory).adapter = adapter

            // Counts are seeded only when saved cards exist; otherwise the map starts empty and
            // modifyMap adds keys as cards are checked.
            if (savedCardsList != null && savedCardsList!!.isNotEmpty()) {
                setSavedCategoryCount(pList, dataList)
            }
        } catch (e: Exception) {

        }
    }

    // will modfiy the map having catewise count
    fun modifyMap(list: List<MyDashboardMastersItem?>, pos: Int, isChecked: Boolean) {
        try {
            // pos indexes the filtered list of the tapped sub-category, not the full master list.
            val cardId = list[pos]?.cardId

            // card 48 is never stored in the selected ids
            if (isChecked && cardId != 48) {
                selectedCardsIds.add(cardId!!)
            } else {
                selectedCardsIds.remove(cardId)
            }

            // Example: the first check in "Safety" finds no key and stores 1, a second check gives
            // 2, and an uncheck gives 1; a missing key is set to 1 whatever isChecked is.
            val count = selectedSubCatCardsCountMap[list[pos]?.subCategory]
            if (count != null) {
                // if key is already added then increment or decrement the value
                selectedSubCatCardsCountMap[list[pos]?.subCategory!!] = if (isChecked) count + 1 else count - 1

                // add for first time
            } else {
                selectedSubCatCardsCountMap[list[pos]?.subCategory!!] = 1
            }

            // Only the side effects are used here: the label update and the max flag.
            getMapCount()
            adapter?.setMapCount(selectedSubCatCardsCountMap)
        } catch (e: Exception) {

        }
    }

    //     will set total count of cards
    private fun getMapCount(): Int {
        var count = 0

        // Example: {A=4, B=6} sums to 10, so the flag is set and the current card adapter is told;
        // a total below 10 leaves the flag as it was.
        for (a in selectedSubCatCardsCountMap.values) {
            count += a
        }
        if (count >= 10) {
            try {
                isReachedMax = true
                adapter2!!.setIsReachedMax(isReachedMax)
            } catch (e: Exception) {

            }
        }
        findViewById<AppCompatTextView>(R.id.tvCountOfTotal).text = "$count" + " of 10"
        return count
    }

    //    will set already selected subcategory count
    private fun setSavedCategoryCount(
        categoryList: List<String?> ,
        dataList:   List<MyDashboardMastersItem?>
    ) {
        try {
            //  initialize HashMap with dynamic Key value
            var count = 0

            // Every sub-category starts at 0 so that the "!! + 1" below finds a key; a null
            // sub-category makes the !! throw, which ends this method early.
            for (i in 0 until categoryList.size) {
                selectedSubCatCardsCountMap[categoryList[i]!!] = 0
            }

            for (i in 0 until dataList.size) {

                // isCardChecked was set from the saved titles in showPersonalizeData, so this
                // copies the saved selection into selectedCardsIds, leaving out card 48.
                if (dataList[i]!!.isCardChecked) {
                    val cardId = dataList[i]!!.cardId

                    if (cardId != 48) selectedCardsIds.add(dataList[i]!!.cardId!!)
                }
            }

            if (savedCardsList != null) {
                for (a in savedCardsList!!.indices) {
                    for (j in 0 until dataList.size) {
                        // Each pair of a saved card and a master card with the same name adds one
                        // to that master card's sub-category, so a title matching two cards counts
                        // twice.
                        if (savedCardsList!![a]!!.title.equals(dataList[j]!!.cardName, true)) {
                            selectedSubCatCardsCountMap[dataList[j]!!.subCategory!!] =
                                selectedSubCatCardsCountMap[dataList[j]!!.subCategory]!! + 1
                        }
                    }
                }

                for (a in selectedSubCatCardsCountMap.values) {
                    count += a
                }
                findViewById<AppCompatTextView>(R.id.tvCountOfTotal).text = "$count" + " of 10"
                adapter?.setMapCount(selectedSubCatCardsCountMap)
                if (count >= 10) {
                    isReachedMax = true
                    // No card adapter exists until a sub-category is tapped, so ?. skips this
                    // call; the flag reaches later adapters through isReachedMax.
                    adapter2?.setIsReachedMax(isReachedMax)
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     *  prepare data to save selected cards into API
     */
    private fun prepareDataToSavePersonalizeData() {
        try {
            val jsonArray = JSONArray()

            // The body ends up as {"request":{"requestData":{"masterIdList":[ids]}}}, with the ids
            // in selection order.
            for (a in selectedCardsIds) {
                jsonArray.put(a)
            }

            val jsonObject = JSONObject()
            jsonObject.put("masterIdList", jsonArray)

            val requestData = JSONObject()
            requestData.put("requestData", jsonObject)

            val requestJson = JSONObject()
            requestJson.put("request", requestData)

            callApiToSavePersonalizeData(requestJson)

        } catch (e: Exception) {

        }
    }

    /**
     * Call api to save personalize data
     */
    private fun callApiToSavePersonalizeData(jRequest: JSONObject) {
        try {
            val jHeader: java.util.HashMap<String, String> = java.util.HashMap()
            jHeader["authorization"] = token
            jHeader["deviceId"] = deviceId
            jHeader["secret-key"] = secretKey1
            jHeader["Content-Type"] = "application/json"

            // The same four headers as the fetch, with the JSON body posted at medium priority
            // under the tag "test".
            AndroidNetworking.post(MyConstants.ENDPOINT_SAVE_PERSONALIZE).addHeaders(jHeader)
                .addJSONObjectBody(jRequest).setTag("test").setPriority(Priority.MEDIUM).build()
                .getAsJSONObject(object : JSONObjectRequestListener {
                    override fun onResponse(response1: JSONObject) {
                        try {

                            // getBoolean throws when "status" is missing or not a boolean, and the
                            // catch below swallows that without a message.
                            if(response1.getBoolean("status")){
                                openToastMessagePopup(resources.getString(R.string.txt_saved_succesfully))

                                // With FLAG_ACTIVITY_CLEAR_TOP, if MyDashboardActivity is already
                                // in the task, the activities above it are finished and it is
                                // brought to the front.
                                startActivity(
                                    Intent(
                                        applicationContext,
                                        MyDashboardActivity::class.java
                                    ).addFlags(
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    )
                                )
                            } else {
                                openToastMessagePopup(resources.getString(R.string.something_went))
                            }

                        }catch (e:Exception){

                        }
                    }
                    override fun onError(error: ANError) {
                        openToastMessagePopup(resources.getString(R.string.some_exception_occured))
                    }
                })
        }catch (e:Exception){

        }
    }

    /**
     * Overrides the base-class hook with an empty body, so this screen adds no bottom view.
     */
    override fun setBottomView() {}

    fun openToastMessagePopup(msg:String
    ) {
    }
}
