/*
 * Shows a fleet improvement screen that embeds a testimonials carousel and lets the user send an
 * enroll request. When the view is created, initView reads the stored token and device id into
 * fields, wires the two buttons and adds the child testimonials fragment. Tapping enroll builds a
 * nested JSON body and posts it with those fields as headers, and a progress dialog stays up until
 * a callback runs on the main thread. A true status opens an alert; a false status shows a toast;
 * an error shows a message popup, or the token popup when the code is 401. The pending
 * subscription is kept so onDestroyView can cancel it.
 */
package `in`.here.volvo.android.productivityservices.fragments

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment

import com.androidnetworking.error.ANError
import com.rx2androidnetworking.Rx2AndroidNetworking

import `in`.here.volvo.android.R
import `in`.here.volvo.android.productivityservices.fleet_improvement.model.FleeImpEnrollResp
import `in`.here.volvo.android.productivityservices.perfom_excel.PerformExcelActivity
import `in`.here.volvo.android.productivityservices.perfom_excel.TestimonialsFragment
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.fragment_fleet_improvement.*

import org.json.JSONObject

class FleetImprovementFragment : Fragment() {

    var itemView: View? = null
    var mPref:SharedPreferenceUtils?=null
    var token:String = ""
    var deviceId:String = ""
    /**
     * Set by postDataToServer; disposed and cleared in onDestroyView.
     */
    private var enrollDisposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        itemView =  inflater.inflate(R.layout.fragment_fleet_improvement, container, false)
        return itemView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onDestroyView() {
        // A null disposable compares as not false, so nothing runs. Only a request still in flight
        // hides the progress here, because a finished one already hid it in its own callback.
        if (enrollDisposable?.isDisposed == false) {
            enrollDisposable?.dispose()
            ProgressDialogUtils.getInstance().hideProgress()
        }
        enrollDisposable = null
        super.onDestroyView()
    }

    private fun initView() {
        mPref = SharedPreferenceUtils(context)
        // Both header values must be loaded before any enroll tap, since postDataToServer reads
        // these fields; missing keys fall back to the empty-string default.
        token = mPref!!.getString(MyConstants.TOKEN,"")
        deviceId = OurServicesActivity.CryptoAES.decrypt(mPref!!.getString(MyConstants.DEVICEID,""))


        actionFindOUtMore.setOnClickListener {
            context?.startActivity(Intent(context, PerformExcelActivity::class.java))
        }

        actionEnroll.setOnClickListener {
            prepareDataForServer()
        }

        // The child manager restores its own fragments when the view is recreated, so this check
        // stops a second testimonials fragment being stacked in the container.
        if (childFragmentManager.findFragmentById(R.id.container) == null) {
            val fragment = TestimonialsFragment()
            val fragTransaction = childFragmentManager.beginTransaction()
            fragTransaction.add(R.id.container,fragment)
            fragTransaction.commit()
        }
    }

    private fun prepareDataForServer(index:Int =0
    ) {
        // Builds
        // {"request":{"requestData":{"workFlowHeader":{"requestType":"Enroll","requestDescription":...}}}},
        // from the inside out.
        val workFlowHeaderJson = JSONObject()
        workFlowHeaderJson.put("requestType","Enroll")
        workFlowHeaderJson.put("requestDescription","requestDescription")
        val requestDataJson = JSONObject()
        requestDataJson.put("workFlowHeader",workFlowHeaderJson)
        val requestJson = JSONObject()
        requestJson.put("requestData",requestDataJson)

        val jsonObject = JSONObject()
        jsonObject.put("request",requestJson)

        postDataToServer(jsonObject,index)


    }
    fun postDataToServer(jsonObject: JSONObject,index:Int =0){

        val headerMap = mutableMapOf<String,String>()
        headerMap["authorization"] = token
        headerMap["deviceId"] = deviceId
        headerMap["secret-key"] = "YOUR_SECRET_KEY"
        headerMap["Content-Type"] = "application/json"
        // Shown before the request starts; both the success and the error callbacks hide it again.
        ProgressDialogUtils.getInstance().showProgress(itemView!!.context, true)

        val anRequest = Rx2AndroidNetworking.post(MyConstants.ENDPOINT_ENROLL)
            .addHeaders(headerMap)
            .addJSONObjectBody(jsonObject)
            .build()
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // the callbacks can touch views and dialogs.
        enrollDisposable = anRequest.getObjectObservable(FleeImpEnrollResp::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ t ->

                ProgressDialogUtils.getInstance().hideProgress()
                println("Success$t")
                // Comparing with true means a null status takes the else branch, the same as
                // false.
                if(t.status ==true) {
                    showDialog(
                        "We have sent an enroll request!",
                        R.drawable.tick_green
                    )

                } else {

                    Toast.makeText(itemView!!.context,"No Data",Toast.LENGTH_SHORT).show()

                }
            }) { t ->

                ProgressDialogUtils.getInstance().hideProgress()
                // The error body is parsed as JSON for its "message"; a body that is not JSON or
                // has no such key falls back to the generic something_went string.
                val error = t as ANError

                val errorLog = error.errorBody.toString()
                val msg = try { JSONObject(errorLog).getString("message") } catch (e: Exception) { resources.getString(R.string.something_went) }

                val code = error.errorCode


                // A 401 goes to the shared token popup with the preferences; every other code
                // shows the parsed message in the local popup.
                if(code == 401){
                    CommonMethods.dialogtokenPopup(
                        requireActivity(),
                        mPref!!,
                        msg
                    )
                }else {
                    openToastMessagePopup(msg)
                }

            }
    }


    /**
     * A null listener on the Ok button still dismisses the alert when it is pressed.
     */
    private fun showDialog(msg: String, tickGreen: Int) {
        val dialog = AlertDialog.Builder(itemView!!.context)
        dialog.setMessage(msg).setNegativeButton("Ok", null).show()

    }
    /**
     * The dialog is full screen with a transparent background and cannot be cancelled, so only the
     * go-back view closes it; txt1 is hidden and txt carries the message.
     */
    fun openToastMessagePopup(message: String) {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialogdate)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog.findViewById<View>(R.id.txt1).visibility = View.GONE
        (dialog.findViewById<View>(R.id.txt) as AppCompatTextView).text = message
        (dialog.findViewById<View>(R.id.txt_go_back) as AppCompatTextView).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

}
