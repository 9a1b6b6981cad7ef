/*
 * Sends one analytics event for the Knowledge Center through the TargetActClient singleton.
 * bindEvent initializes the client with the activity on every call, builds a JSON property set
 * with l2 as both Level_2 and Level_3 plus a fixed source, logs it and then pushes it.
 */
package `in`.here.volvo.android.knowledgecenter

import android.app.Activity
import android.content.ContentValues.TAG
import android.util.Log

import com.gamooga.targetact.client.TargetActClient

import org.json.JSONObject

public class KnowledgeCenterShareUtil(val activity: Activity) {

    public fun bindEvent(l2:String)
    {
        val targetActClient = TargetActClient.getInstance()
        targetActClient.initialize(activity)
        val eventcartid="MyEicher"
        val props = JSONObject()
        props.put("Level_1", "Knowledge Center")
        props.put("Level_2", l2)
        props.put("Level_3", l2)
        props.put("Source", "Mobile-Android")

        Log.d(TAG, "EventSend:  "+props)
        targetActClient.pushEvent(eventcartid, props)
    }

}
