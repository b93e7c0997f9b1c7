package app.franchise.module

import app.datetime2.VisitDateTime
import com.valvinex.environment.domain.models.ServiceType
import com.valvinex.franchise.data.FranchiseRepositoryImpl
import com.valvinex.franchise.di.getModule
import com.valvinex.franchise.domain.FranchiseRepository
import com.valvinex.franchise.domain.GetClinicPriviVoUseCase
import com.valvinex.franchise.domain.GetClinicPriviVoUseCaseImpl
import com.valvinex.franchise.domain.GetDynamicPriviVoUseCase
import com.valvinex.franchise.domain.GetDynamicPriviVoUseCaseImpl
import com.valvinex.franchise.domain.GetDynamicFranchiseSummaryUseCase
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
    // Parameters are destructured by position, so callers must pass title, serviceType,
    // specialtyId and slot in this order; the last two may be null.
    viewModel { (title: String, serviceType: ServiceType, specialtyId: String?, slot: VisitDateTime?) ->
        ClinicPriviVoViewModel(
            title,
            serviceType,
            specialtyId,
            slot,
            get(),
        )
    }
    // Single: one repository instance is shared by every use case, while each factory below builds
    // a new use case per request.
    single<FranchiseRepository> { FranchiseRepositoryImpl(get()) }
    factory<GetDynamicFranchiseSummaryUseCase> { GetDynamicFranchiseSummaryUseCaseImpl(get(), get()) }
    factory<GetDynamicPriviVoUseCase> { GetDynamicPriviVoUseCaseImpl(get()) }
    factory<GetClinicPriviVoUseCase> { GetClinicPriviVoUseCaseImpl(get()) }
    // Definitions from getModule() are loaded whenever franchiseModule is loaded.
    includes(getModule())
}

val franchiseModule: Module = module { declareDefinitions() }
