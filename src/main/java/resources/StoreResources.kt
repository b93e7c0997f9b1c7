package resources

import com.valvinex.android.components.compose.R

/**
 * Resources of the products store screen.
 */
object StoreResources {
    val contentLayout = R.layout.fragment_compose
}
