package `in`.here.volvo.android

import com.gamooga.targetact.client.TargetActClient
import org.matomo.sdk.extra.MatomoApplication

/** The app's Application: the screens cast it to MatomoApplication to reach the tracker. */
class FleetApplication : MatomoApplication() {

    override fun onCreate() {
        super.onCreate()
        // Sign-in identifies the user to the push SDK, which must be started first.
        TargetActClient.getInstance().initialize(this)
    }
}
