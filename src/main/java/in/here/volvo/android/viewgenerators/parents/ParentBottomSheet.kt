/*
 * Base bottom sheet for subclassing. Each time it resumes, the back key is set to dismiss the
 * sheet. It also exposes the display height in pixels for sizing.
 */
package `in`.here.volvo.android.viewgenerators.parents

import android.app.Activity
import android.util.DisplayMetrics
import android.view.KeyEvent
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class ParentBottomSheet : BottomSheetDialogFragment() {

    override fun onResume() {
        super.onResume()
        // Back is consumed (true) after dismissing. Other keys return false and fall through to
        // default handling.
        dialog!!.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                this@ParentBottomSheet.dismiss()
                return@setOnKeyListener true
            } else {
                return@setOnKeyListener false
            }
        }
    }

    //calculating the height of parent window
    open fun getWindowHeight(): Int {
        val displayMetrics = DisplayMetrics()
        (context as Activity?)!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

}
