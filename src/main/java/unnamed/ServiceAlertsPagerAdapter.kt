/*
 * Supplies one view-pager page per service alert, filling in service type, vehicle identifier,
 * model, last service date and odometer reading, and hands the alert to the listener when its
 * book-service text is tapped. Each page view is also the key object the pager tracks. When the
 * pager settles on a new page, the adapter asks the enhanced dynamic-height pager to measure that
 * page so its height follows the content.
 */
package unnamed

import android.content.Context
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager.widget.PagerAdapter

import `in`.here.volvo.android.R
import `in`.here.volvo.android.apimodel.ServiceAlertModel
import `in`.here.volvo.android.heightwrappingviewpager.EnhancedDynamicHeightViewPager
import `in`.here.volvo.android.utils.DateTimeUtils

import java.text.NumberFormat
import java.util.Locale

class ServiceAlertsPagerAdapter(
    context: Context,
    val mItems: ArrayList<ServiceAlertModel>,
    val listnrr: ClickListener
) : PagerAdapter() {
    private val inflater: LayoutInflater
    /**
     * Starts at -1 so the first primary page is always measured.
     */
    private var mCurrentPosition = -1

    override fun instantiateItem(view: ViewGroup, position: Int): Any {
        val myImageLayout = inflater.inflate(
            R.layout.item_service_alert_for_vp,
            view, false
        )
        // Service type is set outside the try, so it shows even if a later field fails.
        mItems?.let { listData ->
            val model = listData[position]
            myImageLayout.findViewById<AppCompatTextView>(R.id.tv_service_type)
                .setText(model.serviceType)
            // A failure in any field below stops the rest from being filled, but the book-service
            // listener is still attached.
            try {
                myImageLayout.findViewById<AppCompatTextView>(R.id.tv_reg_no)
                    .setText(if (model.regNo.isNullOrEmpty()) model.chassisNo else model.regNo)
                myImageLayout.findViewById<AppCompatTextView>(R.id.tv_model_no)
                    .setText(model.modelNo ?: "-")

                myImageLayout.findViewById<AppCompatTextView>(R.id.tv_last_service_date)
                    .setText(DateTimeUtils.timestampToDateCustom(model.lastServiceDate))
                // The odometer is rounded to the nearest whole number before grouping, so 4520.5
                // becomes 4521; a null reading shows "- KMs".
                var meterData = if (model.odometer != null) model.odometer?.toDouble() else null
                myImageLayout.findViewById<AppCompatTextView>(R.id.tv_odometer_reading)
                    .setText("${
                        if (meterData != null) commasaperatedData(Math.round(meterData?.toDouble()!!).toDouble()) else "-"
                    } KMs")

            } catch (e: Exception) {

            }
            val bookService = myImageLayout.findViewById<AppCompatTextView>(R.id.tv_book_service)

            bookService.setOnClickListener {

                listnrr?.onClickBookService(model)


            }

        }

        // Inserted at index 0; the returned view is the object that isViewFromObject and
        // destroyItem receive.
        view.addView(myImageLayout, 0)
        return myImageLayout
    }

    override fun getCount(): Int {
        return mItems?.size ?: 0
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    /**
     * The container must be an EnhancedDynamicHeightViewPager or the cast throws.
     */
    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        // Skipping repeat calls for the same position avoids remeasuring on every layout pass.
        if (position != mCurrentPosition) {
            val pageView = `object` as View?
            val pager = container as EnhancedDynamicHeightViewPager
            if (pageView != null) {
                mCurrentPosition = position
                pager.measureCurrentView(pageView)
            }
        }
    }

    /**
     * Returning null means no pager state is saved or restored.
     */
    override fun saveState(): Parcelable? {
        return null
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {}

    fun commasaperatedData(actual_value: Double): String {
        var formattedString = ""
        // Zero or negative values return an empty string, so a zero reading shows only " KMs".
        if (actual_value > 0) {
            try {
                // Uses integer grouping for the en-IN locale.
                val formatter: NumberFormat = NumberFormat.getIntegerInstance(Locale("en", "IN"))

                formattedString = try {
                    formatter.format(actual_value)
                } catch (e: Exception) {
                    return formattedString
                }

                try {
                    println(formattedString)
                } catch (e: Exception) {
                }
            } catch (e: Exception) {
            }
        }
        return formattedString
    }

    /**
     * Runs at construction, so the inflater is ready before the pager calls instantiateItem.
     */
    init {
        inflater = LayoutInflater.from(context)
    }

    interface ClickListener {
        fun onClickBookService(serviceAlertModel: ServiceAlertModel)
    }
}
