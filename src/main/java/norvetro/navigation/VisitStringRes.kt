package norvetro.navigation

import com.valvinex.R

/** The string resources of the make-visit wizard. */
object VisitStringRes {
    val defaultSpecialtyTitle = R.string.make_visit_default_specialty
}
