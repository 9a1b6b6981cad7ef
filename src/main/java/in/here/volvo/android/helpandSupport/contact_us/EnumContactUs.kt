/*
 * Defines the contact options; declaration order sets the list's row order. Each constant carries
 * its card's string and drawable ids. The fragment's click handler switches on these constants, so
 * a new one does nothing on tap until it gets a branch there.
 */
package `in`.here.volvo.android.helpandSupport.contact_us

import `in`.here.volvo.android.R

enum class EnumContactUs(val model: ContactUsModel) {
    TALK_TO_US(
        ContactUsModel(
            R.string.talk_to_us,
            R.drawable.ic_group_558,
            R.string.desc_any_assistance,
            R.string.call1
        )
    ),
    WHATS_APP_ASSISTANCE(
        ContactUsModel(
            R.string.our_official_channel,
            R.drawable.ic_group_559,
            R.string.assistance_on_whatsapp,
            R.string.connect1
        )
    ),
    FIND_A_DEALER(
        ContactUsModel(
            R.string.locate_help,
            R.drawable.ic_group_560,
            R.string.find_our_dealer,
            R.string.view1
        )
    )
}
