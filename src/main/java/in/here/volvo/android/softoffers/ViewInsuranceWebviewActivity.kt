/*
 * Opens the link passed in the intent extra "link" inside a WebView, with a progress dialog shown
 * until the first page starts loading. The nested client hides that dialog and keeps link clicks
 * inside the same view.
 */
package `in`.here.volvo.android.softoffers

import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.utils.ProgressDialogUtils

class ViewInsuranceWebviewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_insurance)

        ProgressDialogUtils.getInstance().showProgress(this@ViewInsuranceWebviewActivity, false)
        val docPathorUrl = intent.getStringExtra("link")
        val webSettings = findViewById<WebView>(R.id.webview).settings
        webSettings.javaScriptEnabled = true
        // The client is attached before loadUrl so the first page's start event reaches it and
        // closes the dialog.
        findViewById<WebView>(R.id.webview).webViewClient = myWebClient()
        findViewById<WebView>(R.id.webview).loadUrl(docPathorUrl.toString())
        findViewById<AppCompatImageView>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }
    }

    class myWebClient : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            ProgressDialogUtils.getInstance().hideProgress()
            super.onPageStarted(view, url, favicon)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView,
            url: String?
        ): Boolean {
            // Returning true after loading the URL here keeps navigation in this WebView instead
            // of handing it to another app.
            ProgressDialogUtils.getInstance().hideProgress()
            view.loadUrl(url!!)
            return true
        }
    }
}
