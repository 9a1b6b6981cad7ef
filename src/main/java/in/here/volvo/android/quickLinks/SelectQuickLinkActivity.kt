/*
 * Drives the screen where the user picks up to four personalised quick links, grouped by category,
 * and saves them through QuickLinkApiManager. On create it builds the request headers, loads the
 * categories and the saved personalised links, and puts a synthetic "Added Links" category with id
 * 999 at index 0 of the parent list. Tapping a parent loads its sub categories, from the server
 * or, for 999, from the in-memory personalised list, and rebuilds the child adapter in initUi. The
 * child adapter's select and remove callbacks change personalisedQuickLinks, rebuild index 0, and
 * refresh the "n of 4" counter. The apply button sends the de-duplicated sub category ids and
 * closes the screen on success.
 */
package `in`.here.volvo.android.quickLinks

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.home.QuickLinkParent
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.quickLinks.adapters.QuickLinkChildAdapter
import `in`.here.volvo.android.quickLinks.adapters.QuickLinkParentAdapter
import `in`.here.volvo.android.quickLinks.apimanager.QuickLinkApiManager
import `in`.here.volvo.android.quickLinks.models.PersonlizedQuickLink
import `in`.here.volvo.android.quickLinks.models.QuickLinkBaseResponse
import `in`.here.volvo.android.quickLinks.models.QuickLinkCategory
import `in`.here.volvo.android.quickLinks.models.QuickLinkMainResponse
import `in`.here.volvo.android.quickLinks.models.QuickLinkSubCategoriesResponseBaseResponse
import `in`.here.volvo.android.quickLinks.models.QuickLinkSubCategory
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.SharedPreferenceUtils

/**
 * Keeps all selection state in memory on the activity, so nothing is sent to the server until the
 * apply button is pressed.
 */
class SelectQuickLinkActivity : VECVBaseLocaleActivity() {

    private var quickLinkParentAdapter: QuickLinkParentAdapter? = null
    private var quickLinkChildAdapter: QuickLinkChildAdapter? = null
    /**
     * Set by itemSelected so that the next local rebuild of Added Links (id 999) appends
     * objupdated if it is not already listed by name; it is cleared by that rebuild.
     */
    var isAnyUpdated:Boolean=false
    /**
     * Set by itemRemoved so that the next local rebuild of Added Links removes the entry whose
     * name matches objupdated; it is cleared by that rebuild.
     */
    var isAnyItemRemove:Boolean=false
    /**
     * Index into quickLinkCategory of the parent that was tapped last; because Added Links sits at
     * index 0, the default of 0 opens it first.
     */
    var parentPosition: Int = 0
    /**
     * The number of links counted as added, capped at 4 in most paths; itemSelected compares it
     * with 4 to enforce the limit.
     */
    var addedCountList:Int=0
    private lateinit var mPref: SharedPreferenceUtils
    /**
     * Header map built by initParams and passed to every QuickLinkApiManager call, so initParams
     * must run before the first request.
     */
    var map: HashMap<String, String> = hashMapOf()
    /**
     * Parent categories from the server with the synthetic Added Links entry inserted at index 0;
     * the select and remove paths overwrite index 0 on the assumption that it stays there.
     */
    private var quickLinkCategory: ArrayList<QuickLinkCategory> = ArrayList()
    /**
     * The user's current quick links; the Added Links view, the counter and the saved id list are
     * all derived from it.
     */
    private var personalisedQuickLinks: ArrayList<PersonlizedQuickLink> = ArrayList()
    /**
     * Rows shown by the child list; the adapter callbacks index into it by child position.
     */
    private var quickLinkSubCategory: ArrayList<QuickLinkSubCategory> = ArrayList()
    var allQuickLink: ArrayList<QuickLinkParent> = arrayListOf()
    /**
     * Snapshot of the sub category most recently selected or removed, read when Added Links is
     * rebuilt locally.
     */
    var objupdated: QuickLinkSubCategory?=null


    /**
     * Sets up the layout, headers and parent list, then starts the category request, which in turn
     * loads the first child list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_quick_link)
        mPref = SharedPreferenceUtils.getInstance(this)

       // Hides the rlred layout when the decrypted stored role name equals "It".
       if (OurServicesActivity.CryptoAES.decrypt(mPref.getString("rolename","")).equals("It")){
          findViewById<RelativeLayout>(R.id.rlred).visibility = View.GONE
       }

        // Must run before getQuickLinkCategories, which sends the map built here.
        initParams()
        quickLinkParentAdapter = QuickLinkParentAdapter(this,
            object : QuickLinkParentAdapter.QuickItemClickListener {
                override fun onQuickItemClick(pos: Int) {
                    // The position is stored before loading because initUi and the apply button
                    // later read the parent through parentPosition.
                    parentPosition = pos
                    // pass the category id of the clicked parent to load its sub categories
                    quickLinkCategory[parentPosition].categoryId?.let { getQuickLinkSubCategories(it) }
                }

            })
        findViewById<RecyclerView>(R.id.rvQuickLinksParent).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvQuickLinksParent).itemAnimator = DefaultItemAnimator()
        findViewById<RecyclerView>(R.id.rvQuickLinksParent).adapter = quickLinkParentAdapter


        // The response callback fills both lists and triggers the first sub category load.
        getQuickLinkCategories()

        // Opens the notification screen with the current notification count passed as an extra.
        findViewById<ImageView>(R.id.ivNoti1).setOnClickListener {
            startActivity(
                Intent(
                    this,
                    BellIconInitActivity::class.java
                ).putExtra("countvalue", MyConstants.notiCount)
            )
        }

    }


    /**
     * Fills the shared header map with the stored token, the decrypted device id, a secret key and
     * the JSON content type.
     */
    private fun initParams()
    {
        val mPref=SharedPreferenceUtils(this)
       val token=mPref.getString("token","")
        val deviceId= OurServicesActivity.CryptoAES.decrypt(mPref.getString("deviceid",""))
        map["authorization"]=token
        map["deviceId"]=deviceId
        map["secret-key"]="YOUR_SECRET_KEY"
        map["Content-Type"]="application/json"
    }

    /**
     * API to list all quicklink category
     */
    private fun getQuickLinkCategories() {
        QuickLinkApiManager.getQuickLinkCategories(
            map,
            this@SelectQuickLinkActivity,
            object : QuickLinkApiManager.APICallBackResult {


                // Handles the category response: stores the personalised links and categories,
                // marks the selections, prepends Added Links, and loads the child list for the
                // current parent.
                override fun onSuccess(data: Any) {
                    val response = data as QuickLinkBaseResponse

                    // When the response has no personalised links, the list keeps its earlier
                    // value, which starts out empty.
                    if (response.responseObject?.personlizedQuickLink != null) {
                        personalisedQuickLinks =
                            response.responseObject?.personlizedQuickLink as ArrayList<PersonlizedQuickLink>

                    }
                    Log.e("personalisedQuickLinks",Gson().toJson(personalisedQuickLinks))

                    // Everything below runs only when categories are present, so an empty response
                    // leaves both lists unchanged.
                    if (response.responseObject?.quickLinkCategory != null) {
                        quickLinkCategory =
                            response.responseObject?.quickLinkCategory as ArrayList<QuickLinkCategory>
                        Log.e("QuickkkkLLInk",Gson().toJson(quickLinkCategory))

                        // Must run before Added Links is inserted, so that only the real server
                        // categories are matched against the personalised links.
                        calculateSelectedQuickLinks(response.responseObject)
                        var addedLinksCat:ArrayList<Int> = ArrayList()
                        addedLinksCat.clear()
                        // Collects one sub category id per personalised link; duplicates are kept
                        // here, so the size is the raw link count.
                        for (i in 0 until personalisedQuickLinks.size)
                        {
                            addedLinksCat.add(personalisedQuickLinks[i].subCategoryId!!)
                        }

                        val addedLinks = QuickLinkCategory(
                            order = 0,
                            categoryId = 999,
                            categoryName = "Added Links",
                            selectedSubCategoryIds = addedLinksCat
                        )

                        // Inserting at index 0 shifts every server category down by one, which
                        // keeps the parent positions used by the adapter consistent with the list.
                        quickLinkCategory.add(0, addedLinks)

                        quickLinkParentAdapter?.setCategories(quickLinkCategory)

                        // With parentPosition at its default of 0 this is id 999, so the child
                        // list is built locally and synchronously, and quickLinkChildAdapter
                        // already exists when the check below runs.
                        quickLinkCategory[parentPosition].categoryId?.let {  getQuickLinkSubCategories(it) }

                        // The counter is capped at 4 for display; for example, 6 personalised
                        // links give addedCount 4 and the text "4 of 4", while the adapter still
                        // receives 6.
                        if (quickLinkChildAdapter!=null)
                        {
                            var addedCount=0
                            if(addedLinksCat.size > 4)
                            {
                                addedCount=4
                            }
                            else
                            {
                                addedCount=addedLinksCat.size
                            }
                            addedCountList=addedCount
                            findViewById<AppCompatTextView>(R.id.tvQuickLinkCount).text="$addedCount of 4"
                            quickLinkChildAdapter!!.setTotalSelectedQuickLinksupdated(addedLinksCat.size)

                        }

                    }
                }

                // Logs the failure and shows its message; the lists keep whatever they held
                // before.
                override fun onFailed(error: Throwable) {
                    Log.e("onFailed: ", error.toString())
                    Toast.makeText(this@SelectQuickLinkActivity,error.message.toString(),Toast.LENGTH_LONG).show()
                }

            }
        )
    }

    /**
     * Toggles each personalised link's sub category id in the selected list of its matching
     * category: the id is removed if present, otherwise added. For example, category 3 with
     * selected [10] and a personalised link (3, 10) ends as [], while a link (3, 12) would give
     * [10, 12]. A null response leaves every list untouched.
     */
    private fun calculateSelectedQuickLinks(responseObject: QuickLinkMainResponse?) {
        if (responseObject != null) {
            for (quickLink in personalisedQuickLinks) {
                for (i in 0 until quickLinkCategory.size) {
                    if (quickLinkCategory[i].categoryId == quickLink.categoryId) {
                        if (quickLinkCategory[i].selectedSubCategoryIds.contains(quickLink.subCategoryId)) {
                            quickLinkCategory[i].selectedSubCategoryIds.remove(quickLink.subCategoryId)
                        } else {

                            quickLink.subCategoryId?.let {
                                quickLinkCategory[i].selectedSubCategoryIds.add(it)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * API to list QuickLink SUb categories based on category id param
     */
    private fun getQuickLinkSubCategories(
        catId: Int


    ) {
        // Id 999 is the synthetic Added Links category, so its rows are rebuilt from
        // personalisedQuickLinks without a network call.
        if (catId == 999) {
            //Added Links
            quickLinkSubCategory.clear()

            for (i in 0 until personalisedQuickLinks.size) {
                // The subCategoryCount field is filled with the sub category id, as it is in the
                // other places where rows are built.
                var quickSubObj: QuickLinkSubCategory = QuickLinkSubCategory(
                    categoryId = personalisedQuickLinks[i].categoryId,
                    subCategoryId = personalisedQuickLinks[i].subCategoryId,
                    subCategoryName = personalisedQuickLinks[i].subCategoryName,
                    subCategoryCount = personalisedQuickLinks[i].subCategoryId

                )
                quickLinkSubCategory.add(quickSubObj)
            }

            // After a selection, the newly picked row is appended unless a row with the same name
            // is already present; both flags are reset, so this happens once per change.
            if (isAnyUpdated == true)
            {
                isAnyUpdated=false
                isAnyItemRemove=false
                //check if newly added item not in added list

                var isPresentInList:Boolean=false
                for (i in 0 until quickLinkSubCategory.size)
                {
                    if (quickLinkSubCategory[i].subCategoryName==objupdated?.subCategoryName)
                    {
                        isPresentInList=true
                        break
                    }
                }

                //if not added to the list then add
                if (isPresentInList==false)
                {
                    if (objupdated!=null){
                        quickLinkSubCategory.add(objupdated!!)
                    }
                }
            }
            else if (isAnyItemRemove==true)
            {
                // After a removal, the first row whose name matches objupdated is dropped; the
                // loop stops after one removal, so the index shift cannot skip an element.
                isAnyUpdated=false
                isAnyItemRemove=false

                for (i in 0 until quickLinkSubCategory.size)
                {
                    if (quickLinkSubCategory[i].subCategoryName==objupdated?.subCategoryName)
                    {
                        quickLinkSubCategory.removeAt(i)
                        break
                    }
                }
            }

            // Rebuilds the child adapter immediately because no request is pending in this branch.
            initUi(catId)
        } else {


            // Wraps the category id in three nested request objects, which together form the body
            // that getQuickLinkSubcategories sends.
            var quickLinkSubRequestParams = QuickLinkApiManager.QuickLinkSubRequestParams(
                categoryId = catId

            )
            var quickSubLinkRequestData = QuickLinkApiManager.RequestParamsRequestData(
                requestData = quickLinkSubRequestParams
            )

            var quickLinkSubCategoryRequest = QuickLinkApiManager.QuickLinkSubCategoryRequest(
                request = quickSubLinkRequestData
            )


            QuickLinkApiManager.getQuickLinkSubcategories(map,
            this@SelectQuickLinkActivity,
            quickLinkSubCategoryRequest,
            object : QuickLinkApiManager.APICallBackResult{
                override fun onSuccess(response: Any) {
                    val response=response as QuickLinkSubCategoriesResponseBaseResponse
                    // The child list is replaced and redrawn only when the response contains a sub
                    // category list; otherwise the previous rows stay on screen.
                    if(response.responseObject?.quickLinkSubCategory?.quickLinkSubCategory != null ) {
                        quickLinkSubCategory = response.responseObject?.quickLinkSubCategory!!.quickLinkSubCategory as ArrayList<QuickLinkSubCategory>
                        initUi(catId)
                    }

                }

                // A failure is only logged, so the child list keeps showing the earlier category.
                override fun onFailed(error: Throwable) {
                    Log.e("onFailed: ", error.toString() )
                }

            })

        }
    }

    /**
     * Creates a new child adapter on every call with the current rows, the selected id list of the
     * parent at parentPosition, and addedCountList. It then wires the selection callbacks and the
     * buttons, and attaches the adapter to the child list.
     */
    private fun initUi(selecatId: Int) {
        quickLinkChildAdapter = QuickLinkChildAdapter(
            selecatId,
            quickLinkSubCategory,
            this,
            quickLinkCategory[parentPosition].selectedSubCategoryIds,
            addedCountList
        )

        Log.e("setTotalSelectedQuickLinks",addedCountList.toString())
        quickLinkChildAdapter?.setQuickItemClickEventListener(
            object : QuickLinkChildAdapter.ItemClickEventListener {


                // Adds the tapped row as a personalised link, rebuilds Added Links at index 0,
                // updates the counter, and records the row in objupdated for the next Added Links
                // rebuild.
                override fun itemSelected(childPos: Int) {

                    // Enforces the limit of four: once addedCountList reaches 4, only a toast is
                    // shown and nothing changes.
                    if (addedCountList < 4)
                    {
                        setMaxQuickCounts()
                        quickLinkParentAdapter?.updateParentCount(parentPosition)
                        //When item is selected, this fun will be called with adapter position of selected item
                        val personlizedQuickLink = PersonlizedQuickLink(
                            quickLinkSubCategory[childPos].categoryId!!,
                            quickLinkSubCategory[childPos].subCategoryId!!,
                            quickLinkSubCategory[childPos].subCategoryName,
                            quickLinkSubCategory[childPos].subCategoryName,
                            quickLinkSubCategory[childPos].subCategoryId!!,
                            quickLinkSubCategory[childPos].subCategoryName

                        )

                        // The new link is appended without a duplicate check; the apply button
                        // removes duplicate ids before saving.
                        personalisedQuickLinks.add(personlizedQuickLink)

                        var addedLinksCat:ArrayList<Int> = ArrayList()
                        addedLinksCat.clear()
                        for (i in 0 until personalisedQuickLinks.size)
                        {
                            addedLinksCat.add(personalisedQuickLinks[i].subCategoryId!!)
                        }

                        val addedLinks = QuickLinkCategory(
                            order = 0,
                            categoryId = 999,
                            categoryName = "Added Links",
                            selectedSubCategoryIds = addedLinksCat
                        )

                        // Replaces rather than inserts, because Added Links was already placed at
                        // index 0 when the categories loaded.
                        quickLinkCategory[0]=addedLinks

                        quickLinkParentAdapter?.setCategories(quickLinkCategory)

                        if (quickLinkChildAdapter!=null)
                        {
                            quickLinkChildAdapter!!.setTotalSelectedQuickLinksupdated(addedLinksCat.size)

                        }

                        // Stores the uncapped size; the check above keeps it from going past 4
                        // through this path.
                        addedCountList=addedLinksCat.size
                        // Makes the next visit to Added Links append this row if it is not already
                        // there.
                        isAnyUpdated=true
                        isAnyItemRemove=false

                        objupdated= QuickLinkSubCategory(categoryId=quickLinkSubCategory[childPos].categoryId!!,
                            subCategoryId = quickLinkSubCategory[childPos].subCategoryId!!,
                            subCategoryName = quickLinkSubCategory[childPos].subCategoryName!!,
                            subCategoryCount = quickLinkSubCategory[childPos].subCategoryId!!
                        )
                        // For example, 3 links give "3 of 4", and a 4th link gives "4 of 4".
                        if(addedLinksCat.size>=4)
                        {
                            findViewById<AppCompatTextView>(R.id.tvQuickLinkCount).text="4 of 4"
                        }
                        else
                        {
                            findViewById<AppCompatTextView>(R.id.tvQuickLinkCount).text="${addedLinksCat.size} of 4"
                        }
                    }
                    else
                        Toast.makeText(this@SelectQuickLinkActivity,"Maximum 4 quick links can be selected",Toast.LENGTH_SHORT).show()
                }

                // Removes the first personalised link whose name matches the tapped row, then
                // rebuilds Added Links, the counter and the parent count.
                override fun itemRemoved(childPos: Int) {
                    setMaxQuickCounts()
                    isAnyUpdated=false
                    isAnyItemRemove=true

                    // Recorded so that the next local rebuild of Added Links drops the row with
                    // this name.
                    objupdated= QuickLinkSubCategory(categoryId=quickLinkSubCategory[childPos].categoryId!!,
                        subCategoryId = quickLinkSubCategory[childPos].subCategoryId!!,
                        subCategoryName = quickLinkSubCategory[childPos].subCategoryName!!,
                        subCategoryCount = quickLinkSubCategory[childPos].subCategoryId!!


                    )

                    // Matching is by sub category name, not by id, and stops at the first hit.
                    for (i in 0 until personalisedQuickLinks.size)
                    {
                        if (personalisedQuickLinks[i].subCategoryName==quickLinkSubCategory[childPos].subCategoryName!!)
                        {
                            personalisedQuickLinks.removeAt(i)
                            break
                        }
                    }



                    var addedLinksCat:ArrayList<Int> = ArrayList()
                    addedLinksCat.clear()
                    for (i in 0 until personalisedQuickLinks.size)
                    {
                        addedLinksCat.add(personalisedQuickLinks[i].subCategoryId!!)
                    }

                    val addedLinks = QuickLinkCategory(
                        order = 0,
                        categoryId = 999,
                        categoryName = "Added Links",
                        selectedSubCategoryIds = addedLinksCat
                    )

                    // Added Links is again assumed to be at index 0.
                    quickLinkCategory[0]=addedLinks

                    quickLinkParentAdapter?.setCategories(quickLinkCategory)

                    if (quickLinkChildAdapter!=null)
                    {
                        quickLinkChildAdapter!!.setTotalSelectedQuickLinksupdated(addedLinksCat.size)

                    }

                    addedCountList=addedLinksCat.size
                        // The label shows at most 4; for example, 2 remaining links give "2 of 4".
                        if(addedLinksCat.size > 4)
                        {
                            findViewById<AppCompatTextView>(R.id.tvQuickLinkCount).text="4 of 4"
                        }
                        else
                        {
                            findViewById<AppCompatTextView>(R.id.tvQuickLinkCount).text="${addedLinksCat.size} of 4"
                        }

                    quickLinkParentAdapter?.updateParentCount(parentPosition)


                }



                // Called with a sub category name, its category id and its sub category id. It
                // removes the first personalised link with exactly that name (the match is
                // case-sensitive), rebuilds the Added Links rows, and clears the id from its
                // owning category's selected list.
                override fun itemRemovedPreAddedCat(childPos:String,catId:Int,subCatId:Int) {
                    for (i in 0 until personalisedQuickLinks.size) {
                        if (personalisedQuickLinks[i].subCategoryName.equals(
                                childPos,
                                false
                            )
                        ) {
                            personalisedQuickLinks.removeAt(i)
                            break
                        }

                    }

/*added links*/
                    getQuickLinkSubCategories(999)



                   // if selectedsubcatids are there in quicklinkcategory then we have to remove it from there
                    var addedLinksCat:ArrayList<Int> = ArrayList()
                    // The ids are collected after the Added Links rows were rebuilt, so they
                    // reflect the list with the link already removed.
                    addedLinksCat.clear()
                    for (i in 0 until personalisedQuickLinks.size)
                    {
                        addedLinksCat.add(personalisedQuickLinks[i].subCategoryId!!)
                    }


                    // Finds the first category whose id equals catId and drops the first
                    // occurrence of subCatId from its selected list.
                    for (i in 0 until quickLinkCategory.size)
                    {
                        if (quickLinkCategory[i].categoryId!=null)
                        {
                            if (quickLinkCategory[i].categoryId==catId)
                            {
                                var proxyCatIds:ArrayList<Int> = ArrayList()
                                proxyCatIds.clear()
                                // The assignment takes the category's own list, not a copy, so the
                                // removal below changes the original selection list.
                                proxyCatIds = quickLinkCategory[i].selectedSubCategoryIds

                                // remove the item
                                for (j in 0 until proxyCatIds.size) {
                                    if (proxyCatIds[j] == subCatId) {
                                        proxyCatIds.removeAt(j)
                                        break
                                    }
                                }

                                // The category is rebuilt with the same order, id and name, and
                                // with the updated list.
                                quickLinkCategory[i]=
                                    QuickLinkCategory(
                                        order = quickLinkCategory[i].order,
                                        categoryId = quickLinkCategory[i].categoryId,
                                        categoryName = quickLinkCategory[i].categoryName,
                                        selectedSubCategoryIds = proxyCatIds
                                    )

                                break
                            }
                        }
                    }


                    val addedLinks = QuickLinkCategory(
                        order = 0,
                        categoryId = 999,
                        categoryName = "Added Links",
                        selectedSubCategoryIds = addedLinksCat
                    )

                    // Added Links at index 0 gets the new id list, so the parent list shows the
                    // reduced selection.
                    quickLinkCategory[0]=addedLinks

                    quickLinkParentAdapter?.setCategories(quickLinkCategory)

                    if (quickLinkChildAdapter!=null)
                    {
                        quickLinkChildAdapter!!.setTotalSelectedQuickLinksupdated(addedLinksCat.size)

                    }

                    /*added links*/

                    var count: Int
                    // The count is capped at 4 for both the label and addedCountList; for example,
                    // 5 ids give "4 of 4" and 4.
                    if(addedLinksCat.size > 4)
                    {
                        findViewById<AppCompatTextView>(R.id.tvQuickLinkCount).text="4 of 4"
                        count=4
                    }
                    else
                    {
                        findViewById<AppCompatTextView>(R.id.tvQuickLinkCount).text="${addedLinksCat.size} of 4"
                        count=addedLinksCat.size
                    }

                    addedCountList=count
                }

            })
        setMaxQuickCounts()
        // Applies the highlight for Home or Our Services to the bottom bar.
        setBottomView()
        findViewById<AppCompatTextView>(R.id.tvHeader).text=resources.getString(R.string.add_edit_quick_links)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }

        // The bottom navigation receives this activity's intent, which also carries the clickFrom
        // extra read by setBottomView.
        setupBottomNavigationControls(findViewById(R.id.layout_bottom_new), this, intent)


        // The child list gets a new layout manager and the newly built adapter each time initUi
        // runs.
        findViewById<RecyclerView>(R.id.rvQuickLinksChild).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvQuickLinksChild).itemAnimator = DefaultItemAnimator()
        findViewById<RecyclerView>(R.id.rvQuickLinksChild).adapter = quickLinkChildAdapter


        // Saves every personalised link's sub category id, keeping the first occurrence of each;
        // for example, links with ids [5, 7, 5] send [5, 7].
        findViewById<AppCompatButton>(R.id.btnApplyQuickLink).setOnClickListener {
            // collect the selected sub category ids without duplicates before saving

            var quickLinkSubRequestParams: ArrayList<Int> = ArrayList()
            quickLinkSubRequestParams.clear()
            // Both branches build the list from personalisedQuickLinks in the same way, whichever
            // parent is open.
            if (quickLinkCategory[parentPosition].categoryId != null && quickLinkCategory[parentPosition].categoryId == 999)
            {
                for (i in 0 until personalisedQuickLinks.size)
            {
                // The first id is always added; later ids are added only if they are not already
                // in the list.
                if (quickLinkSubRequestParams.size==0)
                {
                    quickLinkSubRequestParams.add(personalisedQuickLinks[i].subCategoryId!!)

                }
                else {
                    if (!quickLinkSubRequestParams.contains(personalisedQuickLinks[i].subCategoryId!!))
                    {
                        quickLinkSubRequestParams.add(personalisedQuickLinks[i].subCategoryId!!)
                    }
                }
            }
            }
            else {
                for (i in 0 until personalisedQuickLinks.size)
                {
                    if (quickLinkSubRequestParams.size==0)
                    {
                        quickLinkSubRequestParams.add(personalisedQuickLinks[i].subCategoryId!!)

                    }
                    else {
                        if (!quickLinkSubRequestParams.contains(personalisedQuickLinks[i].subCategoryId!!))
                        {
                            quickLinkSubRequestParams.add(personalisedQuickLinks[i].subCategoryId!!)
                        }
                    }
                }
            }

            Log.e("quickLinkSubRequestParams",Gson().toJson(quickLinkSubRequestParams))
            // Nests the id list in the request shape that saveQuickLinks sends.
            val selectedQuickLinkIds =
                QuickLinkApiManager.QuickLinkIdsList(quickLinkSubRequestParams)
            val requestData =
                QuickLinkApiManager.SelectedQuickLinkRequestData(selectedQuickLinkIds)

            var selectedQuicklinkApiObj =
                QuickLinkApiManager.SelectedQuickLinkRequest(requestData)



            // Closes the screen on success; on failure it shows the error and keeps the screen and
            // its selections.
            QuickLinkApiManager.saveQuickLinks(map,this@SelectQuickLinkActivity, object:
                QuickLinkApiManager.APICallBackResult{
                override fun onSuccess(response: Any) {
                    finish()
                }

                override fun onFailed(error: Throwable) {
                    Toast.makeText(this@SelectQuickLinkActivity,error.message.toString(),Toast.LENGTH_LONG).show()
                }

            },selectedQuicklinkApiObj)

        }

        // Closes without saving, so changes made on this screen are discarded.
        findViewById<AppCompatButton>(R.id.btnCancelQuickLinks).setOnClickListener {
            finish()
        }

    }

    /**
     * Always shows the bottom bar variant with Home, then highlights Home when the screen was
     * opened from home and Our Services otherwise.
     */
    override fun setBottomView() {

        findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility = View.GONE

        // A missing clickFrom extra gives null, and the equals call then returns false, so the Our
        // Services highlight is used.
        if (intent.getStringExtra("clickFrom").equals("home")) {
            findViewById<ImageView>(R.id.ivHome).setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN)
            findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.colorPrimaryDark))
            findViewById<AppCompatTextView>(R.id.tvOurServices).setTextColor(resources.getColor(R.color.darkblue))
            findViewById<ImageView>(R.id.ivOurServices).setImageResource(R.drawable.ic_our_services)
        } else {
            findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
            findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))
            findViewById<ImageView>(R.id.ivOurServices).setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN)
            findViewById<AppCompatTextView>(R.id.tvOurServices).setTextColor(resources.getColor(R.color.colorPrimaryDark))
        }
    }



    private fun setMaxQuickCounts() {
        if (quickLinkCategory.isNotEmpty()) {
            for (category in quickLinkCategory) {
                category.selectedSubCategoryIds.size
            }
            quickLinkChildAdapter.run {
            }
        }
    }

    /**
     * Counts the children marked as selected; for example, children with flags [true, false, true]
     * give 2.
     */
    fun getCountForParent(parentQuickLink : QuickLinkParent): Int{

        return parentQuickLink.childs.count { it.isSelected }

    }

}
