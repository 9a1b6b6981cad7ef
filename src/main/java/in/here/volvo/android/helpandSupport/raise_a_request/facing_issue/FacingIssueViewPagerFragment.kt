/*
 * Shows the sales and aftermarket complaint forms as pages 0 and 1 of a pager, with a radio group
 * above it whose labels come from EnumFacingIssues. Radio and page are kept in step in both
 * directions, so either one can change first.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request.facing_issue

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import `in`.here.volvo.android.R
import `in`.here.volvo.android.helpandSupport.getting_started.user_guide_video_tutorial.NonSwipeableViewPager

/**
 * Raise a request, "facing an issue": the sales and aftermarket complaint forms on two pages,
 * switched by the radio buttons above the pager (labels from EnumFacingIssues).
 */
class FacingIssueViewPagerFragment : Fragment() {

    /**
     * Lazy and built on childFragmentManager: the form pages are children of this fragment, and
     * the adapter is only created once onViewCreated uses it.
     */
    private val mAdapter: FacingIssueAdapter by lazy {
        FacingIssueAdapter(childFragmentManager)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_facing_issue_view_pager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewPager = view.findViewById<NonSwipeableViewPager>(R.id.viewPager)
        viewPager.adapter = mAdapter
        view.findViewById<RadioButton>(R.id.radioSales).text = EnumFacingIssues.SALES.lblTxt
        view.findViewById<RadioButton>(R.id.radioAfterMarket).text = EnumFacingIssues.AFTER_MARKET.lblTxt
        // Only radioAfterMarket maps to page 1; every other id maps to page 0.
        view.findViewById<RadioGroup>(R.id.radioGroup).setOnCheckedChangeListener { _, checkedId ->
            viewPager.currentItem = if (checkedId == R.id.radioAfterMarket) 1 else 0
        }
        // A page change checks its radio, and a radio change sets the page. Re-checking the
        // checked radio or re-selecting the current page fires no further callback, so the round
        // trip stops after one step.
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                view.findViewById<RadioButton>(if (position == 1) R.id.radioAfterMarket else R.id.radioSales).isChecked = true
            }
        })
    }

    companion object {
        fun newInstance(): FacingIssueViewPagerFragment {
            val fragment = FacingIssueViewPagerFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
