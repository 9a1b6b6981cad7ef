/*
 * Shows points of interest as a paged RecyclerView list and fills in missing addresses by reverse
 * geocoding before the rows are shown. The input groups are flattened into one full list. Each
 * page request appends the next ten points to a shorter list that backs the rows. After each
 * append, a walk moves an index through the loaded rows one at a time and asks the geocoder only
 * where the address is empty and both coordinates exist. When the index reaches the end, the list
 * is refreshed and the progress dialog is hidden, while a generation counter bumped on every reset
 * drops late results meant for an old list.
 */
package `in`.here.volvo.android.trackfleet.adapter

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.trackfleet.model.POIOptions
import `in`.here.volvo.android.trackfleet.model.POIPoint
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.VECVImageUtils
import `in`.here.volvo.android.utils.vecvgmaputils.AddressResultObserver
import `in`.here.volvo.android.utils.vecvgmaputils.GMapRevGeocode

/**
 * context is used to show the progress dialog, to read the map key string and to start the dialer.
 */
class PinUnPinAdapter(
    val context: Activity,
    arrayList: ArrayList<POIOptions>,
    private val itemClickListener: ItemClickListener
) :
    RecyclerView.Adapter<PinUnPinAdapter.ViewHolder>() {

    /**
     * Every point from all groups, in input order; pages are sliced from this list.
     */
    private var poiPoints: ArrayList<POIPoint> = ArrayList()
    /**
     * Rows shown so far, built by appending consecutive slices of poiPoints, so index i here
     * matches index i in poiPoints when pages are requested in order.
     */
    private val subPOIPoints: ArrayList<POIPoint> = ArrayList()
    /**
     * Page size: each page request adds at most this many rows.
     */
    private val limit = 10
    private var oldCount: Int = 0
    /**
     * Index of the next loaded row the address walk visits; updatePageCount does not reset it, so
     * after page 1's walk ends at 10, page 2's walk starts at row 10.
     */
    private var position = 0
    /**
     * Incremented on every reset; each lookup captures the current value, so its callback can tell
     * whether its list is still the current one.
     */
    private var lookupGeneration = 0

    /**
     * Loading in the constructor means page one is copied and its address walk starts as soon as
     * the adapter is built.
     */
    init {
        updateList(arrayList)
    }

    fun clearList() {
        try {
            // Bumping the generation before clearing means any lookup still in flight for the old
            // rows is ignored when it returns.
            lookupGeneration++
            oldCount = 0
            position = 0
            poiPoints.clear()
            subPOIPoints.clear()
            notifyDataSetChanged()
        } catch (e: Exception) {
        }
    }

    fun updateList(list: ArrayList<POIOptions>) {
        try {
            // Resets the same state as clearList, then rebuilds the list from the new groups.
            lookupGeneration++
            oldCount = 0
            position = 0
            poiPoints.clear()
            subPOIPoints.clear()
            list.forEach { poio ->
                poio.poiPointList.forEach { poip ->
                    if (poip.keyName.isNullOrEmpty()) {
                        poip.keyName = poio.codeValue
                    }
                }
                poiPoints.addAll(poio.poiPointList)
            }
            // With no points at all, no page is loaded and no refresh is requested here.
            if (poiPoints.size > 0) {
                updatePageCount(1)
            }
        } catch (e: Exception) {
        }
    }

    fun updatePageCount(pageCount: Int) {
        try {
            // oldCount is the number of rows already loaded, the start of the next slice.
            // With 25 points, page 2 copies indices 10 to 19 and page 3
            // copies 20 to 24.
            oldCount = itemCount
            // With ten points or fewer, the whole list fits one page and is copied at once.
            if (poiPoints.size <= limit) {
                subPOIPoints.addAll(poiPoints)
            } else {
                subPOIPoints.addAll(poiPoints.subList(
                    oldCount,
                    if (poiPoints.size > (pageCount * limit)) {
                        (pageCount * limit)
                    } else {
                        poiPoints.size
                    }
                ))
            }
            // The walk resumes at position, where the previous walk stopped, so only newly added
            // rows are looked up.
            getAddress()
        } catch (e: Exception) {
        }
    }

    private fun getAddress() {
        try {
            // The walk calls this method again after every point, so checking first avoids showing
            // the dialog again while it is already up.
            val dialogShown = ProgressDialogUtils.getInstance().checkDialogShown()
            if (!dialogShown) {
                ProgressDialogUtils.getInstance().showProgress(context, false)
            }
            // This is the only place the walk refreshes the rows and hides the dialog, so new rows
            // appear only after every lookup in the slice has answered.
            if (position == subPOIPoints.size) {
                notifyDataSetChanged()
                ProgressDialogUtils.getInstance().hideProgress()
            } else if (position < subPOIPoints.size) {
                val address = subPOIPoints[position].location
                val lat = subPOIPoints[position].lat
                val lng = subPOIPoints[position].lng
                if (address.isNullOrEmpty() && !lat.isNullOrEmpty() && !lng.isNullOrEmpty()) {
                    // The generation is captured now and compared when the asynchronous result
                    // arrives.
                    val generation = lookupGeneration
                    GMapRevGeocode
                        .getAddressByLatLngHMap(
                            lat.toDouble(),
                            lng.toDouble(),
                            context.resources.getString(R.string.here_maps_key),
                            object : AddressResultObserver {
                                override fun onAddressReceived(objAddress: String) {
                                    // A result for a list replaced by clearList or updateList
                                    // is dropped.
                                    if (generation != lookupGeneration) {
                                        if (subPOIPoints.isEmpty()) {
                                            ProgressDialogUtils.getInstance().hideProgress()
                                        }
                                        return
                                    }
                                    // An empty result leaves the point without an address and
                                    // the walk moves on to the next point.
                                    if (position < subPOIPoints.size) {
                                        if (objAddress != "") {
                                            subPOIPoints[position].location = objAddress
                                            // Both lists are written because they are read by
                                            // index in different places: the rows through
                                            // subPOIPoints and later slices through poiPoints.
                                            poiPoints[position].location = objAddress
                                        }
                                        position++
                                    }
                                    // Each answer triggers the next lookup, so requests run one
                                    // after another, never in parallel.
                                    getAddress()
                                }
                            }
                        )
                } else {
                    // A point that already has an address, or lacks a coordinate, is skipped at
                    // once by recursing to the next index.
                    position++
                    getAddress()
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Ceiling division: 25 points give 25 / 10 = 2 with remainder 5, so 3 pages; 20 points give
     * exactly 2; an empty list gives 0.
     */
    fun getTotalPageCount(): Int {
        if (poiPoints.size % limit == 0) {
            return poiPoints.size / limit
        } else {
            return (poiPoints.size / limit) + 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context).inflate(
            R.layout.item_pin_unpin, parent, false
        )
        return ViewHolder(inflater)
    }


    /**
     * Shows/hides email/phone views based on if these values are available
     */
    private fun checkEmailPhone(holder: ViewHolder, model: POIPoint) {
        try {
            val email = model.email
            // There are four cases from the two values. Email-only and phone-only each hide the
            // shared layoutNumEmail container and show just their own icon and text, while having
            // both shows everything.
            if (email.isNullOrEmpty() && model.mobileNo.isNullOrEmpty()) {
                holder.layoutNumEmail.visibility = View.GONE
            } else if (email.isNullOrEmpty() && !model.mobileNo.isNullOrEmpty()) {
                holder.layoutNumEmail.visibility = View.GONE
                holder.imageEmail.visibility = View.GONE
                holder.email.visibility = View.GONE
                holder.imagePhone.visibility = View.VISIBLE
                holder.phone.visibility = View.VISIBLE
            } else if (!email.isNullOrEmpty() && model.mobileNo.isNullOrEmpty()) {
                holder.layoutNumEmail.visibility = View.GONE
                holder.imageEmail.visibility = View.VISIBLE
                holder.email.visibility = View.VISIBLE
                holder.imagePhone.visibility = View.GONE
                holder.phone.visibility = View.GONE
            } else {
                holder.layoutNumEmail.visibility = View.VISIBLE
                holder.imageEmail.visibility = View.VISIBLE
                holder.email.visibility = View.VISIBLE
                holder.imagePhone.visibility = View.VISIBLE
                holder.phone.visibility = View.VISIBLE
            }
            // The texts are set in every case, including for views that are hidden.
            holder.email.text = model.email
            holder.phone.text = model.mobileNo
        } catch (e: Exception) {
            // ignore
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            val model = subPOIPoints[position]
            // With no name, only keyName is shown; otherwise the row shows the name, a space, then
            // keyName.
            holder.category.text = if (model.name.isNullOrEmpty()) {
                model.keyName.toString()
            } else {
                model.name + " " + model.keyName
            }

            checkEmailPhone(holder, model)

            // The distance is rounded to two decimals, so 3.456 shows as "3.46 km away from
            // vehicle location".
            holder.tvDistance.text =
                "%.2f".format(model.distance) + " km away from vehicle location"
            // With a type, the matching icon is set and tinted with that type's marker colour;
            // with a null type, the chain yields null and the default colour tint is applied
            // instead.
            model.type?.let { value ->
                holder.imageView.setImageResource(VECVImageUtils.getIconPOIDrawable(value))
                VECVImageUtils.getMarkerPOIColor(value)
            }?.let { value ->
                VECVImageUtils.setTint(holder.imageView, value)
            } ?: VECVImageUtils.setTint(holder.imageView, R.color.default_color)
            // A point whose lookup failed or was skipped shows a dash.
            holder.location.text =
                if (model.location.isNullOrEmpty()) {
                    "-"
                } else {
                    model.location
                }
            // Listeners are set again on every bind, so a recycled row always acts on the point it
            // currently shows.
            holder.cardDirection.setOnClickListener {
                itemClickListener.onGetDirection(model)
            }
            holder.cardShare.setOnClickListener {
                itemClickListener.onShareLocation(model)
            }
            holder.phone.setOnClickListener {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself.
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:" + model.mobileNo)
                context.startActivity(intent)
            }
        } catch (e: Exception) {
            // ignore
        }
    }


    /**
     * Only the loaded rows count toward what the RecyclerView displays.
     */
    override fun getItemCount(): Int {
        return subPOIPoints.size
    }

    /**
     * The full number of points, including pages not yet loaded.
     */
    fun getTotalItemCount(): Int {
        return poiPoints.size
    }

    /**
     * Looks up each child view once when a row is inflated, so binding does not search the layout
     * again.
     */
    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var imageView: ImageView = itemView.findViewById(R.id.imagePinned)
        var category: MaterialTextView = itemView.findViewById(R.id.tvCategory)
        var phone: MaterialTextView = itemView.findViewById(R.id.tvNumber)
        var email: MaterialTextView = itemView.findViewById(R.id.tvEmails)
        var location: MaterialTextView = itemView.findViewById(R.id.tvLocation)
        var tvDistance: MaterialTextView = itemView.findViewById(R.id.tvDistance)
        var cardDirection: CardView = itemView.findViewById(R.id.cardDirection)
        var cardShare: CardView = itemView.findViewById(R.id.cardShare)
        var viewLine: View = itemView.findViewById(R.id.viewLine)
        var imageEmail: ImageView = itemView.findViewById(R.id.ivEmail)
        var imagePhone: ImageView = itemView.findViewById(R.id.ivCall)
        var layoutNumEmail: ConstraintLayout = itemView.findViewById(R.id.layoutNumEmail)
    }

    /**
     * Receives the tapped point from the direction and share cards of each row.
     */
    interface ItemClickListener {
        fun onGetDirection(model: POIPoint)
        fun onShareLocation(model: POIPoint)
    }

}
