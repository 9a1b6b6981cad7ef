/*
 * Sends the reports screens' requests to the backend and hands each parsed reply to an
 * APICallBackResult. Every method in the companion object builds one Rx2AndroidNetworking call
 * with the caller's headers. The POST methods turn their request model into JSON with Gson. Each
 * call runs on the io scheduler, delivers its result on the Android main thread, and ends in
 * onSuccess or onFailed. Methods that take a Context show the ProgressDialogUtils dialog before
 * sending and hide it before calling back. getReports, getPersonaData and getGreenSavingsData take
 * no Context and never open the dialog, but they call hideProgress on both outcomes just as the
 * others do.
 */
package `in`.here.volvo.android.reports.api

import android.content.Context

import com.google.gson.Gson
import com.rx2androidnetworking.Rx2AndroidNetworking

import `in`.here.volvo.android.apimodel.ResponseObjectGreenSavings
import `in`.here.volvo.android.apimodel.ResponsePersonaModule
import `in`.here.volvo.android.reports.modal.RequestTelematicsReport
import `in`.here.volvo.android.reports.modal.ResponseTelematicsReports
import `in`.here.volvo.android.reports.modal.requestModal.CustomParameterRequestModal
import `in`.here.volvo.android.reports.modal.requestModal.DeleteEmailScheduleRequestModal
import `in`.here.volvo.android.reports.modal.requestModal.DeyWiseRequestModal
import `in`.here.volvo.android.reports.modal.requestModal.EmailScheduleRequestModal
import `in`.here.volvo.android.reports.modal.requestModal.ReportLifeTimeRequestModal
import `in`.here.volvo.android.reports.modal.requestModal.RequestEmailScheduleAndReceiveOnEmailModal
import `in`.here.volvo.android.reports.modal.requestModal.RequestEmailSheduleUpdateModal
import `in`.here.volvo.android.reports.modal.requestModal.RequestModalAddReportRecipients
import `in`.here.volvo.android.reports.modal.requestModal.RequestModalVehicleSummeryReport
import `in`.here.volvo.android.reports.modal.requestModal.VehicleSummeryRequestModal
import `in`.here.volvo.android.reports.modal.responseModal.EmailScheduleListResponseModal
import `in`.here.volvo.android.reports.modal.responseModal.ReportResponseModal
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

import org.json.JSONObject

class ReportsApiManager {

    companion object {


        /**
         * Posts a lifetime report request and returns a ReportResponseModal through the callback.
         * The body decides which of two endpoints is used, so one request model serves both the
         * current and the historical lifetime report.
         */
        fun getLifeTimeReprot(
            headers: HashMap<String, String>,
            context: Context,
            body: ReportLifeTimeRequestModal,
            apiCallBackResult: APICallBackResult) {

            // Starts with the default endpoint, which is kept whenever the check below does not
            // pick the historical one.
            var url: String = MyConstants.LIFE_TIME_REPORTS

            //filterBy == 1 selects the historical lifetime report endpoint
            if(body.request.requestData != null){
               // A null requestData keeps the default URL. With requestData.filterBy = 1 the URL
               // becomes LIFE_TIME_REPORTS_HISTORICAL; with filterBy = 0 or 2 it stays
               // LIFE_TIME_REPORTS.
               if( body.request.requestData!!.filterBy == 1){
                   url = MyConstants.LIFE_TIME_REPORTS_HISTORICAL
               }
            }

            // The dialog is shown on the calling thread before the request is subscribed, and both
            // subscribe branches hide it, so it closes on success and on failure alike.
            ProgressDialogUtils.getInstance().showProgress(context, false)

            // The body is serialized by Gson to a JSON string and parsed into an org.json
            // JSONObject because addJSONObjectBody takes that type. Gson leaves out null fields by
            // default, so unset model properties are not sent. subscribeOn(io) keeps the network
            // work off the UI thread. observeOn(mainThread) lets both lambdas touch the dialog and
            // views.
            Rx2AndroidNetworking.post(url)
                .addHeaders(headers)
                .addJSONObjectBody(JSONObject(Gson().toJson(body)))
                .build()
                .getObjectObservable(ReportResponseModal::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ responseModal: ReportResponseModal? ->
                    ProgressDialogUtils.getInstance().hideProgress()
                    // The dialog is hidden before the callback runs, so the callback starts with
                    // the UI already free. The parsed model is passed on as it is, without
                    // checking its contents.
                    apiCallBackResult.onSuccess(responseModal)
                },
                    { e: Throwable? ->
                        ProgressDialogUtils.getInstance().hideProgress()
                        // RxJava never passes a null Throwable to onError, so the !! only meets
                        // the non-null parameter of onFailed. The error can come from the network
                        // or from parsing the reply into ReportResponseModal.
                        apiCallBackResult.onFailed(e!!)
                    }
                )
        }

        /**
         * Same flow as the lifetime report, with a fixed filter endpoint and a
         * VehicleSummeryRequestModal body. The reply is read as ReportResponseModal.
         */
        fun getVehicleSummeryReprotFilter(
            headers: HashMap<String, String>,
            context: Context,
            body: VehicleSummeryRequestModal,
            apiCallBackResult: APICallBackResult) {

            ProgressDialogUtils.getInstance().showProgress(context, false)

            Rx2AndroidNetworking.post(MyConstants.VEHICLE_SUMMERY_REPORTS_FILTER)
                .addHeaders(headers)
                .addJSONObjectBody(JSONObject(Gson().toJson(body)))
                .build()
                .getObjectObservable(ReportResponseModal::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ responseModal: ReportResponseModal? ->
                    ProgressDialogUtils.getInstance().hideProgress()
                    apiCallBackResult.onSuccess(responseModal)
                },
                    { e: Throwable? ->
                        ProgressDialogUtils.getInstance().hideProgress()
                        apiCallBackResult.onFailed(e!!)
                    }
                )
        }

        /**
         * Posts to VEHICLE_SUMMERY_REPORTS with a progress dialog. getReports below uses the same
         * endpoint and body type but shows no dialog.
         */
        fun getVehicleSummeryReprot(
            headers: HashMap<String, String>,
            context: Context,
            body: RequestModalVehicleSummeryReport,
            apiCallBackResult: APICallBackResult) {

            ProgressDialogUtils.getInstance().showProgress(context, false)

            Rx2AndroidNetworking.post(MyConstants.VEHICLE_SUMMERY_REPORTS)
                .addHeaders(headers)
                .addJSONObjectBody(JSONObject(Gson().toJson(body)))
                .build()
                .getObjectObservable(ReportResponseModal::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ responseModal: ReportResponseModal? ->
                    ProgressDialogUtils.getInstance().hideProgress()
                    apiCallBackResult.onSuccess(responseModal)
                },
                    { e: Throwable? ->
                        ProgressDialogUtils.getInstance().hideProgress()
                        apiCallBackResult.onFailed(e!!)
                    }
                )
        }

        /**
         * Posts a DeyWiseRequestModal to the day-wise endpoint and returns a ReportResponseModal.
         * The dialog handling is the same as in the other Context-taking methods.
         */
        fun getDayWiseFilter(
            headers: HashMap<String, String>,
            context: Context,
            body: DeyWiseRequestModal,
            apiCallBackResult: APICallBackResult) {

            ProgressDialogUtils.getInstance().showProgress(context, false)

            Rx2AndroidNetworking.post(MyConstants.DAY_WISE_REPORTS)
                .addHeaders(headers)
                .addJSONObjectBody(JSONObject(Gson().toJson(body)))
                .build()
                .getObjectObservable(ReportResponseModal::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ responseModal: ReportResponseModal? ->
                    ProgressDialogUtils.getInstance().hideProgress()
                    apiCallBackResult.onSuccess(responseModal)
                },
                    { e: Throwable? ->
                        ProgressDialogUtils.getInstance().hideProgress()
                        apiCallBackResult.onFailed(e!!)
                    }
                )
        }

        /**
         * Unlike every other POST here, this method accepts a null body.
         */
        fun getCustomeParameterFilter(
            headers: HashMap<String, String>,
            context: Context,
            body: CustomParameterRequestModal?,
            apiCallBackResult: APICallBackResult) {

            ProgressDialogUtils.getInstance().showProgress(context, false)

            Rx2AndroidNetworking.post(MyConstants.CUSTOM_PARAMETER_REPORTS)
                .addHeaders(headers)
                .addJSONObjectBody(if (body == null) JSONObject() else JSONObject(Gson().toJson(body)))
                .build()
                .getObjectObservable(ReportResponseModal::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ responseModal: ReportResponseModal? ->
                    ProgressDialogUtils.getInstance().hideProgress()
                    apiCallBackResult.onSuccess(responseModal)
                },
                    { e: Throwable? ->
                        ProgressDialogUtils.getInstance().hideProgress()
                        apiCallBackResult.onFailed(e!!)
                    }
                )
        }

        /**
         * Fetches the list of email schedules. It is the only POST here whose reply is parsed as
         * EmailScheduleListResponseModal, so the handler has to know which call it made before it
         * reads the result.
         */
        fun getEmailScheduleReportsList(
            headers: HashMap<String, String>,
            context: Context,
            body: EmailScheduleRequestModal,
            apiCallBackResult: APICallBackResult) {

            ProgressDialogUtils.getInstance().showProgress(context, false)

            // Changing the class passed to getObjectObservable also means changing the lambda's
            // parameter type below, because they must agree.
            Rx2AndroidNetworking.post(MyConstants.EMAIL_SCHEDULE_REPORTS)
                .addHeaders(headers)
                .addJSONObjectBody(JSONObject(Gson().toJson(body)))
                .build()
                .getObjectObservable(EmailScheduleListResponseModal::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ responseModal: EmailScheduleListResponseModal? ->
                    ProgressDialogUtils.getInstance().hideProgress()
                    apiCallBackResult.onSuccess(responseModal)
                },
                    { e: Throwable? ->
                        ProgressDialogUtils.getInstance().hideProgress()
                        apiCallBackResult.onFailed(e!!)
                    }
                )
        }

        /**
         * Creates an email schedule from a RequestEmailScheduleAndReceiveOnEmailModal. The
         * server's answer comes back as the generic ReportResponseModal.
         */
        fun addEmailScheduleData(
            headers: HashMap<String, String>,
            context: Context,
            body: RequestEmailScheduleAndReceiveOnEmailModal,
            apiCallBackResult: APICallBackResult) {

            ProgressDialogUtils.getInstance().showProgress(context, false)

            Rx2AndroidNetworking.post(MyConstants.SEND_EMAIL_SCHEDULE_REPORTS)
                .addHeaders(headers)
                .addJSONObjectBody(JSONObject(Gson().toJson(body)))
                .build()
                .getObjectObservable(ReportResponseModal::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ responseModal: ReportResponseModal? ->
                    ProgressDialogUtils.getInstance().hideProgress()
                    apiCallBackResult.onSuccess(responseModal)
                },
                    { e: Throwable? ->
                        ProgressDialogUtils.getInstance().hideProgress()
                        apiCallBackResult.onFailed(e!!)
                    }
                )
        }

        /**
         * Sends the recipient list for report emails to REPORTS_EMAIL_RECIPIENTS. Like the other
         * write calls, it reports success as soon as a reply parses, whatever the reply says.
         */
        fun updateReportRecipientsData(
            headers: HashMap<String, String>,
            context: Context,
            body: RequestModalAddReportRecipients,
            apiCallBackResult: APICallBackResult) {

            ProgressDialogUtils.getInstance().showProgress(context, false)

            Rx2AndroidNetworking.post(MyConstants.REPORTS_EMAIL_RECIPIENTS)
                .addHeaders(headers)
                .addJSONObjectBody(JSONObject(Gson().toJson(body)))
                .build()
                .getObjectObservable(ReportResponseModal::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ responseModal: ReportResponseModal? ->
                    ProgressDialogUtils.getInstance().hideProgress()
                    apiCallBackResult.onSuccess(responseModal)
                },
                    { e: Throwable? ->
                        ProgressDialogUtils.getInstance().hideProgress()
                        apiCallBackResult.onFailed(e!!)
                    }
                )
        }

        /**
         * Updates an existing email schedule. The flow is identical to addEmailScheduleData except
         * for the endpoint and the body type.
         */
        fun updateEmailScheduleData(
            headers: HashMap<String, String>,
            context: Context,
            body: RequestEmailSheduleUpdateModal,
            apiCallBackResult: APICallBackResult) {

            ProgressDialogUtils.getInstance().showProgress(context, false)

            Rx2AndroidNetworking.post(MyConstants.UPDATE_EMAIL_SCHEDULE_REPORTS)
                .addHeaders(headers)
                .addJSONObjectBody(JSONObject(Gson().toJson(body)))
                .build()
                .getObjectObservable(ReportResponseModal::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ responseModal: ReportResponseModal? ->
                    ProgressDialogUtils.getInstance().hideProgress()
                    apiCallBackResult.onSuccess(responseModal)
                },
                    { e: Throwable? ->
                        ProgressDialogUtils.getInstance().hideProgress()
                        apiCallBackResult.onFailed(e!!)
                    }
                )
        }

        /**
         * Deletes an email schedule through a POST, not an HTTP DELETE. The identifying data
         * travels in the JSON body.
         */
        fun deleteEmailScheduleData(
            headers: HashMap<String, String>,
            context: Context,
            body: DeleteEmailScheduleRequestModal,
            apiCallBackResult: APICallBackResult) {

            ProgressDialogUtils.getInstance().showProgress(context, false)

            Rx2AndroidNetworking.post(MyConstants.DELETE_EMAIL_SCHEDULE_REPORTS)
                .addHeaders(headers)
                .addJSONObjectBody(JSONObject(Gson().toJson(body)))
                .build()
                .getObjectObservable(ReportResponseModal::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ responseModal: ReportResponseModal? ->
                    ProgressDialogUtils.getInstance().hideProgress()
                    apiCallBackResult.onSuccess(responseModal)
                },
                    { e: Throwable? ->
                        ProgressDialogUtils.getInstance().hideProgress()
                        apiCallBackResult.onFailed(e!!)
                    }
                )
        }

        /**
         * Posts a RequestTelematicsReport and parses the reply as ResponseTelematicsReports, a
         * different class from the summary methods.
         */
        fun getTelematicsReport(
            headers: HashMap<String, String>,
            context: Context,
            body: RequestTelematicsReport,
            apiCallBackResult: APICallBackResult) {

            ProgressDialogUtils.getInstance().showProgress(context, false)

            // The endpoint and the response class must be changed together. If the server's JSON
            // does not match ResponseTelematicsReports, the error path runs instead of onSuccess.
            Rx2AndroidNetworking.post(MyConstants.GET_TELEMATICS_REPORTS)
                .addHeaders(headers)
                .addJSONObjectBody(JSONObject(Gson().toJson(body)))
                .build()
                .getObjectObservable(ResponseTelematicsReports::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ responseModal: ResponseTelematicsReports? ->
                    ProgressDialogUtils.getInstance().hideProgress()
                    apiCallBackResult.onSuccess(responseModal)
                },
                    { e: Throwable? ->
                        ProgressDialogUtils.getInstance().hideProgress()
                        apiCallBackResult.onFailed(e!!)
                    }
                )
        }

        /**
         * Takes the same RequestModalVehicleSummeryReport body as getVehicleSummeryReprot but
         * posts it to TELEMATICS_SUMMERY_REPORTS, so the same request model can ask for either
         * summary.
         */
        fun getTelematicsSummaryReport(
            headers: HashMap<String, String>,
            context: Context,
            body: RequestModalVehicleSummeryReport,
            apiCallBackResult: APICallBackResult) {

            ProgressDialogUtils.getInstance().showProgress(context, false)

            Rx2AndroidNetworking.post(MyConstants.TELEMATICS_SUMMERY_REPORTS)
                .addHeaders(headers)
                .addJSONObjectBody(JSONObject(Gson().toJson(body)))
                .build()
                .getObjectObservable(ReportResponseModal::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ responseModal: ReportResponseModal? ->
                    ProgressDialogUtils.getInstance().hideProgress()
                    apiCallBackResult.onSuccess(responseModal)
                },
                    { e: Throwable? ->
                        ProgressDialogUtils.getInstance().hideProgress()
                        apiCallBackResult.onFailed(e!!)
                    }
                )
        }

        /**
         * Posts to the same endpoint as getVehicleSummeryReprot without opening a dialog, for
         * callers that have no Context or show their own loading state.
         */
        fun getReports(
            headers: HashMap<String, String>,
            body: RequestModalVehicleSummeryReport,
            apiCallBackResult: APICallBackResult) {

            // The request and the threading are the same as in getVehicleSummeryReprot. Only the
            // missing showProgress call differs.
            Rx2AndroidNetworking.post(MyConstants.VEHICLE_SUMMERY_REPORTS)
                .addHeaders(headers)
                .addJSONObjectBody(JSONObject(Gson().toJson(body)))
                .build()
                .getObjectObservable(ReportResponseModal::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ responseModal: ReportResponseModal? ->
                    ProgressDialogUtils.getInstance().hideProgress()
                    apiCallBackResult.onSuccess(responseModal)
                },
                    { e: Throwable? ->
                        ProgressDialogUtils.getInstance().hideProgress()
                        apiCallBackResult.onFailed(e!!)
                    }
                )
        }

        /**
         * A GET with headers only and no body. The reply is parsed as ResponsePersonaModule and
         * passed to the same callback interface as the report calls.
         */
        fun getPersonaData(
            headers: HashMap<String, String>,
            apiCallBackResult: APICallBackResult) {

            // The lambda parameters here are inferred, not declared. The success value is whatever
            // type getObjectObservable was given.
            Rx2AndroidNetworking.get(MyConstants.SUBSCRIPTION_MANAGEMENT_PERSONA)
                .addHeaders(headers)
                .build()
                .getObjectObservable(ResponsePersonaModule::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ responseModule ->
                    ProgressDialogUtils.getInstance().hideProgress()
                    apiCallBackResult.onSuccess(responseModule)
                },

                    { throwable ->
                        ProgressDialogUtils.getInstance().hideProgress()
                        apiCallBackResult.onFailed(throwable!!)
                    })

        }

        /**
         * A GET for green savings data, parsed as ResponseObjectGreenSavings. It takes no Context
         * and shows no dialog.
         */
        fun getGreenSavingsData(
            headers: HashMap<String, String>,
            apiCallBackResult: APICallBackResult) {

            // The URL is built by joining my_BASE_URL directly to the path, with no separator
            // added in between. The base must therefore end with the separator the path needs.
            Rx2AndroidNetworking.get(MyConstants.my_BASE_URL+"fleetdashboard/getGreenSaving")
                .addHeaders(headers)
                .build()
                .getObjectObservable(ResponseObjectGreenSavings::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ responseModule ->
                    ProgressDialogUtils.getInstance().hideProgress()
                    apiCallBackResult.onSuccess(responseModule)
                },

                    { throwable ->
                        ProgressDialogUtils.getInstance().hideProgress()
                        apiCallBackResult.onFailed(throwable!!)
                    })

        }


    }
}
