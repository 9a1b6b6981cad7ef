package `in`.here.volvo.android.profile

import android.text.Editable
import android.text.TextWatcher
import `in`.here.volvo.android.profile.model.UserDetails
import kotlinx.android.synthetic.main.activity_new_profile.*

/**
 * Keeps the "same as mobile" choice in step with the typed WhatsApp number: the mobile number
 * itself ticks "Yes", any other number ticks "No". isCheckedByTextChange tells the check listeners
 * that the change came from typing, so they leave the field alone.
 */
class WhatsappTextWatcher(private val userDetails: UserDetails, private val activity: ProfileActivity) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        val number = s?.toString()?.trim() ?: ""
        if (number.isEmpty()) {
            return
        }
        if (number == userDetails.personMobile?.trim()) {
            if (!activity.checkYesWhatsapp.isChecked) {
                activity.isCheckedByTextChange = true
                activity.checkYesWhatsapp.isChecked = true
            }
        } else if (!activity.checkNoWhatsapp.isChecked) {
            activity.isCheckedByTextChange = true
            activity.checkNoWhatsapp.isChecked = true
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
