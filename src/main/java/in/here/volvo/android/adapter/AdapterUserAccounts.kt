/*
 * Shows invited team members as cards in a RecyclerView and turns taps on a card into screen
 * launches or listener callbacks. The role string picks which of the four lists the adapter counts
 * and reads, and onBindViewHolder fills each card from that list and wires its buttons. The list
 * contents, the role and the global MyConstants edit flags are read at bind time. Resend and
 * delete go back to the host through ListenerResend and ListenerDelete. Assign-fleet and edit
 * start other activities, and they read countvalue by casting the context to ActivityManageTeam.
 */
package `in`.here.volvo.android.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import de.hdodenhof.circleimageview.CircleImageView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.inviteuser.ActivityInviteUser
import `in`.here.volvo.android.manageTeam.ActivityAssignManagerFleet
import `in`.here.volvo.android.manageTeam.ActivityAssignPilotFleetWithDate
import `in`.here.volvo.android.manageTeam.ActivityManageTeam
import `in`.here.volvo.android.model.ModelInvitedGetList
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import java.util.ArrayList

/**
 * The role must exactly match one of the case-sensitive strings "manager", "co-owner" or "pilot",
 * or else it falls through to the mechanic list. The context must be an ActivityManageTeam for the
 * click handlers to work, and activity must be non-null, because it is force-unwrapped for Glide
 * and for finish().
 */
class AdapterUserAccounts(val context: Context,val mechanicList: ArrayList<ModelInvitedGetList.ResponseObject.InvitedPerson>,val pilotList: ArrayList<ModelInvitedGetList.ResponseObject.InvitedPerson>,val managerList: ArrayList<ModelInvitedGetList.ResponseObject.InvitedPerson>,val role:String,val activity: Activity?,val listener: ListenerResend,val listenerdel: ListenerDelete,val coownerList: ArrayList<ModelInvitedGetList.ResponseObject.InvitedPerson>) : RecyclerView.Adapter<AdapterUserAccounts.ViewHolder>() {

    /**
     * Set from the listener constructor argument on every bind, so it is non-null once any row has
     * been bound; the resend handler relies on that with !!.
     */
    var clickResend :ListenerResend? = null
    /**
     * Also assigned on every bind, but the delete handler calls listenerdel directly, so nothing
     * in this class reads this field.
     */
    var clickDelete :ListenerDelete? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflates without attaching to the parent (false), because RecyclerView attaches the row
        // itself.
        val view = LayoutInflater.from(context).inflate(R.layout.card_accounts, parent, false)
        return AdapterUserAccounts.ViewHolder(view)
    }

    /**
     * Maps the role to a list size, for example "co-owner" with three co-owners gives 3. Any role
     * not listed, including an empty string, counts mechanicList.
     */
    override fun getItemCount(): Int {
        if (role.equals("manager")){
            return managerList.size
        }else if (role.equals("co-owner")){
            return coownerList.size
        } else if (role.equals("pilot")){
            return pilotList.size
        } else{
            return mechanicList.size
        }
    }

    /**
     * Holds no cached views, so every bind looks up each child again with findViewById on
     * itemView.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Every listener created here captures the position passed to this bind. A row therefore keeps
     * acting on that index until it is bound again.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        clickResend = listener
        clickDelete = listenerdel

        /**
         * Name, type, count and photo are filled only for manager and pilot rows. For other roles
         * these views keep whatever the layout or an earlier bind left in them.
         */
        if(role.equals("manager")) {
            holder.itemView.findViewById<AppCompatTextView>(R.id.ivPersonName).text =
                    managerList.get(position).personFirstName + " " + managerList.get(position).personLastName
            holder.itemView.findViewById<AppCompatTextView>(R.id.ivPersonStatus).text =
                    managerList.get(position).employeeType
            // The count comes first, then a space, then the assigned string resource, so a count
            // of 3 gives "3 " followed by that text.
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvAssignedval).text = managerList.get(position).count.toString() + " " + context.resources?.getString(R.string.assigned)

            // Glide shows userplaceholder while the image loads and again if loading fails, so a
            // missing or broken fileName still gives a picture.
            Glide.with(activity!!)
                    .load(managerList[position].fileName)
                    .placeholder(R.drawable.userplaceholder)
                    .error(R.drawable.userplaceholder)
                    .into(holder.itemView.findViewById<CircleImageView>(R.id.ivPerson))

        } else  if(role.equals("pilot")) {

            holder.itemView.findViewById<AppCompatTextView>(R.id.ivPersonName).text =
                    pilotList.get(position).personFirstName + " " + pilotList.get(position).personLastName
            holder.itemView.findViewById<AppCompatTextView>(R.id.ivPersonStatus).text =
                    pilotList.get(position).employeeType
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvAssignedval).text = pilotList.get(position).count.toString() + " " + context.resources?.getString(R.string.assigned)

            Glide.with(activity!!)
                    .load(pilotList[position].fileName)
                    .placeholder(R.drawable.userplaceholder)
                    .error(R.drawable.userplaceholder)
                    .into(holder.itemView.findViewById<CircleImageView>(R.id.ivPerson))
        }



        /**
         * Collects the person's details from the list for the current role, then opens a
         * role-specific assignment screen. For roles other than pilot and manager the values are
         * read but no screen is started.
         */
        holder.itemView.findViewById<RelativeLayout>(R.id.btnAssignFleet).setOnClickListener{
            var personmobile: String
            var persontype: String
            var personName: String
            var image: String?
            var personId: String?

            if (role.equals("manager")){
                 // Strips all spaces from the mobile number, so "98 76 54" is sent as "987654".
                 // The edit path below passes the number unchanged.
                 personmobile = managerList.get(position).personMobileNo.replace(" ", "")
                 persontype = managerList.get(position).employeeType
                 personName = managerList.get(position).personFirstName + " " + managerList.get(position).personLastName
                  image = managerList.get(position).fileName
                  personId = managerList.get(position).personPersonId
            }else if (role.equals("pilot")){
                 personmobile = pilotList.get(position).personMobileNo.replace(" ", "")
                 persontype = pilotList.get(position).employeeType
                 personName = pilotList.get(position).personFirstName + " " + pilotList.get(position).personLastName
                 image = pilotList.get(position).fileName
                 personId = pilotList.get(position).personPersonId
            }else {
                 personmobile = mechanicList.get(position).personMobileNo.replace(" ", "")
                 persontype = mechanicList.get(position).employeeType
                 personName = mechanicList.get(position).personFirstName + " " + mechanicList.get(position).personLastName
                 image = mechanicList.get(position).fileName
                 personId = mechanicList.get(position).personPersonId
            }

            // Pilots go to the dated fleet-assignment screen; managers go to
            // ActivityAssignManagerFleet, which gets the same extras.
            if (role.equals("pilot")){
                val intent = Intent(context, ActivityAssignPilotFleetWithDate::class.java)
                intent.putExtra("role", role)
                intent.putExtra("personmobile", personmobile)
                intent.putExtra("persontype", persontype)
                intent.putExtra("personName", personName)
                intent.putExtra("image", image)
                intent.putExtra("personId", personId)
                // Throws a ClassCastException if the adapter was built with any context other than
                // ActivityManageTeam.
                intent.putExtra("countvalue", (context as ActivityManageTeam).countvalue)
                context.startActivity(intent)
                // Finishes the hosting activity right after starting the new screen, so the team
                // list is not left on the back stack.
                activity!!.finish()
            }else if (role.equals("manager")) {
                val intent = Intent(context, ActivityAssignManagerFleet::class.java)
                intent.putExtra("role", role)
                intent.putExtra("personmobile", personmobile)
                intent.putExtra("persontype", persontype)
                intent.putExtra("personName", personName)
                intent.putExtra("personId", personId)
                intent.putExtra("image", image)
                intent.putExtra("countvalue", (context as ActivityManageTeam).countvalue)
                context.startActivity(intent)
                activity!!.finish()
            }


        }

        /**
         * Status must equal "Accepted" exactly. An accepted invite hides the resend button and
         * shows a green sign_up_done badge, while any other status, including null, shows resend
         * and an orange pending badge. Both branches give the edit icon the same colorPrimary
         * tint.
         */
        if (role.equals("manager")){

            if(managerList.get(position).status.equals("Accepted")){

                holder.itemView.findViewById<RelativeLayout>(R.id.rlresendInvite).visibility = View.GONE
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvsinupPending).setBackgroundResource(R.drawable.circlegreen)
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvsinupPending).text = context.resources?.getString(R.string.sign_up_done).toString()
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvsinupPending).setTextColor(context.resources.getColor(R.color.grass_color))
                holder.itemView.findViewById<AppCompatImageView>(R.id.tvEditProfile).setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary))

            } else{
                holder.itemView.findViewById<RelativeLayout>(R.id.rlresendInvite).visibility = View.VISIBLE
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvsinupPending).setBackgroundResource(R.drawable.circleorange)
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvsinupPending).text = context.resources?.getString(R.string.tvsinupPending).toString()
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvsinupPending).setTextColor(context.resources.getColor(R.color.orange))
                holder.itemView.findViewById<AppCompatImageView>(R.id.tvEditProfile).setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary))
            }
        }else if (role.equals("pilot")) {

            if(pilotList.get(position).status.equals("Accepted")){

                holder.itemView.findViewById<RelativeLayout>(R.id.rlresendInvite).visibility = View.GONE
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvsinupPending).setBackgroundResource(R.drawable.circlegreen)
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvsinupPending).text = context.resources?.getString(R.string.sign_up_done).toString()
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvsinupPending).setTextColor(context.resources.getColor(R.color.grass_color))
                holder.itemView.findViewById<AppCompatImageView>(R.id.tvEditProfile).setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary))

            } else{
                holder.itemView.findViewById<RelativeLayout>(R.id.rlresendInvite).visibility = View.VISIBLE
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvsinupPending).setBackgroundResource(R.drawable.circleorange)
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvsinupPending).text = context.resources?.getString(R.string.tvsinupPending).toString()
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvsinupPending).setTextColor(context.resources.getColor(R.color.orange))
                holder.itemView.findViewById<AppCompatImageView>(R.id.tvEditProfile).setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary))
            }

        }

        /**
         * If neither MyConstants.managerEdit nor MyConstants.pilotEdit is true, resend, edit and
         * delete are disabled and dimmed to 40% opacity. A disabled view does not deliver taps, so
         * the listeners set below are not reached by touch. If either flag is true, all three are
         * restored to enabled and full opacity, which undoes any dimming from an earlier bind of a
         * recycled row.
         */
        if (!MyConstants.managerEdit && !MyConstants.pilotEdit) {
            holder.itemView.findViewById<RelativeLayout>(R.id.rlresendInvite).isEnabled = false
            holder.itemView.findViewById<RelativeLayout>(R.id.rlresendInvite).alpha = 0.4F
            holder.itemView.findViewById<AppCompatImageView>(R.id.tvEditProfile).isEnabled = false
            holder.itemView.findViewById<AppCompatImageView>(R.id.tvEditProfile).alpha = 0.4F
            holder.itemView.findViewById<AppCompatImageView>(R.id.ivdelete).isEnabled = false
            holder.itemView.findViewById<AppCompatImageView>(R.id.ivdelete).alpha = 0.4F
        } else{
            holder.itemView.findViewById<RelativeLayout>(R.id.rlresendInvite).isEnabled = true
            holder.itemView.findViewById<RelativeLayout>(R.id.rlresendInvite).alpha = 1F
            holder.itemView.findViewById<AppCompatImageView>(R.id.tvEditProfile).isEnabled = true
            holder.itemView.findViewById<AppCompatImageView>(R.id.tvEditProfile).alpha = 1F
            holder.itemView.findViewById<AppCompatImageView>(R.id.ivdelete).isEnabled = true
            holder.itemView.findViewById<AppCompatImageView>(R.id.ivdelete).alpha = 1F
        }

        /**
         * Only manager and pilot rows call back with the id, first name and last name. For other
         * roles the progress dialog is shown but no callback follows.
         */
        holder.itemView.findViewById<RelativeLayout>(R.id.rlresendInvite).setOnClickListener({
            // The progress dialog appears before the callback runs, so the listener is called
            // while the dialog is already showing.
            ProgressDialogUtils.getInstance().showProgress(context,false)
            if (role.equals("manager")){
                clickResend!!.onClick(managerList.get(position).personPersonId, managerList.get(position).personFirstName, managerList.get(position).personLastName)
            }else if (role.equals("pilot")){
                clickResend!!.onClick(pilotList.get(position).personPersonId, pilotList.get(position).personFirstName, pilotList.get(position).personLastName)
            }
        })

        /**
         * Declared once per bind and captured by the edit handler below. It stays empty for roles
         * other than manager and pilot, so those rows always take the pending branch.
         */
        var statustype:String=""
        /**
         * Opens ActivityInviteUser in update mode with the person's details. The "edit" extra is
         * "sinupdone" for an accepted invite and "sinuppending" otherwise; apart from that, the
         * two branches send the same extras.
         */
        holder.itemView.findViewById<AppCompatImageView>(R.id.tvEditProfile).setOnClickListener({

            if (role.equals("manager")){
                statustype = managerList.get(position).status.toString()
            }else if (role.equals("pilot")){
                statustype = pilotList.get(position).status.toString()
            }

           if(statustype.equals("Accepted")){

                   val fname: String
                   val lname: String
                   val mobile: String
                   var personId: String
                   // The roles other than manager and pilot fill empty strings; rolename then
                   // stays empty as well.
                   var rolename = ""
                    if (role.equals("manager")){
                        fname = managerList.get(position).personFirstName
                        lname = managerList.get(position).personLastName
                        mobile = managerList.get(position).personMobileNo
                        personId = managerList.get(position).personPersonId
                        rolename = managerList.get(position).employeeType
                    }else if (role.equals("pilot")){
                        fname = pilotList.get(position).personFirstName
                        lname = pilotList.get(position).personLastName
                        mobile = pilotList.get(position).personMobileNo
                        personId = pilotList.get(position).personPersonId
                        rolename = pilotList.get(position).employeeType
                    } else{
                        fname =""
                        lname =""
                        mobile =""
                        personId =""
                    }
               // Unlike assign-fleet, this handler does not finish the current activity, so the
               // team list stays underneath ActivityInviteUser.
               val intent = Intent(context, ActivityInviteUser::class.java)
               intent.putExtra("rolename", rolename)
               intent.putExtra("scr", "update")
               intent.putExtra("edit", "sinupdone")
               intent.putExtra("fname", fname)
               intent.putExtra("lname", lname)
               intent.putExtra("mobile", mobile)
               intent.putExtra("personId", personId)
               intent.putExtra("countvalue", (context as ActivityManageTeam).countvalue)
               context.startActivity(intent)

           }else {

               // Same field gathering as the accepted branch; the pending case differs only in the
               // "edit" value it sends.
               val fname: String
               val lname: String
               val mobile: String
               var personId: String
               var rolename = ""
               if (role.equals("manager")) {
                   fname = managerList.get(position).personFirstName
                   lname = managerList.get(position).personLastName
                   mobile = managerList.get(position).personMobileNo
                   personId = managerList.get(position).personPersonId
                   rolename = managerList.get(position).employeeType
               } else if (role.equals("pilot")) {
                   fname = pilotList.get(position).personFirstName
                   lname = pilotList.get(position).personLastName
                   mobile = pilotList.get(position).personMobileNo
                   personId = pilotList.get(position).personPersonId
                   rolename = pilotList.get(position).employeeType
               } else {
                   fname = ""
                   lname = ""
                   mobile = ""
                   personId = ""
               }
               val intent = Intent(context, ActivityInviteUser::class.java)
               intent.putExtra("rolename", rolename)
               intent.putExtra("scr", "update")
               intent.putExtra("fname", fname)
               intent.putExtra("lname", lname)
               intent.putExtra("mobile", mobile)
               intent.putExtra("edit", "sinuppending")
               intent.putExtra("personId", personId)
               intent.putExtra("countvalue", (context as ActivityManageTeam).countvalue)
               context.startActivity(intent)

           }
        })

        /**
         * Sends the person id and employee type to listenerdel, which is used directly rather than
         * through clickDelete.
         */
        holder.itemView.findViewById<AppCompatImageView>(R.id.ivdelete).setOnClickListener({

            var id:String=""
            var employeeType: String = ""
            if (role.equals("manager")){
                employeeType = managerList.get(position).employeeType
                id = managerList.get(position).personPersonId
            }else if (role.equals("pilot")){
                employeeType = pilotList.get(position).employeeType
                id = pilotList.get(position).personPersonId
            }
            // For roles other than manager and pilot, id and employeeType stay "" and are passed on
            // unchanged.
            listenerdel.onClick(id, employeeType)
        })
    }

    /**
     * Implemented by the host to resend an invite. It receives the person id, first name and last
     * name from the tapped row.
     */
    interface ListenerResend {
        fun onClick(personPersonId: String, personFirstName: String, personLastName: String)
    }

    /**
     * The second argument is named role, but the adapter passes the row's employeeType, or an
     * empty string for roles other than manager and pilot.
     */
    interface ListenerDelete {
        fun onClick(personPersonId: String, role: String)
    }

}
