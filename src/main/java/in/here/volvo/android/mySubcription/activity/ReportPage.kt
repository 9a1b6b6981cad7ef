/*
 * Shows a request form prefilled with the stored customer's name, phone and email, which are
 * decrypted from shared preferences, along with four category cards, a two-item language spinner
 * and a message line built from intent extras. onCreate does all of the setup in one pass: it
 * inflates the layout, wires and restyles the shared bottom bar, fills the fields, and picks the
 * card that starts highlighted from the "headerValue" extra. Each card's click handler repaints
 * all four cards so that exactly one looks selected. That choice exists only as view colours,
 * because no field records it. setBottomView restyles the bottom bar so that Help shows as the
 * current section.
 */
package `in`.here.volvo.android.mySubcription.activity

import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.skydoves.powerspinner.PowerSpinnerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.SharedPreferenceUtils

/**
 * Keeps the decrypted customer details as fields that are filled once in onCreate. They stay empty
 * strings if setup stops before they are read.
 */
class ReportPage : VECVBaseLocaleActivity() {
    /**
     * Preference store handle, which is null until onCreate assigns it. The non-null assertions
     * below depend on getInstance having run just before them.
     */
    var mPref: SharedPreferenceUtils? = null
    /**
     * Items are appended, never replaced, so the list holds the two language names only after
     * onCreate has reached the spinner step.
     */
    val languageList = ArrayList<String>()
    /**
     * The empty default is what the form shows if decryption is never reached.
     */
    var phoneNo = ""
    var firstName = ""
    var lastName = ""
    var email = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any exception in this block ends setup at the step that threw it, and is only logged.
        // Views after that point keep their layout defaults and get no click handlers.
        try {
            setContentView(R.layout.activity_report_page)
            findViewById<AppCompatTextView>(R.id.tvHeader)
                .text = resources.getString(R.string.facing_issue).toString()
            // The inherited setup wires the bottom bar, and the override below then restyles it.
            // Both look views up by id, so they must run after setContentView.
            setupBottomNavigationControls(findViewById(R.id.bottomView), this, intent)
            setBottomView()
            mPref = SharedPreferenceUtils.getInstance(this)
            // Each value is stored encrypted under its key and decrypted before display. An absent
            // key yields the "" fallback, which is still passed through decrypt.
            phoneNo = OurServicesActivity.CryptoAES.decrypt(mPref!!.getString("custmobile", ""))
            firstName = OurServicesActivity.CryptoAES.decrypt(mPref!!.getString("firstname", ""))
            lastName = OurServicesActivity.CryptoAES.decrypt(mPref!!.getString("lastname", ""))
            email = OurServicesActivity.CryptoAES.decrypt(
                mPref!!.getString(
                    MyConstants.CUSTEMAIL,
                    ""
                )
            )

            // Prefilled for the user to edit. Edits are not written back to these fields or to
            // preferences anywhere in this class.
            findViewById<EditText>(R.id.etFirstname).setText(firstName)
            findViewById<EditText>(R.id.etLastName).setText(lastName)
            findViewById<EditText>(R.id.etContactNo).setText(phoneNo)
            findViewById<EditText>(R.id.etEmail).setText(email)
            findViewById<ImageView>(R.id.ivBack).setOnClickListener { onBackPressed() }


            // findViewById returns null when the id is not in the inflated hierarchy, so a layout
            // without the spinner skips this block instead of throwing.
            if (findViewById<PowerSpinnerView>(R.id.spinnerSortByLanguage) != null) {
                languageList.add("English")
                languageList.add("Hindi")
                findViewById<PowerSpinnerView>(R.id.spinnerSortByLanguage).setItems(languageList)
                // Touching outside the open dropdown closes it. The view and motion event
                // arguments are not used.
                findViewById<PowerSpinnerView>(R.id.spinnerSortByLanguage).setOnSpinnerOutsideTouchListener { sortView, motionEvent ->
                    findViewById<PowerSpinnerView>(R.id.spinnerSortByLanguage).dismiss()

                }


            }


            // Kotlin's equals on a nullable String returns false when the extra is missing, so a
            // null headerValue takes the else branch. For example, "AMC", "Insurance" or null all
            // start with the Other card highlighted, and only "Eicher" starts with the Eicher Live
            // card highlighted.
            if (intent.getStringExtra("headerValue").equals("Eicher")){
                findViewById<LinearLayout>(R.id.cardOther).setBackgroundColor(getColor(R.color.white))
                findViewById<LinearLayout>(R.id.cardSales).setBackgroundColor(getColor(R.color.white))
                findViewById<LinearLayout>(R.id.cardAfterMarket).setBackgroundColor(getColor(R.color.white))
                // A selected card gets a text_blue background with a white label and icon, and
                // unselected cards get a white background with grey. Every branch and handler
                // below keeps this pairing.
                findViewById<LinearLayout>(R.id.cardEicherLive).setBackgroundColor(getColor(R.color.text_blue))
                findViewById<TextView>(R.id.tvOther).setTextColor(getColor(R.color.text_grey_8997B5))
                findViewById<TextView>(R.id.tvAfterMakrer).setTextColor(getColor(R.color.text_grey_8997B5))
                findViewById<TextView>(R.id.tvSales).setTextColor(getColor(R.color.text_grey_8997B5))
                findViewById<TextView>(R.id.tvEicherLive).setTextColor(getColor(R.color.white))
                // MULTIPLY multiplies the icon's pixels by the colour, so white leaves the
                // drawable's own colours unchanged and grey darkens it. A selected icon therefore
                // shows its original artwork rather than a flat white shape.
                findViewById<ImageView>(R.id.imgSales).setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.text_grey_8997B5
                    ),
                    PorterDuff.Mode.MULTIPLY
                )
                findViewById<ImageView>(R.id.imgEicherLive).setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.white
                    ),
                    PorterDuff.Mode.MULTIPLY
                )
                findViewById<ImageView>(R.id.imgAfterMarket).setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.text_grey_8997B5
                    ),
                    PorterDuff.Mode.MULTIPLY
                )
                findViewById<ImageView>(R.id.imgOther).setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.text_grey_8997B5
                    ),
                    PorterDuff.Mode.MULTIPLY
                )
            }
            else{
                // Mirrors the cardOther click handler exactly, so the initial state matches what
                // tapping Other produces.
                findViewById<LinearLayout>(R.id.cardOther).setBackgroundColor(getColor(R.color.text_blue))
                findViewById<LinearLayout>(R.id.cardSales).setBackgroundColor(getColor(R.color.white))
                findViewById<LinearLayout>(R.id.cardAfterMarket).setBackgroundColor(getColor(R.color.white))
                findViewById<LinearLayout>(R.id.cardEicherLive).setBackgroundColor(getColor(R.color.white))
                findViewById<TextView>(R.id.tvOther).setTextColor(getColor(R.color.white))
                findViewById<TextView>(R.id.tvAfterMakrer).setTextColor(getColor(R.color.text_grey_8997B5))
                findViewById<TextView>(R.id.tvSales).setTextColor(getColor(R.color.text_grey_8997B5))
                findViewById<TextView>(R.id.tvEicherLive).setTextColor(getColor(R.color.text_grey_8997B5))
                findViewById<ImageView>(R.id.imgSales).setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.text_grey_8997B5
                    ),
                    PorterDuff.Mode.MULTIPLY
                )
                findViewById<ImageView>(R.id.imgEicherLive).setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.text_grey_8997B5
                    ),
                    PorterDuff.Mode.MULTIPLY
                )
                findViewById<ImageView>(R.id.imgAfterMarket).setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.text_grey_8997B5
                    ),
                    PorterDuff.Mode.MULTIPLY
                )
                findViewById<ImageView>(R.id.imgOther).setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.white
                    ),
                    PorterDuff.Mode.MULTIPLY
                )

            }

            // Each handler sets the background, label colour and icon tint of all four cards, so
            // the result never depends on the previous selection. Adding a card means updating
            // every handler and both initial branches.
            findViewById<LinearLayout>(R.id.cardOther).setOnClickListener {
                findViewById<LinearLayout>(R.id.cardOther).setBackgroundColor(getColor(R.color.text_blue))
                findViewById<LinearLayout>(R.id.cardSales).setBackgroundColor(getColor(R.color.white))
                findViewById<LinearLayout>(R.id.cardAfterMarket).setBackgroundColor(getColor(R.color.white))
                findViewById<LinearLayout>(R.id.cardEicherLive).setBackgroundColor(getColor(R.color.white))
                findViewById<TextView>(R.id.tvOther).setTextColor(getColor(R.color.white))
                findViewById<TextView>(R.id.tvAfterMakrer).setTextColor(getColor(R.color.text_grey_8997B5))
                findViewById<TextView>(R.id.tvSales).setTextColor(getColor(R.color.text_grey_8997B5))
                findViewById<TextView>(R.id.tvEicherLive).setTextColor(getColor(R.color.text_grey_8997B5))
                findViewById<ImageView>(R.id.imgSales).setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.text_grey_8997B5
                    ),
                    PorterDuff.Mode.MULTIPLY
                )
                findViewById<ImageView>(R.id.imgEicherLive).setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.text_grey_8997B5
                    ),
                    PorterDuff.Mode.MULTIPLY
                )
                findViewById<ImageView>(R.id.imgAfterMarket).setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.text_grey_8997B5
                    ),
                    PorterDuff.Mode.MULTIPLY
                )
                findViewById<ImageView>(R.id.imgOther).setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.white
                    ),
                    PorterDuff.Mode.MULTIPLY
                )

            }
            // Highlights Sales and resets the other three cards to white with grey text and icons.
            findViewById<LinearLayout>(R.id.cardSales).setOnClickListener {
                findViewById<LinearLayout>(R.id.cardOther).setBackgroundColor(getColor(R.color.white))
                findViewById<LinearLayout>(R.id.cardSales).setBackgroundColor(getColor(R.color.text_blue))
                findViewById<LinearLayout>(R.id.cardAfterMarket).setBackgroundColor(getColor(R.color.white))
                findViewById<LinearLayout>(R.id.cardEicherLive).setBackgroundColor(getColor(R.color.white))
                findViewById<TextView>(R.id.tvOther).setTextColor(getColor(R.color.text_grey_8997B5))
                findViewById<TextView>(R.id.tvAfterMakrer).setTextColor(getColor(R.color.text_grey_8997B5))
                findViewById<TextView>(R.id.tvSales).setTextColor(getColor(R.color.white))
                findViewById<TextView>(R.id.tvEicherLive).setTextColor(getColor(R.color.text_grey_8997B5))
                findViewById<ImageView>(R.id.imgSales).setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.white
                    ),
                    PorterDuff.Mode.MULTIPLY
                )
                findViewById<ImageView>(R.id.imgEicherLive).setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.text_grey_8997B5
                    ),
                    PorterDuff.Mode.MULTIPLY
                )
                findViewById<ImageView>(R.id.imgAfterMarket).setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.text_grey_8997B5
                    ),
                    PorterDuff.Mode.MULTIPLY
                )
                // Same grey MULTIPLY tint as the other unselected icons, only wrapped differently.
                findViewById<ImageView>(R.id.imgOther).setColorFilter(ContextCompat
                    .getColor(this, R.color.text_grey_8997B5),
                    PorterDuff
                        .Mode.MULTIPLY)
            }
            // Highlights After Market. Its label view id is tvAfterMakrer, as declared in the
            // layout.
            findViewById<LinearLayout>(R.id.cardAfterMarket).setOnClickListener {
                findViewById<LinearLayout>(R.id.cardOther).setBackgroundColor(getColor(R.color.white))
                findViewById<LinearLayout>(R.id.cardSales).setBackgroundColor(getColor(R.color.white))
                findViewById<LinearLayout>(R.id.cardAfterMarket).setBackgroundColor(getColor(R.color.text_blue))
                findViewById<LinearLayout>(R.id.cardEicherLive).setBackgroundColor(getColor(R.color.white))
                findViewById<TextView>(R.id.tvOther).setTextColor(getColor(R.color.text_grey_8997B5))
                findViewById<TextView>(R.id.tvAfterMakrer).setTextColor(getColor(R.color.white))
                findViewById<TextView>(R.id.tvSales).setTextColor(getColor(R.color.text_grey_8997B5))
                findViewById<TextView>(R.id.tvEicherLive).setTextColor(getColor(R.color.text_grey_8997B5))
                findViewById<ImageView>(R.id.imgSales).setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.text_grey_8997B5
                    ),
                    PorterDuff.Mode.MULTIPLY
                )
                findViewById<ImageView>(R.id.imgEicherLive).setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.text_grey_8997B5
                    ),
                    PorterDuff.Mode.MULTIPLY
                )
                findViewById<ImageView>(R.id.imgAfterMarket).setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.white
                    ),
                    PorterDuff.Mode.MULTIPLY
                )
                findViewById<ImageView>(R.id.imgOther).setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.text_grey_8997B5
                    ),
                    PorterDuff.Mode.MULTIPLY
                )
            }
            // Highlights Eicher Live, matching the initial state used when headerValue is
            // "Eicher".
            findViewById<LinearLayout>(R.id.cardEicherLive).setOnClickListener {
                findViewById<LinearLayout>(R.id.cardOther).setBackgroundColor(getColor(R.color.white))
                findViewById<LinearLayout>(R.id.cardSales).setBackgroundColor(getColor(R.color.white))
                findViewById<LinearLayout>(R.id.cardAfterMarket).setBackgroundColor(getColor(R.color.white))
                findViewById<LinearLayout>(R.id.cardEicherLive).setBackgroundColor(getColor(R.color.text_blue))
                findViewById<TextView>(R.id.tvOther).setTextColor(getColor(R.color.text_grey_8997B5))
                findViewById<TextView>(R.id.tvAfterMakrer).setTextColor(getColor(R.color.text_grey_8997B5))
                findViewById<TextView>(R.id.tvSales).setTextColor(getColor(R.color.text_grey_8997B5))
                findViewById<TextView>(R.id.tvEicherLive).setTextColor(getColor(R.color.white))
                findViewById<ImageView>(R.id.imgSales).setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.text_grey_8997B5
                    ),
                    PorterDuff.Mode.MULTIPLY
                )
                findViewById<ImageView>(R.id.imgEicherLive).setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.white
                    ),
                    PorterDuff.Mode.MULTIPLY
                )
                findViewById<ImageView>(R.id.imgAfterMarket).setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.text_grey_8997B5
                    ),
                    PorterDuff.Mode.MULTIPLY
                )
                findViewById<ImageView>(R.id.imgOther).setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.text_grey_8997B5
                    ),
                    PorterDuff.Mode.MULTIPLY
                )
            }

            // May be null. A Kotlin string template renders null as the text "null", so a missing
            // RegNo shows as "For the following list null  ...".
            var regNo = intent.getStringExtra("RegNo")

            // Stays empty when headerValue matches none of the four cases, so the message field is
            // then set to empty text.
            var titlePage = ""

            if(intent.getStringExtra("headerValue").equals("AMC")){
                // Worked example: RegNo "X1" with headerValue "AMC" gives "For the following list
                // X1  AMC Renewal request is to be raised.", with two spaces before the request
                // phrase.
                titlePage = "For the following list $regNo" + "  "+"AMC Renewal request is to be raised."
            }else  if(intent.getStringExtra("headerValue").equals("Insurance")){
                titlePage = "For the following list $regNo" + "  "+"Insurance Renewal request is to be raised."

            }
            else  if(intent.getStringExtra("headerValue").equals("Eicher")){
                // Only "Eicher" also changes which card starts highlighted. "Reactivate" produces
                // the same sentence but leaves Other highlighted.
                titlePage = "For the following list $regNo" + "  "+"Eicher Live+ Subscription request is to be raised."

            }
            else  if(intent.getStringExtra("headerValue").equals("Reactivate")){
                // Same wording as the "Eicher" case.
                titlePage = "For the following list $regNo" + "  "+"Eicher Live+ Subscription request is to be raised."

            }
            // Runs on every path through the chain, so the field always receives either a sentence
            // or empty text.
            findViewById<EditText>(R.id.etTextDisplay).setText(titlePage)

        } catch (e: Exception) {
            // Logs the exception with its stack trace. The activity stays open with whatever setup
            // finished before the failure.
            Log.e("ReportPage", "Screen setup did not complete", e)
        }
    }

    /**
     * Marks Help as the current bottom-bar section. It greys Home, switches to the row without
     * Home, hides Knowledge Centre and Fleet Monitoring, tints Help with the primary colour and
     * disables it. Any exception is swallowed without logging, which leaves the remaining bar
     * items in their layout styling.
     */
    override fun setBottomView() {
        try {
            findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
            findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(
                resources.getColor(
                    R.color.darkblue
                )
            )
            // The layout has two alternative bar rows. This screen hides the row with Home and
            // shows the row without it.
            findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility = View.VISIBLE

            // SRC_IN replaces the icon's colours with blue_grey and keeps only its shape's alpha.
            // This differs from the MULTIPLY tint on the cards above, which keeps the artwork.
            findViewById<ImageView>(R.id.ivFleetMonitoring).setColorFilter(
                ContextCompat.getColor(
                    this,
                    R.color.blue_grey
                ), PorterDuff.Mode.SRC_IN
            )
            findViewById<AppCompatTextView>(R.id.tvFleetMonitoring).setTextColor(
                resources.getColor(
                    R.color.darkblue
                )
            )
            findViewById<ImageView>(R.id.iv_marketplace).setColorFilter(
                ContextCompat.getColor(
                    this, R.color.blue_grey
                ), PorterDuff.Mode.SRC_IN
            )
            findViewById<AppCompatTextView>(R.id.tv_marketplace).setTextColor(
                resources.getColor(
                    R.color.dark_blue
                )
            )
            findViewById<ImageView>(R.id.ivKnowledgeCentre).setColorFilter(
                ContextCompat
                    .getColor(this, R.color.blue_grey), PorterDuff.Mode.SRC_IN
            )

            // These two items are tinted above and then hidden here, so their tint shows only if
            // other code makes them visible again.
            findViewById<LinearLayout>(R.id.llKnowledgeCentre).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llFleetMonitoring).visibility = View.GONE
            // The icon is set before the tint because the colour filter applies to whatever
            // drawable the view holds.
            findViewById<ImageView>(R.id.ivHelp).setImageResource(R.drawable.help_icon)
            findViewById<ImageView>(R.id.ivHelp).setColorFilter(
                ContextCompat.getColor(
                    this,
                    R.color.colorPrimary
                ), PorterDuff.Mode.SRC_IN
            )
            findViewById<AppCompatTextView>(R.id.tvHelp).setTextColor(
                resources.getColor(
                    R.color.colorPrimary
                )
            )

            // Disabling the current section's button means tapping Help on this screen does
            // nothing.
            findViewById<LinearLayout>(R.id.llHelp).setEnabled(false)
        } catch (e: Exception) {
        }
    }
}
