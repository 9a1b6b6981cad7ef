package `in`.here.volvo.android.helpandSupport.getting_started.user_guide_video_tutorial

import android.content.Context
import android.util.AttributeSet

/** The help screens' name for the swipe-less pager of utils. */
class NonSwipeableViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    `in`.here.volvo.android.utils.NonSwipeableViewPager(context, attrs)
