/*
 * Lists service alerts read from a JSON string cached in shared preferences, and on a book-service
 * tap fetches that alert's booking details before opening the booking screen. onCreateView calls
 * viewInitialization, which parses the cache, fills mServiceAlertList, switches between the empty
 * text and the list, and passes this fragment to the adapter as its listener. A tap runs
 * onClickBookService, which enqueues the details request. A response with status "200" stores the
 * result in mServiceBookingDetailsModel and then calls openServiceBookingService, which builds the
 * Intent from that field. The field must be set before that call, or nothing opens.
 */
package `in`.here.volvo.android.uptime.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.reflect.TypeToken

import `in`.here.volvo.android.R
import `in`.here.volvo.android.apimodel.ApiResponseSingleObject
import `in`.here.volvo.android.apimodel.ServiceAlertModel
import `in`.here.volvo.android.apimodel.ServiceBookingDetailsModel
import `in`.here.volvo.android.apimodel.UptimeAlertResponseObject
import `in`.here.volvo.android.apimodel.requestmodel.CommonRequestModel
import `in`.here.volvo.android.apimodel.requestmodel.Request
import `in`.here.volvo.android.apimodel.requestmodel.RequestDataServiceBookingDetails
import `in`.here.volvo.android.bookservice.BookServiceActivity
import `in`.here.volvo.android.locale.BaseFragment
import `in`.here.volvo.android.uptime.adapter.NCServiceAlert_Adapter
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.DateTimeUtils
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.VECVTextUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NCServiceAlertFragment : BaseFragment(), NCServiceAlert_Adapter.ClickListener {

    /**
     * This is the same list instance handed to the adapter. It is replaced, not cleared, on each
     * viewInitialization.
     */
    private var mServiceAlertList: ArrayList<ServiceAlertModel> = arrayListOf()
    /**
     * Stays null when the cached list is empty, because the adapter is only created in the
     * non-empty branch.
     */
    var mAdapter: NCServiceAlert_Adapter? = null
    /**
     * Written only by a successful details response and read by openServiceBookingService.
     */
    private var mServiceBookingDetailsModel: ServiceBookingDetailsModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_nc_service_alert, container, false)
        viewInitialization(view)
        return view
    }

    private fun viewInitialization(view: View?) {
        try {
            val rv = view?.findViewById<RecyclerView>(R.id.rv_nc_service_alert)
            val tv_count = view?.findViewById<AppCompatTextView>(R.id.tv_count)
            val tv_empty = view?.findViewById<AppCompatTextView>(R.id.tv_empty)

            // A null preference manager or a missing key gives null or an empty string, and either
            // one skips parsing.
            val json = getVECVSharedPrefManager()?.getString("PREF_SERVICE_ALERT_LIST", "")
            var parsed_list : ArrayList<ServiceAlertModel>? = null
            if (!json.isNullOrEmpty()) {
                // The anonymous TypeToken subclass keeps the generic ArrayList<ServiceAlertModel>
                // type at runtime for deserialisation.
                val listType: Type? = object : TypeToken<ArrayList<ServiceAlertModel>>() {}.type
                val listObj = parseJsonToAny(json, listType)
                // Only the outer list type is checked here. The element type rests on the
                // unchecked cast.
                if (listObj is ArrayList<*>) {
                    parsed_list = listObj as ArrayList<ServiceAlertModel>
                }
            }
            // An absent, empty or non-list cache all become an empty list, so the code below needs
            // no null checks.
            if (parsed_list == null) {
                parsed_list = arrayListOf()
            }

            mServiceAlertList = parsed_list
            // An empty list shows the empty text and "0 Service". Three alerts show the list and
            // "3 Services".
            if (mServiceAlertList.isEmpty()) {
                tv_empty?.visibility = View.VISIBLE
                rv?.visibility = View.GONE
                tv_count?.text = "0 Service"
            } else {
                tv_count?.text = "${mServiceAlertList.size} Services"
                tv_empty?.visibility = View.GONE
                rv?.visibility = View.VISIBLE
                mAdapter = NCServiceAlert_Adapter(context, mServiceAlertList, this@NCServiceAlertFragment)
                rv?.adapter = mAdapter
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onClickBookService(itemModel: ServiceAlertModel) {
        try {
            // The bookingId is passed on as it is, null included.
            getServiceBookingDetailsApi(itemModel.bookingId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The id is nested three levels deep, RequestDataServiceBookingDetails inside Request inside
     * CommonRequestModel, to form the request body.
     */
    private fun getServiceBookingDetailsApi(mBookingId: Int?) {
        try {
            // Without a context no progress dialog is shown, but the request is still sent.
            context?.let {
                ProgressDialogUtils.getInstance().showProgress(it, false)
            }

            val requestInput = RequestDataServiceBookingDetails(mBookingId)
            val request = Request(requestInput)
            val requestModel = CommonRequestModel(request)

            // If the client is null, the !! throws into the outer catch, which shows the
            // request-error toast.
            val apiInterface: ApiInterface = ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
            // The device id, token and key come from the base fragment.
            val call: Call<ApiResponseSingleObject<UptimeAlertResponseObject>> = apiInterface.getServiceBookingDetailsApi(
                appDeviceId,
                appToken,
                secretKey,
                requestModel)

            // enqueue returns at once, and the result arrives later in one of the two callbacks
            // below.
            call.enqueue(object : Callback<ApiResponseSingleObject<UptimeAlertResponseObject>> {
                override fun onResponse(call: Call<ApiResponseSingleObject<UptimeAlertResponseObject>>, response: Response<ApiResponseSingleObject<UptimeAlertResponseObject>>) {
                    try {
                        // Success needs all three conditions: an HTTP 2xx response, a non-null
                        // body and a statusCode of "200". A 2xx response carrying any other
                        // statusCode takes the else branch.
                        if (response.isSuccessful && response.body() != null && response.body()!!.statusCode == "200") {
                            ProgressDialogUtils.getInstance().hideProgress()
                            mServiceBookingDetailsModel = response.body()!!.responseObject.serviceBookingDetails
                            openServiceBookingService()

                        } else {
                            ProgressDialogUtils.getInstance().hideProgress()
                            // Only HTTP 401 shows the session-expired dialog. Other failures just
                            // hide the progress dialog.
                            if (response.code() == 401) {
                                CommonMethods.dialogtokenPopup((context as Activity), getVECVSharedPrefManager(), getString(R.string.invalid_session_expired_people_login_again))
                            }

                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        showShortToast("Error occurred while processing response")
                    }
                }

                // A transport failure hides the dialog and shows a toast only when the throwable
                // has a message.
                override fun onFailure(call: Call<ApiResponseSingleObject<UptimeAlertResponseObject>>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    t.message?.let { showShortToast(it) }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            showShortToast("Error occurred while processing request")
        }
    }

    /**
     * Does nothing unless booking details have already been fetched.
     */
    fun openServiceBookingService() {
        try {
           val mServiceBookingDetails = mServiceBookingDetailsModel
            if (mServiceBookingDetails!=null) {
                val i = Intent(activity, BookServiceActivity::class.java)
                i.putExtra("HEADER_VALUE", getString(R.string.book_service))
                i.putExtra("countvalue", "0")
                i.putExtra("KEY_CALLED_FROM", "UPTIME_MODULE")
                // Each nullable field is replaced with "" or false, so every extra is always
                // present with a non-null value.
                i.putExtra("chassyNo", mServiceBookingDetails.vehicle?.chassisNo ?: "")
                i.putExtra("vehicleRegNo", mServiceBookingDetails.vehicle?.regNo ?: "")
                i.putExtra("driverMobile", mServiceBookingDetails.driverMobile ?: "")
                i.putExtra("driverName", mServiceBookingDetails.driverName ?: "")
                // These extras are constants, the same for every alert.
                i.putExtra("serviceTypeBook", "book")
                i.putExtra("scr", "alerts")
                i.putExtra("actualrun", "")
                i.putExtra("toggle", "running")
                val serviceType = mServiceBookingDetails.serviceType ?: ""
                i.putExtra("serviceType", serviceType)
                i.putExtra("hasTelematicsDevice", mServiceBookingDetails.vehicle?.hasTelematicsDevice ?: false)
                i.putExtra("hasTelematicsSubscriptionActive", mServiceBookingDetails.vehicle?.hasTelematicsSubscriptionActive ?: false)

                i.putExtra("odometer", mServiceBookingDetails.odometerReading ?: "")
                // The servicing timestamp is formatted the same way the adapter formats an alert's
                // last service date.
                var dateTimeOfServicing = DateTimeUtils.timestampToDateCustom(mServiceBookingDetails.dateAndTimeOfServicing)
                i.putExtra("lastDate",dateTimeOfServicing ?: "")
                i.putExtra("predicteddate",mServiceBookingDetails.serviceDueDate ?: "")
                i.putExtra("modelNo", mServiceBookingDetails.vehicle?.model ?: "")
                i.putExtra("serviceCode", mServiceBookingDetails.serviceCenterCode ?: "")
                i.putExtra("servicemob", mServiceBookingDetails.serviceCenterMobile ?:"")
                i.putExtra("serviceName", mServiceBookingDetails.nameOfServiceCenter ?: "")
                // The address goes through the text utility first, and a null result from it still
                // becomes "".
                i.putExtra("adress",VECVTextUtils.getEmptyStringFromNull(mServiceBookingDetails.serviceCenterAddress) ?:"")

                // A null activity, for example after the fragment is detached, skips the launch.
                activity?.startActivity(i)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
