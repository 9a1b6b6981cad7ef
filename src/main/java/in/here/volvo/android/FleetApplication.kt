package `in`.here.volvo.android

import org.matomo.sdk.extra.MatomoApplication

/** The app's Application: the screens cast it to MatomoApplication to reach the tracker. */
class FleetApplication : MatomoApplication()
