package `in`.here.volvo.android.productivityservices

/** The app's base screen, `in`.here.volvo.android.base.BaseActivity. */
typealias BaseActivity = `in`.here.volvo.android.base.BaseActivity
