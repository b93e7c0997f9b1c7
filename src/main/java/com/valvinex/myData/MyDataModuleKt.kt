/*
 * Registers Koin definitions for the my-data feature: view models, a policy-period formatter,
 * navigators and event handlers, plus the shared clinics module under the "all_clinics" qualifier
 * and the user profile module. Each bare get() resolves one constructor argument by type from the
 * graph, so every argument type must be defined here or in a loaded module. The clinics
 * definitions take a specialty code string from the caller's parameters and forward it into the
 * ClinicsFilters lookup.
 */
@file:JvmName("MyDataModuleKt")

package com.valvinex.myData

import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.arch.managers.navigator.MapNavigator
import com.valvinex.arch.managers.navigator.NavigationEventSource
import com.valvinex.base.domain.StringResources
import com.valvinex.clinics.domain.ClinicsFilters
import com.valvinex.clinics.getSharedClinicsModule
import com.valvinex.clinics.screens.clinic.list.ClinicListCallbacks
import com.valvinex.clinics.screens.clinic.list.ClinicsActionsView
import com.valvinex.myData.navigation.ExternalNavigatorImpl
import com.valvinex.myData.navigation.MyDataNavigation
import com.valvinex.myData.navigation.MyDataNavigator
import com.valvinex.myData.screens.AllClinicsActionsProvider
import com.valvinex.myData.screens.SpecialtyFilterSetup
import com.valvinex.myData.screens.UserProfileViewModel
import com.valvinex.myData.screens.allClinics.AllClinicsSpecialtyViewModel
import com.valvinex.myData.screens.editEmail.EditEmailSuccessViewModelImpl
import com.valvinex.myData.screens.editEmail.EditEmailViewModel
import com.valvinex.myData.screens.editPhone.EditPhoneViewModel
import com.valvinex.myData.screens.myData.MyDataViewModel
import com.valvinex.myData.screens.policy.AddRelativeViewModel
import com.valvinex.myData.screens.policy.DefaultPolicyPeriodFormatter
import com.valvinex.myData.screens.policy.PolicyDownloadViewModel
import com.valvinex.myData.screens.policy.PolicyPeriodFormatter
import com.valvinex.myData.screens.policy.PolicyViewModel
import com.valvinex.patients.domain.PatientsExternalNavigator
import com.valvinex.userProfile.domain.ProfileSaver
import com.valvinex.userProfile.userProfileModule
import emailSuccess.EditEmailSuccessViewModel
import events.EventHandler
import handlers.ClinicsRepositoryHolder
import handlers.LocationUseCase
import handlers.NavigatorWrapper
import accountnavigation.AccountNavigatorImpl
import accountnavigation.DeleteAccountNavigatorImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module as KoinModule
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The false flag means singles here are not built when Koin starts; each is built on first
 * resolution.
 */
val myDataModule: KoinModule = module(false) { defineMyDataModule() }

private fun KoinModule.defineMyDataModule() {
    // As a factory, every resolution builds a new UserProfileViewModel, resolving its seventeen
    // arguments by type in order, rather than the lifecycle-bound instances the viewModel
    // definitions give.
    factory { UserProfileViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { MyDataViewModel(get(), get(), get(), get(), get(), get(), get()) }
    viewModel { PolicyViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { EditPhoneViewModel(get(), get(), get(), get(), get()) }
    viewModel { EditEmailViewModel(get(), get(), get(), get()) }
    viewModel { AddRelativeViewModel(get(), get(), get(), get(), get()) }
    viewModel { PolicyDownloadViewModel(get(), get()) }
    // The definition is qualified by name, so callers must request EditEmailSuccessViewModel with
    // the same qualifier or resolution fails.
    viewModel<EditEmailSuccessViewModel>(named(EditEmailSuccessViewModelImpl.qualifierName)) {
        createEditEmailSuccessViewModel(params = it)
    }
    // A new formatter is built per request, and the bind lets callers inject it through the
    // PolicyPeriodFormatter interface.
    factory { DefaultPolicyPeriodFormatter(get()) } bind PolicyPeriodFormatter::class
    // This single and the next two are all bound to EventHandler, so a getAll lookup of
    // EventHandler collects all three instances.
    single { NavigatorWrapper(get()) } bind EventHandler::class
    single { LocationUseCase(get()) } bind EventHandler::class
    single { ClinicsRepositoryHolder(get()) } bind EventHandler::class
    // Both interfaces are bound to this one single, so MyDataNavigation and ProfileSaver
    // resolve to the same instance.
    single { DeleteAccountNavigatorImpl(get(), get(), get(), get()) }.apply {
        bind(MyDataNavigation::class)
        bind(ProfileSaver::class)
    }
    // Callers asking for PatientsExternalNavigator receive this single ExternalNavigatorImpl,
    // built from seven graph lookups.
    single { ExternalNavigatorImpl(get(), get(), get(), get(), get(), get(), get()) } bind PatientsExternalNavigator::class
    single { AccountNavigatorImpl(get()) } bind MyDataNavigator::class
    // The shared clinics module is built with the "all_clinics" qualifier and the scope body
    // below, and includes merges its definitions into this module when it loads.
    includes(getSharedClinicsModule(named("all_clinics")) { defineSharedClinicsModule() })
    includes(userProfileModule())
}

// Definitions living in the "all_clinics" scope of the shared clinics module
private fun ScopeDSL.defineSharedClinicsModule() {
    // Scoped means one presenter per scope instance: the parameters only matter on first creation,
    // and later lookups in the same scope return the cached presenter.
    scoped { createClinicListPresenter(params = it) }
    scoped(named(ClinicsActionsView.ActionContainerSetup.Qualifiers.Middle)) {
        createActionContainerSetup(params = it)
    }
    // Unlike the scoped entries, this factory builds a fresh view model for each request, so each
    // gets its own specialty code.
    factory { createAllClinicsSpecialtyViewModel(params = it) }
}

private fun Scope.createClinicListPresenter(
    params: ParametersHolder
): ClinicListCallbacks {
    // Destructuring reads the first parameter as a String, so the caller must pass the specialty
    // code first or resolution fails.
    val (specialtyCode: String) = params
    return AllClinicsActionsProvider(
        navigationEventSource = get<NavigationEventSource>(),
        specialtyCode = specialtyCode
    )
}

private fun Scope.createActionContainerSetup(
    params: ParametersHolder
): ClinicsActionsView.ActionContainerSetup {
    val (specialtyCode: String) = params
    return SpecialtyFilterSetup(
        clinicsFilters = get<ClinicsFilters> { specialtyParametersOf(specialtyCode) }
    )
}

/**
 * Wraps the code as the single parameter the ClinicsFilters definition reads.
 */
private fun specialtyParametersOf(specialtyCode: String): ParametersHolder = parametersOf(specialtyCode)

private fun Scope.createAllClinicsSpecialtyViewModel(
    params: ParametersHolder
): AllClinicsSpecialtyViewModel {
    val (specialtyCode: String) = params
    // The filters are resolved with the caller's code, so two requests with different codes get
    // filters for different specialties.
    return AllClinicsSpecialtyViewModel(
        clinicsFilters = get<ClinicsFilters> { allClinicsParametersOf(specialtyCode) }
    )
}

private fun allClinicsParametersOf(specialtyCode: String): ParametersHolder = parametersOf(specialtyCode)

private fun Scope.createEditEmailSuccessViewModel(
    params: ParametersHolder
): EditEmailSuccessViewModel {
    // Every dependency is looked up with an explicit type from the graph, so these four types must
    // be defined before this view model is requested.
    return EditEmailSuccessViewModelImpl(
        stringResources = get<StringResources>(),
        appNavigator = get<MapNavigator>(),
        navigationEventSource = get<NavigationEventSource>(),
        analyticsFlowsTracker = get<AnalyticsFlowTracker>()
    )
}
