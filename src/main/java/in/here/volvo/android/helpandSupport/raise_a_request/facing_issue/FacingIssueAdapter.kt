/*
 * Supplies the pages of a fragment pager for raising a facing-issue request, with the page count
 * tied to EnumFacingIssues and each position mapped to its own fragment.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request.facing_issue

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import `in`.here.volvo.android.helpandSupport.raise_a_request.facing_issue.after_market.AfterMarketFragment
import `in`.here.volvo.android.helpandSupport.raise_a_request.facing_issue.eicher_live.EicherLiveFragment
import `in`.here.volvo.android.helpandSupport.raise_a_request.facing_issue.other_issue.OtherFacingIssueFragment
import `in`.here.volvo.android.helpandSupport.raise_a_request.facing_issue.sales.SalesFragment

class FacingIssueAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm) {

    /**
     * The page count follows the number of EnumFacingIssues entries, so adding an entry adds a
     * page, and getItem must map the new position.
     */
    override fun getCount(): Int {
        return EnumFacingIssues.values().size
    }

    /**
     * Builds a new fragment for each position through that fragment's newInstance; any position
     * outside 0 to 3 leaves fragment null, and the !! then throws.
     */
    override fun getItem(position: Int): Fragment {
        var fragment: Fragment? = null
        when (position) {
            0 -> fragment = SalesFragment.newInstance()
            1 -> fragment = AfterMarketFragment.newInstance()
            2 -> fragment = EicherLiveFragment.newInstance()
            3 -> fragment = OtherFacingIssueFragment.newInstance()
        }
        return fragment!!
    }

}
