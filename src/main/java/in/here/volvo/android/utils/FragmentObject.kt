/*
 * Shows fragments in the container view and undoes that on back. setCurrentFragment replaces the
 * container contents when the fragment is a HelpAndSupportHomeFragment and otherwise adds on top
 * with a back-stack entry. checkFragmentInstance mirrors this by finishing the activity for that
 * root fragment, or when isPage is "EicherSure" ignoring case, and otherwise popping one entry.
 * Both methods use the same isReplaceFragment test, so they must stay in step.
 */
package `in`.here.volvo.android.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.karumi.dexter.R

import `in`.here.volvo.android.helpandSupport.HelpAndSupportHomeFragment

object FragmentObject {
    fun setCurrentFragment(
        pContext: FragmentActivity,
        pFragment: Fragment,
        pTag: String
    ) {
        val fragmentManager: FragmentManager = pContext.getSupportFragmentManager()
        val ft: FragmentTransaction = fragmentManager.beginTransaction()
        if (isReplaceFragment(pFragment)) {
            // Replaced without addToBackStack, so this fragment becomes the base and back from it
            // finishes the activity.
            ft.replace(R.id.container, pFragment, pTag)
        } else {
            ft.add(R.id.container, pFragment, pTag)
            // An unnamed entry, removed by the plain popBackStack in checkFragmentInstance.
            ft.addToBackStack(null)
        }
        // commit() runs asynchronously and throws IllegalStateException if called after the
        // activity has saved its state.
        ft.commit()
    }


    fun checkFragmentInstance(context: FragmentActivity, mFragment: Fragment?, isPage: String?) {

        // A null isPage gives false here and falls through to the fragment check.
        if (isPage.equals("EicherSure", ignoreCase = true)) {

            context.finish()
        } else if (isReplaceFragment(mFragment)) {
            context.finish()

        } else {
            // Pops one entry asynchronously, removing the fragment added by the matching add call.
            context.supportFragmentManager.popBackStack()
        }


    }

    private fun isReplaceFragment(mFragment: Fragment?): Boolean {
        return mFragment is HelpAndSupportHomeFragment

    }
}
