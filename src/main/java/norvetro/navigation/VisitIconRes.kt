package norvetro.navigation

import com.valvinex.R

/** The icons of the make-visit wizard. */
object VisitIconRes {
    val chevron = R.drawable.chevron

    val INFO_ICON = R.drawable.ic_info

    val videoCallIcon = R.drawable.ic_video_call

    val phoneCallIcon = R.drawable.ic_phone_call
}
