package theme;

import com.valvinex.R;

/**
 * Theme attributes the code resolves at run time.
 */
public final class ThemeAttrs {
    public static final int snackbarActionColor = R.attr.snackbarActionColor;
    public static final int numberPickerStyle = R.attr.numberPickerStyle;
    public static final int editTextStyle = R.attr.editTextStyle;

    private ThemeAttrs() {
    }
}
