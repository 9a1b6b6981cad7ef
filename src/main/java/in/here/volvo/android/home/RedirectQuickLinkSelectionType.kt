/*
 * Gson type token for a nullable list of ECabDataResponse.
 */
package `in`.here.volvo.android.home

import com.google.gson.reflect.TypeToken

import `in`.here.volvo.android.e_cabinate.model.ECabDataResponse

class RedirectQuickLinkSelectionType :
    TypeToken<List<ECabDataResponse?>?>()
