/*
 * Registers the franchise screens' view models and domain services with Koin, then pulls in the
 * network module's definitions. The repository is a single shared instance, while each use case is
 * built anew on every request. The clinic view model takes its title, service type, optional
 * specialty id and optional slot as parameters passed when it is injected.
 */
package app.franchise.module

import app.datetime2.VisitDateTime
import com.valvinex.environment.domain.models.ServiceType
import com.valvinex.franchise.data.FranchiseRepositoryImpl
import com.valvinex.franchise.di.franchiseModule as franchiseNetworkModule
import com.valvinex.franchise.domain.FranchiseCreator
import com.valvinex.franchise.domain.FranchiseEditor
import com.valvinex.franchise.domain.FranchiseLoader
import com.valvinex.franchise.domain.FranchiseSyncer
import com.valvinex.franchise.domain.GetClinicPriviVoUseCaseImpl
import com.valvinex.franchise.domain.GetDynamicPriviVoUseCaseImpl
import com.valvinex.franchise.domain.GetDynamicFranchiseSummaryUseCaseImpl
import com.valvinex.franchise.screens.clinicPriviVo.ClinicPriviVoViewModel
import com.valvinex.franchise.screens.dynamicPriviVo.DynamicPriviVoViewModel
import com.valvinex.franchise.views.FranchisesViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

private fun Module.declareDefinitions() {
    viewModel {
        FranchisesViewModel()
    }
    viewModel {
        DynamicPriviVoViewModel(
            get()
        )
    }
    // Callers must pass the four parameters in this order and with these types, because
    // destructuring matches them by position. A missing or mismatched value fails when the view
    // model is created.
    viewModel { (title: String, serviceType: ServiceType, specialtyId: String?, slot: VisitDateTime?) ->
        ClinicPriviVoViewModel(
            title,
            serviceType,
            specialtyId,
            slot,
            get(),
        )
    }
    // single gives every consumer the same FranchiseRepositoryImpl instance.
    single<FranchiseEditor> { FranchiseRepositoryImpl(get()) }
    // factory builds a new instance on each injection, so callers never share one.
    factory<FranchiseSyncer> { GetDynamicFranchiseSummaryUseCaseImpl(get(), get()) }
    factory<FranchiseLoader> { GetDynamicPriviVoUseCaseImpl(get()) }
    factory<FranchiseCreator> { GetClinicPriviVoUseCaseImpl(get()) }
    // Definitions from the network module are loaded whenever franchiseModule is loaded.
    includes(franchiseNetworkModule)
}

val franchiseModule: Module = module { declareDefinitions() }
