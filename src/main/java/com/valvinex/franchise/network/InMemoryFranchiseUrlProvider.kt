/*
 * Supplies the two franchise endpoint URLs by reading fields from the environment URL provider.
 * The clinic franchise URL is the primary endpoint and the expenses limits URL is the secondary
 * one.
 */
package com.valvinex.franchise.network

import arrow.core.Either
import app.validation.Url
import com.valvinex.environment.domain.EnvironmentUrlProvider

class InMemoryFranchiseUrlProvider(
	private val inMemoryApiUrlProvider: EnvironmentUrlProvider
) : FranchiseApiProvider {

	override fun getPrimaryApi(): Either<EnvironmentUrlProvider.UrlResult, Url> = inMemoryApiUrlProvider.observeAppUrl { it.clinicFranchiseUrl }

	override fun getSecondaryApi(): Either<EnvironmentUrlProvider.UrlResult, Url> = inMemoryApiUrlProvider.observeAppUrl { it.expensesLimitsUrl }

}
