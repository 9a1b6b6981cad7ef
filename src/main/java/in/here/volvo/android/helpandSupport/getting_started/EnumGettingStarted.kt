/*
 * Lists the two getting-started entries in display order, each pairing three string resource ids
 * in a GettingStartedModel.
 */
package `in`.here.volvo.android.helpandSupport.getting_started

import `in`.here.volvo.android.R

enum class EnumGettingStarted(val model: GettingStartedModel) {
    USER_GUIDE_AND_VIDEO_TUTORIAL(GettingStartedModel(R.string.desc_video_tutorial, R.string.desc_about_my_eicher, R.string.read_more)),
    KNOWLEDGE_BASE(GettingStartedModel(R.string.knowledge_base, R.string.desc_list_of_faq, R.string.explore))
}
