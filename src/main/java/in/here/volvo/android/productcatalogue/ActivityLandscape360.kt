/*
 * Shows a web page in landscape inside a WebView, taking its address from the "360link" intent
 * extra. onCreate stores the progress bar in the companion object, shows it, then configures and
 * loads the WebView. The nested client hides the bar once the page finishes or fails. Because the
 * client class is not inner, the shared companion field is its only route to the bar, so it must
 * be set before loading starts.
 */
package `in`.here.volvo.android.productcatalogue

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import `in`.here.volvo.android.R

class ActivityLandscape360 : AppCompatActivity() {
    var link360: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_landscape360)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

        // A missing extra becomes the text "null", because string concatenation with null appends
        // "null" rather than leaving the value null.
        link360 = "" + intent.getStringExtra("360link")

        pdfProgress = findViewById(R.id.pdfProgressBar)
        findViewById<ProgressBar>(R.id.pdfProgressBar).progressTintList = ContextCompat.getColorStateList(this, R.color.colorPrimaryDark)
        // This must run before showWebPage, since the client callbacks dereference pdfProgress
        // with !! once loading begins.
        pdfProgress!!.visibility = View.VISIBLE
        showWebPage()

        findViewById<AppCompatImageView>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }
    }

    private fun showWebPage() {

        intent.getStringExtra("URL")

        val webView = findViewById<WebView>(R.id.webView)

        webView.webViewClient = MyWebViewClient()
        webView.settings.setSupportZoom(true)
        webView.settings.javaScriptEnabled = true
        webView.settings.builtInZoomControls = true
        webView.settings.useWideViewPort = true
        webView.settings.loadWithOverviewMode = true
        webView.settings.loadsImagesAutomatically = true
        webView.settings.allowFileAccess = true
        webView.settings.pluginState = WebSettings.PluginState.ON

        webView.settings.javaScriptCanOpenWindowsAutomatically = true

        // Both file-URL access settings were added in API 16, so they are set only on that level
        // or above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            //Designate whether or not should be allowed to read files identifying as file-scheme origins.
            webView.settings.allowFileAccessFromFileURLs = false

            //Set whether the origin of the <file> scheme can access content from any origin
            webView.settings.allowUniversalAccessFromFileURLs = false
        }

        webView.loadUrl(link360)
    }

    //A WebViewClient that's intended to be subclassed to monitor and respond to various events that a WebView may encounter
    private class MyWebViewClient : WebViewClient() {
        /**
         * Loading the URL in the same view and returning true keeps every followed link inside
         * this WebView instead of handing it to another app.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            pdfProgress!!.visibility = View.GONE
            super.onPageFinished(view, url)
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            pdfProgress!!.visibility = View.GONE
        }
    }

    companion object {
        var pdfProgress: ProgressBar? = null
    }
}
