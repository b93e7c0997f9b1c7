package com.valvinex.arch.managers.actions

import com.valvinex.base.domain.actions.ToggleAction
import kotlinx.coroutines.flow.MutableSharedFlow
import org.koin.core.module.Module

/**
 * Hands actions from view models to the activity. The last action is replayed to a collector that
 * comes late (the activity clears it once handled, see collectOneTimeEvent).
 */
internal class ActionManagerImpl : ActionManager {

    private val actions = MutableSharedFlow<ToggleAction>(replay = 1, extraBufferCapacity = 64)

    override fun dispatch(action: ToggleAction) {
        actions.tryEmit(action)
    }

    override fun getActions(): MutableSharedFlow<ToggleAction> = actions
}

fun Module.defineActionsManager() {
    single<ActionManager> { ActionManagerImpl() }
}
