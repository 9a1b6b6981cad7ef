/*
 * Gson type token for a nullable ArrayList of nullable Marketplace entries.
 */
package `in`.here.volvo.android.home

import com.google.gson.reflect.TypeToken

import `in`.here.volvo.android.apimodel.ResponsePersonaModule.ResponseObject.SubscriptionRoleAccess.Marketplace

class TabLevelAccessMarketplaceType : TypeToken<ArrayList<Marketplace?>?>()
