/*
 * Shows each event as one ViewPager card with its name and a dd/MM/yyyy date. Each card's click
 * passes the event name to navigateToPages. instantiateItem returns the inflated card as its key,
 * isViewFromObject matches on that view, and destroyItem removes it from the pager.
 */
package `in`.here.volvo.android.adapter

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.viewpager.widget.PagerAdapter

import `in`.here.volvo.android.R
import `in`.here.volvo.android.home.other.NewOnEicher
import `in`.here.volvo.android.model.EventEntityList

import java.text.ParseException
import java.text.SimpleDateFormat

import timber.log.Timber

class AdapterDashboardNewOnMyEicher(private val context: Context, val listevent: List<EventEntityList>, val activity: Activity) : PagerAdapter() {

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layout = LayoutInflater.from(activity).inflate(R.layout.item_new_on_my_eicher_card,container, false) as ViewGroup

        layout.findViewById<AppCompatTextView>(R.id.tv_event_name).text =  listevent[position].eventName
        // The name is logged twice per page, once through Log and once through Timber at error
        // level.
        Log.d("TAG", "instantiateItem: " +listevent[position].eventName)
        // DateFormat.parse(String) reads from the start and ignores trailing text, so a value
        // carrying a time after the date still gives its date part.
        layout.findViewById<AppCompatTextView>(R.id.tv_event_date).text =  convertDate(listevent[position].eventDate)
        Timber.tag("NewOnMyEicher").e( listevent[position].eventName )

        // Inserting at index 0 puts each new page at the front of the container's children; the
        // pager places pages by its own layout, not by child order.
        container.addView(layout, 0)
        layout.findViewById<CardView>(R.id.cardNewOnEicher).setOnClickListener {
            navigateToPages(listevent[position].eventName)
        }

        return layout

    }


    override fun getCount(): Int = listevent.size

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }
    /**
     * Compares the name with the value of each NewOnEicher entry in turn; a null name skips every
     * comparison.
     */
    private fun navigateToPages(eventHeader: String?){


        if (eventHeader!=null){
            if (eventHeader == NewOnEicher.NEW_LANDING_PAGE.value) {

            }else if(eventHeader == NewOnEicher.LIVE_CLUSTER.value){

            }else if(eventHeader == NewOnEicher.VEHICLE_TRACK.value){

            }else if(eventHeader == NewOnEicher.HELP_N_SUPPORT.value){

            }
        }
    }


    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    /*-------------- yyyy-MM-dd to dd/MM/yyyy, empty on parse failure ------------*/
    fun convertDate(date1: String): String {
        try {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd")
            val outputFormat = SimpleDateFormat("dd/MM/yyyy")
            val date = inputFormat.parse(date1)
            val outputDateStr = outputFormat.format(date)
            return outputDateStr
        } catch (e: ParseException) {
            // After the trace, control drops through to the empty-string return below.
            e.printStackTrace()
        }
        return ""
    }


}
