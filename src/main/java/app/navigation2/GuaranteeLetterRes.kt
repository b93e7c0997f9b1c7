package app.navigation2

import com.valvinex.R

/** The guarantee letter row's view type. */
object ViewTypes {
    val GUARANTEE_LETTER = R.id.guarantee_letter_item
}

/** The guarantee letter row's dates. */
object Strings {
    val DATE_RANGE = R.string.guarantee_letter_date_range
}

/** The colours of an actual and an archived letter's dates. */
object ColorAttrs {
    val ACTUAL = R.attr.colorPrimary
    val ARCHIVE = android.R.attr.textColorSecondary
}
