/*
 * Binds one row per category and gives each row its own subcategory adapter. That adapter calls
 * back through getSubcat with the row's pager, indicator and empty-text view. getSubcat hands
 * these to the activity, whose request fills the row's pager with products. Binding a row with
 * subcategories makes the same call for the first subcategory at once.
 */
package `in`.here.volvo.android.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.viewpagerindicator.CirclePageIndicator
import `in`.here.volvo.android.R
import `in`.here.volvo.android.model.ResponseProductCatSubcat
import `in`.here.volvo.android.productcatalogue.ProductCatalogueActivityNew

/**
 * One row per category of the list that proType selects, each with its subcategories and a pager
 * of the selected subcategory's products. The first subcategory's products load on bind.
 */
class AdapterProductCategory(
    val context: Context,
    val activity: ProductCatalogueActivityNew,
    val truckList: ArrayList<ResponseProductCatSubcat.ResponseObject.CategoryData>,
    val busList: ArrayList<ResponseProductCatSubcat.ResponseObject.CategoryData>,
    val proType: String,
    val subcatList: ArrayList<ResponseProductCatSubcat.ResponseObject.SubcategoryData>
) : RecyclerView.Adapter<AdapterProductCategory.ViewHolder>(), AdapterproductSubCategory.ClickSubcat {

    /**
     * Fixed when the adapter is built: "trucks" selects truckList, and any other proType, empty
     * included, selects busList.
     */
    private val categoryList = if (proType == "trucks") truckList else busList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.card_product_category, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return categoryList.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = categoryList[position]
        val trailerPager = holder.itemView.findViewById<ViewPager>(R.id.trailerPager)
        val trailerIndicator = holder.itemView.findViewById<CirclePageIndicator>(R.id.trailerIndicator)
        val tvNoProduct = holder.itemView.findViewById<AppCompatTextView>(R.id.tvNoProduct)
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvCatName).text = category.cateName
        /**
         * Subcategories are matched by cateId on every bind. A category with none gets an empty
         * subcategory list.
         */
        val subcats = ArrayList(subcatList.filter { it.cateId == category.cateId })
        /**
         * The row's pager, indicator and empty-text view are shared with the subcategory adapter.
         * This adapter is passed as its ClickSubcat, so a subcategory tap reloads the same pager.
         */
        holder.itemView.findViewById<RecyclerView>(R.id.rvSubcat).adapter = AdapterproductSubCategory(
            context, subcats, category.cateId, activity, trailerPager, trailerIndicator,
            this, proType, tvNoProduct, category.cateName
        )
        if (subcats.isNotEmpty()) {
            // The first subcategory's products are requested on each bind, including when a
            // recycled row is bound again.
            getSubcat(category.cateId, subcats[0].subcateId, trailerPager, trailerIndicator,
                proType, tvNoProduct, category.cateName)
        }
    }

    override fun getSubcat(
        catId: String,
        subcatId: String,
        trailerPager: ViewPager,
        trailerIndicator: CirclePageIndicator,
        proType: String,
        tvNoProduct: AppCompatTextView,
        categoryname: String
    ) {
        // The request and the filling of the passed views are done by the activity.
        activity.ApiToGetProductSubCatPagerDetails(catId, subcatId, trailerPager, trailerIndicator,
            proType, tvNoProduct, categoryname)
    }
}
