/*
 * Shows a fixed, hard-coded list of vehicle groups in a vertical RecyclerView. onCreate builds the
 * adapter over the still-empty vehicleList, then child() fills childList with four entries and
 * prepareVehicleData() appends five groups before asking the adapter to redraw. The same childList
 * instance is passed to every group, so all five groups are built from one shared list of child
 * entries. No data is loaded from anywhere else.
 */
package `in`.here.volvo.android.eicherLiveQuickstatus

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.adapter.SelectVehicleAdapter
import `in`.here.volvo.android.model.SelectVehicleChildModel
import `in`.here.volvo.android.model.SelectVehicleModel

class IncidentSelectVehicleActivity : AppCompatActivity() {

    private var recyclerView: RecyclerView? = null
    /**
     * Empty when the adapter is created in onCreate; prepareVehicleData fills it afterwards.
     */
    private var vehicleList: ArrayList<SelectVehicleModel> = ArrayList()
    /**
     * Filled by child() and handed, as this one instance, to every group built in
     * prepareVehicleData.
     */
    private var childList: ArrayList<SelectVehicleChildModel> = ArrayList()
    private var mAdapter: SelectVehicleAdapter? = null
    private var activity: Activity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_incidentselectvehicle)

        recyclerView = findViewById(R.id.recycler_view)
        // Assigned just before use, so the activity!! on the next line cannot fail.
        activity = this

        mAdapter = SelectVehicleAdapter(vehicleList, activity!!)

        // LinearLayoutManager lays out items vertically by default, giving a single scrolling
        // column.
        val mLayoutManager = LinearLayoutManager(applicationContext)
        recyclerView!!.layoutManager = mLayoutManager
        recyclerView!!.itemAnimator = DefaultItemAnimator()
        recyclerView!!.adapter = mAdapter

        // child() runs first, so childList already holds its four entries when the groups are
        // built and the adapter is notified.
        child()
        prepareVehicleData()
    }

    private fun prepareVehicleData() {
        // Builds five groups in order: first string PRO 6019, then four identical 1095 XP groups,
        // all with VIEW ALL and the arrow drawable.
        var model = SelectVehicleModel("PRO 6019", "VIEW ALL", R.drawable.arrow, childList)
        vehicleList.add(model)
        model = SelectVehicleModel("1095 XP", "VIEW ALL", R.drawable.arrow, childList)
        vehicleList.add(model)
        model = SelectVehicleModel("1095 XP", "VIEW ALL", R.drawable.arrow, childList)
        vehicleList.add(model)
        model = SelectVehicleModel("1095 XP", "VIEW ALL", R.drawable.arrow, childList)
        vehicleList.add(model)
        model = SelectVehicleModel("1095 XP", "VIEW ALL", R.drawable.arrow, childList)
        vehicleList.add(model)


        // The add calls above do not notify the adapter themselves, so this one full refresh is
        // what makes all five groups appear.
        mAdapter!!.notifyDataSetChanged()
    }

    private fun child() {
        // Builds four entries that differ only in the third string, which alternates between two
        // values; every other field repeats.
        var modelChild =
            SelectVehicleChildModel(
                "MH02 GP 1921",
                "Pro 6019",
                "Alex Carter",
                "North-East Fleet",
                "Mum- Del Route 1",
                "Select",
                R.drawable.redarrowright,
                R.drawable.truckk
            )
        childList.add(modelChild)
        modelChild = SelectVehicleChildModel(
            "MH02 GP 1921",
            "Pro 6019",
            "Sam Rivera",
            "North-East Fleet",
            "Mum- Del Route 1",
            "Select",
            R.drawable.redarrowright,
            R.drawable.truckk
        )
        childList.add(modelChild)
        modelChild = SelectVehicleChildModel(
            "MH02 GP 1921",
            "Pro 6019",
            "Alex Carter",
            "North-East Fleet",
            "Mum- Del Route 1",
            "Select",
            R.drawable.redarrowright,
            R.drawable.truckk
        )
        childList.add(modelChild)
        modelChild = SelectVehicleChildModel(
            "MH02 GP 1921",
            "Pro 6019",
            "Sam Rivera",
            "North-East Fleet",
            "Mum- Del Route 1",
            "Select",
            R.drawable.redarrowright,
            R.drawable.truckk
        )
        childList.add(modelChild)
    }
}
