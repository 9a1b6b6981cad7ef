/*
 * Edits the recipients of one scheduled report. onCreate fills the request headers, decodes the
 * report passed as JSON and turns its comma-separated recipients into chips. addChip and each
 * chip's close icon keep the chips and the recipients list in step. Submit joins the list with
 * commas and sends it with the report id, closing the screen when the reply's status is true.
 */
package `in`.here.volvo.android.reports

import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.gson.Gson
import `in`.here.volvo.android.R
import `in`.here.volvo.android.locale.BaseLocaleActivity
import `in`.here.volvo.android.reports.api.APICallBackResult
import `in`.here.volvo.android.reports.api.ReportsApiManager
import `in`.here.volvo.android.reports.modal.requestModal.RequestModalAddReportRecipients
import `in`.here.volvo.android.reports.modal.requestModal.RequestReportRecipients
import `in`.here.volvo.android.reports.modal.requestModal.RequestReportRecipientsData
import `in`.here.volvo.android.reports.modal.responseModal.Content
import `in`.here.volvo.android.reports.modal.responseModal.ReportResponseModal
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.isValidEmail

/**
 * Recipients of one scheduled report ("item_data": the report as JSON): shown as chips, removed
 * with a chip's close icon, added by e-mail address, and saved through updateReportRecipientsData.
 */
class ReportRecipientsActivity : BaseLocaleActivity() {

    /**
     * Request headers for the update call, filled once in onCreate before any click can send it.
     */
    private val map: HashMap<String, String> = HashMap()
    private var content: Content? = null
    /**
     * Addresses in chip order and the only source of the submit body, so every chip change must
     * update it.
     */
    private val recipients = mutableListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report_recipients)
        supportActionBar?.hide()
        val mPref = SharedPreferenceUtils(this)
        map["authorization"] = mPref.getString("token", "")
        // The stored device id is decrypted before it goes into the header.
        map["deviceId"] = OurServicesActivity.CryptoAES.decrypt(mPref.getString("deviceid", ""))
        map["secret-key"] = "YOUR_SECRET_KEY"
        map["Content-Type"] = "application/json"

        // With no extra, content stays null: the name shows empty, no chips are made and a save
        // sends a null reportId.
        intent.getStringExtra("item_data")?.let { content = Gson().fromJson(it, Content::class.java) }
        findViewById<AppCompatTextView>(R.id.tvReportName).text = content?.reportName ?: ""
        content?.recipients?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }?.forEach { addChip(it) }

        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<AppCompatButton>(R.id.btnAdd).setOnClickListener {
            val email = findViewById<EditText>(R.id.etRecipient).text.toString().trim()
            // Checks run in order, so an invalid address is reported before a duplicate; the cap
            // is tested before adding, so the list can reach exactly 20. Duplicates are found by
            // exact string equality.
            when {
                !isValidEmail(email) -> showShortToast("Please enter a valid email")
                recipients.contains(email) -> showShortToast("Recipient already added")
                recipients.size >= 20 -> showShortToast("You can add up to 20 recipients")
                else -> {
                    addChip(email)
                    findViewById<EditText>(R.id.etRecipient).setText("")
                }
            }
        }
        findViewById<AppCompatButton>(R.id.btnSubmit).setOnClickListener {
            if (recipients.isEmpty()) showShortToast("Please add at least one recipient")
            else saveRecipients()
        }
    }

    /**
     * Used for loaded and typed addresses alike, so loaded ones skip validation, the duplicate
     * check and the cap.
     */
    private fun addChip(email: String) {
        recipients.add(email)
        val chip = Chip(this)
        chip.text = email
        chip.isCloseIconVisible = true
        chip.setOnCloseIconClickListener {
            // The closure captures this address, so the close icon removes the first equal entry.
            recipients.remove(email)
            findViewById<ChipGroup>(R.id.chipGroup).removeView(chip)
        }
        findViewById<ChipGroup>(R.id.chipGroup).addView(chip)
    }

    private fun saveRecipients() {
        val body = RequestModalAddReportRecipients(
            RequestReportRecipients(RequestReportRecipientsData(content?.reportId, recipients.joinToString(",")))
        )
        ReportsApiManager.updateReportRecipientsData(map, this, body, object : APICallBackResult {
            override fun onSuccess(response: Any?) {
                val modal = response as? ReportResponseModal
                // Only an explicit true status counts as success; a null or differently typed
                // reply shows its message or the fallback.
                if (modal?.status == true) {
                    Toast.makeText(this@ReportRecipientsActivity, "Recipients updated", Toast.LENGTH_SHORT).show()
                    finish()
                } else {
                    showShortToast(modal?.message ?: "Something went wrong")
                }
            }

            override fun onFailed(error: Throwable) {
                showShortToast(error.message ?: "Something went wrong")
            }
        })
    }
}
