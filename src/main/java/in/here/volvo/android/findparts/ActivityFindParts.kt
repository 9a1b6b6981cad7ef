/*
 * Offers a part-code search screen with an autocomplete field that suggests codes from a fixed
 * list of five, a back icon that runs the activity's back handling, and a bottom bar that opens
 * ActivityFindPartMap. This screen and the map screen each finish themselves when they start the
 * other.
 */
package `in`.here.volvo.android.findparts

import android.os.Bundle
import android.content.Intent
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import `in`.here.volvo.android.R
import `in`.here.volvo.android.base.BaseActivity
import `in`.here.volvo.android.databinding.ActivityFindPartsBinding

class ActivityFindParts : BaseActivity() {
    lateinit var binding: ActivityFindPartsBinding

    var partCodes = arrayOf(
        "MVVKPL01223 ",
        "MVVLTY2302",
        "MVVN652ML",
        "MVVP34RF2",
        "MVVGT34RT67"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_find_parts)



        homestatus()

        // The adapter filters partCodes against the typed prefix and shows each match in the
        // platform's one-line list item.
        val adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, partCodes)

        binding.autoCompleteTextView1.setAdapter(adapter)

        // Set the searching action after typing 1 character
        binding.autoCompleteTextView1.threshold = 1

        initControl()
    }

    private fun initControl() {
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }

        // This finishes the search screen, so the map screen's back handling has to start it
        // again.
        binding.rlBottom.setOnClickListener {
            startActivity(Intent(this@ActivityFindParts,ActivityFindPartMap::class.java))
            finish()
        }
    }

}
