/*
 * Creates one shared Gson on first call and reuses it afterwards.
 */
package `in`.here.volvo.android.extentions

import com.google.gson.Gson

var gson: Gson? = null

fun getGsonInstance(): Gson {
    if (gson == null) gson = Gson()
    return gson as Gson
}
