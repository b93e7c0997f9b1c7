/*
 * Assembles the app's Koin graph. appModules mixes modules from other packages with the private
 * ones defined below. chatStateModule, makeVisitModule, myDataScreensModule and
 * valraNoBookingScreensModule declare their definitions inline. clinicsScreensModule builds one
 * clinics-screens module per scope qualifier and is called twice, once for the make-visit clinics
 * and once for all clinics. Definitions in a named scope live as long as that scope, so the
 * wizard's screens share holders through make_visit and each clinics flow keeps its own list
 * state. Keyed definitions pass a key or handler id on through parametersOf, so the parts of one
 * flow resolve for the same id.
 */
package com.valvinex

import app.auth.MediaUrlAuthorizer
import app.auth.SettingsUrlFilter
import android.app.Application
import app.ixrelix.di.IxreLixModule
import com.valvinex.apiConfig.di.apiConfigModule
import com.valvinex.appStart.appStartModule
import com.valvinex.base.baseModule
import com.valvinex.app.di.kmmAppModule
import com.valvinex.database.platformDatabaseModule
import com.valvinex.di.networkModule
import com.valvinex.screens.mainContainerModule
import com.valvinex.environment.di.environmentModule
import di.debugKoinModule
import app.di.module as appDiModule
import app.di2.module as appDi2Module
import app.franchise.module.franchiseModule as franchiseScreensModule
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module
import com.valvinex.base.extensions.declareThemedContext
import com.valvinex.base.extensions.getThemedContext
import com.valvinex.clinics.domain.ClinicSelectionHolder
import com.valvinex.clinics.domain.ClinicViewTypeHolder
import com.valvinex.clinics.domain.ClinicsFilters
import com.valvinex.clinics.domain.ClinicsListLocationUseCaseImpl
import com.valvinex.clinics.domain.RequestCurrentLocationUseCaseImpl
import org.koin.android.ext.koin.androidContext
import app.image.loader.AuthGlideUrlFactory
import app.image.loader.AuthHeaderInjector
import specialties.SpecialtyContext
import com.valvinex.norveTro.dialogs.ServicePeriodViewModel
import com.valvinex.norveTro.domain.FamilyMembersLoader
import com.valvinex.norveTro.NorveTroNavigatorFactory
import com.valvinex.norveTro.ResetOnDataChangeFactory
import com.valvinex.norveTro.ResetOnSpecialtyChangeFactory
import com.valvinex.norveTro.DefaultSpecialtyProviderScoped
import com.valvinex.norveTro.ServicePeriodViewModelFactory
import com.valvinex.norveTro.domain.NorveTroSessionProvider
import com.valvinex.norveTro.NorveTroStateHolderScoped
import com.valvinex.norveTro.norveTroAnalyticSenderImplDefinition
import com.valvinex.norveTro.norveTroFlowUseCaseDefinition
import com.valvinex.norveTro.startNorveTroFlowUseCaseImplDefinition
import app.resources.getVisitSummaryMap
import com.valvinex.norveTro.domain.NorveTroRequestSender
import com.valvinex.norveTro.domain.GetAppealNoticeUseCaseImpl
import com.valvinex.norveTro.domain.NorveTroAction
import com.valvinex.norveTro.domain.ResetOnSpecialtyChange
import com.valvinex.norveTro.domain.NorveTroCallback
import com.valvinex.norveTro.domain.ResetOnDataChange
import com.valvinex.norveTro.screens.NorveTroStartViewModel
import com.valvinex.norveTro.domain.NorveTroFlowStarter
import com.valvinex.norveTro.domain.NorveTroNavigator2
import com.valvinex.norveTro.domain.NorveTroErrorHandler
import navigation.NorveTroNavigator
import com.valvinex.norveTro.domain.GetNorveTroPatient
import com.valvinex.norveTro.domain.KmmNorveTroStateHolder
import com.valvinex.norveTro.domain.NorveTroSpecialityChecker
import com.valvinex.norveTro.domain.NorveTroSpecialityCheckerImpl
import com.valvinex.norveTro.domain.NorveTroStateProvider
import com.valvinex.norveTro.domain.NorveTroStore
import com.valvinex.norveTro.domain.SpecialtyAllowanceChecker
import com.valvinex.norveTro.domain.SpecialtyAllowanceCheckerImpl
import com.valvinex.norveTro.domain.ServicePeriodStateProvider
import com.valvinex.norveTro.domain.ServicePeriodStateProviderImpl
import com.valvinex.norveTro.domain.VerifyPreSelectedSpecialityUseCase
import com.valvinex.norveTro.domain.VerifyPreSelectedSpecialityUseCaseImpl
import com.valvinex.norveTro.domain.SummaryNavigator
import com.valvinex.norveTro.domain.NorveTroUseCaseImpl
import com.valvinex.norveTro.domain.NorveTroInfoProvider
import com.valvinex.norveTro.domain.NorveTroSubmitter
import org.koin.core.module.dsl.scopedOf
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.viewModel
import org.koin.core.qualifier.named
import specialties.SpecialtyFactory

/**
 * The Koin modules that App starts with (and starts again with on restartDi). Modules that
 * another one includes (platformEnvironmentModule in environmentModule) are not listed again.
 */
fun appModules(app: Application, isTablet: Boolean): List<Module> = listOf(
    appDiModule,
    appDi2Module,
    apiConfigModule,
    appStartModule,
    baseModule,
    kmmAppModule,
    platformDatabaseModule,
    environmentModule,
    networkModule,
    mainContainerModule,
    debugKoinModule,
    navigatorModule,
    com.valvinex.bdAnalytics.bdAnalyticsModule,
    com.valvinex.arch.repository.repositoryModule,
    com.valvinex.uiComponents.uiComponentsModule,
    com.valvinex.chat.db.databaseModule,
    com.valvinex.arch.api.apiModule,
    com.valvinex.chat.androidChatModule,
    chatStateModule,
    com.valvinex.featureFlags.di.getFeatureFlagsModule(true),
    com.valvinex.arch.managers.managersModule(isRemoteConfigEnabled = true),
    com.valvinex.legacyMainScreen.legacyMainScreenModule,
    com.valvinex.banners.di.getBannersModule(),
    com.valvinex.deeplinks.getDeeplinksModule(),
    webview.webViewModule,
    IxreLixModule.module,
    com.valvinex.lockScreen.lockScreenModule,
    com.valvinex.onboarding.getAndroidOnboardingModule(),
    com.valvinex.auth.legacyAuthRepositoryModule,
    com.valvinex.verification.getVerificationModule(),
    com.valvinex.openApp.openAppModule,
    com.valvinex.visits.di.visitsModule,
    com.valvinex.visits.docs.add.visitsAddDocModule,
    com.valvinex.patients.di.patientsModule,
    com.valvinex.clinics.di.clinicsModule,
    com.valvinex.userProfile.getUserProfileModule(),
    com.valvinex.features.videoCall.videoCallModule,
    com.valvinex.components.componentsComposeModule,
    com.valvinex.preview.module,
    com.valvinex.doctor.di.androidDoctorModule,
    com.valvinex.slots.androidSlotsModule,
    com.valvinex.specialty.di.specialtyModule,
    com.valvinex.specialty.sharedSpecialtyModule,
    makeVisitModule,
    myDataScreensModule,
    com.valvinex.franchise.di.franchiseModule,
    franchiseScreensModule,
    com.valvinex.sellaNo.androidSellaNoModule,
    com.valvinex.cynoTro.androidCynoTroModule,
    com.valvinex.galviVex.di.commonGalviVexModule,
    com.valvinex.features.galviVex.galviVexScreensModule,
    com.valvinex.payment.di.getPaymentModule(),
    com.valvinex.products.getAndroidProductsModule(),
    module { declareThemedContext(app) },
    module { single<com.valvinex.LocaleProvider> { com.valvinex.SystemLocaleProvider() } },
    clinicsScreensModule(named("make_visit_clinics")) {
        // A flow that adds no actions beside the list/map switch gets the callbacks' own defaults (none).
        scoped<com.valvinex.clinics.screens.clinic.list.ClinicListCallbacks> {
            // One callbacks object per make_visit_clinics scope: scoped hands the same instance to
            // every request inside that scope, and a new scope builds a new one.
            object : com.valvinex.clinics.screens.clinic.list.ClinicListCallbacks {
                /**
                 * this is the anonymous callbacks object itself, so the default primary callback
                 * is built around the very object that returns it; createPrimary runs again on
                 * each call.
                 */
                override fun getPrimaryCallback() = com.valvinex.clinics.screens.clinic.list.ClinicListCallbacks.ClinicListCallbackDefaults.createPrimary(this)
                /**
                 * The secondary callback follows the same rule: createSecondary gets this object
                 * and runs on each call.
                 */
                override fun getSecondaryCallback() = com.valvinex.clinics.screens.clinic.list.ClinicListCallbacks.ClinicListCallbackDefaults.createSecondary(this)
            }
        }
    },
    clinicsScreensModule(named("all_clinics")) {},
    com.valvinex.authWithThirdParty.androidAuthWithThirdPartyModule,
    com.valvinex.authWithThirdParty.platformAuthWithThirdPartyModule,
    com.valvinex.features.appRater.di.appRaterModule,
    com.valvinex.components.dialogs.attach.attachModule,
    com.valvinex.valraNoBooking.featureValraNoBookingModule,
    valraNoBookingScreensModule,
)

/**
 * The image loaders' URL factories (Glide and Coil add the access token to media URLs), which the
 * chat's image rows use, and the filter of the hosts that get the token (file downloads use it too).
 */
private val chatStateModule = module {
    // singleOf builds one instance for the app, resolving each constructor argument from Koin by
    // its type.
    singleOf(::AuthGlideUrlFactory)
    singleOf(::AuthHeaderInjector)
    // Served both as SettingsUrlFilter and as MediaUrlAuthorizer; both lookups return the same
    // single instance.
    singleOf(::SettingsUrlFilter) bind MediaUrlAuthorizer::class
}

/**
 * The make-visit wizard's entry: its deeplinks (make_visit, wizard_clinic,
 * wizard_telemed) open the wizard through NorveTroFlowNavigator when the patient may make an
 * appointment.
 */
private val makeVisitModule = module {
    // Unqualified, so a plain lookup of this definition's type finds it. bind also offers it as a
    // DeeplinkHandler, so a lookup of all DeeplinkHandler instances finds it together with the two
    // below.
    single(definition = com.valvinex.norveTro.NorveTroDeeplinkSingle()) bind deeplinkapi.DeeplinkHandler::class
    // The qualifier keeps this single apart from the other two handlers; a single lookup needs
    // named("wizard_clinic") to reach it.
    single(qualifier = org.koin.core.qualifier.named("wizard_clinic"), definition = com.valvinex.norveTro.WizardClinicDeeplinkSingle()) bind deeplinkapi.DeeplinkHandler::class
    // Same as the one above, under the wizard_telemed qualifier.
    single(qualifier = org.koin.core.qualifier.named("wizard_telemed"), definition = com.valvinex.norveTro.WizardTelemedDeeplinkSingle()) bind deeplinkapi.DeeplinkHandler::class
    // One flow navigator for the app, also served under NorveTroAnalyticsEvents, so both types
    // resolve to the same object.
    single(definition = com.valvinex.norveTro.NorveTroFlowNavigatorFactory()) bind com.valvinex.norveTro.domain.NorveTroAnalyticsEvents::class
    // Likewise one telemed navigator that also answers lookups of makevisitapi.VisitCache.
    single(definition = com.valvinex.norveTro.TelemedFlowNavigatorFactory()) bind makevisitapi.VisitCache::class
    // factoryOf builds a new SpecialtyFactory for each request, including each request for
    // SpecialtyContext, so nothing is shared between callers.
    factoryOf(::SpecialtyFactory) bind SpecialtyContext::class
    // The declared type is StringProvider, so that is the type Koin registers; RunningFlows cannot
    // be looked up by its own class.
    single<app.events3.StringProvider> { app.events3.RunningFlows() }
    // The summary's strings (NorveTroSummaryResources) for the EnumActionHandler.
    single<com.valvinex.uiComponents.adapters.MapProvider>(named("make_visit_summary")) {
        // Reaching this provider needs the make_visit_summary qualifier. getVisitSummaryMap runs
        // each time the provider is called, not when the single is created.
        com.valvinex.uiComponents.adapters.MapProvider { app.resources.DefaultSpecialtyMap.getVisitSummaryMap() }
    }
    // The wizard's screens share one "make_visit" scope (ScopedFragment over make_visit_graph).
    scope(named("make_visit")) {
        // One state holder per make_visit scope. Every wizard screen in that scope reads and
        // writes the same holder, which is also served as NorveTroStore.
        scopedOf(::KmmNorveTroStateHolder) bind NorveTroStore::class
        // Scoped too, so its NorveTroStateProvider lives and ends with the same scope as the
        // holder above.
        scoped(definition = NorveTroStateHolderScoped()) bind NorveTroStateProvider::class
        // The checkers, the pre-selected specialty check, the patient loader and the
        // service-period provider below are scoped the same way. Each is built once per wizard and
        // is also served under the interface named after bind.
        scopedOf(::NorveTroSpecialityCheckerImpl) bind NorveTroSpecialityChecker::class
        scopedOf(::SpecialtyAllowanceCheckerImpl) bind SpecialtyAllowanceChecker::class
        scopedOf(::VerifyPreSelectedSpecialityUseCaseImpl) bind VerifyPreSelectedSpecialityUseCase::class
        scopedOf(::FamilyMembersLoader) bind GetNorveTroPatient::class
        scopedOf(::ServicePeriodStateProviderImpl) bind ServicePeriodStateProvider::class
        // Like every scoped entry here, the navigator is created on its first request inside the
        // scope, not when the scope opens.
        scoped(definition = NorveTroNavigatorFactory()) bind NorveTroNavigator::class
        // These three definitions are values declared elsewhere; only their bound types are fixed
        // here: NorveTroErrorHandler, NorveTroNavigator2 and NorveTroFlowStarter.
        scoped(definition = norveTroAnalyticSenderImplDefinition) bind NorveTroErrorHandler::class
        scoped(definition = norveTroFlowUseCaseDefinition) bind NorveTroNavigator2::class
        scoped(definition = startNorveTroFlowUseCaseImplDefinition) bind NorveTroFlowStarter::class
        // viewModelOf resolves each constructor argument by type, looking first in the make_visit
        // scope it is declared in.
        viewModelOf(::NorveTroStartViewModel)
        // The five get() calls fill the constructor in order, each by its parameter's type; a new
        // constructor parameter needs another get() here.
        viewModel { com.valvinex.norveTro.screens.SummaryViewModel(get(), get(), get(), get(), get()) }
        // The summary's steps back (to the state before the slot or the clinic changed) and its appeal text.
        scoped(definition = ResetOnDataChangeFactory()) bind NorveTroCallback::class
        // Served as NorveTroAction; like the data-change reset above, it exists once per wizard
        // scope.
        scoped(definition = ResetOnSpecialtyChangeFactory()) bind NorveTroAction::class
        // The wizard's session provider, served as NorveTroSessionProvider inside the scope.
        scoped(definition = DefaultSpecialtyProviderScoped()) bind NorveTroSessionProvider::class
        // GetAppealNoticeUseCaseImpl is built with its constructor arguments from Koin and answers
        // lookups of NorveTroRequestSender.
        scopedOf(::GetAppealNoticeUseCaseImpl) bind NorveTroRequestSender::class
        // The wizard's middle steps: specialty, date and time, address, slots, summary and the booking
        // (a NorveTroPresenter).
        scoped { app.events3.ActionEmitter() }
        // Served as NorveTroAnalyticsTracker. It is built on first request and dropped when the
        // scope closes.
        scoped(definition = com.valvinex.norveTro.visitsDebtNavigatorDefinition) bind com.valvinex.norveTro.domain.NorveTroAnalyticsTracker::class
        // No bind follows, so SummaryNavigator is registered under its own class only.
        scopedOf(::SummaryNavigator)
        // Also registered with no extra type; it is found only as the type its definition object
        // yields.
        scoped(definition = com.valvinex.norveTro.SlotsNavigatorScoped())
        // NorveTroUseCaseImpl doubles as NorveTroInfoProvider for the same scope.
        scopedOf(::NorveTroUseCaseImpl) bind NorveTroInfoProvider::class
        // These three definitions add no bind, so each is found only by the type its definition
        // yields.
        scoped(definition = com.valvinex.norveTro.dateTimeNavigatorDefinition)
        scoped(definition = com.valvinex.norveTro.selectAddressUseCaseDefinition)
        scoped(definition = com.valvinex.norveTro.specialtyNavigatorDefinition)
        // The speciality use case is also the scope's NorveTroSubmitter.
        scoped(definition = com.valvinex.norveTro.selectSpecialityUseCaseImplDefinition) bind NorveTroSubmitter::class
        // These step ViewModels come from factory objects; because they are declared inside the
        // scope, they resolve their dependencies from its scoped holders and navigators.
        viewModel(definition = com.valvinex.norveTro.SpecialtyViewModelFactory())
        viewModel(definition = com.valvinex.norveTro.AddressViewModelFactory())
        viewModel(definition = com.valvinex.norveTro.SlotsViewModelFactory())
        viewModel(definition = com.valvinex.norveTro.DateTimeIntervalsViewModelFactory())
        // The booking use case, served as NorveTroPresenter, once per wizard scope.
        scoped(definition = com.valvinex.norveTro.BookSlotUseCaseFactory()) bind com.valvinex.norveTro.domain.NorveTroPresenter::class
        // The clinics step: the clinic chosen in the clinics screens (ClinicsNavigator's handlers) goes
        // through the debt, bank card, availability and appointment-dialog checks before the wizard goes on.
        factory(definition = com.valvinex.norveTro.CheckDebtUseCaseFactory()) bind com.valvinex.visits.domain.CheckDebtUseCase::class
        // Each clinic check answers exactly one NavigateClinicFrom interface. The pairing here
        // decides which implementation a lookup of each interface gets, so swapping a bind swaps
        // the check.
        scoped(definition = com.valvinex.norveTro.VisitDebtCheckerFactory()) bind com.valvinex.norveTro.domain.navigateClinicFrom.NavigateClinicFromMapListener::class
        scoped(definition = com.valvinex.norveTro.CheckBankCardUseCaseFactory()) bind com.valvinex.norveTro.domain.navigateClinicFrom.NavigateClinicFromSelectionListener::class
        scoped(definition = com.valvinex.norveTro.CheckDebtAndBankCardUseCaseFactory()) bind com.valvinex.norveTro.domain.navigateClinicFrom.NavigateClinicFromSearchListener::class
        scoped(definition = com.valvinex.norveTro.CheckClinicAvailableUseCaseFactory()) bind com.valvinex.norveTro.domain.navigateClinicFrom.NavigateClinicFromDetailsListener::class
        scoped(definition = com.valvinex.norveTro.ShowAppointmentDialogUseCaseFactory()) bind com.valvinex.norveTro.domain.navigateClinicFrom.NavigateClinicFromStateUpdater::class
        scoped(definition = com.valvinex.norveTro.OnUserMadeAppointmentByPhoneUseCaseFactory()) bind com.valvinex.norveTro.domain.navigateClinicFrom.NavigateClinicFromAnalyticsListener::class
        scoped(definition = com.valvinex.norveTro.ShowCallResultSurveyUseCaseFactory()) bind com.valvinex.norveTro.domain.navigateClinicFrom.NavigateClinicFromController::class
        scoped(definition = com.valvinex.norveTro.SelectClinicUseCaseFactory()) bind com.valvinex.norveTro.domain.navigateClinicFrom.NavigateClinicFromLoader::class
        // Registered with no extra type, so it is found only as the type its definition yields,
        // within the scope.
        scoped(definition = com.valvinex.norveTro.ClinicsNavigatorScoped())
        // Served as NorveTroResultHandler for the wizard's scope.
        scoped(definition = com.valvinex.norveTro.norveTroNavigatorDefinition) bind com.valvinex.norveTro.domain.NorveTroResultHandler::class
    }
    // Declared at module level, outside the make_visit scope, so it can be requested without that
    // scope being open.
    viewModel(definition = ServicePeriodViewModelFactory())
}

/**
 * The lab-test booking's definition beside featureValraNoBookingModule.
 */
private val valraNoBookingScreensModule = module {
    // The success screen's button: the help screen, where the support chat is
    factory { chat.ChatNavigator { get<com.valvinex.arch.managers.navigator.AppNavigator>().openSupport() } }
}

/**
 * The my-data screens that are in the build, as MyDataModuleKt defines them; that
 * module stays out until the shared clinics module it includes is in the build.
 */
private val myDataScreensModule = module {
    // One account navigator for the app, also the my-data screens' MyDataNavigator; its one
    // constructor argument is resolved by type.
    single { accountnavigation.AccountNavigatorImpl(get()) } bind com.valvinex.myData.navigation.MyDataNavigator::class
    // The seven get() calls fill the constructor in order by parameter type. The get() counts
    // throughout this module must match each constructor's parameter list.
    viewModel { com.valvinex.myData.screens.myData.MyDataViewModel(get(), get(), get(), get(), get(), get(), get()) }
    viewModel { com.valvinex.myData.screens.editPhone.EditPhoneViewModel(get(), get(), get(), get(), get()) }
    viewModel { com.valvinex.myData.screens.editEmail.EditEmailViewModel(get(), get(), get(), get(), get()) }
    // Registered as StatefulViewModel under the qualifier qualifierName names, so callers must ask
    // for StatefulViewModel with that name; a lookup of EditEmailSuccessViewModelImpl itself finds
    // nothing.
    viewModel<app.auth.state.StatefulViewModel>(named(com.valvinex.myData.screens.editEmail.EditEmailSuccessViewModelImpl.qualifierName)) {
        com.valvinex.myData.screens.editEmail.EditEmailSuccessViewModelImpl(get(), get(), get(), get())
    }
    // factory, so each request for PolicyTextFormatter gets a new DefaultPolicyPeriodFormatter.
    factory<com.valvinex.myData.screens.policy.PolicyTextFormatter> { com.valvinex.myData.screens.policy.DefaultPolicyPeriodFormatter(get()) }
    viewModel { com.valvinex.myData.screens.policy.PolicyViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // The profile tab and the franchise summary its card shows
    viewModel { com.valvinex.myData.screens.UserProfileViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // The all-clinics list the profile's row opens: its clinics handler, which the patients router refreshes
    single { com.valvinex.myData.navigation.ClinicsNavigation(get(), get(), get(), get(), get(), get(), get()) } bind com.valvinex.patients.domain.PatientsRefreshListener::class
    // Each request for FranchiseSyncer builds a new GetDynamicFranchiseSummaryUseCaseImpl from two
    // dependencies.
    factory<com.valvinex.franchise.domain.FranchiseSyncer> { com.valvinex.franchise.domain.GetDynamicFranchiseSummaryUseCaseImpl(get(), get()) }
    viewModel { com.valvinex.myData.screens.policy.AddRelativeViewModel(get(), get(), get(), get(), get()) }
    viewModel { com.valvinex.myData.screens.policy.PolicyDownloadViewModel(get(), get()) }
    // The all-clinics specialty filter, in the "all_clinics" scope of the clinics screens
    scope(named("all_clinics")) {
        // handlerId must be passed as a parameter when this ViewModel is requested. It is handed
        // on through parametersOf, so the filter's dependency is resolved for the same handler.
        viewModel { (handlerId: String) ->
            com.valvinex.myData.screens.allClinics.AllClinicsSpecialtyViewModel(get { org.koin.core.parameter.parametersOf(handlerId) })
        }
        // The list's only action, the specialty filter button, which opens the filter above
        scoped<com.valvinex.clinics.screens.clinic.list.ClinicListCallbacks> { (handlerId: String) ->
            com.valvinex.myData.screens.AllClinicsActionsProvider(get(), handlerId)
        }
        // Reached only with the Middle qualifier inside an all_clinics scope. As a scoped entry it
        // is built on first request, so it keeps that first request's handlerId for the life of
        // the scope.
        scoped<com.valvinex.clinics.screens.clinic.list.ClinicsActionsView.ActionContainerSetup>(named(com.valvinex.clinics.screens.clinic.list.ClinicsActionsView.ActionContainerSetup.Qualifiers.Middle)) { (handlerId: String) ->
            com.valvinex.myData.screens.SpecialtyFilterSetup(get { org.koin.core.parameter.parametersOf(handlerId) })
        }
    }
}

/**
 * The clinics screens that are in the build, as SharedClinicsModuleKt's
 * getSharedClinicsModule defines them for a scope of the given qualifier (the make-visit wizard's
 * "make_visit_clinics"); that module stays out until the list and details holders it names are in
 * the build.
 */
private fun clinicsScreensModule(scopeQualifier: org.koin.core.qualifier.Qualifier, block: org.koin.dsl.ScopeDSL.() -> Unit) = module {
    // Outside the qualified scope: one ClinicsNavigator2 for the app, also served as
    // navigation.ClinicsNavigation. Each call of this function declares it again.
    single { bravino.ClinicsNavigator2(get()) } bind navigation.ClinicsNavigation::class
    // Everything below lives in the scope named by scopeQualifier, so each flow
    // (make_visit_clinics, all_clinics) keeps its own filters, selection and list state.
    scope(scopeQualifier) {
        // The key is passed on through parametersOf, so the list's dependency is the one for the
        // same key.
        viewModel { (key: String) -> com.valvinex.clinics.screens.clinic.list.ClinicListViewModel(get { org.koin.core.parameter.parametersOf(key) }) }
        // Parameters are read by position, so callers pass key, source and label in that order.
        // The key goes to three dependencies and to the ViewModel itself.
        viewModel { (key: String, source: String, label: String?) ->
            com.valvinex.clinics.screens.clinic.list.ClinicPreviewViewModel(
                get { org.koin.core.parameter.parametersOf(key) }, get { org.koin.core.parameter.parametersOf(key) },
                get { org.koin.core.parameter.parametersOf(key) }, get(), get(), key, source, label,
            )
        }
        // Four positional parameters here, in this order: key, source, the Int index, and label.
        viewModel { (key: String, source: String, index: Int, label: String?) ->
            com.valvinex.clinics.screens.clinic.list.ClinicsMapViewModel(
                get { org.koin.core.parameter.parametersOf(key) }, get { org.koin.core.parameter.parametersOf(key) },
                get { org.koin.core.parameter.parametersOf(key) }, get(), get(), get(), get(), get(), key, source, index, label,
            )
        }
        // Scoped with a key, so the first request in a scope builds the controller with its key,
        // and later requests get that same controller whatever key they pass. It is also served as
        // ClinicListState.
        scoped { (key: String) ->
            com.valvinex.clinics.screens.clinic.list.ClinicsMapController(get(), get { org.koin.core.parameter.parametersOf(key) }, get(), get(), get(), get(), key)
        } bind com.valvinex.clinics.screens.clinic.list.ClinicListState::class
        // The location use cases, one per flow scope, each served under the controller interface
        // it binds.
        scopedOf(::ClinicsListLocationUseCaseImpl) bind com.valvinex.clinics.domain.ClinicSearchController::class
        scopedOf(::RequestCurrentLocationUseCaseImpl) bind com.valvinex.clinics.domain.ClinicListController::class
        // The view type, filter and selection holders are built once per scope, so the list, map
        // and preview ViewModels of one flow share them.
        scopedOf(::ClinicViewTypeHolder)
        scopedOf(::ClinicsFilters)
        scopedOf(::ClinicSelectionHolder)
        // ClinicsScreenModel resolves to the clusters use case; being scoped, it keeps the key of
        // the first request in the scope.
        scoped<com.valvinex.clinics.domain.ClinicsScreenModel> { (key: String) ->
            com.valvinex.clinics.domain.GetClinicsClustersUseCaseImpl(get { org.koin.core.parameter.parametersOf(key) }, get(), get(), get(), get(), get(), get(), key)
        }
        // Also served under ClinicDetailsModel and ClinicFilterSource. ListController below casts
        // its ClinicDetailsModel back to this class, so the two must stay paired.
        scoped { (key: String) ->
            com.valvinex.clinics.domain.GetClinicsListUseCaseImpl(get { org.koin.core.parameter.parametersOf(key) }, get(), get(), get(), get(), get(), get(), key)
        } binds arrayOf(com.valvinex.clinics.domain.ClinicDetailsModel::class, com.valvinex.clinics.domain.ClinicFilterSource::class)
        // One vector bitmap cache per scope, drawn with the themed context declared in appModules.
        scoped<app.bitmap.BitmapProvider> { app.bitmap.VectorBitmapCache(getThemedContext()) }
        // Four dependencies take the key; the last three parameters are key, source and label.
        viewModel { (key: String, source: String, label: String?) ->
            com.valvinex.clinics.screens.clinic.list.ClinicsListViewModel(
                get { org.koin.core.parameter.parametersOf(key) }, get { org.koin.core.parameter.parametersOf(key) },
                get { org.koin.core.parameter.parametersOf(key) }, get { org.koin.core.parameter.parametersOf(key) },
                get(), get(), get(), key, source, label,
            )
        }
        // The list/map switch and the actions beside it, which the caller's block defines (ClinicListCallbacks).
        viewModel { (key: String) ->
            com.valvinex.clinics.screens.clinic.list.ClinicsActionsViewModel(get { org.koin.core.parameter.parametersOf(key) }, get { org.koin.core.parameter.parametersOf(key) }, get(), get(), key)
        }
        // Asks for ClinicDetailsModel and casts it to GetClinicsListUseCaseImpl, which holds
        // because the definition above is that class. Each controller gets its own coroutine
        // scope: SupervisorJob keeps one failed child from cancelling its siblings, and
        // Main.immediate runs work at once when already on the main thread.
        scoped { (key: String) ->
            com.valvinex.clinics.screens.clinic.list.ListController(
                get(), get(), get<com.valvinex.clinics.domain.ClinicDetailsModel> { org.koin.core.parameter.parametersOf(key) } as com.valvinex.clinics.domain.GetClinicsListUseCaseImpl,
                get { org.koin.core.parameter.parametersOf(key) }, get(), get<app.file.metadata.FileMetadata>(),
                kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.SupervisorJob() + kotlinx.coroutines.Dispatchers.Main.immediate), get(), get(), key,
            )
        }
        // One map provider per scope, built with the application context from androidContext
        // rather than the themed one.
        scoped<app.maps.ClinicMapRepository> { app.maps.DefaultMapFragmentProvider(get(), get(), androidContext()) }
        // A tapped clinic's details: one holder per opening, in the scope of the details' own graph.
        scoped { (args: com.valvinex.clinics.screens.clinic.details.ClinicDetailsFragmentArgs) ->
            com.valvinex.clinics.screens.clinic.details.ClinicDetailsHolderImpl(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), args)
        } bind com.valvinex.clinics.screens.clinic.details.ClinicDetailsViewModel2::class
        // Passes its args on, so the holder is resolved with the same ClinicDetailsFragmentArgs.
        viewModel { (args: com.valvinex.clinics.screens.clinic.details.ClinicDetailsFragmentArgs) ->
            com.valvinex.clinics.screens.clinic.details.ClinicDetailsHolderViewModel(get { org.koin.core.parameter.parametersOf(args) })
        }
        // This second details ViewModel resolves its dependency with the same args, by the same
        // rule.
        viewModel { (args: com.valvinex.clinics.screens.clinic.details.ClinicDetailsFragmentArgs) ->
            com.valvinex.clinics.screens.clinic.details.ClinicDetailsViewModel(get { org.koin.core.parameter.parametersOf(args) })
        }
        // The schedule dialog's ViewModel takes no key; its one argument is resolved by type.
        viewModel { com.valvinex.clinics.dialogs.ClinicScheduleViewModel(get()) }
        // Runs last inside this scope, so the caller's definitions join the same qualified scope.
        // The make-visit call adds its ClinicListCallbacks; the all-clinics call adds nothing,
        // because its callbacks come from myDataScreensModule's all_clinics scope.
        block()
    }
}
