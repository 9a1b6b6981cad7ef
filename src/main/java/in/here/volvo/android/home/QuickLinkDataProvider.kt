/*
 * Supplies the quick-link data for the home screen. getQuickLinkSelectionData builds a fixed
 * default tree of parent groups and their children. getUpdatedQuickLinkSelectionData prefers a
 * JSON copy of that tree saved in shared preferences, and falls back to the defaults only when
 * nothing is stored. getDefaultQuickLinkData takes an already fetched personalized list and
 * appends one trailing action entry: edit when the list has items, add when it is empty. The
 * functions share no state, and each call to the default builder returns fresh lists.
 */
package `in`.here.volvo.android.home

import android.content.Context

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import `in`.here.volvo.android.quickLinks.models.PersonlizedQuickLink
import `in`.here.volvo.android.utils.SharedPreferenceUtils

/**
 * Returns fourteen parents in display order. Five of them own a six-item child list and the rest
 * own empty lists. A new tree is built on every call, so changing one result does not affect the
 * next.
 */
fun getQuickLinkSelectionData() : ArrayList<QuickLinkParent>{
    var data = ArrayList<QuickLinkParent>()

    // add organization child
    var orgChild = ArrayList<QuickLinkChild>()
    // Every child built here carries parentId 1, whichever parent it goes under, and starts
    // unselected. The five child lists hold the same six titles in the same order.
    orgChild.add(QuickLinkChild(QuickTags.MY_DASHBOARD.value, false, 1))
    orgChild.add(QuickLinkChild(QuickTags.MANAGE_GROUP.value, false, 1))
    orgChild.add(QuickLinkChild(QuickTags.HOTSPOT_ZONE.value, false, 1))
    orgChild.add(QuickLinkChild(QuickTags.FLEET_INSIGHTS.value, false, 1))
    orgChild.add(QuickLinkChild(QuickTags.ALERT_DASHBOARD.value, false, 1))
    orgChild.add(QuickLinkChild(QuickTags.REPORTS.value, false, 1))

    // add fleet tracking child
    var trackChild = ArrayList<QuickLinkChild>()
    trackChild.add(QuickLinkChild(QuickTags.MY_DASHBOARD.value, false, 1))
    trackChild.add(QuickLinkChild(QuickTags.MANAGE_GROUP.value, false, 1))
    trackChild.add(QuickLinkChild(QuickTags.HOTSPOT_ZONE.value, false, 1))
    trackChild.add(QuickLinkChild(QuickTags.FLEET_INSIGHTS.value, false, 1))
    trackChild.add(QuickLinkChild(QuickTags.ALERT_DASHBOARD.value, false, 1))
    trackChild.add(QuickLinkChild(QuickTags.REPORTS.value, false, 1))


    // add trip management child
    var tripmanagementChild = ArrayList<QuickLinkChild>()
    tripmanagementChild.add(QuickLinkChild(QuickTags.MY_DASHBOARD.value, false, 1))
    tripmanagementChild.add(QuickLinkChild(QuickTags.MANAGE_GROUP.value, false, 1))
    tripmanagementChild.add(QuickLinkChild(QuickTags.HOTSPOT_ZONE.value, false, 1))
    tripmanagementChild.add(QuickLinkChild(QuickTags.FLEET_INSIGHTS.value, false, 1))
    tripmanagementChild.add(QuickLinkChild(QuickTags.ALERT_DASHBOARD.value, false, 1))
    tripmanagementChild.add(QuickLinkChild(QuickTags.REPORTS.value, false, 1))

    // add marketplace management child
    var marketplaceChild = ArrayList<QuickLinkChild>()
    marketplaceChild.add(QuickLinkChild(QuickTags.MY_DASHBOARD.value, false, 1))
    marketplaceChild.add(QuickLinkChild(QuickTags.MANAGE_GROUP.value, false, 1))
    marketplaceChild.add(QuickLinkChild(QuickTags.HOTSPOT_ZONE.value, false, 1))
    marketplaceChild.add(QuickLinkChild(QuickTags.FLEET_INSIGHTS.value, false, 1))
    marketplaceChild.add(QuickLinkChild(QuickTags.ALERT_DASHBOARD.value, false, 1))
    marketplaceChild.add(QuickLinkChild(QuickTags.REPORTS.value, false, 1))

    // add value selling child
    var valueSellingChild = ArrayList<QuickLinkChild>()
    valueSellingChild.add(QuickLinkChild(QuickTags.MY_DASHBOARD.value, false, 1))
    valueSellingChild.add(QuickLinkChild(QuickTags.MANAGE_GROUP.value, false, 1))
    valueSellingChild.add(QuickLinkChild(QuickTags.HOTSPOT_ZONE.value, false, 1))
    valueSellingChild.add(QuickLinkChild(QuickTags.FLEET_INSIGHTS.value, false, 1))
    valueSellingChild.add(QuickLinkChild(QuickTags.ALERT_DASHBOARD.value, false, 1))
    valueSellingChild.add(QuickLinkChild(QuickTags.REPORTS.value, false, 1))
    
    // Only the organisation parent starts selected, and every count starts at zero.
    data.add(QuickLinkParent(QuickTags.MY_ORGANISATION.value, 0, true, orgChild))
    data.add(QuickLinkParent(QuickTags.MY_ALERTS.value, 0 , false, ArrayList()))
    data.add(QuickLinkParent(QuickTags.UPTIME_MANAGEMENT.value, 0, false, ArrayList()))
    data.add(QuickLinkParent(QuickTags.FLEET_TRACKING.value, 0, false, trackChild))
    data.add(QuickLinkParent(QuickTags.FUEL_MANAGEMENT.value, 0, false, ArrayList()))
    data.add(QuickLinkParent(QuickTags.FLEET_MONITORING.value, 0, false, ArrayList()))
    data.add(QuickLinkParent(QuickTags.TRIP_MANAGEMENT.value, 0, false, tripmanagementChild))
    data.add(QuickLinkParent(QuickTags.VALUE_ADDED_SERVICE.value, 0, false, ArrayList()))
    data.add(QuickLinkParent(QuickTags.MARKETPLACE.value, 0, false, marketplaceChild))
    data.add(QuickLinkParent(QuickTags.PARTNER_SERVICES.value, 0, false, ArrayList()))
    data.add(QuickLinkParent(QuickTags.ADMIN.value, 0, false, ArrayList()))
    data.add(QuickLinkParent(QuickTags.VALUE_SELLING.value, 0, false, valueSellingChild))
    data.add(QuickLinkParent(QuickTags.MASTER_SEARCH.value, 0, false, ArrayList()))
    data.add(QuickLinkParent(QuickTags.ADD_QUICK_LINK.value, 0, false, ArrayList()))

    return data
}

fun getUpdatedQuickLinkSelectionData(context: Context) : ArrayList<QuickLinkParent>{

    var defaultQuickLinks : ArrayList<QuickLinkParent>
    val sharedPreferences = SharedPreferenceUtils.getInstance(context)
    // The saved selection is a JSON array of QuickLinkParent stored under this key. An empty
    // string, the default passed here, means nothing is saved.
    val selectedQuickLinks = sharedPreferences.getString("selected_quicklinks", "")
    if (selectedQuickLinks.length > 0){
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // QuickLinkParent and QuickLinkChild objects rather than plain maps.
        val dataType = object : TypeToken<ArrayList<QuickLinkParent>>() {}.type
        // Malformed saved JSON makes Gson throw, and nothing here catches it.
        defaultQuickLinks = Gson().fromJson(selectedQuickLinks, dataType)
    }
    else{
        defaultQuickLinks = getQuickLinkSelectionData()
    }

    return defaultQuickLinks
}

/**
 * When the input has items, the same list object is returned with an edit entry appended, so the
 * caller's list grows by one on each call.
 */
fun getDefaultQuickLinkData(quickLinks: ArrayList<PersonlizedQuickLink>) : ArrayList<PersonlizedQuickLink>{

    var defaultQuickLink : ArrayList<PersonlizedQuickLink> = quickLinks
    if (quickLinks.isNotEmpty()){
        defaultQuickLink.add(PersonlizedQuickLink(null,null,QuickTags.EDIT_QUICK_LINK.value,null,null,null))
    }
    else{
        // An empty input is left unchanged; a new one-item list holding only the add entry is
        // returned instead.
        defaultQuickLink = ArrayList<PersonlizedQuickLink>()
        defaultQuickLink.add(PersonlizedQuickLink(null,null,QuickTags.ADD_QUICK_LINK.value,null,null,null))
    }

    return defaultQuickLink
}
