package `in`.here.volvo.android.newloginchanges

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.locale.BaseLocaleActivity
import `in`.here.volvo.android.login_sinup.LoginActivity
import `in`.here.volvo.android.login_sinup.SignupActivity

/**
 * Help for a user who cannot find their account while signing up: shows the customer care number
 * (a tap opens the dialer) and leads back to sign in or sign up.
 */
class HelpActivity : BaseLocaleActivity() {

    private val customerCareNumber = "1800 555 0100"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help)

        findViewById<TextView>(R.id.edMobile).text = customerCareNumber
        findViewById<TextView>(R.id.edMobile).setOnClickListener {
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$customerCareNumber")))
        }
        findViewById<AppCompatTextView>(R.id.signIn2).setOnClickListener {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
        findViewById<AppCompatTextView>(R.id.tvSinupacc).setOnClickListener {
            startActivity(Intent(this, SignupActivity::class.java))
            finish()
        }
    }
}
