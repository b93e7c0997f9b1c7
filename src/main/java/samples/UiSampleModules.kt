package samples

import org.koin.core.module.Module

/**
 * The Koin modules of the ui-kit sample screens (com.valvinex.screens.uikit). Those screens take
 * nothing from Koin, so there is none to include.
 */
fun uiSampleModules(): List<Module> = emptyList()
