package `in`.here.volvo.android.profile

import android.content.Intent
import `in`.here.volvo.android.utils.ImageUtility
import `in`.here.volvo.android.utils.ImageUtils
import kotlinx.android.synthetic.main.activity_new_profile.*
import java.io.File

/**
 * Takes a picked gallery image: copies it out of the content provider, compresses it, makes it the
 * file to upload and shows it as the profile photo.
 */
class ImageRequestTask(data: Intent?, activity: ProfileActivity) {

    init {
        val uri = data?.data
        if (uri != null) {
            val copy = File(activity.cacheDir, "profile_" + System.currentTimeMillis() + ".jpg")
            activity.contentResolver.openInputStream(uri)?.use { input ->
                copy.outputStream().use { input.copyTo(it) }
            }
            val path = ImageUtility.resizeAndCompressImage(activity, copy.absolutePath)
            activity.currentProfileFile = File(path ?: copy.absolutePath)
            activity.profilekey = "1"
            ImageUtils.setImage(activity.ivProfilePicc, imageUrl = activity.currentProfileFile)
        }
    }
}
