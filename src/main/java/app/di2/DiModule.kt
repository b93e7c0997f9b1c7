package app.di2

import org.koin.core.module.Module
import org.koin.dsl.module

// Declares no definitions
val module: Module = module {
}
