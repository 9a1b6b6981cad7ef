package `in`.here.volvo.android.myalert.fragment

import `in`.here.volvo.android.uptime.fragments.NCConnectedUptimeFragment

/** Shown on the Eicher Live tab when no vehicle is connected: the same contact-us page as for uptime. */
typealias EicherLiveContactMyAlertFragment = NCConnectedUptimeFragment
