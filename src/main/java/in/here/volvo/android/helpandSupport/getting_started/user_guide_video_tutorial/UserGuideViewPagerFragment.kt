/*
 * Shows user guides and video tutorials as pages 0 and 1 of a pager, with a radio group above it
 * whose labels come from EnumUserGuideVideo. Radio and page are kept in step in both directions:
 * checking a radio sets the page, and a page change checks the matching radio.
 */
package `in`.here.volvo.android.helpandSupport.getting_started.user_guide_video_tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import `in`.here.volvo.android.R

/**
 * Getting started: user guides and video tutorials on two pages, switched by the radio buttons
 * above the pager (labels from EnumUserGuideVideo).
 */
class UserGuideViewPagerFragment : Fragment() {

    /**
     * Created on first use in onViewCreated with childFragmentManager, so the page fragments
     * belong to this fragment.
     */
    private val mAdapter: UserGuideAdapter by lazy {
        UserGuideAdapter(childFragmentManager)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_user_guide_view_pager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewPager = view.findViewById<NonSwipeableViewPager>(R.id.viewPager)
        viewPager.adapter = mAdapter
        view.findViewById<RadioButton>(R.id.radioUserGuide).text = EnumUserGuideVideo.USER_GUIDE.lblTxt
        view.findViewById<RadioButton>(R.id.radioVideoTutorial).text = EnumUserGuideVideo.VIDEO_TUTORIALS.lblTxt
        // radioVideoTutorial selects page 1; any other checked id selects page 0.
        view.findViewById<RadioGroup>(R.id.radioGroup).setOnCheckedChangeListener { _, checkedId ->
            viewPager.currentItem = if (checkedId == R.id.radioVideoTutorial) 1 else 0
        }
        // Setting the page from the radio listener fires onPageSelected, which checks the radio
        // that is already checked. A repeated check fires no callback, so the two listeners do not
        // call each other in a loop.
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                view.findViewById<RadioButton>(if (position == 1) R.id.radioVideoTutorial else R.id.radioUserGuide).isChecked = true
            }
        })
    }

    companion object {
        fun newInstance(): UserGuideViewPagerFragment {
            val fragment = UserGuideViewPagerFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
