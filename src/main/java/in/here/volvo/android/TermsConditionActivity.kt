package `in`.here.volvo.android

import android.os.Bundle
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import `in`.here.volvo.android.databinding.ActivityTermsConditionBinding
import `in`.here.volvo.android.locale.BaseLocaleActivity

/**
 * Terms and conditions of the app, opened from the sign-up screen before the user accepts them.
 * The document is shown in a WebView, the same way the app shows its other hosted documents.
 */
class TermsConditionActivity : BaseLocaleActivity() {

    private lateinit var binding: ActivityTermsConditionBinding
    private val termsUrl = "https://cdn.example/Terms+and+Conditions.pdf"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_terms_condition)
        homestatus()
        binding.ivBack.setOnClickListener { onBackPressed() }
        binding.webView.webViewClient = WebViewClient()
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.loadUrl("https://docs.google.com/gview?embedded=true&url=$termsUrl")
    }
}
