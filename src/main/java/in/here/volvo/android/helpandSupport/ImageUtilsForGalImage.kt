package `in`.here.volvo.android.helpandSupport

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

/**
 * A camera capture that comes back without a file URI: its bitmap ("data" extra) and a JPEG copy
 * of it to upload.
 */
object ImageUtilsForGalImage {

    fun getBitmapFromIntent(context: Context?, data: Intent?): Bitmap {
        return data?.extras?.get("data") as Bitmap
    }

    /** Writes the bitmap into the cache directory and returns the file's path. */
    fun createFile(context: Context?, bitmap: Bitmap): String {
        val file = File(context!!.cacheDir, "IMG_" + System.currentTimeMillis() + ".jpg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file.absolutePath
    }
}
