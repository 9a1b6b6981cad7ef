/*
 * Shows and hides one full-screen progress dialog with a transparent background, reached through a
 * shared instance created on first use. showProgress replaces any dialog still open, hideProgress
 * dismisses it and clears the reference, and checkDialogShown reports whether it is on screen.
 * Exceptions from the dialog are printed, not rethrown.
 */
package `in`.here.volvo.android.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window

import `in`.here.volvo.android.R

class ProgressDialogUtils {
    /**
     * Holds at most one dialog; null means none is open.
     */
    var mDialog: Dialog? = null

    fun showProgress(context: Context, cancelable: Boolean) {
        try {
            // Dismissing the old dialog first keeps dialogs from stacking when showProgress is
            // called twice.
            if (mDialog != null) {
                mDialog!!.dismiss()
                mDialog = null
            }
            mDialog = Dialog(context, R.style.ThemeOverlay_AppCompat)
            // The title feature must be requested before setContentView.
            mDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            if (mDialog!!.window != null) {
                mDialog!!.window!!.setBackgroundDrawable(
                    ColorDrawable(Color.TRANSPARENT)
                )
            }
            mDialog!!.setContentView(R.layout.progress_dialog)
            // The single flag covers both the back key and touches outside the dialog.
            mDialog!!.setCancelable(cancelable)
            mDialog!!.setCanceledOnTouchOutside(cancelable)
            mDialog!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun checkDialogShown(): Boolean {
        return mDialog != null && mDialog!!.isShowing
    }

    fun hideProgress() {
        try {
            if (mDialog != null) {
                mDialog!!.dismiss()
                mDialog = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {

        var progressDialog: ProgressDialogUtils? = null

        val instance: ProgressDialogUtils
            get() {
                if (progressDialog == null) {
                    progressDialog = ProgressDialogUtils()
                }
                return progressDialog as ProgressDialogUtils
            }

        /**
         * The instance getter already compiles to getInstance(), so these functions need other JVM
         * names to avoid a clash.
         */
        @JvmName("instanceFn") fun getInstance() = instance
        @JvmName("progressDialogFn") fun getProgressDialog() = progressDialog
    }
}
