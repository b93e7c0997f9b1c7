/*
 * Requests coarse and fine location together through a launcher registered on the fragment, then
 * sends the outcome either to the granted callback or to a boolean written through the denied
 * handler. The launcher is registered in the constructor, so the object must be built while the
 * fragment can still register for results. requestLocationPermission skips the dialog when either
 * permission is already held.
 */
package com.valvinex.arch

import android.Manifest
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.fragment.app.Fragment
import com.valvinex.utils.extensions.hasPermissions

class PermissionRequest(
    private val fragment: Fragment,
    permissionDeniedHandler: PreferenceWriter,
    private val permissionGrantedHandler: ActionCallback,
) {
    companion object {
        private val LOCATION_PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
        )

        private fun handlePermissionResult(
            permissionRequest: PermissionRequest,
            permissionDeniedHandler: PreferenceWriter,
            permissionsResult: Map<String, Boolean>,
        ) {
            // One granted entry is enough, so granting only coarse location still counts as
            // success.
            if (permissionsResult.values.any { it }) {
                return permissionRequest.permissionGrantedHandler.invoke()
            }
            // The denied flag is stored under the first denied permission's name only; a cancelled
            // request (an empty result) denies nothing, so nothing is stored.
            val firstPermissionName = permissionsResult.filterValues { !it }.keys.firstOrNull() ?: return
            // A denied permission without a rationale to show means the user chose "don't ask again"
            val isNeverAskPressed = permissionsResult.any { (key, value) ->
                !value && !permissionRequest.fragment.shouldShowRequestPermissionRationale(key)
            }
            permissionDeniedHandler.putBoolean(firstPermissionName, isNeverAskPressed)
        }
    }

    private val permissionLauncher = fragment.registerForActivityResult(
        RequestMultiplePermissions()
    ) {
        // Inside this lambda, this is the enclosing PermissionRequest, which the companion handler
        // needs to reach the fragment and the granted callback.
        handlePermissionResult(
            permissionRequest = this,
            permissionDeniedHandler = permissionDeniedHandler,
            permissionsResult = it
        )
    }

    fun requestLocationPermission() {
        // Holding either permission alone skips the system dialog, matching the any-granted rule
        // in the result handler.
        for (permission in LOCATION_PERMISSIONS) {
            if (fragment.requireContext().hasPermissions(permission)) {
                permissionGrantedHandler.invoke()
                return
            }
        }
        permissionLauncher.launch(LOCATION_PERMISSIONS)
    }
}
