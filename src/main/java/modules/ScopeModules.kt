package modules

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The modules that a document scope (createDocumentModule) loads with it. The document list's view
 * model (document/view) would be declared here; it stays out of the build, so this holds nothing yet.
 */
fun scopeModules(scopeName: String): Module = module { }
