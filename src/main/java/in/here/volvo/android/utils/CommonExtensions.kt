package `in`.here.volvo.android.utils

import android.app.Activity
import android.content.Context
import android.text.InputFilter
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

fun Context.showToast(message: String?) {
    Toast.makeText(this, message ?: "", Toast.LENGTH_SHORT).show()
}

fun Context.showToast(resId: Int) {
    Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
}

/** Does nothing once the fragment is detached. */
fun Fragment.showToast(message: String?) {
    context?.showToast(message)
}

fun Fragment.showToast(resId: Int) {
    context?.showToast(resId)
}

@JvmName("showToastIn") fun showToast(fragment: Fragment, message: String?) = fragment.showToast(message)

@JvmName("showToastIn") fun showToast(fragment: Fragment, resId: Int) = fragment.showToast(resId)

@JvmName("showToastIn") fun showToast(context: Context, message: String?) = context.showToast(message)

@JvmName("showToastIn") fun showToast(context: Context, resId: Int) = context.showToast(resId)

fun Activity.hideKeyboard() = hideKeyboard(this)

/** Hides the soft keyboard of the focused view when context is an Activity. */
fun hideKeyboard(context: Context) {
    val activity = context as? Activity ?: return
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
    val view = activity.currentFocus ?: View(activity)
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

fun String.isValidEmail(): Boolean = isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(this).matches()

@JvmName("isValidEmailAddress") fun isValidEmail(email: String): Boolean = email.isValidEmail()

/** Ten digits and nothing else, as on the login screen. */
val String.isValidMobile: Boolean
    get() = matches("^[0-9]{10}$".toRegex())

/** Replaces the view's input filters with a single length limit. */
fun TextView.setMaxLength(maxLength: Int) {
    filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
}

/** A divider line between the rows of a vertical list. */
fun RecyclerView.recyclerViewItemDecoration() {
    addItemDecoration(androidx.recyclerview.widget.DividerItemDecoration(context, androidx.recyclerview.widget.DividerItemDecoration.VERTICAL))
}
