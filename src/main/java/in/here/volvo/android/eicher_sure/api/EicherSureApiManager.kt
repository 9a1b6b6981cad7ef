/*
 * Posts the brand name request to the MyConstants.EICHERSUREBRANDNAME endpoint with the caller's
 * headers. The body is first turned into a JSON string by a default Gson, then into a JSONObject.
 * The reply is parsed as ResponseModelBrandName. The call runs on the io scheduler, and both
 * callbacks are delivered on the Android main thread. This lets onSuccess and onFailed update
 * views directly.
 */
package `in`.here.volvo.android.eicher_sure.api

import android.annotation.SuppressLint
import android.content.Context
import com.google.gson.Gson
import com.rx2androidnetworking.Rx2AndroidNetworking
import `in`.here.volvo.android.eicher_sure.model.RequestModelBrandName
import `in`.here.volvo.android.eicher_sure.model.ResponseModelBrandName
import `in`.here.volvo.android.utils.MyConstants
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

class EicherSureApiManager {
    companion object {
        /**
         * The Disposable returned by subscribe is not kept, which is the unused result this
         * suppression covers.
         */
        @SuppressLint("CheckResult")
        fun getEicherSureBrandNameList(
            headers: HashMap<String, String>,
            context: Context,
            body: RequestModelBrandName,
            apiCallBackResult: APICallBackResult
        ) {
            Rx2AndroidNetworking.post(MyConstants.EICHERSUREBRANDNAME)
                .addHeaders(headers)
                .addJSONObjectBody(JSONObject(Gson().toJson(body)))
                .build()
                .getObjectObservable(ResponseModelBrandName::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { apiCallBackResult.onSuccess(it) },
                    { apiCallBackResult.onFailed(it) }
                )
        }

    }
}
