/*
 * Makes the quick-link HTTP calls: it fetches categories, fetches the subcategories of one
 * category, saves the chosen links and fetches the personalised links. Each call sends the
 * caller's headers, runs the request on the io scheduler and delivers the result on the main
 * thread. It hides the shared progress dialog, then passes the response or error to an
 * APICallBackResult. POST bodies are built by serialising nested wrapper classes with Gson, giving
 * JSON shaped as request, then requestData, then the payload fields. Callbacks receive Any, so the
 * caller must cast to the type each call produces.
 */
package `in`.here.volvo.android.quickLinks.apimanager

import android.content.Context

import com.google.gson.Gson
import com.rx2androidnetworking.Rx2AndroidNetworking

import `in`.here.volvo.android.quickLinks.models.PersonalisedQuickLinkResponse
import `in`.here.volvo.android.quickLinks.models.QuickLinkBaseResponse
import `in`.here.volvo.android.quickLinks.models.QuickLinkSubCategoriesResponseBaseResponse
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

class QuickLinkApiManager {
    companion object{



        fun getQuickLinkCategories(headers :HashMap<String, String>, context : Context,
                                   apiCallBackResult: APICallBackResult){
            // The dialog is shown before the request is built and is hidden in both the success
            // and the error handler, so it comes down whichever way the call ends.
            ProgressDialogUtils.getInstance().showProgress(context, false)
            Rx2AndroidNetworking.get(MyConstants.API_ENDPOINT_QUICK_LINK_CATEGORY)
                .addHeaders(headers)
                .build()
                .getObjectObservable(QuickLinkBaseResponse::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        ProgressDialogUtils.getInstance().hideProgress()
                        // The response here is a QuickLinkBaseResponse parsed from the JSON body.
                        apiCallBackResult.onSuccess(response)
                    },
                    { e ->
                        ProgressDialogUtils.getInstance().hideProgress()
                        apiCallBackResult.onFailed(e)
                    }
                )
        }


        fun getQuickLinkSubcategories(headers :HashMap<String, String>, context : Context,
                                      requestParams: QuickLinkSubCategoryRequest,
                                      apiCallBackResult: APICallBackResult){
            // Gson turns the wrappers into a JSON string using their field names, and JSONObject
            // parses that string for addJSONObjectBody. For example, category 5 becomes
            // {"request":{"requestData":{"categoryId":5}}}.
            val jsonObject = JSONObject(Gson().toJson(requestParams))
            ProgressDialogUtils.getInstance().showProgress(context, false)
            Rx2AndroidNetworking.post(MyConstants.API_ENDPOINT_QUICK_LINK_SUB_CATEGORY)
                .addHeaders(headers)
                .addJSONObjectBody(jsonObject)
                .build()
                .getObjectObservable(QuickLinkSubCategoriesResponseBaseResponse::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        ProgressDialogUtils.getInstance().hideProgress()
                        // The response here is a QuickLinkSubCategoriesResponseBaseResponse.
                        apiCallBackResult.onSuccess(response)
                    },
                    { e ->
                        ProgressDialogUtils.getInstance().hideProgress()
                        apiCallBackResult.onFailed(e)
                    }
                )
        }

        fun saveQuickLinks(headers :HashMap<String, String>, context : Context,
                           apiCallBackResult: APICallBackResult,
                           selectedQuickLinks : SelectedQuickLinkRequest
        ){
            val jsonObject = JSONObject(Gson().toJson(selectedQuickLinks))
            ProgressDialogUtils.getInstance().showProgress(context, false)
            Rx2AndroidNetworking.post(MyConstants.API_ENDPOINT_SAVE_QUICK_LINKS)
                .addHeaders(headers)
                .addJSONObjectBody(jsonObject)
                .build()
                .stringSingle
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        ProgressDialogUtils.getInstance().hideProgress()
                        // The response passed on here is that String.
                        apiCallBackResult.onSuccess(response)
                    },
                    { e ->
                        ProgressDialogUtils.getInstance().hideProgress()
                        apiCallBackResult.onFailed(e)
                    }
                )
        }

        fun getPersonalisedQuickLinks(headers: HashMap<String, String>,
                                      context: Context,
                                      apiCallBackResult: APICallBackResult){
            // Unlike the other three calls, this one does not show the progress dialog before
            // making the request.
            Rx2AndroidNetworking.get(MyConstants.API_ENDPOINT_PERSONALISED_QUICK_LINK)
                .addHeaders(headers)
                .build()
                .getObjectObservable(PersonalisedQuickLinkResponse::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        ProgressDialogUtils.getInstance().hideProgress()
                        // The response here is a PersonalisedQuickLinkResponse.
                        apiCallBackResult.onSuccess(response)
                    },
                    { e ->
                        ProgressDialogUtils.getInstance().hideProgress()
                        apiCallBackResult.onFailed(e)
                    }
                )
        }
    }

    /**
     * These three classes nest in this order so that the serialised field names form the request,
     * then requestData, then categoryId structure of the body.
     */
    class QuickLinkSubCategoryRequest(val request : RequestParamsRequestData)
    class RequestParamsRequestData(val requestData : QuickLinkSubRequestParams)
    data class QuickLinkSubRequestParams(
        val categoryId : Int
    )

    /**
     * Serialised like the subcategory request, so ids 1 and 4 give
     * {"request":{"requestData":{"quickLinkIdList":[1,4]}}}.
     */
    class SelectedQuickLinkRequest(val request : SelectedQuickLinkRequestData)
    class SelectedQuickLinkRequestData(val requestData : QuickLinkIdsList)
    data class QuickLinkIdsList(
        val quickLinkIdList : ArrayList<Int>
    )

    /**
     * Exactly one of these methods runs per call, on the main thread, after the progress dialog
     * has been hidden.
     */
    interface APICallBackResult{
        fun onFailed(error: Throwable)
        fun onSuccess(response : Any)
    }



}
