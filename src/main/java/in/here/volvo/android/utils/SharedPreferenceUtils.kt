/*
 * Wraps one private SharedPreferences file behind typed getters and setters. Lists of the app's
 * models are written as Gson JSON strings under the caller's key and read back through fromJson,
 * which turns anything missing or unreadable into an empty list. Every instance opens the same
 * named file, so a value written through one is visible through any other.
 */
package `in`.here.volvo.android.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import `in`.here.volvo.android.e_cabinate.model.ECabDataResponse
import `in`.here.volvo.android.inviteuser.ContactsInfo
import `in`.here.volvo.android.trackfleet.model.POIOptions

/**
 * The app's key-value store: one SharedPreferences file; lists are kept as Gson JSON strings.
 */
class SharedPreferenceUtils(context: Context?) {
    /**
     * A null context throws NullPointerException here.
     */
    private val prefs: SharedPreferences =
        context!!.applicationContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    /**
     * A missing key with a null default comes back as an empty string, so callers never receive
     * null.
     */
    fun getString(key: String, defValue: String? = ""): String = prefs.getString(key, defValue) ?: ""

    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so a read
     * right after sees the new value. A null value removes the key.
     */
    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    fun getBoolean(key: String, defValue: Boolean): Boolean = prefs.getBoolean(key, defValue)

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun getInt(key: String, defValue: Int): Int = prefs.getInt(key, defValue)

    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    fun contains(key: String): Boolean = prefs.contains(key)

    fun clear() = prefs.edit().clear().apply()

    /** Firebase messaging token (set by the messaging service on a new token). */
    var device_token: String
        get() = getString("device_token", "")
        set(value) = putString("device_token", value)

    /** Forced logout: drops every stored value. */
    fun deletePreferences() = clear()

    /**
     * Only the JSON array is saved, not its element type, so the key must be read back with the
     * matching get method.
     */
    fun saveECabinateList(key: String, list: List<ECabDataResponse>) = putString(key, Gson().toJson(list))

    fun getECabinateList(key: String): ArrayList<ECabDataResponse> =
        fromJson(key, object : TypeToken<ArrayList<ECabDataResponse>>() {})

    fun savePoiList(key: String, list: List<POIOptions>) = putString(key, Gson().toJson(list))

    fun getPoiList(key: String): ArrayList<POIOptions> = fromJson(key, object : TypeToken<ArrayList<POIOptions>>() {})

    fun saveArrayList(key: String, list: List<ContactsInfo>) = putString(key, Gson().toJson(list))

    fun getArrayList(key: String): ArrayList<ContactsInfo> = fromJson(key, object : TypeToken<ArrayList<ContactsInfo>>() {})

    /** A missing or unreadable entry gives an empty list. */
    private fun <T> fromJson(key: String, type: TypeToken<ArrayList<T>>): ArrayList<T> {
        val json = getString(key, "")
        if (json.isEmpty()) return ArrayList()
        // The anonymous TypeToken subclass keeps the element type at runtime. The JSON literal
        // null makes Gson return null, which also becomes an empty list, and malformed JSON ends
        // in the catch.
        return try {
            Gson().fromJson<ArrayList<T>>(json, type.type) ?: ArrayList()
        } catch (e: Exception) {
            ArrayList()
        }
    }

    companion object {
        private const val PREF_NAME = "VECVSharedPref"

        /**
         * Builds a new wrapper on every call; all of them read and write the same file.
         */
        @JvmStatic
        fun getInstance(applicationContext: Context?): SharedPreferenceUtils = SharedPreferenceUtils(applicationContext)
    }
}

/** The name the messaging service and the error handler use for the same store. */
typealias SharedPreferenceUtil = SharedPreferenceUtils
