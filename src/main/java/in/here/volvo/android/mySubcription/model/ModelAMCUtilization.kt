/*
 * Holds one vehicle's contract-utilization figures so Android can pass them as a Parcelable. The
 * secondary constructor and writeToParcel must handle the fields in the same order, and CREATOR
 * rebuilds instances through that constructor.
 */
package `in`.here.volvo.android.mySubcription.model

import android.os.Parcel
import android.os.Parcelable

data class ModelAMCUtilization(

    var category: String? = null,
    var regNo: String? = null,
    var tenureDays: Int,
    var chassisNo: String? = null,
    var typeContract: String? = null,
    var tenureKm: Double,
    var contractStart: Double,
    var contractEnd: Double,
    var currentOdoKm: String? = null,
    var tenureYears: Double,


    ) : Parcelable {
    /**
     * Reads values in exactly the order writeToParcel writes them; swapping any two reads would
     * misassign fields, for example a tenureKm double read as contractStart.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString(),
        parcel.readDouble()
    ) {
    }

    /**
     * Nullable strings are written as-is, and readString gives them back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(category)
        parcel.writeString(regNo)
        parcel.writeInt(tenureDays)
        parcel.writeString(chassisNo)
        parcel.writeString(typeContract)
        parcel.writeDouble(tenureKm)
        parcel.writeDouble(contractStart)
        parcel.writeDouble(contractEnd)
        parcel.writeString(currentOdoKm)
        parcel.writeDouble(tenureYears)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion by the name CREATOR to unparcel instances.
     */
    companion object CREATOR : Parcelable.Creator<ModelAMCUtilization> {
        override fun createFromParcel(parcel: Parcel): ModelAMCUtilization {
            return ModelAMCUtilization(parcel)
        }

        /**
         * Slots start null and are filled as elements are read.
         */
        override fun newArray(size: Int): Array<ModelAMCUtilization?> {
            return arrayOfNulls(size)
        }
    }


}
