/*
 * Koin module that provides a DebugInfoViewModel built from an injected location manager, and a
 * singleton ClientCustomizer. Each get() call is resolved from definitions held in other loaded
 * modules.
 */
package di

import com.valvinex.ClientCustomizer
import com.valvinex.debugLibs.screens.debugInfo.DebugInfoViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val debugKoinModule: Module = module {
    viewModel {
        DebugInfoViewModel(locationManager = get())
    }

    // The size limit passed here is 50 * 1024 = 51200.
    single<ClientCustomizer> {
        HttpClientConfig(
            applicationContext = androidContext(),
            maxSize = 50 * 1024,
            enabled = true,
            dispatchersProvider = get(),
        )
    }
}
