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

    /** Error text that marks a field without showing an error row (InputView). */
    public static final int hiddenErrorMessage = R.string.hidden_error_message;
    /** Texts of the states of a list (StateView). */
    public static final int ERROR_NETWORK_CONNECTION_ERROR = R.string.error_network_connection_error;
    public static final int ERROR_NETWORK_LOADING_ERROR = R.string.error_network_loading_error;
    public static final int SCREEN_RETRY_BUTTON_TEXT = R.string.screen_retry_button_text;
    public static final int SCREEN_DEFAULT_ERROR_BUTTON_TEXT = R.string.screen_default_error_button_text;
    public static final int PARAMETERS_ERROR_SUBTITLE = R.string.parameters_error_subtitle;
    public static final int APPOINTMENT_NOT_FOUND_TITLE = R.string.appointment_not_found_title;
    public static final int APPOINTMENT_NOT_FOUND_SUBTITLE = R.string.appointment_not_found_subtitle;

    /** The show-all button of a list header (PrimaryHeaderItemData). */
    public static final int showAll = R.string.show_all;

    private StringRes() {
    }
}
