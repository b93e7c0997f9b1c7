package com.valvinex.appStart

import deeplink.Deeplink

interface AppStartStep {

    /**
     * Runs the visible part of the app start for the deeplink the app was opened with, if any.
     */
    suspend fun execute(deepLink: Deeplink?)
}
