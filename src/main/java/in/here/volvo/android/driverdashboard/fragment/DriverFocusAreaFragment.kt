/*
 * Fetches a driver's focus-area data from the server once the view exists and shows it in a
 * RecyclerView. A segmented control switches between two lists. After the view is inflated, the
 * stored token and decrypted device id are read, the tab listener is attached, and a POST is sent
 * whose result is saved in the response field. Segment taps rebuild the adapter from that saved
 * response without another request. A pending request is cancelled when the view is destroyed.
 */
package `in`.here.volvo.android.driverdashboard.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.rx2androidnetworking.Rx2AndroidNetworking

import `in`.here.volvo.android.R
import `in`.here.volvo.android.driverdashboard.adapter.FocusAreaDriverRcAdapter
import `in`.here.volvo.android.driverdashboard.model.focus_area.DriverFocusAreaResp
import `in`.here.volvo.android.driverdashboard.model.focus_area.OnTrackItem
import `in`.here.volvo.android.driverdashboard.model.focus_area.RequireAttentionItem
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl

class DriverFocusAreaFragment : Fragment() {

    /**
     * Root view from onCreateView; later calls use it for their context and assume it is set.
     */
    var itemView: View? = null
    var mPref: SharedPreferenceUtils? = null
    var token: String = ""
    var deviceId: String = ""
    var response: DriverFocusAreaResp? = null
    var adapter: FocusAreaDriverRcAdapter?=null
    /**
     * Handle on the pending request, kept so that onDestroyView can cancel it.
     */
    private var focusAreaDisposable: Disposable? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        itemView = inflater.inflate(R.layout.fragment_driver_focus_area, container, false)

        return itemView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run first, because the request built in manageView sends the token and
        // device id that initView loads.
        initView()
        manageView()
    }

    override fun onDestroyView() {
        // Disposing stops both request callbacks, so the progress dialog they would have hidden is
        // hidden here instead.
        if (focusAreaDisposable?.isDisposed == false) {
            focusAreaDisposable?.dispose()
            ProgressDialogUtils.getInstance().hideProgress()
        }
        focusAreaDisposable = null
        super.onDestroyView()
    }


    private fun initView() {
        mPref = SharedPreferenceUtils(context)
        token = mPref!!.getString("token", "")
        // The device id is kept encrypted in preferences and is decrypted before it goes into the
        // request header.
        deviceId = OurServicesActivity.CryptoAES.decrypt(mPref!!.getString("deviceid", ""))
    }

    private fun manageView() {
        tabSetup()
        prepareDataForServer()
    }


    private fun prepareDataForServer() {

        // Builds the nested body
        // {"request":{"requestData":{"scoreType":"1","weekNumber":"-99","vertical":"-99"}}}, with
        // every value sent as a string.
        val requestData = JSONObject()
        requestData.put("scoreType", "1")
        requestData.put("weekNumber", "-99")
        requestData.put("vertical", "-99")
        val request = JSONObject()
        request.put("requestData", requestData)
        val reqdata = JSONObject()
        reqdata.put("request", request)
        postDataToServer(reqdata)
    }

    fun postDataToServer(jsonObject: JSONObject) {
        var headersMap =
            HashMap<String, String>()
        headersMap["authorization"] = token
        headersMap["deviceId"] =
            deviceId
        headersMap["secret-key"] = "YOUR_SECRET_KEY"
        headersMap["Content-Type"] = "application/json"
        // The dialog is shown before the request and hidden in each callback, or in onDestroyView
        // if the request is cancelled.
        ProgressDialogUtils.getInstance().showProgress(itemView!!.context, false)
        focusAreaDisposable = Rx2AndroidNetworking.post(
            MyConstants.ENDPOINT_DRIVER_FOCUS_AREA
        )
            .addHeaders(headersMap)
            .addJSONObjectBody(jsonObject)
            .build()
            .getObjectObservable(DriverFocusAreaResp::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe({
                ProgressDialogUtils.getInstance().hideProgress()
                println("Success$it")
                // status is compared with true, so a false or missing status both lead to the "No
                // Data" toast and keep any previous response.
                if (it.status == true) {
                    response = it
                    // setList runs with its default option 0, which matches the segment
                    // preselected in tabSetup.
                    setList()
                } else {
                    Toast.makeText(itemView!!.context, "No Data", Toast.LENGTH_SHORT).show()
                }

            }, {
                Log.e("Overall", "#Error: $it", it)
                Toast.makeText(itemView!!.context, "Response failed", Toast.LENGTH_SHORT).show()
                ProgressDialogUtils.getInstance().hideProgress()

            })

    }


    /**
     * Option 0 shows the requireAttention items and option 1 the onTrack items. Each call replaces
     * the adapter on rcViewFAD with a new one holding only that list.
     */
    private fun setList(option: Int = 0) {
        when (option) {
            0 -> {
                // Any exception, such as a missing response or responseObject before the first
                // successful reply, is swallowed, and the list is left as it was.
                try {

                    val focusAreaList: List<RequireAttentionItem?>? =
                        response!!.responseObject!!.focusAreaDetails?.requireAttention
                    // The adapter takes two list slots; only the slot for the chosen list is
                    // filled, and the other is null.
                    adapter = FocusAreaDriverRcAdapter(context, null,focusAreaList)
                    requireView().findViewById<RecyclerView>(R.id.rcViewFAD).adapter = adapter
                    adapter?.notifyDataSetChanged()
                } catch (e: Exception) {
                }

            }
            1 -> {
                try {
                    val focusAreaList: List<OnTrackItem?>? =
                        response!!.responseObject!!.focusAreaDetails?.onTrack
                    // An empty onTrack list is shown as an empty list.
                    // A null list throws and is caught, so the previously shown adapter stays.
                    adapter = FocusAreaDriverRcAdapter(context, focusAreaList!!,null)
                    requireView().findViewById<RecyclerView>(R.id.rcViewFAD).adapter = adapter
                    adapter?.notifyDataSetChanged()
                } catch (e: Exception) {
                }
            }
        }


    }



    private fun tabSetup() {
        // Segment 0 is preselected so that the highlighted tab matches the list loaded after the
        // first reply.
        requireView().findViewById<SegmentedControl>(R.id.segmented_control).setSelectedSegment(0)
        requireView().findViewById<SegmentedControl>(R.id.segmented_control)
            .addOnSegmentClickListener {
                val tab = it.column
                // Taps on segments other than 0 and 1 change nothing.
                when (tab) {
                    0 -> setList(0)
                    1 -> setList(1)

                }
            }
    }


}
