/*
 * Binds one ActionsManagerImpl singleton to both ActionManager and UrlHandler, so both share its
 * actions flow.
 */
package com.valvinex.arch.managers.actions

import com.valvinex.arch.managers.navigator.UrlHandler
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.binds

fun Module.actionsManager() {
    singleOf(::ActionsManagerImpl) binds arrayOf(ActionManager::class) binds arrayOf(UrlHandler::class)
}
