/*
 * Pager adapter that maps page 0 to SoftProductFragment and page 1 to MarketPlaceServiceFragment.
 * The page count comes from the number of EnumNewServices entries, so the enum and the when
 * branches must stay in step.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request.need_new_service

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import `in`.here.volvo.android.helpandSupport.raise_a_request.need_new_service.market_place.MarketPlaceServiceFragment
import `in`.here.volvo.android.helpandSupport.raise_a_request.need_new_service.soft_product.SoftProductFragment

class NewServiceAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    /**
     * A position other than 0 or 1 yields null, and the trailing !! turns that null into a
     * NullPointerException.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> SoftProductFragment.newInstance()
            1 -> MarketPlaceServiceFragment.newInstance()
            else -> null
        }!!
    }

    override fun getCount(): Int {
        // Two enum entries give two pages, the same number of branches getItem handles.
        return EnumNewServices.values().size
    }
}
