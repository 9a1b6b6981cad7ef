/*
 * Fills an expandable list from three inputs: header titles, image resources and a map of children
 * keyed by title. Each title's index selects its image, and the title itself finds its children in
 * the map. Group rows show the title, image and an up or down arrow. Child rows show a child
 * title, and tapping one calls navigatePage on the context, cast to OurServicesActivity. Recycled
 * row views are reused when the list passes them in, and ids are plain positions.
 */
package `in`.here.volvo.android.ui_ux.ourservices.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.ui_ux.ourservices.modal.ChildData

/**
 * The image array needs an entry for every header index, and every header title must be a key in
 * the child map. Otherwise the lookups below throw. Child clicks also require the context to be an
 * OurServicesActivity.
 */
class ExpandablesListAdapter(
    context: Context,
    listDataImage: Array<Int>,
    listDataHeader: Array<String>,
    listChildData: HashMap<String, List<ChildData>>
) : BaseExpandableListAdapter() {

    private val _context: Context

    //header list
    private val header: List<String>// header titles
    private val imagelist: List<Int>

    // child data in format of header title, child title
    private val child: HashMap<String, List<ChildData>>

    init {
        _context = context
        child = listChildData
        header = listDataHeader.toList()
        imagelist = listDataImage.toList()
    }

    override fun getChild(groupPosition: Int, childPosititon: Int): Any? {
        // Goes from the group index to its title and then to the child list. Only the child's
        // title string is returned, which getChildView casts to String.
        return this.child[this.header[groupPosition]]!![childPosititon].childTitle
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(
        groupPosition: Int, childPosition: Int,
        isLastChild: Boolean, convertView: View?, parent: ViewGroup?
    ): View? {

        val childText = getChild(groupPosition, childPosition) as String

        var convertView = convertView

        // Inflates only when there is no recycled view. It passes the parent for layout params and
        // false so the list attaches the row itself.
        if (convertView == null) {
            val infalInflater = _context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = infalInflater.inflate(R.layout.childs, parent, false)
        }
        val txtListChild = convertView!!
            .findViewById<View>(R.id.child) as TextView

        // Set on every bind, so a recycled row drops its old listener and navigates with this
        // row's text.
        convertView.setOnClickListener()
        {
            //need to open the next page based on the child name
            (_context as OurServicesActivity).navigatePage(childText)
        }
        txtListChild.text = childText
        return convertView
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // Throws if the group's title has no entry in the child map.
        return this.child[this.header[groupPosition]]!!.size
    }

    override fun getGroup(groupPosition: Int): String? {
        return this.header[groupPosition]
    }

    override fun getGroupCount(): Int {
        return this.header.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(
        groupPosition: Int, isExpanded: Boolean,
        convertView: View?, parent: ViewGroup?
    ): View {
        val headerTitle = getGroup(groupPosition) as String

        var convertView = convertView
        if (convertView == null) {
            val inflaterService = this._context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = inflaterService.inflate(R.layout.header, parent, false)
        }

        val lblListHeader = convertView!!
            .findViewById<View>(R.id.parent_Title) as TextView
        val downIV = convertView.findViewById<View>(R.id.down_iv) as ImageView
        val ivBack = convertView.findViewById<View>(R.id.ivImage) as ImageView

        // Uses the same index as the header array, so image order must match title order.
        ivBack.setImageResource(imagelist!![groupPosition]);
        lblListHeader.text = headerTitle

        // The arrow points up while the group is open and down while it is closed. It is reset on
        // every bind because views are recycled.
        if (isExpanded) {
            downIV.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24)
        } else {
            downIV.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down_24)
        }
        return convertView
    }

    override fun hasStableIds(): Boolean {
        // False because ids are positions, which no longer name the same row once the data
        // changes.
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }
}
