/*
 * Sends the profile requests to the server and reports each outcome through APICallBackResult.
 * Each request shows the shared progress dialog and hides it before calling onSuccess or onFailed.
 * The two reads go through Rx2AndroidNetworking and parse the response into a model class. The
 * update builds a multipart request with the Retrofit client from ApiClient and enqueues it, and
 * it needs the authorization, secret-key and deviceId entries in headers.
 */
package `in`.here.volvo.android.profile.apimanager

import android.content.Context

import com.rx2androidnetworking.Rx2AndroidNetworking

import `in`.here.volvo.android.model.ResponseUpdateProfile
import `in`.here.volvo.android.profile.model.ProfileGetModel
import `in`.here.volvo.android.profile.model.SegmentDescriptionResponseModel
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProfileApiManager {
    companion object {

        /**
         * Getting profile details
         */
        fun getProfileDetails(
                headers: HashMap<String, String>,
                context: Context, apiCallBackResult: APICallBackResult
        ) {
            // The dialog is shown before subscribing, and both branches below hide it, so it is
            // dismissed on success and on failure alike.
            ProgressDialogUtils.getInstance().showProgress(context, false)
            // The request runs on the io scheduler and is observed on the main thread, so the
            // callbacks may touch views. The body is parsed into ProfileGetModel and handed to
            // onSuccess typed as Any?.
            Rx2AndroidNetworking.get(MyConstants.ENDPOINT_GET_PROFILE)
                    .addHeaders(headers).build().getObjectObservable(ProfileGetModel::class.java)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        ProgressDialogUtils.getInstance().hideProgress()
                        apiCallBackResult.onSuccess(it)
                    }, {
                        ProgressDialogUtils.getInstance().hideProgress()
                        apiCallBackResult.onFailed(it)
                    })
        }

        /**
         * Getting segment details
         */
        fun getSegmentDetails(
                headers: HashMap<String, String>, context: Context,
                apiCallBackResult: APICallBackResult
        ) {
            ProgressDialogUtils.getInstance().showProgress(context, false)
            // Same flow as getProfileDetails, except that the body is parsed into
            // SegmentDescriptionResponseModel.
            Rx2AndroidNetworking.get(MyConstants.ENDPOINT_SEGMENT_DESCRIPTION)
                    .addHeaders(headers).build().getObjectObservable(SegmentDescriptionResponseModel::class.java)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        ProgressDialogUtils.getInstance().hideProgress()
                        apiCallBackResult.onSuccess(it)
                    }, {
                        ProgressDialogUtils.getInstance().hideProgress()
                        apiCallBackResult.onFailed(it)
                    })
        }

        /**
         * Uploads the edited profile as one multipart request. Every text value becomes its own
         * part, even when it is an empty string, and the image is added as an extra part only when
         * currentProfileFile is given.
         */
        fun updateProfile(
                headers: HashMap<String, String>, emailAddress: String, dob: String,
                annidate: String, address: String, comChannelPhone: String,
                comChannelWhatsapp: String,
                comChannelEmail: String,
                applicationSelection: String, gender: String, phone1: String,
                currentProfileFile: File?, context: Context,
                apiCallBackResult: APICallBackResult
        ) {

            // When a new file is given, this stays an empty string, so the request carries an
            // empty profile part next to the file part.
            var profile: String = ""
            // without a new image file, the stored profile value is sent instead
            if (currentProfileFile == null) {
                profile = SharedPreferenceUtils(context).getString("profile", "")
            }

            var profileFile: RequestBody? = null
            var profileParts: MultipartBody.Part? = null
            if (currentProfileFile != null) {
                profileFile = RequestBody.create(
                        MediaType.parse("multipart/form-data"), currentProfileFile
                )
                // The part is named file and takes the file's own name as its filename. Without a
                // file, profileParts stays null and is passed as null to updateUserProfile.
                profileParts = MultipartBody.Part.createFormData("file", currentProfileFile.name, profileFile)
            }

            // Each text value is wrapped as a request body with the multipart/form-data media
            // type; no part name is set here.
            val dobBody = RequestBody.create(MediaType.parse("multipart/form-data"), dob)
            val dobAnniversaryBody = RequestBody.create(MediaType.parse("multipart/form-data"), annidate)
            val addressBody = RequestBody.create(MediaType.parse("multipart/form-data"), address)
            val emailAddressBody = RequestBody.create(MediaType.parse("multipart/form-data"), emailAddress)
            val comChannelPhoneBody = RequestBody.create(MediaType.parse("multipart/form-data"), comChannelPhone)
            val comChannelWhatsappBody = RequestBody.create(MediaType.parse("multipart/form-data"), comChannelWhatsapp)
            val comChannelEmailBody = RequestBody.create(MediaType.parse("multipart/form-data"), comChannelEmail)
            val applicationSelection = RequestBody.create(MediaType.parse("multipart/form-data"), applicationSelection)
            val genderBody = RequestBody.create(MediaType.parse("multipart/form-data"), gender)
            val phoneNumnerBody = RequestBody.create(MediaType.parse("multipart/form-data"), phone1)
            val profileBody = RequestBody.create(MediaType.parse("multipart/form-data"), profile)
            // If any of these three keys is missing, the !! below throws a NullPointerException
            // before the request is sent and before the progress dialog is shown.
            val authorization = headers["authorization"]
            val deviceId = headers["deviceId"]
            val secretkey = headers["secret-key"]

            val call = ApiClient.getApiClientSecure()!!
                    .create(ApiInterface::class.java)
                    .updateUserProfile(
                            authorization!!,
                            secretkey!!,
                            deviceId!!,
                            emailAddressBody,
                            addressBody,
                            dobBody,
                            dobAnniversaryBody,
                            profileBody,
                            profileParts,
                            genderBody,
                            comChannelPhoneBody,
                            comChannelWhatsappBody,
                            comChannelEmailBody,
                            applicationSelection,
                            phoneNumnerBody
                    )
            // The dialog is shown only after the call has been built, so an exception while
            // building it leaves no dialog open.
            ProgressDialogUtils.getInstance().showProgress(context, false)

            // enqueue runs the request asynchronously. onFailure covers cases where no usable
            // response arrived, such as a network error.
            call.enqueue(object : Callback<ResponseUpdateProfile> {
                override fun onFailure(
                        call: Call<ResponseUpdateProfile>,
                        t: Throwable
                ) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    apiCallBackResult.onFailed(t)
                }

                override fun onResponse(
                        call: retrofit2.Call<ResponseUpdateProfile>,
                        response: Response<ResponseUpdateProfile>
                ) {
                    // onSuccess runs only when the body is non-null. A response without a body,
                    // such as an HTTP error status, hides the dialog and calls onFailed.
                    ProgressDialogUtils.getInstance().hideProgress()
                    response?.body()?.let {
                        apiCallBackResult.onSuccess(it)
                    } ?: apiCallBackResult.onFailed(Exception("HTTP " + response.code()))
                }

            })
        }

    }

    /**
     * Result contract shared by all three requests. onSuccess receives the parsed model typed as
     * Any?, so the caller casts it to ProfileGetModel, SegmentDescriptionResponseModel or
     * ResponseUpdateProfile, depending on which request it made.
     */
    interface APICallBackResult {
        fun onSuccess(response: Any?)
        /**
         * Receives the Rx error, the Retrofit failure, or an Exception whose message is HTTP
         * followed by the status code, for example HTTP 500 when the server answers with an error
         * and no parsed body.
         */
        fun onFailed(error: Throwable)
    }
}
