/*
 * Lets a suspended navigation flow be resumed with an arbitrary result through a shared
 * CompletableDeferred; both subclasses also carry an integer code.
 */
package com.valvinex.arch.managers.navigator

import kotlinx.coroutines.CompletableDeferred

sealed class NavigationResumer(
    private val completable: CompletableDeferred<Any?>,
) {
    fun resume(action: Any?) {
        // CompletableDeferred accepts only the first value, so later resume calls on the same
        // instance have no effect.
        completable.complete(action)
    }

    class ResumeWithCode(
        val code: Int,
        completable: CompletableDeferred<Any?>,
    ) : NavigationResumer(completable)

    class ResumeWithIndex(
        val code: Int,
        completable: CompletableDeferred<Any?>,
    ) : NavigationResumer(completable)
}
