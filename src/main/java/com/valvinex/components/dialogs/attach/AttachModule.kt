/*
 * Registers AttachViewModel with Koin, so each viewModel request builds one with no parameters.
 */
package com.valvinex.components.dialogs.attach

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val attachModule =
    module {
        viewModel { AttachViewModel() }
    }
