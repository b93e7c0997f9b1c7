package com.valvinex.components.dialogs

import androidx.fragment.app.Fragment
import com.valvinex.arch.PreferenceWriter

/**
 * Called when a permission is denied: runs [onDeniedCallback] and shows [PermissionDeniedDialog]
 * when [alwaysShow] is set or the denial was reported with the never-ask-again flag.
 */
class PermissionDeniedHandler(
	private val fragment: Fragment,
	private val alwaysShow: Boolean = false,
	private val titleResId: Int? = null,
	private val messageResId: Int? = null,
	private val positiveButtonResId: Int? = null,
	private val onDeniedCallback: (() -> Unit)? = null,
) : PreferenceWriter {
	override fun putBoolean(permission: String, neverAskAgain: Boolean) {
		// The callback runs on every denial, before the dialog decision and whether or not the
		// dialog is shown.
		onDeniedCallback?.invoke()
		// With alwaysShow false, a denial without the never-ask-again flag shows nothing.
		if (alwaysShow || neverAskAgain) {
			PermissionDeniedDialog.show(
				fragment,
				permission,
				neverAskAgain,
				messageRes = messageResId,
				cancelRes = null,
				iconRes = positiveButtonResId,
			)
		}
	}
}
