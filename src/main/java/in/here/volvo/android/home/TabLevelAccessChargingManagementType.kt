/*
 * Gson type token describing a nullable ArrayList of nullable ChargingManagement tab access
 * entries.
 */
package `in`.here.volvo.android.home

import com.google.gson.reflect.TypeToken

import `in`.here.volvo.android.apimodel.ResponsePersonaModule.ResponseObject.SubscriptionRoleAccess.ChargingManagement

class TabLevelAccessChargingManagementType : TypeToken<ArrayList<ChargingManagement?>?>()
