package com.valvinex.norveTro

import app.config.ConfigReader
import U2.FileMetadata
import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.arch.FlowController
import com.valvinex.arch.managers.actions.ActionManager
import com.valvinex.arch.managers.navigator.DialogManager
import com.valvinex.arch.managers.navigator.NavigationEventSource
import com.valvinex.base.domain.StringResources
import com.valvinex.norveTro.domain.BookSlotUseCaseImpl
import com.valvinex.norveTro.domain.NorveTroRequestSender
import com.valvinex.norveTro.domain.NorveTroStateProvider
import com.valvinex.norveTro.domain.NorveTroStore
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.H_2
import n7.ResourceProvider
import org.koin.core.scope.Scope
import pb.p_2
import V5.NorveTroNavigator
import wc.ParametersHolder

/**
 * Koin definition body that receives the scope and parameters; the arity 2 passed to Lambda
 * matches the two arguments of invoke.
 */
internal class BookSlotUseCaseFactory : Lambda<Any>(2), p_2<Scope, ParametersHolder, Any> {

    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // Every dependency is resolved from the same scope before construction, so a missing
        // definition makes Koin throw here, before any BookSlotUseCaseImpl exists.
        val dispatcherHolder = scope.get<H_2>()
        val analyticsFlowTracker = scope.get<AnalyticsFlowTracker>()
        val actionManager = scope.get<ActionManager>()
        val navigationEventSource = scope.get<NavigationEventSource>()
        val flowController = scope.get<FlowController>()
        val resourceProvider = scope.get<ResourceProvider>()
        val norveTroNavigator = scope.get<NorveTroNavigator>()
        val dialogManager = scope.get<DialogManager>()
        val fileMetadata = scope.get<FileMetadata>()
        val norveTroRequestSender = scope.get<NorveTroRequestSender>()
        val configReader = scope.get<ConfigReader>()
        val norveTroStateProvider = scope.get<NorveTroStateProvider>()
        val norveTroStore = scope.get<NorveTroStore>()
        val stringResources = scope.get<StringResources>()

        // Arguments are positional and must follow the constructor's parameter order; the result
        // is typed Any, so nothing here checks it against the registered type.
        return BookSlotUseCaseImpl(
            dispatcherHolder,
            analyticsFlowTracker,
            actionManager,
            navigationEventSource,
            flowController,
            resourceProvider,
            norveTroNavigator,
            dialogManager,
            fileMetadata,
            norveTroRequestSender,
            configReader,
            norveTroStateProvider,
            norveTroStore,
            stringResources
        )
    }
}
