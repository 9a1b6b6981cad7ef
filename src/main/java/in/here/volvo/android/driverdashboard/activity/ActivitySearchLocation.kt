/*
 * Lets the user type a place query, shows matching suggestions from PlaceautocompleteAdapter, and
 * returns the chosen place's coordinates to the calling screen as an activity result. Each text
 * change filters the adapter. Tapping a suggestion calls back into onPlaceClick, which geocodes
 * the description with getLocationFromAddress. A delayed callback then sets the result and
 * finishes the activity. The fields breakLat, brealLongi and straddress are written before that
 * delay and read when it fires, so they must already hold the picked place.
 */
package `in`.here.volvo.android.driverdashboard.activity

import android.app.Activity
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.vision.barcode.Barcode
import `in`.here.volvo.android.R
import `in`.here.volvo.android.locale.BaseLocaleActivity
import `in`.here.volvo.android.utils.PlaceautocompleteAdapter
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils

class ActivitySearchLocation : BaseLocaleActivity(), PlaceautocompleteAdapter.PlaceautoCompleteInterface {
    var activity: Activity? = null
    private var mLocAdapter: PlaceautocompleteAdapter? = null
    /**
     * Latitude and longitude of the geocoded place as text, such as "12.97". They stay empty until
     * a suggestion is geocoded successfully.
     */
    var breakLat = ""
    var brealLongi = ""
    /**
     * Description of the tapped suggestion, sent back under "breakLoc".
     */
    var straddress=""
    var mPref: SharedPreferenceUtils? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_location2)

        homestatus()

        mPref = SharedPreferenceUtils(this@ActivitySearchLocation)
        activity = this
        // The activity is passed as the adapter's PlaceautoCompleteInterface, so suggestion taps
        // reach onPlaceClick.
        mLocAdapter = PlaceautocompleteAdapter(this, R.layout.layoutlocation, null)
        mLocAdapter!!.filter
        val mLayoutManager = LinearLayoutManager(this@ActivitySearchLocation, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rvLocation).layoutManager = mLayoutManager
        findViewById<RecyclerView>(R.id.rvLocation).adapter = mLocAdapter
        findViewById<AppCompatEditText>(R.id.edsearchloc).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            // i2 is the number of characters just inserted. Typing "a" gives 1, which shows the
            // list. A deletion gives 0, which hides it.
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                if (i2 > 0) {
                    if (mLocAdapter != null) {
                        findViewById<RecyclerView>(R.id.rvLocation).visibility = View.VISIBLE
                        findViewById<RecyclerView>(R.id.rvLocation).adapter = mLocAdapter
                    }
                } else {
                    findViewById<RecyclerView>(R.id.rvLocation).visibility = View.GONE
                }
                // An empty query is never sent to the filter, so clearing the field through
                // ivcross only hides the list.
                if (charSequence.toString() != "") {
                    mLocAdapter!!.filter.filter(charSequence.toString())
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        })

        findViewById<AppCompatImageView>(R.id.ivBack).setOnClickListener { onBackPressed() }
        findViewById<AppCompatImageView>(R.id.ivcross).setOnClickListener { findViewById<AppCompatEditText>(R.id.edsearchloc).setText("") }
    }

    /**
     * Shows a progress dialog that the geocoding path hides on success or on a caught exception.
     * It then geocodes the tapped entry's description.
     */
    override fun onPlaceClick(mResultList:  ArrayList<PlaceautocompleteAdapter.PlaceAuto>, position: Int) {
        hideKeyboard(activity!!)
        ProgressDialogUtils.getInstance().showProgress(this, false)


        straddress=mResultList[position].description.toString()





        getLocationFromAddress(   straddress)
 }
    fun getLocationFromAddress(strAddress: String): Barcode.GeoPoint? {
        val coder = Geocoder(this)
        val address: List<Address>?
        var p1: Barcode.GeoPoint? = null
        try {
            // May throw an IOException
            address = coder.getFromLocationName(strAddress, 5)
            if (address == null) {
                return null
            }
            // An empty result list throws IndexOutOfBoundsException here, which the first catch
            // handles.
            val location: Address = address.get(0)
            breakLat = java.lang.String.valueOf(location.getLatitude())
            brealLongi = java.lang.String.valueOf(location.getLongitude())
            var lat = location.latitude
            var lon = location.longitude
            // The GeoPoint stores degrees scaled by a million. For example, latitude 12.97 becomes
            // 12970000.0.
            p1 =
                Barcode.GeoPoint(location.latitude * 1E6, location.longitude * 1E6)
           findViewById<RecyclerView>(R.id.rvLocation).visibility=View.GONE
            ProgressDialogUtils.getInstance().hideProgress()

            // After one second, the coordinates and address are put on the intent that started
            // this activity. The intent is returned with RESULT_OK and the activity finishes.
            Handler().postDelayed({
                val returnIntent = intent
                returnIntent.putExtra("breakLat",  breakLat)
                returnIntent.putExtra("brealLongi",  brealLongi)
                returnIntent.putExtra("breakLoc",   straddress)
                setResult(Activity.RESULT_OK, returnIntent)

                activity!!.finish()
            }, 1000)
        } catch (ex: java.lang.IndexOutOfBoundsException) {
            // no match for the address
            ProgressDialogUtils.getInstance().hideProgress()

        } catch (ex: java.io.IOException) {
            // geocoder unavailable or no network
            ProgressDialogUtils.getInstance().hideProgress()
        }
        // Returns null if geocoding returned null or threw one of the caught exceptions.
        return p1
    }
}
