/*
 * Koin definitions for the preview view models. Each definition takes its screen's args as the
 * creation parameter and gets its other dependencies from the container.
 */
package com.valvinex.preview

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

internal val module = module {

    viewModel { (args: PdfPreviewFragmentArgs) ->
        PdfPreviewViewModel(
            args,
            loadRepository = get()
        )
    }

    viewModel { (args: ImagePreviewFragmentArgs) ->
        ImagePreviewViewModel(
            args,
            fileNamer = get(),
            mediaHandlerProvider = get()
        )
    }
}
