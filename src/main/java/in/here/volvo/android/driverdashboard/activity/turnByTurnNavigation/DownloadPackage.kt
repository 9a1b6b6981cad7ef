/*
 * Logs under one tag when the service is created and again for each intent that IntentService
 * delivers, one at a time on its worker thread, to onHandleIntent.
 */
package `in`.here.volvo.android.driverdashboard.activity.turnByTurnNavigation

import android.app.IntentService
import android.content.Intent
import android.util.Log

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DownloadPackage : IntentService("BackgroundIntentService") {//IntentService runs by default as a background thread
    private val LOG_TAG = "BackgroundIntentService"
    override fun onCreate() {
        super.onCreate()
        Log.d(LOG_TAG, "onCreate")
    }

    override fun onHandleIntent(intent: Intent?) {
        GlobalScope.launch {

        }
        Log.d(LOG_TAG, "onHandleIntent")
    }

}
