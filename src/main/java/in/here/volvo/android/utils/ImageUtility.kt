package `in`.here.volvo.android.utils

import android.content.Context

/**
 * Holds the path of the last camera capture and shrinks images before upload.
 */
object ImageUtility {

    var imgPath: String? = null

    /**
     * Returns the path of a compressed JPEG copy of the image, or null when it cannot be read.
     */
    fun resizeAndCompressImage(context: Context, path: String): String? {
        return try {
            ImageUtils.compressImage(context, path)
        } catch (e: Exception) {
            null
        }
    }
}
