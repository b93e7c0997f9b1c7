package resources

import com.valvinex.R

/**
 * String ids the code names through this object.
 */
object Strings {
    val defaultPositiveButton: Int = R.string.default_positive_button
    val defaultNegativeButton: Int = R.string.default_negative_button
    val noConnection: Int = R.string.no_internet_connection
}
