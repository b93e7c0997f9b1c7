/*
 * Works out which app features the current user may use from the program in the patient's active
 * slot, read from the user held in featuresFlow. One private check decides a single feature.
 * isFeatureSupported reads the flow's current value once, while invoke filters all features again
 * on each emission.
 */
package com.valvinex.auth.managers.userState

import com.valvinex.data.model.AppFeature
import com.valvinex.environment.domain.UserResourcesInMemoryApi
import com.valvinex.environment.domain.models.ServiceType
import com.valvinex.environment.domain.models.VzrPurchasePolicy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import usecase.GetAppSupportedFeaturesUseCase
import app.offers.User

internal class GetAppSupportedFeaturesUseCaseImpl(
    private val userResourcesInMemoryApi: UserResourcesInMemoryApi
) : GetAppSupportedFeaturesUseCase {

    private fun User.isFeatureSupported(type: AppFeature): Boolean {
        val program = this.patient?.activeSlot?.program
        return when (type) {
            // Vzr needs a purchase policy that is set and is not NOT_AVAILABLE. A missing patient,
            // slot or program counts as unsupported for both features.
            AppFeature.Vzr -> program?.vzrPurchasePolicy != null && program?.vzrPurchasePolicy != VzrPurchasePolicy.NOT_AVAILABLE
            AppFeature.Emergency -> program?.supportedServiceTypes?.contains(ServiceType.AMBULANCE) == true
        }
    }

    override fun isFeatureSupported(feature: AppFeature): Boolean =
        userResourcesInMemoryApi.featuresFlow.value?.isFeatureSupported(feature) == true

    override fun invoke(): Flow<List<AppFeature>> =
        userResourcesInMemoryApi.featuresFlow.map { user ->
            user?.let { freshUser -> AppFeature.entries.filter { freshUser.isFeatureSupported(it) } } ?: emptyList()
        }
}
