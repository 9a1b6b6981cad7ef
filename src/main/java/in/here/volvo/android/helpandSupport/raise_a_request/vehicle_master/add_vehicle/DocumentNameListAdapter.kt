/*
 * Shows a list of document URL strings as rows with generated names and opens each one by its type
 * when tapped. onCreateViewHolder inflates a plain row, and onBindViewHolder labels it from
 * substrings of the entry and attaches a row click listener. That listener sends the entry to a
 * web view for video, to a PDF viewer, or to an image dialog built by dialogImage. The list and
 * context can be swapped through setters, and the context is read only when a row or the share
 * icon is tapped, so a null context makes a row tap do nothing.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle

import android.annotation.SuppressLint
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
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import `in`.here.volvo.android.R
import `in`.here.volvo.android.e_cabinate.PDFViewerActivity
import `in`.here.volvo.android.utils.ShareUtils
import `in`.here.volvo.android.webview.WebActivity

class DocumentNameListAdapter(
    private var context: Context?,
    private var documentNameList: ArrayList<String>
) :
    RecyclerView.Adapter<DocumentNameListAdapter.ViewHolder>() {
    /**
     * Caches no child views: bindItem ignores its position and returns the row root, so every
     * lookup below runs findViewById again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItem(position: Int): View {
            return itemView
        }
    }

    public fun getDocumentNameList(): ArrayList<String> {
        return documentNameList
    }

    /**
     * Only replaces the reference and does not call any notify method, so the caller must notify
     * the adapter for rows to refresh.
     */
    public fun setDocumentNameList(documentNameList: ArrayList<String>) {
        this.documentNameList = documentNameList
    }

    public fun getContext(): Context? {
        return context
    }

    public fun setContext(context: Context?) {
        this.context = context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.document_single_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A label is set only for non-empty entries and is Doc_file plus the one-based position,
        // so a third entry containing png reads Doc_file3.png.
        if (!documentNameList.get(position).isNullOrEmpty()) {
            // Tests run in this order and the first match anywhere in the string wins, so an entry
            // such as a/jpg/report.pdf is labeled .jpg.
            if (documentNameList.get(position).contains("JPEG") || documentNameList.get(position)
                    .contains("jpeg") || documentNameList.get(position).contains("JPG") || documentNameList.get(
                    position
                ).contains("jpg")
            ) {
                holder.bindItem(position).findViewById<TextView>(R.id.tv_file_name)
                    .setText("Doc_file" + (position+1) + ".jpg")
            } else if (documentNameList.get(position).contains("PNG") || documentNameList.get(position)
                    .contains("png")
            ) {
                holder.bindItem(position).findViewById<TextView>(R.id.tv_file_name)
                    .setText("Doc_file" + (position+1) + ".png")
            } else if (documentNameList.get(position).contains("mp4") || documentNameList.get(position)
                    .contains("3gp")
            ) {
                // Entries containing 3gp also get the .mp4 suffix.
                holder.bindItem(position).findViewById<TextView>(R.id.tv_file_name)
                    .setText("Doc_file" + (position+1) + ".mp4")
            } else if (documentNameList.get(position).contains("PDF") || documentNameList.get(position)
                    .contains("pdf")
            ) {
                holder.bindItem(position).findViewById<TextView>(R.id.tv_file_name)
                    .setText("Doc_file" + (position+1) + ".pdf")
            } else if (documentNameList.get(position).contains("DOC") || documentNameList.get(position)
                    .contains("doc")
            ) {
                holder.bindItem(position).findViewById<TextView>(R.id.tv_file_name)
                    .setText("Doc_file" + (position+1) + ".doc")
            } else {
                // No known substring matched, so the label has no extension.
                holder.bindItem(position).findViewById<TextView>(R.id.tv_file_name)
                    .setText("Doc_file" + (position+1))
            }
        }

        // Position is captured at bind time. Only mp4 or 3gp entries open WebActivity and pdf
        // entries PDFViewerActivity. Every other entry, including doc, is loaded into the image
        // dialog.
        holder.bindItem(position).findViewById<LinearLayout>(R.id.linearLayout9)
            .setOnClickListener {
                // Videos open in WebActivity, PDFs in the viewer, everything else in the image dialog
                if (context != null) {
                    // The video test comes first, so a string containing both mp4 and pdf goes to
                    // WebActivity.
                    if (documentNameList.get(position).contains("mp4") || documentNameList.get(position)
                            .contains("3gp")
                    ) {
                        // WebActivity gets the entry under the URL extra and the marker mp4 under
                        // clickFrom.
                        val intent = Intent(context, WebActivity::class.java)
                        intent.putExtra("clickFrom", "mp4")
                        intent.putExtra("URL", documentNameList.get(position))
                        context!!.startActivity(intent)

                    } else if (documentNameList.get(position).contains("PDF") || documentNameList.get(position)
                            .contains("pdf")
                    ) {
                        // PDFViewerActivity receives only the URL extra.
                        context!!.startActivity(Intent(context, PDFViewerActivity::class.java).putExtra("URL", documentNameList.get(position)))
                    } else {
                        dialogImage(context!!, documentNameList.get(position))
                    }
                }

            }

    }

    /**
     * Builds a full-screen dialog with a transparent background and shows the entry as an image.
     * Because setCancelable(false) is set, back presses and outside taps do not close it, and only
     * the cross icon dismisses it.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun dialogImage(activty: Context, imagecallAction: String) {
        val dialog = Dialog(activty)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_show_image)
        val window = dialog!!.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.show()
        val iconCancel = dialog.findViewById<ImageView>(R.id.crossIcon)
        iconCancel.setOnClickListener { dialog.dismiss() }
        dialog.findViewById<ImageView>(R.id.icShareImage).setOnClickListener {
            // Sharing casts the adapter's context field to Activity rather than using the activty
            // parameter, and passes the entry string.
            ShareUtils(this@DocumentNameListAdapter.context as Activity).shareImage(
                imagecallAction,
                ""
            )
        }

        // Glide uses the entry string as its image source and ties the load to the passed context.
        Glide.with(activty).load(imagecallAction).into(dialog.findViewById<ImageView>(R.id.imageView))
    }

    /**
     * Reads the current list, so the count reflects whatever list setDocumentNameList last set.
     */
    override fun getItemCount(): Int {
        return documentNameList.size
    }

}
