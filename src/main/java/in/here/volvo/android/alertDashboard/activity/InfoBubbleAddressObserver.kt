/*
 * Writes a received address, passed through AppHelperMethod.checkNullThenDashSingle, into
 * tvAlertLocation; safe calls drop the update when the view or text is absent.
 */
package `in`.here.volvo.android.alertDashboard.activity

import android.view.View
import android.widget.TextView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
import `in`.here.volvo.android.utils.vecvgmaputils.AddressResultObserver

class InfoBubbleAddressObserver(private val view: View?) : AddressResultObserver {

    override fun onAddressReceived(address: String) {
        view?.findViewById<TextView>(R.id.tvAlertLocation)?.text=""+ AppHelperMethod.checkNullThenDashSingle(address)
    }

}
