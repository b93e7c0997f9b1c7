/*
 * Koin module that registers the products view models, grouping those for certificate activation
 * under declareScope with a named qualifier and one store view model at module level. Code that
 * needs the grouped view models must resolve them under that qualifier.
 */
package com.valvinex.products

import com.valvinex.base.extensions.declareScope
import com.valvinex.products.screens.certificateCodeEntry.CertificateCodeEntryViewModelImpl
import com.valvinex.products.screens.success.SuccessViewModelImpl
import com.valvinex.products.store.presentation.ProductsStoreViewModel
import com.valvinex.products.store.presentation.ProductsStoreViewModelImpl
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.named
import org.koin.core.module.dsl.viewModelOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import products.presentation.ProductsActions
import products.presentation.ProductsViewModel
import state.SuccessViewModel

val platformProductsModule = module {
    declareScope(named("com.valvinex.certificate_activation")) {
        viewModelOf(::CertificateCodeEntryViewModelImpl)
        // ProductsViewModel can also be injected wherever ProductsActions is requested, so both
        // types share this one definition.
        viewModelOf(::ProductsViewModel) bind ProductsActions::class
        viewModelOf(::SuccessViewModelImpl) {
            // Injection must ask for SuccessViewModel together with this class-name qualifier.
            named(SuccessViewModelImpl::class.simpleName.orEmpty())
            bind<SuccessViewModel>()
        }
    }

    // Declared outside declareScope, so it does not depend on the certificate activation
    // qualifier.
    viewModelOf(::ProductsStoreViewModelImpl) bind ProductsStoreViewModel::class
}
