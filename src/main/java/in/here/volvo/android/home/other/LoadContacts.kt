/*
 * Reads the device contacts in the background and stores those with a phone number in shared
 * preferences. onHandleIntent calls readContacts, which launches a coroutine and returns at once,
 * so the service's handling ends before the read finishes. The coroutine walks the contacts in
 * display-name order and queries each contact's phone rows to build ContactsInfo entries. It then
 * saves the list under CONTACT_LIST and sets IS_LOADING_FIRST_TIME to true. An exception anywhere
 * inside the coroutine ends it before anything is saved.
 */
package `in`.here.volvo.android.home.other

import android.app.IntentService
import android.content.Intent
import android.os.Looper
import android.provider.ContactsContract
import android.text.TextUtils
import android.util.Log
import `in`.here.volvo.android.inviteuser.ContactsInfo
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LoadContacts :
    IntentService("BackgroundIntentService") {
    private val LOG_TAG = "BackgroundIntentService"
    override fun onCreate() {
        super.onCreate()
        Log.d(LOG_TAG, "onCreate")
    }

    override fun onHandleIntent(intent: Intent?) {
        readContacts()
        Log.d(LOG_TAG, "onHandleIntent")
    }

    fun readContacts() {
        Looper.getMainLooper()
        GlobalScope.launch {
            try {
                // The whole list is built before the save, so a failure partway through the loop
                // leaves the stored data as it was.
                val listArrayList: ArrayList<ContactsInfo> = ArrayList()
                val cr = contentResolver
                // A null projection returns all columns, and sorting by DISPLAY_NAME ASC sets the
                // order of the saved list.
                val cur = cr.query(
                    ContactsContract.Contacts.CONTENT_URI,
                    null, null, null, ContactsContract.Contacts.DISPLAY_NAME + " ASC"
                )


                // A null or empty cursor skips the loop, and an empty list is still saved.
                if (cur != null && cur.getCount() > 0) {
                    while (cur.moveToNext()) {
                        // Contacts whose HAS_PHONE_NUMBER parses to 0 are skipped; a null value
                        // makes parseInt throw, which ends the whole read.
                        if (Integer.parseInt(
                                cur.getString(
                                    cur.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)
                                )
                            ) > 0
                        ) {
                            val contactsInfo = ContactsInfo()
                            val id = cur.getString(
                                cur.getColumnIndex(ContactsContract.Contacts._ID)
                            )
                            val account = cur.getString(
                                cur.getColumnIndex(
                                    ContactsContract.Contacts.DISPLAY_NAME
                                )
                            )
                            contactsInfo.setContactId(id)
                            // A null or empty name leaves the display name unset on the entry.
                            if (account != null && !TextUtils.isEmpty(account)) {
                                contactsInfo.setDisplayName(account)
                            }
                            // Phone rows are matched on CONTACT_ID; the !! throws if the query
                            // returns null, which ends the read before saving.
                            val pCur = cr.query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                arrayOf(id),
                                null
                            )!!
                            // only the first phone number of the contact is kept
                            if (pCur.moveToNext()) {
                                val phone = pCur.getString(
                                    pCur.getColumnIndex(
                                        ContactsContract.CommonDataKinds.Phone.NUMBER
                                    )
                                )
                                contactsInfo.setPhoneNumber(phone)
                            }
                            // Closed on each pass, so at most one phone cursor is open at a time.
                            pCur.close()
                            listArrayList.add(contactsInfo)
                        }
                    }
                }
                if (cur != null) {
                    cur.close()
                }
                // Reached only if the loop finished without an exception.
                SharedPreferenceUtils.getInstance(this@LoadContacts).saveArrayList(
                    MyConstants.CONTACT_LIST,
                    listArrayList
                )
                // Set only after the list has been saved.
                SharedPreferenceUtils.getInstance(this@LoadContacts)
                    .putBoolean(MyConstants.IS_LOADING_FIRST_TIME, true)
            } catch (exception: Exception) {

            }
        }
    }
}
