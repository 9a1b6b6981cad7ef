/*
 * Reads an image URL from the launching intent's "d_URL" extra, logs it, and has Glide load it
 * into the layout's ImageView, showing a placeholder drawable if loading fails.
 */
package `in`.here.volvo.android.uptime

import android.os.Bundle
import android.util.Log
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide

import `in`.here.volvo.android.R

class WatchImageActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_watch_image)

        //Get URL --> d_URL
        val imgURL = intent.getStringExtra("d_URL")
        // toString() turns a missing extra into the text "null", so Log.d always receives a
        // non-null message.
        Log.d("urlll",imgURL.toString())

        Glide.with(this)
            .load(imgURL) // image url
            .error(R.drawable.imageplaceholder)  // any image in case of error
            .into(findViewById<ImageView>(R.id.img_w_i)) // imageview object
    }
}
