/*
 * Shows a list of low-level vehicles as cards, in either fuel or charge mode chosen by the page
 * string, and opens a vehicle detail screen when a card's view-all link is tapped. Binding picks
 * the icon and its colour from level thresholds and writes the vehicle label, time and level text.
 * The tap shows a progress dialog and calls getmboosterDataAPI. That method reads the token,
 * device id and secret key from the hosting activity through the context, fetches past-24-hour
 * booster data with Retrofit, and on success, if the subscription check passes, stores the vehicle
 * in shared preferences and starts ActivityTrackVehicleDetails. mPref is set only in
 * onCreateViewHolder, so the preference writes in the callback are skipped through the safe call
 * until a holder has been created.
 */
package `in`.here.volvo.android.home.adapter

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.fleetdashboard.model.LowFuelDetail
import `in`.here.volvo.android.home.CurrentChargeLevelActivity
import `in`.here.volvo.android.home.Current_Fuel_Level_Activity
import `in`.here.volvo.android.trackfleet.ActivityTrackVehicleDetails
import `in`.here.volvo.android.trackfleet.model.ResponseMboosterData
import `in`.here.volvo.android.utils.DateTimeUtils
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.SubscriptionManagement
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import kotlin.math.roundToInt

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * page is matched case-insensitively against "fuel" and "charge" when binding, but
 * getmboosterDataAPI compares it case-sensitively with "charge" and treats any other value as the
 * fuel page.
 */
class AdapterBelowLevelList(val context: Context?, private val belowList: ArrayList<LowFuelDetail>, private val page: String) : RecyclerView.Adapter<AdapterBelowLevelList.ViewHolder>() {
    /**
     * Holds the details from the latest successful fetch; it is shared by all rows and replaced on
     * every successful response before being passed to the detail screen.
     */
    var boosterData: ResponseMboosterData.ResponseObject.MboosterPast24Details? = null
    /**
     * Replaced with a new SharedPreferenceUtils each time a view holder is created; it stays null
     * before that.
     */
    var mPref: SharedPreferenceUtils? = null
    /**
     * Set just before the detail screen opens: the row's registration number, or its chassis
     * number when the registration is null or empty.
     */
    var header = ""
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Java callers see this property's getter as getItemView; binding below does not use the
         * property and looks views up through itemView each time.
         */
        @get:JvmName("getItemView")
        val vehicleNoView = view.findViewById<AppCompatTextView>(R.id.tv_Vechicle_No)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterBelowLevelList.ViewHolder {
        // Created from the adapter's context rather than the parent's, so a null context is passed
        // through as it is.
        mPref = SharedPreferenceUtils(context)
        val inflatedView = LayoutInflater.from(context).inflate(R.layout.layout_current_fuel_level_card, parent, false)
        return ViewHolder(inflatedView)
    }

    override fun getItemCount(): Int {
        return belowList.size
    }

    override fun onBindViewHolder(holder: AdapterBelowLevelList.ViewHolder, position: Int) {

        // Any exception while binding is swallowed; the level text and view-all click are then
        // cleared so the row keeps nothing from a previous item.
        try {
            // Fuel thresholds: below 20 gives red, 20 up to but not including 60 gives yellow, 60
            // and above gives green; for example "45.5" parses to 45.5 and gives yellow. When
            // fuelLevel is null or not numeric, no tint is applied.
            if (page.equals("fuel", ignoreCase = true)) {
                holder.itemView.findViewById<AppCompatImageView>(R.id.image_Icon).setImageDrawable(context?.resources?.getDrawable(R.drawable.fuel_engine_icon))
                holder.itemView.findViewById<AppCompatTextView>(R.id.txt_Fuel_Level).setText("Fuel Level (L or %)")
                belowList[position].fuelLevel?.toFloatOrNull()?.let {
                    try {
                        val color = when {
                            it < 20 -> R.color.theme_red
                            it < 60 -> R.color.text_yellow
                            else -> R.color.text_green_51AC26
                        }
                        context?.let { ctx ->
                            holder.itemView.findViewById<AppCompatImageView>(R.id.image_Icon).setColorFilter(ContextCompat.getColor(ctx, color), PorterDuff.Mode.SRC_IN)
                        }
                    } catch (ex: Exception) {

                    }
                }
            } else if (page.equals("charge", ignoreCase = true)) {

                // The charge page picks one of three battery drawables with the same thresholds
                // instead of tinting a single icon; for example "15" gives soc_red and "60" gives
                // soc_green.
                holder.itemView.findViewById<AppCompatTextView>(R.id.txt_Fuel_Level).setText("Charge Level")
                belowList[position].fuelLevel?.toFloatOrNull()?.let {
                    try {
                        val icon = when {
                            it < 20 -> R.drawable.soc_red
                            it < 60 -> R.drawable.soc_amber
                            else -> R.drawable.soc_green
                        }
                        context?.let { ctx ->
                            holder.itemView.findViewById<AppCompatImageView>(R.id.image_Icon).setImageDrawable(ContextCompat.getDrawable(ctx, icon))
                        }
                    } catch (ex: Exception) {

                    }
                }
            }


            // The registration number is preferred, and the chassis number is shown when the
            // registration is null or empty.
            if (belowList[position].regNo.isNullOrEmpty()) {
                holder.itemView.findViewById<AppCompatTextView>(R.id.tv_Vechicle_No).setText(belowList[position].chassisNo)
            } else {
                holder.itemView.findViewById<AppCompatTextView>(R.id.tv_Vechicle_No).setText(belowList[position].regNo)
            }

            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_Date_Time).setText(DateTimeUtils.timeStampTo_DateTimeCustom(belowList[position].eDateTime.toLong()))

            // A null fuelLevel falls back to "0" and shows "0%". roundToInt rounds halves upward,
            // so "67.5" shows "68%".
            val fuellevel = belowList[position].fuelLevel ?: "0"

            if (page.equals("charge", ignoreCase = true)) {
                holder.itemView.findViewById<AppCompatTextView>(R.id.tv_Fuel_level).setText("${fuellevel.toDouble().roundToInt()}%")
            } else {
                // Only the exact, case-sensitive value "CNG" shows a percentage; every other fuel
                // type shows litres from fuelLevelLtr, for example 123.4 shows "123L".
                if (belowList[position].fuelType == "CNG") {
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tv_Fuel_level).setText("${fuellevel.toDouble().roundToInt()}%")
                } else {
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tv_Fuel_level).setText("${belowList[position].fuelLevelLtr.toDouble().roundToInt()}L")
                }
            }

            // The progress dialog opened here is hidden in the callbacks of getmboosterDataAPI.
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_View_All).setOnClickListener {

                context?.let { ctx -> ProgressDialogUtils.getInstance().showProgress(ctx, false) }
                getmboosterDataAPI(belowList, position, belowList[position].chassisNo)
            }
        } catch (ex: Exception) {
            // Runs when any binding step throws; the level text is blanked and the view-all click
            // is removed for that row.
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_Fuel_level).setText("")
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_View_All).setOnClickListener(null)
        }
    }


    /**
     * belowList and position are used again later, in the asynchronous callback, to build the
     * header, the preference values and the intent extras. Any exception raised while setting up
     * the request, including a failed cast of the context or a null secret key, is caught by the
     * empty outer handler.
     */
    fun getmboosterDataAPI(belowList: ArrayList<LowFuelDetail>, position: Int, chassisNo: String) {
        try {
            var token: String? = null
            var deviceId: String? = null
            var secretKey: String? = null
            if (page == "charge") {
                // On the charge page the context must be a CurrentChargeLevelActivity; on every
                // other page it must be a Current_Fuel_Level_Activity.
                token = (context as CurrentChargeLevelActivity).appToken
                deviceId = (context as CurrentChargeLevelActivity).appDeviceId
                secretKey = (context as CurrentChargeLevelActivity).getSecretKey()!!
            } else {
                token = (context as Current_Fuel_Level_Activity).appToken
                deviceId = (context as Current_Fuel_Level_Activity).appDeviceId
                secretKey = (context as Current_Fuel_Level_Activity).getSecretKey()!!
            }
            // The request is built and enqueued only when getApiClientFleet returns a client.
            val api = ApiClient.getApiClientFleet()?.create(ApiInterface::class.java)
            api?.getPast24hrMboosterDetailsApi(token, secretKey, deviceId, chassisNo)?.enqueue(object : Callback<ResponseMboosterData> {

                override fun onResponse(call: Call<ResponseMboosterData>, response: Response<ResponseMboosterData>) {
                    try {
                        // The progress dialog is hidden when the call is not successful, when the
                        // body is null, when the status is false, and before the details are read
                        // when the status is true.
                        if (response.isSuccessful) {
                            response.body()?.let { ResponseFeature ->
                                if (ResponseFeature.status) {
                                    ProgressDialogUtils.getInstance().hideProgress()
                                    if (response.body()?.responseObject?.mboosterPast24Details != null) {
                                        boosterData = response.body()?.responseObject?.mboosterPast24Details
                                        // The detail screen opens only when this module-level
                                        // subscription check for "Fleet tracking" returns true;
                                        // otherwise the response is used only to update
                                        // boosterData.
                                        val sharedPreferenceUtills = SubscriptionManagement().ModuleLevelSubscription("Fleet tracking", context,
                                                5010)
                                        if (sharedPreferenceUtills) {
                                            val intent = Intent(context, ActivityTrackVehicleDetails::class.java)
                                            header = (if (belowList[position].regNo.isNullOrEmpty()) {
                                                belowList[position].chassisNo
                                            } else {
                                                belowList[position].regNo
                                            }).toString()
                                            try {
                                                // Failures while writing "vechicleId" and "chasisNo"
                                                // are ignored, so the screen still opens.
                                                mPref?.putString("vechicleId", header)
                                                var chasis_no = belowList[position].chassisNo
                                                mPref?.putString("chasisNo", chasis_no)
                                            } catch (e: Exception) {

                                            }
                                            intent.putExtra("HEADER_VALUE", header)
                                            intent.putExtra("PAGE", "Yes")
                                            intent.putExtra("KEY_REGISTRATION_NO", belowList[position].regNo)
                                            intent.putExtra("KEY_CHASSIS_NO", belowList[position].chassisNo)
                                            // The row object and the booster details go into the
                                            // intent as extras, so both types must be accepted by
                                            // an Intent.putExtra overload.
                                            intent.putExtra("KEY_DATA", belowList[position])
                                            intent.putExtra("booster", boosterData)
                                            intent.putExtra("screen", "currentFuel")
                                            context?.startActivity(intent)
                                        }
                                    } else if (response.body()?.responseObject != null) {
                                        ProgressDialogUtils.getInstance().hideProgress()
                                    }
                                } else {
                                    ProgressDialogUtils.getInstance().hideProgress()
                                }
                            } ?: run {
                                ProgressDialogUtils.getInstance().hideProgress()
                            }

                        } else {
                            ProgressDialogUtils.getInstance().hideProgress()

                            // A 401 response is only logged; no other status code gets its own
                            // handling.
                            if (response.code() == 401) {
                                Log.e("BottomFilterResponseAct", "callapi for   --------mbooster failed")
                            }

                        }
                    } catch (e: Exception) {
                    }
                }
                // Called when no HTTP response arrives; it hides the dialog and logs the
                // throwable's message.
                override fun onFailure(call: Call<ResponseMboosterData>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    t.printStackTrace()
                    Log.e("### past fail", Unit.toString())
                    Log.e("### past fail", t.localizedMessage)
                    t.printStackTrace()
                }
            })
        } catch (ex: Exception) {

        }
    }
}
