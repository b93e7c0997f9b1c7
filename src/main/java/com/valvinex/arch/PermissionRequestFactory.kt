package com.valvinex.arch

import androidx.fragment.app.Fragment

/**
 * Call this during fragment creation, because the PermissionRequest constructor registers its
 * result launcher.
 */
fun Fragment.createPermissionRequest(
    permissionDeniedHandler: PreferenceWriter,
    permissionGrantedHandler: ActionCallback
): PermissionRequest {
    return PermissionRequest(this, permissionDeniedHandler, permissionGrantedHandler)
}

/**
 * Returns PermissionDeniedArgs rather than a PermissionRequest, carrying one caller-chosen
 * permission with both handlers.
 */
fun Fragment.createSinglePermissionRequest(
    permission: String,
    permissionDeniedHandler: PreferenceWriter,
    permissionGrantedHandler: ActionCallback
): PermissionDeniedArgs {
    return PermissionDeniedArgs(
        fragment = this,
        permission = permission,
        permissionDeniedHandler = permissionDeniedHandler,
        permissionGrantedHandler = permissionGrantedHandler
    )
}
