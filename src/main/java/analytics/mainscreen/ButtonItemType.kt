/*
 * Wraps one String as an ItemName; through that interface the value gets boxed.
 */
package analytics.mainscreen

import com.valvinex.legacyMainScreen.analytics.ItemName

@JvmInline
value class ButtonItemType(
    val value: String
) : ItemName
