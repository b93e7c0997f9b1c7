/*
 * Fragment.create passes the fragment and its optional permission-denied settings straight to a
 * PermissionDeniedHandler.
 */
package com.valvinex.components.dialogs

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/**
 * Every parameter except the receiver is optional; the resource ids and wontDo stay null unless
 * the caller gives them.
 */
fun Fragment.create(
	showLocationPermissionDeniedForever: Boolean = false,
	@StringRes permissionDeniedTitle: Int? = null,
	@StringRes permissionDeniedText: Int? = null,
	@StringRes permissionDeniedOkButton: Int? = null,
	wontDo: (() -> Unit)? = null,
): PermissionDeniedHandler {
	return PermissionDeniedHandler(
		this,
		showLocationPermissionDeniedForever,
		permissionDeniedTitle,
		permissionDeniedText,
		permissionDeniedOkButton,
		wontDo
	)
}
