/*
 * Registers InMemoryApi as a Koin singleton, handed out wherever a SqlDriverFactory is requested.
 */
package com.valvinex.database

import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

val platformDatabaseModule: Module = module {
    singleOf(::InMemoryApi) bind SqlDriverFactory::class
}
