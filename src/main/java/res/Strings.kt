package res

import com.valvinex.R

/**
 * String ids the dynamic franchise card names through this object.
 */
object Strings {
    val balancePrefix: Int = R.string.balancePrefix
    val balanceSuffix: Int = R.string.balanceSuffix
}
