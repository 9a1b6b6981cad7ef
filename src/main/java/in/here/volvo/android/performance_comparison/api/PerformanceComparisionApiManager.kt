/*
 * Posts performance comparison requests to MyConstants.PERFORMANCE_VEHICLE_DATA and reports the
 * parsed PerformanceComparisionResponse through APICallBackResult. Both companion functions take
 * the same path: serialize the request model with Gson, turn it into a JSONObject body, show the
 * shared progress dialog, then post with the given headers. The network call runs on the IO
 * scheduler and the result is delivered on the Android main thread. The dialog is hidden before
 * onSuccess or onFailed is called, so callers resume with it already dismissed.
 */
package `in`.here.volvo.android.performance_comparison.api

import android.content.Context

import com.google.gson.Gson
import com.rx2androidnetworking.Rx2AndroidNetworking

import `in`.here.volvo.android.performance_comparison.requestModel.PerformanceComparisionEmptyRequestModel
import `in`.here.volvo.android.performance_comparison.requestModel.PerformanceComparisionRequestModel
import `in`.here.volvo.android.performance_comparison.responseModel.PerformanceComparisionResponse
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

class PerformanceComparisionApiManager {

    companion object {

        fun getPerformanceComparisionVelicleData(
            headers: HashMap<String, String>,
            context: Context,
            body: PerformanceComparisionRequestModel,
            apiCallBackResult: APICallBackResult
        ) {

            val performance = Gson().toJson(body)
            // addJSONObjectBody takes a JSONObject, so the Gson string is parsed again here. If
            // that parsing throws, it does so before the dialog is shown.
            val mainObject = JSONObject(performance)

            ProgressDialogUtils.instance.showProgress(context, false)
            Rx2AndroidNetworking.post(MyConstants.PERFORMANCE_VEHICLE_DATA)
                .addHeaders(headers)
                .addJSONObjectBody(mainObject)
                .build()
                .getObjectObservable(PerformanceComparisionResponse::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    ProgressDialogUtils.instance.hideProgress()
                    apiCallBackResult.onSuccess(response)
                }, { err ->
                    ProgressDialogUtils.instance.hideProgress()
                    apiCallBackResult.onFailed(err)
                })
        }


        /**
         * Sends the same request with the empty request model type. The endpoint, response type
         * and callback flow match the function above.
         */
        fun getPerformanceComparisionVelicle(
            headers: HashMap<String, String>,
            context: Context,
            body: PerformanceComparisionEmptyRequestModel,
            apiCallBackResult: APICallBackResult
        ) {

            val performance = Gson().toJson(body)
            val mainObject = JSONObject(performance)

            ProgressDialogUtils.instance.showProgress(context, false)
            Rx2AndroidNetworking.post(MyConstants.PERFORMANCE_VEHICLE_DATA)
                .addHeaders(headers)
                .addJSONObjectBody(mainObject)
                .build()
                .getObjectObservable(PerformanceComparisionResponse::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    ProgressDialogUtils.instance.hideProgress()
                    apiCallBackResult.onSuccess(response)
                }, { err ->
                    ProgressDialogUtils.instance.hideProgress()
                    apiCallBackResult.onFailed(err)
                })
        }
    }

    /**
     * onSuccess receives the response typed as Any?, so callers cast it to
     * PerformanceComparisionResponse. Network and parsing errors arrive in onFailed.
     */
    interface APICallBackResult {
        fun onSuccess(response: Any?)
        fun onFailed(error: Throwable)
    }

}
