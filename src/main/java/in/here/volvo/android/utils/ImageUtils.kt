package `in`.here.volvo.android.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestListener
import java.io.File
import java.io.FileOutputStream

object ImageUtils {

    /**
     * Loads a URL, File or Uri into the view with Glide; imageUrl is used when given, else url.
     * placeholder is a drawable id, 0 for none.
     */
    fun setImage(
        imageView: ImageView,
        isCircleCrop: Boolean = false,
        isCenterCrop: Boolean = false,
        isFitCenter: Boolean = false,
        skipMemoryCache: Boolean = false,
        skipDiskCache: Boolean = false,
        placeholder: Int = 0,
        imageUrl: Any? = null,
        url: String? = null,
        listener: RequestListener<Drawable>? = null,
        fileImg: File? = null
    ) {
        var request = Glide.with(imageView.context).load(imageUrl ?: fileImg ?: url)
        if (isCircleCrop) request = request.circleCrop()
        if (isCenterCrop) request = request.centerCrop()
        if (isFitCenter) request = request.fitCenter()
        if (skipMemoryCache) request = request.skipMemoryCache(true)
        if (skipDiskCache) request = request.diskCacheStrategy(DiskCacheStrategy.NONE)
        if (placeholder != 0) request = request.placeholder(placeholder).error(placeholder)
        if (listener != null) request = request.listener(listener)
        request.into(imageView)
    }

    /**
     * Scales the image at filePath down to at most MAX_SIDE px on its longer side, writes it as a
     * JPEG into the cache directory and returns the new file's path.
     */
    fun compressImage(context: Context, filePath: String): String {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(filePath, bounds)
        var sampleSize = 1
        while (bounds.outWidth / (sampleSize * 2) >= MAX_SIDE || bounds.outHeight / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2
        }
        val bitmap = BitmapFactory.decodeFile(filePath, BitmapFactory.Options().apply { inSampleSize = sampleSize })
        val file = File(context.cacheDir, "IMG_" + System.currentTimeMillis() + ".jpg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        return file.absolutePath
    }

    private const val MAX_SIDE = 1280
}
