/*
 * Shows one row per in-service job card entry, with the vehicle's identity, model and driver, and
 * turns a tap on a row into a vehicle search whose first match opens the vehicle detail screen.
 * Binding reads the constructor list and attaches a click listener. The listener shows a progress
 * dialog and calls SearchAllVehiclesAPi, which sends the search asynchronously. Its callbacks
 * always hide that dialog, and on a usable result they copy the first vehicle's fields into an
 * Intent. The latest call and result are kept in vehiclePojo and vehicleList.
 */
package `in`.here.volvo.android.home.popup

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.apimodel.JobCardHeaderResultModel
import `in`.here.volvo.android.manageFleet.VehicleDetailActivity
import `in`.here.volvo.android.model.ResponseGetVehicleListPagination
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface
import `in`.here.volvo.modelServer.PojoSearchVehicle

import java.util.ArrayList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * token and deviceId are sent with every search request, and count is never shown in a row but is
 * passed on unchanged as the "count" extra.
 */
class Adapter_InService(private val inSerVehList: ArrayList<JobCardHeaderResultModel>,
                        val context: Context,

                        val token: String,
                        val deviceId: String,
                        val count: Int) :
    RecyclerView.Adapter<Adapter_InService.MyViewHolder>() {
    /**
     * Each tap replaces this with a new call, and earlier calls are not cancelled here.
     */
    var vehiclePojo: Call<ResponseGetVehicleListPagination>? = null

    /**
     * Reset to empty at the start of every search and replaced only when a response carries a
     * non-empty vehicle list.
     */
    var vehicleList = ArrayList<ResponseGetVehicleListPagination.ResponseObject.Vehicle>()
    /**
     * Sent as the third argument of SearchVehicleList, after deviceId and token.
     */
    var secretkey = "YOUR_SECRET_KEY"

    /**
     * The holder keeps no view references, so every bind looks its text views up on itemView.
     */
    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.recycle_in_serv_dialog, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return inSerVehList.size
    }

    /**
     * Empty or null fields get fallbacks: chassis as the title, "-" for the model and "No Pilot
     * Assigned" for the driver. Any exception is swallowed, which can leave the row only partly
     * filled.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        try {
            if (inSerVehList != null) {
                // Read once at bind time, and the click listener below picks its branch from this
                // captured value.
                val regisNo = inSerVehList[position].regisNo
                if (regisNo.isNullOrEmpty()) {
                    holder.itemView.findViewById<AppCompatTextView>(R.id.title_tv)
                        .setText(inSerVehList[position].chassis)
                } else {
                    holder.itemView.findViewById<AppCompatTextView>(R.id.title_tv)
                        .setText(inSerVehList[position].regisNo)
                }
                if (inSerVehList[position].model.isNullOrEmpty()) {
                    holder.itemView.findViewById<TextView>(R.id.pro_tv).setText("-")
                } else {
                    holder.itemView.findViewById<TextView>(R.id.pro_tv)
                        .setText(inSerVehList[position].model)
                }

                if (inSerVehList[position].driverName.isNullOrEmpty()) {
                    holder.itemView.findViewById<TextView>(R.id.driverName_tv)
                        .setText("No Pilot Assigned")
                } else {
                    holder.itemView.findViewById<TextView>(R.id.driverName_tv)
                        .setText(inSerVehList[position].driverName)
                }

                // Without a registration number the vehicle is searched by its chassis number
                holder.itemView.setOnClickListener {
                    if (regisNo.isNullOrEmpty()) {
                        // Both branches show a non-cancelable progress dialog before the request,
                        // and it is hidden only by the request's callbacks.
                        ProgressDialogUtils.getInstance().showProgress(context, false)
                        inSerVehList[position].chassis?.let { SearchAllVehiclesAPi(it) }
                    } else {
                        ProgressDialogUtils.getInstance().showProgress(context, false)
                        // The non-null assertion follows the captured regisNo check, which this
                        // branch passes only when that value is non-empty.
                        SearchAllVehiclesAPi(inSerVehList[position].regisNo!!)
                    }


                }

            }

        } catch (e: Exception) {

        }
    }

    private fun SearchAllVehiclesAPi(searchKey: String) {
        try {
            vehicleList = ArrayList()
            // Wraps the single search key in the nested request, request-data shape the search
            // endpoint receives.
            val pojoSearchVehicle = PojoSearchVehicle(
                PojoSearchVehicle.Request(
                    PojoSearchVehicle.Request.RequestData(
                        searchKey
                    )
                )
            )
            // A null client throws here, and the surrounding catch absorbs it, so no request is
            // made.
            val retrofit: Retrofit = ApiClient.getApiClientSecure()!!
            val apiInterface = retrofit.create(ApiInterface::class.java)

            vehiclePojo = apiInterface.SearchVehicleList(deviceId, token, secretkey, pojoSearchVehicle)
            // The call runs asynchronously, and on Android Retrofit delivers these callbacks on
            // the main thread, so they may touch the UI.
            vehiclePojo!!.enqueue(object : Callback<ResponseGetVehicleListPagination?> {
                override fun onResponse(
                    call: Call<ResponseGetVehicleListPagination?>,
                    response: Response<ResponseGetVehicleListPagination?>
                ) {
                    // Hidden first so the dialog closes whatever the outcome.
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body()!!.statusCode == "200") {
                            // Navigation needs an HTTP success, a body, the string statusCode
                            // "200", a responseObject and at least one vehicle. Otherwise the tap
                            // ends silently after the dialog closes.
                            if (response.body()!!.responseObject != null && !response.body()!!.responseObject.vehicleList.isEmpty()) {
                                vehicleList = response.body()!!.responseObject.vehicleList
                                val intent = Intent(context, VehicleDetailActivity::class.java)
                                // Only the first match is used, so a key that returns three
                                // vehicles opens details for the one at index 0.
                                intent.putExtra("chassyno", vehicleList.get(0).vehicleChassisNo)
                                intent.putExtra("emission", vehicleList.get(0).emissionNorm)
                                intent.putExtra("vehicleRegNo", vehicleList.get(0).vehicleRegNo)
                                intent.putExtra("segment", vehicleList.get(0).segment)
                                intent.putExtra("model", vehicleList.get(0).modelNo)
                                intent.putExtra("pilotname", vehicleList.get(0).pilotName)
                                intent.putExtra("pilotimage", vehicleList.get(0).pilotImage)
                                intent.putExtra("pilotmob", vehicleList.get(0).pilotMobile)
                                intent.putExtra("vehicleImage", vehicleList.get(0).vehicleImage)
                                intent.putExtra(
                                    "breakDownReferenceNo",
                                    vehicleList.get(0).breakDownReferenceNo
                                )
                                intent.putExtra(
                                    "odometer",
                                    vehicleList.get(0).currentOdoMeaterReading
                                )
                                intent.putExtra("vertical", vehicleList.get(0).vertical)
                                // The constructor's count is forwarded as is, alongside the
                                // vehicle fields.
                                intent.putExtra("count", count)
                                intent.putExtra(
                                    "hasTelematicsDevice",
                                    vehicleList.get(0).hasTelematicsDevice
                                )
                                intent.putExtra("lastservice", vehicleList.get(0).lastService)
                                // The activity is started from the adapter's context with no extra
                                // flags, so that context is expected to be able to start
                                // activities directly.
                                context.startActivity(intent)
                            }
                        }
                    }
                }

                override fun onFailure(
                    call: Call<ResponseGetVehicleListPagination?>,
                    t: Throwable
                ) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // On network or conversion failure the user sees only the throwable's message.
                    Toast.makeText(context, t.message, Toast.LENGTH_SHORT).show()
                }
            })
        } catch (e: java.lang.Exception) {
        }
    }


}
