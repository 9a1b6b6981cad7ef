/*
 * Holds question and answer pairs grouped in lists under subcategory-name keys.
 */
package `in`.here.volvo.android.helpandSupport.getting_started.knowledge_base

import java.util.ArrayList
import java.util.HashMap

data class KnowLedgeBaseCategory(
    var subCategory: HashMap<String, ArrayList<KnowLedgeBaseSubCategory>>
) {
    data class KnowLedgeBaseSubCategory(
        var question: String,
        var answer: String
    
    )
}
