/*
 * Runs the network calls for alert settings and alert data. Each function builds one HTTP request
 * to a fixed endpoint constant: either a GET with a type query parameter, or a POST whose JSON
 * body comes from a request model. It runs the request on RxJava's IO scheduler and hands the
 * parsed response or the error to an APICallBackResult on the Android main thread. The functions
 * keep no state; the only thing they share is the ProgressDialogUtils singleton, which most of
 * them show before the request and all but one hide when the result arrives. Every function
 * returns at once, and its result arrives later through the callback.
 */
package `in`.here.volvo.android.myalert.api

import android.content.Context

import com.google.gson.Gson
import com.rx2androidnetworking.Rx2AndroidNetworking

import `in`.here.volvo.android.myalert.modal.DrivingBehaviorRequestModal
import `in`.here.volvo.android.myalert.modal.RemoveDataModel
import `in`.here.volvo.android.myalert.modal.UpdateDataModel
import `in`.here.volvo.android.myalert.requestModel.RemoveMyAlertConfigModel
import `in`.here.volvo.android.myalert.requestModel.RequestMyAlertConfigModel
import `in`.here.volvo.android.myalert.requestModel.UpdateMyAlertConfigModel
import `in`.here.volvo.android.myalert.requestModel.VehicleListRequestModel
import `in`.here.volvo.android.myalert.responsemodels.DrivingBehaviorResponse
import `in`.here.volvo.android.myalert.responsemodels.KpiListResponse
import `in`.here.volvo.android.myalert.responsemodels.RequestMyAlertConfigResponse
import `in`.here.volvo.android.myalert.responsemodels.VehicleListResponse
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

/**
 * Has no instance members. All the work is in the companion, so callers write
 * MyAlertApiManager.getAlertConfig(...) and similar, without creating an object.
 */
class MyAlertApiManager {

    companion object {

        /**
         * Sends a GET request and passes the type argument as the query parameter named type. It
         * does not show the progress dialog, and context is unused. It still calls hideProgress on
         * both outcomes, so a dialog the caller showed before this call is closed when the reply
         * arrives.
         */
        fun getMyAlertKpiList(
                headers: HashMap<String, String>,
                context: Context,
                type: String,
                apiCallBackResult: APICallBackResult
        ) {

            // Nothing is sent until subscribe runs. The request and the parsing into
            // KpiListResponse happen on an IO thread, and both handlers run on the main thread.
            Rx2AndroidNetworking.get(MyConstants.ENDPOINT_ALERT_KPI_LIST)
                    .addHeaders(headers)
                    .addQueryParameter("type", type)
                    .build()
                    .getObjectObservable(KpiListResponse::class.java)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ t ->
                        ProgressDialogUtils.getInstance().hideProgress()
                        // hideProgress runs before the callback, so the shared dialog is already
                        // dismissed when the caller handles the result.
                        apiCallBackResult.onSuccess(t)
                    }, { e ->
                        ProgressDialogUtils.getInstance().hideProgress()
                        // e is whatever Throwable the request or the response parsing produced. It
                        // is passed on unchanged, and nothing is retried.
                        apiCallBackResult.onFailed(e)
                    })
        }

        /**
         * Posts the vehicle list request model as JSON and delivers a VehicleListResponse. Unlike
         * the KPI call, it shows the shared progress dialog first.
         */
        fun getAlertVehicleList(
                headers: HashMap<String, String>,
                context: Context,
                body: VehicleListRequestModel,
                apiCallBackResult: APICallBackResult
        ) {
            // Runs in the caller before the request starts. The dialog stays up until one of the
            // two handlers below hides it.
            ProgressDialogUtils.getInstance().showProgress(context, false)
            // Gson turns the model into a JSON string, which is parsed again into a JSONObject for
            // addJSONObjectBody. With Gson's default settings, null fields of the model are left
            // out of the body. If Gson's output were not a JSON object, the JSONObject constructor
            // would throw JSONException here in the caller, and the error would not reach
            // onFailed.
            Rx2AndroidNetworking.post(MyConstants.ENDPOINT_ALERT_VEHICLE_LIST)
                    .addHeaders(headers)
                    .addJSONObjectBody(JSONObject(Gson().toJson(body)))
                    .build()
                    .getObjectObservable(VehicleListResponse::class.java)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ t ->
                        ProgressDialogUtils.getInstance().hideProgress()
                        apiCallBackResult.onSuccess(t)
                    }, { e ->
                        ProgressDialogUtils.getInstance().hideProgress()
                        apiCallBackResult.onFailed(e)
                    })
        }

        /**
         * Posts a RequestMyAlertConfigModel and parses the reply as RequestMyAlertConfigResponse.
         * It shows no dialog itself but hides the shared one on either outcome. If another call's
         * dialog is on screen when this reply arrives first, that dialog is closed.
         */
        fun getAlertConfig(
                headers: HashMap<String, String>,
                context: Context,
                body: RequestMyAlertConfigModel,
                apiCallBackResult: APICallBackResult
        ) {

            // Uses the same body path as getAlertVehicleList: the model becomes a Gson string,
            // then a JSONObject, which is sent as the POST body with the given headers.
            Rx2AndroidNetworking.post(MyConstants.ENDPOINT_ALERT_CONFIG)
                    .addHeaders(headers)
                    .addJSONObjectBody(JSONObject(Gson().toJson(body)))
                    .build()
                    .getObjectObservable(RequestMyAlertConfigResponse::class.java)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ t ->
                        ProgressDialogUtils.getInstance().hideProgress()
                        apiCallBackResult.onSuccess(t)
                    }, { e ->
                        ProgressDialogUtils.getInstance().hideProgress()
                        apiCallBackResult.onFailed(e)
                    })
        }

        /**
         * Posts a DrivingBehaviorRequestModal to SEND_ALERT_DRIVING_BEHAVIOUR. This function and
         * the six after it take the same request model and parse the same DrivingBehaviorResponse;
         * only the endpoint constant differs. A change to either model therefore affects all
         * seven.
         */
        fun sendAlertDrivingBehaviour(
                headers: HashMap<String, String>,
                context: Context,
                body: DrivingBehaviorRequestModal,
                apiCallBackResult: APICallBackResult
        ) {

            // Shown before the request. Each of the seven functions of this kind hides it again in
            // both handlers.
            ProgressDialogUtils.getInstance().showProgress(context, false)
            Rx2AndroidNetworking.post(MyConstants.SEND_ALERT_DRIVING_BEHAVIOUR)
                    .addHeaders(headers)
                    .addJSONObjectBody(JSONObject(Gson().toJson(body)))
                    .build()
                    .getObjectObservable(DrivingBehaviorResponse::class.java)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ t ->
                        ProgressDialogUtils.getInstance().hideProgress()
                        apiCallBackResult.onSuccess(t)
                    }, { e ->
                        ProgressDialogUtils.getInstance().hideProgress()
                        apiCallBackResult.onFailed(e)
                    })
        }

        /**
         * Same flow as sendAlertDrivingBehaviour, posting to SEND_ALERT_PREDICTIVE_UPTIME.
         */
        fun sendAlertPredictiveUptime(
                headers: HashMap<String, String>,
                context: Context,
                body: DrivingBehaviorRequestModal,
                apiCallBackResult: APICallBackResult
        ) {

            ProgressDialogUtils.getInstance().showProgress(context, false)
            Rx2AndroidNetworking.post(MyConstants.SEND_ALERT_PREDICTIVE_UPTIME)
                    .addHeaders(headers)
                    .addJSONObjectBody(JSONObject(Gson().toJson(body)))
                    .build()
                    .getObjectObservable(DrivingBehaviorResponse::class.java)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ t ->
                        ProgressDialogUtils.getInstance().hideProgress()
                        apiCallBackResult.onSuccess(t)
                    }, { e ->
                        ProgressDialogUtils.getInstance().hideProgress()
                        apiCallBackResult.onFailed(e)
                    })
        }

        /**
         * Same flow as sendAlertDrivingBehaviour, posting to SEND_ALERT_FUEL.
         */
        fun sendAlertFuel(
                headers: HashMap<String, String>,
                context: Context,
                body: DrivingBehaviorRequestModal,
                apiCallBackResult: APICallBackResult
        ) {

            ProgressDialogUtils.getInstance().showProgress(context, false)
            Rx2AndroidNetworking.post(MyConstants.SEND_ALERT_FUEL)
                    .addHeaders(headers)
                    .addJSONObjectBody(JSONObject(Gson().toJson(body)))
                    .build()
                    .getObjectObservable(DrivingBehaviorResponse::class.java)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ t ->
                        ProgressDialogUtils.getInstance().hideProgress()
                        apiCallBackResult.onSuccess(t)
                    }, { e ->
                        ProgressDialogUtils.getInstance().hideProgress()
                        apiCallBackResult.onFailed(e)
                    })
        }

        /**
         * Same flow as sendAlertDrivingBehaviour, posting to SEND_ALERT_GEO_FANCE.
         */
        fun sendAlertGeoFance(
                headers: HashMap<String, String>,
                context: Context,
                body: DrivingBehaviorRequestModal,
                apiCallBackResult: APICallBackResult
        ) {

            ProgressDialogUtils.getInstance().showProgress(context, false)
            Rx2AndroidNetworking.post(MyConstants.SEND_ALERT_GEO_FANCE)
                    .addHeaders(headers)
                    .addJSONObjectBody(JSONObject(Gson().toJson(body)))
                    .build()
                    .getObjectObservable(DrivingBehaviorResponse::class.java)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ t ->
                        ProgressDialogUtils.getInstance().hideProgress()
                        apiCallBackResult.onSuccess(t)
                    }, { e ->
                        ProgressDialogUtils.getInstance().hideProgress()
                        apiCallBackResult.onFailed(e)
                    })
        }

        /**
         * Same flow as sendAlertDrivingBehaviour, posting to SEND_ALERT_AFTER_MARKET.
         */
        fun sendAlertAfterMarket(
                headers: HashMap<String, String>,
                context: Context,
                body: DrivingBehaviorRequestModal,
                apiCallBackResult: APICallBackResult
        ) {

            ProgressDialogUtils.getInstance().showProgress(context, false)
            Rx2AndroidNetworking.post(MyConstants.SEND_ALERT_AFTER_MARKET)
                    .addHeaders(headers)
                    .addJSONObjectBody(JSONObject(Gson().toJson(body)))
                    .build()
                    .getObjectObservable(DrivingBehaviorResponse::class.java)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ t ->
                        ProgressDialogUtils.getInstance().hideProgress()
                        apiCallBackResult.onSuccess(t)
                    }, { e ->
                        ProgressDialogUtils.getInstance().hideProgress()
                        apiCallBackResult.onFailed(e)
                    })
        }

        /**
         * Same flow as sendAlertDrivingBehaviour, posting to SEND_ALERT_PAYMENT.
         */
        fun sendAlertPayment(
                headers: HashMap<String, String>,
                context: Context,
                body: DrivingBehaviorRequestModal,
                apiCallBackResult: APICallBackResult
        ) {

            ProgressDialogUtils.getInstance().showProgress(context, false)
            Rx2AndroidNetworking.post(MyConstants.SEND_ALERT_PAYMENT)
                    .addHeaders(headers)
                    .addJSONObjectBody(JSONObject(Gson().toJson(body)))
                    .build()
                    .getObjectObservable(DrivingBehaviorResponse::class.java)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ t ->
                        ProgressDialogUtils.getInstance().hideProgress()
                        apiCallBackResult.onSuccess(t)
                    }, { e ->
                        ProgressDialogUtils.getInstance().hideProgress()
                        apiCallBackResult.onFailed(e)
                    })
        }

        /**
         * Posts the same request model to UPDATE_ALERT_DATA_Immobilzer, not to one of the
         * SEND_ALERT_ constants its neighbours use. The reply is still parsed as
         * DrivingBehaviorResponse.
         */
        fun sendAlertSoluition(
                headers: HashMap<String, String>,
                context: Context,
                body: DrivingBehaviorRequestModal,
                apiCallBackResult: APICallBackResult
        ) {

            ProgressDialogUtils.getInstance().showProgress(context, false)
            // The caller finds out which endpoint answered only by which function it called.
            // onSuccess receives the same response type for all seven.
            Rx2AndroidNetworking.post(MyConstants.UPDATE_ALERT_DATA_Immobilzer)
                    .addHeaders(headers)
                    .addJSONObjectBody(JSONObject(Gson().toJson(body)))
                    .build()
                    .getObjectObservable(DrivingBehaviorResponse::class.java)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ t ->
                        ProgressDialogUtils.getInstance().hideProgress()
                        apiCallBackResult.onSuccess(t)
                    }, { e ->
                        ProgressDialogUtils.getInstance().hideProgress()
                        apiCallBackResult.onFailed(e)
                    })
        }

        /**
         * Posts a RemoveMyAlertConfigModel to REMOVE_ALERT_DATA while the shared dialog is shown.
         * The parsed RemoveDataModel goes to onSuccess.
         */
        fun myAlertRemoveData(
                headers: HashMap<String, String>,
                context: Context,
                body: RemoveMyAlertConfigModel,
                apiCallBackResult: APICallBackResult
        ) {

            ProgressDialogUtils.getInstance().showProgress(context, false)
            // Any network or parsing error reaches onFailed only after the dialog is hidden, the
            // same as in the other functions.
            Rx2AndroidNetworking.post(MyConstants.REMOVE_ALERT_DATA)
                    .addHeaders(headers)
                    .addJSONObjectBody(JSONObject(Gson().toJson(body)))
                    .build()
                    .getObjectObservable(RemoveDataModel::class.java)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ t ->
                        ProgressDialogUtils.getInstance().hideProgress()
                        apiCallBackResult.onSuccess(t)
                    }, { e ->
                        ProgressDialogUtils.getInstance().hideProgress()
                        apiCallBackResult.onFailed(e)
                    })
        }

        /**
         * Posts an UpdateMyAlertConfigModel to UPDATE_ALERT_DATA and passes on the parsed
         * UpdateDataModel. This is the only function here that neither shows nor hides the
         * progress dialog, so any dialog on screen stays as the caller left it. context is unused.
         */
        fun myAlertUpdateData(
                headers: HashMap<String, String>,
                context: Context,
                body: UpdateMyAlertConfigModel,
                apiCallBackResult: APICallBackResult
        ) {

            // The body is built the same way as in the other POST calls. The handlers only forward
            // to the callback, and they still run on the main thread because of observeOn.
            Rx2AndroidNetworking.post(MyConstants.UPDATE_ALERT_DATA)
                    .addHeaders(headers)
                    .addJSONObjectBody(JSONObject(Gson().toJson(body)))
                    .build()
                    .getObjectObservable(UpdateDataModel::class.java)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ t ->
                        apiCallBackResult.onSuccess(t)
                    }, { e ->
                        apiCallBackResult.onFailed(e)
                    })
        }

    }

}
