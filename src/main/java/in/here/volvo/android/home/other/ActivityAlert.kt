/*
 * Shows the alert screen by inflating activity_alert through data binding and wiring the back icon
 * to normal back navigation. Exceptions thrown during setup are caught in onCreate and not
 * rethrown.
 */
package `in`.here.volvo.android.home.other

import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import `in`.here.volvo.android.R
import `in`.here.volvo.android.base.BaseActivity
import `in`.here.volvo.android.databinding.ActivityAlertBinding

class ActivityAlert : BaseActivity() {
    private var binding: ActivityAlertBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            binding =
                DataBindingUtil.setContentView(this, R.layout.activity_alert) as ActivityAlertBinding
            iniT()
        } catch (ex: Exception) {
        }
    }

    private fun iniT() {
        // ivBack is looked up by id rather than through binding, so setContentView must have run
        // first.
        findViewById<AppCompatImageView>(R.id.ivBack).setOnClickListener { onBackPressed() }
    }
}
