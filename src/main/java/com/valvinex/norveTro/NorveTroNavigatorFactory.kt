/*
 * Produces a NorveTroNavigatorImpl backed by the navigation event source, the dialog manager and
 * the file metadata taken from the Koin scope.
 */
package com.valvinex.norveTro

import app.file.metadata.FileMetadata
import com.valvinex.arch.managers.navigator.DialogManager
import com.valvinex.arch.managers.navigator.NavigationEventSource
import com.valvinex.norveTro.platform.NorveTroNavigatorImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class NorveTroNavigatorFactory : Function2<Scope, ParametersHolder, NorveTroNavigatorImpl> {

    /**
     * Nothing from params is used, and the lookup order matches the constructor's argument order.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): NorveTroNavigatorImpl {
        val navigationEventSource = scope.get<NavigationEventSource>()
        val dialogManager = scope.get<DialogManager>()
        val fileMetadata = scope.get<FileMetadata>()
        return NorveTroNavigatorImpl(navigationEventSource, dialogManager, fileMetadata)
    }
}
