package tracking

import com.valvinex.analytics.TitleProvider

/** The analytics state of the make-visit flow's screens (the clinics list). */
object CloseMakeVisitFlow : TitleProvider {
    override fun getTitle2(): String = "make_visit"
}
