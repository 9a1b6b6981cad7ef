/*
 * Shows a list of user-guide entries, each with a name and a description, and opens the entry's
 * URL when its row is tapped. Rows come only from setData, which swaps in a new list and redraws
 * every row; until then the adapter reports no items. On a tap, a URL containing ".pdf" starts the
 * PDF viewer activity with the URL as an extra. Any other URL is loaded into a full-screen image
 * dialog with close and share buttons, and a null URL shows a toast instead.
 */
package `in`.here.volvo.android.helpandSupport.getting_started.user_guide_video_tutorial.user_guide

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import `in`.here.volvo.android.R
import `in`.here.volvo.android.e_cabinate.PDFViewerActivity
import `in`.here.volvo.android.helpandSupport.getting_started.user_guide_video_tutorial.UserGuideVideoResponse
import `in`.here.volvo.android.utils.ShareUtils

class UserGuideListAdapter (val mContext: Context) : RecyclerView.Adapter<UserGuideListAdapter.ViewHolder>() {

    /**
     * Null until setData runs; getItemCount treats null as an empty list.
     */
    private var dataList : ArrayList<UserGuideVideoResponse.ResponseObject.UserGuideDetailsEntity>? = null

    class ViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_user_guide,parent,false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        setUpView(holder,position)
    }

    private fun setUpView(holder: ViewHolder, position: Int) {
        // RecyclerView only binds positions below getItemCount, so this index stays in range while
        // the list is set.
        val data = dataList?.get(position)

        holder.itemView.findViewById<TextView>(R.id.tvTitle).text = data?.userguideName
        holder.itemView.findViewById<TextView>(R.id.tvTitle2).text = data?.userguideDescription

        // The click handler captures this row's entry, so rebinding a recycled view replaces it
        // with the new row's data.
        holder.itemView.findViewById<RelativeLayout>(R.id.rlMain).setOnClickListener {
            if(data?.url!=null){
                // PDFs open in the viewer, anything else is shown as an image
                if(data.url.contains(".pdf"))
                    // The notification flag is passed as the string "Yes", not as a boolean.
                    mContext.startActivity(Intent(mContext,PDFViewerActivity::class.java).putExtra("URL",data.url).putExtra("isshowNotification","Yes"))
                else {
                    val dialog = Dialog(mContext)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    // Back presses and outside taps do not close the dialog, so crossIcon is the
                    // only way to dismiss it.
                    dialog.setCancelable(false)
                    dialog.setContentView(R.layout.dialog_show_image)
                    dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog.window!!.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )

                    dialog.show()
                    dialog.findViewById<ImageView>(R.id.crossIcon).setOnClickListener {
                        dialog.dismiss()
                    }

                    dialog.findViewById<ImageView>(R.id.icShareImage).setOnClickListener {
                        // The cast needs the adapter to be built with an Activity context; any
                        // other Context type throws ClassCastException here.
                        val shareUtils = ShareUtils( mContext  as Activity)
                        shareUtils.shareImage(data.url, "")
                    }

                    // The image is loaded after show(), so the dialog appears first and the
                    // picture fills in when Glide finishes.
                    Glide.with(mContext).load(data.url).into(dialog.findViewById<ImageView>(R.id.imageView))
                }
            }else{
                Toast.makeText(mContext,"Kindly select other Category to view the User Guide",Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun getItemCount(): Int {
        return dataList?.size ?: 0
    }

    fun setData(dataList: java.util.ArrayList<UserGuideVideoResponse.ResponseObject.UserGuideDetailsEntity>?) {
        this.dataList = dataList
        // Without a diff, every visible row is rebound, so the click handlers pick up the new
        // entries.
        notifyDataSetChanged()
    }
}
