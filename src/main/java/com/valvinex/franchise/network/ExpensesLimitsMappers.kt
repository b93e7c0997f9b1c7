package com.valvinex.franchise.network

import franchise.ClinicPriviVo
import franchise.DynamicFranchise
import franchise.FranchiseTier
import com.valvinex.franchise.network.models.ClinicPriviVoNetwork
import franchise.network.models.DynamicFranchiseNetwork
import franchise.network.models.DynamicFranchiseThresholdNetwork

/**
 * Thresholds map one to one, keeping the server's order.
 */
fun DynamicFranchiseNetwork.toDynamicFranchise(): DynamicFranchise {
	return DynamicFranchise(
		expensesAmount = expensesAmount,
		thresholds = thresholds.map { threshold ->
			threshold.toFranchiseTier()
		}
	)
}

/**
 * The network limit becomes amountExpenses. Only the name changes, not the value.
 */
fun DynamicFranchiseThresholdNetwork.toFranchiseTier(): FranchiseTier {
	return FranchiseTier(
		amountExpenses = limit,
		franchiseValue = franchiseValue
	)
}

fun ClinicPriviVoNetwork.toClinicPriviVo(): ClinicPriviVo {
	return ClinicPriviVo(
		franchiseValue = franchiseValue,
		expensesAmount = expensesAmount,
		thresholds = thresholds.map {
			it.toFranchiseTier()
		},
		isUpsell = isUpsell
	)
}
