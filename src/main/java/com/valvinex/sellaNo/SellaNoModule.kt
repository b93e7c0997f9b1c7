/*
 * Builds the Android Koin module by pulling in the shared sellaNoModule definitions and adding
 * singletons and a view model, whose constructor arguments Koin resolves from the graph.
 */
package com.valvinex.sellaNo

import com.valvinex.sellaNo.data.PaginatorHolder
import com.valvinex.sellaNo.data.SellaNoRepositoryImpl
import com.valvinex.sellaNo.di.sellaNoModule
import com.valvinex.sellaNo.screens.SellaNoViewModel
import deeplinkapi.DeeplinkHandler
import deeplinkhandler.GuaranteeLettersDeeplinkHandler
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

val androidSellaNoModule = module {
    includes(sellaNoModule)

    // bind also exposes this one singleton instance under PaginatorHolder.
    singleOf(::SellaNoRepositoryImpl) bind PaginatorHolder::class

    viewModelOf(::SellaNoViewModel)

    singleOf(::GuaranteeLettersDeeplinkHandler) bind DeeplinkHandler::class
}
