/*
 * One suspending submit call; callers must run it in a coroutine.
 */
package com.valvinex.norveTro.domain

interface NorveTroSubmitter {
    /**
     * Suspending submit.
     */
    suspend fun submit()
}
