package com.valvinex.norveTro.domain

/**
 * clearState defaults to resetState, so overriding resetState also changes clearState; back starts
 * the holder that reset stopped.
 */
abstract class BaseNorveTroUseCase(private val norveTroStateHolder: NorveTroStateHolder) {
    open fun resetState() {
        norveTroStateHolder.stop()
    }

    open fun clearState() {
        resetState()
    }

    protected fun getStateHolder() = norveTroStateHolder

    open fun onBackPressed() {
        norveTroStateHolder.start()
    }
}
