/*
 * Its isServicesAvailable returns a private flag that starts false; the inherited checks stay
 * unchanged.
 */
package com.valvinex.arch.managers.mobileServices

import android.app.Application

internal class OverridableMobileServicesManager(application: Application) :
    BaseMobileServicesManagerImpl(application) {

    private var available: Boolean = false

    override fun isServicesAvailable(): Boolean = available

}
