/*
 * Gson type token used to deserialise a nullable ArrayList of nullable CustomerEngagementScore tab
 * access entries.
 */
package `in`.here.volvo.android.home

import com.google.gson.reflect.TypeToken

import `in`.here.volvo.android.apimodel.ResponsePersonaModule.ResponseObject.SubscriptionRoleAccess.CustomerEngagementScore

class TabLevelAccessCustomerEngagementScoreType :
    TypeToken<ArrayList<CustomerEngagementScore?>?>()
