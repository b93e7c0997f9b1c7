/*
 * Shared base for the use cases: reset and clear stop the state holder, while back press starts it
 * again.
 */
package com.valvinex.norveTro.domain

abstract class BaseNorveTroUseCase(protected val stateHolder: NorveTroStateProvider) {
    open fun resetState() {
        stateHolder.stop()
    }

    open fun clearState() {
        resetState()
    }

    open fun onBackPressed() {
        stateHolder.start()
    }
}
