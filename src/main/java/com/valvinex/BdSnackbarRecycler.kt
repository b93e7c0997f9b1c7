/*
 * The collector launched in init dismisses every undismissed action after the first one, so the
 * earliest action still shown stays. Example: with [A shown, B dismissed], adding C gives [A, C],
 * and then C is dismissed.
 */
package com.valvinex

import com.valvinex.arch.managers.actions.SnackbarAction
import com.valvinex.base.utils.collect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class BdSnackbarRecycler(scope: CoroutineScope) {
    private val snackbarState = MutableStateFlow(listOf<SnackbarAction>())

    init {
        snackbarState
            .collect(scope) { snackbars ->
                snackbars
                    .drop(1)
                    .filter { !it.isDismissed() }
                    .forEach { it.dismiss() }
            }
    }

    fun addAction(action: SnackbarAction) {
        snackbarState.update { snackbars ->
            snackbars
                .filter { !it.isDismissed() } + action
        }
    }
}
