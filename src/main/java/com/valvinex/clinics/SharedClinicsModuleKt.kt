/*
 * Builds a Koin module for the clinics screens. Screen-level definitions are registered through
 * declareScope under the qualifier the caller passes in. The navigator, slot checker and
 * repository are module-level singletons instead, and the slots and banners modules are included
 * as well. Many definitions take a key string and pass it on through parametersOf to the
 * dependencies they resolve. Any code that resolves them must therefore supply the key, plus any
 * further parameters, in the declared order. Control runs from getSharedClinicsModule to
 * registerScreenDefinitions, which adds the list definitions only on request and runs the caller's
 * block last.
 */
@file:JvmName("SharedClinicsModuleKt")

package com.valvinex.clinics

import app.bitmap.BitmapProvider
import app.bitmap.VectorBitmapCache
import app.clinics.slots.ClinicsManager
import app.clinics.slots.HandlerSlotCheckerImpl
import clinicsmanager.ClinicsStateSource
import bravino.ClinicsNavigator2
import navigation.ClinicsNavigation
import com.valvinex.banners.di.getBannersModule
import com.valvinex.base.extensions.declareScope
import com.valvinex.base.extensions.getThemedContext
import com.valvinex.clinics.data.ClinicsRepositoryImpl
import com.valvinex.clinics.dialogs.ClinicScheduleViewModel
import com.valvinex.clinics.domain.ClinicDetailsModel
import com.valvinex.clinics.domain.ClinicFilterSource
import com.valvinex.clinics.domain.ClinicListController
import com.valvinex.clinics.domain.ClinicSearchController
import com.valvinex.clinics.domain.ClinicSelectionHolder
import com.valvinex.clinics.domain.ClinicViewTypeHolder
import com.valvinex.clinics.domain.ClinicsFilters
import com.valvinex.clinics.domain.ClinicsListLocationUseCaseImpl
import com.valvinex.clinics.domain.ClinicsRepository
import com.valvinex.clinics.domain.ClinicsScreenModel
import com.valvinex.clinics.domain.GetClinicsClustersUseCaseImpl
import com.valvinex.clinics.domain.GetClinicsListUseCaseImpl
import com.valvinex.clinics.domain.RequestCurrentLocationUseCaseImpl
import com.valvinex.clinics.screens.clinic.details.ClinicDetailsFragmentArgs
import com.valvinex.clinics.screens.clinic.details.ClinicDetailsHolderImpl
import com.valvinex.clinics.screens.clinic.details.ClinicDetailsHolderViewModel
import com.valvinex.clinics.screens.clinic.details.ClinicDetailsViewModel
import com.valvinex.clinics.screens.clinic.details.ClinicDetailsViewModel2
import com.valvinex.clinics.screens.clinic.list.ClinicListState
import com.valvinex.clinics.screens.clinic.list.ClinicListViewModel
import com.valvinex.clinics.screens.clinic.list.ClinicPreviewViewModel
import com.valvinex.clinics.screens.clinic.list.ClinicsActionsViewModel
import com.valvinex.clinics.screens.clinic.list.ClinicsListViewModel
import com.valvinex.clinics.screens.clinic.list.ClinicsMapController
import com.valvinex.clinics.screens.clinic.list.ClinicsMapViewModel
import com.valvinex.clinics.screens.clinic.list.ListController
import com.valvinex.slots.getSlotsModule
import app.maps.ClinicMapRepository
import app.maps.DefaultMapFragmentProvider
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.scopedOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * Registers the list view model, the list controller and the two use cases behind it, all inside
 * the enclosing scope.
 */
private fun ScopeDSL.registerListDefinitions() {
    // Destructured parameters are positional, so callers must pass key, source and label in that
    // order. The first four dependencies are resolved with the same key; the rest take no
    // parameters.
    viewModel { (key: String, source: String, label: String) ->
        ClinicsListViewModel(
            get { parametersOf(key) },
            get { parametersOf(key) },
            get { parametersOf(key) },
            get { parametersOf(key) },
            get(),
            get(),
            get(),
            key,
            source,
            label,
        )
    }

    // A scoped definition keeps one instance per scope. The key from the first resolution
    // therefore fixes the instance, and a later request with a different key in the same scope
    // returns that same object.
    scoped { (key: String) ->
        ListController(
            get(),
            get(),
            get { parametersOf(key) },
            get { parametersOf(key) },
            get(),
            get(),
            get(),
            get(),
            get(),
            key,
        )
    }

    // This is registered only under ClinicsScreenModel, so asking for
    // GetClinicsClustersUseCaseImpl by its concrete type does not find this definition.
    scoped<ClinicsScreenModel> { (key: String) ->
        GetClinicsClustersUseCaseImpl(
            get { parametersOf(key) },
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            key,
        )
    }

    // The binds calls add secondary types. Lookups by the concrete type, ClinicDetailsModel or
    // ClinicFilterSource all yield the same scoped instance.
    scoped { (key: String) ->
        GetClinicsListUseCaseImpl(
            get { parametersOf(key) },
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            key,
        )
    } binds arrayOf(ClinicDetailsModel::class) binds arrayOf(ClinicFilterSource::class)
}

/**
 * Builds the clinics module; the list definitions are registered in the scope
 * only when [includeListDefinitions] is set, and [block] adds further scope definitions.
 */
fun getSharedClinicsModule(
    scopeQualifier: Qualifier,
    includeListDefinitions: Boolean = true,
    block: ScopeDSL.() -> Unit,
): Module = module {
    // Definitions made inside this block belong to the scopeQualifier scope. The singletons below
    // sit at module level and are shared across scopes.
    declareScope(scopeQualifier) {
        registerScreenDefinitions(includeListDefinitions, block)
    }
    singleOf(::ClinicsNavigator2) binds arrayOf(ClinicsNavigation::class)
    // A single HandlerSlotCheckerImpl answers both ClinicsManager and ClinicsStateSource lookups,
    // so both views see the same state.
    singleOf(::HandlerSlotCheckerImpl) binds arrayOf(ClinicsManager::class) binds arrayOf(ClinicsStateSource::class)
    singleOf(::ClinicsRepositoryImpl) binds arrayOf(ClinicsRepository::class)
    // Loading this module always brings in the slots and banners modules too.
    includes(getSlotsModule(), getBannersModule())
}

/**
 * List definitions are added first and the caller's block last. Every definition in between is
 * always registered.
 */
private fun ScopeDSL.registerScreenDefinitions(includeListDefinitions: Boolean, block: ScopeDSL.() -> Unit) {
    if (includeListDefinitions) {
        registerListDefinitions()
    }

    viewModel { (key: String) ->
        ClinicListViewModel(get { parametersOf(key) })
    }

    viewModel { (key: String) ->
        ClinicsActionsViewModel(
            get { parametersOf(key) },
            get { parametersOf(key) },
            get(),
            get(),
            key,
        )
    }

    // Parameters are positional: key, then source, then label.
    viewModel { (key: String, source: String, label: String) ->
        ClinicPreviewViewModel(
            get { parametersOf(key) },
            get { parametersOf(key) },
            get { parametersOf(key) },
            get(),
            get(),
            key,
            source,
            label,
        )
    }

    // Four positional parameters are expected. For example, a caller passes a key, a source, an
    // Int index and a label, in that order.
    viewModel { (key: String, source: String, index: Int, label: String) ->
        ClinicsMapViewModel(
            get { parametersOf(key) },
            get { parametersOf(key) },
            get { parametersOf(key) },
            get(),
            get(),
            get(),
            get(),
            get(),
            key,
            source,
            index,
            label,
        )
    }

    // The same scoped controller is also returned for ClinicListState lookups.
    scoped { (key: String) ->
        ClinicsMapController(
            get(),
            get { parametersOf(key) },
            get(),
            get(),
            get(),
            get(),
            key,
        )
    } binds arrayOf(ClinicListState::class)

    // scopedOf resolves each constructor argument with a plain get(). Definitions made this way
    // cannot receive the key parameter.
    scopedOf(::ClinicsListLocationUseCaseImpl) binds arrayOf(ClinicSearchController::class)

    scopedOf(::RequestCurrentLocationUseCaseImpl) binds arrayOf(ClinicListController::class)

    scopedOf(::ClinicViewTypeHolder)

    scopedOf(::ClinicsFilters)

    scopedOf(::ClinicSelectionHolder)

    // The fragment args are forwarded unchanged to the one dependency.
    viewModel { (args: ClinicDetailsFragmentArgs) ->
        ClinicDetailsHolderViewModel(get { parametersOf(args) })
    }

    viewModel { (args: ClinicDetailsFragmentArgs) ->
        ClinicDetailsViewModel(get { parametersOf(args) })
    }

    // ClinicDetailsHolderImpl is also exposed as ClinicDetailsViewModel2, sharing one scoped
    // instance.
    scopedOf(::ClinicDetailsHolderImpl) binds arrayOf(ClinicDetailsViewModel2::class)

    // Built without parameters, so one plain dependency is resolved.
    viewModel {
        ClinicScheduleViewModel(get())
    }

    // The cache is built from the themed context and is visible only as BitmapProvider.
    scoped<BitmapProvider> {
        VectorBitmapCache(getThemedContext())
    }

    // androidContext() requires Koin to have been started with an Android context; without one,
    // resolution fails here.
    scoped<ClinicMapRepository> {
        DefaultMapFragmentProvider(
            get(),
            get(),
            androidContext(),
        )
    }

    // Runs after all built-in definitions. Because Koin resolves lazily, the block can supply
    // types that the definitions above request.
    block()
}
