/*
 * Holds what ClinicItem binds: a null rating hides the rating, a null badgeInfo adds no badge.
 */
package clinic.items

import app.franchise.ClinicFranchisesUi
import clinics.ClinicLight
import com.valvinex.franchise.views.BadgeInfo

data class ClinicItemData(
    val clinic: ClinicLight,
    val badgeInfo: BadgeInfo?,
    val clinicFranchises: ClinicFranchisesUi,
    val rating: String?
)
