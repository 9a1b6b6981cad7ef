/*
 * Copies subscription plan counts from the API reply into global MyConstants fields and derives
 * PLAN_SLECTED from them. Network failures, unsuccessful replies and non-"200" statuses leave all
 * of these globals unchanged.
 */
package `in`.here.volvo.android.home

import `in`.here.volvo.android.utils.MyConstants

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SubscriptionPlanCountCallback : Callback<ResponseSubscriptionCount> {
    override fun onResponse(
        call: Call<ResponseSubscriptionCount>,
        response: Response<ResponseSubscriptionCount>
    ) {
        try {
            if (response.isSuccessful) {
                if (response.body()?.statusCode.equals("200")) {
                    // Fields are written only when statusCode is "200" and the body's status flag
                    // is true. Any missing count defaults to 0.
                    if (response.body() !=null && response.body()!!.status) {
                        MyConstants.SUBSCRIPTION_COUNT_PLATINUM =
                            response.body()?.responseObject?.subscriptionDetails?.platinumCount
                                ?: 0
                        MyConstants.SUBSCRIPTION_COUNT_SILVER =
                            response.body()?.responseObject?.subscriptionDetails?.silverCount
                                ?: 0
                        MyConstants.SUBSCRIPTION_COUNT_GOLD =
                            response.body()?.responseObject?.subscriptionDetails?.goldCount
                                ?: 0
                                    MyConstants.PLAN_TYPE_COUNT =
                            response.body()?.responseObject?.subscriptionDetails?.planTypeCount
                                ?: 0
                        // SILVER is preselected only when there is at least one silver
                        // subscription and exactly one plan type. For example, silver 2 with
                        // planTypeCount 1 gives "SILVER", while planTypeCount 2 gives an empty
                        // string.
                        if (MyConstants.SUBSCRIPTION_COUNT_SILVER>=1 && MyConstants.PLAN_TYPE_COUNT==1)
                        {
                            MyConstants.PLAN_SLECTED="SILVER"
                        }
                        else
                        {
                            MyConstants.PLAN_SLECTED=""
                        }

                    }
                }
            }
        } catch (e: Exception) {

        }
    }

    override fun onFailure(call: Call<ResponseSubscriptionCount>, t: Throwable) {
    }
}
