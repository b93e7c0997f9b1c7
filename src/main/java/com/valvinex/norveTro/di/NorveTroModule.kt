/*
 * Builds a Koin module for the NorveTro feature. The public builder passes the caller's block down
 * so it runs inside a "make_visit" scope, next to scoped bindings of domain implementations to
 * their interfaces. Outside that scope, the module also registers a qualified singleton
 * MapProvider and a factory for SpecialtyFactory.
 */
package com.valvinex.norveTro.di

import com.valvinex.base.extensions.declareScope
import com.valvinex.norveTro.domain.AppealNoticeSource
import com.valvinex.norveTro.domain.FamilyMembersLoader
import com.valvinex.norveTro.domain.GetAppealNoticeUseCaseImpl
import com.valvinex.norveTro.domain.KmmNorveTroStateHolder
import com.valvinex.norveTro.domain.NorveTroRequestSender
import com.valvinex.norveTro.domain.NorveTroSpecialityChecker
import com.valvinex.norveTro.domain.NorveTroSpecialityCheckerImpl
import com.valvinex.norveTro.domain.NorveTroStore
import com.valvinex.norveTro.domain.ServicePeriodStateProvider
import com.valvinex.norveTro.domain.ServicePeriodStateProviderImpl
import com.valvinex.norveTro.domain.SpecialtyAllowanceChecker
import com.valvinex.norveTro.domain.SpecialtyAllowanceCheckerImpl
import com.valvinex.norveTro.domain.VerifyPreSelectedSpecialityUseCase
import com.valvinex.norveTro.domain.VerifyPreSelectedSpecialityUseCaseImpl
import com.valvinex.uiComponents.adapters.MapProvider
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.scopedOf
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL
import org.koin.dsl.bind
import org.koin.dsl.module
import app.resources.LazyResourceMaps
import resources.getDefaultSpecialtyMap
import specialties.SpecialtyContext
import specialties.SpecialtyFactory

// The caller's block runs first inside the "make_visit" scope, before the scoped definitions below.
fun getNorveTroScopedModule(block: ScopeDSL.() -> Unit): Module {
    // Each call returns a new Module, so calling this twice registers two separate sets of
    // definitions.
    return module {
        declareSingleDefinitions(block, this)
    }
}

private fun declareSingleDefinitions(block: ScopeDSL.() -> Unit, module: Module) {
    // Each scope instance with the "make_visit" qualifier gets its own instance of every
    // definition declared in the lambda.
    declareScope(module, named("make_visit")) { declareScopedDefinitions(block, this) }
    // The qualifier is a type qualifier, so a MapProvider must be requested with
    // named<LazyResourceMaps>() to match this definition.
    module.single<MapProvider>(named<LazyResourceMaps>()) {
        createSpecialtyMapHolder(this, it)
    }
    // A new SpecialtyFactory is created on each request, and it can also be resolved as
    // SpecialtyContext.
    module.factoryOf(::SpecialtyFactory) bind SpecialtyContext::class
}

private fun declareScopedDefinitions(block: ScopeDSL.() -> Unit, declarationScope: ScopeDSL) {
    block.invoke(declarationScope)
    // scopedOf fills each constructor's parameters from the scope, and bind lets consumers ask for
    // the interface type.
    declarationScope.scopedOf(::KmmNorveTroStateHolder) bind NorveTroStore::class
    declarationScope.scopedOf(::NorveTroSpecialityCheckerImpl) bind NorveTroSpecialityChecker::class
    declarationScope.scopedOf(::SpecialtyAllowanceCheckerImpl) bind SpecialtyAllowanceChecker::class
    declarationScope.scopedOf(::VerifyPreSelectedSpecialityUseCaseImpl) bind VerifyPreSelectedSpecialityUseCase::class
    // A request for AppealNoticeSource in this scope yields the FamilyMembersLoader instance.
    declarationScope.scopedOf(::FamilyMembersLoader) bind AppealNoticeSource::class
    declarationScope.scopedOf(::GetAppealNoticeUseCaseImpl) bind NorveTroRequestSender::class
    declarationScope.scopedOf(::ServicePeriodStateProviderImpl) bind ServicePeriodStateProvider::class
}

private fun createSpecialtyMapHolder(scope: Scope, parameters: ParametersHolder): MapProvider {
    // The map is not built here; it is produced only when the provider's function is invoked.
    return MapProvider { createDefaultSpecialtyMap() }
}

private fun createDefaultSpecialtyMap(): Map<*, *> {
    return LazyResourceMaps.getDefaultSpecialtyMap()
}
