package com.valvinex.arch.managers.location;

import kotlinx.coroutines.flow.i_2;

/**
 * Adds location observation and a permission launcher to the settings checker contract.
 */
public interface LocationPermissionHandler extends LocationSettingsChecker {
    i_2 observeLocation();

    void setPermissionLauncher(androidx.activity.result.a_2 launcher);
}
