package res

import com.valvinex.R

/** The medical program service row's (ServiceItem) view type; the app rater's graph and skip item. */
object Ids {
    val galviVexServiceItem: Int = R.id.galvivex_service_item
    val container: Int = R.id.rater_start
    val skip: Int = R.id.raterDislikeSkip
}

/** The app rater's dislike review layout and menu. */
object Layouts {
    val fragmentRaterDislike: Int = R.layout.fragment_rater_dislike
}

object Menus {
    val raterDislike: Int = R.menu.menu_rater_dislike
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
