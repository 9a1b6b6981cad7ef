/*
 * Shows the job card line items that arrive as a JSON string in the "training" extra as a
 * RecyclerView list, and wires up the header, back button, notification bell and bottom
 * navigation. onCreate parses the JSON with Gson into trainingList, hands that list to
 * AdapterpartDetails, and keeps the optional countvalue extra so it can be passed on to the bell
 * screen. The whole setup runs inside one try block that swallows any exception, so a missing
 * extra or bad JSON stops setup at that step and leaves the screen partly built.
 */
package `in`.here.volvo.android.servicehistory

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import `in`.here.volvo.android.R
import `in`.here.volvo.android.adapter.AdapterpartDetails
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.model.ResponseJobCardLineItemNew
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.SharedPreferenceUtils

import java.lang.reflect.Type

class PartsDetailActivity : VECVBaseLocaleActivity() {
    /**
     * Count from the launching intent, passed unchanged to BellIconInitActivity; stays 0 when the
     * extra is absent.
     */
    var countvalue = 0
    var enroll: Boolean = false
    var isFleetMonitoringOpen = false
    /**
     * Assigned only in onCreate after parsing; if parsing throws, it stays uninitialized and any
     * later read throws UninitializedPropertyAccessException.
     */
    lateinit var trainingList: List<ResponseJobCardLineItemNew.ResponseObject.ClosedJobCardLineItemResult>
    var count: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            setContentView(R.layout.activity_parts_detail)
            setupBottomNavigationControls(
                findViewById<View>(R.id.bottomView) as View, this, this.intent
            )
            // Called after setContentView because setBottomView looks up ivHome, tvOurServices and
            // the others in this layout.
            setBottomView()
            homestatus()
            enroll = SharedPreferenceUtils(this).getBoolean(MyConstants.ENROLLSTATUS, false)
            // The non-null assertion throws when the extra is missing; the catch below absorbs it,
            // so nothing after this line runs.
            val mainresult = intent.getStringExtra("training")!!
            // A TypeToken subclass keeps the generic List element type at runtime, so Gson builds
            // ClosedJobCardLineItemResult objects and not plain maps.
            val type: Type =
                object : TypeToken<List<ResponseJobCardLineItemNew.ResponseObject.ClosedJobCardLineItemResult>>() {}.type
            trainingList =
                Gson().fromJson(mainresult, type)
            findViewById<RecyclerView>(R.id.rvpartdeatils).adapter =
                AdapterpartDetails(this, trainingList)
            if (intent.hasExtra("countvalue")) {
                countvalue = intent.getIntExtra("countvalue", 0)
            }
            findViewById<TextView>(R.id.tvHeader).text =
                resources.getString(R.string.parts_and_labour_details).toString()
            // Read from the shared static in MyConstants, so the badge shows whatever value other
            // screens last stored there.
            count = MyConstants.notiCount
            findViewById<TextView>(R.id.txt_noti_count).setText(count)
            findViewById<ImageView>(R.id.ivBack).setOnClickListener(View.OnClickListener { onBackPressed() })

            findViewById<ImageView>(R.id.ivNoti1).setOnClickListener(View.OnClickListener {
                val intent = Intent(this, BellIconInitActivity::class.java)
                intent.putExtra("countvalue", countvalue)
                startActivity(intent)
            })
        } catch (e: Exception) {

        }
    }

    /**
     * Sets the home icon to its grey drawable and the home label to darkblue, tints the services
     * icon with SRC_IN and gives the services label colorPrimaryDark.
     */
    public override fun setBottomView() {
        try {
            findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
            findViewById<TextView>(R.id.tvHome).setTextColor(
                resources.getColor(
                    R.color.darkblue
                )
            )
            findViewById<ImageView>(R.id.ivOurServices).setColorFilter(
                ContextCompat.getColor(
                    this,
                    R.color.colorPrimaryDark
                ), PorterDuff.Mode.SRC_IN
            )
            findViewById<TextView>(R.id.tvOurServices).setTextColor(
                resources.getColor(R.color.colorPrimaryDark)
            )
        } catch (e: Exception) {
            ;
        }
    }

}
