/*
 * Supplies ViewPager pages that each show one drawable from the given list of resource ids. For
 * each position, instantiateItem inflates the item layout and puts the drawable at that index into
 * its image view. It then adds the page to the container and returns that same view as the page
 * key. isViewFromObject matches pages by equality with that key, and destroyItem removes the key
 * view again. A null list gives a count of zero, so the pager asks for no pages.
 */
package `in`.here.volvo.android.eicher_sure.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.PagerAdapter
import `in`.here.volvo.android.R

class EicherSurePagerAdapter(private val images: List<Int>?) : PagerAdapter() {

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        try {
            if (images.isNullOrEmpty()) {
                throw IllegalArgumentException("Image list is null or empty")
            }

            if (position < 0 || position >= images.size) {
                throw IndexOutOfBoundsException("Position $position is out of bounds for the images list")
            }

            val inflater = LayoutInflater.from(container.context)
            val view = inflater.inflate(R.layout.item_eicher_sure_images_list, container, false)
            val imageView = view.findViewById<AppCompatImageView>(R.id.ivPagerImage)

            imageView.setImageDrawable(
                AppCompatResources.getDrawable(
                    view.context,
                    images[position]
                )
            )
            container.addView(view)
            return view
        } catch (e: Exception) {
            // The error is only printed to stdout and then rethrown, so the pager still sees the
            // failure.
            println("EicherSurePagerAdapter Error in instantiateItem: ${e.message}")
            throw e
        }
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getCount(): Int {
        return images?.size ?: 0
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        try {
            container.removeView(obj as View)
        } catch (e: Exception) {
            // Unlike instantiateItem, a failed removal is printed and swallowed, so paging carries
            // on.
            println("EicherSurePagerAdapter Error in destroyItem: ${e.message}")
        }
    }
}
