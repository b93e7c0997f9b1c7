/*
 * Maps a FranchiseBadge to FranchiseBadgeUi, adding the caller's clinic and an icon chosen by
 * service.
 */
package com.valvinex.franchise.views

import com.valvinex.environment.domain.models.ServiceType
import franchise.FranchiseBadge

fun FranchiseBadge.toFranchiseBadgeUi(clinicUuid: String, clinicTitle: String): FranchiseBadgeUi {
    // Only polyclinic and stomatology get an icon; other or null services get none.
    val icon = when (service) {
        ServiceType.POLYCLINIC -> R.drawable.ic_polyclinic
        ServiceType.STOMATOLOGY -> R.drawable.ic_stomatology
        else -> null
    }
    // isFree is true only when expensesLevel equals 0.
    return FranchiseBadgeUi(
        title = title,
        isFree = expensesLevel == 0,
        icon = icon,
        clinicUuid = clinicUuid,
        clinicTitle = clinicTitle,
        serviceType = service,
        franchisePaymentType = franchisePaymentType,
    )
}
