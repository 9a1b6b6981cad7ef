/*
 * Shows a URL passed in the launching intent inside a WebView with JavaScript and zoom enabled,
 * and routes Office document links through an embedded document viewer page. onCreate sets the
 * layout and calls showWebPage, which applies the settings and loads the page. showDialog hides
 * the view and offers Retry, which runs showWebPage again, or Back. MyWebViewClient keeps link
 * navigation inside the same WebView and logs page events.
 */
package `in`.here.volvo.android.webview

import android.app.AlertDialog
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import `in`.here.volvo.android.R

class WebActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        showWebPage()
    }

    private fun showWebPage() {
        // The intent must carry a "URL" extra; without it the !! below throws
        // NullPointerException.
        val url = intent.getStringExtra("URL")
        findViewById<WebView>(R.id.webView).setWebViewClient(MyWebViewClient())
        findViewById<WebView>(R.id.webView).settings.setSupportZoom(true)
        findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.webView).settings.setBuiltInZoomControls(true);
        findViewById<WebView>(R.id.webView).settings.useWideViewPort = true
        findViewById<WebView>(R.id.webView).settings.loadWithOverviewMode = true
       // These are plain suffix matches, so "doc" also covers ".doc" and "xls" covers ".xls". For
       // example, "a/report.pptx" goes to the viewer, while "a/report.pdf" loads directly.
       if(url!!.endsWith("doc")||url.endsWith("docx")||url.endsWith(".docx") || url.endsWith("xls") ||url.endsWith(".xlsx")|| url.endsWith(".ppt")||url.endsWith(".pptx")){

            // The target URL is appended as-is, without encoding, as the viewer's url parameter.
            findViewById<WebView>(R.id.webView).loadUrl("https://docs.google.com/gview?embedded=true&url=$url")
        }else{
            findViewById<WebView>(R.id.webView).loadUrl(url)
        }

    }

    /**
     * Not cancelable, so neither the back key nor an outside tap dismisses it; the user must
     * choose Retry or Back.
     */
    fun showDialog(title: String, msg: String) {
        findViewById<WebView>(R.id.webView).setVisibility(View.INVISIBLE);
        val act= this;

        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(msg)
            .setCancelable(false)
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setNegativeButton("Retry"
            ) { dialog, which ->
                findViewById<WebView>(R.id.webView).setVisibility(View.VISIBLE);
                // Retry runs showWebPage again, which re-reads the intent extra and reapplies
                // every setting before loading.
                act.showWebPage()
            }

            .setPositiveButton("Back"
            ) { dialog, which ->

                act.onBackPressed()}
            .show()
    }

    /**
     * Nested rather than inner, so it holds no reference to the activity.
     */
    private class MyWebViewClient : WebViewClient() {

        /**
         * Loading the URL into the same view and returning true keeps each link click inside this
         * WebView instead of passing it to another app.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }

        /**
         * Only defers to the default handling; it does not call showDialog.
         */
        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)

        }

        /**
         * These callbacks only write to the error log under one tag to trace page progress.
         */
        override fun onPageCommitVisible(view: WebView?, url: String?) {
            super.onPageCommitVisible(view, url)
            Log.e("WEBPAGEFINISHED", "onPageCommitVisible")
        }
        override fun onScaleChanged(view: WebView?, oldScale: Float, newScale: Float) {
            super.onScaleChanged(view, oldScale, newScale)
            Log.e("WEBPAGEFINISHED", "onScaleChanged")
        }
        override fun onPageFinished(view: WebView?, url: String?) {
            Log.e("WEBPAGEFINISHED", url.toString())
            super.onPageFinished(view, url)
        }
    }
}
