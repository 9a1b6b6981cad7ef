/*
 * Shows each live-location share as a RecyclerView row and lets the user extend or stop it.
 * onBindViewHolder turns the millisecond times in each ShareLocation into "dd MMM yyyy hh:mm a"
 * labels on the start and end buttons. The end button opens a picker that rewrites its label, and
 * the update button parses both labels back into milliseconds. An accepted end time is stored in
 * the item and sent by updateLocation, while the stop button calls deleteLocation. Both calls read
 * a token and a decrypted device id from shared preferences, and mList is replaced with a new
 * list, not edited in place, when a delete succeeds or setList is called.
 */
package `in`.here.volvo.android.trackfleet.fleetlocationsharing

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.trackfleet.model.DeleteLocationResponse
import `in`.here.volvo.android.trackfleet.model.PojoDeleteLocationBody
import `in`.here.volvo.android.trackfleet.model.PojoUpdateLocationBody
import `in`.here.volvo.android.trackfleet.model.ShareLocation
import `in`.here.volvo.android.trackfleet.model.UpdateLocationResponse
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.datetime.DateTimePicker
import `in`.here.volvo.android.utils.datetime.DateTimePickerForLoactionEnd
import `in`.here.volvo.android.utils.datetime.DateTimePickerListner
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * mList holds the rows shown. It is reassigned by setList, deleteLocation and deleteLocation2, and
 * getItemCount reads its current size.
 */
class LocationSharingDetailsAdapter(val activity: Activity, private var mList:List<ShareLocation>) : RecyclerView.Adapter<LocationSharingDetailsAdapter.ViewHolder>() {
    /**
     * Read for the "token" and "deviceid" entries before every API call this adapter makes.
     */
    var mPref: SharedPreferenceUtils? = SharedPreferenceUtils(activity)

    // create new views
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only so the layout params resolve.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_vehicle_live_location_sharing_details, parent, false)
        return ViewHolder(v)
    }

    // binds the list items to a view
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            // A failure in any step, such as a non-numeric time or a parse error, skips the rest
            // of this row's binding, including its click listeners, and is caught at the end.
            val shareLocation = mList!![position]
            holder.tvLocationSharedWith.text = shareLocation.sharedToUser
            holder.tvLocationSharedTime.text =
                    getDate(shareLocation.createdOn.toLong(), "dd MMM yyyy hh:mm a")
            val strStartTime = getDate(shareLocation.startTime.toLong(), "dd MMM yyyy hh:mm a")
            val strEndTime = getDate(shareLocation.endTime.toLong(), "dd MMM yyyy hh:mm a")

            // Formatting and parsing back drops seconds and milliseconds, so a start at
            // 10:15:45.500 becomes 10:15:00.000 before it is split into separate date and time
            // parts.
            val dateFormat = SimpleDateFormat("dd MMM yyyy hh:mm a")
            var startTime = dateFormat.parse(strStartTime)
            var endTime = dateFormat.parse(strEndTime)
            val time = SimpleDateFormat("hh:mm a")
            val date = SimpleDateFormat("dd MMM yyyy")
            val strStartTime1 = time.format(startTime) // 12-hour time
            val strEndTime1 = time.format(endTime) // 12-hour time
            val strStartDate1 = date.format(startTime)
            val strEndDate1 = date.format(endTime)

            holder.tvLocationSharingPhone.text = shareLocation.userPhoneNo

            //Email check:
            val emailCheck = shareLocation.userMailId?.trim() ?: ""
            // A null, blank or whitespace-only address shows "-".
            if (emailCheck.length != 0) {
                holder.tvLocationSharingEmail.text = shareLocation.userMailId
            } else {
                holder.tvLocationSharingEmail.text = "-"
            }
            // Each label is rebuilt in the same "dd MMM yyyy hh:mm a" pattern that the end-picker
            // and update handlers parse back, so the two must stay in step.
            holder.startDateBtn.text = "$strStartDate1 $strStartTime1"
            holder.endDateBtn.text = "$strEndDate1 $strEndTime1"
                    // The start button is disabled and not clickable, so each row shows its bound
                    // start time and only the end time is edited here.
                    holder.startDateBtn.isEnabled = false
            holder.startDateBtn.isClickable = false
            holder.startDateBtn.setOnClickListener {
                DateTimePicker.getInstance().openDialog(activity, object : DateTimePickerListner {
                    override fun setData(strDateTime: String?) {
                        if (strDateTime == null || strDateTime.isEmpty()) {
                            holder.startDateBtn.text = "NO DATA"
                        } else {
                            holder.startDateBtn.text = strDateTime
                        }
                    }
                })
            }
            // Reads the start label when clicked, not when bound, so it uses whatever the label
            // holds at that moment.
            holder.endDateBtn.setOnClickListener {
                // The start label is parsed whole, keeping its " AM"/" PM" marker for the 12-hour
                // "hh" field.
                val strName =
                        holder.startDateBtn.text.toString()
                val dateString = strName
                val sdf = SimpleDateFormat("dd MMM yyyy hh:mm a")
                // Stays 0 when the start label cannot be parsed, and that 0 is the value passed to
                // openDialog2.
                var mDate: Long = 0
                try {
                    val date = sdf.parse(dateString)
                    mDate = date.time
                } catch (e: ParseException) {
                    e.printStackTrace()
                }

                DateTimePickerForLoactionEnd.getInstance().openDialog2(activity, object : DateTimePickerListner {
                    override fun setData(strDateTime: String?) {
                        if (strDateTime == null || strDateTime.isEmpty()) {
                            holder.endDateBtn.text = "NO DATA"
                        } else {
                            holder.endDateBtn.text = strDateTime
                        }
                    }
                }, mDate)
            }

            // Parses both labels at minute precision and compares them before anything is sent;
            // nothing reaches the server unless the end is not earlier than the start.
            holder.locationSharingUpdateBtn.setOnClickListener {
                if (holder.endDateBtn.text.length != 0) {
                    val strName = holder.startDateBtn.text.toString()
                    val sdf = SimpleDateFormat("dd MMM yyyy hh:mm a")
                    val mDate = sdf.parse(strName)
                    val timeInMilliseconds = mDate.time

                    //EndTime:
                    val strName1 = holder.endDateBtn.text.toString()
                    val sdf2 = SimpleDateFormat("dd MMM yyyy hh:mm a")
                    val mDate2 = sdf2.parse(strName1)
                    val timeInMilliseconds2 = mDate2.time
                    // adapterPosition gives the row's index when clicked, which can differ from
                    // the position it was bound at once the list has changed.
                    var shareLocation1 = mList[holder.adapterPosition]
                    // The new end time is written into the list item only when it is accepted.
                    val str = "endtime $timeInMilliseconds2 starttime $timeInMilliseconds"
                    println(str)
                    // Only an end strictly before the start is rejected. A start of 10:00 with an
                    // end of 09:59 shows the toast, while an end equal to the start is accepted.
                    if (timeInMilliseconds2 < timeInMilliseconds) {
                        Toast.makeText(activity, "End Date cannot be smaller than start date", Toast.LENGTH_SHORT)
                                .show()
                    } else {
                        // The item in mList is changed in place, so the row keeps the new end time
                        // even if the request later fails.
                        shareLocation1.endTime = timeInMilliseconds2
                        shareLocation1.updatedBy = ""
                        shareLocation1.updatedOn = ""

                        updateLocation(shareLocation1)
                    }
                } else {
                    Toast.makeText(activity, "please fill all required details before updating", Toast.LENGTH_SHORT)
                            .show()
                }
            }
            // Passes the item at the row's current position; deleteLocation removes it from the
            // list only after a successful response.
            holder.locationSharingStopBtn.setOnClickListener { deleteLocation(mList[holder.adapterPosition], holder.adapterPosition) }
        } catch (e: Exception) {

        }
    }

    // return the number of the items in the list
    override fun getItemCount(): Int {
        // Grows or shrinks only when mList is replaced by setList or by a successful delete.
        return mList!!.size
    }

    /**
     * Looks up its eight views once in init, so rebinding a recycled row only sets text and
     * listeners.
     */
    class ViewHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView){

         val tvLocationSharingPhone: TextView
         val tvLocationSharingEmail: TextView
         val startDateBtn: Button
         val endDateBtn: Button
         val locationSharingUpdateBtn: Button
        val tvLocationSharedWith: TextView
        val tvLocationSharedTime: TextView
         val locationSharingStopBtn: Button

        init {
            tvLocationSharedWith = itemView.findViewById(R.id.tv_location_shared_with)
            tvLocationSharedTime = itemView.findViewById(R.id.tv_location_shared_on_time)
            tvLocationSharingPhone = itemView.findViewById(R.id.tv_location_share_phone)
            tvLocationSharingEmail = itemView.findViewById(R.id.tv_location_share_email)
            startDateBtn = itemView.findViewById(R.id.btnStartDateTime)
            endDateBtn = itemView.findViewById(R.id.btnEndDateTime)
            locationSharingUpdateBtn = itemView.findViewById(R.id.location_sharing_update_btn)
            locationSharingStopBtn = itemView.findViewById(R.id.location_sharing_stop_btn)
        }
    }

    /**
     * Formats in the device's default time zone and locale. For example, getDate(0, "hh:mm a")
     * returns "12:00 AM" when the zone is UTC, and a null pattern makes the SimpleDateFormat
     * constructor throw.
     */
    fun getDate(milliSeconds: Long, dateFormat: String?): String {
        // Create a DateFormatter object for displaying date in specified format.
        val formatter = SimpleDateFormat(dateFormat)
        // Create a calendar object that will convert the date and time value in milliseconds to date.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = milliSeconds.toLong()
        return formatter.format(calendar.time)
    }
    /**
     * Sends the whole ShareLocation, wrapped as RequestData inside Request inside
     * PojoUpdateLocationBody, so every field of the item, including the new end time, goes to the
     * server.
     */
    fun updateLocation(shareLocation: ShareLocation) {
        try {
            val mRequestData: PojoUpdateLocationBody.Request.RequestData =
                    PojoUpdateLocationBody.Request.RequestData(shareLocation)
            val mRequest: PojoUpdateLocationBody.Request =
                    PojoUpdateLocationBody.Request(mRequestData)
            val registerBody: PojoUpdateLocationBody = PojoUpdateLocationBody(mRequest)

            // The token is sent as stored, while the device id is decrypted first. A missing entry
            // falls back to the empty default passed here.
            val auth_token = mPref!!.getString("token", "")
            val cryptoAES = OurServicesActivity.CryptoAES
            val auth_key = cryptoAES.decrypt(mPref!!.getString("deviceid", ""))

            // The progress dialog is shown before enqueue and hidden first thing in both
            // callbacks, so it closes on success, on an error response and on a network failure.
            ProgressDialogUtils.getInstance().showProgress(activity, false)
            val apiService: ApiInterface =
                    ApiClient.getApiClientSecure()!!.create(
                            ApiInterface::class.java)
            val call: Call<UpdateLocationResponse> = apiService.UpdateVehicleLocation(
                    auth_key,
                    auth_token,"YOUR_API_KEY",
                    "application/json", registerBody)
            // enqueue returns at once and Retrofit runs the callback on the Android main thread,
            // which is why the callbacks can show toasts and touch the activity directly.
            call.enqueue(object : Callback<UpdateLocationResponse?> {
                override fun onResponse(call: Call<UpdateLocationResponse?>, response: Response<UpdateLocationResponse?>) {
                    ProgressDialogUtils.getInstance().hideProgress()

                    if (response.isSuccessful()) {
                        Toast.makeText(activity, "Location Sharing Updated", Toast.LENGTH_SHORT).show()
                        // A successful update leaves this screen, first by going back and then by
                        // finishing the activity.
                        activity!!.onBackPressed()
                        activity!!.finish()
                    } else {
                        // An unsuccessful HTTP response shows the status message and the parsed
                        // body, which may be null, and leaves the list and screen unchanged.
                        Toast.makeText(activity, "Update Failed \n" + response.message() + " " + response.body(), Toast.LENGTH_LONG)
                                .show()
                    }
                }

                override fun onFailure(call: Call<UpdateLocationResponse?>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    Toast.makeText(activity, "Failed", Toast.LENGTH_SHORT).show()
                }
            })
        } catch (e: Exception) {
        }
    }

    /**
     * Sends only the share's shareId. The row is removed only after the server answers with a
     * success status.
     */
    fun deleteLocation(shareLocation: ShareLocation, pos: Int) {
        try {
            var mRequestData: PojoDeleteLocationBody.Request.RequestData =
                    PojoDeleteLocationBody.Request.RequestData(shareLocation.shareId)
            val mRequest: PojoDeleteLocationBody.Request =
                    PojoDeleteLocationBody.Request(mRequestData)
            val registerBody: PojoDeleteLocationBody = PojoDeleteLocationBody(mRequest)

            val auth_token = mPref!!.getString("token", "")
            val cryptoAES = OurServicesActivity.CryptoAES
            val auth_key = cryptoAES.decrypt(mPref!!.getString("deviceid", ""))
            ProgressDialogUtils.getInstance().showProgress(activity, false)
            val apiService: ApiInterface =
                    ApiClient.getApiClientSecure()!!.create(
                            ApiInterface::class.java)
            val call: Call<DeleteLocationResponse> = apiService.DeleteVehicleLocation(
                    auth_key,
                    auth_token,"YOUR_API_KEY",
                    "application/json", registerBody)
            call.enqueue(object : Callback<DeleteLocationResponse?> {
                override fun onResponse(call: Call<DeleteLocationResponse?>, response: Response<DeleteLocationResponse?>) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // A non-success response hides the progress and shows a message, with no list
                    // change.
                    if (response.isSuccessful()) {
                        Toast.makeText(activity, "Stopped sharing Live Location.", Toast.LENGTH_SHORT).show()
                        try {
                            // Copies the list, removes the first element equal to shareLocation
                            // and assigns the copy back. When nothing is left, the screen goes
                            // back.
                            val data = mList.toMutableList()
                            data.remove(shareLocation)
                            mList = data
                            if (mList.size <= 0)
                            activity!!.onBackPressed()
                        } catch (e: Exception) {

                        }
                        // Runs after the removal so every row is rebound from the new list, with
                        // fresh positions.
                        notifyDataSetChanged()
                    } else {
                        Toast.makeText(activity, "Failed", Toast.LENGTH_SHORT).show()
                    }
                }
                override fun onFailure(call: Call<DeleteLocationResponse?>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    Toast.makeText(activity, "Failed", Toast.LENGTH_SHORT).show()
                }
            })
        } catch (e: Exception) {
        }
    }

  /**
   * Sends the same delete request as deleteLocation but without a progress dialog. On success it
   * removes the element at pos by index rather than by equality, and it does not call
   * notifyDataSetChanged.
   */
  fun deleteLocation2(shareLocation2: ShareLocation, pos:Int) {
         try {
            var mRequestData: PojoDeleteLocationBody.Request.RequestData =
                    PojoDeleteLocationBody.Request.RequestData(shareLocation2.shareId)
            val mRequest: PojoDeleteLocationBody.Request =
                    PojoDeleteLocationBody.Request(mRequestData)
            val registerBody: PojoDeleteLocationBody = PojoDeleteLocationBody(mRequest)

            val auth_token = mPref!!.getString("token", "")
            val cryptoAES = OurServicesActivity.CryptoAES
            val auth_key = cryptoAES.decrypt(mPref!!.getString("deviceid", ""))

            val apiService: ApiInterface =
                    ApiClient.getApiClientSecure()!!.create(
                            ApiInterface::class.java)
            val call: Call<DeleteLocationResponse> = apiService.DeleteVehicleLocation(
                    auth_key,
                    auth_token,"YOUR_API_KEY",
                    "application/json", registerBody)
            call.enqueue(object : Callback<DeleteLocationResponse?> {
                override fun onResponse(call: Call<DeleteLocationResponse?>, response: Response<DeleteLocationResponse?>) {
                    if (response.isSuccessful()) {
                        val data = mList.toMutableList()
                        data.removeAt(pos)
                        mList = data
                    }
                }

                override fun onFailure(call: Call<DeleteLocationResponse?>, t: Throwable) {
                    TODO("Not yet implemented")
                }
            })
        } catch (e: Exception) {
        }
    }

    /**
     * Replaces the whole list and rebinds every row; the list is stored as given, not copied.
     */
    fun setList(sharelocation2: List<ShareLocation>) {
        try {
            mList = sharelocation2
            notifyDataSetChanged()
        } catch (e: Exception) {

        }
    }
}
