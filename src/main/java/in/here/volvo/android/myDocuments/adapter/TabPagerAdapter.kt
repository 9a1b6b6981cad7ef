/*
 * Gives one DocumentFragment page per tab whose viewAccess is true, in list order. Count, fragment
 * and title each filter the list the same way, so position n always means the nth visible tab.
 */
package `in`.here.volvo.android.myDocuments.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import `in`.here.volvo.android.apimodel.ResponsePersonaModule
import `in`.here.volvo.android.myDocuments.DocumentFragment

/**
 * With this behavior, only the page currently shown is moved to resumed.
 */
class TabPagerAdapter(fm: FragmentManager, private val list: List<ResponsePersonaModule.ResponseObject.SubscriptionRoleAccess.ValueAddedService.Tab>) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int {
        return list.count { it.viewAccess }
    }

    override fun getItem(position: Int): Fragment {
        val listAcess = list.filter { it.viewAccess }
        return DocumentFragment.newInstance(listAcess[position].tabName)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return list.filter { it.viewAccess }[position].tabName
    }
}
