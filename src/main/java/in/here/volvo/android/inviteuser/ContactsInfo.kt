/*
 * Holds one contact's id, display name and phone number as strings that default to empty. It
 * implements Parcelable, with a nested Creator exposed as CREATOR.
 */
package `in`.here.volvo.android.inviteuser

import android.os.Parcel
import android.os.Parcelable

class ContactsInfo() : Parcelable {
    /**
     * The JvmName renames avoid a clash with the setContactId, setDisplayName and setPhoneNumber
     * setters that the var properties below already generate.
     */
    @JvmName("setContactIdFn") fun setContactId(value: String) { contactId = value }
    @JvmName("setDisplayNameFn") fun setDisplayName(value: String) { displayName = value }
    @JvmName("setPhoneNumberFn") fun setPhoneNumber(value: String) { phoneNumber = value }

    var contactId: String = ""
    var phoneNumber: String = ""
    var displayName: String = ""

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class Creator : Parcelable.Creator<ContactsInfo> {
        override fun createFromParcel(parcel: Parcel): ContactsInfo {
            parcel.readInt()
            return ContactsInfo()
        }

        /**
         * Returns an array of the requested size filled with nulls.
         */
        override fun newArray(size: Int): Array<ContactsInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactsInfo> = Creator()
    }

}
