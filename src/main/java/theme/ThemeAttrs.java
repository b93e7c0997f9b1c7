package theme;

import com.valvinex.R;

/**
 * Theme attributes the code resolves at run time.
 */
public final class ThemeAttrs {
    public static final int snackbarActionColor = R.attr.snackbarActionColor;

    private ThemeAttrs() {
    }
}
