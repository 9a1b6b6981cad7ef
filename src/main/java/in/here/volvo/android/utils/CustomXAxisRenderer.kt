package `in`.here.volvo.android.utils

/** The x-axis renderer that draws each label as two lines; it lives in CustomerEngagementActivity. */
typealias CustomXAxisRenderer = `in`.here.volvo.android.customerIngagement.CustomerEngagementActivity.CustomXAxisRenderer
