/*
 * Adds helpers for views, activities and fragments: visibility, back clicks, full screen and a
 * transparent status bar, toasts, text access and colour, plus two timestamp builders.
 * statusBarTransparent uses setWindowFlag to add or clear window flag bits. Both showToast
 * variants share the toast field, so each new toast cancels the one before it. The timestamp
 * functions return epoch milliseconds as text, or null if formatting or parsing throws.
 */
package `in`.here.volvo.android.extentions

import android.app.Activity
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import `in`.here.volvo.android.R

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Holds the last toast shown by either showToast variant so the next call can cancel it. It stays
 * null until the first call.
 */
var toast: Toast? = null

//get parent activity of view
fun View.getParentActivity(): AppCompatActivity? {
    // Climbs the baseContext chain from the view's context. If a theme wrapper sits around an
    // AppCompatActivity, one unwrap reaches the activity. A chain that ends at a non-wrapper gives
    // null.
    var context = context
    while (context is ContextWrapper) {
        if (context is AppCompatActivity) {
            return context
        }
        context = context.baseContext
    }
    return null
}

//use for back button click
fun View.doBack() {
    setOnClickListener {
        // Only the view's direct context is checked, at click time, so a wrapped context makes the
        // click do nothing.
        if (context is Activity) {
            (context as Activity).onBackPressed()
        }
    }
}

//setting and hiding view
fun View.doGone() {
    this.visibility = View.GONE
}

fun View.doVisible() {
    this.visibility = View.VISIBLE
}

//use  this method to perform full screen
fun AppCompatActivity.enableFullScreen() {
    this.window.setFlags(
        WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN
    )
}

//use this method to set transparent notification bar
fun AppCompatActivity.statusBarTransparent() {
    // API 19 and 20 get the translucent status flag. On API 21 and up that flag is cleared below
    // and the bar colour is set transparent instead.
    if (Build.VERSION.SDK_INT in Build.VERSION_CODES.KITKAT..Build.VERSION_CODES.KITKAT_WATCH) {
        setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, true)
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false)
        window.statusBarColor = Color.TRANSPARENT
    }
}

fun setWindowFlag(activity: Activity, bits: Int, on: Boolean) {
    val win = activity.window
    val winParams = win.attributes
    // Sets or clears only the given bits. For example, flags 1010 with bits 0010 turned off become
    // 1000. Writing the attributes back is what applies the change.
    if (on) {
        winParams.flags = winParams.flags or bits
    } else {
        winParams.flags = winParams.flags and bits.inv()
    }
    win.attributes = winParams
}

//message
fun AppCompatActivity.showToast(message: String) {
    toast?.cancel()
    toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
    toast?.show()
}

fun Fragment.showToast(message: String) {
    toast?.cancel()
    toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT)
    toast?.show()
}

fun EditText.clear() {
    this.setText("")
}

fun TextView.clear() {
    this.text = ""
}

fun TextView.setWhiteColor() {
    this.setTextColor(
        ContextCompat.getColor(
            this.context,
            R.color.white_color
        )
    )
}

fun TextView.setTextStyleItalic() {
    this.setTypeface(this.typeface, Typeface.ITALIC)
}

fun EditText.getString() = this.text.toString().trim()
/**
 * Gives the top-level form its own JVM name, because it would otherwise clash with the compiled
 * signature of the EditText extension.
 */
@JvmName("getStringOf")
fun getString(editText: EditText) = editText.getString()
fun TextView.getString() = this.text.toString().trim()
fun String.getString() = this.trim()

fun getCurrentTimestamp(): String? {
    try {
        val sdf = SimpleDateFormat("dd-MM-yyyy HH:mm:ss Z", Locale.getDefault())
        val cal = Calendar.getInstance()
        sdf.timeZone = TimeZone.getTimeZone("GMT+05:30")
        // Formatting to whole seconds and parsing back drops the milliseconds, so 10:15:30.750
        // becomes 10:15:30.000. The offset written by Z keeps the instant, so the zone only shapes
        // the text.
        val date = sdf.parse(sdf.format(Date()))
        val value: Long? = date?.time
        return value.toString()
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return null
}

fun getOneDayAfterTimestamp(): String? {
    try {
        val sdf = SimpleDateFormat("dd-MM-yyyy HH:mm:ss Z", Locale.getDefault())
        val cal = Calendar.getInstance()
        sdf.timeZone = TimeZone.getTimeZone("GMT+05:30")
        val date = sdf.parse(sdf.format(Date())) as Date
        cal.time = date
        // The day is added in the Calendar's default zone, and the result is then round-tripped
        // like the current timestamp.
        cal.add(Calendar.DATE, 1)
        val dateAfterOneDay = sdf.parse(sdf.format(cal.time))
        val value: Long? = dateAfterOneDay?.time
        return value.toString()
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return null
}
