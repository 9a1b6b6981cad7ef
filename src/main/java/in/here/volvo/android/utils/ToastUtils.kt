/*
 * Shows a toast at once with the given text and duration.
 */
package `in`.here.volvo.android.utils

import android.content.Context
import android.widget.Toast

object ToastUtils {

    /** duration is Toast.LENGTH_SHORT or Toast.LENGTH_LONG (1). */
    fun show(context: Context, message: String, duration: Int) {
        Toast.makeText(context, message, duration).show()
    }
}
