/*
 * Shows a list of vehicles that can be given consent, lets the user search them, tick them one by
 * one or all at once, and sends the ticked vehicles with two consent documents to
 * GiveEicherConsentActivity. Data arrives through getEicherConsent, which this fragment receives
 * as its own EicherConsentInterface after onActivityCreated asks UserAlertsActivity for it.
 * getEicherConsent then calls viewInit, which wires the buttons and search box and calls
 * setPagination and setList to build the adapter. The vehicle lists, the selected list and
 * checkedBoxCount are shared by the adapter callback, the select-all box and onActivityResult,
 * which must keep them in step. Every step uses requireView, so the fragment view must exist when
 * a response arrives.
 */
package `in`.here.volvo.android.userAlerts.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import `in`.here.volvo.android.R
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
import `in`.here.volvo.android.userAlerts.activity.GiveEicherConsentActivity
import `in`.here.volvo.android.userAlerts.activity.UserAlertsActivity
import `in`.here.volvo.android.userAlerts.adapter.UserAlertEicherLiveConsentAdapter
import `in`.here.volvo.android.userAlerts.interfaces.EicherConsentInterface
import `in`.here.volvo.android.userAlerts.model.ConsentVehicle
import `in`.here.volvo.android.userAlerts.model.usr_alerts.ConsentVehicleHelperItem
import `in`.here.volvo.android.userAlerts.model.usr_alerts.UserAlertsResp
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.RecyclerViewScrollListener
import org.json.JSONArray
import java.lang.reflect.Type
import java.util.Locale

class EicherLiveConsentFragment : Fragment(), EicherConsentInterface {
    lateinit var eicherConsentAdapter: UserAlertEicherLiveConsentAdapter
    /**
     * The list last handed to the adapter. After setPagination it refers to the same ArrayList
     * object as allEicherLiveConsentList.
     */
    var eicherLiveConsentList: ArrayList<ConsentVehicleHelperItem>? = ArrayList()
    /**
     * Every vehicle from the latest response. The search filters over this list.
     */
    var allEicherLiveConsentList: ArrayList<ConsentVehicleHelperItem>? = ArrayList()
    private var recyclerViewScrollListener: RecyclerViewScrollListener ?= null
    private var searchTextWatcher: TextWatcher? = null
    lateinit var selectAllCheckBox: CheckBox
    /**
     * The number of ticked rows. The adapter callback and the select-all box raise and lower it,
     * and it is compared with the list size to decide whether select-all shows as checked.
     */
    var checkedBoxCount = 0
    /**
     * The vehicles that will be sent for consent, one ConsentVehicle per ticked row.
     */
    var selectedEicherLiveConsentList: ArrayList<ConsentVehicle>? = ArrayList()
    lateinit var eicherConsentInterface: EicherConsentInterface
    /**
     * The last response passed to getEicherConsent.
     */
    var response: UserAlertsResp ?= null
    /**
     * totalPageCount through endIndex are paging state used only by the end-of-scroll listener in
     * setList.
     */
    var totalPageCount: Int = 1
    var currentPagecount = 1
    var capsize = 20
    var isPaginate = false
    var startIndex = 0
    var endIndex = 0
    /**
     * Content and rowId of the consent template whose type is "webco", compared without regard to
     * case. The volvo fields below hold the last template of any other type.
     */
    var webcoDoc: String = ""
    var webcoDocVersion: String = ""
    var volvoDoc: String = ""
    var volvoDocVersion: String = ""
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_eicher_live_consent, container, false)
        selectAllCheckBox = view.findViewById(R.id.selectAllCheckBox)
        return view
    }

    @SuppressLint("WrongConstant")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Passes this fragment as the callback. getEicherConsent below is this fragment's side of
        // that interface, and it builds the screen.
        eicherConsentInterface = this
        (activity as UserAlertsActivity).getEicherConsentData(eicherConsentInterface)

    }

    @SuppressLint("ResourceType")
    private fun viewInit() {
        // The select-all handler is set inside and outside this check. It ticks or unticks every
        // row in eicherLiveConsentList and rebuilds the selected list to match.
        if (selectAllCheckBox != null) {
            selectAllCheckBox!!.setOnClickListener {
                try {
                    // Checking rebuilds the selected list from scratch and does not append to it.
                    // This way, rows that were already ticked are not added twice.
                    if (selectAllCheckBox != null && selectAllCheckBox!!.isChecked) {
                        selectedEicherLiveConsentList!!.clear()
                        for (i in eicherLiveConsentList!!.indices) {
                            eicherLiveConsentList!![i].setCheckced(true)
                            selectedEicherLiveConsentList!!.add(
                                ConsentVehicle(
                                    AppHelperMethod.checkNullThenEmpty(
                                        eicherLiveConsentList!![i].regNo
                                    ),
                                    AppHelperMethod.checkNullThenEmpty(
                                        eicherLiveConsentList!![i].chassisNo
                                    ),
                                    AppHelperMethod.checkNullThenEmpty(
                                        eicherLiveConsentList!![i].invoiceNo
                                    ),
                                    AppHelperMethod.checkNullThenEmpty(
                                        eicherLiveConsentList!![i].deviceId
                                    )
                                )
                            )
                        }
                        // The count equals the list size, so the adapter callback's all-checked
                        // test holds until one row is unticked.
                        checkedBoxCount = eicherLiveConsentList!!.size
                    } else {
                        for (i in eicherLiveConsentList!!.indices) {
                            eicherLiveConsentList!![i].setCheckced(false)
                        }
                        selectedEicherLiveConsentList!!.clear()
                        checkedBoxCount = 0
                    }
                    if (eicherLiveConsentList != null) {
                        eicherConsentAdapter.refreshData(eicherLiveConsentList!!)
                    }
                } catch (e: Exception) { }
            }
        }

        // When checked, this marks every row, clears the selected list and refills it with one
        // ConsentVehicle per row, with null fields turned into empty text. When unchecked, it
        // unmarks every row and empties both the selection and the count. Any exception is
        // swallowed, so a failure leaves the list partly updated without notice.
        selectAllCheckBox!!.setOnClickListener {
            try {
                if (selectAllCheckBox != null && selectAllCheckBox!!.isChecked) {
                    selectedEicherLiveConsentList!!.clear()
                    for (i in eicherLiveConsentList!!.indices) {
                        eicherLiveConsentList!![i].setCheckced(true)
                        selectedEicherLiveConsentList!!.add(
                            ConsentVehicle(
                                AppHelperMethod.checkNullThenEmpty(
                                    eicherLiveConsentList!![i].regNo
                                ),
                                AppHelperMethod.checkNullThenEmpty(
                                    eicherLiveConsentList!![i].chassisNo
                                ),
                                AppHelperMethod.checkNullThenEmpty(
                                    eicherLiveConsentList!![i].invoiceNo
                                ),
                                AppHelperMethod.checkNullThenEmpty(
                                    eicherLiveConsentList!![i].deviceId
                                )
                            )
                        )
                    }
                    checkedBoxCount = eicherLiveConsentList!!.size
                } else {
                    for (i in eicherLiveConsentList!!.indices) {
                        eicherLiveConsentList!![i].setCheckced(false)
                    }
                    selectedEicherLiveConsentList!!.clear()
                    checkedBoxCount = 0
                }
                if (eicherLiveConsentList != null) {
                    eicherConsentAdapter.refreshData(eicherLiveConsentList!!)
                }
            } catch (e: Exception) { }
        }

        requireView().findViewById<TextView>(R.id.txtGiveConsent).setOnClickListener {
            // An empty selection opens the dialog instead of starting the consent screen.
            if (selectedEicherLiveConsentList!!.isNullOrEmpty()) {
                openToastMessagePopup(resources.getString(R.string.please_choose_vehicle_to_give_consent))
            } else {
                // The JSONArray is built only for the log lines below. The data actually sent is
                // the Gson string.
                val array = JSONArray();
                for (i in selectedEicherLiveConsentList!!.indices) {

                    array.put(selectedEicherLiveConsentList!![i])
                }

                Log.d("EicherArray", "array:"+array)
                Log.d("EicherArray", "arraysize:"+array.length())
                Log.d("EicherArray", "listsize:"+selectedEicherLiveConsentList!!.size)
                // The TypeToken keeps the element type, so the extra is a JSON array of
                // ConsentVehicle rather than a raw list.
                val type: Type = object : TypeToken<java.util.ArrayList<ConsentVehicle>?>() {}.type
                val list = Gson().toJson(selectedEicherLiveConsentList, type)
                // Request code 100 pairs with onActivityResult, which handles result codes 101 and
                // 102 for it.
                val intent = Intent(activity as UserAlertsActivity, GiveEicherConsentActivity::class.java)
                intent.putExtra("EICHER_CONSENT_LIST_DATA",list)
                intent.putExtra("EICHER_CONSENT_VOLVO_DOC",volvoDoc)
                intent.putExtra("EICHER_CONSENT_WEBCO_DOC",webcoDoc)
                intent.putExtra( "EICHER_CONSENT_WEBCO_DOC_VERSION",webcoDocVersion)
                intent.putExtra("EICHER_CONSENT_VOLVO_DOC_VERSION",volvoDocVersion)
                startActivityForResult(intent,100)
            }
        }

        try {
            val etSearch = requireView().findViewById<AppCompatEditText>(R.id.etSearchAlerts)
            // viewInit runs after every response, so the old watcher is removed first. Without
            // this, each reload would add another watcher and run the search several times.
            searchTextWatcher?.let { etSearch.removeTextChangedListener(it) }
            searchTextWatcher = object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

                }

                override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                    // Scroll-driven paging is paused while typing, so a page load does not
                    // overwrite filtered results.
                    recyclerViewScrollListener!!.disableScrollListener()
                }

                override fun afterTextChanged(editable: Editable?) {
                    // The text is trimmed and lowercased before it is used. A query of only spaces
                    // counts as empty and restores the full list.
                    val sFilter = requireView().findViewById<AppCompatEditText>(R.id.etSearchAlerts).text.toString().trim().lowercase(Locale.getDefault())
                    if (eicherConsentAdapter != null && sFilter.isNotEmpty()) {
                        recyclerViewScrollListener!!.disableScrollListener()
                        seachFilter(sFilter)
                    } else {
                        // An empty query turns scroll paging back on and shows
                        // eicherLiveConsentList again. The count label is not updated in this
                        // branch.
                        recyclerViewScrollListener!!.enableScrollListener()
                        eicherConsentAdapter?.refreshData(eicherLiveConsentList)
                    }
                }
            }
            etSearch.addTextChangedListener(searchTextWatcher)
        } catch (e: Exception) { }
        // Runs last, so the listeners above are in place before the adapter and scroll listener
        // are built.
        setPagination()
    }

    /**
     * Builds a new list and leaves allEicherLiveConsentList unchanged. Clearing the query can then
     * restore every vehicle.
     */
    private fun seachFilter(sFilter: String) {
        val filterList = ArrayList<ConsentVehicleHelperItem>()
        // Matches on registration number or chassis number, ignoring case
        for (dsResponse in allEicherLiveConsentList!!) {
            // A vehicle matches if either field contains the query anywhere. For example, "ka01"
            // matches a regNo of "KA01AB1234". Vehicles whose regNo and chassisNo are both null
            // never match.
            if ((dsResponse.regNo != null && dsResponse.regNo!!.contains(sFilter, ignoreCase = true)) || (dsResponse.chassisNo != null && dsResponse.chassisNo!!.contains(sFilter, ignoreCase = true))) {
                filterList.add(dsResponse)
            }
        }
        eicherConsentAdapter.refreshData(filterList)
        // The label updates 200 ms after the filter runs. The view != null check skips the update
        // if the fragment view is gone by then.
        Handler().postDelayed({
            if (eicherConsentAdapter != null && view != null) {
                // Zero or one result uses the singular string: one match shows "1 " followed by
                // the tvVehicle text. Two or more use the vehicles string.
                if (filterList.size == 0 || filterList.size == 1) {
                    requireView().findViewById<AppCompatTextView>(R.id.txtShowingNumber).text = filterList.size.toString() + " " +resources.getString(R.string.tvVehicle) + " "
                } else {
                    requireView().findViewById<AppCompatTextView>(R.id.txtShowingNumber).text = filterList.size.toString() + " " +resources.getString(R.string.vehicles) + " "
                }
            }
        }, 200)
    }

    fun setPagination() {
        eicherLiveConsentList = ArrayList()
        // From here on, eicherLiveConsentList and allEicherLiveConsentList are the same object. A
        // change to one is visible through the other.
        eicherLiveConsentList = allEicherLiveConsentList!!
        setList(allEicherLiveConsentList!!)

    }

    private fun setList(consentList: ArrayList<ConsentVehicleHelperItem>) {
        // Uses the same singular rule as the search label: a size of 0 or 1 takes tvVehicle, and
        // any larger size takes vehicles.
        if (consentList.size == 0 || consentList.size == 1) {
            requireView().findViewById<AppCompatTextView>(R.id.txtShowingNumber).text = consentList.size.toString() + " " + resources.getString(R.string.tvVehicle) + " "
        } else {
            requireView().findViewById<AppCompatTextView>(R.id.txtShowingNumber).text = consentList.size.toString() + " " + resources.getString(R.string.vehicles) + " "
        }
        // Removes the previous scroll listener before creating a new one. Repeated setList calls
        // then leave only one listener on the RecyclerView.
        recyclerViewScrollListener?.let { requireView().findViewById<RecyclerView>(R.id.eicherConsentVehicleRv).removeOnScrollListener(it) }
        recyclerViewScrollListener = object : RecyclerViewScrollListener() {
            override fun onEndOfScrollReached(recyclerView: RecyclerView?) {
                // The page counter advances on every end-of-scroll event, even when isPaginate is
                // false and nothing loads.
                currentPagecount++
                if (isPaginate) {
                    recyclerViewScrollListener!!.disableScrollListener()
                    ProgressDialogUtils.getInstance().showProgress(context as UserAlertsActivity, false)
                    // Appends the next page of vehicles after a short delay
                    Handler().postDelayed({
                        ProgressDialogUtils.getInstance().hideProgress()
                        // On the last page, the slice runs from the previous endIndex to the end
                        // of the full list, and scrolling stays disabled. On any other page, the
                        // slice is one capsize block. For example, page 2 with capsize 20 gives
                        // startIndex 20 and endIndex 40.
                        if (currentPagecount == totalPageCount) {
                            isPaginate = false
                            startIndex = endIndex
                            endIndex = allEicherLiveConsentList!!.size
                            recyclerViewScrollListener!!.disableScrollListener()
                        } else {
                            endIndex = currentPagecount * capsize
                            startIndex = currentPagecount * capsize - capsize
                            recyclerViewScrollListener!!.enableScrollListener()
                        }
                        consentList.addAll(allEicherLiveConsentList!!.subList(startIndex, endIndex))
                        if (eicherConsentAdapter != null) {
                            eicherConsentAdapter!!.refreshData(consentList)
                        }
                        requireView().findViewById<AppCompatTextView>(R.id.txtShowingNumber).text = consentList.size.toString() + " " + resources.getString(R.string.vehicles) + " "
                        // New rows arrive unticked, so select-all is cleared to match them.
                        if (selectAllCheckBox!!.isChecked) {
                            selectAllCheckBox!!.isChecked = false
                        }
                    }, 2000)
                }
            }
        }
        requireView().findViewById<RecyclerView>(R.id.eicherConsentVehicleRv).addOnScrollListener(recyclerViewScrollListener!!)

        // The adapter reports each tick or untick with the row's four identifiers. The callback
        // keeps the selected list and the count in step with the rows.
        eicherConsentAdapter = UserAlertEicherLiveConsentAdapter(context, allEicherLiveConsentList!!, object : UserAlertEicherLiveConsentAdapter.updateCheckBox {
            override fun onUpdateCheckBoxClicked(position: Int, isChecked: Boolean, chassisNumber: String, regNum: String, invoice: String, deviceId: String) {
                if (isChecked) {
                    checkedBoxCount++
                    selectedEicherLiveConsentList!!.add(ConsentVehicle(regNum, chassisNumber, invoice, deviceId))
                } else {
                    checkedBoxCount--
                    selectedEicherLiveConsentList!!.remove(ConsentVehicle(regNum, chassisNumber, invoice, deviceId))
                }
                Log.d("EicherConsent", "checkbocCount=$checkedBoxCount")
                // The count is compared with consentList, the list this setList call received.
                // With 5 rows and 5 ticked, select-all turns on. Unticking one gives 4, which is
                // not equal to 5, so select-all turns off.
                val isAllChecked = (checkedBoxCount == consentList.size)
                selectAllCheckBox!!.isChecked = isAllChecked
            }
        })

        requireView().findViewById<RecyclerView>(R.id.eicherConsentVehicleRv).adapter = eicherConsentAdapter
        // The adapter was built with allEicherLiveConsentList and is then given consentList. After
        // setPagination, these are the same list.
        eicherConsentAdapter!!.refreshData(consentList)
        eicherConsentAdapter!!.notifyDataSetChanged()
    }



    /**
     * Shows message in a full-screen dialog with a transparent background that cannot be
     * cancelled. Only the txt_go_back view closes it, and the secondary txt1 text is hidden.
     */
    fun openToastMessagePopup(message: String) {
        val dialog = Dialog(activity as UserAlertsActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialogdate)
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        if (dialog.window != null) {
            dialog.window!!.setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        }
        dialog.findViewById<AppCompatTextView>(R.id.txt1)?.visibility = View.GONE
        dialog.findViewById<AppCompatTextView>(R.id.txt)?.text = message

        dialog.findViewById<AppCompatTextView>(R.id.txt_go_back)?.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result 101 hides the whole list area, clears every list, the count and select-all, and
        // asks the activity for fresh data. getEicherConsent then rebuilds the screen.
        if (requestCode == 100 && resultCode == 101) {
            eicherConsentInterface = this
            requireView().findViewById<ConstraintLayout>(R.id.topConstraint).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.eicherConsentVehicleRv).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.txtNoDataFound).visibility = View.GONE
            allEicherLiveConsentList!!.clear()
            selectedEicherLiveConsentList!!.clear()
            checkedBoxCount = 0
            selectAllCheckBox.isChecked = false
            eicherLiveConsentList!!.clear()
            (activity as UserAlertsActivity).getEicherConsentData(eicherConsentInterface)
        }else if(requestCode == 100 && resultCode == 102){

            if (data != null) {
                // Result 102 changes the list only when the extra isBothVehicleSelected is true
                // and isWebco is false. In every other case, the lists stay as they were.
                val isCallResposeSuccess = data.getBooleanExtra("isBothVehicleSelected",false)
                if(isCallResposeSuccess){
                    val isWebco = data.getBooleanExtra("isWebco",false)
                    if(!isWebco){
                        // Iterates over copies, because the loop removes entries from the real
                        // selected and vehicle lists while it walks them.
                        val  tempSelectedList = ArrayList<ConsentVehicle>()
                        val tempAllList = ArrayList<ConsentVehicleHelperItem>()
                        tempSelectedList.addAll(selectedEicherLiveConsentList!!)
                        tempAllList.addAll(eicherLiveConsentList!!)
                        for (i in tempSelectedList.indices){
                            // Selected vehicles with an empty or null deviceId are skipped. They
                            // stay selected and stay in the list.
                            if(!tempSelectedList[i].deviceId.isNullOrEmpty()){
                                for (j in tempAllList.indices) {
                                    // Matches on a non-empty, equal deviceId and stops at the
                                    // first match. Each selected vehicle removes at most one row.
                                    if (tempAllList[j].deviceId != null && tempAllList[j].deviceId!!.isNotEmpty() && tempSelectedList[i].deviceId == tempAllList[j].deviceId) {
                                        allEicherLiveConsentList!!.remove(tempAllList[j])
                                        eicherLiveConsentList!!.remove(tempAllList[j])
                                        break
                                    }
                                }
                                selectedEicherLiveConsentList!!.remove(tempSelectedList[i])
                            }
                        }
                        // The count and select-all are not reset here, so checkedBoxCount can be
                        // higher than the number of rows still selected.
                        eicherConsentAdapter.refreshData(eicherLiveConsentList)
                    }
                }
            }
        }
    }

    override fun getEicherConsent(consentResponse: UserAlertsResp?) {
        try {
            response = consentResponse
            if (consentResponse!!.responseObject != null) {
                // A null or empty vehicle list in the response leaves allEicherLiveConsentList as
                // it was. A reload that returns nothing keeps whatever the list held before.
                if (response!!.responseObject!!.consentVehicleHelpersList != null && response!!.responseObject!!.consentVehicleHelpersList.isNotEmpty()) {
                    allEicherLiveConsentList = response!!.responseObject!!.consentVehicleHelpersList!!
                }
            }

            if (response!!.responseObject != null) {
                if (response!!.responseObject!!.consentTemplate != null && response!!.responseObject!!.consentTemplate.isNotEmpty()) {
                    val list = response!!.responseObject!!.consentTemplate
                    // Each template fills the webco or volvo fields depending on its type. If
                    // several templates share a kind, the last one read wins.
                    for (i in list.indices) {
                        val type = list[i].type.lowercase(Locale.getDefault())
                        if (type == "webco") {
                            webcoDoc = list[i].content
                            webcoDocVersion = list[i].rowId
                        } else {
                            volvoDoc = list[i].content
                            volvoDocVersion = list[i].rowId
                        }
                    }
                }
            }


            // An empty vehicle list shows only the no-data text. Otherwise the header and list are
            // shown and the no-data text is hidden.
            if (allEicherLiveConsentList!!.size == 0) {
                requireView().findViewById<ConstraintLayout>(R.id.topConstraint).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.eicherConsentVehicleRv).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.txtNoDataFound).visibility = View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.txtNoDataFound).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.topConstraint).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.eicherConsentVehicleRv).visibility = View.VISIBLE
            }
        } catch (e: Exception) {
        }
        // Runs after every response, including the reload that follows result 101, so listeners
        // and the adapter are rebuilt each time.
        viewInit()
    }

}
