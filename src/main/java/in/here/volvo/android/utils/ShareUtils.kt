/*
 * Shares content from an Activity and reports user analytics. shareLink hands plain text to the
 * system share chooser. shareImage downloads an image with Picasso, has getLocalBitmapUri write it
 * as a PNG in the app's external pictures directory, and shares the resulting content Uri.
 * bindEvent initializes the TargetAct client, reads and decrypts user fields from the preferences,
 * then pushes one event and three user properties. Every method works through the activity passed
 * to the constructor.
 */
package `in`.here.volvo.android.utils

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.util.Log

import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider

import com.gamooga.targetact.client.CompanyIdNotInManifestException
import com.gamooga.targetact.client.TargetActClient
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import `in`.here.volvo.android.R
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity.CryptoAES

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Objects

import org.json.JSONObject

class ShareUtils(val activity: Activity) {


    /**
     * Builds the send intent with ShareCompat and opens the chooser at once; title becomes the
     * subject and msg the body.
     */
    fun shareLink(title: String, msg: String) {
        ShareCompat.IntentBuilder.from(activity)
            .setType("text/plain") // most general text sharing MIME type
            .setChooserTitle("Chooser title")
            .setSubject(title)
            .setText(msg)
            .startChooser()
    }

    /**
     * des must contain at least one hyphen: the first piece becomes Level_1 and the second
     * Level_2, so "Trucks-Service-A" gives "Trucks" and "Service", while a des with no hyphen
     * makes get(1) throw. mPref must be non-null, since the !! calls throw otherwise.
     */
    fun bindEvent(des: String, modal_name: String, mPref: SharedPreferenceUtils?) {
        val instance = TargetActClient.getInstance()
        // A missing company id is only printed, so the pushes below still run on the same
        // instance.
        try {
            instance.initialize(activity)
        } catch (e: CompanyIdNotInManifestException) {
            e.printStackTrace()
        }
        // The number is decrypted only when a stored value exists; a null leaves target_reln null,
        // and null is what gets pushed as the mobile.
        var RMNUMBER: String? = mPref?.getString("permob", "")
        if (RMNUMBER != null) {
            RMNUMBER = CryptoAES.decrypt(RMNUMBER)
        }
        // mobile number without the country code
        val target_reln = RMNUMBER?.replace("+91", "")
        val eventData = JSONObject()
        eventData.put("Level_1", des.split("-").get(0))
        Log.e("cjksbackjbasjkcasc", des.split("-").get(0) + "000")
        Log.e("cjksbackjbasjkcasc", des.split("-").get(1) + "111")
        eventData.put("Level_2", des.split("-").get(1))
        eventData.put("Level_3", modal_name)
        eventData.put("Source", "Mobile-Android")
        eventData.put(
            "Username",
            CryptoAES.decrypt(
                mPref?.getString("firstname", "")!!
            )
                    + " " + CryptoAES.decrypt(
                mPref?.getString("lastname", "")!!
            )
        )
        eventData.put(
            "Customer_Id",
            CryptoAES.decrypt(
                mPref?.getString("SELECT_CUSTOMER_ID", "")!!
            )
        )
        eventData.put(
            "My Eicher ID",
            CryptoAES.decrypt(
                mPref?.getString("eicherId", "")!!
            )
        )
        eventData.put(
            "Person_Type",
            CryptoAES.decrypt(
                mPref?.getString("rolename", "")!!
            )
        )
        eventData.put(
            "Email", CryptoAES.decrypt(
                mPref?.getString("useremail", "")!!
            )
        )
        eventData.put("Mobile_No", target_reln)
        // The vehicle counts are sent as stored, without decryption, unlike the other profile
        // fields.
        eventData.put("Total_Vehicles", mPref?.getString("total_vehicle_count", ""))
        eventData.put(
            "Connected_Vehicles",
            mPref?.getString("connected_vehicle_count", "")
        )
        eventData.put(
            "Customer_Name", CryptoAES.decrypt(
                mPref?.getString("CUSTOMER_NAME", "")!!
            )
        )
        Log.d("ContentValues", "EventSend:  $eventData")

        // The event is pushed before the profile properties, which reuse the same decrypted name,
        // email and mobile values.
        instance.pushEvent("myeicher_mobility", eventData)
        instance.pushProperty(
            "username", CryptoAES.decrypt(
                mPref?.getString("firstname", "")!!
            )
                    + " " + CryptoAES.decrypt(
                mPref?.getString("lastname", "")!!
            )
        )
        instance.pushProperty(
            "email", CryptoAES.decrypt(
                mPref?.getString("useremail", "")!!
            )
        )
        instance.pushProperty("mobile", target_reln);
    }


    fun shareImage(url: String, msg: String) {
        val picassoInstance = Picasso.get()
        // Picasso holds its target weakly, so the screen's decor view keeps it until the image arrives.
        picassoInstance.load(url).into(object : Target {
            override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                // The !! makes a null bitmap throw here; bmpUri is null if writing the file
                // failed.
                val bmpUri: Uri? = getLocalBitmapUri(bitmap!!)

                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                if (!TextUtils.isEmpty(msg)) {
                    shareIntent.putExtra(Intent.EXTRA_TEXT, msg)
                    shareIntent.type = "text/plain"
                }
                // EXTRA_STREAM carries the FileProvider content Uri, so the receiving app reads
                // the file through the provider, not through a raw path.
                shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri)
                shareIntent.type = "image/png"
                val chooser = Intent.createChooser(
                    shareIntent,
                    activity.resources.getString(R.string.app_name)
                )
                activity.startActivity(chooser)
            }

            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {

            }

            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {

            }
        }.also { activity.window.decorView.tag = it })
    }

    /**
     * Writes the bitmap to a new file named after the current time, so repeated shares do not
     * overwrite each other, and returns a content Uri from FileProvider. The authority string has
     * to match a provider declared in the manifest. Any IOException is printed and null is
     * returned. PNG is lossless, so the quality value 90 has no effect.
     */
    fun getLocalBitmapUri(bmp: Bitmap): Uri? {
        var bmpUri: Uri? = null
        try {
            val file = File(
                activity.getExternalFilesDir(
                    Environment.DIRECTORY_PICTURES
                ), "share_image_" + System.currentTimeMillis() + ".png"
            )
            val out = FileOutputStream(file)
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out)
            out.close()
            bmpUri = FileProvider.getUriForFile(
                Objects.requireNonNull(activity.applicationContext),
                "in.here.volvo.android.provider", file
            )
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return bmpUri
    }

    companion object

}
