package `in`.here.volvo.android.commercial.activity.fragment
