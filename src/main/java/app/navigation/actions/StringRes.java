package app.navigation.actions;

import com.valvinex.R;

/**
 * Texts of the permission denied sheet (PermissionDeniedDialog).
 */
public final class StringRes {
    public static final int permissionDeniedMessage = R.string.permission_denied_message;
    public static final int permissionDeniedForeverMessage = R.string.permission_denied_forever_message;
    public static final int permissionDeniedButton = R.string.permission_denied_button;
    public static final int permissionDeniedForeverButton = R.string.permission_denied_forever_button;
    public static final int permissionDeniedCancel = R.string.permission_denied_cancel;

    private StringRes() {
    }
}
