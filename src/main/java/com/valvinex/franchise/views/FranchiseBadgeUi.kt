/*
 * Carries what one franchise badge shows, plus its clinic's uuid and title; icon is a drawable
 * resource id or null.
 */
package com.valvinex.franchise.views

import com.valvinex.environment.domain.models.ServiceType
import com.valvinex.franchise.domain.models.FranchisePaymentType

data class FranchiseBadgeUi(
    val title: String,
    val isFree: Boolean,
    val icon: Int?,
    val clinicUuid: String,
    val clinicTitle: String,
    val serviceType: ServiceType?,
    val franchisePaymentType: FranchisePaymentType?,
)
