/*
 * Builds one card per vehicle complaint for a pager whose height follows the page in view.
 * instantiateItem inflates a card and fills its id, area, sub-area and date from the complaint at
 * that position. It then wires two buttons and adds the card to the pager. The card itself is the
 * key object: isViewFromObject compares against it and destroyItem removes it. setPrimaryItem asks
 * the EnhancedDynamicHeightViewPager to measure the newly shown card, and no pager state is saved
 * or restored. The registration number, chassis number and count are only passed on to the
 * complaint status screen.
 */
package `in`.here.volvo.android.manageFleet.adapter

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.viewpager.widget.PagerAdapter

import `in`.here.volvo.android.R
import `in`.here.volvo.android.complain.ComplaintStatusActivity
import `in`.here.volvo.android.complain.NewcomplainActivity
import `in`.here.volvo.android.heightwrappingviewpager.EnhancedDynamicHeightViewPager
import `in`.here.volvo.android.manageFleet.model.ResponseVehicleComplaintList

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class ComplainsPagerAdapter(
    private val context: Context,
    private val list: List<ResponseVehicleComplaintList.ResponseObject.ComplaintDTO>,
    private val regNo: String,
    private val chassisNo: String,
    private val countValue: Int

) : PagerAdapter() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Position last measured; -1 makes the first setPrimaryItem call always measure.
     */
    private var mCurrentPosition = -1

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getCount(): Int {
        return if (list !=null) list.size else 0
    }

    override fun saveState(): Parcelable? {
        return null
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        // do nothing
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        try {
            super.setPrimaryItem(container, position, obj)
            // setPrimaryItem can be called again for the page already shown, so measuring runs
            // only when the page changes.
            if (position == mCurrentPosition)
                return

            val view = obj as View
            // If the container is not an EnhancedDynamicHeightViewPager the cast throws, and the
            // empty catch skips measuring.
            val pager = container as EnhancedDynamicHeightViewPager

            mCurrentPosition = position
            pager.measureCurrentView(view)
        } catch (e: Exception) {
        }
    }

    override fun instantiateItem(view: ViewGroup, position: Int): Any {
        val v = inflater.inflate(R.layout.card_vd_complains_seven, view, false)

        v?.findViewById<TextView>(R.id.complainName)?.let {
            val item = list.getOrNull(position)
            it.text = item?.id
        }

        val date: String?
        try {
            // Area and sub-area are written only when non-empty; otherwise the layout's own text
            // stays.
            var item = list.getOrNull(position)
            item?.area?.let {
                if (it.isNotEmpty()) {
                    v?.findViewById<TextView>(R.id.tvArea)?.let { tvArea ->
                        tvArea.text = list[position].area
                    }
                }
            }

            item = list.getOrNull(position)
            item?.subArea?.let {
                if (it.isNotEmpty()) {
                    v?.findViewById<TextView>(R.id.tvSubarae)?.let { tvSubArea ->
                        tvSubArea.text = list[position].subArea
                    }
                }
            }

            item = list.getOrNull(position)
            item?.date?.let {
                if (it.isNotEmpty()) {
                    // Only the part before "T" is kept and read as year-month-day. It is
                    // reformatted with the default locale's short month name, split on "-", and
                    // shown as day, month and year separated by spaces.
                    date = list[position].date?.split("T")?.get(0)
                    val dateSdf = SimpleDateFormat("yyyy-MMM-dd", Locale.getDefault())
                    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    val model1 = sdf.parse(date)
                    val simpleDate = dateSdf.format(model1)
                    val model = simpleDate.split("-")
                    v?.findViewById<TextView>(R.id.tvDateTime)?.let { tvDateTime ->
                        tvDateTime.text = model.get(2) + " " + model.get(1) + " " + model.get(0)
                    }
                }
            }

        } catch (e: ParseException) {
            // Only ParseException is caught here: a failed parse shows a toast, and the id, area
            // and sub-area already set remain.
            Toast.makeText(context, "Date parsing error", Toast.LENGTH_SHORT).show()
        }

        // Opens the new-complaint screen with "scr" set to "oneview".
        v?.findViewById<View>(R.id.ivComplaintNew)?.setOnClickListener {
            val intent = Intent(context, NewcomplainActivity::class.java)
            intent.putExtra("scr", "oneview")
            context.startActivity(intent)
        }
        v?.findViewById<View>(R.id.ivCompInfo)?.setOnClickListener {
            try {
                val intent = Intent(context, ComplaintStatusActivity::class.java)
                val item = list.getOrNull(position)
                // If no item exists at this position, the complaint id extra is null.
                intent.putExtra("compId", item?.id)
                intent.putExtra("resgistrno", regNo)
                intent.putExtra("chassyno", chassisNo)
                intent.putExtra("countvalue", countValue)
                context.startActivity(intent)
            } catch (e: IndexOutOfBoundsException) {
                Toast.makeText(context, "Index out of bounds", Toast.LENGTH_SHORT).show()
            }
        }
        // Index 0 makes the card the pager's first child; the same view is returned so
        // isViewFromObject and destroyItem can match it.
        view.addView(v, 0)
        return v ?: View(context)
    }
}
