package `in`.here.volvo.android.model

/**
 * Payload of the dashboard alert count reply (ResponseUpcomingActions); nothing reads into it.
 */
class ResponseObjectUpcomingAction
