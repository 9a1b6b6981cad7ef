/*
 * Shows dashboard quick-action cards in a ViewPager, one per InviteRole in listinvite. Each card
 * is set up either as a consent card, when type is "consent", or as an invite card for the role's
 * name, by switching which layout sections are visible. The consent click opens
 * BellIconInitActivity and the invite click opens ActivityInviteUser. Both read connectCount by
 * casting context to DashBoardHomeActivity, so they only work when the adapter is built with that
 * activity. The cross icon reports the item's quickActionableId through listener, which
 * instantiateItem copies from listnrr before it wires any click.
 */
package `in`.here.volvo.android.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager.widget.PagerAdapter

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.home.DashBoardHomeActivity
import `in`.here.volvo.android.inviteuser.ActivityInviteUser
import `in`.here.volvo.android.model.ResponseDashBoardVehicleCount

import java.util.ArrayList

/**
 * The order of listinvite is the page order, and getCount returns its size.
 */
class SlidingImage_Adapter(
    private val context: Context,
    val listinvite: ArrayList<ResponseDashBoardVehicleCount.ResponseObject.InviteRole>,
    val listnrr:ClickListener,
    val activity: Activity
): PagerAdapter() {

    private val inflater: LayoutInflater
    /**
     * Stays null until the first instantiateItem call assigns listnrr. The cross-click handler
     * relies on this, and it holds because that handler is only set up inside the same call.
     */
    var listener: ClickListener? = null

    init {
        this.inflater = LayoutInflater.from(context)

    }


    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {

        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return listinvite.size
    }

    override fun instantiateItem(view: ViewGroup, position: Int): Any {
        listener = listnrr
        val imageLayout = inflater.inflate(R.layout.card_quick_actions_dashboard, view, false)


        // Only consent-type items act on this click. If context is not a DashBoardHomeActivity,
        // the cast throws and the catch below absorbs it, so the click simply does nothing.
        imageLayout.findViewById<RelativeLayout>(R.id.rlGiveConsent).setOnClickListener {
            try {
                if (listinvite.get(position).type.equals("consent")) {
                    var intent = Intent(context, BellIconInitActivity::class.java)
                    intent.putExtra("isEicherConsent", true)
                    // The dashboard's connectCount is passed on under "countvalue".
                    intent.putExtra("countvalue", (context as DashBoardHomeActivity).connectCount)
                    context.startActivity(intent)
                }
            } catch (e: Exception) {

            }

        }

        imageLayout.findViewById<RelativeLayout>(R.id.rlinviteFleet).setOnClickListener {
            try{


                 // Any role whose name contains "Co Owner", such as "Co Owner" itself or "Primary
                 // Co Owner", gets a toast instead of the invite screen.
                 if (!listinvite.get(position).role.roleName
                        .contains("Co Owner") && !listinvite.get(position).role.roleName
                        .equals("Co Owner")) {
                var intent=Intent(context, ActivityInviteUser::class.java)
                intent.putExtra("rolename", listinvite.get(position).role.roleName)
                intent.putExtra("countvalue", (context as DashBoardHomeActivity).connectCount)
                // The extras "scr" and "dash" are sent as the strings "add" and "true", not as
                // booleans.
                intent.putExtra("scr", "add")
                intent.putExtra("dash", "true")
                context.startActivity(intent)


                }else{
                     Toast.makeText(context,"Work under progress.",Toast.LENGTH_SHORT).show()
                 }


            }catch (e:Exception){

            }


        }

        imageLayout.findViewById<AppCompatImageView>(R.id.ivCross).setOnClickListener {
             // Hands the item's quickActionableId to the listener, which decides what dismissing
             // the card means.
             listener!!.onClickInvite(listinvite.get(position).quickActionableId)
        }

        // Any exception while filling the card is caught here. The card then keeps whatever
        // visibility and text its layout has by default.
        try {

            // The type must match "consent" exactly. Any other value, including a different case,
            // produces an invite card.
            if (listinvite.get(position).type.equals("consent")) {

                imageLayout.findViewById<RelativeLayout>(R.id.rlinviteFleet).visibility=View.GONE
                imageLayout.findViewById<AppCompatImageView>(R.id.ivCross).visibility=View.GONE
                imageLayout.findViewById<RelativeLayout>(R.id.rlGiveConsent).visibility=View.VISIBLE
                imageLayout.findViewById<AppCompatTextView>(R.id.btnGiveConsent).setText(listinvite.get(position).title)
                imageLayout.findViewById<AppCompatTextView>(R.id.tvUserName).setText(listinvite.get(position).description)

            } else {

                imageLayout.findViewById<RelativeLayout>(R.id.rlGiveConsent).visibility=View.GONE
                imageLayout.findViewById<AppCompatImageView>(R.id.ivCross).visibility=View.VISIBLE
                imageLayout.findViewById<RelativeLayout>(R.id.rlinviteFleet).visibility=View.VISIBLE

                // The button text is the invite string, a space, then the role name. For example,
                // a role named Driver gives "<invite text> Driver".
                imageLayout.findViewById<AppCompatTextView>(R.id.btnInvite).setText(context.resources?.getString(
                    R.string.invite)+" "+listinvite.get(position).role.roleName)
                // The description is built the same way, with the role name between two resource
                // strings separated by spaces.
                imageLayout.findViewById<AppCompatTextView>(R.id.tvUserName).setText(
                    context.resources?.getString(R.string.invite_your)+" "+listinvite.get(position).role.roleName+" "+context.resources?.getString(R.string.to_register_in_my_eicher))
            }
        }catch (e:java.lang.Exception){

        }




        view.addView(imageLayout, 0)
        return imageLayout
    }
    override fun isViewFromObject(view: View, `object`: Any): Boolean {

        return view.equals(`object`)
    }



    /**
     * The restored state is ignored. Because saveState returns null, there is nothing to restore.
     */
    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {}
    override fun saveState(): Parcelable? {
        return null
    }



    /**
     * This is the callback for the cross icon, receiving the quickActionableId of the card whose
     * cross was tapped.
     */
    interface ClickListener {
        fun onClickInvite(quickActionableId:String)
    }

}
