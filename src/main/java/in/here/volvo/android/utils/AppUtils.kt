/*
 * Sets a View visible or gone, and installs an EditText filter that keeps typed text only when,
 * after removeNumber runs, it is letters and spaces.
 */
package `in`.here.volvo.android.utils

import android.text.InputFilter
import android.view.View
import android.widget.EditText

fun View.isVisible() {
    this.visibility = View.VISIBLE
}

fun View.isGone() {
    this.visibility = View.GONE
}


fun showFilter(yourEditText: EditText) {

    val regex = Regex("[a-zA-Z ]+") //only letters and spaces are accepted
    // Returning "" drops the typed text; returning result replaces it with the filtered text.
    val filter = InputFilter { source, start, end, dest, dstart, dend ->
        val result = removeNumber(source.toString())
        if (result == "") result
        else if (!regex.matches(result)) ""
        else result
    }
    // Replaces any filters already on the field, such as a length limit.
    yourEditText.filters = arrayOf<InputFilter>(filter)
}

fun removeNumber(value: String): String {

    var data = value.replace("1", "")
    data = data.replace("2", "")
    data = data.replace("3", "")
    return data
}
