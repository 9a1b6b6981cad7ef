/*
 * Shows the quick-updates screen and sends every way back out of it to the dashboard home screen;
 * onCreate binds the layout, then wires the back icon to the overridden onBackPressed.
 */
package `in`.here.volvo.android.eicherLiveQuickstatus.act

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import `in`.here.volvo.android.R
import `in`.here.volvo.android.databinding.ActivityQuickUpdatesBinding
import `in`.here.volvo.android.home.DashBoardHomeActivity

class ActivityQuickUpdates : AppCompatActivity() {
    var binding: ActivityQuickUpdatesBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_quick_updates)
        initConTrol()
    }

    private fun initConTrol() {
        binding!!.ivBack.setOnClickListener { onBackPressed() }
    }

    /**
     * The default back behaviour is replaced. Back starts DashBoardHomeActivity and then finishes
     * this screen, so it always goes to the dashboard.
     */
    override fun onBackPressed() {
        val intent = Intent(this@ActivityQuickUpdates, DashBoardHomeActivity::class.java)
        startActivity(intent)
        finish()
    }

}
