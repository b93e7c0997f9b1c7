/*
 * Resolves fourteen collaborators from the Koin scope and hands them to a new BookSlotUseCaseImpl.
 * The use case gets its coroutine scope, navigation, dialog, analytics, request sending, slot
 * configuration, state and string dependencies from whatever the scope defines for those types.
 * The parameters holder is never read, so callers cannot pass values at injection time, and every
 * dependency must already be registered in the scope.
 */
package com.valvinex.norveTro

import app.config.SlotsManager
import app.file.metadata.FileMetadata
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
import kotlinx.coroutines.CoroutineScope
import navigation.NorveTroNavigator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import slots.ResourceProvider

/**
 * Koin definition body that receives the scope and parameters.
 */
internal class BookSlotUseCaseFactory : Function2<Scope, ParametersHolder, BookSlotUseCaseImpl> {

    override fun invoke(scope: Scope, params: ParametersHolder): BookSlotUseCaseImpl {
        // Lookups run top to bottom, and Koin's get throws when a type has no definition, so the
        // first missing type stops creation and the types after it are never looked up.
        val dispatcherHolder = scope.get<CoroutineScope>()
        val analyticsFlowTracker = scope.get<AnalyticsFlowTracker>()
        val actionManager = scope.get<ActionManager>()
        val navigationEventSource = scope.get<NavigationEventSource>()
        val flowController = scope.get<FlowController>()
        val resourceProvider = scope.get<ResourceProvider>()
        val norveTroNavigator = scope.get<NorveTroNavigator>()
        val dialogManager = scope.get<DialogManager>()
        val fileMetadata = scope.get<FileMetadata>()
        val norveTroRequestSender = scope.get<NorveTroRequestSender>()
        // configReader holds the SlotsManager instance and is passed eleventh, between the request
        // sender and the state provider.
        val configReader = scope.get<SlotsManager>()
        val norveTroStateProvider = scope.get<NorveTroStateProvider>()
        val norveTroStore = scope.get<NorveTroStore>()
        val stringResources = scope.get<StringResources>()

        // Arguments are positional and must follow the constructor's parameter order.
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
