package com.valvinex.screens

import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

/**
 * The main container with the bottom tabs: its menu view model (chat badge, store tab, analytics).
 */
val mainContainerModule = module {
    viewModelOf(::MenuViewModel)
}
