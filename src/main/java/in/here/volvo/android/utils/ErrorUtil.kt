/*
 * Logs a Throwable from a network call and then turns it into a user-facing toast.
 * handlerGeneralError maps transport exceptions to fixed messages and passes a Retrofit
 * HttpException to displayError, which reads the server's JSON error body as ErrorBean. A 404
 * instead clears the stored preferences through forceLogout and shows no toast. With a null
 * context only the logging happens.
 */
package `in`.here.volvo.android.utils

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.Toast

import `in`.here.volvo.android.R
import `in`.here.volvo.android.extentions.getGsonInstance
import `in`.here.volvo.android.model.ErrorBean

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import retrofit2.HttpException

object ErrorUtil {

    val TAG = ErrorUtil::class.simpleName



    fun handlerGeneralError(context: Context?, view: View?, throwable: Throwable) {

        Log.e(TAG, "Error: " + throwable.message)
        throwable.printStackTrace()

        // Toasts need a context, so the null check comes after logging but before any UI work.
        if (context == null) {
            return
        }
        if (throwable is ConnectException) {
            Toast.makeText(context, "Network Error", Toast.LENGTH_SHORT).show()


        } else if (throwable is SocketTimeoutException) {
            Toast.makeText(context, "Connection Lost", Toast.LENGTH_SHORT).show()

        } else if (throwable is UnknownHostException) {
            Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show()

        } else if (throwable is InternalError) {
            Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show()
        } else if (throwable is HttpException) {
            try {
                val code = throwable.code()
                // Only 404 takes a different path. 400, 401 and every other code show the server's
                // message, while a 404 just wipes preferences.
                when (code) {
                    401 -> displayError(context, throwable)
                    400 -> displayError(context, throwable)
                    404 -> forceLogout(context)
                    else -> displayError(context, throwable)
                }
            } catch (e: Exception) {
            }

        } else {
            Toast.makeText(context, "Something went wrong", Toast.LENGTH_LONG).show()
        }


    }

    private fun forceLogout(context: Context) {
        // Deleting the stored preferences is the only logout step here. There is no navigation and
        // no message.
        val fleetApp2Prefs = SharedPreferenceUtil.getInstance(context)
        fleetApp2Prefs.deletePreferences()
    }

    fun displayError(context: Context, exception: HttpException) {
        Log.i(TAG, "displayError()")
        try {
            var errorMessage = ""
            val gson = getGsonInstance()
            val response = exception.response()
            // A null response makes the !! throw, which lands in the catch and shows the generic
            // error_exception string.
            val errorBody = response!!.errorBody()

            // The error body is read as ErrorBean JSON. Its message is logged and shown in the
            // toast. A missing or unparsable body falls through to the generic
            // string resource.
            errorMessage = gson.fromJson(errorBody?.charStream(), ErrorBean::class.java).message

            Log.e("ErrorMessage", errorMessage)
            Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
        } catch (err: Exception) {
            Log.e("MyExceptions", err.message!!)
            Toast.makeText(context, context.getString(R.string.error_exception), Toast.LENGTH_SHORT).show()

        }

    }

}
