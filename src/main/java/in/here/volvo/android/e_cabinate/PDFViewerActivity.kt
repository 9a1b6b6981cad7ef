/*
 * Shows a PDF in a PDFView and lets the user share it. The PDF comes either from a download path
 * in the "URL" extra or from Base64 content stored in preferences under "PATH". onCreate reads the
 * intent extras and preferences. It then either starts RetrivePDFfromUrl behind a progress dialog
 * or decodes the bytes straight into the view. The background task saves the download under the
 * app's external pictures folder, and onPostExecute loads it through the companion's pdfview, so
 * onCreate must assign that field before the task starts. Sharing sends the URL as a link when
 * there is one; otherwise it writes the decoded bytes to files and offers them through a
 * FileProvider chooser.
 */
package `in`.here.volvo.android.e_cabinate

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.github.barteksc.pdfviewer.PDFView
import com.google.android.gms.common.util.IOUtils

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.ShareUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils

import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.util.Objects

import javax.net.ssl.HttpsURLConnection
import `in`.here.volvo.android.webservice.BackendHost

class PDFViewerActivity : VECVBaseLocaleActivity() {
    var activity: Activity? = null
    /**
     * Download path from the "URL" extra; while it stays empty, the activity falls back to the
     * Base64 content in file_path.
     */
    var url: String = ""
    /**
     * Holds Base64-encoded PDF content read from preferences, not a path on disk.
     */
    var file_path: String = ""
    lateinit var mPref: SharedPreferenceUtils
    var typeString: String = ""
    /**
     * Prefix of the shared file name; it starts empty, so the name begins with the timestamp
     * unless it is set elsewhere.
     */
    var str: String = ""

    var pdfFileName: String? = null
    var pageNumber = 0
    /**
     * Passed on to BellIconInitActivity when the bell icon is tapped.
     */
    var countvalue = 0
    /**
     * Suffix of the shared file name, read from the intent only when sharing.
     */
    var spinnerMontList: String = ""

    @SuppressLint("UseCompatLoadingForColorStateLists")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_pdf_viewer)
        setBottomView()
        activity = this
        mPref = SharedPreferenceUtils(this)
        // The "isshowNotification" extra controls the frame and the bottom bar; only its presence
        // is checked, not its value.
        if (intent.hasExtra("isshowNotification")) {
            findViewById<FrameLayout>(R.id.ll_frmaes).visibility = View.VISIBLE
            findViewById<View>(R.id.bottomBar).visibility = View.VISIBLE
        } else {
            findViewById<FrameLayout>(R.id.ll_frmaes).visibility = View.INVISIBLE
            findViewById<View>(R.id.bottomBar).visibility = View.GONE
        }
        // A URL extra takes priority, and in that case PATH is never read, so file_path stays
        // empty.
        if (intent.hasExtra("URL")) {
            url = intent.getStringExtra("URL").toString()
        } else if (mPref.getString("PATH", "") != null) {
            file_path = mPref.getString("PATH", "")
        }

        if (intent.hasExtra("type")) {
            typeString = intent.getStringExtra("type")!!
        }

        Log.d("classs", "PDFActivity")
        Log.d("classs", "PDFActivity url=$url")

        pdfProgress = findViewById(R.id.pdfProgressBar)

        pdfview = findViewById(R.id.pdfView)
        findViewById<ProgressBar>(R.id.pdfProgressBar).progressTintList =
            ContextCompat.getColorStateList(
                this,
                R.color.colorPrimaryDark
            )

        setOnclick()

        // Only url is checked here, because both sides of the condition are the same.
        if (url.isNotEmpty() && url.isNotEmpty()) {
            val progressDialog: ProgressDialogUtils = ProgressDialogUtils.getInstance()
            progressDialog.showProgress(this, false)
            RetrivePDFfromUrl(activity!!).execute(url)
        } else if (file_path.isNotEmpty()) {
            displayFromAsset(file_path)
        }
        if (intent.hasExtra("countvalue")) {
            countvalue = intent.getIntExtra("countvalue", 0)
        }

        // The role name is stored encrypted and is decrypted before each comparison; a "Pd" role
        // hides the frame even after the notification extra has shown it.
        val role = OurServicesActivity.CryptoAES.decrypt(mPref.getString("rolename", ""))
        if (role == "It") {

            findViewById<RelativeLayout>(R.id.rlreds).visibility = View.GONE
        }
        if (role == "Pd") {

            findViewById<FrameLayout>(R.id.ll_frmaes).visibility = View.INVISIBLE
        }

    }

    override fun setBottomView() {

        findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
        findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility = View.GONE

        findViewById<ImageView>(R.id.ivHome)
            .setColorFilter(
                ContextCompat.getColor(
                    this@PDFViewerActivity,
                    R.color.colorPrimaryDark
                ), PorterDuff.Mode.SRC_IN
            )
        findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(
            resources.getColor(
                R.color.colorPrimaryDark
            )
        )
    }


    private fun setOnclick() {
        findViewById<ImageView>(R.id.ivNoti1).setOnClickListener {
            val intent = Intent(this, BellIconInitActivity::class.java)

            intent.putExtra("countvalue", countvalue)
            intent.putExtra("scr", "home")
            startActivity(intent)
        }

        findViewById<AppCompatImageView>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }
        // With a URL, only the link is shared; otherwise the Base64 content from preferences is
        // written out and shared as a file.
        findViewById<AppCompatImageView>(R.id.ivSharePdf).setOnClickListener {
            if (url.isNotEmpty()) {
                ShareUtils(this).shareLink("", url)
            } else {
                writeBytesAsPdf(file_path)
            }
        }
    }

    /**
     * Requires API 26 because of Files.copy. Example: with str empty, time 1234567890 and
     * spinnerMontList "Mar", the prefix is "1234567890Mar". createTempFile then adds random
     * characters before ".pdf" in the app's own Downloads folder, while the public copy is named
     * exactly "1234567890Mar.pdf".
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun writeBytesAsPdf(pdfString: String) {
        if (intent.hasExtra("spinnerMontList")) {
            spinnerMontList = intent.getStringExtra("spinnerMontList").toString()
        }
        val currentTime =
            (System.currentTimeMillis() / 1000).toString() // get the time in seconds.
        val filename = str + currentTime + spinnerMontList
        val source = File.createTempFile( /* prefix */filename, /* suffix */".pdf",  /* directory */
            getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        )
        // Base64.decode throws IllegalArgumentException on malformed input, and nothing here
        // catches it.
        val data = Base64.decode(pdfString, Base64.DEFAULT)
        val fos = FileOutputStream(source, false)
        fos.write(data)
        fos.flush()
        fos.close()
        val filePath = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            "$filename.pdf"
        )

        // The URI points at the public Downloads file. If the provider's paths do not cover that
        // file, getUriForFile throws, the exception is printed and no chooser appears.
        try {
            val pdfUri =
                FileProvider.getUriForFile(this@PDFViewerActivity, "$packageName.provider", filePath)
            val intentShareFile: Intent = Intent(Intent.ACTION_SEND)
            intentShareFile.type = "application/pdf"
            intentShareFile.putExtra(Intent.EXTRA_STREAM, pdfUri)
            intentShareFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(Intent.createChooser(intentShareFile, "Share"))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The copy runs after the chooser has been started, and REPLACE_EXISTING overwrites a file
        // made by an earlier share in the same second.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Files.copy(
                source.toPath(),
                filePath.toPath(),
                StandardCopyOption.REPLACE_EXISTING
            )
        }
    }

    /**
     * Decodes the Base64 string in memory and renders it without touching disk; pdfFileName keeps
     * the encoded string.
     */
    private fun displayFromAsset(pdfBase64: String) {
        pdfFileName = pdfBase64

        // The string is Base64-encoded PDF content, not a file name.
        val data = Base64.decode(pdfBase64, Base64.DEFAULT)
        findViewById<PDFView>(R.id.pdfView).fromBytes(data).load()
    }

    /**
     * finish() after super.onBackPressed() closes the activity even if the default back handling
     * did not.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()

    }

    companion object {
        var pdfProgress: ProgressBar? = null
        lateinit var pdfview: PDFView
    }

    /**
     * Runs the download off the main thread. strings[0] is the path given to BackendHost.url, and
     * its last '/' segment becomes the local file name, e.g. "docs/2/report.pdf" becomes
     * "report.pdf".
     */
    class RetrivePDFfromUrl(val activity: Activity) : AsyncTask<String?, Void?, File?>() {
        override fun doInBackground(vararg strings: String?): File? {
            // we are getting input stream from url to store pdf into phone

            try {
                val split: List<String> = strings[0]!!.split("/")
                val url = URL(BackendHost.url(strings[0]!!))
                val connection = url.openConnection() as HttpsURLConnection

                try {
                // Any status other than 200 falls through to return null, and onPostExecute then
                // shows the error toast.
                if (connection.responseCode == 200) {

                    val inputStream = BufferedInputStream(connection.inputStream)
                    val pdfFile = File(
                        activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                        "" + split[split.size - 1]
                    )
                    val fileOutputStream = FileOutputStream(pdfFile)
                    // Both streams are closed in finally, so they are released even if the copy
                    // throws.
                    try {
                        IOUtils.copyStream(inputStream, fileOutputStream)
                    } finally {
                        fileOutputStream.close()
                        inputStream.close()
                    }
                    return pdfFile
                }
                } finally {
                    connection.disconnect()
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                return null
            }
            return null
        }

        /**
         * The progress dialog is hidden first in every case. A missing or zero-length file shows
         * "error"; otherwise the file is loaded into the shared pdfview.
         */
        override fun onPostExecute(file: File?) {
            //  we are loading our pdf file from onPostExecute method.
            ProgressDialogUtils.getInstance().hideProgress()
            if (file != null && file.length() > 0) {

                val pdfURI: Uri? = FileProvider.getUriForFile(
                    Objects.requireNonNull<Context>(activity.applicationContext),
                    "in.here.volvo.android.provider", file
                )

                pdfview.fromFile(file).load()
                return
            }
            Toast.makeText(activity, "error", Toast.LENGTH_SHORT).show()

        }

    }

}
