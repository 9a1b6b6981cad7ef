/*
 * Gson type token for a nullable ArrayList of nullable MyAlert entries.
 */
package `in`.here.volvo.android.home

import com.google.gson.reflect.TypeToken

import `in`.here.volvo.android.apimodel.ResponsePersonaModule.ResponseObject.SubscriptionRoleAccess.MyAlert

class TabLevelAccessMyAlertType : TypeToken<ArrayList<MyAlert?>?>()
