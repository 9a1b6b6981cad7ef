/*
 * Shows a form for inviting a person to a team, or for updating the details of one already
 * invited, and sends it to the server as an add-user request. onCreate reads launch extras and
 * stored preferences into fields, then wires listeners in iniT and viewInitialization. A role
 * picked from a list dialog is stored in personType and sets value to 1, and the text watchers use
 * value to colour the send button. Tapping send validates the form, adds the +91 prefix and calls
 * ApiSentInviteUser. Its callback shows a success dialog that leads to ActivityManageTeam, or
 * shows an error. A contact picked in ContactListActivity comes back on request code 2 and fills
 * the name and mobile fields.
 */
package `in`.here.volvo.android.inviteuser

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.databinding.ActivityInviteUserNewBinding
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.manageTeam.ActivityManageTeam
import `in`.here.volvo.android.model.ErrorResponse
import `in`.here.volvo.android.model.ResponseAddUser
import `in`.here.volvo.android.modelServer.PojoAddUserRequest
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.extentions.getString
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Extends VECVBaseLocaleActivity and overrides its setBottomView. onCreate calls
 * setupBottomNavigationControls first and setBottomView after it, so this screen's colours apply
 * last.
 */
class ActivityInviteUser : VECVBaseLocaleActivity() {
    /**
     * The role read from ROLENAME and passed through CryptoAES.decrypt. "Manager" or "MANAGER"
     * opens the manager list, and any other value opens the owner list. It is also sent in the
     * request.
     */
    var role: String = ""
    var custMobile: String = ""
    var mobileNo: String = ""
    var createdBy: String = ""
    var personMobile: String = ""
    var personType: String = ""
    var personFname: String = ""
    var personlname: String = ""
    var token: String = ""
    /**
     * Passed unchanged as the third argument of AddUser.
     */
    var secretkey : String = "YOUR_SECRET_KEY"
    var rolename: String = ""
    private lateinit var binding: ActivityInviteUserNewBinding
    /**
     * Taken from the "scr" extra with toString(). When the extra is missing, this holds the text
     * "null", which matches neither "update" check, so the invite wording and the normal back
     * behaviour apply.
     */
    var scr: String = ""
    /**
     * Stays empty for a new invite. It is only filled for the "sinupdone" and "sinuppending" edit
     * keys, and it is sent as the last Person field.
     */
    var personId: String = ""
    var mPref : SharedPreferenceUtils? = null
    var count: String = ""
    var screenKey: String = ""
    /**
     * Forwarded to BellIconInitActivity under the same "countvalue" key it was read with.
     */
    var countvalue: Int = 0
    /**
     * Holds the last enqueued AddUser call.
     */
    var inviteUserPojo: Call<ResponseAddUser>? = null
    var enroll = false
    var isFleetMonitoringOpen: Boolean = false
    /**
     * Set true on any 2xx response, even when the body reports a failure. onBackPressed reads it
     * only when scr is "update".
     */
    var isAnyChangesDone: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_invite_user_new)
        homestatus()
        enroll = SharedPreferenceUtils(this).getBoolean(MyConstants.ENROLLSTATUS, false)
        count = MyConstants.notiCount
        findViewById<AppCompatTextView>(R.id.tvHeader).text = resources.getString(R.string.tvInvite)
        findViewById<TextView>(R.id.txt_noti_count).text = count
        // countvalue keeps its default of 0 unless the extra is present.
        if (intent.hasExtra("countvalue")){
            countvalue = intent.getIntExtra("countvalue", 0)
        }
        mPref = SharedPreferenceUtils(this)
        scr = intent.getStringExtra("scr").toString()

        if (intent.hasExtra("edit")) {
            screenKey = intent.getStringExtra("edit").toString()
        }
        // An already signed-up person: the mobile number and contact picker are locked
        if (screenKey == "sinupdone") {
            personId = intent.getStringExtra("personId").toString()
            rolename = intent.getStringExtra("rolename").toString()
            personType = rolename
            findViewById<AppCompatTextView>(R.id.tvRolename).text = rolename
            // Marks a role as known, so the text watchers may colour the button red.
            value = 1
            binding.edfname.setText(intent.getStringExtra("fname").toString())
            binding.edlname.setText(intent.getStringExtra("lname").toString())
            var mobile = intent.getStringExtra("mobile").toString()
            // Normalises to the local digits. For example, "+911234567890" becomes "1234567890",
            // "01234567890" becomes "1234567890", and anything else is shown as given.
            if (mobile.contains("+91")) {
                binding.edMobile.setText(mobile.replace("+91", ""))
            } else {
                if (mobile.startsWith("0")) {
                    binding.edMobile.setText(mobile.removePrefix("0"))
                } else {
                    binding.edMobile.setText(mobile)
                }
            }
            binding.edMobile.isEnabled = false
            binding.rlContacts.isEnabled = false
            binding.rlContacts.alpha = 0.5f
            binding.lllayout.isEnabled = false
            // Set directly because the text watchers are only added later in iniT, so the setText
            // calls above do not fire them.
            binding.tvsendinvite.setBackgroundResource(R.drawable.rectred)

        } else if (screenKey == "sinuppending") {
            personId = intent.getStringExtra("personId").toString()
            rolename = intent.getStringExtra("rolename").toString()
            personType = rolename
            findViewById<AppCompatTextView>(R.id.tvRolename).text = rolename
            value = 1
            binding.edfname.setText(intent.getStringExtra("fname").toString())
            binding.edlname.setText(intent.getStringExtra("lname").toString())
            var mobile = intent.getStringExtra("mobile").toString()
            if (mobile.contains("+91")) {
                binding.edMobile.setText(mobile.replace("+91", ""))
            } else {
                if (mobile.startsWith("0")) {
                    binding.edMobile.setText(mobile.removePrefix("0"))
                } else {
                    binding.edMobile.setText(mobile)
                }
            }
            binding.tvsendinvite.setBackgroundResource(R.drawable.rectred)
        }
        // Runs for every launch carrying "rolename", including the two edit cases. For a plain
        // invite this preselects the role and marks value as 1.
        if (intent.hasExtra("rolename")) {
            rolename = intent.getStringExtra("rolename").toString()
            personType = rolename
            findViewById<AppCompatTextView>(R.id.tvRolename).text = rolename
            value = 1
        }
        // An empty token is sent as is when none is stored.
        token = mPref!!.getString(MyConstants.TOKEN, "")
        role = OurServicesActivity.CryptoAES.decrypt(mPref!!.getString(MyConstants.ROLENAME,""))
        // Both branches set the same three fields. createdBy is the decrypted customer mobile, and
        // mobileNo is the MOBILE preference exactly as stored, without decryption.
        if(role == "Manager" || role == "MANAGER" ){
            custMobile = OurServicesActivity.CryptoAES.decrypt(mPref!!.getString(MyConstants.CUSTOMERMOBILE,""))
            createdBy = custMobile
            mobileNo = mPref!!.getString(MyConstants.MOBILE,"")
        }else{
            custMobile = OurServicesActivity.CryptoAES.decrypt(mPref!!.getString(MyConstants.CUSTOMERMOBILE,""))
            mobileNo = mPref!!.getString(MyConstants.MOBILE,"")
            createdBy = custMobile
        }

        // Must follow the prefill above. Watchers registered earlier would react to those setText
        // calls.
        iniT()
        viewInitialization()

        val bottombar = findViewById<View>(R.id.bottomView)

        setupBottomNavigationControls(bottombar, this, intent)

        setBottomView()
    }

    /**
     * 0 until a role is known (from the extras or a dialog pick), then 1. It never goes back to 0.
     */
    var value = 0
    var finalMobile = ""
    var fname: String = ""
    var lname: String = ""
    /**
     * Attaches click handlers for back, the bell, the contact picker, send and the role selector.
     */
    private fun viewInitialization(){

        findViewById<ImageView>(R.id.ivBack).setOnClickListener {

            onBackPressed()

        }

        findViewById<ImageView>(R.id.ivNoti1).setOnClickListener {
            val intent = Intent(this, BellIconInitActivity::class.java)
            intent.putExtra("countvalue", countvalue)
            this!!.startActivity(intent)
        }

        binding.rlContacts.setOnClickListener {
            // Request code 2 is the one onActivityResult matches on.
            startActivityForResult(Intent(Intent(this, ContactListActivity::class.java)), 2)
        }

        // The button colour does not block taps. The checks run in order: role, then first name,
        // then mobile, and only the first failure shows a Snackbar. The last name is optional.
        binding.tvsendinvite.setOnClickListener {
            val fName = binding.edfname.text.toString().trim()
            val lName = binding.edlname.text.toString().trim()
            val mobile = binding.edMobile.text.toString().trim()
            if (personType == "") {
                Snackbar.make(it, getString(R.string.please_select_role), Snackbar.LENGTH_LONG).show()
            } else if (fName.getString().isEmpty()) {
                Snackbar.make(it, getString(R.string.please_enter_first_name), Snackbar.LENGTH_LONG).show()
            } else if (mobile.getString().isEmpty()) {
                Snackbar.make(it, getString(R.string.error_mobile), Snackbar.LENGTH_LONG).show()

            } else {
                personFname = fName
                personlname = lName
                // No length check happens here. For example, "1234567890" is sent as
                // "+911234567890", and any text already containing "+91" is sent unchanged.
                if (mobile.contains("+91")) {
                    personMobile = mobile
                } else {
                    personMobile = "+91" + mobile
                }
                // The progress indicator is hidden again in every branch of the callback,
                // including onFailure.
                ProgressDialogUtils.getInstance().showProgress(this, false)
                ApiSentInviteUser(personMobile, personlname, personFname, personType, custMobile, mobileNo, createdBy)
            }
        }
        // Which list opens depends on the decrypted role, not on personType.
        binding.lllayout.setOnClickListener {
            if(role == "Manager" || role == "MANAGER" ){
                openmanagerdialog()
            }else{
                openDialogOwner()
            }
        }
    }

    /**
     * Both watchers apply the same idea: red only when a first name, a mobile and a role (value ==
     * 1) are all present. Colour is recomputed only when one of these two fields is edited, so
     * picking a role alone leaves the colour unchanged until the next edit.
     */
    private fun iniT() {
        binding.edMobile.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {}
            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {}
            override fun afterTextChanged(arg0: Editable) {
                // Length is counted before trimming. For example, "12345 6789" is 10 characters
                // and counts as long enough.
                if (arg0.toString().isNotEmpty() && arg0.length >= 10) {
                    if (binding.edfname.text.toString().trim().isNotEmpty()){
                        if (value == 1) {
                            binding.tvsendinvite.setBackgroundResource(R.drawable.rectred)
                        } else {
                            binding.tvsendinvite.setBackgroundResource(R.drawable.rectfaded)
                        }
                    } else {
                        binding.tvsendinvite.setBackgroundResource(R.drawable.rectfaded)
                    }
                     } else {
                    binding.tvsendinvite.setBackgroundResource(R.drawable.rectfaded)
                }
            }
        })
        binding.edfname.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {}
            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {}
            override fun afterTextChanged(arg0: Editable) {
                // Unlike the mobile watcher, this one only needs the mobile to be non-empty. A
                // 5-digit mobile can still turn the button red when the first name is edited.
                if (arg0.toString().isNotEmpty()) {
                    if(binding.edMobile.text.toString().trim().isNotEmpty()){
                        if (value == 1) {
                            binding.tvsendinvite.setBackgroundResource(R.drawable.rectred)
                        } else {
                            binding.tvsendinvite.setBackgroundResource(R.drawable.rectfaded)
                        }
                    } else {
                        binding.tvsendinvite.setBackgroundResource(R.drawable.rectfaded)
                    }
                } else {
                    binding.tvsendinvite.setBackgroundResource(R.drawable.rectfaded)
                }
            }
        })
    }
    /**
     * Roles offered when the decrypted role is not a manager. The role of the same name in
     * nameManager serves the manager case.
     */
    var nameOwner = arrayOf("Manager","Pilot")
    var nameManager = arrayOf("Pilot","Mechanic")
    /**
     * Builds a one-off list dialog over nameManager. A pick stores the role, sets value, shows it
     * and closes the dialog.
     */
    private fun openmanagerdialog() {
        val dialogBuilder = AlertDialog.Builder(this)
        val dialogView: View = layoutInflater!!.inflate(R.layout.dialog_list, null)
        val mylistview = dialogView.findViewById<View>(R.id.listView) as ListView
        val myAdapter = ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, nameManager)
        mylistview.adapter = myAdapter
        myAdapter.notifyDataSetChanged()
        dialogBuilder.setView(dialogView)
        val alertDialog: AlertDialog = dialogBuilder.create()

        // The clicked position indexes the same array the adapter shows, so the stored role is the
        // text the user tapped.
        mylistview.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            personType = nameManager[position]
            value = 1
            binding.tvRolename.text =  personType
            alertDialog.dismiss()
        }

        alertDialog!!.show()

    }

    /**
     * The parameters shadow the fields of the same names. scr, role and personId are still read
     * from the fields.
     */
    private fun ApiSentInviteUser(
        personMobile: String,
        personlname: String,
        personFname: String,
        personType: String,
        custMobile: String,
        mobileNo: String,
        createdBy: String
    ) {
        // The device id is stored encrypted and decrypted just before each request.
        val encryptedID = mPref!!.getString(MyConstants.DEVICEID,"")
        val deviceID = OurServicesActivity.CryptoAES.decrypt(encryptedID)
        // Arguments are positional, so their order must match the RequestData and Person
        // constructors. personId is empty for new invites and set for edits.
        val request = PojoAddUserRequest(
            PojoAddUserRequest.Request(PojoAddUserRequest.Request.RequestData(scr,custMobile, mobileNo,role,
                PojoAddUserRequest.Request.RequestData.Person(
                    "",
                    ",",
                    "",
                    createdBy,
                    personFname,
                    personlname,
                    personMobile,
                    personType,
                    personId
                )
            )))

        inviteUserPojo = ApiClient.apiClientSecure!!.create(ApiInterface::class.java)
            .AddUser(deviceID,token, secretkey,request)
        // Runs asynchronously. Retrofit on Android delivers these callbacks on the main thread,
        // which is why they can touch views and show dialogs directly.
        inviteUserPojo!!.enqueue(object : Callback<ResponseAddUser> {
            override fun onResponse(call: Call<ResponseAddUser>, response: Response<ResponseAddUser>) {
                // isSuccessful covers any 2xx code. The success dialog also requires the body's
                // statusCode to be "200" and its status to be true, and otherwise the body's
                // message is toasted.
                if (response.isSuccessful) {
                    isAnyChangesDone = true
                    ProgressDialogUtils.getInstance().hideProgress()

                    if (response.body()!!.statusCode == "200") {
                        if (response.body()!!.status == true) {
                            dialogOpen()
                        } else {
                            Toast.makeText(this@ActivityInviteUser, response.body()!!.message, Toast.LENGTH_SHORT).show()

                        }
                    }else{
                        Toast.makeText(this@ActivityInviteUser, response.body()!!.message, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // 401 is handled as an expired session through dialogtokenPopup, and no error
                    // body is read.
                    if(response.code() == 401){
                        CommonMethods.dialogtokenPopup(this@ActivityInviteUser, mPref!!,getString(R.string.invalid_session_expired_people_login_again))
                    } else{
                        // The error body is parsed as ErrorResponse JSON. If parsing throws, the
                        // HTTP reason phrase is used instead. An empty body leaves the message
                        // blank, so no popup appears.
                        val errorBody = response.errorBody()?.string()
                        var errorMessage = ""
                        if (!errorBody.isNullOrEmpty()) {
                            errorMessage = try {
                                Gson().fromJson(errorBody, ErrorResponse::class.java).message.toString()
                            } catch (e: Exception) {
                                response.message()
                            }
                        }
                        println("Error: " + errorMessage)
                        if (errorMessage.isNotBlank()) {
                            CommonMethods.openToastMessagePopup(this@ActivityInviteUser, errorMessage)
                        }
                    }
                }
            }

            // Network or conversion errors end here, and the Throwable's message is shown in a
            // toast.
            override fun onFailure(call: Call<ResponseAddUser>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(this@ActivityInviteUser, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Handles only request code 2 with RESULT_OK and non-null data. Cancelled picks change
     * nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // Splits on single spaces and keeps the first two parts. For example, "A B C"
                    // gives "A" and "B", and "A  B" gives "A" and an empty last name. A name
                    // without a space fills only the first name.
                    val contactName = data.getStringExtra("name")!!.trim()
                    if (contactName.contains(" ")) {
                        val nameOfUser: List<String?> = contactName.split(" ".toRegex())
                        fname = nameOfUser[0].toString()
                        lname = nameOfUser[1].toString()
                        binding.edfname.setText(fname)
                        binding.edlname.setText(lname)
                    }else{
                        binding.edfname.setText(contactName)
                    }
                    // Spaces are removed first, so "+91 12345 67890" becomes "+911234567890",
                    // which is then shown as "1234567890".
                    var changeMobile = data.getStringExtra("mobile")!!.replace(" ","")
                    if (changeMobile.contains("+91")) {
                        finalMobile = changeMobile.replace("+91", "")
                        binding.edMobile.setText(finalMobile)
                    } else {
                        if (changeMobile.startsWith("0")) {
                            finalMobile = changeMobile.removePrefix("0")
                            binding.edMobile.setText(finalMobile)
                        } else {
                            binding.edMobile.setText(changeMobile)
                        }
                    }
                }
            }
        }
    }

    /**
     * Same dialog as openmanagerdialog, but it lists nameOwner.
     */
    private fun openDialogOwner() {
        val dialogBuilder = AlertDialog.Builder(this)
        val dialogView: View = layoutInflater!!.inflate(R.layout.dialog_list, null)
        val mylistview = dialogView.findViewById<View>(R.id.listView) as ListView
        val myAdapter = ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, nameOwner)
        mylistview.adapter = myAdapter
        myAdapter.notifyDataSetChanged()
        dialogBuilder.setView(dialogView)
        val alertDialog: AlertDialog = dialogBuilder.create()

        mylistview.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            personType = nameOwner[position]
            value = 1
            binding.tvRolename.text =  personType
            alertDialog.dismiss()
        }

        alertDialog!!.show()

    }


    /**
     * Colours the bottom bar for this screen: the home icon and label are made grey and dark blue,
     * the bar variant with Home is shown, and Our Services is tinted colorPrimaryDark.
     */
    override fun setBottomView(){
        findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
        findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility = View.GONE
        findViewById<ImageView>(R.id.ivOurServices).setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN)
        findViewById<AppCompatTextView>(R.id.tvOurServices).setTextColor(resources.getColor(R.color.colorPrimaryDark))
    }

    /**
     * Not cancellable, so the Ok button is the only way out, and it replaces this screen with
     * ActivityManageTeam. The text depends on scr: "update" shows the updated message, and
     * anything else names the invited person from the current field text.
     */
    private fun dialogOpen() {
        val dialog = Dialog(this@ActivityInviteUser)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_invite_sent)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        if(scr == "update"){
            dialog.findViewById<AppCompatTextView>(R.id.tvName).text =  resources.getString(R.string.personal_details_updated_successfuly)
        }else{
            dialog.findViewById<AppCompatTextView>(R.id.tvName).text = resources.getString(R.string.invite_sent_to) + " "+ binding.edfname.text + " " +  binding.edlname.text
        }
            dialog.findViewById<AppCompatButton>(R.id.tvOkk).setOnClickListener {
                dialog.dismiss()
                val intent = Intent(this, ActivityManageTeam::class.java)
                startActivity(intent)
                finish()
            }

        dialog.show()
    }

    /**
     * After a successful update call, back opens ActivityManageTeam and finishes this screen. In
     * every other case the default back behaviour applies.
     */
    override fun onBackPressed() {
        if(scr == "update" && isAnyChangesDone){
            val intent = Intent(this, ActivityManageTeam::class.java)
            startActivity(intent)
            finish()
        }
        else {
            super.onBackPressed()
        }
    }
}
