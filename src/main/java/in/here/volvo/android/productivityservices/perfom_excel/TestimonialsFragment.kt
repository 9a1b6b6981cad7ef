/*
 * Loads testimonials from the server and shows them in a paged carousel with an indicator and a
 * position counter. onActivityCreated reads the token and device id, builds a request, and posts
 * it; the result comes back on the main thread. A true status with a non-empty list feeds
 * setPager, a false status shows a toast, and an error shows a popup. The subscription is kept in
 * disposable and is disposed in onDestroyView.
 */
package `in`.here.volvo.android.productivityservices.perfom_excel

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.rx2androidnetworking.Rx2AndroidNetworking

import `in`.here.volvo.android.R
import `in`.here.volvo.android.adapter.SlidingTestimonialsVPAdapter
import `in`.here.volvo.android.productivityservices.perfom_excel.testi_model.DataResponseItem
import `in`.here.volvo.android.productivityservices.perfom_excel.testi_model.TestimonialsResponse
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.fragment_testimonials.*

import org.json.JSONObject

class TestimonialsFragment : Fragment() {

    companion object {
        fun newInstance(): TestimonialsFragment {
            return TestimonialsFragment()
        }
    }

    lateinit var timer: CountDownTimer
    var response: TestimonialsResponse? = null
    var viewPagerPosition = 0
    var count = 0
    var token:String = ""
    var deviceId:String = ""
    var mPref: SharedPreferenceUtils? =null
    /**
     * Holds the testimonials request; cleared when the view is destroyed.
     */
    private var disposable: Disposable? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_testimonials, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The token and the device id must be set before postDataToServer runs, because it copies
        // these fields into the headers.
        mPref = SharedPreferenceUtils(activity)
        token = mPref!!.getString(MyConstants.TOKEN,"")
        deviceId = OurServicesActivity.CryptoAES.decrypt(mPref!!.getString(MyConstants.DEVICEID,""))

        // All four filter fields are sent as empty strings, wrapped as
        // {"request":{"requestData":{...}}}.
        val requestDataJson = JSONObject()
        requestDataJson.put("category","")
        requestDataJson.put("vertical","")
        requestDataJson.put("region","")
        requestDataJson.put("state","")

        val requestJson = JSONObject()
        requestJson.put("requestData",requestDataJson)

        val jsonObject = JSONObject()
        jsonObject.put("request",requestJson)

        postDataToServer(jsonObject)


    }

    fun postDataToServer(jsonObject: JSONObject){

        val headerMap = mutableMapOf<String,String>()
        headerMap["authorization"] = token
        headerMap["deviceId"] = deviceId
        headerMap["secret-key"] = "YOUR_SECRET_KEY"
        headerMap["Content-Type"] = "application/json"

        val anRequest = Rx2AndroidNetworking.post(MyConstants.ENDPOINT_TESTIMONIALS)
            .addHeaders(headerMap)
            .addJSONObjectBody(jsonObject)
            .build()
        disposable = anRequest.getObjectObservable(TestimonialsResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ t ->

                ProgressDialogUtils.getInstance().hideProgress()
                println("Success$t")
                // A null status counts as failure and shows the toast.
                if(t.status ==true) {
                    response = t
                    var responseObject = response!!.getResponseObject()

                    // A null or empty list skips setPager, so the pager gets no adapter and the
                    // counter keeps its layout text.
                    if(responseObject!!.getDataResponse()!=null && responseObject!!.getDataResponse()!!.isNotEmpty()) {

                        setPager(responseObject!!.getDataResponse())


                    }

                } else {

                    Toast.makeText(context,resources.getString(R.string.testimonial_failed),Toast.LENGTH_SHORT).show()

                }
            }) { t ->

                ProgressDialogUtils.getInstance().hideProgress()
               openToastMessagePopup(resources.getString(R.string.some_exception_occured))


            }
    }
    private fun setPager(list: List<DataResponseItem?>?) {
        // The radius is given in pixels: 4 dp times density, so a density of 2.0 gives 8 px.
        val density = resources.displayMetrics.density
        indicator.radius = 4 * density
        // The first page is shown at once, so the label starts at "1/N", for example "1/5" for
        // five items.
        tvNumber.text = "1/" + if (list == null) 1 else list.size
        pager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {}

            // Positions are zero-based; selecting position 2 of 5 shows "3/5".
            override fun onPageSelected(position: Int) {
                tvNumber.text = (position + 1).toString() + "/" + if (list == null) 0 else list.size
            }

        })
        pager.adapter = SlidingTestimonialsVPAdapter(context!!,list)
        indicator.setViewPager(pager)


    }

    override fun onStart() {
        super.onStart()


    }


    override fun onStop() {
        super.onStop()

    }

    /**
     * Disposing cancels a request still in flight, so its callback cannot reach the synthetic view
     * properties after the view is gone.
     */
    override fun onDestroyView() {
        disposable?.dispose()
        disposable = null
        super.onDestroyView()
    }
    /**
     * Same full-screen, non-cancelable popup as the fleet screen: txt1 is hidden, txt shows the
     * message, and only the go-back view dismisses it.
     */
    fun openToastMessagePopup(message: String) {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialogdate)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.findViewById<View>(R.id.txt1).visibility = View.GONE
        (dialog.findViewById<View>(R.id.txt) as AppCompatTextView).text = message
        (dialog.findViewById<View>(R.id.txt_go_back) as AppCompatTextView).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
}
