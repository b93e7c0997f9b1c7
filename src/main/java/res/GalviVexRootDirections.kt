/*
 * Builds the NavDirections the medical program home passes to its NavController; only the category
 * action carries arguments, and the other two send an action id alone.
 */
package res

import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valvinex.R

/** The medical program home's actions (galvivex_graph): a category's services, the program's info and the global search. */
object GalviVexRootDirections {
    /**
     * Private, so callers only see NavDirections.
     */
    private data class ToCategoryDetails(val categoryTitle: String, val categoryUuid: String, val searchUrl: String) : NavDirections {
        override val actionId = R.id.toCategoryDetails
        /**
         * Built anew on each read; the keys must match the argument names the destination
         * declares.
         */
        override val arguments
            get() = bundleOf("categoryTitle" to categoryTitle, "categoryUuid" to categoryUuid, "searchUrl" to searchUrl)
    }

    fun toCategoryDetails(categoryTitle: String, categoryUuid: String, searchUrl: String): NavDirections =
        ToCategoryDetails(categoryTitle, categoryUuid, searchUrl)

    fun toServiceInfo(): NavDirections = ActionOnlyNavDirections(R.id.toServiceInfo)

    fun toGlobalSearch(): NavDirections = ActionOnlyNavDirections(R.id.toGlobalSearch)
}
