/*
 * Chooses one navigation target for the selected patient by testing conditions in a fixed order,
 * so the first match wins. Both private properties are recomputed from the in-memory stores on
 * every read, so invoke uses their state at call time.
 */
package com.valvinex.features.galviVex.domain

import galvivex.ShowGalviVexUseCase
import medprogramapi.ShouldShowProgramOptions
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.valvinex.arch.managers.navigator.AppNavigator
import com.valvinex.environment.domain.EnvironmentCache
import com.valvinex.environment.domain.models.ProductType
import com.valvinex.galviVex.domain.ProgramStore
import com.valvinex.patients.domain.PatientsStore
import com.valvinex.products.domain.ProductsCertificateFlow

internal class GalviVexNavigationUseCase
constructor(
    private val navigator: AppNavigator,
    private val productsNavigator: ProductsCertificateFlow,
    private val patientInMemoryApi: PatientsStore,
    private val userResourcesInMemoryApi: EnvironmentCache,
    private val shouldShowProgramOptions: ShouldShowProgramOptions,
    private val productsForSaleInMemoryApi: ProgramStore,
) : ShowGalviVexUseCase {

    // A patient without a policy counts as a Left
    private val isPolicyUnavailable: Boolean
        get() = patientInMemoryApi.selectedPatient.let {
            // Only whether the result is Left or Right is used; the policy value itself is
            // discarded.
            when (it) {
                is Either.Left -> it
                is Either.Right -> it.value.valviNexPolicy?.let { policy -> policy.right() }
                    ?: Unit.left()
            }
        }.isLeft()

    private val hasGalviVexOffer: Boolean
        get() {
            val hasGalviVexProduct = productsForSaleInMemoryApi.items.any {
                it.productType == ProductType.MED_PROGRAM
            }
            // A null anywhere along the features chain falls back to false, so the offer is
            // hidden.
            val isShowGalviVex =
                userResourcesInMemoryApi.features?.patient?.activeSlot?.program?.isShowGalviVex ?: false
            return hasGalviVexProduct && isShowGalviVex
        }

    override fun invoke() {
        // Order matters: with no policy the flow is dismissed even if options or an offer exist,
        // and options win over the offer. For example, with a policy, options off and no
        // MED_PROGRAM item, openSettings runs.
        when {
            isPolicyUnavailable -> productsNavigator.dismiss()
            shouldShowProgramOptions.invoke() -> navigator.openCart()
            hasGalviVexOffer -> navigator.openMain()
            else -> navigator.openSettings()
        }
    }

}
