/*
 * Decides whether a named feature module has an active subscription for a page, using lists that
 * were stored as JSON in shared preferences. The module name picks a preference key and a matching
 * model type. Gson turns the stored text into a list of entries, and each entry is checked for the
 * page id and its active flag. The first active match returns true at once; in every other case
 * the result is false.
 */
package `in`.here.volvo.android.utils

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import `in`.here.volvo.android.apimodel.ResponsePersonaModule

/**
 * Holds no state between calls that matters, since each call rebuilds the preference helper and
 * rereads the JSON, so one instance can be reused or replaced by a new one.
 */
class SubscriptionManagement {

    /**
     * Set at the start of every call to ModuleLevelSubscription; it is lateinit, so reading it
     * before the first call throws.
     */
    lateinit var mPref: SharedPreferenceUtils
    /**
     * Keeps the last JSON string read by whichever module branch ran, and each later branch or
     * call overwrites it.
     */
    lateinit var json: String

    /**
     * Module names are compared exactly and are case sensitive, so "Fleet tracking" must be passed
     * with a lowercase t. A null module matches no branch and gives false. A null pageId gives
     * false for every module except "My Organization", which does not read pageId.
     */
    fun ModuleLevelSubscription(module: String?, context: Context, pageId: Int?): Boolean {
        // Stays false unless a branch finds an entry that is active, so an unknown module, missing
        // data or no matching page all end as false.
        var status = false

        // Built from the caller's context on each call, so every check sees the current stored
        // values rather than a cached copy.
        mPref = SharedPreferenceUtils(context)

        // The branches are separate ifs rather than else-ifs, but the names are all different, so
        // at most one can run for a given module.
        if (module.equals("Bell Icon")) {

            // The !! throws NullPointerException if the helper returns null instead of the empty
            // default.
            json = mPref.getString("BELLICONSMAP", "")!!
            // An empty string means nothing was stored for this module, so parsing is skipped and
            // the method falls through to return false.
            if (json.isNotEmpty()) {
                // The anonymous TypeToken subclass keeps the full generic list type at runtime,
                // which Gson needs because generics are erased and it could not otherwise build
                // BellIcon objects.
                val listType =
                    object : TypeToken<java.util.ArrayList<ResponsePersonaModule.ResponseObject.SubscriptionRoleAccess.BellIcon>>() {}.type
                // Malformed JSON makes Gson throw, and nothing here catches it, so the exception
                // reaches the caller.
                val map = Gson().fromJson<ArrayList<ResponsePersonaModule.ResponseObject.SubscriptionRoleAccess.BellIcon>>(json, listType)
                // Entries are scanned in stored order, and duplicates of a page are allowed. For
                // example, with [{pageId 5, inactive}, {pageId 5, active}] and pageId 5, the first
                // entry is passed over and the second returns true.
                for(i in 0 until map.size){
                    if (pageId != null) {
                        if(map.get(i).pageId == pageId){
                            // A page entry that matches but is inactive does not end the scan, so
                            // a later active entry for the same page can still grant access.
                            if(map.get(i).subscriptionActive){
                                status = true
                                return status
                            }
                        }
                    }
                }
            }
        }

        // Same lookup as the Bell Icon branch, with its own preference key and HelpAndSupport
        // entries.
        if (module.equals("Help and Support")) {

            json = mPref.getString("HELPANDSUPPORTMAP", "")!!
            if (json.isNotEmpty()) {
                val listType =
                    object : TypeToken<java.util.ArrayList<ResponsePersonaModule.ResponseObject.SubscriptionRoleAccess.HelpAndSupport>>() {}.type
                val map = Gson().fromJson<ArrayList<ResponsePersonaModule.ResponseObject.SubscriptionRoleAccess.HelpAndSupport>>(json, listType)
                for(i in 0 until map.size){
                    if (pageId != null) {
                        if(map.get(i).pageId == pageId){
                            if(map.get(i).subscriptionActive){
                                status = true
                                return status
                            }
                        }
                    }
                }
            }
        }

        // Same lookup pattern, reading the MYSUBSCRIPTIONMAP key into MySubscription entries.
        if (module.equals("My Subscription")) {

            json = mPref.getString("MYSUBSCRIPTIONMAP", "")!!
            if (json.isNotEmpty()) {
                val listType =
                    object : TypeToken<java.util.ArrayList<ResponsePersonaModule.ResponseObject.SubscriptionRoleAccess.MySubscription>>() {}.type
                val map = Gson().fromJson<ArrayList<ResponsePersonaModule.ResponseObject.SubscriptionRoleAccess.MySubscription>>(json, listType)
                for(i in 0 until map.size){
                    if (pageId != null) {
                        if(map.get(i).pageId == pageId){
                            if(map.get(i).subscriptionActive){
                                status = true
                                return status
                            }
                        }
                    }
                }
            }
        }

        // Same lookup pattern, reading the UPTIMEMANAGEMENTMAP key into UptimeManagement entries.
        if (module.equals("Uptime Management")) {

            json = mPref.getString("UPTIMEMANAGEMENTMAP", "")!!
            if (json.isNotEmpty()) {
                val listType =
                    object : TypeToken<java.util.ArrayList<ResponsePersonaModule.ResponseObject.SubscriptionRoleAccess.UptimeManagement>>() {}.type
                val map = Gson().fromJson<ArrayList<ResponsePersonaModule.ResponseObject.SubscriptionRoleAccess.UptimeManagement>>(json, listType)
                for(i in 0 until map.size){
                    if (pageId != null) {
                        if(map.get(i).pageId == pageId){
                            if(map.get(i).subscriptionActive){
                                status = true
                                return status
                            }
                        }
                    }
                }
            }
        }

        if (module.equals("Fleet Monitoring")) {

            // The key is read exactly as spelled here, so whatever writes this list must use the
            // same string, or this branch always sees the empty default.
            json = mPref.getString("FLEETMONITOTINGMAP", "")!!
            if (json.isNotEmpty()) {
                val listType =
                    object : TypeToken<java.util.ArrayList<ResponsePersonaModule.ResponseObject.SubscriptionRoleAccess.FleetMonitoring>>() {}.type
                val map = Gson().fromJson<ArrayList<ResponsePersonaModule.ResponseObject.SubscriptionRoleAccess.FleetMonitoring>>(json, listType)
                // Each pass repeats the same pageId and active test several times on the same
                // entry, so the result matches a single test.
                for(i in 0 until map.size){

                    if (pageId != null) {
                        if(map.get(i).pageId == pageId){
                            if(map.get(i).subscriptionActive){
                                status = true
                                return status
                            }
                        }
                    }

                    if (pageId != null) {
                        if(map.get(i).pageId == pageId){
                            if(map.get(i).subscriptionActive){
                                status = true
                                return status
                            }
                        }
                    }

                    if (pageId != null) {
                        if(map.get(i).pageId == pageId){
                            if(map.get(i).subscriptionActive){
                                status = true
                                return status
                            }
                        }
                    }

                    if (pageId != null) {
                        if(map.get(i).pageId == pageId){
                            if(map.get(i).subscriptionActive){
                                status = true
                                return status
                            }
                        }
                    }

                    if (pageId != null) {
                        if(map.get(i).pageId == pageId){
                            if(map.get(i).subscriptionActive){
                                status = true
                                return status
                            }
                        }
                    }

                    if (pageId != null) {
                        if(map.get(i).pageId == pageId){
                            if(map.get(i).subscriptionActive){
                                status = true
                                return status
                            }
                        }
                    }
                }
            }
        }

        // Same lookup pattern, reading FLEETTRACKINGMAP into FleetTracking entries.
        if (module.equals("Fleet tracking")) {

            json = mPref.getString("FLEETTRACKINGMAP", "")!!
            if (json.isNotEmpty()) {
                val listType =
                    object : TypeToken<java.util.ArrayList<ResponsePersonaModule.ResponseObject.SubscriptionRoleAccess.FleetTracking>>() {}.type
                val map = Gson().fromJson<ArrayList<ResponsePersonaModule.ResponseObject.SubscriptionRoleAccess.FleetTracking>>(json, listType)
                for(i in 0 until map.size){
                    if (pageId != null) {
                        if(map.get(i).pageId == pageId){
                            if(map.get(i).subscriptionActive){
                                status = true
                                return status
                            }
                        }
                    }
                }
            }
        }

        if (module.equals("Fuel Management")) {

            json = mPref.getString("FUELMANAGEMENTMAP", "")!!
            if (json.isNotEmpty()) {
                val listType =
                    object : TypeToken<java.util.ArrayList<ResponsePersonaModule.ResponseObject.SubscriptionRoleAccess.FuelManagement>>() {}.type
                val map = Gson().fromJson<ArrayList<ResponsePersonaModule.ResponseObject.SubscriptionRoleAccess.FuelManagement>>(json, listType)
                // As in Fleet Monitoring, the test is repeated on each entry, and the outcome is
                // the same as checking it once.
                for(i in 0 until map.size) {
                    if (pageId != null) {
                        if(map.get(i).pageId == pageId){
                            if(map.get(i).subscriptionActive){
                                status = true
                                return status
                            }
                        }
                    }
                    if (pageId != null) {
                        if(map.get(i).pageId == pageId){
                            if(map.get(i).subscriptionActive){
                                status = true
                                return status
                            }
                        }
                    }
                }
            }
        }

        if (module.equals("My Organization")) {

            // Reads its own key, again spelled exactly as the stored data must be.
            json = mPref.getString("MYORANIZATIONMAP", "")!!
            if (json.isNotEmpty()) {
                val listType =
                    object : TypeToken<java.util.ArrayList<ResponsePersonaModule.ResponseObject.SubscriptionRoleAccess.MyOrganization>>() {}.type
                val map = Gson().fromJson<ArrayList<ResponsePersonaModule.ResponseObject.SubscriptionRoleAccess.MyOrganization>>(json, listType)
                // Any entry for page 2010 or 2020 that is active returns true, whatever pageId the
                // caller passed, including null.
                for(i in 0 until map.size){
                    // This module ignores the requested page and checks its fixed pages
                    if(map.get(i).pageId == 2010){
                        if(map.get(i).subscriptionActive){
                            status = true
                            return status
                        }
                    }
                    if(map.get(i).pageId == 2020){
                        if(map.get(i).subscriptionActive){
                            status = true
                            return status
                        }
                    }
                }
            }
        }

        // Reached when no module matched, nothing was stored, or no matching entry was active.
        return status
    }
}
