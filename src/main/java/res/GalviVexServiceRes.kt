package res

import com.valvinex.R

/** The medical program service row's (ServiceItem) view type. */
object Ids {
    val galviVexServiceItem: Int = R.id.galvivex_service_item
}

/** The service row's icons: a covered service opens, an uncovered one is locked. */
object Icons {
    val enabledIcon: Int = R.drawable.ic_chevron_right_16dp
    val disabledIcon: Int = R.drawable.ic_service_locked
}

/** The service row's title and icon colours, covered and not covered. */
object ColorAttrs {
    val titleColor: Int = android.R.attr.textColorPrimary
    val enabledIconTint: Int = R.attr.colorPrimary
    val disabledTitleColor: Int = android.R.attr.textColorSecondary
    val disabledIconTint: Int = android.R.attr.textColorSecondary
}
