/*
 * Extends the settings checker with a mutable flow of location payload actions and a setter for
 * the permission ActivityResult.
 */
package com.valvinex.arch.managers.location;

import kotlinx.coroutines.flow.MutableStateFlow;

public interface LocationPermissionHandler extends LocationSettingsChecker {
    MutableStateFlow<com.valvinex.base.domain.actions.PayloadAction> observeLocation();

    void setPermissionLauncher(androidx.activity.result.ActivityResult launcher);
}
