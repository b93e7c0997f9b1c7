/*
 * Maps network franchise payment types and badges to domain types. The badge mapper calls the
 * payment type mapper and the shared service type mapper.
 */
package com.valvinex.franchise.network

import environment.mapper.mapServiceType
import franchise.FranchiseBadge
import com.valvinex.franchise.domain.models.FranchisePaymentType
import com.valvinex.franchise.network.models.FranchiseBadgeNetwork
import com.valvinex.franchise.network.models.FranchisePaymentTypeNetwork

fun FranchisePaymentTypeNetwork.mapFranchisePaymentType(): FranchisePaymentType {
	// The when has no else branch, so it covers every network value, and each new network value
	// needs its own branch here.
	return when (this) {
		FranchisePaymentTypeNetwork.dynamic_franchise -> FranchisePaymentType.DynamicFranchise
		FranchisePaymentTypeNetwork.franchise -> FranchisePaymentType.Franchise
		FranchisePaymentTypeNetwork.free -> FranchisePaymentType.Free
	}
}

fun FranchiseBadgeNetwork.mapFranchiseBadge(): FranchiseBadge {
	// A missing slug or franchise type stays null instead of falling back to a default.
	return FranchiseBadge(
		service = service_type_slug?.mapServiceType(),
		title = title,
		expensesLevel = expenses_level,
		franchisePaymentType = franchise_type?.mapFranchisePaymentType()
	)
}
