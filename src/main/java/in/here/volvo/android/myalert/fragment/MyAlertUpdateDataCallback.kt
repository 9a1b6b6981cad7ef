/*
 * Handles the result of an alert data update: a response carrying a status code makes the save
 * text view visible, and a failure only writes a debug log.
 */
package `in`.here.volvo.android.myalert.fragment

import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import `in`.here.volvo.android.myalert.api.APICallBackResult
import `in`.here.volvo.android.myalert.modal.UpdateDataModel

class MyAlertUpdateDataCallback(private val tvSave: AppCompatTextView) : APICallBackResult {

    override fun onSuccess(response: Any?) {
        // The cast is unchecked, so any response that is not an UpdateDataModel throws here.
        response as UpdateDataModel
        if (response.statusCode != null) {
            tvSave.visibility = View.VISIBLE
        }
    }

    override fun onFailed(error: Throwable) {
        // Failures whose message is null are not logged at all.
        error.message?.let { Log.d("onFailed--=>", it) }
    }
}
