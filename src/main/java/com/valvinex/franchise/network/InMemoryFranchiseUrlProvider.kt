package com.valvinex.franchise.network

import arrow.core.Either
import app.offers.RemoteApi
import app.validation.Url2
import com.valvinex.environment.domain.EnvironmentUrlProvider

class InMemoryFranchiseUrlProvider(
	private val inMemoryApiUrlProvider: EnvironmentUrlProvider
) : FranchiseApiProvider {

	/**
	 * These are getters, so each access resolves the URL again. Primary is the clinic franchise
	 * URL, and secondary is the expenses limits URL.
	 */
	override val primaryApi: Either<EnvironmentUrlProvider.UrlResult, Url2>
		get() = inMemoryApiUrlProvider.getResourcesEitherUrl { clinicFranchiseUrl }

	override val secondaryApi: Either<EnvironmentUrlProvider.UrlResult, Url2>
		get() = inMemoryApiUrlProvider.getResourcesEitherUrl { expensesLimitsUrl }

}
