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
 * A request for one caller-chosen permission with both handlers; like createPermissionRequest,
 * call it during fragment creation.
 */
fun Fragment.createSinglePermissionRequest(
    permission: String,
    permissionDeniedHandler: PreferenceWriter,
    permissionGrantedHandler: ActionCallback
): PermissionRequester {
    return PermissionRequester(this, permission, permissionDeniedHandler, permissionGrantedHandler)
}
