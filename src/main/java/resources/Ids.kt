package resources

import com.valvinex.R

/**
 * View, item and destination ids of the medical program's screens, as their code names them.
 */
object Ids {
    val productItem: Int = R.id.product_item
    val popUpDestination: Int = R.id.galviVexProductsFragment
}
