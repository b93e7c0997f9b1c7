/*
 * Builds a Koin module that registers implementation classes under a scope qualified by the given
 * name, each also bound to an interface type for lookup. Most are factories, so each lookup gets a
 * new instance. Two are scoped, so one instance is shared for the life of a scope instance. The
 * module also includes the modules returned by scopeModules for the same name.
 */
@file:JvmName("DocumentModuleKt")

package com.valvinex.document

import com.valvinex.base.extensions.declareScope
import com.valvinex.document.domain.CancelFileUploadingUseCaseImpl
import com.valvinex.document.domain.CreateAndUploadFileUseCaseImpl
import com.valvinex.document.domain.DocumentCloser
import com.valvinex.document.domain.DocumentDeleter
import com.valvinex.document.domain.DocumentEditor
import com.valvinex.document.domain.DocumentFileOpenerImpl
import com.valvinex.document.domain.DocumentListener
import com.valvinex.document.domain.DocumentLoader
import com.valvinex.document.domain.DocumentPageSaver
import com.valvinex.document.domain.DocumentRenamer
import com.valvinex.document.domain.DocumentSaver
import com.valvinex.document.domain.GetOrCreateValraNoDocument
import com.valvinex.document.domain.GetOrCreateValraNoDocumentUseCaseImpl
import com.valvinex.document.domain.InMemoryApiImpl
import com.valvinex.document.domain.RemoteApi
import com.valvinex.document.domain.RemoteFileFetcher
import com.valvinex.document.domain.RemoveDocumentIfNoFilesUseCaseImpl
import com.valvinex.document.domain.RemoveFileFromDocumentUseCaseImpl
import com.valvinex.document.domain.RetryFailedUploadUseCaseImpl
import com.valvinex.document.domain.ShowDocumentFileSelectionUseCaseImpl
import com.valvinex.document.domain.SubscribeToDocumentUseCase
import com.valvinex.document.domain.SubscribeToDocumentUseCaseImpl
import com.valvinex.document.domain.UploadFileToDocumentUseCaseImpl
import com.valvinex.document.network.DocumentRemoteApiImpl
import modules.scopeModules
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.scopedOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * scopeName becomes a Koin named qualifier, so a scope created at runtime must use the same string
 * or these definitions will not resolve.
 */
fun createDocumentModule(scopeName: String): Module = module {
    declareScope(named(scopeName)) {
        // Document dependencies living in the named scope
        factoryOf(::ShowDocumentFileSelectionUseCaseImpl)
            .bind<DocumentDeleter>()

        // bind adds the interface as a second type, so one definition can be fetched by its class
        // or by the bound interface.
        factoryOf(::CreateAndUploadFileUseCaseImpl)
            .bind<DocumentSaver>()

        // factoryOf resolves each constructor parameter from the container by type, so each
        // parameter type must be resolvable from this scope or its parents.
        factoryOf(::DocumentRemoteApiImpl)
            .bind<RemoteApi>()

        factoryOf(::UploadFileToDocumentUseCaseImpl)
            .bind<DocumentPageSaver>()

        factoryOf(::SubscribeToDocumentUseCaseImpl)
            .bind<SubscribeToDocumentUseCase>()

        factoryOf(::CancelFileUploadingUseCaseImpl)
            .bind<DocumentLoader>()

        factoryOf(::RemoveFileFromDocumentUseCaseImpl)
            .bind<RemoteFileFetcher>()

        factoryOf(::RetryFailedUploadUseCaseImpl)
            .bind<DocumentRenamer>()

        factoryOf(::DocumentFileOpenerImpl)
            .bind<DocumentListener>()

        factoryOf(::RemoveDocumentIfNoFilesUseCaseImpl)
            .bind<DocumentCloser>()

        // scopedOf keeps one InMemoryApiImpl per scope instance, so every DocumentEditor lookup in
        // that scope gets the same object, and a new scope instance gets a new one.
        scopedOf(::InMemoryApiImpl)
            .bind<DocumentEditor>()

        // This is also one instance per scope instance, reused by every lookup of
        // GetOrCreateValraNoDocument within it.
        scopedOf(::GetOrCreateValraNoDocumentUseCaseImpl)
            .bind<GetOrCreateValraNoDocument>()
    }
    // includes adds the definitions from scopeModules(scopeName) to this module, so loading this
    // module loads them too.
    includes(scopeModules(scopeName))
}
