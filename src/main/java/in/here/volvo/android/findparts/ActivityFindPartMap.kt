/*
 * Shows the part map screen: it inflates the data-bound layout, puts an AdapterFindPartMap on the
 * rvpartsmap list, and sends the back icon through the same back handling as the system back key.
 */
package `in`.here.volvo.android.findparts

import android.os.Bundle
import android.content.Intent
import androidx.databinding.DataBindingUtil
import `in`.here.volvo.android.R
import `in`.here.volvo.android.adapter.AdapterFindPartMap
import `in`.here.volvo.android.base.BaseActivity
import `in`.here.volvo.android.databinding.ActivityFindPartMapBinding

class ActivityFindPartMap : BaseActivity() {

    lateinit var binding : ActivityFindPartMapBinding;
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this,R.layout.activity_find_part_map)
        homestatus()
        binding.rvpartsmap.adapter = AdapterFindPartMap(this)
        initControl()
    }

    private fun initControl() {
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Back does not just pop this screen. It starts ActivityFindParts again and finishes this one,
     * because ActivityFindParts finished itself when it opened the map.
     */
    override fun onBackPressed() {
        startActivity(Intent(this@ActivityFindPartMap,ActivityFindParts::class.java))
        finish()

    }

}
