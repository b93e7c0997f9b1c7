/*
 * Requests one runtime permission from a fragment. The granted callback runs at once when the
 * permission is already held, and otherwise after the system dialog grants it. A denial is
 * recorded through the preference writer.
 */
package com.valvinex.arch

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.valvinex.utils.extensions.hasPermissions

class PermissionRequester(
    private val fragment: Fragment,
    private val permission: String,
    permissionDeniedHandler: PreferenceWriter,
    private val permissionGrantedHandler: com.valvinex.arch.ActionCallback,
) {
    /**
     * Registered during construction, so the requester must be created before the fragment reaches
     * the started state.
     */
    private val permissionLauncher: ActivityResultLauncher<String> =
        fragment.registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            handleResult(granted, permissionDeniedHandler)
        }

    private fun handleResult(granted: Boolean, permissionDeniedHandler: PreferenceWriter) {
        if (granted) {
            permissionGrantedHandler.invoke()
        } else {
            permissionDeniedHandler.putBoolean(
                permission,
                !fragment.shouldShowRequestPermissionRationale(permission)
            )
        }
    }

    fun requestPermission() {
        if (fragment.requireContext().hasPermissions(permission)) {
            permissionGrantedHandler.invoke()
        } else {
            permissionLauncher.launch(permission)
        }
    }
}
