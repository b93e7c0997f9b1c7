package com.valvinex.norveTro.domain

interface NorveTroResultHandler {
    /**
     * Takes the step to run before navigating on as a plain function.
     */
    fun handleResult(beforeNavigation: () -> Unit)
}
