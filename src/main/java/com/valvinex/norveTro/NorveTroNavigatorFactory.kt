package com.valvinex.norveTro

import U2.FileMetadata
import com.valvinex.arch.managers.navigator.DialogManager
import com.valvinex.arch.managers.navigator.NavigationEventSource
import com.valvinex.norveTro.platform.NorveTroNavigatorImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import pb.p_2
import wc.ParametersHolder

internal class NorveTroNavigatorFactory : Lambda<Any>(2), p_2<Scope, ParametersHolder, Any> {

    /**
     * Builds the platform-layer navigator from navigation, dialog and file-metadata dependencies;
     * the result is returned as Any, unchecked here against any interface.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        val navigationEventSource = scope.get<NavigationEventSource>()
        val dialogManager = scope.get<DialogManager>()
        val fileMetadata = scope.get<FileMetadata>()
        return NorveTroNavigatorImpl(navigationEventSource, dialogManager, fileMetadata)
    }
}
