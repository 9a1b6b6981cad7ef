/*
 * Orders dealers alphabetically by dealerName using String.compareTo, which is case-sensitive, so
 * uppercase initials sort ahead of lowercase ones.
 */
package `in`.here.volvo.android.sales_enquiry

import `in`.here.volvo.android.model.ResponseDealerLocators
import java.util.Comparator

class SortByDealerName : Comparator<ResponseDealerLocators.ResponseObject.DealerLocatorResponse.Dealer> {
    override fun compare(a: ResponseDealerLocators.ResponseObject.DealerLocatorResponse.Dealer, b: ResponseDealerLocators.ResponseObject.DealerLocatorResponse.Dealer): Int {
        return a.dealerName.compareTo(b.dealerName)
    }
}
