/*
 * On start the screen reads the saved session token and the decrypted device id, builds its
 * category tabs from persona flags, and asks for per-category alert counts; once that reply or its
 * failure arrives, the first tab is selected. Selecting a tab rebuilds its alert-type chips from
 * the counts reply and fetches its alerts, from a consent endpoint for CONSENT and from the
 * alert-list endpoint otherwise. Fetched rows pass through the vehicle and period filter into
 * alerts, which row taps, swipe buttons and deletes all index. A successful delete or clear
 * reloads the current tab.
 */
package `in`.here.volvo.android.bell_Icon

import android.content.Intent
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import `in`.here.volvo.android.R
import `in`.here.volvo.android.adapter.AdapterBellIIconAlertItem
import `in`.here.volvo.android.adapter.AdapterDashboarEicherLiveCOnsent
import `in`.here.volvo.android.adapter.BellCatAdapter
import `in`.here.volvo.android.adapter.BellSubCatAdapter
import `in`.here.volvo.android.bell_Icon.bottom_filter_bell_icon.BottomFilterFragmentBellIcon
import `in`.here.volvo.android.bell_Icon.model.AlertConsentLiveRes
import `in`.here.volvo.android.bell_Icon.model.AlertResponse
import `in`.here.volvo.android.bell_Icon.model.ConsentResponse
import `in`.here.volvo.android.bell_Icon.model.DeleteAlertRes
import `in`.here.volvo.android.bell_Icon.model.MainAlertLstingRes
import `in`.here.volvo.android.bookservice.BookServiceActivity
import `in`.here.volvo.android.fuelmanagement.FuelManagementActivity
import `in`.here.volvo.android.locale.BaseLocaleActivity
import `in`.here.volvo.android.model.BellIconCatModel
import `in`.here.volvo.android.model.ConsentVehicleHelpers
import `in`.here.volvo.android.model.EicherLive
import `in`.here.volvo.android.model.RequestEicherLiveConsent
import `in`.here.volvo.android.model.RequestEicherLiveData
import `in`.here.volvo.android.modelServer.BellIconCatCountResponse
import `in`.here.volvo.android.modelServer.PojoAlertConsentApi
import `in`.here.volvo.android.modelServer.PojoDeleteAlertItem
import `in`.here.volvo.android.modelServer.PojoDeleteAlertItemAll
import `in`.here.volvo.android.modelServer.RequestPojoForBellAlertUpdate
import `in`.here.volvo.android.modelServer.RequestPojoForBellList
import `in`.here.volvo.android.softoffers.SoftOfferActivity
import `in`.here.volvo.android.swipeControl.SwipeControllerActions
import `in`.here.volvo.android.swipeControl.SwipeControllerMain
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity.CryptoAES
import `in`.here.volvo.android.userAlerts.activity.CheckBreakDownStatus
import `in`.here.volvo.android.userAlerts.activity.UserAlertsMapActivity
import `in`.here.volvo.android.userAlerts.model.usr_alerts.UserAlertsResp
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The notification bell's inbox, opened from the bell in every header. Alerts are grouped in the
 * categories the persona grants (telematics, aftermarket, payment, consent, smart solutions), each
 * narrowed by its alert types; a tapped alert opens BellIconDeatilActivity. Alerts can be deleted
 * one by one or cleared, and the filter sheet narrows the list by vehicle and period.
 */
class BellIconInitActivity : BaseLocaleActivity() {

    private lateinit var mPref: SharedPreferenceUtils
    /**
     * The session token and the device id are sent with each call alongside secretkey.
     */
    private var token = ""
    private var deviceId = ""
    private val secretkey = "YOUR_SECRET_KEY"
    /**
     * Taken from the launching intent and handed on unchanged to the screens opened by openAlert
     * and swipeAction.
     */
    private var countvalue = 0
    /**
     * Null if no client could be built; every call below uses ?. and is then skipped.
     */
    private var apiInterface: ApiInterface? = null

    /** Category codes shown as tabs, in order; titles are at the same index. */
    private val categories = ArrayList<String>()
    /**
     * Tab models, parallel to categories: index i in one matches index i in the other, which the
     * count reply and selectCategory rely on.
     */
    private val catList = ArrayList<BellIconCatModel>()
    private var selectedCategory = ""
    /**
     * Chips for the selected tab, rebuilt on every tab change; its index lines up with subTypes(),
     * so ticks map to kpiIds by position.
     */
    private var subCatList = ArrayList<BellIconCatModel>()
    /**
     * Counts reply, kept for its drop-down lists; while it is null, as after a failed count call,
     * no tab has alert-type chips.
     */
    private var categoryResponse: BellIconCatCountResponse? = null
    /**
     * Rows currently shown, after filtering; row taps, swipes and the delete action all index into
     * this list, not into the server reply.
     */
    private var alerts = ArrayList<AlertResponse>()
    private var alertAdapter: AdapterBellIIconAlertItem? = null
    /**
     * Raw consent rows behind the CONSENT tab's converted alerts, kept so a swipe can find the
     * full row by chassis number.
     */
    private var consentRows = ArrayList<ConsentResponse>()

    /**
     * Filter sheet state set by onApply; it outlives tab changes, so every tab's rows are filtered
     * by it.
     */
    private var filterVehicle = ""
    private var filterValue = ""
    private var filterStart = ""
    private var filterEnd = ""
    private var filterByDate = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bell_icon_init)
        homestatus()
        mPref = SharedPreferenceUtils(this)
        token = mPref.getString("token", "")
        // The stored device id is decrypted with CryptoAES before use.
        deviceId = CryptoAES.decrypt(mPref.getString("deviceid", ""))
        countvalue = intent.getIntExtra("countvalue", 0)
        apiInterface = ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)
        MyConstants.notiCountVisit = true

        findViewById<ImageView>(R.id.ivBack).setOnClickListener { onBackPressed() }
        findViewById<ImageView>(R.id.ivBellFilter).setOnClickListener { showFilter() }
        findViewById<AppCompatTextView>(R.id.tvBellDeleteSelected).setOnClickListener { deleteSelected() }
        findViewById<AppCompatTextView>(R.id.tvBellClearAll).setOnClickListener { clearAll() }

        val rvAlerts = findViewById<RecyclerView>(R.id.rvBellAlerts)
        rvAlerts.layoutManager = LinearLayoutManager(this)
        // Clicks are bound to each row view as it attaches; the size check drops a tap whose
        // position falls outside the current list.
        rvAlerts.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                view.setOnClickListener {
                    val position = rvAlerts.getChildAdapterPosition(view)
                    if (position != RecyclerView.NO_POSITION && position < alerts.size) {
                        openAlert(alerts[position])
                    }
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {}
        })
        // The left button opens the row's action; the right one deletes that single alert, and
        // only when the tab grants edit access.
        val swipe = SwipeControllerMain(object : SwipeControllerActions() {
            override fun onLeftClicked(position: Int) {
                if (position in alerts.indices) swipeAction(alerts[position])
            }

            override fun onRightClicked(position: Int) {
                if (position in alerts.indices && editAccess(selectedCategory)) deleteSelected(arrayListOf(alerts[position].id))
            }
        })
        ItemTouchHelper(swipe).attachToRecyclerView(rvAlerts)
        // Redraws the swiped row's buttons on every frame, passing the current rows and tab so
        // that their labels follow them.
        rvAlerts.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                swipe.drawSwipedRowButtons(c, this@BellIconInitActivity, alerts, selectedCategory)
            }
        })

        // Tabs must exist before the counts call, because its reply writes counts into catList by
        // the index of categories.
        setCategories()
        getCategoryCounts()
    }

    /** Categories the persona grants under the "Bell Icon" module. */
    private fun setCategories() {
        // The order of these checks is the tab order; the first tab added is created selected.
        if (MyConstants.eicherliveAccessBell) addCategory("EL", "Telematics")
        if (MyConstants.afterMarketAcessBell) addCategory("AM", "Aftermarket")
        if (MyConstants.paymentAccessBell) addCategory("PAYMENT", "Payment")
        if (MyConstants.consentAccessBell) addCategory("CONSENT", "Consent")
        if (MyConstants.smartSolAccessBell) addCategory("Smart Solutions", "Smart Solutions")
        val rvCat = findViewById<RecyclerView>(R.id.rvBellCat)
        rvCat.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rvCat.adapter = BellCatAdapter(this, object : BellCatAdapter.ListenerClickMenu {
            override fun onCatClick(name: Int) {
                selectCategory(name)
            }
        }, catList)
        // With no tab granted, selectCategory is never called, so no alert list is fetched and
        // only the empty text shows.
        if (categories.isEmpty()) {
            findViewById<TextView>(R.id.tvBellNoAlerts).visibility = View.VISIBLE
        }
    }

    private fun addCategory(code: String, title: String) {
        categories.add(code)
        // The third argument is true only for the first tab, since catList is still empty then.
        catList.add(BellIconCatModel(title, 0, catList.isEmpty()))
    }

    /**
     * Unknown codes fall to else, so Smart Solutions and any other code use the smart-solutions
     * flag.
     */
    private fun editAccess(code: String): Boolean = when (code) {
        "EL" -> MyConstants.eicherliveEditAccessBell
        "AM" -> MyConstants.afterMarketEditAcessBell
        "PAYMENT" -> MyConstants.paymentEditAccessBell
        "CONSENT" -> MyConstants.consentEditAccessBell
        else -> MyConstants.smartSolEditAccessbell
    }

    /**
     * A 401 shows the session-expired dialog and, being unsuccessful, also returns false, so
     * callers skip the body.
     */
    private fun headersOk(response: Response<*>): Boolean {
        if (response.code() == 401) {
            CommonMethods.dialogtokenPopup(this, mPref, getString(R.string.invalid_session_expired_people_login_again))
        }
        return response.isSuccessful
    }

    private fun getCategoryCounts() {
        // The request is built with no arguments; the reply supplies both the counts and each
        // category's alert-type lists.
        val request = RequestEicherLiveConsent(EicherLive(RequestEicherLiveData()))
        ProgressDialogUtils.getInstance().showProgress(this, false)
        apiInterface?.getUpdtaedCountForCat(token, secretkey, deviceId, request)?.enqueue(object : Callback<BellIconCatCountResponse> {
            override fun onResponse(call: Call<BellIconCatCountResponse>, response: Response<BellIconCatCountResponse>) {
                ProgressDialogUtils.getInstance().hideProgress()
                try {
                    if (headersOk(response)) {
                        categoryResponse = response.body()
                        val counts = categoryResponse?.responseObject?.latestAlertCount
                        // CONSENT and any code without a count field get 0, as do missing counts.
                        categories.forEachIndexed { i, code ->
                            catList[i].bellcount = when (code) {
                                "EL" -> counts?.eicherLiveCount ?: 0
                                "AM" -> counts?.afterMarketCount ?: 0
                                "PAYMENT" -> counts?.paymentCount ?: 0
                                "Smart Solutions" -> counts?.smartSolutionsCount ?: 0
                                else -> 0
                            }
                        }
                        findViewById<RecyclerView>(R.id.rvBellCat).adapter?.notifyDataSetChanged()
                    }
                } catch (e: Exception) {
                }
                // Runs after success, a failed status or a swallowed exception alike, so alerts
                // still load without counts, just without chips.
                if (categories.isNotEmpty()) selectCategory(0)
            }

            override fun onFailure(call: Call<BellIconCatCountResponse>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                if (categories.isNotEmpty()) selectCategory(0)
            }
        })
    }

    private fun selectCategory(index: Int) {
        catList.forEachIndexed { i, model -> model.isSelectedOrNot = i == index }
        findViewById<RecyclerView>(R.id.rvBellCat).adapter?.notifyDataSetChanged()
        // Changing tab discards chip ticks, since setSubCategories makes fresh unticked chips, and
        // then reloads for the new tab.
        selectedCategory = categories[index]
        setSubCategories()
        loadAlerts()
    }

    /** Alert types of the selected category, from the count reply's drop-down lists. */
    private fun subTypes(): List<Pair<String, String>> {
        // Each pair is (alertSubType, kpiId). CONSENT, Smart Solutions and a missing counts reply
        // give no types.
        val dropdown = categoryResponse?.responseObject?.dropdownDetails ?: return emptyList()
        return when (selectedCategory) {
            "EL" -> dropdown.EL?.map { it.alertSubType to it.kpiId } ?: emptyList()
            "AM" -> dropdown.AM?.map { it.alertSubType to it.kpiId } ?: emptyList()
            "PAYMENT" -> dropdown.PAYMENT?.map { it.alertSubType to it.kpiId } ?: emptyList()
            else -> emptyList()
        }
    }

    private fun setSubCategories() {
        subCatList = ArrayList(subTypes().map { BellIconCatModel(it.first, 0, false) })
        val rvSubCat = findViewById<RecyclerView>(R.id.rvBellSubCat)
        rvSubCat.visibility = if (subCatList.isEmpty()) View.GONE else View.VISIBLE
        rvSubCat.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rvSubCat.adapter = BellSubCatAdapter(this, subCatList, selectedCategory, object : BellSubCatAdapter.ListenerClickMenuSubCat {
            // Both tap callbacks only reload; selectedKpis reads the ticks from subCatList at that
            // moment.
            override fun onCatClick(name: String, position: Int, catMainLista: ArrayList<BellIconCatModel>) {
                loadAlerts()
            }

            override fun onCatClickEmpty(name: String, position: Int, catMainLista: ArrayList<BellIconCatModel>) {
                loadAlerts()
            }
        })
    }

    /** kpiIds and alert types of the ticked alert types, or all of them when none is ticked. */
    private fun selectedKpis(): Pair<String, String> {
        val types = subTypes()
        // Keeps the types whose chip at the same index is ticked; the size check guards a chip
        // list shorter than types. E.g. types (A,k1),(B,k2),(C,k3) with only B ticked give
        // ("k2","B"), with none ticked give ("k1,k2,k3","A,B,C"), and no types give two empty
        // strings.
        val picked = types.filterIndexed { i, _ -> i < subCatList.size && subCatList[i].isSelectedOrNot }
        val use = if (picked.isEmpty()) types else picked
        return use.joinToString(",") { it.second } to use.joinToString(",") { it.first }
    }

    private fun loadAlerts() {
        // Consent alerts come from their own endpoint, with no kpi selection.
        if (selectedCategory == "CONSENT") {
            loadConsentAlerts()
            return
        }
        val kpis = selectedKpis()
        // The request carries the kpiId list, the matching alert-type list and the tab code,
        // followed by the fixed values 1 and 100.
        val request = RequestPojoForBellList(
            RequestPojoForBellList.Request(RequestPojoForBellList.Request.RequestData(kpis.first, kpis.second, selectedCategory, 1, 100))
        )
        ProgressDialogUtils.getInstance().showProgress(this, false)
        apiInterface?.getBellAlertAll(token, secretkey, deviceId, request)?.enqueue(object : Callback<MainAlertLstingRes> {
            override fun onResponse(call: Call<MainAlertLstingRes>, response: Response<MainAlertLstingRes>) {
                ProgressDialogUtils.getInstance().hideProgress()
                try {
                    if (headersOk(response)) {
                        showAlerts(response.body()?.responseObject?.alertResponse ?: ArrayList())
                        // Marks the fetched kinds seen only after a successful reply, using the
                        // same kpiId list as the fetch.
                        markSeen(kpis.first)
                    }
                } catch (e: Exception) {
                    // A non-success status leaves the previous rows in place, while an exception
                    // here or a failed call clears the list.
                    showAlerts(ArrayList())
                }
            }

            override fun onFailure(call: Call<MainAlertLstingRes>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                showAlerts(ArrayList())
            }
        })
    }

    /** Consent alerts come as vehicles awaiting telematics consent; they are shown as alert rows. */
    private fun loadConsentAlerts() {
        val request = PojoAlertConsentApi(PojoAlertConsentApi.Request(PojoAlertConsentApi.Request.RequestData(1, 100)))
        ProgressDialogUtils.getInstance().showProgress(this, false)
        apiInterface?.getBellAlertAllForConsent(token, secretkey, deviceId, request)?.enqueue(object : Callback<AlertConsentLiveRes> {
            override fun onResponse(call: Call<AlertConsentLiveRes>, response: Response<AlertConsentLiveRes>) {
                ProgressDialogUtils.getInstance().hideProgress()
                try {
                    if (headersOk(response)) {
                        val rows = response.body()?.responseObject?.consentResponse ?: ArrayList()
                        // Kept before conversion, because swipeAction matches rows back to it by
                        // chassis number.
                        consentRows = rows
                        // Each row becomes an AlertResponse in category CONSENT, copying type,
                        // start date, chassis, model and registration; the remaining slots are
                        // blank, zero or false.
                        showAlerts(ArrayList(rows.map {
                            AlertResponse(
                                it.type, "", it.eventStartDate, "CONSENT", "", "", it.chassisNo, 0, "", false,
                                it.telematicsStartDate.toString(), it.chassisNo, it.invoiceDate.toString(), "", "", "", "",
                                it.model, it.regNo, "", it.chassisNo, ""
                            )
                        }))
                    }
                } catch (e: Exception) {
                    showAlerts(ArrayList())
                }
            }

            override fun onFailure(call: Call<AlertConsentLiveRes>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                showAlerts(ArrayList())
            }
        })
    }

    private fun showAlerts(list: ArrayList<AlertResponse>) {
        // The vehicle and period filter is applied here on the client, not in the request.
        alerts = ArrayList(list.filter { matchesFilter(it) })
        // Clears every row's selection mark, so ticks never survive a reload.
        alerts.forEach { it.uniqueIdSelected = "" }
        // A new adapter is built for each reload, carrying the tab's edit access.
        alertAdapter = AdapterBellIIconAlertItem(this, alerts, selectedCategory, editAccess(selectedCategory),
            object : AdapterBellIIconAlertItem.ListenerClickCheckBox {
                override fun onCatClick(item: ArrayList<AlertResponse>?, isCheck: Boolean, position: Int) {
                    updateActions()
                }
            })
        findViewById<RecyclerView>(R.id.rvBellAlerts).adapter = alertAdapter
        findViewById<TextView>(R.id.tvBellNoAlerts).visibility = if (alerts.isEmpty()) View.VISIBLE else View.GONE
        updateActions()
    }

    private fun updateActions() {
        // CONSENT rows never get the bulk delete buttons, even with consent edit access.
        val canEdit = editAccess(selectedCategory) && selectedCategory != "CONSENT"
        findViewById<AppCompatTextView>(R.id.tvBellClearAll).visibility =
            if (canEdit && alerts.isNotEmpty()) View.VISIBLE else View.GONE
        // Delete selected appears only while at least one row is marked Check.
        findViewById<AppCompatTextView>(R.id.tvBellDeleteSelected).visibility =
            if (canEdit && alerts.any { it.uniqueIdSelected == "Check" }) View.VISIBLE else View.GONE
    }

    private fun matchesFilter(alert: AlertResponse): Boolean {
        // The vehicle test is skipped when no vehicle filter is set or the sheet's all-vehicles
        // label is chosen.
        if (filterVehicle.isNotEmpty() && filterVehicle != getString(R.string.txt_all_veh)) {
            // filterValue is a comma list, e.g. "X1, Y2" gives X1 and Y2; a row stays if its
            // registration or chassis number is one of them, and an empty list keeps every row.
            val vehicles = filterValue.split(",").map { it.trim() }.filter { it.isNotEmpty() }
            if (vehicles.isNotEmpty() && alert.regNo !in vehicles && alert.chassisNo !in vehicles) return false
        }
        if (filterByDate && filterStart.isNotEmpty() && filterEnd.isNotEmpty()) {
            // The alert's day is compared as text with the sheet's start and end. min and max let
            // the two arrive in either order, and both ends are inclusive. If formatting alertTime
            // throws, the row is kept.
            try {
                val format = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                val day = format.format(alert.alertTime)
                val from = minOf(filterStart, filterEnd)
                val to = maxOf(filterStart, filterEnd)
                if (day < from || day > to) return false
            } catch (e: Exception) {
            }
        }
        return true
    }

    /**
     * Any HTTP reply, successful or not, resets the shared count to "0"; a failed call leaves it
     * unchanged.
     */
    private fun markSeen(kpiId: String) {
        val request = RequestPojoForBellAlertUpdate(RequestPojoForBellAlertUpdate.Request(RequestPojoForBellAlertUpdate.Request.RequestData(kpiId)))
        apiInterface?.getUpdatedBellAlertAll(token, secretkey, deviceId, request)?.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                MyConstants.notiCount = "0"
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {}
        })
    }

    private fun openAlert(alert: AlertResponse) {
        // The alert travels as JSON under the key alertItme, together with the tab code and
        // countvalue.
        startActivity(
            Intent(this, BellIconDeatilActivity::class.java)
                .putExtra("selectedType", selectedCategory)
                .putExtra("alertItme", Gson().toJson(alert))
                .putExtra("countvalue", countvalue)
        )
    }

    /** The swiped row's left button, labelled by SwipeControllerMain from the category and the row's type. */
    private fun swipeAction(alert: AlertResponse) {
        // Order matters here: Fuel is checked before other EL types, and Breakdown before other AM
        // types. EL Predictive Uptime and Smart Solutions rows fall to else and open the detail
        // screen.
        val intent = when {
            selectedCategory == "EL" && alert.alertType == "Fuel" -> Intent(this, FuelManagementActivity::class.java)
                .putExtra("isComeBellIcon", true).putExtra("BUNDLE", Bundle().apply { putSerializable("alertItme", alert) })
            // Coordinates that are not numbers are sent as 0.0.
            selectedCategory == "EL" && alert.alertType != "Predictive Uptime" -> Intent(this, UserAlertsMapActivity::class.java)
                .putExtra("latitude", alert.lat.toDoubleOrNull() ?: 0.0).putExtra("longitude", alert.lng.toDoubleOrNull() ?: 0.0)
            selectedCategory == "AM" && alert.alertSubType == "Breakdown" -> Intent(this, CheckBreakDownStatus::class.java)
                .putExtra("chassyNo", alert.chassisNo).putExtra("regNo", alert.regNo).putExtra("ticketId", alert.uniqueId)
                .putExtra("model", alert.modelNo).putExtra("scr", "user")
            selectedCategory == "AM" -> Intent(this, BookServiceActivity::class.java).putExtra("chassyNo", alert.chassisNo)
                .putExtra("vehicleRegNo", alert.regNo).putExtra("modelNo", alert.modelNo).putExtra("serviceType", alert.serviceType)
                .putExtra("serviceTypeBook", "book").putExtra("toggle", "schedule").putExtra("scr", "alerts")
            selectedCategory == "PAYMENT" -> Intent(this, SoftOfferActivity::class.java).putExtra("scr", alert.alertSubType)
                .putExtra("chassyno", alert.chassisNo).putExtra("vehicleRegNo", alert.regNo).putExtra("model", alert.modelNo)
            // Consent looks up the raw row by chassis, and with no match nothing happens. These
            // two branches return, so the countvalue line below does not run for them.
            selectedCategory == "CONSENT" -> return giveConsent(consentRows.firstOrNull { it.chassisNo == alert.chassisNo } ?: return)
            else -> return openAlert(alert)
        }
        startActivity(intent.putExtra("countvalue", countvalue))
    }

    /** As the home's consent card: the consent documents, then the consent screen for this vehicle. */
    private fun giveConsent(row: ConsentResponse) {
        // Fetches the consent document list first, then hands the reply to a one-vehicle consent
        // adapter; a failed or unsuccessful call does nothing.
        apiInterface?.GetEicherLiveConsentVehicleList(deviceId, token, secretkey)?.enqueue(object : Callback<UserAlertsResp> {
            override fun onResponse(call: Call<UserAlertsResp>, response: Response<UserAlertsResp>) {
                if (headersOk(response)) AdapterDashboarEicherLiveCOnsent(this@BellIconInitActivity, listOf(ConsentVehicleHelpers(row.chassisNo,
                    row.regNo, row.model, row.invoiceNo, deviceId = row.deviceId)), this@BellIconInitActivity, mPref).getEicherConsent(response.body())
            }

            override fun onFailure(call: Call<UserAlertsResp>, t: Throwable) {}
        })
    }

    /**
     * The default list is built at call time from rows marked Check, while a swipe passes a single
     * id. An empty list sends nothing.
     */
    private fun deleteSelected(ids: ArrayList<String> = ArrayList(alerts.filter { it.uniqueIdSelected == "Check" }.map { it.id })) {
        if (ids.isEmpty()) return
        val request = PojoDeleteAlertItem(PojoDeleteAlertItem.Request(PojoDeleteAlertItem.Request.RequestData(ids)))
        ProgressDialogUtils.getInstance().showProgress(this, false)
        apiInterface?.deleteSelectedALertItem(token, secretkey, deviceId, request)?.enqueue(deleteCallback)
    }

    private fun clearAll() {
        // Clears by the kpiIds of the ticked alert types, or of all the tab's types when none is
        // ticked; a tab without types sends an empty string.
        val request = PojoDeleteAlertItemAll(PojoDeleteAlertItemAll.Request(PojoDeleteAlertItemAll.Request.RequestData(selectedKpis().first)))
        ProgressDialogUtils.getInstance().showProgress(this, false)
        apiInterface?.deleteAllALertItem(token, secretkey, deviceId, request)?.enqueue(deleteCallback)
    }

    /**
     * Shared by single, selected and clear-all deletes. On success it toasts the server's message
     * and reloads the tab; on failure it toasts the error and leaves the list as it is.
     */
    private val deleteCallback = object : Callback<DeleteAlertRes> {
        override fun onResponse(call: Call<DeleteAlertRes>, response: Response<DeleteAlertRes>) {
            ProgressDialogUtils.getInstance().hideProgress()
            if (headersOk(response)) {
                response.body()?.message?.let { showShortToast(it) }
                loadAlerts()
            }
        }

        override fun onFailure(call: Call<DeleteAlertRes>, t: Throwable) {
            ProgressDialogUtils.getInstance().hideProgress()
            t.message?.let { showShortToast(it) }
        }
    }

    private fun showFilter() {
        val filterData = Bundle()
        filterData.putInt("currentTab", 121)
        // The sheet reopens with the current vehicle choice, and with the period only when a date
        // filter is on.
        filterData.putString("filterSeletectedValue", filterValue)
        if (filterByDate) {
            filterData.putString("startDate", filterStart)
            filterData.putString("endDate", filterEnd)
        }
        BottomFilterFragmentBellIcon.newInstance(filterData).show(supportFragmentManager, "BootomFilterFragment")
    }

    /** Result of the filter sheet: the vehicles (or all) and the period to keep in the list. */
    fun onApply(vehicleTxt: String, durationTxt: String, value: String, isDate: Boolean, std: String, end: String) {
        // Stores the sheet's choice and refetches; matchesFilter applies it as rows arrive.
        filterVehicle = vehicleTxt
        filterValue = value
        filterByDate = isDate
        filterStart = std
        filterEnd = end
        loadAlerts()
    }
}
