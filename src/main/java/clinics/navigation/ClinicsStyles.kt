package clinics.navigation

/** The theme attributes of the schedule's text appearances: today stands out from the other days. */
object ClinicsStyles {
    val CURRENT_DAY_TEXT_APPEARANCE = com.google.android.material.R.attr.textAppearanceSubtitle2
    val DAY_TEXT_APPEARANCE = com.google.android.material.R.attr.textAppearanceBody2
}
