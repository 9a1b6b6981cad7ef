package `in`.here.volvo.android.utils.image

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import unnamed.URIPathHelper

object FileUtil {

    /**
     * Queues url with the system download manager, saved as Downloads/folderName/entryName and
     * titled title in the notification. Returns the download id.
     */
    fun downloadTask(context: Context, url: String, entryName: String, folderName: String, title: String): Long {
        val request = DownloadManager.Request(Uri.parse(url))
            .setTitle(title)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "$folderName/$entryName")
        return (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
    }

    /** Local file path of a picked image, or null when it cannot be read. */
    fun getRealPath(context: Context, uri: Uri): String? = URIPathHelper().getPath(context, uri)
}
