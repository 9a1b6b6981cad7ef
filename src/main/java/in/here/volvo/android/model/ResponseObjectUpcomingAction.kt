package `in`.here.volvo.android.model

/** Payload of the dashboard alert count reply (ResponseUpcomingActions): the alert and renewal counts. */
typealias ResponseObjectUpcomingAction = AlertCountResponse
