/*
 * Supplies pages to a fragment pager: position 0 builds a user guide fragment and position 1 a
 * video tutorial fragment. The page count is the number of EnumUserGuideVideo constants.
 */
package `in`.here.volvo.android.helpandSupport.getting_started.user_guide_video_tutorial

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import `in`.here.volvo.android.helpandSupport.getting_started.user_guide_video_tutorial.user_guide.UserGuideFragment
import `in`.here.volvo.android.helpandSupport.getting_started.user_guide_video_tutorial.video_tutorial.UserGuideVideoTutorialFragment

class UserGuideAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm){

    override fun getCount(): Int {
        return EnumUserGuideVideo.values().size
    }

    override fun getItem(position: Int): Fragment {
        var fragment: Fragment ?= null
        when(position){
            0 -> {
                fragment = UserGuideFragment.newInstance()
            }
            1 -> {
                fragment = UserGuideVideoTutorialFragment.newInstance()
            }
        }

        // Any position other than 0 or 1 leaves fragment null, so !! throws; the enum and these
        // branches must change together.
        return fragment!!
    }

}
