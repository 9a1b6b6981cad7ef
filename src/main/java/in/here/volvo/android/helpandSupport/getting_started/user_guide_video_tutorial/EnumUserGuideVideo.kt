/*
 * Two display labels; their count sets the user guide pager's page count.
 */
package `in`.here.volvo.android.helpandSupport.getting_started.user_guide_video_tutorial

enum class EnumUserGuideVideo(val lblTxt: String) {
    USER_GUIDE("User Guide"),
    VIDEO_TUTORIALS("Video Tutorials")
}
