package resources

import com.valvinex.R

/**
 * Theme colour attributes the medical program's product cards resolve.
 */
object Colors {
    val accent: Int = R.attr.colorSecondary
    val onAccent: Int = R.attr.colorOnSecondary
    val placeholder: Int = R.attr.colorSurface
}
