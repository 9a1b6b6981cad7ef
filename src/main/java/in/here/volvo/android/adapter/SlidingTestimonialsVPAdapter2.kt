/*
 * Feeds a ViewPager with one testimonial card per list entry, filling each card's name, message
 * and round profile picture from the matching DataResponseItem. The pager calls instantiateItem to
 * build a page, uses isViewFromObject to match pages to what it returned, and calls destroyItem to
 * remove them. The inflated view itself is that returned key.
 */
package `in`.here.volvo.android.adapter

import android.content.Context
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide

import de.hdodenhof.circleimageview.CircleImageView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.productivityservices.perfom_excel.testi_model.DataResponseItem

class SlidingTestimonialsVPAdapter2(private val context : Context, val list: List<DataResponseItem?>?) :
    PagerAdapter() {
    private val inflater: LayoutInflater

    init {
        inflater = LayoutInflater.from(context)
    }

    /**
     * obj is the view that instantiateItem returned, so the cast to View holds.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int {

        return list!!.size
    }

    override fun instantiateItem(view: ViewGroup, position: Int): Any {
        // The layout is inflated with attachToRoot false so it can be added to the container
        // explicitly at index 0 on the next line.
        val myImageLayout: View = inflater.inflate(R.layout.card_testmonials2, view, false)!!
        view.addView(myImageLayout, 0)
        val myImage = myImageLayout.findViewById<CircleImageView>(R.id.ivProfilePic)
        val tvName = myImageLayout.findViewById<TextView>(R.id.tvName)
        val tvMessage = myImageLayout.findViewById<TextView>(R.id.tvMessage)
        // title fills the name field and header fills the message field.
        tvName.text = list!!.get(position)!!.title
        tvMessage.text = list!!.get(position)!!.header
        // Glide loads profileImage asynchronously into the circle image, scoped to this context's
        // lifecycle.
        Glide.with(context).load(list!!.get(position)!!.profileImage).into(myImage)


        return myImageLayout
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    /**
     * Returning null saves no pager state, which is why restoreState ignores its arguments.
     */
    override fun saveState(): Parcelable? {
        return null
    }

    override fun restoreState(s: Parcelable?, classLoader: ClassLoader?) {
    }
}
