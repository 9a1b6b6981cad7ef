/*
 * Shows one testimonial's header, sub-header and image, taken from a DataResponseItem passed as a
 * Serializable extra under "INTENT_DATA", and turns the toolbar into an action bar whose back
 * arrow closes the screen. onCreate fills the views, then calls setConfig before changeTitle,
 * because changeTitle reads supportActionBar, which exists only once setConfig installs the
 * toolbar. The back-stack listener and onBackPressed attach the same finish handler again.
 */
package `in`.here.volvo.android.testimonials

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager

import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout

import `in`.here.volvo.android.R
import `in`.here.volvo.android.productivityservices.perfom_excel.testi_model.DataResponseItem

class TestimonialKnowMoreActivity : AppCompatActivity(), FragmentManager.OnBackStackChangedListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_testimonial_know_more)
        // With no extras, the views stay unfilled and the toolbar is never installed as the action
        // bar.
        if (intent.extras != null) {
            var data = intent.extras!!.getSerializable("INTENT_DATA") as DataResponseItem
            findViewById<TextView>(R.id.tvTitle).setText(data.header)
            findViewById<TextView>(R.id.tvDesc).setText(data.subHeader)
            Glide.with(this).load(data.additionalImage).into(findViewById<ImageView>(R.id.imageView))
            setConfig()
            // A null title becomes an empty screen title.
            changeTitle(data.title ?: "")
        }

    }

    fun changeTitle(value: String) {
        findViewById<AppBarLayout>(R.id.app_bar).visibility = View.VISIBLE
        // The title is upper-cased in the default locale, so "Story" shows as "STORY".
        title = value.toUpperCase()
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.drawable.ic_arrow_left_white)
    }

    private fun setConfig() {
        findViewById<Toolbar>(R.id.toolbar).setTitleTextAppearance(this, R.style.MyTitleTextApperance)
        setSupportActionBar(findViewById(R.id.toolbar))
        // Registering here makes onBackStackChanged run on each change to this activity's fragment
        // back stack.
        supportFragmentManager.addOnBackStackChangedListener(this)
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.drawable.ic_arrow_left_white)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            finish()
        }
    }

    override fun onBackStackChanged() {
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            finish()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            finish()
        }
    }
}
