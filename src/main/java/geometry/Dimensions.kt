package geometry

import androidx.compose.ui.unit.Dp

/**
 * A length of [value] dp; Java callers get the dp number as a float.
 */
fun dp(value: Float): Dp = Dp(value)
