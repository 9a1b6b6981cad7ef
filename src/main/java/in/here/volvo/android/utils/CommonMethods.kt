/*
 * Stateless UI and map helpers, all reached through the companion object, so callers need no
 * instance. The dialog helpers share one pattern: inflate a layout into a title-less,
 * non-cancelable Dialog, stretch the window to match the parent, clear its background, then wire
 * one view to dismiss it. dialogtokenPopup also resets the stored preferences and sends the user
 * to LoginActivity. The two settings dialogs open the system details screen for this app's
 * package. The remaining methods scale or create bitmaps, compute a LatLngBounds around a list of
 * points or a route's waypoints, and hand a destination, or a source and destination, to the
 * Google Maps app.
 */
package `in`.here.volvo.android.utils

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

import `in`.here.volvo.android.R
import `in`.here.volvo.android.login_sinup.LoginActivity
import `in`.here.volvo.android.model.directionapi.Route

import kotlin.math.max
import kotlin.math.min

class CommonMethods {
    companion object {

        /**
         * Shows the no-vehicle notice. setCancelable(false) means back presses and outside taps
         * are ignored, so the tvOkk button is the only way to close it.
         */
        fun dialogNoVehiclePopup(activity: Activity) {

            val dialog = Dialog(activity)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.dialognovehicle)

            // A transparent window background lets the layout's own shapes show instead of the
            // default dialog frame. MATCH_PARENT makes the window cover the whole screen.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            // The cast throws if the layout has no tvOkk view or that view is not an
            // AppCompatButton.
            val butnTogg: AppCompatButton = dialog.findViewById(R.id.tvOkk) as AppCompatButton
            butnTogg.setOnClickListener {
                dialog.dismiss()
            }

            dialog.show()
        }


        /**
         * Shows msg in a blocking dialog whose go-back action logs the user out. It wipes the
         * preferences but keeps the walkthrough and first-time flags, then opens LoginActivity and
         * finishes the calling activity.
         */
        fun dialogtokenPopup(activity: Activity, mPref: SharedPreferenceUtils, msg: String) {
            try {
            // No dialog is built at all for an activity that is already finishing.
            if (!activity.isFinishing){
               val dialog = Dialog(activity)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setCancelable(false)
                dialog.setContentView(R.layout.dialogdate)

                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

                val txt: AppCompatTextView = dialog.findViewById(R.id.txt) as AppCompatTextView
                txt.text = msg


                val txtGoBack: AppCompatTextView = dialog.findViewById(R.id.txt_go_back) as AppCompatTextView

                txtGoBack.setOnClickListener{

                    // Both flags are set to true here, so the values read back just below are
                    // always true and survive the clear as true.
                    mPref.putBoolean(MyConstants.IS_WALKTHROUGH_VISITED, true)
                    mPref.putBoolean(MyConstants.IS_HOME_VISITED, true)

                            val isWalkthroughVisited = mPref.getBoolean(MyConstants.IS_WALKTHROUGH_VISITED, false)
                            val isHomeVisited = mPref.getBoolean(MyConstants.IS_HOME_VISITED, false)

                            // These five first-time flags are read with a default of false, so a
                            // flag that was never stored comes back as false after the reset.
                            val isHomeVisitFirstTime = mPref.getBoolean("isHomeVisitFirstTime",false)
                            val isFleetTrackFirstTime = mPref.getBoolean("isFleetTrackFirstTime",false)
                            val isHelpSupportFirstTime = mPref.getBoolean("isHelpSupportFirstTime",false)
                            val isFuelHomeFirstTime = mPref.getBoolean("isFuelHomeFirstTime",false)
                            val isFuelGraphFirstTime = mPref.getBoolean("isFuelGraphFirstTime",false)

                            // clear removes every stored key, login data included. Afterwards only
                            // the values captured above and the two flags set below exist.
                            mPref.clear()
                            // Marks the user as logged out and as not having seen the welcome
                            // screen.
                            mPref.putBoolean("isUserLogin", false)
                            mPref.putBoolean("isVisitWelcomeScreen", false)

                            // Store the walkthrough status back
                            mPref.putBoolean(MyConstants.IS_WALKTHROUGH_VISITED, isWalkthroughVisited)
                            mPref.putBoolean(MyConstants.IS_HOME_VISITED, isHomeVisited)
                            mPref.putBoolean("isHomeVisitFirstTime", isHomeVisitFirstTime)
                            mPref.putBoolean("isFuelGraphFirstTime", isFuelGraphFirstTime)
                            mPref.putBoolean("isFleetTrackFirstTime", isFleetTrackFirstTime)
                            mPref.putBoolean("isFuelHomeFirstTime", isFuelHomeFirstTime)
                            mPref.putBoolean("isHelpSupportFirstTime", isHelpSupportFirstTime)

                    // The calling activity is finished after LoginActivity starts, so back does
                    // not return to it.
                    val intent = Intent(activity, LoginActivity::class.java)
                    activity.startActivity(intent)
                    activity.finish()
                    dialog.dismiss()
                }


                dialog.show()
            }

            } catch (e: Exception) {

            }



        }


        /**
         * Reuses the dialogdate layout as a plain message box. The secondary text txt1 is hidden,
         * message goes into txt, and txt_go_back only dismisses the dialog.
         */
        fun openToastMessagePopup(activity: Activity, message: String) {
            val dialog = Dialog(activity)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.dialogdate)

            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            val txt1: AppCompatTextView = dialog.findViewById(R.id.txt1) as AppCompatTextView
            txt1.visibility = View.GONE

            val txt: AppCompatTextView = dialog.findViewById(R.id.txt) as AppCompatTextView
            txt.text = message

            val txtGoBack: AppCompatTextView =
                dialog.findViewById(R.id.txt_go_back) as AppCompatTextView

            txtGoBack.setOnClickListener {

                dialog.dismiss()
            }

            dialog.show()
        }


        /**
         * Non-cancelable alert with a single grant button. Tapping it opens this app's details
         * settings screen.
         */
        fun showSettingDialog(context: Activity) {
            val builder = AlertDialog.Builder(context)
            builder.setCancelable(false)

            builder.setTitle("Permission necessary")
            builder.setMessage("Go to Settings and Grant the permission then refresh page.")
            builder.setPositiveButton(R.string.txt_grant) { _, _ ->
                val myAppSettings = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                myAppSettings.addCategory(Intent.CATEGORY_DEFAULT)
                // The package: URI points the settings screen at this app's own entry.
                myAppSettings.data = Uri.parse("package:" + context.packageName)
                // NEW_TASK starts settings in its own task. NO_HISTORY and EXCLUDE_FROM_RECENTS
                // keep that screen out of the back stack and out of recent apps once the user
                // leaves it.
                myAppSettings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                myAppSettings.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                myAppSettings.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                context.startActivity(myAppSettings)

            }

            val alertDialog = builder.create()
            alertDialog.show()
        }

        /**
         * Same settings shortcut, but with a caller-supplied message, cancelable, and with a
         * negative button that only dismisses. It accepts any Context, and FLAG_ACTIVITY_NEW_TASK
         * is what allows startActivity from a context that is not an Activity.
         */
        fun showSettingDialog2(context: Context, msg: String) {
            val builder = AlertDialog.Builder(context)
            builder.setCancelable(true)
            builder.setTitle("Permission necessary")
            builder.setMessage(msg)
            builder.setPositiveButton(R.string.txt_grant) { dialog, which ->
                val myAppSettings = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                myAppSettings.addCategory(Intent.CATEGORY_DEFAULT)
                myAppSettings.data = Uri.parse("package:" + context.packageName)
                myAppSettings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                myAppSettings.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                myAppSettings.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                context.startActivity(myAppSettings)
            }

            builder.setNegativeButton(android.R.string.no) { dialog, which ->
                dialog?.dismiss()
            }

            val alertDialog = builder.create()
            alertDialog.show()
        }

        /**
         * Decodes a drawable resource at full size and scales it to exactly width by height. If
         * those sizes differ in proportion from the source, the aspect ratio changes.
         */
        fun resizeBitmap(
            activity: Activity,
            resourceId: Int,
            width: Int,
            height: Int
        ): Bitmap {
            val imageBitmap = BitmapFactory.decodeResource(
                activity.resources,
                resourceId
            )
            // filter = false picks the nearest pixels instead of smoothing, so edges stay sharp
            // but may look jagged when enlarging.
            return Bitmap.createScaledBitmap(imageBitmap, width, height, false)
        }

        /**
         * Returns a square ARGB_8888 bitmap of side 2r, with a circle of radius r drawn at its
         * centre in transparent paint. For r = 10 the bitmap is 20 by 20 and the circle is centred
         * at (10, 10). A zero or negative r makes createBitmap throw, because the size is not
         * positive.
         */
        fun createTransparentBitmapCircle(r: Int): Bitmap {
            val bitmap = Bitmap.createBitmap(r * 2, r * 2, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val color = Paint()
            color.color = Color.TRANSPARENT
            color.style = Paint.Style.FILL
            val cx = r.toFloat()
            val cy = r.toFloat()
            canvas.drawCircle(cx, cy, cx, color)
            return bitmap
        }

        /**
         * Returns the smallest latitude/longitude box holding every point, or null for a null or
         * empty list. Example: (12.9, 77.5), (13.1, 77.7) and (12.8, 77.6) give south-west (12.8,
         * 77.5) and north-east (13.1, 77.7).
         */
        fun calculateBounds(latLngs: ArrayList<LatLng>?): LatLngBounds? {
            if (latLngs.isNullOrEmpty()) {
                return null
            }

            // Seeding the extremes with the first point means a single-point list yields a
            // zero-size box at that point.
            var minLat = latLngs[0].latitude
            var maxLat = latLngs[0].latitude
            var minLng = latLngs[0].longitude
            var maxLng = latLngs[0].longitude

            for (latLng in latLngs) {
                minLat = min(minLat, latLng.latitude)
                maxLat = max(maxLat, latLng.latitude)
                minLng = min(minLng, latLng.longitude)
                maxLng = max(maxLng, latLng.longitude)
            }

            // LatLngBounds takes the south-west corner first and the north-east corner second.
            return LatLngBounds(LatLng(minLat, minLng), LatLng(maxLat, maxLng))
        }

        /**
         * Collects each waypoint's mappedPosition as a LatLng, then runs the same min/max scan as
         * the list version. Waypoints missing either coordinate are skipped. Null is returned when
         * no points remain or the loop throws a null-pointer or index exception.
         */
        fun calculateBounds(route: Route): LatLngBounds? {
            val latLngs = ArrayList<LatLng>()

            try {
                for (waypoint in route.waypoint) {
                    val mappedPosition = waypoint.mappedPosition

                    // The safe calls yield null for a missing mappedPosition or coordinate instead
                    // of throwing, which the check below then filters out.
                    val latitude = mappedPosition?.latitude?.toDouble()
                    val longitude = mappedPosition?.longitude?.toDouble()

                    if (latitude != null && longitude != null) {
                        latLngs.add(LatLng(latitude, longitude))
                    }
                }
            } catch (e: NullPointerException) {
                // Handle null pointer exception
                println("NullPointerException occurred: ${e.message}")
                return null
            } catch (e: IndexOutOfBoundsException) {
                // Handle index out of bounds exception
                println("IndexOutOfBoundsException occurred: ${e.message}")
                return null
            }

            // A route whose waypoints all lack positions ends here, before latLngs[0] would throw.
            if (latLngs.isEmpty()) {
                return null
            }

            var minLat = latLngs[0].latitude
            var maxLat = latLngs[0].latitude
            var minLng = latLngs[0].longitude
            var maxLng = latLngs[0].longitude

            for (latLng in latLngs) {
                minLat = min(minLat, latLng.latitude)
                maxLat = max(maxLat, latLng.latitude)
                minLng = min(minLng, latLng.longitude)
                maxLng = max(maxLng, latLng.longitude)
            }

            return LatLngBounds(LatLng(minLat, minLng), LatLng(maxLat, maxLng))
        }

        /**
         * Starts turn-by-turn navigation to the given coordinates, which are passed as strings
         * straight into the URI. With no origin given, the Maps app routes from the device's
         * current location.
         */
        fun openGMAPNavigation(activity: Activity, descLat: String, destLng: String) {
            //Show Navigation Route
            val gmmIntentUri = Uri.parse("google.navigation:q=$descLat,$destLng")
            // setPackage limits the intent to the Google Maps app, so no other navigation app or
            // browser can handle it.
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri).apply {
                setPackage("com.google.android.apps.maps")
            }
            // resolveActivity returns null when no installed app matches, meaning Google Maps is
            // absent. A toast is shown in that case instead of calling startActivity, which would
            // throw.
            if (mapIntent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(mapIntent)
            } else {
                Toast.makeText(activity, "Google Maps app is not installed", Toast.LENGTH_SHORT)
                    .show()
            }
        }


        /**
         * Opens driving directions (dirflg=d) from srcLatLng to destLng. Each address follows its
         * coordinates in parentheses as a label.
         */
        fun openSrcDestGMAPNavigation(
            activity: Activity,
            srcLatLng: LatLng,
            destLng: LatLng,
            srcAddress: String,
            destAdress: String
        ) {
            //Src Dest Navigation
            val gmmIntentUri = Uri.parse(
                "http://maps.google.com/maps?&dirflg=d&saddr=${srcLatLng.latitude},${srcLatLng.longitude}(${srcAddress})&daddr=${destLng.latitude},${destLng.longitude}(${destAdress})"
            )
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri).apply {
                setPackage("com.google.android.apps.maps")
            }
            // Same installed-app check as openGMAPNavigation, with the same toast fallback.
            if (mapIntent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(mapIntent)
            } else {
                Toast.makeText(activity, "Google Maps app is not installed", Toast.LENGTH_SHORT)
                    .show()
            }
        }


    }
}
