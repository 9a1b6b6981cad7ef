/*
 * Builds and shows modal dialogs from an Activity context: a request-submitted confirmation, a
 * read-more panel that renders HTML, a success ticket, a custom message, and a YouTube player with
 * a share button. Each function inflates or sets a layout, fills its views, wires a close control
 * to dismiss, then shows the dialog. Two of them call an OkClickListener before dismissing. Some
 * return the dialog so the caller can dismiss it later. No state is kept between calls.
 */
package `in`.here.volvo.android.viewgenerators

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView
import `in`.here.volvo.android.R

object AlertDialogGenerator {

    /**
     * Callback that the OK button runs just before its dialog dismisses itself.
     */
    interface OkClickListener{
        fun onItemOk()
    }

    @SuppressLint("SetTextI18n")
    fun showRequestSubmitedAlert(context: Context,reqId:String, listner: OkClickListener) : AlertDialog
    {
        // The cast throws ClassCastException unless an Activity is passed as the context.
        val activity = context as Activity
        val layoutInflater = activity.layoutInflater
        val view = layoutInflater.inflate(R.layout.layout_alertdialog_req_submit, null)

        val tvReqId = view.findViewById<AppCompatTextView>(R.id.tv_reqid)
        val btnOk = view.findViewById<AppCompatButton>(R.id.btn_ok)

        // For reqId "123", the text becomes the localized request-id label followed by ": 123".
        tvReqId.text = activity.resources.getString(R.string.request_id)+": "+reqId

        // requestWindowFeature must run before the content is shown, so it is applied right after
        // create() and before show().
        val alertDialog = AlertDialog.Builder(context).setView(view).create().apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }

        // The listener runs first, so the callback executes while the dialog is still open.
        btnOk.setOnClickListener {
            listner.onItemOk()
            alertDialog.dismiss()
        }

        alertDialog.show()

        return alertDialog
    }


    @SuppressLint("SetTextI18n")
    fun showReadMoreText(context: Context,title:String,expandText: String) : AlertDialog
    {
        val activity = context as Activity
        val layoutInflater = activity.layoutInflater
        val view = layoutInflater.inflate(R.layout.layout_readmore_expand, null)

        val ivExpand = view.findViewById<AppCompatImageView>(R.id.iv_contract)
        val tvTitle = view.findViewById<AppCompatTextView>(R.id.tv_title)
        val tvText = view.findViewById<AppCompatTextView>(R.id.tv_text)



        tvTitle.text = title
        // The two-argument form with FROM_HTML_MODE_COMPACT exists only from API 24 (N). Older
        // devices fall back to the single-argument overload.
        val textFinal: Spanned? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(expandText, Html.FROM_HTML_MODE_COMPACT)
        } else {
            Html.fromHtml(expandText)
        }
        tvText.text = textFinal


        val alertDialog = AlertDialog.Builder(context).setView(view).create().apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        // Back presses and outside taps do not close it, so the iv_contract image is the only way
        // out.
        alertDialog.setCancelable(false)

        ivExpand.setOnClickListener {
            alertDialog.dismiss()
        }
        val window: Window? = alertDialog.window
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        alertDialog.show()



        return alertDialog
    }


    /**
     * The title is fixed to "Success" and message fills the ticket-id line. Nothing is returned,
     * so only the OK button can close it.
     */
    fun showTickDialog(message: String, context: Context) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_ticket)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The window is stretched to match the parent in both directions, so the layout controls
        // its own visible area.
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)


        // These casts throw if dialog_ticket lacks these ids or holds other view types.
        val tvname = dialog.findViewById(R.id.tvNameeticket) as AppCompatTextView

        val tvticketId = dialog.findViewById(R.id.tvTicketId) as AppCompatTextView

        tvname.text = "Success"
        tvticketId.text = message

        val tvok = dialog.findViewById(R.id.tvOkkticket) as AppCompatButton

        tvok.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }


    fun showCustomMessageDialog(context: Context,message: String, listner: OkClickListener) : Dialog
    {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Because the dialog is not cancelable, btn_ok is the only exit, and it always calls the
        // listener first.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.layout_dialog_custom_message)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)


        val tvMessage = dialog.findViewById(R.id.tv_message) as AppCompatTextView
        val btnOk = dialog.findViewById(R.id.btn_ok) as AppCompatButton

        tvMessage.text = message
        btnOk.setOnClickListener {
            listner.onItemOk()
            dialog.dismiss()
        }


        dialog.show()

        return dialog
    }

    fun dialogOpenVideo(activity: Activity, url: String)
    {
        // An empty url shows a toast and no dialog is built.
        if (url.isNotEmpty()) {
            try
            {

                val view = LayoutInflater.from(activity).inflate(R.layout.dialogopenyoutubevideo, null)
                // show() runs before the lookups below, so the dialog's content is installed when
                // alertDialog.findViewById searches for children.
                val alertDialog = AlertDialog.Builder(activity).setView(view).show()
                val window: Window? = alertDialog.window
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val icShareVideo = alertDialog.findViewById<AppCompatImageView>(R.id.icShareVideo)!!


                // Sharing sends a plain-text intent through a chooser, with the raw url on the
                // line after the subject text.
                icShareVideo.setOnClickListener {
                    val sendIntent = Intent()
                    sendIntent.action = Intent.ACTION_SEND
                    //hearder for sharing
                    val subject = "Video Link"

                    val video = "Video Link \n$url"
                    sendIntent.type = "text/plain"
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
                    sendIntent.putExtra(Intent.EXTRA_TEXT, video)
                    activity.startActivity(Intent.createChooser(sendIntent, subject))
                }


                val crossbtn = alertDialog.findViewById<AppCompatImageView>(R.id.Cross_IV)!!
                crossbtn.setOnClickListener {
                    alertDialog.dismiss()
                }




                val youTubePlayerView = alertDialog.findViewById<YouTubePlayerView>(R.id.playerView)!!
                // The player is released on every dismissal path, whether from the cross button or
                // otherwise.
                alertDialog.setOnDismissListener {
                    youTubePlayerView.release()
                }

                // Extract the video id from either "...?v=<id>" or ".../<id>" links
                var youtubeID = url

                if (youtubeID.contains("=", ignoreCase = true))
                {
                     youtubeID = youtubeID.split("=")[1]
                }
                else
                {
                    val values = youtubeID.split("/")
                    if (values.isNotEmpty())
                        youtubeID = values[values.size - 1]
                }



                if (youtubeID.contains("&"))
                {
                     youtubeID = youtubeID.split("&")[0]
                }

                val finalYoutubeID = youtubeID
                // Once the player is initialized and ready, cueVideo loads the extracted id at 0
                // seconds.
                youTubePlayerView.initialize({ initializedYouTubePlayer ->
                    initializedYouTubePlayer.addListener(object : AbstractYouTubePlayerListener() {
                        override fun onReady()
                        {
                            initializedYouTubePlayer.cueVideo(finalYoutubeID, 0F)
                        }
                    })
                }, true)


            } catch (ex: Exception) {
                // Any exception, such as a view missing for a !! lookup, is only printed. A dialog
                // that was already shown stays open.
                ex.printStackTrace()
            }
        }
        else
        {
            Toast.makeText(activity, "Unable to play Video", Toast.LENGTH_SHORT).show()
        }
    }
}
