/*
 * Handles the result of a monthly report download for MonthlyReportActivity; every outcome shows
 * the image again and hides the spinner and progress dialog. On success it builds the file name
 * from the decrypted stored customer name and the activity's date range. It then passes the body
 * stream to the activity to write as a PDF, and shows the success dialog if the activity reports
 * the save worked. A 401 code opens the session-expired popup, other error codes do nothing more,
 * and a transport failure shows a toast.
 */
package `in`.here.volvo.android.monthly_report

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import `in`.here.volvo.android.R
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.ProgressDialogUtils
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MonthlyReportDownloadCallback(
    private val ivImage: ImageView,
    private val progress: ProgressBar,
    private val activity: MonthlyReportActivity,
    private val id: String) : Callback<ResponseBody> {
    override fun onResponse(
        call: Call<ResponseBody>,
        response: Response<ResponseBody>
    ) {
        ivImage.visibility = View.VISIBLE
        progress.visibility = View.GONE
        ProgressDialogUtils.getInstance().hideProgress()
        if (response.isSuccessful) {
            activity.download_report_file_name =
                "Monthly_Vehicle_Report_" + OurServicesActivity.CryptoAES.decrypt(
                    activity.mPref?.getString(
                        "CUSTOMER_NAME",
                        ""
                    ).toString()
                ) + " "+ activity.dateRange(activity.startDateValue,activity.enddateValue)
            println("URL_PDF-" + response.body()?.byteStream())
            Log.d("TAG", "1: " + id)
            // use closes the response body once writing returns or throws; a null body passes a
            // null stream to the writer.
            response.body().use { activity.writeBytesAsFleetPdf(it?.byteStream()) }
           // fleetPdfSaved is read only after the write has returned, so the dialog depends on the
           // outcome of this write.
           if (activity.fleetPdfSaved) activity.dialogSuccessReport()
        } else {
            if (response.code() == 401) {
                activity.mPref?.let {
                    CommonMethods.dialogtokenPopup(
                        activity,
                        it,
                        activity.getString(R.string.invalid_session_expired_people_login_again)
                    )
                }
            }
        }
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        ivImage.visibility = View.VISIBLE
        progress.visibility = View.GONE
        ProgressDialogUtils.getInstance().hideProgress()
        Toast.makeText(activity, t.localizedMessage ?: "Report download failed", Toast.LENGTH_SHORT).show()
    }
}
