/*
 * Receives an address from the lookup it is registered with, passes it through
 * AppHelperMethod.checkNullThenDashSingle, and writes the result into the tvAlertLocation text of
 * a cluster bubble.
 */
package `in`.here.volvo.android.alertDashboard.activity

import android.view.View
import android.widget.TextView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
import `in`.here.volvo.android.utils.vecvgmaputils.AddressResultObserver

class ClusterInfoBubbleAddressObserver(val view: View) : AddressResultObserver {

    override fun onAddressReceived(address: String) {
        view.findViewById<TextView>(R.id.tvAlertLocation).text=""+AppHelperMethod.checkNullThenDashSingle(address)

    }

}
