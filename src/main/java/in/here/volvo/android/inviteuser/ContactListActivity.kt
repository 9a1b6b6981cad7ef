/*
 * Shows the device's contacts that have a phone number in a searchable list, once READ_CONTACTS is
 * granted through Dexter. On the first granted run it reads the contacts provider on a background
 * coroutine, keeps each contact's first number, stores the list in shared preferences and sets a
 * flag. Later runs build the adapter straight from that cache. Both contactsInfoList and
 * filterdContactList go to AdapterContacts, whose filter is driven by the search box. onCreate
 * also fills the notification badge and hides parts of the layout based on a decrypted role from
 * preferences.
 */
package `in`.here.volvo.android.inviteuser

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener

import `in`.here.volvo.android.R
import `in`.here.volvo.android.adapter.AdapterContacts
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ContactListActivity :VECVBaseLocaleActivity() {

    /**
     * Every contact read by readContacts is added to both lists. On the cached path each list is
     * loaded from preferences on its own.
     */
    var contactsInfoList = ArrayList<ContactsInfo>()
    var filterdContactList = ArrayList<ContactsInfo>()
    /**
     * Assigned in onCreate before the permission check, because iniT and readContacts read and
     * write through it.
     */
    lateinit var mpref: SharedPreferenceUtils
    /**
     * Set in iniT and passed to AdapterContacts; null until permission is granted.
     */
    var activity:Activity? = null
    /**
     * Stays null until contacts are loaded from the cache or the provider, so the search watcher
     * checks it before filtering.
     */
    var adapter : AdapterContacts? = null
    /**
     * Copied once from MyConstants.notiCount in onCreate; shown in the badge and forwarded to
     * BellIconInitActivity as "countvalue".
     */
    var count : String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_list)
        mpref = SharedPreferenceUtils.getInstance(this)
        count = MyConstants.notiCount
        findViewById<TextView>(R.id.txt_noti_count).text=count
        findViewById<AppCompatTextView>(R.id.tvHeader).text="Select Contact"
        // On grant iniT loads the list; on denial or rationale only the settings dialog is shown,
        // so the list stays unloaded.
        Dexter.withContext(this).withPermission(
            Manifest.permission.READ_CONTACTS
        ).withListener(object : PermissionListener {
            override fun onPermissionGranted(response: PermissionGrantedResponse) {
                iniT()
            }

            override fun onPermissionDenied(response: PermissionDeniedResponse) {
                CommonMethods.showSettingDialog(this@ContactListActivity)
            }

            override fun onPermissionRationaleShouldBeShown(
                permission: PermissionRequest?,
                token: PermissionToken? ) {
                // Lets the system prompt go on while the settings dialog is also shown.
                token!!.continuePermissionRequest()
                CommonMethods.showSettingDialog(this@ContactListActivity)
            }
        }).check()

        // The role is stored encrypted under "rolename" (default "") and decrypted here. An exact
        // match to "It" hides rlred, "Pd" hides ll_frmae, and any other value leaves both visible.
        val aes_role = OurServicesActivity.CryptoAES
        val role_name = mpref.getString("rolename", "")
        val decrypted_role = aes_role.decrypt(role_name)
        if (decrypted_role.equals("It")) {
            findViewById<RelativeLayout>(R.id.rlred).visibility = View.GONE
        }

        if (decrypted_role.equals("Pd")) {
            findViewById<FrameLayout>(R.id.ll_frmae).visibility = View.GONE
        }

        findViewById<ImageView>(R.id.ivNoti1).setOnClickListener {
            val intent=Intent(this,BellIconInitActivity::class.java)
            intent.putExtra("countvalue",count)
            startActivity(intent)
        }
    }

    /**
     * Marks the services tab as current by tinting its icon and label with colorPrimaryDark, and
     * shows the bottom bar variant with the home button.
     */
    override fun setBottomView() {
        findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
        findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility = View.GONE

        findViewById<ImageView>(R.id.ivOurServices).setColorFilter(
            ContextCompat.getColor(
                this,
                R.color.colorPrimaryDark
            )
            , PorterDuff.Mode.SRC_IN
        )

        findViewById<AppCompatTextView>(R.id.tvOurServices).setTextColor(resources.getColor(R.color.colorPrimaryDark))
    }

    /**
     * Runs only from onPermissionGranted.
     */
    private fun iniT() {
        activity = this
        findViewById<RecyclerView>(R.id.rvContactList).visibility = View.VISIBLE
        // Contacts are read once and then served from the preferences cache
        if(!mpref.getBoolean(MyConstants.IS_LOADING_FIRST_TIME,false)){
            // The dialog opened here is closed by the runnable that readContacts posts to the main
            // thread.
            ProgressDialogUtils.getInstance().showProgress(this,false)
            readContacts()
        }else{
            // Cached path: the adapter is built at once, with no query and no progress dialog.
            contactsInfoList = mpref.getArrayList(MyConstants.CONTACT_LIST)
            filterdContactList = mpref.getArrayList(MyConstants.CONTACT_LIST)
            adapter = AdapterContacts(this, contactsInfoList,activity,filterdContactList)
            findViewById<RecyclerView>(R.id.rvContactList).adapter = adapter
        }

        findViewById<AppCompatImageView>(R.id.ivcross).setOnClickListener {
            onBackPressed()
        }

        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }
        // Typing filters the adapter and shows the list. Clearing the box hides the list instead
        // of restoring it: typing "a" shows matches, deleting it leaves the RecyclerView gone.
        // Text typed before the adapter exists is ignored.
        findViewById<AppCompatEditText>(R.id.edsearchContact).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(arg0: Editable) {}
            override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {}
            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
                if (cs.isNotEmpty()) {
                    if (adapter != null) {
                        adapter!!.filter.filter(cs)
                        findViewById<RecyclerView>(R.id.rvContactList).visibility = View.VISIBLE
                    }
                } else {
                    findViewById<RecyclerView>(R.id.rvContactList).visibility = View.GONE
                }
            }
        })
    }

    /**
     * Runs on GlobalScope, off the main thread. It queries contacts sorted by DISPLAY_NAME
     * ascending, then runs one phone query per contact that has a number. It saves the result,
     * then posts the view work to the main looper, because views may only be touched there.
     */
    fun readContacts() {
        val mainLooper = Looper.getMainLooper()
        GlobalScope.launch {
            // Only this list is replaced; filterdContactList is not reset, so entries are appended
            // to its current contents.
            contactsInfoList = ArrayList<ContactsInfo>()
                        val cur = contentResolver.query(
                            ContactsContract.Contacts.CONTENT_URI,
                            null, null, null,
                            ContactsContract.Contacts.DISPLAY_NAME + " ASC"
                        )
                        if (cur!!.count > 0) {
                            while (cur.moveToNext()) {
                                // HAS_PHONE_NUMBER is read as a string and parsed; a row with 0 is
                                // skipped entirely.
                                if (cur.getString(cur.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)).toInt() > 0) {
                                    val contactsInfo = ContactsInfo()
                                    val id = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID))
                                    var name = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
                                    contactsInfo.contactId = id
                                    contactsInfo.displayName = name
                                    // Selects the phone rows whose CONTACT_ID equals this
                                    // contact's id, passed as a selection argument.
                                    val pCur = contentResolver.query(
                                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                        null,
                                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                        arrayOf(id), null
                                    )
                                    // Only the first phone number of a contact is kept
                                    while (pCur!!.moveToNext()) {
                                        val phone =
                                            pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                                        // With no phone rows the loop never runs and phoneNumber
                                        // stays "".
                                        contactsInfo.phoneNumber = phone
                                        break
                                    }
                                    pCur.close()
                                    contactsInfoList.add(contactsInfo)
                                    filterdContactList.add(contactsInfo)
                                }

                            }
                        }
                        cur.close()

               // Writing the cache and setting the flag make the next iniT take the cached path;
               // both happen before the UI is updated.
               mpref.saveArrayList(MyConstants.CONTACT_LIST,contactsInfoList)
                        mpref.putBoolean(MyConstants.IS_LOADING_FIRST_TIME,true)
                        val mainHandler = Handler(mainLooper)
                        mainHandler.post(object : Runnable {
                            override fun run() {
                                ProgressDialogUtils.getInstance().hideProgress()
                                // Runs on the main thread, so the RecyclerView can be given the
                                // new adapter safely.
                                adapter = AdapterContacts(this@ContactListActivity, contactsInfoList,activity,filterdContactList)
                                findViewById<RecyclerView>(R.id.rvContactList).adapter = adapter
                            }
                        })
        }

    }

    /**
     * Both ivcross and ivBack route here, which simply defers to the base activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
    }
}
