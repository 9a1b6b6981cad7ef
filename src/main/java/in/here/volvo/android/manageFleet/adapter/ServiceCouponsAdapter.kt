/*
 * Lists service coupons from a list of ServiceCouponModel. Each row shows the coupon's service
 * type and an action button styled by the coupon's status string. Tapping the button hands the
 * row's model to the ClickListener given to the constructor, and the caller decides what to do
 * with it. Each ItemViewHolder looks up its child views once so that binding only sets text,
 * colours and visibility.
 */
package `in`.here.volvo.android.manageFleet.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.apimodel.ServiceCouponModel
import `in`.here.volvo.android.utils.DateTimeUtils
import `in`.here.volvo.android.utils.VECVTextUtils

import java.util.ArrayList

class ServiceCouponsAdapter(
    private val context: Context?,
    private val itemsList: ArrayList<ServiceCouponModel>,
    private val listener: ClickListener
) : RecyclerView.Adapter<ServiceCouponsAdapter.ItemViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {

        return ItemViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.item_service_coupons,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        try {
            // getOrNull turns an out-of-range position into an early return instead of an
            // exception. A null service type is shown through getStringNaFromNull.
            val itemModel = itemsList.getOrNull(position) ?: return
            holder.tvCouponName.text = VECVTextUtils.getStringNaFromNull(itemModel.serviceType)

            // The status is matched exactly and case-sensitively, so only "Availed", "Reedem",
            // "Coming Soon" and "EXPIRED" are handled. Any other status leaves the button views as
            // the recycled holder last had them. Colours are applied only when context is
            // non-null.
            when (itemModel.couponStatus) {
                "Availed" -> {
                    holder.llCta.background = holder.itemView.context.getDrawable(R.drawable.img_coupon_green_cta_bg)
                    holder.tvCouponCtaTxt.text = "AVAILED"
                    holder.ivArrow.visibility = View.VISIBLE
                    context?.resources?.let { res ->
                        holder.tvCouponCtaTxt.setTextColor(res.getColor(R.color.text_color_green))
                        holder.ivArrow.setColorFilter(ContextCompat.getColor(context, R.color.text_color_green), android.graphics.PorterDuff.Mode.SRC_IN)
                    }

                    // The availed date is formatted in its own try. If formatting fails, the
                    // description keeps its previous text and the click listener below is still
                    // attached.
                    try {
                        holder.tvCouponDescr.text = "Availed on "+ DateTimeUtils.getDateMonthString(itemModel.couponAvailableDate)
                    }catch (ex:Exception){
                        ex.printStackTrace()
                    }
                }

                "Reedem", "Coming Soon" -> {
                    holder.llCta.background = holder.itemView.context.getDrawable(R.drawable.img_coupon_red_cta_bg)
                    holder.tvCouponCtaTxt.text = "REDEEM NOW"
                    holder.ivArrow.visibility = View.VISIBLE
                    context?.resources?.let { res ->
                        holder.tvCouponCtaTxt.setTextColor(res.getColor(R.color.colorPrimary))
                        holder.ivArrow.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN)
                    }
                    holder.tvCouponDescr.text = "Get a free service now"
                }

                "EXPIRED" -> {
                    // An expired coupon has no button background, grey text and a hidden arrow.
                    // The click listener is still set for it.
                    holder.llCta.background = null
                    holder.tvCouponCtaTxt.text = "EXPIRED"
                    context?.resources?.let { res ->
                        holder.tvCouponCtaTxt.setTextColor(res.getColor(R.color.text_grey_959595))
                        holder.ivArrow.setColorFilter(ContextCompat.getColor(context, R.color.text_grey_959595), android.graphics.PorterDuff.Mode.SRC_IN)
                    }
                    holder.ivArrow.visibility = View.GONE
                    holder.tvCouponDescr.text = "Coupon not available"
                }
            }


            // The listener fires for every status, including EXPIRED, and passes the model taken
            // at bind time. Exceptions thrown by the listener are printed and not passed on.
            holder.llCta.setOnClickListener {
                try {
                    listener.onClickCouponCTA(itemModel)
                }catch (ex:Exception){
                    ex.printStackTrace()
                }
            }

        }catch (ex:Exception){
            ex.printStackTrace()
        }
    }

    override fun getItemCount(): Int = itemsList.size

    /**
     * Declared inner, so it can reach the adapter's members. Each view is found once when the
     * holder is created and reused on every bind.
     */
    inner class ItemViewHolder(view: View): RecyclerView.ViewHolder(view){
        val tvCouponName: TextView = view.findViewById(R.id.tv_coupon_name)
        val llCta: LinearLayout = view.findViewById(R.id.ll_cta)
        val tvCouponCtaTxt: TextView = view.findViewById(R.id.tv_coupon_cta_txt)
        val ivArrow: ImageView = view.findViewById(R.id.iv_arrow)
        val tvCouponDescr: TextView = view.findViewById(R.id.tv_coupon_descr)
    }

    /**
     * Implemented by the adapter's owner to receive the coupon whose action button was tapped.
     */
    interface ClickListener{
        fun onClickCouponCTA(itemModel: ServiceCouponModel)
    }
}
