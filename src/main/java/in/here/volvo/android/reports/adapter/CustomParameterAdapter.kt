/*
 * Drives an ExpandableListView of named groups, each holding ChildModal switches looked up by the
 * group's title in the child map. Group rows show a toggle that expands or collapses the group,
 * and opening one group closes the previously opened one through lastExpandItem. Child rows show a
 * title and a toggle that reflects isChecked. Tapping that toggle flips the flag in the shared
 * map, redraws the list and hands the item and its image to AdapterCallback.
 */
package `in`.here.volvo.android.reports.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.reports.modal.ChildModal

class CustomParameterAdapter(private val callback: AdapterCallback,
    private val _context: Context,
    listDataHeader: List<String>,
    private val expandableListView: ExpandableListView?,
    listChildData: HashMap<String, List<ChildModal>>
) : BaseExpandableListAdapter() {
    private val header: List<String>
    private val child: HashMap<String, List<ChildModal>>
    /**
     * Index of the group last opened via its toggle; Int.MIN_VALUE means none yet, so the first
     * expansion collapses nothing.
     */
    private var lastExpandItem = Int.MIN_VALUE





    init {
        header = listDataHeader
        child = listChildData
    }


    override fun getChild(groupPosition: Int, childPosititon: Int): ChildModal? {
        // Null when the group's title has no entry in the map; an out-of-range child index throws.
        return child[header[groupPosition]]?.get(childPosititon)
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {

        val child = getChild(groupPosition, childPosition)

        // Reuses the recycled row when given; otherwise inflates a fresh child row with no parent.
        val convertView = convertView ?: (_context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater).inflate(R.layout.item_customparameter_child, null)

        val txtListChild = convertView.findViewById<TextView>(R.id.txtListChild)
        val ivChild = convertView.findViewById<ImageView>(R.id.ivChild)

        ivChild.setOnClickListener {
            if (child != null) {
                // Flips isChecked on the item held in the map, treating a null flag as false, so
                // the first tap turns it on.
                this.child[header[groupPosition]]?.get(childPosition)?.isChecked = this.child[header[groupPosition]]?.get(childPosition)?.isChecked != true
                // Invalidating makes the list rebind its rows, which redraws this switch from the
                // updated flag before the callback runs.
                notifyDataSetInvalidated()
                callback.addupdateChildList(child,ivChild)

            }
        }

        txtListChild.text = child?.childTitle

        // Reads the flag from the map rather than the captured item, so the image matches whatever
        // the last toggle stored.
        if (this.child[header[groupPosition]]?.get(childPosition)?.isChecked == true) {
            ivChild.setImageResource(R.drawable.ic_toggle_on)

        } else
            ivChild.setImageResource(R.drawable.ic_toggle_off)


        return convertView
    }
    override fun getChildrenCount(groupPosition: Int): Int {
        // Every header title must have a list in the map; a missing key throws here.
        return child[header[groupPosition]]!!.size
    }

    override fun getGroup(groupPosition: Int): Any {
        return header[groupPosition]
    }

    override fun getGroupCount(): Int {
        return header.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val headerTitle = getGroup(groupPosition) as String
        val convertView =
            convertView ?: (_context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater).inflate(
                R.layout.item_customparameter_parant,
                parent,
                false
            )
        val lblListHeader = convertView.findViewById<TextView>(R.id.header)
        val ivParent = convertView.findViewById<ImageView>(R.id.ivSwitchOnOff)

        lblListHeader.text = headerTitle

        // Only one group stays expanded at a time
        ivParent.setOnClickListener {
            expandableListView?.let {
                if (it.isGroupExpanded(groupPosition)) {
                    it.collapseGroup(groupPosition)
                } else {
                    // Example: with group 1 open, tapping group 3 collapses 1, records 3 and
                    // expands 3; tapping 3 again just collapses it.
                    if (lastExpandItem >= 0 && lastExpandItem != groupPosition) {
                        it.collapseGroup(lastExpandItem)
                    }
                    lastExpandItem = groupPosition
                    it.expandGroup(groupPosition)
                }
            }
        }

        // The switch image follows the expanded state supplied by the list view, not
        // lastExpandItem.
        if (isExpanded) {
            ivParent.setImageResource(R.drawable.ic_toggle_on)
        } else
            ivParent.setImageResource(R.drawable.ic_toggle_off)



        return convertView
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }


}
