/*
 * Models a JSON response, mapped by Gson through its SerializedName keys, that carries a status
 * flag, message and status code, plus optional figures for one vehicle. Those figures hold speeds,
 * fuel type, model, registration, total fuel and ignition time, along with an optional nested
 * block of distance, engine hours and fuel use for three driving modes. Only that nested block is
 * Parcelable, so it alone can pass through a Parcel, as nine doubles in a fixed order.
 */
package `in`.here.volvo.android.trackfleet.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ResponseMboosterData(
    @SerializedName("message")
    val message: String,
    @SerializedName("responseObject")
    val responseObject: ResponseObject? = null,
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("statusCode")
    val statusCode: String
) {
    /**
     * Vehicle-level figures; mboosterPast24Details may be absent, so callers must null-check it
     * before reading any per-mode value.
     */
    data class ResponseObject(
        @SerializedName("avgSpeed")
        val avgSpeed: Double,
        @SerializedName("avgVehicleSpeed")
        val avgVehicleSpeed: Double,
        @SerializedName("fuelType")
        val fuelType: String,
        @SerializedName("mboosterPast24Details")
        val mboosterPast24Details: MboosterPast24Details? = null,
        @SerializedName("model")
        val model: String,
        @SerializedName("registrationNo")
        val registrationNo: String,
        @SerializedName("totalFe")
        val totalFe: Double,
        @SerializedName("totalIgnitionTime")
        val totalIgnitionTime: Double
    ) {
        /**
         * Per-mode breakdown with distance, engine hours and fuel consumption for each of the ECo
         * plus, Eco and Power modes; the only class here that implements Parcelable.
         */
        data class MboosterPast24Details(
            @SerializedName("distanceinECoPlusMode")
            val distanceinECoPlusMode: Double,
            @SerializedName("distanceinEcoMode")
            val distanceinEcoMode: Double,
            @SerializedName("distanceinPowerMode")
            val distanceinPowerMode: Double,
            @SerializedName("engineHrinEcoMode")
            val engineHrinEcoMode: Double,
            @SerializedName("engineHrinEcoPlusMode")
            val engineHrinEcoPlusMode: Double,
            @SerializedName("engineHrinPowerMode")
            val engineHrinPowerMode: Double,
            @SerializedName("fuelConsumptionEcoMode")
            val fuelConsumptionEcoMode: Double,
            @SerializedName("fuelConsumptionEcoPlusMode")
            val fuelConsumptionEcoPlusMode: Double,
            @SerializedName("fuelConsumptionPowerMode")
            val fuelConsumptionPowerMode: Double
        ):Parcelable{
            /**
             * Rebuilds an instance by reading nine doubles by position; the order must match
             * writeToParcel exactly, because a Parcel stores no field names and a swap would
             * silently mix values.
             */
            constructor(parcel: Parcel) : this(
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble()
            ) {
            }

            /**
             * Writes the fields in constructor order; a new field must be added here and in the
             * Parcel constructor at the same position.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeDouble(distanceinECoPlusMode)
                parcel.writeDouble(distanceinEcoMode)
                parcel.writeDouble(distanceinPowerMode)
                parcel.writeDouble(engineHrinEcoMode)
                parcel.writeDouble(engineHrinEcoPlusMode)
                parcel.writeDouble(engineHrinPowerMode)
                parcel.writeDouble(fuelConsumptionEcoMode)
                parcel.writeDouble(fuelConsumptionEcoPlusMode)
                parcel.writeDouble(fuelConsumptionPowerMode)
            }

            /**
             * Returns 0 because no file descriptors are held.
             */
            override fun describeContents(): Int {
               return 0
            }

            /**
             * Android finds this object by the name CREATOR to rebuild instances from a Parcel.
             */
            companion object CREATOR : Parcelable.Creator<MboosterPast24Details> {
                override fun createFromParcel(parcel: Parcel): MboosterPast24Details {
                    return MboosterPast24Details(parcel)
                }

                /**
                 * Returns an array of the requested size filled with nulls, for the framework to
                 * fill.
                 */
                override fun newArray(size: Int): Array<MboosterPast24Details?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
