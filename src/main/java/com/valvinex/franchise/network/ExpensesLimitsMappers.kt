/*
 * Converts the network models for dynamic franchise and clinic franchise data into domain models.
 * Amounts are copied field by field, and each threshold entry becomes a FranchiseTier through the
 * shared toFranchiseTier mapper.
 */
package com.valvinex.franchise.network

import franchise.ClinicPriviVo
import franchise.DynamicFranchise
import franchise.FranchiseTier
import franchise.network.models.ClinicPriviVoNetwork
import franchise.network.models.DynamicFranchiseNetwork
import franchise.network.models.DynamicFranchiseThresholdNetwork

fun DynamicFranchiseNetwork.toDynamicFranchise(): DynamicFranchise {
	return DynamicFranchise(
		expenses = expenses_amount,
		thresholds = thresholds.map { threshold ->
			threshold.toFranchiseTier()
		}
	)
}

fun DynamicFranchiseThresholdNetwork.toFranchiseTier(): FranchiseTier {
	return FranchiseTier(
		threshold = limit,
		value = franchise_value
	)
}

/**
 * Threshold order follows the network list. The current franchise value and isUpsell are copied as
 * received.
 */
fun ClinicPriviVoNetwork.toClinicPriviVo(): ClinicPriviVo {
	return ClinicPriviVo(
		currentFranchiseValue = franchise_value,
		expenses = expenses_amount,
		thresholds = thresholds.map {
			it.toFranchiseTier()
		},
		isUpsell = is_upsell
	)
}
