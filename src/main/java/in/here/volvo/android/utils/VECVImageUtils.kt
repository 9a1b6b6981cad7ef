/*
 * Turns type, status and severity strings from the app's data into drawable or color resource ids
 * for map markers, points of interest, legends and vehicle icons, and builds small marker bitmaps
 * from such drawables. Every lookup is a pure, case-sensitive string match with a catch-all
 * default, so unknown or misspelled values still yield a usable resource instead of failing. The
 * bitmap builders decode a drawable, scale it and paint it onto a transparent square canvas from
 * createWhiteBitmapCircle2, returning null if any step throws. The object holds no state, so calls
 * need no particular order.
 */
package `in`.here.volvo.android.utils

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import `in`.here.volvo.android.R
import `in`.here.volvo.android.webservice.BackendHost

object VECVImageUtils {

    /**
     * Matching is exact, so "DEALER" must be upper case and "vehicle" lower case; any other
     * spelling, including "dealer", falls through to the red circle.
     */
    fun getMapMarkerDrawableByType(type: String): Int {
        return when (type) {
            "DEALER" -> R.drawable.drawable_circle_green
            "vehicle" -> R.drawable.grey_circle
            else -> R.drawable.circlered
        }
    }

    /**
     * Accepts null, which matches no branch and yields the blue truck icon, as does any unlisted
     * type. "retailer" and "red" share one drawable, as do "DEALER" and "green", and "vehicle" and
     * "grey".
     */
    fun getMarkerDrawable(type: String?): Int {
        return when (type) {
            "retailer" -> R.drawable.ic_location_red_48
            "DEALER" -> R.drawable.ic_location_green_48
            "vehicle" -> R.drawable.ic_location_grey_48
            "mbr" -> R.drawable.ion_location_sharp
            "egp" -> R.drawable.egpneww
            "red" -> R.drawable.ic_location_red_48
            "green" -> R.drawable.ic_location_green_48
            "blue" -> R.drawable.ic_location_blue_48
            "yellow" -> R.drawable.ic_location_yellow_48
            "grey" -> R.drawable.ic_location_grey_48
            else -> R.drawable.ic_truck_blue_map
        }
    }

    /**
     * "ADD_BLUE" and "AD_BLUE" are both accepted and give the same icon, so either spelling coming
     * from the data works; anything unlisted gets ic_default.
     */
    fun getMarkerPOIDrawable(type: String): Int {
        return when (type) {
            "FUEL_PUMPS" -> R.drawable.ic_fuel_station
            "CNG_PUMPS" -> R.drawable.ic_cng_pump
            "EV_CHARGING" -> R.drawable.ic_ev_charge
            "ADD_BLUE" -> R.drawable.ic_addblue
            "AD_BLUE" -> R.drawable.ic_addblue
            "DEALER" -> R.drawable.ic_dealer
            "WORKSHOP" -> R.drawable.ic_workshop
            "RETAILER" -> R.drawable.ic_retailer
            "VEHICLE" -> R.drawable.ic_vehicle
            "SHOWROOM" -> R.drawable.ic_showroom
            "MECHANIC" -> R.drawable.ic_mechanic
            "MY_POI" -> R.drawable.ic_my_poi
            else -> R.drawable.ic_default
        }
    }

    /**
     * Uses the same keys as getMarkerPOIDrawable but returns the icon_ set, falling back to the
     * same ic_default, so a new POI type must be added to both methods to get matching art.
     */
    fun getIconPOIDrawable(type: String): Int {
        return when (type) {
            "FUEL_PUMPS" -> R.drawable.icon_fuel_station
            "CNG_PUMPS" -> R.drawable.icon_cng_pumps
            "EV_CHARGING" -> R.drawable.icon_ev_charging
            "ADD_BLUE" -> R.drawable.icon_adblue
            "AD_BLUE" -> R.drawable.icon_adblue
            "DEALER" -> R.drawable.icon_dealer
            "WORKSHOP" -> R.drawable.icon_workshop
            "RETAILER" -> R.drawable.icon_retailer
            "VEHICLE" -> R.drawable.icon_own_vehicles
            "SHOWROOM" -> R.drawable.icon_showroom
            "MECHANIC" -> R.drawable.icon_mechanic
            "MY_POI" -> R.drawable.icon_my_poi
            else -> R.drawable.ic_default
        }
    }

    /**
     * Has no entries for "FUEL_PUMPS", "CNG_PUMPS" or "EV_CHARGING", so those types receive
     * default_color even though the two drawable lookups give them their own icons.
     */
    fun getMarkerPOIColor(type: String): Int {
        return when (type) {
            "DEALER" -> R.color.dealer_color
            "WORKSHOP" -> R.color.workshop_color
            "RETAILER" -> R.color.retailer_color
            "ADD_BLUE" -> R.color.ad_blue_color
            "AD_BLUE" -> R.color.ad_blue_color
            "VEHICLE" -> R.color.vehicle_color
            "SHOWROOM" -> R.color.showroom_color
            "MECHANIC" -> R.color.mechanic_color
            "MY_POI" -> R.color.myPoi_color
            else -> R.color.default_color
        }
    }

    /**
     * "Stop Now" and any unrecognised severity both resolve to circlered, so a wrong label cannot
     * be told apart from a real stop-now entry by its legend dot.
     */
    fun getSeverityLegendDrawable(type: String): Int {
        return when (type) {
            "Stop Now" -> R.drawable.circlered
            "Service Alert" -> R.drawable.grey_circle
            "Visit Soon" -> R.drawable.drawable_circle_yellow
            "Customer Action" -> R.drawable.drawable_circle_blue
            else -> R.drawable.circlered
        }
    }

    /**
     * Change tint color for image drawable
     */

    fun ImageView.setTint(colorRes: Int) {
        // ContextCompat.getColor resolves the resource id against the view's own context, so the
        // current theme's value is used.
        val color = ContextCompat.getColor(context, colorRes)
        // A single-color state list tints the image the same way in every view state (pressed,
        // disabled and so on).
        val colorStateList = ColorStateList.valueOf(color)
        ImageViewCompat.setImageTintList(this, colorStateList)
    }
    /**
     * Without a distinct JVM name, this function and the extension above would both compile to
     * setTint(ImageView, int) and clash; Java callers reach it as setTintOf on the object
     * instance.
     */
    @JvmName("setTintOf") fun setTint(imageView: ImageView, colorRes: Int) = imageView.setTint(colorRes)


    /**
     * Fetch youtube video thumbnail url using youtube video url.
     */

    fun getYoutubeVideoThumbnailUrl(videoUrl: String): String {
        // Works on any string; a value with neither "=" nor "/" is used whole as the video id.
        var videoId = videoUrl
        if (videoUrl.contains("=", ignoreCase = true)) {
            val videoUrlList = videoUrl.split("=")
            // Index 1 is the text after the first "=", here "abc123&t"; it exists whenever the
            // string contains "=".
            videoId = videoUrlList[1]
        } else {
            val videoUrlList = videoUrl.split("/")
            if (videoUrlList.size > 0) {
                videoId = videoUrlList[videoUrlList.size - 1]
            }
        }
        // Strips any trailing parameters, turning "abc123&t" into "abc123".
        if (videoId.contains("&")) {
            videoId = videoId.split("&")[0]
        }
        // The thumbnail address is passed through BackendHost.url and its result is returned as
        // is.
        return BackendHost.url("https://img.youtube.com/vi/$videoId/maxresdefault.jpg")
    }


    /**
     * Any status other than the three listed, including "MOVING" or an empty string, is shown in
     * green.
     */
    fun getColorByMovingStatus(vehicleMovingStatus: String): Int {
        return when (vehicleMovingStatus) {
            "STOPPED" -> R.color.theme_red
            "IDLING" -> R.color.text_sky_blue
            "NON-COMMUNICABLE" -> R.color.text_grey828EA7
            else -> R.color.text_green_51AC26
        }
    }

    /**
     * Chooses the icon family by vehicle type (BUS, HD and SUB5T together, everything else on the
     * lmd set), then the variant by moving status; an unlisted status in any family gives the
     * green horizontal truck. "STOP" is not recognised here and falls to that default.
     */
    fun getHorizontalVehicleDrawableForMarker(vehicleType: String, vehicleMovingStatus: String): Int {
        return when (vehicleType) {
            "BUS",
            -> {
                when (vehicleMovingStatus) {
                    "STOPPED" -> R.drawable.ic_bus_stopped_horizontal
                    "MOVING" -> R.drawable.ic_bus_moving_horizontal
                    "NON-COMMUNICABLE" -> R.drawable.ic_bus_non_communicable_horizontal
                    "IDLING" -> R.drawable.ic_bus_idling_horizontal
                    else -> R.drawable.ic_truck_green_horizontal
                }
            }
            "HD",
            "SUB5T",
            -> {
                when (vehicleMovingStatus) {
                    "STOPPED" -> R.drawable.ic_hd_stopped_horizontal
                    "MOVING" -> R.drawable.ic_hd_moving_horizontal
                    "NON-COMMUNICABLE" -> R.drawable.ic_hd_non_communicable_horizontal
                    "IDLING" -> R.drawable.ic_hd_idling_horizontal
                    else -> R.drawable.ic_truck_green_horizontal
                }
            }
            else -> {
                when (vehicleMovingStatus) {
                    "STOPPED" -> R.drawable.ic_lmd_stopped_horizontal
                    "MOVING" -> R.drawable.ic_lmd_moving_horizontal
                    "NON-COMMUNICABLE" -> R.drawable.ic_lmd_non_communicable_horizontal
                    "IDLING" -> R.drawable.ic_lmd_idling_horizontal
                    else -> R.drawable.ic_truck_green_horizontal
                }
            }
        }
    }

    /**
     * pageName "track" (any letter case) ignores fuelType and always uses the non-EV small icons.
     * Other pages pick the ev_ set only when fuelType is exactly "EV"; null or "ev" get the
     * regular icons. Only the HD and SUB5T branches also accept "STOP", and every unknown status
     * gives ic_truck_green_vertical.
     */
    fun getVerticalVehicleSmallDrawableForMarker(vehicleType: String, vehicleMovingStatus: String, fuelType: String?, pageName: String): Int {
        return if (pageName.equals("track", ignoreCase = true)) {
            // track page
            when (vehicleType) {
                "BUS" -> {
                    when (vehicleMovingStatus) {
                        "STOPPED" -> R.drawable.ic_bus_stopped_horizontal_small
                        "MOVING" -> R.drawable.ic_bus_moving_horizontal_small
                        "NON-COMMUNICABLE" -> R.drawable.ic_bus_non_communicable_horizontal_small
                        "IDLING" -> R.drawable.ic_bus_idling_horizontal_small
                        else -> R.drawable.ic_truck_green_vertical
                    }
                }
                "SUB5T",
                "HD",
                -> {
                    when (vehicleMovingStatus) {
                        "STOPPED" -> R.drawable.ic_hd_stopped_horizontal_small
                        "MOVING" -> R.drawable.ic_hd_moving_horizontal_small
                        "NON-COMMUNICABLE" -> R.drawable.ic_hd_non_communicable_horizontal_small
                        "IDLING" -> R.drawable.ic_hd_idling_horizontal_small
                        // if status is STOP then display STOPPED drawable
                        "STOP" -> R.drawable.ic_hd_stopped_horizontal_small
                        else -> R.drawable.ic_truck_green_vertical
                    }
                }
                else -> {
                    when (vehicleMovingStatus) {
                        "STOPPED" -> R.drawable.ic_lmd_stopped_horizontal_small
                        "MOVING" -> R.drawable.ic_lmd_moving_horizontal_small
                        "NON-COMMUNICABLE" -> R.drawable.ic_lmd_non_communicable_horizontal_small
                        "IDLING" -> R.drawable.ic_lmd_idling_horizontal_small
                        else -> R.drawable.ic_truck_green_vertical
                    }
                }
            }
        } else {
            // EV
            if (fuelType == "EV") {
                // Same type grouping as the other branches, but with the _hr EV icons.
                when (vehicleType) {
                    "BUS" -> {
                        when (vehicleMovingStatus) {
                            "STOPPED" -> R.drawable.ic_ev_bus_stop_hr
                            "MOVING" -> R.drawable.ic_ev_bus_moving_hr
                            "NON-COMMUNICABLE" -> R.drawable.ic_ev_bus_non_com_hr
                            "IDLING" -> R.drawable.ic_ev_bus_idling_hr
                            else -> R.drawable.ic_truck_green_vertical
                        }
                    }
                    "HD",
                    "SUB5T",
                    -> {
                        when (vehicleMovingStatus) {
                            "STOPPED" -> R.drawable.ic_ev_hd_stop_hr
                            "MOVING" -> R.drawable.ic_ev_hd_moving_hr
                            "NON-COMMUNICABLE" -> R.drawable.ic_ev_hd_non_com_hr
                            "IDLING" -> R.drawable.ic_ev_hd_idling_hr
                            // if status is STOP then display STOPPED drawable
                            "STOP" -> R.drawable.ic_ev_hd_stop_hr
                            else -> R.drawable.ic_truck_green_vertical
                        }
                    }
                    else -> {
                        when (vehicleMovingStatus) {
                            "STOPPED" -> R.drawable.ic_ev_lmd_stop_hr
                            "MOVING" -> R.drawable.ic_ev_lmd_moving_hr
                            "NON-COMMUNICABLE" -> R.drawable.ic_ev_lmd_non_com_hr
                            "IDLING" -> R.drawable.ic_ev_lmd_idling_hr
                            else -> R.drawable.ic_truck_green_vertical
                        }
                    }
                }
            } else {
                // Gives the same results as the track-page branch above.
                when (vehicleType) {
                    "BUS" -> {
                        when (vehicleMovingStatus) {
                            "STOPPED" -> R.drawable.ic_bus_stopped_horizontal_small
                            "MOVING" -> R.drawable.ic_bus_moving_horizontal_small
                            "NON-COMMUNICABLE" -> R.drawable.ic_bus_non_communicable_horizontal_small
                            "IDLING" -> R.drawable.ic_bus_idling_horizontal_small
                            else -> R.drawable.ic_truck_green_vertical
                        }
                    }
                    "HD",
                    "SUB5T",
                    -> {
                        when (vehicleMovingStatus) {
                            "STOPPED" -> R.drawable.ic_hd_stopped_horizontal_small
                            "MOVING" -> R.drawable.ic_hd_moving_horizontal_small
                            "NON-COMMUNICABLE" -> R.drawable.ic_hd_non_communicable_horizontal_small
                            "IDLING" -> R.drawable.ic_hd_idling_horizontal_small
                            // if status is STOP then display STOPPED drawable
                            "STOP" -> R.drawable.ic_hd_stopped_horizontal_small
                            else -> R.drawable.ic_truck_green_vertical
                        }
                    }
                    else -> {
                        when (vehicleMovingStatus) {
                            "STOPPED" -> R.drawable.ic_lmd_stopped_horizontal_small
                            "MOVING" -> R.drawable.ic_lmd_moving_horizontal_small
                            "NON-COMMUNICABLE" -> R.drawable.ic_lmd_non_communicable_horizontal_small
                            "IDLING" -> R.drawable.ic_lmd_idling_horizontal_small
                            else -> R.drawable.ic_truck_green_vertical
                        }
                    }
                }
            }
        }
    }


    /**
     * The matrix first mirrors across the vertical axis when asked, then rotates by the given
     * degrees, 180 by default. createBitmap sizes the output to the transformed bounds, so a 40×20
     * bitmap stays 40×20 at 180 degrees but becomes 20×40 at 90. Passing false turns off
     * filtering, and setHasAlpha keeps the corners uncovered by the rotation transparent.
     */
    fun Bitmap.rotate(degrees: Float = 180.0F, isMirrored: Boolean = false): Bitmap {
        val matrix = Matrix()
        matrix.setScale(if (isMirrored) -1.0f else 1.0f, 1.0f)
        matrix.postRotate(degrees)
        return Bitmap.createBitmap(this, 0, 0, width, height, matrix, false).apply {
            setHasAlpha(true)
        }
    }

    /**
     * Builds a 120×120 transparent bitmap with the drawable scaled to 50×70 and drawn centred
     * horizontally; returns null if anything throws.
     */
    fun createMarkerImage(context: Context, drawableId: Int): Bitmap? {
        var bitmap: Bitmap? = null
        var scaledMapIcon: Bitmap
        var canvasTemp: Canvas? = null
        try {
            val resources: Resources = context.getResources()
            val scale: Float = resources.getDisplayMetrics().density

            // decodeResource gives null for a drawable it cannot decode as a bitmap; the non-null
            // declaration then throws, and the catch below turns that into a null result.
            val bitmapOrg: Bitmap = BitmapFactory.decodeResource(resources, drawableId)
            // Copying with ARGB_8888 when config is null guarantees a known format before scaling;
            // filtering is off, so the icon is resized by nearest-neighbour sampling.
            scaledMapIcon = Bitmap.createScaledBitmap(
                    bitmapOrg.copy(
                            bitmapOrg.config ?: Bitmap.Config.ARGB_8888
                            , true
                    ), 50, 70, false
            )
            // Used as the circle radius, so the canvas is 2 × 60 = 120 pixels square.
            val paddingSet = 60
            bitmap = createWhiteBitmapCircle2(paddingSet)
            canvasTemp = Canvas(bitmap)

            // Left is 60 − 50/2 = 35 and right 85, centring the 50-pixel icon on x = 60; top is
            // 60/2 = 30 and bottom 30 + 70 = 100, leaving 20 pixels below.
            val rect = Rect((paddingSet - scaledMapIcon.width / 2), (paddingSet / 2).toInt(), (paddingSet - scaledMapIcon.width / 2) + scaledMapIcon
                    .width, (paddingSet / 2).toInt() + scaledMapIcon.height)
            canvasTemp.drawBitmap(scaledMapIcon, null, rect, null)

            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = Color.BLACK
            paint.textSize = 4 * scale
            paint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY)
        } catch (e: Exception) {
            // Any failure in decoding, copying or drawing is swallowed and reported to the caller
            // only as null.
            bitmap = null
        }
        return bitmap
    }

    /**
     * create circle marker images
     */
    fun createCircleImage(context: Context, drawableId: Int): Bitmap? {
        var bitmap: Bitmap? = null
        var scaledMapIcon: Bitmap
        var canvasTemp: Canvas? = null
        // Radius 30 makes a 60×60 canvas holding a 30×30 icon.
        val paddingSet = 30
        val circleSize = 30
        try {
            val resources: Resources = context.getResources()
            val scale: Float = resources.getDisplayMetrics().density

            val bitmapOrg: Bitmap = BitmapFactory.decodeResource(resources, drawableId)
            scaledMapIcon = Bitmap.createScaledBitmap(
                    bitmapOrg.copy(
                            bitmapOrg.config ?: Bitmap.Config.ARGB_8888
                            , true
                    ), circleSize, circleSize, false
            )
            bitmap = createWhiteBitmapCircle2(paddingSet)
            canvasTemp = Canvas(bitmap)
            // Left 30 − 15 = 15 and right 45 centre the icon horizontally; top 10 and bottom 40
            // leave 20 pixels below it.
            val rect = Rect((paddingSet - scaledMapIcon.width / 2), 10, (paddingSet - scaledMapIcon.width / 2) + scaledMapIcon
                    .width, 10 + scaledMapIcon.height)
            canvasTemp.drawBitmap(scaledMapIcon, null, rect, null)

            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = Color.BLACK
            paint.textSize = 4 * scale
            paint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY)
        } catch (e: Exception) {
            // Unlike createMarkerImage, the failure is printed before null is returned.
            e.printStackTrace()
            bitmap = null
        }
        return bitmap
    }


    /**
     * The returned bitmap is radius × 2 pixels on each side; a radius of 0 or less makes
     * createBitmap throw.
     */
    fun createWhiteBitmapCircle2(radius: Int): Bitmap {
        // A fresh ARGB_8888 bitmap starts with every pixel fully transparent.
        val image = Bitmap.createBitmap(radius * 2, radius * 2, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(image)
        val paint = Paint()
        // The fill color is transparent, so under the default blending the circle leaves the
        // pixels unchanged and the bitmap stays transparent for the callers to draw on.
        paint.color = Color.TRANSPARENT
        paint.style = Paint.Style.FILL

        val radF = radius.toFloat()
        canvas.drawCircle(radF, radF, radF, paint)
        return image
    }

    /**
     * Only "Breakdown" gets a distinct grey dot; "In Service" and every other value map to
     * circlered.
     */
    fun getLiveUptimeTrackerDrawable(type: String): Int {
        return when (type) {
            "Breakdown" -> R.drawable.grey_circle
            "In Service" -> R.drawable.circlered
            else -> R.drawable.circlered
        }
    }
}
